/*
 * Reads address parts from request parameters and reports what is already recorded at that
 * address, as an HTML fragment inside a respmesg element. The trimmed, upper-cased inputs become
 * two SQL condition fragments. The first fragment is shared by the LucrareProgramataAccessDB,
 * LucrareAccessDB and LittleIncidentAccessDB queries, and the second is used only by the
 * ReclamatieAccessDB query. The query results build one message buffer, which is printed before
 * anything else. After it comes a table of LucrareProgramata2 records, each re-read by id, with
 * columns for their scheduled, work and interruption intervals.
 */
import java.io.IOException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;

import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;

/**
 * Page servlet on the SAP JSP runtime; all request work is in _jspService, and the private helpers
 * above it only turn Adresa lists into text and escape HTML.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getStatusReclamatie_1496836190846
extends JspBase {

    // page methods begin


    private String getNiceAdresaLucrare(Lucrare lucrare) {

        // Joins every address of a Lucrare into one comma-separated line, formatting each one with
        // getNiceAdresa.
        StringBuffer niceAdresa = new StringBuffer();

        List listAdrese = lucrare.getAdreseAsList();

        // A null or empty address list gives a fixed placeholder text, never an empty string, so
        // the message sentence still reads as complete.
        if (listAdrese == null || listAdrese.size() == 0) {
            return "[lucrare fara adresa]";
        }

        for (int i = 0; i < listAdrese.size(); i++) {
            Adresa adresa = (Adresa) listAdrese.get(i);

            // The separator goes only before the second and later addresses, so addresses A and B
            // give "A, B" with no trailing comma.
            if (i > 0) {
                niceAdresa.append(", ");

            }

            niceAdresa.append(getNiceAdresa(adresa));
        }

        return niceAdresa.toString();
    }

    /**
     * Same joining as the Lucrare overload, but the list comes from getAdreseLucrare, because
     * LucrareProgramata2 exposes its addresses through a different getter.
     */
    private String getNiceAdresaLucrare(LucrareProgramata2 lucrare) {

        StringBuffer niceAdresa = new StringBuffer();

        List listAdrese = lucrare.getAdreseLucrare();

        if (listAdrese == null || listAdrese.size() == 0) {
            return "[lucrare fara adresa]";
        }

        for (int i = 0; i < listAdrese.size(); i++) {
            Adresa adresa = (Adresa) listAdrese.get(i);

            if (i > 0) {
                niceAdresa.append(", ");

            }

            niceAdresa.append(getNiceAdresa(adresa));
        }

        return niceAdresa.toString();
    }

    /**
     * Street type and name are always written; number and block are added only when non-empty. For
     * example, type STR, street LUNGA, nr 5 and an empty bloc give "STR LUNGA, nr. 5".
     */
    private StringBuffer getNiceAdresa(Adresa adresa) {
        StringBuffer niceAdresa = new StringBuffer();
        niceAdresa.append(adresa.getTipArtera()).append(' ').append(adresa.getDenStrada());
        if (adresa.getNr() != null && adresa.getNr().length() > 0) {
            niceAdresa.append(", nr. ").append(adresa.getNr());
        }

        if (adresa.getBloc() != null && adresa.getBloc().length() > 0) {
            niceAdresa.append(", bl. ").append(adresa.getBloc());
        }

        return niceAdresa;
    }

    /**
     * Replaces the five HTML-special characters with entities and copies every other character
     * unchanged, so "a<b" becomes "a&lt;b"; text must be non-null because its length is read
     * first.
     */
    private String escapeHtml(String text) {
        // The initial capacity is only a lower bound: each replaced character adds several
        // characters, and the buffer grows as needed.
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    // page methods end

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

        // create and initialize implicit objects

        javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.
        getDefaultFactory();
        // Arguments are servlet, request, response, no error page URL, a session required, a
        // 32768-byte output buffer and autoflush on.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this,
                                                                                request,
                                                                                response,
                                                                                null,
                                                                                true,
                                                                                32768,
                                                                                true);

        pageContext.getServletConfig();

        pageContext.getServletContext();

        // The SAP-specific cast is kept because the outer catch needs this object to call
        // handlePageException.
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl jspxPageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.
        PageContextImpl) pageContext;
        ((com.sap.engine.services.servlets_jsp.server.application.
                ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext()
                .getInjectionWrapper();

        pageContext.getSession();


        // Headers can no longer change once the response is committed, so the content type is set
        // only before that.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        // Output goes through the page buffer, which lets the error path clear it with out.clear()
        // as long as nothing has been flushed yet.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        Object page = this;


        try {
            // errors in the page body are logged and passed to the page error handler
            try {

                // The trim calls below dereference these six values, so each one must be non-null
                // when it comes back from getStringValue.
                String localitate = ObjectUtils.getStringValue(request.getParameter("localitate"));
                String localitate2 = ObjectUtils.getStringValue(request.getParameter("localitate2"));
                String tipArtera = ObjectUtils.getStringValue(request.getParameter("tipArtera"));
                String denumireStrada = ObjectUtils.getStringValue(request.getParameter("strada"));
                String nr = ObjectUtils.getStringValue(request.getParameter("nr"));
                String bloc = ObjectUtils.getStringValue(request.getParameter("bloc"));


                // The input is upper-cased to match the UPPER(column) comparisons, so the search
                // ignores case. Trimming makes a value of only blanks count as absent in the
                // length checks below.
                localitate = localitate.trim().toUpperCase();
                localitate2 = localitate2.trim().toUpperCase();
                tipArtera = tipArtera.trim().toUpperCase();
                denumireStrada = denumireStrada.trim().toUpperCase();
                nr = nr.trim().toUpperCase();
                bloc = bloc.trim().toUpperCase();


                // Two fragments are needed because the tables differ. The first uses alias a and
                // column DEN_STRADA; the second uses unaliased columns, STRADA, and an extra NR
                // test. Each condition starts with AND, and both fragments stay empty when no
                // parameter is given.
                StringBuffer localizareCondition = new StringBuffer("");
                StringBuffer localizareReclamatieCondition = new StringBuffer();


                // The match is a substring match with wildcards on both sides, so localitate
                // "cluj" adds " AND UPPER( a.LOCALITATE) LIKE '%CLUJ%' ".
                if (localitate.length() > 0) {
                    localizareCondition.
                    append(" AND UPPER( a.LOCALITATE) LIKE '%").append(Util.escapeToSql(localitate)).append("%' ");
                    localizareReclamatieCondition.
                    append(" AND UPPER( LOCALITATE) LIKE '%").append(Util.escapeToSql(localitate)).append("%' ");
                }
                if (localitate2.length() > 0) {
                    localizareCondition.
                    append(" AND UPPER( a.LOCALITATE2) LIKE '%").append(Util.escapeToSql(localitate2)).append("%' ");
                    localizareReclamatieCondition.
                    append(" AND UPPER( LOCALITATE2) LIKE '%").append(Util.escapeToSql(localitate2)).append("%' ");
                }

                if (tipArtera.length() > 0) {
                    localizareCondition.
                    append(" AND UPPER( a.TIP_ARTERA) LIKE '%").append(Util.escapeToSql(tipArtera)).append("%' ");

                    localizareReclamatieCondition.
                    append(" AND UPPER( TIP_ARTERA) LIKE '%").append(Util.escapeToSql(tipArtera)).append("%' ");

                }

                if (denumireStrada.length() > 0) {
                    localizareCondition.
                    append(" AND  UPPER( a.DEN_STRADA) LIKE '%").append(Util.escapeToSql(denumireStrada)).append("%' ");

                    localizareReclamatieCondition.
                    append(" AND  UPPER(STRADA) LIKE '%").append(Util.escapeToSql(denumireStrada)).append("%' ");

                }

                // The number restricts only the complaint fragment and must match exactly. The
                // block restricts no query at all; it is used only in the display text below.
                if (nr.length() > 0) {
                    localizareReclamatieCondition.
                    append(" AND NR=").append('\'').append(Util.escapeToSql(nr)).append('\'');
                }

                // The display address comes from the user's input, not from the database, and is
                // HTML-escaped because it is placed inside the message. For example, STR, MARE, nr
                // 3 and no block give "STR MARE, nr. 3".
                String niceAdresa = escapeHtml(tipArtera + ' ' + denumireStrada +
                                    (nr.length() > 0 ? ", nr. " + nr : "") +
                                    (bloc.length() > 0 ? " , bl. " + bloc : ""));

                // The whole message is collected here first and written only after every query has
                // run, so it always comes before the table in the output.
                StringBuffer responseMessage = new StringBuffer();
                {
                    // Any failure of this first query is printed and swallowed, so the page goes
                    // on without that part of the message; the later queries have no such guard.
                    try {
                        Filter filter = new Filter();
                        filter.addStringCriteria(localizareCondition.toString());
                        // Results are sorted by NUMAR ascending, with the paging arguments 0 and
                        // 100.
                        List list = LucrareProgramataAccessDB.verificareAdresa(filter, "NUMAR", "ASC", 0, 100);

                        // A null result is replaced with an empty list, so the size checks below
                        // always run and simply add nothing.
                        if (list == null) {
                            list = new LinkedList();
                        }

                        if (list.size() == 1) {
                            LucrareProgramata2 lucrare = (LucrareProgramata2) list.get(0);
                            String _niceAdresaLucrare = getNiceAdresaLucrare(lucrare);
                            // The duration is split as minutes into hours and remainder, so 135
                            // gives "2h 15m".
                            responseMessage.append(MessageFormat.format("Exista o lucrare programata <b>{0}</b> pe {1} incepand cu data: {2} timp de {3}h {4}m <br/>",
                                    String.valueOf(lucrare.getNumar()), _niceAdresaLucrare, AppConstants.format(lucrare.getDataProgramataStart()),
                                    String.valueOf(lucrare.getDurataProgramare() / 60), String.valueOf(lucrare.getDurataProgramare() % 60)));
                        } else if (list.size() > 1) {
                            // With several matches only their count is reported here; their
                            // details appear in the table printed after the message.
                            responseMessage.append("Exista ").append(list.size()).append(" lucrari programate(2) : ");
                            responseMessage.append("<br/>");

                        }

                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                // Uses the same condition fragment as the first query; the length checks require
                // that the returned array is non-null.
                Lucrare[] lucrari = LucrareAccessDB.search(localizareCondition.toString());

                if (lucrari.length == 1) {

                    Lucrare lucrare = (Lucrare) lucrari[0];
                    String niceAdresaLucrare = getNiceAdresaLucrare(lucrare);
                    // Here the duration is a whole number of hours: 1 gives " o ora ", and any
                    // other value n gives "n ore".
                    responseMessage.append(MessageFormat.
                                           format(
                            "Exista o lucrare programata <b>{0}</b> pe {1} incepand cu data: {2} timp de {3} <br/>",
                            AppConstants.format(lucrare.getNume()),
                            niceAdresaLucrare,
                            AppConstants.format(lucrare.getDataStart()),
                            lucrare.getDurata() == 1 ? " o ora " : lucrare.getDurata() + " ore"));

                } else if (lucrari.length > 1) {

                    // Each match is added as its own list item with name, joined addresses, start
                    // and duration in hours, and one line break closes the list.
                    responseMessage.append("Exista ").append(lucrari.length).append(" lucrari programate :");
                    for (int i = 0; i < lucrari.length; i++) {
                        Lucrare lucrare = (Lucrare) lucrari[i];

                        String niceAdresaLucrare = getNiceAdresaLucrare(lucrare);

                        responseMessage.append("&nbsp;&nbsp;<li><b>").append(lucrare.getNume()).append("</b> la adresa " + niceAdresaLucrare + " data: " +
                                                                                                             AppConstants.
                                                                                                             format(lucrare.
                                getDataStart())).append(" timp de ").append(lucrare.getDurata()).append(" ore");

                    }
                    responseMessage.append("<br/>");
                }

                // Incidents are searched with the shared fragment, but the text shows the address
                // as it was typed, not the incident's stored address.
                LittleIncident[] incidente =
                          LittleIncidentAccessDB.getAllx(localizareCondition.toString());
                if (incidente.length == 1) {
                    // A single incident gets one sentence with its name and announcement date.
                    responseMessage.append("Exista un incident").append(" (").append(incidente[0].getNume()).append(')').append(" pe " + niceAdresa).append(" anuntat pe data: ").append(AppConstants.format(incidente[0].getDataAnuntare())).append("<br/>");
                } else if (incidente.length > 1) {
                    // Several incidents get a count line and then one indented line each.
                    responseMessage.append("Exista ").append(incidente.length).append(" incidente pe " + niceAdresa).append("<br>");
                    for (int i = 0; i < incidente.length; i++) {
                        LittleIncident incident = (LittleIncident) incidente[i];

                        responseMessage.append("&nbsp;&nbsp; - ").append(incident.getNume()).
                        append(", anuntat pe data: " + AppConstants.format(incident.getDataAnuntare())).append("<br>");
                    }
                }

                // The alert needs at least 3 similar complaints, with 30 passed as the window in
                // minutes. Two complaints produce no text; four produce the alert with count 4, 30
                // minutes and their ids.
                int nrMinimReclamatii = 3;
                int intervalMinute = 30;

                // This is the only query that uses the complaint fragment, the one that includes
                // the exact house number test.
                Reclamatie[] reclamatii = ReclamatieAccessDB.getReclamatiiAsemenea(localizareReclamatieCondition.toString(),
                        intervalMinute, "ID", "ASC");

                if (reclamatii.length >= nrMinimReclamatii) {
                    responseMessage.append(MessageFormat.format(
                            "Posibil incident sau deranjament colectiv pe {0} ;<br> Exista {1} reclamatii inregistrate in ultimele {2} minute. <br/>",
                                               new Object[] {niceAdresa,
                            String.valueOf(reclamatii.length),
                            String.valueOf(intervalMinute)}));
                    // Each id is followed by ", ", including the last one.
                    responseMessage.append(" reclamatiile nr. ");
                    for (int i = 0; i < reclamatii.length; i++) {
                        Reclamatie reclamatie = (Reclamatie) reclamatii[i];

                        responseMessage.append(reclamatie.getId()).append(", ");
                    }

                }




                // The message and the optional table are wrapped in a single respmesg element; the
                // closing tag is printed after the table block.
                out.print("\r\n<respmesg>");

                out.print(responseMessage);
                // The address check is run again outside the guarded block, because the table
                // needs the full list, not only the count used in the message.
                Filter filter = new Filter();
                filter.addStringCriteria(localizareCondition.toString());
                List listutza = LucrareProgramataAccessDB.verificareAdresa(filter, "NUMAR", "ASC", 0, 100);

                if (listutza.size() > 0) {
                    SortController.getSortData(request, "NUMAR", "DESC");
                    // Page size 20 is passed, but only the start index is read from the result,
                    // and only to number the rows.
                    PaginationData pd = PaginationController.getPaginationData(request, 20);

                    // Each summary row is re-read by id, so the table works with full records.
                    List list = new LinkedList();
                    for (int i = 0; i < listutza.size(); i++) {

                        list.add(LucrareProgramataAccessDB.getById(((LucrareProgramata2)
                                                                     listutza.get(i)).
                                                                     getId()));
                    };
                    LucrareProgramata2 lp;


                    // Row numbers start at the pagination start index and increase once per
                    // printed row. All records in the list are printed, so a start index of 20
                    // numbers them 20, 21, and so on.
                    int rowIndex = pd.getStartIndex();
                    out.print("\r\n\r\n\r\n<TABLE id=\"lucrari\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n    <TR noSelect=\"true\">\r\n        <th class=\"gsapthead\"  nowrap width=\"10\">#</th>\r\n        <th class=\"gsapthead\"  nowrap width=\"40\"> Numar </th>\r\n\r\n        <th class=\"gsapthead\">Descriere</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Data programare</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Durata realizarii lucrarii</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Durata intreruperii consumatorilor</th>\r\n    </TR>\r\n\r\n    ");
                    if (list == null || list.size() == 0) {

                        out.print("\r\n        <tr>\r\n            <td colspan=\"10\">\r\n                Nu exista date ...\r\n            </td>\r\n        </tr>\r\n    ");
                    } else {
                        IntervalLucrare il;

                        for (int i = 0; i < list.size(); i++) {
                            lp = (LucrareProgramata2) list.get(i);

                            // The checks run in a fixed order — isProgramata, then isInLucru, then
                            // isIncheiata — and the first true one picks the colour; if none is
                            // true the cell has no colour.
                            String style = "";
                            if (lp.isProgramata()) {
                                style = "background-color:#ffcccc;";
                            } else if (lp.isInLucru()) {
                                style = "background-color: #ffcc00;";
                            } else if (lp.isIncheiata()) {
                                style = "background-color: #ccff99;";

                            }

                            // The status text goes into the first cell's tooltip, and the cell
                            // shows the running row number.
                            out.print("\r\n\r\n        <tr valign=\"top\">\r\n\r\n            <td align=\"center\" title=\"");
                            out.print(lp.getStatus());
                            out.print("\" style=\"");
                            out.print(style);
                            out.print("\" >");
                            out.print(rowIndex++);
                            out.print("</td>\r\n\r\n            <td align=\"center\">\r\n                ");
                            out.print(lp.getNumar());
                            out.print("\r\n            </td>\r\n\r\n\r\n            <td>\r\n                ");
                            out.print(lp.getParametriTitlu());
                            // Each record's address list sits in a hidden div whose id is "adrese"
                            // followed by the record id, so every row's div gets its own id.
                            out.print("\r\n                <div id=\"adrese");
                            out.print(lp.getId());
                            out.print("\" style=\"display: none; padding-left: 20px\">\r\n                    ");

                            List adrese = lp.getAdreseLucrare();
                            if (adrese == null || adrese.size() == 0) {

                                out.print("\r\n                            Fara adrese selectate ...;\r\n                    ");
                            } else {
                                for (int j = 0; j < adrese.size(); j++) {
                                    Adresa adresa = (Adresa) adrese.get(j);

                                    // When an address has no county, the name of the Category
                                    // looked up by the record's sucursalaId is used. This lookup
                                    // runs once for each address that needs it.
                                    String judet = adresa.getJudet();
                                    if (StringUtils.isZeroLength(judet)) {
                                        Category s = CategoryAccessDB.getById(lp.getSucursalaId());
                                        // With no matching Category an empty one stands in, so
                                        // getName is still called on an object and the output
                                        // falls back through getNullSafe with "-".
                                        if (s == null) {
                                            s = new Category();
                                        }
                                        judet = s.getName();

                                    }

                                    out.print("\r\n                            j.");
                                    // getNullSafe with "-" is used for every part shown, so an
                                    // address column with no value still shows a dash.
                                    out.print(StringUtils.getNullSafe(judet, "-"));
                                    out.print(",\r\n                            ");
                                    out.print(StringUtils.getNullSafe(adresa.getLocalitate(), "-"));
                                    out.print(",\r\n                            ");
                                    out.print(StringUtils.getNullSafe(adresa.getLocalitate2(), "-"));
                                    out.print(",\r\n                            ");
                                    out.print(StringUtils.getNullSafe(adresa.getTipArtera(), "-"));
                                    out.print(StringUtils.getNullSafe(adresa.getDenStrada(), "-"));
                                    out.print(StringUtils.isZeroLength(adresa.getNr()) ? "" : ", nr. " + adresa.getNr());
                                    out.print(StringUtils.isZeroLength(adresa.getBloc()) ? "" :
                                                                                           ", bl. " + adresa.getBloc());
                                    out.print("\r\n\r\n                            <br/>\r\n                    ");
                                }
                            }
                            out.print("\r\n                </div>\r\n            </td>\r\n\r\n            <td nowrap align=\"left\" style=\"font-size:12px\"\r\n                title=\"Durata: ");
                            // The tooltip shows the scheduled duration, in minutes, as hours and
                            // minutes: 90 gives "1h 30m".
                            out.print(lp.getDurataProgramare() / 60);
                            out.print("h ");
                            out.print(lp.getDurataProgramare() % 60);
                            out.print("m\">\r\n                ");

                            // The record's own start and stop always come first. Extra intervals
                            // are loaded only when the stored count is positive, which saves a
                            // query for records that have none.
                            List intervaleProgramare = new LinkedList();
                            IntervalLucrare ilDefault = new IntervalLucrare();
                            ilDefault.setDataStart(lp.getDataProgramataStart());
                            ilDefault.setDataStop(lp.getDataProgramataStop());
                            intervaleProgramare.add(ilDefault);

                            if (lp.getCountIntervaleProgramare() > 0) {
                                List _intervale = LucrareProgramataAccessDB.getIntervaleProgramare(lp.getId());
                                if (_intervale != null && _intervale.size() > 0) {

                                    intervaleProgramare.addAll(_intervale);
                                }

                            }

                            for (int j = 0; j < intervaleProgramare.size(); j++) {
                                il = (IntervalLucrare) intervaleProgramare.get(j);
                                // Whole elapsed days, by integer division by 86,400,000 ms. Since
                                // this counts 24-hour periods, not calendar days, 23:00 to 01:00
                                // next day gives 0 and is shown as one date with two times.
                                long difZile = (il.getDataStop().getTime() -
                                                il.getDataStart().getTime()) /
                                               (1000 * 60 * 60 * 24);
                                // A line break goes only before the second and later intervals.
                                if (j >= 1) {

                                    out.print(" <br/> ");
                                }

                                // Intervals shorter than a day show the start date once and then
                                // the two times; longer ones show both full timestamps.
                                if (difZile == 0) {
                                    out.print(AppConstants.formatDate(il.getDataStart()));
                                    out.print("\r\n                        &nbsp;[");
                                    out.print(AppConstants.formatOraMinute(il.getDataStart()));
                                    out.print(" - ");
                                    out.print(AppConstants.formatOraMinute(il.getDataStop()));
                                    out.print("]\r\n                    ");
                                } else {


                                    out.print("\r\n                        [");
                                    out.print(AppConstants.format(il.getDataStart()));
                                    out.print(" - ");
                                    out.print(AppConstants.format(il.getDataStop()));
                                    out.print("]\r\n                    ");
                                }

                            }
                            // Work-interval column; its tooltip shows the work duration as hours
                            // and minutes.
                            out.print("\r\n            </td>\r\n\r\n            <td nowrap class=\"style1\" style=\"font-size:12px\" title=\"Durata lucrare: ");
                            out.print(lp.getDurataLucrare() / 60);
                            out.print("h ");
                            out.print(lp.getDurataLucrare() % 60);
                            out.print("m\">\r\n                ");

                            // The record's own work start and stop come first; then only intervals
                            // of type "IL" from getIntervaleLucrare are added.
                            List intervaleLucrare = new LinkedList();
                            IntervalLucrare i2Default = new IntervalLucrare();
                            i2Default.setDataStart(lp.getDataLucrareStart());
                            i2Default.setDataStop(lp.getDataLucrareStop());
                            intervaleLucrare.add(i2Default);
                            if (lp.getCountIntervaleLucrare() > 0) {
                                List _intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());
                                for (int idx = 0; idx < _intervale.size(); idx++) {
                                    // The type is compared by calling equals on getTip, so every
                                    // loaded interval must have a non-null type.
                                    if (((IntervalLucrare) _intervale.get(idx)).getTip().equals("IL")) {
                                        intervaleLucrare.add(_intervale.get(idx));

                                    }
                                };
                            }

                            for (int j = 0; j < intervaleLucrare.size(); j++) {
                                il = (IntervalLucrare) intervaleLucrare.get(j);
                                // An interval missing either its start or its stop is shown as a
                                // single dash, and no day difference is computed for it.
                                if (il.getDataStart() != null && il.getDataStop() != null) {
                                    long difZile = (il.getDataStop().getTime() -
                                                    il.getDataStart().getTime()) /
                                                   (1000 * 60 * 60 * 24);
                                    if (j >= 1) {

                                        out.print(" <br/> ");
                                    }
                                    if (difZile == 0) {
                                        out.print(AppConstants.formatDate(il.getDataStart()));
                                        out.print("\r\n                &nbsp;[");
                                        out.print(AppConstants.formatOraMinute(il.getDataStart()));
                                        out.print(" - ");
                                        out.print(AppConstants.formatOraMinute(il.getDataStop()));
                                        out.print("]\r\n                ");
                                    } else {
                                        // Only multi-day intervals are bolded, and only when the
                                        // current time is strictly after the start and before the
                                        // stop. The same test is repeated after the dates to close
                                        // the tag.
                                        if (il.getDataStart().before(
                                            new Timestamp(new Date().getTime())) &&
                                            il.getDataStop().
                                            after(
                                                    new Timestamp(new Date().
                                                                  getTime()))) {
                                            out.print(" <b> ");
                                        }
                                        out.print("\r\n                [");
                                        out.print(AppConstants.format(il.getDataStart()));
                                        out.print(" - ");
                                        out.print(AppConstants.format(il.getDataStop()));
                                        out.print("]\r\n                ");
                                        if (il.getDataStart().before(
                                            new Timestamp(new Date().getTime())) &&
                                            il.getDataStop().
                                            after(
                                                    new Timestamp(new Date().
                                                                  getTime())))
                                            out.print(" </b> ");
                                    }
                                } else {
                                    out.print("\r\n                -\r\n                ");
                                }
                            }
                            // Interruption-interval column; its tooltip reads getDurataLucrare.
                            out.print("\r\n\r\n            </td>\r\n\r\n            <td nowrap class=\"style1\" style=\"font-size:12px\" title=\"Durata lucrare: ");
                            out.print(lp.getDurataLucrare() / 60);
                            out.print("h ");
                            out.print(lp.getDurataLucrare() % 60);
                            out.print("m\">\r\n                ");

                            // The record's own interruption start and stop come first; then only
                            // intervals of type "II" are added. They come from the same
                            // getIntervaleLucrare call as the work column, behind the same count.
                            List intervaleIntreruperi = new LinkedList();
                            IntervalLucrare i3Default = new IntervalLucrare();
                            i3Default.setDataStart(lp.getDataIntrerupereStart());
                            i3Default.setDataStop(lp.getDataIntrerupereStop());
                            intervaleIntreruperi.add(i3Default);

                            if (lp.getCountIntervaleLucrare() > 0) {
                                List _intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());
                                for (int idx = 0; idx < _intervale.size(); idx++) {
                                    if (((IntervalLucrare) _intervale.get(idx)).getTip().equals("II")) {
                                        intervaleIntreruperi.add(_intervale.get(idx));

                                    }
                                };
                            }

                            for (int j = 0; j < intervaleIntreruperi.size(); j++) {
                                il = (IntervalLucrare) intervaleIntreruperi.get(j);
                                // The null check, the day difference, the line-break separator and
                                // the bolding for the current time all follow the work column.
                                if (il.getDataStart() != null && il.getDataStop() != null) {
                                    long difZile = (il.getDataStop().getTime() -
                                                    il.getDataStart().getTime()) /
                                                   (1000 * 60 * 60 * 24);
                                    if (j >= 1) {

                                        out.print(" <br/> ");
                                    }
                                    if (difZile == 0) {
                                        out.print(AppConstants.formatDate(il.getDataStart()));
                                        out.print("\r\n                &nbsp;[");
                                        out.print(AppConstants.formatOraMinute(il.getDataStart()));
                                        out.print(" - ");
                                        out.print(AppConstants.formatOraMinute(il.getDataStop()));
                                        out.print("]\r\n                ");
                                    } else {
                                        if (il.getDataStart().before(
                                            new Timestamp(new Date().getTime())) &&
                                            il.getDataStop().
                                            after(
                                                    new Timestamp(new Date().
                                                                  getTime()))) {
                                            out.print(" <b> ");
                                        }
                                        out.print("\r\n                [");
                                        out.print(AppConstants.format(il.getDataStart()));
                                        out.print(" - ");
                                        out.print(AppConstants.format(il.getDataStop()));
                                        out.print("]\r\n                ");
                                        if (il.getDataStart().before(
                                            new Timestamp(new Date().getTime())) &&
                                            il.getDataStop().
                                            after(
                                                    new Timestamp(new Date().
                                                                  getTime())))
                                            out.print(" </b> ");
                                    }
                                } else {
                                    out.print("\r\n                -\r\n                ");
                                }
                            }
                            // Each record row is followed by a spacer row spanning the six
                            // columns, drawn with a bottom border.
                            out.print("\r\n\r\n            </td>\r\n\r\n        </tr>\r\n    <tr>\r\n        <td style=\"border-bottom: thin solid #E6DFDF\" colspan=\"6\"> &nbsp;</td>\r\n    </tr>\r\n\r\n\r\n    ");
                        };
                    }
                    out.print("\r\n\r\n</TABLE>\r\n");
                }
                // The closing respmesg tag is printed whether or not the table was, so the wrapper
                // always closes.
                out.print("\r\n\r\n\r\n</respmesg>\r\n");

            } catch (java.lang.Throwable t) {
                // The trace is printed here and the throwable is rethrown, so the outer handlers
                // still decide what the client receives.
                t.printStackTrace();
                throw t;
            }

        } catch (java.lang.ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown unchanged and never go to the page
            // error handling.
            throw tde;
        } catch (java.lang.OutOfMemoryError oome) {
            throw oome;
        } catch (java.lang.Throwable t) {
            // SkipPageException ends the page quietly. Any other throwable first clears the
            // buffered output, so a partial fragment does not come before the error output.
            if (! (t instanceof javax.servlet.jsp.SkipPageException)) {
                try {
                    // Clearing throws IOException once part of the buffer has been flushed; that
                    // is ignored so handlePageException still runs.
                    out.clear();
                } catch (java.io.IOException ioe) {
                }
                jspxPageContext.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including after a rethrown error.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
