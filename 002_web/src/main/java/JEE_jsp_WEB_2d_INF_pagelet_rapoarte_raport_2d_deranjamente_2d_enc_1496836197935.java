/*
 * Renders an annual report page as HTML: a filter form for a filiala, sucursala, C.E. and year,
 * then a table of monthly kWh sums from the deranjamente table. `_jspService` first resolves which
 * categories the logged-in user may report on, combining session defaults with request parameters
 * gated by `getIeLevel()`. It then loads the available years and writes the form plus a client
 * script that fills the dependent selects. It picks the row categories and runs two grouped
 * queries per category. `getValueByMonth` turns each query result into twelve monthly values,
 * which are printed with quarter, semester and annual subtotals and summed into per-category and
 * grand totals.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Page servlet whose only work happens in `_jspService`; the two static helpers are shared by the
 * report loop for reading and formatting monthly values.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_deranjamente_2d_enc_1496836197935 extends JspBase {

    /**
     * Scans the rows for the first one whose column 0 parses as an int equal to `month`, and
     * returns column 1 parsed as a double. A month with no row yields 0.0, so gaps in the grouped
     * query show as zero. For example, rows `{"03","12.5"}` and `{"07","4"}` give 12.5 for month 3
     * (`parseInt("03")` is 3) and 0.0 for month 5. Each row must be an `Object[]` with at least
     * two elements whose `toString` values parse, or a runtime exception propagates to the page's
     * error handling.
     */
    public static double getValueByMonth( List matrix, int month){
        double retValue = 0.0;

        for( int i=0; i<matrix.size(); i++){
            Object [] o = (Object []) matrix.get( i);
            int m = Integer.parseInt( o[ 0].toString());
            if( m == month){
                retValue = Double.parseDouble( o[ 1].toString());
                break;
            }
        }

        return  retValue;
    }

    /**
     * Every numeric cell of the report passes through here, so changing this one call changes the
     * display format of all values and totals alike.
     */
    public static String formatValue( double v){
        return AppConstants.format3( v);
    }

    /**
     * Builds the whole response in one pass inside a single try block. Any `Throwable` except
     * `ThreadDeath`, `OutOfMemoryError` and `SkipPageException` clears the buffered output and
     * goes to the page context's exception handling, and the page context is released in every
     * case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException {

        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        Object page = this;

        javax.servlet.jsp.JspFactory jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // No error page URL, a session is required, the output buffer is 32768 bytes and autoflush
        // is on. Output beyond that buffer size is flushed and commits the response, after which
        // `out.clear()` in the error path can no longer discard it.
        pageContext = jspxFactory.getPageContext(this,
                                                 request,
                                                 response,
                                                 null,
                                                 true,
                                                 32768,
                                                 true);

        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ServletContextImpl servletContext = (ServletContextImpl) jspxPageContext.getServletContext();
        servletContext.getApplicationContext().getInjectionWrapper();
        session = pageContext.getSession();

        // The content type can only be set before the response is committed; otherwise the call is
        // skipped rather than attempted.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        out = pageContext.getOut();
        try {

            // `user` is dereferenced unguarded through `getIeLevel()` below, so the rest of the
            // page relies on a logged-in user being present in the session.
            User user = SessionUtils.getUserLogat( session);
            boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
                                || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

            CallcenterSessionUtils.getFiliala( session);
            CallcenterSessionUtils.getSucursala( session);
            CallcenterSessionUtils.getCentru( session);
            CallcenterSessionUtils.getFormatia( session);

            // Start from the filiala, sucursala and centre ids held in the session; the request
            // may override them only under the level checks that follow.
            long userFilialaId = CallcenterSessionUtils.getFilialaId( session);
			long userSucursalId = CallcenterSessionUtils.getSucursalaId( session);
			long userCentruId2 = CallcenterSessionUtils.getCentruId( session);

			// Only level 0 may pick any filiala. The -2 default makes a missing or non-numeric
			// parameter fail the `0 <` test, so values such as -1 (the "FURNIZOR EXEMPLU" option)
			// or an absent parameter keep the session value.
			if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue(request.getParameter("filiala"),-2L)){
	            userFilialaId = ObjectUtils.getLongValue( request.getParameter("filiala"));
	        }

			// Levels 0 and 1 may choose a sucursala, and level 1 only one that `isChildOf`
			// confirms under `userFilialaId`. That id may already hold the override from the
			// previous step, which is why the filiala must be resolved first.
			if( user.getIeLevel() <= 1 && 0 < ObjectUtils.getLongValue(request.getParameter("sucursala"),-2L)
			        && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( userFilialaId, ObjectUtils.getLongValue( request.getParameter("sucursala"))))){
	            userSucursalId = ObjectUtils.getLongValue( request.getParameter("sucursala"));
	        }

			// Same pattern one level down: levels up to 2 may choose a centre, and below level 0
			// it must be a child of the sucursala just resolved. For example, a level-1 user
			// sending `sucursala=7&centruId=9` gets 9 only if 7 passed its own check, or, if it
			// did not, only if 9 is a child of the session sucursala.
			if( user.getIeLevel() <= 2 && 0 < ObjectUtils.getLongValue(request.getParameter("centruId"),-2L)
			        && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( userSucursalId, ObjectUtils.getLongValue( request.getParameter("centruId"))))){
	            userCentruId2 = ObjectUtils.getLongValue( request.getParameter("centruId"));
	        }

			// An unknown id yields a fresh `Category` instead of null, so the many later `getId()`
			// comparisons and the script values can run without null checks.
			Category filialaRaport = CategoryAccessDB.getById( userFilialaId);
            if( filialaRaport == null){
                filialaRaport = new Category();
            }

            Category sucursalaRaport = CategoryAccessDB.getById( userSucursalId);
            if( sucursalaRaport == null){
                sucursalaRaport = new Category();
            }

            Category centruRaport = CategoryAccessDB.getById( userCentruId2);
            if( centruRaport == null){
                centruRaport = new Category();
            }

            // Collect the distinct years present in deranjamente, ascending, as `Long`s. They fill
            // the year select and give the default year.
            Connection con = null;
            Vector vani = new Vector();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                con = AppConnManager.getInstance().getConnection();
                ps = con.prepareStatement("SELECT DISTINCT TO_CHAR(data_anuntare, 'YYYY') FROM deranjamente ORDER BY TO_CHAR(data_anuntare, 'YYYY') ASC");
                rs = ps.executeQuery();
                while( rs.next()){
                    vani.add( new Long( rs.getLong( 1)));
                }
            } finally {
                // Nested finally blocks close the result set, then the statement, then the
                // connection, so each close is still attempted when an earlier one throws.
                try {
                    if( rs != null) rs.close();
                } finally {
                    try {
                        if( ps != null) ps.close();
                    } finally {
                        if( con != null) con.close();
                    }
                }
            }

            // Without an `an` parameter the first, i.e. earliest, year from the ascending list is
            // chosen; with no data at all the year becomes 0, which matches no options.
            Long anSelectat = new Long( ObjectUtils.getLongValue( request.getParameter("an"), -1L));
            if( anSelectat.longValue() == -1)
                anSelectat = (Long) (vani.size() > 0 ? vani.firstElement() : new Long( 0));

            
            out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("?action=rapoarte\">Rapoarte</A> - Energia electrica nelivrata consumatorilor datorita producerii deranjamentelor\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br>\r\n    Energia electrica nelivrata consumatorilor datorita producerii deranjamentelor <br>\r\n    <span style=\"font-size: 14; font-weight: bold;\" >RAPORT ANUAL</span>\r\n</center>\r\n    \r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" class=\"gsaptd\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-deranjamente-enc\">\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");

            // Only level-0 users can change the filiala in the browser; for everyone else the
            // select is rendered disabled.
            out.print( (user.getIeLevel() == 0) ? "" : "disabled");
            
            out.print(" >\r\n        <OPTION value=\"-1\">FURNIZOR EXEMPLU:</OPTION>\r\n        ");

            // Top-level categories (`id_parent=-1`) become the filiala options, with the resolved
            // filiala preselected by id; a null array simply leaves only the placeholder option.
            Category[] filiale = CategoryAccessDB.getAllCategories(" AND id_parent=-1");
				if( filiale != null){
					for( int i=0; i<filiale.length; i++){
						
            out.print("\r\n          <OPTION ");
            out.print( filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
            out.print("value=\"");
            out.print( filiale[i].getId());
            out.print("\">");
            out.print( filiale[i].getName());
            out.print("</OPTION>\r\n        ");
											}
				}
            // The sucursala and C.E. selects start with a placeholder only. The script below
            // replaces the contents of their wrapping spans with server-built selects.
            out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n         <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>&nbsp;&nbsp;\r\n\r\n    &nbsp;&nbsp;&nbsp;Anul:\r\n    <select name=\"an\">\r\n        ");

            // Each year is both the value and the label, and `equals` on the `Long`s marks the
            // resolved year as selected.
            for( int i=0; i<vani.size() ;i++){
                Long an = (Long) vani.get( i);
            out.print("\r\n            <option value=\"");
            out.print( an);
            out.print("\" ");
            out.print( anSelectat.equals( an) ? "selected" : "");
            out.print(" >");
            out.print( an);
            out.print("</option>\r\n        ");
            }
           
            // `fill_sucursala_select` clears both dependent selects, then asks the server for the
            // children of the chosen filiala and swaps in the returned HTML. Because the select
            // element is replaced, it re-attaches the `onchange` handler. On the first show it
            // cascades into `fill_centru_select` with the resolved centre id.
            out.print("\r\n    </select>\r\n    &nbsp;&nbsp;&nbsp;<input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n    <script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                    if( firstShow){\r\n                        fill_centru_select(");
            out.print(centruRaport.getId());
            out.print(", ");
            // Java booleans print as `true` or `false`, becoming JavaScript literals. The centre
            // select is locked for levels 3 and 4.
            out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4);
            out.print(");\r\n                    }\r\n                });\r\n            }\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled){\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n            if( sucursalaId > -1){\r\n                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params,function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n\r\n        fill_sucursala_select(");
            // Runs once on load with the resolved sucursala id, a lock for levels 2 to 4, and
            // `firstShow=true`. This ensures the form redisplays the current selection after a
            // submit.
            out.print(sucursalaRaport.getId());
            out.print(", ");
            out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
            out.print(", true);\r\n   </script>     \r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n\r\n");

            String condition = "";
            Category [] sucursale_sectii = null;
            String columnTitle = "";

            // Choose which categories become report rows, from the narrowest selection. A resolved
            // centre gives just that category, and a sucursala gives its children. A filiala gives
            // its children with an `SDFEE` name prefix, and with nothing selected the top-level
            // categories are listed with an `FDFEE` prefix.
            if( centruRaport.getId() > 0){
                condition = " AND ID = " + centruRaport.getId();
            }else if( sucursalaRaport.getId() > 0){
                condition = " AND id_parent = " + sucursalaRaport.getId();
            }else{
               if( filialaRaport.getId() > 0){
                    condition = " AND id_parent = " + filialaRaport.getId();
                    columnTitle = "SDFEE";
               }else{
                    condition = " AND id_parent = -1";
                   columnTitle = "FDFEE";
               }
            }

            sucursale_sectii = CategoryAccessDB.getAllCategories( condition);

            /* RAPORT ENCASNICI */

            
            out.print("\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\" rowspan=\"2\">&nbsp;</th>\r\n        <th class=\"gsapthead\" rowspan=\"2\" colspan=\"2\" width=\"200\">Energie nelivrata</th>\r\n        <th class=\"gsapthead\" >&nbsp;</th>\r\n        <th class=\"gsapthead\" colspan=\"19\">Valoare Realizata lunar/anual</th>        \r\n    </tr>\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">1</th>\r\n        <th class=\"gsapthead\">2</th>\r\n        <th class=\"gsapthead\">3</th>\r\n        <th class=\"gsapthead\">Trim. I</th>\r\n        <th class=\"gsapthead\">4</th>\r\n        <th class=\"gsapthead\">5</th>\r\n        <th class=\"gsapthead\">6</th>\r\n        <th class=\"gsapthead\">Trim. II</th>\r\n        <th class=\"gsapthead\">Sem. I</th>\r\n        <th class=\"gsapthead\">7</th>\r\n        <th class=\"gsapthead\">8</th>\r\n        <th class=\"gsapthead\">9</th>\r\n        <th class=\"gsapthead\">Trim. III</th>\r\n        <th class=\"gsapthead\">10</th>\r\n        <th class=\"gsapthead\">11</th>\r\n        <th class=\"gsapthead\">12</th>\r\n        <th class=\"gsapthead\">Trim. IV</th>\r\n        <th class=\"gsapthead\">Sem. II</th>\r\n        <th class=\"gsapthead\">Anual</th>\r\n    </tr>    \r\n        ");

            // Two statements share the same month grouping and year filter, differing only in the
            // summed columns; each returns one row per month present in the data for that year.
            ReportStatement raportConsumatoriCasnici = new ReportStatement( "SELECT TO_CHAR(data_anuntare, 'MM'), SUM( ENC_CASNICI) FROM deranjamente",
                    "GROUP BY TO_CHAR(data_anuntare, 'MM')")
                    .addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat);

            ReportStatement raportAltiConsumatori = new ReportStatement( "SELECT TO_CHAR(data_anuntare, 'MM'), SUM( ENC_MICI + ENC_MARI) FROM deranjamente",
                    "GROUP BY TO_CHAR(data_anuntare, 'MM')")
                    .addOrSetFilter( "TO_CHAR(data_anuntare, 'YYYY')", "=", anSelectat);


            String denumiri[] = new String[]{
                "Consumatori casnici",
                "Alti consumatori"
            };

            // Nineteen columns per measure in header order: months 1 to 3, then Q1 at index 3, and
            // months 4 to 6, then Q2 at 7 and semester 1 at 8. After that come months 7 to 9, then
            // Q3 at 12, and months 10 to 12, then Q4 at 16, semester 2 at 17 and the year at 18.
            // `totaluri` accumulates each measure across all categories.
            double totaluri[][] = new double[ denumiri.length][19];

            for( int i=0; i<sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                // Per-category totals for both measures together, printed in the TOTAL row under
                // each category.
                double totalCategory[] = new double[19];

                // The filter column must match the row level chosen above. Children of a filiala
                // filter by `SUCURSALA_ID`, and top-level rows by `FILIALA_ID`. Both the
                // single-centre case and a sucursala's children filter by `SECTIE_ID`. The same
                // two statements are reused for every category, with this filter set again before
                // each query.
                if( sucursalaRaport.getId() <= 0 && centruRaport.getId() <= 0){
                    if( filialaRaport.getId() > 0){
                        raportConsumatoriCasnici.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
                        raportAltiConsumatori.addOrSetFilter( "SUCURSALA_ID", "=", new Long( category.getId()));
                    }else{
                        raportConsumatoriCasnici.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
                        raportAltiConsumatori.addOrSetFilter( "FILIALA_ID", "=", new Long( category.getId()));
                    }
                }else{
                    raportConsumatoriCasnici.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
                    raportAltiConsumatori.addOrSetFilter( "SECTIE_ID", "=", new Long( category.getId()));
                }

                for( int j=0; j<denumiri.length; j++){

                    double valoareSemestriala = 0.0;
                    double valoareAnuala = 0.0;
                    double v1 = 0.0;
                    double v2 = 0.0;
                    double v3 = 0.0;
                    java.util.List matrix = null;
                    ReportStatement datas = null;
                    // Index `j` ties `denumiri[j]`, the statement used, and the `totaluri[j]` row
                    // together, so a new measure needs all three extended in step.
                    switch( j){
                        case 0:   datas = raportConsumatoriCasnici; break;
                        case 1:   datas = raportAltiConsumatori; break;
                    }

                    matrix = datas.getListOfArrays( "Get M");
                    
                    out.print("\r\n                    <tr>\r\n                        ");
                    // The category name cell is emitted only on the first measure row and spans
                    // `denumiri.length+1` rows, i.e. 3: both measure rows plus the category TOTAL
                    // row.
                    if( j == 0){
                        out.print("\r\n                            <td rowspan=\"");
                        out.print( denumiri.length+1);
                        out.print("\" valign=\"middle\"><b>");
                        out.print( columnTitle);
                        out.print( category.getName());
                        out.print("</b></td>\r\n                        ");
                    }
                    
                    out.print("\r\n                        <td>");
                    out.print( denumiri[ j]);
                    out.print("</td>\r\n                        <td>kWh</td>\r\n                        ");

                    v1 = getValueByMonth( matrix, 1);
                    v2 = getValueByMonth( matrix, 2);
                    v3 = getValueByMonth( matrix, 3);
                    
                    // `valoareSemestriala` collects Q1 here and Q2 below, giving semester 1; for
                    // monthly values of 1.0 each, Q1 is 3.0 and semester 1 is 6.0.
                    valoareSemestriala += v1 + v2 + v3;
                    
                    out.print("\r\n                        <td align=\"right\">");
                    out.print(formatValue( v1));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v2));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print( formatValue( v1+v2+v3));
                    out.print("</td>\r\n                        ");

                    // Each printed cell is added at the same index both to this measure's grand
                    // totals and to the category total, keeping the 19-column layout.
                    totaluri[ j][ 0] += v1;
                    totalCategory[ 0] += v1;
                    totaluri[ j][ 1] += v2;
                    totalCategory[ 1] += v2;
                    totaluri[ j][ 2] += v3;
                    totalCategory[ 2] += v3;
                    totaluri[ j][ 3] += v1+v2+v3;
                    totalCategory[ 3] += v1+v2+v3;

                    v1 = getValueByMonth( matrix, 4);
                    v2 = getValueByMonth( matrix, 5);
                    v3 = getValueByMonth( matrix, 6);
                    valoareSemestriala += v1 + v2 + v3;
                    out.print("\r\n                        <td align=\"right\">");
                    out.print(formatValue( v1));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v2));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print( formatValue( v1+v2+v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( valoareSemestriala));
                    out.print("</td>\r\n                        ");

                    totaluri[ j][ 4] += v1;
                    totalCategory[ 4] += v1;
                    totaluri[ j][ 5] += v2;
                    totalCategory[ 5] += v2;
                    totaluri[ j][ 6] += v3;
                    totalCategory[ 6] += v3;
                    totaluri[ j][ 7] += v1+v2+v3;
                    totalCategory[ 7] += v1+v2+v3;
                    totaluri[ j][ 8] += valoareSemestriala;
                    totalCategory[ 8] += valoareSemestriala;

                    // Semester 1 is moved into the annual sum before `valoareSemestriala` is reset
                    // and reused for semester 2.
                    valoareAnuala += valoareSemestriala;
                    valoareSemestriala = 0.0;

                    v1 = getValueByMonth( matrix, 7);
                    v2 = getValueByMonth( matrix, 8);
                    v3 = getValueByMonth( matrix, 9);
                    valoareSemestriala += v1 + v2 + v3;
                    out.print("\r\n                        <td align=\"right\">");
                    out.print(formatValue( v1));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v2));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v1+v2+v3));
                    out.print("</td>\r\n                        ");

                    totaluri[ j][ 9] += v1;
                    totalCategory[ 9] += v1;
                    totaluri[ j][10] += v2;
                    totalCategory[10] += v2;
                    totaluri[ j][11] += v3;
                    totalCategory[11] += v3;
                    totaluri[ j][12] += v1+v2+v3;
                    totalCategory[12] += v1+v2+v3;

                    v1 = getValueByMonth( matrix, 10);
                    v2 = getValueByMonth( matrix, 11);
                    v3 = getValueByMonth( matrix, 12);
                    valoareSemestriala += v1 + v2 + v3;
                    // Semester 2 (Q3 plus Q4) is added before printing, so the annual cell already
                    // includes it. With 1.0 per month, this gives 6.0 + 6.0 = 12.0.
                    valoareAnuala += valoareSemestriala;
                    out.print("\r\n                        <td align=\"right\">");
                    out.print(formatValue( v1));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v2));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print( formatValue( v1+v2+v3));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( valoareSemestriala));
                    out.print("</td>\r\n                        <td align=\"right\">");
                    out.print(formatValue( valoareAnuala));
                    out.print("</td>\r\n                        ");

                    totaluri[ j][13] += v1;
                    totalCategory[13] += v1;
                    totaluri[ j][14] += v2;
                    totalCategory[14] += v2;
                    totaluri[ j][15] += v3;
                    totalCategory[15] += v3;
                    totaluri[ j][16] += v1+v2+v3;
                    totalCategory[16] += v1+v2+v3;
                    totaluri[ j][17] += valoareSemestriala;
                    totalCategory[17] += valoareSemestriala;
                    totaluri[ j][18] += valoareAnuala;
                    totalCategory[18] += valoareAnuala;

                    
                    out.print("\r\n                    </tr>\r\n            ");

                }

                
                out.print("\r\n            <tr class=\"gsapthead\">\r\n                <td> <b>TOTAL</b></td>\r\n                <td> kWh</td>\r\n                ");
                // Prints the 19 combined values for this category after its measure rows, covered
                // by the name cell's rowspan.
                for( int k=0; k<totalCategory.length; k++){
                    
                    out.print("\r\n                    <td align=\"right\">");
                    out.print(formatValue( totalCategory[ k]));
                    out.print("</td>\r\n                ");
                }
                
                out.print("\r\n            </tr>\r\n    ");
            }
            
            // Grand total block: one row per measure from `totaluri`, then a row adding both
            // measures column by column; the TOTAL label spans these 3 rows.
            out.print("\r\n    <tr class=\"gsapthead\">\r\n        <td rowspan=\"3\"><b>TOTAL</b></td>\r\n        <td>");
            out.print(denumiri[0]);
            out.print("</td>\r\n        <td>kWh</td>\r\n        ");
            for( int i=0; i<totaluri[ 0].length; i++){
                double value = totaluri[ 0][ i];
                
                out.print("\r\n                <td align=\"right\">");
                out.print(formatValue( value));
                out.print("</td>\r\n        ");
            }
            
            out.print("\r\n    </tr>\r\n    <tr class=\"gsapthead\">\r\n        <td>");
            out.print(denumiri[1]);
            out.print("</td>\r\n        <td>kWh</td>\r\n        ");
            for( int i=0; i<totaluri[ 1].length; i++){
                double value = totaluri[ 1][ i];
                
                out.print("\r\n                <td align=\"right\">");
                out.print(formatValue( value));
                out.print("</td>\r\n        ");
            }
            
            out.print("\r\n    </tr>\r\n    <tr class=\"gsapthead\">\r\n        <td><b>TOTAL</b></td>\r\n        <td>kWh</td>\r\n        ");
            // The combined row iterates over the length of `totaluri[0]` and relies on both
            // measure rows sharing that length of 19.
            for( int i=0; i<totaluri[ 0].length; i++){
                double value = totaluri[ 0][ i] + totaluri[ 1][ i];
                
                out.print("\r\n                <td align=\"right\">");
                out.print(formatValue( value));
                out.print("</td>\r\n        ");
            }
            
            out.print("\r\n    </tr>\r\n\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n\r\n");
        } catch (ThreadDeath t) {
            // `ThreadDeath` and `OutOfMemoryError` are rethrown untouched so they are not turned
            // into an error page.
            throw t;
        } catch (OutOfMemoryError oome) {
            throw oome;
        } catch (Throwable t) {
            // `SkipPageException` ends the page quietly, keeping whatever has already been
            // written.
            if (t instanceof javax.servlet.jsp.SkipPageException) return;
            try {
                // Discards buffered partial HTML before error handling. An `IOException` here,
                // e.g. when the buffer was already flushed, is ignored so that the original
                // `Throwable` is still handled.
                out.clear();
            } catch (IOException ioex) {
            }
            jspxPageContext.handlePageException(t);
        } finally {
            // Runs on success, on error and on the early return, so the page context is always
            // released.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
