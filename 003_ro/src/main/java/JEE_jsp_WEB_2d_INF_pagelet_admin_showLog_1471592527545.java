/*
 * Renders an admin page that lists action-log entries for a time window and offers a filter form
 * for author, application or object type, and start and stop dates. _jspService reads the request
 * parameters and fills in default dates. It then builds an extra SQL condition string and fetches
 * the entries through ActionLogger. Last, it prints the form and one line per entry, each built by
 * getLogEntryText. The dateFormat field is the only state shared across requests, so every use of
 * it is synchronized. Submitted values are printed back as the selected options and date inputs,
 * so the filter stays in place after each submit.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LogEntry;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_showLog_1471592527545 extends JspBase {

    /**
     * One formatter instance belongs to the page object and is reused by every request.
     * SimpleDateFormat keeps mutable state while it formats, so each use locks on this field. Its
     * pattern is the same dd.MM.yyyy HH:mm used to parse dataStart and dataStop.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");


    /**
     * Builds one readable log line: the formatted timestamp, then a sentence whose shape depends
     * first on the action (code 10) and then on the object type. For example, action 222 on object
     * type 1 with author u1 and object id 15 gives '<date> userul u1 a modificat <type name> nr.
     * 15 in sucursala <branch name>'. A DatabaseException from loading the branch table propagates
     * to the caller.
     */
    private String getLogEntryText(LogEntry entry) throws DatabaseException {
        // The branch table, keyed by Long id, is fetched on every call, which means once per
        // printed entry. Only object types 1, 2 and 6 read from it.
        Hashtable sucursaleById = CategoryAccessDB.getHashAllSucursale();

        StringBuffer item = new StringBuffer("");


        long date = entry.getData().getTime();
        int action = entry.getAction();
        String autor = entry.getAutor();
        long sucursala_id = entry.getSucursalaId();
        String objectId = entry.getObjectId();
        int objectType = entry.getObjectType();

        // Locks the shared formatter because one page instance serves concurrent requests.
        synchronized (dateFormat) {
            item.append(dateFormat.format(new Date(date)));
        }

        // Any action code not listed below keeps this placeholder. Each if is checked on its own,
        // but the codes are all distinct, so at most one of them matches.
        String saction = "[not defined]";
        if (action == 111) saction = "sters";
        if (action == 222) saction = "modificat";
        if (action == 333) saction = "inserat";
        if (action == 444) saction = "dezarhivat";
        if (action == 555) saction = "arhivat";
        if (action == 566) saction = "trimis la incidente";
        if (action == 577) saction = "trimis la echipamente";
        if (action == 588) saction = "trimis";
        if (action == 600) saction = "atasat";
        if (action == 601) saction = "scos";
        if (action == 592) saction = "a trimis la aparat central";

        // Any exception during the lookup is swallowed and leaves sucursala null. That null later
        // prints as '[null]' rather than aborting the page.
        Category sucursala = null;
        try {
            sucursala = (Category) sucursaleById.get(new Long(sucursala_id));
        } catch(Exception e){
                }

        // Action 10 is tested before the object type, so a login line ignores objectType entirely.
        // Otherwise the object type picks one of three templates. Types 4, 9 and 10 print the id
        // right after the type name. Types 1, 2 and 6 add 'nr.' and the branch name. Types 3, 8, 7
        // and 5 add 'nr.' with no space before the id. Any other type appends a fixed unknown-type
        // marker after the timestamp.
        if (action == 10)
            item.append(" useru ").append(autor).append(" s-a autentificat");

        else if (objectType == 4 || objectType == 9
                        || objectType == 10)
                item.append(" userul ").append(autor).append(" a ").append(saction).append(' ').append(
                        ActionLogger.getObjectNameByType(objectType)).append(' ').append(objectId);

        else if (objectType == 1
                        || objectType == 2 || objectType == 6)
                item.append(" userul ").append(autor).append(" a ").append(saction).append(' ').append(
                        ActionLogger.getObjectNameByType(objectType)).append(" nr. ").append(objectId).append(
                        " in sucursala ").append(sucursala == null ? "[null]" : sucursala.getName());

         else if (objectType == 3 || objectType == 8
                        || objectType == 7 || objectType == 5)
                item.append(" userul ").append(autor).append(" a ").append(saction).append(' ').append(
                        ActionLogger.getObjectNameByType(objectType)).append(" nr.").append(objectId);

        else
            item.append(" TIP OBIECT NECUNOSCUT !!! ");

        // The date prefix is always present, because it is appended before any branch is chosen.
        return item.toString();
    }
    
    /**
     * Handles each request. It gets a page context with a session and a 32768-byte autoflushing
     * buffer, prints the header links, and derives the filter from the parameters. It then queries
     * the log and prints the form and the results. All of this runs inside one try, so any failure
     * is routed to the page's error handling and the context is released in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        // The content type can only change before output is committed, which is why the check
        // comes first.
        if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            out.print("\r\n" +
                            "\r\n" +
                            "\r\n" +
                            "<SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n" +
                            "    Log-uri\r\n" +
                            "    &nbsp;&nbsp;&nbsp;<a class=\"link\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showLogs\" >Incidente</a>\r\n" +
                            "    &nbsp;&nbsp;&nbsp;<a class=\"link\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showLogs\" >Callcenter / Deranjamente</a>\r\n" +
                            "    &nbsp;&nbsp;&nbsp;<a class=\"link\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showLogsLPD\" >Lucrari Programate</a>\r\n" +
                            "    &nbsp;&nbsp;&nbsp;<a class=\"link\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showLogsLPD\" >Operatiuni Dispecer</a>\r\n" +
                            "</SPAN>\r\n" +
                            "<br />\r\n");

            // Both values come from the form printed below. autor is a user name. app_obiect is
            // either a negative group value or a positive single object type. -100 is passed as
            // the fallback, and the filter treats it as no object condition.
            final String selectedAutor = ObjectUtils.getStringValue(request.getParameter("autor"));
            final int selectedAppObiect = ObjectUtils.getIntValue(request.getParameter("app_obiect"), -100);

            // The date is parsed with the same dd.MM.yyyy HH:mm pattern that the calendar widget
            // writes, so a submitted value round-trips. On null the start defaults to today at
            // 07:00:00.000 local time. For example, a request at 15:30 shows entries from 07:00
            // that day until now.
            Date dataStart = ObjectUtils.getDateValue(ObjectUtils.getStringValue(request.getParameter("dataStart")),
                    "dd.MM.yyyy HH:mm");
            if (dataStart == null) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, 7);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                dataStart = new Date(c.getTime().getTime());
            }

            Date dataStop = ObjectUtils.getDateValue(ObjectUtils.getStringValue(request.getParameter("dataStop")),
                    "dd.MM.yyyy HH:mm");
            // Without a stop date, the window ends at the current moment.
            if (dataStop == null) dataStop = new Date(System.currentTimeMillis());

            // Every fragment added to condSql starts with ' AND'. The whole string is handed to
            // ActionLogger.getLogEntries with the dates. The author value passes through
            // Util.escapeToSql before it is wrapped in quotes.
            String condSql = "";
            if (selectedAutor != null && selectedAutor.trim().length() > 0)
                condSql += " AND autor = '" + Util.escapeToSql(selectedAutor) + '\'';

            // Negative values select a whole group: -1 covers types 1, 2, 3, 10 and 4; -2 covers
            // 6, 8, 7 and 9; -3 covers 5. A positive value in the listed set filters one type. Any
            // other value, including 5 on its own, adds no condition, so all types are shown.
            if (selectedAppObiect != -100) {
                if (selectedAppObiect == -1)
                    condSql += " AND object_type IN (1, 2, 3, 10, 4) ";
                else if (selectedAppObiect == -2)
                    condSql += " AND object_type IN (6, 8, 7, 9) ";
                else if (selectedAppObiect == -3)
                    condSql += " AND object_type IN (5) ";
                else if (selectedAppObiect == 1 || selectedAppObiect == 2 ||
                                selectedAppObiect == 3 || selectedAppObiect == 4 || selectedAppObiect == 10 ||
                                selectedAppObiect == 6 || selectedAppObiect == 9 ||
                                selectedAppObiect == 8 || selectedAppObiect == 7)
                    condSql += " AND object_type =  " + selectedAppObiect;
            }

            // Fetches the entries between dataStart and dataStop, narrowed by condSql. The code
            // below reads entries.length directly, with no null check.
            LogEntry[] entries = ActionLogger.getLogEntries(dataStart, dataStop, condSql);


            out.print("\r\n" +
                            "\r\n" +
                            "\r\n" +
                            "\r\n" +
                            "\r\n" +
                            "        <table width=\"100%\" class=\"gsaptd\">\r\n" +
                            "            <tr>\r\n" +
                            "                <td valign=\"middle\">\r\n" +
                            "                    <form action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("\" method=\"post\">\r\n" +
                            "                        <input type=\"hidden\" name=\"action\" value=\"showLogs\">\r\n" +
                            "                        Utilizator:\r\n" +
                            "                        <select class=\"gSAPSelect\" name=\"autor\">\r\n" +
                            "                            <option value=\"\">Selectati:</option>\r\n" +
                            "                            ");

            {
                // The dropdown lists every distinct author returned. The one equal to
                // selectedAutor is marked selected, and the null test keeps equals from being
                // called on a null element.
                String[] autori = ActionLogger.getDistinctUsers();

                for (int i = 0; i < autori.length; i++) {

                    {
                        out.print("\r\n" +
                                        "                            <option value=\"");
                        out.print(autori[i]);
                        out.print("\" ");
                        out.print((autori[i] != null && autori[i].equals(selectedAutor) ? "selected" : ""));
                        out.print(">");
                        out.print(autori[i]);
                        out.print("\r\n" +
                                        "                            </option>\r\n" +
                                        "                            ");

                    }
                }
            }

            out.print("\r\n" +
                            "                        </select>\r\n" +
                            "                        &nbsp;&nbsp;&nbsp;\r\n" +
                            "                        Applicatie/Obiect:\r\n" +
                            "                        <select class=\"gSAPSelect\" name=\"app_obiect\">\r\n" +
                            "                            <option value=\"\">Selectati:</option>\r\n" +
                            "                            <option value=\"-1\" ");
            // Each option is marked selected when its value equals selectedAppObiect. The negative
            // values (-1, -2, -3) match the group branches that build condSql above, and the
            // positive ones are single object types.
            out.print((selectedAppObiect == -1 ? "selected" : ""));
            out.print(" >Ap. Incidente</option>\r\n" +
                            "                            <option value=\"");
            out.print(1);
            out.print("\"  ");
            out.print((selectedAppObiect == 1 ? "selected" : ""));
            out.print("  >\r\n" +
                            "                                &nbsp;&nbsp;Incidente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(2);
            out.print("\" ");
            out.print((selectedAppObiect == 2 ? "selected" : ""));
            out.print(">\r\n" +
                            "                                &nbsp;&nbsp;Echipamente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(3);
            out.print("\" ");
            out.print((selectedAppObiect == 3 ? "selected" : ""));
            out.print(">\r\n" +
                            "                                &nbsp;&nbsp;Evenimente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(4);
            out.print("\" ");
            out.print((selectedAppObiect == 4 ? "selected" : ""));
            out.print(" >\r\n" +
                            "                                &nbsp;&nbsp;User\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(10);
            out.print("\" ");
            out.print((selectedAppObiect == 10 ? "selected" : ""));
            out.print(" >\r\n" +
                            "                                &nbsp;&nbsp;Nomenclator\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"-2\" ");
            out.print((selectedAppObiect == -2 ? "selected" : ""));
            out.print("  >Ap. Deranjamente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(7);
            out.print("\" ");
            out.print((selectedAppObiect == 7 ? "selected" : ""));
            out.print(">\r\n" +
                            "                                &nbsp;&nbsp;Lucrari programate\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(8);
            out.print("\" ");
            out.print((selectedAppObiect == 8 ? "selected" : ""));
            out.print(">\r\n" +
                            "                                &nbsp;&nbsp;Incidente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(6);
            out.print("\" ");
            out.print((selectedAppObiect == 6 ? "selected" : ""));
            out.print(">\r\n" +
                            "                                &nbsp;&nbsp;Deranjamente\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"");
            out.print(9);
            out.print("\" ");
            out.print((selectedAppObiect == 9 ? "selected" : ""));
            out.print(" >\r\n" +
                            "                                &nbsp;&nbsp;Clienti eligibili\r\n" +
                            "                            </option>\r\n" +
                            "                            <option value=\"-3\" ");
            out.print((selectedAppObiect == -3 ? "selected" : ""));
            out.print(" >Ap. Call Center</option>\r\n" +
                            "                        </select>\r\n" +
                            "                        &nbsp;&nbsp;&nbsp;\r\n" +
                            "                        Data start:\r\n" +
                            "                        <INPUT class=\"gsapinputtext\" size=\"17\" id=\"dataStart\" name=\"dataStart\"\r\n" +
                            "                               value=\"");
            // Writes the chosen or defaulted dates back into the inputs through
            // AppConstants.formatx, so the form shows the window that was actually queried.
            out.print(AppConstants.formatx(dataStart));
            out.print("\">\r\n" +
                            "                        <a id=\"dataStartTrigger\" href=\"#\"><img src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/cal.gif\" width=\"16\"\r\n" +
                            "                                                               height=\"16\" border=\"0\"\r\n" +
                            "                                                               alt=\"Apasa pt. a selecta data\"></a>\r\n" +
                            "                        &nbsp;&nbsp;\r\n" +
                            "                        Data stop:\r\n" +
                            "                        <INPUT class=\"gsapinputtext\" size=\"17\" id=\"dataStop\" name=\"dataStop\"\r\n" +
                            "                               value=\"");
            out.print(AppConstants.formatx(dataStop));
            out.print("\">\r\n" +
                            "                        <a id=\"dataStopTrigger\" href=\"#\"><img src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/images/cal.gif\" width=\"16\"\r\n" +
                            "                                                              height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n" +
                            "                        &nbsp;&nbsp;&nbsp;\r\n" +
                            "                        <input type=\"submit\" value=\"Aplica\">\r\n" +
                            "                    </form>\r\n" +
                            "                </td>\r\n" +
                            "            </tr>\r\n" +
                            "        </table>\r\n" +
                            "        <script type=\"text/javascript\">\r\n" +
                            "            Calendar.setup(\r\n" +
                            "                    {\r\n" +
                            "                        inputField:\"dataStart\", // ID of the input field\r\n" +
                            "                        ifFormat:\"%d.%m.%Y %H:%M\", // the date format\r\n" +
                            "                        button:\"dataStartTrigger\", // ID of the button\r\n" +
                            "                        showsTime:true\r\n" +
                            "                    }\r\n" +
                            "            );\r\n" +
                            "\r\n" +
                            "            Calendar.setup(\r\n" +
                            "                    {\r\n" +
                            "                        inputField:\"dataStop\", // ID of the input field\r\n" +
                            "                        ifFormat:\"%d.%m.%Y %H:%M\", // the date format\r\n" +
                            "                        button:\"dataStopTrigger\", // ID of the button\r\n" +
                            "                        showsTime:true\r\n" +
                            "                    }\r\n" +
                            "            );\r\n" +
                            "        </script>\r\n" +
                            "\r\n" +
                            "        <div class=\"spacer\"></div>\r\n" +
                            "        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n" +
                            "            <TR>\r\n" +
                            "                <TH class=\"gsapthead\" colSpan=2 height=25 noWrap align=\"left\">&nbsp;Log&nbsp;</TH>\r\n" +
                            "            </TR>\r\n" +
                            "            <TR>\r\n" +
                            "                <TD>\r\n" +
                            "                    ");

            // With no entries, placeholder text is printed and the loop below does nothing.
            // Otherwise each entry becomes one line from getLogEntryText followed by <BR>.
            out.print((entries.length == 0
                            ? "\r\n" +
                            "                    Nu exista informatii...\r\n" +
                            "                    "
                            : ""));

            {
                for (int i = 0; i < entries.length; i++) {
                    // A DatabaseException thrown here reaches the catch below. That clears the
                    // buffer, so output printed so far and not yet flushed is discarded before the
                    // error handling runs.
                    out.print((getLogEntryText(entries[i])));
                    out.print("<BR>\r\n" +
                                    "                    ");
                }
            }

            out.print("\r\n" +
                            "                </TD>\r\n" +
                            "            </TR>\r\n" +
                            "        </TABLE>\r\n" +
                            "\r\n");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched instead of being rendered as
            // a page error.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // A SkipPageException only stops rendering and is not reported. Any other throwable
            // first clears the buffered output, ignoring an IOException from that step, and is
            // then passed to the page's error handling.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (IOException ex) {
                }
                _jspx_pageContext.handlePageException(t);
            }
        } finally {
            // Returns the page context to the factory whether rendering succeeded or failed.
            _jspxFactory.releasePageContext(pageContext);
        }

    }


}
