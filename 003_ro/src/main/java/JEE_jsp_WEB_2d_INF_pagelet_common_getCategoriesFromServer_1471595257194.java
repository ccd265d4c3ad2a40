/*
 * Builds a select list of the categories under one parent and returns it inside a respmesg
 * element. Request parameters give the parent id, the preselected id, the select's name, a
 * disabled flag and the placeholder text. CategoryAccessDB supplies the categories, and each one
 * becomes an option carrying its SAP code attributes. Request-supplied strings pass through
 * escapeHtml before they enter markup, and the page context is released in the finally block.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_common_getCategoriesFromServer_1471595257194
    extends JspBase {

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    PageContext pageContext   = null;
    JspWriter   out		  = null;
    Object         page		= this;
    JspFactory     jspFactory = JspFactory.getDefaultFactory();
    // Asks for no error page, a session, a 32768-character buffer and automatic flushing when that
    // buffer fills.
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
    // Headers cannot change once the response is committed, so the content type is set only before
    // that.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    out = pageContext.getOut();

  try {

    // Both ids are read with 0 as the fallback, and each int result widens to long.
    long parentId = ObjectUtils.getIntValue(request.getParameter("parentId"), 0);
    long selectedValue = ObjectUtils.getIntValue(request.getParameter("selectedValue"), 0);
    // The comparison is case-sensitive, so only the exact text "true" disables the select; "TRUE"
    // or "1" leaves it enabled.
    boolean disabled = ObjectUtils.getStringValue(request.getParameter("disabled")).equals("true");
    String selectName = ObjectUtils.getStringValue(request.getParameter("selectName"));
    String selectatiOption = ObjectUtils.getStringValue(request.getParameter("selectatiOption"));
    if(ObjectUtils.isEmpty(selectatiOption)){
        selectatiOption = "Selectati:";
    }

      out.print("\r\n");
out.print("<respmesg>\r\n");
out.print("    ");

    Category categories[] = CategoryAccessDB.getAllCategoriesByParentId(parentId);

      out.print("\r\n");
out.print("    <select class=\"gSAPSelect\" id=\"");
// Quotes are escaped because the name sits inside a double-quoted attribute: a name of a"b is
// written as a&quot;b, so the attribute still ends where intended.
out.print( escapeHtml(selectName) );
out.print("\" name=\"");
out.print( escapeHtml(selectName) );
out.print("\" ");
out.print( disabled ? "disabled" : "");
out.print(">\r\n");
// The placeholder comes first with value -1, so the browser shows it when no category is marked
// selected.
out.print("        <option value=\"-1\" >");
out.print( escapeHtml(selectatiOption));
out.print("</option>\r\n");
out.print("        ");
 for(int i=0;i< categories.length;i++){
        Category category = categories[i];
      out.print("\r\n");
out.print("            <option codSapAsCentru=\"");
out.print( AppConstants.format(category.getCodSapAsCentru()));
out.print("\" isCuSectiiSiCentre=\"");
out.print( category.isCuSectiiSiCentre());
out.print("\" codSAP=\"");
out.print( Util.escapeToJs(category.getCodSap()));
out.print("\"  value=\"");
out.print( category.getId());
out.print("\" ");
// Marks matching options for preselection: with selectedValue 7, the category with id 7 gets the
// selected attribute and every other option gets an empty string.
out.print( category.getId() == selectedValue ? "selected" : "");
out.print(" >");
out.print( category.getName());
out.print("</option>\r\n");
out.print("        ");
}
      out.print("\r\n");
out.print("    </select>\r\n");
out.print("</respmesg>\r\n");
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

  // Escapes request values written into HTML markup
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    // The capacity starts at the input length and grows as entities are added: "a<b" (3 chars)
    // becomes "a&lt;b" (6 chars).
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        // Each character is handled once, so text that is already escaped is escaped again: "&lt;"
        // becomes "&amp;lt;".
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
}
