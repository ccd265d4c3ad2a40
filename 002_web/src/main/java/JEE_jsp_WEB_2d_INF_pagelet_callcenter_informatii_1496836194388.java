/*
 * Renders a call-centre page for the logged-in user: a form that posts a new entry with client
 * name, phone and a two-level reason, and below it a sortable, paged table of entries whose AUTOR
 * is that user. Sort column, sort direction, page size and begin index are read from request
 * parameters, with page size and begin index falling back to values kept in the session. After
 * adjustment, both are written back to the session so a later request without them resumes on the
 * same page. One filter drives both the row count and the page fetch. The HTML and script it
 * prints must use the same field names and MOTIVE layout as the server side.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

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
import ro.melsatia.common.constants.InformatieConstants;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

/**
 * The whole response is produced by the single service method below. The class keeps no fields, so
 * nothing is shared between requests except what is stored in the session.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_informatii_1496836194388 extends JspBase {
    /**
     * Builds the page context and writer, then prints the entry form, the paged list and the
     * client-side script in one pass. All output goes through the page context's buffered writer,
     * so an error can still discard the buffered output before it is sent.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Asks for a session (true), a 32768-character buffer and auto-flush. That buffer is what
        // the error path clears with out.clear() when a failure happens before the buffer has been
        // flushed.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
        ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // Setting the content type after the response is committed would have no effect, so it is
        // only set while headers can still change.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        // ThreadDeath and OutOfMemoryError are rethrown as they are. SkipPageException simply ends
        // the page. Any other Throwable clears the buffer and goes to handlePageException. The
        // finally block releases the page context on every path.
        try {
        
User user;

// The user must be in the session. Its username is read for the hidden AUTOR field before any
// database call, so a missing user raises a NullPointerException that lands in the generic error
// path.
user = SessionUtils.getUserLogat(session);

// True only when either the request parameter or the request attribute named printVersion equals
// the exact string "true". A value such as "TRUE" or "yes" leaves it false.
boolean printVersion = (request.getParameter( "printVersion" ) != null && "true".equals(request.getParameter( "printVersion" ))) ||
        (request.getAttribute( "printVersion" ) != null && "true".equals(request.getAttribute( "printVersion" )));

CallcenterSessionUtils.getFiliala(session);
CallcenterSessionUtils.getSucursala(session);
CallcenterSessionUtils.getCentru(session);
CallcenterSessionUtils.getFormatia(session);

// The add form is filled from a fresh Informatie, not a stored one. Its ID, name, phone and which
// Motiv1 option is marked selected all come from the values that object starts with.
Informatie informatie = new Informatie();


        
        // The form posts to the application with action saveInformatie. Its onsubmit calls
        // validare(), so a false result stops the post in the browser.
        out.print(

"\r\n" +
"<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n" +
"    <tr><td align=\"left\" valign=\"top\">\r\n" +
"    <form name=\"zaforma\" action=\""); out.print( GlobalAppConstants.APP_NAME); out.print( "\" method=\"post\" onsubmit=\"return validare()\">\r\n" +
"        <input type=\"hidden\" name=\"action\" value=\"saveInformatie\">\r\n" +
"        <input type=\"hidden\" name=\""); out.print( "ID"); out.print( "\" value=\""); out.print( informatie.getId()); out.print( "\">\r\n" +
"        <input type=\"hidden\" name=\""); out.print( "AUTOR"); out.print( "\" value=\""); out.print( user.getUsername()); out.print( "\">\r\n" +
"\r\n" +
"        <fieldset>\r\n" +
"            <legend><b>&nbsp;Date despre client</b></legend>\r\n" +
"            <table style=\"font-size: 12\" width=\"100%\" border=\"0\" height=\"100%\">\r\n" +
"                <tr>\r\n" +
"                    <td>Nume/prenume:</td>\r\n" +
"                    <td><input class=\"gsapinputtext\" size=\"80\" name=\""); out.print( "NUME_CLIENT"); out.print( "\" value=\""); out.print( AppConstants.format( informatie.getNumeClient())); out.print( "\"></td>\r\n" +
"                </tr>\r\n" +
"                <tr>\r\n" +
"                    <td>Telefon:</td><td> <input class=\"gsapinputtext\" size=\"80\" name=\""); out.print( "TELEFON"); out.print( "\" value=\""); out.print( AppConstants.format( informatie.getTelefon())); out.print( "\"></td>\r\n" +
"                </tr>\r\n" +
"            </table>\r\n" +
"        </fieldset>\r\n" +
"\r\n" +
"        <table style=\"font-size: 12\">\r\n" +
"            <tr><td nowrap=\"\" valign=\"top\">\r\n" +
"                    Motiv1:\r\n" +
"                    <select class=\"gSAPSelect\" name=\""); out.print( "MOTIV1"); out.print( "\" onchange=\"fillMotiv2Select()\">\r\n" +
"                        <option value=\"-1\">Selectati:</option>\r\n" +
"                        ");
 // Each MOTIVE row supplies its column 0 as a first-level reason. The option value is the row
 // index i, which is also the index the script uses to pick that row's sub-reasons from team. The
 // placeholder option carries -1.
 for( int i=0; i<InformatieConstants.MOTIVE.length; i++){ String motiv1 = InformatieConstants.MOTIVE[i][0]; 
        out.print( "\r\n" +
"                            <option value=\""); out.print( i); out.print( "\" "); out.print( i == informatie.getMotiv1() ? "selected" : ""); out.print( " >"); out.print( motiv1); out.print( "</option>\r\n" +
"                        ");
 } 
        // The MOTIV2 span starts hidden and its select starts empty. Only fillMotiv2Select, run on
        // Motiv1 change, fills it or switches to the ALT_MOTIV textarea.
        out.print( "\r\n" +
"                    </select>\r\n" +
"\r\n" +
"                    <span id=\""); out.print( "MOTIV2"); out.print( "\" style=\"display: none\">\r\n" +
"                        Motiv2:\r\n" +
"                        <span id=\"select"); out.print( "MOTIV2"); out.print( "\">\r\n" +
"                            <select class=\"gSAPSelect\" name=\""); out.print( "MOTIV2"); out.print( "\">\r\n" +
"                            </select>\r\n" +
"                        </span>\r\n" +
"                        <span id=\"altMotiv\" style=\"display: none\">\r\n" +
"                            <textarea rows=\"1\" cols=\"50\" name=\""); out.print( "ALT_MOTIV"); out.print( "\"></textarea>\r\n" +
"                        </span>\r\n" +
"                    </span>\r\n" +
"                </td>\r\n" +
"            </tr>\r\n" +
"        </table>\r\n" +
"        <br>\r\n" +
"        <div align=\"center\">\r\n" +
"            <input type=\"submit\" value=\"Adaugare reclamatie\"> &nbsp;&nbsp;\r\n" +
"            <input type=\"button\" value=\"Vizualizare Multime reclamatii\" onclick=\"showAlteReclamatii()\"> &nbsp;&nbsp;\r\n" +
"            <input type=\"button\" onclick=\"window.close()\" value=\"Inchide Fereastra\"/>\r\n" +
"        </div>\r\n" +
"    </form>\r\n" +
"\r\n" +
"    "); String sortColumn = ObjectUtils.getStringValue( request.getParameter( "sortColumn" ));
// Only ID, DATA and NUME_CLIENT are accepted as sort columns. A missing value or anything else,
// for example "FOO", becomes ID before it reaches the query or the header links.
if( sortColumn == null || !( sortColumn.equals( "ID" ) || sortColumn.equals( "DATA" ) || sortColumn.equals( "NUME_CLIENT" ))) sortColumn = "ID";

String sortType = ObjectUtils.getStringValue( request.getParameter( "sortType" ));
// Any casing of "desc" becomes DESC. Every other value, including none, becomes ASC, so later code
// only ever sees these two strings.
if( sortType != null && "DESC".equalsIgnoreCase( sortType )) sortType = "DESC";
else sortType = "ASC";

/*
* FILTER DE BAZA
*/
IFilter filter = new Filter();
// Rows are limited to those whose AUTOR equals the logged-in username. The same filter feeds
// getCount and getAll, so the total shown matches the rows that can be paged through.
filter.addOrSetCriteria("AND", "AUTOR", "=", user.getUsername());

