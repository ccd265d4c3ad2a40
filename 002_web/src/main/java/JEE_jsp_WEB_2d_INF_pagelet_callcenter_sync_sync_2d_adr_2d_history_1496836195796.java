/*
 * Renders the address-nomenclature sync history pagelet as HTML into a buffered JspWriter: first a
 * four-item menu, then a table of JobRequest rows with a pagination footer. The static in() helper
 * matches the action request parameter against each menu item's actions to choose which item gets
 * the selected class. Job rows come from the "result" request attribute and the pagination block
 * from the "paginationData" attribute, so whatever forwards here must set both before the page
 * runs. When CallcenterHelper.isIntegratedWithSap() is true, each job also gets an expandable
 * detail row whose script loads that job's changes by Ajax. The page context is taken at the start
 * and released in finally on every path.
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
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortData;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_sync_sync_2d_adr_2d_history_1496836195796 extends JspBase {

    /**
     * Returns true only when subject equals one of values exactly (case-sensitive); a null
     * subject, a null values array or an empty subject gives false, and null elements are skipped.
     * Example: in("sync-adr-history", "x", "sync-adr-history") returns true on the second element.
     */
    private static boolean in(String subject, String... values) {
        if (subject == null) {
            return false;
        }
        // Because of the length check, an empty subject never matches, even if an empty string is
        // among the values.
        if (values == null || subject.length() == 0) {
            return false;
        }
        for (String value : values) {
            if (value != null && value.equals(subject)) {
                return true;
            }
        }
        
        return false;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // The arguments ask for a session and an 32768-byte autoflushing buffer; the buffer is
        // what lets out.clear() in the error handler discard output that has not yet been flushed.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        {
            pageContext.getServletConfig();
            pageContext.getServletContext();
        }
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        {{
            ServletContextImpl _servletContext = (ServletContextImpl) jspxPageContext.getServletContext();
			Object _injectionWrapper = _servletContext.getApplicationContext().getInjectionWrapper();
        }}
        HttpSession session = pageContext.getSession();

        // Headers can no longer change once the response is committed, so the content type is set
        // only before that.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        try {
            Object page = this;

            try {
                {
                    
// get user logat
SessionUtils.getUserLogat(session);
boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
        || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));
    
CallcenterSessionUtils.getFiliala(session);
CallcenterSessionUtils.getSucursala(session);
CallcenterSessionUtils.getCentru(session);
CallcenterSessionUtils.getFormatia(session);

// Both attributes are cast without a type check; a value of another type throws
// ClassCastException, which reaches the Throwable handler below. pd is passed to
// PaginationController.printPaginationData in the table footer.
SortData sd 			 = (SortData) request.getAttribute("sortData");
PaginationData pd 		 = (PaginationData) request.getAttribute("paginationData");
                    out.print("\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr>\r\n        <td  width=\"180\" valign=\"top\">\r\n            ");

// Starts empty so that no menu item is marked selected when action is null or matches none of the
// lists below.
String selected = "";
String action = request.getParameter("action");

