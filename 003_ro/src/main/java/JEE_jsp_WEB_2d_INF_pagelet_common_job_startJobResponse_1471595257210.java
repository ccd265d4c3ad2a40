/*
 * Answers a job start with a JSON-style object inside a respmesg element, built from the request
 * attributes "jobId", "jobRequestId" and "error". Missing attributes are replaced by defaults, so
 * all three fields are printed even when none was set.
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

public class JEE_jsp_WEB_2d_INF_pagelet_common_job_startJobResponse_1471595257210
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

    // The casts require each attribute, when present, to be a String or a Long. Any other type
    // throws ClassCastException into the catch below.
    String jobId = (String) request.getAttribute("jobId");
    if(jobId==null){
        jobId = "";
    }
    Long jobRequestId = (Long) request.getAttribute("jobRequestId");
    if(jobRequestId==null){
        // A missing request id is reported as -1, which prints in quotes as "-1".
        jobRequestId = new Long(-1);
    }
    String error = (String) request.getAttribute("error");
    // A missing error becomes an empty string, so the field prints as "" instead of the text null.
    if(error==null){
        error="";
    }

      out.print("\r\n");
out.print("\r\n");
out.print("<respmesg>\r\n");
out.print("{\r\n");
out.print("    \"jobId\": \"");
out.print( jobId );
out.print("\",\r\n");
out.print("    \"jobRequestId\": \"");
out.print( jobRequestId );
out.print("\",\r\n");
out.print("    \"error\" : \"");
out.print( error);
out.print("\"\r\n");
out.print("}\r\n");
out.print("</respmesg>\r\n");
out.print("\r\n");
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
