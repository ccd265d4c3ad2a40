/*
 * Renders an HTML page that lists scheduled work items, with a filter form, a sortable table,
 * per-row address and interval details, complaint links, pagination and client-side script.
 * `_jspService` first reads the filter values, sort and pagination data, the category array and
 * the item list from request attributes, which must be set before this page runs. It then writes
 * the form, whose selects reflect the current filter, and one visible row plus one hidden
 * complaint row per item. While rendering a row it may query the database for extra intervals, and
 * for a branch category when an address has an empty judet. Any error other than `ThreadDeath` or
 * `OutOfMemoryError` goes to the page exception handler, and the page context is released on every
 * path.
 */
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

import web.tag_datetimefield_1875650_1572180937939;

/**
 * Page class whose only entry point is `_jspService`; the runtime base class supplies request
 * dispatch. `escapeHtml` is a private helper that the rendering code calls for free-text values.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_lucrari_2d_programate_2d_callcenter_1496836194896 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {
    /**
     * Builds the whole response in one pass, in document order: form and filter bar, table header,
     * body rows, footer pagination, then the script block. Nothing is returned; all output goes
     * through the page context's `JspWriter`.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper wrapper_injection = null;
        javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Requests a page context that joins the session (`needsSession` true), with a 32768-byte
        // output buffer and autoflush on. Buffering is what lets the error path clear partial
        // output before delegating to the error handler.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 32768, true);

        pageContext.getServletConfig();
        pageContext.getServletContext();
        // The injection wrapper is kept so each datetime tag below can be injected before use and
        // given its pre-destroy callback afterwards.
        wrapper_injection = ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) ((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();

        // Headers can only change before the response is committed, so the content type is set
        // only while that is still possible.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            // The result is not kept; if the call throws, control goes straight to the catch block
            // at the end and no page markup is produced.
            ro.melsatia.common.utils.SessionUtils.getUserLogat(session);
            // True when either the request parameter or the request attribute equals "true"; the
            // `equals` checks on the literal already reject null, so the null tests do not change
            // the outcome.
            boolean printVersion = (request.getParameter("printVersion") != null
                    && "true".equals(request.getParameter("printVersion")))
                    || (request.getAttribute("printVersion") != null
                    && "true".equals(request.getAttribute("printVersion")));

            // These four session lookups discard their results; as with the user check above, any
            // exception they raise aborts rendering through the common error handling.
            ro.melsatia.callcenter.CallcenterSessionUtils.getFiliala(session);
            ro.melsatia.callcenter.CallcenterSessionUtils.getSucursala(session);
            ro.melsatia.callcenter.CallcenterSessionUtils.getCentru(session);
            ro.melsatia.callcenter.CallcenterSessionUtils.getFormatia(session);

            // The filter state comes from request attributes, not parameters. `durataInterval` is
            // dereferenced with `equals` below, so a null value raises a `NullPointerException`
            // that ends in `handlePageException`.
            String durataInterval = (String) request.getAttribute("durataInterval");
            java.util.Date dataStart = (java.util.Date) request.getAttribute("dataStart");
            java.util.Date dataStop = (java.util.Date) request.getAttribute("dataStop");
            // Unboxing the `Long` attribute means a missing `idLocatieSelectata` fails here with a
            // `NullPointerException`, before any markup is written.
            long idLocatieSelectata = (Long) request.getAttribute("idLocatieSelectata");
            String stare = (String) request.getAttribute("stare");

            SortData sd = (SortData) request.getAttribute("sd");

            PaginationData pd = (PaginationData) request.getAttribute("pd");

            // Unchecked cast of a raw `List`; each element is later used as `LucrareProgramata2`,
            // so a list holding other types fails only when the loop reaches that element.
            List<LucrareProgramata2> list = (List) request.getAttribute("list");

            // Unlike `list`, `categs` has no null guard; the location loop reads `categs.length`
            // directly, so this attribute must always be present.
            ro.melsatia.common.types.Category.ArboreView[] categs =
                    (ro.melsatia.common.types.Category.ArboreView[]) request.getAttribute("categs");

            out.print("\r\n\r\n\r\n");
            out.print("<div class=\"page-title\">Lucr\u0103ri programate</div>\r\n\r\n");
            out.print("<form action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=show-lucrari\" method=\"post\" name=\"zaforma\">\r\n    ");
            // The sort controller's output is written inside the form, so the sort state travels
            // with every submit of `zaforma`, including filter submits and exports.
            out.print(SortController.initSort(sd));
            // The hidden `toExport` field starts empty; the Export button's script sets it to '1'
            // for one submit and then resets it.
            out.print("\r\n    <input type=\"hidden\" name=\"toExport\" value=\"\"/>\r\n    <div class=\"filter-bar\">\r\n        ");
            out.print("<select name=\"durataInterval\">\r\n            <option value=\"durata_progr\" ");
            // Each option is marked selected by exact string match against the current
            // `durataInterval`; if no option matches, the browser falls back to the first option.
            out.print(durataInterval.equals("durata_progr") ? "selected" : "");
            out.print(">Data Progr.</option>\r\n            <option value=\"durata_lucrare\" ");
            out.print(durataInterval.equals("durata_lucrare") ? "selected" : "");
            out.print(">Data Lucr.</option>\r\n            <option value=\"durata_intr\" ");
            out.print(durataInterval.equals("durata_intr") ? "selected" : "");
            out.print(">Data Intr.</option>\r\n        </select>");
            out.print("\r\n        : ");

            // Custom tag lifecycle, in this order: create, inject resources, attach the page
            // context, mark it top-level with a null parent, set the field name and its initial
            // date, render with `doTag`, then run pre-destroy. The second instance repeats these
            // steps for the stop date.
            tag_datetimefield_1875650_1572180937939 tag_datetimefield_18756501572180937939 = new tag_datetimefield_1875650_1572180937939();
            wrapper_injection.inject(tag_datetimefield_18756501572180937939);
            tag_datetimefield_18756501572180937939.setJspContext(pageContext);
            tag_datetimefield_18756501572180937939.setParent(null);
            tag_datetimefield_18756501572180937939.setName("data-start");
            tag_datetimefield_18756501572180937939.setValue(dataStart);
            tag_datetimefield_18756501572180937939.doTag();
            wrapper_injection.invokePreDestroyMethod(tag_datetimefield_18756501572180937939);
            out.print(" - ");

            tag_datetimefield_1875650_1572180937939 tag_datetimefield_18756501572180937949 = new tag_datetimefield_1875650_1572180937939();
            wrapper_injection.inject(tag_datetimefield_18756501572180937949);
            tag_datetimefield_18756501572180937949.setJspContext(pageContext);
            tag_datetimefield_18756501572180937949.setParent(null);
            tag_datetimefield_18756501572180937949.setName("data-stop");
            tag_datetimefield_18756501572180937949.setValue(dataStop);
            tag_datetimefield_18756501572180937949.doTag();
            wrapper_injection.invokePreDestroyMethod(tag_datetimefield_18756501572180937949);
            out.print("\r\n        &nbsp;&nbsp;\r\n\r\n        Loca\u021bie:\r\n        ");
            out.print("<select class=\"gSAPSelect\" name=\"idLocatieLucrare\">\r\n            <option>Selectati:</option>\r\n            ");

            // One option per category. An option is selected when its id equals
            // `idLocatieSelectata`; the leading "Selectati:" option has no value attribute, so if
            // it is chosen the browser submits its text.
            for (int i = 0; i < categs.length; i++) {
                ro.melsatia.common.types.Category.ArboreView categ = categs[i];

                out.print("\r\n\r\n            ");
                out.print("<option ");
                out.print(categ.getId() == idLocatieSelectata ? "selected" : "");
                out.print(" class=\"");
                // The CSS class is picked by the first flag that is true, checked in the order f,
                // s, c; a category with none of them gets an empty class.
                out.print(categ.isF() ? "f" : categ.isS() ? "s" : categ.isC() ? "c" : "");
                out.print("\" value=\"");
                out.print(categ.getId());
                out.print("\">");
                out.print(escapeHtml(categ.getFullPath(" - ")));
                out.print("</option>");
                out.print("\r\n            ");
            }

            out.print("\r\n        ");
            out.print("</select>\r\n        &nbsp;&nbsp;\r\n\r\n        Stare:\r\n        ");
            out.print("<select name=\"stare\">\r\n            <option value=\"toate\" ");
            // Comparing with the literal on the left keeps a null `stare` from throwing; in that
            // case no state option is marked selected.
            out.print("toate".equals(stare) ? "selected" : "");
            out.print(" >Toate</option>\r\n            <option value=\"programate\" class=\"programata\"  ");
            out.print("programate".equals(stare) ? "selected" : "");
            out.print(">Programate</option>\r\n            <option value=\"inlucru\" class=\"inLucru\" ");
            out.print("inlucru".equals(stare) ? "selected" : "");
            out.print(" >In lucru</option>\r\n            <option value=\"terminate\" class=\"terminata\" ");
            out.print("terminate".equals(stare) ? "selected" : "");
            out.print(">Finalizate</option>\r\n        </select>\r\n\r\n        <input type=\"submit\" value=\"Aplic\u0103\"/>&nbsp;\r\n        <input type=\"button\" value=\"Export\" id=\"btn-export\"/>\r\n    </div>\r\n\r\n    ");
            out.print("<table id=\"lucrari\" cellPadding=2 cellSpacing=1 width=\"100%\" class=\"table\">\r\n    <thead>\r\n        <tr>\r\n            <th class=\"gsapthead\"  nowrap width=\"10\">#</th>\r\n            <th class=\"gsapthead\"  nowrap width=\"40\">");
            // Only the Numar, Data programare and Data incepere columns are sortable; each passes
            // a column key together with `sd`, so the controller can mark the current sort column.
            out.print(SortController.printSortableColumn("Num\u0103r", "NUMAR", sd));
            out.print("</th>\r\n            <th class=\"gsapthead\" width=\"30\">NT</th>\r\n            <th class=\"gsapthead\">Descriere</th>\r\n            <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >");
            out.print(SortController.printSortableColumn("Data programare", "DATA_PROGRAMARE_START", sd));
            out.print("</th>\r\n            <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >");
            out.print(SortController.printSortableColumn("Data incepere realizarii lucrarii", "DATA_START", sd));
            out.print("</th>\r\n            <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Durata intreruperii consumatorilor</th>\r\n            <th class=\"gsapthead\" width=\"60\">Reclama\u021bii</th>\r\n        </tr>\r\n    </thead>\r\n    <tbody>\r\n        ");

            // A null list and an empty list both produce the single "Nu exista date" row, and no
            // per-item queries run.
            if (list == null || list.size() == 0) {
                out.print("\r\n            ");
                out.print("<tr>\r\n                <td colspan=\"10\" class=\"no-data\" >\r\n                    Nu exista date ...\r\n                </td>\r\n            </tr>");
                out.print("\r\n        ");
            } else {
                for (LucrareProgramata2 lp : list) {
                    // Row colour follows the first matching status check, in the order programata,
                    // in lucru, incheiata; an item matching none keeps an empty style attribute.
                    String style = "";

                    if (lp.isProgramata()) {
                        style = "background-color:#ffcccc;";
                    } else if (lp.isInLucru()) {
                        style = "background-color: #ffcc00;";
                    } else if (lp.isIncheiata()) {
                        style = "background-color: #ccff99;";
                    }

                    out.print("\r\n\r\n            ");
                    out.print("<tr valign=\"top\">");
                    out.print("\r\n\r\n                ");
                    out.print("<td align=\"center\" title=\"");
                    // The first cell shows only colour; the status text appears as its tooltip and
                    // is escaped because it sits inside a double-quoted attribute.
                    out.print(escapeHtml(lp.getStatus()));
                    out.print("\" style=\"");
                    out.print(style);
                    out.print("\" >&nbsp;</td>");
                    out.print("\r\n\r\n                ");
                    out.print("<td align=\"center\">");
                    out.print("\r\n                    ");
                    out.print(lp.getNumar());
                    out.print("\r\n                ");
                    out.print("</td>");
                    out.print("\r\n                ");
                    out.print("<td>");
                    out.print("\r\n                    ");
                    out.print(escapeHtml(lp.getNivelTensiune()));
                    out.print("\r\n                ");
                    out.print("</td>");
                    out.print("\r\n                ");
                    out.print("<td>");
                    out.print("\r\n                    ");
                    // The link toggles the div whose id is "adrese" followed by the item id; that
                    // id must stay identical to the one written a few lines below, or the toggle
                    // finds nothing.
                    out.print("<a class=\"link\" href=\"#\" onclick=\" Element.toggle('adrese");
                    out.print(lp.getId());
                    out.print("'); return false;\" title=\"Click pentru a afisa adresa lucrare\" >");
                    out.print("\r\n                        ");
                    out.print(escapeHtml(lp.getParametriTitlu()));
                    out.print("\r\n                    ");
                    out.print("</a>");
                    out.print("\r\n\r\n                    ");
                    out.print("<div id=\"adrese");
                    out.print(lp.getId());
                    out.print("\" style=\"display: none; padding-left: 20px\">");
                    out.print("\r\n                        ");
                    List adrese = lp.getAdreseLucrare();

                    // The address block is written hidden and is shown only by the toggle. A null
                    // or empty address list prints a placeholder instead.
                    if (adrese == null || adrese.size() == 0) {
                        out.print("\r\n                            ");
                        out.print("Fara adrese selectate ...;");
                        out.print("\r\n                        ");
                    } else {
                        for (int j = 0; j < adrese.size(); j++) {
                            Adresa adresa = (Adresa) adrese.get(j);

                            String judet = adresa.getJudet();

                            // When an address has an empty judet, the name of the item's sucursala
                            // category is shown instead. This costs one database lookup per such
                            // address, and a missing category is replaced by a fresh `Category` so
                            // that `getName` is still callable.
                            if (StringUtils.isZeroLength(judet)) {
                                Category sucursala = CategoryAccessDB.getById(lp.getSucursalaId());

                                if (sucursala == null) {
                                    sucursala = new Category();
                                }

                                judet = sucursala.getName();
                            }

                            out.print("\r\n                                ");
                            out.print("j.");
                            // `getNullSafe` substitutes "-" for missing parts before escaping.
                            // `TipArtera` and `DenStrada` are printed back to back with no
                            // separator, so any spacing has to come from the stored values.
                            out.print(escapeHtml(StringUtils.getNullSafe(judet, "-")));
                            out.print(",\r\n                                ");
                            out.print(escapeHtml(StringUtils.getNullSafe(adresa.getLocalitate(), "-")));
                            out.print(",\r\n                                ");
                            out.print(escapeHtml(StringUtils.getNullSafe(adresa.getLocalitate2(), "-")));
                            out.print(",\r\n                                ");
                            out.print(escapeHtml(StringUtils.getNullSafe(adresa.getTipArtera(), "-")));
                            out.print(escapeHtml(StringUtils.getNullSafe(adresa.getDenStrada(), "-")));
                            // Number and block are appended only when non-empty, each with its own
                            // prefix; for example, Nr "12" and an empty Bloc yield ", nr. 12" and
                            // nothing for the block.
                            out.print(StringUtils.isZeroLength(adresa.getNr()) ? "" : ", nr. " + escapeHtml(adresa.getNr()));
                            out.print(StringUtils.isZeroLength(adresa.getBloc()) ? "" : ", bl. " + escapeHtml(adresa.getBloc()));
                            out.print("\r\n\r\n                                ");
                            out.print("<br/>");
                            out.print("\r\n                        ");
                        }
                    }

                    out.print("\r\n                    ");
                    out.print("</div>");
                    out.print("\r\n                ");
                    out.print("</td>");
                    out.print("\r\n\r\n                ");
                    out.print("<td nowrap align=\"left\" style=\"font-size:12px\"\r\n                    title=\"Durata: ");
                    // The duration is split with integer division and remainder into hours and
                    // minutes for the tooltip; for example, 135 gives "2h 15m".
                    out.print(lp.getDurataProgramare() / 60);
                    out.print("h ");
                    out.print(lp.getDurataProgramare() % 60);
                    out.print("m\"\r\n                >");
                    out.print("\r\n                    ");

                    // se pot programa mai multe intervale; fiecare trebuie afisat
                    List intervaleProgramare = new LinkedList();
                    // primul interval - cel al lucrarii programate
                    IntervalLucrare ilDefault = new IntervalLucrare();

                    // The item's own scheduled start and stop always form the first interval, so
                    // this cell prints at least one entry even when no extra intervals exist.
                    ilDefault.setDataStart(lp.getDataProgramataStart());
                    ilDefault.setDataStop(lp.getDataProgramataStop());
                    intervaleProgramare.add(ilDefault);

                    // Extra scheduled intervals are fetched only when the item reports a positive
                    // count, which avoids a database query for most rows. A null or empty result
                    // adds nothing.
                    if (lp.getCountIntervaleProgramare() > 0) {
                        List intervale = LucrareProgramataAccessDB.getIntervaleProgramare(lp.getId());

                        if (intervale != null && intervale.size() > 0) {
                            intervaleProgramare.addAll(intervale);
                        }
                    }

                    for (int j = 0; j < intervaleProgramare.size(); j++) {
                        IntervalLucrare il = (IntervalLucrare) intervaleProgramare.get(j);

                        // `difZile` counts whole elapsed 24-hour periods with truncating division,
                        // not calendar days. For example, 08:00 to 16:00 is 28,800,000 ms /
                        // 86,400,000 = 0, so the date is printed once with both times. 22:00 to
                        // 02:00 the next day also gives 0, so only the start date is printed.
                        long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime()) / (24 * 60 * 60 * 1000);

                        // Every interval after the first is preceded by a line break, so multiple
                        // intervals stack vertically in the cell.
                        if (j >= 1) {
                            out.print(" <br/> ");
                        }

                        if (difZile == 0) {
                            // daca e aceeasi zi - afisez data o singura data si doar orele
                            out.print(AppConstants.formatDate(il.getDataStart()));
                            out.print("\r\n                            &nbsp;[");
                            out.print(AppConstants.formatOraMinute(il.getDataStart()));
                            out.print(" - ");
                            out.print(AppConstants.formatOraMinute(il.getDataStop()));
                            out.print("]");
                            out.print("\r\n                        ");
                        } else {
                            out.print("\r\n                            [");
                            // Intervals of 24 hours or more print the full formatted start and
                            // stop values in brackets, not a single date with hours.
                            out.print(AppConstants.format(il.getDataStart()));
                            out.print(" - ");
                            out.print(AppConstants.format(il.getDataStop()));
                            out.print("]");
                            out.print("\r\n                        ");
                        }
                    }

                    out.print("\r\n                ");
                    out.print("</td>");
                    out.print("\r\n\r\n\r\n                ");
                    out.print("<td nowrap style=\"font-size:12px\" title=\"Durata lucrare: ");
                    // The tooltip uses the work duration in the same hours/minutes split as the
                    // scheduled column.
                    out.print(lp.getDurataLucrare() / 60);
                    out.print("h ");
                    out.print(lp.getDurataLucrare() % 60);
                    out.print("m\">");
                    out.print("\r\n                    ");
                    // se pot programa mai multe intervale; fiecare trebuie afisat
                    List intervaleLucrare = new LinkedList();
                    // primul interval - cel al lucrarii programate
                    IntervalLucrare ilLucrareDefault = new IntervalLucrare();

                    // The item's own work start and stop form the first entry; unlike the
                    // scheduled column, the loop below tolerates missing dates here.
                    ilLucrareDefault.setDataStart(lp.getDataLucrareStart());
                    ilLucrareDefault.setDataStop(lp.getDataLucrareStop());
                    intervaleLucrare.add(ilLucrareDefault);

                    if (lp.getCountIntervaleLucrare() > 0) {
                        // This query returns intervals of mixed kinds; only entries whose tip
                        // equals "IL" are kept for this column. `getTip` is called on each entry,
                        // so an entry with a null tip throws.
                        List intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());

                        for (int idx = 0; idx < intervale.size(); idx++) {
                            if (((IntervalLucrare) intervale.get(idx)).getTip().equals("IL")) {
                                intervaleLucrare.add(intervale.get(idx));
                            }
                        }
                    }

                    for (int j = 0; j < intervaleLucrare.size(); j++) {
                        IntervalLucrare il = (IntervalLucrare) intervaleLucrare.get(j);

                        // An interval missing either date prints "-" in place of a range. That
                        // branch skips the line-break check, so a "-" after an earlier entry is
                        // not placed on its own line.
                        if (il.getDataStart() == null || il.getDataStop() == null) {
                            out.print("\r\n                    ");
                            out.print("-");
                            out.print("\r\n                    ");
                        } else {
                            long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime()) / (24 * 60 * 60 * 1000);

                            if (j >= 1) {
                                out.print(" <br/> ");
                            }

                            if (difZile == 0) {
                                // daca e aceeasi zi - afisez data o singura data si doar orele
                                out.print(AppConstants.formatDate(il.getDataStart()));
                                out.print("\r\n                    &nbsp;[");
                                out.print(AppConstants.formatOraMinute(il.getDataStart()));
                                out.print(" - ");
                                out.print(AppConstants.formatOraMinute(il.getDataStop()));
                                out.print("]");
                                out.print("\r\n                    ");
                            } else {
                                out.print("\r\n                    [");
                                out.print(AppConstants.format(il.getDataStart()));
                                out.print(" - ");
                                out.print(AppConstants.format(il.getDataStop()));
                                out.print("]");
                                out.print("\r\n                    ");
                            }
                        }
                    }
                    out.print("\r\n\r\n                ");
                    out.print("</td>");
                    out.print("\r\n\r\n                ");
                    out.print("<td nowrap style=\"font-size:12px\" title=\"Durata lucrare: ");
                    out.print(lp.getDurataLucrare() / 60);
                    out.print("h ");
                    out.print(lp.getDurataLucrare() % 60);
                    out.print("m\">");
                    out.print("\r\n                    ");

                    // se pot programa mai multe intervale; fiecare trebuie afisat
                    List intervaleIntreruperi = new LinkedList();
                    // primul interval - cel al lucrarii programate
                    IntervalLucrare ilIntreruperiDefault = new IntervalLucrare();

                    // The interruption column starts from the item's own interruption start and
                    // stop, then adds entries of tip "II" from the same interval query used for
                    // the work column.
                    ilIntreruperiDefault.setDataStart(lp.getDataIntrerupereStart());
                    ilIntreruperiDefault.setDataStop(lp.getDataIntrerupereStop());
                    intervaleIntreruperi.add(ilIntreruperiDefault);

                    // Gated on the work-interval count, so this is a second identical query per
                    // row; its result is filtered by "II" where the previous column filtered by
                    // "IL".
                    if (lp.getCountIntervaleLucrare() > 0) {
                        List intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());

                        for (int idx = 0; idx < intervale.size(); idx++) {
                            if (((IntervalLucrare) intervale.get(idx)).getTip().equals("II")) {
                                intervaleIntreruperi.add(intervale.get(idx));
                            }
                        }
                    }

                    for (int j = 0; j < intervaleIntreruperi.size(); j++) {
                        IntervalLucrare il = (IntervalLucrare) intervaleIntreruperi.get(j);

                        // Same null handling and day-span formatting as the work column.
                        if (il.getDataStart() == null || il.getDataStop() == null) {
                            out.print("\r\n                    ");
                            out.print("-");
                            out.print("\r\n                    ");
                        } else {
                            long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime()) / (24 * 60 * 60 * 1000);

                            if (j >= 1) {
                                out.print(" <br/> ");
                            }

                            if (difZile == 0) {
                                // daca e aceeasi zi - afisez data o singura data si doar orele
                                out.print(AppConstants.formatDate(il.getDataStart()));
                                out.print("\r\n                    &nbsp;[");
                                out.print(AppConstants.formatOraMinute(il.getDataStart()));
                                out.print(" - ");
                                out.print(AppConstants.formatOraMinute(il.getDataStop()));
                                out.print("]");
                                out.print("\r\n                    ");
                            } else {
                                out.print("\r\n\r\n                    [");
                                out.print(AppConstants.format(il.getDataStart()));
                                out.print(" - ");
                                out.print(AppConstants.format(il.getDataStop()));
                                out.print("]\r\n\r\n                    ");
                            }
                        }
                    }

                    out.print("\r\n\r\n                ");
                    out.print("</td>");
                    out.print("\r\n\r\n                ");
                    out.print("<td align=\"center\">");
                    out.print("\r\n                    ");

                    // A positive complaint count renders a link that calls `showReclamatii` with
                    // the item id; otherwise a plain text notice is shown and no script hook
                    // exists for that row.
                    if (lp.getCountReclamatii() > 0) {
                        out.print("\r\n                        ");
                        out.print("<a id=\"linkReclamatii");
                        out.print(lp.getId());
                        out.print("\" class=\"link\" href=\"#\" onclick=\"showReclamatii( ");
                        out.print(lp.getId());
                        out.print("); return false;\"> ");
                        out.print(lp.getCountReclamatii());
                        out.print(" Reclamatii</a>");
                        out.print("\r\n                    ");
                    } else {
                        out.print("\r\n                        ");
                        out.print("Fara reclamatii atasate");
                        out.print("\r\n                    ");
                    }

                    out.print("\r\n                ");
                    out.print("</td>");
                    out.print("\r\n\r\n            ");
                    out.print("</tr>");
                    out.print("\r\n\r\n            ");
                    // Hidden companion row. The ids "trReclamatii" and "containerReclamatii" plus
                    // the item id must match the names that `showReclamatii` builds, because the
                    // script locates the row and cell by these ids.
                    out.print("<tr id=\"trReclamatii");
                    out.print(lp.getId());
                    out.print("\" style=\"display: none;\" noSelect=\"true\">\r\n                ");
                    out.print("<td></td>\r\n                ");
                    out.print("<td></td>\r\n                ");
                    out.print("<td colspan=\"6\" nowrap id=\"containerReclamatii");
                    out.print(lp.getId());
                    out.print("\">\r\n\r\n                ");
                    out.print("</td>");
                    out.print("\r\n            ");
                    out.print("</tr>");
                    out.print("\r\n\r\n\r\n        ");
                }
            }

            out.print("\r\n    ");
            out.print("</tbody>");
            out.print("\r\n    ");
            out.print("<tfoot>");
            out.print("\r\n        ");
            out.print("<tr>");
            out.print("\r\n            ");
            // The pagination markup sits in a footer cell spanning all columns, inside the form,
            // so its controls can post together with the filter and sort state.
            out.print("<td colspan=\"15\" align=\"right\"  >\r\n                ");
            out.print(PaginationController.printPaginationData(pd));
            out.print("\r\n            ");
            out.print("</td>");
            out.print("\r\n        ");
            out.print("</tr>");
            out.print("\r\n    ");
            out.print("</tfoot>");
            out.print("\r\n    ");
            out.print("</table>");
            out.print("\r\n</form>\r\n\r\n");
            // The Export handler sets `toExport` to '1', submits, and resets the field to '0'
            // after 200 ms, so a later Apply submit does not export again. `showReclamatii` loads
            // the complaints over Ajax when the row is hidden or `reload` is set, and otherwise
            // hides the row.
            out.print("<script type=\"text/javascript\">\r\n\r\n    var table = new Table('lucrari', \"table\");\r\n\r\n    jQuery(\"#btn-export\").click(function(){\r\n        document.zaforma.toExport.value = '1';\r\n        document.zaforma.submit();\r\n\r\n        setTimeout(function(){\r\n            document.zaforma.toExport.value = '0';\r\n        }, 200);\r\n    });\r\n\r\n    function showReclamatii( idObj, reload){\r\n        var trId = \"trReclamatii\" + idObj;\r\n        var tdId = \"containerReclamatii\" + idObj;\r\n        if( reload || !Element.visible( trId)){\r\n            $(tdId).innerHTML = \"&nbsp;&nbsp;&nbsp; Se incarca ...\";\r\n            Element.addClassName( tdId, \"loadingReclamatii\");\r\n\r\n            Element.show( trId);\r\n\r\n            new Ajax.Request('");
            out.print(AppConstants.APP_NAME);
            out.print("?action=get-reclamatii-atasate&idObj=' + idObj + \"&objType=");
            // The numeric object type is emitted into the script as a literal and sent as the
            // `objType` request parameter of the complaints request.
            out.print(11);
            out.print("\",\r\n            {\r\n                method: 'post',\r\n                onComplete: function( originalRequest){\r\n                    Element.removeClassName( tdId, \"loadingReclamatii\");\r\n\r\n                    var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                    $(tdId).innerHTML = response;\r\n                }\r\n            });\r\n        }else{\r\n            Element.hide( trId);\r\n        }\r\n    }\r\n\r\n    function scoateReclamatieCuAjax(idReclamatie, idLucrare){\r\n        if( confirm('Confirmati actiunea.'))\r\n            new Ajax.Request('");
            out.print(AppConstants.APP_NAME);
            // After the server confirms the removal, the whole form is resubmitted, so the page
            // re-renders with updated complaint counts instead of refreshing only one row.
            out.print("?action=scoate-reclamatia2&id=' + idReclamatie,\r\n            {\r\n                method: 'post',\r\n                onComplete: function( originalRequest){\r\n                    document.zaforma.submit();\r\n                    //showReclamatii( idLucrare, true);\r\n                }\r\n            });\r\n    }\r\n\r\n</script>");
            out.print("\r\n\r\n\r\n");
        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // A `SkipPageException` ends the page quietly with whatever was already written. Any
            // other throwable first clears the unflushed buffer, ignoring any `IOException` from
            // that, and is then handed to the page's exception handling.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (IOException ie) {
                }
                pageContext.handlePageException(t);
            }
            return;
        } finally {
            // Runs on success, on the quiet return and on rethrown errors, so the page context
            // obtained from the factory is always handed back.
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * String.valueOf turns null into the text "null". Both quote characters are escaped, so the
     * result fits inside single- or double-quoted attributes. Example: a<b & "c" becomes a&lt;b
     * &amp; &quot;c&quot;.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        // The initial capacity equals the input length; the builder grows as needed when a
        // character expands into a multi-character entity.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every other character, including non-ASCII text, is copied unchanged, so only these
            // five characters are altered.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
