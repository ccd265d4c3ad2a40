/*
 * Renders the edit page for one Deranjament record as an HTML form that posts to the
 * save-deranjament action. The form is pre-filled from the bean held by the session attribute
 * deranjament_bean, or from a new Deranjament when that attribute is absent. When the request
 * carries a refreshParent attribute, the page instead emits just a script that sends the parent
 * window to the show-deranjamente list. Server-rendered fields sit alongside client scripts:
 * cascading filiala, sucursala and centru selects loaded over AJAX, date inputs that derive
 * durations and clear out-of-order dates, an energy estimate, a PT suggester, and the pre-submit
 * check dataOK, which either blocks or warns. The closing script fills and selects form elements
 * at load time, so it depends on every element above it already existing.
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

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.binder.DeranjamentBinder;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lib.view.DeranjamentxFieldsView;

/**
 * Page servlet with no fields of its own, so all state lives in the request, the session and the
 * per-request page context created in _jspService.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_editDeranjament_1546893480938
  extends JspBase {

    /**
     * Writes the whole page through the buffered JspWriter, so the HTML, inline scripts and option
     * lists reach the browser in exactly the order of the print calls. ThreadDeath and
     * OutOfMemoryError are rethrown, and SkipPageException ends the page quietly. Any other
     * failure discards the buffered output and goes to the page-exception handler. The page
     * context is released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {

        JspFactory __jspFactory = JspFactory.getDefaultFactory();
        // Arguments follow JspFactory.getPageContext: no error page URL, a session is required (so
        // session below is non-null), a 32768-byte output buffer and auto-flush on. With
        // auto-flush, output past 32768 bytes is sent early, and after that the buffer can no
        // longer be cleared on error.
        PageContext pageContext =
               __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl __pageContextImpl = ((PageContextImpl)pageContext);
        ((ServletContextImpl)__pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // Headers cannot change once the response is committed, so the UTF-8 HTML content type is
        // set only while that is still possible.
        if (!response.isCommitted()){
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object __page = this;
 try{

    //populeaza din wrapper, daca exista
    DeranjamentBinder binder = (DeranjamentBinder)session.getAttribute("deranjament_bean");
    // The binder stored in the session supplies the record being edited. Without it, every field
    // renders from a new Deranjament's defaults.
    Deranjament bean = binder != null ? (Deranjament)binder.getBean() : new Deranjament ();

    // Used only to decide whether the conditii meteo checkbox renders checked for the bean's id.
    DeranjamentxFieldsView deranjamentFieldsView = new DeranjamentxFieldsView();

    //---------------------------------------------//
    //-- static declarations of options
    //---------------------------------------------//
    String cauzeOptions[] = new String[]{
        "", //pt simplicitatea pastrarii valorilor
        "Conditii improprii de functionare",
        "Inundarea instalatiilor",
        "Suprasarcina",
        "Uzura",
        "Neselectivitate",
        "Sigurante necalibrate la abonat",
        "Contact necorespunzator",
        "Actiuni ale unor persoane neautorizate sau utilaje",
        "Actiuni ale pasarilor sau animalelor",

        "Vant puternic",
        "Viscol",
        "Descarcari atmosferice",
        "Inundatii",
        "Alunecari de teren",
        "Caderi de copaci mod natural",
        "Furturi din instalatiile electrice",
        "Caderi de zapada",
        "loviri sau rupreri de cabluri JT sau conductoare LEA JT",
        "accidente auto cu ruperi stalpi JT sau conductoare JT",
        "obiecte cazute pe instalatiile JT",
        "taieri copaci persoane straine neautorizate",
        "crengi luate de vant",
        "vegetatie crescuta in retea aflata pe domeniu privat",
    };
      
    // When refreshParent is set as a request attribute, nothing of the form is written. Instead
    // window.parent is pointed at the list action with selectedId set to the bean id, so the
    // enclosing window reloads the list with that record selected.
    if( request.getAttribute("refreshParent") != null){

/*navigator native interface*/
      out.print("\r\n<script type=\"text/javascript\">\r\n    window.parent.location = \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-deranjamente&selectedId=");
      out.print(bean.getId());
      out.print("\";\r\n</script>\r\n");
  }else{
      


  boolean showLocalizareInputs = bean.getFilialaId() == -1 || bean.getSucursalaId() == -1 || bean.getCentruId() == -1;
  
  // The user is dereferenced later for cc level and role checks. If this returns null, that
  // dereference throws, and the page ends in the exception handler at the bottom.
  User user = SessionUtils.getUserLogat( session);
  boolean printVersion = (request.getParameter("printVersion")!= null && "true".equals(request.getParameter("printVersion"))) ||
                         (request.getAttribute("printVersion")!= null && "true".equals(request.getAttribute("printVersion")));
  
  Category filiala_deranjament = CallcenterSessionUtils.getFiliala( session);
  Category sucursala_deranjament = CallcenterSessionUtils.getSucursala( session);
  Category centru_deranjament = CallcenterSessionUtils.getCentru( session);
  Category formatie_deranjament = CallcenterSessionUtils.getFormatia( session);        

  

      // The form is named zaforma because every script below reaches its fields as
      // document.zaforma.NAME, so renaming it breaks all of them. The hidden IDD field carries the
      // bean id along with the post.
      out.print("\r\n\r\n<form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=save-deranjament\" method=post>\r\n<input type=\"hidden\" name=\"");
      out.print("IDD");
      out.print("\" value=\"");
      out.print(bean.getId());
      out.print("\" />\r\n<table border=1 cellpadding=2 cellspacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<tr>\r\n    <th class=\"gsapthead\" colSpan=2 height=25 noWrap>&nbsp;Deranjament&nbsp;</th>\r\n</tr>\r\n<tr><td>\r\n\r\n");

  String [] MESG_ERR = null;
  String [] MESG_INFO = null;

  // The error list takes precedence: when mesgErr is present, mesgInfo is not read at all, so at
  // most one message fieldset appears per render. Both attributes are expected to hold String
  // arrays.
  if( request.getAttribute("mesgErr")!= null){
       MESG_ERR = (String[])request.getAttribute("mesgErr");
  }else if( request.getAttribute("mesgInfo")!= null){
       MESG_INFO = (String[])request.getAttribute("mesgInfo");
  }
  
  // Each error line goes through AppConstants.formatSimple before printing. The attribute is
  // removed afterwards, so anything later in the same request that looks for mesgErr will not find
  // it.
  if( MESG_ERR != null && MESG_ERR.length>0){

      out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
    	for( int i=0;i < MESG_ERR.length; i++){
      
          out.print("\r\n              <tr><td>");
          out.print(AppConstants.formatSimple(MESG_ERR[i]));
          out.print("</td></tr>\r\n          ");
				}
          out.print("\r\n        </table>\r\n    </fieldset>\r\n");
          request.removeAttribute("mesgErr");
			}
        
        // Same layout as the error block with a green legend. An empty array renders nothing
        // because of the length check.
        if (MESG_INFO != null && MESG_INFO.length > 0) {
          out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
          for (int i = 0; i < MESG_INFO.length; i++) {
              out.print("\r\n                <tr><td>");
              out.print(AppConstants.formatSimple(MESG_INFO[i]));
              out.print("</td></tr>\r\n          ");
				}
          out.print("\r\n        </table>\r\n    </fieldset>\r\n");
          request.removeAttribute("mesgInfo");
      }
      out.print("\r\n\r\n<fieldset>\r\n    <legend><b>&nbsp;Localizare Deranjament</b></legend>\r\n    <table width=\"100%\" style=\"font-size:12\" >\r\n        <tr>\r\n            <td>\r\n                Filiala:\r\n                <SELECT name=\"");
      out.print("FILIALA_ID");
      out.print("\" onchange=\"fill_sucursala_select()\" class=\"gSAPSelect\">\r\n                    <OPTION value=\"-1\">EXEMPLA SA:</OPTION>\r\n                    ");
  // Top-level filiale are the categories whose parent id is -1. Option value -1 is the placeholder
  // that dataOK rejects, and a null result leaves only that placeholder.
  Category filiale [] = CategoryAccessDB.getAllCategoriesByParentId( -1);
  if( filiale != null){
    for( int i=0; i<filiale.length; i++){
      out.print("\r\n                    <OPTION ");
      // The option matching bean.getFilialaId() is marked selected on the server.
      // fill_sucursala_select reads exactly this selection at load time to request the sucursale.
      out.print( filiale[i].getId()==bean.getFilialaId()?"selected":"");
      out.print(" value=\"");
      out.print(filiale[i].getId());
      out.print("\">");
      out.print(filiale[i].getName() );
      out.print("</OPTION>\r\n                    ");
    }
  }
      // The sucursala and centru selects start with only the -1 placeholder, inside spans with ids
      // sucursalaDiv and centruDiv. The scripts replace those spans' contents with server-built
      // selects, so the span ids must stay as they are.
      out.print("\r\n                </SELECT>&nbsp;&nbsp;\r\n\r\n                Sucursala:\r\n             <span id=\"sucursalaDiv\">\r\n             <SELECT name=\"");
      out.print("SUCURSALA_ID");
      out.print("\" class=\"gSAPSelect\" onchange=\"fill_centru_select()\" >\r\n                 <option value=\"-1\">Selectati:</option>\r\n             </SELECT></span>&nbsp;&nbsp;\r\n\r\n                C.E.:\r\n             <span id=\"centruDiv\">\r\n                 <SELECT name=\"");
      out.print("SECTIE_ID");
      // fill_sucursala_select(selectedValue, disabled, firstShow) first empties both child selects
      // so no stale options survive. Then, if a filiala above -1 is chosen, it asks
      // getCategoriesFromServer for that filiala's children, passing SUCURSALA_ID as the select
      // name and the value to preselect.
      out.print("\" class=\"gSAPSelect\">\r\n                     <OPTION value=\"-1\">Selectati:</OPTION>\r\n                 </SELECT>\r\n             </span>&nbsp;&nbsp;\r\n\r\n                <script type=\"text/javascript\">\r\n\r\n                    function fill_sucursala_select(selectedValue, disabled, firstShow){\r\n                        resetComboLeaveFirstOption( document.zaforma.");
      out.print("SUCURSALA_ID");
      out.print(");\r\n                        resetComboLeaveFirstOption( document.zaforma.");
      out.print("SECTIE_ID");
      out.print(");\r\n\r\n                        var filialaId = document.zaforma.");
      out.print("FILIALA_ID");
      out.print("[ document.zaforma.");
      out.print("FILIALA_ID");
      out.print(".selectedIndex].value;\r\n                        if( filialaId > -1){\r\n                            var params = \"parentId=\"+filialaId + \"&selectName=");
      out.print("SUCURSALA_ID");
      out.print("\"+\"&selectedValue=\" + selectedValue;\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params, function(originalRequest){\r\n                                //alert( getResponseMesg (originalRequest.responseText));\r\n                                $( 'sucursalaDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                                document.zaforma.");
      out.print("SUCURSALA_ID");
      // The response HTML replaces the whole select, which drops any handler set on the old
      // element, so onchange is reattached here. A sucursala change then reloads the centre
      // options and clears the PT fields tied to the previous centre.
      out.print(".onchange = function(){\r\n                                    fill_centru_select();\r\n                                    clear_papt_on_center_change();\r\n                                }\r\n\r\n                                if( disabled){\r\n                                    removeOptionsLeaveThisOne( document.zaforma.");
      out.print("SUCURSALA_ID");
      // disabled does not disable the control: removeOptionsLeaveThisOne strips every other
      // option, so only selectedValue stays pickable. firstShow chains the centre load with the
      // bean's centru id, locked for cc levels 3 and 4. User-driven changes pass no firstShow, so
      // this chain runs only on the initial call.
      out.print(", selectedValue);\r\n                                }\r\n\r\n                                if( firstShow){\r\n                                    fill_centru_select(");
      out.print(bean.getCentruId());
      out.print(", ");
      out.print(user.getCcLevel() == 3 || user.getCcLevel() == 4);
      out.print(");\r\n                                }\r\n                            });\r\n                        }\r\n                    }\r\n\r\n                    function fill_centru_select(selectedValue, disabled){\r\n                        resetComboLeaveFirstOption( document.zaforma.");
      out.print("SECTIE_ID");
      out.print(");\r\n\r\n                        var sucursalaId = document.zaforma.");
      out.print("SUCURSALA_ID");
      out.print("[ document.zaforma.");
      out.print("SUCURSALA_ID");
      // Same pattern one level down. SECTIE_ID is emptied, and when a sucursala above -1 is
      // selected, its children are fetched into centruDiv with the given value preselected.
      out.print(".selectedIndex].value;\r\n                        if( sucursalaId > -1){\r\n                            var params = \"parentId=\"+sucursalaId + \"&selectName=");
      out.print("SECTIE_ID");
      out.print("\" + \"&selectedValue=\" + selectedValue;\r\n                            //alert( params);\r\n\r\n                            getCategoriesFromServer(params,function(originalRequest){\r\n                                //alert( getResponseMesg (originalRequest.responseText));\r\n                                $( 'centruDiv').innerHTML = getResponseMesg (originalRequest.responseText);\r\n\r\n                                document.zaforma.");
      out.print("SECTIE_ID");
      // The new centre select's onchange clears the PT fields and caches the chosen option's cod
      // property in codCE_centru_selectat. The PT suggester then sends that value as codCe.
      out.print(".onchange = function(){\r\n                                    clear_papt_on_center_change();\r\n                                    var index = document.zaforma.");
      out.print("SECTIE_ID");
      out.print(".selectedIndex;\r\n                                    codCE_centru_selectat = document.zaforma.");
      out.print("SECTIE_ID");
      out.print(".options[ index].cod;\r\n                                }\r\n\r\n                                if( disabled){\r\n                                    removeOptionsLeaveThisOne( document.zaforma.");
      out.print("SECTIE_ID");
      // removeOptionsLeaveThisOne advances the index only when an option is kept, because
      // assigning null to options[i] removes it and shifts the next option into slot i. Example:
      // for values -1, 5, 7 keeping 5, the -1 is removed, 5 moves to slot 0 and is kept, and 7
      // moves to slot 1 and is removed, leaving only 5.
      out.print(", selectedValue)\r\n                                }\r\n                            });\r\n                        }\r\n                    }\r\n\r\n\r\n                    function removeOptionsLeaveThisOne(oCombo, valueToLeave){\r\n                        for (var i = 0; i < oCombo.options.length;) {\r\n                            if( oCombo.options[i].value == valueToLeave){ i++; }else{ oCombo.options[i] = null;}\r\n                        }\r\n                    }\r\n                </script>\r\n\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n<br>\r\n&nbsp;&nbsp;&nbsp;Data deranjament: ");
      // The creation date and inserting user are printed as plain text, not as form fields, so
      // they are not posted back.
      out.print(AppConstants.format(bean.getDataCreareDeranjament()));
      out.print(" (data creare) &nbsp;&nbsp;&nbsp; Nume utilizator: ");
      out.print(AppConstants.format(bean.getUserInsert()));
      // Each date input has the same id and name. The client scripts find it by id, while the post
      // sends it by name. The trigger-prefixed anchor id is the button that Calendar.setup binds
      // to that input.
      out.print("<br>\r\n<fieldset>\r\n    <table border=\"0\" width=\"100%\" style=\"font-size:12\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr>\r\n            <td>\r\n                Data anuntarii reclamatiei\r\n            </td>\r\n            <td>\r\n                Data sosirii echipei\r\n            </td>\r\n            <td>\r\n                Data rezolvarii\r\n            </td>\r\n            <td width=\"100px\">\r\n                DS - DA\r\n            </td>\r\n            <td width=\"100px\">\r\n                DR - DA\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("DATA_ANUNTARE");
      out.print("\" name=\"");
      out.print("DATA_ANUNTARE");
      out.print("\" size=\"15\" value=\"");
      out.print(AppConstants.format(bean.getDataAnuntareReclamatie()));
      out.print("\" onblur=\"onBlurDataAnuntare( this)\">\r\n                <a id=\"trigger");
      out.print("DATA_ANUNTARE");
      out.print("\" href=\"#\"><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            </td>\r\n            <td >\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("\" name=\"");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("\" size=\"15\" value=\"");
      out.print(AppConstants.format(bean.getDataSosireEchipa()));
      out.print("\" onblur=\"onBlurDataSosireEchipa( this)\">\r\n                <a id=\"trigger");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("\" href=\"#\"><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            </td>\r\n            <td >\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("DATA_REZOLVARE");
      out.print("\" name=\"");
      out.print("DATA_REZOLVARE");
      out.print("\" size=\"15\" value=\"");
      out.print(AppConstants.format(bean.getDataRezolvare()));
      out.print("\" onblur=\"onBlurDataRezolvare( this)\">\r\n                <a id=\"trigger");
      out.print("DATA_REZOLVARE");
      out.print("\" href=\"#\"><img src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/cal.gif\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            </td>\r\n            <td width=\"100px\">\r\n                ");

                    // Stored durations are split with /60 and %60 into an h:m text, the same shape
                    // the client script writes into these fields from minute counts. Example: 135
                    // gives 135/60 = 2 and 135 % 60 = 15, shown as 2:15. A value of 125 shows as
                    // 2:5, with no zero padding.
                    long durataSosire = bean.getDurataSosireEchipa();
                    long durataRemediere = bean.getDurataRemediere();
                      out.print("\r\n                <input class=\"gsapinputtext\" readonly type=\"text\" size=\"15\" id=\"durataSosire\" value=\"");
                      out.print( durataSosire/60);
                      out.print(":");
                      out.print(durataSosire % 60);
                      out.print("\">\r\n            </td>\r\n            <td width=\"100px\">\r\n                <input class=\"gsapinputtext\" readonly type=\"text\" size=\"15\" id=\"durataRezolvare\" value=\"");
                      out.print(durataRemediere / 60);
                      out.print(":");
                      out.print(durataRemediere % 60);
                      // Each Calendar.setup uses the format %d.%m.%Y %H:%M, the same pattern
                      // getDate parses, so a picked value reads back as a Date. Its onUpdate
                      // handler is the same one the input's onblur calls, so picking a date and
                      // typing one are validated identically.
                      out.print("\">\r\n            </td>\r\n        </tr>\r\n\r\n        <script type=\"text/javascript\">\r\n            Calendar.setup(\r\n                    {\r\n                        inputField  : \"");
      out.print("DATA_ANUNTARE");
      out.print("\",       // ID of the input field\r\n                        ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button      : \"trigger");
      out.print("DATA_ANUNTARE");
      out.print("\",        // ID of the button\r\n                        showsTime   : true,\r\n                        onUpdate    : onDataAnuntareUpdate\r\n                    }\r\n            );\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField  : \"");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("\",       // ID of the input field\r\n                        ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button      : \"trigger");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("\",        // ID of the button\r\n                        showsTime   : true,\r\n                        onUpdate    : onDataSosireUpdate\r\n                    }\r\n            );\r\n\r\n            Calendar.setup(\r\n                    {\r\n                        inputField  : \"");
      out.print("DATA_REZOLVARE");
      out.print("\",       // ID of the input field\r\n                        ifFormat    : \"%d.%m.%Y %H:%M\",    // the date format\r\n                        button      : \"trigger");
      out.print("DATA_REZOLVARE");
      // getDate accepts only strings exactly 16 characters long, the length of dd.mm.yyyy HH:MM
      // (2+1+2+1+4+1+2+1+2). Anything else, including an empty field, returns null. getDates
      // refreshes the three shared date variables that the validators and updateDurate read, so
      // each handler calls it before checking anything.
      out.print("\",        // ID of the button\r\n                        showsTime   : true,\r\n                        onUpdate    : onDataRezolvareUpdate\r\n                    }\r\n            );\r\n\r\n\r\n            function onBlurDataAnuntare( input){\r\n                onDataAnuntareUpdate();\r\n            }\r\n\r\n            function onBlurDataSosireEchipa( input){\r\n                onDataSosireUpdate();\r\n            }\r\n\r\n            function onBlurDataRezolvare( input){\r\n                onDataRezolvareUpdate();\r\n            }\r\n\r\n\r\n            function getDate(inputId){\r\n                var strDate = $( inputId).value;\r\n                if( strDate.length != 16) return null;\r\n                return Date.parseDate(strDate, \"%d.%m.%Y %H:%M\");\r\n            }\r\n\r\n            var dataAnuntare  = null;\r\n            var dataSosire    = null;\r\n            var dataRezolvare = null;\r\n\r\n            function getDates(){\r\n                dataAnuntare  = getDate( '");
      out.print("DATA_ANUNTARE");
      out.print("');\r\n                dataSosire    = getDate( '");
      out.print("DATA_SOSIRE_ECHIPA");
      out.print("');\r\n                dataRezolvare = getDate( '");
      out.print("DATA_REZOLVARE");
      // updateDurate writes minutes as h:m. Example: announce 09:00 and arrival 10:30 give 90
      // minutes, Math.floor(90/60) = 1 and 90 % 60 = 30, so 1:30. Changing the announce date
      // rechecks both later dates, since either may now be out of order. dataSosireValida keeps
      // the arrival only if an announce date exists and is earlier. Otherwise it empties the
      // field, sets its duration to 0:0 and nulls dataSosire, so updateDurate skips it.
      out.print("');\r\n            }\r\n\r\n            function updateDurate(){\r\n                if( dataSosire != null ){\r\n                    var durataSosire = (dataSosire - dataAnuntare)/60000;\r\n\r\n                    $('durataSosire').value = \"\" + Math.floor( durataSosire/60) + \":\" + (durataSosire%60);\r\n                }\r\n\r\n                if( dataRezolvare != null){\r\n                    var durataRezolvare = (dataRezolvare - dataAnuntare)/60000;\r\n\r\n                    $('durataRezolvare').value = \"\" + Math.floor( durataRezolvare/60) + \":\" + (durataRezolvare%60);\r\n                }\r\n            }\r\n\r\n            function onDataAnuntareUpdate(){\r\n                getDates();\r\n                dataSosireValida();\r\n                dataRezolvareValida();\r\n\r\n                updateDurate();\r\n            }\r\n\r\n            function dataSosireValida(){\r\n                try{\r\n                    if( dataAnuntare != null && dataAnuntare < dataSosire){\r\n                        return true;\r\n                    } else {\r\n                        $('");
      out.print("DATA_SOSIRE_ECHIPA");
      // dataRezolvareValida keeps the resolve date only if it is after both the announce and
      // arrival dates; otherwise it clears it the same way. onDataSosireUpdate checks the resolve
      // date first, because a new arrival time may now be later than it. onDataRezolvareUpdate
      // recomputes durations only when the resolve date passes.
      out.print("').value = '';\r\n                        $('durataSosire').value = \"0:0\";\r\n                        dataSosire = null;\r\n                    }\r\n                }catch (e){\r\n                }\r\n                return false;\r\n            }\r\n\r\n            function onDataSosireUpdate(){\r\n                getDates();\r\n                dataRezolvareValida();\r\n                if( dataSosireValida()){\r\n                    updateDurate();\r\n                }\r\n            }\r\n\r\n            function dataRezolvareValida(){\r\n                try{\r\n                    if( dataAnuntare != null && dataAnuntare < dataRezolvare && dataSosire != null && dataSosire < dataRezolvare){\r\n                        return true;\r\n                    } else {\r\n                        $('");
      out.print("DATA_REZOLVARE");
      out.print("').value = '';\r\n                        $('durataRezolvare').value = \"0:0\";\r\n                        dataRezolvare = null;\r\n                    }\r\n                }catch( e){\r\n                }\r\n                return false;\r\n            }\r\n\r\n            function onDataRezolvareUpdate(){\r\n                getDates();\r\n                if( dataRezolvareValida()){\r\n                    updateDurate();\r\n                }\r\n            }\r\n        </script>\r\n\r\n    </table>\r\n</fieldset>\r\n\r\n<table style=\"font-size:12px\">\r\n    <tr>\r\n        <td align=\"right\" width=\"300\" >\r\n            Efectul asupra consumatorilor - <br>\r\n            Cu intreruperea tensiunii\r\n        </td>\r\n        <td width=\"100\">\r\n            <input type=\"checkbox\" name=\"");
      out.print("EF_ASUPRA_CONS");
      out.print("\" value=1 ");
      // A checkbox posts value 1 only when checked, so an unchecked box sends no EF_ASUPRA_CONS
      // parameter. Any positive stored value renders it checked. When it is checked, dataOK also
      // validates the consumer counts and the undelivered energy.
      out.print(bean.getEfectulAsupraConsumatorilor() > 0 ? "checked" : "" );
      out.print(">\r\n        </td>\r\n        <td >\r\n            &nbsp;&nbsp;&nbsp;&nbsp; Tip deranjament: <br>\r\n            <input type=\"radio\" name=\"");
      out.print("TIP_DERANJAMENT");
      out.print("\" value=\"");
      out.print(1);
      out.print("\" id=\"radioColectiv\"  ");
      // The Tip deranjament radios post 1 for Colectiv and 2 for Individual. Any other stored
      // value leaves both unchecked, which dataOK refuses. dataOK also reads radioColectiv by id
      // to ask for Nr./Denumire.
      out.print(bean.getTipDeranjament() == 1?"checked":"" );
      out.print(" > <label for=\"radioColectiv\">Colectiv</label>   &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n            <input type=\"radio\" name=\"");
      out.print("TIP_DERANJAMENT");
      out.print("\" value=\"");
      out.print(2);
      out.print("\" id=\"radioIndividual\"  ");
      out.print(bean.getTipDeranjament() == 2 ? "checked" : "" );
      out.print("> <label for=\"radioIndividual\">Individual</label>\r\n        </td>\r\n\r\n        <td>\r\n            &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n            <input disabled id=\"fortaMajora\" type=\"checkbox\" name=\"");
      out.print("FORTA_MAJORA");
      out.print("\" value=\"1\" ");
      // Forta majora renders as disabled, and browsers leave disabled controls out of a submit.
      // While disabled, it shows whether the stored flag equals 1 without posting FORTA_MAJORA.
      out.print(bean.getFortaMajora()==1 ? "checked" : "" );
      out.print(">\r\n            <label for=\"fortaMajora\">Forta majora</label>\r\n\t\t\t\r\n\t\t\t<span style=\"width: 150px\">&nbsp;</span>\r\n\t\t\t<input id=\"conditiiMeteo\" type=\"checkbox\" name=\"conditii_meteo\" value=\"1\" ");
      // This checkbox is not read from the bean: its checked state comes from
      // DeranjamentxFieldsView for the bean id. It posts under the literal name conditii_meteo
      // instead of a named constant.
      out.print(deranjamentFieldsView.getConditiiMeteoView(bean.getId())>0 ? "checked" : "" );
      out.print(" />\r\n\t\t\t<label for=\"conditiiMeteo\">Conditii meteo deosebite</label>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<fieldset style=\"padding: 10px \">\r\n    <legend><b>&nbsp;Categoria consumatorilor intrerupti</b></legend>\r\n    <table  border=\"0\" align=\"center\"  style=\"font-size:12px\">\r\n        <tr>\r\n            <td>\r\n                Nr. Case\r\n            </td>\r\n            <td >\r\n                Nr. Ap.\r\n            </td>\r\n            <td >\r\n                Nr. Mici\r\n            </td>\r\n            <td >\r\n                Nr. Mari\r\n            </td>\r\n            <td width=\"100%\" align=\"center\" colspan=\"2\">\r\n                Mediul in care sunt amplasati consumatorii intrerupti\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("NR_CASE");
      out.print("\" name=\"");
      out.print("NR_CASE");
      out.print("\" size=\"10\" value=\"");
      // The counts are printed straight from the bean. dataOK requires them to be non-negative
      // integers only when EF_ASUPRA_CONS is checked.
      out.print(bean.getNrCase());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("NR_AP");
      out.print("\" name=\"");
      out.print("NR_AP");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getNrAp());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("NR_MICI");
      out.print("\" name=\"");
      out.print("NR_MICI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getNrMici());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("NR_MARI");
      out.print("\" name=\"");
      out.print("NR_MARI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getNrMari());
      out.print("\">\r\n            </td>\r\n            <td align=\"center\" colspan=\"2\">\r\n                <input type=\"radio\" name=\"");
      out.print("MEDIUL");
      out.print("\" value=\"");
      out.print(1);
      out.print("\" id=\"radioUrban\" ");
      // MEDIUL is compared with the long literals 1L and 2L, while the posted values are 1 for
      // Urban and 2 for Rural. One of the two must be checked before dataOK lets the form submit.
      out.print(bean.getMediul() == 1L ? "checked":"" );
      out.print(" > <label for=\"radioUrban\" >Urban</label>\r\n                <input style=\"margin-left: 50px;\" type=\"radio\" name=\"");
      out.print("MEDIUL");
      out.print("\" value=\"");
      out.print(2);
      out.print("\" id=\"radioRural\" ");
      out.print(bean.getMediul() == 2L? "checked":"" );
      out.print("> <label for=\"radioRural\">Rural</label>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n<fieldset style=\"padding: 10px \">\r\n    <legend><b>&nbsp;Energia electrica nelivrata consumatorilor intrerupti (kWh)</b></legend>\r\n    <table   border=\"0\" width=\"80%\" style=\"font-size:12px\">\r\n        <tr align=\"left\">\r\n            <td>\r\n                Casnici\r\n            </td>\r\n            <td>\r\n                Mici consumatori\r\n            </td>\r\n            <td>\r\n                Mari consumatori\r\n            </td>\r\n        </tr>\r\n        <tr align=\"left\">\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("ENC_CASNICI");
      out.print("\" name=\"");
      out.print("ENC_CASNICI");
      out.print("\" size=\"10\" value=\"");
      // The ENC row holds undelivered energy in kWh and is what dataOK validates. The EPC row
      // below holds per-consumer power in kW, which the Calculeaza button multiplies into the ENC
      // fields.
      out.print(bean.getEncCasnici());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("ENC_MICI");
      out.print("\" name=\"");
      out.print("ENC_MICI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getEncMici());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("ENC_MARI");
      out.print("\" name=\"");
      out.print("ENC_MARI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getEncMari());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input type=\"button\" onclick=\"calculEnergieNelivrata()\" value=\"Calculeaza\">\r\n            </td>\r\n        </tr>\r\n        <tr><td colspan=\"5\"><hr/></td></tr>\r\n        <tr align=\"left\">\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("EPC_CASNICI");
      out.print("\" name=\"");
      out.print("EPC_CASNICI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getEpcCasnici());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("EPC_MICI");
      out.print("\" name=\"");
      out.print("EPC_MICI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getEpcMici());
      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" id=\"");
      out.print("EPC_MARI");
      out.print("\" name=\"");
      out.print("EPC_MARI");
      out.print("\" size=\"10\" value=\"");
      out.print(bean.getEpcMari());
      // calculEnergieNelivrata overwrites all three ENC fields, but only after a confirm. It
      // refuses to run without a resolve date, because the outage length is taken as resolve minus
      // announce, in minutes. Inputs are turned into numbers by multiplying by 1.0, so an empty
      // field counts as 0.
      out.print("\">\r\n            </td>\r\n            <td>(Per consumator [kW])</td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function calculEnergieNelivrata() {\r\n        if ( confirm(\"Calculare energie nelivrata. Se vor suprascrie valorile curente. Continuati ?\")) {\r\n            getDates();\r\n\r\n            if (dataRezolvare == null) {\r\n                alert(\"Data rezolvare trebuie sa fie completata pentru a putea calcula energia nelivrata.\");\r\n                return;\r\n            }\r\n\r\n            var durataRezolvare = (dataRezolvare - dataAnuntare) / 60000;\r\n\r\n            var nr_case = 1.0*$(\"");
      out.print("NR_CASE");
      out.print("\").value;\r\n            var nr_ap = 1.0*$(\"");
      out.print("NR_AP");
      out.print("\").value;\r\n            var nr_mici = 1.0*$(\"");
      out.print("NR_MICI");
      out.print("\").value;\r\n            var nr_mari = 1.0*$(\"");
      out.print("NR_MARI");
      out.print("\").value;\r\n\r\n            var epc_case = 1.0*$(\"");
      out.print("EPC_CASNICI");
      out.print("\").value;\r\n            var epc_mici = 1.0*$(\"");
      out.print("EPC_MICI");
      out.print("\").value;\r\n            var epc_mari = 1.0*$(\"");
      out.print("EPC_MARI");
      // Each result is count × minutes × kW / 60, giving kWh, rounded to three decimals by
      // Math.round(r*1000)/1000. Example: 10 houses plus 2 apartments, 90 minutes and 2 kW give 12
      // × 90 × 2 / 60 = 36 kWh. Houses and apartments share the casnici power, while mici and mari
      // each use their own.
      out.print("\").value;\r\n\r\n\r\n\r\n            try{\r\n                var r = (nr_case + nr_ap)*durataRezolvare*epc_case/60;\r\n                $(\"");
      out.print("ENC_CASNICI");
      out.print("\").value = Math.round (r*1000) / 1000; //r.toFixed( 3);\r\n\r\n\r\n                var r = (nr_mici)*durataRezolvare*epc_mici/60;\r\n                $(\"");
      out.print("ENC_MICI");
      out.print("\").value = Math.round (r*1000) / 1000; //r.toFixed( 3);\r\n\r\n\r\n\r\n                var r = (nr_mari)*durataRezolvare*epc_mari/60;\r\n                $(\"");
      out.print("ENC_MARI");
      out.print("\").value = Math.round (r*1000) / 1000; //r.toFixed( 3);\r\n            }catch(e){\r\n                console.log(\"Eroare calcujl energie\", e);\r\n            }\r\n        }\r\n    }\r\n\r\n</script>\r\n\r\n<fieldset style=\"padding: 10px  \" >\r\n    <legend><b>&nbsp;Constatari ale echipei care a rezolvat deranjamentul</b></legend>\r\n    <table border=\"0\" style=\"font-size:12px\" >\r\n        <tr>\r\n            <td colspan=\"10\">\r\n                Descriere Deranjament<br>\r\n                <textarea rows=\"3\" cols=\"70\" name=\"");
      out.print("DESCRIERE");
      out.print("\">");
      out.print(AppConstants.format(bean.getDescriere() ));
      out.print("</textarea>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n\r\n    <table style=\"font-size: 12px\" width=\"100%\">\r\n        <tr>\r\n            <td>\r\n                Localizare defect (initial)\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                Categoria de instalatii\r\n            </td>\r\n            <td>\r\n                Nr. / Denumire instalatie\r\n            </td>\r\n            <td>PT</td>\r\n            <td>\r\n                Interventie la echipamentele\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                <select class=\"gSAPSelect\" name=\"");
      out.print("CAT_INSTALATII");
      out.print("\" onChange=\"fillElementeSelect(this)\">\r\n                    <OPTION VALUE=\"-1\">Selectati:</OPTION>\r\n                    ");
                    // Options start at index 1, so each option's value equals its index in
                    // ARR_CAT_INSTALATII and entry 0 is never rendered. Because of the leading
                    // placeholder, that value also equals the select's selectedIndex, which
                    // fillElementeSelect maps to elementeDefecte[selectedIndex-1].
                    for (int i = 1; i< DeranjamentConstants.ARR_CAT_INSTALATII.length; i++){
                        String catInstalatii = DeranjamentConstants.ARR_CAT_INSTALATII[i];
                      out.print("\r\n                    <option value=\"");
                      out.print(i);
                      out.print("\" ");
                      out.print(bean.getCatInstalatii() == i?"selected":"");
                      out.print(" >");
                      out.print(catInstalatii);
                      out.print("</option>\r\n                    ");
                    }
                      // This field is not enforced: dataOK only asks for confirmation when
                      // Colectiv is selected and the field is empty.
                      out.print("\r\n                </select>\r\n            </td>\r\n            <td>\r\n                <input type=\"text\" size=\"20\" class=\"gsapinputtext\" name=\"");
                      out.print("NR_DENUMIRE");
                      out.print("\" value=\"");
                      out.print(AppConstants.format(bean.getNrDenumire()));
                      // PT_ID and PT_COD are hidden and are filled only by the suggester's
                      // onSelect; PT_DESC is the visible text. Typing into PT_DESC without picking
                      // a suggestion leaves the hidden pair empty, because each lookup clears them
                      // first.
                      out.print("\">\r\n            </td>\r\n            <td>\r\n\r\n                <input type=\"hidden\" id=\"");
                      out.print("PT_ID");
                      out.print("\" name=\"");
                      out.print("PT_ID");
                      out.print("\"\r\n                       value=\"");
                      out.print(bean.getPtId());
                      out.print("\"/>\r\n                <input type=\"hidden\" id=\"");
                      out.print("PT_COD");
                      out.print("\" name=\"");
                      out.print("PT_COD");
                      out.print("\"\r\n                       value=\"");
                      out.print(AppConstants.format(bean.getPtCod()));
                      out.print("\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
                      out.print("PT_DESC");
                      out.print("\" name=\"");
                      out.print("PT_DESC");
                      out.print("\"\r\n                       maxlength=\"100\" style=\"width: 285px\" sugestWidth=\"285\"\r\n                       value=\"");
                      out.print(AppConstants.format(bean.getPtDesc()));
                      // The data provider's function builds the suggest URL on each lookup. It
                      // sends the centre code, parentLinieId and parentStatieId fixed at -2, and
                      // the SUGEST_Q_QUERY parameter name last with no value.
                      // codCE_centru_selectat is shared with the centre select's onchange handler,
                      // which overwrites it on each centre change.
                      out.print("\"/>\r\n\r\n\r\n                <script type=\"text/javascript\">\r\n                    var codCE_centru_selectat = null;\r\n\r\n\r\n\r\n                    function initPaPtSuggest(){\r\n\r\n                        /* Suggesters */\r\n                        var paptDataProvider = new AjaxDataProvider(function () {\r\n                            // papt's parent is linie\r\n                            var parentLinieId = -2;\r\n                            var parentStatieId = -2;\r\n\r\n                            if ( !codCE_centru_selectat){\r\n                                try {\r\n                                    var index = $('");
      out.print("SECTIE_ID");
      out.print("').selectedIndex;\r\n                                    codCE_centru_selectat = $('");
      out.print("SECTIE_ID");
      // If no centre change has set the code yet, it is read from the selected SECTIE_ID option's
      // codSAP attribute. If that lookup throws, the user is asked to select a centre, and the URL
      // is built with whatever the variable holds.
      out.print("').options[ index].getAttribute(\"codSAP\");\r\n                                }catch(err){\r\n                                    alert('Selectati un centru.');\r\n                                }\r\n                            }\r\n\r\n                            return \"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=suggestPapt&codCe=\"+codCE_centru_selectat+\"&parentLinieId=\"\r\n                                    + parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
      out.print("SUGEST_Q_QUERY");
      out.print("=\";\r\n                        });\r\n\r\n                        new InputSugest($(\"");
      out.print("PT_DESC");
      out.print("\"), $(\"papt");
      out.print("PT_ID");
      // The PT_DESC input is bound to the provider here. Clearing PT_ID and PT_COD before each
      // lookup, then refilling them together with PT_DESC in onSelect from item.key, item.cod and
      // item.value, keeps all three fields describing the same item.
      out.print("\"), paptDataProvider, {\r\n                            isValidSearchInput: function () {\r\n                                return true;\r\n                            },\r\n                            beforeRequest: function () {\r\n                                $(\"");
      out.print("PT_ID");
      out.print("\").value = '';\r\n                                $(\"");
      out.print("PT_COD");
      out.print("\").value = '';\r\n                            },\r\n\r\n                            onSelect: function (item) {\r\n\r\n                                $(\"");
      out.print("PT_COD");
      out.print("\").value = item.cod;\r\n                                $(\"");
      out.print("PT_ID");
      out.print("\").value = item.key;\r\n                                $(\"");
      out.print("PT_DESC");
      // Called from the sucursala and centre onchange handlers, so a PT chosen under one centre is
      // dropped when the centre changes.
      out.print("\").value = item.value;\r\n\r\n                            }\r\n                        });\r\n                    }\r\n\r\n                    function clear_papt_on_center_change(){\r\n                        $(\"");
      out.print("PT_COD");
      out.print("\").value = '';\r\n                        $(\"");
      out.print("PT_ID");
      out.print("\").value = '';\r\n                        $(\"");
      out.print("PT_DESC");
      out.print("\").value = '';\r\n                    }\r\n\r\n                </script>\r\n            </td>\r\n            <td>\r\n                <input type=\"checkbox\" size=\"20\" name=\"");
      out.print("INTERVENTIE");
      out.print("\" value=\"1\" ");
      // Posts 1 when checked. Any positive stored value renders it checked.
      out.print(bean.getInterventieLaEchipamente() > 0 ? "checked":"" );
      out.print("  > de masura\r\n            </td>\r\n        </tr>\r\n\r\n        <tr>\r\n            <td>\r\n                Instalatia\r\n            </td>\r\n            <td>\r\n                Elementul defect\r\n            </td>\r\n            <td>\r\n                Componenta defecta\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                <SELECT NAME=\"");
      out.print("INSTALATIA");
      out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
                    // Same index scheme as the category list: the option value and selectedIndex
                    // both equal the position in INSTALATII, and dataOK warns while index 0, the
                    // placeholder, is selected.
                    for (int i = 1; i < DeranjamentConstants.INSTALATII.length; i++){
                        String instalatia = DeranjamentConstants.INSTALATII[i];
                      out.print("\r\n                    <option value=\"");
                      out.print(i );
                      out.print("\" ");
                      out.print(bean.getInstalatia() == i ? "selected" : "" );
                      out.print(" >");
                      out.print(instalatia);
                      out.print("</option>\r\n                    ");
                    }
                      out.print("\r\n                </select>\r\n            </td>\r\n            <td>\r\n                <select name=\"");
                      out.print("EL_DEFECT");
                      // Elementul defect and Componenta defecta start with only the placeholder.
                      // The closing script fills them from elementeDefecte and componente, then
                      // selects the bean's stored values.
                      out.print("\" class=\"gSAPSelect\" onChange=\"fillComponentaSelect(this);\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                </select>\r\n            </td>\r\n            <td>\r\n                <select name=\"");
                      out.print("COMPONENTA_DEFECTA");
                      out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                </select>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"2\">\r\n                Cauza\r\n            </td>\r\n            <td>\r\n                Factorii favorizati\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"2\">\r\n                <select name=\"");
                      out.print("CAUZA");
                      out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
                    // Option value i is the position in cauzeOptions, so a stored cauza number
                    // only keeps its meaning while the list order stays the same. Entry 0 is never
                    // rendered, and the -1 placeholder is what dataOK flags as a missing cause.
                    for( int i=1; i<cauzeOptions.length; i++){
                      if( i == 8 ){
                          //option 8 is not offered
                          continue;
                      }else
                      {
                        String s = cauzeOptions[ i];
                      out.print("\r\n                    <option value=\"");
                      out.print(i);
                      out.print("\" ");
                      out.print(bean.getCauza() == i ? "selected" : "" );
                      out.print(" >");
                      out.print(s);
                      out.print("</option>\r\n                    ");
                       }
                     }
                      out.print("\r\n                </select>\r\n            </td>\r\n            <td>\r\n                <select name=\"");
                      out.print("FACTORII_FAVORIZATI");
                      out.print("\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
                    // Same position-as-value scheme for FACTORI_FAVORIZATI. The entry at index 0
                    // is skipped, and no choice here is checked by dataOK.
                    for( int i = 1; i<DeranjamentConstants.FACTORI_FAVORIZATI.length; i++){
                        String s = DeranjamentConstants.FACTORI_FAVORIZATI[i];
                      out.print("\r\n                    <option value=\"");
                      out.print(i);
                      out.print("\" ");
                      out.print(bean.getFactoriiFavozizati() == i ? "selected" : "" );
                      out.print(" >");
                      out.print(s);
                      out.print("</option>\r\n                    ");
                    }
                      // The apartenenta radios post 1 or 2. dataOK stops the submit unless one of
                      // them is checked, and any other stored value leaves both unchecked.
                      out.print("\r\n                </select>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n    <br/>\r\n\r\n    <fieldset style=\"width:95%; padding: 10px \">\r\n        <legend><b>&nbsp;Apartenenta instalatiilor in care a fost localizata cauza deranjamentului</b></legend>\r\n        <table  style=\"font-size:12px\">\r\n            <tr>\r\n                <td align=\"center\">\r\n                    <input type=\"radio\" name=\"");
                      out.print("APARTENENTA_INST");
                      out.print("\" id=\"radioApartineElectrica\"  value=\"");
                      out.print(1);
                      out.print("\" ");
                      out.print(bean.getApartenentaInstalatie() == 1?"checked":"" );
                      out.print("   >\r\n                    <label for=\"radioApartineElectrica\">\"Exempla .... \"</label>\r\n                </td>\r\n                <td width=\"70px\">\r\n                </td>\r\n                <td>\r\n                    <input type=\"radio\" name=\"");
                      out.print("APARTENENTA_INST");
                      out.print("\" id=\"radioApartineConsumator\" value=\"");
                      out.print(2);
                      out.print("\" ");
                      out.print(bean.getApartenentaInstalatie() == 2?"checked":"" );
                      out.print("   >\r\n                    <label for=\"radioApartineConsumator\">Consumator</label>\r\n                </td>\r\n            </tr>\r\n        </table>\r\n    </fieldset>\r\n    <br/>\r\n    <br/>\r\n</fieldset>\r\n<br/>\r\n<br/>\r\n\r\n<fieldset style=\"padding: 10px\">\r\n    <table style=\"font-size:12px\">\r\n        <tr>\r\n            <td  colspan=\"3\">\r\n                Mod rezolvare<br>\r\n                <textarea rows=\"3\" cols=\"70\" name=\"");
                      out.print("MOD_REZOLVARE");
                      out.print("\">");
                      out.print(AppConstants.format( bean.getModRezolvare()));
                      out.print("</textarea>\r\n            </td>\r\n        </tr>\r\n        <tr valign=\"bottom\">\r\n            <td>\r\n                Masuri luate\r\n            </td>\r\n            <td nowrap>\r\n                Echipa care a rezolvat deranjamentul &nbsp;&nbsp;<br>[Numele si prenumele sefului]\r\n            </td>\r\n            <td>Provizorat</td>\r\n        </tr>\r\n        <tr>\r\n            <td>\r\n                <select class=\"gSAPSelect\" name=\"");
                      out.print("MASURI_LUATE");
                      out.print("\" onchange=\"onMasuraSelected()\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
                    // Options run from index 1, so the first real measure sits at selectedIndex 1.
                    // That is the position onMasuraSelected tests.
                    for( int i = 1; i<DeranjamentConstants.MASURI_LUATE_ARR.length; i++){
                        String s = DeranjamentConstants.MASURI_LUATE_ARR[i];
                      out.print("\r\n                    <option value=\"");
                      out.print(i);
                      out.print("\" ");
                      out.print(bean.getMasuriLuate() == i? "selected" : "");
                      out.print(" >");
                      out.print(s);
                      out.print("</option>\r\n                    ");
                    }
                      // Choosing the first real measure disables PROVIZORAT, and a disabled box is
                      // left out of the submit; any other choice enables it again. The handler
                      // runs only on change, so on first render PROVIZORAT is enabled whatever
                      // measure is stored.
                      out.print("\r\n                </select>\r\n            </td>\r\n\r\n            <script type=\"text/javascript\">\r\n                function onMasuraSelected(){\r\n                    document.zaforma.");
                      out.print("PROVIZORAT");
                      out.print(".disabled = (document.zaforma.");
                      out.print("MASURI_LUATE");
                      out.print(".selectedIndex == 1);\r\n                    //REMEDIAT IN SOLUTIE DEFINITIVA\r\n                }\r\n            </script>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" size=\"50\" name=\"");
                      out.print("ECHIPA");
                      out.print("\" value=\"");
                      out.print(AppConstants.format(bean.getEchipa()) );
                      out.print("\">\r\n            </td>\r\n            <td>\r\n                <input type=\"checkbox\" name=\"");
                      out.print("PROVIZORAT");
                      out.print("\" value=\"1\" ");
                      // Posts 1 when checked and enabled. Any positive stored value renders it
                      // checked.
                      out.print(bean.getProvizorat() > 0 ?"checked":"");
                      out.print(" >\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td colspan=\"3\">\r\n                Observatii<br>\r\n                <textarea rows=\"3\" cols=\"70\" name=\"");
                      out.print("OBSERVATII");
                      out.print("\">");
                      out.print( AppConstants.format(bean.getObservatii()));
                      out.print("</textarea>\r\n            </td>\r\n        </tr>\r\n    </table>\r\n</fieldset>\r\n\r\n<div align=\"center\">\r\n\r\n    ");
         // The Salveaza button is rendered only for a callcenter admin, or for a callcenter user
         // who also holds the edit right. Without it the page has no submit control of its own.
         // When present, it submits only if dataOK returns true.
         if(UserUtils.hasRoleAdminCallcenter(user) || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente( user))){
      
                      out.print("\r\n    <input type=\"button\" value=\"Salveaz\u0103\" onclick=\"if( dataOK()) document.zaforma.submit()\" >\r\n    ");
         }
         // The Renunta button, which goes back to the list without saving, is rendered only when
         // the bean id is -1.
         if( bean.getId() == -1){
      out.print(" &nbsp;\r\n    <input type=\"button\" value=\"Renun\u021b\u0103\" onclick=\" window.location = '");
      out.print(AppConstants.APP_NAME);
      out.print("?action=show-deranjamente';\" >\r\n    ");
         }
      // The script below calls, at load time, helpers not defined on this page, such as
      // selectOption, fillSelectFromArray, resetComboLeaveFirstOption and the componente array.
      // They must be available before that script runs.
      out.print("\r\n</div>\r\n</td>\r\n</tr>\r\n</TABLE>\r\n</FORM>\r\n\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/deranjamentDetail.js\"></script>\r\n\r\n<script type=\"text/javascript\">\r\n    var elementeDefecte = new Array(\r\n            ");
                              // Builds elementeDefecte as a JavaScript array of per-category
                              // option lists: row k-1 holds the elements of category k. Each list
                              // starts with the pair Selectati, -1 and continues with name, index
                              // pairs. Example: an entry {x, A, B} becomes new Array(new
                              // Array("Selectati",-1), new Array("A",1), new Array("B",2)). Names
                              // pass through Util.escapeToJs because they land inside
                              // double-quoted script strings.
                              for( int i = 1; i< DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length; i++) {
                                  String[] strings = DeranjamentConstants.ARR_ELEMENTE_DEFECTE[i];
                              
                      out.print("\r\n            new Array(\r\n                    new Array(\"Selectati\", -1),\r\n                    ");
                                  for (int j = 1; j < strings.length; j++) {
                                      String string = strings[j];
                              
                      out.print("\r\n                    new Array(\"");
                      out.print(Util.escapeToJs(string));
                      out.print("\", ");
                      out.print(j );
                      out.print(") ");
                      // A comma is printed after every entry except the last, because new
                      // Array(...) is a call and a trailing comma in its arguments is a syntax
                      // error in older JavaScript engines. Example: with strings.length 3, j=1
                      // gets a comma and j=2 does not.
                      out.print(j < strings.length -1 ? "," : "" );
                                  }
                              
                      out.print("\r\n            )");
                      out.print(i < DeranjamentConstants.ARR_ELEMENTE_DEFECTE.length -1 ? "," : "" );
                              }
                      // dataOK works in two tiers. A missing filiala, sucursala, centre, tip,
                      // mediul or apartenenta shows an alert and returns false, and the location
                      // selects also get focus. Softer problems are collected through
                      // appendMesajAvertizare and shown together in one confirm, whose answer
                      // decides the submit. The counter and message are reset first, so warnings
                      // from an earlier attempt do not carry over.
                      out.print("\r\n    );\r\n\r\n    var mesajAvertizare = null;\r\n    var countMesageAvertizare = 0;\r\n    function appendMesajAvertizare( newMessage){\r\n        if( mesajAvertizare == null) mesajAvertizare = \"Atentie. Verificati datele introduse.\";\r\n        mesajAvertizare += \"\\n   - \"+newMessage;\r\n        countMesageAvertizare++;\r\n    }\r\n\r\n    function dataOK(){\r\n        countMesageAvertizare = 0;\r\n        mesajAvertizare = null;\r\n        if( getSelectedValue( document.zaforma.");
                              
                              out.print("FILIALA_ID");
                              out.print(") == -1){\r\n            alert( 'Selectati o filiala!');\r\n            document.zaforma.");
                              out.print("FILIALA_ID");
                              out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( getSelectedValue( document.zaforma.");
                              out.print("SUCURSALA_ID");
                              out.print(") == -1){\r\n            alert( 'Selectati o sucursala !');\r\n            document.zaforma.");
                              out.print("SUCURSALA_ID");
                              out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( getSelectedValue( document.zaforma.");
                              out.print("SECTIE_ID");
                              out.print(") == -1){\r\n            alert( 'Selectati o sectie/un centru !');\r\n            document.zaforma.");
                              out.print("SECTIE_ID");
                              out.print(".focus();\r\n            return false;\r\n        }\r\n\r\n        if( !(document.zaforma.");
                              out.print("TIP_DERANJAMENT");
                              out.print("[0].checked || document.zaforma.");
                              out.print("TIP_DERANJAMENT");
                              out.print("[1].checked)){\r\n            alert( 'Selectati tipul deranjamentului (Colectiv/Individual)');\r\n            return false;\r\n        }\r\n\r\n        if( !(document.zaforma.");
                              out.print("MEDIUL");
                              out.print("[0].checked || document.zaforma.");
                              out.print("MEDIUL");
                              out.print("[1].checked)){\r\n            alert( 'Selectati Mediul in care sunt amplasati consumatorii intrerupti (urban / rural)');\r\n            return false;\r\n        }\r\n\r\n        if( !(document.zaforma.");
                              out.print("APARTENENTA_INST");
                              out.print("[0].checked || document.zaforma.");
                              out.print("APARTENENTA_INST");
                              // getDiferentaOre returns hours, and returns 0 when either date is
                              // missing, so an absent date never warns. Example: announce 08:00
                              // and resolve 21:00 differ by 13 hours, which is more than 12, so a
                              // warning is added.
                              out.print("[1].checked)){\r\n            alert( 'Selectati apartenenta instalatiilor in care a fost localizata cauza deranjamentului');\r\n            return false;\r\n        }\r\n\r\n\r\n        function getDiferentaOre( data1, data2){\r\n            if( data1 == null || data2 == null) return 0;\r\n\r\n            return (data1 - data2)/(60000*60);\r\n        }\r\n\r\n        getDates();\r\n        if( 12 < getDiferentaOre( dataSosire, dataAnuntare)){\r\n            appendMesajAvertizare( \"Durata peste 12h intre data sosire si data anuntare !\");\r\n        }\r\n\r\n        if( 12 < getDiferentaOre( dataRezolvare, dataAnuntare)){\r\n            appendMesajAvertizare( \"Durata peste 12h intre data rezolvare si data anuntare !\");\r\n        }\r\n\r\n        if( document.zaforma.");
                              out.print("EF_ASUPRA_CONS");
                              // This block runs only when EF_ASUPRA_CONS is checked. Malformed or
                              // negative counts or energies stop the submit outright, while an
                              // all-zero total only warns. Counts must pass as non-negative
                              // integers and energies as non-negative floats before their sums are
                              // taken.
                              out.print(".checked){\r\n            //check categoria consumatorilor intrerupti\r\n            var categoriaConsumatoriValid = Validation.batchValidation(\r\n                    function(){\r\n                        return Validation.validate( document.zaforma.");
                              out.print("NR_CASE");
                              out.print(", Validation.isIntAndNotNegativ, \"Introduceti corect Nr. case. \" )\r\n                    },\r\n                    function(){\r\n                        return Validation.validate( document.zaforma.");
                              out.print("NR_AP");
                              out.print(", Validation.isIntAndNotNegativ, \"Introduceti corect Nr. Ap. \" );\r\n                    },\r\n\r\n                    function(){\r\n                        return Validation.validate( document.zaforma.");
                              out.print("NR_MICI");
                              out.print(", Validation.isIntAndNotNegativ, \"Introduceti corect Nr. mici. \" );\r\n                    },\r\n\r\n                    function(){\r\n                        return Validation.validate( document.zaforma.");
                              out.print("NR_MARI");
                              out.print(", Validation.isIntAndNotNegativ, \"Introduceti corect Nr. mari. \" )\r\n                    }\r\n            );\r\n\r\n            if( !categoriaConsumatoriValid) return false;\r\n\r\n            var nrConsumatori = 0;\r\n            try{\r\n                nrConsumatori = Validation.getIntValue( document.zaforma.");
                              out.print("NR_AP");
                              out.print(") +\r\n                        Validation.getIntValue( document.zaforma.");
                              out.print("NR_CASE");
                              out.print(") +\r\n                        Validation.getIntValue( document.zaforma.");
                              out.print("NR_MICI");
                              out.print(") +\r\n                        Validation.getIntValue( document.zaforma.");
                              out.print("NR_MARI");
                              out.print(");\r\n            }catch(e){}\r\n\r\n            if( nrConsumatori <= 0 ){\r\n                //pt camp obligatoriu\r\n                //alert( \"Introducedti valori la Categoria consumatorilor intrerupti \");\r\n                //setFocus( document.zaforma.");
                              out.print("NR_CASE");
                              out.print(");\r\n                //return false;\r\n                appendMesajAvertizare( \"Introducedti valori la Categoria consumatorilor intrerupti \");\r\n            }\r\n\r\n\r\n            if(\r\n                    !Validation.validate( document.zaforma.");
                              out.print("ENC_CASNICI");
                              out.print(", Validation.isFloatAndNotNegativ, \"Introduceti corect Energia nelivrata pentru consumatori casnici. \" ) ||\r\n                            !Validation.validate( document.zaforma.");
                              out.print("ENC_MICI");
                              out.print(", Validation.isFloatAndNotNegativ, \"Introduceti corect Energia nelivrata mici consumatori. \" ) ||\r\n                            !Validation.validate( document.zaforma.");
                              out.print("ENC_MARI");
                              out.print(", Validation.isFloatAndNotNegativ, \"Introduceti corect Energia nelivrata pentru mari consumatori.\" )\r\n                    ){\r\n                return false;\r\n            }\r\n\r\n            var enNelivrata = 0;\r\n            try{\r\n                enNelivrata = Validation.getFloatValue( document.zaforma.");
                              out.print("ENC_CASNICI");
                              out.print(") +\r\n                        Validation.getFloatValue( document.zaforma.");
                              out.print("ENC_MARI");
                              out.print(") +\r\n                Validation.getFloatValue( document.zaforma.");
                              out.print("ENC_MICI");
                              out.print(");\r\n            }catch(e){}\r\n\r\n            if( enNelivrata <= 0){\r\n                //alert(\"Introduceti valori la Energia electrica nelivrata consumatorilor intrerupti (kWh)\");\r\n                //setFocus( document.zaforma.");
                              out.print("ENC_CASNICI");
                              out.print(");\r\n                //return false;\r\n                appendMesajAvertizare( \"Introduceti valori la Energia electrica nelivrata consumatorilor intrerupti (kWh)\" )\r\n            }\r\n        }\r\n\r\n        if( document.zaforma.");
                              // Index 0 is the Selectati placeholder, so an unchosen category,
                              // installation or cause only warns. The user can still confirm and
                              // save with -1 posted for it.
                              out.print("CAT_INSTALATII");
                              out.print(".selectedIndex == 0){\r\n            //alert(\"Selectati Categoria de Instalatii\");\r\n            //setFocus( document.zaforma.");
                              out.print("CAT_INSTALATII");
                              out.print(");\r\n            //return false;\r\n            appendMesajAvertizare( \"Selectati 'Categoria de Instalatii'\");\r\n        }\r\n\r\n        if( document.zaforma.");
                              out.print("INSTALATIA");
                              out.print(".selectedIndex == 0){\r\n            //alert(\"Selectati Instalatia\");\r\n            //setFocus( document.zaforma.");
                              out.print("INSTALATIA");
                              out.print(");\r\n            //return false;\r\n            appendMesajAvertizare( \"Selectati 'Instalatia'\");\r\n        }\r\n\r\n        if( document.zaforma.");
                              out.print("CAUZA");
                              out.print(".selectedIndex == 0){\r\n            //alert(\"Selectati Cauza producerii deranjamentului\");\r\n            //setFocus( document.zaforma.");
                              out.print("CAUZA");
                              out.print(");\r\n            //return false;\r\n            appendMesajAvertizare(\"Selectati 'Cauza' producerii deranjamentului\");\r\n        }\r\n\r\n        if( $(\"radioColectiv\").checked && Validation.isEmpty( document.zaforma.");
                              out.print("NR_DENUMIRE");
                              // A category at selectedIndex k, whose value is also k, maps to
                              // elementeDefecte[k-1], the row built from ARR_ELEMENTE_DEFECTE[k].
                              // Components are reset first because they belonged to the previous
                              // element choice.
                              out.print(")){\r\n            appendMesajAvertizare(\"Ati selectat deranjament colectiv. Completati 'Nr./ Denumire'\");\r\n        }\r\n\r\n        if( countMesageAvertizare > 0){\r\n            mesajAvertizare += \"\\n\\nContinuati operatiunea ?\";\r\n            return confirm( mesajAvertizare);\r\n        }\r\n        return true;\r\n    }\r\n\r\n    function fillElementeSelect(oParentSelect){\r\n        resetComboLeaveFirstOption(oParentSelect.form.");
                              out.print("COMPONENTA_DEFECTA");
                              out.print(");\r\n        fillSelectFromArray(oParentSelect.form.");
                              out.print("EL_DEFECT");
                              // Components need both a category and an element: componente is
                              // indexed as [category selectedIndex-1][element selectedIndex-1].
                              // Nothing is filled while no category is chosen.
                              out.print(", elementeDefecte[oParentSelect.selectedIndex-1])\r\n    }\r\n\r\n    function fillComponentaSelect(oParentSelect){\r\n        clearCombo( oParentSelect.form.");
                              out.print("COMPONENTA_DEFECTA");
                              out.print(");\r\n        if( oParentSelect.form.");
                              out.print("CAT_INSTALATII");
                              out.print(".selectedIndex > 0){\r\n            fillSelectFromArray(oParentSelect.form.");
                              out.print("COMPONENTA_DEFECTA");
                              out.print(", componente[ oParentSelect.form.");
                              out.print("CAT_INSTALATII");
                              out.print(".selectedIndex - 1][oParentSelect.selectedIndex-1]);\r\n        }\r\n    }\r\n\r\n\r\n    ");
// For callcenter levels other than 0, when a filiala id above 0 is stored, the filiala select is
// cut to that single option. Those users cannot move the record to another filiala.
if( user.getCcLevel() != 0 && bean.getFilialaId() > 0L){
                                out.print("\r\n    removeOptionsLeaveThisOne( document.zaforma.");
                                out.print("FILIALA_ID");
                                out.print(", ");
                                out.print(bean.getFilialaId());
                                out.print(");\r\n    ");
}
                              // Starts the load-time cascade. First the sucursale for the selected
                              // filiala load, with the bean's sucursala preselected and locked for
                              // cc levels 2 to 4. Then, through firstShow, the centres load with
                              // the bean's centru preselected. Both loads are asynchronous, so the
                              // centre select fills after this script has already finished.
                              out.print("\r\n    fill_sucursala_select(");
                              out.print(bean.getSucursalaId());
                              out.print(", ");
                              out.print(user.getCcLevel() == 2 || user.getCcLevel() == 3 || user.getCcLevel() == 4);
                              // The element and component selects are filled synchronously from
                              // the arrays, so selectOption can pick each stored value right after
                              // its fill. The order matters because the component list depends on
                              // the selected element.
                              out.print(", true);\r\n\r\n    fillElementeSelect( document.zaforma.");
                              out.print("CAT_INSTALATII");
                              out.print(");\r\n    selectOption( document.zaforma.");
                              out.print("EL_DEFECT");
                              out.print(", ");
                              out.print(bean.getElementulDefect() );
                              out.print(");\r\n\r\n    fillComponentaSelect( document.zaforma.");
                              out.print("EL_DEFECT");
                              out.print(");\r\n    selectOption( document.zaforma.");
                              out.print("COMPONENTA_DEFECTA");
                              out.print(", ");
                              out.print(bean.getComponentaDefecta());
                              // The PT suggester is attached half a second later rather than
                              // immediately. Its provider reads the centre code only when a lookup
                              // happens, so it uses whichever centre select exists when the user
                              // types.
                              out.print(");\r\n\r\n\r\n    setTimeout(initPaPtSuggest, 500);\r\n\r\n</script>\r\n\r\n");

    }
      
  		} catch (ThreadDeath tde) {
            // ThreadDeath is rethrown untouched rather than being turned into an error page;
            // OutOfMemoryError is handled the same way just below.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // SkipPageException ends the page without clearing the output or calling the handler.
            // Every other Throwable goes to handlePageException after the buffer is discarded.
            if (!(t instanceof SkipPageException)){
                try {
                    // clear throws IOException once part of the buffer has already been flushed.
                    // That case is ignored, and the handler still runs on the partly written
                    // response; the page context is then released in the finally block.
                    out.clear();
                } catch (IOException e) {}
                __pageContextImpl.handlePageException(t);
            }
        } finally { __jspFactory.releasePageContext(pageContext); }
    }
}
