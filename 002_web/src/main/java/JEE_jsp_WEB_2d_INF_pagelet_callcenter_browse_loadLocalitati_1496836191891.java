/*
 * Answers the Ajax request that expands a municipality. It reads the code from idMunicipiu, looks
 * up its localities with searchLocalitate2 and writes one tree node per locality inside a respmesg
 * wrapper. Each node repeats the pattern of the county nodes: a span and child container keyed by
 * the locality code, an optional checkbox in check mode, and a Plus whose first expansion posts
 * idLocalitate to callcenter_browseGeo_loadStrazi. The emitted script calls selectNode and
 * browseAdresaCancelPropagation, which the browseAdresa page defines, so the markup only works
 * once inserted into that page.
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

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_browse_loadLocalitati_1496836191891 extends JspBase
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

            String codMunicipiu = ObjectUtils.getStringValue( request.getParameter( "idMunicipiu"));

            // The code goes unchanged to searchLocalitate2. An empty result yields an empty
            // respmesg element, which the caller still inserts in place of its loading text.
            Localitate[] localitati = AdreseHelper.getAdreseDao().searchLocalitate2( codMunicipiu);

            // The respmesg element wraps the payload, and the caller runs the response text
            // through getResponseMesg before inserting it.
            out.print("\r\n\r\n<respmesg>\r\n    ");

            for( int i=0; i < localitati.length; i++) {

                Localitate localitate = localitati[i];

                // The ids plusLocalitate and straziLocalitate, suffixed with the locality code,
                // tie this span and container to the Plus and the Ajax callback below; code 7
                // gives plusLocalitate7 and straziLocalitate7.
                out.print("\r\n\r\n        <div class=\"localitate\">\r\n            <span id=\"plusLocalitate");
                out.print(localitate.getCodLocal());
                out.print("\">\r\n                <nobr>\r\n                    ");
 // checkLocal boxes end up in the host page's form next to the county and municipality boxes.
 // Their click handler gets the container id, so ticking an expanded locality does not collapse
 // it.
 if(BrowseAdresaAction.Util.isCheckMode( request)){
                        out.print("\r\n                        <input type=\"checkbox\" name=\"");
                        out.print("checkLocal");
                        out.print("\" value=\"");
                        out.print(localitate.getCodLocal());
                        out.print("\" onclick=\"browseAdresaCancelPropagation( this, event, 'straziLocalitate");
                        out.print(localitate.getCodLocal());
                        out.print("')\"/>\r\n                        ");
 }
                        // The locality name is HTML-escaped because the caller inserts this text
                        // as markup.
                        out.print(Util.escapeToHtml(localitate.getDenumireLocalitate()));
                        out.print("\r\n                </nobr>\r\n            </span>\r\n            <div id=\"straziLocalitate");
                        out.print(localitate.getCodLocal());
                        // The global variable plusLocalitate plus the code holds the Plus, and the
                        // callback below uses the same name to set loaded.
                        out.print("\" class=\"childsContainer\">\r\n                 strazi ..\r\n            </div>\r\n        </div>\r\n\r\n        <script type=\"text/javascript\">\r\n           var plusLocalitate");
                        out.print(localitate.getCodLocal());
                        out.print(" = new Plus( \"plusLocalitate");
                        out.print(localitate.getCodLocal());
                        out.print("\", \"straziLocalitate");
                        out.print(localitate.getCodLocal());
                        // Only the first expansion fetches streets. While loaded is unset and the
                        // node is in minus state, the container shows a loading text and the
                        // streets are requested with idLocalitate. The reply's scripts are
                        // evaluated after insertion so any script in the street markup runs.
                        out.print("\", function(){\r\n               selectNode( this.obj);\r\n               if( !this.loaded && this.getStatus() == PlusConstants.STATUS_MINUS){\r\n                   $(\"straziLocalitate");
                        out.print(localitate.getCodLocal());
                        out.print("\").innerHTML = \"Se incarca ...\";\r\n\r\n                   new Ajax.Request('");
                        out.print(GlobalAppConstants.APP_NAME);
                        out.print("?action=callcenter_browseGeo_loadStrazi', {\r\n                            method: 'post',\r\n                            parameters: \"idLocalitate=");
                        out.print(localitate.getCodLocal());
                        out.print("\" ,\r\n                            onComplete: function (originalRequest){\r\n                                var response = getResponseMesg( originalRequest.responseText);\r\n\r\n                                $( \"straziLocalitate");
                        out.print(localitate.getCodLocal());
                        out.print("\").innerHTML = response;\r\n\r\n                                plusLocalitate");
                        out.print(localitate.getCodLocal());
                        // Once loaded is set, later expansions reuse the streets already inserted.
                        out.print(".loaded = 1;\r\n\r\n                                ScriptsUtils.evalScripts( response, false);\r\n                            }\r\n                   });\r\n               }\r\n           });\r\n        </script>\r\n    ");

            }

            // The closing tag is written even when the loop ran zero times, so the wrapper is
            // always complete on a normal end.
            out.print("\r\n</respmesg>\r\n");
        }
        catch( ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError bypass the page error handling.
            throw tde;
        }
        catch( OutOfMemoryError ome) {
            throw ome;
        }
        catch( java.lang.Throwable t) {
            // SkipPageException is ignored. Other errors clear the buffered fragment, so no
            // half-built respmesg reaches the caller before handlePageException takes over.
            if( !(t instanceof javax.servlet.jsp.SkipPageException)) {
                try {
                    out.clear();
                }
                catch( java.io.IOException e) {}
                pageContext$JspBase.handlePageException( t);
            }
        }
        finally {
            // Releases the page context on every path out of the try block.
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
