/*
 * Writes the HTML for picking a filiala, a sucursala and a centru. The filiala select is filled on
 * the server, and unless the request limits the output to that level, two more selects follow with
 * JavaScript that loads their options asynchronously. Input comes from request parameters and the
 * FSC_ROL and FSC_LOCALIZARE request attributes. Output goes through the wrapped JSP context set
 * in setJspContext, which must run before doTag. The wrapper is synced in a finally block whether
 * rendering succeeds or fails, and -1 marks "no selection" in both the Java and the script.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Simple tag handler configured by one optional attribute, hideLabels.
 */
public class tag_filtru_2d_localizare_1875650_1758654585203 extends SimpleTagSupport {

	/**
	 * Stores the wrapper made in setJspContext, and doTag, getJspContext and the final sync all
	 * work through it.
	 */
	private JspContext jspContext;
	private Writer writer;
	/**
	 * Null until set. doTag replaces null with false, so later reads cannot tell an omitted
	 * attribute from an explicit false.
	 */
	private Boolean hideLabels;

	public Boolean getHideLabels() {
		return hideLabels;
	}

	public void setHideLabels(Boolean hideLabels) {
		this.hideLabels = hideLabels;
	}
	
	public tag_filtru_2d_localizare_1875650_1758654585203() {
	
	}

	/**
	 * Builds the wrapper that doTag later casts to PageContextImpl and syncs at the end, so doTag
	 * depends on this having run.
	 */
	public void setJspContext(JspContext ctx) {
		super.setJspContext(ctx);
		java.util.ArrayList tempList = null;
		
		this.jspContext = new JspContextWrapper(ctx, tempList, null, null, null);
	}

	public JspContext getJspContext() { return jspContext; }

