/*
 * Computes the undelivered energy for the incident held in the session under "incidentBean", using
 * the interruption duration given in the request. It writes the value formatted by
 * AppConstants.format2 between respmesg tags. When the session has no binder, a fresh Incident is
 * used instead. An Exception during parsing or calculation replaces the number with the escaped
 * exception message, so the caller always receives a respmesg element.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.obj.binder.IncidentBinder;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_ajax_getEnergieNelivrataForIncident_1495030450073 extends JspBase
    {
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {
            JspFactory _jspFactory = JspFactory.getDefaultFactory();
            //pageWrapper
            PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 32768, true);
            pageContext.getServletConfig();
            pageContext.getServletContext();
            PageContextImpl _jspx_pageContext = (PageContextImpl)pageContext;
            ((ServletContextImpl)_jspx_pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
            //session
            HttpSession session = pageContext.getSession();

            if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
            }
            JspWriter out = pageContext.getOut();
            Object page = this;
            try {
        
            // The session is non-null here because the page context was obtained with session
            // participation. The attribute itself may be absent.
            IncidentBinder binder = (IncidentBinder) session.getAttribute("incidentBean");
            // A missing binder falls back to a new, empty Incident rather than failing the
            // request.
            Incident incident = binder != null ? (Incident) binder.getBean() : new Incident();
        
            out.write("\r\n<respmesg>\r\n");
        
            try {
        
                int durataIntrerupereIncident = ObjectUtils.getIntValue( request.getParameter("durataIntrerupereIncident") );
        
                // Only the first element of the returned array is used by this page.
                Object[] result = incident.calculEnergieAndNumarConsumatori(durataIntrerupereIncident);
                // The element is cast to Double and unboxed. A null or non-Double value throws,
                // and the catch below handles it.
                double energiaNelivrata = (Double) result[0];
        
                out.print( AppConstants.format2( energiaNelivrata ) );
        
            } catch(Exception t) {
                // The message takes the place of the number inside respmesg. A null message prints
                // as "null".
                out.print( escapeHtml( t.getMessage() ) );
            }
        
            // The closing tag follows both the value and the error text.
            out.write("\r\n</respmesg>");
        }
        catch(Throwable t)
            {
            // Fatal errors propagate, SkipPageException is swallowed, and anything else clears the
            // buffer and goes to handlePageException.
            if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
            }
            if (t instanceof OutOfMemoryError) {
            throw (OutOfMemoryError) t;
            }
            if (!(t instanceof SkipPageException)){
    	    try { out.clear(); } catch (IOException ioe) { }
        	_jspx_pageContext.handlePageException(t);
            }
            }
            finally {
            // The context is released in finally on every exit path.
            _jspFactory.releasePageContext(pageContext);
            }

        }

        /**
         * Escapes < > & " and ', e.g. "a&b" becomes "a&amp;b". Null gives "null".
         */
        private static String escapeHtml(String s) {
            if (s == null) {
                return String.valueOf(s);
            }
            // The builder starts 16 characters above the input length to leave room for entities.
            StringBuilder sb = new StringBuilder(s.length() + 16);
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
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
    }
