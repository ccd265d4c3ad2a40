/*
 * Renders a read-only HTML view of one incident record, picked by the "id" request parameter, for
 * the user logged in on the session. _jspService first builds a breadcrumb from four Category
 * objects held in the session, turning off links for levels that depend on the user's getIeLevel.
 * It then loads the Incident and its four Category records by id and writes a numbered form of
 * labelled fields. The private helpers turn stored values into display text: getNomText resolves
 * Nomenclator ids, and getText with escapeHtml escapes free text and turns newlines into line
 * breaks. All output goes through the page's JspWriter, and the page context is released in a
 * finally block whatever happens.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

/**
 * Declares no fields, so everything a request needs lives in locals of _jspService and the
 * helpers; one instance can serve concurrent requests without sharing mutable state.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_incidente_viewIncident_1495030453710 extends JspBase {

	/**
	 * Returns "cod - descriere" for the Nomenclator with this id, or "-" when the id is zero or
	 * negative (no query is made) or the lookup gives null. For example, id 0 yields "-" without
	 * touching the database.
	 */
	private String getNomText(long id) {
		Nomenclator nom = null;
		
		try {
			if (id > 0) {
				nom = NomAccessDB.getNom(id);
			}
		}
		catch (DatabaseException ex) {
			// DatabaseException is checked and this method declares nothing, so it is wrapped; the
			// RuntimeException leaves _jspService through its Throwable handler, which clears the
			// buffer and hands the error to handlePageException.
			throw new RuntimeException(ex);
		}
		
		String result = "-";
		if (nom != null) {
			result = nom.getCod() + " - " + nom.getDescriere();
		}
		
		return result;		
	}	
	
	/**
	 * Same shape as getNomText, but it reads a DataObj and passes DataDB.isLocFunctional(tip) as
	 * the second argument to getById. A DatabaseException is swallowed here, so a failed lookup
	 * shows "-" just like a missing record.
	 */
	private String getNomSAPText(long id, int tip) {
		DataObj data = null;
		
		try {
			if (id > 0) {
				data = DataDB.getById(id, DataDB.isLocFunctional(tip));
			}
		}
		catch (DatabaseException ex) {}
		
		String result = "-";
		if (data != null) {
			result = data.getNume();
		}
		
		return result;
	}
	
	/**
	 * Replaces the five characters that matter in HTML text and quoted attributes with entities
	 * and copies every other character. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 * A null argument throws at text.length(), so callers test for null first, as getText and the
	 * file-name branch do.
	 */
	private String escapeHtml(String text) {
		// The initial capacity is only a lower bound; each entity is longer than its character, so
		// the builder grows whenever replacements occur.
		StringBuilder sb = new StringBuilder(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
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
	 * Null, or any text whose trimmed form is "null" in any letter case, shows as "-". Otherwise
	 * the text is escaped first and only then gets "<br />" for each '\n', so the inserted tags
	 * are never escaped themselves. A '\r' is kept, so "a\r\nb" becomes "a\r<br />b".
	 */
	private String getText(String text) {
		String result = (text == null || "null".equalsIgnoreCase(text.trim()) ? "-" : escapeHtml(text));
		int i = 0;
		// The search resumes at i, where "<br />" now begins; that tag holds no '\n', so the next
		// indexOf moves past it and the loop ends once no newline is left.
		while ((i = result.indexOf('\n', i)) >=0 ) {
			result = result.substring (0, i) + "<br />" + result.substring(i + 1);
		}
		return result;
	}

 
	/**
	 * Writes the whole page in one pass: breadcrumb table, inline style, then the incident table.
	 * Errors other than ThreadDeath and OutOfMemoryError are routed to the page context's error
	 * handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The arguments are servlet, request, response, no error page URL, session needed, a
    // 32768-character buffer and autoflush on. Output stays buffered up to that size; once the
    // buffer is flushed the response is committed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    // The implementation type is kept so the error path at the end can call handlePageException on
    // this same context.
    PageContextImpl _jspx_pageContext = (PageContextImpl) (Object) pageContext;
    ((ServletContextImpl) (Object) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

    HttpSession session = pageContext.getSession();

	// Headers cannot change after the response is committed, so the content type is set only while
	// that is still possible.
	if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	}

    JspWriter out = pageContext.getOut();
    Object page = this;

        try {

	// True only when the parameter or the request attribute equals the exact, case-sensitive
	// string "true".
	boolean printVersion = (request.getParameter("printVersion") != null
							&& "true".equals(request.getParameter("printVersion")))
							|| (request.getAttribute("printVersion") != null
							&& "true".equals(request.getAttribute("printVersion")));

	// The user's getIeLevel decides below which breadcrumb levels lose their links.
	User user = SessionUtils.getUserLogat(session);
	Category filiala = IncidenteSessionUtils.getFiliala(session);
	// Each missing session category is replaced by an empty Category so the setShowAsLink, getId
	// and getName calls below have an object to work on. A level is printed only when its getId
	// differs from -1.
	if(filiala==null)
	{
		filiala = new Category();
	}	

	Category sucursala = IncidenteSessionUtils.getSucursala(session);
	if(sucursala==null)
	{
		sucursala = new Category();
	}

	Category centruExploatare = IncidenteSessionUtils.getCentru(session);
	if(centruExploatare==null)
	{
		centruExploatare = new Category();
	}

	Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
	if(formatiaDeLucru==null)
	{
		formatiaDeLucru = new Category();
	}

	// True when either the session sucursala or the session centre reports isCuSectiiSiCentre.
	boolean isCuSectiiSiCentre = (sucursala!=null && sucursala.isCuSectiiSiCentre()) ||
								 (centruExploatare!=null && centruExploatare.isCuSectiiSiCentre());


    out.print("\r\n\r\n");
    out.print("<table border=0 cellpadding=\"0\" cellspacing=0 width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            ");

				// Level 2 unlinks filiala, level 3 also unlinks sucursala, and level 4 also
				// unlinks centruExploatare; formatiaDeLucru is never changed here. Any other level
				// leaves every flag as it came from the session or the new Category. For example,
				// at level 3 filiala and sucursala print as plain text while the centre still
				// links to showEvenimente.
				if (user.getIeLevel() == 2)
				{
						filiala.setShowAsLink(false);
				}
				else if (user.getIeLevel() == 3)
				{
						filiala.setShowAsLink(false);
						sucursala.setShowAsLink(false);
				}
				else if (user.getIeLevel() == 4)
				{
						filiala.setShowAsLink(false);
						sucursala.setShowAsLink(false);
						centruExploatare.setShowAsLink(false);
				}
        out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
        // Each level prints its own leading slash inside its own branch, so when filiala is
        // skipped but sucursala is shown, the crumb starts with a slash.
        if (filiala != null && filiala.getId() != -1)
        {
        			if (filiala.isShowAsLink())
        			{
        out.print("\n        <a title=\"Lista sucursale ");
        out.print(filiala.getName());
        out.print("\" class=\"link\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showSucursale\">");
        out.print(filiala.getName());
        out.print("</a>\n    ");
        			}
        			else
        			{
        out.print(filiala.getName());
        			}
        }
        // A linked sucursala points to showCentre; its name appears both in the title attribute
        // and as the link text.
        if (sucursala != null && sucursala.getId() != -1)
        {
        out.print("\n    <span class=\"slash\">/</span>\n    ");
		        if (sucursala.isShowAsLink())
		        {
		out.print("\n        <a title=\"Lista C.E. ");
		out.print(sucursala.getName());
		out.print("\" class=\"link\" href=\"");
		out.print(AppConstants.APP_NAME);
		out.print("?action=showCentre\">");
		out.print(sucursala.getName());
		out.print("</a>\n    ");
		        }
		        else
		        {
		out.print(sucursala.getName());
		        }
        }
        // A linked centre points to showEvenimente.
        if (centruExploatare != null && centruExploatare.getId() != -1)
        {
        out.print("\n    <span class=\"slash\">/</span>\n    ");
		        if (centruExploatare.isShowAsLink())
		        {
		out.print("\n        <a title=\"Lista evenimente ");
		out.print(centruExploatare.getName());
		out.print("\" class=\"link\" href=\"");
		out.print(AppConstants.APP_NAME);
		out.print("?action=showEvenimente\">");
		out.print(centruExploatare.getName());
		out.print("</a>\n    ");
		        }
		        else
		        {
		out.print(centruExploatare.getName());
		        }
        }

        // The work-team level links to the same showEvenimente action as the centre level.
        if(formatiaDeLucru!=null && formatiaDeLucru.getId() != -1){
        out.print("\n    <span class=\"slash\">/</span>\n    ");
		        if (formatiaDeLucru.isShowAsLink())
		        {
		out.print("\n        <a title=\"Lista evenimente ");
		out.print(formatiaDeLucru.getName());
		out.print("\" class=\"link\" href=\"");
		out.print(AppConstants.APP_NAME);
		out.print("?action=showEvenimente\">");
		out.print(formatiaDeLucru.getName());
		out.print("</a>\n    ");
		        }
		        else
		        {
		out.print(formatiaDeLucru.getName());
		        }
        }

        out.print("\n</span>");
        // The right-hand cell always offers the "Inapoi" link to the showIncidente action,
        // whatever the user's level.
        out.print("\r\n        </td>\r\n        <td align=\"right\">\r\n            <A title=\"Lista incidente\"\r\n                     href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=showIncidente\"\r\n                     class=\"link\">Inapoi</A>&nbsp;\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n");



    // Defines the fl (label) and fv (value) classes that the incident table below uses for every
    // field.
    out.print("\r\n\r\n\r\n<style type=\"text/css\">\r\n    .fl {\r\n        /* field Label*/\r\n        font-weight: bolder;\r\n    }\r\n\r\n    .fv {\r\n        /* field Value */\r\n        /*font-weight: bolder;*/\r\n    }\r\n\r\n    span.fv{\r\n        white-space:wrap !important;\r\n\r\n    }\r\n\r\n</style>\r\n\r\n");

	// The id comes from the request parameter, with -1 passed as the default value.
	long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);
	Incident bean = IncidentAccessDB.getIncident(id);
	// These categories come from the incident record, not from the session, so the table can name
	// units other than those in the breadcrumb. Each null result is replaced by an empty Category
	// so the getName and getCodSap calls below have an object.
	Category filialaBean = CategoryAccessDB.getById(bean.getFilialaId());
	if(filialaBean == null)
	{
		filialaBean = new Category();
	}
	Category sucursalaBean = CategoryAccessDB.getById(bean.getSucursalaId());
	if(sucursalaBean == null)
	{
		sucursalaBean = new Category();
	}
	Category centruBean = CategoryAccessDB.getById(bean.getCentruId());
	if(centruBean == null)
	{
		centruBean = new Category();
	}
	Category formatiaDeLucruBean = CategoryAccessDB.getById(bean.getFormatiaDeLucruId());
	if(formatiaDeLucruBean == null)
	{
		formatiaDeLucruBean = new Category();
	}

    out.print("\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<TR>\r\n    <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n        <span style=\"float:right;\">v. ");
    // The record's version is shown at the right of the header row.
    out.print(ObjectUtils.getStringValue(bean.getVersion()));
    out.print("</span>\r\n        Fisa de Incident (vizualizare)\r\n    </TH>\r\n</TR>\r\n<TR>\r\n    <TD width=\"25%\">\r\n        <b>1.</b> <span class=\"fl\">Numar curent incident:</span>\r\n    </TD>\r\n\r\n    <TD width=\"75%\">\r\n        <span class=\"fv\">");
    out.print(bean.getNumarIncident());
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>2.</b> <span class=\"fl\">Localizare incident:</span>\r\n        <br>\r\n        ");


			// The order number is looked up by the incident id with result type 2; getText turns a
			// null result into "-".
			String nrComanda = EvenimentAccessDB.getNumarComandaByResultIdAndResultType(bean.getId(), 2);
	
    out.print("\r\n        <b>Nr. Comanda:</b> ");
    out.print(getText(nrComanda));
    out.print("\r\n    </TD>\r\n    <TD>\r\n        <TABLE class=\"gsapthead\">\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.1</b> <span class=\"fl\">Cod filiala:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(filialaBean.getName());
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.2</b> <span class=\"fl\">Cod sucursala:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(sucursalaBean.getCodSap());
    out.print(" - ");
    out.print(sucursalaBean.getName());
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n\r\n                <TD>\r\n                    <b>2.3</b> <span class=\"fl\">Cod sectie/C.E.:</span>\r\n                </TD>\r\n                <TD valign=\"MIDDLE\" width=\"100%\">\r\n                    <span class=\"fv\">");
    out.print(centruBean.getCodSap());
    out.print(" - ");
    out.print(centruBean.getName());
    out.print("</span>\r\n                    &nbsp;&nbsp;<b>2.3.1</b>&nbsp; <span class=\"fl\">");
    // The label is chosen from the session categories, not the incident's: "Formatia de lucru"
    // appears only when neither the session sucursala nor the session centre has
    // isCuSectiiSiCentre set; otherwise it reads "Centru exploatare".
    out.print(  (!sucursala.isCuSectiiSiCentre() && !centruExploatare.isCuSectiiSiCentre())? "Formatia de lucru": "Centru exploatare" );
    out.print(":</span>\r\n                    <span class=\"fv\">");
    out.print(getText(formatiaDeLucruBean.getName()));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.4</b> <span class=\"fl\">Ansamblu functional:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">  ");
    // Nomenclator-backed fields go through getNomText, so an id of zero or less shows "-".
    out.print(getNomText(bean.getAnsambluId()));
    out.print("</span>\r\n                    &nbsp;<br> <b>2.4.1</b> <span class=\"fl\">Explicatii:</span> <span class=\"fv\"> ");
    out.print(getText(bean.getExplicatii()));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.5</b> <span class=\"fl\">Statie:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getStatieDen(),"-"));
    out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.5.1</b> <span class=\"fl\">Bobina:</span>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getBobinaDen(),"-"));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.6</b> <span class=\"fl\">Celula:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getCelulaDen(),"-"));
    out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.6.1</b> <span class=\"fl\">Bara:</span>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getBaraDen(),"-"));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.7</b> <span class=\"fl\">Linie:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getLinieDen(),"-"));
    out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.7.1</b> <span class=\"fl\">Derivatie:</span>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getDerivatieDen(),"-"));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.8</b> <span class=\"fl\">PA/PT:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getPaptDen()));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.9</b> <span class=\"fl\">Trafo:</span>\r\n                </TD>\r\n\r\n                <TD>\r\n                    ");
    out.print("\r\n                    <span class=\"fv\">");
    out.print(AppConstants.format(bean.getTrafoDen()));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.10</b> <span class=\"fl\">Parametri nominali:</span>\r\n                </TD>\r\n                <TD>\r\n                    <b>2.10.1</b> <span class=\"fl\">Putere:</span> ");
    out.print(bean.getPutere());
    // Power type codes map 1 to MVA, 2 to MVAr, 3 to kVA and 4 to kVAr; any other code prints an
    // empty unit, leaving the bare number.
    out.print( 		bean.getTipPutere()==1 ?  	"MVA":
									(
									bean.getTipPutere()==2 ?  	"MVAr":
									(
									bean.getTipPutere()==3 ?  	"kVA":
									(
									bean.getTipPutere()==4 ?  	"kVAr":
												"")))	);
    out.print("\r\n                    &nbsp;&nbsp;&nbsp;<b>2.10.2</b> <span class=\"fl\">Tensiune:</span> ");
    // The left operand is already a String, so the char '/' is appended as a character, not added
    // as a number. Values 20, 6 and 0 print as "20/6/0".
    out.print( bean.getTensiune()+"/"+bean.getTensiune2()+'/'+bean.getTensiune3());
    out.print(" KV\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.11</b> <span class=\"fl\">Mod de tratare neutru:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
    out.print(getNomText(bean.getModTratareNeutruId()));
    out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>3.</b> <span class=\"fl\">Forma de manifestare:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n      <span class=\"fv\">\r\n\t   ");
    out.print( getNomText(bean.getFormaManifestareId()) );
    out.print("\r\n      </span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>4.</b> <span class=\"fl\">Prilej:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
    out.print(getNomText(bean.getPrilejId()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>5.</b> <span class=\"fl\">Cauza:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n        <b>5.1</b> <span class=\"fl\">Grupa:</span>\r\n        <span class=\"fv\">");
    out.print(getNomText(bean.getCauzaGrupaId()));
    out.print("</span>\r\n        <BR><b>5.2</b> <span class=\"fl\">Cauza:</span>\r\n        <span class=\"fv\">");
    out.print(getNomText(bean.getCauzaId()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>6.</b> <span class=\"fl\">Data producerii:</span>\r\n    </TD>\r\n    <TD valign=\"middle\">\r\n        ");
    // The same production date is printed three times through formatx, formatOra and formatMinute,
    // one for each displayed part.
    out.print( AppConstants.formatx(bean.getDataProducere()) );
    out.print("\r\n        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ora: ");
    out.print( AppConstants.formatOra(bean.getDataProducere()) );
    out.print("&nbsp;&nbsp;&nbsp;\r\n        Minute: ");
    out.print( AppConstants.formatMinute(bean.getDataProducere()) );
    out.print("\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <b>7.</b> <span class=\"fl\">Clasificare incident:</span>\r\n    </TD>\r\n    <TD>\r\n        <b>7.1</b>  ");
    // Incident types 1, 2 and 3 map to "Izolat", "Primar" and "Asociat"; any other value shows
    // "-".
    out.print( (bean.getTipIncident()==1   ? "Izolat":
				(bean.getTipIncident()==2  ? "Primar":
				(bean.getTipIncident()==3 ? "Asociat": 
							"-")))  );
    out.print("\r\n        &nbsp;&nbsp;&nbsp;\r\n        ");
     	// The primary incident number is printed only for type 3.
     	if(bean.getTipIncident()==3)
     	{
     
    out.print("\r\n        <b>7.2</b> Numar incident primar: ");
    out.print( bean.getNumarIncidentPrimar() );
    	}
     
    out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>8.</b> <span class=\"fl\">Durata incident:</span>\r\n    </TD>\r\n\r\n    <td>\r\n        Ore: ");
    // The duration is split by 60 into hours and remaining minutes: 135 gives Ore 2 and Minute 15.
    // The int cast truncates any fractional part.
    out.print((int) (bean.getDurataIncident()/60));
    out.print("&nbsp;\r\n        Minute: ");
    out.print((int) (bean.getDurataIncident()%60));
    out.print("\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <TD>\r\n        <b>9.</b> <span class=\"fl\">Durata indisponibilitate:</span>\r\n    </TD>\r\n\r\n    <td>\r\n        Ore:");
    // The unavailability duration is split the same way, by 60 into hours and minutes.
    out.print((int) (bean.getDurataIndisponibilitate()/60));
    out.print("&nbsp;\r\n        Minute:");
    out.print((int)(bean.getDurataIndisponibilitate()%60));
    out.print("\r\n    </td>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>10.</b> <span class=\"fl\">Energia electrica nelivrata consumatorilor:</span>\r\n        <span class=\"fv\"> ");
    out.print(bean.getEnergieNelivrata());
    out.print("  kWh</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>11.</b> <span class=\"fl\">Schema de principiu a instalatiilor afectate: </span>\r\n    <span class=\"fv\">\r\n    ");
     // The file name is escaped only when present, because escapeHtml cannot take null; otherwise
     // the text "netras" is printed.
     if(bean.getFileName() != null){
    out.print(escapeHtml(bean.getFileName()));
    }else {
    out.print("\r\n        netras<br>\r\n        ");
    }
    out.print("\r\n    </span>\r\n    </td>\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.</b> <span class=\"fl\">Desfasurare incident:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
    out.print(getText(bean.getDesfasurareIncident()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.1</b> <span class=\"fl\">Consumatori afectati:</span>\r\n    </TD>\r\n    <TD>Nr. consumatori afectati: ");
    out.print( bean.getNrConsumatoriAfectati() );
    out.print("<br>\r\n        Denumire / Ora producerii / Ora realimentarii / Modul de realimentare / Putere intrerupta / Energie nelivrata<BR>\r\n        <span class=\"fv\">");
    out.print(getText(bean.getConsumatoriAfectati()));
    out.print("</span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD >\r\n        <b>12.2</b> <span class=\"fl\">Nr. utilizatori:</span>\r\n    </TD>\r\n    <td>\r\n        ");
    out.print("\r\n        <table width=\"100%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\" align=\"center\">\r\n                <td>Inalta(IT)</td>\r\n                <td>Medie(MT)</td>\r\n                <td>Joasa(JT)</td>\r\n            </tr>\r\n            <tr >\r\n                <td align=\"center\">");
    out.print( bean.getUtilizatori_IT() );
    out.print("</td>\r\n                <td align=\"center\">");
    out.print( bean.getUtilizatori_MT() );
    out.print("</td>\r\n                <td align=\"center\">");
    out.print( bean.getUtilizatori_JT() );
    out.print("</td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</TR>\r\n\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.3</b> <span class=\"fl\">Fenomene meteo:</span>\r\n    </TD>\r\n    <TD valign=\"MIDDLE\" width=\"100%\" >\r\n        <span class=\"fv\">    ");
    out.print(getNomText(bean.getFenomenMeteoId()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.4</b> <span class=\"fl\">Incident produs in zona de protectie a descarcatorului:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n        <span class=\"fv\">");
    out.print( bean.isF1()?"Da":"Nu" );
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.5</b> <span class=\"fl\">Incident cu deteriorari echip.:</span>\r\n    </td><td>    <span>");
    out.print( bean.isF2()?"Da":"Nu" );
    out.print("</span></TD>\r\n</TR>\r\n\r\n");
    			// The equipment row is printed only for a positive incident id. A null array
    			// prints "Fara echipamente afectate."; an empty array prints the table with no
    			// rows.
    			if(bean.getId() > 0){

    out.print("\r\n<TR>\r\n    <TD>\r\n        <span class=\"fl\">Echipamente afectate:</span>\r\n    </TD>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n            ");
			Echipament[] echipamente = EchipamentAccessDB.getForIncident(bean.getId());
            	if(null==echipamente){
                out.print("\r\n            <TR><TD>Fara echipamente afectate.</TD></TR>\r\n            ");
            	}else{
            	        for(int i=0; i<echipamente.length; i++){
            	        	// Row colours alternate by index parity: rows 0, 2, 4 get #CACADF and
            	        	// rows 1, 3 get #D9D9E8.
            	        	String td_color = (i % 2 == 0 ? "BACKGROUND-COLOR: #CACADF" : "BACKGROUND-COLOR: #D9D9E8");
            	
    out.print("\r\n            <TR>\r\n                <TD style=\"");
    out.print(td_color);
    // Each row links to printEchipament for that equipment id in a window targeted as "new".
    out.print("\" class=\"row1\" width=\"100%\">\r\n                    <A target=\"new\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=printEchipament&id=");
    out.print(echipamente[i].getId());
    out.print("\">&nbsp;\r\n                        F.E. nr. ");
    // An equipment number of -1 prints "nesetat" instead of the number.
    out.print((echipamente[i].getNumarEchipament() != -1 ? String.valueOf(echipamente[i].getNumarEchipament()) : "nesetat"));
    out.print("\r\n                    </A>\r\n                </TD>\r\n            </TR>\r\n            ");

            	        }
            	}
                out.print("\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n");
                }
    out.print("\r\n\r\n<TR>\r\n    <TD ><b>12.6</b> <span class=\"fl\">Incident cu perturbatii sistem:</span></td>\r\n    <td><span class=\"fv\">");
    out.print( bean.isF4()?"Da":"Nu" );
    out.print("</span></TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>13.</b> <span class=\"fl\">Masuri pentru limitare/lichidare:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
    out.print(getText(bean.getMasuriLimitareLichidare()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>14.</b> <span class=\"fl\">Masuri pentru prevenire incidente similare:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
    out.print(getText(bean.getMasuriPrev()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>15.</b> <span class=\"fl\">Cheltuieli (RON):</span>\r\n    </TD>\r\n    <TD>\r\n        <table width=\"80%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\">\r\n                <td>\r\n                    <span ");
     // Each amount is blue when it differs, by !=, from its SAP counterpart and green when equal.
     // The same test repeats for damages and operating costs below.
     if(bean.getCheltMentinere() != bean.getSapCheltMentinere()) { 
    out.print(" style=\"color: blue;\" ");
     }else{ 
    out.print(" style=\"color: green;\"");
     } 
    out.print("  style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltMentinere()));
    out.print("</span> - Mentenanta - Terti<BR>\r\n                    <span ");
       if(bean.getCheltDaune() != bean.getSapCheltDaune()) { 
    out.print(" style=\"color: blue;\" ");
       }else{ 
    out.print(" style=\"color: green;\"");
   } 
    out.print("   style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltDaune()));
    out.print("</span> - Daune<BR>\r\n                    <span ");
     if(bean.getCheltExploatare() != bean.getSapCheltExploatare()) { 
    out.print(" style=\"color: blue;\" ");
     }else{ 
    out.print(" style=\"color: green;\"");
     } 
    out.print(" style=\" text-align: right\" >");
    out.print(AppConstants.format2(bean.getCheltExploatare()));
    out.print("</span> - Exploatare / Forte proprii<BR>");
    out.print("\r\n                    <span style=\" text-align: right\"> ");
    // The total adds the three amounts shown above, not their SAP counterparts, and formats the
    // sum with format2.
    out.print(AppConstants.format2(bean.getCheltMentinere() + bean.getCheltDaune() + bean.getCheltExploatare()));
    out.print("</span> - Total\r\n                </td>\r\n                <!--<td align=\"right\">-->");
                        // cu hidden
							String S1 = "SAP_chelt_ment";
							String S2 = "SAP_chelt_daune";
							String S3 = "SAP_chelt_exploatare";
                
    // Hidden inputs carry the three SAP amounts under the fixed names held in S1, S2 and S3.
    out.print("\r\n                <input type=\"hidden\" name=\"");
    out.print( S1 );
    out.print("\" value=\"");
    out.print( bean.getSapCheltMentinere() );
    out.print("\">\r\n                <input type=\"hidden\" name=\"");
    out.print( S2 );
    out.print("\" value=\"");
    out.print( bean.getSapCheltDaune() );
    out.print("\">\r\n                <input type=\"hidden\" name=\"");
    out.print( S3 );
    out.print("\" value=\"");
    out.print( bean.getSapCheltExploatare() );
    out.print("\">\r\n                ");
    out.print("\r\n                <!--</td>-->\r\n            </tr>\r\n        </table>\r\n\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n\r\n        <b>16.</b> <span class=\"fl\">Propuneri:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\" >");
    // The remaining free-text fields all go through getText, so they are escaped, newlines become
    // line breaks and null shows "-".
    out.print(getText(bean.getPropuneri()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>17.</b> <span class=\"fl\">Incidentul a fost analizat de:</span>\r\n        <span class=\"fv\"> ");
    out.print(getText(bean.getAnalizatDe()));
    out.print("</span>\r\n        &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Conducatorul sub-unitatii de exploatare:</span>\r\n        <span class=\"fv\"> ");
    out.print(getText(bean.getConducatorUnitate()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=\"2\">\r\n        <b>18.</b> <span class=\"fl\">Avizul comisiei tehnice:</span>\r\n        <span class=\"fv\"> ");
    out.print(getText(bean.getAvizComisie()));
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <span class=\"fl\">Conducatorul tehnic:</span>\r\n        <span class=\"fv\">");
    out.print(getText(bean.getConducatorTehnic()));
    out.print("</span>\r\n        &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Inspector incidente:</span>\r\n        <span class=\"fv\">");
    out.print( getText(bean.getInspectorIncidente()) );
    out.print("</span>\r\n    </TD>\r\n</TR>\r\n</TABLE>\r\n");

        }
        catch (ThreadDeath tde)
        {
          // ThreadDeath and OutOfMemoryError are rethrown before the Throwable handler, so they
          // are never turned into an error page.
          throw tde;
        }
        catch (OutOfMemoryError ome)
        {
          throw ome;
        }
        catch (Throwable t)
        {
          // A SkipPageException ends the page quietly. Any other error first clears the buffered
          // output; clear throws IOException once part of the buffer has been flushed, and that is
          // ignored. The error is then passed to handlePageException.
          if ( ! (t instanceof SkipPageException) ){
          try {out.clear();}
      catch (IOException e) {}
        _jspx_pageContext.handlePageException(t);
        }
      }
     finally {
// Runs on every path, normal or exceptional, returning the page context to the factory that
// created it.
_jspxFactory.releasePageContext(pageContext);
} }

}
