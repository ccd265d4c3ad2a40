/*
 * Renders a list of bind errors as an HTML fieldset: one clickable div per error plus a script
 * that marks the matching form field. The page sets the messages list through the setter, and
 * setJspContext wraps the incoming context before doTag runs. doTag copies the list into the page
 * attributes and writes the markup through the wrapper. Its catch rethrows known exception types
 * and wraps all others in a JspException, and its finally block syncs the wrapper. Two static
 * helpers escape each error's property name and message for the HTML and JavaScript contexts they
 * are printed into.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.bind.BindError;
import ro.melsatia.common.constants.AppConstants;

public class tag_bind_2d_messages_1875650_1572180935970 extends SimpleTagSupport{
    /**
     * Holds the wrapper built in setJspContext; doTag and getJspContext read it, so setJspContext
     * must run before doTag.
     */
    private JspContext jspContext;
    private Writer sout;
    private List messages;

    public List getMessages() {
        return messages;
    }

    public void setMessages(List messages) {
        this.messages = messages;
    }

    @Override
    public void setJspContext(JspContext jspcontext) {
        super.setJspContext(jspcontext);
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        // This wrapper, not the context passed in, is what getJspContext returns and what doTag
        // writes through and syncs in its finally block.
        jspContext = new JspContextWrapper(jspcontext, nested, atBegin, atEnd, null);
    }

    public JspContext getJspContext() {
        return this.jspContext;
    }

    public void doTag() throws JspException, IOException {
		// These casts and lookups come before the try, so a failure here is not wrapped in a
		// JspException and the finally sync does not run.
		PageContextImpl __ctx = (PageContextImpl) jspContext;
		HttpServletRequest request = (HttpServletRequest) __ctx.getRequest();
		HttpServletResponse response = (HttpServletResponse) __ctx.getResponse();
		HttpSession session = __ctx.getSession();
		ServletContext application = __ctx.getServletContext();
		ServletConfig config = __ctx.getServletConfig();
		JspWriter out = this.jspContext.getOut();
		ServletContextImpl __scimpl = (ServletContextImpl) __ctx.getServletContext();
		__scimpl.getApplicationContext().getInjectionWrapper();
		if (getMessages() != null) {
		__ctx.setAttribute("messages", getMessages());
		}
		try {
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n");
			// A null list prints only the blank lines above. An empty list still prints the
			// fieldset and its legend, with no entries.
			if (messages != null) {
			out.print("\r\n<fieldset style=\"width:95%; margin:10px\">\r\n    <legend style=\"font-weight: bold;\">V\u0103 rug\u0103m s\u0103 verifica\u0163i datele \u00eentroduse :</legend>\r\n    ");
			for (Iterator iter = messages.iterator(); iter.hasNext();) {
			Object bindError = (Object) iter.next();
			out.print("\r\n    ");
			// Each element must be a BindError; any other type throws ClassCastException, which
			// the catch below wraps in a JspException.
			BindError be = (BindError)bindError; 
			out.print("\r\n        <div onclick=\"jQuery('#");
			out.print(escapeHtml(escapeJs(be.getPropertyName())));
			out.print("').focus()\" class=\"bind-error\">\r\n            ");
			// Escaping runs before formatSimple here, so anything formatSimple adds reaches the
			// page unescaped.
			out.print(AppConstants.formatSimple(escapeHtml(be.getErrorMessage())));
			out.print("\r\n        </div>\r\n        <script>\r\n            jQuery(function(){\r\n                jQuery(\"#");
			out.print(escapeJs(be.getPropertyName()));
			out.print("\")\r\n                        .addClass(\"bind-field-error\")\r\n                        .attr('title', '");
			// The order is reversed from the div text: formatSimple runs first, and its whole
			// output is JavaScript-escaped for the single-quoted title string.
			out.print(escapeJs(AppConstants.formatSimple(be.getErrorMessage())));
			out.print("')\r\n                ;\r\n            });\r\n        </script>\r\n    ");
			}
			out.print("\r\n</fieldset>\r\n");
			}
		} catch (Throwable t) {
			// Known exception types are rethrown unchanged; anything else, such as the element
			// cast failure above, is wrapped in a JspException.
			if (t instanceof SkipPageException){
				throw (SkipPageException) t;
			}
			if (t instanceof java.io.IOException){
				throw (java.io.IOException) t;
			}
			if (t instanceof IllegalStateException){
				throw (IllegalStateException) t;
			}
			if (t instanceof JspException){
				throw (JspException) t;
			}
			throw new JspException(t);
		} finally {
			((JspContextWrapper) jspContext).syncEndTagFile();
		}
	}

	/**
	 * Null gives null. Only & < > " ' are replaced, so "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
