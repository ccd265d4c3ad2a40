/*
 * Renders the edit form for one eligible client and that client's consumption places, taking the
 * record from a ClientEligibilBinder stored in the session, or using an empty ClientEligibil when
 * none is stored. Any error or info messages in request attributes are shown first in a fieldset
 * and then removed from the request. The form posts to the application's saveClientEligibil
 * action. Each consumption place becomes a table row, followed by fifty hidden spare rows. The
 * emitted script adds, deletes and validates rows through parallel form fields that share names,
 * and attaches supplier autocompletion to the supplier name field.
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

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.Furnizor;
import ro.melsatia.callcenter.obj.LocConsum;
import ro.melsatia.callcenter.obj.binder.ClientEligibilBinder;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Servlet for the client edit pagelet; all of its output is produced by the single service method
 * below.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_editClientEligibil_1496836192956 extends JspBase {

    /**
     * Writes the whole page in document order through one JspWriter, and the emitted HTML and
     * script depend on that fixed order of fields and rows.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory service = JspFactory.getDefaultFactory();
        // Requests a page context that joins the session (needsSession true) and buffers 32768
        // characters with autoflush on, so output reaches the client only in buffer-sized chunks.
        PageContext pageContext = service.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        // The implementation type is kept because its handlePageException is what the catch block
        // uses to report failures.
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // Headers cannot be changed once the response is committed, which can happen when this
        // page is included after earlier output, so the content type is only set while that is
        // still possible.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        ClientEligibil eligibil;
        String MESG_INFO[];
        try {
            SessionUtils.getUserLogat(session);
            // True only when the parameter or the attribute equals the exact string "true"; an
            // attribute holding a Boolean would not match, since equals compares a String with
            // that object.
            boolean isPrintVersion = request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) || request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"));
            CallcenterSessionUtils.getFiliala(session);
            CallcenterSessionUtils.getSucursala(session);
            CallcenterSessionUtils.getCentru(session);
            CallcenterSessionUtils.getFormatia(session);
            ClientEligibilBinder binder = (ClientEligibilBinder) session.getAttribute("clientEligibil_bean");
            // With no binder in the session, a fresh ClientEligibil is used, so the form renders
            // for a new client; a bean of another type would throw ClassCastException, which the
            // Throwable handler below reports.
            eligibil = binder == null ? new ClientEligibil() : (ClientEligibil) binder.getBean();
            String MESG_ERR[] = null;
            MESG_INFO = null;
            // The error attribute takes precedence: the info attribute is only read when no error
            // array is present, so at most one of the two boxes is drawn per request.
            if (request.getAttribute("mesgErr") != null)
                MESG_ERR = (String[]) request.getAttribute("mesgErr");
            else if (request.getAttribute("mesgInfo") != null)
                MESG_INFO = (String[]) request.getAttribute("mesgInfo");
            // A present but zero-length array draws nothing and leaves the attribute on the
            // request.
            if (MESG_ERR != null && MESG_ERR.length > 0) {
                out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");
                for (int i = 0; i < MESG_ERR.length; i++) {
                    out.print("\r\n              <tr><td>");
                    out.print(AppConstants.formatSimple(MESG_ERR[i]));
                    out.print("</td></tr>\r\n          ");
                }

                out.print("\r\n        </table>\r\n    </fieldset>\r\n");
                // The attribute is removed after display so that any later rendering within the
                // same request does not show the same messages again.
                request.removeAttribute("mesgErr");
            }
            if (MESG_INFO != null && MESG_INFO.length > 0) {
                out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");
                for (int i = 0; i < MESG_INFO.length; i++) {
                    out.print("\r\n                <tr><td>");
                    out.print(AppConstants.formatSimple(MESG_INFO[i]));
                    out.print("</td></tr>\r\n          ");
                }

                out.print("\r\n        </table>\r\n    </fieldset>\r\n");
                request.removeAttribute("mesgInfo");
            }
            // The form is named zaforma because the emitted script reaches every field through
            // document.zaforma.
            out.print("\r\n\r\n<TABLE cellSpacing=1 cellPadding=5 width=\"100%\">\r\n    <TR>\r\n        <TD>\r\n            <TABLE class=gSAPTHEAD cellSpacing=1 cellPadding=2 width=\"100%\" border=0>\r\n                <tr>\r\n                    <td align=\"left\">\r\n                        <span style=\"FONT-WEIGHT: bold; FONT-SIZE: 16px;\"> Client Eligibil:</span>\r\n                    </td>\r\n                </tr>\r\n            </TABLE>\r\n            <TABLE  border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n\r\n             <FORM NAME=\"zaforma\" ACTION=\"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("?action=saveClientEligibil\" METHOD=POST>\r\n                <INPUT TYPE=\"hidden\" NAME=\"");
            out.print("ID");
            out.print("\" VALUE=\"");
            // The hidden ID field carries the record's id back to saveClientEligibil; for an empty
            // new bean it is whatever that bean's default id is.
            out.print(eligibil.getId());
            out.print("\" />\r\n\r\n                <tr class=\"compartiment\"><td colspan=\"2\">Client:</td></tr>\r\n                <tr><td>\r\n                     <table width=\"100%\">\r\n                         <TR>\r\n                           <TD>\r\n                            Nume client:\r\n                            <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=\"40\" name=\"");
            out.print("NUME_CLIENT");
            out.print("\" id=\"");
            out.print("NUME_CLIENT");
            out.print("\" VALUE=\"");
            out.print(AppConstants.format(eligibil.getNume()));
            out.print("\">\r\n                           </TD>\r\n                           <TD>\r\n                            Telefon:\r\n                            <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=\"30\" name=\"");
            out.print("TELEFON");
            out.print("\" VALUE=\"");
            out.print(AppConstants.format(eligibil.getTelefon()));
            out.print("\">\r\n                           </TD>\r\n                           <TD>\r\n                            Sucursala/Sectie:\r\n                            <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=\"30\" name=\"");
            // The field shown under the Sucursala/Sectie label is bound to the bean's fax property
            // and is posted back as FAX.
            out.print("FAX");
            out.print("\" VALUE=\"");
            out.print(AppConstants.format(eligibil.getFax()));
            out.print("\">\r\n                           </TD>\r\n                           <td>\r\n                             Furnizor:\r\n                             ");
            Furnizor f = eligibil.getFurnizor();
            // A client without a supplier still needs getId and getNume for the two supplier
            // fields, so an empty Furnizor stands in and avoids a NullPointerException.
            if (f == null)
                f = new Furnizor();
            // Hidden IDX carries the chosen supplier id; the autocomplete set up at the end of the
            // script writes -1 into it from its third callback.
            out.print("\r\n                             <INPUT TYPE=\"hidden\" size=\"30\" id=\"");
            out.print("IDX");
            out.print("\" name=\"");
            out.print("IDX");
            out.print("\" VALUE=\"");
            out.print(f.getId());
            out.print("\">\r\n                             <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=\"30\" id=\"");
            out.print("NUME_FURNIZOR");
            out.print("\" name=\"");
            out.print("NUME_FURNIZOR");
            out.print("\" VALUE=\"");
            out.print(AppConstants.format(f.getNume()));
            out.print("\">\r\n                           </td>\r\n                         </TR>\r\n                     </table>\r\n             </td></tr>\r\n             <tr><td>&nbsp;</td></tr>\r\n             <tr class=\"compartiment\"><td colspan=\"2\">Locuri Consum:</td></tr>\r\n            <tr><td style=\"padding: 5px\">\r\n                <button type=\"button\" onclick=\"adaugaNLC()\">Adauga</button>\r\n                \r\n                    <table width=\"100%\" style=\"margin-top:5px\">\r\n                        <tr>\r\n                            <TH class=\"gsapthead\">NLC</TH>\r\n                            <TH class=\"gsapthead\">Localitate</TH>\r\n                            <TH class=\"gsapthead\">Adresa</TH>\r\n                            <TH class=\"gsapthead\" width=\"1%\" nowrap>Nivel Tensiune</TH>\r\n                            <TH class=\"gsapthead\" width=\"1%\" >Op.</TH>\r\n                        </tr>\r\n                        ");
            // The array is dereferenced without a null check; an empty array renders only the
            // header row and leaves all visible rows to the spare rows below.
            LocConsum locuri[] = eligibil.getLocuriConsum();
            // Every row repeats the same field names, so the browser posts NLC, LOCALITATE,
            // ADRESA, NIVEL_TENSIUNE and visiblex as parallel value lists in row order, and index
            // i in each list belongs to row tr{i}. Existing rows start with visiblex set to 1.
            for (int i = 0; i < locuri.length; i++) {
                out.print("\r\n                                <tr id=\"tr");
                out.print(i);
                out.print("\">\r\n                                    <input type=\"hidden\" name=\"visiblex\" value=\"1\">\r\n                                    <td><input class=\"gsapinputtext\" type=\"text\" name=\"");
                out.print("NLC");
                out.print("\" value=\"");
                // NLC is printed as the raw value, unlike the text fields around it, which pass
                // through AppConstants.format.
                out.print(locuri[i].getNlc());
                out.print("\"></td>\r\n                                    <td><input class=\"gsapinputtext\" type=\"text\" name=\"");
                out.print("LOCALITATE");
                out.print("\" value=\"");
                out.print(AppConstants.format(locuri[i].getLocalitate()));
                out.print("\"></td>\r\n                                    <td>\r\n                                        <textarea cols=\"50\" rows=\"1\" name=\"");
                out.print("ADRESA");
                out.print("\" >");
                out.print(AppConstants.format(locuri[i].getAdresa()));
                out.print("</textarea>\r\n                                    </td>\r\n                                    <td align=\"center\">\r\n                                        <select name=\"");
                out.print("NIVEL_TENSIUNE");
                // Option values 1 to 4 are the voltage levels, and -1 is the placeholder. A stored
                // level of 3 marks MT&JT as selected; any value outside 1 to 4 marks nothing, so
                // the browser shows the first option, Selectati:.
                out.print("\" class=\"gSAPSelect\">\r\n                                            <option value=\"-1\">Selectati:</option>\r\n                                            <option value=\"");
                out.print(1);
                out.print("\" ");
                out.print(locuri[i].getNivelTensiune() == 1 ? "selected" : "");
                out.print(" >JT</option>\r\n                                            <option value=\"");
                out.print(2);
                out.print("\" ");
                out.print(locuri[i].getNivelTensiune() == 2 ? "selected" : "");
                out.print(" >MT</option>\r\n                                            <option value=\"");
                out.print(3);
                out.print("\" ");
                out.print(locuri[i].getNivelTensiune() == 3 ? "selected" : "");
                out.print(" >MT&JT</option>\r\n                                            <option value=\"");
                out.print(4);
                out.print("\" ");
                out.print(locuri[i].getNivelTensiune() == 4 ? "selected" : "");
                out.print(" >IT</option>\r\n                                        </select>\r\n                                    </td>\r\n                                    <td nowrap align=\"center\">\r\n                                        <a href=\"javascript: del(");
                out.print(i);
                out.print(")\">Delete</a>\r\n                                    </td>\r\n                                </tr>\r\n                                ");
            }

            // hidden spare rows that the "Adauga" button reveals one at a time
            for (int i = 0; i < 50; i++) {
                out.print("\r\n                                <tr style=\"display: none\" id=\"tr");
                // Spare ids continue after the existing rows: with 3 places the spares are tr3 to
                // tr52. The DOM index of each visiblex therefore equals the number in its row id,
                // which del and adaugaNLC rely on.
                out.print(i + locuri.length);
                out.print("\">\r\n                                    <input type=\"hidden\" name=\"visiblex\" value=\"0\">\r\n                                    <td><input class=\"gsapinputtext\" type=\"text\" name=\"");
                out.print("NLC");
                out.print("\" value=\"\"></td>\r\n                                    <td><input class=\"gsapinputtext\" type=\"text\" name=\"");
                out.print("LOCALITATE");
                out.print("\" value=\"\"></td>\r\n                                    <td>\r\n                                        <textarea cols=\"50\" rows=\"1\" name=\"");
                out.print("ADRESA");
                out.print("\" ></textarea>\r\n                                    </td>\r\n                                    <td align=\"center\">\r\n                                        <select name=\"");
                out.print("NIVEL_TENSIUNE");
                out.print("\" class=\"gSAPSelect\">\r\n                                            <option value=\"-1\">Selectati:</option>\r\n                                            <option value=\"");
                out.print(1);
                out.print("\" >JT</option>\r\n                                            <option value=\"");
                out.print(2);
                out.print("\" >MT</option>\r\n                                            <option value=\"");
                out.print(3);
                out.print("\" >MT&JT</option>\r\n                                            <option value=\"");
                out.print(4);
                out.print("\" >IT</option>\r\n                                        </select>\r\n                                    </td>\r\n                                    <td nowrap align=\"center\">\r\n                                        <a href=\"javascript: del(");
                // del receives the same index as the row id, so it clears the fields at the
                // matching position in each parallel list.
                out.print(i + locuri.length);
                out.print(")\">Delete</a>\r\n                                    </td>\r\n                                </tr>\r\n                       ");
            }

            // Salveaza submits only when onSubmit returns true; Renunta leaves without posting and
            // goes to the show-clienti-eligibili list action.
            out.print("\r\n                    </table>\r\n               \r\n            </td></tr>\r\n            <tr>\r\n                <TD align=\"left\" valign=top>\r\n                    <input type=\"button\" onclick=\"if( onSubmit()) this.form.submit() \" value=\"Salveaza\"/> &nbsp;&nbsp;&nbsp;\r\n                    <input type=\"button\" onclick=\"window.location = '");
            out.print(GlobalAppConstants.APP_NAME);
            // adaugaNLC scans visiblex backwards for the last row marked 1 and reveals the next
            // one. With rows 0 and 1 visible it shows tr2; with none visible the loop ends at -1
            // and tr0 is shown. A deleted middle row is not reused, because the scan starts after
            // the last visible row. del marks a row 0, blanks its inputs, resets its select to the
            // placeholder and hides it, but the row is still posted.
            out.print("?action=show-clienti-eligibili'\" value=\"Renunta\"/>\r\n                </TD>\r\n            </TR>\r\n        </FORM>\r\n    </TABLE>\r\n</td></TR>\r\n</TABLE>\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function adaugaNLC(){\r\n        var n = document.zaforma.visiblex.length;\r\n        for( var i = n-1; i >= 0 ; i--){\r\n            if( document.zaforma.visiblex[i].value==\"1\") break;\r\n        }\r\n\r\n        i++;\r\n        document.zaforma.visiblex[i].value=\"1\";\r\n        Element.show(\"tr\"+i);\r\n    }\r\n\r\n    function del(index){\r\n        document.zaforma.visiblex[ index].value=\"0\";\r\n\r\n        document.zaforma.");
            out.print("NLC");
            out.print("[ index].value = \"\";\r\n        document.zaforma.");
            out.print("LOCALITATE");
            out.print("[ index].value = \"\";\r\n        document.zaforma.");
            out.print("ADRESA");
            out.print("[ index].value = \"\";\r\n        document.zaforma.");
            out.print("NIVEL_TENSIUNE");
            // onSubmit pairs visiblex with NLC by index and checks only rows marked 1; hidden and
            // deleted rows are skipped whatever their contents.
            out.print("[ index].selectedIndex = 0;\r\n        Element.hide(\"tr\"+index);\r\n    }\r\n\r\n    function onSubmit(){\r\n        try{\r\n            var arr1 = document.zaforma.visiblex;\r\n            var arr2 = document.zaforma.");
            out.print("NLC");
            // Checks run in order: NLC must be non-empty, then numeric and above zero, so "abc" or
            // "0" fail. Locality and address fail only when blank after trim. The first failing
            // field is alerted, selected and focused, and the form is not submitted.
            out.print(";\r\n            for( var i=0; i < arr1.length; i++){\r\n                \r\n                if( arr1[i].value == \"1\"){\r\n                    var message = null;\r\n                    var obj;\r\n                    if( arr2[i].value.length == 0){\r\n                        message = \"Introduceti NLC-ul\";\r\n                        obj = arr2[i];\r\n                    }else if( isNaN( arr2[i].value) || arr2[i].value <= 0){\r\n                        message = \"Introduceti corect NLC-ul\";\r\n                        obj = arr2[i];\r\n                    }else{\r\n\r\n                        if( document.zaforma.");
            out.print("LOCALITATE");
            out.print("[i].value.trim().length == 0){\r\n                            message = \"Introduceti localitatea\";\r\n                            obj = document.zaforma.");
            out.print("LOCALITATE");
            out.print("[i];\r\n                        }else if( document.zaforma.");
            out.print("ADRESA");
            out.print("[i].value.trim().length == 0){\r\n                            message = \"Introduceti adresa\";\r\n                            obj = document.zaforma.");
            out.print("ADRESA");
            // Any script error inside validation is alerted and also blocks submission, because
            // the catch falls through to return false.
            out.print("[i];\r\n                        }\r\n                    }\r\n\r\n                    if( message != null){\r\n                        alert( message);\r\n                        obj.select();\r\n                        obj.focus();\r\n                        return false;\r\n                    }\r\n                }\r\n            }\r\n\r\n            return true;\r\n        } catch (e){\r\n            alert( e.message);\r\n        }\r\n        return false;\r\n    }\r\n\r\n    var ac_furnizor = new AutoAssist(\"");
            out.print("NUME_FURNIZOR");
            // The first callback builds the lookup URL from the current text box value, which is
            // appended unencoded after q=.
            out.print("\",\r\n        function() {\r\n\t\t    return \"");
            out.print(GlobalAppConstants.APP_NAME);
            out.print("?action=callcenter_cautaFurnizor&q=\" + this.txtBox.value;\r\n\t    },\r\n        function(){\r\n            $('");
            out.print("IDX");
            out.print("').value=\"-1\"; \r\n        }\r\n    );\r\n\r\n\r\n    document.zaforma.");
            out.print("NUME_CLIENT");
            // Focus and selection go to the client name field when the script runs, which happens
            // as the page is parsed.
            out.print(".select();\r\n    document.zaforma.");
            out.print("NUME_CLIENT");
            out.print(".focus();\r\n</script>\r\n\r\n\r\n");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown unhandled instead of being turned into
            // an error page.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            // SkipPageException just ends the page quietly. Any other failure first discards the
            // buffered partial HTML, so the error page is not appended to half a form.
            if (!(t instanceof SkipPageException)) {
                try {
                    // clear throws IOException once part of the buffer has already been flushed;
                    // that is ignored so the error can still be reported.
                    out.clear();
                } catch (IOException e) {
                }
                jspxPageContext.handlePageException(t);
            }
            return;
        } finally {
            // The page context is released on every path, including the early return and the
            // rethrown errors.
            service.releasePageContext(pageContext);
        }
    }
}
