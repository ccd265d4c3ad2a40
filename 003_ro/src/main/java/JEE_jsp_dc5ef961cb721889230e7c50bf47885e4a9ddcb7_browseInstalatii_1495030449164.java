/*
 * Writes a single HTML page that loads Ext JS and its tree-grid extension, then builds a
 * browser-side layout for picking installations. The page has a header, a west tab panel whose two
 * iframes load the browseTree and browseSearch actions, a center panel that loads one
 * installation's details, and Save/Cancel buttons. Static resource URLs are prefixed with
 * AppConstants.WEB_RESOURCE_PATH, and action URLs with AppConstants.APP_NAME. The Java side only
 * prints text; all behaviour runs in the browser.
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

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseInstalatii_1495030449164 extends JspBase
{

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// Arguments: no error page URL, the page takes part in the session, a 32768-byte output
		// buffer, and autoflush on.
		PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
		// The results of these calls and of the next few are discarded; each is called only for
		// its side effects.
		pageContext.getServletConfig();
		pageContext.getServletContext();
		// The container's own page context type is needed later for handlePageException in the
		// catch block.
		PageContextImpl jspxPageContext = (PageContextImpl)(Object)pageContext;
		((ServletContextImpl)(Object)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
		pageContext.getSession();

		  // Headers can no longer change once the response is committed, so the content type is
		  // set only before that point.
		  if (!response.isCommitted()) response.setContentType("text/html;charset=UTF-8");
		JspWriter out = pageContext.getOut();
		Object page = this;
		try
		{

				out.print("\r\n\r\n<style type=\"text/css\">\r\n    @import url('");
				// Every stylesheet and script URL below begins with this prefix, so the page loads
				// no assets unless it resolves to the static resource root.
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/resources/css/ext-all.css');\r\n\r\n    fieldset{\r\n        width:100%;\r\n        padding: 15px 10px 10px;\r\n    }\r\n</style>\r\n\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/jquery/jquery.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/adapter/ext/ext-base.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ext-all.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ux/treegrid/TreeGridSorter.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ux/treegrid/TreeGridColumnResizer.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ux/treegrid/TreeGridNodeUI.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ux/treegrid/TreeGridLoader.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				out.print("/scripts/ext/ux/treegrid/TreeGridColumns.js\"></script>\r\n<script type=\"text/javascript\" src=\"");
				out.print(AppConstants.WEB_RESOURCE_PATH);
				// The printed script replaces Ext.decode so that only the JSON between <respmesg>
				// and </respmesg> is parsed. "<respmesg>" is 10 characters long, hence index1 +
				// 10. For "x<respmesg>{\"a\":1}</respmesg>", index1 is 1 and the substring runs
				// from 11 to index2. A tag at position 0 fails the > 0 test, and json stays empty.
				out.print("/scripts/ext/ux/treegrid/TreeGrid.js\"></script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n\r\n    //overwrite decode method\r\n    Ext.decode = function (respPage) {\r\n        var json = \"\";\r\n        var index1 = -1;\r\n        var index2 = -1;\r\n\r\n        if( respPage && ( index1 = respPage.indexOf(\"<respmesg>\")) > 0 && (index2 = respPage.indexOf(\"</respmesg>\")) > 0 ) {\r\n            json = respPage.substring( index1 + 10, index2);\r\n        }\r\n\r\n        return Ext.util.JSON.decode( json);\r\n    };\r\n\r\n\r\n    // Path to the blank image must point to a valid location on your server\r\n    Ext.BLANK_IMAGE_URL = '");
				// Ext uses BLANK_IMAGE_URL as its spacer image. This one is built from the same
				// resource prefix plus "/scripts".
				out.print(AppConstants.WEB_RESOURCE_PATH + "/scripts");
				// The activate listeners set selectedFrame and point the tab's iframe at its
				// action. Activating a tab reloads its iframe.
				out.print("/ext/resources/images/default/s.gif';\r\n\r\n    var detaliiPanel = null;\r\n\r\n    var selectedFrame = null;\r\n\r\n    // Main application entry point\r\n    Ext.onReady(function() {\r\n\r\n        new Ext.Viewport({\r\n            layout: 'border',\r\n            items: [\r\n                new Ext.BoxComponent({\r\n                    region: 'north',\r\n                    height: 32, // give north and south regions a height\r\n                    autoEl: {\r\n                        tag: 'div',\r\n                        html:'<div style=\"font-size: 1.4rem; padding: 5px;\">Selec\u021bie instala\u021bii afectate:</div>'\r\n                    },\r\n                    margins: '5 5 0 5'\r\n                }),\r\n\r\n                {\r\n                    region: 'west',\r\n                    collapsible: false,\r\n                    //                        title: 'Browse Instalatii',\r\n                    autoScroll: true,\r\n                    split: true,\r\n                    width: \"60%\",\r\n                    margins: '0 0 0 5',\r\n                    minSize: 300,\r\n                    maxSize: 1000,\r\n                    layout: 'fit', // specify layout manager for items\r\n                    items:            // this TabPanel is wrapped by another Panel so the title will be applied\r\n                            new Ext.TabPanel({\r\n                                border: false, // already wrapped so don't add another border\r\n                                activeTab: 0, // second tab initially active\r\n                                tabPosition: 'top',\r\n                                //bodyStyle : \"overflow:none\",\r\n                                items: [\r\n                                    {\r\n                                        html: \"<iframe id='treeModeFrame' src='' frameborder='0' width='100%' height='100%' style='padding: 0px; background-color: #ffffff'></iframe>\",\r\n                                        title: 'Mod Browse',\r\n                                        autoScroll: false,\r\n                                        listeners: { activate: function(){\r\n                                            selectedFrame = document.getElementById(\"treeModeFrame\");\r\n                                            selectedFrame.src = \"");
				// The iframe URL is APP_NAME followed by "?action=browseTree", so the application
				// name acts as the request path for actions.
				out.print(AppConstants.APP_NAME);
				out.print("?action=browseTree\";\r\n                                        }}\r\n                                    }\r\n                                    , {\r\n                                        html: \"<iframe id='searchModeFrame' src='' frameborder='0' width='100%' height='100%'></iframe>\",\r\n                                        title: 'Mod Selec\u0163ie',\r\n                                        autoScroll: false,\r\n                                        listeners: { activate: function(){\r\n                                            selectedFrame = document.getElementById(\"searchModeFrame\");\r\n                                            selectedFrame.src = \"");
				out.print(AppConstants.APP_NAME);
				// The printed script defines BrowseWindow. onSave calls save() inside the window
				// of whichever iframe was last activated. showDetaliiInstalatie reloads the
				// details panel only when the installation code differs from the previous call, so
				// a repeat call with the same code makes no request.
				out.print("?action=browseSearch\";\r\n                                        }}\r\n                                    }]\r\n                            })\r\n                },\r\n\r\n                detaliiPanel = new Ext.Panel({\r\n                    region : 'center',\r\n                    cls: \"detaliiLF\",\r\n                    title: 'Detalii Instalatie',\r\n                    //                        html : \"<iframe id='detaliiLF' width='100%' height='100%' src='' frameborder='0'></iframe>\",\r\n                    margins : '0 5 0 0',\r\n                    autoScroll: true,\r\n                    bodyStyle : \"padding: 10px\",\r\n                    minSize: 300\r\n                }),\r\n\r\n                new Ext.BoxComponent({\r\n                    region : 'south',\r\n                    height : 30, // give north and south regions a height\r\n                    margins : '7 5 5 5',\r\n                    html :\r\n                            \"<div><button onclick='BrowseWindow.onSave()'>Salveaz\u0103</button>&nbsp;&nbsp;<button onclick='BrowseWindow.onRenunta()'>Renun\u0163\u0103</button></div>\"\r\n                })\r\n            ]\r\n        });\r\n    });\r\n\r\n    var BrowseWindow = {\r\n\r\n        onSave : function(){\r\n            selectedFrame.contentWindow.save();\r\n        },\r\n\r\n        onRenunta : function (){\r\n            window.close();\r\n        },\r\n\r\n        prevCodInstalatie : null,\r\n\r\n        showDetaliiInstalatie : function ( codInstalatie, an){\r\n\r\n            if ( this.prevCodInstalatie != codInstalatie){\r\n                this.prevCodInstalatie = codInstalatie;\r\n                detaliiPanel.load(\"");
				out.print(AppConstants.APP_NAME);
				// The details request carries codLF and an exactly as given, joined into the query
				// string without encoding.
				out.print("?action=getDetaliiInstalatie&codLF=\"+codInstalatie + \"&an=\" + an);\r\n            }\r\n        }\r\n    }\r\n\r\n</script>\r\n");
		}
		catch (ThreadDeath t)
		{
			// ThreadDeath is rethrown as it is, so it skips the page error handling below.
			throw t;
		}
		catch (OutOfMemoryError t)
		{
			// OutOfMemoryError also skips the error handling, which could itself need memory.
			throw t;
		}
		catch (Throwable t)
		{
			// A SkipPageException ends the page quietly, with no error handling.
			if (!(t instanceof SkipPageException))
			{
				// Buffered partial HTML is discarded so the error output doesn't follow half a
				// page. With autoflush, clear() throws IOException once the buffer has been
				// flushed, and that exception is ignored here.
				try { out.clear(); } catch (IOException ex) {}
				jspxPageContext.handlePageException(t);
			}
		}
		finally
		{
		  // This runs on every exit path, including the rethrown errors, so the page context is
		  // always returned to the factory.
		  jspFactory.releasePageContext(pageContext);

		}
	}
}
