/*
 * Renders the event archive page for the logged-in user's place in a four-level hierarchy
 * (filiala, sucursala, centre, formatia) read from the session. The page has a breadcrumb, a
 * search form, a sortable table of events and pagination controls. _jspService first builds one
 * SQL condition from the session's search filter and from the formation codes under the user's
 * centre. It then counts the matching rows, moves the begin index as the request's direction asks,
 * stores the line count and begin index back in the session, and fetches a single page through
 * EvenimentAccessDB. escapeHtml encodes the event and filter text that is written into markup and
 * attribute values.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.FiltruEvenimente;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

/**
 * JSP page servlet with two methods: the request method that writes the whole page, and the
 * escaping helper that it calls.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_showEvenimenteArhiva_1561485803606 extends JspBase {

        /**
         * Every byte of the page goes through the one JspWriter taken from the page context, and
         * that context is released in the finally block whether or not rendering succeeds.
         */
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// The arguments request a session, a 32768-byte output buffer and autoflush. Output stays
		// in that buffer until it fills, which is why the error handler below can still clear a
		// partly written page.
		PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
		ServletConfig config = pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		((ServletContextImpl)((PageContextImpl) pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
		HttpSession session = pageContext.getSession();
                // Once the response is committed, headers can no longer change, so the content
                // type is set only before that point.
                if (!response.isCommitted()) {
                  response.setContentType("text/html;charset=UTF-8");
                }
		JspWriter out = pageContext.getOut();
		Object page = this;

		{
			try {

            // This is true when either the request parameter or a request attribute equals "true".
            // The attribute form lets a servlet that forwards or includes this page set the flag
            // without a parameter.
            boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
                    || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

            // required params
            User user = SessionUtils.getUserLogat(session);
            // Each hierarchy level missing from the session is replaced by an empty Category.
            // Later calls such as getId, getName, setShowAsLink and getCodSap can then run without
            // null checks; the breadcrumb prints a level only when its id is not -1.
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if (filiala == null)
                filiala = new Category();

            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if (sucursala == null)
                sucursala = new Category();
            
            Category centruExploatare= IncidenteSessionUtils.getCentru(session);
            if (centruExploatare == null)
                centruExploatare = new Category();
            
            Category formatiaDeLucru= IncidenteSessionUtils.getFormatia(session);
            if (formatiaDeLucru == null)
                formatiaDeLucru = new Category();
            
            // True when either the branch or the centre carries the sections-and-centres flag.
            boolean isCuSectiiSiCentre = (( sucursala!=null && sucursala.isCuSectiiSiCentre()) || (centruExploatare!=null && centruExploatare.isCuSectiiSiCentre()));
            
        out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");

            // A higher ie level turns off links on more of the upper breadcrumb entries, and the
            // formatia entry is never changed here. For example, a level 3 user gets filiala and
            // sucursala as plain text, while the centre keeps whatever link flag the session
            // object holds.
            if (user.getIeLevel() == 2) {
                filiala.setShowAsLink(false);
            } else if (user.getIeLevel() == 3) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
            } else if (user.getIeLevel() == 4) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
                centruExploatare.setShowAsLink(false);
            }
        
        // Opens the breadcrumb span; its label is followed by the hierarchy levels, one after
        // another.
        out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");

                        // The first level is written without a leading separator. Each later level
                        // that is present is preceded by a slash span, so absent levels leave no
                        // empty slashes.
                        if( filiala != null && filiala.getId() != -1 ){
                    
                    // A linked level points to the list one level down; here that is the branch
                    // list for this filiala.
                    if( filiala.isShowAsLink() ){
                        
        out.print("\n        <a title=\"Lista sucursale ");
        out.print( filiala.getName() );
        out.print("\" class=\"link\" href=\"");
        out.print( AppConstants.APP_NAME);
        out.print("?action=showSucursale\">");
        out.print( filiala.getName() );
        out.print("</a>\n    ");
 
                    } else {
                    
        out.print( filiala.getName() );
 
                    }
                }

                        if( sucursala != null && sucursala.getId() != -1 ){
                    
        out.print("\n    <span class=\"slash\">/</span>\n    ");

                    // When linked, the branch entry leads to the list of centres.
                    if( sucursala.isShowAsLink() ){
                        
        out.print("\n        <a title=\"Lista C.E. ");
        out.print( sucursala.getName() );
        out.print("\" class=\"link\" href=\"");
        out.print( AppConstants.APP_NAME);
        out.print("?action=showCentre\">");
        out.print( sucursala.getName() );
        out.print("</a>\n    ");
 
                    } else {
                    
        out.print( sucursala.getName() );
 
                    }
                }

                        if( centruExploatare != null && centruExploatare.getId() != -1 ){
                    
        out.print("\n    <span class=\"slash\">/</span>\n    ");

                    // The centre and formatia entries both link to the same showEvenimente action.
                    if( centruExploatare.isShowAsLink() ){
                        
        out.print("\n        <a title=\"Lista evenimente ");
        out.print( centruExploatare.getName() );
        out.print("\" class=\"link\" href=\"");
        out.print( AppConstants.APP_NAME);
        out.print("?action=showEvenimente\">");
        out.print( centruExploatare.getName() );
        out.print("</a>\n    ");
 
                    } else {
                    
        out.print( centruExploatare.getName() );
 
                    }
                }

                        if( formatiaDeLucru != null && formatiaDeLucru.getId() != -1 ){
                    
        out.print("\n    <span class=\"slash\">/</span>\n    ");

                    if( formatiaDeLucru.isShowAsLink() ){
                        
        out.print("\n        <a title=\"Lista evenimente ");
        out.print( formatiaDeLucru.getName() );
        out.print("\" class=\"link\" href=\"");
        out.print( AppConstants.APP_NAME);
        out.print("?action=showEvenimente\">");
        out.print( formatiaDeLucru.getName() );
        out.print("</a>\n    ");
 
                    } else {
                    
        out.print( formatiaDeLucru.getName() );
 
                    }
                }
        
        out.print("\n</span>");
            // The fixed suffix ends the breadcrumb with the name of this page, after the last
            // level that was printed.
            out.print(" <span class=\"slash\">/</span> Arhiva evenimente");
        // The right cell always shows the same three navigation links, whatever the user's level.
        out.print("\r\n        </TD>\r\n\r\n        <TD align=\"RIGHT\">\r\n            <span style=\"font-size: 12px;\">Mergi la:</span>\r\n            <A title=\"Lista incidente\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showIncidente\" class=\"link\">Incidente</A>&nbsp;\r\n            <A title=\"Lista echipamente\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEchipamente\" class=\"link\">Echipamente</A>&nbsp;\r\n            <A title=\"Lista evenimente\" class=\"link\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimente\">Evenimente</A>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

            // Only the five column names that the header links send are kept; anything else,
            // including a missing parameter, becomes NR_COMANDA. "DATA_COM || TIME_COM" is a
            // string concatenation, so the date and time sort together as one value.
            String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
            // se accepta doar coloanele dupa care se poate sorta din tabel
            if( !"NR_COMANDA".equals(sortColumn) && !"TEXT".equals(sortColumn) && !"ID_OBIECT".equals(sortColumn)
                    && !"ev.STATUS".equals(sortColumn) && !"DATA_COM || TIME_COM".equals(sortColumn) )
                sortColumn = "NR_COMANDA";
            // Only the exact text "ASC" survives. Null, "asc" or any other value becomes "DESC",
            // so a sort without a type starts in descending order.
            String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
            if( sortType == null || !sortType.equals("ASC") )
                sortType = "DESC";

            // condSql collects the condition fragments in order: the session filter's criteria
            // first (only when it has any), then the formation clause below. The same string is
            // used both for the count and for the page fetch.
            StringBuffer condSql = new StringBuffer();

            FiltruEvenimente filtruCautare = IncidenteSessionUtils.getFiltruEvenimente( session );
            if( filtruCautare != null && filtruCautare.hasCriterii() )
                filtruCautare.buildFilterSql( condSql );

            // A level 4 user is limited to the single formation held in the session. Every other
            // user gets the children of the centre; when the centre id is 0 or less, -2 is passed
            // as the parent id instead.
            Category[] formatii = null;
            // formatiile care exista sub C.E.
            StringBuffer coduriFormatii = new StringBuffer();
            StringBuffer condSqlFormatii = new StringBuffer();
            
            if( user.getIeLevel() == 4 ){
                
                // user din formatia de munca (ne intereseaza doar pe el )
                formatii = new Category[1];
                formatii[ 0 ] = formatiaDeLucru;
                
            } else {
                // pentru userii care sunt sub SBE (centru)
                formatii = CategoryAccessDB.getAllCategoriesByParentId( (centruExploatare.getId()>0?centruExploatare.getId():-2L) );
            }
            
            // Both halves of the clause below use coduriFormatii. When no formations are found, it
            // stays empty, so the second INSTR searches in ";;".
            if( formatii != null && formatii.length>0 ){

                // The separator is appended after every code except the last, so the joined list
                // never starts or ends with ';' until the SQL wraps it in one on each side.
                for( int i=0; i < formatii.length; i++ ){

                    coduriFormatii.append( formatii[i].getCodSap() ).append( (i<formatii.length-1) ? ";" : "" );
                }

                // The codes are joined with ';', for example "A1;B2;C3", and searched with ';'
                // around the text and the id, so an ID_OBIECT of "B2" matches and a shorter code
                // that is part of a longer one does not.
                condSqlFormatii.append(" AND (( INSTR(';")
                                .append(Util.escapeToSql(coduriFormatii.toString()))
                                .append(";', CONCAT(CONCAT(';', ev.ID_OBIECT), ';'))>0 ");
                
            } else {

                // With no formations to match on, events are narrowed by branch instead: ev.ULPI
                // must equal the branch's code. The code is escaped because it sits inside a
                // single-quoted SQL literal.
                condSqlFormatii.append(" AND (( ev.ULPI = '")
                                .append(Util.escapeToSql(sucursala.getCodSap()))
                                .append("' ");
            }
            
            // This closes the "(( " opened by either branch above. The full clause is: AND ((X AND
            // ev.COD_FORMATIE IS NULL) OR (ev.COD_FORMATIE IS NOT NULL AND INSTR(';codes;',
            // ';' || ev.COD_FORMATIE || ';')>0)) AND ev.STATUS > 0. Neither half may be appended
            // without the other.
            condSql.append(condSqlFormatii)
                    .append(" AND ev.COD_FORMATIE IS NULL) ")

                    	.append("OR (ev.COD_FORMATIE IS NOT NULL AND INSTR(';")
                    	.append( Util.escapeToSql(coduriFormatii.toString()) )
                    	.append(";', CONCAT(CONCAT(';', ev.COD_FORMATIE), ';'))>0 ))  AND ev.STATUS > 0") ;

            // Parametri pentru navigare
            if( ! "evenimenteArhiva".equals( IncidenteSessionUtils.getPaginationJsp(session) ) ){
                // The reset is called with this page's key whenever the stored pagination belongs
                // to a different page. It runs before the stored line count and begin index are
                // read below.
                IncidenteSessionUtils.resetPaginationData(session, "evenimenteArhiva");
            }
            // -1 marks that the request gave no usable value; the count last stored in the session
            // is then used.
            long nrLines = ObjectUtils.getLongValue( request.getParameter("nrLines"), -1 );

            if( nrLines == -1 )
                nrLines = IncidenteSessionUtils.getNrLines(session);

            /*Pentru butonul "Prev" si "Next" */
            long currentBeginIndex = ObjectUtils.getLongValue( request.getParameter("currentBeginIndex"), -1 );
            // Same fallback as the line count: without a request value, the begin index is taken
            // from the session, so sorting links that omit it keep the current page.
            if( currentBeginIndex == -1 )
                currentBeginIndex = IncidenteSessionUtils.getBeginIndex(session);

            // The total is computed before the direction is applied, because "last" and the clamp
            // below both need it.
            long nrLinesTotal = EvenimentAccessDB.getCount( condSql.toString() );    // nr evenimente ce respecta criteriul
            String direction = ObjectUtils.getStringValue(request.getParameter("direction"));
            // Indexes are 1-based. "last" rounds down to the start of the final page: with 25
            // events and 10 lines, (25 - 1) / 10 * 10 + 1 = 21. "backward" from 1 gives -9, which
            // the lower clamp raises back to 1.
            if( "backward".equals( direction ) )
                currentBeginIndex -= nrLines;
            else if ( "forward".equals( direction ) )
                currentBeginIndex += nrLines;
            else if ( "first".equals( direction ) )
                currentBeginIndex = 1;
            else if ( "last".equals( direction ) )
                currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;

            // A begin past the total moves to the start of the last page. For example, with 10
            // lines, 25 events and a begin of 21, "forward" gives 31, which is pulled back to 21.
            // The clamp below then keeps the index at 1 or more.
            if( currentBeginIndex > nrLinesTotal && nrLines > 0)
                currentBeginIndex = (nrLinesTotal - 1) / nrLines * nrLines + 1;
            // With no matching events, the upper clamp gives (0 - 1) / 10 * 10 + 1 = 1 because
            // Java integer division truncates -1/10 to 0, so the begin index stays 1.
            if( currentBeginIndex < 1 )
                currentBeginIndex = 1;

            // Salvam in sesiune nr de linii si parametrul de start
            IncidenteSessionUtils.setNrLines( session, nrLines );
            // The stored values are what the next request falls back to when it carries no nrLines
            // or currentBeginIndex parameter.
            IncidenteSessionUtils.setBeginIndex(session, currentBeginIndex);

            // fina citire date din bd
            Eveniment []evenimente = EvenimentAccessDB.getAllPaginat( condSql.toString(), sortColumn, sortType, currentBeginIndex, (currentBeginIndex + nrLines - 1) );
            // The page asks for rows begin through begin + nrLines - 1 inclusive, for example 21
            // to 30. The number actually returned can be smaller on the last page, and it drives
            // both the range text and the next and last buttons.
            int nrLinesSelected = evenimente.length;
            
        // The search form posts to cautaEvenimentArhiva. Its field is filled with the filter's
        // current order number, escaped for the attribute, or left empty when the session holds no
        // filter.
        out.print("\r\n\r\n\r\n<table width=\"100%\" border=0>\r\n    <tr><td>\r\n        <div id=\"divFiltru\">\r\n            <form name=\"searchForm\" action=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=cautaEvenimentArhiva\" method=\"post\"  >\r\n                Numar comanda: <input class=\"gsapinputtext\" name=\"");
        out.print( "numarComanda" );
        out.print("\" type=\"text\" value=\"");
         out.print( filtruCautare != null ? escapeHtml( ObjectUtils.getStringValue( filtruCautare.getNumarComanda() ) ) : "" );
        out.print("\"/>&nbsp;\r\n\r\n                &nbsp;\r\n                <input type=\"submit\" style=\"font-size:10px\" value=\"Cauta\" />\r\n            </form>\r\n        </div>\r\n        <div class=\"spacer\"></div>\r\n        <TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR noSelect=\"true\">\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimenteArhiva&sortColumn=");
        out.print("NR_COMANDA");
        out.print("&sortType=");
        // Clicking the active column flips its direction, while any other column keeps the current
        // direction. For example, when sorted by NR_COMANDA ASC, this link sends DESC and the TEXT
        // link sends ASC.
        out.print( ( sortColumn.equals("NR_COMANDA") ) ? (sortType.equals("ASC"))?"DESC":"ASC" : sortType );
        out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nr Comanda:</a>&nbsp; ");

                        // Only the active column shows an arrow: sort_up for ASC and sort_dn for
                        // DESC. The same pattern repeats for each of the five sortable headers.
                        if ( sortColumn.equals("NR_COMANDA") ) {
                            if ( sortType.equals("ASC") ) {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_up_1.gif\" border=0> ");
  
                            } else {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_dn_1.gif\" border=0> ");
   
                            }
                        }
                        
        out.print("</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimenteArhiva&sortColumn=");
        out.print("TEXT");
        out.print("&sortType=");
        out.print( ( sortColumn.equals("TEXT") ) ? (sortType.equals("ASC"))?"DESC":"ASC" : sortType );
        out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Text:</a>&nbsp; ");

                        if ( sortColumn.equals("TEXT") ) {
                            if ( sortType.equals("ASC") ) {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_up_1.gif\" border=0> ");
  
                            } else {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_dn_1.gif\" border=0> ");
   
                            }
                        }
                        
        out.print("</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;<a href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimenteArhiva&sortColumn=");
        out.print("ID_OBIECT");
        out.print("&sortType=");
        out.print( ( sortColumn.equals("ID_OBIECT") ) ? (sortType.equals("ASC"))?"DESC":"ASC" : sortType );
        out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">");
        // The third column's heading depends on the branch flag, C.E. when it is set and F.L.
        // otherwise. The column is still sorted by ID_OBIECT.
        out.print( sucursala.isCuSectiiSiCentre() ? "C.E." : "F.L." );
        out.print("</a>&nbsp; ");

                        if ( sortColumn.equals("ID_OBIECT") ) {
                            if ( sortType.equals("ASC") ) {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_up_1.gif\" border=0> ");
  
                            } else {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_dn_1.gif\" border=0> ");
   
                            }
                        }
                        
        out.print("</TH>\r\n                <TH class=\"gsapthead\" noWrap width=1%>&nbsp;<a href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimenteArhiva&sortColumn=");
        out.print("ev.STATUS");
        out.print("&sortType=");
        out.print( ( sortColumn.equals("ev.STATUS") ) ? (sortType.equals("ASC"))?"DESC":"ASC" : sortType );
        out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Status:</a>&nbsp; ");

                        if ( sortColumn.equals("ev.STATUS") ) {
                            if ( sortType.equals("ASC") ) {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_up_1.gif\" border=0> ");
  
                            } else {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_dn_1.gif\" border=0> ");
   
                            }
                        }
                        
        out.print("</TH>\r\n                <TH class=\"gsapthead\" noWrap width=2%>&nbsp;<a href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showEvenimenteArhiva&sortColumn=");
        out.print("DATA_COM || TIME_COM");
        out.print("&sortType=");
        out.print( ( sortColumn.equals("DATA_COM || TIME_COM") ) ? (sortType.equals("ASC"))?"DESC":"ASC" : sortType );
        out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data comanda:</a>&nbsp; ");

                        if ( sortColumn.equals("DATA_COM || TIME_COM") ) {
                            if ( sortType.equals("ASC") ) {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_up_1.gif\" border=0> ");
  
                            } else {
                            
        out.print(" <img src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH);
        out.print("/images/sort_dn_1.gif\" border=0> ");
   
                            }
                        }
                        
        out.print("</TH>\r\n                <!--<TH class=\"gsapthead\" noWrap width=2%>&nbsp;Data PIF:&nbsp;</TH>-->\r\n                ");
 // The operation heading appears only for the admin and utilizator incident roles.
 if (UserUtils.hasRoleAdminIncidente( user ) || UserUtils.hasRoleUtilizatorIncidente(user) ) {  
                        
        out.print("\r\n                    <TH class=\"gsapthead\" noWrap>&nbsp;Operatie:&nbsp;</TH>\r\n                ");
  } 
                        
        out.print("\r\n            </TR>\r\n            ");

                // An empty page produces a single message row instead of event rows.
                if( evenimente.length == 0 ){

            
        out.print("\r\n                    <TR noSelect=\"true\">\r\n                        <TD>\r\n                            Nu sunt evenimente ...\r\n                        </TD>\r\n                    </TR>\r\n            ");
    
                } else {
                    for( int i=0; i < evenimente.length; i++){

                        Eveniment eveniment  = evenimente[i];
                        String parametri_titlu = eveniment.getText();
                                
                        
        // The first cell's tooltip shows the event type, escaped because it sits inside a
        // double-quoted attribute.
        out.print("\r\n                    <tr>\r\n                        <td title=\"Tip ");
        out.print(escapeHtml(eveniment.getTip()));
        out.print("\" nowrap ");
  // The cells of the active sort column get the sortColumn class, matching the heading that
  // carries the arrow.
  if ( sortColumn.equals("NR_COMANDA") ) { 
        out.print(" class=\"sortColumn\" ");
  } 
        out.print(">\r\n                            <label for=\"check");
        out.print(escapeHtml(eveniment.getNrComanda()));
        out.print("\">");
        out.print( escapeHtml(eveniment.getNrComanda()) );
        out.print("</label>\r\n                        </td>\r\n                        <td nowrap ");
 if ( sortColumn.equals("TEXT") ) { 
        out.print(" class=\"sortColumn\"  ");
  } 
        out.print(" ><label for=\"check");
        out.print(escapeHtml(eveniment.getNrComanda()));
        out.print("\">");
        out.print( escapeHtml(parametri_titlu) );
        out.print("</label></td>\r\n                        <td nowrap ");
 if ( sortColumn.equals("ID_OBIECT") ) { 
        out.print(" class=\"sortColumn\" ");
  } 
        out.print(">\r\n                            ");
             
                            // The value to look up is the event's formation code, or its object id
                            // when that code is null. The first formation whose code contains that
                            // value anywhere is used, so a value "B2" would match a formation
                            // coded "AB2" if it comes first in the list. When nothing matches, "-"
                            // is printed.
                            Category formatia = null;
                            for( int j=0; j< formatii.length; j++){
                                
                                Category f = formatii[ j ];
                                String codFormatie = eveniment.getCodSapFormatie() != null ?  eveniment.getCodSapFormatie() : eveniment.getIdObiect();
                                if( f.getCodSap()!=null && f.getCodSap().indexOf( codFormatie ) >= 0 ){
                                    
                                    formatia = f;
                                    break;
                                }
                            }
                            
        out.print( (formatia != null)?formatia.getName():"-" );
        out.print("\r\n                        </td>\r\n                        <td nowrap ");
 if ( sortColumn.equals("ev.STATUS") ) { 
        out.print(" class=\"sortColumn\" ");
  } 
        out.print(">\r\n                            ");

                                // Status 2 with a positive result id looks up an incident number,
                                // and status 3 looks up an equipment number. Every other case
                                // leaves the buffer empty, which yields " - nu exista"; a found
                                // number N yields " - nr. N". The result is passed with the status
                                // to getNiceStatus.
                                StringBuffer nrResult = new StringBuffer();
                                if( eveniment.getStatus() == 2 && eveniment.getResultId() > 0 ){
                                    
                                    nrResult.append( IncidentAccessDB.getNRIncident( eveniment.getResultId() ) );
                                    
                                } else if( eveniment.getStatus() == 3 && eveniment.getResultId() > 0 ){
                                    
                                    nrResult.append( EchipamentAccessDB.getNREchipament( eveniment.getResultId() ) );
                                }
                                
                                String nrGasit = nrResult.toString();
                                if( nrGasit.length() == 0 ){
                                    
                                    nrResult.delete( 0, nrResult.length() );
                                    nrResult.append(" - nu exista" );
                                    
                                } else {
                                    
                                    nrResult.delete( 0, nrResult.length() );
                                    nrResult.append(" - nr. ").append(nrGasit);
                                }
                                
                                
        out.print( Eveniment.getNiceStatus( eveniment.getStatus(), nrResult.toString() ) );
        out.print("\r\n                        </td>\r\n                        <td align=\"center\" ");
 if ( sortColumn.equals("DATA_COM || TIME_COM") ) { 
        out.print(" class=\"sortColumn\"   ");
  } 
        out.print(">");
        // The order date is shown through AppConstants.format.
        out.print( AppConstants.format(eveniment.getDataComanda()) );
        out.print("</td>\r\n                        ");
        // This operation cell is written for every row, but it is hidden with display: none for
        // users who have the view role.
        out.print("\r\n                            <td nowrap align=\"center\" nowrap style=\"");
        out.print((UserUtils.hasRoleViewIncidente( user ))?"display: none":"");
        out.print("\">\r\n                                ");
 // The unarchive link needs two conditions: the application must not run as the central apparatus,
 // and the user must hold the admin or utilizator role. Within that, the user must be an admin,
 // the event's author, or, according to UserAccessDB, at a higher level than the author.
 if( Application.runAsAparatCentral() == false &&  (UserUtils.hasRoleAdminIncidente(user) || UserUtils.hasRoleUtilizatorIncidente(user) ) ){   

if ( ( UserUtils.hasRoleAdminIncidente(user) || eveniment.getAutor().equals(user.getUsername()) || UserAccessDB.isNivelSuperior(user, eveniment.getAutor()) )) {     
                                     
	                                    // Status 1 only asks whether to unarchive. Any other
	                                    // status warns that the incident or equipment sheets will
	                                    // be deleted too. The text contains a newline and is
	                                    // placed inside a single-quoted JavaScript string, hence
	                                    // escapeToJs.
	                                    String mesaj = ( eveniment.getStatus() == 1 ) ? "Dezarhivati evenimentul ?" : "In urma acestei actiuni vor fi sterse si Fisa(le) de Incident/Echipament\nContinuati actiunea ?";

                                                
        out.print("\r\n                                    <a style=\"color: #3300ff;\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=dezarhivareEveniment&id=");
        // The event is identified to the dezarhivareEveniment action by its order number.
        out.print(escapeHtml(eveniment.getNrComanda()));
        out.print("\" onclick=\"return confirm('");
        out.print(Util.escapeToJs(mesaj));
        out.print("');\">Back</a>&nbsp;&nbsp;\r\n                                ");
 } 
                        
 } 
        out.print("\r\n                            </td>\r\n                        ");
                        
        out.print("\r\n                    </tr>\r\n            ");

                        }
                    }
            
        // The pagination form posts the current begin index, sort column and sort type as hidden
        // fields. The direction field stays empty unless a button sets it before submitting, so
        // changing the line count alone reloads the same begin index.
        out.print("\r\n            <tr class=\"paginationRow\" noSelect=\"true\">\r\n                <td colspan=\"8\" >\r\n                    <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n                        <tr noSelect=\"true\">\r\n                            <td align=\"right\">\r\n                                <form action=\"");
        out.print(AppConstants.APP_NAME);
        out.print("\" method=\"post\">\r\n                                    <input type=\"hidden\" name=\"action\" value=\"showEvenimenteArhiva\">\r\n                                    <input type=\"hidden\" name=\"currentBeginIndex\" value=\"");
        out.print(currentBeginIndex);
        out.print("\">\r\n                                    <input type=\"hidden\" name=\"direction\" value=\"\">\r\n                                    <input type=\"hidden\" name=\"sortColumn\" value=\"");
        out.print(sortColumn);
        out.print("\">\r\n                                    <input type=\"hidden\" name=\"sortType\" value=\"");
        out.print(sortType);
        out.print("\">\r\n                                    Nr. linii:\r\n                                    <select name=\"nrLines\" onchange=\"this.form.submit()\" style=\"font-size: 10px\">\r\n                                        <option value=\"10\"  ");

                                        // Only the listed sizes from 10 to 50 can be marked
                                        // selected. A stored count outside the list leaves no
                                        // option marked, and the browser then shows the first
                                        // option.
                                        if( nrLines == 10 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >10</option>\r\n                                        <option value=\"15\"  ");

                                        if( nrLines == 15 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >15</option>\r\n                                        <option value=\"20\"  ");

                                        if( nrLines == 20 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >20</option>\r\n                                        <option value=\"30\"  ");

                                        if( nrLines == 30 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >30</option>\r\n                                        <option value=\"40\"  ");

                                        if( nrLines == 40 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >40</option>\r\n                                        <option value=\"50\"  ");

                                        if( nrLines == 50 ){
                                        
        out.print("selected");

                                        }
                                        
        out.print(" >50</option>\r\n                                    </select>&nbsp;&nbsp;\r\n                                    ");
        // The range text uses the rows actually returned. Begin 21, 5 rows and a total of 25 give
        // "21 - 25 din 25"; an empty result gives "1 - 0 din 0".
        out.print(currentBeginIndex);
        out.print(" - ");
        out.print(currentBeginIndex + nrLinesSelected - 1);
        out.print(" din ");
        out.print(nrLinesTotal);
        out.print("&nbsp;&nbsp;&nbsp;\r\n                                    <input ");
        // The first and previous buttons are disabled on the first page.
        out.print( (currentBeginIndex == 1 ) ? "disabled" : "" );
        out.print("  title=\"Primele ");
        out.print( nrLines );
        out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='first'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt&lt\" />\r\n                                    <input ");
        out.print( (currentBeginIndex == 1 ) ? "disabled" : "" );
        out.print("  title=\"Precedentele ");
        out.print( nrLines );
        out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='backward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&lt\" />\r\n                                    <input ");
        // The next and last buttons are disabled once the last shown row reaches the total. For
        // example, 21 + 5 - 1 = 25 >= 25.
        out.print( (currentBeginIndex+nrLinesSelected-1 >= nrLinesTotal ) ? "disabled" : "" );
        out.print(" title=\"Urmatoarele ");
        out.print( nrLines );
        out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='forward'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt\" />\r\n                                    <input ");
        out.print( (currentBeginIndex+nrLinesSelected-1 >= nrLinesTotal ) ? "disabled" : "" );
        out.print(" title=\"Ultimele ");
        out.print( nrLines );
        // The closing script builds a client-side Table object for the element with id "table".
        out.print(" linii\" type=\"button\" onclick=\"this.form.direction.value='last'; this.form.submit()\" style=\"font-size: 8px; cursor: pointer\" value=\"&gt&gt\" />\r\n                                </form>\r\n                            </td>\r\n                        </tr>\r\n                    </table>\r\n                </td>\r\n            </tr>\r\n        </TABLE>\r\n    </td></tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table('table', \"table\");\r\n</script>\r\n\r\n\r\n\r\n");
			}
			catch (ThreadDeath td) {
				// ThreadDeath and OutOfMemoryError are rethrown unchanged, before the Throwable
				// handler, so they never become an error page.
				throw td;
			}
			catch (OutOfMemoryError oome) {
				throw oome;
			}
			catch (Throwable e) {
				// A SkipPageException ends the page without an error page. Any other error first
				// discards the buffered output, and that clear fails with IOException, which is
				// ignored, if part of the page was already flushed; the error then goes to the
				// page context's error handling.
				if (!(e instanceof SkipPageException)){
					try { out.clear();
					} catch (IOException ioe2) {
					}
					((PageContextImpl)pageContext).handlePageException(e);
				}
			}
			finally {
				// Runs after success, after a skipped page and after errors alike, so the page
				// context is always returned to the factory.
				jspFactory.releasePageContext(pageContext);
			}
		}
	}

	/**
	 * String.valueOf turns null into the text "null". The five replaced characters cover element
	 * text as well as double- or single-quoted attribute values; for example, a<b & 'c' becomes
	 * a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		// The builder starts at the input length and grows as entities lengthen the output.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
