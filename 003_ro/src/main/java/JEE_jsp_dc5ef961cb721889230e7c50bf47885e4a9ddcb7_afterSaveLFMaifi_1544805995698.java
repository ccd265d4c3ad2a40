/*
 * Emits a script that reports the consumer figures of freshly saved installations to the opener,
 * writes their ids into the opener's 'instalatiiAfectate' field and closes the popup. Unlike the
 * bean-based variants, every value comes from request attributes set by whatever forwarded here:
 * the InstalatieAfectata array "savedLfs" and eight figures starting with "gradIncarcare". The
 * figures are printed unformatted, in the same positional order that setTotalConsumatoriFromBrowse
 * receives from the dispatcher-event page.
 */
import ro.melsatia.lib.model.InstalatieAfectata;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_afterSaveLFMaifi_1544805995698 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // A session is requested and output is buffered (32768 bytes, auto-flush), so a failure
        // can still clear the partial script.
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

            // The forwarding code must set this attribute. Without it, lfs.length throws and the
            // catch hands the exception to the error handling.
            InstalatieAfectata[] lfs = (InstalatieAfectata[])request.getAttribute("savedLfs");
            String lfsIds = "";

            // comma-separated ids of the saved installations
            for(int i = 0; i < lfs.length; i++){
                // Appends a comma after every id except the last. For ids 4, 7, 9 the loop builds
                // "4", then "4,7", then "4,7,9". An empty array leaves "".
                lfsIds = lfsIds + lfs[i].getId() + (i == (lfs.length -1 ) ? "" : ",");
            }

            out.print("\r\n\r\n<script type=\"text/javascript\">\r\n    window.parent.window.opener.setTotalConsumatoriFromBrowse(\r\n            ");
            // Request attributes are printed with JspWriter.print(Object), so an attribute that is
            // not set appears as null in the script.
            out.print( request.getAttribute("gradIncarcare"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consIntr"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consIt"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consMt"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consJt"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consCasnici"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consMici"));
            out.print(",\r\n            ");
            out.print( request.getAttribute("consMari"));
            // The id list goes inside single quotes in the script, so it reaches the opener's
            // field as a string value.
            out.print("\r\n    );\r\n\twindow.parent.opener.document.getElementById('instalatiiAfectate').value = '");
            out.print(lfsIds);
            out.print("';\r\n    window.parent.window.close();\r\n</script>\r\n");
        }
        catch(java.lang.ThreadDeath threadDeath) { throw threadDeath; }
        catch(java.lang.OutOfMemoryError outOfMemoryError) { throw outOfMemoryError; }
        catch(java.lang.Throwable e)
        {
            // Only throwables other than SkipPageException are reported, after dropping what is
            // still buffered.
            if(!(e instanceof javax.servlet.jsp.SkipPageException))
            {
                try
                {
                    // An IOException means output was already partly flushed. It is ignored so the
                    // exception handler still runs.
                    out.clear();
                }
                catch(java.io.IOException ioe) { }
                pageContextImpl.handlePageException(e);
            }
        }
        finally
        {
            // Always returns the page context, even after an exception.
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
