/*
 * Renders a paged, sortable HTML listing of one equipment catalogue type, chosen by the "tip"
 * request parameter, inside a form that posts back to the show-nomenclator-instalatii action.
 * _jspService reads the sort, location and text filters from the request, builds one SQL condition
 * string, counts the matching rows with DataDB.getCount, works out the page window and then loads
 * only that page with DataDB.getAllByType. The page size and start index are kept in the HTTP
 * session between requests, so later submits that omit them resume where the user left off. Header
 * columns and row cells branch the same way on DataDB.isLocFunctional, the type code and
 * filiala.isMunteniaSud(). A location filter tag is rendered through invokeFiltruLocalizare, and
 * an inline script block drives sorting, paging, sync requests, popup editing and inline editing
 * of the EMID code.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;

import web.tag_filtru_2d_localizare_1875650_1561484974084;

/**
 * Page class whose single request entry point is _jspService; invokeFiltruLocalizare is a private
 * helper it calls once while writing the form.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_nomenclator_showNomenclatorInstalatii_1471592527389 extends JspBase 
{

  /**
   * Service method for jsp page request processing
   * @throws ServletException
   * @throws IOException
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // The page context is created with a session, a 32768-byte output buffer and auto-flush
    // enabled; the buffer is what lets the error handler below clear partial output before
    // reporting an exception.
    PageContext pageContext = jspFactory.getPageContext(this, request, response,
      null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();

    PageContextImpl pageContextImpl       = (PageContextImpl)pageContext;
    ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // while that is still possible.
    if(!response.isCommitted())
    {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
try{
	
  // Only these five column names are accepted for sorting; a missing or unknown value falls back
  // to "CE". The chosen value feeds DataDB.getAllByType, the header links and the hidden
  // sortColumn field.
  String sortColumn = ObjectUtils.getStringValue( request.getParameter("sortColumn"));
  if( sortColumn == null || !Arrays.asList("CE", "COD_LF", "VERSION", "STERS", "DATA_UPDATE").contains(sortColumn)) sortColumn = "CE";
  
  // The check ignores case, but the accepted value keeps the case it arrived in; any other or
  // missing value becomes "ASC". The header comparisons further down use equals("ASC"), which is
  // case-sensitive.
  String sortType   = ObjectUtils.getStringValue( request.getParameter("sortType"));
  if( sortType == null || !( "ASC".equalsIgnoreCase(sortType) || "DESC".equalsIgnoreCase(sortType))) sortType = "ASC";
  
  // The filter object taken from the request supplies the three location ids (filiala, sucursala,
  // centru) that decide which location condition goes into condSql.
  FSC fscRaport = FSCUtils.getFsc(request);
  long filtruFilialaId    = fscRaport.getFilialaId();
  long selectedSucursalaId     = fscRaport.getSucursalaId();
  long centruId           = fscRaport.getCentruId();

  Category filiala = CategoryAccessDB.getById( filtruFilialaId);
  // A missing category is replaced by an empty Category, so the getId and isMunteniaSud calls
  // later never see null; the filter branch an empty one reaches depends on the id a new Category
  // reports.
  if( filiala == null) filiala = new Category();

  /**
   * Tipul nomenclatorului
   */
  int selectedTipNomenclator = ObjectUtils.getIntValue(
          request.getParameter("tip"),
          26
  );

  // Label used only in the confirm text of doSyncronizareBDI in the script. A type code not listed
  // here leaves it as an empty string, because this switch has no default.
  String name = "";
  switch( selectedTipNomenclator)	{
    case 26 :
      name = "Statii";
    break;
    case 15 :
      name = "Linii";
    break;
    case 5 :
      name = "Celule";
    break;
    case 19 :
      name = "PA-PT";
    break;
    case 33:
      name = "Bare";
    break;
    case 32:
        name = "Derivatii";
      break;
    case 30:
      name = "Bobine";
    break;
    case 29:
      name = "Trafo";
    break;
  }

  // Same mapping as name, used for the sync button label and title; the explicit default also
  // gives "" for unlisted codes.
  String nomName = "";
  switch( selectedTipNomenclator)	{
    case 26 :
      nomName = "Statii";
    break;
    case 15 :
      nomName = "Linii";
    break;
    case 5 :
      nomName = "Celule";
    break;
    case 19 :
      nomName = "PA-PT";
    break;
    case 33:
      nomName = "Bare";
    break;
    case 32:
        nomName = "Derivatii";
      break;
    case 30:
      nomName = "Bobine";
    break;
    case 29:
      nomName = "Trafo";
    break;
    default:
      nomName = "";
  }

  Category sucursalaRaport = CategoryAccessDB.getById( selectedSucursalaId);
  if( sucursalaRaport == null) sucursalaRaport = new Category();
  
  Category centru = CategoryAccessDB.getById( centruId);
  if( centru == null) centru = new Category();

  // conditii pentru nomenclator
  String condSql = "";

  // Filtrare dupa centru
  if( centru.getId() != -1 && centru.getCodSap() != null){
    // The location filters are exclusive and ordered from narrowest to widest: centru first, then
    // sucursala, then filiala. Only the first that applies adds a condition. The centru branch
    // also needs a non-null code, which is trimmed before quoting.
    condSql += " AND CE = '"+centru.getCodSap().trim()+'\'';
  }
  // Fitrare dupa raport
  else if( sucursalaRaport.getId() != -1){
    // Sucursala filter on ULPI, used only when no centru condition applied and the sucursala id is
    // not -1; its code goes in untrimmed.
    condSql += " AND ULPI ='"+sucursalaRaport.getCodSap() +"' ";
  }
  // filtrare dupa filiala
  else if( filiala.getId() > 0) {
    // Filiala filter: gathers the codes of the filiala's child categories into a quoted,
    // comma-separated list for an IN clause. Only reached when the id is positive and no narrower
    // filter applied.
    StringBuffer codes = new StringBuffer();
    Category[]categories = CategoryAccessDB.getAllCategoriesByParentId( filiala.getId());
    for( int i = 0; i < categories.length; i++){
      if( categories[i].getCodSap() != null){
        // Each non-null code is trimmed and quoted. A comma follows every entry except the one at
        // the last array index; for example codes "A" and "B" give 'A','B'.
        codes.append('\'').append(categories[i].getCodSap().trim()).append('\'').append(i < categories.length - 1 ? "," : "");
      }
    }
    condSql += " AND ULPI IN ( " + codes + ')';
  }

