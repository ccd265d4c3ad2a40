/*
 * Builds a yearly HTML report of long-duration power interruptions, month by month. It can also
 * write the same figures to a spreadsheet built from a template. _jspService reads the year, the
 * location filter (FSC) and the multiplier record RC for that year. It then builds one
 * ReportStatement per data source, each returning rows of (environment U/R, month, JT, MT, IT). It
 * runs them and prints 12 indicators, each split into JT, MT and IT rows. For every row it looks
 * up the monthly cells by environment and month, sums up to three sources and multiplies by a
 * constant chosen by a running counter, emitting both HTML cells and a parallel export list in the
 * same order.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RaportMonitorizareItreruperiExcelExporter;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.RCAccessDB;
import ro.melsatia.incidente.obj.RC;

import web.tag_filtru_2d_localizare_1875650_1561483954444;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_monitorizare_2d_intreruperi_1578404072222 extends JspBase
{
  /**
   * Shared by every helper below; calculation errors and the diagnostic dumps of the query result
   * lists all go to this logger.
   */
  final Logger LOG = Logger.getLogger("raportMonitorizareIntreruperi_jsp");
  /**
   * When true, applyC discards the real figure and uses 1, so every cell shows just its multiplier
   * truncated to int. In printRowSum the annual cell also becomes c, because the raw sum is
   * replaced as well.
   */
  boolean showTestValues = false;
  
  /**
   * Column 0 of every query row holds the environment code ('U' or 'R'), produced by the first
   * SELECT item or a CASE that maps 1/2 to U/R.
   */
  private static final int MEDIU = 0;
  /**
   * Column 1 holds the month as two-digit text from TO_CHAR(..., 'MM'); getValue converts it to an
   * int before comparing with 1..12.
   */
  private static final int LUNA = 1;
  
  /**
   * Columns 2, 3 and 4 follow the order of the three SUM expressions in every SELECT below, so
   * reordering those expressions would shift values between the JT, MT and IT rows.
   */
  private final int CI_JT = 2;//coloana JT
  private final int CI_MT = 3;//coloana MT
  private final int CI_IT = 4;//coloana IT
  
  	
  /**
   * Returns the 13 HTML cells of a count row: one per month, then the annual cell. Each monthly
   * value is the fise count plus the optional nom and FD counts, multiplied by c and truncated to
   * int. The annual value is the raw 12-month sum scaled once. Example with c = 0.5 and raw months
   * 3 and 5: monthly cells show 1 and 2, but the annual shows (int)(8 * 0.5) = 4, not 3.
   */
  private String printRowSum(List mIntreruperiDinFise, List mIntreruperiDinNom, List mIntreruperiDinFD, String mediu, int ciNivelTensiune, double c){
  	StringBuffer out = new StringBuffer();
  	int anual = 0;
  	for(int luna = 1; luna <= 12; luna ++){
  		// A null nom or FD list adds 0 without a lookup; callers pass null for sources that have
  		// no data for a given row.
  		int lunar = 
  			getIntValue(mIntreruperiDinFise, mediu, luna, ciNivelTensiune)
  			+ (mIntreruperiDinNom != null? getIntValue(mIntreruperiDinNom, mediu, luna, ciNivelTensiune):0)
  			+ (mIntreruperiDinFD != null? getIntValue(mIntreruperiDinFD, mediu, luna, ciNivelTensiune):0);

  		// The annual total collects the unscaled monthly sums, so the multiplier is applied once
  		// to the total rather than to each truncated month.
  		anual += lunar;
  		// The luna<n> class links each cell to the background colours defined for month groups in
  		// the style block printed at the end of the page.
  		out.append("<td align=\"right\" width=\"40\" class=\"luna" + luna + "\">");
  		out.append((int)applyC(lunar, c));
  		out.append("</td>");  		
  	}
		out.append("<td align=\"right\" class=\"anual\">");
		out.append((int)applyC(anual, c));
		out.append("</td>");  		
  	return out.toString();
  }
  
  /**
   * Computes exactly the same sums as printRowSum for the same arguments. It returns them as 13
   * strings (12 months, then annual) for the spreadsheet. The scaled doubles go through
   * AppConstants.format3 without the int truncation used on screen, so exported and displayed
   * values can differ for fractional multipliers.
   */
  private List printToExport(List mIntreruperiDinFise, List mIntreruperiDinNom, List mIntreruperiDinFD, String mediu, int ciNivelTensiune, double c)
  {
    List out = new LinkedList();
    
    int anual = 0;
    for (int luna = 1; luna <= 12; luna++)
    {
      int lunar = 
        getIntValue(mIntreruperiDinFise, mediu, luna, ciNivelTensiune) + (
        mIntreruperiDinNom != null ? getIntValue(mIntreruperiDinNom, mediu, luna, ciNivelTensiune) : 0) + (
        mIntreruperiDinFD != null ? getIntValue(mIntreruperiDinFD, mediu, luna, ciNivelTensiune) : 0);
      
      anual += lunar;
      
      // Entry order matters: the exporter receives months 1..12 followed by the annual value for
      // each row.
      out.add(AppConstants.format3(applyC(lunar, c)));
    }
    
    out.add(AppConstants.format3(applyC(anual, c)));
    
    return out;
  }
  
  /**
   * Returns the 13 HTML cells of an average-duration row. For each month it adds the three
   * duration sources, adds the three divisor sources, divides with integer division and scales by
   * c. The result, read as minutes, is shown as hours and minutes. Example: durations 450 with a
   * divisor of 4 give 112, printed as 1h 52'. Unlike printRowSum, null lists go straight to
   * getIntValue, where getValue returns null for them and the default 0 is requested.
   */
  private String printRowDurataMedie(List m_dm_DurataIntrerupereDinFise, List m_dm_DurataIntrerupereDinNom, List m_dm_DurataIntrerupereDer, List m_dm_ConsAfectatiDinFise, List m_dm_ConsAfectatiDinNom, List m_dm_ConsAfectatiDinFD, String mediu, int ciNivelTensiune, double c){
  	StringBuffer out = new StringBuffer();
  	try{
    	long durataIntrerupereAnual = 0;   	
   		// Holds the annual cell: the mean of the 12 already scaled monthly averages, not total
   		// duration divided by total divisor.
   		long anual;
    	for(int luna = 1; luna <= 12; luna ++){
    		long durataIntrerupere = 
    			getIntValue(m_dm_DurataIntrerupereDinFise, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_DurataIntrerupereDinNom, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_DurataIntrerupereDer, mediu, luna, ciNivelTensiune);

    		long numarConsumatori = 
    			getIntValue(m_dm_ConsAfectatiDinFise, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_ConsAfectatiDinNom, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_ConsAfectatiDinFD, mediu, luna, ciNivelTensiune);
    		
    		long lunar = 0;
    		// A month with no divisor gets 0 instead of a division by zero. Durations recorded in
    		// such a month are therefore dropped from that cell.
    		if(numarConsumatori != 0){
    			lunar = durataIntrerupere / numarConsumatori;
    		}    		
    		// The scaled value is truncated to int before being added to the annual sum, so the
    		// annual mean is built from the same whole minutes that are displayed.
    		lunar = (int)applyC(lunar, c);
    		durataIntrerupereAnual += lunar;
  			out.append("<td align=\"right\" width=\"40\" class=\"luna" + luna + "\">");
    		if(lunar == 0){
    			out.append(0);
    		}
    		else{
    			// Splits minutes into whole hours and the remainder: 125 becomes 2h 5'.
    			out.append(lunar / 60).append("h ").append(lunar % 60).append("'");
    		}
  	  	out.append("</td>");  		
    	}

  	  // Always divides by 12, including months with no data. Example: monthly averages of 120 and
  	  // 60 and ten zero months give 180 / 12 = 15, shown as 0h 15'.
  	  anual = durataIntrerupereAnual / 12;
  		out.append("<td align=\"right\" class=\"anual\">");
  	  if(anual == 0){
  	  	out.append(0);
  	  }
  	  else{
  	  	out.append(anual / 60).append("h ").append(anual % 60).append("'");
  	  }
  		out.append("</td>");  		
  	  
  	}
  	catch(Throwable th){
  		LOG.error("eroare la calcul", th);
  	}  	
  	return out.toString();
  }
  
  /**
   * Same calculation as printRowDurataMedie, returned as 13 strings ("0" or "Xh Y'") for the
   * spreadsheet. On a Throwable it returns the partial list built so far.
   */
  private List printRowDurataToExport(List m_dm_DurataIntrerupereDinFise, List m_dm_DurataIntrerupereDinNom, List m_dm_DurataIntrerupereDer, List m_dm_ConsAfectatiDinFise, List m_dm_ConsAfectatiDinNom, List m_dm_ConsAfectatiDinFD, String mediu, int ciNivelTensiune, double c){
  	List out = new LinkedList();
  	try{
    	long durataIntrerupereAnual = 0;   	
   		long anual;
    	for(int luna = 1; luna <= 12; luna ++){
    		long durataIntrerupere = 
    			getIntValue(m_dm_DurataIntrerupereDinFise, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_DurataIntrerupereDinNom, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_DurataIntrerupereDer, mediu, luna, ciNivelTensiune);

    		long numarConsumatori = 
    			getIntValue(m_dm_ConsAfectatiDinFise, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_ConsAfectatiDinNom, mediu, luna, ciNivelTensiune)
    			+ getIntValue(m_dm_ConsAfectatiDinFD, mediu, luna, ciNivelTensiune);
    		
    		long lunar = 0;
    		if(numarConsumatori != 0){
    			lunar = durataIntrerupere / numarConsumatori;
    		}    		
    		lunar = (int)applyC(lunar, c);
    		durataIntrerupereAnual += lunar;
    		if(lunar == 0){
    			out.add("0");
    		}
    		else{
    			out.add(lunar / 60 + "h " + lunar % 60 + "'");
    		}
    	}

  	  // Same 12-month mean as the HTML row, including empty months in the divisor.
  	  anual = durataIntrerupereAnual / 12;
  	  if(anual == 0){
  	  	out.add("0");
  	  }
  	  else{
  	  	out.add(anual / 60 + "h " + anual % 60 + "'");
  	  }
  	}
  	catch(Throwable th){
  		LOG.error("eroare la calcul", th);
  	}  	
  	return out;
  }
  
  /**
   * Produces the value that getIntValue would give for the same cell, widened to double.
   */
  private double getDoubleValue(List matrix, String mediu, int luna, int nivelTensiune){
  	return Util.getIntValue(getValue(matrix, mediu, luna, nivelTensiune), 0);
  }
  
  /**
   * Looks up one cell and converts it with Util.getIntValue, asking for 0 as the default. This is
   * how a month or environment missing from a query result shows up as 0.
   */
  private int getIntValue(List matrix, String mediu, int luna, int nivelTensiune){
  	return Util.getIntValue(getValue(matrix, mediu, luna, nivelTensiune), 0);
  }

  /**
   * Scans the rows linearly and returns column ciNivelTensiune of the first row whose environment
   * equals mediu and whose month equals luna. Duplicate rows after the first are ignored. A null
   * list, no match or any exception while reading a row (for example a short array) gives null.
   * mediu must not be null, since equals is called on it; callers pass "U" or "R".
   */
  private Object getValue(List matrix, String mediu, int luna, int ciNivelTensiune){
  	Object result = null;
  	if(matrix == null){
  		return null;
  	}
  	try{
    	for(int i = 0; i < matrix.size(); i ++){
    		Object[] arr = (Object [])matrix.get(i);
    		// The environment column is read null-safe, so rows whose CASE produced no code (a
    		// value other than 1 or 2) can be skipped without an exception.
    		String _mediu = Util.getNullSafe((String)arr[MEDIU]);
    		// A month that cannot be converted becomes -1, which never equals the 1..12 passed by
    		// the row builders.
    		int _luna = Util.getIntValue(arr[LUNA], -1);
    		Object v = arr[ciNivelTensiune];
    		if(mediu.equals(_mediu) && (luna == _luna)){
    			return v;
    		}
    	}
  	}
  	catch(Exception e){
  		LOG.error(e);
  	}
  	return result;
  }
  
  /**
   * Logs every row of a result list at info level as comma-separated values, one row per line. It
   * calls size() on the list directly, so the list passed in must not be null.
   */
  private void printMatrix(List matrix, String matrixName){
  	StringBuffer buff= new StringBuffer();
  	buff.append("\n\nMatrice: ").append(matrixName).append("\n");
  	for(int i = 0; i < matrix.size(); i ++){
  		Object[] arr = (Object[])matrix.get(i);
    	for(int j = 0; j < arr.length; j ++){
    		Object o = arr[j];
    		buff.append(o).append(", ");
    	}
    	buff.append("\n");
  	}
  	
  	LOG.info(buff);
  }
  
  /**
   * Scales one indicator by its multiplier. A multiplier of 1.0, returned by getConstanta for an
   * unknown index, leaves the value unchanged; 0 blanks the row.
   */
  private double applyC(double indicator, double c){
  	if(showTestValues){
  		indicator = 1;
  	}
  	indicator *= c;
  	return indicator;
  }


  /**
   * Maps the row counter k to the matching multiplier field of the RC record: index 1 gives getC1,
   * index 36 gives getC36. Any index outside 1..50 returns 1.0. The page uses k = 1..36 in display
   * order, so inserting or moving a row shifts which constant each later row receives.
   */
  public double getConstanta(int index, RC rc){
  	switch (index) {
	    case  1: return rc.getC1();
	    case  2: return rc.getC2();
	    case  3: return rc.getC3();
	    case  4: return rc.getC4();
	    case  5: return rc.getC5();
	    case  6: return rc.getC6();
	    case  7: return rc.getC7();
	    case  8: return rc.getC8();
	    case  9: return rc.getC9();
	    case 10: return rc.getC10();
	    case 11: return rc.getC11();
	    case 12: return rc.getC12();
	    case 13: return rc.getC13();
	    case 14: return rc.getC14();
	    case 15: return rc.getC15();
	    case 16: return rc.getC16();
	    case 17: return rc.getC17();
	    case 18: return rc.getC18();
	    case 19: return rc.getC19();
	    case 20: return rc.getC20();
	    case 21: return rc.getC21();
	    case 22: return rc.getC22();
	    case 23: return rc.getC23();
	    case 24: return rc.getC24();
	    case 25: return rc.getC25();
	    case 26: return rc.getC26();
	    case 27: return rc.getC27();
	    case 28: return rc.getC28();
	    case 29: return rc.getC29();
	    case 30: return rc.getC30();
	    case 31: return rc.getC31();
	    case 32: return rc.getC32();
	    case 33: return rc.getC33();
	    case 34: return rc.getC34();
	    case 35: return rc.getC35();
	    case 36: return rc.getC36();
	    case 37: return rc.getC37();
	    case 38: return rc.getC38();
	    case 39: return rc.getC39();
	    case 40: return rc.getC40();
	    case 41: return rc.getC41();
	    case 42: return rc.getC42();
	    case 43: return rc.getC43();
	    case 44: return rc.getC44();
	    case 45: return rc.getC45();
	    case 46: return rc.getC46();
	    case 47: return rc.getC47();
	    case 48: return rc.getC48();
	    case 49: return rc.getC49();
	    case 50: return rc.getC50();
  	}
  	
  	return 1.0;
  }  

  /**
   * 1. Numarul de intreruperi planificate in mediul urban
   * 2. Numarul de intreruperi planificate in mediul rural
   * 3. Numarul de intreruperi planificate in mediul urban pentru care restabilirea alimentarii cu energie electrica s-a realizat in timpul planificat anuntat
   * 4. Numarul de intreruperi planificate in mediul rural pentru care restabilirea alimentarii cu energie electrica s-a realizat in timpul planificat anuntat
   * 
   * 5. Durata medie a unei intreruperi planificate in mediul urban
   * 6. Durata medie a unei intreruperi  planificate in mediul rural
   * 7. Numarul de intreruperi neplanificate in mediul urban
   * 8. Numarul de intreruperi neplanificate in mediul rural 
   * 
   * 9.  Numarul de intreruperi neplanificate cu durata mai mica de 12 ore,  pentru mediul urban
   * 10. Numarul de intreruperi neplanificate cu durata mai mica de 24 ore, pentru mediul rural
   * 11. Durata medie a unei intreruperi  neplanificate, pentru mediul urban
   * 12. Durata medie a unei intreruperi  neplanificate, pentru mediul rural
   */

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    // Requests a page context with a session, a 32768-byte output buffer and auto-flush. The
    // buffer is what out.clear() in the error handler discards.
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
    ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // The content type can only be set before anything has been sent, hence the check.
    if (!response.isCommitted()) { 
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    
    try {
    	// True when either the request parameter or the request attribute printVersion equals
    	// "true".
    	boolean printVersion = 
    		(request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion"))) ||
    		(request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")));


      // The logged-in user is read from the session. user.getIeLevel() is called further down
      // without a null check, so a session without a user ends in the page exception handler.
      User user = SessionUtils.getUserLogat(session);
      Category filiala = null;
      // Each breadcrumb level falls back to an empty Category, so the getName/getId/setShowAsLink
      // calls below never hit null. The breadcrumb prints a level only when its id is not -1.
      filiala = IncidenteSessionUtils.getFiliala(session);
      if(filiala == null){
      	filiala = new Category();
      }
      
      Category sucursala = null;
      sucursala = IncidenteSessionUtils.getSucursala(session);
      if(sucursala == null){
      	sucursala = new Category();
      }
      
      Category centruExploatare = null;
      centruExploatare = IncidenteSessionUtils.getCentru(session);
      if(centruExploatare == null){
      	centruExploatare = new Category();
      }
      
      Category formatiaDeLucru = null;				
      formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
      if(formatiaDeLucru == null){
      	formatiaDeLucru = new Category();
      }

      // True when either the session branch or the session centre is flagged as having sections
      // and centres.
      boolean isCuSectiiSiCentre  = (sucursala != null && sucursala.isCuSectiiSiCentre()) ||
        (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());

      boolean editMode = false;      
      // Edit mode is switched on by a request attribute, not by a parameter. It wraps the table in
      // a form with one multiplier input per row.
      editMode = request.getAttribute("pw.edt.rc") != null;
      
      LOG.debug("test loging report statements");

      // Start time for the elapsed-milliseconds figure printed at the bottom of the page.
      long dataStart = System.currentTimeMillis();
      
      // constanta determina daca se foloseste o functie scrisa la nivel de baza de date
      // pentru a face diferenta in minute intre 2 date complete sau  se face query
      // pentru a lua direct coloana calculata in minute din baza de date
      boolean useDiferentaMinuteFunction = true;
      
      long dataStop1 = System.currentTimeMillis();
      
      // A missing or non-numeric "an" parameter yields -1, which falls back to the current year.
      int anRaport = ObjectUtils.getIntValue(request.getParameter("an"), -1);

      if(anRaport == -1){
      	anRaport = Util.getAn(new Date());
      }
      
      RC rc = new RC();
      // Multipliers are stored per year and type; this page reads type 2. When no record exists, a
      // fresh RC carrying the year and type is used. The edit form then posts its id, year and
      // type back unchanged.
      rc = RCAccessDB.getEntry(anRaport, 2);
      if(rc == null){
      	rc = new RC();
      	rc.setAn(anRaport);
      	rc.setTip(2);
      }
      
      // The report filter sheet comes from the request; its branch, sub-branch and centre ids
      // drive both the title and the SQL filters added further down.
      FSC fscRaport = FSCUtils.getFsc(request);
      
      // Each id is resolved to a Category, replaced by an empty one when not found, so
      // getId/getName below are safe to call.
      Category centruExploatareFsc = CategoryAccessDB.getById(fscRaport.getCentruId());
      if(centruExploatareFsc == null){
      	centruExploatareFsc = new Category();
      }
      
      Category sucursalaFsc = CategoryAccessDB.getById(fscRaport.getSucursalaId());
      if(sucursalaFsc == null){
      	sucursalaFsc = new Category();
      }
      
      Category filialaFsc = CategoryAccessDB.getById(fscRaport.getFilialaId());
      if(filialaFsc == null){
      	filialaFsc = new Category();
      }
      String titluRaport = "";
       
      // The title uses the most specific level selected. With a centre it is "branch - sub-branch
      // - centre"; with only a sub-branch it is "branch - sub-branch"; with only a branch, its
      // name. Otherwise a fixed company name is used.
      if(centruExploatareFsc.getId() > 0){
      	titluRaport = filialaFsc.getName() + " - " + sucursalaFsc.getName() + " - " + centruExploatareFsc.getName();
      }
      else if(sucursalaFsc.getId() > 0){
      	titluRaport = filialaFsc.getName() + " - " + sucursalaFsc.getName();
      }
      else if(filialaFsc.getId() > 0){
      	titluRaport = filialaFsc.getName();
      }
      else{
      	titluRaport = "Compania Exemplu";
      }
      
      /**
       * Statement - Numar lucrari programate, pe mediu urban/rural, in functie de nivelul de tensiune
       */
      StringBuffer statement = new StringBuffer();
      // Planned interruptions per environment and month. Each voltage column is the sum of
      // affected users at that level, following the rule stated in the page note that one
      // interruption counts as one affected consumer. The year and location criteria are added
      // later.
      statement.append(" SELECT \n");
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START_IC, 'MM') LUNA,\n");
      statement.append("    SUM( lp.UTILIZATORI_JT ) NR_CONS_JT,\n"); // Coloana 2,  JT
      statement.append("    SUM( lp.UTILIZATORI_MT ) NR_CONS_MT,\n"); // Coloana 3,  MT
      statement.append("    SUM( lp.UTILIZATORI_IT ) NR_CONS_IT \n"); // Coloana 4,  IT
      statement.append(" FROM VW_INTR_PLANIFICATE lp\n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntreruperiLpDinFise = 
        new ReportStatement(statement.toString())
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START_IC, 'MM') ");


      
      /**
       * Statement - Nr consumatori lucrari programate, pe mediu urban/rural, in functie de nivelul de tensiune
       */      
      statement.delete(0, statement.length());  
      statement.append(" SELECT \n");  
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START_IC, 'MM') LUNA, \n");
      statement.append("    SUM( lfInfo.NUMAR_CONSUMATORI_JT), SUM( lfInfo.NUMAR_CONSUMATORI_MT), SUM( lfInfo.NUMAR_CONSUMATORI_IT) \n");
      
      statement.append(" FROM VW_INTR_PLANIFICATE lp \n"); 
      
        statement.append("    INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID) \n"); 
      statement.append("    INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF AND TO_CHAR( lp.DATA_START_IC, 'YYYY')=lfInfo.AN ) ");
      
      // Primul index - MEDIUL cu valorile U, R
      new ReportStatement(statement.toString())
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START_IC, 'MM') ");

      /**
       * Statement - Numarul de intreruperi planificate pentru care restabilirea alimentarii cu energie s-a realizat in
       * timpul planificat
       */      
      statement.delete(0, statement.length()); 
      // Same sums as the planned-count query, restricted by a criterion to works whose actual
      // interruption lasted no longer than the scheduled duration.
      statement.append(" SELECT \n");  
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START_IC, 'MM') LUNA,\n");
      statement.append("    SUM( lp.UTILIZATORI_JT ) NR_CONS_JT,\n"); // Coloana 2,  JT
      statement.append("    SUM( lp.UTILIZATORI_MT ) NR_CONS_MT,\n"); // Coloana 3,  MT
      statement.append("    SUM( lp.UTILIZATORI_IT ) NR_CONS_IT \n"); // Coloana 4,  IT
      statement.append(" FROM VW_INTR_PLANIFICATE lp \n");
      
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrPlanifRealimLaTimpDinFise =
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND DURATA_INTR <= DURATA_PROGR ")
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START_IC, 'MM') ");
      
      /**
       * Statement - numarul de consumatori pentru lucrare in curs 
       */        
      statement.delete(0, statement.length()); 
      statement.append(" SELECT \n");  
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START, 'MM') LUNA, \n");
      statement.append("    SUM( lfInfo.NUMAR_CONSUMATORI_JT), \n");
      statement.append("    SUM( lfInfo.NUMAR_CONSUMATORI_MT), \n");
      statement.append("    SUM( lfInfo.NUMAR_CONSUMATORI_IT) \n");
      statement.append(" FROM VW_INTR_PLANIFICATE lp \n"); 
        statement.append("    INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID) \n");
      statement.append("    INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF AND TO_CHAR( lp.DATA_START_IC, 'YYYY')=lfInfo.AN ) ");
      
      // Primul index - MEDIUL cu valorile U, R
      new ReportStatement(statement.toString())
          .addStringCriteria(" AND DATA_PROGRAMARE_START < DATA_INTR_STOP AND DATA_INTR_STOP <= DATA_PROGRAMARE_STOP ")
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START, 'MM') ");

      /**
       * Statement - Durata medie a unei intreruperi programate
       */
      statement.delete(0, statement.length()); 
      // Numerator for the planned average duration. For each level it sums the minutes between IC
      // stop and start, but only for works that affected users at that level, so a work with only
      // MT users adds nothing to the JT total.
      statement.append(" SELECT \n");  
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START_IC, 'MM') LUNA,\n");

      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_JT > 0 THEN GETDIFERENTAMINUTE( lp.DATA_STOP_IC, lp.DATA_START_IC) ELSE 0 END) DURATA_LP_JT,\n");
      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_MT > 0 THEN GETDIFERENTAMINUTE( lp.DATA_STOP_IC, lp.DATA_START_IC) ELSE 0 END) DURATA_LP_MT,\n");
      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_IT > 0 THEN GETDIFERENTAMINUTE( lp.DATA_STOP_IC, lp.DATA_START_IC) ELSE 0 END) DURATA_LP_IT \n");

      statement.append(" FROM VW_INTR_PLANIFICATE lp\n"); 

      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stDurataIntrerupereLpDinFise = 
        new ReportStatement(statement.toString())
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START_IC, 'MM') ");


      /**
       * Statement - Numar consumatori afectati lucrari planificate, pe mediu urban/rural, in functie de nivelul de tensiune
       */      
      statement.delete(0, statement.length());  
      // Divisor for the planned average duration: one per work that affected users at each level.
      // It pairs with the duration query above. Example: one urban March work with JT users
      // lasting 120 minutes gives 120 / 1, shown as 2h 0'.
      statement.append(" SELECT \n");  
      statement.append("    lp.mediu,\n");
      statement.append("    TO_CHAR( lp.DATA_START_IC, 'MM') LUNA,\n");
      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_JT > 0 THEN 1 ELSE 0 END ) NR_INTR_JT,\n");
      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_MT > 0 THEN 1 ELSE 0 END ) NR_INTR_MT,\n");
      statement.append("    SUM( CASE WHEN lp.UTILIZATORI_IT > 0 THEN 1 ELSE 0 END ) NR_INTR_IT \n");
      statement.append(" FROM VW_INTR_PLANIFICATE lp\n"); 

      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stConsumatoriAfectatiLP = 
        new ReportStatement(statement.toString())
          .setGroupStatement(" GROUP BY lp.mediu, TO_CHAR( lp.DATA_START_IC, 'MM') ");
      
      
      /**
       * Statement - Numar incidente din fise
       */      
      statement.delete(0, statement.length()); 
      // Unplanned incidents whose consumer counts were completed manually (MOD_COMPL_CONS = 1),
      // lasting more than 3. The numeric environment is mapped to U/R so that getValue can match
      // it, and the user counts are summed per level.
      statement.append(" SELECT \n");  
      
      statement.append("CASE WHEN i.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN i.MEDIU = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");
      
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA,\n");
      statement.append("    SUM( i.UTILIZATORI_JT ) NR_CONS_JT,\n");
      statement.append("    SUM( i.UTILIZATORI_MT ) NR_CONS_MT,\n");
      statement.append("    SUM( i.UTILIZATORI_IT ) NR_CONS_IT\n");
      statement.append(" FROM incidente i \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrFiDinFise = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < i.DURATA_INCIDENT AND i.MEDIU IN (1, 2) AND i.MOD_COMPL_CONS = 1")
          .setGroupStatement(" GROUP BY i.MEDIU, TO_CHAR( i.DATA, 'MM') ");
      
      /**
       * Statement - Numar consumatori afectati din fise
       */      
      statement.delete(0, statement.length()); 
      // Incidents with automatically filled consumers (MOD_COMPL_CONS = 0) take their consumer
      // counts from lf_info through the incidente_lf link rows. The environment here comes from
      // lf_info, not from the incident. Matching lf_info to the report year is added with the year
      // criteria below.
      statement.append(" SELECT \n");

      statement.append("CASE WHEN lfInfo.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN lfinfo.mediu = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");      
      
      statement.append("TO_CHAR( i.DATA, 'MM') LUNA, \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_JT), \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_MT), \n"); 
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_IT) \n"); 
      statement.append(" FROM incidente i \n");
      
      statement.append(" INNER JOIN incidente_lf leg ON ( i.ID=leg.INCIDENT_ID ) \n"); 
      statement.append(" INNER JOIN lf_info lfInfo ON ( leg.COD_LF=lfInfo.COD_SAP_LF ) \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrFiDinNom = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < i.DURATA_INCIDENT AND lfinfo.mediu IN (1, 2) AND i.MOD_COMPL_CONS = 0")
          .setGroupStatement(" GROUP BY lfInfo.mediu, TO_CHAR( i.DATA, 'MM') ");
      
      /**
       * Statement - Numar intreruperi FD
       */      
      statement.delete(0, statement.length()); 
      // Fault sheets (deranjamente): the four dwelling and consumer counts are summed into the JT
      // column, and MT and IT are fixed at zero. For that reason the row code passes this list
      // only for the JT rows. The minimum-duration test uses the database function or the stored
      // column, depending on useDiferentaMinuteFunction.
      statement.append(" SELECT \n");
      
      statement.append("CASE WHEN d.MEDIUL = 1 THEN 'U' \n");
      statement.append(" WHEN d.MEDIUL = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");      
      
      statement.append("    TO_CHAR( d.DATA_ANUNTARE, 'MM'), \n");
      statement.append("    SUM( d.nr_case + d.nr_ap + d.nr_mici + d.nr_mari), \n");
      statement.append("    SUM( 0), \n");
      statement.append("    SUM( 0) \n"); 
      statement.append(" FROM deranjamente d \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrFD = 
        new ReportStatement(statement.toString())
          .addStringCriteria(useDiferentaMinuteFunction?
          		" AND 3 < getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE) AND d.MEDIUL IN (1, 2) ": 
          		" AND 3 < d.DURATA_REZOLVARE AND d.MEDIUL IN (1, 2) ")
          .setGroupStatement(" GROUP BY d.mediul, TO_CHAR( d.DATA_ANUNTARE, 'MM')");

      /**
       * Statement - Numar intreruperi incidente < 12 ore
       */      
      statement.delete(0, statement.length()); 
      // Manual incidents shorter than 12 hours, restricted to urban (MEDIU = 1). The result has
      // only U rows and feeds only the urban 12-hour indicator.
      statement.append(" SELECT \n");

      statement.append("CASE WHEN i.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN i.MEDIU = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");      
      
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA,\n");
      statement.append("    SUM( i.UTILIZATORI_JT ) NR_CONS_JT,\n");
      statement.append("    SUM( i.UTILIZATORI_MT ) NR_CONS_MT,\n");
      statement.append("    SUM( i.UTILIZATORI_IT ) NR_CONS_IT\n");
      statement.append(" FROM incidente i \n");
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntreruperi12DinFise = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < DURATA_INCIDENT AND DURATA_INCIDENT/60 < 12 AND i.MEDIU = 1  AND i.MOD_COMPL_CONS = 1")
          .setGroupStatement(" GROUP BY i.mediu, TO_CHAR( i.DATA, 'MM')");

      
      /**
       * Statement - Numar incidente din nom < 12 ore
       */      
      statement.delete(0, statement.length()); 
      // Automatically filled incidents shorter than 12 hours, taking urban consumer counts from
      // lf_info for the linked installations.
      statement.append(" SELECT \n");

      statement.append("CASE WHEN lfInfo.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN lfinfo.mediu = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");      
      
      statement.append("TO_CHAR( i.DATA, 'MM') LUNA, \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_JT), \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_MT), \n"); 
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_IT) \n"); 
      statement.append(" FROM incidente i \n");
      
      statement.append(" INNER JOIN incidente_lf leg ON ( i.ID=leg.INCIDENT_ID ) \n"); 
      statement.append(" INNER JOIN lf_info lfInfo ON ( leg.COD_LF=lfInfo.COD_SAP_LF) \n");
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntreruperi12DinNom = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < DURATA_INCIDENT AND DURATA_INCIDENT/60 < 12 AND lfInfo.MEDIU = 1  AND i.MOD_COMPL_CONS = 0")
          .setGroupStatement(" GROUP BY lfInfo.mediu, TO_CHAR( i.DATA, 'MM') ");


      /**
       * Statement - Numar intreruperi FD < 12 ore
       */      
      statement.delete(0, statement.length()); 
      // Urban fault sheets shorter than 12 hours; the dwelling and consumer counts go into the JT
      // column only.
      statement.append(" SELECT \n");

      statement.append("CASE WHEN d.MEDIUL = 1 THEN 'U' \n");
      statement.append(" WHEN d.MEDIUL = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");      
      
      statement.append("    TO_CHAR( d.DATA_ANUNTARE, 'MM'), \n");
      statement.append("    SUM( d.nr_case + d.nr_ap + d.nr_mici + d.nr_mari), \n");
      statement.append("    SUM( 0), \n");
      statement.append("    SUM( 0) \n"); 
      statement.append(" FROM deranjamente d \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrFD12 = 
        new ReportStatement(statement.toString())
          .addStringCriteria(useDiferentaMinuteFunction?
            " AND 3 < getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE) AND getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE)/60 < 12  AND d.MEDIUL = 1 ": 
            " AND 3 < d.DURATA_REZOLVARE AND d.DURATA_REZOLVARE/60 < 12  AND d.MEDIUL = 1 ")
          .setGroupStatement(" GROUP BY d.mediul, TO_CHAR( d.DATA_ANUNTARE, 'MM')");

      /**
       * Statement - Numar intreruperi incidente < 24 ore
       */      
      statement.delete(0, statement.length()); 
      // Manual incidents shorter than 24 hours, restricted to rural (MEDIU = 2), for the rural
      // 24-hour indicator.
      statement.append(" SELECT \n");

      statement.append("CASE WHEN i.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN i.MEDIU = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");            
      
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA,\n");
      statement.append("    SUM( i.UTILIZATORI_JT ) NR_CONS_JT,\n");
      statement.append("    SUM( i.UTILIZATORI_MT ) NR_CONS_MT,\n");
      statement.append("    SUM( i.UTILIZATORI_IT ) NR_CONS_IT\n");
      statement.append(" FROM incidente i \n");
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntreruperi24DinFise = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < DURATA_INCIDENT AND DURATA_INCIDENT/60 < 24 AND i.MEDIU = 2  AND i.MOD_COMPL_CONS = 1")
          .setGroupStatement(" GROUP BY i.mediu, TO_CHAR( i.DATA, 'MM')");

      
      /**
       * Statement - Numar incidente 24
       */      
      statement.delete(0, statement.length()); 
      // Automatically filled incidents shorter than 24 hours, with rural consumer counts from
      // lf_info.
      statement.append(" SELECT \n");
      
      statement.append("CASE WHEN lfInfo.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN lfinfo.mediu = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");                  
      
      statement.append("TO_CHAR( i.DATA, 'MM') LUNA, \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_JT), \n");
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_MT), \n"); 
      statement.append("SUM( lfInfo.NUMAR_CONSUMATORI_IT) \n");
      statement.append(" FROM incidente i \n");
      
      
      statement.append(" INNER JOIN incidente_lf leg ON ( i.ID=leg.INCIDENT_ID ) \n"); 
      statement.append(" INNER JOIN lf_info lfInfo ON ( leg.COD_LF=lfInfo.COD_SAP_LF ) \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntreruperi24DinNom = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND 3 < DURATA_INCIDENT AND DURATA_INCIDENT/60 < 24 AND lfInfo.MEDIU = 2  AND i.MOD_COMPL_CONS = 0")
          .setGroupStatement(" GROUP BY lfInfo.mediu, TO_CHAR( i.DATA, 'MM') ");
      
      /**
       * Statement - Numar intreruperi FD < 24 ore
       */      
      statement.delete(0, statement.length()); 
      // Rural fault sheets shorter than 24 hours; counts go into the JT column only.
      statement.append(" SELECT \n");
      
      statement.append("CASE WHEN d.MEDIUL = 1 THEN 'U' \n");
      statement.append(" WHEN d.MEDIUL = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");                  
      
      statement.append("    TO_CHAR( d.DATA_ANUNTARE, 'MM'), \n");
      statement.append("    SUM( d.nr_case + d.nr_ap + d.nr_mici + d.nr_mari), \n");
      statement.append("    SUM( 0), \n");
      statement.append("    SUM( 0) \n"); 
      statement.append(" FROM deranjamente d \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stNrIntrFD24 = 
        new ReportStatement(statement.toString())
          .addStringCriteria(useDiferentaMinuteFunction?
            " AND 3 < getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE) AND getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE)/60 < 24  AND d.MEDIUL = 2 ": 
            " AND 3 < d.DURATA_REZOLVARE AND DURATA_REZOLVARE/60 < 24  AND d.MEDIUL = 2 ")
          .setGroupStatement(" GROUP BY d.mediul, TO_CHAR( d.DATA_ANUNTARE, 'MM')");
      
      
      /**
       * Statement - Durata medie a intreruperilor - se considera doar incidentele
       * completate manual
       */      
      statement.delete(0, statement.length());  
      // Numerator for the unplanned average duration from manually completed incidents. It sums
      // incident durations per level for incidents with users at that level and applies no
      // minimum-duration criterion.
      statement.append(" SELECT \n");  
      statement.append("CASE WHEN i.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN i.MEDIU = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");            
      
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_JT > 0 THEN i.DURATA_INCIDENT ELSE 0 END) DURATA_INCIDENTE_JT,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_MT > 0 THEN i.DURATA_INCIDENT ELSE 0 END) DURATA_INCIDENTE_MT,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_IT > 0 THEN i.DURATA_INCIDENT ELSE 0 END) DURATA_INCIDENTE_IT\n");
      statement.append(" FROM incidente i \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stDurataIncidenteDinFi = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND i.MOD_COMPL_CONS = 1")
          .setGroupStatement(" GROUP BY i.mediu, TO_CHAR( i.DATA, 'MM')");

      /**
       * Statement - Durata medie a intreruperilor din nomenclator
       */      
      statement.delete(0, statement.length());  
      // Numerator from automatically filled incidents. The inner query groups each incident's
      // linked installations by environment for the report year and counts those with consumers at
      // each level. The outer query adds the incident duration once per (incident, environment)
      // pair where that count is positive. An incident linked to both urban and rural
      // installations therefore adds its duration to both.
      statement.append(" SELECT \n");  
      statement.append("    si.MEDIU, \n");
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA, \n");
      statement.append("    SUM( CASE WHEN si.PE_JT > 0 THEN i.DURATA_INCIDENT ELSE 0 END ) AS DURATA_INCIDENTE_JT, \n");
      statement.append("    SUM( CASE WHEN si.PE_MT > 0 THEN i.DURATA_INCIDENT ELSE 0 END ) AS DURATA_INCIDENTE_MT, \n");
      statement.append("    SUM( CASE WHEN si.PE_IT > 0 THEN i.DURATA_INCIDENT ELSE 0 END ) AS DURATA_INCIDENTE_IT  \n");
      statement.append(" FROM incidente i INNER JOIN (\n");

      statement.append("    SELECT\n");
      statement.append("        i.ID,\n");
      statement.append("        CASE WHEN lf_info.MEDIU = 1 THEN 'U' \n");
      statement.append("             WHEN lf_info.mediu = 2 THEN 'R' \n");
      statement.append("        END MEDIU,\n");
      statement.append("        count(*) AS NR_REAL_INST,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_JT > 0 THEN 1 ELSE 0 END) AS PE_JT,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_MT > 0 THEN 1 ELSE 0 END) AS PE_MT,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_IT > 0 THEN 1 ELSE 0 END) AS PE_IT\n");
      statement.append("    FROM incidente i \n");
      statement.append("        INNER JOIN incidente_lf leg ON ( i.ID=leg.INCIDENT_ID )\n");
      statement.append("        INNER JOIN lf_info ON ( leg.COD_LF=lf_info.COD_SAP_LF)\n");
      statement.append("    WHERE lf_info.AN = ").append(anRaport); 
      statement.append("    GROUP BY i.ID, lf_info.MEDIU \n");
      statement.append(" ) si ON (i.ID = si.ID)");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stDurataIncidenteDinNom = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND i.MOD_COMPL_CONS = 0 AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport + " AND si.NR_REAL_INST > 0 ")
          .setGroupStatement(" GROUP BY si.mediu, TO_CHAR( i.DATA, 'MM') ");
      
      
      /**
       * Statement - Durata medie - FD
       */
      String strDurataRezolvare1 = "d.DURATA_REZOLVARE ";
      // Chooses whether fault duration is computed from the two timestamps by the database
      // function or read from the stored column.
      if(useDiferentaMinuteFunction){
      	strDurataRezolvare1 = "getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE)";
      }
      
      statement.delete(0, statement.length()); 
      // Numerator from fault sheets: total duration in the JT column, MT and IT zero. Unlike the
      // fault count queries, no minimum-duration criterion is added.
      statement.append(" SELECT \n");
      
      statement.append("CASE WHEN d.MEDIUL = 1 THEN 'U' \n");
      statement.append(" WHEN d.MEDIUL = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");                        
      
      statement.append("    TO_CHAR( d.DATA_ANUNTARE, 'MM'), \n");
      statement.append("    SUM( "+ strDurataRezolvare1 +"), \n");
      statement.append("    SUM( 0), \n");
      statement.append("    SUM( 0) \n"); 
      statement.append(" FROM deranjamente d \n");
      
      ReportStatement stDurataDer = 
      	new ReportStatement(statement.toString())
      		.setGroupStatement(" GROUP BY d.mediul, TO_CHAR( d.DATA_ANUNTARE, 'MM')");
      

      /**
       * Statement - Numar intreruperi incidente nr altele decat FD dupa nr consumatori afectati
       * Pentru incidente se ia in calcul consumatorii din fisa completata manual - SAU
       * consumatorii din nomenclator declarati afectati (selectate instalatiile afectate in Browse)
       */      
      statement.delete(0, statement.length()); 
      // Divisor from manual incidents: one per incident with users at each level. It pairs with
      // stDurataIncidenteDinFi.
      statement.append(" SELECT \n");  
      
      statement.append("CASE WHEN i.MEDIU = 1 THEN 'U' \n");
      statement.append(" WHEN i.MEDIU = 2 THEN 'R' \n");
      statement.append("END MEDIU, \n");      
      
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_JT > 0 THEN 1 ELSE 0 END ) NR_INTR_JT,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_MT > 0 THEN 1 ELSE 0 END ) NR_INTR_MT,\n");
      statement.append("    SUM( CASE WHEN i.UTILIZATORI_IT > 0 THEN 1 ELSE 0 END ) NR_INTR_IT \n");
      statement.append(" FROM incidente i \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stIntriIncidenteDinFi = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND i.MOD_COMPL_CONS = 1")
          .setGroupStatement(" GROUP BY i.mediu, TO_CHAR( i.DATA, 'MM')");
      
      /**
       * Statement - Numar intreruperi incidente din nomenclator
       */      
      statement.delete(0, statement.length()); 
      // Divisor from automatically filled incidents. It counts one per (incident, environment)
      // pair with affected installations at each level, using the same inner grouping as
      // stDurataIncidenteDinNom so numerator and divisor cover the same pairs.
      statement.append(" SELECT \n");  
      
      statement.append("    si.MEDIU, \n");
      statement.append("    TO_CHAR( i.DATA, 'MM') LUNA, \n");
      statement.append("    SUM( CASE WHEN si.PE_JT > 0 THEN 1 ELSE 0 END ) AS NR_INTR_JT, \n");
      statement.append("    SUM( CASE WHEN si.PE_MT > 0 THEN 1 ELSE 0 END ) AS NR_INTR_MT, \n");
      statement.append("    SUM( CASE WHEN si.PE_IT > 0 THEN 1 ELSE 0 END ) AS NR_INTR_IT  \n");
      statement.append(" FROM incidente i INNER JOIN (\n");

      statement.append("    SELECT\n");
      statement.append("        i.ID,\n");
      statement.append("        CASE WHEN lf_info.MEDIU = 1 THEN 'U' \n");
      statement.append("             WHEN lf_info.mediu = 2 THEN 'R' \n");
      statement.append("        END MEDIU,\n");
      statement.append("        count(*) AS NR_REAL_INST,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_JT > 0 THEN 1 ELSE 0 END) AS PE_JT,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_MT > 0 THEN 1 ELSE 0 END) AS PE_MT,\n");
      statement.append("        SUM( CASE WHEN lf_info.NUMAR_CONSUMATORI_IT > 0 THEN 1 ELSE 0 END) AS PE_IT\n");
      statement.append("    FROM incidente i \n");
      statement.append("        INNER JOIN incidente_lf leg ON ( i.ID=leg.INCIDENT_ID )\n");
      statement.append("        INNER JOIN lf_info ON ( leg.COD_LF=lf_info.COD_SAP_LF)\n");
      statement.append("    WHERE lf_info.AN = ").append(anRaport);
      statement.append("    GROUP BY i.ID, lf_info.MEDIU \n");
      statement.append(" ) si ON (i.ID = si.ID)");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stIntrIncidenteDinNom = 
        new ReportStatement(statement.toString())
          .addStringCriteria(" AND i.MOD_COMPL_CONS = 0 AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport + " AND si.NR_REAL_INST > 0 ")
          .setGroupStatement(" GROUP BY si.mediu, TO_CHAR( i.DATA, 'MM') ");


      /**
       * Statement - Numar intreruperi  FD dupa nr consumatori afectati
       */      
      statement.delete(0, statement.length()); 
      // Divisor from fault sheets: one per sheet in the JT column, matching the durations summed
      // by stDurataDer.
      statement.append(" SELECT \n");
      
      statement.append("CASE WHEN d.MEDIUL = 1 THEN 'U' \n");
      statement.append(" WHEN d.MEDIUL = 2 THEN 'R' ");
      statement.append("END MEDIU, \n");            
      
      statement.append("    TO_CHAR( d.DATA_ANUNTARE, 'MM'), \n");
      statement.append("    SUM( 1), \n");
      statement.append("    SUM( 0), \n");
      statement.append("    SUM( 0) \n"); 
      statement.append(" FROM deranjamente d \n");
      
      // Primul index - MEDIUL cu valorile U, R
      ReportStatement stConsumatoriAfectatiDer = 
        new ReportStatement(statement.toString())
          .setGroupStatement(" GROUP BY d.mediul, TO_CHAR( d.DATA_ANUNTARE, 'MM')");
      
      
      // Every statement is limited to the report year by the date column of its own table. The
      // lf_info-based count queries also require lfInfo.AN, so the consumer counts come from that
      // year's lf_info rows.
      stNrIntreruperiLpDinFise.addStringCriteria(" AND TO_CHAR( lp.DATA_START_IC, 'YYYY') = " + anRaport);
      stNrIntrPlanifRealimLaTimpDinFise.addStringCriteria(" AND TO_CHAR( lp.DATA_START_IC, 'YYYY') = " + anRaport);
      stDurataIntrerupereLpDinFise.addStringCriteria(" AND TO_CHAR( lp.DATA_START_IC, 'YYYY') = " + anRaport);
      stConsumatoriAfectatiLP.addStringCriteria(" AND TO_CHAR( lp.DATA_START_IC, 'YYYY') = " + anRaport);
      
      stNrIntrFiDinFise.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stNrIntrFiDinNom.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport).addStringCriteria(" AND lfInfo.AN=" + anRaport);
      stNrIntrFD.addStringCriteria(" AND TO_CHAR( d.DATA_ANUNTARE, 'YYYY') = " + anRaport);
      stNrIntreruperi12DinFise.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stNrIntreruperi12DinNom.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport).addStringCriteria(" AND lfInfo.AN=" + anRaport);
      stNrIntrFD12.addStringCriteria(" AND TO_CHAR( d.DATA_ANUNTARE, 'YYYY') = " + anRaport);
      stNrIntreruperi24DinFise.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stNrIntreruperi24DinNom.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport).addStringCriteria(" AND lfInfo.AN=" + anRaport);
      stNrIntrFD24.addStringCriteria(" AND TO_CHAR( d.DATA_ANUNTARE, 'YYYY') = " + anRaport);
      
      stDurataIncidenteDinFi.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stDurataIncidenteDinNom.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stIntriIncidenteDinFi.addStringCriteria(" AND TO_CHAR( i.DATA, 'YYYY') = " + anRaport);
      stDurataDer.addStringCriteria(" AND TO_CHAR( d.DATA_ANUNTARE, 'YYYY') = " + anRaport);
      stConsumatoriAfectatiDer.addStringCriteria(" AND TO_CHAR( d.DATA_ANUNTARE, 'YYYY') = " + anRaport);
      
      /**
       * Integrare FSC - filtrare dupa toate datele din fisa de raport (centru, sucursala si filiala)
       */
      
      if(fscRaport.getFilialaId() > 0){
        // Location filters are added per level only when that id is positive. They accumulate, so
        // selecting a centre keeps the branch and sub-branch filters too. Planned works filter on
        // lp columns, while incidents and fault sheets use their own aliases.
        stNrIntreruperiLpDinFise.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntrPlanifRealimLaTimpDinFise.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        
        stNrIntrFiDinFise.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));  
        stNrIntrFiDinNom.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));  
        stNrIntrFD.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));            
        stNrIntreruperi12DinFise.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntreruperi12DinNom.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntrFD12.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntreruperi24DinFise.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntreruperi24DinNom.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stNrIntrFD24.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        
        stDurataIntrerupereLpDinFise.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        
        stDurataIncidenteDinFi.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stDurataIncidenteDinNom.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stIntriIncidenteDinFi.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));             
        stIntrIncidenteDinNom.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));             
        stDurataDer.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
        stConsumatoriAfectatiDer.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
      }
      
      if(fscRaport.getSucursalaId() > 0){
        stNrIntreruperiLpDinFise.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntrPlanifRealimLaTimpDinFise.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

        stNrIntrFiDinFise.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));  
        stNrIntrFiDinNom.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));  
        stNrIntrFD.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));      
        stNrIntreruperi12DinFise.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntreruperi12DinNom.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntrFD12.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntreruperi24DinFise.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntreruperi24DinNom.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stNrIntrFD24.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

        stDurataIntrerupereLpDinFise.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        
        stDurataIncidenteDinFi.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stDurataIncidenteDinNom.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stIntriIncidenteDinFi.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));     
        stIntrIncidenteDinNom.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));     
        stDurataDer.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
        stConsumatoriAfectatiDer.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
      }
      
      if(fscRaport.getCentruId() > 0){
        stNrIntreruperiLpDinFise.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntrPlanifRealimLaTimpDinFise.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));

        // For incidents and fault sheets the centre id is matched against SECTIE_ID, whereas
        // planned works use CENTRU_ID.
        stNrIntrFiDinFise.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));  
        stNrIntrFiDinNom.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));  
        stNrIntrFD.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntreruperi12DinFise.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntreruperi12DinNom.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntrFD12.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntreruperi24DinFise.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntreruperi24DinNom.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stNrIntrFD24.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));

        stDurataIntrerupereLpDinFise.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
        stConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
        
        stDurataIncidenteDinFi.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stDurataIncidenteDinNom.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stIntriIncidenteDinFi.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stIntrIncidenteDinNom.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        
        stDurataDer.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
        stConsumatoriAfectatiDer.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
      }
      
      
      
      // Each statement is run once here. Every result is a list of Object[] rows laid out as
      // environment, month, JT, MT, IT, which is the layout getValue relies on.
      List mNrIntreruperiLpDinFise = stNrIntreruperiLpDinFise.getListOfArrays("Get numar lucrari");
      List mNrIntreruperiLpRealimLaTimp = stNrIntrPlanifRealimLaTimpDinFise.getListOfArrays("Get numar lucrari realimentate la timp");
      
      List mNrIntrFiDinFise = stNrIntrFiDinFise.getListOfArrays("Get numar intreruperi din Fise de incident");
      List mNrIntrFiDinNom = stNrIntrFiDinNom.getListOfArrays("Get numar intreruperi din Nomenclator");
      List mNrIntrFD = stNrIntrFD.getListOfArrays("Get numar intreruperi din FD");
      
      List mNrIntrFiDinFise12 = stNrIntreruperi12DinFise.getListOfArrays("Get numar intreruperi 12 fin Fise");
      List mNrIntrFiDinNom12 = stNrIntreruperi12DinNom.getListOfArrays("Get numar intreruperi 12 din Nom");
      List mNrIntrFD12 = stNrIntrFD12.getListOfArrays("Get numar intreruperi 12 din FD");

      List mNrIntrFiDinFise24 = stNrIntreruperi24DinFise.getListOfArrays("Get numar intreruperi 24 din Fise");
      List mNrIntrFiDinNom24 = stNrIntreruperi24DinNom.getListOfArrays("Get numar incidente 24");
      List mNrItrFD24 = stNrIntrFD24.getListOfArrays("Get numar intreruperi 24 din FD");

      List m_dm_DurataLpDinFise = stDurataIntrerupereLpDinFise.getListOfArrays("Get durata intreruperi LP");
      List m_dm_ConsLpDinFise = stConsumatoriAfectatiLP.getListOfArrays("Get cons. af. LP din fise");
      
      List m_dm_DurataIncidenteDinFise = stDurataIncidenteDinFi.getListOfArrays("Get durata incidente din FI");
      List m_dm_DurataIncidenteDinNom = stDurataIncidenteDinNom.getListOfArrays("Get durata incidente din Nom");
      
      List m_dm_DurataDer =  stDurataDer.getListOfArrays("Get durata FD");
      
      List m_dm_ConsFiDinFise = stIntriIncidenteDinFi.getListOfArrays("Nr cons af Fi din Fi");
      List m_dm_ConsFiDinNom = stIntrIncidenteDinNom.getListOfArrays("Nr Intr Fi din Nom");
      List m_dm_ConsDinFD = stConsumatoriAfectatiDer.getListOfArrays("Nr cons af. D");

      // Collects one 13-string list per table row, appended in display order (36 in all). The
      // exporter receives the list in exactly this order, so table rows and spreadsheet rows must
      // stay in step.
      List dataToExport = new LinkedList();

      // Writes the duration and divisor lists to the log, which makes the average-duration cells
      // traceable to their raw sums.
      LOG.info("MATRICI:");
      printMatrix(m_dm_DurataLpDinFise, "m_dm_DurataLpDinFise");
      printMatrix(m_dm_ConsLpDinFise, "m_dm_ConsLpDinFise");
      
      printMatrix(m_dm_DurataIncidenteDinFise, "m_dm_DurataIncidenteDinFise");
      printMatrix(m_dm_DurataIncidenteDinNom, "nm_dm_DurataIncidenteDinNom");
      printMatrix(m_dm_DurataDer, "nm_dm_DurataDer");
      printMatrix(m_dm_ConsFiDinFise, "nm_dm_ConsFiDinFise");
      printMatrix(m_dm_ConsFiDinNom, "nm_dm_ConsFiDinNom");
      printMatrix(m_dm_ConsDinFD, "nm_dm_ConsDinFD");

 

