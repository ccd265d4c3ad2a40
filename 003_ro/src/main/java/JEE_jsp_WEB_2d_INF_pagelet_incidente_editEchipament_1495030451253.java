/*
 * Renders the HTML edit form for a damaged-equipment record, together with the browser script that
 * drives it. The request method reads the logged user and the filiala, sucursala, centre and
 * formatia categories from the session. It takes the record from the "echipamentBean" request
 * attribute, or starts from an empty Echipament, and looks up the record's own categories through
 * CategoryAccessDB. It then writes the breadcrumb, any messages, the form fields and several
 * script blocks to the page writer in a single pass. Server values are written into the script as
 * literals, so the browser can later fill dependent lists and suggestion boxes through AJAX calls
 * to the application's action endpoint. The form posts back with action saveEchipament, and
 * escapeHtml escapes free text before it goes into HTML.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.EvenimentCost;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.EchipamentBinder;
import ro.melsatia.incidente.obj.util.EchipamenteUtils;

/**
 * Page servlet built on the runtime's JspBase. All output comes from _jspService, and escapeHtml
 * is its only helper.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_editEchipament_1495030451253 extends JspBase
{

	/**
	 * Builds the whole response for one request, running from top to bottom: set up the page
	 * context, gather session and request data, derive values, then write HTML and script in
	 * document order. The only request attributes it changes are the two message attributes, which
	 * it removes after showing them. Any exception is handled by the catch block at the end of the
	 * method.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		  throws java.io.IOException, ServletException {

		// Asks the default factory for a page context. The arguments give no error page URL,
		// session support on, a 32768-byte buffer and autoflush on. The finally block releases
		// this context, so it is returned even when rendering throws.
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
		((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

		// The context was requested with session support, and code further down calls methods on
		// this session without a null check.
		HttpSession session = pageContext.getSession();
		// Headers can no longer change once the response is committed, so the UTF-8 content type
		// is set only while that is still possible.
		if (!response.isCommitted()) {
 			response.setContentType("text/html;charset=UTF-8");
		}
		// Buffered writer for all output below. If rendering fails, the catch block clears
		// whatever has not been flushed before handing the error on.
		JspWriter out = pageContext.getOut();
		Object page = this;

		// One try block wraps the whole page. Database lookups, casts and writes that fail
		// anywhere below all end up in the same handler.
		try {

    // True when either the request parameter or the request attribute equals the String "true". &&
    // binds tighter than ||, so each side is a complete test on its own. An attribute holding
    // Boolean.TRUE does not count, because String.equals accepts only String arguments. The flag
    // is used only as the first argument of the buildParams calls written into the script.
    final boolean printVersion = request.getParameter("printVersion") != null &&
            "true".equals(request.getParameter("printVersion")) ||
            request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"));

    // The page needs a logged user: getIeLevel() is called on it without a null check. That level
    // decides which breadcrumb entries become links and whether the formatia list is fixed to one
    // entry.
    final User user = SessionUtils.getUserLogat(session);

    // Each session category is replaced by a new Category when it is absent, so later calls such
    // as isShowAsLink() or isCentruCuFormatiiShmekere() have an object to work on. Whether an
    // entry then shows in the breadcrumb depends only on its id being other than -1.
    Category filiala = IncidenteSessionUtils.getFiliala(session);
    if (filiala == null)
        filiala = new Category();

    Category sucursala = IncidenteSessionUtils.getSucursala(session);
    if (sucursala == null)
        sucursala = new Category();

    Category centruExploatare = IncidenteSessionUtils.getCentru(session);
    if (centruExploatare == null)
        centruExploatare = new Category();

    Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
    if (formatiaDeLucru == null)
        formatiaDeLucru = new Category();

    // Affects only the label printed before the formatia select. When the sucursala or the centre
    // from the session carries the flag, the label reads "Centru exploatare"; otherwise it reads
    // "Formatia de lucru".
    final boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) ||
            (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());


    // With a binder present, its bean is cast to Echipament, so the binder must wrap that type.
    // Without one, the form renders a blank new Echipament, which is how the same page serves both
    // new and existing records.
    final EchipamentBinder binder = (EchipamentBinder) request.getAttribute("echipamentBean");
    final Echipament bean = binder != null ? (Echipament) binder.getBean() : new Echipament();

    //1. Filiala

    Category filialaBean = CategoryAccessDB.getById(bean.getFilialaId());
    // filialaBean, sucursalaBean and centruBean come from the ids stored on the record, not from
    // the session. They may therefore differ from the categories shown in the breadcrumb. Each one
    // falls back to an empty Category when its lookup returns null, so the section 5 fields can
    // still print their names and codes.
    if (filialaBean == null)
        filialaBean = new Category();

    //2. Sucursala
    Category sucursalaBean = CategoryAccessDB.getById(bean.getSucursalaId());
    if (sucursalaBean == null)
        sucursalaBean = new Category();

    //3. C.E. / Sectie

    Category centruBean = CategoryAccessDB.getById(bean.getCentruId());
    if (centruBean == null)
        centruBean = new Category();
    // Code of the record's centre as returned by getCodSap(). It is written as codCe into every
    // suggester URL near the end of the page, so all suggestions are requested for this one
    // centre.
    final String codCe = centruBean.getCodSap();

    // Only whether the session attribute exists matters, not its value. When it exists, the link
    // back to the incident in item 1 is not drawn.
    final boolean fromIncident = session.getAttribute("fromIncident") != null;

    final Boolean eqOrfan = new Boolean(false);

    // FisaUtils.getCodeFlags turns the map from request attribute "eq.lf.map" into an int array.
    // The script near the end reads indexes 0 to 7 unconditionally, so the array must have at
    // least eight entries or this page throws while rendering.
    final HashMap map = (HashMap) request.getAttribute("eq.lf.map");
    final int[] codeFlags = FisaUtils.getCodeFlags(map);



// Opens a one-row layout table: the left cell holds the breadcrumb and the right cell is written
// empty.
out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");


    // Higher ie levels remove more breadcrumb links. Level 2 shows the filiala as plain text,
    // level 3 also the sucursala, and level 4 also the centre. Any other level keeps whatever link
    // flags the session categories already carry. The setters change the objects returned by the
    // session helpers.
    if (user.getIeLevel() == 2) {
        filiala.setShowAsLink(false);
    } else if (user.getIeLevel() == 3) {
        filiala.setShowAsLink(false);
        sucursala.setShowAsLink(false);
    } else if (user.getIeLevel() == 4) {
        filiala.setShowAsLink(false);
        sucursala.setShowAsLink(false);
        centruExploatare.setShowAsLink(false);
    }


 /*draw cale*/
out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");

        // The filiala entry is printed only when its id is not -1. As a link, its title and its
        // text both show the name, and its href calls the application with action showSucursale.
        if (filiala != null && filiala.getId() != -1) {

            if (filiala.isShowAsLink()) {
    
out.print("\n        <a title=\"Lista sucursale ");
 out.print(filiala.getName());
out.print("\" class=\"link\" href=\"");
 out.print(AppConstants.APP_NAME);
out.print("?action=showSucursale\">");
 out.print(filiala.getName());
out.print("</a>\n    ");

            } else {
                out.print(filiala.getName());
            }
        }

        // Every entry after the first begins with a slash separator, which is written even when
        // the entry before it was skipped. For example, with filiala id -1 and a real sucursala,
        // the breadcrumb starts with "/" followed by the sucursala.
        if (sucursala != null && sucursala.getId() != -1) {
out.print("\n    <span class=\"slash\">/</span>\n    ");
 if (sucursala.isShowAsLink()) {
    
out.print("\n        <a title=\"Lista C.E. ");
 out.print(sucursala.getName());
out.print("\" class=\"link\" href=\"");
 out.print(AppConstants.APP_NAME);
out.print("?action=showCentre\">");
 out.print(sucursala.getName());
out.print("</a>\n    ");

        } else {
            out.print(sucursala.getName());
        }
    }

        // The centre link calls action showEvenimente. Its plain-text form is used for users at ie
        // level 4.
        if (centruExploatare != null && centruExploatare.getId() != -1) {
out.print("\n    <span class=\"slash\">/</span>\n    ");
 if (centruExploatare.isShowAsLink()) {
    
out.print("\n        <a title=\"Lista evenimente ");
 out.print(centruExploatare.getName());
out.print("\" class=\"link\" href=\"");
 out.print(AppConstants.APP_NAME);
out.print("?action=showEvenimente\">");
 out.print(centruExploatare.getName());
out.print("</a>\n    ");

        } else {
            out.print(centruExploatare.getName());
        }
    }

        // The formatia entry uses the same showEvenimente action as the centre entry, and the code
        // shown never changes its link flag.
        if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1) {
out.print("\n    <span class=\"slash\">/</span>\n    ");
 if (formatiaDeLucru.isShowAsLink()) {
    
out.print("\n        <a title=\"Lista evenimente ");
 out.print(formatiaDeLucru.getName());
out.print("\" class=\"link\" href=\"");
 out.print(AppConstants.APP_NAME);
out.print("?action=showEvenimente\">");
 out.print(formatiaDeLucru.getName());
out.print("</a>\n    ");

        } else {
            out.print(formatiaDeLucru.getName());
        }
    }

    /*cale*/
