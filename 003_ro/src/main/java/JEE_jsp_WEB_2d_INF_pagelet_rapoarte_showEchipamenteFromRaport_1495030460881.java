/*
 * Renders one report page as an HTML table of equipment records, which are stored in the
 * echipamente table. The records are filtered by organisational unit, by assembly and component or
 * by cause group and cause from request parameters, and by a deterioration date range read from
 * the session. The unit ids come from session helpers, overridden by session category attributes.
 * They are appended as SQL fragments to a base condition kept in the session. One filter drives
 * both a paginated equipment query and a count query that feeds the pagination footer. Each row
 * resolves unit names and the assembly description, and the first row of each new centre is marked
 * with an underline class.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_showEchipamenteFromRaport_1495030460881 extends JspBase {

  public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
  {
    JspFactory factory = JspFactory.getDefaultFactory( );
    // Arguments are servlet, request, response, no error page URL, session required, a 32768-byte
    // buffer and autoflush on.
    PageContext pageContext = factory.getPageContext( this, request, response, null, true, 32768, true );
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = ( PageContextImpl ) pageContext;
    ( ( ServletContextImpl ) pageContextImpl.getServletContext( ) ).getApplicationContext( ).getInjectionWrapper( );
    HttpSession session = pageContext.getSession( );
    // Headers cannot change after the response is committed, so the content type is only set
    // before that.
    if ( ! response.isCommitted( ) )
    {
      response.setContentType( "text/html;charset=UTF-8" );
    }
    JspWriter out = pageContext.getOut( );
    // Declare automatic objects
    final Object page = this;

    try {

      boolean printVersion=false;
      // && binds tighter than ||, so a "true" value in either the parameter or the request
      // attribute is enough.
      if (request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion"))
       || request.getAttribute("printVersion")!=null && "true".equals(request.getAttribute("printVersion")))
      {
          printVersion=true;
      }


      SessionUtils.getUserLogat( session);
      Category   filiala     = IncidenteSessionUtils.getFiliala(session);
      // Each missing session category is replaced by an empty Category so later method calls on it
      // never see null.
      if (filiala==null) filiala = new Category();

      Category sucursala   = IncidenteSessionUtils.getSucursala(session);
      if (sucursala==null) sucursala = new Category();

      Category centruExploatare       = IncidenteSessionUtils.getCentru(session);
      if (centruExploatare==null) centruExploatare = new Category();

      Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
      if (formatiaDeLucru==null) formatiaDeLucru = new Category();

      boolean isCuSectiiSiCentre = (sucursala!=null && sucursala.isCuSectiiSiCentre()) ||
                                   (centruExploatare!=null && centruExploatare.isCuSectiiSiCentre());


      // -2 is passed as the fallback for each parameter; the checks below only accept values above
      // 0 or exactly -1, so -2 never adds a condition.
      long   idAnsamblu   = ObjectUtils.getLongValue( request.getParameter("idAnsamblu"), -2);
      long   idComponenta = ObjectUtils.getLongValue( request.getParameter("idComponenta"), -2);
      long   idCauzaGrupa = ObjectUtils.getLongValue( request.getParameter("idCauzaGrupa"), -2);
      long   idCauza      = ObjectUtils.getLongValue( request.getParameter("idCauza"), -2);


        // Ids from the session helpers are the defaults; a session attribute category with a
        // positive id replaces each one.
        long filialaId=IncidenteSessionUtils.getFilialaId(session);
         long sucursalaId=IncidenteSessionUtils.getSucursalaId(session);
         long centruId=IncidenteSessionUtils.getCentruId(session);

         Category sFiliala=(Category)session.getAttribute("filiala");
         Category sSucursala=(Category)session.getAttribute("sucursala");
         Category sCentru=(Category)session.getAttribute("centru");

         if (sFiliala!=null && sFiliala.getId()>0)
         {
             filialaId=sFiliala.getId();
         }
         if (sSucursala!=null && sSucursala.getId()>0)
         {
             sucursalaId=sSucursala.getId();
         }

         if (sCentru!=null && sCentru.getId()>0)
         {
             centruId=sCentru.getId();
         }

         // Each unit is reloaded by id; a null lookup becomes an empty Category so getId() can
         // still be called while building the condition.
         Category filialaRaport=CategoryAccessDB.getById(filialaId);
         if (filialaRaport==null) filialaRaport=new Category();

         Category sucursalaRaport=CategoryAccessDB.getById(sucursalaId);
         if (sucursalaRaport==null) sucursalaRaport=new Category();
         Category centruRaport=CategoryAccessDB.getById(centruId);
         if (centruRaport==null) centruRaport=new Category();


        // The report filter form leaves a raw SQL fragment and start/stop instants in epoch
        // milliseconds in the session.
        String append_to = (String)session.getAttribute("rapoarteEchipamenteFiltru.append_to");
        Long  sData_start =  (Long)session.getAttribute("rapoarteEchipamenteFiltru.data_start");
        Long sData_stop = (Long)session.getAttribute("rapoarteEchipamenteFiltru.data_stop");

       // Every fragment appended below starts with " AND ", so the finished condition relies on a
       // preceding true clause such as the count query's "0=0".
       StringBuffer condSql = new StringBuffer(append_to!=null?append_to:"");

            if (filialaRaport.getId()>0)
            {
               condSql.append(" AND FILIALA_ID = ").append(filialaRaport.getId());
            }
            if (sucursalaRaport.getId()>0)
            {
               condSql.append(" AND SUCURSALA_ID = ").append(sucursalaRaport.getId());
            }
            if (centruRaport.getId()>0)
            {
               // The centre id is matched against the SECTIE_ID column.
               condSql.append(" AND SECTIE_ID = ").append(centruRaport.getId());
            }



        // The assembly branch wins: when an assembly is chosen, cause filters are ignored. With
        // idAnsamblu=5 and idComponenta=-2 only " AND ANSAMBLU_ID=5" is added. With idAnsamblu=-2,
        // idCauzaGrupa=3 and idCauza=-1 the result is " AND CAUZA_GR_ID=3 AND CAUZA_ID=-1".
        if (idAnsamblu>0 || idAnsamblu==-1) {
            condSql.append(" AND ANSAMBLU_ID=").append(idAnsamblu);
            if (idComponenta>0 || idComponenta==-1) condSql.append(" AND COMPONENTA_ID=").append(idComponenta);
        }
        else {
            if (idCauzaGrupa>0 || idCauzaGrupa==-1) condSql.append(" AND CAUZA_GR_ID=").append(idCauzaGrupa);
            if (idCauza>0 || idCauza==-1) condSql.append(" AND CAUZA_ID=").append(idCauza);
        }

        //------------------------------------------------------------------------------------------------------
        //filtru
        //------------------------------------------------------------------------------------------------------

        IFilter filtru = new Filter( ).addStringCriteria( condSql.toString() );

        // Bounds are added only when positive, and both are inclusive on DATA_DETERIORARE.
        if (sData_start!=null && sData_start>0)
        {
            filtru.addOrSetCriteria(" AND ", "DATA_DETERIORARE", ">=", new Timestamp(sData_start) );
        }
        if (sData_stop!=null && sData_stop>0)
        {
            filtru.addOrSetCriteria(" AND ", "DATA_DETERIORARE", "<=", new Timestamp(sData_stop) );
        }

        PaginationData pd = PaginationController.getPaginationData( request, 500 );
        // Sorting by filiala, sucursala, then SECTIE_ID keeps rows of one centre together, which
        // the underline marking in the loop depends on. Only the page between the pagination start
        // and query end indexes is fetched.
        Echipament[] echipamente = EchipamentAccessDB.getAllEchipamente( filtru, "FILIALA_ID ASC, SUCURSALA_ID ASC, SECTIE_ID", "ASC", pd.getStartIndex(), pd.getQueryEndIndex() );
        // The count runs separately from the page query, with the same filter, so it reports all
        // matching rows rather than just this page.
        Integer tc = (Integer)AccessDB.executeSQL(new AccessDB( "Get Incidente count" ) {
            protected Object doWork( ) throws SQLException, DatabaseException
            {
             Integer obj = new Integer(0);

                // The filter's SQL text is placed after "WHERE 0=0". bindStatement then fills that
                // text's parameters, such as the date bounds, on the prepared statement.
                createStatementFromString( MessageFormat.format( "SELECT count(*) CNT FROM echipamente e WHERE 0=0 {0} " , new String[] { filtru.getSqlFilterCondition( )} ) );
                filtru.bindStatement( statement );
                getResultSetFromQuery( );

                // With no result row the count stays 0.
                if ( resultSet.next( ) ){
                 obj = new Integer(resultSet.getInt( "CNT" ) );
                }

                return obj;
            }
        } );



        // The result row count is the size of the current page only; a null count from the query
        // is treated as 0 total rows.
        pd.setResultRowCount( (echipamente!=null)?echipamente.length:0 );
        pd.setTotalRowsCount( ((tc!=null)?tc.intValue():0) );


      out.print("\r\n\r\n<form method=\"post\" action=\"\">\r\n    <TABLE id=\"echipamente\" border=0 cellPadding=2 cellSpacing=1 width=\"97%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;margin: 10px\">\r\n        <col align=\"right\" style=\"padding-right:5px\">\r\n        <col align=\"right\" style=\"padding-right:5px\">\r\n        <tr noSelect=\"true\">\r\n            <TH class=\"gsapthead\" height=25 width=\"100px\" align=\"center\">&nbsp;Nr. Fisa<br/>Echipament:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 width=\"3%\" align=\"center\" style=\"font-size:12px\" noWrap>&nbsp;Nr. Echipamente<br>Identice deteriorate:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Localizare:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 noWrap align=\"left\">&nbsp;Ansamblu:&nbsp;</TH>\r\n            <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap align=\"left\">&nbsp;Op.:&nbsp;</TH>\r\n        </tr>\r\n\r\n        ");
       // An empty page shows a single "No data" row and no footer or pagination links.
       if (echipamente.length==0) {
           out.print("\r\n            <tr>\r\n                <td>No data ...</td>\r\n            </tr>\r\n        ");
       }//no records
       else {
           // The total sums identical damaged equipment on this page only, not across all pages.
           // The centre tracker starts at -1, so the first row is marked unless its centre id is
           // -1.
           long totalEchipamente=0;
           long centruCurentId=-1;
           // Assemblies are cached per request, keyed by the id as a String. Failed lookups are
           // not cached, so a missing assembly is queried again on each row.
           Map cacheAnsamblu = new HashMap();

          for(int i=0; i<echipamente.length;i++) {
            Echipament echipament = echipamente[i];
            totalEchipamente+=echipamente[i].getNumarEchipIdenticeDet();
            // Unit categories are looked up for every row without caching; empty Categories stand
            // in for missing ones.
            Category f = CategoryAccessDB.getById( echipament.getFilialaId() );
                      if (f==null) f=new Category();
            Category s = CategoryAccessDB.getById( echipament.getSucursalaId() );
                      if (s==null) s=new Category();
            Category c = CategoryAccessDB.getById( echipament.getCentruId() );
                      if (c==null) c=new Category();

            Nomenclator ansamblu = (Nomenclator) cacheAnsamblu.get( String.valueOf( echipament.getAnsambluId() ) );
                      if (ansamblu==null) {
                          ansamblu=NomAccessDB.getNom( echipament.getAnsambluId() );
                          if (ansamblu!=null) cacheAnsamblu.put( String.valueOf( echipament.getAnsambluId() ), ansamblu );
                      }

             // A row gets the "underlined" class only when its centre differs from the previous
             // row's. For centres 7, 7, 9 the classes are "underlined", "", "underlined".
             String className="";
             if (centruCurentId != c.getId()) {
                 centruCurentId = c.getId();
                 className="underlined";
             }

          // Double-clicking the row and clicking the link both call printEchipament with the
          // equipment id.
          out.print("\r\n\r\n            <tr ondblclick=\"printEchipament( ");
          out.print(echipament.getId() );
          out.print(")\" title=\"Dubluclick pentru a vizualiza Fisa de Echipament\">\r\n                <td align=\"\" class=\"");
          out.print(className);
          out.print("\">\r\n                    ");
          out.print(echipament.getNumarFI_FE() );
          out.print("\r\n                </td>\r\n                <td align=\"center\">\r\n                    ");
          out.print(echipament.getNumarEchipIdenticeDet() );
          out.print("\r\n                </td>\r\n                <td class=\"");
          out.print(className);
          out.print("\">\r\n                    ");
          out.print(f.getName() );
          out.print(" - ");
          out.print(s.getName() );
          out.print(" - ");
          out.print(c.getName() );
          out.print("\r\n                </td>\r\n                <td><nobr>\r\n                    ");
          // A dash is shown when the assembly could not be found.
          out.print( ((ansamblu!=null)?ansamblu.getDescriere():"-") );
          out.print("\r\n                </nobr></td>\r\n                <td>\r\n                    <a class=\"link\" href=\"javascript: void( null)\" onclick=\"printEchipament( ");
          out.print(echipament.getId());
          out.print("); return false;\" title=\"Click pentru a vizualiza Fisa de Echipament\">Vizualizare</a>\r\n                </td>\r\n            </tr>\r\n            ");
        }// for all records

          // Footer row shows the page total under the count column and the pagination controls
          // across the last three columns.
          out.print("\r\n            <tr noSelect=\"true\" style=\"font-weight:bold;\">\r\n                <td class=\"gsapthead\">&nbsp;</td>\r\n                <td class=\"gsapthead\" title=\"Numarul total de Echipamente\" align=\"center\">");
          out.print(totalEchipamente);
          out.print("</td>\r\n                <td colspan=\"3\" align=\"right\" class=\"gsapthead\" >\r\n                    ");
          out.print( PaginationController.printPaginationData( pd ) );
          out.print("\r\n                </td>\r\n            </tr>\r\n        ");

       }//else records


        // The closing markup creates a client-side Table object bound to the element id
        // "echipamente".
        out.print("\r\n    </TABLE>\r\n</form>\r\n<br>\r\n\r\n<script type=\"text/javascript\">\r\n    var tableEchipamente = new Table('echipamente', \"tableEchipamente\");\r\n</script>\r\n\r\n</span>");

      } catch ( ThreadDeath tde ) {
        // ThreadDeath and OutOfMemoryError are rethrown unchanged so the generic Throwable handler
        // below does not absorb them.
        throw tde;
      } catch ( OutOfMemoryError ome ) {
        throw ome;
      } catch ( Throwable e ) {
        // SkipPageException ends the page quietly; any other failure is handed to the page's
        // exception handler.
        if ( ! ( e instanceof SkipPageException ) ){
          try {
            // The buffer is cleared so partial table HTML is not sent with the error output.
            // JspWriter.clear throws IOException once the buffer has been flushed, and that is
            // ignored here.
            out.clear( );
          } catch ( IOException ex ) {
          }
          pageContextImpl.handlePageException( e );
        }
      } finally {
        // The page context is released in finally, whether the page completed or failed.
        factory.releasePageContext( pageContext );
      }
  }
}
