/*
 * Renders an HTML table fragment listing equipment records for one installation, chosen by a type
 * and code from the request and narrowed by a filter text kept in the session. The request handler
 * turns those inputs into a SQL condition string and fetches the records in one call. For each
 * record it then looks up three organisation categories and an assembly nomenclator entry, and
 * prints a row whose affected-installations cell comes from getDenAnsamble. A footer row shows the
 * running sum of identical damaged equipment and the row count. A closing script attaches a
 * client-side Table object to the table by its id.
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
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Holds no fields, so each request works only with its own locals and no state is shared between
 * requests.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showEchipamenteFromRaportTop10_1495030460997 extends JspBase
{

    // 5.5 5.5.1 5.6 5.6.1 5.7.1 5.7 5.8 5.9
    private String getDenAnsamble( Echipament ech)
    {
        // Builds one HTML fragment from up to eight installation parts of the equipment. Each part
        // is written as its numbered label, the value and a <br>, always in the fixed order
        // Statie, Bobina, Celula, Bara, Linie, Derivatie, PA/PT, Trafo.
        StringBuffer temp = new StringBuffer();
        String statie = AppConstants.format( ech.getStatieDen());
        String bobina = AppConstants.format( ech.getBobinaDen());
        String celula = AppConstants.format( ech.getCelulaDen());
        String bara   = AppConstants.format( ech.getBaraDen());
        String linie = AppConstants.format( ech.getLinieDen());

        String derivatie = AppConstants.format( ech.getDerivatieDen());
        String paPt  = AppConstants.format( ech.getPaptDen());
        String trafo = AppConstants.format( ech.getTrafoDen());

        // A part is shown only when its formatted value is non-null and at least two characters
        // long. For example, statie "AB" and linie "X" give just "5.5 Statie : AB<br>". When no
        // part qualifies, the result is an empty string.
        if( statie != null && statie.length() >= 2)
        {
            temp.append("5.5 Statie : ").append( statie);
            temp.append("<br>");
        }
        if( bobina != null && bobina.length() >= 2)
        {
            temp.append("5.5.1 Bobina : ").append( bobina);
            temp.append("<br>");
        }

        if( celula != null && celula.length() >= 2)
        {
            temp.append("5.6 Celula : ").append( celula);
            temp.append("<br>");
        }

        if( bara != null && bara.length() >= 2)
        {
            temp.append("5.6.1 Bara : ").append( bara);
            temp.append("<br>");
        }

        if( linie != null && linie.length() >= 2)
        {
            temp.append("5.7 Linie : ").append( linie);
            temp.append("<br>");
        }

        if( derivatie != null && derivatie.length() >= 2)
        {
            temp.append("5.7.1 Derivatie : ").append( derivatie);
            temp.append("<br>");
        }

        if( paPt != null && paPt.length() >= 2)
        {
            temp.append("5.8 PA/PT : ").append( paPt);
            temp.append("<br>");
        }

        if( trafo != null && trafo.length() >= 2)
        {
            temp.append("5.9 Trafo : ").append( trafo);
            temp.append("<br>");
        }
        // The caller prints this string directly into the Instalatii afectate cell, so the <br>
        // tags become line breaks there.
        return temp.toString();
    }


    private String getNomSAPText( long id, int tip)
    {
        DataObj data = null;
        try
        {
            if( id > 0)
                data = DataDB.getById( id, DataDB.isLocFunctional( tip));
        }catch( DatabaseException ex)
        {
        }
        String result = "-";
        if( data != null)
        {
            result = data.getNume();
        }
        return result;
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    private static String escapeSqlLiteral( String value)
    {
        // For example, O'Neil becomes O''Neil, while null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
    {
        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // Asks for a session, a 32768-byte output buffer and autoflush. The page context obtained
        // here is handed back to the factory in the finally block on every exit path.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspx_page_context = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // The UTF-8 content type is set only while the response is uncommitted, because headers
        // can no longer change once it is committed.
        if( !response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;


        try
        {
            boolean printVersion = ( request.getParameter("printVersion") != null && "true".equals( request.getParameter("printVersion")))
                    || ( request.getAttribute("printVersion") != null && "true".equals( request.getAttribute("printVersion")));

            SessionUtils.getUserLogat( session);

            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if( filiala == null)
                filiala = new Category();

            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if( sucursala == null)
                sucursala = new Category();

            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if( centruExploatare == null)
                centruExploatare = new Category();

            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if( formatiaDeLucru == null)
                formatiaDeLucru = new Category();


            boolean isCuSectiiSiCentre = ( sucursala != null && sucursala.isCuSectiiSiCentre()) ||
                    ( centruExploatare != null && centruExploatare.isCuSectiiSiCentre()) ;

            // tipInstalatie picks which code column the condition below filters on; -1 is the
            // fallback value passed to the helper.
            int tipInstalatie = ObjectUtils.getIntValue( request.getParameter("tipInstalatie"), -1);
            // The code is quote-doubled before being wrapped in single quotes below. If it is
            // null, StringBuffer.append writes the text null between the quotes.
            String codInstalatie = escapeSqlLiteral( ObjectUtils.getStringValue( request.getParameter("codInstalatie")));

            StringBuffer condSql = new StringBuffer();

            // Maps 1 to STATIE_COD, 2 to LINIE_COD, 3 to PAPT_COD, 4 to BOBINA_COD, 5 to
            // CELULA_COD, 6 to BARA_COD, 7 to DERIVATIE_COD and 8 to TRAFO_COD. For example, type
            // 3 with code P12 yields " AND PAPT_COD = 'P12'".
            switch ( tipInstalatie)
            {
                case 1:
                    // Beyond matching the station code, case 1 requires isSelected to return 0 for
                    // all seven other id columns.
                    condSql.append(" AND STATIE_COD = ").append('\'').append( codInstalatie).append('\'')
                            .append(" AND isSelected( LINIE_ID) = 0 ")
                            .append(" AND isSelected( DERIVATIE_ID) = 0")
                            .append(" AND isSelected( BARA_ID) = 0")
                            .append(" AND isSelected( BOBINA_ID) = 0")
                            .append(" AND isSelected( CELULA_ID) = 0")
                            .append(" AND isSelected( TRAFO_ID) = 0")
                            .append(" AND isSelected( PAPT_ID) = 0 ");
                    break;
                case 2:
                    // Case 2 adds the isSelected test for DERIVATIE_ID only.
                    condSql.append(" AND LINIE_COD = ").append('\'').append( codInstalatie).append('\'')
                            .append(" AND isSelected( DERIVATIE_ID) = 0")
                            ;
                break;
                case 3:
                    condSql.append(" AND PAPT_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                case 4:
                    condSql.append(" AND BOBINA_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                case 5:
                    condSql.append(" AND CELULA_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                case 6:
                    condSql.append(" AND BARA_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                case 7:
                    condSql.append(" AND DERIVATIE_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                case 8:
                    condSql.append(" AND TRAFO_COD = ").append('\'').append( codInstalatie).append('\'');
                break;
                // Any type outside 1 to 8 leaves the condition empty here, so only the session
                // filter, if present, narrows the query.
                default:
                break;
            }

            // The session filter is appended verbatim after the installation condition, so its
            // text must join onto that fragment as written. The stored value must be a
            // StringBuffer; otherwise the cast throws and the catch block below handles it.
            StringBuffer parentFilter = (StringBuffer)session.getAttribute("raportTop10InstalatiiFilterDinFE");
            if( parentFilter != null)
            {
                condSql.append( parentFilter);
            }

            // Rows come back ordered by FILIALA_ID, SUCURSALA_ID and SECTIE_ID, with ASC passed as
            // a separate argument. The code below reads echipamente.length directly, so a null
            // result would reach the catch block.
            Echipament[] echipamente = EchipamentAccessDB.getAllEchipamente( condSql.toString(), "FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID", "ASC", 0L, 500L);
            out.print("\r\n" +
                "\r\n" +
                "\r\n" +
                "<style type=\"text/css\">\r\n" +
                "    .underlined{\r\n" +
                "        /*border-top-style: solid;*/\r\n" +
                "        /*border-top-width: 1px;*/\r\n" +
                "        /*border-top-color: gray;*/\r\n" +
                "    }\r\n" +
                "</style>\r\n" +
                "\r\n" +
                "<TABLE id=\"incidente\" border=0 cellPadding=2 cellSpacing=1 width=\"96%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin: 10px\">\r\n" +
                "    <col align=\"right\" style=\"padding-right:5px\">\r\n" +
                "    <tr noSelect=\"true\">\r\n" +
                "        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Echipament:&nbsp;</TH>\r\n" +
                "        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Echipamente <br/>identice deteriorate:&nbsp;</TH>\r\n" +
                "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n" +
                "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n" +
                "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Instalatii afectate:&nbsp;</TH>\r\n" +
                "        <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n" +
                "    </tr>\r\n" +
                "\r\n" +
                "    ");
             // Sums getNumarEchipIdenticeDet over all rows. For example, rows with 2, 0 and 5 give
             // a total of 7.
             long total = 0;
            // With no rows, a single "No data ..." row is printed, and the footer still follows
            // with 0 and 0.
            if( echipamente.length == 0)
            {
                out.print("\r\n" +
                "        <tr>\r\n" +
                "            <td>No data ...</td>\r\n" +
                "        </tr>\r\n" +
                "    ");
            }else
            {
                // Starting at -1 makes the first row count as a new centre, unless its centre id
                // is itself -1.
                long centruCurentId = -1;
                //6.	Nomenclator Ansamblu
                Map cacheAnsamblu = new HashMap();

                for( int i = 0; i < echipamente.length; i++)
                {
                    Echipament echipament = (Echipament)echipamente[i];
                    total += echipament.getNumarEchipIdenticeDet();

                    // The organisation categories are fetched for each row without caching. A
                    // missing category becomes an empty Category so that getName and getId can
                    // still be called on it.
                    Category f = CategoryAccessDB.getById( echipament.getFilialaId());
                    if( f == null)
                        f = new Category();

                    Category s = CategoryAccessDB.getById( echipament.getSucursalaId());
                    if( s == null)
                        s = new Category();

                    Category c = CategoryAccessDB.getById( echipament.getCentruId());
                    if( c == null)
                        c = new Category();


                    Nomenclator ansamblu = (Nomenclator)cacheAnsamblu.get( String.valueOf( echipament.getAnsambluId()));
                    if( ansamblu == null)
                    {
                        ansamblu = NomAccessDB.getNom( echipament.getAnsambluId());
                        if( ansamblu != null)
                        {
                            cacheAnsamblu.put( String.valueOf( echipament.getAnsambluId()), ansamblu);
                        }
                    }

                    String denAnsamblu = getDenAnsamble( echipament);
                    String className = "";
                    // Marks the first row of each run of equal centre ids. For example, centre ids
                    // 7, 7, 9 give "underlined", "" and "underlined". Because the order is by
                    // filiala, sucursala and sectie rather than centre, a centre that appears in
                    // non-adjacent rows is marked again each time it recurs.
                    if( centruCurentId != c.getId())
                    {
                        centruCurentId = c.getId();
                        className = "underlined";
                    }

                    // Double-clicking the row and clicking the Vizualizare link both call the
                    // client-side printEchipament with the same equipment id.
                    out.print("\r\n" +
                "\r\n" +
                "        <tr ondblclick=\"printEchipament( ");
                    out.print(echipament.getId());
                    out.print(")\" title=\"Dubluclick pentru a vizualiza Fisa de Echipament\">\r\n" +
                "            <td align=\"\" class=\"");
                    out.print( className);
                    out.print("\">\r\n" +
                "                ");
                    out.print(echipament.getNumarFI_FE());
                    out.print("\r\n" +
                "            </td>\r\n" +
                "            <td align=\"center\">\r\n" +
                "                ");
                    out.print(echipament.getNumarEchipIdenticeDet());
                    out.print("\r\n"+
                "            </td>\r\n" +
                "            <td class=\"");
                    out.print( className);
                    out.print("\">\r\n" +
                "                ");
                    // The Localizare cell joins the filiala, sucursala and centre names with " -
                    // ".
                    out.print(f.getName());
                    out.print(" - ");
                    out.print(s.getName());
                    out.print(" - ");
                    out.print(c.getName());
                    out.print("\r\n" +
                "            </td>\r\n" +
                "            <td>\r\n" +
                "                ");
                    // Shows the nomenclator description, or "-" when no entry was found for the
                    // assembly id.
                    out.print( ansamblu != null ? ansamblu.getDescriere() : "-");
                    out.print("\r\n" +
                "            </td>\r\n" +
                "            <td>\r\n" +
                "                    ");
                    out.print( denAnsamblu);
                    out.print("\r\n" +
                "            </td>\r\n" +
                "            <td>\r\n" +
                "                <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printEchipament( ");
                    out.print(echipament.getId());
                    out.print("); return false;\" title=\"Click pentru a vizualiza Fisa de Echipament\">Vizualizare</a>\r\n" +
                "            </td>\r\n" +
                "        </tr>\r\n" +
                "        ");

                }
            }
            // The footer's second cell shows the summed total and its third the number of rows.
            // With the earlier example of three rows, that is 7 and 3.
            out.print("\r\n" +
                "    <tr style=\"font-weight:bold;\" noSelect=\"true\">\r\n" +
                "        <td class=\"gsapthead\" align=\"right\">&nbsp;</td>\r\n" +
                "        <td class=\"gsapthead\" align=\"center\">");
            out.print(total);
            out.print("</td>\r\n" +
                "        <td class=\"gsapthead\" align=\"center\">");
            out.print( echipamente.length);
            out.print("</td>\r\n" +
                "        <td class=\"gsapthead\">&nbsp;</td>\r\n" +
                "        <td class=\"gsapthead\">&nbsp;</td>\r\n" +
                "    </tr>\r\n" +
                "</TABLE>\r\n" +
                "\r\n" +
                "");
            // The script binds to the element id 'incidente' declared in the opening TABLE tag, so
            // the two ids must stay in sync.
            out.print("\r\n" +
                "\r\n" +
                "<script type=\"text/javascript\">\r\n" +
                "    var tableIncidente = new Table('incidente', \"tableIncidente\");\r\n" +
                "</script>\r\n" +
                "</span>");
        }
        catch (ThreadDeath tde)
        {
            // ThreadDeath and OutOfMemoryError are rethrown unchanged, so they skip the page's
            // exception handling.
            throw tde;
        }
        catch (OutOfMemoryError ome)
        {
            throw ome;
        }
        catch (Throwable t)
        {
            // Any other failure discards the buffered, unflushed output and is passed to the page
            // context's exception handling. A SkipPageException only ends the page without output
            // being cleared.
            if (!(t instanceof SkipPageException))
            {
                try {
                    out.clear();
                }
                catch( java.io.IOException e) { }
                jspx_page_context.handlePageException(t);
            }
            return;
        }
        finally
        {
            // Runs on every exit, including the early return from the catch block, and returns the
            // page context to the factory.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