out.print("\n</span>");
// Closes the breadcrumb cell, writes an empty right-aligned cell and closes the layout table.
out.print("\r\n        </TD>\r\n        <TD align=\"RIGHT\">\r\n            ");
out.print("\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

    // Errors win over info. When "mesgErr" is set, "mesgInfo" is not read at all for this render,
    // even if it is also present. Both attributes must hold String arrays; an empty array draws no
    // fieldset.
    String[] MESG_ERR = null;
    String[] MESG_INFO = null;
    if (request.getAttribute("mesgErr") != null) {
        MESG_ERR = (String[]) request.getAttribute("mesgErr");
    } else if (request.getAttribute("mesgInfo") != null) {
        MESG_INFO = (String[]) request.getAttribute("mesgInfo");
    }

    if (MESG_ERR != null && MESG_ERR.length > 0) {
        
out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
 // Each message goes through AppConstants.formatSimple and gets its own table row inside the
 // red-titled fieldset.
 for (int i = 0; i < MESG_ERR.length; i++) {
              
out.print("\r\n              <tr><td>");
 out.print(AppConstants.formatSimple(MESG_ERR[i]));
out.print("</td></tr>\r\n          ");
 }
              
out.print("\r\n        </table>\r\n    </fieldset>\r\n");
 // Removing the attribute after drawing means anything that reads this request later no longer
 // finds the error messages.
 request.removeAttribute("mesgErr");
    }

    if (MESG_INFO != null && MESG_INFO.length > 0) {
        
out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
 // Same layout as the error block, with a green legend, and each line again passes through
 // AppConstants.formatSimple.
 for (int i = 0; i < MESG_INFO.length; i++) {
              
out.print("\r\n                <tr><td>");
 out.print(AppConstants.formatSimple(MESG_INFO[i]));
out.print("</td></tr>\r\n          ");
 }
              
out.print("\r\n        </table>\r\n    </fieldset>\r\n");
 // Clears the info messages from the request once they have been drawn, as is done for errors
 // above.
 request.removeAttribute("mesgInfo");
    }

    
// The title shows the record number only for a saved record, meaning an id greater than 0. A new
// record's title ends right after "deteriorat".
out.print("\r\n\r\n<TABLE border=1 cellPadding=5 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<TR>\r\n    <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n        &nbsp;Fisa de Echipament deteriorat&nbsp;");
 out.print(bean.getId() > 0 ? bean.getNumarFI_FE() : "");
// Form "zaforma" posts to the application with action saveEchipament. The script blocks address
// its fields as document.zaforma.<name>, so renaming a field here means changing the script as
// well.
out.print("\r\n    </TH>\r\n</TR>\r\n<FORM NAME=\"zaforma\" ACTION=\"");
 out.print(AppConstants.APP_NAME);
out.print("\" METHOD=POST>\r\n<INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"saveEchipament\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("id");
out.print("\" VALUE=\"");
 out.print(bean.getId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("incident_id");
out.print("\" VALUE=\"");
 out.print(bean.getIncidentId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("filiala_id");
out.print("\" VALUE=\"");
 out.print(bean.getFilialaId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("sucursala_id");
out.print("\" VALUE=\"");
 out.print(bean.getSucursalaId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("sectie_id_to_save");
out.print("\"\r\n       VALUE=\"");
 out.print(bean.getCentruId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("evenimentId");
out.print("\" VALUE=\"");
 out.print(bean.getEvenimentId());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("autor");
out.print("\" VALUE=\"");
 out.print(bean.getUserInsert());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("echipament_generat");
out.print("\" VALUE=\"");
 // The generated flag travels as 1 or 0 instead of true or false.
 out.print(bean.isEchipamentGenerat() ? 1 : 0);
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("COSTURI_FIXE");
out.print("\" VALUE=\"");
 out.print(bean.getCosturiFixe());
out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
 out.print("numar_incident");
// The "v" is added to the field name, so this field posts as "numar_incidentv". The same suffix
// pattern produces sectie_idh, ansamblu_idx and chelt_mentv, which are companion fields for their
// base names.
out.print("v\" VALUE=\"");
 out.print(bean.getNumarIncident_v());
out.print("\"/>\r\n<TR>\r\n    <TD>\r\n        <b>1.</b> Numar curent fisa incident:\r\n    </TD>\r\n    <TD>\r\n        <span style=\"float:right;\">v. ");
 out.print(ObjectUtils.getStringValue(bean.getVersion()));
out.print("</span>\r\n        <INPUT ");
 // The incident number field becomes read-only once the record is linked to an incident, meaning
 // its incident id is not -1L.
 out.print((bean.getIncidentId() != -1L) ? "readonly" : "");
out.print(" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n                                                                 NAME=\"");
 out.print("numar_incident");
out.print("\"\r\n                                                                 VALUE=\"");
 // A number of -1L stands for "not set" and shows as an empty field instead of "-1".
 out.print((bean.getNumarIncident() != -1L) ? String.valueOf(bean.getNumarIncident()) : "");
out.print("\">\r\n        ");

                // The link to the incident form appears only for a record linked to an incident
                // that was not opened from that incident.
                if ((bean.getIncidentId() != -1L) && !fromIncident) {
                
out.print("\r\n        <a class=\"link\" href=\"");
 out.print(AppConstants.APP_NAME);
out.print("?action=editIncident&id=");
 out.print(bean.getIncidentId());
out.print("\"> Mergi la\r\n            F.I. nr. ");
 out.print(bean.getNumarIncident());
out.print("\r\n        </a>\r\n        ");

                }
            
// Item 2 is always read-only. Its value comes from EchipamenteUtils.getNumarEchipament, and the
// jQuery snippet below turns the field grey when the value is empty.
out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD width=\"25%\">\r\n        <b>2.</b> Numar curent fisa echipament deteriorat:\r\n    </TD>\r\n    <TD width=\"75%\">\r\n        <INPUT class=\"gsapinputtext\" readonly TYPE=\"TEXT\" NAME=\"");
 out.print("numar_echipament");
out.print("\"\r\n               VALUE=\"");
 out.print(EchipamenteUtils.getNumarEchipament(bean));
out.print("\">\r\n    </TD>\r\n</TR>\r\n<script type=\"text/javascript\">\r\n    var input = jQuery(\"input[name=\" + \"");
 out.print("numar_echipament");
out.print("\" + \"]\");\r\n\r\n    if (input.val() == \"\") {\r\n        input.css(\"background-color\", \"rgb(219, 219, 219)\");\r\n    }\r\n</script>\r\n\r\n<TR>\r\n\r\n    <TD>\r\n        <b>3.</b> Data deteriorarii:\r\n    </TD>\r\n    <TD>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" id=\"");
 out.print("data_deteriorare");
out.print("\"\r\n               NAME=\"");
 out.print("data_deteriorare");
out.print("\"\r\n               VALUE=\"");
 // The browser parses this field with the pattern %d.%m.%Y %H:%M in all three duration scripts, so
 // AppConstants.format must produce that form for them to work.
 out.print(AppConstants.format(bean.getDataDeterioarare()));
// Leaving the field triggers onDataDeteriorareChanged, which recomputes items 8, 9 and 10 from the
// new date.
out.print("\" onblur=\"onDataDeteriorareChanged()\">\r\n        <a href=\"#\" id=\"trigger\"><img src=\"");
 out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\"\r\n                                      alt=\"Apasa pt. a selecta data\"></a>\r\n    </TD>\r\n</TR>\r\n\r\n<script type=\"text/javascript\">\r\n    Calendar.setup(\r\n            {\r\n                inputField: \"");
 out.print("data_deteriorare");
// The calendar writes into data_deteriorare with the same date pattern and calls the same change
// handler, so typing a date and picking one both lead to the same recalculation.
out.print("\",         // ID of the input field\r\n                ifFormat: \"%d.%m.%Y %H:%M\",    // the date format\r\n                button: \"trigger\",       // ID of the button\r\n                onUpdate: onDataDeteriorareChanged,\r\n                showsTime: true\r\n            }\r\n    );\r\n\r\n    function onDataDeteriorareChanged() {\r\n        setDurataFunctionareDeLaPIF();\r\n        updateDurataIndisponibilitate();\r\n        updateDurataUltimaInterventie();\r\n    }\r\n\r\n    function setDurataFunctionareDeLaPIF() {\r\n        var an = document.zaforma.");
 out.print("an_punere_functiune");
// When the PIF year is empty, blank or "0", no PIF duration is computed and item 8 keeps its
// current value.
out.print(".value;\r\n        if (an == null || an.trim().length == 0 || an.trim() == \"0\") return;\r\n\r\n        var luna = document.zaforma.");
 out.print("luna_punere_functiune");
// An empty PIF month counts as January. The subtraction then converts the one-based month stored
// in the form into the zero-based month that Date expects.
out.print(".value;\r\n        if (luna == null || luna.trim().length == 0) {\r\n            luna = 1;\r\n        }\r\n\r\n        luna -= 1;        //in DB ianuarie este ianuarie este 1, in Javascript ianuarie este 0\r\n\r\n        var dataPF = new Date(document.zaforma.");
 out.print("an_punere_functiune");
out.print(".value, luna, 1);\r\n\r\n        var dataDeteriorare = Date.parseDate(document.zaforma.");
 out.print("data_deteriorare");
out.print(".value, \"%d.%m.%Y %H:%M\");\r\n\r\n        document.zaforma.");
 out.print("durapa_functionare_pif");
// The difference in milliseconds is divided by 360,000,000, which is 100 hours, and rounded down,
// so item 8 is in hundreds of hours. For example, damage exactly 365 days after the first day of
// the PIF month is 8760 hours, which becomes 87.
out.print(".value = Math.floor(( dataDeteriorare - dataPF) / (60000 * 60 * 100));\r\n    }\r\n\r\n</script>\r\n\r\n\r\n<TR>\r\n\r\n    <TD width=\"25%\">\r\n        <b>4.</b> Echipament / componenta:\r\n    </TD>\r\n    <TD wdth=\"75%\">\r\n        <SELECT name=\"");
 out.print("componenta_id");
// The component list starts with only its placeholder. fill_componente_select adds the entries for
// the chosen ansamblu when the page loads and whenever the ansamblu changes.
out.print("\" class=\"gSAPSelect\" length=25>\r\n            <option value=-1>Selectati:</option>\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD valign=top>\r\n\r\n    <b>5.</b> Localizare echipament deteriorat:\r\n    <br>\r\n    ");

            // The linked event is looked up by the record's event id when it has one. Otherwise,
            // for a saved record (id > 0) with a positive SAP order number, the order number
            // itself is passed to the same lookup.
            Eveniment eveniment = null;
            if (bean.getEvenimentId() != -1L) {
                eveniment = EvenimentAccessDB.getById(bean.getEvenimentId());

            } else if (bean.getId() > 0 && bean.getNumarComandaSap() > 0) {
                eveniment = EvenimentAccessDB.getById(bean.getNumarComandaSap());
            }

            // The cost list is loaded only when the event reports a positive cost count. The order
            // number is turned into a String because getCosturi takes it in that form.
            if (eveniment != null && eveniment.getCountCosturi() > 0) {
                eveniment.setListaCosturi(EvenimentAccessDB.getCosturi(String.valueOf(eveniment.getNrComanda())));
            }

            // A red "nu exista" note appears when the record has an order number but no event was
            // found, so a broken link to an order is visible on the form.
            if (bean.getNumarComandaSap() > 0 && eveniment == null) {
            
out.print("\r\n    <span style=\"color: red\">Comanda ");
 out.print(bean.getNumarComandaSap());
out.print(" - nu exista</span>\r\n    ");
 } else if (eveniment != null) {
            
// The event details start hidden and are shown or hidden by clicking the "Eveniment" label. Each
// value goes through String.valueOf before escapeHtml, so a null object shows up as the text
// "null".
out.print("\r\n    <div onclick=\" Element.toggle('dateEveniment');\"\r\n         style=\"cursor:pointer; margin-top: 10px; color: blue; font-size: 12px\"> Eveniment\r\n    </div>\r\n    <style>\r\n        #dateEveniment {\r\n            background-color: #befebe;\r\n            font-size: 10px;\r\n            overflow: inherit;\r\n        }\r\n    </style>\r\n\r\n    <div id=\"dateEveniment\" style=\"display: none\">\r\n        <b>NR_COMANDA :</b> ");
 out.print(eveniment.getNrComanda());
out.print("<br>\r\n        <b>NR_NOTIFICARE :</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getNrNotificare())));
out.print("<br>\r\n        <b>ULPI:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getUlpi())));
out.print("<br>\r\n        <b>ID_OBIECT:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getIdObiect())));
out.print("<br>\r\n        <b>NR_ECHIPAMENT:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getNrEchipament())));
out.print("<br>\r\n        <b>DESC.:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getDescriereObiectTehnic())));
out.print("<br>\r\n        <b>TIP_OB_TEHNIC:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getTipObiectTehnic())));
out.print("<br>\r\n        <b>TEXT_TIP_OB_TEHNIC:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getTextTipObiectTehnic())));
out.print("<br>\r\n        <b>LOC_FUNCTIONAL:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getLocFunctional())));
out.print("<br>\r\n        <b>TEXT_LOC_FUNCTIONAL:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getTextLocFuctional())));
out.print("<br>\r\n        <b>TEXT:</b> ");
 out.print(escapeHtml(String.valueOf(eveniment.getText())));
out.print("<br>\r\n        <b>DATA_COM:</b> ");
 out.print(AppConstants.format(eveniment.getDataComanda()));
out.print("<br>\r\n\r\n\r\n        ");

            // The cost table is drawn only when the loaded cost list has at least one entry.
            if (eveniment != null && eveniment.getListaCosturi().length > 0) {
            
out.print("\r\n        <br/>\r\n        <b>Costuri:</b><br/>\r\n        <table style=\"font-size:10px; margin:2px; background-color:white; border:1px solid #cccccc\" width=\"100%\">\r\n            <tr style=\"background-color: #cccccc\" align=\"center\">\r\n                <td>Nr. notifi.</td>\r\n                <td>Serv.</td>\r\n                <td>Ment.</td>\r\n                <td>Data</td>\r\n            </tr>\r\n            ");
 for (int i = 0; i < eveniment.getListaCosturi().length; i++) {
                    EvenimentCost cost = eveniment.getListaCosturi()[i];
                    
out.print("\r\n            <tr>\r\n                <td align=\"center\">");
 // Each cost row prints its value and currency next to each other with no separator, both passed
 // through AppConstants.format.
 out.print(AppConstants.format(cost.getNrNotificare()));
out.print("\r\n                </td>\r\n                <td align=\"right\">\r\n                    ");
 out.print(AppConstants.format(cost.getValServicii()));
out.print(AppConstants.format(cost.getMonedaServicii()));
out.print("\r\n                </td>\r\n                <td align=\"right\">\r\n                    ");
 out.print(AppConstants.format(cost.getValRest()));
out.print(AppConstants.format(cost.getMonedaRest()));
out.print("\r\n                </td>\r\n                <td align=\"center\">\r\n                    ");
 out.print(AppConstants.format(cost.getDataClsid()));
out.print("\r\n                </td>\r\n            </tr>\r\n            ");
 }
                
out.print("\r\n        </table>\r\n        ");

            }
            
out.print("\r\n    </div>\r\n    ");
 } 
// The text boxes in 5.1 to 5.3 are disabled. Browsers do not submit disabled controls, so these
// fields, all named "title", only display information and send nothing back.
out.print("\r\n</TD>\r\n<TD>\r\n    <TABLE class=\"gsapthead\">\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.1</b> Cod filiala:\r\n            </TD>\r\n            <TD>\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
 out.print(filialaBean.getName());
out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.2</b> Cod sucursala:\r\n            </TD>\r\n            <TD>\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
 out.print(sucursalaBean.getCodSap());
out.print(" - ");
 out.print(sucursalaBean.getName());
out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.3</b> Cod sectie/C.E.:\r\n            </TD>\r\n            <TD valign=\"MIDDLE\" width=\"100%\" colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" style=\"width: 230px\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
 out.print(centruBean.getCodSap());
out.print(" - ");
 out.print(centruBean.getName());
// The hidden "sectie_idh" carries the centre code that the list-filling script reads as codCe. The
// codSapOriginal attribute keeps the first value, so setHiddenCodSectieIfIsC1_or_C2 can restore it
// when no formatia is chosen.
out.print("\">\r\n                <input type=\"hidden\" name=\"");
 out.print("sectie_id");
out.print("\" value=\"");
 out.print(centruBean.getId());
out.print("\">\r\n                <input type=\"hidden\" name=\"");
 out.print("sectie_id");
out.print("h\" value=\"");
 out.print(centruBean.getCodSap());
out.print("\"\r\n                       codSapOriginal=\"");
 out.print(centruBean.getCodSap());
out.print("\">\r\n\r\n                &nbsp;&nbsp;<b>2.3.1</b>&nbsp;");
 out.print(isCuSectiiSiCentre ? "Centru exploatare" : "Formatia de lucru");
out.print(":\r\n                <select class=\"gSAPSelect\"\r\n                        name=\"");
 out.print("formatia_de_lucru_id");
out.print("\" ");
 // The change handler is attached only for centres where isCentruCuFormatiiShmekere() is true. On
 // other centres, choosing a formatia does not reset the location fields.
 if (centruExploatare.isCentruCuFormatiiShmekere()) {
                    
out.print("\r\n                        onchange=\"onFormatieChanged()\"  ");
 } 
out.print(" >\r\n                    ");
                    //set formatie sau doar "Selectati:"
                    if (user.getIeLevel()==4) {
                        // Level 4 users get a single option holding their session formatia and no
                        // placeholder, so that formatia is always the one submitted.
                        out.print("\r\n                    <option codSapAsCentru=\"");
                        out.print(AppConstants.format(formatiaDeLucru.getCodSapAsCentru()));
                        out.print("\"\r\n                            value=\"");
                        out.print(formatiaDeLucru.getId());
                        out.print("\">");
                        out.print(formatiaDeLucru.getName());
                        out.print("\r\n                    </option>\r\n                    ");
                    } else {
                        // All other users choose among the child categories of the record's
                        // centre. An option is marked selected when its id matches the record's
                        // formatia id; with no children, only the placeholder is offered.
                        Category formatii[] = CategoryAccessDB.getAllCategoriesByParentId(centruBean.getId());
                    
out.print("\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");

                        for (int i = 0; i < formatii.length; i++) {
                            final Category formatia = formatii[i];

                    
out.print("\r\n                    <option codSapAsCentru=\"");
 out.print(AppConstants.format(formatia.getCodSapAsCentru()));
out.print("\"\r\n                            value=\"");
 out.print(formatia.getId());
out.print("\" ");
 out.print(formatia.getId() == bean.getFormatiaDeLucruId() ? "selected" : "");
out.print(" >");
 out.print(formatia.getName());
out.print("\r\n                    </option>\r\n                    ");
  }
                    }
                  
out.print("\r\n                </select>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.4</b> Ansamblu functional:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <SELECT name=\"");
 out.print("ansamblu_id");
out.print("\" class=\"gSAPSelect\" onChange=\"on_ansamblu_changed();\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
 // The visible ansamblu_id and the hidden ansamblu_idx are built from the same list 1 with the
 // same selected id: ids through showNomOptions and codes through showNomOptionsCod.
 // getLineOfDizables reads the hidden select at the visible one's selectedIndex, so both must list
 // the same entries in the same order.
 Util.showNomOptions(out, 1, bean.getAnsambluId()); 
out.print("\r\n                </SELECT>\r\n                <SELECT name=\"");
 out.print("ansamblu_id");
out.print("x\" class=\"gSAPSelect\" style=\"display:none;\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
 Util.showNomOptionsCod(out, 1, bean.getAnsambluId()); 
out.print("\r\n                </SELECT>\r\n                &nbsp;<br> <b>5.4.1</b> Explicatii: <input class=\"gsapinputtext\" style=\"background-color: white;\"\r\n                                                           size=\"50\" type=\"text\"\r\n                                                           name=\"");
 out.print("explicatii");
out.print("\"\r\n                                                           value=\"");
 // Free-text values pass through ObjectUtils.getStringValue and then escapeHtml before they go
 // into a quoted value attribute, so quotes and angle brackets in user text stay inside the
 // attribute.
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getExplicatii())));
// Every location element from 5.5 to 5.9 uses three fields: a hidden id, a hidden cod and a
// visible den box. The suggester attached to the den box fills the id, stores item.cod in the cod
// field when an item is picked, and clears the cod before each request.
out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.5</b> Statie:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("statie_id");
out.print("\" name=\"");
 out.print("statie_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getStatieId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("statie_cod");
out.print("\" name=\"");
 out.print("statie_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getStatieCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("statie_den");
out.print("\"\r\n                       name=\"");
 out.print("statie_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getStatieDen()));
out.print("\"/>\r\n            </TD>\r\n            <TD nowrap=\"nowrap\">\r\n                <b>5.5.1</b> Bobina:\r\n            </TD>\r\n\r\n            <TD width=\"10000\">\r\n                <input type=\"hidden\" id=\"");
 out.print("bobina_id");
out.print("\" name=\"");
 out.print("bobina_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getBobinaId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("bobina_cod");
out.print("\" name=\"");
 out.print("bobina_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getBobinaCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("bobina_den");
out.print("\"\r\n                       name=\"");
 out.print("bobina_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getBobinaDen()));
out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n\r\n            <TD>\r\n                <b>5.6</b> Celula:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("celula_id");
out.print("\" name=\"");
 out.print("celula_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getCelulaId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("celula_cod");
out.print("\" name=\"");
 out.print("celula_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getCelulaCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("celula_den");
out.print("\"\r\n                       name=\"");
 out.print("celula_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getCelulaDen()));
out.print("\"/>\r\n            </TD>\r\n            <TD nowrap=\"nowrap\">\r\n                <b>5.6.1</b> Bara:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("bara_id");
out.print("\" name=\"");
 out.print("bara_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getBaraId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("bara_cod");
out.print("\" name=\"");
 out.print("bara_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getBaraCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("bara_den");
out.print("\" name=\"");
 out.print("bara_den");
out.print("\"\r\n                       maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getBaraDen()));
out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n\r\n            <TD>\r\n                <b>5.7</b> Linie:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("linie_id");
out.print("\" name=\"");
 out.print("linie_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getLinieId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("linie_cod");
out.print("\" name=\"");
 out.print("linie_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getLinieCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("linie_den");
out.print("\"\r\n                       name=\"");
 out.print("linie_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getLinieDen()));
out.print("\"/>\r\n            </TD>\r\n            <TD nowrap=\"nowrap\">\r\n                <b>5.7.1</b> Derivatie:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("derivatie_id");
out.print("\" name=\"");
 out.print("derivatie_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getDerivatieId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("derivatie_cod");
out.print("\" name=\"");
 out.print("derivatie_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getDerivatieCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("derivatie_den");
out.print("\"\r\n                       name=\"");
 out.print("derivatie_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
 out.print(AppConstants.format(bean.getDerivatieDen()));
out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.8</b> PA/PT:\r\n\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <input type=\"hidden\" id=\"");
 out.print("papt_id");
out.print("\" name=\"");
 out.print("papt_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getPA_PT_Id());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("papt_cod");
out.print("\" name=\"");
 out.print("papt_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getPaptCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("papt_den");
out.print("\" name=\"");
 out.print("papt_den");
out.print("\"\r\n                       maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getPaptDen()));
out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>5.9</b> Trafo:\r\n            </TD>\r\n\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
 out.print("trafo_id");
out.print("\" name=\"");
 out.print("trafo_id");
out.print("\"\r\n                       value=\"");
 out.print(bean.getTrafoId());
out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
 out.print("trafo_cod");
out.print("\" name=\"");
 out.print("trafo_cod");
out.print("\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getTrafoCod()));
out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
 out.print("trafo_den");
out.print("\"\r\n                       name=\"");
 out.print("trafo_den");
out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
 out.print(AppConstants.format(bean.getTrafoDen()));
out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n\r\n    </TABLE>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>6.</b> Parametri nominali echipament:\r\n    </TD>\r\n    <TD>\r\n        <b>6.1.1.</b> Tensiune nominala a instalatiei\r\n        <SELECT name=\"");
 out.print("tensiune_nominala");
out.print("\" class=\"gSAPSelect\">\r\n            <option value=\"-1\">Selectati:</option>\r\n            <option value=\"6\" ");
 out.print(bean.getTensiuneNominala() == 6.0 ? "selected" : "");
out.print(">6 kV</option>\r\n            <option value=\"10\" ");
 out.print(bean.getTensiuneNominala() == 10.0 ? "selected" : "");
out.print(">10 kV</option>\r\n            <option value=\"15\" ");
 out.print(bean.getTensiuneNominala() == 15.0 ? "selected" : "");
out.print(">15 kV</option>\r\n            <option value=\"20\" ");
 out.print(bean.getTensiuneNominala() == 20.0 ? "selected" : "");
out.print(">20 kV</option>\r\n            <option value=\"27.5\" ");
 out.print(bean.getTensiuneNominala() == 27.5 ? "selected" : "");
out.print(">27.5 kV</option>\r\n            <option value=\"35\" ");
 out.print(bean.getTensiuneNominala() == 35.0 ? "selected" : "");
out.print(">35 kV</option>\r\n            <option value=\"110\" ");
 out.print(bean.getTensiuneNominala() == 110.0 ? "selected" : "");
out.print(">110 kV</option>\r\n        </SELECT> <br/>\r\n\r\n        <b>6.1.2.</b> Tensiune maxima de functionare echipament:\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("tensiune_maxima");
out.print("\"\r\n               VALUE=\"");
 out.print(bean.getTensiuneMaxima());
out.print("\"> (kV)\r\n        <BR>\r\n        <b>6.2</b> Putere:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("putere");
out.print("\"\r\n                                 VALUE=\"");
 out.print(bean.getPutere());
// The power type radios carry values 1 to 4. The stored tip_putere decides which one is checked,
// and any other value leaves all four unchecked.
out.print("\">\r\n        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n        (\r\n        <INPUT name=\"");
 out.print("tip_putere");
out.print("\" type=radio\r\n               value=\"1\" ");
 out.print(bean.getTipPutere() == 1 ? "checked" : "");
out.print(" id=\"radioMVA\"/><label for=\"radioMVA\">MVA</label>\r\n        &nbsp;\r\n        <INPUT name=\"");
 out.print("tip_putere");
out.print("\" type=radio\r\n               value=\"2\" ");
 out.print(bean.getTipPutere() == 2 ? "checked" : "");
out.print(" id=\"radioMVAr\"/><label\r\n            for=\"radioMVAr\">MVAr</label> &nbsp;\r\n        <INPUT name=\"");
 out.print("tip_putere");
out.print("\" type=radio\r\n               value=\"3\" ");
 out.print(bean.getTipPutere() == 3 ? "checked" : "");
out.print(" id=\"radiokVA\"/><label for=\"radiokVA\">kVA</label>\r\n        &nbsp;\r\n        <INPUT name=\"");
 out.print("tip_putere");
out.print("\" type=radio\r\n               value=\"4\" ");
 out.print(bean.getTipPutere() == 4 ? "checked" : "");
out.print(" id=\"radiokVAr\"/><label\r\n            for=\"radiokVAr\">kVAr</label>\r\n        )\r\n        <br>\r\n        <b>6.3</b> Producator:&nbsp;&nbsp;Tara:\r\n        <SELECT name=\"");
 out.print("producator_tara_id");
out.print("\" class=\"gSAPSelect\" length=25>\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 // Both Tara selects are filled from list 27. Each marks its own stored id (producer or supplier)
 // as selected.
 Util.showNomOptions(out, 27, bean.getProducatorTaraId()); 
out.print("\r\n        </SELECT>\r\n        &nbsp;Firma:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("producator_firma");
out.print("\"\r\n                           VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getProducatorFirma())));
out.print("\" size=\"25\"><BR>\r\n        <b>6.4</b> Furnizor:&nbsp;&nbsp;Tara:\r\n        <SELECT name=\"");
 out.print("furnizor_tara_id");
out.print("\" class=\"gSAPSelect\" length=25>\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 Util.showNomOptions(out, 27, bean.getFurnizorTaraId()); 
out.print("\r\n        </SELECT>\r\n        &nbsp;Firma:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("furnizor_firma");
out.print("\"\r\n                           VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getFurnizorFirma())));
out.print("\" size=\"25\"><BR>\r\n        <b>6.5</b> An fabricatie:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("an_fabricatie");
out.print("\"\r\n                                        VALUE=\"");
 out.print(bean.getAnFabricatie());
out.print("\" size=\"2\"><BR>\r\n        <b>6.6</b> An punere in functiune:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n                                                 NAME=\"");
 out.print("an_punere_functiune");
out.print("\"\r\n                                                 VALUE=\"");
 // Leaving the PIF year or month field recomputes item 8 through setDurataFunctionareDeLaPIF.
 out.print(bean.getAnPunereFunctiune());
out.print("\" size=\"2\"\r\n                                                 onblur=\"setDurataFunctionareDeLaPIF()\">\r\n        &nbsp;&nbsp; Luna: <INPUT class=\"gsapinputtext\" TYPE=\"text\"\r\n                                  NAME=\"");
 out.print("luna_punere_functiune");
out.print("\"\r\n                                  onblur=\"setDurataFunctionareDeLaPIF()\"\r\n                                  VALUE=\"");
 // A stored month of 0 is shown as empty, and the PIF script then treats an empty month as
 // January.
 out.print(bean.getLunaPunereFunctiune() != 0 ? String.valueOf(bean.getLunaPunereFunctiune()) : "");
out.print("\"\r\n                                  size=\"2\">\r\n        &nbsp;&nbsp;<a id=\"triggerAnPunereFunctiune\" href=\"#\"\r\n                       title=\"Apasati pentru a selecta luna si anul punerii in functiune\"><img\r\n            src=\"");
 out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\"></a> (Selectati luna si anul)\r\n\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n\r\n        <b>7.</b> Aspecte ale deteriorarii:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
 out.print("propuneri"); out.print("\"");
 out.print("maxlength=\"1000\" name=\"");
 out.print("propuneri");
out.print("\" cols=65 rows=\"");
 // The number of textarea rows comes from Util.getNrOfLinesForTextarea on the stored text. The ids
 // textarea<name> and charCount<name> are the ones the CharacterCount loop at the end looks up.
 out.print(Util.getNrOfLinesForTextarea(bean.getPropuneri()));
out.print("\">");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getPropuneri())));
out.print("</TEXTAREA>\r\n        <span id=\"charCount");
 out.print("propuneri");
out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <b>8.</b> Durata de functionare de la PIF:\r\n    </TD>\r\n    <TD>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("durapa_functionare_pif");
out.print("\"\r\n               VALUE=\"");
 out.print(bean.getDurataFunctPIF());
out.print("\" size=\"2\"> sute ore\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>9.</b> Durata de functionare de la ultima interventie:\r\n    </TD>\r\n    <TD>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" id=\"");
 out.print("durapa_funct_ultima_interv");
out.print("\" name=\"");
 out.print("durapa_funct_ultima_interv");
out.print("\"\r\n               VALUE=\"");
 // Item 9 is kept in tens of hours, unlike item 8, which uses hundreds.
 out.print(bean.getDurataFunctUltimaInterventie());
out.print("\" size=\"2\"> zeci ore\r\n\r\n        ");

            // The last intervention date is derived, not stored. It is computed only for a record
            // with an id other than -1, a damage date and a non-zero item 9, as the damage time
            // minus 10 hours per unit, in long arithmetic. For example, a value of 12 moves back
            // 120 hours, 432,000,000 ms, exactly five days.
            final Timestamp dataUltimaInterventie = bean.getId() != -1L && bean.getDataDeterioarare() != null &&
                    bean.getDurataFunctUltimaInterventie() != 0 ?
                    new java.sql.Timestamp(bean.getDataDeterioarare().getTime() - 10L * bean.getDurataFunctUltimaInterventie() * 60 * 60 * 1000) :
                    null;
            
out.print("\r\n\r\n        &nbsp;&nbsp;<a id=\"triggerUltimaInterventie\" href=\"#\" title=\"Apasati pentru a selecta data ultimei interventii\"><img\r\n            src=\"");
 out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
// The date sits in a zero-width, transparent text box. It is still submitted and gives the
// calendar a field to read from and write to.
out.print("\" width=\"16\" height=\"16\" border=\"0\"></a> (Selectati data ultimei\r\n        interventii) <input type=\"text\" id=\"dataUltimaInterventie\" name=\"dataUltimaInterventie\" value=\"");
 out.print(AppConstants.format(dataUltimaInterventie));
out.print("\" style=\"width: 0;opacity: 0;\"/>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>10.</b> Durata indisponibilitatii ansamblului functional:\r\n    </TD>\r\n    <TD>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("diaf_ore");
out.print("\" VALUE=\"");
 out.print(bean.getDiafOre());
out.print("\"\r\n               size=\"2\"> ore &nbsp;&nbsp;\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("diaf_min");
out.print("\" VALUE=\"");
 out.print(bean.getDiafMin());
out.print("\"\r\n               size=\"2\"> min\r\n\r\n        ");

            // The date of return to service is the damage time plus the item 10 duration: 60 times
            // the hours plus the minutes, converted to milliseconds. For example, 2 hours and 30
            // minutes gives 150 minutes, or 9,000,000 ms after the damage. It stays null when both
            // parts are 0 or when there is no damage date.
            final Timestamp dataRepunere = bean.getId() != -1L && bean.getDataDeterioarare() != null &&
                    (bean.getDiafOre() != 0 || bean.getDiafMin() != 0) ?
                    new java.sql.Timestamp(bean.getDataDeterioarare().getTime() +
                            (60 * bean.getDiafOre() + bean.getDiafMin()) * 60 * 1000) :
                    null;
            
out.print("\r\n        &nbsp;<a id=\"triggerDataRepunere\" href=\"#\" title=\"Apasati pentru a selecta data repunerii in functiune\"><img\r\n            src=\"");
 out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print("\" width=\"16\" height=\"16\" border=\"0\"></a> ( Selectati data repunerii\r\n        in functiune )\r\n        <input type=\"text\" id=\"dataRepunereFunctiune\" name=\"dataRepunereFunctiune\" value=\"");
 out.print(AppConstants.format(dataRepunere));
// This calendar has no input field of its own. Its handler copies the picked year and the
// one-based month (getMonth() + 1) into the PIF fields and then recomputes item 8.
out.print("\" style=\"width: 0;opacity: 0\"/>\r\n\r\n        <script type=\"text/javascript\">\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField: \"\",         // ID of the input field\r\n                        ifFormat: \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button: \"triggerAnPunereFunctiune\",     // ID of the button\r\n                        onUpdate: onAnPunereFunctiuneChanged\r\n                    }\r\n            );\r\n\r\n            function onAnPunereFunctiuneChanged(calendar) {\r\n                var an = calendar.date.getFullYear();\r\n                var luna = calendar.date.getMonth() + 1;\r\n\r\n                document.zaforma.");
 out.print("an_punere_functiune");
out.print(".value = an;\r\n                document.zaforma.");
 out.print("luna_punere_functiune");
out.print(".value = luna;\r\n\r\n                setDurataFunctionareDeLaPIF();\r\n            }\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField: \"dataRepunereFunctiune\",         // ID of the input field\r\n                        ifFormat: \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button: \"triggerDataRepunere\",     // ID of the button\r\n                        onUpdate: updateDurataIndisponibilitate,\r\n                        showsTime: true\r\n                    }\r\n            );\r\n\r\n            function updateDurataIndisponibilitate() {\r\n                var strDataRepunereFunctiune = $('dataRepunereFunctiune').value;\r\n                if (strDataRepunereFunctiune == null || strDataRepunereFunctiune.trim().length == 0) return;\r\n\r\n                var strDataProducere = document.zaforma.");
 out.print("data_deteriorare");
// Both dates must be present. The difference in whole minutes is split by parseInt into hours and
// remaining minutes, so 150 minutes becomes 2 hours and 30 minutes in items diaf_ore and diaf_min.
out.print(".value;\r\n                if (strDataProducere == null || strDataProducere.trim().length == 0) return;\r\n\r\n                var dataRepunereFunctiune = Date.parseDate(strDataRepunereFunctiune, \"%d.%m.%Y %H:%M\");\r\n                var dataProducere = Date.parseDate(strDataProducere, \"%d.%m.%Y %H:%M\");\r\n                var durataMinute = parseInt(\"\" + ( dataRepunereFunctiune - dataProducere) / 60000);\r\n                var durataOre = parseInt(\"\" + durataMinute / 60);\r\n                durataMinute = durataMinute % 60;\r\n\r\n                document.zaforma.");
 out.print("diaf_ore");
out.print(".value = durataOre;\r\n                document.zaforma.");
 out.print("diaf_min");
out.print(".value = durataMinute;\r\n            }\r\n\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField: \"dataUltimaInterventie\",         // ID of the input field\r\n                        ifFormat: \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button: \"triggerUltimaInterventie\",     // ID of the button\r\n                        onUpdate: updateDurataUltimaInterventie,\r\n                        showsTime: true\r\n                    }\r\n            );\r\n\r\n            function updateDurataUltimaInterventie() {\r\n                var strDataUltimaInterventie = $('dataUltimaInterventie').value;\r\n                if (strDataUltimaInterventie == null || strDataUltimaInterventie.trim().length == 0) return;\r\n\r\n                var strDataProducere = document.zaforma.");
 out.print("data_deteriorare");
// Item 9 is the time from the last intervention to the damage, divided by 36,000,000 ms (10 hours)
// and cut to a whole number by parseInt. For example, 125 hours becomes 12.
out.print(".value;\r\n                if (strDataProducere == null || strDataProducere.trim().length == 0) return;\r\n\r\n\r\n                var dataUltimaInterventie = Date.parseDate(strDataUltimaInterventie, \"%d.%m.%Y %H:%M\");\r\n                var dataProducere = Date.parseDate(strDataProducere, \"%d.%m.%Y %H:%M\");\r\n                var durata = parseInt(\"\" + ( dataProducere - dataUltimaInterventie) / (1000 * 60 * 60 * 10));\r\n\r\n                document.zaforma.");
 out.print("durapa_funct_ultima_interv");
out.print(".value = durata;\r\n\r\n            }\r\n        </script>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>11.</b> Profil ultimei interventii:\r\n    </TD>\r\n    <TD valign=\"MIDDLE\">\r\n        <SELECT name=\"");
 out.print("profil_interventie_id");
out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 Util.showNomOptions(out, 24, bean.getProfilInterventieId()); 
out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.</b> Ultima incercare profilactica:\r\n    </TD>\r\n    <TD>\r\n        <b>12.1</b> Durata: <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("uip_durata");
out.print("\"\r\n                                   VALUE=\"");
 out.print(bean.getUipDurata());
out.print("\" size=\"2\"> zile<BR>\r\n\r\n        <b>12.2</b> Rezultat:\r\n        <SELECT name=\"");
 out.print("uip_rezultat_id");
out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 Util.showNomOptions(out, 25, bean.getUipRezultatId()); 
out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>13.</b> Cauza:\r\n    </TD>\r\n    <TD>\r\n        <b>13.1</b> Grupa:\r\n        <SELECT name=\"");
 out.print("cauza_gr_id");
out.print("\" class=\"gSAPSelect\" onChange=\"fill_cauze_select();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
 // Choosing a cause group rebuilds the cause list through fill_cauze_select. The cause list itself
 // is written here with only its placeholder.
 Util.showNomOptions(out, 11, bean.getCauzaGrupaId()); 
out.print("\r\n        </SELECT>\r\n        <BR><b>13.2</b> Cauza:\r\n        <SELECT name=\"");
 out.print("cauza_id");
out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n\r\n        <b>14.</b> Numar total de echipamente identice deteriorate:\r\n    </TD>\r\n    <TD>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("nr_echip_det_identice");
out.print("\"\r\n               VALUE=\"");
 out.print(bean.getNumarEchipIdenticeDet());
out.print("\">\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>15.</b> Cheltuieli (RON):\r\n    </TD>\r\n\r\n    <TD>\r\n        <table width=\"80%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\">\r\n                <td>\r\n                    <INPUT ");
 // For fixed costs the three cost inputs are written green and read-only; otherwise they are blue
 // and editable. The same test is repeated for each of the three inputs.
 if(bean.isCosturiFixe()){
                                                            
out.print(" style=\"color: green;\" readonly ");
 } else {
                                                            
out.print("\r\n                                                         style=\"color: blue;\"");
 }
                                                             out.print(" class=\"gsapinputtext\"\r\n                                                         style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                         NAME=\"");
 out.print("chelt_ment");
out.print("\"\r\n                                                         VALUE=\"");
 out.print(AppConstants.format2(bean.getCheltMentinere()));
out.print("\"> -\r\n                    Mentenanta - Terti<BR>\r\n                    <INPUT ");
 if (bean.isCosturiFixe()) {
                                                            
out.print(" style=\"color: green;\" readonly ");
 } else {
                                                              
out.print("\r\n                                                         style=\"color: blue;\"");
 }
                                                              out.print(" class=\"gsapinputtext\"\r\n                                                         style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                         NAME=\"");
 out.print("chelt_daune");
out.print("\"\r\n                                                         VALUE=\"");
 out.print(AppConstants.format2(bean.getCheltDaune()));
out.print("\"> -\r\n                    Daune<BR>\r\n                    <INPUT ");
 if (bean.isCosturiFixe()) {
                                                            
out.print(" style=\"color: green;\" readonly ");
 }else {
                                                              
out.print("\r\n                                                         style=\"color: blue;\"");
 }
                                                              out.print(" class=\"gsapinputtext\"\r\n                                                         style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                         NAME=\"");
 out.print("chelt_exploatare");
out.print("\"\r\n                                                         VALUE=\"");
 out.print(AppConstants.format2(bean.getCheltExploatare()));
out.print("\">\r\n                    - Exploatare / Forte proprii<BR>\r\n                    <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"total\" disabled=\"true\" style=\" text-align: right\"\r\n                           VALUE=\"");
 // The displayed total is the sum of the three stored cost values, formatted with format2, for
 // example 100.5 + 200 + 0 gives 300.5. The total field is disabled, so it is never submitted.
 out.print(AppConstants.format2(bean.getCheltMentinere() + bean.getCheltDaune() + bean.getCheltExploatare()));
// The SAP_* hidden fields and the "v"-suffixed hidden fields send the record's stored SAP and "_v"
// cost values back unchanged, next to the editable ones.
out.print("\">\r\n                    - Total\r\n\r\n                    <input type=\"hidden\" name=\"");
 out.print("SAP_chelt_ment");
out.print("\"\r\n                           value=\"");
 out.print(bean.getSapCheltMentinere());
out.print("\">\r\n                    <input type=\"hidden\" name=\"");
 out.print("SAP_chelt_daune");
out.print("\"\r\n                           value=\"");
 out.print(bean.getSapCheltDaune());
out.print("\">\r\n                    <input type=\"hidden\" name=\"");
 out.print("SAP_chelt_exploatare");
out.print("\"\r\n                           value=\"");
 out.print(bean.getSapCheltExploatare());
out.print("\">\r\n\r\n                    <input type=\"hidden\" name=\"");
 out.print("chelt_ment");
out.print("v\"\r\n                           value=\"");
 out.print(bean.getCheltMentinere_v());
out.print("\">\r\n                    <input type=\"hidden\" name=\"");
 out.print("chelt_daune");
out.print("v\"\r\n                           value=\"");
 out.print(bean.getCheltDaune_v());
out.print("\">\r\n                    <input type=\"hidden\" name=\"");
 out.print("chelt_exploatare");
out.print("v\"\r\n                           value=\"");
 out.print(bean.getCheltExploatare_v());
out.print("\">\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>16.</b> Masuri pentru prevenire:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
 // Both textareas here are limited to 100 characters by their maxlength attribute, which the
 // CharacterCount loop also uses as its cap.
 out.print("masuri_prev");
out.print("\" maxlength=\"100\" name=\"");
 out.print("masuri_prev"); out.print("\" cols=45\r\n                  rows=\"");
 out.print(Util.getNrOfLinesForTextarea(bean.getMasuriPrevenire()));
out.print("\">");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getMasuriPrevenire())));
out.print("</TEXTAREA>\r\n        <span id=\"charCount");
 out.print("masuri_prev");
out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>17.</b> Observatii:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
 out.print("obs");
out.print("\" maxlength=\"100\" name=\"");
 out.print("obs");
out.print("\" cols=45\r\n                  rows=\"");
 out.print(Util.getNrOfLinesForTextarea(bean.getObservatii()));
out.print("\">");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getObservatii())));
out.print("</TEXTAREA>\r\n        <span id=\"charCount");
 out.print("obs");
out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>18.</b> Deteriorarea a fost analizata de:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("analizat_de");
out.print("\"\r\n               VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getAnalizatDe())));
out.print("\">\r\n        &nbsp&nbsp&nbsp&nbspConducatorul sub-unitatii de exploatare:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
 out.print("conducator_unitate");
out.print("\"\r\n               VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getConducatorUnitate())));
out.print("\">.\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n\r\n    <TD colspan=\"2\">\r\n        <b>19.</b> Avizul comisiei tehnice:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
 out.print("aviz_comisie");
out.print("\"\r\n               VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getAvizComisie())));
out.print("\">\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b></b> Conducatorul tehnic:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
 out.print("conducator_tehnic");
out.print("\"\r\n               VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getConducatorTehnic())));
out.print("\">.\r\n        &nbsp&nbsp&nbsp&nbspInspector incidente:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
 out.print("inspector_incidente");
out.print("\"\r\n               VALUE=\"");
 out.print(escapeHtml(ObjectUtils.getStringValue(bean.getInspectorIncidente())));
out.print("\">.\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD align=\"center\" valign=top colspan=\"2\">\r\n        ");

            // The "more equipment affected" checkbox is offered only for records linked to an
            // incident.
            if (bean.getIncidentId() != -1L) {
                
out.print("\r\n        <input type=\"checkbox\" value=1 name=\"");
 out.print("mai_exista_echip_afectate");
out.print("\" id=\"maiSuntEchiamenteAfectate\"><label\r\n            for=\"maiSuntEchiamenteAfectate\">Mai exista echipamente afectate</label>&nbsp;&nbsp;&nbsp;&nbsp;\r\n        ");

            }
            
// The save button disables itself before submitting, so a second click cannot post the form again.
// Renunta simply navigates to action renuntaEditEchipament without submitting.
out.print("\r\n        &nbsp;&nbsp;\r\n        <input type=\"button\" onclick=\"{ this.disabled = true; this.form.submit();}\" value=\"Salveaz\u0103\"/> &nbsp;&nbsp;&nbsp;\r\n        <input type=\"button\" onclick=\"window.location = '");
 out.print(AppConstants.APP_NAME);
out.print("?action=renuntaEditEchipament'\"\r\n               value=\"Renun\u021b\u0103\"/>\r\n    </TD>\r\n</TR>\r\n\r\n</FORM>\r\n</TABLE>\r\n\r\n");
// Each row of the table holds a value followed by six 0/1 flags in the order statie, celula,
// linie, pa/pt, trafo, bare, where 1 means enabled. The function returns the negation, so true
// means disabled; with no matching row all six stay 1, meaning all disabled. For example, the row
// starting 21 with flags 1,0,0,0,0,0 leaves only statie and bobina enabled.
out.print("<script type=\"text/javascript\">\r\nindexTmpStatie = 0;\r\nindexTmpCelula = 1;\r\nindexTmpLinie = 2;\r\nindexTmpPA_PT = 3;\r\nindexTmpTrafo = 4;\r\nindexTmpBare = 5;\r\n\r\nfunction getLineOfDizables() {\r\n    var ansamble_selects = new Array(21);\r\n    //                              st, cel, liie, pa, trafo, bare\r\n    ansamble_selects[0] = new Array(13, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[1] = new Array(19, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[2] = new Array(21, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[3] = new Array(22, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[4] = new Array(46, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[5] = new Array(47, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[6] = new Array(48, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[7] = new Array(49, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[8] = new Array(50, 0, 0, 1, 0, 0, 0);\r\n    ansamble_selects[9] = new Array(51, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[10] = new Array(521, 1, 1, 0, 1, 0, 0);\r\n    ansamble_selects[11] = new Array(522, 0, 1, 1, 0, 0, 0);\r\n    ansamble_selects[12] = new Array(53, 1, 0, 0, 1, 0, 1);\r\n    ansamble_selects[13] = new Array(541, 1, 0, 0, 0, 1, 0);\r\n    ansamble_selects[14] = new Array(542, 1, 0, 0, 1, 1, 0);\r\n    ansamble_selects[15] = new Array(57, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[16] = new Array(58, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[17] = new Array(59, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[18] = new Array(60, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[19] = new Array(61, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[20] = new Array(62, 1, 0, 0, 0, 0, 0);\r\n\r\n    value = zaforma.");
 out.print("ansamblu_id");
out.print("x.options[zaforma.");
 out.print("ansamblu_id");
// Greys out and disables each location input from the flags. Every disabled field except statie
// and bobina also has its hidden id reset to -1 and its cod and den cleared, so values from an
// earlier ansamblu are not saved.
out.print(".selectedIndex].value;\r\n        //alert( value);\r\n        var tmp = new Array(1,1,1,1,1,1);\r\n        for (i=0;i<ansamble_selects.length; i++){\r\n            if (value == ansamble_selects[i][0]) {\r\n                //alert( tmp);\r\n                tmp[0] = !ansamble_selects[i][1];\r\n                tmp[1] = !ansamble_selects[i][2];\r\n                tmp[2] = !ansamble_selects[i][3];\r\n                tmp[3] = !ansamble_selects[i][4];\r\n                tmp[4] = !ansamble_selects[i][5];\r\n                tmp[5] = !ansamble_selects[i][6];\r\n            }\r\n        }\r\n        //alert( tmp);\r\n        return tmp;\r\n    }\r\n\r\n    function enable_ansamble_selects(){\r\n\r\n        var tmp = getLineOfDizables();\r\n\r\n        markAsDisabled( $('");
 out.print("statie_den");
out.print("'), tmp[0]);\r\n        markAsDisabled( $('");
 out.print("bobina_den");
out.print("'), tmp[0]);\r\n\r\n        markAsDisabled( $('");
 out.print("celula_den");
out.print("'), tmp[1]);\r\n\r\n        if(tmp[1]){\r\n            //resetare\r\n            $('");
 out.print("celula_id");
out.print("').value = -1;\r\n            $('");
 out.print("celula_cod");
out.print("').value = '';\r\n            $('");
 out.print("celula_den");
out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
 out.print("linie_den");
out.print("'), tmp[2]);\r\n        markAsDisabled( $('");
 out.print("derivatie_den");
out.print("'), tmp[2]);\r\n\r\n        if(tmp[2] ) {\r\n            //resetare\r\n            $('");
 out.print("linie_id");
out.print("').value = -1;\r\n            $('");
 out.print("linie_cod");
out.print("').value = '';\r\n            $('");
 out.print("linie_den");
out.print("').value = '';\r\n            $('");
 out.print("derivatie_id");
out.print("').value = -1;\r\n            $('");
 out.print("derivatie_cod");
out.print("').value = '';\r\n            $('");
 out.print("derivatie_den");
out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
 out.print("papt_den");
out.print("'), tmp[3]);\r\n\r\n        if(tmp[3] ) {\r\n            //resetare\r\n            $('");
 out.print("papt_id");
out.print("').value = -1;\r\n            $('");
 out.print("papt_cod");
out.print("').value = '';\r\n            $('");
 out.print("papt_den");
out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
 out.print("trafo_den");
out.print("'), tmp[4] );\r\n\r\n        if(tmp[4]) {\r\n            //resetare\r\n            $('");
 out.print("trafo_id");
out.print("').value = -1;\r\n            $('");
 out.print("trafo_cod");
out.print("').value = '';\r\n            $('");
 out.print("trafo_den");
out.print("').value = '';\r\n        }\r\n\r\n        markAsDisabled( $('");
 out.print("bara_den");
out.print("'), tmp[5] );\r\n\r\n        if(tmp[5] ) {\r\n            //resetare\r\n            $('");
 out.print("bara_id");
out.print("').value = -1;\r\n            $('");
 out.print("bara_cod");
out.print("').value = '';\r\n            $('");
 out.print("bara_den");
out.print("').value = '';\r\n        }\r\n    }\r\n\r\nfunction enable_ansamble_selects_v21(){\r\n    //alert('axxx');\r\n    //return;\r\n    var tmp = getLineOfDizables();\r\n    //var statieDisabled = tmp[0];\r\n    //alert( statieDisabled);\r\n    window.document.zaforma.");
 out.print("statie_id");
out.print(".disabled = tmp[0];\r\n    window.document.zaforma.");
 out.print("bobina_id");
out.print(".disabled = tmp[0];\r\n    //if( first == 0) window.document.zaforma.");
 out.print("statie_id");
out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
 out.print("celula_id");
out.print(".disabled = tmp[1];\r\n    if(tmp[1] ) window.document.zaforma.");
 out.print("celula_id");
out.print("[0].selected=1;\r\n\r\n\r\n    window.document.zaforma.");
 out.print("linie_id");
out.print(".disabled = tmp[2];\r\n    window.document.zaforma.");
 out.print("derivatie_id");
out.print(".disabled = tmp[2];\r\n    if(tmp[2] ) {\r\n        window.document.zaforma.");
 out.print("linie_id");
out.print("[0].selected=1;\r\n        window.document.zaforma.");
 out.print("derivatie_id");
out.print("[0].selected=1;\r\n    }\r\n\r\n    window.document.zaforma.");
 out.print("papt_id");
out.print(".disabled = tmp[3];\r\n    if(tmp[3] ) window.document.zaforma.");
 out.print("papt_id");
out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
 out.print("trafo_id");
out.print(".disabled = tmp[4];\r\n    if(tmp[4] ) window.document.zaforma.");
 out.print("trafo_id");
out.print("[0].selected=1;\r\n\r\n    window.document.zaforma.");
 out.print("bara_id");
out.print(".disabled = tmp[5];\r\n    if(tmp[5] ) window.document.zaforma.");
 out.print("bara_id");
// With the station disabled, the station lists are reset and the dependent lists are refilled
// directly. Otherwise the station list is requested from the server using list 26 and the centre
// code from sectie_idh, and the reply replaces the inner HTML of "26div". In edit mode,
// fillAllOnEdit runs inside that reply handler, after the station list exists.
out.print("[0].selected=1;\r\n}\r\n\r\n\r\n\r\n    function markAsDisabled( el, toDisable ){\r\n        el.disabled = toDisable;\r\n        if( toDisable){\r\n            el.style.backgroundColor = '#DBDBDB';\r\n        }else{\r\n            el.style.backgroundColor = '';\r\n        }\r\n    }\r\n\r\n    function fill_statii_selects( selectedValue, onEdit){\r\n        var tmp = getLineOfDizables();\r\n\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("statie_id");
out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("statie_id");
out.print("h);\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("bobina_id");
out.print(");\r\n\r\n            //se populeaza dupa centru expl\r\n            if( onEdit){\r\n                fillAllOnEdit();\r\n            }else{\r\n                fill_celula_selects();\r\n                fill_bare_selects();\r\n                fill_trafo_selects();\r\n            }\r\n        }else{\r\n//            alert( 'fill statii ...')\r\n            var codCe = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;       \r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("statie_id");
out.print("', ");
 out.print(26);
out.print(", codCe, 1, selectedValue);\r\n\r\n//            alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(26);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                if( onEdit){//celelalte functii de fill sunt dependente de statia selectata, de aceea ele treb apelate dupa ce s-a popuat si s=a selectat statia\r\n                    fillAllOnEdit();\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_bobine_selects( selectedValue, fillOrfans){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("bobina_id");
// Orphan bobine are requested with parent -1. Otherwise the parent is the code stored in
// statie_idh at the same index as the selected station. Both cases use parent level 2.
out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = '';\r\n            var nrOfParent = 2;\r\n            if( fillOrfans){\r\n                codParent = -1;\r\n            }else{\r\n                codParent = document.zaforma.");
 out.print("statie_id");
out.print("h[ document.zaforma.");
 out.print("statie_id");
out.print(".selectedIndex].value;                \r\n            }\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("bobina_id");
out.print("', ");
 out.print(30);
out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(30);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_derivatii_selects( selectedValue){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("derivatie_id");
out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = document.zaforma.");
 out.print("linie_id");
out.print("h[ document.zaforma.");
 out.print("linie_id");
out.print(".selectedIndex].value;\r\n            var nrOfParent = 2;\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("derivatie_id");
out.print("', ");
 out.print(32);
out.print(", codParent, nrOfParent, selectedValue);\r\n            //alert( params);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(32);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_linii_selects( selectedValue, onEdit, derivatieSelectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("linie_id");
out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("derivatie_id");
out.print(");\r\n        }else{\r\n            //alert( 'fill linii by CE...');\r\n            var codCe = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("linie_id");
out.print("', ");
 out.print(15);
out.print(", codCe, 1, selectedValue);\r\n\r\n            \r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(15);
// After the lines arrive, the derivatie list is always reset, and in edit mode it is then refilled
// with the saved derivatie. It has to wait for this reply because derivatii are requested by the
// selected line.
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                resetComboLeaveFirstOption( document.zaforma.");
 out.print("derivatie_id");
out.print(");\r\n                if( onEdit){\r\n                    fill_derivatii_selects( derivatieSelectedValue);\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_pa_pt_selects( selectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpPA_PT]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("papt_id");
out.print(");\r\n        } else{\r\n            //alert( 'fill pa_pt by CE ...');\r\n            var codCe = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("papt_id");
out.print("', ");
 out.print(19);
out.print(", codCe, 1, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(19);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_celula_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpCelula]){   //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("celula_id");
// The parent for celule is chosen in three ways: orphans use -1 at level 2, a disabled station
// means filtering by centre code at level 1, and otherwise the selected station code is used at
// level 2. fill_bare_selects and fill_trafo_selects below use the same three-way choice.
out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){        //statia disabled\r\n                codParent = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;\r\n                nrOfParent = 1;             // fill by CE\r\n            }else{\r\n                codParent = document.zaforma.");
 out.print("statie_id");
out.print("h[ document.zaforma.");
 out.print("statie_id");
out.print(".selectedIndex].value;\r\n                nrOfParent = 2;             //fill by statie\r\n            }\r\n\r\n\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("celula_id");
out.print("', ");
 out.print(5);
out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(5);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_bare_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpBare]){   //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("bara_id");
out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){        //statia disabled\r\n                codParent = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;\r\n                nrOfParent = 1;\r\n                //alert( 'fill bare by CE');\r\n            }else{\r\n                codParent = document.zaforma.");
 out.print("statie_id");
out.print("h[ document.zaforma.");
 out.print("statie_id");
out.print(".selectedIndex].value;\r\n                nrOfParent = 2;\r\n                //alert( 'fill bare by Statie');\r\n            }\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("bara_id");
out.print("', ");
 out.print(33);
out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
 out.print(33);
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_trafo_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        //alert( tmp);\r\n        if( tmp[indexTmpTrafo]){    //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
 out.print("trafo_id");
out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){  //statia disabled\r\n                codParent = document.zaforma.");
 out.print("sectie_id");
out.print("h.value;\r\n                nrOfParent = 1;\r\n                //alert( 'fill trafo by CE...');\r\n            }else{\r\n                codParent = document.zaforma.");
 out.print("statie_id");
out.print("h[ document.zaforma.");
 out.print("statie_id");
out.print(".selectedIndex].value;\r\n                nrOfParent = 2;\r\n                //alert( 'fill trafo by statie...');\r\n            }\r\n            var params = buildParams(");
 out.print(printVersion);
out.print(",'");
 out.print("trafo_id");
out.print("', ");
 out.print(29);
out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function( originalRequest){\r\n                $( '");
 out.print(29);
// fillEqOrfane asks for the orphan lists of bobine, bare, celule and trafo. fill_all_selects
// passes each saved id on to its own fill function.
out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fillEqOrfane( ){\r\n        fill_bobine_selects(-1, true);\r\n        fill_bare_selects(-1, true);\r\n        fill_celula_selects(-1, true);\r\n        fill_trafo_selects( -1, true);\r\n    }\r\n\r\n    function on_statie_changed(){\r\n        //alert( 'on statie changed');\r\n        fill_all_selects();\r\n        fill_bobine_selects();\r\n        fill_bare_selects();\r\n    }\r\n\r\n    function on_linie_changed(){\r\n        fill_derivatii_selects();\r\n    }\r\n\r\n    function fill_all_selects( celulaId, linieId, paptId, trafoId, derivatieId){\r\n        fill_celula_selects( celulaId);\r\n        fill_linii_selects( linieId, true, derivatieId);\r\n        fill_pa_pt_selects( paptId);\r\n        fill_trafo_selects( trafoId);\r\n    }\r\n\r\n\r\n    function onFormatieChanged(){\r\n        resetAndDisableLocalizareSelects();\r\n        setHiddenCodSectieIfIsC1_or_C2();\r\n    }\r\n\r\n    function setHiddenCodSectieIfIsC1_or_C2(){\r\n        try{\r\n            var selectedIndex = $('");
 out.print("formatia_de_lucru_id");
out.print("').selectedIndex;\r\n            var codSapOfCentru = document.zaforma.");
 out.print("sectie_id");
// Starts from the centre's original code. When a real formatia is chosen (index > 0) and its
// option carries a non-empty codSapAsCentru, that code is used instead. The result is written to
// sectie_idh, which the fill functions read as codCe, so choosing the placeholder again restores
// the original code. Any error is shown in an alert.
out.print("h.getAttribute(\"codSapOriginal\");  //codul original al Sectiei\r\n            if( selectedIndex > 0){\r\n                var formatia = $('");
 out.print("formatia_de_lucru_id");
out.print("');\r\n                var formatieCodSap = formatia.options[formatia.selectedIndex].getAttribute(\"codSapAsCentru\");\r\n//                alert(\"Cod Sap from Option Attribute : \"+ formatieCodSap);\r\n                if( formatieCodSap && formatieCodSap.length > 0){\r\n                    codSapOfCentru = formatieCodSap;\r\n                }\r\n\r\n                ");
out.print("\r\n            }\r\n            //setam codul SAP al sectiei\r\n            document.zaforma.");
 out.print("sectie_id");
out.print("h.value=codSapOfCentru;\r\n        }catch (e){\r\n            alert (e.message);\r\n        }\r\n    }\r\n\r\n    function resetAndDisableLocalizareSelects(){\r\n        document.zaforma.");
 out.print("ansamblu_id");
// Changing the formatia sets the ansamblu back to the placeholder and resets and disables every
// location list, so no choice made under the previous code remains.
out.print(".selectedIndex = 0;\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("statie_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("bobina_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("celula_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("bara_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("linie_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("derivatie_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("papt_id");
out.print(");\r\n        resetComboLeaveFirstOptionAndDisable( document.zaforma.");
 out.print("trafo_id");
out.print(");\r\n    }\r\n\r\n</script>");

// The highlighting runs only when the page URL contains "id=". The eight flags are written as
// strings, and JavaScript's loose equality makes 0 == "0" true. A non-empty field whose flag is 0
// turns red; empty fields are never recoloured.
out.print("\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    var codeFlags = [];\r\n\r\n    var url = document.location.href;\r\n\r\n    if (url.indexOf(\"id=\") != -1) {\r\n\r\n        codeFlags.push(\"");
 out.print(codeFlags[0]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[1]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[2]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[3]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[4]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[5]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[6]);
out.print("\");\r\n        codeFlags.push(\"");
 out.print(codeFlags[7]);
out.print("\");\r\n\r\n        var statieInput = jQuery(\"#\" + \"");
 out.print("statie_den");
out.print("\");\r\n        var linieInput = jQuery(\"#\" + \"");
 out.print("linie_den");
out.print("\");\r\n        var paptInput = jQuery(\"#\" + \"");
 out.print("papt_den");
out.print("\");\r\n        var bobinaInput = jQuery(\"#\" + \"");
 out.print("bobina_den");
out.print("\");\r\n        var celulaInput = jQuery(\"#\" + \"");
 out.print("celula_den");
out.print("\");\r\n        var baraInput = jQuery(\"#\" + \"");
 out.print("bara_den");
out.print("\");\r\n        var derivatieInput = jQuery(\"#\" + \"");
 out.print("derivatie_den");
out.print("\");\r\n        var trafoInput = jQuery(\"#\" + \"");
 out.print("trafo_den");
// Each data provider builds its URL inside a function, so values such as statie_cod or linie_cod
// are read when a request is made rather than when the page loads. codCe, by contrast, is fixed
// into every URL at render time. Each URL ends with the query parameter name followed by "=".
out.print("\");\r\n\r\n        // 0 not found in nom\r\n        // 1 found in nom\r\n\r\n        if (0 != statieInput.val().length) {\r\n            if (0 == codeFlags[0]) {\r\n                statieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != linieInput.val().length) {\r\n            if (0 == codeFlags[1]) {\r\n                linieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != paptInput.val().length) {\r\n            if (0 == codeFlags[2]) {\r\n                paptInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != bobinaInput.val().length) {\r\n            if (0 == codeFlags[3]) {\r\n                bobinaInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != celulaInput.val().length) {\r\n            if (0 == codeFlags[4]) {\r\n                celulaInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != baraInput.val().length) {\r\n            if (0 == codeFlags[5]) {\r\n                baraInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != derivatieInput.val().length) {\r\n            if (0 == codeFlags[6]) {\r\n                derivatieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != trafoInput.val().length) {\r\n            if (0 == codeFlags[7]) {\r\n                trafoInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n    }\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n/* Suggesters */\r\n\r\nvar statiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestStatii&codCe=");
 out.print(codCe);
out.print("&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar bobineDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // bobina's parent is statie\r\n\r\n    var codStatie = $(\"");
 out.print("statie_cod");
out.print("\").value;\r\n\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestBobine&codCe=");
 out.print(codCe);
out.print("&codParent=\" + codStatie + \"&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar celuleDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestCelule&codCe=");
 out.print(codCe);
out.print("&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar bareDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestBare&codCe=");
 out.print(codCe);
out.print("&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar liniiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // linie's parent is statie\r\n\r\n    var codLinie = $(\"");
 out.print("linie_cod");
out.print("\").value;\r\n\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestLinii&codCe=");
 out.print(codCe);
out.print("\" + \"&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar derivatiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // derivatie's parent is linie\r\n\r\n    var codLinie = $(\"");
 out.print("linie_cod");
out.print("\").value;\r\n\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestDerivatii&codCe=");
 out.print(codCe);
out.print("&codParent=\" + codLinie + \"&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar paptDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // papt's parent is linie\r\n\r\n    var parentLinieId = $(\"");
 out.print("linie_id");
out.print("\").value;\r\n\r\n    var parentStatieId = $(\"");
 out.print("statie_id");
out.print("\").value;\r\n\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestPapt&codCe=");
 out.print(codCe);
out.print("&parentLinieId=\"\r\n            + parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
 out.print("SUGEST_Q_QUERY");
out.print("=\";\r\n});\r\n\r\nvar trafoDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
 out.print(AppConstants.APP_NAME);
out.print("?action=suggestTrafo&codCe=");
 out.print(codCe);
out.print("&");
 out.print("SUGEST_Q_QUERY");
// Choosing a station clears the line, bobina, pa/pt and derivatie ids and names, because those may
// belong to another station.
out.print("=\";\r\n});\r\n\r\nfunction initSugestsLocalizareIncident() {\r\n    new InputSugest($(\"");
 out.print("statie_den");
out.print("\"), $(\"");
 out.print("statie_id");
out.print("\"), statiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n\r\n            $(\"");
 out.print("statie_cod");
out.print("\").value = '';\r\n\r\n        },\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
 out.print("statie_cod");
out.print("\").value = item.cod;\r\n\r\n            // clear bobine, linii, posturi, derivatii\r\n\r\n            $('");
 out.print("linie_id");
out.print("').value = -1;\r\n            $('");
 out.print("linie_den");
out.print("').value = '';\r\n\r\n            $('");
 out.print("bobina_id");
out.print("').value = -1;\r\n            $('");
 out.print("bobina_den");
out.print("').value = '';\r\n\r\n            $('");
 out.print("papt_id");
out.print("').value = -1;\r\n            $('");
 out.print("papt_den");
out.print("').value = '';\r\n\r\n            $('");
 out.print("derivatie_id");
out.print("').value = -1;\r\n            $('");
 out.print("derivatie_den");
out.print("').value = '';\r\n\r\n        }\r\n\r\n    });\r\n\r\n    new InputSugest($(\"");
 out.print("bobina_den");
out.print("\"), $(\"");
 out.print("bobina_id");
out.print("\"), bobineDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("bobina_cod");
out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
 out.print("bobina_cod");
// Choosing a bobina also sets the station id and name from the item's parent fields; the station
// code field is left unchanged.
out.print("\").value = item.cod;\r\n            $('");
 out.print("statie_id");
out.print("').value = item.idInstalatieParent;\r\n            $('");
 out.print("statie_den");
out.print("').value = item.descInstalatieParent;\r\n\r\n        }\r\n    });\r\n    new InputSugest($(\"");
 out.print("celula_den");
out.print("\"), $(\"");
 out.print("celula_id");
out.print("\"), celuleDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("celula_cod");
out.print("\").value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
 out.print("celula_cod");
out.print("\").value = item.cod;\r\n        }\r\n    });\r\n    new InputSugest($(\"");
 out.print("bara_den");
out.print("\"), $(\"");
 out.print("bara_id");
out.print("\"), bareDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("bara_cod");
out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
 out.print("bara_cod");
out.print("\").value = item.cod;\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
 out.print("linie_den");
out.print("\"), $(\"");
 out.print("linie_id");
out.print("\"), liniiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("linie_cod");
out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
 out.print("linie_cod");
out.print("\").value = item.cod;\r\n\r\n            $('");
 out.print("papt_id");
out.print("').value = -1;\r\n            $('");
 out.print("papt_den");
out.print("').value = '';\r\n\r\n            $('");
 out.print("derivatie_id");
out.print("').value = -1;\r\n            $('");
 out.print("derivatie_den");
out.print("').value = '';\r\n\r\n            ");
out.print("\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
 out.print("derivatie_den");
out.print("\"), $(\"");
 out.print("derivatie_id");
out.print("\"), derivatiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("derivatie_cod");
out.print("\").value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
 out.print("derivatie_cod");
out.print("\").value = item.cod;\r\n\r\n\r\n            $('");
 // Choosing a derivatie fills in its parent line's id, name and code, so the line field matches
 // the derivatie.
 out.print("linie_id");
out.print("').value = item.idInstalatieParent;\r\n            $('");
 out.print("linie_den");
out.print("').value = item.descInstalatieParent;\r\n            $(\"");
 out.print("linie_cod");
out.print("\").value = item.codInstalatieParent;\r\n\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
 out.print("papt_den");
out.print("\"), $(\"");
 out.print("papt_id");
out.print("\"), paptDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("papt_cod");
out.print("\").value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $(\"");
 out.print("papt_cod");
out.print("\").value = item.cod;\r\n\r\n            ");
out.print("\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
 out.print("trafo_den");
out.print("\"), $(\"");
 out.print("trafo_id");
out.print("\"), trafoDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $(\"");
 out.print("trafo_cod");
out.print("\").value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $(\"");
 out.print("trafo_cod");
// The suggesters are attached 1000 ms after the script runs instead of right away.
out.print("\").value = item.cod;\r\n        }\r\n    });\r\n}\r\n\r\nsetTimeout(initSugestsLocalizareIncident, 1000);\r\n\r\nfunction fill_componente_select() {\r\n    ");
  /* Grup ansamlblu pentru restrictie :componente.*/ 
  final Nomenclator[] grupAnsambluri = NomAccessDB.getAllNom(1); 
// The ansamblu groups from list 1 and the components from list 6 are written into the function
// body as array literals. They are rebuilt on every call, which matters because fill_cauze_select
// also assigns the shared global cauze_select.
out.print("\r\n    ansambluri = new Array(");
 out.print(grupAnsambluri.length);
out.print(");\r\n    ");
 for (int i = 0; i < grupAnsambluri.length; i++) {
        final Nomenclator grupCauza = grupAnsambluri[i];
        
out.print("\r\n    ansambluri[");
 out.print(i);
out.print("] = new Array(");
 out.print(grupCauza.getId());
out.print(", ");
 out.print(grupCauza.getCod());
out.print(");\r\n    ");
 }
    
  final Nomenclator[] componente = NomAccessDB.getAllNom(6); 
out.print("\r\n    cauze_select = new Array(");
 out.print(componente.length);
out.print(");\r\n    ");
 for (int i = 0; i < componente.length; i++) {
        Nomenclator cauza = componente[i];
        
out.print("\r\n    cauze_select[");
 out.print(i);
out.print("] = new Array(");
 out.print(cauza.getId());
out.print(", ");
 out.print(cauza.getCodGrupa());
out.print(", ");
 out.print(cauza.getCod());
out.print(", \"");
 out.print(cauza.getDescriere());
out.print("\");\r\n    ");
 }
    
out.print("\r\n    var optNewOption;\r\n\r\n\r\n    resetComboLeaveFirstOption(zaforma.");
 out.print("componenta_id");
out.print(");\r\n\r\n    cauzaGrupId = zaforma.");
 out.print("ansamblu_id");
out.print(".options[zaforma.");
 out.print("ansamblu_id");
// codGrupa is the code matching the selected ansamblu id, or -1 when none matches. A component is
// added when its group code equals codGrupa, and codes 50 and 51 count as the same group. New
// options go in from index 1, after the placeholder.
out.print(".selectedIndex].value;\r\n    codGrupa = -1;\r\n    for (i = 0; i < ansambluri.length; i++) {\r\n        if (ansambluri[i][0] == cauzaGrupId) {\r\n            codGrupa = ansambluri[i][1];\r\n            break;\r\n        }\r\n    }\r\n\r\n    indexx = 0;\r\n    for (i = 0; i < cauze_select.length; i++) {\r\n        if (codGrupa == cauze_select[i][1] || ( (codGrupa == 50 || codGrupa == 51) && (cauze_select[i][1] == 50 || cauze_select[i][1] == 51) )) {\r\n            //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n            //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n            optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n            zaforma.");
 out.print("componenta_id");
out.print(".options[++indexx] = optNewOption;\r\n            //indexx++;\r\n        }\r\n    }\r\n}\r\n\r\n\r\nfunction fill_cauze_select() {\r\n    ");
  /* Grup Cauze */
        Nomenclator[] grupCauze = NomAccessDB.getAllNom(11);
        
out.print("\r\n    grup_cauze_select = new Array(");
 out.print(grupCauze.length);
out.print(");\r\n    ");
 for (int i = 0; i < grupCauze.length; i++) {
            Nomenclator grupCauza = grupCauze[i];
            
out.print("\r\n    grup_cauze_select[");
 out.print(i);
out.print("] = new Array(");
 out.print(grupCauza.getId());
out.print(", ");
 out.print(grupCauza.getCod());
out.print(");\r\n    ");
 }
        
  final Nomenclator[] cauze = NomAccessDB.getAllNom(3); 
out.print("\r\n    cauze_select = new Array(");
 out.print(cauze.length);
out.print(");\r\n    ");
 for (int i = 0; i < cauze.length; i++) {
        Nomenclator cauza = cauze[i];
        
out.print("\r\n    cauze_select[");
 out.print(i);
out.print("] = new Array(");
 out.print(cauza.getId());
out.print(", ");
 out.print(cauza.getCodGrupa());
out.print(", ");
 out.print(cauza.getCod());
out.print(", \"");
 // Cause descriptions pass through Util.escapeToJs before they are placed inside a double-quoted
 // string in the script.
 out.print(Util.escapeToJs(cauza.getDescriere()));
out.print("\");\r\n    ");
 }
    
out.print("\r\n    var optNewOption;\r\n\r\n    resetComboLeaveFirstOption(zaforma.");
 out.print("cauza_id");
out.print(");\r\n    ");
out.print("\r\n\r\n    cauzaGrupId = zaforma.");
 out.print("cauza_gr_id");
out.print(".options[zaforma.");
 out.print("cauza_gr_id");
// Only causes whose group code equals the chosen group's code are added, placed after the
// placeholder. If no group matches, codGrupa stays -1.
out.print(".selectedIndex].value;\r\n    codGrupa = -1;\r\n    for (i = 0; i < grup_cauze_select.length; i++) {\r\n        if (grup_cauze_select[i][0] == cauzaGrupId) {\r\n            codGrupa = grup_cauze_select[i][1];\r\n            break;\r\n        }\r\n    }\r\n\r\n    indexx = 0;\r\n    for (i = 0; i < cauze_select.length; i++) {\r\n        if (codGrupa == cauze_select[i][1]) {\r\n            //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n            //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n            optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n\r\n            // optNewOption.selected = selectedValue && cauze_select[i][0] == selectedValue;\r\n            zaforma.");
 out.print("cauza_id");
// on_ansamblu_changed sets the enabled state first, because each fill function rereads
// getLineOfDizables to decide whether to request data or to reset. fillAllOnEdit passes the saved
// ids of celula, line with derivatie, pa/pt, trafo, bobina and bara to their fill functions.
out.print(".options[ ++indexx] = optNewOption;\r\n            //indexx++;\r\n        }\r\n    }\r\n}\r\n\r\nfunction on_ansamblu_changed() {\r\n    enable_ansamble_selects();\r\n    fill_componente_select();\r\n    fill_statii_selects();\r\n    fill_linii_selects();\r\n    fill_pa_pt_selects();\r\n\r\n    fillEqOrfane();\r\n}\r\n\r\nfunction fillAllOnEdit() {\r\n    //alert( 'fill all selects' );\r\n    fill_celula_selects(");
 out.print(bean.getCelulaId());
out.print(");\r\n    fill_linii_selects(");
 out.print(bean.getLinieId());
out.print(", true, ");
 out.print(bean.getDerivatieId());
out.print(");\r\n    fill_pa_pt_selects(");
 out.print(bean.getPA_PT_Id());
out.print(");\r\n    fill_trafo_selects(");
 out.print(bean.getTrafoId());
out.print(");\r\n    fill_bobine_selects(");
 out.print(bean.getBobinaId());
out.print(");\r\n    fill_bare_selects(");
 out.print(bean.getBaraId());
// The PIF year is cleared before the getDataPIF request. A reply with a comma after its first
// character is split into year and month and then item 8 is recomputed; any other reply leaves the
// year empty.
out.print(");\r\n}\r\n\r\nfunction onChangeSelect(oSelect) {\r\n    document.zaforma.");
 out.print("an_punere_functiune");
out.print(".value = '';\r\n    new Ajax.Request('");
 out.print(AppConstants.APP_NAME);
out.print("?action=getDataPIF',\r\n            {\r\n                method: 'post',\r\n                parameters: 'idEq=' + getSelectedValue(oSelect),\r\n                onComplete: getDataPifResponse\r\n            });\r\n}\r\n\r\nfunction getDataPifResponse(originalRequest) {\r\n    var response = getResponseMesg(originalRequest.responseText);\r\n    if (response != null) {\r\n        response = response.trim();\r\n        if (response.indexOf(\",\") > 0) {\r\n            var arr = response.split(\",\");\r\n            document.zaforma.");
 out.print("an_punere_functiune");
out.print(".value = arr[0];\r\n            document.zaforma.");
 out.print("luna_punere_functiune");
out.print(".value = arr[1];\r\n\r\n            setDurataFunctionareDeLaPIF();\r\n        }\r\n    }\r\n}\r\n\r\n");

// For centres flagged isCentruCuFormatiiShmekere, the centre code is set once at load, so a
// formatia that is already selected takes effect before any list is requested.
if(centruExploatare.isCentruCuFormatiiShmekere()){
    
out.print("\r\n//pentru cazul cand este setat deja\r\nsetHiddenCodSectieIfIsC1_or_C2();\r\n");
 } 
// The load sequence sets the enabled state, then fills the station list in edit mode, which later
// fills the dependent lists. Components and causes are each built before selectOption picks the
// saved id, since picking needs the options to exist.
out.print("\r\n\r\nenable_ansamble_selects();\r\nfill_statii_selects(");
 out.print(bean.getStatieId());
out.print(", true);\r\n\r\nfill_componente_select();\r\nselectOption(document.zaforma.");
 out.print("componenta_id");
out.print(", ");
 out.print(bean.getComponentaId());
out.print(");\r\n\r\nfill_cauze_select();\r\nselectOption(document.zaforma.");
 out.print("cauza_id");
out.print(", ");
 out.print(bean.getCauzaId());
// Every 55 ms, CharacterCount cuts each textarea to its maxlength, after an alert, and writes the
// remaining character count into the matching charCount span.
out.print(");\r\n</script>\r\n\r\n<script type='text/javascript'>\r\n    CharacterCount = function(TextArea,FieldToCount){\r\n        var myField = document.getElementById(TextArea);\r\n        var myLabel = document.getElementById(FieldToCount);\r\n        if(!myField || !myLabel){return false}; // catches errors\r\n        var MaxChars =  myField.maxLengh;\r\n        if(!MaxChars){\r\n            MaxChars =  myField.getAttribute('maxlength') ;\r\n        };\r\n        if(!MaxChars){\r\n            return false\r\n        };\r\n        if (myField.value.length > MaxChars) {\r\n            alert('Ati depasit valoarea maxima de caractere!');\r\n            myField.value = myField.value.substring(0,MaxChars);\r\n        };\r\n        var remainingChars =   MaxChars - myField.value.length\r\n        myLabel.innerHTML = remainingChars+\" carectere disponibile; Numar maxim \"+MaxChars\r\n    }\r\n\r\n    //SETUP!!\r\n    setInterval(function(){CharacterCount('textarea");
 out.print("propuneri");
out.print("','charCount");
 out.print("propuneri");
out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
 out.print("masuri_prev");
out.print("','charCount");
 out.print("masuri_prev");
out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
 out.print("obs");
out.print("','charCount");
 out.print("obs");
out.print("')},55);\r\n\r\n</script>\r\n");


    } catch (ThreadDeath tde) {
        // ThreadDeath and OutOfMemoryError are rethrown unchanged rather than turned into an error
        // page.
        throw tde;
    } catch (OutOfMemoryError ome) {
        throw ome;
    } catch (Throwable t) {
        // SkipPageException only ends the page without error handling. Any other failure clears
        // the unflushed buffer and is passed to handlePageException, and the method then returns.
        if (!(t instanceof SkipPageException)){
            try { out.clear(); } catch (java.io.IOException ex) {}
            _jspx_pageContext.handlePageException(t);
        }
        return;
    } finally {
        // Runs on every path, including the rethrows above, so the page context from the factory
        // is always released.
        _jspxFactory.releasePageContext(pageContext);
    }
}

	/**
	 * Returns "" for null. Otherwise it replaces &, <, >, double quote and single quote with their
	 * HTML entities and copies every other character as is, so a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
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

}
