/*
 * Writes a fixed, centered red notice, "Acces neautorizat", between two line breaks; no request
 * data is read. The surrounding steps set up the page context, set the content type, write the
 * text and release the context whatever happens.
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

public class JEE_jsp_WEB_2d_INF_pagelet_common_accessNeautorizat_1496836196001 extends JspBase {
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
    final JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // Asking for a page context with a session means serving even this notice creates an HTTP
    // session when none exists.
    final PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    final PageContextImpl pageContext_ = (PageContextImpl) pageContext;
    ((ServletContextImpl)pageContext_.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // The content type can only change while the response is uncommitted.
    if (!response.isCommitted()) {
        response.setContentType("text/html;charset=UTF-8");
    }
    final JspWriter out = pageContext.getOut();
    try {
      out.write("<br>\r\n<div style=\"color:red; text-align:center\" >Acces neautorizat</div>\r\n<br>\r\n");
    } catch( ThreadDeath tde ) {
      throw tde;
    } catch( OutOfMemoryError ome ) {
      throw ome;
    } catch( java.lang.Throwable t ) {
      // Other throwables clear the buffer, ignoring the IOException raised when it was already
      // flushed, and go to handlePageException; SkipPageException ends the page quietly.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        } catch( IOException e ) {}
        pageContext_.handlePageException( t );
      }
    } finally {
      // Always releases the page context, even after an error is rethrown.
      jspxFactory.releasePageContext(pageContext);
    }
  }
}
