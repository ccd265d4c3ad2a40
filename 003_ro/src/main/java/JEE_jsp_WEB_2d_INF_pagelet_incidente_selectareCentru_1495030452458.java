/*
 * Renders a popup form for sending one event to a different work team. It reads the filiala,
 * sucursala, centre and team from the session and loads the centres under the session's sucursala
 * id. It also loads the event named by the evenimentId parameter, then prints a select list that
 * groups each centre's teams under that centre's name. If the request has a "close" attribute, a
 * script first reloads the opener on the event list and closes the window. The form posts action
 * changeCentruForEveniment with the event id and the chosen team's getCodSap value, and the
 * finally block releases the page context on every path.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_selectareCentru_1495030452458 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

    /**
     * Replaces the five HTML-special characters with entity references, so a value is literal text
     * both inside elements and inside double-quoted attributes. For example, A<B & "C" becomes
     * A&lt;B &amp; &quot;C&quot;. A null value becomes the text "null" through String.valueOf.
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
        // Asks for a session and a 32768-character buffer with autoflush. The buffer is what lets
        // out.clear() in the catch block drop partial output before the error page is handled.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();

        PageContextImpl jspxImplicitContext = (PageContextImpl)pageContext;
        ((ServletContextImpl)jspxImplicitContext.getServletContext()).getApplicationContext().getInjectionWrapper();



        javax.servlet.http.HttpSession session = pageContext.getSession();

        
    // The content type can only change while nothing has been sent to the client, so it is set
    // only on an uncommitted response.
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

    SessionUtils.getUserLogat(session);
    
    // Each session level falls back to an empty Category, so the lines below never call methods on
    // a null reference.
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

    // The "close" script is printed ahead of the form and the rest of the page still renders after
    // it. The popup closes itself and the opener goes to showEvenimente.
    if (request.getAttribute("close")!=null)
    {
    out.print("\r\n    <script type=\"text/javascript\">\r\n        opener.location=\"");
    out.print(AppConstants.APP_NAME);
    out.print("?action=showEvenimente\";\r\n        window.close();\r\n    </script>\r\n");
    }

    long sucursalaId = IncidenteSessionUtils.getSucursalaId(session);
    // Centres are the categories whose parent is the session's sucursala id. Their teams are
    // fetched further down with one query per centre.
    Category[] centre = CategoryAccessDB.getAllCategoriesByParentId(sucursalaId);
    
    // -1 is passed as the fallback for a missing or unparsable evenimentId, and that value is also
    // what ends up in the hidden form field.
    long evenimentId = ObjectUtils.getLongValue(request.getParameter("evenimentId"), -1);
    Eveniment evenimentu = EvenimentAccessDB.getById(evenimentId);

    out.print("\r\n\r\n\r\n<TABLE class=\"gsapthead\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n    <TBODY>\r\n        <TR>\r\n            <TD>\r\n                <TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n                <tr><td>\r\n                    Ati selectat evenimentul <b>");
    out.print(escapeHtml(evenimentu.getText()));
    out.print("</b> cu numarul <b>");
    out.print(escapeHtml(evenimentu.getNrComanda()));
    out.print("</b><br>\r\n                    Unde doriti sa trimiteti evenimentul?\r\n                    <form name=\"zaforma\" style=\"padding:0; margin:5\" action=\"");
    out.print(AppConstants.APP_NAME);
    out.print("\" method=\"post\">\r\n                        <input type=\"hidden\" name=\"action\" value=\"changeCentruForEveniment\">\r\n                        <input type=\"hidden\" name=\"evenimentId\" value=\"");
    // The id is printed as a number, so it needs no HTML escaping, unlike the event text and order
    // number above.
    out.print( evenimentId );
    // The first option has an empty value, so submitting without a choice sends an empty
    // codFormatie.
    out.print("\">\r\n\r\n                        <select name=\"codFormatie\">\r\n                            <option value=\"\">Selectati:</option>\r\n                            ");

        // one optgroup per centre, listing the centre's work teams
        for (int x=0;x<centre.length;x++)
        {
        Category category =(Category) centre[x];

    out.print("\r\n                                <optgroup label=\"");
    out.print( escapeHtml(category.getName()));
    out.print("\">\r\n                                    ");

            // Teams are the child categories of the current centre, found by the centre's own id
            // as parent.
            Category formatii[] = CategoryAccessDB.getAllCategoriesByParentId(category.getId());
            for (int y=0; y<formatii.length; y++)
            {
            Category formatia = formatii[y];

    out.print("\r\n                                        <option value=\"");
    // The option value is the team's getCodSap, not its category id, so that code is what arrives
    // as codFormatie.
    out.print( escapeHtml(formatia.getCodSap()) );
    out.print("\">");
    out.print( escapeHtml(formatia.getName()));
    out.print("</option>\r\n                                    ");

            }

    out.print("\r\n                                </optgroup>\r\n                            ");

        }

    out.print("\r\n                        </select>\r\n\r\n                        <br> <br>\r\n                        <input type=\"submit\" value=\"Trimite\" />  &nbsp;&nbsp;\r\n                        <input type=\"button\" value=\"Renunta\" onclick=\"window.close()\" />\r\n\r\n                    </form>\r\n                    </td></tr>\r\n                    </TABLE></td>\r\n            </TR>\r\n        </TBODY>\r\n    </TABLE>\r\n\r\n\r\n\r\n");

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
    // Runs on every exit, including the early return in the catch, so the page context always goes
    // back to the factory.
    jspFactory.releasePageContext(pageContext);
}
        
    }
}
