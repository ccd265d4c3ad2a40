/*
 * Renders a paged HTML register of deranjament records for one organisational scope and time
 * window, together with a filter form that submits back to the same action. _jspService reads the
 * user and the scope ids from the session and lets request parameters replace them, within limits
 * set by the user's IeLevel. It then turns the dates and the optional extended fields into
 * criteria on a single IFilter. That filter feeds first a total count and then the query for one
 * page of rows, and the page's ids feed one batch lookup of PT descriptions. Paging and sort state
 * travel back through hidden form fields. The script written at the end wires the cascading
 * selects, date pickers, suggesters and export button.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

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
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lib.view.DeranjamentxFieldsView;

/**
 * Servlet body of the report page; no request data is kept in fields, so everything tied to one
 * request lives in locals of _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_registrul_2d_deranjamente_1546946273370 extends JspBase {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    // only plain comparison operators may be placed into the SQL condition
    private static boolean isComparisonOperator(String cond) {
        // Exact, case-sensitive match against five operators. Anything else, such as "<>", "!=",
        // "=>" or an operator with spaces around it, returns false and the duration criterion is
        // skipped. Null returns false because the literals are the receivers of equals.
        return "=".equals(cond) || "<".equals(cond) || "<=".equals(cond) || ">".equals(cond) || ">=".equals(cond);
    }

    // a sort column is a plain (optionally qualified) column name
    private static boolean isColumnName(String name) {
        // Null or empty names are rejected, so the caller falls back to its default sort column.
        if (name == null || name.length() == 0) {
            return false;
        }
        // Every character is checked, and one disallowed character rejects the whole name. For
        // example "d.NUMAR" and "DATA_ANUNTARE" pass, while "NUMAR DESC" fails on the space and
        // "NUMAR;" fails on the semicolon.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII ones.
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '.') {
                return false;
            }
        }
        return true;
    }

    // escapes request text written back into HTML attribute values
    private static String escapeHtml(String text) {
        // Null passes through unchanged; JspWriter.print then writes the text "null" into the
        // attribute.
        if (text == null) {
            return null;
        }
        // The ampersand must be replaced first; otherwise the "&" inside the entities added by the
        // later replacements would be escaped a second time. Example: a<b"c becomes a&lt;b&quot;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Handles every request for the page. It resolves the scope and filter from the session and
     * request, loads the count and one page of rows, then writes the whole HTML document, scripts
     * included, to the page writer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The arguments follow the JSP API: no error page URL, the page takes part in the session,
        // a 32768-byte output buffer, and automatic flushing when the buffer fills.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext()
                .getInjectionWrapper();
        // This session holds the logged-in user and the default scope ids read below.
        HttpSession session = pageContext.getSession();
        // Headers can no longer change once the response is committed, so the content type is set
        // only while that is still possible.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;


        try {

            // IeLevel of this user decides every scope override below and which selects the form
            // renders disabled.
            User user = SessionUtils.getUserLogat(session);

            // Print mode is switched on either by a request parameter or by a request attribute.
            // Only the exact text "true" counts, so the form's hidden value "nope" keeps the
            // interactive layout.
            boolean printVersion = (request.getParameter("printVersion") != null &&
                        "true".equals(request.getParameter("printVersion"))) ||
                    (request.getAttribute("printVersion") != null &&
                            "true".equals(request.getAttribute("printVersion")));

            // Session scope ids are the defaults; the checks below replace them with request
            // values only where the user's level allows it.
            long filialaId = CallcenterSessionUtils.getFilialaId(session);
            long sucursalaId = CallcenterSessionUtils.getSucursalaId(session);
            long centruId = CallcenterSessionUtils.getCentruId(session);

            // The default of -2 makes a parameter that yields no value fail the positive test, so
            // the session value stays. Only IeLevel 0 may pick another filiala. Other users get
            // the filiala select rendered disabled, and browsers leave disabled fields out of a
            // submitted form.
            if (user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue(request.getParameter("filiala"), -2)) {
                filialaId = ObjectUtils.getLongValue(request.getParameter("filiala"));
            }
            // Levels 0 and 1 may choose a sucursala. For level 1 it must be a child of the filiala
            // resolved just above, which is why the filiala is settled first; level 0 skips the
            // parent check.
            if (user.getIeLevel() <= 1 && 0 < ObjectUtils.getLongValue(request.getParameter("sucursala"), -2)
                    && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(filialaId, ObjectUtils.getLongValue(request.getParameter("sucursala"))))) {
                sucursalaId = ObjectUtils.getLongValue(request.getParameter("sucursala"));
            }
            // Same pattern one level down. Levels up to 2 may choose the centru, and except for
            // level 0 it must be a child of the final sucursalaId, so this step has to run after
            // the sucursala step.
            if (user.getIeLevel() <= 2 && 0 < ObjectUtils.getLongValue(request.getParameter("centruId"), -2)
                    && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(sucursalaId, ObjectUtils.getLongValue(request.getParameter("centruId"))))) {
                centruId = ObjectUtils.getLongValue(request.getParameter("centruId"));
            }

            // An empty Category replaces a missing one, so later getId() and getName() calls need
            // no null checks. The getId() > 0 tests below then decide whether a level counts as
            // chosen.
            Category filialaRaport = CategoryAccessDB.getById(filialaId);
            if (filialaRaport == null) {
                filialaRaport = new Category();
            }

            Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
            if (sucursalaRaport == null) {
                sucursalaRaport = new Category();
            }

            Category centruRaport = CategoryAccessDB.getById(centruId);
            if (centruRaport == null) {
                centruRaport = new Category();
            }

            // The pattern matches the client date picker format %d.%m.%Y %H:%M set up at the end
            // of the page, so picked values parse back here. When a null comes back, the defaults
            // below apply.
            Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
            Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");

            Calendar calendar = Calendar.getInstance();
            // Moves the calendar to today at 07:00:00 local time. Only hour, minute and second are
            // set; the milliseconds keep their current value.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 7, 0, 0);

            // A missing start becomes today 07:00. A missing stop becomes tomorrow 07:00, because
            // the calendar is advanced one day only in that branch. With both missing, the window
            // is the 24 hours from today 07:00.
            if (dataStart == null) {
                dataStart = new Date(calendar.getTime().getTime());
            }
            if (dataStop == null) {
                calendar.add(Calendar.DATE, 1);
                dataStop = new Date(calendar.getTime().getTime());
            }

            // The formatted dates are echoed into the date inputs and into the print heading, so
            // the next submission carries the same window.
            String value_data_start = AppConstants.formatx(dataStart);
            String value_data_stop = AppConstants.formatx(dataStop);

            // One filter collects every criterion. The same instance is later given to both the
            // count and the page query, so the two agree on the row set.
            IFilter filter = new Filter();

            // Only the narrowest chosen level becomes a criterion: a centru wins over a sucursala,
            // which wins over a filiala. When no level has a positive id, no scope criterion is
            // added.
            if (centruRaport.getId() > 0) {
                filter.addOrSetCriteria("AND", "SECTIE_ID", "=", new Long(centruRaport.getId()));
            } else if (sucursalaRaport.getId() > 0) {
                filter.addOrSetCriteria("AND", "SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
            } else if (filialaRaport.getId() > 0) {
                filter.addOrSetCriteria("AND", "FILIALA_ID", "=", new Long(filialaRaport.getId()));
            }

            // Timestamp copies of the window serve as the DATA_ANUNTARE bounds.
            java.sql.Timestamp dataStartx = new java.sql.Timestamp(dataStart.getTime());
            java.sql.Timestamp dataStopx = new java.sql.Timestamp(dataStop.getTime());

            // Value 1 means the extended panel is in use; this is the hidden field the Plus widget
            // toggles. With any other value, every parameter from fortaMajora to Remediere is
            // still parsed and echoed into the form but is added to no criterion.
            int extendedFilters = ObjectUtils.getIntValue(request.getParameter("extendedFilters"), 0);

            // -1 is the empty option; only 0 and 1 become a criterion.
            int fortaMajora = ObjectUtils.getIntValue(request.getParameter("fortaMajora"), -1);

            String localitate = ObjectUtils.getStringValue(request.getParameter("LocalitateTxt"));
            String strada = ObjectUtils.getStringValue(request.getParameter("StradaTxt"));
            // The localitate and municipiu codes and the municipiu name are only written back into
            // hidden inputs used by the suggesters; none of them enters the filter.
            long codLocalitate = ObjectUtils.getLongValue(request.getParameter("CodLocalitate"), -1);
            long codMunicipiu = ObjectUtils.getLongValue(request.getParameter("CodMunicipiu"), -1);
            String municipiu = ObjectUtils.getStringValue(request.getParameter("Municipiu"));
            long codStrada = ObjectUtils.getLongValue(request.getParameter("CodStrada"), -1);
            // -1 marks an absent number. It is rendered back as an empty input and skipped by the
            // filter.
            int nrStrada = ObjectUtils.getIntValue(request.getParameter("NrStradaTxt"), -1);
            int durataIntrerupH1 = ObjectUtils.getIntValue(request.getParameter("DurataIntreruph1"), -1);
            int durataIntrerupM1 = ObjectUtils.getIntValue(request.getParameter("DurataIntrerupm1"), -1);
            int durataIntrerupH2 = ObjectUtils.getIntValue(request.getParameter("DurataIntreruph2"), -1);
            int durataIntrerupM2 = ObjectUtils.getIntValue(request.getParameter("DurataIntrerupm2"), -1);
            // Operators from the two D.I. selects. They reach the condition only after
            // isComparisonOperator accepts them.
            String cond1 = ObjectUtils.getStringValue(request.getParameter("DI1"));
            String cond2 = ObjectUtils.getStringValue(request.getParameter("DI2"));

            long durataIntrerup1 = 0;
            long durataIntrerup2 = 0;

            // 1 and 2 are the Urban and Rural options of the Mediu select; -1 is the empty option.
            int mediu = ObjectUtils.getIntValue(request.getParameter("Mediu"), -1);
            String tipArtera = ObjectUtils.getStringValue(request.getParameter("TipArtera"));

            // Only 12, 24 or 72 hours, the select's options, produce a criterion.
            int durataRemediere = ObjectUtils.getIntValue(request.getParameter("Remediere"), -1);
            
            // compute the duration in minutes base on hour and minutes
            durataIntrerup1 = (durataIntrerupH1 > 0 ? durataIntrerupH1 * 60 : 0) +
                    (durataIntrerupM1 > 0 ? durataIntrerupM1 : 0);

            // Missing or non-positive parts count as zero. Example: 2 h and 15 m give 2*60+15 =
            // 135 minutes, 0 h and 45 m give 45, and two empty fields give 0, which disables that
            // duration bound.
            durataIntrerup2 = (durataIntrerupH2 > 0 ? durataIntrerupH2 * 60 : 0) +
                    (durataIntrerupM2 > 0 ? durataIntrerupM2 : 0);

            // Both window bounds are inclusive and are added on every request, whether or not the
            // extended filters are on.
            filter.addOrSetCriteria("AND", "DATA_ANUNTARE", ">=", dataStartx);
            filter.addOrSetCriteria("AND", "DATA_ANUNTARE", "<=", dataStopx);

            if (extendedFilters == 1) {

                if (fortaMajora == 1 || fortaMajora == 0) {
                    filter.addOrSetCriteria("AND", "FORTA_MAJORA", "=", new Integer(fortaMajora));
                }
                
                // Applied only with a positive duration and an accepted operator. The number and
                // the operator are passed together as one string and the duration expression as
                // the other; with 135 and "<=" the first argument is "135<=". The expression
                // multiplies the date difference by 24*60, which gives minutes when the difference
                // is in days.
                if (durataIntrerup1 > 0 && !StringUtils.isZeroLength(cond1) && isComparisonOperator(cond1)) {
                    filter.addOrSetStringCriteria("AND", durataIntrerup1 + cond1,
                            "(d.data_rezolvare-d.data_anuntare)*24*60 ");
                }

                // Mirrors the first bound but puts the operator on the number's side of the second
                // argument. For example, ">=" with 60 passes
                // "(d.data_rezolvare-d.data_anuntare)*24*60" and ">=60".
                if (durataIntrerup2 > 0 && !StringUtils.isZeroLength(cond2) && isComparisonOperator(cond2)) {
                    filter.addOrSetStringCriteria("AND", "(d.data_rezolvare-d.data_anuntare)*24*60",
                            cond2 + durataIntrerup2);
                }

                // The street number is compared as text. 0 is accepted; only the -1 default is
                // skipped.
                if (nrStrada >= 0) {
                    filter.addOrSetCriteria("AND", "NR", "=", Integer.toString(nrStrada));
                }

                if (!StringUtils.isZeroLength(strada)) {
                    // Upper-casing both the column and the value makes the match case-insensitive
                    // but still exact, not a substring match.
                    filter.addOrSetCriteria("AND", "UPPER(STRADA)", "=", strada.toUpperCase());
                }

                if (!StringUtils.isZeroLength(localitate)) {
                    // Same case-insensitive exact match for the localitate text.
                    filter.addOrSetCriteria("AND", "UPPER(LOCALITATE)", "=", localitate.toUpperCase());
                }

                if (mediu == 1 || mediu == 2) {
                    filter.addOrSetCriteria("AND", "MEDIUL", "=", Integer.toString(mediu));
                }
                
                
                // Hours are converted to minutes to match the expression scaled by 24*60: 12 gives
                // 720, 24 gives 1440 and 72 gives 4320. Only records whose time from team arrival
                // to resolution exceeds that value are kept.
                if (durataRemediere == 12 || durataRemediere == 24 || durataRemediere == 72) {
                    filter.addOrSetCriteria("AND", "(d.data_rezolvare-d.DATA_SOSIRE_ECHIPA)*24*60", ">",
                            Integer.toString(durataRemediere * 60));
                }
                
            }


            // get the number of lines from the request
            long nrLines = ObjectUtils.getLongValue(request.getParameter("nrLines"), -1);
            // -1 means the parameter yielded no number; the session's page size is used then.
            if (nrLines == -1) {
                nrLines = CallcenterSessionUtils.getNrLines(session);
            }

            // get the begin index from the request
            long currentBeginIndex = ObjectUtils.getLongValue(request.getParameter("currentBeginIndex"), -1);
            // The begin index is 1-based and defaults to the session value when the request has
            // none.
            if (currentBeginIndex == -1) {
                currentBeginIndex = CallcenterSessionUtils.getBeginIndex(session);
            }
            String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
            // A missing or rejected column falls back to NUMAR, so only plain names reach the
            // query call.
            if (sortColumn == null || sortColumn.length() == 0 || !isColumnName(sortColumn)) {
                sortColumn = "NUMAR";
            }

            String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
            // Any value other than ASC or DESC, in any letter case, becomes DESC. An accepted
            // value keeps its original case.
            if (sortType == null || sortType.length() == 0
                    || !("ASC".equalsIgnoreCase(sortType) || "DESC".equalsIgnoreCase(sortType))) {
                sortType = "DESC";
            }

            // The total is needed before paging, because both the last-page jump and the clamp
            // below are derived from it.
            long nrLinesTotal = DeranjamentAccessDB.getDeranjamenteCount(filter, filter);

            // compute the new beginIndex
            String direction = ObjectUtils.getStringValue(request.getParameter("direction"));
            // The navigation buttons set direction before submitting. An empty value keeps the
            // current index, as happens when the page size or the filters change.
            if ("backward".equals(direction)) {
                // Steps move by one page size. Backward from 11 with 10 per page gives 1; forward
                // from 41 gives 51, which the clamp below pulls back to 41 when there are only 47
                // rows.
                currentBeginIndex -= nrLines;
            } else
            if ("forward".equals(direction)) {
                currentBeginIndex += nrLines;
            } else
            if ("first".equals(direction)) {
                // Jumps back to the first row of the result.
                currentBeginIndex = 1;
            } else
            if ("last".equals(direction)) {
                // Start of the last page, computed with integer division. Example: 47 rows at 10
                // per page give (47-1)/10*10+1 = 41; 40 rows give 39/10*10+1 = 31.
                currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
            }

            // Keeps the index inside the data after a forward step or a smaller filtered set; the
            // nrLines > 0 test prevents a division by zero. With 0 rows, (0-1)/10 truncates to 0
            // in Java, so the index becomes 1.
            if (currentBeginIndex > nrLinesTotal && nrLines > 0) {
                currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
            }

            // Lower bound after a backward step: from 1 with 10 per page, backward gives -9, which
            // is raised to 1.
            if (currentBeginIndex < 1) {
                currentBeginIndex = 1;
            }

            // Inclusive 1-based range. Begin 41 with 10 lines requests rows 41 to 50; the last
            // page may return fewer.
            Deranjament[] deranjamente = DeranjamentAccessDB.getAllDeranjamente2(filter, filter, sortColumn, sortType,
                    currentBeginIndex, currentBeginIndex + nrLines - 1);

            // The real row count, used by the footer text and by the forward buttons, since the
            // last page can be short.
            int nrLinesSelected = deranjamente.length;

            // Ids of the page's rows, in row order, for one batch lookup instead of a query per
            // row.
            Long derIdsView[] = new Long[deranjamente.length];

            for (int i = 0; i < deranjamente.length; i++) {
                Deranjament deranjament = deranjamente[i];
                derIdsView[i] = deranjament.getId();
            }

            DeranjamentxFieldsView deranjamentFieldsView = new DeranjamentxFieldsView();
            // Map from deranjament id to PT description; rows without an entry show an empty cell.
            HashMap<Long, String> pturi = deranjamentFieldsView.getPTDataView(derIdsView);

            out.write("\r\n\r\n<table>\r\n<tr>\r\n<td>\r\n<span style=\"font-size: 16px; font-weight:bold;\">Registrul de deranjamente</span>\r\n");
            // Interactive mode writes the filter form. Print mode writes only a heading with the
            // scope names and the date window.
            if (!printVersion) {
                out.write("\r\n<div class=\"spacer\"></div>\r\n<form id=\"zaforma\" name=\"zaforma\" action=\"");
                out.print(AppConstants.APP_NAME);
                out.write("?action=raport-registrul-deranjamente\" method=\"post\">\r\n<table class=\"gsaptd\" width=\"100%\">\r\n    <tr>\r\n        <td>\r\n                <input type=\"hidden\" name=\"printVersion\" value=\"nope\">\r\n                Filiala:\r\n                <SELECT name=\"filiala\" onchange=\"fill_sucursala_select(); \"\r\n                        class=\"gSAPSelect\" ");
                // Only level 0 may change the filiala, matching the override rule above.
                out.write(user.getIeLevel() == 0 ? "" : "disabled");
                out.write(" >\r\n                    <OPTION value=\"-1\">ENERGOVEST:</OPTION>\r\n                    ");

                    // Top-level categories (parent -1) fill the filiala select, and the one equal
                    // to the resolved filiala is pre-selected. The sucursala and centru selects
                    // start with only a placeholder; the script at the end fills them.
                    Category filiale[] = CategoryAccessDB.getAllCategoriesByParentId(-1);
                    if (filiale != null)
                        for (int i = 0; i < filiale.length; i++) {

                            out.write("\r\n                    <OPTION ");
                            out.print(filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
                            out.write("value=\"");
                            out.print(filiale[i].getId());
                            out.write("\">");
                            out.print(filiale[i].getName());
                            out.write("\r\n                    </OPTION>\r\n                    ");

                        }

                // The placeholder selects sit inside sucursalaDiv and centruDiv, whose markup the
                // script replaces with server-built selects.
                out.write("\r\n                </SELECT>&nbsp;&nbsp;\r\n\r\n                Sucursala:\r\n                <span id=\"sucursalaDiv\">\r\n                <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                </SELECT></span>&nbsp;&nbsp;\r\n\r\n                C.E.:\r\n                <span id=\"centruDiv\">\r\n                    <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n                        <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    </SELECT>\r\n                </span>&nbsp;&nbsp;\r\n\r\n                <input type=\"text\" id=\"data_start\" name=\"data_start\"\r\n                       size=\"14\" value=\"");
                out.print(value_data_start);
                out.write("\"/> <a href=\"#\" id=\"trigger_data_start\"><img\r\n                    src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
                out.write("\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a> -\r\n                <input type=\"text\" id=\"data_stop\" name=\"data_stop\"\r\n                       size=\"14\" value=\"");
                out.print(value_data_stop);
                out.write("\"/> <a href=\"#\" id=\"trigger_data_stop\"><img\r\n                    src=\"");
                out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
                out.write("\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n                &nbsp;\r\n                <span id=\"extendedFiltersPlus\"><nobr><b>mai mult</b>&nbsp;</nobr></span>\r\n                <input type=\"hidden\" id=\"extendedFilters\" name=\"extendedFilters\" value=\"");
                // extendedFilters is echoed so the panel's state survives the submit; the script
                // below reopens the panel when the value is 1.
                out.print(extendedFilters);
                // toExport stays 0 here. The export button gets its behaviour from
                // setUpExportButton at the end, which hands this form to a JobButton.
                out.write("\">\r\n\r\n                <input type=\"button\" value=\"Aplică\"\r\n                       onclick=\"this.form.target='_self'; this.form.submit()\"/>\r\n                <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n                <input type=\"button\" id=\"btn-export-excel\" value=\"Export Excel\"\r\n                       ");
                out.write("\r\n                       />\r\n        </td>\r\n    </tr>\r\n\r\n\r\n    <tr>\r\n        <td>\r\n            <!-- Adaugare elemente in plus filtru!!! -->\r\n            <span id=\"extendedFiltersSpan\">\r\n\r\n        Forta majora:\r\n        <select name=\"fortaMajora\" class=\"gSAPSelect\">\r\n            <option value=\"-1\"></option>\r\n            <option value=\"1\" ");
                // Each select re-marks the option that matches the parsed value, so the submitted
                // filters are shown again after the reload.
                out.print(fortaMajora == 1 ? "selected" : "");
                out.write(">Da</option>\r\n            <option value=\"0\" ");
                out.print(fortaMajora == 0 ? "selected" : "");
                out.write(">Nu</option>\r\n        </select>&nbsp;&nbsp;\r\n            \r\n        Mediu:\r\n        <select name=\"Mediu\" class=\"gSAPSelect\">\r\n            <option value=\"-1\"></option>\r\n            <option value=\"1\" ");
                out.print(mediu == 1 ? "selected" : "");
                out.write(">Urban</option>\r\n            <option value=\"2\" ");
                out.print(mediu == 2 ? "selected" : "");
                out.write(">Rural</option>\r\n        </select>\r\n        Localitate:\r\n    <input type=\"hidden\" id=\"CodLocalitateId\" name=\"CodLocalitate\" value=\"");
                out.print(codLocalitate);
                out.write("\">\r\n    <input type=\"hidden\" id=\"CodMunicipiuId\" name=\"CodMunicipiu\" value=\"");
                out.print(codMunicipiu);
                out.write("\">\r\n    <input type=\"hidden\" id=\"MunicipiuId\" name=\"Municipiu\" value=\"");
                // Free-text values from the request are escaped before going into value
                // attributes; the numeric ones are printed as numbers.
                out.print(escapeHtml(municipiu));
                out.write("\">\r\n    <input class=\"gsapinputtext\" style=\"width: 160px\" type=text id=\"LocalitateId\" name=\"LocalitateTxt\"\r\n           value=\"");
                out.print(escapeHtml(localitate));
                out.write("\"\r\n           sugestWidth=\"250\">\r\n\r\n        Strada:\r\n    <input type=\"hidden\" name=\"CodStrada\" id=\"CodStradaId\" value=\"-1\">\r\n    <input class=\"gsapinputtext\" style=\"width: 240px;\" name=\"StradaTxt\" id=\"StradaId\" value=\"");
                out.print(escapeHtml(strada));
                out.write("\">&nbsp;\r\n        Tip Artera:\r\n         <input class=\"gsapinputtext\" style=\"width: 70px\" type=text name=\"TipArtera\"\r\n                id=\"TipArteraId\" onchange=\"onChangeTipArtera()\" value=\"");
                out.print(escapeHtml(tipArtera));
                out.write("\">&nbsp;\r\n         Nr. strada:\r\n                <input onfocus=\"validateForNumar()\" class=\"gsapinputtext\" type=\"text\"\r\n                       value=\"");
                // The -1 sentinel is rendered as an empty field, so an unset number does not come
                // back as -1.
                out.print(nrStrada == -1 ? "" : Integer.toString(nrStrada));
                out.write("\" size=\"10\" name=\"NrStradaTxt\"\r\n                       id=\"NrStradaId\">&nbsp;</br>\r\n\r\n                <!--<span id=\"extendedFiltersSpan2\">-->\r\n                <input type=\"text\" size=\"2\" maxlength=\"2\" align=\"right\" name=\"DurataIntreruph1\"\r\n                       value=\"");
                out.print(durataIntrerupH1 == -1 ? "" : Integer.toString(durataIntrerupH1));
                out.write("\"> h\r\n                <input type=\"text\" size=\"2\" maxlength=\"2\" align=\"right\" name=\"DurataIntrerupm1\"\r\n                       value=\"");
                out.print(durataIntrerupM1 == -1 ? "" : Integer.toString(durataIntrerupM1));
                out.write("\"> m\r\n                <select name=\"DI1\" class=\"gSAPSelect\">\r\n                    <option value=\"\"></option>\r\n                    <option value=\"=\" ");
                // cond1 and cond2 are compared with each option value to re-select the operator
                // that was submitted.
                out.print(cond1.equals("=") ? "selected" : "");
                out.write(">=</option>\r\n                    <option value=\"<\" ");
                out.print(cond1.equals("<") ? "selected" : "");
                out.write("><</option>\r\n                    <option value=\"<=\" ");
                out.print(cond1.equals("<=") ? "selected" : "");
                out.write("><=</option>\r\n                    <option value=\">\" ");
                out.print(cond1.equals(">") ? "selected" : "");
                out.write(">></option>\r\n                    <option value=\">=\" ");
                out.print(cond1.equals(">=") ? "selected" : "");
                out.write(">>=</option>\r\n                </select>\r\n                <span title=\"Durata intreruperii\" >D.I.</span>\r\n                <select name=\"DI2\" class=\"gSAPSelect\">\r\n                    <option value=\"\"></option>\r\n                    <option value=\"=\" ");
                out.print(cond2.equals("=") ? "selected" : "");
                out.write(">=</option>\r\n                    <option value=\"<\" ");
                out.print(cond2.equals("<") ? "selected" : "");
                out.write("><</option>\r\n                    <option value=\"<=\" ");
                out.print(cond2.equals("<=") ? "selected" : "");
                out.write("><=</option>\r\n                    <option value=\">\" ");
                out.print(cond2.equals(">") ? "selected" : "");
                out.write(">></option>\r\n                    <option value=\">=\" ");
                out.print(cond2.equals(">=") ? "selected" : "");
                out.write(">>=</option>\r\n                </select>\r\n                <input type=\"text\" size=\"2\" maxlength=\"2\" align=\"right\" name=\"DurataIntreruph2\"\r\n                       value=\"");
                out.print(durataIntrerupH2 == -1 ? "" : Integer.toString(durataIntrerupH2));
                out.write("\"> h\r\n                <input type=\"text\" size=\"2\" maxlength=\"2\" align=\"right\" name=\"DurataIntrerupm2\"\r\n                       value=\"");
                out.print(durataIntrerupM2 == -1 ? "" : Integer.toString(durataIntrerupM2));
                out.write("\"> m\r\n                &nbsp;\r\n\r\n                Remediere mai mare de:\r\n                <select name=\"Remediere\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\"></option>\r\n                    <option value=\"12\" ");
                // The 12, 24 and 72 options match the only values the filter accepts.
                out.print(durataRemediere == 12 ? "selected" : "");
                out.write(">12</option>\r\n                    <option value=\"24\" ");
                out.print(durataRemediere == 24 ? "selected" : "");
                out.write(">24</option>\r\n                    <option value=\"72\" ");
                out.print(durataRemediere == 72 ? "selected" : "");
                out.write(">72</option>\r\n                </select>h\r\n\r\n            </span>\r\n\r\n            <script type=\"text/javascript\">\r\n                var plusu2 = new Plus(\"extendedFiltersPlus\", \"extendedFiltersSpan\", function() {\r\n                    $(\"extendedFilters\").value = ( plusu2.getStatus() == PlusConstants.STATUS_MINUS ? \"1\" : \"0\");\r\n                });\r\n\r\n                ");
                // When the extended filters were active, the Plus widget is set to its minus
                // state. Its callback writes 1 to extendedFilters while the status is STATUS_MINUS
                // and 0 otherwise, so the hidden field follows the panel.
                if (extendedFilters == 1) {
                    out.write("\r\n                plusu2.setMinus();\r\n                ");
                }
                out.write("\r\n\r\n            </script>\r\n\r\n\r\n        </td>\r\n    </tr>\r\n\r\n\r\n</table>\r\n\r\n<div class=\"spacer\">&nbsp;</div>\r\n");
            } else {
                out.write("\r\n<br>\r\n");
                // Print heading: the filiala name or a default literal, followed by the sucursala
                // and centru names, each only when its id is positive, joined by " - ".
                out.print(filialaRaport.getId() > 0 ? filialaRaport.getName() : "Energovest");
                out.print(sucursalaRaport.getId() > 0 ? " - " + sucursalaRaport.getName() : "");
                out.print(centruRaport.getId() > 0 ? " - " + centruRaport.getName() : "");
                out.write("\r\n\r\n&nbsp;&nbsp;&nbsp;<b>");
                out.print(value_data_start);
                out.write(" - ");
                out.print(value_data_stop);
                out.write("\r\n</b>\r\n");
            }
            // The header spans three rows through rowspan and colspan; any column added here must
            // also be added to the per-row cells and the numbered row.
            out.write("\r\n\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"table\" style=\"BACKGROUND-COLOR: white\">\r\n<thead>\r\n<tr>\r\n    <th class=\"gsapthead\" rowspan=\"3\" width=\"10\">Nr. crt.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\" width=\"10\">ID</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\" width=\"10\">SDEE</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\" width=\"10\">C.E.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Numele si denumirea persoanei care a anuntat deranjamentul</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Municipiu/<br/>Comuna</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Localitate/<br/>Sat</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Strada</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Nr.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Bl.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Sc.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Ap.</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Nr. Telefon</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Continutul Sesizarii</th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"3\" nowrap style=\"font-size:10px\">Data si<br>ora<br>anuntarii<br>deranja-<br>mentului\r\n    </th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"3\" nowrap style=\"font-size:10px\">Data si<br/> ora<br>sosirii<br>echipei<br/>\r\n        la fata<br/>locului\r\n    </th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"3\" style=\"\">Intervalul de timp<br> de la anuntare<br>pina la sosirea<br>\r\n        echipei\r\n    </th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"3\" style=\"font-size:10px\">Data si<br/>ora <br/>realimetarii<br/>consumatorilor\r\n    </th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Durata Intreruperii</th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"2\" colspan=\"2\" style=\"font-size:10px\">Mediul in care <br>sint amplasati <br>consumatorii\r\n        intrerupti\r\n    </th>\r\n    <th class=\"gsapthead\" rowspan=\"2\" colspan=\"4\">Categoria consumatorilor intrerupti</th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"2\" colspan=\"3\" style=\"font-size:10px\">Energia electrica <br>nelivrata\r\n        consumatorilor <br>intrerupti (KW/h)\r\n    </th>\r\n    <th class=\"gsapthead\" colspan=\"9\">Constatari ale echipei care a rezolvat deranjamentul</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Modul de rezolvare</th>\r\n    <th class=\"gsapthead\" colspan=\"3\">Alte activitati</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Echipa care a anuntat deranjamentul [Numele si Prenumele sefului]</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Masurile luate</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Efectul asupra consumatorului</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Provizorat</th>\r\n    <th class=\"gsapthead\" rowspan=\"3\">Autor</th>\r\n</tr>\r\n<tr>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"2\" style=\"font-size: 10px\">Descrierea<br/>deranjamentului</th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" rowspan=\"2\" style=\"font-size: 10px\">Localizarea defectului. <br>Categoria de\r\n        instalatii<br> (initial)\r\n    </th>\r\n    <th class=\"gsapthead\" rowspan=\"2\">PT</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\">Elementul defect</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\">Componenta defecta</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\">Cauza deranjamentului</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\">Factori favorizanti</th>\r\n    <th class=\"gsapthead\" colspan=\"2\">Apartenenta instalatiilor in care a fost localizata cauza\r\n        deranjamentului\r\n    </th>\r\n\r\n    <th class=\"gsapthead\" rowspan=\"2\" >Data si ora inceperii</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\"  >Data si ora terminarii</th>\r\n    <th class=\"gsapthead\" rowspan=\"2\"  >Continutul activitatii</th>\r\n</tr>\r\n<tr>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" style=\"font-size: 10px\">Urban</th>\r\n    ");
            out.write("\r\n    <th class=\"gsapthead\" style=\"font-size: 10px\">Rural</th>\r\n\r\n    <th class=\"gsapthead\"  >Nr case</th>\r\n    <th class=\"gsapthead\" nowrap  >Nr. apartamente</th>\r\n    <th class=\"gsapthead\"  >Nr. mici consumatori</th>\r\n    <th class=\"gsapthead\"  >Nr. mari consumatori</th>\r\n    <th class=\"gsapthead\"  >Casnici</th>\r\n    <th class=\"gsapthead\"  >Mici consumatori</th>\r\n    <th class=\"gsapthead\"  >Mari consumatori</th>\r\n\r\n\r\n    <th class=\"gsapthead\">\"Energovest ...\"</th>\r\n    <th class=\"gsapthead\">Consumator</th>\r\n</tr>\r\n<tr>\r\n    ");
            // The fourth header row numbers the 46 columns. The no-data cell and the footer span
            // the same 46.
            for (int i = 1; i <= 46; i++) {
                out.write("\r\n    <th class=\"gsapthead\" width=\"\">");
                out.print(i);
                out.write("</th>\r\n    ");
            }
            out.write("\r\n</tr>\r\n</thead>\r\n<tbody>\r\n\r\n    ");

                // An empty page gets one placeholder row spanning all columns.
                if (deranjamente.length == 0) {

                    out.write("\r\n    <tr>\r\n        <td class=\"no-data\" colspan=\"46\">Nu exista date ...</td>\r\n    </tr>\r\n    ");


                    } else
                    for (int i = 0; i < deranjamente.length; i++) {
                        Deranjament deranjament = deranjamente[i];
                        // The first complaint supplies the client and address columns. An empty
                        // Reclamatie stands in when there is none, so the getters below can run.
                        Reclamatie reclamatie = deranjament.getPrimaReclamatie();

                        if (reclamatie == null) {
                            reclamatie = new Reclamatie();
                        }

                        // Two category lookups per row resolve the SDEE and C.E. names from the
                        // record's own ids, independent of the report scope. An id with no
                        // category shows "-".
                        Category sdee = CategoryAccessDB.getById(deranjament.getSucursalaId());
                        String sdeeName = "-";
                        if (sdee != null) {
                            sdeeName = sdee.getName();
                        }
                        
                        Category centru = CategoryAccessDB.getById(deranjament.getCentruId());
                        String centruName = "-";
                        if (centru != null) {
                            centruName = centru.getName();
                        }

                        String descrierePt ="";
                        // Rows missing from the PT map keep the empty string.
                        if (pturi.containsKey( deranjament.getId())) {
                            descrierePt = pturi.get(deranjament.getId());
                        }

                        out.write("\r\n<tr>\r\n    <td align=\"center\">");
                        // Running number across pages: row index plus the 1-based begin index, so
                        // the first row of the page covering 41 to 50 shows 41.
                        out.print(i + currentBeginIndex);
                        out.write("\r\n    </td>\r\n    <td align=\"center\">");
                        out.print(deranjament.getNumar());
                        out.write("\r\n    </td>\r\n    <td align=\"center\">");
                        out.print(sdeeName);
                        out.write("\r\n    </td>\r\n    <td align=\"center\">");
                        out.print(centruName);
                        out.write("\r\n    </td>\r\n    <td nowrap>");
                        // Each text cell passes through AppConstants.format, and a trailing &nbsp;
                        // keeps empty cells visible.
                        out.print(AppConstants.format(reclamatie.getNumeClient()));
                        out.write("&nbsp;</td>\r\n    <td>");
                        out.print(AppConstants.format(reclamatie.getLocalitate()));
                        out.write("&nbsp;</td>\r\n    <td>");
                        out.print(AppConstants.format(reclamatie.getLocalitate2()));
                        out.write("&nbsp;</td>\r\n    <td>");
                        out.print(AppConstants.format(reclamatie.getStrada()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(reclamatie.getNr()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(reclamatie.getBloc()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(reclamatie.getScara()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(reclamatie.getAp()));
                        out.write("&nbsp;</td>\r\n    <td align=\"center\">");
                        out.print(AppConstants.format(reclamatie.getMobil()));
                        out.write("&nbsp;</td>\r\n    <td>");
                        // Complaint content joined with a single space.
                        out.print(ReclamatieConstants.getContinutSesizare(reclamatie, " "));
                        out.write(" &nbsp;</td>\r\n    <td align=\"center\">");

                        out.print(AppConstants.format(deranjament.getDataAnuntareReclamatie()));

                        out.write("&nbsp;</td>\r\n    <td align=\"center\">");

                        out.print(AppConstants.format(deranjament.getDataSosireEchipa()));

                        out.write("&nbsp;</td>\r\n    ");
                        long durataSosireEchipa = deranjament.getDurataSosireEchipa();
                        out.write("\r\n    <td align=\"center\">");
                        // Minutes split into hours and minutes: 135 prints as 2h 15'. A value of 0
                        // is shown as "-".
                        out.print(durataSosireEchipa != 0 ? (durataSosireEchipa / 60) + "h " + (durataSosireEchipa % 60) + '\'' : "-");
                        out.write("\r\n        &nbsp;</td>\r\n    <td align=\"center\">");
                        out.print(AppConstants.format(deranjament.getDataRezolvare()));
                        out.write("&nbsp;</td>\r\n    <!-- Data si ora realimetarii consumatorilor-->\r\n    ");
                        // Interruption length in whole minutes: the millisecond difference divided
                        // by 60000 and truncated, so 3 h 5 min apart gives 185, printed as 3h 5'.
                        // It stays 0, shown as "-", when either date is missing.
                        long durataIntrerupere = 0;
                        if ( deranjament.getDataRezolvare() != null &&
                             deranjament.getDataAnuntareReclamatie() != null) {
                            
                            durataIntrerupere = ( deranjament.getDataRezolvare().getTime() -
                                    deranjament.getDataAnuntareReclamatie().getTime() ) / (60 * 1000);
                        }
                        out.write("\r\n    <td align=\"center\">");
                        out.print(durataIntrerupere != 0 ? (durataIntrerupere / 60) + "h " + (durataIntrerupere % 60) + '\'' : "-");
                        out.write("\r\n    </td>\r\n    <!-- Durata intreruperii -->\r\n    <td align=\"center\">");
                        // Mediu 1 marks the Urban column and 2 marks the Rural column, matching
                        // the select options.
                        out.print(deranjament.getMediul() == 1 ? "X" : "");
                        out.write("&nbsp;</td>\r\n    <td align=\"center\">");
                        out.print(deranjament.getMediul() == 2 ? "X" : "");
                        out.write("&nbsp;</td>\r\n\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(deranjament.getNrCase()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(deranjament.getNrAp()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(deranjament.getNrMici()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format(deranjament.getNrMari()));
                        out.write("&nbsp;</td>\r\n    <td align=\"right\">");
                        // The three energy columns use format2 instead of format.
                        out.print(AppConstants.format2(deranjament.getEncCasnici()));
                        out.write("\r\n    </td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format2(deranjament.getEncMici()));
                        out.write("\r\n    </td>\r\n    <td align=\"right\">");
                        out.print(AppConstants.format2(deranjament.getEncMari()));
                        out.write("\r\n    </td>\r\n    <td>");
                        out.print(AppConstants.format(deranjament.getDescriere()));
                        out.write("&nbsp;</td>\r\n    <td>\r\n        ");

                            // Apartenenta 1 shows the installation text for the record's code, 2
                            // shows a fixed text, and any other value shows N/A with the raw value
                            // in the tooltip.
                            if (deranjament.getApartenentaInstalatie() == 1) {

                                out.print(AppConstants.format(DeranjamentConstants.getTextInstalatie((int)deranjament.getInstalatia())));                                

                            } else if (deranjament.getApartenentaInstalatie() == 2) {

                                out.write("\r\n            instalatie abonat\r\n        ");

                            } else {

                                out.write("\r\n            <span title=\"Apartenenta instalatiei necunoscuta : ");
                                out.print(deranjament.getApartenentaInstalatie());
                                out.write("\">N/A</span>\r\n        ");
                            }
                        out.write("\r\n        &nbsp;</td>\r\n\t\t\r\n\t<!-- PT -->\r\n\t<td id=\"td_pt_");
                                    // The cell id td_pt_ plus the row index keeps ids unique
                                    // within the page.
                                    out.print(i);
                                    out.write("\">");
                                    out.print(descrierePt);                                
                                    out.write("</td>\r\n\t\t\r\n    <td id=\"td_elemetul_");
                        out.print(i);
                        out.write("\"> <!-- Elementul defect -->\r\n        ");

                            // Both indices must be positive and inside ARR_ELEMENTE_DEFECTE and
                            // its row before indexing, so an out-of-range pair writes nothing
                            // instead of throwing on the server.
                            if ( deranjament.getCatInstalatii() > 0 &&
                                    deranjament.getElementulDefect() > 0 &&
                                    deranjament.getCatInstalatii() < DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length &&
                                    deranjament.getElementulDefect() < DeranjamentConstants.ARR_ELEMENTE_DEFECTE[(int)deranjament.getCatInstalatii()].length )
                            {

                                // The text is placed through an inline script that fills the cell
                                // by the id td_elemetul_i, so that id must match the cell opened
                                // just above.
                                out.write("\r\n        <script type=\"text/javascript\">\r\n            try {\r\n                var el = \"");

                                    // escapeToJs is used because the text lands inside a
                                    // double-quoted JavaScript string.
                                    out.print(Util.escapeToJs(DeranjamentConstants.ARR_ELEMENTE_DEFECTE[(int)deranjament.getCatInstalatii()][(int)deranjament.getElementulDefect()]));

                                out.write("\";\r\n                $('td_elemetul_");
                                    out.print(i);
                                out.write("').innerHTML = el;\r\n            } catch(ex) {\r\n                alert(ex.message);\r\n            }\r\n        </script>\r\n        ");

                                }
                        out.write("\r\n        &nbsp;\r\n    </td>\r\n    <td id=\"td_componenta_");
                        out.print(i);
                        // Here the range check runs in the browser: the three numbers are written
                        // into an if condition. The lookup subtracts 1 from the category and
                        // element indices but uses the component index as it is, taking item [0]
                        // of its entry. Lookup errors are caught and shown with alert.
                        out.write("\"> <!-- Componenta defecta -->\r\n        <script type=\"text/javascript\">\r\n            if ( ");
                        out.print(deranjament.getCatInstalatii());
                        out.write("     > 0 &&\r\n                 ");
                        out.print(deranjament.getElementulDefect());
                        out.write("   > 0 &&\r\n                 ");
                        out.print(deranjament.getComponentaDefecta());
                        out.write(" > 0\r\n            )\r\n            {\r\n                try {\r\n                    var c = componente[ ");
                        out.print(deranjament.getCatInstalatii());
                        out.write(" - 1][");
                        out.print(deranjament.getElementulDefect());
                        out.write(" - 1];\r\n                    $('td_componenta_");
                        out.print(i);
                        out.write("').innerHTML = c[");
                        out.print(deranjament.getComponentaDefecta());
                        out.write("][0];\r\n                } catch(ex) {\r\n                    alert(ex.message);\r\n                }\r\n            }\r\n        </script>\r\n        &nbsp;\r\n    </td>\r\n    <td>");
                        // Cause, favouring factors and measures taken are numeric codes turned
                        // into text by DeranjamentConstants after a cast to int.
                        out.print(AppConstants.format(DeranjamentConstants.getTextCauze((int)deranjament.getCauza())));
                        out.write("&nbsp;</td>\r\n    <!-- Cauza deranjamentului -->\r\n    <td>");
                        out.print(AppConstants.format(DeranjamentConstants.getTextFactorFavorizat((int)deranjament.getFactoriiFavozizati())));
                        out.write("\r\n        &nbsp;</td>\r\n    <!-- Factori favorizanti -->\r\n    <td align=\"center\">");
                        // Two yes/no columns come from the same apartenenta value: 1 fills the
                        // first, 2 the second, and any other value gives Nu in both.
                        out.print(AppConstants.format(deranjament.getApartenentaInstalatie() == 1 ? "Da" : "Nu"));
                        out.write("\r\n        &nbsp;</td>\r\n    <td align=\"center\">");
                        out.print(AppConstants.format(deranjament.getApartenentaInstalatie() == 2 ? "Da" : "Nu"));
                        out.write("\r\n        &nbsp;</td>\r\n    <td>");
                        out.print(AppConstants.format(deranjament.getModRezolvare()));
                        // The three Alte activitati columns are always written as "-".
                        out.write("&nbsp;</td>\r\n    <td>-</td>\r\n    <!-- Data si ora inceperii  -->\r\n    <td>-</td>\r\n    <!-- Data si ora terminarii -->\r\n    <td>-</td>\r\n    <!-- Continutul activitatii -->\r\n    <td>");
                        out.print(AppConstants.format(deranjament.getEchipa()));
                        out.write(" &nbsp;</td>\r\n    <td>");
                        out.print(AppConstants.format(DeranjamentConstants.getTextMasuriLuate((int)deranjament.getMasuriLuate())));
                        out.write("\r\n        &nbsp;</td>\r\n    <!-- Masurile luate -->\r\n    <td align=\"center\">");
                        // Any positive effect value prints Da; zero or less prints Nu.
                        out.print(deranjament.getEfectulAsupraConsumatorilor() > 0 ? "Da" : "Nu");
                        out.write(" &nbsp;</td>\r\n    <td align=\"center\">");
                        out.print(AppConstants.format(deranjament.getProvizorat() > 0 ? "X" : ""));
                        out.write("&nbsp;</td>\r\n    <td align=\"center\">");
                        // The author is the last updater when one is set, otherwise the creator.
                        out.print(deranjament.getUserUpdate() == null ? deranjament.getUserInsert() : deranjament.getUserUpdate());
                        out.write("</td>\r\n</tr>\r\n");
                    }

            // Hidden paging state sent back with every submit: the begin index, a direction that
            // stays empty unless a button fills it, and the escaped sort column and type.
            out.write("\r\n</tbody>\r\n<tfoot>\r\n<tr>\r\n    <td colspan=\"46\" >\r\n        <input type=\"hidden\" name=\"currentBeginIndex\" value=\"");
            out.print(currentBeginIndex);
            out.write("\">\r\n        <input type=\"hidden\" name=\"direction\" value=\"\">\r\n        <input type=\"hidden\" name=\"sortColumn\" value=\"");
            out.print(escapeHtml(sortColumn));
            out.write("\">\r\n        <input type=\"hidden\" name=\"sortType\" value=\"");
            out.print(escapeHtml(sortType));
            // Page-size choices. A session size that is not one of these leaves no option
            // selected. Changing the size submits with no direction, so the index is only clamped.
            out.write("\">\r\n        Nr. linii:\r\n        <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n            <option value=\"10\"  ");
            out.print(nrLines == 10 ? "selected" : "");
            out.write(" >10</option>\r\n            <option value=\"15\"  ");
            out.print(nrLines == 15 ? "selected" : "");
            out.write(" >15</option>\r\n            <option value=\"20\"  ");
            out.print(nrLines == 20 ? "selected" : "");
            out.write(" >20</option>\r\n            <option value=\"30\"  ");
            out.print(nrLines == 30 ? "selected" : "");
            out.write(" >30</option>\r\n            <option value=\"40\"  ");
            out.print(nrLines == 40 ? "selected" : "");
            out.write(" >40</option>\r\n            <option value=\"50\"  ");
            out.print(nrLines == 50 ? "selected" : "");
            out.write(" >50</option>\r\n        </select>&nbsp;&nbsp;\r\n        ");
            // Range text such as 41 - 47 din 47, computed from the number of rows actually
            // returned.
            out.print(currentBeginIndex);
            out.write(" - ");
            out.print(currentBeginIndex + nrLinesSelected - 1);
            out.write(" din ");
            out.print(nrLinesTotal);
            out.write("&nbsp;&nbsp;&nbsp;\r\n        <input ");
            // First and previous are disabled when the page starts at row 1.
            out.print(currentBeginIndex == 1 ? "disabled" : "");
            out.write("  title=\"Primele ");
            out.print(nrLines);
            out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n        <input ");
            out.print(currentBeginIndex == 1 ? "disabled" : "");
            out.write("  title=\"Precedentele ");
            out.print(nrLines);
            out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n        <input ");
            // Next and last are disabled once the last shown row reaches the total: 41 + 7 - 1 =
            // 47 >= 47.
            out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
            out.write(" title=\"Urmatoarele ");
            out.print(nrLines);
            out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n        <input ");
            out.print(currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal ? "disabled" : "");
            out.write(" title=\"Ultimele ");
            out.print(nrLines);
            // fill_sucursala_select clears both dependent selects, loads the children of the
            // chosen filiala through getCategoriesFromServer and replaces the sucursalaDiv markup.
            // It then re-attaches onchange to the new select and, on the first load only,
            // continues with fill_centru_select to restore the centru.
            out.write(" linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n    </td>\r\n</tr>\r\n</tfoot>\r\n</TABLE>\r\n\r\n</form>\r\n\r\n</td>\r\n</tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n        resetComboLeaveFirstOption(document.zaforma.sucursala);\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n        if (filialaId > -1) {\r\n            var params = \"parentId=\" + filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n\r\n                document.zaforma.sucursala.onchange = function() {\r\n                    fill_centru_select();\r\n                };\r\n\r\n                if (firstShow) {\r\n                    fill_centru_select(");
            // Initial centru id, and whether its select is disabled: true for levels 3 and 4.
            out.print(centruRaport.getId());
            out.write(", ");
            out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4);
            out.write(");\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_centru_select(selectedValue, disabled) {\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n        if (sucursalaId > -1) {\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n\r\n    fill_sucursala_select(");
            // The initial call restores the resolved sucursala; its select is disabled for levels
            // 2, 3 and 4, and firstShow true chains the centru fill.
            out.print(sucursalaRaport.getId());
            out.write(", ");
            out.print(user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
            // Both date pickers use the same format the server parses the dates with.
            out.write(", true);\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_start\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_start\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_stop\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_stop\"       // ID of the button\r\n            }\r\n    );\r\n\r\n\r\n    function setUpSuggesters(){\r\n\r\n        /*\r\n         //tip artera sugest\r\n         var tipArteraAjaxDataProvider = new AjaxDataProvider(function() {\r\n         return \"");
            out.print(AppConstants.APP_NAME);
            out.write("?action=callcenter_cautTipArtera2&q=\";\r\n         });\r\n\r\n         var tipArteraAjaxSugest = new InputSugest($(\"");
            out.print("TIP_ARTERA");
            out.write("\"), null, tipArteraAjaxDataProvider, {\r\n         onSelect : function(item) {\r\n         //item.key;\r\n         //item.value;\r\n         $('");
            out.print("STRADA");
            out.write("').value = '';\r\n         $('");
            out.print("STRADA");
            // The localitate suggester fills the visible name, the hidden code and the municipiu
            // code and name, then clears the street. The street suggester builds a URL only once a
            // localitate is typed and returns null otherwise.
            out.write("').focus();\r\n         }\r\n         });\r\n         */\r\n\r\n        //localitate sugest\r\n        var localitate2AjaxDataProvider = new AjaxDataProvider(function() {\r\n            return \"");
            out.print(AppConstants.APP_NAME);
            out.write("?action=callcenter_cautLocalitate22\" + \"&SUGEST_Q_QUERY=\";\r\n        });\r\n\r\n        new InputSugest($(\"LocalitateTxt\"), $(\"CodLocalitate\"), localitate2AjaxDataProvider, {\r\n            onSelect : function(item) {\r\n                $('LocalitateTxt').value = item.denLocalitate;\r\n                $('CodLocalitate').value = item.key;\r\n                $('CodMunicipiu').value = item.codMunicipiu;\r\n                $('Municipiu').value = item.denMunicipiu;\r\n                $('StradaTxt').value = '';\r\n                $('StradaTxt').focus();\r\n            }\r\n        });\r\n\r\n        //strada sugest\r\n        var stradaAjaxDataProvider = new AjaxDataProvider(function() {\r\n\r\n            var loc = $('LocalitateTxt').value;\r\n            var codloc = $('CodLocalitate').value;\r\n            var mun = $('Municipiu').value;\r\n            //var loc = $('LocalitateTxt');\r\n            if (loc != null && loc.trim().length > 0)\r\n                return \"");
            out.print(AppConstants.APP_NAME);
            // The export job receives the whole form, so it runs with the filters currently
            // entered in it.
            out.write("?action=suggest-artera\" + \"&localitate2=\" + loc + \"&codLocalitate2=\" + codloc +\r\n                        \"&localitate=\" + mun + \"&tipArtera=\" + \"&SUGEST_Q_QUERY=\";\r\n            //\"&mun=\" + mun + \"&loc=\" + loc + \"&tipArtera=\" + tipArtera + \"&q=\";\r\n            else return null;\r\n        });\r\n\r\n        new InputSugest($(\"StradaTxt\"), $(\"CodStrada\"), stradaAjaxDataProvider, {\r\n            onSelect : function(item) {\r\n                setStradaData(item.cod, item.denumire, item.tipArtera);//, item.tipArtera, item.denumire);\r\n                $('NrStradaTxt').value = '';\r\n                $('NrStradaTxt').focus();\r\n            }\r\n        });\r\n    }\r\n\r\n    function setUpExportButton(){\r\n        new JobButton({\r\n            jobId: \"callcenter-rd\",\r\n            jobStartAction: \"");
            out.print(AppConstants.APP_NAME);
            out.write("?action=job-start-reg-deranjamente\",\r\n            jobStatusAction: \"");
            out.print(AppConstants.APP_NAME);
            out.write("?action=job-status\",\r\n            downloadFileFromRepo: \"");
            out.print(AppConstants.APP_NAME);
            // Setup order: the export button is wired at once, and the suggesters after a 200 ms
            // delay.
            out.write("?action=download-file-from-repo\",\r\n            jobData: {\r\n                form: $('zaforma')\r\n            }\r\n        }, \"btn-export-excel\");\r\n    }\r\n\r\n    function validateForNumar() {\r\n        if (document.zaforma.LocalitateTxt.value.length == 0) {\r\n            alert('Selectati o localitate !');\r\n            document.zaforma.LocalitateTxt.focus();\r\n            return false;\r\n        }\r\n\r\n        if (document.zaforma.StradaTxt.value.length == 0) {\r\n            alert('Selectati o strada !');\r\n            document.zaforma.StradaTxt.focus();\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function setStradaData(codStrada, denumire, tipArtera) {//, tipArtera, denumire){\r\n        $('CodStrada').value = codStrada;\r\n        $('StradaTxt').value = denumire;\r\n        $('TipArtera').value = tipArtera;\r\n    }\r\n\r\n    function onChangeTipArtera() {\r\n        document.zaforma.CodStrada.value = '-1';\r\n        document.zaforma.StradaTxt.value = '';\r\n    }\r\n\r\n\r\n    setUpExportButton();\r\n    setTimeout(function(){\r\n        setUpSuggesters();\r\n    }, 200);\r\n</script>\r\n");

        } catch (java.lang.ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched instead of being routed to
            // the error page.
            throw tde;
        } catch (java.lang.OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            // SkipPageException ends the page quietly. Any other throwable first clears the
            // buffered output so partial HTML is discarded, then goes to handlePageException; a
            // failure to clear is ignored.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (java.io.IOException e) {
                }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            // Releases the page context in every case: success, handled error or rethrow.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
