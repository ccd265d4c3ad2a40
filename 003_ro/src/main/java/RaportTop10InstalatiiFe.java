/*
 * Serves a report page that ranks installations by how many identical pieces of equipment were
 * damaged, with downtime and costs per installation, filtered by organisational unit, period,
 * voltage level, assembly and line type. One request handler reads filters from the request and
 * session and builds a shared SQL filter fragment. It then builds a UNION of eight aggregate
 * queries, one per installation type, and reuses that union several times: a sorted, paged list
 * query, a row count, a totals query, and, on export, an unpaged query written to a spreadsheet
 * file. It stores the period, units, voltage level and filter fragment in session attributes, then
 * writes the breadcrumb, filter form, result table with a totals row, and client scripts.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.util.RaportTop10InstalatiiFeExcelExporter;

/**
 * Page handler run by the servlet container. Per-request state lives in locals of _jspService, so
 * the only state shared between concurrent requests is the static formatter and the constants.
 */
public class RaportTop10InstalatiiFe extends JspBase {
	private static final Logger LOG = Logger.getLogger("raportTop10Instalatii_jsp");
	/**
	 * Shared by all threads. SimpleDateFormat is not thread-safe, so its one use below formats
	 * inside a block synchronized on this instance. The pattern gives eight-digit year, month, day
	 * folder names.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Nomenclator codes compared with nom.getCod() while rendering the assembly checkboxes. The
	 * checkbox whose code is 50 gets the LEA drop-down and its toggle script, and the one whose
	 * code is 51 gets the LES ones.
	 */
	public static final int COD_ANS_LEA = 50;
	public static final int COD_ANS_LES = 51;

	/**
	 * Returns true when value occurs in arr, comparing with equals and counting two nulls as a
	 * match. A null array gives false. It re-ticks submitted assembly checkboxes: arr {"3","7"}
	 * with value "7" gives true, and with "5" gives false.
	 */
	private boolean exists( String[] arr, String value){
		if( arr == null) return false;

		for( int i = 0; i < arr.length; i++){
			if( arr[i] == null && value == null) return true;
			if( arr[i] != null && value != null && arr[i].equals( value)) return true;
		}

		return false;
	}

	// dubleaza apostrofurile pentru a folosi valoarea intr-un literal SQL
	private static String escapeSql( String value){
		// Null passes through as null. Each single quote is doubled, so a'b becomes a''b and stays
		// inside the quoted literal it is placed in.
		return value == null ? null : value.replace( "'", "''");
	}

	// escapeaza caracterele speciale HTML pentru valori afisate in atribute
	private static String escapeHtml( String value){
		// Null becomes an empty string, so the attribute prints empty rather than the text null.
		if( value == null) return "";
		// Starts at the input length. The buffer grows as needed when escaped characters expand,
		// for example & becomes five characters.
		StringBuffer sb = new StringBuffer( value.length());
		for( int i = 0; i < value.length(); i++){
			char ch = value.charAt( i);
			switch( ch){
				case '&' : sb.append( "&amp;"); break;
				case '<' : sb.append( "&lt;"); break;
				case '>' : sb.append( "&gt;"); break;
				case '"' : sb.append( "&quot;"); break;
				case '\'' : sb.append( "&#39;"); break;
				// Any other character is copied unchanged, so a<b"c becomes a&lt;b&quot;c.
				default: sb.append( ch);
			}
		}
		return sb.toString();
	}

/**
 * Holds the single row of grand totals over the whole filtered result, not only the current page.
 * The fields follow the seven columns of the totals query in order. It is an inner class, so it is
 * created inside the page instance.
 */
class Totaluri {
	long countIncidente;
	/**
	 * Total unavailability in minutes, printed as hours plus the remaining minutes.
	 */
	long durataIncidente;
	/**
	 * The EN column is SUM(0) in every union branch, so this stays zero.
	 */
	double energieNelivrata;
	double costMent;
	double costDaune;
	double costExpl;
	double costTotal;
};

