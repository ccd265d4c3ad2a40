/*
 * Emits a script that hands the dispatcher event's consumer figures to the opener's
 * setTotalConsumatoriFromBrowse and then closes the popup. The EvenimentDispecer is taken from the
 * binder in session attribute "evenimentBinder", with a new empty instance used when none is
 * stored. Eight values are written positionally. The first comes from getPi through
 * AppConstants.format. The remaining seven go through AppConstants.format2: interrupted consumers,
 * the IT, MT and JT users, then the Casnici, Mici and Mari users. Unlike the incident and
 * scheduled-work variants, no installation count is sent.
 */
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_afterSaveInstalatiiAfectateOD_1471595256601 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{


    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // A session is required and output is buffered in 32768 bytes with auto-flush. This lets
        // the catch clear unsent output when something fails.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl servletContextImpl = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContextImpl.getServletContext();
        servletContextImpl.getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // Headers are fixed once the response is committed, so the content type is only set before
        // that point.
        if (!response.isCommitted())
        {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        java.lang.Object page = this;

        try
        {

            // Falls to the new-bean branch when the session has no such attribute. A value of a
            // different class fails the cast and is handled by the catch.
            EvenimentDispecerBinder binder = (EvenimentDispecerBinder) session.getAttribute("evenimentBinder");


            EvenimentDispecer bean = binder != null ? (EvenimentDispecer)binder.getBean() : new EvenimentDispecer();

            out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    window.parent.window.opener.setTotalConsumatoriFromBrowse(\r\n            ");
            // getPi is formatted with AppConstants.format while every following value uses
            // format2. Changing either call changes how that argument is printed into the script.
            out.print( AppConstants.format( bean.getPi() ));
            out.print(",\r\n            ");
            // Argument order here is the parameter order seen by the opener: interrupted
            // consumers, IT, MT, JT, Casnici, Mici, Mari.
            out.print( AppConstants.format2( bean.getConsumatoriIntrerupti() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriIT() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriMT() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriJT() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriCasnici() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriMici() ));
            out.print(",\r\n            ");
            out.print( AppConstants.format2( bean.getUtilizatoriMari() ));
            // The parent window is closed only after the opener call, so the values are handed
            // over before the popup disappears.
            out.print("\r\n    );\r\n    window.parent.window.close();\r\n</script>\r\n");
        }
        catch(java.lang.ThreadDeath threadDeath) { throw threadDeath; }
        catch(java.lang.OutOfMemoryError outOfMemoryError) { throw outOfMemoryError; }
        catch(java.lang.Throwable e)
        {
            // A SkipPageException stops output without reporting. Other throwables are reported
            // after the buffer is emptied.
            if(!(e instanceof javax.servlet.jsp.SkipPageException))
            {
                try
                {
                    // clear fails with IOException if the buffer was already flushed. The failure
                    // is ignored so reporting continues.
                    out.clear();
                }
                catch(java.io.IOException ioe) { }
                pageContextImpl.handlePageException(e);
            }
        }
        finally
        {
            // Executed on success and on error alike to give the page context back.
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
