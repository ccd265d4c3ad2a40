/*
 * Answers an AJAX request with an HTML table of unarchived complaints that match a location
 * filter, wrapped in a respmesg element. The sort column and direction come from request
 * parameters, then from session values, then from DATA and DESC, and are saved back to the
 * session. A SQL fragment is built from the selected zone, or from all zones of the user, and
 * appended to three conditions that feed the list and count queries. The condition, the count and
 * the display mode are kept in the session. Rows whose ids are in the session map
 * checkedReclamatiiIds are rendered as checked.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.UserUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getTableReclamatiiNoi_1758633155589 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getTableReclamatiiNoi_1758633155589() {
    }

    /**
     * Builds the page context, computes the filters and the data, and only then starts writing.
     * Any exception thrown before the table output leaves the body empty and goes to the page
     * error handling at the end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Uses a session, a 32768-byte buffer and auto-flush. Output beyond the buffer is already
        // sent to the client, so the out.clear() in the final handler can only discard what is
        // still buffered.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // The content type can only be changed while the response is uncommitted.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {

// Further down, the CIR check calls user.getCcCodCir() when CIR_ACTIV is set. A null user there
// ends in the outer handler.
User user = SessionUtils.getUserLogat(session);

boolean printVersion = ((request.getParameter("printVersion") != null) && "true".equals(request.getParameter("printVersion"))) || 
					   ((request.getAttribute("printVersion") != null) && "true".equals(request.getAttribute("printVersion")));

CallcenterSessionUtils.getFiliala(session);
CallcenterSessionUtils.getSucursala(session);
CallcenterSessionUtils.getCentru(session);
CallcenterSessionUtils.getFormatia(session);

Logger LOG = Logger.getLogger("getTableReclamatiiNoi_jsp");

// The fallback order is request parameter, then session attribute, then DATA. An empty string
// counts as missing at each step.
String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
if (sortColumn == null || sortColumn.length() == 0) {
    sortColumn = (String) session.getAttribute("legareReclamatiiSortColumn");
}

if (sortColumn == null || sortColumn.length() == 0) {
    sortColumn = "DATA";
}
// only the columns offered in the table header are accepted
if (!("DATA".equals(sortColumn) || "NUME_CLIENT".equals(sortColumn) || "LOCALITATE".equals(sortColumn)
        || "LOCALITATE2".equals(sortColumn) || "STRADA".equals(sortColumn))) {
    // A value kept from an earlier request that is not in the list also falls back to DATA.
    sortColumn = "DATA";
}

String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
if (sortType == null || sortType.length() == 0) {
    sortType = (String) session.getAttribute("legareReclamatiiSortType");
}
if (sortType == null || sortType.length() == 0) {
    sortType = "DESC";
}
// only ASC/DESC are accepted, the value is written back into the page
sortType = "ASC".equalsIgnoreCase(sortType) ? "ASC" : "DESC";

// Saving both values lets a later request without sort parameters keep the same order.
session.setAttribute("legareReclamatiiSortColumn", sortColumn);
session.setAttribute("legareReclamatiiSortType", sortType);

// Every fragment starts with AND so the whole buffer can be appended after the fixed conditions
// below.
StringBuffer condLocalizare = new StringBuffer();

// -1 means all zones of the user and a positive value selects one zone. Zero or any other negative
// value reaches the last else and throws before anything is written.
long idZonaSelectata = ObjectUtils.getLongValue(request.getParameter("zonaSelectata"), -1L);
LOG.debug("idZonaSelectata" + idZonaSelectata);
if (idZonaSelectata > 0) {

    // the number of digits of the id tells the level: filiala, sucursala or centru
    String strIdZona = String.valueOf(idZonaSelectata);
    // Examples: 7 adds " AND ID_FILIALAR = 7", 42 adds " AND ID_SUCURSALAR = 42", 315 adds " AND
    // ID_CENTRUR = 315", and 1024 throws.
    if (strIdZona.length() == 1) {
        condLocalizare.append(" AND ID_FILIALAR = ").append(idZonaSelectata);
    } else if (strIdZona.length() == 2) {
        condLocalizare.append(" AND ID_SUCURSALAR = ").append(idZonaSelectata);
    } else if (strIdZona.length() == 3) {
        condLocalizare.append(" AND ID_CENTRUR = ").append(idZonaSelectata);
    } else {
        throw new RuntimeException("Lungime id categorie necunoscuta");
    }
} else if (idZonaSelectata == -1) {
    Long[] ids = UserUtils.getIdLocatiiFull(user);

    // Starting the group with the false term 0=1 lets every id be added as " OR ...". A null or
    // empty id list leaves " AND (0=1  ) ", which matches no row.
    condLocalizare.append(" AND (0=1 ");
    if (ids != null) {
        for (int i = 0; i < ids.length; i++) {
            Long idZona = ids[i];

            // Example: ids {3, 27} give " AND (0=1  OR ID_FILIALAR = 3 OR ID_SUCURSALAR = 27 ) ".
            // A null element becomes the string "null" of length 4 and throws.
            String strIdZona = String.valueOf(idZona);
            if (strIdZona.length() == 1) {
                condLocalizare.append(" OR ID_FILIALAR = ").append(idZona);
            } else if (strIdZona.length() == 2) {
                condLocalizare.append(" OR ID_SUCURSALAR = ").append(idZona);
            } else if (strIdZona.length() == 3) {
                condLocalizare.append(" OR ID_CENTRUR = ").append(idZona);
            } else {
                throw new RuntimeException("Lungime id categorie necunoscuta");
            }
        }
    }

    condLocalizare.append(" ) ");
} else {
    throw new RuntimeException("idZoneSelectata are valoare necunoscuta :" + idZonaSelectata);
}
LOG.debug("condLocalizare "+condLocalizare);
// The CIR code narrows the zone filter further only when the feature is active and the user has a
// positive code.
if (GlobalAppConstants.CIR_ACTIV && user.getCcCodCir() > 0) {
    condLocalizare.append(" AND COD_CIR = ").append(user.getCcCodCir());
}

// The combined condition selects rows with either LEGAT_OBJECT_ID = -1 or OBJECT_TYPE = -1. The
// two split conditions each carry one side of that OR with the same archive and location filters.
// The list queries receive the two halves and the count query the combined form.
String conditionReclamatii = new StringBuffer(" AND (LEGAT_OBJECT_ID = -1 OR OBJECT_TYPE = -1) AND ARHIVATA=0 ").append(condLocalizare).toString();
String conditionReclamatiiSplit1 = new StringBuffer(" AND LEGAT_OBJECT_ID = -1 AND ARHIVATA=0 ").append(condLocalizare).toString();
String conditionReclamatiiSplit2 = new StringBuffer(" AND OBJECT_TYPE   = -1   AND ARHIVATA=0 ").append(condLocalizare).toString();

Map checkedIds = (Map)session.getAttribute("checkedReclamatiiIds");

int tipCountReclamatii = -1;
// A positive request value is used and stored in the session as a string. Otherwise the session
// value is read, with 1 as default. Example: tipCountReclamatii=2 switches to the full list, and
// later requests without the parameter keep 2.
int requestTipCount = ObjectUtils.getIntValue(request.getParameter("tipCountReclamatii"), -1);
if (requestTipCount > 0) {
    tipCountReclamatii = requestTipCount;
    session.setAttribute("tipCountReclamatii", String.valueOf(tipCountReclamatii));
} else {
    tipCountReclamatii = ObjectUtils.getIntValue(session.getAttribute("tipCountReclamatii"), 1);
}

Reclamatie[] reclamatii = null;
int countReclamatii = 0;
if (tipCountReclamatii == 1) {
    // In mode 1 the list call is given 100 while the count comes from a separate indexed count on
    // the combined condition, so countReclamatii need not equal reclamatii.length. In any other
    // mode the count is simply the length of the full list.
    reclamatii = ReclamatieAccessDB.getAllMaxCount(conditionReclamatiiSplit1, conditionReclamatiiSplit2, sortColumn, sortType, 100);
    countReclamatii = AccessDB.getCountIndexed("reclamatii", conditionReclamatii, "get count reclamatii", "/*+ INDEX(r CHECKRECLAMATIINOI_IDX) */").intValue();
} else {
    reclamatii = ReclamatieAccessDB.getAllIndexed(conditionReclamatiiSplit1, conditionReclamatiiSplit2, sortColumn, sortType);
    countReclamatii = reclamatii.length;
}

