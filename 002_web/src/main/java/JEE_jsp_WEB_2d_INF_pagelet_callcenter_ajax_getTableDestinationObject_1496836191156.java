/*
 * Answers an AJAX request with an HTML fragment wrapped in a respmesg element: a radio-button
 * table of the objects a call can be sent to. Which table is drawn is chosen by trimiteLa, taken
 * from the request, then from the session, then defaulting to 3. Value 11 lists scheduled works
 * with sortable, paged headers. Value 1 lists works with their addresses. Value 2 lists faults
 * with sortable headers and a "new fault" choice. Value 3 lists incidents. Each branch reads its
 * UI filter from the session, turns it into a SQL filter, queries the matching access class and
 * prints one row per result.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.Util;

/**
 * Page servlet with a single request handler plus an escaping helper; it holds no instance state,
 * so concurrent requests share nothing through fields.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getTableDestinationObject_1496836191156 extends JspBase {

  /**
   * Null passes through as null, and JspWriter.print then writes the text "null". Any other value
   * goes through String.valueOf before Util.escapeToHtml, so numbers and other objects are escaped
   * as their string form.
   */
  private static String escapeHtml(Object value) {
	return value == null ? null : Util.escapeToHtml(String.valueOf(value));
  }


  /**
   * Runs once per request and writes the whole response through the page writer. The outer try
   * sends page-level failures to the container's error handling. The inner try turns failures
   * inside the table branches into text inside the response element.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	// The session flag is true, so getSession below returns a session rather than null. The
	// 32768-character buffer with autoflush on means that out.clear in the outer catch can only
	// discard output that has not yet been flushed.
	PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
	pageContext.getServletConfig();
	pageContext.getServletContext();
	PageContextImpl jspxPageContext = (PageContextImpl)pageContext;
	((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
	// The session carries the user, the organisational units, the per-type UI filters and the
	// remembered trimiteLa value between AJAX calls.
	HttpSession session = pageContext.getSession();
	// The content type can only be set before anything is committed, so the call is skipped if an
	// earlier flush already sent the headers.
	if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	}
	JspWriter out = pageContext.getOut();
	Object page = this;


	try {

	// The user and the three units below are only used in branch 2, to build a default fault
	// filter when the session has none.
	final ro.melsatia.common.types.User user = ro.melsatia.common.utils.SessionUtils.getUserLogat( session );
final boolean printVersion = 
		((request.getParameter("printVersion") != null && 
		"true".equals(request.getParameter("printVersion")) ) 
		||
		(request.getAttribute("printVersion") != null && 
		"true".equals(request.getAttribute("printVersion")) ) );
final ro.melsatia.common.types.Category filiala = ro.melsatia.callcenter.CallcenterSessionUtils.getFiliala( session );
final ro.melsatia.common.types.Category sucursala = ro.melsatia.callcenter.CallcenterSessionUtils.getSucursala( session );
final ro.melsatia.common.types.Category centruExploatare = ro.melsatia.callcenter.CallcenterSessionUtils.getCentru( session );
ro.melsatia.callcenter.CallcenterSessionUtils.getFormatia( session );
 // The raw sort column comes from the request. It may be null, and is checked and defaulted below
 // before any SQL or header use.
 String sortColumn = ro.melsatia.common.utils.ObjectUtils.getStringValue(request.getParameter("sortColumn")) ;

      String sortType = ro.melsatia.common.utils.ObjectUtils.getStringValue(request.getParameter("sortType")) ;

      // coloana si sensul sortarii ajung in clauza ORDER BY, deci acceptam doar valori sigure
      if (sortColumn != null && !sortColumn.matches("[A-Za-z0-9_]*")) sortColumn = "";

      // Only ASC or DESC, in any letter case, survive. Anything else becomes an empty string,
      // which the branches replace with DESC. The header toggles below compare with case-sensitive
      // equals, so a lowercase "asc" is drawn as a descending column.
      if (sortType != null && !sortType.equalsIgnoreCase("ASC") && !sortType.equalsIgnoreCase("DESC")) sortType = "";

      // A missing request value gives -1, the marker that no type was requested, which triggers
      // the session fallback.
      int trimiteLa = ro.melsatia.common.utils.ObjectUtils.getIntValue(request.getParameter("trimiteLa"), -1);

      // The fallback reads the value saved by an earlier request. The cast to Integer holds
      // because only this page's store below writes that attribute, as an Integer.
      if (trimiteLa == -1) {

          Object o = session.getAttribute("trimite_la_tip");

          if (o != null) {

              trimiteLa = ((Integer) o).intValue();

          }

      }

      // implicit se afiseaza incidentele
      if (trimiteLa == -1) {

          // With neither a request value nor a saved one, branch 3 is used.
          trimiteLa = 3;

      }

      // The resolved type is stored every time, so a later request without a trimiteLa parameter
      // shows the same table as this one.
      session.setAttribute("trimite_la_tip", new Integer(trimiteLa));

      // Each row's checked flag compares its ID with this value, and the value stays -1 for the
      // whole request.
      long checkedID = -1;


      // The respmesg element is opened before the inner try and closed after its catch. The
      // wrapper is therefore complete even when a branch fails, and an error message lands inside
      // it.
      out.print("\r\n" +
			"\r\n" +
			"<respmesg>\r\n" +
			"");

// Exactly one branch runs for 11, 1, 2 or 3. Any other trimiteLa value produces an empty respmesg
// element. Any Exception raised here, including a NullPointerException from a missing session
// filter, has its message printed into the response and its stack trace logged.
try {

    // Scheduled works, object type 11: sortable by number or start date, paged, with status
    // colours, schedule intervals and expandable attached complaints.
    if (trimiteLa == 11) {

        //daca nu e selectata coloana de sortare
        if (sortColumn == null || sortColumn.length() == 0) sortColumn = "NUMAR";

        // Defaults make both sort values non-empty, so the header code can call equals on them
        // without null checks.
        if (sortType == null || sortType.length() == 0) sortType = "DESC";

        // The UI filter comes from the session. If it is absent, the first getter call throws and
        // the inner catch reports it.
        ro.melsatia.callcenter.obj.FiltruLucrariProgramate uiFiltruLucrari =
                ro.melsatia.callcenter.CallcenterSessionUtils.getFiltruLucrariProgramate(session);

        // construim filtrul SQL - ui filter -> sql filter
        ro.melsatia.common.db.framework.Filter sqlFilter = new ro.melsatia.common.db.framework.Filter();

        // Both date bounds apply to the scheduled start column. A work is kept when its start
        // falls between dataStart and dataStop, and either bound may be missing.
        if (uiFiltruLucrari.getDataStart() != null)
            sqlFilter.addOrSetCriteria("AND", "DATA_PROGRAMARE_START",
                    ">=", uiFiltruLucrari.getDataStart());

        if (uiFiltruLucrari.getDataStop() != null)
            sqlFilter.addOrSetCriteria("AND", "DATA_PROGRAMARE_START",
                    "<=", uiFiltruLucrari.getDataStop());

        // Zero or negative means no number filter. This test and the complaint test below only add
        // a criterion for positive values.
        if (uiFiltruLucrari.getNumarLucrare() > 0)
            sqlFilter.addOrSetCriteria(" AND ", "NUMAR",
                    "=", new Long(uiFiltruLucrari.getNumarLucrare()));

        // For a positive complaint number, e.g. 42, the appended text compares 1 with the count of
        // complaints of object type 11 whose LEGAT_OBJECT_ID is the row's ID, via alias lp, and
        // whose ID is 42. The row is kept only if that complaint is attached to it. The number is
        // appended directly as a long.
        if (uiFiltruLucrari.getNumarReclamatie() > 0)
            sqlFilter.addOrSetStringCriteria(" AND ", "1",
                    " <= (SELECT COUNT(*) FROM reclamatii r WHERE r.LEGAT_OBJECT_ID = lp.ID AND r.OBJECT_TYPE=11" +
                    " AND r.ID = " + uiFiltruLucrari.getNumarReclamatie() +
                    ") ");

        String value = "";

        // The comma flag records whether a quoted state is already in the list, so a separator
        // goes before every state except the first.
        boolean comma = false;

        if (uiFiltruLucrari.isStareInLucru()) {

            value = " 'IN LUCRU' ";

            comma = true;

        }

        if (uiFiltruLucrari.isStareIncheiate()) {

            value += (comma ? "," : "") + " 'INCHEIATA' ";

            comma = true;

        }

        if (uiFiltruLucrari.isStareProgramate()) {

            // The comma flag is not set here because this is the last state appended.
            value += (comma ? "," : "") + " 'PROGRAMATA' ";

        }

        // The IN criterion is added only when at least one state is ticked; this avoids an empty
        // IN (). With none ticked, status is not restricted. For example, in progress plus
        // scheduled yields STATUS IN ( 'IN LUCRU' , 'PROGRAMATA' ).
        if (uiFiltruLucrari.isStareInLucru() ||
                uiFiltruLucrari.isStareIncheiate() ||
                uiFiltruLucrari.isStareProgramate()) {

            sqlFilter.addOrSetStringCriteria(" AND", "STATUS",
                    "IN (" + value + ")");

        }

        //parametri pentru paginare (start index si count)
        ro.melsatia.common.utils.pagination.PaginationData pd =
                ro.melsatia.common.utils.pagination.PaginationController.getPaginationData(request,
                        100);

        // The ORDER BY is built as STATUS ASC followed by the chosen column, so rows stay grouped
        // by status and the user's sort applies inside each group. The start and end indexes come
        // from the pagination data, and the last argument turns off the row count.
        List list =
                ro.melsatia.callcenter.db.LucrareProgramataAccessDB.getList(
                        // sql filter de date
                        sqlFilter,
                        // sortare
                        "STATUS ASC," + sortColumn,
                        sortType,
                        pd.getStartIndex(), pd.getQueryEndIndex(), // index start, index final
                        false /* no count ;)*/);


          // Header links carry their sort column and next direction as attributes.
          // loadDestinationObjectList uses them to request this page again.
          out.print("\r\n" +
			"<TABLE border=0 cellPadding=2 cellSpacing=1 class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n" +
			"    <thead>\r\n" +
			"    <TH class=\"gsapthead\" noWrap>&nbsp;</TH>\r\n" +
			"    <TH class=\"gsapthead\" noWrap width=\"1%\" title=\"Numar\"><a title=\"Ordonare dupa numar\" href=\"#\"\r\n" +
			"                                                             onclick=\"loadDestinationObjectList( this)\"\r\n" +
			"                                                             sortColumn=\"NUMAR\"\r\n" +
			"                                                             sortType=\"");
					// Clicking the active column flips its direction, and clicking another column
					// keeps the current direction. For example, with sortColumn NUMAR and sortType
					// DESC, the link carries ASC. With sortColumn DATA_PROGRAMARE_START, the link
					// carries DESC.
					out.print (sortColumn.equals("NUMAR") ? 
                                                                        ( sortType.equals("ASC") ? "DESC" : "ASC" ) : sortType );
                                                                      out.print("\"\r\n" +
			"                                                             style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Numar</a>&nbsp; ");
		// Only the active column gets an arrow: up for exactly ASC, down for any other value.
		if (sortColumn.equals("NUMAR")) {
                                            if (sortType.equals("ASC")) {
                                                 
          out.print("\r\n" +
			"        <img src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_up_1.gif\" border=0> ");
                                            } else {
                                                 
			out.print(" <img\r\n" +
			"                src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_dn_1.gif\" border=0> ");
                                            }
                                        }
			out.print("</TH>\r\n" +
			"    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Descriere:&nbsp;</TH>\r\n" +
			"    <TH class=\"gsapthead\" noWrap title=\"Numar\"><a title=\"Ordonare dupa data programare\" href=\"#\"\r\n" +
			"                                                  onclick=\"loadDestinationObjectList( this)\"\r\n" +
			"                                                  sortColumn=\"DATA_PROGRAMARE_START\"\r\n" +
			"                                                  sortType=\"");
					// Same toggle rule as the number column, applied to the scheduled start date.
					out.print (sortColumn.equals("DATA_PROGRAMARE_START") ? 
                                                                        ( sortType.equals("ASC") ? "DESC" : "ASC" ) : sortType );
                                                                      out.print("\"\r\n" +
			"                                                  style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data\r\n" +
			"        progr.</a>&nbsp; ");
		if (sortColumn.equals("DATA_PROGRAMARE_START")) {
                                            if (sortType.equals("ASC")) {
                                                 
			out.print(" <img\r\n" +
			"            src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_up_1.gif\" border=0> ");
                                            } else {
                                                 
			out.print(" <img\r\n" +
			"            src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_dn_1.gif\" border=0> ");
                                            }
                                        }
			out.print("</TH>\r\n" +
			"    </thead>\r\n" +
			"    <tbody>\r\n" +
			"\r\n" +
			"    ");
	
					// An empty result prints a single message row spanning the four header
					// columns.
					if (list.size() == 0) {
                                        
			out.print("\r\n" +
			"    <tr>\r\n" +
			"        <td colspan=\"4\"> Nu exista date ...</td>\r\n" +
			"    </tr>\r\n" +
			"    ");
	
					} else {
                                            for (int i = 0; i < list.size(); i++) {

                                                ro.melsatia.common.types.LucrareProgramata2 lp =
                                                        (ro.melsatia.common.types.LucrareProgramata2) list.get(i);

                                                // The title is escaped once and reused in both the
                                                // radio's catre attribute and the description cell.
                                                String titlu = escapeHtml(lp.getParametriTitlu().toString());

                                                String style = "";

                                                // The first matching state picks the background
                                                // colour. A work in none of the three states keeps
                                                // an empty style, so its cell only gets the border
                                                // rule that follows.
                                                if (lp.isProgramata()) {

                                                    style = "background-color:#ffcccc;";

                                                } else if (lp.isInLucru()) {

                                                    style = "background-color: #ffcc00;";

                                                } else if (lp.isIncheiata()) {

                                                    style = "background-color: #ccff99;";

                                                }
                                            
			out.print("\r\n" +
			"\r\n" +
			"    <tr title=\"");
					// The status shows as the row tooltip.
					out.print (lp.getStatus());
			out.print("\" valign=\"top\">\r\n" +
			"        <td nowrap style=\"");
					out.print (style);
			out.print("; border-top:#cccccc 1px solid;\">\r\n" +
			"            <input type=\"radio\" onclick=\"onObjectChecked( this);\" id=\"lpd");
					// The element id lpd plus the work ID is what the label for attributes below
					// refer to, so clicking the number or the title selects this radio.
					out.print (lp.getId());
			out.print("\" name=\"objectId\"\r\n" +
			"                   value=\"");
					out.print (lp.getId());
			out.print("\"\r\n" +
			"                   catre=\"lucrarea programata ");
					out.print (titlu);
			out.print("\">\r\n" +
			"        </td>\r\n" +
			"        <td align=\"left\" style=\"; border-top:#cccccc 1px solid;\">\r\n" +
			"            <nobr>\r\n" +
			"                ");
	
					// The toggle span is printed only when complaints are attached. Its ID pairs
					// with the hidden row and script emitted further down under the same
					// condition.
					if (lp.getCountReclamatii() > 0) {
                                                
				out.print("\r\n" +
			"                <span title=\"Click pentru a vizualiza reclamatiile atasate\" id=\"lp2_plusId");
					out.print (lp.getId());
			out.print("\"></span>\r\n" +
			"                ");
	
					}
                                            
			out.print("\r\n" +
			"                <label for=\"lpd");
					out.print (lp.getId());
			out.print("\" ");
		// Without a toggle icon, the number is indented by 14px so it lines up with rows that have
		// one.
		if (lp.getCountReclamatii() == 0) {
                                            
				out.print(" style=\"padding-left:14px\" ");
                                            }
                                            
			out.print("\r\n" +
			"                       style=\"width:100%\">\r\n" +
			"                    ");
					out.print (lp.getNumar());
			out.print("\r\n" +
			"                </label>\r\n" +
			"            </nobr>\r\n" +
			"        </td>\r\n" +
			"        <td style=\"; border-top:#cccccc 1px solid;\">\r\n" +
			"            <label for=\"lpd");
					out.print (lp.getId());
			out.print("\" style=\"width:100%\">\r\n" +
			"                ");
					out.print (titlu);
			out.print("\r\n" +
			"            </label>\r\n" +
			"        </td>\r\n" +
			"        <td nowrap title=\"Data programare\" style=\"; border-top:#cccccc 1px solid;\">\r\n" +
			"            ");
	
													// The list always starts with the interval stored on
													// the work itself. Extra intervals are loaded from
													// the database only when the work reports having
													// some, which costs one query per such row.
													List intervaleProgramare = new LinkedList();
                                                    ro.melsatia.common.utils.IntervalLucrare ilDefault =
                                                            new ro.melsatia.common.utils.IntervalLucrare();

                                                    ilDefault.setDataStart(lp.getDataProgramataStart());

                                                    ilDefault.setDataStop(lp.getDataProgramataStop());

                                                    intervaleProgramare.add(ilDefault);

                                                    if (lp.getCountIntervaleProgramare() > 0) {

                                                        List _intervale =
                                                                ro.melsatia.callcenter.db.LucrareProgramataAccessDB
                                                                        .getIntervaleProgramare(lp.getId());

                                                        // Guards against a null or empty result, so only the
                                                        // default interval is printed in those cases.
                                                        if (_intervale != null && _intervale.size() > 0) {

                                                            intervaleProgramare.addAll(_intervale);

                                                        }

                                                    }

                                                    // Each interval prints as start - stop followed by a
                                                    // line break, formatted by AppConstants.format.
                                                    for (int j = 0; j < intervaleProgramare.size(); j++) {

                                                        ro.melsatia.common.utils.IntervalLucrare il =
                                                                (ro.melsatia.common.utils.IntervalLucrare)
                                                                        intervaleProgramare.get(j);
                                                
					out.print(ro.melsatia.common.constants.AppConstants.format(il.getDataStart()));
			out.print(" -\r\n" +
			"                ");
					out.print (ro.melsatia.common.constants.AppConstants.format(il.getDataStop()));
			out.print("\r\n" +
			"            <br/>\r\n" +
			"            ");

                                                    }
                                                
			out.print("\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"\r\n" +
			"    ");
	
											// The extra row holds a placeholder cell. The script
											// wires the toggle so that, when it reports
											// STATUS_MINUS, it marks the cell as loading and posts
											// to the get-reclamatii-atasate action for this ID. It
											// then clears the loading class and puts the text
											// extracted by getResponseMesg into the cell.
											if (lp.getCountReclamatii() > 0) {
                                                    
				out.print("\r\n" +
			"    <tr id=\"lp2_plusForId");
					out.print (lp.getId());
			out.print("\">\r\n" +
			"        <td>&nbsp;</td>\r\n" +
			"        <td colspan=\"6\" nowrap>\r\n" +
			"            <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n" +
			"                <tr>\r\n" +
			"                    <td id=\"lp2_reclamatii_plusForId");
					out.print (lp.getId());
			out.print("\">\r\n" +
			"                        &nbsp;&nbsp;&nbsp;&nbsp;Se incarca ...\r\n" +
			"                        <!-- se incarca cu ajax aici ...-->\r\n" +
			"                    </td>\r\n" +
			"                </tr>\r\n" +
			"            </table>\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"    <script type=\"text/javascript\">\r\n" +
			"        new Plus('lp2_plusId");
					out.print (lp.getId());
			out.print("', 'lp2_plusForId");
					out.print (lp.getId());
			out.print("', function () {\r\n" +
			"            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n" +
			"                Element.addClassName('lp2_reclamatii_plusForId");
					out.print (lp.getId());
			out.print("', \"loadingReclamatii\");\r\n" +
			"                new Ajax.Request('");
					out.print (ro.melsatia.common.constants.GlobalAppConstants.APP_NAME);
			out.print("?action=get-reclamatii-atasate&idObj=");
					out.print (lp.getId());
			out.print("&objType=");
					// Object type 11 matches this branch's trimiteLa value and the OBJECT_TYPE
					// used in the complaint subquery above.
					out.print (11);
			out.print("',\r\n" +
			"                        {\r\n" +
			"                            method: 'post',\r\n" +
			"                            onComplete: function (originalRequest) {\r\n" +
			"                                Element.removeClassName('lp2_reclamatii_plusForId");
					out.print (lp.getId());
			out.print("', \"loadingReclamatii\");\r\n" +
			"\r\n" +
			"                                var response = getResponseMesg(originalRequest.responseText);\r\n" +
			"\r\n" +
			"                                $('lp2_reclamatii_plusForId");
					out.print (lp.getId());
			out.print("').innerHTML = response;\r\n" +
			"                            }\r\n" +
			"                        });\r\n" +
			"            }\r\n" +
			"        });\r\n" +
			"    </script>\r\n" +
			"    ");

                                                }


                                            }
                                        
			}
			// Closes the body and the table for branch 11, for both the empty and the filled case.
			out.print("\r\n" +
			"    </tbody>\r\n" +
			"</TABLE>\r\n" +
			"");
	
			} //if (trimiteLa == 11)
			else if (trimiteLa == 1) {
                                            // Works branch: the session filter builds its own SQL
                                            // filter, results are ordered by ID ascending, and the
                                            // sort parameters are ignored.
                                            final ro.melsatia.callcenter.obj.FiltruLucrariProgramate filtruLucrari =
                                                    ro.melsatia.callcenter.CallcenterSessionUtils.getFiltruLucrariProgramate(session);

                                            ro.melsatia.callcenter.obj.Lucrare[] lucrari =
                                                    ro.melsatia.callcenter.db.LucrareAccessDB.getAll(filtruLucrari.buildSqlFilter(), "ID", "ASC");

                                            // generez tabela pentru lucrari
                                        
			out.print("\r\n" +
			"\r\n" +
			"<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n" +
			"    <thead>\r\n" +
			"    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nume:&nbsp;</TH>\r\n" +
			"    <TH class=\"gsapthead\" align=\"left\" height=25 noWrap width=\"400\">&nbsp;Adresa:&nbsp;</TH>\r\n" +
			"    </thead>\r\n" +
			"\r\n" +
			"    ");
	
										 // An empty result prints a single message row instead of
										 // data rows.
										 if (lucrari.length == 0) {
                                        
			out.print("\r\n" +
			"    <tr>\r\n" +
			"        <td colspan=\"3\">Nu sunt lucrari...</td>\r\n" +
			"    </tr>\r\n" +
			"    ");
	
										 } else {

                                                    // Radio and label IDs use the loop index (luc0,
                                                    // luc1, ...), not the entity ID. They are unique
                                                    // within this response only.
                                                    for (int i = 0; i < lucrari.length; i++) {
                                                        final ro.melsatia.callcenter.obj.Lucrare lucrare = lucrari[i];
                                                        final boolean checked = lucrare.getId() == checkedID;
                                            
			out.print("\r\n" +
			"    <tr ");
		if (checked) {
			out.print(" class=\"checked\" ");
		}
			// Resolved works are drawn in red with an "ended" tooltip, and all others in black
			// with an "in progress" tooltip.
			if (lucrare.isRezolvat()) {
				out.print(" style=\" color: red\"\r\n" +
			"                           title=\"Lucrare "+"incheiata"+"\" ");
			} else {
				out.print(" style=\" color: black\"\r\n" +
			"                           title=\"Lucrare "+"in derulare "+"\" ");
			}
			out.print(">\r\n" +
			"        <td nowrap>\r\n" +
			"            <input type=\"radio\" id=\"luc");
			out.print(i);
			out.print("\" name=\"objectId\" value=\"");
					out.print (lucrare.getId());
			out.print("\"\r\n" +
			"                   onclick=\"onObjectChecked( this);\" ");
		if (checked) {
			out.print(" checked ");
		}
			out.print("\r\n" +
			"                   catre=\"lucrarea programata ");
					// The name is escaped before formatting, here and in the label, so markup in a
					// name shows as text.
					out.print (ro.melsatia.common.constants.AppConstants.format(Util.escapeToHtml(lucrare.getNume())));
			out.print("\">\r\n" +
			"            <label for=\"luc");
			out.print(i);
			out.print("\">");
					out.print (ro.melsatia.common.constants.AppConstants.format(escapeHtml(lucrare.getNume())));
			out.print("\r\n" +
			"            </label>\r\n" +
			"        </td>\r\n" +
			"        <td>\r\n" +
			"            ");
	
															 // One address query runs per work. Each address is
															 // printed as locality, street type and street name.
															 // Number and block are added only when they are
															 // non-null, and each address ends in a line break.
															 // For example, locality A, type B, street C, number
															 // 5 and no block give "A, B C, Nr. 5<br>".
															 final ro.melsatia.common.types.Adresa[] adrese = ro.melsatia.callcenter.db.AdresaAccesDB.getAdreseLucrare(lucrare.getId());
                                                        final StringBuffer adresa = new StringBuffer("");

                                                        for (int j = 0; j < adrese.length; j++) {
                                                            final ro.melsatia.common.types.Adresa adresaLucrare = adrese[j];
                                                            adresa.append(escapeHtml(adresaLucrare.getLocalitate()))
                                                                    .append(", ")
                                                                    .append(escapeHtml(adresaLucrare.getTipArtera()))
                                                                    .append(' ')
                                                                    .append(escapeHtml(adresaLucrare.getDenStrada()))
                                                                    .append(((adresaLucrare.getNr() != null) ?
                                                                            (", Nr. " + escapeHtml(ro.melsatia.common.utils.ObjectUtils.getStringValue(adresaLucrare.getNr()))) : ""))
                                                                    .append(((adresaLucrare.getBloc() != null) ?
                                                                            (", Bl. " + escapeHtml(ro.melsatia.common.utils.ObjectUtils.getStringValue(adresaLucrare.getBloc()))) : ""))
                                                                    .append("<br>");
                                                        }
                                                    
					// Printed as is, because every variable piece was escaped while the buffer was
					// built and only the fixed separators and br tags are markup.
					out.print (adresa.toString());
			out.print("\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"    ");
	
															}

                                                }
                                            
			out.print("\r\n" +
			"</TABLE>\r\n" +
			"");
	
			} else if (trimiteLa == 2) {
                                            // se trimite catre deranjament, deci pregatim tabela de deranjamente
                                            //daca nu e selectata coloana de sortare
                                            if (sortColumn == null || sortColumn.length() == 0) sortColumn = "NUMAR";

                                            // Fault branch: both sort values are made non-empty
                                            // before the header comparisons, as in branch 11.
                                            if (sortType == null || sortType.length() == 0) sortType = "DESC";

                                            final ro.melsatia.callcenter.obj.FiltruDeranjamente uiFilter =
                                                    ro.melsatia.callcenter.CallcenterSessionUtils.getFiltruDeranjamente(session);

                                            ro.melsatia.callcenter.obj.FiltruDeranjamente filter = uiFilter;

                                            // A missing session filter is replaced by one built
                                            // from the user and the three units. It is saved back
                                            // to the session, so later requests reuse it and keep
                                            // any changes made to it.
                                            if (filter == null) {

                                                filter = new ro.melsatia.callcenter.obj.FiltruDeranjamente(user, filiala, sucursala, centruExploatare);

                                                ro.melsatia.callcenter.CallcenterSessionUtils.setFiltruDeranjamente(session, filter);

                                            }

                                            // The filter description is captured here and written
                                            // near the end of this branch into the
                                            // linkFiltruDeranjamente element.
                                            final StringBuffer filtruText = filter.getText();

                                            // construim filtrul SQL - ui filter -> sql filter

                                            final ro.melsatia.common.db.framework.IFilter sqlFilterNerezolvate = filter.buildSqlFilterForNerezolvate();

                                            // Unresolved and resolved faults get separate SQL
                                            // filters, and the access method receives both along
                                            // with the sort values.
                                            final ro.melsatia.common.db.framework.IFilter sqlFilterRezolvate = filter.buildSqlFilterForRezolvate();

                                            // Start index 0 and size 1000 are fixed, so this table
                                            // has no paging and never exceeds the size the access
                                            // method returns for those bounds.
                                            final ro.melsatia.common.types.Deranjament[] deranjamente = ro.melsatia.common.db.DeranjamentAccessDB.getAllDeranjamente2(sqlFilterNerezolvate,
                                                    sqlFilterRezolvate,
                                                    sortColumn,
                                                    sortType,
                                                    0 /* start index */, 1000 /* list size */);

                                        
			// Four columns: selector, number, title with address, and type. The number and title
			// headers are sort links.
			out.print("\r\n" +
			"\r\n" +
			"<TABLE border=0 cellPadding=2 cellSpacing=1 class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; width:100%\">\r\n" +
			"    <col align=\"center\">\r\n" +
			"    <col align=\"left\">\r\n" +
			"    <col>\r\n" +
			"    <col align=\"center\">\r\n" +
			"    <thead>\r\n" +
			"    <th class=\"gsapthead\" noWrap width=\"17px\">&nbsp;</th>\r\n" +
			"    <TH class=\"gsapthead\" noWrap width=\"1%\"><a title=\"Ordonare dupa Nr.\" href=\"#\"\r\n" +
			"                                               onclick=\"loadDestinationObjectList( this)\" sortColumn=\"NUMAR\"\r\n" +
			"                                               sortType=\"");
					// Same flip rule as the other sortable headers. Note that the title header
					// sorts by DATA_ANUNTARE, the announcement date, not by the title text.
					out.print (sortColumn.equals("NUMAR") ? 
                                                                        (sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                                                                      out.print("\"\r\n" +
			"                                               style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nr.</a>&nbsp; ");
		if (sortColumn.equals("NUMAR")) {
                                            if (sortType.equals("ASC")) {
                                                 
	out.print("\r\n" +
			"        <img src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_up_1.gif\" border=0> ");
                                            } else {
                                                 
					out.print(" <img\r\n" +
			"                src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_dn_1.gif\" border=0> ");
                                            }
                                        }
			out.print("</TH>\r\n" +
			"    <TH class=\"gsapthead\" noWrap align=\"left\"><a title=\"Ordonare dupa Data Anuntare\" href=\"#\"\r\n" +
			"                                                 onclick=\"loadDestinationObjectList( this)\" sortColumn=\"DATA_ANUNTARE\"\r\n" +
			"                                                 sortType=\"");
					out.print (sortColumn.equals("DATA_ANUNTARE") ? 
                                                                        (sortType.equals("ASC") ? "DESC" : "ASC") : sortType );
                                                                    out.print("\"\r\n" +
			"                                                 style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Titlu\r\n" +
			"        deranjament.</a>&nbsp; ");
		if (sortColumn.equals("DATA_ANUNTARE")) {
                                            if (sortType.equals("ASC")) {
                                                 
					out.print(" <img\r\n" +
			"            src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_up_1.gif\" border=0> ");
                                            } else {
                                                 
					out.print(" <img\r\n" +
			"            src=\"");
					out.print (AppConstants.WEB_RESOURCE_PATH);
			out.print("/images/sort_dn_1.gif\" border=0> ");
                                            }
                                        }
			out.print("</TH>\r\n" +
			"    <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;C/I:&nbsp;</TH>\r\n" +
			"    </thead>\r\n" +
			"\r\n" +
			"\r\n" +
			"    ");
	
                                            // This branch prints no empty-result message. With no
                                            // faults, only the headers and the trailing "new
                                            // fault" row appear.
                                            for (int i = 0; i < deranjamente.length; i++) {

                                                final ro.melsatia.common.types.Deranjament deranjament = deranjamente[i];

                                                final boolean checked = deranjament.getId() == checkedID;

                                                final ro.melsatia.common.types.Reclamatie primaReclamatie = deranjament.getPrimaReclamatie();

                                                ro.melsatia.common.types.Nomenclator cirDer = null;

                                                // The description lookup happens only when the fault
                                                // has a first complaint with a positive code. The
                                                // long code is narrowed to int for the call, and
                                                // without a lookup cirDer stays null and its line is
                                                // skipped.
                                                if (primaReclamatie != null && primaReclamatie.getCodCIR() > 0) {

                                                    cirDer =
                                                            ro.melsatia.common.db.NomAccessDB.getNom(
                                                                    35,
                                                                    (int) primaReclamatie.getCodCIR());

                                                }

                                            
			out.print("\r\n" +
			"    <tr valign=\"top\" ");
		if (checked) {
			out.print(" class=\"checked\" ");
		}
			out.print("\r\n" +
			"        style=\" color: ");
					// Row colour and tooltip come from the fault object, not from fixed values as
					// in branches 1 and 3.
					out.print (deranjament.getColorForDeranjament());
			out.print("\"\r\n" +
			"        title=\"");
					out.print (deranjament.getStatusText());
			out.print("\">\r\n" +
			"        <td nowrap>\r\n" +
			"            <input type=\"radio\" id=\"d");
			// Element IDs d0, d1, ... follow the loop index, and both labels in the row point to
			// this radio.
			out.print(i);
			out.print("\" name=\"objectId\" value=\"");
					out.print (deranjament.getId());
			out.print("\"\r\n" +
			"                   onclick=\"onObjectChecked( this);\" ");
		if (checked) {
			out.print(" checked ");
		}
			out.print("\r\n" +
			"                   catre=\"deranjamentul nr. ");
					out.print (ro.melsatia.common.constants.AppConstants.format(deranjament.getNumar()));
			out.print("\">\r\n" +
			"        </td>\r\n" +
			"        <td>\r\n" +
			"            <nobr>\r\n" +
			"                ");
	
					// The toggle span appears only for faults with attached complaints. It pairs
					// with the der_plusForId row and script emitted below under the same
					// condition.
					if (deranjament.getCountReclamatii() > 0) {
                                                
					out.print("\r\n" +
			"                <span id=\"der_plusId");
					out.print (deranjament.getId());
			out.print("\"></span>\r\n" +
			"                ");
	
					}
                                            
			out.print("\r\n" +
			"                <label for=\"d");
			out.print(i);
			out.print("\" style=\"width: 100%\">");
					out.print (deranjament.getNumar());
			out.print("\r\n" +
			"                </label>\r\n" +
			"            </nobr>\r\n" +
			"        </td>\r\n" +
			"        <td nowrap>\r\n" +
			"            <label for=\"d");
			out.print(i);
			out.print("\" style=\"width: 100%\">\r\n" +
			"                ");
					out.print (escapeHtml(deranjament.getTitlu()));
		// The street and number of the first complaint follow the title only when a first
		// complaint exists. Street type and street name are escaped before formatting.
		if (primaReclamatie != null) {
                                                    
					out.print (ro.melsatia.common.constants.AppConstants.format(escapeHtml(primaReclamatie.getTipArtera())));
			out.print(ro.melsatia.common.constants.AppConstants.format(escapeHtml(primaReclamatie.getStrada())));
			out.print("\r\n" +
			"                , nr. ");
					out.print (ro.melsatia.common.constants.AppConstants.format(primaReclamatie.getNr()));
	}
		// The CIR description goes on its own smaller line, and only when the lookup above found
		// an entry.
		if (cirDer != null) {
				out.print("\r\n" +
			"                <br>\r\n" +
			"                <span style=\"font-size:10px\">");
					out.print (ro.melsatia.common.constants.AppConstants.format(cirDer.getDescriere()));
			out.print("</span>\r\n" +
			"                ");
			}
			out.print("\r\n" +
			"            </label>\r\n" +
			"        </td>\r\n" +
			"        <td>\r\n" +
			"            ");
					out.print (deranjament.getNiceTipDeranjament());
			out.print("\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"\r\n" +
			"    ");
	
							// Same expandable pattern as branch 11, with der_ element IDs and
							// object type 2 in the request.
							if (deranjament.getCountReclamatii() > 0) {
                                            
			out.print("\r\n" +
			"    <tr id=\"der_plusForId");
					out.print (deranjament.getId());
			out.print("\">\r\n" +
			"        <td>&nbsp;</td>\r\n" +
			"        <td colspan=\"6\" nowrap>\r\n" +
			"            <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n" +
			"                <tr>\r\n" +
			"                    <td id=\"der_reclamatii_plusForId");
					out.print (deranjament.getId());
			out.print("\">\r\n" +
			"                        Se incarca ...\r\n" +
			"                        <!-- se incarca cu ajax aici ...-->\r\n" +
			"                    </td>\r\n" +
			"                </tr>\r\n" +
			"            </table>\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"\r\n" +
			"    <script type=\"text/javascript\">\r\n" +
			"        new Plus('der_plusId");
					out.print (deranjament.getId());
			out.print("', 'der_plusForId");
					out.print (deranjament.getId());
			out.print("', function () {\r\n" +
			"            if (this.getStatus() == PlusConstants.STATUS_MINUS) {\r\n" +
			"                Element.addClassName('der_reclamatii_plusForId");
					out.print (deranjament.getId());
			out.print("', \"loadingReclamatii\");\r\n" +
			"                new Ajax.Request('");
					out.print (ro.melsatia.common.constants.GlobalAppConstants.APP_NAME);
			out.print("?action=get-reclamatii-atasate&idObj=");
					out.print (deranjament.getId());
			out.print("&objType=");
					out.print (2);
			out.print("',\r\n" +
			"                        {\r\n" +
			"                            method: 'post',\r\n" +
			"                            onComplete: function (originalRequest) {\r\n" +
			"                                Element.removeClassName('der_reclamatii_plusForId");
					out.print (deranjament.getId());
			out.print("', \"loadingReclamatii\");\r\n" +
			"\r\n" +
			"                                var response = getResponseMesg(originalRequest.responseText);\r\n" +
			"\r\n" +
			"                                $('der_reclamatii_plusForId");
					out.print (deranjament.getId());
			out.print("').innerHTML = response;\r\n" +
			"                            }\r\n" +
			"                        });\r\n" +
			"            }\r\n" +
			"        });\r\n" +
			"    </script>\r\n" +
			"    ");

                                            }

                                        }

                                        
			// The script fills the filter link with the captured description. The try/catch makes
			// it do nothing on pages without that element.
			out.print("\r\n" +
			"    <script type=\"text/javascript\">\r\n" +
			"        try {\r\n" +
			"            $(\"linkFiltruDeranjamente\").innerHTML = \"");
					out.print (AppConstants.formatSimple(filtruText.toString()));
			out.print("\";\r\n" +
			"        } catch (e) {\r\n" +
			"        }\r\n" +
			"    </script>\r\n" +
			"\r\n" +
			"    <tr>\r\n" +
			"        <td>\r\n" +
			"            <input type=\"radio\" id=\"dnou\" name=\"objectId\" value=\"-2\" onclick=\"onObjectChecked( this);\"\r\n" +
			"                   catre=\"un deranjament nou\">\r\n" +
			"        </td>\r\n" +
			"        <td colspan=\"3\">\r\n" +
			"            <label for=\"dnou\" style=\"width:100%\"><b>Deranjament nou</b></label>\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"</TABLE>\r\n" +
			"");
	
			} else if (trimiteLa == 3) {
                                        
			// Incident branch, the default type: a single name column, with no sorting and no
			// paging.
			out.print("\r\n" +
			"<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n" +
			"    <thead>\r\n" +
			"    <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nume:&nbsp;</TH>\r\n" +
			"    </thead>\r\n" +
			"\r\n" +
			"    ");
	
										// The session filter builds the SQL filter, and results
										// are ordered by ID ascending. A missing filter throws and
										// is reported by the inner catch.
										final ro.melsatia.callcenter.obj.FiltruLittleIncidente filtruLittleIncidente =
                                                    ro.melsatia.callcenter.CallcenterSessionUtils.getFiltruLittleIncidente(session);

                                            final ro.melsatia.callcenter.obj.LittleIncident[] incidente =
                                                    ro.melsatia.callcenter.db.LittleIncidentAccessDB.getAll(filtruLittleIncidente.buildSqlFilter(),
                                                            "ID", "ASC");

                                            // An empty result prints a message row instead of data
                                            // rows.
                                            if (incidente.length == 0) {
                                        
			out.print("\r\n" +
			"    <tr>\r\n" +
			"        <td>Nu sunt incidente ...</td>\r\n" +
			"    </tr>\r\n" +
			"    ");
	
										 } else {

                                                    // Radio and label IDs are li plus the loop index,
                                                    // unique within this response.
                                                    for (int i = 0; i < incidente.length; i++) {

                                                        final ro.melsatia.callcenter.obj.LittleIncident incident = incidente[i];
                                                        final boolean checked = incident.getId() == checkedID;
                                            
			out.print("\r\n" +
			"    <tr ");
		if (checked) {
			out.print(" class=\"checked\" ");
		}
			// Resolved incidents are drawn in red with an "ended" tooltip, and all others in black
			// with an "in progress" tooltip.
			if (incident.isRezolvat()) {
				out.print(" style=\" color: red\"\r\n" +
			"                            title=\"Incident "+"incheiat\" ");
			} else {
				out.print(" style=\" color: black\"\r\n" +
			"                            title=\"Incident "+"in derulare "+"\" ");
			}
			out.print(" >\r\n" +
			"        <td>\r\n" +
			"            <input type=\"radio\" id=\"li");
			out.print(i);
			out.print("\" name=\"objectId\" value=\"");
					out.print (incident.getId());
			out.print("\"\r\n" +
			"                   onclick=\"onObjectChecked( this);\"  ");
		if (checked) {
			out.print(" checked ");
		}
			out.print("\r\n" +
			"                   catre=\"incidentul ");
					// The catre attribute gets the escaped and formatted name, while the label
					// below prints the escaped name without formatting.
					out.print (ro.melsatia.common.constants.AppConstants.format(Util.escapeToHtml(incident.getNume())));
			out.print("\">\r\n" +
			"            <label for=\"li");
			out.print(i);
			out.print("\">");
					out.print (escapeHtml(incident.getNume()));
			out.print("\r\n" +
			"            </label>\r\n" +
			"        </td>\r\n" +
			"    </tr>\r\n" +
			"    ");
	
										 //for
                                                    }

                                                }

                                            
			out.print("\r\n" +
			"</TABLE>\r\n" +
			"");
	} //else if (trimiteLa == 3)
}
catch (final Exception t) { out.print(t.getMessage()); t.printStackTrace(); }

	
			// Always reached after the inner try, so the respmesg element is closed even when a
			// branch failed.
			out.print("\r\n" +
			"</respmesg>\r\n" +
			"\r\n" +
			"\r\n" +
			"");

	} catch (final ThreadDeath td) {
	  // ThreadDeath is rethrown unchanged, so it does not reach the page-exception handling below.
	  throw td;
	} catch (final java.lang.OutOfMemoryError oom) {
	  // OutOfMemoryError is rethrown unchanged, for the same reason.
	  throw oom;
	} catch (final Throwable t) {
	  // SkipPageException ends the page without error handling. Any other failure first discards
	  // unflushed output, ignoring an IOException if that is not possible, and is then handed to
	  // the container's page-exception handling.
	  if (!(t instanceof SkipPageException)){
		try {
		  out.clear();
		} catch (final java.io.IOException ex) {}
		final PageContextImpl ctx = (PageContextImpl) pageContext;
		ctx.handlePageException(t);
	  }
	} finally {
	    // The page context is released on every path, including rethrown errors, so the writer and
	    // context go back to the factory.
	    _jspxFactory.releasePageContext(pageContext);
	}
  }
}
