/*
 * Renders an HTML form for entering a new Reclamatie, or for showing one kept in the HTTP session,
 * together with the browser script that drives the form. _jspService takes the Reclamatie from the
 * session, or creates and stores one with id -1 when none is there. It then writes the markup,
 * using the string constants at the end of the class as field names, ids and cookie names. Server
 * flags such as AppConstants.CIR_ACTIV and the AdreseHelper integration checks decide which
 * buttons, checks and URLs are written. The script wires address suggesters, Ajax address checks,
 * popup windows, and a cookie copy of the fields that is written before each submit and offered
 * back on the next load.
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

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Servlet page class whose only method writes the whole response. The private constants below are
 * read only by that method, which prints each one into HTML name and id attributes, into script
 * member access such as document.zaforma.X, and into cookie names. Because every use reads the
 * same constant, one edit renames a field consistently across markup, script and cookies. The
 * posted parameter names change with it.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_addReclamatie_1573847798236 extends JspBase
{

	/**
	 * Runs once per request and writes the response in a fixed order: page context and session,
	 * then the session Reclamatie, then the markup, the first script block and the second script
	 * block. Any Throwable raised while writing is routed to the page context's error handling,
	 * and the page context is released in every case. Nothing is returned; the result is the text
	 * written to out.
	 */
	@Override
	public void _jspService( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
	{
		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// The arguments are this servlet, the request and response, no error page URL, a session
		// required (so pageContext.getSession() below yields a session), a 32768-byte output
		// buffer and auto-flush on. With auto-flush, a page longer than the buffer is flushed as
		// it is written instead of failing with an overflow.
		PageContext pageContext  = jspFactory.getPageContext (this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		// The implementation type is kept because the catch block calls handlePageException on it.
		PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
		((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
		// Because the page context was created with a session required, this session object is
		// what the Reclamatie lookup below reads from and writes to.
		HttpSession session = pageContext.getSession ();
		// Headers can no longer be changed once the response is committed, so the content type is
		// set only before that point. Its charset of UTF-8 covers the Unicode escapes in the
		// printed labels.
		if( !response.isCommitted() )
			response.setContentType( "text/html;charset=UTF-8" );

			// out is the buffered page writer. It is obtained before the try block so that the
			// catch block can clear it.
			JspWriter out = pageContext.getOut();
			Object page = this;
		try
		{

		// The Reclamatie shown by this page lives in the session, so a later render in the same
		// session shows the same object.
		Reclamatie zaform = CallcenterSessionUtils.getReclamatie (session);
		// When the session holds no Reclamatie, a fresh one is created with id -1 and stored, so
		// the session holds one from here on. Id -1 is the marker that the title branch below and
		// the hidden ID field both rely on.
		if (zaform == null) {
			zaform = new Reclamatie();
			zaform.setId(-1);
			CallcenterSessionUtils.setReclamatie(session, zaform);
		}

            // The configuration supplies the two locality column labels printed in the address
            // table.
            Configuration config = CallcenterHelper.getConfiguration();
            SessionUtils.getUserLogat( session);

            final boolean isPrintVersion = "true".equals( request.getParameter("printVersion")) ||
                                            "true".equals( request.getAttribute("printVersion"));

            CallcenterSessionUtils.getFiliala( session);
            CallcenterSessionUtils.getSucursala( session);
            CallcenterSessionUtils.getCentru( session);
            CallcenterSessionUtils.getFormatia( session);

		// The form posts to the save-reclamatie action. The r parameter is the current time in
		// milliseconds, so two renders a millisecond or more apart produce different action URLs.
		out.print( "\r\n\r\n<style type=\"text/css\">\r\n    .verificare-adresa{\r\n        color: red;\r\n        position: absolute;\r\n        left: 35%;\r\n        top: 21px;\r\n        font-size: 15px;\r\n    }\r\n\r\n    fieldset{\r\n        margin: 0;\r\n    }\r\n</style>\r\n\r\n<form name=\"zaforma\" action=\"" );
		out.print( AppConstants.APP_NAME );
		out.print( "?action=save-reclamatie&r=" );
		out.print( System.currentTimeMillis() );
		out.print( "\" method=\"post\" style=\"position: relative\">\r\n    <input type=\"hidden\" name=\"" );
		// The hidden field named by RECLAMATIE_OID carries the Reclamatie id, which is -1 for an
		// unsaved one. The same name is used as the cookie that checkLastCookies looks for to
		// offer recovery.
		out.print( RECLAMATIE_OID );
		out.print( "\" value=\"" );
		out.print( zaform.getId() );
		out.print( "\" />\r\n    <input type=\"hidden\" name=\"isFromCache\" value=\"" );
		// isFromCache is printed from the server object. The client side sets this field to 'true'
		// in getReclamatieFromCookies after loading values from cookies, so the posted value tells
		// the save action where the data came from.
		out.print( zaform.isFromCache() );
		out.print( "\" />\r\n\r\n    <span id=\"spanLoadingStatusReclamatie\" class=\"verificare-adresa\" style=\"display: none\">\r\n        Se verifica adresa ....\r\n    </span>\r\n\r\n    <table width=\"100%\"><tr><td valign=\"top\" style=\"padding: 0;margin: 0;\">\r\n\r\n    <table border=0 cellPadding=0 cellSpacing=1 width=\"100%\">\r\n    <TR>\r\n        <th style=\"text-align: center\" class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n            &nbsp;\r\n            " );

            // Title choice: id -1, as set for a new session object, prints the new-entry heading.
            // Any other id prints "Reclamatie nr." followed by getNiceNumarReclamatie(), for
            // example when the session holds a Reclamatie that already has an id.
            if (zaform.getId() == -1){
                out.print( "\r\n                \u00cenregistrare reclama\u0163ie\r\n            " );

            }else{
                out.print( "\r\n                Reclamatie nr." );

                out.print( zaform.getNiceNumarReclamatie() );
            }
            // The recovery row starts hidden and is shown only by checkLastCookies. The discard
            // link erases only the cookie named by RECLAMATIE_OID and reloads the page. After the
            // reload checkLastCookies finds no such cookie, so the row stays hidden even though
            // the other field cookies remain.
            out.print( "\r\n        </th>\r\n    </TR>\r\n    <tr id=\"recuperareReclamatieControls\" style=\"display: none\">\r\n        <td align=\"center\">\r\n            <span style=\"color: red;\"> Atentie, aveti posibilitatea de a recupera datele ultimei reclamatii nesalvate</span> <br/>\r\n            [<a class=\"link\" href=\"#\" onclick=\"getReclamatieFromCookies(); Element.hide('recuperareReclamatieControls'); return false;\">Incarca date in formular</a>] &nbsp;\r\n            [<a class=\"link\" href=\"#\" onclick=\"new function(){\r\n                    //clean reclamatie din cookies\r\n                    try{\r\n                        COOKIE.eraseCookie( '" );
            out.print( RECLAMATIE_OID );
            out.print( "');\r\n                    }catch(e){\r\n                        alert('Eroare la stergere cookie: ' + e.message);\r\n                    }\r\n                    window.location.reload();\r\n            }\">Renunta</a>]\r\n        </td>\r\n    </tr>\r\n\r\n    <tr><td>\r\n    <br/>\r\n    <fieldset style=\"margin-top: 0; padding-top: 0\">\r\n        <legend><b>&nbsp;Identificare client</b></legend>\r\n        <table border=\"0\" width=\"100%\" align=\"center\" class=\"mt5\">\r\n            <tr>\r\n                <td >\r\n                    Numele si prenumele persoanei care a anuntat deranjamentul / Denumire agent economic\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td align=\"left\" valign=\"top\">\r\n" );

            // The hidden NLC_CLIENT field and the visible NUME_CLIENT input both get the same
            // string as name and id. The script can then reach them either through
            // document.zaforma by name or through $() by id.
            out.print( "                    <input type=\"hidden\" name=\"" );
            out.print( NLC_CLIENT );
            out.print( "\" id=\"" );
            out.print( NLC_CLIENT );
            out.print( "\" value=\"\"/>\r\n                    <input class=\"gsapinputtext\" type=\"text\" size=\"70\" name=\"" );
            out.print( NUME_CLIENT );
            out.print( "\" id=\"" );
            out.print( NUME_CLIENT );
            out.print( "\" value=\"" );
            // Apart from the hidden fields and the sesizare selects, the client name and the
            // comments are the only inputs prefilled from the session object. All address inputs
            // start empty, so a re-rendered form shows a stored Reclamatie's name and comments but
            // not its address.
            out.print( AppConstants.format(zaform.getNumeClient() ));
            out.print( "\"/>\r\n                    <br>\r\n                    <span style=\"color: blue; display: none\" id=\"clientEligibil\">Client eligibil cu alt furnizor</span>\r\n                </td>\r\n            </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\tCod Client\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<input name=\"codClient\" type=\"text\" />\r\n\t\t\t\t\t<input\r\n\t\t\t\t\t\tid=\"checkStatusCodClient\"\r\n\t\t\t\t\t\ttype=\"button\" \r\n\t\t\t\t\t\tonclick=\"checkStatusClient('/emid-callcenter/emid-callcenter.default?action=add-reclamatie-form')\" \r\n\t\t\t\t\t\tvalue=\"Status client\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\tP.O.D.\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<input name=\"codPod\" type=\"text\" />\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<input\r\n\t\t\t\t\t\tid=\"cautareLocConsum\"\r\n\t\t\t\t\t\ttype=\"button\" \r\n\t\t\t\t\t\tonclick=\"cautareLocConsumSap()\" \r\n\t\t\t\t\t\tvalue=\"Cautare loc consum\" />\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n        </table>\r\n    </fieldset>\r\n\r\n<fieldset class=\"mt10\">\r\n    <legend><b>&nbsp;Adresa client</b></legend>\r\n    <table>\r\n        <tr>\r\n            <td colspan=\"2\">" );
            out.print( config.getLabelLocalitate1() );
            out.print( "</td>\r\n            <td colspan=\"2\">" );
            out.print( config.getLabelLocalitate2() );
            // Each visible address input is paired with a hidden code input, here COD_MUNICIPIU
            // for LOCALITATE. initSuggesters passes the hidden one as the second argument of each
            // InputSugest, and consultareClient and the cookie helpers send or store both.
            out.print( "</td>\r\n            <td colspan=\"2\">Denumire arter\u0103</td>\r\n            <td>Nr</td>\r\n            <td>\r\n                <!--NLC-->\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"2\">\r\n                <input type=\"hidden\" id=\"" );
            out.print( COD_MUNICIPIU );
            out.print( "\" name=\"" );
            out.print( COD_MUNICIPIU );
            out.print( "\" value=\"\">\r\n                <input class=\"gsapinputtext\" style=\"width: 160px\" id=\"" );
            out.print( LOCALITATE );
            out.print( "\" name=\"" );
            out.print( LOCALITATE );
            out.print( "\" value=\"\" sugestWidth=\"250\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td colspan=\"2\">\r\n                <input type=\"hidden\" id=\"" );
            out.print( COD_LOCAL  );
            out.print( "\" name=\"" );
            out.print( COD_LOCAL  );
            out.print( "\" value=\"\" >\r\n                <input class=\"gsapinputtext\" style=\"width: 150px\" type=text id=\"" );
            out.print( LOCALITATE2 );
            out.print( "\" name=\"" );
            out.print( LOCALITATE2 );
            // COD_STRADA starts at -1, the same value onChangeTipArtera writes back.
            // alertCodOficom skips its request while the value is -1 or empty.
            out.print( "\" value=\"\" sugestWidth=\"250\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td colspan=\"2\">\r\n                <nobr>\r\n                    <input type=\"hidden\" name=\"" );
            out.print( COD_STRADA  );
            out.print( "\" id=\"" );
            out.print( COD_STRADA );
            out.print( "\"  value=\"-1\">\r\n                    <input class=\"gsapinputtext\" style=\"width: 230px;\"  name=\"" );
            out.print( STRADA  );
            out.print( "\" id=\"" );
            out.print( STRADA );
            out.print( "\" value=\"\" autocomplete=\"off\"/>\r\n                    <input class=\"gsapinputtext\" style=\"width: 50px\" type=text name=\"" );
            out.print( TIP_ARTERA  );
            out.print( "\" id=\"" );
            out.print( TIP_ARTERA  );
            // Changing the artery type by hand calls onChangeTipArtera, which drops the chosen
            // street and its code. This keeps a street code from staying paired with a different
            // artery type.
            out.print( "\" onchange=\"onChangeTipArtera()\" autocomplete=\"off\"/>\r\n                </nobr>\r\n            </td>\r\n            <td>\r\n                <input onfocus=\"validateForNumar()\"  class=\"gsapinputtext\" type=\"text\" value=\"\" size=\"10\" name=\"" );
            out.print( NR );
            out.print( "\" id=\"" );
            out.print( NR );
            // The check button calls getStatusReclamatie directly. The street suggester calls the
            // same function after a street is picked.
            out.print( "\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td>\r\n                <input type=\"button\" onclick=\"getStatusReclamatie();\" value=\"Verificare\" title=\"Verificare adresa de incidente/deranjamente/lucrari programate\"/>\r\n                " );

                // The block input runs validateForBloc on focus, which alerts and moves focus back
                // when locality or street is empty.
                out.print( "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>Bloc</td>\r\n            <td>Scara</td>\r\n            <td>Etaj</td>\r\n            <td>Ap.</td>\r\n            <td>Fix</td>\r\n            <td>Mobil</td>\r\n            <td>Interfon</td>\r\n            <td>Judet</td>\r\n        </tr>\r\n        <tr>\r\n            <td><input onfocus=\"validateForBloc()\" class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"" );
            out.print( BLOC );
            out.print( "\" id=\"" ); out.print( BLOC );
            out.print( "\" ></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"" );
            out.print( SCARA );
            out.print( "\" id=\"" ); out.print( SCARA  );
            out.print( "\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"" );
            out.print( ETAJ  );
            out.print( "\"  id=\"" ); out.print( ETAJ  );
            out.print( "\"  autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"" );
            out.print( AP    );
            out.print( "\"    id=\"" ); out.print( AP    );
            // FIX and MOBIL are printed with a name but no id. They are reached only through
            // document.zaforma.elements[name], which is how setFormValueInCookie and
            // setFormValueFromCookie address every field. limitInputLegth is given 10 as the
            // limit, applied when the field loses focus.
            out.print( "\"    autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" onblur=\"limitInputLegth(this, 10, 'Nu puteti introduce mai mult de 10 caractere !')\" value=\"\" name=\"" );
            out.print( FIX   );
            out.print( "\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" onblur=\"limitInputLegth(this, 10, 'Nu puteti introduce mai mult de 10 caractere !')\" value=\"\" name=\"" );
            out.print( MOBIL );
            out.print( "\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"10\" value=\"\" name=\"" );
            out.print( INTERFON  );
            // JUDET is read-only and has no user entry path. It is filled only by the municipality
            // and second-locality suggesters and by completeazaAdresa. checkLocalitateData rejects
            // an empty JUDET, which forces the locality to be picked from the suggestion list
            // instead of typed.
            out.print( "\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"15\" value=\"\" readonly=\"true\" id=\"" );
            out.print( JUDET  );
            out.print( "\" name=\"" ); out.print( JUDET  );
            out.print( "\"/></td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"8\" valign=\"top\">\r\n                Puncte de reper:<br> <textarea rows=\"3\" style=\"width: 100%\" name=\"" );
            out.print( PUNCTE_REPER  );
            out.print( "\"></textarea>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n<fieldset class=\"mt10\">\r\n    <legend><b>&nbsp;Sesizare</b></legend>\r\n    <table cellpadding=\"1px\" border=\"0\" align=\"center\" width=\"100%\">\r\n        <tr>\r\n            <td valign=\"top\">\r\n                Continutul sesizarii 1:\r\n                <select id=\"" );
            out.print( CONTINUT_SESIZARE1 );
            out.print( "\" name=\"" );
            out.print( CONTINUT_SESIZARE1 );
            // Changing the first select repopulates the second select from the team array in the
            // script.
            out.print( "\" class=\"gSAPSelect\" onchange=\"fillSesizare2Select()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    " );

                        // Each row of ReclamatieConstants.SESIZARI gives one option: its first
                        // element is the label and the row index i is the value. Because the
                        // placeholder option comes first, option index is i + 1. For example, if
                        // getContinutSesizare1() returns 2, the option for SESIZARI[2] is marked
                        // selected. If it returns -1, no row matches and the placeholder remains
                        // selected.
                        for(int i = 0; i< ReclamatieConstants.SESIZARI.length; i++){
                            String sesizare1 = ReclamatieConstants.SESIZARI[i][0];

                            out.print( "\r\n                        <option value=\"" );
                            out.print( i );
                            out.print( "\" " );
                            out.print( i == zaform.getContinutSesizare1() ? "selected" : "" );
                            out.print( " >" );
                            out.print( sesizare1 );
                            out.print( "</option>\r\n                    " );

                        }
                    // The second select is printed with only its placeholder. Its real options are
                    // added client-side by fillSesizare2Select from team, and its stored value is
                    // selected only after that call at the end of the first script.
                    out.print( "\r\n                </select>\r\n                &nbsp;&nbsp;\r\n                <span id=\"" );
                    out.print( CONTINUT_SESIZARE2 );
                    out.print( "\">\r\n                    Continutul sesizarii 2:\r\n                    <select id=\"" );
                    out.print( CONTINUT_SESIZARE2 );
                    out.print( "\" name=\"" );
                    out.print( CONTINUT_SESIZARE2 );
                    // The span's id is ALTA_SESIZARE while the text input inside it carries the
                    // same string only as its name. Element.show and Element.hide on that id
                    // therefore toggle the whole span, and the posted value comes from the input.
                    out.print( "\" class=\"gSAPSelect\">\r\n                        <option value=\"-1\">Selectati:</option>\r\n                    </select>\r\n                </span>\r\n                <span id=\"" );
                    out.print( ALTA_SESIZARE  );
                    out.print( "\">\r\n                    <input type=\"text\" size=\"30\" name=\"" );
                    out.print( ALTA_SESIZARE  );
                    out.print( "\" class=\"gsapinputtext\" />\r\n                </span>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>Comentarii:<br>\r\n                <textarea rows=\"3\" style=\"width: 95%\" name=\"" );
                    out.print( COMENTARII  );
                    out.print( "\">" );
                    out.print( AppConstants.format(zaform.getComentarii()) );
                    out.print( "</textarea>\r\n            </td>\r\n        </tr>        \r\n    </table>\r\n</fieldset>\r\n\r\n</td>\r\n</tr>\r\n</TABLE>\r\n</td>\r\n<td valign=\"top\" width=\"10px\" style=\"padding-top: 50px;\">\r\n    " );

        // When CIR_ACTIV is on, three things change together. The CIR identification button is
        // added here, the save button is printed disabled further down, and checkLocalitateData
        // also gets artery type and street checks. Saving then becomes possible only after
        // checkCIR_Response sees CIR_OK and re-enables the button.
        if (AppConstants.CIR_ACTIV) {
            out.print( "\r\n        <input type=\"button\" class=\"callcenter-button\" onclick=\" identificareCIR()\" value=\"Identificare CIR\" /><br>\r\n    " );

        }
        out.print( "\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" consultareClient()\" value=\"Consultare client\"/><br>\r\n    <input type=\"button\" style=\"visibility: hidden;\" value=\"Invizibil\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" salvareReclamatie()\" name=\"saveButton\" " );
        out.print( AppConstants.CIR_ACTIV ? "disabled" : "" );
        out.print( "  value=\"Salvare reclama\u0163ie\" /><br>\r\n    <input type=\"button\" style=\"visibility: hidden;\" value=\"Invizibil\"/><br>\r\n\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" informatii()\" value=\"Informa\u0163ii\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareReclamatie()\" value=\"C\u0103utare reclama\u0163ie\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareStrada()\" value=\"C\u0103utare strad\u0103\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareClientByNLC()\" value=\"C\u0103utare NLC\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" browseGEO()\" value=\"Localit\u0103\u0163i\"/><br>\r\n\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <div align=\"center\" style=\"width: 130px\" >\r\n        <span id=\"appStatusOn\" class=\"appStatusOn\" title=\"Aplicatie disponibila\"></span>\r\n        <span id=\"appStatusOff\" class=\"appStatusOff\" title=\"Aplicatie indisponibila\"></span>\r\n    </div>\r\n    <br/>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" stergereContinut()\" value=\"\u015etergere con\u0163inut\" /><br>\r\n</td>\r\n</tr>\r\n    <tr>\r\n        <td>\r\n            <div id=\"statusReclamatie\" style=\"color: red; text-align: left;\">\r\n            </div>\r\n        </td>\r\n    </tr>\r\n</table>\r\n</form>\r\n\r\n\r\n<script type=\"text/javascript\" src=\"" );
        // Both external scripts are loaded from AppConstants.WEB_RESOURCE_PATH, after the form
        // markup, so the form elements already exist when the scripts run.
        out.print( AppConstants.WEB_RESOURCE_PATH );
        out.print( "/scripts/codClient.js\"></script>\r\n<script type=\"text/javascript\" src=\"" );
        out.print( AppConstants.WEB_RESOURCE_PATH );
        out.print( "/scripts/cautareLocConsum.js\"></script>\r\n<script type=\"text/javascript\">\r\n\r\n    function checkAppStatus(){\r\n        return;\r\n\r\n        new Ajax.Request('" );
        out.print( AppConstants.APP_NAME );
        // checkLocalitateData requires a non-blank LOCALITATE and JUDET, in that order. When
        // either fails it alerts and focuses LOCALITATE, since filling JUDET means re-picking the
        // locality. It returns true only if every emitted check passes.
        out.print( "?action=callcenter_checkAppStatus',\r\n        {\r\n            method: 'post',\r\n            parameters: \"t=\"+new Date().getTime(),\r\n            onComplete: function( originalRequest){\r\n                var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                if( \"OK\" == response){\r\n                    setAppStatusOn();\r\n                }else{\r\n                    setAppStatusOff();\r\n                }\r\n\r\n                setTimeout(\"checkAppStatus()\", 2000);\r\n            }\r\n        });\r\n    }\r\n\r\n    function setAppStatusOn(){\r\n        Element.show(\"appStatusOn\");\r\n        Element.hide(\"appStatusOff\");\r\n    }\r\n\r\n    function setAppStatusOff(){\r\n        Element.hide(\"appStatusOn\");\r\n        Element.show(\"appStatusOff\");\r\n    }\r\n\r\n    function checkLocalitateData(){\r\n        if( document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value.trim().length == 0){\r\n            alert( 'Selectati localitatea');\r\n            document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma." );
        out.print( JUDET );
        out.print( ".value.trim().length == 0){\r\n            alert( 'Judet necompletat, selectati localitatea din lista sugerata');\r\n            document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".focus();\r\n            return false;\r\n        }\r\n\r\n        " );

            // This branch is decided on the server while the script is written. With CIR_ACTIV
            // off, the artery type and street checks are simply absent from the browser's
            // checkLocalitateData, not skipped at run time.
            if (AppConstants.CIR_ACTIV) {
                out.print( "\r\n            if( document.zaforma." );
                out.print( TIP_ARTERA );
                out.print( ".value.trim().length == 0){\r\n                alert( 'Selectati tip artera !');\r\n                document.zaforma." );
                out.print( TIP_ARTERA );
                out.print( ".focus();\r\n                return false;\r\n            }\r\n\r\n            if( document.zaforma." );
                out.print( STRADA );
                out.print( ".value.trim().length == 0){\r\n                alert( 'Selectati strada !');\r\n                document.zaforma." );
                out.print( STRADA );
                out.print( ".focus();\r\n                return false;\r\n            }\r\n        " );

            }
        // identificareCIR runs only when checkLocalitateData passes. It posts locality, artery
        // type, street, number and block to callcenter_checkCIR. The response handler looks for
        // the CIR_OK marker: if found, it removes the marker, shows the rest of the text and
        // enables the save button. Any other text is only shown, so the button stays disabled.
        out.print( "\r\n        \r\n        return true;\r\n    }\r\n\r\n    function identificareCIR(){\r\n        if( checkLocalitateData()){\r\n            var params =\r\n                    '&loc=' + document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value +\r\n                    '&tipArtera=' + document.zaforma." );
        out.print( TIP_ARTERA );
        out.print( ".value +\r\n                    '&strada=' + document.zaforma." );
        out.print( STRADA );
        out.print( ".value +\r\n                    '&nr='+ document.zaforma." );
        out.print( NR );
        out.print( ".value +\r\n                    \"&bloc=\" + document.zaforma." );
        out.print( BLOC );
        out.print( ".value;\r\n            new Ajax.Request('" );
        out.print( AppConstants.APP_NAME );
        // consultareClient needs a locality and a street before opening anything. It closes any
        // earlier popup held in consultareClientWindow, a variable declared in the second script
        // block that exists by the time a user can click. It then opens one window with every
        // address value URI-encoded.
        out.print( "?action=callcenter_checkCIR',\r\n                        {\r\n                            method: 'post',\r\n                            parameters: params,\r\n                            onComplete: checkCIR_Response\r\n                        });\r\n        } \r\n    }\r\n\r\n    function checkCIR_Response(originalRequest){\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n        if( response != null){\r\n            if( response.indexOf(\"CIR_OK\") != -1){\r\n                response = response.replace(\"CIR_OK\", \"\");\r\n                alert( response);\r\n                document.zaforma.saveButton.disabled = false;\r\n            }else{\r\n                alert( response);\r\n            }\r\n        }\r\n    }\r\n\r\n    function consultareClient(){\r\n        if( document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value.length == 0){\r\n            alert( 'Selectati o localitate !');\r\n            document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".focus();\r\n            return;\r\n        }\r\n        if( document.zaforma." );
        out.print( STRADA );
        out.print( ".value.length == 0){\r\n            alert( 'Selectati o strada !');\r\n            document.zaforma." );
        out.print( STRADA );
        out.print( ".focus();\r\n            return;\r\n        }\r\n\r\n        if( consultareClientWindow != null) consultareClientWindow.close();\r\n\r\n        consultareClientWindow = window.open('" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=consultare-client' +\r\n                    '&numeClientFromParent=' + encodeURIComponent(document.zaforma." );
        out.print( NUME_CLIENT );
        out.print( ".value) +\r\n                    '&judet=' + encodeURIComponent(document.zaforma." );
        out.print( JUDET );
        out.print( ".value) +\r\n                    '&loc=' + encodeURIComponent(document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value) +\r\n                    '&loc2=' + encodeURIComponent(document.zaforma." );
        out.print( LOCALITATE2 );
        out.print( ".value) +\r\n                    '&tipArtera=' + encodeURIComponent(document.zaforma." );
        out.print( TIP_ARTERA );
        out.print( ".value) +\r\n                    '&codStrada=' + encodeURIComponent(document.zaforma." );
        out.print( COD_STRADA );
        out.print( ".value) +\r\n                    '&strada=' + encodeURIComponent(document.zaforma." );
        out.print( STRADA );
        out.print( ".value) +\r\n                    '&nr=' + encodeURIComponent(document.zaforma." );
        out.print( NR );
        out.print( ".value) +\r\n                    '&bloc=' + encodeURIComponent(document.zaforma." );
        out.print( BLOC );
        out.print( ".value) +\r\n                    '&scara=' + encodeURIComponent(document.zaforma." );
        out.print( SCARA );
        out.print( ".value) +\r\n                    '&etaj=' + encodeURIComponent(document.zaforma." );
        out.print( ETAJ );
        out.print( ".value) +\r\n                    '&ap=' + encodeURIComponent(document.zaforma." );
        out.print( AP );
        out.print( ".value)+\r\n                    '&codLoc2=' + encodeURIComponent(document.zaforma." );
        out.print( COD_LOCAL );
        // checkInputData is the gate used by salvareReclamatie. It requires a non-blank client
        // name first and then defers to checkLocalitateData, so the name error is reported before
        // any address error.
        out.print( ".value)\r\n                , 'consultareClinet', 'top=50,left=50,width=1000 height=800,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function checkInputData(){\r\n        var numeClient = document.zaforma." );
        out.print( NUME_CLIENT );
        out.print( ".value;\r\n        if( numeClient == null || numeClient.trim().length == 0){\r\n            alert( 'Introduceti datele clientului');\r\n            document.zaforma." );
        out.print( NUME_CLIENT );
        // Each text or hidden field is copied into a cookie named after the field, with 5 passed
        // as the third setCookie argument. The two selects are stored by selected value, each in
        // its own try so that a failure on one does not stop the other. The display number is
        // taken from the server object at render time and written into the script as a literal.
        out.print( ".focus();\r\n            return false;\r\n        }\r\n\r\n        return checkLocalitateData();\r\n    }\r\n\r\n    function storeReclamatieToCookies(){\r\n        setFormValueInCookie( '" );
        out.print( RECLAMATIE_OID );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( NUME_CLIENT );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( JUDET );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( COD_MUNICIPIU );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( LOCALITATE );
        out.print( "');\r\n\r\n        setFormValueInCookie( '" );
        out.print( COD_LOCAL );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( LOCALITATE2 );
        out.print( "');\r\n\r\n        setFormValueInCookie( '" );
        out.print( COD_STRADA );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( STRADA );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( TIP_ARTERA );
        out.print( "');\r\n\r\n        setFormValueInCookie( '" );
        out.print( NR );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( BLOC );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( SCARA );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( ETAJ );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( AP );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( FIX );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( MOBIL );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( INTERFON );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( COMENTARII );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( ALTA_SESIZARE );
        out.print( "');\r\n        setFormValueInCookie( '" );
        out.print( PUNCTE_REPER );
        out.print( "');\r\n\r\n        try{\r\n            COOKIE.setCookie('" );
        out.print( CONTINUT_SESIZARE1 );
        out.print( "', getSelectedValue( document.zaforma." );
        out.print( CONTINUT_SESIZARE1 );
        out.print( "), 5);\r\n        }catch(e){\r\n        }\r\n\r\n        try{\r\n            COOKIE.setCookie('" );
        out.print( CONTINUT_SESIZARE2 );
        out.print( "', getSelectedValue( document.zaforma." );
        out.print( CONTINUT_SESIZARE2 );
        out.print( "), 5);\r\n        }catch(e){\r\n        }\r\n\r\n        COOKIE.setCookie(\"niceNumarReclamatie\", \"" );
        out.print( zaform.getNiceNumarReclamatie() );
        // Restores the same fields in the same naming scheme. The first select must be restored
        // and fillSesizare2Select run before the second select is set, because the second select's
        // options exist only after that fill. isFromCache is set to 'true' even when the outer try
        // reports an error.
        out.print( "\" , 5);\r\n    }\r\n\r\n    function getReclamatieFromCookies(){\r\n        try{\r\n            setFormValueFromCookie( '" );
        out.print( RECLAMATIE_OID );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( NUME_CLIENT );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( JUDET );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( COD_MUNICIPIU );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( LOCALITATE );
        out.print( "');\r\n\r\n            setFormValueFromCookie( '" );
        out.print( COD_LOCAL );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( LOCALITATE2 );
        out.print( "');\r\n\r\n            setFormValueFromCookie( '" );
        out.print( COD_STRADA );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( STRADA );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( TIP_ARTERA );
        out.print( "');\r\n\r\n            setFormValueFromCookie( '" );
        out.print( NR );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( BLOC );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( SCARA );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( ETAJ );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( AP );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( FIX );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( MOBIL );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( INTERFON );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( COMENTARII );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( ALTA_SESIZARE );
        out.print( "');\r\n            setFormValueFromCookie( '" );
        out.print( PUNCTE_REPER );
        out.print( "');\r\n\r\n\r\n\r\n            try{\r\n                var s1 = COOKIE.getCookie('" );
        out.print( CONTINUT_SESIZARE1 );
        out.print( "');\r\n                selectOption( document.zaforma." );
        out.print( CONTINUT_SESIZARE1 );
        out.print( ", s1);\r\n                fillSesizare2Select();\r\n            }catch(e){\r\n            }\r\n\r\n            try{\r\n                var s2 = COOKIE.getCookie('" );
        out.print( CONTINUT_SESIZARE2 );
        out.print( "');\r\n                selectOption( document.zaforma." );
        out.print( CONTINUT_SESIZARE2 );
        // setFormValueFromCookie writes an empty string when the cookie is missing or empty. A
        // recovery therefore clears any field that had no saved value instead of leaving what was
        // typed.
        out.print( ", s2);\r\n            }catch(e){\r\n            }\r\n\r\n        }catch(e){\r\n            alert('Eroare la preluare reclamatie din cookies:' + e.message);\r\n        }\r\n        document.zaforma.isFromCache.value = 'true';\r\n    }\r\n\r\n    function setFormValueInCookie(name){\r\n        COOKIE.setCookie(name, document.zaforma.elements[name].value, 5);\r\n    }\r\n\r\n    function setFormValueFromCookie(name){\r\n        var value = COOKIE.getCookie( name);\r\n        if( !value ) value = '';\r\n        document.zaforma.elements[name].value = value;\r\n    }\r\n\r\n    function checkLastCookies(){\r\n        var value = COOKIE.getCookie( '" );
        out.print( RECLAMATIE_OID );
        // checkLastCookies offers recovery only when the cookie named by RECLAMATIE_OID has a
        // truthy value. salvareReclamatie validates, writes the cookie copy, and then submits. A
        // cookie error is only alerted and does not stop the submit, so the copy exists whenever
        // storing succeeded and the form was sent.
        out.print( "');\r\n        if( value ){\r\n            Element.show(\"recuperareReclamatieControls\");\r\n        }\r\n    }\r\n\r\n    function salvareReclamatie(){\r\n        if( checkInputData()){\r\n            try{\r\n                storeReclamatieToCookies();\r\n            }catch(e){\r\n                alert( 'Eroare la stocare date reclamatie in cookies:' + e.message);\r\n            }\r\n            document.zaforma.submit();\r\n        }\r\n    }\r\n\r\n    var informatiiWindow = null;\r\n    function informatii(){\r\n        if( informatiiWindow != null) informatiiWindow.close();\r\n        informatiiWindow = window.open('" );
        out.print( AppConstants.APP_NAME );
        // Each of these popups is closed before being reopened, keeping at most one window per
        // variable. informatii and cautareReclamatie also share the window name 'filtru'.
        out.print( "?action=callcenter_informatii','filtru', 'top=50,left=50,width=900, height=500, status=yes,scrollbars=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    var cautareReclamatieWindow = null;\r\n    function cautareReclamatie(){\r\n        if( cautareReclamatieWindow != null) cautareReclamatieWindow.close();\r\n        cautareReclamatieWindow = window.open('" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=cautare-reclamatii','filtru', 'top=50,left=50,width=850 height=500, status=yes,scrollbars=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function cautareStrada(){\r\n       window.open('" );
        out.print( AppConstants.APP_NAME );
        // stergereContinut uses form.reset(), which returns fields to their values as printed. The
        // client name and comments therefore revert to the session object's values rather than
        // becoming empty. It then rebuilds the second select, clears the status area and hides the
        // two indicators.
        out.print( "?action=search-street-form','filtru', 'width=550 height=300, status=yes,resizable=yes,scrollbars=yes,top=100,left=100,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function stergereContinut(){\r\n        document.zaforma.reset();\r\n        $('statusReclamatie').innerHTML = '';\r\n        fillSesizare2Select();\r\n\r\n        Element.hide( \"clientEligibil\");\r\n        Element.hide( \"spanLoadingStatusReclamatie\");\r\n\r\n        document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".focus();\r\n    }\r\n\r\n\r\n\r\n    var team = new Array(\r\n            " );

           // Builds the script array team with one inner array per SESIZARI row, in the same order
           // as the first select's options. Each inner array starts with ("Selectati", -1),
           // followed by one pair per row element from index 1 on, with that index as value.
           for(int i = 0; i< ReclamatieConstants.SESIZARI.length; i++){
               String[] sesizari2 = ReclamatieConstants.SESIZARI[i];

               out.print( "\r\n                new Array(\r\n                    new Array(\"Selectati\", -1)\r\n                    " );

                        // Commas are placed by index. j == 1 adds the comma after the placeholder,
                        // and every entry except the last adds a trailing one. For example, a row
                        // {"A", "x", "y"} produces new Array(new Array("Selectati", -1), new
                        // Array("x", 1), new Array("y", 2)). A one-element row produces only the
                        // placeholder.
                        for(int j=1; j<sesizari2.length; j++){
                    out.print( j == 1?",":"" );        
                    out.print( "\r\n                        new Array(\"" );
                    out.print( sesizari2[j] );
                    out.print( "\", "); out.print( j ); out.print( ")" ); out.print( j < sesizari2.length-1?",":"" );
                        }//for j
                    out.print( "\r\n                    )" );
                    // The outer comma is omitted after the last row. With an empty SESIZARI array,
                    // team becomes new Array() with no rows.
                    out.print( i < ReclamatieConstants.SESIZARI.length-1?",":"" );
           }//for	
            // The first select's selectedIndex is offset by one because of its placeholder. For
            // example, selectedIndex 3 reads team[2], which was built from SESIZARI[2]. With the
            // placeholder selected, the index is -1 and the array passed is undefined.
            out.print( "\r\n        );\r\n\r\n    function fillSesizare2Select(){\r\n        fillSelectFromArray(document.zaforma." );
            out.print( CONTINUT_SESIZARE2 );
            out.print( ", team[document.zaforma." );
            out.print( CONTINUT_SESIZARE1 );
            out.print( ".selectedIndex-1]);\r\n\r\n        if( document.zaforma." );
            out.print( CONTINUT_SESIZARE1 );
            // ALTA_SESIZARE_ID is compared as a SESIZARI row index, so the test is selectedIndex
            // == 16. Only that row shows the free-text span and hides the second select. For any
            // other row, the second select is hidden when it holds at most its placeholder, which
            // is a row with no elements after its label.
            out.print( ".selectedIndex == " );
            out.print( ALTA_SESIZARE_ID );
            out.print( " + 1){\r\n            Element.show( '" );
            out.print( ALTA_SESIZARE );
            out.print( "');\r\n            Element.hide( '" );
            out.print( CONTINUT_SESIZARE2 );
            out.print( "');\r\n        } else {\r\n            if( document.zaforma." );
            out.print( CONTINUT_SESIZARE2 );
            out.print( ".options.length <= 1){\r\n                Element.hide( '" );
            out.print( CONTINUT_SESIZARE2 );
            out.print( "');\r\n            }else{\r\n                Element.show( '" );
            out.print( CONTINUT_SESIZARE2 );
            out.print( "');\r\n            }\r\n            Element.hide( '" );
            out.print( ALTA_SESIZARE );
            // Startup order: fill the second select for the selected first value, then select the
            // stored getContinutSesizare2() value, which would have no matching option before the
            // fill. After that, schedule the app-status call, show the available indicator and
            // check for recoverable cookies.
            out.print( "');\r\n        }\r\n    }\r\n\r\n\r\n    fillSesizare2Select();\r\n    selectOption( document.zaforma." );
            out.print( CONTINUT_SESIZARE2 );
            out.print( ", " );
            out.print( zaform.getContinutSesizare2() );
            // setStradaData writes street code, artery type and name by id. It is used by the
            // street suggester's onSelect.
            out.print( ");\r\n\r\n    setTimeout(\"checkAppStatus()\", 2000);\r\n\r\n    setAppStatusOn();\r\n\r\n    checkLastCookies();\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function setStradaData(codStrada, tipArtera, denumire){\r\n        $('" );
            out.print( COD_STRADA );
            out.print( "').value = codStrada;\r\n        $('" );
            out.print( TIP_ARTERA );
            out.print( "').value = tipArtera;\r\n        $('" );
            out.print( STRADA );
            // completeazaAdresa fills the county, both locality names and codes, and the street
            // and building fields from its arguments. It also toggles the eligibility note from
            // the last argument. It sets no street code, so COD_STRADA keeps whatever value it
            // had.
            out.print( "').value = denumire;\r\n    }\r\n\r\n    function completeazaAdresa(\r\n            judet,\r\n            codMunicipiu, municipiu,\r\n            codLocalitate, localitate,\r\n            tipArtera, denStrada, nr, bloc, scara, etaj, apartament, nlc, isClientEligibil\r\n    ){\r\n        document.zaforma." );
            out.print( JUDET );
            out.print( ".value = judet;\r\n        document.zaforma." );
            out.print( COD_MUNICIPIU );
            out.print( ".value = codMunicipiu;\r\n        document.zaforma." );
            out.print( LOCALITATE );
            out.print( ".value = municipiu;\r\n        document.zaforma." );
            out.print( COD_LOCAL );
            out.print( ".value = codLocalitate;\r\n        document.zaforma." );
            out.print( LOCALITATE2 );
            out.print( ".value = localitate;\r\n        document.zaforma." );
            out.print( TIP_ARTERA );
            out.print( ".value = tipArtera;\r\n        document.zaforma." );
            out.print( STRADA );
            out.print( ".value = denStrada;\r\n        document.zaforma." );
            out.print( NR );
            out.print( ".value  = nr;\r\n        document.zaforma." );
            out.print( BLOC );
            out.print( ".value  = bloc;\r\n        document.zaforma." );
            out.print( SCARA );
            out.print( ".value = scara;\r\n        document.zaforma." );
            out.print( ETAJ );
            out.print( ".value  = etaj;\r\n        document.zaforma." );
            out.print( AP );
            // validateForNumar alerts, moves focus and returns false when the locality or street
            // is empty. It is bound to the number input's focus and reused by validateForBloc for
            // the block input.
            out.print( ".value    = apartament;\r\n\r\n        if( isClientEligibil) Element.show(\"clientEligibil\")\r\n        else Element.hide(\"clientEligibil\");\r\n    }\r\n\r\n    function validateForNumar(){\r\n        if( document.zaforma." );
            out.print( LOCALITATE );
            out.print( ".value.length == 0){\r\n            alert( 'Selectati o localitate !');\r\n            document.zaforma." );
            out.print( LOCALITATE );
            out.print( ".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma." );
            out.print( STRADA );
            out.print( ".value.length == 0){\r\n            alert( 'Selectati o strada !');\r\n            document.zaforma." );
            out.print( STRADA );
            out.print( ".focus();\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function validateForBloc(){\r\n        if( validateForNumar()){\r\n            " );

        // initSuggesters creates one AjaxDataProvider and one InputSugest per address input. Each
        // provider's function returns the base URL ending in SUGEST_Q_QUERY=, or null for the
        // street when no locality is set. The onSelect handlers clear the fields that depend on
        // the one just chosen, so a new locality never keeps an old street.
        out.print( "\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function initSuggesters(){\r\n        //LOC CONSUM SUGGEST\r\n        /*\r\n        locConsumAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return (\r\n                    document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value.trim().length > 0\r\n                    && document.zaforma." );
        out.print( STRADA );
        out.print( ".value.trim().length > 0\r\n                    //&& document.zaforma." );
        out.print( NUME_CLIENT );
        out.print( ".value.trim().length > 0\r\n                ? \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=caut-client-ajax\" +\r\n                    '&loc=' + document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value +\r\n                    '&loc2=' + document.zaforma." );
        out.print( LOCALITATE2 );
        out.print( ".value +\r\n                    '&tipArtera=' + document.zaforma." );
        out.print( TIP_ARTERA );
        out.print( ".value +\r\n                    '&codStrada=' + document.zaforma." );
        out.print( COD_STRADA );
        out.print( ".value +\r\n                    '&strada=' + document.zaforma." );
        out.print( STRADA );
        out.print( ".value +\r\n                    '&nr=' + document.zaforma." );
        out.print( NR );
        out.print( ".value +\r\n                    '&bloc=' + document.zaforma." );
        out.print( BLOC );
        out.print( ".value +\r\n                    '&scara=' + document.zaforma." );
        out.print( SCARA );
        out.print( ".value +\r\n                    '&etaj=' + document.zaforma." );
        out.print( ETAJ );
        out.print( ".value +\r\n                    '&ap=' + document.zaforma." );
        out.print( AP );
        out.print( ".value +\r\n                    '&codLoc2=' + document.zaforma." );
        out.print( COD_LOCAL );
        out.print( ".value +\r\n                    '&q='\r\n                : null\r\n            );\r\n        });\r\n\r\n        new InputSugest( $(\"" );
        out.print( NUME_CLIENT );
        out.print( "\"), $(\"" );
        out.print( NLC_CLIENT );
        out.print( "\"), locConsumAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                completeazaAdresa(\r\n                        item.judet,\r\n                        item.codMunicipiu,\r\n                        item.municipiu,\r\n                        item.codLocalitate,\r\n                        item.localitate,\r\n                        item.tipArtera,\r\n                        item.artera,\r\n                        item.nr,\r\n                        item.bl,\r\n                        item.sc,\r\n                        item.et,\r\n                        item.ap\r\n                );\r\n            }\r\n        });\r\n        */\r\n\r\n        //MUNICIPIU SUGGEST\r\n        municipiuAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=suggest-localitate&" );
        out.print( SUGEST_Q_QUERY );
        // The municipality pick is remembered in municipiuSelectat for the street provider. The
        // pick clears the second locality, street and artery type and sets the county. countCopii
        // decides focus: 1 fills the single second locality and its code and jumps to the street,
        // 0 jumps to the street, and any other count, such as 3, moves focus to LOCALITATE2 for a
        // choice.
        out.print( "=\";\r\n        });\r\n\r\n        var municipiuSelectat = null;\r\n\r\n        new InputSugest( $(\"" );
        out.print( LOCALITATE );
        out.print( "\"), $(\"" );
        out.print( COD_MUNICIPIU  );
        out.print( "\"), municipiuAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                municipiuSelectat = item;\r\n\r\n                $(\"" );
        out.print( LOCALITATE );
        out.print( "\").value = item.denMunicipiu;\r\n                $('" );
        out.print( COD_LOCAL );
        out.print( "').value ='';\r\n                $('" );
        out.print( LOCALITATE2 );
        out.print( "').value ='';\r\n                $('" );
        out.print( STRADA );
        out.print( "').value ='';\r\n                $('" );
        out.print( TIP_ARTERA  );
        out.print( "').value ='';\r\n\r\n                $('" );
        out.print( JUDET );
        out.print( "').value = item.denJudet;\r\n\r\n                if( item.countCopii == 1 ){\r\n                    //completam denumirea si codul localitatii data este doar una singura\r\n                    $(\"" );
        out.print( LOCALITATE2  );
        out.print( "\").value = item.denCopil;\r\n                    $(\"" );
        out.print( COD_LOCAL );
        out.print( "\").value = item.codCopil;\r\n\r\n                    //setam focusul direct pe strada\r\n                    $('" );
        out.print( STRADA );
        out.print( "').value = '';\r\n                    $('" );
        out.print( TIP_ARTERA  );
        out.print( "').value = '';\r\n                    $('" );
        out.print( STRADA );
        out.print( "').focus();\r\n\r\n                } else if (item.countCopii == 0){\r\n                        //setam focusul direct pe strada\r\n                        $('" );
        out.print( STRADA );
        out.print( "').value = '';\r\n                        $('" );
        out.print( TIP_ARTERA  );
        out.print( "').value = '';\r\n                        $('" );
        out.print( STRADA );
        out.print( "').focus();\r\n                }else{\r\n                    $('" );
        out.print( LOCALITATE2  );
        // The second-locality query carries the current municipality name and code, so suggestions
        // are scoped to it. A pick writes back the municipality code, name and county from the
        // item, then clears street and artery type and moves focus to the street.
        out.print( "').focus();\r\n                }\r\n            }\r\n        });\r\n\r\n\r\n        //localitate sugest\r\n        var localitate2AjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=suggest-localitate2\"\r\n                    +\"&mun=\" + $(\"" );
        out.print( LOCALITATE );
        out.print( "\").value\r\n                    +\"&codMun=\" + $(\"" );
        out.print( COD_MUNICIPIU );
        out.print( "\").value\r\n                    + \"&" );
        out.print( SUGEST_Q_QUERY );
        out.print( "=\";\r\n        });\r\n\r\n        new InputSugest( $(\"" );
        out.print( LOCALITATE2 );
        out.print( "\"), $(\"" );
        out.print( COD_LOCAL );
        out.print( "\"), localitate2AjaxDataProvider, {\r\n            onSelect : function( item){\r\n                $('" );
        out.print( LOCALITATE2 );
        out.print( "').value = item.denLocalitate;\r\n                $('" );
        out.print( COD_MUNICIPIU  );
        out.print( "').value = item.codMunicipiu;\r\n                $('" );
        out.print( LOCALITATE );
        out.print( "').value = item.denMunicipiu;\r\n                $('" );
        out.print( JUDET );
        out.print( "').value = item.denJudet;\r\n\r\n                $('" );
        out.print( STRADA );
        out.print( "').value = '';\r\n                $('" );
        out.print( TIP_ARTERA  );
        out.print( "').value = '';\r\n                $('" );
        out.print( STRADA );
        out.print( "').focus();\r\n            }\r\n        });\r\n\r\n\r\n\r\n        //tip artera sugest\r\n        var tipArteraAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=suggest-tip-artera&" );
        out.print( SUGEST_Q_QUERY );
        // The artery-type suggester has no hidden code field, so null is passed. A pick clears the
        // street so that it is chosen again for the new type.
        out.print( "=\";\r\n        });\r\n\r\n        var tipArteraAjaxSugest = new InputSugest( $(\"" );
        out.print( TIP_ARTERA );
        out.print( "\"), null, tipArteraAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                //item.key;\r\n                //item.value;\r\n                $('" );
        out.print( STRADA );
        out.print( "').value ='';\r\n                $('" );
        out.print( STRADA );
        // The street provider returns a URL only when the municipality name is non-blank, and
        // otherwise null. It sends both locality codes and names plus the artery type. Picking a
        // street stores its code, type and name, clears the number, moves focus to it and runs the
        // address check at once.
        out.print( "').focus();\r\n            }\r\n        });\r\n\r\n\r\n        //strada sugest\r\n        var stradaAjaxDataProvider = new AjaxDataProvider( function(){\r\n            var nrCopiiLocalitate1 = municipiuSelectat != null ? municipiuSelectat.countCopii : 0;\r\n            var codMun = $('" );
        out.print( COD_MUNICIPIU  );
        out.print( "').value;\r\n            var mun = $('" );
        out.print( LOCALITATE );
        out.print( "').value;\r\n            var codLoc = $('" );
        out.print( COD_LOCAL );
        out.print( "').value;\r\n            var loc = $('" );
        out.print( LOCALITATE2  );
        out.print( "').value;\r\n            var tipArtera = $('" );
        out.print( TIP_ARTERA  );
        out.print( "').value;\r\n\r\n            if( mun != null  && mun.trim().length > 0)\r\n                return \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=suggest-artera\"\r\n                        + \"&codLocalitate=\" + codMun\r\n                        + \"&localitate=\" + mun\r\n                        + \"&codLocalitate2=\" + codLoc\r\n                        + \"&localitate2=\" + loc\r\n                        + \"&tipArtera=\" + tipArtera\r\n                        + \"&" );
        out.print( SUGEST_Q_QUERY );
        out.print( "=\";\r\n            else return null;\r\n        });\r\n\r\n        new InputSugest( $(\"" );
        out.print( STRADA );
        out.print( "\"), $(\"" );
        out.print( COD_STRADA  );
        out.print( "\"), stradaAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                setStradaData( item.cod, item.tipArtera, item.denumire);\r\n                $('" );
        out.print( NR );
        out.print( "').value='';\r\n                $('" );
        out.print( NR );
        // Uses loose equality with 0. An empty or whitespace-only locality, such as "" or "  ",
        // converts to 0 and makes the check fail. Any other text lets getStatusReclamatie proceed.
        out.print( "').focus();\r\n\r\n                getStatusReclamatie();\r\n            }\r\n        });\r\n    }\r\n\r\n\r\n    function validForGetStatusReclamatie(){\r\n        if( document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value == 0) return false;\r\n        " );

        out.print( "\r\n        //if( document.zaforma." );
        out.print( TIP_ARTERA );
        out.print( ".value == 0) return false;\r\n        //if( document.zaforma." );
        out.print( STRADA );
        // getStatusReclamatie shows the loading span, then posts the trimmed locality, second
        // locality, artery type, street, number and block. The handler puts the reply into
        // statusReclamatie. A non-blank reply keeps the span visible with a notice, and a blank
        // one hides it. On failure the span shows an error text instead.
        out.print( ".value == 0) return false;\r\n\r\n        return true;\r\n    }\r\n\r\n    function getStatusReclamatie(){\r\n        if( !validForGetStatusReclamatie()) return;\r\n\r\n        Element.show( \"spanLoadingStatusReclamatie\");\r\n        Element.addClassName( \"spanLoadingStatusReclamatie\", \"loadingIndicator\");\r\n\r\n        $(\"spanLoadingStatusReclamatie\").innerHTML = \"Se verifica adresa ...\";\r\n\r\n        var localitate = document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".value;\r\n        var localitate2 = document.zaforma." );
        out.print( LOCALITATE2 );
        out.print( ".value;\r\n        var tipArtera  = document.zaforma." );
        out.print( TIP_ARTERA  );
        out.print( ".value;\r\n        var strada     = document.zaforma." );
        out.print( STRADA );
        out.print( ".value;\r\n        var nr         = document.zaforma." );
        out.print( NR );
        out.print( ".value;\r\n        var bloc       = document.zaforma." );
        out.print( BLOC );
        out.print( ".value;\r\n\r\n        var pars = \"localitate=\"+localitate.trim() +\r\n                      \"&localitate2=\"+localitate2.trim()+\r\n                      \"&tipArtera=\"+tipArtera.trim()+\r\n                      \"&strada=\"+strada.trim() +\r\n                      \"&nr=\"+nr.trim() +\r\n                      \"&bloc=\"+bloc.trim();\r\n\r\n        new Ajax.Request( \"" );
        out.print( AppConstants.APP_NAME );
        // alertCodOficom sends a request only for a real street code, meaning non-empty and not
        // the "-1" default. It shows the reply in an alert.
        out.print( "?action=callcenter_getStatusReclamatie\",{\r\n                method: 'post',\r\n                parameters: pars,\r\n                onComplete: onGetStatusResponse,\r\n                onFailure: function(){\r\n                    Element.removeClassName( \"spanLoadingStatusReclamatie\", \"loadingIndicator\");\r\n                    $(\"spanLoadingStatusReclamatie\").innerHTML = \"Eroare la verificare adresa\";\r\n                }\r\n        });\r\n    }\r\n\r\n    function onGetStatusResponse( originalRequest){\r\n        var loadingEl = $(\"spanLoadingStatusReclamatie\");\r\n        Element.removeClassName( loadingEl, \"loadingIndicator\");\r\n\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n\r\n        $('statusReclamatie').innerHTML = response;\r\n\r\n        if( response != null && response.trim().length > 0){\r\n            Element.show( loadingEl);\r\n            loadingEl.innerHTML = \"Exista evenimente la aceasta adresa.\";\r\n        } else {\r\n            Element.hide( loadingEl);\r\n        }\r\n    }\r\n\r\n\r\n    function alertCodOficom(){\r\n        var codStrada = document.zaforma." );
        out.print( COD_STRADA );
        out.print( ".value;\r\n        if( codStrada != null && codStrada.length > 0 && codStrada != \"-1\"){\r\n            new Ajax.Request(\r\n                    \"" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=callcenter_getCodOficom\",\r\n                    {\r\n                        method : \"post\",\r\n                        parameters: \"codStrada=\" + codStrada + \"&nr=\" + document.zaforma." );
        out.print( NR );
        out.print( ".value + \"&bloc=\" + document.zaforma." );
        out.print( BLOC );
        out.print( ".value,\r\n                        onComplete : onGetCodOficomResponse\r\n                    });\r\n        }\r\n    }\r\n\r\n    function onGetCodOficomResponse( originalRequest){\r\n        alert( getResponseMesg( originalRequest.responseText));\r\n    }\r\n\r\n    function onChangeTipArtera(){\r\n        document.zaforma." );
        out.print( COD_STRADA );
        out.print( ".value = '-1';\r\n        document.zaforma." );
        out.print( STRADA );
        // cautareClientByNLC uses the same variable and window name as consultareClient. Opening
        // either one closes or replaces the window of the other.
        out.print( ".value = '';\r\n    }\r\n\r\n    var consultareClientWindow = null;\r\n    function cautareClientByNLC(){\r\n        if( consultareClientWindow != null) consultareClientWindow.close();\r\n        consultareClientWindow = window.open('" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=consultare-client' +\r\n                    '&ByNLC=true'\r\n                , 'consultareClinet', 'top=50,left=50,width=850 height=500,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    var browseAdreseWindow = null;\r\n    function browseGEO(){\r\n        if( browseAdreseWindow != null) browseAdreseWindow.close();\r\n\r\n        browseAdreseWindow = window.open(\r\n                '" );
        out.print( AppConstants.APP_NAME );
        out.print( "?action=" );
        // The browse action is chosen on the server in a fixed order: isIntegratedWithOpen first,
        // then isIntegratedWithSap, and otherwise "unknown-integration". When both checks are
        // true, the first one wins.
        out.print( AdreseHelper.isIntegratedWithOpen() ? "callcenter_browseGeo" :
                                                             AdreseHelper.isIntegratedWithSap() ? "browse-adrese-view" :
                                                             "unknown-integration" );
        // Focus goes to the locality input at once. initSuggesters runs 500 ms later inside a try,
        // so an error there is logged and alerted without stopping the script that has already
        // run.
        out.print( "',\r\n                'browseAdrese',\r\n                'top=50,left=50,width=850 height=550,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes'\r\n        );\r\n    }\r\n\r\n    document.zaforma." );
        out.print( LOCALITATE );
        out.print( ".focus();\r\n\r\n    setTimeout(function(){\r\n        try {\r\n            initSuggesters();\r\n        }catch(e){\r\n            if(console) console.error(\"Eroare la initializare suggestere\", e);\r\n            alert(\"Eroare la initializare suggestere \" + e.message);\r\n        }\r\n    }, 500);\r\n</script>\r\n" );

		} catch( ThreadDeath threadDeath ) {
			// ThreadDeath is rethrown unchanged so that thread stopping is not turned into an
			// error page.
			throw threadDeath;
		} catch( OutOfMemoryError outOfMemoryError ) {
			// OutOfMemoryError is rethrown for the same reason, so it is not handled as an
			// ordinary page failure.
			throw outOfMemoryError;
		} catch( java.lang.Throwable t ) {

			// SkipPageException ends the page quietly with the output written so far. For any
			// other Throwable, the unflushed buffer is discarded before handlePageException. An
			// IOException from clear, which can happen when part of the output was already
			// flushed, is ignored so that the handler still runs.
			if (!(t instanceof SkipPageException)){
				try { out.clear();  } catch( IOException clearException ) {}
				jspxPageContext.handlePageException( t );
			}
		} finally {
			// Runs on every path, including the rethrows above, so the page context from
			// getPageContext is always given back to the factory.
			jspFactory.releasePageContext(pageContext );
		}
	}

	/**
	 * Used as the hidden id field's name, as a cookie name, and as the cookie whose presence
	 * triggers the recovery offer.
	 */
	private final static String RECLAMATIE_OID = "ID";
	/**
	 * Hidden field paired with NUME_CLIENT; the page prints it with an empty value.
	 */
	private final static String NLC_CLIENT = "NLC_CLIENT";
	private final static String NUME_CLIENT = "NUME_CLIENT";

	/**
	 * Hidden code paired with LOCALITATE and filled by the municipality and second-locality
	 * suggesters.
	 */
	private final static String COD_MUNICIPIU = "COD_MUNICIPIU";
	private final static String LOCALITATE	= "LOCALITATE";

	/**
	 * Street code, with -1 meaning no street chosen in the page and in alertCodOficom.
	 */
	private final static String COD_STRADA	= "COD_STRADA";
	private final static String STRADA	= "STRADA";
	private final static String TIP_ARTERA	= "TIP_ARTERA";
	private final static String NR			= "NR";
	private final static String BLOC		= "BLOC";
	private final static String SCARA		= "SCARA";
	private final static String ETAJ		= "ETAJ";
	private final static String AP		= "AP";

	private final static String FIX		= "FIX";
	private final static String MOBIL		= "MOBIL";
	private final static String INTERFON	= "INTERFON";
	/**
	 * Read-only county field; checkLocalitateData requires it to be non-empty.
	 */
	private final static String JUDET		= "JUDET";

	/**
	 * Used as the id and name of the first select and as its cookie name.
	 */
	private final static String CONTINUT_SESIZARE1 = "CONTINUT_SESIZARE1";
	/**
	 * Used as a span id, a select id and name, and a cookie name. Element.show and Element.hide
	 * use it as an id, and form access uses it as a name.
	 */
	private final static String CONTINUT_SESIZARE2 = "CONTINUT_SESIZARE2";
	/**
	 * Used as the span id that is toggled and as the text input's name.
	 */
	private final static String ALTA_SESIZARE = "ALTA_SESIZARE";

	/**
	 * Row index in ReclamatieConstants.SESIZARI whose selection shows the free-text input.
	 * fillSesizare2Select adds one to it for the placeholder option.
	 */
	private final static int ALTA_SESIZARE_ID = 15;

	private final static String COMENTARII = "COMENTARII";
	private final static String PUNCTE_REPER    = "PUNCTE_REPER";

	/**
	 * Hidden code paired with LOCALITATE2, filled by the municipality suggester when there is only
	 * one choice and by the second-locality suggester.
	 */
	private final static String COD_LOCAL = "COD_LOCAL";
	private final static String LOCALITATE2 = "LOCALITATE2";

	/**
	 * Query parameter name written at the end of every suggester URL, followed directly by an
	 * equals sign.
	 */
	private final static String SUGEST_Q_QUERY = "SUGEST_Q_QUERY";
}
