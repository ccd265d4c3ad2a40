/*
 * Builds the address browser page as a geographic tree. The tree has a root labelled with the
 * branch name, then the counties read from the database, plus an empty panel for consumption
 * points, all inside a form that posts ticked items to the callcenter_browseGeoSave action.
 * Counties with children get a Plus expand control whose first expansion fetches municipality
 * markup by Ajax. That markup carries controls that fetch localities and then streets, so the tree
 * grows one level per click. The page script defines selectNode, loadPuncteConsum and
 * browseAdresaCancelPropagation, which later fragments call, and the shared selectedNode variable
 * that tracks the highlighted node. A request with a close attribute gets only a script that calls
 * back into the opener window and closes the popup.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.OpenSCGAccessDB;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_browse_browseAdresa_1496836191823 extends JspBase
{

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        javax.servlet.jsp.JspFactory jspxFactory = null;
        JspWriter out = null;
        Object page = this;
        PageContextImpl pageContext$JspBase = null;
        jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Asks for a session and a 32768-byte output buffer with autoflush. While no more than
        // that buffer has been flushed, the error handler below can discard partial markup with
        // out.clear().
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        pageContext$JspBase = (PageContextImpl)pageContext;
        ((ServletContextImpl)pageContext$JspBase.getServletContext()).getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // Headers can only change before the response is committed, so on a committed response the
        // content type is left as it is.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        out = pageContext.getOut();
        try {

            SessionUtils.getUserLogat(session);
            
            boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
            			(request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));
            
            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);
            
            // A close attribute set on the request short-circuits the page. A call expression
            // built by BrowseAdresaAction.Util.getJSCBF is appended to window.opener and run, then
            // the popup closes itself. The return still passes through the finally block, so the
            // page context is released.
            if( request.getAttribute("close") != null){

                out.print("\r\n\r\n    <script type=\"text/javascript\">\r\n        window.opener.");
                out.print( BrowseAdresaAction.Util.getJSCBF( request));
                out.print(";\r\n        window.close();\r\n    </script>\r\n\r\n");

                return;
            }

            // Counties form the first visible level under the root and are all loaded up front,
            // while every lower level is fetched on demand.
            Localitate[] judete = OpenSCGAccessDB.getJudete();

            out.print("\r\n\r\n<style type=\"text/css\">\r\n    @import url('");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/themes/nw7/style.css');\r\n    @import url('");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/styles/global.css');\r\n    @import url('");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/table/table.css');\r\n</style>\r\n\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // The application version is appended as a query string to the script URLs. A new
            // version therefore yields new URLs, and browsers fetch fresh copies instead of cached
            // ones.
            out.print("/scripts/prototype-1.4.1.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/emid-utils.js?");
            out.print(AppProperties.getInstance().getVersion());
            out.print("\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/plus/plus.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/plus/plus.js\"></script>\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/tree/tree.css\">\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            // Ticked checkJudet boxes here, and checkMunic and checkLocal boxes from fragments
            // loaded later, all sit inside this form because those fragments are inserted into
            // containers nested in it, so one submit sends every ticked level.
            out.print("/scripts/tree/tree.js\"></script>\r\n\r\n\r\n<form action=\"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("?action=callcenter_browseGeoSave\" method=\"post\">\r\n    <table width=\"98%\" border=\"0\">\r\n        <tr valign=\"top\">\r\n            <td colspan=\"2\">\r\n                <b>Localizare geografica</b>\r\n            </td>\r\n        </tr>\r\n        <tr valign=\"top\"><td>\r\n            <div class=\"container\">\r\n                <span id=\"plusFiliala\"><nobr><b>");
            // The root label sits in span plusFiliala and its children in judeteFiliala. The
            // script at the end binds a Plus to these two ids and expands it.
            out.print(CategoryAccessDB.getFiliala().getName());
            out.print("</b></nobr></span>\r\n                <div id=\"judeteFiliala\" class=\"childsContainer\">\r\n                    ");

                    // Counties are written in the order getJudete returns them; with an empty
                    // array the root container stays empty.
                    for( int i=0; i < judete.length; i++) {

                        Localitate judet = judete[i];

                        // intai verificam daca are copii, daca are afisam plusul si daca nu nu
                        if( judet.getCountCopii() > 0) {

                    // The span id plusJudet and the container id municipiiJudet both take the
                    // county code as suffix and must stay in step, because the Plus and the Ajax
                    // callback below look them up by these ids. For code 12 they are plusJudet12
                    // and municipiiJudet12.
                    out.print("\r\n                         <div class=\"judet\">\r\n                             <span id=\"plusJudet");
                    out.print(judet.getCodJudet());
                    out.print("\">\r\n                                 <nobr>\r\n                                     ");
                                            // In check mode each county gets a checkbox whose
                                            // click handler receives the id of the county's child
                                            // container, so ticking an expanded county does not
                                            // also collapse it.
                                            if( BrowseAdresaAction.Util.isCheckMode( request)){
                                     out.print("\r\n                                        <input type=\"checkbox\" name=\"");
                                     out.print("checkJudet");
                                     out.print("\" value=\"");
                                     out.print(judet.getCodJudet());
                                     out.print("\" onclick=\"browseAdresaCancelPropagation( this, event, 'municipiiJudet");
                                     out.print(judet.getCodJudet());
                                     out.print("')\"/>\r\n                                     ");
                                            }
                                     out.print("\r\n                                    j. ");
                                     out.print(judet.getDenumireJudet());
                                     out.print("\r\n                                 </nobr>\r\n                             </span>\r\n                             <div id=\"municipiiJudet");
                                     out.print(judet.getCodJudet());
                                     // The Plus is kept in a global variable named plusJudet plus
                                     // the code, the same name the Ajax callback uses to mark the
                                     // node loaded, so the code must be usable as part of a
                                     // JavaScript identifier.
                                     out.print("\" class=\"childsContainer\">\r\n                                 municipii ...\r\n                             </div>\r\n                         </div>\r\n                         <script type=\"text/javascript\">\r\n                            var plusJudet");
                                     out.print(judet.getCodJudet());
                                     out.print(" = new Plus( \"plusJudet");
                                     out.print(judet.getCodJudet());
                                     out.print("\", \"municipiiJudet");
                                     out.print(judet.getCodJudet());
                                     // The callback first highlights the clicked node. Only on the
                                     // first expansion, when loaded is unset and the node is now
                                     // in minus state, it shows a loading text and posts idJudet
                                     // to the municipality loader. The reply goes through
                                     // getResponseMesg into the container, then its scripts are
                                     // evaluated, because scripts inserted through innerHTML do
                                     // not run on their own.
                                     out.print("\", function(){\r\n                                selectNode( this.obj);\r\n                                if( !this.loaded && this.getStatus() == PlusConstants.STATUS_MINUS){\r\n                                    $(\"municipiiJudet");
                                     out.print(judet.getCodJudet());
                                     out.print("\").innerHTML = \"Se incarca ...\";\r\n\r\n                                    new Ajax.Request('");
                                     out.print(GlobalAppConstants.APP_NAME);
                                     out.print("?action=callcenter_browseGeo_loadMunicipii', {\r\n                                                method: 'post',\r\n                                                parameters: \"idJudet=");
                                     out.print(judet.getCodJudet());
                                     out.print("\" ,\r\n                                                onComplete: function (originalRequest){\r\n                                                    var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                                                    $( \"municipiiJudet");
                                     out.print(judet.getCodJudet());
                                     out.print("\").innerHTML = response;\r\n\r\n\r\n                                                    plusJudet");
                                     out.print(judet.getCodJudet());
                                     // Setting loaded stops later expand and collapse clicks from
                                     // fetching the same municipalities again.
                                     out.print(".loaded = 1;\r\n\r\n                                                    ScriptsUtils.evalScripts( response, false);\r\n                                                }\r\n                                    });\r\n                                }\r\n                            });\r\n                         </script>\r\n                    ");

                        } else {

                                    // A county without children gets no Plus and no child
                                    // container, only a 12px left padding in place of the expand
                                    // control.
                                    out.print("\r\n                        <div class=\"judet\" style=\"padding-left:12px\">\r\n                             <span><nobr>j. ");
                                    out.print(judet.getDenumireJudet());
                                    out.print("</nobr></span>\r\n                        </div>\r\n                    ");
                        }
                    }

                    // The locuriConsum panel is filled by loadPuncteConsum, defined in the script
                    // below, with the consumption points of a street.
                    out.print("\r\n                </div>\r\n            </div>\r\n        </td>\r\n        <td width=\"50%\">\r\n            <div id=\"locuriConsum\" class=\"tableContainer\" style=\"overflow: auto;height: 500px; border:1px solid gray;\">\r\n\r\n            </div>\r\n        </td></tr>\r\n\r\n        <tr>\r\n            <td>\r\n                ");
                        // Save and Cancel buttons exist only in check mode; in any other mode the
                        // form has no control that submits it.
                        if( BrowseAdresaAction.Util.isCheckMode( request)){
                out.print("\r\n                    <input type=\"submit\" value=\"Salveaza\">\r\n                    <input type=\"button\" value=\"Renunta\" onclick=\"window.close()\">\r\n                ");
                        }
                out.print("\r\n            </td>\r\n        </tr>\r\n\r\n        <tr>\r\n            <td colspan=\"3\">\r\n                <span class=\"judet_legenda\"></span> - judet;&nbsp;&nbsp;\r\n                <span class=\"municipiu_legenda\"></span> - municipiu/comuna;&nbsp;&nbsp;\r\n                <span class=\"localitate_legenda\"></span> - localitate/sat;&nbsp;&nbsp;\r\n                <span class=\"strada_legenda\"></span> - strada;&nbsp;&nbsp;\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</form>\r\n\r\n\r\n<style type=\"text/css\">\r\n\r\n    .container{\r\n        padding:3px;\r\n        background-color: white;\r\n        border:1px solid gray;\r\n        font-size:12px;\r\n        cursor:auto;\r\n        overflow: auto;\r\n        height: 500px\r\n    }\r\n\r\n    .judet{\r\n        color: black;\r\n    }\r\n\r\n    .judet_legenda{\r\n        background-color: black;\r\n        width: 10px;\r\n        height: 10px;\r\n        font-size:10px;\r\n        margin-right:10px;\r\n        display: inline-block;\r\n    }\r\n\r\n    .municipiu{\r\n        color: #000066;\r\n    }\r\n\r\n    .municipiu_legenda{\r\n        background-color: #000066;\r\n        width: 10px;\r\n        height: 10px;\r\n        font-size:10px;\r\n        margin-right:10px;\r\n        display: inline-block;\r\n    }\r\n\r\n    .localitate{\r\n        color: #660099;\r\n    }\r\n\r\n    .localitate_legenda{\r\n        background-color: #660099;\r\n        width: 10px;\r\n        height: 10px;\r\n        font-size:10px;\r\n        margin-right:10px;\r\n        display: inline-block;\r\n    }\r\n\r\n    .strada{\r\n        color: #006600;\r\n        cursor:pointer;\r\n    }\r\n\r\n    .strada_legenda{\r\n        background-color: #006600;\r\n        width: 10px;\r\n        height: 10px;\r\n        font-size:10px;\r\n        margin-right:10px;\r\n        display: inline-block;\r\n    }\r\n\r\n    .childsContainer{\r\n        ");
                        // Child indentation depends on the mode: 15px in browse mode, 18px in any
                        // other mode.
                        if( BrowseAdresaAction.Util.isBrowseMode( request) ){
                 out.print("\r\n            padding-left:15px;\r\n        ");
                        } else{
                 out.print("\r\n            padding-left:18px;\r\n        ");
                        }
                    // plusFiliala.setMinus() opens the root on load so the counties show at once.
                    // selectedNode is shared by every node on the page, including nodes loaded
                    // later, so selectNode removes the previous highlight before marking the new
                    // node. browseAdresaCancelPropagation stops the click from bubbling only while
                    // the child container is displayed, and a collapsed node gets the click as
                    // usual.
                    out.print("\r\n    }\r\n\r\n\r\n    .selectedNode{\r\n        background-color:#ccccff;\r\n    }\r\n\r\n\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    var plusFiliala = new Plus(\"plusFiliala\", \"judeteFiliala\");\r\n    plusFiliala.setMinus();\r\n\r\n    var selectedNode = null;\r\n    var tableClienti = null;\r\n\r\n    function selectNode( node){\r\n        if ( selectedNode != null){\r\n            Element.removeClassName( selectedNode, \"selectedNode\");\r\n        }\r\n        selectedNode = node;\r\n        Element.addClassName( selectedNode, \"selectedNode\" );\r\n    }\r\n\r\n    function loadPuncteConsum( idStrada){\r\n        $(\"locuriConsum\").innerHTML = \"Se incarca ...\";\r\n        new Ajax.Request('");
                 // loadPuncteConsum posts the street code as codStrada and, once the markup is
                 // inserted, builds a Table over the element with id tableLocuriConsum expected in
                 // that markup.
                 out.print(AppConstants.APP_NAME);
                 out.print("?action=browse-load-locuri-consum', {\r\n            method: 'post',\r\n            parameters: \"codStrada=\"+idStrada,\r\n            onComplete: function (originalRequest){\r\n                $( \"locuriConsum\").innerHTML = getResponseMesg( originalRequest.responseText);\r\n\r\n                tableClienti = new Table(\"tableLocuriConsum\", \"tableClienti\");\r\n            }\r\n        });\r\n    }\r\n\r\n    function browseAdresaCancelPropagation( zeCheck, e, childsContainerId){\r\n        if (!e) var e = window.event;\r\n\r\n        //daca este expandat, oprim propagarea eventului pentru a nu face collapse la nod\r\n        if( $( childsContainerId).style.display != \"none\" ){\r\n            e.cancelBubble = true;\r\n            if (e.stopPropagation) e.stopPropagation();\r\n        }\r\n    }\r\n    \r\n</script>");
        }
        catch( ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown as they are instead of going to the
            // page error handler.
            throw tde;
        }
        catch( OutOfMemoryError ome) {
            throw ome;
        }
        catch( java.lang.Throwable t) {
            // SkipPageException ends the page quietly. Any other failure discards the buffered
            // markup not yet sent, ignoring an IOException from that, and hands the error to
            // handlePageException.
            if( !(t instanceof javax.servlet.jsp.SkipPageException)) {
                try {
                    out.clear();
                }
                catch( java.io.IOException e) {}
                pageContext$JspBase.handlePageException( t);
            }
        }
        finally {
            // Runs after a normal end, after the early return for close and after any error, so
            // the page context is released once per request.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
