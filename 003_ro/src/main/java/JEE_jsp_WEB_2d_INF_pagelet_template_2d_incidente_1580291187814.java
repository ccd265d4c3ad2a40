/*
 * Renders the common HTML frame of the incident pages: the head with stylesheets and scripts, a
 * header with application tabs and sub-tabs, a messages area, and then the body page whose path
 * the caller stored in the request attribute "__jsp". The `_jspService` method reads the session's
 * user and selections. It writes the markup in document order, calls renderMessages, and then
 * includes the inner page inside the content div. `in` is a small membership test used to pick the
 * highlighted sub-tab. The page context obtained at the start is released in the finally block on
 * every exit path.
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
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.incidente.IncidenteSessionUtils;

import web.tag_messages_1875650_1561483955412;

public class JEE_jsp_WEB_2d_INF_pagelet_template_2d_incidente_1580291187814 extends JspBase {
	/**
	 * Returns true only when str is non-empty and equal to one of the given strings; null entries
	 * are skipped. For example, in(null, "a") and in("", "") are false, and in("rapoarte", "x",
	 * "rapoarte") is true.
	 */
	private static boolean in(final String str, final String... strings) {
		if (str == null) return false;
		if (strings == null || str.length() == 0) return false;
		for (final String string : strings)
			if (string != null && string.equals(str))
				return true;
		return false;
	}

	/**
	 * Writes the whole page to the page context's writer. Each out.print call depends on the
	 * previous one, because the markup is emitted in order. Tag ends are sometimes split across
	 * calls, so chunks must not be reordered or separated by new output.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, ServletException {
		final JspFactory jspFactory = JspFactory.getDefaultFactory();
		// Requests a session-backed page context with a 32768-byte output buffer and auto-flush.
		// The buffer size matters in the error path, where out.clear() can only discard output
		// that has not yet been flushed.
		final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, /* needsSession */ true, 32768, /* autoFlush */true);

		/* Initialize servlet environment */
		pageContext.getServletConfig();
		pageContext.getServletContext();

		// The cast gives access to include(String, boolean) and handlePageException, which the
		// plain PageContext type used here does not offer; renderMessages also needs this type.
		final PageContextImpl jspPageContext = (PageContextImpl) pageContext;
		((ServletContextImpl) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

		// The session is what SessionUtils and IncidenteSessionUtils read the logged-in user and
		// the current selections from.
		final HttpSession session = pageContext.getSession();

		/* Set content type */
		if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
		final JspWriter out = pageContext.getOut();
		final JspBase page = this;

		try {
			// The inner page path comes from the request attribute "__jsp". When it is absent, the
			// method sends a redirect and returns before any markup is written, but the finally
			// block still releases the page context.
			final String curentJsp = (String) request.getAttribute("__jsp");
			if (curentJsp == null) {
				response.sendRedirect(request.getContextPath() + request.getContextPath() + ".default");
				return;
			}

			final String selectedSubTab;
			final String action = request.getParameter("action");
			// Picks the sub-tab to highlight from the action parameter. For example,
			// action=raport-incidente gives "rapoarte", action=showCentre gives "home", and a
			// missing action makes in() return false, which gives "".
			if (in(action, "showSucursale", "showCentre", "showEvenimente")) selectedSubTab = "home";
			else if (in(action, "rapoarte", "raport-evenimente", "raport-incidente", "raport-echipamente", "raport-indicatori", "raport-indicatori-simplu1", "raport-indicatori-simplu2", "raport-indicatori-simplu3", "raport-indici-specifici", "raport-top10-fi", "raport-top10-fe", "raport-top10-fi-fe", "raport-intreruperi", "raport-monitorizare-intreruperi", "raport-lucrari-accidentale-incidente")) selectedSubTab = "rapoarte";
			else selectedSubTab = "";
			// Because && binds tighter than ||, this is true when either the request parameter or
			// the request attribute "printVersion" equals "true".
			final boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) || request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

			final User user = SessionUtils.getUserLogat(session);
			// Each session selection is replaced by an empty Category when absent, so the later
			// isCuSectiiSiCentre calls run on an object rather than on null.
			Category filiala = IncidenteSessionUtils.getFiliala(session);
			if (filiala == null)
				filiala = new Category();
			Category sucursala = IncidenteSessionUtils.getSucursala(session);
			if (sucursala == null)
				sucursala = new Category();
			Category centruExploatare = IncidenteSessionUtils.getCentru(session);
			if (centruExploatare == null)
				centruExploatare = new Category();
			Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
			if (formatiaDeLucru == null)
				formatiaDeLucru = new Category();
			// True when either the sucursala or the centre selection reports isCuSectiiSiCentre;
			// the filiala and formatia selections do not take part.
			final boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

			out.print("\r\n\r\n");
			out.print("<!DOCTYPE html>\r\n<html>\r\n<head>\r\n    <title>EMID / Incidente - [");
			out.print(AppProperties.getInstance().getVersion());
			out.print("]</title>\r\n    <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />\r\n    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\r\n\r\n    ");
			out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
			out.print(AppConstants.APP_NAME);
			// The inline script sets layoutOffset to 10. The IE 7 conditional block further down
			// sets it to 12, and only browsers that honour that conditional comment run the
			// override.
			out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
			AppProperties.getInstance().getVersion();
			// The public path is set on SortController before the rest of the page is written.
			SortController.setPublicPath(AppConstants.WEB_RESOURCE_PATH);
			out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			// Appending the version as a query string makes the resource URL change with each
			// application version, so browsers do not reuse a copy cached under an older version.
			// Resources written without the suffix, such as jquery.js, keep the same URL across
			// versions.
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
			out.print("/styles/incidente.css?");
			out.print(AppProperties.getInstance().getVersion());
			// Each popup helper closes the window it opened before, if any, before opening a new
			// one. This keeps at most one filter window of each kind open per page. All three
			// popup URLs are relative to APP_NAME and differ only in their action and type
			// parameters.
			out.print("\">\r\n\r\n    <script type=\"text/javascript\">\r\n        var filtruIncidenteWindow = null;\r\n        function showFiltruIncidente(){\r\n            if( filtruIncidenteWindow != null) filtruIncidenteWindow.close();\r\n            filtruIncidenteWindow = window.open('");
			out.print(AppConstants.APP_NAME);
			out.print("?action=editFiltruIncidente&type=incidente','filtruIncidente', 'top=50,left=50,width=850, height=570, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n        }\r\n\r\n        var filtruEchipamenteWindow = null;\r\n        function showFiltruEchipamente(){\r\n            if( filtruEchipamenteWindow != null) filtruEchipamenteWindow.close();\r\n            filtruEchipamenteWindow = window.open('");
			out.print(AppConstants.APP_NAME);
			out.print("?action=editFiltruIncidente&type=echipamente','filtruEchipamente', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n        }\r\n\r\n        var filtruRapoarteWindow = null;\r\n        function openConfigurareFiltruRapoarte(){\r\n            if( filtruRapoarteWindow) filtruRapoarteWindow.close();\r\n            filtruRapoarteWindow = window.open('");
			out.print(AppConstants.APP_NAME);
			out.print("?action=showFiltru','filtru', 'width=800 height=620, scrollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n        }\r\n    </script>\r\n</head>\r\n<body>\r\n\r\n<div class=\"header\">\r\n    ");
			// The header banner is shown by default. A cookie named "header-status" overrides
			// this; if several cookies have that name, the last one in the array wins. A null
			// array from getCookies skips the loop.
			javax.servlet.http.Cookie[] cookies = request.getCookies();
			String headerStatus = "SHOWN";
			for (int i = 0; cookies != null && i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if ("header-status".equals(cookie.getName())) {
					headerStatus = cookie.getValue();
				}
			}

			out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
			// Only the exact value "SHOWN" leaves the banner visible. Any other cookie value, for
			// example "HIDDEN", writes display:none.
			out.print(headerStatus.equals("SHOWN") ? "" : "display:none");
			out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
			out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
			// The tab markup deliberately leaves each closing tag without its final ">": this
			// chunk ends with "</span" and every tab chunk both starts with ">" and ends with
			// "</span". Splitting the tags this way leaves no whitespace text between the inline
			// spans. Any tab added here must keep the pattern, and the final ">" after the last
			// tab closes the chain.
			out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");
			// Tracks whether a tab has been written yet, so that only the first visible tab gets
			// the "tabStartFirst" class. For example, a user with only Administrare access gets
			// "tabStartFirst" on tab 4.
			boolean tabFirstAdded = false;
			// Each tab appears only when the matching UserUtils access check passes for the
			// session user. A tab is marked "tabSelected" when APP_NAME equals the application
			// name returned for that tab.
			if (UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session))) {

				out.print("\r\n                ><span id=\"0\" class=\"tab ");
				out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "");
				out.print("\" >\r\n\t\t\t\t\t<span class=\"");
				out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
				out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
				out.print(Application.getLinkForAppIncidente());
				out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");

				tabFirstAdded = true;
			}
			// A single tab covers two rights: either callcenter access or deranjamente access is
			// enough to show it.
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
				// The "lp" and "od" tabs both link to getLinkForAppLpod and differ only in the app
				// parameter. Matching APP_NAME alone is therefore not enough, and the tab is
				// highlighted only when the session's current value from getCurrentLpodApp also
				// matches.
				out.print(AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName()) && "lp".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
				out.print("\">\r\n\t\t\t\t\t<span class=\"");
				out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
				out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
				out.print(Application.getLinkForAppLpod());
				out.print("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");

				tabFirstAdded = true;
			}
			if (UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session))) {
				out.print("\r\n                ><span id=\"3\" class=\"tab ");
				out.print(AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName()) && "od".equals(SessionUtils.getCurrentLpodApp(session)) ? "tabSelected" : "");
				out.print("\">\r\n\t\t\t\t\t<span class=\"");
				out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
				out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
				out.print(Application.getLinkForAppLpod());
				out.print("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");

				tabFirstAdded = true;
			}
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
			out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			out.print("/scripts/layout.js?");
			out.print(AppProperties.getInstance().getVersion());
			out.print("\"></script>\r\n");
			out.print("\r\n\t\r\n    <div class=\"subTabsWrapper\">\r\n        <span class=\"subTab\">\r\n            <a class=\"clean subitem ");
			// The Home link uses the home-page action from the user's profile. Here, unlike the
			// welcome text above, the user is read without a null check.
			out.print(selectedSubTab.equals("home") ? "selected" : "");
			out.print("\" href=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=");
			out.print(user.getProfile().getHomePageAction());
			out.print("\">Home</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n        ");
			// The Rapoarte sub-tab is written only when hasIeRightRapoarteIncidente allows it.
			// When it is present, it is highlighted for every report action listed in the
			// selectedSubTab decision.
			if (UserUtils.hasIeRightRapoarteIncidente(user)) {
				out.print("\r\n            <span class=\"subTab\">\r\n                <a class=\"clean subitem ");
				out.print(selectedSubTab.equals("rapoarte") ? "selected" : "");
				out.print("\" href=\"");
				out.print(AppConstants.APP_NAME);
				out.print("?action=rapoarte\">Rapoarte</a>\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n        ");
			}
			// Unlike the other sub-tabs, this link is a fixed absolute URL followed by the user's
			// id, not a path built from APP_NAME. It is never marked as selected.
			out.print("\r\n\t\t<span class=\"subTab\">\r\n            <a class=\"clean subitem\" href=\"http://10.30.1.60:8080/emid-rapoarte?userId=");
			out.print(user.getId());
			out.print("\">Rapoarte 2020</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n    </div>\r\n</div>\r\n\r\n");
			// renderMessages returns false on every normal path, so the page always continues to
			// the content section. An exception from the message tag leaves through the catch
			// below instead.
			if (renderMessages(jspPageContext, null)) return;
			out.print("\r\n<div class=\"content\">\r\n    ");
			// Includes the page named by "__jsp" at this point of the output, inside the content
			// div, passing false for the flush argument.
			jspPageContext.include(curentJsp, false);
			out.print("\r\n</div>\r\n\r\n</body>\r\n</html>\r\n");
		} catch (final ThreadDeath tde) {
			// ThreadDeath and OutOfMemoryError are rethrown unchanged, so they never reach the
			// page error handler below.
			throw tde;
		} catch (final OutOfMemoryError ome) {
			throw ome;
		} catch (final Throwable t) {
			// A SkipPageException ends the page quietly, keeping whatever output was already
			// written.
			if (t instanceof SkipPageException)
				return;
			try {
				// Clears the buffered partial page before the error page is rendered. If part of
				// the buffer was already flushed, clear() throws IOException; that is ignored, and
				// the error handling goes ahead anyway.
				out.clear();
			} catch (final IOException _ex) {
			}
			jspPageContext.handlePageException(t);
		} finally {
			// Runs on every exit, including the early redirect return, so the page context
			// obtained at the start is always handed back to the factory.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Runs the messages tag, which writes into this page's current output. The steps must stay in
	 * order: resource injection and the JSP context come before doTag, and the pre-destroy
	 * callback runs only after doTag returns. If doTag throws, the exception propagates to
	 * _jspService before invokePreDestroyMethod is reached.
	 */
	private boolean renderMessages(final PageContextImpl jspPageContext, final JspTag parent) throws Throwable {
		jspPageContext.getOut();
		tag_messages_1875650_1561483955412 tag = new tag_messages_1875650_1561483955412();
		final ServletContextImpl applicationContext = (ServletContextImpl) jspPageContext.getServletContext();
		final InjectionWrapper resourceInjector = applicationContext.getApplicationContext().getInjectionWrapper();
		resourceInjector.inject(tag);
		tag.setJspContext(jspPageContext);
		tag.doTag();
		resourceInjector.invokePreDestroyMethod(tag);
		return false;
	}
}
