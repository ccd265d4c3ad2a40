/*
 * Renders a read-only HTML sheet for the scheduled-work bean that a caller must put in the request
 * attribute "lucrare" before forwarding here. The page first looks up four Category records by the
 * bean's ids. It then writes a numbered form: location, address list, environment, three
 * start/stop interval blocks with hour-and-minute totals, user counts, team and the people
 * involved. Free text goes through getText and nomenclature ids through getNomText. Embedded
 * script shows or hides rows tagged with a nivelTensiune attribute, according to which hidden
 * radio the bean's voltage level checked.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.Mediu;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.db.InstalatieDB;
import ro.melsatia.lpod.obj.CategoriiInstalatii;
import ro.melsatia.lpod.obj.TipEchipaDeLucru;

 /**
  * JSP page class on the container's JspBase; its helpers are private instance methods used only
  * while _jspService writes the page.
  */
 public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate__viewLucrareProgramata_1471595260492 extends JspBase 
{

/**
 * Turns a nomenclature id into "code - description" by calling NomAccessDB.getNom. An id of zero
 * or below skips the lookup, and a DatabaseException is caught, so in both cases, and when the
 * lookup finds nothing, the result stays "-".
 */
private String getNomText( long id){
		Nomenclator nom = null;
		try{
			if( id > 0){
				nom = NomAccessDB.getNom( id);
			}
		}catch (DatabaseException e) {
			
		}
		// "-" is the shared placeholder for a missing value, matching the one getText and the
		// Helper calls on this page print.
		String result = "-";
		if( nom != null){
			result = nom.getCod() + " - " + nom.getDescriere();
		}
		return result;
	}
	
	/**
	 * Resolves an installation id to its name through InstalatieDB. The int type tells the lookup
	 * whether to treat the id as a functional location, via TipInstalatie.Helper.isLocFunctional.
	 * A non-positive id, a DatabaseException or no match gives "-".
	 */
	private String getNomSAPText( long id, int tip){
		Instalatie data = null;
		try{
			if( id > 0){
				data = InstalatieDB.getById(id , TipInstalatie.Helper.isLocFunctional(tip));
			}
		}catch (DatabaseException e) {
			
		}
		String result = "-";
		if( data != null){
			result = data.getNume();
		}
		return result;
	}
	
	/**
	 * Escapes text for HTML element content and quoted attributes, and turns each newline into a
	 * line break. A null value, or the literal text "null" in any case with surrounding spaces,
	 * becomes "-". The buffer starts at the input length and grows when a character expands, e.g.
	 * "a<b" (3 chars) becomes "a&lt;b" (6 chars).
	 */
	private String getText( String str){
		// The trim is used only for the "null" test, so a real value keeps its own leading and
		// trailing spaces in the output.
		String result = str != null && !"null".equalsIgnoreCase( str.trim()) ? str : "-";
		StringBuffer sb = new StringBuffer( result.length());
		for( int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				case '\n': sb.append("<br />"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

  /**
   * Writes the whole sheet in one pass. Any throwable other than ThreadDeath or OutOfMemoryError
   * is caught below, so a failed database lookup becomes a page error rather than a partly written
   * form.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Asks for a page context that joins the session, with a 32768-byte output buffer and
    // autoflush on. The buffer is what lets the error path clear output that has not yet been
    // sent.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    javax.servlet.http.HttpSession session = pageContext.getSession();
    // The content type can no longer be set once the response is committed, for example when an
    // including page has already flushed output.
    if(!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    java.lang.Object page = (java.lang.Object) this;
    try {
      
            // The bean is a precondition: the page reads it and never builds one, so the
            // forwarding code must set the "lucrare" attribute.
            LucrareProgramata bean = (LucrareProgramata)request.getAttribute("lucrare");
		
			// With no bean the page writes a short message and returns at once. The finally block
			// still releases the page context.
			if( bean == null){
				out.print(" The bean is null !!!  ");
				return;
			}
			
			// A missing category is replaced by an empty Category, so the name and code getters
			// printed further down run on an object instead of a null reference.
			Category filialaBean            = CategoryAccessDB.getById(bean.getFilialaId());
			filialaBean = filialaBean != null ? filialaBean : new Category();
			
			Category sucursalaBean          = CategoryAccessDB.getById(bean.getSucursalaId());
			sucursalaBean = sucursalaBean != null ? sucursalaBean : new Category();
			
			Category centruBean            = CategoryAccessDB.getById(bean.getCentruId());
			centruBean =  centruBean != null ? centruBean : new Category();
			
			Category formatiaDelucruBean   = CategoryAccessDB.getById(bean.getFormatiaDeLucruId());
			formatiaDelucruBean = formatiaDelucruBean != null ? formatiaDelucruBean : new Category();
        out.print("\r\n\r\n\r\n<style type=\"text/css\">\r\n    .fl {/* field Label*/\r\n        font-weight: bolder;\r\n    }\r\n\r\n    .fv { /* field Value */\r\n        /*font-weight: bolder;*/\r\n    }\r\n</style>\r\n\r\n\r\n\r\n<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" id=\"formTable\">\r\n    <TR>\r\n       <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>&nbsp;Fisa Lucrare Programata&nbsp;</TH>\r\n    </TR>\r\n\r\n    <TR>\r\n      <TD width=\"25%\">\r\n       <b>1.</b> Numar curent lucrare:\r\n      </TD>\r\n\r\n      <TD width=\"75%\">\r\n        <span style=\"float:right;\">v. ");
        out.print(ObjectUtils.getStringValue(bean.getVersion()));
        out.print("</span>\r\n        ");
        out.print(bean.getNumar());
        out.print("\r\n      </TD>\r\n    </TR>\r\n\r\n<TR>\r\n<TD valign=top>\r\n   <b>2.</b> Localizare lucrare:\r\n</TD>\r\n<TD>\r\n<TABLE class=\"gsapthead\">\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD nowrap><b>2.1</b> Cod filiala:</TD>\r\n  <TD>\r\n    ");
        out.print(filialaBean.getName());
        out.print("\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD nowrap><b>2.2</b> Cod sucursala:</TD>\r\n  <TD>\r\n    ");
        out.print(sucursalaBean.getCodSap());
        out.print(" - ");
        out.print(sucursalaBean.getName());
        out.print("\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n  <TD><b>2.3</b> C.E.: </TD>\r\n  <TD valign=\"MIDDLE\" width=\"100%\" >\r\n      ");
        out.print(centruBean.getCodSap());
        out.print(" - ");
        out.print(centruBean.getName());
        out.print("\r\n      &nbsp;&nbsp;<b>2.3.1</b>&nbsp;Formatia de lucru: ");
        // Only the working-team name is escaped with getText. The other category names and codes
        // are written as they come from the database.
        out.print(getText(formatiaDelucruBean.getName()));
        out.print("\r\n  </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\">\r\n    <TD><strong>Nivel tensiune:</strong> </TD>\r\n    <td>\r\n        ");
        out.print(bean.getNivelTensiune());
        out.print("\r\n\r\n        <span style=\"display: none\">\r\n            <input type=\"radio\" id=\"nt_jt\"\r\n                   name=\"");
        out.print("nivelTensiune");
        out.print("\"\r\n                   ");
        // The three radios sit inside hidden spans. They carry the bean's voltage level into the
        // page so that showNivelTensiuneFields can read which one is checked; NivelTensiune.is
        // picks the one that gets "checked".
        out.print( NivelTensiune.is( bean.getNivelTensiune() , "JT") ? "checked" : "" );
        out.print("\r\n                   value=\"");
        out.print("JT");
        out.print("\"\r\n                   onclick=\"showNivelTensiuneFields()\" > <label for=\"nt_jt\">JT</label>\r\n            &nbsp;&nbsp;\r\n        </span>\r\n\r\n        <span style=\"display: none\" >\r\n            <input type=\"radio\" id=\"nt_mt\" name=\"");
        out.print("nivelTensiune");
        out.print("\"\r\n                   ");
        out.print( NivelTensiune.is( bean.getNivelTensiune() , "MT") ? "checked" : "" );
        out.print("\r\n                   value=\"");
        out.print("MT");
        out.print("\" onclick=\"showNivelTensiuneFields()\" > <label for=\"nt_mt\">MT</label>\r\n            &nbsp;&nbsp;\r\n        </span>\r\n\r\n        <span style=\"display: none\" >\r\n            <input type=\"radio\" id=\"nt_it\" name=\"");
        out.print("nivelTensiune");
        out.print("\" ");
        out.print( NivelTensiune.is( bean.getNivelTensiune() , "IT") ? "checked" : "" );
        out.print("\r\n                   value=\"");
        out.print("IT");
        // The script shows "JT" rows when the JT radio is checked, and "IT" rows when the MT or
        // the IT radio is checked. If none is checked, both groups stay hidden. The call at the
        // end of this script runs while the browser has parsed only the rows above it.
        out.print("\" onclick=\"showNivelTensiuneFields()\" > <label for=\"nt_it\">IT</label>\r\n        </span>\r\n\r\n\r\n        <script type=\"text/javascript\">\r\n\r\n            function showNivelTensiuneFields(){\r\n                showJtFields( false);\r\n                showItFields( false);\r\n\r\n\r\n                if( $(\"nt_jt\").checked){\r\n                    showJtFields( true);\r\n                    showItFields( false);\r\n                }else if( $(\"nt_mt\").checked || $(\"nt_it\").checked){\r\n                    showJtFields( false);\r\n                    showItFields( true);\r\n                }\r\n            }\r\n\r\n            function showJtFields( show){\r\n                commonShowNivelTensiuneFields(\"");
        out.print("JT");
        out.print("\", show);\r\n            }\r\n\r\n            function showMtFields( show){\r\n\r\n            }\r\n\r\n            function showItFields( show){\r\n                commonShowNivelTensiuneFields(\"");
        out.print("IT");
        // Rows carrying nivelTensiune="IT" form the group that commonShowNivelTensiuneFields
        // toggles when MT or IT is selected.
        out.print("\", show);\r\n            }\r\n\r\n            function commonShowNivelTensiuneFields( nivelTensiune, show){\r\n                var list = $(\"formTable\").getElementsByTagName(\"tr\");\r\n                for( var i = 0; i < list.length; i++){\r\n                    var el = list[i];\r\n                    var attrNivelTensiune = el.getAttribute(\"nivelTensiune\");\r\n                    if( attrNivelTensiune && nivelTensiune == attrNivelTensiune){\r\n                        if( show){\r\n                            Element.show( el);\r\n                        }else{\r\n                            Element.hide( el);\r\n                        }\r\n                    }\r\n                }\r\n            }\r\n\r\n            showNivelTensiuneFields();\r\n        </script>\r\n\r\n    </td>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n <TD>\r\n    <b>2.4</b> Ansamblu functional:\r\n </TD>\r\n  <TD>\r\n    <span class=\"fv\">  ");
        // Only the functional assembly goes through getNomText, so a zero or unknown id shows "-"
        // here.
        out.print(getNomText(bean.getAnsambluId()));
        out.print("</span>\r\n      &nbsp;<br> <b>2.4.1</b> <span class=\"fl\">Explicatii:</span> <span class=\"fv\"> ");
        out.print(getText(bean.getExplicatii()));
        out.print("</span>\r\n   </TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n<TD>\r\n    <b>2.5</b> Statie:\r\n</TD>\r\n<TD>\r\n     ");
        // The station, coil, cell, bar, line, branch, PA/PT and transformer names are written
        // through AppConstants.format and not escaped by getText.
        out.print(AppConstants.format(bean.getStatieDen()));
        out.print("\r\n\r\n    <b>2.5.1</b> Bobina:\r\n    ");
        out.print(AppConstants.format(bean.getBobinaDen()));
        out.print("\r\n</TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n<TD>\r\n    <b>2.6</b> Celula:\r\n</TD>\r\n<TD>\r\n    ");
        out.print(AppConstants.format(bean.getCelulaDen()));
        out.print("\r\n\r\n    <b>2.6.1</b> Bara:\r\n    ");
        out.print(AppConstants.format(bean.getBaraDen()));
        out.print("\r\n</TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n<TD>\r\n    <b>2.7</b> Linie:\r\n</TD>\r\n<TD>\r\n     ");
        out.print(AppConstants.format(bean.getLinieDen()));
        out.print("\r\n    <b>2.7.1</b> Derivatie:\r\n    ");
        out.print(AppConstants.format(bean.getDerivatieDen()));
        out.print("\r\n</TD>\r\n</TR>\r\n\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n<TD> <b>2.8</b> PA/PT: </TD>\r\n    <TD>\r\n        ");
        out.print(AppConstants.format(bean.getPaptDen()));
        out.print("\r\n    </TD>\r\n</TR>\r\n<TR class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("IT");
        out.print("\">\r\n    <TD><b>2.9</b> Trafo: </TD>\r\n    <TD>\r\n        ");
        out.print(AppConstants.format(bean.getTrafoDen()));
        out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<tr class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("JT");
        out.print("\">\r\n    <td>Categoria de instalatii:</td>\r\n    <td>\r\n        ");
        // These three rows are tagged "JT" and are shown only for that level. The Helper calls
        // print "-" as their fallback.
        out.print(CategoriiInstalatii.Helper.getCategoriiInstalatie(bean.getCatInstalatii(),"-"));
        out.print("\r\n    </td>\r\n</tr>\r\n<tr class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("JT");
        out.print("\">\r\n    <td>Instalatia:</td>\r\n    <td>\r\n        ");
        out.print(CategoriiInstalatii.Helper.getDenumireInstalatie(bean.getInstalatia(),"-"));
        out.print("\r\n        &nbsp;&nbsp;\r\n        Nr./Denumire: ");
        out.print(getText(bean.getDenumireInstalatie()));
        out.print("\r\n    </td>\r\n</tr>\r\n<tr class=\"gSAPGroup\" nivelTensiune=\"");
        out.print("JT");
        out.print("\">\r\n    <td>Adrese</td>\r\n    <td>\r\n\r\n        ");
        // The address list must not be null, because size() is called on it with no check.
        List        adrese = bean.getAdreseLucrare();
        out.print("\r\n        <TABLE id=\"adrese\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <tr noSelect=\"true\">\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Localitate:&nbsp;</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Tip artera:&nbsp;</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Denumire:&nbsp;</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Numar:&nbsp;</TH>\r\n                <TH class=\"gsapthead\" height=25 noWrap>&nbsp;Bloc:&nbsp;</TH>\r\n                <TH class=\"gsapthead\" height=25 width=\"1%\" noWrap>&nbsp;</TH>\r\n            </tr>\r\n\r\n            ");
   // An empty list prints a single placeholder row instead of the address rows.
   if( adrese.size() == 0){ 
        out.print("\r\n                <tr>\r\n                    <td colspan=\"5\">Fara adrese completate ...</td>\r\n                </tr>\r\n            ");
   }else{ 
   for( int i = 0; i < adrese.size(); i++){
            Adresa adresa = (Adresa) adrese.get(i);
            
            // Entries marked toDelete are skipped. For example, a list of three addresses with one
            // flagged prints two rows; if all are flagged, the table has headers only and no
            // placeholder row.
            if( !adresa.toDelete()){
        out.print("\r\n\r\n                <tr align=\"left\">\r\n                    <td >\r\n                        ");
        out.print( AppConstants.format( adresa.getLocalitate()) );
        out.print("\r\n                    </td>\r\n                    <td align=\"center\">\r\n                        ");
        out.print( AppConstants.format( adresa.getTipArtera()) );
        out.print("\r\n                    </td>\r\n                    <td>\r\n                        ");
        out.print( AppConstants.format( adresa.getDenStrada()) );
        out.print("\r\n                    </td>\r\n                    <td align=\"center\">\r\n                        ");
        out.print( AppConstants.format( adresa.getNr()) );
        out.print("\r\n                    </td>\r\n                    <td align=\"center\">\r\n                        ");
        out.print( AppConstants.format( adresa.getBloc()) );
        out.print("\r\n                    </td>\r\n                </tr>\r\n            ");
            }
   } } 
        // The script wraps the finished "adrese" table in a Table object, so it has to come after
        // the table's closing tag.
        out.print("\r\n        </TABLE>\r\n\r\n        <script type=\"text/javascript\">\r\n            var table = new Table('adrese', \"table\");\r\n        </script>\r\n    </td>\r\n</tr>\r\n</TABLE>\r\n\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD>\r\n      <b>3.</b> Mediul:\r\n  </TD>\r\n  <TD>\r\n      ");
        // Only "U" and "R" map to words. Any other environment value, including an unset one,
        // prints "-".
        out.print( Mediu.is( bean.getMediu(), "U") ? "Urban" : Mediu.is( bean.getMediu(), "R") ? "Rural" : "-");
        out.print("\r\n  </TD>\r\n</TR>\r\n\r\n\r\n");
        // tipInterval, intervale and jsFunctionCalculDurata are reassigned before each of the
        // three duration sections. Only intervale is read by the loops that follow.
        String tipInterval = "";
            	List intervale = null;
				String jsFunctionCalculDurata = "";
        out.print("\r\n\r\n<TR>\r\n    <TD vAlign=top><B>4.</B> Durata programata: </TD>\r\n    <TD vAlign=center>\r\n        ");
        // Scheduled duration block: the bean's overall planned start and stop come first, followed
        // by each planned interval not marked toDelete.
        tipInterval = "ILPR";
				intervale = bean.getIntervaleLucrareProgramata();
				jsFunctionCalculDurata = "calculeazaDurataProgramata";
        out.print("\r\n        <table border=\"0\">\r\n            <tr><td>\r\n                    Data start: ");
        out.print(AppConstants.format(bean.getDataProgramataStart()));
        out.print("\r\n                    &nbsp;&nbsp;&nbsp;\r\n                </td>\r\n                <td>\r\n                    Data stop:  ");
        out.print(AppConstants.format( bean.getDataProgramataStop()));
        out.print("\r\n                </td>\r\n            </tr>\r\n            ");
   // As with the addresses, the interval list must not be null, because size() is called on it
   // directly.
   for( int i = 0; i < intervale.size(); i++){ 
                IntervalLucrare item = (IntervalLucrare)intervale.get(i);
                
                if( !item.toDelete()){
        out.print("\r\n\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: ");
        out.print( AppConstants.format(item.getDataStart()));
        out.print("\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop: ");
        out.print( AppConstants.format( item.getDataStop()));
        out.print("\r\n        </td>\r\n    </tr>\r\n");
                }
   } 
        out.print("\r\n\r\n            <tr>\r\n                <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n                    Durata : ");
        // The total is treated as minutes and split with integer division and remainder. For
        // example, 135 prints "2h 15'" and 59 prints "0h 59'". A negative total such as -75 prints
        // "-1h -15'", because Java division and remainder truncate toward zero.
        out.print( bean.getDurataProgramare()/60);
        out.print("h ");
        out.print(bean.getDurataProgramare()%60);
        out.print("'\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n  <TD vAlign=top>\r\n      <B>5.</B> Durata realizarii lucrarii:\r\n  </TD>\r\n  <TD>\r\n      <table border=\"0\">\r\n        <tr><td>\r\n            ");
        // Execution block: same layout as the scheduled one, but it uses the bean's actual work
        // dates, the work interval list and getDurataLucrare.
        tipInterval = "IL";
				intervale = bean.getIntervaleLucrare();
				jsFunctionCalculDurata = "calculeazaDurataRealizare";
        out.print("\r\n                Data start: ");
        out.print(AppConstants.format(bean.getDataLucrareStart()));
        out.print("\r\n                &nbsp;&nbsp;&nbsp;\r\n            </td>\r\n            <td>\r\n                Data stop: ");
        out.print(AppConstants.format( bean.getDataLucrareStop()));
        out.print("\r\n            </td>\r\n        </tr>\r\n        ");
   for( int i = 0; i < intervale.size(); i++){ 
                IntervalLucrare item = (IntervalLucrare)intervale.get(i);
                
                if( !item.toDelete()){
        out.print("\r\n\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: ");
        out.print( AppConstants.format(item.getDataStart()));
        out.print("\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop: ");
        out.print( AppConstants.format( item.getDataStop()));
        out.print("\r\n        </td>\r\n    </tr>\r\n");
                }
   } 
        out.print("\r\n        <tr>\r\n          <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n              Durata : ");
        out.print( bean.getDurataLucrare()/60);
        out.print("h ");
        out.print(bean.getDurataLucrare()%60);
        out.print("'\r\n          </td>\r\n        </tr>\r\n    </table>\r\n  </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>6.</b> Durata intreruperii consumatorilor:\r\n    </TD>\r\n    <td>\r\n        ");
        // Interruption block: same layout again, using the interruption dates, the interruption
        // interval list and getDurataIntreruperi split into hours and minutes.
        tipInterval = "II";
				intervale = bean.getIntervaleIntrerupere();
				jsFunctionCalculDurata = "calculeazaDurataIntrerupere";
        out.print("\r\n        <table border=\"0\">\r\n            <tr>\r\n                <td>\r\n                    Data start: ");
        out.print(AppConstants.format(bean.getDataIntrerupereStart()));
        out.print("\r\n                    &nbsp;&nbsp;&nbsp;\r\n                </td>\r\n                <td>\r\n                    Data stop:  ");
        out.print(AppConstants.format( bean.getDataIntrerupereStop()));
        out.print("\r\n                </td>\r\n            </tr>\r\n            ");
   for( int i = 0; i < intervale.size(); i++){ 
        		IntervalLucrare item = (IntervalLucrare)intervale.get(i);
        		
        		if( !item.toDelete()){
        out.print("\r\n\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: ");
        out.print( AppConstants.format(item.getDataStart()));
        out.print("\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop: ");
        out.print( AppConstants.format( item.getDataStop()));
        out.print("\r\n        </td>\r\n    </tr>\r\n");
        		}
    } 
        out.print("\r\n            <tr>\r\n              <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n                  Durata : ");
        out.print( bean.getDurataIntreruperi()/60);
        out.print("h ");
        out.print(bean.getDurataIntreruperi()%60);
        // This row carries the "IT" tag, so the undelivered-energy figure is hidden unless the MT
        // or IT radio is checked.
        out.print("'\r\n              </td>\r\n            </tr>\r\n        </table>\r\n    </TD>\r\n</TR>\r\n\r\n<TR niveltensiune=\"");
        out.print("IT");
        out.print("\">\r\n    <TD>\r\n        <b>7.</b> Energia electrica nelivrata consumatorilor:\r\n    </TD>\r\n    <td>\r\n        ");
        // The energy value is written through AppConstants.format2, followed by a fixed "kWh"
        // unit.
        out.print(AppConstants.format2(bean.getEnergieNelivrata()));
        out.print(" kWh\r\n    </td>\r\n</TR>\r\n\r\n<TR>\r\n    <TD vAlign=top><B>8.</B> Descriere lucrare: </TD>\r\n    <TD>\r\n         ");
        out.print( getText(bean.getDescriereLucrare()));
        out.print("\r\n</TD></TR>\r\n\r\n<TR>\r\n    <TD><B>9.</B> Nr. utilizatori intrerupti: </TD>\r\n    <TD>\r\n      <TABLE class=gSAPTHEAD cellSpacing=1 width=\"100%\">\r\n        <TBODY>\r\n        <TR class=gSAPGroup align=middle>\r\n          <TD>Inalta(IT)</TD>\r\n          <TD>Medie(MT)</TD>\r\n          <TD>Joasa(JT)</TD></TR>\r\n        <TR>\r\n            <TD align=middle>\r\n                ");
        out.print( bean.getUtilizatoriIT());
        out.print("\r\n            </TD>\r\n            <TD align=middle>\r\n                ");
        out.print( bean.getUtilizatoriMT());
        out.print("\r\n            </TD>\r\n            <TD align=middle>\r\n                ");
        out.print( bean.getUtilizatoriJT());
        out.print("\r\n            </TD>\r\n        </TR>\r\n        <tr>\r\n            ");
        // The total is computed on the server from the three per-level counts. For example, 2 IT,
        // 5 MT and 10 JT users print a total of 17.
        long totalUtilizatori = bean.getUtilizatoriIT() + bean.getUtilizatoriMT() + bean.getUtilizatoriJT();
        out.print("\r\n            <td colspan=\"2\" align=\"right\">\r\n                <b>Total:</b>\r\n            </td>\r\n            <td align=\"center\">\r\n                ");
        out.print(totalUtilizatori);
        out.print("\r\n            </td>\r\n        </tr>\r\n        </TBODY>\r\n      </TABLE>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD vAlign=top><B>10.</B> Propuneri/Masuri finale: </TD>\r\n    <TD>\r\n        ");
        out.print(getText(bean.getPropuneri()));
        out.print("\r\n    </TD>\r\n</TR>\r\n\r\n <tr>\r\n    <td> <b>11.</b> Echipa de lucru  </td>\r\n    <td>\r\n        ");
        // The team type picks the prefix: "SISE", "Terti" or "Personal Propriu", each followed by
        // the escaped team name. Any other type, including an unset one, prints just "-" and drops
        // the team name.
        if( TipEchipaDeLucru.is( bean.getEchipaDeLucruTip(), "SISE") ){
        out.print("\r\n            SISE :  ");
        out.print(getText(bean.getEchipaDeLucruDen()));
        }else if( TipEchipaDeLucru.is( bean.getEchipaDeLucruTip(), "TERTI") ){
        out.print("\r\n            Terti : ");
        out.print(getText(bean.getEchipaDeLucruDen()));
        }else if( TipEchipaDeLucru.is( bean.getEchipaDeLucruTip(), "P_PR") ){
        out.print("\r\n            Personal Propriu : ");
        out.print(getText(bean.getEchipaDeLucruDen()));
        }else { 
        out.print("\r\n            -\r\n        ");
	}
        out.print("\r\n    </td>\r\n </tr>\r\n <TR>\r\n    <TD colSpan=2><B>12.</B>\r\n        Lucrarea a fost realizata de: ");
        // The people fields all go through getText, so a null value or the text "null" prints "-"
        // before the trailing period.
        out.print(getText(bean.getRealizataDe()));
        out.print(". &nbsp;&nbsp;&nbsp;&nbsp;\r\n        Conducatorul sub-unitatii de exploatare: ");
        out.print(getText(bean.getConducatorUnitateExpl()));
        out.print(".\r\n    </TD>\r\n </TR>\r\n <TR>\r\n    <TD colSpan=2><B>13. </B>\r\n        Lucrarea a fost receptionata de:");
        out.print(getText(bean.getReceptionatDe()));
        out.print(". &nbsp;&nbsp;&nbsp;&nbsp;\r\n\r\n        Admitent la lucrare: ");
        out.print(getText(bean.getAdmitentLucrare()));
        out.print("\r\n    </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");

        // This second call is needed because the first one ran before the later tagged rows
        // existed. Running it after the closing table tag lets it reach every tagged row.
        out.print("\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    showNivelTensiuneFields();\r\n</script>\r\n");

    } catch(ThreadDeath tde) {
      throw tde;
    } catch(OutOfMemoryError ome) {
      throw ome;
    } catch(java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable discards the buffered output
      // and is passed to the container's page-exception handling.
      if (!(t instanceof SkipPageException)){
        try {
          // clear() fails once part of the buffer has been flushed. That IOException is ignored so
          // the original throwable still reaches handlePageException.
          out.clear();
        }
        catch (IOException ex) {}
        pageContextImpl.handlePageException(t);
      }
    } finally {
      // Releasing the page context in finally also covers the early return for a missing bean and
      // every exception path.
      jspFactory.releasePageContext(pageContext);
    }
  }

}
