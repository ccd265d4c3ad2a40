/*
 * Renders the centre list for the current sucursala, headed by an "Eşti aici" breadcrumb. The
 * centres, a per-centre statistics map and a total come from the request attributes "centre",
 * "categoryInfoMap" and "nrIncidenteTotal". The hierarchy comes from the session, and the
 * logged-in user's getIeLevel decides which breadcrumb levels are links. Each centre row links to
 * the event list with that centre's id and shows its incident count and last edit date from the
 * map. A total row follows, or a single message row appears when no centre array was supplied.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.util.Map;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryInfo;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_showCentre_1495030452460 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

    /**
     * Entity-escapes &, <, >, " and ' so names and descriptions stay literal text in element
     * content and double-quoted title attributes. For example, a name R&D becomes R&amp;D, and a
     * null value prints as "null".
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {


        javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // A session-backed context with a 32768-character autoflush buffer. The buffer is what
        // out.clear() discards when an exception is caught.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();

        PageContextImpl jspxImplicitContext = (PageContextImpl)pageContext;
        ((ServletContextImpl)jspxImplicitContext.getServletContext()).getApplicationContext().getInjectionWrapper();



        javax.servlet.http.HttpSession session = pageContext.getSession();

        
    // The content type can only be set before the response is committed, hence the check.
    if (!response.isCommitted()) {
response.setContentType("text/html;charset=UTF-8");
}

javax.servlet.jsp.JspWriter out = pageContext.getOut();

Object page = this;


        try{

    boolean printVersion = (request.getParameter("printVersion")!=null 
            && "true".equals(request.getParameter("printVersion")) 
        || request.getAttribute("printVersion")!=null 
            && "true".equals(request.getAttribute("printVersion")));

    User user = SessionUtils.getUserLogat(session);
    // Missing session levels become empty Category objects, so the setShowAsLink calls and the
    // breadcrumb below work on real objects.
    Category filiala = IncidenteSessionUtils.getFiliala(session);
    if (filiala==null)
        filiala = new Category();
    
    Category sucursala = IncidenteSessionUtils.getSucursala(session);
    if (sucursala==null)
        sucursala = new Category();

    Category centruExploatare = IncidenteSessionUtils.getCentru(session);
    if (centruExploatare==null)
        centruExploatare = new Category();

    Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
    if (formatiaDeLucru==null)
        formatiaDeLucru = new Category();

    boolean isCuSectiiSiCentre = (sucursala!=null 
        && sucursala.isCuSectiiSiCentre() || centruExploatare!=null 
        && centruExploatare.isCuSectiiSiCentre());

    // These three attributes must be set by whatever forwards to this page. A missing "centre"
    // selects the "Nu sunt centre definite" row, while the map and total are only read inside the
    // branch that lists centres.
    Category[] centre = (Category[])request.getAttribute("centre");
    // The raw Map is cast without checks. Rows look it up by each centre's getId(), so keys must
    // match those ids.
    Map<Long, CategoryInfo> categoryInfoMap = (Map) request.getAttribute("categoryInfoMap");
    Long nrIncidenteTotal = (Long) request.getAttribute("nrIncidenteTotal");

    out.print("\r\n\r\n<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n               ");

        // levels at or above the user's own level are not shown as links
        if (user.getIeLevel() == 2) {
            filiala.setShowAsLink(false);
        } else if (user.getIeLevel() == 3) {
            filiala.setShowAsLink(false);
            sucursala.setShowAsLink(false);
        } else if (user.getIeLevel() == 4) {
            filiala.setShowAsLink(false);
            sucursala.setShowAsLink(false);
            centruExploatare.setShowAsLink(false);
        }

    out.print("\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n");
        // A level appears only when its id is not -1, which filters out the empty fallback objects
        // only if an empty Category has id -1. Each level after filiala is preceded by a slash
        // span.
        if (filiala != null && filiala.getId() != -1L) {
            // The link targets step one level down: filiala goes to showSucursale, sucursala to
            // showCentre, and both centre and team to showEvenimente.
            if (filiala.isShowAsLink()) {
    out.print("\n        <a title=\"Lista sucursale ");
    out.print(escapeHtml(filiala.getName()));
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showSucursale\">");
    out.print(escapeHtml(filiala.getName()));
    out.print("</a>\n    ");
            } else {
    out.print(escapeHtml(filiala.getName()));
            }
        }
        if (sucursala != null && sucursala.getId() != -1L) {
    out.print("\n    <span class=\"slash\">/</span>\n    ");
            if (sucursala.isShowAsLink()) {
    out.print("\n        <a title=\"Lista C.E. ");
    out.print(escapeHtml(sucursala.getName()));
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showCentre\">");
    out.print(escapeHtml(sucursala.getName()));
    out.print("</a>\n    ");
            } else {
    out.print(escapeHtml(sucursala.getName()));
            }
        }
        if (centruExploatare != null && centruExploatare.getId() != -1L) {
    out.print("\n    <span class=\"slash\">/</span>\n    ");
            if (centruExploatare.isShowAsLink()) {
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(escapeHtml(centruExploatare.getName()));
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(escapeHtml(centruExploatare.getName()));
    out.print("</a>\n    ");
            } else {
    out.print(escapeHtml(centruExploatare.getName()));
            }
        }
        if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1L) {
    out.print("\n    <span class=\"slash\">/</span>\n    ");
            if (formatiaDeLucru.isShowAsLink()) {
    out.print("\n        <a title=\"Lista evenimente ");
    out.print(escapeHtml(formatiaDeLucru.getName()));
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\">");
    out.print(escapeHtml(formatiaDeLucru.getName()));
    out.print("</a>\n    ");
            } else {
    out.print(escapeHtml(formatiaDeLucru.getName()));
            }
        }
    out.print("\n</span>");

    out.print("\r\n        </TD>\r\n        <TD align=\"RIGHT\">\r\n            ");

    out.print("\r\n        </TD>\r\n    </TR>\r\n</TABLE>\r\n<TABLE border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n    <TR>\r\n        <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>");
    // The header label follows the sucursala's flag: "Sectii" when isCuSectiiSiCentre is true,
    // otherwise "Centre de Exploatare".
    out.print(sucursala.isCuSectiiSiCentre()?"Sectii":"Centre de Exploatare");
    out.print(" Electrica:</TH>\r\n        <TH class=\"gsapthead\" noWrap width=60>Nr.incidente</TH>\r\n        <TH class=\"gsapthead\" noWrap width=150>Data ultimei editari</TH>\r\n    </TR>\r\n    ");

        if (null==centre) 
        {
            
    out.print("\r\n    <TR>\r\n        <TD>\r\n            Nu sunt centre definite ...\r\n        </TD>\r\n    </TR>\r\n    ");

        }
        else
        {
            for (int x=0; x<centre.length; x++) 
            {
                // Statistics for this row come from the map entry keyed by the centre's id and
                // feed the count and date cells below.
                CategoryInfo categoryInfo = categoryInfoMap.get(centre[x].getId());
            
    out.print("\r\n        <TR class=\"row");
    // x % 2 gives row0, row1, row0 and so on, alternating the CSS class between rows.
    out.print(x % 2);
    out.print("\">\r\n            <TD height=50 valign=\"middle\" align=\"center\">\r\n                <IMG\r\n                    height=25\r\n                    src=\"");
    out.print(AppConstants.WEB_RESOURCE_PATH + "/images/folder_big.gif");
    out.print("\"\r\n                    width=46></TD>\r\n            <TD height=50 width=\"100%\">\r\n                <span style=\"font-size:12px\">");
    out.print(AppConstants.format(centre[x].getCodSap()));
    out.print("</span> -\r\n                <A title=\"Lista evenimente ");
    out.print( escapeHtml(centre[x].getName()) );
    out.print("\" class=\"link\" href=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente&centruId=");
    // The centre id goes into the query string as centruId, so the event list opens filtered on
    // this centre.
    out.print( centre[x].getId() );
    out.print("\">");
    out.print( escapeHtml(centre[x].getName()));
    out.print("</A>&nbsp;\r\n                ");
    // The char '-' joined to a String gives string concatenation, so description x prints as -x,
    // and a null description prints nothing.
    out.print(centre[x].getDescription()==null ? "" : '-' + escapeHtml(centre[x].getDescription()));
    out.print("\r\n            </TD>\r\n            <TD height=50 valign=\"middle\" align=\"center\">\r\n                <SPAN class=gensmall>");
    out.print(AppConstants.format(categoryInfo.getCountFise(), ""));
    out.print("</SPAN>\r\n            </TD>\r\n            <TD height=50 noWrap valign=\"middle\" align=\"center\">\r\n                <SPAN class=gensmall>");
    out.print(AppConstants.formatZiSaptaminaData(categoryInfo.getLastDate()));
    out.print("</SPAN>\r\n            </TD>\r\n        </TR>\r\n    ");

            }
            
    out.print("\r\n        <tr style=\"font-weight:bold;\">\r\n            <td class=\"gsapthead\" colspan=\"2\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n            <td class=\"gsapthead\" align=\"center\">");
    // The total is printed as is through print(Object), with no formatting, unlike the per-row
    // counts.
    out.print(nrIncidenteTotal);
    out.print("</td>\r\n            <td class=\"gsapthead\">&nbsp;</td>\r\n        </tr>\r\n    ");

        }
        
    out.print("\r\n\r\n</TABLE>");

} catch( ThreadDeath tde) {
    throw tde;
} catch( OutOfMemoryError ome) {
    throw ome;
} catch( Throwable t) {
    if( !(t instanceof javax.servlet.jsp.SkipPageException)){
        try { out.clear(); } catch( java.io.IOException ex){}
        jspxImplicitContext.handlePageException(t);
    }
    return;
} finally {
    // Runs on every path, including the return inside the catch, so the page context is always
    // released.
    jspFactory.releasePageContext(pageContext);
}
        
    }
}
