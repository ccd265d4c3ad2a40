/*
 * Renders the print/view page by including _viewLucrareProgramata.jsp relative to this page,
 * inside the standard page-context setup. Failures other than SkipPageException clear the buffer
 * and go to the page context's error handling, and the page context is released on every exit.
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

public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_printLucrareProgramata_1471595259647 extends JspBase
{

    public JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_printLucrareProgramata_1471595259647()
    {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        PageContextImpl _jspx_page_context = null;
        _jspxFactory = JspFactory.getDefaultFactory();
        // Same settings as the list page: session required, a 32768-byte buffer and autoflush, so
        // the included output is buffered.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        _jspx_page_context = (PageContextImpl)pageContext;
        ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)application).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if(!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        out = pageContext.getOut();
        try
        {
            // flush false means buffered output is not sent before the include, so the included
            // page can still set headers.
            _jspx_page_context.include("_viewLucrareProgramata.jsp", false);
        }
        catch(ThreadDeath tde)
        {
            throw tde;
        }
        catch(OutOfMemoryError ome)
        {
            throw ome;
        }
        catch(Throwable t)
        {
            // A SkipPageException from the included page ends rendering quietly; other errors
            // clear the buffer first.
            if(!(t instanceof SkipPageException))
            {
                try
                {
                    out.clear();
                }
                catch(IOException exception) { }
                _jspx_page_context.handlePageException(t);
            }
            return;
        }
        finally
        {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
