/*
 * Renders an HTML error fragment for the Throwable stored in the request attribute "error": its
 * message inside a red span, then its full stack trace inside a pre block. Both texts pass through
 * escapeHtml before they are printed, so markup characters in them are shown as text. If the
 * attribute is absent, the span reads "[error is null]" and the pre block is empty.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public class JEE_jsp_WEB_2d_INF_pagelet_error_1758633156607 extends JspBase
    {
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {
            // The page context below is created with no error page URL, with session
            // participation, with a 32768-character output buffer and with autoflush on. All
            // output in this method goes through its writer.
            JspFactory _jspFactory = JspFactory.getDefaultFactory();
            //pageWrapper
            PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
            ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            //session
            pageContext.getSession();

            // The content type can only be changed before the response is committed, so it is left
            // alone once the headers have been sent.
            if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
            }
            JspWriter out = pageContext.getOut();
            Object page = this;
            try {
        
            // An attribute that is not a Throwable makes this cast fail. The ClassCastException
            // then reaches the outer catch and goes to handlePageException.
            Throwable error = (Throwable) request.getAttribute("error");
        
            out.write("\r\n\r\n<span style=\"color: red\">\r\n    Eroare : ");
        
            // A non-null error can still have a null message, which escapeHtml turns into the text
            // "null".
            out.print( escapeHtml( error != null ? error.getMessage() : "[error is null]" ) );
        
            out.write("\r\n</span>\r\n<hr/>\r\n<pre>\r\n    ");
        
            // The stack trace is collected in memory first, so that it can be escaped as a whole
            // before it is written to the page.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            if (error != null) {
        error.printStackTrace(pw);
            }
            out.print( escapeHtml( sw.toString() ) );
        
            out.write("\r\n</pre>");
        }
        catch(Throwable t)
            {
            // ThreadDeath and OutOfMemoryError are rethrown unchanged. A SkipPageException ends
            // the page quietly. Any other Throwable discards the buffered output, ignoring a
            // failed clear, and is passed to the page context's exception handling.
            if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
            }
            if (t instanceof OutOfMemoryError) {
            throw (OutOfMemoryError) t;
            }
            if (!(t instanceof SkipPageException)){
    	    try { out.clear(); } catch (IOException ioe) { }
        	_jspx_pageContext.handlePageException(t);
            }
            }
            finally {
            // The context is released in finally, so it goes back to the factory on success and on
            // every thrown path.
            _jspFactory.releasePageContext(pageContext);
            }

        }

        /**
         * Escapes the five HTML-significant characters, e.g. "a<b & 'c'" becomes "a&lt;b &amp;
         * &#39;c&#39;". A null input yields the text "null".
         */
        private static String escapeHtml(String s) {
            if (s == null) {
                return String.valueOf(s);
            }
            // The 16 spare characters leave room for a few entities before the builder has to
            // grow.
            StringBuilder sb = new StringBuilder(s.length() + 16);
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '&': sb.append("&amp;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&#39;"); break;
                    default: sb.append(c);
                }
            }
            return sb.toString();
        }
    }
