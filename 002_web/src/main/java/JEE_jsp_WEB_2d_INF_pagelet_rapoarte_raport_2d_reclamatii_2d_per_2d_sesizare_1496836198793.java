/*
 * Renders an HTML report that counts complaints grouped by their three complaint-content columns,
 * within a date window and the session's localization filter. _jspService reads the dates from the
 * request, fills in a default 07:00-to-07:00 window where they are missing, and builds a
 * ReportStatement with date and localization filters. It then prints a breadcrumb, a form that
 * posts back to the same action, and a table with one row per group plus a total.
 * invokeFiltruLocalizareTag renders the localization filter tag inside that form. The page context
 * is taken at the start and released in finally.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

import web.tag_filtru_2d_localizare_1875650_1572180938663;

/**
 * Raport reclamatii grupate dupa continut sesizare
 *
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_reclamatii_2d_per_2d_sesizare_1496836198793 extends JspBase
{

    public JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_reclamatii_2d_per_2d_sesizare_1496836198793()
    {
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The page context is created with a session, a 32768-byte output buffer and autoflush on.
    // Because of the buffer, output can still be discarded in the catch block below until it is
    // flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // The content type is set only while nothing has been sent, because headers cannot change once
    // the response is committed.
    if (!response.isCommitted())
      response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    Object page = this;



    try {

  SessionUtils.getUserLogat(session);
  // This is true only for the exact string "true", whether it comes as a request parameter or as a
  // request attribute.
  boolean raportPentruUrmatoareleCentre = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
      (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

  CallcenterSessionUtils.getFiliala(session);
  CallcenterSessionUtils.getSucursala(session);
  CallcenterSessionUtils.getCentru(session);
  CallcenterSessionUtils.getFormatia(session);

  // A level of the returned FSC that holds -1 puts no restriction on that level in the filters
  // below.
  FSC fscRaport = FSCUtils.getFsc(request);

  // The pattern dd.MM.yyyy HH:mm matches the calendar widget's %d.%m.%Y %H:%M, so values picked in
  // the form parse back here.
  Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy HH:mm");

  Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");

  java.util.Calendar c = java.util.Calendar.getInstance();
  // The calendar is set to today at 07:00:00. For a request on 10.03 with no dates, the window
  // becomes 10.03 07:00 to 11.03 07:00.
  c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH), 7, 0, 0);

  if(dataStart == null)
    dataStart = new java.sql.Date(c.getTime().getTime());
  // The default stop is always tomorrow 07:00, counted from today rather than from a supplied
  // dataStart.
  if(dataStop == null){
    c.add(java.util.Calendar.DATE, 1);
    dataStop = new java.sql.Date(c.getTime().getTime());
  }

  final String value_data_startx = AppConstants.formatx(dataStart);
  final String value_data_stopx = AppConstants.formatx(dataStop);

  // The dates are converted to Timestamps with the same milliseconds, so the filter compares time
  // of day as well as the date.
  final Timestamp dataStartx = new Timestamp(dataStart.getTime());
  final Timestamp dataStopx = new Timestamp(dataStop.getTime());


  // The GROUP BY and ORDER BY lists name the same three columns as the SELECT, so rows arrive
  // sorted by those keys. Both date bounds are inclusive.
  final ReportStatement raportReclamatii = new ReportStatement(" SELECT r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE, COUNT(*) FROM reclamatii r",
  " GROUP BY CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE ORDER BY  CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE")
                            .addOrSetFilter("r.DATA", ">=", dataStartx)
                            .addOrSetFilter("r.DATA", "<=", dataStopx);

  // Each of the branch, subsidiary and centre levels is filtered on its own, so any combination of
  // them can apply.
  if(fscRaport.getFilialaId() != -1)
    raportReclamatii.addOrSetFilter("r.ID_FILIALAR", "=", new Long(fscRaport.getFilialaId()));

  if(fscRaport.getSucursalaId() != -1)
    raportReclamatii.addOrSetFilter("r.ID_SUCURSALAR", "=", new Long(fscRaport.getSucursalaId()));

  if(fscRaport.getCentruId() != -1)
    raportReclamatii.addOrSetFilter("r.ID_CENTRUR", "=", new Long(fscRaport.getCentruId()));

 
      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">\r\n\r\n               <A class=\"link\" href=\"");
      out.print( GlobalAppConstants.APP_NAME );
      out.print("?action=rapoarte\">Rapoarte</A> - Raport reclamatii grupate dupa continut sesizare\r\n            </span>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n<table><tr><td>\r\n    <center>\r\n        <br />\r\n        <span style=\"font-size: 14px\">Raport reclamatii grupate dupa continut sesizare</span>\r\n    </center>\r\n<div class=\"spacer\"></div>\r\n<table class=\"gsaptd\" width=\"100%\"><tr><td>\r\n<form name=\"zaforma\" action=\"");
      out.print( GlobalAppConstants.APP_NAME );
      out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"raport-reclamatii-per-sesizare\">\r\n    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n\r\n    ");
      // The tag prints inside the form, so its fields are submitted together with the dates. The
      // call here always returns false, so the page goes on.
      if (invokeFiltruLocalizareTag(pageContextImpl, null)) return;
      out.print("\r\n\r\n    &nbsp;&nbsp;<input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\" value=\"");
      out.print(value_data_startx);
      out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"");
      out.print(value_data_stopx);
      out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n    <input type=\"submit\" value=\"Aplica\">\r\n</form>\r\n</td></tr></table>\r\n<div class=\"spacer\"></div>\r\n\r\n<TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col>\r\n    <col>\r\n    <col style=\"padding-right: 10px\">\r\n    <col style=\"padding-right: 10px; padding-left: 10px\">\r\n    <tr noSelect=\"true\">\r\n        <th class=\"gsapthead\">Continut sesizare</th>\r\n        <th class=\"gsapthead\" nowrap>Nr. reclamatii</th>\r\n    </tr>\r\n    ");

      // Each row is an Object[] in SELECT order: content code 1, content code 2, other-content
      // text, count.
      List rows = raportReclamatii.getListOfArrays("Get Reclamatii");
      // With no rows, only a message row is printed and the TOTAL row is left out.
      if(rows == null || rows.size() == 0){
      
      out.print("\r\n        <tr noSelect=\"true\">\r\n            <td>Nu exista informatii...</td>\r\n        </tr>\r\n       ");

      }else{
      long total = 0;
      for(int i=0; i < rows.size(); i++) {
        Object[] values = (Object[])rows.get(i);
        int continutSesizare1 = -1;
        int continutSesizare2 = -1;
        
      out.print("\r\n                <tbody>\r\n                <tr>\r\n                    <td nowrap>\r\n                       ");

                // A null or non-numeric code becomes -1 through the default value.
                continutSesizare1 = (int)ObjectUtils.getLongValue(values[0], -1L);
                continutSesizare2 = (int)ObjectUtils.getLongValue(values[1], -1L);
                String altaSesizare = (String)values[2];
                // The Reclamatie is built only to pass the three values to getContinutSesizare,
                // which joins them with a space.
                Reclamatie r = new Reclamatie();
                r.setContinutSesizare1(continutSesizare1);
                r.setContinutSesizare2(continutSesizare2);
                r.setAltaSesizare(altaSesizare);
            
      out.print( ReclamatieConstants.getContinutSesizare(r," "));
      out.print("\r\n                    </td>\r\n                    ");

                // A missing count adds 0. For example, groups with counts 3 and 5 give TOTAL 8.
                long value = ObjectUtils.getLongValue(values[3], 0L);
                total += value;
            
      out.print("\r\n                    <td align=\"right\">");
      out.print( value);
      out.print("</td>\r\n                </tr>\r\n                </tbody>\r\n            ");

      }
            
      out.print("\r\n            <tr>\r\n                <td><b>TOTAL:</b></td>\r\n                <td align=\"right\">");
      out.print( total);
      out.print("</td>\r\n            </tr>\r\n        ");
 
        } 
      // The script ids must match the table id and the input and trigger ids printed above, or the
      // table and calendars will not attach.
      out.print("\r\n</TABLE>\r\n</td></tr></table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n</script>\r\n<script type=\"text/javascript\">\r\n      Calendar.setup(\r\n        {\r\n          inputField  : \"data_start\",         // ID of the input field\r\n          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n          button      : \"trigger_data_start\"       // ID of the button\r\n        }\r\n      );\r\n\r\n      Calendar.setup(\r\n        {\r\n          inputField  : \"data_stop\",         // ID of the input field\r\n          ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n          button      : \"trigger_data_stop\"       // ID of the button\r\n        }\r\n      );\r\n</script>\r\n");
    } catch (ThreadDeath tde) {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch( Throwable t ) 
    {
      // A SkipPageException ends the page quietly, and the output already written is kept.
      if (!(t instanceof SkipPageException)) {
        try {
          // Clearing drops the buffered partial page before the error page is shown. It fails if
          // the buffer was already flushed, and that IOException is ignored so the handler still
          // runs.
          out.clear();
        } catch (IOException e) {
        // ignore
        }
        pageContextImpl.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the return after the filter tag.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  // randeaza tag-ul filtru-localizare; intoarce true daca restul paginii trebuie sarit
  private boolean invokeFiltruLocalizareTag(PageContextImpl pageContext, JspTag parent)throws Throwable {
        pageContext.getOut();
        // Each request gets a new tag instance. The steps run in the order inject, set context,
        // doTag, then pre-destroy.
        tag_filtru_2d_localizare_1875650_1572180938663 filtruTag = new tag_filtru_2d_localizare_1875650_1572180938663();
        InjectionWrapper wrapper = ((ServletContextImpl) pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        wrapper.inject(filtruTag);
        filtruTag.setJspContext(pageContext);
        filtruTag.doTag();
        wrapper.invokePreDestroyMethod(filtruTag);
        // This call always returns false, so the caller never stops the page here.
        return false;
  }

}