// The condition and the count are left in the session after the queries, before any output.
session.setAttribute("conditionReclamatii", conditionReclamatii);
session.setAttribute("countReclamatiiVizualizate", new Integer(countReclamatii));


      // The respmesg element wraps the whole answer, and its closing tag is written after the
      // inner try whatever happens there.
      out.print("\r\n\r\n\r\n<respmesg>\r\n    ");

// An exception while rendering prints only its message inside respmesg. Markup already written
// stays, so the response can hold a partial table.
try {
    
      out.print("\r\n    <TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n        <thead>\r\n        <TH class=\"gsapthead\" height=25 noWrap align=\"center\">\r\n            <input type=\"checkbox\" name=\"checkAll\" onclick=\"checkAllReclamatii(this)\"/>\r\n        </TH>\r\n        <TH class=\"gsapthead\" noWrap width=120>&nbsp;<a href=\"#\" onclick=\"loadReclamatii( this)\" sortColumn=\"DATA\"\r\n                                                        sortType=\"");
      // The active column's link carries the opposite direction so a click toggles it, while the
      // other links carry the current direction. Example: sorted by DATA DESC, the DATA link has
      // ASC and the Reclamant link has DESC. Only the active column shows an arrow: up for ASC,
      // down for DESC.
      out.print(sortColumn.equals("DATA") ? sortType.equals("ASC") ? "DESC" : "ASC" : sortType);
      out.print("\"\r\n                                                        style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data:</a>&nbsp;");
      if (sortColumn.equals("DATA")) {
      if (sortType.equals("ASC")) {
      
      out.print("\r\n            <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
      } else {
      out.print(" <img\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
      }
      }
      out.print("</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"#\" onclick=\"loadReclamatii( this)\"\r\n                                                        sortColumn=\"NUME_CLIENT\"\r\n                                                        sortType=\"");
      out.print(sortColumn.equals("NUME_CLIENT") ? sortType.equals("ASC") ? "DESC" : "ASC" : sortType);
      out.print("\"\r\n                                                        style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Reclamant:</a>&nbsp;");
      if (sortColumn.equals("NUME_CLIENT")) {
      if (sortType.equals("ASC")) {
      
      out.print("\r\n            <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
      } else {
      out.print(" <img\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
      }
      }
      out.print("&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"#\" onclick=\"loadReclamatii( this)\" sortColumn=\"LOCALITATE\"\r\n                                                        sortType=\"");
      out.print(sortColumn.equals("LOCALITATE") ? sortType.equals("ASC") ? "DESC" : "ASC" : sortType);
      out.print("\"\r\n                                                        style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">");
      // The two locality column titles come from the configuration rather than fixed text.
      out.print(CallcenterHelper.getConfiguration().getLabelLocalitate1());
      out.print(":</a>&nbsp;");
      if (sortColumn.equals("LOCALITATE")) {
      if (sortType.equals("ASC")) {
      
      out.print("\r\n            <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
      } else {
      out.print(" <img\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
      }
      }
      out.print("&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"#\" onclick=\"loadReclamatii( this)\"\r\n                                                        sortColumn=\"LOCALITATE2\"\r\n                                                        sortType=\"");
      out.print(sortColumn.equals("LOCALITATE2") ? sortType.equals("ASC") ? "DESC" : "ASC" : sortType);
      out.print("\"\r\n                                                        style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">");
      out.print(CallcenterHelper.getConfiguration().getLabelLocalitate2());
      out.print(":</a>&nbsp;");
      if (sortColumn.equals("LOCALITATE2")) {
      if (sortType.equals("ASC")) {
      
      out.print("\r\n            <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
      } else {
      out.print(" <img\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
      }
      }
      // TipArtera, Nr, Bloc, Scara and Continut Sesizare have no sort link, matching their absence
      // from the accepted sort columns.
      out.print("&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;TipArtera&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"#\" onclick=\"loadReclamatii( this)\" sortColumn=\"STRADA\"\r\n                                                        sortType=\"");
      out.print(sortColumn.equals("STRADA") ? sortType.equals("ASC") ? "DESC" : "ASC" : sortType);
      out.print("\"\r\n                                                        style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Strada:</a>&nbsp;");
      if (sortColumn.equals("STRADA")) {
      if (sortType.equals("ASC")) {
      
      out.print("\r\n            <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
      } else {
      out.print(" <img\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
      }
      }
      out.print("&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nr&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Bloc&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Scara&nbsp;</TH>\r\n        <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Continut Sesizare&nbsp;</TH>\r\n        </thead>\r\n\r\n\r\n        ");

        // With no rows a single placeholder row is written in place of the loop.
        if (reclamatii.length == 0) {
            
      out.print("\r\n        <tr>\r\n            <td colspan=\"5\">Nu sunt reclamatii ...</td>\r\n        </tr>\r\n        ");

        } else {
        for (int i = 0; i < reclamatii.length; i++) {
            Reclamatie reclamatie = reclamatii[i];

            // 35: nomenclator type of the CIR codes
            Nomenclator zeCir = (reclamatie.getCodCIR() > 0) ?  
                                   NomAccessDB.getNom(35, (int) reclamatie.getCodCIR()) : null;
            // When the CIR code is not positive, or the lookup returns null, an empty Nomenclator
            // is used so getDescriere() below needs no null check.
            if (zeCir == null) {
                zeCir = new Nomenclator();
            }
            // The map is looked up with a Long key built from the id. A missing map leaves every
            // row unchecked.
            boolean checked = checkedIds != null ? checkedIds.get(new Long(reclamatie.getId())) != null : false;

            
      out.print("\r\n        <tr valign=\"top\" ");
      if (checked) {
      out.print(" class=\"checked\" ");
      }
      out.print(" >\r\n            <td align=\"center\" ");
      // The first cell is shaded and gets a warning title only when the observations text equals
      // that exact phrase after getStringValue.
      out.print("repartizata centru dupa locatie autor".equals(ObjectUtils.getStringValue(reclamatie.getObservatii())) ? " style=\"background-color:#fbe2e2;\" title=\"Atentie! Reclamatie arondata pe C.E. conform zona operator, va rugam sa alocati localitatea " + GlobalAppConstants.format(reclamatie.getLocalitate()) + " in cadrul modulului Localitati/Centre\"" : "");
      out.print(">\r\n                <input type=\"checkbox\" id=\"recl");
      // Each checkbox id is "recl" plus the row index, for example recl3 for the fourth row. Every
      // later cell's onclick points at the same id, so a click anywhere on the row goes to that
      // row's checkbox.
      out.print(i);
      out.print("\" name=\"reclamatieId\" value=\"");
      out.print(reclamatie.getId());
      out.print("\"\r\n                       onclick=\"onReclamatieChecked( this, true)\" ");
      if (checked) { out.print(" checked "); } out.print(" >\r\n            </td>\r\n            <td align=\"center\"\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getData()));
      out.print("\r\n            </td>\r\n            <td align=\"left\"\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getNumeClient()));
      out.print("\r\n            </td>\r\n            <td nowrap onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">\r\n                ");

                out.print(GlobalAppConstants.format(reclamatie.getLocalitate()));

                
      out.print("<br>\r\n                <span style=\"font-size: 10px\">");
      out.print(GlobalAppConstants.format(zeCir.getDescriere()));
      out.print("</span>\r\n            </td>\r\n            <td onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">\r\n                ");
 out.print(GlobalAppConstants.format(reclamatie.getLocalitate2()));
      out.print("<br>\r\n            </td>\r\n            <td nowrap\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getTipArtera()));
      out.print("\r\n            </td>\r\n            <td nowrap\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getStrada()));
      out.print("\r\n            </td>\r\n            <td nowrap onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getNr()));
      out.print("\r\n            </td>\r\n            <td nowrap\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getBloc()));
      out.print("\r\n            </td>\r\n            <td nowrap\r\n                onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      out.print(GlobalAppConstants.format(reclamatie.getScara()));
      out.print("\r\n            </td>\r\n            <td onclick=\"onReclamatieChecked($('recl");
      out.print(i);
      out.print("'))\">");
      // The complaint content is joined with <br> between parts, and getNullSafe guards the
      // result.
      out.print(StringUtils.getNullSafe(ReclamatieConstants.getContinutSesizare(reclamatie, "<br>")));
      out.print("\r\n            </td>\r\n        </tr>\r\n        ");

        }
        }

      out.print("\r\n    </TABLE>\r\n    ");

} catch (Exception t) {
    // Only the message is written. A null message comes out through JspWriter.print as the text
    // "null".
    out.print(t.getMessage());
}
    
      out.print("\r\n</respmesg>\r\n\r\n\r\n");

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try { out.clear(); } catch (IOException e) { }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            // The page context is released on every path, including returns and rethrows.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
