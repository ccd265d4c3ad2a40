/*
 * Renders an HTML detail view of one Reclamatie, fetched by the reclamatieId request parameter.
 * When the request carries an ACT attribute, it instead prints a script that refreshes the opener
 * window and closes the popup. For a found reclamatie, the service method first resolves the
 * linked record by object type and id into one of four locals plus a legatLa label. It then
 * streams the page in order: header, a per-type detail block, address and category names, sesizare
 * fields, and an optional CIR select, all inside a form posting action
 * callcenter_retransmiteReclamatie. The trailing script is printed on every path, including the
 * ACT and not-found branches.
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
import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.lib.view.ReclamatiexFieldsView;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_dateReclamatie_1551948180656 extends JspBase {
/**
 * Converts the value with String.valueOf, so a null argument becomes the text "null". It then
 * replaces the five characters < > & " ' with entities and copies the rest unchanged; for example
 * a"b<c becomes a&quot;b&lt;c. The builder is presized to the input length and grows when entities
 * make the output longer.
 */
private static String escapeHtml(Object value) {
	String s = String.valueOf(value);
	StringBuilder sb = new StringBuilder(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		// Each character is examined once, so one call never re-encodes its own output, but an
		// input that already holds &lt; comes out as &amp;lt;, and applying the helper twice
		// double-encodes.
		switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}
/**
 * Runs once per request: it takes a page context from the default factory, writes the whole page
 * through its buffered writer, and releases the context in the finally block whatever happens.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
{
	JspFactory jspFact = JspFactory.getDefaultFactory();
	// Arguments are: no error page URL, session required, a 32768-byte buffer, and autoflush on.
	// With autoflush, output beyond the buffer may already be sent when an error occurs, so
	// clearing it later cannot take that part back.
	PageContext pageContext = jspFact.getPageContext(this, request, response, null, true, 32768, true);
	// The returned config and context are not used.
	pageContext.getServletConfig();
	pageContext.getServletContext();
	// The cast is kept because handlePageException, called in the catch block, belongs to this
	// implementation class and not to PageContext.
	PageContextImpl pageContextI = (PageContextImpl) (Object) pageContext;
	((ServletContextImpl) (Object) pageContextI.getServletContext()).getApplicationContext().getInjectionWrapper();
	// Available because the page context was requested with needsSession true; it feeds the
	// SessionUtils and CallcenterSessionUtils lookups below.
	HttpSession session = pageContext.getSession();
	// Headers cannot change once the response is committed, so the content type is set only before
	// that point.
	if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	}
	// All markup goes through this buffered writer; the catch block relies on it to discard
	// partial output.
	JspWriter out = pageContext.getOut();
	Object page = this;
	try {

// The returned user is not used here.
SessionUtils.getUserLogat(session);
// Because && binds tighter than ||, this reads as (parameter equals "true") or (attribute equals
// "true"). The attribute is compared with String.equals, so only a String "true" matches; a
// Boolean.TRUE attribute gives false.
boolean printVersion = request.getParameter("printVersion")!=null && "true".equals(request.getParameter("printVersion")) ||    request.getAttribute("printVersion")!=null&& "true".equals(request.getAttribute("printVersion"))  ;

// The four returned values are not used by this page.
CallcenterSessionUtils.getFiliala(session);
CallcenterSessionUtils.getSucursala(session);
CallcenterSessionUtils.getCentru(session);
CallcenterSessionUtils.getFormatia(session);

// Any non-null ACT attribute selects this branch, and no reclamatie is loaded in it.
if (request.getAttribute("ACT")!=null){
    // The opener call is wrapped in try so that a missing opener or a missing cautare function
    // still lets window.close run.
    out.print("\r\n    <script type=\"text/javascript\">\r\n        try{\r\n            //fereastra de cautare reclamatie are functia cautare, pt a pastra rezultatele cautarii\r\n            window.opener.cautare();\r\n        }catch(e){\r\n        }\r\n        window.close();\r\n    </script>\r\n");
} else{
// -1L is passed as the fallback value; the same id, whatever its value, is echoed in the not-found
// message.
long id=ObjectUtils.getLongValue(request.getParameter("reclamatieId"),-1L);
Reclamatie reclamatie= ReclamatieAccessDB.getById(id);
// A null lookup prints only the message; no form is rendered, though the trailing script still is.
if(reclamatie==null) {
    out.print("\r\n<center>Nu exista reclamatie cu id ");
    out.print(id);
    out.print("</center>\r\n");
}else{

        // Holds an HTML fragment shown in the red span of the header; it stays empty when the
        // reclamatie is neither archived nor linked.
        String legatLa="";
        Deranjament deranjament=null;
        Lucrare lucrare=null;
        LucrareProgramata2 lucrareProgramata2 = null;
        LittleIncident incident=null;
        // Archived state wins over the link: an archived reclamatie with an objectId gets the
        // ARHIVATA label, and none of the four locals is loaded. Its detail block below then
        // prints blank or dash values.
        if (reclamatie.isArhivata()){
            // The archiving user is escaped and the date is formatted; both end up in the title
            // attribute, shown as a tooltip.
            legatLa="<span title=\" de catre "+ escapeHtml(reclamatie.getUserArhivare())+
                " la data "+AppConstants.format(reclamatie.getDataArhivare())+"\" > ARHIVATA</span>";
        }else if (reclamatie.getObjectId()!=-1L){
            // object type: 2 deranjament, 1 lucrare, 11 lucrare programata 2, 3 incident
            if (reclamatie.getObjectType()==2L) {
                // Each branch sets a label and then looks up the record. A null result appends the
                // suffix, giving for example DERANJAMENT(nu exista). An objectType outside 1, 2, 3
                // and 11 leaves the label empty and every local null.
                legatLa="DERANJAMENT";
                deranjament=DeranjamentAccessDB.getById(reclamatie.getObjectId());
                if (deranjament==null) {
                    legatLa+="(nu exista)";
                }
            }else if (reclamatie.getObjectType()==1L) {
                // Type 1 gets the label LUCRARE PROGRAMATA while type 11 gets LUCRARE PROGRAMATA
                // 2, and the two are read from different access classes.
                legatLa="LUCRARE PROGRAMATA";
                lucrare=LucrareAccessDB.getById(reclamatie.getObjectId());
                if (lucrare==null) {
                    legatLa+="(nu exista)";
                }
            }else if (reclamatie.getObjectType()==11L) {
                legatLa="LUCRARE PROGRAMATA 2";
                lucrareProgramata2=LucrareProgramataAccessDB.getById(reclamatie.getObjectId());
                if (lucrareProgramata2==null) {
                    legatLa+="(nu exista)";
                }
            }else if (reclamatie.getObjectType()==3L) {
                legatLa="INCIDENT";
                incident=LittleIncidentAccessDB.getById(reclamatie.getObjectId());
                if (incident==null) {
                    legatLa+="(nu exista)";
                }
            }
        }

    // The long codCIR is cast to int, which keeps only its low 32 bits, before lookup in
    // nomenclator list 35. zeCir may be null, and both uses below check for that.
    Nomenclator zeCir = NomAccessDB.getNom(35,(int) reclamatie.getCodCIR());

    // Used only once, to supply the cod client value from the reclamatie id.
    ReclamatiexFieldsView reclamatieView=new ReclamatiexFieldsView();

    // The retransmitere script submits this form by the name zaforma, so the name and the script
    // must change together.
    out.print("\r\n<!--<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">-->\r\n<!--<TBODY>-->\r\n<!--<TR>-->\r\n<!--<TD>-->\r\n<form  name=\"zaforma\" action=\"");
    out.print(GlobalAppConstants.APP_NAME);
    // These hidden fields carry the action name and the reclamatie id to whatever handles the post
    // at APP_NAME.
    out.print("\" method=\"post\">\r\n    <input type=\"hidden\" name=\"action\" value=\"callcenter_retransmiteReclamatie\">\r\n    <input type=\"hidden\" name=\"id\" value=\"");
    out.print(reclamatie.getId());
    out.print("\">\r\n<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n<tr>\r\n    <td>\r\n        <table style=\"font-size: 12\">\r\n            <tr>\r\n                <td>Identificator reclamatie: <b>");
    out.print(reclamatie.getId());
    out.print("</b></td>\r\n                <td>Data inregistrarii reclamatiei: <b>");
    out.print(AppConstants.format(reclamatie.getData()));
    out.print("</b></td>\r\n                <td align=\"center\">\r\n                    <span style=\"color: red\">");
    // Printed as markup because, in the archived case, legatLa already contains the span built
    // above.
    out.print(legatLa);
    out.print("</span>\r\n                </td>\r\n            </tr>\r\n            <tr>\r\n                <td>Nume/denumire agent economic :</td>\r\n                <td><input readonly class=\"gsapinputtext\"  size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getNumeClient()));
    out.print("\"></td>\r\n                <td align=\"center\">\r\n                   <span style=\"color: #cc0000; font-weight: bold;\"> ");
    // Prints an empty string when no CIR nomenclator was found.
    out.print(AppConstants.format(zeCir!=null? zeCir.getDescriere():""));
    out.print(" </span>\r\n                </td>\r\n            </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>Cod Client: </td>\r\n\t\t\t\t<td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(reclamatieView.getCodClientView(reclamatie.getId()));
    out.print("\" /></td>\r\n\t\t\t</tr>\r\n            <tr>\r\n                <td>Reclamatie introdusa de:</td>\r\n                <td><input  readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getAutor()));
    out.print("\"></td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n\r\n<tr><td>\r\n<fieldset style=\"margin-top: 1px; padding-top: 1px\">\r\n<legend><b>&nbsp;Detalii CIR</b></legend>\r\n<table style=\"font-size: 12\" border=\"0\" width=\"100%\" align=\"center\">\r\n");
// The detail block is chosen by objectType again, regardless of archived state. Every field checks
// its own local for null, so a missing linked record yields blank cells rather than an exception.
if(reclamatie.getObjectType()==1L){
    out.print("\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\">\r\n            <tr>\r\n                <td>\r\n                    Nume:<br>\r\n                    <b>");
    out.print(lucrare!=null? AppConstants.format(lucrare.getNume()):"");
    out.print("</b>\r\n                </td>\r\n                <td>\r\n                    Data start:<br>\r\n                    <b>");
    out.print(lucrare!=null? AppConstants.format(lucrare.getDataStart()):"");
    out.print("</b>\r\n                </td>\r\n                <td>\r\n                    Durata:<br>\r\n                    <b>");
    out.print(lucrare!=null? AppConstants.format(lucrare.getDurata()):"");
    out.print("</b>\r\n                </td>\r\n                <td>\r\n                    ID LUCRARE:<br>\r\n                    <b>");
    // The numeric id is turned to text with String.valueOf and not passed through
    // AppConstants.format.
    out.print(lucrare!=null? String.valueOf(lucrare.getId()) :"");
    out.print("</b>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\" border=\"0\">\r\n            <tr>\r\n                <td width=\"50%\">\r\n                    Descriere lucrare:<br>\r\n                    <textarea readonly rows=\"3\" cols=\"20\" style=\"width: 100%\">");
    out.print(lucrare!=null? AppConstants.format(lucrare.getDescriere()):"");
    out.print("</textarea>\r\n                </td>\r\n        </table>\r\n    </td>\r\n</tr>\r\n");
} else if(reclamatie.getObjectType() == 11L){
    out.print("\r\n    <tr>\r\n        <td>\r\n            <table width=\"100%\" style=\"font-size: 12\">\r\n                <tr>\r\n                    <td>\r\n                        Nume:<br>\r\n                        <b>");
    // The title is taken with toString and escaped, not formatted like the other fields; the guard
    // checks only lucrareProgramata2 itself.
    out.print(lucrareProgramata2!=null ? escapeHtml(lucrareProgramata2.getParametriTitlu().toString()) :"");
    out.print("</b>\r\n                    </td>\r\n                    <td>\r\n                        Data start:<br>\r\n                        <b>");
    out.print(lucrareProgramata2!=null? AppConstants.format(lucrareProgramata2.getDataProgramataStart()):"");
    out.print("</b>\r\n                    </td>\r\n                    <td>\r\n                        Durata intreruperi:<br>\r\n                        <b>");
    out.print(lucrareProgramata2!=null? AppConstants.format(lucrareProgramata2.getDurataIntreruperi()):"");
    out.print("</b>\r\n                    </td>\r\n                    <td>\r\n                        NUMAR:<br>\r\n                        <b>");
    out.print(lucrareProgramata2!=null? String.valueOf(lucrareProgramata2.getNumar()) :"");
    out.print("</b>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td>\r\n            <table width=\"100%\" style=\"font-size: 12\" border=\"0\">\r\n                <tr>\r\n                    <td width=\"50%\">\r\n                        Descriere lucrare:<br>\r\n                        <textarea readonly rows=\"3\" cols=\"20\" style=\"width: 100%\">");
    out.print(lucrareProgramata2!=null? AppConstants.format(lucrareProgramata2.getDescriereLucrare()):"");
    out.print("</textarea>\r\n                    </td>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n\r\n");
}else if(reclamatie.getObjectType()==2L){
    out.print("\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\">\r\n            <tr align=\"center\">\r\n                <td width=\"25%\">\r\n                    Sosire echipa:<br>\r\n                    <span style=\"font-size: 14px; font-weight: bold;\" > ");
    out.print(deranjament!=null? AppConstants.format(deranjament.getDataSosireEchipa()):"");
    out.print("</span>\r\n                </td>\r\n                <td width=\"25%\">\r\n                    Remediere deranjament:<br>\r\n                    <span style=\"font-size: 14px; font-weight: bold;\" >");
    out.print(deranjament!=null? AppConstants.format(deranjament.getDataRezolvare()):"");
    out.print("</span>\r\n                </td>\r\n                <td width=\"25%\">\r\n                    Echipa:<br>\r\n                    <span style=\"font-size: 14px; font-weight: bold;\" >");
    // Echipa and ID show "-" when missing, while the other deranjament fields and the other types
    // show an empty string.
    out.print(deranjament!=null && deranjament.getEchipa()!=null? AppConstants.format(deranjament.getEchipa()):"-");
    out.print("</span>\r\n                </td>\r\n                <td width=\"25%\">\r\n                    ID Deranjament:<br>\r\n                    <span style=\"font-size: 14px; font-weight: bold;\" >");
    out.print(deranjament!=null? String.valueOf(deranjament.getNumar()) :"-");
    out.print("</span>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\" border=\"0\">\r\n            <tr>\r\n                <td width=\"50%\">\r\n                    Descriere deranjament:<br>\r\n                    <textarea readonly rows=\"3\" cols=\"20\" style=\"width: 100%\">");
    out.print(deranjament!=null? AppConstants.format(deranjament.getDescriere()):"");
    out.print("</textarea>\r\n                </td>\r\n                <td width=\"50%\">\r\n                    Mod rezolvare:<br>\r\n                    <textarea style=\"width: 100%\" readonly rows=\"3\" cols=\"20\">");
    out.print(deranjament!=null? AppConstants.format(deranjament.getModRezolvare()):"");
    // This textarea has no name attribute, so its content is not part of the form submission.
    out.print("</textarea>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>Observatii:\r\n        <textarea rows=\"2\" cols=\"60\" style=\"width:100%\">");
    out.print(deranjament!=null? AppConstants.format(deranjament.getObservatii()):"");
    out.print("</textarea>\r\n    </td>\r\n</tr>\r\n");
}else if(reclamatie.getObjectType()==3L) {
    out.print("\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\">\r\n            <tr>\r\n                <td>\r\n                    Data producere: <br>\r\n                    <b>");
    out.print(incident!=null? AppConstants.format(incident.getDataAnuntare()):"");
    out.print("</b>\r\n                </td>\r\n                <td>\r\n                    Data remediere: <br>\r\n                    <b>");
    out.print(incident!=null? AppConstants.format(incident.getDataRezolvare()) :"");
    out.print("</b>\r\n                </td>\r\n                <td>\r\n                    ID INCIDENT:<br>\r\n                    <b>");
    out.print(incident!=null? String.valueOf(incident.getId()) :"");
    out.print("</b>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" style=\"font-size: 12\" border=\"0\">\r\n            <tr>\r\n                <td width=\"100%\">\r\n                    Nume Incident:<br>\r\n                    <textarea readonly rows=\"3\" cols=\"20\" style=\"width: 100%\">");
    out.print(incident!=null? AppConstants.format(incident.getNume()) :"");
    out.print("</textarea>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n");
}
    out.print("\r\n</table>\r\n</fieldset>\r\n\r\n<fieldset style=\"margin-top:1px; padding-top:0\">\r\n    <legend><b>&nbsp;Adresa</b></legend>\r\n    <table>\r\n        <tr valign=\"top\"><td>\r\n            <table style=\"font-size: 12;\">\r\n                <tr><td>Localitate/Comuna</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getLocalitate()));
    out.print("\"></td>   </tr>\r\n                <tr><td>Sat</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getLocalitate2()));
    out.print("\"></td>   </tr>\r\n                <tr>    <td>Strada</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getStrada()));
    out.print("\"></td>       </tr>\r\n                <tr>    <td>Nr</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getNr()));
    out.print("\"></td>           </tr>\r\n                <tr>    <td>Bloc</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getBloc()));
    out.print("\"></td>         </tr>\r\n                <tr>    <td>Scara</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getScara()));
    out.print("\"></td>        </tr>\r\n                <tr>    <td>Etaj</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getEtaj()));
    out.print("\"></td>         </tr>\r\n                <tr>    <td>Interfon</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getInterfon()));
    out.print("\"></td>     </tr>\r\n                <tr>    <td>Apartament</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getAp()));
    out.print("\"></td>   </tr>\r\n                <tr>    <td>Fix</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getFix()));
    out.print("\"></td>      </tr>\r\n                <tr>    <td>Mobil</td>  <td><input readonly class=\"gsapinputtext\" size=\"80\" type=\"text\" value=\"");
    out.print(AppConstants.format(reclamatie.getMobil()));
    // PUNCTE_REPER is an editable, named textarea, so its content is posted with the form together
    // with COMENTARII below.
    out.print("\"></td>      </tr>\r\n                <tr>\r\n                    <td>Puncte de reper</td>\r\n                    <td>\r\n                        <textarea rows=\"2\" cols=\"60\" name=\"");
    out.print("PUNCTE_REPER");
    out.print("\" >");
    out.print(AppConstants.format(reclamatie.getPuncteReper()));
    out.print("</textarea>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n            <td>\r\n                ");
                    // The filiala, sucursala and centru categories are each looked up
                    // independently, and each prints "-" when its lookup returns null.
                    Category f2 = CategoryAccessDB.getById(reclamatie.getIdFiliala());
                    Category s2 = CategoryAccessDB.getById(reclamatie.getIdSucursala());
                    Category c2 = CategoryAccessDB.getById(reclamatie.getIdCentru());
                    // Read into obs so it can be compared with one fixed phrase below.
                    String obs=ObjectUtils.getStringValue(reclamatie.getObservatii());
    out.print("\r\n                <table style=\"font-size:12px\">\r\n                    <tr><td nowrap>\r\n                        <b>Filiala:</b> ");
    out.print(f2!=null? escapeHtml(f2.getName()):"-");
    out.print("\r\n                    </td></tr>\r\n                    <tr><td nowrap>\r\n                        <b>Sucursala:</b> ");
    out.print(s2!=null? escapeHtml(s2.getName()):"-");
    out.print("\r\n                    </td></tr>\r\n                    <tr><td nowrap>\r\n                        <b>C.E.:</b> ");
    out.print(c2!=null? escapeHtml(c2.getName()):"-");
    out.print("\r\n                    </td></tr>\r\n                    <tr><td nowrap>\r\n                        <b>Judet:</b> ");
    // A missing judet becomes "-" before escaping.
    out.print(escapeHtml(StringUtils.getNullSafe(reclamatie.getJudet(),"-")));
    out.print("\r\n                    </td></tr>\r\n                    <tr><td>\r\n                        <b>Observatii:</b> ");
    // Only an exact match of the stored phrase is swapped for the fixed display text; any other
    // value is escaped and shown as is.
    out.print("repartizata centru dupa locatie autor".equals(obs)?"Arondata pe C.E. conform zona operator":escapeHtml(obs));
    out.print("\r\n                    </td></tr>\r\n                </table>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n\r\n</fieldset>\r\n\r\n<fieldset style=\"margin-top:1px; padding-top:0\">\r\n    <legend><b>&nbsp;Sesizare</b></legend>\r\n    <table style=\"font-size:12px\" cellpadding=\"1px\" border=\"0\" align=\"center\" width=\"100%\">\r\n        <tr>\r\n            <td >Continut sesizare(1):</td>\r\n            <td>\r\n                <input readonly type=\"text\" class=\"gsapinputtext\" value=\"");
    // Both sesizare values come from ReclamatieConstants, which derives them from the reclamatie.
    out.print(ReclamatieConstants.getSesizare1(reclamatie));
    out.print("\"> &nbsp;&nbsp;&nbsp;&nbsp;\r\n                Continut sesizare (2): <input readonly type=\"text\" class=\"gsapinputtext\" value=\"");
    out.print(ReclamatieConstants.getSesizare2(reclamatie));
    // COMENTARII is the second editable, named field posted by the form.
    out.print("\">\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>Comentarii:</td>\r\n            <td><textarea name=\"");
    out.print("COMENTARII");
    out.print("\" rows=\"2\" cols=\"50\" style=\"width: 100%\">");
    out.print(AppConstants.format(reclamatie.getComentarii()));
    out.print("</textarea></td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n<br>\r\n<div align=\"right\">\r\n\r\n    ");
    // Without CIR_ACTIV only the close button is printed; the retransmitere function is still
    // defined, but no button on the page calls it.
    if (GlobalAppConstants.CIR_ACTIV){
            // codCir is -1 when zeCir is null, and then no loop option matches. For example, if
            // zeCir has cod 4, only the option with cod 4 is marked selected.
            long codCir=zeCir!=null? zeCir.getCod():-1L;
            Nomenclator[] ciruri= NomAccessDB.getAllNom(35);
        out.print("\r\n        Retransmite reclamatia catre:&nbsp;\r\n        <select name=\"");
        out.print("COD_CIR");
        out.print("\" class=\"gSAPSelect\" >\r\n            <option value=\"-1\">Selectati:</option>\r\n            ");
            // Each nomenclator entry becomes one option: its code is printed as a number and its
            // description is escaped.
            for(int i=0; i<ciruri.length; i++) {
                out.print("\r\n                <option value=\"");
                out.print(ciruri[i].getCod());
                out.print("\" ");
                // The selected mark goes on the entry whose code equals the reclamatie's current
                // CIR, so the select opens on it.
                out.print(ciruri[i].getCod()==codCir?"selected":"");
                out.print("  >");
                out.print(escapeHtml(ciruri[i].getDescriere()));
                out.print("</option>\r\n            ");
            }
        // The select and this button sit inside zaforma, so the chosen COD_CIR is sent with the
        // hidden fields and both textareas.
        out.print("\r\n        </select>&nbsp;&nbsp;\r\n        <button onclick=\"retransmitere()\" >Retransmite</button> &nbsp;&nbsp;\r\n    ");
    }
    // The close button is printed on every found-reclamatie page, whether or not the CIR part is
    // shown.
    out.print("\r\n    <button onclick=\"window.close()\">Inchide fereastra</button>\r\n</div>\r\n\r\n</td>\r\n</tr>\r\n</TABLE>\r\n</form>\r\n<!--</td></tr></TBODY></TABLE>-->\r\n");
}
}

    // This script runs after the markup before it has been parsed, sets a 12px font on every input
    // and textarea, and submits zaforma through retransmitere.
    out.print("\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for( var i = 0; i < inputs.length; i++){\r\n        inputs[i].style.fontSize = \"12px\";\r\n    }\r\n\r\n    inputs = document.getElementsByTagName(\"textarea\");\r\n    for( var i = 0; i < inputs.length; i++){\r\n        inputs[i].style.fontSize = \"12px\";\r\n    }\r\n\r\n    function retransmitere(){\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n");

	} catch( ThreadDeath tde ) {
		// ThreadDeath and OutOfMemoryError are rethrown before the general catch so they reach the
		// container and not the page's error handling.
		throw tde;
	} catch( OutOfMemoryError ome ) {
		throw ome;
	} catch( Throwable t ) {
		// SkipPageException means stop quietly. Any other throwable clears the buffered output and
		// is passed to the page context's exception handling.
		if (!(t instanceof SkipPageException)){
			try {
				// clear throws IOException once part of the buffer has already been flushed; it is
				// ignored so that the exception handling still runs.
				out.clear();
			} catch( IOException ex ) {}
			pageContextI.handlePageException( t );
		}
		// Returns right after handling; the finally block still releases the context.
		return;
	}
	finally {
		// Runs on every path, including the rethrown errors, so each request gives back the page
		// context it obtained.
		jspFact.releasePageContext(pageContext);
	}

}
}