  /**
   * Setup before the try is not covered by the exception mapping or the finally block.
   */
  public void doTag() throws JspException, java.io.IOException {
	PageContextImpl pageContext = null;
	JspWriter out = null;
	HttpServletRequest request = null;
	HttpServletResponse response = null;
		  
		pageContext = (PageContextImpl) jspContext;
		request = (HttpServletRequest) pageContext.getRequest();
		response = (HttpServletResponse) pageContext.getResponse();
		pageContext.getSession();
		pageContext.getServletContext();
		pageContext.getServletConfig();
		out = jspContext.getOut();
	((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) (Object) (pageContext.getServletContext())).getApplicationContext().getInjectionWrapper();
	
	// Runs before the null default is applied, so the page attribute exists only when the tag
	// attribute was actually supplied.
	if (getHideLabels() != null){
		pageContext.setAttribute("hideLabels", getHideLabels());
	}

	try {

 out.print("\r\n");

// These names are shared by the select name and id attributes, the request parameter reads and the
// script's element lookups, which must all agree.
String FILIALA_ID = "FILIALA_ID";
String SUCURSALA_ID = "SUCURSALA_ID";
String CENTRU_ID = "CENTRU_ID";


 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");



		if (hideLabels == null){
			hideLabels = false;
		}

	// getIntValue gives an int that is stored as long. These ids mark the selected first-level
	// option and feed the script's preselection.
	long filiala_id_param = ObjectUtils.getIntValue(request.getParameter("FILIALA_ID"));
	long sucursala_id_param = ObjectUtils.getIntValue(request.getParameter("SUCURSALA_ID"));
	long centru_id_param = ObjectUtils.getIntValue(request.getParameter("CENTRU_ID"));

	// A value of 0 lets non-negative-one FSC_LOCALIZARE ids take priority over submitted ones, and
	// any other value makes the submitted ids win.
	int run_report = ObjectUtils.getIntValue(request.getParameter("run_report"));

	// The getters below run without a null check, so both attributes must be set, or the resulting
	// NullPointerException surfaces wrapped in a JspException.
	FSC fsc_rol = (FSC)request.getAttribute("FSC_ROL");
	FSC fsc_lc = (FSC)request.getAttribute("FSC_LOCALIZARE");


	/*Interceptor*/
	long filiala_id_rol = fsc_rol.getFilialaId();
	long sucursala_id_rol = fsc_rol.getSucursalaId();
	long centru_id_rol = fsc_rol.getCentruId();
	/*Valori L.C.*/
	long filiala_id_lc = fsc_lc.getFilialaId();
	long sucursala_id_lc = fsc_lc.getSucursalaId();
	long centru_id_lc = fsc_lc.getCentruId();


	// Tested for presence only: any non-null value counts, Boolean.FALSE included.
	boolean fscShowFilialaOnly = (request.getAttribute("fscShowFilialaOnly") != null);
	boolean fscHideCentru = (request.getAttribute("fscHideCentru") != null);
	


 out.print("\r\n");
 out.print("\r\n");
 out.print("\r\n");

	if (!hideLabels){
 out.print("\r\n    <label for=\"");
 out.print( FILIALA_ID );
 out.print("\">Filiala:</label>\r\n");
 
	}

 out.print("\r\n<select name=\"");
 out.print( FILIALA_ID );
 out.print("\" id=\"");
 out.print( FILIALA_ID );
 out.print("\" class=\"gsapselect\" style=\"margin-right: 10px;\">\r\n    ");

  // In central mode the select holds a -1 placeholder plus every category under parent -1.
  // Otherwise it holds the single getFiliala result, or no option if that is null.
  if (Application.runAsAparatCentral()){
 out.print("\r\n        <option value=\"-1\">Compania Exemplu:</option>\r\n    ");

        Category filiale_list [] =  CategoryAccessDB.getAllCategoriesByParentId(-1L);
        if(filiale_list != null){
            for(int i=0; i<filiale_list.length; i++){

 out.print("\r\n            <option value=\"");
 out.print(filiale_list[i].getId());
 out.print("\"");
 // An entry is marked selected when its id equals the FILIALA_ID parameter. If none matches, the
 // placeholder shows.
 out.print( (filiale_list[i].getId() == filiala_id_param)? "selected":"");
 out.print(">");
 out.print(filiale_list[i].getName());
 out.print("</option>\r\n    ");

            }
        }
 out.print("\r\n    ");

    } else {
         Category filiala =  CategoryAccessDB.getFiliala();
         if(filiala != null){
 out.print("\r\n            <option value=\"");
 out.print(filiala.getId());
 out.print("\">");
 out.print(filiala.getName());
 out.print("</option>\r\n        ");

         }
 out.print("\r\n    ");

    }
 out.print("\r\n</select>\r\n\r\n");


	// When set, the fragment stops after the first select, so neither the dependent selects nor
	// the script are written.
	if ( !fscShowFilialaOnly ) {
 out.print("\r\n\r\n    ");


		if (!hideLabels){
 out.print("\r\n        <label for=\"");
 out.print( SUCURSALA_ID );
 out.print("\">Sucursala:</label>\r\n    ");

		}
 out.print("\r\n    <span id=\"sucursalaDiv\" style=\"margin-right: 10px;\">\r\n           <select id=\"");
 out.print( SUCURSALA_ID );
 out.print("\" name=\"");
 out.print( SUCURSALA_ID );
 out.print("\" class=\"gSAPSelect\" onchange=\"fill_centru_select(null, false)\">\r\n               ");

                  // A role id of -1 gives a placeholder that the script will replace, and any
                  // other id gives one fixed option, or none if getById returns null. Example:
                  // role id 8 found in the database yields a single option with value 8.
                  if( sucursala_id_rol  == -1 ){
 out.print("\r\n               <option value=\"-1\">");
 // Hidden labels make the placeholder show the level name instead of the generic prompt.
 out.print( (hideLabels)? "Sucursala:": "Selectati:" );
 out.print("</option>\r\n               ");

                  }
                  else{
                      Category sucursala = CategoryAccessDB.getById(sucursala_id_rol);
                      if(sucursala !=null){
 out.print("\r\n                    <option value=\"");
 out.print(sucursala.getId());
 out.print("\">");
 out.print(sucursala.getName());
 out.print("</option>\r\n               ");

                      }
                  }
 out.print("\r\n           </select>\r\n    </span>\r\n\r\n    ");


	// Only evaluated inside the branch above, so it matters only when the second level is shown.
	if ( !fscHideCentru ) {
 out.print("\r\n        ");
 
		if (!hideLabels){
 out.print("\r\n            <label for=\"");
 out.print( CENTRU_ID );
 out.print("\">C.E.:</label>\r\n        ");

		}
 out.print("\r\n        <span id=\"centruDiv\" style=\"margin-right: 10px;\">\r\n            <select id=\"");
 out.print( CENTRU_ID );
 out.print("\" name=\"");
 out.print( CENTRU_ID );
 out.print("\" class=\"gSAPSelect\">\r\n                ");
 
                if (centru_id_rol  == -1 ){
 out.print("\r\n                <option value=\"-1\">");
 out.print( (hideLabels)? "C.E.:": "Selectati:" );
 out.print("</option>\r\n                ");
 
                }
                else{
                    Category centru = CategoryAccessDB.getById(centru_id_rol);
                    if(centru !=null){
 out.print("\r\n                <option value=\"");
 out.print(centru.getId());
 out.print("\">");
 out.print(centru.getName());
 out.print("</option>\r\n                ");

                    }
                }
 out.print("\r\n            </select>\r\n        </span>\r\n    ");

	}
 // The generated function empties both dependent selects except their first option, then fetches
 // children of the chosen first-level id, unless that id is -1 or both role ids are fixed.
 out.print("\r\n\r\n    <script type=\"text/javascript\">\r\n\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
 out.print( SUCURSALA_ID );
 out.print("\"));\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
 out.print( CENTRU_ID );
 out.print("\"));\r\n\r\n            //var filialaId = document.filialaId[ document.filialaId.selectedIndex].value;\r\n            var filialaId = document.getElementById(\"");
 out.print( FILIALA_ID );
 out.print("\").value;\r\n            var params = \"parentId=\" + filialaId + \"&selectName=");
 out.print( SUCURSALA_ID );
 out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
 // Emitted as the literal true or false, selecting whether selectatiOption is appended to the
 // request.
 out.print( hideLabels );
 out.print("?\"&selectatiOption=Sucursala:\":\"\");\r\n            var interSucursalaId = ");
 // Written as a plain number so the script's -1 comparisons match the Java role checks.
 out.print( sucursala_id_rol  );
 out.print("\r\n            var interCentruId = ");
 out.print( centru_id_rol );
 out.print("\r\n\r\n            /*daca nu exista filiala sau daca exista valori venite din interceptor pentru sucursala si centru*/\r\n            if (filialaId == -1 || (interSucursalaId != -1 && interCentruId != -1)) {\r\n                return;\r\n            }\r\n            else{\r\n                /*daca exista valoare din interceptor pentru sucursala si nu exista valoare venita din interceptor pentru centru */\r\n                if (interSucursalaId != -1 && interCentruId == -1 && firstShow){\r\n                    fill_centru_select(");
 // Chooses centru_id_lc if it is not -1 and run_report is 0, otherwise centru_id_param. Example:
 // lc -1, run_report 0 and parameter 4 give 4.
 out.print( (centru_id_lc != -1 && run_report == 0 )? centru_id_lc : centru_id_param );
 out.print(", false);\r\n                    return;\r\n                }\r\n            }\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                $(\"");
 // Replacing the span's markup creates a new select, so its change handler is reassigned here.
 out.print( SUCURSALA_ID );
 // Only firstShow calls fill the third level in turn, and other calls leave it at its first
 // option.
 out.print("\").onchange = fill_centru_select;\r\n\r\n                if( firstShow){\r\n                    fill_centru_select(");
 out.print( (centru_id_lc != -1 && run_report == 0 )? centru_id_lc : centru_id_param );
 out.print(", false);\r\n                }\r\n            });\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
 out.print( CENTRU_ID );
 out.print("\"));\r\n\r\n            var sucursalaId =  document.getElementById(\"");
 out.print( SUCURSALA_ID );
 out.print("\").value;\r\n            var interCentruId = ");
 out.print( centru_id_rol );
 // Returns after the reset, so a role-fixed third-level option survives as the retained first
 // option.
 out.print("\r\n\r\n            if (sucursalaId == -1 || interCentruId != -1) return;\r\n\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=");
 out.print( CENTRU_ID );
 out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
 out.print( hideLabels );
 // The initial fill runs 300 ms after the script executes, passing firstShow true.
 out.print("?\"&selectatiOption=C.E.:\":\"\");\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                //alert(getResponseMesg(originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n\r\n        setTimeout(function(){\r\n            fill_sucursala_select(");
 // Uses sucursala_id_lc when it is not -1 and run_report is 0, else sucursala_id_param. Example:
 // lc 3 and run_report 0 give 3.
 out.print( (sucursala_id_lc != -1 && run_report == 0 )? sucursala_id_lc : sucursala_id_param );
 out.print(", false, true);\r\n        }, 300);\r\n\r\n\r\n\r\n    </script>\r\n");
 
	}

} catch(Throwable T) {
	// The four listed exception types propagate as they are, and anything else, errors included,
	// is wrapped in a new JspException.
	Throwable t = T;
	if (t instanceof javax.servlet.jsp.SkipPageException){
		throw (javax.servlet.jsp.SkipPageException) t;
	}
	if (t instanceof IOException) {
		throw (IOException)t;
	}
	if (t instanceof IllegalStateException) {
		throw (IllegalStateException)t;
	}
	if (t instanceof JspException) {
		throw (JspException)t;
	}
	throw new JspException(t);
} finally {
	((JspContextWrapper) jspContext).syncEndTagFile();
}
  }
}
