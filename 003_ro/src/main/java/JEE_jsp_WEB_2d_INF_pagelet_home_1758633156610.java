/*
 * Writes one fixed div whose text announces the main page (Pagina principală), with no request
 * data read. The rest of _jspService only sets the content type, obtains the page context and its
 * writer, and applies the same catch and release handling as the other pagelets.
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

public class JEE_jsp_WEB_2d_INF_pagelet_home_1758633156610 extends JspBase
    {
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {
            // The page context is requested with a session, a 32768-character buffer and
            // autoflush, and is returned to this same factory in finally.
            JspFactory _jspFactory = JspFactory.getDefaultFactory();
            //pageWrapper
            PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
            ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            //session
            pageContext.getSession();

            if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
            }
            JspWriter out = pageContext.getOut();
            Object page = this;
            try {
        
            out.write("<div style=\"margin: 20px 10px 10px;\">\r\n    Pagina principal\u0103.\r\n</div>\r\n");
        }
        catch(Throwable t)
            {
            if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
            }
            if (t instanceof OutOfMemoryError) {
            throw (OutOfMemoryError) t;
            }
            // Any Throwable except SkipPageException clears the buffered div and goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
    	    try { out.clear(); } catch (IOException ioe) { }
        	_jspx_pageContext.handlePageException(t);
            }
            }
            finally {
            _jspFactory.releasePageContext(pageContext);
            }

        }
    }
