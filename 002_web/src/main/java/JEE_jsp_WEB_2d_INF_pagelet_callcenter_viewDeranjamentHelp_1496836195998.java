/*
 * Writes one fixed, right-floated message asking the user to select a deranjament from the list,
 * with no dynamic content. The page context is taken at the start, a session is requested, and the
 * context is released in finally.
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

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_viewDeranjamentHelp_1496836195998 extends JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // Arguments ask for a session and a 32768-byte autoflushing buffer, so output not yet
        // flushed can still be cleared in the error handler.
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
        pageContext.getSession();

        // The content type can only be set while the response is not yet committed.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        try {
            Object page = this;

            try {
                {
                    out.print("<span style=\"float: right; padding: 10px;\">Selectaţi un deranjament din listă pentru vizualizare.</span>");
                    
                }
            } catch (ThreadDeath tde) {
                // ThreadDeath and OutOfMemoryError are rethrown unchanged.
                throw tde;
            } catch (OutOfMemoryError me) {
                throw me;
            } catch (Throwable t) {
                // SkipPageException is dropped silently; any other throwable clears the buffer,
                // ignoring an IOException from clear, before handlePageException runs.
                if (!(t instanceof SkipPageException)){
                    try {
                        out.clear();
                    } catch (IOException e) {}
                    jspxPageContext.handlePageException(t);
                }
                
            }
        }
        finally {
            // Runs on every path, so the page context is always handed back to the factory.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
