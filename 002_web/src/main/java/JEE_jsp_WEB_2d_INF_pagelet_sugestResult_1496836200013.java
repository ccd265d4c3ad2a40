/*
 * Writes the `json` request attribute as the entire response body, so whatever forwards here must
 * set that attribute first. The content type is set to UTF-8 HTML only if the response is not yet
 * committed. Any failure other than ThreadDeath, OutOfMemoryError or SkipPageException clears the
 * buffered output and is passed to the page context's exception handling. The page context is
 * released in the finally block whatever happens.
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

public class JEE_jsp_WEB_2d_INF_pagelet_sugestResult_1496836200013
  extends JspBase
{

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException{

    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_pageContext = (PageContextImpl) (Object) pageContext;
    ((ServletContextImpl) (Object) _jspx_pageContext.getServletContext()).getApplicationContext()
        .getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
      // `JspWriter.print(Object)` writes `String.valueOf` of the value, so a missing attribute
      // produces the text "null" instead of an empty body.
      out.print(request.getAttribute("json"));
      
    } catch( ThreadDeath tde ) {
        throw tde;
    } catch( OutOfMemoryError ome ) {
        throw ome;
    } catch( Throwable t ) {
        if (!(t instanceof SkipPageException)) {
            try {
                out.clear();
            } catch (IOException e) {
                // the buffer may already be flushed
            }
            _jspx_pageContext.handlePageException(t);
        }
        return;
    } finally {
        jspFactory.releasePageContext(pageContext);
    }
  }

}
