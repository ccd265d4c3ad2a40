/*
 * Renders a call-center list of Informatie records as an HTML fragment, with a filter form,
 * sortable column headers and page navigation. The request parameters are read first, with the
 * session as a fallback. The zone, row count and start index are written back to the session. A
 * date and zone filter is built and used twice: once to count the matching rows and once to fetch
 * the current page. The rendering then writes the form, the table and the pagination controls
 * through the page's JspWriter. Hidden fields and links carry the sort and paging state into the
 * next request.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.InformatieAccessDB;
import ro.melsatia.callcenter.obj.Informatie;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Declares no fields, so all per-request state lives in local variables of _jspService and in the
 * HttpSession attributes it reads and writes.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_alteReclamatii_1496836191576 extends JspBase
 {



  /**
   * Works in a fixed order: it resolves the filter and paging inputs, counts the rows, fixes the
   * start index, fetches one page and only then writes HTML. Any Throwable thrown while doing this
   * goes to the catch block at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory=JspFactory.getDefaultFactory();
    // The arguments are: no error page URL, a session is required, a 32768-byte output buffer, and
    // autoflush on. Because of the buffer, output written before a failure can still be cleared in
    // the catch block.
    PageContext pageContext= factory.getPageContext(this, request, response, null,true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl=((PageContextImpl)pageContext);
    ServletContextImpl servletContextImpl = ((ServletContextImpl)pageContextImpl.getServletContext());
    servletContextImpl.getApplicationContext().getInjectionWrapper();
 
    // Because getPageContext was asked for a session, this page always has one to read and write
    // its attributes.
    HttpSession session = pageContext.getSession();
    
	// Setting the content type only has an effect before the response is committed, so it is
	// skipped once headers have been sent.
	if (!response.isCommitted()) {
    	response.setContentType("text/html;charset=UTF-8");
		}

    JspWriter out = pageContext.getOut();
    
	try {
		
		SessionUtils.getUserLogat(session);
		
		boolean printVersion = 
		(request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion"))) ||		
		(request.getAttribute("printVersion")!=null && "true".equals(request.getAttribute("printVersion")));
			
            
		// Only filiala is used later, to decide whether the zone selector is rendered.
		Category filiala = CallcenterSessionUtils.getFiliala(session);
		CallcenterSessionUtils.getSucursala(session);
		CallcenterSessionUtils.getCentru(session);
		CallcenterSessionUtils.getFormatia(session);
                
                            
		// Only these four column names are accepted; anything else, including a missing parameter,
		// becomes "ID". For example, sortColumn=NAME sorts by ID. The value is then passed to
		// getAll and echoed into links and hidden fields.
		String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
		if(sortColumn==null || !(sortColumn.equals("ID") || sortColumn.equals("AUTOR")
				|| sortColumn.equals("DATA") || sortColumn.equals("NUME_CLIENT"))) sortColumn = "ID";
		// Anything other than the exact string "DESC" becomes "ASC", including null and "desc" in
		// lower case.
		String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
		if(!"DESC".equals(sortType)) sortType = "ASC";
		
		// without a zone parameter, fall back to the zone remembered in the session
		int zona = ObjectUtils.getIntValue(request.getParameter("zona"),-2);
		// -2 is the fallback passed to getIntValue, so this branch runs only when it returned that
		// fallback. The form's own "Selectati" option posts -1, which is a different value and
		// skips this lookup.
		if(zona==-2) {
			Object o = session.getAttribute("zona_selectata");
			// Only a Long is accepted, which matches the type stored below. If no zone was stored,
			// zona stays -2.
			if(o instanceof Long) zona = ((Long)o).intValue();
		}
                
                
		// The pattern must agree with the calendar widget's ifFormat "%d.%m.%Y %H:%M" set up in
		// the script at the end of the page, or picked dates will not parse.
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("dataStart"),"dd.MM.yyyy HH:mm");
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("dataStop"),"dd.MM.yyyy HH:mm");
		
		// The default start is today at 07:00:00.000 and the default stop is today at 19:00. For
		// the stop only hour and minute are set, so its seconds and milliseconds come from the
		// current time: at 14:23:45.123 the stop is 19:00:45.123.
		if(dataStart==null) {
			Calendar c = Calendar.getInstance();
			c.set(java.util.Calendar.HOUR_OF_DAY,7);
			c.set(java.util.Calendar.MINUTE,0);
			c.set(java.util.Calendar.SECOND,0);
			c.set(java.util.Calendar.MILLISECOND,0);
			// The java.sql.Date keeps the full millisecond value, time of day included. The
			// Timestamp built from it below therefore keeps the 07:00 bound.
			dataStart = new Date(c.getTime().getTime());
		}
		
		
		if(dataStop==null) {
			Calendar c = Calendar.getInstance();
			c.set(java.util.Calendar.HOUR_OF_DAY,19);
			c.set(java.util.Calendar.MINUTE,0);
			dataStop = new Date(c.getTime().getTime());
		}
                
		// The zone is written back on every request, even when it is -1 or -2. The next request
		// without a zona parameter then reuses it.
		session.setAttribute("zona_selectata", new Long(zona));
                
		IFilter filter = new Filter();
		// Both date bounds are inclusive and compare the DATA column against Timestamps built from
		// the effective dates.
		if(dataStart!=null) filter.addOrSetCriteria("AND", "DATA", ">=", new Timestamp(dataStart.getTime()));
		if(dataStop!=null) filter.addOrSetCriteria("AND", "DATA", "<=", new Timestamp(dataStop.getTime()));
		// Only a positive zone narrows the query, so -1 ("Selectati") and -2 (nothing known) list
		// every zone.
		if(zona>0) filter.addOrSetCriteria("AND", "ZONA", "=", new Integer(zona));
                
		
		// Paging state in the session belongs to one page at a time. When it was last set by a
		// different page, it is reset for this page before the row count and begin index are read
		// from it.
		if(!"alteReclamatii".equals(CallcenterSessionUtils.getPaginationJsp(session))) {
			CallcenterSessionUtils.resetPaginationData(session, "alteReclamatii");
		}

		// -1 is the fallback meaning no parameter, in which case the value remembered in the
		// session is used.
		long nrLines = ObjectUtils.getLongValue(request.getParameter("nrLines"),-1);
		if(nrLines==-1) nrLines = CallcenterSessionUtils.getNrLines(session);
		long currentBeginIndex = ObjectUtils.getLongValue(request.getParameter("currentBeginIndex"),-1);
		if(currentBeginIndex==-1) currentBeginIndex = CallcenterSessionUtils.getBeginIndex(session);
                
		// The Afiseaza button sets onFormSubmit to 'true'. The -1 here is then raised to 1 by the
		// floor below, so a new filter always starts on the first page.
		if("true".equals(request.getParameter("onFormSubmit"))) {
			currentBeginIndex = -1;
		}
		
		// The total is counted with the same filter before the direction is applied, because
		// "last" and the clamp below both need it.
		long nrLinesTotal = InformatieAccessDB.getCount(filter);
		String direction = ObjectUtils.getStringValue(request.getParameter("direction"));
		// Steps are whole pages, and a 1-based index is assumed. For "last" with 45 rows and 10
		// per page, (45-1)/10*10+1 = 41.
		if("backward".equals(direction)) currentBeginIndex-=nrLines;
		else if("forward".equals(direction)) currentBeginIndex+=nrLines;
		else if("first".equals(direction)) currentBeginIndex=1;
		else if("last".equals(direction)) currentBeginIndex=(nrLinesTotal-1)/nrLines*nrLines+1;
                
		// A start index past the last row is moved to the start of the last page; the floor below
		// then keeps it at 1 or more. With 45 rows and 10 per page, a forward step to 51 becomes 41.
		if(currentBeginIndex>nrLinesTotal && nrLines>0) currentBeginIndex=((nrLinesTotal-1)/nrLines)*nrLines+1;
		// Catches a backward step from the first page (1-10 = -9) and the -1 set by a form submit;
		// both become 1.
		if(currentBeginIndex<1) currentBeginIndex=1;

		// Persisting the effective values means a request without paging parameters, such as a
		// header sort link, stays on the same page size and position.
		CallcenterSessionUtils.setNrLines(session, nrLines);
		CallcenterSessionUtils.setBeginIndex(session, currentBeginIndex);
                
		// The requested range is 1-based and inclusive at both ends, e.g. 41 to 50 for the fifth
		// page of 10.
		Informatie[]  informatii = InformatieAccessDB.getAll(
															filter, 
															sortColumn, 
															sortType, 
															currentBeginIndex, 
															currentBeginIndex+nrLines-1);
		// This may be fewer than nrLines on the last page (5 rows for 41 to 45). It drives the
		// range label and disables the forward buttons.
		int nrLinesSelected = informatii.length;
		
      out.print("\r\n" );
      out.print("\r\n" );
      out.print("<!--<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">-->\r\n" );
      out.print("<!--<TBODY>-->\r\n" );
      out.print("<!--<TR>-->\r\n" );
      out.print("<!--<TD>-->\r\n" );
      out.print("<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n" );
      out.print("    <tr><td align=\"left\" valign=\"top\">\r\n" );
      // The form posts back to the application with action callcenter_alteinformatii. onFormSubmit
      // stays empty unless the Afiseaza button fills it in.
      out.print("        <form action=\"" );
      out.print(GlobalAppConstants.APP_NAME);
      out.print("\" method=\"post\">\r\n" );
      out.print("            <input type=\"hidden\" name=\"action\" value=\"callcenter_alteinformatii\" />\r\n" );
      out.print("            <input type=\"hidden\" name=\"onFormSubmit\" value=\"\" />\r\n" );
      out.print("            <fieldset>\r\n" );
      out.print("                <legend><b>&nbsp;Filtru:</b></legend>\r\n" );
      out.print("                <table cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" border=\"0\">\r\n" );
      out.print("                    <tr>\r\n" );
      out.print("                        <td align=\"left\" nowrap=\"\">\r\n" );
      out.print("                            ");

                            	// The zone selector is written only for this branch. Elsewhere no
                            	// zona parameter is posted, so the session value or -2 applies.
                            	if(filiala.isMunteniaSud()) {
                                    
      out.print("\r\n" );
      out.print("                            Zona:\r\n" );
      out.print("                                <select name=\"zona\">\r\n" );
      // -1 is deliberately not positive, so choosing it removes the zone filter while still
      // overriding the session value.
      out.print("                                    <option value=\"-1\">Selectati:</option>\r\n" );
      out.print("                                    <option ");
      out.print(zona==1?"selected":"");
      out.print(" value=\"");
      out.print(1);
      out.print("\">Bucuresti</option>\r\n" );
      out.print("                                    <option ");
      out.print(zona==2?"selected":"");
      out.print(" value=\"");
      out.print(2);
      out.print("\">Ilfov</option>\r\n" );
      out.print("                                    <option ");
      out.print(zona==3?"selected":"");
      out.print(" value=\"");
      out.print(3);
      out.print("\">Giurgiu</option>\r\n" );
      out.print("                                </select>\r\n" );
      out.print("                            ");
      
                                }
                            
      out.print("\r\n" );
      out.print("\r\n" );
      out.print("                            Din data: <input type=\"text\" class=\"gsapinputtext\" name=\"dataStart\" id=\"data_start\" value=\"");
      // The fields show the effective dates, so the defaults computed above appear in the form and
      // are posted back on the next submit.
      out.print(GlobalAppConstants.formatx(dataStart));
      out.print("\" /><a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH+"/images/cal.gif");
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a> -\r\n" );
      out.print("                            <input type=\"text\" class=\"gsapinputtext\" name=\"dataStop\"  id=\"data_stop\"  value=\"");
      out.print(GlobalAppConstants.formatx(dataStop));
      out.print("\" /><a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH+"/images/cal.gif");
      out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n" );
      out.print("                            <input type=\"button\" value=\"Afiseaza\" onclick=\" this.form.onFormSubmit.value='true'; this.form.submit();\"   />\r\n" );
      out.print("                        </td>\r\n" );
      out.print("                        <td align=\"right\">\r\n" );
      out.print("\r\n" );
      out.print("                            <span style=\"float: right;\">\r\n" );
      out.print("                                <button onclick=\"window.close()\">Inchide Fereastra</button>\r\n" );
      out.print("                            </span>\r\n" );
      out.print("                        </td>\r\n" );
      out.print("                    </tr>\r\n" );
      out.print("                </table>\r\n" );
      out.print("            </fieldset>\r\n" );
      out.print("\r\n" );
      out.print("        <fieldset>\r\n" );
      out.print("        <legend><b>&nbsp;Multime reclamatii telefonice</b></legend>\r\n" );
      out.print("        <TABLE id=\"tableAlteReclamatii\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top: 8px \">\r\n" );
      out.print("            <TR noSelect=\"true\">\r\n" );
      // Each header link flips the current sort type, even for a column that is not active. The
      // links carry only the sort column and type, so the dates return to their defaults while
      // zone, row count and start index come from the session.
      out.print("                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_alteinformatii&sortColumn=ID&sortType=");
      out.print(sortType.equals("ASC")?"DESC":"ASC");
      out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Id</a>&nbsp; ");
      
                                        // Only the active sort column gets an arrow image,
                                        // pointing up for ASC and down for DESC.
                                        if(sortColumn.equals("ID")) {
                                            if(sortType.equals("ASC")) { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
           
                                            } else { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
        
                                            } 
                                        } 
                                    
      out.print("&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;<a href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_alteinformatii&sortColumn=AUTOR&sortType=");
      out.print(sortType.equals("ASC")?"DESC":"ASC");
      out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nume Utilizator</a>&nbsp; ");
      
                                        if(sortColumn.equals("AUTOR")) {
                                            if(sortType.equals("ASC")) { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
           
                                            } else { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
        
                                            } 
                                        } 
                                    
      out.print("&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;<a href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_alteinformatii&sortColumn=DATA&sortType=");
      out.print(sortType.equals("ASC")?"DESC":"ASC");
      out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data</a>&nbsp; ");
      
                                        if(sortColumn.equals("DATA")) {
                                            if(sortType.equals("ASC")) { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
           
                                            } else { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
        
                                            } 
                                        } 
                                    
      out.print("&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;<a href=\"");
      out.print(GlobalAppConstants.APP_NAME);
      out.print("?action=callcenter_alteinformatii&sortColumn=NUME_CLIENT&sortType=");
      out.print(sortType.equals("ASC")?"DESC":"ASC");
      out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nume Client</a>&nbsp; ");
      
                                        if(sortColumn.equals("NUME_CLIENT")) {
                                            if(sortType.equals("ASC")) { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_up_1.gif\" border=0> ");
           
                                            } else { 
                                                
      out.print(" <img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/sort_dn_1.gif\" border=0> ");
        
                                            } 
                                        } 
                                    
      out.print("&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;Telefon:&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;Motiv reclamatie 1:&nbsp;</TH>\r\n" );
      out.print("                <TH class=\"gsapthead\" noWrap >&nbsp;Motiv reclamatie 2:&nbsp;</TH>\r\n" );
      out.print("            </TR>\r\n" );
      out.print("\r\n" );
      out.print("            ");

                                // With no rows, only a message row is written and the pagination
                                // row is skipped. Its hidden currentBeginIndex, sortColumn,
                                // sortType and nrLines fields are then absent from the next form
                                // post, so sorting falls back to ID ascending.
                                if(informatii.length==0) {
                                    
      out.print("\r\n" );
      out.print("                <tr noSelect=\"true\"><td>Nu exista informati...</tr>\r\n" );
      out.print("            ");
 } else { 
      out.print("\r\n" );
      out.print("                ");
 for(int i=0; i<informatii.length; i++) {
                                        Informatie info = (Informatie)informatii[i];
                                    
      out.print("\r\n" );
      out.print("                    <tr>\r\n" );
      out.print("                        <td align=\"center\" ");
      
                                            // Cells in the active sort column get the sortColumn
                                            // CSS class, matching the header arrow.
                                            if(sortColumn.equals("ID")) {
                                            
      out.print(" class=\"sortColumn\"  ");
 
                                            }
                                        
      out.print(" >");
      // Id and author are printed as they are, while the other text columns go through
      // GlobalAppConstants.format.
      out.print(info.getId());
      out.print("</td>\r\n" );
      out.print("                        <td align=\"center\" ");
 
                                            if(sortColumn.equals("AUTOR")) {
                                            
      out.print(" class=\"sortColumn\" ");
 
                                            }
                                        
      out.print(" >");
      out.print(info.getAutor());
      out.print("</td>\r\n" );
      out.print("                        <td align=\"center\" nowrap ");
      
                                            if(sortColumn.equals("DATA")) {
                                            
      out.print(" class=\"sortColumn\" ");
 
                                            }
                                        
      out.print(">");
      out.print(GlobalAppConstants.format(info.getData()));
      out.print("</td>\r\n" );
      out.print("                        <td ");
      
                                            if(sortColumn.equals("NUME_CLIENT")) {
                                            
      out.print(" class=\"sortColumn\" ");
 
                                            }
                                        
      out.print(" >");
      out.print(GlobalAppConstants.format(info.getNumeClient()));
      out.print("</td>\r\n" );
      out.print("                        <td>");
      out.print(GlobalAppConstants.format(info.getTelefon()));
      out.print("</td>\r\n" );
      out.print("                        <td>");
      out.print(GlobalAppConstants.format(info.getTextMotiv1()));
      out.print("</td>\r\n" );
      out.print("                        <td>");
      out.print(GlobalAppConstants.format(info.getTextMotiv2()));
      out.print("</td>\r\n" );
      out.print("                    </tr>\r\n" );
      out.print("                ");
 } 
      out.print("\r\n" );
      out.print("                <tr class=\"paginationRow\" noSelect=\"true\">\r\n" );
      out.print("                    <td colspan=\"8\" >\r\n" );
      out.print("                        <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n" );
      out.print("                            <tr noSelect=\"true\">\r\n" );
      out.print("                                <td align=\"right\">\r\n" );
      // These hidden fields carry the current position and sort order into the next post, so a
      // page change keeps the sort.
      out.print("                                        <input type=\"hidden\" name=\"currentBeginIndex\" value=\"");
      out.print(currentBeginIndex);
      out.print("\">\r\n" );
      // Stays empty unless one of the four navigation buttons sets it just before submitting.
      out.print("                                        <input type=\"hidden\" name=\"direction\" value=\"\">\r\n" );
      out.print("                                        <input type=\"hidden\" name=\"sortColumn\" value=\"");
      // The values are already limited to the whitelisted names above, and they are escaped before
      // being written into the attribute.
      out.print(escapeHtml(sortColumn));
      out.print("\">\r\n" );
      out.print("                                        <input type=\"hidden\" name=\"sortType\" value=\"");
      out.print(escapeHtml(sortType));
      out.print("\">\r\n" );
      out.print("                                        Nr. linii:\r\n" );
      // Changing the row count submits with onFormSubmit empty, so the current start index is kept
      // and then clamped against the new page size.
      out.print("                                        <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n" );
      out.print("                                            <option value=\"10\"  ");
      out.print(nrLines==10?"selected":"");
      out.print(" >10</option>\r\n" );
      out.print("                                            <option value=\"15\"  ");
      out.print(nrLines==15?"selected":"");
      out.print(" >15</option>\r\n" );
      out.print("                                            <option value=\"20\"  ");
      out.print(nrLines==20?"selected":"");
      out.print(" >20</option>\r\n" );
      out.print("                                            <option value=\"30\"  ");
      out.print(nrLines==30?"selected":"");
      out.print(" >30</option>\r\n" );
      out.print("                                            <option value=\"40\"  ");
      out.print(nrLines==40?"selected":"");
      out.print(" >40</option>\r\n" );
      out.print("                                            <option value=\"50\"  ");
      out.print(nrLines==50?"selected":"");
      out.print(" >50</option>\r\n" );
      out.print("                                        </select>&nbsp;&nbsp;\r\n" );
      out.print("                                        ");
      out.print(currentBeginIndex);
      out.print(" - ");
      // The last shown row is begin plus rows returned minus one. For a last page of 5 rows
      // starting at 41, this prints "41 - 45 din 45".
      out.print(currentBeginIndex+nrLinesSelected-1);
      out.print(" din ");
      out.print(nrLinesTotal);
      out.print("&nbsp;&nbsp;&nbsp;\r\n" );
      out.print("                                        <input ");
      // The first and back buttons are disabled on the first page, where a backward step would
      // only be floored back to 1.
      out.print(currentBeginIndex==1?"disabled":"");
      out.print("  title=\"Primele ");
      out.print(nrLines);
      out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n" );
      out.print("                                        <input ");
      out.print(currentBeginIndex==1?"disabled":"");
      out.print("  title=\"Precedentele ");
      out.print(nrLines);
      out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n" );
      out.print("                                        <input ");
      // The forward and last buttons are disabled once the last shown row reaches the total, e.g.
      // 45 of 45.
      out.print(currentBeginIndex+nrLinesSelected-1>=nrLinesTotal?"disabled":"");
      out.print(" title=\"Urmatoarele ");
      out.print(nrLines);
      out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n" );
      out.print("                                        <input ");
      out.print(currentBeginIndex+nrLinesSelected-1>=nrLinesTotal?"disabled":"");
      out.print(" title=\"Ultimele ");
      out.print(nrLines);
      out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n" );
      out.print("                                    \r\n" );
      out.print("                                </td>\r\n" );
      out.print("                            </tr>\r\n" );
      out.print("                        </table>\r\n" );
      out.print("                    </td>\r\n" );
      out.print("                </tr>\r\n" );
      out.print("\r\n" );
      out.print("            ");
 } 
      out.print("\r\n" );
      out.print("        </TABLE>\r\n" );
      out.print("      </fieldset>\r\n" );
      out.print("    </form>\r\n" );
      out.print("</td></tr></TABLE>\r\n" );
      out.print("<!--</td></tr></TBODY></TABLE>-->\r\n" );
      out.print("\r\n" );
      out.print("<script type=\"text/javascript\">\r\n" );
      out.print("    var tableReclamatii = new Table('tableAlteReclamatii', \"tableReclamatii\");\r\n" );
      out.print("\r\n" );
      out.print("\r\n" );
      // Attaches a date picker to each input and its trigger link. The format must match the one
      // used to parse dataStart and dataStop.
      out.print("    Calendar.setup(\r\n" );
      out.print("    {\r\n" );
      out.print("      inputField  : \"data_start\",         // ID of the input field\r\n" );
      out.print("      ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n" );
      out.print("      button      : \"trigger_data_start\"       // ID of the button\r\n" );
      out.print("    }\r\n" );
      out.print("  );\r\n" );
      out.print("\r\n" );
      out.print("    Calendar.setup(\r\n" );
      out.print("    {\r\n" );
      out.print("      inputField  : \"data_stop\",         // ID of the input field\r\n" );
      out.print("      ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n" );
      out.print("      button      : \"trigger_data_stop\"       // ID of the button\r\n" );
      out.print("    }\r\n" );
      out.print("  );\r\n" );
      out.print("</script>\r\n" );
      out.print("\r\n" );
      out.print("");

	    } catch( Throwable t) {
	    	    // ThreadDeath and OutOfMemoryError are rethrown at once rather than turned into an
	    	    // error page.
	    	    if(t instanceof ThreadDeath) throw (ThreadDeath)t;
	    	    if(t instanceof OutOfMemoryError) throw (OutOfMemoryError)t;
	    	    // A SkipPageException ends the page without error handling. Any other Throwable
	    	    // first has the unflushed buffer cleared, so partial HTML is not sent before the
	    	    // error output.
	    	    if (!(t instanceof SkipPageException)){
	    	      try {
	    	        // Clearing fails once the buffer has already been flushed to the client; that
	    	        // IOException is ignored and error handling goes ahead anyway.
	    	        out.clear();
	    	      } catch (IOException ex) {
	    	      }
	    	      pageContextImpl.handlePageException(t);
	    	    }
	    	}

		finally {
			// Runs on every path, including rethrown errors, so the page context obtained above is
			// always returned to the factory.
			factory.releasePageContext(pageContext);

		}
	  }

  // escapes a request value before it is written into an HTML attribute
  private static String escapeHtml(String value) {
    // The ampersand is replaced first so that entities produced by later replacements are not
    // escaped again: a quote becomes &quot;, not &amp;quot;. A null value throws a
    // NullPointerException, but the callers always pass sortColumn and sortType, which are never
    // null by this point.
    return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }
	}
