/*
 * Answers the Ajax request that expands a county. It parses idJudet, the parameter the
 * browseAdresa county callbacks post, asks the address DAO for municipalities whose m.COD_DEPTO
 * matches it, and writes one tree node per municipality inside a respmesg wrapper. Each node
 * carries an optional checkMunic checkbox and a Plus. The Plus's first expansion posts
 * idMunicipiu, the parameter the loadLocalitati page reads, so the tree grows one level per click.
 * The emitted script relies on selectNode and browseAdresaCancelPropagation from the browseAdresa
 * page it is inserted into.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_browse_loadMunicipii_1496836191935 extends JspBase
{

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        javax.servlet.jsp.JspFactory jspxFactory = null;
        JspWriter out = null;
        Object page = this;
        PageContextImpl pageContext$JspBase = null;
        jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        pageContext$JspBase = (PageContextImpl)pageContext;
        ((ServletContextImpl)pageContext$JspBase.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        out = pageContext.getOut();
        try {

            // -1 is passed to getLongValue as the fallback. The value is a long, so only a number
            // is ever concatenated into the condition below.
            long idJudet = ObjectUtils.getLongValue( request.getParameter( "idJudet"), -1L);

            // The county filter is appended as SQL text; for idJudet 12 the extra condition reads
            // AND m.COD_DEPTO=12.
            Localitate municipii[] = AdreseHelper.getAdreseDao().searchLocalitate( "", "AND m.COD_DEPTO=" + idJudet, 0, 100000);

            // The respmesg element wraps the payload that the caller passes through
            // getResponseMesg before inserting it into the county's container.
            out.print("\r\n\r\n<respmesg>\r\n    ");

            for( int i=0; i < municipii.length; i++) {

                Localitate municipiu = municipii[i];

                // plusMunicipiu and localitatiMunicipiu with the municipality code appended
                // identify the span and child container used by the Plus and the callback; code 40
                // gives plusMunicipiu40 and localitatiMunicipiu40.
                out.print("\r\n\r\n        <div class=\"municipiu\">\r\n            <span id=\"plusMunicipiu");
                out.print(municipiu.getCodMunic());
                out.print("\">\r\n                <nobr>\r\n                    ");
 // In check mode a checkMunic box is added. Its click handler gets the child container id, so
 // ticking an expanded municipality does not collapse it.
 if(BrowseAdresaAction.Util.isCheckMode( request)){
                        out.print("\r\n                        <input type=\"checkbox\" name=\"");
                        out.print("checkMunic");
                        out.print("\" value=\"");
                        out.print(municipiu.getCodMunic());
                        out.print("\" onclick=\"browseAdresaCancelPropagation( this, event, 'localitatiMunicipiu");
                        out.print(municipiu.getCodMunic());
                        out.print("')\"/>\r\n                        ");
 }
                        // The name is HTML-escaped because the caller inserts this text as markup.
                        out.print(Util.escapeToHtml(municipiu.getDenumireMunicipiu()));
                        out.print("\r\n                </nobr>\r\n            </span>\r\n            <div id=\"localitatiMunicipiu");
                        out.print(municipiu.getCodMunic());
                        // The Plus is stored in a global variable with the same plusMunicipiu
                        // name, which the callback uses later to mark it loaded.
                        out.print("\" class=\"childsContainer\">\r\n                 localitati\r\n            </div>\r\n        </div>\r\n\r\n        <script type=\"text/javascript\">\r\n            var plusMunicipiu");
                        out.print(municipiu.getCodMunic());
                        out.print(" = new Plus( \"plusMunicipiu");
                        out.print(municipiu.getCodMunic());
                        out.print("\", \"localitatiMunicipiu");
                        out.print(municipiu.getCodMunic());
                        // The callback highlights the node and, only while loaded is unset and the
                        // node is in minus state, shows a loading text and posts idMunicipiu for
                        // the localities. The inserted reply's scripts are then evaluated so that
                        // the locality Plus objects are created.
                        out.print("\", function(){\r\n               selectNode( this.obj);\r\n\r\n               if( !this.loaded && this.getStatus() == PlusConstants.STATUS_MINUS){\r\n                   $(\"localitatiMunicipiu");
                        out.print(municipiu.getCodMunic());
                        out.print("\").innerHTML = \"Se incarca ...\";\r\n\r\n                   new Ajax.Request('");
                        out.print(GlobalAppConstants.APP_NAME);
                        out.print("?action=callcenter_browseGeo_loadLocalitati', {\r\n                            method: 'post',\r\n                            parameters: \"idMunicipiu=");
                        out.print(municipiu.getCodMunic());
                        out.print("\" ,\r\n                            onComplete: function (originalRequest){\r\n                                var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                                $( \"localitatiMunicipiu");
                        out.print(municipiu.getCodMunic());
                        out.print("\").innerHTML = response;\r\n\r\n                                plusMunicipiu");
                        out.print(municipiu.getCodMunic());
                        // Setting loaded keeps later expansions from requesting the same
                        // localities again.
                        out.print(".loaded = 1;\r\n\r\n                                ScriptsUtils.evalScripts( response, false);\r\n                            }\r\n                   });\r\n               }\r\n           });\r\n        </script>\r\n    ");

            }

            // The wrapper is closed even when no municipality matched, leaving an empty payload.
            out.print("\r\n</respmesg>\r\n");
        }
        catch( ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown without going through the page error
            // handler.
            throw tde;
        }
        catch( OutOfMemoryError ome) {
            throw ome;
        }
        catch( java.lang.Throwable t) {
            // SkipPageException is ignored. Other errors clear the buffered output first, so the
            // caller never gets a partial fragment from this page before handlePageException runs.
            if( !(t instanceof javax.servlet.jsp.SkipPageException)) {
                try {
                    out.clear();
                }
                catch( java.io.IOException e) {}
                pageContext$JspBase.handlePageException( t);
            }
        }
        finally {
            // Releases the page context whether the fragment was written fully or an error
            // occurred.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
