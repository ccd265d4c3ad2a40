/*
 * Serves a fixed HTML dashboard fragment. It is an outer table whose first row holds two
 * fieldsets, an inventory list (Nomenclator BDI) and a list of completed record types (Fise
 * completate), and whose second row holds a user-count fieldset (Utilizatori). Every value cell
 * contains only "-", and no request or session data is read. The whole markup goes out in a single
 * write between obtaining and releasing the page context.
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

public class JEE_jsp_WEB_2d_INF_pagelet_home_1533045467320 extends JspBase
    {
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {
            // The page context below is created with session participation, a 32768-character
            // buffer and autoflush. That buffer is large enough to hold this fragment before
            // anything is flushed.
            JspFactory _jspFactory = JspFactory.getDefaultFactory();
            //pageWrapper
            PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
            ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            //session
            pageContext.getSession();

            // The content type is set only while the response is still uncommitted, since headers
            // cannot change afterwards.
            if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
            }
            JspWriter out = pageContext.getOut();
            Object page = this;
            try {
        
            // The fragment's only output. To fill in a statistic, replace the matching "-" cell.
            // Each row is a label cell followed by a value cell.
            out.write("\r\n\r\n<table>\r\n    <tr valign=\"top\">\r\n        <td>\r\n            <fieldset>\r\n                <legend>Nomenclator BDI</legend>\r\n                <table width=\"250px\">\r\n                    <tr><td>Nr. total intrari nomenclator:</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Statii :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Linii :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Posturi :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Derivatii :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Celule :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Bare :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Bobine :</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;Trafo :</td><td>-</td></tr>\r\n                </table>\r\n            </fieldset>\r\n\r\n        </td>\r\n\r\n        <td>\r\n\r\n            <fieldset>\r\n                <legend>Fise completate</legend>\r\n                <table width=\"250px\">\r\n                    <tr><td>Fise Incident</td><td>-</td></tr>\r\n                    <tr><td>Fise Echipament</td><td>-</td></tr>\r\n                    <tr><td>Fise Deranjament</td><td>-</td></tr>\r\n                    <tr><td>Fise Lucrari programate</td><td>-</td></tr>\r\n                    <tr><td>Fise Evenimente dispecer</td><td>-</td></tr>\r\n                </table>\r\n            </fieldset>\r\n\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td>\r\n            <fieldset>\r\n                <legend>Utilizatori</legend>\r\n                <table width=\"300px\">\r\n                    <tr><td>Nr. total utilizatori:</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;&nbsp;Utilizatori activi:</td><td>-</td></tr>\r\n                    <tr><td>&nbsp;&nbsp;Utilizatori blocati:</td><td>-</td></tr>\r\n                </table>\r\n            </fieldset>\r\n        </td>\r\n    </tr>\r\n\r\n</table>\r\n");
        }
        catch(Throwable t)
            {
            // ThreadDeath and OutOfMemoryError propagate unchanged. They are never passed to the
            // page's exception handling.
            if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
            }
            if (t instanceof OutOfMemoryError) {
            throw (OutOfMemoryError) t;
            }
            // SkipPageException ends the page without error handling. For any other Throwable,
            // whatever is still buffered is discarded first, so the error output does not follow a
            // partial table. An IOException from that clear is ignored.
            if (!(t instanceof SkipPageException)){
    	    try { out.clear(); } catch (IOException ioe) { }
        	_jspx_pageContext.handlePageException(t);
            }
            }
            finally {
            // The context is released in finally, so it is freed even when the exception handling
            // above throws.
            _jspFactory.releasePageContext(pageContext);
            }

        }
    }
