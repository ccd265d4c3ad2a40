/*
 * Renders an HTML table of up to 500 incidents that match one installation, for a report view. The
 * request parameters "tip" (a column name) and "idInstalatie" or "codInstalatie" become an SQL
 * condition, and a filter the parent report stored in the session is appended to it. Each incident
 * row then resolves its filiala, sucursala and centru categories and a cached ansamblu
 * nomenclator, and lists its affected installations. A total row and a small script that wraps the
 * table follow.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showIncidenteFromRaportTop10_5f_FI_5f_FE_1495030461917 extends JspBase {

    /**
     * Builds an HTML fragment with one "label : value" line per installation field, each ended by
     * "<br>". A field is kept only when its formatted value is non-null and at least two
     * characters long, so a Linie of "L12" gives "2.7 Linie : L12<br>" while a one-character or
     * null value is left out.
     */
    private String getDenAnsamble(Incident incident) {
        StringBuffer temp = new StringBuffer();
        String statie = AppConstants.format(incident.getStatieDen()); // 2.5
        String bobina = AppConstants.format(incident.getBobinaDen()); // 2.5.1
        String celula = AppConstants.format(incident.getCelulaDen()); // 2.6
        String bara = AppConstants.format(incident.getBaraDen()); // 2.6.1
        String linie = AppConstants.format(incident.getLinieDen()); // 2.7
        String derivatie = AppConstants.format(incident.getDerivatieDen()); // 2.7.1
        String paPt = AppConstants.format(incident.getPaptDen()); // 2.8
        String trafo = AppConstants.format(incident.getTrafoDen()); // 2.9

        if (statie != null && statie.length() >= 2) {
            temp.append("2.5 Statie : ").append(statie);
            temp.append("<br>");
        }

        if (bobina != null && bobina.length() >= 2) {
            temp.append("2.5.1 Bobina : ").append(bobina);
            temp.append("<br>");
        }

        if (celula != null && celula.length() >= 2) {
            temp.append("2.6 Celula : ").append(celula);
            temp.append("<br>");
        }

        if (bara != null && bara.length() >= 2) {
            temp.append("2.6.1 Bara : ").append(bara);
            temp.append("<br>");
        }

        if (linie != null && linie.length() >= 2) {
            temp.append("2.7 Linie : ").append(linie);
            temp.append("<br>");
        }

        if (derivatie != null && derivatie.length() >= 2) {
            temp.append("2.7.1 Derivatie : ").append(derivatie);
            temp.append("<br>");
        }

        if (paPt != null && paPt.length() >= 2) {
            temp.append("2.8 PA/PT : ").append(paPt);
            temp.append("<br>");
        }

        if (trafo != null && trafo.length() >= 2) {
            temp.append("2.9 Trafo : ").append(trafo);
            temp.append("<br>");
        }

        // Returns an empty string when no field passed the length test, so the table cell is then
        // blank.
        return temp.toString();
    }

    /**
     * Looks up a record's name by id, with tip choosing the kind of lookup through
     * DataDB.isLocFunctional. It returns "-" when id is zero or negative, when the lookup throws
     * DatabaseException, or when no record comes back.
     */
    private String getNomSAPText(long id, int tip) {
        DataObj data = null;
        try {
            // Ids of zero or below are never looked up, and data stays null.
            if (id > 0) {
                data = DataDB.getById(id, DataDB.isLocFunctional(tip));
            }
        } catch ( DatabaseException e ) {
        }
        String result = "-";
        if (data != null) {
            result = data.getNume();
        }
        return result;
    }

    public void _jspService( HttpServletRequest request, HttpServletResponse response )
            throws java.io.IOException, ServletException {

        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The arguments request a session, a 32 KB output buffer and autoflush, with no error page
        // URL.
        PageContext pageContext = jspFactory.getPageContext( this, request,
                response, null, true, 32 * 1024, true );
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ( ( ServletContextImpl ) jspxPageContext.getServletContext() ).getApplicationContext().getInjectionWrapper();

        HttpSession session = pageContext.getSession();

        // Headers can no longer change once the response is committed, so the content type is set
        // only before that.
        if ( !response.isCommitted() ) {
            response.setContentType( "text/html;charset=UTF-8" );
        }

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        Object page = this;
        try {

            // True only when the parameter or the request attribute equals exactly "true"; the
            // match is case-sensitive.
            boolean printVersion = ( request.getParameter( "printVersion" ) != null && "true".equals( request.getParameter( "printVersion" ) ) ) ||
                    ( request.getAttribute( "printVersion" ) != null && "true".equals( request.getAttribute( "printVersion" ) ) );
            SessionUtils.getUserLogat( session );
            // Each missing session category is replaced by an empty Category, so later method
            // calls on it do not hit a null.
            Category filiala = IncidenteSessionUtils.getFiliala( session );
            if ( filiala == null ) {
                filiala = new Category();
            }
            Category sucursala = IncidenteSessionUtils.getSucursala( session );
            if ( sucursala == null ) {
                sucursala = new Category();
            }
            Category centruExploatare = IncidenteSessionUtils.getCentru( session );
            if ( centruExploatare == null ) {
                centruExploatare = new Category();
            }
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia( session );
            if ( formatiaDeLucru == null ) {
                formatiaDeLucru = new Category();
            }
            // True when either the sucursala or the centre is flagged as having sections and
            // centres.
            boolean isCuSectiiSiCentre = ( sucursala != null && sucursala.isCuSectiiSiCentre() ) || ( centruExploatare != null && centruExploatare.isCuSectiiSiCentre() );

            String tip = StringUtils.getNullSafe( request.getParameter( "tip" ), "?" );
            // numele coloanei ajunge direct in SQL, deci se accepta doar identificatori
            if ( tip != null && !tip.matches( "[A-Za-z0-9_.]+" ) ) {
                // A value that fails the pattern becomes "?", the same value used when the
                // parameter is absent.
                tip = "?";
            }
            // Falls back to -1, and -1 is what switches the condition below to matching by code.
            int idInstalatie = ObjectUtils.getIntValue( request.getParameter( "idInstalatie" ), -1 );
            String codInstalatie = ObjectUtils.getStringValue( request.getParameter( "codInstalatie" ) );
            StringBuffer condSql = new StringBuffer();
            // With tip=LINIE_ID and idInstalatie=42 this yields " AND LINIE_ID = 42". With no id,
            // tip=COD and code O'X, it yields " AND COD = 'O''X'".
            if ( idInstalatie == -1 ) {
                // instalatii pe baza de cod
                String codSql = codInstalatie == null ? null : codInstalatie.replace( "'", "''" );
                condSql.append( " AND " ).append( tip ).append( " = " ).append( '\'' ).append( codSql ).append( '\'' );
            } else {
                condSql.append( " AND " ).append( tip ).append( " = " ).append( idInstalatie );
            }

            // The parent report's filter is read from the session and appended as-is after the
            // installation condition.
            StringBuffer parentFilter = (StringBuffer)session.getAttribute( "raportTop10_FI_FE_FilterIncidente" );
            if ( parentFilter != null ) {
                // filtrul din sesiune al raportului parinte
                condSql.append( parentFilter );
            }

            // Results are ordered by filiala, sucursala and then sectie, and 0 and 500 are passed
            // as the row range, so at most that many rows are shown.
            Incident incidente[] = IncidentAccessDB.getAllIncidente( condSql.toString(), "FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID", "ASC", 0, 500 );

            out.print( "\r\n\r\n\r\n<style type=\"text/css\">\r\n    .underlined{\r\n        /*border-top-style: solid;*/\r\n        /*border-top-width: 1px;*/\r\n        /*border-top-color: gray;*/\r\n    }\r\n</style>\r\n\r\n<TABLE id=\"incidente\" border=0 cellPadding=2 cellSpacing=1 width=\"96%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin: 10px\">\r\n    <col align=\"right\" style=\"padding-right:5px\">\r\n    <tr noSelect=\"true\">\r\n        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Incident:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Instalatii afectate:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n    </tr>\r\n\r\n    " );
            // With no incidents a single "No data ..." row is written, and the total row below
            // still shows 0.
            if ( incidente.length == 0 ) {

                out.print( "\r\n        <tr>\r\n            <td>No data ...</td>\r\n        </tr>\r\n    " );

            } else {
                // Holds the centre id of the previous row. Starting at -1 makes the first row
                // count as a new centre unless its centre id is itself -1.
                long centruCurentId = -1;
                // The cache lives only for this request and is keyed by the ansamblu id as a
                // string. Null lookups are not stored, so a missing ansamblu is queried again on
                // every row that uses it.
                Map cacheAnsamblu = new HashMap();
                for ( int i = 0; i < incidente.length; i++ ) {
                    Incident incident = incidente[i];
                    // The three category lookups run once per row with no caching. Any missing
                    // category becomes an empty one, so its name prints as whatever an empty
                    // Category returns.
                    Category f = CategoryAccessDB.getById( incident.getFilialaId() );
                    if ( f == null ) {
                        f = new Category();
                    }
                    Category s = CategoryAccessDB.getById( incident.getSucursalaId() );
                    if ( s == null ) {
                        s = new Category();
                    }
                    Category c = CategoryAccessDB.getById( incident.getCentruId() );
                    if ( c == null ) {
                        c = new Category();
                    }
                    Nomenclator ansamblu = (Nomenclator) cacheAnsamblu.get( String.valueOf( incident.getAnsambluId() ) );
                    if ( ansamblu == null ) {
                        ansamblu = NomAccessDB.getNom( incident.getAnsambluId() );
                        if ( ansamblu != null ) {
                            cacheAnsamblu.put( String.valueOf( incident.getAnsambluId() ), ansamblu );
                        }
                    }
                    String denAnsamblu = getDenAnsamble( incident );
                    String className = "";
                    // Marks only the first row of each run of incidents that share a centre. This
                    // relies on the query's ordering to group them.
                    if ( centruCurentId != c.getId() ) {
                        centruCurentId = c.getId();
                        className = "underlined";
                    }

                    // Double-clicking the row and clicking the Vizualizare link both call the
                    // client-side printIncident with the incident id.
                    out.print( "\r\n\r\n        <tr ondblclick=\"printIncident( " );
                    out.print( incident.getId() );
                    out.print( ")\" title=\"Dubluclick pentru a vizualiza Fisa de Incident\">\r\n            <td align=\"\" class=\"" );
                    out.print( className );
                    out.print( "\">\r\n                " );
                    out.print( incident.getNumarIncident() );
                    out.print( "\r\n            </td>\r\n            <td class=\"" );
                    out.print( className );
                    out.print( "\">\r\n                " );
                    out.print( f.getName() );
                    out.print( " - " );
                    out.print( s.getName() );
                    out.print( " - " );
                    out.print( c.getName() );
                    out.print( "\r\n            </td>\r\n            <td>\r\n                " );
                    // Shows "-" when no nomenclator was found for the incident's ansamblu id.
                    out.print( ( ansamblu != null ? ansamblu.getDescriere() : "-" ) );
                    out.print( "\r\n            </td>\r\n            <td>\r\n                    " );
                    // The fragment already contains "<br>" tags, so it is written without escaping
                    // to keep the lines apart.
                    out.print( denAnsamblu );
                    out.print( "\r\n            </td>\r\n            <td>\r\n                <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printIncident( " );
                    out.print( incident.getId() );
                    out.print( "); return false;\" title=\"Click pentru a vizualiza Fisa de Incident\">Vizualizare</a>\r\n            </td>\r\n        </tr>\r\n        " );

                }
            }

            // The total is the number of incidents returned, which is at most 500 because of the
            // row range above.
            out.print( "\r\n    <tr style=\"font-weight:bold;\" noSelect=\"true\">\r\n        <td class=\"gsapthead\" colspan=\"3\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n        <td class=\"gsapthead\" align=\"center\">" );
            out.print( incidente.length );
            out.print( "</td>\r\n        <td class=\"gsapthead\">&nbsp;</td>\r\n    </tr>\r\n</TABLE>\r\n\r\n" );

            // The script wraps the table through its id "incidente". The id must stay in step with
            // the TABLE tag written above.
            out.print( "\r\n\r\n<script type=\"text/javascript\">\r\n    var tableIncidente = new Table('incidente', \"tableIncidente\");\r\n</script>\r\n</span>" );

        } catch ( java.lang.ThreadDeath td ) {
            throw td;
        } catch ( java.lang.OutOfMemoryError oom ) {
            throw oom;
        } catch ( java.lang.Throwable t ) {
            if ( !( t instanceof SkipPageException ) ) {
                try {
                    // Clearing fails with IOException if part of the buffer was already flushed.
                    // That failure is ignored, so the exception is still handled.
                    out.clear();
                } catch ( IOException ioe ) {
                }
                jspxPageContext.handlePageException( t );
            }
        } finally {
            // Releasing the page context in finally runs on every exit path, including rethrown
            // errors.
            jspFactory.releasePageContext( pageContext );
        }
    }

}
