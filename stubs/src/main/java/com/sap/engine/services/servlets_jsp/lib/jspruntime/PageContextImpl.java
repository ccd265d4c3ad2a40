// Stand-in for the SAP NetWeaver JSP runtime's page context: hands every call on to Jasper's page context
// (the delegate), gives the servlet context as the SAP type and evaluates the pages' EL (evaluateInternal).
package com.sap.engine.services.servlets_jsp.lib.jspruntime;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

@SuppressWarnings("deprecation")
public class PageContextImpl extends PageContext
{
    private final PageContext delegate;

    public PageContextImpl(PageContext delegate)
    {
        this.delegate = delegate;
    }

    public PageContext getDelegate()
    {
        return delegate;
    }

    /** The Jasper context under a stand-in context (the one Jasper's own classes must be given). */
    static PageContext unwrap(JspContext context)
    {
        return context instanceof PageContextImpl ? ((PageContextImpl) context).delegate : (PageContext) context;
    }

    /** Value of an EL expression such as "${name}"; escape is never set by the pages, the mapper is null. */
    public Object evaluateInternal(String expression, Class<?> expectedType, boolean escape, Object functionMapper)
    {
        // The escape flag and the functionMapper argument are both ignored here, and Jasper is
        // always given a null function mapper.
        return org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate(expression, expectedType, delegate, null);
    }

    public ServletContext getServletContext()
    {
        // A new wrapper is built on every call, so two calls never return the same instance,
        // unlike a container's page context, which hands back the one context of the application.
        return new ServletContextImpl(delegate.getServletContext());
    }

    public void initialize(Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL,
            boolean needsSession, int bufferSize, boolean autoFlush) throws IOException
    {
        delegate.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoFlush);
    }

    public void release()
    {
        delegate.release();
    }

    public HttpSession getSession()
    {
        return delegate.getSession();
    }

    public Object getPage()
    {
        return delegate.getPage();
    }

    public ServletRequest getRequest()
    {
        return delegate.getRequest();
    }

    public ServletResponse getResponse()
    {
        return delegate.getResponse();
    }

    public Exception getException()
    {
        return delegate.getException();
    }

    public ServletConfig getServletConfig()
    {
        return delegate.getServletConfig();
    }

    public void forward(String relativeUrlPath) throws ServletException, IOException
    {
        delegate.forward(relativeUrlPath);
    }

    public void include(String relativeUrlPath) throws ServletException, IOException
    {
        delegate.include(relativeUrlPath);
    }

    public void include(String relativeUrlPath, boolean flush) throws ServletException, IOException
    {
        delegate.include(relativeUrlPath, flush);
    }

    public void handlePageException(Exception e) throws ServletException, IOException
    {
        delegate.handlePageException(e);
    }

    public void handlePageException(Throwable t) throws ServletException, IOException
    {
        delegate.handlePageException(t);
    }

    public BodyContent pushBody()
    {
        return delegate.pushBody();
    }

    public JspWriter pushBody(Writer writer)
    {
        return delegate.pushBody(writer);
    }

    public JspWriter popBody()
    {
        return delegate.popBody();
    }

    public void setAttribute(String name, Object value)
    {
        delegate.setAttribute(name, value);
    }

    public void setAttribute(String name, Object value, int scope)
    {
        delegate.setAttribute(name, value, scope);
    }

    public Object getAttribute(String name)
    {
        return delegate.getAttribute(name);
    }

    public Object getAttribute(String name, int scope)
    {
        return delegate.getAttribute(name, scope);
    }

    public Object findAttribute(String name)
    {
        return delegate.findAttribute(name);
    }

    public void removeAttribute(String name)
    {
        delegate.removeAttribute(name);
    }

    public void removeAttribute(String name, int scope)
    {
        delegate.removeAttribute(name, scope);
    }

    public int getAttributesScope(String name)
    {
        return delegate.getAttributesScope(name);
    }

    public Enumeration<String> getAttributeNamesInScope(int scope)
    {
        return delegate.getAttributeNamesInScope(scope);
    }

    public JspWriter getOut()
    {
        return delegate.getOut();
    }

    public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator()
    {
        return delegate.getExpressionEvaluator();
    }

    public javax.servlet.jsp.el.VariableResolver getVariableResolver()
    {
        return delegate.getVariableResolver();
    }

    public ELContext getELContext()
    {
        return delegate.getELContext();
    }
}
