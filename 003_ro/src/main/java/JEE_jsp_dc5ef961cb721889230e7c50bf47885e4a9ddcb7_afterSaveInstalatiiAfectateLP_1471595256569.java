/*
 * After the affected installations of a scheduled work item are saved, emits a script that reports
 * the item's totals to the opener window and closes the popup. The LucrareProgramata is read
 * through the binder in the session attribute "lucrareBean", or created empty if no binder is
 * stored. Energy, total affected users, the IT/MT/JT user counts, each formatted with
 * AppConstants.format2, and the number of affected installations are written as arguments in that
 * order.
 */
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_afterSaveInstalatiiAfectateLP_1471595256569 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // Opens the page context with session support and a 32768-byte auto-flushing buffer. The
        // error path relies on that buffer to drop partial output.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl servletContextImpl = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContextImpl.getServletContext();
        servletContextImpl.getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // The content type can only be changed before the response is committed, hence the check.
        if (!response.isCommitted())
        {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        java.lang.Object page = this;

        try
        {

            // Reads the same session key that is filled elsewhere; a missing key yields null and
            // triggers the empty-bean fallback below.
            LucrareProgramataBinder binder = (LucrareProgramataBinder) session.getAttribute("lucrareBean");

            LucrareProgramata bean = binder != null ? (LucrareProgramata)binder.getBean() : new LucrareProgramata();

            // Defaults to 0 for a null installation list. Otherwise it is the list size, e.g. 5
            // installations give 5.
            int nrLfSelected = 0;

            if ( bean.getInstalatiiAfectate() != null ){
                nrLfSelected = bean.getInstalatiiAfectate().size();
            }

            out.print("\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    window.parent.window.opener.setTotalEnergieNelivrata( ");
            out.print( AppConstants.format2(bean.getEnergieNelivrata()));
            out.print(" );\r\n    window.parent.window.opener.setTotalconsumatori( ");
            out.print( AppConstants.format2(bean.getTotalUtilizatoriAfectati()));
            // Arguments go to setConsumatoriPeNivelTensiune positionally as IT, MT, JT and
            // installation count, so this print order must match the opener's parameter order.
            out.print(");\r\n    window.parent.window.opener.setConsumatoriPeNivelTensiune( ");
            out.print( AppConstants.format2(bean.getUtilizatoriIT()));
            out.print(", ");
            out.print( AppConstants.format2(bean.getUtilizatoriMT()));
            out.print(", ");
            out.print( AppConstants.format2(bean.getUtilizatoriJT()));
            out.print(", ");
            out.print( nrLfSelected );
            out.print(");\r\n    window.parent.window.close();\r\n</script>");
        }
        catch(java.lang.ThreadDeath threadDeath) { throw threadDeath; }
        catch(java.lang.OutOfMemoryError outOfMemoryError) { throw outOfMemoryError; }
        catch(java.lang.Throwable e)
        {
            // Only non-skip throwables are reported. The buffer is cleared first so the error
            // output is not appended to a partial script.
            if(!(e instanceof javax.servlet.jsp.SkipPageException))
            {
                try
                {
                    // An IOException here means part of the output was already flushed. It is
                    // swallowed so handlePageException is still called.
                    out.clear();
                }
                catch(java.io.IOException ioe) { }
                pageContextImpl.handlePageException(e);
            }
        }
        finally
        {
            // Always releases the page context, whether the script was written or an exception was
            // handled.
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
