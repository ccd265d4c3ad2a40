/*
 * Answers an AJAX request with a respmesg fragment holding HTML select elements filled from
 * DataDB. Request parameters and the session's location decide which lookup loads the list. Then
 * tipNom decides the markup: one visible select with an onchange handler, plus, for two specific
 * values, a hidden twin listing codes. selectName goes through escapeHtml before it is written
 * into name attributes, and printVersion disables the visible select. Errors other than
 * SkipPageException clear the buffer and go to the page context's error handling.
 */
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class JEE_jsp_WEB_2d_INF_pagelet_nomen_ajax_getNomenclatorFromServer_1495030454335 extends
        com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {
    public void _jspService(javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
            throws javax.servlet.ServletException, java.io.IOException {

        javax.servlet.jsp.JspFactory _jspxFactory =
                javax.servlet.jsp.JspFactory.getDefaultFactory();
        javax.servlet.jsp.PageContext pageContext =
                _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl =
                ((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext);
        com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper ____sapInjectionWrapper =
                ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) pageContextImpl
                        .getServletContext()).getApplicationContext().getInjectionWrapper();
        // The session is kept here because the nrOfParent == 1 branch reads the current filiala,
        // sucursala and centru from it.
        javax.servlet.http.HttpSession session = pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            int tipNom = ObjectUtils.getIntValue(request.getParameter("tipNom"),
                                                 -1);
            // Both codes are trimmed, so a parameter such as " -1 " still matches the "-1" check
            // below.
            String codParent = ObjectUtils.getStringValue(request.getParameter("codParent")).trim();
            String codSapCE = ObjectUtils.getStringValue(request.getParameter("codSapCE")).trim();
            int nrOfParent = ObjectUtils.getIntValue(request.getParameter("nrOfParent"),
                                                     1);
            // Only the exact lower-case string "true" enables print mode; "TRUE" or a missing
            // parameter leaves the select enabled.
            boolean printVersion = ObjectUtils.getStringValue(request.getParameter("printVersion")).equals("true");

            DataObj[] datas = null;
            // With nrOfParent 1, lists are loaded by the codParent code, or by the whole branch
            // when the session has Muntenia Sud with a PRAM centre. The codParent "-1" check comes
            // before the -2 check, so "-1" with nrOfParent -2 still loads the orphan list. In lpod the
            // session holds no incidente location (filiala null): lists go by codParent.
            if (nrOfParent == 1) {
                Category filiala = IncidenteSessionUtils.getFiliala(session);
                Category sucursala = IncidenteSessionUtils.getSucursala(session);
                Category centru = IncidenteSessionUtils.getCentru(session);
                // On this path the lookup goes by the sucursala's SAP code with an empty third
                // argument, and codParent is not used.
                if (filiala != null && (filiala.isMunteniaSud()) && (centru.isCentruPRAM())) {
                    datas = DataDB.getAllByCodSucursala(sucursala.getCodSap(), tipNom,
                                                        "");
                } else {
                    datas = DataDB.getAllByCodCe(codParent, tipNom, "");
                }
            } else if ("-1".equals(codParent)) {
                datas = DataDB.getAllEQByCodCEOrfane(codSapCE, tipNom);
            } else if (-2 == nrOfParent) {
                datas = DataDB.getAllByCodCe(codSapCE, tipNom, "");
            } else {
                // This branch covers every other combination. For example, nrOfParent 2 with
                // codParent "X" calls getAllEQByCodLocFunctional("X", tipNom).
                datas = DataDB.getAllEQByCodLocFunctional(codParent, tipNom);
            }

            // selectedValue goes, together with false, to each showDataOptionsValueIsId call
            // below.
            long selectedValue = ObjectUtils.getLongValue(request.getParameter("selectedValue"),
                                                          -1L);
            // selectName is escaped because it is written inside double-quoted name attributes,
            // once or twice depending on tipNom.
            String selectName = escapeHtml(ObjectUtils.getStringValue(request.getParameter("selectName")));

            out.print("\r\n<respmesg>\r\n    ");

            // For tipNom 26 and 15 the output is a visible select with ids as values plus a hidden
            // select named selectName + "h" listing the same data with codes as values. The two
            // cases differ only in the onchange handler. For example, selectName "s" gives selects
            // named "s" and "sh".
            if (tipNom == 26) {
                out.print("\r\n        <select name=\"");

                out.print(selectName);

                out.print("\" class=\"gSAPSelect\" onchange=\"on_statie_changed()\" ");

                // In print mode the visible select gets the disabled attribute; the hidden twin
                // never does.
                out.print(printVersion ? "disabled" : "");

                out.print(" >\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
                Util.showDataOptionsValueIsId(out, datas, selectedValue, false);
                out.print("\r\n        </select>\r\n\r\n        <select name=\"");

                out.print(selectName);

                out.print("h\" class=\"gSAPSelect\" style=\"display: none\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
                Util.showDataOptionsValueIsCod(out, datas);
                out.print("\r\n        </select>\r\n    ");

            } else if (tipNom == 15) {
                out.print("\r\n        <select name=\"");

                out.print(selectName);

                out.print("\" class=\"gSAPSelect\" onchange=\"on_linie_changed();\" ");

                out.print(printVersion ? "disabled" : "");

                out.print(" >\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
                Util.showDataOptionsValueIsId(out, datas, selectedValue, false);
                out.print("\r\n        </select>\r\n\r\n        <select name=\"");

                out.print(selectName);

                out.print("h\" class=\"gSAPSelect\" style=\"display: none\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
                Util.showDataOptionsValueIsCod(out, datas);
                out.print("\r\n        </select>\r\n    ");

            } else {
                out.print("\r\n        <select name=\"");

                out.print(selectName);

                out.print("\" class=\"gSAPSelect\" ");

                out.print(printVersion ? "disabled" : "");

                out.print(" onchange=\"onChangeSelect( this)\">\r\n            <OPTION value=\"-1\">Selectati:</OPTION>\r\n            ");
                Util.showDataOptionsValueIsId(out, datas, selectedValue, false);
                out.print("\r\n        </select>\r\n    ");

            }
            // The closing respmesg tag is written on every successful path, so the response always
            // wraps whichever select markup was chosen.
            out.print("\r\n</respmesg>\r\n");

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            // SkipPageException stops quietly. Otherwise the partial fragment is cleared (ignoring
            // the IOException thrown once content has been flushed) before handlePageException
            // runs.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch (java.io.IOException ex) {
                }
                pageContextImpl.handlePageException(t);
            }
            return;
        } finally {
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    // Escapes characters that are special inside HTML attribute values.
    private static String escapeHtml(String value) {
        // Null passes through unchanged. An example: a"b<c becomes a&quot;b&lt;c.
        if (value == null) {
            return null;
        }
        // The builder starts at the input length and grows as entities make the text longer. For
        // example, "&" alone grows to five characters.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote is escaped as a numeric reference, so the result can also sit
                // inside single-quoted attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
