/*
 * Renders the application header as HTML through the page's JspWriter. It writes a top banner
 * whose visibility comes from the header-status cookie, a welcome line with the logged-in user's
 * full name, one tab for each application the session user may access, and a closing script
 * include. The container calls setJspContext first, which stores a wrapped context that doTag then
 * reads the request, session and writer from. A local flag tracks whether any tab has been written
 * yet, so the tab blocks depend on running in their written order.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public class tag_header_1875650_1758654585833 extends SimpleTagSupport {

    /**
     * Holds the wrapper built in setJspContext, not the raw context. getJspContext returns it and
     * doTag casts, writes and synchronizes through it, so doTag depends on setJspContext having
     * run first.
     */
    private JspContext jspContext;
    private Writer sout;


    public tag_header_1875650_1758654585833() {
    }

    @Override
    public void setJspContext(JspContext ctx) {
        super.setJspContext(ctx);
        java.util.ArrayList fragmentList = null;
        java.util.ArrayList temporaryTagList = null;
        java.util.ArrayList pageDirectiveTagList = null;
        // Passes null for every list argument and for the last argument. The resulting wrapper is
        // used for all later calls on this tag, while super keeps the unwrapped context.
        jspContext = new com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper(ctx, fragmentList, temporaryTagList, pageDirectiveTagList, null);
    }

    /**
     * Callers get the wrapper stored in jspContext instead of the context that was given to super.
     */
    public JspContext getJspContext() {
        return this.jspContext;
    }

    public void doTag() throws JspException, IOException {
        // The cast succeeds only when the wrapper is a PageContextImpl, and the request, session
        // and writer below all come from it.
        PageContextImpl pageContext = (PageContextImpl)this.jspContext;
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        HttpSession session = pageContext.getSession();
        pageContext.getServletContext();
        pageContext.getServletConfig();
        JspWriter out = jspContext.getOut();
        ((ServletContextImpl)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    try {

    

            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
	
                    Cookie[] cookies = request.getCookies();
                    String headerStatus = "SHOWN"; //default value
                    // getCookies() returns null when the request carries no cookies
                    if (cookies != null) {
                    // Scans every cookie without breaking out, so when several cookies are named
                    // header-status the last one in the array decides the value.
                    for (int i = 0; i < cookies.length; i++) {
                        Cookie cookie = cookies[i];
                        if ("header-status".equals(cookie.getName())) {
                            headerStatus = cookie.getValue();
                        }
                    }
                    }

            out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
            // Only the exact, case-sensitive value SHOWN, or no matching cookie at all, leaves the
            // banner visible. A cookie value such as HIDDEN or shown writes display:none.
            out.print(headerStatus.equals("SHOWN") ? "" : "display:none");
            out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
            // With no logged-in user, the welcome line ends with an empty name instead of failing.
            out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
            out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");
 // The first visible tab gets tabStartFirst and later ones get tabStart. For example, a user who
 // passes only the LucrariProgramate and Administrare checks gets tabStartFirst on tab 2 and
 // tabStart on tab 4.
 boolean tabFirstAdded = false; 
            out.print("\r\n            ");
 if(UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session))){ 
            // Each tab begins with the > that closes the </span left open by the markup before it,
            // and ends with its own unclosed </span. This keeps the tags balanced whichever tabs
            // are skipped, and no whitespace text lands between adjacent spans.
            out.print("\r\n                ><span id=\"");
            out.print(0);
            out.print("\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "");
            out.print("\" >\r\n\t\t\t\t\t<span class=\"");
            out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppIncidente());
            out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");
 tabFirstAdded = true;} 
            out.print("\r\n\r\n            ");
 // A single tab covers two permissions: it appears when the user has either the Callcenter or the
 // Deranjamente access.
 if(UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat(session)) || UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat(session))){ 
            out.print("\r\n                ><span id=\"");
            out.print(1);
            out.print("\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : "");
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppCallcenter());
            out.print("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");
 tabFirstAdded = true;} 
            out.print("\r\n\r\n            ");
 if(UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session))){ 
            out.print("\r\n                ><span id=\"");
            out.print(2);
            out.print("\" class=\"tab ");
            // Tabs 2 and 3 share the getLinkForAppLpod target, so matching APP_NAME alone cannot
            // tell them apart. The session's current value, lp here, picks which of the two is
            // selected.
            out.print(AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppLpod());
            // Appends action=set-app with app=lp, the same value that the selection test above
            // compares against.
            out.print("?action=set-app&app=");
            out.print("lp");
            out.print("\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");
 tabFirstAdded = true;} 
            out.print("\r\n\r\n            ");
 if(UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session))){ 
            out.print("\r\n                ><span id=\"");
            out.print(3);
            out.print("\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppLpod());
            out.print("?action=set-app&app=");
            out.print("od");
            out.print("\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");
 tabFirstAdded = true;} 
            out.print("\r\n\r\n            ");
 if(UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session))){ 
            out.print("\r\n                ><span id=\"");
            // Tab ids are fixed per application from 0 to 4, so the ids of shown tabs can have
            // gaps.
            out.print(4);
            out.print("\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : "");
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppAdmin());
            out.print("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");
 tabFirstAdded = true;} 
            // The leading > closes the last open </span, whether it came from a tab or from the
            // empty span written before the tabs.
            out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/layout.js?");
            // The application version goes into the script URL's query string, so the URL changes
            // whenever the version does.
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n");
        } catch( Throwable t ) {
        // SkipPageException, IOException, IllegalStateException and JspException pass through with
        // their own type, so a skip-page signal is never wrapped.
        if (t instanceof javax.servlet.jsp.SkipPageException){
            throw (javax.servlet.jsp.SkipPageException) t;
        }
        if (t instanceof java.io.IOException){
            throw (java.io.IOException) t;
        }
        if (t instanceof java.lang.IllegalStateException){
            throw (java.lang.IllegalStateException) t;
        }
        if (t instanceof javax.servlet.jsp.JspException){
            throw (javax.servlet.jsp.JspException) t;
        }
        // Any other Throwable is wrapped in a JspException to fit the throws clause. The finally
        // block still runs syncEndTagFile on the wrapper, whether rendering succeeds or fails.
        throw new javax.servlet.jsp.JspException(t);
    } finally {
    ((com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper) jspContext).syncEndTagFile();
}
    }
}
