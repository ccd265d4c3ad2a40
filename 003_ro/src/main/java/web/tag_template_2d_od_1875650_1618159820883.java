/*
 * Renders a complete HTML page layout for the OD section. It follows the LP page's steps: store
 * the title, breadcrumb and body attributes, choose the selected sub-tab from the action
 * parameter, then write the head, the header, the tabs, the breadcrumb, the messages and the body
 * through the same nested-tag helpers. It also reads the current location from the session and
 * uses its id to show or hide the MAIFI tab and its divider. The MAIFI tab is marked selected by
 * its own action check, apart from the Home/Rapoarte choice. The logged-in user comes from
 * SessionUtils here instead of LpodSessionUtils.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lpod.LpodSessionUtils;

/**
 * Pagina de template OD
 */
public class tag_template_2d_od_1875650_1618159820883 extends SimpleTagSupport
{
	/**
	 * Wrapper built in setJspContext; getJspContext and doTag use it, so it must be set before
	 * doTag runs.
	 */
	private JspContext jspContext;
	private Writer sout;

	/**
	 * Tag attributes; doTag stores each non-null one under the page attribute of the same name,
	 * read back by the matching ${...} expression.
	 */
	private String title;
	private String breadcrumb;
	private String body;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getBreadcrumb()
	{
		return breadcrumb;
	}

