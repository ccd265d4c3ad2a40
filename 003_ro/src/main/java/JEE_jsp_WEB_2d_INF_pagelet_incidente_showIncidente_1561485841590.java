/*
 * Renders one HTML page of incidents for the logged-in user's location, with filtering, sorting
 * and paging. It reads the user, four location categories, the incident filter and paging state
 * from the session, builds a SQL condition from the user's level and that filter, and counts the
 * matching incidents. Paging values come from request parameters first and the session second, and
 * the total must be known before the direction step and clamping run. It then loads one page,
 * writes the location trail, any messages, a filter summary, a search form and a sortable table
 * with role-gated row links, and ends with a paging form that posts the current state back.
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

import org.apache.log4j.helpers.LogLog;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CriteriuFiltruIncidente;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.DeleteIncidentAction;
import ro.melsatia.incidente.action.EditIncidentAction;

/**
 * Has no fields, so everything a request needs lives in locals, the request attributes and the
 * session.
 */
public class  JEE_jsp_WEB_2d_INF_pagelet_incidente_showIncidente_1561485841590 extends JspBase {

    /**
     * Runs the whole page in one pass. It reads state, queries the database, then prints markup in
     * document order, so the values computed at the top (sort, paging, condition) are fixed before
     * any HTML that depends on them is written.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {

        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The arguments ask for a session, a 32768-byte output buffer with autoflush, and no error
        // page URL. Failures therefore reach handlePageException in the catch block, and the
        // context must be released in the finally block on every path.
        final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
                
        // Shared state for this page: the logged-in user, the location categories, the incident
        // filter and the paging values are all read from here.
        HttpSession session = pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is only set
        // while that is still possible.
        if (!response.isCommitted()){
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter  out   = pageContext.getOut();
        Object     page  = this;        // page IS a Servlet in JSP
        
        try {

            boolean printVersion = ((request.getParameter("printVersion") != null 
            && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))));
            
            // No null check follows. If no user is logged in, the getIeLevel call below throws,
            // and the throwable ends up in handlePageException.
            User user = SessionUtils.getUserLogat(session);
            // Each missing category is replaced by an empty Category. That lets the getId, getName
            // and setShowAsLink calls further down run without their own null checks, and it makes
            // the later != null tests always pass.
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if(filiala == null){
                filiala = new Category();
            }
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if(sucursala == null){
                sucursala = new Category();
            }
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if(centruExploatare == null){
                centruExploatare = new Category();
            }
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if(formatiaDeLucru == null){
                formatiaDeLucru = new Category();
            }

            boolean isCuSectiiSiCentre = ((sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre()));
            // Only AUTOR, ACTUALIZAT_DE and DATA are accepted. Any other value, including an
            // absent parameter, becomes DATA. Only these three names can reach getAllIncidente and
            // the header logic below.
            String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
            if(!"AUTOR".equals(sortColumn) && !"ACTUALIZAT_DE".equals(sortColumn) && !"DATA".equals(sortColumn)){
                sortColumn = "DATA";
            }
            // The direction is limited to ASC or DESC and defaults to DESC. Sort settings are
            // never stored in the session, so a request without these parameters always sorts by
            // DATA DESC.
            String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
            if(!"ASC".equals(sortType) && !"DESC".equals(sortType)){
                sortType = "DESC";
            }
            
            // Level 4 users are restricted by FORMATIA_DE_LUCRU_ID of the session formatiaDeLucru;
            // every other level is restricted by SECTIE_ID of centruExploatare. The leading AND
            // means the fragment is appended to other conditions. It is also reused on its own for
            // the year list, without the session filter.
            String localizareCondition = "";
            if(user.getIeLevel() == 4){
                localizareCondition = " AND FORMATIA_DE_LUCRU_ID = " + formatiaDeLucru.getId();
            } else {
                localizareCondition = " AND SECTIE_ID = " + centruExploatare.getId();
            }

            StringBuffer condSql = new StringBuffer(localizareCondition);
            // The filter adds SQL only when it has an incident number, a year or selected
            // criteria. Otherwise condSql stays just the location condition.
            FiltruIncidente filtru = IncidenteSessionUtils.getFiltruIncidente(session);
            if(filtru != null && (filtru.getNumarIncident() > 0 || filtru.getAnul() > 0 || filtru.hasCriteriiSelectate())){
                filtru.buildFilterSql(condSql, 1);
            }
            
            // Paging state belongs to whichever list set it last. When that was not "incidente",
            // it is reset so an offset from another list is not reused here.
            if(!"incidente".equals(IncidenteSessionUtils.getPaginationJsp(session))){
                IncidenteSessionUtils.resetPaginationData(session, "incidente");
            }
            // The default -1 marks a missing parameter. An explicit -1 from the client is treated
            // the same way and falls back to the session value. The begin index below follows the
            // same rule.
            long nrLines = ObjectUtils.getLongValue(request.getParameter("nrLines"), -1);
            if(nrLines == -1){
                nrLines = IncidenteSessionUtils.getNrLines(session);
            }
            long currentBeginIndex = ObjectUtils.getLongValue(request.getParameter("currentBeginIndex"), -1);
            if(currentBeginIndex == -1){
                currentBeginIndex = IncidenteSessionUtils.getBeginIndex(session);
            }
            // The total is fetched before the direction is applied, because both the "last" jump
            // and the upper clamp need it.
            long nrLinesTotal  = IncidentAccessDB.getIncidenteCount(condSql.toString());

            // The index is 1-based. Example with 47 rows and 10 per page: forward from 31 gives
            // 41; backward from 1 gives -9, which the lower clamp raises to 1; last gives
            // (46/10)*10+1 = 41. The nrLines > 0 test avoids dividing by zero. An unknown or empty
            // direction leaves the index as it is.
            String direction = ObjectUtils.getStringValue(request.getParameter("direction"));
            if("backward".equals(direction)){
                currentBeginIndex -= nrLines;
            } else if("forward".equals(direction)){
                currentBeginIndex += nrLines;
            } else if("first".equals(direction)){
                currentBeginIndex = 1;
            } else if("last".equals(direction)){
                currentBeginIndex = nrLines > 0 ? (nrLinesTotal - 1) / nrLines * nrLines + 1 : 1;
            }
            
            // This pulls an index past the end back to the start of the last page. With 47 rows
            // and 10 per page, 61 becomes 41. With 0 rows, Java truncates (0-1)/10 to 0, so the
            // index becomes 1.
            if(currentBeginIndex > nrLinesTotal && nrLines > 0){
                currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
            }
            // This is the floor for moving backward past the start and for the case where nrLines
            // is not positive and the upper clamp was skipped.
            if(currentBeginIndex < 1){
               currentBeginIndex = 1;
            }
            // Both values are saved only after clamping. A later request without paging parameters
            // therefore resumes from a corrected position.
            IncidenteSessionUtils.setNrLines(session, nrLines);
            IncidenteSessionUtils.setBeginIndex(session, currentBeginIndex);

            // The end index is inclusive: begin 41 with 10 lines asks for 41..50. On the last page
            // fewer rows come back (41..47 gives 7), and that count drives the footer range and
            // the next/last buttons.
            Incident[] incidente = IncidentAccessDB.getAllIncidente(condSql.toString(), sortColumn, sortType, currentBeginIndex, currentBeginIndex + nrLines - 1);
            int nrLinesSelected  = incidente.length;


            out.print("\r\n\r\n<table border=0 cellpading=0 cellspacing=0 width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            ");

    // A higher level turns off links for more of the top categories: level 2 unlinks filiala,
    // level 3 also unlinks sucursala, level 4 also unlinks centruExploatare. formatiaDeLucru's
    // flag is never changed here, and other levels keep the flags they already had.
    if(user.getIeLevel() == 2){
    filiala.setShowAsLink(false);
    } else if(user.getIeLevel() == 3){
    filiala.setShowAsLink(false);
    sucursala.setShowAsLink(false);
    } else if(user.getIeLevel() == 4){
    filiala.setShowAsLink(false);
    sucursala.setShowAsLink(false);
    centruExploatare.setShowAsLink(false);
    }
    // Each category is printed only when its id is not -1, as a link or plain text according to
    // its flag. The separator is written before each of the last three whenever that one prints,
    // even if an earlier one was skipped.
    out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
    if(filiala != null && filiala.getId() != -1){
    if(filiala.isShowAsLink()){
    out.print("\n        <a title=\"Lista sucursale ");
    out.print(filiala.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showSucursale\">");
    out.print(filiala.getName());
    out.print("</a>\n    ");
    } else {
    out.print(filiala.getName());
    }
    }
    if(sucursala != null && sucursala.getId() != -1){
    out.print("\n    <span class=\"slash\">/</span>\n    ");
    if(sucursala.isShowAsLink()){
    out.print("\n        <a title=\"Lista C.E. ");
    out.print(sucursala.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showCentre\">");
    out.print(sucursala.getName());
    out.print("</a>\n    ");
    } else {
    out.print(sucursala.getName());
    }
    }
    if(centruExploatare != null && centruExploatare.getId() != -1){
    out.print("\n    <span class=\"slash\">/</span>\n    ");
    if(centruExploatare.isShowAsLink()){
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(centruExploatare.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(centruExploatare.getName());
    out.print("</a>\n    ");
    } else {
    out.print(centruExploatare.getName());
    }
    }
    // The link for formatiaDeLucru targets the same showEvenimente action as centruExploatare's.
    if(formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
    out.print("\n    <span class=\"slash\">/</span>\n    ");
    if(formatiaDeLucru.isShowAsLink()){
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(formatiaDeLucru.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(formatiaDeLucru.getName());
    out.print("</a>\n    ");
    } else {
    out.print(formatiaDeLucru.getName());
    }
    }
    out.print("\n</span>");
    // This closes the trail and writes the navigation cell. Its filter link runs the client-side
    // showFiltruIncidente function and suppresses normal navigation by returning false.
    out.print(" <span class=\"slash\">/</span> Incidente\r\n        </td>\r\n        <td align=\"right\" style=\"padding-right: 10px\">\r\n            <span style=\"font-size: 12px;\">Mergi la:</span>\r\n            <b>Incidente</b>&nbsp;\r\n            <A title=\"Lista echipamente\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEchipamente\" class=\"link\">Echipamente</A>&nbsp;\r\n            <A onclick=\"showFiltruIncidente(); return false;\" title=\"Click pentru a configura filtru Incidente\" href=\"javascript: void(null)\" class=\"link\">Filtru</A>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n");

// Error messages take priority. Info messages are read only when there is no error array, so the
// two boxes never appear together. An attribute that is not a String[] fails the cast, and the
// exception reaches the catch block.
final String[] MESG_ERR = (String[])
        (request.getAttribute("mesgErr") != null ? ((String[]) request.getAttribute("mesgErr")) : null);
final String[] MESG_INFO = (String[])
        (MESG_ERR == null && request.getAttribute("mesgInfo") != null ? ((String[]) request.getAttribute("mesgInfo")) : null);

    // An empty array prints nothing and leaves the attribute in place, because the removal happens
    // inside this block. Once shown, the messages are removed so later readers of this request do
    // not see them again.
    if (MESG_ERR != null && MESG_ERR.length > 0) {
    out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");

              for(int i=0; i < MESG_ERR.length; i++){
          
    out.print("\r\n              <tr><td>");
    out.print(AppConstants.formatSimple(MESG_ERR[i]));
    out.print("</td></tr>\r\n          ");

              }
          
    out.print("\r\n        </table>\r\n    </fieldset>\r\n");

    request.removeAttribute("mesgErr");
    }
        
    if (MESG_INFO != null && MESG_INFO.length > 0) {
    out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");

              for(int i=0; i < MESG_INFO.length; i++){
          
    out.print("\r\n                <tr><td>");
    out.print(AppConstants.formatSimple(MESG_INFO[i]));
    out.print("</td></tr>\r\n          ");

              }
          
    out.print("\r\n        </table>\r\n    </fieldset>\r\n");

    request.removeAttribute("mesgInfo");
    }

    out.print("\r\n\r\n<table width=\"100%\" border=0>\r\n    <tr><td>\r\n        ");

    // The summary box depends only on selected criteria. A filter with just an incident number or
    // year shows no box; those values appear in the search form fields instead.
    if(filtru != null && filtru.hasCriteriiSelectate()){
    out.print("\r\n            <table width=\"100%\" cellspacing=\"0\" class=\"gsaptd\" border=0>\r\n                <tr valign=\"top\">\r\n                    <td width=\"10\"><b>Filtru:</b></td>\r\n                    <td>\r\n                        ");

                        // A line break is added after the date range only when at least one date
                        // was printed, so the criteria always start on their own line.
                        boolean newLine = false;
                        if(filtru.getDataStart() != null){
                            newLine = true;
                    out.print("\r\n                            De la data: <b>");
                    out.print(AppConstants.format(filtru.getDataStart()));
                    out.print("</b>\r\n                        ");

                        }
                        if(filtru.getDataStop() != null){
                            newLine = true;
                    out.print("\r\n                            pana la data: <b>");
                    out.print(AppConstants.format(filtru.getDataStop()));
                    out.print("</b>\r\n                        ");

                        }
                        if(newLine){
                    out.print("<br>");
                        }

                        // Criteria texts are separated by line breaks, with none after the last
                        // entry. The list is raw, so each element is cast to
                        // CriteriuFiltruIncidente.
                        List criterii = filtru.getCriteriiFiltru();
                        for(int i=0; i < criterii.size(); i++){
                            CriteriuFiltruIncidente criteriu = (CriteriuFiltruIncidente) criterii.get(i);
                    out.print(criteriu.getText());

                            if(i < criterii.size() - 1){
                                    out.print("<br>");
                            }
                        }
                        
                    out.print("\r\n                    </td>\r\n                    <td align=\"right\" width=\"80\" nowrap>\r\n                        <a title=\"Click pentru a reseta filtrul\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    // The assembled condition string is written into a div that is hidden with
                    // display:none.
                    out.print("?action=resetFiltruIncidente\">Reset Filtru</a>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n            <div class=\"spacer\"></div>\r\n            <div class=\"sqlNumarConsumatori\" style=\"display: none\">");
                    out.print(condSql);
                    out.print("</div>\r\n        ");

    }
    out.print("\r\n       <div id=\"divFiltru\">\r\n            <form name=\"searchForm\" action=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=cautaIncident\" method=\"post\"  >\r\n                Num\u0103r F.I.: <input class=\"gsapinputtext\" name=\"");
    out.print("numarIncident");
    out.print("\" type=\"text\" value=\"");
    // The number field is prefilled only for a positive filter number; otherwise it is empty.
    out.print(filtru != null && filtru.getNumarIncident() > 0 ? String.valueOf(filtru.getNumarIncident()) : "");
    out.print("\"/>&nbsp;\r\n\r\n                ");

                    // The years are queried with only the location condition, so the dropdown is
                    // not narrowed by the active filter. The result is passed through
                    // Util.addCurrentYear before rendering.
                    Integer[] ani = Util.addCurrentYear(IncidentAccessDB.getAniProducereIncident(localizareCondition));
                    
                    // -1 matches the blank option's value. With no filter year, no year option is
                    // marked selected.
                    int anSelectat = filtru != null && filtru.getAnul() > 0 ? filtru.getAnul() : -1;

                
    out.print("\r\n                Produse \u00een anul: <select name=\"");
    out.print("AN");
    out.print("\" class=\"gSAPSelect\">\r\n                <option value=\"-1\">&nbsp;</option>\r\n                ");

                for(int i=0; i < ani.length; i++){
                    Integer an = ani[i];
                
    out.print("\r\n                        <option value=\"");
    out.print(an);
    out.print("\" ");
    out.print(anSelectat == an.intValue() ? "selected" : "");
    out.print(" >");
    out.print(an);
    out.print("</option>\r\n                ");

                }
                
    // Each sortable header links to showIncidente. If it is the active column, its link flips the
    // direction; otherwise it keeps the current direction. Example, while sorted DATA DESC: the
    // DATA link asks for ASC, and the AUTOR link asks for AUTOR with DESC. Page size and begin
    // index are not in these links, so they come from the session.
    out.print("\r\n                </select>&nbsp;\r\n                <input type=\"submit\" style=\"font-size:10px\" value=\"Caut\u0103\" />\r\n            </form>\r\n        </div>\r\n        <div class=\"spacer\"></div>\r\n\r\n        <table border=0 cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n            <thead>\r\n                <tr>\r\n                    <th height=25 colspan=\"2\" noWrap>&nbsp;Titlu incident:&nbsp;</th>\r\n                    <th height=25 noWrap>&nbsp;Nr. Comanda:&nbsp;</th>\r\n                    <th nowrap width=40>&nbsp;Echip.&nbsp;</th>\r\n                    <th nowrap width=70>&nbsp;<a href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showIncidente&sortColumn=AUTOR&sortType=");
    out.print( sortColumn.equals("AUTOR") ? ( sortType.equals("ASC") ? "DESC" : "ASC" ) : sortType );
    out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Autor:</a>&nbsp; ");

                                        // Only the active column shows an arrow: sort_up for ASC,
                                        // sort_dn for DESC.
                                        if(sortColumn.equals("AUTOR")){
                                            if(sortType.equals("ASC")){
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_up_1.gif\" border=0> ");

                                            } else {
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_dn_1.gif\" border=0> ");

                                            }
                                        }
                    out.print(" </th>\r\n                    <th nowrap width=70>&nbsp;<a href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showIncidente&sortColumn=ACTUALIZAT_DE&sortType=");
    out.print( sortColumn.equals("ACTUALIZAT_DE") ? ( sortType.equals("ASC") ? "DESC" : "ASC" ) : sortType );
    out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Modificat:</a>&nbsp; ");

                                        if(sortColumn.equals("ACTUALIZAT_DE")){
                                            if(sortType.equals("ASC")){
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_up_1.gif\" border=0> ");

                                            } else {
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_dn_1.gif\" border=0> ");

                                            }
                                        }
                    out.print(" </th>\r\n                    <th nowrap width=130>&nbsp;<a href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showIncidente&sortColumn=DATA&sortType=");
    out.print( sortColumn.equals("DATA") ? ( sortType.equals("ASC") ? "DESC" : "ASC" ) : sortType );
    out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data producerii:</a>&nbsp;");

                                        if(sortColumn.equals("DATA")){
                                            if(sortType.equals("ASC")){
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_up_1.gif\" border=0> ");

                                            } else {
                                                
    out.print(" <img src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH);
    out.print("/images/sort_dn_1.gif\" border=0> ");

                                             }
                                        }
                    out.print(" </th>\r\n\r\n                    ");

                    // The operation column header uses the same role test as the per-row cell
                    // below, so header and row cell counts stay equal.
                    if(UserUtils.hasRoleAdminIncidente(user) || UserUtils.hasRoleUtilizatorIncidente(user)){
                    out.print("\r\n                        <th nowrap width=\"1%\">&nbsp;Operatie:&nbsp;</th>\r\n                    ");

                    }
                    out.print("\r\n                </tr>\r\n            </thead>\r\n            <tbody>\r\n                ");

                // colspan 8 covers the seven data columns (the title header spans two) plus the
                // optional operation column.
                if(incidente.length == 0){
                
    out.print("\r\n                <tr>\r\n                    <td class=\"no-data\" colspan=\"8\">\r\n                        Nu exista date ...\r\n                    </td>\r\n                </tr>\r\n                ");

                } else {
                    for(int i=0; i < incidente.length; i++){
                        Incident incident = incidente[i];
                        // The title cell is built from whichever parts are present. Each part
                        // carries a trailing comma and space, so a non-empty cell ends with ", ".
                        StringBuffer parametri_titlu_incident = new StringBuffer();
                        // -1 means no ansamblu. A DatabaseException from the lookup is logged at
                        // debug level and only drops this part; the row still renders.
                        if(incident.getAnsambluId()!= -1) {
                            Nomenclator ansamblu = null;
                            try{
                                ansamblu = NomAccessDB.getNom(incident.getAnsambluId());
                            } catch(DatabaseException ex){
                                LogLog.debug("Database exception: " + ex.getMessage());
                            }
                            if(ansamblu != null) {
                                parametri_titlu_incident.append("<span title=\"Ansamblul Functional\">").append(ansamblu.getDescriere()).append("</span>, "); 
                            }
                        }
                     
                        if(!StringUtils.isZeroLength(incident.getStatieDen())) {
                            parametri_titlu_incident.append("<span title=\"Statia\">").append(AppConstants.format(incident.getStatieDen(), "-")).append("</span>, "); 
                        }
                        if(!StringUtils.isZeroLength(incident.getCelulaDen())) {
                            parametri_titlu_incident.append("<span title=\"Celula\">").append(AppConstants.format(incident.getCelulaDen(), "-")).append("</span>, "); 
                        }
                        if(!StringUtils.isZeroLength(incident.getBaraDen())) {
                            parametri_titlu_incident.append("<span title=\"Bara\">").append(AppConstants.format(incident.getBaraDen(), "-")).append("</span>, "); 
                        }
                        if(!StringUtils.isZeroLength(incident.getBobinaDen())) {
                            parametri_titlu_incident.append("<span title=\"Bobina\">").append(AppConstants.format(incident.getBobinaDen(), "-")).append("</span>, "); 
                        }
                        if(!StringUtils.isZeroLength(incident.getLinieDen())) {
                            parametri_titlu_incident.append("<span title=\"Linia\">").append(AppConstants.format(incident.getLinieDen(), "-")).append("</span>, "); 
                        }
                        if(!StringUtils.isZeroLength(incident.getPaptDen())) {
                            parametri_titlu_incident.append("<span title=\"PA/PT\">").append(AppConstants.format(incident.getPaptDen(), "-")).append("</span>, "); 
                        }
                        // Unlike the other parts, the trafo name is formatted without the "-"
                        // argument.
                        if(!StringUtils.isZeroLength(incident.getTrafoDen())) {
                            parametri_titlu_incident.append("<span title=\"Trafo\">").append(AppConstants.format(incident.getTrafoDen())).append("</span>, "); 
                        }
                
    // Double-clicking the row calls the client-side printIncident function with the incident id.
    out.print("\r\n                        <tr ondblclick=\" printIncident(");
    out.print(incident.getId());
    out.print(")\" valign=\"top\">\r\n                            <td align=\"center\" width=\"15\" title=\"Numar Fisa Incident\">");
    out.print(incident.getNumarIncident());
    out.print("</td>\r\n                            <td>");
    out.print(parametri_titlu_incident);
    out.print("</td>\r\n                            ");
    out.print("\r\n                            <td align=\"center\" ><span title=\"Numar Comanda SAP\">");
    // Order numbers that are not positive show as an empty cell.
    out.print(incident.getNumarComandaSap() > 0 ? String.valueOf(incident.getNumarComandaSap()) :"");
    out.print("</span></td>\r\n                            <td align=\"center\" title=\"Numar Fise Echipament atasate\">");
    // This runs one count query per row, so a 50-line page issues 50 of them, plus the ansamblu
    // lookups above.
    out.print(IncidentAccessDB.getNumarEchipamente(incident.getId()));
    out.print("</td>\r\n                            <td title=\"Autor\" ");
    // The cell in the active sort column gets the sortColumn class, matching the header arrow.
    if(sortColumn.equals("AUTOR")){
    out.print(" class=\"sortColumn\" ");
    }
    out.print("   >");
    out.print(ObjectUtils.getStringValue(incident.getUserInsert()));
    out.print("</td>\r\n                            <td title=\"Actualizata de\" ");
    if(sortColumn.equals("ACTUALIZAT_DE")){
    out.print(" class=\"sortColumn\" ");
    }
    out.print("   >");
    out.print(ObjectUtils.getStringValue(incident.getUserUpdate()));
    out.print("</td>\r\n                            <td title=\"Data producerii incidentului\" align=\"center\" ");
    if(sortColumn.equals("DATA")){
    out.print(" class=\"sortColumn\" ");
    }
    out.print(" >");
    out.print(AppConstants.format(incident.getDataProducere()));
    out.print("</td>\r\n\r\n                            ");

                            if(UserUtils.hasRoleAdminIncidente(user) || UserUtils.hasRoleUtilizatorIncidente(user)){
                            out.print("\r\n                                <td align=\"left\" nowrap >\r\n                                    ");

                                    // Edit and delete links appear only when APP_SERVER equals 1,
                                    // and then each one separately requires its action's
                                    // per-incident right check for this user.
                                    if(GlobalAppConstants.APP_SERVER == 1){
                                        if(EditIncidentAction.hasRightEditIncident(user, incident)){
                                    
    out.print("\r\n                                            <a class=\"link\" title=\"Modifica Fisa Incident\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=editIncident&id=");
    out.print(incident.getId());
    out.print("\">Modific\u0103</a>\r\n                                        ");

                                        }
                                        
                                        if(DeleteIncidentAction.hasRightDeleteIncident(user, incident)){
                                    
    // The browser's confirm dialog must return true before the delete link is followed.
    out.print("\r\n                                            <a class=\"link\" title=\"Sterge Fisa Incident\" onclick=\"return confirm('Stergeti incidentul ?')\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=deleteIncident&id=");
    out.print(incident.getId());
    out.print("\">\u015eterge</a>\r\n                                        ");

                                        }
                                    }
                                    
    // The print/open link is shown to every user who passed the role test, whatever the APP_SERVER
    // value. Its label depends on the view role.
    out.print("\r\n                                    <a class=\"link\" title=\"Printare Fisa Incident\" href=\"#\" onclick=\"printIncident(");
    out.print(incident.getId());
    out.print(")\">");
    out.print( UserUtils.hasRoleViewIncidente(user) ? "Deschide" : "Printeaz\u0103" );
    out.print("</a>\r\n                                </td>\r\n                            ");

                            }
                            out.print("\r\n                        </tr>\r\n                    ");

                    }
                }
                out.print("\r\n            </tbody>\r\n            <tfoot>\r\n                <tr>\r\n                    <td colspan=\"8\">\r\n                        <div class=\"pull-left\">\r\n                            ");

                            // The add button needs both runAsFiliala and an admin or user incident
                            // role. Its target is carried in a data-href attribute, not an href.
                            if (Application.runAsFiliala() && (UserUtils.hasRoleAdminIncidente(user) || UserUtils.hasRoleUtilizatorIncidente(user))) {
                            out.print("\r\n                            &nbsp;<input type=\"button\" data-href=\"");
                            out.print(AppConstants.APP_NAME);
                            out.print("?action=editIncident\" value=\"Adaug\u0103 incident\"/>\r\n                            ");

                            }
                            // The paging form posts back the current begin index, sort column and
                            // sort type. direction starts empty and is filled in by the arrow
                            // buttons. Changing the line count submits with an empty direction, so
                            // the index is kept and then clamped against the new page size.
                            out.print("\r\n                        </div>\r\n                        <div class=\"pull-right\">\r\n                            <form action=\"");
                            out.print(AppConstants.APP_NAME);
                            out.print("\" method=\"post\">\r\n                                <input type=\"hidden\" name=\"action\" value=\"showIncidente\">\r\n                                <input type=\"hidden\" name=\"currentBeginIndex\" value=\"");
                            out.print(currentBeginIndex);
                            out.print("\">\r\n                                <input type=\"hidden\" name=\"direction\" value=\"\">\r\n                                <input type=\"hidden\" name=\"sortColumn\" value=\"");
                            out.print(sortColumn);
                            out.print("\">\r\n                                <input type=\"hidden\" name=\"sortType\" value=\"");
                            out.print(sortType);
                            // The choices are 10 to 50. A session value not among them leaves no
                            // option marked selected.
                            out.print("\">\r\n                                Nr. linii:\r\n                                <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n                                    <option value=\"10\"  ");
                            out.print(nrLines == 10 ? "selected" : "");
                            out.print(" >10</option>\r\n                                    <option value=\"15\"  ");
                            out.print(nrLines == 15 ? "selected" : "");
                            out.print(" >15</option>\r\n                                    <option value=\"20\"  ");
                            out.print(nrLines == 20 ? "selected" : "");
                            out.print(" >20</option>\r\n                                    <option value=\"30\"  ");
                            out.print(nrLines == 30 ? "selected" : "");
                            out.print(" >30</option>\r\n                                    <option value=\"40\"  ");
                            out.print(nrLines == 40 ? "selected" : "");
                            out.print(" >40</option>\r\n                                    <option value=\"50\"  ");
                            out.print(nrLines == 50 ? "selected" : "");
                            out.print(" >50</option>\r\n                                </select>&nbsp;&nbsp;\r\n                                ");
                            // The range shows begin to begin + rows - 1. With no rows it reads "1
                            // - 0 din 0".
                            out.print(currentBeginIndex);
                            out.print(" - ");
                            out.print(currentBeginIndex + nrLinesSelected - 1);
                            out.print(" din ");
                            out.print(nrLinesTotal);
                            out.print("&nbsp;&nbsp;&nbsp;\r\n                                <input ");
                            // First and previous are disabled only at index 1. Next and last are
                            // disabled once the last shown row reaches the total, for example
                            // 41+7-1 = 47 of 47.
                            out.print(currentBeginIndex == 1 ? "disabled" : "");
                            out.print("  title=\"Primele ");
                            out.print(nrLines);
                            out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n                                <input ");
                            out.print(currentBeginIndex == 1 ? "disabled" : "");
                            out.print("  title=\"Precedentele ");
                            out.print(nrLines);
                            out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n                                <input ");
                            out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
                            out.print(" title=\"Urmatoarele ");
                            out.print(nrLines);
                            out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n                                <input ");
                            out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
                            out.print(" title=\"Ultimele ");
                            out.print(nrLines);
                            // reloadData goes to showIncidente without sort parameters, so paging
                            // comes from the session while the sort falls back to DATA DESC.
                            out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n                            </form>\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n            </tfoot>\r\n        </table>\r\n    </td></tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    function reloadData(){\r\n        window.location = \"");
                            out.print(AppConstants.APP_NAME);
                            out.print("?action=showIncidente\";\r\n    }\r\n</script>\r\n\r\n");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched instead of being rendered as
            // a page error.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
	    // SkipPageException ends the page quietly. Any other throwable first discards buffered
	    // output; clear throws IOException if the buffer was already flushed, and that is ignored.
	    // It is then handed to the page context's error handling.
	    if(!(t instanceof SkipPageException)) {
	        try{ out.clear();
	        }catch (IOException e){}
                jspxPageContext.handlePageException(
	        t);
	    }
            return;
        } finally {

          // This runs on success, on error and on rethrow, returning the page context obtained at
          // the top to the factory.
          jspFactory.releasePageContext((PageContext)pageContext);
        }
    }

}
