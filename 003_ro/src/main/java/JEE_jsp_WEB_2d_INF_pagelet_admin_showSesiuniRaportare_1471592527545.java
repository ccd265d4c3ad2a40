/*
 * Renders the admin list of reporting sessions, showing each session's year and whether it is open
 * or closed, then a note on what closing a session blocks. _jspService loads every session before
 * writing any HTML, then prints the table. Application.runAsAparatCentral() is checked at the add
 * link, the header action column and each row. When it returns true, no add, edit or open/close
 * links are printed and the action column is left out. The page itself changes nothing: each
 * action is a link to AppConstants.APP_NAME carrying an action parameter and, for rows, the
 * session id.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.types.SesiuneRaportare;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_showSesiuniRaportare_1471592527545 extends JspBase {

    /**
     * Prepares a page context with a session and a 32768-byte autoflushing buffer. A database
     * failure in getAll happens before the first print, so it reaches the error handling below
     * with nothing of this page written yet.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            SesiuneRaportare[] items = SesiuneRaportareAccessDB.getAll("");

            out.print("\n" +
                            "\n" +
                            "\n" +
                            "<span style=\"float: left;\">\n" +
                            "    Exista fise de incident pe urmatoarele sesiuni de raportare:\n" +
                            "</span>\n" +
                            "\n" +
                            "");

            // Shown only when not running as aparat central. The add link reuses the edit action
            // with id=-1 instead of an existing session id.
            if (!(Application.runAsAparatCentral())) {
                out.print("\n" +
                                "    <a class=\"link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=editSesiuniRaportare&id=-1\" style=\"float: right;\">Adauga sesiune raportare</a>\n" +
                                "");

            }

            out.print("\n" +
                            "\n" +
                            "<table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table mt5\">\n" +
                            "    <thead>\n" +
                            "        <tr>\n" +
                            "            <th height=25 nowrap width=\"10\">Nr.</th>\n" +
                            "            <th class=\"align-center\">AN</th>\n" +
                            "            <th class=\"align-center\">STARE </th>\n" +
                            "            ");

            // This header cell depends on the same condition as the per-row action cell below.
            // That keeps the header and each row at the same number of columns.
            if (!(Application.runAsAparatCentral())) {
                out.print("\n" +
                                "                <th noWrap width=\"80\">&nbsp;</th>\n" +
                                "            ");

            }

            out.print("\n" +
                            "        </tr>\n" +
                            "    </thead>\n" +
                            "    <tbody>\n" +
                            "        ");

            // An empty array prints a single placeholder row instead of session rows.
            if (items.length == 0) {
                out.print("\n" +
                                "            <tr><td class=\"no-data\" colspan=\"3\">Nu sunt date ...</td></tr>\n" +
                                "        ");

            } else {
                for (int i = 0; i < items.length; i++) {
                    SesiuneRaportare item = items[i];
                    out.print("\n" +
                                    "            <tr align=\"center\">\n" +
                                    "                <td align=\"center\">");
                    // Row numbers are 1-based positions in the returned array, not session ids.
                    // The id appears only inside the link URLs.
                    out.print(i + 1);
                    out.print("</td>\n" +
                                    "                <td> ");
                    out.print(item.getAn());
                    out.print(" </td>\n" +
                                    "                <td> ");
                    out.print(item.isDeschisa() ? "Deschisa" : "Inchisa");
                    out.print(" </td>\n" +
                                    "                ");

                    if (!(Application.runAsAparatCentral())) {
                        out.print("\n" +
                                        "                <td nowrap>\n" +
                                        "                    <a class=\"link\" href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=editSesiuniRaportare&id=");
                        out.print(item.getId());
                        out.print("\">Modifică</a>&nbsp;\n" +
                                        "                    ");

                        // Only the label differs between the two branches. Both link to
                        // change-status-sesiune with the session id, so an open session shows
                        // Închide and a closed one Deschide, and the same action is requested
                        // either way.
                        if (item.isDeschisa()) {
                            out.print("\n" +
                                            "                    <a class=\"link\" href=\"");
                            out.print(AppConstants.APP_NAME);
                            out.print("?action=change-status-sesiune&id=");
                            out.print(item.getId());
                            out.print("\">Închide</a>\n" +
                                            "                    ");

                        } else {
                            out.print("\n" +
                                            "                    <a class=\"link\" href=\"");
                            out.print(AppConstants.APP_NAME);
                            out.print("?action=change-status-sesiune&id=");
                            out.print(item.getId());
                            out.print("\">Deschide</a>\n" +
                                            "                    ");

                        }

                        out.print("\n" +
                                        "                </td>\n" +
                                        "                ");

                    }

                    out.print("\n" +
                                    "            </tr>\n" +
                                    "        ");

                }
            }

            out.print("\n" +
                            "    </tbody>\n" +
                            "</table>\n" +
                            "\n" +
                            "<span>\n" +
                            "    Nota: <br/>\n" +
                            "    &nbsp; - La inchiderea unei sesiuni, operatiile de actualizare a \"datelor\" sint blocate. <br/>\n" +
                            "    &nbsp; - Prin \"date\" se intelege: <br/>\n" +
                            "    &nbsp;&nbsp; - fise de incident <br/>\n" +
                            "    &nbsp;&nbsp; - fise de echpament <br/>\n" +
                            "    &nbsp;&nbsp; - fise de deranjament <br/>\n" +
                            "    &nbsp;&nbsp; - fise de lucrari programate <br/>\n" +
                            "    &nbsp;&nbsp; - fise de evenimente dispecer <br/>\n" +
                            "</span>\n" +
                            "");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError propagate unchanged. Other throwables, except
            // SkipPageException, clear the buffer and go to handlePageException.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (IOException ex) {
                }
                _jspx_pageContext.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, success or failure.
            _jspxFactory.releasePageContext(pageContext);
        }

    }


}
