/*
 * Renders the installation-selection popup. It loads styles and scripts from
 * AppConstants.WEB_RESOURCE_PATH and replaces Ext.decode. It then builds an Ext viewport: a
 * header, a tab panel on the left whose two iframes load the browse-tree or browse-search action,
 * a details panel in the centre, and a button bar at the bottom. State shared by the client script
 * is selectedFrame, which tab activation sets and onSave then uses, and
 * BrowseWindow.prevCodInstalatie, which limits detail reloads. No Java-side data is read beyond
 * the two constants AppConstants.WEB_RESOURCE_PATH and AppConstants.APP_NAME.
 */
import ro.melsatia.common.constants.AppConstants;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_browseInstalatii_1471595256601 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase
{

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // A session is required and the page is buffered in 32768 bytes with auto-flush. This lets
        // the catch clear a partially written page before reporting an error.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)pageContext;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl servletContextImpl = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)pageContextImpl.getServletContext();
        servletContextImpl.getApplicationContext().getInjectionWrapper();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // Changing the content type is only possible while the response is still uncommitted.
        if (!response.isCommitted())
        {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        java.lang.Object page = this;

        try
        {
            // Every stylesheet and script path below is built from WEB_RESOURCE_PATH. Moving the
            // web resources only requires changing that constant.
            out.print("\r\n\r\n<style type=\"text/css\">\r\n    @import url('");
            out.print( AppConstants.WEB_RESOURCE_PATH );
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
            // The included script files are loaded in sequence: jQuery, the Ext adapter, ext-all,
            // then the tree-grid pieces ending with TreeGrid.js. The replacement Ext.decode then
            // takes the JSON between the respmesg tags of a response. It requires both tags to
            // start after position 0. index1 + 10 skips the ten characters of "<respmesg>". For
            // "ab<respmesg>{x:1}</respmesg>", index1 is 2 and the JSON is read from 12 up to the
            // closing tag. If either tag is missing, json stays empty before being decoded.
            out.print("/scripts/ext/ux/treegrid/TreeGrid.js\"></script>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n\r\n    //overwrite decode method\r\n    Ext.decode = function (respPage) {\r\n        var json = \"\";\r\n        var index1 = -1;\r\n        var index2 = -1;\r\n\r\n        if( respPage && ( index1 = respPage.indexOf(\"<respmesg>\")) > 0 && (index2 = respPage.indexOf(\"</respmesg>\")) > 0 ) {\r\n            json = respPage.substring( index1 + 10, index2);\r\n        }\r\n\r\n        return Ext.util.JSON.decode( json);\r\n    };\r\n\r\n\r\n    // Path to the blank image must point to a valid location on your server\r\n    Ext.BLANK_IMAGE_URL = '");
            // Ext.BLANK_IMAGE_URL is WEB_RESOURCE_PATH plus "/scripts" plus the image path that
            // follows.
            out.print(AppConstants.WEB_RESOURCE_PATH + "/scripts");
            // The viewport uses a border layout: a 32-pixel north header, a west region at 60%
            // width with a split bar and limits of 300 to 1000, a centre details panel and a
            // 30-pixel south button bar. The tab panel starts on tab 0. Each tab's activate
            // listener sets selectedFrame and points that iframe at the application's action URL.
            // This means a frame's page is only requested when its tab becomes active.
            out.print("/ext/resources/images/default/s.gif';\r\n\r\n    var detaliiPanel = null;\r\n\r\n    var selectedFrame = null;\r\n\r\n    // Main application entry point\r\n    Ext.onReady(function() {\r\n\r\n        new Ext.Viewport({\r\n            layout: 'border',\r\n            items: [\r\n                new Ext.BoxComponent({\r\n                    region: 'north',\r\n                    height: 32, // give north and south regions a height\r\n                    autoEl: {\r\n                        tag: 'div',\r\n                        html:'<div style=\"font-size: 1.4rem; padding: 5px;\">Selec\u021bie instala\u021bii afectate:</div>'\r\n                    },\r\n                    margins: '5 5 0 5'\r\n                }),\r\n\r\n                {\r\n                    region: 'west',\r\n                    collapsible: false,\r\n                    //                        title: 'Browse Instalatii',\r\n                    autoScroll: true,\r\n                    split: true,\r\n                    width: \"60%\",\r\n                    margins: '0 0 0 5',\r\n                    minSize: 300,\r\n                    maxSize: 1000,\r\n                    layout: 'fit', // specify layout manager for items\r\n                    items:            // this TabPanel is wrapped by another Panel so the title will be applied\r\n                            new Ext.TabPanel({\r\n                                border: false, // already wrapped so don't add another border\r\n                                activeTab: 0, // second tab initially active\r\n                                tabPosition: 'top',\r\n                                //bodyStyle : \"overflow:none\",\r\n                                items: [\r\n                                    {\r\n                                        html: \"<iframe id='treeModeFrame' src='' frameborder='0' width='100%' height='100%' style='padding: 0px; background-color: #ffffff'></iframe>\",\r\n                                        title: 'Mod Browse',\r\n                                        autoScroll: false,\r\n                                        listeners: { activate: function(){\r\n                                            selectedFrame = document.getElementById(\"treeModeFrame\");\r\n                                            selectedFrame.src = \"");
            out.print(AppConstants.APP_NAME);
            // The second tab works the same way but loads the browseSearch action into
            // searchModeFrame. After that, selectedFrame refers to this frame.
            out.print("?action=browseTree\";\r\n                                        }}\r\n                                    }\r\n                                    , {\r\n                                        html: \"<iframe id='searchModeFrame' src='' frameborder='0' width='100%' height='100%'></iframe>\",\r\n                                        title: 'Mod Selec\u0163ie',\r\n                                        autoScroll: false,\r\n                                        listeners: { activate: function(){\r\n                                            selectedFrame = document.getElementById(\"searchModeFrame\");\r\n                                            selectedFrame.src = \"");
            out.print(AppConstants.APP_NAME);
            // The centre panel is kept in detaliiPanel so showDetaliiInstalatie can load into it
            // later. onSave calls save() inside whichever iframe selectedFrame points to. That
            // assumes a tab has been activated and that the frame's page defines save(). onRenunta
            // only closes this window. showDetaliiInstalatie loads the details only when
            // codInstalatie differs from the one stored in prevCodInstalatie. Repeated calls with
            // the same code do nothing, and the year argument does not take part in that
            // comparison.
            out.print("?action=browseSearch\";\r\n                                        }}\r\n                                    }]\r\n                            })\r\n                },\r\n\r\n                detaliiPanel = new Ext.Panel({\r\n                    region : 'center',\r\n                    cls: \"detaliiLF\",\r\n                    title: 'Detalii Instalatie',\r\n                    //                        html : \"<iframe id='detaliiLF' width='100%' height='100%' src='' frameborder='0'></iframe>\",\r\n                    margins : '0 5 0 0',\r\n                    autoScroll: true,\r\n                    bodyStyle : \"padding: 10px\",\r\n                    minSize: 300\r\n                }),\r\n\r\n                new Ext.BoxComponent({\r\n                    region : 'south',\r\n                    height : 30, // give north and south regions a height\r\n                    margins : '7 5 5 5',\r\n                    html :\r\n                            \"<div><button onclick='BrowseWindow.onSave()'>Salveaz\u0103</button>&nbsp;&nbsp;<button onclick='BrowseWindow.onRenunta()'>Renun\u0163\u0103</button></div>\"\r\n                })\r\n            ]\r\n        });\r\n    });\r\n\r\n    var BrowseWindow = {\r\n\r\n        onSave : function(){\r\n            selectedFrame.contentWindow.save();\r\n        },\r\n\r\n        onRenunta : function (){\r\n            window.close();\r\n        },\r\n\r\n        prevCodInstalatie : null,\r\n\r\n        showDetaliiInstalatie : function ( codInstalatie, an){\r\n\r\n            if ( this.prevCodInstalatie != codInstalatie){\r\n                this.prevCodInstalatie = codInstalatie;\r\n                detaliiPanel.load(\"");
            out.print( AppConstants.APP_NAME);
            // The details URL carries the installation code as codLF and the year as an, both
            // appended to the getDetaliiInstalatie action.
            out.print("?action=getDetaliiInstalatie&codLF=\"+codInstalatie + \"&an=\" + an);\r\n            }\r\n        }\r\n    }\r\n\r\n</script>\r\n");
        }
        catch(java.lang.ThreadDeath threadDeath) { throw threadDeath; }
        catch(java.lang.OutOfMemoryError outOfMemoryError) { throw outOfMemoryError; }
        catch(java.lang.Throwable e)
        {
            // Only throwables other than SkipPageException are reported. The buffer is emptied
            // first so no half-built page precedes the error output.
            if(!(e instanceof javax.servlet.jsp.SkipPageException))
            {
                try
                {
                    // clear throws IOException once any of the page has been flushed. It is
                    // ignored so the handler still gets the exception.
                    out.clear();
                }
                catch(java.io.IOException ioe) { }
                pageContextImpl.handlePageException(e);
            }
        }
        finally
        {
            // Runs after both normal and failed rendering, releasing the page context back to the
            // factory.
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
