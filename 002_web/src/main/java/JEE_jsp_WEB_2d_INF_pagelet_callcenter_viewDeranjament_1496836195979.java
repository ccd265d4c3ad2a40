/*
 * Renders, as an HTML fragment, a read-only view of the Deranjament bean that an earlier handler
 * placed in the request attribute "deranjament". The service method reads the session and the
 * printVersion flag, stops with a red message when the bean is missing, then looks up the three
 * Category records named by the bean's ids and prints any error or info messages passed as request
 * attributes. The rest writes fixed markup interleaved with bean values, turning numeric codes
 * into labels inline, through DeranjamentConstants tables, or through a script that reads a
 * client-side array. escapeHtml encodes the id parameter, the inserting user and the PT
 * description before they are printed.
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
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_viewDeranjament_1496836195979 extends JspBase {
  /**
   * Runs once per request; every exit, the early return included, passes through the finally block
   * that releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
    final JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // Arguments: no error page URL, a session is required, a 32768-character buffer and auto-flush
    // on, so output larger than the buffer is flushed rather than raising an overflow.
    final PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    final PageContextImpl pageContext_ = (PageContextImpl) pageContext;
    ((ServletContextImpl)pageContext_.getServletContext()).getApplicationContext().getInjectionWrapper();
    final HttpSession session = pageContext.getSession();
    // Headers, content type included, cannot change once the response is committed, so the type is
    // set only before that point.
    if (!response.isCommitted()) {
        response.setContentType("text/html;charset=UTF-8");
    }
    final JspWriter out = pageContext.getOut();
    try {

    SessionUtils.getUserLogat(session);
    // Because && binds tighter than ||, this is true when either the parameter or the request
    // attribute equals "true"; an attribute holding Boolean.TRUE does not count, since
    // String.equals rejects non-String arguments.
    boolean printVersion = (request.getParameter("printVersion") != null &&
          "true".equals(request.getParameter("printVersion")) ||
          request.getAttribute("printVersion") != null &&
          "true".equals(request.getAttribute("printVersion")));
    CallcenterSessionUtils.getFiliala(session);
    CallcenterSessionUtils.getSucursala(session);
    CallcenterSessionUtils.getCentru(session);
    CallcenterSessionUtils.getFormatia(session);

// A value of another type here throws ClassCastException, which the outer catch hands to
// handlePageException.
Deranjament bean =(Deranjament)request.getAttribute("deranjament");
if( bean == null ) {

      out.write("\r\n    <span style=\"color: red\">Nu exista deranjament cu id : ");
      // escapeHtml returns null for an absent id, and JspWriter.print writes null as the text
      // "null", so a request without the parameter shows "id : null".
      out.print( escapeHtml(request.getParameter("id")) );
      out.write("</span>\r\n");
// Returning inside try still runs finally, so the page context is released and none of the markup
// below is written.
return;
}

// Each lookup falls back to an empty Category so the getName calls below never see null; the
// lookups are independent, so one missing record does not hide the other two.
Category filiala = CategoryAccessDB.getById(bean.getFilialaId());
if( filiala == null){
    filiala = new Category();
}
Category sucursala = CategoryAccessDB.getById(bean.getSucursalaId());
if( sucursala == null){
    sucursala = new Category();
}
Category centru = CategoryAccessDB.getById(bean.getCentruId());
if( centru == null){
    centru = new Category();
}



// Only one kind of message is read: when mesgErr is set, mesgInfo is ignored for this request and
// stays in it, because only the rendered attribute is removed. A value that is not a String[]
// throws ClassCastException.
String MESG_ERR[] = null, MESG_INFO[] = null;
if( request.getAttribute("mesgErr") != null ){
    MESG_ERR = (String[])request.getAttribute("mesgErr");
}else if( request.getAttribute("mesgInfo") != null ){
    MESG_INFO = (String[])request.getAttribute("mesgInfo");
}

 // An empty array renders nothing and is left in the request, since the removal happens inside
 // this block.
 if( MESG_ERR != null && MESG_ERR.length > 0 ){ 
      out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
 for( int i = 0 ; i < MESG_ERR.length ; i++) { 
      out.write("\r\n              <tr><td>");
      out.print( AppConstants.formatSimple(MESG_ERR[i]) );
      out.write("</td></tr>\r\n          ");
 } 
      out.write("\r\n        </table>\r\n    </fieldset>\r\n");
 // Removing the attribute after rendering means a later include within the same request reads null
 // and does not print the messages again.
 request.removeAttribute("mesgErr"); 
 } 
 if( MESG_INFO != null && MESG_INFO.length > 0){ 
      out.write("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
 for( int i = 0 ; i < MESG_INFO.length ; i++) { 
      out.write("\r\n                <tr><td>");
      out.print( AppConstants.formatSimple(MESG_INFO[i]) );
      out.write("</td></tr>\r\n          ");
 } 
      out.write("\r\n        </table>\r\n    </fieldset>\r\n");
 request.removeAttribute("mesgInfo"); 
 } 
      out.write("\r\n\r\n<style type=\"text/css\">\r\n    .dataCell{\r\n        font-weight:bold;\r\n    }\r\n</style>\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n  <TR>\r\n   <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>&nbsp;Deranjament&nbsp;</TH>\r\n  </TR>\r\n  <tr><td>\r\n   <fieldset>\r\n       <legend><b>&nbsp;Localizare Deranjament</b></legend>\r\n       <table width=\"100%\" style=\"font-size:12\" >\r\n           <tr>\r\n               <td>\r\n                Filiala: <b>");
      out.print( GlobalAppConstants.format(filiala.getName()) );
      out.write("</b>\r\n                &nbsp;&nbsp;\r\n\r\n                Sucursala: <b>");
      out.print( GlobalAppConstants.format(sucursala.getName()) );
      out.write("</b>\r\n                &nbsp;&nbsp;\r\n\r\n                C.E.: <b>");
      out.print( GlobalAppConstants.format(centru.getName()) );
      out.write("</b>\r\n                &nbsp;&nbsp;\r\n            </td>\r\n           </tr>\r\n       </table>\r\n   </fieldset>\r\n   <br>\r\n   &nbsp;&nbsp;&nbsp;Data deranjament: <span class=\"dataCell\">");
      out.print( GlobalAppConstants.format(bean.getDataCreareDeranjament() ) );
      out.write("</span> (data creare)\r\n   &nbsp;&nbsp;&nbsp;Nume utilizator: <span class=\"dataCell\">");
      out.print( escapeHtml(String.valueOf(bean.getUserInsert())) );
      out.write("</span> <br>\r\n<fieldset>\r\n<table border=\"0\" width=\"100%\" style=\"font-size:12\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr>\r\n        <td>\r\n            Data anuntarii reclamatiei\r\n        </td>\r\n        <td>\r\n            Data sosirii echipei\r\n        </td>\r\n        <td>\r\n            Data rezolvarii\r\n        </td>\r\n        <td width=\"100px\">\r\n            DS - DA\r\n        </td>\r\n        <td width=\"100px\">\r\n            DR - DA\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( GlobalAppConstants.format(bean.getDataAnuntareReclamatie() ,"Necompletata") );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( GlobalAppConstants.format(bean.getDataSosireEchipa() , "Necompletata") );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( GlobalAppConstants.format(bean.getDataRezolvare() , "Necompletata") );
      out.write("\r\n        </td>\r\n        <td width=\"100px\">\r\n            ");
// Both values are split into quotient and remainder by 60 without zero padding: 135 prints as 2:15
// and 65 as 1:5. Java keeps the sign in both parts, so -5 would print 0:-5.
long durataSosire = bean.getDurataSosireEchipa();
long durataRemediere = bean.getDurataRemediere();
      out.write("\r\n            <span class=\"dataCell\">");
      out.print( durataSosire/60 );
      out.write(':');
      out.print( durataSosire%60 );
      out.write("</span>\r\n        </td>\r\n        <td width=\"100px\" class=\"dataCell\">\r\n            ");
      out.print( durataRemediere/60 );
      out.write(':');
      out.print( durataRemediere%60 );
      out.write("\r\n        </td>\r\n    </tr>\r\n</table>\r\n</fieldset>\r\n\r\n<table style=\"font-size:12px\">\r\n    <tr>\r\n        <td align=\"right\" width=\"300\" >\r\n            Efectul asupra consumatorilor - <br>\r\n            Cu intreruperea tensiunii\r\n        </td>\r\n        <td width=\"100\" class=\"dataCell\">\r\n            ");
      // Any positive value prints DA; zero and negative values print NU.
      out.print( bean.getEfectulAsupraConsumatorilor() > 0 ?"DA" : "NU" );
      out.write("\r\n        </td>\r\n        <td >\r\n            &nbsp;&nbsp;&nbsp;&nbsp; Tip deranjament: <br>\r\n            <span class=\"dataCell\">\r\n                ");
      // At most one of the two prints produces text; a code other than 1 or 2 leaves the cell
      // empty.
      out.print( bean.getTipDeranjament() == 1 ?"Colectiv" : "" );
      out.print( bean.getTipDeranjament() == 2 ?"Individual" : "" );
      out.write("\r\n            </span>\r\n        </td>\r\n\r\n        <td>\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n            Forta majora: <span class=\"dataCell\">");
      // Only the value 1 maps to DA here, unlike the > 0 tests used for the other yes/no fields.
      out.print( bean.getFortaMajora() == 1? "DA" : "NU" );
      out.write("</span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<fieldset style=\"padding: 10px \">\r\n<legend><b>&nbsp;Categoria consumatorilor intrerupti</b></legend>\r\n<table  border=\"0\" align=\"center\"  style=\"font-size:12px\">\r\n    <tr>\r\n        <td>\r\n            Nr. Case\r\n        </td>\r\n        <td >\r\n            Nr. Ap.\r\n        </td>\r\n        <td >\r\n            Nr. Mici\r\n        </td>\r\n        <td >\r\n            Nr. Mari\r\n        </td>\r\n        <td width=\"100%\" align=\"center\" colspan=\"2\">\r\n            Mediul in care sunt amplasati consumatorii intrerupti\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>\r\n            <span class=\"dataCell\">");
      out.print( bean.getNrCase() );
      out.write("</span>\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getNrAp() );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getNrMici() );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getNrMari() );
      out.write("\r\n        </td>\r\n        <td align=\"center\">\r\n            <span class=\"dataCell\">\r\n                ");
      // Same pattern as the type: codes other than 1 and 2 print nothing.
      out.print( bean.getMediul() == 1? "Urban" : "" );
      out.print( bean.getMediul() == 2? "Rural" : "" );
      out.write("\r\n            </span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n<fieldset style=\"padding: 10px \">\r\n<legend><b>&nbsp;Energia electrica nelivrata consumatorilor intrerupti (kWh)</b></legend>\r\n<table   border=\"0\" width=\"80%\" style=\"font-size:12px\">\r\n    <tr align=\"left\">\r\n        <td>\r\n            Casnici\r\n        </td>\r\n        <td>\r\n            Mici consumatori\r\n        </td>\r\n        <td>\r\n            Mari consumatori\r\n        </td>\r\n    </tr>\r\n    <tr align=\"left\">\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getEncCasnici() );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getEncMici() );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getEncMari() );
      out.write("\r\n        </td>\r\n    </tr>\r\n</table>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n\r\n<fieldset style=\"padding: 10px  \" >\r\n<legend><b>&nbsp;Constatari ale echipei care a rezolvat deranjamentul</b></legend>\r\n<table border=\"0\" style=\"font-size:12px\" >\r\n    <tr>\r\n        <td colspan=\"10\">\r\n            Descriere Deranjament<br>\r\n            <span class=\"dataCell\">");
      out.print( GlobalAppConstants.format(bean.getDescriere()));
      out.write("</span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<table style=\"font-size: 12px\" width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            Localizare defect (initial)\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>\r\n            Categoria de instalatii\r\n        </td>\r\n        <td>\r\n            Nr. / Denumire\r\n        </td>\r\n        <td>\r\n            PT\r\n        </td>\r\n        <td>\r\n            Interventie la echipamentele de masura\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"dataCell\">\r\n            ");
      // The long code is narrowed with (int), which keeps only its low 32 bits, before being
      // passed to getTextFromArray with the table and the text "Neselectat".
      out.print( DeranjamentConstants.getTextFromArray((int)bean.getCatInstalatii(), DeranjamentConstants.ARR_CAT_INSTALATII, "Neselectat"));
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( GlobalAppConstants.format(bean.getNrDenumire()) );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      // A PT id of -1 prints a single space; any other id prints the escaped description.
      out.print( bean.getPtId() == -1 ? " " : escapeHtml(String.valueOf(bean.getPtDesc())) );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( bean.getInterventieLaEchipamente() > 0 ?"DA" : "NU" );
      out.write("\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td>\r\n             Instalatia\r\n        </td>\r\n        <td>\r\n            Elementul defect\r\n        </td>\r\n        <td>\r\n            Componenta defecta\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( DeranjamentConstants.getTextFromArray((int)bean.getInstalatia(), DeranjamentConstants.INSTALATII, "Neselectat") );
      out.write("\r\n        </td>\r\n        ");
 /*
        "elementul defect" are id-ul dependent de categoria de instalatii,
        de aceea se ia din arrayurile cu elementele defecte ale categoriei
        */ 
      out.write("\r\n        <td class=\"dataCell\" id=\"td_elemetul\"> <!-- Elementul defect -->\r\n        ");
 // Element codes are nested under their installation category, so both codes index the two-level
 // table. Short-circuit order checks each index before it is used: category 2 with element 3
 // prints ARR_ELEMENTE_DEFECTE[2][3] only when the table has at least three rows and row 2 has at
 // least four entries; otherwise the cell holds just the non-breaking space.
 if( bean.getCatInstalatii() > 0 && bean.getElementulDefect() > 0 
            && bean.getCatInstalatii() < DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length
            && bean.getElementulDefect() <DeranjamentConstants.ARR_ELEMENTE_DEFECTE[(int)bean.getCatInstalatii()].length ){
                out.print( DeranjamentConstants.ARR_ELEMENTE_DEFECTE[ (int)bean.getCatInstalatii() ][ (int)bean.getElementulDefect() ] );
        }
      out.write("\r\n        &nbsp;\r\n        </td>\r\n        <td class=\"dataCell\" id=\"td_componenta\">\r\n        ");
 // The component name is resolved in the browser: the emitted script turns the one-based category
 // and element codes into zero-based indexes of a page-level componente array, then takes entry
 // [0] of component c[code] unchanged. With category 2, element 3 and component 4 it writes
 // componente[ 2 - 1][3 - 1] and c[4][0]. The hosting page must define componente and a $ function
 // returning the element with id td_componenta, which exists by then because the script is written
 // inside that cell.
 if( bean.getCatInstalatii() > 0 && bean.getElementulDefect() > 0 && bean.getComponentaDefecta() > 0 ) {
            /* componenta defecta se ia in pagina din array-ul javascript componente */
      out.write("\r\n        <script type=\"text/javascript\">\r\n           var c = componente[ ");
      out.print( bean.getCatInstalatii() );
      out.write(" - 1][");
      out.print( bean.getElementulDefect() );
      out.write(" - 1];\r\n           $('td_componenta').innerHTML = c[");
      out.print( bean.getComponentaDefecta() );
      out.write("][0];\r\n        </script>\r\n         ");
 } 
      out.write("\r\n         &nbsp;\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\">\r\n             Cauza\r\n        </td>\r\n        <td>\r\n            Factorii favorizati\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"2\" class=\"dataCell\">\r\n            ");
      // Cause and favouring-factor codes use the same narrowed lookup, with "Neselectata" as the
      // text passed for each.
      out.print( DeranjamentConstants.getTextFromArray((int)bean.getCauza(), DeranjamentConstants.CAUZE, "Neselectata") );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\"> \r\n            ");
      out.print( DeranjamentConstants.getTextFromArray((int)bean.getFactoriiFavozizati(), DeranjamentConstants.FACTORI_FAVORIZATI , "Neselectata")  );
      out.write("\r\n        </td>\r\n    </tr>\r\n</table>\r\n<br/>\r\n\r\n<fieldset style=\"width:95%; padding: 10px \">\r\n    <legend><b>&nbsp;Apartenenta instalatiilor in care a fost localizata cauza deranjamentului</b></legend>\r\n    <span class=\"dataCell\">\r\n        ");
      // Only codes 1 and 2 produce text; any other value leaves the span empty.
      out.print( bean.getApartenentaInstalatie() == 1 ? "\"Electrica .... \"" : "" );
      out.print( bean.getApartenentaInstalatie() == 2 ? "Consumator" : "" );
      out.write("\r\n    </span>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n\r\n<fieldset style=\"padding: 10px\">\r\n<table style=\"font-size:12px\">\r\n    <tr>\r\n        <td  colspan=\"3\">\r\n            Mod rezolvare<br>\r\n            <span class=\"dataCell\">");
      out.print( GlobalAppConstants.format(bean.getModRezolvare()) );
      out.write("</span>\r\n        </td>\r\n    </tr>\r\n    <tr valign=\"bottom\">\r\n        <td>\r\n            Masuri luate\r\n        </td>\r\n        <td nowrap>\r\n            Echipa care a rezolvat deranjamentul &nbsp;&nbsp;<br>[Numele si prenumele sefului]\r\n        </td>\r\n        <td>Provizorat</td>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( DeranjamentConstants.getTextFromArray( (int)bean.getMasuriLuate(), DeranjamentConstants.MASURI_LUATE_ARR, "Neselectata") );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n            ");
      out.print( GlobalAppConstants.format(bean.getEchipa()) );
      out.write("\r\n        </td>\r\n        <td class=\"dataCell\">\r\n             ");
      // Any positive value prints DA, zero or negative NU.
      out.print( bean.getProvizorat() > 0? "DA" : "NU" );
      out.write("\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td colspan=\"3\">\r\n            Observatii<br>\r\n            <span class=\"dataCell\">");
      out.print( GlobalAppConstants.format(bean.getObservatii()) );
      out.write("</span>\r\n        </td>\r\n    </tr>\r\n</table>\r\n</fieldset>\r\n\r\n</td>\r\n</tr>\r\n</TABLE>\r\n</FORM>\r\n\r\n\r\n\r\n");
    } catch( ThreadDeath tde ) {
      // ThreadDeath and OutOfMemoryError are rethrown untouched so the broad Throwable catch below
      // never swallows them.
      throw tde;
    } catch( OutOfMemoryError ome ) {
      throw ome;
    } catch( java.lang.Throwable t ) {
      // A SkipPageException ends the page silently. Any other throwable first discards the
      // buffered output, where clear throws IOException once part of the buffer has already been
      // flushed and that is ignored, then goes to handlePageException.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        } catch( IOException e ) {}
        pageContext_.handlePageException( t );
      }
    } finally {
      // Runs after normal completion, the early return and any rethrow alike.
      jspxFactory.releasePageContext(pageContext);
    }
  }

  // escapare HTML pentru valorile afisate ca text
  private static String escapeHtml(String s) {
    // Null passes through unchanged rather than becoming an empty string.
    if (s == null) {
      return null;
    }
    // Capacity starts at the input length; the builder grows when entities lengthen the text.
    StringBuilder sb = new StringBuilder(s.length());
    // Only these five characters change; every other char, surrogate halves included, is copied as
    // is. Both quote kinds are replaced, so the result also fits inside a quoted attribute value.
    // For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
}
