/*
 * Responds to the save of an incident's affected installations with a script-only page that passes
 * the incident's figures back to the window that opened the popup, then closes the popup. The
 * Incident comes from the binder stored in the session under "incidentBean". When that attribute
 * is absent, a new Incident is used instead. Its getter values, passed through
 * AppConstants.format2, and the size of its installation list become literal arguments to the
 * opener's functions.
 */
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Incident;
import ro.melsatia.incidente.obj.binder.IncidentBinder;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_afterSaveInstalatiiAfectateIncident_1495030449161 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // Requests a session, a 32768-byte buffer and auto-flush. Because output is buffered, the
        // catch below can usually discard a half-written script before the error page is produced.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl servletContextImpl = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContextImpl.getServletContext();
        servletContextImpl.getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        if (!response.isCommitted())
        {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        java.lang.Object page = this;

        try
        {

            // The page context was opened with a session, so session is non-null here. A value of
            // another type under this key fails the cast and ends up in the catch.
            IncidentBinder binder = (IncidentBinder) session.getAttribute("incidentBean");

            Incident bean = binder != null ? (Incident)binder.getBean() : new Incident();

            // Stays 0 when the incident has no installation list. A list holding 3 entries gives
            // 3.
            int nrLfSelected = 0;

            if ( bean.getInstalatiiAfectate() != null ){
                nrLfSelected = bean.getInstalatiiAfectate().size();
            }

            out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    window.parent.window.opener.setTotalEnergieNelivrata( ");
            out.print( AppConstants.format2(bean.getEnergieNelivrata()));
            out.print(" );\r\n    window.parent.window.opener.setTotalconsumatori( ");
            out.print( AppConstants.format2(bean.getNrConsumatoriAfectati()));
            // The opener receives these values by position: IT, MT, JT, then the installation
            // count. Reordering the prints changes which parameter gets which number.
            out.print(");\r\n    window.parent.window.opener.setConsumatoriPeNivelTensiune(\r\n            ");
            out.print( AppConstants.format2(bean.getUtilizatori_IT()));
            out.print(",\r\n            ");
            out.print( AppConstants.format2(bean.getUtilizatori_MT()));
            out.print(",\r\n            ");
            out.print( AppConstants.format2(bean.getUtilizatori_JT()));
            out.print(",\r\n            ");
            out.print( nrLfSelected );
            out.print("\r\n    );\r\n    window.parent.window.close();\r\n</script>\r\n");
        }
        catch(java.lang.ThreadDeath threadDeath) { throw threadDeath; }
        catch(java.lang.OutOfMemoryError outOfMemoryError) { throw outOfMemoryError; }
        catch(java.lang.Throwable e)
        {
            // SkipPageException ends the page quietly. Any other throwable has its buffered output
            // dropped and is passed to the page exception handler.
            if(!(e instanceof javax.servlet.jsp.SkipPageException))
            {
                try
                {
                    // clear throws IOException once part of the buffer has been flushed. That
                    // exception is ignored so the handler below still runs.
                    out.clear();
                }
                catch(java.io.IOException ioe) { }
                pageContextImpl.handlePageException(e);
            }
        }
        finally
        {
            // Runs on every path, including errors, so the page context is always returned to the
            // factory.
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
