/*
 * Writes, inside a respmesg element, the list of lines under one station, using browse state held
 * in the session. The service method reads codEmidStatie and fetches matching installations
 * through the session's BrowseData provider with its filter condition. It writes each installation
 * as a JavaScript object literal with escaped strings and two flags, one for checked and one for
 * deleted. The session's Fisa decides the checked flag for each line code. An Exception while
 * listing is logged and its message written, and the closing tag follows either way.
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

import ro.melsatia.common.types.Fisa;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_getLiniiForBrowse_1471595257038 extends JspBase
{

  public void _jspService( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
  {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
PageContext _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    _jspx_page_context.getServletConfig();
    _jspx_page_context.getServletContext();
PageContextImpl _jspx_page_context_impl = (PageContextImpl) (Object) _jspx_page_context;
((ServletContextImpl) (Object) _jspx_page_context_impl.getServletContext()).getApplicationContext().getInjectionWrapper();
    
    HttpSession session = _jspx_page_context.getSession();
    if (!response.isCommitted()) {
        response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = _jspx_page_context.getOut();
    Object page = this;
    try {

    out.print("\r\n\r\n<respmesg>\r\n");
    try {
        // Both objects come from the current session through BrowseController. fisa supplies the
        // checked flags, and data supplies the provider and the filter.
        Fisa fisa = BrowseController.getBrowseFisa(session);
        BrowseData data = BrowseController.getBrowseData(session);

        String codEmidStatie = ObjectUtils.getStringValue(request.getParameter("codEmidStatie"));
        Instalatie[] linii = new Instalatie[0];

        // An empty station code skips the lookup, so the output is just an empty list "[ ]".
        if (codEmidStatie.length() > 0)
            linii = data.getProvider().getLFByParentCodEmid(codEmidStatie, 15, data.getFilterCondition());
        
    
        // Keys are written unquoted, so the result is a JavaScript literal rather than strict
        // JSON.
        out.print("\r\n[");

        for (int i=0; i<linii.length; i++){
            Instalatie linie = linii[i];
        
        out.print("\r\n        {\r\n            codSap : \"");
        // String fields go through Util.escapeToJs because they sit inside double-quoted literals.
        // The getTipProducator value is written under the codEmid key.
        out.print( Util.escapeToJs(linie.getCod()) );
        out.print("\",\r\n            codEmid : \"");
        out.print( Util.escapeToJs(linie.getTipProducator()) );
        out.print("\",\r\n            denumire : \"");
        out.print( Util.escapeToJs(linie.getNume()) );
        out.print("\",\r\n            checked  : ");
        out.print( fisa.isLfChecked(linie.getCod()) );
        out.print(",\r\n            sters  : ");
        out.print( linie.esteSters() );
        out.print("\r\n        }");
        // A comma goes only between items: with three lines, the first two get a trailing comma
        // and the last gets none.
        out.print( i < linii.length - 1 ? "," : "" );
    
        }   

        out.print("\r\n]\r\n");
    } catch(Exception t) {

        t.printStackTrace();
        // An exception in mid-loop leaves the list open. The stack trace goes to standard error,
        // and the message follows the partial output.
        out.print(  t.getMessage() );

    }

        // This sits outside the inner try, so the closing tag is written both after success and
        // after a caught Exception.
        out.print("\r\n</respmesg>");
    } catch (ThreadDeath tde) {
        throw tde;
    } catch (OutOfMemoryError ome) {
        throw ome;
    } catch (Throwable t) {
        if (!(t instanceof SkipPageException)) {
            try {
                out.clear();
            } catch (IOException e) {}
            _jspx_page_context_impl.handlePageException(t);
        }
        return;
    } finally {
        _jspxFactory.releasePageContext(_jspx_page_context);
    }

    }
}
