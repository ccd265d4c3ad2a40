/*
 * Prints an annual report page for the deranjamente data of one chosen year and one organisational
 * scope, all inside a single servlet service method. The scope (filiala, sucursala, centru) starts
 * from the session. The request may narrow it, depending on the user's ieLevel. The code then
 * loads the matching Category records and the list of years, and prints a filter form whose
 * dependent selects are filled in the browser. Next it picks the categories to list and runs four
 * reused ReportStatement queries per category. Each query gets an id filter and a year filter, and
 * the code prints monthly, quarterly, half-year and yearly cells while adding the same values into
 * a ten-row totals matrix that is printed last. Any error other than SkipPageException clears the
 * buffer and goes to the page-exception handler, and the page context is released in every case.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Holds no fields, so every value a request uses lives in locals of _jspService and nothing is
 * shared between concurrent requests.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_deranjamente_2d_anual2_1496836197633 extends JspBase
{
  /**
   * Runs once per request: it builds the page context, writes the form and the report into the
   * page buffer, and hands the context back in the finally block whatever the outcome.
   */
  public void _jspService( HttpServletRequest request, HttpServletResponse response )
    throws ServletException, IOException
  {

    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // Arguments: no error page URL, a session is required, a 32768-character buffer and autoflush
    // on. The buffer size matters because the catch block can only clear output that has not yet
    // been flushed.
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl impl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
    ((ServletContextImpl) impl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // The content type is set only while the headers can still change; on a committed response the
    // call would have no effect.
    if (!response.isCommitted()) { response.setContentType("text/html;charset=UTF-8"); }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try
    {

    // The user's getIeLevel value gates which scope values the request may change and which
    // selects the form disables.
    User user = SessionUtils.getUserLogat(session);

    boolean printVersion = (request.getParameter( "printVersion") != null && "true".equals( request.getParameter( "printVersion"))) ||
    		(request.getAttribute( "printVersion") != null && "true".equals( request.getAttribute( "printVersion")));

    CallcenterSessionUtils.getFiliala( session);
    CallcenterSessionUtils.getSucursala( session);
    CallcenterSessionUtils.getCentru( session);
    CallcenterSessionUtils.getFormatia( session);
    // Session values are the starting scope for the three ids. In the override that follows, only
    // ieLevel 0 may replace the filiala id, and only with a positive request value. Because -2 is
    // the fallback passed to getLongValue, the 0 < test keeps the session id whenever the
    // parameter yields no positive number.
    long filialaId = CallcenterSessionUtils.getFilialaId( session);
    long sucursalaId = CallcenterSessionUtils.getSucursalaId( session);
    long centruId = CallcenterSessionUtils.getCentruId( session);

    // pt cazul in care se schimba valorile din formularul dinamic
    if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue( request.getParameter( "filiala"), -2))
      filialaId = ObjectUtils.getLongValue( request.getParameter( "filiala"));
    // A sucursala from the request is taken only for levels other than 2, 3 and 4, and only if it
    // is positive. For levels other than 0 it also needs CategoryAccessDB.isChildOf(filialaId,
    // requested) to return true, and that check uses the filiala id already resolved above; if the
    // check returns false, the session sucursala stays.
    if( !(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4) && 0 < ObjectUtils.getLongValue( request.getParameter( "sucursala"), -2)
        && ( user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( filialaId, ObjectUtils.getLongValue( request.getParameter( "sucursala")))))
      sucursalaId = ObjectUtils.getLongValue( request.getParameter( "sucursala"));
    // The same rule applies one level down. Levels 3 and 4 never change the centru, level 0 may
    // pick any positive id, and other levels need isChildOf against the sucursala resolved just
    // above. This step must therefore stay after the sucursala override.
    if( !(user.getIeLevel() == 3 || user.getIeLevel() == 4) && 0 < ObjectUtils.getLongValue( request.getParameter( "centruId"), -2)
        && ( user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( sucursalaId, ObjectUtils.getLongValue( request.getParameter( "centruId")))))
      centruId = ObjectUtils.getLongValue( request.getParameter( "centruId"));

  	// An id with no matching Category falls back to an empty Category, so the later getId() calls
  	// on the three report categories never dereference null.
  	Category filialaRaport = CategoryAccessDB.getById( filialaId);
  	if( filialaRaport == null)
  		filialaRaport = new Category();
  	Category sucursalaRaport = CategoryAccessDB.getById( sucursalaId);
  	if( sucursalaRaport == null)
  		sucursalaRaport = new Category();
  	Category centruRaport = CategoryAccessDB.getById( centruId);
  	if( centruRaport == null)
  		centruRaport = new Category();

    // The years shown in the year select come from getAniProducereDeranjament, and their order
    // decides the default year below.
    Vector vani = DeranjamentAccessDB.getAniProducereDeranjament();
    // -1 marks an absent year parameter. It is then replaced by the first listed year, or by 0
    // when the list is empty.
    Long anSelectat = new Long( ObjectUtils.getLongValue( request.getParameter( "an"), -1));
    if( anSelectat.longValue() == -1)
      anSelectat = vani.size() > 0 ? (Long) vani.firstElement() : new Long( 0);

    
      // Static HTML follows: a breadcrumb link back to the reports action, the report title, and
      // the start of the filter form, which posts to the application with action
      // raport-deranjamente-anual2.
      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n                <A class=\"link\" href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=rapoarte\">Rapoarte</A> - Raport indicatori performanta furnizare\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br />\r\n    Realizarea indicatorilor de performanta pentru serviciul de furnizare a energiei electrice <br />\r\n    <span style=\"font-size: 14; font-weight: bold;\" >RAPORT ANUAL</span>\r\n</center>\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" class=\"gsaptd\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"");
      out.print("raport-deranjamente-anual2");
      out.print("\">\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
      // Browsers do not submit a disabled select. Users above level 0 therefore never post a
      // filiala and keep the session value, which matches the server-side rule above.
      out.print(user.getIeLevel() == 0 ? "" : "disabled");
      out.print(" >\r\n        <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n        ");
  
            // Categories with parent id -1 fill the filiala options. A null result leaves only the
            // first, fixed option.
            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1);
            if( filiale != null)
            	for( int i=0; i<filiale.length; i++){
      
      out.print("\r\n          <OPTION ");
      // The option whose id equals the resolved filiala is marked selected, so the form shows the
      // scope the report below was built with.
      out.print(filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
      out.print("value=\"");
      out.print(filiale[i].getId());
      out.print("\">");
      out.print(filiale[i].getName());
      out.print("</OPTION>\r\n        ");

            	}
  
              
      // The sucursala and centru selects are printed with only a placeholder option. The script
      // further down replaces the spans around them with selects rendered by the server.
      out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n         <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>&nbsp;&nbsp;\r\n\r\n    &nbsp;&nbsp;&nbsp;Anul:\r\n    <select name=\"an\" >\r\n        ");

            for( int i=0; i<vani.size(); i++){
                Long an = (Long) vani.get( i);

        
      out.print("\r\n            <option value=\"");
      out.print(an);
      out.print("\" ");
      // Long.equals compares values, so the option equal to the resolved year is preselected.
      out.print(anSelectat.equals( an) ? "selected" : "");
      out.print(" >");
      out.print(an);
      out.print("</option>\r\n        ");
 
             }
         
      // The script functions cascade. fill_sucursala_select clears both dependent selects,
      // requests the children of the chosen filiala, swaps the sucursala span and, on the first
      // show only, chains to fill_centru_select. fill_centru_select does the same for the centru
      // span.
      out.print("\r\n    </select>\r\n    &nbsp;\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n\r\n\r\n    <script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                    if( firstShow){\r\n                        fill_centru_select(");
      // Server values are embedded in the chained call: the centru id to preselect, and true for
      // levels 3 and 4 so the centru select is disabled, mirroring the rule that those levels
      // cannot change it.
      out.print(centruRaport.getId());
      out.print(", ");
      out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4);
      out.print(");\r\n                    }\r\n                });\r\n            }\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled){\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n            if( sucursalaId > -1){\r\n                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params,function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n\r\n        fill_sucursala_select(");
      out.print(sucursalaRaport.getId());
      out.print(", ");
      // The initial call preselects the resolved sucursala and disables it for levels 2, 3 and 4,
      // matching the server-side override rule. The third argument, true, triggers the chained
      // centru fill.
      out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
      out.print(", true);\r\n   </script>                 \r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n");

    // Preluam sectiile in functie de filtre
    String condition = "";
    String columnTitle = "";
    // The narrowest scope that is set decides the rows. A chosen centru gives one row for that
    // category id, a chosen sucursala lists its children, and a chosen filiala lists its children.
    // With none set, the top-level categories are listed. For example, filiala 5 with no sucursala
    // or centru gives the condition " AND id_parent = 5".
    if( centruRaport.getId() > 0){
    	condition = " AND ID = " + centruRaport.getId();
    }else if( sucursalaRaport.getId() > 0){
    	condition = " AND id_parent = " + sucursalaRaport.getId();
    }else if( filialaRaport.getId() > 0){
        // columnTitle is set only in the filiala and top-level cases and stays empty otherwise.
        condition = " AND id_parent = " + filialaRaport.getId();
        columnTitle = "SDFEE";
    }else{
      	condition = " AND id_parent = -1" ;
        columnTitle = "FDFEE";
    }
    // The condition text is passed whole to getAllCategories and is built only from the long ids
    // above.
    Category sucursale_sectii[] = CategoryAccessDB.getAllCategories( condition);
      
      // The header has three label columns, then 19 value columns in this order: months 1-3, Q1,
      // months 4-6, Q2, half I, months 7-9, Q3, months 10-12, Q4, half II, year. The totals matrix
      // uses the same column order as indexes 0 to 18.
      out.print("\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <colgroup align=\"left\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\" rowspan=\"2\">&nbsp;</th>\r\n        <th class=\"gsapthead\" rowspan=\"2\" width=\"100\">Denumire</th>\r\n        <th class=\"gsapthead\" rowspan=\"2\">&nbsp;</th>\r\n        <th class=\"gsapthead\" colspan=\"19\">Valoare Realizata lunar/anual</th>        \r\n    </tr>\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">1</th>\r\n        <th class=\"gsapthead\">2</th>\r\n        <th class=\"gsapthead\">3</th>\r\n        <th class=\"gsapthead\">Trim. I</th>\r\n        <th class=\"gsapthead\">4</th>\r\n        <th class=\"gsapthead\">5</th>\r\n        <th class=\"gsapthead\">6</th>\r\n        <th class=\"gsapthead\">Trim. II</th>\r\n        <th class=\"gsapthead\">Sem. I</th>\r\n        <th class=\"gsapthead\">7</th>\r\n        <th class=\"gsapthead\">8</th>\r\n        <th class=\"gsapthead\">9</th>\r\n        <th class=\"gsapthead\">Trim. III</th>\r\n        <th class=\"gsapthead\">10</th>\r\n        <th class=\"gsapthead\">11</th>\r\n        <th class=\"gsapthead\">12</th>\r\n        <th class=\"gsapthead\">Trim. IV</th>\r\n        <th class=\"gsapthead\">Sem. II</th>\r\n        <th class=\"gsapthead\">Anual</th>\r\n    </tr>    \r\n        ");

        // This statement counts rows per month of data_anuntare, for the selected year, as the
        // month string from TO_CHAR.
        ReportStatement raportNrDeranjamente = new ReportStatement(
          "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), COUNT(*) FROM deranjamente",
          "GROUP BY TO_CHAR(data_anuntare, 'MM')"
          ).addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat);

        // The select text here is overwritten by setSelectStatement in the inner loop before this
        // statement is ever queried. Each consumer type gets its own SUM, while the FROM table,
        // the GROUP BY and the filters set here stay.
        ReportStatement raportNrConsumatoriAfectati = new ReportStatement(
          "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ se seteaza functie de (casnici, mici, mari) FROM deranjamente",
          "GROUP BY TO_CHAR(data_anuntare, 'MM')"
          ).addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat);

        // This adds an hours filter. Oracle date subtraction gives days, and multiplying by 24
        // gives hours, which are then floored. A fault resolved after 3 h 59 min floors to 3 and
        // counts, while one resolved after exactly 4 h does not.
        ReportStatement raportNrConsumatoriReconectati4 = new ReportStatement(
          "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ se seteaza functie de (casnici, mici, mari) FROM deranjamente",
          "GROUP BY TO_CHAR(data_anuntare, 'MM')"
          ).addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat)
           .addOrSetFilter( "floor((data_rezolvare - data_anuntare)*24)", "<", new Long( 4));

        // The shape is the same with a 24-hour limit. A fault fixed in 23 h 30 min floors to 23
        // and is counted.
        ReportStatement raportNrConsumatoriReconectati24 = new ReportStatement(
          "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ se seteaza functie de (casnici, mici, mari) FROM deranjamente",
          "GROUP BY TO_CHAR(data_anuntare, 'MM')"
          ).addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat)
           .addOrSetFilter( "floor((data_rezolvare - data_anuntare)*24)", "<", new Long( 24));

        // The number of labels drives the loops and the size of the totals matrix. The first
        // indicator has one row and each of the other three has three consumer-type rows, giving 1
        // + 3*3 = 10 totals rows of 19 columns.
        String denumiri[] = new String[]{
            "Nr. deranjamente",
          "Nr. de consumatori afectati de intreruperile cauzate de deranjament",
          "Nr. de consumatori reconectati intr-un interval mai mic de 4 ore",
          "Nr. de consumatori reconectati intr-un interval mai mic de 24 ore",
            };


        // totaluri
        long totaluri[][] = new long[1 + (denumiri.length - 1)*3][19];

        // For each listed category, all four indicators are queried and printed as ten table rows.
        // Every value is also added into the matching row and column of totaluri.
        for( int i=0; i<sucursale_sectii.length; i++){
          Category category = sucursale_sectii[i];
          // The category name cell spans all ten rows, so it must be printed only on the first of
          // them.
          boolean categoryShown = false;

          // The filter column follows the scope used for the category list. With a sucursala or
          // centru set, the rows are filtered by SECTIE_ID; otherwise SUCURSALA_ID is used under a
          // filiala and FILIALA_ID at the top level. The same four statement objects are reused
          // for every category, so the id filter is set again on each pass before any query runs.
          if( sucursalaRaport.getId() > 0 || centruRaport.getId() > 0){
            // alegem un centru specific, deci afisam sectiile
            raportNrDeranjamente.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
            raportNrConsumatoriAfectati.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
            raportNrConsumatoriReconectati4.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
            raportNrConsumatoriReconectati24.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
          }else{
            // fara sucursala/centru: afisam sucursalele filialei sau filialele
            if( filialaRaport.getId() > 0){
              raportNrDeranjamente.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriAfectati.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriReconectati4.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriReconectati24.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
            }else{
              raportNrDeranjamente.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriAfectati.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriReconectati4.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
              raportNrConsumatoriReconectati24.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
            }
          }

          // The switch pairs indicator j with its statement in the same order as denumiri. A new
          // label therefore needs a new case here and a larger totals matrix.
          for( int j=0; j<denumiri.length; j++){
            ReportStatement datas = null;
            switch( j) {
              case 0:
                datas = raportNrDeranjamente;
              break;
              case 1:
                datas = raportNrConsumatoriAfectati;
              break;
              case 2:
                datas = raportNrConsumatoriReconectati4;
              break;
              case 3:
                datas = raportNrConsumatoriReconectati24;
              break;
            }
            // The first indicator prints a single JT row. Each of the others prints casnici, mici
            // and mari.
            int n = (j == 0) ? 1 : 3;

            for( int k=0; k<n; k++){
              // The half-year and year accumulators start at 0 for every printed row.
              long valoareSemestriala = 0l, valoareAnuala=0l;
              long v1 = 0, v2 = 0, v3 = 0;
              // This maps the indicator and consumer type to a totals row. j=0 gives 0, j=1 gives
              // 1..3, j=2 gives 4..6 and j=3 gives 7..9; for example, j=2 and k=1 give (2-1)*3+1+1
              // = 5.
              int index = (j == 0) ? 0 : (j-1)*3+1+k;

              String tip = "nedefinit";
              if( n == 1){
                tip = "JT";
              }else{
                switch( k){
                  case 0:
                    tip = "casnici";
          // Each consumer type swaps the select clause on the shared statement before the query:
          // casnici sums NR_AP + NR_CASE, mici sums NR_MICI and mari sums NR_MARI, each grouped by
          // month.
          datas.setSelectStatement( "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), SUM( NR_AP + NR_CASE) FROM deranjamente");
                  break;
                  case 1:
                    tip = "mici";
          datas.setSelectStatement( "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), SUM( NR_MICI) FROM deranjamente");
                  break;
                  case 2:
                    tip = "mari";
          datas.setSelectStatement( "SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), SUM( NR_MARI) FROM deranjamente");
                  break;
                }
              }

              // This runs the current statement with every filter set so far. The returned list is
              // read only through getLongByMonth below.
              java.util.List matrix = datas.getListOfArrays( "Get M");
        
      out.print("\r\n                          <tr>\r\n                            ");

                            // The label cells appear only on the first row of each indicator. The
                            // following rows are covered by the rowspan of 3 printed here.
                            if( k == 0){
                              if( !categoryShown){
                                categoryShown = true;

        
      // The rowspan equals totaluri.length, which is 10, the number of rows printed per category.
      out.print("\r\n                                    <td rowspan=\"");
      out.print(totaluri.length);
      out.print("\" valign=\"middle\"><b>");
      // columnTitle is printed right before the name with no separator, so it adds nothing when a
      // sucursala or centru is chosen.
      out.print(columnTitle);
      out.print(category.getName());
      out.print("</b></td>\r\n                                ");

                              }
              
        
      out.print("\r\n                                <td rowspan=\"");
      out.print(j == 0 ? "1" : "3");
      out.print("\">");
      out.print(denumiri[j]);
      out.print("</td>\r\n                            ");

                            }
                            
        
      out.print("\r\n                            <td>");
      out.print(tip);
      out.print("</td>\r\n                            ");
                            // Each quarter reads three months by their numbers (1-12) through
                            // getLongByMonth.
                            v1 = DeranjamentAccessDB.getLongByMonth( matrix, 1);
                            v2 = DeranjamentAccessDB.getLongByMonth( matrix, 2);
                            // valoareSemestriala collects Q1 and Q2 here, before it is printed as
                            // half I.
                            v3 = DeranjamentAccessDB.getLongByMonth( matrix, 3); valoareSemestriala += v1+v2+v3;
                            
        
      out.print("\r\n                            <td align=\"right\">");
      out.print(v1);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v2);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v1+v2+v3);
      out.print("</td>\r\n                            ");
                            // Totals columns 0-3 receive months 1-3 and their quarter sum.
                            totaluri[index][0] += v1;
                            totaluri[index][1] += v2;
                            totaluri[index][2] += v3;
                            totaluri[index][3] += v1+v2+v3;

                            v1 = DeranjamentAccessDB.getLongByMonth( matrix, 4);
                            v2 = DeranjamentAccessDB.getLongByMonth( matrix, 5);
                            v3 = DeranjamentAccessDB.getLongByMonth( matrix, 6); valoareSemestriala += v1+v2+v3;
                            
        
      out.print("\r\n                            <td align=\"right\">");
      out.print(v1);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v2);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v1+v2+v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(valoareSemestriala);
      out.print("</td>\r\n                            ");
                            totaluri[index][4] += v1;
                            totaluri[index][5] += v2;
                            totaluri[index][6] += v3;
                            totaluri[index][7] += v1+v2+v3;
                            totaluri[index][8] += valoareSemestriala;
                             valoareAnuala += valoareSemestriala;valoareSemestriala = 0;
                            
                            v1 = DeranjamentAccessDB.getLongByMonth( matrix, 7);
                            v2 = DeranjamentAccessDB.getLongByMonth( matrix, 8);
                            v3 = DeranjamentAccessDB.getLongByMonth( matrix, 9); valoareSemestriala += v1+v2+v3;
                            
        
      out.print("\r\n                            <td align=\"right\">");
      out.print(v1);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v2);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v1+v2+v3);
      out.print("</td>\r\n                            ");
                            totaluri[index][9] += v1;
                            totaluri[index][10] += v2;
                            totaluri[index][11] += v3;
                            totaluri[index][12] += v1+v2+v3;

                            v1 = DeranjamentAccessDB.getLongByMonth( matrix, 10);
                            v2 = DeranjamentAccessDB.getLongByMonth( matrix, 11);
                            v3 = DeranjamentAccessDB.getLongByMonth( matrix, 12); valoareSemestriala += v1+v2+v3; valoareAnuala += valoareSemestriala;
                            
        
      out.print("\r\n                            <td align=\"right\">");
      out.print(v1);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v2);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print( v1+v2+v3);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(valoareSemestriala);
      out.print("</td>\r\n                            <td align=\"right\">");
      out.print(valoareAnuala);
      out.print("</td>\r\n                            ");
                            totaluri[index][13] += v1;
                            totaluri[index][14] += v2;
                            totaluri[index][15] += v3;
                            totaluri[index][16] += v1+v2+v3;
                            // Totals columns 13-18 receive months 10-12, Q4, half II and the year.
                            // Each totals cell thus ends as the sum of that column over all
                            // categories for that row type.
                            totaluri[index][17] += valoareSemestriala;
                            totaluri[index][18] += valoareAnuala;
              
        
      out.print("\r\n                        </tr>\r\n                    ");

            }
          }
        }
      
        
      // The totals label spans 10 rows, one per totals row. The rows follow in index order 0 to 9
      // with the same labels and consumer types as the category rows.
      out.print("\r\n\r\n        <tr>\r\n            <td rowspan=\"10\"><b>Total</b></td>\r\n            <td>");
      out.print(denumiri[0]);
      out.print("</td>\r\n            <td>JT</td>\r\n            ");

            // This prints all 19 columns of totals row 0, the JT row of the first indicator.
            for(int i=0; i<totaluri[0].length;i++){
              long value = totaluri[0][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      // Rows 1-3 hold the casnici, mici and mari totals of the second indicator, matching index =
      // (j-1)*3+1+k with j=1.
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td rowspan=\"3\">");
      out.print(denumiri[1]);
      out.print("</td>\r\n            <td>casnici</td>\r\n            ");

            for(int i=0; i<totaluri[1].length;i++){
              long value = totaluri[1][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mici</td>\r\n            ");

            for(int i=0; i<totaluri[2].length;i++){
              long value = totaluri[2][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mari</td>\r\n            ");

            for(int i=0; i<totaluri[3].length;i++){
              long value = totaluri[3][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      // Rows 4-6 hold the totals of the under-4-hour reconnection indicator.
      out.print("\r\n        </tr>\r\n\r\n        <tr>\r\n            <td rowspan=\"3\">");
      out.print(denumiri[2]);
      out.print("</td>\r\n            <td>casnici</td>\r\n            ");

            for(int i=0; i<totaluri[4].length;i++){
              long value = totaluri[4][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mici</td>\r\n            ");

            for(int i=0; i<totaluri[5].length;i++){
              long value = totaluri[5][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mari</td>\r\n            ");

            for(int i=0; i<totaluri[6].length;i++){
              long value = totaluri[6][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      // Rows 7-9 hold the totals of the under-24-hour reconnection indicator.
      out.print("\r\n        </tr>\r\n\r\n        <tr>\r\n            <td rowspan=\"3\">");
      out.print(denumiri[3]);
      out.print("</td>\r\n            <td>casnici</td>\r\n            ");

            for(int i=0; i<totaluri[7].length;i++){
              long value = totaluri[7][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mici</td>\r\n            ");

            for(int i=0; i<totaluri[8].length;i++){
              long value = totaluri[8][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      out.print("\r\n        </tr>\r\n        <tr>\r\n            <td>mari</td>\r\n            ");

            for(int i=0; i<totaluri[9].length;i++){
              long value = totaluri[9][i];
              
        
      out.print("\r\n                <td align=\"right\">");
      out.print(value);
      out.print("</td>\r\n            ");
 
            }
           
      // This closes the report table and passes its id, "table", to a client-side Table object.
      out.print("\r\n        </tr>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n");

    }
    catch( ThreadDeath tde)
    {
      // ThreadDeath and OutOfMemoryError are rethrown untouched instead of being routed to the
      // page-exception handler.
      throw tde;
    }
    catch( OutOfMemoryError ome)
    {
      throw ome;
    }
    catch( java.lang.Throwable t)
    {
      // A SkipPageException stops rendering on purpose, so it is dropped without error handling.
      if (!(t instanceof SkipPageException)){
        try
        {
          // This discards buffered output so the error output does not follow a half-written
          // report. If part of the 32768-character buffer was already flushed, clear throws an
          // IOException, which is ignored.
          out.clear();
        }
        catch( IOException ex) {}
        // The throwable is handed to the page-exception handling of the page context
        // implementation.
        impl.handlePageException( t);
      }
    } finally
    {
      // This runs on every path, including the two rethrows above, so the page context obtained at
      // the start always goes back to the factory.
      jspxFactory.releasePageContext(pageContext);
    }

  }

}
