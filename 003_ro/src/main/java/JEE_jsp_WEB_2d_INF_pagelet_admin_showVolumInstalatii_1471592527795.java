/*
 * Renders an administration page for yearly installation volumes: a selection form for a filiala
 * and a sucursala, followed by either a totals table or a per-centre table whose rows can be
 * edited. _jspService reads the ie_filialaId and ie_sucursalaId request parameters and loads the
 * matching categories. It shows totals when either loaded category has id -1, and the row view
 * otherwise. The totals view runs one summing query per year and child category and reads each
 * column through getSuma. The row view loads or creates one VolumInstalatii per centre and year
 * and writes a small form for each. Emitted client script fills the sucursala list from the server
 * and switches rows between read-only and editable.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.VolumInstalatiiAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.VolumInstalatii;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;

/**
 * Declares no fields of its own, so each request's state lives in the locals of _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_showVolumInstalatii_1471592527795 extends JspBase {

    /**
     * Returns column tableid of the first row of a query result as a double, or 0.0 on any
     * failure: an empty list, a null cell, a bad index or non-numeric text. Example: a first row
     * of {"12.5", "3", ...} with tableid 0 gives 12.5, and the same call on an empty list gives
     * 0.0.
     */
    protected double getSuma(List lista, int tableid) {
        double out = 0.0;
        try {
            // Only the first row is read, because an aggregate SELECT without GROUP BY yields
            // exactly one row.
            Object[] ob = (Object[]) lista.get(0);
            Object result = ob[tableid];
            Object result2 = result;
            // Going through toString parses text and numeric cells alike; the summing query wraps
            // every sum in TO_CHAR, so cells arrive as text.
            double d = Double.parseDouble(result2.toString());
            out = d;
        } catch (Exception ignored) {}
        return out;
    }

    /**
     * Writes the whole page in one pass: it resolves the selection, emits the selection form and
     * its script, then emits either the totals table or the per-centre table. Any failure is
     * routed to the page exception handler.
     */
    public void _jspService(HttpServletRequest request,  HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The page context is opened with no error page URL, with a session, with a
        // 32768-character output buffer and with auto-flush on; it must be released in the finally
        // block.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_page_context.getServletContext()).getApplicationContext()
                .getInjectionWrapper();
        // The session supplies the logged-in user, which decides whether the editing controls are
        // written.
        HttpSession session = pageContext.getSession();
        // The content type can only be set before the response is committed.
        if (!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            User user = SessionUtils.getUserLogat(session);

            VolumInstalatii item = new VolumInstalatii();

            // Both start as empty categories and are replaced only when a positive id arrives.
            // Their ids mark the selected filiala option and seed the sucursala script below.
            Category ie_currentFiliala = new Category();
            Category ie_currentSucursala = new Category();

            Category filiala = new Category();

            Long sSucursalaId = null;
            // sSucursalaId is null here, so sucursalaId starts at -1 and the request parameter is
            // always consulted, with -1 as its fallback.
            long sucursalaId = sSucursalaId!=null ? sSucursalaId.longValue() : -1 ;
            if( sucursalaId == -1) {
                sucursalaId = ObjectUtils.getLongValue( request.getParameter( "ie_sucursalaId"), -1);
                // Only a positive id triggers a lookup; otherwise the empty category stays in
                // place.
                if( sucursalaId > 0)
                    ie_currentSucursala = CategoryAccessDB.getById( sucursalaId);
            }

            Long sFilialaId = null;
            long filialaId = sFilialaId!=null ? sFilialaId.longValue() : -1;
            if( filialaId == -1) {
                filialaId = ObjectUtils.getLongValue( request.getParameter( "ie_filialaId"), -1);
                // filiala feeds the totals query and the new entries, while ie_currentFiliala only
                // drives the selected option. Each one gets its own lookup.
                if( filialaId > 0){
                    filiala = CategoryAccessDB.getById( filialaId);
                    ie_currentFiliala = CategoryAccessDB.getById( filialaId);
                }
            }

            // Looked up even when sucursalaId is -1. The result decides between the two views and
            // supplies the parent id for the centre list.
            Category sucursala = CategoryAccessDB.getById( sucursalaId);

            // An empty category stands in for a missing result, so the later getId calls always
            // have an object.
            if(sucursala == null)
                sucursala = new Category();

            // Chooses the view. Example: with filiala 5 chosen and a loaded sucursala whose id is
            // -1, totals are shown per sucursala of filiala 5. With both ids valid, the per-centre
            // rows are shown.
            boolean isSume = filiala.getId() == -1 || sucursala.getId() == -1;

            int ie_i;

            // Initial stripe colour; both loops overwrite it for every row.
            String td_color = "BACKGROUND-COLOR: #D9D9E8";

            // These years drive the outer loop of both views, and each year gets its own heading
            // row.
            Integer[] ani = VolumInstalatiiAccessDB.getAniVolumeInstalatii();
            ani = Util.addCurrentYear( ani);


            // The selection form posts back to the application with action show-volum-instalatii,
            // so submitting redraws this view for the chosen ids.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n<style type=\"text/css\">\r\n    .yearRow{\r\n        border-bottom-color: gray;\r\n        border-bottom-style: solid;\r\n        border-bottom-width: 1px;\r\n\r\n        border-top-color: gray;\r\n        border-top-style: solid;\r\n        border-top-width: 1px;\r\n    }\r\n</style>\r\n\r\n\r\n<form name=\"zaforma\" action=\"");
            out.print( GlobalAppConstants.APP_NAME );
            out.write("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"show-volum-instalatii\">\r\n\r\n    <table border=\"0\">\r\n        <tr>\r\n            <td>\r\n                <label>Filiala:</label>\r\n                ");

            // Filiala options are the categories whose parent id is -1.
            Category[] ie_availableFiliale = CategoryAccessDB.getAllCategoriesByParentId(-1);

            out.write("\r\n                <select class=\"gSAPSelect\" name=\"");
            out.print( "ie_filialaId" );
            out.write("\"\r\n                        onchange=\"ie_on_filiala_changed()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");

            Category ie_category;
            for( ie_i = 0; ie_i < ie_availableFiliale.length; ie_i ++){
                ie_category = ie_availableFiliale[ ie_i];


                out.write("\r\n                    <option value=\"");
                out.print(ie_category.getId());
                out.write("\" ");
                // Marks as selected the option whose id matches the filiala read from the request,
                // so the choice survives a resubmit.
                out.print( ie_category.getId() == ie_currentFiliala.getId() ? "selected" : "" );
                out.write(" >");
                out.print(ie_category.getName());
                out.write("\r\n                    </option>\r\n                    ");
            }
            // The sucursala select is written with only its placeholder option; the script below
            // fills it.
            out.write("\r\n                </select>\r\n                <label>Sucursala:</label>\r\n             <span id=\"");
            out.print( "ie_sucursalaDiv" );
            out.write("\">\r\n             <select id=\"");
            out.print( "ie_sucursalaId" );
            out.write("\"\r\n                     name=\"");
            out.print( "ie_sucursalaId" );
            // The script clears the sucursala select and requests the children of the chosen
            // filiala from the server, passing parentId, selectName, disabled and an optional
            // selectedValue. It then replaces the whole span with the returned markup and attaches
            // ie_on_sucursala_changed. When no filiala is chosen (-1), it stops after the clear.
            out.write("\" class=\"gSAPSelect\">\r\n                 <option value=\"-1\">Selectati:</option>\r\n             </select>\r\n             </span>\r\n\r\n                <input type=\"submit\" value=\"Afiseaza\">\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</form>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    function ie_on_filiala_changed() {\r\n        ie_fill_sucursala_select();\r\n    }\r\n\r\n    function ie_fill_sucursala_select(selectedValue, disabled) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
            out.print( "ie_sucursalaId" );
            out.write(");\r\n\r\n        var filialaId = document.zaforma.");
            out.print( "ie_filialaId" );
            out.write("[ document.zaforma.");
            out.print( "ie_filialaId" );
            out.write(".selectedIndex].value;\r\n        var params = \"parentId=\" + filialaId + \"&selectName=");
            out.print( "ie_sucursalaId" );
            out.write("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n        //alert( params);\r\n\r\n        if (filialaId == -1) return;\r\n\r\n        getCategoriesFromServer(params, function (originalRequest) {\r\n            //alert(getResponseMesg(originalRequest.responseText));\r\n            $('");
            out.print( "ie_sucursalaDiv" );
            out.write("').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            document.zaforma.");
            out.print( "ie_sucursalaId" );
            // Runs once on page load with the current sucursala id, so the list comes back filled
            // with that entry passed as selectedValue. A falsy id sends no selectedValue.
            out.write(".onchange = ie_on_sucursala_changed;\r\n        });\r\n    }\r\n\r\n    ie_fill_sucursala_select(");
            out.print( ie_currentSucursala.getId() );
            out.write(");\r\n\r\n</script>\r\n\r\n\r\n");

            out.write("\r\n\r\n\r\n\r\n\r\n");

            // Totals view: one row per child category and year, with the eight volume columns
            // summed over matching volumInstalatii rows.
            if( isSume){
                int j;
                // Built once and reused for every query. Filters are set on it by column name
                // inside the loops, and the column order here matches getSuma indexes 0 to 7.
                ReportStatement sum = new ReportStatement( " SELECT TO_CHAR(sum(v.NR_CONSUMATORI)), TO_CHAR(sum(v.STATII))," +
                        " TO_CHAR(sum(v.LEA_110)), TO_CHAR(sum(v.LES_110))," +
                        " TO_CHAR(sum(v.STATII_MT)), TO_CHAR(sum(v.PA_PT))," +
                        " TO_CHAR(sum(v.LEA_MT)), TO_CHAR(sum(v.LES_MT))" +
                        "    FROM volumInstalatii v "
                        );

                String header = "-";
                Category[] liste = new Category[0];
                // With a filiala chosen, the rows are its sucursale; otherwise they are all the
                // filiale. The header cell is labelled to match.
                if( filiala.getId() > 0){
                    liste = CategoryAccessDB.getAllCategoriesByParentId( filiala.getId());
                    header = "Sucursale";

                } else {
                    liste = CategoryAccessDB.getAllCategoriesByParentId( -1);
                    header = "Filiale";
                }

                // tabel sume
                out.write("\r\n<TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" noWrap >");
                out.print( header );
                out.write("</TH>\r\n        <TH class=\"gsapthead\" noWrap >Nr. consumatori</TH>\r\n        <TH class=\"gsapthead\" noWrap >Statii</TH>\r\n        <TH class=\"gsapthead\" noWrap >LEA 110KV</TH>\r\n        <TH class=\"gsapthead\" noWrap >LES 110KV</TH>\r\n        <TH class=\"gsapthead\" noWrap >StatiiMT/MT</TH>\r\n        <TH class=\"gsapthead\" noWrap >PA/PT</TH>\r\n        <TH class=\"gsapthead\" noWrap >LEA MT</TH>\r\n        <TH class=\"gsapthead\" noWrap >LES MT</TH>\r\n    </TR>\r\n\r\n    ");
 // One block per year: a heading row, then one row per category in liste.
 for(int k = 0; k < ani.length; k++){ Integer aniCurent = ani[k];
 	Category listSumCurent;
 	List resultSum;

                out.write("\r\n\r\n        <tr>\r\n            <td class=\"yearRow\">");
                out.print( aniCurent );
                out.write("</td>\r\n            <td colspan=\"12\" class=\"yearRow\">&nbsp;</td>\r\n        </tr>");

 // The year filter is set once per year before the category loop, so every query in that block is
 // restricted to that year.
 sum.addOrSetFilter( "AN", "=", aniCurent);


                for( j = 0; j < liste.length; j ++){
                    listSumCurent = liste[j];

                    // A category with parent -1 is a filiala and filters on FILIALA_ID; any other
                    // category filters on SUCURSALA_ID.
                    if( listSumCurent.getId_parent() == -1)
                        sum.addOrSetFilter( "FILIALA_ID", "=", new Long( listSumCurent.getId()));
                    else
                        sum.addOrSetFilter( "SUCURSALA_ID", "=", new Long( listSumCurent.getId()));

                    // Stripes alternate by row index within a year, so each year block restarts
                    // with the colour of even rows.
                    if( j%2 == 0)
                        td_color = "BACKGROUND-COLOR: #CACADF";
                    else
                        td_color = "BACKGROUND-COLOR: #D9D9E8";

                    // One database query for every category in every year, for example 3 years
                    // times 12 filiale gives 36 queries.
                    resultSum = sum.getListOfArrays("Get Sume Volum Instalatii");


                    out.write("\r\n            <tr align=\"right\" style=\"");
                    out.print( td_color );
                    out.write("\" >\r\n                <td>");
                    out.print( listSumCurent.getName() );
                    out.write("</td>\r\n                <td>");
                    // Each cell takes one column of the single aggregate row, formatted by
                    // AppConstants.format03; a failed or empty result shows as the formatted 0.0.
                    out.print(  AppConstants.format03( getSuma( resultSum, 0)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 1)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 2)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 3)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 4)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 5)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 6)) );
                    out.write("</td>\r\n                <td>");
                    out.print(  AppConstants.format03( getSuma( resultSum, 7)) );
                    out.write("</td>\r\n            </tr>\r\n        ");
}
                }
                out.write("\r\n\r\n</TABLE>\r\n\r\n");

            } else {	// isRowMode

            // Row view: one editable form per centre of the chosen sucursala, for each year.
            out.write("\r\n\r\n<TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" noWrap >An</TH>\r\n        <th class=\"gsapthead\" title=\"Data ultimei actualizari\" width=\"50\">Data actualizare</th>\r\n        <TH class=\"gsapthead\" title=\"Centrul de Exploatare\" height=25 noWrap>C.E.</TH>\r\n        <TH class=\"gsapthead\" noWrap >Nr. consumatori</TH>\r\n        <TH class=\"gsapthead\" noWrap >Statii</TH>\r\n        <TH class=\"gsapthead\" noWrap >LEA 110KV</TH>\r\n        <TH class=\"gsapthead\" noWrap >LES 110KV</TH>\r\n        <TH class=\"gsapthead\" noWrap >StatiiMT/MT</TH>\r\n        <TH class=\"gsapthead\" noWrap >PA/PT</TH>\r\n        <TH class=\"gsapthead\" noWrap >LEA MT</TH>\r\n        <TH class=\"gsapthead\" noWrap >LES MT</TH>\r\n\r\n        ");
            // The Operatii column header is written only for users with administration access,
            // matching the Editeaza cell written per row below.
            if( UserUtils.hasAccessAdministrare( user)){

            out.write("\r\n            <TH class=\"gsapthead\" noWrap width=1%>Operatii</TH>\r\n         ");
}
            out.write("\r\n    </TR>\r\n");

            // formaIndex is not reset between years, so each form name and row id on the page is
            // unique across all year blocks.
            int j, k, formaIndex = 0;
            Category centru;
            VolumInstalatii v;
            for( k = 0; k < ani.length; k ++){
                Vector outTableList = new Vector();
                Integer aniCurent = ani[ k];
                // The centres are the children of the chosen sucursala, fetched again for each
                // year.
                Category[] centre = CategoryAccessDB.getAllCategoriesByParentId( sucursala.getId());

                for( j = 0; j < centre.length; j ++){
                    centru = centre[ j];

                    // Looks up the stored entry for this centre and year.
                    v = VolumInstalatiiAccessDB.getEntryByCentruIdAndYear( centru.getId(), aniCurent);

                    // With no stored entry, a blank one is built from the current filiala,
                    // sucursala, centre and year, so every centre still gets a row it can be saved
                    // from.
                    if( v == null)	// daca membrul curent nu exista in baza de date, initializez o noua intrare
                        v = new VolumInstalatii( filiala.getId(), sucursala.getId(), centru.getId(), aniCurent.intValue());

                    // The centre is attached so that the display code can read its name from the
                    // entry.
                    v.setCentru( centru);
                    outTableList.add( v);
                }

                // din acuma este afisare
                out.write("\r\n\r\n    <tr>\r\n        <td class=\"yearRow\">");
                out.print( aniCurent );
                out.write("</td>\r\n        <td colspan=\"12\" class=\"yearRow\">&nbsp;</td>\r\n    </tr>\r\n\r\n    ");
// Display pass over the entries collected above; each entry gets one form holding two table rows.
for( j = 0; j < outTableList.size(); j ++){
                v = (VolumInstalatii)outTableList.get( j);

                if( j%2 == 0)
                    td_color = "BACKGROUND-COLOR: #CACADF";
                else
                    td_color = "BACKGROUND-COLOR: #D9D9E8";

                Date today = new Date( System.currentTimeMillis());

                // The form is named formName plus formaIndex, which getForma and the Salveaza link
                // use to find it.
                out.write("\r\n        <form name=\"");
                out.print( "formName" +  formaIndex );
                out.write("\" action=\"");
                out.print( AppConstants.APP_NAME );
                // The hidden fields carry the entry's key values (ID, FILIALA_ID, SUCURSALA_ID,
                // SECTIE_ID, AN) for the saveVolumInstalatii action.
                out.write("\" method=\"post\" onsubmit=\"return onSalveaza( this)\">\r\n            <input type=\"hidden\" name=\"action\" value=\"saveVolumInstalatii\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "ID" );
                out.write("\" value=\"");
                out.print( v.getId() );
                out.write("\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "FILIALA_ID" );
                out.write("\" value=\"");
                out.print( v.getFilialaId() );
                out.write("\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "SUCURSALA_ID" );
                out.write("\" value=\"");
                out.print( v.getSucursalaId() );
                out.write("\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "SECTIE_ID" );
                out.write("\" value=\"");
                out.print( v.getSectieId() );
                out.write("\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "AN" );
                out.write("\" value=\"");
                out.print( v.getAn() );
                out.write("\">\r\n\r\n            <input type=\"hidden\" name=\"");
                // The current selection is posted along with each row's values.
                out.print( "ie_filialaId" );
                out.write("\" value=\"");
                out.print( filialaId );
                out.write("\">\r\n            <input type=\"hidden\" name=\"");
                out.print( "ie_sucursalaId" );
                out.write("\" value=\"");
                out.print( sucursalaId );
                // The editable row starts hidden; onEdit shows it and hides the matching read-only
                // row, which shares the same index.
                out.write("\">\r\n\r\n            <tr align=\"center\" id=\"tr_inputs");
                out.print( formaIndex );
                out.write("\" style=\"display:none\">\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\">\r\n                    &nbsp;\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\" >\r\n                    ");
                out.print( AppConstants.format( v.getDataSave()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\">\r\n                    ");
                out.print( v.getCentru().getName());
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                // The keyup handler strips every character other than digits and dots from the
                // typed value.
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "NR_CONSUMATORI" );
                out.write("\"  value=\"");
                out.print( AppConstants.format( v.getNrConsumatori()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "STATII" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getStatii()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" align=\"left\" name=\"");
                out.print( "LEA_110" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getLea110()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "LES_110" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getLes110()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "STATII_MT" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getStatiiMt()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "PA_PT" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getPa_pt()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\" style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "LEA_MT" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getLea_mt()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    <input class=\"gsapinputtext\"  style=\"text-align:right;\" type=\"text\" size=\"5\" onkeyup=\"if (/[^0-9.]/g.test(this.value)) this.value = this.value.replace(/[^0-9.]/g,'')\" name=\"");
                out.print( "LES_MT" );
                out.write("\"  value=\"");
                out.print( AppConstants.format03( v.getLes_mt()));
                out.write("\">\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                // The Salveaza link submits the form found by the name built from formaIndex.
                out.write("\" nowrap>\r\n                    <a href=\"javascript: void( null)\" class=\"sapBtnStd\"  onclick=\"document.");
                out.print( "formName" + formaIndex );
                // The read-only row is shown by default and shows the same values as plain text.
                out.write(".submit(); return false;\">Salveaza</a>\r\n              </td>\r\n            </tr>\r\n            <tr align=\"center\" id=\"tr_text");
                out.print( formaIndex );
                out.write("\">\r\n               <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\">\r\n                    &nbsp;\r\n               </td>\r\n               <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\">\r\n                    ");
                out.print( AppConstants.format( v.getDataSave()));
                out.write("\r\n               </td>\r\n               <td style=\"");
                out.print( td_color );
                out.write("\" align=\"left\">\r\n                    ");
                out.print( v.getCentru().getName());
                out.write("\r\n               </td>                \r\n               <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format( v.getNrConsumatori()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getStatii()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getLea110()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getLes110()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getStatiiMt()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getPa_pt()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getLea_mt()));
                out.write("\r\n                </td>\r\n                <td style=\"");
                out.print( td_color );
                out.write("\" align=\"right\">\r\n                    ");
                out.print( AppConstants.format03( v.getLes_mt()));
                out.write("\r\n                </td>\r\n\r\n                ");

                // Only users with administration access get the Editeaza link that opens the
                // editable row.
                if( UserUtils.hasAccessAdministrare( user)){

                out.write("\r\n                    <td style=\"");
                out.print( td_color );
                out.write("\" nowrap>\r\n                        <a href=\"javascript: void( null)\" class=\"sapBtnStd\"  onclick=\"onEdit(");
                out.print( formaIndex );
                out.write("); return false;\">Editeaza</a>\r\n                    </td>\r\n                ");
}
                out.write("\r\n            </tr>\r\n        </form>\r\n\r\n        ");
// Advanced after every entry, so the next form and row pair get the next index.
formaIndex ++;

 } // for( j = 0; j < outTableList.size()
} // for( k = 0;  k < ani.length

                // getForma rebuilds a form reference from its index. currentEditingFormaIndex
                // holds the one row in edit mode, and -1 means none.
                out.write("\r\n\r\n</TABLE>\r\n    \r\n\r\n<script type=\"text/javascript\">\r\n    var currentEditingFormaIndex = -1;\r\n\r\n    function getForma(index){\r\n        return  eval( 'document.");
                out.print( "formName" );
                // Restores the previously edited row to read-only before opening the new one, so
                // at most one row is editable at a time. Focus then moves to its NR_CONSUMATORI
                // field.
                out.write("' + index);\r\n    }\r\n\r\n    function onEdit( index){\r\n        if( currentEditingFormaIndex != -1){\r\n            $('tr_inputs'+currentEditingFormaIndex).style.display = 'none';\r\n            $('tr_text'+currentEditingFormaIndex).style.display = '';\r\n        }\r\n\r\n        currentEditingFormaIndex = index;\r\n        $('tr_inputs'+currentEditingFormaIndex).style.display = '';\r\n        $('tr_text'+currentEditingFormaIndex).style.display = 'none';\r\n        getForma( index).");
                out.print( "NR_CONSUMATORI" );
                // onSalveaza returns the result of isValidData, and that result decides whether
                // the form submission goes ahead.
                out.write(".select();\r\n    }\r\n\r\n    function onSalveaza( forma){        \r\n        return isValidData( forma);            \r\n    }\r\n\r\n    function isValidData( forma){\r\n        return true;\r\n    }\r\n\r\n</script>\r\n\r\n");

 } // isRowMode...

        } catch( ThreadDeath tde) {
            // ThreadDeath is rethrown unchanged rather than turned into an error page.
            throw tde;
        } catch( OutOfMemoryError ome) {
            // OutOfMemoryError is likewise rethrown rather than handled inside the page.
            throw ome;
        } catch( Throwable t) {
            // SkipPageException ends the page quietly. Any other throwable clears the buffered
            // output, if it has not been flushed yet, and goes to the page exception handler.
            if (!(t instanceof SkipPageException)){
                try { out.clear(); } catch( IOException ignored) {}
                _jspx_page_context.handlePageException( t);
            }
        } finally {
            // Always runs, returning the page context that was opened at the start of the request.
            _jspxFactory.releasePageContext(pageContext);
        }

    }
}
