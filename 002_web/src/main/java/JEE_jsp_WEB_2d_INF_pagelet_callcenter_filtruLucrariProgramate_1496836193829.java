/*
 * Renders a popup form for editing the scheduled-works filter or, when the request carries an
 * "act" attribute, only a script that reloads the opener's list and closes the popup. _jspService
 * gets a PageContext from the default JspFactory and reads the FiltruLucrariProgramate returned by
 * CallcenterSessionUtils. It writes those values into the form: the period checkbox and two date
 * fields, three independent state checkboxes, and two number fields. The form posts to
 * GlobalAppConstants.APP_NAME with action adaugaFiltruLucrariProgramate. Errors other than
 * ThreadDeath, OutOfMemoryError and SkipPageException clear the buffer and go to
 * handlePageException, and the page context is released in finally.
 */
import java.sql.Timestamp;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruLucrariProgramate;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Page servlet on the SAP JSP runtime with no fields; each request is handled entirely inside
 * _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_filtruLucrariProgramate_1496836193829 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

    /**
     * Runs once per request; the "act" request attribute decides whether the popup closes itself
     * after reloading the opener or shows the pre-filled form.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
        javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // No error page URL, a session is required, the buffer is 32 * 1024 = 32768 bytes, and
        // autoflush is on, so output beyond 32768 characters is flushed early and can no longer be
        // cleared in the catch.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32 * 1024, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        // The SAP implementation type is needed later for handlePageException in the catch block.
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
        ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();

        // Never null, because the page context was created with a session; every
        // CallcenterSessionUtils call below reads from it.
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // The content type can only be set before the response is committed.
        if(!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        java.lang.Object page = this;
        
        try{
            
// <!-- < start of  pagelet source snippet: pagelet.callcenter.filtruLucrariProgramate > -->
    
// <!-- < code section > -->
            SessionUtils.getUserLogat( session);
            // Exact, case-sensitive match on "true" from either the request parameter or the
            // request attribute; a value of "yes" or "True" yields false.
            boolean printVersion = ( request.getParameter( "printVersion") != null && "true".equals( request.getParameter( "printVersion"))) || ( request.getAttribute( "printVersion") != null && "true".equals( request.getAttribute( "printVersion")));
    
            CallcenterSessionUtils.getFiliala( session);
            CallcenterSessionUtils.getSucursala( session);
            CallcenterSessionUtils.getCentru( session);
            CallcenterSessionUtils.getFormatia( session);
    
            // daca e setat atributul act, reincarca lista in fereastra parinte si inchide fereastra
            if( request.getAttribute( "act") != null){
                // The try/catch around the opener call lets window.close() run even when the popup
                // has no opener or the opener lacks reloadListaLucrariProgramate.
                out.print("\r\n<script type=\"text/javascript\">\r\n    try{\r\n        opener.reloadListaLucrariProgramate();\r\n    }catch( e){\r\n    }\r\n    window.close();\r\n</script>\r\n");
            }else{
                // The form posts its values as perioada_checked, data_start, data_stop,
                // stareInLucru, stareIncheiata, stareProgramata, numar_lucrare and
                // numar_reclamatie.
                FiltruLucrariProgramate filtru = CallcenterSessionUtils.getFiltruLucrariProgramate( session);
                Timestamp dataStart = filtru.getDataStart();
                Timestamp dataStop = filtru.getDataStop();
                boolean perioadaChecked = filtru.isPerioadaChecked();
                // Shown as the initial text of the date fields; the calendar pickers at the end of
                // the page write into the same fields with the pattern %d.%m.%Y %H:%M.
                String value_data_start = AppConstants.format( dataStart);
                String value_data_stop = AppConstants.format( dataStop);
                // The three state flags are independent, so any combination from none to all three
                // can be shown checked, unlike a single radio choice.
                boolean stareInLucru = filtru.isStareInLucru();
                boolean stareIncheiate = filtru.isStareIncheiate();
                boolean stareProgramate = filtru.isStareProgramate();
                // numarIncident holds getNumarLucrare() and is written into the numar_lucrare
                // field; values of zero or below render blank, so 0 shows "" and 57 shows "57".
                String numarIncident = filtru.getNumarLucrare() > 0 ? String.valueOf( filtru.getNumarLucrare()) : "";
                String numarReclamatie = filtru.getNumarReclamatie() > 0 ? String.valueOf( filtru.getNumarReclamatie()) : "";
// <!-- < /code section > -->
out.print("\r\n\r\n<style type=\"text/css\">\r\n    legend{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n\r\n<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n    <TBODY>\r\n        <TR>\r\n            <TD>\r\n                <TABLE align=center border=0 cellPadding=1 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n                    <FORM NAME=\"zaforma\" ACTION=\"");
// The form's action is the path held in GlobalAppConstants.APP_NAME.
out.print(GlobalAppConstants.APP_NAME);
out.print("\" METHOD=POST style=\"margin: 0\">\r\n                        <INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"adaugaFiltruLucrariProgramate\" />\r\n                        <TBODY>\r\n                            <TR>\r\n                                <TD colspan=\"2\">\r\n                                    <CENTER><h3>Configurare FILTRU Lucrari programate</h3></CENTER>\r\n                                </TD>\r\n                            </TR>\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset>\r\n                                        <legend><input VALUE=\"1\" type=\"checkbox\" name=\"perioada_checked\" id=\"perioada_checked\" onclick=\"enableDateInputs( this)\" ");
 out.print( perioadaChecked ? "checked" : "");  out.print(" > <label for=\"perioada_checked\">Perioada</label></legend>\r\n                                        &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\" value=\"");
 out.print( value_data_start);  out.print("\" ");
 // Browsers skip disabled inputs when submitting, so dates are posted only while the period box is
 // ticked.
 out.print( perioadaChecked ? "" : "disabled");  out.print("  /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
 out.print( AppConstants.WEB_RESOURCE_PATH);  out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n                                        <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"");
 out.print( value_data_stop);  out.print("\" ");
 out.print( perioadaChecked ? "" : "disabled");  out.print(" /> <a href=\"#\"  id=\"trigger_data_stop\" ><img src=\"");
 // The inline enableDateInputs toggles the disabled state of both date fields and hides the
 // calendar triggers whenever the period box is cleared.
 out.print( AppConstants.WEB_RESOURCE_PATH);  out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n                                    </fieldset>\r\n\r\n                                    <script type=\"text/javascript\">\r\n                                        function enableDateInputs( check){\r\n                                            $(\"data_start\").disabled = !check.checked;\r\n                                            $(\"data_stop\").disabled = !check.checked;\r\n\r\n                                            if( check.checked){\r\n                                                $(\"trigger_data_start\").style.visibility = '';\r\n                                                $(\"trigger_data_stop\").style.visibility = '';\r\n                                            }else{\r\n                                                $(\"trigger_data_start\").style.visibility = 'hidden';\r\n                                                $(\"trigger_data_stop\").style.visibility = 'hidden';\r\n                                            }\r\n                                        }\r\n                                    </script>\r\n\r\n                                </td>\r\n                            </tr>\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset>\r\n                                        <legend>Starea lucrarilor ce vor fi afisate</legend>\r\n                                        <input type=\"checkbox\" name=\"stareInLucru\" id=\"inLucru\" ");
 // Each state checkbox posts "1" under its own name only when ticked; an unticked box sends
 // nothing at all.
 out.print( stareInLucru ? "checked": "");  out.print("  value=\"1\"> <label for=\"inLucru\">In Lucru</label>\r\n                                        <input type=\"checkbox\" name=\"stareIncheiata\" id=\"incheiate\" ");
 out.print( stareIncheiate ? "checked": "");  out.print("  value=\"1\"> <label for=\"incheiate\">Incheiata</label>\r\n                                        <input type=\"checkbox\" name=\"stareProgramata\" id=\"programate\" ");
 out.print( stareProgramate ? "checked": "");  out.print("  value=\"1\"> <label for=\"programate\">Programate</label>\r\n\r\n                                        ");
out.print("\r\n                                    </fieldset>\r\n                                </td>\r\n                            </tr>\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset>\r\n                                        Numar Lucrare: <input name=\"numar_lucrare\" class=\"gsapinputtext\" value=\"");
 out.print( numarIncident);  out.print("\" /> &nbsp;&nbsp;&nbsp;\r\n                                        Numar Reclamatie: <input name=\"numar_reclamatie\" class=\"gsapinputtext\" value=\"");
 // resetFiltru clears all checkboxes (the state boxes included), text fields and radios, and sets
 // every select to its first option, but only in the browser until the form is submitted. The last
 // enableDateInputs call syncs trigger visibility with the period box at load.
 out.print( numarReclamatie);  out.print("\" />\r\n                                    </fieldset>\r\n                                </td>\r\n                            </tr>\r\n                            <tr>\r\n                                <td></td>\r\n                            </tr>\r\n                            <tr>\r\n                                <td colspan=\"2\" align=\"center\">\r\n                                    <input type=\"button\" value=\"Aplica filtru\" onclick=\"this.form.submit()\">&nbsp;&nbsp;\r\n                                    <input type=\"button\" onClick=\"resetFiltru()\" value=\"Reset\">&nbsp;&nbsp;\r\n                                    <input type=\"button\" value=\"Inchide\" onclick=\"window.close()\">\r\n                                </td>\r\n                            </tr>\r\n                        </TBODY>\r\n                    </FORM>\r\n                </TABLE>\r\n            </TD>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    function resetFiltru(){\r\n        var elements = Form.getElements(document.zaforma);\r\n        for( var i = 0; i < elements.length; i++){\r\n            var el = elements[i];\r\n            if( el.type == \"checkbox\") el.checked =  false;\r\n            else if( el.type == \"text\") el.value = \"\";\r\n            else if( el.type == \"radio\") el.checked = false;\r\n        }\r\n\r\n        var selects = document.zaforma.getElementsByTagName(\"select\");\r\n        for( var i = 0; i < selects.length; i++){\r\n            var selectu = selects[i];\r\n            selectu.selectedIndex = 0;\r\n        }\r\n    }\r\n\r\n  Calendar.setup(\r\n    {\r\n      inputField  : \"data_start\",         // ID of the input field\r\n      ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n      button      : \"trigger_data_start\"       // ID of the button\r\n    }\r\n  );\r\n\r\n  Calendar.setup(\r\n    {\r\n      inputField  : \"data_stop\",         // ID of the input field\r\n      ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n      button      : \"trigger_data_stop\"       // ID of the button\r\n    }\r\n  );\r\n\r\n  enableDateInputs($(\"perioada_checked\"));  \r\n\r\n</script>\r\n");}
// <!-- < /pagelet source snippet: pagelet.callcenter.filtruLucrariProgramate > -->
        }catch(java.lang.ThreadDeath tde){
            // Passed straight up so a thread stop is not swallowed by the generic handler.
            throw tde;
        }catch(java.lang.OutOfMemoryError ome){
            // Passed straight up rather than building an error page under memory exhaustion.
            throw ome;
        }catch(java.lang.Throwable t){
            // A SkipPageException stops the page with no error handling at all.
            if(!(t instanceof javax.servlet.jsp.SkipPageException)){
                try{
                    // Discards buffered partial HTML; an IOException here, raised when the buffer
                    // was already flushed, is ignored so handlePageException still runs.
                    out.clear();
                }
                catch(java.io.IOException e){}
                pageContextImpl.handlePageException(t);
            }
        }finally{ 
            // Runs on every exit path, rethrows included, returning the page context to the
            // factory.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
