/*
 * Renders the synthetic disruption report as an HTML page, with a filter form and one table of
 * thirteen numbered indicators, each split into Urban, Rural and Total cells. `_jspService` works
 * out the report area from session defaults and request overrides that depend on the user's level.
 * It then builds a set of aggregate SQL statements over the deranjamente table. Each statement is
 * run with a date-range filter and an area filter, and the helper methods pick values out of the
 * returned row arrays for each displayed column. The instance field `tip` is written at the start
 * of every request and read by the helpers, so the request method is synchronized to keep one
 * request's mode from changing under another. Row 9 is computed from sums stored while rendering
 * rows 7 and 8, so those rows must run first.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.util.List;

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
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;

/**
 * The page class; the container calls `_jspService` once per request, and all per-request state
 * except `tip` lives in locals.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_deranjamente_2d_situatia_2d_sintetica_1496836198240
  extends JspBase
{
  /**
   * Report mode for the current request, set from the "tip" parameter with STRICT_CATEGORIE as
   * default. A value other than 1 or 2 gives no columns, because `sucursale_sectii` stays empty,
   * and no location filter in `setLocation`.
   */
  private int tip = -1;

  /**
   * STRICT_CATEGORIE renders one column group for the selected area itself; ALL_SUBCATEGORIES
   * renders one group per child category of the selected area.
   */
  private static final int STRICT_CATEGORIE = 1;
  private static final int ALL_SUBCATEGORIES = 2;

  /**
   * Depth of the selected area, chosen in `_jspService` from the deepest of centre, sucursala or
   * filiala whose id is positive. The helpers use it to pick the location column of each result
   * row.
   */
  private static final int NIVEL_ELECTRICA  = 1;
  private static final int NIVEL_FILIALA    = 2;
  private static final int NIVEL_SUCURSALA  = 3;
  private static final int NIVEL_CENTRU     = 4;

  /**
   * Value column indexes in the raport7, raport8 and raport10 rows, laid out as FILIALA_ID(0),
   * SUCURSALA_ID(1), SECTIE_ID(2), MEDIUL(3), S_C(4), S_A(5), S_T(6).
   */
  private static final int COL_CONS_CASNICI = 4;
  private static final int COL_CONS_ALTII   = 5;
  private static final int COL_CONS_TOTAL   = 6;

  /**
   * Value column indexes in the raport13 rows, same layout as above, where S_C is the household
   * energy sum and S_A the other consumers' energy sum.
   */
  private static final int COL_ENC_CASNICI = 4;
  private static final int COL_ENC_ALTII   = 5;

          /**
           * Adds a location filter for one displayed column. It serves raport11 and raport12,
           * whose rows carry no location ids, so each column needs its own filtered query. The
           * same statement object is reused for every column, and each call sets the filter on the
           * column name chosen here with the new category id. When no area is selected in strict
           * mode, no filter is added and the query covers all rows.
           */
          private void setLocation(ReportStatement report, Category currentCategory, Category centruRaport, Category sucursalaRaport, Category filialaRaport){
        
            // In strict mode the displayed category is the selected one, so the column is chosen
            // by the deepest selected level; for example, with a centre selected, SECTIE_ID is set
            // to that centre's id.
            if( tip == STRICT_CATEGORIE){
                
                
                    if( centruRaport.getId() > 0){
                         report.addOrSetFilter("SECTIE_ID",           "=", new Long(currentCategory.getId()));
                    }
                    else if( sucursalaRaport.getId() > 0){
                         report.addOrSetFilter("SUCURSALA_ID",        "=", new Long(currentCategory.getId()));
                    }
                    else if( filialaRaport.getId() > 0){
                         report.addOrSetFilter("FILIALA_ID",          "=", new Long(currentCategory.getId()));
                    }
                
            }
            else if( tip == ALL_SUBCATEGORIES){
                
                    if( sucursalaRaport.getId() > 0){
                         report.addOrSetFilter("SECTIE_ID",           "=", new Long(currentCategory.getId()));
                    }
                    else if( filialaRaport.getId() > 0){
                         report.addOrSetFilter("SUCURSALA_ID",        "=", new Long(currentCategory.getId()));
                    }
                    else {
                         report.addOrSetFilter("FILIALA_ID",          "=", new Long(currentCategory.getId()));
                    }
            }
        
            return;
            
    }
        
           /**
            * Restricts a grouped statement to the whole selected area, using the selected
            * category's own id on the deepest selected level. With nothing selected it adds no
            * filter. The split into displayed columns happens afterwards in Java from the location
            * columns in each row.
            */
           private void setLocation2(ReportStatement report, Category centruRaport, Category sucursalaRaport, Category filialaRaport){
                                    
                    if( centruRaport.getId() > 0){
                         report.addOrSetFilter("SECTIE_ID",           "=", new Long(centruRaport.getId()));
                    }
                    else if( sucursalaRaport.getId() > 0){
                         report.addOrSetFilter("SUCURSALA_ID",        "=", new Long(sucursalaRaport.getId()));
                    }
                    else if( filialaRaport.getId() > 0){
                         report.addOrSetFilter("FILIALA_ID",          "=", new Long(filialaRaport.getId()));
                    }        
                    
            return;
            
    }    
    
    /**
     * Sums the count column of rows shaped [FILIALA_ID, SUCURSALA_ID, SECTIE_ID, TIP_DERANJAMENT,
     * MEDIUL, count(*)]. A row counts when its location column equals the category id, its type
     * equals either of the two given types, and its environment equals `mediul`. Callers pass -1
     * or -100 as the second type to match one type only. Example in all-subcategories mode at
     * filiala level, category 20, types 2/-1, mediul 1: rows (10,20,30,2,1,5), (10,20,31,1,1,3)
     * and (10,21,32,2,1,4) give 5.
     */
    private long getSumValues(final List matrix, final Category currentCategory, final int tipDeranjament1, final int tipDeranjament2, final int mediul, final int nivel){
            long result = 0;
                
            // column holding the location id for the requested level (-1: no per-location column)
            int locationIndex = -1;
            // In strict mode the column is the selected level itself, and the top level has no
            // column (-1). In all-subcategories mode it is one level deeper: top level reads
            // FILIALA_ID, filiala reads SUCURSALA_ID, and sucursala reads SECTIE_ID. Centre also
            // reads SECTIE_ID, because there the only displayed category is the centre itself. Any
            // other `nivel` throws.
            if( tip == STRICT_CATEGORIE){
                switch( nivel){
                    case NIVEL_ELECTRICA:  locationIndex = -1; break;
                    case NIVEL_FILIALA:    locationIndex = 0;  break;
                    case NIVEL_SUCURSALA:  locationIndex = 1;  break;
                    case NIVEL_CENTRU:     locationIndex = 2;  break;
                    default:               throw new RuntimeException("Nivel necunoscut : " + nivel);
                }
            }
            else if( tip == ALL_SUBCATEGORIES){
                switch( nivel){
                    case NIVEL_ELECTRICA:  locationIndex = 0;  break;
                    case NIVEL_FILIALA:    locationIndex = 1;  break;
                    case NIVEL_SUCURSALA:  locationIndex = 2;  break;
                    case NIVEL_CENTRU:     locationIndex = 2;  break;
                    default:               throw new RuntimeException("Nivel necunoscut : " + nivel);
                }
            }

            // Walks every row; the list may be empty, which yields 0.
            for( int i = 0; i < matrix.size(); i++){
                final Object[] arr = (Object[])matrix.get(i);
                {
                    // With no location column, the row's location is taken as the category id
                    // itself, so the location test always passes and every row of the
                    // already-filtered query is counted. Missing ids default to -99.
                    long idLocatie = locationIndex >= 0 ? ObjectUtils.getLongValue(arr[locationIndex], -99) : currentCategory.getId();
                    long td  = ObjectUtils.getLongValue(arr[3], -99);
                    long m     = ObjectUtils.getLongValue(arr[4], -99);
                    long v   = ObjectUtils.getLongValue(arr[5], -99);

                    if( currentCategory.getId() == idLocatie
                            &&
                        (td == tipDeranjament1 || td == tipDeranjament2)
                            &&
                        mediul == m
                      )
                    {
                          result += v;
                    }
                } 
            }
                        
            return result;
            
    }        


    /**
     * Like `getSumValues` but for rows shaped [FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL,
     * values...], with no type column. It adds the double values at `column1` and `column2` for
     * each matching row, skipping an index given as -1. Example: raport13's Total row passes
     * columns 4 and 5; a matching row with 1.5 and 2.25 adds 3.75.
     */
    private double getSumValues2(final List matrix, final Category currentCategory, final int mediul, final int nivel, final int column1, final int column2){
      
            double result = 0;
                            
            // Same level-to-column mapping as in `getSumValues`; the two switches must stay in
            // step because both read rows with location ids in positions 0 to 2.
            int locationIndex = -1;
            if( tip == STRICT_CATEGORIE){
                switch( nivel){
                    case NIVEL_ELECTRICA:  locationIndex = -1; break;
                    case NIVEL_FILIALA:    locationIndex = 0;  break;
                    case NIVEL_SUCURSALA:  locationIndex = 1;  break;
                    case NIVEL_CENTRU:     locationIndex = 2;  break;
                    default:               throw new RuntimeException("Nivel necunoscut : " + nivel);
                }
            }
            else if( tip == ALL_SUBCATEGORIES){
                switch( nivel){
                    case NIVEL_ELECTRICA:  locationIndex = 0;  break;
                    case NIVEL_FILIALA:    locationIndex = 1;  break;
                    case NIVEL_SUCURSALA:  locationIndex = 2;  break;
                    case NIVEL_CENTRU:     locationIndex = 2;  break;
                    default:               throw new RuntimeException("Nivel necunoscut : " + nivel);
                }
            }

           for( int i = 0; i < matrix.size(); i++){
              final Object[] arr = (Object[])matrix.get(i);    
            
              {
                  long idLocatie = locationIndex >= 0 ? ObjectUtils.getLongValue(arr[locationIndex], -99) : currentCategory.getId();
                  // MEDIUL sits at index 3 here, one earlier than in `getSumValues`, because these
                  // rows have no type column.
                  long m     = ObjectUtils.getLongValue(arr[3], -99);

                  if( currentCategory.getId() == idLocatie
                      &&
                      mediul == m
                    ){
                            // Null or unreadable cells add 0.0, so a missing sum leaves the total
                            // unchanged.
                            if( column1 != -1) result += ObjectUtils.getDoubleValue(arr[column1], 0.0);
                            if( column2 != -1) result += ObjectUtils.getDoubleValue(arr[column2], 0.0);
                  }
              } 
             
           } 
            
            return result;
            
    }        

    
    /**
     * Reads rows shaped [MEDIUL, average] from raport11 or raport12 and returns the average of the
     * first row whose environment matches `mediu`. It returns 0 when no row matches. Any
     * exception, such as a null average whose `toString` throws, is printed and leaves the result
     * at 0, which the callers then treat as "no data".
     */
    private double getValue(final List matrix, final int mediu){
        double result = 0;
        
        try {
            
          for( int i = 0; i < matrix.size(); i++){
              final Object[] arr = (Object[])matrix.get(i);
              long _mediu = Util.getIntValue(arr[0], -1);
              Object v = arr[1];

              if( mediu == _mediu){
                  // The value is parsed from its string form, so any numeric type the driver
                  // returns is accepted.
                  result = Double.valueOf(v.toString());
                  break;
              }
          }
          
        } catch( Exception e){
            e.printStackTrace();
        }
        
        return result;
    }


    /**
     * Adds the announcement-date range and returns the same statement, so calls can assign it in
     * one step. A null bound is skipped. The upper bound is moved forward by 86400000 ms
     * (24*60*60*1000, one day), so announcements made during the stop day still pass the `<=` test
     * against a date that starts at midnight.
     */
    private ReportStatement setDataFilter(ReportStatement report, Date dataStart, Date dataStop){
        if( dataStart != null) report.addOrSetFilter("data_anuntare", ">=", dataStart);
        if( dataStop != null) report.addOrSetFilter("data_anuntare", "<=", new Date( dataStop.getTime() + 86400000));

        return report;
    }



  /**
   * Per-request flow: resolve user and area, read the dates and mode, build the statements, print
   * the form and table headers, then run each statement and print its row block in order. Errors
   * clear the buffer and go to the container's error handling.
   */
  public synchronized void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    JspFactory jspFactory = JspFactory.getDefaultFactory();

    // Page context with a session, a 32768-byte output buffer with auto-flush, and no error page
    // URL.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);

    pageContext.getServletConfig();

    pageContext.getServletContext();

    PageContextImpl pageContextImpl = (PageContextImpl)pageContext;

    ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();

    HttpSession session = pageContext.getSession();

    // The content type can only be set before the response is committed.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }

    JspWriter out = pageContext.getOut();
    Object pageRef = this;
    try
    {
      // The logged-in user's level (`getIeLevel`) decides below which area selections a request
      // may override.
      final User user = SessionUtils.getUserLogat(session);

                        final boolean printVersion = (request.getParameter("printVersion") != null
                                && "true".equals(request.getParameter("printVersion")))
                                ||
                                (request.getAttribute("printVersion") != null
                                && "true".equals(request.getAttribute("printVersion")));


                        CallcenterSessionUtils.getFiliala(session);
                        CallcenterSessionUtils.getSucursala(session);
                        CallcenterSessionUtils.getCentru(session);
                        CallcenterSessionUtils.getFormatia(session);

                        // Start time for the render duration printed in a hidden span at the end
                        // of the page.
                        final long start_time = System.currentTimeMillis();

                        // Session-held area ids are the defaults; the request may override them
                        // only as the checks below allow.
                        long filialaId   = CallcenterSessionUtils.getFilialaId(session);
                        long sucursalaId = CallcenterSessionUtils.getSucursalaId(session);
                        long centruId    = CallcenterSessionUtils.getCentruId(session);

                        // Only level-0 users may pick any filiala. The -2 default makes a missing
                        // or non-numeric parameter fail the `> 0` test, so the session value
                        // stays.
                        if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue(request.getParameter("filiala"), -2)){
                            filialaId = ObjectUtils.getLongValue(request.getParameter("filiala"));
                        }

                        // Users at levels 2, 3 and 4 keep their session sucursala. Level 0 may
                        // pick any sucursala; other levels only one that `isChildOf` reports under
                        // the current filiala, which may itself have just been overridden.
                        if( user.getIeLevel() != 2 && user.getIeLevel() != 3 && user.getIeLevel() != 4
                                && 0 < ObjectUtils.getLongValue(request.getParameter("sucursala"), -2)
                                && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(filialaId, ObjectUtils.getLongValue(request.getParameter("sucursala"))))){
                            sucursalaId = ObjectUtils.getLongValue(request.getParameter("sucursala"));
                        }

                        // Users at levels 3 and 4 keep their session centre. Others may pick one
                        // under the current sucursala, so this check must run after the sucursala
                        // override.
                        if( user.getIeLevel() != 3 && user.getIeLevel() != 4
                                && 0 < ObjectUtils.getLongValue(request.getParameter("centruId"), -2)
                                && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(sucursalaId, ObjectUtils.getLongValue(request.getParameter("centruId"))))){
                            centruId = ObjectUtils.getLongValue(request.getParameter("centruId"));
                        }                        

                        // A lookup that returns null is replaced by a fresh Category, so the
                        // `getId()` calls below never run on null.
                        Category filialaRaport = CategoryAccessDB.getById(filialaId);
                        if(filialaRaport == null) filialaRaport = new Category();

                        Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
                        if(sucursalaRaport == null) sucursalaRaport = new Category();

                        Category centruRaport = CategoryAccessDB.getById(centruId);
                        if(centruRaport == null) centruRaport = new Category();
                        
                        // Dates arrive as dd.MM.yyyy. A missing or unparseable date falls back to
                        // today, so the default report covers the current day only.
                        Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy");
                        Date dataStop  = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy");

                        if( dataStart == null) dataStart = new java.sql.Date( System.currentTimeMillis());
                        if( dataStop == null)  dataStop = new java.sql.Date( System.currentTimeMillis());

                        // Formatted copies of the effective dates are written back into the form
                        // inputs.
                        final String value_data_start = AppConstants.format(dataStart);
                        final String value_data_stop  = AppConstants.format(dataStop);
        
            // Sets the shared mode field read by `setLocation`, `getSumValues` and
            // `getSumValues2`. It must happen before any of them runs.
            tip = ObjectUtils.getIntValue(request.getParameter("tip"), STRICT_CATEGORIE);

            Category categoryRaport = null;
            String condition = "";
            String columnTitle = "";
            int nivel = -1;

                   // The deepest selected level wins and decides three things. `condition` lists
                   // the child categories for all-subcategories mode; `categoryRaport` is the name
                   // shown in rows 1 to 3 and the single strict-mode column; `nivel` is the depth
                   // passed to the helpers. For a centre, the condition selects the centre itself
                   // rather than its children.
                   if( centruRaport.getId() > 0){
                       condition = " AND ID = " + centruRaport.getId();
                       categoryRaport = centruRaport;
                       nivel = NIVEL_CENTRU;
                   }
                   else if( sucursalaRaport.getId() > 0){
                       condition = " AND id_parent = " + sucursalaRaport.getId();
                       categoryRaport = sucursalaRaport;
                       nivel = NIVEL_SUCURSALA;
                   }
                   else if( filialaRaport.getId() > 0){
                       condition = " AND id_parent = " + filialaRaport.getId();
                       columnTitle = "SDFEE";
                       categoryRaport = filialaRaport;
                       nivel = NIVEL_FILIALA;
                   }
                   else {
                       condition = " AND id_parent = -1";
                       columnTitle = "FDFEE";
                       categoryRaport = new Category();
                       categoryRaport.setName("ELECTRICA SA");
                       nivel = NIVEL_ELECTRICA;
                   }

            // The displayed columns: one entry for strict mode, the database children for
            // all-subcategories mode. Every value loop below iterates this array, so an empty
            // array prints no value cells.
            Category[] sucursale_sectii = new Category[0];
            if( tip == STRICT_CATEGORIE){
                sucursale_sectii = new Category[1];
                sucursale_sectii[0] = categoryRaport;
            }
            else if( tip == ALL_SUBCATEGORIES){
                sucursale_sectii = CategoryAccessDB.getAllCategories(condition);
            }

            // raport details

            // raport1
            ReportStatement raport1 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, TIP_DERANJAMENT, MEDIUL, count(*) FROM deranjamente ")
                                                   .addStringCriteria(" AND APARTENENTA_INST = 1")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, TIP_DERANJAMENT, MEDIUL ");

            

            // raport2
                                StringBuffer buffer = new StringBuffer();
             // The grouping clause repeats the CASE expression rather than the TIP_DERANJAMENT
             // alias, since the rows are grouped by the expression itself. Rows with neither
             // household nor other consumers get a null type and match no row label.
             final StringBuffer groupStatement = new StringBuffer();

                               groupStatement.append(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, ")
                                    .append("CASE ")
                                    .append("     WHEN (NR_CASE+NR_AP)   > 0 THEN 1 ")
                                    .append("     WHEN (NR_MICI+NR_MARI) > 0 THEN 2 ")
                                    .append("END, ")
                                    .append("MEDIUL ");

                                // Type 1 marks disruptions affecting household units
                                // (NR_CASE+NR_AP); type 2 marks those affecting only other
                                // consumers (NR_MICI+NR_MARI). Households take precedence when
                                // both are present.
                                buffer.append(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID,  ")
                                    .append("CASE ")
                                    .append("     WHEN (NR_CASE+NR_AP)   > 0 THEN 1 ")
                                    .append("     WHEN (NR_MICI+NR_MARI) > 0 THEN 2 ")
                                    .append(" END AS TIP_DERANJAMENT, ")
                                    .append(" MEDIUL, count(*) ")
                                    .append(" FROM deranjamente ");

            // raport2 counts disruptions with APARTENENTA_INST = 1, split by consumer type;
            // raport3 below uses the same query text with the complementary condition.
            ReportStatement raport2 = new ReportStatement(buffer.toString())
                                                   .addStringCriteria(" AND APARTENENTA_INST = 1")
                                                   .setGroupStatement(groupStatement.toString());

                              // Both buffers are emptied and refilled with the same text. raport2
                              // already holds its own String copies, so reusing the buffers for
                              // raport3 does not alter it.
                              buffer.delete(0, buffer.length());
                       groupStatement.delete(0, groupStatement.length());

                               buffer.append(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID,  ")
                                    .append("CASE ")
                                    .append("     WHEN (NR_CASE+NR_AP)   > 0 THEN 1 ")
                                    .append("     WHEN (NR_MICI+NR_MARI) > 0 THEN 2 ")
                                    .append(" END AS TIP_DERANJAMENT, ")
                                    .append(" MEDIUL, count(*) ")
                                    .append(" FROM deranjamente ");

                      groupStatement.append(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, ")
                                    .append("CASE ")
                                    .append("     WHEN (NR_CASE+NR_AP)   > 0 THEN 1 ")
                                    .append("     WHEN (NR_MICI+NR_MARI) > 0 THEN 2 ")
                                    .append("END, ")
                                    .append("MEDIUL ");


                // raport3
            ReportStatement raport3 = new ReportStatement(buffer.toString())
                                                    .addStringCriteria(" AND APARTENENTA_INST != 1")
                                                    .setGroupStatement(groupStatement.toString());

            // raport4
            ReportStatement raport4 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1 AS TIP_DERANJAMENT, MEDIUL, count(*) FROM deranjamente ")
                                                   .addStringCriteria(" AND CAT_INSTALATII IN (7,8) ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1, MEDIUL ");


            // raport5
            ReportStatement raport5 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1 AS TIP_DERANJAMENT, MEDIUL, count(*) FROM deranjamente ")
                                                   .addStringCriteria(" AND floor((data_rezolvare - data_anuntare)*24) < 12 ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1, MEDIUL ");


            // raport6
            ReportStatement raport6 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1 AS TIP_DERANJAMENT, MEDIUL, count(*) FROM deranjamente ")
                                                   .addStringCriteria(" AND floor((data_rezolvare - data_anuntare)*24) < 24 ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, 1, MEDIUL ");


            // raport7
            ReportStatement raport7 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL, SUM(NR_CASE + NR_AP) AS S_C, SUM(NR_MICI + NR_MARI) AS S_A, SUM(NR_CASE+NR_AP+NR_MICI+NR_MARI) AS S_T FROM deranjamente ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL ");

            // raport8
            buffer.delete(0, buffer.length());

            // Sums, per location and environment, the affected consumer count multiplied by the
            // outage length. The date difference is scaled by 24*60, giving consumer-minutes in
            // S_C (households), S_A (others) and S_T (all).
            buffer.append(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL, ")
                          .append("SUM( (NR_CASE + NR_AP)*(DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ) AS S_C, ")
                          .append("SUM( (NR_MICI + NR_MARI)*(DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ) AS S_A, ")
                          .append("SUM( (NR_CASE + NR_AP + NR_MICI + NR_MARI)*(DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ) AS S_T ")
                          .append(" FROM deranjamente ");

            // No APARTENENTA_INST condition here, so every disruption in the date range and area
            // contributes.
            ReportStatement raport8 = new ReportStatement(buffer.toString())
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL ");


            // raport10
            buffer.delete(0, buffer.length());

            // Sums the outage length in minutes of each disruption that affected households (S_C),
            // other consumers (S_A) or any consumer (S_T). Unlike raport8, the length is not
            // multiplied by the consumer count.
            buffer.append(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL, ")
                          .append("SUM( CASE WHEN (NR_CASE+NR_AP) > 0 THEN (DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ELSE 0 END ) AS S_C, ")
                          .append("SUM( CASE WHEN (NR_MICI+NR_MARI) > 0 THEN (DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ELSE 0 END ) AS S_A, ")
                          .append("SUM( CASE WHEN (NR_CASE+NR_AP+NR_MICI+NR_MARI) > 0 THEN (DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) ELSE 0 END ) AS S_T ")
                          .append(" FROM deranjamente ");

            // Rows missing either timestamp are excluded, so the difference is never null inside
            // the sums.
            ReportStatement raport10 = new ReportStatement(buffer.toString())
                                                   .addStringCriteria(" AND DATA_REZOLVARE IS NOT NULL AND DATA_ANUNTARE IS NOT NULL ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL ");


            // raport11
            ReportStatement raport11 = new ReportStatement(" SELECT MEDIUL, AVG (DATA_SOSIRE_ECHIPA - DATA_ANUNTARE)*(24*60) AS DURATA_MEDIE_IN_MINUTE FROM DERANJAMENTE ")
                                                   .setGroupStatement(" GROUP BY MEDIUL")
                                                   .addStringCriteria(" AND DATA_SOSIRE_ECHIPA IS NOT NULL AND DATA_ANUNTARE IS NOT NULL ");


            // raport12
            ReportStatement raport12 = new ReportStatement(  "SELECT MEDIUL, AVG (DATA_REZOLVARE - DATA_ANUNTARE)*(24*60) AS DURATA_MEDIE_IN_MINUTE FROM DERANJAMENTE ")
                                                   .setGroupStatement(" GROUP BY MEDIUL")
                                                   .addStringCriteria(" AND DATA_REZOLVARE IS NOT NULL AND DATA_ANUNTARE IS NOT NULL ");


            // raport13
            ReportStatement raport13 = new ReportStatement(" SELECT FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL, SUM(ENC_CASNICI) AS S_C, SUM(ENC_MICI + ENC_MARI) AS S_A, SUM(ENC_CASNICI + ENC_MICI + ENC_MARI) AS S_T FROM deranjamente ")
                                                   .setGroupStatement(" GROUP BY FILIALA_ID, SUCURSALA_ID, SECTIE_ID, MEDIUL ");


            // Holds raport11 or raport12 while they are run once per displayed column.
            ReportStatement report = null;

// Page title with a link back to the reports list; the link target comes from the application name
// constant.
out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
out.print(AppConstants.APP_NAME);
out.print("?action=rapoarte\">Rapoarte</A> - Situatia sintetica\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br />\r\n    <span style=\"font-size:16px\">\r\n        ");

                                        // The heading text depends on the mode.
                                        if( tip == STRICT_CATEGORIE){
                                    
        out.print("    Situatia sintetica a deranjamentelor produse ");

                                        }
                                        else if( tip == ALL_SUBCATEGORIES){
                                    
        out.print(" Situatia sintetica a deranjamentelor produse individual colectiv ");

                                        }
                
        // The form posts back to the same report action, and the hidden `tip` keeps the current
        // mode across submissions.
        out.print("\r\n    </span>\r\n</center>\r\n\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
out.print(AppConstants.APP_NAME);
out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-deranjamente-situatia-sintetica\">\r\n    <input type=\"hidden\" name=\"tip\" value=\"");
out.print(tip);
out.print("\">\r\n\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
// Only level-0 users get an enabled filiala select. A disabled control is not submitted, so other
// users keep their session filiala.
out.print(user.getIeLevel() == 0 ? "" : "disabled");
out.print(" >\r\n        <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n        ");

                                // Options are the top-level categories (parent -1), with the
                                // effective filiala marked selected; the -1 option stands for the
                                // whole top level.
                                final Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1);
                                if( filiale != null){
                                    for( int i=0; i< filiale.length; i++){
        out.print("\r\n          <OPTION ");
out.print(( filiale[i].getId() == filialaRaport.getId()) ? "selected=\"true\" " : "");
out.print("value=\"");
out.print(filiale[i].getId());
out.print("\">");
out.print(filiale[i].getName());
out.print("</OPTION>\r\n        ");

                                    }
                                }
                
        // The sucursala and centre selects start with only the placeholder and are filled by the
        // script below from the server.
        out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    <span ");

                                        // The condition reduces to all-subcategories mode, where
                                        // the centre selector is hidden.
                                        if( tip != STRICT_CATEGORIE && tip == ALL_SUBCATEGORIES){
                                    
        out.print(" style=\"display: none\" ");

                                        }
                
        // Date inputs are prefilled with the effective dates and given calendar pickers using the
        // same dd.MM.yyyy pattern that is parsed on the server.
        out.print(" >\r\n        C.E.:\r\n        <span id=\"centruDiv\">\r\n            <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n             <OPTION value=\"-1\">Selectati:</OPTION>\r\n            </SELECT>\r\n        </span>\r\n    </span>\r\n\r\n    &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"8\" value=\"");
out.print(value_data_start);
out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"8\" value=\"");
out.print(value_data_stop);
out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
// When the sucursala list loads on first display, the centre list is filled next with the current
// centre preselected. It is disabled for levels 3 and 4, matching the server's refusal of centre
// overrides for those levels.
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n        <script type=\"text/javascript\">\r\n              Calendar.setup(\r\n                {\r\n                  inputField  : \"data_start\",         // ID of the input field\r\n                  ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                  button      : \"trigger_data_start\"       // ID of the button\r\n                }\r\n              );\r\n\r\n              Calendar.setup(\r\n                {\r\n                  inputField  : \"data_stop\",         // ID of the input field\r\n                  ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                  button      : \"trigger_data_stop\"       // ID of the button\r\n                }\r\n              );\r\n        </script>\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n\r\n    <script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                    if( firstShow){\r\n                        fill_centru_select(");
out.print(centruRaport.getId());
out.print(", ");
out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4 );
// On page load, the sucursala list is filled with the current sucursala preselected and disabled
// for levels 2 to 4, matching the server-side override rules. Its third argument starts the
// chained centre fill.
out.print(");\r\n                    }\r\n                });\r\n            }\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled){\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n            if( sucursalaId > -1){\r\n                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params,function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n\r\n        fill_sucursala_select(");
out.print(sucursalaRaport.getId());
out.print(", ");
out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4 );
out.print(", true);\r\n   </script>  \r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 \r\n       ");

       // The single-column strict layout is narrower; the multi-column layout takes the full
       // width.
       if( tip == STRICT_CATEGORIE){
      
out.print(" width=\"90%\" ");

       }
       else {
      
out.print(" width=\"100%\" ");

       }

    
        
out.print("\r\n        class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <colgroup>\r\n        <col align=\"center\">\r\n    </colgroup>\r\n    ");

        // Strict mode gets one Urban/Rural/Total header group. All-subcategories mode gets three
        // header rows: category names, then Mediul and Total, then Urban and Rural, one
        // three-column group per entry of `sucursale_sectii`.
        if( tip == STRICT_CATEGORIE){
    
out.print("\r\n        <tr noSelect=\"true\">\r\n            <th class=\"gsapthead\" rowspan=\"2\" width=\"5\" >Nr.<br>crt.</th>\r\n            <th class=\"gsapthead\" rowspan=\"2\" width=\"55%\">Denumire</th>\r\n            <th class=\"gsapthead\" rowspan=\"2\" >Tip deranj./ Tip cons.</th>\r\n            <th class=\"gsapthead\" colspan=\"2\" >Mediul</th>\r\n            <th class=\"gsapthead\" rowspan=\"2\" >Total</th>\r\n        </tr>\r\n        <tr>\r\n            <th class=\"gsapthead\" >Urban</th>\r\n            <th class=\"gsapthead\" >Rural</th>\r\n        </tr>\r\n    ");

        }
        else if( tip == ALL_SUBCATEGORIES){
    
out.print("\r\n        <tr noSelect=\"true\">\r\n            <th class=\"gsapthead\" rowspan=\"3\" width=\"5\">Nr.<br>crt.</th>\r\n            <th class=\"gsapthead\" rowspan=\"3\">Denumire</th>\r\n            <th class=\"gsapthead\" rowspan=\"3\">Tip deranj./ Tip cons.</th>\r\n            ");

                for( int i=0; i< sucursale_sectii.length; i++){
            
out.print("\r\n                <th class=\"gsapthead\" colspan=\"3\">");
out.print(sucursale_sectii[i].getName());
out.print("</th>\r\n            ");

                }
            
out.print("\r\n        </tr>\r\n        <tr noSelect=\"true\">\r\n            ");

                for( int i=0; i< sucursale_sectii.length; i++){
            
out.print("\r\n                <th class=\"gsapthead\" colspan=\"2\">Mediul</th>\r\n                <th class=\"gsapthead\" rowspan=\"2\">Total</th>\r\n            ");

                }
            
out.print("\r\n        </tr>\r\n        <tr noSelect=\"true\">\r\n            ");

                for( int i=0; i< sucursale_sectii.length; i++){
            
out.print("\r\n                <th class=\"gsapthead\">Urban</th>\r\n                <th class=\"gsapthead\">Rural</th>\r\n            ");

                }
            
out.print("\r\n        </tr>\r\n    ");

        }

                // Cell values reused by every row below; each loop overwrites them before
                // printing.
                long totalUrban = 0, totalRural = 0, total = 0;
            
out.print("\r\n    <!-- new raport 1-->\r\n    ");

                // Each grouped statement follows the same order: date filter, whole-area filter,
                // then one query whose rows are split per column in Java. The string passed to
                // `getListOfArrays` is only a label.
                setDataFilter(raport1, dataStart, dataStop);
                setLocation2(raport1, centruRaport, sucursalaRaport, filialaRaport);
            
List result = raport1.getListOfArrays("Rulez raport1");            
        
// Row block 1 has three sub-rows (Individuale, Colective, Total) over raport1's stored disruption
// type.
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">1</td>\r\n        <td rowspan=\"3\">Numar de deranjamente  avand cauze in instalatiile &quot;");
out.print(categoryRaport.getName());
out.print("&quot;</td>\r\n        <td>Individuale</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // Individuale reads type 2 only (-1 matches no type); mediul 1
                                    // fills Urban and mediul 2 fills Rural, and Total is their
                                    // sum.
                                    totalUrban = getSumValues(result, category, 2, -1, 1, nivel);
                                    totalRural = getSumValues(result, category, 2, -1, 2, nivel);
                                    total = totalUrban + totalRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n          ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Colective</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // Colective reads type 1 only.
                                    totalUrban = getSumValues(result, category, 1, -1, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, -1, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // The Total sub-row passes both types, so it equals
                                    // Individuale plus Colective for each environment.
                                    totalUrban = getSumValues(result, category, 2, 1, 1, nivel);
                                    totalRural = getSumValues(result, category, 2, 1, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    \r\n    <!-- new raport 2 -->\r\n    ");

                setDataFilter(raport2, dataStart, dataStop);
                setLocation2(raport2, centruRaport, sucursalaRaport, filialaRaport);
            
// raport2's type comes from the CASE expression: 1 for households (Casnici), 2 for others (Altii);
// -100 matches no type.
result = raport2.getListOfArrays("Rulez raport2");            
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">2</td>\r\n        <td rowspan=\"3\">Numar de deranjamente  avand cauze in instalatiile &quot;");
out.print(categoryRaport.getName());
out.print("&quot;</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 1, -100, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, -100, 2, nivel);
                                    total = totalUrban + totalRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n          ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 2, -100, 1, nivel);
                                    totalRural = getSumValues(result, category, 2, -100, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // The Total sub-row adds both CASE types, so rows with a null
                                    // type are left out.
                                    totalUrban = getSumValues(result, category, 1, 2, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, 2, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- new raport 3 -->\r\n    ");

                setDataFilter(raport3, dataStart, dataStop);
                setLocation2(raport3, centruRaport, sucursalaRaport, filialaRaport);
            
// raport3 splits the disruptions outside APARTENENTA_INST = 1 with the same type rules as raport2.
result = raport3.getListOfArrays("Rulez raport3");            
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">3</td>\r\n        <td rowspan=\"3\">Numar de deranjamente avand cauze in afara instalatiile &quot;");
out.print(categoryRaport.getName());
out.print("&quot;</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 1, -1, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, -1, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n          ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 2, -1, 1, nivel);
                                    totalRural = getSumValues(result, category, 2, -1, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 1, 2, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, 2, 2, nivel);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- new raport 4 -->\r\n    ");

                setDataFilter(raport4, dataStart, dataStop);
                setLocation2(raport4, centruRaport, sucursalaRaport, filialaRaport);
            
// raport4 keeps installation categories 7 and 8 and fixes the type to 1 in the SELECT, so the
// lookup asks for type 1.
result = raport4.getListOfArrays("Rulez raport4");            
        
out.print("\r\n    <tr>\r\n        <td>4</td>\r\n        <td>Numar de deranjamente in instalatiile de iluminat public stradal</td>\r\n        <td>&nbsp;</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = getSumValues(result, category, 1, -1, 1, nivel);
                                    totalRural = getSumValues(result, category, 1, -1, 2, nivel);
                                    total = totalUrban + totalRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n            ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!--new raport 5 -->\r\n    <tr>\r\n        <td>5</td>\r\n        <td>Numar de deranjamente rezolvate intr-un interval mai mic de 12 ore </td>\r\n        <td>&nbsp;</td>\r\n        ");


                // raport5 keeps disruptions resolved in under 12 hours, with the elapsed days
                // scaled to hours and floored.
                setDataFilter(raport5, dataStart, dataStop);
                setLocation2(raport5, centruRaport, sucursalaRaport, filialaRaport);
            
result = raport5.getListOfArrays("Rulez raport5");            

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // Only the mediul 1 sum is computed here; it fills both the
                                    // Urban and Total cells, and the Rural cell is left blank.
                                    total = totalUrban = getSumValues(result, category, 1, -1, 1, nivel);
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">&nbsp;</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n            ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- new raport 6 -->\r\n    <tr>\r\n        <td>6</td>\r\n        <td>Numar de deranjamente rezolvate intr-un interval mai mic de 24 ore </td>\r\n        <td>&nbsp;</td>\r\n        ");


                setDataFilter(raport6, dataStart, dataStop);
                setLocation2(raport6, centruRaport, sucursalaRaport, filialaRaport);

            // raport6 keeps disruptions resolved in under 24 hours.
            result = raport6.getListOfArrays("Rulez raport6");                
                
            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                                    // Only the mediul 2 sum is computed here; it fills the Rural
                                    // and Total cells, and the Urban cell is left blank.
                                    total = totalRural = getSumValues(result, category, 1, -1, 2, nivel);
        
out.print("\r\n                <td align=\"right\">&nbsp;</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n            ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    ");

                // per location: [urban, rural, total] for consumer counts (0-2) and consumer x duration sums (3-5)
                long[][] sume = new long[6][sucursale_sectii.length * 3];
            
out.print("\r\n    <!-- new raport 7 -->\r\n    ");

                setDataFilter(raport7, dataStart, dataStop);
                setLocation2(raport7, centruRaport, sucursalaRaport, filialaRaport);
            
// raport7 sums consumer counts per location and environment; the values are stored in `sume` rows
// 0 to 2 for row 9.
result = raport7.getListOfArrays("Rulez raport7");            
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">7</td>\r\n        <td rowspan=\"3\">Numar de consumatori intrerupti in urma deranjamentelor (Suma nj)</td>\r\n        <td>Casnici</td>\r\n            ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // Location i owns slots i*3 (urban), i*3+1 (rural) and i*3+2
                                    // (total); for i = 2 these are 6, 7 and 8. The double sum is
                                    // truncated to long.
                                    sume[0][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_CASNICI, -1);
                                    sume[0][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_CASNICI, -1);
                                    sume[0][i*3 + 2] =  total     = totalUrban + totalRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n          ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    sume[1][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_ALTII, -1);
                                    sume[1][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_ALTII, -1);
                                    sume[1][i*3 + 2] =  total     = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    sume[2][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_TOTAL, -1);
                                    sume[2][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_TOTAL, -1);
                                    sume[2][i*3 + 2] =  total     = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban);
out.print("</td>\r\n                <td align=\"right\">");
out.print(totalRural);
out.print("</td>\r\n                <td align=\"right\">");
out.print(total);
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- new raport 8 -->\r\n    ");

                setDataFilter(raport8, dataStart, dataStop);
                setLocation2(raport8, centruRaport, sucursalaRaport, filialaRaport);
            
// raport8's consumer-minute sums go into `sume` rows 3 to 5, which row 9 later divides by rows 0
// to 2.
result = raport8.getListOfArrays("Rulez raport8");             
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">8</td>\r\n        <td rowspan=\"3\">Suma nj x tj (in ore si minute)</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    sume[3][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_CASNICI, -1);
                                    sume[3][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_CASNICI, -1);
                                    sume[3][i*3 + 2] =  total     = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
// Minutes are shown as hours and minutes: 125 prints as "2h 5'".
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    sume[4][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_ALTII, -1);
                                    sume[4][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_ALTII, -1);
                                    sume[4][i*3 + 2] =  total     = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    sume[5][i*3]     = totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_TOTAL, -1);
                                    sume[5][i*3 + 1] = totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_TOTAL, -1);
                                    sume[5][i*3 + 2] =  total     = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- raport 9 ramine -->\r\n    <tr>\r\n        <td rowspan=\"3\">9</td>\r\n        <td rowspan=\"3\">Durata medie de intrerupere a unui consumator in urma deranjamentelor (D= Suma nj x tj / Suma nj) (in ore si minute)</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                
                                // Average outage per consumer = consumer-minutes / consumers,
                                // using integer division and guarded against zero consumers.
                                // Example: 600 / 40 = 15, printed "0h 15'". The total cell divides
                                // the totals rather than averaging the urban and rural results.
                                totalUrban = sume[0][i*3] != 0 ? sume[3][i*3]/sume[0][i*3] : 0;
                                totalRural = sume[0][i*3+1] != 0 ? sume[3][i*3+1]/sume[0][i*3+1] : 0;
                                total = sume[0][i*3+2] != 0 ? sume[3][i*3+2]/sume[0][i*3+2] : 0;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                
                                totalUrban = sume[1][i*3] != 0 ? sume[4][i*3]/sume[1][i*3] : 0;
                                totalRural = sume[1][i*3+1] != 0 ? sume[4][i*3+1]/sume[1][i*3+1] : 0;
                                total = sume[1][i*3+2] != 0 ? sume[4][i*3+2]/sume[1][i*3+2] : 0;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                
                                totalUrban = sume[2][i*3] != 0 ? sume[5][i*3]/sume[2][i*3] : 0;
                                totalRural = sume[2][i*3+1] != 0 ? sume[5][i*3+1]/sume[2][i*3+1] : 0;
                                total = sume[2][i*3+2] != 0 ? sume[5][i*3+2]/sume[2][i*3+2] : 0;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n\r\n    <!--new raport 10 -->\r\n    ");

                setDataFilter(raport10, dataStart, dataStop);
                setLocation2(raport10, centruRaport, sucursalaRaport, filialaRaport);
                
            // raport10 yields total outage minutes per location and environment in the same column
            // positions as raport7, so the COL_CONS_* indexes apply.
            result = raport10.getListOfArrays("Rulez raport10");            
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">10</td>\r\n        <td rowspan=\"3\">Durata totala de intrerupere a consumatorilor in urma deranjamentelor (T=Suma tj) (in ore si minute)</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_CASNICI, -1);
                                    totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_CASNICI, -1);
                                    total = totalUrban + totalRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_ALTII, -1);
                                    totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_ALTII, -1);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    totalUrban = (long)getSumValues2(result, category, 1, nivel, COL_CONS_TOTAL, -1);
                                    totalRural = (long)getSumValues2(result, category, 2, nivel, COL_CONS_TOTAL, -1);
                                    total = totalUrban + totalRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- raport 11 ramine -->\r\n    <tr>\r\n        <td>11</td>\r\n        <td>Durata medie de prezentare a echipei la locul deranjamentului (in ore si minute)</td>\r\n        <td>&nbsp;</td>\r\n        ");

            // raport11 has no location columns, so the date filter is set once here and the area
            // filter is replaced per column inside the loop.
            report = setDataFilter(raport11, dataStart, dataStop);

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    setLocation(report, category, centruRaport, sucursalaRaport, filialaRaport);                
            
                                    // One database query per displayed column.
                                    final List m = report.getListOfArrays("raport11");

                                    // Average minutes from arrival time minus announcement time,
                                    // truncated to whole minutes; 0 means no data for that
                                    // environment.
                                    totalUrban = (long)getValue(m, 1);
                                    totalRural = (long)getValue(m, 2);
                                    // When one environment has no data, the total shows the other;
                                    // otherwise it is the plain integer mean, not weighted by
                                    // disruption counts. Example: 30 and 50 give 40; 0 and 50 give
                                    // 50.
                                    total = totalUrban == 0 ? totalRural : (totalRural == 0 ? totalUrban : (totalUrban + totalRural)/2);
            
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- raport 12 ramine -->\r\n    <tr>\r\n        <td>12</td>\r\n        <td>Durata medie de remediere a deranjamentelor (in ore si minute)</td>\r\n        <td>&nbsp;</td>\r\n        ");

            // Same per-column pattern as row 11, with resolution time in place of team arrival
            // time.
            report = setDataFilter(raport12, dataStart, dataStop);

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    setLocation(report, category, centruRaport, sucursalaRaport, filialaRaport);                       
            
                                    final List m = report.getListOfArrays("raport12");

                                    totalUrban = (long)getValue(m, 1);
                                    totalRural = (long)getValue(m, 2);
                                    total = totalUrban == 0 ? totalRural : (totalRural == 0 ? totalUrban : (totalUrban + totalRural)/2);
        