out.print( "\r\n\r\n\r\n<style type=\"text/css\">\r\n    .clasu{\r\n        width:50px;\r\n        text-align:right;\r\n    }\r\n</style>\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            " );

      // nivelurile superioare utilizatorului nu se afiseaza ca link
      if(user.getIeLevel() == 2){
        filiala.setShowAsLink(false);
      } 
      else if(user.getIeLevel() == 3){
        filiala.setShowAsLink(false);
        sucursala.setShowAsLink(false);  
      }
      else if(user.getIeLevel() == 4){
        filiala.setShowAsLink(false);
        sucursala.setShowAsLink(false);
        centruExploatare.setShowAsLink(false);  
      } 

out.print( "\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n" );

// filiala *******************************************
  if(filiala != null && filiala.getId() != -1){
  
  
// With linking enabled, the branch name opens the list of sub-branches; otherwise only the name is
// printed.
if (filiala.isShowAsLink()) { out.print( "\n        <a title=\"Lista sucursale " );
out.print( filiala.getName() );
out.print( "\" class=\"link\" href=\"" );
out.print( AppConstants.APP_NAME );
out.print( "?action=showSucursale\">" );
out.print( filiala.getName() );
out.print( "</a>\n    " ); } else { out.print( filiala.getName() ); }

  
}
// END filiala *******************************************
// sucursala *******************************************
  if(sucursala != null && sucursala.getId() != -1){
// The sub-branch crumb links to the list of centres.
out.print( "\n    <span class=\"slash\">/</span>\n    " );
if (sucursala.isShowAsLink()) { out.print( "\n        <a title=\"Lista C.E. " );
out.print( sucursala.getName() );
out.print( "\" class=\"link\" href=\"" );
out.print( AppConstants.APP_NAME );
out.print( "?action=showCentre\">" );
out.print( sucursala.getName() );
out.print( "</a>\n    " ); } else { out.print( sucursala.getName() ); }

  }
