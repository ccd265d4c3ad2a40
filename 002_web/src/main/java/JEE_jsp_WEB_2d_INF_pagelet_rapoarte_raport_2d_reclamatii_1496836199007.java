/*
 * Renders a complaints report page with a filter form, a result table and the script that drives
 * them. It reads the logged-in user and the branch, sub-branch and centre ids from the session,
 * then takes the selected zone, the date window and the text and type filters from request
 * parameters. It builds three ReportStatement queries over the same tables: a screen query capped
 * at 1000 rows, an uncapped export query and a count query. Filters are added to the screen
 * statement first and then copied into the other two, so all three must exist before addFilters
 * runs. The page prints the form, the rows and a summary comparing the shown rows to the total.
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
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

import web.tag_filtru_2d_localizare_1875650_1572180938663;

/**
 * Page class whose single request entry point is _jspService; includeFiltruLocalizare is its only
 * helper and runs the location filter tag inside the form.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_reclamatii_1496836199007 extends JspBase {

  /**
   * Does all work in one pass: resolve the filters, query the count and the rows, then write the
   * HTML and script to the page buffer. Any failure after the try starts is routed to the page
   * exception handler.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // Asks for a page context with a session and a 32768-byte auto-flushing buffer; clearing
    // output on error only discards what is still in this buffer.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);

    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl=(PageContextImpl)pageContext;
    ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers cannot change once the response is committed, so the content type is set only before
    // that point.
    if(response.isCommitted() == false) { response.setContentType("text/html;charset=UTF-8"); }

    JspWriter out = pageContext.getOut();

    Object page = this;

    try {

      // User and branch come from the session; the branch object is used below to decide whether
      // the location dropdown is shown.
      User user = SessionUtils.getUserLogat( session );
      Category filiala = CallcenterSessionUtils.getFiliala( session );
      long filialaId        = CallcenterSessionUtils.getFilialaId( session );
      long sucursalaId      = CallcenterSessionUtils.getSucursalaId( session );
      long centruId         = CallcenterSessionUtils.getCentruId( session );

      // An explicit zone from the dropdown wins; a missing value or -1 (the "all locations"
      // option) falls back to the session ids below.
      long zonaId = ObjectUtils.getLongValue( request.getParameter( "zonaSelectata" ), -1L );
      // Fallback picks the narrowest known level first: centre, then sub-branch, then branch.
      // Example: centruId 0 and sucursalaId 25 give zonaId 25. If none is positive, zonaId stays
      // -1 and no zone filter is applied.
      if( zonaId == -1 ){
        if( centruId > 0 ){
          zonaId = centruId;
        } else if( sucursalaId > 0 ){
          zonaId = sucursalaId;
        }
        else if( filialaId > 0 ){
          zonaId = filialaId;
        }
      }
      Category zonaSelectata = null;
      // Only positive ids are looked up, so zonaSelectata stays null when no zone could be
      // resolved.
      if( zonaId > 0 ){
        zonaSelectata = CategoryAccessDB.getById( zonaId );
      }

      // Both bounds use the same pattern the form fields and the calendar script emit, so a
      // redisplayed value parses back on the next submit.
      Date dataStart = ObjectUtils.getDateValue( request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
      Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");
      Calendar c = Calendar.getInstance();
      // Sets the calendar to today at 07:00:00, the anchor for both default bounds.
      c.set( c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 7, 0, 0);
      // Without a start value the window begins today at 07:00.
      if( dataStart == null ){
        dataStart = new Date( c.getTime().getTime() );
      }
      // The default stop is always anchored on today rather than on the given start: with no dates
      // the window is day D 07:00 to day D+1 07:00.
      if( dataStop == null ){
        c.add( Calendar.DAY_OF_MONTH, 1 );
        dataStop = new Date( c.getTime().getTime() );
      }
      // Formatted strings are only for refilling the date inputs in the form.
      String value_data_start = AppConstants.formatx(dataStart);
      String value_data_stop = AppConstants.formatx(dataStop);

      // Timestamp copies carry the same milliseconds and are the values bound to the r.DATA
      // filters.
      Timestamp dataStartx = new Timestamp(dataStart.getTime());
      Timestamp dataStopx = new Timestamp(dataStop.getTime());

      String localitate = ObjectUtils.getStringValue( request.getParameter( "LOCALITATE" ) );
      String reclamant = ObjectUtils.getStringValue( request.getParameter( "NUME_CLIENT" ) );
      // Type code selecting what the complaint is attached to; values of 0 or less mean no type
      // filter.
      long objectType = ObjectUtils.getIntValue( request.getParameter( "OBJECT_TYPE" ) );
      String objectId = ObjectUtils.getStringValue( request.getParameter( "LEGAT_OBJECT_ID" ) );

      // Holds branch, sub-branch and centre ids read from the request; -1 marks a level that was
      // not chosen.
      FSC fscRaport = FSCUtils.getFsc( request );

      StringBuffer buffer = new StringBuffer();
      // Screen query: the inner SELECT fixes the column order the row loop reads by position, and
      // the outer SELECT applies ROWNUM <= 1000 after the ORDER BY so the cap keeps the first 1000
      // sorted rows. The {filters} marker after WHERE 0=0 is where the statement places its
      // conditions. The CASE labels the linked object: 1 plain work, 11 work with its number, 2
      // fault number, 3 incident id, anything else '-'.
      buffer
          .append( "SELECT * FROM (" )
          .append( " SELECT r.ID, c1.NAME AS SDEE, c2.NAME AS CE, TO_CHAR(r.DATA, 'DD.MM.YYYY HH24:MI'), r.NUME_CLIENT, r.LOCALITATE, r.TIP_ARTERA, r.STRADA, " )
          .append( "'nr:'||r.NR||' bl:'||r.BLOC||' sc:'||r.SCARA||' ap:'||r.AP, " )
          .append( "r.FIX||' '||r.mobil, " )
          .append( "r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE, " )
          .append( "CASE " )
          .append( "   WHEN r.OBJECT_TYPE = "  ).append( 1 ).append( " THEN 'Lucrare ' " )
          .append( "   WHEN r.OBJECT_TYPE = "  ).append( 11 ).append( " THEN 'Lucrare '||lp2.NUMAR " )
          .append( "   WHEN r.OBJECT_TYPE = " ).append( 2 ).append( " THEN 'Deranjament '||d.NUMAR " )
          .append( "   WHEN r.OBJECT_TYPE = " ).append( 3 ).append( " THEN 'Incident '||li.ID " )
          .append( "ELSE '-' END " )
          .append( " FROM reclamatii r" )
          .append( "       LEFT JOIN deranjamente d ON (d.ID = r.LEGAT_OBJECT_ID) " )
          .append( "       LEFT JOIN LittleIncidente li ON (li.ID = r.LEGAT_OBJECT_ID) " )
          .append( "       LEFT JOIN LPD_LUCRARE_PROGRAMATA lp2 ON (lp2.ID = r.LEGAT_OBJECT_ID) " )
          .append( "       LEFT JOIN CATEGORIES c1 ON (c1.ID = r.ID_SUCURSALAR) " )
          .append( "       LEFT JOIN CATEGORIES C2 ON (c2.ID = r.ID_CENTRUR) " )
          .append( " WHERE 0=0 {filters} " )
          .append( " ORDER BY r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.DATA ASC" )
          .append( " )t WHERE ROWNUM <= 1000 " );

      ReportStatement raportReclamatii = new ReportStatement( buffer.toString() );

      // The buffer is emptied and reused for the next statement text.
      buffer.delete( 0, buffer.length() );
      // Export query: the same filters and order but without the two category name columns and
      // without the row cap.
      buffer
          .append( " SELECT r.ID, TO_CHAR(r.DATA, 'DD.MM.YYYY HH24:MI'), r.NUME_CLIENT, r.LOCALITATE, r.TIP_ARTERA, r.STRADA, " )
          .append( "'nr:'||r.NR||' bl:'||r.BLOC||' sc:'||r.SCARA||' ap:'||r.AP, " )
          .append( "r.FIX||' '||r.mobil, " )
          .append( "r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE, " )
          .append( "CASE " )
          .append( "  WHEN r.OBJECT_TYPE = " ).append( 1 ).append( " THEN 'Lucrare ' " )
          .append( "  WHEN r.OBJECT_TYPE = " ).append( 11 ).append( " THEN 'Lucrare '||lp2.NUMAR " )
          .append( "  WHEN r.OBJECT_TYPE = " ).append( 2 ).append( " THEN 'Deranjament '||d.NUMAR " )
          .append( "  WHEN r.OBJECT_TYPE = " ).append( 3 ).append( " THEN 'Incident '||li.ID " )
          .append( "ELSE '-' END " )
          .append( " FROM reclamatii r" )
          .append( "       LEFT JOIN deranjamente d ON (d.ID = r.LEGAT_OBJECT_ID) " )
          .append( "       LEFT JOIN LittleIncidente li ON (li.ID = r.LEGAT_OBJECT_ID) " )
          .append( "       LEFT JOIN LPD_LUCRARE_PROGRAMATA lp2 ON (lp2.ID = r.LEGAT_OBJECT_ID) " )
          .append( " WHERE 0=0 {filters} " )
          .append( " ORDER BY r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.DATA ASC" );

      ReportStatement raportReclamatiiExcel = new ReportStatement( buffer.toString() );

      buffer.delete( 0, buffer.length() );
      // Count query keeps the three object joins so filters on d., li. and lp2. columns still
      // resolve; it has no row cap, so it yields the full match count.
      buffer.append( "SELECT COUNT(*) FROM reclamatii r " )
          .append( "   LEFT JOIN deranjamente d ON (d.ID = r.LEGAT_OBJECT_ID) " )
          .append( "   LEFT JOIN LittleIncidente li ON (li.ID = r.LEGAT_OBJECT_ID) " )
          .append( "   LEFT JOIN LPD_LUCRARE_PROGRAMATA lp2 ON (lp2.ID = r.LEGAT_OBJECT_ID) " )
          .append( "  WHERE 0=0 {filters}" );

      ReportStatement countReclamatii = new ReportStatement( buffer.toString() );

      //folosim acelasi obiect de filtre pentru ambele cazuri: raport si count
      if( dataStartx != null ) {
        // Both date bounds are inclusive.
        raportReclamatii.addOrSetFilter( "r.DATA", ">=", dataStartx );
      }
      if( dataStopx != null ) {
        raportReclamatii.addOrSetFilter( "r.DATA", "<=", dataStopx );
      }
      // The filter column depends on the zone's level: branch, sub-branch or centre.
      if( zonaSelectata != null ){
        String zonaColumn = zonaSelectata.isFiliala() ? "ID_FILIALAR" :
            zonaSelectata.isSucursala() ? "ID_SUCURSALAR" :
                zonaSelectata.isCentru() ? "ID_CENTRUR" : null;
        // A category that is none of the three levels stops the page; the exception reaches the
        // catch block and goes to the page exception handler.
        if( zonaColumn == null ){
          throw new RuntimeException( "Nu s-a reusit stabilirea coloanei pentru zona reclamatie : " + zonaSelectata );
        }
        raportReclamatii.addOrSetFilter( zonaColumn, "=", new Long( zonaSelectata.getId() ) );

      }

      // Case-insensitive substring match on the trimmed text. Example: " Brasov " becomes
      // '%BRASOV%'.
      if( localitate != null && localitate.trim().length() > 0 ){
        raportReclamatii.addOrSetFilter( "UPPER(r.LOCALITATE)", "LIKE", '%' + localitate.trim().toUpperCase() + '%' );
      }
      if( reclamant != null && reclamant.trim().length() > 0 ){
        // Inner spaces turn into wildcards, so the words must appear in order with anything
        // between. Example: "Ion Pop" becomes '%ION%POP%'.
        raportReclamatii.addOrSetFilter( "UPPER(r.NUME_CLIENT)", "LIKE", '%' + reclamant.trim().replace( ' ', '%' ).toUpperCase() + '%' );
      }

      // Each organisational level from the request adds its own equality filter when it is not -1.
      if( fscRaport.getFilialaId() != -1 ){
        raportReclamatii.addOrSetFilter( "r.ID_FILIALAR", "=", new Long(fscRaport.getFilialaId()) );
      }
      if( fscRaport.getSucursalaId() != -1 ){
        raportReclamatii.addOrSetFilter( "r.ID_SUCURSALAR", "=", new Long(fscRaport.getSucursalaId()) );
      }
      if( fscRaport.getCentruId() != -1 ){
        raportReclamatii.addOrSetFilter("r.ID_CENTRUR", "=", new Long(fscRaport.getCentruId()));
      }

      // Raw SQL criteria are added only for a positive type; the value is a number, so only digits
      // enter the text.
      if( objectType > 0 ){
        // Type 1 also matches 11, so plain and numbered work complaints are listed together.
        if( objectType == 1){
          raportReclamatii.addStringCriteria( "AND r.OBJECT_TYPE IN ("+ objectType + ',' + 11 + ')');
        }
        else {
          raportReclamatii.addStringCriteria( "AND r.OBJECT_TYPE="+ objectType );
        }
        // An attached-object id narrows the search further, against a column chosen by the type.
        if( objectId != null && objectId.trim().length() > 0 ){
          // only a numeric id is put into the SQL text
          String objectIdSql = objectId.trim().matches( "-?\\d+" ) ? objectId.trim() : "NULL";
          // Type 2 matches the fault's NUMAR, type 3 the incident's ID and type 1 the scheduled
          // work's NUMAR; other types add no id filter.
          if( objectType == 2 ){ // deranjament
            raportReclamatii.addStringCriteria( " AND d.NUMAR = " + objectIdSql );
          }
          else if( objectType == 3 ){ // incident
            raportReclamatii.addStringCriteria( " AND li.ID = " + objectIdSql );
          }
          else if( objectType == 1 ){ // lp
            raportReclamatii.addStringCriteria( " AND lp2.NUMAR = " + objectIdSql );
          }
        }
      }

      // add filters to count
      countReclamatii.addFilters( raportReclamatii );
      // The export statement receives the same filter set, so it selects the same rows without the
      // cap.
      raportReclamatiiExcel.addFilters( raportReclamatii );

      // The uncapped total is kept for the summary line under the table.
      long totalReclamatii = countReclamatii.getLongResult();

      // Each list element is an Object[] in the inner SELECT column order.
      List rows = raportReclamatii.getListOfArrays( "Get Reclamatii" );

      String publicPath = null;
      // The form posts back to this report action; the hidden toExport and run_report fields
      // travel with it and with the export job, which sends the whole form.
      out.print( "\r\n\r\n<table>\r\n    <tr>\r\n        <td>\r\n            <span style=\"font-size: 16px; font-weight:bold;\">Raport reclamații</span>\r\n            <div class=\"spacer\"></div>\r\n            <table class=\"gsaptd\" width=\"100%\">\r\n                <tr>\r\n                    <td nowrap>\r\n                        <form id=\"zaforma\" name=\"zaforma\" action=\"" );
      out.print( GlobalAppConstants.APP_NAME );
      out.print( "?action=raport-reclamatii\" method=\"post\">\r\n                            <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n                            <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n\r\n                            " );

      // Runs the location filter tag so its fields are written inside the form; a true result
      // would end the page early.
      if( includeFiltruLocalizare( pageContextImpl, null ) ) {
        return;
      }

      // zone munteniei de nord
      if( filiala.isMunteniaNord() ){
        // The dropdown appears only when the session branch reports isMunteniaNord and the user
        // has at least one location id.
        Long[] ids = UserUtils.getIdLocatiiFull( user );
        if( ids != null && ids.length > 0 ){
          out.print( "\r\n                                    <select id=\"zonaSelectata\" name=\"zonaSelectata\" class=\"gSAPSelect\">\r\n                                        " );

          // The "all locations" option (-1) is offered only when there is more than one location;
          // choosing it sends the zone back to the session fallback above.
          if( ids.length > 1 ){
            out.print( "\r\n                                            <option value=\"-1\">Toate locatiile:</option>\r\n                                        " );
          }

          for( int i=0; i<ids.length; ++i ){
            long idLocatie = ids[i];
            // Ids without a matching category are skipped rather than shown as empty options.
            Category locatie = CategoryAccessDB.getById( idLocatie );
            if( locatie != null ){
              out.print( "\r\n                                                <option value=\"" );
              out.print( locatie.getId() );
              out.print( "\" " );
              // Marks the option equal to the resolved zone, so the choice survives a resubmit.
              out.print( zonaSelectata != null && zonaSelectata.getId() == locatie.getId() ? "selected" : "" );
              out.print( " >" );
              out.print( locatie.getName() );
              out.print( "</option>\r\n                                            " );
            }
          }

          out.print( "\r\n                                    </select>&nbsp;&nbsp;\r\n                                " );
        }
      }

      // Input names match the request parameters read at the top, so each submit reproduces the
      // current filter values.
      out.print( "\r\n\r\n                            Localitate:\r\n                            <input type=\"hidden\" id=\"" );
      out.print( "COD_MUNICIPIU" );
      out.print( "\"\r\n                                   name=\"" );
      out.print( "COD_MUNICIPIU" );
      out.print( "\" value=\"\">\r\n                            <input style=\"width: 120px\" id=\"" );
      out.print( "LOCALITATE" );
      out.print( "\"\r\n                                   name=\"" );
      out.print( "LOCALITATE" );
      out.print( "\"\r\n                                   value=\"" );
      out.print( AppConstants.format( localitate ) );
      out.print( "\">\r\n\r\n                            &nbsp;&nbsp;\r\n                            Reclamant:\r\n                            <input style=\"width: 120px\" id=\"" );
      out.print( "NUME_CLIENT" );
      out.print( "\"\r\n                                   name=\"" );
      out.print( "NUME_CLIENT" );
      out.print( "\"\r\n                                   value=\"" );
      out.print( AppConstants.format( reclamant ) );
      out.print( "\">\r\n\r\n                            &nbsp;&nbsp;\r\n                            <select id=\"" );
      out.print( "OBJECT_TYPE" );
      out.print( "\"\r\n                                    name=\"" );
      out.print( "OBJECT_TYPE" );
      // Changing the type calls enableObjectId from the script below, then moves focus to the id
      // input.
      out.print( "\" onchange=\"enableObjectId(); $('" );
      out.print( "LEGAT_OBJECT_ID" );
      // The placeholder option sends -1, which fails the positive-type check and so adds no type
      // filter.
      out.print( "').focus();\">\r\n                                <option value=\"-1\">Atasata la:</option>\r\n                                <option value=\"" );
      out.print( 2 );
      out.print( "\" " );
      out.print( objectType==2 ? "selected" : "" );
      out.print( " >Deranjament</option>\r\n                                <option value=\"" );
      out.print( 3 );
      out.print( "\" " );
      out.print( objectType==3 ? "selected" : "" );
      out.print( ">Incident</option>\r\n                                <option value=\"" );
      out.print( 1 );
      out.print( "\" " );
      out.print( objectType==1 ? "selected" : "" );
      out.print( ">LP</option>\r\n                            </select>\r\n                            <input style=\"width: 100px\" id=\"" );
      out.print( "LEGAT_OBJECT_ID" );
      out.print( "\"\r\n                                   name=\"" );
      out.print( "LEGAT_OBJECT_ID" );
      out.print( "\"\r\n                                   value=\"" );
      out.print( AppConstants.format( objectId ) );
      // The date inputs are refilled with the bounds actually used, including the 07:00 defaults.
      out.print( "\">\r\n\r\n                            &nbsp;&nbsp;\r\n                            Data inregistrare: <input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\"\r\n                                                      value=\"" );
      out.print( value_data_start );
      out.print( "\"/> <a href=\"#\"\r\n                                                                                         id=\"trigger_data_start\"><img\r\n                                src=\"" );
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif" );
      out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                alt=\"Apasa pt. a selecta data.\"></a> -\r\n                            <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\"" );
      out.print( value_data_stop );
      out.print( "\"/>\r\n                            <a href=\"#\" id=\"trigger_data_stop\"><img src=\"" );
      out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif" );
      // Thirteen header columns; the complaint's extra free text is not shown separately but
      // folded into the two complaint cells.
      out.print( "\" width=\"16\"\r\n                                                                    height=\"16\" border=\"0\"\r\n                                                                    alt=\"Apasa pt. a selecta data.\"></a>\r\n                            <input type=\"submit\" value=\"Aplică\">\r\n                            &nbsp;<input type=\"button\" id=\"btn-export-excel-recl\"  value=\"Export\"/>\r\n                        </form>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n            <div class=\"spacer\"></div>\r\n\r\n            <TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 width=\"100%\"\r\n                   class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n                <col>\r\n                <col>\r\n                <col style=\"padding-right: 10px\">\r\n                <col style=\"padding-right: 10px; padding-left: 10px\">\r\n                <tr noSelect=\"true\">\r\n                    <th class=\"gsapthead\">ID</th>\r\n                    <th class=\"gsapthead\">SDEE</th>\r\n                    <th class=\"gsapthead\">C.E.</th>\r\n                    <th class=\"gsapthead\" nowrap>Data</th>\r\n                    <th class=\"gsapthead\" nowrap>Nume Reclamant</th>\r\n                    <th class=\"gsapthead\">Localitatea</th>\r\n                    <th class=\"gsapthead\" nowrap>Tip Artera</th>\r\n                    <th class=\"gsapthead\" nowrap>Denumire Artera</th>\r\n                    <th class=\"gsapthead\" nowrap>Descriere Adresa</th>\r\n                    <th class=\"gsapthead\">Telefon</th>\r\n                    <th class=\"gsapthead\" nowrap>Sesizare 1</th>\r\n                    <th class=\"gsapthead\" nowrap>Sesizare 2</th>\r\n                    <th class=\"gsapthead\" nowrap>Atasata la:</th>\r\n                </tr>\r\n                " );

      // A null or empty list shows the "no data" row instead of the rows and the summary.
      if( rows != null && rows.size() != 0 ) {

        for( int i = 0; i < rows.size(); i++ ) {

          // k walks the row array by position, so inserting or reordering a SELECT column means
          // changing these reads too.
          Object[] values = (Object[])rows.get( i );
          int k = 0;

          int continutSesizare1 = -1;
          int continutSesizare2 = -1;

          out.print( "\r\n                <tbody>\r\n                <tr>\r\n                    <td align=\"center\">" );
          // ID is printed as returned; the following text columns go through AppConstants.format.
          out.print( values[k++] );
          out.print( "\r\n                    </td>\r\n                    <td>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td nowrap>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td nowrap>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td nowrap>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    <td nowrap>" );
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                    " );

          out.print( "\r\n                    <td>\r\n                        " );
          // The next two columns are complaint codes converted to ints with -1 as the fallback,
          // followed by the free text.
          continutSesizare1 = ObjectUtils.getIntValue( values[k++], -1 );
          continutSesizare2 = ObjectUtils.getIntValue( values[k++], -1 );
          String altaSesizare = (String)values[k++];

          // A temporary Reclamatie carries the codes and text only so ReclamatieConstants can
          // render the two complaint cells.
          Reclamatie r = new Reclamatie();
          r.setContinutSesizare1( continutSesizare1 );
          r.setContinutSesizare2( continutSesizare2 );
          r.setAltaSesizare( altaSesizare );

          out.print( ReclamatieConstants.getSesizare1( r ) );
          out.print( "\r\n                    </td>\r\n                    <td>" );
          out.print( ReclamatieConstants.getSesizare2( r ) );
          out.print( "\r\n                    </td>\r\n                    <td nowrap>" );
          // Last column is the CASE label of the linked object.
          out.print( AppConstants.format((String) values[k++]) );
          out.print( "&nbsp;</td>\r\n                </tr>\r\n                </tbody>\r\n                " );

        }

        //summary of records
        out.print( "\r\n                <tr>\r\n                    <td colspan=\"12\" align=\"left\">\r\n                        " );

        long count = rows.size();
        // When the total exceeds the rows shown, the cap was reached. Example: total 1500 with
        // 1000 rows gives "Primele 1000 rezultate din 1500"; otherwise the plain total is printed.
        if( totalReclamatii > count ){
          out.print( "\r\n                        <b>Primele " );
          out.print( count );
          out.print( " rezultate din  " );
          out.print( totalReclamatii );
          out.print( "\r\n                        </b>\r\n                        " );
        }
        else {
          out.print( "\r\n                        <b>Total " );
          out.print( count );
          out.print( " reclamatii</b>\r\n                        " );
        }

        out.print( "\r\n                    </td>\r\n                </tr>\r\n                " );

      }
      else {

        out.print( "\r\n                    <tr noSelect=\"true\">\r\n                        <td colspan=\"19\">Nu exista date ...</td>\r\n                    </tr>\r\n                " );

      }

      // Script part: sets up table behaviour and both date pickers with the same format as the
      // server parsing, then defines locality suggestions fetched from the lookup action with the
      // typed text.
      out.print( "\r\n            </TABLE>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table(\"table\", \"table\");\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_start\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_start\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    Calendar.setup(\r\n            {\r\n                inputField  : \"data_stop\",         // ID of the input field\r\n                ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                button      : \"trigger_data_stop\"       // ID of the button\r\n            }\r\n    );\r\n\r\n    function setUpSuggesters(){\r\n        var ac_localitate = new AutoAssist(\"" );
      out.print( "LOCALITATE" );
      out.print( "\", function() {\r\n            return \"" );
      out.print( GlobalAppConstants.APP_NAME );
      out.print( "?action=callcenter_cautLocalitate&q=\" + this.txtBox.value;\r\n        });\r\n    }\r\n\r\n\r\n    function enableObjectId(){\r\n        $(\"" );
      out.print( "LEGAT_OBJECT_ID" );
      out.print( "\").disabled = $(\"" );
      out.print( "OBJECT_TYPE" );
      // The export button starts a background job with the form contents, polls its status and
      // downloads the resulting file.
      out.print( "\").selectedIndex == 0;\r\n    }\r\n\r\n    function setUpExportButton(){\r\n        new JobButton({\r\n                jobId: \"callcenter-reclamatii\",\r\n                jobStartAction: \"" );
      out.print( AppConstants.APP_NAME );
      out.print( "?action=job-start-reclamatii\",\r\n                jobStatusAction: \"" );
      out.print( AppConstants.APP_NAME );
      out.print( "?action=job-status\",\r\n                downloadFileFromRepo: \"" );
      out.print( AppConstants.APP_NAME );
      // enableObjectId runs at load so a redisplayed form disables the id input when no type is
      // chosen; suggestions are attached after a 200 ms delay.
      out.print( "?action=download-file-from-repo\",\r\n                jobData: {\r\n                      form: $('zaforma')\r\n                }\r\n        }, \"btn-export-excel-recl\");\r\n    }\r\n\r\n    enableObjectId();\r\n    setUpExportButton();\r\n    setTimeout(function(){\r\n        setUpSuggesters();\r\n    }, 200);\r\n</script>\r\n" );

    } catch( ThreadDeath tde ) {
      // ThreadDeath and OutOfMemoryError are rethrown untouched rather than rendered as an error
      // page.
      throw tde;
    } catch( OutOfMemoryError ome ) {
      throw ome;
    } catch( Throwable t ) {
      // Other failures clear the buffered output and go to the page exception handler;
      // SkipPageException just ends the page quietly.
      if (!(t instanceof SkipPageException)){
        try {
          // Clearing fails with IOException once part of the page has been flushed; that failure
          // is ignored so the handler still runs.
          out.clear();
        } catch( IOException iox ) {}
        pageContextImpl.handlePageException( t );
      }
      return;
    } finally {
      // The page context is released on every exit, including the early return after the filter
      // tag.
      _jspFactory.releasePageContext( pageContext );
    }
  }

  /**
   * Creates the location filter tag, injects its resources, points it at this page context so it
   * writes into the same output, runs it, then calls its pre-destroy method. Returns false once
   * the tag has finished; any exception from the tag propagates to the caller's catch block.
   */
  private boolean includeFiltruLocalizare(PageContextImpl pageContextImpl, JspTag parent) throws Throwable{

    pageContextImpl.getOut();

    tag_filtru_2d_localizare_1875650_1572180938663 filtruTag = new tag_filtru_2d_localizare_1875650_1572180938663();
    InjectionWrapper injector = ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    injector.inject( filtruTag );
    filtruTag.setJspContext( pageContextImpl);
    filtruTag.doTag();
    injector.invokePreDestroyMethod( filtruTag );
    return false;
  }

}
