/*
 * Builds an HTML fragment, wrapped in a respmesg element, that lists the streets the address DAO
 * returns for the idLocalitate request parameter. Each street becomes a div holding a clickable
 * span that calls the page's selectNode and loadPuncteConsum with the street code, plus a checkbox
 * when the request is in check mode. Two helpers escape values: escapeHtml for markup and escapeJs
 * for text inside a JavaScript string literal. The page context is taken at the start of the
 * request and released in the finally block.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.ObjectUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_browse_loadStrazi_1496836191937 extends JspBase  
{


    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_browse_loadStrazi_1496836191937()
    {
    }

    /**
     * String.valueOf turns a null value into the text "null". Each of the five markup characters
     * becomes its entity and every other character is copied, so a<b becomes a&lt;b.
     */
    private static String escapeHtml( Object value)
    {
        String s = String.valueOf( value);
        StringBuilder sb = new StringBuilder( s.length());
        for( int i = 0; i < s.length(); i++) {
            char c = s.charAt( i);
            switch( c) {
                case '&': sb.append( "&amp;"); break;
                case '<': sb.append( "&lt;"); break;
                case '>': sb.append( "&gt;"); break;
                case '"': sb.append( "&quot;"); break;
                case '\'': sb.append( "&#39;"); break;
                default: sb.append( c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs( Object value)
    {
        String s = String.valueOf( value);
        StringBuilder sb = new StringBuilder( s.length());
        for( int i = 0; i < s.length(); i++) {
            char c = s.charAt( i);
            if( c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString( c);
                sb.append( "\\u");
                for( int k = hex.length(); k < 4; k++) sb.append( '0');
                sb.append( hex);
            } else {
                sb.append( c);
            }
        }
        return sb.toString();
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException,java.io.IOException
    {
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // The arguments are no error page URL, a session required, a 32768-byte output buffer and
        // autoflush on.
        PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);        
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
        ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;
        try{

        String codLocalitate = ObjectUtils.getStringValue( request.getParameter( "idLocalitate"));
        Strada[] strazi = AdreseHelper.getAdreseDao().getStrazi( codLocalitate);
    
        out.print("\r\n\r\n<respmesg>\r\n    ");
         for( int i = 0; i < strazi.length; i++) {
       Strada strada = strazi[ i];
    
        out.print("\r\n\r\n        <div class=\"strada\">\r\n            ");
        // The checkboxes all share the name checkStrada, so every checked street code is sent
        // under that one parameter.
        if( BrowseAdresaAction.Util.isCheckMode( request)) {
        out.print("\r\n                <input type=\"checkbox\" name=\"");
        out.print( "checkStrada" );
        out.print("\" value=\"");
        out.print( escapeHtml( strada.getCod()) );
        out.print("\"/>\r\n            ");
}
        out.print("\r\n            <span id=\"plusStrada");
        // The span id ends with the street object's hashCode.
        out.print( strada.hashCode() );
        out.print("\" onclick=\"selectNode( this); loadPuncteConsum( \'");
        out.print( escapeHtml( escapeJs( strada.getCod())) );
        out.print("\')\">\r\n                <nobr>\r\n                    ");
        out.print( escapeHtml( strada.getTipArtera()) );
        out.print("&nbsp;");
        out.print( escapeHtml( strada.getDenumire()) );
        out.print("\r\n                </nobr>\r\n            </span>\r\n        </div>\r\n        ");
         } 
        out.print("\r\n</respmesg>\r\n");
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
        _jspFactory.releasePageContext( pageContext);
        }
    }
}
