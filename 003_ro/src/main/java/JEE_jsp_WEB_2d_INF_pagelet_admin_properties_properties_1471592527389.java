/*
 * Renders a form listing the application properties found in the request attribute properties and
 * posts them to the save-properties action. Each property gets a hidden input named key holding
 * its key, its formatted description text, and an input named after that key holding its formatted
 * value. When Application.runAsAparatCentral() is true, the save button is left out and the value
 * inputs are disabled. A null or empty list gives a single no-data row instead.
 */
import java.util.List;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.AppProperty;

/**
 * Show Properties
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_properties_properties_1471592527389 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{


    /**
     * Writes the page for one request. Errors are handled the same way as in the nomenclator page:
     * fatal errors are rethrown, other errors clear the buffer and go to the page context handler,
     * and the context is always released.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_page_context = null;
        javax.servlet.http.HttpSession session = null;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl _jspx_servletContext = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;

        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Requesting a session and a 32768-character buffer lets the error path clear unflushed
        // output.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        config = pageContext.getServletConfig();
        application = pageContext.getServletContext();
        _jspx_page_context = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
        _jspx_servletContext = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) _jspx_page_context.getServletContext();
        _jspx_servletContext.getApplicationContext().getInjectionWrapper();
        session = _jspx_page_context.getSession();
        if (!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");

        out = _jspx_page_context.getOut();

        try {
            // The cast is unchecked. A missing attribute gives null, which the check below treats
            // like an empty list.
            List<AppProperty> props = (List<AppProperty> )request.getAttribute("properties");
            out.print("\r\n\r\n<form name=\"zaforma\" action=\"");
            out.print( AppConstants.APP_NAME);
            out.print("?action=save-properties\" method=\"post\">\r\n<table width=\"600px\">\r\n    <tr>\r\n        <td align=\"left\">\r\n            <span>Proprietăţi</span>\r\n        </td>\r\n        <td align=\"right\">\r\n            ");


            if(! Application.runAsAparatCentral() ) {
            out.print("\r\n            <input type=\"submit\" value=\"Salvează\">\r\n            ");
            }
            out.print("\r\n\r\n        </td>\r\n    </tr>\r\n    <tr><td colspan=\"2\">\r\n        <table cellPadding=2 cellSpacing=1 width=\"100%\" class=\"table\">\r\n            <thead>\r\n                <tr>\r\n                    <td height=25>&nbsp;Descriere&nbsp;</td>\r\n                    <td width=\"10\">&nbsp;Valoare&nbsp;</td>\r\n                </tr>\r\n            </thead>\r\n            <tbody>\r\n                ");
            if( props == null || props.size() == 0) {
            out.print("\r\n\r\n                    <tr>\r\n                        <td class=\"no-data\">\r\n                            Nu există date ...\r\n                        </td>\r\n                    </tr>\r\n\r\n                ");
            } else {
                    for( AppProperty prop : props) {
                    // Every row repeats a parameter named key, so the post carries all keys in
                    // page order next to inputs named by each key. Example: keys a and b post
                    // key=a, a=value, key=b, b=value.
                    out.print("\r\n\r\n                    <tr>\r\n                        <td nowrap>\r\n                            <input type=\"hidden\" size=\"50\" name=\"");
            out.print("key");
            out.print("\"\r\n                                   value=\"");
            out.print( prop.getKey() );
            out.print("\">\r\n                            ");
            out.print( AppConstants.format( prop.getNiceText() ) );
            out.print("\r\n                        </td>\r\n                        <td>\r\n                            ");
            if ( !Application.runAsAparatCentral() ) {
            out.print("\r\n                            <input type=\"text\" size=\"20\" name=\"");
            out.print( prop.getKey() );
            out.print("\"\r\n                                   value=\"");
            out.print( AppConstants.format( prop.getValue() ) );
            out.print("\">\r\n                            ");
            } else {
            // Browsers do not submit disabled inputs, and no submit button is rendered in this
            // mode, so values are shown read-only.
            out.print("\r\n                            <input type=\"text\" size=\"20\" disabled=\"disabled\" name=\"");
            out.print( prop.getKey() );
            out.print("\"\r\n                                   value=\"");
            out.print( AppConstants.format( prop.getValue() ) );
            out.print("\">\r\n                            ");
            }
            out.print("\r\n                        </td>\r\n                    </tr>\r\n                ");
            }
            }
            out.print("\r\n            </tbody>\r\n        </table>\r\n    </td></tr>\r\n</table>\r\n</form>\r\n");
        } catch( java.lang.ThreadDeath tde) {
                    throw tde;
                } catch( java.lang.OutOfMemoryError ome) {
                    throw ome;
                } catch( java.lang.Throwable t) {
                    // SkipPageException ends the page quietly. Other errors clear the buffer,
                    // ignoring an IOException if it was already flushed, before the page context
                    // handles them.
                    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                        try {
                            out.clear();
                        } catch( java.io.IOException o) {
                        }
                        _jspx_page_context.handlePageException( t);
                    }
                } finally {
                    // Releasing in finally returns the page context on every path.
                    _jspxFactory.releasePageContext( pageContext);
                }

        }
}
