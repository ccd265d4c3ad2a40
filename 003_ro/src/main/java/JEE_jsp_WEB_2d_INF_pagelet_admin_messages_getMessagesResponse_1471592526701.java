/*
 * Turns the list of Message objects in the "messages" request attribute into a JSON-style array
 * and writes it inside a respmesg element. Each message becomes an object holding its id, its type
 * and its text, and the text goes through escapeJsonString so it stays inside its double quotes.
 * The page context is taken at the start and released in the finally block on every path. Any
 * throwable other than ThreadDeath, OutOfMemoryError or SkipPageException clears the buffer and
 * goes to the page context's exception handler.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.mesg.Message;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_messages_getMessagesResponse_1471592526701 extends JspBase {

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments: no error page URL, a session is required, and output is buffered in 32768
        // bytes with autoflush on.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        pageContext.getSession();

        // The content type can only take effect while nothing has been sent yet.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

         JspWriter out = pageContext.getOut();

        Object _jspx_page = this;

        try {

        StringBuffer responseMessage = new StringBuffer();
        // The list is raw, so each element is cast to Message one by one; an element of another
        // type throws ClassCastException and ends in the catch block below.
        List messages = (List) request.getAttribute("messages");

        responseMessage.append("[\n");
        
        // A missing attribute still yields a valid empty array: just the opening and closing
        // brackets.
        if (null != messages) {

            for (int i = 0; i < messages.size(); i++) {
                Message message = (Message) messages.get(i);

                // The comma goes before every element but the first, so two messages give an
                // opening bracket, {...}, then ,{...}, then the closing bracket, with no trailing
                // comma.
                if (i > 0) {
                    responseMessage.append(',');
                }

                // Id and type are appended bare, in their string form; the text goes through
                // String.valueOf first, so a null text is written as the word null and
                // escapeJsonString never receives null.
                responseMessage.append('{')
                               .append("\"id\": ").append(message.getId())
                                        .append(",")
                               .append("\"type\": ").append(message.getType())
                                        .append(",")
                               .append("\"message\": \"").append(escapeJsonString(String.valueOf(message.getText()))).append("\"")
                               .append('}')
                               .append("\n");
            }
        }

        responseMessage.append("]\n");


      out.print("\r\n\r\n<respmesg>\r\n    ");
      out.print( responseMessage);
      out.print("\r\n</respmesg>\r\n\r\n");
} catch( ThreadDeath tde) {
     throw tde;
} catch( OutOfMemoryError ome) {
     throw ome;
} catch( java.lang.Throwable t) {
     if( !( t instanceof SkipPageException)){
       try {
         // Buffered output is dropped so the error output is not mixed with half an array; the
         // IOException thrown when the buffer was already flushed is ignored.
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

    private static String escapeJsonString(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'') {
                        sb.append(String.format("\\u%04x", new Object[] { new Integer(c) }));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
