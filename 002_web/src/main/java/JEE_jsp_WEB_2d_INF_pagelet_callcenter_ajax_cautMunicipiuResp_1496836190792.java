/*
 * Answers a municipality autocomplete request with JavaScript-object-style text inside respmesg
 * tags, giving the total match count and one page of entries. The query text "q" and the paging
 * parameters (defaults 0 and 10) are passed to the address DAO. The search is limited to the
 * session branch's departments when that branch returns an id list. Each entry carries a code, the
 * display text "municipality - j. county", the two names and child-locality details, with text
 * fields passed through Util.escapeToJs. Failures are logged here and rethrown to the standard
 * page handler.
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
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_cautMunicipiuResp_1496836190792 extends JspBase {
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspFactory.getPageContext(this, request, response,
                    null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_page_context = (PageContextImpl)pageContext;
        ((ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {
                // The logger name does not follow this page's name, so its messages appear under
                // "cautLocalitateResp_jsp".
                Logger LOG = Logger.getLogger("cautLocalitateResp_jsp");

                String whatToSearch = ObjectUtils.getStringValue(request.getParameter("q"));

                // Offset and page size are passed unchanged to the DAO; with neither parameter
                // present the request asks for offset 0 and at most 10 entries.
                int beginIndex  = ObjectUtils.getIntValue(request.getParameter("SUGEST_Q_BEGIN_INDEX"), 0);
                int maxCount    = ObjectUtils.getIntValue(request.getParameter("SUGEST_Q_MAX_COUNT"), 10);

                LOG.debug(" whatToSearch=" + whatToSearch);

                try{

                    // getSucursala is dereferenced directly, so this page depends on a branch
                    // being present in the session.
                    String ids = CallcenterSessionUtils.getSucursala(session).getStrIdsDepartamenteOpen();
                    // A null id list means no department filter; otherwise ids are inlined as
                    // given, for example "1,2" yields " AND d.COD_DEPTO IN (1,2) ".
                    String cond = (ids == null)
                            ? ""
                            : " AND d.COD_DEPTO IN (" + ids + ") ";

                    Localitate[] localitati = AdreseHelper.getAdreseDao().searchLocalitate(whatToSearch, cond, beginIndex, maxCount);
                    // The count uses the same text and condition but no paging, so
                    // totalResultCount can be larger than the number of entries in list.
                    long totalCount = AdreseHelper.getAdreseDao().getCountLocalitate(whatToSearch, cond);

                    LOG.debug("GASIT " + localitati.length + " MUNICIPII");


                    out.write("\r\n\r\n<respmesg>\r\n    {\r\n        totalResultCount: ");
                    out.print(totalCount);
                    out.write(",\r\n        list: [\r\n            ");
                    for (int i=0; i<localitati.length; i++) { 
                    // A comma is written before every entry except the first, which keeps the list
                    // well-formed for any length, including zero.
                    out.write(((i==0)?"":",") );
                    out.write("\r\n                {\r\n                    key : \"");
                    out.print(localitati[i].getCodMunic());
                    out.write("\",\r\n                    value : \"");
                    // The display value is built from the separately escaped municipality and
                    // county names joined by " - j. ".
                    out.print(Util.escapeToJs(localitati[i].getDenumireMunicipiu()) + " - j. " + Util.escapeToJs(localitati[i].getDenumireJudet()));
                    out.write("\",\r\n                    denMunicipiu : \"");
                    out.print(Util.escapeToJs(localitati[i].getDenumireMunicipiu()));
                    out.write("\",\r\n                    denJudet : \"");
                    out.print(Util.escapeToJs(localitati[i].getDenumireJudet()) );
                    out.write("\",\r\n                    countCopii : \"");
                    out.print(localitati[i].getCountCopii() );
                    out.write("\",\r\n                    codCopil : \"");
                    out.print(localitati[i].getCodCopil() );
                    out.write("\",\r\n                    denCopil : \"");
                    out.print(Util.escapeToJs(localitati[i].getDenCopil()) );
                    out.write("\"\r\n                }\r\n            ");
 } 
                    out.write("\r\n        ]\r\n    }\r\n</respmesg>\r\n\r\n");
                  } catch (Throwable t) {
                     LOG.error("Eroare get lista municipii", t);
                     throw t;
                  }
        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            // SkipPageException ends the response quietly; other failures clear the buffer and go
            // to handlePageException.
            if (!(t instanceof SkipPageException)){
               try {
                   out.clear();
               } catch (IOException e) {}
               _jspx_page_context.handlePageException(t);
            }
            return;
        } finally {
            // Releases the page context on every exit path, including the early return and
            // rethrown Errors.
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
