/*
 * Renders one page of incidents for a report drill-down as an HTML table. _jspService takes the
 * branch, subsidiary and centre scope from the session and builds a SQL condition string from
 * session filter state and the request's ids. It wraps that string, plus the session date bounds,
 * in a Filter. The same filter drives both the paged incident query and a count query, and both
 * results feed the PaginationData that prints the footer. Each row resolves its location names
 * through CategoryAccessDB and its ansamblu description through a cache that lives for one
 * request. getDenAnsamble lists the affected installations.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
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
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.incidente.IncidenteSessionUtils;

@SuppressWarnings("nls")
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showIncidenteFromRaport_1495030461545 extends JspBase {
    /**
     * Builds an HTML fragment with one numbered "label : value" line per installation name, each
     * ending in <br>, in a fixed order: station, coil, cell, bar, line, branch, PA/PT,
     * transformer. A name is printed only when AppConstants.format returns a non-null string of at
     * least two characters, so one-character values are dropped. When no name qualifies, the
     * result is the empty string.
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
        if ((statie != null) && (statie.length() >= 2)) {
            temp.append("2.5 Statie : ").append(statie);
            temp.append("<br>");
        }
        if ((bobina != null) && (bobina.length() >= 2)) {
            temp.append("2.5.1 Bobina : ").append(bobina);
            temp.append("<br>");
        }
        if ((celula != null) && (celula.length() >= 2)) {
            temp.append("2.6 Celula : ").append(celula);
            temp.append("<br>");
        }
        if ((bara != null) && (bara.length() >= 2)) {
            temp.append("2.6.1 Bara : ").append(bara);
            temp.append("<br>");
        }
        if ((linie != null) && (linie.length() >= 2)) {
            temp.append("2.7 Linie : ").append(linie);
            temp.append("<br>");
        }
        if ((derivatie != null) && (derivatie.length() >= 2)) {
            temp.append("2.7.1 Derivatie : ").append(derivatie);
            temp.append("<br>");
        }
        if ((paPt != null) && (paPt.length() >= 2)) {
            temp.append("2.8 PA/PT : ").append(paPt);
            temp.append("<br>");
        }
        if ((trafo != null) && (trafo.length() >= 2)) {
            temp.append("2.9 Trafo : ").append(trafo);
            temp.append("<br>");
        }
        return temp.toString();
    }

    /**
     * Returns "" for a negative id. It returns "-" when the id is 0, when no DataObj is found or
     * when the lookup throws DatabaseException, and the object's name otherwise. For example, -2
     * gives "" and 0 gives "-". tip is passed through DataDB.isLocFunctional to choose the kind of
     * lookup.
     */
    private String getNomSAPText(long id, int tip) {
        if (id < 0) {
            return "";
        }
        DataObj data = null;
        try {
            if (id > 0) {
                // Only positive ids reach the database; on a DatabaseException, data stays null
                // and the caller gets "-".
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

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
            ServletException {

        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // Opens a page context with a session, a 32768-byte buffer and autoflush, so output stays
        // clearable until the buffer first fills.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_page_context.getServletContext()).getApplicationContext()
                .getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            // && binds tighter than ||, so the flag is true when either the request parameter or
            // the request attribute equals "true".
            boolean printVersion = (request.getParameter("printVersion") != null)
                    && "true".equals(request.getParameter("printVersion"))
                    || (request.getAttribute("printVersion") != null) && "true".equals(request.getAttribute("printVersion"));

            SessionUtils.getUserLogat(session);

            // Filiala
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            // Missing session categories are replaced with empty Category objects so later calls
            // on them need no null checks.
            if (filiala == null) {
                filiala = new Category();
            }
            // Sucursala
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if (sucursala == null) {
                sucursala = new Category();
            }
            // Centru/sectie
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if (centruExploatare == null) {
                centruExploatare = new Category();
            }
            // Formatie de lucru
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if (formatiaDeLucru == null) {
                formatiaDeLucru = new Category();
            }

            // True when either the subsidiary or the centre category has the sections-and-centres
            // flag set.
            boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
                    || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

            // Each id falls back to -2 when the parameter gives no value, and -2 matches none of
            // the branches below. -1 is a real filter value and produces a clause such as
            // "ANSAMBLU_ID=-1".
            long idAnsamblu = ObjectUtils.getLongValue(request.getParameter("idAnsamblu"), -2);
            long idCauzaGrupa = ObjectUtils.getLongValue(request.getParameter("idCauzaGrupa"), -2);
            long idCauza = ObjectUtils.getLongValue(request.getParameter("idCauza"), -2);

            long filialaId = IncidenteSessionUtils.getFilialaId(session);
            long sucursalaId = IncidenteSessionUtils.getSucursalaId(session);
            long centruId = IncidenteSessionUtils.getCentruId(session);

            // A Category stored under "filiala", "sucursala" or "centru" with a positive id
            // overrides the id from IncidenteSessionUtils.
            Category sFiliala = (Category) session.getAttribute("filiala");
            Category sSucursala = (Category) session.getAttribute("sucursala");
            Category sCentru = (Category) session.getAttribute("centru");

            if ((sFiliala != null) && (sFiliala.getId() > 0)) {
                filialaId = sFiliala.getId();
            }

            if ((sSucursala != null) && (sSucursala.getId() > 0)) {
                sucursalaId = sSucursala.getId();
            }

            if ((sCentru != null) && (sCentru.getId() > 0)) {
                centruId = sCentru.getId();
            }

            // Each scope id is resolved to a Category, with an empty one when none is found. A
            // clause is added below only when the resolved id is positive.
            Category filialaRaport = CategoryAccessDB.getById(filialaId);
            if (filialaRaport == null) {
                filialaRaport = new Category();
            }

            Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
            if (sucursalaRaport == null) {
                sucursalaRaport = new Category();
            }

            Category centruRaport = CategoryAccessDB.getById(centruId);
            if (centruRaport == null) {
                centruRaport = new Category();
            }

            String append_to = (String) session.getAttribute("rapoarteIncidenteFiltru.append_to");
            Long sData_start = (Long) session.getAttribute("rapoarteIncidenteFiltru.data_start");
            Long sData_stop = (Long) session.getAttribute("rapoarteIncidenteFiltru.data_stop");

            // Starts from the stored append_to text, or empty. Every clause appended after it
            // begins with " AND ", which requires a condition already in the WHERE; the count
            // query supplies "WHERE 0=0".
            StringBuffer condSql = new StringBuffer(append_to != null ? append_to
                    : "");
            // _cond marks the drill-down of showIncidenteFromRaportTop10PeCauze: that page keeps its condition in the
            // session; the request's text is not used as SQL
            String _cond = request.getParameter("_cond") != null
                    ? (String) session.getAttribute("rapoarteIncidenteFiltru._cond") : null;
            if (!StringUtils.isZeroLength(_cond)) {
                condSql.append(_cond);
            }

            if (filialaRaport.getId() > 0) {
                condSql.append(" AND FILIALA_ID = ").append(filialaRaport.getId());
            }

            if (sucursalaRaport.getId() > 0) {
                condSql.append(" AND SUCURSALA_ID = ").append(sucursalaRaport.getId());
            }

            if (centruRaport.getId() > 0) {
                condSql.append(" AND SECTIE_ID = ").append(centruRaport.getId());
            }

            // An ansamblu id takes precedence: when it is positive or -1, the cause ids are
            // ignored. Otherwise the group and the cause are each added on their own. For example,
            // idAnsamblu=-2, idCauzaGrupa=5 and idCauza=-2 add only " AND CAUZA_GR_ID=5".
            if ((idAnsamblu > 0) || (idAnsamblu == -1)) {
                condSql.append(" AND ANSAMBLU_ID=").append(idAnsamblu);
            } else {
                if ((idCauzaGrupa > 0) || (idCauzaGrupa == -1)) {
                    condSql.append(" AND CAUZA_GR_ID=").append(idCauzaGrupa);
                }
                if ((idCauza > 0) || (idCauza == -1)) {
                    condSql.append(" AND CAUZA_ID=").append(idCauza);
                }
            }

            // The whole condition string becomes one string criterion; the date bounds below are
            // added as separate Timestamp criteria.
            IFilter filtru = new Filter().addStringCriteria(condSql.toString());

            // The session dates are epoch milliseconds; a null or non-positive value means no
            // bound, and both bounds are inclusive.
            if ((sData_start != null) && (sData_start > 0)) {
                filtru.addOrSetCriteria(" AND ", "DATA", ">=", new Timestamp(sData_start));
            }

            if ((sData_stop != null) && (sData_stop > 0)) {
                filtru.addOrSetCriteria(" AND ", "DATA", "<=", new Timestamp(sData_stop));
            }

            // Pages hold 50 rows; the start index and the query end index select this page's
            // window in the ordered result.
            PaginationData pd = PaginationController.getPaginationData(request, 50);

            // Rows are ordered by branch, subsidiary, centre and incident number. The rendering
            // loop relies on rows of one centre being adjacent to mark group starts.
            Incident[] incidente = IncidentAccessDB.getAllIncidente(filtru,
                    "FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID ASC, NUMAR_INCIDENT ", "ASC", pd.getStartIndex(), pd.getQueryEndIndex());

            // Total number of matching incidents, for pagination
            Integer tc = (Integer) AccessDB.executeSQL(new AccessDB("Get Incidente count") {
                @Override
                protected Object doWork() throws SQLException, DatabaseException {
                    Integer obj = new Integer(0);

                    // The count query embeds the filter's condition text. bindStatement must run
                    // after createStatementFromString so the same criteria are bound into this
                    // statement's placeholders in order.
                    String sql = MessageFormat.format("SELECT count(*) CNT FROM incidente i WHERE 0=0 {0} ",
                            new String[]{filtru.getSqlFilterCondition()});

                    createStatementFromString(sql);
                    filtru.bindStatement(statement);
                    getResultSetFromQuery();
                    // The count stays 0 when the query returns no row.
                    if (resultSet.next()) {
                        obj = new Integer(resultSet.getInt("CNT"));
                    }

                    return obj;
                }

            });

            // The result row count is the number of rows on this page; the total comes from the
            // count query, with 0 when it returned null.
            pd.setResultRowCount(incidente != null ? incidente.length : 0);
            pd.setTotalRowsCount(tc != null ? tc : 0);

            out.print("\r\n\r\n\r\n<style type=\"text/css\">\r\n    .underlined{\r\n        /*border-top-style: solid;*/\r\n        /*border-top-width: 1px;*/\r\n        /*border-top-color: gray;*/\r\n    }\r\n</style>\r\n\r\n<form method=\"post\" action=\"\">\r\n    <TABLE id=\"incidente\" border=0 cellPadding=2 cellSpacing=1 width=\"96%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin: 10px\">\r\n        <col align=\"right\" style=\"padding-right:5px\">\r\n        <tr noSelect=\"true\">\r\n            <TH class=\"gsapthead\" height=25 width=\"3%\" noWrap>&nbsp;Nr. Fisa <br/> Inc.:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Instalatii afectate:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n        </tr>\r\n\r\n        ");

            if (incidente.length == 0) {
                out.print("\r\n            <tr>\r\n                <td>No data ...</td>\r\n            </tr>\r\n        ");
            } else {

                // Starts at -1 so the first row always gets the "underlined" class. After that, a
                // row gets it only when its centre id differs from the row above. For example,
                // centres 7, 7, 9 mark rows 1 and 3.
                long centruCurentId = -1;

                // Ansamblu descriptions are cached by the id's string form for this request only.
                // A null lookup result is not stored, so a missing id is looked up again on every
                // row that uses it.
                Map cacheAnsamblu = new HashMap();

                for (int i = 0; i < incidente.length; i++) {

                    Incident incident = incidente[i];

                    // The branch, subsidiary and centre lookups run on every row with no caching;
                    // an unknown id shows through an empty Category.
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

                    Nomenclator ansamblu = (Nomenclator) cacheAnsamblu.get(String.valueOf(incident.getAnsambluId()));
                    if (ansamblu == null) {
                        ansamblu = NomAccessDB.getNom(incident.getAnsambluId());
                        if (ansamblu != null) {
                            cacheAnsamblu.put(String.valueOf(incident.getAnsambluId()), ansamblu);
                        }
                    }

                    String denAnsamblu = getDenAnsamble(incident);

                    String className = "";

                    if (centruCurentId != c.getId()) {
                        centruCurentId = c.getId();
                        className = "underlined";
                    }
                    // Double-clicking the row and clicking the link both call printIncident with
                    // the incident id.
                    out.print("\r\n\r\n            <tr ondblclick=\"printIncident( ");
                    out.print(incident.getId());
                    out.print(")\" title=\"Dublu-click pentru a vizualiza Fisa de Incident\">\r\n                <td align=\"\" class=\"");
                    out.print(className);
                    out.print("\">\r\n                    ");
                    out.print(incident.getNumarIncident());
                    out.print("\r\n                </td>\r\n                <td class=\"");
                    out.print(className);
                    out.print("\">\r\n                    ");
                    out.print(f.getName());
                    out.print(" - ");
                    out.print(s.getName());
                    out.print(" - ");
                    out.print(c.getName());
                    out.print("\r\n                </td>\r\n                <td>\r\n                    ");
                    // "-" is shown when the incident's ansamblu has no nomenclator entry.
                    out.print((ansamblu != null) ? ansamblu.getDescriere() : "-");
                    out.print("\r\n                </td>\r\n                <td>\r\n                    ");
                    out.print(denAnsamblu);
                    out.print("\r\n                </td>\r\n                <td>\r\n                    <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printIncident( ");
                    out.print(incident.getId());
                    out.print("); return false;\" title=\"Click pentru a vizualiza Fisa de Incident\">Vizualizare</a>\r\n                </td>\r\n            </tr>\r\n            ");

                }
            }
            // The pagination footer spans all five columns, matching the header row.
            out.print("\r\n\r\n        <tr style=\"font-weight:bold;\" noSelect=\"true\">\r\n            <td class=\"gsapthead\" colspan=\"5\" align=\"right\">\r\n                ");
            out.print(PaginationController.printPaginationData(pd));
            out.print("\r\n            </td>\r\n        </tr>\r\n    </TABLE>\r\n</form>\r\n\r\n");
            // Binds the client-side Table script to the table through its id "incidente".
            out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    var tableIncidente = new Table('incidente', \"tableIncidente\");\r\n</script>\r\n</span>");
        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (java.io.IOException e) {
                }

                _jspx_page_context.handlePageException(t);
            }
            return;
        } finally {
            // The page context is released on every path, including the early return after an
            // error.
            jspxFactory.releasePageContext(pageContext);
        }

    }
}
