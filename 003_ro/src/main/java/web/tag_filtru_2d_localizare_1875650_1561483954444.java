/*
 * Renders a location filter as HTML: a filiala select, then, unless the request says otherwise, a
 * sucursala select, a centru select and inline JavaScript that refills the two dependent selects
 * from the server. doTag reads form parameters, two FSC objects stored as request attributes (role
 * and localization) and two flag attributes, then writes everything through the page's JspWriter.
 * setJspContext must run before doTag, because doTag takes the page context and writer from the
 * wrapper it stores, and the finally block syncs that wrapper after output. An id of -1 stands for
 * "none chosen", both in Java and in the emitted script.
 */
package web;

import ro.melsatia.Application;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.FSC;

public class tag_filtru_2d_localizare_1875650_1561483954444 extends javax.servlet.jsp.tagext.SimpleTagSupport {
  // tag attribute
  private java.lang.Boolean hideLabels;

  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer sout;

  public java.lang.Boolean getHideLabels() {
  	return this.hideLabels;
  }
  
  /**
   * Optional tag attribute; doTag treats null as false, and when it is true the labels are dropped
   * and the placeholder options show the field name instead of "Selectati:".
   */
  public void setHideLabels(java.lang.Boolean hideLabels) {
  	this.hideLabels = hideLabels;
  }
  
  
  
  public void setJspContext(javax.servlet.jsp.JspContext ctx) {
    super.setJspContext(ctx);
    java.util.ArrayList temp= null;
    // Keeps the container's wrapper around the given context; doTag and getJspContext use this
    // wrapper, not the context held by the superclass.
    this.jspContext = new com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper(ctx, temp, null, null, null);
  }
  
