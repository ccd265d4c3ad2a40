/*
 * Renders the location breadcrumb and an event-count table for the events report. The user and the
 * selected filiala, sucursala, centre and formatia are read from the session, and the user's level
 * turns off links on the upper crumbs. The most specific selected location becomes an SQL
 * fragment, which is appended to six AccessDB.getCount calls over "EVENIMENTE ev": one per status
 * bucket plus a total, printed in that order. ThreadDeath and OutOfMemoryError are rethrown and
 * SkipPageException ends the page; any other throwable clears the buffer and goes to the
 * page-exception handler. The page context is released on every path.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_evenimente_1495030456994 extends JspBase{

	/**
	 * All markup goes through the buffered JspWriter out, so on an error the catch block can still
	 * discard the partial breadcrumb and table with out.clear().
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    JspFactory	   _jspxFactory = null;
            PageContext    pageContext = null;
            PageContextImpl jspxPageContext = null;
            HttpSession     session = null;
            JspWriter       out = null;
            Object          page = this;

            _jspxFactory = JspFactory.getDefaultFactory();
            // Asks for a session and a 32768-character autoflushing buffer; the session is
            // required because the user and every location level are read from it.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            jspxPageContext = (PageContextImpl)pageContext;
            ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            session = pageContext.getSession();
            // The content type can only be set while the response is uncommitted, so a page that
            // already flushed keeps its own header.
            if (!response.isCommitted()) {
                response.setContentType("text/html;charset=UTF-8");
            }
            out = pageContext.getOut();
            
            try {
            
            // True only when the request parameter or the request attribute printVersion equals
            // exactly "true"; "TRUE", "1" or a missing value give false.
            boolean printVersion = ((request.getParameter("printVersion") != null) && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))) ? true : false;
	
            // The user is dereferenced by getIeLevel below with no null check. If the session
            // holds no user, the NullPointerException reaches the catch block and goes to the
            // page-exception handler.
            User user = SessionUtils.getUserLogat(session);
            
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            // Each missing level is replaced by an empty Category so the later getId, getCodSap
            // and setShowAsLink calls can run; whether a level is printed or used in the SQL
            // depends only on its id.
            filiala = ((filiala == null) ? new Category() : filiala);
            
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            sucursala = ((sucursala == null) ? new Category() : sucursala);
            
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            centruExploatare = (centruExploatare==null) ? new Category() : centruExploatare;

            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            formatiaDeLucru = (formatiaDeLucru==null) ? new Category() : formatiaDeLucru;
            

            boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || ((centruExploatare != null && centruExploatare.isCuSectiiSiCentre())) ? true : false;

		      out.print(		      "\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");

            // Each higher level unlinks one more crumb: level 2 unlinks the filiala, level 3 also
            // the sucursala, and level 4 also the centre. Any other level leaves the links as the
            // Category objects carry them, and the formatia is never changed here.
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
            
      out.print(      "\n<span class=\"localizare\">\n<span class=\"bold\">Eşti aici:</span>\n");

            // A crumb is printed only when its id is not -1. The sucursala, centre and formatia
            // each print a slash span before themselves, so the path starts without a slash only
            // when the filiala is present.
            if (filiala != null && filiala.getId() != -1L) {
      
                if(filiala.isShowAsLink()) {
      // When linked, the name appears twice, in the title attribute ("Lista sucursale <name>") and
      // as link text, and the link opens the showSucursale action.
      out.print(          "\n        <a title=\"Lista sucursale ");
      out.print(filiala.getName() );
      out.print(        "\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME );
      out.print(        "?action=showSucursale\">");
      out.print(filiala.getName() );
      out.print(        "</a>\n    ");
      
                } else {
      out.print(        filiala.getName() );
      
                }

            }

            if (sucursala != null && sucursala.getId() != -1L) {
            
      out.print(      "\n    <span class=\"slash\">/</span>\n    ");
      
                // A linked sucursala leads to the centre list (showCentre); an unlinked one is
                // printed as its bare name.
                if(sucursala.isShowAsLink()) {
      out.print(          "\n        <a title=\"Lista C.E. ");
      out.print(sucursala.getName() );
      out.print(        "\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME );
      out.print(        "?action=showCentre\">");
      out.print(sucursala.getName() );
      out.print(        "</a>\n    ");
      
                } else {
      out.print(        sucursala.getName() );
      
                }

            }

            if (centruExploatare != null && centruExploatare.getId() != -1L) {

      out.print(      "\n    <span class=\"slash\">/</span>\n    ");
      
                // The centre and formatia crumbs both link to showEvenimente, so either one leads
                // back to the events list.
                if(centruExploatare.isShowAsLink()) {
      out.print(          "\n        <a title=\"Lista evenimente ");
      out.print(centruExploatare.getName() );
      out.print(        "\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME );
      out.print(        "?action=showEvenimente\">");
      out.print(centruExploatare.getName() );
      out.print(        "</a>\n    ");
      
                } else {
      out.print(        centruExploatare.getName() );
      
                }

                
            }
            
            if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1L) {

      out.print(      "\n    <span class=\"slash\">/</span>\n    ");
      
                if(formatiaDeLucru.isShowAsLink()) {
      out.print(          "\n        <a title=\"Lista evenimente ");
      out.print(formatiaDeLucru.getName() );
      out.print(        "\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME );
      out.print(        "?action=showEvenimente\">");
      out.print(formatiaDeLucru.getName() );
      out.print(        "</a>\n    ");
      
                } else {
      out.print(        formatiaDeLucru.getName() );
      
                }

                
            }
      out.print(      "\n</span>");
      // The Rapoarte and Evenimente crumbs follow the closing localizare span on every request,
      // even when no location level is printed.
      out.print(      "\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
      out.print( AppConstants.APP_NAME);
      out.print(    "?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Evenimente\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

            // restrict the counts to the most specific selected location
            String locationCondition = "";
            // The first branch whose id is above zero wins, tested from formatia down to filiala.
            // The test here is id > 0, not id != -1 as in the breadcrumb. When no id is above
            // zero, the fragment stays empty and every count covers the whole EVENIMENTE table.
            if(formatiaDeLucru.getId() > 0) {
                locationCondition = " AND  ev.ID_OBIECT='" + formatiaDeLucru.getCodSap() + "' ";
            } else if(centruExploatare.getId() > 0) {
                // The centre's direct children are the formatii, and their codes are the ID_OBIECT
                // values the counts accept.
                Category[] formatii = CategoryAccessDB.getAllCategoriesByParentId(centruExploatare.getId());
                // When the centre has no children, events are matched on the branch's ULPI, as the
                // events list does.
                if(formatii != null && formatii.length > 0) { 
                    for(int i=0; i< formatii.length; i++) {
                        // Child codes are joined with ';' and no trailing separator, so codes A, B
                        // and C give 'A;B;C'. The list is wrapped in ';' and searched for
                        // ';' || ev.ID_OBIECT || ';', so only whole list elements match.
                        locationCondition += formatii[i].getCodSap() + (i < formatii.length - 1 ? ";" : "");
                    }
                    // With child codes A and B this yields " AND INSTR(';A;B;', ';' ||
                    // ev.ID_OBIECT || ';')>0 ". An event with ID_OBIECT 'A' matches, while 'AB'
                    // does not, because ';AB;' is not in the list.
                    locationCondition = " AND INSTR(';" + locationCondition+";', ';' || ev.ID_OBIECT || ';')>0 ";
                } else {
                    locationCondition = " AND ev.ULPI='"+sucursala.getCodSap()+"' ";
                }
            } else if(sucursala.getId() > 0) {
                // A branch matches events by exact equality on ULPI. A filiala matches any ULPI
                // equal to one of the joined codes of its branches, and no event when it has none.
                locationCondition = " AND ev.ULPI='"+sucursala.getCodSap()+"' ";
            } else if(filiala.getId() > 0) {
                // Works like the centre branch, but collects the filiala's child codes and matches
                // them against ev.ULPI instead of ID_OBIECT.
                Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(filiala.getId());
                if(sucursale != null && sucursale.length > 0) { 
                    for(int i=0; i< sucursale.length; i++) {
                        locationCondition += sucursale[i].getCodSap() + (i < sucursale.length - 1 ? ";" : "");
                    }
                    locationCondition = " AND INSTR(';" + locationCondition+";', ';' || ev.ULPI || ';')>0 ";
                } else {
                    // "0=1" keeps the appended WHERE text valid while matching no row. As a
                    // result, every count shows zero instead of falling back to all events, which
                    // an empty fragment would do.
                    locationCondition = " AND 0=1 ";
                }
            }
            



      out.print(      "\r\n<br>\r\n<center>\r\n    <table border=0 width=\"40%\" style=\"BACKGROUND-COLOR: white\" cellspacing=\"1\">\r\n        <tr>\r\n            <td class=\"gsapthead\" ><b>Nr. Evenimente noi</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");

                    // Each call passes the aliased table and a fragment that starts with AND. The
                    // location part comes first, so an empty one leaves only the status test. The
                    // "new" bucket counts rows whose STATUS is null or 0.
                    Long nrNoi = AccessDB.getCount("EVENIMENTE ev", locationCondition + " AND (ev.STATUS IS NULL OR ev.STATUS = "+ 0 +") ");

      // Only this count is unboxed with longValue(), so a null result throws here. The other
      // counts use print(Object), which prints the text "null".
      out.print(nrNoi.longValue() );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td class=\"gsapthead\" ><b>Nr. Evenimente in arhiva</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");

                    // The archive row counts every STATUS above 0, so it includes the rows counted
                    // as 2, 3 and 1 below and any higher status. Rows with a null STATUS fall only
                    // in the new bucket.
                    Long nrTotalArhivate = AccessDB.getCount("EVENIMENTE ev", locationCondition + " AND ev.STATUS > "+ 0);

      out.print(nrTotalArhivate );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td class=\"gsapthead\" >&nbsp;&nbsp;&nbsp;<b>Nr. Evenimente trimise la Incidente</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");

                    Long nrConvIncidente = AccessDB.getCount("EVENIMENTE ev", locationCondition + " AND ev.STATUS = "+ 2);

      out.print(nrConvIncidente );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td class=\"gsapthead\" >&nbsp;&nbsp;&nbsp;<b>Nr. Evenimente trimise la Echipamente</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");

                    Long nrConvEchipamente = AccessDB.getCount("EVENIMENTE ev", locationCondition + " AND ev.STATUS = "+ 3);

      out.print(nrConvEchipamente );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td class=\"gsapthead\" >&nbsp;&nbsp;&nbsp;<b>Nr. Evenimente arhivate</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");


                    Long nrArhivate = AccessDB.getCount("EVENIMENTE ev", locationCondition + " AND ev.STATUS = "+ 1);

      out.print(nrArhivate );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td class=\"gsapthead\" ><b>Nr. Total Evenimente</b>:</td>\r\n            <td align=right class=\"gsapthead\" >\r\n                ");

                    // The total applies only the location fragment, so rows with any STATUS,
                    // including null, are counted.
                    Long nrEvenimente = AccessDB.getCount("EVENIMENTE ev", locationCondition );

      out.print(nrEvenimente );
      out.print(      "\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</center>\r\n<br>\r\n");
            } catch (java.lang.ThreadDeath threadDeath) {
                throw threadDeath;
            } catch (java.lang.OutOfMemoryError oome) {
                throw oome;
            } catch (java.lang.Throwable throwable) {
                // A SkipPageException ends the page quietly. Any other throwable first clears the
                // unflushed buffer, so the error output is not mixed with a half-written table.
                if (!(throwable instanceof SkipPageException)){
                    try { out.clear();} catch (IOException ignored) {}

                    jspxPageContext.handlePageException(throwable);
                }
                return;
            } finally {
                // Also runs after the return in the catch block, so the page context goes back to
                // the factory on every path.
                _jspxFactory.releasePageContext(pageContext);
            }
	}
}
