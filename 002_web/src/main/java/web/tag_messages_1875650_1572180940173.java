/*
 * Renders a messages fragment. When `all` is true, it first shows request-scoped error or info
 * messages as HTML fieldsets. It then writes a hidden messages container and a script that fills
 * `MessagesConfig` with the admin link, app name, current user and any session alerts, and loads
 * `messages.js`. The container must call `setJspContext` before `doTag`, because `doTag` works
 * only through the wrapper stored there. Each message attribute is removed once rendered, so it is
 * shown only once.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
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
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;

/**
 * Display the messages from <tt>mesgInfo</tt> and <tt>mesgErr</tt>  
 */
public class tag_messages_1875650_1572180940173 extends SimpleTagSupport {

	/**
	 * Tri-state flag: null and false both skip the request messages, and only TRUE renders them.
	 */
	private Boolean all;

	/**
	 * Holds the wrapper built in `setJspContext`; `getJspContext` returns it, and the `finally`
	 * block in `doTag` casts it back to `JspContextWrapper`.
	 */
	private JspContext jspContext;
	private Writer writer;
	
	public Boolean getAll() {
		return all;
	}
	public void setAll(Boolean all) {
		this.all = all;
	}
	@Override
	public void setJspContext(JspContext ctx) {
		super.setJspContext(ctx);
		// The wrapper, not the raw context, is what `doTag` and `getJspContext` use from here on.
		jspContext = new JspContextWrapper(ctx, null, null, null, null);
	}
	@Override
	public JspContext getJspContext() {
		return this.jspContext;
	}

	
	@Override
	public void doTag() throws JspException, IOException {
		// Relies on `setJspContext` having already stored the wrapper; before that the field is
		// null.
		PageContextImpl pageContext = (PageContextImpl) this.jspContext;
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		HttpSession session = pageContext.getSession();
		pageContext.getServletContext();
		pageContext.getServletConfig();
		JspWriter out = jspContext.getOut();
		((ServletContextImpl) (Object) pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
		
		// Copies the flag into page scope only when set, so no null attribute is stored.
		if(getAll()!=null){
			pageContext.setAttribute("all", getAll());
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
			// The null check comes first so that unboxing `all` cannot throw.
			if(all!=null && all){
						out.print("\r\n    ");
						out.print("\r\n    ");

                String[] MESG_ERR = null;
                String[] MESG_INFO = null;
                // Errors take precedence: when `mesgErr` is present, `mesgInfo` is neither read
                // nor removed. For example, with both set, only errors show and the info stays in
                // the request.
                if(request.getAttribute("mesgErr")!=null){
                    MESG_ERR = (String[])request.getAttribute("mesgErr");
                }else if(request.getAttribute("mesgInfo")!=null){
                    MESG_INFO = (String[])request.getAttribute("mesgInfo");
                }
        
                out.print("\r\n    ");
                // A null or empty array prints nothing and leaves the attribute in place.
                if(MESG_ERR != null && MESG_ERR.length > 0){
        
                    out.print( "\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n            ");
        for(int i=0;i<MESG_ERR.length; i++){
            out.print( "\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif\">" +
                        AppConstants.formatSimple(MESG_ERR[i]) +
                        "</TD></TR>\r\n            ");
            }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n    ");
            // Removing the attribute keeps a later render on the same request from repeating these
            // errors.
            request.removeAttribute("mesgErr");}
        out.print("\r\n    ");

                if(MESG_INFO != null && MESG_INFO.length > 0){
        
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n            ");
        for(int i=0;i<MESG_INFO.length; i++){

            out.print( "\r\n            <TR><TD style=\"FONT: 13x Verdana, Arial, san-serif; \">" +
                        AppConstants.formatSimple(MESG_INFO[i]) +
                        "</TD></TR>\r\n            ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n    ");
        request.removeAttribute("mesgInfo");   }
        out.print("\r\n");}
        out.print("\r\n\r\n");

            // Alerts live in the session, not the request, and are read whether or not `all` is
            // set.
            Vector MESG_ALERT = null;
            // The alerts are taken and removed in one step, so each alert is shown once, even
            // across requests.
            if(request.getSession().getAttribute("mesgAlert")!=null){
                MESG_ALERT = (Vector)request.getSession().getAttribute("mesgAlert");
            	request.getSession().removeAttribute("mesgAlert");   
            }
        
        // The link, app name and username are concatenated into JavaScript string literals, and
        // `messages` starts empty so the pushes below can add to it.
        out.print( "\r\n<div class=\"messagesWrapper hidden\">\r\n    <div class=\"close\">X</div>\r\n    <!-- messages goes here -->\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    /**\r\n     * Messages config\r\n     */\r\n    MessagesConfig = {\r\n        messagesWrapper : \".messagesWrapper\",\r\n        messagesService: \"" +
                   Application.getLinkForAppAdmin() +
                   "\",\r\n        appName: \"" +
                   AppConstants.APP_NAME +
                   "\",\r\n        currentUser : \"" +
                   SessionUtils.getUserLogat(session).getUsername() +
                   "\",\r\n        messages:[]\r\n    };\r\n\r\n    ");

           // Each alert is pushed with `type` 0, and `escapeToJs` is applied because the text sits
           // inside single quotes.
           if(MESG_ALERT != null && MESG_ALERT.size()>0){
            out.print("\r\n    ");
            for(Object msg: MESG_ALERT){
                out.print("\r\n        MessagesConfig.messages.push({\r\n            type: 0,\r\n            message: '" +
                            Util.escapeToJs(msg.toString()) +
                            "'\r\n        });\r\n    ");
            }
        out.print("\r\n    ");
        }
        out.print("\r\n</script>\r\n<script type=\"text/javascript\" src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/scripts/messages.js?");
        // Appending the version as a query string gives each version a distinct script URL.
        out.print(AppProperties.getInstance().getVersion());
        out.print("\"></script>");
        out.print("\r\n");
       } catch( Throwable t ) { 
           // `SkipPageException`, `IOException`, `IllegalStateException` and `JspException` are
           // rethrown unchanged, and any other `Throwable` is wrapped in a `JspException`. On
           // every exit the `finally` block calls `syncEndTagFile` on the wrapper.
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
