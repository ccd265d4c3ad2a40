/*
 * Renders a daily fault report page with a filter form and two tables of counts and energy sums.
 * The report scope (branch, sub-branch, centre) starts from the session, and request parameters
 * may override it according to the user's IeLevel. The dates also come from the request,
 * defaulting to 07:00 today through 07:00 tomorrow. Several ReportStatement objects are built,
 * narrowed to the most specific scope, then run once per table cell, with filters added or removed
 * between runs. The form posts the same parameters back, so every submit re-renders the page with
 * the new scope and period.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;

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

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_zilnic_1496836200003 extends JspBase {
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The page context uses a 32768-byte output buffer with auto-flush. Until that buffer
        // first flushes, the error path below can still discard partial HTML with out.clear().
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspPageContext = (PageContextImpl) (Object) pageContext;
        ((ServletContextImpl) (Object) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // The content type is set only while the response is uncommitted, because headers can no
        // longer change once output has been sent.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {
    // If no user is logged in, the getIeLevel() calls below throw. The catch at the end then
    // routes that failure to the page exception handler.
    User user = SessionUtils.getUserLogat(session);

    boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
            (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

    CallcenterSessionUtils.getFiliala(session);
    CallcenterSessionUtils.getSucursala(session);
    CallcenterSessionUtils.getCentru(session);
    CallcenterSessionUtils.getFormatia(session);

    // These session-derived ids are the defaults. The three checks below may replace them from the
    // filiala, sucursala and centruId request parameters.
    long filialaIdCrt = CallcenterSessionUtils.getFilialaId(session);
    long sucursalaIdCrt = CallcenterSessionUtils.getSucursalaId(session);
    long centruIdCrt = CallcenterSessionUtils.getCentruId(session);

    // Only IeLevel 0 may pick another branch, and only a positive parsed value counts. A missing
    // parameter falls back to -2 here, which fails the test and keeps the session id.
    if (user.getIeLevel() == 0 && 0 < ObjectUtils.getLongValue(request.getParameter("filiala"), -2)) {
        filialaIdCrt = ObjectUtils.getLongValue(request.getParameter("filiala"));
    }
    // Levels 0 and 1 may change the sub-branch. Level 0 may pick any one, while level 1 needs
    // CategoryAccessDB.isChildOf to accept it under the current branch. For example, a level 1
    // user with branch 5 asking for sucursala 12 keeps the session value unless isChildOf(5, 12)
    // is true.
    if ((user.getIeLevel() == 0 || user.getIeLevel() == 1) && 0 < ObjectUtils.getLongValue(request.getParameter("sucursala"), -2)
            && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(filialaIdCrt, ObjectUtils.getLongValue(request.getParameter("sucursala"))))) {
        sucursalaIdCrt = ObjectUtils.getLongValue(request.getParameter("sucursala"));
    }
    // Levels 0 to 2 may change the centre, checked against sucursalaIdCrt as it stands after the
    // step above. A sub-branch change that was just accepted therefore also decides which centres
    // are allowed.
    if ((user.getIeLevel() == 0 || user.getIeLevel() == 1 || user.getIeLevel() == 2) && 0 < ObjectUtils.getLongValue(request.getParameter("centruId"), -2)
            && (user.getIeLevel() == 0 || CategoryAccessDB.isChildOf(sucursalaIdCrt, ObjectUtils.getLongValue(request.getParameter("centruId"))))) {
        centruIdCrt = ObjectUtils.getLongValue(request.getParameter("centruId"));
    }

    // Each id that has no category falls back to an empty Category, so later getId() calls need no
    // null check. The scope choice further down uses getId() > 0 to decide which level filters the
    // queries.
    Category filialaRaport = CategoryAccessDB.getById(filialaIdCrt);
    if (filialaRaport == null) {
        filialaRaport = new Category();
    }

    Category sucursalaRaport = CategoryAccessDB.getById(sucursalaIdCrt);
    if (sucursalaRaport == null) {
        sucursalaRaport = new Category();
    }

    Category centruRaport = CategoryAccessDB.getById(centruIdCrt);
    if (centruRaport == null) {
        centruRaport = new Category();
    }

    // The pattern matches the "%d.%m.%Y %H:%M" format given to the date picker script at the end
    // of the page. A value the picker produced therefore parses back on the next submit.
    Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
    Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");

    // The default window starts at 07:00:00 on the current day. If only data_stop is missing, it
    // becomes 07:00 tomorrow, counted from today rather than from a start date that was supplied.
    Calendar c = Calendar.getInstance();
    c.set(c.get(c.YEAR), c.get(c.MONTH), c.get(c.DAY_OF_MONTH), 7, 0, 0);
    if (dataStart == null) {
        dataStart = new java.sql.Date(c.getTime().getTime());
    }

    if (dataStop == null) {
        c.add(Calendar.DAY_OF_MONTH, 1);
        dataStop = new java.sql.Date(c.getTime().getTime());
    }

    // These formatted strings are echoed into the data_start and data_stop inputs so the form
    // shows the period the report was computed for.
    String value_data_start = AppConstants.formatx(dataStart);
    String value_data_stop = AppConstants.formatx(dataStop);

    // The SQL filters use Timestamps, which keep the time of day. Comparing on the date alone
    // would lose the 07:00 boundary.
    Timestamp dataStartx = new Timestamp(dataStart.getTime());
    Timestamp dataStopx = new Timestamp(dataStop.getTime());

    // punctul 1.
    ReportStatement raport1_a = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */ COUNT(*) FROM deranjamente")
            .addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx)
            .addStringCriteria("AND DATA_SOSIRE_ECHIPA IS NOT NULL AND DATA_REZOLVARE IS NULL");
    // Row 1b counts faults announced before the period that still have a team arrival and no
    // resolution. Its extra "<= stop" bound is already implied by "< start".
    ReportStatement raport1_b = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */ COUNT(*) FROM deranjamente")
            .addOrSetFilter("DATA_ANUNTARE", "<", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx)
            .addStringCriteria("AND DATA_SOSIRE_ECHIPA IS NOT NULL AND DATA_REZOLVARE IS NULL");

    // punctul 2.
    ReportStatement raport2_a = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */ COUNT(*) FROM deranjamente")
            .addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx)
            .addStringCriteria("AND DATA_REZOLVARE IS NOT NULL")
            .addOrSetFilter("DATA_REZOLVARE", ">=", dataStartx)
            .addOrSetFilter("DATA_REZOLVARE", "<=", dataStopx);
    // Row 2b counts faults announced before the period whose resolution falls inside it. Row 2a,
    // above, requires both the announcement and the resolution to fall inside the period.
    ReportStatement raport2_b = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */ COUNT(*) FROM deranjamente")
            .addOrSetFilter("DATA_ANUNTARE", "<", dataStartx)
            .addStringCriteria("AND DATA_REZOLVARE IS NOT NULL")
            .addOrSetFilter("DATA_REZOLVARE", ">=", dataStartx)
            .addOrSetFilter("DATA_REZOLVARE", "<=", dataStopx);

    // punctul 13.
    ReportStatement raport13_1 = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */  SUM(ENC_CASNICI) FROM deranjamente ");
    // The three sums feed the second table's columns: ENC_CASNICI alone, ENC_MICI plus ENC_MARI,
    // and all three added together. Their period filters are added after the scope filter.
    ReportStatement raport13_2 = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */  SUM(ENC_MICI + ENC_MARI) FROM deranjamente ");
    ReportStatement raport13_3 = new ReportStatement("SELECT /*+ INDEX(RAPORT_ZILNIC_CC_IDX) */  SUM(ENC_CASNICI + ENC_MICI + ENC_MARI) FROM deranjamente ");

    // Only the most specific scope is applied: the centre wins over the sub-branch, which wins
    // over the branch. If none has a positive id, no location filter is added and the counts cover
    // all rows.
    if (centruRaport.getId() > 0) {
        raport1_a.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport1_b.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport2_a.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport2_b.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport13_1.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport13_2.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
        raport13_3.addOrSetFilter("SECTIE_ID", "=", new Long(centruRaport.getId()));
    }
    else if (sucursalaRaport.getId() > 0) {
        raport1_a.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport1_b.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport2_a.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport2_b.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport13_1.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport13_2.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        raport13_3.addOrSetFilter("SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
    }
    else if (filialaRaport.getId() > 0) {
        raport1_a.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport1_b.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport2_a.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport2_b.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport13_1.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport13_2.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
        raport13_3.addOrSetFilter("FILIALA_ID", "=", new Long(filialaRaport.getId()));
    }
    // The 13.x statements get their announcement-period bounds here, after the scope. The "b" row
    // later removes these bounds and swaps in a before-start condition.
    raport13_1.addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx);
    raport13_2.addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx);
    raport13_3.addOrSetFilter("DATA_ANUNTARE", ">=", dataStartx)
            .addOrSetFilter("DATA_ANUNTARE", "<=", dataStopx);


    // The page header links back to the reports list. The form that follows posts action
    // raport-zilnic together with the same filiala, sucursala, centruId, data_start and data_stop
    // names read at the top.
    out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n                <A class=\"link\"\r\n                     href=\"");
    out.print( GlobalAppConstants.APP_NAME);
    out.print("?action=rapoarte\">Rapoarte</A> - Raport zilnic\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<center>\r\n    <br/>\r\n    <span style=\"font-size: 14px\">Raport zilnic</span>\r\n</center>\r\n\r\n\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\">\r\n    <tr>\r\n        <td>\r\n            <form name=\"zaforma\" action=\"");
    out.print( GlobalAppConstants.APP_NAME);
    out.print("\" method=\"post\">\r\n                <input type=\"hidden\" name=\"action\" value=\"raport-zilnic\">\r\n                Filiala:\r\n                <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\"\r\n                        class=\"gSAPSelect\" ");
    // The branch select is disabled for every level except 0. Browsers leave disabled controls out
    // of a form post, so those users never send filiala and keep their session branch.
    out.print( user.getIeLevel() == 0 ? "" : "disabled");
    out.print(" >\r\n                    <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n                    ");
    // get filiale
    Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1);
    if (filiale != null) {
        for (int i = 0; i < filiale.length; i++) {
            out.print("\r\n                    <OPTION ");
            out.print( filiale[i].getId() == filialaRaport.getId() ? "selected=\"true\" " : "");
            out.print("value=\"");
            out.print( filiale[i].getId());
            out.print("\">");
            out.print( filiale[i].getName());
            out.print("\r\n                    </OPTION>\r\n                    ");
        }
    }
    // The sub-branch and centre selects are written with only a placeholder option. The script at
    // the end of the page fills them asynchronously, starting from the chosen sub-branch and
    // centre.
    out.print("\r\n                </SELECT>&nbsp;&nbsp;\r\n\r\n                Sucursala:\r\n    <span id=\"sucursalaDiv\">\r\n    <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\">\r\n        <option value=\"-1\">Selectati:</option>\r\n    </SELECT></span>&nbsp;&nbsp;\r\n\r\n                C.E.:\r\n    <span id=\"centruDiv\">\r\n        <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </span>\r\n\r\n                &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\"\r\n                                   value=\"");
    out.print( value_data_start);
    out.print("\"/> <a href=\"#\" id=\"trigger_data_start\"><img\r\n                    src=\"");
    out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
    out.print("\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a> -\r\n                <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"");
    out.print( value_data_stop);
    out.print("\"/> <a href=\"#\"\r\n                                                                                                               id=\"trigger_data_stop\"><img\r\n                    src=\"");
    out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
    out.print("\" width=\"16\" height=\"16\" border=\"0\"\r\n                    alt=\"Apasa pt. a selecta data.\"></a>\r\n                <input type=\"submit\" value=\"Aplica\">\r\n            </form>\r\n        </td>\r\n    </tr>\r\n</table>\r\n<div class=\"spacer\"></div>\r\n\r\n\r\n");

    // urban and rural are reused for every row. Each print assigns and prints a count in one
    // expression, so the Total cell can add the two values just shown without querying again.
    long urban = 0;
    long rural = 0;

    out.print("\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"80%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col align=\"center\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">&nbsp;</th>\r\n        <th class=\"gsapthead\">&nbsp;</th>\r\n        <th class=\"gsapthead\">Categorie</th>\r\n        <th class=\"gsapthead\">Urban</th>\r\n        <th class=\"gsapthead\">Rural</th>\r\n        <th class=\"gsapthead\">Total</th>\r\n    </tr>\r\n    <tr>\r\n        <td rowspan=\"2\">1.</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>aflate in curs de rezolvare</b> la sfarsitul perioadei</td>\r\n        <td>a</td>\r\n        <td>");
    // Each statement object is reused for the urban and rural cells, and MEDIUL is set to 1 and
    // then 2 before each getLongResult(). Conditions added for one row stay on the statement for
    // later rows unless removed.
    out.print( (urban = raport1_a.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport1_a.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        <td>");
    out.print( (urban = raport1_b.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport1_b.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    <!-- -->\r\n    <tr>\r\n        <td rowspan=\"2\">2.</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>rezolvate</b> la sfarsitul perioadei</td>\r\n        <td>a</td>\r\n        <td>");
    out.print( (urban = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        <td>");
    out.print( (urban = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    <!-- -->\r\n    <tr>\r\n        <td rowspan=\"2\">2.1</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>rezolvate</b> la sfarsitul perioadei, <b><br>avand cauze in afara\r\n            instalatiilor FDEE:</b></td>\r\n        <td>a</td>\r\n        ");

    // The APARTENENTA_INST != 1 condition is added on top of row 2a's existing filters. That makes
    // row 2.1 a subset of row 2 with the same scope and period.
    raport2_a.addOrSetFilter("APARTENENTA_INST", "!=", new Integer(1));

    out.print("\r\n        <td>");
    out.print( (urban = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        ");

    // The same != 1 condition is added to row 2b, so row 2.1b is likewise a subset of row 2b.
    raport2_b.addOrSetFilter("APARTENENTA_INST", "!=", new Integer(1));

    out.print("\r\n        <td>");
    out.print( (urban = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (rural = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    ");


    // These hold the row 2.2 counts, where APARTENENTA_INST = 1. Rows 2.2.1 and 2.2.2 later divide
    // by them to show percentages.
    long nrDerElectricaUrban_a = 0;
    long nrDerElectricaUrban_b = 0;
    long nrDerElectricaRural_a = 0;
    long nrDerElectricaRural_b = 0;

    out.print("\r\n    <!-- -->\r\n    <tr>\r\n        <td rowspan=\"2\">2.2</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>rezolvate</b> la sfarsitul perioadei, <b><br>avand cauze in\r\n            instalatiile FDEE:</b></td>\r\n        <td>a</td>\r\n        ");
    // segmentul urban

    // neutralizez filtrul anterior
    raport2_a.removeFilter("APARTENENTA_INST");
    // The != condition was removed first, so the statement now selects APARTENENTA_INST = 1
    // instead of combining both conditions. The chained assignment shows the count and also stores
    // it as the urban base for the percentage.
    raport2_a.addOrSetFilter("APARTENENTA_INST", "=", new Integer(1));

    out.print("\r\n        <td>");
    out.print( (urban = nrDerElectricaUrban_a = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    // segmentul rural
    out.print( (rural = nrDerElectricaRural_a = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        ");

    // neutralizez filtrul anterior
    raport2_b.removeFilter("APARTENENTA_INST");
    // Row 2b gets the same swap from != 1 to = 1 as row 2a, and its counts become the "b"
    // percentage bases.
    raport2_b.addOrSetFilter("APARTENENTA_INST", "=", new Integer(1));

    out.print("\r\n        <td>");
    // segmentul urban
    out.print( (urban = nrDerElectricaUrban_b = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    // segmentul rural
    out.print( (rural = nrDerElectricaRural_b = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (urban + rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    <!-- -->\r\n    ");


    long procente = 0;

    // Row 2.2.1 narrows the row 2.2 statement with a duration condition. The date difference is
    // multiplied by 24 and floored to whole hours, so 0.45 days gives 10.8, floors to 10, and
    // passes the < 12 test.
    out.print("\r\n    <tr>\r\n        <td rowspan=\"2\">2.2.1</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>rezolvate</b> intr-un interval mai mic de <b>12 ore</b> (mediul <b>urban</b>)\r\n        </td>\r\n        <td>a</td>\r\n        ");
    // urban
    raport2_a.addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(12));

    out.print("\r\n        <td>\r\n            ");
    // Only the urban count is queried for this row. The rural cell stays blank, and the Total
    // column repeats the urban figure.
    out.print( (urban = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    procente = 0;
    if (nrDerElectricaUrban_a != 0) {
        // The percentage is truncated, not rounded, by the cast. With 37 fast faults out of 50,
        // 1.0 * 37 / 50 * 100 = 74.0, giving 74. With 2 out of 3 it gives 66.66, which becomes 66.
        // A zero base skips the division and leaves 0.
        procente = (int) (1.0 * urban / nrDerElectricaUrban_a * 100);
    }
    out.print("\r\n            (");
    out.print( (procente));
    out.print("%)\r\n        </td>\r\n        <td>&nbsp;</td>\r\n        <td>");
    out.print( (urban));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        ");

    // The "b" statement gets the same 12-hour condition, and its percentage uses
    // nrDerElectricaUrban_b as the base.
    raport2_b.addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(12));

    out.print("\r\n        <td>\r\n            ");
    out.print( (urban = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(1)).getLongResult()));
    procente = 0;
    if (nrDerElectricaUrban_b != 0) {
        procente = (int) (1.0 * urban / nrDerElectricaUrban_b * 100);
    }
    out.print("\r\n            (");
    out.print( (procente));
    out.print("%)\r\n        </td>\r\n        <td>&nbsp;</td>\r\n        <td>");
    out.print( (urban));
    // Row 2.2.2 passes the same expression string with a 24-hour limit to the statement that
    // already carries the 12-hour condition. It then counts only rural faults and divides by the
    // rural base stored at row 2.2.
    out.print("\r\n        </td>\r\n    </tr>\r\n\r\n    <!-- -->\r\n    <tr>\r\n        <td rowspan=\"2\">2.2.2</td>\r\n        <td rowspan=\"2\">Numar de deranjamente <b>rezolvate</b> intr-un interval mai mic de <b>24 ore</b> (mediul <b>rural</b>)\r\n        </td>\r\n        <td>a</td>\r\n        ");
    // rural
    raport2_a.addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(24));

    out.print("\r\n        <td>&nbsp;</td>\r\n        <td>\r\n            ");
    out.print( (rural = raport2_a.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    procente = 0;
    if (nrDerElectricaRural_a != 0) {
        procente = (int) (1.0 * rural / nrDerElectricaRural_a * 100);
    }
    out.print("\r\n            (");
    out.print( (procente));
    out.print("%)\r\n        </td>\r\n        <td>");
    out.print( (rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        ");

    // The "b" statement gets the same 24-hour condition, and its rural percentage divides by
    // nrDerElectricaRural_b.
    raport2_b.addOrSetFilter("floor((data_rezolvare - data_anuntare)*24)", "<", new Long(24));

    out.print("\r\n        <td>&nbsp;</td>\r\n        <td>\r\n            ");
    out.print( (rural = raport2_b.addOrSetFilter("MEDIUL", "=", new Long(2)).getLongResult()));
    // The rural percentage follows the same truncating formula. For example, 9 out of 12 gives 75,
    // and a zero base leaves 0.
    procente = 0;
    if (nrDerElectricaRural_b != 0) {
        procente = (int) (1.0 * rural / nrDerElectricaRural_b * 100);
    }
    out.print("\r\n            (");
    out.print( (procente));
    out.print("%)\r\n        </td>\r\n        <td>");
    out.print( (rural));
    out.print("\r\n        </td>\r\n    </tr>\r\n</TABLE>\r\n\r\n<br>\r\n<br>\r\n\r\n<TABLE id=\"table2\" border=1 cellPadding=2 cellSpacing=1 width=\"80%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col align=\"center\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">&nbsp;</th>\r\n        <th class=\"gsapthead\">Categorie</th>\r\n        <th class=\"gsapthead\">Casnici</th>\r\n        <th class=\"gsapthead\">Altii</th>\r\n        <th class=\"gsapthead\">Total</th>\r\n    </tr>\r\n    <tr>\r\n        <td rowspan=\"2\">Energia electrica <b>nelivrata consumatorilor</b> intrerupti cu prilejul deranjamentelor (kWh)\r\n        </td>\r\n        <td>a</td>\r\n        <td>");
    // The second table's "a" row runs the three energy sums over faults announced inside the
    // period, within the scope chosen above.
    out.print( (raport13_1.getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (raport13_2.getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (raport13_3.getLongResult()));
    out.print("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>b</td>\r\n        ");
    // For the "b" row, both announcement bounds are dropped by removeFilter("DATA_ANUNTARE") and
    // replaced with "announced before start". Unlike rows 1b and 2b, no resolution condition is
    // added here.
    raport13_1.removeFilter("DATA_ANUNTARE").addOrSetFilter("DATA_ANUNTARE", "<", dataStartx);
    raport13_2.removeFilter("DATA_ANUNTARE").addOrSetFilter("DATA_ANUNTARE", "<", dataStartx);
    raport13_3.removeFilter("DATA_ANUNTARE").addOrSetFilter("DATA_ANUNTARE", "<", dataStartx);
    out.print("\r\n        <td>");
    out.print( (raport13_1.getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (raport13_2.getLongResult()));
    out.print("\r\n        </td>\r\n        <td>");
    out.print( (raport13_3.getLongResult()));
    // The closing scripts bind the date pickers to the two inputs and define the cascading select
    // fillers. They then fill the sub-branch select on load with firstShow set to true, which in
    // turn fills the centre select.
    out.print("\r\n        </td>\r\n    </tr>\r\n</TABLE>\r\n\r\n<br>\r\n<b>Legenda:</b><br>\r\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;categorie <b>a</b>-deranjamente produse in perioada de referinta<br>\r\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;categorie <b>b</b>-deranjamente produse in afara perioadei de referinta\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n    var table2 = new Table(\"table2\", \"table2\");\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_start\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_start\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_stop\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_stop\"       // ID of the button\r\n            }\r\n    );\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n        resetComboLeaveFirstOption(document.zaforma.sucursala);\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n        if (filialaId > -1) {\r\n            var params = \"parentId=\" + filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n\r\n                document.zaforma.sucursala.onchange = fill_centru_select;\r\n\r\n                if (firstShow) {\r\n                    fill_centru_select(");
    // The chosen centre id is written into the script as the value to preselect once the centre
    // options arrive from the server.
    out.print( (centruRaport.getId()));
    out.print(", ");
    // The centre select is rendered disabled for levels 3 and 4, which matches the server side,
    // where only levels 0 to 2 may change the centre.
    out.print( (user.getIeLevel() == 3 || user.getIeLevel() == 4));
    out.print(");\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_centru_select(selectedValue, disabled) {\r\n        resetComboLeaveFirstOption(document.zaforma.centruId);\r\n\r\n        var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n        if (sucursalaId > -1) {\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n            //alert( params);\r\n\r\n            getCategoriesFromServer(params, function(originalRequest) {\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n\r\n    fill_sucursala_select(");
    // The chosen sub-branch is preselected. The select is disabled for levels 2 to 4, matching the
    // rule that only levels 0 and 1 may change the sub-branch.
    out.print( (sucursalaRaport.getId()));
    out.print(", ");
    out.print( (user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4));
    out.print(", true);\r\n</script>\r\n");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown unchanged instead of being shown as an
            // error page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // A SkipPageException just ends the page. Any other failure first tries to discard the
            // buffered output, ignoring an IOException from that, so the error page is not mixed
            // with half-rendered HTML.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                }
                catch (IOException e) {
                }
                jspPageContext.handlePageException(t);
            }
            return;
        }
        finally {
            // The page context is released on every path, including after an error or an early
            // return.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
