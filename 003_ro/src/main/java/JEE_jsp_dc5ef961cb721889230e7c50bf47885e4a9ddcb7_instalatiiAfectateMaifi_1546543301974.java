/*
 * Renders a full HTML page for choosing affected installations. The data comes from five request
 * attributes that must be set before this page runs. postId and maifiId go into hidden fields of a
 * form that posts to the application path with action=saveMaifiInstalatii. The three string
 * attributes jsonData, infoObj and savedView are written directly into a script block as the
 * variables date, infoDate and savedData. popupInstalatii.js is then loaded from the web resource
 * path. The page writes no installation values into the details panel, and its tree container
 * holds only a header. There is no inner catch, so any exception aborts the page and goes to the
 * container's page exception handler.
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

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_instalatiiAfectateMaifi_1546543301974 extends JspBase {

  // Escapes a value so it can be written inside an HTML attribute
  private static String escapeHtml(String value) {
    // A null value is returned as null; otherwise the five characters & < > " ' become entities,
    // so a"b turns into a&quot;b.
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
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
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Uses a 32768-byte buffer with autoflush, so out.clear in the error path can discard only
    // output not yet flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, 
      			null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // The content type is set only while the response is uncommitted, because headers cannot
    // change afterwards.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
	// All five values start as null and are filled only from request attributes, never from
	// parameters, so they must be set on the request before this page runs.
	String  jsonData = null;
	String infoObj = null;
	String savedView = null;
	String postId = null;
	Long maifiId = null;

	
	// jsonData, infoObj and savedView are cast to String; an attribute of any other type throws
	// ClassCastException, which reaches the outer catch.
	jsonData = (String) request.getAttribute( "jsonData" );
	infoObj = (String) request.getAttribute( "infoObj" );
	savedView = (String) request.getAttribute( "savedView" );
	// Only postId is HTML-escaped, because it is written into a value attribute; if the attribute
	// is missing it stays null and JspWriter prints it as the text null.
	postId = escapeHtml( (String) request.getAttribute( "postId" ) );
	// The attribute must be a Long or absent; an Integer or a String here throws
	// ClassCastException, and a missing value prints as null in the hidden field.
	maifiId = (Long)request.getAttribute( "maifiId" );


      // The form submits only the hidden maifiId and postId fields to saveMaifiInstalatii. The
      // Localitate, Snom, Pnom and other detail cells are written empty or as 0, and the Pnom
      // label's 0.92 factor is never computed here. The markup ends by opening a script that
      // assigns the variable date.
      out.write("\r\n<html>\r\n    <head> \r\n        <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n        <style type=\"text/css\">\r\n            body\r\n            {\r\n                overflow: hidden;\r\n                font: 12px arial sans-serif;\r\n            }\r\n            \r\n             ul\r\n            {\r\n              padding: 0;\r\n              list-style-type: none;\r\n              font-size: 14px;\r\n\t\t\t  display: block;\r\n            }\r\n\r\n            li\r\n            {\r\n              background-image: url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAA0AAABkCAYAAABdELruAAAAP0lEQVR42u3PQQoAIAgEQP3/o6t7JAhdolkQD4sMZuwZazKKlGXniHRDOu6HfyKRSCQSiUQikUgkEolEIv0rTc/fNmQ78+lPAAAAAElFTkSuQmCC);\r\n              background-repeat: no-repeat;\r\n              padding-left: 13px;\r\n            }\r\n\t\t\t\r\n\t\t\tli.pturi:hover \r\n\t\t\t{\r\n\t\t\t\tbackground-color: bisque;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tli.even-row \r\n\t\t\t{\r\n\t\t\t\tbackground-color:#f8f8fd;\r\n\t\t\t}\r\n\r\n            li:last-child\r\n            {\r\n              background-image: url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAA0AAAAJCAYAAADpeqZqAAAAHUlEQVR42mNkwAT/gZiRAQ/AK0mKplGbqGETThoACFgJCVdBEqAAAAAASUVORK5CYII=);\r\n            }\r\n            li > ul\r\n            {\r\n              margin-left: 5px;\r\n            }\r\n         </style>\r\n    </head>\r\n    <body>\r\n        <h2>Selectie instalatii afectate</h2>\r\n        <form action=\""); out.print(AppConstants.APP_NAME); out.write("?action=saveMaifiInstalatii\" method=\"post\">\r\n\t\t\t<input type=\"hidden\" name=\"maifiId\" value=\""); out.print(maifiId); out.write("\" />\r\n\t\t\t<input type=\"hidden\" name=\"postId\" value=\""); out.print(postId); out.write("\" />\r\n            <div id=\"treeContainer\" style=\"width: 64%;margin-bottom: 20px;height: 475px;overflow: auto;border: 1px solid #99bbe8;overflow-x: hidden;\">\r\n\t\t\t\t<div id=\"header-container\" style=\"padding:10px;background: #ccddf3;width: 100%;\">\r\n\t\t\t\t\t<a href=\"javascript:\"><b>Mod browse</b></a>\r\n\t\t\t\t\t<a href=\"javascript:\"><b>Mod selectie</b></a>\r\n\t\t\t\t</div>\r\n            </div>\r\n            <input type=\"submit\" value=\"Salveaza\" style=\"margin-left: 20px;background: #f8eeb5;border-radius: 3px;\" />\r\n            <input id=\"renunta\" type=\"button\" value=\"Renunta\" style=\"background: #f8eeb5;border-radius: 3px;\" />\r\n        </form>\r\n            <div id=\"detaliiContainer\" style=\"width: 34%;height: 475px;position: absolute;top:46px;right:0;border: 1px solid #99bbe8;overflow:auto;\">\r\n                <div id=\"header-container\" style=\"padding:10px;background: #ccddf3;\">\r\n                    <b>Detalii Instalatie</b>\r\n                </div>\r\n                <table width=\"95%\" style=\"margin-left: auto;margin-right: auto;padding:10px;\">\r\n                    <tbody>\r\n                        <tr>\r\n                            <td>\r\n                                <fieldset class=\"mt10\" style=\"margin-bottom:10px;\">\r\n                                    <legend>Generale</legend>\r\n                                    <table width=\"100%\" style=\"font: 12px arial sans-serif;\" class=\"table no-border\" cellspacing=\"0\">\r\n\r\n                                        <tbody><tr><td width=\"200px\">Localitate:</td><td id=\"localitateLf\" class=\"align-right\"></td></tr>\r\n                                        <tr><td>Mediul:</td><td class=\"align-right\" id=\"mediuLf\">-</td></tr>\r\n                                        <tr><td>Snom:</td><td class=\"align-right\" id=\"snom\"></td></tr>\r\n                                        <tr><td>Pnom=0.92 * Snom:</td><td id=\"pnom\" class=\"align-right\"></td></tr>\r\n                                        <tr><td>Grad Incarcare (%):</td><td class=\"align-right\" id=\"gradIncarcare\"></td></tr>\r\n                                        <tr><td>An PIF:</td><td class=\"align-right\" id=\"anPif\"></td></tr>\r\n                                        <tr><td>Stare:</td><td class=\"align-right\">Activ</td></tr>\r\n                                        <tr><td>Valabilitate:</td><td id=\"an\" class=\"align-right\"></td></tr>\r\n                                        <tr><td>Ultima actualizare:</td><td id=\"dataSave\" class=\"align-right\"></td></tr>\r\n                                    </tbody></table>\r\n                                </fieldset>\r\n\r\n                                <fieldset class=\"mt10\" style=\"margin-bottom:10px;\">\r\n                                    <legend>Numar Consumatori : <span id=\"nrConsumatori\">0</span></legend>\r\n                                    <table width=\"100%\" style=\"font: 12px arial sans-serif;\" class=\"table no-border\" cellspacing=\"0\">\r\n                                        <tbody><tr><td width=\"200px\">Casnici:</td><td id=\"utilizatoriCasnici\" class=\"align-right\">0</td></tr>\r\n                                        <tr><td>Mici:</td><td id=\"utilizatoriMici\" class=\"align-right\">0</td></tr>\r\n                                        <tr><td>Mari:</td><td id=\"utilizatoriMari\" class=\"align-right\">0</td></tr>\r\n                                    </tbody></table>\r\n                                </fieldset>\r\n\r\n                                <fieldset class=\"mt10\" style=\"margin-bottom:10px;\">\r\n                                    <legend>Nr. consumatori / Nivel tensiune</legend>\r\n                                    <table width=\"100%\" style=\"font: 12px arial sans-serif;\" class=\"table no-border\" cellspacing=\"0\">\r\n                                        <tbody><tr><td width=\"200px\">JT:</td><td id=\"utilizatoriJt\" class=\"align-right\">0</td></tr>\r\n                                        <tr><td>MT:</td><td id=\"utilizatoriMt\" class=\"align-right\">0</td></tr>\r\n                                        <tr><td>IT:</td><td id=\"utilizatoriIt\" class=\"align-right\">0</td></tr>\r\n                                    </tbody></table>\r\n                                </fieldset>\r\n                            </td>\r\n                        </tr>\r\n                    </tbody>\r\n                </table>\r\n            </div>\r\n        <script type=\"text/javascript\">\r\n            var date = ");
      // The string is printed as it stands, so it must already be a valid JavaScript expression
      // such as a JSON literal; a null attribute becomes the literal null.
      out.print(jsonData);
      out.write(";\r\n\t\t\tvar infoDate = ");
      // infoDate receives the infoObj attribute exactly as given, under the same rule that the
      // text must be valid JavaScript.
      out.print(infoObj);
      out.write(";\r\n\t\t\tvar savedData = ");
      // savedData receives the savedView attribute without changes, so a missing attribute makes
      // savedData null on the client.
      out.print(savedView);
      out.write(";\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"");
      // The data variables are assigned in an earlier script block, before popupInstalatii.js is
      // loaded from the web resource path.
      out.print( AppConstants.WEB_RESOURCE_PATH);
      out.write("/scripts/popupInstalatii.js\"></script>\r\n    </body>\r\n</html>\r\n");
    } catch( ThreadDeath tde ) {
        // ThreadDeath and OutOfMemoryError pass through unchanged.
        throw tde;
    } catch( OutOfMemoryError ome ) {
        throw ome;
    } catch( Throwable t ) {
        if (!(t instanceof SkipPageException)){
            // If autoflush has already sent part of a page longer than 32768 bytes, clear throws
            // IOException; it is ignored here, so the handler still runs.
            try { out.clear(); } catch( IOException e ) {}
            pageContextImpl.handlePageException(t);
        }
        return;
      } finally {
        // Releasing in finally returns the page context to the factory on every path.
        _jspxFactory.releasePageContext(pageContext);
      }
  }
}
