/*
 * Renders the event report page inside a page template, as an HTML fragment. It reads the
 * logged-in user and the selected filiala, sucursala and centru from the session. When the
 * required selection is missing, it shows only a prompt; otherwise it outputs a form with a date
 * range, an optional DED-L checkbox, a summary of the chosen categories and one block per
 * RaportOdRow taken from request attributes. Output is buffered with pushBody/popBody so that the
 * breadcrumb and the body can be handed to the template as strings before its doTag runs.
 * renderLocalizare and BreadcrumbFragment produce the breadcrumb text.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;

import java.io.Writer;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.CategoryODAccessDB;

import web.tag_datetimefield_1875650_1618159817963;
import web.tag_localizare_2d_od_1875650_1618159819417;
import web.tag_template_2d_od_1875650_1618159820883;

@SuppressWarnings("all")
public class RaportEvenimenteOd extends JspBase {

  /**
   * Steps run in a fixed order: open the page context, buffer the breadcrumb, buffer the body (or
   * a prompt), then pass both to the template tag. Any early exit must still pop the body buffer
   * and call doTag, or the page would render empty.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
    javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session;
    javax.servlet.jsp.JspWriter out;
    javax.servlet.ServletContext application;
    javax.servlet.ServletConfig config;
    java.lang.Object page;
    // The arguments request a session-enabled page context with a 32768-byte autoflushing output
    // buffer.
    pageContext = _jspxFactory.getPageContext(this,request,response,null, true, 32768, true);
    config = pageContext.getServletConfig();
    application = pageContext.getServletContext();
    com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_pageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;
    com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper _jspx_resourceInjector =((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    session = _jspx_pageContext.getSession();
    // The content type is set only while headers can still change; after a commit the call would
    // have no effect.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    out = pageContext.getOut();
    page = this;
    try {
       User user =  LpodSessionUtils.getUserLogat (session) ;
      CategoryOD filiala =  LpodSessionUtils.OD.getFiliala(session) ;
      CategoryOD sucursala =  LpodSessionUtils.OD.getSucursala(session) ;
      CategoryOD centruExploatare =  LpodSessionUtils.OD.getCentru(session) ;
      // This must be set before renderLocalizare runs, because the breadcrumb fragment resolves
      // the link prefix through the ${ctx} expression.
      request.setAttribute( "ctx" , AppConstants.APP_NAME);
      tag_template_2d_od_1875650_1618159820883  _jspx_th_template_0 = new tag_template_2d_od_1875650_1618159820883 ();
      _jspx_resourceInjector.inject(_jspx_th_template_0);
      _jspx_th_template_0.setJspContext(_jspx_pageContext);
      _jspx_th_template_0.setParent(null);
      _jspx_th_template_0.setTitle( "Raport evenimente" );
      // The breadcrumb is written into this pushed buffer rather than the response, so its text
      // can be captured as a string. renderLocalizare returns false on every path, so the return
      // is never taken.
      out= _jspx_pageContext.pushBody();
      if(renderLocalizare(_jspx_pageContext,null))
      return;
      // The buffer is read before popBody. Popping first would discard it and restore the outer
      // writer.
      String str = ((javax.servlet.jsp.tagext.BodyContent)out).getString();
      str = str.trim();
      out= _jspx_pageContext.popBody();
      _jspx_th_template_0.setBreadcrumb( str);
      // A second buffer collects the page body, including the prompts in the early-exit branches
      // below.
      out= _jspx_pageContext.pushBody();
      // Under runAsFiliala, a filiala must be selected. A missing filiala or a negative id shows
      // only the prompt, while an id of 0 passes this check.
      if(Application. runAsFiliala()){
        if(filiala == null || filiala.getId()<0) {
          out.print("\r\n\r\n            <br/>\r\n            Va rugam sa selectati o filiala din <a class=\"link\" href=\"");
          out.print( AppConstants.APP_NAME );
          out.print("?action=home\" >pagina principala.</a>\r\n            <br/>\r\n            <br/>\r\n\r\n            ");
          // This return, and the one below, renders the template with the message before exiting.
          String strFiliala = ((javax.servlet.jsp.tagext.BodyContent)out).getString().trim();
          out= _jspx_pageContext.popBody();
          _jspx_th_template_0.setBody( strFiliala);
          _jspx_th_template_0.doTag();
          _jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_template_0);
          return;
        }
      } else if(Application. runAsAparatCentral()){
      }
      // When the user's OD level is above 1, either a sucursala or a centru with a positive id is
      // required. For example, a level-2 user with neither selected gets only the prompt. A null
      // user makes this line throw, and the catch block below handles the exception.
      if( user.getOdLevel() > 1 && ( sucursala == null || sucursala.getId()<=0) && (centruExploatare == null || centruExploatare.getId()<=0)) {
        out.print("\r\n    <br>\r\n         Va rugam sa selectati un DED / DED-L din\r\n         <a class=\"link\" href=\"");
        out.print(AppConstants.APP_NAME);
        out.print("?action=home\" >pagina principala.</a>\r\n    <br/>\r\n    <br/>\r\n    ");
        String strDed = ((javax.servlet.jsp.tagext.BodyContent)out).getString().trim();
        out= _jspx_pageContext.popBody();
        _jspx_th_template_0.setBody( strDed);
        _jspx_th_template_0.doTag();
        _jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_template_0);
        return;
      }
      // These values are request attributes placed before this page runs. They are only read here,
      // never computed.
      List result = (List) request.getAttribute( "result");
      Date dataStart = (Date) request.getAttribute( "dataStart");
      Date dataStop = (Date) request.getAttribute( "dataStop");
      // The request must carry a non-null error attribute, since it is unboxed in the if tests
      // below.
      Boolean error = (Boolean) request.getAttribute( "error");
      // The checkbox applies only when a sucursala is chosen and no centru is. For example,
      // sucursala 5 with centru null gives true, and any centru with an id above 0 gives false.
      boolean checkBifaDedl = sucursala != null && sucursala.getId()>0 && (centruExploatare == null || centruExploatare.getId()<=0);
      boolean faraDEDL = true;
      // faraDEDL stays true whenever the checkbox is not shown. When it is shown, only a submitted
      // fara_dedl value of 1 keeps it true; 0 is passed as the default when the parameter is
      // missing.
      if(checkBifaDedl){
        faraDEDL = 1 == ObjectUtils.getIntValue(request.getParameter("fara_dedl"), 0);
      }
      // checkData holds the IDs from the category selection. It drives the summary text printed
      // under the form.
      CategoryCheckData checkData = LpodSessionUtils.getCategoriiSelectate(session);
      out.print("\r\n\r\n<style type=\"text/css\">\r\n    .bordered td{\r\n        border : 1px solid #999999;\r\n        background-color: white;\r\n    }\r\n\r\n</style>\r\n\r\n<table border=0 width=\"80%\" style=\"margin-top: 10px;\">\r\n\r\n    <tr>\r\n        <td align=\"center\" style=\"font-weight:bold;\">RAPORT EVENIMENTE</td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td>\r\n            <form name=\"zaforma\" action=\"");
      out.print( AppConstants.APP_NAME );
      out.print("?action=raport-evenimente-od\" method=\"post\" style=\"margin-top: 10px\">\r\n                <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n\r\n                <table>\r\n                    <tr valign=\"top\">\r\n                        <td align=\"left\">\r\n\r\n                            <A href=\"#\" title=\"Click pentru a selecta mai multe categorii\" onClick=\"openCheckCategorii(); return false\" class=\"link\"><IMG alt=\"Click pentru a selecta mai multe sucursale/C.E.\" border=0 width=12 height=13 hspace=3 src=\"");
      out.print( AppConstants.WEB_RESOURCE_PATH+"/images/icon_mini_search.gif");
      out.print("\"></A>\r\n                            &nbsp;\r\n                            Data :\r\n                            ");
      // Each date field is a separately created tag instance, injected, run and destroyed in turn.
      // The fields post data_start and data_stop with the values read from the request.
      tag_datetimefield_1875650_1618159817963  _jspx_th_datetimefield_0 = new tag_datetimefield_1875650_1618159817963 ();
      _jspx_resourceInjector.inject(_jspx_th_datetimefield_0);
      _jspx_th_datetimefield_0.setJspContext(_jspx_pageContext);
      _jspx_th_datetimefield_0.setParent(null);
      _jspx_th_datetimefield_0.setName( "data_start" );
      _jspx_th_datetimefield_0.setValue( dataStart );
      _jspx_th_datetimefield_0.setHourFirst( new Boolean(true) );
      _jspx_th_datetimefield_0.doTag();
      _jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_datetimefield_0);
      out.print("\r\n                            -\r\n                            ");
      tag_datetimefield_1875650_1618159817963  _jspx_th_datetimefield_1 = new tag_datetimefield_1875650_1618159817963 ();
      _jspx_resourceInjector.inject(_jspx_th_datetimefield_1);
      _jspx_th_datetimefield_1.setJspContext(_jspx_pageContext);
      _jspx_th_datetimefield_1.setParent(null);
      _jspx_th_datetimefield_1.setName( "data_stop" );
      _jspx_th_datetimefield_1.setValue( dataStop );
      _jspx_th_datetimefield_1.setHourFirst( new Boolean(true) );
      _jspx_th_datetimefield_1.doTag();
      _jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_datetimefield_1);
      // The checkbox is printed pre-checked from faraDEDL, so the state chosen on the last submit
      // is shown again.
      if(checkBifaDedl) {
        out.print("\r\n\r\n                                &nbsp;\r\n\r\n                                <input type=\"checkbox\" name=\"fara_dedl\" value=\"1\" ");
        out.print( faraDEDL ? "checked" : "" );
        out.print(" id=\"fara_dedl\">\r\n                                <label for=\"fara_dedl\">Fara DED-L subordonate</label>\r\n\r\n                            ");
      }
      // doExport sets toExport to 1, submits, then resets it to 0 after 300 ms. Without the reset,
      // a later click on the run button would submit toExport=1 again.
      out.print("\r\n\r\n                        </td>\r\n\r\n                        <td align=\"right\">\r\n                            &nbsp;<input type=\"submit\" value=\"Ruleaza raport\" />\r\n                            &nbsp;<input type=\"button\" value=\"Export\" onclick=\"doExport()\" />\r\n\r\n                            <script type=\"text/javascript\">\r\n                                 function doExport(){\r\n                                     document.zaforma.toExport.value = '1';\r\n                                     document.zaforma.submit();\r\n                                     setTimeout(function(){\r\n                                         document.zaforma.toExport.value = '0';\r\n                                     }, 300);\r\n                                 }\r\n                            </script>\r\n                        </td>\r\n                    </tr>\r\n                    <tr>\r\n                    ");
      // The 90-day message depends only on the error attribute; no date range is checked on this
      // page.
      if(error) {
        out.print("\r\n                      <tr>\r\n                         <td>\r\n                             <span id=\"spanMaxPeriod\" style=\"color: red;\">\r\n                                Va rugam selectati o perioada de maxim 90 de zile.\r\n                             </span>\r\n                         </td>\r\n                      </tr>\r\n                      ");
      }
      // The summary lists one line per selection, joined with <br>. A centru prints as "filiala,
      // sucursala, centru", a sucursala as "filiala, sucursala" and a filiala as its name alone.
      if(checkData.someDataChecked()){
          StringBuffer strCategorii = new StringBuffer("");
          long[] idCentre = checkData.getIdCentre();
          Set sucursaleSelectate = new HashSet();
          Set filialeSelectate = new HashSet();
          // Each centru is resolved up two parent levels. An entry is skipped if the centru, its
          // parent or its grandparent cannot be loaded by id.
          for(int i=0; i<idCentre.length; i++){
            long id = idCentre[i];
            CategoryOD c = CategoryODAccessDB.getById(id);
            if(c != null) {
              CategoryOD s = CategoryODAccessDB.getById(c.getIdParent());
              if(s != null) {
                CategoryOD f = CategoryODAccessDB.getById(s.getIdParent());
                if(f != null){
                  // A separator is added only after the first entry, so the text never starts with
                  // <br>.
                  if(strCategorii.length() > 0){
                      strCategorii.append("<br>");
                  }
                  strCategorii.append(f.getName());
                  strCategorii.append(", ");
                  strCategorii.append(s.getName());
                  strCategorii.append( ", ");
                  strCategorii.append(c.getName());
                  // Recording the parents here lets the next two loops skip sucursale and filiale
                  // already shown inside a centru line. For example, centru 7 under sucursala 3
                  // and filiala 1 means a selected sucursala 3 and filiala 1 are not printed
                  // again.
                  sucursaleSelectate.add(new Long(s.getId()));
                  filialeSelectate.add(new Long(f.getId()));
                }
              }
            }
          }
          // A sucursala is printed only if no centru line already contains it. Sucursale printed
          // in this loop are not added to filialeSelectate, so their filiala can still appear on
          // its own line below.
          long[] idSucursale = checkData.getIdSucursale();
          for(int i=0; i<idSucursale.length; i++){
            long id = idSucursale[i];
            if(!sucursaleSelectate.contains(new Long(id))){
              CategoryOD s = CategoryODAccessDB.getById(id);
              if(s != null) {
                CategoryOD f = CategoryODAccessDB.getById(s.getIdParent());
                if(f != null){
                  if(strCategorii.length() > 0){
                      strCategorii.append("<br>");
                  }
                  strCategorii.append(f.getName());
                  strCategorii.append(", ");
                  strCategorii.append(s.getName());
                }
              }
            }
          }
          long[] idFiliale = checkData.getIdFiliale();
          for(int i=0; i<idFiliale.length; i++){
            long id = idFiliale[i];
            if(!filialeSelectate.contains(new Long(id))){
              CategoryOD f = CategoryODAccessDB.getById(id);
              if(f != null){
                if(strCategorii.length() > 0){
                    strCategorii.append("<br>");
                }
                strCategorii.append(f.getName());
              }
            }
          }
          out.print(strCategorii);
      }
      out.print("\r\n                </table>\r\n\r\n                <table border=\"1\" style=\"margin-top: 10px; font-size:12px\" cellspacing=\"1\" cellpadding=\"3\" width=\"100%\">\r\n\r\n                    ");
      // The "Fara evenimente" line is shown only when there is no error and the list is null or
      // empty. With error true, the else branch runs instead.
      if( !error && (result == null  || result.size() == 0) ) {
        out.print("\r\n                        <tr>\r\n                            <td >Fara evenimente ...</td>\r\n                        </tr>\r\n\r\n                    ");
      }
      else{

        // Each element is cast to RaportOdRow, so the list must hold only that type.
        for( int i = 0 ; i < result.size() ; i++ ){

            RaportOdRow row = (RaportOdRow) result.get(i);
            out.print("\r\n\r\n                        <tr>\r\n                            <td>\r\n                                <table width=\"100%\">\r\n                                    <tr>\r\n                                        <td>\r\n                                            <nobr><b>");
            out.print( row.getLocatie() );
            out.print( " EVENIMENT: " );
            out.print( AppConstants.format( row.getDataEveniment() ) );
            out.print("</b> </nobr>\r\n                                        </td>\r\n                                    </tr>\r\n                                    <tr>\r\n                                        <td>\r\n                                            <nobr>\r\n                                                ");
            out.print( AppConstants.format( row.getDenLocatie(), "" ) );
            // The second location name, and each optional text below, is printed only when it is
            // non-empty; each is preceded by its label.
            if(!StringUtils.isZeroLength( row.getDenLocatie2())){
              out.print("\r\n                                                    ,");
              out.print( AppConstants.format( row.getDenLocatie2() ));
            }
            out.print("\r\n                                            </nobr>\r\n\r\n                                            <br/> ");
            out.print( Util.formatForHtml( row.getDescriereEveniment()));
            if(!StringUtils.isZeroLength( row.getDefect())){
                out.print("\r\n                                                <br/>\r\n                                                Defect: ");
                out.print( Util.formatForHtml( row.getDefect()));
            }
            if(!StringUtils.isZeroLength( row.getSemnalizari())){
                out.print("\r\n                                                <br/>\r\n                                                Semnalizari: ");
                out.print( Util.formatForHtml( row.getSemnalizari()));
            }
            out.print("\r\n\r\n                                            <br/>\r\n                                            <nobr>\r\n                                                ");
            // For example, a power of 2500 becomes 2.5 here and is printed with the " MW" suffix.
            // When getPi yields no value, the sentinel is used, and the raw getPi value is printed
            // with " kW (conform fisa)" instead.
            double pi = (ObjectUtils.getDoubleValue( row.getPi(), -1)) / 1000; //MW
            // The duration is split as minutes. For example, 135 gives 2 ore and 15 minute, while
            // 45 gives 0 hours, so only "45 minute" is printed.
            long durataOre = row.getDurataEveniment()/60;
            long durataMinute = row.getDurataEveniment()%60;
            out.print("\r\n                                                P.intrerupta = ");
            // the -1 default is divided by 1000 as well
            out.print( pi != -1.0 / 1000 ? AppConstants.format2(pi) + " MW" : (row.getPi() + " kW (conform fisa)"));
            out.print("  &nbsp;&nbsp;t = ");
            out.print(durataOre > 0 ? durataOre+" ore " : "" );
            out.print( durataMinute);
            out.print(" minute\r\n                                            </nobr>\r\n\r\n                                            ");
            if(!StringUtils.isZeroLength( row.getObservatii())) {
              out.print("\r\n                                                <br/>\r\n                                                Observatii: ");
              out.print( Util.formatForHtml( row.getObservatii()));
            }
            out.print("\r\n                                        </td>\r\n                                    </tr>\r\n                                </table>\r\n                            </td>\r\n                        </tr>\r\n\r\n                    ");

        }

      }
      // This closes the form and the outer table. It is the last output captured in the body
      // buffer.
      out.print("\r\n\r\n                </table>\r\n            </form>\r\n        </td>\r\n    </tr>\r\n\r\n\r\n</table>\r\n\r\n\r\n    ");
      String str2 = ((javax.servlet.jsp.tagext.BodyContent)out).getString();
      str2 = str2.trim();
      out= _jspx_pageContext.popBody();
      // The template receives the trimmed body and writes the whole page through doTag. After
      // that, the tag instance is released through the injector.
      _jspx_th_template_0.setBody( str2);
      _jspx_th_template_0.doTag();
      _jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_template_0);
      // This script is written after the template has run, so it goes to the page writer outside
      // the template body. categoriesChecked submits the form named zaforma.
      out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    function categoriesChecked(){\r\n        document.zaforma.submit();\r\n    }\r\n</script>\r\n\r\n\r\n");
    } catch( java.lang.ThreadDeath tde ) {
      throw tde;
    } catch( java.lang.OutOfMemoryError ome ) {
      throw ome;
    } catch( java.lang.Throwable t ) {
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        try {
          out.clear();
        } catch( java.io.IOException e ) {}
        _jspx_pageContext.handlePageException( t );
      }
    } finally {
      // The page context is released on every exit path, including the early returns above.
      _jspxFactory.releasePageContext(_jspx_pageContext);
    }
  }

/**
 * Runs the localizare tag with BreadcrumbFragment as its body, so the breadcrumb is written to the
 * writer current on the page context. When called from _jspService, that writer is the pushed
 * buffer. It returns false unless doTag throws.
 */
