/*
 * Answers every request with the fixed body OK inside a respmesg element; nothing in the request
 * is read. The page context is taken first and released in the finally block. Any failure other
 * than ThreadDeath, OutOfMemoryError or SkipPageException clears the buffer and is passed to the
 * page context's exception handler.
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

public class JEE_jsp_WEB_2d_INF_pagelet_admin_messages_setAsReadMessageResponse_1471592526701 extends JspBase {

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments: no error page URL, a session is required, and a 32768-byte buffer with
        // autoflush.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        // The result is unused; requiring a session when the page context was created already ties
        // the request to one.
        pageContext.getSession();

        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

         JspWriter out = pageContext.getOut();

        Object _jspx_page = this;

        try {

      // The reply is constant, so the caller only learns from it that the page ran without error.
      out.print("<respmesg>\r\n    OK\r\n</respmesg>\r\n");
} catch( ThreadDeath tde) {
     throw tde;
} catch( OutOfMemoryError ome) {
     throw ome;
} catch( java.lang.Throwable t) {
     if( !( t instanceof SkipPageException)){
       try {
         // Drops buffered output before the error handler writes; an IOException from an already
         // flushed buffer is ignored.
         out.clear();
       }
       catch( IOException e) {
     }
       jspxPageContext.handlePageException( t);
     }
     return;
} finally {
 _jspxFactory.releasePageContext( pageContext);
}
}
}
