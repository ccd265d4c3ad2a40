/*
 * Renders an HTML page for finding installations and editing the session's list of selected ones,
 * each with an interruption duration. The single service method first writes script globals and
 * links to stylesheets and scripts under AppConstants.WEB_RESOURCE_PATH. It then reads the browse
 * data and the selected list from the session through BrowseController and writes one table row
 * per selected installation, with hour and minute inputs, inside one form. Page scripts point that
 * form at APP_NAME with an action parameter (addInstalatie, removeInstalatie or
 * saveInstalatiiAfectate) before submitting it, and a suggest box asks APP_NAME for matching
 * installations.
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

/**
 * Page servlet whose whole output comes from _jspService; it holds no fields, so nothing is shared
 * between requests through the instance.
 */
public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseSearch_1471595256601
    extends JspBase
{

    public JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseSearch_1471595256601()
    {
    }

    /**
     * Writes the page in one pass into a buffered JspWriter, routes any failure to the
     * page-exception handler and always releases the page context in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Arguments are: no error page URL, a session is needed, a 32768-byte buffer, and
        // auto-flush on, so output is sent to the client each time the buffer fills.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // Setting the content type after the response is committed would have no effect, so it is
        // set only while headers can still change.
        if (!response.isCommitted())
        {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try
        {
            // Publishes the application name as the script global _gAppName before any of the page
            // scripts are linked.
            out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
            out.print(AppConstants.APP_NAME);
            // layoutOffset starts at 10 here; the IE 7 conditional block written further down sets
            // it to 12.
            out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
            AppProperties appProps = AppProperties.getInstance();
            String version = appProps.getVersion();
	
	  	// Runs on every request, before any link is written, and hands SortController the same
	  	// resource path the links below use.
	  	SortController.setPublicPath( AppConstants.WEB_RESOURCE_PATH);
		
            out.print("\r\n\r\n<link rel=\"icon\" type=\"image/png\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/favico.ico\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/global.css?");
            // The version is appended as a query string, so a new version gives a new URL and
            // browsers fetch the file again instead of reusing a cached copy.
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
            // Inside IE conditional comments, so only IE 8 loads ie8.css and only IE 7 loads
            // ie7.css and runs the layoutOffset override; other browsers treat the block as a
            // comment.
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
            // Unlike most links here, the jQuery URL carries no version query, and neither do the
            // calendar, autoassist, plusDinamic and tree files below.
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
            // Both values come from the session: brwseData supplies the fallback hour and minute
            // values and the year passed to showDetaliiLF, while editList drives the row loop.
            BrowseData brwseData = BrowseController.getBrowseData( session);
            List<InstalatieAfectata> editList = BrowseController.getListaInstalatiiSelectate( session);
            // The form zaforma posts to APP_NAME with mode=search by default; the scripts below
            // swap its action before each submit, so every submit posts all its fields.
            out.print("\r\n\r\n<style type=\"text/css\">\r\n    html,body{\r\n        background-color: #ffffff !important;\r\n    }\r\n</style>\r\n\r\n\r\n<TABLE cellPadding=0 cellSpacing=5 style=\"margin: 10px;\">\r\n    <TBODY>\r\n        <tr>\r\n            <td align=\"left\" valign=\"top\">\r\n                <form name=\"zaforma\" action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("\" method=\"post\" style=\"margin:0\">\r\n                    <input name=\"mode\" type=\"hidden\" value=\"search\" />\r\n\r\n                    <fieldset style=\"margin:0; padding-top:0\">\r\n                        <legend>Cautare instalatie:</legend>\r\n\r\n                        <input type=\"radio\" name=\"");
            // The three radios share the name tipLF and post one of three fixed values; the
            // suggest provider below reads whichever is checked, and Post starts checked.
            out.print("tipLF");
            out.print("\" id=\"statie\" value=\"");
            out.print(26);
            out.print("\" /> <label for=\"statie\" >Statie</label>\r\n                        <input type=\"radio\" name=\"");
            out.print("tipLF");
            out.print("\" id=\"linie\" value=\"");
            out.print(15);
            out.print("\" /> <label for=\"linie\" >Linie</label>\r\n                        <input type=\"radio\" name=\"");
            out.print("tipLF");
            out.print("\" id=\"post\" checked value=\"");
            out.print(19);
            out.print("\" /> <label for=\"post\" >Post</label>\r\n                        <br />\r\n                        <input type=\"hidden\" name=\"");
            // The hidden idLfSelectat field is handed to InputSugest together with the inputSearch
            // text box, so both fields go out when the form submits.
            out.print("idLfSelectat");
            out.print("\" id=\"");
            out.print("idLfSelectat");
            out.print("\" />\r\n                        <input type=\"text\" id=\"inputSearch\" name=\"inputSearch\" class=\"gsapinputtext\" style=\"width:400px\" />\r\n                    </fieldset>\r\n\r\n                    <div class=\"spacer\">&nbsp;</div>\r\n\r\n                    Lista instalatii selectate: <br>\r\n                    <table id=\"tableInstalatii\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\" width=\"100%\" cellspacing=\"1\">\r\n                        <tr noSelect=\"true\">\r\n                            <TH class=\"gsapthead\" >Instalatie</th>\r\n                            <TH class=\"gsapthead\" width=\"5%\" >Durata Intrerupere</th>\r\n                            <TH class=\"gsapthead\" width=\"1%\">&nbsp;</th>\r\n                        </tr>\r\n                        ");
             // One row per selected installation, in list order; an empty list leaves only the
             // header row.
             for(int i = 0;i < editList.size(); i++){
          			InstalatieAfectata info = editList.get( i);

                          //split the interruption duration (minutes) into hours and minutes; 0 falls back to the parent duration
                          long oreToShow = info.getDurataIntrerupere() == 0 ?
                                  brwseData.getDurataParentOre() : info.getDurataIntrerupere()/60;
                          // Worked example: a duration of 135 gives oreToShow 135/60 = 2 and
                          // minuteToShow 135 % 60 = 15; a zero duration shows the parent's hours
                          // and minutes instead.
                          long minuteToShow = info.getDurataIntrerupere() == 0 ?
                                  brwseData.getDurataParentMinute() : info.getDurataIntrerupere() % 60;

                              // Clicking anywhere on the row opens the installation's details
                              // through showDetaliiLF, with the code passed as a quoted script
                              // string.
                              out.print("\r\n                            <tr onclick=\"showDetaliiLF('");
                              out.print(info.getCodSapLF());
                              out.print("')\">\r\n                                <td> ");
                              out.print(info.getCodSapLF());
                              // Each row posts another codLF value, so the request carries one
                              // codLF per row, in table order.
                              out.print(" </td>\r\n                                <td nowrap>\r\n                                    <input type=\"hidden\" name=\"");
                              out.print("codLF");
                              out.print("\" value=\"");
                              out.print(info.getCodSapLF());
                              // The hour and minute inputs are named with the installation code
                              // appended, so code X1 yields durataIntrerupereOreX1 and
                              // durataIntrerupereMinuteX1, which ties each pair to its row.
                              out.print("\" />\r\n                                    <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px;text-align:right;\" name=\"durataIntrerupereOre");
                              out.print(info.getCodSapLF());
                              out.print("\"  value=\"");
                              out.print(oreToShow);
                              out.print("\"  />h\r\n                                    <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px;text-align:right;\" name=\"durataIntrerupereMinute");
                              out.print(info.getCodSapLF());
                              out.print("\" value=\"");
                              out.print(minuteToShow);
                              // The link's href does nothing and the onclick returns false, so
                              // only deleteInstalatie runs and the browser does not follow the
                              // link.
                              out.print("\" />&nbsp;'\r\n                                </td>\r\n                                <td>\r\n                                    <a class=\"link\" title=\"Sterge instalatia din lista\" href=\"javascript:void( null)\" onclick=\"deleteInstalatie('");
                              out.print(info.getCodSapLF());
                              out.print("'); return false;\" >Delete</a>\r\n                                </td>\r\n                            </tr>\r\n                        ");
                        }
                        // After a confirm dialog, deleteInstalatie points the form at
                        // removeInstalatie with the code in codLfToDelete and submits the whole
                        // form, so the durations typed into the rows are posted as well.
                        out.print("\r\n                    </table>\r\n\r\n                    <script type=\"text/javascript\">\r\n                        function deleteInstalatie( codLf){\r\n                            if( confirm('Stergeti instalatia din lista ?')){\r\n                                document.zaforma.action = '");
                        out.print(AppConstants.APP_NAME);
                        // save() submits the same form to saveInstalatiiAfectate, sending every
                        // codLF with its hour and minute fields.
                        out.print("?action=removeInstalatie&codLfToDelete='+codLf;\r\n                                document.zaforma.submit();\r\n                            }\r\n                        }\r\n                    </script>\r\n                </form>\r\n            </td>\r\n        </tr>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function save(){\r\n        document.zaforma.action = '");
                        out.print(AppConstants.APP_NAME);
                        // showDetaliiLF calls window.parent.BrowseWindow, so it works only when
                        // the page sits in a window whose parent defines BrowseWindow; the year
                        // from brwseData is printed as a bare script value.
                        out.print("?action=saveInstalatiiAfectate';\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    function showDetaliiLF( codInstalatie){\r\n        window.parent.BrowseWindow.showDetaliiInstalatie( codInstalatie, ");
                        out.print(brwseData.getAn());
                        // The provider function is evaluated at request time, so the URL follows
                        // whichever radio is checked then, and -1 is sent if none is; the URL ends
                        // with the query parameter name and '=' and no value.
                        out.print(");\r\n    }\r\n\r\n    //suggest\r\n    var ajaxDataProvider = new AjaxDataProvider( function(){\r\n        var tipLF = ( $(\"statie\").checked ? $(\"statie\").value :\r\n                        ( $(\"linie\").checked ? $(\"linie\").value :\r\n                                ( $(\"post\").checked ? $(\"post\").value :\r\n                                    -1)));\r\n        return \"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=suggestInstalatie&tip=\" + tipLF + \"&");
                        out.print("SUGEST_Q_QUERY");
                        // Picking a suggestion points the form at addInstalatie and submits it,
                        // along with the hidden idLfSelectat field; maxCount limits the list to 20
                        // entries and the search box gets focus on load.
                        out.print("=\";\r\n    });\r\n\r\n    var ajaxSugest = new InputSugest( $(\"inputSearch\"), $(\"");
                        out.print("idLfSelectat");
                        out.print("\"), ajaxDataProvider, {\r\n        onSelect : function( item){\r\n            document.zaforma.action='");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=addInstalatie';\r\n            document.zaforma.submit();\r\n        }\r\n    });\r\n\r\n    ajaxSugest.maxCount = 20;\r\n\r\n    $( \"inputSearch\").focus();\r\n\r\n    var tableInstalatii = new Table('tableInstalatii', \"tableInstalatii\");\r\n\r\n    document.body.className = \"\";\r\n</script>\r\n");
        }
        catch (ThreadDeath tde)
        {
            // ThreadDeath is rethrown as is so the generic Throwable handler below cannot swallow
            // a thread stop.
            throw tde;
        }
        catch (OutOfMemoryError ome)
        {
            // OutOfMemoryError is also rethrown untouched instead of being passed to the
            // page-exception handler.
            throw ome;
        }
        catch (Throwable t)
        {
            // SkipPageException means the rest of the page should be skipped, so it ends the
            // request quietly with no error handling.
            if (!(t instanceof SkipPageException))
            {
                try
                {
                    // Discards buffered output so an error page is not mixed with partial markup;
                    // JspWriter.clear throws IOException once the buffer has been flushed, and
                    // that case is ignored so the handler still runs.
                    out.clear();
                }
                catch (IOException e)
                {
                }
                // Hands the failure to the page context, which forwards to an error page or
                // rethrows as ServletException; no error page URL was given when the context was
                // created.
                jspxPageContext.handlePageException(t);
            }
        }
        finally
        {
            // Runs on success and on every exception path, so the page context returns to the
            // factory even when handlePageException throws.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
