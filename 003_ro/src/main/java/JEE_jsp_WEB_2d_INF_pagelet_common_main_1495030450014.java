/*
 * Answers each request with a tiny HTML page whose only content is a script that sets
 * window.location to AppConstants.APP_NAME followed by "?action=home", so the browser itself loads
 * the home action. _jspService gets a page context from the default JspFactory, sets the content
 * type while the response is still uncommitted, writes the script through the context's writer and
 * releases the context in finally.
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

import ro.melsatia.common.constants.AppConstants;

public class JEE_jsp_WEB_2d_INF_pagelet_common_main_1495030450014 extends JspBase {

	public JEE_jsp_WEB_2d_INF_pagelet_common_main_1495030450014() {
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		JspFactory jspxFactory = null;
		PageContext pageContext = null;
		PageContextImpl jspxPageContextImpl = null;
		JspWriter out = null;
		jspxFactory = JspFactory.getDefaultFactory();
		// Session-aware context with no error page URL and a 32768-byte autoflush buffer; the
		// short script fits well inside it.
		pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
		pageContext.getServletConfig();
		pageContext.getServletContext();
		jspxPageContextImpl = (PageContextImpl) pageContext;
		((ServletContextImpl) jspxPageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
		pageContext.getSession();
		if (!response.isCommitted()) {
			response.setContentType("text/html;charset=UTF-8");
		}
		out = pageContext.getOut();
		Object page = this;
		try {
			out.print("\r\n" +
"\r\n" +
"\r\n" +
"<script type=\"text/javascript\">\r\n" +
"    window.location = '");
			out.print( AppConstants.APP_NAME );
			// The target is a relative URL, so the browser resolves APP_NAME?action=home against
			// the address of the current page.
			out.print("?action=home';\r\n" +
"</script>\r\n" +
"\r\n" +
"");
		} catch (ThreadDeath tde) {
			throw tde;
		} catch (OutOfMemoryError ome) {
			throw ome;
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				try {
					// Drops the buffered script before error handling; an IOException here, thrown
					// when the buffer was already flushed, is ignored.
					out.clear();
				} catch (IOException e) {
				}
				jspxPageContextImpl.handlePageException(t);
			} else {
				return;
			}
		} finally {
			jspxFactory.releasePageContext(pageContext);
		}

	}
}
