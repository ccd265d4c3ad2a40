/*
 * Prints the common head block of the pages. It writes a script with page globals, the favicon,
 * stylesheets, scripts and the IE-only conditional links, all with URLs built on
 * WEB_RESOURCE_PATH. setJspContext must run first: it stores a wrapper of the page context, and
 * doTag takes its writer from that wrapper. The finally block syncs the wrapper even when printing
 * fails. Each run also passes the same resource path to SortController.setPublicPath, which is
 * static state shared beyond this tag. Versioned URLs carry "?" plus the application version, and
 * some entries carry none.
 */
package web;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.sort.SortController;

/**
 * Scripturile si stilurile comune din head-ul paginilor lpod (template-lp, template-od): aceleasi
 * resurse pe care le incarca template-urile celorlalte aplicatii.
 */
public class tag_resources_1875650_1618159819990 extends SimpleTagSupport
{
	private JspContext jspContext;

	/**
	 * Wraps the context with no nested, at-begin or at-end variable lists. getJspContext then
	 * returns this wrapper instead of the context the container passed, so doTag and the finally
	 * block both work on the wrapper.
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
		PageContextImpl pageContext = (PageContextImpl)jspContext;
		JspWriter out = jspContext.getOut();
		((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

		try
		{
			// path prefixes every URL printed below. version is read once per call and appended as
			// a query string only where a loop or an array entry adds it.
			String path = AppConstants.WEB_RESOURCE_PATH;
			String version = AppProperties.getInstance().getVersion();

			out.print("\r\n<script type=\"text/javascript\">\r\n    var _gAppName = \"");
			out.print(AppConstants.APP_NAME);
			// Sets the globals for the page scripts. layoutOffset starts at 10, and the IE 7 block
			// further down resets it to 12.
			out.print("\";\r\n    var currentModule = \"\";\r\n    var layoutOffset = 10;\r\n    var url = document.location.href;\r\n</script>\r\n\r\n");
			// Runs before any link or script is printed and on every tag call, so SortController
			// always holds the path of the latest call.
			SortController.setPublicPath(path);

			out.print("\r\n<link rel=\"icon\" type=\"image/png\" href=\"" + path + "/images/favico.ico\">\r\n");
			// This loop adds "?" + version to every entry. For a path P and version V, the first
			// entry prints as P/styles/global.css?V.
			String[] styles = {"/styles/global.css", "/styles/app-status.css", "/styles/pagination.css", "/styles/fixed-header.css", "/styles/menu.css", "/themes/nw7/style.css", "/themes/nw7/app-layout.css"};
			for (int i = 0; i < styles.length; i++)
			{
				out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + path + styles[i] + "?" + version + "\">\r\n");
			}
			out.print("<!--[if IE 8]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"" + path + "/themes/nw7/ie8.css?" + version + "\">\r\n<![endif]-->\r\n");
			out.print("<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"" + path + "/themes/nw7/ie7.css?" + version + "\">\r\n<script type=\"text/javascript\">\r\n    layoutOffset = 12;\r\n</script>\r\n<![endif]-->\r\n\r\n");

			// jQuery inaintea Prototype: $ ramane cel din Prototype
			String[] scripts = {"/scripts/modernizr.js?" + version, "/scripts/jquery/jquery.js", "/scripts/prototype-1.4.1.js?" + version, "/scripts/emid-utils.js?" + version, "/scripts/validation.js?" + version, "/scripts/cookies.js?" + version,
					"/scripts/jscalendar/calendar.js", "/scripts/jscalendar/lang/calendar-ro.js", "/scripts/jscalendar/calendar-setup.js", "/scripts/table/table.js?" + version, "/scripts/inputSugest/inputSugest.js?" + version,
					"/scripts/autoassist/autoassist.js", "/scripts/plusDinamic/plusDinamic.js", "/scripts/tree/plus/plus.js", "/scripts/tree/tree.js", "/scripts/job/JobButton.js?" + version};
			// Unlike the loop above, this loop adds nothing itself: the version is already inside
			// some array entries, and entries without it are printed bare. Array order is load
			// order.
			for (int i = 0; i < scripts.length; i++)
			{
				out.print("<script type=\"text/javascript\" src=\"" + path + scripts[i] + "\"></script>\r\n");
			}
			// Widget stylesheets, printed in the same way as the scripts: only entries that
			// contain "?" + version get it.
			String[] scriptStyles = {"/scripts/jscalendar/skins/aqua/theme.css", "/scripts/table/table.css?" + version, "/scripts/inputSugest/inputSugest.css?" + version, "/scripts/autoassist/autoassist.css", "/scripts/plusDinamic/plusDinamic.css", "/scripts/tree/plus/plus.css", "/scripts/tree/tree.css"};
			for (int i = 0; i < scriptStyles.length; i++)
			{
				out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + path + scriptStyles[i] + "\">\r\n");
			}
			out.print("<!--[if IE 7]>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"" + path + "/scripts/tree/plus/plus-ie7.css\">\r\n<![endif]-->\r\n");
		}
		catch (Throwable e)
		{
			// Skip, I/O, illegal-state and JSP exceptions are rethrown unchanged, so a
			// SkipPageException can still stop the page. Any other Throwable, errors included, is
			// wrapped in a new JspException.
			if (e instanceof SkipPageException)
				throw (SkipPageException) e;
			if (e instanceof java.io.IOException)
				throw (java.io.IOException) e;
			if (e instanceof IllegalStateException)
				throw (IllegalStateException) e;
			if (e instanceof JspException)
				throw (JspException) e;
			throw new JspException(e);
		}
		finally
		{
			((JspContextWrapper)jspContext).syncEndTagFile();
		}
	}
}