/*
 * PAGINARE AFISARE IN PAGINA
 */
if( !"informatii".equals(CallcenterSessionUtils.getPaginationJsp(session)) ){
    // Pagination state in the session is tied to a page name. When it was last set by a different
    // page, it is reset under "informatii" so that page's size and position do not carry over.
    CallcenterSessionUtils.resetPaginationData(session, "informatii");
}
/*
 * numarul de linii pe pagina
 */
long nrLines = ObjectUtils.getLongValue( request.getParameter("nrLines"), -1L);
// -1 is the fallback handed to getLongValue. On that value the page size kept in the session is
// used, for example after a sort-link click, whose URL carries no nrLines.
if( nrLines == -1){
    nrLines = CallcenterSessionUtils.getNrLines(session);
}

/*
 * linia pe care ma aflu
 */
long currentBeginIndex = ObjectUtils.getLongValue( request.getParameter("currentBeginIndex"), -1L);
// The begin index is 1-based. As with the page size, -1 means it falls back to the session value.
if( currentBeginIndex == -1){
    currentBeginIndex = CallcenterSessionUtils.getBeginIndex(session);
}

// The total is counted before the direction is applied because the last-page jump and the
// past-the-end clamp both need it.
long nrLinesTotal = InformatieAccessDB.getCount(filter);