	/**
	 * Handles one request from start to finish. The body runs inside try: ThreadDeath and
	 * OutOfMemoryError are rethrown, other throwables go to the page's error handling, and the
	 * page context is released in finally on every path.
	 */
	public void _jspService(HttpServletRequest request,
	HttpServletResponse response) throws ServletException, IOException {
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Session enabled, 32768-byte output buffer with autoflush. This buffer is what
		// out.clear() in the catch block can discard, as long as it has not yet been flushed.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
		((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
		HttpSession session = pageContext.getSession();
		// The content type can only be set before the response is committed.
		if( !response.isCommitted()){
			response.setContentType("text/html;charset=UTF-8");
		}
		JspWriter out = pageContext.getOut();
		Object page = this;

		try {
			 
	            	boolean printVersion = 
		    		(request.getParameter("printVersion") != null  
		    		&& "true".equals(request.getParameter("printVersion")))
		    	|| 	(request.getAttribute( "printVersion") != null
		    		&& "true".equals(request.getAttribute("printVersion")));

	    		// Logged-in user from the session. Its level decides which breadcrumb parts are
	    		// links and whether the multi-unit picker is offered.
	    		User user = SessionUtils.getUserLogat( session);
	    		Category filiala = IncidenteSessionUtils.getFiliala( session);
	    		// A unit missing from the session is replaced by an empty Category, so later code
	    		// can call getters without null checks. The breadcrumb prints a unit only when its
	    		// id is not -1, and the SQL filter uses a unit only when its id is above zero.
	    		if( filiala == null) filiala = new Category();
	    		Category sucursala = IncidenteSessionUtils.getSucursala( session);
	    		if( sucursala == null) sucursala = new Category();
	    		Category centruExploatare = IncidenteSessionUtils.getCentru( session);
	    		if( centruExploatare == null) centruExploatare = new Category();
	    		Category formatiaDeLucru = IncidenteSessionUtils.getFormatia( session);
	    		if( formatiaDeLucru == null) formatiaDeLucru = new Category();
	    		boolean isCuSectiiSiCentre = ( sucursala != null && sucursala.isCuSectiiSiCentre())
	    														||
																		( centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

			out.print("\r\n\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");
			 
	    		// Each higher level turns more leading breadcrumb parts into plain text. Level 2
	    		// disables the first link, level 3 the first two, and level 4 the first three. Any
	    		// other level keeps the link flags as stored on the objects.
	    		if( user.getIeLevel() == 2){
				filiala.setShowAsLink( false);
			}else if( user.getIeLevel() == 3){
				filiala.setShowAsLink( false);
		    		sucursala.setShowAsLink( false);
			}else if( user.getIeLevel() == 4){
				filiala.setShowAsLink( false);
		    		sucursala.setShowAsLink( false);
		    		centruExploatare.setShowAsLink( false);
			}

				out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
// Breadcrumb: each unit is written only when its id is not -1. Units after the first are preceded
// by a slash. The name is a link or plain text depending on its flag.
if( filiala != null && filiala.getId() != -1){
    if( filiala.isShowAsLink()){
		out.print("\n        <a title=\"Lista sucursale ");
    	out.print(filiala.getName());
    	out.print("\" class=\"link\" href=\"");
    	out.print(AppConstants.APP_NAME);
    	out.print("?action=showSucursale\">");
    	out.print(filiala.getName());
    	out.print("</a>\n    ");
    	
    }
    else{
    out.print(filiala.getName());
    }
}
// The second-level link leads to the centre list. The third- and fourth-level links both lead to
// the event list.
if( sucursala != null && sucursala.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");
if( sucursala.isShowAsLink()){
    out.print("\n        <a title=\"Lista C.E. ");
    out.print(sucursala.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showCentre\">");
    out.print(sucursala.getName());
    out.print("</a>\n    ");
    
}else{ 
    out.print(sucursala.getName());
}
}	
if( centruExploatare != null && centruExploatare.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");
if( centruExploatare.isShowAsLink()){
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(centruExploatare.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(centruExploatare.getName());
    out.print("</a>\n    ");
    
}else{ 
    out.print(centruExploatare.getName());
}
}

if( formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");
if( formatiaDeLucru.isShowAsLink()){
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(formatiaDeLucru.getName());
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(formatiaDeLucru.getName());
    out.print("</a>\n    ");
    
}else{ 
    out.print(formatiaDeLucru.getName());
}
}

out.print("\n</span>");

				// The breadcrumb always ends with the reports link and this report's title,
				// whatever units were printed before.
				out.print("\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
				out.print(AppConstants.APP_NAME);
				out.print("?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Raport top 10 instalatii (FE)\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n\r\n");

		    	boolean toate = true;
				boolean statii = ObjectUtils.getIntValue( request.getParameter( "statii"), -1) == 1;
				boolean linii = ObjectUtils.getIntValue( request.getParameter( "linii"), -1) == 1;
				boolean posturi = ObjectUtils.getIntValue( request.getParameter( "posturi"), -1) == 1;
				boolean derivatii = ObjectUtils.getIntValue( request.getParameter( "derivatii"), -1) == 1;
				boolean bobine = ObjectUtils.getIntValue( request.getParameter( "bobine"), -1) == 1;
				boolean celule = ObjectUtils.getIntValue( request.getParameter( "celule"), -1) == 1;
				boolean bare = ObjectUtils.getIntValue( request.getParameter( "bare"), -1) == 1;
				boolean trafo = ObjectUtils.getIntValue( request.getParameter( "trafo"), -1) == 1;

				// Line type chosen in the LEA or LES drop-down. An empty option submits an empty
				// string, which adds no line-type condition below.
				String lea = ObjectUtils.getStringValue( request.getParameter( "lea"));
				String les = ObjectUtils.getStringValue( request.getParameter( "les"));
				
				// Ids of the ticked assembly checkboxes, or null when none is ticked.
				String[] ansambluri = request.getParameterValues( "ansamblu");

				// Dates are read as dd.MM.yyyy. A missing stop date defaults to the current
				// moment, so dataStop is never null after this. A missing start date leaves the
				// period open at the start.
				Date dataStart = ObjectUtils.getDateValue( request.getParameter("data_start"), "dd.MM.yyyy");
				Date dataStop = ObjectUtils.getDateValue( request.getParameter("data_stop"), "dd.MM.yyyy");
				if( dataStop == null) dataStop = new Date();

				// The period is kept under report-specific session keys. A missing start date
				// removes any start stored by an earlier request.
				if( dataStart != null){
					session.setAttribute( "raportTop10DinFE.dataStart", dataStart);
				}else{
					session.removeAttribute( "raportTop10DinFE.dataStart");
				}

				// dataStop was defaulted above, so this branch always stores it.
				if( dataStop != null){
					session.setAttribute( "raportTop10DinFE.dataStop", dataStop);
				}else{
					session.removeAttribute( "raportTop10DinFE.dataStop");
				}

				// The voltage level is read only when the advanced filters flag is 1. Otherwise it
				// stays -1 and no voltage condition is added.
				int advancedFilters = ObjectUtils.getIntValue( request.getParameter( "advancedFilters"), 0);
				// Installation type, id and name come from fields filled by the suggest widget.
				// Only the id narrows the query. The type and name are echoed back into the form.
				int tipInstalatieReq = ObjectUtils.getIntValue( request.getParameter( "tipInstalatie"), -1);
				long idInstalatieReq = ObjectUtils.getLongValue( request.getParameter( "idInstalatie"), -1L);
				String denInstalatieReq = StringUtils.getNullSafe( request.getParameter( "denInstalatie"), "");
				
				int nivelTensiune = -1;
				if( advancedFilters == 1){
						nivelTensiune = ObjectUtils.getIntValue( request.getParameter( "nivelTensiune"), -1);
				}

				List result = null;
				
				Totaluri totaluri = null;	
				
				// Page size 20. pd supplies the start and end indexes for the ROWNUM window, and
				// later receives the total and page row counts.
				PaginationData pd = PaginationController.getPaginationData( request, 20);
				// The default order is CNT descending, which ranks installations by their count of
				// damaged equipment. The column name and direction are written directly into ORDER
				// BY.
				SortData sd = SortController.getSortData( request, "CNT", "DESC");
				// Units ticked in the multi-select popup, kept in the session. Its three id arrays
				// are read with .length below, so they are expected to be non-null.
				CategoryCheckData checkData = IncidenteSessionUtils.getCategoriiSelectate( session);

				StringBuffer sql = null;
				// filter holds conditions on equipment columns shared by all eight union branches.
				// filter2 holds the installation id condition on the joined inst alias. Both are
				// appended to every branch.
				StringBuffer filter = new StringBuffer();
				StringBuffer filter2 = new StringBuffer();

				// After the defaults above these are never null, so all three session attributes
				// are always set.
				Category filialaRaport = filiala;
                Category sucursalaRaport = sucursala;
                Category centruRaport = centruExploatare;
                if( filialaRaport != null) session.setAttribute( "raportTop10DinFE.filiala", filialaRaport);
                if( sucursalaRaport != null) session.setAttribute( "raportTop10DinFE.sucursala", sucursalaRaport);
                if( centruRaport != null) session.setAttribute( "raportTop10DinFE.centru", centruRaport);

			// A positive id from the suggest field restricts every branch to that installation. -1
			// or 0 adds nothing.
			if( idInstalatieReq > 0){
				filter2.append(" AND inst.ID = ").append( idInstalatieReq);
			}

                // Each session unit with a positive id adds an equality, and the conditions
                // combine with AND. For example, filiala 3 and sucursala 12 give AND FILIALA_ID =
                // 3 AND SUCURSALA_ID = 12.
                if( filialaRaport != null && filialaRaport.getId() > 0){
                    filter.append(" AND FILIALA_ID = ").append( filialaRaport.getId());
                }

                if( sucursalaRaport != null && sucursalaRaport.getId() > 0){
                    filter.append(" AND SUCURSALA_ID = ").append( sucursalaRaport.getId());
                }

                if( centruRaport != null && centruRaport.getId() > 0){
                    filter.append(" AND SECTIE_ID = ").append( centruRaport.getId());
                }

                // Both bounds are inclusive. Each date is formatted by AppConstants.format and
                // parsed back in SQL with the DD.MM.YYYY mask. The same formatter fills the form's
                // date fields.
                if( dataStart != null){
                    filter.append(" AND DATA_DETERIORARE >= TO_DATE('").append( AppConstants.format(dataStart)).append("', 'DD.MM.YYYY') ");
                }
                if( dataStop != null){
                    filter.append(" AND DATA_DETERIORARE <= TO_DATE('").append( AppConstants.format(dataStop)).append("', 'DD.MM.YYYY') ");
                }

				StringBuffer liniiFilter = new StringBuffer(); // filtru pe tipul liniei: LEA, LES sau ambele
				// With both types chosen the filter is an IN list, and with one it is an equality.
				// Values are quote-doubled by escapeSql before going between quotes, so LEA 20 KV
				// and LES 10 KV give IN ('LEA 20 KV','LES 10 KV'). The fragment tests inst.TIP_OB
				// and is appended only to the line and derivation branches.
				if( !StringUtils.isZeroLength( lea) && !StringUtils.isZeroLength( les)){
					liniiFilter
						.append(" AND upper( remove_multiple_spaces( inst.TIP_OB)) IN ('")
                        .append( escapeSql( lea)).append("','").append( escapeSql( les)).append("') ");
				}else if( !StringUtils.isZeroLength( lea)){
                    liniiFilter
                    	.append(" AND upper( remove_multiple_spaces( inst.TIP_OB)) = '")
                        .append( escapeSql( lea)).append("' ");
				}else if( !StringUtils.isZeroLength( les)){
					liniiFilter
						.append(" AND upper( remove_multiple_spaces( inst.TIP_OB)) = '")
						.append( escapeSql( les)).append("' ");
				}

                // 1 keeps TENSIUNE at or above 110 and 2 keeps values below 110. 3 (Toate), or any
                // other value, adds no condition and clears the session key. The two filtering
                // options therefore split installations at the 110 threshold.
                if( nivelTensiune == 1){
                    filter.append(" AND TENSIUNE >= 110");
                    session.setAttribute( "raportTop10DinFE.nivelTensiune", new Integer( 1));
                }else if( nivelTensiune == 2){
                    filter.append(" AND TENSIUNE < 110");
                    session.setAttribute( "raportTop10DinFE.nivelTensiune", new Integer( 2));
                }else{
                    session.removeAttribute( "raportTop10DinFE.nivelTensiune");
                }

                // Each submitted id is parsed to a long, and values that cannot be parsed become
                // -1. Ids 5, x, 9 give ANSAMBLU_ID IN (5,-1,9), so only numbers are written into
                // the list.
                if( ansambluri != null && ansambluri.length > 0){
                	StringBuffer inCond = new StringBuffer();
	                for( int i = 0; i < ansambluri.length; i++){
	                	String idAnsamblu = ansambluri[i];

	                    if( inCond.length() > 0) inCond.append(',');
	                    inCond.append( ObjectUtils.getLongValue( idAnsamblu, -1L));
	                }

	                filter
	                    .append(" AND ANSAMBLU_ID IN (")
	                    .append( inCond)
	                    .append(") ");
				}

                // The ticked units form one bracketed group of IN lists joined by OR. condition
                // starts as ' AND (' and becomes ' OR ' after the first non-empty list. For
                // filiale {1,2} and centres {7} the result is AND ( FILIALA_ID IN (1, 2) OR
                // SECTIE_ID IN (7) ).
                long []ids = checkData.getIdFiliale();
                String condition = " AND (";
                if( ids.length > 0){
                    filter.append( condition);

                    filter.append( " FILIALA_ID IN (");
                    for( int i = 0; i < ids.length; i++){
                        long id = ids[i];
                        // A comma separator follows every id except the last.
                        filter.append(id).append( i < ids.length - 1 ? ", " : "");
                    }
                    filter.append(") ");

					condition = " OR ";
                }

                ids = checkData.getIdSucursale();
                if( ids.length > 0){
                    filter.append( condition);
					filter.append( " SUCURSALA_ID IN (");
					for( int i = 0; i < ids.length; i++){
						long id = ids[i];
						filter.append(id).append( i < ids.length - 1 ? ", " : "");
					}
					filter.append(") ");

					condition = " OR ";
                }

                ids = checkData.getIdCentre();
				if( ids.length > 0){
					filter.append( condition);
					filter.append( " SECTIE_ID IN (");
					for( int i = 0; i < ids.length; i++){
						long id = ids[i];
						filter.append(id).append( i < ids.length - 1 ? ", " : "");
					}
					filter.append(") ");

					condition = " OR ";
				}

				// Closes the bracket opened by the first non-empty list. With all three lists
				// empty, nothing was opened and nothing is closed.
				if( condition.equals(" OR ")){
					filter.append(')');
				}

				// Every branch block below runs unconditionally and sets addUnion. So the eight
				// SELECTs are always joined by UNION in type order 1 to 8, and their TIP constants
				// keep rows from different branches distinct.
				boolean addUnion = false;
				sql = new StringBuffer();
				//
				// 1 == Statie
				//
				{
					// Station branch. Equipment joins its station through STATIE_COD, and only
					// rows where the database function isSelected returns 0 for each of the seven
					// other installation ids are counted. CNT sums NR_ECHIP_DET_IDENTICE. Downtime
					// is summed in minutes, so 2 hours 15 minutes contributes 135. The three cost
					// columns are summed separately and together as CT.
					sql
						.append(" SELECT 1 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF, sum( NR_ECHIP_DET_IDENTICE) CNT, SUM( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT " +
									" FROM echipamente e INNER JOIN LF inst on ( STATIE_COD = inst.COD_LF " +
									" AND isSelected( LINIE_ID) = 0" +
									" AND isSelected( DERIVATIE_ID) = 0" +
									" AND isSelected( BARA_ID) = 0" +
									" AND isSelected( BOBINA_ID) = 0" +
									" AND isSelected( CELULA_ID) = 0" +
									" AND isSelected( TRAFO_ID) = 0" +
									" AND isSelected( PAPT_ID) = 0 " +
									" ) " +
									"  WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append( " GROUP BY 1, inst.CE, inst.COD_LF, inst.DESC_LF ")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 2 == Linie
				//
				{
					// Line branch. Joins through LINIE_COD and requires isSelected to return 0 for
					// the station, derivation, post and trafo ids. It is one of the two branches
					// that also receive liniiFilter.
					sql
						.append(" SELECT 2 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF,  sum( NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT \n" +
									" FROM echipamente e INNER JOIN LF  inst on ( \n" +
                                    " LINIE_COD = inst.COD_LF \n" +
                                    " AND isSelected( STATIE_ID) = 0 \n" +
                                    " AND isSelected( DERIVATIE_ID) = 0 \n" +
                                    " AND isSelected( PAPT_ID) = 0 \n" +
                                    " AND isSelected( TRAFO_ID) = 0 \n" +
                                    " ) \n" +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append( liniiFilter)
							.append(" \n ")
							.append(" GROUP BY 2, inst.CE, inst.COD_LF, inst.DESC_LF \n")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 3 == Post trafo
				//
				{
					// Post branch. The join on PAPT_COD has no isSelected conditions, so every
					// matching equipment row is counted here.
					sql
						.append(" SELECT 3 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT \n" +
									" FROM echipamente e INNER JOIN LF inst on (PAPT_COD = inst.COD_LF) \n" +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append(" \n")
							.append(" GROUP BY 3, inst.CE, inst.COD_LF, inst.DESC_LF \n")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 4 == Bobina
				//
				{
					// Branches 4 to 8 join the EQ table on NR_EQ instead of LF on COD_LF. They
					// alias NR_EQ and DESC_EQ to LF_ID and DESC_LF, so all eight SELECTs share one
					// column list, as UNION requires.
					sql
						.append(" SELECT 4 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT " +
									" FROM echipamente e INNER JOIN EQ inst on (BOBINA_COD = inst.NR_EQ) " +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append(" GROUP BY 4, inst.CE, inst.NR_EQ, inst.DESC_EQ ")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 5 == Celula
				//
				{
					sql
						.append(" SELECT 5 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT " +
									" FROM echipamente e INNER JOIN EQ inst on (CELULA_COD = inst.NR_EQ) " +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append(" GROUP BY 5, inst.CE, inst.NR_EQ, inst.DESC_EQ ")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 6 == Bara
				//
				{
					sql
						.append(" SELECT 6 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT" +
									" FROM echipamente e INNER JOIN EQ inst on (BARA_COD = inst.NR_EQ) " +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append(" GROUP BY 6, inst.CE, inst.NR_EQ, inst.DESC_EQ ")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 7 == Derivatie
				//
				{
					// Derivation branch. It also receives liniiFilter, which is applied to the
					// joined EQ row's TIP_OB.
					sql
						.append(" SELECT 7 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT \n" +
									" FROM echipamente e INNER JOIN EQ inst on (DERIVATIE_COD = inst.NR_EQ) \n" +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append( liniiFilter)
							.append(" \n")
							.append(" GROUP BY 7, inst.CE, inst.NR_EQ, inst.DESC_EQ \n")
					;

					addUnion = true;
				}

				if( addUnion){
					sql.append(" UNION ");
				}

				//
				// 8 == Trafo
				//
				{
					sql
						.append(" SELECT 8 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  sum(NR_ECHIP_DET_IDENTICE) CNT, sum( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIP, SUM( 0) EN, SUM( CHELT_MENT) CM, SUM( CHELT_DAUNE) CD, SUM( CHELT_EXPLOATARE) CEXP, SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT " +
									" FROM echipamente e INNER JOIN EQ inst on (TRAFO_COD = inst.NR_EQ) " +
									"   WHERE 0=0 ")
							.append( filter)
							.append( filter2)
							.append(" GROUP BY 8, inst.CE, inst.NR_EQ, inst.DESC_EQ ")
					;

					addUnion = true;
				}				
				
				// Closes the derived table t, which each caller opens with 'FROM ('. Each row's CE
				// code is mapped to its centre, that centre's parent, and that parent's parent,
				// giving the three unit names shown. Rows whose CE lacks a full three-level chain
				// in CATEGORIES are dropped by the inner joins.
				sql.append("   ) t ");
				sql.append("    INNER JOIN CATEGORIES c ON (t.CE=c.COD_SAP) ");
				sql.append("    INNER JOIN CATEGORIES s ON (c.ID_PARENT=s.ID) ");
				sql.append("    INNER JOIN CATEGORIES f ON (s.ID_PARENT=f.ID) ");
				
				// Paged list. It sorts the whole union, numbers rows with ROWNUM up to the end
				// index, then keeps rows from the start index on. With start 21 and end 40 it
				// returns rows 21 to 40. The output columns are FILIALA, SUCURSALA, CENTRU, TIP,
				// LF_ID, DESC_LF, CNT, DURATA_ECHIP, EN, CM, CD, CEXP, CT, read by index 0 to 12
				// when rendering.
				StringBuffer listSql = new StringBuffer()
				.append(
						"SELECT * FROM " + 
						"(SELECT a.*, ROWNUM AS rn FROM (") 
				.append(
						" SELECT f.NAME AS FILIALA, s.NAME AS SUCURSALA, c.NAME AS CENTRU, t.TIP, t.LF_ID, t.DESC_LF, t.CNT, t.DURATA_ECHIP, t.EN, t.CM, t.CD, t.CEXP, t.CT FROM (")
					.append(sql)
				.append( "   ORDER BY ").append( sd.getColumnName()).append(' ').append( sd.getDirection())
                .append( " )a WHERE ROWNUM <= ").append( pd.getQueryEndIndex())
                .append( ") WHERE ").append( pd.getStartIndex()).append( " <= rn ");
				
				ReportStatement report = new ReportStatement( listSql.toString());
				// Each row comes back as an Object array in the select column order above.
				result = report.getListOfArrays( "run raport");

				// count
				StringBuffer countSql = new StringBuffer("SELECT COUNT(*) FROM (").append( sql);
				// The count wraps the same unsorted, unpaged sql as the list, so the pager total
				// covers every matching installation. The long is narrowed to int.
				pd.setTotalRowsCount( AccessDB.getLong( countSql.toString(), "Count Linii raport top 10 instalatii").intValue());
				pd.setResultRowCount( result != null ? result.size() : 0);

				// Totaluri 
				StringBuffer totalsSql = new StringBuffer("SELECT sum(t.CNT), sum( t.DURATA_ECHIP), sum( t.EN), sum(t.CM), sum(t.CD), sum(t.CEXP), sum(t.CT) FROM (")					
							.append( sql);
				// Totals are also computed over the full union, not the current page, so the
				// totals row stays the same when paging.
				List totalsResult =  new ReportStatement( totalsSql.toString()).getListOfArrays("get totaluri");				
				if( totalsResult != null){
					// Only the first row is read, because the loop breaks after building one
					// Totaluri. Each column is converted with 0 or 0.0 passed as the fallback.
					for( int i = 0; i < totalsResult.size(); i++){
						Object [] objects = (Object[]) totalsResult.get( i);
						int k = 0;
						totaluri = new Totaluri();
						totaluri.countIncidente = ObjectUtils.getIntValue( objects[k++], 0);						
						totaluri.durataIncidente = ObjectUtils.getIntValue( objects[k++], 0);
						totaluri.energieNelivrata = ObjectUtils.getDoubleValue( objects[k++], 0.0);
						totaluri.costMent = ObjectUtils.getDoubleValue( objects[k++], 0.0);
						totaluri.costDaune = ObjectUtils.getDoubleValue( objects[k++], 0.0);
						totaluri.costExpl = ObjectUtils.getDoubleValue( objects[k++], 0.0);
						totaluri.costTotal = ObjectUtils.getDoubleValue( objects[k++], 0.0);
						break;
					}
				}

				// Stores the filter fragment in the session. It holds the unit, period, voltage,
				// assembly and multi-unit conditions, but not the installation id or line-type
				// conditions.
				session.setAttribute( "raportTop10InstalatiiFilterDinFE", filter);

				String publicPath = null;

				// The export runs only when the Export button has set toExport to 1. sql is always
				// non-null at this point.
				if( sql != null && ObjectUtils.getIntValue( request.getParameter( "toExport"), 0) == 1){
					String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
					String folder;
					// The folder name is today's date as yyyyMMdd. Formatting is synchronized
					// because the formatter is static and shared by concurrent requests.
					synchronized( dateFormat){ folder = dateFormat.format( new Date()); }

					// stergere informatii anterioare
					File[] folders = new File(root).listFiles();
					// listFiles returns null when the root is missing or is not a directory, and
					// then nothing is cleaned.
					if( folders != null){
						for( int i=0; i<folders.length; i++){
							File file = folders[ i];
							if( !file.getName().equals( folder)){
								File[] d = file.listFiles();
								if( d != null){
									for( int j=0; j<d.length; j++){
										File file1 = d[j];
										file1.delete();
									}
								}

								file.delete();
							}
						}
					}

					File f = new File( root, folder);
					// Creates today's folder on the first export of the day.
					if( !f.exists()) f.mkdir();

					String strDataStart = AppConstants.format( dataStart);
					String strDataStop = AppConstants.format( dataStop);

					// The name carries the period and the current time in milliseconds, so two
					// exports of the same period within a day get distinct files.
					String fileName = "Raport top 10 instalatii FE " + strDataStart + " - " + strDataStop + '_' + System.currentTimeMillis() + ".xls";
					String privatePath = root + File.separator + folder + File.separator + fileName;
					// Web path to the same file, used at the end of the page to send the browser
					// to it.
					publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder + '/' + fileName;
					f = new File( privatePath);
					if( f.exists()) f.delete();

					String templatePath = GlobalAppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Raport top 10 Instalatii FE.xls";
					RaportTop10InstalatiiFeExcelExporter exporter = new RaportTop10InstalatiiFeExcelExporter();
					// The exporter starts from the spreadsheet template and writes to the private
					// path. end is called in finally, so it runs even when the query or the export
					// throws.
					exporter.begin( templatePath, privatePath);

					// The export query is the list query without the ROWNUM window. It holds every
					// matching installation in the current sort order, with the same column order
					// the list uses.
					sql = new StringBuffer()
							.append(" SELECT f.NAME AS FILIALA, s.NAME AS SUCURSALA, c.NAME AS CENTRU, t.TIP, t.LF_ID, t.DESC_LF, t.CNT, t.DURATA_ECHIP, t.EN, t.CM, t.CD, t.CEXP, t.CT FROM (")
							.append(sql)

							.append( "  ORDER BY ").append( sd.getColumnName()).append(' ').append( sd.getDirection()
							);

					report = new ReportStatement( sql.toString());

					try {
						List resultExport =  report.getListOfArrays( "run export top 10 din FE");
						exporter.export( resultExport );
						resultExport = null;
					} finally {
						exporter.end();
					}
				}

	    // Assembly entries from nomenclator 1 drive the checkbox grid. Their ids are what the
	    // ansamblu parameter sends back.
	    Nomenclator noms[] = NomAccessDB.getAllNom( 1);
	    
			// The form posts back to this report's action. onsubmit sets the pdReset field to
			// true. The Export button calls submit() from script, which does not fire onsubmit.
			out.print("\r\n\r\n<table width=\"100%\">\r\n    <tr><td>\r\n    <form name=\"zaforma\"\r\n          action=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=raport-top10-fe\"\r\n          method=\"post\"\r\n          onsubmit=\"this.");
			out.print("pdReset");
			out.print(".value='true';\">\r\n        <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n        <input type=\"hidden\" name=\"");
			out.print("pdReset");
			out.print("\" value=\"\">\r\n        ");
			out.print(SortController.initSort( sd));
			out.print("\r\n        <table class=\"gsaptd\" width=\"100%\" id=\"tableCuCheckboxuri\">\r\n            <tr>\r\n                <td align=\"left\">\r\n                    ");
			
		        	int cols = 3;
		        	int n = noms.length; 
					out.print("\r\n                    <table border=\"0\" width=\"100%\">\r\n                        <tr valign=\"top\">\r\n                            <td>\r\n                            ");
					for( int k=0; k<n; k++){
						Nomenclator nom = noms[k]; 
						// A new cell starts every n/3 items, which splits the checkboxes into
						// columns. With 9 items, cells start at 0, 3 and 6. With 10 items, n/3 is
						// 3, so cells start at 0, 3, 6 and 9.
						if( k % (n/3) == 0){
							 out.print("\r\n                                    <td>\r\n                                "); 
						}
						out.print("\r\n\r\n                            <nobr>\r\n                                ");
						// Re-ticks the checkboxes submitted in this request by comparing the
						// nomenclator id as text.
						boolean checked = exists( ansambluri, String.valueOf( nom.getId()));
						out.print("\r\n                                <input type=\"checkbox\" name=\"ansamblu\" value=\"");
						out.print( nom.getId());
						out.print("\" id=\"ansamblu");
						out.print( k);
						out.print("\" ");
						out.print( checked ? "checked" : "");
						// The LEA and LES assembly checkboxes get a toggle script. Their drop-down
						// starts hidden unless the checkbox is ticked.
						if( nom.getCod() == RaportTop10InstalatiiFe.COD_ANS_LEA){
							 out.print("\r\n                                        onclick=\"toggleLeaFilters( this)\"\r\n                                        "); 
						}else if( nom.getCod() == RaportTop10InstalatiiFe.COD_ANS_LES){
							 out.print("\r\n                                        onclick=\"toggleLesFilters( this)\"\r\n                                        "); 
						}
						out.print("\r\n                                        ><label for=\"ansamblu");
						out.print( k);
						out.print("\"><nobr>");
						out.print( nom.getDescriere());
						out.print("</nobr></label>\r\n\r\n                                ");
						if( nom.getCod() == RaportTop10InstalatiiFe.COD_ANS_LEA){
							 out.print("\r\n\r\n                                    <select id=\"lea\"  name=\"lea\" style=\"font-size:10px; ");
							out.print( !checked ? "display:none;" : "");
							out.print("\">\r\n                                        <option></option>\r\n                                        <option ");
							// The option text is the submitted value, so the drop-down keeps the
							// previous choice. Only these exact strings can match the normalised
							// TIP_OB in the line filter.
							out.print( "LEA 6 KV".equals( lea) ? "selected" : "");
							out.print(" >LEA 6 KV</option>\r\n                                        <option ");
							out.print( "LEA 10 KV".equals( lea) ? "selected" : "");
							out.print(" >LEA 10 KV</option>\r\n                                        <option ");
							out.print( "LEA 20 KV".equals( lea) ? "selected" : "");
							out.print(" >LEA 20 KV</option>\r\n                                        <option ");
							out.print( "LEA 35 KV".equals( lea) ? "selected" : "");
							out.print(" >LEA 35 KV</option>\r\n                                        <option ");
							out.print( "LEA 110 KV".equals( lea) ? "selected" : "");
							out.print(" >LEA 110 KV</option>\r\n                                    </select>\r\n                                "); 
						}else if( nom.getCod() == RaportTop10InstalatiiFe.COD_ANS_LES){
							 out.print("\r\n\r\n                                    <select id=\"les\"  name=\"les\" style=\"font-size:10px; ");
							out.print( !checked ? "display:none;" : "");
							out.print("\">\r\n                                        <option></option>\r\n                                        <option ");
							out.print( "LES 6 KV".equals( les) ? "selected" : "");
							out.print(" >LES 6 KV</option>\r\n                                        <option ");
							out.print( "LES 10 KV".equals( les) ? "selected" : "");
							out.print(" >LES 10 KV</option>\r\n                                        <option ");
							out.print( "LES 20 KV".equals( les) ? "selected" : "");
							out.print(" >LES 20 KV</option>\r\n                                        <option ");
							out.print( "LES 110 KV".equals( les) ? "selected" : "");
							out.print(" >LES 110 KV</option>\r\n                                    </select>\r\n                                ");
						}
						out.print("\r\n                            </nobr><br>\r\n                            "); 
					}
					out.print("\r\n                        </tr>\r\n                    </table>\r\n                    <hr/>\r\n\r\n                    &nbsp;&nbsp;<span style=\"font-weight:bold;\" title=\"Instalatie\">Instalatie:</span>\r\n                    <input type=\"hidden\" id=\"idInstalatie\" name=\"idInstalatie\"  value=\"");
					// The hidden installation id and type are echoed back so the filter survives a
					// resubmit. The typed name is HTML-escaped because it is request input placed
					// inside an attribute.
					out.print( idInstalatieReq);
					out.print("\" />\r\n                    <input type=\"hidden\" id=\"tipInstalatie\" name=\"tipInstalatie\" value=\"");
					out.print( tipInstalatieReq);
					out.print("\" />\r\n                    <input type=\"hidden\" id=\"isLF\" name=\"isLF\" value=\"\" />\r\n                    <input type=\"text\" id=\"denInstalatie\" name=\"denInstalatie\" size=\"50\" value=\"");
					out.print( escapeHtml( StringUtils.getNullSafe( denInstalatieReq)));
					// Radio value 3 matches neither filtering branch above, so it keeps all
					// levels. The radios only take effect when advancedFilters is 1.
					out.print("\" />\r\n\r\n                    &nbsp;&nbsp;<span style=\"font-weight:bold;\" title=\"Nivel tensiune\">Nivel:</span>\r\n                    <input type=\"radio\" name=\"nivelTensiune\" value=\"1\" id=\"ntIT\" ");
					out.print( nivelTensiune == 1 ? "checked" : "" );
					out.print(" /><label for=\"ntIT\">IT</label>\r\n                    <input type=\"radio\" name=\"nivelTensiune\" value=\"2\" id=\"ntMT\" ");
					out.print( nivelTensiune == 2 ? "checked" : "" );
					out.print("/><label for=\"ntMT\">MT</label>\r\n                    <input type=\"radio\" name=\"nivelTensiune\" value=\"3\" id=\"ntTOATE\" ");
					out.print( nivelTensiune == 3 ? "checked" : "" );
					out.print("/><label for=\"ntTOATE\">Toate</label>\r\n\r\n                    &nbsp;&nbsp;\r\n                    <span title=\"Perioada producerii deranjamentelor\" style=\"font-weight:bold;\">Perioada:</span>\r\n                    <input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"8\" value=\"");
					// Dates are shown with the same formatter used in the SQL. The stop date shows
					// the current day when it was left empty.
					out.print(AppConstants.format( dataStart));
					out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
					out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
					out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>&nbsp;&nbsp;-&nbsp;&nbsp;\r\n                    <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"8\" value=\"");
					out.print(AppConstants.format( dataStop));
					out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
					out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
					out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n                    ");
					// Only users below level 3 get the popup link for picking several units. The
					// page also defines categoriesChecked, which submits the form.
					if( user.getIeLevel() < 3){
						 out.print("\r\n                        <A href=\"#\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"");
						out.print(AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
						out.print("\"></A>\r\n                        <script type=\"text/javascript\">\r\n                            var checkCategoriiWindow = null;\r\n                            function openCheckCategorii(){\r\n                                if( checkCategoriiWindow) checkCategoriiWindow.close();\r\n                                checkCategoriiWindow = window.open('");
						out.print(AppConstants.APP_NAME);
						out.print("?action=checkCategorie','checkCategorie', 'width=800 height=620, s");
						out.print("crollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n                            }\r\n                        </script>\r\n                    "); 
					}
					// Export sets toExport to 1 and submits. The same request then renders the
					// page and adds the download redirect at the end.
					out.print("\r\n\r\n                    &nbsp;&nbsp;<input type=\"submit\" value=\"Aplica\">\r\n                    &nbsp;<input type=\"button\" value=\"Export\" onclick=\"document.zaforma.toExport.value = '1'; document.zaforma.submit();\" />\r\n\r\n                    ");
					// Builds a readable list of the ticked units. Each centre is shown with its
					// parent and grandparent. Then parents and top units not already covered by a
					// listed centre are shown on their own.
					if( checkData.someDataChecked()){ 
						// din id trece in denumire
						StringBuffer strCategorii = new StringBuffer("");
						long idCentre[] = checkData.getIdCentre();
						// Long id sets record which parents were already shown. If centre 7 sits
						// under branch 3 under unit 1 and branch 3 is also ticked, only the
						// centre's three-name line appears.
						Set sucursaleSelectate = new HashSet(); 
						Set filialeSelectate = new HashSet(); 
						for( int i = 0; i < idCentre.length; i++){
							long id = idCentre[i];
							// Each level needs its own lookup. A centre whose parent or
							// grandparent cannot be found is skipped entirely and adds nothing to
							// the sets.
							Category c = CategoryAccessDB.getById( id);
							if( c != null){
								Category s = CategoryAccessDB.getById( c.getId_parent());											
								if( s != null){
									Category f = CategoryAccessDB.getById( s.getId_parent());
									if( f != null){
										if( strCategorii.length() > 0) strCategorii.append("<br>");
										strCategorii.append( f.getName()).append(", ").append( s.getName()).append(", ").append( c.getName());										
										sucursaleSelectate.add( new Long( s.getId()));
										filialeSelectate.add( new Long( f.getId()));										
									}
								}
							}
							
						}
						
						long idSucursale[] = checkData.getIdSucursale();
						for( int i = 0; i < idSucursale.length; i++){
							long id = idSucursale[i];
							// Skips branches already listed through one of their centres.
							if( !sucursaleSelectate.contains( new Long( id))){								
								Category s = CategoryAccessDB.getById( id);
								if( s != null){
									Category f = CategoryAccessDB.getById( s.getId_parent());
									if( f != null){
										if( strCategorii.length() > 0) strCategorii.append("<br>");
										strCategorii.append( f.getName()).append(", ").append( s.getName());
									}
								}								
							}
							
						}
						
						long idFiliale[] = checkData.getIdFiliale();
						for( int i = 0; i < idFiliale.length; i++){
							long id = idFiliale[i];
							// Skips top units already listed through a centre. Top units reached
							// only through a ticked branch are not added to this set, so they can
							// still appear here.
							if( !filialeSelectate.contains( new Long( id))){
								Category f = CategoryAccessDB.getById( id);
								if( f != null){
									if( strCategorii.length() > 0) strCategorii.append("<br>");
									strCategorii.append( f.getName());
								}
							}
							
						}
						
						out.print("\r\n\r\n                    <br/>\r\n                    ");
						// Lines are separated by <br>, one per centre, branch or top unit.
						out.print(strCategorii);
						 
					} 
					// The toggle functions show or hide the LEA or LES drop-down with its
					// checkbox. The Plus widget toggles the advanced filters row and writes 1 or 0
					// into advancedFilters.
					out.print("\r\n                </td>\r\n            </tr>\r\n            <tr id=\"rowAdvancedFilters\" style=\"display:none\">\r\n                <td colspan=\"2\">\r\n\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n        <script type=\"text/javascript\">\r\n\r\n            function toggleLeaFilters(oCheck){\r\n                var selectu = $(\"lea\");\r\n                if( oCheck.checked){\r\n                    Element.show( selectu);\r\n                }else{\r\n                    Element.hide( selectu);\r\n                }\r\n            }\r\n\r\n            function toggleLesFilters(oCheck){\r\n                var selectu = $(\"les\");\r\n                if( oCheck.checked){\r\n                    Element.show( selectu);\r\n                }else{\r\n                    Element.hide( selectu);\r\n                }\r\n            }\r\n\r\n            var plusuAdvanced = new Plus( \"plusAdvancedFilters\", \"rowAdvancedFilters\", function(){\r\n                $(\"advancedFilters\").value= ( plusuAdvanced.getStatus() == PlusConstants.STATUS_MINUS ? \"1\" : \"0\");\r\n            });\r\n\r\n            ");
					// Reopens the advanced row when advanced filters were active on the submitted
					// request.
					if( advancedFilters == 1){
						 out.print("\r\n                plusuAdvanced.setMinus();\r\n            "); 
					}
					out.print("\r\n        </script>\r\n\r\n        <TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; marg");
					out.print("in-top:5px\">\r\n            <TR noSelect=\"true\">\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"10px\">#</TH>\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap >Instalatie</TH>\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"1%\">Sucursala</TH>\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"2%\">CE</TH>\r\n                <TH rowspan=\"2\" title=\"Numarul de echipamente identice deteriorate\"  class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\"> <nobr> ");
					// The sort keys must match aliases of the list query, because the chosen key
					// is written into its ORDER BY.
					out.print(SortController.printSortableColumn( "Nr. echipamente", "CNT", sd));
					out.print("</nobr></TH>\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\"> <nobr> ");
					out.print(SortController.printSortableColumn( "Durata Indisp.", "DURATA_ECHIP", sd));
					out.print("</nobr></TH>\r\n                <TH colspan=\"4\" class=\"gsapthead\" noWrap >Cheltuieli (ron)</TH>\r\n                <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"50px\"> Cauze </TH>\r\n            </TR>\r\n            <tr noSelect=\"true\">\r\n                <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
					out.print(SortController.printSortableColumn( "Ment.", "CM", sd));
					out.print("</TH>\r\n                <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
					out.print(SortController.printSortableColumn( "Daune", "CD", sd));
					out.print("</TH>\r\n                <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
					out.print(SortController.printSortableColumn( "Expl.", "CEXP", sd));
					out.print("</TH>\r\n                <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
					out.print(SortController.printSortableColumn( "Total.", "CT", sd));
					out.print("</TH>\r\n            </tr>\r\n            ");
					// The first message appears when getListOfArrays returned null. An empty list
					// gets the second message.
					if( result == null){ 
						out.print("\r\n                <tr>\r\n                    <td colspan=\"15\">Selectati categoria sau categoriile de instalatii</td>\r\n                </tr>\r\n            ");
					 	} else if( result.size() == 0){ 
							out.print("\r\n                    <tr>\r\n                        <td colspan=\"12\">Nu exista fise echipament conform filtrului specificat.</td>\r\n                    </tr>\r\n            "); 
						} else{
						for( int i = 0; i <  result.size(); i++){
							Object [] objects = (Object[]) result.get( i);
							String numeFiliala = (String) objects[0];
							String numeSucursala = (String) objects[1];
							String numeCentru = (String) objects[2];
							// Maps the TIP constant set by each union branch back to a label. The
							// same 1 to 8 number goes into the links that open equipment lists,
							// and any other number shows as necunoscut.
							int tipInstalatie = Integer.parseInt( objects[3].toString());
							String denTipInstalatie = "-";
							switch( tipInstalatie){
								case 1 : denTipInstalatie = "Statie"; break;
								case 2 : denTipInstalatie = "Linie"; break;
								case 3 : denTipInstalatie = "PA-PT"; break;
								case 4 : denTipInstalatie = "Bobina"; break;
								case 5 : denTipInstalatie = "Celula"; break;
								case 6 : denTipInstalatie = "Bara"; break;
								case 7 : denTipInstalatie = "Derivatie"; break;
								case 8 : denTipInstalatie = "Trafo"; break;
								default: denTipInstalatie = "necunoscut";
							}
							String  idInstalatie = objects[4].toString();														
							String descInstalatie = objects[5].toString();
							String countIncidente = objects[6].toString();
							// Downtime minutes are parsed as an int and printed as hours and
							// remaining minutes, so 135 prints as 2h 15'.
							long durataIncidente = Integer.parseInt( objects[7].toString());
							double energieNelivrata = Double.parseDouble( objects[8].toString());
							double costMent = Double.parseDouble( objects[9].toString());
							double costDaune = Double.parseDouble( objects[10].toString());
							double costExpl = Double.parseDouble( objects[11].toString());
							double costTotal = Double.parseDouble( objects[12].toString());

							out.print("\r\n\r\n                    <tr>\r\n                        <td align=\"center\">");
							// Numbering restarts at 1 on every page, because it is the index
							// within the page's rows.
							out.print(i+1);
							out.print("</td>\r\n                        <td>\r\n                            <label title=\"");
							out.print(denTipInstalatie);
							out.print(" - ");
							out.print(descInstalatie);
							out.print("\"><nobr>");
							out.print(descInstalatie);
							out.print("</nobr></label>\r\n                        </td>\r\n                        <td nowrap>\r\n                            <label title=\"Sucursala instalatie\">\r\n                                ");
							out.print( numeSucursala);
							out.print("\r\n                            </label>\r\n                        </td>\r\n                        <td nowrap>\r\n                            <label title=\"Centru Exploatare instalatie\">\r\n                                ");
							out.print( numeCentru);
							// The count link opens the equipment list for this type and
							// installation code in a shared popup, closing any earlier one.
							out.print("\r\n                            </label>\r\n                        </td>\r\n                        <td align=\"center\">\r\n                            <a class=\"link\" title=\"Click pentru vizualizare fisele de echipament\" href=\"javascript: openEchipamenteByTipInstalatie('");
							out.print(tipInstalatie);
							out.print("', '");
							out.print(idInstalatie);
							out.print("')\">\r\n                                ");
							out.print( countIncidente);
							out.print("\r\n                            </a>\r\n                        </td>\r\n                        <td align=\"right\">\r\n                            ");
							out.print(durataIncidente / 60);
							out.print("h ");
							out.print(durataIncidente % 60);
							out.print("'\r\n                        </td>\r\n                        <td align=\"right\"> ");
							// Row costs print as raw doubles, while the totals row uses the
							// AppConstants formatters.
							out.print(costMent);
							out.print(" </td>\r\n                        <td align=\"right\"> ");
							out.print(costDaune);
							out.print(" </td>\r\n                        <td align=\"right\"> ");
							out.print(costExpl);
							out.print(" </td>\r\n                        <td align=\"right\"> ");
							out.print(costTotal);
							out.print(" </td>\r\n                        <td align=\"center\">\r\n                            <a class=\"link\" title=\"Click pentru a vizualiza fisele de echipament grupate pe cauze\" href=\"javascript: openEchipamenteGrupatePeCauzeByTipInstalatie( '");
							out.print(tipInstalatie);
							out.print("', '");
							out.print(idInstalatie);
							out.print("')\">\r\n                                vizualizare\r\n                            </a>\r\n                        </td>\r\n                    </tr>\r\n\r\n                ");
						}
						
						// Totals row beneath the pager, shown only when there are rows. It
						// reflects the whole filtered set from the totals query. Each cell prints
						// a blank when no totals row was read.
						out.print("\r\n                    <tr noSelect=\"true\" class=\"paginationRow\">\r\n                        <td colspan=\"4\" align=\"left\">\r\n                            ");
						out.print(PaginationController.printPaginationData(pd));
						out.print("\r\n                        </td>\r\n                        <td align=\"center\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(totaluri.countIncidente); } 
						out.print("</td>\r\n                        <td align=\"right\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(totaluri.durataIncidente / 60); 
						out.print("h ");
						out.print(totaluri.durataIncidente % 60);
						out.print("'");
 } 
						out.print("</td>\r\n                        ");
						out.print("\r\n                        <td align=\"right\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(AppConstants.format2(totaluri.costMent)); } 
						out.print("</td>\r\n                        <td align=\"right\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(AppConstants.format2(totaluri.costDaune)); } 
						out.print("</td>\r\n                        <td align=\"right\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(AppConstants.format2(totaluri.costExpl)); } 
						out.print("</td>\r\n                        <td align=\"right\" class=\"totalCell\">");
						if( totaluri == null){ out.print(" &nbsp; "); }  else { out.print(AppConstants.format02(totaluri.costTotal)); } 
						out.print("</td>\r\n                        <td>&nbsp;</td>\r\n                    </tr>\r\n                ");
					}
					out.print("\r\n        </TABLE>\r\n    </form>\r\n        \r\n");
					// Both date fields use the calendar widget with %d.%m.%Y, matching the
					// dd.MM.yyyy pattern the handler parses.
					out.print("</td></tr></table>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    Calendar.setup({\r\n        inputField  : \"data_start\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_start\"       // ID of the button\r\n    });\r\n\r\n    Calendar.setup({\r\n        inputField  : \"data_stop\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_stop\"       // ID of the button\r\n    });\r\n\r\n    function getCheckBoxes( element){\r\n        var r = new Array();\r\n        var t = element.getElementsByTagName(\"input\");\r\n        for( var i = 0; i < t.length; i++){\r\n            if( t[i].type && t[i].type==\"checkbox\"){\r\n                r.push( t[i]);\r\n            }\r\n        }\r\n\r\n        return r;\r\n    }\r\n\r\n    function onToateClicked( oChecku){\r\n        var disabled = oChecku.checked;\r\n\r\n        var fixed = [\r\n                $(\"statii\"),\r\n                $(\"linii\"),\r\n                $(\"posturi\"),\r\n                $(\"bobine\"),\r\n                $(\"derivatii\"),\r\n                $(\"celule\"),\r\n                $(\"bare\"),\r\n                $(\"trafo\")\r\n        ];\r\n");
					// Both popup functions share one window variable and window name, so opening
					// either one closes the previous popup.
					out.print("\r\n        //getCheckBoxes( $( \"tableCuCheckboxuri\"))\r\n        doWork( fixed, function(element){\r\n            if( element != oChecku){\r\n                element.disabled = disabled;\r\n                if( element.checked){\r\n                    element.checked = false;\r\n                }\r\n            }\r\n        });\r\n    }\r\n\r\n    function doWork( arr, f){\r\n        for( var i = 0; i < arr.length; i++){\r\n            f( arr[i]);\r\n        }\r\n    }\r\n\r\n    var echipamenteWindow = null;\r\n    function openEchipamenteByTipInstalatie( tipInstalatie, codInstalatie){\r\n        if( echipamenteWindow != null) echipamenteWindow.close();\r\n        echipamenteWindow = window.open( '");
					out.print(AppConstants.APP_NAME);
					out.print("?action=showEchipamenteFromRaportTop10&tipInstalatie='+tipInstalatie + \"&codInstalatie=\" + codInstalatie,\r\n                'echipamenteRaport', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function openEchipamenteGrupatePeCauzeByTipInstalatie( tipInstalatie, codInstalatie){\r\n        if( echipamenteWindow != null) echipamenteWindow.close();\r\n        echipamenteWindow = window.open( '");
					out.print(AppConstants.APP_NAME);
					// Suggestions are requested only once at least two characters are typed.
					// Picking an item fills the hidden type and isLF fields, and each new request
					// clears them. Setup is delayed by one second.
					out.print("?action=showEchipamenteFromRaportTop10PeCauze&tipInstalatie='+tipInstalatie + \"&codInstalatie=\" + codInstalatie,\r\n                'echipamenteRaport', 'top=50,left=50,width=1000, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function initInstalatieSugest(){\r\n\r\n        var ajaxDataProvider = new AjaxDataProvider( function(){\r\n            var value = $('denInstalatie').value;\r\n            return value.length >= 2 ? \"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=instalatiiSugest&q=\" : null;\r\n        });\r\n\r\n        new InputSugest( $(\"denInstalatie\"), $(\"idInstalatie\"), ajaxDataProvider, {\r\n            beforeRequest : function(){\r\n                $('tipInstalatie').value = '';\r\n                $('isLF').value = '';\r\n            },\r\n\r\n            onSelect : function( item){\r\n                $('tipInstalatie').value = item.tipInstalatie;\r\n                $('isLF').value = item.isLF;\r\n            }\r\n        });\r\n    }\r\n\r\n    var table = new Table('table', \"table\");\r\n\r\n    setTimeout(\"initInstalatieSugest()\", 1000);\r\n\r\n    function categoriesChecked(){\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n\r\n<style type=\"text/css\">\r\n    .totalCell{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n    ");
					// After an export, the browser is sent to the new file half a second after the
					// page loads.
					if( publicPath != null){
						 out.print("\r\n\r\n        setTimeout(function(){\r\n            window.location = '");
						out.print(publicPath);
						out.print("';\r\n        }, 500);\r\n\r\n    "); 
					}
					out.print("\r\n</script>");
		} catch (ThreadDeath death) {
			throw death;
		} catch (OutOfMemoryError oome) {
			throw oome;
		} catch (Throwable ex) {
			// SkipPageException ends the page without error handling. For other errors, the
			// buffered output is cleared first so the error page does not follow partial output. A
			// failure to clear, when the buffer was already flushed, is ignored.
			if (!(ex instanceof SkipPageException)){
				try { out.clear(); } catch (IOException ioe) {}
				pageContextImpl.handlePageException(ex);
			}
			return;
		} finally {
			// Runs on every path, including the early return after an error.
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
