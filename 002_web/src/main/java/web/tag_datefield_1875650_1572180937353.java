/*
 * Renders a date text input, a calendar trigger image and a script that binds a Calendar picker to
 * both. The page supplies name, value and width through the setters, and setJspContext wraps the
 * incoming context first. doTag copies each non-null attribute into the page attributes, so the
 * ${name} and ${width} expressions can read them. It then prints the markup, formatting value
 * directly with Formatter.DATE. Errors are rethrown or wrapped as JspException, and the wrapper is
 * synced in the finally block.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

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

import ro.melsatia.common.utils.Formatter;

public class tag_datefield_1875650_1572180937353 extends SimpleTagSupport{
    private JspContext jspContext;
    private Writer sout;
    private String name;
    private java.util.Date value;
    private String width;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.Date getValue() {
        return value;
    }

    public void setValue(java.util.Date value) {
        this.value = value;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public void setJspContext(JspContext jspcontext) {
        super.setJspContext(jspcontext);
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        // getJspContext returns this wrapper, and doTag reads it back, so doTag depends on this
        // call having run first.
        jspContext = new JspContextWrapper(jspcontext, nested, atBegin, atEnd, null);
    }

    public JspContext getJspContext() {
        return this.jspContext;
    }

    public void doTag() throws JspException, IOException {
		// These lookups sit outside the try, so a failed cast here skips both the exception
		// wrapping and the finally sync.
		PageContextImpl __ctx = (PageContextImpl) jspContext;
		HttpServletRequest request = (HttpServletRequest) __ctx.getRequest();
		HttpServletResponse response = (HttpServletResponse) __ctx.getResponse();
		HttpSession session = __ctx.getSession();
		ServletContext application = __ctx.getServletContext();
		ServletConfig config = __ctx.getServletConfig();
		JspWriter out = this.jspContext.getOut();
		ServletContextImpl __scimpl = (ServletContextImpl) __ctx.getServletContext();
		__scimpl.getApplicationContext().getInjectionWrapper();
		// Only attributes that were given are copied. A missing name or width leaves its EL
		// expression below without a value from this tag.
		if (getName() != null) {
		__ctx.setAttribute("name", getName());
		}
		if (getValue() != null) {
		__ctx.setAttribute("value", getValue());
		}
		if (getWidth() != null) {
		__ctx.setAttribute("width", getWidth());
		}
		try {
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n<div style=\"vertical-align: middle; display: inline-block\">\r\n    <input type=\"text\" id=\"");
			// The evaluated name is printed as is, with no escaping, into the id and name
			// attributes.
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("\" name=\"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("\" value=\"");
			// The date is read from the field rather than the page attribute, so it is formatted
			// here even when it was null and never copied.
			out.print(Formatter.DATE.format(value));
			out.print("\" style=\"float: left;width:");
			// Any empty width, null or "", falls back to 100px; width "50%" prints as 50%.
			out.print((String)__ctx.evaluateInternal("${empty width ? \"100px\" : width}", String.class, false, null));
			out.print(";\"/>\r\n    <img id=\"");
			// The image id is the name plus "-trigger". The button value in the script must build
			// the same id, and inputField must match the input id above, or the picker cannot find
			// its elements.
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("-trigger\"\r\n         src=\"");
			// The context path prefix lets the image resolve wherever the application is deployed.
			out.print(request.getContextPath());
			out.print("/resources/images/cal.gif\"\r\n         border=\"0\"\r\n         alt=\"Calendar\"\r\n         style=\"margin-left: 3px;float: right;cursor: pointer\"\r\n    />\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    //on page ready\r\n    jQuery(function(){\r\n        Calendar.setup({\r\n            inputField  : \"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			// The picker writes dates back in this fixed day.month.year pattern, set here
			// independently of Formatter.DATE.
			out.print("\",         // ID of the input field\r\n            ifFormat    : \"%d.%m.%Y\",       // the date format\r\n            button      : \"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("-trigger\",         // ID of the button\r\n            showsTime   : true\r\n            //onUpdate    : updateDurataEveniment\r\n        });\r\n    });\r\n</script>\r\n\r\n");
		} catch (Throwable t) {
			// Known exception types pass through unchanged; anything else is wrapped in a
			// JspException.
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
}
