/*
 * Renders the HTML history of synchronization jobs with the central server from data already
 * placed on the request: a PaginationData under "pd", a JobRequest array under "result", and
 * optionally a message array under "mesgErr" or "mesgInfo". The output is a title, at most one
 * message box, and a table with one row per job inside a form that posts back to
 * action=sync-ac-history. The footer holds a Refresh button and the pagination links built from
 * "pd". A failure while rendering clears any buffered output and passes the error to the page
 * context, and the context is released in every case.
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
import ro.melsatia.common.job.JobConstants;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_sync_sync_2d_ac_2d_history_1471592527795
  extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The arguments request a session, a 32768-byte buffer and auto-flush, so an error raised
    // before 32 KB of output has been written can still be cleared.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    
    PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
    ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // Headers cannot change once the response is committed, so the content type is set only before
    // that point.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
      // Both attributes must be set before this page runs; a value of the wrong type throws
      // ClassCastException, which the catch block below handles.
      PaginationData pd = (PaginationData)request.getAttribute("pd");
      
      JobRequest[] jobs = (JobRequest[])request.getAttribute("result");
      
      out.print("\r\n\r\n\r\n<div class=\"mb5\">\r\n    <span class=\"page-title\">Istoric sincronizare date cu aparat central</span>\r\n</div>\r\n\r\n");
      
      // Because of the else-if, at most one box is shown: when "mesgErr" is present, "mesgInfo" is
      // not read even if it is also set.
      String[] MESG_ERR = null;String[] MESG_INFO = null;
      if (request.getAttribute("mesgErr") != null) {
        MESG_ERR = (String[])request.getAttribute("mesgErr");
      } else if (request.getAttribute("mesgInfo") != null) {
        MESG_INFO = (String[])request.getAttribute("mesgInfo");
      }
      
      if ((MESG_ERR != null) && (MESG_ERR.length > 0)) {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
        for (int i = 0; i < MESG_ERR.length; i++) {
          out.print("\r\n              <tr><td>");
          out.print(AppConstants.formatSimple(MESG_ERR[i]));
          out.print("</td></tr>\r\n          ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        
        // Removing the attribute after printing means later code that reads the same request no
        // longer finds the messages.
        request.removeAttribute("mesgErr");
      }
      
      if ((MESG_INFO != null) && (MESG_INFO.length > 0)) {
        out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
        for (int i = 0; i < MESG_INFO.length; i++) {
          out.print("\r\n                <tr><td>");
          out.print(AppConstants.formatSimple(MESG_INFO[i]));
          out.print("</td></tr>\r\n          ");
        }
        out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        
        request.removeAttribute("mesgInfo");
      }
      
      out.print("\r\n\r\n<form action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=sync-ac-history\" method=\"post\">\r\n<table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table mt10\">\r\n    <thead>\r\n        <tr>\r\n            <th>#</th>\r\n            <th>Status</th>\r\n            <th>Procedura</th>\r\n            <th>Utilizator</th>\r\n            <th>Data lansare</th>\r\n            <th>Data start</th>\r\n            <th>Data finis</th>\r\n            <th>Detalii</th>\r\n        </tr>\r\n    </thead>\r\n    <tbody>\r\n    ");
      // A zero-length array shows one placeholder row and the loop below adds nothing.
      if (jobs.length == 0) {
        out.print("\r\n        <tr>\r\n            <td colspan=\"10\" class=\"no-data\"> Nu exista comenzi de sincronizare ...</td>\r\n        </tr>\r\n    ");
      }
      
      for (JobRequest jobRequest : jobs) {
        out.print("\r\n        <tr>\r\n            <td>\r\n                ");
        out.print(jobRequest.getId());
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        // The numeric status is looked up in the status-text map, and "n/a" is passed as the
        // fallback for a status that has no text entry.
        out.print(AppConstants.format((String)JobConstants.JOB_STATUS_TEXT.get(jobRequest.getStatus()), "n/a"));
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        out.print(jobRequest.getJobId());
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        out.print(AppConstants.format(jobRequest.getUsername()));
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        out.print(AppConstants.formatDataTime(jobRequest.getDateRequest()));
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        out.print(AppConstants.formatDataTime(jobRequest.getDateJobStart()));
        out.print("\r\n            </td>\r\n            <td>\r\n                ");
        out.print(AppConstants.formatDataTime(jobRequest.getDateJobEnd()));
        out.print("\r\n            </td>\r\n            <td width=\"400px\">\r\n                ");
        out.print(AppConstants.format(jobRequest.getJobResult()));
        out.print("\r\n            </td>\r\n        </tr>\r\n    ");
      }
      out.print("\r\n    </tbody>\r\n    <tfoot>\r\n        <tr>\r\n            <td colspan=\"8\">\r\n                <div class=\"pull-left\">\r\n                    <input type=\"button\" value=\"Refresh\" data-href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=sync-ac-history\" />\r\n                </div>\r\n                <div class=\"pull-right\">\r\n                    ");
      out.print(PaginationController.printPaginationData(pd));
      out.print("\r\n                </div>\r\n            </td>\r\n        </tr>\r\n    </tfoot>\r\n</table>\r\n</form>\r\n");
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page without an error, ThreadDeath and OutOfMemoryError are
      // rethrown unchanged, and every other Throwable goes to the page context's error handling.
      if ((t instanceof SkipPageException))
        return;
      if ((t instanceof ThreadDeath)) {
        throw ((ThreadDeath)t);
      }
      if ((t instanceof OutOfMemoryError)) {
        throw ((OutOfMemoryError)t);
      }
      try
      {
        // clear() throws IOException once part of the buffer has been flushed; that exception is
        // ignored so that handlePageException still runs.
        out.clear();
      } catch (IOException e) {}
      jspxPageContext.handlePageException(t);
    } finally {
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
