/*
 * Serves a report page that lists installations with their incident counts, durations, undelivered
 * energy and costs, ordered by a chosen column. One request reads its filters from parameters and
 * the session and builds one SQL text. That text is run three ways: for the current page, for the
 * total row count and for the column totals. The page then renders a filter form and a result
 * table. The SQL is a UNION of eight SELECTs, one per installation kind tagged TIP 1 to 8, joined
 * afterwards to three CATEGORIES levels; the row renderer maps TIP back to a label. When toExport
 * is 1, the same query without paging is written to an .xls file and the page script sends the
 * browser to it.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import ro.melsatia.incidente.util.RaportTop10InstalatiiExcelExporter;

/**
 * Page servlet whose only entry point is _jspService. The static dateFormat is the one mutable
 * object shared by concurrent requests, so it is only used inside a synchronized block.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_top10_2d_fi_1495030460748 extends JspBase
{
    private final static Logger LOG = Logger.getLogger( "raportTop10Instalatii_jsp");

    /**
     * Nomenclator codes compared with nom.getCod() in the checkbox loop. The entry with
     * COD_ANS_LEA gets the lea dropdown and the toggleLeaFilters handler; the entry with
     * COD_ANS_LES gets the les ones.
     */
    public static final int COD_ANS_LEA = 50;
    public static final int COD_ANS_LES = 51;


    /**
     * Null-aware membership test used to re-check the submitted ansamblu boxes. A null array gives
     * false, a null element matches only a null val, and otherwise equals decides. Example: arr
     * {"3","7"} with val "7" gives true, and arr null gives false.
     */
    private boolean exists( String[] arr, String val){
        if( arr== null){
            return false;
        }

        for( int i = 0; i < arr.length; i++){
            if( arr[i] == null && val == null) return true;
            if( arr[i] != null && val != null && arr[i].equals( val)) return true;
        }

        return false;
    }

    /**
     * Allowed ORDER BY columns. Each must be an alias produced by every SELECT of the union, and
     * orderByClause emits only names from this array, so the requested column text itself never
     * reaches the SQL.
     */
    private static final String[] SORT_COLUMNS = { "CNT", "DURATA_INCIDENTE", "EN", "CM", "CD", "CEXP", "CT"};

    /**
     * Builds the ORDER BY body from the request's sort data. The column is matched
     * case-insensitively against SORT_COLUMNS and replaced by the array's spelling, falling back
     * to CNT; any direction other than ASC becomes DESC. Example: column "en" with direction "asc"
     * gives "EN ASC", and column "XYZ" with direction null gives "CNT DESC".
     */
    private static String orderByClause( SortData sd){
        String column = "CNT";
        String requested = sd.getColumnName();
        for( int i = 0; i < SORT_COLUMNS.length; i++){
            if( SORT_COLUMNS[i].equalsIgnoreCase( requested)){
                column = SORT_COLUMNS[i];
                break;
            }
        }
        String direction = "ASC".equalsIgnoreCase( sd.getDirection()) ? "ASC" : "DESC";
        return column + ' ' + direction;
    }

    /**
     * Names the per-day export folder. SimpleDateFormat keeps mutable state and is not
     * thread-safe, and this single static instance serves every request, hence the synchronized
     * block around its use.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMdd");

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Page context with no error page, a session, a 32768-byte buffer and auto-flush. The
        // finally block at the end releases it. Once output passes the buffer size it is sent and
        // can no longer be cleared by the exception handler.
        javax.servlet.jsp.PageContext jspxPageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        ((ServletContextImpl)((PageContextImpl)jspxPageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = jspxPageContext.getSession();
        // The content type can only be set before the response is committed; a response that is
        // already committed keeps its type.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter jspx_out = jspxPageContext.getOut();

        try {
            jspx_out.print("\r\n\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");
			
// True when either the printVersion parameter or a request attribute of that name equals "true".
boolean printVersion = ( request.getParameter( "printVersion") != null && "true".equals( request.getParameter( "printVersion"))) ||
        ( request.getAttribute( "printVersion") != null && "true".equals( request.getAttribute( "printVersion")));

// A logged-in user must be present, because getIeLevel is called on it below without a null check.
// A missing user ends in the catch block's handlePageException.
User user = SessionUtils.getUserLogat( session);

// Each of the four location levels falls back to a new Category, so the breadcrumb and filter code
// below can call getters without null checks. These fallback objects are also what gets stored in
// the session later.
Category filiala = IncidenteSessionUtils.getFiliala( session);
if( filiala == null){
    filiala = new Category();
}

Category sucursala = IncidenteSessionUtils.getSucursala( session);
if( sucursala == null){
    sucursala = new Category();
}

Category centruExploatare = IncidenteSessionUtils.getCentru( session);
if( centruExploatare == null){
    centruExploatare = new Category();
}

Category formatiaDeLucru = IncidenteSessionUtils.getFormatia( session);
if( formatiaDeLucru == null){
    formatiaDeLucru = new Category();
}

boolean isCuSectiiSiCentre = ( sucursala != null && sucursala.isCuSectiiSiCentre()) || ( centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

            
            // Users at levels 2, 3 and 4 see the top one, two or three breadcrumb levels as plain
            // text instead of links. formatiaDeLucru is never changed here, and any other level
            // keeps the flags the session objects already carry.
            if( user.getIeLevel() == 2)
            {
                filiala.setShowAsLink( false);
            }
            else if( user.getIeLevel() == 3)
            {
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
            }
            else if( user.getIeLevel() == 4)
            {
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
                centruExploatare.setShowAsLink( false);
            }
        
            jspx_out.print("\n<span class=\"localizare\">\n<span class=\"bold\">Eşti aici:</span>\n");
            
                                // Each breadcrumb level prints only when its id is not -1, and
                                // every level after the first is preceded by a slash. Link
                                // targets: filiala opens showSucursale, sucursala opens
                                // showCentre, and centru and formatia both open showEvenimente.
                                if( filiala != null && filiala.getId() != -1)
                                {
                                    if( filiala.isShowAsLink())
                                    {
                                        jspx_out.print("\n        <a title=\"Lista sucursale ");
                                        jspx_out.print(filiala.getName());
                                        jspx_out.print("\" class=\"link\" href=\"");
                                        jspx_out.print(AppConstants.APP_NAME);
                                        jspx_out.print("?action=showSucursale\">");
                                        jspx_out.print(filiala.getName());
                                        jspx_out.print("</a>\n    ");
                                    }
                                    else
                                    {
                                        jspx_out.print(filiala.getName());
                                    }
                                }
                            
            
                                if( sucursala != null && sucursala.getId() != -1)
                                {

                                    jspx_out.print("\n    <span class=\"slash\">/</span>\n    ");
                                    
                                    if( sucursala.isShowAsLink())
                                    {
                                    
                                        jspx_out.print("\n        <a title=\"Lista C.E. ");
                                        jspx_out.print(sucursala.getName());
                                        jspx_out.print("\" class=\"link\" href=\"");
                                        jspx_out.print(AppConstants.APP_NAME);
                                        jspx_out.print("?action=showCentre\">");
                                        jspx_out.print(sucursala.getName());
                                        jspx_out.print("</a>\n    ");
                                    }
                                    else
                                    {
                                        jspx_out.print(sucursala.getName());
                                    }
                                }
                            
            
                                if( centruExploatare != null && centruExploatare.getId() != -1)
                                {
                                    jspx_out.print("\n    <span class=\"slash\">/</span>\n    ");
                                    
                                    if( centruExploatare.isShowAsLink())
                                    {
                                    
                                        jspx_out.print("\n        <a title=\"Lista evenimente ");
                                        jspx_out.print(centruExploatare.getName());
                                        jspx_out.print("\" class=\"link\" href=\"");
                                        jspx_out.print(AppConstants.APP_NAME);
                                        jspx_out.print("?action=showEvenimente\">");
                                        jspx_out.print(centruExploatare.getName());
                                        jspx_out.print("</a>\n    ");
                                    }
                                    else
                                    {
                                        jspx_out.print(centruExploatare.getName());
                                    }
                                }
                            
            
                                if( formatiaDeLucru != null && formatiaDeLucru.getId() != -1)
                                {
                                    jspx_out.print("\n    <span class=\"slash\">/</span>\n    ");
                                    
                                    if( formatiaDeLucru.isShowAsLink())
                                    {
                            
                                        jspx_out.print("\n        <a title=\"Lista evenimente ");
                                        jspx_out.print(formatiaDeLucru.getName());
                                        jspx_out.print("\" class=\"link\" href=\"");
                                        jspx_out.print(AppConstants.APP_NAME);
                                        jspx_out.print("?action=showEvenimente\">");
                                        jspx_out.print(formatiaDeLucru.getName());
                                        jspx_out.print("</a>\n    ");
                                    }
                                    else
                                    {
                                        jspx_out.print(formatiaDeLucru.getName());
                                    }
                                }
                            
            jspx_out.print("\n</span>");
            jspx_out.print("\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
            jspx_out.print(AppConstants.APP_NAME);
            jspx_out.print("?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Raport top 10 instalatii (FI)\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n\r\n");

boolean toate = true;
boolean statii = ObjectUtils.getIntValue( request.getParameter( "statii"), -1) == 1;
boolean linii = ObjectUtils.getIntValue( request.getParameter( "linii"), -1) == 1;
boolean posturi = ObjectUtils.getIntValue( request.getParameter( "posturi"), -1) == 1;
boolean derivatii = ObjectUtils.getIntValue( request.getParameter( "derivatii"), -1) == 1;
boolean bobine = ObjectUtils.getIntValue( request.getParameter( "bobine"), -1) == 1;
boolean celule = ObjectUtils.getIntValue( request.getParameter( "celule"), -1) == 1;
boolean bare = ObjectUtils.getIntValue( request.getParameter( "bare"), -1) == 1;
boolean trafo = ObjectUtils.getIntValue( request.getParameter( "trafo"), -1) == 1;

// Dropdown texts for the LEA and LES entries. When non-empty they feed liniiFilter below and
// restore the selected option in the form.
String lea = ObjectUtils.getStringValue( request.getParameter( "lea"));
String les = ObjectUtils.getStringValue( request.getParameter( "les"));

// All checked ansamblu checkbox values, or null when none was sent. They drive both the
// ANSAMBLU_ID filter and the checked state of the boxes when the form is redrawn.
String[] ansambluri = request.getParameterValues( "ansamblu");

// Dates are parsed with dd.MM.yyyy, the same pattern the calendar widget writes (%d.%m.%Y). A null
// start leaves no lower bound.
Date dataStart =  ObjectUtils.getDateValue( request.getParameter( "data_start"), "dd.MM.yyyy");
Date dataStop =  ObjectUtils.getDateValue( request.getParameter( "data_stop"), "dd.MM.yyyy");

// A missing stop date defaults to the current moment. From here on dataStop is set, so the
// stop-date session attribute and the export file name always carry a stop date.
if( dataStop == null){
    dataStop = new Date();
}

// The start date is mirrored into the session, or removed so that a value from an earlier run does
// not linger.
if( dataStart != null){
    session.setAttribute( "raportTop10.dataStart", dataStart);
}else{
    session.removeAttribute( "raportTop10.dataStart");
}

if( dataStop != null){
    session.setAttribute( "raportTop10.dataStop", dataStop);
}else{
    session.removeAttribute( "raportTop10.dataStop");
}

// 1 when the browser reports the advanced-filter row open. It decides whether nivelTensiune is
// read and whether the page script reopens that row.
int advancedFilters = ObjectUtils.getIntValue( request.getParameter( "advancedFilters"), 0);

// Installation chosen through the suggest box. These values are echoed back into the hidden
// inputs, and only an idInstalatieReq above zero narrows the query.
int tipInstalatieReq = ObjectUtils.getIntValue( request.getParameter( "tipInstalatie"), -1);
long idInstalatieReq = ObjectUtils.getLongValue( request.getParameter( "idInstalatie"), -1);
// Text typed into the suggest box. It is only echoed back, escaped, into its input and takes no
// part in the query.
String denInstalatieReq = StringUtils.getNullSafe( request.getParameter( "denInstalatie"), "");


int nivelTensiune = -1;
if( advancedFilters == 1 || request.getParameter( "nivelTensiune") != null){
    // advancedFilters vizibile sau nivel ales
    nivelTensiune = ObjectUtils.getIntValue( request.getParameter( "nivelTensiune"), -1);
}

// Becomes null only if the report statement returns null. The table body prints different messages
// for a null list and an empty list.
List result = null;

// Holds the grand totals of all matching rows, not only the current page. It is filled from the
// first row of totalsSql and printed in the pagination row.
class Totaluri{
    long countIncidente;
    long durataIncidente;
    double energieNelivrata;
    double costMent;
    double costDaune;
    double costExpl;
    double costTotal;


}
Totaluri totaluri = null;

// pentru paginare
PaginationData pd = PaginationController.getPaginationData( request, 20);

// pentru sortare
SortData sd = SortController.getSortData( request, "CNT", "DESC");

//...categoriile selectate in arbore
CategoryCheckData checkData = IncidenteSessionUtils.getCategoriiSelectate( session);

StringBuffer sql = null;


// filter collects conditions on the incidente alias i that every union branch shares, and filter2
// holds the inst.ID condition, which is also added to every branch. liniiFilter, built below, goes
// only into the linie and derivatie branches.
StringBuffer filter = new StringBuffer();
StringBuffer filter2 = new StringBuffer();


Category filialaRaport = filiala;
Category sucursalaRaport = sucursala;
Category centruRaport = centruExploatare;

// These null checks always pass because the categories were defaulted above. All three attributes
// are therefore written on every request, fallback objects included.
if( filialaRaport != null){
    session.setAttribute( "raportTop10.filiala", filialaRaport);
}
if( sucursalaRaport != null){
    session.setAttribute( "raportTop10.sucursala", sucursalaRaport);
}
if( centruRaport != null){
    session.setAttribute( "raportTop10.centru", centruRaport);
}

// inst is LF in some branches and EQ in others, so both tables need an ID column for this
// condition. The id is a parsed long, so only digits reach the SQL text.
if( idInstalatieReq > 0){
    filter2.append( " AND inst.ID = ").append( idInstalatieReq);
}


// conditii
if( filialaRaport != null && filialaRaport.getId() > 0){
    // A category whose id is zero or negative adds no condition; positive ids restrict the
    // incidents to the current session location.
    filter.append( " AND i.FILIALA_ID = ").append( filialaRaport.getId());
}
if( sucursalaRaport != null && sucursalaRaport.getId() > 0){
    filter.append( " AND i.SUCURSALA_ID = ").append( sucursalaRaport.getId());
}
if( centruRaport != null && centruRaport.getId() > 0)
{
    filter.append( " AND i.SECTIE_ID = ").append( centruRaport.getId());
}



//...date
if( dataStart != null){
    // The date text from AppConstants.format is parsed back by TO_DATE with the DD.MM.YYYY mask,
    // so the two formats must agree. Both bounds compare against i.DATA inclusively.
    filter.append( " AND i.DATA >= TO_DATE('").append( AppConstants.format( dataStart)).append( "', 'DD.MM.YYYY') ");
}
if( dataStop != null){
    filter.append( " AND i.DATA <= TO_DATE('").append( AppConstants.format( dataStop)).append( "', 'DD.MM.YYYY') ");
}

//...filtre pe linii
StringBuffer liniiFilter = new StringBuffer();
// Two values give an IN list and one value gives an equality; single quotes are doubled so each
// value stays one SQL literal. The column side is wrapped in upper, so a value containing
// lower-case letters never matches. Example: lea "LEA 20 KV" with les empty yields AND upper(
// remove_multiple_spaces( inst.TIP_OB)) = 'LEA 20 KV'.
if( !StringUtils.isZeroLength( lea) && !StringUtils.isZeroLength( les))
{
    liniiFilter.append( " AND upper( remove_multiple_spaces( inst.TIP_OB)) IN ('").append( lea.replace( "'", "''")).append( "','").append( les.replace( "'", "''")).append( "') ");
}
else if( !StringUtils.isZeroLength( lea))
{
    liniiFilter.append( " AND upper( remove_multiple_spaces( inst.TIP_OB)) = '").append( lea.replace( "'", "''")).append( "' ");
}
else if( !StringUtils.isZeroLength( les))
{
    liniiFilter.append( " AND upper( remove_multiple_spaces( inst.TIP_OB)) = '").append( les.replace( "'", "''")).append( "' ");
}


// nivelTensiune is read when the advanced filters are open or a level is sent. 1 keeps incidents at 110 and
// above, and 2 keeps those below 110. 3 (the "Toate" radio) or any other value applies no voltage
// filter and removes the session value.
if( nivelTensiune == 1){
    // IT
    filter.append( " AND i.TENSIUNE >= 110");

    session.setAttribute( "raportTop10.nivelTensiune", new Integer( 1));
}else if( nivelTensiune == 2){
    // MT
    filter.append( " AND i.TENSIUNE < 110");

    session.setAttribute( "raportTop10.nivelTensiune", new Integer( 2));
}else{
    // toate
    session.removeAttribute( "raportTop10.nivelTensiune");
}


//...filtre generale asupra incidentelor
if( ansambluri != null && ansambluri.length > 0){
    // Each submitted value is parsed as a long with -1 as fallback, and the values are joined with
    // commas. Example: values "3" and "x" produce AND i.ANSAMBLU_ID IN (3,-1).
    StringBuffer inCond = new StringBuffer();
    for( int i = 0; i < ansambluri.length; i++){
        long idAnsamblu = ObjectUtils.getLongValue( ansambluri[i], -1);
        if( inCond.length() > 0){
            inCond.append( ',');
        }

        inCond.append( idAnsamblu);
    }

    filter.append( " AND i.ANSAMBLU_ID IN (").append( inCond).append( ") ");
}

/*
Instalatiile selectate in arborele de loc.
 */
