/*
 * Renders the edit form for one incident record as an HTML page that posts back with action
 * saveIncident. The incident comes from the IncidentBinder in session attribute "incidentBean", or
 * is a fresh Incident, and is stored again as session attribute "incident". Section 2 resolves the
 * incident's ids through database lookups, while the breadcrumb uses the categories kept in the
 * session. Output runs top to bottom: breadcrumb, request messages, the numbered form sections,
 * then inline scripts for cascading lookups, suggest inputs, duration and energy updates and a
 * confirm-before-submit check, with bean values embedded at render time.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.EvenimentCost;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.IncidentBinder;
import ro.melsatia.incidente.obj.util.IncidentUtils;
import ro.melsatia.lib.view.IncidentxFieldsView;

/**
 * Declares no fields, so all per-request state lives in locals of _jspService. The only shared
 * state it touches is the HTTP session, which it reads and writes, and the database, reached
 * through the static access classes.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_editIncident_1580208284655
    extends JspBase
{
    /**
     * Builds the whole response in one pass: it gathers the data first, then writes markup and
     * scripts in document order. The scripts at the end run at load and reach form fields through
     * document.zaforma, so they must come after the form. Any Throwable raised on the way goes to
     * the handlers at the bottom.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        // The arguments ask for no error-page URL, a required session, a 32768-byte output buffer
        // and auto-flush. With auto-flush, once more than 32 KB has been written the buffer goes
        // to the client, which is why the error path below may be unable to clear what was already
        // sent.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        // The concrete page context is needed to reach the server's ServletContextImpl on the next
        // line, and its handlePageException is what the catch block calls.
        PageContextImpl pageContextImpl = (PageContextImpl) (Object) pageContext;
        ((ServletContextImpl) (Object) pageContextImpl.getServletContext()).getApplicationContext()
                .getInjectionWrapper();
        // Because getPageContext was asked for a session, this returns the session that the page
        // reads the user, categories and binder from and writes the "incident" attribute into.
        HttpSession session = pageContext.getSession();
        // Headers can only change before the response is committed. UTF-8 is declared so that the
        // non-ASCII characters, written later as Unicode escapes in the string literals, reach the
        // browser intact.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        // Every write below goes through this buffered writer. A large page reaches the client in
        // 32 KB pieces, and the remainder is sent when the page context is released.
        JspWriter out = pageContext.getOut();
        Object page = this;

        // Everything up to the last script block runs inside this try. A failed lookup, an empty
        // flag array or a missing map key anywhere in the page therefore aborts rendering and
        // lands in the Throwable handler instead of leaving a half-built form without error
        // handling.
        try {
	// The print mode is on when the request parameter or the request attribute printVersion equals
	// exactly "true", case-sensitive; "TRUE" or "1" leave it off. The value is used only inside
	// the nomenclator fill scripts, where it is printed as a literal true or false into each
	// buildParams call.
	boolean isPrint = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
					(request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));

	// The logged-in user. Only getIeLevel() is read from it: it decides which breadcrumb levels
	// stay links and whether the formatie select offers one fixed option (level 4) or the full
	// list for the centre.
	User user = SessionUtils.getUserLogat(session);

    // A blank Category replaces a missing session value, so the breadcrumb and select code can
    // call getters without null checks. Whether a level is printed then depends only on its
    // getId() being other than -1. The same pattern repeats for sucursala, the centre and formatia
    // below.
    Category filiala = null;
    filiala = IncidenteSessionUtils.getFiliala(session);
    if (filiala == null) {
        filiala = new Category();
    }
    Category sucursala = null;
    sucursala = IncidenteSessionUtils.getSucursala(session);
    if (sucursala == null) {
        sucursala = new Category();
    }
    Category centruExploatare = null;
    centruExploatare = IncidenteSessionUtils.getCentru(session);
    if (centruExploatare == null) {
        centruExploatare = new Category();
    }

    Category formatiaDeLucru = null;
    formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
    if (formatiaDeLucru == null) {
        formatiaDeLucru = new Category();
    }

    // Chooses the label of field 2.3.1. It reads "Centru exploatare" when either the session
    // branch or the session centre reports isCuSectiiSiCentre(), and "Formatia de lucru"
    // otherwise. Only the label text changes; the contents of the select do not depend on this
    // flag.
    boolean isCuSectiiSiCentre = (sucursala != null && sucursala.isCuSectiiSiCentre()) || (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

	// The binder stored under "incidentBean" carries the incident being edited. Without it a new
	// Incident is shown, so the same page serves both an empty form and one refilled from an
	// earlier submission or load.
	IncidentBinder binder = (IncidentBinder) session.getAttribute("incidentBean");
	Incident bean = binder != null ? (Incident) binder.getBean() : new Incident();

    // The attribute is written on every render, so from this point the session attribute
    // "incident" refers to the bean being displayed, whether it came from the binder or was just
    // created.
    session.setAttribute("incident", bean);

    // These three categories come from the incident's own filiala, sucursala and centre ids rather
    // than from the session, so section 2 can show a different location than the breadcrumb. A
    // failed lookup gives a blank Category whose getters still feed the disabled inputs.
    Category filialaBean = CategoryAccessDB.getById(bean.getFilialaId());
    if (filialaBean == null) {
        filialaBean = new Category();
    }

    Category sucursalaBean = CategoryAccessDB.getById(bean.getSucursalaId());
    if (sucursalaBean == null) {
        sucursalaBean = new Category();
    }

    Category centruBean = CategoryAccessDB.getById(bean.getCentruId());
    if (centruBean == null) {
        centruBean = new Category();
    }

    List incidentLfInfo = bean.getInstalatiiAfectate();
    if (incidentLfInfo != null && incidentLfInfo.size() > 0) {
    }

    // The centre's code is printed into every suggest URL near the end of the page. This scopes
    // the statie, bobina, celula, bara, linie, derivatie, papt and trafo suggestions to the
    // incident's centre rather than to the centre in the session.
    String codCe = centruBean.getCodSap();

    boolean hasLfSelected = (incidentLfInfo != null && incidentLfInfo.size() > 0);

    // getCodeFlags turns the request map into an int array. The script after the form reads it at
    // indices 0 to 7, in the order statie, linie, papt, bobina, celula, bara, derivatie, trafo. An
    // array shorter than 8 makes that printing throw and sends the page to the error handler.
    HashMap map = (HashMap) request.getAttribute("eq.lf.map");
    int[] codeFlags = FisaUtils.getCodeFlags(map);

    // getIntervale(incId) returns one map per row of the intervals table in section 10. Each row
    // must hold non-null values under DURATA_INTRERUPERE, CNT, JT_A, MT_A, IT_A, JT_N, MT_N and
    // IT_N, because each is printed through toString(). The same view object later supplies the
    // subcauza id and three checkbox flags for this id.
    IncidentxFieldsView incFieldView = new IncidentxFieldsView();
    long incId = bean.getId();
    ArrayList<HashMap> intervale = incFieldView.getIntervale(incId);

            out.print("\r\n\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");
            // Levels above the user's own are shown as plain text: level 2 unlinks filiala, level
            // 3 also sucursala, and level 4 also the centre. Any other level leaves each
            // category's own isShowAsLink() value untouched. Example: a level-3 user sees filiala
            // and sucursala as text, and sees the centre as a link only if that centre's flag is
            // set. formatiaDeLucru is never changed here.
            if (user.getIeLevel() == 2) { filiala.setShowAsLink(false); }
            else if (user.getIeLevel() == 3) { filiala.setShowAsLink(false); sucursala.setShowAsLink(false); }
            else if (user.getIeLevel() == 4) { filiala.setShowAsLink(false); sucursala.setShowAsLink(false); centruExploatare.setShowAsLink(false); }
            out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
            // Each level is written only when its id is not -1, so a category with id -1 is
            // skipped. A linked level points to the list one step down: filiala goes to
            // showSucursale, sucursala to showCentre, and both the centre and formatia go to
            // showEvenimente.
            if (filiala != null && filiala.getId() != -1L) {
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
            // Every level after filiala writes its own leading slash. The separators therefore
            // follow only from which of these later levels have an id other than -1, not from
            // whether filiala was printed.
            if (sucursala != null && sucursala.getId() != -1L) {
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
            if (centruExploatare != null && centruExploatare.getId() != -1L) {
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
            if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1L) {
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
            // Closes the breadcrumb span; the right-hand cell of the breadcrumb row is left empty.
            out.print("\n</span>");
            out.print("\r\n        </TD>\r\n        <TD align=\"RIGHT\">\r\n            ");
            out.print("\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

    // Only one kind of message is read per render. When "mesgErr" is present, "mesgInfo" is
    // ignored even if it is also set, and it stays in the request, because only the attribute that
    // was shown gets removed below.
    String[] MESG_ERR = null;
    String[] MESG_INFO = null;

    if (request.getAttribute("mesgErr") != null) {
        MESG_ERR = (String[]) request.getAttribute("mesgErr");
    } else if (request.getAttribute("mesgInfo") != null) {
        MESG_INFO = (String[]) request.getAttribute("mesgInfo");
    }

    // An empty array prints nothing, not even the fieldset. Each message passes through
    // AppConstants.formatSimple before it is placed in its own table row.
    if (MESG_ERR != null && MESG_ERR.length > 0) {
            out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
            for (int i = 0; i < MESG_ERR.length; i++) {
                out.print("\r\n              <tr><td>");
                out.print(AppConstants.formatSimple(MESG_ERR[i]));
                out.print("</td></tr>\r\n          ");
            }
            out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        // Removing the attribute after printing means that any later read of "mesgErr" in the same
        // request finds null, so the same messages are not shown a second time.
        request.removeAttribute("mesgErr");
    }

    // Informational messages use the same layout with a green legend and are removed from the
    // request in the same way once printed.
    if (MESG_INFO != null && MESG_INFO.length > 0) {
            out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
            for (int i = 0; i < MESG_INFO.length; i++) {
                out.print("\r\n                <tr><td>");
                out.print(AppConstants.formatSimple(MESG_INFO[i]));
                out.print("</td></tr>\r\n          ");
            }
            out.print("\r\n        </table>\r\n    </fieldset>\r\n");
        request.removeAttribute("mesgInfo");
    }

            // The form named zaforma posts to the application entry point with action
            // saveIncident, and the hidden fields carry the identifiers the save needs. The centre
            // id is sent as sectie_id_to_save, separately from the sectie_id field in section 2.3.
            // Every script below addresses fields as document.zaforma plus the field name.
            out.print("\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<TR>\r\n    <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>&nbsp;Fisa de Incident&nbsp;</TH>\r\n</TR>\r\n\r\n<form id=\"zaforma\" name=\"zaforma\" action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("\" method=post>\r\n<INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"saveIncident\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
            out.print("id");
            out.print("\" VALUE=\"");
            // bean.getId() is posted back as id. The upload button further down tests the same
            // value and stays disabled while it is -1.
            out.print(bean.getId());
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
            out.print("\" VALUE=\"");
            out.print(bean.getCentruId());
            out.print("\"/>\r\n<INPUT TYPE=\"hidden\" NAME=\"");
            out.print("evenimentId");
            out.print("\" VALUE=\"");
            out.print(bean.getEvenimentId());
            out.print("\"/>\r\n<TR>\r\n    <TD width=\"25%\">\r\n        <b>1.</b> Numar curent incident:\r\n    </TD>\r\n\r\n    <TD wdth=\"75%\">\r\n        <span style=\"float:right;\">v. ");
            out.print(ObjectUtils.getStringValue(bean.getVersion()));
            out.print("</span>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" readonly name=\"");
            out.print("numar_incident");
            out.print("\"\r\n               VALUE=\"");
            // The incident number is read-only and comes from IncidentUtils.getNumarIncident. The
            // script right after greys the box when it is empty, and choosing "Primar" in section
            // 7 copies this field's value into numar_incident_primar.
            out.print(IncidentUtils.getNumarIncident(bean));
            out.print("\">\r\n    </TD>\r\n</TR>\r\n<script type=\"text/javascript\">\r\n\r\n    var input = jQuery(\"input[name=\" + \"");
            out.print("numar_incident");
            out.print("\" + \"]\");\r\n\r\n    if (input.val() == \"\") {\r\n        input.css(\"background-color\", \"rgb(219, 219, 219)\");\r\n    }\r\n\r\n</script>\r\n\r\n<TR>\r\n<TD valign=top>\r\n    <b>2.</b> Localizare incident: <br>\r\n    ");

        Eveniment eveniment = null;

        // An explicit evenimentId takes precedence. Only when it is -1 does a saved incident with
        // a positive getNumarComandaSap() get looked up by that number through the same getById.
        // Example: evenimentId -1, id 57 and order 123 give getById(123); a new incident with
        // evenimentId -1 and id -1 looks nothing up.
        if (bean.getEvenimentId() != -1L) {
            eveniment = EvenimentAccessDB.getById(bean.getEvenimentId());
        } else if (bean.getId() > 0L && bean.getNumarComandaSap() > 0L) { // incident existent, cu comanda SAP
            eveniment = EvenimentAccessDB.getById(bean.getNumarComandaSap());
        }

        // Cost rows are loaded only when the event reports at least one, keyed by the event's
        // order number as a string. With a count of 0 the event keeps whatever list it already
        // had. The cost table below reads that list through getListaCosturi().length, so the
        // getter must not return null.
        if (eveniment != null && eveniment.getCountCosturi() > 0) {
            eveniment.setListaCosturi(EvenimentAccessDB.getCosturi(String.valueOf(eveniment.getNrComanda())));
        }

        // A positive order number with no event found, by either lookup path, is reported in red
        // instead of the event panel. Example: order 123 with no match prints "Comanda 123 - nu
        // exista".
        if (bean.getNumarComandaSap() > 0L && eveniment == null) {
            out.print("\r\n    <span style=\"color: red\">Comanda ");
            out.print(bean.getNumarComandaSap());
            out.print(" - nu exista</span>\r\n    ");
        } else if (eveniment != null) {
            // The event details start hidden with display: none, and clicking the "Eveniment"
            // header toggles them through Element.toggle. The text values go through escapeHtml;
            // the order number is printed as is and the order date through AppConstants.format.
            out.print("\r\n\r\n    <div onclick=\" Element.toggle('dateEveniment');\"\r\n         style=\"cursor:pointer; margin-top: 10px; color: blue; font-size: 12px\"> Eveniment\r\n    </div>\r\n    <style type=\"text/css\">\r\n        #dateEveniment {\r\n            background-color: #befebe;\r\n            font-size: 10px;\r\n            overflow: inherit;\r\n        }\r\n    </style>\r\n\r\n    <div id=\"dateEveniment\" style=\"display: none\">\r\n        <b>NR_COMANDA :</b> ");
            out.print(eveniment.getNrComanda());
            out.print("<br>\r\n        <b>NR_NOTIFICARE :</b> ");
            out.print(escapeHtml(eveniment.getNrNotificare()));
            out.print("<br>\r\n        <b>ULPI:</b> ");
            out.print(escapeHtml(eveniment.getUlpi()));
            out.print("<br>\r\n        <b>ID_OBIECT:</b> ");
            out.print(escapeHtml(eveniment.getIdObiect()));
            out.print("<br>\r\n        <b>NR_ECHIPAMENT:</b> ");
            out.print(escapeHtml(eveniment.getNrEchipament()));
            out.print("<br>\r\n        <b>DESC.:</b> ");
            out.print(escapeHtml(eveniment.getDescriereObiectTehnic()));
            out.print("<br>\r\n        <b>TIP_OB_TEHNIC:</b> ");
            out.print(escapeHtml(eveniment.getTipObiectTehnic()));
            out.print("<br>\r\n        <b>TEXT_TIP_OB_TEHNIC:</b> ");
            out.print(escapeHtml(eveniment.getTextTipObiectTehnic()));
            out.print("<br>\r\n        <b>LOC_FUNCTIONAL:</b> ");
            out.print(escapeHtml(eveniment.getLocFunctional()));
            out.print("<br>\r\n        <b>TEXT_LOC_FUNCTIONAL:</b> ");
            out.print(escapeHtml(eveniment.getTextLocFuctional()));
            out.print("<br>\r\n        <b>TEXT:</b> ");
            out.print(escapeHtml(eveniment.getText()));
            out.print("<br>\r\n        <b>DATA_COM:</b> ");
            out.print(AppConstants.format(eveniment.getDataComanda()));
            out.print("<br>\r\n\r\n        ");
            if (eveniment != null && eveniment.getListaCosturi().length > 0) {
                out.print("\r\n        <br/>\r\n        <b>Costuri:</b><br/>\r\n        <table style=\"font-size:10px; margin:2px; background-color:white; border:1px solid #cccccc\" width=\"100%\">\r\n            <tr style=\"background-color: #cccccc\" align=\"center\">\r\n                <td>Nr. notifi.</td>\r\n                <td>Serv.</td>\r\n                <td>Ment.</td>\r\n                <td>Data</td>\r\n            </tr>\r\n            ");
                // Writes one row per cost: notification number, services value followed by its
                // currency, remaining value followed by its currency, and date. Each goes through
                // AppConstants.format, and a value and its currency are written with no separator
                // between them.
                for (int i = 0; i < eveniment.getListaCosturi().length; i++) {
                    EvenimentCost cost = eveniment.getListaCosturi()[i];
                    out.print("\r\n            <tr>\r\n                <td align=\"center\">");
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
            // The inputs of sections 2.1 to 2.3 are disabled and therefore display-only, because
            // browsers leave disabled controls out of a submitted form. They show the names and
            // codes of the categories resolved from the incident's ids.
            out.print("\r\n</TD>\r\n<TD>\r\n    <TABLE class=\"gsapthead\">\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\">\r\n                <b>2.1</b> Cod filiala:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
            out.print(filialaBean.getName());
            out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\">\r\n                <b>2.2</b> Cod sucursala:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
            out.print(sucursalaBean.getCodSap());
            out.print(" - ");
            out.print(sucursalaBean.getName());
            out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\">\r\n                <b>2.3</b> Cod C.E.:\r\n            </TD>\r\n            <TD valign=\"MIDDLE\" width=\"100%\" colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" style=\"width: 230px\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
            out.print(centruBean.getCodSap());
            out.print(" - ");
            out.print(centruBean.getName());
            // sectie_id holds the centre id, and sectie_idh holds the centre code that the lookup
            // scripts read as codCe. Its codSapOriginal attribute keeps the code as rendered, so
            // setHiddenCodSectieIfIsC1_or_C2 can restore it when no formatie with its own code is
            // selected.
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
            out.print("\">\r\n\r\n                &nbsp;&nbsp;<b>2.3.1</b>&nbsp; ");
            out.print(isCuSectiiSiCentre ? "Centru exploatare" : "Formatia de lucru");
            out.print(":\r\n                <select class=\"gSAPSelect\"\r\n                        name=\"");
            out.print("formatia_de_lucru_id");
            out.print("\" ");
            // The change handler is attached only when the session's centre, not the incident's
            // centre, reports isCentruCuFormatiiShmekere(). Picking a formatie then clears the
            // location fields and may swap the centre code held in sectie_idh.
            if (centruExploatare.isCentruCuFormatiiShmekere()) {
                out.print("\r\n                        onchange=\"onFormatieChanged()\"  ");
            }
            out.print(" >\r\n                    ");
            // A level-4 user gets exactly one option, the session's formatia, with no placeholder,
            // so that option is the one selected. Other users get a "-1" placeholder followed by
            // every child category of the incident's centre, with the one matching
            // bean.getFormatiaDeLucruId() marked selected. getAllCategoriesByParentId must return
            // an array, not null.
            if (user.getIeLevel() == 4) {
                out.print("\r\n                    <option codSapAsCentru=\"");
                out.print(AppConstants.format(formatiaDeLucru.getCodSapAsCentru()));
                out.print("\"\r\n                            value=\"");
                out.print(formatiaDeLucru.getId());
                out.print("\">");
                out.print(formatiaDeLucru.getName());
                out.print("\r\n                    </option>\r\n                    ");
            } else {
                Category[] formatii = CategoryAccessDB.getAllCategoriesByParentId(centruBean.getId());
                out.print("\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
                for (int i = 0; i < formatii.length; i++) {
                    Category formatia = formatii[i];
                    // Each option carries its own centre code in the codSapAsCentru attribute.
                    // setHiddenCodSectieIfIsC1_or_C2 copies a non-empty one into sectie_idh when
                    // that option is chosen.
                    out.print("\r\n                    <option codSapAsCentru=\"");
                    out.print(AppConstants.format(formatia.getCodSapAsCentru()));
                    out.print("\"\r\n                            value=\"");
                    out.print(formatia.getId());
                    out.print("\" ");
                    out.print((formatia.getId() == bean.getFormatiaDeLucruId()) ? "selected" : "");
                    out.print(" >");
                    out.print(formatia.getName());
                    out.print("\r\n                    </option>\r\n                    ");
                }
            }
            // Two selects are built from nomenclator 1: the visible ansamblu_id and a hidden
            // ansamblu_idx filled by showNomOptionsCod. getLineOfDizables reads
            // ansamblu_idx.options at ansamblu_id's selectedIndex. Both must therefore list the
            // same entries in the same order after one "-1" placeholder, or the enable table is
            // matched against the wrong value.
            out.print("\r\n                </select>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.4</b> Ansamblu functional:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <SELECT name=\"");
            out.print("ansamblu_id");
            out.print("\" class=\"gSAPSelect\" onChange=\"on_ansamblu_changed();\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
            Util.showNomOptions(out, 1, bean.getAnsambluId());
            out.print("\r\n                </SELECT>\r\n                <SELECT name=\"");
            out.print("ansamblu_id");
            out.print("x\" class=\"gSAPSelect\" style=\"display:none;\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
            Util.showNomOptionsCod(out, 1, bean.getAnsambluId());
            out.print("\r\n                </SELECT>\r\n                &nbsp;<br> <b>2.4.1</b> Explicatii: <input class=\"gsapinputtext\" style=\"background-color: white;\"\r\n                                                           size=\"50\" type=\"text\"\r\n                                                           name=\"");
            out.print("explicatii");
            out.print("\"\r\n                                                           value=\"");
            // Free text is HTML-escaped because it sits inside a double-quoted value attribute,
            // where a stored quote would otherwise end the attribute early.
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getExplicatii())));
            // Each location element uses three fields: a hidden name_id, a hidden name_cod and a
            // visible name_den that the suggest widget attaches to. The suggest code clears the
            // cod before each search request and fills it on selection. After typing, the cod
            // therefore stays empty until a suggestion is picked. The same triple repeats for
            // bobina, celula, bara, linie, derivatie, papt and trafo.
            out.print("\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.5</b> Statie:\r\n            </TD>\r\n            <TD>\r\n\r\n            <input type=\"hidden\" id=\"");
            out.print("statie_id");
            out.print("\" name=\"");
            out.print("statie_id");
            out.print("\"\r\n                           value=\"");
            out.print(bean.getStatieId());
            out.print("\"/>\r\n            <input type=\"hidden\" id=\"");
            out.print("statie_cod");
            out.print("\" name=\"");
            out.print("statie_cod");
            out.print("\"\r\n                   value=\"");
            out.print(AppConstants.format(bean.getStatieCod()));
            out.print("\"/>\r\n            <input class=\"gsapinputtext\" id=\"");
            out.print("statie_den");
            out.print("\"\r\n                   name=\"");
            out.print("statie_den");
            out.print("\" maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                   value=\"");
            out.print(AppConstants.format(bean.getStatieDen()));
            // bobina suggestions are filtered by statie_cod. Picking one writes the parent
            // station's id and name back into the statie fields.
            out.print("\"/>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.5.1</b> Bobina:\r\n            </td>\r\n            <td width=\"10000\">\r\n                <input type=\"hidden\" id=\"");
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
            // celula suggestions are also filtered by statie_cod, and selecting one only sets
            // celula_cod. The cell and bar name fields accept 200 characters; the other name
            // fields accept 100.
            out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.6</b> Celula:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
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
            out.print("\" maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
            out.print(AppConstants.format(bean.getCelulaDen()));
            // bara suggestions depend only on the centre code, not on the selected station.
            out.print("\"/>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.6.1</b> Bara:\r\n            </td>\r\n            <td>\r\n                <input type=\"hidden\" id=\"");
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
            out.print("\"\r\n                       maxlength=\"200\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
            out.print(AppConstants.format(bean.getBaraDen()));
            // linie suggestions send the hidden statie_id as parentId. Picking a line clears papt
            // and derivatie, setting the id back to -1 and emptying the name, because both are
            // filtered by the line.
            out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.7</b> Linie:\r\n            </TD>\r\n            <TD>\r\n                <input type=\"hidden\" id=\"");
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
            // derivatie suggestions are filtered by linie_cod. Picking one writes the parent
            // line's id, name and code back into the linie fields.
            out.print("\"/>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.7.1</b> Derivatie:\r\n            </td>\r\n            <td>\r\n                <input type=\"hidden\" id=\"");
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
            // papt suggestions send both linie_id and statie_id as parents. Picking a station or a
            // line clears this field.
            out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.8</b> PA/PT:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <input type=\"hidden\" id=\"");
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
            // trafo suggestions depend only on the centre code.
            out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.9</b> Trafo:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <input type=\"hidden\" id=\"");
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
            // Four radios share the name tip_putere with values 1 to 4. A stored type outside that
            // range leaves none checked, and a radio group with nothing checked posts no
            // tip_putere value at all.
            out.print("\"/>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.10</b> Parametri nominali:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <b>2.10.1</b> Putere: &nbsp;&nbsp;&nbsp;<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n                                                               NAME=\"");
            out.print("putere");
            out.print("\"\r\n                                                               VALUE=\"");
            out.print(bean.getPutere());
            out.print("\">\r\n                (\r\n                <INPUT name=\"");
            out.print("tip_putere");
            out.print("\" type=radio\r\n                       value=\"1\" ");
            out.print((bean.getTipPutere() == 1) ? "checked" : "");
            out.print(" id=\"radioMVA\"/> <label for=\"radioMVA\">MVA</label>\r\n                &nbsp;\r\n                <INPUT name=\"");
            out.print("tip_putere");
            out.print("\" type=radio\r\n                       value=\"2\" ");
            out.print((bean.getTipPutere() == 2) ? "checked" : "");
            out.print(" id=\"radioMVAr\"/><label for=\"radioMVAr\">MVAr</label>\r\n                &nbsp;\r\n                <INPUT name=\"");
            out.print("tip_putere");
            out.print("\" type=radio\r\n                       value=\"3\" ");
            out.print((bean.getTipPutere() == 3) ? "checked" : "");
            out.print(" id=\"radiokVA\"/><label\r\n                    for=\"radiokVA\">kVA</label> &nbsp;\r\n                <INPUT name=\"");
            out.print("tip_putere");
            out.print("\" type=radio\r\n                       value=\"4\" ");
            out.print((bean.getTipPutere() == 4) ? "checked" : "");
            // Each voltage select marks an option only on an exact double match with one of the
            // listed values. Every listed value, including 27.5, is exactly representable, so the
            // equality works. Any other stored value leaves the first option "-" (value 0)
            // selected. The same list repeats for tensiune2 and tensiune3.
            out.print(" id=\"kVAr\"/><label\r\n                    for=\"kVAr\">kVAr</label>\r\n                ) <br>\r\n                <b>2.10.2</b>\r\n                Tensiune:\r\n                <SELECT name=\"");
            out.print("tensiune");
            out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"0\">-</option>\r\n                    <option value=\"6\" ");
            out.print((bean.getTensiune() == 6.0) ? "selected" : "");
            out.print(">6</option>\r\n                    <option value=\"10\" ");
            out.print((bean.getTensiune() == 10.0) ? "selected" : "");
            out.print(">10</option>\r\n                    <option value=\"15\" ");
            out.print((bean.getTensiune() == 15.0) ? "selected" : "");
            out.print(">15</option>\r\n                    <option value=\"20\" ");
            out.print((bean.getTensiune() == 20.0) ? "selected" : "");
            out.print(">20</option>\r\n                    <option value=\"27.5\" ");
            out.print((bean.getTensiune() == 27.5) ? "selected" : "");
            out.print(">27.5</option>\r\n                    <option value=\"35\" ");
            out.print((bean.getTensiune() == 35.0) ? "selected" : "");
            out.print(">35</option>\r\n                    <option value=\"110\" ");
            out.print((bean.getTensiune() == 110.0) ? "selected" : "");
            out.print(">110</option>\r\n                </SELECT> /\r\n                <SELECT name=\"");
            out.print("tensiune2");
            out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"0\">-</option>\r\n                    <option value=\"6\" ");
            out.print((bean.getTensiune2() == 6.0) ? "selected" : "");
            out.print(">6</option>\r\n                    <option value=\"10\" ");
            out.print((bean.getTensiune2() == 10.0) ? "selected" : "");
            out.print(">10</option>\r\n                    <option value=\"15\" ");
            out.print((bean.getTensiune2() == 15.0) ? "selected" : "");
            out.print(">15</option>\r\n                    <option value=\"20\" ");
            out.print((bean.getTensiune2() == 20.0) ? "selected" : "");
            out.print(">20</option>\r\n                    <option value=\"27.5\" ");
            out.print((bean.getTensiune2() == 27.5) ? "selected" : "");
            out.print(">27.5</option>\r\n                    <option value=\"35\" ");
            out.print((bean.getTensiune2() == 35.0) ? "selected" : "");
            out.print(">35</option>\r\n                    <option value=\"110\" ");
            out.print((bean.getTensiune2() == 110.0) ? "selected" : "");
            out.print(">110</option>\r\n                </SELECT> /\r\n                <SELECT name=\"");
            out.print("tensiune3");
            out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"0\">-</option>\r\n                    <option value=\"6\" ");
            out.print((bean.getTensiune3() == 6.0) ? "selected" : "");
            out.print(">6</option>\r\n                    <option value=\"10\" ");
            out.print((bean.getTensiune3() == 10.0) ? "selected" : "");
            out.print(">10</option>\r\n                    <option value=\"15\" ");
            out.print((bean.getTensiune3() == 15.0) ? "selected" : "");
            out.print(">15</option>\r\n                    <option value=\"20\" ");
            out.print((bean.getTensiune3() == 20.0) ? "selected" : "");
            out.print(">20</option>\r\n                    <option value=\"27.5\" ");
            out.print((bean.getTensiune3() == 27.5) ? "selected" : "");
            out.print(">27.5</option>\r\n                    <option value=\"35\" ");
            out.print((bean.getTensiune3() == 35.0) ? "selected" : "");
            out.print(">35</option>\r\n                    <option value=\"110\" ");
            out.print((bean.getTensiune3() == 110.0) ? "selected" : "");
            out.print(">110</option>\r\n                </SELECT> kV\r\n                ");
            // The previous voltage is shown only when getTensiuneOld() is not null. It is display
            // text, not a form field, so it is never posted.
            if (bean.getTensiuneOld() != null) {
                out.print("\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>Tensiune bkp:</b> ");
                out.print(bean.getTensiuneOld());
                out.print(" kV\r\n                ");
            }
            // Every nomenclator select starts with a "-1" placeholder at index 0 and is filled by
            // Util.showNomOptions for the given nomenclator type, preselecting the bean's value.
            // The validation script treats index 0 as nothing chosen.
            out.print("\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD>\r\n                <b>2.11</b> Mod de tratare neutru:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <SELECT name=\"");
            out.print("mod_tr_neutru");
            out.print("\" class=\"gSAPSelect\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
            Util.showNomOptions(out, 18, bean.getModTratareNeutruId());
            out.print("\r\n                </SELECT>\r\n            </TD>\r\n        </TR>\r\n    </TABLE>\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>3.</b> Forma de manifestare:\r\n    </TD>\r\n\r\n    <TD>\r\n        <SELECT name=\"");
            out.print("forma_manifestare_id");
            out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
            Util.showNomOptions(out, 16, bean.getFormaManifestareId());
            out.print("\r\n        </SELECT>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>4.</b> Prilej:\r\n    </TD>\r\n    <TD>\r\n        <SELECT name=\"");
            out.print("prilej_id");
            out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
            Util.showNomOptions(out, 20, bean.getPrilejId());
            // Changing the group rebuilds the cause list on the client. The cause select is
            // rendered with only its placeholder, and the page-load script fills it for the stored
            // group and then selects bean.getCauzaId().
            out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>5.</b> Cauza:\r\n    </TD>\r\n\r\n    <TD>\r\n        <b>5.1</b> Grupa:\r\n        <SELECT name=\"");
            out.print("cauza_gr_id");
            out.print("\" class=\"gSAPSelect\" onChange=\"fill_cauze_select();\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
            Util.showNomOptions(out, 4, bean.getCauzaGrupaId());
            out.print("\r\n        </SELECT>\r\n        <BR><b>5.2</b> Cauza:\r\n        <SELECT name=\"");
            out.print("cauza_id");
            // The subcauza select holds only its placeholder here. The id stored for this incident
            // reaches the client through the hidden subcauzeId input, taken from incFieldView.
            out.print("\" class=\"gSAPSelect\" length=25>\r\n            <option value=\"-1\">Selectati:</option>\r\n        </SELECT>\r\n\t\t<BR><b>5.3</b> Subcauza:\r\n\t\t<SELECT id=\"subcauzeSelect\" name=\"subcauze_inc\" class=\"gSAPSelect\" length=25>\r\n            <option value=\"-1\" selected>Selectati:</option>\r\n        </SELECT>\r\n\t\t<input type=\"hidden\" id=\"subcauzeId\" \"name=\"subcauzaId\" value=\"");
            out.print(incFieldView.getSubcauzaIdView(Long.valueOf(incId)));
            out.print("\" />\r\n\t\t");
            // The date field is left empty when there is no production date. formatOra and
            // formatMinute receive the same value even when it is null, so they are called with
            // null for an incident without a date.
            out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>6.</b> Data producerii:\r\n    </TD>\r\n    <TD valign=\"middle\">\r\n        <input class=\"gsapinputtext\" style=\"width: 80px\" type=\"text\" id=\"");
            out.print("data");
            out.print("\"\r\n               name=\"");
            out.print("data");
            out.print("\"\r\n               value=\"");
            out.print((bean.getDataProducere() != null) ? AppConstants.formatx(bean.getDataProducere()) : "");
            out.print("\"/>\r\n        <a id=\"trigger\" href=\"#\"><img src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            out.print("\" width=\"16\" height=\"16\" border=\"0\"\r\n                                      alt=\"Apasa pt. a selecta data\"></a>\r\n\r\n        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ora: <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px\"\r\n                                                        name=\"");
            out.print("ora_producere");
            out.print("\"\r\n                                                        value=\"");
            out.print(AppConstants.formatOra(bean.getDataProducere()));
            out.print("\">&nbsp;&nbsp;&nbsp;\r\n        Minute: <input type=\"text\" class=\"gsapinputtext\" style=\"width: 30px\"\r\n                       name=\"");
            out.print("minute_producere");
            out.print("\"\r\n                       value=\"");
            out.print(AppConstants.formatMinute(bean.getDataProducere()));
            // The calendar writes the date as day.month.year. updateDurataIncident later appends
            // the hour and minute boxes and parses the whole string as "%d.%m.%Y %H:%M", so these
            // three fields must keep those formats.
            out.print("\">\r\n    </TD>\r\n</TR>\r\n<script type=\"text/javascript\">\r\n    Calendar.setup(\r\n            {\r\n                inputField: \"");
            out.print("data");
            // The three classification radios also drive numar_incident_primar. Izolat disables it
            // and sets '0', Primar disables it and copies numar_incident, and Asociat enables it
            // and sets '0'. Browsers do not submit disabled fields, so the primary-incident number
            // is posted only for Asociat.
            out.print("\",         // ID of the input field\r\n                ifFormat: \"%d.%m.%Y\",    // the date format\r\n                button: \"trigger\"       // ID of the button\r\n            }\r\n    );\r\n</script>\r\n\r\n\r\n<TR>\r\n    <TD>\r\n        <b>7.</b> Clasificare incident:\r\n    </TD>\r\n    <TD>\r\n        <b>7.1</b> <INPUT\r\n            onClick=\"zaforma.");
            out.print("numar_incident_primar");
            out.print(".disabled=1; zaforma.");
            out.print("numar_incident_primar");
            out.print(".value='0'; \"\r\n            name=\"");
            out.print("tip_incident");
            out.print("\" type=radio\r\n            value=\"1\" ");
            out.print((bean.getTipIncident() == 1) ? "checked" : "");
            out.print(" id=\"radioIzolat\"> <label for=\"radioIzolat\">Izolat</label>\r\n        <INPUT onClick=\"zaforma.");
            out.print("numar_incident_primar");
            out.print(".disabled=1; zaforma.");
            out.print("numar_incident_primar");
            out.print(".value=zaforma.");
            out.print("numar_incident");
            out.print(".value;\"\r\n               name=\"");
            out.print("tip_incident");
            out.print("\" type=radio\r\n               value=\"2\" ");
            out.print((bean.getTipIncident() == 2) ? "checked" : "");
            out.print(" id=\"radioPrimar\"><label for=\"radioPrimar\">Primar</label>\r\n        <INPUT onClick=\"zaforma.");
            out.print("numar_incident_primar");
            out.print(".disabled=0; zaforma.");
            out.print("numar_incident_primar");
            out.print(".value='0';\"\r\n               name=\"");
            out.print("tip_incident");
            out.print("\" type=radio\r\n               value=\"3\" ");
            out.print((bean.getTipIncident() == 3) ? "checked" : "");
            out.print(" id=\"radioAsociat\"><label for=\"radioAsociat\">Asociat</label>\r\n        &nbsp;&nbsp;&nbsp;\r\n        <b>7.2</b> Numar incident primar:<INPUT ");
            // On first render the field is enabled only for stored type 3, matching what the radio
            // handlers do when a type is clicked.
            out.print((bean.getTipIncident() == 3) ? "" : "disabled");
            out.print(" class=\"gsapinputtext\"\r\n                                                                                                  type=\"text\"\r\n                                                                                                  name=\"");
            out.print("numar_incident_primar");
            out.print("\"\r\n                                                                                                  value=\"");
            out.print(bean.getNumarIncidentPrimar());
            out.print("\">\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>8.</b> Durata incident:\r\n    </TD>\r\n\r\n    <td>\r\n        Ore:<INPUT name=\"");
            out.print("durata_incident_ore");
            out.print("\" class=\"gsapinputtext\" TYPE=\"TEXT\" size=2\r\n                   VALUE=\"");
            // The duration is held in minutes and split for display with integer division and
            // remainder. Example: 135 minutes shows 2 hours and 15 minutes; 59 shows 0 and 59.
            out.print(bean.getDurataIncident() / 60);
            // Leaving the hours box or changing the minutes box requests the undelivered energy
            // again for the new duration.
            out.print("\" onblur=\"updateEnergieNelivrata()\">&nbsp;\r\n        Minute:<INPUT NAME=\"");
            out.print("durata_incident_minute");
            out.print("\" class=\"gsapinputtext\" TYPE=\"TEXT\" size=2\r\n                      VALUE=\"");
            out.print(bean.getDurataIncident() % 60);
            out.print("\" onchange=\"updateEnergieNelivrata()\">\r\n\r\n        &nbsp;<a id=\"trigger2\" href=\"#\"><img src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            out.print("\" width=\"16\" height=\"16\" border=\"0\"></a>\r\n        <input style=\"display: none\" id=\"data2\"\r\n               value=\"");
            // A hidden field holds the end of the incident, production time plus duration, so the
            // calendar opened by trigger2 starts from it. The cast makes the multiplication long,
            // because 60,000 times more than 35,791 minutes would pass Integer.MAX_VALUE in int
            // arithmetic. Example: 90 minutes adds 5,400,000 ms.
            out.print((bean.getDataProducere() != null) ?
                       AppConstants.formatx(new Date(bean.getDataProducere().getTime() + ((long) bean.getDurataIncident() * 60 * 1000))) : "");
            out.print("\"/>\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <TD>\r\n        <b>9.</b> Durata indisponibilitate:\r\n    </TD>\r\n\r\n    <td>\r\n        Ore:<INPUT name=\"");
            out.print("durata_indisp_ore");
            out.print("\" class=\"gsapinputtext\" TYPE=\"TEXT\" size=2\r\n                   VALUE=\"");
            out.print(bean.getDurataIndisponibilitate() / 60);
            out.print("\">&nbsp\r\n        Minute:<INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=2 NAME=\"");
            out.print("durata_indisp_minute");
            out.print("\"\r\n                      VALUE=\"");
            out.print(bean.getDurataIndisponibilitate() % 60);
            out.print("\">\r\n\r\n        &nbsp;<a id=\"trigger3\" href=\"#\"><img src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
            out.print("\" width=\"16\" height=\"16\" border=\"0\"></a>\r\n        <input style=\"display: none\" id=\"data3\"\r\n               value=\"");
            // Uses the same end-time construction for the unavailability duration, which the
            // calendar opened by trigger3 starts from.
            out.print((bean.getDataProducere() != null) ?
                       AppConstants.formatx(new Date(bean.getDataProducere().getTime() + ((long) bean.getDurataIndisponibilitate() * 60 * 1000))) : "");
            // Both calendars show time as well as date. Picking an end time recomputes the
            // duration as picked time minus production time, truncated to whole minutes and then
            // split. Example: production at 10:00 and end at 12:45 on the same day give 165
            // minutes, shown as 2 and 45. Only the incident duration then refreshes the
            // undelivered energy; the unavailability duration does not.
            out.print("\"/>\r\n\r\n        <script type=\"text/javascript\">\r\n            Calendar.setup(\r\n                    {\r\n                        inputField: \"data2\",         // ID of the input field\r\n                        ifFormat: \"%d.%m.%Y %H:%M\",          // the date format\r\n                        button: \"trigger2\",                 // ID of the button\r\n                        onUpdate: updateDurataIncident,\r\n                        showsTime: true\r\n                    }\r\n            );\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField: \"data3\",         // ID of the input field\r\n                        ifFormat: \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button: \"trigger3\",     // ID of the button\r\n                        onUpdate: updateDurataIndisponibilitate,\r\n                        showsTime: true\r\n                    }\r\n            );\r\n\r\n            function updateDurataIncident(calendar) {\r\n                var strDataProducere = document.zaforma.");
            out.print("data");
            out.print(".value;\r\n                strDataProducere += \" \" + document.zaforma.");
            out.print("ora_producere");
            out.print(".value;\r\n                strDataProducere += \":\" + document.zaforma.");
            out.print("minute_producere");
            out.print(".value;\r\n\r\n                var dataProducere = Date.parseDate(strDataProducere, \"%d.%m.%Y %H:%M\");\r\n                var durataMinute = parseInt(\"\" + (calendar.date - dataProducere) / 60000);\r\n                var durataOre = parseInt(\"\" + durataMinute / 60);\r\n                durataMinute = durataMinute % 60;\r\n\r\n                document.zaforma.");
            out.print("durata_incident_ore");
            out.print(".value = durataOre;\r\n                document.zaforma.");
            out.print("durata_incident_minute");
            out.print(".value = durataMinute;\r\n\r\n                updateEnergieNelivrata();\r\n            }\r\n\r\n\r\n            function updateDurataIndisponibilitate(calendar) {\r\n                var strDataProducere = document.zaforma.");
            out.print("data");
            out.print(".value;\r\n                strDataProducere += \" \" + document.zaforma.");
            out.print("ora_producere");
            out.print(".value;\r\n                strDataProducere += \":\" + document.zaforma.");
            out.print("minute_producere");
            out.print(".value;\r\n\r\n                var dataProducere = Date.parseDate(strDataProducere, \"%d.%m.%Y %H:%M\");\r\n                var durataMinute = parseInt(\"\" + (calendar.date - dataProducere) / 60000);\r\n                var durataOre = parseInt(\"\" + durataMinute / 60);\r\n                durataMinute = durataMinute % 60;\r\n\r\n                document.zaforma.");
            out.print("durata_indisp_ore");
            out.print(".value = durataOre;\r\n                document.zaforma.");
            out.print("durata_indisp_minute");
            out.print(".value = durataMinute;\r\n            }\r\n\r\n            function updateEnergieNelivrata() {\r\n                var ore = document.zaforma.");
            out.print("durata_incident_ore");
            out.print(".value;\r\n                var minute = document.zaforma.");
            out.print("durata_incident_minute");
            // Returns without a request unless both boxes hold whole non-negative numbers. "2.5"
            // fails because parseInt gives 2, which differs from "2.5", and an empty box fails
            // because parseInt gives NaN. For "2" and "15" it posts durataIntrerupereIncident=135
            // to getEnergieNelivrataForIncident.
            out.print(".value;\r\n\r\n                if (isNaN(ore) || parseInt(ore) != ore || parseInt(ore) < 0) {\r\n                    ");
            out.print("\r\n                    return;\r\n                }\r\n\r\n                if (isNaN(minute) || parseInt(minute) != minute || parseInt(minute) < 0) {\r\n                    ");
            out.print("\r\n                    return;\r\n                }\r\n\r\n                var durataIntrerupereIncident = parseInt(ore) * 60 + parseInt(minute);\r\n\r\n                var params = '&durataIntrerupereIncident=' + durataIntrerupereIncident;\r\n                new Ajax.Request('");
            out.print(AppConstants.APP_NAME);
            // The reply text is trimmed and written into energie_nelivr when it is numeric. Any
            // other reply is shown in an alert and the field is set to 0. A null result from
            // getResponseMesg leaves 0.0.
            out.print("?action=getEnergieNelivrataForIncident',\r\n                        {\r\n                            method: 'post',\r\n                            parameters: params,\r\n                            onComplete: updateEnergieNelivrataResponse\r\n                        });\r\n            }\r\n\r\n            function updateEnergieNelivrataResponse(originalRequest) {\r\n\r\n                var response = getResponseMesg(originalRequest.responseText);\r\n                var energieNelivrata = 0.0;\r\n\r\n                if (response != null) {\r\n                    response = response.trim();\r\n                    energieNelivrata = response;\r\n                    if (isNaN(energieNelivrata)) {\r\n                        alert(response);\r\n                        energieNelivrata = 0.0;\r\n                    }\r\n                }\r\n                document.zaforma.");
            out.print("energie_nelivr");
            out.print(".value = energieNelivrata;\r\n            }\r\n        </script>\r\n    </td>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>10.</b> Energia electrica nelivrata consumatorilor:\r\n    </TD>\r\n    <td>\r\n        <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=5 NAME=\"");
            out.print("energie_nelivr");
            out.print("\"\r\n               VALUE=\"");
            // The energy is shown through AppConstants.format2. On save, anything that is not a
            // positive number adds a warning to the confirm prompt.
            out.print(AppConstants.format2(bean.getEnergieNelivrata()));
            // Browse is enabled only in automatic mode (modCompletareConsumatori 0), and
            // modCompletareConsumatoriChanged keeps it in step when the mode changes. Its onclick
            // resolves openBrowseInstalatii at click time, after the later script that defines it
            // has loaded.
            out.print("\"> kWh\r\n        &nbsp;&nbsp;\r\n\r\n        <input type=\"button\" id=\"browseButton\"\r\n                ");
            out.print(bean.getModCompletareConsumatori() == 0 ? "" : "disabled");
            out.print("\r\n               onclick=\"openBrowseInstalatii()\" title=\"Selectati instalatiile afectate de incident\" value=\"Browse\"/>\r\n\t\t\r\n\t\t<input type=\"button\" onclick=\"showHideIntervale()\" value=\"Arata/Ascunde\" />\r\n        \r\n\t\t<span id=\"nrInstalatiiSpan\">");
            // Shows the count of selected installations, or "fara" when there are none.
            // setConsumatoriPeNivelTensiune rewrites this span on the client.
            out.print(bean.getInstalatiiAfectate() != null && bean.getInstalatiiAfectate().size() > 0 ? String.valueOf(bean.getInstalatiiAfectate().size()) : "fara");
            // Forta majora is a disabled checkbox, so it only reflects bean.getFortaMajora() > 0
            // and is never part of the submitted form.
            out.print("</span>\r\n        instalatii selectate\r\n\r\n        <span style=\"width: 150px\">&nbsp;</span>\r\n        <input disabled type=\"checkbox\" id=\"fortaMajora\" name=\"");
            out.print("FORTA_MAJORA");
            out.print("\" value=\"1\" ");
            out.print((bean.getFortaMajora() > 0) ? "checked" : "");
            // The three flag checkboxes come from incFieldView for this incident id, each checked
            // when its value is above 0. copaciCazuti is rendered disabled unless the meteo flag
            // is set, and is not submitted in that case.
            out.print(" >\r\n\t\t<label for=\"fortaMajora\">Forta majora</label>\r\n\r\n\t\t<span style=\"width: 150px\">&nbsp;</span>\r\n        <input id=\"incidentDeosebit\" type=\"checkbox\" name=\"incidentDeosebit\" value=\"1\" ");
            out.print((incFieldView.getIncDeosebitView(Long.valueOf(incId)) > 0) ? "checked" : "");
            out.print(" />\r\n\t\t<label for=\"incidentDeosebit\">Incident deosebit ANRE</label>\r\n\t\t\r\n\t\t<span style=\"width: 150px\">&nbsp;</span>\r\n        <input id=\"conditiiMeteo\" type=\"checkbox\" name=\"conditii_meteo\" value=\"1\" ");
            out.print((incFieldView.getConditiiMeteoView(Long.valueOf(incId)) > 0) ? "checked" : "");
            out.print(" />\r\n\t\t<label for=\"conditiiMeteo\">Conditii meteo deosebite</label>\r\n\t\t\r\n\t\t<span style=\"width: 150px\">&nbsp;</span>\r\n        <input id=\"copaciCazuti\" type=\"checkbox\" name=\"copaciCazuti\" value=\"1\" ");
            out.print((incFieldView.getCopaciCazutiView(Long.valueOf(incId)) > 0) ? "checked" : "");
            out.print(" ");
            out.print((incFieldView.getConditiiMeteoView(Long.valueOf(incId)) > 0) ? "" : "disabled");
            out.print(" />\r\n\t\t<label for=\"\">Copaci c\u0103zu\u0163i \u00een re\u0163ea</label>\r\n\t\t\r\n\t\t<br>\r\n\t\t\r\n\t\t<div id=\"intervale-content\">\r\n\t\t\t<table id=\"intervaleInstalatii\">\r\n\t\t\t\t<thead>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th rowspan=\"2\">Durata</th>\r\n\t\t\t\t\t\t<th rowspan=\"2\">Nr.instalatii</th>\r\n\t\t\t\t\t\t<th colspan=\"3\">Consumatori alimentati</th>\r\n\t\t\t\t\t\t<th colspan=\"3\">Consumatori nealimentati</th>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<th>JT</th>\r\n\t\t\t\t\t\t<th>MT</th>\r\n\t\t\t\t\t\t<th>IT</th>\r\n\t\t\t\t\t\t<th>JT</th>\r\n\t\t\t\t\t\t<th>MT</th>\r\n\t\t\t\t\t\t<th>IT</th>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</thead>\r\n\t\t\t\t<tbody>\r\n\t\t\t\t\r\n\t\t\t");
            // Writes one table row per interval map, printing each value's toString(), so a null
            // under any of the eight keys stops the page. With no rows, a single "Niciun rezultat"
            // cell spans all 8 columns.
            for (int i = 0; i < intervale.size(); i++) {
                out.print("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("DURATA_INTRERUPERE").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("CNT").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("JT_A").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("MT_A").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("IT_A").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("JT_N").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("MT_N").toString());
                out.print("</td>\r\n\t\t\t\t\t\t<td>");
                out.print(intervale.get(i).get("IT_N").toString());
                out.print("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t");
            }
            out.print(intervale.size() == 0 ? "<tr><td colspan='8'>Niciun rezultat</td></tr>" : "");
            // The hidden FILE_NAME field posts the stored schema name back with the form, and the
            // span with id FILE_NAMElink holds the visible link that updateFileUrl can replace.
            out.print("\r\n\t\t\t\t</tbody>\r\n\t\t\t</table>\r\n\t\t</div>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>11.</b> Schema de principiu a instalatiilor afectate:\r\n        <input type=\"hidden\" name=\"");
            out.print("FILE_NAME");
            out.print("\"\r\n               value=\"");
            out.print(AppConstants.format(bean.getFileName()));
            out.print("\">\r\n    <span id=\"");
            out.print("FILE_NAME");
            out.print("link\">\r\n        ");
            // The link passes the stored name through Util.escapeToJs first and escapeHtml second.
            // The browser decodes HTML entities in the onclick attribute before running it as
            // script, so HTML escaping has to be the outer layer. With no file, "netras" is shown
            // instead.
            if (bean.getFileName() != null) {
                out.print("\r\n        <a href=\"#\" title=\"Vizualizare Schema\"\r\n           onclick=\"openSchema('");
                out.print(AppConstants.WEB_RESOURCE_PATH);
                out.print("/scheme/");
                out.print(escapeHtml(Util.escapeToJs(bean.getFileName())));
                out.print("'); return false;\">");
                out.print(escapeHtml(bean.getFileName()));
                out.print("\r\n        </a><br>\r\n        ");
            } else {
                out.print("\r\n        netras<br>\r\n        ");
            }
            // openSchema keeps at most one schema popup by closing the previous window before
            // opening the new URL. updateFileUrl(fileName) stores a new name in the hidden
            // FILE_NAME field and rebuilds the link in the FILE_NAMElink span from it.
            out.print("\r\n    </span>\r\n        <script type=\"text/javascript\">\r\n            var chemaWindow = null;\r\n            function openSchema(url) {\r\n                if (chemaWindow != null) chemaWindow.close();\r\n                chemaWindow = window.open(url, 'Schema', 'width=500,height=500,scrollbars=yes,status=yes,resizable=yes,top=100,left=100,dependent=yes,alwaysRaised=yes')\r\n            }\r\n\r\n            function updateFileUrl(fileName) {\r\n                document.zaforma.");
            out.print("FILE_NAME");
            out.print(".value = fileName;\r\n                $('");
            out.print("FILE_NAME");
            out.print("link').innerHTML = \"<a href=\\\"#\\\" title=\\\"Vizualizare Schema\\\" onclick=\\\"openSchema('");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scheme/\" + fileName + \"'); return false;\\\">\" + fileName + \"</a><br>\";\r\n            }\r\n\r\n\r\n        </script>\r\n        <input onClick=\"window.open('");
            out.print(AppConstants.APP_NAME);
            out.print("?action=upload', 'Upload', 'width=600,height=200,status=yes,resizable=yes,top=200,left=200,dependent=yes,alwaysRaised=yes'); \"\r\n               class=\"gsapbutton\" type=\"button\" name=\"upload\"\r\n               value=\"Upload\" ");
            // The upload popup button stays disabled while the incident id is -1.
            out.print((bean.getId() == -1L) ? "disabled" : "");
            // Each textarea has the id "textarea" plus its name and a span with id "charCount"
            // plus its name. The interval timers at the end of the page use those ids to show
            // remaining characters and to cut text beyond the maxlength of 1000. The row count
            // comes from Util.getNrOfLinesForTextarea for the stored text.
            out.print("  >\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.</b> Desfasurare incident:\r\n    </TD>\r\n    <TD>\r\n        <textarea id=\"textarea");
            out.print("desf_incident");
            out.print("\" maxlength=\"1000\" name=\"");
            out.print("desf_incident");
            out.print("\" cols=65 rows=\"");
            out.print(Util.getNrOfLinesForTextarea(bean.getDesfasurareIncident()));
            out.print("\">");
            // Textarea content is escaped as well, so stored text containing a closing textarea
            // tag or other markup is shown as text inside the box.
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getDesfasurareIncident())));
            out.print("</textarea>\r\n        <span id=\"charCount");
            out.print("desf_incident");
            // buildParamsForCheckPaPt collects the station, line, PA/PT and derivation ids plus
            // the two duration boxes into one query string. Each id falls back to -1 only when
            // reading its field throws; otherwise whatever the hidden field holds is sent.
            out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.1</b> Consumatori afectati:\r\n    </TD>\r\n    <TD>\r\n        <script type=\"text/javascript\">\r\n            var browsePopup = null;\r\n            var browseFeatures = \"menubar=no,location=no,resizable=yes,scrollbars=yes,status=yes,height=660,left=20,top=10,width=950\";\r\n\r\n            function buildParamsForCheckPaPt() {\r\n                var statieId = -1;\r\n                try {\r\n                    statieId = document.zaforma.");
            out.print("statie_id");
            out.print(".value;\r\n                } catch (ex) {\r\n                }\r\n\r\n                var linieId = -1;\r\n                try {\r\n                    linieId = document.zaforma.");
            out.print("linie_id");
            out.print(".value;\r\n                } catch (ex) {\r\n                }\r\n\r\n                var postId = -1;\r\n                try {\r\n                    postId = document.zaforma.");
            out.print("papt_id");
            out.print(".value;\r\n                } catch (ex) {\r\n                }\r\n\r\n                var derivatieId = -1;\r\n                try {\r\n                    derivatieId = document.zaforma.");
            out.print("derivatie_id");
            out.print(".value;\r\n                } catch (ex) {\r\n                }\r\n\r\n                var durataIncidentOre = document.zaforma.");
            out.print("durata_incident_ore");
            out.print(".value;\r\n                var durataIncidentMinute = document.zaforma.");
            out.print("durata_incident_minute");
            // Each open function first closes its own previous popup, keeping at most one window
            // of each kind, then opens its action with the same parameters. openBrowseInstalatii
            // also passes afterSaveAction=saveLfForIncident.
            out.print(".value;\r\n\r\n                return \"&statieId=\" + statieId + \"&linieId=\" + linieId + \"&derivatieId=\" + derivatieId + \"&postId=\" + postId + \"&durataOre=\" + durataIncidentOre + \"&durataMinute=\" + durataIncidentMinute;\r\n            }\r\n\r\n            function openBrowse() {\r\n                if (browsePopup != null) browsePopup.close();\r\n\r\n                var url = \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showCheckPaPt\" + buildParamsForCheckPaPt();\r\n                browsePopup = window.open(url, '', browseFeatures);\r\n            }\r\n\r\n\r\n            var browse2Popup = null;\r\n            function openBrowse2() {\r\n                if (browse2Popup != null) browse2Popup.close();\r\n\r\n                var url = \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showCheckPaPt3&firstShow=true\" + buildParamsForCheckPaPt();\r\n                browse2Popup = window.open(url, '', browseFeatures);\r\n            }\r\n\r\n            var browseMSPopup = null;\r\n            function openBrowseMS() {\r\n                if (browseMSPopup != null) browseMSPopup.close();\r\n\r\n                var url = \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=showCheckPaPtMS&firstShow=true\" + buildParamsForCheckPaPt();\r\n                browseMSPopup = window.open(url, '', browseFeatures);\r\n            }\r\n\r\n\r\n            var _browseInstalatii = null;\r\n            function openBrowseInstalatii() {\r\n                if (_browseInstalatii != null) _browseInstalatii.close();\r\n\r\n                var url = \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=openBrowseInstalatii&afterSaveAction=saveLfForIncident\" + buildParamsForCheckPaPt();\r\n                _browseInstalatii = window.open(url, '', browseFeatures);\r\n            }\r\n        </script>\r\n        Nr. consumatori afectati: <input type=\"text\" class=\"gsapinputtext\" size=\"6\" readonly\r\n                                         name=\"");
            // A read-only total, rewritten by updateTotalConsumatori when a per-voltage box loses
            // focus and by setTotalconsumatori.
            out.print("nr_consumatori_afectati");
            out.print("\"\r\n                                         value=\"");
            out.print(bean.getNrConsumatoriAfectati());
            out.print("\"><br>\r\n        Denumire / Ora producerii / Ora realimentarii / Modul de realimentare / Putere intrerupta / Energie\r\n        nelivrata<BR>\r\n        <TEXTAREA id=\"textarea");
            out.print("consumatori_afectati");
            out.print("\" maxlength=\"1000\" name=\"");
            out.print("consumatori_afectati");
            out.print("\" cols=65\r\n                  rows=\"");
            out.print(Util.getNrOfLinesForTextarea(bean.getConsumatoriAfectati()));
            out.print("\">");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getConsumatoriAfectati())));
            out.print("</TEXTAREA>\r\n        <span id=\"charCount");
            out.print("consumatori_afectati");
            // Mode 0 (automat) and mode 1 (manual) decide whether the IT, MT and JT boxes are
            // read-only, whether Browse is enabled, and which mediu options exist.
            out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.2</b> Nr. utilizatori:\r\n    </TD>\r\n    <td>\r\n        <nobr>\r\n            Consumatori completati <select id=\"");
            out.print("modCompletareConsumatori");
            out.print("\"\r\n                                           name=\"");
            out.print("modCompletareConsumatori");
            out.print("\"\r\n                                           class=\"gSAPSelect\"\r\n                                           onchange=\"modCompletareConsumatoriChanged()\">\r\n            <option value=\"");
            out.print(0);
            out.print("\"\r\n                    ");
            out.print(0 == bean.getModCompletareConsumatori() ? "selected" : "");
            out.print("\r\n                    >automat\r\n            </option>\r\n            <option value=\"");
            out.print(1);
            out.print("\"\r\n                    ");
            out.print(1 == bean.getModCompletareConsumatori() ? "selected" : "");
            out.print("\r\n                    >manual\r\n            </option>\r\n        </select>\r\n            &nbsp;\r\n            Mediul in care sunt amplasati consumatorii:\r\n            <select id=\"");
            out.print("mediu");
            out.print("\" name=\"");
            out.print("mediu");
            out.print("\" class=\"gSAPSelect\">\r\n                ");
            // In automatic mode the only mediu option is "Conform nomenclator" (0); in manual mode
            // there is a "-1" placeholder, Urban (1) and Rural (2).
            // modCompletareConsumatoriChanged rebuilds the same lists on the client, so both
            // places must change together.
            if (bean.getModCompletareConsumatori() == 0) {
                out.print("\r\n                <option value=\"");
                out.print(0);
                out.print("\"\r\n                        ");
                out.print(0 == bean.getMediu() ? "selected" : "");
                out.print("\r\n                        >Conform nomenclator\r\n                </option>\r\n                ");
            } else {
                out.print("\r\n                <option value=\"-1\">Selectati:</option>\r\n                <option value=\"");
                out.print(1);
                out.print("\"\r\n                        ");
                out.print(1 == bean.getMediu() ? "selected" : "");
                out.print("\r\n                        >Urban\r\n                </option>\r\n                <option value=\"");
                out.print(2);
                out.print("\"\r\n                        ");
                out.print(2 == bean.getMediu() ? "selected" : "");
                out.print("\r\n                        >Rural\r\n                </option>\r\n                ");
            }
            // This table is hidden with display:none, but its inputs are neither disabled nor
            // read-only. The stored large, small and household consumer counts are therefore still
            // posted back unchanged.
            out.print("\r\n            </select>\r\n        </nobr>\r\n        <br/>\r\n        <table width=\"100%\" cellspacing=\"1\" class=\"gSAPTHEAD\" style=\"display: none\">\r\n            <tr class=\"gSAPGroup\" align=\"center\">\r\n                <td></td>\r\n                <td>Inalta(IT)</td>\r\n                <td>Medie(MT)</td>\r\n                <td>Joasa(JT)</td>\r\n            </tr>\r\n            <tr>\r\n                <td><b>Mari consumatori</b></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("it_mari");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getIT_mariConsumatori());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("mt_mari");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getMT_mariConsumatori());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("jt_mari");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getJT_mariConsumatori());
            out.print("\"></td>\r\n            </tr>\r\n            <tr>\r\n                <td><b>Mici consumatori</b></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("it_mici");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getIT_miciConsumatori());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("mt_mici");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getMT_miciConsumatori());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("jt_mici");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getJT_miciConsumatori());
            out.print("\"></td>\r\n            </tr>\r\n            <tr>\r\n                <td><b>Casnici consumatori</b></td>\r\n                <td></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("mt_casnici");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getMT_casniciConsumatori());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("jt_casnici");
            out.print("\"\r\n                                          VALUE=\"");
            out.print(bean.getJT_casniciConsumatori());
            // In automatic mode the three user counts are read-only. In manual mode, leaving a box
            // recomputes the total.
            out.print("\"></td>\r\n            </tr>\r\n        </table>\r\n\r\n        <table width=\"100%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\" align=\"center\">\r\n                <td>Inalta(IT)</td>\r\n                <td>Medie(MT)</td>\r\n                <td>Joasa(JT)</td>\r\n            </tr>\r\n            <tr>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" onblur=\"updateTotalConsumatori()\"\r\n                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("UTILIZATORI_IT");
            out.print("\" ");
            if (bean.getModCompletareConsumatori() == 0) {
                out.print("\r\n                                          readonly ");
            }
            out.print(" VALUE=\"");
            out.print(bean.getUtilizatori_IT());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" onblur=\"updateTotalConsumatori()\"\r\n                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("UTILIZATORI_MT");
            out.print("\" ");
            if (bean.getModCompletareConsumatori() == 0) {
                out.print("\r\n                                          readonly ");
            }
            out.print(" VALUE=\"");
            out.print(bean.getUtilizatori_MT());
            out.print("\"></td>\r\n                <td align=\"center\"><INPUT class=\"gsapinputtext\" onblur=\"updateTotalConsumatori()\"\r\n                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                          NAME=\"");
            out.print("UTILIZATORI_JT");
            out.print("\" ");
            if (bean.getModCompletareConsumatori() == 0) {
                out.print("\r\n                                          readonly ");
            }
            out.print(" VALUE=\"");
            out.print(bean.getUtilizatori_JT());
            // modCompletareConsumatoriChanged mirrors the server-side rules: read-only boxes for
            // mode 0, Browse disabled for mode 1, and a rebuilt mediu list. Rebuilding the list
            // drops any mediu chosen before.
            out.print("\"></td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</TR>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function modCompletareConsumatoriChanged() {\r\n        var modComplCons = $F(\"");
            out.print("modCompletareConsumatori");
            out.print("\");\r\n\r\n        document.zaforma.");
            out.print("UTILIZATORI_IT");
            out.print(".readOnly = (modComplCons == ");
            out.print(0);
            out.print(");\r\n        document.zaforma.");
            out.print("UTILIZATORI_MT");
            out.print(".readOnly = (modComplCons == ");
            out.print(0);
            out.print(");\r\n        document.zaforma.");
            out.print("UTILIZATORI_JT");
            out.print(".readOnly = (modComplCons == ");
            out.print(0);
            out.print(");\r\n\r\n        $(\"browseButton\").disabled = (modComplCons == ");
            out.print(1);
            out.print(");\r\n\r\n        var mediuSelect = $(\"");
            out.print("mediu");
            out.print("\");\r\n        clearCombo(mediuSelect);\r\n\r\n        if (modComplCons == ");
            out.print(0);
            out.print(") {\r\n            addElemCombo('");
            out.print(0);
            out.print("', \"Conform nomenclator\", mediuSelect);\r\n        } else {\r\n            addElemCombo('-1', \"Selectati:\", mediuSelect);\r\n            addElemCombo('");
            out.print(1);
            out.print("', \"Urban\", mediuSelect);\r\n            addElemCombo('");
            out.print(2);
            // Fenomene meteo uses nomenclator 17; leaving the placeholder adds a warning on save.
            out.print("', \"Rural\", mediuSelect);\r\n        }\r\n    }\r\n</script>\r\n\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.3</b> Fenomene meteo:\r\n    </TD>\r\n    <TD valign=\"MIDDLE\" width=\"100%\">\r\n        <SELECT name=\"");
            out.print("meteo_id");
            out.print("\" class=\"gSAPSelect\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
            Util.showNomOptions(out, 17, bean.getFenomenMeteoId());
            // The two f1 radios always have exactly one checked: "Da" when isF1() is true and "Nu"
            // otherwise. The same holds for f2 and f4 below.
            out.print("\r\n        </SELECT>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.4</b> Incident produs in zona de protectie a descarcatorului:\r\n    </TD>\r\n\r\n    <TD>\r\n        <INPUT id=\"id_da_");
            out.print("f1");
            out.print("\" name=\"");
            out.print("f1");
            out.print("\" value=\"1\" type=radio ");
            out.print(bean.isF1() ? "checked" : "");
            out.print(" />\r\n        <label for=\"id_da_");
            out.print("f1");
            out.print("\" >Da </label>\r\n        <INPUT id=\"id_nu_");
            out.print("f1");
            out.print("\" name=\"");
            out.print("f1");
            out.print("\" value=\"0\" type=radio ");
            out.print(bean.isF1() ? "" : "checked");
            out.print(" />\r\n        <label for=\"id_nu_");
            out.print("f1");
            // incident_cu_deteriorari_old posts the value F2 had when the page was rendered, 1 or
            // 0, next to the editable f2 radios.
            out.print("\">Nu </label>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>12.5</b> Incident cu deteriorari echip.:\r\n        <input type=\"hidden\" name=\"incident_cu_deteriorari_old\" value=\"");
            out.print(bean.isF2() ? 1 : 0);
            out.print("\">\r\n\r\n        <INPUT id=\"id_da_");
            out.print("f2");
            out.print("\" name=\"");
            out.print("f2");
            out.print("\" value=\"1\" type=radio ");
            out.print(bean.isF2() ? "checked" : "");
            out.print(" >\r\n        <label for=\"id_da_");
            out.print("f2");
            out.print("\" >Da </label>\r\n        <INPUT id=\"id_nu_");
            out.print("f2");
            out.print("\" name=\"");
            out.print("f2");
            out.print("\" value=\"0\" type=radio ");
            out.print(bean.isF2() ? "" : "checked");
            out.print(">\r\n        <label for=\"id_nu_");
            out.print("f2");
            // genereaza_fe is never pre-checked, so it posts 1 only when ticked during this edit.
            out.print("\" >Nu </label>\r\n\r\n        &nbsp;&nbsp;&nbsp;&nbsp;\r\n        <input type=\"checkbox\" name=\"");
            out.print("genereaza_fe");
            out.print("\" id=\"asdf1\" value=1><label for=\"asdf1\">Genereaza\r\n        fisa echipament</label> &nbsp;&nbsp;\r\n\r\n        ");
            out.print("\r\n    </TD>\r\n</TR>\r\n\r\n");
            // Equipment sheets are listed only for a saved incident (id > 0). A null result prints
            // "Fara echipamente afectate.", while an empty array prints an empty table.
            if (bean.getId() > 0L) {
                out.print("\r\n<TR>\r\n    <TD>\r\n        Echipamente afectate:\r\n    </TD>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n            ");

                Echipament[] echipamente = EchipamentAccessDB.getForIncident(bean.getId());
                if (null == echipamente) {
                    out.print("\r\n            <TR>\r\n                <TD>Fara echipamente afectate.</TD>\r\n            </TR>\r\n            ");
                } else {
                    for (int i = 0; i < echipamente.length; i++) {
                        // Rows alternate colour by index parity: even rows get #CACADF and odd
                        // rows #D9D9E8.
                        String td_color = ((i % 2) == 0) ? "BACKGROUND-COLOR: #CACADF" : "BACKGROUND-COLOR: #D9D9E8";
                        out.print("\r\n            <TR>\r\n                <TD style=\"");
                        out.print(td_color);
                        out.print("\" class=\"row1\" width=\"100%\">\r\n                    <SPAN class=forumlink>\r\n                        <A class=\"link\"\r\n                           href=\"");
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=editEchipament&fromIncident=true&id=");
                        out.print(echipamente[i].getId());
                        out.print("\">\r\n                            &nbsp;F.E.\r\n                            nr. ");
                        // Each link opens that equipment sheet with fromIncident=true. A number of
                        // -1 is shown as "nesetat".
                        out.print(echipamente[i].getNumarEchipament() != -1L ? String.valueOf(echipamente[i].getNumarEchipament()) : "nesetat");
                        out.print("\r\n                        </A>\r\n                    </SPAN>\r\n                </TD>\r\n            </TR>\r\n            ");
                    }
                }
                out.print("\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n");
            }
            out.print("\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>12.6</b> Incident cu perturbatii sistem:\r\n        <INPUT id=\"id_da_");
            out.print("f4");
            out.print("\" name=\"");
            out.print("f4");
            out.print("\" type=radio value=\"1\" ");
            out.print(bean.isF4() ? "checked" : "");
            out.print(">\r\n        <label for=\"id_da_");
            out.print("f4");
            out.print("\" >Da </label>\r\n        <INPUT id=\"id_nu_");
            out.print("f4");
            out.print("\"  name=\"");
            out.print("f4");
            out.print("\" type=radio value=\"0\" ");
            out.print(bean.isF4() ? "" : "checked");
            out.print(" >\r\n        <label for=\"id_nu_");
            out.print("f4");
            out.print("\" >Nu </label>\r\n        &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp\r\n        ");
            out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>13.</b> Masuri pentru limitare/lichidare:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
            out.print("masuri_lim_lic");
            out.print("\" maxlength=\"1000\"\r\n                  name=\"");
            out.print("masuri_lim_lic");
            out.print("\"\r\n                  cols=65\r\n                  rows=\"");
            out.print(Util.getNrOfLinesForTextarea(bean.getMasuriLimitareLichidare()));
            out.print("\">");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getMasuriLimitareLichidare())));
            out.print("</TEXTAREA>\r\n        <span id=\"charCount");
            out.print("masuri_lim_lic");
            out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>14.</b> Masuri pentru prevenire incidente similare:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
            out.print("masuri_prev");
            out.print("\" maxlength=\"1000\" name=\"");
            out.print("masuri_prev");
            out.print("\" cols=65\r\n                  rows=\"");
            out.print(Util.getNrOfLinesForTextarea(bean.getMasuriPrev()));
            out.print("\">");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getMasuriPrev())));
            out.print("</TEXTAREA>\r\n        <span id=\"charCount");
            out.print("masuri_prev");
            out.print("\" style=\"font-size: 10px\" ></span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>15.</b> Cheltuieli (RON):\r\n    </TD>\r\n    <TD>\r\n        <table width=\"80%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\">\r\n                <td>\r\n                    <INPUT ");
            // With fixed costs each expense box is green and read-only; otherwise it is blue and
            // editable. The three inputs repeat the same test.
            if (bean.isCosturiFixe()) {
                out.print(" style=\"color: green;\" readonly ");
            } else {
                out.print("\r\n                                                          style=\"color: blue;\"");
            }
            out.print(" class=\"gsapinputtext\"\r\n                                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                          NAME=\"");
            out.print("chelt_ment");
            out.print("\"\r\n                                                          VALUE=\"");
            out.print(AppConstants.format2(bean.getCheltMentinere()));
            out.print("\">\r\n                    - Mentenanta - Terti<BR>\r\n                    <INPUT ");
            if (bean.isCosturiFixe()) {
                out.print(" style=\"color: green;\" readonly ");
            } else {
                out.print("\r\n                                                          style=\"color: blue;\"");
            }
            out.print(" class=\"gsapinputtext\"\r\n                                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                          NAME=\"");
            out.print("chelt_daune");
            out.print("\"\r\n                                                          VALUE=\"");
            out.print(AppConstants.format2(bean.getCheltDaune()));
            out.print("\"> -\r\n                    Daune<BR>\r\n                    <INPUT ");
            if (bean.isCosturiFixe()) {
                out.print(" style=\"color: green;\" readonly ");
            } else {
                out.print("\r\n                                                          style=\"color: blue;\"");
            }
            out.print(" class=\"gsapinputtext\"\r\n                                                          style=\" text-align: right\" TYPE=\"TEXT\"\r\n                                                          NAME=\"");
            out.print("chelt_exploatare");
            out.print("\"\r\n                                                          VALUE=\"");
            out.print(AppConstants.format2(bean.getCheltExploatare()));
            out.print("\">\r\n                    - Exploatare / Forte proprii<BR>\r\n                    <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"total\" disabled=\"true\" style=\" text-align: right\"\r\n                           VALUE=\"");
            // The total is the sum of the three expenses at render time, formatted with format2.
            // It is disabled, so it is not posted, and no script in the page updates it when a box
            // changes.
            out.print(AppConstants.format2(bean.getCheltMentinere() + bean.getCheltDaune() + bean.getCheltExploatare()));
            out.print("\">\r\n                    - Total\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n\r\n        <b>16.</b> Propuneri:\r\n    </TD>\r\n    <TD>\r\n        <TEXTAREA id=\"textarea");
            out.print("propuneri");
            out.print("\" maxlength=\"1000\" name=\"");
            out.print("propuneri");
            out.print("\" cols=65 rows=\"");
            out.print(Util.getNrOfLinesForTextarea(bean.getPropuneri()));
            out.print("\">");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getPropuneri())));
            out.print("</TEXTAREA>\r\n        <span id=\"charCount");
            out.print("propuneri");
            out.print("\" style=\"font-size: 10px\" ></span>\r\n\r\n    </TD>\r\n</TR>\r\n\r\n\r\n\r\n\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>17.</b> Incidentul a fost analizat de:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
            out.print("analizat_de");
            out.print("\"\r\n               VALUE=\"");
            // The names in sections 17 and 18 are escaped because they sit inside double-quoted
            // value attributes.
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getAnalizatDe())));
            out.print("\">.\r\n        &nbsp;&nbsp;&nbsp;&nbsp;Conducatorul sub-unitatii de exploatare:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
            out.print("conducator_unitate");
            out.print("\"\r\n               VALUE=\"");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getConducatorUnitate())));
            out.print("\">.\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=\"2\">\r\n        <b>18.</b> Avizul comisiei tehnice:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\" NAME=\"");
            out.print("aviz_comisie");
            out.print("\"\r\n               VALUE=\"");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getAvizComisie())));
            out.print("\">\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b></b> Conducatorul tehnic:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
            out.print("conducator_tehnic");
            out.print("\"\r\n               VALUE=\"");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getConducatorTehnic())));
            out.print("\">.\r\n        &nbsp;&nbsp;&nbsp;&nbsp;Inspector incidente:\r\n        <INPUT maxlength=\"100\" size=\"40\" class=\"gsapinputtext\" TYPE=\"TEXT\"\r\n               NAME=\"");
            out.print("inspector_incidente");
            out.print("\"\r\n               VALUE=\"");
            out.print(escapeHtml(ObjectUtils.getStringValue(bean.getInspectorIncidente())));
            // Save runs dataValid, and on true disables the button before submitting so a second
            // click cannot post twice. The cancel button leaves through renuntaEditIncident
            // without submitting.
            out.print("\">.\r\n    </TD>\r\n</TR>\r\n\r\n\r\n\r\n<TR>\r\n    <TD align=\"center\" valign=top colspan=\"2\">\r\n        <input type=\"button\" onclick=\"if(dataValid()) {this.disabled = true; this.form.submit()}\" value=\"Salveaz\u0103\"/>\r\n        &nbsp;&nbsp;&nbsp;\r\n        <input type=\"button\" onclick=\"window.location = '");
            out.print(AppConstants.APP_NAME);
            out.print("?action=renuntaEditIncident'\"\r\n               value=\"Renun\u021b\u0103\"/>\r\n    </TD>\r\n</TR>\r\n\r\n\r\n\r\n\r\n</FORM>\r\n</TABLE>\r\n<script type=\"text/javascript\" src=\"");
            out.print(AppConstants.WEB_RESOURCE_PATH);
            out.print("/scripts/functions.js\"></script>\r\n\r\n");
            // The indexTmp constants name positions in the array returned by getLineOfDizables:
            // statie 0, celula 1, linie 2, PA_PT 3, trafo 4, bare 5. Each table row holds an
            // ansamblu value followed by six flags in that same order.
            out.print("<script type=\"text/javascript\">\r\nindexTmpStatie = 0;\r\nindexTmpCelula = 1;\r\nindexTmpLinie = 2;\r\nindexTmpPA_PT = 3;\r\nindexTmpTrafo = 4;\r\nindexTmpBare = 5;\r\n\r\nfunction getLineOfDizables() {\r\n    var ansamble_selects = new Array(21);\r\n    //                              st, cel, liie, pa, trafo, bare\r\n    ansamble_selects[0] = new Array(13, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[1] = new Array(19, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[2] = new Array(21, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[3] = new Array(22, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[4] = new Array(46, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[5] = new Array(47, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[6] = new Array(48, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[7] = new Array(49, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[8] = new Array(50, 0, 0, 1, 0, 0, 0);\r\n    ansamble_selects[9] = new Array(51, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[10] = new Array(521, 1, 1, 0, 1, 0, 0);\r\n    ansamble_selects[11] = new Array(522, 0, 1, 1, 0, 0, 0);\r\n    ansamble_selects[12] = new Array(53, 1, 0, 0, 1, 0, 1);\r\n    ansamble_selects[13] = new Array(541, 1, 0, 0, 0, 1, 0);\r\n    ansamble_selects[14] = new Array(542, 1, 0, 0, 1, 1, 0);\r\n    ansamble_selects[15] = new Array(57, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[16] = new Array(58, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[17] = new Array(59, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[18] = new Array(60, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[19] = new Array(61, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[20] = new Array(62, 1, 0, 0, 0, 0, 0);\r\n\r\n    value = zaforma.");
            out.print("ansamblu_id");
            out.print("x.options[zaforma.");
            out.print("ansamblu_id");
            // The selected ansamblu_idx value is compared with the first entry of each row. On a
            // match, flag k is negated into tmp[k-1], so a 1 enables and a 0 disables. Without a
            // match, including the placeholder, every tmp entry stays 1 and all location fields
            // are disabled. Example: a row of value,1,0,0,1,0,0 enables statie and PA_PT and
            // disables the rest.
            out.print(".selectedIndex].value;\r\n        //alert( value);\r\n        var tmp = new Array(1,1,1,1,1,1);\r\n        for (i=0;i<ansamble_selects.length; i++){\r\n            if (value == ansamble_selects[i][0]) {\r\n                //alert( tmp);\r\n                tmp[0] = !ansamble_selects[i][1];\r\n                tmp[1] = !ansamble_selects[i][2];\r\n                tmp[2] = !ansamble_selects[i][3];\r\n                tmp[3] = !ansamble_selects[i][4];\r\n                tmp[4] = !ansamble_selects[i][5];\r\n                tmp[5] = !ansamble_selects[i][6];\r\n            }\r\n        }\r\n        //alert( tmp);\r\n        return tmp;\r\n    }\r\n\r\n    function enable_ansamble_selects(){\r\n\r\n        var tmp = getLineOfDizables();\r\n\r\n        markAsDisabled( $('");
            // enable_ansamble_selects greys each visible field that the table disables. Statie and
            // bobina share tmp[0] and are only greyed. The other groups also reset their id to -1
            // and empty their cod and den, so no value is posted for an element the chosen
            // ansamblu excludes. linie and derivatie reset together on tmp[2].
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
            // enable_ansamble_selects_v21 treats the id fields as select lists: it disables them
            // according to the same table and selects the first option of each disabled group.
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
            // markAsDisabled sets disabled and greys the field with #DBDBDB, clearing the colour
            // when enabling. When statie is disabled, fill_statii_selects resets statie_id,
            // statie_idh and bobina_id to their first option. It then goes straight to the
            // dependent fills, or to fillAllOnEdit when called during page load.
            out.print("[0].selected=1;\r\n}\r\n\r\n\r\n\r\n    function markAsDisabled( el, toDisable ){\r\n        el.disabled = toDisable;\r\n        if( toDisable){\r\n            el.style.backgroundColor = '#DBDBDB';\r\n        }else{\r\n            el.style.backgroundColor = '';\r\n        }\r\n    }\r\n\r\n    function fill_statii_selects( selectedValue, onEdit){\r\n        var tmp = getLineOfDizables();\r\n\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("statie_id");
            out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("statie_id");
            out.print("h);\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("bobina_id");
            // Otherwise it requests nomenclator 26 entries for the centre code held in sectie_idh
            // (parent level 1) and writes the reply into the element "26div". With onEdit,
            // fillAllOnEdit runs inside the reply callback, after the station list exists, because
            // the cell, bar and transformer fills read the selected station.
            out.print(");\r\n\r\n            //se populeaza dupa centru expl\r\n            if( onEdit){\r\n                fillAllOnEdit();\r\n            }else{\r\n                fill_celula_selects();\r\n                fill_bare_selects();\r\n                fill_trafo_selects();\r\n            }\r\n        }else{\r\n//            alert( 'fill statii ...')\r\n            var codCe = document.zaforma.");
            out.print("sectie_id");
            out.print("h.value;       \r\n            var params = buildParams(");
            out.print(isPrint);
            out.print(",'");
            out.print("statie_id");
            out.print("', ");
            out.print(26);
            out.print(", codCe, 1, selectedValue);\r\n\r\n//            alert( params);\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
            out.print(26);
            // fill_bobine_selects uses parent level 2. Parentless coils are requested with parent
            // -1; otherwise the parent is the statie_idh option at the same index as the selected
            // statie_id option, so those two lists must stay aligned. The reply goes to "30div".
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                if( onEdit){//celelalte functii de fill sunt dependente de statia selectata, de aceea ele treb apelate dupa ce s-a popuat si s=a selectat statia\r\n                    fillAllOnEdit();\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_bobine_selects( selectedValue, fillOrfans){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpStatie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("bobina_id");
            out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = '';\r\n            var nrOfParent = 2;\r\n            if( fillOrfans){\r\n                codParent = -1;\r\n            }else{\r\n                codParent = document.zaforma.");
            out.print("statie_id");
            out.print("h[ document.zaforma.");
            out.print("statie_id");
            out.print(".selectedIndex].value;                \r\n            }\r\n            var params = buildParams(");
            out.print(isPrint);
            out.print(",'");
            out.print("bobina_id");
            out.print("', ");
            out.print(30);
            out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
            out.print(30);
            // fill_derivatii_selects takes its parent from linie_idh at linie_id's selected index,
            // at level 2, and writes the reply into "32div".
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_derivatii_selects( selectedValue){\r\n        //alert( 'fill bobine');\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("derivatie_id");
            out.print(");\r\n        }else{\r\n            //alert( 'fill bobine by Statie ...');\r\n            var codParent = document.zaforma.");
            out.print("linie_id");
            out.print("h[ document.zaforma.");
            out.print("linie_id");
            out.print(".selectedIndex].value;\r\n            var nrOfParent = 2;\r\n            var params = buildParams(");
            out.print(isPrint);
            out.print(",'");
            out.print("derivatie_id");
            out.print("', ");
            out.print(32);
            out.print(", codParent, nrOfParent, selectedValue);\r\n            //alert( params);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
            out.print(32);
            // fill_linii_selects loads lines for the centre code at level 1 into "15div". Its
            // reply callback first resets derivatie and then, on edit, fills derivations for the
            // stored derivation id, so that request always starts after the new line list is in
            // place.
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                //alert( getResponseMesg (originalRequest.responseText));\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_linii_selects( selectedValue, onEdit, derivatieSelectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpLinie]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("linie_id");
            out.print(");\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("derivatie_id");
            out.print(");\r\n        }else{\r\n            //alert( 'fill linii by CE...');\r\n            var codCe = document.zaforma.");
            out.print("sectie_id");
            out.print("h.value;\r\n            var params = buildParams(");
            out.print(isPrint);
            out.print(",'");
            out.print("linie_id");
            out.print("', ");
            out.print(15);
            out.print(", codCe, 1, selectedValue);\r\n\r\n            \r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
            out.print(15);
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                resetComboLeaveFirstOption( document.zaforma.");
            out.print("derivatie_id");
            // fill_pa_pt_selects loads posts for the centre code at level 1 into "19div", or only
            // resets the list when PA_PT is disabled.
            out.print(");\r\n                if( onEdit){\r\n                    fill_derivatii_selects( derivatieSelectedValue);\r\n                }\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_pa_pt_selects( selectedValue){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpPA_PT]){\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("papt_id");
            out.print(");\r\n        } else{\r\n            //alert( 'fill pa_pt by CE ...');\r\n            var codCe = document.zaforma.");
            out.print("sectie_id");
            out.print("h.value;\r\n            var params = buildParams(");
            out.print(isPrint);
            out.print(",'");
            out.print("papt_id");
            out.print("', ");
            out.print(19);
            out.print(", codCe, 1, selectedValue);\r\n\r\n            getNomenclatorFromServer(params, function(originalRequest){\r\n                $( '");
            out.print(19);
            // celula, bare and trafo choose their parent the same way. Parentless elements use
            // parent -1 at level 2; with statie disabled they load by centre code at level 1;
            // otherwise they load by the selected station code at level 2. Replies go to "5div",
            // "33div" and "29div".
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fill_celula_selects( selectedValue, fillOrfans){\r\n        var tmp = getLineOfDizables();\r\n        if( tmp[indexTmpCelula]){   //disabled\r\n            resetComboLeaveFirstOption( document.zaforma.");
            out.print("celula_id");
            out.print(");\r\n        }else{\r\n            var codParent = '';\r\n            var nrOfParent = 1;\r\n            if( fillOrfans){\r\n                nrOfParent = 2;\r\n                codParent = -1;\r\n            }else if( tmp[indexTmpStatie]){        //statia disabled\r\n                codParent = document.zaforma.");
            out.print("sectie_id");
            out.print("h.value;\r\n                nrOfParent = 1;             // fill by CE\r\n            }else{\r\n                codParent = document.zaforma.");
            out.print("statie_id");
            out.print("h[ document.zaforma.");
            out.print("statie_id");
            out.print(".selectedIndex].value;\r\n                nrOfParent = 2;             //fill by statie\r\n            }\r\n\r\n\r\n            var params = buildParams(");
            out.print(isPrint);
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
            out.print(isPrint);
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
            out.print(isPrint);
            out.print(",'");
            out.print("trafo_id");
            out.print("', ");
            out.print(29);
            out.print(", codParent, nrOfParent, selectedValue);\r\n\r\n            //alert( params);\r\n            getNomenclatorFromServer(params, function( originalRequest){\r\n                $( '");
            out.print(29);
            // fillEqOrfane requests the parentless bobina, bare, celula and trafo entries.
            // on_statie_changed refills cell, line, post and transformer with no preset, then
            // coils and bars. onFormatieChanged first clears every location select, then updates
            // the centre code in sectie_idh.
            out.print("div').innerHTML = getResponseMesg (originalRequest.responseText);\r\n            });\r\n        }\r\n    }\r\n\r\n    function fillEqOrfane( ){\r\n        fill_bobine_selects(-1, true);\r\n        fill_bare_selects(-1, true);\r\n        fill_celula_selects(-1, true);\r\n        fill_trafo_selects( -1, true);\r\n    }\r\n\r\n    function on_statie_changed(){\r\n        //alert( 'on statie changed');\r\n        fill_all_selects();\r\n        fill_bobine_selects();\r\n        fill_bare_selects();\r\n    }\r\n\r\n    function on_linie_changed(){\r\n        fill_derivatii_selects();\r\n    }\r\n\r\n    function fill_all_selects( celulaId, linieId, paptId, trafoId, derivatieId){\r\n        fill_celula_selects( celulaId);\r\n        fill_linii_selects( linieId, true, derivatieId);\r\n        fill_pa_pt_selects( paptId);\r\n        fill_trafo_selects( trafoId);\r\n    }\r\n\r\n\r\n    function onFormatieChanged(){\r\n        resetAndDisableLocalizareSelects();\r\n        setHiddenCodSectieIfIsC1_or_C2();\r\n    }\r\n\r\n    function setHiddenCodSectieIfIsC1_or_C2(){\r\n        try{\r\n            var selectedIndex = $('");
            out.print("formatia_de_lucru_id");
            out.print("').selectedIndex;\r\n            var codSapOfCentru = document.zaforma.");
            out.print("sectie_id");
            // Starts from codSapOriginal and replaces it only when a real formatie, at an index
            // above 0, carries a non-empty codSapAsCentru. Returning to the placeholder therefore
            // restores the centre's own code, and with the level-4 single option at index 0 the
            // original code is kept.
            out.print("h.getAttribute(\"codSapOriginal\");  //codul original al Sectiei\r\n            if( selectedIndex > 0){\r\n                var formatia = $('");
            out.print("formatia_de_lucru_id");
            out.print("');\r\n                var formatieCodSap = formatia.options[formatia.selectedIndex].getAttribute(\"codSapAsCentru\");\r\n//                alert(\"Cod Sap from Option Attribute : \"+ formatieCodSap);\r\n                if( formatieCodSap && formatieCodSap.length > 0){\r\n                    codSapOfCentru = formatieCodSap;\r\n                }\r\n\r\n                ");
            out.print("\r\n            }\r\n            //setam codul SAP al sectiei\r\n            document.zaforma.");
            out.print("sectie_id");
            // Resets the ansamblu select to its placeholder, then empties and disables the eight
            // location selects, leaving only their first option.
            out.print("h.value=codSapOfCentru;\r\n        }catch (e){\r\n            alert (e.message);\r\n        }\r\n    }\r\n\r\n    function resetAndDisableLocalizareSelects(){\r\n        document.zaforma.");
            out.print("ansamblu_id");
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
            // The flags are applied only when the page URL contains "id=". Each flag is printed
            // inside quotes, yet the loose comparison 0 == "0" still holds, so a non-empty field
            // whose flag is 0 turns red. Example: flags 1,0,1,... colour the linie name red when
            // it is filled.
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
            out.print("\");\r\n\r\n        ");
            // Each data provider builds its URL when a request is made. The centre code is fixed
            // at render, while parent values are read from the form as the user types. bobine and
            // celule filter by statie_cod, linii by statie_id, derivatii by linie_cod, and papt by
            // linie_id and statie_id; statii, bare and trafo use only the centre. Every URL ends
            // with an empty SUGEST_Q_QUERY parameter.
            out.print("\r\n\r\n        // 0 not found in nom\r\n        // 1 found in nom\r\n\r\n\r\n        if (0 != statieInput.val().length) {\r\n            if (0 == codeFlags[0]) {\r\n                statieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != linieInput.val().length) {\r\n            if (0 == codeFlags[1]) {\r\n                linieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != paptInput.val().length) {\r\n            if (0 == codeFlags[2]) {\r\n                paptInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != bobinaInput.val().length) {\r\n            if (0 == codeFlags[3]) {\r\n                bobinaInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != celulaInput.val().length) {\r\n            if (0 == codeFlags[4]) {\r\n                celulaInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != baraInput.val().length) {\r\n            if (0 == codeFlags[5]) {\r\n                baraInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != derivatieInput.val().length) {\r\n            if (0 == codeFlags[6]) {\r\n                derivatieInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n        if (0 != trafoInput.val().length) {\r\n            if (0 == codeFlags[7]) {\r\n                trafoInput.css(\"color\", \"red\");\r\n            }\r\n        }\r\n    }\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n/* Suggesters */\r\n\r\nvar statiiDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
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
            out.print("=\";\r\n});\r\n\r\nvar celuleDataProvider = new AjaxDataProvider(function () {\r\n\r\n    var codStatie = $(\"");
            out.print("statie_cod");
            out.print("\").value;\r\n\r\n    return \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=suggestCelule&codCe=");
            out.print(codCe);
            out.print("&codParent=\" + codStatie + \"&");
            out.print("SUGEST_Q_QUERY");
            out.print("=\";\r\n});\r\n\r\nvar bareDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=suggestBare&codCe=");
            out.print(codCe);
            out.print("&");
            out.print("SUGEST_Q_QUERY");
            out.print("=\";\r\n});\r\n\r\nvar liniiDataProvider = new AjaxDataProvider(function () {\r\n\r\n    // linie's parent is statie\r\n\r\n    var parentId = $('");
            out.print("statie_id");
            out.print("').value;\r\n\r\n    return \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=suggestLinii&codCe=");
            out.print(codCe);
            out.print("&parentId=\" + parentId + \"&");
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
            out.print("&parentLinieId=\"+ parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
            out.print("SUGEST_Q_QUERY");
            out.print("=\";\r\n});\r\n\r\nvar trafoDataProvider = new AjaxDataProvider(function () {\r\n    return \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=suggestTrafo&codCe=");
            out.print(codCe);
            out.print("&");
            out.print("SUGEST_Q_QUERY");
            // Binds each visible name field to its hidden id field and its data provider. Every
            // binding accepts any search input, clears the cod before each request, and writes
            // item.cod when a suggestion is selected.
            out.print("=\";\r\n});\r\n\r\nfunction initSugestsLocalizareIncident() {\r\n    new InputSugest($(\"");
            out.print("statie_den");
            out.print("\"), $(\"");
            out.print("statie_id");
            out.print("\"), statiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("statie_cod");
            // Picking a station clears linie, bobina, papt and derivatie, setting the id to -1 and
            // emptying the name, because their suggestions depend on the station. celula, bara and
            // trafo keep their values.
            out.print("').value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            // clear bobine, linii, posturi, derivatii\r\n            $('");
            out.print("statie_cod");
            out.print("').value = item.cod;\r\n\r\n            $('");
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
            out.print("').value = '';\r\n        }\r\n\r\n    });\r\n\r\n    new InputSugest($(\"");
            out.print("bobina_den");
            out.print("\"), $(\"");
            out.print("bobina_id");
            out.print("\"), bobineDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("bobina_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $('");
            out.print("bobina_cod");
            // Picking a coil also sets the station id and name from the item's parent fields,
            // without touching statie_cod.
            out.print("').value = item.cod;\r\n            $('");
            out.print("statie_id");
            out.print("').value = item.idInstalatieParent;\r\n            $('");
            out.print("statie_den");
            out.print("').value = item.descInstalatieParent;\r\n\r\n        }\r\n    });\r\n    new InputSugest($(\"");
            out.print("celula_den");
            out.print("\"), $(\"");
            out.print("celula_id");
            out.print("\"), celuleDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("celula_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $('");
            out.print("celula_cod");
            out.print("').value = item.cod;\r\n        }\r\n    });\r\n    new InputSugest($(\"");
            out.print("bara_den");
            out.print("\"), $(\"");
            out.print("bara_id");
            out.print("\"), bareDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("bara_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $('");
            out.print("bara_cod");
            out.print("').value = item.cod;\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
            out.print("linie_den");
            out.print("\"), $(\"");
            out.print("linie_id");
            out.print("\"), liniiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("linie_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $('");
            out.print("linie_cod");
            out.print("').value = item.cod;\r\n\r\n            $('");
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
            out.print("\"), derivatiiDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("derivatie_cod");
            out.print("').value = '';\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $('");
            out.print("derivatie_cod");
            out.print("').value = item.cod;\r\n            $('");
            out.print("linie_id");
            out.print("').value = item.idInstalatieParent;\r\n            $('");
            out.print("linie_den");
            out.print("').value = item.descInstalatieParent;\r\n            $('");
            out.print("linie_cod");
            out.print("').value = item.codInstalatieParent;\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
            out.print("papt_den");
            out.print("\"), $(\"");
            out.print("papt_id");
            out.print("\"), paptDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("papt_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n\r\n            $('");
            out.print("papt_cod");
            out.print("').value = item.cod;\r\n            ");
            out.print("\r\n\r\n        }\r\n    });\r\n\r\n    new InputSugest($(\"");
            out.print("trafo_den");
            out.print("\"), $(\"");
            out.print("trafo_id");
            out.print("\"), trafoDataProvider, {\r\n        isValidSearchInput: function () {\r\n            return true;\r\n        },\r\n\r\n        beforeRequest: function () {\r\n            $('");
            out.print("trafo_cod");
            out.print("').value = '';\r\n\r\n        },\r\n\r\n        onSelect: function (item) {\r\n            $('");
            out.print("trafo_cod");
            // The suggest inputs are wired one second after this script runs rather than
            // immediately.
            out.print("').value = item.cod;\r\n        }\r\n    });\r\n\r\n    //alert( \"suggests initialized\");\r\n}\r\nsetTimeout(initSugestsLocalizareIncident, 1000);\r\n\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\nfunction updateTotalConsumatori() {\r\n    var sIT = document.zaforma.");
            out.print("UTILIZATORI_IT");
            out.print(".value;\r\n    var sJT = document.zaforma.");
            out.print("UTILIZATORI_JT");
            out.print(".value;\r\n    var sMT = document.zaforma.");
            out.print("UTILIZATORI_MT");
            // parseInt turns each box into a number before the addition. Example: "0", "120" and
            // "3" total 123 rather than the string "01203".
            out.print(".value;\r\n\r\n    var total = 0;\r\n    try {\r\n        total = parseInt(sIT) + parseInt(sJT) + parseInt(sMT);\r\n    } catch (e) {\r\n    }\r\n    document.zaforma.");
            out.print("nr_consumatori_afectati");
            out.print(".value = total;\r\n}\r\n\r\nfunction fill_cauze_select() {\r\n    ");

        // Cause groups from nomenclator 4, the same one that fills cauza_gr_id, are embedded into
        // fill_cauze_select as [id, cod] pairs. A group's cod is what links it to its causes.
        Nomenclator[] grupCauze = NomAccessDB.getAllNom(4);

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

        // Causes from nomenclator 2 are embedded as [id, codGrupa, cod, description]. Only the
        // description is escaped for JavaScript; the numbers are printed as they are.
        Nomenclator[] cauze = NomAccessDB.getAllNom(2);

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
                out.print(Util.escapeToJs(cauza.getDescriere()));
                out.print("\");\r\n    ");
            }
            // At each call the cause list is cut back to its placeholder, and the selected group's
            // id is mapped to its cod. Every cause with that codGrupa is then appended from index
            // 1 as "cod - description", with the cause id as value. Example: a group whose cod is
            // 3 lists only causes with codGrupa 3, and the placeholder maps to -1.
            out.print("\r\n    var optNewOption;\r\n    resetComboLeaveFirstOption(zaforma.");
            out.print("cauza_id");
            out.print(");\r\n\r\n    cauzaGrupId = zaforma.");
            out.print("cauza_gr_id");
            out.print(".options[zaforma.");
            out.print("cauza_gr_id");
            out.print(".selectedIndex].value;\r\n    codGrupa = -1;\r\n    for (i = 0; i < grup_cauze_select.length; i++) {\r\n        if (grup_cauze_select[i][0] == cauzaGrupId) {\r\n            codGrupa = grup_cauze_select[i][1];\r\n            break;\r\n        }\r\n    }\r\n\r\n    indexx = 0;\r\n    for (i = 0; i < cauze_select.length; i++) {\r\n        if (codGrupa == cauze_select[i][1]) {\r\n            //window.document.zaforma.cauza[indexx].value = cauze_select[i][1];\r\n            //window.document.zaforma.cauza[indexx].text = cauze_select[i][2];\r\n            optNewOption = new Option(cauze_select[i][2] + \" - \" + cauze_select[i][3], cauze_select[i][0], false, false);\r\n            zaforma.");
            out.print("cauza_id");
            // The stored ids are printed into fillAllOnEdit so each dependent list preselects the
            // incident's saved element. It runs once the station list has loaded, or directly when
            // statie is disabled.
            out.print(".options[++indexx] = optNewOption;\r\n            //indexx++;\r\n        }\r\n    }\r\n}\r\n\r\nfunction fillAllOnEdit() {\r\n//        alert( 'fill all on Edit' );\r\n    fill_celula_selects(");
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
            // Changing the ansamblu first applies the enable table, then reloads stations, lines
            // and posts without presets, then the parentless elements.
            out.print(");\r\n}\r\n\r\n\r\nfunction on_ansamblu_changed() {\r\n    enable_ansamble_selects();\r\n\r\n\r\n    fill_statii_selects();\r\n    fill_linii_selects();\r\n    fill_pa_pt_selects();\r\n\r\n    fillEqOrfane();\r\n}\r\n\r\nfunction setTotalEnergieNelivrata(energie, enable) {\r\n    document.zaforma.");
            out.print("energie_nelivr");
            out.print(".value = energie;\r\n    //document.zaforma.");
            out.print(".readOnly = !enable;\r\n}\r\n\r\nfunction setTotalconsumatori(nr) {\r\n    document.zaforma.");
            out.print("nr_consumatori_afectati");
            // setConsumatoriPeNivelTensiune writes the three counts and makes their boxes
            // read-only whenever at least one installation is selected. It also updates the count
            // span, showing "fara" for zero.
            out.print(".value = nr;\r\n}\r\n\r\nfunction setConsumatoriPeNivelTensiune(nrConsIT, nrConsMT, nrConsJT, nrLfSelected) {\r\n    document.zaforma.");
            out.print("UTILIZATORI_IT");
            out.print(".value = nrConsIT;\r\n    document.zaforma.");
            out.print("UTILIZATORI_MT");
            out.print(".value = nrConsMT;\r\n    document.zaforma.");
            out.print("UTILIZATORI_JT");
            out.print(".value = nrConsJT;\r\n\r\n    try {\r\n        document.zaforma.");
            out.print("UTILIZATORI_IT");
            out.print(".readOnly = (nrLfSelected > 0);\r\n        document.zaforma.");
            out.print("UTILIZATORI_MT");
            out.print(".readOnly = (nrLfSelected > 0);\r\n        document.zaforma.");
            out.print("UTILIZATORI_JT");
            // The first warning starts the message with its header line. Each warning adds an
            // indented line and increments the counter that dataValid checks.
            out.print(".readOnly = (nrLfSelected > 0);\r\n    } catch (e) {\r\n        alert(e.message)\r\n    }\r\n\r\n    $(\"nrInstalatiiSpan\").innerHTML = nrLfSelected == 0 ? \"fara\" : \"\" + nrLfSelected;\r\n}\r\n\r\nfunction onChangeSelect(oSelect) {\r\n//        alert( oSelect.name);\r\n}\r\n\r\nvar mesajAvertizare = null;\r\nvar countMesageAvertizare = 0;\r\nfunction appendMesajAvertizare(newMessage) {\r\n    if (mesajAvertizare == null) mesajAvertizare = \"Atentie. Verificati datele introduse.\";\r\n    mesajAvertizare += \"\\n   - \" + newMessage;\r\n    countMesageAvertizare++;\r\n}\r\n\r\nfunction tensiuniValide() {\r\n\r\n    var t1 = $F(document.zaforma.");
            out.print("tensiune");
            out.print(");\r\n    var t2 = $F(document.zaforma.");
            out.print("tensiune2");
            out.print(");\r\n    var t3 = $F(document.zaforma.");
            out.print("tensiune3");
            // All three voltage values must parse as numbers and at least one must be positive.
            // The "-" options have value 0, so leaving all three at "-" fails.
            out.print(");\r\n\r\n    return ( t1.isFloat() && t2.isFloat() && t3.isFloat() && (( 1 * t1 > 0) || ( 1 * t2 > 0) || (1 * t3 > 0)));\r\n}\r\n\r\nfunction durateIncidentValide() {\r\n    var dIncH = document.zaforma.");
            out.print("durata_incident_ore");
            out.print(".value;\r\n    var dIncM = document.zaforma.");
            out.print("durata_incident_minute");
            out.print(".value;\r\n    ");
            // Both boxes must be integers and the total in minutes must be positive; 1 * dIncM
            // turns the minute string into a number before the addition. Example: "0" and "0"
            // fail, while "0" and "5" give 5 and pass.
            out.print("\r\n\r\n    return dIncH.isInt() && dIncM.isInt() && /*dIdispH.isInt() && dIdispM &&*/ ( dIncH * 60 + 1 * dIncM > 0) /*&& ( dIdispH*60+1*dIdispM > 0)*/;\r\n}\r\n\r\nfunction energieNelivrataValida() {\r\n    var txt = document.zaforma.");
            out.print("energie_nelivr");
            // The energy must parse as a number and be above 0.
            out.print(".value;\r\n    return txt.isFloat() && 1 * txt > 0;\r\n}\r\n\r\nfunction cheltuieliValide() {\r\n    var ch1 = document.zaforma.");
            out.print("chelt_daune");
            out.print(".value;\r\n    var ch2 = document.zaforma.");
            out.print("chelt_exploatare");
            out.print(".value;\r\n    var ch3 = document.zaforma.");
            out.print("chelt_ment");
            // Warnings do not block saving: each failed check adds a line, and the user can still
            // submit by confirming the prompt. The counter and message are reset at the start, so
            // warnings from an earlier attempt do not pile up.
            out.print(".value;\r\n    return ch1.isFloat() && ch2.isFloat() && ch3.isFloat() && 1 * ch1 + 1 * ch2 + 1 * ch3 > 0;\r\n}\r\n\r\nfunction dataValid() {\r\n    countMesageAvertizare = 0;\r\n    mesajAvertizare = null;\r\n\r\n    if (document.zaforma.");
            out.print("ansamblu_id");
            out.print(".selectedIndex == 0) {\r\n        appendMesajAvertizare(\"Selectati 'Ansamblul functional' (2.4)\");\r\n    }\r\n\r\n    if (!tensiuniValide()) {\r\n        appendMesajAvertizare(\"Completati 'Tensiunea' instalatiei in care s-a produs incidentul (2.10.2.)\");\r\n    }\r\n\r\n    if (document.zaforma.");
            out.print("cauza_id");
            out.print(".selectedIndex == 0) {\r\n        appendMesajAvertizare(\"Selectati 'Cauza' producerii incidentului (5.1 si 5.2)\");\r\n    }\r\n\r\n    if (!durateIncidentValide()) {\r\n        appendMesajAvertizare(\"Completati 'Durata incident' (8.)\");\r\n    }\r\n\r\n    if (document.zaforma.");
            out.print("meteo_id");
            out.print(".selectedIndex == 0) {\r\n        appendMesajAvertizare(\"Selectati 'Fenomenul Meteo' (12.3)\");\r\n    }\r\n\r\n    if (!energieNelivrataValida()) {\r\n        appendMesajAvertizare(\"Completati 'Energia nelivrata' (10.)\");\r\n    }\r\n\r\n    if (countMesageAvertizare > 0) {\r\n        mesajAvertizare += \"\\n\\nContinuati operatiunea ?\";\r\n        return confirm(mesajAvertizare);\r\n    }\r\n    return true;\r\n}\r\n\r\n\r\n");
            // For a centre with this flag, the centre code is aligned to the selected formatie at
            // load time, before the station fill below reads sectie_idh.
            if (centruExploatare.isCentruCuFormatiiShmekere()) {
                out.print("\r\n//pentru cazul cand este setat deja\r\nsetHiddenCodSectieIfIsC1_or_C2();\r\n");
            }
            // The load-time order matters. The cause list must be built before selectOption can
            // pick the stored cause, and the enable table must be applied before
            // fill_statii_selects decides which lists to request. Passing onEdit true makes the
            // station fill continue into fillAllOnEdit.
            out.print("\r\n\r\nfill_cauze_select();\r\nselectOption(document.zaforma.");
            out.print("cauza_id");
            out.print(", ");
            out.print(bean.getCauzaId());
            out.print(");\r\n\r\n\r\nenable_ansamble_selects();\r\nfill_statii_selects(");
            out.print(bean.getStatieId());
            // Every 55 ms each of the five textareas is checked against its maxlength attribute.
            // Text over 1000 characters triggers an alert and is cut to 1000, and the label shows
            // how many characters remain. The check returns early when either element is missing.
            out.print(", true);\r\n\r\n\r\n</script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function charLimit(el, maxLength) {\r\n        if (el.value.length > maxLength) return false;\r\n        return true;\r\n    }\r\n    function characterCount(el, maxLength) {\r\n        var charCount = document.getElementById('charCount');\r\n        if (el.value.length > maxLength) el.value = el.value.substring(0,maxLength);\r\n        if (charCount) charCount.innerHTML = maxLength - el.value.length;\r\n        return true;\r\n    }\r\n\r\n    CharacterCount = function(TextArea,FieldToCount){\r\n        var myField = document.getElementById(TextArea);\r\n        var myLabel = document.getElementById(FieldToCount);\r\n        if(!myField || !myLabel){return false}; // catches errors\r\n        var MaxChars =  myField.maxLengh;\r\n        if(!MaxChars){\r\n            MaxChars =  myField.getAttribute('maxlength') ;\r\n        };\r\n        if(!MaxChars){\r\n            return false\r\n        };\r\n        if (myField.value.length > MaxChars) {\r\n            alert('Ati depasit valoarea maxima de caractere!');\r\n            myField.value = myField.value.substring(0,MaxChars);\r\n        };\r\n        var remainingChars =   MaxChars - myField.value.length\r\n        myLabel.innerHTML = remainingChars+\" carectere disponibile; Numar maxim \"+MaxChars\r\n    }\r\n\r\n    //SETUP!!\r\n    setInterval(function(){CharacterCount('textarea");
            out.print("desf_incident");
            out.print("','charCount");
            out.print("desf_incident");
            out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
            out.print("consumatori_afectati");
            out.print("','charCount");
            out.print("consumatori_afectati");
            out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
            out.print("masuri_lim_lic");
            out.print("','charCount");
            out.print("masuri_lim_lic");
            out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
            out.print("masuri_prev");
            out.print("','charCount");
            out.print("masuri_prev");
            out.print("')},55);\r\n    setInterval(function(){CharacterCount('textarea");
            out.print("propuneri");
            out.print("','charCount");
            out.print("propuneri");
            out.print("')},55);\r\n</script>\r\n");
        }
        catch (ThreadDeath td)
        {
            // ThreadDeath and OutOfMemoryError are rethrown untouched, so they reach the container
            // instead of producing an error page.
            throw td;
        }
        catch (OutOfMemoryError ome)
        {
            throw ome;
        }
        catch (Throwable ee)
        {
            // SkipPageException ends the page quietly. For other failures the buffered output is
            // discarded first; clear() throws IOException once part of the page has been flushed,
            // and that exception is ignored. The error then goes to handlePageException.
            if (!(ee instanceof SkipPageException)) {
                try { out.clear(); } catch (IOException e) {}
                pageContextImpl.handlePageException(ee);
            }
            return;
        }
        finally
        {
            // Runs on every exit, including the early return above, so the page context always
            // goes back to the factory.
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Encodes the five characters that can start markup or end a quoted attribute and copies
     * everything else unchanged. String.valueOf turns null into the text "null". Example: a<b &
     * "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        // The builder is sized to the input length and grows as multi-character entities replace
        // single characters.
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