private boolean renderLocalizare(com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_pageContext,javax.servlet.jsp.tagext.JspTag _jspx_parent) throws java.lang.Throwable {
com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_page_context=_jspx_pageContext;
_jspx_page_context.getOut();
tag_localizare_2d_od_1875650_1618159819417 _jspx_th_localizare_0 = new tag_localizare_2d_od_1875650_1618159819417 ();
javax.servlet.ServletContext application=_jspx_page_context.getServletContext();
com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper _jspx_resourceInjector =((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)application).getApplicationContext().getInjectionWrapper();
_jspx_resourceInjector.inject(_jspx_th_localizare_0);
_jspx_th_localizare_0.setJspContext(_jspx_page_context);
// Fragment index 0 selects invoke0 in BreadcrumbFragment. A null is passed for the push-body
// counter.
javax.servlet.jsp.tagext.JspFragment _jspx_fragment_0=new BreadcrumbFragment(0,_jspx_page_context,_jspx_th_localizare_0,null);
_jspx_th_localizare_0.setJspBody(_jspx_fragment_0);
_jspx_th_localizare_0.doTag();
_jspx_resourceInjector.invokePreDestroyMethod(_jspx_th_localizare_0);
return false;
}

/**
 * A tag body as a JspFragment. The index given at construction picks which invokeN method writes
 * the content.
 */
