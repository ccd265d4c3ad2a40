/*
 * Renders the popup form for the extra information of one LF record, or, when the "act" request
 * attribute is set, only a script that reloads the opener window and closes the popup. In form
 * mode it settles the object type from the type_ob parameter or the session and reads the LFInfo
 * bean from the binder stored in the session as "LFInfoBean". It then asks LFInfoAccessDB for the
 * years to offer and prints the error or info messages, the fields, a year selector, a copy link
 * and the action buttons. Saving and deleting are offered only for types 26 and 15 while
 * SesiuneRaportareAccessDB.isDeschisa holds for the bean's year. A closing script focuses
 * LOCALITATE and defines the function that reloads the page for another year.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.administrare.obj.binder.LFInfoBinder;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_admin_nomenclator_editLFInfo_1471592526842 extends JspBase {

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments: no error page URL, a session is required, and a 32768-byte buffer with
        // autoflush.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        // The session carries state between requests here: the object type under "type_ob" and the
        // binder under "LFInfoBean".
        HttpSession session = pageContext.getSession();

        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

         JspWriter out = pageContext.getOut();

        Object _jspx_page = this;

        try {

   // daca se executa executa dupa salvare -> reincarcam pagina parinte
   if( request.getAttribute("act") != null)   {
        

      // Reloading the opener before closing makes the parent page show the data just saved; this
      // branch prints nothing else.
      out.print("\r\n        <script type=\"text/javascript\">\r\n            ");
  
            out.print( "\r\n            window.opener.location.reload();\r\n            window.close();\r\n        </script>\r\n");
 }
    // se afiseaza ecranul
    else {
        // -1 marks a missing or unusable parameter, which triggers the session fallback below.
        int obj_type = ObjectUtils.getIntValue(request.getParameter("type_ob"), -1);

        if( obj_type == -1)   {
            // The session value is cast to Integer, which holds because this page itself stores it
            // as an Integer just below.
            obj_type = (session.getAttribute("type_ob")!= null)?((Integer)session.getAttribute("type_ob")).intValue():-1;
        }
        // Storing the result back lets later requests without the parameter reuse it: a request
        // with type_ob=26 stores 26, and a following request with no parameter reads 26 again.
        // When neither source has a value, -1 is stored.
        session.setAttribute("type_ob", new Integer(obj_type));

        // The binder must already be in the session; if it is missing, getBean is called on null
        // and the NullPointerException ends in the catch block at the bottom.
        LFInfoBinder binder = (LFInfoBinder) session.getAttribute("LFInfoBean");
        LFInfo bean = (LFInfo)binder.getBean();
      
        // ani posibili pentru care se poate face o intrare pentru bean-ul curent
        Integer[] aniLf = LFInfoAccessDB.getAniLFInfo( bean.getCodCE());
        // The array returned by Util.addCurrentYear replaces the database result and is exactly
        // the list of years offered in the AN selector.
        aniLf = Util.addCurrentYear( aniLf);
      

      
      out.print("\r\n<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n    <TBODY>\r\n        <TR>\r\n            <TD>\r\n                <TABLE align=center border=0 cellPadding=1 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n                    ");
// Only types 26 and 15 get the opening form tag and the hidden type_ob field that carries the type
// into the post.
if( obj_type == 26 || obj_type == 15)    { 
      out.print("\r\n                     <form name=\"zaforma\" action=\"");
      // The form posts to AppConstants.APP_NAME, and the hidden action field printed next names
      // saveLFInfo as the action to run.
      out.print( AppConstants.APP_NAME);
      out.print("\"  method=\"post\">\r\n                         <input type=\"hidden\" name=\"type_ob\" value=\"");
      out.print( obj_type);
      out.print("\">\r\n                         ");
}
      out.print("\r\n                        <input type=\"hidden\" name=\"action\" value=\"saveLFInfo\">\r\n                        <input type=\"hidden\" name=\"");
      out.print( "COD_CE");
      out.print("\" value=\"");
      // The hidden COD_CE field sends the bean's CE code back with the save, since no visible
      // field shows it.
      out.print( bean.getCodCE() );
      out.print("\">\r\n                    \r\n                        <TBODY>\r\n                            <TR>\r\n                                <TD colspan=\"2\">\r\n\r\n                                    <CENTER><h3>Alte informatii Loc Functional</h3></CENTER>\r\n                                    ");
            String[] MESG_ERR = null;
            String[] MESG_INFO = null;
            // else-if: when both attributes are set, only the errors are shown and the info
            // messages are left in the request.
            if (request.getAttribute("mesgErr") != null) {
                MESG_ERR = (String[]) request.getAttribute("mesgErr");
            } else if (request.getAttribute("mesgInfo") != null) {
                MESG_INFO = (String[]) request.getAttribute("mesgInfo");
            }
if( MESG_ERR != null && MESG_ERR.length > 0){
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
for( int i=0; i< MESG_ERR.length; i++){
      out.print("\r\n              <tr><td>");
      // Each error line goes through AppConstants.formatSimple before it reaches the HTML.
      out.print( AppConstants.formatSimple(MESG_ERR[i]));
      out.print("</td></tr>\r\n          ");
}
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");
// The attribute is removed after printing, so nothing rendered later in the same request finds the
// same errors.
request.removeAttribute( "mesgErr");
}
if( MESG_INFO != null && MESG_INFO.length > 0){
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
for (int i = 0; i < MESG_INFO.length; i++) {
      out.print("\r\n                <tr><td>");
      out.print( AppConstants.formatSimple(MESG_INFO[i]));
      out.print("</td></tr>\r\n          ");
}
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");
// Same removal for the info messages once they are printed.
request.removeAttribute( "mesgInfo");
}
      out.print("\r\n                                    <table align=\"center\" width=\"100%\">\r\n                                        <col align=\"right\">\r\n                                        <col>\r\n                                        <col align=\"right\">\r\n                                        <col>\r\n                                        <tr>\r\n                                            <td>Cod LF</td>\r\n                                            <td>\r\n                                                <input type=\"text\" readonly size=\"40\" class=\"gsapinputtext\" name=\"");
      out.print( "COD_SAP_LF");
      out.print("\" value=\"");
      // The LF code is shown read-only; it is the key that getLfInfoFromOtherYear sends in the
      // closing script.
      out.print( AppConstants.format(bean.getCodSapLF()));
      out.print("\" >\r\n                                            </td>\r\n                                            <td >\r\n                                                An valabilitate date:\r\n                                            </td>\r\n                                            <td>\r\n                                                <select class=\"gSAPSelect\" name=\"");
      out.print( "AN");
      // Changing the year runs getLfInfoFromOtherYear from the script at the end of the page,
      // which loads the record for the chosen year instead of submitting the form.
      out.print("\" onchange=\"getLfInfoFromOtherYear( this)\">\r\n                                                    ");

                                                        for (int i = 0; i < aniLf.length; i++) {
                                                            // An option is selected when its value equals
                                                            // bean.getAn(): with years Y-1 and Y and a bean for
                                                            // year Y, the second option is selected; if the
                                                            // bean's year is not in the list, no option is
                                                            // marked.
                                                            Integer an = aniLf[i];
      out.print("\r\n                                                            <option value=\"");
      out.print( an);
      out.print("\" ");
      // The Integer is compared through longValue, so the comparison is by value rather than by
      // object identity.
      out.print( (an.longValue() == bean.getAn())? "selected":"");
      out.print(" >");
      out.print( an);
      out.print("</option>\r\n                                                    ");
}
      out.print("\r\n                                                </select>\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Descriere LF</td>\r\n                                            <td>\r\n                                                <input type=\"text\" readonly size=\"40\" class=\"gsapinputtext\" name=\"");
      out.print( "DESCRIERE_LF");
      out.print("\" value=\"");
      out.print( AppConstants.format(bean.getDescriereLF()));
      out.print("\" >\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Localitate</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"40\" class=\"gsapinputtext\" name=\"");
      out.print( "LOCALITATE");
      out.print("\" value=\"");
      out.print( AppConstants.format(bean.getLocalitate()));
      out.print("\" >\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Comuna/Oras</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"40\" class=\"gsapinputtext\" name=\"");
      out.print( "COMUNA_ORAS");
      out.print("\" value=\"");
      out.print( AppConstants.format(bean.getComunaOras()));
      // The two radio buttons share the name MEDIU with values 1 and 2; a bean whose mediu is
      // neither value leaves both unchecked.
      out.print("\" >\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Mediul</td>\r\n                                            <td>\r\n                                                <input type=\"radio\" id=\"urban\" name=\"");
      out.print( "MEDIU");
      out.print("\" value=\"");
      out.print( 1);
      out.print("\" ");
      out.print( (bean.getMediu() == 1)?"checked":"");
      out.print(" ><label for=\"urban\">Urban</label>\r\n                                                <input type=\"radio\" id=\"rural\" name=\"");
      out.print( "MEDIU");
      out.print("\" value=\"");
      out.print( 2);
      out.print("\" ");
      out.print( (bean.getMediu() == 2)?"checked":"");
      out.print(" ><label for=\"rural\">Rural</label>\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Proprietar</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"40\" class=\"gsapinputtext\" name=\"");
      out.print( "PROPRIETAR");
      out.print("\" value=\"");
      out.print( AppConstants.format(bean.getProprietar()));
      out.print("\" >\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Snom</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "SNOM");
      out.print("\" value=\"");
      // SNom is printed raw, without AppConstants.format, unlike the text fields.
      out.print( bean.getSNom());
      out.print("\" > [KVA]\r\n                                            </td>\r\n                                            <td>Pnom</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "PNOM");
      out.print("\" readonly value=\"");
      // PNOM is read-only and is computed from SNom by LFInfoConstants.calculPNom only when the
      // page is rendered; nothing in this page's script recomputes it when SNOM is edited.
      out.print( AppConstants.format(LFInfoConstants.calculPNom(bean.getSNom())));
      out.print("\" > [KW]\r\n                                            </td>\r\n                                        </tr>\r\n\r\n                                        <tr>\r\n                                            <td>Grad Incarcare</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "GRAD_INCARCARE");
      out.print("\" value=\"");
      // The load degree goes through AppConstants.printGradIncarcare before display, and the field
      // is labelled as a percentage.
      out.print( AppConstants.printGradIncarcare(bean.getGradIncarcare()));
      out.print("\"> % <!--[0-1]-->\r\n                                            </td>\r\n                                            <td>An PIF</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "AN_PIF");
      out.print("\" value=\"");
      // The commissioning year and the consumer counts below are printed as returned by the bean,
      // with no formatting.
      out.print( bean.getAnPif());
      out.print("\">\r\n                                            </td>\r\n                                        </tr>\r\n\r\n                                        <tr>\r\n                                            <td colspan=\"4\"><hr></td>\r\n                                        </tr>\r\n\r\n                                        <tr>\r\n                                            <td>Nr. consumatori Casnici</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_CASNICI");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriCasnici());
      out.print("\">\r\n                                            </td>\r\n\r\n                                            <td>Nr. consumatori JT</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\"  class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_JT");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriJT());
      out.print("\">\r\n                                            </td>\r\n\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Nr. consumatori Mici</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_MICI");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriMici());
      out.print("\">\r\n                                            </td>\r\n\r\n                                            <td>Nr. consumatori MT</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_MT");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriMT());
      out.print("\">\r\n                                            </td>\r\n                                        </tr>\r\n                                        <tr>\r\n                                            <td>Nr. consumatori Mari</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_MARI");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriMari());
      out.print("\">\r\n                                            </td>\r\n\r\n\r\n\r\n                                            <td>Nr. consumatori IT</td>\r\n                                            <td>\r\n                                                <input type=\"text\" size=\"10\" style=\"text-align: right;\" class=\"gsapinputtext\" name=\"");
      out.print( "NUMAR_CONSUMATORI_IT");
      out.print("\" value=\"");
      out.print( bean.getNumarConsumatoriIT());
      out.print("\">\r\n                                            </td>\r\n                                        </tr>\r\n\r\n                                        <tr>\r\n                                            <td colspan=\"4\"><hr></td>\r\n                                        </tr>\r\n\r\n                                        <tr>\r\n                                            <td align=\"left\" colspan=\"2\">\r\n                                                ");

                                                    // daca e anul curent si exista intrare in db pentru anul precedent cu acelasi cod SAP LF -> se afiseaza optiunea copiere din anul trecut   
                                                    if (Util.getCurrentYear() == bean.getAn() && null != LFInfoAccessDB.getEntryByCodSapLF(bean.getCodCE(), bean.getCodSapLF(), bean.getAn() - 1)) {
                                                
      // The link appears only when the bean's year is the current year and LFInfoAccessDB finds an
      // entry for the same CE code and SAP LF code one year earlier: for a bean of year Y it looks
      // up Y-1 and shows Y-1 in the title and text.
      out.print("\r\n                                                    <a class=\"link\" title=\"Completeaza cu date din anul ");
      out.print( bean.getAn() - 1);
      out.print("\" href=\"");
      out.print( AppConstants.APP_NAME);
      // The link passes only the action name, copyLfInfoFromLastYear, with no code or year.
      out.print("?action=copyLfInfoFromLastYear\">Completeaza cu date din anul ");
      out.print( bean.getAn() - 1);
      out.print("</a>\r\n                                                ");
}
      out.print("\r\n                                            </td>\r\n                                            <td align=\"right\" colspan=\"2\">\r\n\r\n                                                ");
// Saving requires both one of the two types that got the opening form tag and an open reporting
// session for the bean's year; otherwise only the close button is shown.
if( (obj_type == 26 || obj_type == 15) && SesiuneRaportareAccessDB.isDeschisa( bean.getAn())) {
      out.print("\r\n                                                        <input type=\"submit\" value=\"Salveaza\" title=\"Salveaza intrarea\"> &nbsp;\r\n\r\n                                                        ");
// nu e nou, se poate sterge
                                                        if( ! bean.isNew()){
      out.print("\r\n                                                            <input type=\"button\" value=\"Sterge\" title=\"Sterge intrarea\" onclick=\" if(confirm('Stergeti intrarea ?')) window.location='");
      // Delete navigates with a plain GET to deleteLFInfo, carrying no code or year in the URL.
      out.print( AppConstants.APP_NAME);
      out.print("?action=deleteLFInfo'\"> &nbsp;\r\n                                                        ");
}
     }
      // The close button is always printed, whatever the type or session state; the script that
      // follows runs when the page is parsed and puts focus on the LOCALITATE field of the form
      // named zaforma.
      out.print("\r\n\r\n                                                <input type=\"button\" value=\"Inchide fereastra\" title=\"Inchide fereastra\" onclick=\"window.close()\">\r\n                                            </td>\r\n                                        </tr>\r\n                                    </table>\r\n                                </TD>\r\n                            </TR>\r\n                        </TBODY>\r\n                    </form>\r\n                </TABLE>\r\n            </TD>\r\n        </TR>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    document.zaforma.");
      out.print( "LOCALITATE");
      // getLfInfoFromOtherYear reads the selected option's value and reloads this page through
      // editLFInfo with the current SAP LF code and that year.
      out.print(".focus();\r\n\r\n    function getLfInfoFromOtherYear( oSelect){\r\n        var anSelectat = oSelect.options[ oSelect.selectedIndex].value;\r\n        window.location = \"");
      out.print( AppConstants.APP_NAME);
      out.print("?action=editLFInfo&");
      out.print( "COD_SAP_LF");
      out.print("=");
      // String.valueOf turns a null code into the word null; URLEncoder with UTF-8 keeps
      // characters such as & or spaces in the code from breaking the query string.
      out.print( URLEncoder.encode(String.valueOf(bean.getCodSapLF()), "UTF-8"));
      out.print("&");
      out.print( "AN");
      // The year is appended in the browser, since only the browser knows which option was picked.
      out.print("=\"+anSelectat;\r\n    }\r\n</script>\r\n");
}
} catch( ThreadDeath tde) {
     throw tde;
} catch( OutOfMemoryError ome) {
     throw ome;
} catch( java.lang.Throwable t) {
     // SkipPageException ends the page silently; any other throwable is reported.
     if( !( t instanceof SkipPageException)){
       try {
         // Drops the half-built form before the error handler writes; an IOException from an
         // already flushed buffer is ignored.
         out.clear();
       }
       catch( IOException e) {
     }
       jspxPageContext.handlePageException( t);
     }
     return;
} finally {
 // Runs on every path, including the rethrown ThreadDeath and OutOfMemoryError, so the page
 // context is always returned to the factory.
 _jspxFactory.releasePageContext( pageContext);
}
}
}
