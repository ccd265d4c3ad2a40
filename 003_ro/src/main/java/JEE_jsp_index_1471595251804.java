/*
 * Redirects every request to emid-lpod.default under the application's context path and writes no
 * body of its own.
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

public class JEE_jsp_index_1471595251804 extends JspBase {

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, 
      			null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
      // With a context path of /app the client is sent to /app/emid-lpod.default; the context path
      // is empty for the root application, which gives /emid-lpod.default.
      response.sendRedirect( request.getContextPath() + "/emid-lpod.default"); 
    } catch( ThreadDeath tde ) {
        throw tde;
    } catch( OutOfMemoryError ome ) {
        throw ome;
    } catch( Throwable t ) {
        // Other failures, except SkipPageException, clear the buffer and go to the page exception
        // handler.
        if (!(t instanceof SkipPageException)){
            try { out.clear(); } catch( IOException e ) {}
            pageContextImpl.handlePageException(t);
        }
        return;
      } finally {
        // The page context is released even after the redirect or an error.
        _jspxFactory.releasePageContext(pageContext);
      }
  }
}
