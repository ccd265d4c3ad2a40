/*
 * Renders an HTML table of incidents grouped by cause group and by cause for one report scope, and
 * fills the session keys that the drill-down window reads. The scope (filiala, sucursala, centru,
 * date range and a base SQL condition) comes from raportTop10.* session attributes, or is rebuilt
 * from request parameters when no stored filter exists. An installation clause chosen by
 * tipInstalatie is appended to the condition, and the result and dates are saved in session before
 * the two row arrays are fetched. The page then walks both arrays in step, printing each group row
 * followed by the cause rows of that group, and ends with a script that opens the drill-down
 * popup.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Stateless page class: every request runs _jspService from the top, and all state lives in the
 * request, the session and the database calls.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showIncidenteFromRaportTop10PeCauze_1559087871413 extends JspBase {

    public void _jspService(HttpServletRequest request,HttpServletResponse response)
        throws ServletException,IOException 
    {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Session use is enabled, output goes through a 32768-byte buffer and autoFlush is on, so
        // out.clear() in the catch block can only drop output not yet flushed.
        PageContext pageContext = jspFactory.getPageContext(this, request, response,(String)null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        PageContextImpl pageCtx = (PageContextImpl)pageContext;
        ((ServletContextImpl)pageCtx.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = (HttpSession)pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is only set
        // while that is still possible.
        if(!response.isCommitted()){
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {    	
        
        // The flag is true when either the request parameter or a request attribute equals the
        // exact string "true"; any other value, or none, leaves it false.
        boolean printVersion = false;
        if ((request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
            || (request.getAttribute("printVersion") != null && "true".equals(
                    request.getAttribute("printVersion")))) {
            printVersion = true;
        }
                SessionUtils.getUserLogat(session);
                // Each missing session Category is replaced by an empty instance so later calls on
                // these objects cannot hit null.
                Category filiala = IncidenteSessionUtils.getFiliala(session);
                if (filiala == null) {
                    filiala = new Category();
                }
                Category sucursala = IncidenteSessionUtils.getSucursala(session);
                if (sucursala == null) {
                    sucursala = new Category();
                }
                Category centruExploatare = IncidenteSessionUtils.getCentru(session);
                if (centruExploatare == null) {
                    centruExploatare = new Category();
                }
                Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
                if (formatiaDeLucru == null) {
                    formatiaDeLucru = new Category();
                }
                boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
                    || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

                // Any value outside 1 to 8, including the -1 fallback, matches no case below, so
                // the condition stays equal to the base filter.
                int tipInstalatie = ObjectUtils.getIntValue(request.getParameter("tipInstalatie"), -1);
                String codInstalatie = ObjectUtils.getStringValue(request.getParameter("codInstalatie"));
                // escape quotes: the code is placed inside an SQL string literal
                if (codInstalatie != null) {
                    // Doubling a quote keeps it inside the literal, for example A'1 becomes A''1.
                    codInstalatie = codInstalatie.replace("'", "''");
                }

                // These report-scope attributes may be absent; each read then yields null.
                Category filialaRaport = (Category)session.getAttribute("raportTop10.filiala");
                Category sucursalaRaport = (Category)session.getAttribute("raportTop10.sucursala");
                Category centruRaport = (Category)session.getAttribute("raportTop10.centru");
                Date dataStart = (Date)session.getAttribute("raportTop10.dataStart");
                Date dataStop = (Date)session.getAttribute("raportTop10.dataStop");

                // When a filter is stored, it and the raportTop10.* attributes above define the
                // scope; the request parameters below are read only when it is missing.
                StringBuffer sessionCond = (StringBuffer)session.getAttribute("raportTop10InstalatiiFilter");
                if (sessionCond == null) {
                    // no filter in session: take the report scope from the request parameters;
                    // the condition text sent by the client is not used as SQL
                    byte[] arr = Base64.getDecoder().decode(request.getParameter("sessionCond"));
                    String decoded = new String(arr);
                    // Starting from an empty condition means only the installation clause, if any,
                    // narrows the query.
                    sessionCond = new StringBuffer();

                    // A missing or non-numeric id makes Long.parseLong throw, which ends in the
                    // Throwable handler and handlePageException.
                    Long  sucursalaId = Long.parseLong(request.getParameter("sucursala"));
                    Long  centruId    = Long.parseLong(request.getParameter("centru"));

                    // On this path the filiala id is always fixed to 1.
                    filialaRaport    = new Category();  filialaRaport.setId( 1L);
                    sucursalaRaport  = new Category();  sucursalaRaport.setId( sucursalaId);
                    centruRaport     = new Category();  centruRaport.setId( centruId);
                    // The pattern expects month, two-digit day and four-digit year separated by
                    // slashes; a ParseException also goes to the Throwable handler.
                    dataStart = new SimpleDateFormat("M/dd/yyyy").parse( request.getParameter("dataStart"));
                    dataStop  = new SimpleDateFormat("M/dd/yyyy").parse( request.getParameter("dataStop"));
                }

                // Overwrites the generic scope keys for later pages; by the servlet API a null
                // value removes the attribute instead of storing it.
                session.setAttribute("filiala", filialaRaport);
                session.setAttribute("sucursala", sucursalaRaport);
                session.setAttribute("centru", centruRaport);

                // A copy is built so the appends below never change the StringBuffer held in
                // session; otherwise each request would stack another clause onto the stored
                // filter.
                StringBuffer condSql = new StringBuffer(sessionCond.toString());
                switch (tipInstalatie) {
                    case 1:
                        // For a station, the clause adds the station code and requires
                        // isSelected(...) = 0 for each of the seven child ids on i. Example:
                        // tipInstalatie 3 with code X appends " AND PAPT_COD = 'X'".
                        condSql.append(" AND STATIE_COD = ").append('\'').append(codInstalatie).append('\'')
                                .append(" AND isSelected( i.LINIE_ID) = 0 ")
                                .append(" AND isSelected( i.DERIVATIE_ID) = 0")
                                .append(" AND isSelected( i.BARA_ID) = 0").append(" AND isSelected( i.BOBINA_ID) = 0")
                                .append(" AND isSelected( i.CELULA_ID) = 0").append(" AND isSelected( i.TRAFO_ID) = 0")
                                .append(" AND isSelected( i.PAPT_ID) = 0 ");
                        break;

                    case 2:
                        condSql.append(" AND i.LINIE_COD = ").append('\'').append(codInstalatie).append('\'')
                                .append(" AND isSelected( i.DERIVATIE_ID) = 0");
                        break;

                    case 3:
                        condSql.append(" AND PAPT_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                    case 4:
                        condSql.append(" AND BOBINA_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                    case 5:
                        condSql.append(" AND CELULA_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                    case 6:
                        condSql.append(" AND BARA_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                    case 7:
                        condSql.append(" AND DERIVATIE_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                    case 8:
                        condSql.append(" AND TRAFO_COD = ").append('\'').append(codInstalatie).append('\'');
                        break;

                }
                // the drill-down (showIncidenteFromRaport) takes the condition from the session, its link only marks it
                session.setAttribute("rapoarteIncidenteFiltru._cond", condSql.toString());
                // Dates are stored as epoch milliseconds, with 0 when a date is null; the same 0
                // fallback is passed to the queries below.
                session.setAttribute("rapoarteIncidenteFiltru.data_start",
                    new Long(dataStart != null ? dataStart.getTime() : 0));
                session.setAttribute("rapoarteIncidenteFiltru.data_stop",
                    new Long(dataStop != null ? dataStop.getTime() : 0));
                
                RaportByCauzeRow[] cauzeRows;
                RaportByCauzeRow[] grupeRows;
                // An id of -1 on the sucursala switches both queries to the filiala-wide variants.
                if( sucursalaRaport.getId() != -1L) {
                    cauzeRows = IncidentAccessDB.get_raport_by_cauze_by_sucursala (sucursalaRaport.getId(), dataStart != null ? dataStart.getTime() : 0, dataStop != null ? dataStop.getTime() : 0, condSql.toString());
                    grupeRows = IncidentAccessDB.get_raport_by_grupe_cauze_by_sucursala (sucursalaRaport.getId(), dataStart != null ? dataStart.getTime() : 0, dataStop != null ? dataStop.getTime() : 0, condSql.toString());
                } else {
                    cauzeRows = IncidentAccessDB.get_raport_by_cauze_by_filiala (filialaRaport.getId(), dataStart != null ? dataStart.getTime() : 0, dataStop != null ? dataStop.getTime() : 0, condSql.toString());
                    grupeRows = IncidentAccessDB.get_raport_by_grupe_cauze_by_filiala (filialaRaport.getId(), dataStart != null ? dataStart.getTime() : 0, dataStop != null ? dataStop.getTime() : 0, condSql.toString());
                }
                                


                // Cause rows print this text inside their TR tag; it stays the bare "class=" until
                // the last group, and from then on it is the gsapthead class.
                String classul = "class="; 
                Nomenclator nom = null;
    
    out.write("\r\n\r\n<div style=\"margin: 10px\">\r\n\r\n    <h3>Situatia incidentelor pe cauze</h3>\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"30\">Cod<BR>grupa</TH>\r\n        <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"30\">Cod<BR>cauza</TH>\r\n        <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"100\">Cauza</TH>\r\n        <TH class=\"gsapthead\" noWrap colspan=\"2\">Nr.Incidente</TH>\r\n        <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata inc.</TH>\r\n        <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata indisp.</TH>\r\n        <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata med.</TH>\r\n        <TH class=\"gsapthead\" noWrap>Energie nelivr.</TH>\r\n        <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n    </TR>\r\n    <TR>\r\n        <TH class=\"gsapthead\" noWrap>Total</TH>\r\n        <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n        <TH class=\"gsapthead\" noWrap>Total</TH>\r\n        <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n        <TH class=\"gsapthead\" noWrap>Total</TH>\r\n        <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n        <TH class=\"gsapthead\" noWrap>(kWh)</TH>\r\n        <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n        <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n        <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n        <TH class=\"gsapthead\" noWrap>Total</TH>\r\n    </TR>\r\n    ");


                    // If either array is null, the table gets a single "no information" row
                    // instead.
                    if (null != grupeRows && null != cauzeRows) {
                        int i, j;
                        // j is declared outside the inner loop and never reset, so cause rows are
                        // consumed in one pass. This requires cauzeRows to be ordered by group in
                        // the same order as grupeRows. Example: groups A,B and causes A1,A2,B1
                        // print A, A1, A2, B, B1; a cause whose group comes out of order stops the
                        // inner loop and is never printed.
                        for (i = 0, j = 0; i < grupeRows.length; i++) {
                            if (i + 1 == grupeRows.length) {
                                classul = "class=\"gsapthead\"";
                            }

    
    out.write("\r\n    ");

                        // A blank spacer row separates groups; the first group gets none.
                        if (i > 0) {
    
    out.write("\r\n    <tr>\r\n        <td colspan=\"15\">\r\n            &nbsp;\r\n        </td>\r\n    </tr>\r\n    ");

                        }
    
    out.write("\r\n    <TR class=\"gsapthead\">\r\n        ");

            // A group id of -1, or an id with no nomenclator entry, prints a non-breaking space;
            // otherwise the nomenclator code is shown. nom is reused as a scratch variable.
            String codGrupa = grupeRows[i].cauzaGrupa.getId() == -1L
                ? "&nbsp"
                : String.valueOf((nom=NomAccessDB.getNom(grupeRows[i].cauzaGrupa.getId())) !=null ? String.valueOf(nom.getCod()) : "&nbsp");

    
    out.write("\r\n        <TD align=\"center\">");
    out.print(codGrupa);
    out.write("</TD>\r\n        <TD align=\"center\">&nbsp;</TD>\r\n        <TD>\r\n            ");

            // Every group row except the last gets a link around its description; the last one is
            // plain text.
            if (i+1 < grupeRows.length) {

    
    out.write("<a class=\"link\" href=\"javascript: void(null)\" onclick=\"openIncidenteByCauzaID( '");
    // Group links pass only the group id to openIncidenteByCauzaID.
    out.print(grupeRows[i].cauzaGrupa.getId());
    out.write("')\" >");

            }

    
    out.print(grupeRows[i].cauzaGrupa.getDescriere());

            if (i+1 < grupeRows.length) {
    
    out.write("</a>");

            }

    
    out.write("\r\n        </TD>\r\n        <TD align=\"right\">");
    out.print(grupeRows[i].t_nr_incidente);
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(grupeRows[i].wd_nr_incidente);
    out.write("</TD>\r\n        <TD align=\"right\" nowrap>");
    // Each duration prints as whole hours and the remainder; for example 135 becomes 2h 15'.
    out.print(grupeRows[i].t_durata_incidente/60);
    out.write("h ");
    out.print(grupeRows[i].t_durata_incidente%60);
    out.write("'   </TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(grupeRows[i].wd_durata_incidente/60);
    out.write("h ");
    out.print(grupeRows[i].wd_durata_incidente%60);
    out.write("' </TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(grupeRows[i].t_durata_indisp/60);
    out.write("h ");
    out.print(grupeRows[i].t_durata_indisp%60);
    out.write("'         </TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(grupeRows[i].wd_durata_indisp/60);
    out.write("h ");
    out.print(grupeRows[i].wd_durata_indisp%60);
    out.write("'       </TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(grupeRows[i].durata_medie/60);
    out.write("h ");
    out.print(grupeRows[i].durata_medie%60);
    out.write("'                </TD>\r\n        <TD align=\"right\">");
    out.print(grupeRows[i].t_energ_nelivr);
    out.write("</TD>\r\n        <TD align=\"right\">");
    // The four expense columns go through AppConstants.format3, while counts and energy print as
    // raw values.
    out.print(AppConstants.format3(grupeRows[i].chelt_ment));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(grupeRows[i].chelt_daune));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(grupeRows[i].chelt_altele));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(grupeRows[i].t_chelt_totale));
    out.write("</TD>\r\n    </TR>\r\n    ");

            // Runs while the next cause row belongs to the current group, leaving j on the first
            // cause of a later group.
            for (;       (j < cauzeRows.length)
                    &&  (cauzeRows[j].cauzaGrupa.getId() == grupeRows[i].cauzaGrupa.getId());
                    j++
                ) {

    
    out.write("\r\n    <TR ");
    out.print(classul);
    out.write(">\r\n        <TD align=\"center\">&nbsp;</TD>\r\n        <TD align=\"center\">");
    // Same code lookup as for groups: -1 or an unknown nomenclator id gives a non-breaking space.
    out.print(cauzeRows[j].cauza.getId() == -1L 
        ? "&nbsp"
        : String.valueOf((nom=NomAccessDB.getNom(cauzeRows[j].cauza.getId())) !=null ? String.valueOf(nom.getCod()) : "&nbsp"));
    out.write("</TD>\r\n        <TD>\r\n            <a class=\"link\" href=\"javascript: void(null)\" onclick=\"openIncidenteByCauzaID( '");
    // Cause links pass both the group id and the cause id.
    out.print(grupeRows[i].cauzaGrupa.getId());
    out.write("', '");
    out.print(cauzeRows[j].cauza.getId());
    out.write("')\" >\r\n                ");
    out.print(cauzeRows[j].cauza.getDescriere());
    out.write("\r\n            </a>\r\n        </TD>\r\n        <TD align=\"right\">");
    out.print(cauzeRows[j].t_nr_incidente);
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(cauzeRows[j].wd_nr_incidente);
    out.write("</TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(cauzeRows[j].t_durata_incidente/60);
    out.write("h ");
    out.print(cauzeRows[j].t_durata_incidente%60);
    out.write("'</TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(cauzeRows[j].wd_durata_incidente/60);
    out.write("h ");
    out.print(cauzeRows[j].wd_durata_incidente%60);
    out.write("'</TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(cauzeRows[j].t_durata_indisp/60);
    out.write("h ");
    out.print(cauzeRows[j].t_durata_indisp%60);
    out.write("'</TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(cauzeRows[j].wd_durata_indisp/60);
    out.write("h ");
    out.print(cauzeRows[j].wd_durata_indisp%60);
    out.write("'</TD>\r\n        <TD align=\"right\" nowrap>");
    out.print(cauzeRows[j].durata_medie/60);
    out.write("h ");
    out.print(cauzeRows[j].durata_medie%60);
    out.write("'</TD>\r\n        <TD align=\"right\">");
    out.print(cauzeRows[j].t_energ_nelivr);
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(cauzeRows[j].chelt_ment));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(cauzeRows[j].chelt_daune));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(cauzeRows[j].chelt_altele));
    out.write("</TD>\r\n        <TD align=\"right\">");
    out.print(AppConstants.format3(cauzeRows[j].t_chelt_totale));
    out.write("</TD>\r\n    </TR>\r\n    ");

            }
        } // for

    } else { // lista null
    
    out.write("\r\n    <TR>\r\n        <TD>\r\n            Nu exista informatii...\r\n        </TD>\r\n    </TR>\r\n    ");
 } 
    // The script closes any window it opened before, so at most one drill-down window, named
    // incidenteRaportTop10, is open from this page at a time.
    out.write("\r\n</table>\r\n\r\n</div>\r\n<br>\r\n<br>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var incidenteWindow = null;\r\n\r\n    function openIncidenteByCauzaID( idCauzaGrupa, idCauza){\r\n        openIncidenteWindow( '");
    out.print(AppConstants.APP_NAME);
    out.write("?action=showIncidenteFromRaport&idCauzaGrupa='+idCauzaGrupa+'&idCauza='+idCauza + \"&_cond=1\");\r\n    }\r\n\r\n    function openIncidenteWindow( url){\r\n        if( incidenteWindow != null) incidenteWindow.close();\r\n        incidenteWindow = window.open( url,'incidenteRaportTop10', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n</script>\r\n\r\n");

        }

        catch(ThreadDeath threaddeath){
            // ThreadDeath and OutOfMemoryError are rethrown instead of being turned into an error
            // page.
            throw threaddeath;
        }
        catch(OutOfMemoryError outofmemoryerror){
            throw outofmemoryerror;
        }
        catch(Throwable throwable){
            // SkipPageException means the page was stopped on purpose, so nothing is reported.
            if(!(throwable instanceof SkipPageException)){
                try {
                    // Buffered partial output is discarded so the error page is not mixed into a
                    // half-written table; an IOException here, for example when part of the output
                    // was already flushed, is ignored.
                    out.clear();
                }
                catch(java.io.IOException _ex) { }
                // Forwards the failure to the container's error handling for this page.
                pageCtx.handlePageException(throwable);
            }
        }
        finally{
            // The page context is released on every path, including after an exception.
            jspFactory.releasePageContext(pageContext);
        }
    }

}
