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

public class JEE_jsp_index_1758633151104 extends JspBase
{
  public void _jspService( HttpServletRequest request, 
       HttpServletResponse response ) throws ServletException, java.io.IOException
  {
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) 
    {
	    response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      response.sendRedirect(request.getContextPath()+"/emid-callcenter.default");
 
    }
    catch( ThreadDeath tde )
    {
      throw tde;
    }
    catch( OutOfMemoryError ome )
    {
      throw ome;
    }
    catch( java.lang.Throwable t )
    {
      if( t instanceof SkipPageException )
        return;
      try {
        out.clear();
      } catch( java.io.IOException _ex ) { }
      _jspx_pageContext.handlePageException(t);
    }
    finally
    {
      // Runs on every exit, including the SkipPageException return and the rethrown errors, so the
      // page context always goes back to the factory.
      _jspFactory.releasePageContext(pageContext);
    }
  }
}
