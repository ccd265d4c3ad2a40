/*
 * Builds an HTML table of equipment damage per cause group and per cause, for a report scope that
 * is read from the session or rebuilt from request parameters. The scope, date range and base SQL
 * condition come from the "raportTop10DinFE" session keys. The condition is narrowed by
 * installation type and code, then stored back in the session with the dates. Two
 * EchipamentAccessDB queries then return group rows and cause rows, which are walked together with
 * one shared index, so cause rows must arrive grouped in the same order as the group rows. The
 * page ends with script helpers that open a detail window through the application's
 * showEchipamenteFromRaport action.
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
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Page class with no instance state; all work for a request happens inside _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showEchipamenteFromRaportTop10PeCauze_1565207014356 extends JspBase {

    /**
     * Handles one request from filter to table. Any Throwable other than ThreadDeath,
     * OutOfMemoryError and SkipPageException clears the buffered output and is passed to the page
     * context's error handling, so bad parameters end there rather than escaping to the container.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Arguments are: no error page URL, a session is required, a 32768-byte buffer, and auto
        // flush. The buffer is what out.clear() in the catch block can discard, as long as it has
        // not been flushed yet.
        PageContext pageContext = jspFactory.getPageContext(this,request,response,null,true,32768,true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();

        // The content type can only be changed before the response is committed, so it is set only
        // in that case.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        JspWriter out = pageContext.getOut();
        Object page = this;

        try {

            
boolean printVersion = ( request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion") ) )
                            || (request.getAttribute("printVersion")!=null && "true".equals(request.getAttribute("printVersion") ) );
int tipInstalatie = -1;
String codInstalatie = null;

SessionUtils.getUserLogat(session );
// Absent session values are replaced by empty Category objects, so the isCuSectiiSiCentre calls
// below never run on null.
Category filiala = IncidenteSessionUtils.getFiliala(session );
if( filiala == null) filiala = new Category();
Category sucursala = IncidenteSessionUtils.getSucursala(session );
if( sucursala == null) sucursala = new Category();
Category centruExploatare = IncidenteSessionUtils.getCentru(session );
if( centruExploatare == null) centruExploatare = new Category();
Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session );
if( formatiaDeLucru == null) formatiaDeLucru = new Category();

boolean isCuSectiiSiCentre = (sucursala!=null && sucursala.isCuSectiiSiCentre() ) ||
 (centruExploatare!=null && centruExploatare.isCuSectiiSiCentre() );

Date dataStart, dataStop;

// -1 is passed as the fallback value; -1 matches no case of the switch below, so the condition is
// then left without an installation clause.
tipInstalatie = ObjectUtils.getIntValue( request.getParameter("tipInstalatie"), -1); 
// A code such as A'1 ends up as A''1 before it is wrapped in single quotes by the switch.
codInstalatie = ObjectUtils.getStringValue( request.getParameter("codInstalatie") );
// double the single quotes so the value stays inside the SQL literal
if( codInstalatie != null) codInstalatie = codInstalatie.replace("'", "''");

// Report scope saved in the session by the report page. Any of these may be null when the report
// page has not stored them.
Category  raportFiliala = (Category)session.getAttribute("raportTop10DinFE.filiala");
Category  raportSucursala = (Category)session.getAttribute("raportTop10DinFE.sucursala");
Category  raportCentruExploatare = (Category)session.getAttribute("raportTop10DinFE.centru");

// Overwrites the plain "filiala", "sucursala" and "centru" session keys with the report scope.
// This runs before the null check below, so an absent report value removes the key, because
// HttpSession.setAttribute with null acts as removeAttribute.
session.setAttribute("filiala", raportFiliala);
session.setAttribute("sucursala", raportSucursala);
session.setAttribute("centru", raportCentruExploatare);

// A stored value of another type throws ClassCastException here, which ends in the page's error
// handling.
dataStart = (Date)session.getAttribute("raportTop10DinFE.dataStart");
dataStop = (Date)session.getAttribute("raportTop10DinFE.dataStop");

// Base SQL condition for the report. It is a mutable StringBuffer shared through the session,
// which is why it is copied before anything is appended.
StringBuffer sessionCond = (StringBuffer)session.getAttribute("raportTop10InstalatiiFilterDinFE");

if( sessionCond == null){
   // no filter in the session: take the report scope from the request parameters;
   // the condition text sent by the client is not used as SQL
   Base64.Decoder decoder = Base64.getDecoder();
   // A missing parameter makes decode throw NullPointerException, and text that is not Base64
   // makes it throw IllegalArgumentException; both go to the error handling.
   byte[] arr = decoder.decode(request.getParameter("sessionCond") );
   // The rebuilt condition starts empty, so only the installation clause from the switch is
   // applied.
   String str = new String(arr) ;   sessionCond = new StringBuffer();
   
   // Both ids must be present and numeric, otherwise Long.parseLong throws NumberFormatException.
   // A sucursala id of -1 switches the queries below to the filiala-wide variants.
   Long sucursala_id = Long.parseLong(request.getParameter("sucursala"));
   Long centru_id = Long.parseLong(request.getParameter("centru"));
   // The filiala id is fixed at 1 on this path; it is used only when the sucursala id is -1.
   raportFiliala = new Category();raportFiliala.setId( 1L);
   raportSucursala = new Category();raportSucursala.setId( sucursala_id);
   raportCentruExploatare = new Category();raportCentruExploatare.setId( centru_id);
   
   // The pattern expects a month without padding, a two-digit day and a four-digit year. Text that
   // does not parse throws ParseException, which goes to the error handling.
   dataStart = new SimpleDateFormat("M/dd/yyyy").parse(request.getParameter("dataStart") );
   dataStop = new SimpleDateFormat("M/dd/yyyy").parse(request.getParameter("dataStop") );
}

// Working copy, so the appended clauses do not grow the StringBuffer kept in the session on every
// request.
StringBuffer condSql = new StringBuffer(sessionCond.toString() );

 
// Any other type, including the fallback -1, matches no case and leaves the condition unchanged.
switch( tipInstalatie){
    case 1: //Statie
            // For type 1 the code must match STATIE_COD, and isSelected must also return 0 for
            // each of the seven other installation id columns named here.
            condSql.append(" AND STATIE_COD = ")
                        .append('\'').append(codInstalatie).append('\'')
                   .append(" AND isSelected( LINIE_ID) = 0 ")
                   .append(" AND isSelected( DERIVATIE_ID) = 0")
                   .append(" AND isSelected( BARA_ID) = 0")
                   .append(" AND isSelected( BOBINA_ID) = 0")
                   .append(" AND isSelected( CELULA_ID) = 0")
                   .append(" AND isSelected( TRAFO_ID) = 0")
                   .append(" AND isSelected( PAPT_ID) = 0 ");
            break;
    case 2: //Linie
            // For type 2 the code must match LINIE_COD, and isSelected(DERIVATIE_ID) must be 0;
            // the other types only compare their own code column.
            condSql.append(" AND LINIE_COD = ")
                        .append('\'').append(codInstalatie).append('\'')
                   .append(" AND isSelected( DERIVATIE_ID) = 0");
            break;
    case 3: //PAPT
            condSql.append(" AND PAPT_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
    case 4: //Bobina
            condSql.append(" AND BOBINA_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
    case 5: //Celula
            condSql.append(" AND CELULA_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
    case 6: //Bara
            condSql.append(" AND BARA_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
    case 7: //derivatie
            condSql.append(" AND DERIVATIE_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
    case 8: //Trafo
            condSql.append(" AND TRAFO_COD = ")
                        .append('\'').append(codInstalatie).append('\'');
            break;
}

// The final condition and range stay in the session for later requests. A missing date is stored
// as 0 milliseconds, the same value that is passed to the queries.
session.setAttribute("rapoarteEchipamenteFiltru.append_to", condSql.toString());        
session.setAttribute("rapoarteEchipamenteFiltru.data_start", new Long( dataStart != null ?  dataStart.getTime() : 0 ));        
session.setAttribute("rapoarteEchipamenteFiltru.data_stop", new Long( dataStop != null ?  dataStop.getTime() : 0 ));        


RaportByCauzeRow[] rows1, rows2;

// raportSucursala must not be null here. It can only be null when the session condition exists but
// the sucursala attribute does not, and then this call throws NullPointerException into the error
// handling.
if( raportSucursala.getId() != -1){
    // rows2 holds one row per cause and rows1 one row per cause group, both filtered by the same
    // condition and range.
    rows2 = EchipamentAccessDB.get_raport_by_cauze_by_sucursala(raportSucursala.getId(), 
                                                                dataStart != null ? dataStart.getTime() : 0, 
                                                                dataStop != null ? dataStop.getTime() : 0 ,
                                                                condSql.toString()
                                                                );
    

    rows1 = EchipamentAccessDB.get_raport_by_grupe_cauze_by_sucursala(raportSucursala.getId(), 
                                                                dataStart != null ?  dataStart.getTime() : 0, 
                                                                dataStop != null ? dataStop.getTime() : 0 ,
                                                                condSql.toString()
                                                                );
} else{
    rows2 = EchipamentAccessDB.get_raport_by_cauze_by_filiala(raportFiliala.getId(), 
                                                                dataStart != null ? dataStart.getTime() : 0, 
                                                                dataStop != null ? dataStop.getTime() : 0 ,
                                                                condSql.toString()
                                                                );
    rows1 = EchipamentAccessDB.get_raport_by_grupe_cauze_by_filiala(raportFiliala.getId(), 
                                                                dataStart != null ? dataStart.getTime() : 0, 
                                                                dataStop != null ? dataStop.getTime() : 0 ,
                                                                condSql.toString()
                                                                );

}
    
// Cause rows normally get an empty class attribute. Only the cause rows under the last group row
// get the header style.
String classul = "class=";
// Shared cursor into rows2 that is never reset, so each cause row is printed at most once, under
// the group currently being printed.
int cauzaIndex = 0;
Nomenclator nom = null;
            out.print("\r\n\r\n<div style=\"margin: 10px\">\r\n\r\n    <h3>");
            out.print("Deteriorari de echipamente pe cauze");
            out.print("</h3>\r\n\r\n    <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n        <TR>\r\n            <TH class=\"gsapthead\" noWrap rowspan=\"2\">Cod<BR>grupa</TH>\r\n            <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"50\">Cod<BR>cauza</TH>\r\n            <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"100\">Cauza</TH>\r\n            <TH class=\"gsapthead\" noWrap rowspan=\"2\">Nr.Echipamente</TH>\r\n            <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata indisp.</TH>\r\n            <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n        </TR>\r\n        <TR>\r\n            <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n            <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n            <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n            <TH class=\"gsapthead\" noWrap>Total</TH>\r\n        </TR>\r\n\r\n        ");
            
            // A null array from either query shows only the message row. Empty arrays print only
            // the table headers.
            if( null != rows1 && null != rows2){
                for( int i = 0; i<rows1.length; i++){
                    if( i+1 == rows1.length ){
                        classul = "class=\"gsapthead\"";
                    }
                    
                
                             // A blank spacer row separates groups; none is printed before the
                             // first group.
                             if( i>0){
                            
                            out.print("\r\n                        <tr>\r\n                            <td colspan=\"15\">\r\n                                &nbsp;\r\n                            </td>\r\n                        </tr>\r\n                    ");
            
                             }
                        
                            
                            out.print("\r\n                    <TR class=\"gsapthead\">\r\n                        ");
            
                            // Group id -1, or an id with no nomenclator entry, prints a blank
                            // cell; otherwise the nomenclator code is shown. nom is reused for
                            // every lookup on the page.
                            String codGrupa = rows1[i].cauzaGrupa.getId() == -1 ? "&nbsp"
                                                    : String.valueOf( (nom = NomAccessDB.getNom( rows1[i].cauzaGrupa.getId() ) ) != null ? 
                                                            String.valueOf( nom.getCod() ) : "&nbsp");
                        
                            out.print("\r\n                        <TD align=\"center\" valign=\"top\">");
                            out.print(codGrupa);
                            out.print("</TD>\r\n                        <td>&nbsp;</td>\r\n                        <TD >\r\n                            ");
            
                            // The last group row is printed as plain text, without a link; every
                            // earlier group row gets one.
                            if( i+1 < rows1.length){
                        
                            out.print("<a class=\"link\" href=\"javascript: void(null)\" onclick=\"openEchipamenteByCauzaID( ");
                            out.print(rows1[i].cauzaGrupa.getId());
                            out.print(")\" >");
            
                            }
           
                            out.print(rows1[i].cauzaGrupa.getDescriere());
            
                            if( i+1 < rows1.length){
                   
                            out.print("</a>");
            
                            }
        
                            
                            out.print("\r\n                        </TD>\r\n                        <TD align=\"right\">");
                            out.print(rows1[i].t_nr_incidente);
                            out.print("</TD>\r\n                        <TD align=\"right\">");
            
                            // A group row described as "Totale" gets a blank duration cell.
                            if( "Totale".equals( rows1[i].cauzaGrupa.getDescriere() )){
                        
                            out.print(" &nbsp; ");
            
                            } else {
                  
                            // The duration is split by 60 into a quotient followed by h and a
                            // remainder followed by an apostrophe. For an integer field, 135
                            // prints as 2h 15'.
                            out.print(rows1[i].t_durata_indisp/60);
                            out.print("h ");
                            out.print(rows1[i].t_durata_indisp%60);
                            out.print("' ");
            
                            }
                        
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows1[i].chelt_ment));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows1[i].chelt_daune));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows1[i].chelt_altele));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows1[i].t_chelt_totale));
                            out.print("</TD>\r\n                    </TR>\r\n                    ");
            
                    // Consumes cause rows as long as their group id equals the current group's id.
                    // It stops on the first mismatch without advancing, so that row is left for
                    // the next group. With groups A, B and cause rows A1, A2, B1, indexes 0 and 1
                    // print under A and index 2 under B. A cause row whose group never comes next
                    // stops every row after it from printing.
                    for ( ; cauzaIndex < rows2.length; cauzaIndex++){
                        if( rows2[cauzaIndex].cauzaGrupa.getId() != rows1[i].cauzaGrupa.getId())
                            break;
                        else {
                    
                            out.print("\r\n                    <TR ");
                            out.print(classul);
                            out.print(">\r\n                        <TD align=\"center\">&nbsp;</TD>\r\n                        <TD align=\"center\">");
                            // Same lookup as the group code: id -1, or no nomenclator entry,
                            // prints a blank cell.
                            out.print( rows2[cauzaIndex].cauza.getId() == -1 ? "&nbsp"
                                                    : String.valueOf( (nom = NomAccessDB.getNom( rows2[cauzaIndex].cauza.getId() ) ) != null ? 
                                                            String.valueOf( nom.getCod() ) : "&nbsp"));
                            out.print("</TD>\r\n                        <TD >\r\n                            ");
                            
                            out.print("\r\n                            <a class=\"link\" href=\"javascript: void(null)\" onclick=\"openEchipamenteByCauzaID( ");
                            // Cause links pass both the group id and the cause id to the script
                            // below.
                            out.print(rows1[i].cauzaGrupa.getId());
                            out.print(", ");
                            out.print(rows2[cauzaIndex].cauza.getId());
                            out.print(")\" >\r\n                                ");
                            out.print( rows2[cauzaIndex].cauza.getDescriere());
                            out.print("\r\n                            </a>\r\n                        </TD>\r\n                        <TD align=\"right\">");
                            out.print(rows2[cauzaIndex].t_nr_incidente);
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(rows2[cauzaIndex].t_durata_indisp/60);
                            out.print("h ");
                            out.print(rows2[cauzaIndex].t_durata_indisp%60);
                            out.print("'</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows2[cauzaIndex].chelt_ment));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows2[cauzaIndex].chelt_daune));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows2[cauzaIndex].chelt_altele));
                            out.print("</TD>\r\n                        <TD align=\"right\">");
                            out.print(AppConstants.format3(rows2[cauzaIndex].t_chelt_totale));
                            out.print("</TD>\r\n                    </TR>\r\n                    ");
            
                        }
                    }
                }
            } else{
                
            out.print("\r\n            <TR>\r\n                <TD>\r\n                    Nu exista informatii...\r\n                </TD>\r\n            </TR>\r\n        ");
            
            }
            
            // Script helpers called by the links. AppConstants.APP_NAME is written into a
            // JavaScript string literal as the base of the detail URL.
            out.print("\r\n    </table>\r\n\r\n</div>\r\n<br>\r\n<br>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var echipamenteWindow = null;\r\n    function openEchipamenteByComponentaId( idAnsamblu, idComponenta){\r\n        openEchipamenteWindow( '");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showEchipamenteFromRaport&idAnsamblu='+idAnsamblu + \"&idComponenta=\"+idComponenta);\r\n    }\r\n\r\n    function openEchipamenteByCauzaID( idCauzaGrupa, idCauza){\r\n        openEchipamenteWindow( '");
            out.print(AppConstants.APP_NAME);
            // openEchipamenteWindow closes the window it opened earlier before opening a new one
            // under the same window name.
            out.print("?action=showEchipamenteFromRaport&idCauzaGrupa='+idCauzaGrupa+'&idCauza='+idCauza);\r\n    }\r\n\r\n    function openEchipamenteWindow( url){\r\n        if( echipamenteWindow != null) echipamenteWindow.close();\r\n        echipamenteWindow = window.open( url,'echipamenteRaportTop10___', 'top=50,left=50,width=950, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n</script>\r\n\r\n");
        
        } catch (ThreadDeath tde) {
            // Errors the page must not handle are rethrown unchanged.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable e) {  
            // SkipPageException just ends the page, without clearing the output or calling the
            // error handling.
            if (!(e instanceof SkipPageException)) {
                try{ 
                    // clear throws IOException once part of the buffer has been flushed; that is
                    // ignored so the page exception is still handled.
                    out.clear();
                }catch (IOException ex){}
                _jspx_page_context.handlePageException(e);
            }
            return; 
        } finally {
            // Runs on every exit, including the early return, so the page context is always given
            // back to the factory.
            jspFactory.releasePageContext(pageContext);
        }

    }

}
