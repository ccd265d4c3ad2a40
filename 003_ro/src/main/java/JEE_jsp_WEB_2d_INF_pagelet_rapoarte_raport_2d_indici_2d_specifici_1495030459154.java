/*
 * Renders an HTML report of specific incident indicators per month, quarter and year for the
 * filiala, sucursala and centre taken from the session or the request. The service method first
 * resolves the location levels. It then builds SQL filter fragments from them, loads the
 * installation volume of each matching centre, and runs six grouped count queries whose rows hold
 * a month, a centre id and a count. getCount looks up one cell of those result lists, and the
 * monthly loop divides the summed counts by the summed volumes to get each indicator. All output
 * goes through one page context, which is released at the end in every case.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;
import java.util.Calendar;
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
import ro.melsatia.common.db.VolumInstalatiiAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.VolumInstalatii;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

/**
 * Holds no fields, so each request works only with locals of _jspService; getCount is its one
 * helper and keeps no state.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_indici_2d_specifici_1495030459154 extends JspBase
{
	/**
	 * Scans rows of [month, centre id, count] and returns the count of the first row whose month
	 * and centre both match, or 0 when none does. A null cell is read as -1, so a row with a null
	 * month never matches any of the months 1..12 the report asks for, while a matching row with a
	 * null count yields -1. Example: rows [[3, 17, 5], [4, 17, 2]] with month 4 and centre 17 give
	 * 2. The lookup is linear and is called six times per centre per month.
	 */
	public long getCount(List list, int month, long centruId) {
		for (int i = 0; i < list.size(); i++) {
			Object[] o = (Object[]) list.get(i);
			// Cells are parsed through toString, so any numeric type the query returns works only
			// if it prints as a whole number; otherwise Long.parseLong throws.
			long lMonth = Long.parseLong(o[0] != null ? o[0].toString() : "-1");
			long lCentruId = Long.parseLong(o[1] != null ? o[1].toString() : "-1");
			long lCount = Long.parseLong(o[2] != null ? o[2].toString() : "-1");
			if (lMonth == month && lCentruId == centruId) {
				return lCount;
			}
		}
		return 0;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
	{
		JspFactory _jspFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		JspWriter out = null;
		Object page = this;

		_jspFactory = JspFactory.getDefaultFactory();
		// The session flag is true, so getSession below returns a session, and the 32768 buffer is
		// what lets the error path clear output that has not been sent yet.
		pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);

		pageContext.getServletConfig();
		pageContext.getServletContext();
		// Declared before the try so that the catch block can still pass errors to this page
		// context.
		PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
		((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
		
		session = pageContext.getSession();
		// The content type is set only while the response headers can still change.
		if (!response.isCommitted())
			response.setContentType("text/html;charset=UTF-8");

		out = pageContext.getOut();
		try
		{
// Check if the print version was requested
boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) || request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"))); 

// The user is later dereferenced for its level without a null check, so the page needs a logged-in
// session.
User user = SessionUtils.getUserLogat(session);
// Each of the four location levels falls back to a fresh Category when the session lacks it, so
// the getId and setShowAsLink calls below never dereference null.
Category filiala = (Category) IncidenteSessionUtils.getFiliala(session);
if (filiala == null) {
	filiala = new Category();
}
Category sucursala = (Category) IncidenteSessionUtils.getSucursala(session);
if (sucursala == null) {
	sucursala = new Category();
}
Category centruExploatare = (Category) IncidenteSessionUtils.getCentru(session);
if (centruExploatare == null) {
	centruExploatare = new Category();
}
Category formatiaDeLucru = (Category) IncidenteSessionUtils.getFormatia(session);
if (formatiaDeLucru == null) {
	formatiaDeLucru = new Category();
}

boolean isCuSectiiSiCentre = sucursala != null && sucursala.isCuSectiiSiCentre() || 
							 centruExploatare != null && centruExploatare.isCuSectiiSiCentre();

// A sucursalaId request parameter overrides the session sucursala; -1, the fallback given to
// getLongValue and also the value of the form's 'Selectati:' option, keeps the session one.
long sucursalaId = sucursala.getId();
long reqSucursala = ObjectUtils.getLongValue(request.getParameter("sucursalaId"), -1);
if (reqSucursala != -1) sucursalaId = reqSucursala;

// The report's sucursala is loaded by id separately from the session one that the breadcrumb uses;
// when no category is found, a fresh Category stands in.
Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
if (sucursalaRaport == null) {
	sucursalaRaport = new Category();
}
// The years offered in the selector are those returned by getAniVolumeInstalatii, passed through
// Util.addCurrentYear.
Integer[] ani = VolumInstalatiiAccessDB.getAniVolumeInstalatii();
ani = Util.addCurrentYear(ani);
// When the anRaport parameter yields -1, the report covers the current year.
int anRaport = ObjectUtils.getIntValue(request.getParameter("anRaport"),  -1);
if (anRaport == -1) {
	anRaport = Util.getCurrentYear();
}


			
			out.print("\r\n\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");

// Higher user levels turn more breadcrumb levels into plain text: level 2 affects the filiala, 3
// adds the sucursala and 4 adds the centre; other levels keep the showAsLink value the categories
// already carry.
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

			out.print("\n<span class=\"localizare\">\n<span class=\"bold\">Eşti aici:</span>\n");
 // Each breadcrumb level is printed only when its id is not -1, and each level after the filiala
 // is preceded by a slash.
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
			
} }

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
			
}  }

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
			
}  }

