/*
 * Renders a text field for a date and time, a calendar icon and a script that joins them through
 * Calendar.setup in a jQuery ready callback, as a JSP simple tag handler. Following the simple tag
 * lifecycle, setJspContext and the attribute setters run before doTag. doTag stores each non-null
 * attribute in page scope and places the formatted value, the picker pattern and the update
 * callback in request attributes. It then prints HTML whose variable parts are EL expressions
 * resolved from those scopes. One flag, hourFirst, decides whether time or date comes first, in
 * the shown value and the picker pattern alike.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.utils.Formatter;

public class tag_datetimefield_1875650_1618159817963 extends SimpleTagSupport {
    /**
     * Holds the wrapper made in setJspContext; doTag casts it to PageContextImpl and to
     * JspContextWrapper, so setJspContext has to be called before doTag.
     */
    private JspContext jspContext;
    private Writer sout;
    private String name;
    /**
     * doTag turns this into text with one of two Formatter patterns chosen by hourFirst; the input
     * shows that text, not the page-scope Date.
     */
    private Date value;
    /**
     * Written as is after "width:" in the input's style, so it must carry its own unit, for
     * example "150px"; null or empty yields 100px.
     */
    private String width;
    /**
     * Only emptiness is tested and the text is never printed: any non-empty value, even "false",
     * makes the field read-only, while null or empty keeps it editable.
     */
    private String readonly;
    private String onchange;
    /**
     * Copied into the input's onblur attribute; null or empty writes '' there.
     */
    private String onblur;
    /**
     * Null behaves as false, putting date before time.
     */
    private Boolean hourFirst;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getValue() {
        return this.value;
    }

    public void setValue(Date value) {
        this.value = value;
    }

    public String getWidth() {
        return this.width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getReadonly() {
        return this.readonly;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public String getOnchange() {
        return this.onchange;
    }

    public void setOnchange(String onchange) {
        this.onchange = onchange;
    }

    public String getOnblur() {
        return this.onblur;
    }

    public void setOnblur(String onblur) {
        this.onblur = onblur;
    }

    public Boolean getHourFirst() {
        return this.hourFirst;
    }

    public void setHourFirst(Boolean hourFirst) {
        this.hourFirst = hourFirst;
    }

    /**
     * Wraps the given context without nested, at-begin or at-end variable lists and stores the
     * wrapper, which getJspContext returns and doTag uses.
     */
    public void setJspContext(JspContext ctx) {
        super.setJspContext(ctx);
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        this.jspContext = new JspContextWrapper(ctx, nested, atBegin, atEnd, null);
    }

    public JspContext getJspContext() {
        return this.jspContext;
    }

    public void doTag() throws JspException, IOException {
        PageContextImpl pageContext = (PageContextImpl) this.jspContext;
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        pageContext.getSession();
        pageContext.getServletContext();
        pageContext.getServletConfig();
        JspWriter out = this.jspContext.getOut();
        ((ServletContextImpl) (Object) pageContext.getServletContext()).getApplicationContext()
                .getInjectionWrapper();

        // A null attribute is not stored, so each ${empty ...} test below applies its default when
        // the tag leaves that attribute out.
        if (getName() != null) {
            pageContext.setAttribute("name", getName());
        }
        if (getValue() != null) {
            pageContext.setAttribute("value", getValue());
        }
        if (getWidth() != null) {
            pageContext.setAttribute("width", getWidth());
        }
        if (getReadonly() != null) {
            pageContext.setAttribute("readonly", getReadonly());
        }
        if (getOnchange() != null) {
            pageContext.setAttribute("onchange", getOnchange());
        }
        if (getOnblur() != null) {
            pageContext.setAttribute("onblur", getOnblur());
        }
        if (getHourFirst() != null) {
            pageContext.setAttribute("hourFirst", getHourFirst());
        }
        try {
            // Whitespace written before the widget; it only alters the spacing of the response
            // text.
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

            // hourFirst true uses TIME_DATE, null or false uses DATE_TIME; the result is kept in
            // request scope and printed through ${datetimevalue}.
            request.setAttribute("datetimevalue", (hourFirst != null && hourFirst) ? Formatter.TIME_DATE.format(value) : Formatter.DATE_TIME.format(value));

            // Follows the same order as the value: hourFirst true puts hour:minute before
            // day.month.year, otherwise the date leads. This way the picker reads and writes text
            // in the same layout as the field.
            request.setAttribute("calendarformat", (hourFirst != null && hourFirst) ? "%H:%M %d.%m.%Y" : "%d.%m.%Y %H:%M");
            // Drops a trailing "()", so a handler such as "save()" becomes "save", a function
            // reference for onUpdate; any other handler is wrapped in a function. Without
            // onchange, the literal null is printed.
            request.setAttribute("onUpdateFunction", onchange == null ? "null" : onchange.endsWith("()") ? onchange.substring(0, onchange.length() - 2) : "function(){" + onchange + "}");

            // The name doubles as the input's id and name and, with "-trigger" added, as the
            // icon's id; Calendar.setup finds both by id, so name "end" gives button
            // "end-trigger".
            out.print("\r\n<div style=\"vertical-align: middle; display: inline-block\">\r\n    <input type=\"text\" id=\"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("\"\r\n           name=\"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("\"\r\n           value=\"");
            out.print((String) pageContext.evaluateInternal("${datetimevalue}", String.class, false, null));
            out.print("\"\r\n           onblur=\"");
            out.print((String) pageContext.evaluateInternal("${empty onblur ? \"''\": onblur}", String.class, false, null));
            out.print("\"\r\n           style=\"float: left;width:");
            out.print((String) pageContext.evaluateInternal("${empty width ? \"100px\" : width}", String.class, false, null));
            out.print(";\" ");
            out.print((String) pageContext.evaluateInternal("${empty readonly ? \"\" : \"readonly\"}", String.class, false, null));
            out.print("/>\r\n    <img id=\"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("-trigger\"\r\n         src=\"");
            // The context path prefix keeps the icon URL right when the application sits below the
            // server root.
            out.print(request.getContextPath());
            // Running setup inside the jQuery ready callback means the input and the icon already
            // exist when Calendar.setup looks for them.
            out.print("/resources/images/cal.gif\"\r\n         border=\"0\"\r\n         alt=\"Calendar\"\r\n         style=\"margin-left: 3px;float: right;cursor: pointer\"\r\n    />\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    //on page ready\r\n    jQuery(function(){\r\n        Calendar.setup({\r\n            inputField  : \"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("\",         // ID of the input field\r\n            ifFormat    : \"");
            out.print((String) pageContext.evaluateInternal("${calendarformat}", String.class, false, null));
            out.print("\",       // the date format\r\n            button      : \"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("-trigger\",         // ID of the button\r\n            showsTime   : true,\r\n            onUpdate : ");
            // Printed unquoted, so it becomes script code: null, a function name, or an inline
            // function, e.g. onchange "check(this)" yields function(){check(this)}.
            out.print((String) pageContext.evaluateInternal("${onUpdateFunction}", String.class, false, null));
            out.print("\r\n        });\r\n    });\r\n</script>\r\n\r\n");
        } catch (Throwable t) {
            // SkipPageException, IOException, IllegalStateException and JspException are rethrown
            // as they are, the unchecked IllegalStateException included.
            if (t instanceof SkipPageException) {
                throw (SkipPageException) t;
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof IllegalStateException) {
                throw (IllegalStateException) t;
            }
            if (t instanceof JspException) {
                throw (JspException) t;
            }
            // Any other Throwable, Errors too, is wrapped in a JspException; on every exit the
            // finally block calls syncEndTagFile on the wrapper.
            throw new JspException(t);
        } finally {
            ((JspContextWrapper) this.jspContext).syncEndTagFile();
        }
    }
}
