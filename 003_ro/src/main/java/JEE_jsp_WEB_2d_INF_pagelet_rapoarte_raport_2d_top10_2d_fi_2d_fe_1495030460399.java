/*
 * Renders a paginated report of installations ranked by incident and equipment events. Rows are
 * filtered by the organizational units and multi-selection held in the session, by a date range,
 * and by an installation type limited to three codes. The request and session feed two parallel
 * SQL filter buffers, one for the incidente table and one for echipamente. Both are spliced into
 * one report query that left-joins per-installation aggregates onto lf and keeps only rows with a
 * positive total cost. That query runs three times through AccessDB: summed for the totals row,
 * cut by ROWNUM for the current page, and counted for pagination.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.incidente.IncidenteSessionUtils;

 public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_top10_2d_fi_2d_fe_1495030460399 extends JspBase
  {
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Asks for a session, a 32768-byte buffer and autoflush; because output is buffered, the catch
    // block at the end can clear what was written before the error is handled.
    PageContext pageContext = jspFactory.getPageContext( this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    ((ServletContextImpl)((PageContextImpl)pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // The content type can only be set before the response is committed, hence the check.
    if( !response.isCommitted())response.setContentType("text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    Object page = this;
    try
    {
        // Print mode is on when either the request parameter or the request attribute equals the
        // string true.
        boolean printVersion = (request.getParameter("printVersion") != null && "true".equals( request.getParameter("printVersion"))) ||
                               (request.getAttribute("printVersion") != null && "true".equals( request.getAttribute("printVersion")));

        // The user is later used for getIeLevel with no null check, so a logged-in user is a
        // precondition of this page.
        User user = (User)SessionUtils.getUserLogat(session);

        // Each missing organizational level is replaced by a new Category so later getId, getName
        // and setShowAsLink calls need no null handling; the id decides whether a filter condition
        // or breadcrumb part is added.
        Category filiala = (Category)IncidenteSessionUtils.getFiliala(session);
        if( filiala == null){
            filiala = new Category();
        }

        Category sucursala = (Category)IncidenteSessionUtils.getSucursala(session);
        if( sucursala == null){
            sucursala = new Category();
        }

        Category centruExploatare = (Category)IncidenteSessionUtils.getCentru(session);
        if( centruExploatare == null){
            centruExploatare = new Category();
        }

        Category formatiaDeLucru = (Category)IncidenteSessionUtils.getFormatia(session);
        if( formatiaDeLucru == null){
            formatiaDeLucru = new Category();
        }

        boolean isCuSectiiSiCentre =    (sucursala != null && sucursala.isCuSectiiSiCentre()) ||
                                        (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());



        // Page and sort state come from the request; the sort defaults passed are CNT_T and DESC,
        // and the column name from sd is appended as is to ORDER BY, so it must be an alias of the
        // report query.
        PaginationData pd = PaginationController.getPaginationData(request, 20);
        SortData sd = SortController.getSortData(request, "CNT_T", "DESC");

        

        
final Category filialaRaport = filiala;
final Category sucursalaRaport = sucursala;
final Category centruRaport = centruExploatare;

// A missing parameter falls back to STATIE_COD; the value serves both as a column name in the
// incident and equipment subqueries and as the code passed to the drill-down links.
String tip = StringUtils.getNullSafe(request.getParameter("tip"), "STATIE_COD");
// tip ajunge in SQL si in pagina, deci se accepta doar valorile din lista
if( !"LINIE_COD".equals(tip) && !"PAPT_COD".equals(tip)){
    tip = "STATIE_COD";
}
// Maps the chosen type to a restriction on lf.TIP_OB; since tip was narrowed to three values
// above, exactly one branch matches and the string never stays empty.
String tipObCondition = "";
if( "STATIE_COD".equals(tip)){
    tipObCondition = "AND lf.TIP_OB = 'UTILIT.ST'";
}else if( "LINIE_COD".equals(tip)){
    tipObCondition = "AND ( lf.TIP_OB LIKE 'LEA%' OR lf.TIP_OB LIKE 'LES%' )";
}else if( "PAPT_COD".equals(tip)){
    tipObCondition = "AND lf.TIP_OB IN ('PCAB', 'PTA', 'PTM', 'PT', 'PTS', 'PTZ', 'PTAB', 'PA')";
}



        // Both dates use the dd.MM.yyyy pattern; when the start is null the lower bound stays
        // open, while a null stop becomes the current date, so the upper bound is always present.
        final Date dataStart = (Date)ObjectUtils.getDateValue( request.getParameter("data_start"), "dd.MM.yyyy");
        Date dataStop = (Date)ObjectUtils.getDateValue( request.getParameter("data_stop"), "dd.MM.yyyy");

        if(dataStop == null)dataStop = new Date();

        // The multi-selection is used without a null check, and each id array it returns must be
        // non-null, though it may be empty.
        final CategoryCheckData checkData = (CategoryCheckData)IncidenteSessionUtils.getCategoriiSelectate(session);

        // Both buffers get the same conditions in the same order and differ only in the date
        // column and in the equipment filter's leading condition, which keeps equipment rows whose
        // INCIDENT_ID is null, zero or negative.
        final StringBuffer filterIncidente = new StringBuffer();
        final StringBuffer filterEchipamente = new StringBuffer(" AND NVL( INCIDENT_ID, 0) <= 0 ");

        // Only a positive id adds a condition, so a unit whose id is zero or below leaves that
        // level unrestricted.
        if(filialaRaport != null && filialaRaport.getId() > 0){
            filterIncidente.append(" AND FILIALA_ID = ").append(filialaRaport.getId());
            filterEchipamente.append(" AND FILIALA_ID = ").append(filialaRaport.getId());
        }
        if( sucursalaRaport != null && sucursalaRaport.getId() > 0){
            filterIncidente.append(" AND SUCURSALA_ID = ").append(sucursalaRaport.getId());
            filterEchipamente.append(" AND SUCURSALA_ID = ").append(sucursalaRaport.getId());
        }
        if( centruRaport != null && centruRaport.getId() > 0){
            filterIncidente.append(" AND SECTIE_ID = ").append(centruRaport.getId());
            filterEchipamente.append(" AND SECTIE_ID = ").append(centruRaport.getId());
        }

        //filtrul de date.
        if( dataStart != null){
            // AppConstants.format must yield text in the DD.MM.YYYY pattern given to TO_DATE;
            // incidents are bounded on DATA and equipment on DATA_DETERIORARE.
            filterIncidente.append(" AND DATA >= TO_DATE('").append(AppConstants.format(dataStart)).append("', 'DD.MM.YYYY') ");
            filterEchipamente.append(" AND DATA_DETERIORARE >= TO_DATE('").append(AppConstants.format(dataStart)).append("', 'DD.MM.YYYY') ");
        }
        if( dataStop != null){
            filterIncidente.append(" AND DATA <= TO_DATE('").append(AppConstants.format(dataStop)).append("', 'DD.MM.YYYY') ");
            filterEchipamente.append(" AND DATA_DETERIORARE <= TO_DATE('").append(AppConstants.format(dataStop)).append("', 'DD.MM.YYYY') ");
        }

        // The three selection lists are joined into one parenthesised OR group. condition starts
        // as ' AND (' and becomes ' OR ' once a list is written, so the first non-empty list opens
        // the group and later lists extend it. For example, filiale {1, 2}, no sucursale and
        // centre {7} give ' AND ( FILIALA_ID IN (1, 2)  OR  SECTIE_ID IN (7) )'.
        long[] ids = checkData.getIdFiliale();
        String condition = " AND (";
        if( ids.length > 0){
            filterIncidente.append(condition);
            filterEchipamente.append(condition);

            filterIncidente.append(" FILIALA_ID IN (");
            filterEchipamente.append(" FILIALA_ID IN (");

            // The separator follows every id but the last, so ids {1, 2} give '1, 2' with no
            // trailing comma.
            for( int i = 0 ; i < ids.length; i++){
                long id = ids[i];
                filterIncidente.append(id).append( (i < ids.length -1) ? ", " : "");
                filterEchipamente.append(id).append( (i < ids.length -1) ? ", " : "");
            }

            filterIncidente.append(") ");
            filterEchipamente.append(") ");

            condition = " OR ";
        }

        // Same pattern for sucursale; this list opens the group itself when no filiala was
        // selected.
        ids = checkData.getIdSucursale();
        if( ids.length > 0){
            filterIncidente.append(condition);
            filterEchipamente.append(condition);

            filterIncidente.append(" SUCURSALA_ID IN (");
            filterEchipamente.append(" SUCURSALA_ID IN (");

            for( int i = 0 ; i < ids.length; i++){
                long id = ids[i];
                filterIncidente.append(id).append( (i < ids.length -1) ? ", " : "");
                filterEchipamente.append(id).append( (i < ids.length -1) ? ", " : "");
            }

            filterIncidente.append(") ");
            filterEchipamente.append(") ");

            condition = " OR ";
        }

        // Same pattern for centres, opening the group only when both earlier lists were empty.
        ids = checkData.getIdCentre();
        if( ids.length > 0){
            filterIncidente.append(condition);
            filterEchipamente.append(condition);

            filterIncidente.append(" SECTIE_ID IN (");
            filterEchipamente.append(" SECTIE_ID IN (");

            for( int i = 0 ; i < ids.length; i++){
                long id = ids[i];
                filterIncidente.append(id).append( (i < ids.length -1) ? ", " : "");
                filterEchipamente.append(id).append( (i < ids.length -1) ? ", " : "");
            }

            filterIncidente.append(") ");
            filterEchipamente.append(") ");

            condition = " OR ";
        }

        // The group is closed only if some list opened it; with all three lists empty, condition
        // is still ' AND (' and neither filter gains a group.
        if( condition.equals(" OR ")){
            filterIncidente.append(')');
            filterEchipamente.append(')');
        }







// Each installation in lf is left-joined to its incident and equipment aggregates, grouped and
// matched on the tip column. It is then inner-joined up three CATEGORIES levels, so an
// installation whose CE code lacks a category with a parent and grandparent is dropped. NVL turns
// a missing aggregate into zero, so the _T columns add both sources even when only one has rows;
// equipment duration is DIAF_ORE * 60 + DIAF_MIN, so 2 hours 15 minutes give 135.
final StringBuffer sql = new StringBuffer();
// After the type restriction, only installations whose combined cost CT is above zero are kept, so
// an installation with events but no recorded costs is left out; ORDER BY takes the column and
// direction from sd.
sql.append(
"SELECT \n"
    + "    lf.ID ID_LF, \n"
    + "    lf.COD_LF, \n"
    + "    lf.DESC_LF, \n"
    + "    s.NAME SUCURSALA, \n"
    + "    c.NAME CENTRU, \n"
    + "    NVL( i.CNT_INCIDENTE, 0) + NVL( e.CNT_ECHIPAMENTE, 0) CNT_T,\n"
    + "    NVL( i.DURATA_INCIDENTE, 0) + NVL( e.DURATA_ECHIPAMENTE, 0) DURATA_T,\n"
    + "    NVL( i.CM, 0) + NVL( e.CM, 0) CM_T,\n"
    + "    NVL( i.CD, 0) + NVL( e.CD, 0) CD_T,\n"
    + "    NVL( i.CEXP, 0) + NVL( e.CEXP, 0) CEXP_T,\n"
    + "    NVL( i.CT, 0) + NVL( e.CT, 0) CT_T, \n"
    + "    NVL( i.DURATA_INCIDENTE, 0) DURATA_I,\n"
    + "    NVL( i.CNT_INCIDENTE, 0) CNT_I, \n"
    + "    NVL( i.CM, 0) CM_I,\n"
    + "    NVL( i.CD, 0) CD_I,\n"
    + "    NVL( i.CEXP, 0) CEXP_I,\n"
    + "    NVL( i.CT, 0) CT_I,\n"
    + "    NVL( i.EN, 0) EN_I,\n"
    + "    NVL( e.DURATA_ECHIPAMENTE, 0) DURATA_ECHIPAMENTE,\n"
    + "    NVL( e.CNT_ECHIPAMENTE, 0) CNT_E,\n"
    + "    NVL( e.CM, 0) CM_E,\n"
    + "    NVL( e.CD, 0) CD_E,\n"
    + "    NVL( e.CEXP, 0) CEXP_E,\n"
    + "    NVL( e.CT, 0) CT_E\n"
    + "from lf \n"
    + "    left join (\n"
    + "        select \n"
    + "            /* STATIE_ID */ " + tip + ", \n"
    + "            COUNT(*) CNT_INCIDENTE,\n"
    + "            SUM( DURATA_INCIDENT) DURATA_INCIDENTE,\n"
    + "            SUM( ENERGIE_NELIVR) EN, \n"
    + "            SUM( CHELT_MENT) CM, \n"
    + "            SUM( CHELT_DAUNE) CD, \n"
    + "            SUM( CHELT_EXPLOATARE) CEXP, \n"
    + "            SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT\n"
    + "        from incidente \n"
    + "        where 0=0  \n"
            + filterIncidente.toString() + "\n"
    + "        group by /* STATIE_ID */ " + tip + " \n"
    + "    )i on (lf.COD_LF = /* i.STATIE_ID */ i." + tip + " ) \n"
    + "    left join (\n"
    + "        select \n"
    + "            /* STATIE_ID */" + tip + ", \n"
    + "            COUNT(*) CNT_ECHIPAMENTE,\n"
    + "            SUM( DIAF_ORE * 60 + DIAF_MIN) DURATA_ECHIPAMENTE,\n"
    + "            SUM( CHELT_MENT) CM, \n"
    + "            SUM( CHELT_DAUNE) CD, \n"
    + "            SUM( CHELT_EXPLOATARE) CEXP, \n"
    + "            SUM( CHELT_MENT + CHELT_DAUNE + CHELT_EXPLOATARE) CT\n"
    + "        from echipamente \n"
    + "        WHERE 0=0 \n"
        + filterEchipamente.toString() + "\n"
    + "        group by /* STATIE_ID */ " + tip + " \n"
    + "    ) e on (lf.COD_LF = /* e.STATIE_ID*/ e." + tip + ")\n"
    + "    INNER JOIN CATEGORIES c ON (lf.CE=c.COD_SAP)\n"
    + "    INNER JOIN CATEGORIES s ON (c.ID_PARENT=s.ID)\n"
    + "    INNER JOIN CATEGORIES f ON (s.ID_PARENT=f.ID)\n"
    + " WHERE 0=0 "
)
.append(tipObCondition)
.append(
    " AND NVL( i.CT, 0) + NVL( e.CT, 0) > 0\n"
)
.append(
    "ORDER BY "
)
.append(sd.getColumnName())
.append(' ')
.append(sd.getDirection());

