/*
 * Serves the "events by cause" report page: it picks the reporting branch, subunit and centre from
 * the session or the posted form, and builds fault-count queries for a date window. It renders two
 * HTML tables from those queries: fixed rows by element and by cause, and a grouped list by
 * installation category and defective element. When the form asks for an export, it writes the
 * grouped rows to an Excel file under a dated public folder. The page then redirects the browser
 * to that file. The form's selects are filled on the client by scripts that reuse the ids and
 * access level chosen on the server.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RaportEvenimenteCauzeExcelExporter;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Page servlet whose only request entry point is _jspService; all request state is kept in locals,
 * and folderDateFormat is the only field, shared by every request.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_evenimente_2d_cauze_1533246032633 extends JspBase
{

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is never used directly; each
     * export clones it before formatting the day folder name, for example "20240115".
     */
    private final static SimpleDateFormat folderDateFormat = new SimpleDateFormat("yyyyMMdd");

      public JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_evenimente_2d_cauze_1533246032633()
      {
      }

       /**
        * Runs the whole request in one pass: resolve the scope ids, resolve the dates, build the
        * statements, optionally export, then print the page. The statements are reused row after
        * row, so the order of their filter changes matters.
        */
       public void _jspService(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException, IOException
       {
           JspFactory jspFactory = JspFactory.getDefaultFactory();
           // Arguments are: no error page, a session is required, a 32768-byte output buffer, and
           // auto-flush on.
           PageContext pageContext = jspFactory.getPageContext(this, request,response, null, true, 32768, true);
           pageContext.getServletConfig();
           pageContext.getServletContext();
           com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
           ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
           HttpSession session = pageContext.getSession();
           // The content type can only be set before the response is committed; once headers are
           // sent, the call is skipped.
           if( !response.isCommitted())
           {
               String contentType = "text/html;charset=UTF-8";
               response.setContentType(contentType);
           }
           JspWriter out = pageContext.getOut();
           Object page = this;
        try
        {
            // Access rules below depend on user.getIeLevel(): level 0 may pick any scope, levels 2
            // to 4 keep the session's subunit, and levels 3 and 4 also keep the session's centre.
            User user = SessionUtils.getUserLogat(session);

            // print version flag
            boolean printVersion = ( request.getParameter( "printVersion") != null &&
                                     "true".equals( request.getParameter( "printVersion"))) ||
                                   ( request.getAttribute( "printVersion") != null &&
                                     "true".equals( request.getAttribute( "printVersion")));

            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);

            // Start from the scope stored in the session; request parameters may narrow or replace
            // these ids below.
            long filiala_id = CallcenterSessionUtils.getFilialaId(session);
            long sucursala_id = CallcenterSessionUtils.getSucursalaId(session);
            long centru_id = CallcenterSessionUtils.getCentruId(session);


            // The default of -2 and the "0 <" test let only positive ids override. For example,
            // the "-1" option of the filiala select, or a select the browser did not post because
            // it was disabled, keeps the session value.
            if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue( request.getParameter( "filiala"), -2))
            {
                filiala_id = ObjectUtils.getLongValue( request.getParameter( "filiala"));
            }

            // A posted subunit is accepted for levels other than 2 to 4. Level 0 may pick any
            // subunit; other levels are limited to one that CategoryAccessDB.isChildOf accepts for
            // the already resolved filiala_id.
            if( user.getIeLevel() != 2 && user.getIeLevel() != 3 && user.getIeLevel() != 4 &&
                0 < ObjectUtils.getLongValue( request.getParameter( "sucursala"), -2) &&
                ( user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( filiala_id, ObjectUtils.getLongValue( request.getParameter( "sucursala")))))
            {
                sucursala_id = ObjectUtils.getLongValue( request.getParameter( "sucursala"));
            }

            // The centre follows the same pattern one level down. It is checked against the
            // sucursala_id resolved just above, so that step must run first.
            if( user.getIeLevel() != 3 && user.getIeLevel() != 4 &&
                0 < ObjectUtils.getLongValue( request.getParameter( "centruId"), -2) &&
                ( user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( sucursala_id, ObjectUtils.getLongValue( request.getParameter( "centruId")))))
            {
                centru_id = ObjectUtils.getLongValue( request.getParameter( "centruId"));
            }


            // load the report categories, falling back to empty ones
            Category filialaRaport = CategoryAccessDB.getById(filiala_id);
            // An empty Category stands in when a lookup finds nothing, so the later getId() calls
            // never see null. The scope checks below rely on its id not being positive.
            if( filialaRaport == null) filialaRaport = new Category();

            Category sucursalaRaport = CategoryAccessDB.getById(sucursala_id);
            if( sucursalaRaport == null) sucursalaRaport = new Category();

            Category centruRaport = CategoryAccessDB.getById(centru_id);
            if( centruRaport == null) centruRaport = new Category();

            // Both bounds are parsed with the same pattern the client calendar uses ("%d.%m.%Y
            // %H:%M"). A missing or unparsable value comes back as null and is replaced below.
            Date dataStart = ObjectUtils.getDateValue( request.getParameter( "data_start"), "dd.MM.yyyy HH:mm");
            Date dataStop = ObjectUtils.getDateValue( request.getParameter( "data_stop"), "dd.MM.yyyy HH:mm");

            // c becomes today at 07:00:00. Only seconds and larger fields are reset, so the
            // current milliseconds stay in the default bounds.
            Calendar c = Calendar.getInstance();
            c.set( c.get( Calendar.YEAR), c.get( Calendar.MONTH), c.get( Calendar.DAY_OF_MONTH), 7, 0, 0);

            // With no start, the window begins today at 07:00.
            if( dataStart == null)
            {
                dataStart = new Date( c.getTime().getTime());
            }

            // A missing stop becomes tomorrow at 07:00, counted from today and not from dataStart.
            // For example, a posted start of 01.03.2024 08:00 with no stop runs from that start
            // until 07:00 on the day after the request.
            if( dataStop == null)
            {
                c.add( Calendar.DATE, 1);
                dataStop = new Date( c.getTime().getTime());
            }

            String value_data_start = AppConstants.formatx( dataStart);
            String value_data_stop = AppConstants.formatx( dataStop);

      // The SQL filters take Timestamp values, so both bounds are converted once here and shared
      // by all three statements.
      Timestamp dataStartx = new Timestamp( dataStart.getTime());
      Timestamp dataStopx = new Timestamp( dataStop.getTime());

      // count deranjamente
      ReportStatement countDeranjamente = new ReportStatement( "SELECT /*+ INDEX(DERANJAMENTE  EMID_SHOW_DERANJAMENTE) */ COUNT(*) FROM deranjamente" )
                                              .addStringCriteria( "AND CAT_INSTALATII IN (1, 2)" )
                                              .addOrSetFilter( "DATA_ANUNTARE", ">=", dataStartx)
                                              .addOrSetFilter( "DATA_ANUNTARE", "<=", dataStopx);

      // count deranjamente - per categorie instalatii
      ReportStatement countDeranjamenteByCategorie = new ReportStatement( "SELECT /*+ INDEX(DERANJAMENTE  EMID_SHOW_DERANJAMENTE) */ COUNT(*) FROM deranjamente" )
                                                         .addOrSetFilter( "DATA_ANUNTARE", ">=", dataStartx)
                                                         .addOrSetFilter( "DATA_ANUNTARE", "<=", dataStopx);

      // count deranjamente - group by categorie instalatii and element defect
      ReportStatement countDeranjamente2 = new ReportStatement( "SELECT /*+ INDEX(DERANJAMENTE  EMID_SHOW_DERANJAMENTE) */ CAT_INSTALATII, EL_DEFECT, COUNT(*) FROM deranjamente",
                                               "GROUP BY CAT_INSTALATII, EL_DEFECT ORDER BY CAT_INSTALATII ASC, EL_DEFECT ASC" )
                                               .addOrSetFilter( "DATA_ANUNTARE", ">=", dataStartx)
                                               .addOrSetFilter( "DATA_ANUNTARE", "<=", dataStopx);

      out.println( centruRaport.getId());

      // Only the most specific positive id limits the three queries, in the order centre, then
      // subunit, then branch. If none is positive, no scope filter is added and every record in
      // the date window is counted.
      if( centruRaport.getId() > 0)
      {
        countDeranjamente.addOrSetFilter( "SECTIE_ID", "=", new Long( centruRaport.getId()));
        countDeranjamente2.addOrSetFilter( "SECTIE_ID", "=", new Long( centruRaport.getId()));
        countDeranjamenteByCategorie.addOrSetFilter( "SECTIE_ID", "=", new Long( centruRaport.getId()));
      }
      else if( sucursalaRaport.getId() > 0)
      {
        countDeranjamente.addOrSetFilter( "SUCURSALA_ID", "=", new Long( sucursalaRaport.getId()));
        countDeranjamente2.addOrSetFilter( "SUCURSALA_ID", "=", new Long( sucursalaRaport.getId()));
        countDeranjamenteByCategorie.addOrSetFilter( "SUCURSALA_ID", "=", new Long( sucursalaRaport.getId()));
      }
      else if( filialaRaport.getId() > 0)
      {
        countDeranjamente.addOrSetFilter( "FILIALA_ID", "=", new Long( filialaRaport.getId()));
        countDeranjamente2.addOrSetFilter( "FILIALA_ID", "=", new Long( filialaRaport.getId()));
        countDeranjamenteByCategorie.addOrSetFilter( "FILIALA_ID", "=", new Long( filialaRaport.getId()));
      }

            // Stays null unless an export runs. A non-null value makes the page end with a
            // client-side redirect to the file.
            String publicPath = null;

            // The Export button sets toExport to 1 before submitting; the Aplica button posts it
            // as 0.
            if( ObjectUtils.getIntValue( request.getParameter( "toExport"), 0) == 1)
            {
                String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
                // The folder name is the current day, so every export of the same day lands in one
                // folder.
                String folder = ((SimpleDateFormat) folderDateFormat.clone()).format( new java.util.Date());
                // cleanup: delete report folders of other days
                File[] folders = new File( root).listFiles();
                // Every entry under the report root whose name differs from today's folder is
                // removed. Files directly inside it are deleted first, then the entry itself.
                if( folders != null)
                {
                    for( int i = 0; i < folders.length; i++)
                    {
                        File file = folders[i];
                        if( !file.getName().equals( folder))
                        {
                            File[] d = file.listFiles();
                            if( d != null)
                            {
                                for( int j = 0; j < d.length; j++)
                                {
                                    File file1 = d[j];
                                    file1.delete();
                                }
                            }
                            file.delete();
                        }
                    }
                }

                // Today's folder is created on demand, after the cleanup, so it is never removed
                // by the loop above.
                File f = new File( root, folder);
                if( !f.exists()) f.mkdir();

                String strDataStart = AppConstants.format( dataStart);
                String strDataStop = AppConstants.format( dataStop);

                // The millisecond suffix keeps file names distinct when the same date range is
                // exported more than once in a day.
                String fileName = "Raport Evenimente Cauze " + strDataStart + " - " + strDataStop + '_' + System.currentTimeMillis() + ".xls";
                // The same file gets two paths: privatePath is where it is written on disk, and
                // publicPath is the URL the browser is sent to.
                String privatePath = root + File.separator + folder + File.separator + fileName;
                publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder + '/' + fileName;

                f = new File( privatePath);
                // A leftover file at the exact target path is removed so that exporter.begin
                // starts from the template.
                if( f.exists()) f.delete();

                String templatePath = GlobalAppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Raport Evenimente Cauze.xls";

                // exporter.begin takes the template path and the output path; export then fills in
                // the grouped rows and the scope ids.
                RaportEvenimenteCauzeExcelExporter exporter = new RaportEvenimenteCauzeExcelExporter();
                exporter.begin( templatePath, privatePath);

                // The export uses the same grouped query as the second table. It therefore honours
                // the date window and scope filter, but not the CAT_INSTALATII IN (1, 2) limit of
                // countDeranjamente.
                try{
                    List rowss = countDeranjamente2.getListOfArrays( "Get Grupe Categorii Instalatii");

                    exporter.export( filiala_id, sucursala_id, centru_id, rowss, dataStartx, dataStopx);
                } finally{
                    // end runs in a finally block, so the exporter is always closed, even when the
                    // query or the export throws.
                    exporter.end();
                }
            }


out.println( countDeranjamente);

out.print( "\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\"\r\n                     href=\"");
out.print( GlobalAppConstants.APP_NAME);
// The form posts back to the same report action, so each submission re-runs this page with the
// chosen scope and dates.
out.print( "?action=rapoarte\">Rapoarte</A> - Raport evenimente cauze\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<table>\r\n<tr>\r\n<td>\r\n<center>\r\n    <br/>\r\n    <span style=\"font-size: 14px\">Raport Evenimente cauzse</span>\r\n</center>\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\" width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            <form name=\"zaforma\" action=\"");
out.print( AppConstants.APP_NAME);
out.print( "?action=raport-evenimente-cauze\" method=\"post\">\r\n                <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n                Filiala:\r\n                <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\"\r\n                        class=\"gSAPSelect\" ");
// Only level 0 can change the branch. Since browsers do not submit disabled fields, other levels
// fall back to the session branch on the server.
out.print( user.getIeLevel() == 0 ? "" : "disabled");
out.print( " >\r\n                    <OPTION value=\"-1\">COMPANIA EXEMPLU:</OPTION>\r\n                    ");

                        // The branch list is the set of categories whose parent id is -1. The
                        // branch resolved on the server is marked as selected.
                        Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId( -1L);
                        // populate filiale

                        if( filiale != null)
                        {

                            for( int i = 0; i < filiale.length; i++)
                            {


out.print( "\r\n                    <OPTION ");
out.print( filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
out.print( "value=\"");
out.print( filiale[i].getId());
out.print( "\">");
out.print( filiale[i].getName());
out.print( "\r\n                    </OPTION>\r\n                    ");

                            }

                        }


// The subunit and centre selects start with a single placeholder option; the scripts at the end of
// the page replace them.
out.print( "\r\n                </SELECT>&nbsp;&nbsp;\r\n\r\n                Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\">\r\n        <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n                C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>\r\n\r\n                &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\"\r\n                                   value=\"");
out.print( value_data_start);
out.print( "\"/> <a href=\"#\" id=\"trigger_data_start\"><img\r\n                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH +
                                        "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a> -\r\n                <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"");
out.print( value_data_stop);
out.print( "\"/> <a href=\"#\"\r\n                                                                                                               id=\"trigger_data_stop\"><img\r\n                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH +
                                        "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a>\r\n                <input type=\"submit\" value=\"Aplica\">\r\n                &nbsp;<input type=\"button\" value=\"Export\"\r\n                             onclick=\"document.zaforma.toExport.value = '1'; document.zaforma.submit();\"/>\r\n            </form>\r\n        </td>\r\n    </tr>\r\n</table>\r\n<div class=\"spacer\"></div>\r\n\r\n");

  // totalDeranjamente holds the running sum for one block of the first table and is reset between
  // the element block and the cause block.
  long totalDeranjamente = 0;
  long currentValue = 0;

out.print( "\r\n<TABLE id=\"table\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col style=\"padding-right: 10px\">\r\n    <col style=\"padding-right: 10px; padding-left: 10px\">\r\n    <tr>\r\n        <td rowspan=\"16\">PA sau PT</td>\r\n        <td rowspan=\"5\">Elementul</td>\r\n        <td>Intreruptor JT</td>\r\n        <td>");
// Each element row reuses countDeranjamente, which is limited to installation categories 1 and 2,
// with a different EL_DEFECT value. It runs one count query per row and adds the result to the
// block total.
out.print( currentValue = countDeranjamente.addOrSetFilter( "EL_DEFECT", "=", new Integer( 1)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Tablouri de JT</td>\r\n        <td>\r\n            ");
 // The "Tablouri de JT" row combines two element codes: for example, 4 faults with code 2 and 1
 // with code 3 show as 5.
 currentValue = countDeranjamente.addOrSetFilter( "EL_DEFECT", "=", new Integer( 2)).getLongResult();
  currentValue += countDeranjamente.addOrSetFilter( "EL_DEFECT", "=", new Integer( 3)).getLongResult();
out.print( currentValue);
 totalDeranjamente += currentValue;

out.print( "\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>Circuite de JT</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "EL_DEFECT", "=", new Integer( 4)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Siguranta MT/(declansare) de I de MT [Neselectivitate]</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "EL_DEFECT", "=", new Integer( 5)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td align=\"right\"><b>TOTAL:</b></td>\r\n        <td>");
out.print( totalDeranjamente);
out.print( "\r\n        </td>\r\n    </tr>\r\n\r\n    ");

  // The EL_DEFECT condition is removed so that the cause counts below cover all elements and not
  // only the last code queried.
  countDeranjamente.removeFilter( "EL_DEFECT");
  totalDeranjamente = 0;

// Cause rows follow the same pattern with the CAUZA column; the table order of the codes (3, 4, 5,
// 7, 2, 8, 9) is not numeric.
out.print( "\r\n    <tr>\r\n        <td rowspan=\"11\">Cauza</td>\r\n        <td>Suprasarcina electrica</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 3)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Depasirea conditiilor de dimensionare dpdv mecanic</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 4)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Neselectivitate</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 5)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

// These two causes print empty cells and add nothing to the total; no query is run for them.
out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Inreruperea unei faze</td>\r\n        <td></td>\r\n    </tr>\r\n    <tr>\r\n        <td>Intrerupere nul</td>\r\n        <td></td>\r\n    </tr>\r\n    <tr>\r\n        <td>Contact necorespunzator</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 7)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Inundarea instalatiilor</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 2)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Actiuni ale unor persoane straine</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 8)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Actiuni ale pasarilor sau animalelor mici</td>\r\n        <td>");
out.print( currentValue = countDeranjamente.addOrSetFilter( "CAUZA", "=", new Integer( 9)).getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td>Altele</td>\r\n        ");

        // "Altele" counts every cause outside the codes queried above, so a code such as 1 or 6 is
        // counted here. This list must stay in step with the cause rows; otherwise a code is
        // either counted twice or dropped from the total.
        countDeranjamente.removeFilter( "CAUZA");
        countDeranjamente.addStringCriteria( " AND CAUZA NOT IN(3,4,5,7,2,8,9)");


out.print( "\r\n\r\n        <td>");
out.print( currentValue = countDeranjamente.getLongResult());
out.print( "\r\n        </td>\r\n        ");

  totalDeranjamente += currentValue;

out.print( "\r\n    </tr>\r\n    <tr>\r\n        <td align=\"right\"><b>TOTAL:</b></td>\r\n        <td>");
out.print( totalDeranjamente);
out.print( "\r\n        </td>\r\n    </tr>\r\n</TABLE>\r\n\r\n\r\n");

  long total = 0;

out.print( "\r\n\r\n<br>\r\n<TABLE id=\"table2\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col align=\"right\">\r\n    <TR noSelect=\"true\">\r\n        <TH class=\"gsapthead\" noWrap>Cat. instalatii</TH>\r\n        <TH class=\"gsapthead\" noWrap>Elementul</TH>\r\n        <TH class=\"gsapthead\" noWrap>Nr. deranjamente</TH>\r\n    </TR>\r\n    ");

      // Each row is an Object array of category index, element index and count. The array has that
      // layout because the SQL orders it by category and then by element.
      List matrix = countDeranjamente2.getListOfArrays( "Get Grupe Categorii Instalatii");

      if( matrix == null || matrix.size() == 0)
      {

out.print( "\r\n    <tr noSelect=\"true\">\r\n        <td>Nu exista informatii...</td>\r\n    </tr>\r\n    ");

      }
      else
      {
          // The starting label makes the first row print a category header. After that, a header
          // is printed only when the resolved label changes, which works because the rows arrive
          // sorted by category.
          String currentCategory = "nedefinit";
          for( int i = 0; i < matrix.size(); i++)
          {
              Object[] arr = (Object[])matrix.get( i);

              // All three columns are read through toString and parsed as int, so the count column
              // must fit in an int.
              int indexCategoriaInstalatii = Integer.parseInt( arr[0].toString());
              int indexElementulDefect = Integer.parseInt( arr[1].toString());
              int count = Integer.parseInt( arr[2].toString());

              total += count;

              String strCatInstalatii = "unknown";
              String strElementulDefect = "unknown";

              // A category index of -1 means neither field was chosen. An index outside
              // ARR_CAT_INSTALATII keeps both labels as "unknown".
              if( indexCategoriaInstalatii == -1)
              {
                  strCatInstalatii = "neselectata";
                  strElementulDefect = "neselectat";
              }
              else if( indexCategoriaInstalatii >= 0 && indexCategoriaInstalatii < DeranjamentConstants.ARR_CAT_INSTALATII.length)
              {
                  strCatInstalatii = DeranjamentConstants.ARR_CAT_INSTALATII[ indexCategoriaInstalatii];

                  // Element -1 shows "neselectat". An element is looked up only when the category
                  // has a row in ARR_ELEMENTE_DEFECTE and the index fits that row; otherwise the
                  // label stays "unknown".
                  if( indexElementulDefect == -1)
                  {
                      strElementulDefect = "neselectat";
                  }
                  else if( indexCategoriaInstalatii < DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length && indexElementulDefect >= 0 &&
                           indexElementulDefect < DeranjamentConstants.ARR_ELEMENTE_DEFECTE[ indexCategoriaInstalatii].length)
                  {
                      strElementulDefect = DeranjamentConstants.ARR_ELEMENTE_DEFECTE[ indexCategoriaInstalatii][ indexElementulDefect];
                  }
              }

              // Headers are compared by label and not by index. Several out-of-range categories
              // therefore share one "unknown" header, and its count comes from the first of them.
              if( !currentCategory.equalsIgnoreCase( strCatInstalatii))
              {
                  currentCategory = strCatInstalatii;

out.print( "\r\n    <tr style=\"font-weight: bold\">\r\n        <td>");
out.print( currentCategory);
out.print( "\r\n        </td>\r\n        <td>&nbsp;</td>\r\n        <td>");
// The header count comes from its own query, filtered to that category, over the same window and
// scope. For example, rows (1,0,3) and (1,2,5) give one header for category 1 and then two element
// lines, 3 and 5.
out.print( countDeranjamenteByCategorie.addOrSetFilter( "CAT_INSTALATII", "=", new Integer( indexCategoriaInstalatii)).getLongResult());
out.print( "\r\n        </td>\r\n    </tr>\r\n    ");

              }


out.print( "\r\n    <tr>\r\n        <td>&nbsp;</td>\r\n        <td>");
out.print( strElementulDefect);
out.print( "\r\n        </td>\r\n        <td>");
out.print( count);
out.print( "\r\n        </td>\r\n    </tr>\r\n    ");

          }


// total is the sum of the element counts printed in this table and does not include the separate
// header queries.
out.print( "\r\n    <tr style=\"font-weight: bold\">\r\n        <td colspan=\"2\" align=\"right\">TOTAL:</td>\r\n        <td>");
out.print( total);
out.print( "\r\n        </td>\r\n    </tr>\r\n    ");

      }


// On the client, choosing a branch reloads the subunit select from the server and clears the
// centre select. Choosing a subunit reloads the centre select.
out.print( "\r\n</TABLE>\r\n\r\n</td>\r\n</tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n    var table2 = new Table(\"table2\", \"table2\");\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n        resetComboLeaveFirstOption(document.zaforma.sucursala);\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n        if (filialaId > -1) {\r\n            var params = \"parentId=\" + filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n\r\n                document.zaforma.sucursala.onchange = fill_centru_select;\r\n\r\n                if (firstShow) {\r\n                    fill_centru_select(");
out.print( centruRaport.getId());
out.print( ", ");
// The centre select comes back disabled for levels 3 and 4, matching the server rule that keeps
// their session centre.
out.print( user.getIeLevel() == 3 || user.getIeLevel() == 4);
out.print( ");\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_centru_select(selectedValue, disabled) {\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n        if (sucursalaId > -1) {\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n\r\n    fill_sucursala_select(");
out.print( sucursalaRaport.getId());
out.print( ", ");
// The first call passes the resolved subunit and centre ids so the page reopens with the current
// scope selected. Levels 2 to 4 get a disabled subunit select.
out.print( user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
// The calendar format here must match the "dd.MM.yyyy HH:mm" pattern used to parse data_start and
// data_stop.
out.print( ", true);\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_start\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_start\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_stop\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_stop\"       // ID of the button\r\n            }\r\n    );\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    ");

    // After an export the finished page is still shown. Half a second later, the browser is sent
    // to the file's public URL.
    if( publicPath != null)
    {


out.print( "\r\n\r\n    setTimeout(function() {\r\n        window.location = '");
out.print( publicPath);
out.print( "';\r\n    }, 500);\r\n\r\n    ");


    }


out.print( "\r\n</script>");
        }
        catch( ThreadDeath tde){
            // ThreadDeath and OutOfMemoryError are rethrown unchanged rather than being rendered
            // as a page error.
            throw tde;
        }
        catch( OutOfMemoryError ome){
            throw ome;
        }
        catch( Throwable t)
        {
            // SkipPageException ends the page silently. Any other failure discards the buffered
            // output and is passed to the page context's error handling, and in every case the
            // page context is released afterwards.
            if( !( t instanceof SkipPageException)){
                try {
                    // clear() throws IOException once part of the buffer has already been flushed;
                    // that case is ignored so the error is still handled.
                    out.clear();
                } catch( IOException e) {}
                jspxPageContext.handlePageException( t);
            }
        } finally { jspFactory.releasePageContext( pageContext); }

    }


}
