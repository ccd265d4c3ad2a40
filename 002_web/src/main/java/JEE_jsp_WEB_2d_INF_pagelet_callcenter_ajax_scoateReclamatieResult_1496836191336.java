/*
 * Answers an AJAX removal request with a fixed "OK" inside a respmesg element and reads no request
 * parameters. Setup and teardown follow the same pattern as the other pages. The content type is
 * set if the response is not yet committed. Writer failures go to the page-exception handler after
 * the buffer is cleared, and the page context is released in every case.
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

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_scoateReclamatieResult_1496836191336 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_scoateReclamatieResult_1496836191336() {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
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
            // The reply is static, so writing it is the only step that can fail.
            out.print("<respmesg>\r\n    OK\r\n</respmesg>");

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    // Clearing drops any partial output before the error page renders; an
                    // IOException from an already flushed buffer is ignored.
                    out.clear();
                } catch (IOException e) {
                }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            // Release runs on every path, including the return taken for SkipPageException.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
