/*
 * Renders a selectable table of the objects a reclamatie can be sent to, as an HTML fragment
 * wrapped in a respmesg element, and picks the list from trimiteLa. _jspService resolves trimiteLa
 * from the request parameter, then from the session attribute trimite_la_tip, then falls back to
 * 3. It writes the result back to the session so later requests without the parameter repeat the
 * choice. Each of the four branches reads its filter object from the session through
 * CallcenterSessionUtils, queries the matching AccessDB class and streams one row per object, each
 * with a radio input named objectId whose catre attribute holds a readable label. Sort parameters
 * are checked before use, and an Exception inside a branch is printed into the envelope instead of
 * failing the page.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.LinkedList;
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
import ro.melsatia.callcenter.db.AdresaAccesDB;
import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.callcenter.obj.FiltruLittleIncidente;
import ro.melsatia.callcenter.obj.FiltruLucrariProgramate;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;

/**
 * Returneaza tabelul cu obiectele catre care se poate trimite o reclamatie.
 * GET parameters:
 * trimiteLa=11 - lucrari programate
 * trimiteLa=1 - get all lucrari filtered by filtruLucrari => Filter
 * trimiteLa=2 - deranjamente
 * trimiteLa=3 - incidente
 * Fara trimiteLa se foloseste valoarea din sesiune, altfel 3.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getTableDestinationObject_1758633155574 extends JspBase {

    /**
     * String.valueOf runs before escaping, so a null value is rendered as the literal text "null"
     * instead of causing a NullPointerException. Every call site that passes database text through
     * here gets HTML-escaped output.
     */
    private static String html(Object value) {
        return Util.escapeToHtml(String.valueOf(value));
    }

    /**
     * Servlet entry point. It obtains a PageContext, writes the whole fragment through its
     * JspWriter and releases the context in the finally block on every exit path. Persistent
     * choices such as trimiteLa and the filters live only in the session, not in fields.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // The arguments request no error page URL, a session, a 32768-byte output buffer and
        // autoflush. Output larger than the buffer is therefore flushed to the client while the
        // page is still running.
        PageContext _jspx_page_context = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        _jspx_page_context.getServletConfig();
        _jspx_page_context.getServletContext();
        PageContextImpl pageContextImpl = (PageContextImpl) _jspx_page_context;
        ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        // The PageContext was created with needsSession set to true, so the session is available
        // for the reads and writes below.
        HttpSession session = _jspx_page_context.getSession();
        // The content type can only take effect before the response is committed, which is why it
        // is guarded.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = _jspx_page_context.getOut();

        try {
            // The logged-in user is used only by branch 2, and only when it has to build a default
            // FiltruDeranjamente.
            User user = SessionUtils.getUserLogat(session);

            // printversion
            boolean printVersion = (request.getParameter("printVersion") != null
                && "true".equals(request.getParameter("printVersion")))
                ||
                (request.getAttribute("printVersion") != null
                    && "true".equals(request.getAttribute("printVersion")));

            // The four organisation categories are read on every request, but only branch 2 uses
            // them, as constructor arguments for a new FiltruDeranjamente.
            Category filiala = CallcenterSessionUtils.getFiliala(session);
            Category sucursala = CallcenterSessionUtils.getSucursala(session);
            Category centruExploatare = CallcenterSessionUtils.getCentru(session);
            Category formatie = CallcenterSessionUtils.getFormatia(session);

            String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
            String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
            // sortarea ajunge in ORDER BY si in HTML, deci se accepta doar nume de coloane si ASC/DESC
            if (sortColumn != null && !sortColumn.matches("[A-Za-z0-9_.]*")) {
                // Example: "NUMAR" and "lp.NUMAR" pass the pattern, while "NUMAR DESC" or
                // "NUMAR,1" fail because of the space or comma and are reset to "". The pattern
                // also matches an empty string, so an empty value stays empty and is later
                // replaced by the branch default.
                sortColumn = "";
            }
            if (sortType != null && !"ASC".equalsIgnoreCase(sortType) && !"DESC".equalsIgnoreCase(sortType)) {
                // The check ignores case, so "asc" or "Desc" is kept exactly as sent. Any other
                // word, such as "DOWN", becomes "" and later takes the branch default.
                sortType = "";
            }
            // A missing or unparsable parameter yields -1, which is the sentinel meaning that the
            // session value should be tried next.
            int trimiteLa = ObjectUtils.getIntValue(request.getParameter("trimiteLa"), -1);
            if (trimiteLa == -1) {
                Object o = session.getAttribute("trimite_la_tip");
                if (o != null) {
                    // The cast expects the session value to be an Integer, which is how it is
                    // stored a few lines below.
                    trimiteLa = ((Integer) o).intValue();
                }
            }
            // 3 is the fallback when neither the request nor the session supplies a value.
            if (trimiteLa == -1) trimiteLa = 3;
            // The value is stored even when it matches no branch. For example, trimiteLa=5
            // produces an envelope with no table in it, and later requests without the parameter
            // keep producing that until another value is sent.
            session.setAttribute("trimite_la_tip", new Integer(trimiteLa));

            long checkedID = -1;

            // The envelope opens before the inner try. Because of that order, the closing tag
            // after the catch is written both when a branch finishes and when it throws an
            // Exception, so the client always receives a closed respmesg element.
            out.write("\r\n\r\n<respmesg>\r\n");

            try {

                // incarca lucrarile programate ...
                if (trimiteLa == 11) {

                    // Defaults are applied after validation, so a rejected sortColumn or sortType
                    // falls back to NUMAR sorted DESC.
                    if (sortColumn == null || sortColumn.length() == 0) {
                        sortColumn = "NUMAR";
                    }
                    if (sortType == null || sortType.length() == 0) {
                        sortType = "DESC";
                    }

                    // This branch calls the filter's getters directly, so it relies on the session
                    // already holding a FiltruLucrariProgramate. Branch 2, by contrast, creates
                    // its filter when the session has none.
                    FiltruLucrariProgramate uiFiltruLucrari = CallcenterSessionUtils.getFiltruLucrariProgramate(session);

                    Filter sqlFilter = new Filter();
                    if (uiFiltruLucrari.getDataStart() != null) {
                        // Both date bounds test DATA_PROGRAMARE_START. DataStop therefore limits
                        // when the programare starts, not when it ends.
                        sqlFilter.addOrSetCriteria("AND", "DATA_PROGRAMARE_START", ">=", uiFiltruLucrari.getDataStart());
                    }
                    if (uiFiltruLucrari.getDataStop() != null) {
                        sqlFilter.addOrSetCriteria("AND", "DATA_PROGRAMARE_START", "<=", uiFiltruLucrari.getDataStop());
                    }
                    // Only positive numbers add a criterion; zero or a negative value means the
                    // user did not filter by numar.
                    if (uiFiltruLucrari.getNumarLucrare() > 0L) {
                        sqlFilter.addOrSetCriteria(" AND ", "NUMAR", "=", new Long(uiFiltruLucrari.getNumarLucrare()));
                    }
                    if (uiFiltruLucrari.getNumarReclamatie() > 0L) {
                        // The correlated subquery counts reclamatii with the requested ID that are
                        // linked to the current row's ID with OBJECT_TYPE 11. A row is kept only
                        // when that count is at least 1. The number is a long, so it is
                        // concatenated as digits.
                        sqlFilter.addOrSetStringCriteria(" AND ", "1",
                            " <= (SELECT COUNT(*) FROM reclamatii r WHERE r.LEGAT_OBJECT_ID = lp.ID AND r.OBJECT_TYPE=11 AND r.ID = " + uiFiltruLucrari.getNumarReclamatie() + ") ");
                    }

                    // This builds the SQL IN list from the checked states, and virgula records
                    // whether a comma is needed before the next item. Example: with InLucru and
                    // Programate checked and Incheiate unchecked, value becomes " 'IN LUCRU' ,
                    // 'PROGRAMATA' ".
                    String value = "";
                    boolean virgula = false;

                    if (uiFiltruLucrari.isStareInLucru()) {
                        value = " 'IN LUCRU' ";
                        virgula = true;
                    }
                    if (uiFiltruLucrari.isStareIncheiate()) {
                        value = value + (virgula ? "," : "") + " 'INCHEIATA' ";
                        virgula = true;
                    }
                    if (uiFiltruLucrari.isStareProgramate()) {
                        value = value + (virgula ? "," : "") + " 'PROGRAMATA' ";
                    }

                    // The STATUS criterion is added only when at least one state is checked. That
                    // avoids writing an empty "IN ()", and with no state checked, rows of every
                    // status are listed.
                    if (uiFiltruLucrari.isStareInLucru() || uiFiltruLucrari.isStareIncheiate()
                        || uiFiltruLucrari.isStareProgramate()) {
                        sqlFilter.addOrSetStringCriteria(" AND", "STATUS", "IN (" + value + ")");
                    }

                    // Only the page window given by the start index and the query end index is
                    // fetched, which keeps this branch bounded however many rows match.
                    PaginationData pd = PaginationController.getPaginationData(request, 100);
                    // Rows are grouped by STATUS ascending first, then ordered by the chosen
                    // column. Example: the defaults give the order string "STATUS ASC,NUMAR" with
                    // sortType DESC.
                    List list = LucrareProgramataAccessDB.getList(sqlFilter, "STATUS ASC," + sortColumn,
                        sortType, pd.getStartIndex(), pd.getQueryEndIndex(), false);

                    out.write("\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n    <thead>\r\n    <TH class=\"gsapthead\" noWrap>&nbsp;</TH>\r\n    <TH class=\"gsapthead\" noWrap width=\"1%\" title=\"Numar\"><a title=\"Ordonare dupa numar\" href=\"#\"\r\n                                                             onclick=\"loadDestinationObjectList( this)\"\r\n                                                             sortColumn=\"NUMAR\"\r\n                                                             sortType=\"");
                    // The header link carries the sort the next click should request. If NUMAR is
                    // already sorted ASC, the link sends DESC; otherwise it sends ASC. When
                    // another column is active, the current sortType is passed through unchanged.
                    out.print(sortColumn.equals("NUMAR") ? (sortType.equals("ASC") ? "DESC" : "ASC") : sortType);
                    out.write("\"\r\n                                                             style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Numar</a>&nbsp; ");
                    // The arrow image appears only on the active column: an up arrow for ASC and a
                    // down arrow for anything else.
                    if (sortColumn.equals("NUMAR")) {
                        if (sortType.equals("ASC")) {
                            out.write("\r\n        <img src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_up_1.gif\" border=0> ");
                        } else {
                            out.write(" <img\r\n                src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_dn_1.gif\" border=0> ");
                        }
                    }
                    out.write("</TH>\r\n    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Descriere:&nbsp;</TH>\r\n    <TH class=\"gsapthead\" noWrap title=\"Numar\"><a title=\"Ordonare dupa data programare\" href=\"#\"\r\n                                                  onclick=\"loadDestinationObjectList( this)\"\r\n                                                  sortColumn=\"DATA_PROGRAMARE_START\"\r\n                                                  sortType=\"");
                    out.print(sortColumn.equals("DATA_PROGRAMARE_START") ? (sortType.equals("ASC") ? "DESC" : "ASC") : sortType);
                    out.write("\"\r\n                                                  style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data\r\n        progr.</a>&nbsp; ");
                    if (sortColumn.equals("DATA_PROGRAMARE_START")) {
                        if (sortType.equals("ASC")) {
                            out.write(" <img\r\n            src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_up_1.gif\" border=0> ");
                        } else {
                            out.write(" <img\r\n            src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_dn_1.gif\" border=0> ");
                        }
                    }
                    out.write("</TH>\r\n    </thead>\r\n    <tbody>\r\n\r\n    ");
                    // colspan 4 spans the four header cells written above, so the empty message
                    // fills the whole row.
                    if (list.size() == 0) {
                        out.write("\r\n    <tr>\r\n        <td colspan=\"4\"> Nu exista date ...</td>\r\n    </tr>\r\n    ");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            LucrareProgramata2 lp = (LucrareProgramata2) list.get(i);
                            // The title is escaped once here and reused both in the catre
                            // attribute and in the description cell.
                            String titlu = html(lp.getParametriTitlu().toString());

                            String style = "";
                            // The states are checked in order, programata first, then in lucru,
                            // then incheiata. A row matching none of them gets no background
                            // colour.
                            if (lp.isProgramata()) {
                                style = "background-color:#ffcccc;";
                            } else if (lp.isInLucru()) {
                                style = "background-color: #ffcc00;";
                            } else if (lp.isIncheiata()) {
                                style = "background-color: #ccff99;";
                            }

                            out.write("\r\n\r\n    <tr title=\"");
                            out.print(lp.getStatus());
                            out.write("\" valign=\"top\">\r\n        <td nowrap style=\"");
                            out.print(style);
                            // The id lpd plus the database id ties this radio to the two labels
                            // below. Clicking the number or the description therefore selects the
                            // row.
                            out.write("; border-top:#cccccc 1px solid;\">\r\n            <input type=\"radio\" onclick=\"onObjectChecked( this);\" id=\"lpd");
                            out.print(lp.getId());
                            out.write("\" name=\"objectId\"\r\n                   value=\"");
                            out.print(lp.getId());
                            out.write("\"\r\n                   catre=\"lucrarea programata ");
                            out.print(titlu);
                            out.write("\">\r\n        </td>\r\n        <td align=\"left\" style=\"; border-top:#cccccc 1px solid;\">\r\n            <nobr>\r\n                ");
                            // The expand toggle span is written only when reclamatii are attached,
                            // and its id must match the first argument of the Plus script written
                            // further down.
                            if (lp.getCountReclamatii() > 0) {
                                out.write("\r\n                <span title=\"Click pentru a vizualiza reclamatiile atasate\" id=\"lp2_plusId");
                                out.print(lp.getId());
                                out.write("\"></span>\r\n                ");
                            }
                            out.write("\r\n                <label for=\"lpd");
                            out.print(lp.getId());
                            out.write("\" ");
                            // Rows without a toggle get 14px of left padding so their numbers line
                            // up with rows that show the toggle.
                            if (lp.getCountReclamatii() == 0) {
                                out.write(" style=\"padding-left:14px\" ");
                            }
                            out.write("\r\n                       style=\"width:100%\">\r\n                    ");
                            out.print(lp.getNumar());
                            out.write("\r\n                </label>\r\n            </nobr>\r\n        </td>\r\n        <td style=\"; border-top:#cccccc 1px solid;\">\r\n            <label for=\"lpd");
                            out.print(lp.getId());
                            out.write("\" style=\"width:100%\">\r\n                ");
                            out.print(titlu);
                            out.write("\r\n            </label>\r\n        </td>\r\n        <td nowrap title=\"Data programare\" style=\"; border-top:#cccccc 1px solid;\">\r\n            ");

                            // data programare: intervalul implicit plus intervalele de programare suplimentare
                            List intervaleProgramare = new LinkedList<IntervalLucrare>();
                            // The interval stored on the row itself always comes first in the
                            // list, so every row shows at least one date range.
                            IntervalLucrare ilDefault = new IntervalLucrare();
                            ilDefault.setDataStart(lp.getDataProgramataStart());
                            ilDefault.setDataStop(lp.getDataProgramataStop());
                            intervaleProgramare.add(ilDefault);
                            // The extra intervals are queried only when the row reports some. This
                            // avoids one database call per row for the common case of a single
                            // interval.
                            if (lp.getCountIntervaleProgramare() > 0) {
                                List _intervale = LucrareProgramataAccessDB.getIntervaleProgramare(lp.getId());
                                if (_intervale != null && _intervale.size() > 0) {
                                    intervaleProgramare.addAll(_intervale);
                                }
                            }

                            // Each interval is printed as "start - stop" on its own line, in list
                            // order: the row's own interval first, then the stored ones as
                            // returned.
                            for (int j = 0; j < intervaleProgramare.size(); j++) {
                                IntervalLucrare il = (IntervalLucrare) intervaleProgramare.get(j);
                                out.print(AppConstants.format(il.getDataStart()));
                                out.write(" -\r\n                ");
                                out.print(AppConstants.format(il.getDataStop()));
                                out.write("\r\n            <br/>\r\n            ");
                            }
                            out.write("\r\n        </td>\r\n    </tr>\r\n\r\n    ");
                            // This second row holds the attached reclamatii. It starts with a
                            // loading text and is filled only when the user expands it.
                            if (lp.getCountReclamatii() > 0) {
                                out.write("\r\n    <tr id=\"lp2_plusForId");
                                out.print(lp.getId());
                                out.write("\">\r\n        <td>&nbsp;</td>\r\n        <td colspan=\"6\" nowrap>\r\n            <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n                <tr>\r\n                    <td id=\"lp2_reclamatii_plusForId");
                                out.print(lp.getId());
                                // Plus links the toggle span to the detail row. The callback asks
                                // the server only when the status is STATUS_MINUS, shows the
                                // loadingReclamatii class while waiting, and replaces the cell
                                // content with the text extracted by getResponseMesg.
                                out.write("\">\r\n                        &nbsp;&nbsp;&nbsp;&nbsp;Se incarca ...\r\n                        <!-- se incarca cu ajax aici ...-->\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n    <script type=\"text/javascript\">\r\n        new Plus('lp2_plusId");
                                out.print(lp.getId());
                                out.write("', 'lp2_plusForId");
                                out.print(lp.getId());
                                out.write("', function () {\r\n            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n                Element.addClassName('lp2_reclamatii_plusForId");
                                out.print(lp.getId());
                                out.write("', \"loadingReclamatii\");\r\n                new Ajax.Request('");
                                out.print(GlobalAppConstants.APP_NAME);
                                out.write("?action=get-reclamatii-atasate&idObj=");
                                out.print(lp.getId());
                                out.write("&objType=");
                                // objType 11 is the same code as this branch's trimiteLa value and
                                // as OBJECT_TYPE in the subquery above.
                                out.print(11);
                                out.write("',\r\n                        {\r\n                            method: 'post',\r\n                            onComplete: function (originalRequest) {\r\n                                Element.removeClassName('lp2_reclamatii_plusForId");
                                out.print(lp.getId());
                                out.write("', \"loadingReclamatii\");\r\n\r\n                                var response = getResponseMesg(originalRequest.responseText);\r\n\r\n                                $('lp2_reclamatii_plusForId");
                                out.print(lp.getId());
                                out.write("').innerHTML = response;\r\n                            }\r\n                        });\r\n            }\r\n        });\r\n    </script>\r\n    ");
                            }
                        }
                    }
                    out.write("\r\n    </tbody>\r\n</TABLE>\r\n");

                } else if (trimiteLa == 1) {

                    // This branch shares the session filter object with branch 11 but builds its
                    // SQL with buildSqlFilter. It ignores the sort parameters and always orders by
                    // ID ascending.
                    FiltruLucrariProgramate filtruLucrari = CallcenterSessionUtils.getFiltruLucrariProgramate(session);

                    Lucrare[] lucrari = LucrareAccessDB.getAll(filtruLucrari.buildSqlFilter(), "ID", "ASC");
                    out.write("\r\n\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n    <thead>\r\n    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nume:&nbsp;</TH>\r\n    <TH class=\"gsapthead\" align=\"left\" height=25 noWrap width=\"400\">&nbsp;Adresa:&nbsp;</TH>\r\n    </thead>\r\n\r\n    ");
                    // colspan 3 is wider than the two header cells; the empty message still
                    // occupies one row.
                    if (lucrari.length == 0) {
                        out.write("\r\n    <tr>\r\n        <td colspan=\"3\">Nu sunt lucrari...</td>\r\n    </tr>\r\n    ");
                    } else {
                        for (int i = 0; i < lucrari.length; i++) {
                            Lucrare lucrare = lucrari[i];
                            boolean checked = (lucrare.getId() == checkedID);
                            out.write("\r\n    <tr ");
                            if (checked) {
                                out.write(" class=\"checked\" ");
                            }
                            // Resolved lucrari are drawn in red with a finished tooltip. All
                            // others are drawn in black with an in-progress tooltip.
                            if (lucrare.isRezolvat()) {
                                out.write(" style=\" color: red\"\r\n                           title=\"Lucrare incheiata\" ");
                            } else {
                                out.write(" style=\" color: black\"\r\n                           title=\"Lucrare in derulare \" ");
                            }
                            // The radio id uses the loop index rather than the database id. It is
                            // unique only within this table, which is enough for the label's for
                            // attribute.
                            out.write(">\r\n        <td nowrap>\r\n            <input type=\"radio\" id=\"luc");
                            out.print(i);
                            out.write("\" name=\"objectId\" value=\"");
                            out.print(lucrare.getId());
                            out.write("\"\r\n                   onclick=\"onObjectChecked( this);\" ");
                            if (checked) {
                                out.write(" checked ");
                            }
                            out.write("\r\n                   catre=\"lucrarea programata ");
                            // The catre attribute escapes the name before format is applied, while
                            // the label text formats first and then escapes.
                            out.print(AppConstants.format(Util.escapeToHtml(lucrare.getNume())));
                            out.write("\">\r\n            <label for=\"luc");
                            out.print(i);
                            out.write("\">");
                            out.print(html(AppConstants.format(lucrare.getNume())));
                            out.write("\r\n            </label>\r\n        </td>\r\n        <td>\r\n            ");

                            // Addresses are queried once per lucrare, so this branch issues one
                            // extra query for every row listed.
                            Adresa[] adrese = AdresaAccesDB.getAdreseLucrare(lucrare.getId());
                            StringBuffer adresa = new StringBuffer("");
                            for (int j = 0; j < adrese.length; j++) {
                                Adresa adresaLucrare = adrese[j];
                                // Each address becomes one line ending in a br tag; the Nr. and
                                // Bl. parts are left out when null. Example: localitate A, tip
                                // artera Str., strada B, nr 5 and a null bloc give "A, Str. B, Nr.
                                // 5<br>".
                                adresa.append(html(adresaLucrare.getLocalitate())).append(", ").
                                    append(html(adresaLucrare.getTipArtera())).append(' ').append(html(adresaLucrare.getDenStrada())).
                                    append((adresaLucrare.getNr() != null ? ", Nr. " + html(ObjectUtils.getStringValue(adresaLucrare.getNr())) : "")).
                                    append((adresaLucrare.getBloc() != null ? ", Bl. " + html(ObjectUtils.getStringValue(adresaLucrare.getBloc())) : "")).
                                    append("<br>");
                            }
                            out.print(adresa.toString());
                            out.write("\r\n        </td>\r\n    </tr>\r\n    ");
                        }
                    }
                    out.write("\r\n</TABLE>\r\n");

                } else if (trimiteLa == 2) {

                    // The same defaults as branch 11 apply, so an empty or rejected sort becomes
                    // NUMAR DESC.
                    if (sortColumn == null || sortColumn.length() == 0) {
                        sortColumn = "NUMAR";
                    }
                    if (sortType == null || sortType.length() == 0) {
                        sortType = "DESC";
                    }

                    FiltruDeranjamente uiFilter = CallcenterSessionUtils.getFiltruDeranjamente(session);
                    // When the session has no filter yet, a default one is built from the user and
                    // the organisation categories and stored. Later requests then reuse and update
                    // that same object.
                    if (uiFilter == null) {
                        uiFilter = new FiltruDeranjamente(user, filiala, sucursala, centruExploatare);
                        CallcenterSessionUtils.setFiltruDeranjamente(session, uiFilter);
                    }

                    // The filter's text is read now and pushed into the page by the script written
                    // after the rows.
                    StringBuffer filtruText = uiFilter.getText();
                    IFilter sqlFilterNerezolvate = uiFilter.buildSqlFilterForNerezolvate();
                    IFilter sqlFilterRezolvate = uiFilter.buildSqlFilterForRezolvate();

                    // Unresolved and resolved records get separate SQL filters, and the call asks
                    // for the range 0 to 1000. The request's pagination data is not consulted in
                    // this branch.
                    Deranjament[] deranjamente = DeranjamentAccessDB.getAllDeranjamente2(sqlFilterNerezolvate, sqlFilterRezolvate, sortColumn, sortType, 0, 1000);

                    out.write("\r\n\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; width:100%\">\r\n    <col align=\"center\">\r\n    <col align=\"left\">\r\n    <col>\r\n    <col align=\"center\">\r\n    <thead>\r\n    <th class=\"gsapthead\" noWrap width=\"17px\">&nbsp;</th>\r\n    <TH class=\"gsapthead\" noWrap width=\"1%\"><a title=\"Ordonare dupa Nr.\" href=\"#\"\r\n                                               onclick=\"loadDestinationObjectList( this)\" sortColumn=\"NUMAR\"\r\n                                               sortType=\"");
                    out.print(sortColumn.equals("NUMAR") ? (sortType.equals("ASC") ? "DESC" : "ASC") : sortType);
                    out.write("\"\r\n                                               style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nr.</a>&nbsp; ");
                    if (sortColumn.equals("NUMAR")) {
                        if (sortType.equals("ASC")) {
                            out.write("\r\n        <img src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_up_1.gif\" border=0> ");
                        } else {
                            out.write(" <img\r\n                src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_dn_1.gif\" border=0> ");
                        }
                    }
                    out.write("</TH>\r\n    <TH class=\"gsapthead\" noWrap align=\"left\"><a title=\"Ordonare dupa Data Anuntare\" href=\"#\"\r\n                                                 onclick=\"loadDestinationObjectList( this)\" sortColumn=\"DATA_ANUNTARE\"\r\n                                                 sortType=\"");
                    out.print(sortColumn.equals("DATA_ANUNTARE") ? (sortType.equals("ASC") ? "DESC" : "ASC") : sortType);
                    out.write("\"\r\n                                                 style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Titlu\r\n        deranjament.</a>&nbsp; ");
                    if (sortColumn.equals("DATA_ANUNTARE")) {
                        if (sortType.equals("ASC")) {
                            out.write(" <img\r\n            src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_up_1.gif\" border=0> ");
                        } else {
                            out.write(" <img\r\n            src=\"");
                            out.print(AppConstants.WEB_RESOURCE_PATH);
                            out.write("/images/sort_dn_1.gif\" border=0> ");
                        }
                    }
                    out.write("</TH>\r\n    <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;C/I:&nbsp;</TH>\r\n    </thead>\r\n\r\n\r\n    ");
                    for (int i = 0; i < deranjamente.length; i++) {
                        Deranjament deranjament = deranjamente[i];
                        boolean checked = (deranjament.getId() == checkedID);
                        // The first reclamatie of each record supplies the address shown after the
                        // title and the CIR code looked up below.
                        Reclamatie primaReclamatie = deranjament.getPrimaReclamatie();
                        Nomenclator cirDer = null;
                        if (primaReclamatie != null) {
                            // Only positive codes are looked up. A missing first reclamatie or a
                            // code of 0 leaves cirDer null, and no description line is printed.
                            if (primaReclamatie.getCodCIR() > 0L) {
                                // nomenclator CIR
                                cirDer = NomAccessDB.getNom(35, (int) primaReclamatie.getCodCIR());
                            }
                        }
                        out.write("\r\n    <tr valign=\"top\" ");
                        if (checked) {
                            out.write(" class=\"checked\" ");
                        }
                        out.write("\r\n        style=\" color: ");
                        // Row colour and tooltip come from the record itself, so every status gets
                        // its own look without logic in this page.
                        out.print(deranjament.getColorForDeranjament());
                        out.write("\"\r\n        title=\"");
                        out.print(deranjament.getStatusText());
                        // The id is d plus the loop index, which links the radio to both labels in
                        // this row.
                        out.write("\">\r\n        <td nowrap>\r\n            <input type=\"radio\" id=\"d");
                        out.print(i);
                        out.write("\" name=\"objectId\" value=\"");
                        out.print(deranjament.getId());
                        out.write("\"\r\n                   onclick=\"onObjectChecked( this);\" ");
                        if (checked) {
                            out.write(" checked ");
                        }
                        out.write("\r\n                   catre=\"deranjamentul nr. ");
                        out.print(AppConstants.format(deranjament.getNumar()));
                        out.write("\">\r\n        </td>\r\n        <td>\r\n            <nobr>\r\n                ");
                        if (deranjament.getCountReclamatii() > 0) {
                            out.write("\r\n                <span id=\"der_plusId");
                            out.print(deranjament.getId());
                            out.write("\"></span>\r\n                ");
                        }
                        out.write("\r\n                <label for=\"d");
                        out.print(i);
                        out.write("\" style=\"width: 100%\">");
                        out.print(deranjament.getNumar());
                        out.write("\r\n                </label>\r\n            </nobr>\r\n        </td>\r\n        <td nowrap>\r\n            <label for=\"d");
                        out.print(i);
                        out.write("\" style=\"width: 100%\">\r\n                ");
                        // The escaped title is followed directly by the first reclamatie's artera
                        // type, street and number, when that reclamatie exists.
                        out.print(html(deranjament.getTitlu()));
                        if (primaReclamatie != null) {
                            out.print(html(AppConstants.format(primaReclamatie.getTipArtera())));
                            out.print(html(AppConstants.format(primaReclamatie.getStrada())));
                            out.write("\r\n                , nr. ");
                            out.print(html(AppConstants.format(primaReclamatie.getNr())));
                        }
                        if (cirDer != null) {
                            out.write("\r\n                <br>\r\n                <span style=\"font-size:10px\">");
                            out.print(html(AppConstants.format(cirDer.getDescriere())));
                            out.write("</span>\r\n                ");
                        }
                        out.write("\r\n            </label>\r\n        </td>\r\n        <td>\r\n            ");
                        out.print(deranjament.getNiceTipDeranjament());
                        out.write("\r\n        </td>\r\n    </tr>\r\n\r\n    ");
                        // This expandable detail row mirrors the one in branch 11, with the der_
                        // id prefix in place of lp2_.
                        if (deranjament.getCountReclamatii() > 0) {
                            out.write("\r\n    <tr id=\"der_plusForId");
                            out.print(deranjament.getId());
                            out.write("\">\r\n        <td>&nbsp;</td>\r\n        <td colspan=\"6\" nowrap>\r\n            <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n                <tr>\r\n                    <td id=\"der_reclamatii_plusForId");
                            out.print(deranjament.getId());
                            out.write("\">\r\n                        Se incarca ...\r\n                        <!-- se incarca cu ajax aici ...-->\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n\r\n    <script type=\"text/javascript\">\r\n        new Plus('der_plusId");
                            out.print(deranjament.getId());
                            out.write("', 'der_plusForId");
                            out.print(deranjament.getId());
                            out.write("', function () {\r\n            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n                Element.addClassName('der_reclamatii_plusForId");
                            out.print(deranjament.getId());
                            out.write("', \"loadingReclamatii\");\r\n                new Ajax.Request('");
                            out.print(GlobalAppConstants.APP_NAME);
                            out.write("?action=get-reclamatii-atasate&idObj=");
                            out.print(deranjament.getId());
                            out.write("&objType=");
                            // objType 2 matches this branch's trimiteLa value, so the server
                            // returns the reclamatii attached to this record.
                            out.print(2);
                            out.write("',\r\n                        {\r\n                            method: 'post',\r\n                            onComplete: function (originalRequest) {\r\n                                Element.removeClassName('der_reclamatii_plusForId");
                            out.print(deranjament.getId());
                            out.write("', \"loadingReclamatii\");\r\n\r\n                                var response = getResponseMesg(originalRequest.responseText);\r\n\r\n                                $('der_reclamatii_plusForId");
                            out.print(deranjament.getId());
                            out.write("').innerHTML = response;\r\n                            }\r\n                        });\r\n            }\r\n        });\r\n    </script>\r\n    ");
                        }
                    }
                    // The filter text is written into an element outside this fragment. The
                    // try/catch keeps a missing element from stopping the rest of the script.
                    out.write("\r\n    <script type=\"text/javascript\">\r\n        try {\r\n            $(\"linkFiltruDeranjamente\").innerHTML = \"");
                    out.print(AppConstants.formatSimple(filtruText.toString()));
                    // The new-object row is written after the records, even when no record
                    // matched. Its radio carries -2 instead of a database id.
                    out.write("\";\r\n        } catch (e) {\r\n        }\r\n    </script>\r\n\r\n    <tr>\r\n        <td>\r\n            <input type=\"radio\" id=\"dnou\" name=\"objectId\" value=\"-2\" onclick=\"onObjectChecked( this);\"\r\n                   catre=\"un deranjament nou\">\r\n        </td>\r\n        <td colspan=\"3\">\r\n            <label for=\"dnou\" style=\"width:100%\"><b>Deranjament nou</b></label>\r\n        </td>\r\n    </tr>\r\n</TABLE>\r\n");

                } else if (trimiteLa == 3) {
                    // The header is written before the query runs. If the query throws, the
                    // envelope therefore contains an unclosed table followed by the error message.
                    out.write("\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n    <thead>\r\n    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nume:&nbsp;</TH>\r\n    </thead>\r\n\r\n    ");

                    FiltruLittleIncidente filtruLittleIncidente = CallcenterSessionUtils.getFiltruLittleIncidente(session);
                    // Incidents are filtered by the session's FiltruLittleIncidente and always
                    // ordered by ID ascending; the sort parameters are not used here.
                    LittleIncident[] incidente = LittleIncidentAccessDB.getAll(filtruLittleIncidente.buildSqlFilter(), "ID", "ASC");
                    if (incidente.length == 0) {
                        out.write("\r\n    <tr>\r\n        <td>Nu sunt incidente ...</td>\r\n    </tr>\r\n    ");
                    } else {
                        for (int i = 0; i < incidente.length; i++) {
                            LittleIncident incident = incidente[i];
                            boolean checked = (incident.getId() == checkedID);
                            out.write("\r\n    <tr ");
                            if (checked) {
                                out.write(" class=\"checked\" ");
                            }
                            // Resolved incidents are shown in red and all others in black,
                            // following the same scheme as branch 1.
                            if (incident.isRezolvat()) {
                                out.write(" style=\" color: red\"\r\n                            title=\"Incident incheiat\" ");
                            } else {
                                out.write(" style=\" color: black\"\r\n                            title=\"Incident in derulare \" ");
                            }
                            // The id li plus the loop index pairs the radio with its label within
                            // this table.
                            out.write(" >\r\n        <td>\r\n            <input type=\"radio\" id=\"li");
                            out.print(i);
                            out.write("\" name=\"objectId\" value=\"");
                            out.print(incident.getId());
                            out.write("\"\r\n                   onclick=\"onObjectChecked( this);\"  ");
                            if (checked) {
                                out.write(" checked ");
                            }
                            out.write("\r\n                   catre=\"incidentul ");
                            out.print(AppConstants.format(Util.escapeToHtml(incident.getNume())));
                            out.write("\">\r\n            <label for=\"li");
                            out.print(i);
                            out.write("\">");
                            out.print(html(incident.getNume()));
                            out.write("\r\n            </label>\r\n        </td>\r\n    </tr>\r\n    ");
                        }
                    }
                    out.write("\r\n</TABLE>\r\n");
                }
            } catch (Exception t) {
                // The exception message is printed into the envelope and the stack trace goes to
                // standard error. The outer handler is bypassed, so the response still completes
                // normally.
                out.print(t.getMessage());
                t.printStackTrace();
            }

            out.write("\r\n</respmesg>\r\n\r\n\r\n");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched rather than being turned
            // into an error page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // SkipPageException only signals that the page should stop, so it gets no error
            // handling and the method simply returns.
            if (!(t instanceof SkipPageException)) {
                try {
                    // clear throws an IOException when part of the buffer has already been
                    // flushed. That exception is ignored, and the error page then follows whatever
                    // output was already sent.
                    out.clear();
                } catch (IOException e) {
                }
                // The page context's error handling takes over from here.
                pageContextImpl.handlePageException(t);
            }
            // The finally block still runs after this return and releases the page context.
            return;
        } finally {
            // Release the page context
            _jspFactory.releasePageContext(_jspx_page_context);
        }
    }
}
