/*
 * Renders the dispatcher events list page. It reads the logged-in user from the session and takes
 * the sort data, pagination data and event list from request attributes, then writes a filter
 * form, a sortable table with one row per event, and a pagination footer. The breadcrumb is
 * captured first, from the localizare tag whose body is the inner fragment class, and the table
 * markup is captured next, each into its own pushed body buffer. Both strings go to the template
 * tag, which can run doTag only after setBreadcrumb and setBody. A small print script is written
 * after the template output.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.action.dispecer.DeleteEvenimentDispecerAction;
import ro.melsatia.lpod.action.dispecer.EditEvenimentDispecerAction;

import web.tag_localizare_2d_od_1875650_1618159819417;
import web.tag_template_2d_od_1875650_1618159820883;

/**
 * The class has no fields, so all request state lives in locals of _jspService and in the page
 * context.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_lista_2d_evenimente_2d_dispecer_1562186966077 extends JspBase {
  // constructor
  public JEE_jsp_WEB_2d_INF_pagelet_dispecer_lista_2d_evenimente_2d_dispecer_1562186966077() {
  }


  // Generated methods

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // Asks for a page context that joins the session, with a 32768-byte buffer and autoflush on;
    // the finally block must release this same context.
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
    InjectionWrapper injectionWrapper = ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // before that point.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    // This writer variable is reassigned on every pushBody and popBody, so the catch block clears
    // whichever writer is current when a failure happens.
    JspWriter _jspx_out = pageContext.getOut();
    Object page = this;


    try {

      // The user is read once here and reused for every role check on the page, including the
      // per-row link choices.
      User user = SessionUtils.getUserLogat(session);
      SortData sd = (SortData)request.getAttribute("sd");
      PaginationData pd = (PaginationData)request.getAttribute("pd");
      // A null or empty list does not fail the page; it leads to the single "no data" row further
      // down.
      List<EvenimentDispecer> list = (List<EvenimentDispecer>)request.getAttribute("list");


  tag_template_2d_od_1875650_1618159820883 template_tag0 = null;
  template_tag0 = new tag_template_2d_od_1875650_1618159820883();

// Injection happens before the tag gets its context, and the matching pre-destroy call comes only
// after doTag.
injectionWrapper.inject(template_tag0);

  template_tag0.setJspContext(jspxPageContext);

  template_tag0.setParent(null);
  template_tag0.setTitle("Lista evenimente");
  // The pushed body makes everything localizareTag writes land in a BodyContent buffer instead of
  // the response.
  _jspx_out = jspxPageContext.pushBody();// body

  // breadcrumb text is rendered by the localizare tag into the pushed body
  if (localizareTag(jspxPageContext, null)) return;

      // The cast holds because pushBody returned a BodyContent. The text has to be read before
      // popBody discards this buffer.
      String breadcrumbText_temp = ((BodyContent)_jspx_out).getString();// get body value

  breadcrumbText_temp = breadcrumbText_temp.trim();
  // Popping restores the outer writer before the second push, so the breadcrumb and the table body
  // end up in separate buffers.
  _jspx_out = jspxPageContext.popBody();
  template_tag0.setBreadcrumb(breadcrumbText_temp);
  // The second buffer collects the form and table that become the template's body.
  _jspx_out = jspxPageContext.pushBody();// body


 {




    // The form posts back to the list action, so a search with a number reloads this same page.
    _jspx_out.print("\r\n"); _jspx_out.print("\r\n"); _jspx_out.print("        <form name=\"zaforma\" action=\"");  _jspx_out.print(AppConstants.APP_NAME);  _jspx_out.print("?action=lista-evenimente-dispecer\" method=post>\r\n            ");  _jspx_out.print(SortController.initSort(sd));  _jspx_out.print("\r\n");
    /* ----- DIV_3 - Filtre  ----- */ _jspx_out.print("            <DIV id=divFiltru>\r\n"); _jspx_out.print("\r\n\r\n"); _jspx_out.print("                ");

                // -1 means no number was given, and the input box is then left empty. For example,
                // no numar parameter gives value="", and numar=42 gives value="42".
                long nr = RequestUtils.getLong(request, "numar", -1);

 _jspx_out.print("\r\n                Numar F.D.: <INPUT class=gsapinputtext name=\"numar\" value=\"");  _jspx_out.print( nr != -1 ? String.valueOf(nr) : ""  );  _jspx_out.print("\" >&nbsp;\r\n"); _jspx_out.print("                <INPUT style=\"FONT-SIZE: 11px\" type=\"submit\" value=\"Caută\">\r\n"); _jspx_out.print("\r\n"); _jspx_out.print("                ");

                    // The add button appears only at a branch and only for a user with the
                    // operations role. The same two checks guard the footer button and the per-row
                    // edit and delete links.
                    if (AppConstants.runAtFiliala() && UserUtils.hasRoleUtilizatorOperatiuniDispecer(user)) {

 _jspx_out.print("\r\n                &nbsp;&nbsp;<input style=\" FONT-SIZE: 11px;\"  type=\"button\" onclick=\"window.location = '");  _jspx_out.print(AppConstants.APP_NAME);  _jspx_out.print("?action=edit-eveniment-dispecer'; \" value=\"Adaugă eveniment\">\r\n"); _jspx_out.print("                ");

                    }

 _jspx_out.print("\r\n"); _jspx_out.print("            </DIV>\r\n"); _jspx_out.print("\r\n"); _jspx_out.print("            <div class=\"spacer\"></div>\r\n"); _jspx_out.print("\r\n"); _jspx_out.print("            <table class=\"table\" cellspacing=1 cellpadding=2 width=\"100%\">\r\n"); _jspx_out.print("                <thead>\r\n"); _jspx_out.print("                <tr>\r\n"); _jspx_out.print("                    <th nowrap colSpan=2 height=25>");  _jspx_out.print(SortController.printSortableColumn("Eveniment:",                           "ID",               sd));  _jspx_out.print("</th>\r\n"); _jspx_out.print("                    <th nowrap height=25 width=\"100\">");  _jspx_out.print(SortController.printSortableColumn("Autor:",                    "USER_INSERT",      sd));  _jspx_out.print("</th>\r\n"); _jspx_out.print("                    <th nowrap height=25 width=\"100\">");  _jspx_out.print(SortController.printSortableColumn("Modificat:",               "USER_UPDATE",      sd));  _jspx_out.print("</th>\r\n"); _jspx_out.print("                    <th nowrap height=25 width=\"150\">");  _jspx_out.print(SortController.printSortableColumn("Data producerii:",                        "DATA_PRODUCERE",           sd));  _jspx_out.print("</th>\r\n"); _jspx_out.print("                    <th nowrap height=25 width=\"150\">");  _jspx_out.print(SortController.printSortableColumn("Data realimentare:",          "DATA_REALIMENTARE",  sd));  _jspx_out.print("</th>\r\n"); _jspx_out.print("                    <th nowrap width=\"1%\">Operatie:</th>\r\n"); _jspx_out.print("                </tr>\r\n"); _jspx_out.print("                </thead>\r\n"); _jspx_out.print("                <tbody>\r\n"); _jspx_out.print("                ");

                    // A null list and an empty list take the same path.
                    if(list != null && list.size() != 0) {

    for(EvenimentDispecer item : list) {

 _jspx_out.print("\r\n"); _jspx_out.print("                    <tr valign=top>\r\n");
    /* ----- Numar F.E. -----*/ _jspx_out.print("                        <td title=\"Numar Fisa Eveniment\" width=\"20\" align=middle>"); _jspx_out.print(item.getNumar()); _jspx_out.print("\r\n                        </td>\r\n"); _jspx_out.print("                        <td title=\"Localizare Eveniment\">\r\n                            &nbsp;\r\n"); _jspx_out.print("                            ");

                                // z counts how many of the two installation names are non-empty.
                                // If it is still 0 after both checks, a red placeholder is shown
                                // instead.
                                int z = 0;
                                if (!StringUtils.isZeroLength(item.getDenInstalatie())) {
                                    z ++;

 _jspx_out.print("\r\n                                    <span ");

                                        // A name whose id is zero or below is shown in red, with a
                                        // tooltip saying it is not in the nomenclature.
                                        if (item.getIdInstalatie() <= 0) {

 _jspx_out.print(" style=\"color: red;\"\r\n"); _jspx_out.print("                                                                                 title=\"Instalatia nu se regaseste in nomenclator\" ");

                                        }

 _jspx_out.print(" >\r\n                                        ");  _jspx_out.print(StringUtils.getNullSafe(escapeHtml(item.getDenInstalatie())));  _jspx_out.print(", &nbsp;\r\n"); _jspx_out.print("                                    </span>\r\n"); _jspx_out.print("                            ");

                                }
                                // The second installation uses the same rules as the first, but no
                                // comma follows its name.
                                if (!StringUtils.isZeroLength(item.getDenInstalatie2())) {
                                    z ++;

 _jspx_out.print("\r\n                                    <span ");

                                        if (item.getIdInstalatie2() <= 0) {

 _jspx_out.print(" style=\"color: red;\"\r\n"); _jspx_out.print("                                                                                  title=\"Instalatia nu se regaseste in nomenclator\" ");

                                        }

 _jspx_out.print(" >\r\n                                        ");  _jspx_out.print(StringUtils.getNullSafe(escapeHtml(item.getDenInstalatie2())));  _jspx_out.print("\r\n");
    _jspx_out.print("                                    </span>\r\n"); _jspx_out.print("                            ");

                                }
                                // For example, when both names are empty, z stays 0 and only the
                                // "no installation selected" text appears in this cell.
                                if (z == 0) {

 _jspx_out.print("\r\n                                    <span style=\"color: red;\">\r\n"); _jspx_out.print("                                        Fara instalatie selectata ...\r\n"); _jspx_out.print("                                    </span>\r\n"); _jspx_out.print("                            ");

                                }

 // Author and modifier names are escaped. Dates use day.month.year hour:minute, so a moment is
 // printed like 05.03.2019 14:07.
 _jspx_out.print("\r\n"); _jspx_out.print("                        </td>\r\n");
    /* ----- Autor -----*/ _jspx_out.print("                        <td title=\"Autor\" align=\"center\">");  _jspx_out.print(escapeHtml(item.getUserInsert()));  _jspx_out.print("\r\n                        </td>\r\n"); _jspx_out.print("                        <td title=\"Modificat\" align=\"center\">");  _jspx_out.print(AppConstants.format(escapeHtml(item.getUserUpdate())));  _jspx_out.print("\r\n                        </td>\r\n");
    /* ----- Data producere -----*/ _jspx_out.print("                        <td title=\"Data producere\"\r\n"); _jspx_out.print("                            align=\"center\">");  _jspx_out.print(DateUtils.format(item.getDataProducere(), "dd.MM.yyyy HH:mm"));  _jspx_out.print("\r\n                        </td>\r\n");
    /* ----- Data realimentare -----*/ _jspx_out.print("                        <td title=\"Data realimentare\"\r\n"); _jspx_out.print("                            align=\"center\">");  _jspx_out.print(DateUtils.format(item.getDataRealimentare(), "dd.MM.yyyy HH:mm"));  _jspx_out.print("\r\n                        </td>\r\n");
    /* ----- Optiuni -----*/ _jspx_out.print("                        <td nowrap align=left>\r\n"); _jspx_out.print("                            ");

                                // At a branch, operations users also get edit and delete links,
                                // and every user gets a print link. Its label is "Vizualizare" for
                                // the view role and "Printează" otherwise. Away from a branch,
                                // only a view link is shown.
                                if (AppConstants.runAtFiliala()) {
                                    if(UserUtils.hasRoleUtilizatorOperatiuniDispecer(user)) {

 // The delete link runs a browser confirm first, and navigation happens only if the user accepts.
 _jspx_out.print("\r\n"); _jspx_out.print("                            <a class=\"link\" href=\"");  _jspx_out.print(EditEvenimentDispecerAction.buildUrl(item.getId()));  _jspx_out.print("\">Modifică</a>\r\n"); _jspx_out.print("                            <a class=\"link\" title=\"Sterge Eveniment\" onclick=\"return confirm('Stergeti evenimentul ?')\"\r\n"); _jspx_out.print("                               href=\"");  _jspx_out.print( new DeleteEvenimentDispecerAction().buildUrl(item.getId()) );  _jspx_out.print("\">Șterge</a>\r\n"); _jspx_out.print("                            ");

                                    }

 // print(id) is the script function written after the template, so this link only works once that
 // script is on the page.
 _jspx_out.print("\r\n"); _jspx_out.print("                            <a class=\"link\" href=\"#\" onclick=\"print( ");  _jspx_out.print(item.getId());  _jspx_out.print(")\">\r\n"); _jspx_out.print("                                ");  _jspx_out.print( UserUtils.hasRoleViewOperatiuniDispecer(user) ? "Vizualizare" : "Printează" );  _jspx_out.print("\r\n"); _jspx_out.print("                            </a>\r\n"); _jspx_out.print("                            ");

                                } else {

 _jspx_out.print("\r\n"); _jspx_out.print("                            <a class=\"link\" href=\"#\" onclick=\"print( ");  _jspx_out.print(item.getId());  _jspx_out.print(")\">Vizualizare</a>\r\n"); _jspx_out.print("                            ");

                                }

 _jspx_out.print("\r\n"); _jspx_out.print("                        </td>\r\n"); _jspx_out.print("                    </tr>\r\n"); _jspx_out.print("                ");

 }

 } else {

 // colspan 7 matches the header, which has one two-column cell plus five single cells.
 _jspx_out.print("\r\n"); _jspx_out.print("                <tr>\r\n"); _jspx_out.print("                    <td colspan=\"7\" class=\"no-data\"> Nu exista date ...</td>\r\n"); _jspx_out.print("                </tr>\r\n"); _jspx_out.print("                ");

    }

 _jspx_out.print("\r\n"); _jspx_out.print("                </tbody>\r\n"); _jspx_out.print("                <tfoot>\r\n"); _jspx_out.print("                <tr>\r\n"); _jspx_out.print("                    <td colspan=\"7\">\r\n"); _jspx_out.print("                        <div class=\"pull-left\">\r\n"); _jspx_out.print("                            ");

                                // The footer repeats the add button under the same branch and role
                                // check as the one next to the filter.
                                if (AppConstants.runAtFiliala() && UserUtils.hasRoleUtilizatorOperatiuniDispecer(user)) {

 _jspx_out.print("\r\n"); _jspx_out.print("                            &nbsp; <input type=\"button\" data-href=\"");  _jspx_out.print(AppConstants.APP_NAME);  _jspx_out.print("?action=edit-eveniment-dispecer\" value=\"Adaugă Eveniment\"/>\r\n"); _jspx_out.print("                            ");

                                }

 // The footer's right side holds whatever markup PaginationController builds from pd.
 _jspx_out.print("\r\n"); _jspx_out.print("                        </div>\r\n"); _jspx_out.print("                        <div class=\"pull-right\">\r\n"); _jspx_out.print("                            ");  _jspx_out.print(PaginationController.printPaginationData(pd));  _jspx_out.print("\r\n"); _jspx_out.print("                        </div>\r\n"); _jspx_out.print("                    </td>\r\n"); _jspx_out.print("                </tr>\r\n"); _jspx_out.print("                </tfoot>\r\n"); _jspx_out.print("            </table>\r\n"); _jspx_out.print("        </form>\r\n"); _jspx_out.print("    ");

  }

  // The body is read and trimmed before popBody, which restores the outer writer for the
  // template's own output.
  String body_temp = ((BodyContent)_jspx_out).getString();// get body value
  body_temp = body_temp.trim();
  _jspx_out = jspxPageContext.popBody();
  // setBody has to come before doTag, because the template writes the breadcrumb and body it was
  // given when doTag runs.
  template_tag0.setBody(body_temp);
  template_tag0.doTag();
  injectionWrapper.invokePreDestroyMethod(template_tag0);

 // The print script keeps one window open: it closes the previous one and opens print-eveniment
 // for the clicked id.
 _jspx_out.print("\r\n"); _jspx_out.print("\r\n"); _jspx_out.print("<script type=text/javascript>\r\n"); _jspx_out.print("    var printWindow = null;\r\n"); _jspx_out.print("    function print( id){\r\n"); _jspx_out.print("        if( printWindow != null) printWindow.close();\r\n"); _jspx_out.print("        printWindow = window.open('");  _jspx_out.print(AppConstants.APP_NAME);  _jspx_out.print("?action=print-eveniment&id=' + id);\r\n"); _jspx_out.print("    }\r\n"); _jspx_out.print("</script>\r\n"); _jspx_out.print("\r\n");

    } catch (ThreadDeath tde) {
      // Thread death and out-of-memory errors are rethrown as they are, without any page-level
      // handling.
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch( Throwable t) {
      // SkipPageException ends the page quietly. Any other error clears the buffered output and is
      // passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        try {
            if (_jspx_out != null) _jspx_out.clear();
        } catch (IOException e) {}
        jspxPageContext.handlePageException( t);
      }
      return;
    } finally {
      // The page context is released on every exit path, including the early return in the catch
      // block.
      jspxFactory.releasePageContext( pageContext);
    }
  }

  /**
   * Escapes the five HTML-significant characters for use in element text or quoted attributes.
   * Null in gives null out, and other objects go through String.valueOf. Example: a<b & "c"
   * becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(Object value) {
      if (value == null) return null;
      String s = String.valueOf(value);
      // The builder starts at the input length and grows as entities are added. "&&", for example,
      // becomes "&amp;&amp;".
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

  /**
   * Builds and runs the localizare tag with fragment 0 as its body. The tag writes into whatever
   * writer is current, here the pushed breadcrumb buffer. It always returns false, so the caller
   * never returns early.
   */
  private boolean localizareTag(PageContextImpl jspxPageContext, JspTag parent) throws Throwable {
      jspxPageContext.getOut();
      tag_localizare_2d_od_1875650_1618159819417 _localizare_tag = new tag_localizare_2d_od_1875650_1618159819417();
      InjectionWrapper injector = ( (ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
      injector.inject(_localizare_tag);
      _localizare_tag.setJspContext(jspxPageContext);
      // Discriminator 0 makes the fragment's invoke run invoke0. No push-body count array is
      // passed.
      JspFragment _localizare_frag = new JEE_jsp_WEB_2d_INF_pagelet_dispecer_lista_2d_evenimente_2d_dispecer_1562186966077_Helper(0, jspxPageContext, _localizare_tag, null);
      _localizare_tag.setJspBody(_localizare_frag);
      _localizare_tag.doTag();
      injector.invokePreDestroyMethod(_localizare_tag);
      return false;
  }

  /**
   * Serves as the body fragment for the localizare tag. The index passed to the superclass decides
   * which invokeN method writes the output.
   */
  private class JEE_jsp_WEB_2d_INF_pagelet_dispecer_lista_2d_evenimente_2d_dispecer_1562186966077_Helper extends JspFragmentBase {
      private JspTag parent;
      private int[] pushBodyCount;

      public JEE_jsp_WEB_2d_INF_pagelet_dispecer_lista_2d_evenimente_2d_dispecer_1562186966077_Helper(int discriminator, JspContext jspContext, JspTag parent, int[] pushBodyCountArray) {
          super(discriminator, jspContext, parent);
          this.parent = parent;
          this.pushBodyCount = pushBodyCountArray;
      }
      public void invoke0( JspWriter out )
          throws Throwable
      {



       // Writes the breadcrumb segment: a slash span followed by the page label.
       out.print("\r\n"); out.print("            <span class=\"slash\">/</span> Evenimente dispecer\r\n"); out.print("        ");

      }
      public void invoke( java.io.Writer writer )
          throws JspException
      {
          JspWriter out = null;
          // With a writer given, the output is redirected through pushBody and popped in finally.
          // With null, the output goes to the context's current writer.
          if( writer != null ) {
              out = this.jspContext.pushBody(writer);
          } else {
              out = this.jspContext.getOut();
          }
          try {
              switch (this.index) {
                  // Only index 0 has a case, so any other index writes nothing.
                  case 0: invoke0( out ); break;
              }
          }
          catch( Throwable e ) {
              // SkipPageException passes through unchanged so the page can stop quietly. Every
              // other error is wrapped in a JspException.
              if (e instanceof SkipPageException)
    throw (SkipPageException) e;
              throw new JspException( e );
          }
          finally {
              if( writer != null ) {
                  this.jspContext.popBody();
              }
          }
      }
  }
}
