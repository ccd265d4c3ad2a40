/*
 * Renders an HTML page showing a tree of installation nodes with checkboxes named codLF, which the
 * user ticks and posts back through the form zaforma. The session supplies a BrowseData, which
 * gives the level (1, 2 or 3), the root node, a provider for child lists and a filter. It also
 * supplies a Fisa, which says which codes are already checked and which duration each post row
 * holds. Children of the selected node, or of a node with checked children, are printed on the
 * server. Other nodes get an empty container and a PlusDinamic script object that fetches their
 * children from the getLiniiForBrowse or getPosturiForBrowse action. Inline scripts at the end
 * handle highlighting, Check all, duration editing and a duplicate check in save().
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

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseTree_1471595256882 extends JspBase {
    /**
     * Escapes a value for HTML text and for quoted attribute values. Each character is replaced on
     * its own, so an existing entity is escaped again rather than kept: "a<b&c" becomes
     * "a&lt;b&amp;c". A null input prints as the text "null" because of String.valueOf.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        // The builder starts at the input length; every escape makes the output longer, so text
        // with many special characters makes the builder grow.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // These five characters cover both text and quoted attributes. The single quote
            // matters here because several onclick handlers in this page are wrapped in single
            // quotes.
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJsAttribute(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so accented
            // names pass through unchanged; none of them can end a string literal or an attribute.
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    /**
     * Writes the whole page in one pass. It obtains a page context with a session, a 32768-byte
     * buffer and autoflush, then prints fixed markup followed by per-node markup read from the
     * session. If anything is thrown other than the two errors rethrown below, the buffered output
     * is cleared and the failure goes to the page context's error handling. The finally block
     * releases the page context on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The arguments are: no error page URL, a session is required, a 32768-byte buffer, and
        // autoflush on. The session flag is why pageContext.getSession() below returns a session.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        // The cast object is kept for handlePageException in the catch block at the end.
        PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
        ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        // This is the same session that BrowseController reads below, through both
        // pageContext.getSession() and this variable.
        HttpSession session = pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is set only
        // while that is still possible.
        if (!response.isCommitted()) {
          response.setContentType("text/html;charset=UTF-8");
        }
        // All markup goes through this buffered writer. Output that has not been flushed yet can
        // still be discarded by out.clear() on the error path.
        JspWriter out = pageContext.getOut();
        Object page = this;
try {
// Declares the global script variables _gAppName, currentModule, layoutOffset and url before any
// script file is included. layoutOffset starts at 10 and is changed to 12 only inside the IE 7
// conditional block further down.
out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
out.print( AppConstants.APP_NAME );
out.print("\";\r\n    var currentModule = \"");
out.print( "" );
out.print("\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
AppProperties.getInstance().getVersion();
// The resource path is passed to SortController through a static setter, which runs again on every
// request with the same constant.
SortController.setPublicPath(AppConstants.WEB_RESOURCE_PATH);
out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// The application version is added as a query string, so each release gets a different URL for
// this stylesheet. Browsers then fetch the new file after an upgrade instead of reusing a cached
// copy.
out.print("/styles/global.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/styles/app-status.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/styles/pagination.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/styles/fixed-header.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/styles/menu.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/themes/nw7/style.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/themes/nw7/app-layout.css?");
out.print( AppProperties.getInstance().getVersion() );
// Only matching Internet Explorer versions read conditional comments; other browsers treat the
// block as an HTML comment and skip ie8.css.
out.print("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/themes/nw7/ie8.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/themes/nw7/ie7.css?");
out.print( AppProperties.getInstance().getVersion() );
// The IE 7 block adds ie7.css and also raises layoutOffset from 10 to 12, for that browser only.
out.print("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/modernizr.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// jquery.js is requested without the version suffix, and so are the jscalendar, autoassist,
// plusDinamic and tree files below, so browsers may keep cached copies of them across releases.
out.print("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// prototype is loaded after jquery.js, and the inline scripts below use the global $(id) and
// Element helpers. Changing the order of these includes can change which library's $ they get.
out.print("/scripts/prototype-1.4.1.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/emid-utils.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/validation.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/cookies.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/jscalendar/skins/aqua/theme.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/jscalendar/calendar.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/jscalendar/lang/calendar-ro.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/jscalendar/calendar-setup.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/table/table.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/table/table.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/inputSugest/inputSugest.css?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/inputSugest/inputSugest.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/autoassist/autoassist.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/autoassist/autoassist.js\"></script>\r\n\r\n");
out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/plusDinamic/plusDinamic.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
// The inline scripts printed with each tree node create Plus and PlusDinamic objects while the
// page is parsed, so the files that define those names must be included before the tree markup.
out.print("/scripts/plusDinamic/plusDinamic.js\"></script>\r\n\r\n<!-- tree-->\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/tree/plus/plus.css\">\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/tree/plus/plus-ie7.css\">\r\n<![endif]-->\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/tree/plus/plus.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/tree/tree.css\">\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/tree/tree.js\"></script>\r\n\r\n<script type=\"text/javascript\" src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH );
out.print("/scripts/job/JobButton.js?");
out.print( AppProperties.getInstance().getVersion() );
out.print("\"></script>\r\n<!-- tree stuff -->\r\n\r\n");

    // Reads the browse state from the session. data gives the level, the root nodes, the provider,
    // the filter, the year passed to showDetaliiLF and the default durations; fisa tells which
    // codes are checked and what duration each holds. If either call returns null, the first use
    // throws inside the try block and the page goes to the error path.
    BrowseData data = BrowseController.getBrowseData( pageContext.getSession());
    Fisa fisa = BrowseController.getBrowseFisa( session);
    BrowseController.getListaInstalatiiSelectate( session);
    String mesajEroare = "";

// Prints the styles and two client helpers for loading children on demand. createPlusForLinie
// builds a PlusDinamic whose request carries codEmidLinie and codSapLinie to getPosturiForBrowse.
// injectLinii turns an array of line objects into linie rows with codLF checkboxes, then attaches
// one of those PlusDinamic objects to each row. The highlitedLablel class defined here is the one
// highlightLabel adds and removes.
out.print("\r\n\r\n<style type=\"text/css\">\r\n\r\n    html,body{\r\n        background-color: #ffffff !important;\r\n    }\r\n\r\n    .sucursala{\r\n        color: black;\r\n    }\r\n\r\n    .statie{\r\n        color: #000099;\r\n    }\r\n\r\n    .linie{\r\n        color:#990000;\r\n    }\r\n\r\n    .linie label{\r\n        margin-right: 10px;\r\n    }\r\n\r\n    .deleted{\r\n        text-decoration: line-through;\r\n    }\r\n\r\n    .linie td{\r\n        padding-left: 20px;\r\n    }\r\n\r\n    .post{\r\n        color:#339900;\r\n    }\r\n\r\n    .post td{\r\n        padding-left: 40px;\r\n    }\r\n\r\n    /*.LFContainer{*/\r\n        /*padding-left: 5px;*/\r\n        /*background-color: white;*/\r\n        /*border: 1px solid gray;*/\r\n        /*overflow: auto;*/\r\n        /*height: 480px*/\r\n    /*}*/\r\n\r\n    .childsContainer{\r\n        padding-left:30px;\r\n    }\r\n\r\n    .highlitedLablel{\r\n        background-color:#fefeaa;\r\n    }\r\n\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n    function createPlusForLinie( plusId, childsContinerId, codEmidLinie, codSapLinie){\r\n        return new PlusDinamic( plusId, childsContinerId, {\r\n                dataLoaded : false,\r\n                loadUrl : \"");
out.print( AppConstants.APP_NAME );
// The "div" test runs on the untrimmed reply and the empty test on the trimmed one. A reply
// containing "div" is inserted as markup; a reply of only whitespace hides the toggle; any other
// text is shown as the container's HTML. Both the first and the last case report the minus state.
out.print("?action=getPosturiForBrowse\",\r\n                requestParameters : \"codEmidLinie=\"+codEmidLinie + \"&codSapLinie=\"+codSapLinie,\r\n                onDataLoaded : function ( originalRequest, plusObject){\r\n                    var responseText  = getResponseMesg( originalRequest.responseText);\r\n                    var result;\r\n\r\n                    var oneDivFound = responseText.indexOf(\"div\") >= 0;\r\n                    responseText = responseText.trim();\r\n\r\n                    if( oneDivFound){\r\n                        result = PlusDinamicConstants.STATUS_MINUS;\r\n                        injectPusturi( plusObject.plusForId, responseText);\r\n                    }else if( responseText.length == 0){\r\n                        result = PlusDinamicConstants.STATUS_HIDDEN;\r\n                    }else{\r\n                        result = PlusDinamicConstants.STATUS_MINUS;\r\n                        $( plusObject.plusForId ).innerHTML = responseText;\r\n                    }\r\n                    return result;\r\n                }\r\n            });\r\n    }\r\n\r\n    function injectPusturi(containerId, htmlPosturi){\r\n        $( containerId).innerHTML = htmlPosturi;\r\n    }\r\n\r\n    function injectLinii(containerId, arrLinii){\r\n        var html = \"\";\r\n        for( var i = 0; i < arrLinii.length; i++){\r\n            html += \"<div class='linie'>\"+\r\n                        \"<span>\"+\r\n                            \"<span id=\\\"plusLinie\" + arrLinii[i].codSap + \"\\\">&nbsp;</span>\" +\r\n                            \"<input type=checkbox name=\\\"");
out.print( "codLF" );
// Rows built by injectLinii use the line's codSap in their ids (plusLinie, label and posturiLinie
// followed by the code), while rows printed on the server use loop indexes. Either way, a label id
// is the word label followed by the checkbox value, which save() relies on.
out.print("\\\" value=\\\"\"+ arrLinii[i].codSap + \"\\\" \" + (arrLinii[i].checked ? \"checked\" : \"\")  + \"  />\"+\r\n                            \"<label id=\\\"label\" + arrLinii[i].codSap + \"\\\"  class=\\\"\"+ (arrLinii[i].sters==true ? \"deleted\":\"\") + \"\\\" onclick='highlightLabel( this); showDetaliiLF( \\\"\"+ arrLinii[i].codSap +\"\\\")'>\"+ arrLinii[i].denumire + \"</label>\"+\r\n                            \"[<a href=\\\"javascript: toggleSelectionOfChilds( '\"+arrLinii[i].codSap + \"')\\\" class=\\\"link\\\">Check all</a>]\" +\r\n                        \"</span>\"+\r\n                        \"<div id=\\\"posturiLinie\" + arrLinii[i].codSap + \"\\\" class=\\\"childsContainer\\\">\"+\r\n                        \"</div>\"+\r\n                    \"</div>\";\r\n        }\r\n        $( containerId).innerHTML = html;\r\n\r\n        for( i = 0; i < arrLinii.length; i++){\r\n            createPlusForLinie( \"plusLinie\" + arrLinii[i].codSap, \"posturiLinie\"+arrLinii[i].codSap, arrLinii[i].codEmid, arrLinii[i].codSap);\r\n        }\r\n    }\r\n</script>\r\n\r\n<TABLE align=center border=0 cellPadding=0 cellSpacing=0 width=\"97%\" style=\"background-color: #ffffff; margin: 5px;\" >\r\n    <TBODY>\r\n        ");
if( mesajEroare != null) {
out.print("\r\n        <tr>\r\n            <td>");
out.print( mesajEroare );
out.print("</td>\r\n        </tr>\r\n        ");
}
out.print("\r\n        <tr>\r\n            <td align=\"left\">\r\n                ");
// The up link asks for the level above: level 1 requests 2 and level 2 requests 3. Level 3 is the
// top and gets no link; any other value prints the text nivel necunoscut with the value.
if( data.getNivel() == 1){
out.print("\r\n                    [<a title=\"Afiseaza toate liniile\" class=\"link\" href=\"");
out.print( AppConstants.APP_NAME );
out.print("?action=browseUp&nivelRequest=");
out.print( 2 );
out.print("\" >up</a>]\r\n                ");
}else if( data.getNivel() == 2){
out.print("\r\n                    [<a title=\"Afiseaza toate statiile\" class=\"link\" href=\"");
out.print( AppConstants.APP_NAME );
out.print("?action=browseUp&nivelRequest=");
out.print( 3 );
out.print("\" >up</a>]\r\n                ");
}else if( data.getNivel() != 3){
out.print("\r\n                    nivel necunoscut \"");
out.print( data.getNivel() );
out.print("\"\r\n                ");
}
// deselectAll searches the whole document each time it is clicked, so it also clears checkboxes
// that PlusDinamic added after the page loaded.
out.print("\r\n\r\n                &nbsp;[<a title=\"Deselecteaza toate\" class=\"link\" href=\"javascript: void( null)\" onclick=\"deselectAll()\">deselect all</a>]\r\n            </td>\r\n        </tr>\r\n        <TR valign=\"top\">\r\n            <TD>\r\n                <form name=\"zaforma\" action=\"");
// The form posts action saveInstalatiiAfectate and mode tree to the application URL. Following
// normal form rules, only checked codLF boxes are sent, but the hidden and text duration inputs
// are sent even while their span is not displayed.
out.print( AppConstants.APP_NAME );
out.print("\" method=\"post\" style=\"margin:0\">\r\n                    <input name=\"action\" type=\"hidden\" value=\"saveInstalatiiAfectate\" />\r\n                    <input name=\"mode\" type=\"hidden\" value=\"tree\" />\r\n\r\n                    <div class=\"LFContainer\">\r\n                    ");
// Level 1: the root is data.getLinia(), used without a null check. Its post children are always
// fetched and printed on the server, and the block is opened by the Plus script after it.
if( data.getNivel() == 1){
Instalatie linia = data.getLinia();
out.print("\r\n                        <div class=\"linie\">\r\n                            <span>\r\n                                <span id=\"plusLinie\"></span>\r\n                                <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
// After the browser decodes the attribute, the value is the raw code again. The codParent of each
// child post, the Check all argument, and the label id read by save() all use this same code.
out.print( escapeHtml( linia.getCod()) );
out.print("\" ");
// The box is pre-checked when fisa already holds this code, so the user's earlier choice is still
// shown when the page is displayed again.
out.print( fisa.isLfChecked( linia.getCod()) ? "checked" : "" );
out.print("  />\r\n                                <label id=\"label");
out.print( escapeHtml( linia.getCod()) );
out.print("\" class=\"");
// When esteSters is true the label gets the deleted class, which the style block above draws with
// line-through.
out.print( linia.esteSters() ? "deleted" : "");
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
// escapeToJs makes the code valid inside the double-quoted script string. escapeHtml is applied
// outermost because the whole handler sits in a single-quoted onclick attribute, and the browser
// decodes the attribute before it runs the script.
out.print( escapeHtml( Util.escapeToJs( linia.getCod())));
out.print("\")' >\r\n                                    ");
// The name is escaped as text content. save() reads this label's innerHTML when it reports a code
// selected twice.
out.print( escapeHtml( linia.getNume()) );
out.print("\r\n                                </label>\r\n                                [<a href=\"javascript: toggleSelectionOfChilds( '");
out.print( escapeJsAttribute( linia.getCod()) );
out.print("')\" class=\"link\">Check all</a>]\r\n                            </span>\r\n                            <div id=\"posturiLinie\" class=\"childsContainer\">\r\n                                ");
// Posts under the line come from the provider using the line's getTipProducator value, the fixed
// number 19 and the current filter. An empty array prints no post rows.
Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid( linia.getTipProducator(), 19, data.getFilterCondition());
                                for( int i = 0; i < paptLinie.length; i++){
                                    Instalatie papt = paptLinie[i];
out.print("\r\n                                        <div class=\"post\">\r\n                                            <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( papt.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( papt.getCod() ) ? "checked" : "" );
out.print(" codParent=\"");
// codParent links each post checkbox to its line. getChildCheckboxes finds children only through
// this attribute, so a post row without it would be ignored by Check all.
out.print( escapeHtml( linia.getCod()) );
out.print("\" />\r\n                                            <label id=\"label");
out.print( escapeHtml( papt.getCod()) );
out.print("\" class=\"");
out.print( papt.esteSters() ? "deleted" : "");
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( papt.getCod())));
out.print("\")' >\r\n                                                ");
out.print( escapeHtml( papt.getNume()) );
out.print("\r\n                                            </label>\r\n                                            ");
                                           // The stored duration is treated as minutes and split
                                           // into hours and minutes; for example, 135 shows as 2h
                                           // 15'. Zero or a negative value falls back to data's
                                           // parent default hours and minutes.
                                           long durataIntreruperePT = fisa.getDurataIntrerupereLF( papt.getCod());
                                           long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                           long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
// The link shows the duration and, when clicked, is replaced by the hidden input span. The ids
// linkDurataIntrerupere, inputDurataIntrerupere, inputOre and inputMinute, each followed by the
// post code, must match what the client functions at the end of the page look up.
out.print("\r\n                                            <a class=\"link\" id=\"linkDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
out.print( escapeJsAttribute( papt.getCod()) );
out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
out.print( oreToShow);
out.print("h ");
out.print( minuteToShow);
out.print("'</a>\r\n                                            <span id=\"inputDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
// Field names end with the post code, so each post's hours, minutes and parent line code are
// submitted together under names keyed by that code.
out.print("\" style=\"display: none\">\r\n                                                <nobr>\r\n                                                    <input type=\"hidden\" name=\"codSapParent");
out.print( escapeHtml( papt.getCod()) );
out.print("\" value=\"");
out.print( escapeHtml( linia.getCod()) );
out.print("\"/>\r\n                                                    <input name=\"durataIntrerupereOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
out.print( oreToShow);
out.print("\" />h&nbsp;\r\n                                                    <input name=\"durataIntrerupereMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
out.print( minuteToShow);
out.print("\"  />'\r\n                                                </nobr>\r\n                                            </span>\r\n                                        </div>\r\n                                ");
}
// At level 1 the single line is always open, so a Plus on the fixed ids plusLinie and posturiLinie
// is set to its minus state at once.
out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusLinie = new Plus( \"plusLinie\", \"posturiLinie\");\r\n                            plusLinie.setMinus();\r\n                        </script>\r\n                    ");
} else if( data.getNivel() == 2){
// Level 2: the root is data.getStatia(). Its row has no codParent and no Check all link, so
// toggleSelectionOfChilds never targets it; the line rows below do get Check all.
out.print("\r\n                        <div class=\"statie\">\r\n                            <span>\r\n                                <span id=\"plusStatie\"></span>\r\n                                <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( data.getStatia().getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( data.getStatia().getCod() ) ? "checked" : "" );
out.print(" />\r\n                                <label id=\"label");
out.print( escapeHtml( data.getStatia().getCod()) );
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs(data.getStatia().getCod())) );
out.print("\")' >");
out.print( escapeHtml( data.getStatia().getNume()) );
out.print("</label>\r\n\r\n                            </span>\r\n                            <div id=\"liniiStatie\" class=\"childsContainer\">\r\n                                ");
Instalatie[] liniiStatie = new Instalatie[0];
                                     // The empty array is replaced at once by the provider's
                                     // result for the statie's getTipProducator value, the fixed
                                     // number 15 and the current filter.
                                     liniiStatie = data.getProvider().getLFByParentCodEmid( data.getStatia().getTipProducator(), 15, data.getFilterCondition());
                                     for( int i = 0; i < liniiStatie.length; i++){
                                        Instalatie linie = liniiStatie[i];
out.print("\r\n                                        <div class=\"linie\">\r\n                                            <span >\r\n                                                <span id=\"plusLinie");
// Line ids at this level use the loop index, giving plusLinie0, posturiLinie0 and so on, which are
// unique within the one statie shown.
out.print( i );
out.print("\"></span>\r\n                                                <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( linie.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( linie.getCod() ) ? "checked" : "" );
out.print("  />\r\n                                                <label id=\"label");
out.print( escapeHtml( linie.getCod()) );
out.print("\" class=\"");
out.print( linie.esteSters() ? "deleted" : "");
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( linie.getCod())));
out.print("\")' >");
out.print( escapeHtml( linie.getNume()) );
out.print("</label>\r\n\r\n\r\n                                                [<a href=\"javascript: toggleSelectionOfChilds( '");
out.print( escapeJsAttribute( linie.getCod()) );
out.print("')\" class=\"link\">Check all</a>]\r\n                                            </span>\r\n\r\n                                            <!-- Expandam linia selectata -->\r\n                                            ");
// A line is printed open if its getId equals that of data.getLinia(), or if fisa reports checked
// children for its getTipProducator value and code. When data.getLinia() is null, only the fisa
// check decides. For example, a line that is not selected and has no checked posts goes to the
// else branch and loads its posts on demand.
if( (data.getLinia() != null && data.getLinia().getId() == linie.getId()) || fisa.hasLfCopiiChecked( linie.getTipProducator(), linie.getCod())){
out.print("\r\n                                                <div id=\"posturiLinie");
out.print( i );
out.print("\" class=\"childsContainer\">\r\n                                                    ");
String codEmidLinie = linie.getTipProducator();
                                                           Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid( codEmidLinie, 19, data.getFilterCondition());
                                                           for( int j = 0; j < paptLinie.length; j++){
                                                               Instalatie papt = paptLinie[j];
out.print("\r\n                                                            <div class=\"post\">\r\n                                                                <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( papt.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( papt.getCod() ) ? "checked" : "" );
out.print(" codParent=\"");
// codParent here equals the value passed by this line's Check all link, so Check all toggles
// exactly these post boxes.
out.print( escapeHtml( linie.getCod()) );
out.print("\" />\r\n                                                                <label id=\"label");
out.print( escapeHtml( papt.getCod()) );
out.print("\" class=\"");
out.print( papt.esteSters() ? "deleted" : "");
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( papt.getCod() )));
out.print("\")' >\r\n                                                                    ");
out.print( escapeHtml( papt.getNume()) );
out.print("\r\n                                                                </label>\r\n                                                                ");
// Same split as at level 1: a positive value is read as minutes (59 shows as 0h 59'); otherwise
// data's parent defaults are used.
long durataIntreruperePT = fisa.getDurataIntrerupereLF( papt.getCod() );
                                                                   long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                                                   long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
out.print("\r\n                                                                <a class=\"link\" id=\"linkDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
out.print( escapeJsAttribute( papt.getCod()) );
out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
out.print( oreToShow);
out.print("h ");
out.print( minuteToShow);
out.print("'</a>\r\n                                                                <span id=\"inputDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
out.print("\" style=\"display: none\">\r\n                                                                    <nobr>\r\n                                                                        <input type=\"hidden\" name=\"codSapParent");
out.print( escapeHtml( papt.getCod()) );
out.print("\" value=\"");
out.print( escapeHtml( linie.getCod()) );
out.print("\"/>\r\n                                                                        <input name=\"durataIntrerupereOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
out.print( oreToShow);
out.print("\" />h&nbsp;\r\n                                                                        <input name=\"durataIntrerupereMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
out.print( minuteToShow);
out.print("\"  />'\r\n                                                                    </nobr>\r\n                                                                </span>\r\n                                                            </div>\r\n                                                    ");
}
// Each open line assigns its Plus to the same global plusLinie. setMinus runs right after each
// assignment, so every line opens even though the variable ends up holding only the last one.
out.print("\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusLinie = new Plus( \"plusLinie");
out.print( i );
out.print("\", \"posturiLinie");
out.print( i );
out.print("\");\r\n                                                    plusLinie.setMinus();\r\n                                                </script>\r\n                                            ");
}else{
// Closed line: an empty container plus a PlusDinamic from createPlusForLinie, whose request
// carries the line's getTipProducator value and code.
out.print("\r\n                                                <div id=\"posturiLinie");
out.print( i );
out.print("\" class=\"childsContainer\">\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusDinamic");
out.print( i );
out.print(" = createPlusForLinie( \"plusLinie");
out.print( i );
out.print("\", \"posturiLinie");
out.print( i );
out.print("\", \"");
// These values go into a script element, not an attribute, so only the JavaScript escape is
// applied.
out.print( Util.escapeToJs(linie.getTipProducator()));
out.print("\", \"");
out.print( Util.escapeToJs(linie.getCod()));
out.print("\");\r\n                                                </script>\r\n                                            ");
}
out.print("\r\n                                        </div>\r\n                                ");
}
// The statie row itself is opened by a Plus on plusStatie and liniiStatie.
out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusStatie = new Plus( \"plusStatie\", \"liniiStatie\");\r\n                            plusStatie.setMinus();\r\n                        </script>\r\n                    ");
}else if( data.getNivel() == 3){
// Level 3: the header text comes from StringUtils.getNullSafe, given the sucursala name and the
// fallback "Statii", and is HTML-escaped.
out.print("\r\n                        <div class=\"sucursala\">\r\n                            <span>\r\n                                <span id=\"plusSucursala\"></span>");
out.print( escapeHtml( StringUtils.getNullSafe( data.getSucursala().getName(), "Statii" )));
out.print("\r\n                            </span>\r\n                            <div id=\"statiiSucursala\" class=\"childsContainer\">\r\n\r\n                                ");
// The provider returns a raw List here, built with the fixed number 26 and the current filter.
// Each element is cast to Instalatie; an element of another type would throw ClassCastException
// and send the page to the error path.
List statiiSucursala = data.getProvider().getAllByType( 26, data.getFilterCondition());
                                    for( int i = 0; i < statiiSucursala.size(); i++){
                                        Instalatie statia = (Instalatie)statiiSucursala.get(i);
out.print("\r\n                                        <div class=\"statie\">\r\n                                            <span >\r\n                                                <span id=\"plusStatie");
// Statie ids at this level use the index: plusStatie0, liniiStatie0, and so on.
out.print( i );
out.print("\"></span>\r\n                                                <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
// Statie rows here have no codParent either, so no Check all link ever counts them as children.
out.print( escapeHtml( statia.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( statia.getCod() ) ? "checked" : "" );
out.print("  />\r\n                                                <label id=\"label");
out.print( escapeHtml( statia.getCod()) );
out.print("\" class=\"");
out.print( statia.esteSters() ? "deleted" : "");
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( statia.getCod())));
out.print("\")' >");
out.print( escapeHtml( statia.getNume()) );
out.print("</label>\r\n                                            </span>\r\n\r\n                                            <!-- Expandam statia selectata -->\r\n                                            ");
// A statie is printed open if its getId equals that of data.getStatia(), or if the one-argument
// hasLfCopiiChecked reports checked children for its getTipProducator value. Otherwise its lines
// load on demand.
if( (data.getStatia() != null && data.getStatia().getId() == statia.getId()) ||  fisa.hasLfCopiiChecked( statia.getTipProducator() )){
out.print("\r\n                                                <div id=\"liniiStatie");
out.print( i );
out.print("\" class=\"childsContainer\">\r\n                                                    ");
String codEmidStatie = statia.getTipProducator();
                                                       Instalatie[] liniiStatie = new Instalatie[0];
                                                       liniiStatie = data.getProvider().getLFByParentCodEmid( codEmidStatie, 15, data.getFilterCondition());

                                                       for( int j = 0; j < liniiStatie.length; j++){
                                                           Instalatie linia = liniiStatie[j];
out.print("\r\n                                                            <div class=\"linie\">\r\n                                                                <span>\r\n                                                                    <span id=\"plusLinie");
// Line ids at level 3 combine the station index i with the inner index j, so they stay unique across stations.
out.print( i + "_" + j );
out.print("\"></span>\r\n                                                                    <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( linia.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( linia.getCod() ) ? "checked" : "" );
out.print("  />\r\n                                                                    <label id=\"label");
out.print( escapeHtml( linia.getCod()) );
out.print("\" class=\"");
out.print( linia.esteSters() ? "deleted" : "" );
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( linia.getCod())));
out.print("\")' >");
out.print( escapeHtml( linia.getNume()) );
out.print("</label>\r\n\r\n                                                                    [<a href=\"javascript: toggleSelectionOfChilds( '");
out.print( escapeJsAttribute( linia.getCod()) );
out.print("')\" class=\"link\">Check all</a>]\r\n                                                                </span>\r\n\r\n                                                                <!-- Expandam linia selectata -->\r\n                                                                ");
// Same test as the line test at level 2: the selected line, or a line whose posts fisa reports as
// checked, is printed open.
if( (data.getLinia() != null && data.getLinia().getId() == linia.getId()) || fisa.hasLfCopiiChecked( linia.getTipProducator(), linia.getCod()) ){
out.print("\r\n                                                                    <div id=\"posturiLinie");
out.print( i + "_" + j );
out.print("\" class=\"childsContainer\">\r\n                                                                        ");
String codEmidLinie = linia.getCodEmid();
                                                                            Instalatie[] paptLinie = data.getProvider().getLFByParentCodEmid( codEmidLinie, 19, data.getFilterCondition());
                                                                            // Post ids are built from the post code alone, not
                                                                            // from i, j or k, so the duration functions find
                                                                            // them by code wherever the post sits in the tree.
                                                                            for( int k = 0; k < paptLinie.length; k++){
                                                                                Instalatie papt = paptLinie[k];
out.print("\r\n                                                                                <div class=\"post\">\r\n                                                                                    <input type=\"checkbox\" name=\"");
out.print( "codLF" );
out.print("\" value=\"");
out.print( escapeHtml( papt.getCod()) );
out.print("\" ");
out.print( fisa.isLfChecked( papt.getCod() ) ? "checked" : "" );
out.print(" codParent=\"");
// codParent links the post to this level-3 line, which is what the line's Check all link passes to
// toggleSelectionOfChilds.
out.print( escapeHtml( linia.getCod()) );
out.print("\"/>\r\n                                                                                    <label id=\"label");
out.print( escapeHtml( papt.getCod()) );
out.print("\" class=\"");
out.print( papt.esteSters() ? "deleted" : "" );
out.print("\" onclick='highlightLabel( this); showDetaliiLF( \"");
out.print( escapeHtml( Util.escapeToJs( papt.getCod() )));
out.print("\")' >\r\n                                                                                        ");
out.print( escapeHtml( papt.getNume()) );
out.print("\r\n                                                                                    </label>\r\n                                                                                    ");
// Same duration fallback as the other levels; for example, a stored 60 shows as 1h 0'.
long durataIntreruperePT =  fisa.getDurataIntrerupereLF( papt.getCod() );
                                                                                        long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
                                                                                        long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();
out.print("\r\n                                                                                    <a class=\"link\" id=\"linkDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
out.print("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '");
out.print( escapeJsAttribute( papt.getCod()) );
out.print("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">");
out.print( oreToShow);
out.print("h ");
out.print( minuteToShow);
out.print("'</a>\r\n                                                                                    <span id=\"inputDurataIntrerupere");
out.print( escapeHtml( papt.getCod()) );
out.print("\" style=\"display: none\">\r\n                                                                                        <nobr>\r\n                                                                                            <input type=\"hidden\" name=\"codSapParent");
out.print( escapeHtml( papt.getCod()) );
out.print("\" value=\"");
out.print( escapeHtml( linia.getCod()) );
out.print("\"/>\r\n                                                                                            <input name=\"durataIntrerupereOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputOre");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\"");
out.print( oreToShow);
out.print("\" />h&nbsp;\r\n                                                                                            <input name=\"durataIntrerupereMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" id=\"inputMinute");
out.print( escapeHtml( papt.getCod()) );
out.print("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\"");
out.print( minuteToShow);
out.print("\"  />'\r\n                                                                                        </nobr>\r\n                                                                                    </span>\r\n                                                                                </div>\r\n                                                                        ");
}
// Each expanded line gets its own global variable, plusLinie0_0, plusLinie0_1 and so on, named by i and j.
out.print("\r\n                                                                    </div>\r\n\r\n                                                                    <script type=\"text/javascript\">\r\n                                                                        var plusLinie");
out.print( i + "_" + j );
out.print(" = new Plus( \"plusLinie");
out.print( i + "_" + j );
out.print("\", \"posturiLinie");
out.print( i + "_" + j );
out.print("\");\r\n                                                                        plusLinie");
out.print( i + "_" + j );
out.print(".setMinus();\r\n                                                                    </script>\r\n                                                                ");
}else{
// Closed line at level 3: createPlusForLinie gets the same getCodEmid key that the open branch
// uses to fetch posts, together with the line's code.
out.print("\r\n                                                                    <div id=\"posturiLinie");
out.print( i + "_" + j );
out.print("\" class=\"childsContainer\">\r\n\r\n                                                                    </div>\r\n                                                                    <script type=\"text/javascript\">\r\n                                                                        var plusDinamic");
out.print( i + "_" + j );
out.print(" = createPlusForLinie( \"plusLinie");
out.print( i + "_" + j );
out.print("\", \"posturiLinie");
out.print( i + "_" + j );
out.print("\",  \"");
out.print( Util.escapeToJs(linia.getCodEmid()));
out.print("\", \"");
out.print( Util.escapeToJs(linia.getCod()));
out.print("\");\r\n                                                                    </script>\r\n                                                                ");
}
out.print("\r\n                                                            </div>\r\n                                                    ");
}
// Each open statie assigns its Plus to the one global plusStatie and calls setMinus on it right
// away, the same pattern the lines use at level 2.
out.print("\r\n                                                </div>\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusStatie = new Plus( \"plusStatie");
out.print( i );
out.print("\", \"liniiStatie");
out.print( i );
out.print("\");\r\n                                                    plusStatie.setMinus();\r\n                                                </script>\r\n                                            ");
}else{
// Closed statie: the PlusDinamic is built inline and sends codEmidStatie to getLiniiForBrowse. If
// the reply cannot be turned into an array, the raw text is shown. An empty array hides the
// toggle, and a non-empty one becomes rows through injectLinii.
out.print("\r\n                                                <div id=\"liniiStatie");
out.print( i );
out.print("\" class=\"childsContainer\">\r\n\r\n                                                </div>\r\n\r\n                                                <script type=\"text/javascript\">\r\n                                                    var plusDinamic");
out.print( i );
out.print(" = new PlusDinamic( \"plusStatie");
out.print( i );
out.print("\", \"liniiStatie");
out.print( i );
out.print("\", {\r\n                                                        dataLoaded : false,\r\n                                                        loadUrl : \"");
out.print( AppConstants.APP_NAME );
out.print("?action=getLiniiForBrowse\",\r\n                                                        requestParameters : \"codEmidStatie=");
// The value sits in a double-quoted string inside a script element, so only escapeToJs is applied.
out.print( Util.escapeToJs( statia.getCodEmid()) );
out.print("\",\r\n                                                        onDataLoaded : function ( originalRequest, plusObject){\r\n                                                            var responseText  = getResponseMesg( originalRequest.responseText);\r\n                                                            var result;\r\n                                                            var arrLinii = null;\r\n\r\n                                                            try{\r\n                                                                arrLinii = eval( responseText);\r\n                                                            }catch(e){}\r\n\r\n                                                            if( arrLinii == null){\r\n                                                                $( plusObject.plusForId).innerHTML = responseText;\r\n                                                                result = PlusDinamicConstants.STATUS_MINUS;\r\n                                                            }else if( arrLinii.length == 0){\r\n                                                                result = PlusDinamicConstants.STATUS_HIDDEN;\r\n                                                            }else{\r\n                                                                result = PlusDinamicConstants.STATUS_MINUS;\r\n                                                                injectLinii( plusObject.plusForId, arrLinii);\r\n                                                            }\r\n                                                            return result;\r\n                                                        }\r\n                                                    });\r\n                                                </script>\r\n                                            ");
}
out.print("\r\n                                        </div>\r\n                                ");
}
// The top node is opened by a Plus on plusSucursala and statiiSucursala.
out.print("\r\n                            </div>\r\n                        </div>\r\n\r\n                        <script type=\"text/javascript\">\r\n                            var plusSucursala = new Plus(\"plusSucursala\", \"statiiSucursala\");\r\n                            plusSucursala.setMinus();\r\n                        </script>\r\n                    ");
}else{
// Any level other than 1, 2 or 3 prints no tree, only the text nivel necunoscut and the level
// value.
out.print("\r\n                        nivel necunoscut \"");
out.print( data.getNivel() );
out.print("\"\r\n                    ");
}
// showDetaliiLF passes the clicked code to window.parent.BrowseWindow.showDetaliiInstalatie, so
// the page expects a parent window that defines it. hideInputsDurataIntrerupere turns the entered
// values into total minutes and back: 1 hour and 75 minutes gives 135, shown as 2h 15'.
// getPositiveValue treats empty, non-numeric or negative input as 0.
out.print("\r\n                    </div>\r\n                </form>\r\n            </TD>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function showDetaliiLF( codInstalatie){\r\n       window.parent.BrowseWindow.showDetaliiInstalatie( codInstalatie, ");
// data.getAn() is printed as a bare script argument, so its text must be a valid JavaScript
// literal, such as a number.
out.print( data.getAn());
// editDurataIntrerupere closes the editor named by currentCodPt before opening a new one, so at
// most one is open; Enter or Escape closes it. toggleSelectionOfChilds checks every child, and if
// all were already checked it unchecks them instead: with two of three checked, all three end up
// checked; with three of three, all end up unchecked.
out.print(");\r\n    }\r\n\r\n    var currentCodPt = null;\r\n    function hideInputsDurataIntrerupere( codPT){\r\n        if( codPT == null) return;\r\n\r\n        var minute = getPositiveValue( $(\"inputOre\"+codPT).value)*60+ getPositiveValue( $(\"inputMinute\"+codPT).value);\r\n        var ore = parseInt(\"\"+(minute/60));\r\n        minute = minute%60;\r\n        $(\"linkDurataIntrerupere\"+codPT).innerHTML = ore+\"h \"+minute+\"'\";\r\n\r\n        Element.show(\"linkDurataIntrerupere\"+codPT);\r\n        Element.hide(\"inputDurataIntrerupere\"+codPT);\r\n\r\n        $(\"inputOre\"+codPT).value = ore;\r\n        $(\"inputMinute\"+codPT).value = minute;\r\n    }\r\n\r\n    function getPositiveValue( str){\r\n        var result = 0;\r\n        try{\r\n            if( str != null && str.length > 0 && !isNaN( str)){\r\n                result = parseInt( str);\r\n\r\n                if( result < 0) result = 0;\r\n            }\r\n        }catch(e){}\r\n        return result;\r\n    }\r\n\r\n    function showInputsDurataIntrerupere( codPT){\r\n        Element.hide(\"linkDurataIntrerupere\"+codPT);\r\n        Element.show(\"inputDurataIntrerupere\"+codPT);\r\n    }\r\n\r\n    function editDurataIntrerupere( codPT){\r\n        hideInputsDurataIntrerupere( currentCodPt);\r\n        currentCodPt = codPT;\r\n        showInputsDurataIntrerupere( currentCodPt);\r\n        $(\"inputOre\"+codPT).focus();\r\n        $(\"inputOre\"+codPT).select();\r\n    }\r\n\r\n    function myonkeypress(event){\r\n        if( event.keyCode==13 || event.keyCode == 27){\r\n            hideInputsDurataIntrerupere( currentCodPt);\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n    var currentHighlightedLabel = null;\r\n    function highlightLabel( idLabel){\r\n        unHighlightCurrentLabel();\r\n        currentHighlightedLabel = $( idLabel);\r\n\r\n        if( currentHighlightedLabel) {\r\n            Element.addClassName(currentHighlightedLabel, \"highlitedLablel\");\r\n            //currentHighlightedLabel.className = \"highlitedLablel\";\r\n        }\r\n    }\r\n\r\n    function unHighlightCurrentLabel(){\r\n        if( currentHighlightedLabel ){\r\n            //currentHighlightedLabel.className = \"\";\r\n            Element.removeClassName(currentHighlightedLabel, \"highlitedLablel\");\r\n        }\r\n    }\r\n\r\n\r\n    function deselectAll(){\r\n        var arrInputs = document.getElementsByTagName(\"input\");\r\n        if( arrInputs != null && arrInputs.length > 0){\r\n            for( var i = 0; i < arrInputs.length; i++){\r\n                if( arrInputs[i].type && arrInputs[i].type == \"checkbox\"){\r\n                    arrInputs[i].checked = false;\r\n                }\r\n            }\r\n        }\r\n    }\r\n\r\n    /**\r\n     * link atasat unei liniii\r\n     * @param linku\r\n     */\r\n    function toggleSelectionOfChilds( codLinie ){\r\n        var checks = getChildCheckboxes( codLinie);\r\n        var count = 0;\r\n        for( var i = 0; i < checks.length;  i++){\r\n            if (checks[ i].checked){ count = count + 1;}\r\n            checks[ i].checked = true;\r\n        }\r\n        //uncheck\r\n        if (count == checks.length){\r\n            for( var i = 0; i < checks.length;  i++){\r\n                checks[ i].checked = false;\r\n            }\r\n        }\r\n    }\r\n\r\n    function getChildCheckboxes( codParent){\r\n        var arrInputs = document.getElementsByTagName(\"input\");\r\n        var result = [];\r\n        if( arrInputs != null && arrInputs.length > 0){\r\n            for( var i = 0; i < arrInputs.length; i++){\r\n                var checku = arrInputs[i];\r\n                var _codParent = checku.getAttribute(\"codParent\");\r\n                if( _codParent && checku.type && checku.type == \"checkbox\" && _codParent == codParent){\r\n                    result.push( checku);\r\n                }\r\n            }\r\n        }\r\n        return result;\r\n    }\r\n\r\n    function save() {\r\n        var nodes = document.getElementsByName('");
// The name is printed again here so the same string ties save() to the codLF checkboxes.
out.print( "codLF");
// save() copies all codLF boxes, drops unchecked ones as it goes, and compares each checked box
// with the checked boxes after it. Two checked boxes with the same value, such as one code ticked
// under two parents, raise an alert that uses that code's label and stop the submit. The form is
// submitted only when no pair matches.
out.print("');\r\n\r\n        var gosubmit  = true;\r\n\r\n        var elem = [];\r\n        for (var  i = 0; i < nodes.length; i++) {\r\n            elem.push(nodes[i]);\r\n        }\r\n\r\n        var idx_all_selected = 0;\r\n\r\n        while (idx_all_selected < elem.length) {\r\n\r\n            var idx_verify_remained = idx_all_selected + 1;\r\n            if (elem[idx_all_selected].checked == true) {\r\n                while (idx_verify_remained < elem.length) {\r\n\r\n                    if (elem[idx_verify_remained].checked == true) {\r\n\r\n                        if (elem[idx_all_selected].value == elem[idx_verify_remained].value){\r\n                            gosubmit = false;\r\n                            alert('Elementul ' + document.getElementById('label' + elem[idx_all_selected].value).innerHTML + ' a fost selectat de mai multe ori. Va rugam selectati doar o singura data.')\r\n                        }\r\n                        idx_verify_remained++;\r\n                    } else {\r\n                        elem.splice(idx_verify_remained, 1);\r\n                    }\r\n\r\n                    //alert('2 idx_verify_remained :' + idx_verify_remained + '   list_size:' + elem.length );\r\n                }\r\n                idx_all_selected++;\r\n            } else {\r\n                elem.splice(idx_all_selected, 1);\r\n            }\r\n\r\n            //alert('1 idx_all_selected :' + idx_all_selected + '   list_size :' + elem.length);\r\n        }\r\n        if ( gosubmit == true){\r\n            document.zaforma.submit();\r\n        }\r\n    }\r\n</script>");
} catch (ThreadDeath tde) {
  // ThreadDeath and OutOfMemoryError are rethrown before the Throwable catch, so they reach the
  // container unchanged instead of being handled as a page error.
  throw tde;
} catch (OutOfMemoryError ome) {
  throw ome;
} catch (java.lang.Throwable t) {
  // SkipPageException means the rest of the page is skipped on purpose, so it gets no error
  // handling. Any other failure first discards buffered output, so error output does not follow a
  // partly printed tree.
  if (!(t instanceof SkipPageException)){
    try {
      // clear() throws IOException once part of the buffer has already been flushed. That
      // exception is ignored, and error handling goes on with the partial output left in place.
      out.clear();
    } catch (IOException e) {}
    // Error handling goes through the page context implementation cast at the start of the method.
    pageContextImpl.handlePageException(t);
  }
  // The method returns here without printing anything more; the finally block still releases the
  // page context.
  return;
} finally {
  // Runs on every path, including the rethrown errors, so the page context is released exactly
  // once per request.
  jspFactory.releasePageContext(pageContext);
}}
}
