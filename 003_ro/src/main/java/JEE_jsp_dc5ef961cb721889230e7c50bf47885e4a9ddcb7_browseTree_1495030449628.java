/*
 * Writes one HTML fragment per request: the shared script and style includes, then a tree of
 * Instalatie nodes whose root and depth depend on data.getNivel() from the BrowseData kept in the
 * session. Nivel 3 roots the tree at a sucursala heading over every statie node, nivel 2 at one
 * statie with its linie nodes, and nivel 1 at one linie with its post nodes. A node's children are
 * written inline when it is the node selected in BrowseData or when fisa.hasLfCopiiChecked reports
 * true; otherwise they are fetched by client-side loaders from actions on AppConstants.APP_NAME
 * when the node is expanded. Every node has a codLF checkbox pre-checked from the Fisa, and each
 * post shows an interruption duration with hidden inputs for editing, all posted by the zaforma
 * form after the client save() check. Any Throwable other than ThreadDeath, OutOfMemoryError and
 * SkipPageException clears the buffer and goes to the page context's error handling, and the page
 * context is released on every exit.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Fisa;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.sort.SortController;

/**
 * Holds no fields, so all state lives in locals of _jspService and concurrent requests on one
 * instance share only static values such as the path set on SortController.
 */
public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseTree_1495030449628 extends JspBase
{
  /**
   * Each call writes the whole page as a single run of print calls, so the order of the calls is
   * the order of the HTML. Any inline script that runs while the browser parses the page must be
   * written after the scripts that define what it uses.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Asks for a 32768-byte buffer with autoFlush and a session. Once more output than that has
    // been written the buffer has been flushed, and the catch block can then no longer discard
    // what was already sent.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);


    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext;
    // The PageContextImpl handle is used only by handlePageException in the catch block. If the
    // factory returned another PageContext type, this cast would throw ClassCastException before
    // the try, so the error handling below would not apply.
    jspxPageContext = (PageContextImpl) pageContext;
    ServletContextImpl servletContext = (ServletContextImpl) (Object) jspxPageContext.getServletContext();
    servletContext.getApplicationContext().getInjectionWrapper();

    // The page context was created with needsSession set to true, so getSession() gives the
    // session from which the BrowseData and Fisa are read further down.
    HttpSession session = pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // while that is still possible. The UTF-8 charset also governs how the writer encodes the text
    // printed below.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }

    JspWriter out = pageContext.getOut();
Object page = this;

    try 
    {
      // Declares global script variables before any included script runs, so every later script on
      // the page can read _gAppName, currentModule, layoutOffset and url.
      out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
      out.print(AppConstants.APP_NAME);
      out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
                                                                                                AppProperties.getInstance().getVersion();

    // Points SortController at the same resource root that is used for every URL below. The call
    // runs on every request, before any output that uses it.
    SortController.setPublicPath( AppConstants.WEB_RESOURCE_PATH);
    
      // Every resource URL starts with AppConstants.WEB_RESOURCE_PATH. Most also carry the
      // application version as a query string, so a new version yields new URLs and browsers fetch
      // fresh copies. The entries without it keep one URL across versions: jQuery, jscalendar,
      // autoassist, plusDinamic and the tree files.
      out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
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
      // Only the matching Internet Explorer versions read conditional comments. Other browsers
      // treat the whole block as an HTML comment and skip both the stylesheet and the script
      // inside it.
      out.print("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/themes/nw7/ie8.css?");
      out.print(AppProperties.getInstance().getVersion());
      out.print("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/themes/nw7/ie7.css?");
      out.print(AppProperties.getInstance().getVersion());
      // layoutOffset was set to 10 in the first script block. IE 7 alone reassigns it to 12 here,
      // which works only because that first block has already run.
      out.print("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/modernizr.js?");
      out.print(AppProperties.getInstance().getVersion());
      out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      // Script order matters here. The Prototype library defines the $ and Element helpers that
      // the page's own functions call, and it loads before the tree scripts and the inline node
      // scripts that rely on it.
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
      // plus.js and plusDinamic.js are loaded before any node markup because the inline script
      // written for each node constructs a Plus or a PlusDinamic as soon as the browser parses it.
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
                                                                                             // The tree's level, selected nodes, provider and
                                                                                             // filter come from the BrowseData in the session,
                                                                                             // and the checked state and durations come from the
                                                                                             // Fisa. If either comes back null, the first method
                                                                                             // call on it throws NullPointerException, which the
                                                                                             // catch block passes to handlePageException.
                                                                                             BrowseData data = BrowseController.getBrowseData(session);
                                                                                                               Fisa fisa = BrowseController.getBrowseFisa(session);
                                                                                                                                                    BrowseController.getListaInstalatiiSelectate(session);
                                                                                                                                                                                                         // mesajEroare is assigned nothing else in this
                                                                                                                                                                                                         // method, so the error row below prints exactly this
                                                                                                                                                                                                         // value.
                                                                                                                                                                                                         String mesajEroare = "";
      // createPlusForLinie and injectLinii are declared here, ahead of the tree, because the
      // inline scripts written for collapsed lines call createPlusForLinie while the page is still
      // parsing. Its loader requests getPosturiForBrowse with the line's codEmidLinie and
      // codSapLinie. A reply that contains "div" is injected as HTML and reports STATUS_MINUS, an
      // empty trimmed reply reports STATUS_HIDDEN, and any other text is shown as is with
      // STATUS_MINUS.
      out.print("\r\n\r\n<style type=\"text/css\">\r\n\r\n    html,body{\r\n        background-color: #ffffff !important;\r\n    }\r\n\r\n    .sucursala{\r\n        color: black;\r\n    }\r\n\r\n    .statie{\r\n        color: #000099;\r\n    }\r\n\r\n    .linie{\r\n        color:#990000;\r\n    }\r\n\r\n    .linie label{\r\n        margin-right: 10px;\r\n    }\r\n\r\n    .deleted{\r\n        text-decoration: line-through;\r\n    }\r\n\r\n    .linie td{\r\n        padding-left: 20px;\r\n    }\r\n\r\n    .post{\r\n        color:#339900;\r\n    }\r\n\r\n    .post td{\r\n        padding-left: 40px;\r\n    }\r\n\r\n    /*.LFContainer{*/\r\n        /*padding-left: 5px;*/\r\n        /*background-color: white;*/\r\n        /*border: 1px solid gray;*/\r\n        /*overflow: auto;*/\r\n        /*height: 480px*/\r\n    /*}*/\r\n\r\n    .childsContainer{\r\n        padding-left:30px;\r\n    }\r\n\r\n    .highlitedLablel{\r\n        background-color:#fefeaa;\r\n    }\r\n\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n    function createPlusForLinie( plusId, childsContinerId, codEmidLinie, codSapLinie){\r\n        return new PlusDinamic( plusId, childsContinerId, {\r\n                dataLoaded : false,\r\n                loadUrl : \"");
      out.print(AppConstants.APP_NAME);
      // injectLinii builds every linie loaded for a statie with ids keyed on codSap: plusLinie,
      // posturiLinie and label. The checked and deleted state come from each object's checked and
      // sters fields. It attaches a loader to each line only after the whole HTML has been
      // assigned, because the loaders look up spans that must already exist.
      out.print("?action=getPosturiForBrowse\",\r\n                requestParameters : \"codEmidLinie=\"+codEmidLinie + \"&codSapLinie=\"+codSapLinie,\r\n                onDataLoaded : function ( originalRequest, plusObject){\r\n                    var responseText  = getResponseMesg( originalRequest.responseText);\r\n                    var result;\r\n\r\n                    var oneDivFound = responseText.indexOf(\"div\") >= 0;\r\n                    responseText = responseText.trim();\r\n\r\n                    if( oneDivFound){\r\n                        result = PlusDinamicConstants.STATUS_MINUS;\r\n                        injectPusturi( plusObject.plusForId, responseText);\r\n                    }else if( responseText.length == 0){\r\n                        result = PlusDinamicConstants.STATUS_HIDDEN;\r\n                    }else{\r\n                        result = PlusDinamicConstants.STATUS_MINUS;\r\n                        $( plusObject.plusForId ).innerHTML = responseText;\r\n                    }\r\n                    return result;\r\n                }\r\n            });\r\n    }\r\n\r\n    function injectPusturi(containerId, htmlPosturi){\r\n        $( containerId).innerHTML = htmlPosturi;\r\n    }\r\n\r\n    function injectLinii(containerId, arrLinii){\r\n        var html = \"\";\r\n        for( var i = 0; i < arrLinii.length; i++){\r\n            html += \"<div class='linie'>\"+\r\n                        \"<span>\"+\r\n                            \"<span id=\\\"plusLinie\" + arrLinii[i].codSap + \"\\\">&nbsp;</span>\" +\r\n                            \"<input type=checkbox name=\\\"");
      // Every node's checkbox is named codLF, so the form submits all checked codes as repeated
      // values of one parameter, and save() finds them all through getElementsByName.
      out.print("codLF");
      out.print("\\\" value=\\\"\"+ arrLinii[i].codSap + \"\\\" \" + (arrLinii[i].checked ? \"checked\" : \"\")  + \"  />\"+\r\n                            \"<label id=\\\"label\" + arrLinii[i].codSap + \"\\\"  class=\\\"\"+ (arrLinii[i].sters==true ? \"deleted\":\"\") + \"\\\" onclick='highlightLabel( this); showDetaliiLF( \\\"\"+ arrLinii[i].codSap +\"\\\")'>\"+ arrLinii[i].denumire + \"</label>\"+\r\n                            \"[<a href=\\\"javascript: toggleSelectionOfChilds( '\"+arrLinii[i].codSap + \"')\\\" class=\\\"link\\\">Check all</a>]\" +\r\n                        \"</span>\"+\r\n                        \"<div id=\\\"posturiLinie\" + arrLinii[i].codSap + \"\\\" class=\\\"childsContainer\\\">\"+\r\n                        \"</div>\"+\r\n                    \"</div>\";\r\n        }\r\n        $( containerId).innerHTML = html;\r\n\r\n        for( i = 0; i < arrLinii.length; i++){\r\n            createPlusForLinie( \"plusLinie\" + arrLinii[i].codSap, \"posturiLinie\"+arrLinii[i].codSap, arrLinii[i].codEmid, arrLinii[i].codSap);\r\n        }\r\n    }\r\n</script>\r\n\r\n<TABLE align=center border=0 cellPadding=0 cellSpacing=0 width=\"97%\" style=\"background-color: #ffffff; margin: 5px;\" >\r\n    <TBODY>\r\n        ");
                                               // mesajEroare is never null at this point, so this
                                               // row is always written and shows whatever text the
                                               // variable holds.
                                               if (mesajEroare != null) {
      out.print("\r\n        <tr>\r\n            <td>");
      out.print(mesajEroare);
      out.print("</td>\r\n        </tr>\r\n        ");
                                                                                                              }
      out.print("\r\n        <tr>\r\n            <td align=\"left\">\r\n                ");
                                  // The up link points one level higher. Nivel 1 leads to
                                  // nivelRequest=2 and nivel 2 leads to nivelRequest=3. Nivel 3
                                  // gets no link, and any other value prints "nivel necunoscut"
                                  // followed by the value.
                                  if (data.getNivel() == 1) {
      out.print("\r\n                    [<a title=\"Afiseaza toate liniile\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=browseUp&nivelRequest=");
      out.print(2);
      out.print("\" >up</a>]\r\n                ");
                                                                                                           } else if (data.getNivel() == 2) {
      out.print("\r\n                    [<a title=\"Afiseaza toate statiile\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=browseUp&nivelRequest=");
      out.print(3);
      out.print("\" >up</a>]\r\n                ");
                                                                                                                        } else if (data.getNivel() != 3) {
      out.print("\r\n                    nivel necunoscut \"");
      out.print(data.getNivel());
      out.print("\"\r\n                ");
                                             }
      // deselectAll unchecks every checkbox in the document, whatever subtree it belongs to,
      // including any children loaded later by the dynamic loaders.
      out.print("\r\n\r\n                &nbsp;[<a title=\"Deselecteaza toate\" class=\"link\" href=\"javascript: void( null)\" onclick=\"deselectAll()\">deselect all</a>]\r\n            </td>\r\n        </tr>\r\n        <TR valign=\"top\">\r\n            <TD>\r\n                <form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      // The form posts action=saveInstalatiiAfectate and mode=tree, together with every checked
      // codLF box and each post's hidden parent input and duration inputs.
      // document.zaforma.submit() is called from the client save() function only after its
      // duplicate check passes.
      out.print("\" method=\"post\" style=\"margin:0\">\r\n                    <input name=\"action\" type=\"hidden\" value=\"saveInstalatiiAfectate\" />\r\n                    <input name=\"mode\" type=\"hidden\" value=\"tree\" />\r\n\r\n                    <div class=\"LFContainer\">\r\n                    ");
                              // Nivel 1: the root is the single linie from data.getLinia(). Its
                              // posts are always written inline, so this branch never creates a
                              // dynamic loader and uses fixed ids plusLinie and posturiLinie.
                              if (data.getNivel() == 1) {
                                  // If getLinia() returns null at nivel 1, linia.getCod() throws
                                  // NullPointerException, and the catch block handles it.
                                  Instalatie linia = data.getLinia();
      out.print("\r\n                        <div class=\"linie\">\r\n                            <span>\r\n                                <span id=\"plusLinie\"></span>\r\n                                <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(linia.getCod());
      out.print("\" ");
      // A box is pre-checked when fisa.isLfChecked returns true for its code, so the page reflects
      // the selection held in the session Fisa.
      out.print(fisa.isLfChecked(linia.getCod()) ? "checked" : "");
      out.print("  />\r\n                                <label id=\"label");
      out.print(linia.getCod());
      out.print("\" class=\"");
      out.print(linia.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      // Util.escapeToJs is applied only to values placed inside the JavaScript string literals of
      // handlers. The same code printed as an id, a value or a Check all argument is written
      // without it.
      out.print(Util.escapeToJs(linia.getCod()));
      out.print("\")' >\r\n                                    ");
      out.print(linia.getNume());
      out.print("\r\n                                </label>\r\n                                [<a href=\"javascript: toggleSelectionOfChilds( '");
      out.print(linia.getCod());
      // Check all calls toggleSelectionOfChilds with this line's code. The function checks every
      // checkbox whose codParent attribute equals that code; if all of them were already checked,
      // it unchecks them all instead. With 3 such children of which 2 are checked, one click
      // leaves all 3 checked and a second click clears them. A line with no such children changes
      // nothing.
      out.print("')\" class=\"link\">Check all</a>]\r\n                            </span>\r\n                            <div id=\"posturiLinie\" class=\"childsContainer\">\r\n                                ");
                                  // Posts are looked up with the parent's getTipProducator()
                                  // value, the number 19 and the BrowseData filter. Every post
                                  // lookup in this page passes 19, and every null-free result is
                                  // walked by index.
                                  Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid(linia.getTipProducator(), 19, data.getFilterCondition());
                                  for (int i = 0; i < paptLinie.length; i++) {
                                      Instalatie papt = paptLinie[i];
      out.print("\r\n                                        <div class=\"post\">\r\n                                            <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(papt.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(papt.getCod()) ? "checked" : "");
      // codParent is a custom attribute that getChildCheckboxes reads back with getAttribute,
      // tying each post checkbox to its line for Check all. Checkboxes without it are never
      // collected.
      out.print(" codParent=\"");
      out.print(linia.getCod());
      out.print("\" />\r\n                                            <label id=\"label");
      out.print(papt.getCod());
      out.print("\" class=\"");
      out.print(papt.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(papt.getCod()));
      out.print("\")' >\r\n                                                ");
      out.print(papt.getNume());
      out.print("\r\n                                            </label>\r\n                                            ");

                                                // A positive duration stored in the Fisa for this
                                                // post is split by 60 into the two shown numbers;
                                                // otherwise the parent defaults from BrowseData are
                                                // shown. For example, 135 gives 135 / 60 = 2 and 135
                                                // % 60 = 15, displayed as 2h 15'. A value of 0 or
                                                // below falls back to getDurataParentOre() and
                                                // getDurataParentMinute().
                                                long durataIntreruperePT = fisa.getDurataIntrerupereLF(papt.getCod());
                                                      long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                                      long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
                                            
      // The link displays the duration. Clicking it calls editDurataIntrerupere with the post
      // code, which hides this link and shows the span of inputs whose ids are built from the same
      // code.
      out.print("\r\n                                            <a class=\"link\" id=\"linkDurataIntrerupere");
      out.print(papt.getCod());
      out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
      out.print(papt.getCod());
      out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
      out.print(oreToShow);
      out.print("h ");
      out.print(minuteToShow);
      // The span starts hidden. The client functions look up inputDurataIntrerupere, inputOre and
      // inputMinute joined with the post code, so these ids must match the ones built there.
      out.print("'</a>\r\n                                            <span id=\"inputDurataIntrerupere");
      out.print(papt.getCod());
      // The hidden input codSapParent, suffixed with the post code, carries the parent line's code
      // alongside durataIntrerupereOre and durataIntrerupereMinute for the same post. All three
      // names embed the post code, so each post's values stay separate in the request.
      out.print("\" style=\"display: none\">\r\n                                                <nobr>\r\n                                                    <input type=\"hidden\" name=\"codSapParent");
      out.print(papt.getCod());
      out.print("\" value=\"");
      out.print(linia.getCod());
      out.print("\"/>\r\n                                                    <input name=\"durataIntrerupereOre");
      out.print(papt.getCod());
      out.print("\" id=\"inputOre");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
      // The inputs start with the same hours and minutes as the link. Whatever is left in them at
      // submit time is what the form posts, even if the editor was never opened.
      out.print(oreToShow);
      out.print("\" />h&nbsp;\r\n                                                    <input name=\"durataIntrerupereMinute");
      out.print(papt.getCod());
      out.print("\" id=\"inputMinute");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
      out.print(minuteToShow);
      out.print("\"  />'\r\n                                                </nobr>\r\n                                            </span>\r\n                                        </div>\r\n                                ");
                                  }
      // The linie container was filled here on the server, so its Plus is set to minus right away.
      // That is the same state the PlusDinamic loaders report once they have children to show.
      out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusLinie = new Plus( \"plusLinie\", \"posturiLinie\");\r\n                            plusLinie.setMinus();\r\n                        </script>\r\n                    ");
                              } else if (data.getNivel() == 2) {
      // Nivel 2: the root is the statie from data.getStatia(). Each linie under it is either
      // written with its posts or left empty with a loader.
      out.print("\r\n                        <div class=\"statie\">\r\n                            <span>\r\n                                <span id=\"plusStatie\"></span>\r\n                                <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(data.getStatia().getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(data.getStatia().getCod()) ? "checked" : "");
      out.print(" />\r\n                                <label id=\"label");
      out.print(data.getStatia().getCod());
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(data.getStatia().getCod()));
      out.print("\")' >");
      out.print(data.getStatia().getNume());
      out.print("</label>\r\n\r\n                            </span>\r\n                            <div id=\"liniiStatie\" class=\"childsContainer\">\r\n                                ");
                                  Instalatie[] liniiStatie = new Instalatie[]{};
                                                            // The lines of the statie are looked up with its
                                                            // getTipProducator() value and the number 15. The
                                                            // same number is passed wherever this page lists
                                                            // lines.
                                                            liniiStatie = data.getProvider().getLFByParentCodEmid(data.getStatia().getTipProducator(), 15, data.getFilterCondition());
                                  for (int i = 0; i < liniiStatie.length; i++) {
                                      Instalatie linie = liniiStatie[i];
      out.print("\r\n                                        <div class=\"linie\">\r\n                                            <span >\r\n                                                <span id=\"plusLinie");
      // Line ids here use the loop index i, as in plusLinie0 and posturiLinie0, rather than the
      // code. That keeps them unique on this single-statie page and matching the Plus scripts
      // written further down.
      out.print(i);
      out.print("\"></span>\r\n                                                <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(linie.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(linie.getCod()) ? "checked" : "");
      out.print("  />\r\n                                                <label id=\"label");
      out.print(linie.getCod());
      out.print("\" class=\"");
      out.print(linie.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(linie.getCod()));
      out.print("\")' >");
      out.print(linie.getNume());
      out.print("</label>\r\n\r\n\r\n                                                [<a href=\"javascript: toggleSelectionOfChilds( '");
      out.print(linie.getCod());
      out.print("')\" class=\"link\">Check all</a>]\r\n                                            </span>\r\n\r\n                                            <!-- Expandam linia selectata -->\r\n                                            ");
                                                                                                                                                                                                                              // A linie is expanded inline if it is the linie
                                                                                                                                                                                                                              // selected in BrowseData, compared by getId(), or if
                                                                                                                                                                                                                              // the Fisa reports checked children for its
                                                                                                                                                                                                                              // getTipProducator() and code. Otherwise its posts
                                                                                                                                                                                                                              // load only when the user expands it. The null check
                                                                                                                                                                                                                              // on getLinia() must come first so that getId() is
                                                                                                                                                                                                                              // never called on null.
                                                                                                                                                                                                                              if ((data.getLinia() != null && data.getLinia().getId() == linie.getId()) || fisa.hasLfCopiiChecked(linie.getTipProducator(), linie.getCod())) {
      out.print("\r\n                                                <div id=\"posturiLinie");
      out.print(i);
      out.print("\" class=\"childsContainer\">\r\n                                                    ");
                                                                                                                                                                                                                                                                                                                          // The inline posts use the line's getTipProducator()
                                                                                                                                                                                                                                                                                                                          // value, the same value later passed to
                                                                                                                                                                                                                                                                                                                          // createPlusForLinie as codEmidLinie, so the inline
                                                                                                                                                                                                                                                                                                                          // path and the lazy path query the same parent.
                                                                                                                                                                                                                                                                                                                          String codEmidLinie = linie.getTipProducator();
                                                                                                                                                                                                                                                                                                                                               Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid(codEmidLinie, 19, data.getFilterCondition());
                                                                                                                                                                                                                                                                                                                          for (int j = 0; j < paptLinie.length; j++) {
                                                                                                                                                                                                                                                                                                                              Instalatie papt = paptLinie[j];
      out.print("\r\n                                                            <div class=\"post\">\r\n                                                                <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(papt.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(papt.getCod()) ? "checked" : "");
      out.print(" codParent=\"");
      out.print(linie.getCod());
      out.print("\" />\r\n                                                                <label id=\"label");
      out.print(papt.getCod());
      out.print("\" class=\"");
      out.print(papt.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(papt.getCod()));
      out.print("\")' >\r\n                                                                    ");
      out.print(papt.getNume());
      out.print("\r\n                                                                </label>\r\n                                                                ");

                                                                                                                                                                                                                                                                                                                                                                                    // This applies the same duration rule as at nivel 1.
                                                                                                                                                                                                                                                                                                                                                                                    // For example, a stored 60 shows 1h 0', and a stored
                                                                                                                                                                                                                                                                                                                                                                                    // 0 shows the parent's default hours and minutes.
                                                                                                                                                                                                                                                                                                                                                                                    long durataIntreruperePT = fisa.getDurataIntrerupereLF(papt.getCod());
                                                                                                                                                                                                                                                                                                                                                                                          long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                                                                                                                                                                                                                                                                                                                                                                          long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
                                                                                                                                                                                                                                                                                                                                                                                
      out.print("\r\n                                                                <a class=\"link\" id=\"linkDurataIntrerupere");
      out.print(papt.getCod());
      out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
      out.print(papt.getCod());
      out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
      out.print(oreToShow);
      out.print("h ");
      out.print(minuteToShow);
      out.print("'</a>\r\n                                                                <span id=\"inputDurataIntrerupere");
      out.print(papt.getCod());
      out.print("\" style=\"display: none\">\r\n                                                                    <nobr>\r\n                                                                        <input type=\"hidden\" name=\"codSapParent");
      out.print(papt.getCod());
      out.print("\" value=\"");
      out.print(linie.getCod());
      out.print("\"/>\r\n                                                                        <input name=\"durataIntrerupereOre");
      out.print(papt.getCod());
      out.print("\" id=\"inputOre");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
      out.print(oreToShow);
      out.print("\" />h&nbsp;\r\n                                                                        <input name=\"durataIntrerupereMinute");
      out.print(papt.getCod());
      out.print("\" id=\"inputMinute");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
      out.print(minuteToShow);
      out.print("\"  />'\r\n                                                                    </nobr>\r\n                                                                </span>\r\n                                                            </div>\r\n                                                    ");
                                                                                                                                                                                                                                                                                                                          }
      // After the posts are written, the line's Plus with index i starts in the minus state,
      // matching its filled posturiLinie container.
      out.print("\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusLinie = new Plus( \"plusLinie");
      out.print(i);
      out.print("\", \"posturiLinie");
      out.print(i);
      out.print("\");\r\n                                                    plusLinie.setMinus();\r\n                                                </script>\r\n                                            ");
                                                              } else {
      // Collapsed linie: an empty posturiLinie container and a PlusDinamic from
      // createPlusForLinie. On first expansion the loader requests getPosturiForBrowse with the
      // escaped type and code and fills the container from the reply.
      out.print("\r\n                                                <div id=\"posturiLinie");
      out.print(i);
      out.print("\" class=\"childsContainer\">\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusDinamic");
      out.print(i);
      out.print(" = createPlusForLinie( \"plusLinie");
      out.print(i);
      out.print("\", \"posturiLinie");
      out.print(i);
      out.print("\", \"");
      out.print(Util.escapeToJs(linie.getTipProducator()));
      out.print("\", \"");
      out.print(Util.escapeToJs(linie.getCod()));
      out.print("\");\r\n                                                </script>\r\n                                            ");
                                                                                                                                                                                                                                                }
      out.print("\r\n                                        </div>\r\n                                ");
                                  }
      // The statie root always has its lines written above, so its Plus starts in the minus state.
      out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusStatie = new Plus( \"plusStatie\", \"liniiStatie\");\r\n                            plusStatie.setMinus();\r\n                        </script>\r\n                    ");
                              } else if (data.getNivel() == 3) {
      // Nivel 3: a sucursala heading over every node returned by getAllByType with the number 26.
      // Each node renders as a statie that is either expanded inline or loaded later.
      out.print("\r\n                        <div class=\"sucursala\">\r\n                            <span>\r\n                                <span id=\"plusSucursala\"></span>");
      out.print(StringUtils.getNullSafe(data.getSucursala().getName(), "Statii"));
      out.print("\r\n                            </span>\r\n                            <div id=\"statiiSucursala\" class=\"childsContainer\">\r\n\r\n                                ");
                                  // getAllByType returns a raw List, so each element is cast to
                                  // Instalatie. An element of any other type throws
                                  // ClassCastException, which the catch block handles.
                                  List statiiSucursala = data.getProvider().getAllByType(26, data.getFilterCondition());
                                  for (int i = 0; i < statiiSucursala.size(); i++) {
                                      Instalatie statia = (Instalatie) statiiSucursala.get(i);
      // Statie ids use the index i, as in plusStatie0 and liniiStatie0, while the lines inside
      // them use the pair i_j. Ids from different statii therefore never collide.
      out.print("\r\n                                        <div class=\"statie\">\r\n                                            <span >\r\n                                                <span id=\"plusStatie");
      out.print(i);
      out.print("\"></span>\r\n                                                <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(statia.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(statia.getCod()) ? "checked" : "");
      out.print("  />\r\n                                                <label id=\"label");
      out.print(statia.getCod());
      out.print("\" class=\"");
      out.print(statia.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(statia.getCod()));
      out.print("\")' >");
      out.print(statia.getNume());
      out.print("</label>\r\n                                            </span>\r\n\r\n                                            <!-- Expandam statia selectata -->\r\n                                            ");
                                                                                                                            // A statie is expanded if it is the statie selected
                                                                                                                            // in BrowseData, compared by id, or if
                                                                                                                            // fisa.hasLfCopiiChecked returns true for its
                                                                                                                            // getTipProducator() value alone. Unlike the linie
                                                                                                                            // tests, no code is passed here.
                                                                                                                            if ((data.getStatia() != null && data.getStatia().getId() == statia.getId()) || fisa.hasLfCopiiChecked(statia.getTipProducator())) {
      out.print("\r\n                                                <div id=\"liniiStatie");
      out.print(i);
      out.print("\" class=\"childsContainer\">\r\n                                                    ");
                                                                                                                                                                                                    String codEmidStatie = statia.getTipProducator();
                                                                                                                                                                                                                  Instalatie[] liniiStatie = new Instalatie[]{};
                                                                                                                                                                                                                                               // The lines of an expanded statie are looked up with
                                                                                                                                                                                                                                               // its getTipProducator() value and the number 15.
                                                                                                                                                                                                                                               liniiStatie = data.getProvider().getLFByParentCodEmid(codEmidStatie, 15, data.getFilterCondition());
                                                                                                                                                                                                    for (int j = 0; j < liniiStatie.length; j++) {
                                                                                                                                                                                                        Instalatie linia = liniiStatie[j];
      out.print("\r\n                                                            <div class=\"linie\">\r\n                                                                <span>\r\n                                                                    <span id=\"plusLinie");
      // Line ids inside an expanded station use the station index i and the inner index j. The
      // Plus script after each line's container uses the same pair.
      out.print(i + "_" + j);
      out.print("\"></span>\r\n                                                                    <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(linia.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(linia.getCod()) ? "checked" : "");
      out.print("  />\r\n                                                                    <label id=\"label");
      out.print(linia.getCod());
      out.print("\" class=\"");
      out.print(linia.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(linia.getCod()));
      out.print("\")' >");
      out.print(linia.getNume());
      out.print("</label>\r\n\r\n                                                                    [<a href=\"javascript: toggleSelectionOfChilds( '");
      out.print(linia.getCod());
      out.print("')\" class=\"link\">Check all</a>]\r\n                                                                </span>\r\n\r\n                                                                <!-- Expandam linia selectata -->\r\n                                                                ");
                                                                                                                                                                                                                                                                                                                                                                                                    // A nested linie is expanded under the same rule as
                                                                                                                                                                                                                                                                                                                                                                                                    // at nivel 2: either it is the linie selected in
                                                                                                                                                                                                                                                                                                                                                                                                    // BrowseData, or the Fisa reports checked children
                                                                                                                                                                                                                                                                                                                                                                                                    // for it.
                                                                                                                                                                                                                                                                                                                                                                                                    if ((data.getLinia() != null && data.getLinia().getId() == linia.getId()) || fisa.hasLfCopiiChecked(linia.getTipProducator(), linia.getCod())) {
      out.print("\r\n                                                                    <div id=\"posturiLinie");
      out.print(i + "_" + j);
      out.print("\" class=\"childsContainer\">\r\n                                                                        ");
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // Here the line's getCodEmid() value is the parent
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // key. The lazy loader for a collapsed nested line
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // also passes getCodEmid(), so both paths ask for
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // the same posts.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    String codEmidLinie = linia.getCodEmid();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                         Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid(codEmidLinie, 19, data.getFilterCondition());
                                                                                                                                                                                                                                                                                                                                                                                                                                                    for (int k = 0; k < paptLinie.length; k++) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        Instalatie papt = paptLinie[k];
      out.print("\r\n                                                                                <div class=\"post\">\r\n                                                                                    <input type=\"checkbox\" name=\"");
      out.print("codLF");
      out.print("\" value=\"");
      out.print(papt.getCod());
      out.print("\" ");
      out.print(fisa.isLfChecked(papt.getCod()) ? "checked" : "");
      out.print(" codParent=\"");
      out.print(linia.getCod());
      out.print("\"/>\r\n                                                                                    <label id=\"label");
      out.print(papt.getCod());
      out.print("\" class=\"");
      out.print(papt.esteSters() ? "deleted" : "");
      out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
      out.print(Util.escapeToJs(papt.getCod()));
      out.print("\")' >\r\n                                                                                        ");
      out.print(papt.getNume());
      out.print("\r\n                                                                                    </label>\r\n                                                                                    ");

                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Same duration split: for example, 90 stored gives
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // 1h 30', and a value that is not positive shows the
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // parent defaults.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        long durataIntreruperePT = fisa.getDurataIntrerupereLF(papt.getCod());
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    
      out.print("\r\n                                                                                    <a class=\"link\" id=\"linkDurataIntrerupere");
      out.print(papt.getCod());
      out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
      out.print(papt.getCod());
      out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
      out.print(oreToShow);
      out.print("h ");
      out.print(minuteToShow);
      out.print("'</a>\r\n                                                                                    <span id=\"inputDurataIntrerupere");
      out.print(papt.getCod());
      out.print("\" style=\"display: none\">\r\n                                                                                        <nobr>\r\n                                                                                            <input type=\"hidden\" name=\"codSapParent");
      out.print(papt.getCod());
      out.print("\" value=\"");
      out.print(linia.getCod());
      out.print("\"/>\r\n                                                                                            <input name=\"durataIntrerupereOre");
      out.print(papt.getCod());
      out.print("\" id=\"inputOre");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
      out.print(oreToShow);
      out.print("\" />h&nbsp;\r\n                                                                                            <input name=\"durataIntrerupereMinute");
      out.print(papt.getCod());
      out.print("\" id=\"inputMinute");
      out.print(papt.getCod());
      out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
      out.print(minuteToShow);
      out.print("\"  />'\r\n                                                                                        </nobr>\r\n                                                                                    </span>\r\n                                                                                </div>\r\n                                                                        ");
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
      // Each expanded nested linie gets its own global variable, plusLinie plus the i_j suffix, so
      // later lines do not overwrite earlier ones.
      out.print("\r\n                                                                    </div>\r\n\r\n                                                                    <script type=\"text/javascript\">\r\n                                                                        var plusLinie");
      out.print(i + "_" + j);
      out.print(" = new Plus( \"plusLinie");
      out.print(i + "_" + j);
      out.print("\", \"posturiLinie");
      out.print(i + "_" + j);
      out.print("\");\r\n                                                                        plusLinie");
      out.print(i + "_" + j);
      out.print(".setMinus();\r\n                                                                    </script>\r\n                                                                ");
                                                            } else {
      // Collapsed nested linie: an empty container with id posturiLinie plus i_j, and a loader
      // created through createPlusForLinie that fetches the posts on first expansion.
      out.print("\r\n                                                                    <div id=\"posturiLinie");
      out.print(i + "_" + j);
      out.print("\" class=\"childsContainer\">\r\n\r\n                                                                    </div>\r\n                                                                    <script type=\"text/javascript\">\r\n                                                                        var plusDinamic");
      out.print(i + "_" + j);
      out.print(" = createPlusForLinie( \"plusLinie");
      out.print(i + "_" + j);
      out.print("\", \"posturiLinie");
      out.print(i + "_" + j);
      out.print("\",  \"");
      out.print(Util.escapeToJs(linia.getCodEmid()));
      out.print("\", \"");
      out.print(Util.escapeToJs(linia.getCod()));
      out.print("\");\r\n                                                                    </script>\r\n                                                                ");
                                                            }
      out.print("\r\n                                                            </div>\r\n                                                    ");
                                                                                                                                                                                                    }
      out.print("\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusStatie = new Plus( \"plusStatie");
      out.print(i);
      out.print("\", \"liniiStatie");
      out.print(i);
      out.print("\");\r\n                                                    plusStatie.setMinus();\r\n                                                </script>\r\n                                            ");
                                                              } else {
      // Collapsed statie: an empty liniiStatie container with a PlusDinamic that requests
      // getLiniiForBrowse with codEmidStatie when expanded.
      out.print("\r\n                                                <div id=\"liniiStatie");
      out.print(i);
      out.print("\" class=\"childsContainer\">\r\n\r\n                                                </div>\r\n\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusDinamic");
      out.print(i);
      out.print(" = new PlusDinamic( \"plusStatie");
      out.print(i);
      out.print("\", \"liniiStatie");
      out.print(i);
      out.print("\", {\r\n                                                        dataLoaded : false,\r\n                                                        loadUrl : \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=getLiniiForBrowse\",\r\n                                                        requestParameters : \"codEmidStatie=");
      // Only statia.getCodEmid() is sent. The lines that come back are built on the client by
      // injectLinii, with ids keyed on codSap instead of on indexes.
      out.print(Util.escapeToJs(statia.getCodEmid()));
      // The reply is evaluated as a script expression. If evaluation throws or yields null, the
      // raw text is put in the container; an empty array hides the plus; and a non-empty array is
      // rendered through injectLinii with STATUS_MINUS.
      out.print("\",\r\n                                                        onDataLoaded : function ( originalRequest, plusObject){\r\n                                                            var responseText  = getResponseMesg( originalRequest.responseText);\r\n                                                            var result;\r\n                                                            var arrLinii = null;\r\n\r\n                                                            try{\r\n                                                                arrLinii = eval( responseText);\r\n                                                            }catch(e){}\r\n\r\n                                                            if( arrLinii == null){\r\n                                                                $( plusObject.plusForId).innerHTML = responseText;\r\n                                                                result = PlusDinamicConstants.STATUS_MINUS;\r\n                                                            }else if( arrLinii.length == 0){\r\n                                                                result = PlusDinamicConstants.STATUS_HIDDEN;\r\n                                                            }else{\r\n                                                                result = PlusDinamicConstants.STATUS_MINUS;\r\n                                                                injectLinii( plusObject.plusForId, arrLinii);\r\n                                                            }\r\n                                                            return result;\r\n                                                        }\r\n                                                    });\r\n                                                </script>\r\n                                            ");
                                                              }
      out.print("\r\n                                        </div>\r\n                                ");
                                  }
      // The sucursala root always has its statii written, so its Plus starts in the minus state.
      out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusSucursala = new Plus(\"plusSucursala\", \"statiiSucursala\");\r\n                            plusSucursala.setMinus();\r\n                        </script>\r\n                    ");
                              } else {
      out.print("\r\n                        nivel necunoscut \"");
      out.print(data.getNivel());
      out.print("\"\r\n                    ");
                              }
      // showDetaliiLF passes a clicked code and the value of data.getAn() to BrowseWindow in the
      // parent window, so this page expects a parent that defines it. hideInputsDurataIntrerupere
      // normalises typed values: 1 hour and 75 minutes become 135 minutes, shown and written back
      // as 2h 15'. getPositiveValue turns blank, non-numeric or negative input into 0.
      // editDurataIntrerupere closes the previous editor first, so at most one is open; on the
      // first call currentCodPt is null and the close returns at once.
      out.print("\r\n                    </div>\r\n                </form>\r\n            </TD>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function showDetaliiLF( codInstalatie){\r\n       window.parent.BrowseWindow.showDetaliiInstalatie( codInstalatie, ");
      // data.getAn() is printed as a bare literal in the call, so its text form must be valid
      // script.
      out.print(data.getAn());
      // This name must equal the codLF name given to every checkbox; otherwise save() would find
      // no nodes and submit with no duplicate check.
      out.print(");\r\n    }\r\n\r\n    var currentCodPt = null;\r\n    function hideInputsDurataIntrerupere( codPT){\r\n        if( codPT == null) return;\r\n\r\n        var minute = getPositiveValue( $(\"inputOre\"+codPT).value)*60+ getPositiveValue( $(\"inputMinute\"+codPT).value);\r\n        var ore = parseInt(\"\"+(minute/60));\r\n        minute = minute%60;\r\n        $(\"linkDurataIntrerupere\"+codPT).innerHTML = ore+\"h \"+minute+\"'\";\r\n\r\n        Element.show(\"linkDurataIntrerupere\"+codPT);\r\n        Element.hide(\"inputDurataIntrerupere\"+codPT);\r\n\r\n        $(\"inputOre\"+codPT).value = ore;\r\n        $(\"inputMinute\"+codPT).value = minute;\r\n    }\r\n\r\n    function getPositiveValue( str){\r\n        var result = 0;\r\n        try{\r\n            if( str != null && str.length > 0 && !isNaN( str)){\r\n                result = parseInt( str);\r\n\r\n                if( result < 0) result = 0;\r\n            }\r\n        }catch(e){}\r\n        return result;\r\n    }\r\n\r\n    function showInputsDurataIntrerupere( codPT){\r\n        Element.hide(\"linkDurataIntrerupere\"+codPT);\r\n        Element.show(\"inputDurataIntrerupere\"+codPT);\r\n    }\r\n\r\n    function editDurataIntrerupere( codPT){\r\n        hideInputsDurataIntrerupere( currentCodPt);\r\n        currentCodPt = codPT;\r\n        showInputsDurataIntrerupere( currentCodPt);\r\n        $(\"inputOre\"+codPT).focus();\r\n        $(\"inputOre\"+codPT).select();\r\n    }\r\n\r\n    function myonkeypress(event){\r\n        if( event.keyCode==13 || event.keyCode == 27){\r\n            hideInputsDurataIntrerupere( currentCodPt);\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n    var currentHighlightedLabel = null;\r\n    function highlightLabel( idLabel){\r\n        unHighlightCurrentLabel();\r\n        currentHighlightedLabel = $( idLabel);\r\n\r\n        if( currentHighlightedLabel) {\r\n            Element.addClassName(currentHighlightedLabel, \"highlitedLablel\");\r\n            //currentHighlightedLabel.className = \"highlitedLablel\";\r\n        }\r\n    }\r\n\r\n    function unHighlightCurrentLabel(){\r\n        if( currentHighlightedLabel ){\r\n            //currentHighlightedLabel.className = \"\";\r\n            Element.removeClassName(currentHighlightedLabel, \"highlitedLablel\");\r\n        }\r\n    }\r\n\r\n\r\n    function deselectAll(){\r\n        var arrInputs = document.getElementsByTagName(\"input\");\r\n        if( arrInputs != null && arrInputs.length > 0){\r\n            for( var i = 0; i < arrInputs.length; i++){\r\n                if( arrInputs[i].type && arrInputs[i].type == \"checkbox\"){\r\n                    arrInputs[i].checked = false;\r\n                }\r\n            }\r\n        }\r\n    }\r\n\r\n    /**\r\n     * link atasat unei liniii\r\n     * @param linku\r\n     */\r\n    function toggleSelectionOfChilds( codLinie ){\r\n        var checks = getChildCheckboxes( codLinie);\r\n        var count = 0;\r\n        for( var i = 0; i < checks.length;  i++){\r\n            if (checks[ i].checked){ count = count + 1;}\r\n            checks[ i].checked = true;\r\n        }\r\n        //uncheck\r\n        if (count == checks.length){\r\n            for( var i = 0; i < checks.length;  i++){\r\n                checks[ i].checked = false;\r\n            }\r\n        }\r\n    }\r\n\r\n    function getChildCheckboxes( codParent){\r\n        var arrInputs = document.getElementsByTagName(\"input\");\r\n        var result = [];\r\n        if( arrInputs != null && arrInputs.length > 0){\r\n            for( var i = 0; i < arrInputs.length; i++){\r\n                var checku = arrInputs[i];\r\n                var _codParent = checku.getAttribute(\"codParent\");\r\n                if( _codParent && checku.type && checku.type == \"checkbox\" && _codParent == codParent){\r\n                    result.push( checku);\r\n                }\r\n            }\r\n        }\r\n        return result;\r\n    }\r\n\r\n    function save() {\r\n        var nodes = document.getElementsByName('");
      out.print("codLF");
      // save() copies the codLF nodes, drops unchecked ones as it walks, and compares each checked
      // code with every later checked one. Any equal pair raises an alert naming that label and
      // blocks submission. For example, values A, B and A with B unchecked leave A and A, which
      // match, so the form is not sent; A and B both checked are submitted.
      out.print("');\r\n\r\n        var gosubmit  = true;\r\n\r\n        var elem = [];\r\n        for (var  i = 0; i < nodes.length; i++) {\r\n            elem.push(nodes[i]);\r\n        }\r\n\r\n        var idx_all_selected = 0;\r\n\r\n        while (idx_all_selected < elem.length) {\r\n\r\n            var idx_verify_remained = idx_all_selected + 1;\r\n            if (elem[idx_all_selected].checked == true) {\r\n                while (idx_verify_remained < elem.length) {\r\n\r\n                    if (elem[idx_verify_remained].checked == true) {\r\n\r\n                        if (elem[idx_all_selected].value == elem[idx_verify_remained].value){\r\n                            gosubmit = false;\r\n                            alert('Elementul ' + document.getElementById('label' + elem[idx_all_selected].value).innerHTML + ' a fost selectat de mai multe ori. Va rugam selectati doar o singura data.')\r\n                        }\r\n                        idx_verify_remained++;\r\n                    } else {\r\n                        elem.splice(idx_verify_remained, 1);\r\n                    }\r\n\r\n                    //alert('2 idx_verify_remained :' + idx_verify_remained + '   list_size:' + elem.length );\r\n                }\r\n                idx_all_selected++;\r\n            } else {\r\n                elem.splice(idx_all_selected, 1);\r\n            }\r\n\r\n            //alert('1 idx_all_selected :' + idx_all_selected + '   list_size :' + elem.length);\r\n        }\r\n        if ( gosubmit == true){\r\n            document.zaforma.submit();\r\n        }\r\n    }\r\n</script>");
    
    } catch (ThreadDeath tde) {
      // Failures of the thread or the JVM are rethrown untouched instead of being turned into an
      // error page.
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch( Throwable t ) {
      // SkipPageException only means output should stop, so it bypasses error handling. Anything
      // else first clears the buffer so the error page does not follow partial HTML. An
      // IOException from clear(), thrown once the buffer has already been flushed, is ignored.
      if (!(t instanceof SkipPageException)){
        try { out.clear(); } catch( IOException e ) {}
        jspxPageContext.handlePageException( t );
      }
      // Returning here still runs the finally block, which releases the page context.
      return;
    } finally {
      // Runs on every exit, including the rethrown errors, so the page context always goes back to
      // the factory that created it.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
