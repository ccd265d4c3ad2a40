/*
 * Renders an HTML report that counts information requests grouped by their first, second and
 * alternative reason over a chosen date interval. The request's date fields are parsed, or
 * defaulted to a 07:00-to-07:00 window starting today, and become the inclusive bounds of a
 * grouped count query. Each result row is written as a table row and its count added to a running
 * total. Session-held branch, subsidiary and centre ids may be overridden by positive request
 * parameters and looked up in the database. Those lookups feed client-side scripts that refill
 * dependent selects, and date-picker scripts whose format must match the server-side parse
 * pattern.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.InformatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_motive_2d_solicitari_2d_informatii_1496836198523 extends JspBase{

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        PageContextImpl jspx_page_context = null;
        javax.servlet.http.HttpSession session = null;
        JspWriter out = null;
        Object page = this;

        jspxFactory = JspFactory.getDefaultFactory();
        // The arguments are: no error page URL, a session is required, a 32768-byte output buffer,
        // and auto-flush on; the buffer is what lets the error handler below discard partial
        // output.
        pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        jspx_page_context = (PageContextImpl)pageContext;
        ((ServletContextImpl)jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        session = pageContext.getSession();
        // The content type can only be set while the response is uncommitted; skipping it avoids
        // an exception when an including page has already flushed output.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        out = pageContext.getOut();


        try {
User user = SessionUtils.getUserLogat( session);
boolean printVersion;
// True when either the request parameter or the request attribute named printVersion equals the
// exact string "true"; any other value, including "TRUE", leaves it false.
printVersion = ((request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))));


Category defFiliala        = CallcenterSessionUtils.getFiliala( session);
Category defSucursala      = CallcenterSessionUtils.getSucursala( session);
Category defCentru         = CallcenterSessionUtils.getCentru( session);
Category defEchipa         = CallcenterSessionUtils.getFormatia( session);

// Ids start from the session and are replaced below only by request parameters that parse to a
// positive number.
long defFilialaId   = CallcenterSessionUtils.getFilialaId( session);
long defSucursalaId = CallcenterSessionUtils.getSucursalaId( session);
long defCentruId    = CallcenterSessionUtils.getCentruId( session);

    // With -2 as the fallback argument, a missing parameter or any value of zero or below keeps
    // the session id. For example, filiala=15 replaces the id with 15, while filiala=0 leaves the
    // session id in place.
    if( 0 < ObjectUtils.getLongValue(request.getParameter("filiala"), -2)){
        defFilialaId = ObjectUtils.getLongValue( request.getParameter("filiala"));
    }
    if( 0 < ObjectUtils.getLongValue(request.getParameter("sucursala"), -2)){
        defSucursalaId = ObjectUtils.getLongValue( request.getParameter("sucursala"));
    }
    if( 0 < ObjectUtils.getLongValue(request.getParameter("centruId"), -2)){
        defCentruId = ObjectUtils.getLongValue( request.getParameter("centruId"));
    }


    // The session-held categories are discarded and reloaded by the final ids, so an overriding
    // parameter takes effect.
    defFiliala = CategoryAccessDB.getById( (long)defFilialaId);
    // A blank Category replaces a failed lookup so later calls such as defCentru.getId() still
    // have an object to act on.
    if( defFiliala == null){
        defFiliala = new Category();
    }
    defSucursala = CategoryAccessDB.getById( (long)defSucursalaId);
    if( defSucursala == null){
        defSucursala = new Category();
    }
    defCentru = CategoryAccessDB.getById( (long)defCentruId);
    if( defCentru == null){
        defCentru = new Category();
    }



// The pattern must stay in step with the ifFormat given to Calendar.setup at the end of the page,
// or dates posted from the picker will not parse and will fall back to the defaults.
java.sql.Date dataStart = ObjectUtils.getDateValue( request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
java.sql.Date dataStop = ObjectUtils.getDateValue( request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");
String value_data_start;
String value_data_stop;
Timestamp dsL;
Timestamp dsH;
ReportStatement rs;


// default interval: today 07:00 until tomorrow 07:00
Calendar cal = Calendar.getInstance();
// Only year, month, day, hour, minute and second are set, so the calendar keeps the current day's
// date at 07:00:00.
cal.set( cal.get( Calendar.YEAR), cal.get( Calendar.MONTH), cal.get( Calendar.DATE), 7, 0, 0);
// The start is taken before the calendar is advanced; reversing these two blocks would push the
// default start to tomorrow.
if( dataStart == null){
    dataStart = new java.sql.Date( cal.getTime().getTime());
}
if( dataStop == null){
    // The default stop is always the day after today, not the day after a supplied start. A
    // request with only data_start=01.03.2020 07:00 therefore spans from that date up to tomorrow
    // 07:00.
    cal.add( Calendar.DATE, 1);
    dataStop = new java.sql.Date( cal.getTime().getTime());
}
// These formatted strings are echoed back into the input fields, so the form re-shows the interval
// that was actually queried.
value_data_start = AppConstants.formatx( dataStart);
value_data_stop = AppConstants.formatx( dataStop);
// Timestamps carry the full time of day into the query filters, where a java.sql.Date value would
// be treated as a date only.
dsL = new Timestamp( dataStart.getTime());
dsH = new Timestamp( dataStop.getTime());

 // Both DATA filters are inclusive, so a record stamped exactly at the stop time is counted. The
 // grouped select returns one row per distinct reason triple, with the count in the fourth column.
 rs  = new ReportStatement(
                                " SELECT MOTIV1, MOTIV2, ALT_MOTIV, COUNT(*) FROM informatii",
                                ""
                               +" GROUP BY MOTIV1, MOTIV2, ALT_MOTIV ORDER BY"
                               +"  MOTIV1, MOTIV2, ALT_MOTIV"
                            ).addOrSetFilter( "DATA", ">=", dsL)
                             .addOrSetFilter( "DATA", "<=", dsH)
                              ;


// The form posts back to the application with the same action, so pressing Aplica reloads this
// report with the new dates.
out.print(  "\r\n\r\n<"+ // begin application header line
             "TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n"+
             "    <TR>\r\n"+
             "        <TD>\r\n"+
             "            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n"+
             "\r\n"+
             "                <A class=\"link\" href=\""+GlobalAppConstants.APP_NAME+"?action=rapoarte\">"+
             "Rapoarte</A> - Raport Motive solicitari informatii"+
             "\r\n"+
             "            </span>\r\n"+
             "        </TD>\r\n"+
             "    </TR>\r\n"+
             "</TABLE>\r\n"+ // end application header line
             "\r\n"+
             "<table><tr><td>\r\n"+ // begin table with select forms
             "    <center>\r\n"+
             "        <br />\r\n"+
             "        <span style=\"font-size: 14px\">Raport Motive solicitari informatii</span>\r\n"+
             "    </center>\r\n"+

             "<div class=\"spacer\"></div>\r\n"+ // blank line

             "<table class=\"gsaptd\" width=\"100%\"><tr><td>\r\n"+ // begin second cell from table with select forms

             "<form name=\"zaforma\" action=\""+GlobalAppConstants.APP_NAME+"\" method=\"post\">\r\n"+

                 "    <input type=\"hidden\" name=\"action\" value=\"raport-motive-solicitari-informatii\">\r\n"+

                 "    &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\" value=\""+ value_data_start +"\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\""+AppConstants.WEB_RESOURCE_PATH+"/images/cal.gif"+"\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n"+
                 "    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\""+ value_data_stop +"\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\""+AppConstants.WEB_RESOURCE_PATH+"/images/cal.gif"+"\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n"+
                 "    <input type=\"submit\" value=\"Aplica\">\r\n"+

                 "</form>\r\n"+

                 "</td></tr></table>\r\n"+ // end second cell from table with select forms
             "<div class=\"spacer\"></div>\r\n"+ // blank line

             "\r\n"+
             "<TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n"+
             "    <col>\r\n"+
             "    <col>\r\n"+
             "    <col style=\"padding-right: 10px\">\r\n"+
             "    <col style=\"padding-right: 10px; padding-left: 10px\">\r\n"+
             "    <tr noSelect=\"true\">\r\n"+
             "        <th class=\"gsapthead\">Motiv 1</th>\r\n"+
             "        <th class=\"gsapthead\">Motiv 2</th>\r\n"+
             "        <th class=\"gsapthead\">Motiv 3</th>\r\n"+
             "        <th class=\"gsapthead\" nowrap>Nr. reclamatii</th>\r\n"+
             "    </tr>\r\n"+
             "    "
            ); // end table header line

        List data;

        String strMotiv1;
        String strMotiv2;
        String altMotiv;
        int motiv1;
        int motiv2;

        // A null result and an empty list are treated alike and fall through to the no-data row.
        if( (data = rs.getListOfArrays("Get Motive Informatii")) != null && data.size() != 0){
            long valTotal = 0;
            long val;
            for(  int i = 0; i < data.size(); i ++){
                // Columns are read by position in the select order: reason 1, reason 2,
                // alternative reason, count.
                Object[] row = (Object[]) data.get( i);
                motiv1 = -1;
                motiv2 = -1;

                // Every result row is wrapped in its own tbody, which, with rules="groups" on the
                // table, draws a rule between rows.
                out.print( "\r\n"+
                           "                <tbody>\r\n"+
                           "                <tr>\r\n"+
                           "                    "
                        );

                // Codes that do not convert become -1 and are then passed to the label lookups
                // as-is.
                motiv1 = ObjectUtils.getIntValue( row[0], -1);
                motiv2 = ObjectUtils.getIntValue( row[1], -1);
                // The alternative reason is cast directly to String, so a non-string column value
                // throws here and is handled by the catch block below.
                altMotiv = (String) row[2];

                strMotiv1 = InformatieConstants.getMotiv1( motiv1);
                // The second label is looked up using both codes, so the same second code can name
                // different reasons under different first reasons.
                strMotiv2 = InformatieConstants.getMotiv2( motiv1, motiv2);


                out.print( "\r\n"+
                           "                    <td nowrap>"+ AppConstants.format( strMotiv1) +"</td>\r\n"+
                           "                    <td nowrap>"+ AppConstants.format( strMotiv2) +"</td>\r\n"+
                           "                    "
                        );

                // A count that does not convert adds 0. For example, counts 3, 5 and 12 print a
                // total of 15.
                val = (long)  ObjectUtils.getLongValue( row[3], 0);
                valTotal += val;

                out.print( "\r\n"+
                           "                    <td nowrap>"+ AppConstants.format( altMotiv) +"</td>\r\n"+
                           "                    <td align=\"right\">"+ val +"</td>\r\n"+
                           "                </tr>\r\n\r\n"+
                           "                </tbody>\r\n"+
                           "            "
                        );

            }
            // The total row spans the first three columns so its value lines up under the count
            // column.
            out.print( "\r\n"+
                           "            <tr>\r\n"+
                           "                <td colspan=\"3\"><b>TOTAL:</b></td>\r\n"+
                           "                <td align=\"right\">"+ valTotal +"</td>\r\n"+
                           "            </tr>\r\n"+
                           "        "
                        );
        }else{
            // The no-data row is marked noSelect like the header row.
            out.print( "\r\n"+
                       "        <tr noSelect=\"true\">\r\n"+
                       "            <td>Nu exista informatii...</td>\r\n"+
                       "        </tr>\r\n"+
                       "       "
                      );

        }

    // The Table script is given the id "table", which must match the id of the results table
    // opened in the header markup.
    out.print( "\r\n"+ // begin table footer
             "</TABLE>\r\n"+
             "</td></tr></table>\r\n"+ // end table with select forms
             "\r\n"+
             "<script type=\"text/javascript\">\r\n"+
             "    var table = new Table(\"table\", \"table\");\r\n"+
             "</script>\r\n"
             // end table footer

        );


// JavaScript functions for Category selection
out.print(  "\r\n"+
            "<script type=\"text/javascript\">\r\n"+
            "        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n"+
            "            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n"+
            "            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n"+
            "\r\n"+
            "            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n"+
            "            if( filialaId > -1){\r\n"+
            "                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n"+
            "                //alert( params);\r\n"+
            "\r\n"+
            "                getCategoriesFromServer(params, function(originalRequest){\r\n"+
            "                    //alert( getResponseMesg (originalRequest.responseText));\r\n"+
            "                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n"+
            "\r\n"+
            "                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n"+
            "\r\n"+
            "                    if( firstShow){\r\n"+
            "                        fill_centru_select("+ defCentru.getId() +", "+ (user.getIeLevel() == 3 || user.getIeLevel() == 4) +");\r\n" +
"                    }\r\n"+
            "                });\r\n"+
            "            }\r\n"+
            "        }\r\n"+
            "\r\n"+
            "        function fill_centru_select(selectedValue, disabled){\r\n"+
            "            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n"+
            "\r\n"+
            "            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n"+
            "            if( sucursalaId > -1){\r\n"+
            "                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n"+
            "                //alert( params);\r\n"+
            "\r\n"+
            "                getCategoriesFromServer(params,function(originalRequest){\r\n"+
            "                    //alert( getResponseMesg (originalRequest.responseText));\r\n"+
            "                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n"+
            "                });\r\n"+
            "            }\r\n"+
            "        }\r\n"+
            "\r\n"+
            "   </script>\r\n"+

            "<script type=\"text/javascript\">\r\n"+
            "      Calendar.setup(\r\n"+
            "        {\r\n"+
            "          inputField  : \"data_start\",         // ID of the input field\r\n"+
            "          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n"+
            "          button      : \"trigger_data_start\"       // ID of the button\r\n"+
            "        }\r\n"+
            "      );\r\n"+
            "\r\n"+
            "      Calendar.setup(\r\n"+
            "        {\r\n"+
            "          inputField  : \"data_stop\",         // ID of the input field\r\n"+
            "          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n"+
            "          button      : \"trigger_data_stop\"       // ID of the button\r\n"+
            "        }\r\n"+
            "      );\r\n"+
            "</script>\r\n"
            );
        } catch (ThreadDeath tde) {
            // These two errors are rethrown unhandled rather than rendered as an error page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // SkipPageException marks a deliberate stop of page output and is swallowed silently.
            if (!(t instanceof SkipPageException)){
                try {
                    // Buffered partial HTML is discarded before the error page is rendered. An
                    // IOException here, for example when content was already flushed, is ignored
                    // so the page exception can still be handled.
                    out.clear();
                } catch (java.io.IOException ex) {}
                ((PageContextImpl)pageContext).handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including after the error handler, so
            // its writer and buffer are returned to the factory.
            jspxFactory.releasePageContext(pageContext);
        }
    }



}