long ids[] = checkData.getIdFiliale();
// The tree selection becomes one parenthesised OR group. condition starts as the opening " AND ("
// and becomes " OR " once any id list is written, which also marks that a closing parenthesis is
// needed. Example: filiale {1, 2} with centre {9} give AND ( FILIALA_ID IN (1, 2)  OR  SECTIE_ID
// IN (9) ). The three id arrays must be non-null, since their lengths are read directly.
String condition = " AND (";
if( ids.length > 0){
    filter.append( condition);

    filter.append( " FILIALA_ID IN (");
    for( int i = 0; i < ids.length; i++){
        long id = ids[i];
        // The separator is skipped after the last id, so a single id 7 prints as (7).
        filter.append( id).append( i < ids.length-1 ? ", " : "");
    }
    filter.append( ") ");

    condition = " OR ";
}

ids = checkData.getIdSucursale();
if( ids.length > 0){
    filter.append( condition);

    filter.append( " SUCURSALA_ID IN (");
    for( int i = 0; i < ids.length; i++){
        long id = ids[i];
        filter.append( id).append( i < ids.length-1 ? ", " : "");
    }
    filter.append( ") ");

    condition = " OR ";
}

ids = checkData.getIdCentre();
if( ids.length > 0){
    filter.append( condition);

    filter.append( " SECTIE_ID IN (");
    for( int i = 0; i < ids.length; i++){
        long id = ids[i];
        filter.append( id).append( i < ids.length-1 ? ", " : "");
    }
    filter.append( ") ");

    condition = " OR ";
}

