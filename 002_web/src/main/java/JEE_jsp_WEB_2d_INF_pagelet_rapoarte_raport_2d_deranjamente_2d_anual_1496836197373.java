/*
 * Builds an HTML page with an annual report of "deranjamente" counts, broken down by month,
 * quarter, half-year and year, for the children of a chosen category. The filiala and sucursala
 * come from the session and can be overridden by request parameters, depending on the user's IE
 * level. The year comes from the "an" parameter. The page then prints a filter form with filiala
 * and year selects. Its script fills the sucursala select asynchronously, starting from the
 * preselected id. For each child category it runs three month-grouped count queries and prints one
 * row per measure, while adding each cell into a totals matrix that is printed as three "Total"
 * rows at the end.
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

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_deranjamente_2d_anual_1496836197373
  extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // The arguments are: no error page URL, a session is required, a 32768-byte output buffer, and
    // autoflush on. The buffer matters because the error path clears it before handling the
    // exception.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    
    HttpSession session = pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      User user;
      boolean printVersion;
      long filialaId;
      long sucursalaId;
      Category filialaRaport;
      Category sucursalaRaport;
      Vector vani;
      Long anSelectat;
      // The user object is read without a null check. Every later call to getIeLevel relies on a
      // logged-in user being in the session.
      user = SessionUtils.getUserLogat(session);
      
      // Print mode is on when either the request parameter or the request attribute equals "true".
      // A missing value or any other value leaves it off.
      printVersion = ((request.getParameter("printVersion") != null) && ("true".equals(request.getParameter("printVersion")))) || ((request.getAttribute("printVersion") != null) && ("true".equals(request.getAttribute("printVersion"))));
      
      CallcenterSessionUtils.getFiliala(session);
      CallcenterSessionUtils.getSucursala(session);
      CallcenterSessionUtils.getCentru(session);
      CallcenterSessionUtils.getFormatia(session);
      
      // The session values are the defaults. The next two checks may replace them with request
      // parameters.
      filialaId = CallcenterSessionUtils.getFilialaId(session);
      sucursalaId = CallcenterSessionUtils.getSucursalaId(session);
      // Only a level-0 user can switch filiala. The -2 default makes a missing parameter fail the
      // "0 <" test, and so does any value of 0 or below, so the session filiala is kept.
      if ((0 < ObjectUtils.getLongValue(request.getParameter("filiala"), -2L)) && (user.getIeLevel() == 0)) {
        filialaId = ObjectUtils.getLongValue(request.getParameter("filiala"));
      }
      if ((0 < ObjectUtils.getLongValue(request.getParameter("sucursala"), -2L)) && ((user.getIeLevel() == 0) || ((user.getIeLevel() != 2) && (user.getIeLevel() != 3) && (user.getIeLevel() != 4) && CategoryAccessDB.isChildOf(filialaId, ObjectUtils.getLongValue(request.getParameter("sucursala")))))) {
        sucursalaId = ObjectUtils.getLongValue(request.getParameter("sucursala"));
      }
      filialaRaport = CategoryAccessDB.getById(filialaId);
      // When the lookup returns null, an empty Category takes its place, so the later getId calls
      // on filialaRaport never fail on null.
      if (filialaRaport == null) {
        filialaRaport = new Category();
      }
      sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
      // The same null fallback is applied for the sucursala. Its id then drives which level the
      // report groups by.
      if (sucursalaRaport == null) {
        sucursalaRaport = new Category();
      }
      // vani holds the years offered in the "an" select. Its first element is the default year.
      vani = DeranjamentAccessDB.getAniProducereDeranjament();
      




      anSelectat = new Long(ObjectUtils.getLongValue(request.getParameter("an"), -1L));
      // When the "an" value yields -1, the first year in vani is used. For example, with vani =
      // [2017, 2016] the report shows 2017. When vani is empty the year becomes 0.
      if (anSelectat.longValue() == -1L) {
        anSelectat = vani.size() > 0 ? (Long)vani.firstElement() : new Long(0L);
      }
      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
      





      out.print(GlobalAppConstants.APP_NAME);
      



      out.print("?action=rapoarte\">Rapoarte</A> - Raport indicatori performanta distributie\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br />\r\n    Realizarea indicatorilor de performanta pentru serviciul de distributie a energiei electrice <br />\r\n    <span style=\"font-size: 14; font-weight: bold;\" >DERANJAMENTE </span>\r\n    <span style=\"font-size: 14; font-weight: bold;\" >RAPORT ANUAL</span>\r\n</center>\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" class=\"gsaptd\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
      









      out.print(GlobalAppConstants.APP_NAME);
      










      out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-deranjamente-anual\">\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
      
















      out.print(user.getIeLevel() == 0 ? "" : "disabled");
      
















      out.print(" >\r\n        <OPTION value=\"-1\">COMPANIA EXEMPLU:</OPTION>\r\n        ");
      
















      // The filiala options are the categories whose parent id is -1. The option whose id equals
      // filialaRaport's id is marked selected.
      Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);
      if (filiale != null) {
        for (int i = 0; i < filiale.length; i++) {
          out.print("\r\n          <OPTION ");
          out.print(filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
          out.print("value=\"");
          out.print(filiale[i].getId());
          out.print("\">");
          out.print(filiale[i].getName());
          out.print("</OPTION>\r\n        ");
          














        }
      }
      out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    &nbsp;&nbsp;&nbsp;Anul:\r\n    <select name=\"an\" >\r\n        ");
      





      // The year select lists every entry of vani. It compares with equals on Long, so the Long
      // anSelectat is marked selected only when its value matches an entry.
      for (int i = 0; i < vani.size(); i++) {
        Long an = (Long)vani.get(i);
        out.print("\r\n            <option value=\"");
        out.print(an);
        out.print("\" ");
        out.print(anSelectat.equals(an) ? "selected" : "");
        out.print(" >");
        out.print(an);
        out.print("</option>\r\n        ");
        










      }
      out.print("\r\n    </select>\r\n    &nbsp;\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n\r\n\r\n    <script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n        fill_sucursala_select(");
      























      // These values fill the three arguments of fill_sucursala_select(selectedValue, disabled,
      // firstShow). The current sucursala id is preselected after the asynchronous load, and the
      // select is disabled for users with level 2, 3 or 4.
      out.print(sucursalaRaport.getId());
      out.print(", ");
      out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
      out.print(", true);\r\n   </script>                 \r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n");
      


      // This chooses the parent whose children form the report rows, together with the prefix
      // printed before each name. If the sucursala id is not -1, its children are listed with no
      // prefix. Otherwise, if the filiala id is not -1, its children are listed with prefix
      // "SDFEE". Otherwise the filiala id is kept as the parent and the prefix is "FDFEE".
      long parentId = filialaRaport.getId();
      String columnTitle = "FDFEE";
      if (sucursalaRaport.getId() != -1L) {
        parentId = sucursalaRaport.getId();
        columnTitle = "";
      } else if (filialaRaport.getId() != -1L) {
        parentId = filialaRaport.getId();
        columnTitle = "SDFEE";
      }
      
      Category[] sucursale_sectii = CategoryAccessDB.getAllCategoriesByParentId(parentId);
      out.print("\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <colgroup align=\"left\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\" rowspan=\"2\">&nbsp;</th>\r\n        <th class=\"gsapthead\" rowspan=\"2\" width=\"100\">Denumire</th>\r\n        <th class=\"gsapthead\" rowspan=\"2\">&nbsp;</th>\r\n        <th class=\"gsapthead\" colspan=\"19\">Valoare Realizata lunar/anual</th>        \r\n    </tr>\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">1</th>\r\n        <th class=\"gsapthead\">2</th>\r\n        <th class=\"gsapthead\">3</th>\r\n        <th class=\"gsapthead\">Trim. I</th>\r\n        <th class=\"gsapthead\">4</th>\r\n        <th class=\"gsapthead\">5</th>\r\n        <th class=\"gsapthead\">6</th>\r\n        <th class=\"gsapthead\">Trim. II</th>\r\n        <th class=\"gsapthead\">Sem. I</th>\r\n        <th class=\"gsapthead\">7</th>\r\n        <th class=\"gsapthead\">8</th>\r\n        <th class=\"gsapthead\">9</th>\r\n        <th class=\"gsapthead\">Trim. III</th>\r\n        <th class=\"gsapthead\">10</th>\r\n        <th class=\"gsapthead\">11</th>\r\n        <th class=\"gsapthead\">12</th>\r\n        <th class=\"gsapthead\">Trim. IV</th>\r\n        <th class=\"gsapthead\">Sem. II</th>\r\n        <th class=\"gsapthead\">Anual</th>\r\n    </tr>    \r\n        ");
      




      // This query counts rows per two-digit month of data_anuntare, limited to the selected year.
      // Months with no rows produce no result row.
      ReportStatement raportNrDeranjamente = new ReportStatement("SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), COUNT(*) FROM deranjamente", "GROUP BY TO_CHAR(data_anuntare, 'MM')").addOrSetFilter("TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat);
      
      // This adds MEDIUL = 1 to the base query and keeps only rows resolved in under 12 whole
      // hours. The date difference is multiplied by 24 and floored, so 11.5 hours gives 11 and
      // counts, while exactly 12 hours gives 12 and does not.
      ReportStatement raportNrDeranjamente4OreUrban = new ReportStatement("SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), COUNT(*) FROM deranjamente", "GROUP BY TO_CHAR(data_anuntare, 'MM')").addOrSetFilter("TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat).addOrSetFilter("MEDIUL", "=", new Long(1L))
      
        .addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(12L));
      
      // This works like the previous statement but with MEDIUL = 2 and a limit of 24 whole hours.
      // For example, 23.9 hours floors to 23 and counts.
      ReportStatement raportNrDeranjamente24OreRural = new ReportStatement("SELECT /*+ INDEX(RAPORT_ANUAL_CC_IDX) */ TO_CHAR(data_anuntare, 'MM'), COUNT(*) FROM deranjamente", "GROUP BY TO_CHAR(data_anuntare, 'MM')").addOrSetFilter("TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat).addOrSetFilter("MEDIUL", "=", new Long(2L))
      
        .addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(24L));
      
      // Each index here picks the statement in the switch below. The length of this array sets
      // both the per-category rowspan and the number of total rows.
      String[] denumiri = { "Nr. deranjamente", "Nr. deranjamente rezolvare intr-un interval mai mic de 12 ore (urban)", "Nr. deranjamente rezolvate intr-un interval mai mic de 24 ore(rural)" };
      








      // There are 19 columns per measure: indexes 0-2 hold months 1-3 and 3 holds Q1; 4-6 hold
      // months 4-6, 7 holds Q2 and 8 holds S1; 9-11 hold months 7-9 and 12 holds Q3; 13-15 hold
      // months 10-12, 16 holds Q4, 17 holds S2 and 18 holds the year.
      long[][] totaluri = new long[denumiri.length][19];
      for (int i = 0; i < sucursale_sectii.length; i++) {
        Category category = sucursale_sectii[i];
        if (sucursalaRaport.getId() > 0L) {
          raportNrDeranjamente.addOrSetFilter("SECTIE_ID", "=", new Long(category.getId()));
          raportNrDeranjamente4OreUrban.addOrSetFilter("SECTIE_ID", "=", new Long(category.getId()));
          raportNrDeranjamente24OreRural.addOrSetFilter("SECTIE_ID", "=", new Long(category.getId()));
        }
        else if (filialaRaport.getId() > 0L) {
          raportNrDeranjamente.addOrSetFilter("SUCURSALA_ID", "=", new Long(category.getId()));
          raportNrDeranjamente4OreUrban.addOrSetFilter("SUCURSALA_ID", "=", new Long(category.getId()));
          raportNrDeranjamente24OreRural.addOrSetFilter("SUCURSALA_ID", "=", new Long(category.getId()));
        }
        else {
          raportNrDeranjamente.addOrSetFilter("FILIALA_ID", "=", new Long(category.getId()));
          raportNrDeranjamente4OreUrban.addOrSetFilter("FILIALA_ID", "=", new Long(category.getId()));
          raportNrDeranjamente24OreRural.addOrSetFilter("FILIALA_ID", "=", new Long(category.getId()));
        }
        
        // Each pass of this loop prints one table row for one measure of the current category.
        for (int j = 0; j < denumiri.length; j++) {
          long valoareSemestriala = 0L;
          long valoareAnuala = 0L;
          long v1 = 0L;long v2 = 0L;long v3 = 0L;
          
          ReportStatement datas = null;
          switch (j) {
          case 0: 
            datas = raportNrDeranjamente;
            break;
          case 1: 
            datas = raportNrDeranjamente4OreUrban;
            break;
          case 2: 
            datas = raportNrDeranjamente24OreRural;
            break;
          }
          
          
          // This runs the statement chosen for measure j. The month-and-count rows it returns are
          // read below by month number through DeranjamentAccessDB.getLongByMonth.
          List matrix = datas.getListOfArrays("Get M");
          






















          out.print("\r\n                    <tr>\r\n                        ");
          
          // The category name cell spans all the measure rows, so it is printed only on the first
          // measure.
          if (j == 0) {
            out.print("\r\n                            <td rowspan=\"");
            out.print(denumiri.length);
            out.print("\" valign=\"middle\"><b>");
            out.print(columnTitle);
            out.print(category.getName());
            out.print("</b></td>\r\n                        ");
          }
          


          out.print("\r\n                        <td>");
          out.print(denumiri[j]);
          out.print("</td>\r\n                        <td>jt</td>\r\n                        ");
          
          v1 = DeranjamentAccessDB.getLongByMonth(matrix, 1);
          v2 = DeranjamentAccessDB.getLongByMonth(matrix, 2);
          v3 = DeranjamentAccessDB.getLongByMonth(matrix, 3);
          // valoareSemestriala collects the first half-year. For example, with January-March at 2,
          // 3, 1 the Q1 cell is 6. If April-June are 4, 0, 5, Q2 is 9 and S1 is 15.
          valoareSemestriala += v1 + v2 + v3;
          out.print("\r\n                        <td align=\"right\">");
          out.print(v1);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v2);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v1 + v2 + v3);
          out.print("</td>\r\n                        ");
          




          totaluri[j][0] += v1;
          totaluri[j][1] += v2;
          totaluri[j][2] += v3;
          totaluri[j][3] += v1 + v2 + v3;
          
          v1 = DeranjamentAccessDB.getLongByMonth(matrix, 4);
          v2 = DeranjamentAccessDB.getLongByMonth(matrix, 5);
          v3 = DeranjamentAccessDB.getLongByMonth(matrix, 6);
          valoareSemestriala += v1 + v2 + v3;
          out.print("\r\n                        <td align=\"right\">");
          out.print(v1);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v2);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v1 + v2 + v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(valoareSemestriala);
          out.print("</td>\r\n                        ");
          





          totaluri[j][4] += v1;
          totaluri[j][5] += v2;
          totaluri[j][6] += v3;
          totaluri[j][7] += v1 + v2 + v3;
          totaluri[j][8] += valoareSemestriala;
          
          // S1 is moved into the annual sum and the accumulator is reset, so the same variable can
          // collect S2 from months 7-12.
          valoareAnuala += valoareSemestriala;
          valoareSemestriala = 0L;
          
          v1 = DeranjamentAccessDB.getLongByMonth(matrix, 7);
          v2 = DeranjamentAccessDB.getLongByMonth(matrix, 8);
          v3 = DeranjamentAccessDB.getLongByMonth(matrix, 9);
          valoareSemestriala += v1 + v2 + v3;
          

          out.print("\r\n                        <td align=\"right\">");
          out.print(v1);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v2);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v1 + v2 + v3);
          out.print("</td>\r\n                        ");
          




          totaluri[j][9] += v1;
          totaluri[j][10] += v2;
          totaluri[j][11] += v3;
          totaluri[j][12] += v1 + v2 + v3;
          
          v1 = DeranjamentAccessDB.getLongByMonth(matrix, 10);
          v2 = DeranjamentAccessDB.getLongByMonth(matrix, 11);
          v3 = DeranjamentAccessDB.getLongByMonth(matrix, 12);
          valoareSemestriala += v1 + v2 + v3;
          // The annual value is S1 plus S2. With S1 = 15 and S2 = 20, for example, the Anual cell
          // is 35.
          valoareAnuala += valoareSemestriala;
          
          out.print("\r\n                        <td align=\"right\">");
          out.print(v1);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v2);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(v1 + v2 + v3);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(valoareSemestriala);
          out.print("</td>\r\n                        <td align=\"right\">");
          out.print(valoareAnuala);
          out.print("</td>\r\n                        ");
          




          totaluri[j][13] += v1;
          totaluri[j][14] += v2;
          totaluri[j][15] += v3;
          totaluri[j][16] += v1 + v2 + v3;
          totaluri[j][17] += valoareSemestriala;
          totaluri[j][18] += valoareAnuala;
          
          out.print("\r\n                    </tr>\r\n            ");
          


        }
      }
      


      // One total row is printed per measure. The hard-coded rowspan of 3 matches the three
      // entries in denumiri.
      for (int i = 0; i < denumiri.length; i++) {
        out.print("\r\n                <tr class=\"gsapthead\"> ");
        if (i == 0) {
          out.print("\r\n                        <td rowspan=\"3\"> <b>Total</b> </td>");
        }
        
        out.print("\r\n                    <td>");
        out.print(denumiri[i]);
        out.print("</td><td>jt</td>");
        // This prints all 19 accumulated columns in the same order as the header row and the
        // per-category rows.
        for (int j = 0; j < totaluri[0].length; j++) {
          out.print("\r\n                        <td align=\"right\">");
          out.print(totaluri[i][j]);
          out.print("</td> ");
        }
        out.print("\r\n                </tr>");
      }
      

      out.print("\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n");
    } catch (ThreadDeath td) {
      throw td;
    } catch (OutOfMemoryError oome) {
      throw oome;
    } catch (Throwable t) {
      // SkipPageException is swallowed silently. Any other throwable discards the buffered output
      // and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        try { out.clear(); } catch (IOException ex) {}
        _jspx_pageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after an error.
      _jspFactory.releasePageContext(pageContext);
    }
  }
}
