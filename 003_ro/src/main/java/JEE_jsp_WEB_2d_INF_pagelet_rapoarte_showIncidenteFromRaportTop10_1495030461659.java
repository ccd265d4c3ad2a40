/*
 * Renders an HTML table of incidents for one installation chosen by request parameters, further
 * narrowed by a condition stored in the session by a parent report. _jspService builds an SQL
 * condition fragment from tipInstalatie and codInstalatie and appends the session filter. It then
 * fetches the matching incidents and, for each one, looks up its branch categories and its
 * assembly nomenclator, caching the nomenclator for the request. getDenAnsamble formats the
 * affected installation names for each row, and a totals row closes the table. Failures other than
 * ThreadDeath, OutOfMemoryError and SkipPageException discard the buffered output and go to the
 * page exception handler. The page context is released in every case.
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
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showIncidenteFromRaportTop10_1495030461659 extends JspBase {
  
  /**
   * Builds an HTML fragment with one "label : name" line per installation level the incident
   * names, each ending in <br>. The order is fixed: station, coil, cell, bar, line, derivation,
   * PA/PT, transformer. A level appears only when its formatted name is non-null and at least two
   * characters long, so a one-character name such as "X" is skipped. The result is the empty
   * string when no level qualifies.
   */
  private String getDenAnsamble(Incident incident) {
    StringBuffer temp = new StringBuffer();
    String statie = AppConstants.format(incident.getStatieDen());
    String bobina = AppConstants.format(incident.getBobinaDen());
    String celula = AppConstants.format(incident.getCelulaDen());
    String bara = AppConstants.format(incident.getBaraDen());
    String linie = AppConstants.format(incident.getLinieDen());
    String derivatie = AppConstants.format(incident.getDerivatieDen());
    String paPt = AppConstants.format(incident.getPaptDen());
    String trafo = AppConstants.format(incident.getTrafoDen());
    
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
    if( bara != null && bara.length() >= 2) {
      temp.append( "2.6.1 Bara : ").append( bara);
      temp.append( "<br>");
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
    
    return temp.toString();
  }
  
  /**
   * Returns the name of the data object with the given id, or "-" when the id is zero or negative,
   * when no object is found, or when the lookup throws DatabaseException, which is swallowed here.
   * tip is turned by DataDB.isLocFunctional into the second argument of the lookup.
   */
  private String getNomSAPText(long id, int tip) {
    DataObj data = null;
    try {
      // Ids of zero or less never reach the database; data stays null and the result is "-".
      if (id > 0) {
        data = DataDB.getById(id, DataDB.isLocFunctional(tip));
      }
    } catch (DatabaseException e) {
    }
    String result = "-";
    if (data != null) {
      result = data.getNume();
    }
    return result;
  }
  
  @Override
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    // Asks for a session, a 32768-byte output buffer and autoflush. The buffer is what lets the
    // catch block clear partial output before the error handler runs, but only while nothing has
    // been flushed yet.
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response,
            null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) ((PageContextImpl)jspxPageContext).getServletContext())
					.getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();

    // Headers cannot change after the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter _jspx_out = pageContext.getOut();
    Object page = this;

    try {

      // Print mode is on when either the request parameter or the request attribute printVersion
      // equals "true". Any other value, or absence, leaves it false.
      boolean isPrintVersion = (( (request.getParameter( "printVersion") != null) && ( "true".equals( request.getParameter( "printVersion")))) ||
                                    (( request.getAttribute( "printVersion") != null) && ( "true".equals( request.getAttribute( "printVersion")))));
      SessionUtils.getUserLogat(session);
      
      Category filiala = IncidenteSessionUtils.getFiliala(session);
      
      // Each missing session category is replaced by an empty Category, so later calls on these
      // variables never see null.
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
      
      // sucursala and centruExploatare are non-null at this point, so the flag depends only on
      // their isCuSectiiSiCentre values.
      boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

      // tip instalatie/subcomponenta
      int tipInstalatie = ObjectUtils.getIntValue(request.getParameter("tipInstalatie"), -1);
      String codInstalatie = ObjectUtils.getStringValue(request.getParameter("codInstalatie"));
      // escape quotes, the code is placed inside an SQL string literal
      if (codInstalatie != null) {
        // For example, the code O'B becomes O''B, which stays a single literal once it is wrapped
        // in quotes below.
        codInstalatie = codInstalatie.replace("'", "''");
      }
      StringBuffer condSql = new StringBuffer();
     
      // Each case adds an equality on one installation code column. For example, tipInstalatie 6
      // with code B1 yields " AND BARA_COD = 'B1'". Type 1 also requires all seven lower-level ids
      // to be unselected, and type 2 requires the derivation id to be unselected. The default of
      // -1, and any value outside 1 to 8, adds nothing, so only the parent filter constrains the
      // query.
      switch (tipInstalatie) {
        case 1: // STATIE
          condSql.append(" AND STATIE_COD = ").append('\'').append(codInstalatie).append('\'')
            .append(" AND isSelected( i.LINIE_ID) = 0 ").append(" AND isSelected( i.DERIVATIE_ID) = 0")
            .append(" AND isSelected( i.BARA_ID) = 0").append(" AND isSelected( i.BOBINA_ID) = 0")
            .append(" AND isSelected( i.CELULA_ID) = 0").append(" AND isSelected( i.TRAFO_ID) = 0")
            .append(" AND isSelected( i.PAPT_ID) = 0 ");
          break;
        case 2: // LINIE
          condSql.append(" AND i.LINIE_COD = ").append('\'').append(codInstalatie).append('\'')
            .append(" AND isSelected( i.DERIVATIE_ID) = 0");
          break;
        case 3: // PAPT
          condSql.append(" AND PAPT_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
        case 4: // BOBINA
          condSql.append(" AND BOBINA_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
        case 5: // CELULA
          condSql.append(" AND CELULA_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
        case 6: // BARA
          condSql.append(" AND BARA_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
        case 7: // DERIVATIE
          condSql.append(" AND DERIVATIE_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
        case 8: // TRAFO
          condSql.append(" AND TRAFO_COD = ").append('\'').append(codInstalatie).append('\'');
          break;
      }
      
      // append the parent filter conditions
      StringBuffer parentFilter = (StringBuffer)session.getAttribute("raportTop10InstalatiiFilter");
      // The session value is cast to StringBuffer. A value of another type throws
      // ClassCastException, which the catch block sends to the exception handler. When the
      // attribute is absent, only the installation condition applies.
      if (parentFilter != null) {
        condSql.append(parentFilter);
      }
      // The ordering starts with branch, then subsidiary, then section. The per-centre underline
      // marking below depends on rows with the same centre arriving next to each other.
      Incident[] incidente = IncidentAccessDB.getAllIncidente(condSql.toString(), "FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID", "ASC", 0L, 500L);
      
      _jspx_out.print("\r\n" +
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
              "        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Incident:&nbsp;</TH>\r\n" +
              "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n" +
              "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n" +
              "        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Instalatii afectate:&nbsp;</TH>\r\n" +
              "        <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n" +
              "    </tr>\r\n" +
              "\r\n" +
              "    ");
      
      // An empty result produces a single "No data ..." row; the total row is still printed,
      // showing 0.
      if (incidente.length == 0) {
        _jspx_out.print("\r\n" +
              "        <tr>\r\n" +
              "            <td>No data ...</td>\r\n" +
              "        </tr>\r\n" +
              "    ");
      } else {   
        // cache of ansamblu nomenclators, keyed by id
        long centruCurentId = -1;
        // The cache is keyed by the String form of the assembly id. Only successful lookups are
        // stored, so an id that is not found is queried again on every row that uses it.
        Map cacheAnsamblu = new HashMap();
        
        for (int i = 0; i < incidente.length; i++) {
          Incident incident = incidente[i];

          // The categories are fetched for every row without caching. Missing ones become empty
          // Category objects, so the location column prints whatever getName returns for them
          // instead of failing.
          Category f = CategoryAccessDB.getById(incident.getFilialaId());
          if (f == null) {
            f = new Category();
          }
          Category s = CategoryAccessDB.getById(incident.getSucursalaId());
          if (s == null) {
            s = new Category();
          }
          Category c = CategoryAccessDB.getById(incident.getCentruId());
          if (c == null) {
            c = new Category();
          }
          
          // A cache hit skips NomAccessDB for the repeated assembly ids within this request.
          Nomenclator ansamblu = (Nomenclator)cacheAnsamblu.get(String.valueOf(incident.getAnsambluId()));
          if (ansamblu == null) {
            ansamblu = NomAccessDB.getNom(incident.getAnsambluId());
            if (ansamblu != null) {
              cacheAnsamblu.put(String.valueOf(incident.getAnsambluId()), ansamblu);
            }
          }
          
          String denAnsamblu = getDenAnsamble(incident);
        
          String className = "";
          // Only the first row of each run of equal centre ids gets the "underlined" class.
          // centruCurentId starts at -1, so the first row is marked unless its centre id is -1.
          // For example, centre ids 5, 5, 7 give underlined, empty, underlined.
          if (centruCurentId != c.getId()) {
            centruCurentId = c.getId();
            className = "underlined";
          }
          _jspx_out.print("\r\n" +
              "\r\n" +
              "        <tr ondblclick=\"printIncident( ");
          // The incident id is printed unquoted inside the script call, both here and in the link
          // below.
          _jspx_out.print(incident.getId());
          _jspx_out.print(")\" title=\"Dubluclick pentru a vizualiza Fisa de Incident\">\r\n" +
              "            <td align=\"\" class=\"");
          _jspx_out.print(className);
          _jspx_out.print("\">\r\n" +
              "                ");
          _jspx_out.print(incident.getNumarIncident());
          _jspx_out.print("\r\n" +
              "            </td>\r\n" +
              "            <td class=\"");
          _jspx_out.print(className);
          _jspx_out.print("\">\r\n" +
              "                ");
          _jspx_out.print( f.getName());
          _jspx_out.print(" - ");
          _jspx_out.print(s.getName());
          _jspx_out.print(" - ");
          _jspx_out.print(c.getName());
          _jspx_out.print("\r\n" +
              "            </td>\r\n" +
              "            <td>\r\n" +
              "                ");
          // Prints "-" when the nomenclator lookup returned null.
          _jspx_out.print(ansamblu != null ? ansamblu.getDescriere() : "-");
          _jspx_out.print("\r\n" +
              "            </td>\r\n" +
              "            <td>\r\n" +
              "                    ");
          _jspx_out.print(denAnsamblu);
          _jspx_out.print("\r\n" +
              "            </td>\r\n" +
              "            <td>\r\n" +
              "                <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printIncident( ");
          _jspx_out.print(incident.getId());
          _jspx_out.print("); return false;\" title=\"Click pentru a vizualiza Fisa de Incident\">Vizualizare</a>\r\n" +
              "            </td>\r\n" +
              "        </tr>\r\n" +
              "        ");
        }
      }
      
      _jspx_out.print("\r\n" +
              "    <tr style=\"font-weight:bold;\" noSelect=\"true\">\r\n" +
              "        <td class=\"gsapthead\" colspan=\"3\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n" +
              "        <td class=\"gsapthead\" align=\"center\">");
      // The total is the number of incidents fetched, which equals the number of data rows
      // printed.
      _jspx_out.print(incidente.length);
      _jspx_out.print("</td>\r\n" +
              "        <td class=\"gsapthead\">&nbsp;</td>\r\n" +
              "    </tr>\r\n" +
              "</TABLE>\r\n" +
              "\r\n" +
              "");
      // This script follows the table markup, so the element with id incidente already exists when
      // Table is constructed.
      _jspx_out.print("\r\n" +
              "\r\n" +
              "<script type=\"text/javascript\">\r\n" +
              "    var tableIncidente = new Table('incidente', \"tableIncidente\");\r\n" +
              "</script>\r\n" +
              "</span>");
    } catch (Throwable t) {
      // rethrown by design!
      if (t instanceof ThreadDeath) throw (ThreadDeath) t;
      // ThreadDeath and OutOfMemoryError are rethrown unchanged and never reach the page exception
      // handler.
      if (t instanceof OutOfMemoryError) throw (OutOfMemoryError) t;
      // SkipPageException ends the page quietly. Any other throwable first clears the buffer,
      // ignoring an IOException, for example one raised after output was already flushed, and is
      // then passed to handlePageException.
      if (t instanceof SkipPageException == false) {
        try {
          _jspx_out.clear();
        } catch (java.io.IOException e) {
        }
        jspxPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the rethrown errors, so the page context obtained at the top
      // is always returned to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