//  Conditi aditionale pe nomenclator
//  -------------------------------------------------------------------
  // Filtrare dupa cod Linie sau Equipment
  String cod = ObjectUtils.getStringValue( request.getParameter("cod"));
  // Blank or whitespace-only input adds no condition.
  if( cod != null && cod.trim().length() > 0){
    // Inner spaces become SQL wildcards and single quotes are doubled for the SQL literal. For
    // example " ab cd " becomes ab%cd, which is matched as '%ab%cd%'.
    String _cod = cod.trim().replace( ' ', '%').replace("'", "''");

    // Functional-location types match on lf.COD_LF and other types on eq.NR_EQ; both the column
    // and the pattern are upper-cased, so the match ignores case.
    if( DataDB.isLocFunctional( selectedTipNomenclator))
      condSql += " AND upper(lf.COD_LF) LIKE upper('%" + _cod + "%')";
    else
      condSql += " AND upper(eq.NR_EQ) LIKE upper('%"  + _cod + "%')";
  }

  String codEMID = ObjectUtils.getStringValue( request.getParameter("codEMID"));
  // The EMID filter applies only to functional-location types; for other types the value is only
  // echoed back into the input field.
  if( codEMID != null && codEMID.trim().length() > 0){
    String _codEMID = codEMID.trim().replace(' ', '%').replace("'", "''");
    
    if( DataDB.isLocFunctional( selectedTipNomenclator)){
      // The four alternatives sit inside one pair of parentheses (opened here, closed on the next
      // line), so the ORs do not escape the surrounding AND chain. Only the pattern is
      // upper-cased; the columns are compared as stored.
      condSql += " AND (lf.tip_producator like upper('%" + _codEMID + "%') OR lf.COD_OPEN_2 like upper('%" + _codEMID + "%')";
      condSql += " OR lf.COD_OPEN_3 like upper('%" + _codEMID + "%') OR lf.COD_OPEN_4 like upper('%" + _codEMID + "%'))";
    }
  }