// END sucursala *******************************************
// centru *******************************************
  if(centruExploatare != null && centruExploatare.getId() != -1){
// The centre crumb links to the events list.
out.print( "\n    <span class=\"slash\">/</span>\n    " );
if (centruExploatare.isShowAsLink()) { out.print( "\n        <a title=\"Lista evenimente " );
out.print( centruExploatare.getName() );
out.print( "\" class=\"link\" href=\"" );
out.print( AppConstants.APP_NAME );
out.print( "?action=showEvenimente\">" );
out.print( centruExploatare.getName() );
out.print( "</a>\n    " ); } else { out.print( centruExploatare.getName() ); }

  }
// END centru *******************************************
// formatie *******************************************
  if(formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
// The work-team crumb also links to the events list.
out.print( "\n    <span class=\"slash\">/</span>\n    " );
if (formatiaDeLucru.isShowAsLink()) { out.print( "\n        <a title=\"Lista evenimente " );
out.print( formatiaDeLucru.getName() );
out.print( "\" class=\"link\" href=\"" );
out.print( AppConstants.APP_NAME );
out.print( "?action=showEvenimente\">" );
out.print( formatiaDeLucru.getName() );
out.print( "</a>\n    " ); } else { out.print( formatiaDeLucru.getName() ); }

  }
