/*
 * Answers a street autocomplete lookup within a locality. The loc parameter must be non-blank;
 * then the street type and the typed text are trimmed and used to fetch distinct streets. Each
 * match becomes a div whose onSelect fills the text box, passes code and type to setStradaData,
 * and clears and focuses NR. A blank locality yields an empty respmesg wrapper, and no matches
 * yield one placeholder entry.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_openSCG_cautStradaResp_1496836194949
        extends JspBase {
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;   ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        pageContext.getSession();
        if ( !response.isCommitted() ) {
                response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try  {

    Logger    LOG = Logger.getLogger("cautStradaResp_jsp");
    String localitate = ObjectUtils.getStringValue(request.getParameter("loc"));

out.print("\r\n<respmesg>\r\n    ");

    // The blank check trims loc, but the search receives the value as it was sent.
    if (localitate!=null && localitate.trim().length()!=0){
        String  tipArtera = ObjectUtils.getStringValue(request.getParameter("tipArtera")).trim();
        String whatToSearch = ObjectUtils.getStringValue(request.getParameter("q")).trim();
    try {
        Strada[] strazi = AdreseHelper.getAdreseDao().searchStraziDistincte(localitate, tipArtera, whatToSearch);
        LOG.debug("GASIT " + strazi.length + " STRAZI");

        if (strazi.length==0){
// The placeholder also has an onSelect, so picking it clears the text box and calls setStradaData
// with code -1 and an empty type.
out.print("\r\n        <div onSelect=\"this.txtBox.value = ''; setStradaData(-1, '');\">\r\n            Nu exista informatii...\r\n         </div>\r\n    ");

        }else
            for (int i=0; i<strazi.length; i++){
out.print("\r\n         <div onSelect=\"this.txtBox.value = '");
        out.print(Util.escapeToJs(AppConstants.format(strazi[i].getDenumire())));
out.print("'; setStradaData('");
        out.print(strazi[i].getCod());
out.print("','");
        // Name and type are escaped because they are single-quoted script arguments; the visible
        // label below shows them formatted and joined as name - type.
        out.print(Util.escapeToJs(AppConstants.format(strazi[i].getTipArtera())));
out.print("'); this.txtBox.form.");
        out.print("NR");
out.print(".value=''; this.txtBox.form.");
        out.print("NR");
out.print(".focus();\">\r\n            ");
        out.print(AppConstants.format(strazi[i].getDenumire()));
out.print(" - ");
        out.print(AppConstants.format(strazi[i].getTipArtera()));
out.print("\r\n         </div>\r\n    ");

        }
    } catch(Throwable t){
        // The error is logged and passed to the page error handling below.
        LOG.error("Eroare get lista localitati", t);
        // Rethrowing lets the outer handler discard the partial output, including the respmesg
        // opening tag that was already printed.
        throw t;
    }
    }
out.print("\r\n</respmesg>\r\n");

        } catch( ThreadDeath tde ) {
            throw tde;
        } catch( OutOfMemoryError ome ) {
            throw ome;
        } catch( Throwable t ) {
            // Errors other than SkipPageException clear the buffer while it is unflushed and go to
            // the page error handling.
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
