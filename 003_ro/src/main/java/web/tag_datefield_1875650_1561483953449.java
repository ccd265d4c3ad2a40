/*
 * Renders a date text input with a calendar image next to it, plus a script that binds a Calendar
 * popup to both on page ready. The tag attributes are copied into page scope so that EL
 * expressions can read the name and width. The date value is formatted straight from its field.
 * setJspContext must run first, because doTag reads and finally syncs the wrapper it stores.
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

public class tag_datefield_1875650_1561483953449 extends SimpleTagSupport {
    private Writer sout;
    private JspContext jspContext;
    private String name;
    private Date value;
    private String width;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getValue() {
        return value;
    }

    public void setValue(Date value) {
        this.value = value;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    
    /**
     * The base class keeps the raw context, while the field holds a wrapper with no variable
     * lists. getJspContext returns that wrapper, so all page access in doTag goes through it.
     */
    public void setJspContext(JspContext ctx) {
        super.setJspContext(ctx);
        //wrap jspcontext
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        jspContext = new JspContextWrapper(ctx, nested, atBegin, atEnd, null);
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
        ServletContextImpl context = (ServletContextImpl) pageContext.getServletContext();
        context.getApplicationContext().getInjectionWrapper();
        JspWriter out = jspContext.getOut();
      
        // Each attribute is published only when it is non-null. A null name or width therefore
        // leaves the EL lookups below to find whatever other scopes hold under that key.
        if((getName())!=null) {pageContext.setAttribute("name", getName()); }
        if((getValue())!=null) {pageContext.setAttribute("value", getValue()); }
        if((getWidth())!=null) {pageContext.setAttribute("width", getWidth()); }
     
        try {
            out.print("\r\n\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n\r\n<div style=\"vertical-align: middle; display: inline-block\">\r\n    <input type=\"text\" id=\"");
            // The same ${name} value serves as the input's id and its form name. The Calendar
            // setup below finds the field by that id.
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("\" name=\"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("\" value=\"");
            // The value is read from the field, not through EL, so a null date is handled by
            // Formatter.DATE itself.
            out.print(Formatter.DATE.format(value));
            out.print("\" style=\"float: left;width:");
            // An empty width, whether null or "", falls back to 100px. A width of "150px" is
            // written as width:150px; so the caller must supply the CSS unit.
            out.print((String) pageContext.evaluateInternal("${empty width ? \"100px\" : width}", String.class, false, null));
            out.print(";\"/>\r\n    <img id=\"");
            // The image id is the name plus "-trigger", so name "startDate" gives
            // "startDate-trigger". The button setting below builds the same string, and the two
            // must stay in step for the popup to open.
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("-trigger\"\r\n         src=\"");
            // Prefixing the context path lets the calendar image resolve under whatever root the
            // application is deployed at.
            out.print(request.getContextPath());
            out.print("/resources/images/cal.gif\"\r\n         border=\"0\"\r\n         alt=\"Calendar\"\r\n         style=\"margin-left: 3px;float: right;cursor: pointer\"\r\n    />\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    //on page ready\r\n    jQuery(function(){\r\n        Calendar.setup({\r\n            inputField  : \"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            // The popup writes dates as day.month.year into the input, with showsTime enabled.
            out.print("\",         // ID of the input field\r\n            ifFormat    : \"%d.%m.%Y\",       // the date format\r\n            button      : \"");
            out.print((String) pageContext.evaluateInternal("${name}", String.class, false, null));
            out.print("-trigger\",         // ID of the button\r\n            showsTime   : true\r\n            //onUpdate    : updateDurataEveniment\r\n        });\r\n    });\r\n</script>\r\n\r\n");
        
        } catch (Throwable thrwbl) {
     // The listed page, I/O, state and JSP exceptions are rethrown as they are, and anything else
     // is wrapped in a JspException. The finally block syncs the wrapper on every exit.
     if (thrwbl instanceof SkipPageException) {
       throw (SkipPageException) thrwbl;
     } 
     if (thrwbl instanceof IOException) {
       throw (IOException) thrwbl;
     } 
     if (thrwbl instanceof IllegalStateException) {
       throw (IllegalStateException) thrwbl;
     } 
     if (thrwbl instanceof JspException) {
       throw (JspException) thrwbl;
     } 
     throw new JspException(thrwbl);}finally {
     ((JspContextWrapper) this.jspContext).syncEndTagFile(); 
        }
    }
    
}
