/*
 * Writes a fixed HTML fragment: a centered red "Acces neautorizat" message between two line
 * breaks. The single service method gets a page context, writes through its buffered writer, and
 * releases the context in the finally block.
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

public class JEE_jsp_WEB_2d_INF_pagelet_common_accessNeautorizat_1495030449044
    extends JspBase {

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    PageContext pageContext   = null;
    JspWriter   out		  = null;
    Object         page		= this;
    JspFactory     jspFactory = JspFactory.getDefaultFactory();
    // Asks for no error page, a session, a 32768-character buffer and automatic flushing when that
    // buffer fills.
    pageContext				 = jspFactory.getPageContext(
    this,
    request,
    response,
    null,
    true,
    32768,
    true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl        jspxPageContext	= (PageContextImpl) pageContext;
    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    out = pageContext.getOut();

  try {
      out.print("<br>\r\n");
out.print("<div style=\"color:red; text-align:center\" >Acces neautorizat</div>\r\n");
out.print("<br>\r\n");

  } catch( ThreadDeath  tde ) {
    // Thread death and out-of-memory errors are rethrown unchanged instead of going to the page's
    // error handling.
    throw tde;
  } catch (OutOfMemoryError oome) {
    throw oome;
  } catch (Throwable t) {
    if (!(t instanceof SkipPageException)) {
      // Drops buffered output before the error is handled. clear throws once output has been
      // flushed, and that exception is ignored.
      try { out.clear(); } catch (IOException e) {}
      jspxPageContext.handlePageException(t);
    }
  } finally {
		jspFactory.releasePageContext(pageContext);
  }
  }
}
