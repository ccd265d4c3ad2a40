/*
 * Renders the HTML form that creates or edits one user and sets the permissions that user holds in
 * five application areas: Incidente, Call center / Deranjamente, Lucrari programate, Dispecer and
 * Administrare. The single _jspService method reads a UserBinder and twelve preselected Category
 * objects from request attributes. It queries category and nomenclator tables for the dropdown
 * contents and prints markup whose checked and selected states mirror the User. Inline JavaScript
 * fills the dependent location dropdowns by fetching child categories from the server. When the
 * page is ready, that script also switches each section's controls on or off and reloads the saved
 * location chain.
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

import ro.melsatia.administrare.obj.binder.UserBinder;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.CategoryODAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.UserUtils;

/**
 * Page servlet whose whole behaviour lives in _jspService; it declares no fields, so nothing
 * carries over between requests except what callers put on the request or session.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_users_editUser_1471592528701
  extends JspBase
{

  /**
   * Builds the entire response in one pass, in this order: message boxes, heading, identity
   * fields, one fieldset per application, buttons, closing scripts and message bar. The caller has
   * to place the attributes read below on the request before dispatching here. Any exception
   * thrown while printing goes to the catch block at the end, which discards buffered output and
   * hands the error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Obtains the page context with a session, a 32768-byte output buffer and autoflush on,
    // following the argument order of JspFactory.getPageContext; the null argument means no error
    // page URL is given. The context must be released again, which the finally block at the end
    // does on every path.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // while that is still possible; UTF-8 matters because the button captions printed near the end
    // contain Romanian diacritics.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    // All markup goes through this buffered page writer rather than straight to the response,
    // which lets the catch block discard output that has not yet been flushed.
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // The binder is required: without a userBean attribute, the getBean call throws a
      // NullPointerException, which the final catch turns into a page exception after clearing the
      // buffer. The User it wraps drives every value, checked and selected attribute printed
      // below.
      UserBinder binder = (UserBinder) request.getAttribute("userBean");
      User useru = (User) binder.getBean();
      // Three sets of four preselected locations, one set per prefix (lp, cc, ie), running from
      // filiala down to formatia. The filiala entries are read only while marking a matching
      // top-level option, so only when at least one top-level category exists. The sucursala,
      // centru and formatia entries are dereferenced unconditionally in the ready script, so those
      // nine must be non-null.
      Category lpFilialaSelectata = (Category) request.getAttribute("lpFilialaSelectata");
      Category lpSucursalaSelectata = (Category) request.getAttribute("lpSucursalaSelectata");
      Category lpCentruSelectat = (Category) request.getAttribute("lpCentruSelectat");
      Category lpFormatiaSelectata = (Category) request.getAttribute("lpFormatiaSelectata");
      Category ccFilialaSelectata = (Category) request.getAttribute("ccFilialaSelectata");
      Category ccSucursalaSelectata = (Category) request.getAttribute("ccSucursalaSelectata");
      Category ccCentruSelectat = (Category) request.getAttribute("ccCentruSelectat");
      Category ccFormatiaSelectata = (Category) request.getAttribute("ccFormatiaSelectata");
      Category ieFilialaSelectata = (Category) request.getAttribute("ieFilialaSelectata");
      Category ieSucursalaSelectata = (Category) request.getAttribute("ieSucursalaSelectata");
      Category ieCentruSelectat = (Category) request.getAttribute("ieCentruSelectat");
      Category ieFormatiaSelectata = (Category) request.getAttribute("ieFormatiaSelectata");
      // Error messages take precedence: when mesgErr is present, mesgInfo is not even read, so a
      // request that carries both shows only the red box and leaves the info attribute on the
      // request. Each attribute is cast to String[]; an attribute of any other type fails that
      // cast and ends in the page exception handler.
      String[] MESG_ERR = null;
      String[] MESG_INFO = null;
      if (request.getAttribute("mesgErr") != null) {
        MESG_ERR = (String[]) request.getAttribute("mesgErr");
      } else {
        if (request.getAttribute("mesgInfo") != null) {
          MESG_INFO = (String[]) request.getAttribute("mesgInfo");
        }
      }
      // A present but empty array prints nothing, because the length check skips the whole
      // fieldset. Each entry becomes one table row after passing through
      // AppConstants.formatSimple; for example, two messages yield two rows inside a single
      // red-legend fieldset.
      if (MESG_ERR != null && MESG_ERR.length > 0) {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
        for (int i = 0; i < MESG_ERR.length; i++) {
          out.print("\r\n              <tr><td>");
          out.print(AppConstants.formatSimple(MESG_ERR[i]));
          out.print("</td></tr>\r\n          ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        // Removing the attribute after printing means any later code in the same request that
        // looks for mesgErr finds nothing, so the messages are shown once.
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
        // Same one-time removal as for errors; this is reached only when mesgErr was absent, since
        // MESG_INFO otherwise stays null.
        request.removeAttribute("mesgInfo");
      }
      out.print("\r\n\r\n\r\n<table border=\"0\" class=gSAPTHEAD cellSpacing=1 cellPadding=2 width=\"100%\" border=0>\r\n    <tr>\r\n        <td align=\"left\">\r\n            <span style=\"FONT-WEIGHT: bold; FONT-SIZE: 16px;\"> ");
      // An id of -1 marks a user who is not yet stored. Here it selects the add heading; at the
      // end it selects the cancel target, which returns to the user list instead of the user's own
      // view page.
      out.print(useru.getId() == -1 ? "Adaugare utilizator:" : "Actualizare utilizator");
      // Every control below lives inside the form zaforma, which posts to the save-user action.
      // The printed scripts address controls as document.zaforma.<name>, so renaming the form or a
      // field also means changing those references inside the JavaScript strings.
      out.print("</span>\r\n        </td>\r\n    </tr>\r\n</TABLE>\r\n<form name=\"zaforma\" action=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=save-user\" method=\"post\">\r\n<input type=\"hidden\" name=\"");
      out.print("id");
      out.print("\" value=\"");
      // The id makes a round trip through this hidden field, so the save action receives -1 for a
      // new user and the stored id otherwise.
      out.print(useru.getId());
      out.print("\">\r\n<table border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<tr class=\"compartiment\">\r\n    <td colspan=\"2\"> </td>\r\n</tr>\r\n<tr>\r\n    <td width=\"70px\"></td>\r\n    <td>\r\n        <table border=\"0\" width=\"100%\">\r\n            <tr>\r\n                <td width=\"200px\">Username:</td>\r\n                <td>\r\n                    <input class=\"gsapinputtext\" type=\"text\" name=\"");
      out.print("username");
      out.print("\"\r\n                           value=\"");
      // The stored username goes through GlobalAppConstants.format before it lands inside the
      // quoted value attribute; the full name below is handled the same way.
      out.print(GlobalAppConstants.format(useru.getUsername()));
      out.print("\">\r\n                </td>\r\n            </tr>\r\n");

      out.print("            <tr>\r\n                <td>Nume Prenume:</td>\r\n                <td>\r\n                    <input class=\"gsapinputtext\" type=\"text\" name=\"");
      out.print("name");
      out.print("\"\r\n                           value=\"");
      out.print(GlobalAppConstants.format(useru.getFullName()));
      out.print("\">\r\n                </td>\r\n            </tr>\r\n");

      // Closes the identity block and opens the Drepturi aplicatii row; the five application
      // fieldsets that follow sit in its second cell until the submit row.
      out.print("        </table>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>&nbsp;</td>\r\n</tr>\r\n\r\n\r\n<tr>\r\n    <td>&nbsp;\r\n</tr>\r\n\r\n\r\n<tr class=\"compartiment\">\r\n    <td colspan=\"2\">Drepturi aplicatii:</td>\r\n</tr>\r\n<tr>\r\n<td></td>\r\n<td>\r\n\r\n\r\n");

      // The legend checkbox is the master switch for the Incidente section. Its state comes from
      // isIeAccess, and clicking it runs onAppIncidenteClick, which enables or disables the
      // section's controls. Like every checkbox on this form, it posts value 1 only when checked;
      // an unchecked box sends no parameter at all.
      out.print("\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend><input onclick=\"onAppIncidenteClick()\" type=\"checkbox\"\r\n                   name=\"");
      out.print("app_incidente");
      out.print("\" ");
      out.print(useru.isIeAccess() ? "checked" : "");
      out.print("\r\n                   value=\"");
      out.print(1);
      // Role radios share the name roles_incidente and take values 1, 2 and 3, labelled
      // Administrator, Utilizator and View. At most one is checked: the one equal to getIeRole. A
      // role outside 1 to 3 leaves none checked, and the form then posts no role for this group
      // unless one is clicked.
      out.print("\" id=\"appIncidente\"><label\r\n            for=\"appIncidente\">Incidente</label></legend>\r\n\r\n    <div id=\"div_enable_incidente\">\r\n        <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n            <tr valign=\"top\">\r\n                <td width=\"200px\"><b>Rol:</b></td>\r\n                <td>\r\n                    <input type=\"radio\"\r\n                           name=\"");
      out.print("roles_incidente");
      out.print("\" ");
      out.print(useru.getIeRole() == 1 ? "checked" : "");
      out.print("\r\n                           value=\"");
      out.print(1);
      out.print("\" id=\"ieAdmin\"><label\r\n                        for=\"ieAdmin\">Administrator</label> &nbsp;&nbsp;&nbsp;\r\n                    <input type=\"radio\"\r\n                           name=\"");
      out.print("roles_incidente");
      out.print("\" ");
      out.print(useru.getIeRole() == 2 ? "checked" : "");
      out.print("\r\n                           value=\"");
      out.print(2);
      out.print("\" id=\"ieWorker\"><label\r\n                        for=\"ieWorker\">Utilizator</label> &nbsp;&nbsp;&nbsp;\r\n                    <input type=\"radio\"\r\n                           name=\"");
      out.print("roles_incidente");
      out.print("\" ");
      out.print(useru.getIeRole() == 3 ? "checked" : "");
      out.print("\r\n                           value=\"");
      out.print(3);
      out.print("\" id=\"ieView\"><label for=\"ieView\">View</label>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                </td>\r\n            </tr>\r\n\r\n\r\n            <tr valign=\"top\">\r\n                <td><b>Zona:</b></td>\r\n                <td>\r\n                    <table border=\"0\">\r\n                        <tr>\r\n                            <td width=\"150\"><label>Filiala:</label></td>\r\n                            <td>\r\n                                ");

      // Top-level categories are those whose parent id is -1, the same value used by every
      // placeholder option on this page. Only this first level is rendered on the server; the
      // three lower levels start empty and are filled by the scripts below.
      Category[] ie_filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);

      out.print("\r\n                                <select class=\"gSAPSelect\" name=\"");
      out.print("ie_filialaId");
      out.print("\"\r\n                                        onchange=\"ie_on_filiala_changed()\">\r\n                                    <option value=\"-1\">Selectati:</option>\r\n                                    ");

      // One option per top-level category, each posting its id and showing its name; an empty
      // result leaves only the Selectati: placeholder, and then ieFilialaSelectata is never read.
      for (int ie_i = 0; ie_i < ie_filiale.length; ++ie_i) {
        Category ie_category = ie_filiale[ie_i];

        out.print("\r\n                                    <option value=\"");
        out.print(ie_category.getId());
        out.print("\" ");
        // Marks the stored filiala by comparing ids, so ieFilialaSelectata is dereferenced once
        // per option. When no id matches, the browser falls back to the first option, the -1
        // placeholder.
        out.print(ie_category.getId() == ieFilialaSelectata.getId() ? "selected" : "");
        out.print(" >");
        out.print(ie_category.getName());
        out.print("\r\n                                    </option>\r\n                                    ");

      }

      // Each lower dropdown sits inside its own span (ie_sucursalaDiv, ie_centruDiv,
      // ie_formatiaDiv). The fill functions replace the span's whole innerHTML with markup from
      // the server instead of adding options to the existing select, so the span ids must stay as
      // they are.
      out.print("\r\n                                </select>\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>Sucursala:</label></td>\r\n                            <td>\r\n                                        <span id=\"ie_sucursalaDiv\">\r\n                                        <select id=\"");
      out.print("ie_sucursalaId");
      out.print("\"\r\n                                                name=\"");
      out.print("ie_sucursalaId");
      out.print("\" class=\"gSAPSelect\">\r\n                                            <option value=\"-1\">Selectati:</option>\r\n                                        </select>\r\n                                        </span>\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>C.E.:</label></td>\r\n                            <td>\r\n                                        <span id=\"ie_centruDiv\">\r\n                                            <SELECT id=\"");
      out.print("ie_centruId");
      out.print("\"\r\n                                                    name=\"");
      out.print("ie_centruId");
      out.print("\" class=\"gSAPSelect\">\r\n                                                <OPTION value=\"-1\">Selectati:</OPTION>\r\n                                            </SELECT>\r\n                                        </span>\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>Formatia de lucru:</label></td>\r\n                            <td>\r\n                                        <span id=\"ie_formatiaDiv\">\r\n                                            <SELECT id=\"");
      out.print("ie_formatiaId");
      out.print("\"\r\n                                                    name=\"");
      out.print("ie_formatiaId");
      // Cascade handlers: changing the filiala refetches the sucursala options and empties centru
      // and formatia back to their placeholder. Changing the sucursala does the same one level
      // lower, so a child dropdown never keeps options that belong to an earlier parent.
      out.print("\" class=\"gSAPSelect\">\r\n                                                <OPTION value=\"-1\">Selectati:</OPTION>\r\n                                            </SELECT>\r\n                                        </span>\r\n                            </td>\r\n                        </tr>\r\n                    </table>\r\n\r\n                    <script type=\"text/javascript\">\r\n\r\n                        function ie_on_filiala_changed() {\r\n                            ie_fill_sucursala_select();\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_centruId");
      out.print(");\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_formatiaId");
      out.print(");\r\n                        }\r\n\r\n                        function ie_on_sucursala_changed() {\r\n                            ie_fill_centru_select();\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_formatiaId");
      out.print(");\r\n                        }\r\n\r\n                        function ie_on_centru_changed() {\r\n                            ie_fill_formatia_select();\r\n                        }\r\n\r\n                        function ie_fill_sucursala_select(selectedValue, disabled) {\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_sucursalaId");
      out.print(");\r\n\r\n                            var filialaId = document.zaforma.");
      out.print("ie_filialaId");
      out.print("[ document.zaforma.");
      out.print("ie_filialaId");
      // The query string is built before the -1 check, but no request is sent while the
      // placeholder is selected. Called with only a selected id, for example
      // ie_fill_sucursala_select(12) with filiala 3 chosen, it sends
      // parentId=3&selectName=ie_sucursalaId&disabled=undefined&selectedValue=12. A falsy
      // selectedValue such as 0 is left out of the string.
      out.print(".selectedIndex].value;\r\n                            var params = \"parentId=\" + filialaId + \"&selectName=");
      out.print("ie_sucursalaId");
      // Replacing innerHTML creates a new select element, so the onchange handler is attached
      // again after every load; without that, choosing a sucursala would not load its centres. The
      // callback runs asynchronously, after the fill function has already returned.
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                            //alert( params);\r\n\r\n                            if (filialaId == -1) return;\r\n\r\n                            getCategoriesFromServer(params, function (originalRequest) {\r\n                                //alert(getResponseMesg(originalRequest.responseText));\r\n                                $('ie_sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                                document.zaforma.");
      out.print("ie_sucursalaId");
      out.print(".onchange = ie_on_sucursala_changed;\r\n                            });\r\n                        }\r\n\r\n                        function ie_fill_centru_select(selectedValue, disabled, parentId) {\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_centruId");
      // An explicit parentId wins over the current selection. The ready script relies on this: it
      // starts all three fetches at once, before the sucursala response arrives. At that moment
      // the still-empty sucursala combo would report -1, and the centru load would return early.
      out.print(");\r\n\r\n                            var sucursalaId = (parentId ? parentId : document.zaforma.");
      out.print("ie_sucursalaId");
      out.print("[ document.zaforma.");
      out.print("ie_sucursalaId");
      out.print(".selectedIndex].value);\r\n\r\n                            if (sucursalaId == -1) return;\r\n                            var params = \"parentId=\" + sucursalaId + \"&selectName=");
      out.print("ie_centruId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params, function (originalRequest) {\r\n                                //alert(getResponseMesg(originalRequest.responseText));\r\n                                $('ie_centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                                document.zaforma.");
      out.print("ie_centruId");
      out.print(".onchange = ie_on_centru_changed;\r\n                            });\r\n                        }\r\n\r\n                        function ie_fill_formatia_select(selectedValue, disabled, parentId) {\r\n                            resetComboLeaveFirstOption(document.zaforma.");
      out.print("ie_formatiaId");
      out.print(");\r\n                            var centruId = (parentId ? parentId : document.zaforma.");
      out.print("ie_centruId");
      out.print("[ document.zaforma.");
      out.print("ie_centruId");
      out.print(".selectedIndex].value);\r\n\r\n                            if (centruId == -1) return;\r\n                            var params = \"parentId=\" + centruId + \"&selectName=");
      out.print("ie_formatiaId");
      // Incidente rights checkboxes: each is checked by a UserUtils.hasIe... test on the user and
      // uses one string for both name and id. That shared string lets the label's for attribute
      // and onAppIncidenteClick find the box by id.
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params, function (originalRequest) {\r\n                                //alert(getResponseMesg(originalRequest.responseText));\r\n                                $('ie_formatiaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                            });\r\n                        }\r\n\r\n                    </script>\r\n                </td>\r\n            </tr>\r\n\r\n\r\n            <tr valign=\"top\">\r\n                <td><b>Drepturi:</b>&nbsp;&nbsp;</td>\r\n                <td>\r\n                    <input type=\"checkbox\" name=\"");
      out.print("drept_arhivare");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           id=\"");
      out.print("drept_arhivare");
      out.print("\" ");
      out.print(UserUtils.hasIeRightArhivare(useru) ? "checked" : "");
      out.print(" >\r\n                    <label for=\"");
      out.print("drept_arhivare");
      out.print("\">");
      out.print("Arhivare");
      out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <input type=\"checkbox\" name=\"");
      out.print("drept_rapoarte_incidente");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           id=\"");
      out.print("drept_rapoarte_incidente");
      out.print("\" ");
      out.print(UserUtils.hasIeRightRapoarteIncidente(useru) ? "checked" : "");
      out.print(" >\r\n                    <label for=\"");
      out.print("drept_rapoarte_incidente");
      out.print("\">");
      out.print("Vizualizare rapoarte incidente");
      out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <input type=\"checkbox\" name=\"");
      out.print("drept_trimitere_ie");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           id=\"");
      out.print("drept_trimitere_ie");
      out.print("\" ");
      out.print(UserUtils.hasIeRightTrimitereIE(useru) ? "checked" : "");
      out.print(">\r\n                    <label for=\"");
      out.print("drept_trimitere_ie");
      out.print("\">");
      out.print("Trimitere I/E");
      out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <input type=\"checkbox\" name=\"");
      out.print("drept_vizualizare_volum_instalatii");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           id=\"");
      out.print("drept_vizualizare_volum_instalatii");
      out.print("\" ");
      out.print(UserUtils.hasIeRightVizualizareVolumInstalatii(useru) ? "checked" : "");
      out.print(">\r\n                    <label for=\"");
      out.print("drept_vizualizare_volum_instalatii");
      out.print("\">");
      out.print("Vizualizare Volum instalatii");
      out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <input type=\"checkbox\" name=\"");
      out.print("drept_vizualizare_nom_SAP");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           id=\"");
      out.print("drept_vizualizare_nom_SAP");
      out.print("\" ");
      out.print(UserUtils.hasIeRightVizualizareNomenclatorBDI(useru) ? "checked" : "");
      out.print(">\r\n                    <label for=\"");
      out.print("drept_vizualizare_nom_SAP");
      out.print("\">");
      out.print("Vizualizare Nom. BDI");
      out.print("\r\n                    </label>&nbsp;\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </div>\r\n\r\n</fieldset>\r\n\r\n\r\n");

      // Call center / Deranjamente section: same master-checkbox pattern, with isCcAccess for its
      // state and onAppDeranjamenteClick to toggle its controls. Those controls include the Zona+
      // rows and the CIR dropdown, which only this section has.
      out.print("\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n<legend><input type=\"checkbox\" onclick=\"onAppDeranjamenteClick()\"\r\n               name=\"");
      out.print("app_callcenter_deranjamente");
      out.print("\" ");
      out.print(useru.isCcAccess() ? "checked" : "");
      out.print("\r\n               value=\"");
      out.print(1);
      out.print("\" id=\"appDeranjamente\"><label for=\"appDeranjamente\">Call\r\n    center / Deranjamente</label>\r\n</legend>\r\n\r\n<table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n<tr>\r\n    <td width=\"200px\"><b>Rol:</b></td>\r\n    <td>\r\n        <input type=\"radio\"\r\n               name=\"");
      out.print("roles_callcenter_deranjamente");
      out.print("\" ");
      // Roles 1, 2 and 3 again, compared against getCcRole; the radio ids rdAdmin, rdWorker and
      // rdView are the ones onAppDeranjamenteClick disables.
      out.print(useru.getCcRole() == 1 ? "checked" : "");
      out.print("\r\n               value=\"");
      out.print(1);
      out.print("\" id=\"rdAdmin\"><label\r\n            for=\"rdAdmin\">Administrator</label> &nbsp;&nbsp;&nbsp;\r\n        <input type=\"radio\"\r\n               name=\"");
      out.print("roles_callcenter_deranjamente");
      out.print("\" ");
      out.print(useru.getCcRole() == 2 ? "checked" : "");
      out.print("\r\n               value=\"");
      out.print(2);
      out.print("\" id=\"rdWorker\"><label\r\n            for=\"rdWorker\">Utilizator</label>\r\n        &nbsp;&nbsp;&nbsp;\r\n        <input type=\"radio\"\r\n               name=\"");
      out.print("roles_callcenter_deranjamente");
      out.print("\" ");
      out.print(useru.getCcRole() == 3 ? "checked" : "");
      out.print("\r\n               value=\"");
      out.print(3);
      out.print("\" id=\"rdView\"><label for=\"rdView\">View</label>\r\n        &nbsp;&nbsp;&nbsp;\r\n    </td>\r\n</tr>\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Zona:</b></td>\r\n    <td>\r\n        <table border=\"0\">\r\n            <tr>\r\n                <td width=\"150\">Filiala:</td>\r\n                <td>\r\n                    ");

      // The top-level list is fetched again for this section with the same -1 parent;
      // ccFilialaSelectata decides which option is marked selected.
      Category[] cc_filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);

      out.print("\r\n                    <select class=\"gSAPSelect\" name=\"");
      out.print("cc_filialaId");
      out.print("\"\r\n                            onchange=\"cc_on_filiala_changed()\">\r\n                        <option value=\"-1\">Selectati:</option>\r\n                        ");

      for (int cc_i = 0; cc_i < cc_filiale.length; ++cc_i) {
        Category cc_category = cc_filiale[cc_i];

        out.print("\r\n                        <option value=\"");
        out.print(cc_category.getId());
        out.print("\" ");
        out.print(cc_category.getId() == ccFilialaSelectata.getId() ? "selected" : "");
        out.print(" >");
        out.print(cc_category.getName());
        out.print("\r\n                        </option>\r\n                        ");

      }

      out.print("\r\n                    </select>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>Sucursala:</td>\r\n                <td>\r\n                    <span id=\"cc_sucursalaDiv\">\r\n                        <select id=\"");
      out.print("cc_sucursalaId");
      out.print("\" name=\"");
      out.print("cc_sucursalaId");
      out.print("\" class=\"gSAPSelect\">\r\n                            <option value=\"-1\">Selectati:</option>\r\n                        </select>\r\n                    </span>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>C.E.:</td>\r\n                <td>\r\n                    <span id=\"cc_centruDiv\">\r\n                        <SELECT id=\"");
      out.print("cc_centruId");
      out.print("\" name=\"");
      out.print("cc_centruId");
      out.print("\" class=\"gSAPSelect\">\r\n                            <OPTION value=\"-1\">Selectati:</OPTION>\r\n                        </SELECT>\r\n                    </span>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>Formatia de lucru:</td>\r\n                <td>\r\n                    <span id=\"cc_formatiaDiv\">\r\n                        <SELECT id=\"");
      out.print("cc_formatiaId");
      out.print("\" name=\"");
      out.print("cc_formatiaId");
      // The cc cascade handlers mirror the ie ones, using cc-prefixed field names and the cc_*Div
      // spans, so both sections can sit on one page without their functions colliding.
      out.print("\" class=\"gSAPSelect\">\r\n                            <OPTION value=\"-1\">Selectati:</OPTION>\r\n                        </SELECT>\r\n                    </span>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n        <script type=\"text/javascript\">\r\n\r\n            function cc_on_filiala_changed() {\r\n                cc_fill_sucursala_select();\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_centruId");
      out.print(");\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_formatiaId");
      out.print(");\r\n            }\r\n\r\n            function cc_on_sucursala_changed() {\r\n                cc_fill_centru_select();\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_formatiaId");
      out.print(");\r\n            }\r\n\r\n            function cc_on_centru_changed() {\r\n                cc_fill_formatia_select();\r\n            }\r\n\r\n            function cc_fill_sucursala_select(selectedValue, disabled) {\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_sucursalaId");
      out.print(");\r\n\r\n                var filialaId = document.zaforma.");
      out.print("cc_filialaId");
      out.print("[ document.zaforma.");
      out.print("cc_filialaId");
      out.print(".selectedIndex].value;\r\n                var params = \"parentId=\" + filialaId + \"&selectName=");
      out.print("cc_sucursalaId");
      // Unlike the ie and lp versions, this callback writes the markup through jQuery and then
      // looks up the new select with $ by its id. The onchange handler is therefore reattached
      // only if the returned markup gives the select the id cc_sucursalaId.
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                if (filialaId == -1) return;\r\n\r\n                getCategoriesFromServer(params, function (originalRequest) {\r\n                    //$('cc_sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                    jQuery('#cc_sucursalaDiv').html(getResponseMesg(originalRequest.responseText));\r\n                    $('");
      out.print("cc_sucursalaId");
      out.print("').onchange = cc_on_sucursala_changed;\r\n                });\r\n            }\r\n\r\n            function cc_fill_centru_select(selectedValue, disabled, parentId) {\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_centruId");
      out.print(");\r\n                var sCombo = $('");
      out.print("cc_sucursalaId");
      // Same parentId override as in the ie version; without an override, the current selection is
      // read from the combo found by id, which after a fetch is the replaced element.
      out.print("');\r\n                var sucursalaId = (parentId ? parentId : sCombo[sCombo.selectedIndex].value);\r\n\r\n                if (sucursalaId == -1) return;\r\n                var params = \"parentId=\" + sucursalaId + \"&selectName=");
      out.print("cc_centruId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function (originalRequest) {\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $('cc_centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                    $('");
      out.print("cc_centruId");
      out.print("').onchange = cc_on_centru_changed;\r\n                });\r\n            }\r\n\r\n            function cc_fill_formatia_select(selectedValue, disabled, parentId) {\r\n                resetComboLeaveFirstOption(document.zaforma.");
      out.print("cc_formatiaId");
      out.print(");\r\n                var cCombo = $('");
      out.print("cc_centruId");
      out.print("');\r\n                var centruId = (parentId ? parentId : cCombo[ cCombo.selectedIndex].value);\r\n\r\n                if (centruId == -1) return;\r\n                var params = \"parentId=\" + centruId + \"&selectName=");
      out.print("cc_formatiaId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function (originalRequest) {\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $('cc_formatiaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                });\r\n            }\r\n\r\n        </script>\r\n    </td>\r\n</tr>\r\n\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Zona+:</b></td>\r\n    <td>\r\n        ");
      // Zona+ lets the user hold extra locations beyond the single Zona chain. The full category
      // tree is loaded once and reused, both for the hidden template and for every pre-filled row,
      // with each option showing its full path joined by " - ".
      Category.ArboreView[] categs = CategoryAccessDB.getAllCategoriesArboreView("");
      // Hidden template: addLocatieSelect copies this span's innerHTML into a new table row. Every
      // added row therefore posts under the same name, ID_LOCATII_SUPL, and the save action
      // receives them as repeated values. Selects copied from the template carry no id, unlike the
      // pre-filled rows.
      out.print("\r\n<span id=\"locatieSelectTemplate\" style=\"display:none\">\r\n<select class=\"gSAPSelect\" name=\"");
      out.print("ID_LOCATII_SUPL");
      out.print("\">\r\n    <option>Selectati:</option>\r\n    ");

      for (Category.ArboreView categ : categs) {

        out.print("\r\n\r\n    <option class=\"");
        // Option CSS class by level, tested in this order: isF gives f, otherwise isS gives s,
        // otherwise isC gives c, otherwise no class. A node that reports both isF and isS
        // therefore gets f.
        out.print(categ.isF() ? "f" : (categ.isS() ? "s" : (categ.isC() ? "c" : "")));
        out.print("\"\r\n            value=\"");
        out.print(categ.getId());
        out.print("\">");
        out.print(categ.getFullPath(" - "));
        out.print("\r\n    </option>\r\n    ");

      }
      out.print("\r\n</select>\r\n<input type=\"button\" value=\"-\" onclick=\"stergeLocatieSelect(this.parentNode.parentNode);\">\r\n</span>\r\n\r\n        <table border=\"0\">\r\n            <tr valign=\"bottom\">\r\n                <td>\r\n                    ");
      // One row is printed per stored extra-location id. For ids [7, 12], two selects appear: the
      // first with the id-7 option selected, the second with id 12. With no stored ids, the table
      // starts empty and only the + button shows.
      Long[] ids = UserUtils.getIdLocatiiSuplAsArray(useru);
      out.print("\r\n                    <table border=\"0\" border=\"0\" id=\"locatii\">\r\n                        ");
      for (Long id : ids) {
        // Pre-filled rows all share the ids zonaplusselect and minusbutton, which is why
        // onAppDeranjamenteClick scans the form elements by id instead of doing a single id
        // lookup.
        out.print("\r\n                        <tr>\r\n                            <td nowrap>\r\n                                <select id=\"zonaplusselect\" class=\"gSAPSelect\"\r\n                                        name=\"");
        out.print("ID_LOCATII_SUPL");
        out.print("\">\r\n                                    <option>Selectati:</option>\r\n                                    ");

        // The full option list is printed again for each stored id, so output grows with the
        // number of stored locations times the size of the tree.
        for (int k = 0; k < categs.length; k++) {
          Category.ArboreView categ = categs[k];
          out.print("\r\n\r\n                                    <option ");
          // longValue unboxes each stored Long, so the array returned by getIdLocatiiSuplAsArray
          // must hold no null entries; only the option whose id equals that value is selected.
          out.print(categ.getId() == id.longValue() ? "selected" : "");
          out.print("\r\n                                            class=\"");
          out.print(categ.isF() ? "f" : (categ.isS() ? "s" : (categ.isC() ? "c" : "")));
          out.print("\"\r\n                                            value=\"");
          out.print(categ.getId());
          out.print("\">");
          out.print(categ.getFullPath(" - "));
          out.print("\r\n                                    </option>\r\n                                    ");
        }
        out.print("\r\n                                </select>\r\n                                <input id=\"minusbutton\" type=\"button\" value=\"-\"\r\n                                       onclick=\"stergeLocatieSelect(this.parentNode.parentNode);\">\r\n                            </td>\r\n                        </tr>\r\n                        ");
      }
      // The script comes after the locatii table in the markup, so the global table variable finds
      // it when the script runs. stergeLocatieSelect is handed the row through
      // this.parentNode.parentNode (button, then cell, then row), finds the row's position by
      // linear search and deletes it there.
      out.print("\r\n                    </table>\r\n                </td>\r\n                <td style=\"padding-bottom: 3px\">\r\n                    <input id=\"plusbutton\" type=\"button\" value=\" + \" onclick=\"addLocatieSelect()\">\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n        <script type=\"text/javascript\">\r\n            var table = $(\"locatii\");\r\n\r\n            function addLocatieSelect() {\r\n                var rowCount = table.rows.length;\r\n                var row = table.insertRow(rowCount);\r\n\r\n                var td = row.insertCell(0);\r\n                td.noWrap = true;\r\n                td.innerHTML = $(\"locatieSelectTemplate\").innerHTML;\r\n            }\r\n\r\n            function stergeLocatieSelect(tr) {\r\n                var rows = table.rows;\r\n                var index = -1;\r\n                for (var i = 0; i < rows.length; i++) {\r\n                    if (rows[i] == tr) {\r\n                        index = i;\r\n                        break;\r\n                    }\r\n                }\r\n\r\n                if (index >= 0) {\r\n                    table.deleteRow(i);\r\n                }\r\n            }\r\n        </script>\r\n        <span style=\"font-size:10px\">Nota: Alocarea utilizatorului la alte locatii decit cea specificata in sectiunea <b>Zona</b></span>\r\n    </td>\r\n</tr>\r\n");

      // The CIR row is printed only when AppConstants.CIR_ACTIV is set. When it is not, $('cir')
      // in onAppDeranjamenteClick finds nothing, and the try block around that code absorbs the
      // resulting error.
      if (AppConstants.CIR_ACTIV) {
        out.print("\r\n<tr>\r\n    <td><b>CIR:</b></td>\r\n    <td>\r\n        <select name=\"");
        out.print("cod_cir");
        out.print("\" class=\"gSAPSelect\" id=\"cir\">\r\n            <option value=\"-1\">Selectati:</option>\r\n            ");
        // Lists the nomenclator entries returned for the argument 35. Each option posts the
        // entry's code, and the one equal to the user's stored CIR code is selected; the -1
        // placeholder stays first.
        Nomenclator[] cirs = NomAccessDB.getAllNom(35);
        for (Nomenclator cir : cirs) {
          out.print("\r\n            <option value=\"");
          out.print(cir.getCod());
          out.print("\" ");
          out.print(cir.getCod() == useru.getCcCodCir() ? "selected" : "");
          out.print(" >");
          out.print(cir.getDescriere());
          out.print("\r\n            </option>\r\n            ");
        }
        out.print("\r\n        </select>\r\n    </td>\r\n</tr>\r\n");
      }
      // Call center rights follow the same pattern as the Incidente ones: shared name and id,
      // value 1, checked by a UserUtils.hasCc... test, and disabled together by
      // onAppDeranjamenteClick.
      out.print("\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Drepturi:</b></td>\r\n    <td>\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_inregistrare_reclamatii");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_inregistrare_reclamatii");
      out.print("\" ");
      out.print(UserUtils.hasCcRightInregistrareReclamatii(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_inregistrare_reclamatii");
      out.print("\">");
      out.print("Inregistrare reclamatii");
      out.print("\r\n        </label> &nbsp;\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_atasare_reclamatii");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_atasare_reclamatii");
      out.print("\" ");
      out.print(UserUtils.hasCcRightAtasareReclamatii(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_atasare_reclamatii");
      out.print("\">");
      out.print("Atasare reclamatii");
      out.print("\r\n        </label> &nbsp;\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_little_incidente");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_little_incidente");
      out.print("\" ");
      out.print(UserUtils.hasCcRightEditareLittleIncidente(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_little_incidente");
      out.print("\">");
      out.print("Incidente");
      out.print("\r\n        </label>&nbsp;\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_deranjamente");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_deranjamente");
      out.print("\" ");
      out.print(UserUtils.hasCcRightEditareDeranjamente(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_deranjamente");
      out.print("\">");
      out.print("Deranjamente");
      out.print("\r\n        </label>&nbsp;\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_lucrari_programate");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_lucrari_programate");
      out.print("\" ");
      out.print(UserUtils.hasCcRightEditareLucrariProgramate(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_lucrari_programate");
      out.print("\">");
      out.print("Lucrari programate");
      out.print("\r\n        </label> <br>\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_clienti_eligibili");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_clienti_eligibili");
      out.print("\" ");
      out.print(UserUtils.hasCcRightEditareClientiEligibili(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_clienti_eligibili");
      out.print("\">");
      out.print("Clienti eligibili");
      // This box also shows or hides the per-report list below through Element.toggle on
      // flagsRapoarteDeranjamente. The toggle flips visibility without reading the box, so the two
      // stay in step only because the list's starting visibility is set from the same right.
      out.print("\r\n        </label>&nbsp;\r\n\r\n        <input type=\"checkbox\" onclick=\"Element.toggle('flagsRapoarteDeranjamente')\"\r\n               name=\"");
      out.print("drept_rapoarte_deranjamente");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_rapoarte_deranjamente");
      out.print("\" ");
      out.print(UserUtils.hasCcRightRapoarteDeranjamente(useru) ? "checked" : "");
      out.print(" >\r\n        <label\r\n                for=\"");
      out.print("drept_rapoarte_deranjamente");
      out.print("\">");
      out.print("Rapoarte deranjamente");
      out.print("\r\n        </label>&nbsp;\r\n\r\n        <input type=\"checkbox\" name=\"");
      out.print("drept_alocare_localitati_centre");
      out.print("\"\r\n               value=\"");
      out.print(1);
      out.print("\"\r\n               id=\"");
      out.print("drept_alocare_localitati_centre");
      out.print("\" ");
      out.print(UserUtils.hasCcRightAlocareLocalitatiCentre(useru) ? "checked" : "");
      out.print(">\r\n        <label\r\n                for=\"");
      out.print("drept_alocare_localitati_centre");
      out.print("\">");
      out.print("Alocare localitati/Centre");
      out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <div id=\"flagsRapoarteDeranjamente\"\r\n             style=\"padding-left: 30px;");
      // Starting visibility follows hasCcRightRapoarteDeranjamente, which keeps the toggle above
      // in step with the checkbox from the first click on.
      if (!UserUtils.hasCcRightRapoarteDeranjamente(useru)) out.print(" display:none;");
      out.print("\">\r\n            ");
      // Report rights are addressed by position. Each block uses indexRapoarte for its id and name
      // rdN and for the hasRightRaportDeranjamente check, then post-increments it inside the
      // label's for attribute. The sixteen blocks get rd0 to rd15; inserting a report in the
      // middle would shift every later index and map stored rights onto different labels.
      int indexRapoarte = 0;
      out.print("\r\n            <input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                   name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      // The checked flag comes from the same index the checkbox name uses, so the right stored
      // under position N is always shown on the box that posts as rdN.
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                   checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      // The post-increment must stay in the label's for attribute: it first prints the current
      // index, so label and checkbox match, and only then advances for the next block.
      // Incrementing any earlier would point the label at the next checkbox's id.
      out.print(indexRapoarte++);
      out.print("\"> Raport indicatori performanta distributie (raport anual)</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport indicatori performanta furnizare (raport anual)</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Energia electrica nelivrata consumatorilor datorita producerii\r\n            deranjamentelor</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Situatia sintetica a deranjamentelor produse</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Situatia sintetica a deranjamentelor individual colectiv</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Registrul de Deranjamente</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Statistica evenimentelor produse in instalatiile de JT</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Zilnic</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Evenimente Cauze</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Provizorate</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Deranjamente cu emitere comanda catre AISE</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Deranjamente cu referat catre S.O CEMTJT</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Reclamatii</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Reclamatii grupate dupa continut sesizare</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      out.print("\"> Raport Motive solicitari informatii</label>\r\n            <br/><input type=\"checkbox\" id=\"rd");
      out.print(indexRapoarte);
      out.print("\" value=\"");
      out.print(1);
      out.print("\"\r\n                        name=\"rd");
      out.print(indexRapoarte);
      out.print("\" ");
      if (UserUtils.hasRightRaportDeranjamente(useru, indexRapoarte)) {
        out.print("\r\n                        checked ");
      }
      out.print(" > <label\r\n                for=\"rd");
      out.print(indexRapoarte++);
      // After rd15 the counter stands at 16 and is not used again; the div, the table and the Call
      // center fieldset all close here.
      out.print("\"> Raport Solicitari informatii</label>\r\n        </div>\r\n    </td>\r\n</tr>\r\n</table>\r\n</fieldset>\r\n\r\n\r\n");

      // Lucrari programate offers only two roles, values 2 and 3, and compares getLpRole with long
      // literals. A user who holds role 1 here sees no radio checked. Its location cascade repeats
      // the ie pattern with lp-prefixed names and spans.
      out.print("\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend><input onclick=\"onAppLpClick()\" type=\"checkbox\"\r\n                   name=\"");
      out.print("app_lucrari_programate");
      out.print("\" ");
      out.print(useru.isLpAccess() ? "checked" : "");
      out.print("\r\n                   value=\"1\" id=\"appLp\"><label for=\"appLp\">Lucrari programate</label></legend>\r\n\r\n    <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n        <tr valign=\"top\">\r\n            <td width=\"200px\"><b>Rol:</b></td>\r\n            <td>\r\n                <input type=\"radio\"\r\n                       name=\"");
      out.print("roles_lucrari_programate");
      out.print("\" ");
      out.print(useru.getLpRole() == 2L ? "checked" : "");
      out.print("\r\n                       value=\"");
      out.print(2);
      out.print("\" id=\"lpWorker\"><label for=\"lpWorker\">Utilizator</label>\r\n                &nbsp;&nbsp;&nbsp;\r\n                <input type=\"radio\"\r\n                       name=\"");
      out.print("roles_lucrari_programate");
      out.print("\" ");
      out.print(useru.getLpRole() == 3L ? "checked" : "");
      out.print("\r\n                       value=\"");
      out.print(3);
      out.print("\" id=\"lpView\"><label for=\"lpView\">View</label> &nbsp;&nbsp;&nbsp;\r\n            </td>\r\n        </tr>\r\n\r\n\r\n        <tr valign=\"top\">\r\n            <td><b>Zona:</b></td>\r\n            <td>\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td width=\"150\">Filiala:</td>\r\n                        <td>\r\n                            ");

      // Same -1 parent lookup as in the other sections; lpFilialaSelectata picks which option is
      // marked selected.
      Category[] lp_filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);

      out.print("\r\n                            <select class=\"gSAPSelect\" name=\"");
      out.print("lp_filialaId");
      out.print("\"\r\n                                    onchange=\"lp_on_filiala_changed()\">\r\n                                <option value=\"-1\">Selectati:</option>\r\n                                ");

      for (int lp_i = 0; lp_i < lp_filiale.length; ++lp_i) {
        Category lp_category = lp_filiale[lp_i];

        out.print("\r\n                                <option value=\"");
        out.print(lp_category.getId());
        out.print("\" ");
        out.print(lp_category.getId() == lpFilialaSelectata.getId() ? "selected" : "");
        out.print(" >");
        out.print(lp_category.getName());
        out.print("\r\n                                </option>\r\n                                ");

      }

      out.print("\r\n                            </select>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>Sucursala:</td>\r\n                        <td>\r\n                                                        <span id=\"lp_sucursalaDiv\">\r\n                                                        <select id=\"");
      out.print("lp_sucursalaId");
      out.print("\"\r\n                                                                name=\"");
      out.print("lp_sucursalaId");
      out.print("\"\r\n                                                                class=\"gSAPSelect\">\r\n                                                            <option value=\"-1\">Selectati:</option>\r\n                                                        </select>\r\n                                                        </span>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>C.E.:</td>\r\n                        <td>\r\n                                                        <span id=\"lp_centruDiv\">\r\n                                                            <SELECT id=\"");
      out.print("lp_centruId");
      out.print("\"\r\n                                                                    name=\"");
      out.print("lp_centruId");
      out.print("\"\r\n                                                                    class=\"gSAPSelect\">\r\n                                                                <OPTION value=\"-1\">Selectati:</OPTION>\r\n                                                            </SELECT>\r\n                                                        </span>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>Formatia de lucru:</td>\r\n                        <td>\r\n                                                        <span id=\"lp_formatiaDiv\">\r\n                                                            <SELECT id=\"");
      out.print("lp_formatiaId");
      out.print("\"\r\n                                                                    name=\"");
      out.print("lp_formatiaId");
      // lp cascade handlers: like the ie ones, a filiala change resets centru and formatia, and a
      // sucursala change resets formatia, before the new child options arrive.
      out.print("\"\r\n                                                                    class=\"gSAPSelect\">\r\n                                                                <OPTION value=\"-1\">Selectati:</OPTION>\r\n                                                            </SELECT>\r\n                                                        </span>\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n\r\n                <script type=\"text/javascript\">\r\n\r\n                    function lp_on_filiala_changed() {\r\n                        lp_fill_sucursala_select();\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_centruId");
      out.print(");\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_formatiaId");
      out.print(");\r\n                    }\r\n\r\n                    function lp_on_sucursala_changed() {\r\n                        lp_fill_centru_select();\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_formatiaId");
      out.print(");\r\n                    }\r\n\r\n                    function lp_on_centru_changed() {\r\n                        lp_fill_formatia_select();\r\n                    }\r\n\r\n                    function lp_fill_sucursala_select(selectedValue, disabled) {\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_sucursalaId");
      out.print(");\r\n\r\n                        var filialaId = document.zaforma.");
      out.print("lp_filialaId");
      out.print("[ document.zaforma.");
      out.print("lp_filialaId");
      out.print(".selectedIndex].value;\r\n                        var params = \"parentId=\" + filialaId + \"&selectName=");
      out.print("lp_sucursalaId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert( params);\r\n\r\n                        if (filialaId == -1) return;\r\n\r\n                        getCategoriesFromServer(params, function (originalRequest) {\r\n                            //alert(getResponseMesg(originalRequest.responseText));\r\n                            $('lp_sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                            document.zaforma.");
      out.print("lp_sucursalaId");
      out.print(".onchange = lp_on_sucursala_changed;\r\n                        });\r\n                    }\r\n\r\n                    function lp_fill_centru_select(selectedValue, disabled, parentId) {\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_centruId");
      out.print(");\r\n\r\n                        var sucursalaId = (parentId ? parentId : document.zaforma.");
      out.print("lp_sucursalaId");
      out.print("[ document.zaforma.");
      out.print("lp_sucursalaId");
      out.print(".selectedIndex].value);\r\n\r\n                        if (sucursalaId == -1) return;\r\n                        var params = \"parentId=\" + sucursalaId + \"&selectName=");
      out.print("lp_centruId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert( params);\r\n\r\n                        getCategoriesFromServer(params, function (originalRequest) {\r\n                            //alert(getResponseMesg(originalRequest.responseText));\r\n                            $('lp_centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                            document.zaforma.");
      out.print("lp_centruId");
      out.print(".onchange = lp_on_centru_changed;\r\n                        });\r\n                    }\r\n\r\n                    function lp_fill_formatia_select(selectedValue, disabled, parentId) {\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("lp_formatiaId");
      out.print(");\r\n                        var centruId = (parentId ? parentId : document.zaforma.");
      out.print("lp_centruId");
      out.print("[ document.zaforma.");
      out.print("lp_centruId");
      out.print(".selectedIndex].value);\r\n\r\n                        if (centruId == -1) return;\r\n                        var params = \"parentId=\" + centruId + \"&selectName=");
      out.print("lp_formatiaId");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert( params);\r\n\r\n                        getCategoriesFromServer(params, function (originalRequest) {\r\n                            //alert(getResponseMesg(originalRequest.responseText));\r\n                            $('lp_formatiaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                        });\r\n                    }\r\n\r\n                </script>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n\r\n");

      // Dispecer section: access comes from isOdAccess, roles 2 and 3 from getOdRole, and
      // onAppDispecerClick toggles its two radios and three dropdowns.
      out.print("\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend>\r\n        <input type=\"checkbox\" onclick=\"onAppDispecerClick()\"\r\n               name=\"");
      out.print("app_operatiuni dispecer");
      out.print("\" ");
      out.print(useru.isOdAccess() ? "checked" : "");
      out.print(" value=\"1\"\r\n               id=\"appD\"><label for=\"appD\">Dispecer</label>\r\n    </legend>\r\n    <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n        <tr>\r\n            <td width=\"200px\"><b>Rol:</b></td>\r\n            <td>\r\n                <input type=\"radio\"\r\n                       name=\"");
      out.print("roles_operatiuni_dispecer");
      out.print("\" ");
      out.print(useru.getOdRole() == 2L ? "checked" : "");
      out.print("\r\n                       value=\"");
      out.print(2);
      out.print("\" id=\"odWorker\"><label for=\"odWorker\">Utilizator</label>\r\n                &nbsp;&nbsp;&nbsp;\r\n                <input type=\"radio\"\r\n                       name=\"");
      out.print("roles_operatiuni_dispecer");
      out.print("\" ");
      out.print(useru.getOdRole() == 3L ? "checked" : "");
      out.print("\r\n                       value=\"");
      out.print(3);
      out.print("\" id=\"odView\"><label for=\"odView\">View</label> &nbsp;&nbsp;&nbsp;\r\n            </td>\r\n        </tr>\r\n\r\n        <tr valign=\"top\">\r\n            <td><b>Zona:</b></td>\r\n            <td>\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td width=\"150\">Filiala:</td>\r\n                        <td>\r\n                            ");

      // Dispecer locations come from a separate source through CategoryODAccessDB as a raw List,
      // so each element is cast to CategoryOD. Unlike the other sections, the selected top level
      // is taken from the user's getOdFilialaD rather than from a request attribute.
      java.util.List filialeD = CategoryODAccessDB.getChildCategs(-1L);

      out.print("\r\n                            <select class=\"gSAPSelect\" name=\"");
      out.print("OD_filialaD");
      out.print("\"\r\n                                    onchange=\"on_filiala_d_changed()\">\r\n                                <option value=\"-1\">Selectati:</option>\r\n                                ");

      for (int i = 0; i < filialeD.size(); ++i) {
        CategoryOD category = (CategoryOD) filialeD.get(i);

        out.print("\r\n                                <option value=\"");
        out.print(category.getId());
        out.print("\" ");
        out.print(category.getId() == useru.getOdFilialaD() ? "selected" : "");
        out.print(" >");
        out.print(category.getName());
        out.print("\r\n                                </option>\r\n                                ");

      }

      // Only two dependent levels, DED and DED-L. These selects have names but no ids, so the
      // scripts reach them through document.zaforma by name.
      out.print("\r\n                            </select>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>DED:</td>\r\n                        <td>\r\n                                                        <span id=\"dedDiv\">\r\n                                                        <select name=\"");
      out.print("OD_ded");
      out.print("\" class=\"gSAPSelect\">\r\n                                                            <option value=\"-1\">Selectati:</option>\r\n                                                        </select>\r\n                                                        </span>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>DED-L:</td>\r\n                        <td>\r\n                                                        <span id=\"dedlDiv\">\r\n                                                            <SELECT name=\"");
      out.print("OD_dedl");
      // A filiala change refetches DED and empties DED-L to its placeholder, and a DED change
      // loads DED-L; the same reset rule as the three-level cascades, one level shorter.
      out.print("\"\r\n                                                                    class=\"gSAPSelect\">\r\n                                                                <OPTION value=\"-1\">Selectati:</OPTION>\r\n                                                            </SELECT>\r\n                                                        </span>\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n\r\n                <script type=\"text/javascript\">\r\n                    function on_filiala_d_changed() {\r\n                        fill_ded_select();\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("OD_dedl");
      out.print(");\r\n                    }\r\n\r\n                    function on_ded_changed() {\r\n                        fill_dedl_select();\r\n                    }\r\n\r\n                    function fill_ded_select(selectedValue, disabled) {\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("OD_ded");
      out.print(");\r\n\r\n                        var filialaId = document.zaforma.");
      out.print("OD_filialaD");
      out.print("[ document.zaforma.");
      out.print("OD_filialaD");
      out.print(".selectedIndex].value;\r\n                        var params = \"parentId=\" + filialaId + \"&selectName=");
      out.print("OD_ded");
      // Children are fetched through getCategoriesDispecerFromServer instead of
      // getCategoriesFromServer, matching the separate dispecer source used for the first level.
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert(params);\r\n\r\n                        if (filialaId == -1) return;\r\n\r\n                        getCategoriesDispecerFromServer(params, function (originalRequest) {\r\n                            //alert(getResponseMesg(originalRequest.responseText));\r\n                            $('dedDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                            document.zaforma.");
      out.print("OD_ded");
      out.print(".onchange = on_ded_changed;\r\n                        });\r\n                    }\r\n\r\n                    function fill_dedl_select(selectedValue, disabled, parentId) {\r\n                        resetComboLeaveFirstOption(document.zaforma.");
      out.print("OD_dedl");
      // The DED-L loader uses the same override rule: an explicit parentId (the stored DED id at
      // page load) is used before the DED combo's current selection.
      out.print(");\r\n\r\n                        var sucursalaId = (parentId ? parentId : document.zaforma.");
      out.print("OD_ded");
      out.print("[ document.zaforma.");
      out.print("OD_ded");
      out.print(".selectedIndex].value);\r\n\r\n                        if (sucursalaId == -1) return;\r\n                        var params = \"parentId=\" + sucursalaId + \"&selectName=");
      out.print("OD_dedl");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert(params);\r\n\r\n                        getCategoriesDispecerFromServer(params, function (originalRequest) {\r\n                            //alert(getResponseMesg(originalRequest.responseText));\r\n                            $('dedlDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                        });\r\n                    }\r\n\r\n                </script>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n\r\n");

      // Administrare section: access comes from isAdmAccess, and onAppAdministrareClick toggles
      // its rights; it has neither role radios nor location dropdowns.
      out.print("\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend>\r\n        <input onclick=\"onAppAdministrareClick()\" type=\"checkbox\"\r\n               name=\"");
      out.print("app_admin");
      out.print("\" ");
      out.print(useru.isAdmAccess() ? "checked" : "");
      out.print("\r\n               value=\"");
      out.print(1);
      out.print("\" id=\"appA\"><label for=\"appA\">Administrare</label>\r\n    </legend>\r\n\r\n    <table>\r\n        <tr>\r\n            <td width=\"200px\">\r\n\r\n            <td width=\"200px\">\r\n                <input type=\"checkbox\" id=\"");
      // The Utilizatori right also shows or hides the EditareUtilizatoriPerAplicatie block, which
      // holds five per-application user-editing rights. That block starts hidden unless
      // hasAdmRightUtilizatori holds.
      out.print("drept_a_edit_useri");
      out.print("\"\r\n                       onclick=\"Element.toggle('EditareUtilizatoriPerAplicatie')\"\r\n                       name=\"");
      out.print("drept_a_edit_useri");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightUtilizatori(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_a_edit_useri");
      out.print("\">");
      out.print("Utilizatori");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <div id=\"EditareUtilizatoriPerAplicatie\"\r\n                     style=\"padding-left: 30px;width:300px; ");
      if (!UserUtils.hasAdmRightUtilizatori(useru)) out.print(" display:none;");
      out.print("\">\r\n\r\n                    <input type=\"checkbox\" id=\"");
      out.print("drept_ie");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           name=\"");
      out.print("drept_ie");
      out.print("\" ");
      // Per-application user-editing rights (Incidente, Call Center, Lucrari Programate,
      // Operatiuni Dispecer, Administrare), each checked when its matching
      // hasAdmRightUtilizatori... test holds.
      if (UserUtils.hasAdmRightUtilizatoriIncidente(useru)) {
        out.print("\r\n                           checked ");
      }
      out.print(" > <label\r\n                        for=\"");
      out.print("drept_ie");
      out.print("\">");
      out.print("Editare utilizatori Incidente");
      out.print("\r\n                </label><br/>\r\n\r\n\r\n                    <input type=\"checkbox\" id=\"");
      out.print("drept_cc");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           name=\"");
      out.print("drept_cc");
      out.print("\" ");
      if (UserUtils.hasAdmRightUtilizatoriCallCenterDeranjamente(useru)) {
        out.print("\r\n                           checked ");
      }
      out.print(" > <label\r\n                        for=\"");
      out.print("drept_cc");
      out.print("\">");
      out.print("Editare utilizatori Call Center / Deranjamente ");
      out.print("\r\n                </label><br/>\r\n\r\n\r\n                    <input type=\"checkbox\" id=\"");
      out.print("drept_lp");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           name=\"");
      out.print("drept_lp");
      out.print("\" ");
      if (UserUtils.hasAdmRightUtilizatoriLucrariProgramate(useru)) {
        out.print("\r\n                           checked ");
      }
      out.print(" > <label\r\n                        for=\"");
      out.print("drept_lp");
      out.print("\">");
      out.print("Editare utilizatori Lucrari Programate");
      out.print("\r\n                </label><br/>\r\n\r\n\r\n                    <input type=\"checkbox\" id=\"");
      out.print("drept_od");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           name=\"");
      out.print("drept_od");
      out.print("\" ");
      if (UserUtils.hasAdmRightUtilizatoriOperatiuniDispecer(useru)) {
        out.print("\r\n                           checked ");
      }
      out.print(" > <label\r\n                        for=\"");
      out.print("drept_od");
      out.print("\">");
      out.print("Editare utilizatori Operatiuni Dispecer");
      out.print("\r\n                </label><br/>\r\n\r\n\r\n                    <input type=\"checkbox\" id=\"");
      out.print("drept_adm");
      out.print("\"\r\n                           value=\"");
      out.print(1);
      out.print("\"\r\n                           name=\"");
      out.print("drept_adm");
      out.print("\" ");
      if (UserUtils.hasAdmRightUtilizatoriAdministrare(useru)) {
        out.print("\r\n                           checked ");
      }
      out.print(" > <label\r\n                        for=\"");
      out.print("drept_adm");
      out.print("\">");
      out.print("Editare utilizatori Administrare");
      out.print("\r\n                </label><br/>\r\n                </div>\r\n\r\n                <input type=\"checkbox\" id=\"");
      // First-column administration rights below the block: shared name and id, value 1, checked
      // by the matching UserUtils.hasAdmRight... test.
      out.print("drept_editare_nomenclator_BDI");
      out.print("\"\r\n                       name=\"");
      out.print("drept_editare_nomenclator_BDI");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightNomenclatoareBdi(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_editare_nomenclator_BDI");
      out.print("\">");
      out.print("Nomenclatoare BDI");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_editare_nomenclator_generale");
      out.print("\"\r\n                       name=\"");
      out.print("drept_editare_nomenclator_generale");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightNomenclatoareGenerale(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_editare_nomenclator_generale");
      out.print("\">");
      out.print("Nomenclatoare Generale");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_volum_instalatii");
      out.print("\"\r\n                       name=\"");
      out.print("drept_volum_instalatii");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightVolumInstalatii(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_volum_instalatii");
      out.print("\">");
      out.print("Volumul de instalatii");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_sesiuni_raportare");
      out.print("\"\r\n                       name=\"");
      out.print("drept_sesiuni_raportare");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightSesiuniRaportare(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_sesiuni_raportare");
      out.print("\">");
      out.print("Sesiuni raportare");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_editare_constanta_ad");
      out.print("\"\r\n                       name=\"");
      out.print("drept_editare_constanta_ad");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightConstantaAD(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_editare_constanta_ad");
      out.print("\">");
      out.print("Constanta AD");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_proprietati");
      out.print("\"\r\n                       name=\"");
      out.print("drept_proprietati");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightProprietati(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_proprietati");
      out.print("\">");
      out.print("Proprietati");
      // The second column repeats the same checkbox pattern for the remaining administration
      // rights.
      out.print("\r\n            </label> &nbsp;\r\n\r\n\r\n            </td>\r\n            <td width=\"200px\" valign=\"top\">\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_editare_semnalizari");
      out.print("\"\r\n                       name=\"");
      out.print("drept_editare_semnalizari");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightSemnalizari(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_editare_semnalizari");
      out.print("\">");
      out.print("Semnalizari");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_nivele_tensiune");
      out.print("\"\r\n                       name=\"");
      out.print("drept_nivele_tensiune");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightCeNiveleTensiune(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_nivele_tensiune");
      out.print("\">");
      out.print("CE Nivele Tensiune");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_dispeceri");
      out.print("\"\r\n                       name=\"");
      out.print("drept_dispeceri");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightCeDispeceri(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_dispeceri");
      out.print("\">");
      out.print("CE Dispeceri");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_sync_ac_manager");
      out.print("\"\r\n                       name=\"");
      out.print("drept_sync_ac_manager");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightSyncAcManager(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_sync_ac_manager");
      out.print("\">");
      out.print("Sync Ac Manager");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_message");
      out.print("\"\r\n                       name=\"");
      out.print("drept_message");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightMessage(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_message");
      out.print("\">");
      out.print("Message");
      out.print("\r\n            </label> &nbsp;\r\n                <br/>\r\n\r\n                <input type=\"checkbox\" id=\"");
      out.print("drept_loguri");
      out.print("\"\r\n                       name=\"");
      out.print("drept_loguri");
      out.print("\"\r\n                       value=\"");
      out.print(1);
      out.print("\"\r\n                    ");
      out.print(UserUtils.hasAdmRightLoguri(useru) ? "checked" : "");
      out.print("><label\r\n                    for=\"");
      out.print("drept_loguri");
      out.print("\">");
      out.print("Log-uri");
      // Only the submit button sends the form; the other button is type button and never posts the
      // edited values.
      out.print("\r\n            </label> &nbsp;\r\n\r\n\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n\r\n</td>\r\n<tr>\r\n    <td></td>\r\n    <td>\r\n        <input type=\"submit\" value=\"Salveaz\u0103\"> &nbsp;&nbsp;&nbsp;\r\n        <input type=\"button\" value=\"Renun\u0163\u0103\"\r\n                ");
      // The cancel target depends on whether the user exists: an id of -1 goes back to show-users;
      // otherwise it goes to view-user for this id.
      if (useru.getId() == -1) {
        out.print("\r\n                    onclick=\"redirectTo('");
        out.print(GlobalAppConstants.APP_NAME);
        out.print("?action=show-users');\">\r\n                ");
      } else {
        out.print("\r\n                    onclick=\"redirectTo('");
        out.print(GlobalAppConstants.APP_NAME);
        out.print("?action=view-user&id=");
        out.print(useru.getId());
        out.print("');\">\r\n                ");
      }
      // Toggles the Incidente controls from the master checkbox. Disabled form controls are not
      // submitted, so clearing the box removes the section's role, zone and rights parameters from
      // the post. The select updates sit in a try block, so a missing element there does not stop
      // the rights checkboxes from being toggled.
      out.print("\r\n    </td>\r\n</tr>\r\n</TABLE>\r\n</form>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function onAppIncidenteClick() {\r\n        var enable = $('appIncidente').checked;\r\n        $('ieAdmin').disabled = !enable;\r\n        $('ieWorker').disabled = !enable;\r\n        $('ieView').disabled = !enable;\r\n\r\n        try {\r\n            document.zaforma.");
      out.print("ie_filialaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("ie_sucursalaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("ie_centruId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("ie_formatiaId");
      out.print(".disabled = !enable;\r\n        } catch (e) {\r\n        }\r\n\r\n        $('");
      out.print("drept_arhivare");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_rapoarte_incidente");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_trimitere_ie");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_vizualizare_volum_instalatii");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_vizualizare_nom_SAP");
      out.print("').disabled = !enable;\r\n    }\r\n\r\n    function onAppDeranjamenteClick() {\r\n        var enable = $('appDeranjamente').checked;\r\n\r\n        $('rdAdmin').disabled = !enable;\r\n        $('rdWorker').disabled = !enable;\r\n        $('rdView').disabled = !enable;\r\n        try {\r\n            document.zaforma.");
      out.print("cc_filialaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("cc_sucursalaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("cc_centruId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("cc_formatiaId");
      // Pre-filled Zona+ rows share ids, so a single id lookup would reach only one of them;
      // scanning every form element catches all of them. Rows added from the template carry no ids
      // and are not matched by this loop.
      out.print(".disabled = !enable;\r\n            document.zaforma.plusbutton.disabled = !enable;\r\n            var zpEls = document.zaforma.elements;\r\n            for (var zpi = 0; zpi < zpEls.length; zpi++) {\r\n                if (zpEls[zpi].id == 'minusbutton' || zpEls[zpi].id == 'zonaplusselect') zpEls[zpi].disabled = !enable;\r\n            }\r\n        } catch (e) {\r\n        }\r\n        $('");
      out.print("drept_inregistrare_reclamatii");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_atasare_reclamatii");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_little_incidente");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_deranjamente");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_lucrari_programate");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_clienti_eligibili");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_rapoarte_deranjamente");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_alocare_localitati_centre");
      // When the section is disabled, the CIR combo is also reset to the -1 placeholder through
      // selectOption, so turning the section back on starts with no CIR chosen.
      out.print("').disabled = !enable;\r\n        try {\r\n            var cirCombo = $('cir');\r\n            cirCombo.disabled = !enable;\r\n\r\n            if (cirCombo.disabled) selectOption(cirCombo, -1);\r\n        } catch (e) {\r\n        }\r\n    }\r\n\r\n    function onAppLpClick() {\r\n        var enable = $('appLp').checked;\r\n\r\n        $('lpWorker').disabled = !enable;\r\n        $('lpView').disabled = !enable;\r\n\r\n        try {\r\n            document.zaforma.");
      out.print("lp_filialaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("lp_sucursalaId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("lp_centruId");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("lp_formatiaId");
      // onAppLpClick and onAppDispecerClick handle only radios and dropdowns, because those two
      // sections print no rights checkboxes.
      out.print(".disabled = !enable;\r\n        } catch (e) {\r\n        }\r\n    }\r\n\r\n    function onAppDispecerClick() {\r\n        var enable = $('appD').checked;\r\n\r\n        $('odWorker').disabled = !enable;\r\n        $('odView').disabled = !enable;\r\n\r\n        try {\r\n            document.zaforma.");
      out.print("OD_filialaD");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("OD_ded");
      out.print(".disabled = !enable;\r\n            document.zaforma.");
      out.print("OD_dedl");
      // onAppAdministrareClick toggles the Utilizatori box and the twelve other listed rights, but
      // not the five per-application checkboxes inside the EditareUtilizatoriPerAplicatie block,
      // which are only shown or hidden.
      out.print(".disabled = !enable;\r\n        } catch (e) {\r\n        }\r\n    }\r\n\r\n    function onAppAdministrareClick() {\r\n        var enable = $('appA').checked;\r\n        $('");
      out.print("drept_a_edit_useri");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_editare_nomenclator_BDI");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_editare_nomenclator_generale");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_volum_instalatii");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_sesiuni_raportare");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_editare_constanta_ad");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_proprietati");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_editare_semnalizari");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_nivele_tensiune");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_dispeceri");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_sync_ac_manager");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_message");
      out.print("').disabled = !enable;\r\n        $('");
      out.print("drept_loguri");
      // When the page is ready, the five toggle functions first align every section with its
      // master checkbox, then each cascade is reloaded from the stored ids. Each lower level
      // receives its parent id explicitly, so the three requests of a section start together. For
      // ie ids 12, 40 and 77, this prints ie_fill_sucursala_select(12), ie_fill_centru_select(40,
      // false, 12) and ie_fill_formatia_select(77, false, 40). A stored parent of -1 makes that
      // level return before any request.
      out.print("').disabled = !enable;\r\n    }\r\n\r\n    jQuery(document).ready(function(){\r\n        onAppIncidenteClick();\r\n        onAppDeranjamenteClick();\r\n        onAppLpClick();\r\n        onAppDispecerClick();\r\n        onAppAdministrareClick();\r\n\r\n        ie_fill_sucursala_select(");
      out.print(ieSucursalaSelectata.getId());
      out.print(");\r\n        ie_fill_centru_select(");
      out.print(ieCentruSelectat.getId());
      out.print(", false, ");
      out.print(ieSucursalaSelectata.getId());
      out.print(");\r\n        ie_fill_formatia_select(");
      out.print(ieFormatiaSelectata.getId());
      out.print(", false, ");
      out.print(ieCentruSelectat.getId());
      out.print(");\r\n\r\n        cc_fill_sucursala_select(");
      out.print(ccSucursalaSelectata.getId());
      out.print(");\r\n        cc_fill_centru_select(");
      out.print(ccCentruSelectat.getId());
      out.print(", false, ");
      out.print(ccSucursalaSelectata.getId());
      out.print(");\r\n        cc_fill_formatia_select(");
      out.print(ccFormatiaSelectata.getId());
      out.print(", false, ");
      out.print(ccCentruSelectat.getId());
      out.print(");\r\n\r\n        lp_fill_sucursala_select(");
      out.print(lpSucursalaSelectata.getId());
      out.print(");\r\n        lp_fill_centru_select(");
      out.print(lpCentruSelectat.getId());
      out.print(", false, ");
      out.print(lpSucursalaSelectata.getId());
      out.print(");\r\n        lp_fill_formatia_select(");
      out.print(lpFormatiaSelectata.getId());
      out.print(", false, ");
      out.print(lpCentruSelectat.getId());
      // The dispecer chain is restored from fields on the user itself rather than from request
      // attributes; the stored DED id also serves as the explicit parent of the DED-L request.
      out.print(");\r\n\r\n        fill_ded_select(");
      out.print(useru.getOdDedId());
      out.print(");\r\n        fill_dedl_select(");
      out.print(useru.getOdDedLId());
      out.print(", false, ");
      out.print(useru.getOdDedId());
      out.print(");\r\n    });\r\n\r\n</script>\r\n");
      // The message bar starts hidden; its OK link empties _unmessagecontent, hides the bar and
      // returns false so the # href does not navigate.
      out.print("&nbsp;&nbsp;&nbsp;\r\n<style type=\"text/css\">\r\n    .unMessage{\r\n        font-weight:bold;\r\n        background-color:#ffffcc;\r\n        padding:2px;\r\n        font-size:12px;\r\n    }\r\n</style>\r\n<span id=\"_unmessage\" class=\"unMessage\" style=\"display:none\">\r\n    <span id=\"_unmessagecontent\"></span>\r\n    &nbsp;&nbsp;<a class=\"link\" href=\"#\" onclick=\" $('_unmessagecontent').innerHTML = ''; Element.hide( '_unmessage'); return false;\"><b>OK</b></a>\r\n</span>\r\n");

    } catch (ThreadDeath tde) {
      // ThreadDeath and OutOfMemoryError are rethrown unchanged, so a stopped thread or exhausted
      // memory is not turned into an error page.
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      // SkipPageException only signals that the rest of the page is to be skipped, so it is
      // dropped silently. Any other failure first clears the buffer, discarding the partly written
      // form. With autoflush on and a 32768-byte buffer, a failure after more than that much
      // markup finds some of it already sent. clear then throws IOException, which is ignored so
      // handlePageException still runs.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        } catch (IOException e) {
        }
        jspxPageContext.handlePageException(t);
      }
    } finally {
      // The page context goes back to the factory obtained at the top on every exit path,
      // including the rethrown errors.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
