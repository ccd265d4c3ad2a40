/*
 * Renders a read-only HTML sheet for one damaged-equipment record, chosen by the "id" request
 * parameter, as a two-column table of numbered fields (1 to 19). _jspService gets a page context,
 * reads the organisational categories kept in the session, loads the equipment and its own
 * categories from the database, then writes fixed markup interleaved with the record's values. The
 * private helpers turn raw values into display text: nomenclator ids become "code - description",
 * free text is escaped and its newlines become breaks, and null or missing input gives "-". A
 * Throwable thrown while rendering, other than ThreadDeath or OutOfMemoryError, discards the
 * buffered output and goes to the page exception handler; the page context is released in every
 * case.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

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
import ro.melsatia.incidente.db.EvenimentAccessDB;

/**
 * The class declares no instance fields, so all state for a request lives in locals of _jspService
 * and in the helpers' parameters.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_printEchipament_1495030452453 extends JspBase {
  
    /**
     * Queries the database only for a positive id, so 0 or -1 skips the lookup and yields "-". A
     * DatabaseException is swallowed and leaves nom null, which also yields "-". A found entry
     * with code "A1" and description "x<y" prints as "A1 - x&lt;y".
     */
    private String getNomText(long id) {
        Nomenclator nom = null;
        try {
            if (id > 0) {
                nom = NomAccessDB.getNom(id);
            }
        } catch (DatabaseException e) {
        }
        String result = "-";
        if (nom != null) {
            result = escapeHtml(nom.getCod() + " - " + nom.getDescriere());
        }
        return result;
    }

    /**
     * Looks up a record by id only when the id is positive; DataDB.isLocFunctional(tip) selects
     * the second argument of the lookup. A missing id, a DatabaseException or no match gives "-",
     * otherwise the record's name is returned as stored, with no HTML escaping, unlike getNomText.
     */
    private String getNomSAPText(long id, int tip) {
        DataObj data = null;
        try {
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

    /**
     * Null input gives "-", and so does the text "null" in any letter case with surrounding
     * whitespace, e.g. " NULL ".
     */
    private String getText(String str) {
        // Escaping must come before the line-break replacement, or the inserted "<br />" would
        // itself turn into "&lt;br /&gt;".
        String result = str != null && (!"null".equalsIgnoreCase(str.trim())) ? escapeHtml(str) : "-";
        int i = 0;
        // replace every line break with an HTML break
        while ((i = result.indexOf('\n', i)) >= 0) {
            // The search resumes at i, where "<br />" now starts; that text holds no '\n', so the
            // loop moves on to the next real break and ends. "a\nb" becomes "a<br />b". In "\r\n"
            // only the '\n' is replaced, and the '\r' stays.
            result = result.substring(0, i) + "<br />" + result.substring(i + 1);            
        }
        return result;
    }

    /**
     * Escapes the five HTML-significant characters, e.g. "a<b & 'c'" becomes "a&lt;b &amp;
     * &#39;c&#39;". A null value goes through String.valueOf and prints as the text "null", not
     * "-".
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        // The initial capacity is the input length; the builder grows when an entity makes the
        // output longer.
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            // Only these five characters are rewritten. Every other character, non-ASCII included,
            // is copied unchanged and relies on the UTF-8 content type set below.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
  
  /**
   * Runs once per request. Every value printed comes from the record with the given id or from the
   * session, and each printed value passes through escapeHtml, getText, getNomText, a formatter or
   * a numeric getter.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The arguments ask for a session, a 32768-character buffer and autoflush. Once the buffer
    // fills it is flushed to the client, and the out.clear() in the error handler can no longer
    // remove that part.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
    ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers cannot change after the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;


    try {
   
    // True when either the request parameter or the request attribute "printVersion" equals "true"
    // exactly, with case counting. "TRUE" does not match.
    boolean printVersion = ((request.getParameter("printVersion") != null) && "true".equals(request.getParameter("printVersion")))
                ||
                    ((request.getAttribute("printVersion") != null) && "true".equals(request.getAttribute("printVersion")));
    
    SessionUtils.getUserLogat(session);

    
    // Each session category falls back to an empty Category, so the isCuSectiiSiCentre calls used
    // to choose the label in section 5.3 need no null checks.
    Category filiala = IncidenteSessionUtils.getFiliala(session);
    if (filiala == null) filiala = new Category();
    Category sucursala = IncidenteSessionUtils.getSucursala(session);
    if (sucursala == null) sucursala = new Category();
    Category centruExploatare = IncidenteSessionUtils.getCentru(session);
    if (centruExploatare == null) centruExploatare = new Category();
    Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
    if (formatiaDeLucru == null) formatiaDeLucru = new Category();
    boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
                 || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());
    
    
    out.print("\r\n\r\n\r\n<style>\r\n    .fl {/* field Label*/\r\n        font-weight: bolder;\r\n    }\r\n\r\n    .fv { /* field Value */\r\n        /*font-weight: bolder;*/\r\n    }\r\n    span.fv{\r\n        white-space:wrap !important;\r\n    }\r\n</style>\r\n\r\n");
  
    // The id is read with -1 as the fallback value given to ObjectUtils.getLongValue. The result
    // of the lookup is used directly, so anything thrown here or in the getters ends in the catch
    // blocks at the end of the method.
    long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);
    Echipament bean = EchipamentAccessDB.getEchipament(id);
    
    // These categories belong to the record itself, not to the session. An unknown id gives an
    // empty Category, whose null name would print through escapeHtml as the text "null".
    Category filialaBean = CategoryAccessDB.getById(bean.getFilialaId());
    if (filialaBean == null) filialaBean = new Category();
    
    Category sucursalaBean = CategoryAccessDB.getById(bean.getSucursalaId());
    if (sucursalaBean == null) sucursalaBean = new Category();
    
    Category centruBean = CategoryAccessDB.getById(bean.getCentruId());
    if (centruBean == null) centruBean = new Category();
    
    formatiaDeLucru = CategoryAccessDB.getById(bean.getFormatiaDeLucruId());
    if (formatiaDeLucru == null) formatiaDeLucru = new Category();

    
    out.print("\r\n\r\n<TABLE border=1 cellPadding=5 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n  <TR>\r\n   <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n       <span style=\"float:right;\">v. ");
    out.print(ObjectUtils.getStringValue(bean.getVersion()));
    out.print("</span>\r\n       Fisa de Echipament deteriorat&nbsp;(vizualizare)&nbsp;");
    out.print(escapeHtml(bean.getNumarFI_FE()));
    out.print("\r\n   </TH>\r\n  </TR>\r\n<TR>\r\n  <TD>\r\n   <b>1.</b> <span class=\"fl\">Numar curent fisa incident:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\">");
    // The value -1 stands for "no incident number" and prints as "-".
    out.print(bean.getNumarIncident() != -1 ? String.valueOf(bean.getNumarIncident()) : "-");
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD width=\"25%\">\r\n   <b>2.</b> <span class=\"fl\">Numar curent fisa echipament deteriorat:</span>\r\n  </TD>\r\n  <TD wdth=\"75%\">   \r\n   <span class=\"fv\"> ");
    out.print(escapeHtml(bean.getNumarEchipament()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>3.</b> <span class=\"fl\">Data deteriorarii:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\">");
    out.print(AppConstants.format(bean.getDataDeterioarare()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD width=\"25%\">\r\n   <b>4.</b> <span class=\"fl\">Echipament / componenta:</span>\r\n  </TD>\r\n  <TD wdth=\"75%\">\r\n      <span class=\"fv\">");
    out.print(getNomText(bean.getComponentaId()));
    out.print("</span>\r\n   </TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD valign=top>\r\n   <b>5.</b> <span class=\"fl\">Localizare echipament deteriorat:</span>\r\n    <br>\r\n    ");
    
    // Finds the order number for this record's id with result type 3; a null result prints as "-"
    // through getText.
    String nrComanda = EvenimentAccessDB.getNumarComandaByResultIdAndResultType(bean.getId(), 3);
    out.print("\r\n    <b>Nr. Comanda:</b> ");
    out.print(getText(nrComanda));
    out.print("\r\n</TD>\r\n<TD>\r\n<TABLE class=\"gsapthead\">\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD>\r\n   <b>5.1</b> <span class=\"fl\">Cod filiala:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\">");
    out.print(escapeHtml(filialaBean.getName()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD>\r\n   <b>5.2</b> <span class=\"fl\">Cod sucursala:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\">");
    out.print(escapeHtml(sucursalaBean.getCodSap()));
    out.print(" - ");
    out.print(escapeHtml(sucursalaBean.getName()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD>\r\n   <b>5.3</b> <span class=\"fl\">Cod sectie/C.E.:</span>\r\n  </TD>\r\n  <TD valign=\"MIDDLE\" width=\"100%\" >\r\n      <span class=\"fv\">");
    out.print(escapeHtml(centruBean.getCodSap()));
    out.print(" - ");
    out.print(escapeHtml(centruBean.getName()));
    out.print("</span>\r\n\r\n      &nbsp;&nbsp;<b>2.3.1</b>&nbsp; <span class=\"fl\"> ");
    // The label is "Formatia de lucru" only when neither the session sucursala nor the session
    // centru has isCuSectiiSiCentre set. If either one has it, e.g. a sucursala with sections and
    // centres, the label is "Centru exploatare".
    out.print(!sucursala.isCuSectiiSiCentre() && !centruExploatare.isCuSectiiSiCentre() ? "Formatia de lucru" : "Centru exploatare");
    out.print(":</span>\r\n      <span class=\"fv\">");
    out.print(getText(formatiaDeLucru.getName()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n <TD>\r\n <b>5.4</b> <span class=\"fl\">Ansamblu functional:</span>\r\n </TD>\r\n  <TD>\r\n      <span class=\"fv\">  ");
    out.print(getNomText(bean.getAnsambluId()));
    out.print("</span>\r\n      &nbsp;<br> <b>5.4.1</b> <span class=\"fl\">Explicatii:</span> <span class=\"fv\"> ");
    out.print(getText(bean.getExplicatii()));
    out.print("</span>\r\n   </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n<TD>\r\n<b>5.5</b> <span class=\"fl\">Statie:</span>\r\n</TD>\r\n<TD>\r\n    <span class=\"fv\">");
    // Section 5.5 to 5.8 pass "-" as the second argument to AppConstants.format; the trafo in 5.9
    // uses the one-argument form. Each formatted value is escaped before output.
    out.print(escapeHtml(AppConstants.format(bean.getStatieDen(),"-")));
    out.print("</span>\r\n    &nbsp;&nbsp;&nbsp;\r\n    <b>5.5.1</b> <span class=\"fl\">Bobina:</span>\r\n\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getBobinaDen(),"-")));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n\r\n<TD>\r\n<b>5.6</b> <span class=\"fl\">Celula:</span>\r\n</TD>\r\n<TD>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getCelulaDen(),"-")));
    out.print("</span>\r\n    &nbsp;&nbsp;&nbsp;\r\n    <b>5.6.1</b> <span class=\"fl\">Bara:</span>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getBaraDen(),"-")));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n\r\n<TD>\r\n<b>5.7</b> <span class=\"fl\">Linie:</span>\r\n</TD>\r\n<TD>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getLinieDen(),"-")));
    out.print("</span>\r\n    &nbsp;&nbsp;&nbsp;\r\n    <b>5.7.1</b> <span class=\"fl\">Derivatie:</span>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getDerivatieDen(),"-")));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n<TD>\r\n<b>5.8</b> <span class=\"fl\">PA/PT:</span>\r\n</TD>\r\n<TD>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getPaptDen(),"-")));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n<TD>\r\n<b>5.9</b> <span class=\"fl\">Trafo:</span>\r\n</TD>\r\n<TD>\r\n    <span class=\"fv\">");
    out.print(escapeHtml(AppConstants.format(bean.getTrafoDen())));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>6.</b> <span class=\"fl\">Parametri nominali echipament:</span>\r\n  </TD>\r\n  <TD>\r\n   <b>6.1</b> <span class=\"fl\">Tensiune maxima pt. echipament:</span> ");
    // The numeric values in sections 6 and 8 to 14 are printed as their getters return them, with
    // no formatting and with the unit written after them in the markup.
    out.print(bean.getTensiuneMaxima());
    out.print(" (kV)\r\n  <BR>\r\n   <b>6.2</b> <span class=\"fl\">Putere:</span> ");
    out.print(bean.getPutere());
    out.print("\r\n        (");
    // Maps the power type code to its unit: 1 gives MVA, 2 MVAr, 3 kVA, 4 kVAr, and any other code
    // "-". For example, code 3 and power 250 print "250 (kVA)".
    out.print(bean.getTipPutere() == 1 ? "MVA" : bean.getTipPutere() == 2 ? "MVAr" : bean.getTipPutere() == 3 ? "kVA" : bean.getTipPutere() == 4 ? "kVAr" : "-");
    out.print(")\r\n   <br>\r\n   <b>6.3</b> <span class=\"fl\">Producator:</span>&nbsp;&nbsp;Tara: ");
    out.print(getNomText(bean.getProducatorTaraId()));
    out.print("\r\n   &nbsp;Firma: ");
    out.print(getText(bean.getProducatorFirma()));
    out.print("<BR>\r\n   <b>6.4</b> <span class=\"fl\">Furnizor:</span>&nbsp;&nbsp;Tara: ");
    out.print(getNomText(bean.getFurnizorTaraId()));
    out.print("\r\n\r\n   &nbsp;Firma: ");
    out.print(getText(bean.getFurnizorFirma()));
    out.print("<BR>\r\n   <b>6.5</b> <span class=\"fl\">An fabricatie:</span> ");
    out.print(bean.getAnFabricatie());
    out.print("<BR>\r\n   <b>6.6</b> <span class='fl'>An punere in functiune:</span> ");
    out.print(bean.getAnPunereFunctiune());
    out.print("\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD valign=top>\r\n\r\n<b>7.</b> <span class=\"fl\">Aspecte ale deteriorarii:</span>\r\n</TD>\r\n<TD>\r\n  <span class=\"fv\">");
    out.print(getText(bean.getPropuneri()));
    out.print("</span>\r\n</TD>\r\n</TR>\r\n<TR>\r\n  <TD>\r\n   <b>8.</b> <span class=\"fl\">Durata de functionare de la PIF:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\"> ");
    out.print(bean.getDurataFunctPIF());
    out.print(" sute ore</span>\r\n  </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>9.</b> <span class=\"fl\">Durata de functionare de la ultima interventie:</span>\r\n  </TD>\r\n  <TD>\r\n   <span class=\"fv\"> ");
    out.print(bean.getDurataFunctUltimaInterventie());
    out.print(" zeci ore</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>10.</b> <span class=\"fl\">Durata indisponibilitatii ansamblului functional:</span>\r\n  </TD>\r\n  <TD>\r\n    ");
    out.print(bean.getDiafOre());
    out.print(" ore &nbsp;&nbsp;\r\n    ");
    out.print(bean.getDiafMin());
    out.print(" min\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>11.</b> <span class=\"fl\">Profil ultimei interventii:</span>\r\n  </TD>\r\n  <TD valign=\"MIDDLE\">\r\n    <span class=\"fv\">");
    out.print(getNomText(bean.getProfilInterventieId()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n  <b>12.</b> <span class=\"fl\">Ultima incercare profilactica:</span>\r\n  </TD>\r\n  <TD>\r\n   <b>12.1</b> Durata: ");
    out.print(bean.getUipDurata());
    out.print(" zile<BR>\r\n\r\n   <b>12.2</b> Rezultat:\r\n      <span class=\"fv\">");
    out.print(getNomText(bean.getUipRezultatId()));
    out.print("</span>      \r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n <TD>\r\n <b>13.</b> <span class=\"fl\">Cauza:</span>\r\n </TD>\r\n <TD>\r\n    <b>13.1</b> Grupa: ");
    out.print(getNomText(bean.getCauzaGrupaId()));
    out.print("<BR>\r\n    <b>13.2</b> Cauza: ");
    out.print(getNomText(bean.getCauzaId()));
    out.print("\r\n </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n\r\n  <b>14.</b> <span class=\"fl\">Numar total de echipamente identice deteriorate:</span>\r\n  </TD>\r\n  <TD>\r\n    <span class=\"fv\">");
    out.print(bean.getNumarEchipIdenticeDet());
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n   <b>15.</b> <span class=\"fl\">Cheltuieli (RON):</span>\r\n  </TD>\r\n\r\n  <TD>\r\n      <table width=\"80%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n          <tr class=\"gSAPGroup\">\r\n              <td>\r\n                  <span ");
     
    // Each cost line is coloured by comparing the local value with its SAP counterpart: blue when
    // they differ, green when they are equal.
    if (bean.getCheltMentinere() != bean.getSapCheltMentinere()) {
    out.print(" style=\"color: blue;\" ");
    } else {
    out.print(" style=\"color: green;\"");
    }
    out.print("   style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltMentinere()));
    out.print("</span> - Mentenanta - Terti<BR>\r\n                  <span ");
    if (bean.getCheltDaune() != bean.getSapCheltDaune()) {
    out.print(" style=\"color: blue;\" ");
    } else {
    out.print(" style=\"color: green;\"");
    }
    out.print("  style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltDaune()));
    out.print("</span> - Daune<BR>\r\n                  <span ");
    if (bean.getCheltExploatare() != bean.getSapCheltExploatare()) {
    out.print(" style=\"color: blue;\" ");
    } else {
    out.print(" style=\"color: green;\"");
    }
    out.print("  style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltExploatare()));
    out.print("</span> - Exploatare / Forte proprii<BR>\r\n                  <span style=\" text-align: right\" >");
    // The total adds the three local values, not the SAP ones. Maintenance 100, damages 50 and own
    // costs 25 give 175, formatted by AppConstants.format2.
    out.print(AppConstants.format2(bean.getCheltMentinere() + bean.getCheltDaune() + bean.getCheltExploatare()));
    out.print("</span> - Total\r\n              </td>              \r\n          </tr>\r\n      </table>   \r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n <TD valign=top>\r\n  <b>16.</b> <span class=\"fl\">Masuri pentru prevenire:</span>\r\n </TD>\r\n <TD>\r\n\t<span class=\"fv\"> ");
    // Sections 16 to 19 and the closing signatures are free text, so they go through getText,
    // which escapes them, turns each newline into a break and prints "-" when the value is empty.
    out.print(getText(bean.getMasuriPrevenire()));
    out.print(" </span>\r\n </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n <TD valign=top>\r\n <b>17.</b> <span class=\"fl\">Observatii:</span>\r\n </TD>\r\n <TD>\r\n\t<span class=\"fv\">");
    out.print(getText(bean.getObservatii()));
    out.print("</span>\r\n </TD>\r\n\r\n</TR>\r\n\r\n\r\n<TR>\r\n  <TD colspan=2>\r\n   <b>18.</b> <span class=\"fl\">Deteriorarea a fost analizat de:</span>\r\n   <span class=\"fv\"> ");
    out.print(getText(bean.getAnalizatDe()));
    out.print("</span>\r\n   &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Conducatorul sub-unitatii de exploatare:</span>\r\n   <span class=\"fv\"> ");
    out.print(getText(bean.getConducatorUnitate()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n\r\n<TR>\r\n  <TD colspan=\"2\">\r\n   <b>19.</b> <span class=\"fl\">Avizul comisiei tehnice:</span>\r\n   <span class=\"fv\"> ");
    out.print(getText(bean.getAvizComisie()));
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD colspan=2>\r\n   <span class=\"fl\">Conducatorul tehnic:</span>\r\n    <span class=\"fv\">");
    out.print(getText(bean.getConducatorTehnic()));
    out.print("</span>\r\n   &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Inspector incidente:</span>\r\n    <span class=\"fv\">");
    out.print(getText(bean.getInspectorIncidente()));
    // Closes the inner cost-free outer table; the page emits no markup after it.
    out.print("</span>\r\n  </TD>\r\n</TR>\r\n\r\n</TABLE>\r\n\r\n\r\n");
  
    }
    catch( ThreadDeath tde )
      {
        // Rethrown so the general Throwable handler below does not swallow it or try to render an
        // error page.
        throw tde;
      }
    catch( OutOfMemoryError ome )
      {
        // Also rethrown, so no error page is attempted while memory is exhausted.
        throw ome;
      }
    catch( java.lang.Throwable t )
      {
        // A SkipPageException ends the page quietly. For any other Throwable, the unflushed output
        // is discarded first; an IOException from clear, raised when part of the buffer was
        // already sent, is ignored. The page context then handles the Throwable.
        if (!(t instanceof SkipPageException)) {
          try { out.clear(); } catch( java.io.IOException e ) {}
          _jspx_page_context.handlePageException(t);
        }
        return;
      }
    finally
      {
        // Runs on normal completion, after the return in the catch block, and when ThreadDeath or
        // OutOfMemoryError is rethrown, so the page context is always given back to the factory.
        _jspxFactory.releasePageContext(pageContext);
      }
  }
}