	public void setBreadcrumb(String breadcrumb)
	{
		this.breadcrumb = breadcrumb;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/**
	 * The superclass keeps the raw context while this class keeps a wrapper with no nested,
	 * at-begin or at-end variable lists.
	 */
	public void setJspContext(JspContext pc)
	{
		super.setJspContext(pc);
		java.util.ArrayList temp_nestedtags = null;
		java.util.ArrayList temp_atBeginTags = null;
		java.util.ArrayList temp_atEndTags = null;
		jspContext = new JspContextWrapper(pc, temp_nestedtags, temp_atBeginTags, temp_atEndTags, null);
	}

	public JspContext getJspContext()
	{
		return jspContext;
	}

	public void doTag() throws JspException, java.io.IOException
	{
		// All request, session, attribute and expression access below goes through this cast view
		// of the wrapper.
		PageContextImpl pageContext = (PageContextImpl)jspContext;
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
		HttpSession session = pageContext.getSession();
		pageContext.getServletContext();
		pageContext.getServletConfig();
		JspWriter out = jspContext.getOut();
		((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

		// ATTRIBUTE title
		if (getTitle() != null)
		{
			// A null attribute is not stored, so this tag sets nothing for that name.
			pageContext.setAttribute("title", getTitle());
		}

		// ATTRIBUTE breadcrumb
		if (getBreadcrumb() != null)
		{
			pageContext.setAttribute("breadcrumb", getBreadcrumb());
		}

		// ATTRIBUTE body
		if (getBody() != null)
		{
			pageContext.setAttribute("body", getBody());
		}

		// The catch sorts every Throwable from the rendering below, and the finally block syncs
		// the wrapper on every exit path, early returns included.
		try
		{
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n");
			out.print("\r\n\r\n");

	// Empty for any action outside the two lists, so neither Home nor Rapoarte is marked.
	String selectedSubTab = "";

	String action = request.getParameter("action");
	// Example: action=view-eveniment selects Home, action=raport-evenimente-od selects Rapoarte,
	// and action=showMaifi selects neither; only the MAIFI check further down marks it.
	if(Util.in(action, new String[]{"structura-od-evenimente", "lista-evenimente-dispecer", "edit-eveniment-dispecer", "save-eveniment-dispecer", "view-eveniment"}))
	{
		selectedSubTab = "home";
	}
	else if(Util.in(action, new String[]{"rapoarte-od", "raport-informare-zilnica-od", "raport-evenimente-od"}))
	{
		selectedSubTab = "rapoarte";
	}

	// This page expects a current location in the session, since centru.getId() is read while
	// writing the tab bar; it is read once here and reused for both the MAIFI button and its
	// divider.
	CategoryOD centru = LpodSessionUtils.OD.getLocatieCurenta(request.getSession());

			// The title is the fixed prefix plus the title attribute, resolved as a String.
			out.print("\r\n\r\n<!DOCTYPE html>\r\n<html>\r\n<head>\r\n    <title>EMID / OD - ");
			out.print((String)pageContext.evaluateInternal("${title}", String.class, false, null));
			out.print("</title>\r\n    <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\" />\r\n    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\r\n\r\n    ");
			//  emid:resources
			boolean _jspx_th_emid_005fresources_005f1875650_005f1618159819990 = false;
			// The helper returns false after running the nested tag, so rendering continues;
			// errors arrive at the catch as Throwables.
			_jspx_th_emid_005fresources_005f1875650_005f1618159819990 = emidResources(pageContext, null);
			if (_jspx_th_emid_005fresources_005f1875650_005f1618159819990)
			{
				return;
			}

			out.print("\r\n\r\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			out.print("/lpod.css?");
			// The application version acts as a query string on both resource URLs.
			out.print(AppProperties.getInstance().getVersion());
			out.print("\">\r\n    <script type=\"text/javascript\" src=\"");
			out.print(AppConstants.WEB_RESOURCE_PATH);
			out.print("/lpod.js?");
			out.print(AppProperties.getInstance().getVersion());
			out.print("\"></script>\r\n</head>\r\n<body>\r\n\r\n<div class=\"header\">\r\n    ");
			//  emid:header
			boolean _jspx_th_emid_005fheader_005f1875650_005f1618159818751 = false;
			_jspx_th_emid_005fheader_005f1875650_005f1618159818751 = emidHeader(pageContext, null);
			if (_jspx_th_emid_005fheader_005f1875650_005f1618159818751)
			{
				return;
			}

			out.print("\r\n    <div class=\"subTabsWrapper\">\r\n        <span class=\"button\">\r\n            <a class=\"clean subitem ");
			out.print(selectedSubTab.equals("home") ? "selected" : "");
			out.print("\" href=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=");
			// The Home target is the home-page action of the user that SessionUtils reads from the
			// session.
			out.print(SessionUtils.getUserLogat(session).getProfile().getHomePageAction());
			out.print("\">Home</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n\t\t\r\n\t\t<span style=\"");
			// Example: a location with id 1 writes style="display:none" and hides the MAIFI
			// button; any other id writes an empty style, so it shows.
			out.print(centru.getId() == 1 ? "display:none" : "");
			out.print("\" class=\"button\">\r\n            <a class=\"clean subitem ");
			// The literal comes first, so a null action yields false; the tab is selected for
			// showMaifi or editMaifi only.
			out.print("showMaifi".equals(action) || "editMaifi".equals(action) ? "selected" : "");
			out.print("\" href=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=showMaifi\">MAIFI</a>\r\n        </span>\r\n        <span style=\"");
			// The divider after MAIFI uses the same id test, so button and divider are hidden or
			// shown together.
			out.print(centru.getId() == 1 ? "display:none" : "");
			out.print("\" class=\"divider\"></span>\r\n        \r\n\t\t<span class=\"button\">\r\n            <a class=\"clean subitem ");
			out.print(selectedSubTab.equals("rapoarte") ? "selected" : "");
			out.print("\" href=\"");
			out.print(AppConstants.APP_NAME);
			out.print("?action=rapoarte-od\">Rapoarte</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n\t\t<span class=\"subTab\">\r\n            <a class=\"clean subitem\" href=\"http://10.30.1.60:8080/emid-rapoarte?userId=");
			// The external reports link passes the logged-in user's id as userId.
			out.print(SessionUtils.getUserLogat(session).getId());
			out.print("\">Rapoarte 2020</a>\r\n        </span>\r\n        <span class=\"divider\"></span>\r\n    </div>\r\n</div>\r\n\r\n<div class=\"content\">\r\n    <div>\r\n        ");
			// Breadcrumb and body are printed as evaluated, without escaping, so they carry ready
			// HTML.
			out.print((String)pageContext.evaluateInternal("${breadcrumb}", String.class, false, null));
			out.print("\r\n    </div>\r\n    ");
			//  emid:messages
			boolean _jspx_th_emid_005fmessages_005f1875650_005f1618159819696 = false;
			// Messages come between the breadcrumb and the body.
			_jspx_th_emid_005fmessages_005f1875650_005f1618159819696 = emidMessages(pageContext, null);
			if (_jspx_th_emid_005fmessages_005f1875650_005f1618159819696)
			{
				return;
			}

			out.print("\r\n    ");
			out.print((String)pageContext.evaluateInternal("${body}", String.class, false, null));
			out.print("\r\n</div>\r\n\r\n</body>\r\n</html>\r\n");
		}
		catch (Throwable e)
		{
			// The four allowed kinds are rethrown unchanged, checked from the page-skip signal
			// down to JspException.
			if (e instanceof SkipPageException)
			 throw (SkipPageException) e;
			if (e instanceof java.io.IOException)
				throw (java.io.IOException) e;
			if (e instanceof IllegalStateException)
				throw (IllegalStateException) e;
			if (e instanceof JspException)
				throw (JspException) e;
			// Anything else is wrapped so that doTag only throws JspException or IOException to
			// its caller.
			throw new JspException(e);
		}
		finally
		{
			((com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper)jspContext).syncEndTagFile();
		}
	}

	/**
	 * Runs the nested resources tag: create, inject, set the page context, run, then pre-destroy.
	 */
	private boolean emidResources(PageContextImpl pageContext, JspTag __jspx_parentTag) throws Throwable
	{
		pageContext.getOut();

			tag_resources_1875650_1618159819990 _jspx_th_emid_005fresources_005f1875650_005f1618159819990 = new tag_resources_1875650_1618159819990();
			InjectionWrapper _iw = ((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
			_iw.inject(_jspx_th_emid_005fresources_005f1875650_005f1618159819990);

		_jspx_th_emid_005fresources_005f1875650_005f1618159819990.setJspContext(pageContext);
		// A throw here skips the pre-destroy call and reaches the caller's catch.
		_jspx_th_emid_005fresources_005f1875650_005f1618159819990.doTag();

		_iw.invokePreDestroyMethod(_jspx_th_emid_005fresources_005f1875650_005f1618159819990);
		// Always false, so doTag never takes its early return after this helper.
		return false;
	}

	/**
	 * Same lifecycle as emidResources, for the header tag.
	 */
	private boolean emidHeader(PageContextImpl pageContext, JspTag __jspx_parentTag) throws Throwable
	{
		pageContext.getOut();

			tag_header_1875650_1618159818751 _jspx_th_emid_005fheader_005f1875650_005f1618159818751 = new tag_header_1875650_1618159818751();
			InjectionWrapper _iw = ((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
			_iw.inject(_jspx_th_emid_005fheader_005f1875650_005f1618159818751);

		_jspx_th_emid_005fheader_005f1875650_005f1618159818751.setJspContext(pageContext);
		_jspx_th_emid_005fheader_005f1875650_005f1618159818751.doTag();

		_iw.invokePreDestroyMethod(_jspx_th_emid_005fheader_005f1875650_005f1618159818751);
		return false;
	}

	/**
	 * Same lifecycle as emidResources, for the messages tag, with its all flag set first.
	 */
	private boolean emidMessages(PageContextImpl pageContext, JspTag __jspx_parentTag) throws Throwable
	{
		pageContext.getOut();

			tag_messages_1875650_1618159819696 _jspx_th_emid_005fmessages_005f1875650_005f1618159819696 = new tag_messages_1875650_1618159819696();
			InjectionWrapper _iw = ((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
			_iw.inject(_jspx_th_emid_005fmessages_005f1875650_005f1618159819696);

		_jspx_th_emid_005fmessages_005f1875650_005f1618159819696.setJspContext(pageContext);
		// The all attribute is given a boxed true before the tag runs.
		_jspx_th_emid_005fmessages_005f1875650_005f1618159819696.setAll(new Boolean(true));
		_jspx_th_emid_005fmessages_005f1875650_005f1618159819696.doTag();

		_iw.invokePreDestroyMethod(_jspx_th_emid_005fmessages_005f1875650_005f1618159819696);
		return false;
	}
}
