/*
 * Renders the Throwable stored in the request attribute "error" as an HTML fragment: its message
 * in red text, then its full stack trace inside a pre block. Both pieces pass through escapeHtml,
 * so characters such as < or & in the text show literally instead of being read as markup. When
 * the attribute is null, a fixed placeholder replaces the message and no trace is printed.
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

public class JEE_jsp_WEB_2d_INF_pagelet_error_1496836196857 extends JspBase {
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
    // The attribute must be a Throwable or null; another type makes the cast throw, and the catch
    // sends that error to the page's exception handler.
    Throwable error = (Throwable)request.getAttribute("error");
    out.print("\r\n\r\n<span style=\"color: red\">\r\n    Eroare : ");
    // If getMessage returns null, escapeHtml returns null and the writer prints the text null.
    out.print(escapeHtml(error!=null?error.getMessage():"[error is null]"));
    out.print("\r\n</span>\r\n<hr/>\r\n<pre>\r\n    ");
    if (error != null) {
    // The trace, causes included, is collected in a StringWriter so it becomes one string that can
    // be escaped before printing.
    java.io.StringWriter sw = new java.io.StringWriter();
    java.io.PrintWriter pw = new java.io.PrintWriter(sw);
    error.printStackTrace(pw);
    out.print(escapeHtml(sw.toString()));
    }
    out.print("\r\n</pre>");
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
    // Releases the page context on both normal and failing paths.
    __jspFactory.releasePageContext(pageContext);
  }
  }

  // Escapes error text before it is written into the HTML markup.
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    // Example: "a<b & c" becomes "a&lt;b &amp; c"; the ampersand goes first so the entities just
    // produced are not escaped again.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
