/*
 * Renders a call-center popup that lists client records placed in the request, heading the list
 * with either a search form built from identifier configuration entries or a read-only address
 * box. _jspService reads request parameters and attributes, writes an HTML table with one
 * clickable row per client, and emits JavaScript. On row selection, that script fires three Ajax
 * calls for service orders, unpaid invoices and eligibility, and it can push the chosen client's
 * address back into the opener window's form. The page context is obtained first and released in
 * the finally block, and any error other than ThreadDeath or OutOfMemoryError goes to the
 * page-exception handler.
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
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;

/**
 * Extends the SAP engine JSP base class; all markup and script for the page are produced inside
 * _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_consultareClientOpen_1496836192353 extends JspBase {

  // Escapes text echoed back into HTML attribute values or element content.
  private static String escapeHtml(String value) {
    // A null input yields null rather than an empty string, and JspWriter.print then writes the
    // text null, so callers wanting blank output must substitute an empty value first.
    if (value == null) {
      return null;
    }
    // Sized to the input length; any entity replacement makes the result longer, and the builder
    // grows as needed.
    StringBuilder sb = new StringBuilder(value.length());
    for (int idx = 0; idx < value.length(); idx++) {
      char c = value.charAt(idx);
      // Each character is examined once, so an ampersand that is already part of an entity is
      // escaped again; for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments are: no error page URL, a session is required, a 32768-byte output buffer, and
    // auto-flush on. Once more than that buffer is written, output is flushed and the response is
    // committed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl)pageContext;
    ((ServletContextImpl)pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // Headers cannot change after the response is committed, so the content type is set only while
    // that is still possible.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

	// These three locals are declared outside the try block and stay null until they are read from
	// the request inside it.
	java.util.List<ConsultareClient> clienti = null;
	String strNLC = null;
	Configuration.SearchByIdLocConsumConfig[] confArray = null;

    try {
      SessionUtils.getUserLogat(session);

	boolean printVersion = false;

	if( (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")))
		|| (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")))
	){
		printVersion = true;
	}

	CallcenterSessionUtils.getFiliala(session);
	CallcenterSessionUtils.getSucursala(session);
	CallcenterSessionUtils.getCentru(session);
	CallcenterSessionUtils.getFormatia(session);

	// Search mode depends only on whether a ByNLC parameter exists, with any value including
	// empty. The form below re-posts ByNLC=true, so a submitted search stays in this mode.
	boolean searchByNLC = request.getParameter("ByNLC") != null ? true : false;
	strNLC = request.getParameter("strNLC");
	String adresa = (String)request.getAttribute("adresa");

	// Must be present whenever ByNLC is sent, because the loop over it below dereferences the
	// array directly.
	confArray = (Configuration.SearchByIdLocConsumConfig[])request.getAttribute("searchByIdLocConsumConfig");

	// Must be non-null in both modes: its size is checked in search mode, and it is iterated twice
	// to build the rows and the address-fill functions.
	clienti = (java.util.List<ConsultareClient>)request.getAttribute("clienti");

      out.write("\r\n\r\n<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\">\r\n<tr>\r\n<td align=\"left\" valign=\"top\">\r\n    <fieldset>\r\n        ");
      				// Legend and table caption are chosen by mode, e.g. searchByNLC true gives
      				// legend NLC and caption Client:.
      				String legenda = searchByNLC ? "NLC" : "Adresa/Clienti";
      				String titluTabel = searchByNLC ? "Client:" : "Clienti corespunzatori adresei:";
      			
      out.write("\r\n        <legend><b>&nbsp;");
      out.print(legenda);
      out.write("</b></legend>\r\n        <table width=\"100%\" border=\"0\">\r\n            <tr style=\"height: 10px;\"><td>\r\n                ");
      
                if( searchByNLC){
                
                out.write("\r\n                <form action=\"\" method=\"post\">\r\n                    <input type=\"hidden\" name=\"ByNLC\" value=\"true\" >\r\n                    ");
// Writes one labelled text field per configuration entry, named identifier- plus the entry code (a
// code 7 gives identifier-7). Each field is refilled with the value just submitted under that
// name, HTML-escaped.
for( Configuration.SearchByIdLocConsumConfig conf : confArray){
                    
      out.write("\r\n                        <label>\r\n                            ");
      out.print(conf.getLabel());
      out.write(" : <input size=\"40\"\r\n                                                                         name=\"identifier-");
      out.print(conf.getCode());
      out.write("\"\r\n                                                                         value=\"");
      out.print(escapeHtml(StringUtils.getNullSafe(request.getParameter("identifier-"+conf.getCode()))));
      out.write("\"/>\r\n                        </label>\r\n                    ");
}
      // The no-results text appears only when the strNLC parameter is non-blank after trimming and
      // the list is empty; a value of a single space trims to empty, so nothing is shown.
      out.print(strNLC != null && strNLC.trim().length() > 0 && clienti.size() == 0 ? "Nici-un rezultat ..." : "");
      out.write("\r\n\r\n                    <button type=\"submit\" id=\"buttonCautaClient\">Caut\u0103</button>\r\n                </form>\r\n                ");
}else{
                
      // In address mode the formatted address is shown in a disabled field, so it is displayed but
      // not editable.
      out.write("\r\n                    Adresa: <input disabled size=\"80\" value=\"");
      out.print(escapeHtml(AppConstants.format(adresa)));
      out.write("\">\r\n                ");
}

      out.write("\r\n            </td></tr>\r\n            <tr>\r\n                <td valign=\"top\" >\r\n                    ");
      out.print(titluTabel);
      
                    // Emitted as the initial script value of selectedRowIndex, so no row starts
                    // selected until the user clicks one.
                    int intSelectedRowIndex = -1;
                   
      out.write("\r\n                    <div style=\"overflow: auto; height: 250px\">\r\n\r\n                    <TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; \">\r\n                        <TR>\r\n                            <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Nume Client:&nbsp;</TH>\r\n                            <TH class=\"gsapthead\" noWrap width=50>&nbsp;CRC:&nbsp;</TH>\r\n                            <TH class=\"gsapthead\" noWrap >&nbsp;Descriere Factura:&nbsp;</TH>\r\n                            <TH class=\"gsapthead\" noWrap >&nbsp;NLC Client:&nbsp;</TH>\r\n                            <TH class=\"gsapthead\" noWrap >&nbsp;Tensiune contor:&nbsp;</TH>\r\n                            <TH class=\"gsapthead\" noWrap width=\"50\">&nbsp;Categorie client:&nbsp;</TH>\r\n                        </TR>\r\n                        ");
// The same counter serves as the row id suffix, the selectRow index and, in the second loop, the
// array index; both loops walk the same list in the same order to keep these aligned.
int i = 0;
                            for( ConsultareClient client : (java.util.List<ConsultareClient>)clienti){
                            
      out.write("\r\n                            <tr id=\"tr");
      out.print(i);
      out.write("\" onclick=\"selectRow(this, ");
      out.print(i);
      out.write(", ");
      // The client code is emitted without quotes as a script literal, while the NLC is escaped
      // for the single-quoted string argument.
      out.print(client.getCodClient());
      out.write(", '");
      out.print(Util.escapeToJs(client.getNlc()));
      out.write("')\" style=\"cursor: pointer;\" duplicador=\"");
      // Duplicador and CGV values are kept as custom attributes on the row element rather than as
      // visible cells.
      out.print(client.getDuplicador());
      out.write("\" cgv=\"");
      out.print(client.getCgv());
      out.write("\">\r\n                                <td nowrap>");
      // Only the client name is HTML-escaped here; the other cells are printed through
      // AppConstants.format.
      out.print(escapeHtml(client.getNumeClient()));
      out.write("</td>\r\n                                <td>");
      out.print(AppConstants.format(client.getCrc()));
      out.write("</td>\r\n                                <td>");
      out.print(AppConstants.format(client.getTipFactura()));
      out.write("</td>\r\n                                <td>");
      out.print(AppConstants.format(client.getNlc()));
      out.write("</td>\r\n                                <td>");
      out.print(AppConstants.format(client.getTensiune()));
      out.write("</td>\r\n                                <td>");
      out.print(AppConstants.format(client.getTipClient()));
      out.write("</td>\r\n                            </tr>\r\n                        ");
i++; } 
      // The fill button is written disabled; the global Ajax responder registered at the end of
      // the script enables it once no request is in flight.
      out.write("\r\n                    </table>\r\n\r\n                    </div>\r\n                </td>\r\n            </tr>\r\n            <tr style=\"height: 30px\">\r\n                <td align=\"right\">\r\n                    <button disabled id=\"buttonCompleteazaAdresa\" onclick=\"completeazaAdresa()\">Completeaz\u0103 adresa client</button>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <button onclick=\"window.close()\">\u00cenchide fereastra</button>\r\n                </td>\r\n            </tr>            \r\n        </table>\r\n    </fieldset>\r\n</td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <fieldset>\r\n            <legend><b>&nbsp;Ordine de serviciu</b></legend>\r\n\r\n            <div id=\"divOrdineServiciu\" style=\"overflow: auto; height: 150px\">\r\n\r\n            </div>\r\n        </fieldset>\r\n\r\n        <fieldset>\r\n            <legend><b>&nbsp;Facturi neplatite</b></legend>\r\n            <div id=\"divFacturiNeplatite\" style=\"overflow: auto; overflow-y: hidden; height: 150px\">\r\n            </div>\r\n        </fieldset>\r\n\r\n    </td>\r\n</tr>\r\n</TABLE>\r\n\r\n<span id=\"waitPopup\" style=\"position: absolute; left: 0; top: 0; font-size: 12px; background-color: #ff6666; color: black; display: none\">\r\n    Va rugam asteptati ... \r\n</span>\r\n\r\n<script type=\"text/javascript\">\r\n    var selectedRowIndex = ");
      out.print( intSelectedRowIndex);
      out.write(";\r\n    var selectedClientCode = -1;\r\n\r\n    function completeazaAdresa(){\r\n        var arrFunctiiCompletare = new Array();\r\n        ");
      
            // Resetting the counter makes closure indexes match row indexes: the third row has id
            // tr2, calls selectRow with 2, and arrFunctiiCompletare[2] fills from the third
            // client.
            i = 0;
            // Each closure passes thirteen escaped address and NLC strings plus isClientEligibil
            // to opener.completeazaAdresa. That flag is read when the closure runs, so it holds
            // the latest eligibility response. The closure then sets the opener form's NUME_CLIENT
            // field and closes the popup.
            for( ConsultareClient client : (java.util.List<ConsultareClient>)clienti){
            
      out.write("\r\n            arrFunctiiCompletare[");
      out.print(i);
      out.write("] = function(){\r\n                opener.completeazaAdresa(\r\n                        \"");
      // Each address part is formatted first and then escaped so it fits inside a double-quoted
      // script string.
      out.print(Util.escapeToJs(AppConstants.format(client.getJudet())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getCodMunicipiu())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getMunicipiu())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getCodLocalitate())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getLocalitate())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getTipArtera())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getDenStrada())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getNr())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getBloc())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getScara())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getEtaj())));
      out.write("\",\r\n                        \"");
      out.print(Util.escapeToJs(AppConstants.format(client.getAp())));
      out.write("\",\r\n                        \"");
      // The NLC is escaped but not passed through AppConstants.format, unlike the address parts
      // above.
      out.print(Util.escapeToJs(client.getNlc()));
      out.write("\",\r\n                        isClientEligibil\r\n                );\r\n                opener.document.zaforma.");
      // The form field name is written as a fixed literal into the opener.document.zaforma path.
      out.print("NUME_CLIENT");
      out.write(".value=\"");
      out.print(Util.escapeToJs(client.getNumeClient()));
      out.write("\";\r\n                window.close();\r\n            };\r\n        ");
i++; }
            
      // completeazaAdresa runs a closure only when a row is selected and at least one closure
      // exists. selectRow swaps the checked class to the clicked row, stores its index and client
      // code, and starts the three lookups.
      out.write("\r\n\r\n        if( selectedRowIndex >=0 && arrFunctiiCompletare.length > 0){\r\n            arrFunctiiCompletare[ selectedRowIndex]();\r\n        }\r\n    }\r\n\r\n\r\n    var selectedRow = null;\r\n    function selectRow(row, rowIndex, codClient, NLC, POD){\r\n//        if(selectedRowIndex != -1) {\r\n//            $('tr'+selectedRowIndex).className = \"\";\r\n//        }\r\n//        selectedRowIndex = rowIndex;\r\n//        $('tr' + rowIndex).className = \"checked\";\r\n\r\n        if(selectedRow){\r\n            selectedRow.className = \"\";\r\n        }\r\n        selectedRowIndex = rowIndex;\r\n        selectedRow = row;\r\n        selectedRow.className = \"checked\";\r\n\r\n\r\n        selectedClientCode = codClient;\r\n\r\n        getOrdineServiciu( NLC);\r\n        getFacturi( NLC);\r\n\r\n        getIsEligibil(NLC);\r\n    }\r\n\r\n    function getOrdineServiciu( identifier){\r\n        if( selectedRowIndex == -1){\r\n            alert( 'Selectati un client !');\r\n            return;\r\n        }\r\n\r\n        var ajaxOrdine = new Ajax.Request(\r\n                    '");
      // Request URLs are built from the application name plus an action parameter; the NLC is
      // appended in the script when the call is made.
      out.print(AppConstants.APP_NAME);
      out.write("?action=callcenter_showOrdineServiciu&NLC='+identifier,\r\n                    {\r\n                        method: 'post',\r\n                        parameters: '',\r\n                        onComplete: onGetOrdineServiciu,\r\n                        evalScripts: true\r\n                    });\r\n    }\r\n\r\n    var tableOrdine = null;\r\n    function onGetOrdineServiciu( originalRequest){\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n        if( response != null){\r\n            $('divOrdineServiciu').innerHTML = response;\r\n            if( $('ordine')){\r\n                tableOrdine = new Table('ordine', \"tableOrdine\");\r\n            }\r\n        }\r\n    }\r\n\r\n    function getFacturi( NLC){\r\n        if( selectedRowIndex == -1){\r\n            alert( 'Selectati un client !');\r\n            return;\r\n        }\r\n\r\n        var ajaxFacturi = new Ajax.Request(\r\n                    '");
      out.print(AppConstants.APP_NAME);
      // The unpaid-invoice request sends both the stored client code and the NLC of the selected
      // row.
      out.write("?action=callcenter_showFacturiNeplatite&codClient='+selectedClientCode + \"&NLC=\"+NLC,\r\n                    {\r\n                        method: 'post',\r\n                        parameters: '',\r\n                        onComplete: onGetFacturi,\r\n                        evalScripts: true\r\n                    });\r\n    }\r\n\r\n    var tableFacturi = null;\r\n    function onGetFacturi( originalRequest){\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n        if( response != null){\r\n            $('divFacturiNeplatite').innerHTML = response;\r\n            if( $('facturi')){\r\n                tableFacturi = new Table('facturi', \"tableFacturi\");\r\n            }\r\n        }\r\n    }\r\n\r\n    function getIsEligibil(NLC){\r\n        if( selectedRowIndex == -1){\r\n            alert( 'Selectati un client !');\r\n            return;\r\n        }\r\n\r\n        var ajaxIsEligibil = new Ajax.Request(\r\n                '");
      out.print(AppConstants.APP_NAME);
      // Eligibility becomes true only when the extracted response text equals the string true. The
      // responders show the wait popup and disable the fill button whenever a request starts. They
      // re-enable it only when Prototype's active request count drops to zero, so all three
      // lookups, eligibility included, finish before filling is possible.
      out.write("?action=callcenter_cautISClientEligibil&NLC='+NLC,\r\n                {\r\n                    method: 'post',\r\n                    parameters: '',\r\n                    onComplete: onGetIsEligibil,\r\n                    evalScripts: true\r\n                });\r\n\r\n    }\r\n\r\n    var isClientEligibil = false;\r\n    function onGetIsEligibil(originalRequest){\r\n        var response = getResponseMesg( originalRequest.responseText);\r\n        //alert(\">>>\"+response+\">>>\");\r\n        //alert( \"false\" == response);\r\n\r\n        isClientEligibil = \"true\" == response;\r\n    }\r\n\r\n    var myGlobalHandlers = {\r\n        onCreate: function(){\r\n\r\n            Element.show( 'waitPopup');\r\n            $('buttonCompleteazaAdresa').disabled = true;\r\n        },\r\n\r\n        onComplete: function() {\r\n            if(Ajax.activeRequestCount == 0){\r\n                Element.hide( 'waitPopup');\r\n\r\n                $('buttonCompleteazaAdresa').disabled = false;\r\n            }\r\n        }\r\n    };\r\n\r\n    Ajax.Responders.register( myGlobalHandlers);\r\n</script>\r\n\r\n");
   
    } catch( ThreadDeath tde ) {
      // Rethrown so the container handles it directly instead of routing it to the page-exception
      // handler.
      throw tde;
    } catch( OutOfMemoryError ome ) {
      throw ome;
    } catch( Throwable t ) {
      // A SkipPageException ends rendering quietly, without error handling.
      if (!(t instanceof SkipPageException)){
        // Discards buffered partial markup before the error page is produced; clear throws
        // IOException if part of the buffer was already flushed, and that is ignored here.
        try { out.clear(); } catch( IOException e ) {}
        pageContextImpl.handlePageException( t );
      }
    } finally {
      // Runs on every path, including the rethrown errors, so the page context obtained at the
      // start is always released.
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
