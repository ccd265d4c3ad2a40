/*
 * Renders the simplified indicator report: a form with a location filter, two date fields and a
 * submit button, followed by up to three SAIFI/SAIDI tables. Every input comes from request
 * attributes: the two dates, three beans, the action and the title. A bean that is null skips its
 * table, so without beans only the form is shown. The filter and date tags write into the same
 * page context in document order; each is injected, run once, then given its pre-destroy call.
 * ThreadDeath and OutOfMemoryError are rethrown, other throwables clear the buffer and reach the
 * page-exception handler, and the context is always released.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.sql.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.incidente.action.rapoarte.RaportIndicatoriSimplicatBean;

import web.tag_datefield_1875650_1561483953449;
import web.tag_filtru_2d_localizare_1875650_1561483954444;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_indicatori_2d_simplu_1495030457495 extends JspBase{

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    JspFactory	   _jspxFactory = null;
            PageContext    pageContext = null;
            PageContextImpl jspxPageContext = null;
            InjectionWrapper resourceInjector = null;
            JspWriter       out = null;
            Object          page = this;

            _jspxFactory = JspFactory.getDefaultFactory();
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            jspxPageContext = (PageContextImpl)pageContext;
            // The injector is kept in a local variable because the two datefield tags below are
            // created inline and must be injected and pre-destroyed with it.
            resourceInjector = ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            pageContext.getSession();
            if (!response.isCommitted()) {
                response.setContentType("text/html;charset=UTF-8");
            }
            out = pageContext.getOut();
            
            try {
            
            // The attributes are cast to java.sql.Date. An attribute of another type throws
            // ClassCastException, which the catch block passes to the page-exception handler.
            Date dataStart = (Date) request.getAttribute("dataStart");
            Date dataStop = (Date) request.getAttribute("dataStop");

            RaportIndicatoriSimplicatBean raport1 = (RaportIndicatoriSimplicatBean) request.getAttribute("bean1");
            RaportIndicatoriSimplicatBean raport2 = (RaportIndicatoriSimplicatBean) request.getAttribute("bean2");
            RaportIndicatoriSimplicatBean raport3 = (RaportIndicatoriSimplicatBean) request.getAttribute("bean3");
            
            // Both strings are printed as they are: action goes into the form's URL after
            // "?action=", and title goes after "Raport". A null attribute appears as the text
            // "null".
            String action = (String) request.getAttribute("action");
            String title = (String) request.getAttribute("title");
	
		      out.print(		      "\r\n<style type=\"text/css\">\r\n  .raport-container{\r\n    padding: 5px;\r\n  }\r\n\r\n  .raport-title{\r\n    padding-bottom: 10px;font-size:16px; font-weight:bold;\r\n  }\r\n\r\n  .raport-table{\r\n    width: 900px;\r\n    background-color: #ffffff;\r\n  }\r\n</style>\r\n\r\n<div class=\"raport-container\">\r\n\r\n  <form name=\"zaforma\" action=\"");
      out.print(AppConstants.APP_NAME);
      out.print(    "?action=");
      out.print(action);
      out.print(    "\" method=\"post\">\r\n    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n\r\n    <div class=\"raport-title\">\r\n      Raport ");
      out.print(title );
      out.print(    "\r\n    </div>\r\n\r\n    <div>\r\n      ");
  // The helper writes the location filter and returns false, so rendering continues. A true result
  // would end the page here and leave the form unfinished.
  if (filtruLocalizareTag(jspxPageContext, null)) {
		return;
	}
      out.print(      "\r\n      <label>\r\n        Perioada:\r\n        ");
  // The name given to each datefield tag is the same id that Calendar.setup at the end of the page
  // binds to ("dataStart", "dataStop"). Renaming one side alone would detach the date picker.
  web.tag_datefield_1875650_1561483953449 dataStartTag = new web.tag_datefield_1875650_1561483953449(); resourceInjector.inject(dataStartTag);

      dataStartTag.setJspContext(jspxPageContext);
      dataStartTag.setParent(null);
      
      dataStartTag.setName( "dataStart" );
      
      // The date is passed to the tag unchanged, including null; how an empty value is rendered is
      // up to the tag.
      dataStartTag.setValue( dataStart );
    dataStartTag.doTag();
  resourceInjector.invokePreDestroyMethod(dataStartTag);
      out.print(      " -\r\n      </label>\r\n      ");
  web.tag_datefield_1875650_1561483953449 dataStopTag = new web.tag_datefield_1875650_1561483953449(); resourceInjector.inject(dataStopTag);

      dataStopTag.setJspContext(jspxPageContext);
      dataStopTag.setParent(null);
      
      dataStopTag.setName( "dataStop" );
      
      dataStopTag.setValue( dataStop );
    dataStopTag.doTag();
  resourceInjector.invokePreDestroyMethod(dataStopTag);
      out.print(      "\r\n      <input type=\"submit\" value=\"Rulează\" class=\"ml10\"/>\r\n    </div>\r\n\r\n    <div>\r\n      ");
 // Each cell prints a value twice: raw in the data-value attribute and formatted by
 // AppConstants.format3 as visible text. Table 1 splits the indicators into planned and unplanned
 // interruptions.
 if(raport1 != null) { 
      out.print(      "\r\n      <br>\r\n      <table border=\"1\" bgcolor=\"white\" class=\"raport-table\">\r\n        <thead>\r\n        <tr>\r\n          <th class=\"gsapthead\" width=\"20%\">Indicator</th>\r\n          <th class=\"gsapthead\" width=\"40%\">Cauza întreruperii</th>\r\n          <th class=\"gsapthead\" width=\"20%\">Valoarea realizată</th>\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        <tr>\r\n          <td rowspan=\"2\" align=\"left\">SAIFI</td>\r\n          <td align=\"left\">a. urban + rural planificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport1.getSaifi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport1.getSaifi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td align=\"left\">b. urban + rural neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport1.getSaifi2() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport1.getSaifi2()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td rowspan=\"2\" align=\"left\">SAIDI</td>\r\n          <td align=\"left\">a. urban + rural planificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport1.getSaidi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport1.getSaidi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td align=\"left\">b. urban + rural neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport1.getSaidi2() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport1.getSaidi2()) );
      out.print(      "</td>\r\n        </tr>\r\n        </tbody>\r\n      </table>\r\n      ");
 } 
 // In this bean, getSaifi1/getSaifi2 and getSaidi1/getSaidi2 are labelled urban and rural, so the
 // meaning of the same getters depends on which attribute the bean came from.
 if(raport2 != null) { 
      out.print(      "\r\n      <br>\r\n      <table border=\"1\" class=\"raport-table\">\r\n        <thead>\r\n        <tr>\r\n          <th class=\"gsapthead\" width=\"20%\">Indicator</th>\r\n          <th class=\"gsapthead\" width=\"40%\">Cauza întreruperii</th>\r\n          <th class=\"gsapthead\" width=\"20%\">Valoarea realizată</th>\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        <tr>\r\n          <td rowspan=\"2\" align=\"left\">SAIFI</td>\r\n          <td align=\"left\">a. urban planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport2.getSaifi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport2.getSaifi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td align=\"left\">b. rural planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport2.getSaifi2() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport2.getSaifi2()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td rowspan=\"2\" align=\"left\">SAIDI</td>\r\n          <td align=\"left\">c. urban planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport2.getSaidi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport2.getSaidi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td align=\"left\">d. rural planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport2.getSaidi2() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport2.getSaidi2()) );
      out.print(      "</td>\r\n        </tr>\r\n        </tbody>\r\n      </table>\r\n      ");
 } 
 // Table 3 has one row per indicator and reads only getSaifi1 and getSaidi1.
 if(raport3 != null) { 
      out.print(      "\r\n      <br>\r\n      <table border=\"1\" class=\"raport-table\">\r\n        <thead>\r\n        <tr>\r\n          <th class=\"gsapthead\" width=\"20%\">Indicator</th>\r\n          <th class=\"gsapthead\" width=\"40%\">Cauza întreruperii</th>\r\n          <th class=\"gsapthead\" width=\"20%\">Valoarea realizată</th>\r\n        </tr>\r\n        </thead>\r\n        <tbody>\r\n        <tr>\r\n          <td align=\"left\">SAIFI</td>\r\n          <td align=\"left\">a. urban + rural planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport3.getSaifi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport3.getSaifi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        <tr>\r\n          <td align=\"left\">SAIDI</td>\r\n          <td align=\"left\">b. urban + rural planificate + neplanificate</td>\r\n          <td align=\"right\" data-value=\"");
      out.print(raport3.getSaidi1() );
      out.print(      "\">");
      out.print( AppConstants.format3(raport3.getSaidi1()) );
      out.print(      "</td>\r\n        </tr>\r\n        </tbody>\r\n      </table>\r\n      ");
 }
      // The script follows the form, so the dataStart and dataStop inputs it looks up by id have
      // already been written when it runs.
      out.print(      "\r\n    </div>\r\n  </form>\r\n</div>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n  Calendar.setup(\r\n          {\r\n            inputField  : \"dataStart\",         // ID of the input field\r\n            ifFormat    : \"%d.%m.%Y\",    // the date format\r\n            button      : \"trigger_data_start\"       // ID of the button\r\n          }\r\n  );\r\n\r\n  Calendar.setup(\r\n          {\r\n            inputField  : \"dataStop\",         // ID of the input field\r\n            ifFormat    : \"%d.%m.%Y\",    // the date format\r\n            button      : \"trigger_data_stop\"       // ID of the button\r\n          }\r\n  );\r\n</script>");
            } catch (java.lang.ThreadDeath threadDeath) {
                throw threadDeath;
            } catch (java.lang.OutOfMemoryError oome) {
                throw oome;
            } catch (java.lang.Throwable throwable) {
                // SkipPageException ends the page quietly; other throwables clear the unflushed
                // buffer before the page-exception handler writes its output.
                if (!(throwable instanceof SkipPageException)){
                    try { out.clear();} catch (IOException ignored) {}

                    jspxPageContext.handlePageException(throwable);
                }
                return;
            } finally {
                // Also runs after the return in the catch block, so the page context is released
                // on every path.
                _jspxFactory.releasePageContext(pageContext);
            }
	}
	
	
	
/**
 * Creates the location filter tag and fetches its own InjectionWrapper from the servlet context,
 * then injects, runs and pre-destroys the tag. The parent argument is not passed on, so the tag
 * gets no parent. Failures propagate to the caller's catch block, and the result is always false.
 */
private boolean filtruLocalizareTag(PageContextImpl jspxPageContext, JspTag parent) throws java.lang.Throwable{
    jspxPageContext.getOut();
    web.tag_filtru_2d_localizare_1875650_1561483954444 filtruTag = new web.tag_filtru_2d_localizare_1875650_1561483954444();
    InjectionWrapper resourceInjector=((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    resourceInjector.inject(filtruTag);
    filtruTag.setJspContext(jspxPageContext);
    filtruTag.doTag();
    resourceInjector.invokePreDestroyMethod(filtruTag);
    return false;
}
}
