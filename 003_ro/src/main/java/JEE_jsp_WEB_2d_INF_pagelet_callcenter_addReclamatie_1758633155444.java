/*
 * Renders the call-center complaint entry form as HTML with embedded JavaScript, using the
 * complaint object kept in the HTTP session to choose the heading and prefill a few fields. The
 * server side builds one long output stream. Field-name constants are printed into the markup, the
 * client-side scripts and the cookie keys, so a single constant drives every reference to a field.
 * In the browser, address inputs are filled through Ajax suggesters that also write hidden code
 * fields, and saving copies the form into cookies before posting. A later visit can offer to
 * restore the unsaved form from those cookies, and the status checks post the address back to the
 * application for a verdict.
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
 * Page class whose only member is the request handler; all markup and script are emitted from that
 * single method.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_addReclamatie_1758633155444 extends JspBase {

  /**
   * Writes the whole page in one pass: it sets up the page context and session, ensures a
   * complaint exists in the session, then streams HTML and script. Any failure other than
   * ThreadDeath or OutOfMemoryError is passed to the page-context error handling instead of
   * propagating.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments are: no error page URL, a session is required, a 32768-byte output buffer, and
    // autoflush on.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    // The implementation-typed context is kept because the catch block below needs its
    // handlePageException.
    PageContextImpl _jspx_page_context = (PageContextImpl) (Object) pageContext;
    ((ServletContextImpl) (Object) _jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers cannot change once the response is committed, so the content type is only set while
    // that is still possible.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    // All output goes through this buffered writer; the catch block clears it so that a failed
    // render does not leave half a page.
    JspWriter out = pageContext.getOut();
    Object page = this;

    // Everything written inside this try shares the single error path at the end of the method.
    try {
      
        // The complaint comes from the session, so repeated renders in one session show the same
        // object until something replaces it there.
        Reclamatie reclamatie = CallcenterSessionUtils.getReclamatie(session);
        // When no complaint exists yet, a blank one is created, so that every use of reclamatie
        // below can assume it is non-null.
        if( reclamatie == null){
            reclamatie = new Reclamatie();
            // Id -1 marks a complaint that has not been saved; it is sent back in the hidden ID
            // field and picks the "new complaint" heading further down.
            reclamatie.setId(-1);
            // Storing the placeholder means the next render and the save action see this same
            // object instead of building another one.
            CallcenterSessionUtils.setReclamatie( session, reclamatie);
        }

        // Supplies the two locality column labels printed in the address table header.
        Configuration configuration = CallcenterHelper.getConfiguration();

        SessionUtils.getUserLogat(session);

        // True when either the request parameter or the request attribute equals "true" exactly;
        // the comparison is case-sensitive, so "TRUE" or "1" gives false.
        boolean printVersion = (request.getParameter("printVersion") != null
                        && "true".equals(request.getParameter("printVersion"))) ||
                        (request.getAttribute("printVersion") != null
                            && "true".equals(request.getAttribute("printVersion")));    

        CallcenterSessionUtils.getFiliala(session);
        CallcenterSessionUtils.getSucursala(session);
        CallcenterSessionUtils.getCentru(session);
        CallcenterSessionUtils.getFormatia(session);

        // form field names
        final String PARAM_ID = "ID";

        final String PARAM_NUME_CLIENT = "NUME_CLIENT";

        final String PARAM_NLC_CLIENT  = "NLC_CLIENT";

        final String PARAM_JUDET = "JUDET";

        final String PARAM_COD_MUNICIPIU = "COD_MUNICIPIU";
        final String PARAM_LOCALITATE = "LOCALITATE";

        // The HTML name is COD_LOCAL although the constant says COD_LOCALITATE; scripts and
        // cookies use the printed value, COD_LOCAL.
        final String PARAM_COD_LOCALITATE = "COD_LOCAL";
        final String PARAM_LOCALITATE2 = "LOCALITATE2";

        final String PARAM_COD_STRADA  = "COD_STRADA";
        final String PARAM_STRADA = "STRADA";

        final String PARAM_TIP_ARTERA = "TIP_ARTERA";

        final String PARAM_NR = "NR";
        final String PARAM_BLOC = "BLOC";

        final String PARAM_SCARA = "SCARA";
        final String PARAM_ETAJ = "ETAJ";

        final String PARAM_AP = "AP";
        final String PARAM_FIX = "FIX";

        final String PARAM_MOBIL = "MOBIL";
        final String PARAM_INTERFON = "INTERFON";

        final String PARAM_PUNCTE_REPER = "PUNCTE_REPER";

        // The first complaint-type select, the second one that depends on it, and a free-text
        // input used when the first select is on one particular entry (see fillSesizare2Select).
        final String PARAM_CONTINUT_SESIZARE1 = "CONTINUT_SESIZARE1";
        final String PARAM_CONTINUT_SESIZARE2 = "CONTINUT_SESIZARE2";
        final String PARAM_ALTA_SESIZARE = "ALTA_SESIZARE";
        final String PARAM_COMENTARII = "COMENTARII";

        // Every suggestion URL below ends with this parameter name followed by "=", with nothing
        // after it.
        final String PARAM_Q_QUERY = "SUGEST_Q_QUERY";

      out.write("\r\n\r\n");
      out.write("<style type=\"text/css\">\r\n    .verificare-adresa{\r\n        color: red;\r\n        position: absolute;\r\n        left: 35%;\r\n        top: 21px;\r\n        font-size: 15px;\r\n    }\r\n\r\n    fieldset{\r\n        margin: 0;\r\n    }\r\n</style>\r\n\r\n");
      // The form posts to the save-reclamatie action of the application named by APP_NAME.
      out.write("<form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=save-reclamatie&r=");
      // Adding the current millisecond time as r makes each rendered action URL different from the
      // previous one.
      out.print(System.currentTimeMillis());
      out.write("\" method=\"post\" style=\"position: relative\">\r\n    <input type=\"hidden\" name=\"");
      out.print(PARAM_ID);
      out.write("\" value=\"");
      // Carries the session complaint's id back to the save action, -1 for a new complaint.
      out.print(reclamatie.getId());
      out.write("\" />\r\n    <input type=\"hidden\" name=\"isFromCache\" value=\"");
      // Starts with the server value; getReclamatieFromCookies overwrites it with 'true' when the
      // form is restored from cookies.
      out.print(reclamatie.isFromCache());
      out.write("\" />\r\n\r\n    <span id=\"spanLoadingStatusReclamatie\" class=\"verificare-adresa\" style=\"display: none\">\r\n        Se verifica adresa ....\r\n    </span>\r\n\r\n    <table width=\"100%\"><tr><td valign=\"top\" style=\"padding: 0;margin: 0;\">\r\n\r\n    <table border=0 cellPadding=0 cellSpacing=1 width=\"100%\">\r\n    <TR>\r\n        <th style=\"text-align: center\" class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n            &nbsp;\r\n            ");
// A saved complaint shows its formatted number in the heading; the placeholder created above (id
// -1) shows the registration title instead.
if( reclamatie.getId() == -1){
      out.write("\r\n                \u00cenregistrare reclama\u0163ie\r\n            ");
} else {
      out.write("\r\n                Reclamatie nr.");
      out.print(reclamatie.getNiceNumarReclamatie());
}
      // The recovery row starts hidden and checkLastCookies shows it when an ID cookie exists.
      // "Renunta" erases only the ID cookie and reloads; because the check looks only at that
      // cookie, removing it is enough to keep the row hidden after the reload.
      out.write("\r\n        </th>\r\n    </TR>\r\n    <tr id=\"recuperareReclamatieControls\" style=\"display: none\">\r\n        <td align=\"center\">\r\n            <span style=\"color: red;\"> Atentie, aveti posibilitatea de a recupera datele ultimei reclamatii nesalvate</span> <br/>\r\n            [<a class=\"link\" href=\"#\" onclick=\"getReclamatieFromCookies(); Element.hide('recuperareReclamatieControls'); return false;\">Incarca date in formular</a>] &nbsp;\r\n            [<a class=\"link\" href=\"#\" onclick=\"new function(){\r\n                    //clean reclamatie din cookies\r\n                    try{\r\n                        COOKIE.eraseCookie( '");
      out.print(PARAM_ID);
      out.write("');\r\n                    }catch(e){\r\n                        alert('Eroare la stergere cookie: ' + e.message);\r\n                    }\r\n                    window.location.reload();\r\n            }\">Renunta</a>]\r\n        </td>\r\n    </tr>\r\n\r\n    <tr><td>\r\n    <br/>\r\n    <fieldset style=\"margin-top: 0; padding-top: 0\">\r\n        <legend><b>&nbsp;Identificare client</b></legend>\r\n        <table border=\"0\" width=\"100%\" align=\"center\" class=\"mt5\">\r\n            <tr>\r\n                <td >\r\n                    Numele si prenumele persoanei care a anuntat deranjamentul / Denumire agent economic\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td align=\"left\" valign=\"top\">\r\n                    <input type=\"hidden\" name=\"");
      out.print(PARAM_NLC_CLIENT);
      out.write("\" id=\"");
      out.print(PARAM_NLC_CLIENT);
      // The client name input is the one of the two client inputs whose value comes from the
      // session complaint; the hidden NLC field beside it always starts empty.
      out.write("\" value=\"\"/>\r\n                    <input class=\"gsapinputtext\" type=\"text\" size=\"70\" name=\"");
      out.print(PARAM_NUME_CLIENT);
      out.write("\" id=\"");
      out.print(PARAM_NUME_CLIENT);
      out.write("\" value=\"");
      // Only the client name here and the comments further down are prefilled from the session
      // complaint; every address field is rendered with an empty value.
      out.print(AppConstants.format(reclamatie.getNumeClient()));
      out.write("\"/>\r\n                    <br>\r\n                    <span style=\"color: blue; display: none\" id=\"clientEligibil\">Client eligibil cu alt furnizor</span>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </fieldset>\r\n\r\n<fieldset class=\"mt10\">\r\n    <legend><b>&nbsp;Adresa client</b></legend>\r\n    <table>\r\n        <tr>\r\n            <td colspan=\"2\">");
      out.print(configuration.getLabelLocalitate1());
      out.write("</td>\r\n            <td colspan=\"2\">");
      out.print(configuration.getLabelLocalitate2());
      // Each visible address input is paired with a hidden code input: COD_MUNICIPIU with
      // LOCALITATE, COD_LOCAL with LOCALITATE2 and COD_STRADA with STRADA. initSuggesters hands
      // each pair to its suggester.
      out.write("</td>\r\n            <td colspan=\"2\">Denumire arter\u0103</td>\r\n            <td>Nr</td>\r\n            <td>\r\n                <!--NLC-->\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"2\">\r\n                <input type=\"hidden\" id=\"");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("\" name=\"");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("\" value=\"\">\r\n                <input class=\"gsapinputtext\" style=\"width: 160px\" id=\"");
      out.print(PARAM_LOCALITATE);
      out.write("\" name=\"");
      out.print(PARAM_LOCALITATE);
      // sugestWidth is a non-standard attribute on the locality inputs, and autocomplete="off"
      // stops the browser's own dropdown from overlapping the suggestion list.
      out.write("\" value=\"\" sugestWidth=\"250\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td colspan=\"2\">\r\n                <input type=\"hidden\" id=\"");
      out.print(PARAM_COD_LOCALITATE);
      out.write("\" name=\"");
      out.print(PARAM_COD_LOCALITATE);
      out.write("\" value=\"\" >\r\n                <input class=\"gsapinputtext\" style=\"width: 150px\" type=text id=\"");
      out.print(PARAM_LOCALITATE2);
      out.write("\" name=\"");
      out.print(PARAM_LOCALITATE2);
      out.write("\" value=\"\" sugestWidth=\"250\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td colspan=\"2\">\r\n                <nobr>\r\n                    <input type=\"hidden\" name=\"");
      out.print(PARAM_COD_STRADA);
      out.write("\" id=\"");
      out.print(PARAM_COD_STRADA);
      // The street code starts at "-1". onChangeTipArtera resets it to the same value, and
      // alertCodOficom treats "-1" as "no street chosen".
      out.write("\"  value=\"-1\">\r\n                    <input class=\"gsapinputtext\" style=\"width: 230px;\"  name=\"");
      out.print(PARAM_STRADA);
      out.write("\" id=\"");
      out.print(PARAM_STRADA);
      out.write("\" value=\"\" autocomplete=\"off\"/>\r\n                    <input class=\"gsapinputtext\" style=\"width: 50px\" type=text name=\"");
      out.print(PARAM_TIP_ARTERA);
      out.write("\" id=\"");
      out.print(PARAM_TIP_ARTERA);
      // Changing the artery type by hand clears the street name and code through
      // onChangeTipArtera.
      out.write("\" onchange=\"onChangeTipArtera()\" autocomplete=\"off\"/>\r\n                </nobr>\r\n            </td>\r\n            <td>\r\n                <input onfocus=\"validateForNumar()\"  class=\"gsapinputtext\" type=\"text\" value=\"\" size=\"10\" name=\"");
      out.print(PARAM_NR);
      out.write("\" id=\"");
      out.print(PARAM_NR);
      // Runs the same address status check that picking a street from the suggester triggers.
      out.write("\" autocomplete=\"off\"/>\r\n            </td>\r\n            <td>\r\n                <input type=\"button\" onclick=\"getStatusReclamatie();\" value=\"Verificare\" title=\"Verificare adresa de incidente/deranjamente/lucrari programate\"/>\r\n                ");
      // Focusing the block number input runs validateForBloc, which starts with the locality and
      // street checks of validateForNumar.
      out.write("\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>Bloc</td>\r\n            <td>Scara</td>\r\n            <td>Etaj</td>\r\n            <td>Ap.</td>\r\n            <td>Fix</td>\r\n            <td>Mobil</td>\r\n            <td>Interfon</td>\r\n            <td>Judet</td>\r\n        </tr>\r\n        <tr>\r\n            <td><input onfocus=\"validateForBloc()\" class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"");
      out.print(PARAM_BLOC);
      out.write("\" id=\"");
      out.print(PARAM_BLOC);
      out.write("\" ></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"");
      out.print(PARAM_SCARA);
      out.write("\" id=\"");
      out.print(PARAM_SCARA);
      out.write("\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"");
      out.print(PARAM_ETAJ);
      out.write("\"  id=\"");
      out.print(PARAM_ETAJ);
      out.write("\"  autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"5\" value=\"\" name=\"");
      out.print(PARAM_AP);
      out.write("\"    id=\"");
      out.print(PARAM_AP);
      // FIX and MOBIL have a name but no id, so $() lookups by id cannot find them; the cookie
      // helpers reach them through document.zaforma.elements[name]. Each is checked on blur
      // against a 10-character limit.
      out.write("\"    autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" onblur=\"limitInputLegth(this, 10, 'Nu puteti introduce mai mult de 10 caractere !')\" value=\"\" name=\"");
      out.print(PARAM_FIX);
      out.write("\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" onblur=\"limitInputLegth(this, 10, 'Nu puteti introduce mai mult de 10 caractere !')\" value=\"\" name=\"");
      out.print(PARAM_MOBIL);
      out.write("\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"10\" value=\"\" name=\"");
      out.print(PARAM_INTERFON);
      // The county field is read-only and is only filled by script when a suggestion is picked. A
      // locality typed without choosing a suggestion therefore leaves it empty, and
      // checkLocalitateData rejects the form.
      out.write("\" autocomplete=\"off\"/></td>\r\n            <td><input class=\"gsapinputtext\" type=\"text\" size=\"15\" value=\"\" readonly=\"true\" id=\"");
      out.print(PARAM_JUDET);
      out.write("\" name=\"");
      out.print(PARAM_JUDET);
      out.write("\"/></td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"8\" valign=\"top\">\r\n                Puncte de reper:<br> <textarea rows=\"3\" style=\"width: 100%\" name=\"");
      out.print(PARAM_PUNCTE_REPER);
      // Changing the first complaint type rebuilds the second select from the team array.
      out.write("\"></textarea>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n<fieldset class=\"mt10\">\r\n    <legend><b>&nbsp;Sesizare</b></legend>\r\n    <table cellpadding=\"1px\" border=\"0\" align=\"center\" width=\"100%\">\r\n        <tr>\r\n            <td valign=\"top\">\r\n                Continutul sesizarii 1:\r\n                <select id=\"");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write("\" name=\"");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write("\" class=\"gSAPSelect\" onchange=\"fillSesizare2Select()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
      // Option values are indexes into SESIZARI, and the label is the first string of each row.
      // Because the "-1" placeholder sits at selectedIndex 0, row i appears at selectedIndex i+1.
      // For example, getContinutSesizare1() == 2 marks the third real option as selected.
      for(int i= 0; i<ReclamatieConstants.SESIZARI.length; i++){
            String sesizare1 = ReclamatieConstants.SESIZARI[i][0];
      out.write("\r\n                        <option value=\"");
      out.print(i);
      out.write("\" ");
      out.print( i == reclamatie.getContinutSesizare1() ? "selected" : "" );
      out.write(" >");
      out.print(sesizare1);
      out.write("</option>\r\n                    ");
}
      out.write("\r\n                </select>\r\n                &nbsp;&nbsp;\r\n                <span id=\"");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("\">\r\n                    Continutul sesizarii 2:\r\n                    <select id=\"");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("\" name=\"");
      out.print(PARAM_CONTINUT_SESIZARE2);
      // The second select is rendered with only its placeholder; its real options are added on the
      // client by fillSesizare2Select, and the session value is selected after that.
      out.write("\" class=\"gSAPSelect\">\r\n                        <option value=\"-1\">Selectati:</option>\r\n                    </select>\r\n                </span>\r\n                <span id=\"");
      out.print(PARAM_ALTA_SESIZARE);
      // This free-text input and the second select are shown one at a time, as decided by
      // fillSesizare2Select.
      out.write("\">\r\n                    <input type=\"text\" size=\"30\" name=\"");
      out.print(PARAM_ALTA_SESIZARE);
      out.write("\" class=\"gsapinputtext\" />\r\n                </span>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>Comentarii:<br>\r\n                <textarea rows=\"3\" style=\"width: 95%\" name=\"");
      out.print(PARAM_COMENTARII);
      out.write("\">");
      // The comments textarea is prefilled from the session complaint, so a reset restores this
      // text rather than emptying it.
      out.print(AppConstants.format(reclamatie.getComentarii()));
      out.write("</textarea>\r\n            </td>\r\n        </tr>        \r\n    </table>\r\n</fieldset>\r\n\r\n</td>\r\n</tr>\r\n</TABLE>\r\n</td>\r\n<td valign=\"top\" width=\"10px\" style=\"padding-top: 50px;\">\r\n    ");
// With CIR_ACTIV on, the page gets the CIR identification button and the save button starts
// disabled; checkCIR_Response enables save once a reply contains CIR_OK.
if( AppConstants.CIR_ACTIV){
      out.write("\r\n        <input type=\"button\" class=\"callcenter-button\" onclick=\" identificareCIR()\" value=\"Identificare CIR\" /><br>\r\n    ");
}
      out.write("\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" consultareClient()\" value=\"Consultare client\"/><br>\r\n    <input type=\"button\" style=\"visibility: hidden;\" value=\"Invizibil\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" salvareReclamatie()\" name=\"saveButton\" ");
      // The disabled state is fixed at render time; only the script can change it later, through
      // the saveButton name.
      out.print( AppConstants.CIR_ACTIV ? "disabled" : "" );
      // Save runs salvareReclamatie: validate, copy fields to cookies, then submit. The other
      // buttons open pop-up windows or clear the form. The script below also defines the
      // application-status indicator helpers, which show one of the two status spans and hide the
      // other.
      out.write("  value=\"Salvare reclama\u0163ie\" /><br>\r\n    <input type=\"button\" style=\"visibility: hidden;\" value=\"Invizibil\"/><br>\r\n\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" informatii()\" value=\"Informa\u0163ii\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareReclamatie()\" value=\"C\u0103utare reclama\u0163ie\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareStrada()\" value=\"C\u0103utare strad\u0103\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" cautareClientByNLC()\" value=\"C\u0103utare NLC\"/><br>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" browseGEO()\" value=\"Localit\u0103\u0163i\"/><br>\r\n\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <br/>\r\n    <div align=\"center\" style=\"width: 130px\" >\r\n        <span id=\"appStatusOn\" class=\"appStatusOn\" title=\"Aplicatie disponibila\"></span>\r\n        <span id=\"appStatusOff\" class=\"appStatusOff\" title=\"Aplicatie indisponibila\"></span>\r\n    </div>\r\n    <br/>\r\n    <input type=\"button\" class=\"callcenter-button\" onclick=\" stergereContinut()\" value=\"\u015etergere con\u0163inut\" /><br>\r\n</td>\r\n</tr>\r\n    <tr>\r\n        <td>\r\n            <div id=\"statusReclamatie\" style=\"color: red; text-align: left;\">\r\n            </div>\r\n        </td>\r\n    </tr>\r\n</table>\r\n</form>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function checkAppStatus(){\r\n        return;\r\n\r\n        new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      // checkLocalitateData requires a non-blank locality and a non-blank county. Since the county
      // is only set by a suggestion pick, this also enforces choosing the locality from the list.
      out.write("?action=callcenter_checkAppStatus',\r\n        {\r\n            method: 'post',\r\n            parameters: \"t=\"+new Date().getTime(),\r\n            onComplete: function( originalRequest){\r\n                var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                if( \"OK\" == response){\r\n                    setAppStatusOn();\r\n                }else{\r\n                    setAppStatusOff();\r\n                }\r\n\r\n                setTimeout(\"checkAppStatus()\", 2000);\r\n            }\r\n        });\r\n    }\r\n\r\n    function setAppStatusOn(){\r\n        Element.show(\"appStatusOn\");\r\n        Element.hide(\"appStatusOff\");\r\n    }\r\n\r\n    function setAppStatusOff(){\r\n        Element.hide(\"appStatusOn\");\r\n        Element.show(\"appStatusOff\");\r\n    }\r\n\r\n    function checkLocalitateData(){\r\n        if( document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value.trim().length == 0){\r\n            alert( 'Selectati localitatea');\r\n            document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma.");
      out.print(PARAM_JUDET);
      out.write(".value.trim().length == 0){\r\n            alert( 'Judet necompletat, selectati localitatea din lista sugerata');\r\n            document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".focus();\r\n            return false;\r\n        }\r\n\r\n        ");
// The extra artery-type and street checks exist in the script only when CIR_ACTIV was true at
// render time; otherwise the function returns true right after the county check.
if( AppConstants.CIR_ACTIV){
      out.write("\r\n            if( document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value.trim().length == 0){\r\n                alert( 'Selectati tip artera !');\r\n                document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".focus();\r\n                return false;\r\n            }\r\n\r\n            if( document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value.trim().length == 0){\r\n                alert( 'Selectati strada !');\r\n                document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".focus();\r\n                return false;\r\n            }\r\n        ");
}
      // identificareCIR posts locality, artery type, street, number and block, joined as plain
      // text, to the CIR check action. The reply goes to checkCIR_Response.
      out.write("\r\n        \r\n        return true;\r\n    }\r\n\r\n    function identificareCIR(){\r\n        if( checkLocalitateData()){\r\n            var params =\r\n                    '&loc=' + document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value +\r\n                    '&tipArtera=' + document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value +\r\n                    '&strada=' + document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value +\r\n                    '&nr='+ document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value +\r\n                    \"&bloc=\" + document.zaforma.");
      out.print(PARAM_BLOC);
      out.write(".value;\r\n            new Ajax.Request('");
      out.print(AppConstants.APP_NAME);
      // checkCIR_Response: a reply "CIR_OK text" is shown as "text" and enables the save button;
      // any reply without the marker is only shown. consultareClient then requires a locality and
      // a street before opening the client window with every address field URI-encoded.
      out.write("?action=callcenter_checkCIR',\r\n                        {\r\n                            method: 'post',\r\n                            parameters: params,\r\n                            onComplete: checkCIR_Response\r\n                        });\r\n        } \r\n    }\r\n\r\n    function checkCIR_Response(originalRequest){\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n        if( response != null){\r\n            if( response.indexOf(\"CIR_OK\") != -1){\r\n                response = response.replace(\"CIR_OK\", \"\");\r\n                alert( response);\r\n                document.zaforma.saveButton.disabled = false;\r\n            }else{\r\n                alert( response);\r\n            }\r\n        }\r\n    }\r\n\r\n    function consultareClient(){\r\n        if( document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value.length == 0){\r\n            alert( 'Selectati o localitate !');\r\n            document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".focus();\r\n            return;\r\n        }\r\n        if( document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value.length == 0){\r\n            alert( 'Selectati o strada !');\r\n            document.zaforma.");
      out.print(PARAM_STRADA);
      // consultareClientWindow is declared with var further down the script; var hoisting makes it
      // exist, as undefined, when this runs. The window name 'consultareClinet' is shared with
      // cautareClientByNLC, so both open into the same named window.
      out.write(".focus();\r\n            return;\r\n        }\r\n\r\n        if( consultareClientWindow != null) consultareClientWindow.close();\r\n\r\n        consultareClientWindow = window.open('");
      out.print(AppConstants.APP_NAME);
      out.write("?action=consultare-client' +\r\n                    '&numeClientFromParent=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_NUME_CLIENT);
      out.write(".value) +\r\n                    '&judet=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_JUDET);
      out.write(".value) +\r\n                    '&loc=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value) +\r\n                    '&loc2=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_LOCALITATE2);
      out.write(".value) +\r\n                    '&tipArtera=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value) +\r\n                    '&codStrada=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_COD_STRADA);
      out.write(".value) +\r\n                    '&strada=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value) +\r\n                    '&nr=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value) +\r\n                    '&bloc=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_BLOC);
      out.write(".value) +\r\n                    '&scara=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_SCARA);
      out.write(".value) +\r\n                    '&etaj=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_ETAJ);
      out.write(".value) +\r\n                    '&ap=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_AP);
      out.write(".value)+\r\n                    '&codLoc2=' + encodeURIComponent(document.zaforma.");
      out.print(PARAM_COD_LOCALITATE);
      // checkInputData is the gate before saving: it requires a non-blank client name, then
      // applies the locality checks.
      out.write(".value)\r\n                , 'consultareClinet', 'top=50,left=50,width=1000 height=800,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function checkInputData(){\r\n        var numeClient = document.zaforma.");
      out.print(PARAM_NUME_CLIENT);
      out.write(".value;\r\n        if( numeClient == null || numeClient.trim().length == 0){\r\n            alert( 'Introduceti datele clientului');\r\n            document.zaforma.");
      out.print(PARAM_NUME_CLIENT);
      // storeReclamatieToCookies writes every text field under its own name, passing the same 5 to
      // each setCookie call. The two selects are stored through getSelectedValue inside separate
      // try blocks, so a failure on one does not stop the other.
      out.write(".focus();\r\n            return false;\r\n        }\r\n\r\n        return checkLocalitateData();\r\n    }\r\n\r\n    function storeReclamatieToCookies(){\r\n        setFormValueInCookie( '");
      out.print(PARAM_ID);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_NUME_CLIENT);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_JUDET);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_LOCALITATE);
      out.write("');\r\n\r\n        setFormValueInCookie( '");
      out.print(PARAM_COD_LOCALITATE);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_LOCALITATE2);
      out.write("');\r\n\r\n        setFormValueInCookie( '");
      out.print(PARAM_COD_STRADA);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_STRADA);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_TIP_ARTERA);
      out.write("');\r\n\r\n        setFormValueInCookie( '");
      out.print(PARAM_NR);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_BLOC);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_SCARA);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_ETAJ);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_AP);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_FIX);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_MOBIL);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_INTERFON);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_COMENTARII);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_ALTA_SESIZARE);
      out.write("');\r\n        setFormValueInCookie( '");
      out.print(PARAM_PUNCTE_REPER);
      out.write("');\r\n\r\n        try{\r\n            COOKIE.setCookie('");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write("', getSelectedValue( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write("), 5);\r\n        }catch(e){\r\n        }\r\n\r\n        try{\r\n            COOKIE.setCookie('");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("', getSelectedValue( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE2);
      // The number stored here is the one printed when the page was rendered, not anything typed
      // into the form.
      out.write("), 5);\r\n        }catch(e){\r\n        }\r\n\r\n        COOKIE.setCookie(\"niceNumarReclamatie\", \"");
      out.print(reclamatie.getNiceNumarReclamatie());
      // getReclamatieFromCookies reads back the same field list. The first select must be restored
      // and fillSesizare2Select run before the second select is set, because its options only
      // exist after that rebuild.
      out.write("\" , 5);\r\n    }\r\n\r\n    function getReclamatieFromCookies(){\r\n        try{\r\n            setFormValueFromCookie( '");
      out.print(PARAM_ID);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_NUME_CLIENT);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_JUDET);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_LOCALITATE);
      out.write("');\r\n\r\n            setFormValueFromCookie( '");
      out.print(PARAM_COD_LOCALITATE);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_LOCALITATE2);
      out.write("');\r\n\r\n            setFormValueFromCookie( '");
      out.print(PARAM_COD_STRADA);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_STRADA);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_TIP_ARTERA);
      out.write("');\r\n\r\n            setFormValueFromCookie( '");
      out.print(PARAM_NR);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_BLOC);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_SCARA);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_ETAJ);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_AP);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_FIX);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_MOBIL);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_INTERFON);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_COMENTARII);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_ALTA_SESIZARE);
      out.write("');\r\n            setFormValueFromCookie( '");
      out.print(PARAM_PUNCTE_REPER);
      out.write("');\r\n\r\n\r\n\r\n            try{\r\n                var s1 = COOKIE.getCookie('");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write("');\r\n                selectOption( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write(", s1);\r\n                fillSesizare2Select();\r\n            }catch(e){\r\n            }\r\n\r\n            try{\r\n                var s2 = COOKIE.getCookie('");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("');\r\n                selectOption( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE2);
      // isFromCache becomes 'true' even after the error alert, because it is set outside the outer
      // try. A missing or empty cookie becomes '' in the field. checkLastCookies shows the
      // recovery row when the ID cookie is non-empty, and the string "-1" saved for a new
      // complaint counts as non-empty.
      out.write(", s2);\r\n            }catch(e){\r\n            }\r\n\r\n        }catch(e){\r\n            alert('Eroare la preluare reclamatie din cookies:' + e.message);\r\n        }\r\n        document.zaforma.isFromCache.value = 'true';\r\n    }\r\n\r\n    function setFormValueInCookie(name){\r\n        COOKIE.setCookie(name, document.zaforma.elements[name].value, 5);\r\n    }\r\n\r\n    function setFormValueFromCookie(name){\r\n        var value = COOKIE.getCookie( name);\r\n        if( !value ) value = '';\r\n        document.zaforma.elements[name].value = value;\r\n    }\r\n\r\n    function checkLastCookies(){\r\n        var value = COOKIE.getCookie( '");
      out.print(PARAM_ID);
      // salvareReclamatie only alerts when storing cookies fails, then still submits, so a save
      // never depends on cookies. Each window helper closes its previous window before opening a
      // new one.
      out.write("');\r\n        if( value ){\r\n            Element.show(\"recuperareReclamatieControls\");\r\n        }\r\n    }\r\n\r\n    function salvareReclamatie(){\r\n        if( checkInputData()){\r\n            try{\r\n                storeReclamatieToCookies();\r\n            }catch(e){\r\n                alert( 'Eroare la stocare date reclamatie in cookies:' + e.message);\r\n            }\r\n            document.zaforma.submit();\r\n        }\r\n    }\r\n\r\n    var informatiiWindow = null;\r\n    function informatii(){\r\n        if( informatiiWindow != null) informatiiWindow.close();\r\n        informatiiWindow = window.open('");
      out.print(AppConstants.APP_NAME);
      // informatii and cautareReclamatie both open into the window named 'filtru', so the second
      // call reuses the window of the first.
      out.write("?action=callcenter_informatii','filtru', 'top=50,left=50,width=900, height=500, status=yes,scrollbars=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    var cautareReclamatieWindow = null;\r\n    function cautareReclamatie(){\r\n        if( cautareReclamatieWindow != null) cautareReclamatieWindow.close();\r\n        cautareReclamatieWindow = window.open('");
      out.print(AppConstants.APP_NAME);
      out.write("?action=cautare-reclamatii','filtru', 'top=50,left=50,width=850 height=500, status=yes,scrollbars=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function cautareStrada(){\r\n       window.open('");
      out.print(AppConstants.APP_NAME);
      // cautareStrada also targets 'filtru' but keeps no handle. stergereContinut uses form reset,
      // which returns inputs to their rendered values (prefilled name and comments included), then
      // rebuilds the second select to match the reset first select and hides the eligibility and
      // loading messages.
      out.write("?action=search-street-form','filtru', 'width=550 height=300, status=yes,resizable=yes,scrollbars=yes,top=100,left=100,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    function stergereContinut(){\r\n        document.zaforma.reset();\r\n        $('statusReclamatie').innerHTML = '';\r\n        fillSesizare2Select();\r\n\r\n        Element.hide( \"clientEligibil\");\r\n        Element.hide( \"spanLoadingStatusReclamatie\");\r\n\r\n        document.zaforma.");
      out.print(PARAM_LOCALITATE);
      // team holds one inner array per SESIZARI row. Each inner array starts with ["Selectati",
      // -1], followed by [label, j] for j from 1 upward. For example, a row {A, B, C} becomes
      // [["Selectati",-1],["B",1],["C",2]].
      out.write(".focus();\r\n    }\r\n\r\n\r\n\r\n    var team = new Array(\r\n            ");
// Rows are emitted in SESIZARI order, so team[i] matches option value i of the first select.
for(int i= 0; i<ReclamatieConstants.SESIZARI.length; i++){
      out.write("\r\n                new Array(\r\n                    new Array(\"Selectati\", -1)\r\n                    ");
      String[] sesizari2 = ReclamatieConstants.SESIZARI[i];
            for(int j=1; j<sesizari2.length; j++){
      // The leading comma is emitted only before the first real entry, so a row with just its
      // label yields an inner array holding only the placeholder.
      out.print( j == 1 ? "," : "");
      out.write("\r\n                        new Array(\"");
      out.print(sesizari2[j]);
      out.write("\", ");
      out.print(j);
      out.write(")");
      // The trailing comma is left out after the last entry of a row, and the outer comma after
      // the last row, so the generated array literal has no trailing commas.
      out.print( j < sesizari2.length-1 ? "," : "");
}
      out.write("\r\n                    )");
      out.print( i < ReclamatieConstants.SESIZARI.length-1 ? "," : "");
}
      // fillSesizare2Select subtracts 1 from selectedIndex to skip the placeholder option. With
      // the placeholder selected, the lookup becomes team[-1].
      out.write("\r\n        );\r\n\r\n    function fillSesizare2Select(){\r\n        fillSelectFromArray(document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write(", team[document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write(".selectedIndex-1]);\r\n\r\n        if( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE1);
      out.write(".selectedIndex == ");
      // selectedIndex 15 + 1 = 16 is SESIZARI row 15. That choice shows the free-text input and
      // hides the second select. For any other choice, the second select is hidden when it holds
      // at most the placeholder, and the free-text input is hidden.
      out.print(15);
      out.write(" + 1){\r\n            Element.show( '");
      out.print(PARAM_ALTA_SESIZARE);
      out.write("');\r\n            Element.hide( '");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("');\r\n        } else {\r\n            if( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write(".options.length <= 1){\r\n                Element.hide( '");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("');\r\n            }else{\r\n                Element.show( '");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write("');\r\n            }\r\n            Element.hide( '");
      out.print(PARAM_ALTA_SESIZARE);
      // On load, the second select is rebuilt first and then set to the session complaint's second
      // type, since that option only exists after the rebuild. The status indicator and the cookie
      // recovery check follow.
      out.write("');\r\n        }\r\n    }\r\n\r\n\r\n    fillSesizare2Select();\r\n    selectOption( document.zaforma.");
      out.print(PARAM_CONTINUT_SESIZARE2);
      out.write(", ");
      out.print(reclamatie.getContinutSesizare2());
      // setStradaData writes a picked street's code, artery type and name together, so the hidden
      // code matches the visible name.
      out.write(");\r\n\r\n    setTimeout(\"checkAppStatus()\", 2000);\r\n\r\n    setAppStatusOn();\r\n\r\n    checkLastCookies();\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function setStradaData(codStrada, tipArtera, denumire){\r\n        $('");
      out.print(PARAM_COD_STRADA);
      out.write("').value = codStrada;\r\n        $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value = tipArtera;\r\n        $('");
      out.print(PARAM_STRADA);
      // completeazaAdresa fills the county, both localities with their codes, and the street and
      // door fields in one call. Its nlc argument is not written to any field; only
      // isClientEligibil toggles the eligibility label.
      out.write("').value = denumire;\r\n    }\r\n\r\n    function completeazaAdresa(\r\n            judet,\r\n            codMunicipiu, municipiu,\r\n            codLocalitate, localitate,\r\n            tipArtera, denStrada, nr, bloc, scara, etaj, apartament, nlc, isClientEligibil\r\n    ){\r\n        document.zaforma.");
      out.print(PARAM_JUDET);
      out.write(".value = judet;\r\n        document.zaforma.");
      out.print(PARAM_COD_MUNICIPIU);
      out.write(".value = codMunicipiu;\r\n        document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value = municipiu;\r\n        document.zaforma.");
      out.print(PARAM_COD_LOCALITATE);
      out.write(".value = codLocalitate;\r\n        document.zaforma.");
      out.print(PARAM_LOCALITATE2);
      out.write(".value = localitate;\r\n        document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value = tipArtera;\r\n        document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value = denStrada;\r\n        document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value  = nr;\r\n        document.zaforma.");
      out.print(PARAM_BLOC);
      out.write(".value  = bloc;\r\n        document.zaforma.");
      out.print(PARAM_SCARA);
      out.write(".value = scara;\r\n        document.zaforma.");
      out.print(PARAM_ETAJ);
      out.write(".value  = etaj;\r\n        document.zaforma.");
      out.print(PARAM_AP);
      // validateForNumar runs when the number input gains focus: it sends the user back to the
      // locality, or then the street, while either is empty.
      out.write(".value    = apartament;\r\n\r\n        if( isClientEligibil) Element.show(\"clientEligibil\")\r\n        else Element.hide(\"clientEligibil\");\r\n    }\r\n\r\n    function validateForNumar(){\r\n        if( document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value.length == 0){\r\n            alert( 'Selectati o localitate !');\r\n            document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value.length == 0){\r\n            alert( 'Selectati o strada !');\r\n            document.zaforma.");
      out.print(PARAM_STRADA);
      // validateForBloc starts with the same locality and street checks, and then returns true
      // whether they passed or not.
      out.write(".focus();\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function validateForBloc(){\r\n        if( validateForNumar()){\r\n            ");
      // initSuggesters wires each visible address input to an AjaxDataProvider and InputSugest,
      // passing the hidden code input where there is one.
      out.write("\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function initSuggesters(){\r\n        //LOC CONSUM SUGGEST\r\n        /*\r\n        locConsumAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return (\r\n                    document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value.trim().length > 0\r\n                    && document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value.trim().length > 0\r\n                    //&& document.zaforma.");
      out.print(PARAM_NUME_CLIENT);
      out.write(".value.trim().length > 0\r\n                ? \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=caut-client-ajax\" +\r\n                    '&loc=' + document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value +\r\n                    '&loc2=' + document.zaforma.");
      out.print(PARAM_LOCALITATE2);
      out.write(".value +\r\n                    '&tipArtera=' + document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value +\r\n                    '&codStrada=' + document.zaforma.");
      out.print(PARAM_COD_STRADA);
      out.write(".value +\r\n                    '&strada=' + document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value +\r\n                    '&nr=' + document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value +\r\n                    '&bloc=' + document.zaforma.");
      out.print(PARAM_BLOC);
      out.write(".value +\r\n                    '&scara=' + document.zaforma.");
      out.print(PARAM_SCARA);
      out.write(".value +\r\n                    '&etaj=' + document.zaforma.");
      out.print(PARAM_ETAJ);
      out.write(".value +\r\n                    '&ap=' + document.zaforma.");
      out.print(PARAM_AP);
      out.write(".value +\r\n                    '&codLoc2=' + document.zaforma.");
      out.print(PARAM_COD_LOCALITATE);
      out.write(".value +\r\n                    '&q='\r\n                : null\r\n            );\r\n        });\r\n\r\n        new InputSugest( $(\"");
      out.print(PARAM_NUME_CLIENT);
      out.write("\"), $(\"");
      out.print(PARAM_NLC_CLIENT);
      // Picking a municipality stores the item in municipiuSelectat, clears the child locality,
      // its code, the street and the artery type, and sets the county. With countCopii 1, the only
      // child locality is filled in and focus jumps to the street; with 0, focus goes to the
      // street; with more, focus goes to the child locality input.
      out.write("\"), locConsumAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                completeazaAdresa(\r\n                        item.judet,\r\n                        item.codMunicipiu,\r\n                        item.municipiu,\r\n                        item.codLocalitate,\r\n                        item.localitate,\r\n                        item.tipArtera,\r\n                        item.artera,\r\n                        item.nr,\r\n                        item.bl,\r\n                        item.sc,\r\n                        item.et,\r\n                        item.ap\r\n                );\r\n            }\r\n        });\r\n        */\r\n\r\n        //MUNICIPIU SUGGEST\r\n        municipiuAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=suggest-localitate&");
      out.print(PARAM_Q_QUERY);
      out.write("=\";\r\n        });\r\n\r\n        var municipiuSelectat = null;\r\n\r\n        new InputSugest( $(\"");
      out.print(PARAM_LOCALITATE);
      out.write("\"), $(\"");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("\"), municipiuAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                municipiuSelectat = item;\r\n\r\n                $(\"");
      out.print(PARAM_LOCALITATE);
      out.write("\").value = item.denMunicipiu;\r\n                $('");
      out.print(PARAM_COD_LOCALITATE);
      out.write("').value ='';\r\n                $('");
      out.print(PARAM_LOCALITATE2);
      out.write("').value ='';\r\n                $('");
      out.print(PARAM_STRADA);
      out.write("').value ='';\r\n                $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value ='';\r\n\r\n                $('");
      out.print(PARAM_JUDET);
      out.write("').value = item.denJudet;\r\n\r\n                if( item.countCopii == 1 ){\r\n                    //completam denumirea si codul localitatii data este doar una singura\r\n                    $(\"");
      out.print(PARAM_LOCALITATE2);
      out.write("\").value = item.denCopil;\r\n                    $(\"");
      out.print(PARAM_COD_LOCALITATE);
      out.write("\").value = item.codCopil;\r\n\r\n                    //setam focusul direct pe strada\r\n                    $('");
      out.print(PARAM_STRADA);
      out.write("').value = '';\r\n                    $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value = '';\r\n                    $('");
      out.print(PARAM_STRADA);
      out.write("').focus();\r\n\r\n                } else if (item.countCopii == 0){\r\n                        //setam focusul direct pe strada\r\n                        $('");
      out.print(PARAM_STRADA);
      out.write("').value = '';\r\n                        $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value = '';\r\n                        $('");
      out.print(PARAM_STRADA);
      out.write("').focus();\r\n                }else{\r\n                    $('");
      out.print(PARAM_LOCALITATE2);
      // The child-locality URL carries the current municipality name and code. Picking an item
      // overwrites the municipality, its code and the county with the item's values, so choosing a
      // child can change the parent shown.
      out.write("').focus();\r\n                }\r\n            }\r\n        });\r\n\r\n\r\n        //localitate sugest\r\n        var localitate2AjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=suggest-localitate2\"\r\n                    +\"&mun=\" + $(\"");
      out.print(PARAM_LOCALITATE);
      out.write("\").value\r\n                    +\"&codMun=\" + $(\"");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("\").value\r\n                    + \"&");
      out.print(PARAM_Q_QUERY);
      out.write("=\";\r\n        });\r\n\r\n        new InputSugest( $(\"");
      out.print(PARAM_LOCALITATE2);
      out.write("\"), $(\"");
      out.print(PARAM_COD_LOCALITATE);
      out.write("\"), localitate2AjaxDataProvider, {\r\n            onSelect : function( item){\r\n                $('");
      out.print(PARAM_LOCALITATE2);
      out.write("').value = item.denLocalitate;\r\n                $('");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("').value = item.codMunicipiu;\r\n                $('");
      out.print(PARAM_LOCALITATE);
      out.write("').value = item.denMunicipiu;\r\n                $('");
      out.print(PARAM_JUDET);
      out.write("').value = item.denJudet;\r\n\r\n                $('");
      out.print(PARAM_STRADA);
      out.write("').value = '';\r\n                $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value = '';\r\n                $('");
      out.print(PARAM_STRADA);
      // The artery-type suggester has no hidden code field, and picking a type clears the street
      // name so a street of the old type is not kept.
      out.write("').focus();\r\n            }\r\n        });\r\n\r\n\r\n\r\n        //tip artera sugest\r\n        var tipArteraAjaxDataProvider = new AjaxDataProvider( function(){\r\n            return \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=suggest-tip-artera&");
      out.print(PARAM_Q_QUERY);
      out.write("=\";\r\n        });\r\n\r\n        var tipArteraAjaxSugest = new InputSugest( $(\"");
      out.print(PARAM_TIP_ARTERA);
      out.write("\"), null, tipArteraAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                //item.key;\r\n                //item.value;\r\n                $('");
      out.print(PARAM_STRADA);
      out.write("').value ='';\r\n                $('");
      out.print(PARAM_STRADA);
      // The street provider returns null when the municipality is blank. Otherwise it sends both
      // localities with their codes and the current artery type, so suggestions are limited to
      // them.
      out.write("').focus();\r\n            }\r\n        });\r\n\r\n\r\n        //strada sugest\r\n        var stradaAjaxDataProvider = new AjaxDataProvider( function(){\r\n            var nrCopiiLocalitate1 = municipiuSelectat != null ? municipiuSelectat.countCopii : 0;\r\n            var codMun = $('");
      out.print(PARAM_COD_MUNICIPIU);
      out.write("').value;\r\n            var mun = $('");
      out.print(PARAM_LOCALITATE);
      out.write("').value;\r\n            var codLoc = $('");
      out.print(PARAM_COD_LOCALITATE);
      out.write("').value;\r\n            var loc = $('");
      out.print(PARAM_LOCALITATE2);
      out.write("').value;\r\n            var tipArtera = $('");
      out.print(PARAM_TIP_ARTERA);
      out.write("').value;\r\n\r\n            if( mun != null  && mun.trim().length > 0)\r\n                return \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=suggest-artera\"\r\n                        + \"&codLocalitate=\" + codMun\r\n                        + \"&localitate=\" + mun\r\n                        + \"&codLocalitate2=\" + codLoc\r\n                        + \"&localitate2=\" + loc\r\n                        + \"&tipArtera=\" + tipArtera\r\n                        + \"&");
      out.print(PARAM_Q_QUERY);
      // Picking a street sets code, type and name, clears and focuses the number, then runs the
      // address status check at once.
      out.write("=\";\r\n            else return null;\r\n        });\r\n\r\n        new InputSugest( $(\"");
      out.print(PARAM_STRADA);
      out.write("\"), $(\"");
      out.print(PARAM_COD_STRADA);
      out.write("\"), stradaAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                setStradaData( item.cod, item.tipArtera, item.denumire);\r\n                $('");
      out.print(PARAM_NR);
      out.write("').value='';\r\n                $('");
      out.print(PARAM_NR);
      // validForGetStatusReclamatie relies on JavaScript loose equality with 0: an empty value, a
      // whitespace-only value like "  " or "0" compares equal to 0 and blocks the check. Only the
      // locality is tested, since the artery and street tests are in line comments.
      out.write("').focus();\r\n\r\n                getStatusReclamatie();\r\n            }\r\n        });\r\n    }\r\n\r\n\r\n    function validForGetStatusReclamatie(){\r\n        if( document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value == 0) return false;\r\n        ");
      out.write("\r\n        //if( document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value == 0) return false;\r\n        //if( document.zaforma.");
      out.print(PARAM_STRADA);
      // getStatusReclamatie shows the loading span before sending. It posts trimmed locality,
      // child locality, artery type, street, number and block. On failure it drops the indicator
      // class and shows an error text in the same span.
      out.write(".value == 0) return false;\r\n\r\n        return true;\r\n    }\r\n\r\n    function getStatusReclamatie(){\r\n        if( !validForGetStatusReclamatie()) return;\r\n\r\n        Element.show( \"spanLoadingStatusReclamatie\");\r\n        Element.addClassName( \"spanLoadingStatusReclamatie\", \"loadingIndicator\");\r\n\r\n        $(\"spanLoadingStatusReclamatie\").innerHTML = \"Se verifica adresa ...\";\r\n\r\n        var localitate = document.zaforma.");
      out.print(PARAM_LOCALITATE);
      out.write(".value;\r\n        var localitate2 = document.zaforma.");
      out.print(PARAM_LOCALITATE2);
      out.write(".value;\r\n        var tipArtera  = document.zaforma.");
      out.print(PARAM_TIP_ARTERA);
      out.write(".value;\r\n        var strada     = document.zaforma.");
      out.print(PARAM_STRADA);
      out.write(".value;\r\n        var nr         = document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value;\r\n        var bloc       = document.zaforma.");
      out.print(PARAM_BLOC);
      out.write(".value;\r\n\r\n        var pars = \"localitate=\"+localitate.trim() +\r\n                      \"&localitate2=\"+localitate2.trim()+\r\n                      \"&tipArtera=\"+tipArtera.trim()+\r\n                      \"&strada=\"+strada.trim() +\r\n                      \"&nr=\"+nr.trim() +\r\n                      \"&bloc=\"+bloc.trim();\r\n\r\n        new Ajax.Request( \"");
      out.print(AppConstants.APP_NAME);
      // onGetStatusResponse puts the reply into statusReclamatie. A non-blank reply keeps the span
      // visible with the "events at this address" text; a blank one hides it.
      out.write("?action=callcenter_getStatusReclamatie\",{\r\n                method: 'post',\r\n                parameters: pars,\r\n                onComplete: onGetStatusResponse,\r\n                onFailure: function(){\r\n                    Element.removeClassName( \"spanLoadingStatusReclamatie\", \"loadingIndicator\");\r\n                    $(\"spanLoadingStatusReclamatie\").innerHTML = \"Eroare la verificare adresa\";\r\n                }\r\n        });\r\n    }\r\n\r\n    function onGetStatusResponse( originalRequest){\r\n        var loadingEl = $(\"spanLoadingStatusReclamatie\");\r\n        Element.removeClassName( loadingEl, \"loadingIndicator\");\r\n\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n\r\n        $('statusReclamatie').innerHTML = response;\r\n\r\n        if( response != null && response.trim().length > 0){\r\n            Element.show( loadingEl);\r\n            loadingEl.innerHTML = \"Exista evenimente la aceasta adresa.\";\r\n        } else {\r\n            Element.hide( loadingEl);\r\n        }\r\n    }\r\n\r\n\r\n    function alertCodOficom(){\r\n        var codStrada = document.zaforma.");
      out.print(PARAM_COD_STRADA);
      // alertCodOficom sends a request only when a real street code is present: non-empty and not
      // "-1". It then shows the reply text in an alert.
      out.write(".value;\r\n        if( codStrada != null && codStrada.length > 0 && codStrada != \"-1\"){\r\n            new Ajax.Request(\r\n                    \"");
      out.print(AppConstants.APP_NAME);
      out.write("?action=callcenter_getCodOficom\",\r\n                    {\r\n                        method : \"post\",\r\n                        parameters: \"codStrada=\" + codStrada + \"&nr=\" + document.zaforma.");
      out.print(PARAM_NR);
      out.write(".value + \"&bloc=\" + document.zaforma.");
      out.print(PARAM_BLOC);
      // onChangeTipArtera resets the street code to "-1" and clears the name, so a code chosen
      // under the old artery type is not submitted with the new one.
      out.write(".value,\r\n                        onComplete : onGetCodOficomResponse\r\n                    });\r\n        }\r\n    }\r\n\r\n    function onGetCodOficomResponse( originalRequest){\r\n        alert( getResponseMesg( originalRequest.responseText));\r\n    }\r\n\r\n    function onChangeTipArtera(){\r\n        document.zaforma.");
      out.print(PARAM_COD_STRADA);
      out.write(".value = '-1';\r\n        document.zaforma.");
      out.print(PARAM_STRADA);
      // cautareClientByNLC opens the client window with ByNLC=true and no address fields.
      out.write(".value = '';\r\n    }\r\n\r\n    var consultareClientWindow = null;\r\n    function cautareClientByNLC(){\r\n        if( consultareClientWindow != null) consultareClientWindow.close();\r\n        consultareClientWindow = window.open('");
      out.print(AppConstants.APP_NAME);
      out.write("?action=consultare-client' +\r\n                    '&ByNLC=true'\r\n                , 'consultareClinet', 'top=50,left=50,width=850 height=500,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n    }\r\n\r\n    var browseAdreseWindow = null;\r\n    function browseGEO(){\r\n        if( browseAdreseWindow != null) browseAdreseWindow.close();\r\n\r\n        browseAdreseWindow = window.open(\r\n                '");
      out.print(AppConstants.APP_NAME);
      out.write("?action=");
      // The browse action is chosen at render time: the first integration check wins, then the
      // second, and if neither holds the literal action "unknown-integration" is written.
      out.print(AdreseHelper.isIntegratedWithOpen() ? "callcenter_browseGeo" :
                                   AdreseHelper.isIntegratedWithSap() ? "browse-adrese-view" : "unknown-integration" );
      out.write("',\r\n                'browseAdrese',\r\n                'top=50,left=50,width=850 height=550,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes'\r\n        );\r\n    }\r\n\r\n    document.zaforma.");
      out.print(PARAM_LOCALITATE);
      // The script focuses the locality input, then waits 500 ms before wiring the suggesters; a
      // failure there is logged and alerted but does not stop the rest of the page.
      out.write(".focus();\r\n\r\n    setTimeout(function(){\r\n        try {\r\n            initSuggesters();\r\n        }catch(e){\r\n            if(console) console.error(\"Eroare la initializare suggestere\", e);\r\n            alert(\"Eroare la initializare suggestere \" + e.message);\r\n        }\r\n    }, 500);\r\n</script>\r\n");
    } catch( ThreadDeath tde) {
      // ThreadDeath is rethrown untouched so the thread can stop.
      throw tde;
    } catch( OutOfMemoryError ome) {
      // OutOfMemoryError is likewise rethrown instead of going to page error handling.
      throw ome;
    } catch( Throwable t) {
      // SkipPageException skips the error handling and just returns.
      if (!(t instanceof SkipPageException)){
        // The buffer is cleared so the error output does not follow partial page content; clear
        // throws IOException when the buffer was already flushed, and that is ignored.
        try { out.clear(); } catch( IOException clearException) {}
        // Any other failure is passed to the page context, which produces the error response.
        _jspx_page_context.handlePageException(t);
      }
      // The method ends after error handling; the finally block still releases the context.
      return;
    } finally {
      // The page context is released on every exit path, normal or error.
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
