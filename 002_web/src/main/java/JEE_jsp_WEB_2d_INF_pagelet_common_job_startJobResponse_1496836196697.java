/*
 * Writes the outcome of starting a job as a JSON-shaped body inside a respmesg element. The values
 * come from the request attributes jobId, jobRequestId and error, set before this page runs. A
 * missing attribute gets a default: an empty string for jobId and error, and -1 for jobRequestId.
 * That way each of the three keys receives a value.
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

public class JEE_jsp_WEB_2d_INF_pagelet_common_job_startJobResponse_1496836196697 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
     throws ServletException, IOException {

  JspFactory __jspFactory = JspFactory.getDefaultFactory();
  javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
  pageContext.getServletConfig();
  pageContext.getServletContext();
  PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
  ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
  if (!response.isCommitted()) {
    response.setContentType("text/html;charset=UTF-8");
  }
  JspWriter out = (JspWriter) pageContext.getOut();
  Object page = this; 
  try {
    // The casts require jobId and error to be Strings and jobRequestId a Long; any other type
    // raises ClassCastException, which the catch block hands to the page's exception handler.
    String jobId = (String) request.getAttribute("jobId");
    if( jobId == null ) {
        jobId = "";
    }
    
    Long jobRequestId = (Long) request.getAttribute("jobRequestId");
    if( jobRequestId == null ) {
        // -1 marks that no job request id was supplied; it is printed as "-1" inside the quotes.
        jobRequestId = new Long(-1);
    }
    
    // An empty error value in the output therefore means no error attribute was set.
    String error= (String) request.getAttribute("error");
    if( error == null ) {
        error = "";
    }
    out.print("\r\n\r\n<respmesg>\r\n{\r\n    \"jobId\": \"");
    out.print(jobId);
    out.print("\",\r\n    \"jobRequestId\": \"");
    out.print(jobRequestId);
    out.print("\",\r\n    \"error\" : \"");
    out.print(error);
    out.print("\"\r\n}\r\n</respmesg>\r\n\r\n");
  }
  catch (Throwable t) {
        // Fatal errors propagate; SkipPageException stops silently; any other error clears the
        // buffer, ignoring a failed clear, and goes to handlePageException.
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
    // Releasing here covers both the normal and the failing path.
    __jspFactory.releasePageContext(pageContext);
  }
  }
}
