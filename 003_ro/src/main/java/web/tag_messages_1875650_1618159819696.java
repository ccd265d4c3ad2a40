/*
 * Renders a page's message area: when the all attribute is true it prints request-scoped error or
 * info messages as HTML fieldsets, then it always emits a hidden messages container and an inline
 * script that builds MessagesConfig from session alerts for messages.js. The container calls
 * setJspContext, then setAll, then doTag, which works only through the wrapped context. Rendered
 * request attributes and the session alert list are removed, so each message is shown once.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;

public class tag_messages_1875650_1618159819696 extends SimpleTagSupport {

    private JspContext jspContext;
    private Writer sout;
    /**
     * Tag attribute; stays null when the page omits it, and doTag treats null the same as false
     * for the request-message block.
     */
    private java.lang.Boolean all;
    public Boolean getAll(){
        return this.all;
    }
    
    public void setAll(java.lang.Boolean param){
       this.all = param;
           
    }

    @Override
    public void setJspContext(JspContext ctx) {
        super.setJspContext(ctx);
        ArrayList nested = null;
        ArrayList atBegin = null;
        ArrayList atEnd = null;
        // All three variable lists are null, so the wrapper copies no nested, at-begin or at-end
        // variables. doTag needs this field set first, or it fails on its first use.
        jspContext = new JspContextWrapper(ctx, nested, atBegin, atEnd, null);
    }

    public JspContext getJspContext() {
        return jspContext;
    }

    public void doTag() throws JspException, IOException {
        // The cast succeeds only if the wrapper is a PageContextImpl; a ClassCastException here
        // happens before the try, so it is not wrapped in a JspException.
        PageContextImpl pageContext = (PageContextImpl) jspContext;
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        HttpSession session = pageContext.getSession();
        ServletContextImpl application = (ServletContextImpl) pageContext.getServletContext();
        pageContext.getServletConfig();
        JspWriter out = jspContext.getOut();
        application.getApplicationContext().getInjectionWrapper();





      // Stores all on the wrapper only when it was set; a null stores nothing.
      if (getAll()!=null){
          jspContext.setAttribute("all",getAll());
      }
        try {
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n");
	   out.write("\r\n\r\n\r\n");
	   // The null check guards the unboxing; null or false skips the error and info block, leaving
	   // those request attributes in place.
	   if(  all!=null && all ){
	   out.write("\r\n    ");
	   out.write("\r\n    ");

String[] MESG_ERR = null;
String[] MESG_INFO = null;

// Only one kind is read: when mesgErr is present, mesgInfo is not fetched and stays on the
// request. A value that is not a String[] throws ClassCastException, which the catch wraps.
if (request.getAttribute("mesgErr") != null) {
    MESG_ERR = (String[]) request.getAttribute("mesgErr");
} else if (request.getAttribute("mesgInfo") != null) {
    MESG_INFO = (String[]) request.getAttribute("mesgInfo");
}

	   out.write("\r\n    ");
	   // Example: mesgErr {"a","b"} gives one red-legend fieldset with two rows, each text passed
	   // through AppConstants.formatSimple, and then the attribute is removed. An empty array
	   // prints nothing and is not removed.
	   if(  MESG_ERR != null && MESG_ERR.length > 0 ){
	   out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n            ");
	  
    for (int i = 0; i < MESG_ERR.length; i++) {
	   out.write("\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif\">");
	   out.print( AppConstants.formatSimple(MESG_ERR[i]) );
	   out.write("</TD></TR>\r\n            ");
	  
    }

	   out.write("\r\n        </table>\r\n    </fieldset>\r\n    ");
	   request.removeAttribute("mesgErr");
	   }

	   out.write("\r\n    ");
	   // Same as the error block, but with a green legend and mesgInfo.
	   if(  MESG_INFO != null && MESG_INFO.length > 0 ){
	   out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n            ");
	  
    for (int i = 0; i < MESG_INFO.length; i++) {
	   out.write("\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif; \">");
	   out.print( AppConstants.formatSimple(MESG_INFO[i]) );
	   out.write("</TD></TR>\r\n            ");
	  
    }

	   out.write("\r\n        </table>\r\n    </fieldset>\r\n    ");
	   request.removeAttribute("mesgInfo");
	   }

	   out.write("\r\n");
	   }

	   out.write("\r\n\r\n");

Vector MESG_ALERT = null;

// The alerts are removed from the session as soon as they are read, before any are written, so a
// later exception still drops them.
if (request.getSession().getAttribute("mesgAlert") != null) {
    MESG_ALERT = (Vector) request.getSession().getAttribute("mesgAlert");
    request.getSession().removeAttribute("mesgAlert");
}

	   out.write("\r\n<div class=\"messagesWrapper hidden\">\r\n    <div class=\"close\">X</div>\r\n    <!-- messages goes here -->\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    /**\r\n     * Messages config\r\n     */\r\n    MessagesConfig = {\r\n        messagesWrapper : \".messagesWrapper\",\r\n        messagesService: \"");
	   out.print( Application.getLinkForAppAdmin() );
	   out.write("\",\r\n        appName: \"");
	   out.print( ro.melsatia.common.constants.AppConstants.APP_NAME );
	   out.write("\",\r\n        currentUser : \"");
	   out.print( SessionUtils.getUserLogat(session).getUsername() );
	   out.write("\",\r\n        messages:[]\r\n    };\r\n\r\n    ");
	   if(  MESG_ALERT != null && MESG_ALERT.size() > 0 ){
	   out.write("\r\n    ");
	  
        // Each alert becomes one push with type 0; its toString goes through Util.escapeToJs and
        // is placed inside a single-quoted script string.
        for(Object msg : MESG_ALERT) {
	   out.write("\r\n        MessagesConfig.messages.push({\r\n            type: 0,\r\n            message: '");
	   out.print( Util.escapeToJs(msg.toString()) );
	   out.write("'\r\n        });\r\n    ");
	  
        }
        
	   out.write("\r\n    ");
	  }
	   out.write("\r\n</script>\r\n<script type=\"text/javascript\" src=\"");
	   out.print( AppConstants.WEB_RESOURCE_PATH );
	   out.write("/scripts/messages.js?");
	   out.print( ro.melsatia.common.AppProperties.getInstance().getVersion() );
	   out.write("\"></script>\r\n");

        } catch (Throwable t) {
        	// The checks pass the page-skipping signal, IOException, IllegalStateException and
        	// JspException through unchanged; anything else, such as a failed cast, is wrapped in
        	// a new JspException.
        	if (t instanceof SkipPageException){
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
            throw new JspException(t);
        }  finally {
	         //Need to sync the page context so it now has both higher-scoped and lower-scoped attributes.
        	 ((JspContextWrapper) this.jspContext).syncEndTagFile();
        }
    }

}
