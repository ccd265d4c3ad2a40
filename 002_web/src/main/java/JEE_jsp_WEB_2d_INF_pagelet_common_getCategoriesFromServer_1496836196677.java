/*
 * Answers a request for a category drop-down by writing one select element wrapped in a respmesg
 * element. It reads parentId, selectedValue, disabled, selectName and selectatiOption from request
 * parameters, then loads the categories under parentId through CategoryAccessDB. The first option
 * has value -1 and shows selectatiOption. Each category then becomes an option carrying
 * codSapAsCentru, isCuSectiiSiCentre and codSAP attributes and its id as value, and is marked
 * selected when that id equals selectedValue. Request-supplied text in the select's id, name and
 * first option goes through escapeHtml before output.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_common_getCategoriesFromServer_1496836196677 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
     throws ServletException, IOException {

  JspFactory __jspFactory = JspFactory.getDefaultFactory();
  // Obtains a page context with no error-page URL, a session required, and a 32768-byte output
  // buffer that flushes automatically when full; the finally block must release this same context.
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
    long parentId = ObjectUtils.getIntValue(request.getParameter("parentId"),0);
    long selectedValue = ObjectUtils.getIntValue(request.getParameter("selectedValue"),0);
    // The comparison is case-sensitive, so disabled is set only when the cleaned value is exactly
    // "true".
    boolean disabled = ObjectUtils.getStringValue(request.getParameter("disabled")).equals("true");
    String selectName = ObjectUtils.getStringValue(request.getParameter("selectName"));
    String selectatiOption = ObjectUtils.getStringValue(request.getParameter("selectatiOption"));
     // When ObjectUtils.isEmpty reports the label empty, the fixed default text is used so the
     // first option has a caption.
     if (ObjectUtils.isEmpty(selectatiOption))
         selectatiOption = "Selectati:";
    out.print("\r\n<respmesg>\r\n    ");
    // The lookup runs after the opening tag is already buffered; if it throws, the catch block
    // clears that partial markup before error handling.
    Category[] categories = CategoryAccessDB.getAllCategoriesByParentId(parentId);
    out.print("\r\n    <select class=\"gSAPSelect\" id=\"");
    out.print(escapeHtml(selectName));
    out.print("\" name=\"");
    out.print(escapeHtml(selectName));
    out.print("\" ");
    out.print(disabled ? "disabled" : "");
    // The placeholder option is never marked selected, so the browser shows it when no category
    // matches selectedValue.
    out.print(">\r\n        <option value=\"-1\" >");
    out.print(escapeHtml(selectatiOption));
    out.print("</option>\r\n        ");
    for(int i=0;i<categories.length;i++){
    Category cat = categories[i];
    out.print("\r\n            <option codSapAsCentru=\"");
    out.print(AppConstants.format(cat.getCodSapAsCentru()));
    out.print("\" isCuSectiiSiCentre=\"");
    out.print(cat.isCuSectiiSiCentre());
    out.print("\" codSAP=\"");
    out.print(Util.escapeToJs(cat.getCodSap()));
    out.print("\"  value=\"");
    out.print(cat.getId());
    out.print("\" ");
    // Example: with selectedValue 7, only the category whose id is 7 gets "selected"; with the
    // default 0, none does unless a category has id 0.
    out.print(cat.getId() == selectedValue?"selected":"");
    out.print(" >");
    out.print(cat.getName());
    out.print("</option>\r\n        ");
    }
    out.print("\r\n    </select>\r\n</respmesg>\r\n");
  }
  catch (Throwable t) {
        // ThreadDeath and OutOfMemoryError are rethrown untouched; SkipPageException ends the page
        // quietly; any other error clears the buffer and goes to handlePageException.
        if(t instanceof ThreadDeath){
            throw (ThreadDeath)t;
        }
        if(t instanceof OutOfMemoryError){
            throw (OutOfMemoryError)t;
        }
    if (!(t instanceof SkipPageException)){
      try {
        // clear fails with IOException once buffered content has been flushed; that failure is
        // ignored so the original error is still handled.
        out.clear();
      }
      catch( IOException ioe ) { }
      pageContextImpl.handlePageException( t );
    }
  }
  finally {
    // Runs on success and failure alike, so the page context is returned to the factory after
    // every request.
    __jspFactory.releasePageContext(pageContext);
  }
  }

  // Escapes request-supplied text before it is written into the HTML markup.
  private static String escapeHtml(String value) {
    if (value == null) {
      return null;
    }
    // The ampersand is replaced first so later entities are not escaped twice; "<" becomes "&lt;",
    // not "&amp;lt;".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
