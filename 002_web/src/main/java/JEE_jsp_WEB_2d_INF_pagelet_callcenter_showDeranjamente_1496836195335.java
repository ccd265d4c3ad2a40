/*
 * Renders the HTML list page for Deranjament records: a filter header, a sortable table with one
 * row per record, pagination, and a splitter that pairs the table with an iframe showing the
 * selected record. The record array, sort state and pagination state come from request attributes.
 * The logged-in user and the FiltruDeranjamente come from the session. The user's call-center
 * roles and the AppConstants site checks decide which buttons, links and iframe URLs are emitted.
 * Attached Reclamatie rows are not rendered here: per-row client script fetches them through Ajax
 * when a row's Plus toggler opens.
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

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_showDeranjamente_1496836195335 extends JspBase {

  /**
   * Everything goes through one JspWriter over a 32768-byte buffer. A failure partway through can
   * therefore still be replaced by the error page, as long as the buffer has not yet been flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The arguments request a session, an 8 KB-multiple buffer of 32768 bytes and autoflush. Once
    // output exceeds the buffer it is flushed, the response commits, and the catch block can no
    // longer clear it.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

    HttpSession session = pageContext.getSession();
    // Headers cannot change after the response is committed, so the content type is set only while
    // that is still possible.
    if(!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {

    // These four objects are read before any output. The filter is printed at once, unescaped and
    // without a null check, so the session must already hold one.
    User user = SessionUtils.getUserLogat(session);
    SortData sd = (SortData) request.getAttribute("sortData");
    PaginationData pd = (PaginationData) request.getAttribute("paginationData");
    FiltruDeranjamente filtruDeranjamente = CallcenterSessionUtils.getFiltruDeranjamente(session);

    // A null or zero-length array takes the else branch below and renders the single "Nu exista
    // date" row instead of record rows.
    Deranjament[] deranjamente = (Deranjament[]) request.getAttribute("deranjamente");

    // Only the parameter's presence counts: "?first" or "?first=" with an empty value both make
    // this true, and the page then opens the filter dialog on load.
    boolean first = request.getParameter("first") != null;
    // Defaults to -1 when the parameter is absent, so no row is marked selected unless a record id
    // equals -1. Only a positive value triggers the automatic iframe load further down.
    long selectedId = ObjectUtils.getLongValue(request.getParameter("selectedId"), -1L);

      out.print("\r\n\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/jquery/jquery.splitter.css\">\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/jquery/jquery.splitter.js\"></script>\r\n\r\n<style type=\"text/css\">\r\n    #splitter-container {\r\n    }\r\n\r\n    .main-table{\r\n        width: 100%;\r\n    }\r\n\r\n    .main-table .headeru{\r\n        height: 20px;\r\n    }\r\n\r\n    .main-table .headeru fieldset{\r\n        margin: 0;\r\n        padding-top:0;\r\n        padding-bottom: 5px;\r\n    }\r\n\r\n    #zeframe{\r\n        border: 1px solid #ccc;\r\n        height: 100%;\r\n    }\r\n\r\n    #form-table{\r\n        height: 100%;\r\n        width: 100%;\r\n        display: none;\r\n    }\r\n\r\n    .right{\r\n        border: 1px solid #ccc;\r\n        overflow: auto;\r\n    }\r\n\r\n    .bottomu{\r\n        text-align: right;\r\n        border-top: none;\r\n        padding: 3px;;\r\n    }\r\n</style>\r\n\r\n<table class=\"main-table\">\r\n    <tr class=\"headeru\"><td>\r\n        <fieldset>\r\n            <legend><b>Filtru:</b></legend>\r\n                <span style=\"float: left;\">\r\n                    ");
      out.print(filtruDeranjamente.getText());
      out.print("\r\n                </span>\r\n                <span style=\"float: right;\">\r\n                    <input type=\"button\" onclick=\"showFiltruDeranjamente()\" title=\"Configurare filtru deranjamente\" value=\"Configurare filtru\"/>\r\n                    &nbsp;\r\n                    <input type=\"button\" data-href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=reset-filtru-deranjamente\" title=\"Reset filtru curent\" value=\"Reset filtru\"/>\r\n                    ");
// The add button requires both the filiala site check and editing rights. Editing rights mean
// either the admin call-center role, or the plain user role combined with the explicit edit right.
if( AppConstants.runAtFiliala()
                         && (UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente(user)))) {
      out.print("\r\n                        &nbsp;<input type=button title=\"Adauga deranjament nou\" data-href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=edit-deranjament&refreshParent=true\" value=\"Adaugă deranjament\"/>\r\n                    ");
}
      out.print("\r\n                </span>\r\n        </fieldset>\r\n    </td></tr>\r\n    <tr><td valign=\"top\">\r\n    <div id=\"splitter-container\">\r\n        <iframe name=\"zeframe\" id=\"zeframe\" scrolling=\"auto\" frameborder=\"0\" src=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=view-deranjament-help\" style=\"overflow-y: hidden\">\r\n        </iframe>\r\n        <form id=\"form-table\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-deranjamente\" method=\"post\">\r\n            ");
      // initSort emits the form's sort state so that submitting the form keeps the current
      // ordering. The sortable headers below name the sort keys NUMAR and DATA_ANUNTARE.
      out.print(SortController.initSort(sd));
      out.print("\r\n            <div class=\"right\">\r\n                <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n                    <thead>\r\n                        <tr>\r\n                            <th nowrap width=\"1%\" colspan=\"2\" title=\"Ordonare dupa numar deranjament\" class=\"align-center\">\r\n                                ");
      out.print(SortController.printSortableColumn("Nr.", "NUMAR", sd));
      out.print("\r\n                            </th>\r\n                            <th nowrap title=\"Ordonare dupa data anuntarii deranjamentului\">\r\n                                ");
      out.print(SortController.printSortableColumn("Titlu deranjament", "DATA_ANUNTARE", sd));
      out.print("\r\n                            </th>\r\n                            <th nowrap width=\"1%\" title=\"Colectiv/Individual\">C/I</th>\r\n                            ");
// The extra header cell appears under the same rights test as the add button, minus the site
// check.
if( UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente(user))){
      out.print("\r\n                                <th nowrap width=\"1%\">&nbsp;</th>\r\n                            ");
}
      out.print("\r\n                        </tr>\r\n                    </thead>\r\n                    <tbody>\r\n                    ");
if (deranjamente != null && deranjamente.length != 0) {

// Row element ids use the loop index (tr0, tr1, ...). The Plus toggler and the attached-complaints
// row use the record id. Client code must look them up accordingly.
for (int i = 0; i < deranjamente.length; i++) {
    Deranjament deranjament = deranjamente[i];
    // May be null. The address cell then prints nothing after the title.
    Reclamatie prinaReclamatie = deranjament.getPrimaReclamatie();

      out.print("\r\n\r\n                    <tr id=\"tr");
      out.print(i);
      out.print("\" style=\"color:");
      out.print(deranjament.getColorForDeranjament());
      out.print("\" valign=\"top\" title=\"");
      out.print(deranjament.getStatusText());
      out.print("\"\r\n                        onclick=\"onClickDeranjament(");
      out.print(deranjament.getId());
      out.print(")\"\r\n                        ");
      // Marks the row matching the request's selectedId so the previously opened record stays
      // highlighted after a reload.
      out.print(selectedId == deranjament.getId() ? "class=\"selected\"" : "");
      out.print("\r\n                    >\r\n                        <td nowrap align=\"left\" valign=\"top\" style=\"padding-left: 4px;\">\r\n                            <span title=\"");
      // The tooltip is chosen by count. For example, 0 gives "Fara reclamatii atasate", 1 gives
      // the singular text, and 3 gives "3 reclamatii atasate, click pentru vuzualizare".
      out.print(deranjament.getCountReclamatii() == 0 ? "Fara reclamatii atasate" : deranjament.getCountReclamatii() == 1 ? "O reclamatie atasata, click pentru vizualizare" : (deranjament.getCountReclamatii() + " reclamatii atasate, click pentru vuzualizare"));
      out.print("\" id=\"plus");
      out.print(deranjament.getId());
      out.print("\">\r\n                            </span>\r\n                        </td>\r\n                        <td>\r\n                            ");
      out.print(deranjament.getNumar());
      out.print("\r\n                        </td>\r\n                        <td>\r\n                            ");
      // Only the title and the first complaint's address go through escapeHtml. Number, color,
      // status text and type text are printed as returned.
      out.print(escapeHtml(deranjament.getTitlu()));
      out.print("&nbsp;");
      out.print(prinaReclamatie != null ? escapeHtml(prinaReclamatie.getAdresaReclamatie()) : "");
      out.print("\r\n                        </td>\r\n                        <td align=\"center\">\r\n                            ");
      out.print(deranjament.getNiceTipDeranjament());
      out.print("\r\n                        </td>\r\n                        <td width=\"10\">\r\n                            ");
// The delete link is shown only outside the central site, only for records with no attached
// complaints (count zero or below), and only with editing rights. The browser confirm dialog must
// return true before the link is followed.
if (!AppConstants.runAtAparatCentral() && deranjament.getCountReclamatii() <= 0 && (UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente(user)))) {
      out.print("\r\n                                <a class=\"link\" id=\"linkDeleteDeranjament");
      out.print(i);
      out.print("\"\r\n                                   onclick=\"return confirm('Stergeti deranjamentul ?')\"\r\n                                   href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=delete-deranjament&id=");
      out.print(deranjament.getId());
      out.print("\">Sterge</a>\r\n                            ");
}
      out.print("\r\n                        </td>\r\n                    </tr>\r\n\r\n                    ");
// For records with complaints, emits a placeholder row plus a Plus toggler bound to "plus<id>" and
// "reclamatii<id>". Its callback calls loadReclamatii only when the toggler reports
// PlusConstants.STATUS_MINUS, passing the record id and the id of its first complaint.
if(deranjament.getCountReclamatii() > 0) {
      out.print("\r\n                    <tr id=\"reclamatii");
      out.print(deranjament.getId());
      out.print("\">\r\n                        <td></td>\r\n                        <td colspan=\"6\" id=\"con-reclamatii-");
      out.print(deranjament.getId());
      out.print("\">\r\n                            Se incarca ...\r\n                        </td>\r\n                    </tr>\r\n\r\n                    <script type=\"text/javascript\">\r\n                        new Plus('plus");
      out.print(deranjament.getId());
      out.print("', 'reclamatii");
      out.print(deranjament.getId());
      out.print("', function () {\r\n                            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n                                loadReclamatii(");
      out.print(deranjament.getId());
      out.print(", ");
      out.print(deranjament.getIdPrimaReclamatie());
      out.print(");\r\n                            }\r\n                        });\r\n                    </script>\r\n                    ");
}
}

      out.print("\r\n                    </tbody>\r\n                    ");
} else {
      // The colspan here is fixed at 5.
      out.print("\r\n                        <tr>\r\n                            <td colspan=\"5\">\r\n                                Nu exista date ...\r\n                            </td>\r\n                        </tr>\r\n                    ");
}
      out.print("\r\n                </table>\r\n            </div>\r\n            <div class=\"bottomu paginationRow bordered\">\r\n                ");
      // Pagination controls are rendered from pd inside the same form, so paging resubmits the
      // form together with the sort state.
      out.print(PaginationController.printPaginationData(pd));
      // currentId starts at -1, so the first click always passes the guard. Clicking the
      // already-open record does nothing.
      out.print("\r\n            </div>\r\n        </form>\r\n    </div>\r\n</td></tr>\r\n</table>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var currentId = -1;\r\n\r\n    function onClickDeranjament(id) {\r\n        if( currentId == id) return;\r\n        currentId = id;\r\n    ");
// Branch order matters. Users on the central site always get the read-only view even if they hold
// edit rights; elsewhere the view role wins over editing. Only remaining users get the edit URL
// with refreshParent=true.
if( AppConstants.runAtAparatCentral()){
      out.print("\r\n        $('zeframe').src = '");
      out.print(AppConstants.APP_NAME);
      out.print("?action=view-deranjament&id=' + id;\r\n    ");
} else if( UserUtils.hasRoleViewCallcenter(user)){
      out.print("\r\n        $('zeframe').src = '");
      out.print(AppConstants.APP_NAME);
      out.print("?action=view-deranjament&id=' + id;\r\n    ");
}else{
      out.print("\r\n        $('zeframe').src = '");
      out.print(AppConstants.APP_NAME);
      out.print("?action=edit-deranjament&refreshParent=true&id=' + id;\r\n    ");
}
      out.print("\r\n    }\r\n\r\n    ");
// Opens the filter dialog immediately when the page was requested with the first parameter.
if( first){
      out.print("\r\n        showFiltruDeranjamente();\r\n    ");
}
// Re-opens the previously selected record in the iframe when a positive selectedId was passed. The
// call runs inline while the script executes, after onClickDeranjament has been defined above.
if(selectedId > 0){
      out.print("\r\n        onClickDeranjament(");
      out.print(selectedId);
      out.print(");\r\n    ");
}
      // reloadDeranjamente resubmits the whole form. loadReclamatii refills one record's
      // placeholder cell from the get-reclamatii-atasate response.
      out.print("\r\n\r\n    function reloadDeranjamente() {\r\n        $(\"form-table\").submit();\r\n    }\r\n\r\n    function loadReclamatii(idDeranjament, idPrimaReclamatie) {\r\n        $('con-reclamatii-' + idDeranjament).innerHTML = 'Se incarca ...';\r\n        new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      out.print("?action=get-reclamatii-atasate&idObj='+idDeranjament+'&objType=");
      out.print(2);
      // After a complaint is removed with more than one attached, only that record's complaint
      // list is reloaded. When the removed one was the first, its id is passed as
      // idPrimaReclamatie; otherwise an empty value is passed. With one or fewer, the whole list
      // is resubmitted so the row's delete link and counts can change.
      out.print("&idPrimaReclamatie=' + idPrimaReclamatie,{\r\n            method: 'post',\r\n            onComplete: function (originalRequest) {\r\n                Element.removeClassName('con-reclamatii-' + idDeranjament, \"loadingReclamatii\");\r\n                $('con-reclamatii-' + idDeranjament).innerHTML = getResponseMesg(originalRequest.responseText);\r\n            }\r\n        });\r\n    }\r\n\r\n    function scoateReclamatieCuAjax(idReclamatie, idDeranjament, isPrimaReclamatie, countReclamatii){\r\n        var msg = isPrimaReclamatie ? 'Atentie, este prima reclamatie care defineste adresa deranjamentului\\nContinuati operatiunea de scoatere ?' : 'Doriti sa scoateti reclamatia selectata ?'\r\n        if( confirm( msg)){\r\n            new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      // On document ready, the splitter container is sized from the .content height minus the
      // header and layoutOffset. The scrollable table area is sized from that minus the pagination
      // bar. Only after the vertical split (70% position, 320 limit) is the form shown, since the
      // CSS starts it hidden.
      out.print("?action=scoate-reclamatia2&id=' + idReclamatie,{\r\n                method: 'post',\r\n                onComplete: function( originalRequest){\r\n                    if( countReclamatii > 1){\r\n                        loadReclamatii(idDeranjament, isPrimaReclamatie ? idReclamatie : '')\r\n                    }else{\r\n                        reloadDeranjamente();\r\n                    }\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    jQuery(document).ready(function(){\r\n        jQuery(\".content\").each(function(){\r\n            jQuery('#splitter-container').height(jQuery(this).height() - jQuery(\".main-table .headeru\").height() - layoutOffset);\r\n        });\r\n\r\n        jQuery(\".right\").height( jQuery('#splitter-container').height() - jQuery(\".bottomu\").outerHeight() - 20);\r\n\r\n        splitter = jQuery('#splitter-container').split({\r\n            orientation:'vertical',\r\n            limit: 320,\r\n            position: '70%'\r\n        });\r\n\r\n        jQuery(\"#form-table\").show();\r\n    });\r\n</script>\r\n\r\n\r\n\r\n\r\n");
    } catch (ThreadDeath tde) {
      // ThreadDeath and OutOfMemoryError are rethrown before the generic Throwable catch can
      // swallow them.
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      // SkipPageException just ends the page. Any other Throwable first discards buffered output,
      // then goes to handlePageException. clear() throws IOException once the buffer has been
      // flushed, and that case is ignored so the error handling still runs.
      if (!(t instanceof SkipPageException)){
        try { out.clear(); } catch (IOException e) {}
        jspxPageContext.handlePageException(t);
      }
      return;
    } finally {
      // Runs on every exit path, including the early return in the catch, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Null becomes an empty string and other objects use String.valueOf. Then each of the five
   * characters <, >, &, " and ' is replaced by its entity. For example, a<b & "c" becomes a&lt;b
   * &amp; &quot;c&quot;. The builder starts at the input length and grows as entities lengthen the
   * text.
   */
  private static String escapeHtml(Object value) {
    String s = value == null ? "" : String.valueOf(value);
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
