/*
 * Renders an HTML fragment for the reports menu: a header link to the reports action, then an
 * indented block of report links, each made of the application name plus an action query string.
 * The logged-in user is read from the session once, and each link is printed only if the same
 * right check on that user passes. A page context from the default factory supplies the session
 * and a buffered writer. On any error other than ThreadDeath or OutOfMemoryError the unflushed
 * output is cleared and the exception is handed to the page context, and the context is released
 * on every exit path.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_rapoarte_1496836197178 extends JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // The arguments ask for a session, a 32768-byte output buffer and autoflush. So the body
        // is buffered until 32 KB accumulates or the page ends, which is what lets the error path
        // clear partial output.
        PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
        ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();

        // Because the page context was created with the session flag set, this returns a session,
        // creating one if the request had none.
        HttpSession session = pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is set only
        // while that is still possible.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {
            // The user is fetched once and reused for every right check below, so all links see
            // the same user object for this request.
            User user = SessionUtils.getUserLogat(session);
            out.print("\r\n\r\n<table border=0 cellpading=0 cellspacing=0 width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            <span>\r\n                <a class=\"report-link\" href=\"");
            // Each href is the application name followed by a query string. For example, an
            // application name of app yields app?action=rapoarte.
            out.print(AppConstants.APP_NAME);
            out.print("?action=rapoarte\">Rapoarte</a>\r\n            </span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<div style=\"margin-left: 40px\">\r\n\r\n        ");

            // every report link is shown only to users with the reports right
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-deranjamente-anual\">Raport indicatori performanta distributie (raport anual)</a>\r\n        ");
            }
            // The identical check is repeated per link rather than wrapping the block once. Each
            // link can therefore be gated differently by editing only its own condition.
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-deranjamente-anual2\">Raport indicatori performanta furnizare (raport anual)</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-deranjamente-enc\">Energia electrica nelivrata consumatorilor datorita producerii deranjamentelor</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                // The tip parameter selects a variant of the same action: tip=1 here and tip=2 in
                // the next link.
                out.print("?action=raport-deranjamente-situatia-sintetica&tip=1\">Situatia sintetica a deranjamentelor produse</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-deranjamente-situatia-sintetica&tip=2\">Situatia sintetica a deranjamentelor individual colectiv</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-registrul-deranjamente\">Registrul de Deranjamente</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-statistica-evenimentelor-jt\">Statistica evenimentelor produse in instalatiile de JT</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-zilnic\">Raport Zilnic</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-evenimente-cauze\">Raport Evenimente Cauze</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                // The same action is linked three times: without tip, with tip=aise and with
                // tip=referat. The handler is expected to tell them apart by that parameter.
                out.print("?action=raport-provizorate\">Raport Provizorate</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-provizorate&tip=aise\">Deranjamente cu emitere comanda catre AISE</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-provizorate&tip=referat\">Deranjamente cu referat catre S.O CEMTJT</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                // The leading br separates the complaints and information-request links from the
                // outage reports above.
                out.print("\r\n            <br/><a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-reclamatii\">Raport Reclamatii</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-reclamatii-per-sesizare\">Raport Reclamatii grupate dupa continut sesizare</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-motive-solicitari-informatii\">Raport Motive solicitari informatii</a>\r\n        ");
            }
            if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
                out.print("\r\n            <a class=\"report-link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=raport-top10-motive-solicitari-informatii\">Raport Solicitari informatii</a>\r\n        ");
            }
            // Closes the div opened after the header table. It prints after all conditional links,
            // whatever the user's rights.
            out.print("\r\n\r\n</div>\r\n\r\n");
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so a thread being stopped is not turned into an error page.
            throw td;
        } catch (OutOfMemoryError oome) {
            // OutOfMemoryError is rethrown rather than spending memory on rendering an error page.
            throw oome;
        } catch (Throwable ex) {
            // SkipPageException means the page was stopped on purpose, so it ends quietly without
            // error handling.
            if (!(ex instanceof SkipPageException)) {
                try {
                    // Clearing drops the partly written menu so error output is not mixed with it.
                    // JspWriter.clear throws IOException if the buffer was already flushed, and
                    // that is ignored so handling still proceeds.
                    out.clear();
                } catch (IOException ie) {
                }
                // The exception is passed to the page context, which applies the container's
                // error-page handling.
                pageContextImpl.handlePageException(ex);
            }
            // Returning here still runs the finally block below.
            return;
        } finally {
            // Runs on normal completion, on return and on rethrown errors, so the page context
            // goes back to the factory in every case.
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
