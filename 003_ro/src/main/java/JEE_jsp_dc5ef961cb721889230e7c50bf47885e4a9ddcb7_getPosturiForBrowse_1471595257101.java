/*
 * Answers a request with a fragment wrapped in a respmesg element that lists, as HTML rows, the
 * child installations of the line whose code arrives in the codEmidLinie parameter.
 * BrowseController supplies two session objects: a Fisa, which holds each item's checked state and
 * interruption duration, and a BrowseData, which supplies the provider, the filter condition and
 * the parent duration. The provider is queried only when the line code is non-empty. Each row has
 * a checkbox, a clickable label, a duration link and a hidden duration editor, and every id and
 * input name in the row ends with the item code. Exceptions raised while building rows are written
 * into the wrapper as text.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Fisa;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_getPosturiForBrowse_1471595257101 extends JspBase {

  // Escapes a value so it can be written inside an HTML attribute
  private static String escapeHtml(String value) {
    // A null input comes back as null, not as an empty string; otherwise each of the five
    // characters & < > " ' becomes its entity and every other character is copied, so "a<b" yields
    // "a&lt;b".
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Requests a page context bound to the session, with a 32768-byte buffer and autoflush, so
    // output stays buffered and the error path below can still clear it.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, 
      			null, true, 32768, true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
    ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
    HttpSession session = pageContext.getSession();
    // The content type is set only while headers can still change; after commit the container
    // would ignore it.
    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;

    try {
      // The opening respmesg tag is written before the inner try and the closing tag after its
      // catch, so the wrapper is complete whether the rows finish or an exception cuts them short.
      out.write("\r\n\r\n<respmesg>\r\n"); try{
	Fisa fisa = BrowseController.getBrowseFisa( session);
	BrowseData data = BrowseController.getBrowseData( session);
	String codEmidLinie = ObjectUtils.getStringValue(request.getParameter("codEmidLinie"));
	String codSapLinie = ObjectUtils.getStringValue(request.getParameter("codSapLinie"));
	Instalatie[] posturi = new Instalatie[0];
	
	// With an empty line code the provider is not called, and the empty array leaves only the
	// wrapper in the response.
	if( codEmidLinie.length() > 0)
	{ 
		posturi = data.getProvider().getLFByParentCodEmid( codEmidLinie, 19, data.getFilterCondition());
    }
    
    for( int i = 0; i < posturi.length; i++)
	{
		Instalatie papt = posturi[ i];
		// codHtml becomes the suffix of every id and name tied to this item, so the checkbox,
		// label, link, span and both inputs of one row share it.
		String codHtml = escapeHtml( String.valueOf( papt.getCod()));
		// The code ends up inside a JavaScript string that sits inside an HTML attribute, so it
		// goes through Util.escapeToJs first and then escapeHtml.
		String codJs = escapeHtml( String.valueOf( Util.escapeToJs( papt.getCod())));
		// The checkbox is pre-checked when the Fisa reports the item as checked under the current
		// line code, and the label gets the class "deleted" when esteSters is true.
		out.write("\r\n        <div class=\"post\">\r\n            <input type=\"checkbox\" name=\""); out.print( "codLF"); out.write("\" value=\""); out.print( codHtml); out.write("\" ");  out.print( fisa.isLfChecked( papt.getCod(), codSapLinie) ? "checked" : ""); out.write(" codParent=\""); out.print( escapeHtml( codSapLinie)); out.write("\" />\r\n            <label id=\"label"); out.print( codHtml); out.write("\" class=\""); out.print( papt.esteSters() ? "deleted" : ""); out.write("\" onclick='highlightLabel( this); showDetaliiLF( \""); out.print( codJs); out.write("\")'>\r\n                "); out.print( escapeHtml( String.valueOf( papt.getNume()))); out.write("\r\n            </label>\r\n            ");
            
            
            // duration is kept in minutes; fall back to the parent's duration when not set
            long durataIntreruperePT = fisa.getDurataIntrerupereLF( papt.getCod());
            // A stored value of 135 is shown as 2h 15'; a value of zero or below takes both hours
            // and minutes from the BrowseData parent duration instead.
            long oreToShow = durataIntreruperePT > 0 ? durataIntreruperePT / 60 : data.getDurataParentOre();
            long minuteToShow = durataIntreruperePT > 0 ? durataIntreruperePT % 60 : data.getDurataParentMinute();

            // The hidden codSapParent input repeats the line code, passed through
            // AppConstants.format, next to each duration pair, so every submitted pair carries its
            // parent line.
            out.write("\r\n            <a class=\"link\" id=\"linkDurataIntrerupere"); out.print( codHtml); out.write("\"  href=\"javascript: void( null)\"  onclick=\" editDurataIntrerupere( '"); out.print( codJs); out.write("'); return false;\" title=\"Durata intrerupere. Click pentru editare\">"); out.print( oreToShow); out.write("h "); out.print( minuteToShow); out.write("'</a>\r\n            <span id=\"inputDurataIntrerupere"); out.print( codHtml); out.write("\" style=\"display: none\">\r\n                <nobr>\r\n                    <input type=\"hidden\" name=\"codSapParent"); out.print( codHtml); out.write("\" value=\""); out.print( escapeHtml( String.valueOf( AppConstants.format( codSapLinie)))); out.write("\" />\r\n                    <input name=\"durataIntrerupereOre"); out.print( codHtml); out.write("\" id=\"inputOre"); out.print( codHtml); out.write("\" onkeypress=\"myonkeypress(event)\" type=\"text\" style=\"width:30px; text-align:right; \" class=\"gsapinputtext\" value=\""); out.print( oreToShow); out.write("\" />h&nbsp;\r\n                    <input name=\"durataIntrerupereMinute"); out.print( codHtml); out.write("\" id=\"inputMinute"); out.print( codHtml); out.write("\" onkeypress=\"myonkeypress(event)\"  type=\"text\" style=\"width:30px; text-align:right;\" class=\"gsapinputtext\" value=\""); out.print( minuteToShow); out.write("\"  />'\r\n                </nobr>\r\n            </span>\r\n        </div>\r\n");

	}
	}catch( Exception e){
		// An exception while loading or rendering is reported only as its message inside respmesg,
		// and rows written before it stay in the output.
		out.print( e.getMessage());
		
	};out.write("\r\n</respmesg>"); 
    } catch( ThreadDeath tde ) {
        // ThreadDeath and OutOfMemoryError propagate untouched.
        throw tde;
    } catch( OutOfMemoryError ome ) {
        throw ome;
    } catch( Throwable t ) {
        // Other throwables, except SkipPageException, discard the buffered output and go to the
        // container's page exception handler.
        if (!(t instanceof SkipPageException)){
            try { out.clear(); } catch( IOException e ) {}
            pageContextImpl.handlePageException(t);
        }
        return;
      } finally {
        // The page context is released on every exit, including the return after error handling.
        _jspxFactory.releasePageContext(pageContext);
      }
  }
}
