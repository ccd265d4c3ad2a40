/*
 * Renders the outer HTML page for the call-center module and embeds the real page content, whose
 * path a request attribute supplies. _jspService works in a fixed order. It picks the highlighted
 * sub-tab from the "action" parameter, writes the head with versioned CSS and JavaScript links,
 * and builds the application tabs and sub-tabs from the logged-in user's access rights. It then
 * runs the messages tag and includes the content page inside the content div. The small in helper
 * does the action matching, and invokeEmidMessages runs the messages tag against the same page
 * context. Any failure after the page context is created ends in handlePageException, and the page
 * context is always released in the finally block.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.Application;
import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.sort.SortController;

import web.tag_messages_1875650_1572180940173;

/**
 * A servlet page class built on the container's JspBase; the container drives it through
 * _jspService once per request, and it keeps no per-request state in fields.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_template_2d_callcenter_1580291178453 extends JspBase {

    /**
     * Returns true when val equals at least one of the candidate strings; null candidates are
     * skipped, and a null or empty val never matches. For example, in("edit-incident",
     * "show-incidente", "edit-incident") returns true on the second candidate, while in(null, "x")
     * and in("", "") both return false.
     */
    private static boolean in(String val, String...equals) {
        // A missing request parameter arrives here as null, so an absent action simply selects no
        // sub-tab instead of throwing.
        if(val == null) return false;
        if(equals == null) {
            return false;
        } else {
            // An empty value is rejected before the loop, so an empty candidate string can never
            // produce a match.
            if( val.length() == 0) return false;
            for(String s : equals) {
                // Null entries in the varargs array are tolerated and ignored rather than
                // compared.
                if(s == null) {
                    continue;
                }
                if(s.equals(val) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Produces the whole response for one request. Order matters: the sub-tab choice must be made
     * before the sub-tab links are written, because each link reads selectedSubTab. The shared
     * header must be fully written before the messages tag and the included content page write
     * into the same buffered writer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        PageContext pageContext = null;
        PageContextImpl jspxPageContext = null;
        JspWriter out = null;
        HttpSession session = null;

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Requests a page context with session support, a 32768-character output buffer and
        // auto-flush enabled. Until that buffer first fills, the output can still be cleared when
        // an error occurs.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext()
                .getInjectionWrapper();
        session = pageContext.getSession();
        // The content type can only be changed while the response is uncommitted; once it is
        // committed, the existing header is left as it is.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        out = pageContext.getOut();
        Object page = this;


        try {

            // The content page to embed is passed in as a request attribute by whatever forwarded
            // to this page, not by a request parameter.
            String jspToInclude = (String) request.getAttribute("__jsp");
            // Without a content page there is nothing to wrap, so the client is redirected
            // instead. The early return still passes through the finally block, so the page
            // context is released.
            if (jspToInclude == null) {
                // OOPS, request lost!
                response.sendRedirect(request.getContextPath() + 
                                      request.getContextPath() + ".default");
                return;
            }
            
            // Stays empty when the action matches none of the lists below, and then no sub-tab
            // link gets the "selected" class.
            String selectedSubTab = "";
            
            {

            // The block scopes action to the tab choice only. The first matching branch wins, so
            // an action listed under two branches takes the earlier one.
            String action = request.getParameter("action");

            if( in(action, "add-reclamatie-form") ) {
                selectedSubTab = "callcenter";
            } else if( in(action, "atasare-reclamatii") ) {
                selectedSubTab = "reclamatii";
            } else if( in(action, "show-incidente", "edit-incident", "save-incident") ) {
                selectedSubTab = "incidente";
            } else if( in(action, "show-deranjamente", "edit-deranjament", "save-deranjament") ) {
                selectedSubTab = "deranjamente";
            } else if( in(action, "show-lucrari") ) {
                selectedSubTab = "lucrari_programate_2";
            } else if( in(action, "show-clienti-eligibili") ) {
                selectedSubTab = "clienti_eligibili";
            } else if( in(action, "show-clienti-eligibili", "editClientEligibil") ) {
                selectedSubTab = "clienti_eligibili";
            } else if( in(action, "alocare-localitati", "localitati-nealocate", "syncLocalitatiOpen", "sync-adr-history", "edit-alocare-localitate-ce") ) {
                selectedSubTab = "alocare_localitati";
            }  else if( in(action, "rapoarte"   , "raport-deranjamente-anual" , "raport-deranjamente-anual2", "raport-deranjamente-enc",
                                        "raport-deranjamente-situatia-sintetica" , "raport-registrul-deranjamente",
                                        "raport-statistica-evenimentelor-jt", "raport-zilnic" , "raport-evenimente-cauze", "raport-provizorate", "raport-reclamatii", "raport-reclamatii-per-sesizare",
                                        "raport-motive-solicitari-informatii", "raport-top10-motive-solicitari-informatii") ) {
                selectedSubTab = "rapoarte";
            }
            }
            // May be null when no user is logged in. This value is the one passed to the sub-tab
            // right checks further down, and the user-id report link is only rendered when it is
            // non-null.
            User user = SessionUtils.getUserLogat(session);
            
            boolean printVersion = ( request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
                    (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));
            
            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);
            
            // The window title embeds the application version from AppProperties.
            out.print("\r\n\r\n<!DOCTYPE html>\r\n<html>\r\n<head>\r\n    <title>EMID / Callcenter - [");
            out.print(AppProperties.getInstance().getVersion());
            out.print("]</title>\r\n    <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />\r\n    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=EDGE\" />\r\n\r\n    ");
            out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
            out.print(AppConstants.APP_NAME);
            out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
            
AppProperties.getInstance().getVersion();
            SortController.setPublicPath(AppConstants.WEB_RESOURCE_PATH);

            out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // The version is appended as a query string, so each new version produces a different
            // URL and browsers fetch the new file instead of a cached copy.
            out.print("/styles/global.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/app-status.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/pagination.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/fixed-header.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/menu.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n\r\n");
            out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/style.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/app-layout.css?");
            out.print(AppProperties.getInstance().getVersion());
            // Conditional comments make only Internet Explorer 8 and 7 load these extra
            // stylesheets; other browsers treat the blocks as plain HTML comments.
            out.print("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/ie8.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/ie7.css?");
            out.print(AppProperties.getInstance().getVersion());
            // Inside the IE 7 conditional block, layoutOffset is raised from the 10 set earlier to
            // 12, so only that browser sees the larger value.
            out.print("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/modernizr.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // The jQuery and calendar files carry no version query, so their URLs stay the same
            // across versions.
            out.print("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/prototype-1.4.1.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/emid-utils.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/validation.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/cookies.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/jscalendar/skins/aqua/theme.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/jscalendar/calendar.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/jscalendar/lang/calendar-ro.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/jscalendar/calendar-setup.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/table/table.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/table/table.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/inputSugest/inputSugest.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/inputSugest/inputSugest.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n\r\n");
            out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/autoassist/autoassist.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/autoassist/autoassist.js\"></script>\r\n\r\n");
            out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/plusDinamic/plusDinamic.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/plusDinamic/plusDinamic.js\"></script>\r\n\r\n<!-- tree-->\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/plus/plus.css\">\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/plus/plus-ie7.css\">\r\n<![endif]-->\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/plus/plus.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/tree.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/tree.js\"></script>\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/job/JobButton.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<!-- tree stuff -->\r\n\r\n");
            out.print("\r\n\r\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/callcenter.css?");
            out.print(AppProperties.getInstance().getVersion());
            // Each popup helper closes the window it opened previously before opening a new one.
            // This keeps at most one filter window, and one print window, open from this page.
            out.print("\">\r\n\r\n    <script type=\"text/javascript\">\r\n        var filtruDeranjamenteWindow = null;\r\n        function showFiltruDeranjamente(){\r\n            if( filtruDeranjamenteWindow != null) filtruDeranjamenteWindow.close();\r\n            filtruDeranjamenteWindow = window.open('");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-filtru-deranjamente','filtruDeranjamente', 'top=100,left=100,width=850, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n        }\r\n\r\n        var filtruIncidenteWindow = null;\r\n        function showFiltruIncidente(){\r\n            if( filtruIncidenteWindow != null) filtruIncidenteWindow.close();\r\n            filtruIncidenteWindow = window.open('");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showFiltruIncidente','filtruIncidente', 'top=100,left=100,width=750, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n        }\r\n\r\n        var printLucrareWindow = null;\r\n        function printLucrare( id){\r\n            if( printLucrareWindow != null) printLucrareWindow.close();\r\n            printLucrareWindow = window.open('");
            out.print(AppConstants.APP_NAME);
            out.print("?action=printLucrare&id=' + id);\r\n        }\r\n    </script>\r\n</head>\r\n<body>\r\n\r\n<div class=\"header\">\r\n    ");
            // getCookies returns null when the request carries no cookies, hence the null check.
            // If several cookies are named "header-status", the last one in the array wins.
            Cookie[] cookies = request.getCookies();
            // The top banner defaults to visible when no header-status cookie is present.
            String tabStatus = "SHOWN";
            if (cookies != null) {
            for( int i = 0; i < cookies.length; i++) {
                Cookie c = cookies[i];
                if( "header-status".equals(c.getName())) {
                    tabStatus = c.getValue();
                }
            }
            }

            out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
            // Any cookie value other than exactly "SHOWN", including an empty one, hides the
            // banner with display:none.
            out.print( tabStatus.equals("SHOWN") ? "" : "display:none");
            out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
            // Shows the logged-in user's full name after the greeting, or nothing when no user is
            // in the session.
            out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
            out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");

            // Tracks whether a tab has been written yet, so that only the first visible tab gets
            // the "tabStartFirst" class. For example, a user without incident access but with
            // call-center access gets "tabStartFirst" on the Callcenter / Deranjamente tab, and
            // every later tab gets "tabStart".
            boolean tabFirstAdded = false;
            // Each application tab is written only when the user holds the matching access right.
            // These checks read the user from the session again rather than using the user
            // variable.
            if(UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session))) {
            out.print("\r\n                ><span id=\"0\" class=\"tab ");
            // A tab is marked selected when this deployment's application name equals the name
            // configured for that application.
            out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : ""  );
            out.print("\" >\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppIncidente());
            out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");

            tabFirstAdded = true;
            }
            
            // One tab covers two rights: call-center access or fault (deranjamente) access is
            // enough to show it.
            if(UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat(session)) || UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat(session))) {
            out.print("\r\n                ><span id=\"1\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : ""  );
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppCallcenter());
            out.print("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");

            tabFirstAdded = true;
            }
            
            if(UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session))) {
            out.print("\r\n                ><span id=\"2\" class=\"tab ");
            // The scheduled-works and dispatcher tabs share one application. A tab is selected
            // only when the application name matches and the current sub-application stored in the
            // session is "lp" here, or "od" for the dispatcher tab.
            out.print(AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : ""  );
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppLpod());
            // The link passes set-app with app=lp, so the shared application knows which of its
            // two modules to open.
            out.print("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");

            tabFirstAdded = true;
            }
            
            if(UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session))) {
            out.print("\r\n                ><span id=\"3\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : ""  );
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppLpod());
            // The same shared link with app=od opens the dispatcher module instead.
            out.print("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");

            tabFirstAdded = true;
            }
            
            if(UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session))) {
            out.print("\r\n                ><span id=\"4\" class=\"tab ");
            out.print(AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : ""  );
            out.print("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart");
            out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print(Application.getLinkForAppAdmin());
            out.print("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");

            tabFirstAdded = true;
            }
              
            // This opening ">" closes the last "</span" left open by a tab, or the empty leading
            // span when no tab was shown. Splitting the closing tags this way keeps the whitespace
            // between tabs inside tag markup, so no text gaps appear between adjacent tabs.
            out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/layout.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n");
            out.print("\r\n    <div class=\"subTabsWrapper\">\r\n        ");
            // In central-office mode the sub-tab bar holds a single fixed Deranjamente link with
            // no selection highlighting, and all the rights-based links below are skipped.
            if(Application.runAsAparatCentral()) {
            out.print("\r\n\r\n        <a class=\"clean subitem\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-deranjamente\" title=\"Lista Deranjamente\">\r\n            Deranjamente\r\n        </a>&nbsp;&nbsp;|&nbsp;\r\n\r\n        ");
            } else {
            // Each sub-tab is written only if the user has the matching right. It gets the
            // "selected" class when selectedSubTab, derived from the action above, has the
            // corresponding value.
            if( UserUtils.hasCcRightInregistrareReclamatii(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("callcenter") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=add-reclamatie-form\" title=\"Adaugare reclamatii\">Callcenter</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            // The call-center admin role grants this sub-tab and each of the later rights-checked
            // ones; otherwise the specific right is required.
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightAtasareReclamatii(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("reclamatii") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=atasare-reclamatii\" title=\"Atasare reclamatii la incidente/deranjamente/lucrari programate\">Ata\u015fare reclama\u0163ii</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareLittleIncidente(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("incidente") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-incidente\" title=\"Lista incidente\">Incidente</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareDeranjamente(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("deranjamente") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-deranjamente\" title=\"Lista Deranjamente\">Deranjamente</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            // Scheduled works are shown to admins, to users with call-center access, or to users
            // with the scheduled-works editing right. When MODUL_LP1_ENABLED is set, two links (LP
            // and LP 2) are rendered; otherwise a single link to the show-lucrari action is
            // rendered.
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasAccessCallcenter(user) ||  UserUtils.hasCcRightEditareLucrariProgramate(user)) {
                    if( AppConstants.MODUL_LP1_ENABLED) {
                        out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
                        // Only the show-lucrari action sets a scheduled-works value in
                        // selectedSubTab, and that value is "lucrari_programate_2".
                        out.print( selectedSubTab.equals("lucrari_programate") ? "selected" : "");
                        out.print("\" href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=showLucrari\" title=\"Lista Lucrari Programate\">LP</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
                        out.print( selectedSubTab.equals("lucrari_programate_2") ? "selected" : "");
                        out.print("\" href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=show-lucrari\" title=\"Lista Lucrari Programate\">LP 2</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
                    } else {
                        out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
                        out.print( selectedSubTab.equals("lucrari_programate_2") ? "selected" : "");
                        out.print("\" href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=show-lucrari\" title=\"Lucrari Programate\">Lucr\u0103ri programate</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
                    }
            } 
            // Eligible clients are shown to admins or to users with the eligible-clients editing
            // right.
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareClientiEligibili(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("clienti_eligibili") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-clienti-eligibili\" title=\"Clienti Eligibili\">Clien\u0163i eligibili</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            // Locality-to-centre allocation is shown to admins or to users with the allocation
            // right.
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightAlocareLocalitatiCentre(user)) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("alocare_localitati") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=alocare-localitati\" title=\"Alocare localitati pe centre\">Localit\u0103\u0163i / Centre</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            // The report index link is shown to admins or to users with the fault-report right.
            if(UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightRapoarteDeranjamente(user) ) { 
            out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
            out.print( selectedSubTab.equals("rapoarte") ? "selected" : "");
            out.print("\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=rapoarte\" title=\"Rapoarte\">Rapoarte</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");
            } 
            // This report link carries the user's id, so it is written only when a user is logged
            // in; this check does not depend on any right.
            if (user != null) {
            out.print("\r\n\t\t\r\n\t\t<span class=\"subTab\">\r\n            <a class=\"clean subitem\" href=\"http://203.0.113.60:8080/emid-rapoarte?userId=");
            out.print(user.getId());
            out.print("\">Rapoarte 2020</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n\r\n        ");
            }
            }
            out.print("\r\n    </div>\r\n</div>\r\n\r\n");
            // Messages are written between the header and the content. The helper as shown always
            // returns false, so rendering continues to the content include.
            if (invokeEmidMessages(jspxPageContext, null))
                return;
            out.print("\r\n\r\n<div class=\"content\">\r\n    ");
            // Embeds the page named by the __jsp attribute into the content div. The false flag
            // includes it without first flushing this page's buffered output.
            jspxPageContext.include(jspToInclude, false);
            out.print("\r\n</div>\r\n\r\n</body>\r\n</html>\r\n\r\n\r\n\r\n");
        } catch (ThreadDeath td) {
            throw td;
        } catch (OutOfMemoryError oome) {
            throw oome;
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other failure clears the buffered
            // output and lets the page context produce the error response.
            if (!(t instanceof SkipPageException)) {
                try {
                    // clear throws IOException once part of the buffer has already been flushed.
                    // That exception is ignored so the error handling below still runs.
                    out.clear();
                } catch (IOException e) {
                }
                jspxPageContext.handlePageException(t);
            }
        } finally {
            // Releasing in finally returns the page context to the factory on every path: normal
            // end, early return or exception.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Runs the messages tag against the given page context and reports whether the page should
     * stop; the shown code never asks it to. The parentTag argument is not used.
     */
    private boolean invokeEmidMessages(PageContextImpl parent, JspTag parentTag)
                       throws Throwable {
        parent.getOut();
        tag_messages_1875650_1572180940173 _emidMessagesTag =
            new tag_messages_1875650_1572180940173();
        InjectionWrapper injectionWrapper =
            ((ServletContextImpl)parent.getServletContext()).getApplicationContext().getInjectionWrapper();
        // Order matters: resources are injected into the new tag first, then the JSP context is
        // set, then the tag body runs. The pre-destroy method is invoked only after doTag returns,
        // so it is skipped if doTag throws.
        injectionWrapper.inject(_emidMessagesTag);
        _emidMessagesTag.setJspContext(parent);
        _emidMessagesTag.doTag();
        injectionWrapper.invokePreDestroyMethod(_emidMessagesTag);
        // Always false, so the caller never returns early after the messages tag.
        return false;
    }


}
