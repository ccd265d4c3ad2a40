/*
 * Updates and then lists the voltage-level flags (IT, MT, JT) of three-character categories. When
 * the request carries an update parameter, each submitted idCategorie value is parsed to a long,
 * its three flags are read from the parameters named IT, MT and JT plus that id, and the result is
 * written through CategoryAccessDB.updateNiveleTensiune, followed by a single reload. Whether or
 * not an update ran, the page then loads the categories and renders a form that posts back with
 * update=true, with one row per category and its checkboxes pre-checked from the stored flags.
 * When Application.runAsAparatCentral() is true, the submit button is left out and every checkbox
 * is rendered disabled.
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

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_category_updateNiveleTensiuneCentre_1471592526467
  extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // The arguments are no error-page URL, a session, an 8 KB-multiple buffer of 32768 characters
    // and autoflush on.
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
    ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // The content type can only be set before the response is committed, so an already committed
    // response keeps its headers.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // A plain request without this parameter skips straight to the listing; the form below
      // always sends update=true, so a submit enters this branch.
      boolean update = RequestUtils.existParameter(request, "update");
      if (update)
      {
        String[] arr = request.getParameterValues("idCategorie");
        // Browsers send only the idCategorie boxes that are ticked, so with none ticked the array
        // is null and neither the updates nor the reload run.
        if ((arr != null) && (arr.length > 0)) {
          for (int i = 0; i < arr.length; i++)
          {
            String idCateg = arr[i];
            long id = ObjectUtils.getLongValue(idCateg);
            
            // An unticked flag checkbox is not submitted, so getInt falls back to 0 and the flag
            // becomes false; a ticked one sends 1. For example, row 101 with only IT ticked gives
            // updateNiveleTensiune(101, true, false, false). Rows whose idCategorie box is not
            // ticked are not written, even if their flag boxes were changed.
            int it = RequestUtils.getInt(request, "IT" + idCateg, 0);
            int mt = RequestUtils.getInt(request, "MT" + idCateg, 0);
            int jt = RequestUtils.getInt(request, "JT" + idCateg, 0);
            CategoryAccessDB.updateNiveleTensiune(id, it == 1, mt == 1, jt == 1);
          }
          // The reload runs once after all rows are written, not once per row, and before
          // getAllCategories below reads the list.
          CategoryAccessDB.reload();
        }
      }
      // The extra condition restricts the list to categories whose id is exactly three characters
      // long.
      Category[] categorii = CategoryAccessDB.getAllCategories(" AND length(id)=3");
      
      out.print("\r\n\r\n<form action=\"");
      out.print(AppConstants.APP_NAME);
      // The hidden update field is what makes the next submit take the update branch above.
      out.print("?action=showUpdateCategoriiScreen\" method=\"post\">\r\n    <input type=\"hidden\" name=\"update\" value=\"true\">\r\n\r\n    <table border=\"0\" width=\"600\">\r\n        <tr>\r\n            <td>\r\n                <b>Repartizare Centre Exploatare pe nivele tensiune</b>\r\n            </td>\r\n\r\n            <td align=\"right\">\r\n                ");
      // In the runAsAparatCentral mode there is no submit button, so the page is view-only.
      if (!Application.runAsAparatCentral())
      {
        out.print("\r\n                <input type=\"submit\" value=\"Salveaza\">\r\n                ");
      }
      out.print("\r\n\r\n            </td>\r\n        </tr>\r\n\r\n        <tr>\r\n            <td colspan=\"2\">\r\n                <table class=\"table\" width=\"100%\">\r\n                    <thead>\r\n                        <tr>\r\n                            <th>&nbsp;</th>\r\n                            <th>C.E.</th>\r\n                            <th class=\"align-center\">IT</th>\r\n                            <th class=\"align-center\">MT</th>\r\n                            <th class=\"align-center\">JT</th>\r\n                        </tr>\r\n                    </thead>\r\n                    <tbody>\r\n\r\n                    ");
      for (int i = 0; i < categorii.length; i++)
      {
        Category category = categorii[i];
        
        out.print("\r\n\r\n                    <tr align=\"center\">\r\n                        <td>\r\n                            ");
        // Checkboxes are disabled in the runAsAparatCentral mode, and browsers do not submit
        // disabled controls.
        if (!Application.runAsAparatCentral())
        {
          out.print("\r\n                            <input type=\"checkbox\" name=\"idCategorie\" value=\"");
          out.print(category.getId());
          out.print("\" id=\"idCategorie");
          out.print(category.getId());
          out.print("\">\r\n                            ");
        }
        else
        {
          out.print("\r\n                                <input type=\"checkbox\" name=\"idCategorie\" disabled=\"disabled\" value=\"");
          out.print(category.getId());
          out.print("\" id=\"idCategorie");
          out.print(category.getId());
          out.print("\">\r\n                            ");
        }
        out.print("\r\n\r\n                        </td>\r\n                        <td align=\"left\">\r\n\r\n                            ");
        out.print(category.getName());
        out.print("\r\n\r\n                        </td>\r\n\r\n                        ");
        if (!Application.runAsAparatCentral())
        {
          // The field name is IT, MT or JT followed by the category id, matching the names read in
          // the update loop, and value 1 matches the == 1 test there.
          out.print("\r\n                        <td>\r\n                            <input type=\"checkbox\" name=\"IT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          // The checked state mirrors the stored flag, so leaving a box unchanged and submitting
          // writes the same value back.
          out.print(category.isIT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        <td>\r\n                            <input type=\"checkbox\" name=\"MT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          out.print(category.isMT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        <td>\r\n                            <input type=\"checkbox\" name=\"JT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          out.print(category.isJT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        ");
        }
        else
        {
          out.print("\r\n                        <td>\r\n                            <input type=\"checkbox\" disabled=\"disabled\" name=\"IT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          out.print(category.isIT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        <td>\r\n                            <input type=\"checkbox\" disabled=\"disabled\" name=\"MT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          out.print(category.isMT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        <td>\r\n                            <input type=\"checkbox\" disabled=\"disabled\" name=\"JT");
          out.print(category.getId());
          out.print("\" value=\"1\" ");
          out.print(category.isJT() ? "checked" : "");
          out.print(">\r\n                        </td>\r\n                        ");
        }
        out.print("\r\n\r\n\r\n\r\n                    </tr>\r\n                    ");
      }
      out.print("\r\n                    </tbody>\r\n                </table>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n\r\n</form>\r\n\r\n");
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
      // A SkipPageException ends the page quietly, with no error handling.
      if ((!(t instanceof SkipPageException)))
      {
        try
        {
          // Buffered partial output is discarded before the error is handled; an IOException here,
          // such as after an autoflush, is ignored.
          out.clear();
        }
        catch (java.io.IOException e) {}
        _jspx_page_context.handlePageException(t);
      }
      return;
    }
    finally
    {
      // The page context is released on every path, including the early return after an error.
      jspxFactory.releasePageContext(pageContext);
    }
  }
}
