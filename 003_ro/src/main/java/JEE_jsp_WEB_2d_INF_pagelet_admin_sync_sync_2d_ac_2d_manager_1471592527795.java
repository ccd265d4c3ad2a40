/*
 * Renders the page that lists records awaiting or finished synchronization with the central
 * server, together with a filter form that posts back to action=sync-ac-manager. The filters come
 * from the request parameters "tip", "status" and "numar", and only serve to mark the matching
 * option as selected or refill the text box. The rows come from a List of SyncItem under the
 * "items" attribute, and the pagination from "pd". When Application.runAsFiliala() is true, sync
 * buttons are added. An embedded script then reads the chosen record type on page load, labels the
 * sync button with it, and navigates to action=sync-fise-ac or action=sync-nomenclator-ac after
 * the user confirms. The flag that says whether any items exist both disables the button and is
 * written into the script.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.Application;
import ro.melsatia.administrare.sync.ac.SyncItem;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_sync_sync_2d_ac_2d_manager_1471592527795
  extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The arguments request a session, a 32768-byte buffer and auto-flush, so an error in the
    // first 32 KB of output can still be discarded.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    
    PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // A missing or empty "tip" becomes "i", which matches none of the option values below. No
      // option is then marked selected, and the browser shows the first one, "Toate fisele".
      String tipSelectat = ObjectUtils.getStringValue(request.getParameter("tip"));
      if ((tipSelectat == null) || (tipSelectat.length() == 0)) {
        tipSelectat = "i";
      }
      String numar = ObjectUtils.getStringValue(request.getParameter("numar"));
      // A missing or non-numeric "status" defaults to 0, which preselects "Nesincronizate". The
      // "-1" option is never marked selected, so for status -1 it appears only because it is
      // listed first.
      int status = ObjectUtils.getIntValue(request.getParameter("status"), 0);
      
      PaginationData pd = (PaginationData)request.getAttribute("pd");
      List result = (List)request.getAttribute("items");
      // An empty list shows the no-data row, disables the sync button, and makes syncFise stop
      // with an alert.
      boolean existaDateDeSincronizat = result.size() > 0;
      
      out.print("\r\n\r\n\r\n<div class=\"mb5\">\r\n    <span class=\"page-title\">Sincronizare date cu aparat central</span>\r\n</div>\r\n\r\n<form action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=sync-ac-manager\" method=\"post\">\r\n    Tip fisa:\r\n    <select name=\"tip\" id=\"selectTipFisa\">\r\n        <option value=\"");
      out.print("-");
      out.print("\" ");
      out.print(tipSelectat.equals("-") ? "selected" : "");
      out.print(" >Toate fisele</option>\r\n        <option value=\"");
      out.print("FI");
      out.print("\"  ");
      out.print(tipSelectat.equals("FI") ? "selected" : "");
      out.print(" >Fise Incident</option>\r\n        <option value=\"");
      out.print("FE");
      out.print("\"  ");
      out.print(tipSelectat.equals("FE") ? "selected" : "");
      out.print(" >Fise Echipament</option>\r\n        <option value=\"");
      out.print("FD");
      out.print("\"  ");
      out.print(tipSelectat.equals("FD") ? "selected" : "");
      out.print(" >Fise Deranjament</option>\r\n        <option value=\"");
      out.print("FLP");
      out.print("\" ");
      out.print(tipSelectat.equals("FLP") ? "selected" : "");
      out.print(" >Fise Lucrari Programate</option>\r\n        <option value=\"");
      out.print("FED");
      out.print("\" ");
      out.print(tipSelectat.equals("FED") ? "selected" : "");
      out.print(" >Fise Eveniment Dispecer</option>\r\n    </select>\r\n\r\n    &nbsp;&nbsp;\r\n    Stare:\r\n    <select name=\"status\">\r\n        <option value=\"-1\">Toate starile</option>\r\n        <option value=\"1\" ");
      out.print(status == 1 ? "selected" : "");
      out.print(">Sincronizate</option>\r\n        <option value=\"0\" ");
      out.print(status == 0 ? "selected" : "");
      out.print(">Nesincronizate</option>\r\n    </select>\r\n\r\n    &nbsp;&nbsp;Numar fisa:\r\n    <input type=\"text\" name=\"numar\" value=\"");
      // The submitted number is written back into the input's quoted value attribute, so it goes
      // through escapeHtml to keep quotes and angle brackets from ending the attribute.
      out.print(escapeHtml(numar));
      out.print("\"/>\r\n\r\n    <input type=\"submit\" value=\"Aplic\u0103\"/>\r\n\r\n    <br/>\r\n\r\n    <table width=\"100%\" class=\"table mt5\" cellpadding=\"2\" cellspacing=\"1\">\r\n        <thead>\r\n        <tr>\r\n            <th width=\"50px\">TIP</th>\r\n            <th>ID</th>\r\n            <th>Numar</th>\r\n            <th>Filiala</th>\r\n            <th>Sucursala</th>\r\n            <th>Centru</th>\r\n            <th width=\"100px\" class=\"align-center\">Sincronizat</th>\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        ");
      if (result.size() == 0) {
        out.print("\r\n            <tr>\r\n                <td colspan=\"10\" class=\"no-data\">\r\n                    Nu exista date.\r\n                </td>\r\n            </tr>\r\n        ");
      } else {
        for (int i = 0; i < result.size(); i++) {
          SyncItem item = (SyncItem)result.get(i);
          out.print("\r\n        <tr>\r\n            <td>");
          out.print(item.getTip());
          out.print("</td>\r\n            <td>");
          out.print(item.getId());
          out.print("</td>\r\n            <td>");
          out.print(item.getNumar());
          out.print("</td>\r\n            <td>");
          out.print(item.getFiliala());
          out.print("</td>\r\n            <td>");
          out.print(item.getSucursala());
          out.print("</td>\r\n            <td>");
          out.print(item.getCentru());
          out.print("</td>\r\n            <td align=\"center\">");
          // Only status 1 shows "DA"; every other value, including negative ones, shows "NU".
          out.print(item.getStatus() == 1 ? "DA" : "NU");
          out.print("</td>\r\n        </tr>\r\n        ");
        }
      }
      out.print("\r\n        </tbody>\r\n        <tfoot>\r\n        <tr>\r\n            <td colspan=\"7\">\r\n                <div class=\"pull-left\">\r\n                    ");
      // Outside branch mode the left footer cell stays empty, while the pagination on the right is
      // printed either way.
      if (Application.runAsFiliala())
      {
        // The value and title written here are placeholders, replaced by the script's jQuery ready
        // handler once the page loads.
        out.print("\r\n                    <input id=\"btnSyncFise\"\r\n                           type=\"button\"\r\n                           value=\"setat de functia initUI\"\r\n                           onclick=\"syncFise(this)\"\r\n                           class=\"mr5\"\r\n                           title=\"setat de functia initUI\"\r\n                            ");
        if (!existaDateDeSincronizat) {
          out.print(" disabled=\"disabled\" ");
        }
        out.print("\r\n                    />\r\n                    <input id=\"btnSyncNom\"\r\n                           type=\"button\"\r\n                           value=\"Sincronizeaza nomenclatoare\"\r\n                           onclick=\"syncNomenclator( this)\"\r\n                           class=\"mr5\"\r\n                           title=\"Trimite toate nomenclatoarele catre Aparat Central\"/>\r\n                    <input type=\"button\"\r\n                           value=\"Istoric sincroniz\u0103ri\"\r\n                           data-href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=sync-ac-history\"/>\r\n                    ");
      }
      
      out.print("\r\n                </div>\r\n                <div class=\"pull-right\">\r\n                    ");
      out.print(PaginationController.printPaginationData(pd));
      out.print("\r\n                </div>\r\n            </td>\r\n        </tr>\r\n        </tfoot>\r\n    </table>\r\n</form>\r\n<br/>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    var btnSyncFise = null;\r\n    var selectedTipText = null;\r\n    var selectedType = null;\r\n\r\n    function syncFise(btn) {\r\n        if( !");
      // The Java boolean prints as the JavaScript literal true or false. For example, with no
      // items the script reads `if( !false)` and alerts instead of navigating.
      out.print(existaDateDeSincronizat);
      // selectedType and selectedTipText are captured once on page load, so changing the dropdown
      // without resubmitting the form does not change which type is sent to action=sync-fise-ac.
      out.print("){\r\n            alert(\"Nu exista date pentru sincronizare.\");\r\n            return;\r\n        }\r\n\r\n        if (confirm('Doriti sincronizare pentru (' + selectedTipText + ') cu serverul Aparat Central ?')) {\r\n            window.location = \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=sync-fise-ac&type=\"+selectedType;\r\n        }\r\n    }\r\n\r\n    function syncNomenclator(btn) {\r\n        if (confirm('Doriti sincronizarea nomenclatoarelor cu serverul Aparat Central ?')) {\r\n            window.location = \"");
      out.print(AppConstants.APP_NAME);
      // For example, with "FI" selected the button reads "Sincronizeaza Fise Incident" and its
      // title is "Trimite toate fise incident catre Aparat Central". With "-" selected the title
      // reads "Trimite toate fisele Toate fisele catre Aparat Central".
      out.print("?action=sync-nomenclator-ac\";\r\n        }\r\n    }\r\n\r\n    jQuery(function(){\r\n        btnSyncFise = jQuery(\"#btnSyncFise\");\r\n        selectedTipText = jQuery(\"#selectTipFisa option:selected\").text();\r\n        selectedType = jQuery(\"#selectTipFisa option:selected\").val();\r\n\r\n        btnSyncFise.val(\"Sincronizeaza \" + selectedTipText);\r\n        btnSyncFise.attr(\"title\", (selectedType == \"");
      out.print("-");
      out.print("\" ? \"Trimite toate fisele \" + selectedTipText + \" catre Aparat Central\" : \"Trimite toate \" + selectedTipText.toLocaleLowerCase() + \" catre Aparat Central\"));\r\n    });\r\n\r\n</script>\r\n");
    }
    catch (Throwable t)
    {
      // Same error handling as the other pages: skip quietly, rethrow fatal errors, otherwise
      // clear the buffer and delegate to handlePageException.
      if ((t instanceof SkipPageException))
        return;
      if ((t instanceof ThreadDeath)) {
        throw ((ThreadDeath)t);
      }
      if ((t instanceof OutOfMemoryError)) {
        throw ((OutOfMemoryError)t);
      }
      try
      {
        out.clear();
      } catch (IOException e) {}
      jspxPageContext.handlePageException(t);
    } finally {
      // The page context is released even when an error is rethrown or delegated.
      _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  // Escapes a request value for output inside an HTML attribute; null is returned unchanged.
  private static String escapeHtml(String value)
  {
    if (value == null) {
      return null;
    }
    // The builder starts at the input's length and grows when characters expand into entities; for
    // example, five characters of "a<b>c" become eleven.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Replaces the five characters that matter in HTML text and quoted attributes. For example,
      // a"b<c becomes a&quot;b&lt;c, and a single quote becomes &#39;.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    // Characters outside the five in the switch are copied unchanged, so an input with none of
    // them returns an equal string.
    return sb.toString();
  }
}
