// Stand-in for the SAP NetWeaver JSP runtime's servlet context: the container's context as the pages cast it,
// every call handed on to it, plus getApplicationContext().
package com.sap.engine.services.servlets_jsp.server.application;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.SessionCookieConfig;
import javax.servlet.SessionTrackingMode;
import javax.servlet.descriptor.JspConfigDescriptor;

@SuppressWarnings("deprecation")
public class ServletContextImpl implements ServletContext
{
    private final ServletContext delegate;

    public ServletContextImpl(ServletContext delegate)
    {
        this.delegate = delegate;
    }

    public static ServletContext unwrap(ServletContext context)
    {
        return context instanceof ServletContextImpl ? ((ServletContextImpl) context).delegate : context;
    }

    public ApplicationContext getApplicationContext()
    {
        return ApplicationContext.INSTANCE;
    }

    public String getContextPath()
    {
        return delegate.getContextPath();
    }

    public ServletContext getContext(String a0)
    {
        return delegate.getContext(a0);
    }

    public int getMajorVersion()
    {
        return delegate.getMajorVersion();
    }

    public int getMinorVersion()
    {
        return delegate.getMinorVersion();
    }

    public int getEffectiveMajorVersion()
    {
        return delegate.getEffectiveMajorVersion();
    }

    public int getEffectiveMinorVersion()
    {
        return delegate.getEffectiveMinorVersion();
    }

    public String getMimeType(String a0)
    {
        return delegate.getMimeType(a0);
    }

    public Set<String> getResourcePaths(String a0)
    {
        return delegate.getResourcePaths(a0);
    }

    public URL getResource(String a0) throws MalformedURLException
    {
        return delegate.getResource(a0);
    }

    public InputStream getResourceAsStream(String a0)
    {
        return delegate.getResourceAsStream(a0);
    }

    public RequestDispatcher getRequestDispatcher(String a0)
    {
        return delegate.getRequestDispatcher(a0);
    }

    public RequestDispatcher getNamedDispatcher(String a0)
    {
        return delegate.getNamedDispatcher(a0);
    }

    public Servlet getServlet(String a0) throws ServletException
    {
        return delegate.getServlet(a0);
    }

    public Enumeration<Servlet> getServlets()
    {
        return delegate.getServlets();
    }

    public Enumeration<String> getServletNames()
    {
        return delegate.getServletNames();
    }

    public void log(String a0)
    {
        delegate.log(a0);
    }

    public void log(Exception a0, String a1)
    {
        delegate.log(a0, a1);
    }

    public void log(String a0, Throwable a1)
    {
        delegate.log(a0, a1);
    }

    public String getRealPath(String a0)
    {
        return delegate.getRealPath(a0);
    }

    public String getServerInfo()
    {
        return delegate.getServerInfo();
    }

    public String getInitParameter(String a0)
    {
        return delegate.getInitParameter(a0);
    }

    public Enumeration<String> getInitParameterNames()
    {
        return delegate.getInitParameterNames();
    }

    public boolean setInitParameter(String a0, String a1)
    {
        return delegate.setInitParameter(a0, a1);
    }

    public Object getAttribute(String a0)
    {
        return delegate.getAttribute(a0);
    }

    public Enumeration<String> getAttributeNames()
    {
        return delegate.getAttributeNames();
    }

    public void setAttribute(String a0, Object a1)
    {
        delegate.setAttribute(a0, a1);
    }

    public void removeAttribute(String a0)
    {
        delegate.removeAttribute(a0);
    }

    public String getServletContextName()
    {
        return delegate.getServletContextName();
    }

    public ServletRegistration.Dynamic addServlet(String a0, String a1)
    {
        return delegate.addServlet(a0, a1);
    }

    public ServletRegistration.Dynamic addServlet(String a0, Servlet a1)
    {
        return delegate.addServlet(a0, a1);
    }

    public ServletRegistration.Dynamic addServlet(String a0, Class<? extends Servlet> a1)
    {
        return delegate.addServlet(a0, a1);
    }

    public <T extends Servlet> T createServlet(Class<T> a0) throws ServletException
    {
        return delegate.createServlet(a0);
    }

    public ServletRegistration getServletRegistration(String a0)
    {
        return delegate.getServletRegistration(a0);
    }

    public Map<String, ? extends ServletRegistration> getServletRegistrations()
    {
        return delegate.getServletRegistrations();
    }

    public FilterRegistration.Dynamic addFilter(String a0, String a1)
    {
        return delegate.addFilter(a0, a1);
    }

    public FilterRegistration.Dynamic addFilter(String a0, Filter a1)
    {
        return delegate.addFilter(a0, a1);
    }

    public FilterRegistration.Dynamic addFilter(String a0, Class<? extends Filter> a1)
    {
        return delegate.addFilter(a0, a1);
    }

    public <T extends Filter> T createFilter(Class<T> a0) throws ServletException
    {
        return delegate.createFilter(a0);
    }

    public FilterRegistration getFilterRegistration(String a0)
    {
        return delegate.getFilterRegistration(a0);
    }

    public Map<String, ? extends FilterRegistration> getFilterRegistrations()
    {
        return delegate.getFilterRegistrations();
    }

    public SessionCookieConfig getSessionCookieConfig()
    {
        return delegate.getSessionCookieConfig();
    }

    public void setSessionTrackingModes(Set<SessionTrackingMode> a0)
    {
        delegate.setSessionTrackingModes(a0);
    }

    public Set<SessionTrackingMode> getDefaultSessionTrackingModes()
    {
        return delegate.getDefaultSessionTrackingModes();
    }

    public Set<SessionTrackingMode> getEffectiveSessionTrackingModes()
    {
        return delegate.getEffectiveSessionTrackingModes();
    }

    public void addListener(String a0)
    {
        delegate.addListener(a0);
    }

    public <T extends EventListener> void addListener(T a0)
    {
        delegate.addListener(a0);
    }

    public void addListener(Class<? extends EventListener> a0)
    {
        delegate.addListener(a0);
    }

    public <T extends EventListener> T createListener(Class<T> a0) throws ServletException
    {
        return delegate.createListener(a0);
    }

    public JspConfigDescriptor getJspConfigDescriptor()
    {
        return delegate.getJspConfigDescriptor();
    }

    public ClassLoader getClassLoader()
    {
        return delegate.getClassLoader();
    }

    public void declareRoles(String... a0)
    {
        delegate.declareRoles(a0);
    }

    public String getVirtualServerName()
    {
        return delegate.getVirtualServerName();
    }
}
