/*
 * Renders a report-filter form as HTML and script for a window that was opened by another page.
 * The form is prefilled from filter values kept in the HTTP session and posts back to the
 * application with action adaugaFiltru. When the request carries an "act" attribute, it instead
 * writes only a script that reloads the opener window and closes itself. Otherwise the session's
 * report type decides whether incident rows or equipment rows appear. The emitted script drives
 * cascading branch, sub-branch, centre and team selects, enables location fields per functional
 * assembly, and fetches options and suggestions from the server. Any failure is routed to the
 * container's page-exception handling.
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
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Servlet with one escaping helper and one request method. It declares no fields, so all
 * per-request state lives in local variables and in the HTTP session.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_rapoarteFiltru_1495030454809 extends JspBase
{
  /**
   * Escapes the five characters that could end or break a quoted HTML attribute. For example,
   * a"b<c becomes a&quot;b&lt;c. A null input gives an empty string, so the attribute is written
   * as value="".
   */
  private static String escapeAttr(String s)
  {
    if (s == null) return "";
    // The capacity equals the input length, which is exact when nothing needs escaping; each
    // escape adds characters, and the builder grows past that size on its own.
    StringBuilder sb = new StringBuilder(s.length());
    // The walk is per UTF-16 char. Neither half of a surrogate pair matches any case, so both
    // halves are copied unchanged and characters outside the basic plane survive intact.
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * Builds the whole page in one pass. It reads the filters from the session, writes HTML
   * interleaved with script, and then leaves the client script to fill the dependent lists. Output
   * order matters, because the trailing script calls functions and reads form fields that must
   * already appear earlier in the same document.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Arguments: no error page URL, a session is required (created if absent), a 32768-byte output
    // buffer, and auto-flush. The buffer is what lets the catch block discard partial output with
    // out.clear(), as long as it has not yet been flushed.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    // The concrete type is kept because the catch block calls handlePageException on it.
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    // This is not null, because the page context was requested with a session; every filter below
    // is read from it.
    HttpSession session = pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted())
        response.setContentType("text/html;charset=UTF-8");
    // All markup goes through this buffered writer. Printing a primitive writes its decimal form,
    // so the ids and numbers below need no conversion.
    JspWriter out = pageContext.getOut();
    Object page = this;
    try {
 // True when either the request parameter or the request attribute named printVersion equals
 // "true" exactly; any other value, such as "TRUE" or "1", gives false. The flag is written as a
 // literal true or false into each buildParams call of the client script.
 boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))); 
 
    // The user is dereferenced only inside blocks where checkData.someDataChecked() is false.
    // There, its level decides which cascading selects start disabled and whether the branch
    // select can change.
    User user = SessionUtils.getUserLogat(session);
    Category filiala = IncidenteSessionUtils.getFiliala(session);
    // Each missing session category is replaced by an empty Category, so later getter calls on
    // these locals need no null check.
    if( filiala == null) filiala = new Category();

    Category sucursala = IncidenteSessionUtils.getSucursala(session);
    if( sucursala == null) sucursala = new Category();

    Category centruExploatare = IncidenteSessionUtils.getCentru(session);
    if( centruExploatare == null) centruExploatare = new Category();

    Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
    if( formatiaDeLucru == null) formatiaDeLucru = new Category();

    boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());        
 
    Logger.getLogger("rapoarteFiltru_jsp");

    // Chooses the centre written to the hidden sectie fields. It starts with the helper's centre;
    // when that has id -1, it takes the raw "centru" session attribute instead, but only if that
    // id is positive. Example: helper id -1 and session id 12 gives 12; a session id of 0 keeps
    // the helper's -1.
    Category centruFiltru = IncidenteSessionUtils.getCentru(session);
    if( null == centruFiltru){
        centruFiltru = new Category();
    }

    if( centruFiltru.getId() == -1){
        // The cast throws ClassCastException if the attribute holds another type; the catch at the
        // end then passes it to the page-exception handler.
        Category sCentru = ( Category) session.getAttribute("centru");
        if( null == sCentru) sCentru = new Category();

        // Requiring a positive id also rejects 0, so only a real stored centre can replace the
        // helper's value.
        if( sCentru != null && sCentru.getId() > 0){
            centruFiltru = sCentru;
        }
    }
    String codCe = centruFiltru.getCodSap();
    if( codCe == null) codCe = " '' OR lf.CE LIKE '%' " ;

 // The attribute only needs to be present; its value is not read. In that case the window tells
 // its opener to reload and closes, and none of the form below is written, although the suggester
 // script after this block still is.
 if(request.getAttribute("act") != null) {
      out.print("\r\n<script type=\"text/javascript\">\r\n    opener.reloadPage();\r\n    window.close();\r\n</script>\r\n");
 } else {
    // Uses the same fallback as the centre, against the raw "sucursala" session attribute. This
    // value only picks the label of the team select further down.
    Category sucursalaFiltru = IncidenteSessionUtils.getSucursala(session);
    if( null == sucursalaFiltru) sucursalaFiltru = new Category();

    if( sucursalaFiltru.getId() == -1){
        Category sSucursala = ( Category) session.getAttribute("sucursala");
        if( null == sSucursala) sSucursala = new Category();

        if( sSucursala != null && sSucursala.getId() > 0){
            sucursalaFiltru = sSucursala;
        }
    }

    // Both flags come from the same session string, so at most one is true. With any other string,
    // neither incident nor equipment rows are written, and only the shared rows remain.
    boolean raportIncidente = IncidenteSessionUtils.getTipRaport(session).equals( "INCIDENTE");
    boolean raportEchipamente = IncidenteSessionUtils.getTipRaport(session).equals("ECHIPAMENTE");

    // Every numeric filter follows this pattern, and -1 marks an unset filter throughout. Radio
    // tests such as f_clasificare == 1 fail, and client functions receive -1 as the selected
    // value. A stored value of the wrong type fails the cast and ends in the page-exception
    // handler.
    Long l = ( Long)session.getAttribute( "f_clasificare_incident");
    long f_clasificare_incident = -1;
    if( l != null ){
        // Unboxing happens only after the null test, so a missing attribute cannot throw here.
        f_clasificare_incident = l;
    }

    l = ( Long)session.getAttribute( "f_clasificare");
    long f_clasificare = -1;
    if( l != null ){
        f_clasificare = l;
    }

    // A positive team id changes the startup chain. The script then loads teams with this id
    // preselected, instead of filling stations first.
    l = ( Long)session.getAttribute( "f_formatie");
    long f_formatia = -1;
    if( l != null ){
        f_formatia = l;
    }

    // Written into resetLocalizareSelects so the assembly select returns to this id on first show.
    // It is also passed to the option helpers of both assembly selects.
    l = ( Long)session.getAttribute( "f_ansamblu");
    long f_ansamblu = -1;
    if( l != null ){
        f_ansamblu = l;
    }

    l = ( Long)session.getAttribute( "f_echipamentComponenta");
    long f_echipamentComponenta = -1;
    if( l != null ){
        f_echipamentComponenta = l;
    }

    // Passed as the preselected value to fill_statii_selects when the page first shows.
    l = ( Long)session.getAttribute( "f_statie");
    long f_statie = -1;
    if( l != null ){
        f_statie = l;
    }


    l = ( Long)session.getAttribute( "f_bobina");
    long f_bobina = -1;
    if( l != null ){
        f_bobina = l;
    }

    l = ( Long)session.getAttribute( "f_celula");
    long f_celula = -1;
    if( l != null ){
        f_celula = l;
    }

    l = ( Long)session.getAttribute( "f_bara");
    long f_bara = -1;
    if( l != null ){
        f_bara = l;
    }

    l = ( Long)session.getAttribute( "f_linie");
    long f_linie = -1;
    if( l != null ){
        f_linie = l;
    }

    l = ( Long)session.getAttribute( "f_derivatie");
    long f_derivatie = -1;
    if( l != null ){
        f_derivatie = l;
    }

    l = ( Long)session.getAttribute( "f_pa_pt");
    long f_pa_pt = -1;
    if( l != null ){
        f_pa_pt = l;
    }

    l = ( Long)session.getAttribute( "f_trafo");
    long f_trafo = -1;
    if( l != null ){
        f_trafo = l;
    }


    // Text filters default to the empty string, so the value attributes below render as value=""
    // when nothing was saved. Codes go to hidden fields, and names go to the visible suggest
    // inputs.
    String s = ( String)session.getAttribute( "f_statie_cod");
    String f_statie_cod = "";
    if( s != null ){
        f_statie_cod = s;
    }

    s = ( String)session.getAttribute( "f_bobina_cod");
    String f_bobina_cod = "";
    if( s != null ){
        f_bobina_cod = s;
    }

    s = ( String)session.getAttribute( "f_celula_cod");
    String f_celula_cod = "";
    if( s != null ){
        f_celula_cod = s;
    }

    s = ( String)session.getAttribute( "f_bara_cod");
    String f_bara_cod = "";
    if( s != null ){
        f_bara_cod = s;
    }

    s = ( String)session.getAttribute( "f_linie_cod");
    String f_linie_cod = "";
    if( s != null ){
        f_linie_cod = s;
    }

    s = ( String)session.getAttribute( "f_derivatie_cod");
    String f_derivatie_cod = "";
    if( s != null ){
        f_derivatie_cod = s;
    }

    s = ( String)session.getAttribute( "f_pa_pt_cod");
    String f_pa_pt_cod = "";
    if( s != null ){
        f_pa_pt_cod = s;
    }

    s = ( String)session.getAttribute( "f_trafo_cod");
    String f_trafo_cod = "";
    if( s != null ){
        f_trafo_cod = s;
    }


    s = ( String)session.getAttribute( "f_statie_den");
    String f_statie_den = "";
    if( s != null ){
        f_statie_den = s;
    }

    s = ( String)session.getAttribute( "f_bobina_den");
    String f_bobina_den = "";
    if( s != null ){
        f_bobina_den = s;
    }

    s = ( String)session.getAttribute( "f_celula_den");
    String f_celula_den = "";
    if( s != null ){
        f_celula_den = s;
    }

    s = ( String)session.getAttribute( "f_bara_den");
    String f_bara_den = "";
    if( s != null ){
        f_bara_den = s;
    }

    s = ( String)session.getAttribute( "f_linie_den");
    String f_linie_den = "";
    if( s != null ){
        f_linie_den = s;
    }

    s = ( String)session.getAttribute( "f_derivatie_den");
    String f_derivatie_den = "";
    if( s != null ){
        f_derivatie_den = s;
    }

    s = ( String)session.getAttribute( "f_pa_pt_den");
    String f_pa_pt_den = "";
    if( s != null ){
        f_pa_pt_den = s;
    }

    s = ( String)session.getAttribute( "f_trafo_den");
    String f_trafo_den = "";
    if( s != null ){
        f_trafo_den = s;
    }

    // Shown as 0 in its text box when unset, because -1 is mapped to 0 before printing.
    l = ( Long)session.getAttribute( "f_nr_componente_afectate");
    long f_nr_componente_afectate = -1;
    if( l != null ){
        f_nr_componente_afectate = l;
    }

    l = ( Long)session.getAttribute( "f_mod_tr_neutru");
    long f_mod_tr_neutru = -1;
    if( l != null ){
        f_mod_tr_neutru = l;
    }

    l = ( Long)session.getAttribute( "f_manifestare");
    long f_manifestare = -1;
    if( l != null ){
        f_manifestare = l;
    }

    l = ( Long)session.getAttribute( "f_prilej");
    long f_prilej = -1;
    if( l != null ){
        f_prilej = l;
    }

    l = ( Long)session.getAttribute( "f_grupa");
    long f_grupa = -1;
    if( l != null ){
        f_grupa = l;
    }

    l = ( Long)session.getAttribute( "f_cauza");
    long f_cauza = -1;
    if( l != null ){
        f_cauza = l;
    }

    l = ( Long)session.getAttribute( "f_fenomen_meteo");
    long f_fenomen_meteo = -1;
    if( l != null ){
        f_fenomen_meteo = l;
    }

    l = ( Long)session.getAttribute( "f_nivel_tensiune");
    long f_nivel_tensiune = -1;
    if( l != null ){
        f_nivel_tensiune = l;
    }

    // Compared against the fixed kV options of the Tensiune select, whose "-" option carries value
    // 0. With -1 no option gets the selected mark.
    l = ( Long)session.getAttribute( "f_tensiune");
    long f_tensiune = -1;
    if( l != null ){
        f_tensiune = l;
    }

    // Any positive value checks the force-majeure box; 0 and -1 leave it unchecked.
    l = ( Long)session.getAttribute( "f_forta_majora");
    long f_forta_majora = -1;
    if( l != null ){
        f_forta_majora = l;
    }

      // The form named zaforma anchors all client script, which reaches fields as
      // document.zaforma.<name> or by id. Renaming the form or any field name printed below breaks
      // those lookups silently.
      out.print("\r\n\r\n\r\n<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n<TBODY>\r\n<TR>\r\n<TD>\r\n<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n<FORM NAME=\"zaforma\" ACTION=\"");
      out.print(AppConstants.APP_NAME);
      // The hidden action field tells the application which handler receives the posted filter
      // values.
      out.print("\" METHOD=POST>\r\n<INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"adaugaFiltru\" />\r\n<input type=\"hidden\" name=\"");
      out.print("sectie_id");
      out.print("\" value=\"");
      // sectie_id carries the centre id and sectie_idh carries its code. The code is also stored
      // in a codSapOriginal attribute, so the script can restore it when the chosen team has no
      // code of its own, or when no team is chosen.
      out.print(centruFiltru.getId());
      out.print("\">\r\n<input type=\"hidden\" name=\"");
      out.print("sectie_id");
      out.print("h\" value=\"");
      out.print(centruFiltru.getCodSap());
      out.print("\" codSapOriginal=\"");
      out.print(centruFiltru.getCodSap());
      out.print("\">\r\n<TBODY>\r\n<TR>\r\n    <TD colspan=\"2\">\r\n        <CENTER><h3>Configurare FILTRU rapoarte.</h3></CENTER>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n<TD colspan=\"2\">\r\n");
 

      // SUGESTII CENTRE EXPLOATARE, SUCURSALE, FILIALA
long filialaId = IncidenteSessionUtils.getFilialaId(session);
long sucursalaId = IncidenteSessionUtils.getSucursalaId(session);
long centruId = IncidenteSessionUtils.getCentruId(session);

Category sFiliala = ( Category) session.getAttribute("filiala");
if( null == sFiliala) sFiliala = new Category();

Category sSucursala = ( Category) session.getAttribute("sucursala");
if( null == sSucursala) sSucursala = new Category();

Category sCentru = ( Category) session.getAttribute("centru");
if( null == sCentru) sCentru = new Category();

// Only positive ids override. An empty Category, or one whose id is 0 or negative, leaves the
// helper's id in place.
if( sFiliala != null && sFiliala.getId() > 0){
    filialaId = sFiliala.getId();
}

if( sSucursala != null && sSucursala.getId() > 0){
    sucursalaId = sSucursala.getId();

}

if( sCentru != null && sCentru.getId() > 0){
    centruId = sCentru.getId();
}

// The reloaded branch decides which option of the branch select is marked selected. The sub-branch
// and centre ids go to the script, which preselects them after their lists load.
Category filialaRaport = CategoryAccessDB.getById( filialaId);
if( filialaRaport == null) filialaRaport = new Category();

Category sucursalaRaport = CategoryAccessDB.getById( sucursalaId);
if( sucursalaRaport == null) sucursalaRaport = new Category();

Category centru = CategoryAccessDB.getById( centruId);
if( centru == null) centru = new Category();


// When the user has checked categories, the branch, sub-branch, centre and team selects and their
// script are not written at all. Later script copes by testing for the centruId element.
CategoryCheckData checkData = IncidenteSessionUtils.getCategoriiSelectate(session);

if( !checkData.someDataChecked() ){

      out.print("\r\n<table cellpadding=\"0\" cellspacing=\"0\">\r\n <tr>\r\n     <td nowrap>\r\n        Filiala:\r\n        <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
      // Only level 0 users can change the branch; for everyone else the select is disabled, and a
      // disabled select is not submitted with the form.
      out.print( (user.getIeLevel() == 0 ? "" : "disabled")); 
      out.print(" >\r\n            <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n            ");
 
            // Top-level categories are those whose parent id is -1. A null array leaves only the
            // fixed first option in the select.
            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId( -1L);
            if( filiale != null){
                for(int i=0;i<filiale.length;i++){
       
      out.print("\r\n            <OPTION ");
      // Marks the option whose id equals the reloaded branch. An empty Category marks none unless
      // its id happens to equal a listed id.
      out.print((filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "")); 
      out.print("value=\"");
      out.print( filiale[i].getId() );
      out.print("\">");
      out.print(filiale[i].getName());
      out.print("</OPTION>\r\n            ");

                }
            }
        
      // The sub-branch, centre and team selects are written with only a placeholder. The script
      // later replaces the content of the sucursalaDiv, centruDiv and formatiaDiv spans with
      // markup fetched from the server.
      out.print("\r\n        </SELECT>&nbsp;&nbsp;\r\n\r\n        Sucursala:\r\n        <span id=\"sucursalaDiv\">\r\n        <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n            <option value=\"-1\">Selectati:</option>\r\n        </SELECT></span>&nbsp;&nbsp;\r\n\r\n        </td>\r\n        <td nowrap>\r\n            C.E.:\r\n            <span id=\"centruDiv\">\r\n                <SELECT name=\"centruId\" class=\"gSAPSelect\" onchange=\"fill_formatii_select()\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                </SELECT>\r\n            </span>&nbsp;&nbsp;\r\n         </td>\r\n         </tr>\r\n         <tr>\r\n             <td></td>\r\n             <td nowrap>\r\n                 <div class=\"spacer\"></div>\r\n                 ");
      // This only changes the label; the select name stays formatia_de_lucru_id either way.
      out.print(sucursalaFiltru.isCuSectiiSiCentre() ? "Centru exploatare" : "Formatia de lucru");
      out.print(":\r\n                 <span id=\"formatiaDiv\">\r\n                    <select class=\"gSAPSelect\"  name=\"");
      out.print("formatia_de_lucru_id");
      // fill_sucursala_select clears the dependent lists and then, for a branch id above -1,
      // fetches the sub-branch select with the given selected value and disabled flag. The change
      // handler is reattached because the replaced markup holds a new element. On first show it
      // chains to fill_centru_select with the saved centre id.
      out.print("\">\r\n                        <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    </select>\r\n                 </span>\r\n             </td>\r\n         </tr>\r\n     </table>\r\n\r\n\r\n<script type=\"text/javascript\">\r\nfunction fill_sucursala_select(selectedValue, disabled, firstShow){\r\n    resetLocalizareSelects( true, firstShow);\r\n    resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n    resetComboLeaveFirstOption( document.zaforma.centruId);\r\n    resetComboLeaveFirstOption( document.zaforma.");
      out.print("formatia_de_lucru_id");
      out.print(");\r\n\r\n    var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n    if( filialaId > -1){\r\n        var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n        //alert( params);\r\n\r\n        getCategoriesFromServer(params, function(originalRequest){\r\n            //alert( getResponseMesg (originalRequest.responseText));\r\n            $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n            $('sucursala').onchange=fill_centru_select;\r\n\r\n            if( firstShow){\r\n                fill_centru_select(");
      out.print(centru.getId());
      out.print(", ");
      // Printed as a JavaScript boolean literal: true for levels 3 and 4, which makes the centre
      // select disabled.
      out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4 );
      out.print(", firstShow);\r\n            }\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_centru_select(selectedValue, disabled, firstShow){\r\n    resetLocalizareSelects( true, firstShow);\r\n    resetComboLeaveFirstOption( $('centruId'));\r\n\r\n    var sucursala = $('sucursala');\r\n    var sucursalaId = sucursala.options[ sucursala.selectedIndex].value;\r\n    if( sucursalaId > -1){\r\n        var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n        //alert( params);\r\n\r\n        getCategoriesFromServer(params,function(originalRequest){\r\n            //alert( getResponseMesg (originalRequest.responseText));\r\n            $('centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n            $('centruId').onchange = onCentruChanged;\r\n\r\n            if( firstShow){\r\n                ");
 // Runs on first show after the centres load. With a saved team id above 0, teams are fetched with
 // it preselected, and their callback then fills stations. Without one, stations are filled first,
 // and teams are fetched with no selection and no firstShow. Either way fillStatiiOnFirstShow runs
 // once.
 if( f_formatia > 0){
      out.print("\r\n                    fill_formatii_select( ");
      out.print(f_formatia);
      out.print(", false, firstShow);\r\n                ");
} else {
      out.print("\r\n                    fillStatiiOnFirstShow();\r\n                    fill_formatii_select();\r\n                ");
}
      // onCentruChanged refetches teams, then clears and disables the location fields.
      // fill_formatii_select first copies the chosen centre's code into sectie_idh, so later
      // station and line lookups use the new centre.
      out.print("\r\n            }\r\n        });\r\n    }\r\n}\r\n\r\nfunction onCentruChanged(){\r\n    fill_formatii_select();\r\n    resetLocalizareSelects( true);\r\n}\r\n\r\nfunction fill_formatii_select(selectedValue, disabled, firstShow){\r\n    setHiddenCodSAPOfCentru();\r\n\r\n    resetComboLeaveFirstOption( $('");
      out.print("formatia_de_lucru_id");
      out.print("'));\r\n    var centru = $('centruId');\r\n    var centruId = centru.options[centru.selectedIndex].value;\r\n\r\n    if( centruId > -1){\r\n        var params = \"parentId=\"+centruId+ \"&selectName=");
      out.print("formatia_de_lucru_id");
      out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n        //alert( params);\r\n\r\n        getCategoriesFromServer(params,function(originalRequest){\r\n            //alert( getResponseMesg (originalRequest.responseText));\r\n            $( 'formatiaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            $('");
      out.print("formatia_de_lucru_id");
      // setHiddenCodSAPOfCentru reads the selected centre option's codSAP attribute, or uses ''
      // when the option has none. It writes the result both to the sectie_idh value and to its
      // codSapOriginal attribute.
      out.print("').onchange=onFormatieChanged;\r\n\r\n            if( firstShow){\r\n                fillStatiiOnFirstShow();\r\n            }\r\n        });\r\n    }\r\n}\r\n\r\nfunction setHiddenCodSAPOfCentru(){\r\n    var centru = $('centruId');\r\n    var codSapOfCentru = centru.options[ centru.selectedIndex].getAttribute(\"codSAP\");\r\n    if( codSapOfCentru ){\r\n        var f = new Function( \"return '\" + codSapOfCentru + \"';\");\r\n        codSapOfCentru  = f();\r\n    }else{\r\n        codSapOfCentru = '';\r\n    }\r\n\r\n    document.zaforma.");
      out.print("sectie_id");
      out.print("h.value=codSapOfCentru;\r\n    document.zaforma.");
      out.print("sectie_id");
      out.print("h.setAttribute(\"codSapOriginal\", codSapOfCentru);\r\n    //alert(\" setHiddenCodSAPOfCentru : \" + document.zaforma.");
      out.print("sectie_id");
      // resetLocalizareSelects sets the assembly select to the saved assembly on first show, and
      // otherwise back to its first option. It then resets every location field to its first
      // option and disables or enables it according to the flag.
      out.print("h.value);\r\n}\r\n\r\n\r\nfunction onFormatieChanged(){\r\n    var sucursala = $('sucursala');\r\n    if( sucursala.options[ sucursala.selectedIndex].getAttribute(\"isCuSectiiSiCentre\")){\r\n        resetLocalizareSelects( true);\r\n        setHiddenCodSectieIfIsC1_or_C2();\r\n    }\r\n}\r\n\r\nfunction resetLocalizareSelects( disableLocalizareSelects, firstShow){\r\n    if( firstShow){\r\n        selectOption( document.zaforma.");
      out.print("ansamblu_id");
      out.print(", ");
      out.print(f_ansamblu);
      out.print(");\r\n    }else{\r\n        document.zaforma.");
      out.print("ansamblu_id");
      out.print(".selectedIndex = 0;\r\n    }\r\n\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("statie_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("bobina_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("celula_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("bara_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("linie_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("derivatie_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("papt_id");
      out.print(", disableLocalizareSelects);\r\n    resetComboLeaveFirstOptionAndDisable( document.zaforma.");
      out.print("trafo_id");
      // Applies the enable rules for the current assembly, then fills stations with the saved
      // station id and onEdit set to true, so the dependent lists are filled after the stations.
      out.print(", disableLocalizareSelects);\r\n}\r\n\r\nfunction fillStatiiOnFirstShow(){\r\n    enable_ansamble_selects();\r\n    fill_statii_selects( ");
      out.print(f_statie);
      out.print(", true);\r\n}\r\n</script>\r\n");
 } 
      out.print("\r\n</TD>\r\n</TR>\r\n");
 if( raportIncidente ){
      // Incident classification radios with values 1 to 3, checked when equal to the stored
      // filter; with -1, none is checked.
      out.print("\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Clasificare:\r\n    </TD>\r\n    <TD>\r\n        <INPUT name=\"clasificareincident\" type=radio value=\"1\" id=\"izolat\" ");
      out.print((f_clasificare_incident == 1 ? "checked" : ""));
      out.print(" /><label for=\"izolat\">Izolat</label>\r\n        <INPUT name=\"clasificareincident\" type=radio value=\"2\" id=\"primar\" ");
      out.print((f_clasificare_incident == 2 ? "checked" : ""));
      out.print(" /><label for=\"primar\">Primar</label>\r\n        <INPUT name=\"clasificareincident\" type=radio value=\"3\" id=\"asociat\" ");
      out.print((f_clasificare_incident == 3 ? "checked" : ""));
      out.print(" /><label for=\"asociat\">Asociat</label>\r\n    </TD>\r\n</TR>\r\n");
 }
      // Changing the assembly reruns enabling and refilling of the location fields through
      // on_ansamblu_changed.
      out.print("\r\n\r\n<TR class=\"gSAPGroup\">\r\n    <TD nowrap>\r\n        Ansamblu functional:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"");
      out.print("ansamblu_id");
      out.print("\" class=\"gSAPSelect\" onChange=\"on_ansamblu_changed();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      Util.showNomOptions(out, 1, f_ansamblu);
      out.print("\r\n            <OPTION value=\"");
      // The list ends with a fixed option whose value is -2. No row of the script's lookup table
      // has -2, so choosing it leaves every location field disabled.
      out.print(-2);
      out.print("\" style=\"font-weight: bold;\">");
      out.print("Grup ansamble altele decit 50 si 51");
      out.print("</OPTION>\r\n        </SELECT>\r\n        <SELECT name=\"");
      out.print("ansamblu_id");
      // The hidden twin select ansamblu_idx gets the same nomenclator type, the same saved value
      // and the same trailing -2 option, but is filled through showNomOptionsCod.
      // getLineOfDizables reads the twin's option at the visible select's selectedIndex, so both
      // lists must keep the same length and order.
      out.print("x\" class=\"gSAPSelect\" style=\"display:none;\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      Util.showNomOptionsCod(out, 1, f_ansamblu);
      out.print("\r\n            <OPTION value=\"");
      out.print(-2);
      out.print("\" style=\"font-weight: bold;\">");
      out.print("Grup ansamble altele decit 50 si 51");
      out.print("</OPTION>\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n");
 // Only equipment reports get the component select, which fill_componente_select fills from the
 // chosen assembly.
 if( raportEchipamente ){
      out.print("\r\n    <TR class=\"gSAPGroup\">\r\n      <TD width=\"25%\">\r\n       Echipament / componenta:\r\n      </TD>\r\n      <TD wdth=\"75%\">\r\n          <SELECT name=\"");
      out.print("componenta_id");
      out.print("\" class=\"gSAPSelect\">\r\n              <option value=-1>Selectati:</option>\r\n          </SELECT>\r\n       </TD>\r\n    </TR>\r\n");
 } 
      // Each location item has three fields: a hidden id written empty, a hidden code, and a
      // visible name. The code and name are prefilled with the saved values. Because the id is
      // written empty, a reload restores only the code and name. Element ids must match those used
      // by the enabling script and the suggesters.
      out.print("\r\n\r\n<TR class=\"gSAPGroup\">\r\n    <TD colspan=\"2\">\r\n\r\n    <table border = 1 class=\"gsapthead\" width=\"100%\">\r\n        <tr class=\"gSAPGroup\">\r\n            <TD>\r\n                Statie:\r\n            </TD>\r\n\r\n            <TD>\r\n                <input  type=\"hidden\" id=\"");
      out.print("statie_id");
      out.print("\" name=\"");
      out.print("statie_id");
      out.print("\"\r\n                        value=\"\"/>\r\n                <input  type=\"hidden\" id=\"");
      out.print("statie_cod");
      out.print("\" name=\"");
      out.print("statie_cod");
      out.print("\"\r\n                        value=\"");
      // escapeAttr keeps a saved quote or angle bracket from ending the attribute or the tag
      // early.
      out.print(escapeAttr(f_statie_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("statie_den");
      out.print("\"\r\n                       name=\"");
      out.print("statie_den");
      out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_statie_den));
      out.print("\"/>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                Bobina:\r\n            </td>\r\n            <td >\r\n                <input type=\"hidden\" id=\"");
      out.print("bobina_id");
      out.print("\" name=\"");
      out.print("bobina_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("bobina_cod");
      out.print("\" name=\"");
      out.print("bobina_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_bobina_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("bobina_den");
      out.print("\"\r\n                       name=\"");
      out.print("bobina_den");
      out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_bobina_den));
      out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                Celula:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
      out.print("celula_id");
      out.print("\" name=\"");
      out.print("celula_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("celula_cod");
      out.print("\" name=\"");
      out.print("celula_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_celula_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("celula_den");
      out.print("\"\r\n                       name=\"");
      out.print("celula_den");
      out.print("\" maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_celula_den));
      out.print("\"/>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                Bara:\r\n            </td>\r\n            <td>\r\n                <input type=\"hidden\" id=\"");
      out.print("bara_id");
      out.print("\" name=\"");
      out.print("bara_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("bara_cod");
      out.print("\" name=\"");
      out.print("bara_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_bara_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("bara_den");
      out.print("\" name=\"");
      out.print("bara_den");
      out.print("\"\r\n                       maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_bara_den));
      out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                Linie:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
      out.print("linie_id");
      out.print("\" name=\"");
      out.print("linie_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("linie_cod");
      out.print("\" name=\"");
      out.print("linie_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_linie_cod));
      out.print("\"/>\r\n               <input class=\"gsapinputtext\" id=\"");
      out.print("linie_den");
      out.print("\"\r\n                       name=\"");
      out.print("linie_den");
      out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_linie_den));
      out.print("\"/>\r\n\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                Derivatie:\r\n            </td>\r\n            <td>\r\n                <input type=\"hidden\" id=\"");
      out.print("derivatie_id");
      out.print("\" name=\"");
      out.print("derivatie_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("derivatie_cod");
      out.print("\" name=\"");
      out.print("derivatie_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_derivatie_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("derivatie_den");
      out.print("\"\r\n                       name=\"");
      out.print("derivatie_den");
      out.print("\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
      out.print(escapeAttr(f_derivatie_den));
      out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                PA/PT:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <input type=\"hidden\" id=\"");
      out.print("papt_id");
      out.print("\" name=\"");
      out.print("papt_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("papt_cod");
      out.print("\" name=\"");
      out.print("papt_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_pa_pt_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("papt_den");
      out.print("\" name=\"");
      out.print("papt_den");
      out.print("\"\r\n                       maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_pa_pt_den));
      out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                Trafo:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n\r\n                <input type=\"hidden\" id=\"");
      out.print("trafo_id");
      out.print("\" name=\"");
      out.print("trafo_id");
      out.print("\"\r\n                       value=\"\"/>\r\n                <input type=\"hidden\" id=\"");
      out.print("trafo_cod");
      out.print("\" name=\"");
      out.print("trafo_cod");
      out.print("\"\r\n                       value=\"");
      out.print(escapeAttr(f_trafo_cod));
      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
      out.print("trafo_den");
      out.print("\"\r\n                       name=\"");
      out.print("trafo_den");
      out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
      out.print(escapeAttr(f_trafo_den));
      out.print("\"/>\r\n\r\n            </TD>\r\n        </TR>\r\n        </tr>\r\n    </table>\r\n\r\n    </TD>\r\n</TR>\r\n\r\n");
 if( raportIncidente ){
      // Level radios with values 1 to 3, checked when equal to the stored clasificare.
      out.print("\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Nivel:\r\n    </TD>\r\n    <TD>\r\n        <nobr>\r\n            <INPUT name=\"clasificare\" type=radio value=\"1\" id=\"IT\" ");
      out.print((f_clasificare == 1 ? "checked" : ""));
      out.print(" /> <label for=\"IT\">IT</label>&nbsp;&nbsp;\r\n            <INPUT name=\"clasificare\" type=radio value=\"2\" id=\"MT\" ");
      out.print((f_clasificare == 2 ? "checked" : ""));
      out.print(" /> <label for=\"MT\">MT</label>&nbsp;&nbsp;\r\n            <INPUT name=\"clasificare\" type=radio value=\"3\" id=\"toate\"  ");
      out.print((f_clasificare == 3 ? "checked" : ""));
      out.print(" /> <label for=\"toate\">Toate</label>\r\n\r\n            &nbsp;&nbsp;&nbsp;&nbsp;\r\n            Tensiune:\r\n            <SELECT name=\"");
      out.print("tensiune");
      out.print("\" class=\"gSAPSelect\">\r\n                <option value=\"0\">-</option>\r\n                <option value=\"6\" ");
      out.print((f_tensiune == 6 ? "selected" : ""));
      out.print(">6</option>\r\n                <option value=\"10\" ");
      out.print((f_tensiune == 10 ? "selected" : ""));
      out.print(">10</option>\r\n                <option value=\"15\" ");
      out.print((f_tensiune == 15 ? "selected" : ""));
      out.print(">15</option>\r\n                <option value=\"20\" ");
      out.print((f_tensiune == 20 ? "selected" : ""));
      out.print(">20</option>\r\n                <option value=\"27.5\" ");
      out.print((f_tensiune == 27.5 ? "selected" : ""));
      out.print(">27.5</option>\r\n                <option value=\"35\" ");
      out.print((f_tensiune == 35 ? "selected" : ""));
      out.print(">35</option>\r\n                <option value=\"110\" ");
      out.print((f_tensiune == 110 ? "selected" : ""));
      out.print(">110</option>\r\n            </SELECT> kV\r\n        </nobr>\r\n    </TD>\r\n</TR>\r\n");
 } 
 if( raportIncidente ){
      out.print("\r\n<TR>\r\n    <TD>\r\n        Nr. componente afectate:\r\n    </TD>\r\n    <TD>\r\n        <INPUT name=\"nr_componente_afectate\" type=text size=\"2\" value=\"");
      // The conditional widens the int 0 to long, so -1 is written as 0 and any other stored count
      // is written as it is.
      out.print(f_nr_componente_afectate != -1 ? f_nr_componente_afectate : 0);
      out.print("\">\r\n\r\n        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n        <input type=\"checkbox\" name=\"fortaMajora\" value=\"1\" ");
      out.print( (f_forta_majora > 0 ? "checked" : "")); 
      out.print("   id=\"checkFortaMajora\" /><label for=\"checkFortaMajora\">Incidente cauzate de forta majora</label>\r\n    </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n    <TD nowrap>\r\n        Mod de tratare neutru:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"mod_tr_neutru\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      // The option helper receives a nomenclator type number and the saved id. The placeholder -1
      // option is written just before it.
      Util.showNomOptions(out, 18, f_mod_tr_neutru);
      out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        Manifestare:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"forma_manifestare\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      Util.showNomOptions(out, 16, f_manifestare);
      out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Prilej:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"prilej\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      Util.showNomOptions(out, 20, f_prilej);
      out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n");
 } 
      out.print("\r\n\r\n<TR>\r\n    <TD>\r\n        Grupa:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"grupa\" class=\"gSAPSelect\" onChange=\"fill_cauze_select();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      // The group nomenclator depends on the report kind. fill_cauze_select makes the same choice,
      // so group ids in this select match its lookup array.
      Util.showNomOptions(out, raportIncidente ? 4 : 11, f_grupa);
      out.print("\r\n        </SELECT>\r\n    </td>\r\n</tr>\r\n\r\n<TR>\r\n    <TD>\r\n        Cauza:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"cauza\" class=\"gSAPSelect\" length=25>\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 
                // Server-side cause options are those whose group column equals the saved group,
                // which is -1 when none was saved. The script at the end of the page rebuilds this
                // list with fill_cauze_select and reselects the saved cause.
                Nomenclator[] cauze = NomAccessDB.getAllNom(
                        " AND COD_GRUPA = " + f_grupa);
                Util.showNomOptions(out, cauze, f_cauza);
            
      out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n");
 if( raportIncidente ){
      out.print("\r\n<TR class=\"gSAPGroup\">\r\n    <TD>\r\n        Meteo:\r\n    </TD>\r\n    <TD valign=\"MIDDLE\" width=\"100%\" >\r\n        <SELECT name=\"fenomen_meteo\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
      Util.showNomOptions(out, 17, f_fenomen_meteo);
      out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n");
 } 
 if( raportEchipamente ){
      // Equipment voltage radios, checked when the stored value equals the radio's value. The
      // radio labelled 27.5 carries -275.
      out.print("\r\n<TR>\r\n    <TD title=\"Tensiune nominala a instalatiei (campul 6.1.1 din Fisa Echipament)\">\r\n        Nivel Tensiune :\r\n    </TD>\r\n    <TD>\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"6\"  ");
      out.print((f_nivel_tensiune == 6 ? "checked" : "" ));
      out.print("  > 6&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"10\" ");
      out.print((f_nivel_tensiune == 10 ? "checked" : "" ));
      out.print(" > 10&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"15\" ");
      out.print((f_nivel_tensiune == 15 ? "checked" : "" ));
      out.print(" > 15&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"20\" ");
      out.print((f_nivel_tensiune == 20 ? "checked" : "" ));
      out.print("  > 20&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"-275\" ");
      out.print((f_nivel_tensiune == -275 ? "checked" : "" ));
      out.print("  > 27.5&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"35\" ");
      out.print((f_nivel_tensiune == 35 ? "checked" : "" ));
      out.print("  > 35&nbsp;&nbsp;\r\n        <INPUT name=\"nivel_tensiune\" type=radio value=\"110\" ");
      out.print((f_nivel_tensiune == 110 ? "checked" : "" ));
      out.print("  > 110&nbsp;&nbsp;\r\n    </TD>\r\n</TR>\r\n");
 } 
      // OK submits the form with no client-side check, Reset clears fields through resetFiltru
      // without submitting, and the third button closes the window.
      out.print("\r\n\r\n\r\n<TR>\r\n    <TD align=\"center\" valign=top colspan=\"2\">\r\n        <input type=\"submit\" onclick=\"\" value=\". OK .\" />\r\n        <input type=\"button\" onclick=\"resetFiltru()\" value=\"Reset\">\r\n        <input type=\"button\" onClick=\"window.close()\" value=\"Închide\">\r\n    </TD>\r\n</TR>\r\n</TBODY>\r\n</FORM>\r\n</TABLE>\r\n</TD>\r\n</TR>\r\n</TBODY>\r\n</TABLE>\r\n\r\n\r\n");


      // getLineOfDizables maps the selected assembly to six disabled flags. Each table row is a
      // code followed by six 0/1 flags in the order station, cell, line, PA/PT, trafo, bars,
      // matching the indexTmp constants. The result starts as all ones, and a matching row sets
      // each entry to its negated flag. Example: row 53,1,0,0,1,0,1 gives
      // false,true,true,false,true,false, which enables station, PA/PT and bars. With no match,
      // including -1 and -2, everything stays disabled.
      out.print("<script type=\"text/javascript\">\r\nindexTmpStatie = 0;\r\nindexTmpCelula = 1;\r\nindexTmpLinie = 2;\r\nindexTmpPA_PT = 3;\r\nindexTmpTrafo = 4;\r\nindexTmpBare = 5;\r\n\r\nfunction getLineOfDizables() {\r\n    var ansamble_selects = new Array(21);\r\n    //                              st, cel, liie, pa, trafo, bare\r\n    ansamble_selects[0] = new Array(13, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[1] = new Array(19, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[2] = new Array(21, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[3] = new Array(22, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[4] = new Array(46, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[5] = new Array(47, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[6] = new Array(48, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[7] = new Array(49, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[8] = new Array(50," + " 0, 0, 1, 0, 0, 0);\r\n    ansamble_selects[9] = new Array(51, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[10] = new Array(521, 1, 1, 0, 1, 0, 0);\r\n    ansamble_selects[11] = new Array(522, 0, 1, 1, 0, 0, 0);\r\n    ansamble_selects[12] = new Array(53, 1, 0, 0, 1, 0, 1);\r\n    ansamble_selects[13] = new Array(541, 1, 0, 0, 0, 1, 0);\r\n    ansamble_selects[14] = new Array(542, 1, 0, 0, 1, 1, 0);\r\n    ansamble_selects[15] = new Array(57, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[16] = new Array(58, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[17] = new Array(59, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[18] = new Array(60, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[19] = new Array(61, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[20] = new Array(62, 1, 0, 0, 0, 0, 0);\r\n\r\n    value = zaforma.");
      out.print("ansamblu_id");
      // The code is read from the hidden twin at the visible select's index. Loose == lets the
      // string option value match the numeric table code.
      out.print("x.options[zaforma.");
      out.print("ansamblu_id");
      // enable_ansamble_selects greys or enables each name input by flag: station and coil share
      // flag 0, and line and derivation share flag 2. Every disabled group except the station
      // group also has its id set to -1 and its code and name cleared, so such a location is not
      // submitted.
      out.print(".selectedIndex].value;\r\n        //alert( value);\r\n        var tmp = new Array(1,1,1,1,1,1);\r\n        for (i=0;i<ansamble_selects.length; i++){\r\n            if (value == ansamble_selects[i][0]) {\r\n                //alert( tmp);\r\n                tmp[0] = !ansamble_selects[i][1];\r\n                tmp[1] = !ansamble_selects[i][2];\r\n                tmp[2] = !ansamble_selects[i][3];\r\n                tmp[3] = !ansamble_selects[i][4];\r\n                tmp[4] = !ansamble_selects[i][5];\r\n                tmp[5] = !ansamble_selects[i][6];\r\n            }\r\n        }\r\n        //alert( tmp);\r\n        return tmp;\r\n    }\r\n\r\n    function enable_ansamble_selects(){\r\n\r\n        var tmp = getLineOfDizables();\r\n\r\n        markAsDisabled( $('");
      out.print("statie_den");
      out.print("'), tmp[0]);\r\n        markAsDisabled( $('");
      out.print("bobina_den");
      out.print("'), tmp[0]);\r\n\r\n        markAsDisabled( $('");
      out.print("celula_den");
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
      // markAsDisabled sets the disabled property and a grey background, or clears the background
      // when enabling. In fill_statii_selects with stations disabled, the station and coil fields
      // are reset, and the rest are filled by centre, or by all saved values when onEdit is set.
      // With stations enabled, type 26 is requested for the sectie_idh centre code at one parent
      // level.
      out.print("[0].selected=1;\r\n}\r\n\r\n\r\n\r\n    function markAsDisabled( el, toDisable ){\r\n        el.disabled = toDisable;\r\n        if( toDisable){\r\n            el.style.backgroundColor = '#DBDBDB';\r\n        }else{\r\n            el.style.backgroundColor = '';\r\n        }\r\n    }\r\n\r\n    function fill_statii_selects( selectedValue, onEdit){\r\n        var tmp = getLineOfDizables();\r\n\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
      out.print("statie_id");
      out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
      out.print("statie_id");
      out.print("h);\r\n            resetComboLeaveFirstOption( document.zaforma.");
      out.print("bobina_id");
      out.print(");\r\n\r\n            //se populeaza dupa centru expl\r\n            if( onEdit){\r\n                fillAllOnEdit();\r\n            }else{\r\n                fill_celula_selects();\r\n                fill_bare_selects();\r\n                fill_trafo_selects();\r\n            }\r\n        }else{\r\n//            alert( 'fill statii ...')\r\n            var codCe = document.zaforma.");
      out.print("sectie_id");
      out.print("h.value;       \r\n            var params = buildParams(");
      out.print(printVersion);
      out.print(",'");
      out.print("statie_id");
      out.print("', ");
      out.print(26);
      // The nomenclator number passed to buildParams is also the prefix of the target element id,
      // here "26div". Both must change together, in this and every fill function below.
      out.print(", codCe, 1, selectedValue);\r\n\r\n//            alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
      out.print(26);
      // fill_bobine_selects follows the station flag. The parent is -1 when fillOrfans is set;
      // otherwise it is the entry of the parallel statie_idh list at the station's selected index,
      // at two parent levels.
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
      // fill_derivatii_selects follows the line flag and takes its parent from linie_idh at the
      // line's selected index. It must therefore run after the line list has loaded and a line is
      // selected.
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
      // fill_linii_selects requests lines for the centre code. Its callback clears derivations
      // and, when onEdit is set, fills them with the given derivation id, which keeps the order of
      // lines first, derivations second.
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
      // fill_pa_pt_selects fills only by the centre code in sectie_idh, at one parent level.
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
      // fill_celula_selects picks its parent three ways: orphans give parent -1 at level 2, a
      // disabled station gives the centre code at level 1, and otherwise the selected station's
      // code is used at level 2. fill_bare_selects and fill_trafo_selects below repeat this rule
      // with their own nomenclator numbers.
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
      // fillEqOrfane reloads coils, bars, cells and trafos with parent -1. on_statie_changed
      // refills every station-dependent list. onFormatieChanged here resets and disables the
      // location fields and recomputes sectie_idh. setHiddenCodSectieIfIsC1_or_C2 starts from
      // codSapOriginal and uses the chosen team's non-empty codSapAsCentru instead when there is
      // one. Errors are shown with alert.
      out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fillEqOrfane( ){\r\n        fill_bobine_selects(-1, true);\r\n        fill_bare_selects(-1, true);\r\n        fill_celula_selects(-1, true);\r\n        fill_trafo_selects( -1, true);\r\n    }\r\n\r\n    function on_statie_changed(){\r\n        //alert( 'on statie changed');\r\n        fill_all_selects();\r\n        fill_bobine_selects();\r\n        fill_bare_selects();\r\n    }\r\n\r\n    function on_linie_changed(){\r\n        fill_derivatii_selects();\r\n    }\r\n\r\n    function fill_all_selects( celulaId, linieId, paptId, trafoId, derivatieId){\r\n        fill_celula_selects( celulaId);\r\n        fill_linii_selects( linieId, true, derivatieId);\r\n        fill_pa_pt_selects( paptId);\r\n        fill_trafo_selects( trafoId);\r\n    }\r\n\r\n\r\n    function onFormatieChanged(){\r\n        resetAndDisableLocalizareSelects();\r\n        setHiddenCodSectieIfIsC1_or_C2();\r\n    }\r\n\r\n    function setHiddenCodSectieIfIsC1_or_C2(){\r\n        try{\r\n            var selectedIndex = $('");
      out.print("formatia_de_lucru_id");
      out.print("').selectedIndex;\r\n            var codSapOfCentru = document.zaforma.");
      out.print("sectie_id");
      out.print("h.getAttribute(\"codSapOriginal\");  //codul original al Sectiei\r\n            if( selectedIndex > 0){\r\n                var formatia = $('");
      out.print("formatia_de_lucru_id");
      out.print("');\r\n                var formatieCodSap = formatia.options[formatia.selectedIndex].getAttribute(\"codSapAsCentru\");\r\n//                alert(\"Cod Sap from Option Attribute : \"+ formatieCodSap);\r\n                if( formatieCodSap && formatieCodSap.length > 0){\r\n                    codSapOfCentru = formatieCodSap;\r\n                }\r\n\r\n                ");
      out.print("\r\n            }\r\n            //setam codul SAP al sectiei\r\n            document.zaforma.");
      out.print("sectie_id");
      // resetAndDisableLocalizareSelects sets the assembly back to its first option and calls
      // resetComboLeaveFirstOptionAndDisable on each location field without a flag argument.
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
 
      out.print("\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    ");
 // For equipment reports, fill_componente_select is written with two server-built arrays:
 // assemblies as [id, code] and components as [id, group code, code, description]. It finds the
 // code of the selected assembly and lists components whose group equals it, with codes 50 and 51
 // treated as one group. Example: an assembly with code 51 lists components of groups 50 and 51.
 if( raportEchipamente ){ 
      out.print("\r\n        function fill_componente_select(){\r\n            ");
 
                Nomenclator[] grupAnsambluri = NomAccessDB.getAllNom(1);
            
      out.print("\r\n            ansambluri = new Array( ");
      // The array length is printed first, then one element per assembly, so index i on the server
      // equals index i in the script.
      out.print(grupAnsambluri.length);
      out.print(");\r\n            ");
 for( int i=0;i<grupAnsambluri.length; i++){
                    Nomenclator grupCauza = grupAnsambluri[i];
                
      out.print("\r\n                ansambluri[");
      out.print(i);
      out.print("]=new Array(");
      out.print( grupCauza.getId() );
      out.print(", ");
      out.print(grupCauza.getCod());
      out.print(");\r\n            ");
 }
 
                Nomenclator[] componente = NomAccessDB.getAllNom(6);
            
      out.print("\r\n            cauze_select = new Array( ");
      out.print(componente.length);
      out.print(");\r\n            ");
 for( int i=0;i<componente.length; i++){
                    Nomenclator cauza = componente[i];
                
      out.print("\r\n                cauze_select[");
      out.print(i);
      out.print("]=new Array(");
      out.print(cauza.getId());
      out.print(", ");
      out.print(cauza.getCodGrupa());
      out.print(", ");
      out.print(cauza.getCod());
      out.print(", \"");
      out.print(cauza.getDescriere());
      out.print("\");\r\n            ");
 }
      out.print("\r\n            var optNewOption;\r\n\r\n\r\n            resetComboLeaveFirstOption( zaforma.");
      out.print("componenta_id");
      out.print(");\r\n\r\n            cauzaGrupId = zaforma.");
      out.print("ansamblu_id");
      out.print(".options[zaforma.");
      out.print("ansamblu_id");
      // The loop stops at the first assembly whose id equals the selected value; loose == matches
      // the string option value to the numeric id. If nothing matches, the code stays -1.
      out.print(".selectedIndex].value;\r\n            codGrupa = -1;\r\n            for(i=0;i<ansambluri.length;i++){\r\n                if( ansambluri[i][0] == cauzaGrupId){\r\n                    codGrupa = ansambluri[i][1];\r\n                    break;\r\n                }\r\n            }\r\n\r\n            indexx=0;\r\n            for(i=0;i<cauze_select.length;i++)\r\n            {\r\n                if(codGrupa == cauze_select[i][1]  || ( (codGrupa == 50 || codGrupa == 51) && (cauze_select[i][1] == 50 || cauze_select[i][1] == 51) )) {\r\n                    //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n                    //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n                    optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n                    zaforma.");
      // Pre-increment writes from index 1, which keeps the placeholder at index 0 after
      // resetComboLeaveFirstOption.
      out.print("componenta_id");
      out.print(".options[++indexx] = optNewOption;\r\n                    //indexx++;\r\n                }\r\n            }\r\n        }\r\n    ");
 } 
      out.print("\r\n\r\n\r\n    function fill_cauze_select(){\r\n        ");
 
            // fill_cauze_select is built the same way: group rows as [id, code] from the
            // nomenclator used by the Grupa select, and cause rows as [id, group code, code,
            // description]. Choosing a group lists causes whose group code equals that group's
            // code; an unknown group gives code -1 and usually an empty list.
            Nomenclator[] grupCauze = NomAccessDB.getAllNom(raportIncidente ? 4 : 11 );
        
      out.print("\r\n            grup_cauze_select = new Array( ");
      out.print(grupCauze.length);
      out.print(");\r\n        ");
 for( int i=0;i<grupCauze.length; i++){
                Nomenclator grupCauza = grupCauze[i];
            
      out.print("\r\n            grup_cauze_select[");
      out.print(i);
      out.print("]=new Array(");
      out.print( grupCauza.getId() );
      out.print(", ");
      out.print(grupCauza.getCod());
      out.print(");\r\n        ");
 }
 
            // Reuses the cauze variable from the server-side option list above, whose contents
            // were already written.
            cauze = NomAccessDB.getAllNom( raportIncidente  ? 2 : 3);
        
      out.print("\r\n            cauze_select = new Array( ");
      out.print(cauze.length);
      out.print(");\r\n        ");
 for( int i=0;i<cauze.length; i++){
                Nomenclator cauza = cauze[i];
            
      out.print("\r\n            cauze_select[");
      out.print(i);
      out.print("]=new Array(");
      out.print( cauza.getId() );
      out.print(", ");
      out.print(cauza.getCodGrupa());
      out.print(", ");
      out.print(cauza.getCod());
      out.print(", \"");
      // Each description passes through Util.escapeToJs before it is placed between double quotes
      // in the script.
      out.print(Util.escapeToJs(cauza.getDescriere()));
      out.print("\");\r\n        ");
 }
      // on_ansamblu_changed refreshes location lists only when no centre select exists or a centre
      // is chosen; with the placeholder centre it leaves them alone. Stations are filled without
      // onEdit, so a disabled station triggers the by-centre refill of cells, bars and trafos,
      // followed by the orphan refill.
      out.print("\r\n        var optNewOption;\r\n\r\n        resetComboLeaveFirstOption( zaforma.cauza);\r\n\r\n\r\n        cauzaGrupId = zaforma.grupa.options[zaforma.grupa.selectedIndex].value;\r\n        codGrupa = -1;\r\n        for(i=0;i<grup_cauze_select.length;i++){\r\n            if( grup_cauze_select[i][0] == cauzaGrupId){\r\n                codGrupa = grup_cauze_select[i][1];\r\n                break;\r\n            }\r\n        }\r\n\r\n        indexx=0;\r\n        for(i=0;i<cauze_select.length;i++)\r\n        {\r\n            if(codGrupa == cauze_select[i][1]) {\r\n                //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n                //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n                optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n                zaforma.cauza.options[++indexx] = optNewOption;\r\n                //indexx++;\r\n            }\r\n        }\r\n    }\r\n\r\n\r\n    function on_ansamblu_changed(){\r\n        if( !$('centruId') || $('centruId').selectedIndex > 0){\r\n            enable_ansamble_selects();\r\n\r\n\r\n            fill_statii_selects();\r\n            fill_linii_selects();\r\n            fill_pa_pt_selects();\r\n\r\n            fillEqOrfane();\r\n        }\r\n\r\n        ");
 if( raportEchipamente){ 
      out.print("\r\n            fill_componente_select();\r\n        ");
 } 
      // fillAllOnEdit passes the saved ids for cells, lines with derivation, PA/PT, trafo, coils
      // and bars. Lines receive onEdit true, so derivations load after them.
      out.print("\r\n    }\r\n\r\n    function fillAllOnEdit(){\r\n        //alert( 'fill all selects' );\r\n        fill_celula_selects( ");
      out.print(f_celula);
      out.print(");\r\n        fill_linii_selects( ");
      out.print(f_linie);
      out.print(", true, ");
      out.print(f_derivatie);
      out.print(");\r\n        fill_pa_pt_selects( ");
      out.print(f_pa_pt);
      out.print(");\r\n        fill_trafo_selects( ");
      out.print(f_trafo);
      out.print(");\r\n        fill_bobine_selects( ");
      out.print(f_bobina);
      out.print(");\r\n        fill_bare_selects( ");
      out.print(f_bara);
      // resetFiltru unchecks checkboxes and radios, empties text inputs, and sets every select to
      // index 0. Inputs of other types, such as the hidden id and code fields, keep their values.
      out.print(");\r\n    }\r\n\r\n\r\n\r\n\r\n\r\n    function onChangeSelect(oSelect){\r\n        //        alert( oSelect.name);\r\n    }\r\n\r\n\r\n    function resetFiltru(){\r\n        var elements = Form.getElements(document.zaforma);\r\n        for( var i = 0; i < elements.length; i++){\r\n            var el = elements[i];\r\n            if( el.type == \"checkbox\") el.checked =  false;\r\n            else if( el.type == \"text\") el.value = \"\";\r\n            else if( el.type == \"radio\") el.checked = false;\r\n        }\r\n\r\n        var selects = document.zaforma.getElementsByTagName(\"select\");\r\n        for( var i = 0; i < selects.length; i++){\r\n            var selectu = selects[i];\r\n            selectu.selectedIndex = 0;\r\n        }\r\n    }\r\n\r\n    ");
 // Starts the cascade on page load. Sub-branches are fetched with the saved sub-branch selected
 // and are disabled for levels 2 to 4; firstShow true carries the chain on to centres, then to
 // teams or stations.
 if( !checkData.someDataChecked() ){ 
      out.print("\r\n        fill_sucursala_select(");
      out.print(sucursalaRaport.getId());
      out.print(", ");
      out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
      out.print(", true);\r\n    ");
 } 
      // The cause list is rebuilt on the client before the saved cause is selected, because
      // selecting first would be undone by the rebuild.
      out.print("\r\n\r\n    fill_cauze_select();\r\n    selectOption( document.zaforma.cauza, ");
      out.print(f_cauza);
      out.print(");\r\n\r\n    ");
 if( raportEchipamente ){ 
      // Components follow the same order: fill from the current assembly, then select the saved
      // component.
      out.print("\r\n        fill_componente_select();\r\n        selectOption( document.zaforma.");
      out.print("componenta_id");
      out.print(", ");
      out.print(f_echipamentComponenta);
      out.print(");\r\n    ");
 } 
      out.print("\r\n</script>\r\n");
 } 
      // Every suggest URL is rebuilt per request. It takes the codSAP attribute of the option
      // currently selected in centruId, so a changed centre applies without reloading the page.
      // When categories are checked that select is not written, and the centre code kept in
      // sectie_idh is taken instead.
      out.print("\r\n\r\n<script type=\"text/javascript\">\r\n\r\n/* Suggesters */\r\n\r\nfunction getCodCentruSelectat(){\r\n    var codCeSelectat = '';\r\n\r\n    var s = document.getElementById(\"centruId\");\r\n    if( !s) return document.zaforma.");
      // The suggester script is written after both outcomes of the act test, so it also reaches
      // the page that only reloads the opener.
      out.print("sectie_id");
      // The providers differ in action and parent. Coils take the station code, lines take the
      // station id, derivations take the line code, and PA/PT takes both the line and station ids;
      // stations, cells, bars and trafos use only the centre code. Each URL ends with the
      // SUGEST_Q_QUERY name, an equals sign and no value.
      out.print("h.value;\r\n    var opt = s.options[ s.selectedIndex];\r\n\r\n    codCeSelectat = opt.getAttribute(\"codSAP\");\r\n\r\n    return codCeSelectat;\r\n}\r\n\r\nvar statiiDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestStatii&codCe=\"+getCodCentruSelectat()+\"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar bobineDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // bobina's parent is statie\r\n\r\n    var codStatie = $(\"");
      out.print("statie_cod");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestBobine&codCe=\"+getCodCentruSelectat()+\"&codParent=\" + codStatie + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar celuleDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestCelule&codCe=\"+getCodCentruSelectat()+\"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar bareDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestBare&codCe=\"+getCodCentruSelectat()+\"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar liniiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // linie's parent is statie\r\n\r\n    var parentId = $(\"");
      out.print("statie_id");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestLinii&codCe=\"+getCodCentruSelectat()+\"&codParent=\" + parentId + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar derivatiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // derivatie's parent is linie\r\n\r\n    var codLinie = $(\"");
      out.print("linie_cod");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestDerivatii&codCe=\"+getCodCentruSelectat()+\"&codParent=\" + codLinie + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar paptDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // papt's parent is linie\r\n\r\n    var parentLinieId = $(\"");
      out.print("linie_id");
      out.print("\").value;\r\n\r\n    var parentStatieId = $(\"");
      out.print("statie_id");
      out.print("\").value;\r\n\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestPapt&codCe=\"+getCodCentruSelectat()+\"&parentLinieId=\"\r\n            + parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n});\r\n\r\nvar trafoDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestTrafo&codCe=\"+getCodCentruSelectat()+\"&");
      out.print("SUGEST_Q_QUERY");
      // Each InputSugest pairs a visible name input with its hidden id input and a data provider.
      // isValidSearchInput always returns true, so any input can trigger a request. beforeRequest
      // empties the code while the user types, so an old code is not submitted with a new name,
      // and onSelect stores the picked item's code.
      out.print("=\";\r\n})\r\n\r\nfunction initSugestsLocalizareIncident() {\r\n    new InputSugest($(\"");
      out.print("statie_den");
      out.print("\"), $(\"");
      out.print("statie_id");
      out.print("\"), statiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
      out.print("statie_cod");
      // Picking a station clears the line, coil, PA/PT and derivation ids and names, because those
      // depend on the station. Their code fields keep their values until the next search in each
      // field empties them.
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
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("bobina_cod");
      // Picking a coil writes its parent station's id and name from the item, which keeps the
      // station fields consistent with the coil.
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
      out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
      out.print("linie_cod");
      // Picking a line clears PA/PT and derivation, whose suggestions depend on the line.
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
      out.print("derivatie_cod");
      // Picking a derivation writes its parent line's id and name from the item.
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
      // Suggesters attach after a 1000 ms delay. enable_ansamble_selects runs at once, so fields
      // not allowed for the current assembly are disabled from the first paint.
      out.print("\").value = item.cod;\r\n        }\r\n    });\r\n\r\n    //alert( \"suggests initialized\");\r\n}\r\nsetTimeout(initSugestsLocalizareIncident, 1000);\r\n\r\nenable_ansamble_selects();\r\n\r\n</script>\r\n\r\n\r\n");

    } 
    catch( ThreadDeath tde) {
        // ThreadDeath and OutOfMemoryError are rethrown unchanged, which skips buffer clearing and
        // the page-exception handler.
        throw tde;
    }
    catch( OutOfMemoryError ome) {
        throw ome;
    }
    catch( java.lang.Throwable t) {
        // SkipPageException ends the page quietly. Any other throwable first clears what is still
        // buffered, ignoring the IOException raised once output has been flushed, and then goes to
        // the container's handler.
        if (!(t instanceof SkipPageException)) {
            try { out.clear(); } catch( IOException clearException) {}
            pageContextImpl.handlePageException( t);
        }
        return;
    } finally {
        // Runs on every path, the rethrows included, so the page context is always released.
        jspFactory.releasePageContext(pageContext);
    }
  }

}
