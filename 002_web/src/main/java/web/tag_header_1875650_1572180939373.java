/*
 * Writes the application header: a banner whose visibility follows the header-status cookie, a
 * welcome line with the logged-in user's full name, one tab per application the user may open, and
 * a layout script. setJspContext must run first, because doTag casts the wrapper it stores to
 * PageContextImpl to reach the request and session. Each tab is emitted only when its UserUtils
 * access check passes, and a local flag marks the first emitted tab so it gets its own start
 * style. Failures are rethrown or wrapped as JspException, and syncEndTagFile runs at the end in
 * every case.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.Application;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public class tag_header_1875650_1572180939373
  extends SimpleTagSupport
{
  private JspContext jspContext;
  private Writer writer;
  
  /**
   * Keeps a wrapper around ctx with null fragment, scriptless and parameter lists; both
   * getJspContext and doTag use this wrapper.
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
    // The cast relies on the stored wrapper being a PageContextImpl; the session taken from it
    // feeds the welcome line and every tab access check.
    PageContextImpl pageContext = (PageContextImpl)this.jspContext;
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    HttpSession session = pageContext.getSession();
    pageContext.getServletContext();
    pageContext.getServletConfig();
    JspWriter out = this.jspContext.getOut();
    

    ((ServletContextImpl)pageContext.getServletContext())
      .getApplicationContext().getInjectionWrapper();
    try
    {
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      
      out.print("\r\n");
      

      Cookie[] cookies = request.getCookies();
      
      // Default when no header-status cookie is sent; if several such cookies exist, the last one
      // in the array wins.
      String headerStatus = "SHOWN";
      // getCookies() returns null when the request carries no cookies
      for (int i = 0; cookies != null && i < cookies.length; i++)
      {
        Cookie cookie = cookies[i];
        if ("header-status".equals(cookie.getName())) {
          headerStatus = cookie.getValue();
        }
      }
      out.print("\r\n\r\n<div id=\"emid-app-header\">\r\n    <div id=\"top-header\" style=\"");
      // Any value other than exactly SHOWN hides the banner: a cookie value HIDDEN yields style
      // display:none, while a missing cookie keeps it visible.
      out.print(headerStatus.equals("SHOWN") ? "" : "display:none");
      out.print("\">\r\n        <div class=\"image-wrapper\">\r\n            <img class=\"banner\" src='");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/images/banner.jpg' alt=\"\" style=\"border-bottom: 1px solid red;\"/>\r\n            <span class=\"user-info\">\r\n\r\n            </span>\r\n        </div>\r\n    </div>\r\n\r\n    <div id=\"applications\">\r\n        <div id=\"applications-right\">\r\n            <span class=\"welcome\">\r\n                Bine ai venit ");
      

      // A null logged-in user leaves the name empty instead of failing on getFullName.
      out.print(SessionUtils.getUserLogat(session) != null ? SessionUtils.getUserLogat(session).getFullName() : "");
      // Each printed span tag ends without its closing bracket, and the next chunk starts with the
      // bracket. This puts the whitespace between tabs inside the tags rather than into the page,
      // and the bracket printed after the last tab closes the chain.
      out.print("\r\n            </span>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link\" href=\"#\">Ajutor</a>\r\n            <span class=\"divider\"></span>\r\n            <a class=\"link logout\" href=\"#\">Deconectare</a>\r\n            <div id=\"action-time\" style=\"display: none;\" > </div>\r\n            <span class=\"divider\"></span>\r\n            <span id=\"header-toggler\" > </span>\r\n        </div>\r\n        <div id=\"container\" class=\"tabsWrapper\">\r\n            <span></span\r\n            ");
      

      // Set after each emitted tab, so only the first visible tab gets tabStartFirst; for example,
      // a user without Incidente access sees Callcenter marked as first.
      boolean tabFirstAdded = false;
      out.print("\r\n            ");
      if (UserUtils.hasAccessIncidente(SessionUtils.getUserLogat(session)))
      {
        out.print("\r\n                ><span id=\"0\" class=\"tab ");
        out.print(AppConstants.APP_NAME.equals(Application.getIncidenteAppName()) ? "tabSelected" : "");
        out.print("\" >\r\n\t\t\t\t\t<span class=\"");
        out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
        out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
        out.print(Application.getLinkForAppIncidente());
        out.print("\">Incidente</span>\r\n\t\t\t\t</span\r\n            ");
        

        tabFirstAdded = true;
      }
      out.print("\r\n\r\n            ");
      // One tab serves two rights: access to either Callcenter or Deranjamente shows it.
      if ((UserUtils.hasAccessCallcenter(SessionUtils.getUserLogat(session))) || 
        (UserUtils.hasAccessDeranjamente(SessionUtils.getUserLogat(session))))
      {
        out.print("\r\n                ><span id=\"1\" class=\"tab ");
        out.print(AppConstants.APP_NAME.equals(Application.getCallcenterAppName()) ? "tabSelected" : "");
        out.print("\">\r\n\t\t\t\t\t<span class=\"");
        out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
        out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
        out.print(Application.getLinkForAppCallcenter());
        out.print("\">Callcenter / Deranjamente</span>\r\n\t\t\t\t</span\r\n            ");
        

        tabFirstAdded = true;
      }
      out.print("\r\n\r\n            ");
      if (UserUtils.hasAccessLucrariProgramate(SessionUtils.getUserLogat(session)))
      {
        out.print("\r\n                ><span id=\"2\" class=\"tab ");
        // Lucrari programate and Operatiuni dispecer share one application name, so this tab is
        // selected only when the name matches and the session's current sub-app is lp. Tab 3 does
        // the same with od.
        out.print((AppConstants.APP_NAME.equals(Application.getLucrariProgramateAppName())) && 
          ("lp".equals(SessionUtils.getCurrentLpodApp(session))) ? "tabSelected" : "");
        out.print("\">\r\n\t\t\t\t\t<span class=\"");
        out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
        out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
        // Both shared tabs use the same base link, and only the app value appended after
        // action=set-app tells them apart.
        out.print(Application.getLinkForAppLpod());
        out.print("?action=set-app&app=lp\">Lucr\u0103ri programate</span>\r\n\t\t\t\t</span\r\n            ");
        

        tabFirstAdded = true;
      }
      out.print("\r\n\r\n            ");
      if (UserUtils.hasAccessOperatiuniDispecer(SessionUtils.getUserLogat(session)))
      {
        out.print("\r\n                ><span id=\"3\" class=\"tab ");
        out.print((AppConstants.APP_NAME.equals(Application.getOperatiuniDispecerAppName())) && 
          ("od".equals(SessionUtils.getCurrentLpodApp(session))) ? "tabSelected" : "");
        out.print("\">\r\n\t\t\t\t\t<span class=\"");
        out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
        out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
        out.print(Application.getLinkForAppLpod());
        out.print("?action=set-app&app=od\">Opera\u0163iuni dispecer</span>\r\n\t\t\t\t</span\r\n            ");
        

        tabFirstAdded = true;
      }
      out.print("\r\n\r\n            ");
      if (UserUtils.hasAccessAdministrare(SessionUtils.getUserLogat(session)))
      {
        out.print("\r\n                ><span id=\"4\" class=\"tab ");
        out.print(AppConstants.APP_NAME.equals(Application.getAdministrareAppName()) ? "tabSelected" : "");
        out.print("\">\r\n\t\t\t\t\t<span class=\"");
        out.print(!tabFirstAdded ? "tabStartFirst" : "tabStart");
        out.print("\"></span>\r\n\t\t\t\t\t<span class=\"tabText\" data-href=\"");
        out.print(Application.getLinkForAppAdmin());
        out.print("\">Administrare</span>\r\n\t\t\t\t</span\r\n            ");
        

        tabFirstAdded = true;
      }
      out.print("\r\n            >\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<script type=\"text/javascript\" src=\"");
      out.print(AppConstants.WEB_RESOURCE_PATH);
      out.print("/scripts/layout.js?");
      // The version from AppProperties is appended as a query string, so the script URL changes
      // with each version.
      out.print(AppProperties.getInstance().getVersion());
      out.print("\"></script>\r\n");
    }
    catch (Throwable t)
    {
      // SkipPageException, IOException, IllegalStateException and JspException are rethrown as
      // they are; any other Throwable is wrapped in a JspException.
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
