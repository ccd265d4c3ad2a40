/*
 * Renders a report page that counts deranjamente records for one organisational unit and an
 * announcement-date range, along with the form that picks them. The request method takes the unit
 * IDs from the session and lets request parameters narrow them only as far as the user's
 * getIeLevel() allows. It then loads the matching Category rows and builds ReportStatement
 * counting queries. Unit and date filters are added to those statements before any HTML is
 * written, and counts are read only while the result table is printed. The form's sucursala and
 * C.E. selects are filled in the browser by script that fetches the child categories of the
 * selected parent.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;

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
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_statistica_2d_evenimentelor_2d_jt_1496836199639 extends JspBase{


  /**
   * Builds every query first and prints afterwards, so any failure before the first print leaves
   * the 32 KB buffer empty for the error handler.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // The arguments pass no error page, require a session, and set a 32768-byte auto-flushing
    // buffer that the catch block clears on failure.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Setting the content type after the response is committed would have no effect, so it is
    // attempted only while headers can still change.
    if (response.isCommitted() == false) response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    Object page = this;


    try{

            User user = SessionUtils.getUserLogat( session); 
            boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
                       (request.getAttribute("printVersion") 	!= null && "true".equals(request.getAttribute("printVersion"))); 
                     
            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);
            
            // seteaza ID-urile
            long filialaId = CallcenterSessionUtils.getFilialaId( session);
            long sucursalaId = CallcenterSessionUtils.getSucursalaId( session);
            long centruId = CallcenterSessionUtils.getCentruId( session);
        
            // Only level 0 may pick another filiala. getLongValue falls back to -2 when the
            // parameter is absent or unparseable, so a missing value or the "-1" sent by the
            // "ELECTRICA SA" option fails the 0 < test and keeps the session value.
            if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue( request.getParameter("filiala"), -2)){
                filialaId = ObjectUtils.getLongValue( request.getParameter("filiala"));
            }
            // Levels 0 and 1 may choose a sucursala, but only one that passes isChildOf against
            // the filiala settled above; this step must come after the filiala step.
            if( user.getIeLevel() <= 1 && 0 < ObjectUtils.getLongValue( request.getParameter("sucursala"), -2)
                    && CategoryAccessDB.isChildOf( filialaId, ObjectUtils.getLongValue( request.getParameter("sucursala")))){
                sucursalaId = ObjectUtils.getLongValue( request.getParameter("sucursala"));
            }
            // Levels 0 to 2 may choose a C.E., checked the same way against the sucursala settled
            // above. Levels 3 and 4 always keep their session IDs.
            if( user.getIeLevel() <= 2 && 0 < ObjectUtils.getLongValue( request.getParameter("centruId"), -2)
                    && CategoryAccessDB.isChildOf( sucursalaId, ObjectUtils.getLongValue( request.getParameter("centruId")))){
                centruId = ObjectUtils.getLongValue( request.getParameter("centruId"));
            }

        // A missing row is replaced with an empty Category, so the getId() > 0 tests and getName()
        // calls below need no null checks.
        Category filialaRaport = CategoryAccessDB.getById( filialaId);
        if( filialaRaport == null)
            filialaRaport = new Category();
        
        Category sucursalaRaport = CategoryAccessDB.getById( sucursalaId);
        if( sucursalaRaport == null)
            sucursalaRaport = new Category();
        
        Category centruRaport = CategoryAccessDB.getById( centruId);
        if( centruRaport == null)
            centruRaport = new Category();
        
        
        // Both dates use the dd.MM.yyyy pattern, matching the calendar widget's %d.%m.%Y format.
        // The formatted strings are written back into the inputs so the form shows the applied
        // range.
        Date dataStart = ObjectUtils.getDateValue( (String)request.getParameter("data_start"), "dd.MM.yyyy");
        Date dataStop = ObjectUtils.getDateValue( (String)request.getParameter("data_stop"), "dd.MM.yyyy");
        
        String value_data_start = AppConstants.format( dataStart);
        String value_data_stop = AppConstants.format( dataStop);

        ReportStatement totalIncidenteFiliala = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM LittleIncidente");
        ReportStatement totalDeranjamenteFiliala = new ReportStatement("SELECT COUNT(*) FROM deranjamente");
        //report total in filiala 
        if( filialaRaport.getId() > 0){
             totalIncidenteFiliala.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
             totalDeranjamenteFiliala.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        }

        // The IN list is placed in the filter name, ending with "AND 1" and paired with = 1. This
        // lets one filter match a set of installation categories, here 7 or 8, while the
        // single-value filters below use plain equality.
        ReportStatement totalDerIluminatPublic = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente ")
             .addOrSetFilter("CAT_INSTALATII IN (7,8) AND 1", "=", new Integer(1));
        ReportStatement totalDerPA_PT = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente ")
             .addOrSetFilter("CAT_INSTALATII IN (1,2) AND 1", "=", new Integer(1)); 
        ReportStatement totalDerLEA = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente ")
             .addOrSetFilter("CAT_INSTALATII", "=", new Integer(3));
        ReportStatement totalDerLES = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente ")
             .addOrSetFilter("CAT_INSTALATII", "=", new Integer(4));
        ReportStatement totalDerBransamente = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente ")
             .addOrSetFilter("CAT_INSTALATII IN (5,6) AND 1", "=", new Integer(1));
        //consumatorii
        ReportStatement totalDerConsumatori = new ReportStatement("SELECT /*+ INDEX(d RAPORT_STATISTICA_EV_CC_IDX) */ COUNT(*) FROM deranjamente")
             .addOrSetFilter("APARTENENTA_INST", "=", new Integer(2));
        
        // Only the most specific selected unit filters the six detail statements: C.E. first, then
        // sucursala, then filiala. For example, with C.E. id 0 and sucursala id 12, each detail
        // statement gets SUCURSALA_ID = 12. When all three IDs are 0 or less, no unit filter is
        // added and the whole company is counted.
        if( centruRaport.getId() > 0){
            //date private CE 
            totalDerIluminatPublic.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
            totalDerPA_PT.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
            totalDerLEA.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
            totalDerLES.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
            totalDerBransamente.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
            totalDerConsumatori.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        } else if( sucursalaRaport.getId() > 0){
            //date private sucursala
            totalDerIluminatPublic.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            totalDerPA_PT.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            totalDerLEA.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            totalDerLES.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            totalDerBransamente.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            totalDerConsumatori.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        } else if( filialaRaport.getId() > 0){
            //date private filiala
            totalDerIluminatPublic.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
            totalDerPA_PT.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
            totalDerLEA.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
            totalDerLES.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
            totalDerBransamente.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
            totalDerConsumatori.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        }

        // The start and stop bounds are independent. A missing or unparseable date adds no bound
        // on that side.
        if( dataStart != null){
            //date in periada [dataStart, dataStop]
            totalIncidenteFiliala.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDeranjamenteFiliala.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerIluminatPublic.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerPA_PT.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerLEA.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerLES.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerBransamente.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
            totalDerConsumatori.addOrSetFilter("DATA_ANUNTARE", ">=", dataStart);
        }
        
        // Without the shift, a stop date parsed to midnight would exclude the whole last day.
        // Adding 86,400,000 ms moves the bound to the next midnight; stop day D becomes D+1 00:00,
        // which "<=" still includes.
        if( dataStop != null){
            // include toata ziua de sfarsit
            dataStop = new Date( dataStop.getTime() + (86400 * 1000));
            totalIncidenteFiliala.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDeranjamenteFiliala.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerIluminatPublic.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerPA_PT.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerLEA.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerLES.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerBransamente.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
            totalDerConsumatori.addOrSetFilter("DATA_ANUNTARE", "<=", dataStop);
        }

      
      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
      out.print( GlobalAppConstants.APP_NAME);
      out.print("?action=rapoarte\">Rapoarte</A> - Statistica evenimente\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br />\r\n    Statistica evenimentelor produse in instalatiile de JT \r\n</center>\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" class=\"gsaptd\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
      out.print( GlobalAppConstants.APP_NAME);
      // The filiala select is disabled for every level but 0, and browsers do not submit disabled
      // controls. Other users' requests therefore carry no filiala, and the session value stays in
      // force.
      out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-statistica-evenimentelor-jt\">\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
      out.print( user.getIeLevel() == 0 ? "" : "disabled");
      // The "-1" option stands for the whole company. It fails the 0 < check on submit, so no
      // filiala filter results.
      out.print(" >\r\n        <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n        ");
 // Parent id -1 returns the top-level categories. The entry whose id equals filialaRaport's id is
 // marked selected, so the form reflects the unit actually reported.
 Category filiale[] = CategoryAccessDB.getAllCategoriesByParentId( -1);
            if( filiale != null){
                for( int i=0; i<filiale.length; i++){
                
      out.print("\r\n          <OPTION ");
      out.print( (filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : ""));
      out.print("value=\"");
      out.print( filiale[i].getId());
      out.print("\">");
      out.print( filiale[i].getName());
      out.print("</OPTION>\r\n        ");

                }
            }
        
      // The sucursala and C.E. selects are sent with just a placeholder option; the script below
      // replaces the surrounding spans with server-built selects.
      out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n         <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>\r\n\r\n    &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"8\" value=\"");
      out.print( value_data_start);
      out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"8\" value=\"");
      out.print( value_data_stop);
      out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
      // fill_sucursala_select clears both lower selects, then requests the children of the chosen
      // filiala and swaps the span's HTML. Because innerHTML creates a new select element, the
      // onchange handler is attached again. On the first display only, it cascades into
      // fill_centru_select with the reported C.E. id.
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n        <script type=\"text/javascript\">\r\n              Calendar.setup(\r\n                {\r\n                  inputField  : \"data_start\",         // ID of the input field\r\n                  ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                  button      : \"trigger_data_start\"       // ID of the button\r\n                }\r\n              );\r\n\r\n              Calendar.setup(\r\n                {\r\n                  inputField  : \"data_stop\",         // ID of the input field\r\n                  ifFormat    : \"%d.%m.%Y\",    // the date format\r\n                  button      : \"trigger_data_stop\"       // ID of the button\r\n                }\r\n              );\r\n        </script>\r\n\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n\r\n\r\n    <script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                    if( firstShow){\r\n                        fill_centru_select(");
      out.print( centruRaport.getId());
      out.print(", ");
      // The C.E. select is locked for levels 3 and 4, matching the server rule that only levels 0
      // to 2 may change centruId.
      out.print( user.getIeLevel() == 3 || user.getIeLevel() == 4);
      // fill_centru_select asks for the children of the selected sucursala and replaces the C.E.
      // span. A value of -1 or less leaves it holding only the placeholder.
      out.print(");\r\n                    }\r\n                });\r\n            }\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled){\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n            if( sucursalaId > -1){\r\n                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params,function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n\r\n        fill_sucursala_select(");
      // The initial call preselects the reported sucursala and locks that select for levels 2 to
      // 4. Level 1 may still change it, matching the server check that allows levels 0 and 1.
      out.print( sucursalaRaport.getId());
      out.print(", ");
      out.print( user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
      out.print(", true);\r\n   </script>                 \r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n");
// The row 1 total adds only the five installation categories; the abonati count in row 2 is not
// part of it. If the categories overlap, a record can be counted twice here.
long totalDeranjamente = totalDerIluminatPublic.getLongResult() + totalDerPA_PT.getLongResult() + totalDerLEA.getLongResult() + totalDerLES.getLongResult() + totalDerBransamente.getLongResult();
      out.print("\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col align=\"right\">\r\n    ");
      out.print("\r\n    <tr>\r\n        <td>1.</td>\r\n        <td>Total deranjamente in instalatiile \"");
      // The label follows the same C.E., then sucursala, then filiala precedence as the filters,
      // so it names the unit the counts belong to. It falls back to the company name when none is
      // set.
      out.print( centruRaport.getId() > 0 ? centruRaport.getName() : sucursalaRaport.getId() > 0 ? sucursalaRaport.getName() : filialaRaport.getId() > 0 ? filialaRaport.getName() : "Electrica S.A.");
      out.print("\"</td>\r\n        <td>");
      out.print( totalDeranjamente);  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.1.</td>\r\n        <td>Deranjamente in iluminat public stradal</td>\r\n        <td>");
      out.print( totalDerIluminatPublic.getLongResult());  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.2.</td>\r\n        <td>Deranjamente in PA-PT</td>\r\n        <td>");
      out.print( totalDerPA_PT.getLongResult());  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.3.</td>\r\n        <td>Deranjamente in LEA</td>\r\n        <td>");
      out.print( totalDerLEA.getLongResult());  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.4.</td>\r\n        <td>Deranjamente in LES</td>\r\n        <td>");
      out.print( totalDerLES.getLongResult());  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.5.</td>\r\n        <td>Deranjamente in Bransamente</td>\r\n        <td>");
      out.print( totalDerBransamente.getLongResult());  
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>1.5.1.</td>\r\n        <td>\r\n            din care: <br>\r\n            &nbsp;&nbsp;&nbsp;&nbsp;-avand cauze localizate in agregate de masura <br>(transformatoare de curent si contoare)\r\n        </td>\r\n        <td>");
      // The INTERVENTIE filter is added to the same statement that supplied row 1.5 and the row 1
      // total. This line must stay after those reads, or they would count only the filtered
      // subset.
      out.print( totalDerBransamente.addOrSetFilter("INTERVENTIE", "=", new Integer(1)).getLongResult()); 
      out.print("</td>\r\n    </tr>\r\n    <tr>\r\n        <td>2.</td>\r\n        <td>Deranjamente avand cauze in instalatiile abonatilor</td>\r\n        <td>");
      out.print( totalDerConsumatori.getLongResult()); 
      // The Table script is given the id of the printed table, so it must run after the table
      // markup.
      out.print("</td>\r\n    </tr>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n");

            }catch( ThreadDeath tde){
              throw tde;
            }catch( OutOfMemoryError ome){
              throw ome;
            }catch( Throwable e){
            // SkipPageException ends the page quietly. Any other error discards the buffered
            // output, and a failure while clearing is ignored, before the page context handles the
            // exception.
            if (!(e instanceof SkipPageException)) {
              try {
              out.clear();        } catch (IOException e1) {
              }
              _jspx_pageContext.handlePageException(e);
            }
            return;
          } finally {
                // The page context is released on every path, including the early return from the
                // catch block.
                _jspFactory.releasePageContext(pageContext);
          }
      }
}
