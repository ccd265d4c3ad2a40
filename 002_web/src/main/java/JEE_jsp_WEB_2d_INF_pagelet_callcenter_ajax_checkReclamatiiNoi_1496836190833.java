/*
 * Answers a polling request with how many rows of the "reclamatii" table now match the condition
 * stored in the session, minus the count the session says was already shown. The result is printed
 * as an object literal with a diferentaCountReclamatii field inside a respmesg element, and an
 * inner catch prints the error message there instead.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_checkReclamatiiNoi_1496836190833 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

	 public void _jspService(javax.servlet.http.HttpServletRequest request,
	  javax.servlet.http.HttpServletResponse response)
	  throws java.io.IOException, javax.servlet.ServletException {
	JspFactory jspFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	PageContextImpl jspxPageContext;

	javax.servlet.jsp.JspWriter _jspx_out = null;
	java.lang.Object page = (java.lang.Object)this;


	  jspFactory = JspFactory.getDefaultFactory();
	  // Session on, a 32768-character buffer and autoflush, so output stays clearable until that
	  // much is written.
	  pageContext = jspFactory.getPageContext(this, request, response,
	  null, true, 32768, true);

 pageContext.getServletConfig();
	  pageContext.getServletContext();

	  jspxPageContext = (PageContextImpl) pageContext;

	((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

	  javax.servlet.http.HttpSession session = pageContext.getSession();
	  if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	  }
	  _jspx_out = pageContext.getOut();

 
 
	try {
   

Logger LOG = Logger.getLogger("checkReclamatiiNoi_jsp");
	
      _jspx_out.print("\r\n<respmesg>\r\n");
      
	try {
		String conditionReclamatii = (String)session.getAttribute("conditionReclamatii");
		// Unboxing a missing attribute throws NullPointerException, which the inner catch turns
		// into printed text.
		int countShown = (Integer)session.getAttribute("countReclamatiiVizualizate");
		// The count query goes through AccessDB with an index hint for the CHECKRECLAMATIINOI_IDX
		// index.
		int countCurrent = AccessDB.getCountIndexed("reclamatii", conditionReclamatii, "/*+ INDEX(r CHECKRECLAMATIINOI_IDX) */").intValue();
		// For example, 10 shown and 13 current gives 3; deletions can make it negative.
		int diferenta = countCurrent - countShown;
		LOG.debug("Count shown=" + countShown);
		LOG.debug("Count current=" + countCurrent);
		
      _jspx_out.print("\r\n        {\r\n            diferentaCountReclamatii : ");
      _jspx_out.print( diferenta );
      _jspx_out.print("\r\n        }\r\n");

	}catch(Exception t){
		LOG.error("Failed to check new reclamatii", t);
		_jspx_out.print(t.getMessage());
	}

      _jspx_out.print("\r\n</respmesg>\r\n\r\n\r\n");
    }catch( Throwable t) {
    	// These two errors are rethrown rather than rendered as a page error.
    	if (t instanceof ThreadDeath) {
	    	throw((ThreadDeath)t); 
		}
		if (t instanceof OutOfMemoryError){
			throw((OutOfMemoryError)t);
		}
      if (!(t instanceof SkipPageException)){
        // JspWriter.clear throws IOException once the buffer has been flushed, which is ignored
        // here.
        try { _jspx_out.clear(); } catch( java.io.IOException ex ) { }
        jspxPageContext.handlePageException(t);
      }
    }finally {
      // Runs on every path, so the page context is always returned to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
