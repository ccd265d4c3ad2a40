/*
 * Answers an AJAX request about one address: it reads address parameters, builds SQL filter
 * fragments from them, and checks four sources in turn (scheduled LucrareProgramata2 records,
 * Lucrare records, LittleIncident records and recent Reclamatie records). Each check appends HTML
 * text to one shared buffer, and the page prints that buffer inside a respmesg element. When the
 * scheduled-work query matches anything, a detail table follows inside the same element. The
 * private helpers turn Adresa lists into one display string and escape request text before it is
 * echoed into HTML.
 */
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;

/**
 * The container calls _jspService once per request. The class has no fields, so the helper methods
 * keep no state between requests.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_getStatusReclamatie_1758633155553 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {
/**
 * Joins every address of the Lucrare into one string, each address formatted by getNiceAdresa. For
 * two addresses A and B the result is "A, B".
 */
private String getNiceAdresaLucrare(Lucrare lucrare) {
        //get adrese lucrare
        StringBuffer niceAdresa = new StringBuffer();
        List listAdrese = lucrare.getAdreseAsList();
        if (listAdrese == null || listAdrese.size() == 0) {
            // A null or empty list returns a fixed placeholder, so callers always get a non-null
            // string to put into the message.
            return "[lucrare fara adresa]";
        }
        Adresa adresa;
        for (int i = 0; i < listAdrese.size(); i++) {
            adresa = (Adresa) listAdrese.get(i);
            // The separator goes only before the second and later entries, so the result never
            // starts or ends with a comma.
            if (i > 0) {
                niceAdresa.append(", ");
            }
            niceAdresa.append(getNiceAdresa(adresa));
        }
        return niceAdresa.toString();
    }
 /**
  * Same output as the Lucrare overload, but it reads getAdreseLucrare. This lets sections 1 and 2
  * describe addresses in the same format.
  */
 private String getNiceAdresaLucrare(LucrareProgramata2 lucrare) {
        //get adrese lucrare
        StringBuffer niceAdresa = new StringBuffer();
        List listAdrese = lucrare.getAdreseLucrare();
        if (listAdrese == null || listAdrese.size() == 0) {
            return "[lucrare fara adresa]";
        }
        Adresa adresa;
        for (int i = 0; i < listAdrese.size(); i++) {
            adresa = (Adresa) listAdrese.get(i);
            if (i > 0) {
                niceAdresa.append(", ");
            }
            niceAdresa.append(getNiceAdresa(adresa));
        }
        return niceAdresa.toString();
    }
    /**
     * Builds "tipArtera denStrada", then appends ", nr. X" and ", bl. Y" only when those fields
     * are non-empty. Example: tip "STR", strada "MARE", nr "5", empty bloc gives "STR MARE, nr.
     * 5". The buffer is returned so callers can append it directly.
     */
    private StringBuffer getNiceAdresa(Adresa adresa) {
        StringBuffer niceAdresa = new StringBuffer();
        niceAdresa.append(adresa.getTipArtera()).append(' ').append(adresa.getDenStrada());
        if (adresa.getNr() != null && adresa.getNr().length() > 0) {
            niceAdresa.append(", nr. ").append(adresa.getNr());
        }
        if (adresa.getBloc() != null && adresa.getBloc().length() > 0) {
            niceAdresa.append(", bl. ").append(adresa.getBloc());
        }
        return niceAdresa;
    }
    /**
     * Replaces the five HTML-special characters with entities and copies every other character
     * unchanged, so "a<b" becomes "a&lt;b". The text must be non-null because text.length() is
     * called first.
     */
    private static String escapeHtml(String text) {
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
     * Per-request flow: read and normalise the parameters, build the conditions, run sections 1 to
     * 4 into responseMessage, print it, then render the scheduled-work table. Errors are handled
     * by the nested catch blocks at the end.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException {
javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
// The page uses a session, a 32768-byte buffer and autoflush. While output is still in that
// buffer, the error path can clear it before handlePageException runs.
javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
pageContext.getServletConfig();
pageContext.getServletContext();
com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageManager = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) pageManager.getServletContext()).getApplicationContext().getInjectionWrapper();
pageContext.getSession();
// Headers cannot change after the response is committed, so the content type is set only while
// that is still possible.
if (!response.isCommitted()){
   response.setContentType("text/html;charset=UTF-8");
}
javax.servlet.jsp.JspWriter out = pageContext.getOut();
java.lang.Object page = this;
try {
 try {

//Parameters:

String localitate = ObjectUtils.getStringValue(request.getParameter("localitate"));
// The trim calls below require every one of these values to be non-null.
String localitate2 = ObjectUtils.getStringValue(request.getParameter("localitate2"));
String tipArtera = ObjectUtils.getStringValue(request.getParameter("tipArtera"));
String denumireStrada = ObjectUtils.getStringValue(request.getParameter("strada"));
String nr = ObjectUtils.getStringValue(request.getParameter("nr"));
String bloc = ObjectUtils.getStringValue(request.getParameter("bloc"));

// Parameters are upper-cased because each condition compares against UPPER(column). This makes
// every match case-insensitive.
localitate = localitate.trim().toUpperCase();
localitate2 = localitate2.trim().toUpperCase();

tipArtera = tipArtera.trim().toUpperCase();
denumireStrada= denumireStrada.trim().toUpperCase();
nr=nr.trim().toUpperCase();
bloc=bloc.trim().toUpperCase();



//Build Condition:
StringBuffer localizareCondition = new StringBuffer("");

// A second condition is built because the Reclamatie query uses unprefixed columns and STRADA
// instead of a.DEN_STRADA. Only this condition gets the exact NR clause.
StringBuffer localizareReclamatieCondition = new StringBuffer();

// Each non-empty field adds " AND UPPER(col) LIKE '%VALUE%' ", with the value passed through
// Util.escapeToSql. For input "abc" the clause is LIKE '%ABC%'. Empty fields add nothing, so
// all-empty input leaves both conditions empty.
if (localitate.length() > 0) {
    localizareCondition.append(" AND UPPER( a.LOCALITATE) LIKE '%").append(Util.escapeToSql(localitate))
            .append("%' ");

    localizareReclamatieCondition.append(" AND UPPER( LOCALITATE) LIKE '%").append(Util.escapeToSql(localitate))
            .append("%' ");
}

if (localitate2.length() > 0) {
    localizareCondition.append(" AND UPPER( a.LOCALITATE2) LIKE '%").append(Util.escapeToSql(localitate2))
            .append("%' ");
    localizareReclamatieCondition.append(" AND UPPER( LOCALITATE2) LIKE '%").append(Util.escapeToSql(localitate2))
            .append("%' ");
}
if (tipArtera.length() > 0) {
    localizareCondition.append(" AND UPPER( a.TIP_ARTERA) LIKE '%").append(Util.escapeToSql(
            tipArtera)).append("%' ");
    localizareReclamatieCondition.append(" AND UPPER( TIP_ARTERA) LIKE '%").append(Util.escapeToSql(
                    tipArtera)).append("%' ");


}
if (denumireStrada.length() > 0) {
    localizareCondition.append(" AND  UPPER( a.DEN_STRADA) LIKE '%").append(Util.escapeToSql(
            denumireStrada)).append("%' ");
    localizareReclamatieCondition.append(" AND  UPPER(STRADA) LIKE '%").append(Util.escapeToSql(
                    denumireStrada)).append("%' ");

}
// The number is matched by exact equality, not LIKE, so "5" does not match "15".
if (nr.length() > 0) {
    localizareReclamatieCondition.append(" AND NR=").append('\'').append(Util.escapeToSql(nr)).append('\'');

}


// The display address is built from the request values, not from stored records, and escaped
// because it is echoed into HTML. Example: "STR", "X", nr "2", bloc "3" gives "STR X, nr. 2 , bl.
// 3".
String niceAdresa = escapeHtml(tipArtera + ' ' + denumireStrada + ((nr.length() > 0) ? ", nr. " + nr : "") + ((bloc.length() > 0) ? " , bl. " + bloc : ""));

// Sections 1 to 4 append to this buffer in order. It is printed once, before the table.
StringBuffer responseMessage = new StringBuffer();

//1) Verifica LucrariProgramate
 try{
     // Section 1 has its own try block, so a failure here only prints a stack trace and sections 2
     // to 4 still run. The query returns at most 100 rows from offset 0, ordered by NUMAR
     // ascending.
     Filter filter = new Filter();
     filter.addStringCriteria(localizareCondition.toString());
     List list = LucrareProgramataAccessDB.verificareAdresa(filter, "NUMAR", "ASC", 0, 100);
     // A null result becomes an empty list so the size checks below need no null test.
     if (list == null) {
         list = new LinkedList();
     }

     if (list.size() == 1) {
         LucrareProgramata2 lucrare = (LucrareProgramata2) list.get(0);
         String _niceAdresaLucrare = getNiceAdresaLucrare(lucrare);
         // The duration is in minutes and is split into hours and minutes: 135 gives "2h 15m".
         // Arguments are passed as strings, so MessageFormat applies no locale number grouping to
         // them.
         responseMessage.append(MessageFormat.format("Exista o lucrare programata <b>{0}</b> pe {1} incepand cu data: {2} timp de {3}h {4}m <br/>",
                 String.valueOf(lucrare.getNumar()), _niceAdresaLucrare, AppConstants.format(lucrare.getDataProgramataStart()),
                 String.valueOf(lucrare.getDurataProgramare() / 60), String.valueOf(lucrare.getDurataProgramare() % 60)));

     } else
     if(list.size()>1){
          // With several matches only the count is reported. The table printed later lists the
          // details.
          responseMessage.append("Exista ").append(list.size()).append(" lucrari programate(2) : ");
          responseMessage.append("<br/>");

     }
 }
catch(Throwable th){
    th.printStackTrace();
}


//2) Verifica Lucrari
        Lucrare[] lucrari = LucrareAccessDB.search(localizareCondition.toString());
        // Section 2 has no local try, so an exception from the search goes to the outer handler
        // and skips sections 3 and 4. The array must be non-null because its length is read
        // directly.
        if(lucrari.length==1)
        {
            Lucrare lucrare = lucrari[0];
            String _niceAdresaLucrare = getNiceAdresaLucrare(lucrare);
            // For a single match, a duration of exactly 1 is printed as a fixed phrase and any
            // other value as the number followed by a word.
            responseMessage.append(MessageFormat.format("Exista o lucrare programata <b>{0}</b> pe {1} incepand cu data: {2} timp de {3} <br/>",
                                    AppConstants.format(lucrare.getNume()),_niceAdresaLucrare,AppConstants.format(lucrare.getDataStart()),(lucrare.getDurata()==1l)?" o ora ":lucrare.getDurata()+" ore"));
        }
        else
            if(lucrari.length>1){
               // With several matches, each Lucrare becomes an li item with its name, joined
               // addresses, start date and duration.
               responseMessage.append("Exista ").append(lucrari.length).append(" lucrari programate :");
               for(int i=0;i<lucrari.length;i++){
                  Lucrare lucrare = lucrari[i];
                   String _niceAdresa = getNiceAdresaLucrare(lucrare);

                   responseMessage.append("&nbsp;&nbsp;<li><b>").append(lucrare.getNume()).append("</b> la adresa ").append(_niceAdresa)
                           .append(" data: ").append(AppConstants.format(lucrare.getDataStart())).append(" timp de ").append(lucrare.getDurata()).append(" ore");
               }
              responseMessage.append("<br/>");
            }


        //3) Verifica incidente
        LittleIncident[] incidente = LittleIncidentAccessDB.getAllx(localizareCondition.toString());
        // Section 3 describes incidents using the requested address (niceAdresa), not each
        // incident's own stored address.
        if (incidente.length == 1) {
            responseMessage.append("Exista un incident").append(" (").append(incidente[0].getNume()).append(')').append(" pe ").append(niceAdresa).
                    append(" anuntat pe data: ").append(AppConstants.format(incidente[0].getDataAnuntare())).append("<br/>");

        }
        else
            if(incidente.length >1){
               // With several incidents, a header line is followed by one indented line per
               // incident with its name and announcement date.
               responseMessage.append("Exista ").append(incidente.length).append(" incidente pe ").append(niceAdresa).append("<br>");
               for (int i = 0; i < incidente.length; i++) {
                   LittleIncident incident = incidente[i];
                   responseMessage.append("&nbsp;&nbsp; - ").append(
                           incident.getNume()).append(", anuntat pe data: ").append(
                           AppConstants.format(incident.getDataAnuntare())).append("<br>");
               }

            }

        //4) Verifica reclamatii pentru o anumita zona
         int nrMinimReclamatii=3;
         int intervalMinute=30;

         // Section 4 queries Reclamatie records with the reclamatie condition, ordered by ID
         // ascending. The literal 30 passed to the query is also the number printed in the
         // message.
         Reclamatie[] reclamatii = ReclamatieAccessDB.getReclamatiiAsemenea(localizareReclamatieCondition.toString(),30,"ID","ASC");
         // The collective-incident message appears only at three or more matches. With fewer,
         // section 4 adds nothing.
         if(reclamatii.length>=3)
         {
             responseMessage.append(MessageFormat.format("Posibil incident sau deranjament colectiv pe {0} ;<br> Exista {1} reclamatii inregistrate in ultimele {2} minute. <br/>",
                     niceAdresa,String.valueOf(reclamatii.length),String.valueOf(30)));

             responseMessage.append(" reclamatiile nr. ");
             // Every id is followed by ", ", so the list ends with a trailing separator.
             for(int i=0;i<reclamatii.length;i++)
             {
                 Reclamatie reclamatie = reclamatii[i];
                 responseMessage.append(reclamatie.getId()).append(", ");
             }
         }



                            //Response Message
                            
      out.write("\r\n<respmesg>");
      // The whole accumulated message is printed first. The optional table follows inside the same
      // respmesg element.
      out.print(responseMessage);
                            //Lucrari programate pe adresa
     Filter filter = new Filter();
        // The scheduled-work query runs again with the same condition, this time outside any local
        // try. The result must be non-null because size() is called on it directly.
        filter.addStringCriteria(localizareCondition.toString());      
        List listutza = LucrareProgramataAccessDB.verificareAdresa(filter, "NUMAR", "ASC", 0, 100);      
        if(listutza.size() > 0){                      
            SortController.getSortData(request, "NUMAR", "DESC");
            // pd supplies only the start offset for the # column. Every row of the list is
            // rendered, with no page-size limit applied.
            PaginationData pd = PaginationController.getPaginationData(request, 20);          
            List list = new LinkedList();
            // Each summary row is reloaded by id, which provides the status, interval counts and
            // dates the table needs. The query's NUMAR ascending order is kept.
            for (int i = 0; i < listutza.size(); i++) {
                list.add(LucrareProgramataAccessDB.getById (((LucrareProgramata2)listutza.get(i)).getId()) );
            }
              
      out.write("\r\n\r\n\r\n<TABLE id=\"lucrari\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white;\">\r\n    <TR noSelect=\"true\">\r\n        <th class=\"gsapthead\"  nowrap width=\"10\">#</th>\r\n        <th class=\"gsapthead\"  nowrap width=\"40\"> Numar </th>\r\n\r\n        <th class=\"gsapthead\">Descriere</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Data programare</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Durata realizarii lucrarii</th>\r\n        <th title=\"Data programarii lucrarii\" class=\"gsapthead\" width=\"1%\" >Durata intreruperii consumatorilor</th>\r\n    </TR>\r\n\r\n    ");

    int i;
    // This branch prints a single "no data" row spanning the table when the reloaded list is null
    // or empty.
    if (list == null || list.size() == 0) {
    
      out.write("\r\n        <tr>\r\n            <td colspan=\"10\">\r\n                Nu exista date ...\r\n            </td>\r\n        </tr>\r\n    ");
   
    }else{
    for(i =0 ; i< list.size(); i++){
        LucrareProgramata2 lp  = (LucrareProgramata2) list.get(i);
        String style = "";

        // The row style follows the first true test among isProgramata, isInLucru and isIncheiata.
        // If none is true the style stays empty.
        if(lp.isProgramata())
        {
            style = "background-color:#ffcccc;";
        }
        else  if(lp.isInLucru())
        {
            style = "background-color: #ffcc00;";
        }
        else  if(lp.isIncheiata())
        {
            style = "background-color: #ccff99;";
        }

    
      out.write("\r\n\r\n        <tr valign=\"top\">\r\n\r\n            <td align=\"center\" title=\"");
      out.print(lp.getStatus());
      out.write("\" style=\"");
      out.print(style);
      out.write("\" >");
      // The row number is pd.getStartIndex() plus the loop index, so the page's start offset
      // shifts every number.
      out.print(pd.getStartIndex()+ i);
      out.write("</td>\r\n\r\n            <td align=\"center\">\r\n                ");
      out.print(lp.getNumar());
      out.write("\r\n            </td>\r\n\r\n\r\n            <td>\r\n                ");
      out.print(lp.getParametriTitlu());
      // The addresses are written into a div whose id is "adrese" plus the record id. The div
      // starts hidden.
      out.write("\r\n                <div id=\"adrese");
      out.print(lp.getId());
      out.write("\" style=\"display: none; padding-left: 20px\">\r\n                    ");

            List adrese = lp.getAdreseLucrare();
            if(adrese ==null || adrese.size()==0)
            {
    
      out.write("\r\n                            Fara adrese selectate ...;\r\n                    ");

            }
            else
            for(int j= 0; j< adrese.size(); j++){
                Adresa adresa = (Adresa) adrese.get(j);
                String judet= adresa.getJudet();
                // When the address has no county, the name of the Category found by getSucursalaId
                // is shown instead. A null lookup is replaced by a new Category, and getNullSafe
                // prints "-" for a null name.
                if(StringUtils.isZeroLength(judet))
                {
                    Category s = CategoryAccessDB.getById(lp.getSucursalaId());
                    if(s==null)
                    {
                        s= new Category();
                    }
                    judet= s.getName();
                }

    
      out.write("\r\n                            j.");
      out.print(StringUtils.getNullSafe(judet,"-"));
      out.write(",\r\n                            ");
      out.print(StringUtils.getNullSafe(adresa.getLocalitate(),"-"));
      out.write(",\r\n                            ");
      out.print(StringUtils.getNullSafe(adresa.getLocalitate2(),"-"));
      out.write(",\r\n                            ");
      out.print(StringUtils.getNullSafe(adresa.getTipArtera(),"-"));
      out.print(StringUtils.getNullSafe(adresa.getDenStrada(),"-"));
      out.print(StringUtils.isZeroLength(adresa.getNr())?"":", nr. "+adresa.getNr());
      out.print(StringUtils.isZeroLength(adresa.getBloc())?"":", bl. "+adresa.getBloc());
      out.write("\r\n\r\n                            <br/>\r\n                    ");

            }
    
      out.write("\r\n                </div>\r\n            </td>\r\n\r\n            <td nowrap align=\"left\" style=\"font-size:12px\"\r\n                title=\"Durata: ");
      // The cell's tooltip shows the scheduled duration split into hours and minutes, e.g. 90
      // gives "1h 30m".
      out.print(lp.getDurataProgramare() / 60);
      out.write("h ");
      out.print(lp.getDurataProgramare() % 60);
      out.write("m\">\r\n                ");
 // The list starts with the record's own scheduled start and stop. Extra intervals are fetched
 // from the database only when the record reports a non-zero count.
 List intervaleProgramare = new LinkedList() ;
                        IntervalLucrare ilDefault = new IntervalLucrare();
                           ilDefault.setDataStart(lp.getDataProgramataStart());
                           ilDefault.setDataStop(lp.getDataProgramataStop());
                           intervaleProgramare.add(ilDefault);
                        if(lp.getCountIntervaleProgramare()>0)
                        {
                            List _intervale = LucrareProgramataAccessDB.getIntervaleProgramare(lp.getId());

                            if(_intervale !=null && _intervale.size()>0)
                            {
                                intervaleProgramare.addAll(_intervale);
                            }
                        }
                        for(int j= 0; j< intervaleProgramare.size(); j++){
                           IntervalLucrare il  = (IntervalLucrare) intervaleProgramare.get(j);
                           // The whole-day difference uses integer division, so any span under 24
                           // hours gives 0. For example, 08:00 to 14:00 on the same day prints the
                           // date once with an hour range, while a 26-hour span gives 1 and prints
                           // both full timestamps. This column has no null check, so both dates
                           // must be set.
                           long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime())/(24*3600*1000);
                           // A line break goes before every entry except the first, so entries are
                           // stacked without a leading break.
                           if(j>=1){
    
      out.write(" <br/> ");

                            }
                           if(difZile ==0){
    
      out.print(AppConstants.formatDate(il.getDataStart()));
      out.write("\r\n                        &nbsp;[");
      out.print(AppConstants.formatOraMinute(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.formatOraMinute(il.getDataStop()));
      out.write("]\r\n                    ");

                           }
                           else{
    
      out.write("\r\n                        [");
      out.print(AppConstants.format(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.format(il.getDataStop()));
      out.write("]\r\n                    ");

                           }
                       }
    
      out.write("\r\n            </td>\r\n\r\n            <td nowrap class=\"style1\" style=\"font-size:12px\" title=\"Durata lucrare: ");
      out.print(lp.getDurataLucrare() / 60);
      out.write("h ");
      out.print(lp.getDurataLucrare() % 60);
      out.write("m\">\r\n                ");
 // The second column starts from the record's own work start and stop and adds only the fetched
 // intervals whose type is "IL".
 List intervaleLucrare = new LinkedList();
                        IntervalLucrare i2Default = new IntervalLucrare();
                           i2Default.setDataStart(lp.getDataLucrareStart());
                           i2Default.setDataStop(lp.getDataLucrareStop());
                           intervaleLucrare.add(i2Default);
                        if (lp.getCountIntervaleLucrare() > 0) {
                            List _intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());
                            
                            for (int idx = 0; idx < _intervale.size(); ++idx) {
                                // Calling equals on getTip() requires every fetched interval to
                                // have a non-null type.
                                if(((IntervalLucrare)_intervale.get(idx)).getTip().equals("IL"))
                                intervaleLucrare.add(_intervale.get(idx));
                            }
                        }
                        for (int j = 0; j < intervaleLucrare.size(); j++) {
                                IntervalLucrare il = (IntervalLucrare) intervaleLucrare.get(j);
                                // An interval missing either date prints "-" and skips the rest of
                                // the loop body. No line break is written for it, so the next
                                // entry's break follows the dash.
                                if(il.getDataStart()==null || il.getDataStop() == null)
                                {
    
      out.write("\r\n                -\r\n                ");
continue;
                                }
                                else
                                {
                                    long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime()) / (24 * 3600 * 1000);
                                    if (j >= 1) {
    
      out.write(" <br/> ");
 }
                                    if (difZile == 0) {
    
      out.print(AppConstants.formatDate(il.getDataStart()));
      out.write("\r\n                &nbsp;[");
      out.print(AppConstants.formatOraMinute(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.formatOraMinute(il.getDataStop()));
      out.write("]\r\n                ");

                                    } else {

                                        // Only a multi-day interval that contains the current
                                        // moment is wrapped in bold. The same strict before/after
                                        // test is evaluated before and after the range so that the
                                        // opening and closing tags are emitted together.
                                        if (
                                            il.getDataStart().before(new java.sql.Timestamp(new java.util.Date().getTime())) && il.getDataStop().after(new java.sql.Timestamp( new java.util.Date().getTime()))       
                                            
                                        )
                                        {
    
      out.write(" <b> ");

                                        }
    
      out.write("\r\n                [");
      out.print(AppConstants.format(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.format(il.getDataStop()));
      out.write("]\r\n                ");
if (
                                            il.getDataStart().before(new java.sql.Timestamp(new java.util.Date().getTime())) && il.getDataStop().after(new java.sql.Timestamp( new java.util.Date().getTime()))       
                                            
                                        )
                                        {
    
      out.write(" </b> ");

                                        }
                                    }

                                }
                            }
    
      out.write("\r\n\r\n            </td>\r\n\r\n            <td nowrap class=\"style1\" style=\"font-size:12px\" title=\"Durata lucrare: ");
      out.print(lp.getDurataLucrare() / 60);
      out.write("h ");
      out.print(lp.getDurataLucrare() % 60);
      out.write("m\">\r\n                ");
 // The third column uses the interruption start and stop and keeps only type "II" intervals from
 // getIntervaleLucrare. Fetching depends on getCountIntervaleLucrare, as in the second column.
 List intervaleIntreruperi = new LinkedList();
                        IntervalLucrare i3Default = new IntervalLucrare();
                           i3Default.setDataStart(lp.getDataIntrerupereStart());
                           i3Default.setDataStop(lp.getDataIntrerupereStop());
                           intervaleIntreruperi.add(i3Default);
                        if (lp.getCountIntervaleLucrare() > 0) {
                            List _intervale = LucrareProgramataAccessDB.getIntervaleLucrare(lp.getId());
                            for (int idx = 0; idx < _intervale.size(); ++idx) {
                                if(((IntervalLucrare)_intervale.get(idx)).getTip().equals("II"))
                                intervaleIntreruperi.add(_intervale.get(idx));
                            }
                        }
                        for (int j = 0; j < intervaleIntreruperi.size(); j++) {
                                IntervalLucrare il = (IntervalLucrare) intervaleIntreruperi.get(j);
                                if(il.getDataStart()==null || il.getDataStop() == null)
                                {
    
      out.write("\r\n                -\r\n                ");
continue;
                                }
                                else
                                {
                                    long difZile = (il.getDataStop().getTime() - il.getDataStart().getTime()) / (24 * 3600 * 1000);
                                    if (j >= 1) {
    
      out.write(" <br/> ");
 }
                                    if (difZile == 0) {
    
      out.print(AppConstants.formatDate(il.getDataStart()));
      out.write("\r\n                &nbsp;[");
      out.print(AppConstants.formatOraMinute(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.formatOraMinute(il.getDataStop()));
      out.write("]\r\n                ");

                                    } else {

                                        if (
                                            il.getDataStart().before(new java.sql.Timestamp(new java.util.Date().getTime())) && il.getDataStop().after(new java.sql.Timestamp( new java.util.Date().getTime()))       
                                            
                                        )
                                        {
    
      out.write(" <b> ");

                                        }
    
      out.write("\r\n                [");
      out.print(AppConstants.format(il.getDataStart()));
      out.write(" - ");
      out.print(AppConstants.format(il.getDataStop()));
      out.write("]\r\n                ");
if (
                                            il.getDataStart().before(new java.sql.Timestamp(new java.util.Date().getTime())) && il.getDataStop().after(new java.sql.Timestamp( new java.util.Date().getTime()))       
                                            
                                        )
                                        {
    
      out.write(" </b> ");

                                        }
                                    }

                                }
                            }
    
      // After each data row, an empty row spanning all six columns draws the bottom separator.
      out.write("\r\n\r\n            </td>\r\n\r\n        </tr>\r\n    <tr>\r\n        <td style=\"border-bottom: thin solid #E6DFDF\" colspan=\"6\"> &nbsp;</td>\r\n    </tr>\r\n\r\n\r\n    ");

        }
    }
    
      // The table is opened and closed only when the query matched. Otherwise respmesg holds just
      // the message.
      out.write("\r\n\r\n</TABLE>\r\n");
   
        }
    
      out.write("\r\n\r\n\r\n</respmesg>\r\n");
     }catch(Throwable t){
         // The inner catch prints the stack trace and rethrows, passing control to the page-level
         // handlers below.
         t.printStackTrace();
         throw t;
     }
 }catch( java.lang.ThreadDeath tde ){
    // ThreadDeath and OutOfMemoryError are rethrown unchanged. Any other throwable except
    // SkipPageException clears the buffer and goes to handlePageException, while SkipPageException
    // is dropped silently.
    throw tde;
 }catch( java.lang.OutOfMemoryError ome ){
    throw ome;
 }catch( java.lang.Throwable t ){
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // clear() throws IOException once the buffer has been flushed, and that failure is ignored
        // so the page error handler still runs.
        try {
            //Clear buffered output
            out.clear();
        } catch(java.io.IOException e){
        }
pageManager.handlePageException(t);
}
} finally {
 // The finally block releases the page context on every path, including after a rethrow.
 if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
} 
}
}