// END formatie *******************************************


out.print( "\n</span>" );
out.print( "\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"" );
out.print( AppConstants.APP_NAME );
// The filter form posts back to this report. The hidden toExport field stays 0 for Run; the Export
// button sets it to 1 before submitting, which triggers the spreadsheet step near the end of this
// method.
out.print( "?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Monitorizarea \u00eentreruperilor de lung\u0103 durat\u0103\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n\r\n<div class=\"spacer\">&nbsp;</div>\r\n\r\n<form name=\"zaforma\" action=\"" );
out.print( AppConstants.APP_NAME );
out.print( "?action=raport-monitorizare-intreruperi\" method=\"post\">\r\n<table class=\"gsaptd\" width=\"100%\">\r\n    <tr>\r\n        <td align=\"left\">\r\n            " );
// The location filter tag is rendered inside the form. A true result would end the page here, and
// printFiltruLocalizare as written returns false.
if (printFiltruLocalizare(jspxPageContext,null)) return;
out.print( "\r\n        </td>\r\n        <td align=\"right\">\r\n            <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n            <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n            " );
// Year choices are the years that have incidents, plus the current year. The option equal to
// anRaport is preselected, so the default year shows even without incidents.
Integer [] ani = IncidentAccessDB.getAniProducereIncident("");
ani = Util.addCurrentYear(ani);
out.print( "\r\n\r\n            <label for=\"an\">An:</label>\r\n\r\n            <select id=\"an\" name=\"an\">\r\n                " );
for(Integer an: ani){
out.print( "\r\n                    <option value=\"" );
out.print( an );
out.print( "\" " );
out.print( anRaport == an.intValue()? "selected":"" );
out.print( " >" );
out.print( an);
out.print( "</option>\r\n                " );
}
out.print( "\r\n            </select>\r\n\r\n            <input type=\"submit\" value=\"Ruleaz\u0103\" /> &nbsp;\r\n            <input type=\"button\" value=\"Export\" onclick=\"document.zaforma.toExport.value = '1'; document.zaforma.submit();\"/>\r\n        </td>\r\n    </tr>\r\n</table>\r\n</form>\r\n\r\n\r\n<div class=\"spacer\">&nbsp;</div>\r\n\r\n\r\n\r\n" );
// In edit mode a second form wraps the table. Its hidden fields identify the RC record, and each
// row adds an input named c<k> holding that row's multiplier.
if(editMode){
out.print( "\r\n<form action=\"" );
out.print( AppConstants.APP_NAME );
out.print( "\" method=\"post\">\r\n<input type=\"hidden\" name=\"action\" value=\"saveRC\">\r\n<input type=\"hidden\" name=\"cid\" value=\"" );
out.print( rc.getId() );
out.print( "\">\r\n<input type=\"hidden\" name=\"can\" value=\"" );
out.print( rc.getAn() );
out.print( "\">\r\n<input type=\"hidden\" name=\"ctip\" value=\"" );
out.print( rc.getTip() );
out.print( "\">\r\n" );
}
out.print( "\r\n\r\n<table border=\"1\" bgcolor=\"white\" width=\"100%\" style=\"font-size:12px\">\r\n<col align=\"center\">\r\n<col align=\"left\">\r\n<col align=\"center\">\r\n<thead>\r\n<tr>\r\n    <th rowspan=\"2\" class=\"gsapthead\">Nr. crt.</th>\r\n    <th rowspan=\"2\"  colspan=\"2\" class=\"gsapthead\">Indicatori de performanta</th>\r\n    <th colspan=\"13\" class=\"gsapthead\">Valoare realizata lunar/anual</th>\r\n</tr>\r\n<tr>\r\n    <th class=\"gsapthead\">1</th>\r\n    <th class=\"gsapthead\">2</th>\r\n    <th class=\"gsapthead\">3</th>\r\n    <th class=\"gsapthead\">4</th>\r\n    <th class=\"gsapthead\">5</th>\r\n    <th class=\"gsapthead\">6</th>\r\n    <th class=\"gsapthead\">7</th>\r\n    <th class=\"gsapthead\">8</th>\r\n    <th class=\"gsapthead\">9</th>\r\n    <th class=\"gsapthead\">10</th>\r\n    <th class=\"gsapthead\">11</th>\r\n    <th class=\"gsapthead\">12</th>\r\n    <th class=\"gsapthead\">Anual</th>\r\n    " );
if(editMode){
// The extra header cell holds the submit button for the multipliers and only appears when the rows
// carry input cells.
out.print( "\r\n    <th class=\"gsapthead\">C. <input type=\"submit\" value=\"S\"></th>\r\n    " );
}
out.print( "\r\n</tr>\r\n</thead>\r\n\r\n" );

  
  // i numbers the 12 indicator groups, k numbers the 36 individual rows and selects each
  // multiplier, and c keeps the last multiplier so the edit input can show it.
  int i = 0;
  int k = 0;
  double c = 0;

out.print( "\r\n\r\n<tbody>\r\n<!-- mediu urban -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">Numarul de intreruperi planificate in mediul urban</td>\r\n    <td><b>JT</b></td>\r\n    " );
// k is advanced before the row is built, so the first row uses constant 1 and its input is named
// c1.
++k;
// The HTML cells and the export list are computed from identical arguments. c is assigned in both
// calls, and the value left in c is what the edit input shows.
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<!-- mediul  rural -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">Numarul de intreruperi planificate in mediul rural</td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpDinFise, null, null, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpDinFise, null, null, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n\r\n<!-- urban -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi planificate in mediul urban pentru care\r\n        restabilirea alimentarii cu energie electrica s-a realizat in timpul planificat anuntat\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// Rows of the on-time planned indicator use the list filtered by actual duration not exceeding the
// scheduled duration.
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<!-- rural -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi planificate in mediul rural pentru care\r\n        restabilirea alimentarii cu energie electrica s-a realizat in timpul planificat anuntat\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntreruperiLpRealimLaTimp, null, null, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<!-- urban -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Durata medie a unei intreruperi planificate in mediul urban\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// Planned average duration: durations of planned works divided by the number of works with users
// at the level, with no second or third source.
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<!-- rural -->\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Durata medie a unei intreruperi  planificate in mediul rural\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataLpDinFise, null, null, m_dm_ConsLpDinFise, null, null, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi neplanificate in mediul urban\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// The unplanned urban JT row sums manual incidents, automatically filled incidents and fault
// sheets. The MT and IT rows pass null for fault sheets, whose query fills only the JT column.
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, mNrIntrFD, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, mNrIntrFD, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi neplanificate in mediul rural\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, mNrIntrFD, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, mNrIntrFD, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise, mNrIntrFiDinNom, null, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi neplanificate cu durata mai mica de 12 ore,  pentru mediul urban\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// The 12-hour indicator exists only for urban areas, matching the MEDIU = 1 restriction in its
// three queries.
out.print( printRowSum(mNrIntrFiDinFise12, mNrIntrFiDinNom12, mNrIntrFD12, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise12, mNrIntrFiDinNom12, mNrIntrFD12, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise12, mNrIntrFiDinNom12, null, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise12, mNrIntrFiDinNom12, null, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise12, mNrIntrFiDinNom12, null, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise12, mNrIntrFiDinNom12, null, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<tr>\r\n    <td rowspan=\"3\">" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\">\r\n        Numarul de intreruperi neplanificate cu durata mai mica de 24 ore, pentru mediul rural\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// The 24-hour indicator exists only for rural areas, matching the MEDIU = 2 restriction in its
// three queries.
out.print( printRowSum(mNrIntrFiDinFise24, mNrIntrFiDinNom24, mNrItrFD24, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise24, mNrIntrFiDinNom24, mNrItrFD24, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise24, mNrIntrFiDinNom24, null, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise24, mNrIntrFiDinNom24, null, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowSum(mNrIntrFiDinFise24, mNrIntrFiDinNom24, null, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printToExport(mNrIntrFiDinFise24, mNrIntrFiDinNom24, null, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n\r\n<tr>\r\n    <td rowspan=\"3\" >" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\" >\r\n        Durata medie a unei intreruperi  neplanificate, pentru mediul urban\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
// Unplanned average duration combines all three numerators and all three divisors per month before
// dividing. Example: durations 300 + 0 + 180 over divisors 2 + 0 + 2 give 480 / 4 = 120, shown as
// 2h 0'.
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "U", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td rowspan=\"3\" >" );
++i;
out.print( i );
out.print( "</td>\r\n    <td rowspan=\"3\" >\r\n        Durata medie a unei intreruperi  neplanificate, pentru mediul rural\r\n    </td>\r\n    <td><b>JT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_JT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_JT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>MT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_MT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_MT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n<tr>\r\n    <td><b>IT</b></td>\r\n    " );
++k;
out.print( printRowDurataMedie(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_IT, c = getConstanta(k, rc)) );
dataToExport.add(printRowDurataToExport(m_dm_DurataIncidenteDinFise, m_dm_DurataIncidenteDinNom, m_dm_DurataDer, m_dm_ConsFiDinFise, m_dm_ConsFiDinNom, m_dm_ConsDinFD, "R", CI_IT, c = getConstanta(k, rc)));
if(editMode){
out.print( "\r\n    <td>\r\n        <input type=\"text\" class=\"clasu\" name=\"c" );
out.print( k );
out.print( "\" value=\"" );
out.print( c );
out.print( "\">\r\n    </td>\r\n    " );
}
out.print( "\r\n</tr>\r\n</tbody>\r\n</table>\r\n\r\n" );
if(editMode){
out.print( "\r\n</form>\r\n" );
}
// The note explains the data sources. The style block defines the background colour of each month
// group used by the luna<n> cell classes.
out.print( "\r\n\r\n\r\n\r\n<div style=\"font-size:10px\">\r\n    Nota: <br>\r\n    <li> Pentru intreruperile planificate datele sunt luate din Fisele de Lucrari Programate. <br/>\r\n    <li> Pentru intreruperile neplanificate datele sunt luate dupa cum urmeaza: <br/>\r\n        &nbsp;&nbsp;&nbsp; - din Fisele de Incident daca consumatorii sunt completate manual. <br/>\r\n        &nbsp;&nbsp;&nbsp; - din nomenclatorul Numar Consumatori daca consumatorii sunt completate automat prin selectia de instalatii afectate in fereastra Browse. <br/>\r\n        &nbsp;&nbsp;&nbsp; - din Fisele de Deranjament. <br/>\r\n    <li> Pentru calculul numarului de intreruperi se considera <u>o intrerupere fa fiind un consumator afectat.</u>, completat in fisa. <br/>\r\n    <li> Pentru calculul duratei medii unei intreruperi se iau in consideratie <u>numarul de fise</u> (incident, deranjament sau lucrare programata) si <u>durata de intrerupere</u> din acestea. <br/>\r\n</div>\r\n\r\n\r\n<style type=\"text/css\">\r\n    .luna1, .luna2, .luna12{\r\n        background-color:#eaeafc;\r\n    }\r\n\r\n    .luna3, .luna4, .luna5{\r\n        background-color:#e4feca;\r\n    }\r\n\r\n    .luna6, .luna7, .luna8{\r\n        background-color:#ccff99;\r\n    }\r\n\r\n    .luna9, .luna10, .luna11{\r\n        background-color:#ffeddb;\r\n    }\r\n\r\n    .anual{\r\n\r\n    }\r\n</style>\r\n\r\n\r\n" );


long dataStop2 = System.currentTimeMillis();

    String publicPath = null;
      

      // The spreadsheet is produced only when the form was submitted through the Export button.
      if (ObjectUtils.getIntValue(request.getParameter("toExport"), 0) == 1){
        
      	String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
      	
        // Generated files are grouped in one folder per day, named dd.MM.yyyy.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String folder = dateFormat.format(new Date());
        
        //stergem rapoartele din alte directoare decat cel al zilei curente
        File[] folders = new File(root).listFiles();
        if(folders != null){
          for (int z = 0; z < folders.length; z ++) {
            File file = folders[z];
          	// Every folder other than today's is removed. Its files are deleted first because
          	// File.delete removes a directory only when it is empty.
          	if(!file.getName().equals(folder)){
              File[] d = file.listFiles();
              if(d != null){
                for (int j = 0; j < d.length; j ++) {
                  File file1 = d[j];
                  file1.delete();
                }
              }
              file.delete();
          	}
          }
        }
        
        File f = new File(root, folder);
        if(!f.exists()){
          // mkdir creates only the last level, so the raport root folder has to exist already.
          f.mkdir();
        }

        // The millisecond timestamp keeps files from separate exports on the same day apart.
        String fileName = "Raport monitorizare intreruperi - " + System.currentTimeMillis() + ".xls";
        
        String privatePath = root + File.separator + folder + File.separator + fileName;
        

        
        // The template holds the spreadsheet layout; privatePath is where the file is written on
        // disk, and publicPath is the URL the browser is sent to.
        String templatePath = GlobalAppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Raport Intreruperi Lunga Durata.xls";
        publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder  + "/" + fileName;
        
        f = new File(privatePath);
        if (f.exists()) {
          f.delete();
        }
        
        RaportMonitorizareItreruperiExcelExporter exporter = new RaportMonitorizareItreruperiExcelExporter();
        // begin opens the template and target; export then fills in dataToExport, and end is
        // called afterwards even when export failed.
        exporter.begin(templatePath, privatePath);        
        
        try{
        exporter.export(dataToExport);
        }
        catch(Throwable th){
          // Export errors are logged and no file is offered for download.
          LOG.error("de aici sare", th);
          // Clearing publicPath suppresses the download redirect, so a failed export only shows up
          // in the log.
          publicPath = null;
        }
        exporter.end();
      }
        
      long dataStop = System.currentTimeMillis();
      LOG.debug("Durata generare raport: " + (dataStop - dataStart));

out.print( "\r\n\r\n<span style=\"float:right; font-size:10px\">" );
// Elapsed milliseconds from just after the request setup to the end of the export, printed at the
// right of the page.
out.print( dataStop - dataStart );
out.print( "</span>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    " );
 // After a successful export the browser is sent to the file after 500 ms, once the report page
 // has rendered.
 if(publicPath != null){ 
out.print( "\r\n\r\n    setTimeout(function(){\r\n        window.location = '" );
out.print( publicPath );
out.print( "';\r\n    }, 500);\r\n    " );
 } 
out.print( "\r\n</script>" );
 
      
    } catch (ThreadDeath tde) {
      // ThreadDeath and OutOfMemoryError are rethrown unchanged instead of going to the error
      // page.
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other error discards the buffered output
      // and is passed to the container's page exception handling; a failure to clear the buffer is
      // ignored.
      if (!(t instanceof SkipPageException)) {
        try {
          out.clear();
        } catch (IOException ignored) {
        }
        jspxPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after errors.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Renders the location filter through its tag handler. It creates the handler, lets the
   * application inject resources into it, attaches the page context and runs doTag, which writes
   * to the page output. It then runs the pre-destroy hook and returns false, so the caller keeps
   * rendering.
   */
  private boolean printFiltruLocalizare(PageContextImpl jspxPageContext, JspTag parent) throws Throwable {
    jspxPageContext.getOut();
    tag_filtru_2d_localizare_1875650_1561483954444 filtruTag = new tag_filtru_2d_localizare_1875650_1561483954444();
    InjectionWrapper resourceInjector = ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    resourceInjector.inject(filtruTag);
    filtruTag.setJspContext(jspxPageContext);
    filtruTag.doTag();
    resourceInjector.invokePreDestroyMethod(filtruTag);
    return false;
  }

}
