// Stand-in for the SAP NetWeaver JSP runtime: the superclass of the compiled JSP page classes.
package com.sap.engine.services.servlets_jsp.lib.jspruntime;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

public abstract class JspBase extends HttpServlet implements HttpJspPage
{
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        jspInit();
    }

    public void jspInit()
    {
    }

    public void destroy()
    {
        jspDestroy();
        super.destroy();
    }

    public void jspDestroy()
    {
    }

    /**
     * Every request, whatever its HTTP method, goes straight to _jspService instead of through
     * HttpServlet's doGet/doPost dispatch.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        _jspService(request, response);
    }
}