//paginarea si totalurile
final StringBuffer buffer3 = new StringBuffer();
// Oracle-style paging: the inner ROWNUM limit cuts the ordered rows at the end index and the outer
// filter drops those before the start index, so a start of 21 and an end of 40 return rows 21 to
// 40. ROWNUM is aliased as rn in the middle query because a lower bound tested directly on ROWNUM
// would match no rows.
buffer3.append("SELECT * FROM (SELECT a.*, ROWNUM AS rn FROM (\n");
buffer3.append(sql);
buffer3.append(") a WHERE ROWNUM <= ")
        .append(pd.getQueryEndIndex()).append(" ) WHERE ").append(pd.getStartIndex()).append(" <= rn ");

// The sums run over the full unpaginated query, so the totals row covers every matching
// installation, not just the page shown.
final StringBuffer totalsSql = new StringBuffer(
        "SELECT "
        + "sum(t.CNT_I) CNT_I, "
        + "sum(t.CNT_E) CNT_E, "
        + "sum(t.CNT_T) CNT_T, "
        + "sum( t.DURATA_T) DURATA_T, "
        + "sum( EN_I) EN_I, "
        + "sum(t.CM_T) CM_T, "
        + "sum(t.CD_T) CD_T, "
        + "sum(t.CEXP_T) CEXP_T, "
        + "sum(t.CT_T) CT_T "
        + "FROM ("
)
.append( sql)
.append( ")t ");

        // Each AccessDB subclass supplies doWork, which builds a statement from the SQL text, runs
        // it and reads resultSet; the value from executeSQL is cast to the type doWork builds.
        Totaluri totaluri =
            (Totaluri) AccessDB.executeSQL(new AccessDB("Raport Top 10 FI FE totaluri")
            {
                protected Object doWork() throws SQLException, DatabaseException
                {
                    Totaluri r = new Totaluri();

                    createStatementFromString(totalsSql.toString());
                    getResultSetFromQuery();

                    // SUM over no rows yields NULL, which getLong and getDouble read as 0, and
                    // with no row at all every field keeps its zero default.
                    if( resultSet.next()){
                        int k = 1;
                        r.countIncidente = resultSet.getLong("CNT_I");
                        r.countEchipamente = resultSet.getLong("CNT_E");
                        // CNT_T and DURATA_T combine both sources, while EN_I comes only from
                        // incidents because the equipment subquery has no energy column.
                        r.countEvenimente = resultSet.getLong("CNT_T");
                        r.durataEvenimente = resultSet.getLong("DURATA_T");
                        r.energieNelivrata = resultSet.getLong("EN_I");
                        r.costMent = resultSet.getDouble("CM_T");
                        r.costDaune = resultSet.getDouble("CD_T");
                        r.costExpl = resultSet.getDouble("CEXP_T");
                        r.costTotal = resultSet.getDouble("CT_T");
                    }
                    return r;
                }
            });

        List result =
            (List) AccessDB.executeSQL(new AccessDB("Raport Top 10 FI FE")
            {
                protected Object doWork() throws SQLException, DatabaseException
                {
                    // Only the columns shown in the table are read; the LinkedList keeps the order
                    // set by ORDER BY.
                    List list = new LinkedList();
                    createStatementFromString(buffer3.toString());
                    getResultSetFromQuery();

                    while (resultSet.next()){
                        RaportRow row = new RaportRow();
                        row.idLf = resultSet.getLong("ID_LF");
                        row.codLf = resultSet.getString("COD_LF");
                        row.denLf = resultSet.getString("DESC_LF");
                        row.denSucursala = resultSet.getString("SUCURSALA");
                        row.denCentru = resultSet.getString("CENTRU");

                        row.cntEvenimente = resultSet.getLong("CNT_T");
                        row.durataEvenimente = resultSet.getLong("DURATA_T");
                        row.energieNelivrata = resultSet.getDouble("EN_I");

                        row.cntIncidente = resultSet.getLong("CNT_I");
                        row.cntEchipamente = resultSet.getLong("CNT_E");
                        row.cheltTotalMent = resultSet.getDouble("CM_T");
                        row.cheltTotalDaune = resultSet.getDouble("CD_T");
                        row.cheltTotalExpl = resultSet.getDouble("CEXP_T");
                        row.cheltTotalEvenimente = resultSet.getDouble("CT_T");

                        list.add(row);
                    }

                    return list;
                }
            });

        Integer cnt =
        (Integer) AccessDB.executeSQL(new AccessDB("cnt")
        {
            protected Object doWork() throws SQLException, DatabaseException
            {
                // Counts every row of the report query regardless of paging; the loop keeps the
                // last value read, and 0 if no row arrives.
                createStatementFromString("SELECT count(*) FROM (" +  sql.toString()+" ) ");
                getResultSetFromQuery();

                Integer i = new Integer(0);
                while (resultSet.next()) {
                    i = new Integer(resultSet.getInt( 1));
                }

                return i;
           }
        });

        // The page row count and the overall count feed printPaginationData below, so they must be
        // set before it is called.
        pd.setResultRowCount( result.size());
        pd.setTotalRowsCount( cnt.intValue());

        // Stores the filter buffers themselves under these keys after the queries have run; the
        // drill-down links below pass only the type and installation code in their URLs.
        session.setAttribute("raportTop10_FI_FE_FilterIncidente", filterIncidente);
        session.setAttribute("raportTop10_FI_FE_FilterEchipamente", filterEchipamente);

        out.print("\r\n\r\n\r\n\r\n");
        out.print("<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");