//  -------------------------------------------------------------------
  // paginare
  if( !"nomSap".equals(SessionUtils.getPaginationJsp( session)))
    SessionUtils.resetPaginationData( session, "nomSap");

  // Page size comes from the request with 15 as the fallback given to getLongValue; only an
  // explicit -1 takes the size stored in the session.
  long nrLines = ObjectUtils.getLongValue( request.getParameter("nrLines"), 15);
  if( nrLines == -1) nrLines = SessionUtils.getNrLines( session);

  // A start index of -1, which is also the fallback, means "continue from the session", so a
  // submit without the hidden field keeps the current page.
  long currentBeginIndex = ObjectUtils.getLongValue( request.getParameter("currentBeginIndex"), -1);
  if( currentBeginIndex == -1) currentBeginIndex = SessionUtils.getBeginIndex( session);


  // Counted before the direction is applied, because "last" and the clamp below need the total.
  long nrLinesTotal = DataDB.getCount( selectedTipNomenclator, condSql.toString());

  String direction = ObjectUtils.getStringValue(request.getParameter("direction"));
  // Start indexes are 1-based and step by nrLines: with 15 lines the pages begin at 1, 16, 31, 46.
  // An empty or unknown direction leaves the index unchanged.
  if( "backward".equals( direction))	{
    currentBeginIndex -= nrLines;
  } else if( "forward".equals( direction)) {
    currentBeginIndex += nrLines;
  }   else if( "first".equals( direction))   {
    currentBeginIndex = 1;
  } else if( "last".equals( direction)){
    // Start of the final page: with 47 rows and 15 lines, (47 - 1) / 15 = 3, and 3 * 15 + 1 = 46,
    // so the last page shows rows 46 to 47.
    currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
  }

  // Pulls an index past the end back to the last page. For example, with 20 rows and 15 lines an
  // index of 31 becomes 19 / 15 * 15 + 1 = 16. With 0 rows, -1 / 15 truncates to 0 and gives 1.
  // The nrLines > 0 test keeps this step from dividing by zero.
  if( currentBeginIndex > nrLinesTotal && nrLines > 0) 
    currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;

  // Lower bound, for example after "backward" from index 1 with 15 lines gives -14.
  if( currentBeginIndex < 1) currentBeginIndex = 1;

  // Saves the final values so the next request can fall back on them through the -1 paths above.
  SessionUtils.setNrLines( session, nrLines);
  SessionUtils.setBeginIndex( session, currentBeginIndex);

  // Asks for at most nrLines rows starting at the 1-based index, sorted by the checked column and
  // direction; both longs are narrowed to int.
  List<DataObj> noms = DataDB.getAllByType( selectedTipNomenclator, condSql, sortColumn, sortType, (int)currentBeginIndex, (int)nrLines);
  // The row count actually returned can be smaller than nrLines on the last page; the footer range
  // and the next/last buttons use it.
  int nrLinesSelected = noms.size();

      // The form posts back to the same action, so every filter, sort and paging control below
      // resubmits the whole state.
      out.print("\r\n\r\n<form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-nomenclator-instalatii\" method=\"post\">\r\n    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n    <div class=\"mt5 mb5\">\r\n        <div class=\"pull-left\">\r\n            ");
        // Renders the location filter tag at this point in the output. As the helper is written it
        // returns false, so rendering carries on.
        if(invokeFiltruLocalizare(pageContextImpl, null))
          return;
        out.write("\r\n            <label class=\"ml10\">\r\n                Nomenclator:\r\n                <select name=\"");
        // The select is named "tip", the same parameter read earlier, so the selected type
        // survives a submit; its onchange runs switchSyncNom in the script below.
        out.print("tip");
        out.print("\" id=\"subs\" class=\"gSAPSelect\" onchange=\"switchSyncNom()\">\r\n                    <option value=\"");
        out.print(26);
        out.print("\" ");
        out.print(selectedTipNomenclator == 26 ? "selected" : "");
        out.print(" >Statii</option>\r\n                    <option value=\"");
        out.print(15);
        out.print("\" ");
        out.print(selectedTipNomenclator == 15 ? "selected" : "");
        out.print(" >Linii</option>\r\n                    <option value=\"");
        out.print(19);
        out.print("\" ");
        out.print(selectedTipNomenclator == 19 ? "selected" : "");
        out.print(" >PA-PT</option>\r\n                    <option value=\"");
        out.print(5);
        out.print("\" ");
        out.print(selectedTipNomenclator == 5 ? "selected" : "");
        out.print(" >Celule</option>\r\n                    <option value=\"");
        out.print(33);
        out.print("\" ");
        out.print(selectedTipNomenclator == 33 ? "selected" : "");
        out.print(" >Bare</option>\r\n                    <option value=\"");
        out.print(30);
        out.print("\" ");
        out.print(selectedTipNomenclator == 30 ? "selected" : "");
        out.print(" >Bobine</option>\r\n                    <option value=\"");
        out.print(29);
        out.print("\" ");
        out.print(selectedTipNomenclator == 29 ? "selected" : "");
        out.print(" >Trafo</option>\r\n                    <option value=\"");
        out.print(32);
        out.print("\" ");
        out.print(selectedTipNomenclator == 32 ? "selected" : "");
        out.print(" >Derivatii</option>\r\n                </select>\r\n            </label>\r\n\r\n            <label class=\"ml10\">\r\n                Cod / Nr.: <input type=\"text\" name=\"cod\" value=\"");
        // Echoes the text filters back into their inputs so they stay applied on the next submit.
        out.print(AppConstants.format(cod));
        out.print("\" class=\"gsapinputtext\"/>\r\n            </label>\r\n\r\n            <label class=\"ml10\">\r\n                Cod EMID: <input type=\"text\" name=\"codEMID\" value=\"");
        out.print(AppConstants.format(codEMID));
        out.print("\" class=\"gsapinputtext\"/>\r\n            </label>\r\n\r\n            <input type=\"submit\" value=\"Afi\u015feaz\u0103\" class=\"ml5\"/>\r\n        </div>\r\n\r\n        <div class=\"pull-right\">\r\n            ");

              // The current year drives the copy link here, the green or grey check image in each
              // row and the confirm texts in the script.
              int currentYear = Util.getCurrentYear();
              
              // The copy-from-last-year link appears only when a centru with a positive id is
              // selected and LFInfoAccessDB reports data for its code in the previous year.
              if( centru.getId() > 0 
                  && LFInfoAccessDB.hasDateLFInfoInYear( ( currentYear - 1), centru.getCodSap())){

            out.write("\r\n            <a class=\"link\" title=\"Copiere date cu numarul de consumatori din anul ");
            out.print(currentYear - 1);
            out.write("\"  href=\"javascript: void( null)\" onclick=\" copyLfInforFromLastYear(); return false;\">Copie datele din anul ");
            out.print(currentYear - 1);
            out.write("</a>\r\n            ");

              }

            out.write("\r\n        </div>\r\n    </div>\r\n    <div class=\"spacer mt5\" style=\"clear: both\"></div>\r\n    <table border=0 cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n        <thead>\r\n            <tr>\r\n                ");

                  // Header layout branches exactly like the row cells at the matching test in the
                  // body loop; a column added on one side needs its twin on the other, or cells
                  // and headers fall out of step.
                  if( DataDB.isLocFunctional( selectedTipNomenclator)){

                out.write("\r\n                    <th nowrap width=80>&nbsp;<a href=\"#\" onclick=\"order('CE', '");
                // Clicking the active column flips its direction; clicking any other column keeps
                // the current direction. For example, with CE ASC active, the CE link sends DESC
                // and the COD_LF link sends ASC.
                out.print( sortColumn.equals("CE") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Cod CE</a>&nbsp; ");
                 // The arrow image is drawn only on the active column: up for "ASC", down for
                 // anything else.
                 if( sortColumn.equals("CE")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                    <th nowrap>&nbsp;<a href=\"#\" onclick=\"order('COD_LF', '");
                out.print( sortColumn.equals("COD_LF") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Cod LF</a>&nbsp; ");
                 if( sortColumn.equals("COD_LF")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                    <th nowrap>Denumire</th>\r\n                    ");

                      // With isMunteniaSud() the EMID column exists only for types 19 and 26,
                      // where the row cell is editable inline; for other filiale it is always
                      // shown.
                      if( !filiala.isMunteniaSud() || (filiala.isMunteniaSud() && (selectedTipNomenclator == 19 || selectedTipNomenclator == 26))){

                    out.write("\r\n                        <th nowrap>Cod EMID</th>\r\n                    ");

                      }

                    out.write("\r\n                    <th nowrap>Tip</th>\r\n                    ");

                      // Type 19 gets an extra power column, filled from getNrPiesaProducator in
                      // the rows.
                      if( selectedTipNomenclator == 19) {
                    out.write("\r\n                        <th nowrap>Putere</th>\r\n                    ");

                      }

                      // Manufacturer column only for types 19 and 26, mirrored in the row cells.
                      if( selectedTipNomenclator == 19
                              || selectedTipNomenclator == 26
                      ){
                    out.write("\r\n                        <th nowrap>Fabricant</th>\r\n                    ");

                      }

                    // Last LF-specific column; in each row its cell shows the last year the
                    // consumer count was filled in and the link that opens the edit popup.
                    out.write("\r\n                    <th nowrap>Nr. consumatori</th>\r\n                ");

                  }else{

                out.write("\r\n                    <th nowrap width=80>&nbsp;<a href=\"#\" onclick=\"order('CE', '");
                out.print( sortColumn.equals("CE") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Cod CE</a>&nbsp; ");
                 if( sortColumn.equals("CE")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                    <th nowrap>&nbsp;<a href=\"#\" onclick=\"order('COD_LF', '");
                out.print( sortColumn.equals("COD_LF") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Cod LF</a>&nbsp; ");
                 if( sortColumn.equals("COD_LF")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                    <th nowrap>Nr. Echipament</th>\r\n                    <th nowrap>Denumire</th>\r\n                    <th nowrap>Tip</th>\r\n                    ");

                      // For non-LF types, only type 32 under isMunteniaSud() gets an EMID column,
                      // matched by the inline-edit cell in the rows.
                      if( selectedTipNomenclator == 32 && filiala.isMunteniaSud()) {
                    out.write("\r\n                        <th nowrap>Cod EMID</th>\r\n                    ");

                      }

                    out.write("\r\n                    <th nowrap>An PIF</th>\r\n                    <th nowrap>Luna PIF</th>\r\n                ");

                  }

                // These three sortable columns (version, state, update date) are common to both
                // layouts.
                out.write("\r\n                <th nowrap width=50>&nbsp;<a href=\"#\" onclick=\"order('VERSION', '");
                out.print( sortColumn.equals("VERSION") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">V.</a>&nbsp; ");
                 if( sortColumn.equals("VERSION")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                <th nowrap width=70>&nbsp;<a href=\"#\" onclick=\"order('STERS', '");
                out.print( sortColumn.equals("STERS") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Stare</a>&nbsp; ");
                 if( sortColumn.equals("STERS")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n                <th width=100>&nbsp;<a href=\"#\" onclick=\"order('DATA_UPDATE', '");
                out.print( sortColumn.equals("DATA_UPDATE") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                out.write("');return false;\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data actualizare</a>&nbsp; ");
                 if( sortColumn.equals("DATA_UPDATE")){
                                                          if(sortType.equals("ASC")){
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_up_1.gif\" border=0> ");
                                                          }else{
                out.write(" <img src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.write("/images/sort_dn_1.gif\" border=0> ");
                                                          }
                                                          }
                out.write(" </th>\r\n            </tr>\r\n        </thead>\r\n        <tbody>\r\n            ");

              // Spans 10 columns whatever the layout, showing a single "no data" row.
              if( noms == null || noms.size() == 0){

            out.write("\r\n                <tr>\r\n                    <td colspan=\"10\" class=\"no-data\">\r\n                        Nu exista date.\r\n                    </td>\r\n                </tr>\r\n            ");

              }else{
                // The loop index i makes ids unique per row (tr_text, newCodEmid, spanText); the
                // inline EMID editing script looks elements up by these ids.
                for( int i = 0; i < noms.size(); i++){
                  DataObj nom = noms.get(i);

            out.write("\r\n                <tr id=\"tr_text");
            out.print(i);
            out.write("\" valign=\"top\" ");
            // Deleted rows are drawn in gray text, decided by esteSters().
            if(nom.esteSters()){
            out.write(" class=\"gray-text\" ");
            }
            out.write(">\r\n                    ");
                    if( DataDB.isLocFunctional(selectedTipNomenclator)){
                    out.write("\r\n                        <td  align=\"left\" title=\"");
                    // The tooltip shows the name of the category whose code equals the row's CE
                    // code, or empty when the code, the category or its name is null; getByCode is
                    // called up to three times for this.
                    out.print(nom.getCodCE() == null ? "" :
                            (CategoryAccessDB.getByCode(nom.getCodCE()) == null ? "" :
                            (CategoryAccessDB.getByCode(nom.getCodCE()).getName() == null ? "" :
                            CategoryAccessDB.getByCode(nom.getCodCE()).getName())));
                    out.write("\">\r\n                            ");
                    out.print(AppConstants.format(nom.getCodCE()));
                    out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
                    out.print(AppConstants.format(nom.getCod()));
                    out.write("\r\n                        </td>\r\n                        <td  align=\"left\">\r\n                            ");
                    out.print(AppConstants.format(nom.getNume()));
                    out.write("\r\n                        </td>\r\n                        ");
                             // Under isMunteniaSud() types 19 and 26 get an inline-editable EMID
                             // cell and other types get no cell at all, matching the header. Other
                             // filiale get a read-only cell listing the producer code and every
                             // non-empty open code, each on its own line.
                             if( filiala.isMunteniaSud()) {
                                if (selectedTipNomenclator == 19
                                        || selectedTipNomenclator == 26) {
                        // A double click hides the span and shows the hidden input. The input's
                        // codLF attribute carries the row code, which changeCodEmid sends to the
                        // server.
                        out.write("\r\n                                <!-- Cod identic este si penru derivatiile la Muntenia Sud, (un pic mai jos)-->\r\n                                <td ondblclick=\"inlineStartEditCodEmid('newCodEmid");
                        out.print(i);
                        out.write("', 'spanText");
                        out.print(i);
                        out.write("')\" title=\"Dublu click pentru editare\">\r\n                                    <span>\r\n                                        <input class=\"gsapinputtext\" size=\"10\" codLF=\"");
                        out.print(nom.getCod());
                        out.write("\" type=\"text\" id=\"newCodEmid");
                        out.print(i);
                        out.write("\" style=\"display: none\" />\r\n                                        <span id=\"spanText");
                        out.print(i);
                        out.write("\">\r\n                                            ");
                        out.print(AppConstants.format(nom.getTipProducator()));
                        out.write("\r\n                                        </span>\r\n                                    </span>\r\n                                </td>\r\n                            ");
                                }
                            } else {
                        out.write("\r\n                            <td>\r\n                                ");
                        out.print(AppConstants.format(nom.getTipProducator()));
                        if (!StringUtils.isZeroLength(nom.getCodOpen2())) {
                        out.write("\r\n                                    <br/> ");
                        out.print(nom.getCodOpen2());
                        }
                        if (!StringUtils.isZeroLength(nom.getCodOpen3())) {
                        out.write("\r\n                                    <br/> ");
                        out.print(nom.getCodOpen3());
                        }
                        if (!StringUtils.isZeroLength(nom.getCodOpen4())) {
                        out.write("\r\n                                    <br/> ");
                        out.print(nom.getCodOpen4());
                        }
                        out.write("\r\n                            </td>\r\n                        ");
                            }
                        out.write("\r\n                        <td>\r\n                            ");
                        out.print(AppConstants.format(nom.getTypeStr()));
                        out.write("\r\n                        </td>\r\n                        ");

                          if( selectedTipNomenclator == 19) {
                        out.write("\r\n                            <td >\r\n                                ");
                        out.print(AppConstants.format(nom.getNrPiesaProducator()));
                        out.write("\r\n                            </td>\r\n                        ");

                          }

                            if( selectedTipNomenclator == 19
                                    || selectedTipNomenclator == 26
                            ){
                        out.write("\r\n                            <td >\r\n                                ");
                        out.print(AppConstants.format(nom.getFabricant()));
                        out.write("\r\n                            </td>\r\n                        ");
                             }
                        out.write("\r\n\r\n                        <td  nowrap align=\"right\">\r\n\r\n                            ");
                            // A positive year means the consumer count was filled in that year:
                            // the check image is green for the current year and grey for earlier
                            // ones. Otherwise "N/A" is shown, with a hidden green image that
                            // refreshData can make visible.
                            if( nom.getLastYearCompletareNrConsumatori() > 0){
                        out.write("\r\n                                <span style=\"font-size:10px\">\r\n                                    ");
                        out.print(nom.getLastYearCompletareNrConsumatori());
                        out.write("\r\n                                </span>\r\n                                ");
                                if( nom.getLastYearCompletareNrConsumatori() == currentYear){
                        out.write("\r\n                                    <img id=\"checkImg");
                        // The image id is "checkImg" plus the row code, so the popup link below
                        // can point refreshData at this exact image.
                        out.print(nom.getCod());
                        out.write("\" src=\"");
                        out.print(AppConstants.WEB_RESOURCE_PATH);
                        out.write("/images/checked_green.gif\" alt=\"S-a completat numaul de consumatori pentru anul ");
                        out.print(nom.getLastYearCompletareNrConsumatori());
                        out.write("\" border=\"0\" />\r\n                                ");

                                } else {
                        out.write("\r\n                                    <img id=\"checkImg");
                        out.print(nom.getCod());
                        out.write("\" src=\"");
                        out.print(AppConstants.WEB_RESOURCE_PATH);
                        out.write("/images/checked_grayed.gif\"  alt=\"S-a completat numaul de consumatori pentru anul ");
                        out.print(nom.getLastYearCompletareNrConsumatori());
                        out.write("\" border=\"0\" />\r\n                                ");

                                }
                            } else {
                        out.write("\r\n                                <span style=\"font-size:10px\">N/A</span>\r\n                                <img id=\"checkImg");
                        out.print(nom.getCod());
                        out.write("\" src=\"");
                        out.print(AppConstants.WEB_RESOURCE_PATH);
                        out.write("/images/checked_green.gif\" alt=\"S-a completat numaul de consumatori pentru anul ");
                        out.print(currentYear);
                        out.write("\" border=\"0\" style=\"visibility: hidden;\" />\r\n                            ");

                            }
                        // Sets the global checkImg to this row's image id before opening the
                        // popup, so a later refreshData call toggles the right row's image.
                        out.write("\r\n\r\n                            <a href=\"javascript: void( null)\" class=\"link\" title=\"Editeaza Numarul de consumatori\" onclick=\"checkImg = 'checkImg");
                        out.print(nom.getCod());
                        out.write("'; editNumarConsumatori('");
                        out.print(nom.getType());
                        out.write("', '");
                        // The code is escaped for use inside a single-quoted JavaScript string in
                        // the onclick attribute.
                        out.print(Util.escapeToJs(nom.getCod()));
                        out.write("'); return false;\">Alte Informatii</a>\r\n                        </td>\r\n                    ");

                    }else{
                
                    out.write("\r\n                        <td align=\"left\">\r\n                            ");
                    out.print(AppConstants.format(nom.getCodCE()));
                    out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
                    out.print(AppConstants.format(nom.getCodLocFunctional()));
                    out.write("\r\n                        </td>\r\n                        <td >\r\n                            ");
                        // codurile nenumerice raman necompletate
                        try{
                            // Numeric codes are shown formatted; a code that Long.parseLong
                            // rejects throws, the exception is swallowed and the cell stays empty.
                            // For example "12345" is shown and "ABC" is not.
                            out.print(AppConstants.format(Long.parseLong(nom.getCod())));
                        }catch( Exception ex){}
                    out.write("\r\n                        </td>\r\n                        <td  align=\"left\">\r\n                            ");
                    out.print(AppConstants.format(nom.getNume()));
                    out.write("\r\n                        </td>\r\n                        <td>\r\n                            ");
                    out.print(AppConstants.format(nom.getTypeStr()));
                    out.write("\r\n                        </td>\r\n                        ");

                          if( selectedTipNomenclator == 32 && filiala.isMunteniaSud()) {
                        out.write("\r\n                            <!-- Identic ca la STATII si POSTURI (mai sus) -->\r\n                            <td ondblclick=\"inlineStartEditCodEmid('newCodEmid");
                        out.print(i);
                        out.write("', 'spanText");
                        out.print(i);
                        out.write("')\" title=\"Dublu click pentru editare\">\r\n                                <span>\r\n                                    <input class=\"gsapinputtext\" size=\"10\" codLF=\"");
                        out.print(nom.getCod());
                        out.write("\" type=\"text\" id=\"newCodEmid");
                        out.print(i);
                        out.write("\" style=\"display: none\" />\r\n                                    <span id=\"spanText");
                        out.print(i);
                        out.write("\">\r\n                                        ");
                        out.print(AppConstants.format(nom.getTipProducator()));
                        out.write("\r\n                                    </span>\r\n                                </span>\r\n                            </td>\r\n                        ");

                          }

                        out.write("\r\n                        <td align=\"right\">\r\n                            ");
                        out.print(AppConstants.format(nom.getAnConstructie()));
                        out.write("\r\n                        </td>\r\n                        <td align=\"right\">\r\n                            ");
                        out.print(AppConstants.format(nom.getLunaConstructie()));
                        out.write("\r\n                        </td>\r\n                    ");

                    }
        
            out.write("\r\n                    <td align=\"right\">");
            out.print(nom.getVersion());
            out.write("</td>\r\n                    <td align=\"center\">");
            // Only the value 1 reads as deleted; any other value shows as active.
            out.print(nom.getSters() == 1 ? "Sters" : "Activ");
            out.write("</td>\r\n                    <td align=\"center\">");
            out.print(AppConstants.formatDataTime(nom.getDataUpdate()));
            out.write("</td>\r\n                </tr>\r\n            ");

                }
              }

            // The footer cell spans 12 columns, so it covers both layouts.
            out.write("\r\n        </tbody>\r\n        <tfoot>\r\n            <tr>\r\n                <td colspan=\"12\" >\r\n                    <div class=\"pull-left\">\r\n                        ");

                            // The three sync buttons are rendered only when
                            // Application.runAsAparatCentral() is false.
                            if( !Application.runAsAparatCentral()){ 

                        out.write("\r\n                        <input type=\"button\" value=\"Sincronizare nomenclator ");
                        out.print(nomName);
                        out.write("\" onclick=\"doSyncronizareBDI( this)\" title=\"Start sincronizare nomenclator ");
                        out.print(nomName);
                        out.write("\"/>&nbsp;\r\n                        <input type=\"button\" value=\"Sincronizare complet\u0103\" onclick=\"doSyncronizareBDIAll( this)\" title=\"Start sincronizare complet\u0103 nomenclatoare\"/>&nbsp;\r\n                        <input type=\"button\" value=\"Istoric sincroniz\u0103ri\" data-href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=sync-bdi-history");
                        out.write("\" title=\"Deschide pagina istoric sincroniz\u0103ri nomenclator\"/>\r\n                        ");

                                }

                        // Hidden fields carry the paging and sort state into every submit.
                        // Direction starts empty, so a plain submit such as changing the page size
                        // does not move the page.
                        out.write("\r\n                    </div>\r\n                    <div class=\"pull-right\">\r\n                        <input type=\"hidden\" name=\"currentBeginIndex\" value=\"");
                        out.print( currentBeginIndex);
                        out.write("\">\r\n                        <input type=\"hidden\" name=\"direction\" value=\"\">\r\n                        <input type=\"hidden\" name=\"sortColumn\" value=\"");
                        out.print( sortColumn);
                        out.write("\">\r\n                        <input type=\"hidden\" name=\"sortType\" value=\"");
                        out.print( sortType);
                        // Changing the page size submits at once; a stored size not in this list
                        // renders with no option marked selected.
                        out.write("\">\r\n                        Nr. linii:\r\n                        <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n                            <option value=\"10\"  ");
                        out.print(nrLines == 10 ? "selected" : "");
                        out.write(" >10</option>\r\n                            <option value=\"15\"  ");
                        out.print(nrLines == 15 ? "selected" : "");
                        out.write(" >15</option>\r\n                            <option value=\"20\"  ");
                        out.print(nrLines == 20 ? "selected" : "");
                        out.write(" >20</option>\r\n                            <option value=\"30\"  ");
                        out.print(nrLines == 30 ? "selected" : "");
                        out.write(" >30</option>\r\n                            <option value=\"40\"  ");
                        out.print(nrLines == 40 ? "selected" : "");
                        out.write(" >40</option>\r\n                            <option value=\"50\"  ");
                        out.print(nrLines == 50 ? "selected" : "");
                        out.write(" >50</option>\r\n                            <option value=\"100\"  ");
                        out.print(nrLines == 100 ? "selected" : "");
                        out.write(" >100</option>\r\n                            <option value=\"200\"  ");
                        out.print(nrLines == 200 ? "selected" : "");
                        out.write(" >200</option>\r\n                        </select>&nbsp;&nbsp;\r\n                        ");
                        // Range text: starting at 16 with 15 rows returned out of 47 gives "16 -
                        // 30 din 47"; an empty result gives "1 - 0 din 0".
                        out.print(currentBeginIndex);
                        out.write(" - ");
                        out.print(currentBeginIndex + nrLinesSelected - 1);
                        out.write(" din ");
                        out.print(nrLinesTotal);
                        out.write("&nbsp;&nbsp;&nbsp;\r\n                        <input ");
                        // First/previous are disabled on the first page. Next/last are disabled
                        // once the last shown row reaches the total, which also covers an empty
                        // result.
                        out.print(currentBeginIndex == 1 ? "disabled" : "");
                        out.write("  title=\"Primele ");
                        out.print(nrLines);
                        out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n                        <input ");
                        out.print(currentBeginIndex == 1 ? "disabled" : "");
                        out.write("  title=\"Precedentele ");
                        out.print(nrLines);
                        out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n                        <input ");
                        out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
                        out.write(" title=\"Urmatoarele ");
                        out.print(nrLines);
                        out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n                        <input ");
                        out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
                        out.write(" title=\"Ultimele ");
                        out.print(nrLines);
                        // order() stores the clicked column and direction in the hidden fields and
                        // resubmits. doSyncronizareBDI reuses the same form with a different
                        // action, so the selected type and filters go with the sync request.
                        out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n                    </div>\r\n                </td>\r\n            </tr>\r\n        </tfoot>\r\n    </table>\r\n</form>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function order( column, type){\r\n        document.zaforma.sortColumn.value = column;\r\n        document.zaforma.sortType.value = type;\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    function doSyncronizareBDI( btn){\r\n        if( confirm('Doriti sincronizarea nomenclatorului de ");
        out.print(name);
        out.write(" cu datele din BDI ?')){\r\n            document.zaforma.action = '");
        out.print(AppConstants.APP_NAME);
        out.write("?action=sync-nomenclator-bdi';\r\n            btn.enabled = false;\r\n            document.zaforma.submit();\r\n        }\r\n    }\r\n\r\n    function doSyncronizareBDIAll( btn){\r\n        if( confirm('Doriti sincronizarea tuturor nomenclatoarelor cu datele din BDI ?')){\r\n            btn.enabled = false;\r\n            window.location = '");
        out.print(AppConstants.APP_NAME);
        out.write("?action=sync-nomenclator-bdi&");
        out.print("tip");
        out.write('=');
        // The "sync all" request goes through a plain URL with tip set to -100 rather than a form
        // post.
        out.print(-100);
        out.write("'\r\n        }\r\n    }\r\n\r\n    var editWindow = null;\r\n    function editNumarConsumatori(type_ob, codSapLF, descriereLF){\r\n        if( editWindow != null) editWindow.close();\r\n        editWindow = window.open('");
        out.print(AppConstants.APP_NAME);
        out.write("?action=editLFInfo&");
        out.print("COD_SAP_LF");
        // copyLfInforFromLastYear requires a positive CENTRU_ID selection and a positive type from
        // the "tip" select, then asks for two confirmations before navigating to the copy action
        // for that centru.
        out.write("='+codSapLF+'&type_ob='+type_ob,'editLFInfo', 'top=100,left=100,width=750, height=380, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    var checkImg = null;\r\n\r\n    function refreshData( deleted){\r\n        if( deleted){\r\n            $(checkImg).style.visibility = 'hidden';\r\n        }else{\r\n            $(checkImg).style.visibility = '';\r\n        }\r\n    }\r\n\r\n    function copyLfInforFromLastYear(){\r\n        var idCE = document.zaforma.CENTRU_ID.options[ document.zaforma.CENTRU_ID.selectedIndex].value;\r\n        var ceName = document.zaforma.CENTRU_ID.options[ document.zaforma.CENTRU_ID.selectedIndex].text;\r\n\r\n        if( idCE <=0 ){\r\n            alert( 'Selectati un centru !');\r\n            return;\r\n        }\r\n\r\n        var tipNom = document.zaforma.");
        out.print("tip");
        out.write(".options[ document.zaforma.");
        out.print("tip");
        out.write(".selectedIndex].value;\r\n        if( tipNom <= 0){\r\n            alert( \"Selectati un tip de nomenclator\");\r\n            return;\r\n        }\r\n\r\n        if( confirm(\"Doriti sa copiati datele cu numarul de consumatori pentru centrul \\\"\"+ceName+\"\\\" din anul ");
        out.print(currentYear - 1);
        out.write(" pentru anul curent ");
        out.print(currentYear);
        out.write(" ?\")\r\n                && confirm(\"Atentie! Aceasta operatie va suprascrie datele curente\\nContinuati operatiunea ?\")){\r\n            window.location = \"");
        out.print(AppConstants.APP_NAME);
        // changeCodEmid posts the row code, the new value and both element ids. The response text
        // is evaluated as an object literal; on success its spanTextId and codEMID update the cell
        // and the input is hidden again, otherwise the raw text is shown in an alert.
        out.write("?action=copyAllLfInfoFromLastYear&idCE=\"+idCE;\r\n        }\r\n    }\r\n\r\n    function inlineStartEditCodEmid( inputId, spanTextId){\r\n        var oInput    = $( inputId);\r\n        var oSpanText = $(spanTextId);\r\n\r\n        oInput.value = oSpanText.innerText.trim();\r\n        oInput.onkeyup = function( ev){\r\n            var ev = ev || window.event;\r\n//            alert( ev.keyCode);\r\n            switch( ev.keyCode){\r\n                case Event.KEY_ESC : escapeEditCodEmid(inputId, spanTextId); break;\r\n                case Event.KEY_RETURN : changeCodEmid( inputId, spanTextId); break;\r\n            }\r\n        }\r\n\r\n        Element.hide( oSpanText);\r\n        Element.show( oInput);\r\n        oInput.select();\r\n        oInput.focus();\r\n    }\r\n\r\n    function escapeEditCodEmid( inputId, spanTextId){\r\n        Element.hide( inputId);\r\n        Element.show( spanTextId);\r\n    }\r\n\r\n    function changeCodEmid( inputId, spanTextId){\r\n        var codLf = $(inputId).getAttribute(\"codLF\");\r\n        var codEMID = $(inputId).value;\r\n\r\n        new Ajax.Request(\r\n                    \"");
        out.print(AppConstants.APP_NAME);
        // switchSyncNom repeats the server-side code-to-label mapping in JavaScript and renames
        // the second option of the "actiuni" element after the type now selected.
        out.write("?action=changeCodEmid\",\r\n                    {\r\n                        method : \"post\",\r\n                        parameters: \"codLF=\" + codLf + \"&newCodEMID=\"+codEMID+\"&inputId=\"+inputId + \"&spanTextId=\"+spanTextId,\r\n                        onComplete : onChangeCodEMIDResponse\r\n                    });\r\n    }\r\n\r\n    function onChangeCodEMIDResponse( originalRequest){\r\n        var responseText = getResponseMesg( originalRequest.responseText).trim();\r\n        var responseData = null; \r\n        try{\r\n            responseData = eval(\"(\"+responseText+\")\");\r\n        }catch(e){\r\n//            alert(\"Eroare la parsare Server Reponse :\"+ e.message);\r\n        }\r\n\r\n        if( responseData != null){\r\n//            alert( \"inputId = \" + responseData.inputId);\r\n//            alert( \"spanId  = \" + responseData.spanTextId);\r\n//            alert( \"codEMID  = \" + responseData.codEMID);\r\n\r\n            $( responseData.spanTextId).innerText = responseData.codEMID;\r\n            Element.hide( responseData.inputId);\r\n            Element.show( responseData.spanTextId);\r\n        }else{\r\n            alert(\"Mesaj Erorare: \" + responseText);\r\n        }\r\n    }\r\n\r\n    function aplicaActiune( ){\r\n        var combo = $('actiuni');\r\n        var actiune = combo.options[combo.selectedIndex].getAttribute(\"onclick\");\r\n\r\n        eval(actiune)();\r\n    }\r\n\r\n    function switchSyncNom(){\r\n        var selectedTipNomenclator = document.getElementById(\"subs\").value;\r\n\r\n          var nomName = \"\";\r\n          switch (selectedTipNomenclator){\r\n              case \"");
        out.print(26);
        out.write("\" : nomName = \"Statii\";break;\r\n              case \"");
        out.print(15);
        out.write("\" : nomName = \"Linii\";break;\r\n              case \"");
        out.print(19);
        out.write("\" : nomName = \"PA-PT\";break;\r\n              case \"");
        out.print(33);
        out.write("\" : nomName = \"Bare\";break;\r\n              case \"");
        out.print(5);
        out.write("\" : nomName = \"Celule\";break;\r\n              case \"");
        out.print(30);
        out.write("\" : nomName = \"Bobine\";break;\r\n              case \"");
        out.print(29);
        out.write("\" : nomName = \"Trafo\";break;\r\n              case \"");
        out.print(32);
        out.write("\" : nomName = \"Derivatii\";break;\r\n          }\r\n\r\n        document.getElementById(\"actiuni\").options[1].text = \"Sincronizare nomenclator \" + nomName + \" - BDI\";\r\n\r\n    }\r\n\r\n</script>");
	}catch(ThreadDeath tde){
		// ThreadDeath and OutOfMemoryError are rethrown unchanged so that they are never turned
		// into an error page.
		throw tde;
	}catch(OutOfMemoryError ome){
		throw ome;
	}catch(Throwable t){
		// SkipPageException ends the page quietly. Any other throwable first clears the buffered
		// output, ignoring an IOException that clear raises if the buffer was already flushed, and
		// is then handed to the container's page error handling.
		if(!(t instanceof SkipPageException)){
			try
			{
				out.clear();
			}
			catch(IOException ex)
			{}
			pageContextImpl.handlePageException(t);
		}
	}
    finally {
      // Runs on every exit path, including the early return after the filter tag, so the page
      // context is always released.
      jspFactory.releasePageContext( pageContext);
    }
  }

  /**
   * Creates a fresh filter tag, lets the application's injection wrapper fill it, gives it this
   * page's context, hides its labels, runs it and then calls its pre-destroy method. If doTag
   * throws, pre-destroy is skipped and the throwable reaches the catch in _jspService.
   */
  private boolean invokeFiltruLocalizare(PageContextImpl pageContextImpl, JspTag parent) throws Throwable {

    pageContextImpl.getOut();
    web.tag_filtru_2d_localizare_1875650_1561484974084 filtruLocalizareTag = new web.tag_filtru_2d_localizare_1875650_1561484974084();
    InjectionWrapper invocationHandler = ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
  
    // Injection comes before setJspContext and doTag, so any injected resources are in place when
    // the tag runs.
    invocationHandler.inject(filtruLocalizareTag);    
  
    filtruLocalizareTag.setJspContext(pageContextImpl);

    // Hides the tag's own labels so it fits the compact filter bar.
    filtruLocalizareTag.setHideLabels(new Boolean(true));


    filtruLocalizareTag.doTag();
  
    // The tag lives for this single call only; pre-destroy runs right after it has written its
    // output.
    invocationHandler.invokePreDestroyMethod(filtruLocalizareTag);
  
    return false;
  }
}
