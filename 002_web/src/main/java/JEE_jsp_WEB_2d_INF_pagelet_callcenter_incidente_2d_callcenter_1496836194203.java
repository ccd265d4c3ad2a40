/*
 * Renders an HTML page listing incidents inside a form that posts back to the application with the
 * show-incidente action. The page has a filter bar, a sortable table and a pagination footer. Its
 * inputs are request attributes (two filter dates, a state code, sort data, pagination data and
 * the incident list) plus the logged-in user taken from the session, so a caller must set all of
 * them before dispatching here. SortController and PaginationController build the header and
 * footer markup from the same SortData and PaginationData. For rows with attached complaints, the
 * page emits an extra row that the emitted script fills by AJAX. Edit, delete and add controls
 * appear only when the user passes one role check.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

import web.tag_datetimefield_1875650_1572180937939;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_incidente_2d_callcenter_1496836194203 extends JspBase {
  /**
   * Writes the whole page in one pass through a buffered writer. Failures other than ThreadDeath
   * and OutOfMemoryError are handed to the page context. The page context is released on every
   * path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // The session flag is true, so a session is obtained for the request. The 32768-byte buffer
    // with autoflush is what lets a later error clear output that has not yet been sent.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
    // This injector wraps the life of each tag instance below: inject before use, then the
    // pre-destroy call after doTag.
    InjectionWrapper resourceInjector = ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    JspWriter out;
    // Headers cannot change after the response is committed, so the content type is only set while
    // that is still possible.
    if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
    out = pageContext.getOut();
    Object page = this;
    try {
    
        User user = SessionUtils.getUserLogat(session);
        Date dataStart = (Date) request.getAttribute("filter.data-start");
        Date dataStop = (Date) request.getAttribute("filter.data-stop");
        // Unboxing a missing filter.stare attribute throws NullPointerException, which the catch
        // below passes to handlePageException.
        int stare = (Integer) request.getAttribute("filter.stare");
        SortData sd = (SortData) request.getAttribute("sd");
        PaginationData pd = (PaginationData) request.getAttribute("pd");
        // A null or empty list is handled further down by a single "no data" row.
        List<LittleIncident> incidente = (List<LittleIncident>) request.getAttribute("incidente");

      
      out.print("\r\n\r\n<div class=\"page-title\">Incidente</div>\r\n<form id=\"form-table\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-incidente\" method=\"post\">\r\n    ");
      // The sort markup from initSort is written inside the form, ahead of the filter bar.
      out.print(SortController.initSort(sd));
      out.print("\r\n    <div class=\"filter-bar\">\r\n        <label>\r\n            Data producere:\r\n            ");
      // Each date field gets a fresh tag instance: injected, bound to this page context with no
      // parent, given a name and value, run with doTag, then pre-destroyed.
      tag_datetimefield_1875650_1572180937939 dataStartField = new tag_datetimefield_1875650_1572180937939();
      resourceInjector.inject(dataStartField);
      dataStartField.setJspContext(jspxPageContext);
      dataStartField.setParent(null);
      dataStartField.setName("dataStart");
      dataStartField.setValue(dataStart);
      dataStartField.doTag();
      resourceInjector.invokePreDestroyMethod(dataStartField);
      out.print("\r\n        </label>\r\n        - ");
      tag_datetimefield_1875650_1572180937939 dataStopField = new tag_datetimefield_1875650_1572180937939();
      resourceInjector.inject(dataStopField);
      dataStopField.setJspContext(jspxPageContext);
      dataStopField.setParent(null);
      dataStopField.setName("dataStop");
      dataStopField.setValue(dataStop);
      dataStopField.doTag();
      resourceInjector.invokePreDestroyMethod(dataStopField);
      // Only the values 1 and 2 mark an option selected. Any other stare leaves neither option
      // marked.
      out.print("\r\n\r\n        <label class=\"ml10 mr5\">\r\n            Stare:\r\n            <select name=\"status\" class=\"gSAPSelect\">\r\n                <option value=\"1\" ");
      out.print( stare == 1 ? "selected" : "");
      out.print(" >in derulare</option>\r\n                <option value=\"2\" ");
      out.print( stare == 2 ? "selected" : "");
      out.print(" >incheiate</option>\r\n            </select>\r\n        </label>\r\n\r\n        <input type=\"submit\" value=\"Aplică\" />\r\n    </div>\r\n\r\n    <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n        <thead>\r\n        <tr>\r\n            <th nowrap width=\"1%\" colspan=\"2\" class=\"align-center\">\r\n                ");
      // Each header passes a display label and a sort key such as ID or NUME, together with sd, so
      // the controller can render the current sort state.
      out.print(SortController.printSortableColumn("Nr.", "ID", sd));
      out.print("\r\n            </th>\r\n            <th nowrap>\r\n                ");
      out.print(SortController.printSortableColumn("Denumire", "NUME", sd));
      out.print("\r\n            </th>\r\n            <th nowrap width=70>\r\n                ");
      out.print(SortController.printSortableColumn("Autor", "AUTOR", sd));
      out.print("\r\n            </th>\r\n            <th nowrap width=130>\r\n                ");
      out.print(SortController.printSortableColumn("Data producere", "DATA_ANUNTARE", sd));
      out.print("\r\n            </th>\r\n            <th nowrap width=130>\r\n                ");
      out.print(SortController.printSortableColumn("Data estimata pt remediere", "DATA_REZOLVARE", sd));
      out.print("\r\n            </th>\r\n            ");
      // The same condition guards the extra header cell, the per-row action cell and the add
      // button. Changing it in one place without the others misaligns the columns.
      if(UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareLittleIncidente(user))) {
        out.print("\r\n                <th nowrap width=\"70\">&nbsp;</th>\r\n            ");
      }
      out.print("\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        ");
      if(incidente == null || incidente.size() == 0) {
        out.print("\r\n            <tr>\r\n                <td colspan=\"7\" class=\"no-data\">\r\n                    Nu exista date ...\r\n                </td>\r\n            </tr>\r\n        ");
      } else {
        for(LittleIncident incident: incidente) {
          out.print("\r\n            <tr valign=\"top\">\r\n                <td align=\"left\" width=\"10\">\r\n                    <span title=\"");
          // The tooltip depends on the complaint count: 0 gives the "none" text, 1 gives the
          // singular text, and 3 gives "3 reclamatii atasate, ...".
          out.print(incident.getCountReclamatii() == 0 ? "Fara reclamatii atasate" : incident.getCountReclamatii() == 1 ? "O reclamatie atasata, click pentru vizualizare" : incident.getCountReclamatii() + " reclamatii atasate, click pentru vuzualizare" );
          out.print("\"\r\n                          id=\"plus");
          // The span id plus<id> is the first argument later passed to the Plus script for this
          // row.
          out.print(incident.getId());
          out.print("\">\r\n                    </span>\r\n                </td>\r\n                <td width=\"20\">\r\n                    ");
          out.print(incident.getId());
          out.print("\r\n                </td>\r\n                <td align=\"left\">\r\n                    ");
          // With at least one address, the name becomes a link. Clicking it toggles the hidden div
          // adrese<id> holding one line per address, and return false stops the "#" navigation.
          if(incident.getCountAdrese() > 0) {
            out.print("\r\n                        <a href=\"#\" class=\"link bold\" style=\"color: black\" title=\"Click pentru a vizualiza adresa\" onclick=\"Element.toggle('adrese");
            out.print(incident.getId());
            out.print("') ; return false;\">\r\n                            ");
            out.print(AppConstants.format(incident.getNume()));
            out.print("\r\n                        </a>\r\n                        <div id=\"adrese");
            out.print(incident.getId());
            out.print("\" class=\"ml5\" style=\"font-size: 10px; display: none\">\r\n                            ");
            for(Adresa adresa: incident.getAdrese()) {
              out.print(escapeHtml(adresa.getLocalitate()));
              // The second locality is appended only when not empty, as ", sat " followed by the
              // escaped value.
              out.print(ObjectUtils.isEmpty(adresa.getLocalitate2()) ? "" : ", sat " + escapeHtml(ObjectUtils.getStringValue(adresa.getLocalitate2())));
              out.print(",\r\n                                ");
              out.print(escapeHtml(adresa.getTipArtera()));
              out.print("&nbsp;");
              out.print(escapeHtml(adresa.getDenStrada()));
              // Number and block are appended only when non-null. This keeps escapeHtml from
              // printing the literal "null" for them.
              out.print(adresa.getNr() != null ? ", Nr. " + escapeHtml(ObjectUtils.getStringValue(adresa.getNr())) : "");
              out.print(adresa.getBloc() != null ? ", Bl. " + escapeHtml(ObjectUtils.getStringValue(adresa.getBloc())) : "");
              out.print("\r\n                                <br/>\r\n                            ");
            }
            out.print("\r\n                        </div>\r\n                    ");
          } else {
            // Without addresses, only the formatted name is printed, with no toggle.
            out.print(AppConstants.format(incident.getNume()));
          }
          out.print("\r\n                </td>\r\n                <td>");
          // The author is turned into a string by ObjectUtils first, then escaped for element
          // content.
          out.print(escapeHtml(ObjectUtils.getStringValue(incident.getAutor())));
          out.print("</td>\r\n                <td align=\"center\">");
          out.print(AppConstants.format(incident.getDataAnuntare()));
          out.print("</td>\r\n                <td align=\"center\">");
          out.print(AppConstants.format(incident.getDataRezolvare()));
          out.print("</td>\r\n                ");
          if(UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareLittleIncidente(user))) {
            out.print("\r\n                <td align=\"left\">\r\n                    <nobr>\r\n                        <a class=\"link\" title=\"Editeaza Incident\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=edit-incident&id=");
            out.print(incident.getId());
            out.print("\">Modifică</a>\r\n\r\n                        ");
            // The delete link appears only for incidents with no attached complaints. The browser
            // confirm dialog must return true before the link is followed.
            if(incident.getCountReclamatii() == 0) {
              out.print("\r\n                            <a class=\"link\" title=\"Sterge Incident\" onclick=\"return confirm('Stergeti incidentul ");
              out.print(incident.getId());
              out.print("?')\" href=\"");
              out.print(AppConstants.APP_NAME);
              out.print("?action=delete-incident&id=");
              out.print(incident.getId());
              out.print("\">Șterge</a>\r\n                        ");
            }
            out.print("\r\n                    </nobr>\r\n                </td>\r\n                ");
          }
          out.print("\r\n            </tr>\r\n\r\n        ");
          // The follow-up row reclamatii<id> starts with a loading placeholder in cell
          // con-reclamatii-<id>. The script builds a Plus from the span id and row id with a
          // callback that calls loadReclamatii only when getStatus() equals
          // PlusConstants.STATUS_MINUS.
          if(incident.getCountReclamatii() > 0) {
            out.print("\r\n            <tr id=\"reclamatii");
            out.print(incident.getId());
            out.print("\">\r\n                <td></td>\r\n                <td colspan=\"6\" id=\"con-reclamatii-");
            out.print(incident.getId());
            out.print("\">\r\n                    Se incarca ...\r\n                </td>\r\n            </tr>\r\n\r\n            <script type=\"text/javascript\">\r\n                new Plus('plus");
            out.print(incident.getId());
            out.print("', 'reclamatii");
            out.print(incident.getId());
            out.print("', function () {\r\n                    if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n                        loadReclamatii(");
            out.print(incident.getId());
            out.print(");\r\n                    }\r\n                });\r\n            </script>\r\n        ");
          }
        }
      }
      out.print("\r\n        </tbody>\r\n        <tfoot>\r\n            <tr><td colspan=\"10\" valign=\"middle\">\r\n                <div class=\"pull-left\">\r\n                    ");
      if(UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareLittleIncidente(user))) {
        out.print("\r\n                        <input type=\"button\" data-href=\"");
        // The add button carries its target in data-href rather than in a form action or link.
        out.print(AppConstants.APP_NAME);
        out.print("?action=edit-incident\" title=\"Adaugă incident\" value=\"Adaugă incident\"/>\r\n                    ");
      }
      out.print("\r\n                </div>\r\n                <div class=\"pull-right\">\r\n                    ");
      // Pagination markup from the same PaginationData goes in the footer's right-hand div.
      out.print(PaginationController.printPaginationData(pd));
      // loadReclamatii resets the cell to the loading text, then posts get-reclamatii-atasate with
      // the incident id as idObj. On completion it puts the getResponseMesg result into the cell.
      out.print("\r\n                </div>\r\n            </td>\r\n        </tfoot>\r\n    </table>\r\n</form>\r\n\r\n<script type=\"text/javascript\">\r\n    function loadReclamatii(idIncident){\r\n        $('con-reclamatii-'+idIncident).innerHTML = 'Se incarca ...';\r\n        new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      out.print("?action=get-reclamatii-atasate&idObj='+idIncident+'&objType=");
      // The objType value in the script URL is the fixed number 3 for every row.
      out.print(3);
      out.print("',{\r\n            method: 'post',\r\n            onComplete: function (originalRequest) {\r\n                Element.removeClassName('con-reclamatii-' + idIncident, \"loadingReclamatii\");\r\n                $('con-reclamatii-' + idIncident).innerHTML = getResponseMesg(originalRequest.responseText);\r\n            }\r\n        });\r\n    }\r\n\r\n    function scoateReclamatieCuAjax(idReclamatie, idIncident, isPrimaReclamatie, countReclamatii){\r\n        if( confirm( \"Doriti sa scoateti reclamatia selectata ?\")){\r\n            new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      // After a removal is confirmed and posted, the code checks countReclamatii. If more than one
      // complaint was attached, only that incident's list is reloaded. Otherwise the whole form is
      // resubmitted, so the row is re-rendered with its zero-complaint state, including the delete
      // link.
      out.print("?action=scoate-reclamatia2&id=' + idReclamatie,{\r\n                method: 'post',\r\n                onComplete: function(){\r\n                    if( countReclamatii > 1){\r\n                        loadReclamatii(idIncident);\r\n                    }else{\r\n                        jQuery(\"#form-table\").submit();\r\n                    }\r\n                }\r\n            });\r\n        }\r\n    }\r\n</script>");
    } catch( ThreadDeath tde ) {
      throw tde;
    } catch( OutOfMemoryError ome ) {
      throw ome;
    } catch( Throwable t ) {
      // SkipPageException ends the page quietly. Other errors first clear buffered output,
      // ignoring a failed clear, and are then passed to the page context.
      if (!(t instanceof SkipPageException)){
        try {
          out.clear();
        } catch( IOException clearException ) {
        }
        jspxPageContext.handlePageException( t );
      }
      return;
    } finally {
      // Releasing here runs after normal completion, after the early return in the catch, and when
      // an Error is rethrown.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Escapes the five HTML-special characters so the text fits both element content and quoted
   * attribute values, e.g. a<"b" becomes a&lt;&quot;b&quot;. A null value yields "null".
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    // The capacity starts at the input length and grows as entities lengthen the text, so "a<b" (3
    // chars) ends as "a&lt;b" (6 chars).
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
