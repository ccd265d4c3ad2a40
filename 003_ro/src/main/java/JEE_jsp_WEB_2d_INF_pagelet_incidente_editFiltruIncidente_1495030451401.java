/*
 * Renders the HTML popup for editing the incident or equipment filter stored in the HTTP session,
 * or a closing script once a save has already happened. When the request attribute "act" is set,
 * it only emits a script that calls opener.reloadData() and closes the window. Otherwise it reads
 * the filter from the session and builds a form that posts action saveFiltruIncidente to
 * AppConstants.APP_NAME, with a period checkbox, two date fields and one row per filter criterion,
 * each summarised from database lookups and linked to edit or remove actions. The iframe
 * frameEditCriteriu receives the edit pages, and the page context is released in finally on every
 * path.
 */
import java.io.IOException;
import java.util.List;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CriteriuFiltruIncidente;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_editFiltruIncidente_1495030451401 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{
    public JEE_jsp_WEB_2d_INF_pagelet_incidente_editFiltruIncidente_1495030451401() { }

    /**
     * Escapes the five HTML-significant characters so names read from the database cannot add
     * markup to the page; for example "A<B & 'C'" becomes "A&lt;B &amp; &#39;C&#39;". Any other
     * character is copied unchanged.
     */
    private static String escapeHtml(Object value) {
        // String.valueOf maps a null argument to the text "null", so the loop below never sees a
        // null string.
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
    /**
     * Request entry point: obtains a page context, chooses between the close-window script and the
     * full filter form, and routes any Throwable except ThreadDeath and OutOfMemoryError to the
     * page context's error handling.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
    { 
        javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        
        // Arguments are servlet, request, response, no error page URL, session required, a
        // 32768-character output buffer and auto-flush on; the session requirement is what lets
        // getSession below return the user's session.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        
        pageContext.getServletConfig();
        pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl jspxPageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;

        ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        javax.servlet.jsp.JspWriter out = null;

        javax.servlet.http.HttpSession session = pageContext.getSession();

// test if this response has been already committed
if(!response.isCommitted()) {
    // Headers cannot change once the response is committed, so the content type is set only while
    // that is still possible.
    response.setContentType("text/html;charset=UTF-8");
}

// Acquire writer
out = pageContext.getOut();
Object page = (Object) this;

try {

            // True only when the request parameter or request attribute equals exactly "true"; a
            // missing value or any other text such as "TRUE" gives false.
            boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
                                    (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));
        
            SessionUtils.getUserLogat(session);
            // Each missing organisational level from the session is replaced by an empty Category,
            // so the calls on these objects further down do not see null.
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if( filiala == null){
                filiala = new Category();
            }
            
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if( sucursala == null){
                sucursala = new Category();
            }
            
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if( centruExploatare == null){
                centruExploatare = new Category();
            }
            
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if( formatiaDeLucru == null){
                formatiaDeLucru = new Category();
            }
            
            // True when either the branch or the operating centre reports isCuSectiiSiCentre.
            boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

            // A set "act" attribute selects the short response that refreshes the opener window
            // through reloadData and closes this popup instead of drawing the form.
            if( request.getAttribute("act") != null){
            
// write any HTML up to the next JSP action

out.print("\r\n<script type=\"text/javascript\">\r\n    try{\r\n        opener.reloadData();\r\n    }catch( e){\r\n    }\r\n    window.close();\r\n</script>\r\n");
 
            }else{
        
                FiltruIncidente filtru = null;
                
                // The incidents filter is checked first, so when both session flags are set the
                // incidents filter wins; the heading below uses the same order, so title and data
                // stay in step.
                if( IncidenteSessionUtils.isFiltruIncidente(session)){
                    filtru = IncidenteSessionUtils.getFiltruIncidente(session);
                }else if( IncidenteSessionUtils.isFiltruEchipamente(session)){
                    filtru = IncidenteSessionUtils.getFiltruEchipamente(session);
                }
                
                // Both dates are turned into display strings through AppConstants.format before
                // any HTML is written.
                String value_data_start = AppConstants.format(filtru.getDataStart());
                String value_data_stop = AppConstants.format(filtru.getDataStop());
            
// write any HTML up to the next JSP action

out.print("\r\n\r\n<style type=\"text/css\">\r\n    legend{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n\r\n<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n    <TBODY>\r\n        <TR>\r\n            <TD>\r\n                <TABLE align=center border=0 cellPadding=1 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n                    <FORM NAME=\"zaforma\" ACTION=\"");
out.print( AppConstants.APP_NAME );
// The hidden "action" field routes the submit to saveFiltruIncidente; "refreshData" starts as
// "false" and is switched to "true" only by the refreshData() script at the end of the page, which
// then submits the form.
out.print("\" METHOD=POST style=\"margin: 0\">\r\n                        <INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"saveFiltruIncidente\" />\r\n                        <INPUT TYPE=\"hidden\" NAME=\"refreshData\" VALUE=\"false\" />\r\n                        <TBODY>\r\n                            <TR>\r\n                                <TD colspan=\"2\">\r\n                                    <CENTER><b>\r\n                                        ");
 // The heading text follows the same session flags that chose the filter object above.
 if( IncidenteSessionUtils.isFiltruIncidente(session)){ 
out.print("\r\n                                            Configurare FILTRU Incidente\r\n                                        ");
 } else if( IncidenteSessionUtils.isFiltruEchipamente(session)){ 
out.print("\r\n                                            Configurare FILTRU Echipamente\r\n                                        ");
 } 
out.print("\r\n                                    </b></CENTER>\r\n                                </TD>\r\n                            </TR>\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset style=\"margin-top: 0\">\r\n                                        <legend><input type=\"checkbox\" name=\"");
out.print( "perioada_checked");
out.print("\" id=\"perioada_checked\" value=\"1\" onclick=\"enableDateInputs( this)\" ");
// The period checkbox starts checked only when the stored filter has isPerioadaChecked set.
out.print( filtru.isPerioadaChecked() ? "checked" : "");
out.print(" > <label for=\"perioada_checked\">Perioada</label></legend>\r\n                                        &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"");
out.print( "data_start");
out.print("\" size=\"8\" value=\"");
out.print( value_data_start);
out.print("\" ");
// Browsers do not submit disabled inputs, so while the period is unchecked neither data_start nor
// data_stop reaches the save action.
out.print( filtru.isPerioadaChecked() ? "" : "disabled");
out.print("  /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif" );
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n                                        <input type=\"text\" id=\"data_stop\" name=\"");
out.print( "data_stop");
out.print("\" size=\"8\" value=\"");
out.print( value_data_stop);
out.print("\" ");
out.print( filtru.isPerioadaChecked() ? "" : "disabled");
out.print(" /> <a href=\"#\"  id=\"trigger_data_stop\" ><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif" );
// Besides the closing tags, this block defines enableDateInputs and attaches a calendar picker to
// each date field in day.month.year form, then calls enableDateInputs once on load so the calendar
// buttons are hidden or shown to match the checkbox's initial state.
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n                                    </fieldset>\r\n\r\n                                    <script type=\"text/javascript\">\r\n                                        function enableDateInputs( check){\r\n                                            $(\"data_start\").disabled = !check.checked;\r\n                                            $(\"data_stop\").disabled = !check.checked;\r\n\r\n                                            if( check.checked){\r\n                                                $(\"trigger_data_start\").style.visibility = '';\r\n                                                $(\"trigger_data_stop\").style.visibility = '';\r\n                                            }else{\r\n                                                $(\"trigger_data_start\").style.visibility = 'hidden';\r\n                                                $(\"trigger_data_stop\").style.visibility = 'hidden';\r\n                                            }\r\n                                        }\r\n\r\n\r\n                                         Calendar.setup(\r\n                                            {\r\n                                              inputField  : \"data_start\",         // ID of the input field\r\n                                              ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                                              button      : \"trigger_data_start\"       // ID of the button\r\n                                            }\r\n                                          );\r\n\r\n                                          Calendar.setup(\r\n                                            {\r\n                                              inputField  : \"data_stop\",         // ID of the input field\r\n                                              ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                                              button      : \"trigger_data_stop\"       // ID of the button\r\n                                            }\r\n                                          );\r\n\r\n                                          enableDateInputs($(\"perioada_checked\"));\r\n                                    </script>\r\n                                </td>\r\n                            </tr>\r\n                            ");
 // With a null or empty criteria list the whole "Lista criterii filtrare" fieldset is omitted; the
 // editing iframe further down is shown in every case.
 if( filtru.getCriteriiFiltru() != null && filtru.getCriteriiFiltru().size() > 0){ 
out.print("\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset>\r\n                                        <legend>Lista criterii filtrare</legend>\r\n                                        <table class=\"gSAPTHEAD\" id=\"criteriiTable\" width=\"100%\" style=\"BACKGROUND-COLOR: white\" cellspacing=\"1\">\r\n                                        ");

                                        List listaCriterii = filtru.getCriteriiFiltru();

                                        // Each criterion becomes one table row whose text is built
                                        // from the lookups below; a lookup that finds no record
                                        // simply leaves that part out of the summary.
                                        for( int i=0; i< listaCriterii.size(); i++){

                                            CriteriuFiltruIncidente criteriu = filtru.getCriteriu(i);

                                            StringBuffer text = new StringBuffer();
                                            
                                            // Value 1 prefixes "Include" and value 2 prefixes
                                            // "Exclude"; any other value adds no prefix.
                                            if( criteriu.getInclusivExclusiv() == 1){
                                                text.append("<b>Include</b> ");
                                            }else if( criteriu.getInclusivExclusiv() == 2){
                                                text.append("<b>Exclude</b> ");
                                            }
                                            
                                            // The crew id is looked up only when positive, while
                                            // the other ids below count as set whenever they
                                            // differ from -1; an ansambluId of 0 is therefore
                                            // looked up, but a formatiaId of 0 is not.
                                            if( criteriu.getFormatiaId() > 0){
                                                Category formatia = CategoryAccessDB.getById( criteriu.getFormatiaId());
                                                if( formatia != null){
                                                    text.append("<span title=\"Incidentele din Formatia de lucru\">").append( escapeHtml( formatia.getName())).append("</span>, ");
                                                }
                                            }

                                            // Each set part appends a titled span plus ", "; for
                                            // example, a criterion that includes one crew and one
                                            // station reads "Include <crew>, <station>, ".
                                            if( criteriu.getAnsambluId() != -1){
                                                Nomenclator ansamblu = NomAccessDB.getNom( criteriu.getAnsambluId());
                                                if( ansamblu != null){
                                                    text.append("<span title=\"Ansamblul Functional\">").append( escapeHtml( ansamblu.getDescriere())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getStatieId() != -1){
                                                // Every station-level lookup goes through
                                                // DataDB.getById, with the second argument from
                                                // DataDB.isLocFunctional called with a different
                                                // code for each kind of location; the span title
                                                // names the kind shown.
                                                DataObj data = DataDB.getById( criteriu.getStatieId(), DataDB.isLocFunctional(26));
                                                if( data != null){
                                                    text.append("<span title=\"Statia\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getCelulaId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getCelulaId(), DataDB.isLocFunctional(5));
                                                if( data != null){
                                                    text.append("<span title=\"Celula\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getBaraId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getBaraId(), DataDB.isLocFunctional(33));
                                                if( data != null){
                                                    text.append("<span title=\"Bara\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getBobinaId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getBobinaId(), DataDB.isLocFunctional(30));
                                                if( data != null){
                                                    text.append("<span title=\"Bobina\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getLinieId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getLinieId(), DataDB.isLocFunctional(15));
                                                if( data != null){
                                                    text.append("<span title=\"Linia\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getDerivatieId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getDerivatieId(), DataDB.isLocFunctional(32));
                                                if( data != null){
                                                    text.append("<span title=\"Derivatia\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getPA_PT_Id() != -1){
                                                DataObj data = DataDB.getById( criteriu.getPA_PT_Id(), DataDB.isLocFunctional(19));
                                                if( data != null){
                                                    text.append("<span title=\"PA/PT\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getTrafoId() != -1){
                                                DataObj data = DataDB.getById( criteriu.getTrafoId(), DataDB.isLocFunctional(29));
                                                if( data != null){
                                                    text.append("<span title=\"Trafo\">").append( escapeHtml( data.getNume())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getCauzaGrupaId() != -1){
                                                Nomenclator nom = NomAccessDB.getNom( criteriu.getCauzaGrupaId());
                                                if( nom != null){
                                                    text.append("<span title=\"Cauza Grupa\">").append( escapeHtml( nom.getDescriere())).append("</span>, ");
                                                }
                                            }

                                            if( criteriu.getCauzaId() != -1){
                                                Nomenclator nom = NomAccessDB.getNom( criteriu.getCauzaId());
                                                if( nom != null){
                                                    text.append("<span title=\"Cauza\">").append( escapeHtml( nom.getDescriere())).append("</span>, ");
                                                }
                                            }

                                            // The energy condition is shown only when the operator
                                            // string has length; an operator ">" with value "10"
                                            // is written as "Energia nelivrata &gt; 10," since
                                            // both parts pass through escapeHtml.
                                            if( ! Util.isZeroLenght(criteriu.getEnOp())){
                                                text.append("Energia nelivrata ").append( escapeHtml( criteriu.getEnOp())).append(' ').append( escapeHtml( criteriu.getEnergieNelivrata())).append(',');
                                            }
                                            
                                            if( criteriu.getModCompletareConsumatori() != -1){
                                                // -1 leaves this part out; 0 reads "automat", 1
                                                // reads "manual", and any other value reads "n/a".
                                                text.append("Compl.consum. - ").append( criteriu.getModCompletareConsumatori() == 0 ? "automat" : (criteriu.getModCompletareConsumatori() == 1 ? "manual" : "n/a")).append(',');
                                            }
                                            
                                            if( criteriu.getMediul() != -1){
                                                // Same scheme with three known values: 0, 1 and 2
                                                // map to the three labels and anything else other
                                                // than -1 shows "n/a"; unlike the parts above, no
                                                // trailing comma is added.
                                                text.append("mediu - ").append( criteriu.getMediul() == 0 ? "conf.nomenclator" : (criteriu.getMediul() == 1 ? "urban" : (criteriu.getMediul() == 2 ? "rural" : "n/a")));
                                            }

                                            // The summary is stored on the criterion object
                                            // returned by getCriteriu, and the table cell below
                                            // reads it back through getText.
                                            criteriu.setText( text.toString());
                                    
// write any HTML up to the next JSP action

out.print("\r\n                                                <tr valign=\"top\">\r\n                                                    <td align=\"left\">\r\n                                                        ");
// Printed without escaping because it contains the <b> and <span> markup built above; the database
// names inside it were already passed through escapeHtml.
out.print( criteriu.getText() );
out.print("\r\n                                                    </td>\r\n                                                    <td width=\"1%\" align=\"center\" nowrap>\r\n                                                        <a class=\"link\" href=\"");
out.print( AppConstants.APP_NAME );
// The index is the loop position i, the same position passed to getCriteriu, so the edit and
// remove actions address criteria by their place in the list.
out.print("?action=editCriteriuFiltrareIncidente&index=");
out.print( i );
out.print("\" target=\"frameEditCriteriu\">editeaza</a>&nbsp;\r\n                                                        <a class=\"link\" href=\"");
out.print( AppConstants.APP_NAME );
out.print("?action=removeCriteriuFiltrareIncidente&index=");
out.print( i );
out.print("\" onclick=\"return confirm('Stergeti criteriul ?')\">sterge</a>\r\n                                                    </td>\r\n                                                </tr>\r\n                                        ");
 } 
out.print("\r\n                                        </table>\r\n\r\n                                        <script type=\"text/javascript\">\r\n                                            var tableCriterii = new Table(\"criteriiTable\", \"tableCriterii\");\r\n                                        </script>\r\n                                    </fieldset>\r\n                                </td>\r\n                            </tr>\r\n                            ");
 } 
// The iframe's initial page requests editCriteriuFiltrareIncidente without an index, and the
// "editeaza" links above load into this same frame by its name.
out.print("\r\n                            <tr>\r\n                                <td>\r\n                                    <fieldset>\r\n                                        <legend>Editare criteriu filtrare</legend>\r\n                                        <iframe name=\"frameEditCriteriu\" src=\"");
out.print( AppConstants.APP_NAME );
// "Renunta" only closes the window, so nothing is posted to the save action on cancel.
out.print("?action=editCriteriuFiltrareIncidente\" frameborder=\"0\" width=\"100%\" height=\"400\"></iframe>\r\n                                    </fieldset>\r\n                                </td>\r\n                            </tr>\r\n                            <tr>\r\n                                <td>\r\n                                    <input type=\"submit\" value=\"Aplica Filtru\" />\r\n                                    <input type=\"button\" value=\"Renunta\" onclick=\"window.close()\"/>\r\n                                </td>\r\n                            </tr>\r\n                        </TBODY>\r\n                    </FORM>\r\n                </TABLE>\r\n            </TD>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    function refreshData(){\r\n        document.zaforma.refreshData.value = \"true\";\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    function resetComboLeaveFirstOption( oCombo){\r\n        for (var i = 1; oCombo.options.length > 1;) {\r\n            oCombo.options[i] = null;\r\n        }\r\n        \r\n        alert( 'Local resetComboLeaveFirstOption');\r\n    }\r\n</script>\r\n");
 
            }

} catch( ThreadDeath threadDeath) {
  // ThreadDeath and OutOfMemoryError are rethrown before the general Throwable handler so they are
  // not turned into an error page.
  throw threadDeath;
} catch( OutOfMemoryError outOfMemory) {
  throw outOfMemory;
} catch( Throwable ___JspException) {
  // SkipPageException skips error handling; either way the method returns early, and finally still
  // runs.
  if( ! (___JspException instanceof javax.servlet.jsp.SkipPageException))
  {
    // Clearing drops buffered but unsent HTML before the error is handled; an IOException from
    // clear is ignored so the original exception still reaches handlePageException.
    try { out.clear(); } catch( IOException clearException) {}
    jspxPageContext.handlePageException( ___JspException);
  }
  return;
} finally {

    // Runs on the normal, error and early-return paths, so the page context is handed back to the
    // factory once per request.
    jspFactory.releasePageContext(pageContext);

}

    }
}
