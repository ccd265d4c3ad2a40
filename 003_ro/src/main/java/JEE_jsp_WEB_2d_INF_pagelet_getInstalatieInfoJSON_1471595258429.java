/*
 * Looks up an installation by the request parameter "idInstalatie" and then the latest LFInfo
 * entry for that installation's code. From them it writes an object literal with the id, the code,
 * a computed power and the consumer counts, wrapped in respmesg tags. The keys are written without
 * quotes, so the body is a script-style literal rather than strict JSON. If either lookup returns
 * null, respmesg is left empty. An Exception inside the inner try is reported as an error object
 * inside respmesg, so the page still completes with its closing tag.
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
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.InstalatieUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.db.InstalatieDB;

public class JEE_jsp_WEB_2d_INF_pagelet_getInstalatieInfoJSON_1471595258429 extends JspBase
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
            pageContext.getSession();

            if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
            }
            JspWriter out = pageContext.getOut();
            Object page = this;
            try {
        
            out.write("\r\n\r\n<respmesg>\r\n\r\n    ");
        
            try {
                // -1L is passed as the fallback value for the installation id.
                long idInstalatie = RequestUtils.getLong(request, "idInstalatie", -1L);
                    Instalatie i = InstalatieDB.getById(idInstalatie, true);
                    LFInfo lfi = null;
                // lfi is only assigned when the installation exists, so a missing installation
                // leaves it null and nothing is written.
                if(i != null) {
                        lfi = LFInfoAccessDB.getLastEntryByCodSapLF(i.getCod());
                    }
        
                    // Only lfi is tested, but a non-null lfi implies a non-null i, so the calls to
                    // i below cannot hit a null installation.
                    if(lfi != null) {
                        out.write("\r\n    {\r\n        id : ");
        out.print(i.getId());
        out.write(",\r\n        cod : \"");
        out.print(i.getCod());
        out.write("\",\r\n        putere : ");
        // The power comes from the LFInfo entry, not from the installation, and is formatted by
        // AppConstants.format3.
        out.print(AppConstants.format3(InstalatieUtils.calculPutere(lfi)));
        out.write(",\r\n        totalConsumatori : ");
        // The total adds only the IT, MT and JT counts, for example 2 + 5 + 40 = 47. The casnici,
        // mici and mari counts printed below are not part of it.
        out.print(lfi.getNumarConsumatoriIT() + lfi.getNumarConsumatoriMT() + lfi.getNumarConsumatoriJT() );
        out.write(",\r\n        consumatori_IT : ");
        out.print(lfi.getNumarConsumatoriIT());
        out.write(",\r\n        consumatori_MT : ");
        out.print(lfi.getNumarConsumatoriMT());
        out.write(",\r\n        consumatori_JT : ");
        out.print(lfi.getNumarConsumatoriJT());
        out.write(",\r\n        consumatori_casnici : ");
        out.print(lfi.getNumarConsumatoriCasnici());
        out.write(",\r\n        consumatori_mici : ");
        out.print(lfi.getNumarConsumatoriMici());
        out.write(",\r\n        consumatori_mari : ");
        out.print(lfi.getNumarConsumatoriMari());
        out.write("\r\n    }\r\n");
        
                    }
        } catch (Exception t) {
        
        
        // Any exception from the lookups or the writes becomes an {error: "..."} object inside
        // respmesg, after whatever part of the object was already written. Escaping turns double
        // quotes into &quot; so the message cannot end the string early.
        out.write("\r\n    {error: \"");
        // Backslashes are doubled before CR and LF become \r and \n. Otherwise the backslashes
        // added for the line breaks would be doubled again. For example, a message "a\b", line
        // break, "c" comes out as a\\b\nc on one line. A null message prints as "null".
        out.print(escapeHtml(t.getMessage()).replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"));
        out.write("\"}\r\n");
        
        }
        
        // The closing tag is written on the success path, the empty path and the inner-error path
        // alike.
        out.write("\r\n</respmesg>\r\n");
        }
        catch(Throwable t)
            {
            // The page-level handling is the same as in the other pagelets: fatal errors are
            // rethrown, SkipPageException is swallowed, and anything else clears the buffer and
            // goes to handlePageException.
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
            // Releasing the context in finally returns it on every exit path.
            _jspFactory.releasePageContext(pageContext);
            }

        }

        /**
         * Escapes < > & " and ', e.g. "x<y" becomes "x&lt;y". Null gives "null".
         */
        private static String escapeHtml(String s) {
            if (s == null) {
                return String.valueOf(s);
            }
            // Each character is copied as it is unless the switch below maps it to an entity.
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
