/*
 * Writes the HTML header block from a tag handler: a banner hidden by any header-status cookie
 * value other than SHOWN, a greeting with the session user's full name, two links, a row of tabs
 * filtered by the user's access rights, and a layout script tag. setJspContext must run before
 * doTag because it builds the wrapper that doTag reads the request, session and writer from.
 * Output is strictly sequential. A local flag carries state from one tab block to the next so the
 * first printed tab gets its own start class. The wrapper's syncEndTagFile runs whether printing
 * succeeds or throws.
 */
package web;

import javax.servlet.http.Cookie;

import ro.melsatia.Application;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public class tag_header_1875650_1561484974641 extends javax.servlet.jsp.tagext.SimpleTagSupport {
  /**
   * Set only by setJspContext and read by getJspContext and doTag, so calling doTag before
   * setJspContext finds it null.
   */
  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer sout;
  /**
   * The superclass still receives the raw context, but this field keeps a wrapper built with null
   * list arguments, and the rest of the class uses only that wrapper.
   */
  public void setJspContext(javax.servlet.jsp.JspContext ctx) {
    super.setJspContext(ctx);
    java.util.ArrayList temp = null;
    this.jspContext = new com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper( ctx, temp,temp,temp, null);
  }
  public javax.servlet.jsp.JspContext getJspContext() {
    return this.jspContext;
  }
  public void doTag() throws javax.servlet.jsp.JspException, java.io.IOException {
    // Relies on the wrapper being a PageContextImpl; if it is not, the cast fails before anything
    // is printed.
    com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)this.jspContext; 
    javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)pageContext.getRequest(); 
    javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse)pageContext.getResponse(); 
    javax.servlet.http.HttpSession session = pageContext.getSession(); 
    com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl application = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContext.getServletContext(); 
    pageContext.getServletConfig(); 
    javax.servlet.jsp.JspWriter out = jspContext.getOut();
    ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)application).getApplicationContext().getInjectionWrapper();
    try {
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      
	// With no cookies on the request this array is null and the header stays SHOWN.
	Cookie[] cookies = request.getCookies();
	String headerStatus = "SHOWN";
	if (cookies != null) {
	// Every cookie is scanned without breaking early, so the last header-status cookie in the
	// array wins.
	for(int i = 0; i < cookies.length; i++) {
		Cookie cookie = cookies[i];
		if("header-status".equals(cookie.getName())) {
			headerStatus = cookie.getValue();
		}
	}
	}

      out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
      // Any value other than exactly SHOWN hides the banner; an empty cookie value, for instance,
      // produces display:none.
      out.print(headerStatus.equals("SHOWN") ? "" : "display:none");
      out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
      // An absent session user leaves the greeting followed by an empty string.
      out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
      // The trailing </span is deliberately left open; the next printed piece begins with > to
      // close it.
      out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");
      		// Tracks whether any tab has been printed yet; each printed tab sets it to true after
      		// its start class is chosen.
      		boolean tabFirstAdded = false;
		
      out.print("\r\n            ");
      
                if (UserUtils.hasAccessIncidente( SessionUtils.getUserLogat( session))) {
            
      out.print("\r\n                ><span id=\"0\" class=\"tab ");
      out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "");
      out.print("\" >\r\n\t\t\t\t\t<span class=\"");
      // Example: if only Incidente and Operaţiuni dispecer are allowed, Incidente prints
      // tabStartFirst and sets the flag, so the dispatcher tab prints tabStart.
      out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart" );
      out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
      out.print(Application.getLinkForAppIncidente());
      out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");

                       		tabFirstAdded = true;
                }
            
      out.print("\r\n\r\n            ");
      
                // Shown if the user holds either of the two rights; the tab is selected only by
                // matching the Callcenter app name.
                if (UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat( session)) || UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat( session))) {
            
      out.print("\r\n                ><span id=\"1\" class=\"tab ");
      out.print(AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : "");
      out.print("\">\r\n\t\t\t\t\t<span class=\"");
      out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart" );
      out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
      out.print(Application.getLinkForAppCallcenter());
      out.print("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");

                        	tabFirstAdded = true;
                }
            
      out.print("\r\n\r\n            ");
      
                if (UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session))) {
            
      out.print("\r\n                ><span id=\"2\" class=\"tab ");
      // Selection needs both conditions, an APP_NAME match and a current Lpod app of lp, since the
      // dispatcher tab uses the same link.
      out.print(AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
      out.print("\">\r\n\t\t\t\t\t<span class=\"");
      out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart" );
      out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
      out.print(Application.getLinkForAppLpod());
      // The app=lp parameter here and app=od in the next tab are the only difference between the
      // two links.
      out.print("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");

                        	tabFirstAdded = true;
                }
            
      out.print("\r\n\r\n            ");
      
                if (UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session))) {
            
      out.print("\r\n                ><span id=\"3\" class=\"tab ");
      // Mirrors the lp tab: selected only when APP_NAME matches and the session's current Lpod app
      // is od.
      out.print(AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
      out.print("\">\r\n\t\t\t\t\t<span class=\"");
      out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart" );
      out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
      out.print(Application.getLinkForAppLpod());
      out.print("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");

                        	tabFirstAdded = true;
                }
            
      out.print("\r\n\r\n            ");
      
                if (UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session))) {
            
      out.print("\r\n                ><span id=\"4\" class=\"tab ");
      out.print(AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : "");
      out.print("\">\r\n\t\t\t\t\t<span class=\"");
      out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart" );
      out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
      out.print(Application.getLinkForAppAdmin());
      out.print("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");

                       		tabFirstAdded = true;
                }
            
      // This > closes the last open </span, which is either the final printed tab or the empty
      // placeholder when no tab was printed.
      out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/layout.js?");
      // The version read from AppProperties becomes the script URL's query string, so each new
      // version yields a new URL.
      out.print(AppProperties.getInstance().getVersion());
      out.print("\"></script>\r\n");
    }
    catch (Throwable t) {
      // SkipPageException, IOException, IllegalStateException and JspException are rethrown as
      // they are, keeping their original type for the caller.
      if (t instanceof javax.servlet.jsp.SkipPageException)
        throw (javax.servlet.jsp.SkipPageException) t;
      if (t instanceof java.io.IOException)
        throw (java.io.IOException) t;
      if (t instanceof java.lang.IllegalStateException)
        throw (java.lang.IllegalStateException) t;
      if (t instanceof javax.servlet.jsp.JspException)
        throw (javax.servlet.jsp.JspException) t;
      // Any other Throwable is wrapped in a JspException, which keeps doTag within its declared
      // exceptions.
      throw new javax.servlet.jsp.JspException(t);
    }
    finally {
                    ((com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper)this.jspContext).syncEndTagFile();
                  }
  }
}