// The user's level turns off breadcrumb links at and above it: level 2 the filiala, level 3 also
// the sucursala, level 4 also the centre; other levels leave the flags as they were.
if( user.getIeLevel() == 2){
    filiala.setShowAsLink( false);

}else if( user.getIeLevel() == 3){
    filiala.setShowAsLink(false);
    sucursala.setShowAsLink(false);
}else if(user.getIeLevel() == 4){
    filiala.setShowAsLink(false);
    sucursala.setShowAsLink(false);
    centruExploatare.setShowAsLink(false);
}
out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
// A level is shown only if its id is not -1, as a link to the list one level down unless its flag
// was turned off above; the sucursala, centre and work-team parts are each preceded by a slash.
if(filiala != null && filiala.getId() != -1){
    if( filiala.isShowAsLink()){
out.print("\n        <a title=\"Lista sucursale ");
out.print( filiala.getName() );
out.print("\" class=\"link\" href=\"");
out.print(  AppConstants.APP_NAME );
out.print("?action=showSucursale\">");
out.print(  filiala.getName() );
out.print("</a>\n    ");
    }else{
out.print(  filiala.getName());

    }
}
if( sucursala != null && sucursala.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");

    if( sucursala.isShowAsLink()){
out.print("\n        <a title=\"Lista C.E. ");
out.print(  sucursala.getName() );
out.print("\" class=\"link\" href=\"");
out.print(  AppConstants.APP_NAME );
out.print("?action=showCentre\">");
out.print(  sucursala.getName() );
out.print("</a>\n    ");
    }else{
out.print(  sucursala.getName());

    }
}
if( centruExploatare != null && centruExploatare.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");

    if( centruExploatare.isShowAsLink() ){
out.print("\n        <a title=\"Lista evenimente ");
out.print(  centruExploatare.getName());
out.print("\" class=\"link\" href=\"");
out.print(  AppConstants.APP_NAME );
out.print("?action=showEvenimente\">");
out.print(  centruExploatare.getName() );
out.print("</a>\n    ");
    }else{
out.print(  centruExploatare.getName());

    }
}
// The work-team level links to the same showEvenimente action as the centre.
if( formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
out.print("\n    <span class=\"slash\">/</span>\n    ");

    if( formatiaDeLucru.isShowAsLink() ){
out.print("\n        <a title=\"Lista evenimente ");
out.print(  formatiaDeLucru.getName() );
out.print("\" class=\"link\" href=\"");
out.print(  AppConstants.APP_NAME );
out.print("?action=showEvenimente\">");
out.print(  formatiaDeLucru.getName() );
out.print("</a>\n    ");
    }else{
out.print(  formatiaDeLucru.getName() );

    }
}