// Branches are tried in order and the first match wins; for example action=realocare-reclamatii
// yields "1", so only the first menu item is marked selected.
if (in(action,"alocare-localitati","load-realocare-reclamatii", "realocare-reclamatii")) {
    selected = "1";
} else if (in(action,"localitati-nealocate")) {
    selected = "2";
} else if (in(action,"edit-alocare-localitate-ce", "edit-alocare-localitate-ce")) {
    selected = "3";
} else if (in(action, "sync-adr-history")) {
    selected = "4";
}

                    // Each li gets class="selected" only when its number equals selected, and each
                    // link is AppConstants.APP_NAME followed by its action query string.
                    out.print("\r\n\r\n<ul class=\"menu\">\r\n    <li ");
                    out.print(selected.equals("1") ? "class=\"selected\"" : "");
                    out.print(">\r\n        <a href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=alocare-localitati\">Localităţi alocate</a>\r\n    </li>\r\n    <li ");
                    out.print(selected.equals("2") ? "class=\"selected\"" : "");
                    out.print(">\r\n        <a href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=localitati-nealocate\">Localităţi nealocate</a>\r\n    </li>\r\n    <li ");
                    out.print(selected.equals("3") ? "class=\"selected\"" : "");
                    out.print(">\r\n        <a href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=edit-alocare-localitate-ce\">Alocare localitate</a>\r\n    </li>\r\n    <li ");
                    out.print(selected.equals("4") ? "class=\"selected\"" : "");
                    out.print(">\r\n        <a href=\"");
                    out.print(AppConstants.APP_NAME);
                    // The script marks a clicked link's parent li as selected in the browser
                    // straight away, before the next page loads.
                    out.print("?action=sync-adr-history\">Sincronizare nomenclator</a>\r\n    </li>\r\n</ul>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(document).ready(function(){\r\n        jQuery(\".menu a\").click(function(){\r\n            jQuery(this).parent().addClass(\"selected\");\r\n        });\r\n    });\r\n</script>");
                    out.print("\r\n        </td>\r\n        <td class=\"pl5\">");

        // A missing attribute becomes an empty array, so the length check below shows the no-data
        // row instead of throwing NullPointerException.
        JobRequest[] result = (JobRequest[])request.getAttribute("result");
        if (result == null) {
            result = new JobRequest[0];
        }
    
                    out.print("\r\n            Istoric sincronizare nomenclator adrese:\r\n        <form action=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=sync-adr-history\" method=\"post\" class=\"mt5\">\r\n        <table width=\"100%\" class=\"table\">\r\n            <thead>\r\n                <tr>\r\n                <th width=\"1%\">  </th>\r\n                <th class=\"align-center\"> # </th>\r\n                <th> Stare </th>\r\n                <th> Procedura </th>\r\n                <th> Utilizator </th>\r\n                <th> Data lansare </th>\r\n                <th> Data start </th>\r\n                <th> Data finalizare </th>\r\n                <th> Rezultat </th>\r\n                </tr>\r\n            </thead>\r\n\r\n            <tbody>\r\n                ");

                JobRequest job;
                if (result.length == 0) {
            
                    out.print("\r\n                <tr>\r\n                    <td colspan=\"10\" class=\"no-data\">Nu exista comenzi de sincronizare ...</td>\r\n                </tr>\r\n                ");

                } else {
                    // Row ids use the loop index (tr0, tr1, ...), while the toggle span and detail
                    // row ids use job.getId().
                    for (int i = 0; i < result.length; i++) {
                        job = result[i];
                
                    out.print("\r\n\r\n                <tr id=\"tr");
                    out.print(i);
                    out.print("\">\r\n                    <td style=\"padding-left: 4px;\">\r\n                        <span title=\"Click pentru vizualizare detalii\" id=\"plus");
                    out.print(job.getId());
                    out.print("\"></span>\r\n                    </td>\r\n                    <td align=\"center\">");
                    out.print(job.getId());
                    out.print("</td>\r\n                    ");

                        // Maps the one-letter status code to its label: W, R, D and E each have
                        // one; any other code, including null, leaves the cell blank. Calling
                        // equals on the literal avoids NullPointerException when the status is
                        // null.
                        String status = "";
                        if("W".equals(job.getStatus())) {
                            status = "In asteptare";
                        } else if ("R".equals(job.getStatus())) {
                            status = "In lucru";
                        } else if ("D".equals(job.getStatus())) {
                            status = "Finalizat";
                        } else if ("E".equals(job.getStatus())) {
                            status = "Eroare";
                        }
                
                    out.print("\r\n                    <td align=\"center\">");
                    out.print(status);
                    out.print("</td>\r\n                    <td align=\"center\">");
                    out.print(job.getJobId());
                    out.print("</td>\r\n                    <td align=\"center\">");
                    // Username and result go through StringUtils.getNullSafe, and the request,
                    // start and end timestamps through AppConstants.formatDataTime.
                    out.print(StringUtils.getNullSafe(job.getUsername()));
                    out.print("</td>\r\n                    <td align=\"center\">");
                    out.print(AppConstants.formatDataTime(job.getDateRequest()));
                    out.print("</td>\r\n                    <td align=\"center\">");
                    out.print(AppConstants.formatDataTime(job.getDateJobStart()));
                    out.print("</td>\r\n                    <td align=\"center\">");
                    out.print(AppConstants.formatDataTime(job.getDateJobEnd()));
                    out.print("</td>\r\n                    <td align=\"center\">");
                    out.print(StringUtils.getNullSafe(job.getJobResult()));
                    out.print("</td>\r\n                </tr>\r\n\r\n\r\n                ");
 // Checked once per job. When true, each job gets a second row and a script; for job id 42 they
 // are the span plus42, the row city42 and the cell city_plusForId42, so the ids must match across
 // the generated HTML and JavaScript.
 if(CallcenterHelper.isIntegratedWithSap()) {
                    out.print("\r\n                    <tr id=\"city");
                    out.print(job.getId());
                    out.print("\">\r\n                        <td>&nbsp;</td>\r\n                        <td colspan=\"10\" id=\"city_plusForId");
                    out.print(job.getId());
                    out.print("\">\r\n                            Se incarca ...\r\n                        </td>\r\n                    </tr>\r\n\r\n                    <script type=\"text/javascript\">\r\n                        new Plus('plus");
                    out.print(job.getId());
                    out.print("', 'city");
                    out.print(job.getId());
                    // Only when the Plus control reports PlusConstants.STATUS_MINUS does the
                    // callback reset the cell text and post action=sync-adr-load-changes with
                    // idJob set to the job id; on completion the response text, passed through
                    // getResponseMesg, replaces the cell content.
                    out.print("', function () {\r\n                            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n                                $('city_plusForId");
                    out.print(job.getId());
                    out.print("').innerHTML = 'Se incarca ...';\r\n                                new Ajax.Request('");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=sync-adr-load-changes&idJob=");
                    out.print(job.getId());
                    out.print("',{\r\n                                    method: 'post',\r\n                                    onComplete: function (originalRequest) {\r\n                                        Element.removeClassName('city_plusForId");
                    out.print(job.getId());
                    out.print("', \"loadingLocalitati\");\r\n                                        var response = getResponseMesg(originalRequest.responseText);\r\n                                        $('city_plusForId");
                    out.print(job.getId());
                    out.print("').innerHTML = response;\r\n                                    }\r\n                                });\r\n                            }\r\n                        });\r\n                    </script>\r\n                    ");
}
                        }
            
                    }
                    // The footer button is type="button", so it does not submit the form; its
                    // start-job-sync-adrese URL is kept in data-href, and pagination is printed on
                    // the right.
                    out.print("\r\n\r\n\r\n            </tbody>\r\n            <tfoot>\r\n                <tr class=\"paginationRow\">\r\n                    <td colspan=\"10\" align=\"right\">\r\n                        <div class=\"pull-left\">\r\n                            <input type=\"button\" value=\"Sincronizare nomenclator adrese\" data-href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=start-job-sync-adrese\"\r\n                                   title=\"Lansare procedură de sincronizare a nomenclatorului de adrese\"\r\n                            />\r\n                        </div>\r\n                        <div class=\"pull-right\">\r\n                            ");
                    out.print(PaginationController.printPaginationData(pd));
                    out.print("\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n            </tfoot>\r\n        </table>\r\n        </form>\r\n    </td>\r\n</tr>\r\n</table>\r\n");
                    
                }
            } catch (ThreadDeath tde) {
                // ThreadDeath and OutOfMemoryError are rethrown unchanged so they skip the page
                // error handling below.
                throw tde;
            } catch (OutOfMemoryError me) {
                throw me;
            } catch (Throwable t) {
                // A SkipPageException ends the page with no error output; any other throwable
                // first clears the unflushed buffer (an IOException from clear is ignored) and
                // then goes to handlePageException.
                if (!(t instanceof SkipPageException)){
                    try {
                        out.clear();
                    } catch (IOException e) {}
                    jspxPageContext.handlePageException(t);
                }
                
            }
        }
        finally {
            // Runs on every path, including rethrown errors, so the page context is always handed
            // back to the factory.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