  public javax.servlet.jsp.JspContext getJspContext() {
  	return this.jspContext;
  }
  
  
  public void doTag() throws javax.servlet.jsp.JspException, java.io.IOException {

    // The cast assumes the stored wrapper is the runtime's page context implementation; request,
    // session and writer all come from it.
    com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)jspContext;
    javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest) pageContext.getRequest();
    javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse) pageContext.getResponse();
    javax.servlet.http.HttpSession session = pageContext.getSession();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    javax.servlet.jsp.JspWriter out = jspContext.getOut();
    ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

 	// Publishes the attribute to page scope only when it was set, so this runs before the null
 	// default below and an unset attribute leaves no page attribute.
 	if(getHideLabels()!=null) pageContext.setAttribute("hideLabels",getHideLabels());
    try {
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n\r\n");

    out.print("\r\n\r\n");
	
	// Assigns to the field itself, so the instance keeps false after this call.
	if(hideLabels==null)
		hideLabels= false;
	
	boolean fscShowFilialaOnly= false;
	boolean fscHideCentru= false;
	
	// Ids the user submitted last time; they preselect options when the localization values do not
	// apply.
	long filialaIdFromForm= ro.melsatia.common.utils.ObjectUtils.getIntValue(request.getParameter("FILIALA_ID"));
	long sucursalaIdFromForm= ro.melsatia.common.utils.ObjectUtils.getIntValue(request.getParameter("SUCURSALA_ID"));
	long centruIdFromForm= ro.melsatia.common.utils.ObjectUtils.getIntValue(request.getParameter("CENTRU_ID"));
	
	// A non-zero run_report makes the script below prefer the submitted ids over the localization
	// ids.
	int runReport= ro.melsatia.common.utils.ObjectUtils.getIntValue(request.getParameter("run_report")); 
	
	// Both request attributes must be present; if either is missing the getter calls below throw,
	// and the catch block turns that into a JspException.
	FSC fscRol= (FSC)request.getAttribute("FSC_ROL");
	FSC fscLocalizare= (FSC)request.getAttribute("FSC_LOCALIZARE");
	
	long filialaIdRole= fscRol.getFilialaId();
	long sucursalaIdRole= fscRol.getSucursalaId();
	long centruIdRole= fscRol.getCentruId();
	
	long filialaIdLc= fscLocalizare.getFilialaId();
	long sucursalaIdLc= fscLocalizare.getSucursalaId();
	long centruIdLc= fscLocalizare.getCentruId();

	// Only presence matters: any non-null value, even Boolean.FALSE, turns the flag on.
	if( request.getAttribute("fscShowFilialaOnly")!=null)
		fscShowFilialaOnly= true;
	else
		fscShowFilialaOnly= false;
	
	if( request.getAttribute("fscHideCentru")!=null)
		fscHideCentru= true;
	else
		fscHideCentru= false;
	
	Category[] cats= null;

    out.print("\r\n\r\n\r\n");

	  if (!hideLabels) {
		
    out.print("\r\n    <label for=\"");
    out.print("FILIALA_ID");
    out.print("\">Filiala:</label>\r\n");
 
	  }
  
    out.print("\r\n<select name=\"");
    out.print("FILIALA_ID");
    out.print("\" id=\"");
    out.print("FILIALA_ID");
    out.print("\" class=\"gsapselect\" style=\"margin-right: 10px;\">\r\n    ");
 	
	  // In central mode every top-level category (parent -1) becomes an option after the -1
	  // placeholder, and the one matching the submitted FILIALA_ID is marked; otherwise only the
	  // single filiala category is listed, unmarked, or nothing if the lookup returns null.
	  if (Application.runAsAparatCentral() ) {
		
    out.print("\r\n        <option value=\"-1\">Contoso Energie:</option>\r\n    ");

			cats= CategoryAccessDB.getAllCategoriesByParentId(-1L);            

			if (cats!=null) {
				for (int i1=0; i1<cats.length; i1++) {
					
    out.print("\r\n            <option value=\"");
    out.print(cats[i1].getId());
    out.print("\"");
    out.print(cats[i1].getId()==filialaIdFromForm?"selected":"");
    out.print(">");
    out.print(cats[i1].getName());
    out.print("</option>\r\n    ");

				}
			}
		
    out.print("\r\n    ");

		} else {
			Category catFiliala= CategoryAccessDB.getFiliala();
			if(catFiliala!=null) {
				
    out.print("\r\n            <option value=\"");
    out.print(catFiliala.getId());
    out.print("\">");
    out.print(catFiliala.getName());
    out.print("</option>\r\n        ");

			}
		
    out.print("\r\n    ");

		}
	
    out.print("\r\n</select>\r\n\r\n");

// With fscShowFilialaOnly set, neither dependent select nor the script is written, so only the
// filiala select appears.
if(!fscShowFilialaOnly) {	

    out.print("\r\n\r\n    ");

	  if (!hideLabels) {
		
    out.print("\r\n        <label for=\"");
    out.print("SUCURSALA_ID");
    out.print("\">Sucursala:</label>\r\n    ");

	  }
	
    out.print("\r\n    <span id=\"sucursalaDiv\" style=\"margin-right: 10px;\">\r\n           <select id=\"");
    out.print("SUCURSALA_ID");
    out.print("\" name=\"");
    out.print("SUCURSALA_ID");
    // Changing the sucursala reloads the centru select with no preselected value.
    out.print("\" class=\"gSAPSelect\" onchange=\"fill_centru_select(null, false)\">\r\n               ");
			
			// A role without a fixed sucursala gets a -1 placeholder for the script to fill; a
			// fixed one becomes the only option, so the user cannot pick another.
			if (sucursalaIdRole == -1 ) {
    out.print("\r\n               <option value=\"-1\">");
    out.print(hideLabels?"Sucursala:":"Selectati:");
    out.print("</option>\r\n               ");

			}else{
				Category catSucursala= CategoryAccessDB.getById(sucursalaIdRole);
				if(catSucursala!=null) {
					
    out.print("\r\n                    <option value=\"");
    out.print(catSucursala.getId());
    out.print("\">");
    out.print(catSucursala.getName());
    out.print("</option>\r\n               ");

				}
			}
		
    out.print("\r\n           </select>\r\n    </span>\r\n\r\n    ");

  	if(!fscHideCentru){
				
    out.print("\r\n        ");

	    if (!hideLabels) {
		
    out.print("\r\n            <label for=\"");
    out.print("CENTRU_ID");
    out.print("\">C.E.:</label>\r\n        ");
 
	    }
		
    out.print("\r\n        <span id=\"centruDiv\" style=\"margin-right: 10px;\">\r\n            <select id=\"");
    out.print("CENTRU_ID");
    out.print("\" name=\"");
    out.print("CENTRU_ID");
    out.print("\" class=\"gSAPSelect\">\r\n                ");
			
			// Same rule for the centru: -1 gives a placeholder, otherwise the role's centru is the
			// only option, or the select stays empty if getById returns null.
			if (centruIdRole == -1 ) {
    out.print("\r\n                <option value=\"-1\">");
    out.print(hideLabels?"C.E.:":"Selectati:");
    out.print("</option>\r\n                ");

			}else{
				Category catCentru= CategoryAccessDB.getById(centruIdRole);
				if(catCentru!=null) {
					
    out.print("\r\n                <option value=\"");
    out.print(catCentru.getId());
    out.print("\">");
    out.print(catCentru.getName());
    out.print("</option>\r\n                ");

				}
			}
		
    out.print("\r\n            </select>\r\n        </span>\r\n    ");

  	  }
	
    // fill_sucursala_select clears both dependent selects, stops when no filiala is chosen or the
    // role fixes both sucursala and centru, jumps straight to fill_centru_select on first display
    // when only the sucursala is fixed, and otherwise asks the server for the filiala's children
    // and swaps the whole sucursalaDiv markup.
    out.print("\r\n\r\n    <script type=\"text/javascript\">\r\n\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
    out.print("SUCURSALA_ID");
    out.print("\"));\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
    out.print("CENTRU_ID");
    out.print("\"));\r\n\r\n            //var filialaId = document.filialaId[ document.filialaId.selectedIndex].value;\r\n            var filialaId = document.getElementById(\"");
    out.print("FILIALA_ID");
    out.print("\").value;\r\n            var params = \"parentId=\" + filialaId + \"&selectName=");
    out.print("SUCURSALA_ID");
    out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
    out.print(hideLabels);
    out.print("?\"&selectatiOption=Sucursala:\":\"\");\r\n            var interSucursalaId = ");
    // Role ids are written as numeric literals so the script applies the same -1 rules as the Java
    // above.
    out.print(sucursalaIdRole);
    out.print("\r\n            var interCentruId = ");
    out.print(centruIdRole);
    out.print("\r\n\r\n            /*daca nu exista filiala sau daca exista valori venite din interceptor pentru sucursala si centru*/\r\n            if (filialaId == -1 || (interSucursalaId != -1 && interCentruId != -1)) {\r\n                return;\r\n            }\r\n            else{\r\n                /*daca exista valoare din interceptor pentru sucursala si nu exista valoare venita din interceptor pentru centru */\r\n                if (interSucursalaId != -1 && interCentruId == -1 && firstShow){\r\n                    fill_centru_select(");
    // Picks the centru to preselect: for example centruIdLc 42 with runReport 0 prints 42, while
    // runReport 1 or centruIdLc -1 prints the submitted CENTRU_ID instead.
    out.print((centruIdLc!=-1 && runReport == 0 )?centruIdLc:centruIdFromForm);
    out.print(", false);\r\n                    return;\r\n                }\r\n            }\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                $(\"");
    out.print("SUCURSALA_ID");
    // The server reply replaces the select element, so its onchange handler must be bound again
    // here or later changes would not refresh the centru list.
    out.print("\").onchange = fill_centru_select;\r\n\r\n                if( firstShow){\r\n                    fill_centru_select(");
    out.print((centruIdLc!=-1 && runReport == 0 )?centruIdLc:centruIdFromForm);
    out.print(", false);\r\n                }\r\n            });\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
    out.print("CENTRU_ID");
    out.print("\"));\r\n\r\n            var sucursalaId =  document.getElementById(\"");
    out.print("SUCURSALA_ID");
    out.print("\").value;\r\n            var interCentruId = ");
    out.print(centruIdRole);
    // fill_centru_select does nothing when no sucursala is chosen or the role fixes the centru,
    // which keeps the fixed option rendered above.
    out.print("\r\n\r\n            if (sucursalaId == -1 || interCentruId != -1) return;\r\n\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=");
    out.print("CENTRU_ID");
    out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
    out.print(hideLabels);
    // The first fill runs 300 ms after the script runs, with the localization sucursala id when it
    // is set and no report is being run, else the submitted SUCURSALA_ID.
    out.print("?\"&selectatiOption=C.E.:\":\"\");\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                //alert(getResponseMesg(originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n\r\n        setTimeout(function(){\r\n            fill_sucursala_select(");
    out.print((sucursalaIdLc!=-1 && runReport == 0 )?sucursalaIdLc:sucursalaIdFromForm);
    out.print(", false, true);\r\n        }, 300);\r\n\r\n\r\n\r\n    </script>\r\n");

}

    } catch( Throwable t ) {
  
      // Known checked and servlet exceptions pass through unchanged; any other failure, including
      // a missing FSC attribute, is wrapped in a JspException.
      if (t instanceof javax.servlet.jsp.SkipPageException)
        throw (javax.servlet.jsp.SkipPageException) t;
      if (t instanceof java.io.IOException)
        throw (java.io.IOException) t;
      if (t instanceof java.lang.IllegalStateException)
        throw (java.lang.IllegalStateException) t;
      if (t instanceof javax.servlet.jsp.JspException)
        throw (javax.servlet.jsp.JspException) t;
      throw new javax.servlet.jsp.JspException(t);

    } finally {

      ((com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper)(jspContext)).syncEndTagFile();
    }
  
  }
}