// The formatia level links to the same showEvenimente action as the centre level.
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
			
}  }

			out.print("\n</span>");
			out.print("\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Indicatori Specifici de incident\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

	// A centruId parameter overrides the session centre, but unlike the sucursala select, the
	// form's 'Selectati:' option here submits 0 rather than -1, so choosing it replaces the
	// session centre with 0 instead of keeping it.
	long centruId = centruExploatare.getId();
long reqCentruId = ObjectUtils.getLongValue(request.getParameter("centruId"), -1);
if (reqCentruId != -1) centruId = reqCentruId;

	Category centruRaport = CategoryAccessDB.getById(centruId);
if (centruRaport == null) {
	centruRaport = new Category();
}
	

			Calendar cal = Calendar.getInstance();
			int current_year = cal.get(Calendar.YEAR);
	
	// Three SQL fragments narrow the report by location. The incident condition adds each level
	// with AND, while the centre and volume conditions are overwritten, so only the deepest
	// selected level applies. Example: filiala 5 and sucursala 12 with no centre give incidents '
	// AND i.FILIALA_ID = 5 AND i.SUCURSALA_ID=12', centres ' AND ID_PARENT=12' and volumes ' AND
	// SUCURSALA_ID=12'.
	String localizareIncidentCondition = "";
	String localizareCentreCondition = "";
	String volumInstalatiiCondition = "";
	if (filiala.getId() > 0) {
		localizareIncidentCondition += " AND i.FILIALA_ID = " + filiala.getId();
		volumInstalatiiCondition = " AND FILIALA_ID="+filiala.getId();
		
		StringBuffer csv = new StringBuffer();
		Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(filiala.getId());
		for (int i = 0; i < sucursale.length; i++) {
			Category s = sucursale[i];
			if (csv.length() > 0) csv.append(',');
			csv.append(s.getId());
		}
		
		// At filiala level, the centres are those whose parent is any sucursala of the filiala;
		// with no sucursale the list becomes NULL, and ID_PARENT IN (NULL) matches no row in SQL,
		// so no centres are reported.
		localizareCentreCondition = " AND ID_PARENT IN (" + (csv.length() > 0 ? csv.toString() : "NULL") + ')';
	}
	if (sucursalaRaport.getId() > 0) {
		localizareIncidentCondition += " AND i.SUCURSALA_ID="+sucursalaRaport.getId();
		localizareCentreCondition = " AND ID_PARENT="+sucursalaRaport.getId();
		volumInstalatiiCondition = " AND SUCURSALA_ID="+sucursalaRaport.getId();
	}
	if (centruRaport.getId() > 0) {
		localizareIncidentCondition += " AND i.SECTIE_ID = " + centruRaport.getId();
		localizareCentreCondition = " AND ID = " + centruRaport.getId();
		volumInstalatiiCondition = " AND SECTIE_ID="+centruRaport.getId();
	}
	
	// Volumes are filtered by the report year regardless of which location levels are set.
	volumInstalatiiCondition += " AND AN="+anRaport;
	
	
			
			// volumuriInstalatii runs parallel to centre: slot i receives the volume of centre i
			// or stays null when none is found.
			Category[] centre = CategoryAccessDB.getAllCategories(localizareCentreCondition);
			VolumInstalatii[] volumuriInstalatii = new VolumInstalatii[centre.length];
			
			VolumInstalatii[] allVolumes = VolumInstalatiiAccessDB.getAll(volumInstalatiiCondition);
			for (int i = 0; i < allVolumes.length; i++) {
				VolumInstalatii instalatii = allVolumes[i];
			}
			
			
			int k = 0;
			Date dataRaport = null;
			int minimYear = 0;
			for (int i = 0; i < centre.length; i++) {
				VolumInstalatii volumForCentru = null;
				// The first volume row whose sectie id equals the centre id is taken.
				for (int j = 0; j < allVolumes.length; j++){
					if (allVolumes[j].getSectieId() == centre[i].getId()) {
						volumForCentru = allVolumes[j];
						break;
					}
				}
				
				// Without such a row, one entry is fetched by centre id and anRaport; a centre
				// with neither keeps a null slot.
				if (volumForCentru == null) {
					volumForCentru = VolumInstalatiiAccessDB.getEntryByCentruIdAndLessThanYear(centre[i].getId(), anRaport);
				}
				
				if (volumForCentru != null) {
					k++;
					volumuriInstalatii[i] = volumForCentru;
					// dataRaport keeps the earliest non-null save date among the found volumes,
					// and minimYear is the year of that same entry, not the smallest year seen. A
					// null first date leaves dataRaport null, so the next volume seeds it.
					if ( dataRaport != null) {
						// pastrez data minima
						if (volumForCentru.getDataSave() != null && volumForCentru.getDataSave().compareTo(dataRaport) < 0) {
							dataRaport = volumForCentru.getDataSave();
							minimYear = volumForCentru.getAn();
						}
					} else { 
						dataRaport = volumForCentru.getDataSave();
						minimYear = volumForCentru.getAn();
					}
				}
			}
			
			
			// Counts incidents per month (1..12, from TO_NUMBER of the MM part) and per centre for
			// the report year, joining nomenclator by ANSAMBLU_ID; rows come back as [month,
			// SECTIE_ID, count], the shape getCount reads.
			ReportStatement countIncidente = new ReportStatement(" SELECT TO_NUMBER(TO_CHAR(DATA, 'MM')), SECTIE_ID, COUNT(*) FROM incidente i, nomenclator n ", 
																		" GROUP BY TO_CHAR(DATA, 'MM'), SECTIE_ID ORDER BY TO_CHAR(DATA, 'MM') ASC, SECTIE_ID ASC")
				.addStringCriteria("AND i.ANSAMBLU_ID = n.ID")
				.addStringCriteria(localizareIncidentCondition)
				.addOrSetFilter(" AND ", " TO_CHAR(DATA, 'YYYY')", "=", new Integer(anRaport));
				
				
			// Same count with the LF table joined through LINIE_COD, so only incidents whose line
			// code exists in LF are counted; the voltage fallback below reads l.DESC_LF from this
			// join.
			ReportStatement countIncidenteLinii = new ReportStatement(" SELECT TO_NUMBER(TO_CHAR(DATA, 'MM')), SECTIE_ID, COUNT(*) FROM incidente i, nomenclator n, LF l ", 
																		" GROUP BY TO_CHAR(DATA, 'MM'), SECTIE_ID ORDER BY TO_CHAR(DATA, 'MM') ASC, SECTIE_ID ASC")
				.addStringCriteria("AND i.ANSAMBLU_ID = n.ID AND i.LINIE_COD = l.COD_LF ")
				.addStringCriteria(localizareIncidentCondition)
				.addOrSetFilter(" AND ", " TO_CHAR(DATA, 'YYYY')", "=", new Integer(anRaport));

			// statii: TIP = 1 si STATIE_ID > 0, cu codurile de mai jos
			StringBuffer buffer = new StringBuffer();  
			// The value starts with '=' and 1 so that, placed after the n.TIP column, it forms
			// n.TIP=1 followed by the station filters, which require STATIE_ID > 0 and one of the
			// listed COD groups.
			buffer.append("=").append(1).append(" AND i.STATIE_ID > 0 AND ").append(  
						  "  ( ")  
						  .append("        (n.COD IN (13, 19, 22, 46, 47, 48, 49, 53, 57, 521, 542) AND i.PAPT_ID = -1) ")   
						  .append("     OR (n.COD IN (21, 60, 62, 541)) ")
						  .append("     OR (n.COD IN (51) AND i.LINIE_ID=-1)    ")   
						  .append("     OR (n.COD IN (61) AND i.LINIE_ID=-1 AND i.PAPT_ID=-1)    ")
						  .append("  )")
						;
			// The result is read only through getCount, keyed by month and centre.
			List resultStatii = countIncidente.addOrSetStringCriteria("AND", "n.TIP", buffer.toString())
												.getListOfArrays("Get Numar Incidente pentru Statii");
			

			// PA/PT: TIP = 1 si PAPT_ID > 0, cu codurile de mai jos
			buffer.delete(0, buffer.length());
			// The buffer is emptied and refilled, and the same statement object gets a new
			// condition under the same n.TIP key, this time requiring PAPT_ID > 0 for the PA/PT
			// count.
			buffer.append("=").append(1).append(" AND i.PAPT_ID > 0 AND ").append( 
						" ( ") 
					      .append("       (n.COD IN (13, 19, 22, 46, 47, 48, 49, 53, 57,  61, 521, 542) AND i.STATIE_ID = -1) ")
					      .append("    OR ( n.COD IN ( 58, 59 ))")
					      .append("    OR ( n.COD IN ( 51) AND i.LINIE_ID=-1 AND i.STATIE_ID=-1)")
					      .append(" )");
			List resultPaPt = countIncidente.addOrSetStringCriteria("AND", "n.TIP", buffer.toString())
												.getListOfArrays("Get Numar Incidente pentru PA/PT");
			

			// linii: COD 50, 522 - LEA; COD 51 - LES; separate dupa tensiune (110 / MT)
			List resultLea_110 = countIncidenteLinii.addOrSetStringCriteria("AND", "n.TIP", 
																					"=1 AND n.COD IN (50, 522) AND (i.TENSIUNE = 110 OR (i.TENSIUNE=0 AND getNumarFromText( l.DESC_LF) = 110 )) ")
												.getListOfArrays("Get Numar Incidente pentru Lea 110");
			// The line queries split by voltage: TENSIUNE 110 goes to 110, TENSIUNE between 0 and
			// 110 (both exclusive) goes to MT, and TENSIUNE 0 falls back to the value
			// getNumarFromText returns for l.DESC_LF, compared the same way. COD 50 and 522 feed
			// the LEA columns, COD 51 the LES columns.
			List resultLea_MT = countIncidenteLinii.addOrSetStringCriteria("AND", "n.TIP", 
																					"=1 AND n.COD IN (50, 522) AND ((i.TENSIUNE > 0 AND i.TENSIUNE < 110) OR (i.TENSIUNE=0 AND getNumarFromText( l.DESC_LF) < 110 )) ")
												.getListOfArrays("Get Numar Incidente pentru Lea MT");
			List resultLes_110 = countIncidenteLinii.addOrSetStringCriteria("AND", "n.TIP", 
																					"=1 AND n.COD = 51 AND (i.TENSIUNE = 110 OR (i.TENSIUNE=0 AND getNumarFromText( l.DESC_LF) = 110 ))")
												.getListOfArrays("Get Numar Incidente pentru Les 110");
			List resultLes_MT = countIncidenteLinii.addOrSetStringCriteria("AND", "n.TIP", 
																					"=1 AND n.COD = 51 AND ((i.TENSIUNE > 0 AND i.TENSIUNE < 110) OR (i.TENSIUNE=0 AND getNumarFromText( l.DESC_LF) < 110 ))")
												.getListOfArrays("Get Numar Incidente pentru Les MT");
			
	

			// luni has twelve entries and trimestre four; the monthly loop bound and the quarter
			// index i/3 both rely on these sizes.
			String luni[] = {"Ianuarie", "Februarie", "Martie", "Aprilie", "Mai", "Iunie", "Iulie", "August", "Septembrie", "Octombrie", "Noiembrie", "Decembrie"};
			String trimestre[] = {"Trimestrul I", "Trimestrul II", "Trimestrul III", "Trimestrul IV"};
		
			
			out.print("\r\n\r\n<table width=\"90%\" align=\"center\">\r\n");
 // Without a filiala id (-1), only a prompt is printed and the whole report table is skipped.
 if (filiala.getId() == -1) {			 
			out.print("\r\n<tr><td align=\"center\">Selectati o filiala</td></tr>\r\n");
 } else { 			
			out.print("\r\n<tr><td>\r\n    <center>\r\n        <span style=\"font-size: 18px; font-weight:bold;\">Raport lunar/trimestrial/anual - Indicator specifici de incident - filiala ");
			out.print(filiala.getName());
			out.print("</span>\r\n    </center>\r\n</td></tr>\r\n\r\n");
				
				// The warning appears when the entry with the earliest save date belongs to a year
				// before anRaport.
				if (dataRaport != null && minimYear < anRaport) {
					
		
			out.print("\r\n        <tr>\r\n            <td align=\"center\">\r\n                <span style=\"color: red; font-size: 12px\"> Atentie! Raportul ruleaza cu date din anul precedent</span>\r\n            </td>\r\n        </tr>\r\n    ");
} 			
			out.print("\r\n\r\n<tr>\r\n    <td>\r\n        <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"gsaptd\">\r\n            <tr>\r\n                <td>\r\n                    <form name=\"zaforma\" action=\"");
			out.print(AppConstants.APP_NAME);
			// Changing the sucursala resets the centre select to its first option before
			// submitting, so a centre of the previous sucursala is not sent along.
			out.print("\" method=\"post\" style=\"margin-bottom:5; margin-top:5\">\r\n                        <input type=\"hidden\" name=\"action\" value=\"raport-indici-specifici\">\r\n                        Sucursala:\r\n                        <SELECT class=\"gSAPSelect\" name=\"sucursalaId\" onchange=\"document.zaforma.centruId.selectedIndex = 0; document.zaforma.submit()\"  ");
			// Disabled for user levels other than 0 and 1; browsers do not submit disabled fields,
			// so the request then carries no sucursalaId.
			out.print(user.getIeLevel() != 0 && user.getIeLevel() != 1 ? "disabled" : "");
			out.print(" >\r\n                            <option value=\"-1\">Selectati:</option>\r\n                            ");
 if (filiala.getId() > 0) {
								Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(filiala.getId());
								if (sucursale != null) {
									for (int i = 0; i < sucursale.length; i++) {			
			out.print("\r\n                                <OPTION ");
			// The option matching sucursalaRaport is preselected, so a request override shows as
			// the current choice.
			out.print(sucursale[i].getId() == sucursalaRaport.getId() ? "selected=\"true\" " : "");
			out.print("value=\"");
			out.print(sucursale[i].getId());
			out.print("\">");
			out.print(sucursale[i].getName());
			out.print("</OPTION>\r\n                            ");
			
									}
								}
							}
		
			out.print("\r\n                        </SELECT>&nbsp;&nbsp;\r\n                        C.E:\r\n                        <SELECT class=\"gSAPSelect\" name=\"centruId\" onchange=\"document.zaforma.submit()\" ");
			// The centre select is disabled only for levels 3 and 4.
			out.print(user.getIeLevel() != 3 && user.getIeLevel() != 4 ? "" : "disabled");
			out.print(">\r\n                            <option value=\"0\">Selectati:</option>\r\n                            ");
 // Centre options are listed only once a sucursala with a positive id is chosen, and they are that
 // sucursala's children.
 if (sucursalaRaport.getId() > 0) { 
						Category[] ces = CategoryAccessDB.getAllCategoriesByParentId(sucursalaRaport.getId());
							if ( ces != null) {
								for (int i = 0; i < ces.length; i++) {							
			out.print("\r\n                                <OPTION ");
			out.print(ces[i].getId() == centruRaport.getId() ? "selected=\"true\" " : "");
			out.print("value=\"");
			out.print(ces[i].getId());
			out.print("\">");
			out.print(ces[i].getName());
			out.print("</OPTION>\r\n                            ");
}}}
			out.print("\r\n                        </SELECT>\r\n\r\n                        &nbsp;An:<select name=\"anRaport\"  class=\"gSAPSelect\" onchange=\"document.zaforma.submit()\">\r\n                            ");
for (int i=0; i < ani.length; i++) {			
			out.print("\r\n                                 <option value=\"");
			out.print(ani[i]);
			out.print("\" ");
 // The option equal to anRaport is preselected.
 if (ani[i].intValue() == anRaport) {									
			 out.print("selected"); 
			}								
			out.print(" >");
			out.print(ani[i]);
			out.print("</option>\r\n                            ");
}
			out.print("\r\n                        </select>\r\n                    </form>\r\n                </td>\r\n                <td align=\"right\">\r\n                    ");
 // The update date is the earliest save date found among the centres' volumes.
 if (dataRaport != null) {			
			out.print("                        \r\n                        <span style=\"font-size: 12\">Data actualizare: ");
			out.print(AppConstants.format(dataRaport));
			out.print("</span>\r\n                    ");
 }
			out.print("\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n\r\n<style>\r\n    .explicatii{\r\n        font-size: 10px;\r\n    }\r\n</style>\r\n\r\n<tr>\r\n    <td align=\"center\">\r\n        <table id=\"raportTable\" border=0 width=\"100%\" style=\"BACKGROUND-COLOR: white\" cellspacing=\"1\">\r\n            <tr noSelect=\"true\">\r\n                <td class=\"gsapthead\">&nbsp;</td>\r\n                <TH class=\"gsapthead\" noWrap >\r\n                    Statii<br>\r\n                    <span class=\"explicatii\">(buc.)</span>\r\n                </TH>\r\n                <TH class=\"gsapthead\" noWrap >\r\n                    LEA 110KV<br>\r\n                    <span class=\"explicatii\">(nr. Km / 100)</span>\r\n                </TH>\r\n                <TH class=\"gsapthead\" noWrap >\r\n                    LES 110KV<br>\r\n                    <span class=\"explicatii\">(nr. Km / 100)</span>\r\n                </TH>\r\n                <TH class=\"gsapthead\" noWrap >PA/PT</TH>\r\n                <TH class=\"gsapthead\" noWrap >\r\n                    LEA MT<br>\r\n                    <span class=\"explicatii\">(nr. Km / 100)</span>\r\n                </TH>\r\n                <TH class=\"gsapthead\" noWrap >\r\n                    LES MT<br>\r\n                    <span class=\"explicatii\">(nr. Km / 100)</span>\r\n                </TH>\r\n            </tr>\r\n\r\n");
															
				
				

				// Quarter sums restart after each quarter row, and the annual sums collect the
				// four quarters, so the yearly value is the sum of all twelve monthly indicators
				// rather than a ratio of yearly totals.
				double anual_statii = 0, trimestrial_statii = 0;
				double anual_lea_110 = 0, trimestrial_lea_110 = 0;
				double anual_les_110 = 0, trimestrial_les_110 = 0;
				double anual_pa_pt = 0, trimestrial_pa_pt = 0;
				double anual_lea_mt = 0, trimestrial_lea_mt = 0;
				double anual_les_mt = 0, trimestrial_les_mt = 0;
				double nr_incidente_statii, nr_incidente_lea_110, nr_incidente_les_110, nr_incidente_pa_pt, nr_incidente_lea_mt, nr_incidente_les_mt;
				// Each month recounts incidents and rebuilds the volume totals over all centres
				// from the same volumes array.
				for (int i = 0; i < luni.length; i++) {
					// resetez numarul de incidente ...
					nr_incidente_statii = 0d;
					nr_incidente_lea_110 = 0d;
					nr_incidente_les_110 = 0d;
					nr_incidente_pa_pt = 0;
					nr_incidente_lea_mt = 0;
					nr_incidente_les_mt = 0;
					
					VolumInstalatii totalVolumInstalatii = new VolumInstalatii();
					boolean volumInstalatiiNedefinit = false;
					
					// A centre without a volume stops the loop and flags the month as nedefinit;
					// because the volumes array does not change between months, one missing volume
					// flags all twelve.
					for (int j = 0; j < centre.length; j++) {
						VolumInstalatii volumInstalatii = volumuriInstalatii[j];
						if ( volumInstalatii != null) {
							// getCount receives the 1-based month i + 1 to match the MM values
							// returned by SQL.
							nr_incidente_statii += getCount(resultStatii, i + 1, centre[j].getId());
							nr_incidente_lea_110 += getCount(resultLea_110, i + 1, centre[j].getId());
							nr_incidente_les_110 += getCount(resultLes_110, i + 1, centre[j].getId());
							nr_incidente_pa_pt += getCount(resultPaPt, i + 1, centre[j].getId());
							nr_incidente_lea_mt += getCount(resultLea_MT, i + 1, centre[j].getId());
							nr_incidente_les_mt += getCount(resultLes_MT, i + 1, centre[j].getId());
							
							totalVolumInstalatii.setStatii(totalVolumInstalatii.getStatii() + volumInstalatii.getStatii());
							totalVolumInstalatii.setLea110(totalVolumInstalatii.getLea110() + volumInstalatii.getLea110());
							totalVolumInstalatii.setLes110(totalVolumInstalatii.getLes110() + volumInstalatii.getLes110());
							totalVolumInstalatii.setPa_pt(totalVolumInstalatii.getPa_pt() + volumInstalatii.getPa_pt());
							totalVolumInstalatii.setLea_mt(totalVolumInstalatii.getLea_mt() + volumInstalatii.getLea_mt());
							totalVolumInstalatii.setLes_mt(totalVolumInstalatii.getLes_mt() + volumInstalatii.getLes_mt());
						} else {
							volumInstalatiiNedefinit = true;
							break;
						}
					}
					
					// calculez indicatorul lunar
					double indicator_statii = totalVolumInstalatii.getStatii() != 0 ? nr_incidente_statii / totalVolumInstalatii.getStatii() : 0;
					// Stations are rated per unit, the other five columns per 100 units of volume,
					// matching the '(nr. Km / 100)' note on the line headers. Example: 4 LEA 110
					// incidents over a total Lea110 of 200 give 4 / 200 * 100 = 2.0, and 3 station
					// incidents over 50 stations give 0.06. A zero volume yields 0 instead of the
					// Infinity or NaN that double division by zero would print.
					double indicator_lea_110 = totalVolumInstalatii.getLea110() != 0 ? (nr_incidente_lea_110 / totalVolumInstalatii.getLea110() * 100) : 0;
					double indicator_les_110 = totalVolumInstalatii.getLes110() != 0 ? (nr_incidente_les_110 / totalVolumInstalatii.getLes110() * 100) : 0;
					double indicator_pa_pt =   totalVolumInstalatii.getPa_pt() != 0 ? (nr_incidente_pa_pt / totalVolumInstalatii.getPa_pt() * 100) : 0;
					double indicator_lea_mt =  totalVolumInstalatii.getLea_mt() != 0 ? (nr_incidente_lea_mt / totalVolumInstalatii.getLea_mt() * 100) : 0;
					double indicator_les_mt =  totalVolumInstalatii.getLes_mt() != 0 ? (nr_incidente_les_mt / totalVolumInstalatii.getLes_mt() * 100) : 0;
					

			out.print("\r\n                    <tr>\r\n                        <td class=\"gsapthead\">");
			out.print(luni[i]);
			out.print("</td>\r\n                        <td align=\"right\">");
			// nedefinit replaces all six values of a month; monthly values use format3, while the
			// quarter and year rows use format03.
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_statii));
			out.print("</td>\r\n                        <td align=\"right\">");
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_lea_110));
			out.print("</td>\r\n                        <td align=\"right\">");
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_les_110));
			out.print("</td>\r\n                        <td align=\"right\">");
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_pa_pt));
			out.print("</td>\r\n                        <td align=\"right\">");
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_lea_mt));
			out.print("</td>\r\n                        <td align=\"right\">");
			out.print(volumInstalatiiNedefinit ? "nedefinit" : AppConstants.format3(indicator_les_mt));
			out.print("</td>\r\n                    </tr>\r\n                    ");
	
					// aici calculez insumand trimestrul pana in acel moment...
					trimestrial_statii += indicator_statii;
					trimestrial_lea_110 += indicator_lea_110;
					trimestrial_les_110 += indicator_les_110;
					trimestrial_pa_pt += indicator_pa_pt;
					trimestrial_lea_mt += indicator_lea_mt;
					trimestrial_les_mt += indicator_les_mt;
					
					
					// Months 3, 6, 9 and 12 (i = 2, 5, 8, 11) close a quarter, and i/3 gives the
					// trimestre indexes 0 to 3.
					if ((i + 1) % 3 == 0) {
						
			out.print("\r\n                        <tr style=\"background-color:#f1f1ff;\">\r\n                            <td class=\"gsapthead\" align=\"right\"><b>");
			out.print(trimestre[i/3]);
			out.print("</b></td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_statii));
			out.print("</td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_lea_110));
			out.print("</td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_les_110));
			out.print("</td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_pa_pt));
			out.print("</td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_lea_mt));
			out.print("</td>\r\n                            <td align=\"right\">");
			out.print(AppConstants.format03(trimestrial_les_mt));
			out.print("</td>\r\n\r\n                            ");
 // Each quarter sum is moved into the annual sum and reset inside the quarter row, so the next
 // quarter starts from zero.
 anual_statii += trimestrial_statii;  trimestrial_statii = 0;
								anual_lea_110 += trimestrial_lea_110;  trimestrial_lea_110 = 0;
								anual_les_110 += trimestrial_les_110;  trimestrial_les_110 = 0;
								anual_pa_pt += trimestrial_pa_pt;  trimestrial_pa_pt = 0;
								anual_lea_mt += trimestrial_lea_mt;  trimestrial_lea_mt = 0;
								anual_les_mt += trimestrial_les_mt;  trimestrial_les_mt = 0; 
			out.print("\r\n                        </tr>\r\n                    ");
}				}		
			// By the time this row prints, month 12 has already folded the last quarter into the
			// annual sums.
			out.print("\r\n                <tr style=\"background-color:#f1f1ff;\">\r\n                    <td class=\"gsapthead\" align=\"right\"><b>Anul ");
			out.print(anRaport);
			out.print("</b></td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_statii));
			out.print("</td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_lea_110));
			out.print("</td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_les_110));
			out.print("</td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_pa_pt));
			out.print("</td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_lea_mt));
			out.print("</td>\r\n                    <td align=\"right\">");
			out.print(AppConstants.format03(anual_les_mt));
			out.print("</td>\r\n                </tr>\r\n        </table>\r\n    </td>\r\n</tr>\r\n");
}
			out.print("\r\n</table>\r\n");
		}
		catch(ThreadDeath tde)
		{
			// ThreadDeath and OutOfMemoryError are rethrown as they are instead of going to the
			// page's error handling.
			throw tde;
		}
		catch(OutOfMemoryError ome)
		{
			throw ome;
		}
		catch(Throwable t)
		{
			// A SkipPageException ends the page quietly. Any other throwable first clears the
			// unsent buffer, ignoring the IOException that clear throws once content has been
			// flushed, and then goes to handlePageException.
			if (!(t instanceof SkipPageException))
			{
				try
				{
					out.clear();
				}
				catch (IOException e)
				{
				}
				_jspx_pageContext.handlePageException(t);
			}
		}
		finally
		{
			// The page context is released whether rendering succeeded or failed, pairing with the
			// getPageContext call at the top.
			_jspFactory.releasePageContext(pageContext);
		}
	}
}
