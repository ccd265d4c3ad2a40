/*
 * Renders an HTML report page listing records from a joined query over the deranjamente,
 * reclamatii and categories tables, for a chosen time window and organizational unit. Request
 * parameters, the session and the logged-in user's level pick the report kind (tip), the three
 * unit ids and the start and stop dates. These become filters on a ReportStatement, and each
 * returned row is printed as its own tbody. The page also prints a filter form whose sucursala and
 * centru selects are filled in the browser by scripts seeded with the current ids. Failures other
 * than ThreadDeath, OutOfMemoryError and SkipPageException clear the buffered output and go to the
 * page context's error handling.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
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
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_provizorate_1496836198709 extends JspBase {
    /**
     * True only for "p" in any letter case, so "P" also matches; a null tip gives false.
     */
    private boolean isProvizorat(String tip) {
        return tip != null && "p".equalsIgnoreCase(tip);
    }

    /**
     * Same test as isProvizorat, for the value "aise".
     */
    private boolean isComandaAise(String tip) {
        return tip != null && "aise".equalsIgnoreCase(tip);
    }

    /**
     * Same test as isProvizorat, for the value "referat".
     */
    private boolean isReferat(String tip) {
        return tip != null && "referat".equalsIgnoreCase(tip);
    }

    /**
     * Reads filters from the request, builds and runs the report query, then writes the whole page
     * to out in document order. The query runs only after the form has been written, so rows
     * appear below it.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
                    ServletException {


        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // No error page URL, a session is required, and output goes through a 32768-character
        // auto-flushing buffer. The out.clear() in the catch block can drop partial HTML only
        // while less than one buffer has been flushed.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);

        pageContext.getServletConfig();
        pageContext.getServletContext();

        // Kept as PageContextImpl so the catch block can hand failures to handlePageException.
        PageContextImpl javax_servlet_jsp_JspWriter_pageContext = (PageContextImpl)pageContext;
        ((ServletContextImpl)javax_servlet_jsp_JspWriter_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        HttpSession session = pageContext.getSession();

        // Once the response is committed, headers can no longer change, so the content type is set
        // only before that.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
 User user = SessionUtils.getUserLogat(session);

                boolean printVersion = ((request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion"))) ||
                                        (request.getAttribute("printVersion")!=null && "true".equals(request.getAttribute("printVersion")))
                                       );

                CallcenterSessionUtils.getFiliala(session);
                CallcenterSessionUtils.getSucursala(session);
                CallcenterSessionUtils.getCentru(session);
                CallcenterSessionUtils.getFormatia(session);

                // Session values are the defaults; the checks below may replace them with request
                // parameters, depending on the user's level.
                long filialaId = CallcenterSessionUtils.getFilialaId(session);
                long sucursalaId = CallcenterSessionUtils.getSucursalaId(session);
                long centruId = CallcenterSessionUtils.getCentruId(session);

                String tip = ObjectUtils.getStringValue(request.getParameter("tip"));
                // Any tip other than the three known values falls back to "p". For example,
                // tip=xyz or a missing tip yields the "p" report.
                if (!isProvizorat(tip) && !isComandaAise(tip) && !isReferat(tip)) {
                    tip = "p";
                }

                // Only level 0 may choose the filiala, and only with a value above zero. The -2
                // fallback, or any id of zero or less, keeps the session id.
                if( user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue( request.getParameter( "filiala"), -2)) {
                    filialaId = ObjectUtils.getLongValue( request.getParameter( "filiala"));
                }

                // Levels 2, 3 and 4 never override sucursala. Level 0 may pick any id above zero.
                // Other levels need isChildOf(filialaId, id), checked against filialaId as
                // possibly changed above. Example: level 1, session filiala 10, sucursala=25 is
                // used only if isChildOf(10, 25).
                if( !(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4)
                        && 0 < ObjectUtils.getLongValue( request.getParameter( "sucursala"), -2)
                        && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( filialaId, ObjectUtils.getLongValue( request.getParameter( "sucursala"))))) {
                    sucursalaId = ObjectUtils.getLongValue( request.getParameter( "sucursala"));
                }

                // Levels 3 and 4 never override centru. The parent check uses sucursalaId after
                // the previous step, so these three steps must stay in this order.
                if( !(user.getIeLevel() == 3 || user.getIeLevel() == 4)
                        && 0 < ObjectUtils.getLongValue( request.getParameter( "centruId"), -2)
                        && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf( sucursalaId, ObjectUtils.getLongValue( request.getParameter( "centruId"))))) {
                    centruId = ObjectUtils.getLongValue( request.getParameter( "centruId"));
                }

                // Initializari
                Category filialaRaport = CategoryAccessDB.getById(filialaId);
                // A missing category becomes an empty Category, so the getId() calls in the filter
                // and HTML code below need no null checks.
                if( filialaRaport == null) {
                    filialaRaport = new Category();
                }

                Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
                if( sucursalaRaport == null) {
                    sucursalaRaport = new Category();
                }

                Category centruRaport = CategoryAccessDB.getById(centruId);
                if( centruRaport == null) {
                    centruRaport = new Category();
                }

                // The pattern matches the calendar widget's %d.%m.%Y %H:%M format set up at the
                // end of the page.
                Date dataStart = ObjectUtils.getDateValue( request.getParameter( "data_start"), "dd.MM.yyyy HH:mm");
                Date dataStop = ObjectUtils.getDateValue( request.getParameter( "data_stop"), "dd.MM.yyyy HH:mm");

                // default interval: today 07:00 until tomorrow 07:00
                Calendar c = Calendar.getInstance();
                // Moves the calendar to today at 07:00:00, keeping today's date.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 7, 0, 0);

                // Defaults are chosen independently. If only data_start is sent, dataStop still
                // becomes tomorrow 07:00, taken from today rather than from the given start.
                if( dataStart == null) {
                    dataStart = new Date( c.getTime().getTime());
                }

                // The day is added only here, after dataStart has read the calendar, so the
                // default start stays at today 07:00.
                if( dataStop == null) {
                    c.add( Calendar.DATE, 1);
                    dataStop = new Date( c.getTime().getTime());
                }

                // Formatted back into the text fields so the form shows the interval that was
                // actually used.
                String value_data_start = AppConstants.formatx( dataStart);
                String value_data_stop = AppConstants.formatx( dataStop);

                // Bound as Timestamps so the filter values keep hours and minutes; a java.sql.Date
                // bound by JDBC carries only the date.
                java.sql.Timestamp dataStartx = new java.sql.Timestamp( dataStart.getTime());
                java.sql.Timestamp dataStopx = new java.sql.Timestamp( dataStop.getTime());

                StringBuffer buffer = new StringBuffer();

                // Column order fixes the indices read below: 0 NUMAR, 1-2 unit names, 3-9 client
                // and address, 10-12 complaint codes and text, 13-14 dates already turned to text
                // by TO_CHAR (hence the String casts), 15 ECHIPA, 16 DESCRIERE, 17 MOD_REZOLVARE,
                // 18 OBSERVATII. The hint asks for an ascending scan of the DATA_ANUNTARE index.
                buffer.append(" SELECT /*+ INDEX_ASC(d EMID_DER_DATA_ANUNTARE) */")
                      .append("d.NUMAR, c1.NAME AS SDEE, c2.NAME AS CE, r.NUME_CLIENT, r.LOCALITATE, ")
                      .append("r.TIP_ARTERA||' '||r.STRADA, r.NR, r.BLOC, r.SCARA, r.AP, ")
                      .append("r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE, ")
                      .append(" TO_CHAR(d.DATA_ANUNTARE, 'DD.MM.YYYY HH24:MI'), TO_CHAR(d.DATA_REZOLVARE, 'DD.MM.YYYY HH24:MI'), d.ECHIPA, d.DESCRIERE, d.MOD_REZOLVARE, d.OBSERVATII")
                      .append(" FROM deranjamente d, reclamatii r, categories c1, categories c2 ");

                // The criteria join each record to its first complaint, with OBJECT_TYPE 2, and to
                // the names of its sucursala and sectie. Both date bounds are inclusive, so a
                // record at exactly 07:00 tomorrow is still listed.
                ReportStatement raport = new ReportStatement( buffer.toString(), "ORDER BY d.DATA_ANUNTARE ASC")
                       .addStringCriteria("AND d.ID_PRIMA_RECLAMATIE = r.ID AND d.ID = r.LEGAT_OBJECT_ID AND r.OBJECT_TYPE = 2")
                       .addStringCriteria("AND d.SUCURSALA_ID = c1.ID")
                       .addStringCriteria("AND d.SECTIE_ID = c2.ID")
                       .addOrSetFilter( "DATA_ANUNTARE", ">=", dataStartx)
                       .addOrSetFilter( "DATA_ANUNTARE", "<=", dataStopx);

                // Each kind sets one title and one column test: "p" adds PROVIZORAT = 1, "aise"
                // adds MASURI_LUATE = 3 and "referat" adds MASURI_LUATE = 4.
                String title = "n/a";
                if (isProvizorat(tip)) {
                    title = "Raport provizorate";
                    raport.addOrSetFilter("PROVIZORAT", "=", new Integer(1));
                } else if (isComandaAise(tip)) {
                    title = "Deranjamente cu emitere comanda catre AISE";
                    raport.addOrSetFilter("MASURI_LUATE", "=", new Integer(3));
                } else if (isReferat(tip)) {
                    title = "Deranjamente cu referat catre S.O CEMTJT";
                    raport.addOrSetFilter("MASURI_LUATE", "=", new Integer(4));
                } else {
                    throw new RuntimeException("Tip raport necunoscut : " + tip);
                }

                // Only the most specific unit with an id above zero filters the rows. With centru
                // 0, sucursala 25 and filiala 10, only SUCURSALA_ID = 25 applies. With all three
                // at zero or less, no unit filter is added.
                if( centruRaport.getId() > 0 ){
                    raport.addOrSetFilter( "SECTIE_ID", "=", new Long( centruRaport.getId()));
                }
                else if( sucursalaRaport.getId() > 0 ){
                    raport.addOrSetFilter( "SUCURSALA_ID", "=", new Long( sucursalaRaport.getId()));
                }
                else if( filialaRaport.getId() > 0 ){
                    raport.addOrSetFilter( "FILIALA_ID", "=", new Long( filialaRaport.getId()));
                }

            // Breadcrumb line linking back to the reports list, followed by the report title.
            out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\" href=\"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("?action=rapoarte\">Rapoarte</A> - ");
            out.print( title);
            out.print("\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<table><tr><td>\r\n    <center>\r\n        <br />\r\n        <span style=\"font-size: 14px\">");
            out.print( title);
            out.print("</span>\r\n    </center>\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\" width=\"100%\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
            out.print(GlobalAppConstants.APP_NAME);
            // The hidden action and tip fields make a resubmitted form return to this report with
            // the same kind.
            out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-provizorate\">\r\n    <input type=\"hidden\" name=\"tip\" value=\"");
            out.print(tip);
            out.print("\">\r\n    Filiala:\r\n    <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
            // Only level 0 gets an enabled filiala select. Browsers do not submit disabled fields,
            // which matches the server ignoring filiala for other levels.
            out.print( user.getIeLevel() == 0 ? "" : "disabled");
            out.print(" >\r\n        <OPTION value=\"-1\">COMPANIA EXEMPLU:</OPTION>\r\n        ");
 // Top-level units are those with parent id -1. The one matching the resolved filiala is marked
 // selected.
 Category filiale[] = CategoryAccessDB.getAllCategoriesByParentId( -1L);
        if( filiale != null){
           for( int i = 0; i < filiale.length; i++){
        
            out.print("\r\n          <OPTION ");
            out.print( filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" ": "");
            out.print("value=\"");
            out.print(filiale[i].getId());
            out.print("\">");
            out.print(filiale[i].getName());
            out.print("</OPTION>\r\n        ");
 }}

            // The sucursala and centru selects start with only the -1 placeholder; the script at
            // the end replaces them with the server's list.
            out.print("\r\n    </SELECT>&nbsp;&nbsp;\r\n\r\n    Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n          <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n    C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n         <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>\r\n\r\n    &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\" value=\"");
            out.print( value_data_start);
            out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
            out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"");
            out.print( value_data_stop);
            out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
            out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n\r\n<TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col style=\"padding-right: 10px\">\r\n    <col style=\"padding-right: 10px; padding-left: 10px\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">Crt.</th>\r\n        <th class=\"gsapthead\">COD</th>\r\n        <th class=\"gsapthead\">SDEE</th>\r\n        <th class=\"gsapthead\">C.E.</th>\r\n        <th class=\"gsapthead\">Nume</th>\r\n        <th class=\"gsapthead\">Localit.</th>\r\n        <th class=\"gsapthead\">Strada</th>\r\n        <th class=\"gsapthead\">Nr.</th>\r\n        <th class=\"gsapthead\">Bl.</th>\r\n        <th class=\"gsapthead\">Sc.</th>\r\n        <th class=\"gsapthead\">Ap.</th>\r\n        <th class=\"gsapthead\" nowrap>Continut Sesizare</th>\r\n        <th class=\"gsapthead\" nowrap>Data anuntare</th>\r\n        <th class=\"gsapthead\" nowrap>Data realimentare</th>\r\n        <th class=\"gsapthead\">Echipa</th>\r\n    </tr>\r\n    ");

            // Each element is an Object[] holding the selected columns in SELECT order. A null or
            // empty list prints the single "Nu exista informatii" row instead.
            List rows = raport.getListOfArrays("Get Provizorate");
            if( rows != null && rows.size() != 0){
            for( int i = 0; i < rows.size(); i++){
                 Object values[] = (Object[]) rows.get(i);
                 int continutSesizare1 = -1;
                 int continutSesizare2 = -1;
            
            // Every record gets its own tbody with a main row and a detail row. The counter starts
            // at 1 for display.
            out.print("\r\n            <tbody>\r\n            <tr>\r\n               <td align=\"center\">");
            out.print(i + 1);
            out.print("</td>\r\n               <td align=\"center\">");
            out.print(values[0]);
            out.print("</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[1])));
            out.print("&nbsp;</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[2])));
            out.print("&nbsp;</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[3])));
            out.print("&nbsp;</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[4])));
            out.print("&nbsp;</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[5])));
            out.print("&nbsp;</td>\r\n               <td>");
            out.print(AppConstants.format( ((String)values[6])));
            out.print("&nbsp;</td>\r\n               <td nowrap>");
            out.print(AppConstants.format( ((String)values[7])));
            out.print("&nbsp;</td>\r\n               <td nowrap>");
            out.print(AppConstants.format( ((String)values[8])));
            out.print("&nbsp;</td>\r\n               <td nowrap>");
            out.print(AppConstants.format( ((String)values[9])));
            out.print("&nbsp;</td>\r\n               <td>\r\n                   ");

                        // The two complaint codes become ints, falling back to -1, and are packed
                        // with the free text into a Reclamatie.
                        // ReclamatieConstants.getContinutSesizare then builds the cell text,
                        // joining its parts with a space.
                        continutSesizare1 = ObjectUtils.getIntValue( values[10], -1);
                        continutSesizare2 = ObjectUtils.getIntValue( values[11], -1);
                        String altaSesizare = ((String)values[12]);
                 
                        Reclamatie r = new Reclamatie();
                        r.setContinutSesizare1( continutSesizare1);
                        r.setContinutSesizare2( continutSesizare2);
                        r.setAltaSesizare( altaSesizare);
                 
            out.print( ReclamatieConstants.getContinutSesizare(r, " "));
            out.print("\r\n               </td>\r\n               <td nowrap align=\"center\">");
            out.print(AppConstants.format( ((String)values[13])));
            out.print("&nbsp;</td>\r\n               <td nowrap align=\"center\">");
            out.print(AppConstants.format( ((String)values[14])));
            out.print("&nbsp;</td>\r\n               <td >");
            out.print(AppConstants.format( ((String)values[15])));
            // Second row of the record: description, resolution and notes spread across the
            // table's column spans.
            out.print("&nbsp;</td>\r\n            </tr>\r\n            <tr valign=\"top\" noSelect=\"true\">\r\n                <td colspan=\"2\"><b>Descriere:</b></td>\r\n                <td colspan=\"3\">&nbsp;");
            out.print(AppConstants.format( ((String)values[16])));
            out.print("</td>\r\n                <td colspan=\"3\" nowrap><b>Mod Rezolvare:</b></td>\r\n                <td colspan=\"2\">&nbsp;");
            out.print(AppConstants.format( ((String)values[17])));
            out.print("</td>\r\n                <td colspan=\"1\"><b>Observatii:</b></td>\r\n                <td colspan=\"2\">&nbsp;");
            out.print(AppConstants.format( ((String)values[18])));
            out.print("</td>\r\n            </tr>\r\n            </tbody>\r\n            ");

             }}
             else {
        
            out.print("\r\n        <tr noSelect=\"true\">\r\n            <td>Nu exista informatii...</td>\r\n        </tr>\r\n       ");
 }
            // fill_sucursala_select clears both dependent selects, fetches the children of the
            // chosen filiala and re-attaches onchange to the new sucursala element. Only on the
            // first show does it then load the centru list, preselecting the current centru id.
            out.print("\r\n</TABLE>\r\n</td></tr></table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n            resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n            if( filialaId > -1){\r\n                var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params, function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                    document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                    if( firstShow){\r\n                        fill_centru_select(");
            out.print( centruRaport.getId());
            out.print(", ");
            // The centru select is locked for levels 3 and 4, the same levels whose centruId
            // parameter the server ignores.
            out.print( user.getIeLevel() == 3 || user.getIeLevel() == 4);
            out.print(");\r\n                    }\r\n                });\r\n            }\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled){\r\n            resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n            var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n            if( sucursalaId > -1){\r\n                var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                //alert( params);\r\n\r\n                getCategoriesFromServer(params,function(originalRequest){\r\n                    //alert( getResponseMesg (originalRequest.responseText));\r\n                    $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                });\r\n            }\r\n        }\r\n\r\n\r\n        fill_sucursala_select(");
            // Initial call at page load: preselects the resolved sucursala, locks it for levels 2
            // to 4 to mirror the server rule, and passes firstShow true so the centru list
            // follows.
            out.print( sucursalaRaport.getId());
            out.print(", ");
            out.print( user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
            // Both date fields use the same format that ObjectUtils.getDateValue parses on the
            // next submit.
            out.print(", true);\r\n   </script>         \r\n<script type=\"text/javascript\">\r\n      Calendar.setup(\r\n        {\r\n          inputField  : \"data_start\",         // ID of the input field\r\n          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n          button      : \"trigger_data_start\"       // ID of the button\r\n        }\r\n      );\r\n\r\n      Calendar.setup(\r\n        {\r\n          inputField  : \"data_stop\",         // ID of the input field\r\n          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n          button      : \"trigger_data_stop\"       // ID of the button\r\n        }\r\n      );\r\n</script>\r\n");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError pass through unchanged instead of becoming an error
            // page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch( java.lang.Throwable t) {
            // SkipPageException ends the page quietly; any other throwable first discards buffered
            // output.
            if (!(t instanceof SkipPageException)) {
                try {
                    // Fails with IOException if part of the page was already flushed; the error is
                    // then reported anyway.
                    out.clear();
                } catch (IOException e) {
                    // buffer was already flushed; nothing left to clear
                }
                javax_servlet_jsp_JspWriter_pageContext.handlePageException(t);
            }
        } finally {
            // Runs on every path, including rethrown errors, so the page context is released once
            // per request.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

}
