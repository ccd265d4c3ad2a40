/*
 * Renders the incident report page, which shows one table of incidents by functional assembly and
 * one by cause group and cause, for the organisational unit and period held in the HTTP session.
 * The request method first prints a breadcrumb for the current location. It then rebuilds the
 * report scope and every filter from session attributes, asks IncidentAccessDB for a filter
 * fragment, and stores that fragment and the query interval back into the session. The rows are
 * queried for the sucursala when one is set, otherwise for the filiala. When the form asks for an
 * export, the same rows are also written to an .xls file in a per-day folder and the page sends
 * the browser to it. The filter form, the cascading selects and the links that open incident lists
 * are emitted as inline HTML and script that call back into the same application actions.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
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
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.RaportByCauzeRow;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.util.raport.RaportIncidenteExporter;

import web.tag_datefield_1875650_1561483953449;

/**
 * Page class whose request method builds the whole report in one pass. Its static date formatters
 * are shared by all concurrent requests, so each use is wrapped in a synchronized block on the
 * formatter.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_incidente_1542027387211 extends JspBase {
    /**
     * Names the export folder for the current day, for example 20240131. A folder name that
     * differs from today's marks that folder for deletion on the next export.
     */
    private static SimpleDateFormat fileDateFormat = new SimpleDateFormat( "yyyyMMdd"); 
    /**
     * Used only to cut the current time down to the start of its day, by formatting it as
     * day.month.year and parsing that text back.
     */
    private static final SimpleDateFormat DF = new SimpleDateFormat ("dd.MM.yyyy");

    /**
     * Escapes the five characters that can end element text or a quoted attribute. For example,
     * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. String.valueOf turns null into the text
     * "null", so a missing value prints as that word.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        // Starts with room for the unescaped length. Each escaped character adds four or five
        // characters, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
	/**
	 * Does all of the page's work. It reads the session state, runs the report queries, optionally
	 * writes the export file, and prints the HTML and script. Errors other than ThreadDeath and
	 * OutOfMemoryError are turned into the container's error handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	
{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		PageContextImpl jspPageContext = null;
		HttpSession session =  null;
		_jspxFactory = JspFactory.getDefaultFactory();
		// The arguments are: no error page URL, the page takes part in the session, an output
		// buffer of 32768 bytes, and autoflush on. Up to that many bytes can therefore still be
		// discarded by out.clear() in the error handler.
		pageContext = _jspxFactory.getPageContext(this, request, response,null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		jspPageContext = (PageContextImpl) pageContext;
        // This injector is needed later to inject resources into the two date-field tags and to
        // run their pre-destroy methods after doTag.
        InjectionWrapper resourceInjector = ((ServletContextImpl) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
		session = pageContext.getSession();

		// A content type set after the response is committed would have no effect, so the check
		// only avoids a useless call.
		if(!response.isCommitted()){
			response.setContentType("text/html;charset=UTF-8");
		}

		JspWriter out = pageContext.getOut();
		Object page = this;
		
    try{

        // Is true when either the request parameter or the request attribute named printVersion
        // equals "true". Because && binds tighter than ||, each side is tested as a separate pair.
        boolean printVersion = request.getParameter("printVersion") !=null && "true".equals( request.getParameter("printVersion"))
                                || request.getAttribute("printVersion") !=null && "true".equals( request.getAttribute("printVersion"));
        // The user's IE level decides which breadcrumb entries are links, which selects are
        // disabled, and whether the multi-select link is shown.
        User user = SessionUtils.getUserLogat( session);
        Category filiala = IncidenteSessionUtils.getFiliala( session);
        // Each missing location level is replaced by an empty Category, so the setShowAsLink,
        // getId and getName calls below need no null checks of their own.
        if( filiala == null) filiala = new Category();

        Category sucursala = IncidenteSessionUtils.getSucursala( session);
        if( sucursala == null) sucursala = new Category();

        Category centruExploatare = IncidenteSessionUtils.getCentru( session);
        if( centruExploatare == null) centruExploatare = new Category();

        Category formatiaDeLucru = IncidenteSessionUtils.getFormatia( session);
        if( formatiaDeLucru == null) formatiaDeLucru = new Category();

        // Is true when either the sucursala or the centre reports that it has sections and
        // centres. The flag is computed from the breadcrumb objects, not from the report
        // categories loaded later.
        boolean isCuSectiiSiCentre = sucursala != null && sucursala.isCuSectiiSiCentre() || centruExploatare != null && centruExploatare.isCuSectiiSiCentre();
        out.print("\r\n\r\n<TABLE border=0 cellpading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            ");

            // A higher IE level hides more upper levels as links. Level 2 turns off the filiala
            // link, 3 also turns off the sucursala link, and 4 also turns off the centre link. Any
            // other level leaves the flags as the session objects hold them.
            if( user.getIeLevel() == 2){
                filiala.setShowAsLink( false);
            }else if( user.getIeLevel() == 3){
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
            }else if( user.getIeLevel() == 4){
                filiala.setShowAsLink( false);
                sucursala.setShowAsLink( false);
                centruExploatare.setShowAsLink( false);
            }
        out.print("\n<span class=\"localizare\">\n<span class=\"bold\">Eşti aici:</span>\n");
        // A level is printed only when its id is not -1. A linked level puts its escaped name both
        // in the title attribute and in the link text, and an unlinked level prints the escaped
        // name alone.
        if( filiala != null && filiala.getId() != -1){
            if( filiala.isShowAsLink()){
                out.print("\n        <a title=\"Lista sucursale ");
                out.print(escapeHtml(filiala.getName()));
                out.print("\" class=\"link\" href=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=showSucursale\">");
                out.print(escapeHtml(filiala.getName()));
                out.print("</a>\n    ");
            }else{
                out.print(escapeHtml(filiala.getName()));
            }
        }

        // Every level after the filiala is preceded by a slash separator. The separator is printed
        // only when that level itself is shown.
        if( sucursala != null && sucursala.getId() != -1){
            out.print("\n    <span class=\"slash\">/</span>\n    ");

                if(sucursala.isShowAsLink()){
                    out.print("\n        <a title=\"Lista C.E. ");
                    out.print(escapeHtml(sucursala.getName()));
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showCentre\">");
                    out.print(escapeHtml(sucursala.getName()));
                    out.print("</a>\n    ");
                }else{
                    
                out.print(escapeHtml(sucursala.getName()));
                }

        }

        if( centruExploatare != null && centruExploatare.getId() != -1){
            out.print("\n    <span class=\"slash\">/</span>\n    ");

                if(centruExploatare.isShowAsLink()){
                    out.print("\n        <a title=\"Lista evenimente ");
                    out.print(escapeHtml(centruExploatare.getName()));
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showEvenimente\">");
                    out.print(escapeHtml(centruExploatare.getName()));
                    out.print("</a>\n    ");
                }else{
                    
                out.print(escapeHtml(centruExploatare.getName()));
                }

        }

        // The work-team level links to the same showEvenimente action as the centre level.
        if( formatiaDeLucru != null && formatiaDeLucru.getId() != -1){
            out.print("\n    <span class=\"slash\">/</span>\n    ");

                if(formatiaDeLucru.isShowAsLink()){
                    out.print("\n        <a title=\"Lista evenimente ");
                    out.print(escapeHtml(formatiaDeLucru.getName()));
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showEvenimente\">");
                    out.print(escapeHtml(formatiaDeLucru.getName()));
                    out.print("</a>\n    ");
                }else{
                    
                out.print(escapeHtml(formatiaDeLucru.getName()));
                }

        }
        out.print("\n</span>");
        // After the optional levels, a fixed trail always ends with a link to the reports list and
        // the plain label for this report. A link that opens the report filter window follows on
        // the right.
        out.print("\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Incidente\r\n        </TD>\r\n        <TD align=\"RIGHT\">\r\n            <IMG alt=FAQ border=0 width=12 height=13 hspace=3 src=\"");
        out.print(AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
        out.print("\">\r\n            <A href=\"#\" onClick=\"openConfigurareFiltruRapoarte();  return false\" class=\"link\">Configurare FILTRU</A>\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");

        // A first visit marks the session's report type and resets the stored report parameters.
        // This happens before any filter attribute is read below, so the reset values already
        // apply to this request.
        if( request.getParameter("firstShow") != null){
            IncidenteSessionUtils.setTipRaport( session, "INCIDENTE");
            IncidenteSessionUtils.resetParametriRaport( session);
        }

        // Only the value 1 turns on grouped display. A missing or other value falls back to the
        // default 0 passed here, which gives false.
        boolean grupAnsamble = ObjectUtils.getIntValue( request.getParameter("grupAnsamble"), 0) == 1;
        // Starts from the ids that IncidenteSessionUtils keeps. The raw session attributes
        // "filiala", "sucursala" and "centru" override them only when they hold a positive id. For
        // example, a stored sucursala id of 12 with a session "sucursala" of id 30 gives 30.
        long filialaId = IncidenteSessionUtils.getFilialaId( session);
        long sucursalaId = IncidenteSessionUtils.getSucursalaId( session);
        long centruId = IncidenteSessionUtils.getCentruId( session);
        Category sFiliala = (Category)session.getAttribute( "filiala");
        Category sSucursala = (Category)session.getAttribute( "sucursala");
        Category sCentru = (Category)session.getAttribute( "centru");
        if( sFiliala != null && sFiliala.getId() > 0){
            filialaId = sFiliala.getId();
        }
        if( sSucursala != null && sSucursala.getId() > 0){
            sucursalaId = sSucursala.getId();
        }
        if( sCentru != null && sCentru.getId() > 0){
            centruId = sCentru.getId();
        }

        // The report scope is loaded again from the database by id. A missing row becomes an empty
        // Category, so the later getId() and getName() calls work either way.
        Category filialaRaport = CategoryAccessDB.getById( filialaId);
        if( filialaRaport == null) filialaRaport = new Category();

        Category sucursalaRaport = CategoryAccessDB.getById( sucursalaId);
        if( sucursalaRaport == null) sucursalaRaport = new Category();

        Category centru = CategoryAccessDB.getById( centruId);
        if( centru == null) centru = new Category();

       // A missing start date stays 0. Later, 0 means that no start date is shown and that a null
       // value is given to the date field.
       Long sdata_start = (Long)session.getAttribute( "data_start");
       long data_start = 0;
       if ( sdata_start != null) data_start = sdata_start;

       Long sdata_stop = (Long)session.getAttribute( "data_stop");
       long data_stop = 0;
       if( sdata_stop != null){
           data_stop = sdata_stop;
       }else{
           // With no stop date stored, it defaults to the start of the current day. For example, a
           // time of 14:35 is formatted to its day text and parsed back to 00:00 of the same day.
           // The shared formatter is locked because SimpleDateFormat is not thread-safe.
           synchronized( DF){ data_stop = ObjectUtils.getDateValue( DF.format( new Date( System.currentTimeMillis())), "dd.MM.yyyy").getTime(); }
       }

       // Every numeric filter defaults to -1 when its session attribute is absent, and the summary
       // below treats -1 as "not set". The text filters default to an empty string instead.
       Long sessionLong = (Long)session.getAttribute( "f_clasificare_incident");
       long f_clasificare_incident = -1;
       if( sessionLong != null) f_clasificare_incident = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_clasificare");
       long f_clasificare = -1;
       if( sessionLong != null) f_clasificare = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_clasificarestatie");
       long f_clasificarestatie = -1;
       if( sessionLong != null) f_clasificarestatie = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_ansamblu");
       long f_ansamblu = -1;
       if( sessionLong != null) f_ansamblu = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_formatie");
       long f_formatie = -1;
       if( sessionLong != null) f_formatie = sessionLong;

       // The code filters hold equipment codes for the query. Their display names are kept in
       // matching *_den attributes that are read only for the summary text.
       String sessionString = (String)session.getAttribute( "f_statie_cod");
       String f_statie = "";
       if( sessionString != null) f_statie = sessionString;

       sessionString = (String)session.getAttribute( "f_bobina_cod");
       String f_bobina = "";
       if( sessionString != null) f_bobina = sessionString;

       sessionString = (String)session.getAttribute( "f_celula_cod");
       String f_celula = "";
       if( sessionString != null) f_celula = sessionString;

       sessionString = (String)session.getAttribute( "f_bara_cod");
       String f_bara = "";
       if( sessionString != null) f_bara = sessionString;

       sessionString = (String)session.getAttribute( "f_linie_cod");
       String f_linie = "";
       if( sessionString != null) f_linie = sessionString;

       sessionString = (String)session.getAttribute( "f_derivatie_cod");
       String f_derivatie = "";
       if( sessionString != null) f_derivatie = sessionString;

       sessionString = (String)session.getAttribute( "f_pa_pt_cod");
       String f_pa_pt = "";
       if( sessionString != null) f_pa_pt = sessionString;

       sessionString = (String)session.getAttribute( "f_trafo_cod");
       String f_trafo = "";
       if( sessionString != null) f_trafo = sessionString;

       sessionLong = (Long)session.getAttribute( "f_clasificarepa_pt");
       long f_clasificarepa_pt = -1;
       if( sessionLong != null) f_clasificarepa_pt = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_clasificarelinie");
       long f_clasificarelinie = -1;
       if( sessionLong != null) f_clasificarelinie = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_nr_componente_afectate");
       long f_nr_componente_afectate = -1;
       if( sessionLong != null) f_nr_componente_afectate = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_mod_tr_neutru");
       long f_mod_tr_neutru = -1;
       if( sessionLong != null) f_mod_tr_neutru = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_manifestare");
       long f_manifestare = -1;
       if( sessionLong != null) f_manifestare = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_prilej");
       long f_prilej = -1;
       if( sessionLong != null) f_prilej = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_grupa");
       long f_grupa = -1;
       if( sessionLong != null) f_grupa = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_cauza");
       long f_cauza = -1;
       if( sessionLong != null) f_cauza = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_fenomen_meteo");
       long f_fenomen_meteo = -1;
       if( sessionLong != null) f_fenomen_meteo = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_forta_majora");
       long f_forta_majora = -1;
       if( sessionLong != null) f_forta_majora = sessionLong;

       sessionLong = (Long)session.getAttribute( "f_tensiune");
       long f_tensiune = -1;
       if( sessionLong != null) f_tensiune = sessionLong;

       // These are the categories ticked in the multi-select window. When some are ticked, the
       // form lists them instead of showing the cascading selects.
       CategoryCheckData checkData = SessionUtils.getCategoriiSelectate( session);
       // Turns the ticked categories, the resolved centre id and every filter value into one
       // fragment. The same string is passed to all report queries, to the session, and to nothing
       // else on this page.
       String append_to = IncidentAccessDB.setFilterParameters( checkData, centru.getId(), f_formatie,f_clasificare_incident, f_ansamblu, f_statie, f_bobina, f_celula, f_bara, f_linie, f_derivatie,f_pa_pt, f_trafo,
							f_nr_componente_afectate, f_mod_tr_neutru, f_manifestare, f_prilej, f_grupa, f_cauza, f_fenomen_meteo, f_clasificare, f_forta_majora, f_tensiune);

    out.print("\r\n\r\n<table width=\"100%\" border=0>\r\n<TR>\r\n<TD align=\"center\" valign=\"middle\">\r\n");

// Picks a heading name by scope. A set sucursala gives its name, no filiala at all gives a fixed
// overall title, and otherwise the filiala name is used.
String titlu = null;
if( sucursalaRaport.getId() != -1){
    titlu =  " sucursala " + sucursalaRaport.getName();
}else if( filialaRaport.getId() == -1){
    titlu =  "CONTOSO ENERGIE";
}else{    
    titlu =  " filiala " + filialaRaport.getName();
}

    out.print("\r\n<span style=\"font-size:16px; font-weight:bold;\">Situatia incidentelor pe ansambluri functionale</span><br>\r\n");

    // Collects one "<b>label</b> - value;" segment per active filter, in a fixed order. The markup
    // is kept, while values that come from data are escaped as they are appended.
    String mesaj_filtru = "";

    // The label for the work-team filter depends on the report sucursala. A sucursala with
    // sections and centres calls it a centre, and any other calls it a work team.
    if( f_formatie != -1){
        Category formatie = CategoryAccessDB.getById( f_formatie);
        if( formatie != null){
             mesaj_filtru += "<b>" +( sucursalaRaport.isCuSectiiSiCentre() ? "Centru exploatare" : "Formatia de lucru") + ":</b> - " + escapeHtml(formatie.getName()) + ";";
         }
    }

    // Maps the stored values 1, 2 and 3 to izolat, primar and asociat through a zero-based array.
    // For example, 2 selects values[1], which is primar.
    if (f_clasificare_incident!= -1){

        String [] values={"izolat","primar","asociat"};
        mesaj_filtru += "<b>tip incident</b> - "+values[(int)f_clasificare_incident-1]+";";
    }
    if(f_ansamblu != -1){
        // The assembly description comes from the nomenclature by id. If no entry is found, a dash
        // stands in its place.
        Nomenclator ansamblu = NomAccessDB.getNom( f_ansamblu);
        mesaj_filtru += "<b>ansamblu</b> - " + (ansamblu != null ? escapeHtml(ansamblu.getDescriere()) : "-") + ";";
    }

      if(f_clasificare != -1){

        // Maps 1, 2 and 3 to IT, MT and Toate. This segment, like the nomenclature-based ones
        // below, starts with a space.
        String [] values={"IT","MT","Toate"};
        mesaj_filtru +=" <b>nivel</b> - "+values[ (int)f_clasificare-1]+";";
    }
    new Long(10).longValue();
    DataObj dataObj = null;
    // This variable is reused as scratch space for every nomenclature lookup in the rest of the
    // method, including the code columns of both tables.
    Nomenclator nom = null;
    // A text filter counts as active when its code is non-empty. The text shown, however, is the
    // separately stored display name, escaped.
    if( !StringUtils.isZeroLength( f_statie)){
        mesaj_filtru += "<b>statie</b> - " + escapeHtml(session.getAttribute("f_statie_den"))  + ";";

    }
    if( !StringUtils.isZeroLength( f_bobina)){
            mesaj_filtru += "<b>bobina</b> - " + escapeHtml(session.getAttribute("f_bobina_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_celula)){
            mesaj_filtru += "<b>celula</b> - " + escapeHtml(session.getAttribute("f_celula_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_bara)){
            mesaj_filtru += "<b>bara</b> - " + escapeHtml(session.getAttribute("f_bara_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_linie)){
            mesaj_filtru += "<b>linie</b> - " + escapeHtml(session.getAttribute("f_linie_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_derivatie)){
            mesaj_filtru += "<b>derivatie</b> - " + escapeHtml(session.getAttribute("f_derivatie_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_pa_pt)){
            mesaj_filtru += "<b>pa/pt</b> - " + escapeHtml(session.getAttribute("f_pa_pt_den")) + ";";
    }
    if( !StringUtils.isZeroLength( f_trafo)){
            mesaj_filtru += "<b>trafo</b> - " + escapeHtml(session.getAttribute("f_trafo_den")) + ";";
    }
    // Each of the following nomenclature filters shows the entry's description, or a dash when the
    // id has no entry.
    if( f_mod_tr_neutru != -1){
        nom = NomAccessDB.getNom( f_mod_tr_neutru);
        mesaj_filtru += " <b>mod_tr_neutru</b> - " + (nom != null ? escapeHtml(nom.getDescriere()) : "-") + ";";
    }
    if( f_manifestare != -1){
        nom = NomAccessDB.getNom( f_manifestare);
        mesaj_filtru += " <b>manifestare</b> - " + (nom != null ?  escapeHtml(nom.getDescriere()) : "-") + ";";
    }

    if( f_prilej != -1){
        nom = NomAccessDB.getNom( f_prilej);
        mesaj_filtru += " <b>prilej</b> - " + (nom != null ? escapeHtml(nom.getDescriere()) : "-") + ";";
    }

    if( f_grupa != -1){
        nom = NomAccessDB.getNom( f_grupa);
        mesaj_filtru += " <b>grupa</b> - " + (nom != null ? escapeHtml(nom.getDescriere()) : "-") + ";";
    }
    if( f_cauza != -1){
        nom = NomAccessDB.getNom( f_cauza);
        mesaj_filtru += " <b>cauza</b> - " + (nom != null ? escapeHtml(nom.getDescriere()) : "-") + ";";
    }
    if( f_fenomen_meteo != -1){
        nom = NomAccessDB.getNom( f_fenomen_meteo);
        mesaj_filtru += " <b>fenomen meteo</b> - " + (nom != null ? escapeHtml(nom.getDescriere()) : "-") + ";";
    }
    // Only a positive value counts as active here, so both 0 and -1 mean off. The segment carries
    // no value and ends with "; ".
    if( f_forta_majora > 0){
        mesaj_filtru += " <b>Forta majora</b>; ";
    }

    // Only a positive voltage is shown, followed by kV. For example, 20 prints as "Tensiune - 20
    // kV;".
    if( f_tensiune > 0){
        mesaj_filtru += " <b>Tensiune </b> - " + f_tensiune + " kV;";
    }

    // No active filter gives a fixed unfiltered label. Otherwise the prefix is added and the last
    // character is dropped, which is the final ";" of the last segment. For example, "<b>grupa</b>
    // - X;" becomes "filtrare dupa: <b>grupa</b> - X". When the force-majeure segment comes last,
    // the dropped character is its trailing space.
    if( mesaj_filtru.equals("")){
        mesaj_filtru = "total nefiltrat";
    }else{
        mesaj_filtru = "filtrare dupa: " + mesaj_filtru.substring( 0, mesaj_filtru.length() -1);
    }

    // The number of milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
    long oneDay = 86400000;
    // Stores the interval in the session with an end one day past the chosen stop day, together
    // with the filter fragment. Other requests in the same session can then reuse exactly the
    // interval and filter used here.
    session.setAttribute( "rapoarteIncidenteFiltru.data_start", new Long( data_start));
    session.setAttribute( "rapoarteIncidenteFiltru.data_stop", new Long( data_stop + oneDay));
    session.setAttribute( "rapoarteIncidenteFiltru.append_to", append_to);

    // The display strings and Date values are taken before data_stop is moved forward. The date
    // fields therefore show the chosen last day, while the queries receive the next midnight as
    // their end.
    String value_data_start = data_start != 0 ? AppConstants.format( new Date( data_start)) : "";
    String value_data_stop = data_stop != 0 ? AppConstants.format( new Date( data_stop)) : "";
    Date dataStart = data_start != 0 ? new Date( data_start) : null;
    Date dataStop = data_stop != 0 ? new Date( data_stop) : null;

    // include the whole last day in the queried interval
    data_stop += oneDay;

    // A set sucursala narrows the assembly rows to that sucursala. Otherwise the filiala id is
    // used, which may be that of an empty Category when no filiala is set.
    RaportRow_01  []  rows = null;
    if( sucursalaRaport.getId() != -1){
        rows = IncidentAccessDB.get_ans_raport_by_sucursala( sucursalaRaport.getId(), data_start, data_stop, append_to);
    }else{
        rows = IncidentAccessDB.get_ans_raport_by_filiala( filialaRaport.getId(), data_start, data_stop, append_to);
    }


    // The cause rows and the cause-group rows follow the same sucursala-or-filiala choice. They
    // are rendered together in one merged walk further down.
    RaportByCauzeRow []  rowsCauze = null;
    RaportByCauzeRow []  rowsGrupe = null;

    if( sucursalaRaport.getId() != -1){
        rowsCauze = IncidentAccessDB.get_raport_by_cauze_by_sucursala( sucursalaRaport.getId(), data_start, data_stop, append_to);
        rowsGrupe = IncidentAccessDB.get_raport_by_grupe_cauze_by_sucursala( sucursalaRaport.getId(), data_start, data_stop, append_to);
    }else{
        rowsCauze = IncidentAccessDB.get_raport_by_cauze_by_filiala( filialaRaport.getId(), data_start, data_stop, append_to);
        rowsGrupe = IncidentAccessDB.get_raport_by_grupe_cauze_by_filiala( filialaRaport.getId(), data_start, data_stop, append_to);
    }


    String publicPath = null;
    // The Export button fills the hidden toExport field with "do" before submitting. Any non-empty
    // value therefore triggers writing the file.
    if( !StringUtils.isZeroLength( request.getParameter( "toExport"))){
        
        String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";
        String folder;
        // The folder is named after today. The shared formatter is locked for the same reason as
        // DF.
        synchronized( fileDateFormat){ folder = fileDateFormat.format( new java.util.Date()); }
        // remove export folders left from other days
        File []files = new File(root).listFiles();
        // listFiles returns null when the root is missing or is not a directory, so cleanup is
        // skipped then. Each other-day folder is emptied one level deep before it is removed,
        // because File.delete does not remove a non-empty directory.
        if( files != null){
            for( int i = 0; i < files.length; i++){
                File file = files[ i];
                if( !file.getName().equals( folder)){
                    File [] d = file.listFiles();
                    if( d != null){
                        for( int j = 0; j < d.length; j++){
                            File file1 = d[ j];
                            file1.delete();
                        }
                    }
                    file.delete();
                }
            }
        }

        File f = new File( root, folder);
        // mkdir creates only the day folder itself, not any missing parent directories.
        if( !f.exists()) f.mkdir();

        // The current time in milliseconds keeps file names apart within the day folder.
        String fileName = "Raport incidente - " + System.currentTimeMillis() + ".xls";
        String privatePath = root + File.separator + folder + File.separator + fileName;
        // The web path mirrors the file path under the public resource URL. A non-null value makes
        // the page emit the redirect script at the end.
        publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder + "/" + fileName;
        // The exporter is called in order: begin, setHeader, then export. The finally block makes
        // sure end runs even when export throws, and the exception still propagates to the page
        // handler.
        RaportIncidenteExporter exporter = new RaportIncidenteExporter( privatePath);
        exporter.begin();
        // The header combines the printed date strings, the report filiala and sucursala, and the
        // centre taken from the breadcrumb session state.
        exporter.setHeader( "Raport incidente " + value_data_start + " " + value_data_stop, filialaRaport, sucursalaRaport, centruExploatare);
        try{
            exporter.export( rows, rowsGrupe, rowsCauze);
        } finally{
            exporter.end();
        }
    }


out.print("\r\n\r\n(");
// The summary is printed unescaped because it holds <b> markup. Its data values were already
// escaped when each segment was built.
out.print(mesaj_filtru);
out.print(")<BR>\r\n[<a class=\"link\" href=\"");
out.print(AppConstants.APP_NAME);
// The reset link names this report so that the reset action can return to it.
out.print("?action=resetFiltru&fromRaport=true&raport=raport-incidente\">reset filtru</a>]\r\n\r\n<div class=\"spacer\"></div>\r\n<FORM name=\"zaforma\" action=\"");
out.print(AppConstants.APP_NAME);
out.print("\" method=\"post\">\r\n    <INPUT TYPE=\"hidden\" NAME=\"action\" VALUE=\"saveRapoarteIncidente\" />\r\n    <table class=\"gsaptd\" width=\"100%\">\r\n        <tr><td>\r\n            ");

                        // With nothing ticked in the multi-select window, the scope is chosen
                        // through cascading filiala, sucursala and centre selects. Otherwise a
                        // read-only list of the ticked units is printed.
                        if( !checkData.someDataChecked()){
                            
out.print("\r\n            Filiala:\r\n            <SELECT name=\"filiala\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\" ");
// Only users at IE level 0 may change the filiala.
out.print(user.getIeLevel() == 0 ? "" : "disabled");
out.print(" >\r\n                <OPTION value=\"-1\">CONTOSO ENERGIE:</OPTION>\r\n                ");

                                // Top-level units are those with parent id -1. The option whose id
                                // matches the report filiala is preselected.
                                Category []filiale = CategoryAccessDB.getAllCategoriesByParentId( -1);
                                if( filiale != null){
                                    for(int i=0;i<filiale.length;i++){

                                        
out.print("\r\n                <OPTION ");
out.print(filiale[i].getId() == filialaRaport.getId() ?  "selected=\"true\" " : "");

out.print("value=\"");
out.print(filiale[i].getId());
out.print("\">");
out.print(escapeHtml(filiale[i].getName()));
out.print("</OPTION>\r\n                ");

                                    }
                                }
                            
// The sucursala and centre lists are filled in the browser from server responses. On the first
// fill, the sucursala callback goes on to fill the centres with the current centre id preselected,
// disabled for IE levels 3 and 4.
out.print("\r\n            </SELECT>&nbsp;&nbsp;\r\n\r\n            Sucursala:\r\n        <span id=\"sucursalaDiv\">\r\n        <SELECT name=\"sucursala\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n            <option value=\"-1\">Selectati:</option>\r\n        </SELECT></span>&nbsp;&nbsp;\r\n\r\n            C.E.:\r\n        <span id=\"centruDiv\">\r\n            <SELECT name=\"centruId\" class=\"gSAPSelect\">\r\n                <OPTION value=\"-1\">Selectati:</OPTION>\r\n            </SELECT>\r\n        </span>\r\n\r\n            <script type=\"text/javascript\">\r\n                function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n                    resetComboLeaveFirstOption( document.zaforma.sucursala);\r\n                    resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n                    var filialaId = document.zaforma.filiala[ document.zaforma.filiala.selectedIndex].value;\r\n                    if( filialaId > -1){\r\n                        var params = \"parentId=\"+filialaId + \"&selectName=sucursala&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert( params);\r\n\r\n                        getCategoriesFromServer(params, function(originalRequest){\r\n                            //alert( getResponseMesg (originalRequest.responseText));\r\n                            $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                            document.zaforma.sucursala.onchange=fill_centru_select;\r\n\r\n                            if( firstShow){\r\n                                fill_centru_select(");
out.print(centru.getId());
out.print(", ");
out.print(user.getIeLevel() == 3 || user.getIeLevel() == 4);
// Starts the cascade once at page load with the report sucursala preselected. The list is disabled
// for IE levels 2 to 4, and firstShow is true so that the centre list follows.
out.print(");\r\n                            }\r\n                        });\r\n                    }\r\n                }\r\n\r\n                function fill_centru_select(selectedValue, disabled){\r\n                    resetComboLeaveFirstOption( document.zaforma.centruId);\r\n\r\n                    var sucursalaId = document.zaforma.sucursala[ document.zaforma.sucursala.selectedIndex].value;\r\n                    if( sucursalaId > -1){\r\n                        var params = \"parentId=\"+sucursalaId + \"&selectName=centruId&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\");\r\n                        //alert( params);\r\n\r\n                        getCategoriesFromServer(params,function(originalRequest){\r\n                            //alert( getResponseMesg (originalRequest.responseText));\r\n                            $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n                        });\r\n                    }\r\n                }\r\n\r\n                fill_sucursala_select(");
out.print(sucursalaRaport.getId());
out.print(", ");
out.print( user.getIeLevel() == 2 || user.getIeLevel() == 3 || user.getIeLevel() == 4);
out.print(", true);\r\n            </script>\r\n            ");


                        }else{
                                // Builds one line per ticked unit. A centre is expanded upward as
                                // "filiala, sucursala, centre". A ticked sucursala or filiala
                                // already covered by a centre line is not listed again. For
                                // example, centre 7 under sucursala 3 under filiala 1 adds 3 and 1
                                // to the sets, so ticked sucursala 3 and filiala 1 add no lines. A
                                // ticked sucursala does not mark its filiala as covered.
                                StringBuffer strCategorii = new StringBuffer( "");
                                long []idCentre = checkData.getIdCentre();
                                // The sets hold Long objects, so contains compares ids by value.
                                Set sucursaleSelectate = new HashSet();
                                Set filialeSelectate = new HashSet();
                                for( int i = 0; i < idCentre.length; i++){
                                    long id = idCentre[ i];
                                    Category c = CategoryAccessDB.getById( id);
                                    if( c != null){
                                        Category s = CategoryAccessDB.getById( c.getId_parent());
                                        if( s != null){
                                            Category f = CategoryAccessDB.getById( s.getId_parent());
                                            if( f != null){
                                                // "<br>" is placed only between entries, never
                                                // before the first one.
                                                if( strCategorii.length() > 0) strCategorii.append( "<br>");
                                                strCategorii.append( escapeHtml( f.getName())).append( ", ").append( escapeHtml( s.getName())).append( ", ").append( escapeHtml( c.getName()));
                                                sucursaleSelectate.add( new Long( s.getId()));
                                                filialeSelectate.add( new Long( f.getId()));
                                            }
                                        }
                                    }
                                }

                                long []idSucursale = checkData.getIdSucursale();
                                for( int i = 0; i < idSucursale.length; i++){
                                    long id = idSucursale[ i];
                                    if( !sucursaleSelectate.contains( new Long( id))){
                                        Category s = CategoryAccessDB.getById( id);
                                        if( s != null){
                                            Category f = CategoryAccessDB.getById( s.getId_parent());
                                            if( f != null){
                                                if( strCategorii.length() > 0) strCategorii.append( "<br>");
                                                strCategorii.append( escapeHtml( f.getName())).append( ", ").append( escapeHtml( s.getName()));
                                            }
                                        }
                                    }
                                }
                                
                                long []idFiliale = checkData.getIdFiliale();
                                for( int i = 0; i < idFiliale.length; i++){
                                    long id = idFiliale[ i];
                                    if( !filialeSelectate.contains( new Long( id))){
                                        Category f = CategoryAccessDB.getById( id);
                                        if( f != null){
                                            if( strCategorii.length() > 0) strCategorii.append( "<br>");
                                            strCategorii.append( escapeHtml( f.getName()));
                                        }

                                    }
                                }
                                // Printed as is, since every name in it was escaped when it was
                                // appended.
                                out.print(strCategorii);

                        }
                    
out.print("\r\n        </td>\r\n            <td align=\"right\">\r\n\r\n                <input type=\"checkbox\" name=\"grupAnsamble\" value=\"1\" ");
// The checkbox reflects the grupAnsamble parameter, so the choice survives a resubmit.
out.print(grupAnsamble ? "checked" : "");
out.print(" title=\"Bifa pentru a grupa ansablele functionale\" />\r\n\r\n                ");

                    // Only users below IE level 3 get the link to the multi-select window.
                    if( user.getIeLevel() < 3){
                        
out.print("\r\n                <A href=\"#\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"");
out.print(AppConstants.WEB_RESOURCE_PATH + "/images/icon_mini_search.gif");
out.print("\"></A>\r\n\r\n                <script type=\"text/javascript\">\r\n                    var checkCategoriiWindow = null;\r\n                    function openCheckCategorii(){\r\n                        if( checkCategoriiWindow) checkCategoriiWindow.close();\r\n                        checkCategoriiWindow = window.open('");
out.print(AppConstants.APP_NAME);
out.print("?action=checkCategorie','checkCategorie', 'width=800 height=620, scrollbars=yes,status=yes,resizable=yes,top=10,left=50,dependent=yes,alwaysRaised=yes');\r\n                    }\r\n                </script>\r\n                ");

                    }
                
out.print("\r\n\r\n                <label title=\"Perioada producerii deranjamentelor\">\r\n                    Perioada: ");

// Each date-field tag follows the same lifecycle: inject resources, set its context and its null
// parent, set name and value, render with doTag, then run its pre-destroy hook. A null value, when
// the date is 0, is passed through unchanged.
tag_datefield_1875650_1561483953449 datefieldTag0 = new tag_datefield_1875650_1561483953449();
resourceInjector.inject(datefieldTag0);
datefieldTag0.setJspContext(jspPageContext);
datefieldTag0.setParent(null);
datefieldTag0.setName("data_start");
datefieldTag0.setValue (dataStart);
datefieldTag0.doTag();
resourceInjector.invokePreDestroyMethod(datefieldTag0);
out.print("\r\n                </label>\r\n                 -\r\n                ");
tag_datefield_1875650_1561483953449 datefieldTag2 = new tag_datefield_1875650_1561483953449();
resourceInjector.inject(datefieldTag2);
datefieldTag2.setJspContext(jspPageContext);
datefieldTag2.setParent(null);
datefieldTag2.setName("data_stop");
datefieldTag2.setValue (dataStop);
datefieldTag2.doTag();
resourceInjector.invokePreDestroyMethod(datefieldTag2);
// The Export button sets the hidden toExport field before submitting. A normal Run submit leaves
// the field empty, so no file is written.
out.print("\r\n            </td>\r\n            <td width=\"1%\"><nobr>\r\n                &nbsp;<input type=\"submit\" value=\"Rulează\" />\r\n\r\n                <input type=\"hidden\" name=\"toExport\" value=\"\"/>\r\n                <input type=\"button\" value=\"Export\" onclick=\"this.form.toExport.value = 'do'; this.form.submit(); \" /></nobr>\r\n            </td></tr></table>\r\n</FORM>\r\n<div class=\"spacer\"></div>\r\n</TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <TABLE id=\"tableAnsamble\" border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Cod</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Ansamblu</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Nr.Incidente</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata inc.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata indisp.</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata med.<BR>incident</TH>\r\n                <TH class=\"gsapthead\" noWrap>Energie nelivr.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n            </TR>\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>(kWh)</TH>\r\n                <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n                <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n            </TR>\r\n\r\n            ");

                // A null row array prints a single "no information" row. An empty array prints no
                // rows at all.
                if( null != rows){
                    // Grouped mode makes three passes over the rows. The first sums every row
                    // except the 50 and 51 installations and the "Totale" row. The second prints
                    // the 50 and 51 rows. After the summary row, the third prints the remaining
                    // rows hidden, with the totals row visible.
                    if( grupAnsamble){
                        // sum of all rows except installations 50, 51 and the totals row
                        RaportRow_01 buffer = new RaportRow_01();
                        for( int i=0; i < rows.length; i++){

                            // An assembly with id -1 has no code. Otherwise the code is the
                            // nomenclature entry's cod, or empty when no entry exists. Each pass
                            // repeats this lookup.
                            String codAnsamblu = rows[i].ansamblu.getId() == -1 ? "" : String.valueOf(((( nom = NomAccessDB.getNom(rows[i].ansamblu.getId())) != null) ? ( "" + nom.getCod()) : ""));
                            if( codAnsamblu == null) codAnsamblu = "";
                            // Codes are compared after trimming, and the totals row is recognised
                            // by its description. For example, rows with codes 10, 50 and 51 plus
                            // "Totale" add only the row with code 10 to the sum.
                            boolean toAddToBuffer = !"50".equals( codAnsamblu.trim()) && !"51".equals( codAnsamblu.trim()) && !"Totale".equals( rows[ i].ansamblu.getDescriere());
                            if( toAddToBuffer){
                                buffer.t_nr_incidente += rows[i].t_nr_incidente;
                                buffer.wd_nr_incidente += rows[i].wd_nr_incidente;
                                buffer.t_durata_incidente += rows[i].t_durata_incidente;
                                buffer.wd_durata_incidente += rows[i].wd_durata_incidente;
                                buffer.t_durata_indisp += rows[i].t_durata_indisp;
                                buffer.wd_durata_indisp += rows[i].wd_durata_indisp;
                                // The average duration is summed like the other columns. The
                                // summary row therefore shows the sum of the included rows'
                                // averages.
                                buffer.durata_medie += rows[i].durata_medie;
                                buffer.t_energ_nelivr += rows[i].t_energ_nelivr;
                                buffer.chelt_ment += rows[i].chelt_ment;
                                buffer.chelt_daune += rows[i].chelt_daune;
                                buffer.chelt_altele += rows[i].chelt_altele;
                                buffer.t_chelt_totale += rows[i].t_chelt_totale;
                            }
                        }

                        for( int i=0; i < rows.length; i++){

                            String codAnsamblu = rows[i].ansamblu.getId() == -1 ? "" : String.valueOf(((( nom = NomAccessDB.getNom(rows[i].ansamblu.getId())) != null) ? ( "" + nom.getCod()) : ""));
                            if( codAnsamblu == null) codAnsamblu = "";
                            // Only the rows coded 50 and 51 are printed in this pass. They stay
                            // visible with isChild="false", so the toggle script never hides them.
                            boolean toShow = "50".equals( codAnsamblu.trim()) || "51".equals( codAnsamblu.trim());
                            if( toShow){
                                
out.print("\r\n            <TR isChild=\"false\" >\r\n                <TD align=\"center\">");
out.print(StringUtils.getEmpty( codAnsamblu, "&nbsp;"));
out.print("</TD>\r\n                <TD>\r\n                    ");
// Every row except the last gets a link that opens its incident list. The last row is printed as
// plain text.
if(i+1 < rows.length){
    out.print(" <a href=\"javascript: void(null)\" class=\"link\" title=\"Click pentru a vizualiza Fisele de Incident\" onclick=\"openIncidenteByAnsambluID( ");
    out.print(rows[i].ansamblu.getId());
    out.print(")\"> ");
}
out.print(escapeHtml(rows[i].ansamblu.getDescriere()));
if(i+1 < rows.length)  out.print(" </a> ");
out.print("\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(rows[i].wd_nr_incidente );
out.print("</TD>\r\n                <TD align=\"right\" nowrap>");
// Durations are printed as hours and minutes using /60 and %60. For example, 135 prints as 2h 15'.
out.print(rows[i].t_durata_incidente/60);
out.print("h ");
out.print(rows[i].t_durata_incidente%60 );
out.print("'      </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_incidente/60);
out.print( "h ");
out.print(rows[i].wd_durata_incidente%60 );
out.print("'    </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].t_durata_indisp/60 );
out.print("h ");
out.print(rows[i].t_durata_indisp%60 );
out.print("'            </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_indisp/60);
out.print("h " );
out.print(rows[i].wd_durata_indisp%60 );
out.print("'          </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].durata_medie/60);
out.print("h ");
out.print(rows[i].durata_medie%60 );
out.print("'                  </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_energ_nelivr );
out.print("</TD>\r\n                <TD align=\"right\">");
// The four cost columns are formatted through AppConstants.format3.
out.print(AppConstants.format3(rows[i].chelt_ment));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_daune) );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_altele) );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].t_chelt_totale));
out.print("</TD>\r\n            </TR>\r\n            ");

                            }
                        }

                        
// The summary row holds a plus control. Its callback walks every row of the assembly table and
// hides the rows marked isChild="true" while the control shows plus, and shows them otherwise.
out.print("\r\n            <TR style=\"font-weight: bold;\">\r\n                <TD align=\"center\">\r\n\r\n                    <span id=\"plusId\">&nbsp;</span>\r\n                    <script type=\"text/javascript\">\r\n                        var plus = new Plus(\"plusId\", null, function(){\r\n                            var table = $( \"tableAnsamble\");\r\n                            for( var i = 0; i <  table.rows.length; i++){\r\n                                var row = table.rows[ i];\r\n                                var attr = row.getAttribute(\"isChild\");\r\n                                if( attr && attr == \"true\"){\r\n                                    if( this.getStatus() == PlusConstants.STATUS_PLUS){\r\n                                        Element.hide( row);\r\n                                    }else{\r\n                                        Element.show( row);\r\n                                    }\r\n                                }\r\n                            }\r\n                        });\r\n                    </script>\r\n                </TD>\r\n                <TD>\r\n                    Alte instalatii in afara de 50 si 51\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(buffer.t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(buffer.wd_nr_incidente );
out.print("</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(buffer.t_durata_incidente/60 );
out.print("h ");
out.print(buffer.t_durata_incidente%60 );
out.print("'      </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(buffer.wd_durata_incidente/60);
out.print("h ");
out.print(buffer.wd_durata_incidente%60 );
out.print("'    </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(buffer.t_durata_indisp/60);
out.print("h ");
out.print(buffer.t_durata_indisp%60 );
out.print("'            </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(buffer.wd_durata_indisp/60);
out.print("h ");
out.print(buffer.wd_durata_indisp % 60);
out.print("'          </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(buffer.durata_medie/60 );
out.print("h ");
out.print(buffer.durata_medie%60 );
out.print("'                  </TD>\r\n                <TD align=\"right\">");
out.print(buffer.t_energ_nelivr );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(buffer.chelt_ment) );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(buffer.chelt_daune ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3( buffer.chelt_altele));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(buffer.t_chelt_totale ));
out.print("</TD>\r\n            </TR>\r\n\r\n            ");
// This pass prints the excluded rows of the first pass as child rows, plus the totals row. Rows
// coded 50 and 51 are skipped here, because they were already printed above the summary.
for( int i=0; i < rows.length; i++){
                                
                                 String classul = "";
                                // Only the last row gets the header style.
                                if (i+1==rows.length) classul = "class=\"gsapthead\"";
                                String codAnsamblu = rows[i].ansamblu.getId() == -1 ? "" : String.valueOf(((( nom = NomAccessDB.getNom(rows[i].ansamblu.getId())) != null) ? ( "" + nom.getCod()) : ""));
                                if( codAnsamblu == null) codAnsamblu = "";
                                boolean isTotalRow = "Totale".equals( rows[ i].ansamblu.getDescriere());
                                // A row is a child when it is neither coded 50 or 51 nor the
                                // totals row. Its isChild flag is what the plus toggle script
                                // reads.
                                boolean isChild = !"50".equals( codAnsamblu.trim()) && !"51".equals( codAnsamblu.trim()) && !isTotalRow;
                                if( isChild || isTotalRow){
                                    
out.print("\r\n\r\n            <TR ");
out.print(classul);
out.print(" isChild=\"");
out.print(isChild);
out.print("\" ");


// Child rows start hidden and grey until the plus control expands them.
out.print(isChild ? " style=\"display: none; color: gray\" ": "");
out.print(" >\r\n                <TD align=\"center\">");
out.print(StringUtils.getEmpty( codAnsamblu, "&nbsp;"));
out.print("</TD>\r\n                <TD>\r\n                    ");
if(i+1 < rows.length){
    out.print(" <a href=\"javascript: void(null)\" class=\"link\" title=\"Click pentru a vizualiza Fisele de Incident\" onclick=\"openIncidenteByAnsambluID( ");
    out.print(rows[i].ansamblu.getId());
    out.print(")\"> ");
}
out.print(escapeHtml(rows[i].ansamblu.getDescriere()));
if(i+1 < rows.length)  out.print(" </a> ");
out.print("\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(rows[i].wd_nr_incidente );
out.print("</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].t_durata_incidente/60);
out.print("h ");
out.print(rows[i].t_durata_incidente%60);
out.print("'      </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_incidente/60 );
out.print("h ");
out.print( rows[i].wd_durata_incidente%60 );
out.print("'    </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].t_durata_indisp/60);
out.print("h " );
out.print(rows[i].t_durata_indisp%60);
out.print("'            </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_indisp/60);
out.print("h ");
out.print(rows[i].wd_durata_indisp%60);
out.print("'          </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].durata_medie/60);
out.print("h ");
out.print(rows[i].durata_medie%60);
out.print("'                  </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_energ_nelivr);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_ment));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_daune));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_altele) );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3( rows[i].t_chelt_totale));
out.print("</TD>\r\n            </TR>\r\n            ");

                                }
                            }
                    }else{
                        // Ungrouped mode prints every row in query order, and the last row gets
                        // the header style.
                        for( int i=0; i < rows.length; i++){
                            String classul = "";
                            if (i+1==rows.length) classul = "class=\"gsapthead\"";
                        
out.print("\r\n            <TR ");
out.print(classul);
out.print(">\r\n                <TD align=\"center\">");
// In this cell a missing code prints "&nbsp" without the semicolon.
out.print(rows[i].ansamblu.getId() == -1 ? "&nbsp" :String.valueOf( (((nom = NomAccessDB.getNom(rows[i].ansamblu.getId())) != null) ? "" + nom.getCod() : "&nbsp")));
out.print("</TD>\r\n                <TD>\r\n                    ");
if(i+1 < rows.length){
    out.print(" <a href=\"javascript: void(null)\" class=\"link\" title=\"Click pentru a vizualiza Fisele de Incident\" onclick=\"openIncidenteByAnsambluID( ");
    out.print(rows[i].ansamblu.getId());
    out.print(")\"> ");
}
out.print(escapeHtml(rows[i].ansamblu.getDescriere()));
if(i+1 < rows.length)  out.print(" </a> ");
out.print("\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(rows[i].wd_nr_incidente );
out.print("</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].t_durata_incidente/60);
out.print("h ");
out.print(rows[i].t_durata_incidente%60);
out.print("'      </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_incidente/60);
out.print("h ");
out.print(rows[i].wd_durata_incidente%60 );
out.print("'    </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].t_durata_indisp/60);
out.print("h ");
out.print(rows[i].t_durata_indisp % 60);
out.print("'            </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].wd_durata_indisp/60);
out.print("h ");
out.print(rows[i].wd_durata_indisp%60 );
out.print("'          </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rows[i].durata_medie/60);
out.print("h ");
out.print(rows[i].durata_medie%60 );
out.print("'                  </TD>\r\n                <TD align=\"right\">");
out.print(rows[i].t_energ_nelivr );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_ment ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].chelt_daune ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3( rows[i].chelt_altele ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rows[i].t_chelt_totale ));
out.print("</TD>\r\n            </TR>\r\n            ");

                        }
                    }

                }else{
                    
out.print("\r\n            <TR>\r\n                <TD>\r\n                    Nu exista informatii...\r\n                </TD>\r\n            </TR>\r\n            ");

                }
            
out.print("\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD align=\"center\">\r\n        <BR>\r\n        <span style=\"font-size:16px; font-weight:bold;\" >Situatia incidentelor pe cauze</span>\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"30\">Cod<BR>grupa</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"30\">Cod<BR>cauza</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\" width=\"100\">Cauza</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Nr.Incidente</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata inc.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"2\">Durata indisp.</TH>\r\n                <TH class=\"gsapthead\" noWrap rowspan=\"2\">Durata med.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Energie nelivr.</TH>\r\n                <TH class=\"gsapthead\" noWrap colspan=\"4\">Cheltuieli (ron)</TH>\r\n            </TR>\r\n            <TR>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n                <TH class=\"gsapthead\" noWrap>Cu det.</TH>\r\n                <TH class=\"gsapthead\" noWrap>(kWh)</TH>\r\n                <TH class=\"gsapthead\" noWrap>Ment.</TH>\r\n                <TH class=\"gsapthead\" noWrap>Daune</TH>\r\n                <TH class=\"gsapthead\" noWrap>Exploatare</TH>\r\n                <TH class=\"gsapthead\" noWrap>Total</TH>\r\n            </TR>\r\n            ");
// Cause rows print classul as an attribute. Before the last group it is the bare text class=, and
// for the causes of the last group it becomes the header class.
String classul = "class=";
int j=0;

                        // Both arrays are needed. j is a single index into the causes that carries
                        // over between groups, so the causes must come in the same group order as
                        // rowsGrupe. For example, groups [A, B] with causes [A1, A2, B1] print A1
                        // and A2 under A, stop at B1 with j = 2, and then print B1 under B.
                        if( null != rowsGrupe && null != rowsCauze){
                            j = 0;
                            for( int i=0; i < rowsGrupe.length; i++){
                                if (i+1==rowsGrupe.length) classul = "class=\"gsapthead\"";
                                // Every group after the first is preceded by a blank row spanning
                                // all 15 columns.
                                if( i > 0){
                                    
out.print("\r\n            <tr>\r\n                <td colspan=\"15\">\r\n                    &nbsp;\r\n                </td>\r\n            </tr>\r\n            ");

                                }
                            
out.print("\r\n            <TR class=\"gsapthead\">\r\n                ");

                                    // A group with id -1, or with no nomenclature entry, shows a
                                    // non-breaking space placeholder in place of a code.
                                    String codGrupa = rowsGrupe[ i].cauzaGrupa.getId() == -1 ? "&nbsp" : String.valueOf((( ( nom = NomAccessDB.getNom(rowsGrupe[ i].cauzaGrupa.getId())) != null) ? ( "" + nom.getCod()) : "&nbsp"));
                                
out.print("\r\n                <TD align=\"center\">");
out.print(codGrupa);
out.print("</TD>\r\n                <TD align=\"center\">&nbsp;</TD>\r\n                <TD>\r\n                    ");
// Every group except the last links to its incident list by group id alone. The last group is
// printed as plain text.
if(i+1 < rowsGrupe.length){
    out.print("<a class=\"link\" href=\"javascript: void(null)\" onclick=\"openIncidenteByCauzaID( ");
    out.print(rowsGrupe[ i].cauzaGrupa.getId());
    out.print(")\" >");
}
out.print(escapeHtml(rowsGrupe[ i].cauzaGrupa.getDescriere()));
if(i+1 < rowsGrupe.length)  out.print("</a>");
out.print("\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(rowsGrupe[ i].t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(rowsGrupe[ i].wd_nr_incidente);
out.print( "</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsGrupe[ i].t_durata_incidente/60);
out.print("h ");
out.print(rowsGrupe[ i].t_durata_incidente%60);
out.print("'   </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsGrupe[ i].wd_durata_incidente/60);
out.print("h ");
out.print(rowsGrupe[ i].wd_durata_incidente%60 );
out.print("' </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsGrupe[ i].t_durata_indisp/60);
out.print("h ");
out.print(rowsGrupe[ i].t_durata_indisp%60 );
out.print("'         </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsGrupe[ i].wd_durata_indisp/60 );
out.print("h ");
out.print(rowsGrupe[ i].wd_durata_indisp%60 );
out.print("'       </TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsGrupe[ i].durata_medie/60 );
out.print("h ");
out.print(rowsGrupe[ i].durata_medie%60);
out.print("'                </TD>\r\n                <TD align=\"right\">");
out.print(rowsGrupe[ i].t_energ_nelivr );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rowsGrupe[i].chelt_ment ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rowsGrupe[i].chelt_daune ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3( rowsGrupe[i].chelt_altele ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print( AppConstants.format3(rowsGrupe[i].t_chelt_totale ));
out.print("</TD>\r\n            </TR>\r\n            ");

                                    // causes are ordered by group; print those belonging to the current group
                                    for( ; j < rowsCauze.length && rowsCauze[ j].cauzaGrupa.getId() == rowsGrupe[ i].cauzaGrupa.getId(); j++){
                                        
out.print("\r\n            <TR ");
out.print(classul);
out.print(">\r\n                <TD align=\"center\">&nbsp;</TD>\r\n                <TD align=\"center\">");
// The cause code follows the same rule as the group code: id -1, or no entry, gives the
// placeholder.
out.print(rowsCauze[ j].cauza.getId() == -1 ? "&nbsp" : String.valueOf((((nom = NomAccessDB.getNom(rowsCauze[j].cauza.getId())) != null) ? ( "" + nom.getCod()) : "&nbsp")));
// Each cause link passes both the group id and the cause id to the incident list.
out.print("</TD>\r\n                <TD>\r\n                    <a class=\"link\" href=\"javascript: void(null)\" onclick=\"openIncidenteByCauzaID( ");
out.print(rowsGrupe[ i].cauzaGrupa.getId());
out.print(", ");
out.print(rowsCauze[ j].cauza.getId());
out.print(")\" >\r\n                        ");
out.print(escapeHtml(rowsCauze[ j].cauza.getDescriere()));
out.print("\r\n                    </a>\r\n                </TD>\r\n                <TD align=\"right\">");
out.print(rowsCauze[ j].t_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(rowsCauze[ j].wd_nr_incidente);
out.print("</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsCauze[ j].t_durata_incidente/60);
out.print("h ");
out.print(rowsCauze[ j].t_durata_incidente%60 );
out.print("'</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsCauze[ j].wd_durata_incidente/60);
out.print("h ");
out.print(rowsCauze[ j].wd_durata_incidente % 60);
out.print("'</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsCauze[ j].t_durata_indisp/60 );
out.print("h ");
out.print(rowsCauze[ j].t_durata_indisp%60 );
out.print("'</TD>\r\n                <TD align=\"right\" nowrap>");
out.print( rowsCauze[ j].wd_durata_indisp/60);
out.print("h ");
out.print(rowsCauze[ j].wd_durata_indisp%60);
out.print("'</TD>\r\n                <TD align=\"right\" nowrap>");
out.print(rowsCauze[ j].durata_medie/60);
out.print("h ");
out.print(rowsCauze[ j].durata_medie%60);
out.print("'</TD>\r\n                <TD align=\"right\">");
out.print(rowsCauze[ j].t_energ_nelivr  );
out.print("</TD>\r\n                <TD align=\"right\">");
out.print( AppConstants.format3(rowsCauze[j].chelt_ment ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print( AppConstants.format3(rowsCauze[j].chelt_daune  ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rowsCauze[j].chelt_altele  ));
out.print("</TD>\r\n                <TD align=\"right\">");
out.print(AppConstants.format3(rowsCauze[j].t_chelt_totale));
out.print("</TD>\r\n            </TR>\r\n            ");

                                    }
                                }
                            }else{
                                
out.print("\r\n            <TR>\r\n                <TD>\r\n                    Nu exista informatii...\r\n                </TD>\r\n            </TR>\r\n            ");

                            }
                        
// Each helper opens its list through openIncidenteWindow. That function closes a window it opened
// earlier before opening a new one under the fixed name incidenteRaport, so only one list window
// stays open.
out.print("\r\n        </table>\r\n\r\n</TD>\r\n</TR>\r\n</table>\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var incidenteWindow = null;\r\n    function openIncidenteByAnsambluID( idAnsamblu){\r\n        openIncidenteWindow( '");
out.print(AppConstants.APP_NAME);
out.print("?action=showIncidenteFromRaport&idAnsamblu='+idAnsamblu);\r\n    }\r\n\r\n    function openIncidenteByCauzaID( idCauzaGrupa, idCauza){\r\n        openIncidenteWindow( '");
out.print(AppConstants.APP_NAME);
// categoriesChecked and reloadPage both reload this report through the same action.
out.print("?action=showIncidenteFromRaport&idCauzaGrupa='+idCauzaGrupa+'&idCauza='+idCauza);\r\n    }\r\n\r\n    function openIncidenteWindow( url){\r\n        if( incidenteWindow != null) incidenteWindow.close();\r\n        incidenteWindow = window.open( url,'incidenteRaport', 'top=50,left=50,width=850, height=550, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes, scrollbars=yes');\r\n    }\r\n\r\n    function categoriesChecked(){\r\n        window.location = \"");
out.print(AppConstants.APP_NAME);
out.print("?action=raport-incidente\";\r\n    }\r\n\r\n    function reloadPage(){\r\n        window.location = \"");
out.print(AppConstants.APP_NAME);
out.print("?action=raport-incidente\";\r\n    }\r\n\r\n    ");
 // After an export, the script waits 500 ms and then points the browser at the written file, so
 // the report is already on screen when the file is requested.
 if( publicPath != null){ 
out.print("\r\n\r\n        setTimeout(function(){\r\n            window.location = '");
out.print(publicPath);
out.print("';\r\n        }, 500);\r\n\r\n    ");
 } 
out.print("\r\n</script>");

    }catch(ThreadDeath tde){
        // ThreadDeath and OutOfMemoryError are rethrown untouched rather than passed to the page
        // error handling.
        throw tde;
    }catch(OutOfMemoryError ome){
        throw ome;
    }catch(Throwable t){
       
        // SkipPageException ends the page quietly. Any other error discards the buffered output
        // where possible and hands the error to the container's page exception handling.
        if (!(t instanceof SkipPageException)){
			// clear fails once part of the output has already been flushed. That failure is
			// ignored so that the original error is still handled.
			try{ out.clear(); }catch(java.io.IOException e){}
			jspPageContext.handlePageException(t);
		}
    }finally{
        // The page context is released on every exit from the method, including when an error is
        // rethrown.
        _jspxFactory.releasePageContext(pageContext);
    }
}


}
