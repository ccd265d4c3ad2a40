/*
 * Renders a date-and-time text input with a calendar trigger image and a Calendar picker script.
 * The setters take name, value, width, readonly, onchange, onblur and hourFirst, and setJspContext
 * wraps the incoming context first. doTag copies the non-null attributes into the page attributes.
 * From value, hourFirst and onchange it derives three values and stores them as request
 * attributes. The EL expressions in the printed markup then read both sets of attributes. Errors
 * are rethrown or wrapped as JspException, and the wrapper is synced in the finally block.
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

public class tag_datetimefield_1875650_1572180937939 extends SimpleTagSupport{
    private JspContext jspContext;
    private Writer sout;
    private String name;
    private java.util.Date value;
    private String width;
    private String readonly;
    private String onchange;
    private String onblur;
    /**
     * A Boolean, so it has three states. Only TRUE selects hour-first output; null and FALSE both
     * give date-first.
     */
    private Boolean hourFirst;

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

    public String getReadonly() {
        return readonly;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public String getOnchange() {
        return onchange;
    }

    public void setOnchange(String onchange) {
        this.onchange = onchange;
    }

    public String getOnblur() {
        return onblur;
    }

    public void setOnblur(String onblur) {
        this.onblur = onblur;
    }

    public Boolean getHourFirst() {
        return hourFirst;
    }

    public void setHourFirst(Boolean hourFirst) {
        this.hourFirst = hourFirst;
    }

    @Override
    public void setJspContext(JspContext jspcontext) {
        super.setJspContext(jspcontext);
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        // doTag casts and writes through this wrapper, so this call must come before doTag.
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
		if (getName() != null) {
		__ctx.setAttribute("name", getName());
		}
		if (getValue() != null) {
		__ctx.setAttribute("value", getValue());
		}
		if (getWidth() != null) {
		__ctx.setAttribute("width", getWidth());
		}
		if (getReadonly() != null) {
		__ctx.setAttribute("readonly", getReadonly());
		}
		if (getOnchange() != null) {
		__ctx.setAttribute("onchange", getOnchange());
		}
		if (getOnblur() != null) {
		__ctx.setAttribute("onblur", getOnblur());
		}
		if (getHourFirst() != null) {
		__ctx.setAttribute("hourFirst", getHourFirst());
		}
		try {
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n\r\n");
			// The three derived values go into request scope, not page scope. They stay visible
			// for the rest of the request, and another instance of this tag in the same request
			// overwrites them.
			request.setAttribute("datetimevalue", hourFirst!=null&&hourFirst ? Formatter.TIME_DATE.format(value) : Formatter.DATE_TIME.format(value));
			// This pattern must follow the same branch as the value above. An hour-first value
			// with a date-first picker pattern would be misread when the picker parses or rewrites
			// the field.
			request.setAttribute("calendarformat", hourFirst!=null&&hourFirst? "%H:%M %d.%m.%Y" : "%d.%m.%Y %H:%M");
			// A trailing "()" is dropped, so "refresh()" becomes the reference "refresh"; any
			// other onchange is wrapped in a function. A null onchange prints the JavaScript
			// literal null.
			request.setAttribute("onUpdateFunction", onchange==null?"null":onchange.endsWith("()")?onchange.substring(0, onchange.length()-2):"function(){"+onchange+"}");
			out.print("\r\n<div style=\"vertical-align: middle; display: inline-block\">\r\n    <input type=\"text\" id=\"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("\"\r\n           name=\"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("\"\r\n           value=\"");
			out.print((String)__ctx.evaluateInternal("${datetimevalue}", String.class, false, null));
			out.print("\"\r\n           onblur=\"");
			// An empty onblur prints the two characters '' as the handler, a bare string
			// expression that does nothing.
			out.print((String)__ctx.evaluateInternal("${empty onblur ? \"\'\'\": onblur}", String.class, false, null));
			out.print("\"\r\n           style=\"float: left;width:");
			// Any empty width, null or "", falls back to 100px; width "50%" prints as 50%.
			out.print((String)__ctx.evaluateInternal("${empty width ? \"100px\" : width}", String.class, false, null));
			out.print(";\" ");
			// Any non-empty readonly adds the attribute, so readonly="false" still makes the field
			// read-only.
			out.print((String)__ctx.evaluateInternal("${empty readonly ? \"\" : \"readonly\"}", String.class, false, null));
			out.print("/>\r\n    <img id=\"");
			// The image id is the name plus "-trigger". The button value below must build the same
			// id, and inputField must match the input id, or the picker cannot find its elements.
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("-trigger\"\r\n         src=\"");
			// The context path prefix lets the image resolve wherever the application is deployed.
			out.print(request.getContextPath());
			out.print("/resources/images/cal.gif\"\r\n         border=\"0\"\r\n         alt=\"Calendar\"\r\n         style=\"margin-left: 3px;float: right;cursor: pointer\"\r\n    />\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    //on page ready\r\n    jQuery(function(){\r\n        Calendar.setup({\r\n            inputField  : \"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("\",         // ID of the input field\r\n            ifFormat    : \"");
			out.print((String)__ctx.evaluateInternal("${calendarformat}", String.class, false, null));
			out.print("\",       // the date format\r\n            button      : \"");
			out.print((String)__ctx.evaluateInternal("${name}", String.class, false, null));
			out.print("-trigger\",         // ID of the button\r\n            showsTime   : true,\r\n            onUpdate : ");
			// The value is printed as code, not inside quotes, so it must be a valid JavaScript
			// expression such as null, a function name or a function literal.
			out.print((String)__ctx.evaluateInternal("${onUpdateFunction}", String.class, false, null));
			out.print("\r\n        });\r\n    });\r\n</script>\r\n\r\n");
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
