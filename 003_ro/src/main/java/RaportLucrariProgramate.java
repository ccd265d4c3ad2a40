/*
 * Renders a paged HTML report of LPD_LUCRARE_PROGRAMATA rows, filtered by organisational unit,
 * environment, voltage level, a date period and up to two duration conditions. _jspService reads
 * the request parameters and fills in defaults. It builds one SQL condition string that feeds both
 * a paged data query and a matching count query. It writes the filter form and the result table
 * into a pushed body buffer, trims that buffer and hands it to a template tag, then writes
 * calendar and export-job scripts straight to the page. The localisation filter tag is rendered
 * through callFiltruLocalizare, which reads the resourceInjector field, so that field must be
 * assigned earlier in the same request.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.Mediu;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.obj.CategoriiInstalatii;

import web.tag_filtru_2d_localizare_1875650_1618159818364;
import web.tag_template_2d_lp_1875650_1618159820409;

/**
 * Rapoart lucrari programate in intervalul specificat avand specificatia cond. pt durata..
 */
       
public class RaportLucrariProgramate extends JspBase
{


  /**
   * Returns today at 07:00:00.000 in the server's default time zone. It becomes the period start
   * when data_start is missing or does not parse as dd.MM.yyyy HH:mm.
   */
  public Date getDefaultStartDate(){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 7);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
  }  
  /**
   * Returns today at 19:00:00.000. With getDefaultStartDate, a request with no dates covers today
   * from 07:00 to 19:00.
   */
  public Date getDefaultStopDate(){
      Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
      return c.getTime();
  }  

  //operatorii acceptati pentru conditiile de durata
  private static boolean isOperatorValid(String cond){
      // Exact-match whitelist: only these five texts are ever spliced into the SQL as a duration
      // comparison. Any other operator text, for example "<>", makes the caller skip that
      // condition rather than fail.
      return "=".equals(cond) || "<".equals(cond) || "<=".equals(cond) || ">".equals(cond) || ">=".equals(cond);
  }

  //valoarea duratei trebuie sa fie numerica
  private static boolean isNumericValue(String value){
      // String.matches anchors the pattern to the whole string. So "4" and "1.5" pass, while "-4",
      // ".5", "4h", "" and null fail.
      return value != null && value.matches("\\d+(\\.\\d+)?");
  }

  //textul din baza de date se afiseaza ca text in pagina HTML
  private static String escapeHtml(String value){
      // Null maps to an empty string, so callers can print the result directly without a null
      // check.
      if(value == null) return "";
      StringBuilder sb = new StringBuilder(value.length());
      for(int i = 0; i < value.length(); i++){
          char ch = value.charAt(i);
          // Replaces each HTML-significant character with its entity and copies every other
          // character as is. For example, A<B & "C" becomes A&lt;B &amp; &quot;C&quot;.
          switch(ch){
              case '<': sb.append("&lt;"); break;
              case '>': sb.append("&gt;"); break;
              case '&': sb.append("&amp;"); break;
              case '"': sb.append("&quot;"); break;
              case '\'': sb.append("&#39;"); break;
              default: sb.append(ch);
          }
      }
      return sb.toString();
  }
  
  
      /**
       * Shared by all requests. It hands out the page context at the start of _jspService and
       * takes it back in the finally block.
       */
      private static final JspFactory _jspxFactory =
              JspFactory.getDefaultFactory();
      /**
       * Instance field that is overwritten at the start of every request. callFiltruLocalizare
       * reads it, so it must be set before that call runs.
       */
      private InjectionWrapper resourceInjector;

      public void _jspService(final HttpServletRequest request,
                      final HttpServletResponse response)
              throws IOException,
                      ServletException {


      // The page context has a session, a 32768-byte buffer and autoflush. It must be released in
      // the finally block whatever happens below.
      PageContextImpl pageContext
              = (PageContextImpl)_jspxFactory.getPageContext(
                      this, request, response,
                      /*errorPageURL*/null, /*needsSession*/true, /*buffer*/32768, /*autoflush*/
                      true);

      pageContext.getServletConfig();
      final javax.servlet.ServletContext application = pageContext.getServletContext();
      pageContext.getSession();
  // Injector that later receives the template and filter tag instances before they run, and whose
  // pre-destroy hook is called after each doTag.
  resourceInjector = ((ServletContextImpl)application).
              getApplicationContext().getInjectionWrapper();

      // The content type can only be set while headers are not yet sent, hence the isCommitted
      // check.
      if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");


 
      // Page writer. It is replaced by a body buffer at pushBody and restored at popBody, so
      // anything printed between those calls does not go directly to the response.
      JspWriter out = pageContext.getOut();

      java.lang.Object page = this;
 
 

        try{
            

        // The FSC taken from the request supplies the branch, sub-branch and centre IDs. An ID of
        // 0 or less means no restriction at that level.
        FSC fscRaport = FSCUtils.getFsc(request);

        //parametrii filtru
        String mediu = ObjectUtils.getStringValue(request.getParameter("mediu"));
        String snt    = ObjectUtils.getStringValue(request.getParameter("nt"));

        String durataCond1 = ObjectUtils.getStringValue(request.getParameter("durataCond1"));
        String durataCond2 = ObjectUtils.getStringValue(request.getParameter("durataCond2"));
        String durata      = ObjectUtils.getStringValue(request.getParameter("durata"));
               // When no duration column is chosen, the duration conditions apply to the
               // interruption duration.
               durata= StringUtils.isZeroLength(durata) ? "durata_intr" : durata;
        String durataValue1 = ObjectUtils.getStringValue(request.getParameter("durataValue1"));
        String durataValue2 = ObjectUtils.getStringValue(request.getParameter("durataValue2"));

        // "ore" means the duration values are hours and are multiplied by 60 inside the SQL. Any
        // other value leaves them as entered.
        String um_timp = ObjectUtils.getStringValue(request.getParameter("um_timp"));

        //data_start
        Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"),"dd.MM.yyyy HH:mm");
               // Unparseable or absent input falls back to the default, so dataStart and dataStop
               // are never null after this point.
               dataStart = dataStart== null ? getDefaultStartDate(): dataStart;
        //data_stop
        Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"),"dd.MM.yyyy HH:mm");
               dataStop = dataStop == null ? getDefaultStopDate(): dataStop;


         // These texts are echoed into the form inputs and also inserted into the TO_DATE calls of
         // the overlap subquery. They must therefore follow the 'DD.MM.YYYY HH24:MI' mask.
         String value_data_start = AppConstants.formatx(dataStart);
         String value_data_stop = AppConstants.formatx(dataStop);

         //prioritate pentru Conditie Data start interval
         String durataInterval = ObjectUtils.getStringValue(request.getParameter("durataInterval"));
                // When no date column is chosen, the period is matched against the programmed
                // dates and ILPR intervals.
                durataInterval=   StringUtils.isZeroLength(durataInterval) ? "durata_progr" : durataInterval;

        //paginare si sortare
        PaginationData pd = PaginationController.getPaginationData(request, 20);
        // Rows per page default to 20, and sorting defaults to SUCURSALA ascending. The column
        // name and direction from sd go straight into ORDER BY.
        SortData sd       = SortController.getSortData(request, "SUCURSALA", "ASC");


         // Collects " AND ..." fragments that are placed after "WHERE 0=0". Each fragment can be
         // added or skipped independently without tracking which one comes first.
         StringBuffer sqlCond = new StringBuffer();
            if(fscRaport.getFilialaId() > 0){
                sqlCond.append(" AND lp.FILIALA_ID = ").append(fscRaport.getFilialaId());
            }
             //sucursala
            if(fscRaport.getSucursalaId() > 0){
                sqlCond.append(" AND lp.SUCURSALA_ID = ");
                sqlCond.append(fscRaport.getSucursalaId());
            }
            //centru
            if(fscRaport.getCentruId() > 0){
                sqlCond.append(" AND lp.CENTRU_ID = ");
                sqlCond.append(fscRaport.getCentruId());
            }
            //mediu
               if(Mediu.is(mediu, "U") || Mediu.is(mediu, "R")){
                   sqlCond.append(" AND lp.MEDIU = '").append(mediu).append("' ");
               }
            //nivel tensiune
               if(NivelTensiune.is(snt, "JT") || NivelTensiune.is(snt, "MT")|| NivelTensiune.is(snt, "IT")){
                   sqlCond.append(" AND lp.NIVEL_TENSIUNE = '").append(snt).append("' ");
               }

        //durata cu conditie
        String durataColumn = "";
               // Maps the chosen duration option to the compared column: interruption, work or
               // programmed duration.
               if(durata.equals("durata_intr")){
                   durataColumn = "lp.DURATA_INTR";
               }else
               if(durata.equals("durata_lucrare")){
                   durataColumn = "lp.DURATA_LUCR";
               }else
               if(durata.equals("durata_progr")){
                   durataColumn = "lp.DURATA_PROGR";
               }
               
               
        // The condition is added only when both operator and value are present and pass the
        // checks. For example, durataCond1 "<=", durataValue1 "8" and um_timp "ore" with the
        // default durata append " AND lp.DURATA_INTR <= 8*60 ".
        if(! StringUtils.isZeroLength(durataCond1) && !StringUtils.isZeroLength(durataValue1)
                && isOperatorValid(durataCond1) && isNumericValue(durataValue1)){

           String durataValue = ( um_timp.equals("ore") )? durataValue1 + "*60": durataValue1;
           sqlCond.append(" AND ").append(durataColumn).append(' ').append(durataCond1).append(' ').
                   append(durataValue).append(' ');
        }

        // The second condition is ANDed with the first, so the two can form a range. For example,
        // ">= 4" and "< 12" hours keep durations from 240 up to, but excluding, 720.
        if(! StringUtils.isZeroLength(durataCond2) && !StringUtils.isZeroLength(durataValue2)
                && isOperatorValid(durataCond2) && isNumericValue(durataValue2)){
              String durataValue = ( um_timp.equals("ore") )? durataValue2 + "*60": durataValue2;
              sqlCond.append(" AND ").append(durataColumn).append(' ').append(durataCond2).append(' ').
               append(durataValue).append(' ');
        }

        //data start si stop interval (pentru prioritate conditie)
        if(durataInterval.equals("durata_intr")){
               durataColumn = "lp.DATA_INTR_START";
           }else
           if(durataInterval.equals("durata_lucrare")){
               durataColumn = "lp.DATA_START";
           }else
           if(durataInterval.equals("durata_progr")){
               durataColumn = "lp.DATA_PROGRAMARE_START";
           }

           // Opens a two-level group: the inner part requires the chosen date column to lie within
           // [start, stop]. The inner parenthesis is closed after the stop comparison, and the
           // outer one after the subquery.
           if(dataStart != null){
             sqlCond.append(" AND ").append(" ( ( ").append(durataColumn).append(" >= TO_DATE('");
             sqlCond.append(AppConstants.format( value_data_start)).append("', 'DD.MM.YYYY HH24:MI' ) ");
           }
           if(dataStop != null){
               sqlCond.append(" AND ").append(durataColumn).append(" <= TO_DATE('");
               sqlCond.append(AppConstants.format( value_data_stop)).append("', 'DD.MM.YYYY HH24:MI' ) ").
               append(" ) ");
              }

           //sau lucrari care au intervale suprapuse peste perioada selectata
           sqlCond.append(" OR (( select count(*) ").
           append(" FROM LPD_INTERVAL_LUCRARE intv ").
           append(" WHERE ").append(" (intv.DATA_START BETWEEN TO_DATE('"+ value_data_start +  "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('"+ value_data_stop +  "', 'DD.MM.YYYY HH24:MI' ) ").
           append(" OR intv.DATA_STOP  BETWEEN TO_DATE('"+ value_data_start + "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('"+ value_data_stop + "', 'DD.MM.YYYY HH24:MI' ) ").
           append(" OR TO_DATE('"+ value_data_start + "', 'DD.MM.YYYY HH24:MI' )  BETWEEN intv.DATA_START AND intv.DATA_STOP) ");

           // The subquery counts this row's intervals that overlap the period: interval start
           // inside it, interval stop inside it, or the period start inside the interval. For
           // example, an interval from 06:00 to 20:00 against a period from 07:00 to 19:00 is
           // caught only by the third test. The interval type must match durataInterval. An
           // unknown value throws, and the exception reaches the generic handler at the end of
           // _jspService.
           if(durataInterval.equals("durata_intr")){
               sqlCond.append("AND intv.TIP = 'II' ");
           }else if(durataInterval.equals("durata_lucrare")){
               sqlCond.append("AND intv.TIP = 'IL' ");
           }else if(durataInterval.equals("durata_progr")){
               sqlCond.append("AND intv.TIP = 'ILPR' ");
           }else{
             throw new RuntimeException("durataColumn nu a putut fi determinata:"+ durataInterval );
           }

           // Closes the correlated subquery, tests count > 0, and closes the group opened in the
           // date condition. The result has the shape " AND ( (date >= start AND date <= stop) OR
           // ((select count(*) ...) > 0) )".
           sqlCond.append(" AND intv.FK_ID_LUCRARE = lp.id) > 0) ").
           append(" ) ");



        // The column order here is fixed, because the row loop reads values by position. ''ILPR''
        // and ''II'' are doubled because MessageFormat turns '' into a single quote; sqlCond is
        // passed as an argument, so its own quotes are not processed. lp.ID after the chosen sort
        // column gives a deterministic order, so pages do not overlap.
        String baseSql=
        "SELECT \n" +

        "    lp.ID,\n" +
        "    lp.NUMAR,\n" +
        "    lp.DATA_INSERT,\n" +
        "    s.NAME SUCURSALA,\n" +
        "    c.NAME CENTRU,\n" +
        "    lp.NIVEL_TENSIUNE NT,\n" +
        "    lp.MEDIU,\n" +


        "    a.DESCRIERE ANSAMBLU,\n" +
        "    statie.DESC_LF STATIE ,\n" +
        "    linie.DESC_LF LINIE,\n" +
        "    post.DESC_LF POST,\n" +
        "    trafo.DESC_EQ TRAFO,\n" +
        "    bobina.DESC_EQ BOBINA,\n" +
        "    celula.DESC_EQ CELULA,\n" +
        "    bara.DESC_EQ BARA,\n" +
        "    der.DESC_EQ DER,\n" +
        "    lp.EXPLICATII,\n" +


        "    lp.CAT_INSTALATII,\n" +
        "    lp.INSTALATIA,\n" +
        "    lp.DEN_INST,\n" +


        "    lp.UTILIZATORI_IT,\n" +
        "    lp.UTILIZATORI_MT,\n" +
        "    lp.UTILIZATORI_JT,\n" +


        "    lp.DATA_PROGRAMARE_START,\n" +
        "    lp.DATA_PROGRAMARE_STOP,\n" +
        "    lp.DURATA_PROGR,\n" +

        "    lp.DATA_INTR_START,\n" +
        "    lp.DATA_INTR_STOP,\n" +
        "    lp.DURATA_INTR, \n" +


        "    (SELECT COUNT(*) FROM LPD_ADRESA a WHERE a.FK_ID_LUCRARE = lp.ID ) CNT_A, \n" +
        "    (SELECT COUNT(*) FROM LPD_INTERVAL_LUCRARE i WHERE i.TIP = ''ILPR'' AND i.FK_ID_LUCRARE = lp.ID ) CNT_IP, \n" +
        "    (SELECT COUNT(*) FROM LPD_INTERVAL_LUCRARE ic WHERE ic.TIP = ''II'' AND ic.FK_ID_LUCRARE = lp.ID ) CNT_IC \n" +

        "FROM LPD_LUCRARE_PROGRAMATA lp \n" +
          "    inner join categories f ON ( lp.FILIALA_ID = f.ID)\n"+
          "    inner join categories s ON ( lp.SUCURSALA_ID = s.ID)\n"+
          "    inner join categories c ON ( lp.CENTRU_ID = c.ID)\n"+
          "    left join NOMENCLATOR a ON ( lp.ANSAMBLU_ID = a.ID )\n" +
        "    left join LF statie ON ( lp.STATIE_ID = statie.ID )\n" +
          "    left join LF linie ON ( lp.LINIE_ID = linie.ID )\n" +
          "    left join LF post ON ( lp.PAPT_ID = post.ID )\n" +
          "    left join EQ trafo ON ( lp.TRAFO_ID = trafo.ID )\n" +
          "    left join EQ bobina ON ( lp.BOBINA_ID = bobina.ID )\n" +
          "    left join EQ celula ON ( lp.CELULA_ID = celula.ID )\n" +
          "    left join EQ bara ON ( lp.BARA_ID = bara.ID )\n" +
          "    left join EQ der ON ( lp.DERIVATIE_ID = der.ID )\n" +

        "WHERE 0=0 {0}\n" +
        "ORDER BY {1} {2}, lp.ID\n";

        // Oracle ROWNUM paging: the inner query numbers sorted rows up to the end index, and the
        // outer query keeps rn from the start index onward. For example, start 21 and end 40
        // return rows 21 to 40. The indexes are passed as strings because MessageFormat would
        // otherwise format numbers with locale grouping, such as 1,000.
        String sql = MessageFormat.format("SELECT * FROM (" +
                                                       "SELECT a.*, ROWNUM AS rn FROM (\n" +
                                                            baseSql +
                                                       ")a " +
                                                       "WHERE ROWNUM <= {4} " +
                                                    " ) WHERE {3} <= rn" ,   //3 start; 4 end
        sqlCond.toString(),  //0
        sd.getColumnName(), //1
        sd.getDirection(), //2
        String.valueOf(pd.getStartIndex()), //3
        String.valueOf(pd.getQueryEndIndex())//4
        );

      // Each list element is an Object[] for one result row, decoded positionally in the loop
      // below.
      List list = AccessDB.getListOfArrays(sql,"Raport Lucrari Programate");

      // Applies the same sqlCond with the same inner joins as the data query, so the total counts
      // the same filtered rows. The condition refers only to lp and the interval subquery, so the
      // display-only left joins are not needed here.
      String sqlCount = MessageFormat.format("SELECT count(*) \n" +
                                                    "FROM LPD_LUCRARE_PROGRAMATA lp \n" +
                                                      "    inner join categories f ON ( lp.FILIALA_ID = f.ID)\n"+
                                                      "    inner join categories s ON ( lp.SUCURSALA_ID = s.ID)\n"+
                                                      "    inner join categories c ON ( lp.CENTRU_ID = c.ID)\n"+
                                                      "    left join NOMENCLATOR a ON ( lp.ANSAMBLU_ID = a.ID )\n" +
                                                      "WHERE 0=0 {0}\n",
                                                      sqlCond.toString());//0




      // The count query returns a single value, which becomes the total row count for pagination.
      long count = AccessDB.getCount2(sqlCount,"Count lucrari programate");

      // The total and the number of rows on this page are both given to the pagination data before
      // its footer is printed.
      pd.setTotalRowsCount( count );
      pd.setResultRowCount( list.size());

      // template
       tag_template_2d_lp_1875650_1618159820409 template = new tag_template_2d_lp_1875650_1618159820409();
       // The template is injected and linked to this page context before its title and body are
       // set.
       resourceInjector.inject(template);
            template.setJspContext(pageContext);
            template.setParent(null);

            template.setTitle("Raport lucrări programate");
      
        // body
        out = pageContext.pushBody();
        // Everything printed from here until popBody goes into a BodyContent buffer, so the
        // template can place it inside its layout.
        out.print(
  "\r\n\r\n" +
  "<span style=\"font-size: 16px; font-weight:bold;\">Raport lucrări programate</span>\r\n\r\n" +
  "<form id=\"zaforma\" name=\"zaforma\" action=\""
  );
  // The form posts back to the same report action. The hidden run_report and toExport fields
  // travel with every submit.
  out.print(AppConstants.APP_NAME);
  out.print(
  "?action=raport-lucrari-programate\" method=\"post\">\r\n" +
  "<input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n" +
  "<input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n" +
  "\r\n" +
  ""
);
// Output of SortController.initSort for the current sort data is placed inside the form, so it is
// submitted together with the filters.
out.print( SortController.initSort(sd));
out.print(
  "\r\n\r\n" +
  "<table border=0 >\r\n" +
  "<tr>\r\n" +
  "<td>\r\n" +
  "<table width=\"100%\">\r\n" +
  "<tr>\r\n" +
  "    <td>\r\n" +
  "        "
);
   // The localisation filter writes into the current body buffer. The helper returns false in
   // every case, so rendering continues.
   if(  callFiltruLocalizare( pageContext, null ) ) return;
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "</tr>\r\n" +
  "<tr>\r\n" +
  "    <td>\r\n" +
  "        <select name=\"durataInterval\">\r\n" +
  "            <option value=\"durata_progr\" "
);
// Each option is marked selected when it equals the effective value, so the form redisplays the
// choices, defaults included, after a submit.
out.print(
   (durataInterval.equals("durata_progr") ) ? "selected" : ""
);
out.print(
  ">Data Progr.</option>\r\n" +
  "            <option value=\"durata_lucrare\" "
);
out.print(
   (durataInterval.equals("durata_lucrare") ) ? "selected" : ""
);
out.print(
  ">Data Lucr.</option>\r\n" +
  "            <option value=\"durata_intr\" "
);
out.print(
   (durataInterval.equals("durata_intr") ) ? "selected" : ""
);
out.print(
  ">Data Intr.</option>\r\n" +
  "        </select>\r\n" +
  "        : <input type=\"text\" id=\"data_start\" name=\"data_start\" size=\"14\" value=\""
);
// Printing the effective date, which may be a default, means the next submit re-sends exactly the
// period that was queried.
out.print(value_data_start);
out.print(
  "\" /> <a href=\"#\" id=\"trigger_data_start\" ><img src=\""
);
out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print(
  "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n" +
  "        - <input type=\"text\" id=\"data_stop\" name=\"data_stop\" size=\"14\" value=\""
);
out.print(value_data_stop);
out.print(
  "\" /> <a href=\"#\" id=\"trigger_data_stop\" ><img src=\""
);
out.print(AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print(
  "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data.\"></a>\r\n" +
  "        &nbsp;&nbsp;\r\n" +
  "        N.T.:\r\n" +
  "        <select name=\"nt\" class=\"gSAPSelect\">\r\n" +
  "            <option value=\"\"></option>\r\n" +
  "            <option value=\""
);
out.print("JT");
out.print(
  "\" "
);
// The voltage options follow the same three values that the SQL filter accepts.
out.print( NivelTensiune.is(snt, "JT") ? "selected" : "" );
out.print(
  " >JT</option>\r\n" +
  "            <option value=\""
);
out.print("MT");
out.print(
  "\" "
);
out.print( NivelTensiune.is(snt, "MT") ? "selected" : "" );
out.print(
  " >MT</option>\r\n" +
  "            <option value=\""
);
out.print("IT");
out.print(
  "\" "
);
out.print( NivelTensiune.is(snt, "IT") ? "selected" : "" );
out.print(
  " >IT</option>\r\n" +
  "        </select>\r\n" +
  "        &nbsp;&nbsp;\r\n" +
  "\r\n" +
  "        Mediu:\r\n" +
  "        <select name=\"mediu\" class=\"gSAPSelect\">\r\n" +
  "            <option value=\"\"></option>\r\n" +
  "            <option value=\""
);
out.print("R");
out.print(
  "\" "
);
// The environment options match the two values, R and U, that add an SQL condition.
out.print( Mediu.is(mediu, "R") ? "selected" : "" );
out.print(
  " >R</option>\r\n" +
  "            <option value=\""
);
out.print("U");
out.print(
  "\" "
);
out.print( Mediu.is(mediu, "U") ? "selected" : "" );
out.print(
  ">U</option>\r\n" +
  "        </select>\r\n" +
  "        &nbsp;&nbsp;\r\n" +
  "\r\n" +
  "        <select name=\"durata\">\r\n" +
  "            <option value=\"durata_progr\" "
);
out.print(
   (durata.equals("durata_progr") ) ? "selected" : "" 
);
out.print(
  ">Durata Progr.</option>\r\n" +
  "            <option value=\"durata_lucrare\" "
);
out.print(
   (durata.equals("durata_lucrare") ) ? "selected" : "" 
);
out.print(
  ">Durata Lucr.</option>\r\n" +
  "            <option value=\"durata_intr\" "
);
out.print(
   (durata.equals("durata_intr") ) ? "selected" : "" 
);
out.print(
  ">Durata Intr.</option>\r\n" +
  "        </select>\r\n" +
  "        :\r\n" +
  "        <select name=\"durataCond1\" >\r\n" +
  "            <option></option>\r\n" +
  "            <option value=\"=\"  "
);
out.print( "=".equals(durataCond1) ? "selected" : "" );
out.print(
  "  >=</option>\r\n" +
  "            <option value=\"<\"  "
);
out.print( "<".equals(durataCond1) ? "selected" : "" );
out.print(
  "  >&lt;</option>\r\n" +
  "            <option value=\"<=\" "
);
out.print( "<=".equals(durataCond1) ? "selected" : "" );
out.print(
  " >&lt;=</option>\r\n" +
  "            <option value=\">\"  "
);
out.print( ">".equals(durataCond1) ? "selected" : "" );
out.print(
  "  >&gt;</option>\r\n" +
  "            <option value=\">=\" "
);
out.print( ">=".equals(durataCond1) ? "selected" : "" );
out.print(
  " >&gt;=</option>\r\n" +
  "        </select>\r\n" +
  "        <!--<input type=\"text\" size=\"5\" name=\"durataValue1\" value=\""
);
// Raw value placed inside an HTML comment. The visible control is the select list below.
out.print(AppConstants.format(durataValue1));
out.print(
  "\" />-->\r\n" +
  "\t\t<select name=\"durataValue1\">\r\n" +
  "\t\t\t<option></option>\r\n" +
  "\t\t\t<option value=\"4\" "
);
// The value choices are a fixed list. A value accepted by isNumericValue but absent from the list,
// such as "5", still filters but leaves no option selected.
out.print("4".equals(durataValue1) ? "selected" : "");
out.print(
  ">4</option>\r\n" +
  "\t\t\t<option value=\"6\" "
);
out.print("6".equals(durataValue1) ? "selected" : "");
out.print(
  ">6</option>\r\n" +
  "\t\t\t<option value=\"8\" "
);
out.print("8".equals(durataValue1) ? "selected" : "");
out.print(
  ">8</option>\r\n" +
  "\t\t\t<option value=\"12\" "
);
out.print("12".equals(durataValue1) ? "selected" : "");
out.print(
  ">12</option>\r\n" +
  "\t\t\t<option value=\"16\" "
);
out.print("16".equals(durataValue1) ? "selected" : "");
out.print(
  ">16</option>\r\n" +
  "\t\t\t<option value=\"18\" "
);
out.print("18".equals(durataValue1) ? "selected" : "");
out.print(
  ">18</option>\r\n" +
  "\t\t\t<option value=\"24\" "
);
out.print("24".equals(durataValue1) ? "selected" : "");
out.print(
  ">24</option>\r\n" +
  "\t\t\t<option value=\"36\" "
);
out.print("36".equals(durataValue1) ? "selected" : "");
out.print(
  ">36</option>\r\n" +
  "\t\t\t<option value=\"48\" "
);
out.print("48".equals(durataValue1) ? "selected" : "");
out.print(
  ">48</option>\r\n" +
  "\t\t\t<option value=\"72\" "
);
out.print("72".equals(durataValue1) ? "selected" : "");
out.print(
  ">72</option>\r\n" +
  "\t\t</select>\r\n" +
  "\t\t\r\n" +
  "        &\r\n" +
  "        <select name=\"durataCond2\" >\r\n" +
  "            <option></option>\r\n" +
  "            <option value=\"=\"  "
);
// Second operator list, identical to the first. Its result is ANDed with the first condition.
out.print( "=".equals(durataCond2) ? "selected" : "" );
out.print(
  "  >=</option>\r\n" +
  "            <option value=\"<\"  "
);
out.print( "<".equals(durataCond2) ? "selected" : "" );
out.print(
  "  >&lt;</option>\r\n" +
  "            <option value=\"<=\" "
);
out.print( "<=".equals(durataCond2) ? "selected" : "" );
out.print(
  " >&lt;=</option>\r\n" +
  "            <option value=\">\"  "
);
out.print( ">".equals(durataCond2) ? "selected" : "" );
out.print(
  "  >&gt;</option>\r\n" +
  "            <option value=\">=\" "
);
out.print( ">=".equals(durataCond2) ? "selected" : "" );
out.print(
  " >&gt;=</option>\r\n" +
  "        </select>\r\n" +
  "        \r\n" +
  "\t\t<!--<input type=\"text\" size=\"5\" name=\"durataValue2\" value=\""
);
out.print(AppConstants.format(durataValue2));
out.print(
  "\" />-->\r\n" +
  "\t\t\r\n" +
  "\t\t<select name=\"durataValue2\">\r\n" +
  "\t\t\t<option></option>\r\n" +
  "\t\t\t<option value=\"4\" "
);
out.print("4".equals(durataValue2) ? "selected" : "");
out.print(
  ">4</option>\r\n" +
  "\t\t\t<option value=\"6\" "
);
out.print("6".equals(durataValue2) ? "selected" : "");
out.print(
  ">6</option>\r\n" +
  "\t\t\t<option value=\"8\" "
);
out.print("8".equals(durataValue2) ? "selected" : "");
out.print(
  ">8</option>\r\n" +
  "\t\t\t<option value=\"12\" "
);
out.print("12".equals(durataValue2) ? "selected" : "");
out.print(
  ">12</option>\r\n" +
  "\t\t\t<option value=\"16\" "
);
out.print("16".equals(durataValue2) ? "selected" : "");
out.print(
  ">16</option>\r\n" +
  "\t\t\t<option value=\"18\" "
);
out.print("18".equals(durataValue2) ? "selected" : "");
out.print(
  ">18</option>\r\n" +
  "\t\t\t<option value=\"24\" "
);
out.print("24".equals(durataValue2) ? "selected" : "");
out.print(
  ">24</option>\r\n" +
  "\t\t\t<option value=\"36\" "
);
out.print("36".equals(durataValue2) ? "selected" : "");
out.print(
  ">36</option>\r\n" +
  "\t\t\t<option value=\"48\" "
);
out.print("48".equals(durataValue2) ? "selected" : "");
out.print(
  ">48</option>\r\n" +
  "\t\t\t<option value=\"72\" "
);
out.print("72".equals(durataValue2) ? "selected" : "");
out.print(
  ">72</option>\r\n" +
  "\t\t</select>\r\n" +
  "\t\t\r\n" +
  "        <select name=\"um_timp\">\r\n" +
  "            <option value=\"min\" "
);
// If um_timp matches neither option, nothing is marked selected and the browser shows the first
// option, min.
out.print( um_timp.equals("min") ? "selected" : "" );
out.print(
  ">min</option>\r\n" +
  "            <option value=\"ore\" "
);
out.print( um_timp.equals("ore") ? "selected" : "" );
out.print(
  ">ore</option>\r\n" +
  "        </select>\r\n" +
  "\r\n" +
  "        <input type=\"submit\" value=\"Rulează raport\" />\r\n" +
  "        &nbsp;<input type=\"button\" id= \"btn-export-excel-lp\" value=\"Export\"\r\n" +
  "            />\r\n" +
  "    </td>\r\n" +
  "</tr>\r\n" +
  "\r\n" +
  "<tr>\r\n" +
  "<td>\r\n" +
  "<table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n" +
  "<thead>\r\n" +
  "<tr>\r\n" +
  "    <th nowrap rowspan=2>"
);
// The keys given to printSortableColumn are column names or aliases of the data query, because the
// chosen key ends up in ORDER BY.
out.print( SortController.printSortableColumn("Nr:", "NUMAR", sd) );
out.print(
  "</th>\r\n" +
  "    <th nowrap rowspan=2 title=\"Data introducere fisa\">"
);
out.print( SortController.printSortableColumn("Data:", "DATA_INSERT", sd) );
out.print(
  "</th>\r\n" +
  "    <th nowrap title=\"Sucursala\" rowspan=2><nobr>"
);
out.print( SortController.printSortableColumn("SD:", "SUCURSALA", sd) );
out.print(
  "</nobr></th>\r\n" +
  "    <th nowrap width=90 rowspan=2>"
);
out.print( SortController.printSortableColumn("Centru:", "CENTRU", sd) );
out.print(
  "</th>\r\n" +
  "    <th nowrap rowspan=2 title=\"Nivel Tensiune\">"
);
out.print( SortController.printSortableColumn("N.T.:", "NT", sd) );
out.print(
  "</th>\r\n" +
  "    <th nowrap rowspan=2>"
);
out.print( SortController.printSortableColumn("M:", "MEDIU", sd) );
out.print(
  "</th>\r\n" +
  "    <th nowrap width=250 rowspan=2>Instalatii Afectate:</th>\r\n" +
  "    <th nowrap width=250 rowspan=2>Locatii Geografice Afectate:</th>\r\n" +
  "    <th nowrap align=\"center\" colspan=\"3\">Consumatori afectati</th>\r\n" +
  "    <th nowrap colspan=\"3\" align=\"center\">Programata</th>\r\n" +
  "    <th nowrap colspan=\"3\" align=\"center\">Intrerupere cons.</th>\r\n" +
  "</tr>\r\n" +
  "<tr>\r\n" +
  "    <th>IT</th>\r\n" +
  "    <th>MT</th>\r\n" +
  "    <th>JT</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("De la:", "DATA_PROGRAMARE_START", sd) );
out.print(
  "</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("Pina la:", "DATA_PROGRAMARE_STOP", sd) );
out.print(
  "</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("Durata:", "DURATA_PROGR", sd) );
out.print(
  "</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("De la:", "DATA_INTR_START", sd) );
out.print(
  "</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("Pina la:", "DATA_INTR_STOP", sd) );
out.print(
  "</th>\r\n" +
  "    <th>"
);
out.print( SortController.printSortableColumn("Durata:", "DURATA_INTR", sd) );
out.print(
  "</th>\r\n" +
  "</tr>\r\n" +
  "</thead>\r\n" +
  "\r\n" +
  "<tbody>\r\n" +
  ""
);
// A null or empty list produces the single "Nu exista date" row instead of data rows.
if(  list != null && list.size() != 0 ){
for(int i = 0; i < list.size(); i++){
 
      // index starts at -1 and is pre-incremented, so the first read is row[0]. The 32 reads must
      // follow the SELECT list exactly; the trailing rn value from the paging wrapper is ignored.
      Object[] row = (Object[])list.get(i);
      int index = -1;

      // Numeric columns go through getLongValue with a fallback, 0 here, used when the column
      // yields no number.
      long id = ObjectUtils.getLongValue(row[++index], 0);
      long numar = ObjectUtils.getLongValue(row[++index], 0);
      Date dataIntroducere = (Date)row[++index];

      // Null unit names display as "-". The cast assumes the column holds text.
      String s =  ObjectUtils.getStringValue( (String)( (row[++index] == null) ? "-": row[index]) );
      String c =  ObjectUtils.getStringValue( (String)( (row[++index] == null) ? "-" : row[index]) );
      String nt = ObjectUtils.getStringValue( (String)( (row[++index] == null) ? "-": row[index]) );
      String m  = ObjectUtils.getStringValue( (String)( (row[++index] == null) ? "-": row[index] ));

      // Null equipment and description columns become "", so the isZeroLength checks when
      // rendering skip them entirely.
      String a = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String statie = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String linie = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String post = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String trafo = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String bobina = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String celula = ObjectUtils.getStringValue((String)((row[++index] == null) ?    "" : row[index]));
      String bara = ObjectUtils.getStringValue((String)((row[++index] == null) ?      "" : row[index]));
      String der = ObjectUtils.getStringValue((String)((row[++index] == null) ?       "" : row[index]));
      String explicatii = ObjectUtils.getStringValue((String)((row[++index] == null) ?      "" : row[index]));



      // The category and installation codes fall back to -1. The helper at the JT branch then
      // prints its "-" fallback for them.
      long catInst = ObjectUtils.getLongValue(row[++index], -1);
      long inst = ObjectUtils.getLongValue(row[++index], -1);
      String denInst = ObjectUtils.getStringValue((String)( (row[++index] == null) ? "-" : row[index]));


      // Affected consumers per voltage level. A null value shows as 0.
      long ca_it = ObjectUtils.getLongValue(row[++index], 0);
      long ca_mt = ObjectUtils.getLongValue(row[++index], 0);
      long ca_jt = ObjectUtils.getLongValue(row[++index], 0);

      // The date columns are cast directly and passed to formatDataTime, which receives null when
      // a date is absent.
      Date dataProgrStart = (Date)row[++index];
      Date dataProgrStop = (Date)row[++index];
      long durataProgr = ObjectUtils.getLongValue(row[++index], 0);

      Date dataIntrStart = (Date)row[++index];
      Date dataIntrStop = (Date)row[++index];
      long durataIntr = ObjectUtils.getLongValue(row[++index], 0);

      //cnt adrese
      long countAdrese = ObjectUtils.getLongValue(row[++index], 0);
      //cnt intervale start prevazute ILPR
      long countIntervaleProgr = ObjectUtils.getLongValue(row[++index], 0);
      //cnt intervale start efectiv II
      long countIntervaleIntrCons = ObjectUtils.getLongValue(row[++index], 0);


 
// Each data row's number links to printLucrare with the row ID.
out.print(
  "\r\n" +
  "<tr valign=\"top\">\r\n" +
  "    <td nowrap align=\"center\">\r\n" +
  "        <a class=\"link\" href=\"#\" onclick=\"printLucrare( '"
);
out.print(id);
out.print(
  "' ); return false;\" title=\"Vizualizare lucrare programata\">\r\n" +
  "            "
);
out.print(numar);
out.print(
  "\r\n" +
  "        </a>\r\n" +
  "    </td>\r\n" +
  "    <td align=\"center\" nowrap>&nbsp;"
);
out.print(AppConstants.formatDataTime(dataIntroducere));
out.print(
  "</td>\r\n" +
  "    <td nowrap>"
);
// Text from the database passes through escapeHtml, so characters such as < or & display
// literally.
out.print(escapeHtml(s));
out.print(
  "</td>\r\n" +
  "    <td nowrap>"
);
out.print(escapeHtml(c));
out.print(
  "</td>\r\n" +
  "    <td align=\"center\">"
);
out.print(escapeHtml(nt));
out.print(
  "</td>\r\n" +
  "    <td align=\"center\">"
);
out.print(escapeHtml(m));
out.print(
  "</td>\r\n" +
  "    <td >\r\n" +
  "\r\n" +
  "        "
);
 // JT rows show category, installation and installation name. Other levels show the functional
 // assembly followed by each non-empty equipment name, each prefixed with ", ". Explanations come
 // last on a new line.
 if (NivelTensiune.is(nt, "JT") ) { 
// The long codes are narrowed to int for the CategoriiInstalatii helper, with "-" as the text for
// an unknown code.
out.print(CategoriiInstalatii.Helper.getCategoriiInstalatie((int)catInst,"-"));
out.print(
  ",\r\n" +
  "        "
);
out.print(CategoriiInstalatii.Helper.getDenumireInstalatie((int)inst, "-"));
out.print(
  ",\r\n" +
  "        "
);
out.print(escapeHtml(denInst));
 } else { 
out.print(
  "\r\n" +
  "        <span title=\"Ansamblu functional\">"
);
out.print(escapeHtml(a));
out.print(
  "</span>\r\n" +
  "        "
);
if(! StringUtils.isZeroLength(statie)){
out.print(
  "\r\n" +
  "        , <span title=\"statie\">"
);
out.print(escapeHtml(statie));
out.print(
  "</span>\r\n" +
  "        "
);
}
 if(! StringUtils.isZeroLength(linie)) { 
out.print(
  "\r\n" +
  "        , <span title=\"linie\">"
);
out.print(escapeHtml(linie));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(post)) { 
out.print(
  "\r\n" +
  "        , <span title=\"post\">"
);
out.print(escapeHtml(post));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(bobina)) { 
out.print(
  "\r\n" +
  "        , <span title=\"bobina\">"
);
out.print(escapeHtml(bobina));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
                if(! StringUtils.isZeroLength(trafo)) { 
out.print(
  "\r\n" +
  "        , <span title=\"trafo\">"
);
out.print(escapeHtml(trafo));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(bara)) { 
out.print(
  "\r\n" +
  "        , <span title=\"bara\">"
);
out.print(escapeHtml(bara));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(celula)) { 
out.print(
  "\r\n" +
  "        , <span title=\"celula\">"
);
out.print(escapeHtml(celula));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(der)) { 
out.print(
  "\r\n" +
  "        , <span title=\"derivatie\">"
);
out.print(escapeHtml(der));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 if(! StringUtils.isZeroLength(explicatii)) { 
out.print(
  "\r\n" +
  "        <br/>\r\n" +
  "        <b>expl:</b> <span title=\"explicatii\">"
);
out.print(escapeHtml(explicatii));
out.print(
  "</span>\r\n" +
  "        "
);
 } 
 } 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "    <td>\r\n" +
  "        "
);
// Addresses are fetched only for JT or MT rows whose count subquery found any. Each such row costs
// one extra database call.
if(  (NivelTensiune.is(nt, "JT") || NivelTensiune.is(nt, "MT")) && countAdrese > 0){
                           List adrese = LucrareProgramataAccessDB.getAdreseLucrare(id);
                           if(adrese != null && adrese.size() > 0){

out.print(
  "\r\n" +
  "        <table style=\"font-size:10px\" cellpadding=\"1\" cellspacing=\"1\">\r\n" +
  "            "
);
// Each address becomes one table row. The number and block cells print their label only when the
// value is non-empty.
for(int j = 0; j < adrese.size(); j++){ Adresa adresa = (Adresa)adrese.get(j); 
out.print(
  "\r\n" +
  "            <tr valign=\"top\">\r\n" +
  "                <td >\r\n" +
  "                    "
);
out.print(AppConstants.format(adresa.getLocalitate2()));
out.print(
  "\r\n" +
  "                </td>\r\n" +
  "                <td align=\"center\">\r\n" +
  "                    "
);
out.print(AppConstants.format(adresa.getTipArtera()));
out.print(
  "\r\n" +
  "                </td>\r\n" +
  "                <td>\r\n" +
  "                    "
);
out.print(AppConstants.format(adresa.getDenStrada()));
out.print(
  "\r\n" +
  "                </td>\r\n" +
  "                <td align=\"center\">\r\n" +
  "                    "
);
 if(! StringUtils.isZeroLength(adresa.getNr())) { 
out.print(
  "\r\n" +
  "                    <nobr>nr. "
);
out.print(AppConstants.format(adresa.getNr()));
out.print(
  "</nobr>\r\n" +
  "                    "
);
 } 
out.print(
  "\r\n" +
  "                </td>\r\n" +
  "                <td align=\"center\">\r\n" +
  "                    "
);
 if(! StringUtils.isZeroLength(adresa.getBloc())) { 
out.print(
  "\r\n" +
  "                    <nobr>bl. "
);
out.print(AppConstants.format(adresa.getBloc()));
out.print(
  "</nobr>\r\n" +
  "                    "
);
 } 
out.print(
  "\r\n" +
  "                </td>\r\n" +
  "            </tr>\r\n" +
  "            "
);
 } 
out.print(
  "\r\n" +
  "        </table>\r\n" +
  "        "
);
 }} 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "    <td align=\"right\">&nbsp;"
);
out.print(ca_it);
out.print(
  "&nbsp;</td>\r\n" +
  "    <td align=\"right\">&nbsp;"
);
out.print(ca_mt);
out.print(
  "&nbsp;</td>\r\n" +
  "    <td align=\"right\">&nbsp;"
);
out.print(ca_jt);
out.print(
  "&nbsp;</td>\r\n" +
  "\r\n" +
  "    "
);
 // When ILPR intervals exist, all intervals of the row are loaded and filtered to that type. The
 // start cell shows the main start and then each interval start. The stop cell lists the stops in
 // the same order, so the lines of the two cells pair up.
 if(countIntervaleProgr > 0){ 
                                                             List ilp = LucrareProgramataUtils.filterListaIntervaleByTip( LucrareProgramataAccessDB.getIntervaleLucrare(id), "ILPR" );
out.print(
  "\r\n" +
  "    <td align=\"center\" nowrap>\r\n" +
  "        "
);
out.print(AppConstants.formatDataTime(dataProgrStart));
out.print(
  "<br/>\r\n" +
  "        "
);
for(int j = 0; j < ilp.size(); j++){
                                                                 IntervalLucrare intervalLucrare = (IntervalLucrare)ilp.get(j);
out.print(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
// No <br/> is printed after the last interval, which keeps the cell from ending with an empty
// line.
if(j < ilp.size() - 1){
out.print("<br/>");
}
 } 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "    <td align=\"center\" nowrap>\r\n" +
  "        "
);
out.print(AppConstants.formatDataTime(dataProgrStop));
out.print(
  "<br/>\r\n" +
  "        "
);
for(int j = 0; j < ilp.size(); j++){
                                                                 IntervalLucrare intervalLucrare = (IntervalLucrare)ilp.get(j);
out.print(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
if(j < ilp.size() - 1){
out.print("<br/>");
}
 } 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "\r\n" +
  "    "
);
 } else { 
// Without ILPR intervals, only the main programmed start and stop dates are printed.
out.print(
  "\r\n" +
  "    <td align=\"center\" nowrap>"
);
out.print(AppConstants.formatDataTime(dataProgrStart));
out.print(
  "&nbsp;</td>\r\n" +
  "    <td align=\"center\" nowrap>&nbsp;"
);
out.print(AppConstants.formatDataTime(dataProgrStop));
out.print(
  "</td>\r\n" +
  "    "
);
 } 
out.print(
  "\r\n" +
  "    <td align=\"center\">\r\n" +
  "        "
);
// Durations are minutes and are split into hours and remainder. For example, 150 prints as 2h 30'.
long ore = durataProgr / 60;
                                                         long min = durataProgr % 60;
out.print(ore);
out.print(
  "h "
);
out.print(min);
out.print(
  "'\r\n" +
  "    </td>\r\n" +
  "\r\n" +
  "    "
);
 // Same layout as the programmed columns, but for intervals of type II and the interruption dates.
 if(countIntervaleIntrCons > 0){ 
                                                             List ilp = LucrareProgramataUtils.filterListaIntervaleByTip( LucrareProgramataAccessDB.getIntervaleLucrare(id), "II" );
out.print(
  "\r\n" +
  "    <td align=\"center\" nowrap>\r\n" +
  "        "
);
out.print(AppConstants.formatDataTime(dataIntrStart));
out.print(
  "<br/>\r\n" +
  "        "
);
for(int j = 0; j < ilp.size(); j++){
                                                                 IntervalLucrare intervalLucrare = (IntervalLucrare)ilp.get(j);
out.print(AppConstants.formatDataTime(intervalLucrare.getDataStart()));
if(j < ilp.size() - 1){
out.print("<br/>");
}
 } 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "    <td align=\"center\" nowrap>\r\n" +
  "        "
);
out.print(AppConstants.formatDataTime(dataIntrStop));
out.print(
  "<br/>\r\n" +
  "        "
);
for(int j = 0; j < ilp.size(); j++){
                                                                 IntervalLucrare intervalLucrare = (IntervalLucrare)ilp.get(j);
out.print(AppConstants.formatDataTime(intervalLucrare.getDataStop()));
if(j < ilp.size() - 1){
out.print("<br/>");
}
 } 
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "    "
);
 } else { 
out.print(
  "\r\n" +
  "    <td align=\"center\" nowrap>"
);
out.print(AppConstants.formatDataTime(dataIntrStart));
out.print(
  "&nbsp;</td>\r\n" +
  "    <td align=\"center\" nowrap>&nbsp;"
);
out.print(AppConstants.formatDataTime(dataIntrStop));
out.print(
  "</td>\r\n" +
  "    "
);
 } 
out.print(
  "\r\n" +
  "    <td align=\"center\">\r\n" +
  "        "
);
// The hour and minute variables are reused for the interruption duration with the same split. For
// example, 95 prints as 1h 35'.
ore = durataIntr / 60;
                   min = durataIntr % 60;
out.print(ore);
out.print(
  "h "
);
out.print(min);
out.print(
  "'\r\n" +
  "    </td>\r\n" +
  "</tr>\r\n" +
  ""
);
 }} else { 
out.print(
  "\r\n" +
  "<tr>\r\n" +
  "    <td colspan=\"5\" class=\"no-data\">\r\n" +
  "        Nu exista date ...\r\n" +
  "    </td>\r\n" +
  "</tr>\r\n" +
  ""
);
 } 
out.print(
  "\r\n" +
  "</tbody>\r\n" +
  "<tfoot>\r\n" +
  "<tr>\r\n" +
  "    <td colspan=\"18\">\r\n" +
  "        "
);
// The footer holds the pagination controls built from the totals set after the count query.
out.print( PaginationController.printPaginationData(pd) );
out.print(
  "\r\n" +
  "    </td>\r\n" +
  "</tr>\r\n" +
  "</tfoot>\r\n" +
  "</table>\r\n" +
  "</td>\r\n" +
  "</tr>\r\n" +
  "</table>\r\n" +
  "</td>\r\n" +
  "</tr>\r\n" +
  "</table>\r\n" +
  "</form>\r\n" +
  ""
);
        // Reads the buffered body. After trimming, popBody restores the page writer, and the
        // template renders the body inside its layout.
        String html1 = ((BodyContent) out).getString();
        // trim the html all the whitespace..
        html1 = html1.trim();
        //return to the parent tag..
        out = pageContext.popBody();
        // set the body and render the template..
        template.setBody(html1);
            // The template is rendered before its pre-destroy hook is invoked. The scripts after
            // this point go straight to the restored writer, outside the template.
            template.doTag();
            resourceInjector.invokePreDestroyMethod(template);
            
    // The calendar pickers are attached to the data_start and data_stop inputs. They use %d.%m.%Y
    // %H:%M, the same layout that the parameters are parsed with.
    out.print(
  "\r\n" +
  "\r\n" +
  "<script type=\"text/javascript\">\r\n" +
  "\r\n" +
  "    Calendar.setup({\r\n" +
  "        inputField  : \"data_start\",         // ID of the input field\r\n" +
  "        ifFormat    : \"%d.%m.%Y %H:%M\",     // the date format\r\n" +
  "        button      : \"trigger_data_start\", // ID of the button\r\n" +
  "        showsTime   : true\r\n" +
  "    });\r\n" +
  "\r\n" +
  "    Calendar.setup({\r\n" +
  "        inputField  : \"data_stop\",         // ID of the input field\r\n" +
  "        ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n" +
  "        button      : \"trigger_data_stop\", // ID of the button\r\n" +
  "        showsTime   : true\r\n" +
  "    });\r\n" +
  "</script>\r\n" +
  "\r\n" +
  "\r\n" +
  "\r\n" +
  "<script type=\"text/javascript\">\r\n" +
  "\r\n" +
  "    new JobButton({\r\n" +
  "        jobId: \"callcenter-lp\",\r\n" +
  "        //Pentru teste configurate in config/DEV/jobs.properties\r\n" +
  "        //jobId: \"callcenter-lp-tn\",\r\n" +
  "        //jobId: \"callcenter-lp-ts\",\r\n" +
  "        jobStartAction: \""
);
// The export button is wired to a job with start, status and download actions under the
// application name, and sends the filter form as its data.
out.print(AppConstants.APP_NAME);
out.print(
  "?action=job-start-lucrari-programate\",\r\n" +
  "        jobStatusAction: \""
);
out.print(AppConstants.APP_NAME);
out.print(
  "?action=job-status\",\r\n" +
  "        downloadFileFromRepo: \""
);
out.print(AppConstants.APP_NAME);
out.print(
  "?action=download-file-from-repo\",\r\n" +
  "        jobData: {\r\n" +
  "            form: $('zaforma')\r\n" +
  "        }\r\n" +
  "    }, \"btn-export-excel-lp\");\r\n" +
  "\r\n" +
  "</script>"
);


       
      } catch( ThreadDeath tde){
            // Thread death and out-of-memory errors are rethrown unchanged instead of being turned
            // into an error page.
            throw tde;
      } catch( OutOfMemoryError ome){
            throw ome;
      } catch( Throwable t){
       
            // SkipPageException just ends the page. Any other failure, including an unknown
            // durataInterval, clears buffered output (an IOException there is ignored) and goes to
            // the container's page-exception handling.
            if(!(t instanceof SkipPageException)){
                try {
                    out.clear();
                } catch (final IOException ex) { }
                pageContext.handlePageException(t);
            }
        }
        finally{
             // Runs on every path, so the page context is released even after an error.
             _jspxFactory.releasePageContext(pageContext);
        }
      }

 /**
  * Creates the localisation filter tag, injects its resources and binds it to the page context. It
  * renders the tag into the current writer, which is the pushed body when called from _jspService,
  * and then invokes its pre-destroy hook. The parent argument is not used, and the method returns
  * false in every case.
  */
 private boolean  callFiltruLocalizare( PageContextImpl pageContext, JspTag parent )
            throws Throwable 
      {
          pageContext.getOut();
          tag_filtru_2d_localizare_1875650_1618159818364 filtru = new tag_filtru_2d_localizare_1875650_1618159818364();
           resourceInjector.inject(filtru);
          filtru.setJspContext( pageContext );
          filtru.doTag();
          resourceInjector.invokePreDestroyMethod(filtru);
          
          return false;
      }
}
