/*
 * Renders a popup form with a three-level tree of categories (filiala, then sucursala, then
 * centru) read level by level from CategoryAccessDB. Each node is marked checked when its id
 * appears in the CategoryCheckData kept in the session. The form posts action
 * saveCheckedCategories to AppConstants.APP_NAME. The user's IeLevel limits which branches appear.
 * When the request carries an "act" attribute, the page instead writes a script that notifies the
 * opener window and closes the popup. The page context obtained at the start is released in the
 * finally block on every path.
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
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class CheckCategoriePagelet extends JspBase
{
  /**
   * Builds the whole response in one pass: it sets up the page context, reads session state,
   * writes either the close script or the tree form, and funnels any failure through the catch
   * blocks below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // The arguments request a session and a 32768-byte buffer with autoflush. Because output stays
    // in that buffer until it fills, the error path can still clear a partly written page before
    // handing the error on.
    PageContext _jspx_page_context = 
      jspxFactory.getPageContext(this, request, response, null, true, 32768, true);

    _jspx_page_context.getServletConfig();
    _jspx_page_context.getServletContext();
    PageContextImpl _jspxPageContextInternal = (PageContextImpl)_jspx_page_context; ((ServletContextImpl)_jspxPageContextInternal.getServletContext()).getApplicationContext().getInjectionWrapper();
    
    HttpSession session = _jspx_page_context.getSession();
    // Headers cannot change once the response is committed, so the content type is set only while
    // that is still possible.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = _jspx_page_context.getOut();
    Object page = this;
    try {
      // True when either the request parameter or the request attribute named printVersion equals
      // exactly "true". Any other value, or its absence, gives false.
      boolean printVersion = (request.getParameter("printVersion") != null && ("true".equals(request.getParameter("printVersion")))) 
    		  || (request.getAttribute("printVersion") != null && ("true".equals(request.getAttribute("printVersion"))));

            

			// The tree loops call user.getIeLevel() for every node, so a session without a
			// logged-in user fails there with an exception that ends up in handlePageException.
			User user = SessionUtils.getUserLogat(session);
			
			// Each missing session category is replaced by an empty Category, so the code after
			// this point works with non-null objects.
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
            // Any non-null value of the attribute selects the close branch. The opener's
            // categoriesChecked function must exist, or the browser script fails before
            // window.close runs.
            if (request.getAttribute("act") != null) { //to close window
            	out.print("\r\n" +
			"    <script type=\"text/javascript\">\r\n" +
			"        window.opener.categoriesChecked();\r\n" +
			"        window.close();\r\n" +
			"    </script>\r\n");
            } else { // else to close-window
			out.print("\r\n" +
			"\r\n" +
			"<style type=\"text/css\">\r\n" +
			"    .filiala{\r\n" +
			"        color :#990033;\r\n" +
			"    }\r\n" +
			"\r\n" +
			"    .sucursala{\r\n" +
			"        color: #330099 ;\r\n" +
			"    }\r\n" +
			"\r\n" +
			"    .centru{\r\n" +
			"        color : #006600;\r\n" +
			"        \r\n" +
			"    }\r\n" +
			"</style>\r\n" +
			"\r\n");
            	// This selection object supplies the checked state for all three levels, so it is
            	// read once before the tree is built.
            	CategoryCheckData checkData = IncidenteSessionUtils.getCategoriiSelectate(session);
			out.print("\r\n" +
			"\r\n" +
			"<TABLE class=\"gsaptd\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n" +
			"    <TBODY>\r\n" +
			"        <TR>\r\n" +
			"            <TD>\r\n" +
			"                <!--Selectate: <span id=\"countSelected\">0</span>-->\r\n" +
			"                <form name=\"zaforma\" action=\"");
			out.print( AppConstants.APP_NAME);
			out.print("\" method=\"post\" style=\"margin: 0px\">\r\n" +
			"                    <input type=\"hidden\" name=\"action\" value=\"saveCheckedCategories\" />\r\n" +
			"                    <div class=\"treeContainer\" id=\"treeCategorii\" style=\"overflow: auto; height: 530px\">\r\n" +
			"                        ");
			
                            // Parent id -1 yields the top-level filiale. The same IeLevel rule
                            // then repeats at each depth. For example, a user at level 2 with
                            // filiala 5 and sucursala 12 sees only filiala 5, only sucursala 12
                            // under it, and every centru under 12.
                            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1);
                            for (int i = 0; i < filiale.length; i++)             {
                            	Category f = filiale[i];
                            	if (user.getIeLevel() >= 1 && f.getId() != user.getIeFilialaId())
                                 continue;
                        
			out.print("\r\n" +
			"                            <div class=\"filiala\" checkName=\"filialaId\" checkValue=\"");
			out.print( f.getId() );
			out.print("\" checked=\"");
			// The result of Util.exists for this id in the saved filiala ids is printed as the
			// node's checked attribute.
			out.print( Util.exists(checkData.getIdFiliale(), f.getId()));
			out.print("\" expanded=\"");
			// Only the node matching the filiala currently held in the session is expanded, so the
			// tree opens on the user's present location.
			out.print((IncidenteSessionUtils.getFilialaId(session)== f.getId()) );
			out.print("\">\r\n" +
			"                                <span class=\"nodeText\">");
			out.print( f.getName() );
			out.print("</span>\r\n" +
			"                                <div class=\"childsContainer\">\r\n" +
			"                                    ");
			
                                    // A separate database call is made for each visible filiala,
                                    // and again for each visible sucursala below it. The number of
                                    // queries therefore grows with the number of branches shown.
                                    Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(f.getId());
                                    for (int j = 0; j < sucursale.length; j++)                 {
                            			Category s = sucursale[j];
                            			if (user.getIeLevel() >= 2 && s.getId()!= user.getIeSucursalaId())
                                        continue;
                                
			out.print("\r\n" +
			"                                        <div class=\"sucursala\" checkName=\"sucursalaId\" checkValue=\"");
			out.print( s.getId() );
			out.print("\" checked=\"");
			out.print( Util.exists(checkData.getIdSucursale(), s.getId()));
			out.print("\" expanded=\"");
			// The sucursala level repeats the filiala pattern: checked comes from the saved
			// sucursala ids, and expanded is true only for the session's current sucursala.
			out.print((IncidenteSessionUtils.getSucursalaId(session) == s.getId()) );
			out.print("\" >\r\n" +
			"                                            <span class=\"nodeText\">");
			out.print( s.getName() );
			out.print("</span>\r\n" +
			"                                            <div class=\"childsContainer\">\r\n" +
			"                                                ");
			
                                                Category[] centre = CategoryAccessDB.getAllCategoriesByParentId(s.getId());
			                                    for (int k = 0; k < centre.length; k++)                                                
												{
			                            			Category c = centre[k];
			                            			if (user.getIeLevel()>= 3 && c.getId()!= user.getIeCentruId())
			                                        continue;

			                            				
			out.print("\r\n" +
			"                                                    <div class=\"centru\" checkName=\"centruId\" checkValue=\"");
			out.print( c.getId() );
			out.print("\" checked=\"");
			out.print( Util.exists(checkData.getIdCentre(), c.getId()));
			// Centru nodes get no expanded attribute and no childsContainer, so they are the
			// leaves of the tree.
			out.print("\">\r\n" +
			"                                                        <span class=\"nodeText\">");
			out.print( c.getName() );
			out.print("</span>\r\n" +
			"                                                    </div>\r\n" +
			"                                                ");
			
                                      }
                                
			out.print("\r\n" +
			"                                            </div>\r\n" +
			"                                        </div>\r\n" +
			"                                    ");
      }
                           
			out.print("\r\n" +
			"                                </div>\r\n" +
			"                            </div>\r\n" +
			"                        ");
			
                  }
            
			// Closes the form and table, then creates the StaticTree script object. The script is
			// given the id treeCategorii, which matches the scrolling container that holds the
			// nodes.
			out.print("\r\n" +
			"                    </div>\r\n" +
			"                    <br>\r\n" +
			"                    <input type=\"submit\" value=\"OK\">&nbsp;&nbsp;\r\n" +
			"                    <input type=\"reset\" value=\"Reset\">&nbsp;&nbsp;\r\n" +
			"                    <input type=\"button\" value=\"Renunta\" onclick=\"window.close()\">\r\n" +
			"                </form>\r\n" +
			"            </TD>\r\n" +
			"        </tr>\r\n" +
			"    </TBODY>\r\n" +
			"</TABLE>\r\n" +
			"\r\n" +
			"<script type=\"text/javascript\">\r\n" +
			"    var countSelected = 0;\r\n" +
			"    var treeCategorii = new StaticTree( \"treeCategorii\", false, true, function( node){\r\n" +
			"    });\r\n" +
			"</script>\r\n");
		} // end else to close-window
    	} catch (ThreadDeath tde) {
		    // ThreadDeath and OutOfMemoryError are rethrown unchanged rather than turned into an
		    // error page.
		    throw tde;
    	} catch (OutOfMemoryError ome) {
		    throw ome;
    	} catch (java.lang.Throwable t) {
		    // A SkipPageException ends the page quietly. Any other throwable first discards the
		    // buffered output, ignoring a failure to clear, and is then passed to
		    // handlePageException.
		    if (!(t instanceof SkipPageException)){
		    	try {
		        	out.clear();
		      } catch (java.io.IOException e) {}
		    	_jspxPageContextInternal.handlePageException(t);
		      
		    }
		   } finally {
		    	// Runs on success and on every error path, so the page context is always returned
		    	// to the factory.
		    	jspxFactory.releasePageContext(_jspx_page_context);
		    }
		  }
}
