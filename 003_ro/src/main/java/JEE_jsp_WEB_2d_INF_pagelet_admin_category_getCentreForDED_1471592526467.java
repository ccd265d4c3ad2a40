/*
 * Handles the getCentreForDed request: reads idDed, loads the categories for it through
 * CategoryAccessDB.getAllCategoriesByDed and writes their names as table rows inside a respmesg
 * element. An inner catch turns any Exception from the lookup or the rendering into its message
 * printed inside the element, so the closing respmesg tag is still written. Only throwables that
 * are not Exceptions reach the outer handlers.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.RequestUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_category_getCentreForDED_1471592526467 extends JspBase {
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
      out.print("\r\n\r\n\r\n<respmesg>\r\n");
      try {

        // -1 is the default passed in, the same value the calling script uses for top-level rows.
        long idDed = RequestUtils.getLong( request, "idDed", -1L);

        Category[] ces = CategoryAccessDB.getAllCategoriesByDed( idDed);

        out.print("\r\n\r\n\r\n    <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n        <thead>\r\n            <tr>\r\n                <th height=25 nowrap>Centre subordonate:</th>\r\n            </tr>\r\n        </thead>\r\n        <tbody>\r\n        ");
        // A null array and an empty one both produce the single fixed row.
        if (ces == null || ces.length == 0) {
          out.print("\r\n            <tr><td>\r\n                Fara centre alocate\r\n            </td></tr>\r\n        ");
        } else {
          for (int i = 0; i < ces.length; i++) {
            Category ce = ces[i];

            out.print("\r\n\r\n            <tr>\r\n                <td>");
            out.print( ce.getName());
            out.print("</td>\r\n            </tr>\r\n\r\n        ");
          }
        }
        out.print("\r\n        </tbody>\r\n    </table>\r\n\r\n\r\n");
      } catch (Exception t) {
        t.printStackTrace();
        out.print(t.getMessage());
      }
      // Written after both the normal path and the inner catch, so the response keeps its closing
      // respmesg tag whenever the inner block fails with an Exception.
      out.print("\r\n</respmesg>");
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
}
