/*
 * Renders an HTML report of equipment damages for the location and filter stored in the HTTP
 * session, with an optional spreadsheet export. The single request method first prints a
 * breadcrumb for the user's current location. It then reads the report scope, date range and
 * filter ids from the session and turns the ids into a filter string plus a readable summary. Next
 * it runs four report queries scoped to either a sucursala or a filiala and sorts the assembly and
 * component rows by code. Finally it prints the filter form and two tables, one by assembly and
 * component and one by cause group and cause. When the request carries a non-empty toExport
 * parameter, the same four row sets are also written to a spreadsheet in a dated public folder,
 * and the page redirects the browser to that file.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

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
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.util.raport.RaportEchipamenteExcelExporter;

import web.tag_datefield_1875650_1561483953449;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_echipamente_2d_componente_1596674070820 extends JspBase {
	/**
	 * Gives the name of the export subfolder for today (eight digits, year-month-day).
	 * SimpleDateFormat is not thread-safe and this instance is shared by every request to the
	 * page, so its only use below sits inside a block synchronized on it.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * This replaces the five characters significant in HTML text and in quoted attributes. For
	 * example, a<b becomes a&lt;b. A null input returns null, which JspWriter.print writes as
	 * "null".
	 */
	private static String escapeHtml(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each listed character becomes an entity, e.g. Tom & "Jo" turns into Tom &amp;
			// &quot;Jo&quot;. Every other character, including non-ASCII letters, is copied
			// unchanged.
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
	 * Builds the whole page in one pass, and every step writes to the same JspWriter, so the
	 * output order follows the code order. Database lookups happen between writes, so a failure
	 * part way through lands in the catch block with part of the page already in the buffer.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {

		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// Arguments: no error page URL, a session is required, a 32768-byte output buffer and
		// auto-flush on. Because of the buffer, out.clear() in the catch block can drop a partly
		// rendered page only while no more than that has been flushed. Once output has been
		// flushed, clear throws and that exception is ignored.
		PageContext pageContext = jspFactory.getPageContext(this, request, response,
			null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
			// The injector from the web application context runs the injection and pre-destroy
			// callbacks on the two date-field tag handlers, which this page creates and drives
			// itself further down.
			InjectionWrapper resourceInjector = ((ServletContextImpl) ((PageContextImpl) pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
		HttpSession session = pageContext.getSession();
		// Headers cannot change after the response is committed, so the content type is set only
		// while it is still uncommitted.
		if (!response.isCommitted()) {
			response.setContentType("text/html;charset=UTF-8");
		}
		JspWriter out = pageContext.getOut();
		Object page = this;
		try {
			boolean printVersion  = ((request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))));
			// A logged-in user is required. getIeLevel() decides which breadcrumb parts stay
			// links, whether the filiala select is enabled, which selects are disabled in the
			// script and whether the multi-select icon appears.
			User user = (User) SessionUtils.getUserLogat(session);
			
			// Each of the four location levels falls back to a new Category, so the breadcrumb
			// code can call setters and getters on it without null checks. A level is only printed
			// when its id is not -1.
			Category filiala = IncidenteSessionUtils.getFiliala(session);
			if ( filiala == null) filiala = new Category();
			
			Category sucursala = IncidenteSessionUtils.getSucursala(session);
			if ( sucursala == null) sucursala = new Category();
			
			Category centruExploatare = IncidenteSessionUtils.getCentru(session);
			if ( centruExploatare == null) centruExploatare = new Category();
			
			Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
			if ( formatiaDeLucru == null) formatiaDeLucru = new Category();
			
			boolean  isCuSectiiSiCentre =  (sucursala != null && sucursala.isCuSectiiSiCentre() )|| (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

			out.print( "\r\n" );
			out.print( "\r\n" );
			out.print( "<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            " );

			// Levels 2, 3 and 4 turn off the links of the first one, two or three breadcrumb
			// parts. For example, level 3 leaves filiala and sucursala as plain text, while
			// centruExploatare and formatiaDeLucru may still be links. Any other level keeps
			// whatever isShowAsLink() already returns.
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
			// Each printed level is a link when isShowAsLink() is true, otherwise escaped plain
			// text. A slash comes before every level except filiala, so when filiala is absent but
			// sucursala is present the trail starts with a slash.
			out.print( "\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n" );

			if ( filiala != null && filiala.getId() != -1) {
				if ( filiala.isShowAsLink()) {
					out.print( "\n        <a title=\"Lista sucursale " );
					out.print( escapeHtml(filiala.getName()) );
					out.print( "\" class=\"link\" href=\"" );
					out.print( AppConstants.APP_NAME );
					out.print( "?action=showSucursale\">" );
					out.print( escapeHtml(filiala.getName()) );
					out.print( "</a>\n    " );
				} else {
					out.print( escapeHtml(filiala.getName()) );
				}
			}
			if ( sucursala != null && sucursala.getId() != -1) {
				out.print( "\n    <span class=\"slash\">/</span>\n    " );
				if (sucursala.isShowAsLink()) {
					out.print( "\n        <a title=\"Lista C.E. " );
					out.print( escapeHtml(sucursala.getName()) );
					out.print( "\" class=\"link\" href=\"" );
					out.print( AppConstants.APP_NAME );
					out.print( "?action=showCentre\">" );
					out.print( escapeHtml(sucursala.getName()) );
					out.print( "</a>\n    " );
				} else {
					out.print( escapeHtml(sucursala.getName()) );
				}
			}
			if ( centruExploatare != null && centruExploatare.getId() != -1) {
				out.print( "\n    <span class=\"slash\">/</span>\n    " );
				if ( centruExploatare.isShowAsLink()) {
					out.print( "\n        <a title=\"Lista evenimente " );
					out.print( escapeHtml(centruExploatare.getName()) );
					out.print( "\" class=\"link\" href=\"" );
					out.print( AppConstants.APP_NAME );
					out.print( "?action=showEvenimente\">" );
					out.print( escapeHtml(centruExploatare.getName()) );
					out.print( "</a>\n    " );
				} else {
					out.print( escapeHtml(centruExploatare.getName()) );
				}
			}
			// formatiaDeLucru uses the same title text and showEvenimente action as
			// centruExploatare; only the displayed name differs.
			if ( formatiaDeLucru != null && formatiaDeLucru.getId() != -1) {
				out.print( "\n    <span class=\"slash\">/</span>\n    " );
				if ( formatiaDeLucru.isShowAsLink()) {
					out.print( "\n        <a title=\"Lista evenimente " );
					out.print( escapeHtml(formatiaDeLucru.getName()) );
					out.print( "\" class=\"link\" href=\"" );
					out.print( AppConstants.APP_NAME );
					out.print( "?action=showEvenimente\">" );
					out.print( escapeHtml(formatiaDeLucru.getName()) );
					out.print( "</a>\n    " );
				} else {
					out.print( escapeHtml(formatiaDeLucru.getName()) );
				}
			}

			out.print( "\n</span>" );
			// The trail always ends with the Rapoarte link and the fixed Echipamente label,
			// whichever location levels were printed before it.
			out.print( "\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"" );
			out.print( AppConstants.APP_NAME );
			out.print( "?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Echipamente\r\n        </TD>\r\n        <TD align=\"RIGHT\">\r\n            <IMG alt=FAQ border=0 width=12 height=13 hspace=3 src=\"" );
			out.print( AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif" );
			out.print( "\">\r\n            <A href=\"#\" onClick=\"openConfigurareFiltruRapoarte(); return false\" class=\"link\">Configurare FILTRU</A>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n" );
			// Stays null unless this request performs an export. A non-null value near the end of
			// the page emits the script that sends the browser to the exported file.
			String publicPath = null;

			// Any firstShow parameter, whatever its value, sets the report type and resets the
			// stored report parameters before any filter value is read. So every session value
			// read below is the one left after that reset.
			if ( request.getParameter("firstShow") != null) {
				IncidenteSessionUtils.setTipRaport(session, "ECHIPAMENTE");

				IncidenteSessionUtils.resetParametriRaport(session);
			}

			// Scope ids start from the IncidenteSessionUtils helpers and are then overridden by
			// the Category objects stored under filiala, sucursala and centru, but only when their
			// id is positive. For example, a stored sucursala with id 0 or -1 leaves the helper's
			// sucursalaId in place.
			long filialaId 		= IncidenteSessionUtils.getFilialaId(session);
			long sucursalaId 	= IncidenteSessionUtils.getSucursalaId(session);
			long centruId 		= IncidenteSessionUtils.getCentruId(session);
			// conditionat din session
			Category sFiliala = (Category)session.getAttribute("filiala");
			Category sSucursala = (Category)session.getAttribute("sucursala");
			Category sCentru = (Category)session.getAttribute("centru");
			if (sFiliala != null && sFiliala.getId() > 0) {
				filialaId = sFiliala.getId();
			}
			if (sSucursala != null && sSucursala.getId() > 0) {
				sucursalaId = sSucursala.getId();
			}
			if (sCentru != null && sCentru.getId() > 0) {
				centruId = sCentru.getId();
			}
			
			
			// Each scope id is resolved again from the database, and an unknown id yields a new
			// Category. Further down, sucursalaRaport.getId() decides whether the queries run per
			// sucursala or per filiala.
			Category filialaRaport = CategoryAccessDB.getById(filialaId);
			if ( filialaRaport == null) filialaRaport = new Category();

			Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
			if ( sucursalaRaport == null) sucursalaRaport = new Category();

			Category centru = CategoryAccessDB.getById(centruId);
			if ( centru == null) centru = new Category();

	        // START [Filtru]
	        Long sdata_start = (Long)session.getAttribute("data_start_e");
			long data_start = 0;
			if ( sdata_start != null) {
				data_start = sdata_start.longValue();
			}

	        Long sdata_stop = (Long)session.getAttribute("data_stop_e");
			long data_stop = System.currentTimeMillis();
			if ( sdata_stop != null) {
				data_stop = sdata_stop.longValue();
			}
			
			// Each filter id defaults to -1, which every check below treats as no filter on that
			// field. All fourteen ids go into setFilterParameters. Only ansamblu,
			// echipamentComponenta, statie, linie, derivatie, pa_pt, grupa and cauza also appear
			// in the printed filter summary.
			Long  sessionLong;
			sessionLong = (Long)session.getAttribute("f_formatie");
			long f_formatie = -1;
			if ( sessionLong != null) f_formatie = sessionLong.longValue();
			
			sessionLong = (Long)session.getAttribute("f_ansamblu");
			long f_ansamblu = -1;
			if ( sessionLong != null) f_ansamblu = sessionLong.longValue();
			
			sessionLong = (Long)session.getAttribute("f_echipamentComponenta");
			long f_echipamentComponenta = -1;
			if ( sessionLong != null) f_echipamentComponenta = sessionLong.longValue();
			
			sessionLong = (Long)session.getAttribute("f_statie");
			long f_statie = -1;
			if ( sessionLong != null) f_statie = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_bobina");
			long f_bobina = -1;
			if ( sessionLong != null) f_bobina = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_celula");
			long f_celula = -1;
			if ( sessionLong != null) f_celula = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_bara");
			long f_bara = -1;
			if ( sessionLong != null) f_bara = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_linie");
			long f_linie = -1;
			if ( sessionLong != null) f_linie = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_derivatie");
			long f_derivatie = -1;
			if ( sessionLong != null) f_derivatie = sessionLong.longValue();
			
			sessionLong = (Long)session.getAttribute("f_pa_pt");
			long f_pa_pt = -1;
			if ( sessionLong != null) f_pa_pt = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_trafo");
			long f_trafo = -1;
			if ( sessionLong != null) f_trafo = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_grupa");
			long f_grupa = -1;
			if ( sessionLong != null) f_grupa = sessionLong.longValue();
						
			sessionLong = (Long)session.getAttribute("f_cauza");
			long f_cauza = -1;
			if ( sessionLong != null) f_cauza = sessionLong.longValue();
			
			sessionLong = (Long)session.getAttribute("f_nivel_tensiune");
			long f_nivel_tensiune = -1;
			if ( sessionLong != null) f_nivel_tensiune = sessionLong.longValue();
		
			
			// Categories ticked in the multi-select popup. They feed the filter builder and,
			// further down, replace the cascading location selects with a plain list whenever any
			// are ticked.
			CategoryCheckData checkData = IncidenteSessionUtils.getCategoriiSelectate(session);

			// The returned string carries all filter criteria, the ticked categories and the
			// centru id to each of the four report queries. It is also saved in the session after
			// the tables. Because it is built once, the screen tables and the exported file share
			// the same filter.
			String append_to =
	            EchipamentAccessDB.setFilterParameters( checkData, centru.getId(), f_formatie, f_ansamblu, f_echipamentComponenta, f_statie,
	        											f_bobina, f_celula, f_bara, f_linie, f_derivatie, f_pa_pt,
	        											f_trafo, f_grupa, f_cauza, f_nivel_tensiune);
	        // STOP [Filtru]

			out.print( "\r\n\r\n\r\n<table width=\"100%\" border=0>\r\n<TR>\r\n<TD align=\"center\" valign=\"middle\">\r\n<span style=\"font-size:16px; font-weight:bold;\">Situatia deteriorarilor echipamentelor</span><br>\r\n" );

			// The summary collects one "label - value;" piece per active filter. Values are
			// escaped because the summary is printed as HTML, and a lookup that finds nothing
			// prints "-". Assembly, equipment, grupa and cauza names come from the nomenclator;
			// station and line names come from DataDB.
			String mesaj_filtru = "";

			if (f_ansamblu != -1) {
				Nomenclator ansamblu = NomAccessDB.getNom(f_ansamblu);
				mesaj_filtru += "<b>ansamblu</b> - " + (ansamblu != null? escapeHtml(ansamblu.getDescriere()) : "-") + ";";
			}
			if (f_echipamentComponenta != -1) {
				Nomenclator echipamentComponenta = NomAccessDB.getNom(f_echipamentComponenta);
				mesaj_filtru += "<b>echipament</b> - " + (echipamentComponenta != null? escapeHtml(echipamentComponenta.getDescriere()) : "-") + ";";
			}
			
			Long tipLocatie = new Long(10);
			DataObj dataObj = null;
			
			// Unlike the other filters, a statie that cannot be found adds nothing at all to the
			// summary.
			if (f_statie != -1) {
				dataObj =  DataDB.getById( f_statie,DataDB.isLocFunctional(26));
				if (dataObj != null) {
					mesaj_filtru += " <b>statia</b> - " + escapeHtml(dataObj.getNume()) + ";";
				}
			}
			
			Nomenclator nom = null;
			if (f_linie != -1) {
				dataObj = DataDB.getById( f_linie,DataDB.isLocFunctional(15));
				mesaj_filtru += " <b>linia</b> - " + (dataObj != null? escapeHtml(dataObj.getNume()) : "-") + ";";
			}
			if (f_derivatie != -1) {
				dataObj = DataDB.getById( f_derivatie,DataDB.isLocFunctional(32));
				mesaj_filtru += " <b>derivatia</b> - " + (dataObj != null? escapeHtml(dataObj.getNume()) : "-") + ";";
			}
			if (f_pa_pt != -1) {
				dataObj = DataDB.getById( f_pa_pt,DataDB.isLocFunctional(19));
				mesaj_filtru += " <b>pa_pt</b> - " + (dataObj != null? escapeHtml(dataObj.getNume()) : "-") + ";";
			}
			if (f_grupa != -1) {
				nom = NomAccessDB.getNom(f_grupa);
				mesaj_filtru += " <b>grupa</b> - " + (nom != null? escapeHtml(nom.getDescriere()) : "-") + ";";
			}
			if (f_cauza != -1) {
				nom = NomAccessDB.getNom(f_cauza);
				mesaj_filtru += " <b>cauza</b> - " + (nom != null? escapeHtml(nom.getDescriere()) : "-") + ";";
			}
			// An empty summary means no filter is active. Otherwise the trailing semicolon is cut,
			// e.g. "<b>ansamblu</b> - X; <b>cauza</b> - Y;" becomes "filtrare dupa:
			// <b>ansamblu</b> - X; <b>cauza</b> - Y".
			if (mesaj_filtru.equals("")) {
				mesaj_filtru = "total nefiltrat";
			} else {
				mesaj_filtru = "filtrare dupa: " + mesaj_filtru.substring(0,mesaj_filtru.length() - 1);
			}
			// rows1 holds one row per cause group and rows2 one row per cause. The second table
			// prints each group followed by its causes.
			RaportByCauzeRow[] rows1, rows2;
			
			// A sucursala id other than -1 scopes the cause queries here, and the assembly queries
			// below, to that sucursala; otherwise all of them run for filialaRaport. Every query
			// receives the same date range and filter string.
			if ( sucursalaRaport.getId() != -1) {
				rows2 = EchipamentAccessDB.get_raport_by_cauze_by_sucursala(sucursalaRaport.getId(), data_start, data_stop, append_to);
				rows1 = EchipamentAccessDB.get_raport_by_grupe_cauze_by_sucursala(sucursalaRaport.getId(), data_start, data_stop, append_to);
			} else {
				rows2 = EchipamentAccessDB.get_raport_by_cauze_by_filiala(filialaRaport.getId(), data_start, data_stop, append_to);
				rows1 = EchipamentAccessDB.get_raport_by_grupe_cauze_by_filiala(filialaRaport.getId(), data_start, data_stop, append_to);
			}
			
			RaportRow_01 []rowsAnsamble;
			RaportRow_01 []rowsComponente;
			
			if ( sucursalaRaport.getId() != -1) {
				rowsAnsamble = EchipamentAccessDB.get_ans_raport_by_sucursala(sucursalaRaport.getId(), data_start, data_stop, append_to);
				rowsComponente = EchipamentAccessDB.get_componenta_raport_by_sucursala(sucursalaRaport.getId(), data_start, data_stop, append_to);
			} else {
				rowsAnsamble = EchipamentAccessDB.get_ans_raport_by_filiala(filialaRaport.getId(),data_start, data_stop, append_to);
				rowsComponente = EchipamentAccessDB.get_componenta_raport_by_filiala(filialaRaport.getId(),data_start, data_stop, append_to);
			}
			
			// Assembly rows are ordered by numeric code, with the row whose ansamblu id is -1
			// pushed to the end. The table prints that last row without a link and gives its
			// component rows the header style.
			if(null != rowsAnsamble){
				Arrays.sort(
						rowsAnsamble,
				    	new Comparator(){
				    		public int compare(Object o1, Object o2){
				    			RaportRow_01 r1 = (RaportRow_01)o1, r2 = (RaportRow_01)o2;
				    			//r1 reprez dupa r2 atunci cand r1 este -totale-
				    			//nu trebuie sa fie important codul articolului
				    			if(r1.ansamblu.getId() == -1)return 1;
				    			if(r2.ansamblu.getId() == -1)return -1;
				    			return new Integer(r1.ansamblu.getCod()).compareTo(new Integer(r2.ansamblu.getCod()));
				    		}
				    	}
				      );
				}

				// Component rows are ordered by component code only. Each assembly later picks its
				// own components out of this array by ansamblu id, so they appear under it in code
				// order.
				if(null != rowsComponente){
				Arrays.sort(
						rowsComponente,
				    	new Comparator(){
				    		public int compare(Object o1, Object o2){
				    			RaportRow_01 r1 = (RaportRow_01)o1, r2 = (RaportRow_01)o2;
				    			return new Integer(r1.componenta.getCod()).compareTo(new Integer(r2.componenta.getCod()));
				    		}
				    	}
				      );
				}
				
			// The Export button fills the hidden toExport field with "do" before submitting. The
			// Ruleaza button submits it empty, which only renders the page.
			if(!StringUtils.isZeroLength(request.getParameter("toExport"))){
				String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
				String folder;
				synchronized (dateFormat) {
					folder = dateFormat.format(new Date());
				}
				// Before each export, every entry under the raport folder whose name differs from
				// today's folder is emptied one level deep and then deleted. So only exports from
				// the current day remain. The results of the deletes are not checked.
				File []folders = new File(root).listFiles();
				if(null != folders){
					for(int i=0; i<folders.length; i++){
						File f = folders[i];
						if(!f.getName().equals(folder)){
							File []d = f.listFiles();
							if(null != d){
								for(int j=0; j<d.length; j++){
									File f1 = d[j];
									f1.delete();
								}
							}
							f.delete();
						}
					}
				}
				// Today's folder is created if needed. The millisecond timestamp in the file name
				// keeps exports made on the same day apart. privatePath reaches the file through
				// the file system and publicPath through the web resource path.
				File f = new File(root, folder);
				if(!f.exists())f.mkdir();
				String fileName = "Raport echipamente - " + System.currentTimeMillis() + ".xls";
				String privatePath = root + File.separator + folder + File.separator + fileName;
				publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" +folder+"/" + fileName;
				String templatePath = AppConstants.PRIVATE_PATH+File.separator+"template"+File.separator+"Raport Echipamente.xls";
				f = new File(privatePath);
				if(f.exists())f.delete();
				// begin receives the template and target paths. end() runs in finally, so it is
				// called even when export throws, and the exception then reaches the page's catch
				// block.
				RaportEchipamenteExcelExporter exporter = new RaportEchipamenteExcelExporter();
				exporter.begin(templatePath, privatePath);
				try {
					exporter.export(rows1, rows2, rowsAnsamble, rowsComponente);
				} finally {
					exporter.end();
				}
			}
			
			out.print( "\r\n(" );
			out.print( mesaj_filtru );
			out.print( ")<BR>\r\n[<a class=\"link\" href=\"" );
			out.print( AppConstants.APP_NAME );
			out.print( "?action=resetFiltru&fromRaport=true\">reset filtru</a>] <br>\r\n<span style=\"font-size:16px; font-weight:bold;\" >Deteriorari pe tipuri de echipamente</span>\r\n<div class=\"spacer\"></div>\r\n<FORM name=\"zaforma\" action=\"" );
			out.print( AppConstants.APP_NAME );
			out.print( "\" method=\"post\">\r\n    <INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"saveRapoarteEchipamente\" />\r\n    <table class=\"gsaptd\" width=\"100%\" border=\"0\">\r\n        <tr><td >\r\n            " );

			// With no categories ticked, the location is picked through cascading selects. Only
			// level 0 users may change the filiala. Its options are the categories whose parent id
			// is -1, with the current filialaRaport preselected.
			if ( !checkData.someDataChecked()){
				out.print( "\r\n            <nobr>\r\n                Filiala:\r\n                <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" " );
				out.print( (user.getIeLevel() == 0) ? "" : "disabled" );
				out.print( " >\r\n                    <OPTION value=\"-1\">ELECTRICA SA:</OPTION>\r\n                    " );
				Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId( -1L);
				if ( filiale != null) {
					for (int i = 0; i < filiale.length; i++) {
						out.print( "\r\n                    <OPTION " );
						out.print( (filiale[i].getId() == filialaRaport.getId()) ? "selected=\"true\" " : ""  );
						out.print( "value=\"" );
						out.print( filiale[i].getId() );
						out.print( "\">" );
						out.print( escapeHtml(filiale[i].getName()) );
						out.print( "</OPTION>\r\n                    " );
					}
				}
				out.print( "\r\n                </SELECT>&nbsp;&nbsp;\r\n\r\n                Sucursala:\r\n            <span id=\"sucursalaDiv\">\r\n            <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n                <option value=\"-1\">Selectati:</option>\r\n            </SELECT></span>&nbsp;&nbsp;\r\n\r\n                C.E.:\r\n            <span id=\"centruDiv\">\r\n                <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                </SELECT>\r\n            </span>&nbsp;&nbsp;\r\n\r\n                <script type=\"text/javascript\">\r\n\r\n                    function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n                        resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n                        resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n                        var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n                        if( filialaId > -1){\r\n                            var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params, function(originalRequest){\r\n                                //alert( getResponseMesg (originalRequest.responseText));\r\n                                $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                                document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                                if( firstShow){\r\n                                    fill_centru_select(" );
				// These values are printed into the script: on first load, after the sucursale of
				// the chosen filiala arrive, fill_centru_select is called with this centru id and
				// is disabled for levels 3 and 4.
				out.print( centru.getId() );
				out.print( ", " );
				out.print( (user.getIeLevel() == 3 || user.getIeLevel() == 4) );
				out.print( ");\r\n                                }\r\n                            });\r\n                        }\r\n                    }\r\n\r\n                    function fill_centru_select(selectedValue, disabled){\r\n                        resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n                        var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n                        if( sucursalaId > -1){\r\n                            var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params,function(originalRequest){\r\n                                //alert( getResponseMesg (originalRequest.responseText));\r\n                                $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                            });\r\n                        }\r\n                    }\r\n\r\n                    fill_sucursala_select(" );
				// The script ends by filling the sucursala select on page load, preselecting
				// sucursalaRaport and disabling it for levels 2 to 4. The final true argument
				// makes it chain the centru fill.
				out.print( sucursalaRaport.getId() );
				out.print( ", " );
				out.print( (user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4) );
				out.print( ", true);\r\n                </script>\r\n            </nobr>\r\n\r\n            " );

				// The link for ticking several sucursale or centres is offered only to levels
				// below 3. It opens the popup in a named window, closing any earlier one first.
				if (user.getIeLevel() < 3) {
					out.print( "\r\n            <A href=\"#\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"" );
					out.print( AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif" );
					out.print( "\"></A>\r\n            <script type=\"text/javascript\">\r\n                var checkCategoriiWindow = null;\r\n                function openCheckCategorii(){\r\n                    if( checkCategoriiWindow) checkCategoriiWindow.close();\r\n                    checkCategoriiWindow = window.open('" );
					out.print( AppConstants.APP_NAME );
					out.print( "?action=checkCategorie','checkCategorie', 'width=800 height=620, scrollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n                }\r\n            </script>\r\n            " );
				}
			} else {
				// With categories ticked, they are listed instead, one per line: each centru as
				// "filiala, sucursala, centru", each remaining sucursala as "filiala, sucursala"
				// and each remaining filiala alone. An entry whose own category or any parent is
				// missing from the database is skipped.
				StringBuffer strCategorii = new StringBuffer("");
				long[] idCentre = checkData.getIdCentre();
				// These sets record the sucursale and filiale already named through a centru, so
				// the later loops do not list them again. For example, ticking a centru together
				// with its sucursala prints one line, not two.
				Set sucursaleSelectate = new HashSet();
				Set filialeSelectate = new HashSet();
				for ( int i = 0; i < idCentre.length; i++) {
					long id = idCentre[i];
					Category c = CategoryAccessDB.getById( id);
					if ( c == null) continue;
					Category s = CategoryAccessDB.getById( c.getId_parent());
					if ( s == null) continue;
					Category f = CategoryAccessDB.getById( s.getId_parent());
					if ( f == null) continue;
					if ( strCategorii.length() > 0) {
						strCategorii.append("<br>");
					}
					strCategorii.append( escapeHtml(f.getName())).append( ", ").append( escapeHtml(s.getName())).append( ", ").append( escapeHtml(c.getName()));
					sucursaleSelectate.add(new Long(s.getId()));
					filialeSelectate.add(new Long(f.getId()));
				}
				long[] idSucursale = checkData.getIdSucursale();
				for ( int i = 0; i < idSucursale.length; i++) {
					long id = idSucursale[i];
					if ( sucursaleSelectate.contains( new Long( id))) {
						continue;
					}
					Category s = CategoryAccessDB.getById( id);
					if ( s == null) continue;
					Category f = CategoryAccessDB.getById( s.getId_parent());
					if ( f == null) continue;
					if ( strCategorii.length() > 0) {
						strCategorii.append("<br>");
					}
					strCategorii.append( escapeHtml(f.getName())).append( ", ").append( escapeHtml(s.getName()));
				}
				long[] idFiliale = checkData.getIdFiliale();
				for ( int i = 0; i < idFiliale.length; i++) {
					long id = idFiliale[i];
					if ( filialeSelectate.contains( new Long( id))) {
						continue;
					}
					Category f = CategoryAccessDB.getById( id);
					if ( f == null) continue;
					if ( strCategorii.length() > 0) {
						strCategorii.append("<br>");
					}
					strCategorii.append( escapeHtml(f.getName()));
				}
				out.print( "\r\n\r\n            <table><tr><td>\r\n                " );
				out.print( strCategorii );
				out.print( "\r\n            </td></tr></table>\r\n            " );
			}

			out.print( "\r\n        </td>\r\n\r\n        <td align=\"right\"><nobr>\r\n            " );

			// A start of 0, meaning nothing stored, gives the date field a null value. The stop
			// value is the current time when nothing was stored, so it is not 0 in that case.
			java.sql.Date dataStart = (data_start != 0 ? new java.sql.Date(data_start) : null);
			java.sql.Date dataStop = (data_stop != 0 ? new java.sql.Date(data_stop) : null);

			out.print( "\r\n\r\n            <label title=\"Selectati date egale pentru a trece prin toate echipamentele\">\r\n                Perioada: " );
			// The date-field tag handler is driven by hand in simple-tag order: injection,
			// context, parent, attributes, doTag, then the pre-destroy callback. Each field gets
			// its own new handler.
			tag_datefield_1875650_1561483953449 datefieldStart = new tag_datefield_1875650_1561483953449();
			resourceInjector.inject((Object)datefieldStart);
			datefieldStart.setJspContext(pageContextImpl);
			datefieldStart.setParent( null);
			datefieldStart.setName( "data_start");
			datefieldStart.setValue( dataStart);
			datefieldStart.setWidth( "80px");
			datefieldStart.doTag();
			resourceInjector.invokePreDestroyMethod((Object)datefieldStart);
			out.print( "\r\n            </label>\r\n             -\r\n            " );
			tag_datefield_1875650_1561483953449 datefieldStop = new tag_datefield_1875650_1561483953449();
			resourceInjector.inject((Object)datefieldStop);
			datefieldStop.setJspContext(pageContextImpl);
			datefieldStop.setParent( null);
			datefieldStop.setName( "data_stop");
			datefieldStop.setValue( dataStop);
			datefieldStop.setWidth( "80px");
			datefieldStop.doTag();
			resourceInjector.invokePreDestroyMethod((Object)datefieldStop);
			out.print( "\r\n\r\n            <input type=\"submit\" value=\"Ruleaz\u0103\" class=\"ml10\"/>\r\n            <input type=\"hidden\" name=\"toExport\" value=\"\"/>\r\n            <input type=\"button\" value=\"Export\" onclick=\"this.form.toExport.value = 'do'; this.form.submit(); \" /></nobr>\r\n        </td></tr>\r\n    </table>\r\n</FORM>\r\n<div class=\"spacer\"></div>\r\n</TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Cod<br>Ansamblu</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Cod<br>Echipament</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Echipament</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Nr.Echipamente</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata indisp.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n            </TR>\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n                <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n            </TR>\r\n            " );

				// 1000*60*60 is computed as an int (3,600,000), and the L on 24 makes the product
				// a long of 86,400,000 ms. The stop time saved in the session is therefore one day
				// past the one used for the queries and shown in the date field.
				long oneDay = 1000 * 60 * 60 * 24L;
				data_stop += oneDay;

				// The range and filter string are saved after the queries have run, so the session
				// holds the filter of the page now being shown.
				session.setAttribute("rapoarteEchipamenteFiltru.data_start", new Long(data_start));
				session.setAttribute("rapoarteEchipamenteFiltru.data_stop", new Long(data_stop));
				session.setAttribute("rapoarteEchipamenteFiltru.append_to", append_to);

				// The first table needs both arrays to be non-null; otherwise a single "no data"
				// row is printed. The last assembly row, which is the -1 row after sorting, gets
				// no link and gives its component rows the header style.
				if(null != rowsAnsamble && rowsComponente != null){
					for(int i=0; i<rowsAnsamble.length; i++){
						String classul ="";
						if(i+1 == rowsAnsamble.length) classul = "class=\"gsapthead\"";
						// A blank full-width row separates each assembly block from the one before
						// it.
						if(i > 0){
							out.print( "\r\n            <tr>\r\n                <td colspan=\"15\">\r\n                    &nbsp;\r\n                </td>\r\n            </tr>\r\n            " );
						}
							out.print( "\r\n            <TR class=\"gsapthead\">\r\n                <TD align=\"center\">" );

								// The code cell shows the nomenclator code found by ansamblu id,
								// or a non-breaking space for id -1 or an id the nomenclator does
								// not know. nom is reused as a scratch variable for every such
								// lookup.
								out.print(rowsAnsamble[i].ansamblu.getId() == -1 ? "&nbsp" : (nom = NomAccessDB.getNom(rowsAnsamble[i].ansamblu.getId())) !=null? ""+nom.getCod():"&nbsp");

							out.print( "</TD>\r\n                <td>&nbsp;</td>\r\n                <TD>\r\n                    " );

								if(i+1<rowsAnsamble.length){
							out.print( "<a class=\"link\" href=\"javascript: void(null)\" title=\"Click pentru a vizualiza Echipamentele\" onclick=\"openEchipamenteByComponentaId(" );
							out.print( rowsAnsamble[i].ansamblu.getId() );
							out.print( ")\">" );

								}
								out.print(escapeHtml(rowsAnsamble[i].ansamblu.getDescriere()));
								if(i+1<rowsAnsamble.length){
							out.print( " </a> " );

								}
							out.print( "\r\n                </TD>\r\n                <TD align=\"right\">" );
							out.print( rowsAnsamble[i].t_nr_incidente );
							out.print( "</TD>\r\n                <TD align=\"right\">" );

								// Durations are minutes printed as hours and minutes, e.g. 135
								// becomes 2h 15'. A row whose assembly is described as Totale gets
								// a blank cell instead.
								if("Totale".equals(rowsAnsamble[i].ansamblu.getDescriere()))
										out.print( "&nbsp;" );
								else{
																							out.print( rowsAnsamble[i].t_durata_indisp / 60);
							out.print( "h "  );
							out.print( rowsAnsamble[i].t_durata_indisp % 60);
							out.print( "' " );

							}
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsAnsamble[i].chelt_ment) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsAnsamble[i].chelt_daune) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsAnsamble[i].chelt_altele) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsAnsamble[i].t_chelt_totale) );
							out.print( "</TD>\r\n            </TR>\r\n            " );

							// Components are found by scanning the whole array for the same
							// ansamblu id. A component whose assembly has no row in rowsAnsamble
							// is never shown.
							for(int j=0; j<rowsComponente.length;j++){
								if(rowsComponente[j].ansamblu.getId()!=rowsAnsamble[i].ansamblu.getId())continue;
								out.print( "\r\n            <TR " );
								out.print( classul );
								out.print( ">\r\n                <td>&nbsp;</td>\r\n                <TD align=\"center\">" );
								out.print( rowsComponente[j].componenta.getId() == -1 ? "&nbsp" : (nom = NomAccessDB.getNom(rowsComponente[j].componenta.getId())) !=null? ""+nom.getCod():"&nbsp" );
							out.print( "</TD>\r\n                <TD>\r\n                    <a class=\"link\" href=\"javascript: void(null)\" title=\"Click pentru a vizualiza Echipamentele\" onclick=\"openEchipamenteByComponentaId(" );
							out.print( rowsAnsamble[i].ansamblu.getId() );
							out.print( ", " );
							out.print( rowsComponente[j].componenta.getId() );
							out.print( ")\">\r\n                        " );
							out.print(escapeHtml(rowsComponente[j].componenta.getDescriere()));
							out.print( "\r\n                    </a>\r\n                </TD>\r\n                <TD align=\"right\">" );
							out.print( rowsComponente[j].t_nr_incidente );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
								// The Totale check reads the component row's ansamblu description,
								// not the component's own.
								if("Totale".equals(rowsComponente[j].ansamblu.getDescriere()))out.print("&nbsp;");
								else {
									out.print(rowsComponente[j].t_durata_indisp/60);out.print("h "+rowsComponente[j].t_durata_indisp %60+"' ");
								}
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsComponente[j].chelt_ment) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsComponente[j].chelt_daune) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsComponente[j].chelt_altele) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rowsComponente[j].t_chelt_totale) );
							out.print( "</TD>\r\n            </tr>\r\n            " );

							}
					}

				}
				else{
				out.print( "\r\n            <TR>\r\n                <TD>\r\n                    Nu exista informatii...\r\n                </TD>\r\n            </TR>\r\n            " );

				}
				out.print( "\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD align=\"center\">\r\n        <BR>\r\n        <span style=\"font-size:16px; font-weight:bold;\" >Deteriorari de echipamente pe cauze</span>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Cod<BR>grupa</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"50\">Cod<BR>cauza</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"100\">Cauza</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Nr.Echipamente</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata indisp.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n            </TR>\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n                <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n            </TR>\r\n\r\n            " );

				// classul switches to the header style when the last group row, the one printed
				// without a link, is reached. It keeps that value for that group's cause rows.
				String classul ="class=";
				// j is shared across all groups, so rows2 is walked once and each group takes the
				// consecutive cause rows carrying its cauzaGrupa id. This relies on rows2 being
				// ordered by group in the same order as rows1. For example, groups A and B with
				// causes A1, A2, B1 print A1 and A2 under A and B1 under B.
				int  j = 0;
				if ( rows1 != null && rows2 != null) {
					for (int i = 0; i < rows1.length; i++) {
						if(i+1 == rows1.length) classul = "class=\"gsapthead\"";
						if(i > 0){
						out.print( "\r\n            <tr>\r\n                <td colspan=\"15\">\r\n                    &nbsp;\r\n                </td>\r\n            </tr>\r\n            " );
						}
						out.print( "\r\n            <TR class=\"gsapthead\">\r\n                " );
							// Group code: the nomenclator code for the group id, or a non-breaking
							// space when the id is -1 or unknown.
							String codGrupa = rows1[i].cauzaGrupa.getId() == -1 ? "&nbsp" : (nom = NomAccessDB.getNom(rows1[i].cauzaGrupa.getId())) !=null? ""+nom.getCod():"&nbsp";
						out.print( "\r\n                <TD align=\"center\" valign=\"top\">" );
						out.print( codGrupa );
						out.print( "</TD>\r\n                <td>&nbsp;</td>\r\n                <TD >\r\n                    " );

								if(i+1<rows1.length){
							out.print( "<a class=\"link\" href=\"javascript: void(null)\" onclick=\"openEchipamenteByCauzaID( ");
							out.print( rows1[i].cauzaGrupa.getId() );
							out.print( ")\" >" );

								}
									out.print(escapeHtml(rows1[i].cauzaGrupa.getDescriere()));
								if(i+1<rows1.length){
							out.print( "</a>" );

								}

						out.print( "\r\n                </TD>\r\n                <TD align=\"right\">" );
						out.print( rows1[i].t_nr_incidente );
						out.print( "</TD>\r\n                <TD align=\"right\">" );

									// As in the first table, the group described as Totale shows
									// no duration, and other groups show hours and minutes.
									if("Totale".equals(rows1[i].cauzaGrupa.getDescriere())){
										out.print( " &nbsp; " );}
									else{
									out.print(rows1[i].t_durata_indisp/60);out.print("h "+rows1[i].t_durata_indisp %60+"' ");
									}

						out.print( "</TD>\r\n                <TD align=\"right\">" );
						out.print( AppConstants.format3(rows1[i].chelt_ment) );
						out.print( "</TD>\r\n                <TD align=\"right\">" );
						out.print( AppConstants.format3(rows1[i].chelt_daune) );
						out.print( "</TD>\r\n                <TD align=\"right\">" );
						out.print( AppConstants.format3(rows1[i].chelt_altele) );
						out.print( "</TD>\r\n                <TD align=\"right\">" );
						out.print( AppConstants.format3(rows1[i].t_chelt_totale) );
						out.print( "</TD>\r\n            </TR>\r\n            " );

							for (; j < rows2.length && rows2[j].cauzaGrupa.getId() == rows1[i].cauzaGrupa.getId(); j++){
								out.print( "\r\n            <TR " );
								out.print( classul );
								out.print( ">\r\n                <TD align=\"center\">&nbsp;</TD>\r\n                <TD align=\"center\">" );

								out.print(rows2[j].cauza.getId() == -1 ? "&nbsp" : (nom = NomAccessDB.getNom(rows2[j].cauza.getId())) !=null? ""+nom.getCod():"&nbsp");

							out.print( "</TD>\r\n                <TD >\r\n                    " );

							out.print( "\r\n                    <a class=\"link\" href=\"javascript: void(null)\" onclick=\"openEchipamenteByCauzaID( ");
							out.print( rows1[i].cauzaGrupa.getId() );
							out.print( ", " );
							out.print( rows2[j].cauza.getId() );
							out.print( ")\" >\r\n                        " );
							out.print(escapeHtml(rows2[j].cauza.getDescriere()));
							out.print( "\r\n                    </a>\r\n                </TD>\r\n                <TD align=\"right\">" );
							out.print( rows2[j].t_nr_incidente );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							// Cause rows always print a duration; unlike group rows, they have no
							// Totale check.
							out.print(rows2[j].t_durata_indisp/60);out.print("h "+rows2[j].t_durata_indisp %60+"'");
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rows2[j].chelt_ment));
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rows2[j].chelt_daune) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rows2[j].chelt_altele) );
							out.print( "</TD>\r\n                <TD align=\"right\">" );
							out.print( AppConstants.format3(rows2[j].t_chelt_totale) );
							out.print( "</TD>\r\n            </TR>\r\n            " );

							}
					}
				}
				else{
				out.print( "\r\n            <TR>\r\n                <TD>\r\n                    Nu exista informatii...\r\n                </TD>\r\n            </TR>\r\n            " );

				}
				out.print( "\r\n        </table>\r\n\r\n    </TD>\r\n</TR>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    " );
			// After an export, the script waits 500 ms and then points the browser at the file's
			// web path, so the page renders first and the download follows.
			if (publicPath != null){
				out.print( "\r\n\r\n    setTimeout(function(){\r\n        window.location = '" );
				out.print( publicPath);
				out.print( "';\r\n    }, 500);\r\n\r\n    " );
			}
			// Helpers for the table links: both open the detail view in one named popup, closing
			// the previous one first, and pass the ids as query parameters. A link for an assembly
			// or group alone passes one argument, so the second parameter is sent as the text
			// undefined.
			out.print( "\r\n\r\n    function reloadPage(){\r\n        window.location = \"" );
			out.print( AppConstants.APP_NAME );
			out.print( "?action=raport-echipamente\";\r\n    }\r\n\r\n    var echipamenteWindow = null;\r\n    function openEchipamenteByComponentaId( idAnsamblu, idComponenta){\r\n        openEchipamenteWindow( '" );
			out.print( AppConstants.APP_NAME );
			out.print( "?action=showEchipamenteFromRaport&idAnsamblu='+idAnsamblu + \"&idComponenta=\"+idComponenta);\r\n    }\r\n\r\n    function openEchipamenteByCauzaID( idCauzaGrupa, idCauza){\r\n        openEchipamenteWindow( '" );
			out.print( AppConstants.APP_NAME );
			out.print( "?action=showEchipamenteFromRaport&idCauzaGrupa='+idCauzaGrupa+'&idCauza='+idCauza);\r\n    }\r\n\r\n    function openEchipamenteWindow( url){\r\n        if( echipamenteWindow != null) echipamenteWindow.close();\r\n        echipamenteWindow = window.open( url,'echipamenteRaport', 'top=50,left=50,width=950, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function categoriesChecked(){\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n\r\n" );

		} catch (ThreadDeath tde) {
			throw tde;
		} catch (java.lang.OutOfMemoryError oome) {
			throw oome;
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)){
				try {
					out.clear();
				} catch (java.io.IOException ex) {}
				pageContextImpl.handlePageException(t);
			}
		} finally {
			// The page context obtained from the factory at the start is released on every path,
			// including after a rethrown error.
			jspFactory.releasePageContext(pageContext);
		}
	}
}
