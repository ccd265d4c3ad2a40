/*
 * Renders the HTML page that lists localities with no allocation. It shows a side menu, one-shot
 * message boxes, a search and sort form, a checkbox table of rows and a centre selector for
 * assigning the checked rows. Row, sort, paging and centre data come from request attributes
 * ("items", "sd", "pd", "sucursale", "centre") that must be set before this page runs. Session
 * error messages are read once and then removed. The form submits by GET with action
 * "localitati-nealocate" for searching; page script switches the action to
 * "alocare-localitati-centru" when the allocate button is pressed.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class JEE_jsp_8e93b931585819702a454bfc494830e6f9a5707f_localitati_2d_nealocate_1496836194534 extends JspBase {
    /**
     * Returns true only when v is non-empty and equals one of values, skipping null candidates;
     * for example in("x", null, "x") is true, while in("", "") is false because the length check
     * runs before any comparison.
     */
    private static boolean in(String v, String...values) {
        if (v == null || values == null || v.length() == 0) return false;
        for (String s : values) {
            if (s != null && s.equals(v)) {
                return true;
            }
        }
        return false;
    }

    /* Escapes text for use inside an HTML attribute value. */
    private static String escapeHtml(String value) {
        // Null is returned unchanged rather than turned into an empty string, so callers get back
        // exactly what they passed when there is nothing to escape.
        if (value == null) {
            return null;
        }
        // Capacity starts at the input length and grows as entities are added. Example: "a&b" (3
        // chars) becomes "a&amp;b" (7 chars).
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                // Each character is looked at once and its replacement is appended, not rescanned,
                // so an existing "&amp;" becomes "&amp;amp;" and input is escaped exactly one
                // level deep.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote becomes a numeric entity, so the result stays inside an
                // attribute whether that attribute is quoted with single or double quotes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the whole page in one pass: it obtains a page context, reads request and session
     * inputs, writes menu, messages, form, table and footer in document order, and releases the
     * context in the finally block whatever happens.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // Arguments mean no error page URL, a session is required, a 32768-byte (32 KB) output
        // buffer and automatic flushing; each context taken here must be handed back through
        // releasePageContext.
        PageContext pageContext = _jspFactory.getPageContext(this, request, response,
                    null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
        ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is only set
        // while that is still possible.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {
                /* Variabile de care avem nevoie pentru a stii daca este sau nu o versiune de print:
                    printVersion
                 *
                 */
                SessionUtils.getUserLogat(session);
                // True when either the request parameter or the request attribute equals the
                // string "true"; an attribute holding Boolean.TRUE does not match, because
                // String.equals only accepts another String.
                boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
                                        || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);

            // The search text is only echoed back into the search box; the rows shown are whatever
            // the "items" attribute already holds.
            String search = RequestUtils.getString(request, "search");

            // These casts throw ClassCastException if an attribute has a different type, and the
            // outer catch then clears the buffer and passes the exception to the page handler.
            AlocareLocalitateCentru[] alocari = (AlocareLocalitateCentru[]) request.getAttribute("items");
            SortData sd = (SortData) request.getAttribute("sd");
            PaginationData pd = (PaginationData) request.getAttribute("pd");
            Category[] sucursale = (Category[]) request.getAttribute("sucursale");
            Map<Category, Category[]> centreMap = (Map) request.getAttribute("centre");

            // The fallback -1 equals the value of the "Selectați:" placeholder option, so when no
            // centre was chosen no real centre option is marked selected.
            long selectedCentru = ObjectUtils.getLongValue(request.getParameter("idCentru"), -1l);

            //errore
            List<String> errorMessages = (List<String>)session.getAttribute("action-error-messages");
            // Removing the list right after reading it makes the messages appear for a single
            // request only; the local variable still holds them for rendering further down.
            if (errorMessages != null) {
                session.removeAttribute("action-error-messages");
            }

                out.write("\r\n\r\n<div class=\"spacer\"></div>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr>\r\n        <td  width=\"180\" valign=\"top\">\r\n            ");
                    /*
                     *  Se initializeaza meniul. Se doreste ca itemul care a fost ultima data apasat
                     *  sa fie setat pe "selected".
                     */
                    String selected = "";
                    String _action = request.getParameter("action");
                    // Maps the current action to menu item "1" to "4"; a missing or unlisted
                    // action leaves selected empty, so no item is marked. Example:
                    // action=localitati-nealocate gives "2", which marks the second list item.
                    if(in(_action, "alocare-localitati", "load-realocare-reclamatii", "realocare-reclamatii")) {
                        selected = "1";
                    } else if(in(_action, "localitati-nealocate")) {
                        selected = "2";
                    } else if(in(_action, "edit-alocare-localitate-ce", "edit-alocare-localitate-ce")) {
                        selected = "3";
                    } else if(in(_action, "sync-adr-history")) {
                        selected = "4";
                    }

                out.write("\r\n\r\n<ul class=\"menu\">\r\n    <li ");
                // Each menu item compares its own number with selected and writes the class
                // attribute only on a match.
                out.write(((selected.equals("1")) ? "class=\"selected\"" : ""));
                out.write(">\r\n        <a href=\"");
                out.print(AppConstants.APP_NAME);
                out.write("?action=alocare-localitati\">Localit\u0103\u0163i alocate</a>\r\n    </li>\r\n    <li ");
                out.write(((selected.equals("2")) ? "class=\"selected\"" : ""));
                out.write(">\r\n        <a href=\"");
                out.print(AppConstants.APP_NAME);
                out.write("?action=localitati-nealocate\">Localit\u0103\u0163i nealocate</a>\r\n    </li>\r\n    <li ");
                out.write(((selected.equals("3")) ? "class=\"selected\"" : ""));
                out.write(">\r\n        <a href=\"");
                out.print(AppConstants.APP_NAME);
                out.write("?action=edit-alocare-localitate-ce\">Alocare localitate</a>\r\n    </li>\r\n    <li ");
                out.write(((selected.equals("4")) ? "class=\"selected\"" : ""));
                out.write(">\r\n        <a href=\"");
                out.print(AppConstants.APP_NAME);
                // The menu script adds "selected" to the clicked link's list item at once, so the
                // highlight moves before the next page loads.
                out.write("?action=sync-adr-history\">Sincronizare nomenclator</a>\r\n    </li>\r\n</ul>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(document).ready(function(){\r\n        jQuery(\".menu a\").click(function(){\r\n            jQuery(this).parent().addClass(\"selected\");\r\n        });\r\n    });\r\n</script>");
                out.write("\r\n        </td>\r\n        <td class=\"pl5\">\r\n            ");

                    String[] MESG_ERR = null;
                    String[] MESG_INFO = null;

                    // Error messages take precedence: when "mesgErr" is present, "mesgInfo" is
                    // never read, even if it is also set.
                    if (request.getAttribute("mesgErr") != null) {
                        MESG_ERR = (String[]) request.getAttribute("mesgErr");
                    } else if (request.getAttribute("mesgInfo") != null) {
                        MESG_INFO = (String[]) request.getAttribute("mesgInfo");
                    }

                    if (MESG_ERR != null && MESG_ERR.length > 0) {
                        out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
                             for (int i=0; i<MESG_ERR.length; i++) { 
                out.write("\r\n              <tr><td>");
                  out.print(AppConstants.formatSimple(MESG_ERR[i])); 
                out.write("</td></tr>\r\n          ");
                 } 
                out.write("\r\n        </table>\r\n    </fieldset>\r\n");
                 
                        // Removed from the request once shown, so anything reading the request
                        // after this point no longer finds the messages.
                        request.removeAttribute("mesgErr");
                    }
                    
                    if (MESG_INFO != null && MESG_INFO.length > 0) {
                        out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
                             for (int i=0; i<MESG_INFO.length; i++) { 
                out.write("\r\n                <tr><td>");
                  out.print(AppConstants.formatSimple(MESG_INFO[i])); 
                out.write("</td></tr>\r\n          ");
                 } 
                out.write("\r\n        </table>\r\n    </fieldset>\r\n");
                 
                        request.removeAttribute("mesgInfo");
                    }

                    // Each session error message is escaped and written on its own line, separated
                    // by br tags.
                    if (errorMessages != null && errorMessages.size() > 0) {
                        out.write("\r\n            <div style=\"color: red\">\r\n                ");
                            for (String em : errorMessages) {
                out.print(escapeHtml(em));
                out.write("<br/>\r\n                ");
                            }
                out.write("\r\n            </div>\r\n            ");
                    }
                    
                out.write("\r\n            <form action=\"");
                out.print(AppConstants.APP_NAME);
                out.write("\" method=\"get\" id=\"ze-form\">\r\n                <input type=\"hidden\" name=\"action\" id=\"ze-form-action\" value=\"localitati-nealocate\" />\r\n                ");
                // Whatever initSort returns for sd is written inside the form, so it is submitted
                // along with the search and allocation fields.
                out.print(SortController.initSort(sd));
                out.write("\r\n\r\n                <div class=\"pull-left mb5\">\r\n                    <label>\r\n                        C\u0103utare: <input type=\"text\" name=\"search\" id=\"search\" value=\"");
                // Escaping keeps user text from closing the value attribute; for example ab"c is
                // written as ab&amp;quot;c.
                out.print(escapeHtml(search));
                out.write("\"/>\r\n                    </label>\r\n                    <input type=\"submit\" value=\"Caut\u0103\"/>\r\n                    <input type=\"button\" value=\"Reset filtru\" id=\"reset-filtru\"/>\r\n                </div>\r\n\r\n                <table id=\"table-adrese\" cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n                    <thead>\r\n                        <tr>\r\n                            <th width=\"50\" >&nbsp;</th>\r\n                            <th>\r\n                                ");
                // Each header passes a visible label, the column key used for sorting (such as
                // "j.DENUMIRE") and the current sort state; the locality labels come from the
                // call-centre configuration.
                out.print(SortController.printSortableColumn("Judet", "j.DENUMIRE", sd));
                out.write("\r\n                            </th>\r\n                            <th>\r\n                                ");
                out.print(SortController.printSortableColumn(CallcenterHelper.getConfiguration().getLabelLocalitate1(), "l.DENUMIRE", sd));
                out.write("\r\n                            </th>\r\n                            <th>\r\n                                ");
                out.print(SortController.printSortableColumn(CallcenterHelper.getConfiguration().getLabelLocalitate2(), "s.DENUMIRE", sd));
                out.write("\r\n                            </th>\r\n                        </tr>\r\n                    </thead>\r\n                    <tbody>\r\n                        ");
                    // A null or empty array produces a single "no data" row instead of the loop.
                    if (alocari==null || alocari.length==0) { 
                out.write("\r\n                            <tr>\r\n                                <td colspan=\"5\" class=\"no-data\">Nu exista date ... </td>\r\n                            </tr>\r\n                        ");
 } else {
                                for (int i=0; i<alocari.length; i++) {
                                    AlocareLocalitateCentru alocare = alocari[i];

                                    // The checkbox value joins county, municipality and locality
                                    // with '|'; for example "Cluj", "Cluj-Napoca" and "Floresti"
                                    // give "Cluj|Cluj-Napoca|Floresti". Only the last two parts go
                                    // through getNullSafe.
                                    String adresa = alocare.getJudet()
                                            + '|' + StringUtils.getNullSafe(alocare.getMunicipiu())
                                            + '|' + StringUtils.getNullSafe(alocare.getLocalitate());
                // The row's data-index and the checkbox id "check" + i share the same i, which is
                // how the row-click script finds the checkbox that belongs to a row.
                out.write("\r\n\r\n                            <tr data-index=\"");
                out.print(i);
                out.write("\">\r\n                                <td align=\"center\">\r\n                                    <input type=\"checkbox\" name=\"adrese\" id=\"check");
                out.print(i);
                out.write("\" value=\"");
                out.print(escapeHtml(adresa));
                out.write("\"  />\r\n                                </td>\r\n                                <td>");
                out.print(AppConstants.format(alocare.getJudet()));
                out.write("</td>\r\n                                <td>");
                out.print(AppConstants.format(alocare.getMunicipiu()));
                out.write("</td>\r\n                                <td>");
                out.print(AppConstants.format(alocare.getLocalitate()));
                out.write("</td>\r\n                            </tr>\r\n                        ");
}
                            }
                out.write("\r\n                    </tbody>\r\n                    <tfoot>\r\n                        <tr><td colspan=\"4\" valign=\"middle\">\r\n                            <div style=\"float: left; margin: 2px;\">\r\n                                <label for=\"idCentru\">Aloc\u0103 localit\u0103\u021bile selectate la centrul:</label>\r\n\r\n                                <select id=\"idCentru\" name=\"idCentru\">\r\n                                    <option value=\"-1\">Selecta\u0163i:</option>\r\n                                    ");
 // Each branch becomes an optgroup labelled "code - name", and its centres are looked up in
 // centreMap using the same Category object as key, so the map keys must match the array entries
 // under equals and hashCode.
 for (Category suc: sucursale) { 
                out.write("\r\n                                    <optgroup label=\"");
                out.print(escapeHtml(ObjectUtils.getStringValue(suc.getCodSap())));
                out.write(" - ");
                out.print(escapeHtml(ObjectUtils.getStringValue(suc.getName())));
                out.write("\">\r\n                                        ");
 Category[] centre = centreMap.get(suc); 
                                    for(Category c : centre) {
                out.write("\r\n                                        <option ");
                // After a submit, the centre whose id equals the idCentru parameter is
                // pre-selected again.
                out.write((c.getId()==selectedCentru)?"selected":"");
                out.write(" value=\"");
                out.print(c.getId());
                out.write("\">\r\n                                            ");
                out.print(c.getCodSap());
                out.write(" - ");
                out.print(ObjectUtils.getStringValue(c.getName()));
                out.write("\r\n                                        </option>\r\n                                        ");
}
                out.write("\r\n                                    </optgroup>\r\n                                    ");
}
                out.write("\r\n                                </select>\r\n                                <input type=\"button\" id=\"btn-aloca\" value=\"Aloc\u0103\" />\r\n\r\n                            </div>\r\n                            <div style=\"float: right\">\r\n                                ");
                // The pagination block is written in the table footer, to the right of the
                // allocation controls.
                out.print(PaginationController.printPaginationData(pd));
                // The reset button clears the search box and resubmits. Clicking a row toggles its
                // "selected" class together with its checkbox. The allocate button rewrites the
                // hidden action before submitting the same GET form, so the checked "adrese"
                // values, idCentru, search and sort fields travel with it.
                out.write("\r\n                            </div>\r\n                        </td></tr>\r\n                    </tfoot>\r\n                </table>\r\n            </form>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(function(){\r\n        jQuery(\"#reset-filtru\").click(function(){\r\n            jQuery(\"#search\").val(\"\");\r\n            jQuery(\"#ze-form\").submit();\r\n        });\r\n\r\n        jQuery(\"#table-adrese tbody tr\").click(function(){\r\n            var row = this;\r\n            var index = row.getAttribute(\"data-index\");\r\n            if( jQuery(row).hasClass(\"selected\")){\r\n                row.className = \"\";\r\n                $(\"check\"+index).checked = false;\r\n            }else{\r\n                row.className = 'selected';\r\n                $(\"check\"+index).checked = true;\r\n            }\r\n        });\r\n\r\n        jQuery(\"#btn-aloca\").click(function(){\r\n\r\n            jQuery(\"#ze-form-action\").val(\"alocare-localitati-centru\");\r\n            jQuery(\"#ze-form\").submit();\r\n\r\n        });\r\n    });\r\n</script>\r\n\r\n\r\n");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched instead of being routed to
            // the page error handler.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly; any other failure clears the buffered
            // output and is passed to handlePageException. JspWriter.clear throws IOException once
            // the buffer has been flushed, and that case is ignored.
            if (!(t instanceof SkipPageException)){
               try {
                   out.clear();
               } catch (IOException e) {}
               _jspx_page_context.handlePageException(t);
            }
            return;
        } finally {
            // Runs on every exit path, including the early return above, so the page context is
            // always released.
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
