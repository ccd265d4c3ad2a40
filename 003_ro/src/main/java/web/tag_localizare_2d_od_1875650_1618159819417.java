/*
 * Renders the "Ești aici:" breadcrumb div for the OD side. It uses three session categories
 * (filiala, sucursala and centru) read through LpodSessionUtils.OD, plus two action names stored
 * as session attributes. Filiala's link depends only on whether od-home-action is set, while the
 * user's OD level can unlink sucursala. The sucursala and centru links point to setLocatieOD,
 * carrying the ids of the levels above and a redirect to od-list-action. setJspContext must run
 * first, and the finally block syncs the wrapper on each exit.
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
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class tag_localizare_2d_od_1875650_1618159819417 extends SimpleTagSupport {
	/**
	 * Wrapper created in setJspContext; doTag casts it to PageContextImpl, and getJspContext
	 * returns it.
	 */
	private JspContext jspContext;
	/**
	 * Left null so that the body invoke writes to the current JspWriter.
	 */
	private Writer bodyWriter;

	@Override
	public void setJspContext(JspContext ctx) {
		super.setJspContext(ctx);
		java.util.ArrayList _jspx_nested = null;
		java.util.ArrayList _jspx_at_begin = null;
		java.util.ArrayList _jspx_at_end = null;
		// With all three variable lists null, no scripting variables are synced with the caller.
		this.jspContext = new JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
	}

	public JspContext getJspContext() {
		return this.jspContext;
	}

	/**
	 * Escapes the five HTML-sensitive characters for text and double-quoted attributes. Example:
	 * "<b>" becomes "&lt;b&gt;". A null value becomes the text "null".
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
			out.print("\r\n");
			out.print("\r\n\r\n");

			// The user comes from SessionUtils here, while the categories come from the OD view of
			// LpodSessionUtils.
			User uLogat = SessionUtils.getUserLogat(session);
			CategoryOD filiala = LpodSessionUtils.OD.getFiliala(session);
			CategoryOD sucursala = LpodSessionUtils.OD.getSucursala(session);
			CategoryOD centruExploatare = LpodSessionUtils.OD.getCentru(session);

			// Level 5 clears filiala's flag, and level 6 clears sucursala's as well. Filiala's
			// flag is never read below, so in effect only level 6 changes the output, showing
			// sucursala as text. Centru's flag is never changed here.
			if (uLogat.getOdLevel() == 5) {
				filiala.setShowAsLink(false);
			} else if (uLogat.getOdLevel() == 6) {
				filiala.setShowAsLink(false);
				sucursala.setShowAsLink(false);
			}

			// Both values are cast to String; a session value of another type throws
			// ClassCastException, which the catch wraps in a JspException.
			String odHomeAction = (String) request.getSession().getAttribute("od-home-action");
			String odListAction = (String) request.getSession().getAttribute("od-list-action");

			out.print("\r\n\r\n<div class=\"localizare\">\r\n    <span class=\"bold\">E\u0219ti aici:</span>\r\n\r\n    ");

			if (filiala != null && filiala.getId() != -1) {
				out.print("\r\n        ");

				// Without a home action, filiala is plain text followed by a non-breaking space.
				// With one, it links to that action, HTML-escaped into the query string.
				if (odHomeAction == null) {
					out.print("\r\n            ");
					out.print(escapeHtml(filiala.getName()));
					out.print("&nbsp;\r\n        ");
				} else {
					out.print("\r\n            <a class=\"link\" title=\"Structura operatori dispeceri\" href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=");
					out.print(escapeHtml(odHomeAction));
					out.print("\">");
					out.print(escapeHtml(filiala.getName()));
					out.print("</a>\r\n        ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");

			// The slash is printed before the link check, so it appears in both branches.
			if (sucursala != null && sucursala.getId() != -1) {
				out.print("\r\n        <span class=\"slash\">/</span>\r\n        ");
				if (sucursala.isShowAsLink()) {
					out.print("\r\n            <A title=\"Fise ");
					out.print(escapeHtml(sucursala.getName()));
					out.print("\" class=\"link\"\r\n               href=\"");
					out.print(AppConstants.APP_NAME);
					// The link carries the ids of filiala and sucursala and the list action as
					// redirect. Example: ids 12 and 34 with list action fise give
					// ?action=setLocatieOD&idFiliala=12&idSucursala=34&redirect=fise.
					out.print("?action=setLocatieOD&idFiliala=");
					out.print(filiala.getId());
					out.print("&idSucursala=");
					out.print(sucursala.getId());
					out.print("&redirect=");
					out.print(escapeHtml(odListAction));
					out.print("\">\r\n                ");
					out.print(escapeHtml(sucursala.getName()));
					out.print("\r\n            </A>\r\n        ");
				} else {
					out.print("\r\n             ");
					out.print(escapeHtml(sucursala.getName()));
					out.print("\r\n        ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");

			if (centruExploatare != null && centruExploatare.getId() != -1) {
				out.print("\r\n        <span class=\"slash\">/</span>\r\n        ");

				if (centruExploatare.isShowAsLink()) {
					out.print("\r\n            <A title=\"Fise ");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("\" class=\"link\"\r\n               href=\"");
					out.print(AppConstants.APP_NAME);
					out.print("?action=setLocatieOD&idFiliala=");
					// Filiala and sucursala must be non-null here, because their ids go into the
					// link. An unset level with id -1 is passed on as -1.
					out.print(filiala.getId());
					out.print("&idSucursala=");
					out.print(sucursala.getId());
					out.print("&idCentru=");
					out.print(centruExploatare.getId());
					out.print("&redirect=");
					out.print(escapeHtml(odListAction));
					out.print("\">\r\n                ");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("\r\n            </A>\r\n        ");
				} else {
					out.print("\r\n            ");
					out.print(escapeHtml(centruExploatare.getName()));
					out.print("\r\n        ");
				}
				out.print("\r\n    ");
			}
			out.print("\r\n\r\n    ");

			((JspContextWrapper) this.jspContext).syncBeforeInvoke();
			this.bodyWriter = null;
			if (getJspBody() != null)
				getJspBody().invoke(this.bodyWriter);
			out.print("\r\n</div>");

		} catch (Throwable t) {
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
