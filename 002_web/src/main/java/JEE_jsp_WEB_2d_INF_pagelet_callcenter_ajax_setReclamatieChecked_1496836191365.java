/*
 * Records in the session whether one complaint is checked. It reads idReclamatie and checked from
 * the request. While holding the session lock, it adds or removes that id in a Map stored under
 * checkedReclamatiiIds, creating the Map on first use. It replies with "OK", or with the exception
 * message, inside a respmesg element. Throwables other than Exception go to the page-exception
 * handler, and the page context is always released.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.log4j.Logger;

import ro.melsatia.common.utils.ObjectUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_setReclamatieChecked_1496836191365 extends JspBase {

    public JEE_jsp_WEB_2d_INF_pagelet_callcenter_ajax_setReclamatieChecked_1496836191365() {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl _jspx_pageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) _jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();

        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }

        JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            Logger LOG = Logger.getLogger("setReclamatieChecked_jsp");

            out.print("\r\n<respmesg>\r\n");

            try {

                // -1L is passed to ObjectUtils as the fallback value for this parameter.
                long idReclamatie = ObjectUtils.getLongValue(request.getParameter("idReclamatie"), -1L);
                // Only the integer 1 counts as checked; "0", any other value or the fallback -1
                // all mean unchecked, which leads to removal.
                boolean checked = ObjectUtils.getIntValue(request.getParameter("checked"), -1) == 1;


                LOG.debug("ID Reclmatie =" + idReclamatie);
                LOG.debug("Checked =" + checked);

                // ids of the checked complaints, kept in the session
                synchronized (session) {
                // Lookup, creation and update run as one step for threads locking the same session
                // object, so two requests cannot each create a Map and lose an entry.
                Map htML = (Map) session.getAttribute("checkedReclamatiiIds");
                if (htML == null) {
                    htML = new HashMap();
                    session.setAttribute("checkedReclamatiiIds", htML);
                }
                if (checked) {
                    // Keys are Long ids and the "true" value is only a marker; presence in the Map
                    // is what means checked. Putting an id twice keeps one entry.
                    htML.put(new Long(idReclamatie), "true");
                } else {
                    // Removing an id that was never checked leaves the Map unchanged and still
                    // answers OK.
                    htML.remove(new Long(idReclamatie));
                }
                }
                out.print("\r\n    OK\r\n");
            } catch (Exception t) {
                // Only Exception is caught here, so Errors reach the outer handler instead of
                // being printed into the reply.
                out.print(t.getMessage());
            }
            out.print("\r\n</respmesg>\r\n\r\n\r\n");

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (IOException e) {
                }
                _jspx_pageContext.handlePageException(t);
            }
            return;
        } finally {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
