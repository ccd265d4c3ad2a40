/*
 * Renders the popup form for editing the fault-report filter (FiltruDeranjamente) kept in the HTTP
 * session, prefilled with that filter's current values. If the request carries an "act" attribute,
 * it instead writes only a script that reloads the opener window and closes the popup. Otherwise
 * it resolves the selected branch, sub-branch and centre from the filter or the session, loads the
 * top-level branch list from the database, and leaves the two lower location selects to be filled
 * in the browser through getCategoriesFromServer. The page also embeds the client scripts that
 * cascade those selects, lock them by the user's levels, validate address fields and, on apply,
 * copy the dynamic select values into hidden fields before posting to the
 * apply-filtru-deranjamente action.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Timestamp;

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
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Page servlet running on the JSP runtime base class; all work for a request happens in
 * _jspService, and the class holds no fields, so requests share nothing through it.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_filtruDeranjamente_1496836193712 extends JspBase
{
  /**
   * Handles one request in a single pass: it obtains the page context, reads the user and the
   * filter from the session, writes the HTML and scripts straight to the buffered JspWriter, and
   * routes any failure to the page-exception handler.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // Standard JspFactory arguments: no error page URL, the page needs a session, a 32768-byte
    // output buffer, and autoflush on; the buffer is what lets the catch block below clear partial
    // output before the error page is shown.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    // The implementation type is kept because handlePageException in the catch block is called on
    // it.
    PageContextImpl pageContextImpl = (PageContextImpl)pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();

    HttpSession session = pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    Object page = this;

    try
    {
      // The logged-in user's levels (getCcLevel, getIeLevel) decide further down which location
      // selects are reduced to a single fixed option in the browser.
      User loggedInUser = SessionUtils.getUserLogat( session);
      // The request parameter wins; the request attribute is checked only when the parameter is
      // absent or not exactly "true", e.g. parameter "false" with attribute "true" still gives
      // true.
      boolean printVersion = (request.getParameter("printVersion") != null && "true".equals( request.getParameter("printVersion")));
      if( !printVersion){
          printVersion = (request.getAttribute("printVersion") != null && "true".equals( request.getAttribute("printVersion")));
      }
      
      CallcenterSessionUtils.getFiliala( session);
      CallcenterSessionUtils.getSucursala( session);
      CallcenterSessionUtils.getCentru( session);
      CallcenterSessionUtils.getFormatia( session);
      
      // Any non-null "act" attribute short-circuits the page: the filter was just applied, so the
      // popup only asks its opener to reload and then closes. The try around
      // opener.reloadDeranjamente keeps a missing or closed opener from blocking window.close.
      if( request.getAttribute("act") != null ){

      out.print("\r\n    <script type=\"text/javascript\">\r\n        try{\r\n            opener.reloadDeranjamente();\r\n        }catch( e){\r\n        }\r\n        window.close();\r\n    </script>\r\n");


    // Returning from inside the try still runs the finally block, so the page context is released
    // on this path too.
    return;
      }

      // The session filter is the source of every prefilled value below, from dates and status
      // checkboxes to address text and dropdown selections.
      FiltruDeranjamente fd = CallcenterSessionUtils.getFiltruDeranjamente( session);
      
      // The session's own branch, sub-branch and centre ids are only defaults. Each one is
      // replaced below when the filter holds that level with a positive id. Example: session
      // branch 12 and filter branch id 7 gives 7, while a filter branch with id 0 or a null one
      // leaves 12.
      long fd_filiala = CallcenterSessionUtils.getFilialaId( session);
      long fd_sucursala = CallcenterSessionUtils.getSucursalaId( session);
      long fd_centru = CallcenterSessionUtils.getCentruId( session);
      
      if( fd.getFiliala() != null && fd.getFiliala().getId() > 0){
          fd_filiala = fd.getFiliala().getId();
      }
      
      if( fd.getSucursala() != null && fd.getSucursala().getId() > 0){
          fd_sucursala = fd.getSucursala().getId();
      }
      
      if( fd.getCentru() != null && fd.getCentru().getId() > 0){
          fd_centru = fd.getCentru().getId();
      }
      
      
      // A lookup that finds nothing is replaced by an empty Category, so the getId() calls used to
      // mark selected options and to seed the client scripts always have an object to work on.
      Category selFiliala = CategoryAccessDB.getById( fd_filiala);
      if( selFiliala == null){
          selFiliala = new Category();
      }
      
      Category selSucursala = CategoryAccessDB.getById( fd_sucursala);
      if( selSucursala == null){
          selSucursala = new Category();
      }
      
      Category selCentru = CategoryAccessDB.getById( fd_centru);
      if( selCentru == null){
          selCentru = new Category();
      }
      
      // These ints are matched against option values when the selects are rendered. A value that
      // matches no option, such as -1, leaves the placeholder option selected.
      int frm_fortaMajora = fd.getFortaMajora();
      int frm_catInst = fd.getCatInstalatii();
      int frm_masuriLuate = fd.getMasuriLuate();
      

      // An id of -1 is rendered as an empty input, so the form shows no claim id until one has
      // been set.
      long frm_idReclamatie = fd.getIdReclamatie();
      boolean frm_showRezolvate = fd.showRezolvate();
      boolean frm_showNeRezolvate = fd.showNeRezolvate();



      Timestamp fd_data_start = fd.getDataStart();
      Timestamp fd_data_stop = fd.getDataStop();
      boolean fd_perioada_checked = fd.isPerioadaChecked();

      // Dates are turned into strings for the text inputs; the calendar widget set up at the end
      // of the page edits them in day.month.year hour:minute form.
      String frm_data_start = AppConstants.format( fd_data_start);
      String frm_data_stop = AppConstants.format( fd_data_stop);

      String frm_localitate = fd.getLocalitate();
      String frm_tip_artera = fd.getTipArtera();
      String frm_strada = fd.getStrada();
      String frm_nr = fd.getNr();
      String frm_bloc = fd.getBl();
      String frm_scara = fd.getSc();
      String frm_ap = fd.getAp();

      String frm_nume_client = fd.getNumePrenumeClient();
      

      // The form posts to the application entry point with action apply-filtru-deranjamente in the
      // query string, and it also sends a hidden "action" field with value
      // adaugaFiltruDeranjamente in the body.
      out.print("\r\n\r\n<style type=\"text/css\">\r\n    legend{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n\r\n<TABLE align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n<TBODY>\r\n<TR>\r\n<TD>\r\n<table align=center border=0 cellPadding=1 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n<form id=\"submitForm\" name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=apply-filtru-deranjamente\" method=\"post\" style=\"margin: 0\">\r\n<INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"adaugaFiltruDeranjamente\" />\r\n<TBODY>\r\n<TR>\r\n    <TD colspan=\"2\">\r\n        <CENTER><span style=\"font-weight: bold; font-size: 15px\">Configurare FILTRU Deranjamente</span></CENTER>\r\n    </TD>\r\n</TR>\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" border=\"0\">\r\n            <tr>\r\n                <td width=\"50%\">\r\n                    <fieldset>\r\n                        <legend><input VALUE=\"1\" type=\"checkbox\" name=\"perioada_checked\" id=\"perioada_checked\" onclick=\"enableDateInputs( this)\" ");
      // The period checkbox state controls both date inputs. When it is unchecked they are
      // rendered disabled, and browsers leave disabled inputs out of the form post, so an
      // unchecked period sends no dates.
      out.print( fd_perioada_checked ? "checked" : "");
      out.print(" > <label for=\"perioada_checked\">Perioada</label></legend>\r\n                        &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"fd_data_start\" size=\"16\" value=\"");
      out.print(frm_data_start);
      out.print("\" ");
      out.print(fd_perioada_checked ? "" : "disabled");
      out.print("  /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Click pt. a selecta data.\"></a> -\r\n                        <input type=\"text\" id=\"data_stop\" name=\"fd_data_stop\" size=\"16\" value=\"");
      out.print(frm_data_stop);
      out.print("\" ");
      out.print(fd_perioada_checked ? "" : "disabled");
      out.print(" /> <a href=\"#\"  id=\"trigger_data_stop\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Click pt. a selecta data.\"></a>\r\n                    </fieldset>\r\n                </td>\r\n                <td>\r\n                    <fieldset>\r\n                        <legend>Starea deranjamentelor ce vor fi afisate</legend>\r\n                        <input type=\"checkbox\" name=\"fd_status_ne_rezolvate\" id=\"nerezolvare\" ");
      out.print( frm_showNeRezolvate ? "checked" : "");
      out.print("  value=\"1\"> <label for=\"nerezolvare\">Nerezolvate</label>&nbsp;&nbsp;\r\n                        <input type=\"checkbox\" name=\"fd_status_rezolvate\" id=\"rezolvare\" ");
      out.print( frm_showRezolvate ? "checked" : "");
      // enableDateInputs keeps the date inputs and the calendar trigger icons in step with the
      // checkbox; it is also called once at the end of the page so the icons start hidden when the
      // period is off.
      out.print("  value=\"1\"> <label for=\"rezolvare\">Rezolvate</label>\r\n                    </fieldset>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n        <script type=\"text/javascript\">\r\n            function enableDateInputs( check){\r\n                $(\"data_start\").disabled = !check.checked;\r\n                $(\"data_stop\").disabled = !check.checked;\r\n\r\n                if( check.checked){\r\n                    $(\"trigger_data_start\").style.visibility = '';\r\n                    $(\"trigger_data_stop\").style.visibility = '';\r\n                }else{\r\n                    $(\"trigger_data_start\").style.visibility = 'hidden';\r\n                    $(\"trigger_data_stop\").style.visibility = 'hidden';\r\n                }\r\n            }\r\n        </script>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <fieldset>\r\n            <legend>Locatia: </legend>\r\n            <table width=\"100%\">\r\n                <tr>\r\n                    <td>\r\n                        Filiala:\r\n                        <SELECT name=\"");
      out.print("FILIALA_ID");
      out.print("\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\">\r\n                            <OPTION value=\"-1\">EXEMPLU GRUP:</OPTION>\r\n                            ");

                            // Top-level branches are the categories whose parent id is -1. The one
                            // whose id equals the resolved branch id is marked selected, and a
                            // null result leaves only the "-1" placeholder option.
                            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId( -1L);
                            if( filiale != null)
                                for( int i = 0; i < filiale.length; i++){

      out.print("\r\n                            <OPTION ");
      out.print( filiale[i].getId() == selFiliala.getId() ? "selected=\"true\" " : "");
      out.print("value=\"");
      out.print( filiale[i].getId());
      out.print("\">");
      out.print( filiale[i].getName());
      out.print("</OPTION>\r\n                            ");

                                }

      // The sub-branch and centre selects are rendered with only a "-1" placeholder; their real
      // options arrive from the server in the browser, inside the sucursalaDiv and centruDiv spans
      // whose contents get replaced.
      out.print("\r\n                        </SELECT>&nbsp;&nbsp;\r\n\r\n                        Sucursala:\r\n                                             <span id=\"sucursalaDiv\">\r\n                                             <SELECT id=\"");
      out.print("SUCURSALA_ID");
      out.print("\" name=\"");
      out.print("SUCURSALA_ID");
      out.print("\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n                                                 <option value=\"-1\">Selectati:</option>\r\n                                             </SELECT></span>&nbsp;&nbsp;\r\n\r\n                        C.E.:\r\n                                             <span id=\"centruDiv\">\r\n                                                 <SELECT id=\"");
      out.print("SECTIE_ID");
      out.print("\" name=\"");
      out.print("SECTIE_ID");
      out.print("\" class=\"gSAPSelect\">\r\n                                                     <option value=\"-1\">Selectati:</option>\r\n                                                 </SELECT>\r\n                                             </span>&nbsp;&nbsp;\r\n\r\n\r\n                        ");

                        // The CIR dropdown exists only when the global CIR flag is on; when it is
                        // off, no codCIR field is posted.
                        if( GlobalAppConstants.CIR_ACTIV){

      out.print("\r\n                        <br>\r\n                        CIR:\r\n                        <select name=\"codCIR\" class=\"gSAPSelect\" style=\"margin-top: 5px;\">\r\n                            <option value=\"-1\">Selectati:</option>\r\n                            ");

                            // An option is marked selected only when the filter has a CIR whose
                            // code equals the option's code; with no CIR in the filter, the
                            // placeholder stays selected.
                            Nomenclator cirs[] = NomAccessDB.getAllNom( 35);
                            for( int i = 0; i < cirs.length; i++){
                                Nomenclator cir = cirs[i];
      out.print("\r\n                            <option value=\"");
      out.print(cir.getCod());
      out.print("\" ");
      out.print( (fd.getCir() != null && fd.getCir().getCod() == cir.getCod()) ? "selected" : "");
      out.print(" >");
      out.print(cir.getDescriere());
      out.print("</option>\r\n                            ");
 }
                            
                        
      out.print("\r\n                        </select>\r\n                        <div id=\"xx\">Text is here</div>\r\n                        ");
 }
                        
      // fill_sucursala_select clears both dependent selects before anything else, so a stale
      // centre list never stays next to a new branch. It then asks the server only when a real
      // branch (id above -1) is chosen, and it replaces the whole span with the returned HTML.
      out.print("\r\n\r\n                        <script type=\"text/javascript\">\r\n\r\n                            function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n\r\n                                resetComboLeaveFirstOption( $('");
      out.print("SUCURSALA_ID");
      out.print("'));\r\n                                resetComboLeaveFirstOption( $('");
      out.print("SECTIE_ID");
      out.print("'));\r\n\r\n                                var filialaId = document.zaforma.");
      out.print("FILIALA_ID");
      out.print("[ document.zaforma.");
      out.print("FILIALA_ID");
      out.print(".selectedIndex].value;\r\n\r\n                                if( filialaId > -1){\r\n\r\n                                    var params = \"parentId=\"+filialaId + \"&selectName=");
      out.print("SUCURSALA_ID");
      out.print("\"+\"&selectedValue=\" + selectedValue;\r\n\r\n                                    getCategoriesFromServer(params, function( originalRequest){\r\n\r\n                                        // Problem with DOM, solved getting element by id and not within the form, also used html from jquery and not javascript innerHTML\r\n\r\n                                        $('sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                                        $('");
      out.print("SUCURSALA_ID");
      // The select inside the span is a new element after the innerHTML swap, so its onchange is
      // assigned again here to keep the branch, sub-branch and centre cascade working.
      out.print("').onchange=fill_centru_select;\r\n\r\n                                        if( disabled){\r\n                                            removeOptionsLeaveThisOne($('");
      out.print("SUCURSALA_ID");
      // On the first show, the centre list is loaded only after the sub-branch response arrives,
      // because fill_centru_select reads the sub-branch value that this callback has just
      // inserted. It passes the resolved centre id and locks the list when the user's cc level is
      // 3 or 4.
      out.print("') , selectedValue);\r\n                                        }\r\n\r\n                                        if( firstShow){\r\n                                            fill_centru_select(");
      out.print( selCentru.getId());
      out.print(", ");
      out.print( loggedInUser.getCcLevel() == 3 || loggedInUser.getCcLevel() == 4);
      // fill_centru_select mirrors the sub-branch loader one level down: it resets the centre
      // select, skips the request when no sub-branch is chosen, and swaps the centreDiv span
      // contents with the server's answer.
      out.print(");\r\n                                        }\r\n                                    });\r\n                                }\r\n                            }\r\n\r\n                            function fill_centru_select(selectedValue, disabled){\r\n\r\n                                resetComboLeaveFirstOption( $('");
      out.print("SECTIE_ID");
      out.print("'));\r\n\r\n                                var sucursalaId = $('");
      out.print("SUCURSALA_ID");
      out.print("').options[ $('");
      out.print("SUCURSALA_ID");
      out.print("').selectedIndex].value;\r\n\r\n                                if( sucursalaId > -1){\r\n                                    var params = \"parentId=\"+sucursalaId + \"&selectName=");
      out.print("SECTIE_ID");
      out.print("\" + \"&selectedValue=\" + selectedValue;\r\n\r\n                                    getCategoriesFromServer(params,function(originalRequest){\r\n\r\n                                        $('centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                                        if( disabled){\r\n                                            removeOptionsLeaveThisOne($('");
      out.print("SECTIE_ID");
      // removeOptionsLeaveThisOne moves forward only past a kept option, because remove(i) shifts
      // later options down. Example: options [-1, 5, 9] with 5 kept removes -1 at index 0, keeps 5
      // and moves to index 1, then removes 9, leaving [5].
      out.print("'), selectedValue);\r\n                                        }\r\n                                    });\r\n                                }\r\n                            }\r\n\r\n\r\n                            function removeOptionsLeaveThisOne(oCombo, valueToLeave){\r\n\r\n                                for (var i = 0; i < oCombo.options.length;) {\r\n\r\n                                    if( oCombo.options[i].value == valueToLeave){ i++;\r\n                                    }else{\r\n                                        oCombo.remove(i);\r\n                                    }\r\n                                }\r\n                            }\r\n\r\n                            ");
 // For any cc level other than 0, the branch select is reduced in the browser to the resolved
 // branch alone, so such users cannot pick another branch.
 if( loggedInUser.getCcLevel() != 0){ 
      out.print("\r\n                                removeOptionsLeaveThisOne( document.zaforma.");
      out.print("FILIALA_ID");
      out.print(", ");
      out.print( selFiliala.getId());
      out.print(");\r\n                            ");
 }
                            
                        
      // Runs once while the page loads to rebuild the cascade from the saved filter: it preselects
      // the resolved sub-branch, locks it for the listed levels, and passes firstShow true so the
      // centre list is then filled as well.
      out.print("\r\n\r\n\r\n                            fill_sucursala_select(");
      out.print( selSucursala.getId());
      out.print(", ");
      out.print( (loggedInUser.getCcLevel() == 2 || loggedInUser.getCcLevel() == 3 || loggedInUser.getIeLevel() == 4));
      out.print(", true);\r\n                        </script>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </fieldset>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <fieldset>\r\n            <legend>&nbsp;Date reclamatie:</legend>\r\n            <table width=\"100%\" border=\"0\">\r\n                <tr>\r\n                    <td colspan=\"3\">Nume Prenume Client</td>\r\n                    <td>ID reclamatie</td>\r\n                </tr>\r\n                <tr>\r\n                    <td colspan=\"3\"><input class=\"gsapinputtext\" type=\"text\" size=\"50\" name=\"");
      out.print("NUME_CLIENT");
      out.print("\" value=\"");
      out.print(AppConstants.format(frm_nume_client) );
      out.print("\"></td>\r\n                    <td><input type=\"text\" class=\"gsapinputtext\" name=\"idReclamatie\" value=\"");
      // -1 is the empty value for the claim id, so it is shown as a blank input rather than the
      // number.
      out.print( frm_idReclamatie != -1 ? String.valueOf( frm_idReclamatie) : "" );
      out.print("\"></td>\r\n                </tr>\r\n                <tr>\r\n                    <td colspan=\"2\">Localitate</td>\r\n                    <td>TipArtera</td>\r\n                    <td>Denumire</td>\r\n                    <td>Nr</td>\r\n                    <td>\r\n                        <!--NLC-->\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td colspan=\"2\">\r\n                        <input class=\"gsapinputtext\" style=\"width: 160px\" id=\"");
      out.print("LOCALITATE");
      out.print("\" name=\"");
      out.print("LOCALITATE");
      out.print("\" value=\"");
      out.print(AppConstants.format(frm_localitate));
      out.print("\">\r\n                    </td>\r\n                    <td>\r\n                        <input class=\"gsapinputtext\" style=\"width: 100px\" type=text name=\"");
      out.print("TIP_ARTERA");
      out.print("\" onchange=\"onChangeTipArtera()\" value=\"");
      out.print(AppConstants.format(frm_tip_artera) );
      // The street code is always rendered as -1; onChangeTipArtera puts it back to -1 and clears
      // the street text whenever the street type is edited.
      out.print("\">\r\n                    </td>\r\n                    <td>\r\n                        <input type=\"hidden\" name=\"");
      out.print("COD_STRADA");
      out.print("\" id=\"");
      out.print("COD_STRADA");
      out.print("\"  value=\"-1\">\r\n                        <input class=\"gsapinputtext\" style=\"width: 240px\" name=\"");
      out.print("STRADA");
      out.print("\" id=\"");
      out.print("STRADA");
      out.print("\" value=\"");
      out.print(AppConstants.format(frm_strada));
      // Focusing the number field runs validateForNumar, which alerts and moves focus to the
      // locality or street field when either is still empty.
      out.print("\">\r\n                    </td>\r\n                    <td>\r\n                        <input onfocus=\"validateForNumar()\"  class=\"gsapinputtext\" style=\"width: 60px\" type=\"text\" value=\"");
      out.print(AppConstants.format(frm_nr));
      out.print("\" name=\"");
      out.print("NR");
      out.print("\" id=\"");
      out.print("NR");
      out.print("\">\r\n                    </td>\r\n                    <td>\r\n                        ");
      out.print("\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td>Bloc</td>\r\n                    <td>Scara</td>\r\n                    <td>Ap.</td>\r\n\r\n                </tr>\r\n                <tr>\r\n                    <td><input onfocus=\"validateForBloc()\" class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"");
      out.print(AppConstants.format(frm_bloc));
      out.print("\" name=\"");
      out.print("BLOC");
      out.print("\" id=\"");
      out.print("BLOC");
      out.print("\" ></td>\r\n                    <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"");
      out.print(AppConstants.format(frm_scara));
      out.print("\" name=\"");
      out.print("SCARA");
      out.print("\" id=\"");
      out.print("SCARA");
      out.print("\" ></td>\r\n                    <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"");
      out.print(AppConstants.format(frm_ap));
      out.print("\" name=\"");
      out.print("AP");
      out.print("\"    id=\"");
      out.print("AP");
      out.print("\"    ></td>\r\n                </tr>\r\n            </table>\r\n        </fieldset>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <fieldset>\r\n            <legend>&nbsp;Date deranjament:</legend>\r\n            <table border=\"0\" width=\"100%\">\r\n                <tr>\r\n                    <td width=\"100\"> <label for=\"numarDer\">Numar:</label></td>\r\n                    <td> <input id=\"numarDer\" class=\"gsapinputtext\" type=\"text\" size=\"8\" value=\"");
      // The fault number is shown only when it is positive; zero or a negative value gives an
      // empty input.
      out.print( (fd.getNrDeranjament() > 0) ? String.valueOf( fd.getNrDeranjament()) : "" );
      out.print("\" name=\"");
      out.print("IDD");
      out.print("\" > </td>\r\n\r\n                    <td width=\"150\"> <label for=\"catInst\">Categoria de instalatii:</label> </td>\r\n                    <td>\r\n                        <select id=\"catInst\" class=\"gSAPSelect\" name=\"");
      out.print("CAT_INSTALATII");
      out.print("\">\r\n                            <OPTION VALUE=\"-1\">Selectati:</OPTION>\r\n                            ");
 // The loop starts at index 1, so entry 0 of the array never becomes an option. Each option's
 // value is its array index, e.g. entry 2 posts "2", and it is selected when it equals the
 // filter's category.
 for( int i = 1; i < DeranjamentConstants.ARR_CAT_INSTALATII.length; i++) {
                                String ci = DeranjamentConstants.ARR_CAT_INSTALATII[i];
                                
      out.print("\r\n                            <option value=\"");
      out.print(i);
      out.print("\" ");
      out.print(  (frm_catInst == i ? "selected" : ""));
      out.print(" >");
      out.print(ci);
      out.print("</option>\r\n                            ");
 }
                            
                        
      // Three-way choice: -1 (blank, no constraint), 1 and 0. Exactly one matches the filter's
      // int, so a value outside these leaves the blank option selected.
      out.print("\r\n                        </select>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td><label for=\"fortaMajora\">Forta majora:</label></td>\r\n                    <td>\r\n                        <select id=\"fortaMajora\" name=\"fortaMajora\" class=\"gSAPSelect\">\r\n                            <option value=\"-1\"></option>\r\n                            <option value=\"1\" ");
      out.print( frm_fortaMajora == 1 ? "selected" : "");
      out.print(">Da</option>\r\n                            <option value=\"0\" ");
      out.print( frm_fortaMajora == 0 ? "selected" : "");
      out.print(">Nu</option>\r\n                        </select>\r\n                    </td>\r\n\r\n                    <td> <label for=\"masuriLuate\">Masuri luate:</label></td>\r\n                    <td>\r\n                        <select id=\"masuriLuate\" class=\"gSAPSelect\" name=\"");
      out.print("MASURI_LUATE");
      out.print("\" style=\"height:20px\">\r\n                            <option value=\"-1\">Selectati:</option>\r\n                            ");
 // Built the same way as the installation-category list: indexes from 1 upward become option
 // values, and -1 is the placeholder.
 for( int i = 1; i < DeranjamentConstants.MASURI_LUATE_ARR.length; i++) {
                                String s = DeranjamentConstants.MASURI_LUATE_ARR[i];

                                
      out.print("\r\n                            <option value=\"");
      out.print(i);
      out.print("\" ");
      out.print(  (frm_masuriLuate == i ? "selected" : ""));
      out.print(" >");
      out.print(s);
      out.print("</option>\r\n                            ");
 }
                            
                        
      // The apply button is a plain button, so nothing is posted until checkSelects has run and
      // submitted the form itself.
      out.print("\r\n                        </select>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </fieldset>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td></td>\r\n</tr>\r\n<tr>\r\n    <td colspan=\"2\" align=\"center\">\r\n        <input id=\"aplica_button\" type=\"button\" value=\"Aplic\u0103 filtru\" onclick=\"checkSelects()\">&nbsp;&nbsp;\r\n        ");
      // checkSelects reads the two dynamic selects by element id and writes their values into the
      // hidden SUCURSALA_ID2 and SECTIE_ID2 fields. The post therefore carries the chosen
      // sub-branch and centre under those names too, and only then is the form submitted.
      out.print("\r\n        <input type=\"button\" value=\"Inchide\" onclick=\"window.close()\">\r\n    </td>\r\n</tr>\r\n</TBODY>\r\n<input type=\"hidden\" name=\"SUCURSALA_ID2\"/>\r\n<input type=\"hidden\" name=\"SECTIE_ID2\"/>\r\n\r\n</FORM>\r\n</TABLE>\r\n</TD>\r\n</TR>\r\n</TBODY>\r\n</TABLE>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function checkSelects(){\r\n\r\n        // we get the values from the html document and not the form\r\n\r\n        var sucursalaId = jQuery('#");
      out.print("SUCURSALA_ID");
      out.print("').val();\r\n        var sectieId = jQuery('#");
      out.print("SECTIE_ID");
      // resetFiltru empties every checkbox, text input and radio in the form, then puts every
      // select back on its first option, which is the placeholder or blank entry in each list
      // here.
      out.print("').val();\r\n\r\n        // hack to fill hiddens before submit\r\n\r\n        jQuery('[name=\"SUCURSALA_ID2\"]').val(sucursalaId);\r\n        jQuery('[name=\"SECTIE_ID2\"]').val(sectieId);\r\n        jQuery(\"#submitForm\").submit();\r\n    }\r\n\r\n    function resetFiltru(){\r\n        var elements = Form.getElements(document.zaforma);\r\n        for( var i = 0; i < elements.length; i++){\r\n            var el = elements[i];\r\n            if( el.type == \"checkbox\") el.checked =  false;\r\n            else if( el.type == \"text\") el.value = \"\";\r\n            else if( el.type == \"radio\") el.checked = false;\r\n        }\r\n\r\n        var selects = document.zaforma.getElementsByTagName(\"select\");\r\n        for( var i = 0; i < selects.length; i++){\r\n            var selectu = selects[i];\r\n            selectu.selectedIndex = 0;\r\n        }\r\n    }\r\n\r\n    function checkLocalitateData(){\r\n        if( document.zaforma.");
      out.print("LOCALITATE");
      // checkLocalitateData trims each value and checks locality, street type and street in that
      // order. It stops at the first empty one, alerts, focuses it and returns false, so only one
      // message appears per call.
      out.print(".value.trim().length == 0){\r\n            alert( 'Selectati localitatea');\r\n            document.zaforma.");
      out.print("LOCALITATE");
      out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma.");
      out.print("TIP_ARTERA");
      out.print(".value.trim().length == 0){\r\n            alert( 'Selectati tip artera !');\r\n            document.zaforma.");
      out.print("TIP_ARTERA");
      out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma.");
      out.print("STRADA");
      out.print(".value.trim().length == 0){\r\n            alert( 'Selectati strada !');\r\n            document.zaforma.");
      out.print("STRADA");
      // Unlike checkLocalitateData, validateForNumar tests the raw length without trimming, so a
      // field holding only spaces passes here.
      out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        return true;\r\n    }\r\n\r\n    function validateForNumar(){\r\n        if( document.zaforma.");
      out.print("LOCALITATE");
      out.print(".value.length == 0){\r\n            alert( 'Selectati o localitate !');\r\n            document.zaforma.");
      out.print("LOCALITATE");
      out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma.");
      out.print("STRADA");
      out.print(".value.length == 0){\r\n            alert( 'Selectati o strada !');\r\n            document.zaforma.");
      out.print("STRADA");
      // validateForBloc runs the number checks for their alerts and focus change, but it returns
      // true either way.
      out.print(".focus();\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function validateForBloc(){\r\n        if( validateForNumar()){\r\n            ");
      out.print("\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function onChangeTipArtera(){\r\n        document.zaforma.");
      out.print("COD_STRADA");
      out.print(".value = '-1';\r\n        document.zaforma.");
      out.print("STRADA");
      // Each AutoAssist builds its suggestion URL from the field's current text when it queries.
      // The street lookup also appends the current locality and street-type values, so street
      // suggestions depend on what is typed in those two fields.
      out.print(".value = '';\r\n    }\r\n\r\n    var ac_localitate = new AutoAssist(\"");
      out.print("LOCALITATE");
      out.print("\", function() {\r\n        return \"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_cautLocalitate&q=\" + this.txtBox.value;\r\n    });\r\n\r\n    var ac_tipArtera = new AutoAssist(\"");
      out.print("TIP_ARTERA");
      out.print("\", function() {\r\n        return \"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_cautTipArtera&q=\" + this.txtBox.value;\r\n    });\r\n\r\n    var ac_strada = new AutoAssist(\"");
      out.print("STRADA");
      out.print("\", function() {\r\n        return \"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_cautStrada&q=\" + this.txtBox.value +\r\n                \"&loc=\"+document.zaforma.");
      out.print("LOCALITATE");
      out.print(".value +\r\n                \"&tipArtera=\" + document.zaforma.");
      out.print("TIP_ARTERA");
      // Both calendars write into the date inputs in day.month.year hour:minute form with time
      // selection. The closing enableDateInputs call applies the checkbox state to the trigger
      // icons once the page has loaded.
      out.print(".value;\r\n    });\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_start\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                showsTime   : true,\r\n                button      : \"trigger_data_start\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_stop\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                showsTime   : true,\r\n                button      : \"trigger_data_stop\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    enableDateInputs($(\"perioada_checked\"));\r\n</script>\r\n");

    }
    catch( ThreadDeath tde)
    {
      // ThreadDeath is rethrown rather than handled by the catch-all below, so a thread being
      // stopped is not turned into an error page.
      throw tde;
    }
    catch( OutOfMemoryError ome)
    {
      // Out-of-memory errors likewise bypass the page error handling and propagate to the
      // container.
      throw ome;
    }
    catch( Throwable t)
    {
      // SkipPageException means the page asked to stop rendering, so it is swallowed without
      // output. Any other failure first drops the buffered HTML, and an IOException from clear,
      // raised when output was already flushed, is ignored, before the error is handed to the
      // page-exception handler.
      if (!(t instanceof SkipPageException)) {
          try { out.clear(); } catch (IOException ex) { }
          pageContextImpl.handlePageException( t);
      }
    } finally {
      // Runs on every exit path, including the early return for "act", so the page context
      // obtained from the factory is always given back.
      _jspFactory.releasePageContext( pageContext);
    }
  }
}
