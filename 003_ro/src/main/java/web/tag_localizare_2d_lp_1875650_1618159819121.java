/*
 * Renders the "Eşti aici:" breadcrumb div for the LP side. doTag reads the logged user and four
 * location categories from the session through LpodSessionUtils, and turns off links on the upper
 * levels according to the user's LP level. It then prints each level whose category exists and
 * whose id is not -1, with slash spans between them. setJspContext must run before doTag, because
 * doTag works on the wrapper it stores. The tag body, if any, runs after the breadcrumb and before
 * the closing div, and the finally block syncs the wrapper on every exit.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.lpod.LpodSessionUtils;

public class tag_localizare_2d_lp_1875650_1618159819121 extends SimpleTagSupport {
	/**
	 * Wrapper around the caller's context, set in setJspContext. doTag and getJspContext both use
	 * it instead of the base class's copy.
	 */
	private JspContext jspContext;
	/**
	 * Always null when used: invoke(null) makes the body write to the current JspWriter, so body
	 * output lands inside the div.
	 */
	private Writer bodyWriter;

	@Override
	public void setJspContext(JspContext ctx) {
		super.setJspContext(ctx);
		java.util.ArrayList _jspx_nested = null;
		java.util.ArrayList _jspx_at_begin = null;
		java.util.ArrayList _jspx_at_end = null;
		// The three null lists mean no NESTED, AT_BEGIN or AT_END variables are synced between
		// this tag and its caller.
		this.jspContext = new JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
	}

	/**
	 * Overrides the base getter so that the body and doTag both see the wrapper, not the raw
	 * context passed in.
	 */
	public JspContext getJspContext() {
		return this.jspContext;
	}

	/**
	 * Escapes the five HTML-sensitive characters so a name works both as text and inside a
	 * double-quoted attribute. Example: "A&B" becomes "A&amp;B". A null value becomes the text
	 * "null" through String.valueOf.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public void doTag() throws JspException, java.io.IOException {
		// Relies on the wrapper built in setJspContext also being a PageContextImpl; otherwise
		// this cast throws ClassCastException.
		PageContextImpl _jspx_page_context = (PageContextImpl) this.jspContext;
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context
				.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context
				.getResponse();
		HttpSession session = _jspx_page_context.getSession();
		_jspx_page_context.getServletContext();
		_jspx_page_context.getServletConfig();
		javax.servlet.jsp.JspWriter out = jspContext.getOut();
		((ServletContextImpl) (Object) _jspx_page_context.getServletContext())
				.getApplicationContext().getInjectionWrapper();

		try {
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n\r\n");
			// The user's LP level decides which levels lose their link. The four categories run
			// from the top level, filiala, down to formatiaDeLucru.
			User uLogat = LpodSessionUtils.getUserLogat(session);
			Category filiala = LpodSessionUtils.getFiliala(session);
			Category sucursala = LpodSessionUtils.getSucursala(session);
			Category centruExploatare = LpodSessionUtils.getCentru(session);
			Category formatiaDeLucru = LpodSessionUtils.getFormatia(session);

			// Level 2 unlinks only filiala, level 3 also sucursala, and level 4 also
			// centruExploatare. Any other level leaves the flags as the session objects hold them.
			// Example: a level-3 user sees filiala and sucursala as plain text but can click the
			// centre and formatie entries.
			if (uLogat.getLpLevel() == 2) {
				filiala.setShowAsLink(false);
			} else if (uLogat.getLpLevel() == 3) {
				filiala.setShowAsLink(false);
				sucursala.setShowAsLink(false);
			} else if (uLogat.getLpLevel() == 4) {
				filiala.setShowAsLink(false);
				sucursala.setShowAsLink(false);
				centruExploatare.setShowAsLink(false);
			}

			out.print("\r\n<div class=\"localizare\">\r\n    <span class=\"bold\">E\u015fti aici:</span>\r\n    ");
			// A level is printed only when its category is non-null and its id is not -1, so -1
			// marks an unset level. A skipped level prints nothing, not even its slash.
			if (filiala != null && filiala.getId() != -1) {
				out.print("\r\n    ");
				out.print("\r\n    ");
				// As the first item, filiala gets no leading slash; when linked it goes to
				// showSucursale. The name is escaped both in the title attribute and in the link
				// text.
				if (filiala.isShowAsLink()) {
					out.print("\r\n    <a title=\"Sucursale ");
					out.print(escapeHtml(filiala.getName()));
					out.print("\" class=\"link\" href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=showSucursale\">");
					out.print(escapeHtml(filiala.getName()));
					out.print("</a>\r\n    ");
				} else {
					out.print("\r\n    ");
					out.print(escapeHtml(filiala.getName()));
					out.print("\r\n    ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");
			// Each lower level is preceded by a slash span, whether it is shown as a link or not.
			if (sucursala != null && sucursala.getId() != -1) {
				if (sucursala.isShowAsLink()) {
					out.print("\r\n    <span class=\"slash\">/</span> <A title=\"Centre exploatare ");
					out.print(escapeHtml(sucursala.getName()));
					out.print("\" class=\"link\" href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=showCentre\">");
					out.print(escapeHtml(sucursala.getName()));
					out.print("</A>\r\n    ");
				} else {
					out.print("\r\n    <span class=\"slash\">/</span> ");
					out.print(escapeHtml(sucursala.getName()));
					out.print("\r\n    ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");
			if (centruExploatare != null && centruExploatare.getId() != -1) {
				// The centre and formatie links both lead to lucrari-programate and use the same
				// title prefix.
				if (centruExploatare.isShowAsLink()) {
					out.print("\r\n    <span class=\"slash\">/</span> <A title=\"Lucr\u0103ri programate ");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("\" class=\"link\" href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=lucrari-programate\">");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("</A>\r\n    ");
				} else {
					out.print("\r\n    <span class=\"slash\">/</span> ");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("\r\n    ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");
			if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1) {
				if (formatiaDeLucru.isShowAsLink()) {
					out.print("\r\n    <span class=\"slash\">/</span> <A title=\"Lucr\u0103ri programate ");
					out.print(escapeHtml(formatiaDeLucru.getName()));
					out.print("\" class=\"link\" href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=lucrari-programate\">");
					out.print(escapeHtml(formatiaDeLucru.getName()));
					out.print("</A>\r\n    ");
				} else {
					out.print("\r\n    <span class=\"slash\">/</span> ");
					out.print(escapeHtml(formatiaDeLucru.getName()));
					out.print("\r\n    ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");

			((JspContextWrapper) this.jspContext).syncBeforeInvoke();
			this.bodyWriter = null;
			// Without a body, only the breadcrumb and the closing div are written.
			if (getJspBody() != null)
				getJspBody().invoke(this.bodyWriter);
			out.print("\r\n</div>");

		} catch (Throwable t) {
			// Rethrows SkipPageException, IOException, IllegalStateException and JspException
			// unchanged. Any other throwable, including runtime exceptions and errors, is wrapped
			// in a JspException.
			if (t instanceof SkipPageException)
				throw (SkipPageException) t;
			if (t instanceof java.io.IOException)
				throw (java.io.IOException) t;
			if (t instanceof IllegalStateException)
				throw (IllegalStateException) t;
			if (t instanceof JspException)
				throw (JspException) t;
			throw new JspException(t);
		} finally {
			((JspContextWrapper) this.jspContext).syncEndTagFile();
		}
	}
}
