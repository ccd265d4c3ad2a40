/*
 * Renders an HTML incident report page: it reads filter values from request parameters and the
 * report's title, date range, pagination, sort data and incident array from request attributes. It
 * then writes a form whose filter controls post back to the report action, followed by a table
 * with one row per incident. _jspService drives the whole output; it calls totalDenumireI, which
 * uses escapeHtml, to build each installation cell, and filtruLocalizare to run the
 * location-filter tag in place. The page context is obtained first and released in a finally
 * block, and a Throwable other than SkipPageException clears buffered output before it is passed
 * to handlePageException.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.incidente.IncidenteSessionUtils;

import web.tag_datefield_1875650_1561483953449;
import web.tag_filtru_2d_localizare_1875650_1561483954444;

/**
 * Page class whose service method writes the report straight to the JSP writer; its helper methods
 * do not use any instance state.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_lucrari_2d_accidentale_2d_incidente_1495030459298
 extends JspBase {
  
  
  /**
   * Builds the installation cell as HTML. Only names that are non-null and not blank after trim
   * are added, each escaped and labelled, in fixed order from station to transformer. The result
   * is "" when every name is blank, and a null incident throws. With station "A" and line "B<1"
   * the result is "2.5 Statie : A<br/>2.7 Linie : B&lt;1<br/>".
   */
  private  String totalDenumireI(Incident i) {
	    String temp = "";
	    if (i.getStatieNume() != null && i.getStatieNume().trim().length() > 0) {
	      temp += "2.5 Statie : " + escapeHtml(i.getStatieNume()) + "<br/>";
	    }
	    if (i.getBobinaNume() != null && i.getBobinaNume().trim().length() > 0) {
	      temp += "2.5.1 Bobina : " + escapeHtml(i.getBobinaNume()) + "<br/>";
	    }
	    if (i.getCelulaNume() != null && i.getCelulaNume().trim().length() > 0) {
	      temp += "2.6 Celula : " + escapeHtml(i.getCelulaNume()) + "<br/>";
	    }
	    if (i.getBaraNume() != null && i.getBaraNume().trim().length() > 0) {
	      temp += "2.6.1 Bara : " + escapeHtml(i.getBaraNume()) + "<br/>";
	    }
	    if (i.getLinieNume() != null && i.getLinieNume().trim().length() > 0) {
	      temp += "2.7 Linie : " + escapeHtml(i.getLinieNume()) + "<br/>";
	    }
	    if (i.getDerivatieNume() != null && i.getDerivatieNume().trim().length() > 0) {
	      temp += "2.7.1 Derivatie : " + escapeHtml(i.getDerivatieNume()) + "<br/>";
	    }
	    if (i.getPA_PT_Nume() != null && i.getPA_PT_Nume().trim().length() > 0) {
	      temp += "2.8 PA/PT : " + escapeHtml(i.getPA_PT_Nume()) + "<br/>";
	    }
	    if (i.getTrafoNume() != null && i.getTrafoNume().trim().length() > 0) {
	      // The transformer entry is the only one written without a trailing <br/>, so when it is
	      // present it closes the cell with no break after it.
	      temp += "2.9 Trafo : " + escapeHtml(i.getTrafoNume());
	    }

	    return temp;
	  }

  /**
   * Escapes the five HTML-special characters so a name cannot change the markup, e.g. a&b becomes
   * a&amp;b. s must not be null, because s.length() would throw. Every caller checks for null
   * first.
   */
  private static String escapeHtml(String s) {
    // The capacity is only the starting size; each escaped character adds up to five more, and the
    // builder grows as needed.
    StringBuilder sb = new StringBuilder(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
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

  /**
   * Produces the full page in one pass: it sets up the page context, reads the inputs, writes the
   * styles, form and filters, writes the data table, and then the pagination footer.
   */
  public void _jspService( HttpServletRequest request, HttpServletResponse response )
    throws java.io.IOException, ServletException
  {

      JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      HttpSession session = null;
      JspWriter out = null;
      Object page = this;
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Arguments request a session, a 32768-character buffer and autoflush; output stays in this
      // buffer until it fills, which is what lets the error path below clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
      pageContext.getServletConfig();
      pageContext.getServletContext();
      PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
      // This one injection wrapper is reused for every tag instance created later in this method,
      // to inject each tag and to run its pre-destroy step.
      InjectionWrapper var__jspResourceInjector = ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
      session = pageContext.getSession();
      // Headers can no longer change once the response is committed, so the content type is set
      // only before that point.
      if (!response.isCommitted()) {
          response.setContentType("text/html;charset=UTF-8");
      }
      out = pageContext.getOut();
  
    try {

   // && binds tighter than ||, so the flag is true when either the parameter or the attribute
   // equals "true"; for the attribute, only the String "true" matches, so a Boolean attribute does
   // not count.
   boolean isPrintVersion = request.getParameter("printVersion")
          != null && "true".equals(request.getParameter("printVersion")) ||
          request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"));

  SessionUtils.getUserLogat(session);
  // Each category read from the session that is null is replaced by a new empty Category, so the
  // method calls made on sucursala and centruExploatare below cannot meet null.
  Category filiala = IncidenteSessionUtils.getFiliala(session);
  if (filiala == null) {
    filiala = new Category();
  }

  Category sucursala = IncidenteSessionUtils.getSucursala(session);
  if (sucursala == null) {
    sucursala = new Category();
  }
  Category centruExploatare = IncidenteSessionUtils.getCentru(session);
  if (centruExploatare == null) {
    centruExploatare = new Category();
  }
  Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
  if (formatiaDeLucru == null) {
    formatiaDeLucru = new Category();
  }

  boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre())
          || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

  // -1 is the fallback value passed for each of these numbers, and the form below treats -1 as
  // "not set": it prints an empty text field, and no option is marked selected.
  int durataIncidentH = ObjectUtils.getIntValue(request.getParameter("durataIncidentH"), -1);
  int durataIncidentM = ObjectUtils.getIntValue(request.getParameter("durataIncidentM"), -1);
  int durataSelect = ObjectUtils.getIntValue(request.getParameter("durataSelect"), -1);
  int mediuSelect = ObjectUtils.getIntValue(request.getParameter("mediuSelect"), -1);

  // Casts on request attributes throw ClassCastException if the stored type differs, and that
  // exception ends up in the catch block below as a page exception; a missing attribute simply
  // stays null.
  String titluRaport = (String) request.getAttribute("title");
  Date dataStart = (Date) request.getAttribute("dataStart");
  Date dataStop = (Date) request.getAttribute("dataStop");

  PaginationData pd = (PaginationData) request.getAttribute("pd");
  SortData sd = (SortData) request.getAttribute("sd");
  Incident[] incidenteArray = (Incident[]) request.getAttribute("result");
 out.print("\r\n" + 
 "<style type=\"text/css\">\r\n" + 
 "    .clasu {\r\n" + 
 "        width: 50px;\r\n" + 
 "        text-align: right;\r\n" + 
 "    }\r\n" + 
 "\r\n" + 
 "    .trclass0{\r\n" + 
 "\r\n" + 
 "    }\r\n" + 
 "\r\n" + 
 "    .trclass1{\r\n" + 
 "        background-color: #EEE;\r\n" + 
 "    }\r\n" + 
 "\r\n" + 
 "</style>\r\n" + 
 "\r\n" + 
 "<SPAN style=\"FONT-SIZE: 12px; FONT-WEIGHT: bold\">Lucrări accidentale incidente</span>\r\n" + 
 "\r\n" + 
 "");
 out.print("\r\n" + 
 "<div class=\"spacer\">&nbsp;</div>\r\n" + 
 "<div class=\"spacer\">&nbsp;</div>\r\n" + 
 "<form name=\"form\" action=\"");
 // The form posts back to the application name with the report's action query, together with the
 // hidden run_report field.
 out.print(AppConstants.APP_NAME);
 out.print("?action=raport-lucrari-accidentale-incidente\" method=\"post\">\r\n" + 
 "    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n" + 
 "    ");
 out.print(SortController.initSort(sd));
 out.print("\r\n" + 
 "    <table >\r\n" + 
 "        <tr>\r\n" + 
 "            <td>\r\n" + 
 "                <table class=\"gsaptd\" width=\"100%\">\r\n" + 
 "                    <tr>\r\n" + 
 "                        <td align=\"left\">\r\n" + 
 "\r\n" + 
 "                            <span style=\"font-size:16px; font-weight:bold;\">");
 // getStringValue is used so that a title attribute that is not set does not print as the text
 // "null".
 out.print(ObjectUtils.getStringValue(titluRaport));
 out.print("</span>\r\n" + 
 "                        </td>\r\n" + 
 "                        <td>\r\n" + 
 "                            ");
// filtruLocalizare returns false once its tag has run, so the page goes on; a Throwable from the
// tag goes to the catch block below.
if (filtruLocalizare(pageContextImpl, null)) return;
 out.print("\r\n" + 
 "                        </td>\r\n" + 
 "                        <td align=\"right\">\r\n" + 
 "                            <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n" + 
 "\r\n" + 
 "                            <label>\r\n" + 
 "                                Durata:\r\n" + 
 "                                <select name=\"durataSelect\" id=\"durataSelect\">\r\n" + 
 "                                    <option value=\"-1\"></option>\r\n" + 
 "                                    <option ");
 // Each option is marked selected only when its code equals the posted value; for example,
 // durataSelect=2 marks the "<" option, while -1 or any other value leaves none marked.
 out.print(durataSelect == 0 ? "selected=\"true\"" : "");
 out.print(" value=\"0\">=</option>\r\n" + 
 "                                    <option ");
 out.print(durataSelect == 1 ? "selected=\"true\"" : "");
 out.print(" value=\"1\">></option>\r\n" + 
 "                                    <option ");
 out.print(durataSelect == 2 ? "selected=\"true\"" : "");
 out.print(" value=\"2\"><</option>\r\n" + 
 "                                </select>\r\n" + 
 "                            </label>\r\n" + 
 "                            <input type=\"text\" id=\"durataIncidentH\" name=\"durataIncidentH\" size=\"3\"\r\n" + 
 "                                   value=\"");
 // A posted value of 3 is written back as "3", so the field keeps what the user typed, while -1
 // gives an empty field.
 out.print(durataIncidentH == -1 ? "" : Integer.toString(durataIncidentH));
 out.print("\"/>h\r\n" + 
 "                            <input type=\"text\" id=\"durataIncidentM\" name=\"durataIncidentM\" size=\"3\"\r\n" + 
 "                                   value=\"");
 out.print(durataIncidentM == -1 ? "" : Integer.toString(durataIncidentM));
 out.print("\"/>m &nbsp;\r\n" + 
 "\r\n" + 
 "                            <label>\r\n" + 
 "                                Perioada: ");
{
    // Each tag use gets a new instance, which goes through the full lifecycle: inject resources,
    // set the context and parent, set the field name and date, run doTag, then call the
    // pre-destroy method.
    tag_datefield_1875650_1561483953449 _jsp_directdefaulttagdef_0 = new tag_datefield_1875650_1561483953449( );
    var__jspResourceInjector.inject( _jsp_directdefaulttagdef_0 );
    _jsp_directdefaulttagdef_0.setJspContext(pageContextImpl);
    _jsp_directdefaulttagdef_0.setParent(null);
    _jsp_directdefaulttagdef_0.setName("dataStart");
    _jsp_directdefaulttagdef_0.setValue(dataStart);
    _jsp_directdefaulttagdef_0.doTag();
    var__jspResourceInjector.invokePreDestroyMethod( _jsp_directdefaulttagdef_0 );
}
 out.print(" -\r\n" + 
 "                            </label>\r\n" + 
 "                            ");
{
    // Same lifecycle as the start-date tag above, with its own instance, bound to the name
    // "dataStop" and the stop date.
    tag_datefield_1875650_1561483953449 _jsp_directdefaulttagdef_1 = new tag_datefield_1875650_1561483953449( );
    var__jspResourceInjector.inject( _jsp_directdefaulttagdef_1 );
    _jsp_directdefaulttagdef_1.setJspContext(pageContextImpl);
    _jsp_directdefaulttagdef_1.setParent(null);
    _jsp_directdefaulttagdef_1.setName("dataStop");
    _jsp_directdefaulttagdef_1.setValue(dataStop);
    _jsp_directdefaulttagdef_1.doTag();
    var__jspResourceInjector.invokePreDestroyMethod( _jsp_directdefaulttagdef_1 );
}
 out.print(" &nbsp;\r\n" + 
 "\r\n" + 
 "                            <label>\r\n" + 
 "                                Mediu:\r\n" + 
 "                                <select name=\"mediuSelect\">\r\n" + 
 "                                    <option value=\"-1\"></option>\r\n" + 
 "                                    <option ");
 // Codes 1 and 2 here are the same codes the table decodes into R and U in its Mediu column.
 out.print(mediuSelect == 1 ? "selected=\"true\"" : "");
 out.print(" value=\"1\">R</option>\r\n" + 
 "                                    <option ");
 out.print(mediuSelect == 2 ? "selected=\"true\"" : "");
 out.print(" value=\"2\">U</option>\r\n" + 
 "                                </select>\r\n" + 
 "                            </label> &nbsp;\r\n" + 
 "                            <input type=\"submit\" value=\"Rulează\" />\r\n" + 
 "                        </td>\r\n" + 
 "                    </tr>\r\n" + 
 "                </table>\r\n" + 
 "            </td>\r\n" + 
 "        </tr>\r\n" + 
 "        ");
 out.print("\r\n" + 
 "        <tr>\r\n" + 
 "            <td>\r\n" + 
 "                <div class=\"spacer\">&nbsp;</div>\r\n" + 
 "                <table border=\"0.5\" width=\"100%\" style=\"background-color: white;\" cellspacing=\"1\" class=\"data\">\r\n" + 
 "                    <col align=\"center\">\r\n" + 
 "                    <col align=\"left\">\r\n" + 
 "                    <col align=\"center\">\r\n" + 
 "                    <thead>\r\n" + 
 "                    <tr>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">");
 // Only the incident number and Mediu headers are made sortable, each through a sort key name
 // passed to SortController together with sd.
 out.print(SortController.printSortableColumn("Nr. incident", "NUMAR_INCIDENT", sd));
 out.print("</th>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">Denumire instalaţie</th>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">Durata incident</th>\r\n" + 
 "                        <th colspan=\"3\" class=\"gsapthead\">Număr utilizatori</th>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">");
 out.print(SortController.printSortableColumn("Mediu", "MEDIU", sd));
 out.print("</th>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">Energie nelivrată</th>\r\n" + 
 "                        <th rowspan=\"2\" class=\"gsapthead\">Forţa majoră</th>\r\n" + 
 "                    </tr>\r\n" + 
 "                    <tr>\r\n" + 
 "                        <th class=\"gsapthead\">JT</th>\r\n" + 
 "                        <th class=\"gsapthead\">MT</th>\r\n" + 
 "                        <th class=\"gsapthead\">IT</th>\r\n" + 
 "                    </tr>\r\n" + 
 "                    </thead>\r\n" + 
 "                    <tbody>\r\n" + 
 "                    ");
// A null array and an empty one are handled the same way: a single placeholder row spanning the
// table instead of data rows.
if (incidenteArray == null || incidenteArray.length == 0 ) {
 out.print("\r\n" + 
 "                        <tr>\r\n" + 
 "                            <td colspan=\"10\" class=\"no-data\">\r\n" + 
 "                                Nu există date ...\r\n" + 
 "                            </td>\r\n" + 
 "                        </tr>\r\n" + 
 "                    ");
} else {
for (int i=0; i<incidenteArray.length; i++) {
 Incident incident = incidenteArray[i];
 out.print("\r\n" + 
 "                            <tr class='trclass");
 // i % 2 alternates between trclass0 and trclass1, so rows at odd indexes get the grey #EEE
 // background defined in the style block above.
 out.print(i % 2);
 out.print("' valign=\"top\">\r\n" + 
 "                                <td class=\"align-center\">");
 out.print(incident.getNumarIncident());
 out.print("</td>\r\n" + 
 "                                <td>");
 out.print(totalDenumireI(incident));
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 // The duration is written as the quotient and the remainder by 60; if the value is an integer
 // such as 125, the cell shows 2h 5'.
 out.print(incident.getDurataIncident() / 60);
 out.print("h ");
 out.print(incident.getDurataIncident() % 60);
 out.print("'</td>\r\n" + 
 "                                <td class=\"align-center\">");
 out.print(incident.getUtilizatori_JT());
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 out.print(incident.getUtilizatori_MT());
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 out.print(incident.getUtilizatori_IT());
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 // 1 maps to R and 2 maps to U; any other code leaves the cell empty.
 out.print(incident.getMediu() == 1 ? "R" : incident.getMediu() == 2 ? "U" : "");
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 out.print(incident.getEnergieNelivrata());
 out.print("</td>\r\n" + 
 "                                <td class=\"align-center\">");
 // Only 0 prints NU; any other value, negative ones included, prints DA.
 out.print(incident.getFortaMajora() == 0 ? "NU" : "DA");
 out.print("</td>\r\n" + 
 "                            </tr>\r\n" + 
 "                    ");
}
} out.print("\r\n" + 
 "                    </tbody>\r\n" + 
 "                    <tfoot>\r\n" + 
 "                        <tr>\r\n" + 
 "                            <td class=\"gsapthead\" colspan=\"10\">\r\n" + 
 "                                ");
 // The footer row holds the pagination markup built from pd.
 out.print(PaginationController.printPaginationData(pd));
 out.print("\r\n" + 
 "                            </td>\r\n" + 
 "                        </tr>\r\n" + 
 "                    </tfoot>\r\n" + 
 "                </table>\r\n" + 
 "            </td>\r\n" + 
 "        </tr>\r\n" + 
 "    </table>\r\n" + 
 "\r\n" + 
 "</form>\r\n" + 
 "\r\n" + 
 "");
  }
  catch( ThreadDeath tde ) {
    // ThreadDeath and OutOfMemoryError are rethrown unchanged so that the general Throwable
    // handler below cannot turn them into an error page.
    throw tde;
  }
  catch( OutOfMemoryError ome ) {
    throw ome;
  }
  catch( Throwable t ) {
    // SkipPageException just ends the page quietly; any other Throwable first discards the
    // buffered output, so the error page does not follow a half-written report.
    if( !( t instanceof SkipPageException ) ){
       try {
          // clear throws IOException if part of the buffer has already been flushed to the client.
          out.clear();
       } catch( IOException e ) {
          // the page exception is still handled below
       }
        pageContextImpl.handlePageException( t );
    }
  }
    finally {
      // This runs on every exit path, including the early return after the location filter, so the
      // page context is always released.
      _jspxFactory.releasePageContext(pageContext);
  }
}

       /**
        * Runs the location-filter tag with the same inject, doTag and pre-destroy steps used in
        * the service method, but without setting a parent, and looks up its own injection wrapper
        * from the servlet context.
        */
       private  boolean filtruLocalizare(PageContextImpl pageContextImpl, JspTag parent)  throws Throwable {
        pageContextImpl.getOut();
        
        {
            tag_filtru_2d_localizare_1875650_1561483954444 _jsp_directdefaulttagdef_0 = new tag_filtru_2d_localizare_1875650_1561483954444( );
            InjectionWrapper var__jspResourceInjector = ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
            var__jspResourceInjector.inject( _jsp_directdefaulttagdef_0 );
            _jsp_directdefaulttagdef_0.setJspContext(pageContextImpl);
            _jsp_directdefaulttagdef_0.doTag();
            var__jspResourceInjector.invokePreDestroyMethod( _jsp_directdefaulttagdef_0 );
        }
        // false tells the caller to go on writing the page.
        return false;
    }
}
