/*
 * Renders an admin page for sending messages and listing those already sent. The form posts
 * action=save-message with a target application (Toti or one of three names from Application), a
 * type (1 for Alert, 2 for Permanent) and the text. A predefined-text select lets the text be
 * filled from a canned option. The list reads a List of Message from the messages request
 * attribute, fetches each message's readers through MessageService for a tooltip, and passes every
 * free-text value through escapeHtml. Each row has a delete link to action=delete-message.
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

import ro.melsatia.Application;
import ro.melsatia.administrare.action.message.MessageService;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.mesg.Message;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_messages_adminMessages_1471592526686
  extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
    ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // The list is taken from a request attribute rather than loaded here, so the page shows
      // whatever the preceding request processing put there.
      List messages = (List)request.getAttribute("messages");
      
      out.print("\r\n\r\n<fieldset>\r\n    <legend><b>Trimite mesaj nou:</b></legend>\r\n    <form action=\"");
      
      out.print(AppConstants.APP_NAME);
      out.print("?action=save-message\" method=\"post\" name=\"zaforma\">\r\n        <table>\r\n            <tr>\r\n                <td>\r\n                    <input style=\"float: right\" type=\"submit\" value=\"Trimite\"/>\r\n\r\n                    Catre:\r\n                    <select name=\"application\" id=\"appSelect\">\r\n                        <option value=\"");
      // Toti is the literal value sent when the message targets all applications.
      out.print("Toti");
      out.print("\">Toti</option>\r\n                        <option value=\"");
      out.print(Application.getIncidenteAppName());
      out.print("\">Incidente</option>\r\n                        <option value=\"");
      out.print(Application.getCallcenterAppName());
      out.print("\">Callcenter/Deranjamente</option>\r\n                        <option value=\"");
      out.print(Application.getLucrariProgramateAppName());
      out.print("\">LPOD</option>\r\n                    </select>&nbsp;&nbsp;\r\n\r\n                    Tip Mesaj:\r\n                    <input type=\"radio\" id=\"msg1\" name=\"type\" class=\"typeMsg\" value=\"");
      // Values 1 and 2 are the same codes the list maps back to Alert and Permanent.
      out.print(1);
      out.print("\" checked=\"checked\"><label for=\"msg1\"> Alert </label>\r\n                    <input type=\"radio\" id=\"msg2\" name=\"type\" class=\"typeMsg\" value=\"");
      out.print(2);
      out.print("\"><label for=\"msg2\"> Permanent </label>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>\r\n                    <textarea rows=\"3\" cols=\"10\" style=\"width: 100%\" id=\"message\" name=\"message\"></textarea>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>\r\n                    <select id=\"predefined\">\r\n                        <option></option>\r\n                        <option>Atentie, in intervalul 10:00 si 10:30 aplicatia va fi oprita pentru mentenanta. Va rugam sa nu operati in acel interval de timp. Va multumim.</option>\r\n                    </select>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </form>\r\n</fieldset>\r\n\r\n<fieldset style=\"margin-top: 10px\">\r\n    <legend><b>Mesaje trimise:</b></legend>\r\n\r\n    <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n        <thead>\r\n        <tr>\r\n            <th width=\"10px\">#</th>\r\n            <th width=\"60px\">Tip</th>\r\n            <th width=\"130px\">Applicatie</th>\r\n            <th>Text</th>\r\n            <th width=\"1%\">&nbsp;</th>\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        ");
      // A missing attribute and an empty list both render the single Nu sunt mesaje row.
      if ((messages == null) || (messages.size() == 0))
      {
        // The colspan of 10 exceeds the five header columns, so the row spans the full table
        // width.
        out.print("\r\n        <tr>\r\n            <td colspan=\"10\" class=\"no-data\">Nu sunt mesaje</td>\r\n        </tr>\r\n        ");
      }
      else
      {
        for (int i = 0; i < messages.size(); i++)
        {
          Message message = (Message)messages.get(i);
          // There is one MessageService call per row, so a list of N messages makes N reader
          // lookups.
          List readBy = MessageService.getReadUsersForMessage(message);
          
          out.print("\r\n        <tr>\r\n            <td>");
          out.print(message.getId());
          out.print("</td>\r\n            <td title=\"");
          // String.valueOf gives the list's toString, such as [u1, u2] for an ArrayList, and
          // escaping matters because the value sits inside a double-quoted title attribute.
          out.print((readBy != null) && (readBy.size() > 0) ? escapeHtml(readBy) : "");
          out.print("\">\r\n                ");
          // Types other than 1 or 2 are shown as their raw number, for example 3.
          out.print(message.getType() == 1 ? "Alert" : message.getType() == 2 ? "Permanent" : String.valueOf(message.getType()));
          out.print("\r\n            </td>\r\n            <td>");
          out.print(escapeHtml(message.getApplication()));
          out.print("</td>\r\n            <td>");
          out.print(escapeHtml(message.getText()));
          out.print("</td>\r\n            <td>\r\n                <a class=\"link\" onclick=\"return confirm('Doriti sa stergeti mesajul ?');\" href=\"");
          out.print(AppConstants.APP_NAME);
          out.print("?action=delete-message&id=");
          out.print(message.getId());
          out.print("\">\u015eterge</a>\r\n            </td>\r\n        </tr>\r\n        ");
        }
      }
      out.print("\r\n        </tbody>\r\n    </table>\r\n</fieldset>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(function(){\r\n        $(\"predefined\").onchange=function(){\r\n            var selected = this.options[ this.selectedIndex].text;\r\n            $(\"message\").value = selected;\r\n        };\r\n    });\r\n</script>\r\n\r\n");
    }
    catch (ThreadDeath tde)
    {
      throw tde;
    }
    catch (OutOfMemoryError ome)
    {
      throw ome;
    }
    catch (java.lang.Throwable t)
    {
      if ((!(t instanceof SkipPageException)))
      {
        try
        {
          out.clear();
        }
        catch (java.io.IOException e) {}
        _jspx_page_context.handlePageException(t);
      }
      return;
    }
    finally
    {
      jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Replaces the five characters <, >, &, " and ' with entities, so the result can be placed in
   * element text or a quoted attribute. String.valueOf turns null into the text null rather than
   * throwing. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
   */
  private static String escapeHtml(Object value)
  {
    String s = String.valueOf(value);
    // The input length is only a starting capacity; the builder grows as entities lengthen the
    // output.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        // Each character is handled on its own, so existing entities are escaped again: &lt;
        // becomes &amp;lt;.
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        // Every character other than the five listed is copied unchanged.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
