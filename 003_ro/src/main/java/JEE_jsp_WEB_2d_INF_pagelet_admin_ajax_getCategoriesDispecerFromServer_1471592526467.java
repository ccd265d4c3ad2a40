/*
 * Answers a request for the child categories of one parent by writing a select element wrapped in
 * a respmesg element. Request parameters choose the parent, the preselected id, whether the
 * control is disabled and the select's name. Each option carries a category id and name from
 * CategoryODAccessDB.getChildCategs, and only the name attribute goes through escapeHtml. On
 * failure the output is cleared and the page context handles the exception.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.db.CategoryODAccessDB;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.utils.ObjectUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_ajax_getCategoriesDispecerFromServer_1471592526467 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 32768 , true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspPageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    if (response.isCommitted() == false){
      response.setContentType("text/html;charset=UTF-8");
    }
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    Object page = this;
    try {
      // Both ids are read with 0 as the fallback passed to getIntValue, and the int result is
      // widened to long.
      long parentId = ObjectUtils.getIntValue( request.getParameter("parentId"), 0);
      long selectedValue = ObjectUtils.getIntValue( request.getParameter("selectedValue"), 0);
      // The comparison is exact and case-sensitive, so only the string true disables the select;
      // True or 1 leaves it enabled.
      boolean disabled = ( ObjectUtils.getStringValue( request.getParameter("disabled")).equals("true"));
      String selectName = ObjectUtils.getStringValue( request.getParameter("selectName"));

      out.print("\r\n<respmesg>\r\n\r\n    ");
      List categories = CategoryODAccessDB.getChildCategs(parentId);
      out.print("\r\n\r\n    <select class=\"gSAPSelect\" name=\"");
      out.print(escapeHtml(selectName));
      out.print("\" ");
      out.print(disabled ? "disabled" : "");
      // The placeholder option uses -1, which sits outside the ids the loop writes, so a form can
      // tell that no category was chosen.
      out.print(">\r\n        <option value=\"-1\" >Selectati:</option>\r\n        ");
      for( int i = 0; i < categories.size(); i++){
        CategoryOD cat = (CategoryOD) categories.get(i);
        out.print("\r\n            <option value=\"");
        out.print( cat.getId());
        out.print("\" ");
        // Marks only the option whose id equals selectedValue; with the fallback of 0, nothing is
        // preselected unless a category has id 0.
        out.print(( cat.getId() == selectedValue ? "selected" : ""));
        out.print(" >");
        out.print( cat.getName());
        out.print("</option>\r\n        ");
      }
      out.print("\r\n    </select>\r\n</respmesg>\r\n");
    } catch (ThreadDeath tde) {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        try { out.clear(); } catch (IOException clearException) {}
        jspPageContext.handlePageException(t);
      }
      return;
    } finally {
      jspFactory.releasePageContext(pageContext);
    }
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text) {
    // A null name comes back as null, and JspWriter.print writes a null String as the text null.
    if (text == null) {
      return null;
    }
    // & is replaced first so the entities added by the later replacements are not escaped again.
    // For example, <a&" becomes &lt;a&amp;&quot;.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