out.print("\r\n                <td align=\"right\">");
out.print(totalUrban/60);
out.print("h ");
out.print(totalUrban%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(totalRural/60);
out.print("h ");
out.print(totalRural%60);
out.print("'</td>\r\n                <td align=\"right\">");
out.print(total/60);
out.print("h ");
out.print(total%60);
out.print("'</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n\r\n    <!-- new raport 13 -->\r\n    ");

                setDataFilter(raport13, dataStart, dataStop);
                setLocation2(raport13, centruRaport, sucursalaRaport, filialaRaport);
            
// raport13 sums the energy not delivered per location and environment. The values stay doubles and
// are printed through the four-place formatter.
result = raport13.getListOfArrays("Rulez raport13");  
                    double enUrban=0.0, enRural=0.0, enTotal=0.0;
        
out.print("\r\n    <tr>\r\n        <td rowspan=\"3\">13</td>\r\n        <td rowspan=\"3\">Energia nelivrata consumatorilor ca urmare a producerii deranjamentelor (in kWh)</td>\r\n        <td>Casnici</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // The Casnici sub-row reads S_C and the Altii sub-row reads
                                    // S_A.
                                    enUrban = getSumValues2(result, category, 1, nivel, COL_ENC_CASNICI, -1);
                                    enRural = getSumValues2(result, category, 2, nivel, COL_ENC_CASNICI, -1);
                                    enTotal = enUrban + enRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enUrban));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enRural));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enTotal));
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Altii</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
            Category category = sucursale_sectii[i];
                
                                    enUrban = getSumValues2(result, category, 1, nivel, COL_ENC_ALTII, -1);
                                    enRural = getSumValues2(result, category, 2, nivel, COL_ENC_ALTII, -1);
                                    enTotal = enUrban + enRural;
        
