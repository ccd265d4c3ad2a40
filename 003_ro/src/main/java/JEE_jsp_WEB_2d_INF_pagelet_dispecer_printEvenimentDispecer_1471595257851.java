/*
 * Produces the print view of a dispatcher event by including _viewEvenimentDispecer.jsp into this
 * response, with no markup of its own.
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

public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_printEvenimentDispecer_1471595257851 extends JspBase {
  // constructor
  public JEE_jsp_WEB_2d_INF_pagelet_dispecer_printEvenimentDispecer_1471595257851() {
  }


  // Generated methods

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter _jspx_out = pageContext.getOut();
    Object page = this;


    try {
      {
         // With flush set to false, the buffered output is not flushed before the included page
         // writes into the same response.
         jspxPageContext.include("_viewEvenimentDispecer.jsp", false);
      }
    } catch (ThreadDeath tde) {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch( Throwable t) {
      // SkipPageException ends the page quietly. Other errors clear the buffer and go to
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        try {
            if (_jspx_out != null) _jspx_out.clear();
        } catch (IOException e) {}
        jspxPageContext.handlePageException( t);
      }
      return;
    } finally {
      // The page context is released on every exit path, including the early return in the catch
      // block.
      jspxFactory.releasePageContext( pageContext);
    }
  }

}
