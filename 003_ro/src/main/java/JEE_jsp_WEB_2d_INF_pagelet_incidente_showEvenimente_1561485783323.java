/*
 * Renders an HTML page listing events taken from request attributes. The page has a breadcrumb
 * built from the organisational levels stored in the session, a table with sortable headers, one
 * row per event with a checkbox, an operation select and send/archive links, a footer count, and
 * an inline script that drives those controls. Request attributes legaturi, sortColumn, sortType,
 * formatii and evenimente, and the session's logged-in user, must be set before the page runs,
 * since each is dereferenced without a null check. Which controls appear depends on the user's
 * roles and level, on whether any links (legaturi) exist, and on each event's IA type. The script
 * fills the form's hidden action, evenimentId and saveEvenimenteSelectate fields from the clicked
 * row and submits; when the send option is chosen it opens a centre-selection window instead.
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

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.UserEvenimentInfo;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * This is a JSP.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_showEvenimente_1561485783323 extends JspBase {
	
	/**
	 * Logger named after the page; it is only used for debug messages when the send and archive
	 * links are written for a row.
	 */
	private static final Logger LOG = Logger.getLogger("showEvenimente.jsp");

	/**
	 * Writes the whole response in one pass. Any throwable other than ThreadDeath or
	 * OutOfMemoryError is routed to the page context's error handling instead of propagating to
	 * the caller.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// Page context with a session, a 32768-character buffer and auto-flush on. The buffer is
		// what lets the error path clear partial output before handing the exception on.
		PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		// The implementation type is needed for handlePageException in the catch block.
		PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
		((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
		HttpSession session = pageContext.getSession();
		// A content type only takes effect before the response is committed, so it is set only in
		// that case.
		if (!response.isCommitted()) {
			response.setContentType("text/html;charset=UTF-8");
		}
		// All markup below goes through this buffered writer of the page context, which is why
		// clear() in the catch block can discard a half-written page.
		JspWriter out = pageContext.getOut();
		Object page = this;
		try {
			
			boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
										|| (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

			// The user must be present in the session, because its level and roles are read
			// unconditionally below.
			User user = SessionUtils.getUserLogat(session);
			
			// Each of the four levels falls back to a new empty Category, so that setShowAsLink,
			// getId and getName can be called below without null checks when the session holds
			// nothing for that level.
			Category filiala = IncidenteSessionUtils.getFiliala( session);
			filiala = filiala != null ? filiala : new Category();
			Category sucursala = IncidenteSessionUtils.getSucursala( session);
			sucursala = sucursala != null ? sucursala : new Category();
			Category centruExploatare = IncidenteSessionUtils.getCentru( session);
 			centruExploatare = centruExploatare != null ? centruExploatare : new Category();
 			Category formatiaDeLucru = IncidenteSessionUtils.getFormatia( session);
 			formatiaDeLucru = formatiaDeLucru != null ? formatiaDeLucru : new Category();
 			// When true, the object column is headed "C.E." and the send option reads "Alta
 			// Sectie"; otherwise they read "F.L." and "Alt C.E.". It is true if either the branch
 			// or the centre carries the flag.
 			boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

			// A non-empty array means a parent incident is set. That greys and locks IA-type rows,
			// adds the Clear link, drops the Incidente option for other rows, and relaxes the IA
			// check in the script. The attribute must not be null, since its length is read.
			UserEvenimentInfo[] legaturi = (UserEvenimentInfo[]) request.getAttribute("legaturi");
			boolean incidentParinteSetat = legaturi.length > 0;
			// Current sort column and direction. Both are compared with equals below, so neither
			// may be null. The column values matched are the ones the header links send:
			// NR_COMANDA, TEXT, ID_OBIECT and "DATA_COM || TIME_COM".
			String sortColumn = (String) request.getAttribute("sortColumn");
			String sortType = (String) request.getAttribute("sortType");

			// formatii is searched once per row to name the event's formation; evenimente supplies
			// the rows, printed in the order given.
			Category[] formatii = (Category[]) request.getAttribute("formatii");
			Eveniment[] evenimente = (Eveniment[]) request.getAttribute("evenimente");
			
			
			
			
			// Opens the header table; its first cell holds the breadcrumb and the fixed last
			// segment.
			out.print("\r\n\r\n<table border=0 cellpadding=\"0\" cellspacing=0 width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            ");


            // levels at or above the user's own level are not shown as links
            if ( user.getIeLevel() == 2) {
                // Example: a level-3 user gets filiala and sucursala as plain text, while
                // centruExploatare and formatiaDeLucru keep whatever link flag they already carry.
                // Levels other than 2, 3 and 4 leave every flag unchanged.
                filiala.setShowAsLink( false);
            } else if ( user.getIeLevel() == 3){
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
            }  else if ( user.getIeLevel() == 4){
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
                centruExploatare.setShowAsLink( false);
            }

		    
            
            
            
            //localizare
            out.print("\n"
            		+"<span class=\"localizare\">\n"
            		+"<span class=\"bold\">E\u015fti aici:</span>\n");
            // Each breadcrumb level is printed only when its id is not -1. Levels after the first
            // are each preceded by a slash separator, so when filiala is skipped but sucursala is
            // shown, the trail begins with a slash.
            if ( filiala != null && filiala.getId() != -1){
                // A linked filiala leads to the branch list (showSucursale); its name is printed
                // as both the link title suffix and the link text.
                if ( filiala.isShowAsLink()){
                    out.print("\n"
	            			+"        <a title=\"Lista sucursale "); out.print( filiala.getName());out.print("\" class=\"link\" href=\""); out.print( AppConstants.APP_NAME); out.print("?action=showSucursale\">");out.print( filiala.getName()); out.print( "</a>\n"
	            			+"    ");
            	}  else {
        	        out.print( filiala.getName());
        	    }
            }
            
            if ( sucursala != null && sucursala.getId() != -1){
                out.print("\n"
            			+"    <span class=\"slash\">/</span>\n"
            			+"    ");
                // A linked sucursala leads to showCentre, the list of centres.
                if ( sucursala.isShowAsLink()) {
                    out.print("\n"
	            			+"        <a title=\"Lista C.E. "); out.print(sucursala.getName()); out.print( "\" class=\"link\" href=\""); out.print( AppConstants.APP_NAME); out.print( "?action=showCentre\">");out.print( sucursala.getName()); out.print( "</a>\n"
	            			+"    ");
                } else {
                    out.print( sucursala.getName());
                }
            }
            
            if ( centruExploatare != null && centruExploatare.getId() != -1){
                out.print("\n"
            			+"    <span class=\"slash\">/</span>\n"
            			+"    ");
                // Both the centre and the formation link to showEvenimente, the same action whose
                // header links re-sort this page.
                if ( centruExploatare.isShowAsLink()) {
                    out.print("\n"
	            			+"        <a title=\"Lista evenimente "); out.print(centruExploatare.getName()); out.print("\" class=\"link\" href=\""); out.print( AppConstants.APP_NAME); out.print("?action=showEvenimente\">"); out.print( centruExploatare.getName()); out.print("</a>\n"
	            			+"    ");
                } else {
                    out.print( centruExploatare.getName());
                }

            }

            // The formation's link flag is never switched off by the level rules above, so it is
            // shown as a link whenever it carries the flag.
            if ( formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
                out.print("\n"
            			+"    <span class=\"slash\">/</span>\n"
            			+"    ");
                if ( formatiaDeLucru.isShowAsLink()) {
                    out.print("\n"
	            			+"        <a title=\"Lista evenimente "); out.print(formatiaDeLucru.getName()); out.print("\" class=\"link\" href=\""); out.print( AppConstants.APP_NAME); out.print("?action=showEvenimente\">"); out.print(formatiaDeLucru.getName()); out.print("</a>\n"
	            			+"    ");
                } else {
                    out.print( formatiaDeLucru.getName());
                }
            }
            
            out.print("\n"
	    			+"</span>");
             // Closes the breadcrumb span and appends the fixed "Evenimente" segment after a final
             // slash, whatever levels were shown.
             out.print(" <span class=\"slash\">/</span> Evenimente\r\n        </td>\r\n\r\n        ");
            // The Clear link (clearUserEvenimentInfo) is offered only while links exist, i.e. a
            // parent incident is set.
            if ( incidentParinteSetat) {
                out.print(
                " \r\n"
                +"            <td><a class=\"link\" href=\""); out.print(AppConstants.APP_NAME); out.print("?action=clearUserEvenimentInfo\">Clear</a></td>\r\n        ");
            }
            // Each header link requests its own column. For the active column it flips direction
            // (ASC becomes DESC, anything else becomes ASC); other columns keep the current
            // sortType. Example: with sortColumn TEXT and sortType ASC, the Text header links to
            // DESC and shows sort_up_1.gif, while Nr Comanda links to ASC with no icon. The
            // operation header and the multi-operation select appear only for admin or user roles,
            // and the group archive option only with the admin role or the archive right. An empty
            // event array yields one "Nu sunt evenimente" row spanning five columns.
            out.print(
            "\r\n\r\n        <td align=\"right\">\r\n            <span style=\"font-size: 12px;\">Mergi la:</span>\r\n            <A title=\"Lista incidente\" href=\""); out.print( AppConstants.APP_NAME); out.print( "?action=showIncidente\" class=\"link\">Incidente</A>&nbsp;\r\n            <A title=\"Lista echipamente\" href=\""); out.print( AppConstants.APP_NAME); out.print("?action=showEchipamente\" class=\"link\">Echipamente</A>&nbsp;\r\n            <A title=\"Lista evenimente arhiva\" href=\""); out.print( AppConstants.APP_NAME); out.print("?action=showEvenimenteArhiva\" class=\"link\">Arhiva</A>&nbsp;\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<form name=\"zaforma\" style=\"padding:0; margin:0\" action=\""); out.print( AppConstants.APP_NAME ); out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"evenimentId\" value=\"-1\">\r\n    <input type=\"hidden\" name=\"action\" value=\"\">\r\n    <input type=\"hidden\" name=\"saveEvenimenteSelectate\" value=\"\">\r\n    <table width=\"100%\" border=0>\r\n        <tr><td>\r\n            <table border=0 cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\" id=\"table\">\r\n            <thead>\r\n                <tr>\r\n                    <th width=\"1%\"></th>\r\n                    <th height=25 nowrap>&nbsp;<a href=\""); out.print(AppConstants.APP_NAME); out.print("?action=showEvenimente&sortColumn=NR_COMANDA&sortType="); out.print( sortColumn.equals("NR_COMANDA") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Nr Comanda:</a>&nbsp; "); if ( sortColumn.equals("NR_COMANDA")){ if ( sortType.equals("ASC")){ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print("/images/sort_up_1.gif\" border=0> ");} else{ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print("/images/sort_dn_1.gif\" border=0> ");} } out.print("</th>\r\n                    <th height=25 nowrap>&nbsp;<a href=\""); out.print(AppConstants.APP_NAME); out.print("?action=showEvenimente&sortColumn=TEXT&sortType="); out.print( sortColumn.equals("TEXT") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType); out.print("\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Text:</a>&nbsp; "); if ( sortColumn.equals("TEXT")){ if ( sortType.equals("ASC")){ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_up_1.gif\" border=0> ");} else{ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print("/images/sort_dn_1.gif\" border=0> ");} } out.print("</th>\r\n                    <th height=25 nowrap>&nbsp;<a href=\""); out.print(AppConstants.APP_NAME ); out.print("?action=showEvenimente&sortColumn=ID_OBIECT&sortType="); out.print( sortColumn.equals("ID_OBIECT") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">"); out.print( isCuSectiiSiCentre ? "C.E." : "F.L."); out.print( "</a>&nbsp; "); if ( sortColumn.equals("ID_OBIECT")){ if ( sortType.equals("ASC")){ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print("/images/sort_up_1.gif\" border=0> ");} else{ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print("/images/sort_dn_1.gif\" border=0> ");} } out.print("</th>\r\n                    <th nowrap>&nbsp;<a href=\""); out.print( AppConstants.APP_NAME); out.print( "?action=showEvenimente&sortColumn=DATA_COM || TIME_COM&sortType="); out.print( sortColumn.equals("DATA_COM || TIME_COM") ? ( sortType.equals("ASC") ? "DESC" : "ASC") : sortType); out.print( "\" style=\"COLOR: #000000; FONT-SIZE: 13px; text-decoration: none;\">Data comanda:</a>&nbsp; "); if ( sortColumn.equals("DATA_COM || TIME_COM")){ if ( sortType.equals("ASC")){ out.print( " <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_up_1.gif\" border=0> ");} else{ out.print(" <img src=\""); out.print(AppConstants.WEB_RESOURCE_PATH); out.print( "/images/sort_dn_1.gif\" border=0> ");} } out.print("</th>\r\n                    "); if ( UserUtils.hasRoleAdminIncidente( user) || UserUtils.hasRoleAdminIncidente( user) || UserUtils.hasRoleUtilizatorIncidente( user)) { out.print("\r\n                        <th colspan=\"2\" nowrap width=\"2%\">\r\n                            <div class=\"pull-left\">\r\n                                Operatie:\r\n                            </div>\r\n                            <div class=\"pull-right\" id=\"operatiiMultiple\">\r\n                                <select id=\"maiMulteOparatii\" class=\"gSAPSelect\" onchange=\"onMaiMulteOperatiiChanged( this)\">\r\n                                    <option value=\"\">mai multe...</option>\r\n                                    "); if ( UserUtils.hasRoleAdminIncidente( user) || UserUtils.hasIeRightArhivare( user)){ out.print("\r\n                                    <option value=\"arhivareGrup\">arhivare grup</option>\r\n                                    ");} out.print("\r\n                                </select>\r\n                            </div>\r\n                        </th>\r\n                    ");} out.print("\r\n                </tr>\r\n            </thead>\r\n            <tbody>\r\n            "); if ( evenimente.length == 0){ out.print("\r\n                <tr>\r\n                    <td class=\"no-data\" colspan=\"5\">\r\n                        Nu sunt evenimente ...\r\n                    </td>\r\n                </tr>\r\n            "); } else { for ( int i = 0; i < evenimente.length; i++) {Eveniment eveniment = evenimente[i];

				// The event text is HTML-escaped once here and reused as the row's label text.
				String parametri_titlu = Util.escapeToHtml( eveniment.getText());

                // IA events are bold, and grey while a parent incident is set. A row whose command
                // number is found in legaturi gets class checked and a pre-ticked checkbox. The
                // checkbox is omitted for view-role users and disabled on IA rows while a parent
                // is set. Its tip attribute carries the event type that the script counts, and the
                // cell of the sorted column is shaded #f2efef.
                out.print(
                "\r\n                    <tr "); if ( eveniment.isTipIA()){ out.print(" style=\"font-weight: bold; "); if ( incidentParinteSetat){ out.print(" color:#cccccc; ");} out.print( " \" ");} if ( Eveniment.isCheckuit( legaturi, eveniment.getNrComanda())){ out.print(" class=\"checked\"");} out.print( " >\r\n                        <td>\r\n                            "); if (!UserUtils.hasRoleViewIncidente(user)) { out.print("\r\n                                <input id=\"check"); out.print( eveniment.getNrComanda() ); out.print("\" type=\"checkbox\" "); out.print( Eveniment.isCheckuit(legaturi, eveniment.getNrComanda()) ? "checked" : ""); out.print(" onclick=\"onclickcheck(this)\" name=\"checkbox\" tip=\""); out.print( eveniment.getTip()); out.print("\" value=\""); out.print( eveniment.getNrComanda() ); out.print("\" "); out.print( incidentParinteSetat && eveniment.isTipIA() ? "disabled" : ""); out.print("  >\r\n                            "); } out.print("\r\n                        </td>\r\n                        <td title=\"Tip "); out.print( eveniment.getTip() ); out.print("\" nowrap "); if( sortColumn.equals("NR_COMANDA")){ out.print(" style=\"background-color:#f2efef;\"");} out.print(">\r\n                            <label for=\"check"); out.print( eveniment.getNrComanda()); out.print("\">"); out.print( eveniment.getNrComanda() ); out.print( "</label>\r\n                        </td>\r\n                        <td "); if( sortColumn.equals("TEXT")){ out.print(" style=\"background-color:#f2efef;\"");} out.print(" ><label for=\"check"); out.print( eveniment.getNrComanda()); out.print( "\">"); out.print( parametri_titlu ); out.print("</label></td>\r\n                        <td nowrap "); if( sortColumn.equals("ID_OBIECT")){ out.print(" style=\"background-color:#f2efef;\"");} out.print(">\r\n                            "); Category formatia = null; for ( int j = 0; j < formatii.length; j++){ Category f = formatii[j];
								// The event's formation code is codSapFormatie, or idObiect when
								// that is null.
								String codFormatie = eveniment.getCodSapFormatie() != null ? eveniment.getCodSapFormatie() : eveniment.getIdObiect();
								// The match is a substring test on the formation's codSap, so a
								// codSap of "A1;A2" matches the code "A2". Formations with a null
								// codSap are skipped.
								if ( f.getCodSap() != null && f.getCodSap().indexOf( codFormatie) >= 0){
									// The first matching formation wins; with no match the cell
									// shows "-".
									formatia = f;
									// After the loop the row continues with the formatted date,
									// then the operation select, which is hidden for view-role
									// users: IA rows offer Incidente, Echipamente and send, and
									// non-IA rows lose Incidente while a parent is set. Trimite
									// and Arhiveaza links follow only outside central-office mode
									// and for admin or user roles, and are never shown on IA rows
									// while a parent is set. The footer reads "1 eveniment" or "N
									// evenimente", so zero gives "0 evenimente".
									break;
								}
							}out.print(formatia != null ? formatia.getName() : "-"); out.print("\r\n                        </td>\r\n                        <td align=\"center\" nowrap "); if( sortColumn.equals("DATA_COM || TIME_COM")){ out.print( " style=\"background-color:#f2efef;\"");} out.print(">"); out.print( AppConstants.format( eveniment.getDataComanda() )); out.print( "</td>\r\n                        "); out.print( "\r\n                        <td style=\""); out.print( UserUtils.hasRoleViewIncidente(user) ? "display: none" : ""); out.print("\" nowrap>\r\n                            <select name=\"select"); out.print( eveniment.getNrComanda()); out.print("\" class=\"gSAPSelect\" style=\"width: 90px\" "); out.print(incidentParinteSetat && eveniment.isTipIA() ? "disabled" : ""); out.print( " >\r\n                                "); if( eveniment.isTipIA()){ out.print("\r\n                                    <option value=\"editIncident\">Incidente</option>\r\n                                    <option value=\"editEchipament\">Echipamente</option>\r\n                                    <option value=\"toSend\">"); out.print( isCuSectiiSiCentre ? "Alta Sectie" : "Alt C.E.");out.print( "</option>\r\n                                ");} else if( incidentParinteSetat) { out.print( "\r\n                                    <option value=\"editEchipament\">Echipamente</option>\r\n                                    <option value=\"toSend\">"); out.print( isCuSectiiSiCentre ? "Alta Sectie" : "Alt C.E."); out.print( "</option>\r\n                                "); }else {out.print( "\r\n                                    <option value=\"editIncident\">Incidente</option>\r\n                                    <option value=\"editEchipament\">Echipamente</option>\r\n                                    <option value=\"toSend\">"); out.print( isCuSectiiSiCentre ? "Alta Sectie" : "Alt C.E."); out.print("</option>\r\n                                "); }out.print( "\r\n                            </select>\r\n                        </td>\r\n\r\n                        "); if (!Application.runAsAparatCentral() && (UserUtils.hasRoleAdminIncidente(user) || UserUtils.hasRoleUtilizatorIncidente(user))) {out.print("\r\n                            <td nowrap >\r\n                                "); if( !incidentParinteSetat || !eveniment.isTipIA()){ LOG.debug("User has access Trimite I/E.");out.print("\r\n                                    <a href=\"javascript: void( null)\" class=\"link\" onclick=\"trimite("); out.print( eveniment.getNrComanda() ); out.print("); return false;\">Trimite</a>&nbsp;&nbsp;\r\n                                    "); if( UserUtils.hasRoleAdminIncidente( user) || UserUtils.hasIeRightArhivare( user)){ LOG.debug("User has access Arhivare I/E.");out.print("\r\n                                        <a class=\"link\" href=\""); out.print( AppConstants.APP_NAME);out.print("?action=arhivareEveniment&id="); out.print( eveniment.getNrComanda()); out.print( "\" onclick=\"return confirm('Arhivati evenimentul ?')\">Arhiveaza</a>\r\n                                    ");} } out.print("\r\n                            </td>\r\n                        ");} out.print("\r\n                    </tr>\r\n                ");} } out.print("\r\n            </tbody>\r\n            <tfoot>\r\n                <tr>\r\n                    <td></td>\r\n                    <td></td>\r\n                    <td colspan=\"5\">"); out.print(evenimente.length); out.print("&nbsp;"); out.print( evenimente.length == 1 ? "eveniment" : "evenimente"); out.print("</td>\r\n                </tr>\r\n            </tfoot>\r\n        </table>\r\n    </td></tr>\r\n</table>\r\n</form>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function getNrEvenimenteSelectateTipIA(){\r\n        var result = 0; \r\n        var els = Form.getElements( document.zaforma);\r\n        for( var i = 0; i < els.length; i++){\r\n            if( els[i].type && els[i].type==\"checkbox\" && els[i].checked && els[i].getAttribute(\"tip\") == \""); out.print("IA"); out.print("\"){\r\n                result++;\r\n            }\r\n        }\r\n        //alert( result);\r\n        return result;\r\n    }\r\n\r\n    function getNrEvenimenteSelectate(){\r\n        var result = 0;\r\n        var els = document.getElementsByTagName(\"input\");\r\n        for( var i = 0; i < els.length; i++){\r\n            if( els[i].type && els[i].type==\"checkbox\" && els[i].checked ){\r\n                result++;\r\n            }\r\n        }\r\n        return result;\r\n    }\r\n\r\n    function onclickcheck(oCheck){\r\n        var nrSelected = getNrEvenimenteSelectate();\r\n        var nrOptions  = $( \"maiMulteOparatii\").options.length;\r\n\r\n        if( nrSelected > 1 && nrOptions > 1){\r\n            Element.show( \"operatiiMultiple\");\r\n        }else{\r\n            Element.hide( \"operatiiMultiple\");\r\n        }\r\n\r\n        hightLightRow(oCheck, 'selected', 'normal')\r\n    }\r\n\r\n    function setFormActionAndEvenimentIdAndSubmit( evenimentId){\r\n        var selectu = eval( \"document.zaforma.select\" + evenimentId );\r\n        document.zaforma.action.value = selectu.options[ selectu.selectedIndex].value;\r\n        document.zaforma.evenimentId.value = evenimentId;\r\n        document.zaforma.submit();\r\n    }\r\n\r\n    var centreDialog = null;\r\n    function trimite(evenimentId){\r\n        var selectu = eval( \"document.zaforma.select\" + evenimentId );\r\n        if( selectu.options[ selectu.selectedIndex].value == \"toSend\"){\r\n\r\n            if( centreDialog != null) centreDialog.close();\r\n\r\n            centreDialog = window.open('"); out.print(AppConstants.APP_NAME); out.print("?action=selectareCentru&evenimentId='+evenimentId\r\n                    , 'selectareCentru', 'top=300,left=100,width=650 height=140, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n            return;\r\n        }\r\n        //alert('trimite eveniment ' + evenimentId);\r\n        if( !confirm(\"Trimiteti evenimentul ?\")) return;\r\n\r\n        if( getNrEvenimenteSelectate() == 0){\r\n            setFormActionAndEvenimentIdAndSubmit( evenimentId);\r\n\r\n            return;\r\n        }else{\r\n            var checku = $(\"check\"+evenimentId);\r\n\r\n            if( checku == null) { alert( 'Nu gasesc checkul cu valoarea ' + evenimentId); return;}\r\n\r\n            if( !checku.checked){\r\n                alert( 'Trimiteti unul din evenimentele selectate !');\r\n                return;\r\n            }\r\n\r\n            var incidentParinteSetat = "); out.print( incidentParinteSetat ); out.print(";\r\n            if( !incidentParinteSetat){\r\n                var selectatEvenimentTipIA = getNrEvenimenteSelectateTipIA();\r\n                if( selectatEvenimentTipIA && checku.getAttribute(\"tip\") != \""); out.print("IA");out.print( "\"){\r\n                    alert( \"Trimiteti evenimentul tip IA selectat !\");\r\n                    return;\r\n                }\r\n            }\r\n            document.zaforma.saveEvenimenteSelectate.value = true;\r\n            setFormActionAndEvenimentIdAndSubmit( evenimentId);\r\n            return;\r\n        }\r\n    }\r\n\r\n    function onMaiMulteOperatiiChanged(oSelect){\r\n        var operation = oSelect.options[ oSelect.selectedIndex].value;\r\n        switch ( operation){\r\n            case \"arhivareGrup\" : {\r\n                var arr = document.zaforma.checkbox;\r\n                var message = \"Ati selectat comenzile:\\n\";\r\n                for( var i = 0; i < arr.length; i++){\r\n                    if( arr[i].checked){\r\n                        message += \"     \" + arr[i].value + \"\\n\";\r\n                    }\r\n                }\r\n\r\n                message+=\"Doriti sa arhivati aceste comenzi ?\";\r\n                if( confirm(message)){\r\n                    document.zaforma.action.value=\"arhivareGrup\";\r\n                    document.zaforma.submit();\r\n                }\r\n            }break;\r\n        }\r\n\r\n        oSelect.selectedIndex = 0;\r\n    }\r\n\r\n\r\n    try{\r\n        Element.hide( \"operatiiMultiple\");\r\n    }catch(e){}\r\n\r\n    new Table(\"table\");\r\n</script>\r\n"); } catch (ThreadDeath td) {
						// ThreadDeath and OutOfMemoryError are rethrown untouched instead of being
						// rendered as an error page.
						throw td;
				} catch (OutOfMemoryError oome) {
						throw oome;
				} catch (Throwable t) {

						// SkipPageException ends the page quietly with its output kept. Any other
						// throwable first discards buffered output, ignoring a failure to clear
						// it, and is then passed to the page context's error handling.
						if (!(t instanceof SkipPageException)){
							try {
								out.clear();
							} catch (IOException ioe) {}
							pageContextImpl.handlePageException(t);
						}
						// The method returns normally after the catch either way, so only the two
						// rethrown errors reach the caller.
						return;
				} finally {
						// Runs on every path, including the rethrown errors, so the page context
						// obtained at the start is always handed back to the factory.
						jspFactory.releasePageContext( pageContext);
				}
	}
}
