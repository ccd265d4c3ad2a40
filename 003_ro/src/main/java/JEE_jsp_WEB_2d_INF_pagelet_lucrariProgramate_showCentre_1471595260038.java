/*
 * Renders the list of operating centres as an HTML table wrapped in a page template tag. The
 * request must already carry the "centre" array, a "categoryInfoMap" keyed by centre id and the
 * "nrIncidenteTotal" value, and the page only reads them. The breadcrumb and the table are each
 * rendered into a pushed body buffer, trimmed and handed to the template, whose doTag writes the
 * final page. A failure other than ThreadDeath, OutOfMemoryError or SkipPageException clears the
 * output and goes to the page error handling, and the page context is released in every case.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryInfo;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_showCentre_1471595260038 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_showCentre_1471595260038() {
    }

    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException {
      JspFactory jspfactory = JspFactory.getDefaultFactory();
      // The page context is created with session support, a 32768-character buffer and auto-flush
      // on.
      PageContext pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, null, true, 32768, true);
      PageContext jsppagecontext = pagecontext;
      pagecontext.getServletConfig();
      pagecontext.getServletContext();
      PageContextImpl pageContextImpl = (PageContextImpl)jsppagecontext;
      // The same injection wrapper injects the template tag before use and calls its pre-destroy
      // method after doTag.
      InjectionWrapper injectionManager =
        ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
      pagecontext.getSession();
      if (!httpservletresponse.isCommitted()) {
        httpservletresponse.setContentType("text/html;charset=UTF-8");
      }
      JspWriter out = pagecontext.getOut();
      Object page = this;
      try {

        // These casts assume the attributes have exactly these types; any other type fails with
        // ClassCastException, which reaches the catch block below.
        Category[] centre = (Category[])httpservletrequest.getAttribute("centre");
        Map<Long, CategoryInfo> categoryInfoMap = (Map<Long, CategoryInfo>)httpservletrequest.getAttribute("categoryInfoMap");
        Long nrIncidenteTotal = (Long)httpservletrequest.getAttribute("nrIncidenteTotal");
        
    tag_template_2d_lp_1875650_1618159820409 template = new tag_template_2d_lp_1875650_1618159820409();
    injectionManager.inject(template);
    template.setJspContext(pageContextImpl);
    template.setParent((JspTag) null);

        template.setTitle("Centre exploatare");

        {
      // the breadcrumb is rendered into a buffer and handed to the template
      out = pageContextImpl.pushBody();

            // doLocalizareTag writes into the buffer pushed just above; it returns false, so
            // rendering goes on.
            if (doLocalizareTag(pageContextImpl, null)) {
              return;
            }
          
      String result = ((BodyContent) out).getString();

      // Leading and trailing whitespace of the rendered markup is dropped before the string is
      // stored on the template.
      result = result.trim();
      
      // Each pushBody needs a matching popBody so that out points back to the enclosing writer;
      // the table body below repeats the same pair.
      out = pageContextImpl.popBody();
      template.setBreadcrumb(result);
                  }

      out = pageContextImpl.pushBody();
      out.print("\r\n        <table border=0 cellpadding=2 cellspacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"background-color: white\">\r\n            <tr>\r\n                <th class=\"gsapthead\" colSpan=2 height=25 nowrap>Centre de Exploatare Voltaris:</th>\r\n                <th class=\"gsapthead\" nowrap width=80>Nr. lucr\u0103ri</th>\r\n                <th class=\"gsapthead\" nowrap width=150>Data ultimei edit\u0103ri</th>\r\n            </tr>\r\n            ");

            // A null array gives one placeholder row and no total row; an empty array gives only
            // the header and the total row.
            if (null == centre) {
            
      out.print("\r\n            <tr>\r\n                <td>\r\n                    No sunt centre definite ...\r\n                </td>\r\n            </tr>\r\n            ");

            }
            else {
                for (int i = 0; i < centre.length; i++) {
                    // Row figures come from categoryInfoMap under the centre's id, so the map is
                    // expected to hold an entry for each centre shown.
                    CategoryInfo categoryInfo = categoryInfoMap.get(centre[i].getId());
            
      out.print("\r\n                    <tr class=\"row");
      // i % 2 alternates the row class between row0 and row1; for example i = 3 gives "row1".
      out.print( i % 2 );
      out.print("\">\r\n                        <td height=50 valign=\"middle\" align=\"center\" width=\"1%\">\r\n                            <img\r\n                                height=25\r\n                                src=\"");
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/folder_big.gif" );
      out.print("\"\r\n                                width=46></td>\r\n                        <td height=50>\r\n                            <span style=\"font-size:12px\">");
      out.print( AppConstants.format(centre[i].getCodSap()));
      out.print("</span> -\r\n                            <A title=\"Lucr\u0103ri programate ");
      out.print( centre[i].getName() );
      out.print("\" class=\"link\" href=\"");
      out.print( AppConstants.APP_NAME );
      // Each centre name links to the application with action lucrari-programate and the centre id
      // as centruId.
      out.print("?action=lucrari-programate&centruId=");
      out.print( centre[i].getId() );
      out.print("\">");
      out.print( centre[i].getName() );
      out.print("</A>\r\n                            &nbsp;");
      // With a description, the char '-' is joined to the formatted text, giving "-" followed by
      // it; without one nothing is printed.
      out.print( centre[i].getDescription() == null ? "" : '-' + AppConstants.format(centre[i].getDescription()));
      out.print("\r\n                        </td>\r\n                        <td height=50 valign=\"middle\" align=\"center\">\r\n                            <span class=gensmall>");
      out.print( AppConstants.format(categoryInfo.getCountFise(), ""));
      out.print("</span>\r\n                        </td>\r\n                        <td height=50 noWrap valign=\"middle\" align=\"center\">\r\n                            <span class=gensmall>");
      out.print( AppConstants.formatZiSaptaminaData(categoryInfo.getLastDate()));
      out.print("</span>\r\n                        </td>\r\n                    </tr>\r\n                ");

		 		}
            
      out.print("\r\n                <tr style=\"font-weight:bold;\">\r\n                    <td class=\"gsapthead\" colspan=\"2\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n                    <td class=\"gsapthead\" align=\"center\">");
      // The total is printed as read from the request, not summed from the rows above.
      out.print( nrIncidenteTotal );
      out.print("</td>\r\n                    <td class=\"gsapthead\">&nbsp;</td>\r\n                </tr>\r\n            ");

		}
            
      out.print("\r\n        </table>\r\n    ");

      // The buffer now holds the whole table; once trimmed it becomes the template body, and doTag
      // then writes title, breadcrumb and body to the page.
      String result = ((BodyContent) out).getString();

      result = result.trim();
      
      out = pageContextImpl.popBody();
      template.setBody(result);
                template.doTag();
    injectionManager.invokePreDestroyMethod(template);
    
        
      } catch (Throwable t) {
        // ThreadDeath and OutOfMemoryError are rethrown unchanged instead of being turned into an
        // error page.
        if (ThreadDeath.class.isInstance(t)) {
          throw  (ThreadDeath)t;
        } else if (OutOfMemoryError.class.isInstance(t)) {
          throw  (OutOfMemoryError)t;
        }
        if (!(t instanceof SkipPageException)){
          try {
            // Clearing drops whatever is still buffered before the error page is produced; an
            // IOException from clear is ignored so the original error is still handled.
            out.clear();
          } catch (IOException ioe) {}
          pageContextImpl.handlePageException(t);
        }
      } finally {
        // releasePageContext runs after success, failure and the early return alike.
        jspfactory.releasePageContext(pagecontext);
      }
    }
        
    /**
     * Creates the localizare tag, injects it, binds it to the page context and runs it, so its
     * output goes to whatever writer is current, here the breadcrumb buffer. The parent argument
     * is not used, and the method returns false.
     */
    private boolean doLocalizareTag(PageContextImpl pageContextImpl, JspTag parent) throws Throwable {
        PageContext jsppagecontext = pageContextImpl;
        jsppagecontext.getOut();
        
        tag_localizare_2d_lp_1875650_1618159819121 localizare = new tag_localizare_2d_lp_1875650_1618159819121();
        
        InjectionWrapper injectionManager = ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    injectionManager.inject(localizare);
    localizare.setJspContext(pageContextImpl);
    localizare.doTag();
    injectionManager.invokePreDestroyMethod(localizare);    
    
        return false;
    }
    

}