out.print("\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enUrban));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enRural));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enTotal));
out.print("</td>\r\n        ");

            }
        
out.print("\r\n    </tr>\r\n    <tr>\r\n        <td>Total</td>\r\n        ");

            for( int i=0; i< sucursale_sectii.length; i++){
                Category category = sucursale_sectii[i];
                
                                    // The Total sub-row adds S_C and S_A of each matching row
                                    // rather than reading S_T.
                                    enUrban = getSumValues2(result, category, 1, nivel, COL_ENC_CASNICI, COL_ENC_ALTII);
                                    enRural = getSumValues2(result, category, 2, nivel, COL_ENC_CASNICI, COL_ENC_ALTII);
                                    enTotal = enUrban + enRural;
            
out.print("\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enUrban));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enRural));
out.print("</td>\r\n                <td align=\"right\">");
out.print(AppConstants.format4(enTotal));
out.print("</td>\r\n        ");

            }
        
// Closes the table and attaches the client-side Table script to the element with id "table".
out.print("\r\n    </tr>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n\r\n\r\n");


// Elapsed render time in milliseconds, printed in a hidden span.
long end_time = System.currentTimeMillis();

      out.print("\r\n\r\n<span style=\"display:none\">tr: ");
out.print(end_time - start_time);
out.print(";</span>\r\n\r\n\r\n\r\n");
    }
    catch (ThreadDeath tde)
    {
      throw tde;
    }
    catch (OutOfMemoryError ome)
    {
      throw ome;
    }
    catch (Throwable t)
    {
      // For any other failure, the buffered output is discarded and the error goes to the page's
      // exception handling. A failure while clearing is ignored. SkipPageException ends the page
      // quietly.
      if (!(t instanceof SkipPageException)) {
        try
        {
          out.clear();
        }
        catch (IOException e)
        {
        }
        pageContextImpl.handlePageException(t);
      }
      return;
    }
    finally
    {
      // Runs on every path, including the early return after an error, so the page context is
      // always given back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

      
}
