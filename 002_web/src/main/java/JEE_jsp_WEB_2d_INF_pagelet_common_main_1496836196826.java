/*
 * Sends the browser a script that at once sets window.location to AppConstants.APP_NAME followed
 * by the query action=home. The page's only effect is a client-side redirect to the home action,
 * and it reads no request data.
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
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;

public class JEE_jsp_WEB_2d_INF_pagelet_common_main_1496836196826 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
     throws ServletException, IOException {

  JspFactory __jspFactory = JspFactory.getDefaultFactory();
  javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
  pageContext.getServletConfig();
  pageContext.getServletContext();
  PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
  ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
  // Headers cannot change once the response is committed, so the content type is set only before
  // that point.
  if (!response.isCommitted()) {
    response.setContentType("text/html;charset=UTF-8");
  }
  JspWriter out = (JspWriter) pageContext.getOut();
  Object page = this; 
  try {
    out.print("\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    window.location = '");
    // The target is relative and built by plain concatenation: an APP_NAME of "app" yields
    // window.location = 'app?action=home'.
    out.print(AppConstants.APP_NAME);
    out.print("?action=home';\r\n</script>\r\n\r\n");
  }
  catch (Throwable t) {
        // Fatal errors are rethrown; SkipPageException ends the page quietly; any other error
        // clears the buffered script and is passed to handlePageException.
        if(t instanceof ThreadDeath){
            throw (ThreadDeath)t;
        }
        if(t instanceof OutOfMemoryError){
            throw (OutOfMemoryError)t;
        }
    if (!(t instanceof SkipPageException)){
      try {
        out.clear();
      }
      catch( IOException ioe ) { }
      pageContextImpl.handlePageException( t );
    }
  }
  finally {
    // Returns the page context to the factory after every request.
    __jspFactory.releasePageContext(pageContext);
  }
  }
}
