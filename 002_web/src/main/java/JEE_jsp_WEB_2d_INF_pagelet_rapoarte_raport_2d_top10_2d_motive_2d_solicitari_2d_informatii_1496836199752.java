/*
 * Builds an HTML report of information requests for one selected year, grouped by reason, client
 * or zone, showing each group's monthly share as a percentage. `_jspService` reads the `tip` and
 * `an` request values and loads the list of years present in the `informatii` table for the year
 * selector. It then counts requests per month for the whole year, so each row can divide its own
 * monthly counts by those totals. For each grouped row, it narrows the shared `totalCountLuni`
 * statement with that row's key and queries again before printing the row's twelve month cells and
 * total cell. `escapeHtml` is applied only to client names.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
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
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.InformatieConstants;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_top10_2d_motive_2d_solicitari_2d_informatii_1496836199752
  extends JspBase
{

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException{

    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_pageContext = (PageContextImpl) (Object) pageContext;
    ((ServletContextImpl) (Object) _jspx_pageContext.getServletContext()).getApplicationContext()
        .getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
      SessionUtils.getUserLogat(session);
      // True when either the `printVersion` request parameter or the `printVersion` request
      // attribute equals "true".
      boolean isPrintVersion =
        (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
        (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));
      
      CallcenterSessionUtils.getFiliala(session);
      CallcenterSessionUtils.getSucursala(session);
      CallcenterSessionUtils.getCentru(session);
      CallcenterSessionUtils.getFormatia(session);
      

      Calendar cals = Calendar.getInstance();
      // The selected year falls back to the current calendar year, and the report type falls back
      // to 1, through the default arguments passed to `ObjectUtils.getIntValue`.
      int anSelectat = ObjectUtils.getIntValue(request.getParameter("an"), cals.get(Calendar.YEAR));
      int tip = ObjectUtils.getIntValue(request.getParameter("tip"), 1);

      Vector vani = new Vector();
      // Loads the distinct years that have data, in ascending order, as Long values. The year
      // selector is built from these, so a year with no rows cannot be picked from the form.
      Connection con = AppConnManager.getInstance().getConnection();
      PreparedStatement ps = null;
      ResultSet rs = null;
      try {
      ps = con.prepareStatement("SELECT DISTINCT TO_CHAR(DATA, 'YYYY') FROM informatii ORDER BY TO_CHAR(DATA, 'YYYY') ASC");
      rs = ps.executeQuery();
      while (rs.next())
        vani.add(new Long(rs.getLong(1)));
      } finally {
        // The nested finally closes the connection even when closing the result set or statement
        // throws.
        try {
          if (rs != null) rs.close();
          if (ps != null) ps.close();
        } finally {
          con.close();
        }
      }

      String sql = "";
      String group = "";
      String titluRaport = "";
      String titluColoana = "";
      StringBuffer buffer = new StringBuffer();
      // This zone query maps ZONA codes 1, 2 and 3 to place names and any other code to '-'. Its
      // column order (label, code, count) is what the tip 3 branch reads as values[0], values[2]
      // and values[1].
      buffer
      .append(" SELECT ")
      .append("CASE WHEN ZONA = ").append(1).append(" THEN 'Bucuresti' ")
      .append(    " WHEN ZONA = ").append(2).append(" THEN 'Ilfov' ")
      .append(    " WHEN ZONA = ").append(3).append(" THEN 'Giurgiu' ")
      .append("ELSE '-' END AS textZona")
      .append(", ZONA, COUNT(*) cnt FROM informatii");
      
      // Each type selects the group key and a count, then orders by count descending with the key
      // as tie-breaker. For a tip outside 1–3, `sql`, `group` and both titles stay empty, and the
      // per-row branch below throws.
      switch(tip) {
        case 1:
          sql = " SELECT MOTIV1, COUNT(*) cnt FROM informatii";
          group = " GROUP BY MOTIV1 ORDER BY cnt DESC, MOTIV1 ";
          titluRaport = "Raport Motive Solicitari informatii";
          titluColoana = "Motiv";
          break;
  
        case 2:
          sql = " SELECT NUME_CLIENT, COUNT(*) cnt FROM informatii";
          group = " GROUP BY NUME_CLIENT ORDER BY cnt DESC, NUME_CLIENT";
          titluRaport = "Raport Clienti Solicitari informatii";
          titluColoana = "Client";
          break;
  
        case 3:
          sql = buffer.toString();
          group = " GROUP BY ZONA ORDER BY cnt DESC, ZONA";
          titluRaport = "Raport Zona Solicitari informatii";
          titluColoana = "Zona";
          break;
      }
      
      // The grouped report is limited to the selected year by comparing the four-digit year of
      // DATA with `anSelectat`.
      ReportStatement raportMotive = new ReportStatement(
          sql,
          group
          ).addOrSetFilter("TO_CHAR(DATA, 'YYYY')", "=", new Long(anSelectat));

      // This monthly count statement starts with only the year filter, so `matrix` holds the
      // year's totals per month. The same object is narrowed again for each row further down.
      ReportStatement totalCountLuni = new ReportStatement(
          "SELECT TO_CHAR(DATA, 'MM'), COUNT(*) FROM informatii", "GROUP BY TO_CHAR(DATA, 'MM')")
          .addOrSetFilter("TO_CHAR(DATA, 'YYYY')", "=", new Long(anSelectat))
          ;
      List matrix = totalCountLuni.getListOfArrays("Get Total informatii grupate pe Luni");
      
      long[] ls = new long[12];
      long totalSolicitari = 0;
      // Months are passed as 1 to 12, so `ls[0]` is January. `totalSolicitari` is the sum of all
      // twelve monthly totals.
      for (int k = 0; k < ls.length; k++) {
        ls[k] = DeranjamentAccessDB.getLongByMonth(matrix, k+1);
          totalSolicitari += ls[k];
      }
    
      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=rapoarte\">Rapoarte</A> - Raport Solicitari informatii\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<table><tr><td>\r\n    <center>\r\n        <br />\r\n        <span style=\"font-size: 14px\">");
      out.print(titluRaport);
      // The form posts back to this same report action, keeping the current type and year
      // preselected.
      out.print("</span>\r\n    </center>\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\" width=\"100%\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
      out.print(GlobalAppConstants.APP_NAME );
      out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-top10-motive-solicitari-informatii\">\r\n\r\n\r\n    Tip:\r\n    <select name=\"tip\">\r\n        <option value=\"1\" ");
      out.print( (tip==1)? "selected" : "" );
      out.print(" >Motiv solicitare</option>\r\n        <option value=\"2\" ");
      out.print( (tip==2)? "selected" : "" );
      out.print(" >Client</option>\r\n        <option value=\"3\" ");
      out.print( (tip==3)? "selected" : "" );
      out.print(" >Zona</option>\r\n    </select>\r\n\r\n    &nbsp;&nbsp;&nbsp;Anul:\r\n    <select name=\"an\">\r\n        ");

        for(int i=0; i<vani.size(); i++) {
          Long an = (Long)vani.get(i);
        
      out.print("\r\n            <option value=\"");
      out.print(an);
      out.print("\" ");
      // A year is marked selected only when it equals `anSelectat`. If the requested year has no
      // data, no option carries the mark.
      out.print(an.equals(new Long(anSelectat))? "selected" : "" );
      out.print(" >");
      out.print(an);
      out.print("</option>\r\n        ");

        }
        
      out.print("\r\n    </select>\r\n    &nbsp;&nbsp;\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n\r\n<TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">");
      out.print(titluColoana );
      out.print("</th>\r\n        <th class=\"gsapthead\">Ian</th>\r\n        <th class=\"gsapthead\">Feb</th>\r\n        <th class=\"gsapthead\">Mar</th>\r\n        <th class=\"gsapthead\">Apr</th>\r\n        <th class=\"gsapthead\">Mai</th>\r\n        <th class=\"gsapthead\">Iun</th>\r\n        <th class=\"gsapthead\">Iul</th>\r\n        <th class=\"gsapthead\">Aug</th>\r\n        <th class=\"gsapthead\">Sep</th>\r\n        <th class=\"gsapthead\">Oct</th>\r\n        <th class=\"gsapthead\">Noi</th>\r\n        <th class=\"gsapthead\">Dec</th>\r\n        <th class=\"gsapthead\">Total</th>\r\n    </tr>\r\n    ");
      
        List rows = raportMotive.getListOfArrays("Get Motive Informatii");
        // A missing or empty result prints a single message row instead of data rows.
        if (rows==null || rows.size() == 0) {
        
      out.print("\r\n        <tr noSelect=\"true\">\r\n            <td>Nu exista informatii...</td>\r\n        </tr>\r\n       ");

      } else {
        long total = 0;
        for(int i=0; i<rows.size(); i++) {
          Object[] values = (Object[])rows.get(i);
          long countLinie = 0;
        
      out.print("\r\n                <tbody>\r\n                <tr>\r\n                    ");

                    String text = "";
                    if (tip == 1) {
                      int columnIndex = 0;
                      // For reasons, column 0 holds the reason code (-1 as fallback) and column 1
                      // holds the count. The code is turned into display text through
                      // `InformatieConstants.getMotiv1` and `AppConstants.format`.
                      int motiv1 = ObjectUtils.getIntValue(values[columnIndex++], -1);
                      countLinie = ObjectUtils.getLongValue(values[columnIndex++], 0L);

                      String strMotiv1 = InformatieConstants.getMotiv1(motiv1);
                      // Adds this row's key to the shared monthly statement, so the following
                      // per-month query counts only requests matching this row.
                      totalCountLuni.addOrSetFilter("MOTIV1", "=", new Long(motiv1));
                      text = AppConstants.format(strMotiv1);
                    } else if (tip == 2) {
                      countLinie = ObjectUtils.getLongValue(values[1], 0L);
                      // A null client name becomes an empty string. This prints as "Nespecificat"
                      // and also keeps `escapeHtml` from receiving null.
                      text = (values[0] != null)? (String)values[0] : "";
                      totalCountLuni.addOrSetFilter("NUME_CLIENT", "=", text);
                    } else if (tip == 3) {
                      // For zones, the label comes from the CASE expression, which always yields a
                      // value. The code is in column 1 and the count in column 2.
                      text = (String)values[0];
                      countLinie = ObjectUtils.getLongValue(values[2], 0L);
                      int zona = ObjectUtils.getIntValue(values[1], -1);
                      totalCountLuni.addOrSetFilter("ZONA", "=", new Integer(zona));
                    } else {
                      throw new Exception("Not Implemented Exception ");
                    }
                    
      out.print("\r\n                    <td nowrap>");
      // Blank labels print as "Nespecificat". Only client names are escaped, because they come
      // straight from a database column, while reason and zone labels come from the code's own
      // mappings.
      out.print((text.trim().length()==0)? "Nespecificat" : (tip == 2 ? escapeHtml(text) : text) );
      out.print("</td>\r\n                    ");
       
                      // Runs the monthly count with the year filter plus this row's key filter.
                      List matrix2 = totalCountLuni.getListOfArrays("Get Count Per Luni");
                      
                      for (int k = 0; k < ls.length; k++) {
                        int pondere = 0;
                        long countLuna = 0;
                        // A month with no requests at all prints 0% and skips the division.
                        // Otherwise integer division truncates: 7 of 30 gives 700 / 30 = 23%.
                        if (ls[k] > 0) {
                          countLuna = DeranjamentAccessDB.getLongByMonth(matrix2, k+1);
                          pondere = (int)(countLuna * 100 / ls[k]);
                        }
                        
                        out.print("<td align=\"right\" title=\"");
                        out.print(countLuna );
                        out.print(" solicitari din total ");
                        out.print(ls[k] );
                        out.print(" (luna ");
                        out.print(k + 1);
                        out.print(")\">");
                        out.print(pondere );
                        out.print("%</td>");
                      }
                    
      out.print("\r\n                    <td align=\"right\" title=\"");
      out.print(countLinie );
      out.print(" din ");
      out.print(totalSolicitari );
      out.print("\">");
      // The row's share of the whole year, truncated. For example, 40 of 160 requests prints 25%.
      out.print((int) (countLinie * 100 / totalSolicitari ));
      out.print("%</td>\r\n                </tr>\r\n                </tbody>\r\n            ");

        }
        }
        
      // Closes the table and creates a client-side `Table` object for the element whose id is
      // "table".
      out.print("\r\n</TABLE>\r\n</td></tr></table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>");
    } catch( ThreadDeath tde ) {
        throw tde;
    } catch( OutOfMemoryError ome ) {
        throw ome;
    } catch( Throwable t ) {
        if (!(t instanceof SkipPageException)) {
            try {
                out.clear();
            } catch (IOException e) {
                // the buffer may already be flushed
            }
            _jspx_pageContext.handlePageException(t);
        }
        return;
    } finally {
        // The page context is released on every path, including after errors.
        jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five HTML-special characters with entities and copies all others unchanged. For
   * example, A&B<C becomes A&amp;B&lt;C.
   */
  private static String escapeHtml(String s) {
    // The buffer starts at the input length and grows as entities lengthen the text. A null
    // argument would fail here on `s.length()`.
    StringBuffer sb = new StringBuffer(s.length());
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
