/*
 * Lists the top-level categories (parent id -1) as filiale in an HTML table inside the page
 * template, each with its child categories, an item count and a last-edit date. Before rendering,
 * the filiala, sucursala, centru and formatia entries are removed from the session, and the
 * current app read from the session decides which count is used and whether a date is looked up.
 * Each row costs up to three database queries: children, count and last lucrare. As on the centres
 * page, breadcrumb and table are buffered, trimmed and passed to the template, and errors end in
 * the page error handling.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Timestamp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.lpod.LpodSessionUtils;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_showFiliale_1471595260132 extends JspBase {

    
    /**
     * For "lp", counts are clamped at zero. For "od", the count is returned as is. Any other app
     * yields -1, which the page shows as a blank value in the rows and in the total.
     */
    private long getNumarOfItems(String app, long idFiliala) throws DatabaseException {
        long result = 0;
        if (app.equals("lp")) {
            // The filiala id is appended to the filter string as a number.
            result = AccessDB.getCount("LPD_LUCRARE_PROGRAMATA", " AND FILIALA_ID=" + idFiliala, "Get Numar Lucrari programate");
            if (result <= 0) {
                result = 0;
            }
        } else if (app.equals("od")) {
            result = AccessDB.getCount("LPD_EVENIMENT_DISPECER", " AND FILIALA_ID=" + idFiliala, "Get Numar Evenimente dispecer");
        } else {
            // Worked example: under "lp", two filiale counting 4 and -1 give rows 4 and 0 and a
            // total of 4; under an unknown app, two filiale give -1 each and a total of -2, all
            // shown blank.
            result = -1;
        }
        return result;
    }

    /**
     * Only app "lp" looks up a date: the latest lucrare of the filiala gives its update time, or
     * its insert time when no update time is set. Any other app, or no lucrare, passes null to the
     * formatter.
     */
    private String getDataLastEdit(String app, long idFiliala) throws DatabaseException {

        Timestamp data = null;
        if (app.equals("lp")) {
            LucrareProgramata lucrare = LucrareProgramataAccessDB.getLastLucrare(" AND FILIALA_ID = " + idFiliala);
            if (lucrare != null) {
                data = lucrare.getDataUpdate() != null ? lucrare.getDataUpdate() : lucrare.getDataInsert();
            }
        }

        return GlobalAppConstants.formatZiSaptaminaData(data);
    }

    /**
     * Header text for the count column; an app other than "lp" or "od" gets "-".
     */
    private String getNumarHeader(String app) {
        if (app.equals("lp")) {
            return "Nr. lucrari";
        } else if (app.equals("od")) {
            return "Nr. evenimente";
        } else {
            return "-";
        }
    }

    public JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_showFiliale_1471595260132() {
    }

    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException {
      JspFactory jspfactory = JspFactory.getDefaultFactory();
      PageContext pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, null, true, 32768, true);
      PageContext jsppagecontext = pagecontext;
      pagecontext.getServletConfig();
      pagecontext.getServletContext();
      PageContextImpl pageContextImpl = (PageContextImpl)jsppagecontext;
      InjectionWrapper injectionManager =
        ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
      // The session is needed here both to clear the selections and to read the current app.
      HttpSession session = pagecontext.getSession();
      if (!httpservletresponse.isCommitted()) {
        httpservletresponse.setContentType("text/html;charset=UTF-8");
      }
      JspWriter out = pagecontext.getOut();
      Object page = this;
      try {

        // The four removals run before anything is rendered, so each visit to this list starts
        // with no filiala, sucursala, centru or formatia stored.
        LpodSessionUtils.removeFiliala(session);
        LpodSessionUtils.removeSucursala(session);
        LpodSessionUtils.removeCentru(session);
        LpodSessionUtils.removeFormatia(session);
        
        // currentApp from SessionUtils drives the counts and dates, while the column header reads
        // the app through LpodSessionUtils from the same session.
        String currentApp = SessionUtils.getCurrentLpodApp(session);

        
        
    tag_template_2d_lp_1875650_1618159820409 template = new tag_template_2d_lp_1875650_1618159820409();
    injectionManager.inject(template);
    template.setJspContext(pageContextImpl);
    template.setParent((JspTag) null);

        template.setTitle("Filiale");

        {
      // the breadcrumb is rendered into a buffer and handed to the template
      out = pageContextImpl.pushBody();

            if (doLocalizareTag(pageContextImpl, null)) {
              return;
            }
          
      String result = ((BodyContent) out).getString();

      result = result.trim();
      
      out = pageContextImpl.popBody();
      template.setBreadcrumb(result);
                  }

      out = pageContextImpl.pushBody();
      out.print("\r\n        <TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR>\r\n                <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>Filiale Voltaris:</TH>\r\n                <TH class=\"gsapthead\" noWrap width=80>");
      out.print( getNumarHeader(LpodSessionUtils.getCurrentLpodApp(session)));
      out.print("\r\n\r\n                </TH>\r\n                <TH class=\"gsapthead\" noWrap width=150>Data ultimei editari</TH>\r\n            </TR>\r\n\r\n            ");


            // Parent id -1 selects the top-level categories; a null result gives one placeholder
            // row and no total row.
            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);
            long total = 0;
            if (null == filiale) {
                
      out.print("\r\n            <TR>\r\n                <TD>\r\n                    No Sunt filiale definite ...\r\n                </TD>\r\n            </TR>\r\n            ");

            }
            else {
                for (int i = 0; i < filiale.length; i++) {

                
      out.print("\r\n            <TR class=\"row");
      // Row classes alternate between row0 and row1; for example i = 2 gives "row0".
      out.print(i % 2);
      out.print("\">\r\n                <TD height=50 align=\"center\" valign=\"middle\">\r\n                    <IMG height=25 src=\"");
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/folder_big.gif");
      out.print("\"\r\n                         width=46>\r\n                </TD>\r\n                <TD height=50 width=\"100%\">\r\n                    ");
      out.print(  AppConstants.format( filiale[i].getCodSap()));
      out.print("&nbsp;<A title=\"Lista sucursale ");
      out.print( filiale[i].getName() );
      out.print("\"\r\n                                                                             class=\"link\"\r\n                                                                             href=\"");
      out.print( GlobalAppConstants.APP_NAME );
      // Each name links to the showSucursale action with the filiala id as filialaId.
      out.print("?action=showSucursale&filialaId=");
      out.print( filiale[i].getId() );
      out.print("\">");
      out.print( filiale[i].getName() );
      out.print("\r\n\r\n                </A>&nbsp;\r\n                    ");
      // Here the description is printed after '-' as is, without AppConstants.format.
      out.print( filiale[i].getDescription() == null ? "" : ('-' + filiale [i].getDescription()));
      out.print("<BR>\r\n                            <SPAN style=\"font-size: 10px;\">");

                                    // One extra query per filiala fetches its child categories;
                                    // each name is followed by ", ", so children A and B print as
                                    // "A, B, ".
                                    Category[] sucs = CategoryAccessDB.getAllCategoriesByParentId(filiale[i].getId());
                                    if (sucs != null) {
                                        for (int j = 0; j < sucs.length; j++) {
                                    
      out.print( sucs[j].getName() + ", " );


                                        }
                                    }
                                
      out.print("\r\n                            </span>\r\n                </TD>\r\n\r\n                <TD height=50 valign=\"middle\" align=\"center\">\r\n                    ");

                        // The count is computed once per row and reused both for the cell and for
                        // the running total.
                        long nrItems = getNumarOfItems(currentApp, filiale[i].getId());
                        // The total sums the count of each row. A negative row value or total
                        // is shown blank.
                        total += nrItems;
                    
      out.print("\r\n                    <SPAN class=gensmall>");
      out.print( nrItems < 0 ? "" : String.valueOf(nrItems) );
      out.print("</SPAN>\r\n                </TD>\r\n                <TD height=50 noWrap valign=\"middle\" align=\"center\">\r\n                        <SPAN class=gensmall>\r\n\r\n                            ");
      // Each row makes a further query here when the app is "lp".
      out.print( getDataLastEdit(currentApp, filiale[i].getId()) );
      out.print("\r\n                       </SPAN>\r\n                </TD>\r\n            </TR>\r\n\r\n            ");

			}
            
      out.print("\r\n\r\n            <tr style=\"font-weight:bold;\">\r\n                <td class=\"gsapthead\" colspan=\"2\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n                <td class=\"gsapthead\" align=\"center\">");
      out.print( total < 0 ? "" : String.valueOf(total) );
      out.print("\r\n                </td>\r\n                <td class=\"gsapthead\">&nbsp;</td>\r\n            </tr>\r\n\r\n            ");

		}
            
      out.print("\r\n        </TABLE>\r\n    ");

      // The buffer now holds the whole table; once trimmed it becomes the template body that doTag
      // writes out.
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
            // Clearing drops buffered output before the error page; an IOException from clear is
            // ignored so the original error is still handled.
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
     * Creates, injects and runs the localizare tag against the current writer, here the breadcrumb
     * buffer, then calls its pre-destroy method. The parent argument is not used, and the method
     * returns false.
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
