/*
 * Renders the edit form for a SesiuneRaportare, preceded by any error or information messages. The
 * object is chosen from the id parameter: with no id, it is taken from the binder in the
 * sesiuneRaportareBean request attribute; with an id, it is loaded through
 * SesiuneRaportareAccessDB.get. If neither yields an object, a new empty one is used. The form
 * posts action=saveSesiuneRaportare with the session id, the editable year, the open state as a
 * hidden 1 or 0, and the logged-in user and current time as hidden fields.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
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

import ro.melsatia.administrare.obj.binder.SesiuneRaportareBinder;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_editSesiuniRaportare_1471592526545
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
    HttpSession session = pageContext.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // The user is dereferenced for the USER_UPDATE field further down, so a logged-in user in
      // the session is a precondition for this page.
      User user = SessionUtils.getUserLogat(session);
      
      // A missing id parameter yields -1, which selects the binder path instead of a database
      // lookup.
      long sesiuneRaportareId = ObjectUtils.getLongValue(request.getParameter("id"), -1L);
      
      SesiuneRaportare sesiuneRaportare = null;
      if (sesiuneRaportareId == -1L)
      {
        // With no binder attribute, sesiuneRaportare stays null and falls through to the
        // empty-object case.
        SesiuneRaportareBinder binder = (SesiuneRaportareBinder)request.getAttribute("sesiuneRaportareBean");
        if (binder != null) {
          sesiuneRaportare = (SesiuneRaportare)binder.getBean();
        }
      }
      else
      {
        sesiuneRaportare = SesiuneRaportareAccessDB.get(sesiuneRaportareId);
      }
      // From here on the object is never null, so every getter below can be called; a new object
      // supplies its default id, year and state.
      if (sesiuneRaportare == null) {
        sesiuneRaportare = new SesiuneRaportare();
      }
      String[] MESG_INFO = null;
      String[] MESG_ERR = null;
      // The else-if means that when both attributes are set, only the errors are shown and
      // mesgInfo is left on the request untouched.
      if (request.getAttribute("mesgErr") != null)
      {
        MESG_ERR = (String[])request.getAttribute("mesgErr");
      }
      else if (request.getAttribute("mesgInfo") != null)
      {
        MESG_INFO = (String[])request.getAttribute("mesgInfo");
      }
      // An empty array renders no box at all, just as null does.
      if ((MESG_ERR != null) && (MESG_ERR.length > 0))
      {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
        for (int i = 0; i < MESG_ERR.length; i++)
        {
          out.print("\r\n              <tr><td>");
          // Each message is passed through AppConstants.formatSimple before it is written into the
          // cell.
          out.print(AppConstants.formatSimple(MESG_ERR[i]));
          out.print("</td></tr>\r\n          ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        
        // The attribute is removed only after it is rendered, so any later reader of this request
        // no longer finds the errors.
        request.removeAttribute("mesgErr");
      }
      if ((MESG_INFO != null) && (MESG_INFO.length > 0))
      {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
        for (int i = 0; i < MESG_INFO.length; i++)
        {
          out.print("\r\n                <tr><td>");
          out.print(AppConstants.formatSimple(MESG_INFO[i]));
          out.print("</td></tr>\r\n          ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        
        // This is the same removal as for errors, and it is reached only when no errors were
        // present.
        request.removeAttribute("mesgInfo");
      }
      out.print("\r\n\r\n<TABLE cellSpacing=1 cellPadding=5 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <TABLE class=gSAPTHEAD cellSpacing=1 cellPadding=2 width=\"100%\" border=0>\r\n                <tr>\r\n                    <td align=\"left\">\r\n                        <span style=\"FONT-WEIGHT: bold; FONT-SIZE: 14px;\"> Sesiune Raportare:</span>\r\n                    </td>\r\n                </tr>\r\n            </TABLE>\r\n            <TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n                <form name=\"zaforma\" action=\"");
      
      out.print(AppConstants.APP_NAME);
      out.print("\" method=\"post\">\r\n                    <input type=\"hidden\" name=\"action\" value=\"saveSesiuneRaportare\">\r\n                    <input type=\"hidden\" name=\"");
      // Field names are written as literals, so a save handler must use the same names: ID, AN,
      // DESCHISA, USER_UPDATE and DATA_UPDATE.
      out.print("ID");
      out.print("\" value=\"");
      out.print(sesiuneRaportare.getId());
      out.print("\">\r\n\r\n                    <tr>\r\n                        <td width=\"70px\"></td>\r\n                        <td>\r\n                            <table width=\"100%\">\r\n                                <tr>\r\n                                    <td width=\"200px\">An:</td>\r\n                                    <td>\r\n                                        <input class=\"gsapinputtext\" type=\"text\" name=\"");
      out.print("AN");
      out.print("\"\r\n                                               value=\"");
      out.print(AppConstants.format(sesiuneRaportare.getAn()));
      out.print("\">\r\n                                    </td>\r\n                                </tr>\r\n                                <tr>\r\n                                    <td>Stare:</td>\r\n                                    <td>\r\n                                        <input disabled=\"true\" readonly class=\"gsapinputtext\" type=\"text\" name=\"");
      out.print("DESCHISA_STRING");
      out.print("\"\r\n                                               value=\"");
      // The visible state field is disabled, so browsers do not submit it; the hidden DESCHISA
      // field carries the actual value as 1 for Deschisa or 0 for Inchisa.
      out.print(sesiuneRaportare.isDeschisa() ? "Deschisa" : "Inchisa");
      out.print("\">\r\n\r\n                                        <input type=\"hidden\" name=\"");
      out.print("DESCHISA");
      out.print("\"\r\n                                               value=\"");
      out.print(sesiuneRaportare.isDeschisa() ? 1 : 0);
      out.print("\">\r\n                                        <input type=\"hidden\" name=\"");
      out.print("USER_UPDATE");
      out.print("\"\r\n                                               value=\"");
      // The user and the timestamp are captured when the form is rendered, not when it is saved,
      // so a form left open for twenty minutes posts the earlier time.
      out.print(user.getUsername());
      out.print("\">\r\n                                        <input type=\"hidden\" name=\"");
      out.print("DATA_UPDATE");
      out.print("\"\r\n                                               value=\"");
      // The timestamp is built from System.currentTimeMillis and formatted through
      // AppConstants.format, the same helper used for the year.
      out.print(AppConstants.format(new Timestamp(System.currentTimeMillis())));
      // Renunta does not submit the form; it calls redirectTo with the show-sesiuni action.
      out.print("\">\r\n                                    </td>\r\n                                </tr>\r\n                            </table>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>&nbsp;</td>\r\n                    </tr>\r\n\r\n                    <tr>\r\n                        <td></td>\r\n                        <td>\r\n                            <input type=\"submit\" value=\"Salveaza\"> &nbsp;&nbsp;&nbsp;\r\n                            <input type=\"button\" value=\"Renunta\"\r\n                                   onclick=\"redirectTo('");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-sesiuni');\">\r\n                        </td>\r\n                    </tr>\r\n                </form>\r\n            </TABLE>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<style type=\"text/css\">\r\n    .f {\r\n        /*background-color:#ccccff;*/\r\n    }\r\n\r\n    .s {\r\n        /*background-color:#d9d9ff;*/\r\n    }\r\n\r\n    .c {\r\n        /*background-color:#e6e6fc;*/\r\n    }\r\n</style>\r\n");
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
      // As in the other pages, SkipPageException skips error handling and any other Throwable
      // clears the buffer first.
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
      // Release runs whether rendering succeeded, failed or returned early.
      jspxFactory.releasePageContext(pageContext);
    }
  }
}
