/*
 * Renders an HTML page with a search form and a table of the entries already selected in the HTTP
 * session, plus the client-side script that drives them. BrowseController supplies both the
 * BrowseData and the list of selected InstalatieAfectata entries from the session, and each entry
 * becomes a table row with editable hour and minute fields. Nothing is changed on the server here:
 * the client functions add, remove and save entries by setting the action of the single form
 * "zaforma" and posting it to AppConstants.APP_NAME. Every resource URL starts with
 * AppConstants.WEB_RESOURCE_PATH. All output goes through the page context's buffered writer, and
 * the page context is released in a finally block whatever the outcome.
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
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.sort.SortController;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseSearch_1495030449240 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // The arguments are, in order: no error page URL, a session is required (so one is created if
    // absent), a 32768-byte output buffer, and autoflush on. With autoflush on, a full buffer is
    // flushed instead of throwing, which also commits the response early.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();

    // The content type can only be changed before the response is committed, so the check avoids
    // touching headers that have already been sent.
    if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    final JspBase page = this;
    
    try {
  // The inline script defines globals that the later scripts can read; layoutOffset starts at 10
  // and may be reassigned further down.
  out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = "); out.print(   "\"" + AppConstants.APP_NAME + "\"" );    out.print(";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
    AppProperties.getInstance().getVersion();
    // Static call made on every request, before any page content that depends on sorting is
    // written.
    SortController.setPublicPath( AppConstants.WEB_RESOURCE_PATH );
  out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/styles/global.css?");
  // Most resource URLs get the application version appended as a query string, so a new version
  // yields a new URL and browsers fetch fresh copies instead of cached ones; a few, such as
  // jquery.js and the calendar and tree files, carry no version.
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/styles/app-status.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/styles/pagination.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/styles/fixed-header.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/styles/menu.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n\r\n");
  out.print("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/themes/nw7/style.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/themes/nw7/app-layout.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  // These blocks are Internet Explorer conditional comments, so other browsers treat them as
  // ordinary HTML comments and skip them.
  out.print("\">\r\n\r\n<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/themes/nw7/ie8.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<![endif]-->\r\n\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/themes/nw7/ie7.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  // Inside the IE 7 block, layoutOffset is raised from the 10 set at the top to 12, so only that
  // browser sees the larger value.
  out.print("\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n");
  out.print("\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/modernizr.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/prototype-1.4.1.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/emid-utils.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/validation.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/cookies.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/jscalendar/skins/aqua/theme.css\">\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/jscalendar/calendar.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/jscalendar/lang/calendar-ro.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/jscalendar/calendar-setup.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/table/table.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/table/table.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/inputSugest/inputSugest.css?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\">\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/inputSugest/inputSugest.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n\r\n");
  // The AutoAssist and PlusDinamic includes are built as single concatenated strings rather than
  // separate print calls, but produce the same kind of link and script tags.
  out.print(	/* include AutoAssist module */
          "\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\""   +     AppConstants.WEB_RESOURCE_PATH   +    "/scripts/autoassist/autoassist.css\">"   +   "\r\n<script type=\"text/javascript\" src=\""   +     AppConstants.WEB_RESOURCE_PATH   +    "/scripts/autoassist/autoassist.js\"></script>"   +   "\r\n"

  );
  out.print("\r\n");
  out.print(	/* include PlusDinamic module */
          "\r\n<link rel=\""   +     "stylesheet"   +    "\" type=\"text/css\" href=\""   +     AppConstants.WEB_RESOURCE_PATH   +    "/scripts/plusDinamic/plusDinamic.css\">"   +   "\r\n<script type=\"text/javascript\" src=\""   +     AppConstants.WEB_RESOURCE_PATH   +    "/scripts/plusDinamic/plusDinamic.js\"></script>"   +   "\r\n"

  );
  out.print("\r\n<!-- tree-->\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/tree/plus/plus.css\">\r\n<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/tree/plus/plus-ie7.css\">\r\n<![endif]-->\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/tree/plus/plus.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/tree/tree.css\">\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/tree/tree.js\"></script>\r\n\r\n<script type=\"text/javascript\" src=\"");
  out.print(   AppConstants.WEB_RESOURCE_PATH    );
  out.print("/scripts/job/JobButton.js?");
  out.print(   AppProperties.getInstance().getVersion()   );
  out.print("\"></script>\r\n<!-- tree stuff -->\r\n\r\n");
    // Both values are read from the session supplied by the page context. If either is null, the
    // first use below throws, and the catch at the end routes that to the page exception handler.
    BrowseData data = BrowseController.getBrowseData( session );
    List editList = BrowseController.getListaInstalatiiSelectate( session );
  // The form posts back to the application's own URL. The client functions below reuse this same
  // form and change only its action, so every submit also sends the current radio choice and all
  // the duration fields.
  out.print("\r\n\r\n<style type=\"text/css\">\r\n    html,body{\r\n        background-color: #ffffff !important;\r\n    }\r\n</style>\r\n\r\n\r\n<TABLE cellPadding=0 cellSpacing=5 style=\"margin: 10px;\">\r\n    <TBODY>\r\n        <tr>\r\n            <td align=\"left\" valign=\"top\">\r\n                <form name=\"zaforma\" action=\"");
  out.print(   AppConstants.APP_NAME    );
  // The hidden mode field is sent with every submit of this form, whatever action the script sets.
  out.print("\" method=\"post\" style=\"margin:0\">\r\n                    <input name=\"mode\" type=\"hidden\" value=\"search\" />\r\n\r\n                    <fieldset style=\"margin:0; padding-top:0\">\r\n                        <legend>Cautare instalatie:</legend>\r\n\r\n                        <input type=\"radio\" name=\"");
  out.print(   "tipLF"    );
  out.print("\" id=\"statie\" value=\"");
  // The three radios share the name tipLF and carry the numeric values 26, 15 and 19. The checked
  // one is sent when the form posts and is also read by the suggest URL builder below.
  out.print(   26    );
  out.print("\" /> <label for=\"statie\" >Statie</label>\r\n                        <input type=\"radio\" name=\"");
  out.print(   "tipLF"    );
  out.print("\" id=\"linie\" value=\"");
  out.print(   15    );
  out.print("\" /> <label for=\"linie\" >Linie</label>\r\n                        <input type=\"radio\" name=\"");
  out.print(   "tipLF"    );
  // Post is the only radio checked by default, so its value is the one used until the user picks
  // another.
  out.print("\" id=\"post\" checked value=\"");
  out.print(   19    );
  out.print("\" /> <label for=\"post\" >Post</label>\r\n                        <br />\r\n                        <input type=\"hidden\" name=\"");
  // This hidden field is passed to InputSugest below, together with the visible text box.
  out.print(   "idLfSelectat"    );
  out.print("\" id=\"");
  out.print(   "idLfSelectat"    );
  out.print("\" />\r\n                        <input type=\"text\" id=\"inputSearch\" name=\"inputSearch\" class=\"gsapinputtext\" style=\"width:400px\" />\r\n                    </fieldset>\r\n\r\n                    <div class=\"spacer\">&nbsp;</div>\r\n\r\n                    Lista instalatii selectate: <br>\r\n                    <table id=\"tableInstalatii\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\" width=\"100%\" cellspacing=\"1\">\r\n                        <tr noSelect=\"true\">\r\n                            <TH class=\"gsapthead\" >Instalatie</th>\r\n                            <TH class=\"gsapthead\" width=\"5%\" >Durata Intrerupere</th>\r\n                            <TH class=\"gsapthead\" width=\"1%\">&nbsp;</th>\r\n                        </tr>\r\n                        ");
    // Rows are emitted in list order, one per entry. An empty list leaves only the header row.
    for ( int i = 0; i < editList.size(); i++ ) {
                InstalatieAfectata info = (InstalatieAfectata) editList.get(i);   
                // A stored duration of zero means no value of its own, so the row falls back to
                // the parent hours and minutes in BrowseData. Otherwise the stored value is split
                // with integer division and remainder: 135 gives 2 hours and 15 minutes. A
                // negative value truncates toward zero, so -75 gives -1 and -15.
                long oreToShow = info.getDurataIntrerupere() == 0 ? data.getDurataParentOre() : info.getDurataIntrerupere() / 60;
                long minuteToShow = info.getDurataIntrerupere() == 0 ? data.getDurataParentMinute() : info.getDurataIntrerupere() % 60;
               
    
  // Clicking anywhere in the row opens the details for that entry's code through showDetaliiLF,
  // defined further down.
  out.print("\r\n                            <tr onclick=\"showDetaliiLF('");
  out.print(   info.getCodSapLF()   );
  out.print("')\">\r\n                                <td> ");
  out.print(   info.getCodSapLF()    );
  // Every row repeats a hidden field named codLF. The posted form therefore carries one codLF
  // value per row, in table order.
  out.print(" </td>\r\n                                <td nowrap>\r\n                                    <input type=\"hidden\" name=\"");
  out.print(   "codLF"   );
  out.print("\" value=\"");
  out.print(   info.getCodSapLF()   );
  // The hour and minute input names end with the row's code, so each submitted code can be matched
  // to its own pair of fields. Two rows with the same code would produce clashing field names.
  out.print("\" />\r\n                                    <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px;text-align:right;\" name=\"durataIntrerupereOre");
  out.print(   info.getCodSapLF() );
  out.print("\"  value=\"");
  out.print(   oreToShow   );
  out.print("\"  />h\r\n                                    <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px;text-align:right;\" name=\"durataIntrerupereMinute");
  out.print(   info.getCodSapLF() );
  out.print("\" value=\"");
  out.print(   minuteToShow   );
  // The link's href does nothing itself; the onclick handler calls deleteInstalatie and returns
  // false to cancel the default link action.
  out.print("\" />&nbsp;'\r\n                                </td>\r\n                                <td>\r\n                                    <a class=\"link\" title=\"Sterge instalatia din lista\" href=\"javascript:void( null)\" onclick=\"deleteInstalatie('");
  out.print(   info.getCodSapLF()   );
  out.print("'); return false;\" >Delete</a>\r\n                                </td>\r\n                            </tr>\r\n                        ");
    }
  // After the user confirms, the form action is switched to removeInstalatie with the row's code
  // appended as codLfToDelete, and the whole form is submitted. Cancelling the confirm leaves the
  // form untouched.
  out.print("\r\n                    </table>\r\n\r\n                    <script type=\"text/javascript\">\r\n                        function deleteInstalatie( codLf){\r\n                            if( confirm('Stergeti instalatia din lista ?')){\r\n                                document.zaforma.action = '");
  out.print(   AppConstants.APP_NAME    );
  // save() posts the same form, with all duration fields, to the saveInstalatiiAfectate action.
  // Nothing else on this page calls it.
  out.print("?action=removeInstalatie&codLfToDelete='+codLf;\r\n                                document.zaforma.submit();\r\n                            }\r\n                        }\r\n                    </script>\r\n                </form>\r\n            </td>\r\n        </tr>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function save(){\r\n        document.zaforma.action = '");
  out.print(   AppConstants.APP_NAME    );
  // showDetaliiLF calls BrowseWindow on window.parent, so it only works when this page is loaded
  // inside a frame whose parent defines BrowseWindow. The value from data.getAn() is written
  // straight into the script as a literal argument.
  out.print("?action=saveInstalatiiAfectate';\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    function showDetaliiLF( codInstalatie){\r\n        window.parent.BrowseWindow.showDetaliiInstalatie( codInstalatie, ");
  out.print(   data.getAn()   );
  // The provider builds the suggest URL when called. It takes the value of the first checked radio
  // in the order statie, linie, post, or -1 if none is checked. The URL ends with the
  // SUGEST_Q_QUERY parameter name and an equals sign.
  out.print(");\r\n    }\r\n\r\n    //suggest\r\n    var ajaxDataProvider = new AjaxDataProvider( function(){\r\n        var tipLF = ( $(\"statie\").checked ? $(\"statie\").value :\r\n                        ( $(\"linie\").checked ? $(\"linie\").value :\r\n                                ( $(\"post\").checked ? $(\"post\").value :\r\n                                    -1)));\r\n        return \"");
  out.print(   AppConstants.APP_NAME    );
  out.print("?action=suggestInstalatie&tip=\" + tipLF + \"&");
  out.print(   "SUGEST_Q_QUERY"    );
  // InputSugest is given the visible text box, the hidden idLfSelectat field and the data
  // provider. Choosing a suggestion switches the form action to addInstalatie and submits the form
  // at once.
  out.print("=\";\r\n    });\r\n\r\n    var ajaxSugest = new InputSugest( $(\"inputSearch\"), $(\"");
  out.print(   "idLfSelectat"    );
  out.print("\"), ajaxDataProvider, {\r\n        onSelect : function( item){\r\n            document.zaforma.action='");
  out.print(   AppConstants.APP_NAME    );
  // Suggestions are capped at 20 entries, and the search box gets focus as soon as the script
  // runs.
  out.print("?action=addInstalatie';\r\n            document.zaforma.submit();\r\n        }\r\n    });\r\n\r\n    ajaxSugest.maxCount = 20;\r\n\r\n    $( \"inputSearch\").focus();\r\n\r\n    var tableInstalatii = new Table('tableInstalatii', \"tableInstalatii\");\r\n\r\n    document.body.className = \"");
  // The body's class is set to an empty string, replacing any class already on it.
  out.print("\";\r\n</script>\r\n");

    } catch (ThreadDeath td) {
        // ThreadDeath and OutOfMemoryError are rethrown unchanged, so the general Throwable
        // handler below never processes them.
        throw td;
    } catch (OutOfMemoryError oome) {
        throw oome;
    } catch (Throwable t) {
        // A SkipPageException is swallowed with no output change. Any other failure clears the
        // buffered output and passes the error to the page context's handler.
        if (!(t instanceof SkipPageException)){
            try {
               // clear() throws IOException once part of the buffer has already been flushed; that
               // is ignored here so the error handler still runs.
               out.clear();
            } catch (java.io.IOException ioe) {}
            jspxPageContext.handlePageException(t);
        }
    } finally {
        // The page context is released on every path, including when a rethrown error leaves this
        // method.
        jspFactory.releasePageContext(pageContext);
    }
  }
}
