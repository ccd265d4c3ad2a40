/*
 * Renders an administration page that lists the SetValue entries of one type as an HTML table. The
 * selected type comes from the "tip" request parameter, and the rows and sort state come from the
 * request attributes "list" and "sortData", which are read as they are. A filter form posts back
 * with action showSetValue. When Application.runAsAparatCentral() is false, the page also emits an
 * add button, an extra header column and edit and delete links for each row. Each row's code and
 * description pass through escapeHtml before they are written.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.SetValue;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_setValue_showSetValue_1471592527404 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {


  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // The page context is created with a session, a 32768-character output buffer and auto-flush,
    // so output still in the buffer can be discarded by out.clear() in the error path below.
    javax.servlet.jsp.PageContext jspx_page_context = jspxFactory.getPageContext( this, request, response, null, true, 32768, true);
    javax.servlet.ServletConfig config = jspx_page_context.getServletConfig();
    javax.servlet.ServletContext application = jspx_page_context.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) jspx_page_context;
    ServletContextImpl servletContextImpl = (ServletContextImpl) jspxPageContext.getServletContext();
    servletContextImpl.getApplicationContext().getInjectionWrapper();
    javax.servlet.http.HttpSession session = jspx_page_context.getSession();
    // The content type is set only while nothing is committed, because headers cannot change after
    // the response is committed.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    javax.servlet.jsp.JspWriter out = jspx_page_context.getOut();
    Object page = this;

    try {
      String tip = RequestUtils.getString(request, "tip");
      // Neither attribute is checked here: sd goes straight to SortController, and a null or empty
      // list leads to the placeholder row further down.
      SortData sd = (SortData) request.getAttribute("sortData");
      List list = (List) request.getAttribute("list");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n<table width=\"100%\" border=0>\r\n    <tr><td>\r\n        <div class=\"spacer\">&nbsp;</div>\r\n        <form action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("\" method=\"post\">\r\n            <input type=\"hidden\" name=\"action\" value=\"showSetValue\">\r\n            <table class=\"gsaptd\" width=\"100%\">\r\n              <tr><td>\r\n                  ");
      // When the application runs as the central instance, the add button is left out, and so are
      // the header's action column and the per-row links below.
      if( !Application.runAsAparatCentral()) {
        out.print("\r\n                  <input type=\"button\" value=\"Adaug\u0103\" style=\"float:right;\" onclick=\"\r\n                          window.location = '");
        out.print(AppConstants.APP_NAME);
        out.print("?action=editSetValue&id=-1&tip=");
        // the request parameter is encoded so it cannot break out of the URL / script context
        out.print(tip != null ? URLEncoder.encode(tip, "UTF-8") : tip);
        out.print("';\">\r\n                  ");
      }
      out.print("\r\n\r\n                    Tip:\r\n                    <select name=\"tip\">\r\n                      <option value=\"\">Selectati:</option>\r\n                      <option ");
      // Only the single "S" option can be marked selected, so a posted tip of "S" keeps that
      // choice after submit, while any other value leaves the placeholder option first.
      out.print("S".equals(tip) ? "selected" : "");
      out.print(" value=\"");
      out.print("S");
      out.print("\">Semnaliz\u0103ri</option>\r\n                    </select>\r\n\r\n                    <input type=\"submit\" value=\"Afi\u0219eaz\u0103\">\r\n\r\n              </td></tr>\r\n            </table>\r\n        </form>\r\n    </td></tr>\r\n    <tr><td>\r\n\r\n        <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n            <thead>\r\n                <tr>\r\n                    <th height=25 nowrap width=\"10%\">");
      // Each header cell comes from SortController with its label, the sort key (COD or VALOARE)
      // and the current SortData.
      out.print( SortController.printSortableColumn( "Cod:", "COD", sd) );
      out.print("</th>\r\n                    <th nowrap >");
      out.print( SortController.printSortableColumn( "Descriere:", "VALOARE", sd) );
      out.print("</th>\r\n\r\n                    ");
      if( !Application.runAsAparatCentral()) {
        out.print("\r\n                        <th nowrap width=\"1%\">&nbsp;</th>\r\n                    ");
      }
      out.print("\r\n\r\n                </tr>\r\n            </thead>\r\n            <tbody>\r\n\r\n            ");
      // A null list and an empty list both take the else branch; each element is cast to SetValue,
      // so the list has to hold only that type.
      if( list != null && list.size() != 0) {
        for( int i = 0; i < list.size(); i++) {
          SetValue item = (SetValue)list.get(i);
          out.print("\r\n\r\n                    <tr>\r\n                        <td>\r\n                            <nobr>");
          // getNullSafe is applied before escaping, since escapeHtml on its own would turn a null
          // into the literal text "null" through String.valueOf.
          out.print(escapeHtml(StringUtils.getNullSafe( item.getCod())));
          out.print("</nobr>\r\n                        </td>\r\n                        <td>");
          out.print(escapeHtml(StringUtils.getNullSafe( item.getValoare())));
          out.print("</td>\r\n                        <td>\r\n                            <nobr>\r\n                                ");
          if( !Application.runAsAparatCentral()) {
            out.print("\r\n                                <a class=\"link\" title=\"Editare\"\r\n                                   href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=editSetValue&id=");
            out.print(item.getId());
            out.print("&tip=");
            // The type goes through String.valueOf and URL encoding, so "S" stays "S" while a
            // space or an ampersand is percent-encoded and cannot start another query parameter.
            out.print(URLEncoder.encode(String.valueOf(item.getTip()), "UTF-8"));
            // The delete link asks for confirmation in the browser, and a false result from
            // confirm cancels the navigation.
            out.print("\"\r\n                                        >Editare</a>\r\n                                <a class=\"link ml5\" title=\"\u0218tergere\"\r\n                                   onclick=\"return confirm('Stergeti intrarea din nomenclator ?')\"\r\n                                   href=\"");
            out.print(AppConstants.APP_NAME );
            out.print("?action=deleteSetValue&id=");
            out.print(item.getId());
            out.print("&tip=");
            out.print(URLEncoder.encode(String.valueOf(item.getTip()), "UTF-8"));
            out.print("\"\r\n                                        >\u0218terge</a>\r\n                                ");
          }
          out.print("\r\n                            </nobr>\r\n                        </td>\r\n                    </tr>\r\n            ");
        }
      }
      else {
        out.print("\r\n                <tr>\r\n                    <td colspan=\"10\" class=\"no-data\">\r\n                        ");
        // With no rows, the message depends on the filter: an empty tip asks the user to choose a
        // type, and a non-empty tip reports that there is no data.
        if(StringUtils.isZeroLength( tip)) {
          out.print("\r\n                            Selectati tipul de nomenclator...  \r\n                        ");
        }
        else {
          out.print("\r\n                            Nu exista date ...\r\n                        ");
        }
        out.print("\r\n                    </td>\r\n                </tr>\r\n            ");
      }
      out.print("\r\n            </tbody>\r\n        </table>\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n");
    }
    catch (ThreadDeath tde) {
      throw tde;
    }
    catch (OutOfMemoryError ome) {
      throw ome;
    }
    catch (java.lang.Throwable t) {
      // SkipPageException just ends the page; any other Throwable first discards the buffered
      // output and then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        try {
          out.clear();
        }
        catch( java.io.IOException e) {}

        jspxPageContext.handlePageException( t);
      }
      return;
    }
    finally {
      // The page context is released on every path, including the early return from the catch
      // block.
      jspxFactory.releasePageContext(jspx_page_context);
    }
  }

  /**
   * Replaces the five HTML-special characters so the result fits element text and quoted attribute
   * values; for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    // The builder starts at the input length and grows with each replacement, so a single "&" adds
    // four characters.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
