/*
 * Renders an HTML page with two side-by-side tables that the browser fills in: a list of
 * reclamatii on the left and a list of destination objects on the right, whose type is chosen
 * through the trimiteLa select. The server side reads the logged user, the trimite_la_tip and
 * tipCountReclamatii session values and the user's locations. It prints the selects, radio buttons
 * and form zaforma with those values preselected. The embedded script loads both tables through
 * Ajax, enables the Save, Arhivare and Retransmite buttons only when the selections allow it,
 * polls for new reclamatii every 30 seconds, and submits zaforma with an action value chosen by
 * the clicked button. Any failure while rendering clears the buffered output and hands the error
 * to the page context's error handling.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

/**
 * Page class run by the servlet/JSP engine through JspBase; it keeps no fields, so all per-request
 * state lives in locals of _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_atasareReclamatii_1758633155641 extends JspBase {
/**
 * Produces the whole response in one pass: it obtains the page context, prints markup and script
 * in document order, and releases the page context in the finally block on every path.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {
	    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // Requests a page context with a session and a 32768-character output buffer that
    // auto-flushes, so output can only be discarded on error while it has not yet been flushed.
    javax.servlet.jsp.PageContext pageContext =  _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    // This engine-specific reference is declared outside the try, so the catch block can use it to
    // call handlePageException.
    PageContextImpl _jspx_pageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
    ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    // The page context was requested with session support, and user, trimite_la_tip and
    // tipCountReclamatii are all read from this session.
    javax.servlet.http.HttpSession session = pageContext.getSession();
    // Setting the content type after the response is committed would have no effect, so it is only
    // attempted while headers can still change; the UTF-8 charset applies to everything printed
    // below.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    javax.servlet.jsp.JspWriter out=pageContext.getOut();
    Object page = this;
    try{

    // The user is passed to UserUtils.getIdLocatiiFull below to build the location select.
    User user = (User)SessionUtils.getUserLogat(session);
    boolean printVersion = request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))
            || request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"));
    CallcenterSessionUtils.getFiliala(session);
    CallcenterSessionUtils.getSucursala(session);
    CallcenterSessionUtils.getCentru(session);
    CallcenterSessionUtils.getFormatia(session);
    // -1 marks that no destination type has been taken from the session yet.
    int trimiteLa = -1;
    Object o = session.getAttribute("trimite_la_tip");
    if( o != null){
        // The cast assumes the session attribute holds an Integer; any other type throws
        // ClassCastException, which is passed to handlePageException by the Throwable handler.
        trimiteLa = (Integer) o;
    }
    // default destination list: Incidente
    if( trimiteLa == -1){
        // A stored -1 is treated like a missing attribute; 3 is the value printed for the first
        // option of the trimiteLa select, so this default must stay in sync with those option
        // values.
        trimiteLa = 3;
    }

out.print("\r\n");
out.print("\r\n");
// The CSS gives both table containers a height of 470px and splits the row into 60% and 39.5% for
// the left and right divs; the form posts to the application name.
out.print("\r\n<style type=\"text/css\">\r\n    #reclamatiiTableContainer{\r\n        width: 100%;\r\n        height: 470px;\r\n    }\r\n\r\n    #destinationObjectTableContainer{\r\n        height: 470px;\r\n        width: 100%;\r\n    }\r\n\r\n    fieldset{\r\n        margin: 2px;\r\n    }\r\n\r\n\r\n    .bb{\r\n        border-bottom:#cccccc 1px solid;\r\n    }\r\n\r\n    .left-side{\r\n        float: left;\r\n        width: 60%;\r\n    }\r\n\r\n    .right-side{\r\n        float: right;\r\n        width: 39.5%;\r\n    }\r\n\r\n    .top-side{\r\n\r\n    }\r\n</style>\r\n\r\n<form id=\"zaforma\" name=\"zaforma\" action=\"");
out.print( AppConstants.APP_NAME);
// The hidden input named action holds save-atasare-reclamatii by default; because it is named
// action, document.zaforma.action in the script refers to this input, and the archive and
// retransmit handlers overwrite its value before submitting.
out.print("\" method=\"post\" style=\"margin-top: 0px\">\r\n<table width=\"100%\" border=\"0\">\r\n    <INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"save-atasare-reclamatii\" />\r\n    <tr valign=\"top\">\r\n        <td colspan=\"2\">\r\n            <div class=\"left-side\">\r\n                <div class=\"top-side\">\r\n                    &nbsp;Lista Reclamatii:&nbsp;\r\n\r\n                    ");

                        Long[] ids = UserUtils.getIdLocatiiFull( user);

                        // The location select is printed only when the user has at least one
                        // location id; with null or an empty array the page has no zonaSelectata
                        // element, and loadReclamatii leaves the zonaSelectata parameter out.
                        if( ids != null && ids.length > 0){
                    
out.print("\r\n                    &nbsp;&nbsp;\r\n                    <select id=\"zonaSelectata\" name=\"zonaSelectata\" onchange=\"loadReclamatii();\" class=\"gSAPSelect\">\r\n                        ");

                            // The extra option with value -1 appears only for more than one
                            // location; for example, ids {4, 9} give options -1, 4 and 9 if both
                            // categories exist, while a single id gives just that one option.
                            if( ids.length > 1){
                        
out.print("\r\n                        <option value=\"-1\">Toate locatiile:</option>\r\n                        ");

                            }
                            for( int i = 0; i < ids.length; i++){
                                long idLocatie = ids[ i];
                                // Ids whose category lookup returns null are skipped, so the
                                // select may hold fewer options than there are ids; if every
                                // lookup fails and there is more than one id, only the -1 option
                                // remains.
                                Category c = CategoryAccessDB.getById(idLocatie);
                                if( c != null){
                        
out.print("\r\n                        <option value=\"");
out.print( c.getId());
out.print("\">");
out.print( c.getName());
out.print("</option>\r\n                        ");

                                }
                            }
                        
out.print("\r\n                    </select>\r\n                    ");

                        }
                        // 1 is passed as the fallback value; only 1 and 2 check a radio below, so
                        // any other stored number leaves both radios unchecked.
                        int tipCount = ObjectUtils.getIntValue(session.getAttribute("tipCountReclamatii"), 1);
                    
out.print("\r\n                    <input type=\"radio\" name=\"tipCount\" value=\"1\" id=\"100\" ");
out.print( tipCount == 1 ? "checked" : "");
// Each radio reloads the left table with its own value as tipCountReclamatii; the server-side
// value only decides which radio starts checked.
out.print(" onclick=\"loadReclamatii(null, 1)\"><label for=\"100\">Ultimele 100</label>&nbsp;\r\n                    <input type=\"radio\" name=\"tipCount\" value=\"2\" id=\"all\" ");
out.print( tipCount == 2 ? "checked" : "");
out.print(" onclick=\"loadReclamatii(null, 2)\"><label for=\"all\">Toate</label>&nbsp;\r\n                </div>\r\n                <div id=\"reclamatiiTableContainer\" class=\"tableContainer\">\r\n                    <!-- se incarca la apelul metodei loadReclamatii(); -->\r\n                </div>\r\n            </div>\r\n            <div class=\"right-side\" style=\"display: inline\">\r\n                <div class=\"top-side\">\r\n                    Lista &nbsp;&nbsp;\r\n                    <select name=\"trimiteLa\" onchange=\"loadDestinationObjectList(); $('configurareFiltru').focus();\" class=\"gSAPSelect\">\r\n                        <option value=\"");
out.print( "3");
out.print("\" ");
// The stored trimiteLa decides which option starts selected; if it matches none of the printed
// values, no option carries selected and the browser shows the first one, Incidente.
out.print( trimiteLa == 3 ? "selected=\"selected\"" : "" );
out.print(" >Incidente</option>\r\n                        <option value=\"");
out.print( "2");
out.print("\" ");
out.print( trimiteLa == 2 ? "selected=\"selected\"" : "" );
out.print(" >Deranjamente</option>\r\n\r\n                        ");
// With MODUL_LP1_ENABLED the list offers both 1 (LP) and 11 (LP2); otherwise only 11 is offered,
// under the label LP, so a stored value of 1 then falls back to the first option.
if( AppConstants.MODUL_LP1_ENABLED){
out.print("\r\n                            <option value=\"");
out.print( "1");
out.print("\" ");
out.print( trimiteLa == 1 ? "selected=\"selected\"" : "" );
out.print(" >LP</option>\r\n                            <option value=\"");
out.print( "11");
out.print("\" ");
out.print( trimiteLa == 11 ? "selected=\"selected\"" : "" );
out.print(" >LP2</option>\r\n                        ");
}else{
out.print("\r\n                            <option value=\"");
out.print( "11");
out.print("\" ");
out.print( trimiteLa == 11 ? "selected=\"selected\"" : "" );
out.print(" >LP</option>\r\n                        ");
}
// Changing the destination select reloads the right table and moves focus to the Configurare
// filtru button, whose handler opens the filter window that matches the selected value.
out.print("\r\n                    </select>\r\n                    &nbsp; <input type=\"button\" id=\"configurareFiltru\" title=\"Click pentru a specifica criterii de filtrare\" onclick=\"showFiltru()\" value=\"Configurare filtru\"/>&nbsp;\r\n                </div>\r\n                <div id=\"destinationObjectTableContainer\" class=\"tableContainer\">\r\n                    <!-- se incarca la apelul metodei loadDestinationObjectList(); -->\r\n                </div>\r\n            </div>\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td align=\"left\">\r\n            ");
// The retransmit controls exist only when CIR_ACTIV is set; the script wraps every access to
// COD_CIR and retransmiteButton in try/catch, so the rest of the page keeps working without them.
if( GlobalAppConstants.CIR_ACTIV){
	// A null array here would make the loop below throw NullPointerException, which goes to the
	// Throwable handler.
	Nomenclator[] ciruri = NomAccessDB.getAllNom( 35);
out.print("\r\n                Retransmite catre:&nbsp;\r\n                <select name=\"");
// The select name COD_CIR is printed again in every script reference to it, so renaming it means
// changing all those literals together.
out.print( "COD_CIR");
out.print("\" class=\"gSAPSelect\" onchange=\" enableRetransmiteButton()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
// Each entry becomes an option whose value is its code and whose text is its description; the
// first, Selectati: option stays at index 0.
for( int i = 0; i < ciruri.length; i++){
out.print("\r\n                        <option value=\"");
out.print( ciruri[ i].getCod());
out.print("\" >");
out.print( ciruri[ i].getDescriere());
out.print("</option>\r\n                    ");
}
out.print("\r\n                </select>&nbsp;&nbsp;\r\n                <input type=\"button\" name=\"retransmiteButton\" onclick=\"retransmitere()\" value=\"Retransmite\" /> &nbsp;&nbsp;\r\n            ");
}
// Both the Arhivare and the Atasare buttons start disabled; only enableArhivare and enableSave in
// the script turn them on, after a table loads or a checkbox changes.
out.print("\r\n            <input type=\"button\" name=\"arhivareButton\" disabled=\"disabled\" onclick=\"arhivareReclamatii()\" value=\"Arhivare Reclamatii\" />\r\n        </td>\r\n        <td align=\"right\">\r\n            <input type=\"button\" name=\"save\" value=\"Atasare Reclamatii\" disabled onclick=\"onSalveaza()\">\r\n            ");
out.print("\r\n        </td>\r\n    </tr>\r\n</table>\r\n</form>\r\n\r\n<form name=\"refresh\" action=\"");
// The refresh form posts to GlobalAppConstants.APP_NAME, whereas zaforma posts to
// AppConstants.APP_NAME; it carries only the callcenter_legareReclamatii action.
out.print( GlobalAppConstants.APP_NAME);
// waitPopup and messagePopup start hidden; showPopupMessage and onOK in the script show and hide
// messagePopup and write its text into messageContainer.
out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"callcenter_legareReclamatii\">\r\n</form>\r\n\r\n\r\n<span id=\"waitPopup\" style=\"position: absolute; left: 0; top: 0; font-size: 12px; background-color: #ff6666; color: black; display: none\">\r\n    Va rugam asteptati ...\r\n</span>\r\n\r\n<span id=\"messagePopup\" style=\"padding:5px; font-weight:bold; z-index: 10000; position: absolute; left: 200px; top: 50px; font-size: 12px; border:1px solid red; background-color: #ffffcc; color: black; display: none\">\r\n    <span id=\"messageContainer\">Message goes here ...</span>&nbsp; <a href=\"javascript: onOK();\">OK</a>\r\n</span>\r\n\r\n\r\n<embed src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH);
// The embedded sound newItems is what playNewItems plays; the script ignores any failure to play
// it.
out.print("/newItems.wav\" autostart=false width=0 height=0 id=\"newItems\" enablejavascript=\"true\">\r\n\r\n");
// When called with fromCheck false, onReclamatieChecked flips the checkbox itself. It then
// refreshes the button states and posts idReclamatie and checked as 1 or 0, ignoring the response.
out.print("\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    function simulateNewMessage(){\r\n        showPopupMessage(\"A fost inregistrata o noua reclamatie\");\r\n        playNewItems();\r\n    }\r\n\r\n    function playNewItems() {\r\n        try{\r\n            var thissound=document.getElementById(\"newItems\");\r\n            thissound.Play();\r\n        }catch(e){\r\n        }\r\n    }\r\n\r\n    function showPopupMessage( message){\r\n        $(\"messageContainer\").innerHTML = message;\r\n        Element.show( \"messagePopup\");\r\n    }\r\n    \r\n    function onOK(){\r\n        $(\"messageContainer\").innerHTML = \"\";\r\n        Element.hide(\"messagePopup\");\r\n    }\r\n\r\n    function arhivareReclamatii(){\r\n        var countReclamatii = getCountReclamatiiSelected();\r\n\r\n        if( countReclamatii > 0){\r\n            var message = \"Doriti sa ARHIVATI reclamatiile selectate ?\";\r\n            if( confirm( message)){\r\n                document.zaforma.action.value = \"callcenter_arhivareReclamatii\";\r\n                document.zaforma.submit();\r\n            }\r\n        }\r\n    }\r\n\r\n    function enableArhivare(){\r\n        document.zaforma.arhivareButton.disabled = getCountReclamatiiSelected() == 0;\r\n    }\r\n\r\n    function onReclamatieChecked(oCheck, fromCheck){\r\n        if( !fromCheck) oCheck.checked = !oCheck.checked;\r\n        hightLightRow(oCheck, 'checked', 'normal')\r\n        enableSave();\r\n        enableRetransmiteCir();\r\n        enableArhivare();\r\n\r\n        var params = \"idReclamatie=\"+oCheck.value + \"&checked=\"+(oCheck.checked?1:0);\r\n        new Ajax.Request('");
out.print( GlobalAppConstants.APP_NAME);
// loadReclamatii builds params from an optional sort anchor, the count type and the selected
// location; with no anchor the string starts with "&", for example
// "&tipCountReclamatii=2&zonaSelectata=-1". After the table loads it restarts the 30-second poll
// timer.
out.print("?action=callcenterSetReclamatieChecked',\r\n            {\r\n                    method: 'post',\r\n                    parameters: params,\r\n                    onComplete: function ( originalRequest){\r\n                        // nothing ...\r\n                    }\r\n            }\r\n        );\r\n    }\r\n\r\n    var lastRadio = null;\r\n    var trimiteLaSelected = false;\r\n    function onObjectChecked( oRadio){\r\n        trimiteLaSelected = true;\r\n\r\n        if( lastRadio != null) hightLightRow(lastRadio, 'checked', 'normal')\r\n        hightLightRow( lastRadio = oRadio, 'checked', 'normal')\r\n        enableSave();\r\n    }\r\n    \r\n\r\n    /* de pastrat in sesiune :\r\n        - order column\r\n        - order type la reclamatii\r\n        - reclamatii checked\r\n        - destionationObjectType\r\n    */\r\n\r\n    /**\r\n     * Incarca Html pt tabelul cu reclamatii.\r\n     * oAnchor este colana dupa care se vrea ordonarea\r\n     */\r\n    function loadReclamatii( oAnchor, tipCountReclamatii){\r\n        var params = \"\";\r\n        if( oAnchor){\r\n            var sortColumn = oAnchor.getAttribute(\"sortColumn\");\r\n            var sortType   = oAnchor.getAttribute(\"sortType\");\r\n\r\n            params = \"sortColumn=\"+sortColumn+\"&sortType=\"+sortType;\r\n        }\r\n\r\n        if( tipCountReclamatii){\r\n            params+=\"&tipCountReclamatii=\"+tipCountReclamatii;\r\n        }\r\n\r\n        var zonaSelect = $(\"zonaSelectata\");\r\n        if( zonaSelect ){\r\n            params+=\"&zonaSelectata=\"+$F(\"zonaSelectata\");\r\n        }\r\n\r\n        $(\"reclamatiiTableContainer\").innerHTML = \"Se incarca ...\";\r\n        new Ajax.Request('");
out.print( AppConstants.APP_NAME);
out.print("?action=get-table-reclamatii-noi',\r\n            {\r\n                    method: 'post',\r\n                    parameters: params,\r\n                    onComplete: function (originalRequest){\r\n                        try{\r\n                            var response = getResponseMesg( originalRequest.responseText);\r\n                            $(\"reclamatiiTableContainer\").innerHTML = response;\r\n                            startTimeoutCheckReclamatiiNoi();\r\n                            enableSave();\r\n                            enableArhivare();\r\n                        }catch(e){\r\n                            alert(\"Eroare la incarcare lista reclamatii\\n  Error: \" + e.message);\r\n                        }\r\n                    }\r\n            }\r\n        );\r\n    }\r\n\r\n    /**\r\n     * Incarca Html pt tabelul cu obiecte la care se ataseaza reclamatiile (Lucrari programate/Deranjamente/Little Incidente)\r\n     * Tipul obiectelor este stabilit de selectul \"trimiteLa\"\r\n     */\r\n    function loadDestinationObjectList( oAnchor){\r\n        lastRadio = null;\r\n        trimiteLaSelected = false;\r\n        var params = \"trimiteLa=\" + $F(document.zaforma.trimiteLa);\r\n        if( oAnchor){\r\n            var sortColumn = oAnchor.getAttribute(\"sortColumn\");\r\n            var sortType   = oAnchor.getAttribute(\"sortType\");\r\n\r\n            params += \"&sortColumn=\"+sortColumn+\"&sortType=\"+sortType;\r\n        }\r\n        $(\"destinationObjectTableContainer\").innerHTML = \"Se incarca ...\";\r\n        new Ajax.Request('");
out.print( AppConstants.APP_NAME);
// loadDestinationObjectList resets lastRadio and trimiteLaSelected before loading, so Save stays
// disabled until a radio in the new table is clicked; scripts inside the returned HTML are run
// through ScriptsUtils.evalScripts.
out.print("?action=callcenterGetTableDestinationObject',\r\n            {\r\n                    method: 'post',\r\n                    parameters: params,\r\n                    onComplete: function (originalRequest){\r\n                        try{\r\n                            var response = getResponseMesg( originalRequest.responseText);\r\n                            $(\"destinationObjectTableContainer\").innerHTML = response;\r\n\r\n                            ScriptsUtils.evalScripts( response, true);\r\n                            enableSave();\r\n                        }catch(e){\r\n                            alert(\"Eroare la incarcare lista obiecte destinatie\\n  Error: \" + e.message);\r\n                        }\r\n                    }\r\n            }\r\n        );\r\n    }\r\n\r\n\r\n    var CHECK_RECLAMATII_NOI_TIMEOUT = 30*1000;\r\n    function checkReclamatiiNoi(){\r\n        var params = \"\";\r\n        new Ajax.Request('");
out.print( AppConstants.APP_NAME);
// checkReclamatiiNoi evaluates the response as an object and reads diferentaCountReclamatii. A
// value of 0 reschedules the timer; any other value shows a message and reloads the left table,
// whose completion reschedules the timer. Positive counts get the inregistrate message and
// negative ones the atasate message, for example -3 gives "Au fost atasate 3 reclamatii".
out.print("?action=check-reclamatii-noi',\r\n            {\r\n                method: 'post',\r\n                parameters: params,\r\n                onComplete: function ( originalRequest){\r\n                        try{\r\n                            var response = getResponseMesg( originalRequest.responseText);\r\n                            if( response == null) response = \"\";\r\n                            response = response.trim();\r\n//                            alert( response);\r\n                            var respObj = eval(\"(\" + response + \")\");\r\n\r\n                            var diferenta = respObj.diferentaCountReclamatii;\r\n                            if( diferenta == 0){\r\n                                startTimeoutCheckReclamatiiNoi();\r\n                            }else{\r\n                                alertReclamatiiNoi( diferenta);\r\n                                loadReclamatii();\r\n                            }\r\n                        }catch( e){\r\n                            alert( \"Eroare La incarcare Reclamatii:\\n  Server response: \" + response + \"\\n  Exception: \" + e.message);\r\n                        }\r\n                    }\r\n            });\r\n    }\r\n\r\n    function alertReclamatiiNoi( count){\r\n        var message = \"\";\r\n        if( count > 1){\r\n            message = \"Au fost inregistrate \"+ count  + \" reclamatii noi\";\r\n        }else if( count == 1){\r\n            message = \"A fost inregistrata o reclamatie noua \";\r\n        }else if( count == -1){\r\n            message = \"A fost atasata o reclamatie\";\r\n        }else if( count < -1){\r\n            message = \"Au fost atasate \"+ (-1 * count)  + \" reclamatii\";\r\n        }\r\n//        return confirm( message)\r\n//        alert( message);\r\n        showPopupMessage( message);\r\n        playNewItems();\r\n    }\r\n\r\n    function enableSave(){\r\n        document.zaforma.save.disabled = getCountReclamatiiSelected() == 0 || !trimiteLaSelected;\r\n    }\r\n\r\n    function enableRetransmiteCir(){\r\n        try{\r\n            document.zaforma.");
out.print( "COD_CIR");
// enableRetransmiteCir disables COD_CIR when no reclamatie is checked; enableRetransmiteButton
// then also requires a selected entry other than the Selectati: option at index 0.
out.print(".disabled = ( getCountReclamatiiSelected() == 0);\r\n\r\n            enableRetransmiteButton();\r\n        }catch(e){}\r\n    }\r\n\r\n    function enableRetransmiteButton(){\r\n        try{\r\n            document.zaforma.retransmiteButton.disabled = document.zaforma.");
out.print( "COD_CIR");
out.print(".disabled || document.zaforma.");
out.print( "COD_CIR");
// getCountReclamatiiSelected counts checked inputs named reclamatieId, which arrive with the HTML
// loaded into the left table, so it returns 0 before that load.
out.print(".selectedIndex == 0;\r\n        }catch(e){}\r\n    }\r\n\r\n    function getCountReclamatiiSelected(){\r\n        var countReclamatiiSelected = 0;\r\n        var arr = getAllCheckReclamatii();\r\n        for( var i = 0; i < arr.length; i++ ){\r\n            if( arr[i].checked) countReclamatiiSelected++;\r\n        }\r\n        return countReclamatiiSelected;\r\n    }\r\n\r\n    function  retransmitere(){\r\n        var savedAction = document.zaforma.action.value;\r\n        try{\r\n            var countReclamatii = getCountReclamatiiSelected();\r\n            if( countReclamatii == 0 || document.zaforma.");
out.print( "COD_CIR");
out.print(".selectedIndex == 0){\r\n                return;\r\n            }\r\n            var selectedCir = document.zaforma.");
out.print( "COD_CIR");
out.print(".options[ document.zaforma.");
out.print( "COD_CIR");
// retransmitere switches the hidden action to callcenter_retransmiteReclamatii only after the user
// confirms, and restores the previous value if anything throws.
out.print(".selectedIndex].text;\r\n            if( confirm(\"Doriti sa retransmiteti \"+(countReclamatii==1?\" o reclamatie\" :  countReclamatii + \" reclamatii\") + \" catre \" + selectedCir + \" ?\")){\r\n                document.zaforma.action.value = \"callcenter_retransmiteReclamatii\";\r\n                document.zaforma.submit();\r\n            }\r\n        }catch(e){\r\n            document.zaforma.action.value = savedAction;\r\n            alert( e.message);\r\n        }\r\n    }\r\n\r\n\r\n    function toggleReclamatii(index){\r\n        if( $('reclamatii' + index).style.display == 'none'){\r\n            $('img' +index).src = '");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/minus.bmp");
out.print("';\r\n            Element.show('reclamatii' + index);\r\n        }else{\r\n            $('img' +index).src = '");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/plus.bmp");
// startTimeoutCheckReclamatiiNoi clears any pending timer first, so at most one poll is pending at
// a time. checkAllReclamatii sets each box to the opposite of the header box and lets
// onReclamatieChecked flip it back, so each box ends equal to the header box and each change is
// posted to the server.
out.print("';\r\n            Element.hide('reclamatii' + index);\r\n        }\r\n    }\r\n    \r\n\r\n    var checkReclamatiiNoiTimeout = null;\r\n    function startTimeoutCheckReclamatiiNoi(){\r\n        clearTimeout( checkReclamatiiNoiTimeout);\r\n        checkReclamatiiNoiTimeout = setTimeout( \"checkReclamatiiNoi()\", CHECK_RECLAMATII_NOI_TIMEOUT);\r\n    }\r\n\r\n    function getAllCheckReclamatii(){\r\n        return document.getElementsByName( 'reclamatieId');\r\n    }\r\n\r\n    function checkAllReclamatii( oCheck){\r\n        var arr = getAllCheckReclamatii();\r\n        for( var i = 0; i < arr.length; i++){\r\n            arr[ i].checked = !oCheck.checked;\r\n            onReclamatieChecked(arr[ i] , false);\r\n        }\r\n    }\r\n\r\n    function onSalveaza(){\r\n        var countReclamatii = getCountReclamatiiSelected();\r\n        var trimiteLaSelected = true;\r\n        if( countReclamatii > 0 && trimiteLaSelected){\r\n            var catreText = lastRadio.getAttribute(\"catre\");\r\n            var message = \"Doriti sa atasati \" + (countReclamatii == 1 ? \" o reclamatie\" : countReclamatii + \" reclamatii\") + \" catre \" + catreText + \" ?\";\r\n            if( confirm( message)){\r\n                document.zaforma.submit();\r\n            }\r\n        }\r\n    }\r\n\r\n    function reloadDeranjamente(){\r\n        loadDestinationObjectList();\r\n    }\r\n\r\n    function showFiltru(){\r\n        var trimiteLa = $F(document.zaforma.trimiteLa);\r\n\r\n        if( trimiteLa == ");
out.print( "3");
out.print("){\r\n            showFiltruLittleIncidente();\r\n        }else if( trimiteLa == ");
out.print( "2");
out.print("){\r\n            showFiltruDeranjamente();\r\n        }else if( trimiteLa == ");
out.print( "1");
out.print(" || trimiteLa == ");
out.print( "11");
// showFiltru compares against the same literals printed as option values: 3 opens the incidente
// filter, 2 the deranjamente filter, 1 or 11 the lucrari filter, and anything else raises an
// alert. Each filter function closes its previous window before opening a new one.
out.print("){\r\n            showFiltruLucrariProgramate();\r\n        }else{\r\n            alert( \"ERROR: Tip Obiect destinatie necunoscut !!!\");\r\n        }\r\n    }\r\n\r\n    var filtruLittleIncidenteWindow = null;\r\n    function showFiltruLittleIncidente(){\r\n        if( filtruLittleIncidenteWindow != null) filtruLittleIncidenteWindow.close();\r\n        filtruLittleIncidenteWindow = window.open('");
out.print( GlobalAppConstants.APP_NAME);
out.print("?action=filtru-incidente','filtruLittleIncidente', 'top=100,left=100,width=750, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n\r\n    var filtruLucrariWindow = null;\r\n    function showFiltruLucrariProgramate(){\r\n        if( filtruLucrariWindow != null) filtruLucrariWindow.close();\r\n        filtruLucrariWindow = window.open('");
out.print( GlobalAppConstants.APP_NAME);
out.print("?action=showFiltruLucrari','filtruLucrari', 'top=100,left=100,width=750, height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n  \r\n    function reloadListaLittleIncidente(){\r\n//        alert( \"reloadListaLittleIncidente:  Not implemented\");\r\n        loadDestinationObjectList();\r\n    }\r\n\r\n    function reloadListaLucrariProgramate(){\r\n//        alert( \"reloadListaLucrariProgramate:  Not implemented\");\r\n        loadDestinationObjectList();\r\n    }\r\n\r\n    function scoateReclamatieCuAjax(idReclamatie){\r\n        if( confirm('Confirmati actiunea.'))\r\n            new Ajax.Request('");
out.print( AppConstants.APP_NAME);
out.print("?action=scoate-reclamatia2&id=' + idReclamatie,\r\n            {\r\n                method: 'post',\r\n                onComplete: function( originalRequest){\r\n                    window.location = '");
out.print( AppConstants.APP_NAME);
// scoateReclamatieCuAjax reloads the page with the callcenter_legareReclamatii action once its
// request completes, whatever the result. The calls after it run when the script is parsed, after
// every form element above exists, and start both table loads.
out.print("?action=callcenter_legareReclamatii';\r\n                }\r\n            });\r\n    }\r\n\r\n    enableRetransmiteCir();\r\n    enableRetransmiteButton();\r\n\r\n    loadReclamatii();\r\n    loadDestinationObjectList();\r\n</script>\r\n");
    }catch( ThreadDeath tde ){
      // ThreadDeath and OutOfMemoryError are rethrown unchanged rather than handled as page
      // errors.
      throw tde;
    }catch( OutOfMemoryError ome ){
      throw ome;
    }catch( Throwable t ){
      // A SkipPageException only ends the page, without error handling.
      if( !(t instanceof SkipPageException)){
        try{
          // clear() discards the buffered output so the error output starts clean; it throws
          // IOException once part of the buffer has been flushed, and that exception is ignored so
          // the error still reaches handlePageException.
          out.clear();
        } catch( IOException e ) {}
        // The method returns right after this call, and the finally block still releases the page
        // context.
        _jspx_pageContext.handlePageException(t);
      }
      return;
    }finally{
      // Releasing the context here pairs with getPageContext above on every path, including the
      // rethrows.
      _jspFactory.releasePageContext(pageContext);
    }
}
}
