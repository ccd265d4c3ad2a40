/*
 * Renders an HTML form for one incident, whose data comes from the LittleIncident held by the
 * binder stored in the session under "littleIncidentBean". The form holds the ID, NUME and two
 * date-time fields, then a table with one visible row per address plus 50 hidden spare rows, and
 * an inline script. Every row reuses the same field names, so a POST to save-incident submits
 * parallel value lists in row order. Ids suffixed with the row index let the script attach
 * suggestion inputs to each row and show or hide rows through their visiblex markers. The page
 * context is obtained before any output and released in the finally block, whatever happens in
 * between.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.binder.LittleIncidentBinder;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Adresa;

import web.tag_bind_2d_messages_1875650_1572180935970;
import web.tag_datetimefield_1875650_1572180937939;

/**
 * Page class whose only behaviour is _jspService. It writes the whole response body through the
 * page context's JspWriter and keeps no state between requests.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_incident_2d_callcenter_1496836194018  extends JspBase {

    /**
     * Builds the page in one pass. It sets up the page context, reads the incident and the
     * configuration, and prints static markup with values spliced in. Two tag handlers render the
     * date fields and a third renders the messages, and the loops emit the address rows and the
     * per-row suggester script. Any Throwable raised after the page context exists is handled by
     * the catch block below.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        Object page = this;

        _jspxFactory = JspFactory.getDefaultFactory();
        // Asks the factory for a page context that uses the session, a 32768-byte output buffer
        // and autoflush. The buffer is what lets the catch block clear partial output before the
        // error handler runs, as long as nothing has been flushed yet.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl pageContextImpl = (PageContextImpl) pageContext;

        // The injection wrapper is used on each tag handler below. inject runs before the handler
        // is configured, and invokePreDestroyMethod runs after doTag, so every handler goes
        // through the same create, inject, use and destroy cycle.
        InjectionWrapper _resourceInjectObj = ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();

        // The page context was requested with a session, so the session read here is where the
        // incident binder is looked up.
        session = pageContext.getSession();
        // Headers can no longer change once the response is committed, so the UTF-8 HTML content
        // type is set only before that point.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        out = pageContext.getOut();
        try {

            // Expects the binder in the session under "littleIncidentBean". If the attribute is
            // missing, the getBean call throws a NullPointerException, which the catch block
            // passes to handlePageException.
            LittleIncidentBinder binder = (LittleIncidentBinder) session.getAttribute( "littleIncidentBean");
            LittleIncident bean = (LittleIncident) binder.getBean();
            // The length of this array decides how many visible rows are printed, and the total
            // row count of adrese.length + 50 used by both row loops and the suggester loop.
            Adresa[] adrese = bean.getAdrese();

            // Supplies the two header labels for the address table columns.
            Configuration configuration = CallcenterHelper.getConfiguration();


            out.print("\r\n" +
                    "\r\n" +
                    "<table cellpadding=2 cellspacing=0 width=\"100%\" class=\"gSAPTHEAD\">\r\n" +
                    "<tr>\r\n" +
                    "    <th class=\"gsapthead\" colspan=2 height=25>Fișă Incident</th>\r\n" +
                    "</tr>\r\n" +
                    "<tr>\r\n" +
                    "    <td>\r\n" +
                    "        ");

                // Renders the messages listed in the request attribute "mesgErr" at the top of the
                // form. The value is cast to a raw List, so whatever the request holds under that
                // key is passed through unchanged.
                tag_bind_2d_messages_1875650_1572180935970 _jsp_tag1 = new tag_bind_2d_messages_1875650_1572180935970();
                _resourceInjectObj.inject(_jsp_tag1);
                _jsp_tag1.setJspContext(pageContextImpl);
                _jsp_tag1.setParent( null);
                
_jsp_tag1.setMessages((List) request.getAttribute("mesgErr"));
_jsp_tag1.doTag();
  _resourceInjectObj.invokePreDestroyMethod(_jsp_tag1);
                out.print("\r\n" +
                    "        <form name=\"zaforma\" action=\"");
            // The form posts to the application path with action=save-incident. The hidden
            // subaction field stays empty unless onAdreseSelected in the script sets it to
            // "addAdrese" before submitting.
            out.print( AppConstants.APP_NAME);
            out.print("?action=save-incident\" method=\"post\" >\r\n" +
                    "            <input type=\"hidden\" name=\"subaction\" VALUE=\"\" />\r\n" +
                    "            <input type=\"hidden\" name=\"");
            out.print( "ID");
            out.print("\" VALUE=\"");
            // The incident id travels back to the server in the hidden ID field, so the save
            // request knows which incident the submitted values belong to.
            out.print(bean.getId());
            out.print("\" />\r\n" +
                    "\r\n" +
                    "            <table width=\"100%\" class=\"ml10\">\r\n" +
                    "                <tr>\r\n" +
                    "                    <td width=\"200\">\r\n" +
                    "                        <label for=\"");
            out.print( "NUME");
            out.print("\">\r\n" +
                    "                            Denumire:\r\n" +
                    "                        </label>\r\n" +
                    "                    </td>\r\n" +
                    "                    <td>\r\n" +
                    "                        <input class=\"gsapinputtext\" TYPE=\"TEXT\" size=\"70\" id=\"");
            // The id and the name are both "NUME", so the label above (for="NUME") is bound to
            // this input.
            out.print("NUME");
            out.print("\" name=\"");
            out.print("NUME");
            out.print("\" VALUE=\"");
            out.print(AppConstants.format(bean.getNume()));
            out.print("\"/>\r\n" +
                    "                    </td>\r\n" +
                    "                </tr>\r\n" +
                    "\r\n" +
                    "                <tr>\r\n" +
                    "                    <td valign=top>\r\n" +
                    "                        Data producere:\r\n" +
                    "                    </td>\r\n" +
                    "                    <td valign=\"middle\">\r\n" +
                    "                        ");

                // Date-time field named DATA_ANUNTARE. Its onchange handler onDataAnuntareUpdate
                // is defined in the script below and reads the field back by that same name. If
                // the name here changes, the script's ids must change with it.
                tag_datetimefield_1875650_1572180937939 _jsp_tag2 = new tag_datetimefield_1875650_1572180937939();
                _resourceInjectObj.inject(_jsp_tag2);
                _jsp_tag2.setJspContext(pageContextImpl);
                _jsp_tag2.setParent( null);
                
_jsp_tag2.setName("DATA_ANUNTARE");
_jsp_tag2.setWidth("120px");
// Seeds the field with the incident's stored DATA_ANUNTARE value. The field is marked readonly, so
// the value is presumably changed through the tag's own picker rather than by typing.
_jsp_tag2.setValue(bean.getDataAnuntare());
_jsp_tag2.setReadonly("true");
_jsp_tag2.setOnchange("onDataAnuntareUpdate()");
_jsp_tag2.doTag();
  _resourceInjectObj.invokePreDestroyMethod(_jsp_tag2);
                out.print("\r\n" +
                    "                    </td>\r\n" +
                    "                </tr>\r\n" +
                    "                <tr>\r\n" +
                    "                    <td valign=top>\r\n" +
                    "                        Data estimată remediere:\r\n" +
                    "                    </td>\r\n" +
                    "                    <td valign=\"middle\">\r\n" +
                    "                        ");

                // Second date-time field, DATA_REZOLVARE, built the same way as the first. Its
                // onchange handler onDataRezolvareUpdate checks that the resolution date falls
                // after the DATA_ANUNTARE date.
                tag_datetimefield_1875650_1572180937939 _jsp_tag3 = new tag_datetimefield_1875650_1572180937939();
                _resourceInjectObj.inject(_jsp_tag3);
                _jsp_tag3.setJspContext(pageContextImpl);
                _jsp_tag3.setParent( null);
                
_jsp_tag3.setName("DATA_REZOLVARE");
_jsp_tag3.setWidth("120px");
_jsp_tag3.setValue(bean.getDataRezolvare());
_jsp_tag3.setReadonly("true");
_jsp_tag3.setOnchange("onDataRezolvareUpdate()");
_jsp_tag3.doTag();
  _resourceInjectObj.invokePreDestroyMethod(_jsp_tag3);
                out.print("\r\n" +
                    "                    </td>\r\n" +
                    "                <tr>\r\n" +
                    "            </table>\r\n" +
                    "\r\n" +
                    "            <br/>\r\n" +
                    "            <div class=\"pull-left\">\r\n" +
                    "                Localizare/Adresa (strazi afectate de incident):\r\n" +
                    "                <a href=\"javascript: void( null)\" class=\"link\" onclick=\"adaugaAdresa(); return false;\">Adaugă adresă</a>\r\n" +
                    "                ");

                out.print("\r\n" +
                    "            </div>\r\n" +
                    "            <table width=\"100%\" class=\"table\">\r\n" +
                    "                <thead>\r\n" +
                    "                    <tr>\r\n" +
                    "                        <th>");
                // Column headings for the two locality levels come from the configuration rather
                // than fixed text. The first heading is followed by " (Judet)" because that column
                // also holds the JUDET input.
                out.print( configuration.getLabelLocalitate1());
                out.print(" (Judet)</th>\r\n" +
                    "                        <th colspan=\"2\">");
                out.print( configuration.getLabelLocalitate2());
                out.print("</th>\r\n" +
                    "                        <th>Denumire arteră</th>\r\n" +
                    "                        <th>Nr</th>\r\n" +
                    "                        <th>Bloc</th>\r\n" +
                    "                        <th>Op.</th>\r\n" +
                    "                    </tr>\r\n" +
                    "                </thead>\r\n" +
                    "                <tbody>\r\n" +
                    "                    ");
 // One visible row per stored address, numbered from 0. Each row carries a hidden visiblex of "1",
 // which adaugaAdresa uses to find the last row in use.
 for( int i = 0; i < adrese.length; i++){ Adresa adresa = adrese[ i];
                    out.print("\r\n" +
                    "                        <tr id=\"tr");
                // The row id "tr" + i is what Element.show and Element.hide target in adaugaAdresa
                // and del, so it must match the index passed to del and onChangeTipArtera.
                out.print(i);
                out.print("\">\r\n" +
                    "                            <input type=\"hidden\" name=\"visiblex\" value=\"1\">\r\n" +
                    "                            <td>\r\n" +
                    "                                <input type=\"hidden\" id=\"");
                // The id carries the row index so each row's suggester can find its own inputs.
                // The name has no index, so the server receives all COD_LOCALITATE values as one
                // list in row order. The same pattern is used for LOCALITATE, JUDET, LOCALITATE2_,
                // DEN_STRADA, TIP_ARTERA and NR.
                out.print( "COD_LOCALITATE" + i);
                out.print("\" name=\"");
                out.print("COD_LOCALITATE");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getCodLocalitate()));
                out.print("\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 200px\" id=\"");
                out.print("LOCALITATE" + i);
                out.print("\" name=\"");
                out.print("LOCALITATE");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getLocalitate()));
                out.print("\">\r\n" +
                    "                                &nbsp;&nbsp;j. <input class=\"gsapinputtext\" style=\"width: 160px\" readonly id=\"");
                // JUDET is readonly. It is filled by the onSelect handlers of the LOCALITATE and
                // LOCALITATE2_ suggesters from item.denJudet.
                out.print( "JUDET" + i);
                out.print("\" name=\"");
                out.print("JUDET");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getJudet()));
                out.print("\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td colspan=\"2\">\r\n" +
                    "                                <input type=\"hidden\" id=\"");
                out.print( "COD_LOCALITATE2_" + i);
                out.print("\" name=\"");
                out.print("COD_LOCALITATE2_");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getCodLocalitate2()));
                out.print("\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 160px\" id=\"");
                out.print( "LOCALITATE2_" + i);
                out.print("\" name=\"");
                out.print("LOCALITATE2_");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getLocalitate2()));
                out.print("\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input type=\"hidden\" name=\"");
                // Hidden COD_STRADA for this row. onChangeTipArtera sets it to '-1' and del clears
                // it, and both reach it as document.zaforma.COD_STRADA[index], so its position
                // among the same-named fields must match the row index.
                out.print("COD_STRADA");
                out.print("\" id=\"");
                out.print("COD_STRADA");
                out.print("\"  value=\"");
                out.print(adresa.getCodStrada());
                out.print("\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 200px\" name=\"");
                out.print("DEN_STRADA");
                out.print("\" id=\"");
                out.print( "DEN_STRADA" + i);
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getDenStrada()));
                out.print("\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 70px\" type=text id=\"");
                out.print( "TIP_ARTERA" + i);
                out.print("\" name=\"");
                out.print("TIP_ARTERA");
                // Passes the row index so that onChangeTipArtera resets that row's street code and
                // name after the street type is edited by hand.
                out.print("\" onchange=\"onChangeTipArtera( ");
                out.print(i);
                out.print(")\" value=\"");
                out.print(AppConstants.format(adresa.getTipArtera()));
                out.print("\" >\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input class=\"gsapinputtext\" type=\"text\" id=\"");
                out.print("NR" + i);
                out.print("\"  name=\"");
                out.print("NR");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getNr()));
                out.print("\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
                out.print("BLOC");
                out.print("\" value=\"");
                out.print(AppConstants.format(adresa.getBloc()));
                out.print("\"  >\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <a href=\"javascript: void(null)\" class=\"link\" onclick=\"del( ");
                // The Șterge link calls del with this row's index. del hides the row and sets its
                // visiblex to "0" instead of removing it, so the row indexes of later rows do not
                // shift.
                out.print(i);
                out.print("); return false;\">Șterge</a>\r\n" +
                    "                            </td>\r\n" +
                    "                        </tr>\r\n" +
                    "                    ");
 } for( int i = adrese.length; i < adrese.length + 50; i++){
                    // Prints 50 spare rows with empty fields, hidden and marked visiblex "0", with
                    // indexes continuing after the stored addresses. With 3 addresses, rows tr0 to
                    // tr2 are visible and tr3 to tr52 are hidden, so at most 50 addresses can be
                    // added before the form is saved and rendered again.
                    out.print("\r\n" +
                    "                        <tr style=\"display: none\" id=\"tr");
                out.print(i);
                out.print("\">\r\n" +
                    "                            <input type=\"hidden\" name=\"visiblex\" value=\"0\">\r\n" +
                    "                            <td>\r\n" +
                    "                                <input type=\"hidden\" id=\"");
                out.print( "COD_LOCALITATE" + i);
                out.print("\" name=\"");
                out.print("COD_LOCALITATE");
                out.print("\" value=\"\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 200px\" id=\"");
                out.print("LOCALITATE" + i);
                out.print("\" name=\"");
                out.print("LOCALITATE");
                out.print("\" value=\"\">\r\n" +
                    "                                &nbsp;&nbsp;j.<input class=\"gsapinputtext\" style=\"width: 160px\" readonly id=\"");
                out.print( "JUDET" + i);
                out.print("\" name=\"");
                out.print("JUDET");
                out.print("\" value=\"\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td colspan=\"2\">\r\n" +
                    "                                <input type=\"hidden\" id=\"");
                out.print( "COD_LOCALITATE2_" + i);
                out.print("\" name=\"");
                out.print("COD_LOCALITATE2_");
                out.print("\" value=\"\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 160px\" id=\"");
                out.print( "LOCALITATE2_" + i);
                out.print("\" name=\"");
                out.print("LOCALITATE2_");
                out.print("\" value=\"\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input type=\"hidden\" name=\"");
                out.print("COD_STRADA");
                out.print("\" id=\"");
                out.print("COD_STRADA");
                out.print("\"  value=\"\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 200px\" name=\"");
                out.print("DEN_STRADA");
                out.print("\" id=\"");
                out.print( "DEN_STRADA" + i);
                out.print("\" value=\"\">\r\n" +
                    "                                <input class=\"gsapinputtext\" style=\"width: 70px\" type=text id=\"");
                out.print( "TIP_ARTERA" + i);
                out.print("\" name=\"");
                out.print("TIP_ARTERA");
                out.print("\" onchange=\"onChangeTipArtera( ");
                out.print(i);
                out.print(")\" value=\"\" >\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input class=\"gsapinputtext\" type=\"text\" name=\"");
                out.print("NR");
                out.print("\" id=\"");
                out.print("NR" + i);
                out.print("\"  value=\"\">\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
                out.print("BLOC");
                out.print("\" value=\"\"  >\r\n" +
                    "                            </td>\r\n" +
                    "                            <td>\r\n" +
                    "                                <a href=\"javascript: void( null)\" onclick=\"del( ");
                out.print(i);
                out.print("); return false;\" class=\"link\">Șterge</a>\r\n" +
                    "                            </td>\r\n" +
                    "                        </tr>\r\n" +
                    "                    ");
 } out.print("\r\n" +
                    "                </tbody>\r\n" +
                    "            </table>\r\n" +
                    "\r\n" +
                    "            <div class=\"mt10\">\r\n" +
                    "                <input type=\"submit\" value=\"Salvează\" class=\"mr10\" />\r\n" +
                    "                <input type=\"button\" value=\"Renun\u0163\u0103\" onclick=\"window.location = '");
                // The cancel button leaves without submitting by sending the browser to the
                // show-incidente action.
                out.print(AppConstants.APP_NAME);
                out.print("?action=show-incidente'\"/>\r\n" +
                    "            </div>\r\n" +
                    "        </form>\r\n" +
                    "    </td>\r\n" +
                    "</tr>\r\n" +
                    "</table>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "<script type=\"text/javascript\">\r\n" +
                    "    function getDate( inputId){\r\n" +
                    "        var strDate = $( inputId).value;\r\n" +
                    "        if( strDate.length == 0) return null;\r\n" +
                    "        return Date.parseDate(strDate, \"%d.%m.%Y %H:%M\");\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function onDataAnuntareUpdate(){\r\n" +
                    "        var dataAnuntare  = getDate( '");
                // getDate reads the field by id, returns null for an empty value, and otherwise
                // parses it with the "%d.%m.%Y %H:%M" pattern, for example "10.05.2020 14:30".
                out.print( "DATA_ANUNTARE");
                out.print("');\r\n" +
                    "        var dataRezolvare = getDate( '");
                out.print( "DATA_REZOLVARE");
                // The DATA_ANUNTARE value is kept only if DATA_REZOLVARE is empty or DATA_ANUNTARE
                // is strictly earlier; otherwise DATA_ANUNTARE is cleared. For example, with
                // DATA_REZOLVARE set to 09.05.2020 10:00, choosing 10.05.2020 12:00 as
                // DATA_ANUNTARE empties the field. Equal timestamps also fail the strict
                // comparison.
                out.print("');\r\n" +
                    "        if( dataRezolvare == null || ( dataAnuntare != null && dataRezolvare != null && dataAnuntare < dataRezolvare)){\r\n" +
                    "\r\n" +
                    "        } else {\r\n" +
                    "            //not good\r\n" +
                    "            $('");
                out.print( "DATA_ANUNTARE");
                out.print("').value = '';\r\n" +
                    "        }\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function onDataRezolvareUpdate(){\r\n" +
                    "        var dataAnuntare  = getDate( '");
                out.print( "DATA_ANUNTARE");
                out.print("');\r\n" +
                    "        var dataRezolvare = getDate( '");
                out.print( "DATA_REZOLVARE");
                // This is the mirror check. DATA_REZOLVARE is kept only if DATA_ANUNTARE is empty
                // or earlier than it; otherwise DATA_REZOLVARE is cleared. With DATA_ANUNTARE set
                // to 10.05.2020 12:00, a DATA_REZOLVARE of 10.05.2020 11:00 is cleared.
                out.print("');\r\n" +
                    "\r\n" +
                    "        if( dataAnuntare == null || ( dataAnuntare != null && dataRezolvare != null && dataAnuntare < dataRezolvare)){\r\n" +
                    "            // OK, lasam completarea datei din calendar\r\n" +
                    "        }else{\r\n" +
                    "            //not good\r\n" +
                    "            $('");
                out.print( "DATA_REZOLVARE");
                out.print("').value = '';\r\n" +
                    "        }\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function initSuggesters(){\r\n" +
                    "        var municipiuAjaxDataProvider = new AjaxDataProvider( function(){\r\n" +
                    "            return \"");
                // Provider for first-level locality suggestions. The URL ends with an empty
                // SUGEST_Q_QUERY parameter, and a single provider instance is shared by the
                // LOCALITATE suggesters of every row.
                out.print(AppConstants.APP_NAME);
                out.print("?action=suggest-localitate&");
                out.print("SUGEST_Q_QUERY");
                out.print("=\";\r\n" +
                    "        });\r\n" +
                    "\r\n" +
                    "        //tip artera sugest\r\n" +
                    "        var tipArteraAjaxDataProvider = new AjaxDataProvider( function(){\r\n" +
                    "            return \"");
                // Street-type suggestions use one shared provider as well, because their URL does
                // not depend on any row's values.
                out.print(AppConstants.APP_NAME);
                out.print("?action=suggest-tip-artera&");
                out.print("SUGEST_Q_QUERY");
                out.print("=\";\r\n" +
                    "        });\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        ");
 // Attaches suggesters to every row, spare rows included, so that a row revealed later by
 // adaugaAdresa already works. The bound adrese.length + 50 must stay equal to the total printed
 // by the two row loops, or some rows lose their suggesters or refer to missing ids.
 for( int i = 0; i < adrese.length + 50; i++){
                out.print("\r\n" +
                    "\r\n" +
                    "            //municipiu sugest\r\n" +
                    "            new InputSugest( $(\"");
                // Each LOCALITATE suggester is paired with the hidden COD_LOCALITATE input of the
                // same row. Choosing an item fills the name and clears the row's LOCALITATE2_,
                // DEN_STRADA and TIP_ARTERA, since those depended on the previous locality.
                out.print("LOCALITATE" + i);
                out.print("\"), $(\"");
                out.print("COD_LOCALITATE" + i);
                out.print("\"), municipiuAjaxDataProvider, {\r\n" +
                    "                onSelect : function( item){\r\n" +
                    "                    $(\"");
                out.print("LOCALITATE" + i);
                out.print("\").value = item.denMunicipiu;\r\n" +
                    "                    ");
                out.print("\r\n" +
                    "                    $('");
                out.print("LOCALITATE2_" + i);
                out.print("').value ='';\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').value ='';\r\n" +
                    "                    $('");
                out.print("TIP_ARTERA" + i);
                out.print("').value ='';\r\n" +
                    "\r\n" +
                    "                    $('");
                out.print("JUDET" + i);
                // The branch depends on item.countCopii. With exactly 1, LOCALITATE2_ is filled
                // from item.denCopil and focus moves to the street. With 0, focus moves to the
                // street directly. With any other count, focus moves to LOCALITATE2_ so the user
                // can pick one.
                out.print("').value = item.denJudet;\r\n" +
                    "\r\n" +
                    "                    if( item.countCopii == 1 ){\r\n" +
                    "                        //completam denumirea si codul localitatii data este doar una singura\r\n" +
                    "                        $(\"");
                out.print("LOCALITATE2_" + i);
                out.print("\").value = item.denCopil;\r\n" +
                    "\r\n" +
                    "                        //setam focusul direct pe strada\r\n" +
                    "                        $('");
                out.print("DEN_STRADA" + i);
                out.print("').value = '';\r\n" +
                    "                        $('");
                out.print("TIP_ARTERA" + i);
                out.print("').value = '';\r\n" +
                    "                        $('");
                out.print("DEN_STRADA" + i);
                out.print("').focus();\r\n" +
                    "                    }else if (item.countCopii == 0){\r\n" +
                    "                        //setam focusul direct pe strada\r\n" +
                    "                        $('");
                out.print("DEN_STRADA" + i);
                out.print("').value = '';\r\n" +
                    "                        $('");
                out.print("TIP_ARTERA" + i);
                out.print("').value = '';\r\n" +
                    "                        $('");
                out.print("DEN_STRADA" + i);
                out.print("').focus();\r\n" +
                    "                    }else{\r\n" +
                    "                        $('");
                out.print("LOCALITATE2_" + i);
                out.print("').focus();\r\n" +
                    "                    }\r\n" +
                    "                }\r\n" +
                    "            });\r\n" +
                    "\r\n" +
                    "            //localitate sugest\r\n" +
                    "            var localitate2AjaxDataProvider");
                // Each row gets its own provider variable, suffixed with the row index, because
                // the URL reads that row's LOCALITATE and COD_LOCALITATE when a request is made.
                // Second-level suggestions are therefore limited to the first-level locality
                // currently chosen in the same row.
                out.print(i);
                out.print(" = new AjaxDataProvider( function(){\r\n" +
                    "                return \"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=suggest-localitate2\"\r\n" +
                    "                        +\"&mun=\" + $(\"");
                out.print("LOCALITATE" + i);
                out.print("\").value\r\n" +
                    "                        +\"&codMun=\" + $(\"");
                out.print("COD_LOCALITATE" + i);
                out.print("\").value\r\n" +
                    "                        + \"&");
                out.print("SUGEST_Q_QUERY");
                out.print("=\";\r\n" +
                    "            });\r\n" +
                    "\r\n" +
                    "            new InputSugest( $(\"");
                out.print("LOCALITATE2_" + i);
                out.print("\"), $(\"");
                out.print("COD_LOCALITATE2_" + i);
                out.print("\"), localitate2AjaxDataProvider");
                out.print(i);
                out.print(", {\r\n" +
                    "                onSelect : function( item){\r\n" +
                    "                    $('");
                // Choosing a second-level locality also overwrites LOCALITATE and JUDET with the
                // item's values, then clears DEN_STRADA and TIP_ARTERA and focuses DEN_STRADA.
                out.print("LOCALITATE2_" + i);
                out.print("').value = item.denLocalitate;\r\n" +
                    "                    $('");
                out.print("LOCALITATE" + i);
                out.print("').value = item.denMunicipiu;\r\n" +
                    "                    $('");
                out.print("JUDET" + i);
                out.print("').value = item.denJudet;\r\n" +
                    "\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').value = '';\r\n" +
                    "                    $('");
                out.print("TIP_ARTERA" + i);
                out.print("').value = '';\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').focus();\r\n" +
                    "                }\r\n" +
                    "            });\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "            var tipArteraAjaxSugest = new InputSugest( $(\"");
                // The street-type suggester is passed null instead of a hidden code input, so only
                // the visible TIP_ARTERA text is set. Choosing a type clears the street name and
                // focuses it.
                out.print("TIP_ARTERA" + i);
                out.print("\"), null, tipArteraAjaxDataProvider, {\r\n" +
                    "                onSelect : function( item){\r\n" +
                    "                    //item.key;\r\n" +
                    "                    //item.value;\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').value ='';\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').focus();\r\n" +
                    "                }\r\n" +
                    "            });\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "            //strada sugest\r\n" +
                    "            var stradaAjaxDataProvider");
                // The street provider builds its URL from five of this row's fields. When
                // LOCALITATE is null, empty or only whitespace it returns null instead of a URL.
                out.print(i);
                out.print(" = new AjaxDataProvider( function(){\r\n" +
                    "                var codMun = $('");
                out.print("COD_LOCALITATE" + i);
                out.print("').value;\r\n" +
                    "                var mun = $('");
                out.print("LOCALITATE" + i);
                out.print("').value;\r\n" +
                    "                var codLoc = $('");
                out.print("COD_LOCALITATE2_" + i);
                out.print("').value;\r\n" +
                    "                var loc = $('");
                out.print("LOCALITATE2_" + i);
                out.print("').value;\r\n" +
                    "                var tipArtera = $('");
                out.print("TIP_ARTERA" + i);
                out.print("').value;\r\n" +
                    "\r\n" +
                    "                if( mun != null && mun.trim().length > 0)\r\n" +
                    "                    return \"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=suggest-artera\"\r\n" +
                    "                            + \"&codLocalitate=\" + codMun\r\n" +
                    "                            + \"&localitate=\" + mun\r\n" +
                    "                            + \"&codLocalitate2=\" + codLoc\r\n" +
                    "                            + \"&localitate2=\" + loc\r\n" +
                    "                            + \"&tipArtera=\" + tipArtera\r\n" +
                    "                            + \"&");
                out.print("SUGEST_Q_QUERY");
                out.print("=\";\r\n" +
                    "                else return null;\r\n" +
                    "            });\r\n" +
                    "\r\n" +
                    "            new InputSugest( $(\"");
                out.print("DEN_STRADA" + i);
                out.print("\"), null, stradaAjaxDataProvider");
                out.print(i);
                out.print(", {\r\n" +
                    "                onSelect : function( item){\r\n" +
                    "                    $('");
                // Choosing a street writes both its type and its name into the row, then clears NR
                // and focuses it so the number can be typed next.
                out.print("TIP_ARTERA" + i);
                out.print("').value = item.tipArtera;\r\n" +
                    "                    $('");
                out.print("DEN_STRADA" + i);
                out.print("').value = item.denumire;\r\n" +
                    "\r\n" +
                    "                    $('");
                out.print("NR" + i);
                out.print("').value='';\r\n" +
                    "                    $('");
                out.print("NR" + i);
                out.print("').focus();\r\n" +
                    "\r\n" +
                    "                    //getStatusReclamatie();\r\n" +
                    "                }\r\n" +
                    "            });\r\n" +
                    "        ");
 } out.print("\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function onChangeTipArtera( index){\r\n" +
                    "        document.zaforma.");out.print( "COD_STRADA");out.print("[ index].value = '-1';\r\n" +
                    "        document.zaforma.");out.print( "DEN_STRADA");out.print("[ index].value = '';\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "    function adaugaAdresa(){\r\n" +
                    "        try{\r\n" +
                    "            var n = document.zaforma.visiblex.length;\r\n" +
                    "            for( var i = n-1; i >= 0 ; i--){\r\n" +
                    "                if( document.zaforma.visiblex[i].value==\"1\") break;\r\n" +
                    "            }\r\n" +
                    "\r\n" +
                    "            i++;\r\n" +
                    "            document.zaforma.visiblex[i].value=\"1\";\r\n" +
                    "            Element.show(\"tr\"+i);\r\n" +
                    "        }catch(e){alert( e.message)}\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "    var browseGEOWindow = null;\r\n" +
                    "    function browseGEO(){\r\n" +
                    "        if( browseGEOWindow != null) browseGEOWindow.close();\r\n" +
                    "        browseGEOWindow = window.open('");
                // adaugaAdresa walks visiblex from the last row backwards to the last "1", then
                // shows the row after it. With markers [1,0,1,0,…] it stops at index 2 and reveals
                // tr3, so a gap left by del is not reused. With every marker at 0 the loop ends at
                // -1 and tr0 is shown. When every row is already visible, the access past the end
                // throws and the message is shown with alert.
                out.print(AppConstants.APP_NAME);
                // onChangeTipArtera, defined above, reaches fields by position in the same-named
                // form collections, so index i refers to row i only while each row holds exactly
                // one COD_STRADA and one DEN_STRADA.
                out.print("?action=callcenter_browseGeo&m=");
                // browseGEO closes any popup it opened earlier before opening a new one named
                // 'browseGeo' on the callcenter_browseGeo action with m=2.
                out.print(2);
                out.print("&");
                // The popup receives onAdreseSelected() as the jscbf parameter. onAdreseSelected
                // sets subaction to "addAdrese" and submits the form, so the current field values
                // go to save-incident together with that subaction.
                out.print("jscbf");
                // del clears the row's LOCALITATE, TIP_ARTERA, COD_STRADA, DEN_STRADA, NR and BLOC
                // by form-collection index, sets its visiblex to "0" and hides tr + index. The
                // suggesters are attached 200 ms after the script runs rather than immediately.
                out.print("=onAdreseSelected()'\r\n" +
                    "                , 'browseGeo', 'top=50,left=50,width=850 height=600,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function adaugaAdreseMultiple(){\r\n" +
                    "        browseGEO();\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function onAdreseSelected( ){\r\n" +
                    "        document.zaforma.subaction.value = \"addAdrese\";\r\n" +
                    "        document.zaforma.submit();\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    function del(index){\r\n" +
                    "        document.zaforma.visiblex[ index].value=\"0\";\r\n" +
                    "\r\n" +
                    "        document.zaforma.");out.print( "LOCALITATE");out.print("[ index].value = \"\";\r\n" +
                    "        document.zaforma.");out.print( "TIP_ARTERA");out.print("[ index].value = \"\";\r\n" +
                    "        document.zaforma.");out.print( "COD_STRADA");out.print("[ index].value = \"\";\r\n" +
                    "        document.zaforma.");out.print( "DEN_STRADA");out.print("[ index].value = \"\";\r\n" +
                    "        document.zaforma.");out.print( "NR");out.print("[ index].value = \"\";\r\n" +
                    "        document.zaforma.");out.print( "BLOC");out.print("[ index].value = \"\";\r\n" +
                    "        Element.hide(\"tr\"+index);\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "    setTimeout(function(){\r\n" +
                    "        initSuggesters();\r\n" +
                    "    }, 200);\r\n" +
                    "</script>\r\n" +
                    "\r\n");
        } catch( Throwable t){
            // ThreadDeath and OutOfMemoryError are rethrown instead of being rendered as a page
            // error.
            if( t instanceof ThreadDeath) throw (ThreadDeath)t;
            if( t instanceof OutOfMemoryError) throw (OutOfMemoryError)t;
            // SkipPageException ends the page quietly. Every other Throwable has the buffered
            // output discarded and is passed to the page context's error handling.
            if( ! ( t instanceof SkipPageException)){
                // clear throws an IOException once the buffer has already been flushed. That
                // exception is ignored here so the error handler still runs.
                try { out.clear();} catch( IOException ioEx){}
                pageContextImpl.handlePageException( t);
            }
        } finally {
            // Runs on every path, including the rethrows above, so the page context obtained at
            // the start is always handed back to the factory.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
