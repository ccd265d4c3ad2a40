/*
 * Renders a read-only event sheet as an HTML table for one EvenimentDispecer read from the request
 * attribute "eveniment", so a caller must store that bean before the request reaches this page.
 * _jspService sets up a page context, writes eleven numbered rows mixing static markup with bean
 * values and releases the context in finally. Free text passes through getText, dates through
 * AppConstants.format, and counts are printed as they are. Radio buttons only show stored codes,
 * since every input is disabled, and a second installation block appears only when its name has
 * content.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_dispecer__viewEvenimentDispecer_1471595258397 extends JspBase {

	/**
	 * Single path for free-text bean fields: each is handed to Util.formatForHtml before it lands
	 * in the markup, so changing how text renders on the sheet means changing this call. Numbers,
	 * counts and the formatted dates do not go through it.
	 */
	private String getText( String text ) {
		return Util.formatForHtml( text );
	}

	public JEE_jsp_WEB_2d_INF_pagelet_dispecer__viewEvenimentDispecer_1471595258397() {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		JspFactory jspxFactory = null;
		PageContext pageContext = null;
		PageContextImpl jspxPageContextImpl = null;
		JspWriter out = null;
		jspxFactory = JspFactory.getDefaultFactory();
		// Session-aware page context with no error page URL, a 32768-byte buffer and autoflush;
		// the buffer size decides how much of the table out.clear() can still discard if rendering
		// fails.
		pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		jspxPageContextImpl = (PageContextImpl) pageContext;
		((ServletContextImpl) jspxPageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
		pageContext.getSession();
		if (!response.isCommitted()) {
			response.setContentType("text/html;charset=UTF-8");
		}
		out = pageContext.getOut();
		Object page = this;
		try {
			// The bean is found by attribute name alone; if the attribute holds another type, the
			// cast throws ClassCastException, which reaches the Throwable handler below and goes
			// to the page context's error handling instead of producing the null message.
			EvenimentDispecer bean = (EvenimentDispecer) request.getAttribute( "eveniment" );
			// A missing bean yields only this short text and no table; the return still runs the
			// finally block, so the page context is released on this path too.
			if ( bean == null ) {
				out.print(" The bean is null !!!  ");
				return;
			}

			out.print("\r\n" +
"\r\n" +
"<TABLE class=gSAPTHEAD cellSpacing=1 cellPadding=2 width=\"100%\" border=1>\r\n" +
"  <TBODY>\r\n" +
"      <TR>\r\n" +
"        <TH class=gsapthead noWrap colSpan=2 height=25>&nbsp;Fisa de Eveniment:&nbsp; </TH>\r\n" +
"      </TR>\r\n" +
"    <TR>\r\n" +
"        <TD width=\"25%\"><b>1.</b> Numar curent eveniment: </TD>\r\n" +
"        <TD width=\"100%\" wdth=\"75%\">\r\n" +
"            ");
			out.print( bean.getNumar() );
			out.print("\r\n" +
"        </TD></TR>\r\n" +
"    <TR>\r\n" +
"    <TR>\r\n" +
"        <TD width=\"25%\"><b>2.</b> Data producere:</TD>\r\n" +
"        <TD width=\"100%\" wdth=\"75%\">\r\n" +
"            ");
			// All three dates go to AppConstants.format with the same "-" argument, so the three
			// values on this row are rendered the same way.
			out.print( AppConstants.format( bean.getDataProducere(), "-" ) );
			out.print("\r\n" +
"            &nbsp;&nbsp;&nbsp;\r\n" +
"            <b>Data realimentare:<b/> ");
			out.print( AppConstants.format( bean.getDataRealimentare(), "-" ) );
			out.print("\r\n" +
"            &nbsp;&nbsp;&nbsp;\r\n" +
"            <b>Data revenire SN:</b> ");
			out.print( AppConstants.format( bean.getDataRevenireSN(), "-" ) );
			out.print("\r\n" +
"        </TD></TR>\r\n" +
"    <TR>\r\n" +
"    <TD vAlign=top><b>3.</b> Localizare Eveniment:&nbsp;</TD>\r\n" +
"    <TD>\r\n" +
"      <TABLE class=gsapthead>\r\n" +
"        <TBODY>\r\n" +
"            <TR valign=\"top\" class=gSAPGroup>\r\n" +
"              <TD>\r\n" +
"                <table style=\"font-size:13px\">\r\n" +
"                    <tr>\r\n" +
"                        <td valign=\"top\" nowrap>\r\n" +
"                            <table width=\"300px\"><tr>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			// The three inputs share the name tipInstalatieRadio, so the browser treats them as
			// one group in which at most one is checked. Each is disabled, and in HTML disabled
			// controls are neither editable nor submitted, so the group only displays the stored
			// code.
			out.print( "tipInstalatieRadio" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 26 );
			out.print("\" id=\"radioStatie\" ");
			// "checked" is written only when the literal code equals bean.getTipInstalatieRadio();
			// a stored 15, for example, checks the Linie input and leaves the other two plain,
			// while a code matching none of 26, 15 and 19 leaves the group unchecked. The same
			// literal must appear both in the value attribute and in this comparison.
			out.print( 26 == bean.getTipInstalatieRadio()  ? "checked" : "");
			out.print("\r\n" +
"                                           onClick=\"onClickRadioTipInstalatie( this, 1);\" disabled><label for=\"radioStatie\" >Statie</label>\r\n" +
"                                </td>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			out.print( "tipInstalatieRadio" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 15 );
			out.print("\" id=\"radioLinie\" ");
			out.print( 15 == bean.getTipInstalatieRadio() ? "checked" : "");
			out.print("\r\n" +
"                                           onClick=\"onClickRadioTipInstalatie( this, 1)\" disabled><label for=\"radioLinie\" >Linie</label>\r\n" +
"                                </td>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			out.print( "tipInstalatieRadio" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 19 );
			out.print("\" id=\"radioPAPT\" ");
			out.print( 19 == bean.getTipInstalatieRadio() ? "checked" : "");
			out.print("\r\n" +
"                                           onClick=\"onClickRadioTipInstalatie( this, 1);\" disabled><label for=\"radioPAPT\" >PA/PT</label>\r\n" +
"                                </td>\r\n" +
"                            </tr></table>\r\n" +
"                        </td>\r\n" +
"                    </tr>\r\n" +
"                    <tr>\r\n" +
"                        <td nowrap>\r\n" +
"                            ");
			// First installation line: name, type and voltage each go through getText, with the
			// [kV] unit written as static text after U.
			out.print( getText( bean.getDenInstalatie() ) );
			out.print("\r\n" +
"                            &nbsp;&nbsp;&nbsp;\r\n" +
"\r\n" +
"                            Tip: ");
			out.print( getText( bean.getTipInstalatie() ) );
			out.print("\r\n" +
"                            &nbsp;&nbsp;&nbsp;\r\n" +
"\r\n" +
"                            U: ");
			out.print( getText( bean.getU() ) );
			out.print(" [kV]\r\n" +
"                        </td>\r\n" +
"                     </tr>\r\n" +
"\r\n" +
"                     ");
			// The second installation rows, radiosChildStatie and instalatie2Inputs, are written
			// only when StringUtils.isZeroLength says getDenInstalatie2 has content; otherwise
			// nothing is emitted here and the markup after the if closes the nested tables
			// directly, so both branches close the same tags.
			if ( !StringUtils.isZeroLength( bean.getDenInstalatie2() ) ) {
			out.print("\r\n" +
"                     <tr id=\"radiosChildStatie\">\r\n" +
"                        <td nowrap>\r\n" +
"                            <br/>\r\n" +
"                            <table width=\"300px\"><tr>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			// Second radio group under its own name, tipInstalatieRadio2, so its selection is
			// independent of the first group; its four codes 5, 29, 33 and 30 are each compared
			// with getTipInstalatieRadio2() the same way as above.
			out.print( "tipInstalatieRadio2" );
			out.print("\" type=\"radio\"\r\n" +
"                                        value=\"");
			out.print( 5 );
			out.print("\" id=\"radioCelula\"\r\n" +
"                                        ");
			out.print( 5 == bean.getTipInstalatieRadio2() ? "checked" : "");
			out.print("\r\n" +
"                                        disabled\r\n" +
"                                        ><label for=\"radioCelula\" >Celula</label>\r\n" +
"                                </td>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			out.print( "tipInstalatieRadio2" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 29 );
			out.print("\" id=\"radioTrafo\" ");
			out.print( 29 == bean.getTipInstalatieRadio2() ? "checked" : "");
			out.print("\r\n" +
"                                           disabled\r\n" +
"                                           ><label for=\"radioTrafo\" >Trafo</label>\r\n" +
"                                </td>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			out.print( "tipInstalatieRadio2" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 33 );
			out.print("\" id=\"radioBara\" ");
			out.print( 33 == bean.getTipInstalatieRadio2() ? "checked" : "");
			out.print("\r\n" +
"                                           disabled\r\n" +
"                                           ><label for=\"radioBara\" >Bara</label>\r\n" +
"                                </td>\r\n" +
"                                <td >\r\n" +
"                                    <input name=\"");
			out.print( "tipInstalatieRadio2" );
			out.print("\" type=\"radio\"\r\n" +
"                                           value=\"");
			out.print( 30 );
			out.print("\" id=\"radioBobina\" ");
			out.print( 30 == bean.getTipInstalatieRadio2() ? "checked" : "");
			out.print("\r\n" +
"                                           disabled\r\n" +
"                                           ><label for=\"radioBobina\" >Bobina</label>\r\n" +
"                                </td>\r\n" +
"                            </tr></table>\r\n" +
"                        </td>\r\n" +
"                     </tr>\r\n" +
"                     <tr id=\"instalatie2Inputs\">\r\n" +
"                        <td >\r\n" +
"                            ");
			// Name, type and voltage of the second installation follow the same getText path as
			// the first.
			out.print( getText(bean.getDenInstalatie2()) );
			out.print("\r\n" +
"                            &nbsp;&nbsp;&nbsp;\r\n" +
"                            Tip: ");
			out.print( getText( bean.getTipInstalatie2() ) );
			out.print("\r\n" +
"                            &nbsp;&nbsp;&nbsp;\r\n" +
"                            U: ");
			out.print( getText( bean.getU2() ) );
			out.print(" [kV]\r\n" +
"                        </td>\r\n" +
"                    </tr>\r\n" +
"                    ");
			}
			out.print("\r\n" +
"                </table>\r\n" +
"                </TD>\r\n" +
"            </TR>\r\n" +
"          </TBODY></TABLE>\r\n" +
"        </TD></TR>\r\n" +
"\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>4.</b>Descriere eveniment</TD>\r\n" +
"            <td>\r\n" +
"                ");
			// Rows 4 to 6 print description, defect and signalling text through getText, and each
			// row is written whatever its value.
			out.print( getText( bean.getDescriereEveniment() ) );
			out.print("\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>5.</b>Defect</TD>\r\n" +
"            <td>\r\n" +
"                ");
			out.print( getText( bean.getDefect() ) );
			out.print("\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>6.</b>Semnalizari</TD>\r\n" +
"            <td>\r\n" +
"                ");
			out.print( getText( bean.getSemnalizari() ) );
			out.print("\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>7.</b>Durata eveniment</TD>\r\n" +
"            <td>\r\n" +
"                ");
			// getDurata is treated as a count of minutes and split by long division and remainder:
			// 135 gives 135 / 60 = 2 and 135 % 60 = 15, shown as 2h 15'. A negative value keeps
			// its sign in both parts, since the Java remainder follows the dividend, so -75 shows
			// -1h -15'.
			long durataMinute = bean.getDurata();
			out.print( durataMinute / 60L );
			out.print("h &nbsp;");
			out.print( durataMinute % 60L );
			out.print("'\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>8.</b>Pi</TD>\r\n" +
"            <td>\r\n" +
"                ");
			// Pi is printed as text through getText, with the kW unit written after it.
			out.print( getText( bean.getPi() ) );
			out.print("&nbsp;[kW]\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>9.</b>Gestionar</TD>\r\n" +
"            <td>\r\n" +
"                ");
			out.print( getText( bean.getGestionar() ) );
			out.print("\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>10.</b>Consumatori intrerupti</TD>\r\n" +
"            <td>\r\n" +
"                <table>\r\n" +
"                    <tr valign=\"top\">\r\n" +
"                        <td >\r\n" +
"                            <TABLE class=gSAPTHEAD cellSpacing=1 width=\"400px\">\r\n" +
"                              <TBODY>\r\n" +
"                                <TR class=gSAPGroup align=middle>\r\n" +
"                                  <TD>Inalta(IT)</TD>\r\n" +
"                                  <TD>Medie(MT)</TD>\r\n" +
"                                  <TD>Joasa(JT)</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR>\r\n" +
"                                  <TD align=middle>");
			// Interrupted-consumer counts per voltage level are printed directly, without getText.
			// The Total cell shows getConsumatoriIntrerupti() as the bean holds it; this page does
			// not add up the three cells, so the total and their sum can differ if the bean's
			// values disagree.
			out.print( bean.getUtilizatoriIT() );
			out.print("</TD>\r\n" +
"                                  <TD align=middle>");
			out.print( bean.getUtilizatoriMT() );
			out.print("</TD>\r\n" +
"                                  <TD align=middle>");
			out.print( bean.getUtilizatoriJT() );
			out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                <tr>\r\n" +
"                                    <td align=\"left\"></td>\r\n" +
"                                    <td align=\"right\"><b>Total:</b></td>\r\n" +
"                                    <td align=\"center\">");
			out.print( bean.getConsumatoriIntrerupti() );
			out.print("</td>\r\n" +
"                                  </tr>\r\n" +
"                                </TBODY>\r\n" +
"                            </TABLE>\r\n" +
"\r\n" +
"                        </td>\r\n" +
"                        <td width=\"10\"></td>\r\n" +
"                        <td>\r\n" +
"                            <TABLE class=gSAPTHEAD cellSpacing=1 width=\"300px\">\r\n" +
"                              <TBODY>\r\n" +
"                                <TR class=gSAPGroup align=middle>\r\n" +
"                                  <TD>Casnici</TD>\r\n" +
"                                  <TD>Mici</TD>\r\n" +
"                                  <TD>Mari</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR align=\"center\">\r\n" +
"                                    <td>");
			// Second table splits consumers into Casnici, Mici and Mari, printed directly and with
			// no total row.
			out.print( bean.getUtilizatoriCasnici() );
			out.print("</td>\r\n" +
"                                    <td>");
			out.print( bean.getUtilizatoriMici() );
			out.print("</td>\r\n" +
"                                    <td>");
			out.print( bean.getUtilizatoriMari() );
			out.print("</td>\r\n" +
"                                </tr>\r\n" +
"                              </TBODY>\r\n" +
"                            </TABLE>\r\n" +
"                        </td>\r\n" +
"                    </tr>\r\n" +
"                </table>\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"        <tr>\r\n" +
"            <td align=\"left\"><b>11.</b>Observatii suplimentare</TD>\r\n" +
"            <td>\r\n" +
"                ");
			// Row 11 shows observations through getText, after which the outer table is closed.
			out.print( getText( bean.getObservatii() ) );
			out.print("\r\n" +
"            </td>\r\n" +
"        </TR>\r\n" +
"</TABLE>\r\n" +
"\r\n" +
"");
		} catch (ThreadDeath tde) {
			throw tde;
		} catch (OutOfMemoryError ome) {
			throw ome;
		} catch (Throwable t) {
			// SkipPageException ends the page without error handling; output written so far stays
			// in the buffer and is sent.
			if (!(t instanceof SkipPageException)) {
				try {
					// Discards the partly written table so an error page does not follow half a
					// sheet. If the buffer was already flushed, clear throws IOException, which is
					// swallowed so handlePageException still runs.
					out.clear();
				} catch (IOException e) {
				}
				jspxPageContextImpl.handlePageException(t);
			} else {
				return;
			}
		} finally {
			// Runs on every path, including the missing-bean return and the rethrown errors, so
			// the page context obtained above is always released.
			jspxFactory.releasePageContext(pageContext);
		}

	}
}