out.print("\n</span>");
// The breadcrumb ends with a fixed link to the reports list and the name of this report.
out.print("\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
out.print(  AppConstants.APP_NAME );
// On submit the form sets its pdReset field to true before posting.
out.print("?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Raport top 10 (FI + FE)\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n\r\n<form name=\"zaforma\" action=\"\" method=\"post\" onsubmit=\"this.");
out.print(  "pdReset");
out.print(".value='true';\">\r\n    ");
out.print(  SortController.initSort(sd));
out.print("\r\n\r\n    <table width=\"100%\">\r\n        <tr>\r\n            <td>\r\n                Tip:\r\n                <select name=\"tip\">\r\n                <option value=\"STATIE_COD\" ");
// The option matching the narrowed tip is marked selected, so the type chosen survives a resubmit.
out.print(  "STATIE_COD".equals(tip) ? "selected" : "");
out.print(" >Statii</option>\r\n                <option value=\"LINIE_COD\" ");
out.print(  "LINIE_COD".equals(tip) ? "selected" : "");
out.print(" >Linii</option>\r\n                <option value=\"PAPT_COD\" ");
out.print(  "PAPT_COD".equals(tip) ? "selected" : "");
out.print(" >PA/PT</option>\r\n                </select>\r\n            </td>\r\n            <td align=\"right\">\r\n                ");
// Only users below level 3 get the link that opens the category multi-selection window; any window
// it opened earlier is closed first.
if( user.getIeLevel() < 3){
out.print("\r\n                    <A href=\"#\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"");
out.print(  AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
out.print("\"></A>\r\n                    <script type=\"text/javascript\">\r\n                        var checkCategoriiWindow = null;\r\n                        function openCheckCategorii(){\r\n                            if( checkCategoriiWindow) checkCategoriiWindow.close();\r\n                            checkCategoriiWindow = window.open('");
out.print(  AppConstants.APP_NAME );
out.print("?action=checkCategorie','checkCategorie', 'width=800 height=620, scrollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n                        }\r\n                    </script>\r\n                ");
}
// The date fields echo the parsed dates, so the stop field shows today when no stop date was sent.
out.print("\r\n                <span title=\"Perioada producerii deranjamentelor\" style=\"font-weight:bold;\">Perioada:</span>\r\n                <input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"8\" value=\"");
out.print(  AppConstants.format(dataStart));
out.print("\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\"");
out.print(  AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>&nbsp;&nbsp;-&nbsp;&nbsp;\r\n                <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"8\" value=\"");
out.print(  AppConstants.format(dataStop));
out.print("\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\"");
out.print(  AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n\r\n                &nbsp;&nbsp;\r\n                <input type=\"submit\" value=\"Ruleaza\"/>\r\n            </td>\r\n        </tr>\r\n\r\n        ");
// Builds a readable list of the multi-selection, one entry per line, joined with <br>.
if( checkData.someDataChecked() ){
out.print("\r\n            <tr>\r\n                <td>\r\n                    ");

    StringBuffer strCategorii = new StringBuffer("");

    long[] idCentre = checkData.getIdCentre();
    Set sucursaleSelectate = new HashSet();
    Set filialeSelectate = new HashSet();

    // Each centre is resolved to its parent sucursala and grandparent filiala with one lookup per
    // level, and is listed as 'filiala, sucursala, centre' only if all three are found; those
    // sucursala and filiala ids are recorded for the loops below.
    for( int i = 0; i < idCentre.length; i++){
        long id = idCentre[i];

        Category c = CategoryAccessDB.getById(id);

        if( c != null){

            Category s = CategoryAccessDB.getById(c.getId_parent());

            if( s != null){

                Category f = CategoryAccessDB.getById(s.getId_parent());

                if( f != null){
                    if( strCategorii.length() > 0){
                        strCategorii.append("<br>");
                    }
                    strCategorii.append(f.getName()).append(", ").append(s.getName()).append(", ").append(c.getName());


                    sucursaleSelectate.add( new Long( s.getId()));
                    filialeSelectate.add( new Long( f.getId()));
                }
            }

        }
    }


    long[] idSucursale = checkData.getIdSucursale();

    for( int i = 0; i < idSucursale.length; i++){
        long id = idSucursale[i];

        // A selected sucursala already reached through a listed centre is skipped; otherwise it is
        // listed with its filiala.
        if(!sucursaleSelectate.contains( new Long(id))){

            Category s = CategoryAccessDB.getById(id);

            if( s != null){

                Category f = CategoryAccessDB.getById(s.getId_parent());

                if( f != null){
                    if( strCategorii.length() > 0){
                        strCategorii.append("<br>");
                    }
                    strCategorii.append(f.getName()).append(", ").append(s.getName());
                }
            }
        }
    }

    long[] idFiliale = checkData.getIdFiliale();

    for( int i = 0; i < idFiliale.length; i++){
        long id = idFiliale[i];

        // Only filiale reached through centres were recorded, so a filiala shown through a
        // selected sucursala is still listed again on its own line.
        if(!filialeSelectate.contains( new Long(id))){

            Category f = CategoryAccessDB.getById(id);

            if( f != null){
                if( strCategorii.length() > 0){
                    strCategorii.append("<br>");
                }
                strCategorii.append(f.getName());
            }
        }
    }

out.print("\r\n\r\n                    <br/>\r\n                    ");
out.print(  strCategorii );
out.print("\r\n                <td>\r\n            </tr>\r\n        ");
}
out.print("\r\n    </table>\r\n\r\n    <TABLE id=\"table\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top:5px\">\r\n        <TR noSelect=\"true\">\r\n            <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"10px\">#</TH>\r\n            <TH rowspan=\"2\" class=\"gsapthead\" noWrap >Instalatie</TH>\r\n            <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"1%\">Sucursala</TH>\r\n            <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"2%\">CE</TH>\r\n            <TH class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\" colspan=\"3\"> Nr. Evenimente </TH>\r\n            <TH rowspan=\"2\" class=\"gsapthead\" noWrap width=\"100px\" style=\"text-decoration:underline\">\r\n                <nobr> ");
// Each sortable header is built from a label, the query alias it sorts by and the current sort
// state.
out.print(  SortController.printSortableColumn("Durata Evenimente", "DURATA_T", sd));
out.print("</nobr></TH>\r\n            <TH             class=\"gsapthead\" noWrap style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Energie nelivr.", "EN_I", sd));
out.print("</TH>\r\n            <TH colspan=\"4\" class=\"gsapthead\" noWrap >Cheltuieli (ron)</TH>\r\n        </TR>\r\n        <tr noSelect=\"true\">\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("FI", "CNT_I", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("FE", "CNT_E", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Total", "CNT_T", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\">(kWh)</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Ment.", "CM_T", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Daune", "CD_T", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Expl.", "CEXP_T", sd));
out.print("</TH>\r\n            <TH class=\"gsapthead\" noWrap align=\"center\" style=\"text-decoration:underline\"> ");
out.print(  SortController.printSortableColumn("Total.", "CT_T", sd));
out.print("</TH>\r\n        </tr>\r\n        ");
// With no rows on this page, one message row is written and the pagination and totals row is
// skipped entirely.
if( result.size() == 0 ){
out.print("\r\n            <tr>\r\n                <td colspan=\"12\">Nu exista fise de incident sau echipament conform filtrului specificat.</td>\r\n            </tr>\r\n        ");
}else{

    for( int i = 0; i < result.size(); i++){
        RaportRow row = (RaportRow) result.get(i);
out.print("\r\n\r\n        <tr>\r\n            <td align=\"center\">");
// Numbering restarts at 1 on each page because it uses the list index, not the page's start index.
out.print(  i + 1  );
out.print("</td>\r\n            <td>\r\n                <label title=\"\"><nobr>");
out.print(  row.denLf  );
out.print("</nobr></label>\r\n            </td>\r\n            <td nowrap>\r\n                <label title=\"Sucursala instalatie\">\r\n                    ");
out.print(  row.denSucursala  );
out.print("\r\n                </label>\r\n            </td>\r\n            <td nowrap>\r\n                <label title=\"Centru Exploatare instalatie\">\r\n                    ");
out.print(  row.denCentru  );
// The drill-down links pass the tip, -1 as installation id and the installation code to the
// functions in the script at the end of the page.
out.print("\r\n                </label>\r\n            </td>\r\n            <td align=\"center\">\r\n                <a class=\"link\" href=\"javascript: openIncidenteByTipInstalatie( '");
out.print(  tip );
out.print("', -1, '");
out.print(  row.codLf  );
out.print("')\" title=\"Incidente\">\r\n                    ");
out.print(  row.cntIncidente  );
out.print("\r\n                </a>\r\n            </td>\r\n            <td align=\"center\">\r\n                <a class=\"link\" href=\"javascript: openEchipamenteByTipInstalatie( '");
out.print(  tip );
out.print("', -1, '");
out.print(  row.codLf  );
out.print("')\" title=\"Echipamente\">\r\n                    ");
out.print( row.cntEchipamente  );
out.print("\r\n                </a>\r\n            </td>\r\n            <td align=\"center\">\r\n                ");
out.print(  row.cntEvenimente  );
out.print("\r\n\r\n            </td>\r\n            <td align=\"right\">\r\n                ");
// The duration is treated as minutes and split by integer division, so 135 prints as 2h 15'.
out.print(  row.durataEvenimente/60  );
out.print("h ");
out.print(  row.durataEvenimente%60  );
out.print("'\r\n            </td>\r\n            <td align=\"right\"> ");
out.print(  row.energieNelivrata  );
out.print(" </td>\r\n            <td align=\"right\"> ");
out.print(  row.cheltTotalMent  );
out.print(" </td>\r\n            <td align=\"right\"> ");
out.print(  row.cheltTotalDaune  );
out.print(" </td>\r\n            <td align=\"right\"> ");
out.print(  row.cheltTotalExpl  );
out.print(" </td>\r\n            <td align=\"right\"> ");
out.print(  row.cheltTotalEvenimente  );
out.print(" </td>\r\n        </tr>\r\n\r\n        ");
}
out.print("\r\n        <tr noSelect=\"true\" class=\"paginationRow\">\r\n            <td colspan=\"4\" align=\"left\">\r\n                ");
// Pagination controls take the first four columns of the totals row.
out.print(  PaginationController.printPaginationData(pd));
out.print("\r\n            </td>\r\n            <td align=\"center\" class=\"totalCell\">");
// Each totals cell falls back to a blank when no totals object came back.
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  totaluri.countIncidente  );
}
out.print("</td>\r\n            <td align=\"center\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  totaluri.countEchipamente  );
}
out.print("</td>\r\n            <td align=\"center\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  totaluri.countEvenimente  );
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  totaluri.durataEvenimente/60  );
out.print("h ");
out.print(  totaluri.durataEvenimente%60  );
out.print("'");
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
// Totals are formatted with format2, and the overall cost with format02, unlike the per-row
// values, which print unformatted.
out.print(  AppConstants.format2(totaluri.energieNelivrata)  );
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  AppConstants.format2(totaluri.costMent)  );
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  AppConstants.format2(totaluri.costDaune)  );
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  AppConstants.format2(totaluri.costExpl)  );
}
out.print("</td>\r\n            <td align=\"right\" class=\"totalCell\">");
if( totaluri == null){
out.print(" &nbsp; ");
}else{
out.print(  AppConstants.format02(totaluri.costTotal)  );
}
out.print("</td>\r\n        </tr>\r\n        ");
}
// The script sets up the table helper and two date pickers in the same day.month.year order the
// server parses, and opens the drill-down windows, closing an earlier one of the same kind first.
out.print("\r\n    </TABLE>\r\n</form>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table('table', \"table\");\r\n\r\n    Calendar.setup({\r\n        inputField  : \"data_start\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_start\"       // ID of the button\r\n    });\r\n\r\n    Calendar.setup({\r\n        inputField  : \"data_stop\",         // ID of the input field\r\n        ifFormat    : \"%d.%m.%Y\",    // the date format\r\n        button      : \"trigger_data_stop\"       // ID of the button\r\n    });\r\n\r\n    function categoriesChecked(){\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    var incidenteWindow = null;\r\n    function openIncidenteByTipInstalatie( tipInstalatie, idInstalatie, codInstalatie){\r\n        if( incidenteWindow != null) incidenteWindow.close();\r\n        incidenteWindow = window.open( '");
out.print(  AppConstants.APP_NAME );
out.print("?action=showIncidenteFromRaportTop10_FI_FE&tip='+tipInstalatie + \"&idInstalatie=\" + idInstalatie + '&codInstalatie=' + codInstalatie,\r\n                'incidenteRaport', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    var echipamenteWindow = null;\r\n    function openEchipamenteByTipInstalatie( tipInstalatie, idInstalatie, codInstalatie){\r\n        if( echipamenteWindow != null) echipamenteWindow.close();\r\n        echipamenteWindow = window.open( '");
out.print(  AppConstants.APP_NAME );
out.print("?action=showEchipamenteFromRaportTop10_FI_FE&tip='+tipInstalatie + \"&idInstalatie=\" + idInstalatie +'&codInstalatie=' + codInstalatie,\r\n                'echipamenteRaport', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n</script>\r\n\r\n<style type=\"text/css\">\r\n    .totalCell{\r\n        font-weight: bold;\r\n    }\r\n</style>\r\n");
}
    catch( ThreadDeath _ex )
    {
        // ThreadDeath and OutOfMemoryError are rethrown as they are, not turned into an error
        // page.
        throw _ex;
    }
    catch( OutOfMemoryError _ex )
    {
        throw _ex;
    }
    catch( Throwable pageException)
    {
        // SkipPageException ends the page quietly; any other error discards the buffered output,
        // ignoring a failure to clear, and hands the exception to the page context.
        if( !(pageException instanceof SkipPageException)) {
            try {
                out.clear();
            } catch( IOException ex) {}
            ((PageContextImpl)pageContext).handlePageException( pageException );
        }
    }
    finally
    {
        // Runs on every path, so the page context obtained at the start is always released.
        jspFactory.releasePageContext( pageContext);
    }
}
}
