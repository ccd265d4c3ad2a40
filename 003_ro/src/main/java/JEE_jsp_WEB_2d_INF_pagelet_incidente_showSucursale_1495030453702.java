/*
 * Renders an HTML fragment with a breadcrumb of the session's current hierarchy (filiala,
 * sucursala, centru, formatia), a hidden search form and a table of sucursale with per-row counts,
 * dates and a total row. The user and the breadcrumb categories come from the session. The table
 * data comes from three request attributes, "sucursale", "categoryInfoMap" and "nrIncidenteTotal",
 * which must be set before the request reaches this page. The user's IE level turns off links on
 * breadcrumb segments before they print. Throwables other than ThreadDeath and OutOfMemoryError go
 * to the page context's error handling, and the page context is released in the finally block.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Map;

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
import ro.melsatia.common.types.CategoryInfo;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_showSucursale_1495030453702 extends JspBase {

public  void _jspService(HttpServletRequest request , HttpServletResponse response )
				throws ServletException , IOException {
				

		JspFactory jspFactory =  JspFactory.getDefaultFactory();
   		final JspFactory __jspf__ = jspFactory;
    	// The page context is asked for a session and a 32 * 1024 = 32768-byte buffer with
    	// autoflush on, so getSession below returns the request's session.
    	PageContext pageContext = jspFactory.getPageContext( this,request, response, null, true, 32 * 1024, true );
		pageContext.getServletConfig();
		pageContext.getServletContext();
		// The PageContextImpl reference is kept so the catch block can call handlePageException on
		// it.
		PageContextImpl jspxPageContext = (PageContextImpl)(Object)pageContext;
		((ServletContextImpl)(Object)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
	   	HttpSession session = pageContext.getSession();
    	// The content type can only change before the response is committed, so it is set only in
    	// that case.
    	if (!response.isCommitted()) {
			response.setContentType("text/html;charset=UTF-8");
		}

	   	final JspWriter out = pageContext.getOut();
   		Object page = this;
     try {
				final boolean printVersion = request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion"))
						|| request.getAttribute("printVersion")!=null && "true".equals(request.getAttribute("printVersion"));
				
				// The logged-in user's getIeLevel() later decides which breadcrumb segments may be
				// links.
				final User user = SessionUtils.getUserLogat(session);
				Category filiala = IncidenteSessionUtils.getFiliala(session);
				// A null category is replaced with a new Category so later getId and setShowAsLink
				// calls need no null check; the getId() != -1 tests decide whether a segment
				// prints.
				if(filiala==null){
					filiala = new Category();
				}
				
				Category sucursala = IncidenteSessionUtils.getSucursala(session);
				if(sucursala==null){
					sucursala = new Category();
				}
				
				Category centruExploatare = IncidenteSessionUtils.getCentru(session);
				if(centruExploatare==null){
					centruExploatare = new Category();
				}
				
				Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
				if(formatiaDeLucru==null){
					formatiaDeLucru = new Category();
				}
				
				boolean isCuSectiiSiCentre =  sucursala!=null && sucursala.isCuSectiiSiCentre()
											|| centruExploatare!=null && centruExploatare.isCuSectiiSiCentre();				

      out.print("\r\n\r\n<style type=\"text/css\">\r\n    #search_menu{\r\n        padding: 5px;\r\n        position: absolute;\r\n        top: 20px;\r\n        right: 0px;\r\n        display: none;\r\n        background-color:#efefff;\r\n        border: 1px solid gray;\r\n    }\r\n</style>\r\n\r\n");

			final Category[]  sucursale;
			final Map<Long,CategoryInfo>  categoryInfoMap;

			final Long nrIncidenteTotal;
			// These unchecked casts throw ClassCastException if an attribute has another type, and
			// the catch block below passes that to handlePageException.
			sucursale 		= (Category[])request.getAttribute("sucursale");
			categoryInfoMap = (Map)request.getAttribute("categoryInfoMap");
			nrIncidenteTotal = (Long)request.getAttribute("nrIncidenteTotal");

      out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <td>\r\n            ");

			// higher user levels cannot navigate up the hierarchy
			if(user.getIeLevel() == 2){
				// For example, level 3 clears the link flag on filiala and sucursala, so they
				// print as plain text and only centru and formatia can still be links. Levels
				// other than 2, 3 and 4 leave every flag as it came from the session.
				filiala.setShowAsLink(false);
			}else if(user.getIeLevel() == 3){
				filiala.setShowAsLink(false);
				sucursala.setShowAsLink(false);
			}else if(user.getIeLevel() == 4){
				filiala.setShowAsLink(false);
				sucursala.setShowAsLink(false);
				centruExploatare.setShowAsLink(false);
			}

      out.print("\n<span class=\"localizare\">\n<span class=\"bold\">Eşti aici:</span>\n");
      // Each segment prints only when its id is not -1, and each later segment starts with a slash
      // span. If filiala is -1 but sucursala is set, the breadcrumb text therefore begins with a
      // slash.
      if(filiala!=null && filiala.getId()!=-1){
      if(filiala.isShowAsLink()){
      out.print("\n        <a title=\"Lista sucursale ");
      out.print(filiala.getName());
      out.print("\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=showSucursale\">");
      out.print(filiala.getName());
      out.print("</a>\n    ");
      }else{
      out.print(filiala.getName());
      }
      }
      if(sucursala!=null && sucursala.getId()!=-1){
      out.print("\n    <span class=\"slash\">/</span>\n    ");
      if(sucursala.isShowAsLink()){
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
      if(centruExploatare!=null && centruExploatare.getId()!=-1){
      out.print("\n    <span class=\"slash\">/</span>\n    ");
      if(centruExploatare.isShowAsLink()){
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
      // The formatia link points to the same showEvenimente action as the centru link.
      if(formatiaDeLucru!=null && formatiaDeLucru.getId()!=-1){
      out.print("\n    <span class=\"slash\">/</span>\n    ");
      if(formatiaDeLucru.isShowAsLink()){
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
      // The search link calls makeVisible(), which is defined in the script printed at the end of
      // the page.
      out.print("\r\n        </td>\r\n        <TD align=\"RIGHT\" style=\"position: relative;\">\r\n            <div id=\"search\">\r\n                <IMG alt=FAQ border=0 width=12 height=13 hspace=3 src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH+"/images/icon_mini_search.gif");
      out.print("\">\r\n                <a class=\"link\" style=\"font-size: 12px;color: #3d3d7d;\" href=\"javascript:makeVisible()\">Căutare</a>\r\n            </div>\r\n\r\n            <div id='search_menu' onblur=\"checkClickOut();\" >\r\n                <form action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=cautareGlobala\" method=\"post\">\r\n                    <nobr>\r\n                    <input type='hidden' name='forums' id='search-for' value='all'/>\r\n                    <input type=\"text\" class=\"gsapinputtext\" name=\"query\" id='search_box' style=\"width: 180px;\"/>\r\n                    <input type=\"submit\" style=\"font-size: 12px\" value=\"Caută\"/>\r\n                    <input type=\"button\" style=\"font-size: 12px\" value=\"Închide\" onclick=\"makeInvisible()\"/>\r\n                    </nobr>\r\n                </form>\r\n            </div>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"background-color: white;\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>Sucursale Electrica:</TH>\r\n        <TH class=\"gsapthead\" noWrap width=60>Nr.incidente</TH>\r\n        <TH class=\"gsapthead\" noWrap width=150>Data ultimei editari</TH>\r\n    </TR>\r\n    ");

			// A null array prints one message row and no total row. An empty array prints no data
			// rows but still prints the total row.
			if(null==sucursale){

      out.print("\r\n    <TR>\r\n        <TD>\r\n            Nu sunt sucursale definite ...\r\n        </TD>\r\n    </TR>\r\n    ");

			}else{
				for (int i=0;i< sucursale.length;i++){
					       	// The info for each row is looked up by the sucursala's id, and that
					       	// entry supplies its children, count and last date.
					       	CategoryInfo catInfo = categoryInfoMap.get(sucursale[i].getId());

      out.print("\r\n        <TR class=\"row");
      // i % 2 alternates the row class between row0 and row1 to stripe the rows.
      out.print(i%2);
      out.print("\">\r\n            <TD height=50 valign=\"middle\" align=\"center\">\r\n                <IMG\r\n                    height=25\r\n                    src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH+"/images/folder_big.gif");
      out.print("\"\r\n                    width=46>\r\n            </TD>\r\n            <TD height=50 width=\"100%\">\r\n                <span style=\"font-size: 12px\">");
      out.print(AppConstants.format(sucursale[i].getCodSap()));
      out.print(" </span> - <A title=\"Lista C.E. ");
      out.print(sucursale[i].getName());
      out.print("\" class=\"link\" href=\"");
      out.print(AppConstants.APP_NAME);
      // The link passes this sucursala's id as sucursalaId to the showCentre action.
      out.print("?action=showCentre&sucursalaId=");
      out.print(sucursale[i].getId());
      out.print("\">\r\n                     ");
      out.print(sucursale[i].getName());
      out.print("</A>&nbsp;");
      // The char '-' concatenated with the description string gives "-text". A null description
      // prints nothing.
      out.print(  sucursale[i].getDescription()==null?"": '-'+sucursale[i].getDescription());
      out.print("<BR>\r\n                <SPAN style=\"font-size: 10px;\">\r\n                    ");

								// Each child name is followed by ", ", including the last one. A
								// null children array leaves the span empty.
								Category[] centre = catInfo.getChildren();
								if(centre!=null){
									for(Category centru:centre){
			
      out.print((centru.getName()+", "));
     												}
						     			}

      out.print("\r\n                </span>\r\n            </TD>\r\n            <TD height=50 valign=\"middle\" align=\"center\">\r\n                <SPAN class=gensmall>");
      // The count is formatted by AppConstants.format with "" as the second argument. The last
      // date goes through formatZiSaptaminaData.
      out.print(AppConstants.format(catInfo.getCountFise(),""));
      out.print("</SPAN>\r\n            </TD>\r\n            <TD height=50 noWrap valign=\"middle\" align=\"center\">\r\n                <SPAN class=gensmall>");
      out.print(AppConstants.formatZiSaptaminaData(catInfo.getLastDate()));
      out.print("</SPAN>\r\n            </TD>\r\n        </TR>\r\n    ");

				}

      out.print("\r\n    <tr style=\"font-weight:bold;\">\r\n            <td class=\"gsapthead\" colspan=\"2\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n            <td class=\"gsapthead\" align=\"center\">");
      // The total is printed as given in the request attribute and is not summed from the rows
      // above. JspWriter.print of a null object prints "null".
      out.print(nrIncidenteTotal);
      out.print("</td>\r\n            <td class=\"gsapthead\">&nbsp;</td>\r\n        </tr>\r\n    ");

			}

      // makeVisible shows the menu and focuses the query box. makeInvisible, bound to the close
      // button, hides it, and checkClickOut hides it on the menu's blur.
      out.print("    \r\n</TABLE>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n\r\nfunction makeVisible() {\r\n    document.getElementById('search_menu').style.display = \"block\";\r\n    document.getElementById('search_box').focus();\r\n}\r\n\r\nfunction makeInvisible() {\r\n    document.getElementById('search_menu').style.display = \"none\";\r\n}\r\n\r\nfunction checkClickOut() {\r\n    document.getElementById('search_menu').style.display = \"none\";\r\n}\r\n</script>\r\n\r\n\r\n");

    } catch( ThreadDeath tde ) {
    	// ThreadDeath and OutOfMemoryError are rethrown unchanged instead of being turned into an
    	// error page.
    	throw tde;
    } catch( OutOfMemoryError ome ) {
    	throw ome;
    } catch( java.lang.Throwable t ) {
    	// SkipPageException ends the page without error handling. Any other throwable first clears
    	// the buffered output so partial HTML does not precede the error response.
    	if (!(t instanceof SkipPageException)){
       			try {out.clear();} catch( IOException clearException) {}
        jspxPageContext.handlePageException(t);
			}
    	return;
    } finally {
			
    	// Because this is in finally, the page context is released on every exit, including the
    	// early return from the catch block.
    	__jspf__.releasePageContext( pageContext );
		}
	}
}