// direction arrives empty from the page-size select and is set to first, backward, forward or last
// by the navigation buttons' onclick before they submit.
String direction = ObjectUtils.getStringValue( request.getParameter("direction") );

if ( "backward".equals( direction ) ){
    // Going back one page of 10 from index 21 gives 11. From index 1 it gives -9, which the lower
    // clamp raises to 1.
    currentBeginIndex = currentBeginIndex - nrLines;
}else if ( "forward".equals( direction )){
    currentBeginIndex = currentBeginIndex + nrLines;
}else if ( "first".equals( direction )){
    currentBeginIndex = 1;
}else if ( "last".equals( direction )){
    // The last page starts at a multiple of the page size plus one. With 23 rows and 10 per page
    // this gives 21, so the page shows rows 21 to 23; with 20 rows it gives 11.
    currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
}

// Stepping past the end moves to the start of the last page. With 23 rows and 10 per page, index 21
// plus forward is 31, which drops back to 21. With no rows the clamp below handles it.
if( currentBeginIndex > nrLinesTotal && nrLines > 0){
    currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
}

// Catches a backward step past the start. It also catches a begin index of 0 or below sent in the
// request.
if( currentBeginIndex < 1){
    currentBeginIndex = 1;
}

//salvez datele in sesiune
CallcenterSessionUtils.setNrLines(session, nrLines);
// Saved only after all clamping, so the session never holds a begin index below 1. A reload
// without parameters shows the same page.
CallcenterSessionUtils.setBeginIndex(session, currentBeginIndex);

// Asks for the inclusive row range from the begin index to begin plus page size minus one. Begin
// 21 with 10 per page requests rows 21 to 30, and with 23 rows in total only three come back.
Informatie[] informatii = InformatieAccessDB.getAll(filter, sortColumn, sortType, currentBeginIndex, currentBeginIndex + nrLines - 1);

