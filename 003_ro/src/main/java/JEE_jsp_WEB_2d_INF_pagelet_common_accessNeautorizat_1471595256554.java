/*
 * Writes a fixed red, centred "Acces neautorizat" message between line breaks, with no request or
 * session input. The markup and the error handling are the same as the other unauthorized-access
 * page.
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

public class JEE_jsp_WEB_2d_INF_pagelet_common_accessNeautorizat_1471595256554 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_common_accessNeautorizat_1471595256554() {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Uses a session, a 32768-byte buffer and auto-flush. The session obtained on the next
        // lines is not used by the body.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {

      // Fixed text with no dynamic values, so output does not depend on the request.
      out.print("<br>\r\n<div style=\"color:red; text-align:center\" >Acces neautorizat</div>\r\n<br>\r\n");

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try { out.clear(); } catch (IOException e) { }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            // Releasing in finally frees the page context on every exit path.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
