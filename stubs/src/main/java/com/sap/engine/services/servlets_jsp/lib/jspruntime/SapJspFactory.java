// Stand-in for the SAP NetWeaver JSP runtime's JspFactory: hands out the stand-in PageContextImpl around
// Jasper's page context. install() makes it the default factory (before the first page runs).
package com.sap.engine.services.servlets_jsp.lib.jspruntime;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;

import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

public class SapJspFactory extends JspFactory
{
    private final JspFactory jasper = new JspFactoryImpl();

    public static void install()
    {
        JspFactory.setDefaultFactory(new SapJspFactory());
    }

    public PageContext getPageContext(Servlet servlet, ServletRequest request, ServletResponse response,
            String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush)
    {
        // Every page context handed out is a fresh PageContextImpl around Jasper's, so the pages
        // can cast it to the SAP type.
        return new PageContextImpl(jasper.getPageContext(servlet, request, response, errorPageURL, needsSession,
                bufferSize, autoFlush));
    }

    public void releasePageContext(PageContext pageContext)
    {
        jasper.releasePageContext(PageContextImpl.unwrap(pageContext));
    }

    public JspEngineInfo getEngineInfo()
    {
        return jasper.getEngineInfo();
    }

    public JspApplicationContext getJspApplicationContext(ServletContext context)
    {
        return jasper.getJspApplicationContext(ServletContextImpl.unwrap(context));
    }
}
