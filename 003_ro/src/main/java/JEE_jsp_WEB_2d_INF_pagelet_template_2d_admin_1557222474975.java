/*
 * Renders the HTML frame of the administration area around an inner page whose path arrives in the
 * request attribute "__jsp". _jspService obtains a page context, redirects when that attribute is
 * absent, and maps the "action" request parameter to a sub-tab key with the in helper. It then
 * writes the head with styles and scripts, a header whose application tabs depend on the logged-in
 * user's access rights, and a left menu with one entry per administration right, marking the entry
 * whose key matches the sub-tab. Finally it runs the messages tag, includes the inner page in the
 * content cell, and closes the markup. Errors clear the buffer and go to the container's error
 * handling, and the page context is released in every case.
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
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.Application;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.sort.SortController;

import web.tag_messages_1875650_1561484975235;

/**
 * Page class whose only entry point is _jspService; the private helpers below are used only by it.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_template_2d_admin_1557222474975 extends JspBase   {

    // true when str is non-empty and equals one of values
    private static boolean in(String str, String... values) {
        // A null string, as returned by getParameter when "action" is absent, matches nothing, so
        // every branch of the action chain is skipped and no sub-tab gets selected.
        if (str == null) {
            return false;
        }
        // An empty string is rejected before the loop, so even a values list that contains ""
        // never matches it.
        if (values == null || str.length() == 0) {
            return false;
        }
        // Null entries in values are skipped rather than compared. Example: in("edit-user",
        // "show-users", "view-user", "edit-user") fails on the first two entries and returns true
        // at the third.
        for (String s : values) {
            if (s != null && s.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the full page in document order: head resources, header and tabs, menu, messages,
     * then the included inner page. On any exit path, including the early return for a missing
     * "__jsp", the finally block releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory                    jspxFactory        = null;
        PageContext                   pageContext        = null;
        HttpSession session   = null;
        InjectionWrapper              resourceInjector   = null;
        JspWriter                     out                = null;
        Object                        page               = this;
        PageContextImpl               _jspxPageContext   = null;

        jspxFactory = JspFactory.getDefaultFactory();
        // Requests a page context with session participation on, a 32768-character output buffer
        // and auto-flush enabled. Output beyond that size is flushed to the client, which limits
        // what the error path can still clear.
        pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        _jspxPageContext = (PageContextImpl) pageContext;
        resourceInjector = ((ServletContextImpl) _jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        session = pageContext.getSession();
        // The content type can only be set before the response is committed; once it has been
        // committed, whatever type was already sent stands.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        // All markup below goes through this buffered writer rather than straight to the response.
        out = pageContext.getOut();
        try {
            // "__jsp" carries the path of the inner page included in the content cell near the
            // end. The frame cannot render without it.
            String jsp = (String) request.getAttribute("__jsp");
            if (jsp == null){
                // The method returns right after the redirect so no markup is written to a
                // redirected response; the finally block still releases the page context.
                response.sendRedirect(request.getContextPath() + request.getContextPath() + ".default");
                return;
            }


            // The logged-in user drives only the left menu rights checks. The header re-reads the
            // user from the session for each tab check.
            User user = SessionUtils.getUserLogat(session);
            // Starts empty so that an unknown or missing action leaves every menu entry
            // unselected.
            String selectedSubTab = "";
            // The action parameter selects which menu entry is highlighted; it also appears as the
            // action value in each menu link below.
            String action = request.getParameter("action");

            // Branches are tested in order and the first match wins. Each key here must equal the
            // string compared in the matching menu entry further down, or that entry is never
            // highlighted.
            if (in(action, "home")) {
                selectedSubTab = "home";
            }

            else if (in(action, "show-users", "view-user", "edit-user")) {
                selectedSubTab = "utilizatori";
            }

            else if (in(action, "show-nomenclator-instalatii", "sync-bdi-history")) {
                selectedSubTab = "nomenclatoare_bdi";
            }

            else if (in(action, "show-nomenclator", "save-nomenclator")) {
                selectedSubTab = "nomenclatoare_generale";
            }

            else if (in(action, "show-volum-instalatii")) {
                selectedSubTab = "volum_instalatii";
            }

            else if (in(action, "show-sesiuni")) {
                selectedSubTab = "sesiuni_raportare";
            }

            else if (in(action, "show-ads")) {
                selectedSubTab = "constanta_ad";
            }

            else if (in(action, "properties")) {
                selectedSubTab = "proprietati";
            }

            else if (in(action, "showSetValue")) {
                selectedSubTab = "semnalizari";
            }

            else if (in(action, "showUpdateCategoriiScreen")) {
                selectedSubTab = "ce_nivele_tensiune";
            }

            else if (in(action, "alocare-centre-ded")) {
                selectedSubTab = "ce_dispeceri";
            }

            else if (in(action, "sync-ac-manager", "sync-ac-history")) {
                selectedSubTab = "sync_ac_manager";
            }

            else if (in(action, "admin-messages")) {
                selectedSubTab = "mesaje";
            }
            else if (in(action, "showLogs")) {
                selectedSubTab = "loguri";
            }


            // The title shows the application version between square brackets.
            out.print("\r\n\r\n\r\n<!DOCTYPE html>\r\n<html>\r\n<head>\r\n    <title>EMID / Admin - [");
            out.print(AppProperties.getInstance().getVersion());
            out.print("]</title>\r\n    <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />\r\n    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\r\n\r\n    ");
            // Defines client-side globals before any script file loads: the application name, an
            // empty currentModule, and layoutOffset 10, which the IE7 block below raises to 12.
            out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
            out.print(AppConstants.APP_NAME);
            out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");

    // Hands the web resource path to SortController before the body is written; the version lookup
    // on this line produces no output.
    AppProperties.getInstance().getVersion(); SortController.setPublicPath(AppConstants.WEB_RESOURCE_PATH);

            out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // Most style and script URLs get the application version as a query string. The URL
            // then changes with each version, so browsers request the new file instead of reusing
            // a cached one. Files such as jquery.js, the jscalendar files, autoassist, plusDinamic
            // and the tree files get no suffix.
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
            // Internet Explorer conditional comments load ie8.css only in IE 8, and ie7.css plus
            // the larger layoutOffset only in IE 7. Other browsers treat these blocks as plain
            // HTML comments.
            out.print("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/ie8.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/ie7.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/modernizr.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // jquery.js and prototype-1.4.1.js are both loaded. The inline script at the end of
            // the head uses the jQuery name rather than "$", which does not rely on which of the
            // two libraries owns "$".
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
            out.print("/styles/admin.css?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\">\r\n    <script type=\"text/javascript\"  src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/admin-layout.js?");
            out.print(AppProperties.getInstance().getVersion());
            // The inline ready handler adds "selected" to the list item of a clicked menu link, so
            // the highlight moves at once, before the server returns the next page with its own
            // highlighted entry.
            out.print("\"></script>\r\n\r\n    <script type=\"text/javascript\">\r\n        jQuery(document).ready(function(){\r\n            jQuery(\".menu a\").click(function(){\r\n                jQuery(this).parent().addClass(\"selected\");\r\n            });\r\n        });\r\n    </script>\r\n</head>\r\n<body>\r\n\r\n");

            // getCookies can return null when the request carries no cookies; the loop condition
            // below checks for that before indexing.
            Cookie ca[] = request.getCookies();

            // the header is hidden when the "header-status" cookie holds anything but SHOWN
            String headerStatus = "SHOWN";
            // The loop does not stop at the first match, so if several cookies are named
            // "header-status" the last one read wins.
            for (int i = 0; ca != null && i < ca.length; i++) {
                Cookie c = ca[i];
                if ("header-status".equals(c.getName())) {
                    headerStatus = c.getValue();
                }
            }

            out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
            // Any value other than "SHOWN" hides the top banner with an inline style. Example: a
            // cookie value of "HIDDEN" writes display:none.
            out.print(headerStatus.equals("SHOWN") ? "" : "display:none");
            out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
            // Each call reads the user from the session again; with no logged-in user the welcome
            // text ends with an empty name instead of failing.
            out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
            // The tabs markup ends with "</span" and no ">"; each tab block below begins with ">"
            // to close the previous tag. This leaves no whitespace text between the tab spans. A
            // new tab block must keep this pattern, with the closing ">" written after the last
            // one.
            out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");
            // Tracks whether a tab has been written yet, so only the first visible tab gets the
            // tabStartFirst class. Example: a user with access only to Lucrări programate and
            // Administrare gets tabStartFirst on Lucrări and tabStart on Administrare.
            boolean tabFirstAdded = false;
            // Each tab appears only when the user has the matching access; the ids 0 to 4 are
            // fixed per tab and do not depend on which tabs are shown.
            if (UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session))) {
                out.print("\r\n                ><span id=\"0\" class=\"tab ");
                // A tab is marked selected when the running application's name equals the name of
                // that tab's application.
                out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "");
                out.print("\" >\r\n\t\t\t\t\t<span class=\"");
                out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
                out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
                out.print(Application.getLinkForAppIncidente());
                out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");
                tabFirstAdded = true;
            }
            // The shared Callcenter / Deranjamente tab appears when the user has either of the two
            // access rights.
            if (UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat(session)) || UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat(session))) {
                out.print("\r\n                ><span id=\"1\" class=\"tab ");
                out.print(AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : "");
                out.print("\">\r\n\t\t\t\t\t<span class=\"");
                out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
                out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
                out.print(Application.getLinkForAppCallcenter());
                out.print("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");
                tabFirstAdded = true;
            }
            if (UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session))) {
                out.print("\r\n                ><span id=\"2\" class=\"tab ");
                // Lucrări programate and Operaţiuni dispecer link to the same target and differ by
                // the app parameter. Selection needs both the application name and the session's
                // current value of "lp" or "od", so only one of the two tabs is highlighted.
                out.print(AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
                out.print("\">\r\n\t\t\t\t\t<span class=\"");
                out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
                out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
                out.print(Application.getLinkForAppLpod());
                // The link switches the shared application to "lp" through action=set-app.
                out.print("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");
                tabFirstAdded = true;
            }
            if (UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session))) {
                out.print("\r\n                ><span id=\"3\" class=\"tab ");
                // Same rule as the Lucrări programate tab, but with "od" as the session value and
                // the app parameter.
                out.print(AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
                out.print("\">\r\n\t\t\t\t\t<span class=\"");
                out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
                out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
                out.print(Application.getLinkForAppLpod());
                out.print("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");
                tabFirstAdded = true;
            }
            // The Administrare tab is selected when the running application is the administration
            // one, which this page's menu belongs to.
            if (UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session))) {
                out.print("\r\n                ><span id=\"4\" class=\"tab ");
                out.print(AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : "");
                out.print("\">\r\n\t\t\t\t\t<span class=\"");
                out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
                out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
                out.print(Application.getLinkForAppAdmin());
                out.print("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");
                tabFirstAdded = true;
            }
            // The leading ">" closes the last "</span" written above, or the initial empty span
            // when the user has no tab access at all.
            out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/layout.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n");
            // The page is a two-column table: a 180-pixel left column for the menu and a content
            // cell that receives the messages and the inner page.
            out.print("\r\n<table width=\"100%\" id=\"page\" border=\"0\">\r\n    <tr><td  width=\"180\" valign=\"top\">\r\n        <ul class=\"menu\">\r\n            <li ");
            // An entry gets class="selected" only when selectedSubTab holds its key. Home is
            // written for every user, while each later entry is guarded by an administration
            // right.
            out.print(selectedSubTab.equals("home") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=home\">Home</a>\r\n            </li>\r\n            ");
            // Entries are shown per right independently. If the current action maps to a key whose
            // entry the user cannot see, no entry is highlighted.
            if(UserUtils.hasAdmRightUtilizatori(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("utilizatori") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-users\">Utilizatori</a>\r\n            </li>\r\n            ");
            } 
            // Links point at APP_NAME with an action value; the menu always links to the first
            // action of each group, such as show-nomenclator-instalatii rather than
            // sync-bdi-history.
            if(UserUtils.hasAdmRightNomenclatoareBdi(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("nomenclatoare_bdi") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-nomenclator-instalatii\">Nomenclatoare BDI</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightNomenclatoareGenerale(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("nomenclatoare_generale") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-nomenclator\"><nobr>Nomenclatoare generale</nobr></a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightVolumInstalatii(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("volum_instalatii") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-volum-instalatii\">Volumul de instala\u0163ii</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightSesiuniRaportare(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("sesiuni_raportare") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-sesiuni\">Sesiuni raportare</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightConstantaAD(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("constanta_ad") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-ads\">Constanta AD</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightProprietati(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("proprietati") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=properties\">Propriet\u0103\u0163i</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightSemnalizari(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("semnalizari") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showSetValue\">Semnaliz\u0103ri</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightCeNiveleTensiune(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("ce_nivele_tensiune") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showUpdateCategoriiScreen\">CE / Nivele tensiune</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightCeDispeceri(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("ce_dispeceri") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=alocare-centre-ded\">CE / Dispeceri</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightSyncAcManager(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("sync_ac_manager") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=sync-ac-manager\">Sincronizare AC</a>\r\n            </li>\r\n            ");
            } 
            if(UserUtils.hasAdmRightMessage(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("mesaje") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=admin-messages\">Mesaje</a>\r\n            </li>\r\n            ");
            } 
            // Jurnal audit is the last menu entry; its key "loguri" comes from the showLogs
            // action.
            if(UserUtils.hasAdmRightLoguri(user)) { 
            out.print("\r\n            <li ");
            out.print(selectedSubTab.equals("loguri") ? "class=\"selected\"" : "");
            out.print(">\r\n                <a href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showLogs\">Jurnal audit</a>\r\n            </li>\r\n            ");
            } 
            // Closes the menu and opens the content cell that holds the messages and the inner
            // page.
            out.print("\r\n        </ul>\r\n    </td>\r\n    <td valign=\"top\" id=\"contentu\">\r\n        ");
            // The messages tag writes into the content cell just above the inner page. A true
            // result would end the method before the include and the closing markup.
            if (invokeMessagesTag(_jspxPageContext, null)) {
                return;
            }
            // Includes the page named by "__jsp" into this response without flushing the buffer
            // first, so its output follows the messages inside the content cell.
            _jspxPageContext.include(jsp, false);
            out.print("\r\n    </td>\r\n    </tr>\r\n</table>\r\n\r\n</body>\r\n</html>");
        }
        catch (java.lang.ThreadDeath t2) {
            throw t2;
        }
        catch (java.lang.OutOfMemoryError t3) {
            throw t3;
        }
        catch (java.lang.Throwable t4) {
            // SkipPageException ends the page quietly, leaving whatever output has already been
            // written.
            if ((t4 instanceof javax.servlet.jsp.SkipPageException)) {
                return;
            }
            else {
                // Discards the buffered partial page before error handling. When content has
                // already been flushed, the JSP writer throws IOException from clear, which is
                // ignored so error handling still runs.
                try {
                    out.clear();
                }
                catch (java.io.IOException ex1) {}
                // The container's page-exception handling takes over, for example forwarding to a
                // configured error page or rethrowing as a servlet exception.
                _jspxPageContext.handlePageException(t4);
            }
        }
        finally {
            // Runs on every exit path, including the redirect and the exception paths, so the
            // pooled page context is always returned to the factory.
            jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Runs the messages tag in full against the current page context. The parent argument is not
     * used, and this body always returns false.
     */
    private boolean invokeMessagesTag(PageContextImpl _jspxPageContext, JspTag parent) throws Throwable {
        _jspxPageContext.getOut();
        // A new tag instance is created for each call, so no tag state carries over between
        // requests.
        tag_messages_1875650_1561484975235               tag_messages_1875650_1561484975235_messages       = new tag_messages_1875650_1561484975235();
        // The injection wrapper comes from the application context of the same servlet context
        // that _jspService uses.
        InjectionWrapper                             resourceInjector   = ((ServletContextImpl) _jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        resourceInjector.inject(tag_messages_1875650_1561484975235_messages);
        // Injection happens before the context is set, and the context is set before doTag, so the
        // tag has its resources and can reach the page writer when it renders.
        tag_messages_1875650_1561484975235_messages.setJspContext(_jspxPageContext);
        // The tag's output goes into the page's buffered writer at the current position in the
        // content cell.
        tag_messages_1875650_1561484975235_messages.doTag();
        // The pre-destroy callbacks run only after doTag returns normally; an exception from doTag
        // skips them and propagates to the caller's handler.
        resourceInjector.invokePreDestroyMethod(tag_messages_1875650_1561484975235_messages);
        // A false result tells _jspService to go on with the include and the rest of the page.
        return false;
    }

}
