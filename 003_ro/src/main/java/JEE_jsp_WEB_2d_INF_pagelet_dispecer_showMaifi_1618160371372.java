/*
 * Renders a paged list of Maifi records inside a template tag, 15 per page. It reads maifiList,
 * total, start and stop from request attributes and derives the first, previous, next and last
 * page ranges. It then captures two pieces of output by pushing and popping body content: the
 * breadcrumb written by the localizare tag, and the table with its pager. Both strings and the
 * title go to the template tag before doTag runs. A script written after the template empties any
 * userUpdate cell whose text is null, the text escapeHtml gives a null value.
 */
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.lib.model.Maifi;

import web.tag_localizare_2d_od_1875650_1618159819417;
import web.tag_template_2d_od_1875650_1618159820883;

public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_showMaifi_1618160371372 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {

	
	javax.servlet.jsp.JspFactory _jsp_jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	javax.servlet.jsp.PageContext  _jsp_pageContext	 =
	 _jsp_jspFactory.getPageContext(this, request, response,
	 null, true,
	 32768, true);
	_jsp_pageContext.getServletConfig();
	java.lang.Object page = this;
	_jsp_pageContext.getServletContext();
	
	com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jsp_pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) _jsp_pageContext;
	
	_jsp_pageContext.getSession();
	
	// Kept so the same wrapper can inject the template tag and later call its pre-destroy method.
	com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper _jsp_injChecker = ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)_jsp_pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
	
	if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	}
	
	javax.servlet.jsp.JspWriter out = _jsp_pageContext.getOut();
	
	try {
		{
	
	Maifi[] list = (Maifi[]) request.getAttribute("maifiList");
	int total, f, l, f_prev, l_prev, f_last, l_last, f_next, l_next;
	
	// All three attributes must be set and numeric. A missing one throws NullPointerException at
	// toString and a non-numeric one throws NumberFormatException, and both go to the catch block.
	// start and stop are 1-based inclusive bounds, as the pager links show.
	total = Integer.parseInt(request.getAttribute("total").toString());
	f = Integer.parseInt(request.getAttribute("start").toString());
	l = Integer.parseInt(request.getAttribute("stop").toString());
	
	// bounds for the pager links, 15 records per page
	f_prev = (f == 1) ? 1 : ((l == total) ? f-(f%15)-14 : f-15);
	// Example with total 40: on the last page, 31-40, f_prev is 31-1-14 = 16 and l_prev is (39/15)*15 =
	// 30. On 16-30 the previous page is 1-15, and from page 1 it stays 1-15.
	l_prev = (f == 1) ? 15 : ((l == total) ? ((l-1)/15)*15 : l-15);
	// With total 40, 40%15 is 10, so the last page is (40/15)*15+1 = 31 to 40; with total 45 it is 31 to 45.
	f_last = total%15 == 0 ? Math.max(total-14, 1) : (total/15)*15+1;
	l_last = total;
	// Next jumps to the last page once another full step would reach or pass total. With total 40:
	// from 1-15, l+15 is 30, below 40, so next is 16-30; from 16-30, l+15 is 45, so next is f_last
	// to l_last, 31-40.
	f_next = l+15 >= total ? f_last : f+15;
	l_next = l+15 >= total ? l_last : l+15;

	{
	 	
	// The template tag is injected, given this page context and no parent, and receives title,
	// breadcrumb and body before doTag.
	tag_template_2d_od_1875650_1618159820883 tag_template = new tag_template_2d_od_1875650_1618159820883();
	_jsp_injChecker.inject(tag_template);
	
	tag_template.setJspContext(_jsp_pageContextImpl);
	tag_template.setParent(null);
	tag_template.setTitle( "Lista evenimente"  );
	// pushBody sends out into a BodyContent so whatever renderLocalizare writes is captured and
	// not sent; the matching popBody restores the page writer.
	out = _jsp_pageContextImpl.pushBody();
	
// renderLocalizare returns false on its only normal exit, so the page carries on; a failure inside
// it throws and reaches the catch block.
if(renderLocalizare(_jsp_pageContextImpl, null)) {
	return ;
}
	java.lang.String breadcrumb = ((javax.servlet.jsp.tagext.BodyContent)out).getString();
	breadcrumb = breadcrumb.trim();
	out = _jsp_pageContextImpl.popBody();
	tag_template.setBreadcrumb(breadcrumb);
	
	// A second capture collects the table and pager as the template body.
	out = _jsp_pageContextImpl.pushBody();
	
out.print( "\r\n\t\t<table border=\"0\" cellpadding=\"2\" cellspacing=\"1\" width=\"100%\" class=\"table\">\r\n\t\t\t<thead>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"2\">Eveniment accidental:</td>\r\n\t\t\t\t\t<td>Autor:</td>\r\n\t\t\t\t\t<td>Modificat:</td>\r\n\t\t\t\t\t<td>Data producerii:</td>\r\n\t\t\t\t\t<td style=\"width:12%;\">Operatie:</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</thead>\r\n\t\t\t\r\n\t\t\t<tbody>\r\n\t\t\t\t");
// list must be a non-null array; an empty one writes no rows and gets the placeholder row below.
for(int i = 0; i < list.length; i++) {Maifi mf = list[i]; 
out.print( "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"center\" width=\"15\" title=\"Numar Fisa Eveniment accidental\">");
out.print(mf.getNumar());
out.print( "</td>\r\n\t\t\t\t\t\t<td>");
out.print(escapeHtml(mf.getDenInstalatie()));
out.print( "</td>\r\n\t\t\t\t\t\t<td>");
out.print(escapeHtml(mf.getUserInsert()));
out.print( "</td>\r\n\t\t\t\t\t\t<td id=\"userUpdate\">");
// A null user update prints as the text null, which the script after the template clears.
out.print(escapeHtml(mf.getUserUpdate()));
out.print( "</td>\r\n\t\t\t\t\t\t<td>");
out.print(escapeHtml(mf.getDataProducere()));
out.print( "</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<a href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=editMaifi&id=");
// The record id goes straight into the editMaifi and deleteMaifi query strings.
out.print(mf.getId());
out.print( "\">Modifica</a>&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t<a href=\"javascript:\">Printeaza</a>&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t<a href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=deleteMaifi&id=");
out.print(mf.getId());
out.print( "\">Sterge</a>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t");
}
out.print( (list.length == 0) ? "<tr><td colspan='6'>Niciun eveniment accidental inregistrat</td></tr>" : "" );
out.print( "\r\n\t\t\t</tbody>\r\n\t\t\t<tfoot>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"3\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t<a class=\"btn\" href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=editMaifi\">Adauga Maifi</a>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td colspan=\"4\">\r\n\t\t\t\t\t\t");
out.print(f);
out.print( " - ");
out.print(l);
out.print( " din ");
out.print(total);
// The first-page link is always 1-15, whatever total is.
out.print( "&nbsp;&nbsp;\r\n\t\t\t\t\t\t<a title=\"Prima pagina\" class=\"btn\" href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=showMaifi&start=1&stop=15\"><<</a>\r\n\t\t\t\t\t\t<a title=\"Precedenta pagina\" class=\"btn\" href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=showMaifi&start=");
out.print(f_prev);
out.print( "&stop=");
out.print(l_prev);
out.print( "\"><</a>\r\n\t\t\t\t\t\t<a title=\"Urmatoarea pagina\" class=\"btn\" href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=showMaifi&start=");
out.print(f_next);
out.print( "&stop=");
out.print(l_next);
out.print( "\">></a>\r\n\t\t\t\t\t\t<a title=\"Ultima pagina\" class=\"btn\" href=\"");
out.print(AppConstants.APP_NAME);
out.print( "?action=showMaifi&start=");
out.print(f_last);
out.print( "&stop=");
out.print(l_last);
out.print( "\">>></a>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</tfoot>\r\n\t\t</table>\r\n\t");

	java.lang.String body = ((javax.servlet.jsp.tagext.BodyContent)out).getString();
	body = body.trim();
	out = _jsp_pageContextImpl.popBody();
	tag_template.setBody(body);

	
	// Runs only after title, breadcrumb and body are all set.
	tag_template.doTag();
	
    _jsp_injChecker.invokePreDestroyMethod(tag_template);
	}
// Written outside the template's captured body; on document ready it empties every userUpdate cell
// whose html equals the string null.
out.print( "\r\n\r\n<script type=\"text/javascript\">\r\njQuery(function($) {\r\n\t$('td#userUpdate').each(function(i, elm) {\r\n\t\tvar text = $(this).html();\r\n\t\tif(text == 'null') {\r\n\t\t\t$(this).html(\"\");\r\n\t\t}\r\n\t});\r\n});\r\n</script>");
	
		}
	} catch( java.lang.ThreadDeath tde ) {
		throw tde;
	} catch( java.lang.OutOfMemoryError ome ) {
		throw ome;
	} catch( java.lang.Throwable t ) {
		if( !(t instanceof javax.servlet.jsp.SkipPageException)) {
			try {
				out.clear();
			} catch( java.io.IOException e ) {}
			_jsp_pageContextImpl.handlePageException( t);
		}
		return;
	} finally {
		_jsp_jspFactory.releasePageContext(_jsp_pageContext);
	}
}

     /**
      * Runs the localizare tag with a body fragment that writes the MAIFI crumb. Its output goes
      * to whatever out is current, which the caller has pushed so it is captured as the
      * breadcrumb.
      */
     private boolean renderLocalizare(com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jsp_pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent) throws java.lang.Throwable {
           	{
           	_jsp_pageContext.getOut();
           	tag_localizare_2d_od_1875650_1618159819417 tag_localizare = new tag_localizare_2d_od_1875650_1618159819417();
           	com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper _jsp_injChecker = ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)_jsp_pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
           	_jsp_injChecker.inject(tag_localizare);
           	tag_localizare.setJspContext(_jsp_pageContext);
           
          	{
        // Index 0 routes the fragment to invoke0, and pushBodyCount is null.
        javax.servlet.jsp.tagext.JspFragment fragment_body = (javax.servlet.jsp.tagext.JspFragment)new LocalizareBodyFragment(0, _jsp_pageContext, tag_localizare, null);
            tag_localizare.setJspBody(fragment_body);
        }
          	tag_localizare.doTag();
          	
           	// Called only after doTag returns normally, so an exception in doTag skips it.
           	_jsp_injChecker.invokePreDestroyMethod(tag_localizare);
           	
     	}
           	return false;
     }

     /**
      * Same escaping as used for the table cells: String.valueOf turns null into null, and the
      * five HTML-special characters become entities.
      */
     private static String escapeHtml(Object value) {
           String s = String.valueOf(value);
           StringBuilder sb = new StringBuilder(s.length());
           for (int i = 0; i < s.length(); i++) {
               char ch = s.charAt(i);
               switch (ch) {
                   case '&': sb.append("&amp;"); break;
                   case '<': sb.append("&lt;"); break;
                   case '>': sb.append("&gt;"); break;
                   case '"': sb.append("&quot;"); break;
                   case '\'': sb.append("&#39;"); break;
                   default: sb.append(ch);
               }
           }
           return sb.toString();
     }

   /**
    * Fragment body of the localizare tag, choosing its content by index.
    */
   private class LocalizareBodyFragment extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase {
       private javax.servlet.jsp.tagext.JspTag parent;
       private int[] pushBodyCount;

       public LocalizareBodyFragment(int index, javax.servlet.jsp.JspContext jspContext, javax.servlet.jsp.tagext.JspTag parent, int[] pushBodyCount) {
           super(index, jspContext, parent);
           this.parent = parent;
           this.pushBodyCount = pushBodyCount;
       }
       
       public void invoke0( javax.servlet.jsp.JspWriter out ) throws java.lang.Throwable {
out.print( "\r\n            <span class=\"slash\">/</span> MAIFI\r\n        " );
       }

       /**
        * With a non-null writer, output is redirected into it through pushBody and popped in
        * finally. With null, it writes to the current page writer.
        */
       public void invoke(java.io.Writer writer) throws javax.servlet.jsp.JspException {
           javax.servlet.jsp.JspWriter out = null; 

           if (writer != null) {
               out = jspContext.pushBody(writer);
           } else {
               out = jspContext.getOut();
           }
           try {
               // Only index 0 writes anything; any other index returns without output.
               switch (index) {
                   case 0:
                    invoke0(out);
                       return;
               }
           } catch (java.lang.Throwable e) {
               // SkipPageException passes through unchanged, and every other throwable is wrapped
               // in a JspException.
               if (e instanceof javax.servlet.jsp.SkipPageException) {
                   throw (javax.servlet.jsp.SkipPageException)e;
               }
               throw new javax.servlet.jsp.JspException(e); 
           } finally {
               if (writer != null) {
                   jspContext.popBody();
               }
           }
       }
   }

}
