/*
 * Writes the page's message area. When the all attribute is true, it prints error or info messages
 * from request attributes as fieldset tables. It then always emits a hidden messages div and a
 * script that sets up MessagesConfig with the admin link, the app name and the current username.
 * The script pushes each session alert into MessagesConfig.messages and loads messages.js with the
 * app version appended to its URL. Request messages are removed once printed, and session alerts
 * as soon as they are read. setJspContext must run first, and the finally block syncs the wrapper
 * on every exit.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.Writer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;

public class tag_messages_1875650_1561483955412 extends SimpleTagSupport {
	private JspContext jspContext;
	private Writer bodyWriter;
	/**
	 * Tag attribute: null and false both skip the request-message block, and only true shows it.
	 */
	private Boolean all;

	public Boolean getAll() {
		return all;
	}

	public void setAll(Boolean all) {
		this.all = all;
	}

	@Override
	public void setJspContext(JspContext ctx) {
		super.setJspContext(ctx);
		java.util.ArrayList _jspx_nested = null;
		java.util.ArrayList _jspx_at_begin = null;
		java.util.ArrayList _jspx_at_end = null;
		this.jspContext = new JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
	}

	public JspContext getJspContext() {
		return this.jspContext;
	}

	private static String escapeJsString(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			case '&': sb.append("\\u0026"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public void doTag() throws JspException, java.io.IOException {
		PageContextImpl _jspx_page_context = (PageContextImpl) this.jspContext;
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context
				.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context
				.getResponse();
		HttpSession session = _jspx_page_context.getSession();
		_jspx_page_context.getServletContext();
		_jspx_page_context.getServletConfig();
		javax.servlet.jsp.JspWriter out = jspContext.getOut();
		((ServletContextImpl) (Object) _jspx_page_context.getServletContext())
				.getApplicationContext().getInjectionWrapper();

		// Also exposes the attribute in page scope; when it is null, nothing is set.
		if (getAll() != null) {
			_jspx_page_context.setAttribute("all", getAll());
		}

		try {
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n\r\n");
			if(all != null && all){
				out.print("\r\n    ");

	    	out.print("\r\n    ");

	    	String MESG_ERR[] = null;
	    	String MESG_INFO[] = null;


	    	// Because of the else, when both attributes are set only the errors are shown, and
	    	// mesgInfo stays on the request.
	    	if (request.getAttribute("mesgErr") != null) {
	    		MESG_ERR = (String[]) request.getAttribute("mesgErr");
	    	} else if (request.getAttribute("mesgInfo") != null) {
	    		MESG_INFO = (String[]) request.getAttribute("mesgInfo");
	    	}

	    	out.print("\r\n    ");

	    	// An empty array prints nothing and leaves the attribute on the request; only a
	    	// printed list is removed.
	    	if (MESG_ERR != null && MESG_ERR.length > 0) {
	    		out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n            ");
	    			for (int i = 0; i < MESG_ERR.length; i++) {
    				out.print("\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif\">");
    				// Each message is passed through AppConstants.formatSimple and printed as one
    				// table row.
    				out.print(AppConstants.formatSimple(MESG_ERR[i]));
    				out.print("</TD></TR>\r\n            ");
    			}
	    		out.print("\r\n        </table>\r\n    </fieldset>\r\n    ");
				request.removeAttribute("mesgErr");
			}

	    	out.print("\r\n    ");

			if (MESG_INFO != null && MESG_INFO.length > 0) {
				out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n            ");
	    			for (int i = 0; i < MESG_INFO.length; i++) {
    				out.print("\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif; \">");
    				out.print(AppConstants.formatSimple(MESG_INFO[i]));
    				out.print("</TD></TR>\r\n            ");
    			}
	    		out.print("\r\n        </table>\r\n    </fieldset>\r\n    ");
				request.removeAttribute("mesgInfo");
			}
	    	out.print("\r\n");
			}
			out.print("\r\n\r\n");

			// Alerts live in the session, not the request. They are removed as soon as they are
			// read, even when empty, so they appear on one page only.
			Vector MESG_ALERT = null;
			if (request.getSession().getAttribute("mesgAlert") != null) {
				MESG_ALERT = (Vector)request.getSession().getAttribute("mesgAlert");
				request.getSession().removeAttribute("mesgAlert");
			}

			out.print("\r\n<div class=\"messagesWrapper hidden\">\r\n    <div class=\"close\">X</div>\r\n    <!-- messages goes here -->\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    /**\r\n     * Messages config\r\n     */\r\n    MessagesConfig = {\r\n        messagesWrapper : \".messagesWrapper\",\r\n        messagesService: \"");
			out.print(Application.getLinkForAppAdmin());
			out.print("\",\r\n        appName: \"");
			out.print(AppConstants.APP_NAME);
			out.print("\",\r\n        currentUser : \"");
			// The username is escaped for the double-quoted JS string. This line needs a logged-in
			// user in the session.
			out.print(escapeJsString(SessionUtils.getUserLogat(session).getUsername()));
			out.print("\",\r\n        messages:[]\r\n    };\r\n\r\n    ");

    	    if (MESG_ALERT != null && MESG_ALERT.size() > 0) {
    	    	out.print("\r\n    ");
    	    	// Each alert becomes one push with type 0. Its toString goes through
    	    	// Util.escapeToJs before being placed in a single-quoted string.
    	    	for (Object msg : MESG_ALERT) {
    	    		 out.print("\r\n        MessagesConfig.messages.push({\r\n            type: 0,\r\n            message: '");
    	    		out.print(Util.escapeToJs(msg.toString()));
    	    		out.print("'\r\n        });\r\n    ");
    	    	}
    	    	out.print("\r\n    ");
			}
    	    out.print("\r\n</script>\r\n<script type=\"text/javascript\" src=\"");
    	    out.print(AppConstants.WEB_RESOURCE_PATH);
    	    out.print("/scripts/messages.js?");
    	    // The app version becomes the query string of the script URL, for example
    	    // messages.js?<version>.
    	    out.print(AppProperties.getInstance().getVersion());
    	    out.print("\"></script>\r\n");

		} catch (Throwable t) {
			// Lets SkipPageException, IOException, IllegalStateException and JspException through
			// unchanged, and wraps any other throwable in a JspException.
			if (t instanceof SkipPageException)
				throw (SkipPageException) t;
			if (t instanceof java.io.IOException)
				throw (java.io.IOException) t;
			if (t instanceof IllegalStateException)
				throw (IllegalStateException) t;
			if (t instanceof JspException)
				throw (JspException) t;
			throw new JspException(t);
		} finally {
			((JspContextWrapper) this.jspContext).syncEndTagFile();
		}
	}
}
