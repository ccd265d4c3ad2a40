/*
 * Renders the category selection popup. When the request attribute act is present, it only calls
 * categoriesChecked on the opener window and closes itself. Otherwise it writes a form that posts
 * action save-checked-categories-od to AppConstants.APP_NAME. The form holds a three-level tree of
 * CategoryOD records, filiala, sucursala and centru, read from the request attribute records, with
 * each node's id as its checkValue. Checked state comes from the CategoryCheckData held in the
 * session by LpodSessionUtils, expanded state from the filiala and sucursala ids stored there, and
 * a closing script builds a StaticTree over the treeCategorii container.
 */
import ro.melsatia.common.utils.Util;
import ro.melsatia.lpod.LpodSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_rapoarte_select_2d_category_2d_od_1471595258179 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {

	
	javax.servlet.jsp.JspFactory _jsp_jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// Gets a page context that joins the session and buffers 32768 bytes with auto flush; out,
	// session and the catch handler all come from it.
	javax.servlet.jsp.PageContext  _jsp_pageContext	 =
	 _jsp_jspFactory.getPageContext(this, request, response,
	 null, true,
	 32768, true);
	_jsp_pageContext.getServletConfig();
	java.lang.Object page = this;
	_jsp_pageContext.getServletContext();
	
	com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jsp_pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) _jsp_pageContext;
	
	javax.servlet.http.HttpSession session = _jsp_pageContext.getSession();
	
	((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)_jsp_pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
	
	// The content type is set only while the response is uncommitted, because headers can no
	// longer change after commit.
	if (!response.isCommitted()) {
		response.setContentType("text/html;charset=UTF-8");
	}
	
	javax.servlet.jsp.JspWriter out = _jsp_pageContext.getOut();
	
	try {
		{
	
	// Any non-null act attribute, whatever its value, selects the short notify-and-close response
	// and skips the whole tree.
	if (request.getAttribute("act") != null) { 
		
out.print( "\r\n    <script type=\"text/javascript\">\r\n        window.opener.categoriesChecked();\r\n        window.close();\r\n    </script>\r\n");
 
} else { 
	
out.print( "\r\n\r\n<style type=\"text/css\">\r\n    .filiala{\r\n        color :#990033;\r\n    }\r\n\r\n    .sucursala{\r\n        color: #330099 ;\r\n    }\r\n\r\n    .centru{\r\n        color : #006600;\r\n        \r\n    }\r\n</style>\r\n\r\n");
		// The records attribute must be a List of CategoryOD; any other element type fails at the
		// cast inside the loop and reaches the catch handler.
		java.util.List filiale = (java.util.List)request.getAttribute("records");
		// checkData is read once and reused at all three levels, each level looking up its own id
		// list: getIdFiliale, getIdSucursale or getIdCentre.
		ro.melsatia.common.types.CategoryCheckData checkData = LpodSessionUtils.getCategoriiSelectate(session);
		
out.print( "\r\n\r\n<TABLE class=\"gsaptd\" align=center border=0 cellPadding=10 cellSpacing=0 width=\"100%\">\r\n    <TBODY>\r\n        <TR>\r\n            <TD>\r\n                <form name=\"zaforma\" action=\"" );
out.print( ro.melsatia.common.constants.AppConstants.APP_NAME);
out.print( "\" method=\"post\" style=\"margin: 0px\">\r\n                    <input type=\"hidden\" name=\"action\" value=\"save-checked-categories-od\" />\r\n                    <div class=\"treeContainer\" id=\"treeCategorii\" style=\"overflow: auto; height: 530px\">\r\n\r\n                    ");
 
                    // A null or empty list writes a notice in place of the tree.
                    if(null == filiale || filiale.size() == 0) {
                    
out.print( "\r\n                            Nu sunt filiale definite ...\r\n                    ");
} else { 
                        
                        for(int i=0; i<filiale.size(); i++) {
                        	
                            ro.melsatia.common.types.CategoryOD f = (ro.melsatia.common.types.CategoryOD)filiale.get(i);
                            
                            java.util.List sucursale = f.getChildren();
                            
out.print( "\r\n\r\n\r\n                            <div class=\"filiala\" checkName=\"filialaId\" checkValue=\"");
out.print(f.getId());
out.print( "\" checked=\"");
// The checked attribute receives the printed result of Util.exists over the selected filiala ids
// and this node's id.
out.print(Util.exists(checkData.getIdFiliale(), f.getId()));
out.print( "\" expanded=\"");
// Prints true only for the filiala whose id compares equal with == to the filiala id
// LpodSessionUtils keeps in the session.
out.print( LpodSessionUtils.getFilialaId(session) == f.getId() );
out.print( "\">\r\n                                <span class=\"nodeText\">");
// Names are escaped because they land in element text, while ids are printed as they are.
out.print(escapeHtml(f.getName()));
out.print( "</span>\r\n                                <div class=\"childsContainer\">\r\n                                    ");
 // A filiala with null or no children still gets an empty childsContainer div.
 if(sucursale != null && sucursale.size() > 0) { 
		                                    	for(int j=0; j<sucursale.size(); j++) {
		                                    		
		                                    		ro.melsatia.common.types.CategoryOD s = (ro.melsatia.common.types.CategoryOD)sucursale.get(j);
		                                    		
out.print( "\r\n                                        <div class=\"sucursala\" checkName=\"sucursalaId\" checkValue=\"");
out.print(s.getId());
out.print( "\" checked=\"");
out.print(Util.exists(checkData.getIdSucursale(), s.getId()));
out.print( "\" expanded=\"");
out.print( LpodSessionUtils.getSucursalaId(session) == s.getId() );
out.print( "\" >\r\n                                            <span class=\"nodeText\">");
out.print(escapeHtml(s.getName()));
out.print( "</span>\r\n                                            <div class=\"childsContainer\">\r\n                                                 ");
  
		                                                    java.util.List centre = s.getChildren();
		                                                    
		                                                    // Centre form the leaf level, so their divs carry
		                                                    // checked but no expanded attribute and no
		                                                    // childsContainer.
		                                                    if(centre != null && centre.size() > 0) {
		                                                    	for(int k=0; k<centre.size(); k++) {
		                                                    		ro.melsatia.common.types.CategoryOD c = (ro.melsatia.common.types.CategoryOD)centre.get(k);
		                                                    
out.print( "\r\n                                                        <div class=\"centru\" checkName=\"centruId\" checkValue=\"");
out.print(c.getId());
out.print( "\" checked=\"");
out.print(Util.exists(checkData.getIdCentre(), c.getId()));
out.print( "\">\r\n                                                            <span class=\"nodeText\">");
out.print(escapeHtml(c.getName()));
out.print( "</span>\r\n                                                        </div>\r\n                                                 ");
  
		                                                    	}
		                                                    }
		                                                        
out.print( "\r\n                                            </div>\r\n                                        </div>\r\n                                    ");
 
		                                    	}
		                                    } 
		                                
out.print( "\r\n                                </div>\r\n                             </div>\r\n                       ");
 
                          	}
                    
out.print( "\r\n                    </div>\r\n                    ");
                    	}

// The buttons and the tree script are written even when no filiala exists. Reset restores the
// inputs' initial values, and Renunta closes the window without posting.
out.print("\r\n                    <br>\r\n                    <input type=\"submit\" value=\"OK\">&nbsp;&nbsp;\r\n                    <input type=\"reset\" value=\"Reset\">&nbsp;&nbsp;\r\n                    <input type=\"button\" value=\"Renunta\" onclick=\"window.close()\">\r\n                </form>\r\n            </TD>\r\n        </tr>\r\n    </TBODY>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n    var countSelected = 0;\r\n    var treeCategorii = new StaticTree( \"treeCategorii\", false, true, function( node){\r\n\r\n    });\r\n</script>\r\n");
	
}
		
		}
	} catch( java.lang.ThreadDeath tde ) {
		// ThreadDeath and OutOfMemoryError are rethrown unchanged instead of being turned into an
		// error page.
		throw tde;
	} catch( java.lang.OutOfMemoryError ome ) {
		throw ome;
	} catch( java.lang.Throwable t ) {
		// SkipPageException ends the page silently. Any other throwable first clears the buffered
		// output, which throws IOException once the buffer has already flushed, and is then handed
		// to the error page.
		if( !(t instanceof javax.servlet.jsp.SkipPageException)) {
			try {
				out.clear();
			} catch( java.io.IOException e ) {}
			_jsp_pageContextImpl.handlePageException( t);
		}
		return;
	} finally {
		// Runs on every path, including the return from the catch block, so the page context is
		// always released.
		_jsp_jspFactory.releasePageContext(_jsp_pageContext);
	}
}

/**
 * Escapes the five HTML-special characters for use in text and attribute values. A null value
 * becomes the text "null" through String.valueOf. Example: a<b & "c" becomes a&lt;b &amp;
 * &quot;c&quot;.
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
}
