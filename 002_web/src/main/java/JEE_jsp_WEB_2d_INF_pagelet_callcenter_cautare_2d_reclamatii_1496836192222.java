/*
 * Renders a search page for Reclamatie records. It reads the search criteria from request
 * parameters and writes them back into an HTML form that posts to the cautare-reclamatii action.
 * When the show parameter is present, it also renders a sortable, paginated results table from the
 * request attributes sd, pd and reclamatii. The only data it loads itself is the nomenclator list
 * for the optional codCir select. The embedded client script enables one criterion at a time and
 * wires chained autocomplete inputs for the address fields. Any error other than a skip clears the
 * buffered output and goes to the page-exception handler, and the page context is released on
 * every path.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

import web.tag_datefield_1875650_1572180937353;

/**
 * Page servlet with no fields, so all per-request state lives in locals of _jspService and
 * concurrent requests share nothing through this class.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_cautare_2d_reclamatii_1496836192222 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase  {

	/**
	 * Called by the container once per request; writes the whole page through one JspWriter in
	 * document order, so the order of the print calls is the order of the HTML.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)	throws ServletException, IOException {

		
		javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
		// Arguments in order: this servlet, request, response, no error page URL, a session is
		// needed, a 32768-byte output buffer, and autoflush on. The buffer is what lets the error
		// path below discard partial output.
		javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response,
				null, true, 32768, true);
		
		pageContext.getServletConfig();

		pageContext.getServletContext();
		JspWriter out = null;
		PageContextImpl __pageContext = (PageContextImpl)pageContext;
		{
			// The injection wrapper is used only for the date field tag, to run injection before
			// the tag is configured and the pre-destroy callback after it has rendered.
			InjectionWrapper __injectionWrapper = ((ServletContextImpl)__pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

			pageContext.getSession();

			// Headers cannot change once the response is committed, so the content type is set
			// only while that is still possible.
			if (!response.isCommitted() ) {
				response.setContentType( "text/html;charset=UTF-8");
			}
			// The writer is taken after the content type is set, so the page is written with the
			// UTF-8 charset declared above.
			out = pageContext.getOut();
			Object page = this;
			try{

				// Only the presence of the parameter counts, not its value. The form's hidden
				// field sends it on every submit, so a first visit without it shows only the form,
				// while any post also renders the results section.
				boolean showReclamatii = request.getParameter("show") != null;

				// criterii cautare
				int tip = ObjectUtils.getIntValue(request.getParameter("tip"), -1);
				// A missing or unparsable date falls back to the current time, so the date field
				// always has a value to show.
				Date data = ObjectUtils.getDateValue(request.getParameter("data"), "dd.MM.yyyy");
				if( data == null) data = new Date( System.currentTimeMillis());
				// The numeric criteria use -1 as the fallback passed to ObjectUtils. That value
				// matches no real choice when the form is re-rendered, for example no codCir
				// option and no sesizare1 index.
				long codReclamatie = ObjectUtils.getLongValue( request.getParameter("codReclamatie"), (long)-1);
				long idDeranjament = ObjectUtils.getLongValue( request.getParameter("idDeranjament"), (long)-1);
				int codCir = ObjectUtils.getIntValue( request.getParameter("codCir"), -1);
				int continutSesisizare1 = ObjectUtils.getIntValue( request.getParameter("sesizare1"), -1);
				// Text criteria are trimmed before being echoed back into their inputs, so
				// surrounding spaces typed by the user do not survive a round trip.
				String localitate = ObjectUtils.getStringValue( request.getParameter("LOCALITATE")).trim();
				String localitate2 = ObjectUtils.getStringValue( request.getParameter("LOCALITATE2")).trim();
				String tipArtera = ObjectUtils.getStringValue( request.getParameter( "TIP_ARTERA")).trim();
				String strada =  ObjectUtils.getStringValue( request.getParameter( "STRADA")).trim();
				String nr = ObjectUtils.getStringValue( request.getParameter( "NR")).trim();
				String bloc = ObjectUtils.getStringValue( request.getParameter( "BLOC")).trim();
				String scara = ObjectUtils.getStringValue( request.getParameter( "SCARA")).trim();
				String ap = ObjectUtils.getStringValue( request.getParameter( "AP")).trim();
				String numeClient = ObjectUtils.getStringValue( request.getParameter( "NUME_CLIENT")).trim();
				String numeAgentEconomic = ObjectUtils.getStringValue( request.getParameter( "DENUMIRE_AGENT")).trim();

				// The checkbox posts value 1 only when ticked. A missing parameter gives the
				// fallback 0, and any other number also leaves arhiva false.
				boolean arhiva = ObjectUtils.getIntValue( request.getParameter("arhiva"), 0) == 1;

				// This page runs no search of its own. It only renders the sort state, pagination
				// state and result list found in these request attributes. A wrong type in any of
				// them throws ClassCastException, which the Throwable handler below turns into the
				// error page. A null reclamatii is handled where the rows are printed.
				SortData sd = (SortData)request.getAttribute( "sd");
				PaginationData pd = (PaginationData)request.getAttribute( "pd");
				List<Reclamatie> reclamatii = (List<Reclamatie>) request.getAttribute( "reclamatii");

				// The configuration supplies the labels for the two locality columns of the
				// address block.
				Configuration configuration = CallcenterHelper.getConfiguration();

				// The form posts back to the same application action, so a submit re-enters this
				// page with the criteria as parameters and show set.
				out.print( "\r\n" + 
						"\r\n" + 
						"<table align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n" + 
						"<tr><td align=\"left\" valign=\"top\">\r\n" + 
						"<form name=\"zaforma\" action=\"");out.print( AppConstants.APP_NAME);out.print( "?action=cautare-reclamatii\" method=\"post\" style=\"margin: 0;\">\r\n" + 
						"    <input type=\"hidden\" name=\"show\" value=\"yup\">" + 
						"\r\n" + 
						"\r\n" + 
						"    <fieldset>\r\n" + 
						"    <legend><b>&nbsp;Criterii de cautare</b></legend>\r\n" + 
						"\r\n" + 
						"<table width=\"100%\"  height=\"100%\">\r\n" + 
						"<tr height=\"20\">\r\n" + 
						"    <td valign=\"bottom\">\r\n" + 
						"        <div>\r\n" + 
						"            Reclamatia a fost emisa cel mai devreme in data de: ");
					// Date field tag lifecycle: create, inject, attach to this page context with
					// no parent tag, then set the name and value, render, and finally run
					// pre-destroy. The name "data" makes the field post under the parameter parsed
					// above, so the chosen date survives the round trip.
					tag_datefield_1875650_1572180937353 _jspx_th_eaf_datefield_0 = new tag_datefield_1875650_1572180937353();
					__injectionWrapper.inject( _jspx_th_eaf_datefield_0);
					_jspx_th_eaf_datefield_0.setJspContext(__pageContext);
					_jspx_th_eaf_datefield_0.setParent(null);
					_jspx_th_eaf_datefield_0.setName("data");
					_jspx_th_eaf_datefield_0.setValue( data);
					_jspx_th_eaf_datefield_0.doTag();
					__injectionWrapper.invokePreDestroyMethod( _jspx_th_eaf_datefield_0);
				// Each criterion is a radio button with value 1 to 5 for tip. The matching radio
				// is checked and only its input is enabled; all others are disabled. For example,
				// tip=2 checks the second radio, enables idDeranjament and prints its value, while
				// codReclamatie stays disabled and empty. Browsers do not submit disabled
				// controls, so the next request carries only the chosen criterion and the others
				// fall back to -1.
				out.print( "\r\n" + 
						"        </div>\r\n" + 
						"    </td>\r\n" + 
						"</tr>\r\n" + 
						"<tr>\r\n" + 
						"    <td>\r\n" + 
						"        <table style=\"font-size: 12px; \" >\r\n" + 
						"            <tr>\r\n" + 
						"                <td style=\"padding-left:5px\">\r\n" + 
						"                    <input ");out.print( tip==1?"checked":"");out.print( " type=\"radio\" name=\"tip\" value=\"1\" id=\"tip1\" onclick=\"onClickTip(this)\"> <label for=\"tip1\">COD RECLAMATIE</label><br>\r\n" + 
						"                    &nbsp;<input ");out.print( tip!=1?"disabled":"");out.print( " type=\"text\" name=\"codReclamatie\" class=\"gsapinputtext\" value=\"");out.print( tip==1?String.valueOf( codReclamatie):"");out.print( "\" >\r\n" + 
						"                </td>\r\n" + 
						"                <td style=\"padding-left:5px\">\r\n" + 
						"                    <input ");out.print( tip==2?"checked":"");out.print( " type=\"radio\" name=\"tip\" value=\"2\" id=\"tip2\" onclick=\"onClickTip(this)\"> <label for=\"tip2\">ID DERANJAMENT</label><br>\r\n" + 
						"                    &nbsp;<input ");out.print( tip!=2?"disabled":"");out.print( " type=\"text\" name=\"idDeranjament\" class=\"gsapinputtext\" value=\"");out.print( tip==2?String.valueOf( idDeranjament):"");out.print( "\" >\r\n" + 
						"                </td>\r\n" + 
						"                <td style=\"padding-left:5px\">\r\n" + 
						"                    ");
					// When the flag is off, no codCir radio or select is written at all. The
					// client script therefore touches codCir only inside try/catch blocks.
					if( AppConstants.CIR_ACTIV){
out.print( "\r\n" + 
						"                        <input ");out.print( tip==3?"checked":"");out.print( " type=\"radio\" name=\"tip\" value=\"3\" id=\"tip3\" onclick=\"onClickTip(this)\"> <label for=\"tip3\">CIR ALOCAT</label><br>\r\n" + 
						"                        ");
						// The nomenclator list is read on every render of this page while the flag
						// is on.
						Nomenclator[] ciruri = NomAccessDB.getAllNom( 35);
out.print( "\r\n" + 
						"                        &nbsp;<select name=\"codCir\" class=\"gSAPSelect\" ");out.print( tip!=3?"disabled":"");out.print( ">\r\n" + 
						"                            <option value=\"-1\">Selectati:</option>\r\n" + 
						"                            ");
						// An option is marked selected when its code equals codCir. With the
						// fallback -1 none matches, so the browser shows the first entry, the
						// placeholder whose value is -1.
						for( int i=0; i< ciruri.length; i++){
out.print( "\r\n" + 
						"                                <option value=\"");out.print( ciruri[i].getCod());out.print( "\" ");out.print( ciruri[i].getCod() == codCir?"selected":"");out.print( "  >");out.print( ciruri[i].getDescriere());out.print( "</option>\r\n" + 
						"                            ");
						}
out.print( "\r\n" + 
						"                        </select>\r\n" + 
						"                    ");
					}
out.print( "\r\n" + 
						"                </td>\r\n" + 
						"                <td style=\"padding-left:5px\">\r\n" + 
						"                    <input ");out.print( tip==4?"checked":"");out.print( " type=\"radio\" name=\"tip\" value=\"4\" id=\"tip4\" onclick=\"onClickTip(this)\"> <label for=\"tip4\">CONTINUT SESIZARE 1</label><br>\r\n" + 
						"                    &nbsp;<select name=\"sesizare1\" class=\"gSAPSelect\" ");out.print( tip!=4?"disabled":"");out.print( ">\r\n" + 
						"                        <option value=\"-1\">Selectati:</option>\r\n" + 
						"                        ");
					// Options use the row index as their value and column 0 of each row as their
					// label, so sesizare1 posts an index into ReclamatieConstants.SESIZARI. For
					// example, picking the third row posts 2, and the re-render marks i==2
					// selected.
					for( int i=0; i< ReclamatieConstants.SESIZARI.length; i++){
						String sesizare1 = ReclamatieConstants.SESIZARI[i][0];
out.print( "\r\n" + 
						"                            <option value=\"");out.print( i);out.print( "\" ");out.print( i==continutSesisizare1?"selected":"");out.print( " >");out.print( sesizare1);out.print( "</option>\r\n" + 
						"                        ");
					}
// The address block is shown only for tip 5 and hidden otherwise, while the archive checkbox sits
// outside it and keeps its state whatever tip is.
out.print( "\r\n" + 
						"                    </select>\r\n" + 
						"                </td>\r\n" + 
						"            </tr>\r\n" + 
						"            <tr>\r\n" + 
						"                <td colspan=\"9\" style=\"padding-left:5px\">\r\n" + 
						"                    <input ");out.print( tip==5?"checked":"");out.print( "  type=\"radio\" name=\"tip\" value=\"5\" id=\"tip5\" onclick=\"onClickTip(this)\">\r\n" + 
						"                    <label for=\"tip5\">ADRESA CLIENT</label>\r\n" + 
						"\r\n" + 
						"                    &nbsp;&nbsp;&nbsp;&nbsp;\r\n" + 
						"                    <input type=\"checkbox\" value=\"1\" name=\"arhiva\" id=\"arhiva\" ");out.print( arhiva?"checked":"");out.print( "><label for=\"arhiva\">Cautare in arhiva</label>\r\n" + 
						"                    <br>\r\n" + 
						"                    <div id=\"trAdresa\" style=\" border-color: gray; border-style:solid;border-width:1px;padding:5px;");if( tip != 5){out.print(" display: none");}out.print( "    \">\r\n" + 
						"                        <table style=\"margin-left: 15px\" border=\"0\" cellspacing=\"0\">\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td colspan=\"2\">");out.print( configuration.getLabelLocalitate1());out.print( "</td>\r\n" + 
						"                                <td colspan=\"2\">");out.print( configuration.getLabelLocalitate2());out.print( "</td>\r\n" + 
						"                                <td colspan=\"2\">Denumire arteră</td>\r\n" + 
						"                                <td colspan=\"2\"></td>\r\n" + 
						"                            </tr>\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td colspan=\"2\">\r\n" + 
						"                                    <input type=\"hidden\" id=\"");out.print( "COD_MUNICIPIU");out.print( "\" name=\"");out.print( "COD_MUNICIPIU");out.print( "\" value=\"\" />\r\n" + 
						"                                    <input class=\"gsapinputtext\" style=\"width: 97%\" id=\"");out.print( "LOCALITATE");out.print( "\" name=\"");out.print( "LOCALITATE");out.print( "\" value=\"");out.print( AppConstants.format( localitate));out.print( "\" />\r\n" + 
						"                                </td>\r\n" + 
						"                                <td colspan=\"2\">\r\n" + 
						"                                    <input type=\"hidden\" id=\"");out.print( "COD_LOCAL");out.print( "\" name=\"");out.print( "COD_LOCAL");out.print( "\" value=\"\" />\r\n" + 
						"                                    <input class=\"gsapinputtext\" style=\"width: 150px\" type=text id=\"");out.print( "LOCALITATE2");out.print( "\" name=\"");out.print( "LOCALITATE2");out.print( "\" value=\"");out.print( AppConstants.format( localitate2));out.print( "\" sugestWidth=\"250\" />\r\n" + 
						"                                </td>\r\n" + 
						"                                <td colspan=\"2\">\r\n" + 
						"                                    <input type=\"hidden\" name=\"");out.print( "COD_STRADA");out.print( "\" id=\"");out.print( "COD_STRADA");out.print( "\"  value=\"-1\">\r\n" + 
						"                                    <input class=\"gsapinputtext\" style=\"width: 160px\" name=\"");out.print( "STRADA");out.print( "\" id=\"");out.print( "STRADA");out.print( "\" value=\"");out.print( AppConstants.format( strada));out.print( "\">\r\n" + 
						"                                </td>\r\n" + 
						"                                <td colspan=\"2\">\r\n" + 
						"                                    <input class=\"gsapinputtext\" style=\"width: 100px\" type=text name=\"");out.print( "TIP_ARTERA");out.print( "\" id=\"");out.print( "TIP_ARTERA");out.print( "\" value=\"");out.print( AppConstants.format( tipArtera));out.print( "\" onchange=\"onChangeTipArtera()\"  >\r\n" + 
						"                                </td>\r\n" + 
						"                            </tr>\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td width=\"10\">Nr</td>\r\n" + 
						"                                <td>Bloc</td>\r\n" + 
						"                                <td>Sc.</td>\r\n" + 
						"                                <td>Ap.</td>\r\n" + 
						"                                <td>Judet</td>\r\n" + 
						"                            </tr>\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td><input onfocus=\"validateForNumar()\" class=\"gsapinputtext\" type=\"text\" name=\"");out.print( "NR");out.print( "\" id=\"");out.print( "NR");out.print( "\" value=\"");out.print( AppConstants.format( nr));out.print( "\"></td>\r\n" + 
						"                                <td><input class=\"gsapinputtext\" type=\"text\" name=\"");out.print( "BLOC");out.print( "\" size=\"5\" value=\"");out.print( AppConstants.format( bloc));out.print( "\"></td>\r\n" + 
						"                                <td><input class=\"gsapinputtext\" type=\"text\" name=\"");out.print( "SCARA");out.print( "\" size=\"5\" value=\"");out.print( AppConstants.format( scara));out.print( "\"></td>\r\n" + 
						"                                <td><input class=\"gsapinputtext\" type=\"text\" name=\"");out.print( "AP");out.print( "\" size=\"5\" value=\"");out.print( AppConstants.format( ap));out.print( "\"></td>\r\n" + 
						"                                <td><input class=\"gsapinputtext\" type=\"text\" size=\"15\" value=\"\" readonly=\"true\" id=\"");out.print( "JUDET");out.print( "\" name=\"");out.print( "JUDET");out.print( "\"/></td>\r\n" + 
						"                            </tr>\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td colspan=\"2\">Nume Prenume Client / Denumire agent economic</td>\r\n" + 
						"                                <!--<td>Den. Agent Economic</td>-->\r\n" + 
						"                            </tr>\r\n" + 
						"                            <tr>\r\n" + 
						"                                <td colspan=\"2\"><input class=\"gsapinputtext\" type=\"text\" style=\"width: 97%\" name=\"");out.print( "NUME_CLIENT");out.print( "\" value=\"");out.print( AppConstants.format( numeClient));out.print( "\"></td>\r\n" + 
						"                                ");
					// Reset runs client-side only: it clears the inputs in the browser without a
					// request. Submit posts the form with whatever criterion is enabled.
					out.print( "\r\n" + 
							"                            </tr>\r\n" + 
							"                        </table>\r\n" + 
							"\r\n" + 
							"                    </div>\r\n" + 
							"                </td>\r\n" + 
							"            </tr>\r\n" + 
							"        </table>\r\n" + 
							"    </td>\r\n" + 
							"</tr>\r\n" + 
							"<tr>\r\n" + 
							"    <td align=\"center\">\r\n" + 
							"        <input type=\"submit\" value=\"Căutare\"> &nbsp;&nbsp;&nbsp;\r\n" + 
							"        <input type=\"button\" value=\"Reset\" onclick=\"resetFiltru()\"> &nbsp;&nbsp;&nbsp;\r\n" + 
							"        <button type=\"button\" onclick=\"window.close()\">Închide</button>\r\n" + 
							"    </td>\r\n" + 
							"</tr>\r\n" + 
							"</table>\r\n" + 
							"\r\n" + 
							"</fieldset>\r\n" + 
							"\r\n");
							// The results section, including the form's closing tag and the table
							// script, is written only when show was present.
							if( showReclamatii){
// Each header link is built by SortController from a label, a sort key and the current SortData,
// so sd decides which column appears active. The Sesizare key names two columns, which sorts by
// the first and then the second.
out.print( "\r\n" + 
							"<fieldset>\r\n" + 
							"    <legend><b>&nbsp;Lista reclamatii gasite</b></legend>\r\n" + 
							"    <table id=\"tableReclamatii\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"table gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n" + 
							"        <thead>\r\n" + 
							"            <tr>\r\n" + 
							"                <th class=\"gsapthead\" height=25 nowrap title=\"Informatie de stare\">&nbsp;-&nbsp;</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Cod reclamatie\" nowrap>");out.print( SortController.printSortableColumn( "Cod", "ID", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Data inregistrare reclamatie\" nowrap>");out.print( SortController.printSortableColumn( "Data", "DATA", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Nume reclamant\" nowrap >");out.print( SortController.printSortableColumn( "Nume client", "NUME_CLIENT", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Localitate reclamant\" nowrap >");out.print( SortController.printSortableColumn( "Localitate", "LOCALITATE", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Sat reclamant\" nowrap >");out.print( SortController.printSortableColumn( "Sat", "LOCALITATE2", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Tip artera\" nowrap >");out.print( SortController.printSortableColumn( "Tip artera", "TIP_ARTERA", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Denumire artera\" nowrap >");out.print( SortController.printSortableColumn( "Den. artera", "STRADA", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Nr\" nowrap >");out.print( SortController.printSortableColumn( "Nr.", "NR", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Bl\" nowrap >");out.print( SortController.printSortableColumn( "Bl.", "BLOC", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Sc\" nowrap >");out.print( SortController.printSortableColumn( "Sc.", "SCARA", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Ap\" nowrap >");out.print( SortController.printSortableColumn( "Ap.", "AP", sd));out.print( "</th>\r\n" + 
							"                <th class=\"gsapthead\" title=\"Sesizarea depusa de reclamant\" nowrap >");out.print( SortController.printSortableColumn( "Sesizare", "CONTINUT_SESIZARE1 ASC, CONTINUT_SESIZARE2", sd));out.print( "</th>\r\n" + 
							"            </tr>\r\n" + 
							"        </thead>\r\n" + 
							"        <tbody>\r\n" + 
							"            ");
							// A null or empty list produces a single row with the no-data message
							// instead of result rows.
							if( reclamatii != null && reclamatii.size()!= 0){
								for( Reclamatie reclamatie : reclamatii){
// Double-clicking a row passes the record id to showDateReclamatie. In the status cell, archived
// is tested before retransmitted: a record that is both shows "A" with the archived title, and one
// that is neither shows "-" with an empty title.
out.print( "\r\n" + 
							"                <tr ondblclick=\"showDateReclamatie(");out.print( reclamatie.getId());out.print( ")\">\r\n" + 
							"                    <td nowrap align=\"center\" title=\"");out.print( reclamatie.isArhivata() ? "Reclamatie Arhivata" : reclamatie.isRetransmisa()? "Reclamatie Retransmisa" : "");out.print( "\">\r\n" + 
							"                        ");out.print( reclamatie.isArhivata() ? "A" : reclamatie.isRetransmisa()? "R" : "-");out.print( "\r\n" + 
							"                    </td>\r\n" + 
							"                    <td nowrap align=\"center\" ");// codul reclamatiei apare cu rosu cand reclamatia a fost repartizata centrului dupa locatia autorului
									// The code cell turns red only on an exact match of the
									// observations text. A null observation is compared as an
									// empty string, so it never matches and equals cannot throw.
									boolean isReclamatieLocalitateAlocata = "repartizata centru dupa locatie autor".equals( reclamatie.getObservatii() != null? reclamatie.getObservatii() : "");
out.print( isReclamatieLocalitateAlocata ? "style=\"color:red\" title=\"Atentie! Reclamatie arondata pe C.E. conform zona operator, va rugam sa alocati localitatea "+ AppConstants.format( reclamatie.getLocalitate()) +" in cadrul modulului Localitati/Centre\" " : "");out.print( ">");out.print( reclamatie.getNiceNumarReclamatie());out.print( "</td>\r\n" + 
							"                    <td nowrap align=\"center\">");out.print( AppConstants.format( reclamatie.getData()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( AppConstants.format( reclamatie.getNumeClient()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( AppConstants.format( reclamatie.getLocalitate()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( AppConstants.format( reclamatie.getLocalitate2()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( AppConstants.format( reclamatie.getTipArtera()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( AppConstants.format( reclamatie.getStrada()));out.print( "</td>\r\n" + 
							"                    <td nowrap align=\"right\">");out.print( AppConstants.format( reclamatie.getNr()));out.print( "</td>\r\n" + 
							"                    <td nowrap align=\"right\">");out.print( AppConstants.format( reclamatie.getBloc()));out.print( "</td>\r\n" + 
							"                    <td nowrap align=\"right\">");out.print( AppConstants.format( reclamatie.getScara()));out.print( "</td>\r\n" + 
							"                    <td nowrap align=\"right\">");out.print( AppConstants.format( reclamatie.getAp()));out.print( "</td>\r\n" + 
							"                    <td nowrap>");out.print( ReclamatieConstants.getContinutSesizare( reclamatie, " "));out.print( "</td>\r\n" + 
							"                </tr>\r\n" + 
							"            ");
								}
							}else{
// This single cell spans the row, standing in for the missing data cells.
out.print( "\r\n" + 
							"                <tr><td class=\"no-data\" colspan=\"15\">Nu s-au gasit reclamatii dupa criteriile specificate</td></tr>\r\n" + 
							"            ");
							}
// The footer prints the sort initialisation and then the pagination controls from pd. After the
// table is closed, a client-side Table object is created over tableReclamatii.
out.print( "\r\n" + 
							"        </tbody>\r\n" + 
							"        <tfoot>\r\n" + 
							"            <tr class=\"paginationRow\">\r\n" + 
							"                <td colspan=\"27\">\r\n" + 
							"                    ");out.print( SortController.initSort( sd));out.print( PaginationController.printPaginationData( pd));out.print( "\r\n" + 
							"                </td>\r\n" + 
							"            </tr>\r\n" + 
							"        </tfoot>\r\n" + 
							"    </TABLE>\r\n" + 
							"</fieldset>\r\n" + 
							"\r\n" + 
							"</form>" + 
							"\r\n" + 
							"\r\n" + 
							"<script type=\"text/javascript\">\r\n" + 
							"    var tableReclamatii = new Table('tableReclamatii', \"tableReclamatii\");\r\n" + 
							"</script>\r\n");
							}
// onClickTip first disables every criterion through disableAll and then enables only the chosen
// one, matching the server-side disabled logic above. resetFiltru unchecks all boxes and radios,
// empties all text inputs and moves each select to its first option. loadSugests is started one
// second after the page loads and wires four autocomplete inputs. Choosing an outer locality
// clears the dependent fields, fills the county, and auto-fills the inner locality when the item
// reports exactly one child. The street lookup returns null, which requests nothing, while
// LOCALITATE is blank. Focusing NR alerts when locality or street is empty, and changing the
// artery type resets COD_STRADA to -1 and clears the street.
out.print( "\r\n\r\n</td></tr></TABLE>\r\n" + 
							"\r\n" + 
							"<script type=\"text/javascript\">\r\n" + 
							"    function onClickTip(oRadio){\r\n" + 
							"        var tip = oRadio.value;\r\n" + 
							"        disableAll();\r\n" + 
							"        switch ( tip){\r\n" + 
							"            case \"1\" : document.zaforma.codReclamatie.disabled = false; break;\r\n" + 
							"            case \"2\" : document.zaforma.idDeranjament.disabled = false; break;\r\n" + 
							"            case \"3\" : try{ document.zaforma.codCir.disabled = false; }catch(e){} break;\r\n" + 
							"            case \"4\" : document.zaforma.sesizare1.disabled = false; break;\r\n" + 
							"            case \"5\" : $('trAdresa').style.display = '';  break;\r\n" + 
							"        }\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function disableAll(){\r\n" + 
							"        document.zaforma.codReclamatie.disabled = true;\r\n" + 
							"        document.zaforma.idDeranjament.disabled = true;\r\n" + 
							"\r\n" + 
							"        try{\r\n" + 
							"            document.zaforma.codCir.disabled = true;\r\n" + 
							"        }catch(e){}\r\n" + 
							"        \r\n" + 
							"        document.zaforma.sesizare1.disabled = true;\r\n" + 
							"        $('trAdresa').style.display = 'none';\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function resetFiltru(){\r\n" + 
							"        var elements = Form.getElements(document.zaforma);\r\n" + 
							"        for( var i = 0; i < elements.length; i++){\r\n" + 
							"            var el = elements[i];\r\n" + 
							"            if( el.type == \"checkbox\") el.checked =  false;\r\n" + 
							"            else if( el.type == \"text\") el.value = \"\";\r\n" + 
							"            else if( el.type == \"radio\") el.checked = false;\r\n" + 
							"        }\r\n" + 
							"\r\n" + 
							"        var selects = document.zaforma.getElementsByTagName(\"select\");\r\n" + 
							"        for( var i = 0; i < selects.length; i++){\r\n" + 
							"            var selectu = selects[i];\r\n" + 
							"            selectu.selectedIndex = 0;\r\n" + 
							"        }\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function setStradaData(codStrada, tipArtera, denumire){\r\n" + 
							"        $('");out.print( "COD_STRADA");out.print( "').value = codStrada;\r\n" + 
							"        $('");out.print( "TIP_ARTERA");out.print( "').value = tipArtera;\r\n" + 
							"        $('");out.print( "STRADA");out.print( "').value = denumire;\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function loadSugests(){\r\n" + 
							"            //municipiu sugest\r\n" + 
							"            municipiuAjaxDataProvider = new AjaxDataProvider( function(){\r\n" + 
							"                return \"");out.print( AppConstants.APP_NAME);out.print( "?action=suggest-localitate&");out.print( "SUGEST_Q_QUERY");out.print( "=\";\r\n" + 
							"            });\r\n" + 
							"\r\n" + 
							"\r\n" + 
							"            var municipiuSelectat = null;\r\n" + 
							"\r\n" + 
							"            new InputSugest( $(\"");out.print( "LOCALITATE");out.print( "\"), $(\"");out.print( "COD_MUNICIPIU");out.print( "\"), municipiuAjaxDataProvider, {\r\n" + 
							"                onSelect : function( item){\r\n" + 
							"                    municipiuSelectat = item;\r\n" + 
							"\r\n" + 
							"                    $(\"");out.print( "LOCALITATE");out.print( "\").value = item.denMunicipiu;\r\n" + 
							"                    $('");out.print( "COD_LOCAL");out.print( "').value ='';\r\n" + 
							"                    $('");out.print( "LOCALITATE2");out.print( "').value ='';\r\n" + 
							"                    $('");out.print( "STRADA");out.print( "').value ='';\r\n" + 
							"                    $('");out.print( "TIP_ARTERA");out.print( "').value ='';\r\n" + 
							"\r\n" + 
							"                    $('");out.print( "JUDET");out.print( "').value = item.denJudet;\r\n" + 
							"\r\n" + 
							"                    if( item.countCopii == 1 ){\r\n" + 
							"                        //completam denumirea si codul localitatii daca este doar una singura\r\n" + 
							"                        $(\"");out.print( "LOCALITATE2");out.print( "\").value = item.denCopil;\r\n" + 
							"                        $(\"");out.print( "COD_LOCAL");out.print( "\").value = item.codCopil;\r\n" + 
							"\r\n" + 
							"                        //setam focusul direct pe strada\r\n" + 
							"                        $('");out.print( "STRADA");out.print( "').value = '';\r\n" + 
							"                        $('");out.print( "TIP_ARTERA");out.print( "').value = '';\r\n" + 
							"                        $('");out.print( "STRADA");out.print( "').focus();\r\n" + 
							"                    } else if (item.countCopii == 0){\r\n" + 
							"                        //setam focusul direct pe strada\r\n" + 
							"                        $('");out.print( "STRADA");out.print( "').value = '';\r\n" + 
							"                        $('");out.print( "TIP_ARTERA");out.print( "').value = '';\r\n" + 
							"                        $('");out.print( "STRADA");out.print( "').focus();\r\n" + 
							"                    }else{\r\n" + 
							"                        $('");out.print( "LOCALITATE2");out.print( "').focus();\r\n" + 
							"                    }\r\n" + 
							"                }\r\n" + 
							"            });\r\n" + 
							"\r\n" + 
							"        //localitate sugest\r\n" + 
							"        var localitate2AjaxDataProvider = new AjaxDataProvider( function(){\r\n" + 
							"            return \"");out.print( AppConstants.APP_NAME);out.print( "?action=suggest-localitate2\"\r\n" + 
							"                    +\"&mun=\" + $(\"");out.print( "LOCALITATE");out.print( "\").value\r\n" + 
							"                    +\"&codMun=\" + $(\"");out.print( "COD_MUNICIPIU");out.print( "\").value\r\n" + 
							"                    + \"&");out.print( "SUGEST_Q_QUERY");out.print( "=\";\r\n" + 
							"        });\r\n" + 
							"\r\n" + 
							"        new InputSugest( $(\"");out.print( "LOCALITATE2");out.print( "\"), $(\"");out.print( "COD_LOCAL");out.print( "\"), localitate2AjaxDataProvider, {\r\n" + 
							"            onSelect : function( item){\r\n" + 
							"                $('");out.print( "LOCALITATE2");out.print( "').value = item.denLocalitate;\r\n" + 
							"                $('");out.print( "COD_MUNICIPIU");out.print( "').value = item.codMunicipiu;\r\n" + 
							"                $('");out.print( "LOCALITATE");out.print( "').value = item.denMunicipiu;\r\n" + 
							"                $('");out.print( "JUDET");out.print( "').value = item.denJudet;\r\n" + 
							"\r\n" + 
							"                $('");out.print( "STRADA");out.print( "').value = '';\r\n" + 
							"                $('");out.print( "TIP_ARTERA");out.print( "').value = '';\r\n" + 
							"                $('");out.print( "STRADA");out.print( "').focus();\r\n" + 
							"            }\r\n" + 
							"        });\r\n" + 
							"\r\n" + 
							"\r\n" + 
							"        //tip artera sugest\r\n" + 
							"        var tipArteraAjaxDataProvider = new AjaxDataProvider( function(){\r\n" + 
							"            return \"");out.print( AppConstants.APP_NAME);out.print( "?action=suggest-tip-artera&");out.print( "SUGEST_Q_QUERY");out.print( "=\";\r\n" + 
							"        });\r\n" + 
							"\r\n" + 
							"        var tipArteraAjaxSugest = new InputSugest( $(\"");out.print( "TIP_ARTERA");out.print( "\"), null, tipArteraAjaxDataProvider, {\r\n" + 
							"            onSelect : function( item){\r\n" + 
							"                //item.key;\r\n" + 
							"                //item.value;\r\n" + 
							"                $('");out.print( "STRADA");out.print( "').value ='';\r\n" + 
							"                $('");out.print( "STRADA");out.print( "').focus();\r\n" + 
							"            }\r\n" + 
							"        });\r\n" + 
							"\r\n" + 
							"\r\n" + 
							"        //strada sugest\r\n" + 
							"        var stradaAjaxDataProvider = new AjaxDataProvider( function(){\r\n" + 
							"            var nrCopiiLocalitate1 = municipiuSelectat != null ? municipiuSelectat.countCopii : 0;\r\n" + 
							"            var codMun = $('");out.print( "COD_MUNICIPIU");out.print( "').value;\r\n" + 
							"            var mun = $('");out.print( "LOCALITATE");out.print( "').value;\r\n" + 
							"            var codLoc = $('");out.print( "COD_LOCAL");out.print( "').value;\r\n" + 
							"            var loc = $('");out.print( "LOCALITATE2");out.print( "').value;\r\n" + 
							"            var tipArtera = $('");out.print( "TIP_ARTERA");out.print( "').value;\r\n" + 
							"\r\n" + 
							"            if( mun != null  && mun.trim().length > 0)\r\n" + 
							"                return \"");out.print( AppConstants.APP_NAME);out.print( "?action=suggest-artera\"\r\n" + 
							"                        + \"&codLocalitate=\" + codMun\r\n" + 
							"                        + \"&localitate=\" + mun\r\n" + 
							"                        + \"&codLocalitate2=\" + codLoc\r\n" + 
							"                        + \"&localitate2=\" + loc\r\n" + 
							"                        + \"&tipArtera=\" + tipArtera\r\n" + 
							"                        + \"&");out.print( "SUGEST_Q_QUERY");out.print( "=\";\r\n" + 
							"            else return null;\r\n" + 
							"        });\r\n" + 
							"\r\n" + 
							"        new InputSugest( $(\"");out.print( "STRADA");out.print( "\"), $(\"");out.print( "COD_STRADA");out.print( "\"), stradaAjaxDataProvider, {\r\n" + 
							"            onSelect : function( item){\r\n" + 
							"                setStradaData( item.cod, item.tipArtera, item.denumire);\r\n" + 
							"                $('");out.print( "NR");out.print( "').focus();\r\n" + 
							"                $('");out.print( "NR");out.print( "').value='';\r\n" + 
							"\r\n" + 
							"            }\r\n" + 
							"        });\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function validateForNumar(){\r\n" + 
							"        if( document.zaforma.");out.print( "LOCALITATE");out.print( ".value.length == 0){\r\n" + 
							"            alert( 'Selectati o localitate !');\r\n" + 
							"            document.zaforma.");out.print( "LOCALITATE");out.print( ".focus();\r\n" + 
							"            return false;\r\n" + 
							"        }\r\n" + 
							"\r\n" + 
							"        if( document.zaforma.");out.print( "STRADA");out.print( ".value.length == 0){\r\n" + 
							"            alert( 'Selectati o strada !');\r\n" + 
							"            document.zaforma.");out.print( "STRADA");out.print( ".focus();\r\n" + 
							"            return false;\r\n" + 
							"        }\r\n" + 
							"        return true;\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function onChangeTipArtera(){\r\n" + 
							"        document.zaforma.");out.print( "COD_STRADA");out.print( ".value = '-1';\r\n" + 
							"        document.zaforma.");out.print( "STRADA");out.print( ".value = '';\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"    function cautare(){\r\n" + 
							"        document.zaforma.submit();\r\n" + 
							"    }\r\n" + 
							"\r\n" + 
							"\r\n" + 
							"    setTimeout(\"loadSugests()\", 1000);\r\n" + 
							"</script>\r\n" + 
							"\r\n");
			}catch( ThreadDeath tde){
				// ThreadDeath is rethrown untouched so the thread can stop instead of being turned
				// into an error page.
				throw tde;
			}catch( OutOfMemoryError ome){
				// OutOfMemoryError is likewise rethrown rather than handled by the page.
				throw ome;
			}catch( Throwable t){
				// SkipPageException signals that page rendering should simply stop, so it bypasses
				// the error page and only returns.
				if (!(t instanceof SkipPageException)) {
					try {
						// Discards the partly written page before the error page is produced. If
						// the buffer was already flushed, clear throws IOException, which is
						// ignored so that the exception handling still runs.
						out.clear();
					} catch (java.io.IOException e) {
					}
					__pageContext.handlePageException(t);
				}
				return;
			} finally {
				// The finally block also runs after the return above, so the page context is
				// released on success, after a skip and after an error.
				__jspFactory.releasePageContext(pageContext);
			}
  	}
}
}
