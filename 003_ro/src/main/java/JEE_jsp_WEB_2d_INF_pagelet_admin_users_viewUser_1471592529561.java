/*
 * Renders a read-only HTML page showing one user's details and per-application rights, using the
 * User object stored in the request attribute "useru". It first prints any pending error or info
 * messages found in request attributes. It then prints the user's name and status, plus edit and
 * lock buttons that appear only when the logged-in session user has both the administration access
 * check and the user-administration right. Five fieldsets follow in a fixed order (Incidente,
 * Callcenter / Deranjamente, Lucrari programate, Dispecer, Administrare), and each marks its flags
 * with a green-check or grey-cross image. Each fieldset adds its role, zone and rights only when
 * the matching access flag is set. Zone names come from category lookups by id. All text goes
 * through one buffered JspWriter; a failure clears the buffer where possible and hands the error
 * to the page context, and the page context is released on every exit path.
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

import ro.melsatia.administrare.AdministrareSessionUtils;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.CategoryODAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.UserUtils;

/**
 * The class holds no fields, and every value it uses lives in local variables of _jspService, so
 * no state carries over between requests.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_users_viewUser_1471592529561 extends JspBase
{
	/**
	 * Writes the whole page for one request. The request attribute "useru" must hold a User: a
	 * null value first fails when the username is printed, and the resulting exception goes to the
	 * catch block below. The attributes "mesgErr" and "mesgInfo", when present, must be String
	 * arrays, and any other type fails its cast in the same way.
	 */
	public  void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException
	{

		PageContext pageContext;
		// The arguments ask for a page context with no error-page URL, with a session (created if
		// absent), with an output buffer of 32768 characters and with auto-flush on. Auto-flush
		// means a page larger than the buffer is partly sent before rendering ends, and that
		// limits what the catch block can undo.
		pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		;
		pageContext.getServletContext();
		javax.servlet.jsp.JspWriter out;
		// Both paths are assigned at the start of the try block and then only read. Every
		// check/cross icon on the page picks one of the two.
		String			  hasAccessImg			  ;
		String				noAccessImg					;
        // The downcast gives access to handlePageException in the catch block. It runs before the
        // try, so a page context of another type would fail here without going through that
        // handler.
        PageContextImpl jspxPageContext=(PageContextImpl)pageContext;
        ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();HttpSession session = pageContext.getSession();;
        // The content type can only change while the response is uncommitted. It is set before
        // anything is printed so that the UTF-8 charset applies to the Romanian text in the page.
        if ( !response.isCommitted() ){
			response.setContentType("text/html;charset=UTF-8");
		}
	    out = pageContext.getOut();

		Object page = this;

				// Everything that produces output sits inside this try, so any exception in
				// rendering or in the database lookups reaches the shared handler below.
				try
				{
					
					// Both image paths share the AppConstants.WEB_RESOURCE_PATH prefix, so moving
					// the web resources only requires that constant to change.
					hasAccessImg = AppConstants.WEB_RESOURCE_PATH + "/images/checked_green.gif";
					noAccessImg = AppConstants.WEB_RESOURCE_PATH +  "/images/grey_cross.gif";
	
					// The cast fails with ClassCastException if the attribute holds another type.
					// A missing attribute leaves useru null, and the page then fails at the first
					// getter call.
					User useru = (User) request.getAttribute("useru");
					
					// Both arrays stay null unless the matching request attribute is present. The
					// checks below treat null and empty the same way: neither prints anything.
					String MESG_ERR[] = null;
					String MESG_INFO[] = null;
	
					// The two message kinds exclude each other: when "mesgErr" is set at all,
					// "mesgInfo" is never read. For example, with both attributes set only the
					// errors appear. If "mesgErr" holds an empty array, nothing is printed,
					// because MESG_INFO stays null.
					if( request.getAttribute("mesgErr") != null){
						MESG_ERR = (String[]) request.getAttribute("mesgErr");
					}
					else if(  request.getAttribute("mesgInfo") != null)
						MESG_INFO = (String[]) request.getAttribute("mesgInfo");
	
	
	
					// An empty or absent error array prints nothing and leaves the attribute in
					// the request. Only a non-empty array produces the red fieldset.
					if( MESG_ERR != null && MESG_ERR.length > 0){
						
						                out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
// Prints one table row per message, in array order. Each message passes through
// AppConstants.formatSimple before it is written.
for( int i=0; i<MESG_ERR.length; i++ ){
						
						                out.print("\r\n              <tr><td>");
						                out.print(AppConstants.formatSimple(MESG_ERR[i]));
						                out.print("</td></tr>\r\n          ");
}
						
						                out.print("\r\n        </table>\r\n    </fieldset>\r\n");
						
						
						// Removing the attribute after display keeps any later code that reads
						// this request from showing the same errors a second time.
						request.removeAttribute("mesgErr");
					}
					// Runs only when no "mesgErr" attribute was present, because MESG_INFO is
					// assigned only in the else branch above.
					if( MESG_INFO != null && MESG_INFO.length > 0){
						
						                out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
// Prints one row per info message, formatted through AppConstants.formatSimple in the same way as
// the errors.
for( int i=0; i<MESG_INFO.length; i++ ){
						
						                out.print("\r\n                <tr><td>");
						                out.print(AppConstants.formatSimple(MESG_INFO[i]));
						                out.print("</td></tr>\r\n          ");
						} 
						
						                out.print("\r\n        </table>\r\n    </fieldset>\r\n");
						
						// Clears the info messages from the request for the same reason the errors
						// are removed.
						request.removeAttribute("mesgInfo");
					}
					
						                // Starts the header table and the first detail rows. This
						                // is the first point where useru is dereferenced.
						                out.print("\r\n\r\n\r\n<table border=\"0\" class=gSAPTHEAD cellspacing=1 cellpadding=2 width=\"100%\">\r\n    <tr>\r\n        <td align=\"left\">\r\n            <span style=\"font-weight: bold; font-size: 16px;\">Detalii utilizator:</span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n<table border=\"0\" cellpadding=2 cellspacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<tr class=\"compartiment\">\r\n    <td colspan=\"2\"> </td>\r\n</tr>\r\n<tr>\r\n    <td width=\"70px\" height=\"10px\"></td>\r\n    <td>\r\n        <table border=\"0\" >\r\n            <tr valign=\"top\">\r\n                <td width=\"400px\">\r\n                    <table border=\"0\" width=\"100%\">\r\n                        <tr>\r\n                            <td width=\"130px\">Username:</td>\r\n                            <td>\r\n                                ");
						                // The username and the full name both pass through
						                // AppConstants.format, while the messages above use
						                // formatSimple.
						                out.print(AppConstants.format(useru.getUsername()));
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td>Nume Prenume:</td>\r\n                            <td>\r\n                                ");
						                out.print(AppConstants.format(useru.getFullName()));
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                    </table>\r\n                </td>\r\n\r\n                <td width=\"250px\">\r\n                    Status: ");
						                // A locked value of 0 reads as "activ" and any other value
						                // reads as "blocat". The lock button and the confirmation
						                // script later use the same test.
						                out.print(useru.getLocked() == 0 ? "activ" : "blocat" );
						                // The close button sends the browser to
						                // AppConstants.APP_NAME with action=show-users. For
						                // example, it produces the URL APP_NAME followed by
						                // "?action=show-users".
						                out.print("\r\n                </td>\r\n\r\n                <td width=\"200px\">\r\n                    <input style=\"width: 100px; margin-bottom: 3px;\"\r\n                           type=\"button\"\r\n                           onclick=\"window.location='");
						                out.print(AppConstants.APP_NAME);
						                out.print("?action=show-users';\"\r\n                           value=\"Închide\"\r\n                           title=\"Mergi la lista utilizatori\"\r\n                            />\r\n                    <br/>\r\n                    <br/>\r\n                    ");

                    // The logged-in user comes from the HTTP session, not from the request.
                    // Whether the buttons appear therefore depends on who is viewing, not on the
                    // user being shown.
                    User userLogat = AdministrareSessionUtils.getUserLogat(session);
                    // Both checks must pass for the edit and lock buttons to print. Their onclick
                    // handlers call modificaUser and lockUnlockUser, which the script near the end
                    // of the page defines unconditionally.
                    if (UserUtils.hasAccessAdministrare(userLogat) && UserUtils.hasAdmRightUtilizatori(userLogat))
                    {
						                out.print("\r\n\r\n                    <input type=\"button\"\r\n                           style=\"width: 100px\"\r\n                           onclick=\"modificaUser(this)\"\r\n                           value=\"Modifică\"\r\n                           title=\"Actualizare date utiizator\"\r\n                            />\r\n\r\n                    <input type=\"button\"\r\n                           style=\"width: 100px;margin-top: 5px;\"\r\n                           onclick=\"lockUnlockUser(this)\"\r\n                           value=\"");
						                // The button offers the opposite of the current state: an
						                // active user (locked 0) gets "Blochează" and a locked
						                // user gets "Activeză". The tooltip on the next lines
						                // follows the same rule.
						                out.print(useru.getLocked() == 0 ? "Blochează" : "Activeză");
						                out.print("\"\r\n                           title=\"");
						                out.print(useru.getLocked() == 0 ? "Blocheaza utilizatorul" : "Activeza utilizatorul");
						                out.print("\"\r\n                            />\r\n\r\n                    ");
					}
					
						                // Opens the "Drepturi aplicatii" section. The five
						                // application fieldsets below are written into the cell
						                // that this markup leaves open, and the closing markup
						                // near the end of the page finishes it.
						                out.print("\r\n\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>&nbsp;</td>\r\n</tr>\r\n\r\n\r\n<tr>\r\n    <td>&nbsp;\r\n</tr>\r\n\r\n\r\n<tr class=\"compartiment\">\r\n    <td colspan=\"2\">Drepturi aplicatii:</td>\r\n</tr>\r\n<tr>\r\n<td></td>\r\n<td>\r\n\r\n\r\n");
					
					
						                // Opens the Incidente fieldset. Its legend icon reflects
						                // isIeAccess, and the icon is printed whether or not
						                // access is granted.
						                out.print("\r\n\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend><img id=\"appIncidente\" src=\"");
						                out.print(useru.isIeAccess() ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n        <label for=\"appIncidente\">Incidente</label></legend>\r\n\r\n    ");
						// Role, zone and rights details print only for users with Incidente
						// access. Otherwise the fieldset contains only its legend.
						if (useru.isIeAccess())
						{
						                out.print("\r\n\r\n    <div id=\"div_enable_incidente\">\r\n        <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n            <tr valign=\"top\">\r\n                <td width=\"200px\"><b>Rol:</b></td>\r\n                <td><img id=\"ieAdmin\" src=\"");
						                // The three role icons compare getIeRole against 1, 2 and
						                // 3, labelled Administrator, Utilizator and View. At most
						                // one can be green. For example, role 2 checks only
						                // Utilizator, and a role outside 1 to 3 leaves all three
						                // grey.
						                out.print(useru.getIeRole() == 1 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n                    <label for=\"ieAdmin\">Administrator</label> &nbsp;&nbsp;&nbsp;\r\n\r\n                    <img id=\"ieWorker\"\r\n                         src=\"");
						                out.print(useru.getIeRole() == 2 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n                    <label for=\"ieWorker\">Utilizator</label> &nbsp;&nbsp;&nbsp;\r\n\r\n                    <img id=\"ieView\"\r\n                         src=\"");
						                out.print( useru.getIeRole() == 3 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n                    <label for=\"ieView\">View</label>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                </td>\r\n            </tr>\r\n\r\n\r\n            <tr valign=\"top\">\r\n                <td><b>Zona:</b></td>\r\n                <td>\r\n                    <table border=\"0\">\r\n                        <tr>\r\n                            <td width=\"150\"><label>Filiala:</label></td>\r\n                            <td>\r\n                                ");
						                // An id of -1 means no value and prints " - ". Any other
						                // id is looked up with CategoryAccessDB.getById, and the
						                // name is printed only if the lookup returns an object, so
						                // an id with no category also prints " - ". A found
						                // category costs two lookups, one for the test and one for
						                // the name.
						                out.print((useru.getIeFilialaId() != -1 && CategoryAccessDB.getById(useru.getIeFilialaId()) != null) ? CategoryAccessDB.getById(useru.getIeFilialaId()).getName() : " - " );
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>Sucursala:</label></td>\r\n                            <td>\r\n                                ");
						                // Sucursala, C.E. and Formatia de lucru follow the same -1
						                // / lookup / " - " rule as Filiala, each with its own id
						                // getter.
						                out.print((useru.getIeSucursalaId() != -1 && CategoryAccessDB.getById(useru.getIeSucursalaId()) != null) ? CategoryAccessDB.getById(useru.getIeSucursalaId()).getName() : " - ");
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>C.E.:</label></td>\r\n                            <td>\r\n                                ");
						                out.print((useru.getIeCentruId() != -1  && CategoryAccessDB.getById(useru.getIeCentruId()) != null) ? CategoryAccessDB.getById(useru.getIeCentruId()).getName() : " - ");
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                        <tr>\r\n                            <td><label>Formatia de lucru:</label></td>\r\n                            <td>\r\n                                ");
						                out.print((useru.getIeFormatiaId() != -1 && CategoryAccessDB.getById(useru.getIeFormatiaId())  != null) ? CategoryAccessDB.getById(useru.getIeFormatiaId()).getName() : " - ");
						                // Starts the Incidente rights row. Each right is an image
						                // whose icon comes from one UserUtils predicate, followed
						                // by its label.
						                out.print("\r\n                            </td>\r\n                        </tr>\r\n                    </table>\r\n\r\n\r\n                </td>\r\n            </tr>\r\n\r\n\r\n            <tr valign=\"top\">\r\n                <td><b>Drepturi:</b>&nbsp;&nbsp;</td>\r\n                <td>\r\n                    <img id=\"");
						                out.print("drept_arhivare");
						                out.print("\"\r\n                         src=\" ");
						                // The drept_arhivare icon is green only when
						                // UserUtils.hasIeRightArhivare returns true for the viewed
						                // user. The other Incidente rights below use the same
						                // pattern with their own predicates.
						                out.print( UserUtils.hasIeRightArhivare(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label for=\"");
						                out.print("drept_arhivare");
						                out.print("\">");
						                out.print("Arhivare");
						                out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <img id=\"");
						                out.print("drept_rapoarte_incidente");
						                out.print("\"\r\n                         src=\" ");
						                out.print( UserUtils.hasIeRightRapoarteIncidente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label for=\"");
						                out.print("drept_rapoarte_incidente");
						                out.print("\">");
						                out.print("Vizualizare rapoarte incidente");
						                out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <img id=\"");
						                out.print("drept_trimitere_ie");
						                out.print("\"\r\n                         src=\" ");
						                out.print( UserUtils.hasIeRightTrimitereIE(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label>");
						                out.print("Trimitere I/E");
						                out.print("</label>&nbsp;\r\n\r\n                    <img id=\"");
						                out.print("drept_vizualizare_volum_instalatii");
						                out.print("\"\r\n                         src=\"");
						                out.print( UserUtils.hasIeRightVizualizareVolumInstalatii(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label for=\"");
						                out.print("drept_vizualizare_volum_instalatii");
						                out.print("\">");
						                out.print("Vizualizare Volum instalatii");
						                out.print("\r\n                    </label>&nbsp;\r\n\r\n                    <img id=\"");
						                out.print("drept_vizualizare_nom_SAP");
						                out.print("\"\r\n                         src=\"");
						                // The Nom. BDI entry uses
						                // hasIeRightVizualizareNomenclatorBDI, and its img id is
						                // drept_vizualizare_nom_SAP. The id and the label text
						                // differ in wording.
						                out.print( UserUtils.hasIeRightVizualizareNomenclatorBDI(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label>");
						                out.print("Vizualizare Nom. BDI");
						                out.print("</label>&nbsp;\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </div>\r\n    ");
}
						
						                // Closes the Incidente fieldset on both branches, so the
						                // fieldset markup stays balanced whether or not details
						                // were printed.
						                out.print("\r\n\r\n</fieldset>\r\n\r\n\r\n");
						                // Opens the Callcenter / Deranjamente fieldset. Its legend
						                // icon reflects isCcAccess in the same way as the
						                // Incidente one.
						                out.print("\r\n\r\n\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n<legend>\r\n    <img id=\"appDeranjamente\"\r\n         src=\"");
						                out.print(useru.isCcAccess() ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n    <label for=\"appDeranjamente\">Callcenter / Deranjamente</label>\r\n</legend>\r\n");
						// Everything up to the matching brace, including the Zona+ selects, the
						// optional CIR select and the report flags, prints only for users with
						// call-center access.
						if (useru.isCcAccess())
						{
						                out.print("\r\n<table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n<tr>\r\n    <td width=\"200px\"><b>Rol:</b></td>\r\n    <td>\r\n        <img id=\"rdAdmin\"\r\n             src=\"");
						                // The call-center roles use the same 1/2/3 mapping to
						                // Administrator, Utilizator and View as Incidente, read
						                // from getCcRole.
						                out.print(useru.getCcRole() == 1 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label for=\"ieAdmin\">Administrator</label> &nbsp;&nbsp;&nbsp;\r\n\r\n        <img id=\"rdWorker\"\r\n             src=\"");
						                out.print(useru.getCcRole() == 2 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label for=\"ieWorker\">Utilizator</label> &nbsp;&nbsp;&nbsp;\r\n\r\n        <img id=\"rdView\"\r\n             src=\"");
						                out.print(useru.getCcRole() == 3 ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label for=\"ieView\">View</label>\r\n        &nbsp;&nbsp;&nbsp;\r\n    </td>\r\n</tr>\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Zona:</b></td>\r\n    <td>\r\n        <table border=\"0\">\r\n            <tr>\r\n                <td width=\"150\">Filiala:</td>\r\n                <td>\r\n                    ");
						                // The call-center zone fields use CategoryAccessDB with
						                // the -1 / missing-category fallback to " - ", as the
						                // Incidente ones do.
						                out.print((useru.getCcFilialaId() != -1 && CategoryAccessDB.getById(useru.getCcFilialaId()) != null) ? CategoryAccessDB.getById(useru.getCcFilialaId()).getName() : " - ");
						                out.print("\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>Sucursala:</td>\r\n                <td>\r\n                    ");
						                out.print((useru.getCcSucursalaId() != -1 && CategoryAccessDB.getById(useru.getCcSucursalaId()) != null  ) ? CategoryAccessDB.getById(useru.getCcSucursalaId()).getName() : " - ");
						                out.print("\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>C.E.:</td>\r\n                <td>\r\n                    ");
						                out.print((useru.getCcCentruId() != -1 && CategoryAccessDB.getById(useru.getCcCentruId()) != null) ?  CategoryAccessDB.getById(useru.getCcCentruId()).getName() : " - ");
						                // A string's length is never negative, so the condition is
						                // always false and this always prints the second literal.
						                // That literal ends the C.E. row and opens the Formatia de
						                // lucru row.
						                out.print("\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>C.E.:</td>\r\n                <td>\r\n                    ".length() < 0 ? "" : "\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>Formatia de lucru:</td>\r\n                <td>");
						                // Formatia de lucru also falls back to " - " when the
						                // found category has a null name. It therefore calls
						                // getById up to three times for a single value.
						                out.print((useru.getCcFormatiaId() != -1 && CategoryAccessDB.getById(useru.getCcFormatiaId()) != null && CategoryAccessDB.getById(useru.getCcFormatiaId()).getName() != null) ? CategoryAccessDB.getById(useru.getCcFormatiaId()).getName() : " - ");
						                out.print("\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n\r\n    </td>\r\n</tr>\r\n\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Zona+:</b></td>\r\n    <td>\r\n        ");

                            // The category list is loaded once and reused for the hidden template
                            // and for every Zona+ select below. The page therefore makes one query
                            // here no matter how many extra locations the user has.
                            Category.ArboreView[] categs = CategoryAccessDB.getAllCategoriesArboreView("");
                        					                // The hidden span holds a select template that
                        					                // addLocatieSelect copies into new rows. Its select
                        					                // uses the same name, ID_LOCATII_SUPL, as the
                        					                // visible selects, so all of them submit together
                        					                // under one parameter name.
                        					                out.print("\r\n<span id=\"locatieSelectTemplate\" style=\"display:none\">\r\n<select class=\"gSAPSelect\" name=\"");
                        					                out.print("ID_LOCATII_SUPL");
                        					                out.print("\">\r\n    <option>Selectati:</option>\r\n    ");

                            // Each category becomes one option, in the order the array returns
                            // them. The template marks none as selected, so a copied row starts at
                            // "Selectati:".
                            for (int i = 0; i < categs.length; i++)
                            {
                                Category.ArboreView categ = categs[i];
                    					
						                out.print("\r\n\r\n    <option class=\"");
						                // The option class comes from the first true flag, tested
						                // in the order isF, isS, isC. A category for which all
						                // three are false gets an empty class. For example, a
						                // category that is both F and S gets "f".
						                out.print(categ.isF() ? "f" : categ.isS() ? "s" : categ.isC() ? "c" : "");
						                out.print("\"\r\n            value=\"");
						                out.print(categ.getId());
						                out.print("\">");
						                // The option text is the category's full path with " - "
						                // between levels.
						                out.print(categ.getFullPath(" - "));
						                out.print("\r\n    </option>\r\n    ");

                            }
						                // Closes the template span. Its minus button passes
						                // this.parentNode.parentNode to stergeLocatieSelect, which
						                // reaches the row only after the template's contents have
						                // been copied into a table cell.
						                out.print("\r\n</select>\r\n<input type=\"button\" value=\"-\" onclick=\"stergeLocatieSelect(this.parentNode.parentNode);\">\r\n</span>\r\n\r\n        <table border=\"0\">\r\n            <tr valign=\"bottom\">\r\n                <td>\r\n                    ");

					// Each supplementary location id stored for the user produces one select row
					// below. An empty array produces an empty table.
					Long ids[] = UserUtils.getIdLocatiiSuplAsArray(useru);

					                out.print("\r\n                    <table border=\"0\" border=\"0\" id=\"locatii\">\r\n                        ");

// Loops over the ids and, inside, over all categories, so the option count is ids times
// categories. For example, 3 ids and 200 categories print 600 option elements.
for (int i = 0; i < ids.length; i++)
{
    // id.longValue() unboxes the value, so a null element in the array throws NullPointerException
    // and sends the page to the error handler.
    Long id = ids[i];
						                out.print("\r\n                        <tr>\r\n                            <td nowrap>\r\n                                <select id=\"zonaplusselect\" class=\"gSAPSelect\"\r\n                                        name=\"");
						                out.print("ID_LOCATII_SUPL");
						                out.print("\">\r\n                                    <option>Selectati:</option>\r\n                                    ");
    for (int j = 0; j < categs.length; j++)
    {
        Category.ArboreView categ = categs[j];
							
						                out.print("\r\n\r\n                                    <option ");
						                // Marks an option selected when its category id equals
						                // this location id. If no category matches, no option is
						                // marked, and the browser shows the first option,
						                // "Selectati:".
						                out.print( categ.getId() == id.longValue() ? "selected" : "" );
						                out.print("\r\n                                            class=\"");
						                out.print(categ.isF() ? "f" : categ.isS() ? "s" : categ.isC() ? "c" : "");
						                out.print("\"\r\n                                            value=\"");
						                out.print(categ.getId());
						                out.print("\">");
						                out.print(categ.getFullPath(" - "));
						                out.print("\r\n                                    </option>\r\n                                    ");
						 
    }
						                out.print("\r\n                                </select>\r\n\r\n                            </td>\r\n                        </tr>\r\n                        ");

}
						                // The script finds the "locatii" table through $.
						                // addLocatieSelect appends a row whose cell receives the
						                // template span's innerHTML. stergeLocatieSelect searches
						                // the table rows for the given row and deletes it only
						                // when it is found.
						                out.print("\r\n                    </table>\r\n                </td>\r\n                <td style=\"padding-bottom: 3px\">\r\n\r\n                </td>\r\n            </tr>\r\n        </table>\r\n\r\n        <script type=\"text/javascript\">\r\n            var table = $(\"locatii\");\r\n\r\n            function addLocatieSelect() {\r\n                var rowCount = table.rows.length;\r\n                var row = table.insertRow(rowCount);\r\n\r\n                var td = row.insertCell(0);\r\n                td.noWrap = true;\r\n                td.innerHTML = $(\"locatieSelectTemplate\").innerHTML;\r\n            }\r\n\r\n            function stergeLocatieSelect(tr) {\r\n                var rows = table.rows;\r\n                var index = -1;\r\n                for (var i = 0; i < rows.length; i++) {\r\n                    if (rows[i] == tr) {\r\n                        index = i;\r\n                        break;\r\n                    }\r\n                }\r\n\r\n                if (index >= 0) {\r\n                    table.deleteRow(i);\r\n                }\r\n            }\r\n        </script>\r\n\r\n    </td>\r\n</tr>\r\n");

    // The CIR row prints only when AppConstants.CIR_ACTIV is true. When it is false, no cod_cir
    // select exists on the page.
    if (AppConstants.CIR_ACTIV)
    {
						                out.print("\r\n<tr>\r\n    <td><b>CIR:</b></td>\r\n    <td>\r\n        <select name=\"");
						                out.print("cod_cir");
						                out.print("\" class=\"gSAPSelect\" id=\"cir\">\r\n            <option value=\"-1\">Selectati:</option>\r\n            ");

        // The CIR options come from NomAccessDB.getAllNom(35), one option per entry. Each option's
        // value is the entry's code and its text is the entry's description.
        Nomenclator[] cirs = NomAccessDB.getAllNom(35);
        for (int i = 0; i < cirs.length; i++)
        {
            Nomenclator cir = cirs[i];
            				
						                out.print("\r\n            <option value=\"");
						                out.print(cir.getCod());
						                out.print("\" ");
						                // An option is selected when its code equals the user's
						                // getCcCodCir under ==. If no code matches, the "-1"
						                // placeholder option stays first and is shown.
						                out.print(cir.getCod() == useru.getCcCodCir() ? "selected" : "");
						                out.print(" >");
						                out.print(cir.getDescriere());
						                out.print("\r\n            </option>\r\n            ");
						
        }
						                out.print("\r\n        </select>\r\n    </td>\r\n</tr>\r\n");
    }
						                // Starts the call-center rights row. Each right is an icon
						                // chosen by its own UserUtils.hasCcRight... predicate,
						                // followed by its label.
						                out.print("\r\n\r\n<tr valign=\"top\">\r\n    <td><b>Drepturi:</b></td>\r\n    <td><img id=\"");
						                out.print("drept_inregistrare_reclamatii");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightInregistrareReclamatii(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_inregistrare_reclamatii");
						                out.print("\">");
						                out.print("Inregistrare reclamatii");
						                out.print("\r\n        </label> &nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_atasare_reclamatii");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightAtasareReclamatii(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_atasare_reclamatii");
						                out.print("\">");
						                out.print("Atasare reclamatii");
						                out.print("\r\n        </label> &nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_little_incidente");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightEditareLittleIncidente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_little_incidente");
						                out.print("\">");
						                out.print("Incidente");
						                out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_deranjamente");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightEditareDeranjamente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_deranjamente");
						                out.print("\">");
						                out.print("Deranjamente");
						                out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_lucrari_programate");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightEditareLucrariProgramate(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_lucrari_programate");
						                out.print("\">");
						                out.print("Lucrari programate");
						                // The <br> after Lucrari programate starts the second line
						                // of call-center rights, beginning with Clienti eligibili.
						                out.print("\r\n        </label> <br>\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_clienti_eligibili");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightEditareClientiEligibili(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_clienti_eligibili");
						                out.print("\">");
						                out.print("Clienti eligibili");
						                out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_rapoarte_deranjamente");
						                out.print("\"\r\n             src=\"");
						                // hasCcRightRapoarteDeranjamente is called again below to
						                // decide whether the report sub-list is hidden. Both
						                // places must stay in step.
						                out.print( UserUtils.hasCcRightRapoarteDeranjamente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_rapoarte_deranjamente");
						                out.print("\">");
						                out.print("Rapoarte deranjamente");
						                out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <img id=\"");
						                out.print("drept_alocare_localitati_centre");
						                out.print("\"\r\n             src=\"");
						                out.print( UserUtils.hasCcRightAlocareLocalitatiCentre(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label\r\n                for=\"");
						                out.print("drept_alocare_localitati_centre");
						                out.print("\">");
						                out.print("Alocare localitati/Centre");
						                out.print("\r\n        </label>&nbsp;\r\n\r\n\r\n        <div id=\"flagsRapoarteDeranjamente\"\r\n             style=\"padding-left: 30px;");
						// Users without the report right still get the full sub-list of report
						// flags, but the div carries display:none. The markup stays identical
						// apart from that style.
						if (!UserUtils.hasCcRightRapoarteDeranjamente(useru))
						{
						                out.print(" display:none;");
						}
						                out.print("\">\r\n            ");
						// i numbers the report rows from 0. Each row prints i as the img id, asks
						// hasRightRaportDeranjamente(useru, i) for the icon, and then prints i++
						// in the label, so one row uses one index. For example, the third report
						// (Energia electrica nelivrata) uses index 2. Inserting or removing a row
						// shifts the index of every later report.
						int i = 0;
						                out.print("\r\n\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\" ");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                // The post-increment prints the current index and then
						                // advances it, so the next row's img id and right check
						                // use the next index.
						                out.print(i++);
						                out.print("\"> Raport indicatori performanta distributie (raport anual)</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport indicatori performanta furnizare (raport anual)</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\" ");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Energia electrica nelivrata consumatorilor datorita producerii\r\n                deranjamentelor</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Situatia sintetica a deranjamentelor produse</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Situatia sintetica a deranjamentelor individual colectiv</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Registrul de Deranjamente</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Statistica evenimentelor produse in instalatiile de JT</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Zilnic</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\" ");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Evenimente Cauze</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\" ");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Provizorate</label>\r\n            <br/>\r\n            <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                 src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Deranjamente cu emitere comanda catre AISE</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Deranjamente cu referat catre S.O CEMTJT</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Reclamatii</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Reclamatii grupate dupa continut sesizare</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                out.print("\"> Raport Motive solicitari informatii</label>\r\n            <br/> <img id=\"");
						                out.print(i );
						                out.print("\"\r\n                       src=\"");
						                out.print( UserUtils.hasRightRaportDeranjamente(useru, i) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n            <label\r\n                    for=\"rd");
						                out.print(i++);
						                // The last report row, Solicitari informatii, uses index
						                // 15, since sixteen rows are numbered 0 to 15. This markup
						                // also closes the report div and the call-center table.
						                out.print("\"> Raport Solicitari informatii</label>\r\n        </div>\r\n    </td>\r\n</tr>\r\n</table>\r\n");
}
						                // Closes the call-center fieldset on both branches of the
						                // access check.
						                out.print("\r\n</fieldset>\r\n\r\n\r\n");
						                // Opens the Lucrari programate fieldset. Its legend icon
						                // reflects isLpAccess.
						                out.print("\r\n\r\n\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend>\r\n        <img id=\"appLp\"\r\n             src=\" ");
						                out.print(useru.isLpAccess() ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n\r\n        <label for=\"appLp\">Lucrari programate</label></legend>\r\n    ");
						// Role and zone details for Lucrari programate print only when LP access
						// is set. This section has no rights list.
						if (useru.isLpAccess() )
						{
						
						
						                out.print("\r\n\r\n\r\n    <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n        <tr valign=\"top\">\r\n            <td width=\"200px\"><b>Rol:</b></td>\r\n            <td><img id=\"lpWorker\"\r\n                     src=\"");
						                // Only two LP roles are shown, 2 (Utilizator) and 3
						                // (View), compared as long literals. Any other role,
						                // including 1, leaves both icons grey.
						                out.print(useru.getLpRole() == 2L ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label for=\"lpWorker\">Utilizator</label>\r\n                &nbsp;&nbsp;&nbsp;\r\n\r\n                <img id=\"lpView\"\r\n                     src=\"");
						                out.print(useru.getLpRole() == 3L ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label for=\"lpView\">View</label> &nbsp;&nbsp;&nbsp;\r\n            </td>\r\n        </tr>\r\n\r\n\r\n        <tr valign=\"top\">\r\n            <td><b>Zona:</b></td>\r\n            <td>\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td width=\"150\">Filiala:</td>\r\n                        <td>\r\n                            ");
						                // The LP zone fields use CategoryAccessDB with the same -1
						                // / missing-category fallback to " - ".
						                out.print((useru.getLpFilialaId() != -1 && CategoryAccessDB.getById(useru.getLpFilialaId()) != null) ? CategoryAccessDB.getById(useru.getLpFilialaId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>Sucursala:</td>\r\n                        <td>\r\n                            ");
						                out.print((useru.getLpSucursalaId() != -1 && CategoryAccessDB.getById(useru.getLpSucursalaId()) != null) ? CategoryAccessDB.getById(useru.getLpSucursalaId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>C.E.:</td>\r\n                        <td>\r\n                            ");
						                out.print((useru.getLpCentruId() != -1 && CategoryAccessDB.getById(useru.getLpCentruId()) != null ) ? CategoryAccessDB.getById(useru.getLpCentruId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>Formatia de lucru:</td>\r\n                        <td>\r\n                            ");
						                out.print((useru.getLpFormatiaId() != -1 && CategoryAccessDB.getById(useru.getLpFormatiaId()) != null  ) ? CategoryAccessDB.getById(useru.getLpFormatiaId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n\r\n\r\n            </td>\r\n        </tr>\r\n    </table>\r\n\r\n    ");
						
}
						                // Closes the Lucrari programate fieldset on both branches.
						                out.print("\r\n</fieldset>\r\n\r\n\r\n");
						                // Opens the Dispecer fieldset. Its legend icon reflects
						                // isOdAccess.
						                out.print("\r\n\r\n\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend>\r\n        <img id=\"appD\"\r\n             src=\" ");
						                out.print(useru.isOdAccess() ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label for=\"appD\">Dispecer</label>\r\n    </legend>\r\n\r\n    ");
						// The Dispecer role and zone details print only for users with OD access.
						if (useru.isOdAccess( ))
						{
						
						
						                out.print("\r\n\r\n    <table border=\"0\" style=\"font-size:13px\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\r\n        <tr>\r\n            <td width=\"200px\"><b>Rol:</b></td>\r\n            <td>\r\n                <img id=\"odWorker\"\r\n                     src=\"");
						                // OD roles also show only values 2 and 3, in the same way
						                // as LP.
						                out.print(useru.getOdRole() == 2L ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label for=\"lpWorker\">Utilizator</label>\r\n                &nbsp;&nbsp;&nbsp;\r\n\r\n                <img id=\"odView\"\r\n                     src=\"");
						                out.print(useru.getOdRole() == 3L ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label for=\"lpView\">View</label> &nbsp;&nbsp;&nbsp;\r\n\r\n            </td>\r\n        </tr>\r\n\r\n        <tr valign=\"top\">\r\n            <td><b>Zona:</b></td>\r\n            <td>\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td width=\"150\">Filiala:</td>\r\n                        <td>\r\n                            ");
						                // Dispecer zones are looked up in CategoryODAccessDB
						                // instead of CategoryAccessDB and have three levels:
						                // Filiala, DED and DED-L. Each falls back to " - " when
						                // the id is -1 or no category is found.
						                out.print((useru.getOdFilialaD() != -1 && CategoryODAccessDB.getById(useru.getOdFilialaD()) != null) ? CategoryODAccessDB.getById(useru.getOdFilialaD()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>DED:</td>\r\n                        <td>\r\n                            ");
						                out.print((useru.getOdDedId() != -1 && CategoryODAccessDB.getById(useru.getOdDedId())!= null) ? CategoryODAccessDB.getById(useru.getOdDedId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                        <td>DED-L:</td>\r\n                        <td>\r\n                            ");
						                out.print((useru.getOdDedLId() != -1 && CategoryODAccessDB.getById(useru.getOdDedLId()) != null) ? CategoryODAccessDB.getById(useru.getOdDedLId()).getName() : " - ");
						                out.print("\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n\r\n            </td>\r\n        </tr>\r\n    </table>\r\n    ");
						
}
						                // Closes the Dispecer fieldset on both branches.
						                out.print("\r\n</fieldset>\r\n\r\n\r\n");
						                // Opens the Administrare fieldset. Its legend icon
						                // reflects isAdmAccess.
						                out.print("\r\n\r\n\r\n<fieldset style=\"margin: 0; cursor: default;\">\r\n    <legend><img id=\"appA\"\r\n                 src=\"");
						                out.print(useru.isAdmAccess() ? hasAccessImg  : noAccessImg);
						                out.print("\"/>\r\n\r\n        <label for=\"appA\">Administrare</label>\r\n    </legend>\r\n\r\n    ");
						// The administration rights print only for users with admin access. They
						// are laid out in two columns of icon-and-label entries.
						if (useru.isAdmAccess())
						{
						
						                out.print("\r\n\r\n    <table>\r\n        <tr>\r\n            <td width=\"200px\">\r\n\r\n            <td width=\"200px\">\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_a_edit_useri");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightUtilizatori(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_a_edit_useri");
						                out.print("\">");
						                out.print("Utilizatori");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <div id=\"EditareUtilizatoriPerAplicatie\"\r\n                     style=\"padding-left: 30px;width:300px; ");
						// The per-application user-editing rights below are always printed but
						// hidden with display:none when the viewed user lacks the Utilizatori
						// right.
						if (!UserUtils.hasAdmRightUtilizatori(useru))
						{
						                out.print(" display:none;");
						}
						                out.print("\">\r\n\r\n                    <img id=\"");
						                out.print( "drept_ie");
						                out.print("\"\r\n                         src=\"");
						                // Each sub-right covers editing users of one application:
						                // Incidente, Call Center, Lucrari Programate, Operatiuni
						                // Dispecer and Administrare. Each is checked by its own
						                // UserUtils predicate.
						                out.print(UserUtils.hasAdmRightUtilizatoriIncidente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label\r\n                            for=\"");
						                out.print("drept_ie");
						                out.print("\">");
						                out.print("Editare utilizatori Incidente");
						                out.print("\r\n                    </label><br/>\r\n\r\n\r\n                    <img id=\"");
						                out.print("drept_cc");
						                out.print("\"\r\n                         src=\" ");
						                out.print(UserUtils.hasAdmRightUtilizatoriCallCenterDeranjamente(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label\r\n                            for=\"");
						                out.print("drept_cc");
						                out.print("\">");
						                out.print("Editare utilizatori Call Center / Deranjamente ");
						                out.print("\r\n                    </label><br/>\r\n\r\n\r\n                    <img id=\"");
						                out.print("drept_lp");
						                out.print("\"\r\n                         src=\"");
						                out.print(UserUtils.hasAdmRightUtilizatoriLucrariProgramate(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label\r\n                            for=\"");
						                out.print("drept_lp");
						                out.print("\">");
						                out.print("Editare utilizatori Lucrari Programate");
						                out.print("\r\n                    </label><br/>\r\n\r\n\r\n                    <img id=\"");
						                out.print("drept_od");
						                out.print("\"\r\n                         src=\"");
						                out.print(UserUtils.hasAdmRightUtilizatoriOperatiuniDispecer(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label\r\n                            for=\"");
						                out.print("drept_od");
						                out.print("\">");
						                out.print("Editare utilizatori Operatiuni Dispecer");
						                out.print("\r\n                    </label><br/>\r\n\r\n\r\n                    <img id=\"");
						                out.print("drept_adm");
						                out.print("\"\r\n                         src=\"");
						                out.print(UserUtils.hasAdmRightUtilizatoriAdministrare(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                    <label\r\n                            for=\"");
						                out.print("drept_adm");
						                out.print("\">");
						                out.print("Editare utilizatori Administrare");
						                out.print("\r\n                    </label><br/>\r\n                </div>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_editare_nomenclator_BDI");
						                out.print("\"\r\n                     src=\"");
						                // After the sub-rights div, the first column continues
						                // with the nomenclature, installation volume, reporting
						                // session, AD constant and properties rights.
						                out.print(UserUtils.hasAdmRightNomenclatoareBdi(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_editare_nomenclator_BDI");
						                out.print("\">");
						                out.print("Nomenclatoare BDI");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_editare_nomenclator_generale");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightNomenclatoareGenerale(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_editare_nomenclator_generale");
						                out.print("\">");
						                out.print("Nomenclatoare Generale");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_volum_instalatii");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightVolumInstalatii(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_volum_instalatii");
						                out.print("\">");
						                out.print("Volumul de instalatii");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_sesiuni_raportare");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightSesiuniRaportare(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_sesiuni_raportare");
						                out.print("\">");
						                out.print("Sesiuni raportare");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_editare_constanta_ad");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightConstantaAD(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_editare_constanta_ad");
						                out.print("\">");
						                out.print("Constanta AD");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_proprietati");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightProprietati(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_proprietati");
						                out.print("\">");
						                out.print("Proprietati");
						                // Ends the first column and starts the second, which holds
						                // the signalling, voltage-level, dispatcher, sync, message
						                // and log rights.
						                out.print("\r\n                </label> &nbsp;\r\n\r\n\r\n            </td>\r\n            <td width=\"200px\">\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_editare_semnalizari");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightSemnalizari(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_editare_semnalizari");
						                out.print("\">");
						                out.print("Semnalizari");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_nivele_tensiune");
						                out.print("\"\r\n                     src=\"");
						                // The CE Nivele Tensiune icon comes from
						                // hasAdmRightCeNiveleTensiune.
						                out.print(UserUtils.hasAdmRightCeNiveleTensiune(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                ");
						                out.print("CE Nivele Tensiune");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_dispeceri");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightCeDispeceri(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_dispeceri");
						                out.print("\">");
						                out.print("CE Dispeceri");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_sync_ac_manager");
						                out.print("\"\r\n                     src=\" ");
						                out.print(UserUtils.hasAdmRightSyncAcManager(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_sync_ac_manager");
						                out.print("\">");
						                out.print("Sync Ac Manager");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_message");
						                out.print("\"\r\n                     src=\"");
						                out.print(UserUtils.hasAdmRightMessage(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_message");
						                out.print("\">");
						                out.print("Message");
						                out.print("\r\n                </label> &nbsp;\r\n                <br/>\r\n\r\n\r\n                <img id=\"");
						                out.print("drept_loguri");
						                out.print("\"\r\n                     src=\" ");
						                out.print(UserUtils.hasAdmRightLoguri(useru) ? hasAccessImg : noAccessImg);
						                out.print("\"/>\r\n\r\n                <label\r\n                        for=\"");
						                out.print("drept_loguri");
						                out.print("\">");
						                out.print("Log-uri");
						                // Closes the second column and the admin rights table.
						                out.print("\r\n                </label> &nbsp;\r\n\r\n\r\n            </td>\r\n        </tr>\r\n    </table>\r\n    ");
						
}
						                // Closes the last fieldset and the outer layout, then
						                // starts the page script. lockUnlockUser asks for
						                // confirmation before navigating, while modificaUser
						                // navigates at once.
						                out.print("\r\n\r\n\r\n</fieldset>\r\n</td>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function lockUnlockUser( btn){\r\n        if( confirm('Doriti ");
						                // The confirmation wording follows the same locked == 0
						                // test as the status text and the button label: "blocarea"
						                // for an active user and "deblocarea" for a locked one.
						                out.print(useru.getLocked() == 0 ? "blocarea"  : "deblocarea"  );
						                out.print(" utilizatorului ?')) {\r\n            btn.enabled = false;\r\n            window.location = '");
						                out.print(AppConstants.APP_NAME);
						                // The lock URL is APP_NAME followed by
						                // ?action=edit-user-lock&id= and the viewed user's id. For
						                // example, id 42 gives "...?action=edit-user-lock&id=42".
						                out.print("?action=edit-user-lock&id=");
						                out.print(useru.getId());
						                out.print("';\r\n        }\r\n    }\r\n\r\n    function modificaUser( btn){\r\n        btn.enabled = false;\r\n        window.location = '");
						                out.print(AppConstants.APP_NAME);
						                // The edit URL has the same shape with action=edit-user
						                // and the same id.
						                out.print("?action=edit-user&id=");
						                out.print(useru.getId());
						                out.print("';\r\n    }\r\n\r\n</script>\r\n\r\n");
						
						                // Prints a hidden message box with its own style block.
						                // Its OK link empties _unmessagecontent, hides _unmessage
						                // and returns false so that the "#" link does not
						                // navigate.
						                out.print("&nbsp;&nbsp;&nbsp;\r\n<style type=\"text/css\">\r\n    .unMessage{\r\n        font-weight:bold;\r\n        background-color:#ffffcc;\r\n        padding:2px;\r\n        font-size:12px;\r\n    }\r\n</style>\r\n<span id=\"_unmessage\" class=\"unMessage\" style=\"display:none\">\r\n    <span id=\"_unmessagecontent\"></span>\r\n    &nbsp;&nbsp;<a class=\"link\" href=\"#\" onclick=\" $('_unmessagecontent').innerHTML = ''; Element.hide( '_unmessage'); return false;\"><b>OK</b></a>\r\n</span>\r\n");
					
				}
				catch(ThreadDeath tde){
					// ThreadDeath is rethrown so that stopping the thread is not turned into an
					// error page.
					throw tde;
				}
				catch(OutOfMemoryError ome){
					// OutOfMemoryError is also rethrown untouched rather than rendered through the
					// error handling below.
					throw ome;
				}
				catch(Throwable t){
					// A SkipPageException ends the page quietly: nothing is cleared or reported,
					// and whatever was already written stays.
					if (!(t instanceof SkipPageException))
					{
						try {
							// Clearing discards the unsent part of the page before error handling
							// runs. If more than 32768 characters were already auto-flushed, clear
							// throws IOException, which is ignored, and the partial page remains
							// on the client.
							out.clear();
						} catch (java.io.IOException e) {}
						// Passes the failure to the page context, which applies the container's
						// error handling for this page.
						jspxPageContext.handlePageException(t);
					}
				}
				finally {
					// The finally block releases the page context on every exit from the try,
					// including the rethrown errors, so the context is not left bound after the
					// request.
					JspFactory.getDefaultFactory().releasePageContext(pageContext);
				}
			}
}
