/*
 * Renders a location filter of up to three select boxes (filiala, sucursala and centru, shown as
 * C.E.) plus inline JavaScript that fills the lower boxes from the server as the user chooses. The
 * container calls setJspContext first, which wraps the context. doTag then reads request
 * parameters and the FSC_ROL and FSC_LOCALIZARE request attributes, writes the markup through the
 * wrapped context's writer, and ends with syncEndTagFile. The optional hideLabels attribute drops
 * the visible labels and turns placeholder options into the field's own caption, while the
 * fscShowFilialaOnly and fscHideCentru request attributes cut the output down.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.ObjectUtils;

public class tag_filtru_2d_localizare_1875650_1572180938663
  extends SimpleTagSupport
{
  /**
   * Wrapper built in setJspContext; doTag casts it to PageContextImpl, so doTag only works after
   * setJspContext has run.
   */
  private JspContext jspContext;
  private Writer writer;
  /**
   * Tag attribute that is null until the page sets it; doTag replaces null with false, and that
   * value stays for the rest of this instance's life, so getHideLabels then returns false rather
   * than null.
   */
  private Boolean hideLabels;
  
  public Boolean getHideLabels()
  {
    return this.hideLabels;
  }
  
  public void setHideLabels(Boolean hideLabels)
  {
    this.hideLabels = hideLabels;
  }
  
  /**
   * Wraps the container's context with null fragment, scriptless and parameter lists and keeps the
   * wrapper, so getJspContext and doTag see the wrapper rather than ctx itself.
   */
  public void setJspContext(JspContext ctx)
  {
    super.setJspContext(ctx);
    ArrayList fragmentList = null;
    ArrayList scriptlessList = null;
    ArrayList paramList = null;
    JspContextWrapper jspContextWrapper = new JspContextWrapper(ctx, 
    



      fragmentList, 
      scriptlessList, 
      paramList, 
      null);
    this.jspContext = jspContextWrapper;
  }
  
  public JspContext getJspContext()
  {
    return this.jspContext;
  }
  
  public void doTag()
    throws JspException, IOException
  {
    // The cast holds only if the wrapper stored by setJspContext is a PageContextImpl; otherwise a
    // ClassCastException is thrown before any output.
    PageContextImpl pageContext = (PageContextImpl)this.jspContext;
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    pageContext.getSession();
    pageContext.getServletContext();
    pageContext.getServletConfig();
    JspWriter out = this.jspContext.getOut();
    

    ((ServletContextImpl)pageContext.getServletContext())
      .getApplicationContext().getInjectionWrapper();
    // Runs before the null default below, so the page attribute hideLabels is set only when the
    // caller supplied a value.
    if (getHideLabels() != null) {
      pageContext.setAttribute("hideLabels", getHideLabels());
    }
    try
    {
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      

      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n\r\n");
      

      out.print("\r\n\r\n");
      if (this.hideLabels == null) {
        this.hideLabels = Boolean.valueOf(false);
      }
      // Ids the user submitted. FILIALA_ID preselects the filiala here, and the other two seed the
      // JavaScript fill calls whenever no localizare value applies.
      long filialaIdParam = ObjectUtils.getIntValue(request.getParameter("FILIALA_ID"));
      long sucursalaIdParam = ObjectUtils.getIntValue(request.getParameter("SUCURSALA_ID"));
      long centruIdParam = ObjectUtils.getIntValue(request.getParameter("CENTRU_ID"));
      
      // A nonzero run_report makes the submitted ids win over the FSC_LOCALIZARE ids in the
      // JavaScript calls below.
      int runReport = ObjectUtils.getIntValue(request.getParameter("run_report"));
      
      // Both attributes must be present on the request: the role ids fix which sucursala and
      // centru are offered, while the localizare ids only preselect values.
      FSC fscRol = (FSC)request.getAttribute("FSC_ROL");
      FSC fscLocalizare = (FSC)request.getAttribute("FSC_LOCALIZARE");
      
      long filialaIdRole = fscRol.getFilialaId();
      long sucursalaIdRole = fscRol.getSucursalaId();
      long centruIdRole = fscRol.getCentruId();
      
      long filialaIdLc = fscLocalizare.getFilialaId();
      long sucursalaIdLc = fscLocalizare.getSucursalaId();
      long centruIdLc = fscLocalizare.getCentruId();
      
      // Only the presence of the attribute counts, so even a Boolean false value turns the flag
      // on.
      boolean fscShowFilialaOnly = request.getAttribute("fscShowFilialaOnly") != null;
      boolean fscHideCentru = request.getAttribute("fscHideCentru") != null;
      
      Category[] filiale;
      out.print("\r\n\r\n");
      

      out.print("\r\n");
      if (!this.hideLabels.booleanValue())
      {
        out.print("\r\n    <label for=\"");
        out.print("FILIALA_ID");
        out.print("\">Filiala:</label>\r\n");
      }
      out.print("\r\n<select name=\"");
      out.print("FILIALA_ID");
      out.print("\" id=\"");
      out.print("FILIALA_ID");
      out.print("\" class=\"gsapselect\" style=\"margin-right: 10px;\">\r\n    ");
      // In central mode, every category with parent -1 is listed after a -1 placeholder, and the
      // one equal to FILIALA_ID is marked selected. Otherwise only the single filiala from
      // getFiliala is offered, with no placeholder.
      if (Application.runAsAparatCentral())
      {
        out.print("\r\n        <option value=\"-1\">Societatea Exemplu:</option>\r\n    ");
        

        filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);
        if (filiale != null) {
          for (int i = 0; i < filiale.length; i++)
          {
            out.print("\r\n            <option value=\"");
            out.print(filiale[i].getId());
            out.print("\"");
            out.print(filiale[i].getId() == filialaIdParam ? "selected" : "");
            out.print(">");
            out.print(filiale[i].getName());
            out.print("</option>\r\n    ");
          }
        }
        out.print("\r\n    ");
      }
      else
      {
        Category category = CategoryAccessDB.getFiliala();
        if (category != null)
        {
          out.print("\r\n            <option value=\"");
          out.print(category.getId());
          out.print("\">");
          out.print(category.getName());
          out.print("</option>\r\n        ");
        }
        out.print("\r\n    ");
      }
      out.print("\r\n</select>\r\n\r\n");
      
      // Both lower selects and the whole script are written only when fscShowFilialaOnly is
      // absent.
      if (!fscShowFilialaOnly)
      {
        out.print("\r\n\r\n    ");
        if (!this.hideLabels.booleanValue())
        {
          out.print("\r\n        <label for=\"");
          out.print("SUCURSALA_ID");
          out.print("\">Sucursala:</label>\r\n    ");
        }
        out.print("\r\n    <span id=\"sucursalaDiv\" style=\"margin-right: 10px;\">\r\n           <select id=\"");
        out.print("SUCURSALA_ID");
        out.print("\" name=\"");
        out.print("SUCURSALA_ID");
        out.print("\" class=\"gSAPSelect\" onchange=\"fill_centru_select(null, false)\">\r\n               ");
        // A role sucursala of -1 means none is fixed, so only a -1 placeholder is written and the
        // JavaScript fills the options. Any other id writes that single sucursala from the
        // database, and the script then leaves the box alone.
        if (sucursalaIdRole == -1L)
        {
          out.print("\r\n               <option value=\"-1\">");
          // With labels hidden, the placeholder carries the caption instead: hideLabels true shows
          // Sucursala:, false shows Selectati:.
          out.print(this.hideLabels.booleanValue() ? "Sucursala:" : "Selectati:");
          out.print("</option>\r\n               ");
        }
        else
        {
          Category sucursalaById = CategoryAccessDB.getById(sucursalaIdRole);
          if (sucursalaById != null)
          {
            out.print("\r\n                    <option value=\"");
            out.print(sucursalaById.getId());
            out.print("\">");
            out.print(sucursalaById.getName());
            out.print("</option>\r\n               ");
          }
        }
        out.print("\r\n           </select>\r\n    </span>\r\n\r\n    ");
        if (!fscHideCentru)
        {
          out.print("\r\n        ");
          if (!this.hideLabels.booleanValue())
          {
            out.print("\r\n            <label for=\"");
            out.print("CENTRU_ID");
            out.print("\">C.E.:</label>\r\n        ");
          }
          out.print("\r\n        <span id=\"centruDiv\" style=\"margin-right: 10px;\">\r\n            <select id=\"");
          out.print("CENTRU_ID");
          out.print("\" name=\"");
          out.print("CENTRU_ID");
          out.print("\" class=\"gSAPSelect\">\r\n                ");
          // Same rule as for sucursala: -1 leaves only a placeholder for the script to fill, and
          // any other role id pins one option.
          if (centruIdRole == -1L)
          {
            out.print("\r\n                <option value=\"-1\">");
            out.print(this.hideLabels.booleanValue() ? "C.E.:" : "Selectati:");
            out.print("</option>\r\n                ");
          }
          else
          {
            Category centruById = CategoryAccessDB.getById(centruIdRole);
            if (centruById != null)
            {
              out.print("\r\n                <option value=\"");
              out.print(centruById.getId());
              out.print("\">");
              out.print(centruById.getName());
              out.print("</option>\r\n                ");
            }
          }
          out.print("\r\n            </select>\r\n        </span>\r\n    ");
        }
        // fill_sucursala_select clears both lower boxes, then stops if no filiala is chosen or
        // both role ids are fixed. If only the sucursala is fixed, it fills centru directly on
        // first show. Otherwise it asks the server for the filiala's children and replaces
        // sucursalaDiv with the reply.
        out.print("\r\n\r\n    <script type=\"text/javascript\">\r\n\r\n        function fill_sucursala_select(selectedValue, disabled, firstShow) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
        
        out.print("SUCURSALA_ID");
        out.print("\"));\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
        out.print("CENTRU_ID");
        out.print("\"));\r\n\r\n            //var filialaId = document.filialaId[ document.filialaId.selectedIndex].value;\r\n            var filialaId = document.getElementById(\"");
        out.print("FILIALA_ID");
        out.print("\").value;\r\n            var params = \"parentId=\" + filialaId + \"&selectName=");
        out.print("SUCURSALA_ID");
        out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
        // The Boolean prints as true or false, which becomes a JavaScript literal deciding whether
        // selectatiOption is added to the request parameters.
        out.print(this.hideLabels);
        out.print("?\"&selectatiOption=Sucursala:\":\"\");\r\n            var interSucursalaId = ");
        // Role ids are printed as bare numbers into the script, so -1 means not fixed there as
        // well.
        out.print(sucursalaIdRole);
        out.print("\r\n            var interCentruId = ");
        out.print(centruIdRole);
        out.print("\r\n\r\n            /*daca nu exista filiala sau daca exista valori venite din interceptor pentru sucursala si centru*/\r\n            if (filialaId == -1 || (interSucursalaId != -1 && interCentruId != -1)) {\r\n                return;\r\n            }\r\n            else{\r\n                /*daca exista valoare din interceptor pentru sucursala si nu exista valoare venita din interceptor pentru centru */\r\n                if (interSucursalaId != -1 && interCentruId == -1 && firstShow){\r\n                    fill_centru_select(");
        
        // Centru to preselect: the localizare id, unless it is -1 or run_report is nonzero. For
        // example, centruIdLc 42 with run_report 0 gives 42, while run_report 1 gives the
        // submitted CENTRU_ID.
        out.print(centruIdLc != -1L && runReport == 0 ? centruIdLc : centruIdParam);
        out.print(", false);\r\n                    return;\r\n                }\r\n            }\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                $('sucursalaDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n                $(\"");
        

        out.print("SUCURSALA_ID");
        // The server reply replaces the whole select, so the onchange handler has to be attached
        // again to the new element.
        out.print("\").onchange = fill_centru_select;\r\n\r\n                if( firstShow){\r\n                    fill_centru_select(");
        
        out.print(centruIdLc != -1L && runReport == 0 ? centruIdLc : centruIdParam);
        out.print(", false);\r\n                }\r\n            });\r\n        }\r\n\r\n        function fill_centru_select(selectedValue, disabled) {\r\n            resetComboLeaveFirstOption(document.getElementById(\"");
        

        out.print("CENTRU_ID");
        out.print("\"));\r\n\r\n            var sucursalaId =  document.getElementById(\"");
        out.print("SUCURSALA_ID");
        out.print("\").value;\r\n            var interCentruId = ");
        out.print(centruIdRole);
        // fill_centru_select does nothing while no sucursala is chosen or the role fixes a centru,
        // since the box then already holds its single option.
        out.print("\r\n\r\n            if (sucursalaId == -1 || interCentruId != -1) return;\r\n\r\n            var params = \"parentId=\" + sucursalaId + \"&selectName=");
        out.print("CENTRU_ID");
        out.print("&disabled=\" + disabled + (selectedValue ? \"&selectedValue=\" + selectedValue : \"\") + (");
        out.print(this.hideLabels);
        out.print("?\"&selectatiOption=C.E.:\":\"\");\r\n\r\n            getCategoriesFromServer(params, function (originalRequest) {\r\n                //alert(getResponseMesg(originalRequest.responseText));\r\n                $('centruDiv').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            });\r\n        }\r\n\r\n        setTimeout(function(){\r\n            fill_sucursala_select(");
        

        // Same choice as for centru, using the sucursala ids. The first fill runs once, 300 ms
        // after the script is parsed, with firstShow true so the centru box is filled as well.
        out.print(sucursalaIdLc != -1L && runReport == 0 ? sucursalaIdLc : sucursalaIdParam);
        out.print(", false, true);\r\n        }, 300);\r\n\r\n\r\n\r\n    </script>\r\n");
      }
    }
    catch (Throwable t)
    {
      // SkipPageException, IOException, IllegalStateException and JspException pass through
      // unchanged; any other Throwable is wrapped in a JspException.
      if ((t instanceof SkipPageException)) {
        throw ((SkipPageException)t);
      }
      if ((t instanceof IOException)) {
        throw ((IOException)t);
      }
      if ((t instanceof IllegalStateException)) {
        throw ((IllegalStateException)t);
      }
      if ((t instanceof JspException)) {
        throw ((JspException)t);
      }
      throw new JspException(t);
    }
    finally
    {
      ((JspContextWrapper)this.jspContext).syncEndTagFile();
    }
  }
}
