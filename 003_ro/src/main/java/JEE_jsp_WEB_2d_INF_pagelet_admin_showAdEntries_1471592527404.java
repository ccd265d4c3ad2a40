/*
 * Renders an administration grid of AdEntry values with one row per year and one column per month,
 * and lets a user edit a cell in place through an Ajax post. The years come from
 * IncidentAccessDB.getAniProducereIncident() passed through Util.addCurrentYear. For each year the
 * page queries AdEntryAccessDB.getAll with an added condition and picks each month's entry with
 * getEntry. Error or info messages passed as request attributes are rendered first and then
 * removed. The embedded script turns a cell into an input on double click, posts AN, LUNA and
 * newValue with action changeAdValue on Enter, and updates the span named in the reply.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AdEntryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.types.AdEntry;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_showAdEntries_1471592527404 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {


  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    javax.servlet.jsp.PageContext jspx_page_context = jspxFactory.getPageContext( this, request, response, null, true, 32768, true);
    javax.servlet.ServletConfig config = jspx_page_context.getServletConfig();
    javax.servlet.ServletContext application = jspx_page_context.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) jspx_page_context;
    ServletContextImpl servletContextImpl = (ServletContextImpl) jspxPageContext.getServletContext();
    servletContextImpl.getApplicationContext().getInjectionWrapper();
    javax.servlet.http.HttpSession session = jspx_page_context.getSession();
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    javax.servlet.jsp.JspWriter out = jspx_page_context.getOut();
    Object page = this;

    try {

    // filiala is a new Category, and its id is used only to decide whether the per-year query adds
    // a FILIALA_ID condition.
    Category filiala = new Category();
    Integer[] ani    = IncidentAccessDB.getAniProducereIncident();

    String[] MESG_ERR = null;
    String[] MESG_INFO = null;

    ani = Util.addCurrentYear( ani);

    // Only one kind of message is read: when mesgErr is present, mesgInfo is ignored even if it is
    // also set.
    if( request.getAttribute("mesgErr") != null){
        MESG_ERR  = (String[])request.getAttribute("mesgErr");
    }else if( request.getAttribute("mesgInfo") != null){
        MESG_INFO = (String[])request.getAttribute("mesgInfo");
    }

    if( MESG_ERR != null && MESG_ERR.length > 0) {
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
      for( int i=0; i < MESG_ERR.length; i++) {
        out.print("\r\n              <tr><td>");
        out.print(AppConstants.formatSimple( MESG_ERR[i]));
        out.print("</td></tr>\r\n          ");
      }
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");
      // The attribute is removed after rendering, so later reads of this request no longer find
      // the messages.
      request.removeAttribute("mesgErr");
    }

    if( MESG_INFO != null && MESG_INFO.length > 0) {
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
     for( int i=0; i < MESG_INFO.length; i++) {
      out.print("\r\n                <tr><td>");
      out.print(AppConstants.formatSimple( MESG_INFO[i]));
      out.print("</td></tr>\r\n          ");
     }
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");
      request.removeAttribute("mesgInfo");
    }

      out.print("\r\n\r\n<div class=\"spacer\"></div>\r\n<TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <col align=\"center\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <col align=\"right\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" noWrap >An</TH>\r\n        ");
      // One header cell is written per entry of DENUMIRI_LUNI, and the same length bounds the
      // month loop of every row, so each row has as many month cells as the header.
      for( int i=0; i < AppConstants.DENUMIRI_LUNI.length; i++) {
        String luna = AppConstants.DENUMIRI_LUNI[i];
        out.print("\r\n            <TH class=\"gsapthead\" noWrap align=\"center\">");
        out.print(luna);
        out.print("</TH>\r\n        ");
      }
      out.print("\r\n    </TR>\r\n\r\n    ");
      for( int k=0; k < ani.length; k++) {
        Integer an = ani[k];
        String td_color = "";
        // Rows alternate two background colours by index: k=0 and k=2 get #CACADF, and k=1 gets
        // #D9D9E8.
        if( k%2 == 0) td_color = "BACKGROUND-COLOR: #CACADF";
        else          td_color = "BACKGROUND-COLOR: #D9D9E8";
        out.print("\r\n        <tr style=\"");
        out.print( td_color);
        out.print("\">\r\n            <td>");
        out.print( an);
        out.print("</td>\r\n            ");
        // One query runs per year; for an=2015 the condition is " AND AN=2015", and with a filiala
        // id of 7 it becomes " AND AN=2015 AND FILIALA_ID=7".
        AdEntry[] forAnEntries = AdEntryAccessDB.getAll( " AND AN=" + an + ((filiala.getId() > 0) ? (" AND FILIALA_ID=" + filiala.getId()) : ""));
        for( int i=0; i < AppConstants.DENUMIRI_LUNI.length; i++) {
          // Months are 1-based in the data, so column index i=0 looks up luna 1, and a month with
          // no entry gives an empty cell.
          AdEntry entry =  getEntry( forAnEntries, i + 1);
          String value = (entry != null) ? String.valueOf( entry.getValue()) : "";
          out.print("\r\n                <td title=\"Dublu click pentru editare\" ondblclick=\"inlineStartEditValue('newValue");
          // The row and column indexes are appended with a separator, for example k=2, i=3 gives
          // "newValue2_3" and "spanText2_3"; the shared suffix ties each input to its span.
          out.print(k + "_");
          out.print(i);
          out.print("', 'spanText");
          out.print(k + "_");
          out.print(i);
          // The year and the 1-based month are stored as AN and LUNA attributes on the input, so
          // changeValue can send them together with the new value.
          out.print("')\">\r\n                    <span>\r\n                        <input class=\"gsapinputtext\" AN=\"");
          out.print(an);
          out.print("\" LUNA=\"");
          out.print(i+1);
          out.print("\" size=\"5\" type=\"text\" id=\"newValue");
          out.print(k + "_");
          out.print(i);
          out.print("\" style=\"display: none\" />\r\n                        <span id=\"spanText");
          out.print(k + "_");
          out.print(i);
          out.print("\">");
          out.print(value);
          out.print("</span>\r\n                    </span>\r\n                </td>\r\n            ");
        }
        out.print("\r\n        </tr>\r\n        <!--<div class=\"spacer\"></div>-->\r\n");
      }
      // In the script, Escape or leaving the input hides it again without saving, and Enter posts
      // the value. The reply is parsed as a JavaScript object and must carry spanTextId, inputId
      // and value; if parsing fails, the raw reply text is shown in an alert instead.
      out.print("\r\n\r\n</TABLE>\r\n<div class=\"spacer\"></div>\r\n\r\n<script type=\"text/javascript\">\r\n    function inlineStartEditValue( inputId, spanTextId){\r\n        var oInput    = $( inputId);\r\n        var oSpanText = $(spanTextId);\r\n\r\n        oInput.value = oSpanText.innerText.trim();\r\n        oInput.onkeyup = function( ev){\r\n            var ev = ev || window.event;\r\n//            alert( ev.keyCode);\r\n            switch( ev.keyCode){\r\n                case Event.KEY_ESC : escapeEditValue(inputId, spanTextId); break;\r\n                case Event.KEY_RETURN : changeValue( inputId, spanTextId); break;\r\n            }\r\n        }\r\n\r\n        oInput.onblur = function(){\r\n            escapeEditValue(inputId, spanTextId);\r\n        }\r\n\r\n        Element.hide( oSpanText);\r\n        Element.show( oInput);\r\n        oInput.select();\r\n        oInput.focus();\r\n    }\r\n\r\n    function escapeEditValue( inputId, spanTextId){\r\n        Element.hide( inputId);\r\n        Element.show( spanTextId);\r\n    }\r\n\r\n    function changeValue( inputId, spanTextId){\r\n        var AN = $(inputId).getAttribute(\"AN\");\r\n        var LUNA = $(inputId).getAttribute(\"LUNA\");\r\n        var newValue = $(inputId).value;\r\n\r\n        new Ajax.Request(\r\n                    \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=changeAdValue\",\r\n                    {\r\n                        method : \"post\",\r\n                        parameters: \"AN=\" + AN + \"&LUNA=\" + LUNA + \"&newValue=\"+ newValue+\"&inputId=\"+inputId + \"&spanTextId=\"+spanTextId,\r\n                        onComplete : onChangeValueResponse\r\n                    });\r\n    }\r\n\r\n    function onChangeValueResponse( originalRequest){\r\n        var responseText = getResponseMesg( originalRequest.responseText).trim();\r\n        var responseData = null;\r\n        try{\r\n            responseData = eval(\"(\"+responseText+\")\");\r\n        }catch(e){\r\n//            alert(\"Eroare la parsare Server Reponse :\"+ e.message);\r\n        }\r\n\r\n        if( responseData != null){\r\n//            alert( \"inputId = \" + responseData.inputId);\r\n//            alert( \"spanId  = \" + responseData.spanTextId);\r\n//            alert( \"codEMID  = \" + responseData.codEMID);\r\n\r\n            $( responseData.spanTextId).innerText = responseData.value;\r\n            Element.hide( responseData.inputId);\r\n            Element.show( responseData.spanTextId);\r\n        }else{\r\n            alert(\"Mesaj Erorare: \" + responseText);\r\n        }\r\n    }\r\n\r\n\r\n</script>\r\n");
    }
    catch (ThreadDeath tde) {
      throw tde;
    }
    catch (OutOfMemoryError ome) {
      throw ome;
    }
    catch (java.lang.Throwable t) {
      if (!(t instanceof SkipPageException)){
        try {
          out.clear();
        }
        catch( java.io.IOException e) {}

        jspxPageContext.handlePageException( t);
      }
      return;
    }
    finally {
      jspxFactory.releasePageContext(jspx_page_context);
    }
  }


    /**
     * getEntry returns the first entry whose getLuna() equals luna, or null when none matches or
     * the array is empty; the else branch resets entry so a non-matching last element is not
     * returned. For example, entries for months 1 and 3 looked up with luna 2 give null.
     */
    private AdEntry getEntry( AdEntry entries[], int luna){
        AdEntry entry = null;
        for( int i=0; i<entries.length; i++){
            entry = entries[i];
            if( entry.getLuna() == luna) break;
            else entry = null;
        }
        return entry;
    }
}
