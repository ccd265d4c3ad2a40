/*
 * Renders a street-search popup with a form that posts back to the search-street-form action. When
 * whatToSearch is non-blank, it is upper-cased, its spaces become %, and it is passed to the
 * address DAO's searchStrada; the matches are shown as table rows. When forCompletare is
 * non-blank, each row also gets a checkbox and a "Completeaza adresa" button appears. The button's
 * script joins the checked values with newlines and passes them to the opener window's
 * completeazaAdresa before closing the popup. Without that mode, the button only closes the
 * window.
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

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_cautareStrada_1496836192225 extends JspBase  
{


    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_cautareStrada_1496836192225()
    {
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException,java.io.IOException
    {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);        
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
        ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        if (!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;
        try{

        // These session lookups are called for their effects only; their return values are not
        // stored.
        SessionUtils.getUserLogat( session);
        
        // Either a request parameter or a request attribute named printVersion turns this on, and
        // only the exact, case-sensitive text "true" counts.
        boolean printVersion = ( request.getParameter( "printVersion") != null && "true".equals( request.getParameter( "printVersion")))
                            || ( request.getAttribute( "printVersion") != null && "true".equals( request.getAttribute( "printVersion")));
    
        CallcenterSessionUtils.getFiliala( session);
        CallcenterSessionUtils.getSucursala( session);
        CallcenterSessionUtils.getCentru( session);
        CallcenterSessionUtils.getFormatia( session);
        // Any non-blank value turns on completion mode, so forCompletare=false enables it too.
        boolean completareForLucrareProgramata = ObjectUtils.getStringValue( request.getParameter( "forCompletare")).trim().length() > 0;
        String whatToSearch = ObjectUtils.getStringValue( request.getParameter( "whatToSearch")).toUpperCase(); 
        
        Strada[] strazi = new Strada[0];
        // A blank term keeps the empty array, so the table shows only its header row. The first
        // two searchStrada arguments are passed as null. A term of MIHAI VITEAZU is sent as
        // MIHAI%VITEAZU.
        if( whatToSearch != null && whatToSearch.trim().length() > 0)
            strazi = AdreseHelper.getAdreseDao().searchStrada(null, null, whatToSearch.replace(' ', '%'));
        
        Configuration configuration = CallcenterHelper.getConfiguration();
    
        out.print("\r\n\r\n<TABLE align=center border=0 cellPadding=5 cellSpacing=0 width=\"100%\" class=\"gsaptd\">\r\n    <tr><td align=\"center\" valign=\"center\">\r\n    <FORM NAME=\"zaforma\" ACTION=\"");
        out.print( AppConstants.APP_NAME );
        out.print("?action=search-street-form\" METHOD=POST>\r\n        <INPUT TYPE=\"hidden\" NAME=\"forCompletare\" VALUE=\"");
        // The hidden field carries the mode into the next submit: "true" keeps it on, while an
        // empty value trims to length 0 and turns it off.
        out.print( completareForLucrareProgramata ? "true" : "" );
        out.print("\" />\r\n        <table width=\"100%\" border=\"0\" height=\"100%\">\r\n        <tr height=\"20\">\r\n            <td>Introduceti o parte din numele starzii:</td>\r\n        </tr>\r\n        <TR height=\"20\">\r\n            <TD align=\"left\" >\r\n                <input class=\"gsapinputtext\" type=\"text\" name=\"whatToSearch\" style=\"width:98%\" value=\"");
        // The upper-cased term is echoed back into the text box, passed through
        // AppConstants.format.
        out.print( AppConstants.format( whatToSearch) );
        out.print("\" >\r\n            </td>\r\n            <td width=\"1%\" nowrap>\r\n                <input type=\"submit\" value=\"Caut\u0103\"> &nbsp;\r\n                ");
if( completareForLucrareProgramata) { 
        out.print("\r\n                    <button onclick=\"completareAdresa()\" ");
        // The button is disabled when the search found no streets.
        out.print( strazi.length > 0 ? "" : "disabled" );
        out.print(">Completeaza adresa</button>\r\n                ");
} else { 
        out.print("\r\n                    <button onclick=\"window.close()\" >Inchide</button>\r\n                ");
} 
        out.print("     \r\n            </td>\r\n        </tr>\r\n        <tr><td colspan=\"2\">\r\n            <TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" height=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top: 20px \">\r\n                <TR noSelect=\"true\">\r\n                    ");
// This extra header cell lines up with the checkbox cell that each row gets in completion mode;
// the two conditions must stay the same or the columns shift.
if( completareForLucrareProgramata) { 
        out.print("\r\n                        <TH class=\"gsapthead\" noWrap width=\"1%\">&nbsp;</TH>\r\n                    ");
} 
        out.print("\r\n                    <TH class=\"gsapthead\" noWrap width=\"40\">&nbsp;Cod:&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap >&nbsp;");
        out.print( configuration.getLabelLocalitate1() );
        out.print(":&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap >&nbsp;");
        out.print( configuration.getLabelLocalitate2() );
        out.print(":&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap >&nbsp;Tip artera:&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap >&nbsp;Denumire:&nbsp;</TH>\r\n                </TR>\r\n                ");
            for( int i = 0; i < strazi.length; i++) {
                Strada strada = strazi[ i];
            
        out.print("\r\n                    <tr>\r\n                        ");
if( completareForLucrareProgramata) { 
        out.print("\r\n                            <td><input type=\"checkbox\" name=\"select\" value=\"");
        // The checkbox value reads "municipiu, tip denumire;". If format returns its input
        // unchanged, CLUJ, STR and MARE give "CLUJ, STR MARE;". completareAdresa then joins the
        // checked values with newlines.
        out.print( GlobalAppConstants.format( strada.getMunicipiu()) + ", " + GlobalAppConstants.format( strada.getTipArtera()) + ' ' + GlobalAppConstants.format( strada.getDenumire()) + ';');
        out.print("\"></td>\r\n                        ");
} 
        out.print("\r\n                        <td>");
        out.print( GlobalAppConstants.format( strada.getCod()) );
        out.print("</td>\r\n                        <td>");
        out.print( GlobalAppConstants.format( strada.getMunicipiu()) );
        out.print("</td>\r\n                        <td>");
        out.print( GlobalAppConstants.format( strada.getLocalitate()) );
        out.print("</td>\r\n                        <td>");
        out.print( GlobalAppConstants.format( strada.getTipArtera()) );
        out.print("</td>\r\n                        <td>");
        out.print( GlobalAppConstants.format( strada.getDenumire()) );
        out.print("</td>\r\n                    </tr>\r\n                ");
                }
            
        // When only one checkbox exists, document.zaforma.select is a single element with no
        // length, so the script reads its checked flag directly. With several checkboxes it loops
        // over the collection. An empty selection shows an alert and keeps the popup open. Errors
        // from the opener call are swallowed before the window closes, and on load the search box
        // is focused with its text selected.
        out.print("\r\n            </TABLE>\r\n        </td></tr>\r\n        </table>\r\n    </FORM>\r\n</td></tr></TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var tableStrazi = new Table(\'table\', \"tableStrazi\");\r\n\r\n    function completareAdresa(){\r\n        var arr = document.zaforma.select;\r\n        if( arr == null) return;\r\n        \r\n        var length = 0;\r\n        try{ if( arr.length) length = arr.length; }catch(e){}\r\n        var textToPut = \"\";\r\n        if( length == 0){\r\n            if( arr.checked) textToPut = arr.value;\r\n        }else{\r\n            for( var i = 0; i < length; i++){\r\n                if( arr[i].checked) textToPut += arr[i].value + \"\\n\";\r\n            }\r\n        }\r\n\r\n        if( textToPut.trim().length == 0){\r\n            alert( \"Selectati cel putin o strada\");\r\n            return;\r\n        }\r\n\r\n//        alert( length);\r\n//        alert( textToPut);\r\n\r\n        try{\r\n            window.opener.completeazaAdresa(textToPut);\r\n        }catch( e){}\r\n        \r\n        window.close();\r\n    }\r\n\r\n    document.zaforma.whatToSearch.focus();\r\n    document.zaforma.whatToSearch.select();\r\n</script>\r\n\r\n");
    }catch( ThreadDeath tde) {
        throw tde;
    } catch( OutOfMemoryError ome) {
        throw ome;
    } catch( Throwable t) {
        // SkipPageException ends the page quietly. Other errors discard the buffered output and go
        // to the container's page-exception handling.
        if( !( t instanceof SkipPageException)){
            try { out.clear(); } catch( java.io.IOException e) {}
            _jspx_pageContext.handlePageException( t);
        }
    } finally { 
        // The page context is released on every exit path, whether the page ends normally or by
        // exception.
        _jspFactory.releasePageContext( pageContext);
        }
    }
}
