/*
 * Writes the state of a job request as a JSON-shaped body inside a respmesg element. It expects a
 * JobRequest object under the request attribute "jobRequest", placed there before this page runs.
 * It prints that object's id, job id, status, success flag and result, each as a quoted value.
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

import ro.melsatia.common.job.JobRequest;

public class JEE_jsp_WEB_2d_INF_pagelet_common_job_getJobStatusResponse_1496836196695 extends JspBase {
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
    // If the attribute is absent, jobRequest is null and the next call throws; the catch block
    // then clears the buffer and passes the error to the page's exception handler.
    JobRequest jobRequest = (JobRequest) request.getAttribute("jobRequest");
    String result = jobRequest.getJobResult();
    // Only a non-null result is trimmed; a null result is printed by the writer as the text null
    // inside the quotes.
    if( result != null ) {
        result = jobRequest.getJobResult().trim();
    }
    out.print("\r\n\r\n<respmesg>\r\n {\r\n    \"jobRequestId\": \"");
    out.print(jobRequest.getId());
    out.print("\",\r\n    \"jobId\": \"");
    out.print(jobRequest.getJobId());
    out.print("\",\r\n    \"jobStatus\" : \"");
    out.print(jobRequest.getStatus());
    out.print("\",\r\n    \"jobSuccess\" : \"");
    // The success flag is quoted like the other values, so readers of the body receive it as a
    // string.
    out.print(jobRequest.isSuccess());
    out.print("\",\r\n    \"jobResult\" : \"");
    out.print(result);
    out.print("\"\r\n }\r\n</respmesg>");
  }
  catch (Throwable t) {
        // Fatal errors propagate; SkipPageException stops silently; other errors discard buffered
        // output and go to handlePageException.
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
    // Returns the page context to the factory whether the body was written or an error occurred.
    __jspFactory.releasePageContext(pageContext);
  }
  }
}
