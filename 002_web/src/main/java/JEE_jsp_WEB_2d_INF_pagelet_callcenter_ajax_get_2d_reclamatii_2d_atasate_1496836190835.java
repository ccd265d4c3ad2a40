/*
 * Builds an HTML table, wrapped in a respmesg element, of the complaint records linked to one
 * object, for an AJAX caller. It reads idObj, objType and idPrimaReclamatie from the request and
 * loads matching Reclamatie rows ordered by DATA ascending. Each row gets a phone tooltip and a
 * double-click handler, plus a removal link for callcenter users. Errors inside the body print
 * their message inside the wrapper. Errors outside it go to the page-exception handler, and the
 * page context is released in every case.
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

import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_get_2d_reclamatii_2d_atasate_1496836190835 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_get_2d_reclamatii_2d_atasate_1496836190835() {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments are: this servlet, the request and response, no error page URL, a session is
        // required, a 32768-byte buffer, and autoflush on.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();

        // Headers cannot change once the response is committed, so the content type is set only
        // before that point.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            out.print("\r\n\r\n\r\n<respmesg>\r\n    ");


            try {

                User userLogat = SessionUtils.getUserLogat(session);

                long idObj = ObjectUtils.getLongValue(request.getParameter("idObj"));
                long objType = ObjectUtils.getLongValue(request.getParameter("objType"));
                long idPrimaReclamatie = ObjectUtils.getLongValue(request.getParameter("idPrimaReclamatie"));

                // The filter is appended as a fragment; objType 3 and idObj 15 give " AND
                // OBJECT_TYPE =3 AND LEGAT_OBJECT_ID = 15".
                Reclamatie[] arrReclamatii = ReclamatieAccessDB.getAll(" AND OBJECT_TYPE =" + objType + " AND LEGAT_OBJECT_ID = " + idObj, "DATA", "ASC");

                // Null and empty results both produce the plain text message, so an empty table is
                // never written.
                if (arrReclamatii == null || arrReclamatii.length == 0) {
                    out.print("\r\n    F\u0103r\u0103 reclama\u0163ii ata\u015fate ...\r\n");
                } else {

                    out.print("\r\n\r\n    <table class=\"table\">\r\n        ");

                    for (int i = 0; i < arrReclamatii.length; i++) {
                        Reclamatie reclamatie = arrReclamatii[i];

                        out.print("\r\n\r\n            <tr title=\"");
                        // The tooltip uses the mobile number first, then the fixed one, else "Fara
                        // telefon". A null mobile with fixed "0212" gives "Nr. telefon: 0212",
                        // escaped for the attribute.
                        out.print(Util.escapeToHtml(reclamatie.getMobil() != null ? "Nr. telefon: " + reclamatie.getMobil() : reclamatie.getFix() != null ? "Nr. telefon: " + reclamatie.getFix() : "Fara telefon"));
                        out.print(", dubluclick pentru mai multe detalii ...\" ondblclick=\"showDateReclamatie(");
                        out.print(reclamatie.getId());
                        out.print(")\">\r\n                <td>");
                        out.print(reclamatie.getTitlu() != null ? Util.escapeToHtml(reclamatie.getTitlu()) : "");
                        out.print("</td>\r\n                <td width=\"1%\">\r\n                    ");
                        // Only users with the callcenter admin or callcenter user role get the
                        // removal link; everyone else sees an empty cell.
                        if (UserUtils.hasRoleAdminCallcenter(userLogat) || UserUtils.hasRoleUtilizatorCallcenter(userLogat)) {
                            out.print("\r\n                        <a class=\"link\" href=\"#\" onclick=\"scoateReclamatieCuAjax('");
                            out.print(reclamatie.getId());
                            out.print("', '");
                            out.print(reclamatie.getObjectId());
                            out.print("', ");
                            // The script receives the id, the object id, whether this row is the
                            // first complaint, and the row count. Row id 7, idPrimaReclamatie 7
                            // and 3 rows render as scoateReclamatieCuAjax('7', '…', true, 3).
                            out.print(reclamatie.getId() == idPrimaReclamatie);
                            out.print(", ");
                            out.print(arrReclamatii.length);
                            out.print("); return false;\">\r\n                            Scoate\r\n                        </a>\r\n                    ");
                        }
                        out.print("\r\n                </td>\r\n            </tr>\r\n        ");
                    }
                    out.print("\r\n    </table>\r\n");
                }

            } catch (java.lang.Throwable t) {
                // The message is printed inside the wrapper, so the caller still gets a respmesg
                // element. A null message prints as "null".
                out.print(t.getMessage());
            }

            out.print("\r\n</respmesg>");

        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown so the generic handler below never
            // swallows them.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    // Buffered partial output is discarded before the error page is rendered. An
                    // IOException here, raised when the buffer was already flushed, is ignored.
                    out.clear();
                } catch (IOException e) {
                }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            // The page context goes back to the factory on success, on error and on
            // SkipPageException alike.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
