/*
 * Renders a list of bind errors as an HTML fieldset, with one clickable entry per error and a
 * script that marks the matching form field. setJspContext must run before doTag, because doTag
 * casts the stored wrapper to PageContextImpl for its output and calls syncEndTagFile on it in the
 * finally block. A null list produces only blank lines.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.bind.BindError;
import ro.melsatia.common.constants.AppConstants;

public class tag_bind_2d_messages_1875650_1561483951468 extends SimpleTagSupport {
    private Writer sout;
    private JspContext jspContext;
    /**
     * Each item is expected to be a BindError. A null list suppresses the whole fieldset, but an
     * empty list still prints the fieldset and its legend with no entries.
     */
    private List messages;

    public List getMessages() {
        return messages;
    }

    public void setMessages(List messages) {
        this.messages = messages;
    }

    
    /**
     * The base class receives the raw context, but the field stores a wrapper built with no
     * variable lists. The overridden getter then hands that wrapper to every later reader.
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
      
        // The list is published as the page attribute "messages" only when it is non-null, so a
        // null leaves any existing attribute of that name in place.
        if((getMessages())!=null) {pageContext.setAttribute("messages", getMessages()); }
     
        try {
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n\r\n");

            if (messages != null) {
        
            out.print("\r\n<fieldset style=\"width:95%; margin:10px\">\r\n    <legend style=\"font-weight: bold;\">V\u0103 rug\u0103m s\u0103 verifica\u0163i datele \u00eentroduse :</legend>\r\n    ");
for (Object item : messages) {
        out.print("\r\n    ");

        // An item that is not a BindError throws ClassCastException, and a null item fails on
        // getPropertyName. Either one reaches the catch below after the earlier entries have
        // already been written.
        BindError bindError = (BindError) item;

        // The property name goes as-is into a jQuery id selector, so "email" gives
        // jQuery('#email').focus(). This only reaches a field whose id equals the property name.
        out.print("\r\n        <div onclick=\"jQuery('#");
        out.print(bindError.getPropertyName());
        out.print("').focus()\" class=\"bind-error\">\r\n            ");
        out.print(AppConstants.formatSimple(bindError.getErrorMessage()));
        out.print("\r\n        </div>\r\n        <script>\r\n            jQuery(function(){\r\n                jQuery(\"#");
        out.print(bindError.getPropertyName());
        out.print("\")\r\n                        .addClass(\"bind-field-error\")\r\n                        .attr('title', '");
        out.print(AppConstants.formatSimple(bindError.getErrorMessage()));
        out.print("')\r\n                ;\r\n            });\r\n        </script>\r\n    ");
    }
        out.print("\r\n</fieldset>\r\n");

            }
        
        } catch (Throwable thrwbl) {
     // The four listed exception types are rethrown unchanged. Any other Throwable, including
     // other runtime exceptions and errors, becomes the cause of a new JspException.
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