//...inchidem paranteza deschisa de " AND ("
if( condition.equals( " OR ")){
    // Reached only when some list was written. If every list was empty, condition is still " AND
    // (" and nothing has been appended to filter.
    filter.append( ')');
}

// addUnion is set before every UNION check, so the eight SELECTs are always joined. Each SELECT
// carries a constant TIP from 1 to 8, so rows from different branches never merge under UNION's
// duplicate removal, and the renderer can label them.
boolean addUnion = false;
sql = new StringBuffer();
// Branch 1 matches the incident's STATIE_COD to LF.COD_LF and keeps only incidents for which
// isSelected returns 0 on every listed id column. Every branch returns the same columns and
// aliases in the same order, which the outer SELECT, SORT_COLUMNS and the row renderer rely on.
sql.append( " SELECT 1 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF, COUNT(*) CNT, SUM( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT "
        ).append( " FROM incidente i"
        ).append( " INNER JOIN LF inst on ( i.STATIE_COD = inst.COD_LF "
        ).append( " AND isSelected( i.LINIE_ID) = 0 AND isSelected( i.DERIVATIE_ID) = 0 AND isSelected( i.BARA_ID) = 0 AND isSelected( i.BOBINA_ID) = 0 AND isSelected( i.CELULA_ID) = 0 AND isSelected( i.TRAFO_ID) = 0 AND isSelected( i.PAPT_ID) = 0 "
        ).append( " ) "
        ).append( "  WHERE 0=0 ")
        .append( filter).append( filter2)
        .append( " GROUP BY 1, inst.CE, inst.COD_LF, inst.DESC_LF "
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

// Branch 2 matches LINIE_COD and is one of the two branches that also receive liniiFilter. The
// newline characters in its text have no effect on the SQL.
sql.append( " SELECT 2 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT \n"
        ).append( " FROM incidente i"
        ).append( " INNER JOIN LF  inst on ( \n i.LINIE_COD = inst.COD_LF \n"
        ).append( " AND isSelected( i.STATIE_ID) = 0 \n"
        ).append( " AND isSelected( i.DERIVATIE_ID) = 0 \n"
        ).append( " AND isSelected( i.PAPT_ID) = 0 \n"
        ).append( " AND isSelected( i.TRAFO_ID) = 0 \n"
        ).append( " ) \n "
        ).append( "  WHERE 0=0 ")
        .append( filter).append( filter2).append( liniiFilter).append( " \n "
        ).append( " GROUP BY 2, inst.CE, inst.COD_LF, inst.DESC_LF \n"
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

// Branch 3 matches PAPT_COD and has no isSelected conditions in its join.
sql.append( " SELECT 3 AS TIP, inst.CE, inst.COD_LF AS LF_ID, inst.DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT \n"
        ).append( " FROM incidente i"
        ).append( " INNER JOIN LF")
                .append( " inst on (i.PAPT_COD = inst.COD_LF)"
        ).append( " \n "
        ).append( "  WHERE 0=0 ")
        .append( filter).append( filter2).append( " \n"
        ).append( " GROUP BY 3, inst.CE, inst.COD_LF, inst.DESC_LF \n"
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

// Branches 4 to 8 join the EQ table on NR_EQ and rename NR_EQ and DESC_EQ to LF_ID and DESC_LF, so
// their columns line up with the LF branches.
sql.append( " SELECT 4 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT "
        ).append( " FROM incidente i"
        ).append( " INNER JOIN EQ inst on (i.BOBINA_COD = inst.NR_EQ) "
        ).append( "   WHERE 0=0 ")
        .append( filter).append( filter2
        ).append( " GROUP BY 4, inst.CE, inst.NR_EQ, inst.DESC_EQ "
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

sql.append( " SELECT 5 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT "
        ).append( " FROM incidente i"
        ).append( " INNER JOIN EQ inst on (i.CELULA_COD = inst.NR_EQ) "
        ).append( "   WHERE 0=0 ")
        .append( filter).append( filter2
        ).append( " GROUP BY 5, inst.CE, inst.NR_EQ, inst.DESC_EQ "
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

// Here the FROM text is joined with + inside the same append call, which yields the same string as
// a separate append.
sql.append( " SELECT 6 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT"
                + " FROM incidente i"
        ).append( " INNER JOIN EQ inst on (i.BARA_COD = inst.NR_EQ) "
        ).append( "   WHERE 0=0 ")
        .append( filter).append( filter2
        ).append( " GROUP BY 6, inst.CE, inst.NR_EQ, inst.DESC_EQ "
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

// Branch 7 matches DERIVATIE_COD and is the second branch that receives liniiFilter.
sql.append( " SELECT 7 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT \n"
        ).append( " FROM incidente i"
        ).append( " INNER JOIN EQ inst on (i.DERIVATIE_COD = inst.NR_EQ) \n"
        ).append( "   WHERE 0=0 ")
        .append( filter).append( filter2)
        .append( liniiFilter)
        .append( " \n"
        ).append( " GROUP BY 7, inst.CE, inst.NR_EQ, inst.DESC_EQ \n"
        );
addUnion = true;

if( addUnion){
    sql.append( " UNION ");
}

sql.append( " SELECT 8 AS TIP, inst.CE, inst.NR_EQ AS LF_ID, inst.DESC_EQ AS DESC_LF,  count(*) CNT, sum( i.DURATA_INCIDENT) DURATA_INCIDENTE, SUM( i.ENERGIE_NELIVR) EN, SUM( i.CHELT_MENT) CM, SUM( i.CHELT_DAUNE) CD, SUM( i.CHELT_EXPLOATARE) CEXP, SUM( i.CHELT_MENT + i.CHELT_DAUNE + i.CHELT_EXPLOATARE) CT "
        ).append( " FROM incidente i"
        ).append( " INNER JOIN EQ inst on (i.TRAFO_COD = inst.NR_EQ) "
        ).append( "   WHERE 0=0 ")
        .append( filter).append( filter2
        ).append( " GROUP BY 8, inst.CE, inst.NR_EQ, inst.DESC_EQ "
        );
addUnion = true;


// Closes a parenthesis the union itself never opened. Each caller below prefixes sql with text
// ending in "FROM (", so sql cannot run on its own. The three joins climb CATEGORIES from the
// row's CE code to its parent and grandparent, and a row whose CE lacks either ancestor is dropped
// by the inner joins.
sql.append( "   ) t ");

sql.append( "    INNER JOIN CATEGORIES c ON (t.CE=c.COD_SAP) ");
sql.append( "    INNER JOIN CATEGORIES s ON (c.ID_PARENT=s.ID) ");
sql.append( "    INNER JOIN CATEGORIES f ON (s.ID_PARENT=f.ID) ");

// lista paginata
StringBuffer listSql = new StringBuffer().append( "SELECT * FROM (")
        .append( "SELECT a.*, ROWNUM AS rn FROM (" )
        .append( "SELECT f.NAME AS FILIALA, s.NAME AS SUCURSALA, c.NAME AS CENTRU, t.TIP, t.LF_ID, t.DESC_LF, t.CNT, t.DURATA_INCIDENTE, t.EN, t.CM, t.CD, t.CEXP, t.CT FROM (")
        .append( sql)
        .append( "   ORDER BY ").append( orderByClause( sd))
        .append( " )a WHERE ROWNUM <= ").append( pd.getQueryEndIndex())
        .append( ") WHERE " ).append( pd.getStartIndex()).append( " <= rn ");

// listSql names the three category levels and sorts the union. It numbers rows with ROWNUM up to
// the query end index, then keeps rn from the start index on. Example: start index 21 and end
// index 40 keep rows 21 to 40 of the sorted result. The ORDER BY sits inside the ROWNUM subquery
// because ROWNUM is assigned before ordering at the same query level.
ReportStatement report = new ReportStatement( listSql.toString());
result = report.getListOfArrays( "run raport");


// Counts the joined rows of the same unpaged union, so the pager's total matches the set that
// listSql pages through.
StringBuffer countSql = new StringBuffer( "SELECT COUNT(*) FROM (").append( sql);
pd.setTotalRowsCount( AccessDB.getLong( countSql.toString(), "Count Linii raport top 10 instalatii").intValue());
// Rows actually returned for this page, or zero when the list is null.
pd.setResultRowCount( result != null ? result.size() : 0);

// Sums over every matching row, not just the page. Only the first returned row is read, and each
// getter is given 0 or 0.0 as its default.
StringBuffer totalsSql = new StringBuffer( "SELECT sum(t.CNT), sum( t.DURATA_INCIDENTE), sum( t.EN), sum(t.CM), sum(t.CD), sum(t.CEXP), sum(t.CT) FROM (").append( sql);
List totalResults = new ReportStatement( totalsSql.toString()).getListOfArrays( "get totaluri");
if( totalResults != null){
    int i = 0;
    if( i < totalResults.size()){
        Object[] objects = (Object[])totalResults.get( i);

        int k = 0;
        totaluri = new Totaluri();
        totaluri.countIncidente = ObjectUtils.getIntValue( objects[k++], 0);
        // The duration total is read through getIntValue and then widened into the long field.
        totaluri.durataIncidente = ObjectUtils.getIntValue( objects[k++], 0);
        totaluri.energieNelivrata = ObjectUtils.getDoubleValue( objects[k++], 0.0);
        totaluri.costMent = ObjectUtils.getDoubleValue( objects[k++], 0.0);
        totaluri.costDaune = ObjectUtils.getDoubleValue( objects[k++], 0.0);
        totaluri.costExpl = ObjectUtils.getDoubleValue( objects[k++], 0.0);
        totaluri.costTotal = ObjectUtils.getDoubleValue( objects[k++], 0.0);
    }
}


// salvam in sesiune filtrul
session.setAttribute( "raportTop10InstalatiiFilter", filter);

/*
 * Export Excel.
 */
String publicPath = null;
// Export runs only when the hidden toExport field is 1, which the Export button sets before
// submitting; sql is always non-null at this point.
if( sql != null && ObjectUtils.getIntValue( request.getParameter( "toExport"), 0) == 1){

    // Files go to PUBLIC_RESOURCE_PATH/raport/ followed by today's yyyyMMdd folder, and the
    // browser fetches them through the matching WEB_RESOURCE_PATH URL.
    String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
    String folder;
    synchronized( dateFormat){
        folder = dateFormat.format( new Date());
    }

    // stergem folderele din alte zile
    File[] folders = new File( root).listFiles();
    // Every entry under root not named like today's folder has its direct children deleted and
    // then itself; deletion reaches one level deep. listFiles returns null when root does not
    // exist or is not a directory, in which case the loop is skipped.
    if( folders != null){
        for( int i = 0; i < folders.length; i++){
            File file = folders[i];

            if( !file.getName().equals( folder)){
                File[] d = file.listFiles();
                if( d != null){
                    for( int j = 0; j < d.length; j++){
                        File file1 = d[j];
                        file1.delete();
                    }
                }
                file.delete();
            }
        }
    }

    File f = new File( root, folder);
    // mkdir creates only the last path element, so root must already exist for the export file to
    // be written.
    if( !f.exists()){
        f.mkdir();
    }

    String strDataStart = AppConstants.format( dataStart);
    String strDataStop = AppConstants.format( dataStop);

    // The millisecond timestamp keeps two exports of the same period apart. The dates come from
    // AppConstants.format, so its output becomes part of the file name.
    String fileName = "Raport top 10 instalatii " + strDataStart + " - " + strDataStop + '_' + System.currentTimeMillis() + ".xls";
    String privatePath = root + File.separator + folder + File.separator + fileName;
    // publicPath uses '/' because it is a URL, while privatePath uses the platform separator. A
    // non-null publicPath is what makes the page script send the browser to the file.
    publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder + '/' + fileName;
    f = new File( privatePath);
    // A file with the same name is removed first, so the exporter writes a fresh file.
    if( f.exists()){
        f.delete();
    }

    // The exporter starts from a fixed template under PRIVATE_PATH and writes to privatePath.
    // begin must come before export, and end runs in the finally block even if the query or the
    // export throws.
    String templatePath = GlobalAppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Raport top 10 Instalatii.xls";
    RaportTop10InstalatiiExcelExporter exporter = new RaportTop10InstalatiiExcelExporter();
    exporter.begin( templatePath, privatePath);

    StringBuffer sqlExport = new StringBuffer()
            .append( " SELECT f.NAME AS FILIALA, s.NAME AS SUCURSALA, c.NAME AS CENTRU, t.TIP, t.LF_ID, t.DESC_LF, t.CNT, t.DURATA_INCIDENTE, t.EN, t.CM, t.CD, t.CEXP, t.CT FROM (")
            .append( sql)
            .append( "  ORDER BY ").append( orderByClause( sd));
    // Same union, sorted the same way, but without the ROWNUM limits, so every matching row is
    // written, not just the current page.
    report = new ReportStatement( sqlExport.toString());
    try{
        List resultExport = report.getListOfArrays( "run export top 10");
        // All export rows are held in memory for this call; the reference is dropped right after.
        exporter.export( resultExport);
        resultExport = null;
    } finally{
        exporter.end();
    }
}

// The ansamblu checkboxes are built from the nomenclator list returned for argument 1. Each
// entry's id is its checkbox value, and its code selects the LEA/LES extras.
Nomenclator[] noms = NomAccessDB.getAllNom( 1);

            jspx_out.print("\r\n\r\n<table width=\"100%\">\r\n<tr><td>\r\n<form name=\"zaforma\" action=\"");
            jspx_out.print(AppConstants.APP_NAME);
            // onsubmit sets pdReset to 'true', and the name printed here must match the hidden
            // input's name below. Calling submit() from script, as the Export button and
            // categoriesChecked do, does not fire onsubmit, so those submits leave pdReset empty.
            jspx_out.print("?action=raport-top10-fi\" method=\"post\" onsubmit=\"this.");
            jspx_out.print("pdReset");
            jspx_out.print(".value='true';\">\r\n<input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n<input type=\"hidden\" name=\"");
            jspx_out.print("pdReset");
            jspx_out.print("\" value=\"\">\r\n");
            jspx_out.print(SortController.initSort( sd));
            jspx_out.print("\r\n<table class=\"gsaptd\" width=\"100%\" id=\"tableCuCheckboxuri\">\r\n    <tr>\r\n        <td align=\"left\">\r\n            ");
int cols = 3;
                int n = noms.length;
            
            jspx_out.print("\r\n            <table border=\"0\" width=\"100%\">\r\n                <tr valign=\"top\">\r\n                    <td>\r\n                            ");
                            
                                for( int k = 0; k < n; k++)
                                {
                                    Nomenclator nom = noms[k];
                                    
                                        // A new cell opens every n/3 entries. With 9 entries that
                                        // happens at k = 0, 3 and 6; with 10 entries n/3 is still
                                        // 3, so cells open at 0, 3, 6 and 9, giving four.
                                        if( k%(n/3) == 0)
                                        {
                                        
                            jspx_out.print("\r\n                    <td>\r\n                            ");
            
                                        }
                                    
            
            jspx_out.print("\r\n\r\n                        <nobr>\r\n                            ");
            
// ok, it checked?
boolean checked = exists( ansambluri, String.valueOf( nom.getId()));
            
            jspx_out.print("\r\n                            <input type=\"checkbox\" name=\"ansamblu\" value=\"");
            jspx_out.print(nom.getId());
            jspx_out.print("\" id=\"ansamblu");
            // k makes each checkbox id unique, so each label's for attribute targets its own box.
            jspx_out.print(k);
            jspx_out.print("\" ");
            jspx_out.print(checked ? "checked" : "");
            
                                // onclick handlers are attached only to the LEA and LES entries;
                                // the scripts at the page end show or hide the matching select.
                                if( nom.getCod() == COD_ANS_LEA)
                                {
                            
            jspx_out.print("\r\n                                   onclick=\"toggleLeaFilters( this)\"\r\n                                ");
            
                                }
                                else if( nom.getCod() == COD_ANS_LES)
                                {
                            
            jspx_out.print("\r\n                                   onclick=\"toggleLesFilters( this)\"\r\n                                ");
            
                                }
                            
            jspx_out.print("\r\n                                    ><label for=\"ansamblu");
            jspx_out.print(k);
            jspx_out.print("\"><nobr>");
            jspx_out.print(nom.getDescriere());
            jspx_out.print("</nobr></label>\r\n\r\n                            ");
            
                                if( nom.getCod() == COD_ANS_LEA)
                                {
                                
            // The select starts hidden unless its checkbox was checked. The options have no value
            // attribute, so their text is what gets submitted, and the selected option is restored
            // by exact string comparison with the submitted lea.
            jspx_out.print("\r\n\r\n                            <select id=\"lea\"  name=\"lea\" style=\"font-size:10px; ");
            jspx_out.print(!checked ? "display:none;" : "");
            jspx_out.print("\">\r\n                                <option></option>\r\n                                <option ");
            jspx_out.print("LEA 6 KV".equals( lea) ? "selected" : "");
            jspx_out.print(" >LEA 6 KV</option>\r\n                                <option ");
            jspx_out.print("LEA 10 KV".equals( lea) ? "selected" : "");
            jspx_out.print(" >LEA 10 KV</option>\r\n                                <option ");
            jspx_out.print("LEA 20 KV".equals( lea) ? "selected" : "");
            jspx_out.print(" >LEA 20 KV</option>\r\n                                <option ");
            jspx_out.print("LEA 35 KV".equals( lea) ? "selected" : "");
            jspx_out.print(" >LEA 35 KV</option>\r\n                                <option ");
            jspx_out.print("LEA 110 KV".equals( lea) ? "selected" : "");
            jspx_out.print(" >LEA 110 KV</option>\r\n                            </select>\r\n                            ");
            
                                    }
                                    else if( nom.getCod() == COD_ANS_LES)
                                    {
                                    
            jspx_out.print("\r\n\r\n                            <select id=\"les\"  name=\"les\" style=\"font-size:10px; ");
            jspx_out.print(!checked ? "display:none;" : "");
            jspx_out.print("\">\r\n                                <option></option>\r\n                                <option ");
            jspx_out.print("LES 6 KV".equals( les) ? "selected" : "");
            jspx_out.print(" >LES 6 KV</option>\r\n                                <option ");
            jspx_out.print("LES 10 KV".equals( les) ? "selected" : "");
            jspx_out.print(" >LES 10 KV</option>\r\n                                <option ");
            jspx_out.print("LES 20 KV".equals( les) ? "selected" : "");
            jspx_out.print(" >LES 20 KV</option>\r\n                                <option ");
            jspx_out.print("LES 110 KV".equals( les) ? "selected" : "");
            jspx_out.print(" >LES 110 KV</option>\r\n                            </select>\r\n                            ");

                                    }
                                
            
            jspx_out.print("\r\n                        </nobr><br>\r\n                            ");
                                }
                            
            
            // The hidden ids carry the suggest-box choice across submits; -1 prints when nothing
            // was chosen.
            jspx_out.print("\r\n                </tr>\r\n            </table>\r\n            <hr/>\r\n\r\n            &nbsp;&nbsp;<span style=\"font-weight:bold;\" title=\"Instalatie\">Instalatie:</span>\r\n            <input type=\"hidden\" id=\"idInstalatie\" name=\"idInstalatie\"  value=\"");
            jspx_out.print(idInstalatieReq);
            jspx_out.print("\" />\r\n            <input type=\"hidden\" id=\"tipInstalatie\" name=\"tipInstalatie\" value=\"");
            jspx_out.print(tipInstalatieReq);
            jspx_out.print("\" />\r\n            <input type=\"hidden\" id=\"isLF\" name=\"isLF\" value=\"\" />\r\n            <input type=\"text\" id=\"denInstalatie\" name=\"denInstalatie\" size=\"50\" value=\"");
            // & is replaced first so that the entities produced by the later replacements are not
            // escaped a second time. The value sits inside a double-quoted attribute: A&"B prints
            // as A&amp;&quot;B.
            jspx_out.print(StringUtils.getNullSafe( denInstalatieReq).replace( "&", "&amp;").replace( "\"", "&quot;").replace( "<", "&lt;").replace( ">", "&gt;"));
            // No radio is checked when nivelTensiune stayed -1, which happens when advancedFilters
            // is not 1 and no level was sent.
            jspx_out.print("\" />\r\n\r\n            &nbsp;&nbsp;<span style=\"font-weight:bold;\" title=\"Nivel tensiune\">Nivel:</span>\r\n            <input type=\"radio\" name=\"nivelTensiune\" value=\"1\" id=\"ntIT\" ");
            jspx_out.print(nivelTensiune == 1 ? "checked" : "");
            jspx_out.print(" /><label for=\"ntIT\">IT</label>\r\n            <input type=\"radio\" name=\"nivelTensiune\" value=\"2\" id=\"ntMT\" ");
            jspx_out.print(nivelTensiune == 2 ? "checked" : "");
            jspx_out.print("/><label for=\"ntMT\">MT</label>\r\n            <input type=\"radio\" name=\"nivelTensiune\" value=\"3\" id=\"ntTOATE\" ");
            jspx_out.print(nivelTensiune == 3 ? "checked" : "");
            jspx_out.print("/><label for=\"ntTOATE\">Toate</label>\r\n\r\n            &nbsp;&nbsp;\r\n            <span title=\"Perioada producerii deranjamentelor\" style=\"font-weight:bold;\">Perioada:</span>\r\n            <input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"8\" value=\"");
            // AppConstants.format must produce text that parses back as dd.MM.yyyy, because this
            // field is read with that pattern on the next submit.
            jspx_out.print(AppConstants.format( dataStart));
            jspx_out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
            jspx_out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            jspx_out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>&nbsp;&nbsp;-&nbsp;&nbsp;\r\n            <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"8\" value=\"");
            jspx_out.print(AppConstants.format( dataStop));
            jspx_out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
            jspx_out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            jspx_out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n            ");
            
                                // The multi-category picker appears only for users below level 3.
                                // The popup opens the checkCategorie action, and
                                // categoriesChecked, defined in the page script, resubmits the
                                // form.
                                if( user.getIeLevel() < 3)
                                {
                            
            jspx_out.print("\r\n            <A href=\"#\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"");
            jspx_out.print(AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
            jspx_out.print("\"></A>\r\n            <script type=\"text/javascript\">\r\n                var checkCategoriiWindow = null;\r\n                function openCheckCategorii(){\r\n                    if( checkCategoriiWindow) checkCategoriiWindow.close();\r\n                    checkCategoriiWindow = window.open('");
            jspx_out.print(AppConstants.APP_NAME);
            jspx_out.print("?action=checkCategorie','checkCategorie', 'width=800 height=620, scrollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n                }\r\n            </script>\r\n            ");
            
                                }
                            
            jspx_out.print("\r\n\r\n            &nbsp;&nbsp;<input type=\"submit\" value=\"Aplica\">\r\n            &nbsp;<input type=\"button\" value=\"Export\" onclick=\"document.zaforma.toExport.value = '1'; document.zaforma.submit();\" />\r\n\r\n            ");
            // presentation
            if( checkData.someDataChecked())
            {
                //... display selected titles
                StringBuffer strCategorii = new StringBuffer( "");

                // Lists the tree selection as text. Each selected centru gives one line "filiala,
                // sucursala, centru" built from two parent lookups, and its sucursala and filiala
                // ids go into the two sets so the later loops skip them. Every lookup is a
                // separate CategoryAccessDB call, and a centru whose chain is incomplete prints
                // nothing.
                long[] idCentre = checkData.getIdCentre();
                //... use set to check if any sucursale have been selected
                Set sucursaleSelectate = new HashSet();
                Set filialeSelectate = new HashSet();
                for( int i = 0; i < idCentre.length; i++)
                {
                    long id = idCentre[i];
                    Category c = CategoryAccessDB.getById( id);
                    if( c != null)
                    {
                        Category s = CategoryAccessDB.getById( c.getId_parent());
                        if( s != null)
                        {
                            Category f = CategoryAccessDB.getById( s.getId_parent());
                            if( f != null)
                            {
                                if( strCategorii.length() > 0)
                                {
                                    strCategorii.append( "<br>");
                                }
                                strCategorii.append( f.getName()).append( ", ").append( s.getName()).append( ", ").append( c.getName());

                                // add to set
                                sucursaleSelectate.add( new Long( s.getId()));
                                // The sets hold Long objects, and the contains calls below build
                                // new Long values that match by equals.
                                filialeSelectate.add( new Long( f.getId()));
                            }
                        }
                    }

                }

                // now tackle the case individual sucursala (which hasn't a C.E. under it yet...
                long[] idSucursale = checkData.getIdSucursale();
                for( int i = 0; i < idSucursale.length; i++)
                {
                    long id = idSucursale[i];
                    // A sucursala already named by a centru line is skipped; otherwise it prints
                    // as "filiala, sucursala". Example: centre {9} under sucursala 5, with
                    // sucursale {5, 6}, print the centru line plus one line for 6.
                    if( !sucursaleSelectate.contains( new Long( id)))
                    {
                        Category s = CategoryAccessDB.getById( id);
                        if( s != null)
                        {
                            Category f = CategoryAccessDB.getById( s.getId_parent());
                            if( f != null)
                            {
                                if( strCategorii.length() > 0)
                                {
                                    strCategorii.append( "<br>");
                                }
                                strCategorii.append( f.getName()).append( ", ").append( s.getName());

                            }
                        }
                    }
                }

                // now tackle the case individual filiala (which hasn't a sucursala under it yet...
                long[] idFiliale = checkData.getIdFiliale();
                for( int i = 0; i < idFiliale.length; i++)
                {
                    long id = idFiliale[i];
                    // A filiala is listed on its own only when no centru line has already named
                    // it.
                    if( !filialeSelectate.contains( new Long( id)))
                    {
                        Category f = CategoryAccessDB.getById( id);
                        if( f != null)
                        {
                            if( strCategorii.length() > 0)
                            {
                                strCategorii.append( "<br>");
                            }
                            strCategorii.append( f.getName());

                        }
                    }
                }
                
            
            jspx_out.print("\r\n\r\n            <br/>\r\n            ");
            jspx_out.print(strCategorii);
            
            }
        
            // The toggle functions show or hide the lea and les selects. The Plus widget opens and
            // closes rowAdvancedFilters and writes 1 or 0 into the element with id
            // advancedFilters, whose value the server reads as the advancedFilters parameter.
            jspx_out.print("\r\n        </td>\r\n    </tr>\r\n    <tr id=\"rowAdvancedFilters\" style=\"display:none\">\r\n        <td colspan=\"2\">\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function toggleLeaFilters(oCheck){\r\n        var selectu = $(\"lea\");\r\n        if( oCheck.checked){\r\n            Element.show( selectu);\r\n        }else{\r\n            Element.hide( selectu);\r\n        }\r\n    }\r\n\r\n    function toggleLesFilters(oCheck){\r\n        var selectu = $(\"les\");\r\n        if( oCheck.checked){\r\n            Element.show( selectu);\r\n        }else{\r\n            Element.hide( selectu);\r\n        }\r\n    }\r\n\r\n    var plusuAdvanced = new Plus( \"plusAdvancedFilters\", \"rowAdvancedFilters\", function(){\r\n        $(\"advancedFilters\").value= ( plusuAdvanced.getStatus() == PlusConstants.STATUS_MINUS ? \"1\" : \"0\");\r\n    });\r\n\r\n    ");
    
        // Reopens the advanced row on the client when the request said it was open, keeping the
        // widget and the parameter in step across submits.
        if( advancedFilters == 1){
            
            jspx_out.print("\r\n    plusuAdvanced.setMinus();\r\n    ");
        }
    
            jspx_out.print("\r\n</script>\r\n\r\n<TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top:5px\">\r\n    <TR noSelect=\"true\">\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"10px\">#</TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap >Instalatie</TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"1%\">Sucursala</TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"2%\">CE</TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\"> <nobr> ");
            // The second argument of each sortable header is the key that orderByClause matches,
            // so it must be one of SORT_COLUMNS.
            jspx_out.print(SortController.printSortableColumn("Nr. incidente", "CNT", sd));
            jspx_out.print("</nobr></TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\"> <nobr> ");
            jspx_out.print(SortController.printSortableColumn("Durata Incidente", "DURATA_INCIDENTE", sd));
            jspx_out.print("</nobr></TH>\r\n        <TH             class=\"gsapthead\" noWrap style=\"text-decoration:underline\"> ");
            jspx_out.print(SortController.printSortableColumn("Energie nelivr.", "EN", sd));
            jspx_out.print("</TH>\r\n        <TH colspan=\"4\" class=\"gsapthead\" noWrap >Cheltuieli (ron)</TH>\r\n        <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"50px\"> Cauze </TH>\r\n    </TR>\r\n    <tr noSelect=\"true\">\r\n        <TH class=\"gsapthead\" noWrap align=\"center\">(kWh)</TH>\r\n        <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
            jspx_out.print(SortController.printSortableColumn("Ment.", "CM", sd));
            jspx_out.print("</TH>\r\n        <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
            jspx_out.print(SortController.printSortableColumn("Daune", "CD", sd));
            jspx_out.print("</TH>\r\n        <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
            jspx_out.print(SortController.printSortableColumn("Expl.", "CEXP", sd));
            jspx_out.print("</TH>\r\n        <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
            jspx_out.print(SortController.printSortableColumn("Total.", "CT", sd));
            jspx_out.print("</TH>\r\n    </tr>\r\n    ");
    
        // A null from the report call and an empty list print different messages.
        if( result == null){
        
            jspx_out.print("\r\n    <tr>\r\n        <td colspan=\"15\">Selectati categoria sau categoriile de instalatii</td>\r\n    </tr>\r\n    ");
        
        }else if( result.size() == 0){
        
            jspx_out.print("\r\n    <tr>\r\n        <td colspan=\"12\">Nu exista fise de incident conform filtrului specificat.</td>\r\n    </tr>\r\n    ");
        
        }else{
            for( int i = 0; i < result.size(); i++){
                // Column indexes follow the SELECT list of listSql: 0 to 2 are the category names,
                // 3 is TIP, 4 LF_ID, 5 DESC_LF, 6 CNT, 7 duration, 8 EN, and 9 to 12 the three
                // costs and their total. The trailing rn column is not read.
                Object[] objects = (Object[])result.get( i);

                String numeFiliala = (String)objects[0]; 
                String numeSucursala = (String)objects[1];
                String numeCentru = (String)objects[2];
                // TIP is read through toString. The switch labels must stay in step with the TIP
                // constants of the union branches, from 1 for the STATIE_COD branch to 8 for the
                // TRAFO_COD branch.
                int tipInstalatie = Integer.parseInt( objects[3].toString());
                String denTipInstalatie = "-";
                switch( tipInstalatie)
                {
                case 1:
                    denTipInstalatie = "Statie";
                    break;
                case 2:
                    denTipInstalatie = "Linie";
                    break;
                case 3:
                    denTipInstalatie = "PA-PT";
                    break;
                case 4:
                    denTipInstalatie = "Bobina";
                    break;
                case 5:
                    denTipInstalatie = "Celula";
                    break;
                case 6:
                    denTipInstalatie = "Bara";
                    break;
                case 7:
                    denTipInstalatie = "Derivatie";
                    break;
                case 8:
                    denTipInstalatie = "Trafo";
                    break;
                default:
                    denTipInstalatie = "necunoscut";
                    break;
                }

                String idInstalatie = objects[4].toString();
                // toString is called directly on these columns, so each must be non-null for the
                // row to render.
                String descInstalatie = objects[5].toString();
                String countIncidente = objects[6].toString();
                // The duration is parsed with Integer.parseInt, so its text must be a whole number
                // within int range. It prints as quotient and remainder by 60: 135 prints as 2h
                // 15'.
                long durataIncidente = Integer.parseInt( objects[7].toString());
                double energieNelivrata = Double.parseDouble( objects[8].toString());
                double costMent = Double.parseDouble( objects[9].toString());
                double costDaune = Double.parseDouble( objects[10].toString());
                double costExpl = Double.parseDouble( objects[11].toString());
                double costTotal = Double.parseDouble( objects[12].toString());

            
            jspx_out.print("\r\n\r\n    <tr>\r\n        <td align=\"center\">");
            // Numbering starts at 1 on every page, because i indexes only this page's rows.
            jspx_out.print( i + 1);
            jspx_out.print("</td>\r\n        <td>\r\n            <label title=\"");
            jspx_out.print( denTipInstalatie);
            jspx_out.print(" - ");
            jspx_out.print( descInstalatie);
            jspx_out.print("\"><nobr>");
            jspx_out.print( descInstalatie);
            jspx_out.print("</nobr></label>\r\n        </td>\r\n        <td nowrap>\r\n            <label title=\"Sucursala instalatie\">\r\n                ");
            jspx_out.print( numeSucursala);
            jspx_out.print("\r\n            </label>\r\n        </td>\r\n        <td nowrap>\r\n            <label title=\"Centru Exploatare instalatie\">\r\n                ");
            jspx_out.print( numeCentru);
            // Both links pass TIP and LF_ID to the popup scripts at the page end. The two popups
            // share one window variable and name, so opening one closes the other.
            jspx_out.print("\r\n            </label>\r\n        </td>\r\n        <td align=\"center\">\r\n            <a class=\"link\" title=\"Click pentru vizualizare incidente\" href=\"javascript: openIncidenteByTipInstalatie( '");
            jspx_out.print( tipInstalatie);
            jspx_out.print("', '");
            jspx_out.print( idInstalatie);
            jspx_out.print("')\">\r\n                ");
            jspx_out.print(countIncidente);
            jspx_out.print("\r\n            </a>\r\n        </td>\r\n        <td align=\"right\">\r\n            ");
            jspx_out.print( durataIncidente/60);
            jspx_out.print("h ");
            jspx_out.print( durataIncidente%60);
            jspx_out.print("'\r\n        </td>\r\n        <td align=\"right\"> ");
            jspx_out.print( energieNelivrata);
            jspx_out.print(" </td>\r\n        <td align=\"right\"> ");
            jspx_out.print( costMent);
            jspx_out.print(" </td>\r\n        <td align=\"right\"> ");
            jspx_out.print( costDaune);
            jspx_out.print(" </td>\r\n        <td align=\"right\"> ");
            jspx_out.print( costExpl);
            jspx_out.print(" </td>\r\n        <td align=\"right\"> ");
            jspx_out.print( costTotal);
            jspx_out.print(" </td>\r\n        <td align=\"center\">\r\n            <a class=\"link\" title=\"Click pentru a vizualiza incidentele grupate pe cauze\" href=\"javascript: openIncidenteGrupatePeCauzeByTipInstalatie('");
            jspx_out.print( tipInstalatie);
            jspx_out.print("', '");
            jspx_out.print( idInstalatie);
            jspx_out.print("')\">\r\n                vizualizare\r\n            </a>\r\n        </td>\r\n    </tr>\r\n    ");
            
            }
        
            jspx_out.print("\r\n\r\n    <tr noSelect=\"true\" class=\"paginationRow\">\r\n        <td colspan=\"4\" align=\"left\">\r\n            ");
            // The pagination controls share the last row with the grand totals, which cover all
            // pages.
            jspx_out.print(PaginationController.printPaginationData( pd));
            jspx_out.print("\r\n        </td>\r\n        <td align=\"center\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            jspx_out.print( totaluri.countIncidente);
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            // Same split as the rows: a total of 130 prints as 2h 10'.
            jspx_out.print( totaluri.durataIncidente/60);
            jspx_out.print("h ");
            jspx_out.print( totaluri.durataIncidente%60);
            jspx_out.print("'");
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            // The energy and cost totals go through AppConstants.format2 and the total cost
            // through format02, while the row values print as raw doubles.
            jspx_out.print(AppConstants.format2( totaluri.energieNelivrata));
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            jspx_out.print(AppConstants.format2( totaluri.costMent));
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            jspx_out.print(AppConstants.format2( totaluri.costDaune));
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            jspx_out.print(AppConstants.format2( totaluri.costExpl));
            }
            jspx_out.print("</td>\r\n        <td align=\"right\" class=\"totalCell\">");
            if( totaluri == null){
            jspx_out.print(" &nbsp; ");
            }else{
            jspx_out.print(AppConstants.format02( totaluri.costTotal));
            }
            jspx_out.print("</td>\r\n        <td>&nbsp;</td>\r\n    </tr>\r\n    ");
        
        }
    
            // The calendar pickers write %d.%m.%Y, matching the dd.MM.yyyy pattern the server uses
            // for data_start and data_stop. The popup openers build their URLs from the action
            // name plus tipInstalatie and codInstalatie.
            jspx_out.print("\r\n</TABLE>\r\n</form>\r\n\r\n</td></tr></table>\r\n\r\n<style type=\"text/css\">\r\n    .totalCell{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n    Calendar.setup({\r\n        inputField  : \"data_start\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_start\"       // ID of the button\r\n    });\r\n\r\n    Calendar.setup({\r\n        inputField  : \"data_stop\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_stop\"       // ID of the button\r\n    });\r\n\r\n    function getCheckBoxes( element){\r\n        var r = new Array();\r\n        var t = element.getElementsByTagName(\"input\");\r\n        for( var i = 0; i < t.length; i++){\r\n            if( t[i].type && t[i].type==\"checkbox\"){\r\n                r.push( t[i]);\r\n            }\r\n        }\r\n\r\n        return r;\r\n    }\r\n\r\n    function onToateClicked( oChecku){\r\n        var disabled = oChecku.checked;\r\n\r\n        var fixed = [\r\n            $(\"statii\"),\r\n            $(\"linii\"),\r\n            $(\"posturi\"),\r\n            $(\"bobine\"),\r\n            $(\"derivatii\"),\r\n            $(\"celule\"),\r\n            $(\"bare\"),\r\n            $(\"trafo\")\r\n        ];\r\n\r\n        //getCheckBoxes( $( \"tableCuCheckboxuri\"))\r\n        doWork( fixed, function(element){\r\n            if( element != oChecku){\r\n                element.disabled = disabled;\r\n                if( element.checked){\r\n                    element.checked = false;\r\n                }\r\n            }\r\n        });\r\n    }\r\n\r\n    function doWork( arr, f){\r\n        for( var i = 0; i < arr.length; i++){\r\n            f( arr[i]);\r\n        }\r\n    }\r\n\r\n    var incidenteWindow = null;\r\n    function openIncidenteByTipInstalatie( tipInstalatie, codInstalatie){\r\n        if( incidenteWindow != null) incidenteWindow.close();\r\n        incidenteWindow = window.open( '");
            jspx_out.print(AppConstants.APP_NAME);
            jspx_out.print("?action=showIncidenteFromRaportTop10&tipInstalatie='+tipInstalatie + \"&codInstalatie=\" + codInstalatie,\r\n                'incidenteRaport', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function openIncidenteGrupatePeCauzeByTipInstalatie( tipInstalatie, codInstalatie){\r\n        if( incidenteWindow != null) incidenteWindow.close();\r\n        incidenteWindow = window.open( '");
            jspx_out.print(AppConstants.APP_NAME);
            // The suggest box asks the server only once at least two characters are typed.
            // Starting a request clears tipInstalatie and isLF, and choosing an item fills them,
            // while InputSugest receives idInstalatie as its target field.
            jspx_out.print("?action=showIncidenteFromRaportTop10PeCauze&tipInstalatie='+tipInstalatie + \"&codInstalatie=\" + codInstalatie,\r\n                'incidenteRaport', 'top=50,left=50,width=1000, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function initInstalatieSugest(){\r\n\r\n        var ajaxDataProvider = new AjaxDataProvider( function(){\r\n            var value = $('denInstalatie').value;\r\n            return value.length >= 2 ? \"");
            jspx_out.print(AppConstants.APP_NAME);
            // initInstalatieSugest runs after a one-second delay. categoriesChecked submits the
            // form without firing onsubmit.
            jspx_out.print("?action=instalatiiSugest&q=\" : null;\r\n        });\r\n\r\n        new InputSugest( $(\"denInstalatie\"), $(\"idInstalatie\"), ajaxDataProvider, {\r\n            beforeRequest : function(){\r\n                $('tipInstalatie').value = '';\r\n                $('isLF').value = '';\r\n            },\r\n\r\n            onSelect : function( item){\r\n                $('tipInstalatie').value = item.tipInstalatie;\r\n                $('isLF').value = item.isLF;\r\n            }\r\n        });\r\n    }\r\n\r\n    var table = new Table('table', \"table\");\r\n\r\n    setTimeout(\"initInstalatieSugest()\", 1000);\r\n\r\n    function categoriesChecked(){\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n    ");
    // After an export the page navigates to the file's public URL half a second after this script
    // runs, so the report page renders first.
    if( publicPath != null){
            jspx_out.print("\r\n\r\n    setTimeout(function(){\r\n        window.location = '");
            jspx_out.print(publicPath);
            jspx_out.print("';\r\n    }, 500);\r\n\r\n    ");
        }
    
            jspx_out.print("\r\n</script>");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown untouched. Every other Throwable
            // except SkipPageException clears what is still buffered and goes to the page
            // context's exception handling.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                try {
                    // clear() throws IOException once part of the output has been flushed. That
                    // failure is ignored so that the original exception still reaches
                    // handlePageException.
                    jspx_out.clear();
                } catch (java.io.IOException e) {}
                jspxPageContext.handlePageException(t);
            }
        } finally {
            // Runs on every path and returns the page context obtained at the start.
            jspxFactory.releasePageContext(jspxPageContext);
        }
    }
}
