/*
 * Renders a dispatcher's daily information report as an HTML page. It reads the logged-in user and
 * the selected organisational units from the session, and reads the report rows, date range and
 * flags from request attributes. Output is built in stacked body buffers: the breadcrumb is
 * captured first through a localisation tag and its fragment, then the main body. Both are handed
 * to a page template tag, whose doTag writes the final page. If the user's level needs a branch or
 * centre that is not selected, only a prompt linking to the home page goes into the template.
 * Report rows are grouped under a header each time their location changes, and free-text fields
 * pass through an HTML escaper before output.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.action.dispecer.EditEvenimentDispecerAction;
import ro.melsatia.lpod.db.CategoryODAccessDB;

import web.tag_datetimefield_1875650_1618159817963;
import web.tag_localizare_2d_od_1875650_1618159819417;
import web.tag_template_2d_od_1875650_1618159820883;

/**
 * Declares no fields of its own, so a single instance can serve concurrent requests; all
 * per-request state lives in locals of _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_rapoarte_raport_2d_informare_2d_zilnica_2d_od_1471595258179
  extends JspBase
{
  /**
   * Builds the whole response in one pass: prompt checks first, then the filter form, the
   * selected-unit summary and the row table into a pushed body, and finally the template plus a
   * trailing script into the page writer.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    
    // Arguments are: no error page URL, a session is required, a 32768-byte output buffer, and
    // autoflush enabled.
    PageContext pageContext = jspFactory.getPageContext(this
                                                        , request
                                                        , response
                                                        , null
                                                        , true
                                                        , 32768
                                                        , true);
    
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl)pageContext;
    
    // This injector is used on every tag handler created below: inject before use, and
    // invokePreDestroyMethod once its doTag has finished.
    InjectionWrapper resourceInjector = ((ServletContextImpl)pageContextImpl
                  .getServletContext())
                  .getApplicationContext()
                  .getInjectionWrapper();
    
    HttpSession session = pageContext.getSession();
    // The content type can only take effect before the response is committed, so it is skipped if
    // output has already been flushed.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    

    Object page = this;
    try
    {
      User user = LpodSessionUtils.getUserLogat(session);
      CategoryOD filiala = LpodSessionUtils.OD.getFiliala(session);
      CategoryOD sucursala = LpodSessionUtils.OD.getSucursala(session);
      CategoryOD centruExploatare = LpodSessionUtils.OD.getCentru(session);
      
      // BreadcrumbFragment reads this attribute through the ${ctx} expression, so it must be set
      // before renderLocalizare runs.
      request.setAttribute("ctx", AppConstants.APP_NAME);
      

      tag_template_2d_od_1875650_1618159820883 template = new tag_template_2d_od_1875650_1618159820883();
      resourceInjector.inject(template);
      
      template.setJspContext(pageContextImpl);
      
      template.setParent(null);
      
      template.setTitle("Raport informare zilnica");
      
      // Redirects out into a BodyContent so the breadcrumb markup is captured as a string instead
      // of going straight to the response.
      out = pageContextImpl.pushBody();
      
      // As shown, renderLocalizare always returns false, so rendering continues past this check.
      if (renderLocalizare(pageContextImpl, null)) {
        return;
      }
      // The cast holds because out is the BodyContent returned by pushBody; the text is read
      // before popBody restores the outer writer.
      String breadcrumb = ((BodyContent)out).getString();
      breadcrumb = breadcrumb.trim();
      out = pageContextImpl.popBody();
      
      template.setBreadcrumb(breadcrumb);
      
      // A second buffer collects everything the template will receive as its body, including the
      // prompt branches below.
      out = pageContextImpl.pushBody();
      
      // A user whose level is above 1 must have a branch or a centre with a positive id. Example:
      // level 2, branch id 0, centre null gives the prompt. A level-1 user never sees this prompt.
      if ((user.getOdLevel() > 1) && (
        (sucursala == null) || 
        (sucursala.getId() <= 0L)) && (
        (centruExploatare == null) || 
        (centruExploatare.getId() <= 0L)))
      {
        out.print("\r\n              <br>\r\n                Va rugam sa selectati un DED / DED-L din\r\n                <a class=\"link\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=homeDispecer\">pagina principala.</a>\r\n              <br/>\r\n            <br/>\r\n        ");
        // The body is read while out is still the buffer. After popBody, template.doTag writes the
        // wrapped prompt to the page writer.
        template.setBody(((BodyContent)out).getString().trim());
        out = pageContextImpl.popBody();
        template.doTag();
        // Pre-destroy runs before the early return; the finally block below still releases the
        // page context.
        resourceInjector.invokePreDestroyMethod(template);
        return;
      }
      
      if (Application.runAsFiliala()) {
        // Only a negative or missing id triggers this prompt, so a filiala with id 0 passes the
        // check.
        if ((filiala == null) || (filiala.getId() < 0L))
        {
          out.print("\r\n                <br/>\r\n                    Va rugam sa selectati o filiala din <a class=\"link\" href=\"");
          out.print(AppConstants.APP_NAME);
          out.print("?action=home\">pagina principala.</a>\r\n                <br/>\r\n                <br/> ");
          template.setBody(((BodyContent)out).getString().trim());
          out = pageContextImpl.popBody();
          template.doTag();
          resourceInjector.invokePreDestroyMethod(template);
          return;
        }
      }
      else if (Application.runAsAparatCentral()) {}
      


      // These attributes are expected from the forwarding action. error, idLocatie and
      // dataRevenireSN are unboxed later without null checks, so they must be set.
      List result = (List)request.getAttribute("result");
      Boolean error = (Boolean)request.getAttribute("error");
      Long idLocatie = (Long)request.getAttribute("idLocatie");
      Date dataStart = (Date)request.getAttribute("dataStart");
      Date dataStop = (Date)request.getAttribute("dataStop");
      Integer dataRevenireSN = (Integer)request.getAttribute("dataRevenireSN");
      
      // True only when a branch with a positive id is selected and no centre with a positive id
      // is. Example: branch 5 with centre null gives true; branch 5 with centre 9 gives false.
      boolean checkBifaDedl = (sucursala != null) && (sucursala.getId() > 0L) && ((centruExploatare == null) || (centruExploatare.getId() <= 0L));
      
      boolean faraDEDL = false;
      if (checkBifaDedl) {
        // The checkbox state comes from the posted fara_dedl parameter, which counts only when it
        // equals 1; 0 is the fallback for a missing value.
        faraDEDL = 1 == ObjectUtils.getIntValue(request.getParameter("fara_dedl"), 0);
      }
      else {
        // When the checkbox is not shown, the flag defaults to true. In the shown code it is only
        // used to mark the checkbox as checked.
        faraDEDL = true;
      }
      CategoryCheckData checkData = LpodSessionUtils.getCategoriiSelectate(session);
      
      // The form posts back to the report action. Its hidden toExport field tells a normal run
      // apart from an export.
      out.print("\r\n\r\n<style type=\"text/css\">\r\n    .bordered td {\r\n        border: 1px solid #999999;\r\n        background-color: white;\r\n    }\r\n\r\n</style>\r\n\r\n<table border=0>\r\n\r\n<tr>\r\n    <td align=\"center\" style=\"font-weight:bold;\">INFORMARE ZILNIC\u0102</td>\r\n</tr>\r\n\r\n<tr>\r\n<td>\r\n<form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=raport-informare-zilnica-od\" method=\"post\"\r\n      style=\"margin-top: 10px\">\r\n      <input type=\"hidden\" name=\"toExport\" id=\"toExport\" value=\"0\">\r\n\r\n<table>\r\n    <tr valign=\"top\">\r\n        <td align=\"left\">\r\n\r\n            <A href=\"#\" title=\"Click pentru a selecta mai multe categorii\" onClick=\"openCheckCategorii(); return false\"\r\n               class=\"link\"><IMG\r\n                    alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
      out.print("\"></A>\r\n            &nbsp;\r\n\r\n            Data :\r\n            ");
      

      // Each date field tag renders straight into the current out, which is the template body
      // buffer, and is destroyed right after its doTag.
      tag_datetimefield_1875650_1618159817963 dataStartField = new tag_datetimefield_1875650_1618159817963();
      resourceInjector.inject(dataStartField);
      
      dataStartField.setJspContext(pageContextImpl);
      
      dataStartField.setParent(null);
      
      dataStartField.setName("data_start");
      
      dataStartField.setValue(dataStart);
      
      dataStartField.setHourFirst(new Boolean(true));
      
      dataStartField.doTag();
      
      resourceInjector.invokePreDestroyMethod(dataStartField);
      out.print("\r\n            -\r\n            ");
      

      tag_datetimefield_1875650_1618159817963 dataStopField = new tag_datetimefield_1875650_1618159817963();
      resourceInjector.inject(dataStopField);
      
      dataStopField.setJspContext(pageContextImpl);
      
      dataStopField.setParent(null);
      
      dataStopField.setName("data_stop");
      
      dataStopField.setValue(dataStop);
      
      dataStopField.setHourFirst(new Boolean(true));
      
      dataStopField.doTag();
      
      resourceInjector.invokePreDestroyMethod(dataStopField);
      // The empty option carries -1. Only 1 or 0 marks an option selected, so any other value
      // leaves the empty first option shown.
      out.print("\r\n\r\n            &nbsp;&nbsp;\r\n            Data revenire SN:\r\n            <select name=\"dataRevenireSN\" id=\"dataRevenireSN\">\r\n                <option value=\"-1\"></option>\r\n                <option value=\"1\" ");
      
      out.print(dataRevenireSN.intValue() == 1 ? "selected" : "");
      out.print(">Completat</option>\r\n                <option value=\"0\" ");
      out.print(dataRevenireSN.intValue() == 0 ? "selected" : "");
      out.print(">Necompletat</option>\r\n            </select>\r\n\r\n\r\n            ");
      if (checkBifaDedl) {
        out.print("\r\n\r\n            &nbsp;\r\n\r\n            <input type=\"checkbox\" name=\"fara_dedl\" value=\"1\" ");
        out.print(faraDEDL ? "checked" : "");
        out.print(" id=\"fara_dedl\">\r\n            <label for=\"fara_dedl\">Fara DED-L subordonate</label>\r\n\r\n            ");
      }
      
      // doExport sets toExport to 1, submits, then resets it to 0 after 300 ms, so a later click
      // on the submit button posts 0 again.
      out.print("\r\n\r\n        </td>\r\n        <td align=\"right\">\r\n            &nbsp;<input type=\"submit\" value=\"Ruleaza raport\"/>\r\n            &nbsp;<input type=\"button\" value=\"Export\" onclick=\"doExport()\"/>\r\n\r\n            <script type=\"text/javascript\">\r\n                function doExport(){\r\n                    document.zaforma.toExport.value = '1';\r\n                    document.zaforma.submit();\r\n                    setTimeout(function(){\r\n                        document.zaforma.toExport.value = '0';\r\n                    }, 300);\r\n                }\r\n            </script>\r\n        </td>\r\n    </tr\r\n    ");
      // The error flag is shown as a message asking for a period of at most 90 days.
      if (error.booleanValue()) {
        out.print("\r\n    <tr>\r\n       <td>\r\n           <span id=\"spanMaxPeriod\" style=\"color: red;\">\r\n              Va rugam selectati o perioada de maxim 90 de zile.\r\n           </span>\r\n       </td>\r\n    </tr>\r\n    ");
      }
      
      // Builds one line per selected unit, joined by <br>. Centres print as "filiala, sucursala,
      // centru". Branches and filiale already covered by a printed centre or branch are skipped
      // through the two id sets.
      if (checkData.someDataChecked()) {
        StringBuffer strCategorii = new StringBuffer("");
        long[] idCentre = checkData.getIdCentre();
        Set sucursaleSelectate = new HashSet();
        Set filialeSelectate = new HashSet();
        // A centre is listed only if its parent and grandparent both resolve. Example: centre 7
        // whose parent is 3 and grandparent 1 prints one line and records 3 and 1, so branch 3 and
        // filiala 1 are not printed again.
        for (int i = 0; i < idCentre.length; i++) {
          long id = idCentre[i];
          CategoryOD c = CategoryODAccessDB.getById(id);
          if (c != null) {
            CategoryOD s = CategoryODAccessDB.getById(c.getIdParent());
            if (s != null) {
              CategoryOD f = CategoryODAccessDB.getById(s.getIdParent());
              if (f != null) {
                if (strCategorii.length() > 0) {
                  strCategorii.append("<br>");
                }
                strCategorii.append(f.getName()).append(", ").append(s.getName()).append(", ").append(c.getName());
                // Ids are boxed into Long so the later contains checks compare by value.
                sucursaleSelectate.add(new Long(s.getId()));
                filialeSelectate.add(new Long(f.getId()));
              }
            }
          }
        }
        long[] idSucursale = checkData.getIdSucursale();
        for (int i = 0; i < idSucursale.length; i++) {
          long id = idSucursale[i];
          // A branch is recorded in the set only through a fully resolved centre, so a branch
          // listed here on its own does not suppress its filiala line.
          if (!sucursaleSelectate.contains(new Long(id))) {
            CategoryOD s = CategoryODAccessDB.getById(id);
            if (s != null) {
              CategoryOD f = CategoryODAccessDB.getById(s.getIdParent());
              if (f != null) {
                if (strCategorii.length() > 0) {
                  strCategorii.append("<br>");
                }
                strCategorii.append(f.getName()).append(", ").append(s.getName());
              }
            }
          }
        }
        long[] idFiliale = checkData.getIdFiliale();
        for (int i = 0; i < idFiliale.length; i++) {
          long id = idFiliale[i];
          if (!filialeSelectate.contains(new Long(id))) {
            CategoryOD f = CategoryODAccessDB.getById(id);
            if (f != null) {
              if (strCategorii.length() > 0) {
                strCategorii.append("<br>");
              }
              strCategorii.append(f.getName());
            }
          }
        }
        out.print(strCategorii);
      }
      out.print("\r\n\r\n</table>\r\n\r\n<table border=\"0\" style=\"margin-top: 10px; font-size:12px\" cellspacing=\"1\" cellpadding=\"3\">\r\n\r\n\r\n    ");
      // When the selected filiala is the report location, its name is printed as a top heading and
      // result row 0 is skipped. Example: with 5 rows, indices 1 to 4 are rendered.
      if ((filiala != null) && (filiala.getId() == idLocatie.longValue())) {
        out.print("\r\n    <tr class=\"bordered\">\r\n        <td colspan=\"20\"><b>");
        out.print(filiala.getName().toUpperCase());
        out.print("\r\n        </b></td>\r\n    </tr>\r\n    ");
      }
      
      // Starts as "", so the first row always opens a section unless its location is the empty
      // string.
      String currentSucursala = "";
      int startIndex = 0;
      if ((filiala != null) && (filiala.getId() == idLocatie.longValue())) {
        startIndex = 1;
      }
      // A section header and column headings are emitted each time the location changes. Rows must
      // therefore arrive ordered by location, or a location split into two runs gets two headers.
      for (int i = startIndex; i < result.size(); i++) {
        RaportOdRow row = (RaportOdRow)result.get(i);
        // A row with a non-positive event id stands for a location with no events and renders as a
        // blank bordered row.
        boolean isEmptyRow = row.getIdEveniment() <= 0L;
        
        if (!currentSucursala.equals(row.getLocatie())) {
          currentSucursala = row.getLocatie();
          // The spacer row goes only between sections, never before the first rendered one.
          if (i > startIndex) {
            out.print("\r\n    <tr style=\"\">\r\n        <td colspan=\"20\">&nbsp;</td>\r\n    </tr>\r\n    ");
          }
          
          out.print("\r\n    <tr class=\"bordered\">\r\n        <td colspan=\"20\">\r\n            <b>");
          out.print(row.getLocatie());
          out.print("\r\n            </b>\r\n\r\n            ");
          if (isEmptyRow) {
            out.print("\r\n            - fara evenimente\r\n            ");
          }
          out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    <tr align=\"center\" class=\"bordered\">\r\n        <td>Data</td>\r\n        <td>Ora</td>\r\n        <td>Min</td>\r\n        <td>Data revenire SN</td>\r\n        <td>Tip locatie</td>\r\n        <td>U<br>[kV]</td>\r\n        <td width=\"150px\">Denumire locatie</td>\r\n        <td width=\"150px\">Descriere eveniment</td>\r\n        <td width=\"150px\">Defect</td>\r\n        <td width=\"150px\">Semnalizari</td>\r\n        <td>Pi<br/>[MW]</td>\r\n        <td>Ore</td>\r\n        <td>min</td>\r\n        <td>Consumatori <br/> intrerupti</td>\r\n        <td>Gestionar</td>\r\n        <td width=\"150px\">Observatii suplimentare</td>\r\n    </tr>\r\n    ");
        }
        if (isEmptyRow) {
          out.print("\r\n    <tr class=\"bordered\">\r\n        <td colspan=\"20\">\r\n            <span>&nbsp;</span>\r\n        </td>\r\n    </tr>\r\n    ");
        }
        else {
          out.print("\r\n    <tr class=\"bordered\" valign=\"top\">\r\n        <td align=\"center\">\r\n            <nobr>");
          out.print(AppConstants.formatx(row.getDataEveniment()));
          out.print("\r\n            </nobr>\r\n            <br/>\r\n            ");
          // An Edit link appears only when running at filiala level and the user has the
          // dispatcher operations role. Otherwise a View link calls print(id), which the script
          // written after the template defines.
          if ((AppConstants.runAtFiliala()) && (UserUtils.hasRoleUtilizatorOperatiuniDispecer(user))) {
            out.print("\r\n            <a class=\"link\" href=\"");
            out.print(EditEvenimentDispecerAction.buildUrl(row.getIdEveniment()));
            out.print("\">Edit</a>\r\n            ");
          }
          else {
            out.print("\r\n            <a class=\"link\" href=\"#\" onclick=\"print( ");
            out.print(row.getIdEveniment());
            out.print(")\">View</a>\r\n            ");
          }
          out.print("\r\n        </td>\r\n        <td nowrap>");
          out.print(AppConstants.formatOra(row.getDataEveniment()));
          out.print("\r\n        </td>\r\n        <td nowrap>");
          out.print(AppConstants.formatMinute(row.getDataEveniment()));
          out.print("\r\n        </td>\r\n        <td nowrap>");
          out.print(AppConstants.formatDataTime(row.getDataRevenireSN()));
          out.print("\r\n        </td>\r\n        <td nowrap>\r\n            <nobr>");
          out.print(AppConstants.format(row.getTipLocatie(), "&nbsp;"));
          out.print("\r\n            </nobr>\r\n            ");
          if (!StringUtils.isZeroLength(row.getTipLocatie2())) {
            out.print("\r\n            <br/>\r\n            <nobr>");
            out.print(AppConstants.format(row.getTipLocatie2(), "&nbsp;"));
            out.print("\r\n            </nobr>\r\n            ");
          }
          out.print("\r\n        </td>\r\n        <td nowrap align=\"center\">\r\n            <nobr>");
          out.print(AppConstants.format(row.getU(), "&nbsp;"));
          out.print("\r\n            </nobr>\r\n            ");
          if (!StringUtils.isZeroLength(row.getU2())) {
            out.print("\r\n            <br/>\r\n            <nobr>");
            out.print(AppConstants.format(row.getU2(), "&nbsp;"));
            out.print("\r\n            </nobr>\r\n            ");
          }
          out.print("\r\n        </td>\r\n        <td nowrap>\r\n            <nobr>");
          out.print(AppConstants.format(row.getDenLocatie(), "&nbsp;"));
          out.print("\r\n            </nobr>\r\n            ");
          if (!StringUtils.isZeroLength(row.getDenLocatie2())) {
            out.print("\r\n            <br/>\r\n            <nobr>");
            out.print(AppConstants.format(row.getDenLocatie2()));
            out.print("\r\n            </nobr>\r\n            ");
          }
          out.print("\r\n        </td>\r\n        <td>\r\n            ");
          out.print(row.getDescriereEveniment() == null ? "" : escapeHtml(row.getDescriereEveniment()));
          out.print("&nbsp;\r\n        </td>\r\n        <td>\r\n            ");
          // Text is escaped before newlines become <br/>, so the inserted tags are not escaped
          // themselves.
          out.print(StringUtils.replace(escapeHtml(row.getDefect()), '\n', "<br/>"));
          out.print("\r\n        </td>\r\n        <td>\r\n            ");
          out.print(StringUtils.replace(escapeHtml(row.getSemnalizari()), '\n', "<br/>"));
          out.print("\r\n        </td>\r\n        <td nowrap title=\"Puterea originala : ");
          out.print(AppConstants.format(row.getPi()));
          out.print("\">&nbsp;\r\n            ");
          // The raw value stays in the cell title, and the cell shows it divided by 1000 with 0.0
          // as fallback. Example: 2500 is shown as format2 of 2.5.
          double pi = ObjectUtils.getDoubleValue(row.getPi(), 0.0) / 1000.0D;
          out.print(AppConstants.format2(pi));
          out.print("\r\n        </td>\r\n        <td nowrap align=\"center\">");
          // The duration is split into hours and remaining minutes. Example: 135 gives 2 and 15.
          out.print(row.getDurataEveniment() / 60L);
          out.print("\r\n        </td>\r\n        <td nowrap align=\"center\">");
          out.print(row.getDurataEveniment() % 60L);
          out.print("\r\n        </td>\r\n        <td nowrap align=\"center\">");
          out.print(row.getConsumatori());
          out.print("\r\n        </td>\r\n        <td nowrap>");
          out.print(AppConstants.format(row.getGestionar(), "&nbsp;"));
          out.print("\r\n        </td>\r\n        <td>\r\n            ");
          out.print(StringUtils.replace(escapeHtml(row.getObservatii()), '\n', "<br/>"));
          out.print("\r\n        </td>\r\n    </tr>\r\n    ");
        }
      }
      out.print("\r\n</table>\r\n</form>\r\n</td>\r\n</tr>\r\n\r\n\r\n</table>\r\n\r\n    ");
      
      // The buffered body is captured and trimmed, then popBody restores the page writer before
      // the template renders everything.
      String body = ((BodyContent)out).getString();
      body = body.trim();
      out = pageContextImpl.popBody();
      
      template.setBody(body);
      
      template.doTag();
      
      resourceInjector.invokePreDestroyMethod(template);
      // Written after the template, outside the body buffer. print closes any previous popup
      // before opening the event view for the given id.
      out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    var printWindow = null;\r\n    function print(id) {\r\n        if (printWindow != null) printWindow.close();\r\n        printWindow = window.open('");
      out.print(AppConstants.APP_NAME);
      out.print("?action=view-eveniment&id=' + id);\r\n    }\r\n\r\n    function categoriesChecked() {\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n\r\n\r\n");
    }
    catch (ThreadDeath tde)
    {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other throwable clears the buffered output
      // and goes to the container's page exception handling.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        }
        catch (IOException localIOException1) {}
        pageContextImpl.handlePageException(t);
      }
    }
    finally {
      // Runs on every path, including the early prompt returns, so the page context is always
      // released.
      jspFactory.releasePageContext(pageContext);
    }
  }
  

  /**
   * Returns null for null, otherwise replaces &, <, >, double and single quotes with entities and
   * copies other characters. Example: a<b"c becomes a&lt;b&quot;c.
   */
  private static String escapeHtml(String s)
  {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
  

  /**
   * Runs the localisation tag with a BreadcrumbFragment as its body, writing into whatever out the
   * caller has pushed. The parent argument is not used, and in the shown code the method always
   * returns false.
   */
  private boolean renderLocalizare(PageContextImpl pageContextImpl, JspTag parent)
    throws Throwable
  {
    pageContextImpl.getOut();
    
    tag_localizare_2d_od_1875650_1618159819417 localizare = new tag_localizare_2d_od_1875650_1618159819417();
    InjectionWrapper resourceInjector = 
      ((ServletContextImpl)pageContextImpl.getServletContext())
      .getApplicationContext()
      .getInjectionWrapper();
    
    resourceInjector.inject(localizare);
    
    localizare.setJspContext(pageContextImpl);
    
    JspFragment fragment = new BreadcrumbFragment(0, pageContextImpl, localizare, null);
    
    localizare.setJspBody(fragment);
    
    localizare.doTag();
    
    resourceInjector.invokePreDestroyMethod(localizare);
    
    return false;
  }
  

  /**
   * Acts as the body of the localisation tag. invoke picks what to render by the fragment index,
   * and only index 0 has content.
   */
  private class BreadcrumbFragment extends JspFragmentBase
  {
    private JspTag parent;
    private int[] pushBodyCount;
    
    public BreadcrumbFragment(int index, JspContext jspContext, JspTag parent, int[] pushBodyCount) {
      super(index, jspContext, parent);
      
      this.parent = parent;
      this.pushBodyCount = pushBodyCount;
    }
    
    /**
     * Writes the breadcrumb trail. Its link prefix comes from evaluating ${ctx}, which relies on
     * the request attribute set before the tag runs.
     */
    public void invoke0(JspWriter out) throws Throwable
    {
      out.print("\r\n            <span class=\"slash\">/</span>\r\n            <a class=\"link\" href=\"");
      
      out.print(
      
        (String)_jspx_pageContext.evaluateInternal("${ctx}", 
        String.class, 
        false, 
        null));
      out.print("?action=rapoarte-od\">Rapoarte</a> <span class=\"slash\">/</span> Raport informare zilnic\u0103\r\n        ");
    }
    

    /**
     * With a non-null writer, output goes to a body pushed onto that writer and popped in finally.
     * With null, it goes to the context's current out. Other indexes write nothing, and failures
     * other than SkipPageException are wrapped in a JspException.
     */
    public void invoke(Writer writer)
      throws JspException
    {
      JspWriter out = null;
      if (writer != null)
      {
        out = jspContext.pushBody(writer);
      }
      else
      {
        out = jspContext.getOut();
      }
      try
      {
        switch (index)
        {
          case 0: 
            invoke0(out);
        }
        

      }
      catch (Throwable e)
      {
        if ((e instanceof SkipPageException)) {
          throw ((SkipPageException)e);
        }
        throw new JspException(e);
      }
      finally
      {
        if (writer != null)
        {
          jspContext.popBody();
        }
      }
    }
  }
}
