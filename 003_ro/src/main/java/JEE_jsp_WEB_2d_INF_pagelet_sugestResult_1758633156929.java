/*
 * Writes the request attribute "json" as the whole response body, labelled text/html in UTF-8.
 * Whatever set the attribute must do so before this page runs. JspWriter.print(Object) uses
 * String.valueOf, so a missing attribute prints the text "null".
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

@SuppressWarnings("nls")
public class JEE_jsp_WEB_2d_INF_pagelet_sugestResult_1758633156929 extends JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
            ServletException {

        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // Opens a session-enabled page context with a 32768-byte buffer and autoflush. The buffer
        // is what out.clear discards on failure.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            out.print(request.getAttribute("json"));

        }
        catch( ThreadDeath tde) {
            throw tde;
        }
        catch( OutOfMemoryError ome) {
            throw ome;
        }
        catch( Throwable t) {
            // Any Throwable except SkipPageException clears the buffered output and goes to
            // handlePageException. ThreadDeath and OutOfMemoryError are rethrown first.
            if( !( t instanceof SkipPageException)) {
                try {
                    out.clear();
                }
                catch( java.io.IOException e) {
                }

                _jspx_page_context.handlePageException( t);
            }
            return;
        }
        finally {
            // The page context is released on every path, including after an error.
            jspxFactory.releasePageContext( pageContext);
        }

    }

}
