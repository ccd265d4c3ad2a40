/*
 * Sends every request to the application's default call center address through an HTTP redirect
 * and writes no page content. The target is built from the request's context path, so the redirect
 * stays inside the same web application wherever it is deployed. Errors other than ThreadDeath,
 * OutOfMemoryError or SkipPageException clear the buffer and go to the page context's exception
 * handling, and the page context is always released at the end.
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

public class JEE_jsp_index_1496836185101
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
      // Prefixing the context path makes the redirect target absolute within the server, for
      // example "/app/emid-callcenter.default" when the application is mounted at "/app".
      response.sendRedirect(request.getContextPath() + "/emid-callcenter.default");
      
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
        // Releasing here runs after both the redirect and the error path, so the pooled page
        // context is always returned to the factory.
        jspFactory.releasePageContext(pageContext);
    }
  }

}
