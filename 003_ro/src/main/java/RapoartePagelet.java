/*
 * Renders the reports page. It shows a breadcrumb built from the filiala, sucursala, centru and
 * formatia kept in the session, followed by a fixed list of report links. Each link points at
 * AppConstants.APP_NAME with its own action parameter. The user's IeLevel turns the upper
 * breadcrumb segments from links into plain names. A segment appears only when its category id
 * differs from -1. Three link captions come from RaportIndicatoriSimplicatBean.TITLES. Errors are
 * handled and the page context is released the same way as in CheckCategoriePagelet.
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
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.rapoarte.RaportIndicatoriSimplicatBean;

public class RapoartePagelet extends JspBase
{
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // Asks for a session and a 32768-byte autoflush buffer. The buffer lets the catch block clear
    // partial output before error handling, as long as nothing has been flushed yet.
    PageContext _jspx_page_context = 
      jspxFactory.getPageContext(this, request, response, null, true, 32768, true);

    _jspx_page_context.getServletConfig();
    _jspx_page_context.getServletContext();
    PageContextImpl _jspxPageContextInternal = (PageContextImpl)_jspx_page_context; ((ServletContextImpl)_jspxPageContextInternal.getServletContext()).getApplicationContext().getInjectionWrapper();
    
    HttpSession session = _jspx_page_context.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = _jspx_page_context.getOut();
    Object page = this;
    try {
      // True when either the printVersion parameter or the printVersion attribute equals exactly
      // "true".
      boolean printVersion = (request.getParameter("printVersion") != null && ("true".equals(request.getParameter("printVersion")))) 
    		  || (request.getAttribute("printVersion") != null && ("true".equals(request.getAttribute("printVersion"))));

           
        
			// The user is read before any output, and user.getIeLevel() decides the link flags
			// below. Without a logged-in user this step throws, and the exception goes to the
			// error path.
			User user = SessionUtils.getUserLogat(session);
			
			// Missing session categories are replaced by empty Category objects, so the breadcrumb
			// code can call getId, getName and isShowAsLink without null checks.
			Category filiala = IncidenteSessionUtils.getFiliala(session);
            if (filiala == null) {
				filiala = new Category();
			}
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if (sucursala == null) {
				sucursala = new Category();
			}
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if (centruExploatare == null) {
				centruExploatare = new Category();
			}
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if (formatiaDeLucru == null) {
				formatiaDeLucru = new Category();
			}
            boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
            		|| (centruExploatare != null && centruExploatare.isCuSectiiSiCentre()); 
			out.print("\r\n" +
			"\r\n" +
			"<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n" +
			"    <TR>\r\n" +
			"        <TD>\r\n" +
			"            ");
			
				// Level 2 makes only the filiala plain text. Level 3 adds the sucursala, and level
				// 4 also adds the centru. Any other level leaves each category's own showAsLink
				// value untouched. For example, a level 3 user sees filiala and sucursala as
				// names, and the centru as a link if its flag is set.
				if (user.getIeLevel() == 2 ) {   
					filiala.setShowAsLink(false);
				} else if (user.getIeLevel() == 3 ) {   
					filiala.setShowAsLink(false);
					sucursala.setShowAsLink(false);
				} else if (user.getIeLevel() == 4 ) {   
					filiala.setShowAsLink(false);
					sucursala.setShowAsLink(false);
					centruExploatare.setShowAsLink(false);
				}
				
			
			out.print("\n" +
			"<span class=\"localizare\">\n" +
			"<span class=\"bold\">E\u015fti aici:</span>\n" +
			"");
			 
	    		// The filiala segment has no separator before it, while every later segment writes
	    		// a slash before itself. If the filiala is skipped, the breadcrumb therefore
	    		// starts with a slash.
	    		if (filiala != null && filiala.getId()!=-1){
	    		
				if (filiala.isShowAsLink()){
	    		
			out.print("\n" +
			"        <a title=\"Lista sucursale ");
			out.print( filiala.getName() );
			out.print("\" class=\"link\" href=\"");
			out.print( AppConstants.APP_NAME);
			// Each link level maps to its own action: filiala goes to showSucursale, sucursala to
			// showCentre, and both centru and formatia go to showEvenimente.
			out.print("?action=showSucursale\">");
			out.print( filiala.getName());
			out.print("</a>\n" +
			"    ");
			 
	    		} else {
	    		
			out.print( filiala.getName());
			 
	    		}
	    		}
	    		
			 
	    		if (sucursala != null && sucursala.getId()!=-1){
	    		
			out.print("\n" +
			"    <span class=\"slash\">/</span>\n" +
			"    ");
			 
				if (sucursala.isShowAsLink()){
            	
			out.print("\n" +
			"        <a title=\"Lista C.E. ");
			out.print( sucursala.getName() );
			out.print("\" class=\"link\" href=\"");
			out.print( AppConstants.APP_NAME);
			out.print("?action=showCentre\">");
			out.print( sucursala.getName());
			out.print("</a>\n" +
			"    ");
			 
            	} else {
            	
			out.print( sucursala.getName() );
			
		        	} 
        		}
        	
			 
	            	if (centruExploatare != null && centruExploatare.getId()!=-1){
	   		    	
			out.print("\n" +
			"    <span class=\"slash\">/</span>\n" +
			"    ");
			 
					if (centruExploatare.isShowAsLink()){	        		        	 		     
			out.print("\n" +
			"        <a title=\"Lista evenimente ");
			out.print( centruExploatare.getName() );
			out.print("\" class=\"link\" href=\"");
			out.print( AppConstants.APP_NAME);
			out.print("?action=showEvenimente\">");
			out.print( centruExploatare.getName());
			out.print("</a>\n" +
			"    ");
			 
					} else {
            		
			out.print( centruExploatare.getName());
			
		        	} 
	        	}
        	
			 
				// Formatia follows the same pattern, but no IeLevel branch above changes its flag,
				// so whether it is a link depends only on the object's own showAsLink value.
				if (formatiaDeLucru != null && formatiaDeLucru.getId()!=-1){
            		
			out.print("\n" +
			"    <span class=\"slash\">/</span>\n" +
			"    ");
			 
				if (formatiaDeLucru.isShowAsLink()){	          		        	
			out.print("\n" +
			"        <a title=\"Lista evenimente ");
			out.print( formatiaDeLucru.getName() );
			out.print("\" class=\"link\" href=\"");
			out.print( AppConstants.APP_NAME);
			out.print("?action=showEvenimente\">");
			out.print( formatiaDeLucru.getName());
			out.print("</a>\n" +
			"    ");
			 
					} else {
            		
			out.print(formatiaDeLucru.getName());
			
		        	} 
	        	}
				
			
			out.print("\n" +
			"</span>");
			// The fixed "Rapoarte" tail is always added after the breadcrumb, whatever segments
			// were printed.
			out.print( " <span class=\"slash\">/</span> Rapoarte");
			out.print("\r\n" +
			"        </TD>\r\n" +
			"    </TR>\r\n" +
			"</TABLE>\r\n" +
			"\r\n" +
			"<br/>\r\n" +
			"<div style=\"margin-left: 40px; \">\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-evenimente\">Evenimente</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			// The incidente and echipamente links also pass firstShow=true. The other links carry
			// only the action.
			out.print("?action=raport-incidente&firstShow=true\">Incidente</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-echipamente&firstShow=true\">Echipamente</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=showRapoarteIndicatori\">Indicatori</a>\r\n" +
			"    ");
			out.print("\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-indicatori-simplu1\">");
			// Captions are taken from indexes 1, 2 and 3 of TITLES. An array with fewer than four
			// entries throws here, and the exception goes to the error path.
			out.print( RaportIndicatoriSimplicatBean.TITLES[1] );
			out.print("</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-indicatori-simplu2\">");
			out.print( RaportIndicatoriSimplicatBean.TITLES[2] );
			out.print("</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-indicatori-simplu3\">");
			out.print( RaportIndicatoriSimplicatBean.TITLES[3] );
			out.print("</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			// The line break after this link splits the report links into two rows.
			out.print("?action=raport-indici-specifici\">Indici specifici de incident</a><br/>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-top10-fi\">Top 10 instalatii (FI)</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-top10-fe\">Top 10 instala\u0163ii (FE)</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-top10-fi-fe\">Top 10 instala\u0163ii (FI+FE)</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-intreruperi\">\u00centreruperi scurte / lungi</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-monitorizare-intreruperi\">Monitorizarea \u00eentreruperilor de lung\u0103 durat\u0103</a>\r\n" +
			"    <a class=\"report-link\" href=\"");
			out.print(  AppConstants.APP_NAME );
			out.print("?action=raport-lucrari-accidentale-incidente\">Lucr\u0103ri accidentale incidente</a>\r\n" +
			"</div>\r\n" +
			"\r\n" +
			"<br/>\r\n");
    	} catch (ThreadDeath tde) {
		    // ThreadDeath and OutOfMemoryError escape unchanged instead of producing an error
		    // page.
		    throw tde;
    	} catch (OutOfMemoryError ome) {
		    throw ome;
    	} catch (java.lang.Throwable t) {
		    // A SkipPageException stops the page without error handling. Other throwables have the
		    // buffer cleared, with any IOException from clearing ignored, and are then passed to
		    // handlePageException.
		    if (!(t instanceof SkipPageException)){
		    	try {
		        	out.clear();
		      } catch (java.io.IOException e) {}
		    	_jspxPageContextInternal.handlePageException(t);
		      
		    }
		   } finally {
		    	// Always executed, so the page context is released whether rendering succeeded or
		    	// failed.
		    	jspxFactory.releasePageContext(_jspx_page_context);
		    }
		  }
}