private class BreadcrumbFragment extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase{
  private javax.servlet.jsp.tagext.JspTag  parentTag;
  private int[] pushBodyCount;

  public BreadcrumbFragment(int __tmp_index,javax.servlet.jsp.JspContext _jspx_pageContext,javax.servlet.jsp.tagext.JspTag _jspx_parent, int[] pushBodyCount){
    super(__tmp_index,_jspx_pageContext,_jspx_parent);
    this.parentTag = _jspx_parent;
    this.pushBodyCount = pushBodyCount;

  }

  /**
   * Writes the breadcrumb path: a Rapoarte link built from ${ctx}, then the current page name.
   */
  public void invoke0(javax.servlet.jsp.JspWriter out) throws java.lang.Throwable {
    out.print("\r\n            <span class=\"slash\">/</span> <a class=\"link\" href=\"");
    out.print( (java.lang.String) _jspx_pageContext.evaluateInternal("${ctx}", java.lang.String.class, false, null));
    out.print("?action=rapoarte-od\">Rapoarte</a>\r\n            <span class=\"slash\">/</span> Raport Evenimente\r\n        ");

  }

  /**
   * With a non-null writer, output is redirected into it through pushBody. With null, it goes to
   * the context's current writer.
   */
  public void invoke(Writer writer) throws javax.servlet.jsp.JspException{
    javax.servlet.jsp.JspWriter out = null;
    // The push and the popBody in the finally block must stay paired, so that the context's writer
    // is restored even when invoke0 throws.
    if(writer != null) {
      out = this.jspContext.pushBody(writer);
    } else {
      out = this.jspContext.getOut();
    }
    try{
      switch (this.index){
        case 0:
          invoke0(out);
          break;
      }
    }catch(java.lang.Throwable e){
      // SkipPageException is passed through unchanged so the caller can stop page processing.
      // Other exceptions are wrapped in JspException to fit the declared signature.
      if(e instanceof javax.servlet.jsp.SkipPageException){
          throw (javax.servlet.jsp.SkipPageException) e;
        }
        throw new javax.servlet.jsp.JspException(e);
      }finally{
        if(writer != null) {
          this.jspContext.popBody();
        }
      }
    }
  }
}
