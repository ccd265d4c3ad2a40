/*
 * Renders the HTML form for adding or editing one incident filter criterion, followed by the
 * browser script that drives it. The request's criteriuFiltruBean, or an empty one, supplies the
 * preselected values. The session supplies the organisational units and the filter kind, and
 * server-side lookups fill the work-team, assembly and cause lists. When the request carries an
 * act attribute, the form is replaced by a script that asks the parent window to refresh. The
 * emitted JavaScript enables or clears location fields by assembly, loads dependent lists over
 * AJAX, builds the cause list from tables printed at render time and attaches type-ahead
 * suggesters. All output goes through one buffered JspWriter inside a try block whose handler
 * passes failures to the page context and whose finally releases it.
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

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CriteriuFiltruIncidente;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Keeps no fields, so all per-request state lives in locals of _jspService. The two static helpers
 * escape strings for two output contexts: HTML text and attributes, or JavaScript string literals.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_editCriteriuFiltrareIncidente_1495030450428 extends JspBase {

  /**
   * Escapes the five characters that can open markup or end a quoted attribute of either quote
   * style. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value prints as the text
   * null, via String.valueOf.
   */
  private static String escapeHtml(Object value) {
    // The builder starts at the input length and grows as entities lengthen the text. For example,
    // the five characters a&bcd come out as a&amp;bcd, nine characters long.
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Each character is tested once, with no look-ahead, so input that already holds an entity
      // such as &amp; is escaped a second time to &amp;amp;. Callers must pass raw text, not text
      // that was escaped earlier.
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

  private static String escapeJs(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Only the characters listed in this test are escaped. A slash or a non-ASCII letter falls
      // through to the else branch and is copied as is, and the UTF-8 content type set below can
      // carry it.
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Handles one request in this order: it obtains a page context, writes either the refresh script
   * or the full form with its scripts, and then writes the suggester script in both cases. A
   * throwable from any step is caught by the single try, which discards buffered output where it
   * can and hands the error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    final JspFactory factory = JspFactory.getDefaultFactory();
    // The arguments are the servlet, the request, the response, no error-page URL, a session
    // requested, a 32768-character buffer and autoflush on. Because output is buffered, the catch
    // block can still clear the partial page until that buffer has been flushed.
    final PageContext pageContext = factory.getPageContext(this, request, response, null, true, 32768, true);

    pageContext.getServletConfig();
    pageContext.getServletContext();
    // The concrete page context is kept so that the catch block can call handlePageException on
    // it.
    final PageContextImpl jspxPageContext = ((PageContextImpl) pageContext);

    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

    // The page asked for a session, so one is available here. The organisational units, the
    // message attributes aside, and the filter kind checks below all read from it.
    final HttpSession session = pageContext.getSession();

    // Headers can no longer change once the response is committed, so the content type is set only
    // while that is still possible.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    // Every part of the page, including the scripts, is written through this writer and nothing
    // touches the response stream directly. This is why out.clear in the catch block can drop a
    // half-written page.
    final JspWriter out = pageContext.getOut();
    final Object pageRef = this;

    // Inside the try, printVersion becomes true when either the printVersion request parameter or
    // the printVersion request attribute equals "true". Because && binds tighter than ||, a
    // parameter of false with an attribute of true still yields true. The boolean is later printed
    // as a bare true or false literal into every buildParams call of the script.
    try {
      // page globals initialization

      boolean printVersion = request.getParameter("printVersion") != null
          && "true".equals(request.getParameter("printVersion"))
          || request.getAttribute("printVersion") != null
          && "true".equals(request.getAttribute("printVersion"));

      SessionUtils.getUserLogat(session);
      // Each of the four units read from the session is replaced by an empty Category when absent.
      // Later calls such as getCodSap, getId or isCuSectiiSiCentre then run on an object instead
      // of throwing a NullPointerException. What they return for an empty Category depends on that
      // class.
      Category filiala = IncidenteSessionUtils.getFiliala(session);
      if (filiala == null) {
        filiala = new Category();
      }

      Category sucursala = IncidenteSessionUtils.getSucursala(
              session);
      if (sucursala == null) {
        sucursala = new Category();
      }

      Category centruExploatare = IncidenteSessionUtils.getCentru(
              session);
      if (centruExploatare == null) {
        centruExploatare = new Category();
      }

      Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(
              session);
      if (formatiaDeLucru == null) {
        formatiaDeLucru = new Category();
      }
      boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
          || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());


      // Only one message list is used. When mesgErr is set, mesgInfo is not read at all, so
      // informational messages do not appear alongside an error list in the same request.
      String[] MESG_ERR = null;
      String[] MESG_INFO = null;
      if (request.getAttribute("mesgErr") != null) {
        // The cast expects a String array. Any other attribute type throws a ClassCastException,
        // which the catch block turns into a page exception.
        MESG_ERR = (String[]) request.getAttribute("mesgErr");
      } else if (request.getAttribute("mesgInfo") != null) {
        MESG_INFO = (String[]) request.getAttribute("mesgInfo");
      }
      
      // A non-null but empty array prints nothing, because the length check guards the whole
      // fieldset, legend included.
      if (MESG_ERR != null && MESG_ERR.length > 0) {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");

        for (int i = 0; i < MESG_ERR.length; i++) {
          out.print("\r\n              <tr><td>");
          // Each message goes through AppConstants.formatSimple and becomes one table row, in
          // array order.
          out.print(AppConstants.formatSimple(MESG_ERR[i]));
          out.print("</td></tr>\r\n          ");

        }

        out.print("\r\n        </table>\r\n    </fieldset>\r\n");

        // The attribute is removed after rendering. Anything later in the same request that reads
        // mesgErr finds it gone and does not print the same messages again.
        request.removeAttribute("mesgErr");

      }
      
      if (MESG_INFO != null && MESG_INFO.length > 0) {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");

        for (int i = 0; i < MESG_INFO.length; i++) {
          out.print("\r\n                <tr><td>");
          out.print(AppConstants.formatSimple(MESG_INFO[i]));
          out.print("</td></tr>\r\n          ");

        }

        out.print("\r\n        </table>\r\n    </fieldset>\r\n");

        // mesgInfo is removed the same way, but only when the info block actually printed.
        request.removeAttribute("mesgInfo");
      }
      
    

      // Log4j returns the same logger instance for the same name, so fetching it on each request
      // does not create new loggers. It is used only for the debug line with the centre code.
      Logger  LOG = Logger.getLogger("editcriteriuFiltrareIncidente.jsp");

      // The bean carries the criterion being edited. When no caller set criteriuFiltruBean, a
      // fresh instance is used. Its getIndex value later chooses the button label: Adauga for -1,
      // Modifica otherwise.
      CriteriuFiltruIncidente bean = (CriteriuFiltruIncidente) request.getAttribute("criteriuFiltruBean");
      if (bean == null) {
        bean = new CriteriuFiltruIncidente();
      }

      // codCe is the centre's getCodSap value. It is reused, JavaScript-escaped, in every
      // suggester URL at the end of the page, whichever branch below runs.
      String codCe = centruExploatare.getCodSap();
      LOG.debug("CodCE :"+codCe);

      // A non-null act attribute, whatever its value, replaces the form with a call to refreshData
      // on the parent window, so that window must define the function. The suggester script after
      // this if/else is still written in this case.
      if (request.getAttribute("act") != null) {
        out.print("\r\n    <script type=\"text/javascript\">\r\n        parent.refreshData();\r\n    </script>\r\n");

      } else {
        // The scripts reach fields as document.zaforma.<name> or zaforma.<name>, so renaming the
        // form or any field breaks those lookups. The form posts to AppConstants.APP_NAME with the
        // fixed action saveCriteriuFiltrareIncidente.
        out.print("\r\n\r\n\r\n<form name=\"zaforma\" action=\"");
        out.print(AppConstants.APP_NAME);
        out.print("\" method=\"post\" style=\"margin: 0\">\r\n<input type=\"hidden\" name=\"action\" value=\"saveCriteriuFiltrareIncidente\" />\r\n<input type=\"hidden\" name=\"");
        out.print("index");
        out.print("\" value=\"");
        out.print(bean.getIndex());
        // Two hidden centre fields follow. sectie_id carries the centre's numeric id, and
        // sectie_idh carries its code. The script reads sectie_idh.value as the parent code
        // whenever a list is filled per centre.
        out.print("\" />\r\n<input type=\"hidden\" name=\"");
        out.print("sectie_id");
        out.print("\" value=\"");
        out.print(centruExploatare.getId());
        out.print("\">\r\n<input type=\"hidden\" name=\"");
        out.print("sectie_id");
        out.print("h\" value=\"");
        out.print(escapeHtml(centruExploatare.getCodSap()));
        //-- adaugam un atribut care sa retina pe cel original; il vom folosi dupa aia la setarea codului de sectie
        out.print("\" codSapOriginal=\"");
        // setHiddenCodSectieIfIsC1_or_C2 reads the codSapOriginal attribute back. If the chosen
        // work-team option has a non-empty codSapAsCentru attribute, that code is written into
        // sectie_idh.value. Otherwise, including when the placeholder is chosen, the original
        // centre code read from the attribute is written back. A later choice can therefore always
        // return to the centre's own code.
        out.print(escapeHtml(centruExploatare.getCodSap()));
        out.print("\">\r\n\r\n\r\n<TABLE class=\"gsapthead\" width=\"100%\">\r\n<tr >\r\n    <td colspan=\"2\">\r\n        Afiseaza\r\n        <select name=\"");
        out.print("inclusiv_exclusiv");
        out.print("\" class=\"gSAPSelect\">\r\n            <option value=\"");
        out.print(1);
        out.print("\" ");
        // The two options carry values 1 and 2. If getInclusivExclusiv returns anything else,
        // neither is marked selected and the browser shows the first one, Inclusiv.
        out.print((bean.getInclusivExclusiv() == 1) ? "selected" : "");
        out.print(" >Inclusiv</option>\r\n            <option value=\"");
        out.print(2);
        out.print("\" ");
        out.print((bean.getInclusivExclusiv() == 2) ? "selected" : "");
        out.print(" >Exclusiv</option>\r\n        </select>\r\n        intrarile care au:\r\n    </td>\r\n\r\n</tr>\r\n<TR class=\"gSAPGroup\">\r\n     <td nowrap>\r\n         ");
        // The row label follows the branch unit: Centru exploatare when sucursala reports
        // isCuSectiiSiCentre, Formatia de lucru otherwise. When the session held no branch, the
        // empty fallback Category decides.
        out.print((sucursala.isCuSectiiSiCentre()) ? "Centru exploatare" : "Formatia de lucru");
        out.print(":\r\n     </td>\r\n     <td nowrap>\r\n         <span id=\"formatiaDiv\">\r\n            <select class=\"gSAPSelect\"  name=\"");
        out.print("formatia_de_lucru_id");
        // The onchange attribute is resolved when the event fires, so it calls whichever global
        // onFormatieChanged the browser holds at that moment. That is the definition in the second
        // script block.
        out.print("\" onchange=\"onFormatieChanged()\" >\r\n                <option value=\"-1\">Selectati:</option>\r\n                ");

                // Work teams are the child categories of the centre, looked up by the centre's id.
                // A null result leaves only the -1 placeholder. The option whose id equals
                // getFormatiaId is marked selected, and team names are HTML-escaped because they
                // become element text.
                Category[] formatii = CategoryAccessDB.getAllCategoriesByParentId(centruExploatare.getId());
                if (formatii != null) {

                  for (int i = 0; i < formatii.length; i++) {
          
                    out.print("\r\n                    <OPTION ");
                    out.print(formatii[i].getId() == bean.getFormatiaId() ? "selected=\"true\" " : "");
                    out.print("value=\"");
                    out.print(formatii[i].getId());
                    out.print("\">");
                    out.print(escapeHtml(formatii[i].getName()));
                    out.print("</OPTION>\r\n                ");

                  }

                }
                out.print("\r\n            </select>\r\n         </span>\r\n     </td>\r\n</tr>\r\n<tr class=\"gSAPGroup\">\r\n    <TD nowrap>\r\n        Ansamblu functional:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"");
        out.print("ansamblu_id");
        out.print("\" class=\"gSAPSelect\" onChange=\"on_ansamblu_changed();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");

                // Util.showNomOptions writes the options of nomenclator type 1 into the visible
                // assembly select, preselecting the bean's assembly id after the -1 placeholder.
                Util.showNomOptions(out, 1, bean.getAnsambluId());

                out.print("\r\n        </SELECT>\r\n        <SELECT name=\"");
        out.print("ansamblu_id");
        // A hidden twin select named ansamblu_idx is filled from the same nomenclator type by
        // showNomOptionsCod. getLineOfDizables reads ansamblu_idx.options at the visible select's
        // selectedIndex. Both lists must therefore hold the same entries in the same order after
        // their placeholders, or the code looked up belongs to another entry.
        out.print("x\" class=\"gSAPSelect\" style=\"display:none;\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");

                Util.showNomOptionsCod(out, 1, bean.getAnsambluId());

                // Each location item (statie, bobina, celula, bara, linie, derivatie, papt, trafo)
                // is rendered as three inputs: a hidden _id, a hidden _cod, and a visible _den box
                // that a suggester attaches to. The scripts clear an item by setting _id to -1 and
                // emptying _cod and _den.
                out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n\r\n    <table border = 1 class=\"gsapthead\" width=\"100%\">\r\n        <tr class=\"gSAPGroup\">\r\n    <TD>\r\n        Statie:\r\n    </TD>\r\n\r\n    <TD>\r\n        <input  type=\"hidden\" id=\"");
        out.print("statie_id");
        out.print("\" name=\"");
        out.print("statie_id");
        out.print("\"\r\n            value=\"");
        out.print(bean.getStatieId());
        out.print("\"/>\r\n        <input  type=\"hidden\" id=\"");
        out.print("statie_cod");
        out.print("\" name=\"");
        out.print("statie_cod");
        out.print("\"\r\n            value=\"");
        // Codes and descriptions pass through AppConstants.format, while ids are printed directly.
        // The description boxes allow 200 characters for celula and bara and 100 for the others.
        out.print(AppConstants.format(bean.getStatieCod()));
        out.print("\"/>\r\n        <input class=\"gsapinputtext\" id=\"");
        out.print("statie_den");
        out.print("\"\r\n                       name=\"");
        out.print("statie_den");
        out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");

        out.print(AppConstants.format(bean.getStatieDen()));

        out.print("\"/>\r\n    </TD>\r\n    <td nowrap=\"nowrap\">\r\n        Bobina:\r\n    </td>\r\n    <td >\r\n        <input type=\"hidden\" id=\"");
        out.print("bobina_id");
        out.print("\" name=\"");
        out.print("bobina_id");
        out.print("\"\r\n                   value=\"");
        out.print(bean.getBobinaId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("bobina_cod");
        out.print("\" name=\"");
        out.print("bobina_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getBobinaCod()));
        out.print("\"/>\r\n        <input class=\"gsapinputtext\" id=\"");
        out.print("bobina_den");
        out.print("\"\r\n                       name=\"");
        out.print("bobina_den");
        out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getBobinaDen()));
        out.print("\"/>\r\n    </TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Celula:\r\n    </TD>\r\n    <TD>\r\n        <input type=\"hidden\" id=\"");
        out.print("celula_id");
        out.print("\" name=\"");
        out.print("celula_id");
        out.print("\"\r\n               value=\"");
        out.print(bean.getCelulaId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("celula_cod");
        out.print("\" name=\"");
        out.print("celula_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getCelulaCod()));
        out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("celula_den");
        out.print("\"\r\n                       name=\"");
        out.print("celula_den");
        out.print("\" maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getCelulaDen()));
        out.print("\"/>\r\n    </TD>\r\n    <td nowrap=\"nowrap\">\r\n        Bara:\r\n    </td>\r\n    <td>\r\n        <input type=\"hidden\" id=\"");
        out.print("bara_id");
        out.print("\" name=\"");
        out.print("bara_id");
        out.print("\"\r\n                value=\"");
        out.print(bean.getBaraId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("bara_cod");
        out.print("\" name=\"");
        out.print("bara_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getBaraCod()));
        out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("bara_den");
        out.print("\" name=\"");
        out.print("bara_den");
        out.print("\"\r\n                       maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getBaraDen()));
        out.print("\"/>\r\n    </TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Linie:\r\n    </TD>\r\n    <TD>\r\n        <input type=\"hidden\" id=\"");
        out.print("linie_id");
        out.print("\" name=\"");
        out.print("linie_id");
        out.print("\"\r\n               value=\"");
        out.print(bean.getLinieId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("linie_cod");
        out.print("\" name=\"");
        out.print("linie_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getLinieCod()));
        out.print("\"/>\r\n\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("linie_den");
        out.print("\"\r\n                       name=\"");
        out.print("linie_den");
        out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getLinieDen()));
        out.print("\"/>\r\n\r\n    </TD>\r\n    <td nowrap=\"nowrap\">\r\n       Derivatie:\r\n    </td>\r\n    <td>\r\n             <input type=\"hidden\" id=\"");
        out.print("derivatie_id");
        out.print("\" name=\"");
        out.print("derivatie_id");
        out.print("\"\r\n                    value=\"");
        out.print(bean.getDerivatieId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("derivatie_cod");
        out.print("\" name=\"");
        out.print("derivatie_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getDerivatieCod()));
        out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("derivatie_den");
        out.print("\"\r\n                       name=\"");
        out.print("derivatie_den");
        out.print("\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");

        out.print(AppConstants.format(bean.getDerivatieDen()));
        out.print("\"/>\r\n    </TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        PA/PT:\r\n    </TD>\r\n    <TD colspan=\"3\">\r\n        <input type=\"hidden\" id=\"");
        out.print("papt_id");
        out.print("\" name=\"");
        out.print("papt_id");
        out.print("\"\r\n               value=\"");
        // The bean getter is getPA_PT_Id, but the field names are papt_id, papt_cod and papt_den.
        // The scripts and suggesters use those papt names.
        out.print(bean.getPA_PT_Id());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("papt_cod");
        out.print("\" name=\"");
        out.print("papt_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getPaptCod()));
        out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("papt_den");
        out.print("\" name=\"");
        out.print("papt_den");
        out.print("\"\r\n                       maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getPaptDen()));
        out.print("\"/>\r\n    </TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Trafo:\r\n    </TD>\r\n    <TD colspan=\"3\">\r\n\r\n         <input type=\"hidden\" id=\"");
        out.print("trafo_id");
        out.print("\" name=\"");
        out.print("trafo_id");
        out.print("\"\r\n                value=\"");
        out.print(bean.getTrafoId());
        out.print("\"/>\r\n        <input type=\"hidden\" id=\"");
        out.print("trafo_cod");
        out.print("\" name=\"");
        out.print("trafo_cod");
        out.print("\"\r\n               value=\"");
        out.print(AppConstants.format(bean.getTrafoCod()));
        out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
        out.print("trafo_den");
        out.print("\"\r\n                       name=\"");
        out.print("trafo_den");
        out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
        out.print(AppConstants.format(bean.getTrafoDen()));
        out.print("\"/>\r\n\r\n    </TD>\r\n</TR>\r\n        </tr>\r\n    </table>\r\n\r\n<TR>\r\n <TD>\r\n    Grupa:\r\n </TD>\r\n<td>\r\n    ");
        // The cause group select is written only for the two filter kinds. Its nomenclator type is
        // 4 when isFiltruIncidente holds and 11 when isFiltruEchipamente holds. It must match the
        // type used to build grup_cauze_select in fill_cauze_select, because that script looks up
        // the selected value among those group ids.
        if (IncidenteSessionUtils.isFiltruIncidente(session)) {
          out.print("\r\n        <SELECT name=\"");
          out.print("cauza_gr_id");
          out.print("\" class=\"gSAPSelect\" onChange=\"fill_cauze_select();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");

                  Util.showNomOptions(out, 4, bean.getCauzaGrupaId());

                  out.print("\r\n        </SELECT>\r\n    ");

        } else if (IncidenteSessionUtils.isFiltruEchipamente(session)) {
          out.print("\r\n        <SELECT name=\"");
          out.print("cauza_gr_id");
          out.print("\" class=\"gSAPSelect\" onChange=\"fill_cauze_select();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");

                  Util.showNomOptions(out, 11, bean.getCauzaGrupaId());

                  out.print("\r\n        </SELECT>\r\n    ");

        }
        out.print("\r\n</td>\r\n</TR>\r\n<tr>\r\n    <td>Cauza:</td>\r\n    <td>\r\n      <SELECT name=\"");
        out.print("cauza_id");
        // The cause select starts with only its -1 placeholder. Its real options are added in the
        // browser by fill_cauze_select from the chosen group, and then the saved cause is picked
        // by the startup script.
        out.print("\" class=\"gSAPSelect\" length=25>\r\n          <option value=\"-1\">Selectati:</option>\r\n      </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n");

                  // The energy, completion-mode and environment rows exist only when
                  // isFiltruIncidente holds. For the other filter kind those parameters are absent
                  // from the submitted form.
                  if (IncidenteSessionUtils.isFiltruIncidente(session)) {

                    out.print("\r\n<tr>\r\n    <td>Energia nelivrata</td>\r\n    <td>\r\n        <select name=\"en_op\" class=\"gSAPSelect\">\r\n            <option value=\"\"></option>\r\n            <option value=\"=\" ");
                    out.print("=".equals(bean.getEnOp()) ? "selected" : "");
                    // The option values use the &lt; and &gt; entities, which the browser decodes
                    // in attributes. The submitted en_op is therefore the raw <, >, <= or >= that
                    // these getEnOp comparisons test against, and an empty first option stands for
                    // no operator.
                    out.print(" >=</option>\r\n            <option value=\"&lt;\"  ");
                    out.print("<".equals(bean.getEnOp()) ? "selected" : "");
                    out.print(" desc=\"mai mic\">&lt;</option>\r\n            <option value=\"&gt;\"  ");
                    out.print(">".equals(bean.getEnOp()) ? "selected" : "");
                    out.print(" desc=\"mai mare\">&gt;</option>\r\n            <option value=\"&lt;=\" ");
                    out.print("<=".equals(bean.getEnOp()) ? "selected" : "");
                    out.print(" desc=\"mai mic sau egal\">&lt;=</option>\r\n            <option value=\"&gt;=\" ");
                    out.print(">=".equals(bean.getEnOp()) ? "selected" : "");
                    out.print(" desc=\"mai mare sau egal\">&gt;=</option>\r\n        </select>\r\n        <input type=\"text\" name=\"");
                    out.print("energie_nelivr");
                    out.print("\" value=\"");
                    // The energy number is shown only when an operator is set. With an empty
                    // en_op, the box stays blank instead of showing the stored energy. Example:
                    // operator >= with energy 150 prints 150, and no operator prints nothing.
                    out.print(Util.isZeroLenght(bean.getEnOp()) ? "" : String.valueOf(bean.getEnergieNelivrata()));
                    out.print("\" /> kWh\r\n    </td>\r\n</tr>\r\n\r\n<tr>\r\n    <td>Mod completare consumatori:</td>\r\n    <td>\r\n        <select name=\"");
                    out.print("modCompletareConsumatori");
                    out.print("\" class=\"gSAPSelect\">\r\n            <option value=\"-1\">Selectati:</option>\r\n            <option value=\"");
                    out.print(0);
                    out.print("\" ");
                    // Values 0 and 1 map to Automat and Manual, with -1 as the placeholder. A bean
                    // value outside 0 and 1 marks no option, so the browser keeps the placeholder.
                    out.print((bean.getModCompletareConsumatori() == 0) ? "selected" : "");
                    out.print(" >Automat</option>\r\n            <option value=\"");
                    out.print(1);
                    out.print("\" ");
                    out.print((bean.getModCompletareConsumatori() == 1) ? "selected" : "");
                    out.print(" >Manual</option>\r\n        </select>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>Mediu:</td>\r\n    <td>\r\n        <select name=\"");
                    out.print("mediu");
                    out.print("\" class=\"gSAPSelect\">\r\n            <option value=\"-1\">Selectati:</option>\r\n            <option value=\"");
                    out.print(0);
                    out.print("\" ");
                    // The Mediu select works the same way with values 0, 1 and 2 and a -1
                    // placeholder.
                    out.print((bean.getMediul() == 0) ? "selected" : "");
                    out.print(" >Conform nomenclator</option>\r\n            <option value=\"");
                    out.print(1);
                    out.print("\" ");
                    out.print((bean.getMediul() == 1) ? "selected" : "");
                    out.print(" >Urban</option>\r\n            <option value=\"");
                    out.print(2);
                    out.print("\" ");
                    out.print((bean.getMediul() == 2) ? "selected" : "");
                    out.print(" >Rural</option>\r\n        </select>\r\n    </td>\r\n</tr>\r\n");

                  }

                  out.print("\r\n\r\n<tr>\r\n    <td colspan=\"2\" align=\"left\">\r\n        <input type=\"submit\" value=\"");
                  out.print((bean.getIndex() == -1) ? "Adauga" : "Modifica");
                  out.print(" Criteriu\">&nbsp;&nbsp;\r\n    </td>\r\n</tr>\r\n</table>\r\n</form>\r\n\r\n");

                  // The indexTmp variables name positions in the six-element array that
                  // getLineOfDizables returns. Each ansamble_selects row holds an assembly code
                  // followed by six 1/0 flags in the order statie, celula, linie, pa, trafo, bare.
                  // A 1 means the field may be used for that assembly.
                  out.print("<script type=\"text/javascript\">\r\nindexTmpStatie = 0;\r\nindexTmpCelula = 1;\r\nindexTmpLinie = 2;\r\nindexTmpPA_PT = 3;\r\nindexTmpTrafo = 4;\r\nindexTmpBare = 5;\r\n\r\nfunction getLineOfDizables() {\r\n    var ansamble_selects = new Array(21);\r\n    //                              st, cel, liie, pa, trafo, bare\r\n    ansamble_selects[0] = new Array(13, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[1] = new Array(19, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[2] = new Array(21, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[3] = new Array(22, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[4] = new Array(46, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[5] = new Array(47, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[6] = new Array(48, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[7] = new Array(49, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[8] = new Array(50, 0, 0, 1, 0, 0, 0);\r\n    ansamble_selects[9] = new Array(51, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[10] = new Array(521, 1, 1, 0, 1, 0, 0);\r\n    ansamble_selects[11] = new Array(522, 0, 1, 1, 0, 0, 0);\r\n    ansamble_selects[12] = new Array(53, 1, 0, 0, 1, 0, 1);\r\n    ansamble_selects[13] = new Array(541, 1, 0, 0, 0, 1, 0);\r\n    ansamble_selects[14] = new Array(542, 1, 0, 0, 1, 1, 0);\r\n    ansamble_selects[15] = new Array(57, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[16] = new Array(58, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[17] = new Array(59, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[18] = new Array(60, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[19] = new Array(61, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[20] = new Array(62, 1, 0, 0, 0, 0, 0);\r\n\r\n    value = zaforma.");
                  out.print("ansamblu_id");
                  // The code is taken from the hidden ansamblu_idx at the visible select's index,
                  // which is the coupling described at the twin select.
                  out.print("x.options[zaforma.");
                  out.print("ansamblu_id");
                  // tmp starts as all 1s, meaning every field is disabled. A row whose first
                  // column loosely equals the selected code overwrites each position with its
                  // negated flag. A code found in no row, such as the -1 placeholder, leaves all
                  // six disabled. Example: code 21 with flags 1,0,0,0,0,0 yields
                  // false,true,true,true,true,true, so only statie and bobina stay enabled. No
                  // code appears twice in the table.
                  out.print(".selectedIndex].value;\r\n        //alert( value);\r\n        var tmp = new Array(1,1,1,1,1,1);\r\n        for (i=0;i<ansamble_selects.length; i++){\r\n            if (value == ansamble_selects[i][0]) {\r\n                //alert( tmp);\r\n                tmp[0] = !ansamble_selects[i][1];\r\n                tmp[1] = !ansamble_selects[i][2];\r\n                tmp[2] = !ansamble_selects[i][3];\r\n                tmp[3] = !ansamble_selects[i][4];\r\n                tmp[4] = !ansamble_selects[i][5];\r\n                tmp[5] = !ansamble_selects[i][6];\r\n            }\r\n        }\r\n        //alert( tmp);\r\n        return tmp;\r\n    }\r\n\r\n    function enable_ansamble_selects(){\r\n\r\n        var tmp = getLineOfDizables();\r\n\r\n        markAsDisabled( $('");
                  out.print("statie_den");
                  out.print("'), tmp[0]);\r\n        markAsDisabled( $('");
                  out.print("bobina_den");
                  out.print("'), tmp[0]);\r\n\r\n        markAsDisabled( $('");
                  out.print("celula_den");
                  // For each group, markAsDisabled greys or restores the visible _den box. A
                  // disabled group also has its _id reset to -1 and its _cod and _den emptied, so
                  // a hidden value from an earlier choice is not submitted. bobina shares the
                  // statie flag and derivatie shares the linie flag. The statie and bobina boxes
                  // are greyed, but their values are kept.
                  out.print("'), tmp[1]);\r\n\r\n        if(tmp[1]){\r\n            //resetare\r\n            $('");
                  out.print("celula_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("celula_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("celula_den");
                  out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
                  out.print("linie_den");
                  out.print("'), tmp[2]);\r\n        markAsDisabled( $('");
                  out.print("derivatie_den");
                  out.print("'), tmp[2]);\r\n\r\n        if(tmp[2] ) {\r\n            //resetare\r\n            $('");
                  out.print("linie_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("linie_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("linie_den");
                  out.print("').value = '';\r\n            $('");
                  out.print("derivatie_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("derivatie_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("derivatie_den");
                  out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
                  out.print("papt_den");
                  out.print("'), tmp[3]);\r\n\r\n        if(tmp[3] ) {\r\n            //resetare\r\n            $('");
                  out.print("papt_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("papt_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("papt_den");
                  out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
                  out.print("trafo_den");
                  out.print("'), tmp[4] );\r\n\r\n        if(tmp[4]) {\r\n            //resetare\r\n            $('");
                  out.print("trafo_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("trafo_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("trafo_den");
                  out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
                  out.print("bara_den");
                  out.print("'), tmp[5] );\r\n\r\n        if(tmp[5] ) {\r\n            //resetare\r\n            $('");
                  out.print("bara_id");
                  out.print("').value = -1;\r\n            $('");
                  out.print("bara_cod");
                  out.print("').value = '';\r\n            $('");
                  out.print("bara_den");
                  out.print("').value = '';\r\n        }\r\n    }\r\n\r\nfunction enable_ansamble_selects_v21(){\r\n    //alert('axxx');\r\n    //return;\r\n    var tmp = getLineOfDizables();\r\n    //var statieDisabled = tmp[0];\r\n    //alert( statieDisabled);\r\n    window.document.zaforma.");
                  out.print("statie_id");
                  out.print(".disabled = tmp[0];\r\n    window.document.zaforma.");
                  out.print("bobina_id");
                  out.print(".disabled = tmp[0];\r\n    //if( first == 0) window.document.zaforma.");
                  out.print("statie_id");
                  out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
                  out.print("celula_id");
                  out.print(".disabled = tmp[1];\r\n    if(tmp[1] ) window.document.zaforma.");
                  out.print("celula_id");
                  out.print("[0].selected=1;\r\n\r\n\r\n    window.document.zaforma.");
                  out.print("linie_id");
                  out.print(".disabled = tmp[2];\r\n    window.document.zaforma.");
                  out.print("derivatie_id");
                  out.print(".disabled = tmp[2];\r\n    if(tmp[2] ) {\r\n        window.document.zaforma.");
                  out.print("linie_id");
                  out.print("[0].selected=1;\r\n        window.document.zaforma.");
                  out.print("derivatie_id");
                  out.print("[0].selected=1;\r\n    }\r\n\r\n    window.document.zaforma.");
                  out.print("papt_id");
                  out.print(".disabled = tmp[3];\r\n    if(tmp[3] ) window.document.zaforma.");
                  out.print("papt_id");
                  out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
                  out.print("trafo_id");
                  out.print(".disabled = tmp[4];\r\n    if(tmp[4] ) window.document.zaforma.");
                  out.print("trafo_id");
                  out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
                  out.print("bara_id");
                  out.print(".disabled = tmp[5];\r\n    if(tmp[5] ) window.document.zaforma.");
                  out.print("bara_id");
                  // markAsDisabled sets the disabled flag and the grey background together and
                  // clears the colour when re-enabling, so the look follows the state. The browser
                  // also leaves a disabled box out of the submission.
                  out.print("[0].selected=1;\r\n}\r\n\r\n\r\n\r\n    function markAsDisabled( el, toDisable ){\r\n        el.disabled = toDisable;\r\n        if( toDisable){\r\n            el.style.backgroundColor = '#DBDBDB';\r\n        }else{\r\n            el.style.backgroundColor = '';\r\n        }\r\n    }\r\n\r\n    function fill_statii_selects( selectedValue, onEdit){\r\n        var tmp = getLineOfDizables();\r\n\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("statie_id");
                  out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("statie_id");
                  out.print("h);\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("bobina_id");
                  // When stations are disabled, fill_statii_selects calls
                  // resetComboLeaveFirstOption on statie_id, statie_idh and bobina_id. In edit
                  // mode it then goes to fillAllOnEdit; otherwise it fills celula, bare and trafo.
                  // When stations are enabled, it requests the centre's stations at level 1. In
                  // edit mode, fillAllOnEdit runs only inside that callback, because the other
                  // fills read the selected station.
                  out.print(");\r\n\r\n            //se populeaza dupa centru expl\r\n            if( onEdit){\r\n                fillAllOnEdit();\r\n            }else{\r\n                fill_celula_selects();\r\n                fill_bare_selects();\r\n                fill_trafo_selects();\r\n            }\r\n        }else{\r\n//            alert( 'fill statii ...')\r\n            var codCe = document.zaforma.");
                  out.print("sectie_id");
                  // Every list fill follows one pattern. buildParams receives printVersion as a
                  // literal, the field name, a type number, a parent code, a parent level and the
                  // value to preselect. getNomenclatorFromServer then replaces the inner HTML of
                  // the element whose id is that same type number followed by div, here 26div. The
                  // level is 1 with the centre code from sectie_idh, and 2 with a station or line
                  // code or with -1 when fillOrfans is set.
                  out.print("h.value;       \r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("statie_id");
                  out.print("', ");
                  out.print(26);
                  out.print(", codCe, 1, selectedValue);\r\n\r\n//            alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(26);
                  // Coil lists follow the statie flag: disabled stations empty the coil list.
                  // Otherwise the parent is -1 when fillOrfans is set, or the entry of statie_idh
                  // at the selected station index, always at level 2 with type and target 30.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                if( onEdit){//celelalte functii de fill sunt dependente de statia selectata, de aceea ele treb apelate dupa ce s-a popuat si s=a selectat statia\r\n                    fillAllOnEdit();\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_bobine_selects( selectedValue, fillOrfans){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("bobina_id");
                  out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = '';\r\n            var nrOfParent = 2;\r\n            if( fillOrfans){\r\n                codParent = -1;\r\n            }else{\r\n                codParent = document.zaforma.");
                  out.print("statie_id");
                  out.print("h[ document.zaforma.");
                  out.print("statie_id");
                  out.print(".selectedIndex].value;                \r\n            }\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("bobina_id");
                  out.print("', ");
                  out.print(30);
                  out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(30);
                  // Derivatii follow the linie flag. Their parent is the value of linie_idh at the
                  // selected line index, at level 2 with type 32, so the line list must be in
                  // place before this runs.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_derivatii_selects( selectedValue){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("derivatie_id");
                  out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = document.zaforma.");
                  out.print("linie_id");
                  out.print("h[ document.zaforma.");
                  out.print("linie_id");
                  out.print(".selectedIndex].value;\r\n            var nrOfParent = 2;\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("derivatie_id");
                  out.print("', ");
                  out.print(32);
                  out.print(", codParent, nrOfParent, selectedValue);\r\n            //alert( params);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(32);
                  // Lines load per centre at level 1 with type 15. The callback first empties
                  // derivatie, because its parent line list was just replaced. In edit mode it
                  // then loads the derivatii with the saved value, which is why that fill is
                  // chained inside the callback.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_linii_selects( selectedValue, onEdit, derivatieSelectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("linie_id");
                  out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("derivatie_id");
                  out.print(");\r\n        }else{\r\n            //alert( 'fill linii by CE...');\r\n            var codCe = document.zaforma.");
                  out.print("sectie_id");
                  out.print("h.value;\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("linie_id");
                  out.print("', ");
                  out.print(15);
                  out.print(", codCe, 1, selectedValue);\r\n\r\n            \r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(15);
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                resetComboLeaveFirstOption( document.zaforma.");
                  out.print("derivatie_id");
                  // PA/PT entries load per centre at level 1 with type and target 19 whenever
                  // their flag allows. Otherwise the list is reset to its first option.
                  out.print(");\r\n                if( onEdit){\r\n                    fill_derivatii_selects( derivatieSelectedValue);\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_pa_pt_selects( selectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpPA_PT]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("papt_id");
                  out.print(");\r\n        } else{\r\n            //alert( 'fill pa_pt by CE ...');\r\n            var codCe = document.zaforma.");
                  out.print("sectie_id");
                  out.print("h.value;\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("papt_id");
                  out.print("', ");
                  out.print(19);
                  out.print(", codCe, 1, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(19);
                  // The celula parent is chosen in this order: fillOrfans gives -1 at level 2; a
                  // disabled station gives the centre code at level 1; otherwise the selected
                  // station's code is used at level 2. Example: with stations disabled,
                  // buildParams gets the sectie_idh value and 1.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_celula_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpCelula]){   //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("celula_id");
                  out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){        //statia disabled\r\n                codParent = document.zaforma.");
                  out.print("sectie_id");
                  out.print("h.value;\r\n                nrOfParent = 1;             // fill by CE\r\n            }else{\r\n                codParent = document.zaforma.");
                  out.print("statie_id");
                  out.print("h[ document.zaforma.");
                  out.print("statie_id");
                  out.print(".selectedIndex].value;\r\n                nrOfParent = 2;             //fill by statie\r\n            }\r\n\r\n\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("celula_id");
                  out.print("', ");
                  out.print(5);
                  out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(5);
                  // fill_bare_selects and fill_trafo_selects repeat the celula parent rules with
                  // types 33 and 29. A change to how the parent is chosen has to be made in all
                  // three functions.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_bare_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpBare]){   //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("bara_id");
                  out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){        //statia disabled\r\n                codParent = document.zaforma.");
                  out.print("sectie_id");
                  out.print("h.value;\r\n                nrOfParent = 1;\r\n                //alert( 'fill bare by CE');\r\n            }else{\r\n                codParent = document.zaforma.");
                  out.print("statie_id");
                  out.print("h[ document.zaforma.");
                  out.print("statie_id");
                  out.print(".selectedIndex].value;\r\n                nrOfParent = 2;\r\n                //alert( 'fill bare by Statie');\r\n            }\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("bara_id");
                  out.print("', ");
                  out.print(33);
                  out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
                  out.print(33);
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_trafo_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        //alert( tmp);\r\n        if( tmp[indexTmpTrafo]){    //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
                  out.print("trafo_id");
                  out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){  //statia disabled\r\n                codParent = document.zaforma.");
                  out.print("sectie_id");
                  out.print("h.value;\r\n                nrOfParent = 1;\r\n                //alert( 'fill trafo by CE...');\r\n            }else{\r\n                codParent = document.zaforma.");
                  out.print("statie_id");
                  out.print("h[ document.zaforma.");
                  out.print("statie_id");
                  out.print(".selectedIndex].value;\r\n                nrOfParent = 2;\r\n                //alert( 'fill trafo by statie...');\r\n            }\r\n            var params = buildParams(");
                  out.print(printVersion);
                  out.print(",'");
                  out.print("trafo_id");
                  out.print("', ");
                  out.print(29);
                  out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function( originalRequest){\r\n                $( '");
                  out.print(29);
                  // fillEqOrfane loads bobine, bare, celule and trafo with -1 preselected and
                  // fillOrfans set. fill_all_selects passes onEdit true to fill_linii_selects so
                  // derivatii are reloaded after the lines. The onFormatieChanged defined here is
                  // replaced by the one in the next script block.
                  out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fillEqOrfane( ){\r\n        fill_bobine_selects(-1, true);\r\n        fill_bare_selects(-1, true);\r\n        fill_celula_selects(-1, true);\r\n        fill_trafo_selects( -1, true);\r\n    }\r\n\r\n    function on_statie_changed(){\r\n        //alert( 'on statie changed');\r\n        fill_all_selects();\r\n        fill_bobine_selects();\r\n        fill_bare_selects();\r\n    }\r\n\r\n    function on_linie_changed(){\r\n        fill_derivatii_selects();\r\n    }\r\n\r\n    function fill_all_selects( celulaId, linieId, paptId, trafoId, derivatieId){\r\n        fill_celula_selects( celulaId);\r\n        fill_linii_selects( linieId, true, derivatieId);\r\n        fill_pa_pt_selects( paptId);\r\n        fill_trafo_selects( trafoId);\r\n    }\r\n\r\n\r\n    function onFormatieChanged(){\r\n        resetAndDisableLocalizareSelects();\r\n        setHiddenCodSectieIfIsC1_or_C2();\r\n    }\r\n\r\n    function setHiddenCodSectieIfIsC1_or_C2(){\r\n        try{\r\n            var selectedIndex = $('");
                  out.print("formatia_de_lucru_id");
                  out.print("').selectedIndex;\r\n            var codSapOfCentru = document.zaforma.");
                  out.print("sectie_id");
                  // Any exception inside setHiddenCodSectieIfIsC1_or_C2 is caught and its message
                  // shown in an alert, so the error does not propagate out of the change handler
                  // that called it.
                  out.print("h.getAttribute(\"codSapOriginal\");  //codul original al Sectiei\r\n            if( selectedIndex > 0){\r\n                var formatia = $('");
                  out.print("formatia_de_lucru_id");
                  out.print("');\r\n                var formatieCodSap = formatia.options[formatia.selectedIndex].getAttribute(\"codSapAsCentru\");\r\n//                alert(\"Cod Sap from Option Attribute : \"+ formatieCodSap);\r\n                if( formatieCodSap && formatieCodSap.length > 0){\r\n                    codSapOfCentru = formatieCodSap;\r\n                }\r\n\r\n                ");
                  out.print("\r\n            }\r\n            //setam codul SAP al sectiei\r\n            document.zaforma.");
                  out.print("sectie_id");
                  // resetAndDisableLocalizareSelects sets ansamblu_id back to its first option and
                  // passes each location field to resetComboLeaveFirstOptionAndDisable with no
                  // second argument. resetLocalizareSelects in the next block passes the flag
                  // explicitly.
                  out.print("h.value=codSapOfCentru;\r\n        }catch (e){\r\n            alert (e.message);\r\n        }\r\n    }\r\n\r\n    function resetAndDisableLocalizareSelects(){\r\n        document.zaforma.");
                  out.print("ansamblu_id");
                  out.print(".selectedIndex = 0;\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("statie_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("bobina_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("celula_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("bara_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("linie_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("derivatie_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("papt_id");
                  out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
                  out.print("trafo_id");
                  out.print(");\r\n    }\r\n\r\n</script>");

        // on_ansamblu_changed first recomputes which fields are enabled, because each fill reads
        // getLineOfDizables to choose between emptying and loading. It then loads stations, lines
        // and PA/PT, and finally the parentless lists through fillEqOrfane.
        out.print("\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    function on_ansamblu_changed(){\r\n        enable_ansamble_selects();\r\n\r\n\r\n        fill_statii_selects();\r\n        fill_linii_selects();\r\n        fill_pa_pt_selects();\r\n\r\n        fillEqOrfane();\r\n    }\r\n\r\n    function onFormatieChanged(){\r\n        ");
        // This onFormatieChanged is declared in a later script block, so once the block runs it
        // replaces the earlier global function of the same name. Its body is written only when
        // sucursala reports isCuSectiiSiCentre; otherwise the handler is empty.
        if (sucursala.isCuSectiiSiCentre()) {
          out.print("\r\n            resetLocalizareSelects( true);\r\n            setHiddenCodSectieIfIsC1_or_C2();\r\n        ");
        }

        // With firstShow, selectOption puts the assembly select on the bean's assembly id; without
        // it, the placeholder is chosen. Every location field is then reset, and disabled or not
        // according to the first argument.
        out.print("\r\n    }\r\n\r\n    function resetLocalizareSelects( disableLocalizareSelects, firstShow){\r\n        if( firstShow){\r\n            selectOption( document.zaforma.");
        out.print("ansamblu_id");
        out.print(", ");
        out.print(bean.getAnsambluId());
        out.print(");\r\n        }else{\r\n            document.zaforma.");
        out.print("ansamblu_id");
        out.print(".selectedIndex = 0;\r\n        }\r\n\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("statie_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("bobina_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("celula_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("bara_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("linie_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("derivatie_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("papt_id");
        out.print(", disableLocalizareSelects);\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
        out.print("trafo_id");
        // The bean's ids are printed as bare JavaScript literals into each fill call, so each list
        // preselects its saved entry once it arrives. Lines get onEdit true and the saved
        // derivatie id, so derivatii load after them. fill_statii_selects calls this function
        // after the station list is in place.
        out.print(", disableLocalizareSelects);\r\n    }\r\n\r\n    function onChangeSelect(oSelect){\r\n//        alert( oSelect.name);\r\n    }\r\n\r\n    function fillAllOnEdit(){\r\n//        alert( 'fill all on Edit' );\r\n        fill_celula_selects( ");
        out.print(bean.getCelulaId());
        out.print(");\r\n        fill_linii_selects( ");
        out.print(bean.getLinieId());
        out.print(", true, ");
        out.print(bean.getDerivatieId());
        out.print(");\r\n        fill_pa_pt_selects( ");
        out.print(bean.getPA_PT_Id());
        out.print(");\r\n        fill_trafo_selects( ");
        out.print(bean.getTrafoId());
        out.print(");\r\n        fill_bobine_selects( ");
        out.print(bean.getBobinaId());
        out.print(");\r\n        fill_bare_selects( ");
        out.print(bean.getBaraId());
        out.print(");\r\n    }\r\n\r\n\r\n\r\n    ");
        // For the isFiltruIncidente case, fill_cauze_select embeds two tables read at render time.
        // The groups come from nomenclator 4 as [id, cod], and the causes from nomenclator 2 as
        // [id, codGrupa, cod, descriere]. Only the description is escaped and quoted; the other
        // values are printed as bare literals.
        if (IncidenteSessionUtils.isFiltruIncidente(session)) {
          out.print("\r\n        function fill_cauze_select()\r\n        {\r\n        ");

                  Nomenclator[] grupCauze = NomAccessDB.getAllNom(4);

                  out.print("\r\n            grup_cauze_select = new Array( ");
                  out.print(grupCauze.length);
                  out.print(");\r\n        ");

                  // The position in grup_cauze_select matches the order NomAccessDB.getAllNom
                  // returned, and the array length is the group count printed just above.
                  for (int i = 0; i < grupCauze.length; i++) {
                    Nomenclator grupCauza = grupCauze[i];
                    out.print("\r\n            grup_cauze_select[");
                    out.print(i);
                    out.print("]=new Array(");
                    out.print(grupCauza.getId());
                    out.print(", ");
                    out.print(grupCauza.getCod());
                    out.print(");\r\n        ");

                  }

                  Nomenclator[] cauze = NomAccessDB.getAllNom(2);

                  out.print("\r\n            cauze_select = new Array( ");
                  out.print(cauze.length);
                  out.print(");\r\n        ");

                  for (int i = 0; i < cauze.length; i++) {
                    Nomenclator cauza = cauze[i];
                    out.print("\r\n            cauze_select[");

                    out.print(i);
                    out.print("]=new Array(");
                    out.print(cauza.getId());
                    out.print(", ");
                    out.print(cauza.getCodGrupa());
                    out.print(", ");
                    out.print(cauza.getCod());
                    out.print(", \"");
                    out.print(escapeJs(cauza.getDescriere()));
                    out.print("\");\r\n        ");

                  }

                  // At run time the cause select is emptied down to its placeholder. The selected
                  // group's id is looked up to get its cod, and each cause whose codGrupa equals
                  // that cod is appended from index 1, with text cod - descriere and the cause id
                  // as value. Example: group id 12 with cod 3 adds every cause row whose second
                  // column is 3. If no group id matches, codGrupa stays -1.
                  out.print("\r\n            var optNewOption;\r\n            resetComboLeaveFirstOption( zaforma.");
                  out.print("cauza_id");
                  out.print(");\r\n\r\n            cauzaGrupId = zaforma.");
                  out.print("cauza_gr_id");
                  out.print(".options[zaforma.");
                  out.print("cauza_gr_id");
                  out.print(".selectedIndex].value;\r\n            codGrupa = -1;\r\n            for(i=0;i<grup_cauze_select.length;i++){\r\n                if( grup_cauze_select[i][0] == cauzaGrupId){\r\n                    codGrupa = grup_cauze_select[i][1];\r\n                    break;\r\n                }\r\n            }\r\n\r\n            indexx=0;\r\n            for(i=0;i<cauze_select.length;i++)\r\n            {\r\n                if(codGrupa == cauze_select[i][1]) {\r\n                    //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n                    //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n                    optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n                    zaforma.");
                  out.print("cauza_id");
                  out.print(".options[++indexx] = optNewOption;\r\n                    //indexx++;\r\n                }\r\n            }\r\n        }\r\n    ");

        } else if (IncidenteSessionUtils.isFiltruEchipamente(session)) {
          out.print("\r\n        function fill_cauze_select()\r\n        {\r\n        ");

                  // The isFiltruEchipamente branch builds the same script from nomenclator 11 for
                  // groups and 3 for causes. Type 11 matches the group select printed for this
                  // filter kind, and any change to the script has to be made in both branches.
                  Nomenclator[] grupCauze = NomAccessDB.getAllNom(11);

                  out.print("\r\n            grup_cauze_select = new Array( ");
                  out.print(grupCauze.length);
                  out.print(");\r\n        ");

                  for (int i = 0; i < grupCauze.length; i++) {
                    Nomenclator grupCauza = grupCauze[i];
                    out.print("\r\n            grup_cauze_select[");

                    out.print(i);
                    out.print("]=new Array(");
                    out.print(grupCauza.getId());
                    out.print(", ");
                    out.print(grupCauza.getCod());
                    out.print(");\r\n        ");

                  }

                  Nomenclator[] cauze = NomAccessDB.getAllNom(3);

                  out.print("\r\n            cauze_select = new Array( ");
                  out.print(cauze.length);
                  out.print(");\r\n        ");

                  for (int i = 0; i < cauze.length; i++) {
                    Nomenclator cauza = cauze[i];
                    out.print("\r\n            cauze_select[");
                    out.print(i);
                    out.print("]=new Array(");
                    out.print(cauza.getId());
                    out.print(", ");
                    out.print(cauza.getCodGrupa());
                    out.print(", ");
                    out.print(cauza.getCod());
                    out.print(", \"");
                    out.print(escapeJs(cauza.getDescriere()));
                    out.print("\");\r\n        ");

                  }

                  out.print("\r\n            var optNewOption;\r\n            resetComboLeaveFirstOption( zaforma.");
                  out.print("cauza_id");
                  out.print(");\r\n\r\n            cauzaGrupId = zaforma.");
                  out.print("cauza_gr_id");
                  out.print(".options[zaforma.");
                  out.print("cauza_gr_id");
                  out.print(".selectedIndex].value;\r\n            codGrupa = -1;\r\n            for(i=0;i<grup_cauze_select.length;i++){\r\n                if( grup_cauze_select[i][0] == cauzaGrupId){\r\n                    codGrupa = grup_cauze_select[i][1];\r\n                    break;\r\n                }\r\n            }\r\n\r\n            indexx=0;\r\n            for(i=0;i<cauze_select.length;i++)\r\n            {\r\n                if(codGrupa == cauze_select[i][1]) {\r\n                    //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n                    //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n                    optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n                    zaforma.");
                  out.print("cauza_id");
                  out.print(".options[++indexx] = optNewOption;\r\n                    //indexx++;\r\n                }\r\n            }\r\n        }\r\n    ");

        }
        // The startup code runs as the block loads, in a fixed order. Fields are enabled for the
        // preselected assembly first, since every fill depends on that. Stations then load in edit
        // mode with the saved station, which chains fillAllOnEdit. The cause list is built before
        // selectOption picks the saved cause, which needs the option to exist.
        out.print("\r\n\r\n    enable_ansamble_selects();\r\n    fill_statii_selects( ");
        out.print(bean.getStatieId());
        out.print(", true);\r\n\r\n\r\n    fill_cauze_select();\r\n    selectOption( document.zaforma.");
        out.print("cauza_id");
        out.print(", ");
        out.print(bean.getCauzaId());
        out.print(");\r\n\r\n\r\n</script>\r\n\r\n");

      }

      // Each AjaxDataProvider receives a function instead of a fixed URL, so the URL is rebuilt on
      // every call and picks up the current parent values. Every URL carries the centre code,
      // escaped for the JavaScript string it is placed in.
      out.print("\r\n\r\n<script type=\"text/javascript\">\r\n\r\n/* Suggesters */\r\n\r\nvar statiiDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestStatii&codCe=");
      out.print(escapeJs(codCe));
      out.print("&");
      out.print("SUGEST_Q_QUERY");
      // Coil suggestions are scoped by the current statie_cod. The station suggester fills that
      // field on selection and empties it before each of its own requests.
      out.print("=\";\r\n});\r\n\r\nvar bobineDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // bobina's parent is statie\r\n\r\n    var codStatie = $(\"");
      out.print("statie_cod");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestBobine&codCe=");
      out.print(escapeJs(codCe));
      out.print("&codParent=\" + codStatie + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar celuleDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestCelule&codCe=");
      out.print(escapeJs(codCe));
      out.print("&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar bareDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestBare&codCe=");
      out.print(escapeJs(codCe));
      out.print("&");
      out.print("SUGEST_Q_QUERY");
      // Line suggestions send the hidden statie_id rather than a code, and PA/PT suggestions send
      // both linie_id and statie_id. An unset parent is sent as whatever the hidden field holds,
      // -1 after a reset.
      out.print("=\";\r\n});\r\n\r\nvar liniiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // linie's parent is statie\r\n\r\n    var parentId = $(\"");
      out.print("statie_id");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestLinii&codCe=");
      out.print(escapeJs(codCe));
      out.print("&parentId=\" + parentId + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar derivatiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // derivatie's parent is linie\r\n\r\n    var codLinie = $(\"");
      out.print("linie_cod");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestDerivatii&codCe=");
      out.print(escapeJs(codCe));
      out.print("&codParent=\" + codLinie + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar paptDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // papt's parent is linie\r\n\r\n    var parentLinieId = $(\"");
      out.print("linie_id");
      out.print("\").value;\r\n\r\n    var parentStatieId = $(\"");
      out.print("statie_id");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestPapt&codCe=");
      out.print(escapeJs(codCe));
      out.print("&parentLinieId=\"\r\n            + parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar trafoDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestTrafo&codCe=");
      out.print(escapeJs(codCe));
      out.print("&");
      out.print("SUGEST_Q_QUERY");
      // Each InputSugest ties a visible _den box to its hidden _id and a provider. beforeRequest
      // empties _cod, so typing without picking a suggestion leaves no old code behind, and
      // onSelect copies item.cod back. Choosing a station also clears the linie, bobina, papt and
      // derivatie ids and texts, which may belong to the previous station.
      out.print("=\";\r\n})\r\n\r\nfunction initSugestsLocalizareIncident() {\r\n    new InputSugest($(\"");
      out.print("statie_den");
      out.print("\"), $(\"");
      out.print("statie_id");
      out.print("\"), statiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
      out.print("statie_cod");
      out.print("').value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            // clear bobine, linii, posturi, derivatii\r\n            $('");
      out.print("statie_cod");
      out.print("').value = item.cod;\r\n\r\n            $('");
      out.print("linie_id");
      out.print("').value = -1;\r\n            $('");
      out.print("linie_den");
      out.print("').value = '';\r\n\r\n            $('");
      out.print("bobina_id");
      out.print("').value = -1;\r\n            $('");
      out.print("bobina_den");
      out.print("').value = '';\r\n\r\n            $('");
      out.print("papt_id");
      out.print("').value = -1;\r\n            $('");
      out.print("papt_den");
      out.print("').value = '';\r\n\r\n            $('");
      out.print("derivatie_id");
      out.print("').value = -1;\r\n            $('");
      out.print("derivatie_den");
      out.print("').value = '';\r\n        }\r\n\r\n    });\r\n\r\n    new InputSugest($(\"");
      out.print("bobina_den");
      out.print("\"), $(\"");
      out.print("bobina_id");
      out.print("\"), bobineDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("bobina_cod");
      // Choosing a coil fills the station's id and text from item.idInstalatieParent and
      // item.descInstalatieParent. statie_cod is left as it was.
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("bobina_cod");
      out.print("\").value = item.cod;\r\n            $('");
      out.print("statie_id");
      out.print("').value = item.idInstalatieParent;\r\n            $('");
      out.print("statie_den");
      out.print("').value = item.descInstalatieParent;\r\n\r\n        }\r\n    });\r\n    new InputSugest($(\"");
      out.print("celula_den");
      out.print("\"), $(\"");
      out.print("celula_id");
      out.print("\"), celuleDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("celula_cod");
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("celula_cod");
      out.print("\").value = item.cod;\r\n        }\r\n    });\r\n    new InputSugest($(\"");
      out.print("bara_den");
      out.print("\"), $(\"");
      out.print("bara_id");
      out.print("\"), bareDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("bara_cod");
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("bara_cod");
      out.print("\").value = item.cod;\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
      out.print("linie_den");
      out.print("\"), $(\"");
      out.print("linie_id");
      out.print("\"), liniiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("linie_cod");
      // Choosing a line clears papt and derivatie, whose suggestions depend on the line.
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("linie_cod");
      out.print("\").value = item.cod;\r\n\r\n            $('");
      out.print("papt_id");
      out.print("').value = -1;\r\n            $('");
      out.print("papt_den");
      out.print("').value = '';\r\n\r\n            $('");
      out.print("derivatie_id");
      out.print("').value = -1;\r\n            $('");
      out.print("derivatie_den");
      out.print("').value = '';\r\n\r\n            ");
      out.print("\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
      out.print("derivatie_den");
      out.print("\"), $(\"");
      out.print("derivatie_id");
      out.print("\"), derivatiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("derivatie_cod");
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
      // Choosing a derivatie fills the parent line's id and text from the item, in the same way a
      // coil fills its station. linie_cod is not changed.
      out.print("derivatie_cod");
      out.print("\").value = item.cod;\r\n            $('");
      out.print("linie_id");
      out.print("').value = item.idInstalatieParent;\r\n            $('");
      out.print("linie_den");
      out.print("').value = item.descInstalatieParent;\r\n\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
      out.print("papt_den");
      out.print("\"), $(\"");
      out.print("papt_id");
      out.print("\"), paptDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("papt_cod");
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("papt_cod");
      out.print("\").value = item.cod;\r\n            ");
      out.print("\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
      out.print("trafo_den");
      out.print("\"), $(\"");
      out.print("trafo_id");
      out.print("\"), trafoDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
      out.print("trafo_cod");
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("trafo_cod");
      // setTimeout postpones creating the suggesters by 1000 milliseconds after this script runs.
      out.print("\").value = item.cod;\r\n        }\r\n    });\r\n\r\n    //alert( \"suggests initialized\");\r\n}\r\nsetTimeout(initSugestsLocalizareIncident, 1000);\r\n\r\n\r\n</script>");

    } catch (Throwable t) {
      // ThreadDeath and OutOfMemoryError are rethrown untouched. The finally block still releases
      // the page context on that path.
      if (t instanceof ThreadDeath) {
        throw (ThreadDeath) t;
      }
      if (t instanceof OutOfMemoryError) {
        throw (OutOfMemoryError) t;
      }
      // SkipPageException ends the page without further handling. Any other throwable first
      // discards buffered output, ignoring the IOException raised when part of the page was
      // already flushed, and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        } catch (IOException ioe) {
          // ignore
        }
        jspxPageContext.handlePageException(t);
      }
    } finally {
      // This runs on every path out of the try, including rethrown errors, so the page context
      // obtained at the top is released once per request.
      factory.releasePageContext(pageContext);
    }
  }
}
