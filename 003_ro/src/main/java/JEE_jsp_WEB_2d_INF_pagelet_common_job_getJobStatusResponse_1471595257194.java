/*
 * Reports the state of a job request as a JSON-style object inside a respmesg element. It reads a
 * JobRequest from the request attribute "jobRequest", which must be set before this page runs. It
 * prints that request's id, job id, status, success flag and trimmed result as quoted string
 * fields.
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

import ro.melsatia.common.job.JobRequest;

public class JEE_jsp_WEB_2d_INF_pagelet_common_job_getJobStatusResponse_1471595257194
    extends JspBase {

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    PageContext pageContext   = null;
    JspWriter   out		  = null;
    Object         page		= this;
    JspFactory     jspFactory = JspFactory.getDefaultFactory();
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
      out.print("\r\n");
out.print("\r\n");
out.print("<respmesg>\r\n");
out.print(" {\r\n");


    // If the attribute is missing, the first getter call throws, and the catch below clears the
    // buffer and hands the error to the page context.
    JobRequest jobRequest = (JobRequest) request.getAttribute("jobRequest");
    String result = jobRequest.getJobResult();
    // A null result skips the trim and is printed as the text "null" inside the quotes.
    if(result!=null){
        result = jobRequest.getJobResult().trim();
    }

      out.print("    \"jobRequestId\": \"");
out.print( jobRequest.getId() );
out.print("\",\r\n    \"jobId\": \"");
out.print( jobRequest.getJobId() );
out.print("\",\r\n");
out.print("    \"jobStatus\" : \"");
out.print( jobRequest.getStatus() );
out.print("\",\r\n");
out.print("    \"jobSuccess\" : \"");
// The boolean prints as true or false but is still wrapped in quotes, so the field arrives as a
// string.
out.print( jobRequest.isSuccess() );
out.print("\",\r\n");
out.print("    \"jobResult\" : \"");
out.print( result );
out.print("\"\r\n");
out.print(" }\r\n");
out.print("</respmesg>");
} catch( ThreadDeath  tde ) {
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