// The number of rows actually returned, not the page size. It drives the "21 - 23 din 23" label
// and whether the forward and last buttons are disabled.
int nrLinesSelected = informatii.length;

        // Each sortable header links back to this action with the opposite of the current
        // direction. Clicking an ASC column therefore asks for DESC. Only the active column gets
        // an up or down arrow image.
        out.print( "\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"    <fieldset>\r\n" +
"        <legend><b>&nbsp;Alte reclamatii telefonice</b></legend>\r\n" +
"        <TABLE id=\"tableAlteReclamatii\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top: 20px \">\r\n" +
"            <TR noSelect=\"true\">\r\n" +
"                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\""); out.print( GlobalAppConstants.APP_NAME); out.print( "?action=callcenter_informatii&sortColumn="); out.print( "ID"); out.print( "&sortType="); out.print( sortType.equals( "ASC" ) ? "DESC" : "ASC"); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Id</a>&nbsp; "); if( sortColumn.equals( "ID" )){ if( sortType.equals( "ASC" )){ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_up_1.gif\" border=0> "); }else{ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_dn_1.gif\" border=0> "); } } out.print( "&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;Nume Utilizator:&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;<a href=\""); out.print( GlobalAppConstants.APP_NAME); out.print( "?action=callcenter_informatii&sortColumn="); out.print( "DATA"); out.print( "&sortType="); out.print( sortType.equals( "ASC" ) ? "DESC" : "ASC"); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data</a>&nbsp; "); if( sortColumn.equals( "DATA" )){ if( sortType.equals( "ASC" )){ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_up_1.gif\" border=0> "); }else{ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_dn_1.gif\" border=0> "); } } out.print( "&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;<a href=\""); out.print( GlobalAppConstants.APP_NAME); out.print( "?action=callcenter_informatii&sortColumn="); out.print( "NUME_CLIENT"); out.print( "&sortType="); out.print( sortType.equals( "ASC" ) ? "DESC" : "ASC"); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nume Client</a>&nbsp; "); if( sortColumn.equals( "NUME_CLIENT" )){ if( sortType.equals( "ASC" )){ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_up_1.gif\" border=0> "); }else{ out.print( " <img src=\""); out.print( AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_dn_1.gif\" border=0> "); } } out.print( "&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;Telefon:&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;Motiv reclamatie 1:&nbsp;</TH>\r\n" +
"                <TH class=\"gsapthead\" noWrap >&nbsp;Motiv reclamatie 2:&nbsp;</TH>\r\n" +
"            </TR>\r\n" +
"\r\n" +
"            ");
 // With no rows, a single message row is printed and the pagination form is skipped entirely. The
 // user cannot change the page size from this view.
 if( informatii.length == 0){ 
        out.print( "\r\n" +
"                <tr noSelect=\"true\"><td>Nu exista informati...</tr>\r\n" +
"            ");
 }else{ 
 // Cells in the active sort column get a light grey background, matching the arrow shown in the
 // header.
 for( int i=0; i<informatii.length; i++){ 
Informatie info = informatii[i];
        out.print( "\r\n" +
"                    <tr>\r\n" +
"                        <td align=\"center\" "); if( sortColumn.equals( "ID" )) { out.print( " style=\"background-color:#f2efef;\""); } out.print( " >"); out.print( info.getId()); out.print( "</td>\r\n" +
"                        <td align=\"center\" >"); out.print( info.getAutor()); out.print( "</td>\r\n" +
"                        <td align=\"center\" "); if( sortColumn.equals( "DATA" )) { out.print( " style=\"background-color:#f2efef;\""); } out.print( ">"); out.print( AppConstants.format( info.getData())); out.print( "</td>\r\n" +
"                        <td "); if( sortColumn.equals( "NUME_CLIENT" )) { out.print( " style=\"background-color:#f2efef;\""); } out.print( " >"); out.print( AppConstants.format( info.getNumeClient())); out.print( "</td>\r\n" +
"                        <td>"); out.print( AppConstants.format( info.getTelefon())); out.print( "</td>\r\n" +
"                        <td>"); out.print( AppConstants.format( info.getTextMotiv1())); out.print( "</td>\r\n" +
"                        <td>"); out.print( AppConstants.format( info.getTextMotiv2())); out.print( "</td>\r\n" +
"                    </tr>\r\n" +
"                ");
 } 
        /*
         * AFISEZ LINIILE SI PAGINARI :
         */
        out.print( "\r\n" +
"                <tr class=\"paginationRow\" noSelect=\"true\">\r\n" +
"                    <td colspan=\"8\" >\r\n" +
"                        <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n" +
"                            <tr noSelect=\"true\">\r\n" +
"                                <td>\r\n" +
"                                    \r\n" +
"                                </td>\r\n" +
"                                <td align=\"right\">\r\n" +
"                                    <form action=\""); out.print( GlobalAppConstants.APP_NAME); out.print( "\" method=\"post\">\r\n" +
"                                        <input type=\"hidden\" name=\"action\" value=\"callcenter_informatii\">\r\n" +
"                                        <input type=\"hidden\" name=\"currentBeginIndex\" value=\""); out.print( currentBeginIndex); out.print( "\">\r\n" +
"                                        <input type=\"hidden\" name=\"direction\" value=\"\">\r\n" +
"                                        <input type=\"hidden\" name=\"sortColumn\" value=\""); out.print( sortColumn.replace( "&", "&amp;").replace( "\"", "&quot;").replace( "<", "&lt;")); out.print( "\">\r\n" +
"                                        <input type=\"hidden\" name=\"sortType\" value=\""); out.print( sortType.replace( "&", "&amp;").replace( "\"", "&quot;").replace( "<", "&lt;")); out.print( "\">\r\n" +
"                                        Nr. linii:\r\n" +
"                                        <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n" +
"                                            <option value=\"10\"  "); out.print( nrLines == 10 ? "selected" : ""); out.print( " >10</option>\r\n" +
"                                            <option value=\"15\"  "); out.print( nrLines == 15 ? "selected" : ""); out.print( " >15</option>\r\n" +
"                                            <option value=\"20\"  "); out.print( nrLines == 20 ? "selected" : ""); out.print( " >20</option>\r\n" +
"                                            <option value=\"30\"  "); out.print( nrLines == 30 ? "selected" : ""); out.print( " >30</option>\r\n" +
"                                            <option value=\"40\"  "); out.print( nrLines == 40 ? "selected" : ""); out.print( " >40</option>\r\n" +
"                                            <option value=\"50\"  "); out.print( nrLines == 50 ? "selected" : ""); out.print( " >50</option>\r\n" +
"                                        </select>&nbsp;&nbsp;\r\n" +
"                                        "); out.print( currentBeginIndex); out.print( " - "); out.print( currentBeginIndex + nrLinesSelected - 1); out.print( " din "); out.print( nrLinesTotal); out.print( "&nbsp;&nbsp;&nbsp;\r\n" +
"                                        <input "); out.print( currentBeginIndex == 1 ? "disabled" : ""); out.print( "  title=\"Primele "); out.print( nrLines); out.print( " linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n" +
"                                        <input "); out.print( currentBeginIndex == 1 ? "disabled" : ""); out.print( "  title=\"Precedentele "); out.print( nrLines); out.print( " linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n" +
"                                        <input "); out.print( (currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal) ? "disabled" : "" ); out.print( " title=\"Urmatoarele "); out.print( nrLines); out.print( " linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n" +
"                                        <input "); out.print( (currentBeginIndex + nrLinesSelected - 1 >= nrLinesTotal) ? "disabled" : "" ); out.print( " title=\"Ultimele "); out.print( nrLines); out.print( " linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n" +
"                                    </form>\r\n" +
"                                </td>\r\n" +
"                            </tr>\r\n" +
"                        </table>\r\n" +
"                    </td>\r\n" +
"                </tr>\r\n" +
"            ");
 } 
        // Closes the table and emits the script. The team array built below holds, for each MOTIVE
        // row in the same order as the Motiv1 options, the second-level choices for that reason.
        out.print( "\r\n" +
"        </TABLE>\r\n" +
"    </fieldset>\r\n" +
"</td></tr></TABLE>\r\n" +
"<!--</td></tr></tbody></TABLE>-->\r\n" +
"<script type=\"text/javascript\">\r\n" +
"    var tableReclamatii = new Table('tableAlteReclamatii', \"tableReclamatii\");\r\n" +
"\r\n" +
"    function showAlteReclamatii(){\r\n" +
"        window.open('"); out.print( GlobalAppConstants.APP_NAME); out.print( "?action=callcenter_alteinformatii','alteReclamatii', 'top=50,left=50,width=850 height=500, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars =yes');\r\n" +
"    }\r\n" +
"\r\n" +
"\r\n" +
"    var team = new Array(\r\n" +
"            ");
 // Each inner array starts with a placeholder pair ("Selectati", -1), followed by a pair for every
 // column from 1 on, holding its text and its column index as the option value.
 for( int i=0; i<InformatieConstants.MOTIVE.length; i++){ String [] motive2 = InformatieConstants.MOTIVE[i]; 
        out.print( "\r\n" +
"                new Array(\r\n" +
"                    new Array(\"Selectati\", -1)\r\n" +
"                    ");
 for( int j=1; j<motive2.length; j++){ 
        // A comma follows the placeholder only when at least one sub-reason exists. Later entries
        // get a comma unless they are last. A row of three columns yields placeholder, then
        // sub-reasons 1 and 2, with no trailing comma that would break the array literal.
        out.print( j==1 ? "," : ""); 
        out.print( "\r\n" +
"                        new Array(\""); out.print( motive2[j]); out.print( "\", "); out.print( j); out.print( ")"); out.print( j<(motive2.length-1) ? "," : ""); 
 } 
        // Rows are separated by commas except after the last, giving one array literal per MOTIVE
        // row.
        out.print( "\r\n" +
"                    )"); out.print( i<(InformatieConstants.MOTIVE.length-1) ? "," : ""); 
 } 
        // The selected Motiv1 index, less one for the placeholder, is the MOTIVE row index. At 9
        // or above, the ALT_MOTIV textarea is shown instead of the MOTIV2 select. Below 9, the
        // select is filled from team, and its span is hidden when only the placeholder option
        // remains. validare blocks the post when the trimmed client name is empty. Any script
        // error also returns false, so the form is not sent.
        out.print( "\r\n" +
"        );\r\n" +
"\r\n" +
"    function fillMotiv2Select(){\r\n" +
"        var indexMotiv1 = document.zaforma."); out.print( "MOTIV1"); out.print( ".selectedIndex - 1;\r\n" +
"        if( indexMotiv1 >= "); out.print( 9); out.print( " ){\r\n" +
"            //ultimul element selectat\r\n" +
"            //alert( $('altMotiv').innerHTML);\r\n" +
"            Element.show('altMotiv');\r\n" +
"            Element.hide('select"); out.print( "MOTIV2"); out.print( "');\r\n" +
"            Element.show('"); out.print( "MOTIV2"); out.print( "');\r\n" +
"        }else{\r\n" +
"            Element.show('select"); out.print( "MOTIV2"); out.print( "');\r\n" +
"            Element.hide('altMotiv');\r\n" +
"            fillSelectFromArray(document.zaforma."); out.print( "MOTIV2"); out.print( ", team[document.zaforma."); out.print( "MOTIV1"); out.print( ".selectedIndex-1]);\r\n" +
"\r\n" +
"            if( document.zaforma."); out.print( "MOTIV2"); out.print( ".options.length <= 1){\r\n" +
"                Element.hide('"); out.print( "MOTIV2"); out.print( "');\r\n" +
"            }else{\r\n" +
"                Element.show('"); out.print( "MOTIV2"); out.print( "');                \r\n" +
"            }\r\n" +
"        }\r\n" +
"    }\r\n" +
"\r\n" +
"    function validare(){\r\n" +
"        try{\r\n" +
"            if( document.zaforma."); out.print( "NUME_CLIENT"); out.print( ".value.trim().length == 0){\r\n" +
"                alert( 'Introduceti nume client !');\r\n" +
"                document.zaforma."); out.print( "NUME_CLIENT"); out.print( ".focus();\r\n" +
"                return false;\r\n" +
"            }\r\n" +
"            return true;\r\n" +
"        }catch(e){\r\n" +
"        }\r\n" +
"        return false;\r\n" +
"    }\r\n" +
"</script>\r\n" +
"\r\n" +
""); } catch (ThreadDeath tde) { throw tde; } catch (OutOfMemoryError ome) { throw ome; } catch (Throwable t) { if (!(t instanceof SkipPageException)){ try{out.clear();}catch(IOException ex){} pageContextImpl.handlePageException(t);} return; } finally {jspFactory.releasePageContext(pageContext);}
    }
}
