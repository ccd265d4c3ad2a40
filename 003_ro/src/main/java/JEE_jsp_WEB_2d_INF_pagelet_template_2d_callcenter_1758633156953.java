/*
 * Renders the callcenter page frame around a content page for each request. It writes the HTML
 * head with versioned stylesheets and scripts, then a header whose application tabs depend on the
 * logged-in user's access checks. Next comes a sub tab bar whose links depend on callcenter rights
 * and whose highlighted entry comes from the "action" parameter through in(). It then runs the
 * messages tag through includeMessages and includes the page named by the "__jsp" request
 * attribute. _jspService drives all of this and releases the page context in its finally block,
 * even when it returns early.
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

import web.tag_messages_1875650_1758654586385;

/**
 * The class keeps no fields, so every value used while rendering is local to one _jspService call;
 * the only shared state it touches is the session, request attributes and the static setters it
 * calls.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_template_2d_callcenter_1758633156953 extends JspBase
{
	// true if curAction is one of the given actions
	private static boolean in(String curAction, String ... actions)
	{
		// A missing "action" parameter gives false here, so every branch of the sub tab chain is
		// skipped and selectedSubTab stays "".
		if (curAction == null) return false;

		// An empty action also gives false, even if "" were among the candidates. A null varargs
		// array gives false as well.
		if (actions == null || curAction.length() == 0) return false;

		// Linear scan with exact, case-sensitive matching. Null candidates are skipped. For
		// example, in("save-incident", "show-incidente", "edit-incident", "save-incident") returns
		// true on the third candidate.
		for (String a : actions)
		{
			if (a != null && a.equals(curAction)) return true;
		}

		return false;
	}

	/**
	 * Writes the whole page into the page context's buffered writer. It returns early in two
	 * cases: with a redirect when no content page is named, or when includeMessages reports true.
	 * Any throwable except ThreadDeath and OutOfMemoryError is passed to the page context's error
	 * handling.
	 */
	public void _jspService( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
	{
		JspFactory        jspFactory        = JspFactory.getDefaultFactory();
		// The arguments are: no error page URL, a session is needed, a 32768-byte buffer and auto
		// flush on. Output stays in that buffer until it fills, which is what lets the catch block
		// clear it when rendering fails part way through.
		PageContext       pageContext       = jspFactory.getPageContext( this, request, response, null, true, 32768, true );
		pageContext.getServletConfig();
		pageContext.getServletContext();
		// includeMessages takes the PageContextImpl type, so the cast is made once here and reused
		// for the include and the error handling below.
		PageContextImpl   jspxPageContext   = ( PageContextImpl ) pageContext;
		( ( ServletContextImpl ) jspxPageContext.getServletContext() ).getApplicationContext().getInjectionWrapper();
		Object            pageDeclaration    = this;
		// The page context was asked for a session, so this is the session that SessionUtils and
		// CallcenterSessionUtils read the user and filters from.
		HttpSession       session           = pageContext.getSession();

		// The content type can only take effect before the response is committed; after that the
		// call is skipped rather than attempted.
		if( ! response.isCommitted() )
				response.setContentType("text/html;charset=UTF-8");

		JspWriter out = pageContext.getOut();

		try
		{

			// The content page must be set as the request attribute "__jsp" before this page runs.
			// Without it nothing is written and the client is redirected instead.
			String jspToInclude = ( String ) request.getAttribute("__jsp" );
			if( jspToInclude == null ) {
					// The redirect URL is the context path written twice followed by ".default".
					// The return still passes through the finally block, so the page context is
					// released.
					response.sendRedirect( request.getContextPath() + request.getContextPath() + ".default" );
					return;
			}

			// map the current action to the highlighted sub tab
			String selectedSubTab = "";
			String curAction = request.getParameter("action");
			// This else-if chain picks the first branch that matches, so each action maps to at
			// most one sub tab. For example, "edit-deranjament" gives "deranjamente" and
			// "raport-zilnic" gives "rapoarte". Any action not listed leaves "", so no sub tab is
			// marked selected.
			if (in(curAction, "add-reclamatie-form")) { selectedSubTab = "callcenter"; }
			else if (in(curAction, "atasare-reclamatii")) { selectedSubTab = "reclamatii"; }
			else if (in(curAction, "show-incidente", "edit-incident", "save-incident")) { selectedSubTab = "incidente"; }
			else if (in(curAction, "show-deranjamente", "edit-deranjament", "save-deranjament")) { selectedSubTab = "deranjamente"; }
			else if (in(curAction, "show-lucrari")) { selectedSubTab = "lucrari_programate_2"; }
			else if (in(curAction, "show-clienti-eligibili")) { selectedSubTab = "clienti_eligibili"; }
			else if (in(curAction, "show-clienti-eligibili", "editClientEligibil")) { selectedSubTab = "clienti_eligibili"; }
			else if (in(curAction, "alocare-localitati", "localitati-nealocate", "syncLocalitatiOpen", "sync-adr-history", "edit-alocare-localitate-ce")) { selectedSubTab = "alocare_localitati"; }
			else if (in(curAction, "rapoarte", "raport-deranjamente-anual", "raport-deranjamente-anual2", "raport-deranjamente-enc", "raport-deranjamente-situatia-sintetica", "raport-registrul-deranjamente", "raport-statistica-evenimentelor-jt", "raport-zilnic", "raport-evenimente-cauze", "raport-provizorate", "raport-reclamatii", "raport-reclamatii-per-sesizare", "raport-motive-solicitari-informatii", "raport-top10-motive-solicitari-informatii")) { selectedSubTab = "rapoarte"; }


			// The user may be null when nobody is logged in. The UserUtils right checks below
			// receive it unchanged.
			User user = SessionUtils.getUserLogat(session);

			// True when either the request parameter or the request attribute named "printVersion"
			// equals "true"; any other value, or its absence, gives false.
			boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

			CallcenterSessionUtils.getFiliala(session);
			CallcenterSessionUtils.getSucursala(session);
			CallcenterSessionUtils.getCentru(session);
			CallcenterSessionUtils.getFormatia(session);

			// The page title carries the application version read from AppProperties.
			out.write("\r\n\r\n<!DOCTYPE html>\r\n<html>\r\n<head>\r\n    <title>EMID / Callcenter - [");
			out.print( AppProperties.getInstance().getVersion() );
			out.write("]</title>\r\n    <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />\r\n    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=EDGE\" />\r\n\r\n    ");

// These script globals are emitted before any external script, so the scripts loaded later can
// read _gAppName and layoutOffset; the IE 7 block further down raises layoutOffset from 10 to 12.
out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
out.print( AppConstants.APP_NAME );
out.write("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");

String version = AppProperties.getInstance().getVersion();
// A static setter, run on every request with the same constant resource path.
SortController.setPublicPath(AppConstants.WEB_RESOURCE_PATH);

out.write("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// The version appended as a query string changes each resource URL whenever the version changes,
// so browsers fetch the file again instead of reusing a cached copy.
out.write("/styles/global.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/styles/app-status.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/styles/pagination.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/styles/fixed-header.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/styles/menu.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/themes/nw7/style.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/themes/nw7/app-layout.css?");
out.print( AppProperties.getInstance().getVersion() );
// These conditional-comment blocks are read only by the matching old Internet Explorer versions;
// other browsers treat them as HTML comments.
out.write("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/themes/nw7/ie8.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/themes/nw7/ie7.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/modernizr.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// The jQuery and calendar resources carry no version query, unlike most of the other links.
out.write("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/prototype-1.4.1.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/emid-utils.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/validation.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/cookies.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/jscalendar/skins/aqua/theme.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/jscalendar/calendar.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/jscalendar/lang/calendar-ro.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/jscalendar/calendar-setup.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/table/table.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/table/table.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/inputSugest/inputSugest.css?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/inputSugest/inputSugest.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/autoassist/autoassist.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/autoassist/autoassist.js\"></script>\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/plusDinamic/plusDinamic.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/plusDinamic/plusDinamic.js\"></script>\r\n\r\n<!-- tree-->\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/tree/plus/plus.css\">\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/tree/plus/plus-ie7.css\">\r\n<![endif]-->\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/tree/plus/plus.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/tree/tree.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/tree/tree.js\"></script>\r\n\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/job/JobButton.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n<!-- tree stuff -->\r\n\r\n");
out.print("\r\n\r\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print(AppConstants.WEB_RESOURCE_PATH);
out.write("/styles/callcenter.css?");
out.print(AppProperties.getInstance().getVersion());
// Each popup helper closes the window it opened before, so at most one filter or print window of
// each kind stays open. The window URLs are the application name plus an action parameter.
out.write("\">\r\n\r\n    <script type=\"text/javascript\">\r\n        var filtruDeranjamenteWindow = null;\r\n        function showFiltruDeranjamente(){\r\n            if( filtruDeranjamenteWindow != null) filtruDeranjamenteWindow.close();\r\n            filtruDeranjamenteWindow = window.open('");
out.print(AppConstants.APP_NAME);
out.write("?action=show-filtru-deranjamente','filtruDeranjamente', 'top=100,left=100,width=850, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n        }\r\n\r\n        var filtruIncidenteWindow = null;\r\n        function showFiltruIncidente(){\r\n            if( filtruIncidenteWindow != null) filtruIncidenteWindow.close();\r\n            filtruIncidenteWindow = window.open('");
out.print(AppConstants.APP_NAME);
out.write("?action=showFiltruIncidente','filtruIncidente', 'top=100,left=100,width=750, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n        }\r\n\r\n        var printLucrareWindow = null;\r\n        function printLucrare( id){\r\n            if( printLucrareWindow != null) printLucrareWindow.close();\r\n            printLucrareWindow = window.open('");
out.print(AppConstants.APP_NAME);
out.write("?action=printLucrare&id=' + id);\r\n        }\r\n    </script>\r\n</head>\r\n<body>\r\n\r\n<div class=\"header\">\r\n    ");
// Reads the "header-status" cookie. If there are no cookies or no matching one, the default is
// "SHOWN". If several cookies share the name, the last one in the array wins.
Cookie[] cookies = request.getCookies();
String headerStatus = "SHOWN";
if (cookies != null) {
    for (int i = 0; i < cookies.length; i++) {
        Cookie cookie = cookies[i];
        if ("header-status".equals(cookie.getName())) {
            headerStatus = cookie.getValue();
        }
    }
}

out.write("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
// Any cookie value other than exactly "SHOWN" hides the top banner with display:none.
out.print( headerStatus.equals("SHOWN") ? "" : "display:none" );
out.write("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
// Shows the logged-in user's full name, or nothing when no user is in the session.
out.print( SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "" );
out.write("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");

                // Marks whether a tab has been written yet. The first visible tab gets the
                // tabStartFirst class and every later one gets tabStart. For example, a user
                // without Incidente access who can reach Callcenter gets tabStartFirst on the
                // Callcenter tab.
                boolean tabFirstAdded = false;
            
// Each application tab is written only when the access check passes. It is marked tabSelected when
// this application's name equals that tab's application name.
if( UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session)) ) {
    
            // Each tab's closing "</span" is left open and finished by the ">" at the start of the
            // next write, so no whitespace text node falls between adjacent tabs.
            out.write("\r\n                ><span id=\"0\" class=\"tab ");
            out.print( AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "" );
            out.write("\" >\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart" );
            out.write("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print( Application.getLinkForAppIncidente() );
            out.write("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");

        tabFirstAdded = true;
    }
    
// The Callcenter tab appears with either callcenter or deranjamente access.
if( UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat(session)) || UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat(session))  ) {
    
            out.write("\r\n                ><span id=\"1\" class=\"tab ");
            out.print( AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : "" );
            out.write("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart" );
            out.write("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print( Application.getLinkForAppCallcenter() );
            out.write("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");

        tabFirstAdded = true;
    }
    
if( UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session))  ) {
    
            out.write("\r\n                ><span id=\"2\" class=\"tab ");
            // The LP and OD tabs share one link target and differ only in the app parameter.
            // Selection also requires the session's current sub-application to be "lp" or "od", so
            // the two are not both highlighted by the application name alone.
            out.print( AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "" );
            out.write("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart" );
            out.write("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print( Application.getLinkForAppLpod() );
            out.write("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");

        tabFirstAdded = true;
    }
    
if( UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session)) ) {
    
            out.write("\r\n                ><span id=\"3\" class=\"tab ");
            out.print( AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "" );
            out.write("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart" );
            out.write("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print( Application.getLinkForAppLpod() );
            out.write("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");

        tabFirstAdded = true;
    }
    
if( UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session)) ) {
    
            out.write("\r\n                ><span id=\"4\" class=\"tab ");
            out.print( AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : "" );
            out.write("\">\r\n\t\t\t\t\t<span class=\"");
            out.print( !tabFirstAdded ? "tabStartFirst" : "tabStart" );
            out.write("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
            out.print( Application.getLinkForAppAdmin() );
            out.write("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");

        tabFirstAdded = true;
    }
    
            // This ">" closes the last "</span" left open, or the initial empty span when no tab
            // was written.
            out.write("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.write("/scripts/layout.js?");
out.print( AppProperties.getInstance().getVersion() );
out.write("\"></script>\r\n");
out.print("\r\n\r\n    <div class=\"subTabsWrapper\">\r\n        ");

        // In the central dispatch mode only a single Deranjamente link is written, with no rights
        // check and no selected marking. Otherwise each sub tab depends on the user's rights.
        if(Application.runAsAparatCentral()) {
        
            out.write("\r\n\r\n        <a class=\"clean subitem\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-deranjamente\" title=\"Lista Deranjamente\">\r\n            Deranjamente\r\n        </a>&nbsp;&nbsp;|&nbsp;\r\n\r\n        ");

        } else {
    
		// From here on the checks use the user read once at the start of the request, not a fresh
		// session lookup.
		if( UserUtils.hasCcRightInregistrareReclamatii(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("callcenter") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=add-reclamatie-form\" title=\"Adaugare reclamatii\">Callcenter</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
		if( ((UserUtils.hasRoleAdminCallcenter(user)) || UserUtils.hasCcRightAtasareReclamatii(user)) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("reclamatii") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=atasare-reclamatii\" title=\"Atasare reclamatii la incidente/deranjamente/lucrari programate\">Ata\u015fare reclama\u0163ii</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
		if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareLittleIncidente(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("incidente") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-incidente\" title=\"Lista incidente\">Incidente</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
		if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareDeranjamente(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("deranjamente") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-deranjamente\" title=\"Lista Deranjamente\">Deranjamente</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
		// With the LP1 module flag on, two links are written: "LP" with action showLucrari and "LP
		// 2" with action show-lucrari. With the flag off, a single link uses show-lucrari and the
		// "lucrari_programate_2" selection.
		if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasAccessCallcenter(user) || UserUtils.hasCcRightEditareLucrariProgramate(user) ) {
		    if( AppConstants.MODUL_LP1_ENABLED )
		    {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("lucrari_programate") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=showLucrari\" title=\"Lista Lucrari Programate\">LP</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("lucrari_programate_2") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-lucrari\" title=\"Lista Lucrari Programate\">LP 2</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		    }
		    else
		    {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("lucrari_programate_2") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-lucrari\" title=\"Lucrari Programate\">Lucr\u0103ri programate</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		    }
		}
		if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareClientiEligibili(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("clienti_eligibili") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=show-clienti-eligibili\" title=\"Clienti Eligibili\">Clien\u0163i eligibili</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
		if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightAlocareLocalitatiCentre(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("alocare_localitati") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=alocare-localitati\" title=\"Alocare localitati pe centre\">Localit\u0103\u0163i / Centre</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
        // The Rapoarte sub tab is highlighted for the general "rapoarte" action and for every
        // report action in the mapping list above.
        if( UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightRapoarteDeranjamente(user) ) {
		
            out.write("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
out.print( selectedSubTab.equals("rapoarte") ? "selected" : "" );
out.write("\" href=\"");
out.print( AppConstants.APP_NAME );
out.write("?action=rapoarte\" title=\"Rapoarte\">Rapoarte</a>\r\n            </span>\r\n        <span class=\"divider\"></span>\r\n        ");

		}
	}
            out.write("\r\n    </div>\r\n</div>\r\n\r\n");

    // includeMessages returns false, so rendering goes on to the content block after the messages
    // tag has written its output.
    if(includeMessages(jspxPageContext, null)) return;
    
            out.write("\r\n\r\n<div class=\"content\">\r\n    ");
// The content page named by "__jsp" is included inside the content div without flushing first, so
// its output joins the same buffer.
jspxPageContext.include(jspToInclude,false);
            out.write("\r\n</div>\r\n\r\n</body>\r\n</html>\r\n\r\n\r\n\r\n");
}
		catch( ThreadDeath td )
		{
				// Rethrown so the catch-all below does not treat a dying thread as a page error.
				throw td;
		}
		catch( OutOfMemoryError oome )
		{
				// Rethrown so that running out of memory is not routed to the page error handler.
				throw oome;
		}
		catch( Throwable ex )
		{
				// A SkipPageException ends the page quietly and keeps what was written. Any other
				// throwable first discards the buffered output, then goes to the page context's
				// error handling.
				if ( ! ( ex instanceof SkipPageException ) )
				{
						try
						{
							// Clearing fails with IOException once part of the buffer has already
							// been flushed. That failure is ignored so the original error still
							// reaches handlePageException.
							out.clear();
						} 
						catch( IOException ioe )
						{
						}
						jspxPageContext.handlePageException( ex );
				}
		}
		finally
		{
				// Runs on every exit path, including the early redirect return and rethrown
				// errors, so each page context obtained above is handed back to the factory.
				jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Runs the messages tag once per call on a new instance. Resources are injected before the tag
	 * receives the page context and writes through doTag, and its pre-destroy method runs after
	 * doTag returns. An exception from doTag propagates to _jspService's catch block, and in that
	 * case the pre-destroy method is not called.
	 */
	private boolean includeMessages( PageContextImpl jspxPageContext, JspTag parent ) throws Throwable
	{
		jspxPageContext.getOut();
		tag_messages_1875650_1758654586385             tag               = new tag_messages_1875650_1758654586385();
		InjectionWrapper                         resourceInjector  = ( ( ServletContextImpl ) jspxPageContext.getServletContext() ).getApplicationContext().getInjectionWrapper();

		resourceInjector.inject( tag );
		tag.setJspContext( jspxPageContext );
		tag.doTag();
		resourceInjector.invokePreDestroyMethod( tag );
		// A fixed false, which tells _jspService to continue rendering.
		return false;
	}
}
