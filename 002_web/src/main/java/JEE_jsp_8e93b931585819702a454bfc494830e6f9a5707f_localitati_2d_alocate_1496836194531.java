/*
 * Renders an HTML page that lists locality-to-centre allocation records, with a side menu, error
 * or info messages, a search form, sortable column headers, per-row action links and pagination.
 * The records, sort state and pagination state are not loaded here; they are read from request
 * attributes set earlier in the same request. _jspService gets a page context and writer, then
 * writes the markup top to bottom in the order it appears on the page. The helper in picks which
 * menu entry is highlighted, and escapeHtml protects the search text echoed back into the form.
 * Throwables other than ThreadDeath, OutOfMemoryError and SkipPageException clear the buffered
 * output and go to the page exception handler, and the finally block releases the page context.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public
class JEE_jsp_8e93b931585819702a454bfc494830e6f9a5707f_localitati_2d_alocate_1496836194531 extends JspBase {

    /**
     * Returns true only when val equals one of the list entries. A null or empty val is always
     * false, even if the list holds "", and null entries in the list are skipped. For example,
     * in("sync-adr-history", "a", null, "sync-adr-history") is true.
     */
    private static boolean in (String val, String ... list) {
        if (val == null) return false;
        if (list == null || val.length() == 0) return false;
        for (String v: list) {
            if (v != null && v.equals(val)) return true;
        }
        return false;
    }
    /**
     * Escapes the five characters that can end HTML text or a quoted attribute value; every other
     * character is copied unchanged. Null stays null. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private static String escapeHtml(String val) {
        if (val == null) return null;
        // The initial capacity is the input length, and the builder grows when an escape adds
        // characters.
        StringBuilder sb = new StringBuilder(val.length());
        for (int i = 0; i < val.length(); i++) {
            char c = val.charAt(i);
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
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws ServletException, IOException{
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        PageContextImpl pageContextImpl = null;
        JspWriter out = null;
        Object page = this;
        _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments after the response are: no error page URL, a session is required, a 32768-byte
        // output buffer, and autoflush on. Once more than the buffer's worth of output has been
        // written, it is flushed and the response is committed, so the clear in the catch block
        // can no longer undo it.
        pageContext = _jspxFactory.getPageContext(this, request , response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        pageContextImpl = (PageContextImpl) pageContext;
        ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // A content type set after the response is committed would have no effect, so it is only
        // set while headers can still change.
        if (!response.isCommitted())
        response.setContentType("text/html;charset=UTF-8");
        out = pageContext.getOut();
        try {

    SessionUtils.getUserLogat(session);

    boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
            (request.getAttribute("printVersion") != null  && "true".equals(request.getAttribute("printVersion")));

    CallcenterSessionUtils.getFiliala(session);
    CallcenterSessionUtils.getSucursala(session);
    CallcenterSessionUtils.getCentru(session);
    CallcenterSessionUtils.getFormatia(session);

    String search = RequestUtils.getString(request, "search");

    // These three attributes must be set earlier in the request. A value of the wrong type throws
    // ClassCastException here, which the catch block hands to the page exception handler. A null
    // items array is allowed and shows the empty-table row.
    AlocareLocalitateCentru[] alocari = (AlocareLocalitateCentru[]) request.getAttribute("items");
    SortData sd = (SortData) request.getAttribute("sd");
    PaginationData pd = (PaginationData) request.getAttribute("pd");

    out.print("\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr>\r\n        <td width=\"180\" valign=\"top\">\r\n            ");

    // The empty default leaves every menu entry unhighlighted, which includes a null action and
    // actions such as delete-alocare-localitate-ce that no branch lists.
    String selected = "";
    String action = request.getParameter("action");
    // The first matching branch wins. For example, action=load-realocare-reclamatii gives "1", and
    // action=sync-adr-history gives "4".
    if (in(action, "alocare-localitati", "load-realocare-reclamatii", "realocare-reclamatii")) {
        selected = "1";
    } else if (in(action, "localitati-nealocate")) {
        selected = "2";
    } else if (in(action, "edit-alocare-localitate-ce", "edit-alocare-localitate-ce")) {
        selected = "3";
    } else if (in(action, "sync-adr-history")) {
        selected = "4";
    }

    out.print("\r\n\r\n<ul class=\"menu\">\r\n    <li ");
    out.print( selected.equals("1") ? "class=\"selected\""  : ""  );
    out.print(">\r\n        <a href=\"");
    out.print( AppConstants.APP_NAME  );
    out.print("?action=alocare-localitati\">Localit\u0103\u0163i alocate</a>\r\n    </li>\r\n    <li ");
    out.print(selected.equals("2")? "class=\"selected\""  : ""  );
    out.print(">\r\n        <a href=\"");
    out.print( AppConstants.APP_NAME  );
    out.print("?action=localitati-nealocate\">Localit\u0103\u0163i nealocate</a>\r\n    </li>\r\n    <li ");
    out.print(selected.equals("3")? "class=\"selected\""  : ""  );
    out.print(">\r\n        <a href=\"");
    out.print( AppConstants.APP_NAME  );
    out.print("?action=edit-alocare-localitate-ce\">Alocare localitate</a>\r\n    </li>\r\n    <li ");
    out.print(selected.equals("4")? "class=\"selected\""  : ""  );
    out.print(">\r\n        <a href=\"");
    out.print( AppConstants.APP_NAME  );
    // The script adds the selected class to a clicked menu link's parent item in the browser, so
    // the highlight moves as soon as the link is clicked.
    out.print("?action=sync-adr-history\">Sincronizare nomenclator</a>\r\n    </li>\r\n</ul>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(document).ready(function(){\r\n        jQuery(\".menu a\").click(function(){\r\n            jQuery(this).parent().addClass(\"selected\");\r\n        });\r\n    });\r\n</script>");
    out.print("\r\n        </td>\r\n        <td class=\"pl5\">\r\n            ");

    String[] MESG_ERR = null;
    String[] MESG_INFO = null;
    // Only one message set is read. If both mesgErr and mesgInfo are present, only the error box
    // is shown and the info messages are ignored.
    if (request.getAttribute("mesgErr") != null) { MESG_ERR = (String[]) request.getAttribute("mesgErr"); }
    else if (request.getAttribute("mesgInfo") != null) { MESG_INFO = (String[]) request.getAttribute("mesgInfo"); }
    // A null or zero-length array produces no fieldset at all.
    if (MESG_ERR != null && MESG_ERR.length >0) {
    
            out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
          for (int i=0; i < MESG_ERR.length; i++) {
            out.print("\r\n              <tr><td>");
            out.print( AppConstants.formatSimple( MESG_ERR[i] ) );
            out.print("</td></tr>\r\n          ");
          }
            out.print("\r\n        </table>\r\n    </fieldset>\r\n");
            // The attribute is removed after printing, so any code that reads mesgErr later in the
            // same request no longer finds it. The same applies to mesgInfo below.
            request.removeAttribute("mesgErr");
    }
    if (MESG_INFO != null && MESG_INFO.length >0) {
    
            out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
          for (int i=0; i < MESG_INFO.length; i++) {
            out.print("\r\n                <tr><td>");
            out.print( AppConstants.formatSimple( MESG_INFO[i] ) );
            out.print("</td></tr>\r\n          ");
          }
            out.print("\r\n        </table>\r\n    </fieldset>\r\n");
            request.removeAttribute("mesgInfo");
    }

    out.print("\r\n            <form action=\"");
    out.print( AppConstants.APP_NAME  );
    // The form submits by GET to the application URL with a fixed action, so a search reloads this
    // same list with the search text as a query parameter.
    out.print("\" method=\"get\" id=\"ze-form\">\r\n                <input type=\"hidden\" name=\"action\" value=\"alocare-localitati\"/>\r\n                <input type=\"hidden\" name=\"t\" value=\"");
    // The hidden t field holds the render time in milliseconds, so forms rendered at different
    // times submit different query strings.
    out.print( System.currentTimeMillis()  );
    out.print("\"/>\r\n                ");
    // Whatever initSort writes is placed inside the form, so it is submitted together with the
    // search field.
    out.print( SortController.initSort(sd)  );
    out.print("\r\n\r\n                <div class=\"pull-left mb5\">\r\n                    <label>\r\n                        C\u0103utare: <input type=\"text\" name=\"search\" id=\"search\" value=\"");
    // The search text is escaped because it sits inside a double-quoted value attribute. For
    // example, a"b is printed as a&quot;b, so it cannot end the attribute early.
    out.print(escapeHtml(search));
    out.print("\"/>\r\n                    </label>\r\n                    <input type=\"submit\" value=\"Caut\u0103\"/>\r\n                    <input type=\"button\" value=\"Reset filtru\" id=\"reset-filtru\"/>\r\n                </div>\r\n\r\n                <table class=\"table\" cellpadding=2 cellspacing=1 width=\"100%\" >\r\n                    <thead>\r\n                    <tr>\r\n                        <th>\r\n                            ");
    // Each header cell gets a display label and a sort key that is passed with sd. The two
    // locality column labels come from the configuration rather than literal text.
    out.print( SortController.printSortableColumn("Judet", "JUDET", sd)  );
    out.print("\r\n                        </th>\r\n                        <th>\r\n                            ");
    out.print( SortController.printSortableColumn(CallcenterHelper.getConfiguration().getLabelLocalitate1(), "MUNIC", sd)  );
    out.print("\r\n                        </th>\r\n                        <th>\r\n                            ");
    out.print( SortController.printSortableColumn(CallcenterHelper.getConfiguration().getLabelLocalitate2(), "LOCALITATE", sd)  );
    out.print("\r\n                        </th>\r\n                        <th width=\"40\" title=\"Dac\u0103 alocarea contine localitate conform nomenclator de localit\u0103\u0163i\">\r\n                            ");
    out.print( SortController.printSortableColumn("Corect\u0103", "CORECTA", sd)  );
    out.print("\r\n                        </th>\r\n                        <th>\r\n                            ");
    out.print( SortController.printSortableColumn("Centru", "NUME_CENTRU", sd)  );
    out.print("\r\n                        </th>\r\n                        <th width=\"200\">Ac\u0163iuni</th>\r\n                    </tr>\r\n                    </thead>\r\n                    <tbody>\r\n                    ");
 // The colspan of 6 on the empty row and the footer matches the six header cells.
 if (alocari != null && alocari.length != 0) {
        for (AlocareLocalitateCentru alocare : alocari) {
        
            // Row ids are "row" followed by the allocation id, for example row42 for id 42.
            out.print("\r\n                    <tr id=\"row");
            out.print( alocare.getId() );
            out.print("\">\r\n                        <td>\r\n                            ");
            out.print( AppConstants.format(alocare.getJudet()) );
            out.print("\r\n                        </td>\r\n                        <td>\r\n                            ");
            out.print( AppConstants.format(alocare.getMunicipiu()) );
            out.print("\r\n                        </td>\r\n                        <td>\r\n                            ");
            out.print( AppConstants.format(alocare.getLocalitate()) );
            out.print("\r\n                        </td>\r\n                        <td style=\"color:");
            // isCorecta drives both the cell colour and the text: green DA when true, red NU when
            // false.
            out.print( alocare.isCorecta() ? "green" : "red" );
            out.print("\" align=\"center\">\r\n                            ");
            out.print( alocare.isCorecta() ? "DA" : "NU" );
            // The centre id goes into a data-id attribute, while the visible text is the formatted
            // centre name.
            out.print("\r\n                        </td>\r\n                        <td data-id=\"");
            out.print( alocare.getIdCentru()  );
            out.print("\">\r\n                            ");
            out.print( AppConstants.format(alocare.getNumeCentru() ) );
            // All three action links pass the allocation id: edit and delete as id, and the
            // complaint reassignment as idAlocare.
            out.print("\r\n                        </td>\r\n                        <td>\r\n                            <nobr>\r\n                                <a href=\"");
            out.print( AppConstants.APP_NAME  );
            out.print("?action=edit-alocare-localitate-ce&id=");
            out.print( alocare.getId() );
            out.print("\" class=\"link\">Modific\u0103</a> |\r\n                                <a href=\"");
            out.print( AppConstants.APP_NAME  );
            out.print("?action=load-realocare-reclamatii&idAlocare=");
            out.print( alocare.getId() );
            // The onclick returns the confirm result, so choosing Cancel returns false and the
            // browser does not follow the delete link.
            out.print("\"\r\n                                   class=\"link\"\r\n                                   title=\"Pentru repartizarea reclamatiilor inregistrate pe aceasta adresa la C.E. conform mapare. Se vor realoca reclamatiile neprocesate.\"\r\n                                >Realocare reclama\u021bii</a> |\r\n                                <a onclick=\"return confirm('Dori\u021bi s\u0103 \u0219terge\u021bi alocarea ?');\"\r\n                                   href=\"");
            out.print( AppConstants.APP_NAME  );
            out.print("?action=delete-alocare-localitate-ce&id=");
            out.print( alocare.getId() );
            out.print("\"\r\n                                   class=\"link\" title=\"\u0218tergere alocare\">\u0218terge</a>\r\n                            </nobr>\r\n                        </td>\r\n                    </tr>\r\n                    ");
   }
    } else {
        
            out.print("\r\n                    <tr>\r\n                        <td colspan=\"6\" class=\"no-data\">Nu exista alocari ... </td>\r\n                    </tr>\r\n                    ");
   }
        
            // The add button carries its target URL in data-href rather than in a link or form
            // action.
            out.print("\r\n                    </tbody>\r\n                    <tfoot>\r\n                    <tr><td colspan=\"6\" valign=\"middle\">\r\n                        <div class=\"pull-left\">\r\n                            <input type=\"button\" value=\"Adaug\u0103 alocare nou\u0103\" data-href=\"");
            out.print( AppConstants.APP_NAME  );
            out.print("?action=edit-alocare-localitate-ce\"/>\r\n                        </div>\r\n                        <div class=\"pull-right\">\r\n                            ");
            // The pagination markup comes entirely from pd and sits inside the same form as the
            // search and sort fields.
            out.print( PaginationController.printPaginationData(pd)  );
            // Reset empties the search box and submits the form, so the list reloads unfiltered
            // but still with the hidden action, t and sort fields.
            out.print("\r\n                        </div>\r\n                    </td>\r\n                    </tfoot>\r\n                </table>\r\n            </form>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(function(){\r\n        jQuery(\"#reset-filtru\").click(function(){\r\n            jQuery(\"#search\").val(\"\");\r\n            jQuery(\"#ze-form\").submit();\r\n        });\r\n    });\r\n</script>\r\n\r\n");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown before the generic Throwable catch, so
            // they are never turned into an error page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // A SkipPageException is swallowed, leaving whatever was already written as the
            // response.
            if (!(t instanceof SkipPageException)) {
                // Clearing discards the partial HTML still in the buffer before the error output.
                // If the buffer was already flushed, clear throws an IOException, which is
                // ignored.
                try { out.clear(); } catch (IOException clearEx) {}
                pageContextImpl.handlePageException(t);
            }
        } finally {
            // This runs on success and on every exception raised inside the try, so the page
            // context is handed back to the factory in all of those cases.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
