/*
 * Shows the result of saving a complaint: the error message, the saved complaint's number, or a
 * generic success text, followed by an OK button that returns to the add-complaint form. The
 * result is read from the session attributes "_reclamatie.error" and "_reclamatie.salvata", which
 * the page removes after writing the message, so a reload shows the generic text. A closing script
 * erases the "ID" cookie through COOKIE.eraseCookie and shows an alert if that call throws.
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
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_addReclamatieResult_1496836190628 extends JspBase {
    /* Escapes text for use inside HTML content. */
    private static String escapeHtml(String value) {
        // Null passes through unchanged; every other string is copied character by character with
        // the five HTML-special characters replaced.
        if (value == null) {
            return null;
        }
        // Capacity starts at the input length. Example: "<b>" grows to "&lt;b&gt;".
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Opens a page context, writes the outcome message, clears the outcome attributes, then writes
     * the cookie script; the context is released in the finally block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspFactory.getPageContext(this, request, response,
                    null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
        ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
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
                boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
                                        || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);

            // The error is checked before the saved complaint, so when both attributes are present
            // only the error is shown.
            Throwable th = (Throwable) session.getAttribute("_reclamatie.error");
            Reclamatie saved = (Reclamatie) session.getAttribute("_reclamatie.salvata");

                out.write("\r\n\r\n<br/>\r\n<br/>\r\n<br/>\r\n<br/>\r\n\r\n<table width=\"100%\">\r\n    <tr>\r\n        <td align=\"center\" style=\"font-size: 16px\">\r\n\r\n        ");
 if (th!=null) { 
                out.write("\r\n            <span style=\"color: red\"> Eroare la salvare reclamatie: ");
 // The exception message is escaped because it can contain characters that would otherwise be read
 // as markup.
 out.print(escapeHtml(th.getMessage())); 
                out.write(" </span>\r\n        ");
 } else if (saved!=null) { 
                out.write("\r\n            <span> Reclamatie inregistrata cu succes sub numarul : ");
 out.print(saved.getNiceNumarReclamatie()); 
                out.write(" </span>\r\n\r\n        ");
 } else { 
                // Reached when neither attribute is set, for example on a reload after both were
                // removed.
                out.write("\r\n\r\n            <span>Reclamatia a fost inregistrata</span>\r\n\r\n        ");
 } 
                out.write("\r\n\r\n            <br/>\r\n            <br/>\r\n            <input type=\"button\" value=\"&nbsp;OK&nbsp;\" onclick=\"window.location = '");
                out.print(AppConstants.APP_NAME);
                out.write("?action=add-reclamatie-form'; \" >\r\n\r\n\r\n        </td>\r\n    </tr>\r\n\r\n</table>\r\n\r\n\r\n<br/>\r\n<br/>\r\n<br/>\r\n<br/>\r\n\r\n\r\n\r\n");
 

    /*
     *  Celelalte atribute care ar fi trebuit sterse le stergem noi !
     */
    session.removeAttribute("_reclamatie.error");
    // Both attributes are removed only after the message has been written; an exception before
    // this point skips the removal and leaves them for the next visit.
    session.removeAttribute("_reclamatie.salvata");

                out.write("\r\n\r\n<script type=\"text/javascript\">\r\n    //clean reclamatie din cookies\r\n    try{\r\n        COOKIE.eraseCookie( '");
                // The cookie name is a fixed literal written inside a single-quoted JavaScript
                // string.
                out.print("ID");
                out.write("');\r\n    }catch(e){\r\n        alert('Eroare la stergere cookie: ' + e.message);\r\n    }\r\n</script>\r\n\r\n\r\n");
        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // Any failure other than SkipPageException discards buffered output and goes to
            // handlePageException; Error subclasses caught just above bypass this.
            if (!(t instanceof SkipPageException)){
               try {
                   out.clear();
               } catch (IOException e) {}
               _jspx_page_context.handlePageException(t);
            }
            return;
        } finally {
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
