/*
 * Answers a locality autocomplete lookup. It takes the typed text from q, limits the search to the
 * departments open for the session's branch when a list exists, and prints each match as a div
 * inside a respmesg wrapper. Failures are logged and rethrown to the outer handler, which discards
 * the partial output.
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

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_openSCG_cautLocalitateResp_1496836194946
        extends JspBase {
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // No error page URL is given, a session is required, and output is buffered in 32768 bytes
        // with autoflush on, so out.clear() can only discard what is still in that buffer.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;   ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        HttpSession session = pageContext.getSession();
        if ( !response.isCommitted() ) {
                response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try  {

    Logger    LOG = Logger.getLogger("cautLocalitateResp_jsp");
String whatToSearch = ObjectUtils.getStringValue(request.getParameter("q"));
LOG.debug(" whatToSearch=" + whatToSearch);
try {
    String ids = CallcenterSessionUtils.getSucursala(session).getStrIdsDepartamenteOpen();
    String cond = "";
    // With no id list the clause stays empty and every department is searched; ids such as 12,15
    // give " AND COD_DEPTO IN (12,15) ", which is handed as is to the search.
    if (null == ids){
        cond =  "";
    } else {
         cond =  " AND COD_DEPTO IN (" + ids + ") ";
    }

    Localitate[] localitati = AdreseHelper.getAdreseDao().searchLocalitate2(whatToSearch,cond);
    LOG.debug("GASIT " + localitati.length + " LOCALITATI");

out.print("\r\n<respmesg>\r\n    ");

    for (int i=0; i<localitati.length; i++){
        out.print("\r\n         <div onSelect=\"this.txtBox.value = '");
        // The name sits inside a single-quoted script string, so it is escaped for JavaScript
        // here, while the visible label below is only formatted.
        out.print(Util.escapeToJs(AppConstants.format(localitati[i].getDenumireLocalitate())));
        out.print("'; this.txtBox.form.");
        out.print("STRADA");
        out.print(".value ='';this.txtBox.form.");
        out.print("TIP_ARTERA");
        // Choosing a locality blanks STRADA and TIP_ARTERA and moves the focus to TIP_ARTERA.
        out.print(".value =''; this.txtBox.form.");
        out.print("TIP_ARTERA");
        out.print(".focus()\">\r\n                ");
        out.print(AppConstants.format(localitati[i].getDenumireLocalitate()));
        out.print("\r\n         </div>\r\n    ");

    }
out.print("\r\n</respmesg>\r\n");
} catch(Throwable t){
    // Failures are logged and passed to the page error handling below.
    LOG.error("Eroare get lista localitati", t);
    throw t;
}

        } catch( ThreadDeath tde ) {
            throw tde;
        } catch( OutOfMemoryError ome ) {
            throw ome;
        } catch( Throwable t ) {
            // SkipPageException ends the page with no error handling; any other error first drops
            // the buffered output, and the IOException raised if it was already flushed is
            // ignored.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch( IOException ex ) {}
                jspxPageContext.handlePageException(t);
            }
        } finally {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
