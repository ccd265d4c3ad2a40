/*
 * Renders the page for assigning a locality to an operating centre. The page has a left-hand menu
 * of four actions, any error or info messages, and a POST form with the allocation id, two
 * locality names, a county select and a centre select grouped by branch. _jspService reads objects
 * placed in request attributes ("alocare", "sucursale", "centre", "judete", "_errorMessage") and
 * writes markup to the page writer in document order. Two static helpers support it: in matches
 * the action parameter against menu actions, and escapeHtml encodes values placed inside quoted
 * attributes. Inline script wires two autocomplete inputs, the second scoped by the first's
 * current text.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_8e93b931585819702a454bfc494830e6f9a5707f_edit_2d_alocare_1496836194528 extends JspBase
{
  /**
   * Returns true only when s is non-null, non-empty and equal to one of values; null entries are
   * skipped, so in(null, "x") and in("", "") are both false. Example: in("localitati-nealocate",
   * "a", "localitati-nealocate") returns true on the second value.
   */
  private static boolean in( String s, String ... values){
    if (s==null) return false;
    if (values==null || s.length()==0) return false;
    for (String v  : values){
      if ( v!=null && v.equals(s)){
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces the five characters that can end a quoted attribute or open a tag with entities, so
   * "A&B <x>" becomes "A&amp;B &lt;x&gt;". Null in gives null out, which JspWriter.print writes as
   * the text "null".
   */
  private static String escapeHtml(String s){
    if (s==null) return null;
    // The builder is presized to the input length; each escape only lengthens the text, so the
    // builder may still grow.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i=0; i<s.length(); i++){
      char ch = s.charAt(i);
      switch (ch){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page in one pass from the session, request parameters and request attributes.
   * The page context obtained here is released in the finally block on every exit path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {


    JspFactory factory        = JspFactory.getDefaultFactory();
    // No error page URL, session required, a 32768-character buffer and autoflush on. The buffer
    // matters to the catch block: out.clear() can discard only output not yet flushed.
    PageContext pageContext   = factory.getPageContext(this, request, response, null, true, 32768, true);
    ServletConfig config      = pageContext.getServletConfig(); 
    ServletContext application= pageContext.getServletContext();
    PageContextImpl _jspx_page_context= (PageContextImpl)pageContext;
         Object injectionObj=((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session       = pageContext.getSession();
    // Content type is set only while the response is uncommitted, since header changes after
    // commit no longer reach the client.
    if (!response.isCommitted())
      response.setContentType("text/html;charset=UTF-8");
    JspWriter out             = pageContext.getOut();
    Object page               = this;
    try{

      SessionUtils.getUserLogat(session);

  boolean printVersion =  ( request.getParameter("printVersion")!=null && "true".equals( request.getParameter("printVersion")))
      || ( request.getAttribute("printVersion")!=null && "true".equals( request.getAttribute("printVersion")));

  ro.melsatia.common.types.Category filiala = CallcenterSessionUtils.getFiliala(session);
  ro.melsatia.common.types.Category sucursala = CallcenterSessionUtils.getSucursala(session);
  ro.melsatia.common.types.Category centru = CallcenterSessionUtils.getCentru(session);
  ro.melsatia.common.types.Category formatia = CallcenterSessionUtils.getFormatia(session);

  // The page needs these attributes. alocare is dereferenced for id, names, county and centre, and
  // judete, sucursale and centreMap are iterated. A missing one throws NullPointerException, which
  // reaches the catch block below.
  AlocareLocalitateCentru alocare = (AlocareLocalitateCentru)request.getAttribute("alocare");
  Category[] sucursale = (Category[])request.getAttribute("sucursale");
  Map<Category, Category[]> centreMap = (Map<Category, Category[]>)request.getAttribute("centre");
  Localitate[] judete = (Localitate[])request.getAttribute("judete");
  List<String> errorMessages = (List<String>)request.getAttribute("_errorMessage");

      out.print("\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n    <tr>\r\n        <td  width=\"180\" valign=\"top\">\r\n            ");


        // selected picks which of the four menu items gets class="selected". "1" covers allocated
        // localities and the two reallocation actions, "2" unallocated, "3" the edit action and
        // "4" the sync action. Any other or missing action leaves "" and nothing is highlighted.
        // Example: action=load-realocare-reclamatii gives "1".
        String selected = "";
        String action = request.getParameter("action");
        if (in(action, "alocare-localitati","load-realocare-reclamatii","realocare-reclamatii")){
            selected = "1";
        } else if (in(action, "localitati-nealocate")){
            selected = "2";
        } else if (in(action, "edit-alocare-localitate-ce","edit-alocare-localitate-ce")){
            selected = "3";
        } else if (in(action, "sync-adr-history")){
            selected = "4";
        }

      out.print("\r\n\r\n<ul class=\"menu\">\r\n    <li ");
      // Only one code is ever assigned above, so at most one li carries the class.
      out.print(selected.equals("1") ? "class=\"selected\"" : "");
      out.print(">\r\n        <a href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=alocare-localitati\">Localit\u0103\u0163i alocate</a>\r\n    </li>\r\n    <li ");
      out.print(selected.equals("2") ? "class=\"selected\"" : "");
      out.print(">\r\n        <a href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=localitati-nealocate\">Localit\u0103\u0163i nealocate</a>\r\n    </li>\r\n    <li ");
      out.print(selected.equals("3") ? "class=\"selected\"" : "");
      out.print(">\r\n        <a href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=edit-alocare-localitate-ce\">Alocare localitate</a>\r\n    </li>\r\n    <li ");
      out.print(selected.equals("4") ? "class=\"selected\"" : "");
      out.print(">\r\n        <a href=\"");
      out.print(AppConstants.APP_NAME);
      // The script also marks the clicked item's li as selected on the client, before the next
      // page arrives.
      out.print("?action=sync-adr-history\">Sincronizare nomenclator</a>\r\n    </li>\r\n</ul>\r\n\r\n<script type=\"text/javascript\">\r\n    jQuery(document).ready(function(){\r\n        jQuery(\".menu a\").click(function(){\r\n            jQuery(this).parent().addClass(\"selected\");\r\n        });\r\n    });\r\n</script>");
      out.print("\r\n        </td>\r\n        <td class=\"pl5\">\r\n            <b>Alocare localitate la Centru Exploatare</b>\r\n            <div class=\"spacer\"></div>\r\n\r\n            ");
 
    // Only one of the two message kinds is read per request: when mesgErr is set, mesgInfo is
    // ignored even if present.
    String[] MESG_ERR = null;
    String[] MESG_INFO = null;
    if (request.getAttribute("mesgErr")!=null){
        // The attribute must hold a String[]; another type throws ClassCastException, handled by
        // the catch block.
        MESG_ERR = (String[])request.getAttribute("mesgErr");
    } else if (request.getAttribute("mesgInfo")!=null){
        MESG_INFO = (String[])request.getAttribute("mesgInfo");
    }
    if (MESG_ERR!=null && MESG_ERR.length>0) {
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
 
        for (int i=0; i<MESG_ERR.length; i++){ 
      out.print("\r\n              <tr><td>");
      // Each message passes through AppConstants.formatSimple before output.
      out.print(AppConstants.formatSimple(MESG_ERR[i]));
      out.print("</td></tr>\r\n          ");
 } 
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");

        // Removing the attribute after display keeps a later include or forward in the same
        // request from showing the messages again.
        request.removeAttribute("mesgErr");
    }

    if (MESG_INFO!=null && MESG_INFO.length>0) {
      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");

            for (int i=0; i<MESG_INFO.length; i++){
          
      out.print("\r\n                <tr><td>");
      out.print(AppConstants.formatSimple(MESG_INFO[i]));
      out.print("</td></tr>\r\n          ");
 } 
      out.print("\r\n        </table>\r\n    </fieldset>\r\n");

        request.removeAttribute("mesgInfo");}
            
 // A third, independent message channel: each string in the "_errorMessage" list is printed on its
 // own line inside a red div.
 if (errorMessages != null && errorMessages.size() > 0) {
      out.print("\r\n                <div style=\"color: red\">\r\n                    ");
 for(String em : errorMessages) { 
      out.print(em);
      out.print("<br/>\r\n                    ");
}
      out.print("\r\n                </div>\r\n            ");
} 
      out.print("\r\n\r\n        <form action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=save-alocare-localitate-ce\" method=\"post\">\r\n            <input type=\"hidden\" name=\"id\" value=\"");
      // The hidden id goes back with the post to save-alocare-localitate-ce, so the save targets
      // this allocation.
      out.print(alocare.getId());
      out.print("\"/>\r\n            <input type=\"hidden\" name=\"referer\" value=\"");
      // referer is resolved through the expression evaluator across the page scopes. The escaped
      // value fills this hidden field and also the cancel button's data-href further down.
      out.print(escapeHtml((String) _jspx_page_context.evaluateInternal("${referer}", String.class, false, null)));
      out.print("\"/>\r\n            <table>\r\n                <tr>\r\n                    <td>\r\n                        <label for=\"");
      out.print( "LOCALITATE" );
      out.print("\">\r\n                            ");
      out.print( CallcenterHelper.getConfiguration().getLabelLocalitate1() );
      out.print(":\r\n                        </label>\r\n                    </td>\r\n                    <td>\r\n                        <input type=\"hidden\" id=\"");
      out.print( "COD_MUNICIPIU" );
      out.print("\" name=\"");
      out.print( "COD_MUNICIPIU" );
      out.print("\" value=\"");
      // Both hidden code fields come from request parameters, with -1 as the default passed to
      // ObjectUtils.getLongValue. A re-shown form therefore keeps codes chosen before the post.
      out.print( ObjectUtils.getLongValue(request.getParameter("COD_MUNICIPIU"), -1L) );
      out.print("\">\r\n                        <input style=\"width: 100%\" type=\"text\" id=\"");
      out.print( "LOCALITATE" );
      out.print("\" name=\"");
      out.print( "LOCALITATE" );
      out.print("\" value=\"");
      // The visible text fields show the allocation's stored names, not the posted text, escaped
      // for the attribute.
      out.print( escapeHtml(ObjectUtils.getStringValue(alocare.getMunicipiu())) );
      out.print("\" sugestWidth=\"250\">\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td>\r\n                        <label for=\"");
      out.print( "LOCALITATE2" );
      out.print("\">\r\n                            ");
      out.print( CallcenterHelper.getConfiguration().getLabelLocalitate2() );
      out.print(":\r\n                        </label>\r\n                    </td>\r\n                    <td>\r\n                        <input type=\"hidden\" id=\"");
      out.print( "COD_LOCAL" );
      out.print("\" name=\"");
      out.print( "COD_LOCAL" );
      out.print("\" value=\"");
      out.print( ObjectUtils.getLongValue(request.getParameter("COD_LOCAL"), -1L) );
      out.print("\" >\r\n                        <input style=\"width: 100%\" type=text id=\"");
      out.print( "LOCALITATE2" );
      out.print("\" name=\"");
      out.print( "LOCALITATE2" );
      out.print("\" value=\"");
      out.print( escapeHtml(ObjectUtils.getStringValue(alocare.getLocalitate())) );
      out.print("\" sugestWidth=\"200\" >\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td>\r\n                        <label for=\"");
      out.print( "JUDET" );
      out.print("\">Jude\u0163:</label>\r\n                    </td>\r\n                    <td>\r\n                        <select id=\"");
      out.print( "JUDET" );
      out.print("\" name=\"");
      out.print( "JUDET" );
      out.print("\" style=\"width: 100%\">\r\n                            <option value=\"-1\">Selecta\u0163i:</option>\r\n                            ");
 // Each county option uses the county name as both value and label. The option equal to
 // alocare.getJudet(), ignoring case, is preselected; when none match, the leading -1 option
 // remains the default.
 for (Localitate localitate : judete) { 
      out.print("\r\n                                <option value=\"");
      out.print( localitate.getDenumireJudet() );
      out.print("\" ");
      out.print( localitate.getDenumireJudet().equalsIgnoreCase(alocare.getJudet()) ? "selected" : "");
      out.print(">");
      out.print( localitate.getDenumireJudet() );
      out.print("</option>\r\n                            ");
} 
      out.print("\r\n                        </select>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td>\r\n                        <label for=\"idCentru\">\r\n                            La Centrul Exploatare:\r\n                        </label>\r\n                    </td>\r\n                    <td>\r\n                        <select id=\"idCentru\" name=\"idCentru\">\r\n                            <option value=\"-1\">Selecta\u0163i:</option>\r\n                            ");
 // Centres are grouped into one optgroup per branch, labelled "code - name". centreMap is looked
 // up with the branch object itself, so a branch counts as present only if it matches a key by
 // equals and hashCode.
 for (Category suc: sucursale) { 
      out.print("\r\n                            <optgroup label=\"");
      out.print( ObjectUtils.getStringValue(suc.getCodSap()) );
      out.print(" - ");
      out.print( ObjectUtils.getStringValue(suc.getName()) );
      out.print("\">\r\n                                ");
 Category[] centre = centreMap.get(suc);
                                    for (Category c : centre) { 
      out.print("\r\n                                    <option ");
      // The centre whose id matches the allocation's centre is preselected; otherwise the -1
      // placeholder stays first and selected.
      out.print( c.getId() == alocare.getIdCentru() ? "selected" : "");
      out.print(" value=\"");
      out.print( c.getId() );
      out.print("\">\r\n                                        ");
      out.print( c.getCodSap() );
      out.print(" - ");
      out.print( ObjectUtils.getStringValue(c.getName()) );
      out.print("\r\n                                    </option>\r\n                                ");
} 
      out.print("\r\n                            </optgroup>\r\n                            ");
} 
      out.print("\r\n                        </select>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td>&nbsp;</td>\r\n                </tr>\r\n                <tr>\r\n                    <td colspan=\"2\">\r\n                        <input type=\"submit\" value=\"Salveaz\u0103 alocare\" />\r\n                        <input type=\"button\" value=\"Renun\u021b\u0103\" data-href=\"");
      out.print(escapeHtml((String) _jspx_page_context.evaluateInternal("${referer}", String.class, false, null)));
      // The first provider returns the municipality search URL ending in q=, ready for the typed
      // text to be appended.
      out.print("\" />\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </form>\r\n    </td>\r\n</tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    //municipiu sugest\r\n    var municipiuAjaxDataProvider = new AjaxDataProvider( function(){\r\n        return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=callcenter_cautMunicipiu&q=\";\r\n    });\r\n\r\n    //localitate sugest\r\n    var localitate2AjaxDataProvider = new AjaxDataProvider( function(){\r\n        return \"");
      out.print(AppConstants.APP_NAME);
      // The second provider reads the current LOCALITATE text each time it builds the URL. This
      // limits locality suggestions to whatever municipality is typed above at that moment.
      out.print("?action=callcenter_cautLocalitate22&mun=\" + $(\"");
      out.print( "LOCALITATE" );
      out.print("\").value + \"&SUGEST_Q_QUERY=\";\r\n    });\r\n\r\n    function initSugests(){\r\n        new InputSugest( $(\"");
      out.print( "LOCALITATE" );
      out.print("\"), $(\"");
      out.print( "COD_MUNICIPIU" );
      // Choosing a municipality clears the locality name and code and sets the county from the
      // item. This prevents a locality from another municipality staying paired with it, and focus
      // then moves to the locality field.
      out.print("\"), municipiuAjaxDataProvider, {\r\n            onSelect : function( item){\r\n                $(\"");
      out.print( "LOCALITATE" );
      out.print("\").value = item.denMunicipiu;\r\n                $('");
      out.print( "COD_LOCAL" );
      out.print("').value ='';\r\n                $('");
      out.print( "LOCALITATE2" );
      out.print("').value ='';\r\n                $('");
      out.print( "LOCALITATE2" );
      out.print("').focus();\r\n                $('");
      out.print( "JUDET" );
      out.print("').value = item.denJudet;\r\n            }\r\n        });\r\n\r\n        new InputSugest( $(\"");
      out.print( "LOCALITATE2" );
      out.print("\"), $(\"");
      out.print( "COD_LOCAL" );
      // Choosing a locality also fills municipality code, name and county from the item, so the
      // four fields agree even when the user starts from the second input.
      out.print("\"), localitate2AjaxDataProvider, {\r\n            onSelect : function( item){\r\n                $('");
      out.print( "LOCALITATE2" );
      out.print("').value = item.denLocalitate;\r\n                $('");
      out.print( "COD_MUNICIPIU" );
      out.print("').value = item.codMunicipiu;\r\n                $('");
      out.print( "LOCALITATE" );
      out.print("').value = item.denMunicipiu;\r\n                $('");
      out.print( "JUDET" );
      // initSugests runs one second after the script is parsed, not on a document-ready event, so
      // the inputs have no suggestions during that first second.
      out.print("').value = item.denJudet;\r\n            }\r\n        });\r\n    }\r\n\r\n    setTimeout(\"initSugests()\", 1000);\r\n</script>\r\n\r\n");
    }
    catch( ThreadDeath tde )
    {
      // ThreadDeath and OutOfMemoryError are rethrown untouched, so they bypass the page-exception
      // handling below.
      throw tde;
    }
    catch( OutOfMemoryError ome )
    {
      throw ome;
    }
    catch( Throwable __ee )
    {
      // SkipPageException means the page was stopped on purpose and is dropped silently. Any other
      // throwable clears buffered output and goes to handlePageException. An IOException from
      // clear is ignored so the original error is still handled.
      if( (!(__ee instanceof SkipPageException)) ){
        try{
          out.clear();}
        catch(IOException iox)
        {
        }
        _jspx_page_context.handlePageException(__ee);
      }
    }
    finally{
      // Releasing in finally returns the page context to the factory on every path, including the
      // rethrown errors above.
      factory.releasePageContext(pageContext);
    }
  }
}
