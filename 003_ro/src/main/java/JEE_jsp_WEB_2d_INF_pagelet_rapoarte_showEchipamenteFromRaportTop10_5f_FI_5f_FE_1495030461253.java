/*
 * Renders an HTML table of the equipment records that belong to one installation, with one row per
 * record and a totals row at the end. _jspService builds an SQL condition fragment from the tip,
 * idInstalatie and codInstalatie request parameters. It appends a further filter kept in the
 * session and loads the matching Echipament records through EchipamentAccessDB. Each row resolves
 * three Category levels and an ansamblu Nomenclator, and getDenAnsamble supplies the list of named
 * installation parts. Throwables other than SkipPageException clear the buffered output and go to
 * the page context's exception handler, and the page context is released in every case.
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
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * This class was generated from:
 * /WEB-INF/pagelet/rapoarte/showEchipamenteFromRaportTop10_FI_FE.jsp
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showEchipamenteFromRaportTop10_5f_FI_5f_FE_1495030461253 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase{

    /**
     * Builds the HTML for the installation-parts cell, one labelled line per part in a fixed order
     * from station to transformer. A part is listed only when its formatted name is non-null and
     * at least two characters long. For example, statie "ST1" and linie "L20" with the rest empty
     * give "5.5 Statie : ST1<br>5.7 Linie : L20<br>". With no qualifying part the result is an
     * empty string, so the cell prints blank.
     */
    private String getDenAnsamble(Echipament incident) {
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
            temp.append("5.5 Statie : ").append(statie);
            temp.append("<br>");
        }
        if (bobina != null && bobina.length() >= 2) {
            temp.append("5.5.1 Bobina : ").append(bobina);
            temp.append("<br>");
        }
        if (celula != null && celula.length() >= 2) {
            temp.append("5.6 Celula : ").append(celula);
            temp.append("<br>");
        }
        if (bara != null && bara.length() >= 2) {
            temp.append("5.6.1 Bara : ").append(bara);
            temp.append("<br>");
        }
        if (linie != null && linie.length() >= 2) {
            temp.append("5.7 Linie : ").append(linie);
            temp.append("<br>");
        }
        if (derivatie != null && derivatie.length() >= 2) {
            temp.append("5.7.1 Derivatie : ").append(derivatie);
            temp.append("<br>");
        }
        if (paPt != null && paPt.length() >= 2) {
            temp.append("5.8 PA/PT : ").append(paPt);
            temp.append("<br>");
        }
        if (trafo != null && trafo.length() >= 2) {
            temp.append("5.9 Trafo : ").append(trafo);
            temp.append("<br>");
        }
        return temp.toString();
    }

    private String getNomSAPText(long id, int tip) {
        DataObj data = null;
        try {
            if (id > 0) {
                data = DataDB.getById(id, DataDB.isLocFunctional(tip));
            }
        } catch (DatabaseException de) {
        }
        String result = "-";
        if (data != null) {
            result = data.getNume();
        }
        return result;
    }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // The arguments ask for a session, a 32768-character output buffer and autoflush. Buffering is
    // what lets the catch block call out.clear() to discard partial HTML, as long as the buffer
    // has not yet been flushed.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_page_context = (PageContextImpl) pageContext;
    ((ServletContextImpl) _jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers cannot change once the response is committed, so the content type is set only before
    // that point.
    if (!response.isCommitted())
      response.setContentType("text/html;charset=UTF-8");

    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
    	boolean savePdfAction = request.getParameter("printVersion") != null
				&& "true".equals(request.getParameter("printVersion"))
				|| request.getAttribute("printVersion") != null
				&& "true".equals(request.getAttribute("printVersion"));

		SessionUtils.getUserLogat(session);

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

		// STATIE_COD is the fallback column when no tip parameter is sent.
		String tip = StringUtils.getNullSafe(request.getParameter("tip"), "STATIE_COD");
		// the column name goes straight into the SQL condition, so only plain identifiers are accepted
		if (tip == null || !tip.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			// For example, SECTIE_ID matches the identifier pattern, while "A B" or "1X" fail it
			// and fall back to the station column.
			tip = "STATIE_COD";
		}
		// -1 is the fallback value, and it selects the branch below that compares by installation
		// code instead of by numeric id.
		int idInstalatie = ObjectUtils.getIntValue(request.getParameter("idInstalatie"), -1);
		String codInstalatie = ObjectUtils.getStringValue(request.getParameter("codInstalatie"));

		StringBuffer condSql = new StringBuffer();
		// With no numeric id, the column is compared to the quoted code, with single quotes
		// doubled. For example, tip STATIE_COD and code O'K give " AND STATIE_COD = 'O''K'".
		if (idInstalatie == -1) {
			condSql.append(" AND ").append(tip).append(" = ").append('\'')
					.append(codInstalatie != null ? codInstalatie.replace("'", "''") : null).append('\'');
		} else {
			// With a numeric id the value goes in unquoted. For example, tip LINIE_ID and id 42
			// give " AND LINIE_ID = 42".
			condSql.append(" AND ").append(tip).append(" = ").append(idInstalatie);
		}

		// The stored filter is cast to StringBuffer, so storing any other type throws
		// ClassCastException, which ends in the page exception handler. It is appended right after
		// the installation clause, so its text has to begin with its own connective, such as AND,
		// to keep the condition valid.
		StringBuffer parentFilter = (StringBuffer) session
				.getAttribute("raportTop10_FI_FE_FilterEchipamente");
		if (parentFilter != null) {
			condSql.append(parentFilter);
		}

		// Rows arrive sorted by FILIALA_ID, SUCURSALA_ID and SECTIE_ID, with the direction passed
		// separately. The row marking below depends on this order.
		Echipament[] echipamente = EchipamentAccessDB.getAllEchipamente(condSql.toString(),
				"FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID", "ASC", 0, 500);

      out.print("\r\n\r\n\r\n<style type=\"text/css\">\r\n    .underlined{\r\n        /*border-top-style: solid;*/\r\n        /*border-top-width: 1px;*/\r\n        /*border-top-color: gray;*/\r\n    }\r\n</style>\r\n\r\n<TABLE id=\"incidente\" border=0 cellPadding=2 cellSpacing=1 width=\"96%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin: 10px\">\r\n    <col align=\"right\" style=\"padding-right:5px\">\r\n    <tr noSelect=\"true\">\r\n        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Echipament:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Echipamente <br/>identice deteriorate:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Instalatii afectate:&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n    </tr>\r\n\r\n    ");

        // Accumulates the identical-damaged counts of all rows for the footer. It stays 0 when no
        // records match.
        long total = 0;
        // An empty result prints one "No data" row, but the footer row is still written and shows
        // 0 and 0.
        if (echipamente.length == 0) {
        out.print("\r\n        <tr>\r\n            <td>No data ...</td>\r\n        </tr>\r\n    ");
        } else {
            long centruCurentId = -1;
            // Caches ansamblu lookups by id within this request. Only found entries are stored, so
            // an id with no match is queried again on every row that carries it.
            Map cacheAnsamblu = new HashMap();
            for (int i = 0; i < echipamente.length; i++) {
                Echipament echipament = echipamente[i];
                total += echipament.getNumarEchipIdenticeDet();
                // The categories are fetched for every row without caching. A missing one is
                // replaced by an empty Category so the later getName and getId calls still have an
                // object to act on.
                Category f = CategoryAccessDB.getById(echipament.getFilialaId());
                if (f == null) {
                    f = new Category();
                }
                Category s = CategoryAccessDB.getById(echipament.getSucursalaId());
                if (s == null) {
                    s = new Category();
                }
                Category c = CategoryAccessDB.getById(echipament.getCentruId());
                if (c == null) {
                    c = new Category();
                }
                Nomenclator ansamblu = (Nomenclator) cacheAnsamblu.get(String.valueOf(echipament.getAnsambluId()));
                if (ansamblu == null) {
                    ansamblu = NomAccessDB.getNom(echipament.getAnsambluId());
                    if(ansamblu != null){
                        cacheAnsamblu.put(String.valueOf(echipament.getAnsambluId()), ansamblu);
                    }
                }
                String denAnsamblu = getDenAnsamble(echipament);

                // the first row of each centre gets the "underlined" style
                String className = "";
                // Marking compares each row only with the row before it, so grouping holds only
                // for consecutive rows. Centre ids 5, 5, 7 mark rows 1 and 3, while 5, 7, 5 mark
                // all three. Because centruCurentId starts at -1, the first row is marked unless
                // its centre id is itself -1.
                if (centruCurentId != c.getId()) {
                    centruCurentId = c.getId();
                    className = "underlined";
                }
    
    // Double-clicking the row and the Vizualizare link both call the client-side printEchipament
    // with the same record id.
    out.print("\r\n\r\n        <tr ondblclick=\"printEchipament( ");
    out.print(echipament.getId());
    out.print(")\" title=\"Dubluclick pentru a vizualiza Fisa de Echipament\">\r\n            <td align=\"\" class=\"");
    out.print(className);
    out.print("\">\r\n                ");
    out.print(echipament.getNumarFI_FE());
    out.print("\r\n            </td>\r\n            <td align=\"center\">\r\n                ");
    out.print(echipament.getNumarEchipIdenticeDet());
    out.print("\r\n            </td>\r\n            <td class=\"");
    out.print(className);
    out.print("\">\r\n                ");
    out.print(f.getName());
    out.print(" - ");
    out.print(s.getName());
    out.print(" - ");
    out.print(c.getName());
    out.print("\r\n            </td>\r\n            <td>\r\n                ");
    // Shows "-" when no Nomenclator was found for the row's ansamblu id.
    out.print(ansamblu != null ? ansamblu.getDescriere() : "-");
    out.print("\r\n            </td>\r\n            <td>\r\n                    ");
    out.print(denAnsamblu);
    out.print("\r\n            </td>\r\n            <td>\r\n                <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printEchipament( ");
    out.print(echipament.getId());
    out.print("); return false;\" title=\"Click pentru a vizualiza Fisa de Echipament\">Vizualizare</a>\r\n            </td>\r\n        </tr>\r\n        ");

            }
        }
    // The footer's second column holds the summed identical-damaged count and its third holds the
    // number of rows. For example, rows with counts 2 and 3 give 5 and 2.
    out.print("\r\n    <tr style=\"font-weight:bold;\" noSelect=\"true\">\r\n        <td class=\"gsapthead\" align=\"right\">&nbsp;</td>\r\n        <td class=\"gsapthead\" align=\"center\">");
    out.print(total);
    out.print("</td>\r\n        <td class=\"gsapthead\" align=\"center\">");
    out.print(echipamente.length);
    out.print("</td>\r\n        <td class=\"gsapthead\">&nbsp;</td>\r\n        <td class=\"gsapthead\">&nbsp;</td>\r\n    </tr>\r\n</TABLE>\r\n\r\n");
        // The script wraps the table through its id "incidente", which must match the id on the
        // TABLE tag above.
        out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    var tableIncidente = new Table('incidente', \"tableIncidente\");\r\n</script>\r\n</span>");
      
    } catch( Throwable t ) {
      // ThreadDeath and OutOfMemoryError are rethrown unchanged instead of being turned into an
      // error page. SkipPageException ends the page without any handling.
      if (t instanceof ThreadDeath) {
        throw (ThreadDeath) t;
      } else if (t instanceof OutOfMemoryError) {
        throw (OutOfMemoryError) t;
      } else if( !(t instanceof SkipPageException )) {
        try {
          // Clearing can throw IOException once the buffer has already been flushed. In that case
          // the error is ignored and the handler still runs.
          out.clear();
        } catch( IOException e) {
          // ignore
        }
        _jspx_page_context.handlePageException( t );
      }
    } finally {
      // Runs on every path, including the rethrown errors, so the pooled page context is always
      // returned to the factory.
      jspFactory.releasePageContext(pageContext);
    }
   
	}
}
