/*
 * Renders an admin page for browsing, adding, editing and deleting the entries of one nomenclator
 * type. The type comes from the tip request parameter when it is positive, otherwise from the
 * session attribute sessionTipSelectat, otherwise it defaults to 1. A positive parameter is also
 * stored in the session, so later requests without it keep the same selection.
 * NomAccessDB.getAllNom supplies the listed rows, and a NomenclatorBinder request attribute, when
 * present, prefills the add row. The output is a type selector form, an add row, an editable and a
 * read-only row for each entry, and inline script that toggles those rows and posts to the
 * save-nomenclator or delete-nomenclator actions.
 */
import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.binder.NomenclatorBinder;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Show nomenclatoare
 */
public class JEE_jsp_WEB_2d_INF_pagelet_admin_nomenclator_showNomenclatorGeneral_1471592527045 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {
    /**
     * These parameter names are used for the selector, the hidden fields and the text inputs. The
     * script also uses COD_GRUPA_PARAM as the form property that onEdit selects, so the page, its
     * forms and the script stay consistent when one of them is renamed.
     */
    static private final String TIP_PARAM = "tip";
    static private final String ID_PARAM = "id";
    static private final String COD_GRUPA_PARAM = "cod_grupa";
    static private final String COD_PARAM = "cod";
    static private final String DESCRIERE_PARAM = "descriere";

    /**
     * Escapes the five characters that can end a quoted attribute or open a tag. A null input
     * gives an empty string. Example: a<"b becomes a&lt;&quot;b.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        // The builder starts at the input length, which is exact when nothing needs escaping; each
        // escaped character grows the result by several characters.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote is escaped as well, so the result fits inside single-quoted or
                // double-quoted attributes as well as element text.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Writes the whole page to out for one request. Any Throwable other than ThreadDeath,
     * OutOfMemoryError or SkipPageException discards buffered output and goes to the page
     * context's exception handler, and the page context is released on every path.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
            throws java.io.IOException, javax.servlet.ServletException

    {
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_page_context = null;
        javax.servlet.http.HttpSession session = null;
        com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl _jspx_servletContext = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;

        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // The arguments ask for a session (true), a 32768-character buffer and autoflush. The
        // session can therefore be used below without a null check, and the buffer lets the error
        // path clear output that has not yet been flushed.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        config = pageContext.getServletConfig();
        application = pageContext.getServletContext();
        _jspx_page_context = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext;
        _jspx_servletContext = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) _jspx_page_context.getServletContext();
        _jspx_servletContext.getApplicationContext().getInjectionWrapper();
        session = _jspx_page_context.getSession();
        // The content type can only change before the response is committed, so the call is
        // skipped once headers have gone out.
        if (!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        out = _jspx_page_context.getOut();

        try {
            // -1 is passed as the fallback value. Any tip that is not above zero falls through to
            // the session branch.
            int tip = ObjectUtils.getIntValue(request.getParameter( TIP_PARAM), -1);
            int tipSelectat = 1;

            // Example: tip=7 selects 7, stores it in the session and marks Echipamente as
            // selected. A later request with no tip reads 7 back from the session. With no
            // parameter and no session value, tipSelectat stays 1.
            if( tip > 0 ) {
                tipSelectat = tip;
                session.setAttribute("sessionTipSelectat", new Integer(tipSelectat));
            } else {
                Integer intTip = (Integer)session.getAttribute("sessionTipSelectat");
                int tipSession = intTip != null ? intTip.intValue() : -1;
                if( tipSession > 0)
                    tipSelectat = tipSession;
            }

            // When a binder is present, its bean fills the add row's inputs. Otherwise a new
            // Nomenclator is used, and its getters decide whether those inputs start blank.
            NomenclatorBinder binder = (NomenclatorBinder)request.getAttribute("binderNom");
            Nomenclator bean = binder != null ?  (Nomenclator)binder.getBean() : new Nomenclator();
            // The length of this array also names the add form, so the add form's index follows
            // the last row's index.
            Nomenclator[] noms = NomAccessDB.getAllNom( tipSelectat);
            // The selector form posts to show-nomenclator, and its onchange submits immediately,
            // so choosing a type reloads the page with the new tip.
            out.print("\r\n\r\n\r\n<table width=\"100%\"><tr><td>\r\n    <form name=\"");
            out.print("formCaut");
            out.print("\" style=\"margin-bottom: 0\" action=\"");
            out.print( AppConstants.APP_NAME);
            out.print("?action=show-nomenclator\" method=\"post\">\r\n        <label>\r\n            Nomenclator:\r\n            <select name=\"");
            out.print(TIP_PARAM);
            out.print("\" onchange=\" document.");
            out.print("formCaut");
            out.print(".submit()\" class=\"gSAPSelect\">\r\n                <option value=\"");
            // Option values run from 1 to 28 but skip 15, 19 and 26, and each option prints
            // selected only when it equals tipSelectat. A stored type with no matching option,
            // such as 15, leaves nothing marked, so the browser shows the first option.
            out.print( 1);
            out.print("\" ");
            out.print( tipSelectat == 1 ? "selected" : "");
            out.print(" >Ansambluri</option>\r\n                <option value=\"");
            out.print( 2);
            out.print("\" ");
            out.print( tipSelectat == 2 ? "selected" : "");
            out.print(" >Cauze</option>\r\n                <option value=\"");
            out.print( 3);
            out.print("\" ");
            out.print( tipSelectat == 3 ? "selected" : "");
            out.print(" >Cauze ech</option>\r\n                <option value=\"");
            out.print( 4);
            out.print("\" ");
            out.print( tipSelectat == 4 ? "selected" : "");
            out.print(" >Cauze grupe</option>\r\n                <option value=\"");
            out.print( 5);
            out.print("\" ");
            out.print( tipSelectat == 5 ? "selected" : "");
            out.print(" >Celule</option>\r\n                <option value=\"");
            out.print( 6);
            out.print("\" ");
            out.print( tipSelectat == 6 ? "selected" : "");
            out.print(" >Componente</option>\r\n                <option value=\"");
            out.print( 7 );
            out.print("\" ");
            out.print( tipSelectat == 7 ? "selected" : "");
            out.print(" >Echipamente</option>\r\n                <option value=\"");
            out.print( 8 );
            out.print("\" ");
            out.print( tipSelectat == 8 ? "selected" : "");
            out.print(" >Elemente</option>\r\n                <option value=\"");
            out.print( 9);
            out.print("\" ");
            out.print( tipSelectat == 9 ? "selected" : "");
            out.print(" >Frecv det</option>\r\n                <option value=\"");
            out.print( 10);
            out.print("\" ");
            out.print( tipSelectat == 10 ? "selected" : "");
            out.print(" >Functionare AMC</option>\r\n                <option value=\"");
            out.print( 11);
            out.print("\" ");
            out.print( tipSelectat == 11 ? "selected" : "");
            out.print(" >Grupe Cauze ECH</option>\r\n                <option value=\"");
            out.print( 12);
            out.print("\" ");
            out.print( tipSelectat == 12 ? "selected" : "");
            out.print(" >Grupe ECH</option>\r\n                <option value=\"");
            out.print( 13);
            out.print("\" ");
            out.print( tipSelectat == 13 ? "selected" : "");
            out.print(" >Grupe instalatii</option>\r\n                <option value=\"");
            out.print( 14 );
            out.print("\" ");
            out.print( tipSelectat == 14 ? "selected" : "");
            out.print(" >Instalatii</option>\r\n                <option value=\"");
            out.print( 16);
            out.print("\" ");
            out.print( tipSelectat == 16 ? "selected" : "");
            out.print(" >Manifestari</option>\r\n                <option value=\"");
            out.print( 17);
            out.print("\" ");
            out.print( tipSelectat == 17 ? "selected" : "");
            out.print(" >Meteo</option>\r\n                <option value=\"");
            out.print( 18);
            out.print("\" ");
            out.print( tipSelectat == 18 ? "selected" : "");
            out.print(" >Mod tratare neutru</option>\r\n                <option value=\"");
            out.print( 20 );
            out.print("\" ");
            out.print( tipSelectat == 20 ? "selected" : "");
            out.print(" >Prilejuri</option>\r\n                <option value=\"");
            out.print( 21);
            out.print("\" ");
            out.print( tipSelectat == 21 ? "selected" : "");
            out.print(" >Puteri pac</option>\r\n                <option value=\"");
            out.print( 22);
            out.print("\" ");
            out.print( tipSelectat == 22 ? "selected" : "");
            out.print(" >Puteri pap</option>\r\n                <option value=\"");
            out.print( 23 );
            out.print("\" ");
            out.print( tipSelectat == 23 ? "selected" : "");
            out.print(" >Regimuri de functionare</option>\r\n                <option value=\"");
            out.print( 24);
            out.print("\" ");
            out.print( tipSelectat == 24 ? "selected" : "");
            out.print(" >Reparatii</option>\r\n                <option value=\"");
            out.print( 25);
            out.print("\" ");
            out.print( tipSelectat == 25 ? "selected" : "");
            out.print(" >Rez incerc profilactice</option>\r\n                <option value=\"");
            out.print( 27 );
            out.print("\" ");
            out.print( tipSelectat == 27 ? "selected" : "");
            out.print(" >Tari</option>\r\n                <option value=\"");
            out.print( 28);
            out.print("\" ");
            out.print( tipSelectat == 28 ? "selected" : "");
            out.print(" >Tensiuni nominale</option>\r\n            </select>\r\n        </label>\r\n    </form></td>\r\n    <td class=\"align-right\">\r\n        ");
            // When Application.runAsAparatCentral() is true, the same check leaves out this
            // button, the extra header column, the add row's cells and each row's edit and delete
            // cells.
            if ( !Application.runAsAparatCentral() ) {
                out.print("\r\n            <input type=\"button\" onclick=\"jQuery('#add-nom-row').show()\" value=\"Adaugă\"/>\r\n        ");
            }
            out.print("\r\n    </td>\r\n</tr>\r\n</table>\r\n\r\n<table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n    <thead>\r\n        <tr>\r\n            <th height=25 noWrap width=70 class=\"align-center\">Cod Grupa</th>\r\n            <th nowrap width=60 class=\"align-center\">Cod</th>\r\n            <th nowrap >Descriere</th>\r\n            ");
            if ( !Application.runAsAparatCentral() ) {
                out.print("\r\n                <th nowrap width=\"1%\">&nbsp;</th>\r\n            ");
            }
            out.print("\r\n        </tr>\r\n    </thead>\r\n    <tbody>\r\n    ");
 // add
            out.print("\r\n    <tr align=\"center\" id=\"add-nom-row\" ");
            // The add row stays hidden unless the action parameter equals save-nomenclator. The
            // Adaugă button above shows it through its id, add-nom-row.
            if( !"save-nomenclator".equals( request.getParameter("action"))) {
            out.print(" class=\"hidden\" ");
            }
            out.print(" >\r\n        <form name=\"");
            // Row forms are named formName0 through formName(n-1). With 3 entries, the add form
            // becomes formName3 and does not collide with any of them.
            out.print("formName" + (noms.length) );
            out.print("\" action=\"");
            out.print( AppConstants.APP_NAME);
            out.print("?action=save-nomenclator\" method=\"post\" onsubmit=\"return onSalveaza( this)\">\r\n            <input type=\"hidden\" name=\"");
            out.print(  TIP_PARAM);
            out.print("\" value=\"");
            out.print( tipSelectat);
            out.print("\"/>\r\n            <input type=\"hidden\" name=\"");
            out.print( ID_PARAM);
            // The add form posts id -1 and the selected type, while each existing row posts its
            // own getId() and getTip().
            out.print("\" value=\"-1\"/>\r\n\r\n            ");
            if ( !Application.runAsAparatCentral() ) {
            out.print("\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
            out.print( COD_GRUPA_PARAM );
            out.print("\"  value=\"");
            // A code of -1 gives an empty input, and any other code prints as its decimal string.
            // For example, 12 gives "12".
            out.print( (bean.getCodGrupa() != -1L) ? String.valueOf( bean.getCodGrupa()) : "");
            out.print("\">\r\n            </td>\r\n            <td>\r\n                <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
            out.print( COD_PARAM );
            out.print("\"  value=\"");
            out.print( (bean.getCod() != -1L) ? String.valueOf( bean.getCod()) : "");
            out.print("\">\r\n            </td>\r\n            <td align=\"left\">\r\n                <input class=\"gsapinputtext\" type=\"text\" size=\"70\"  align=\"left\" name=\"");
            out.print( DESCRIERE_PARAM );
            out.print("\"  value=\"");
            // The description sits inside a double-quoted value attribute, so it is escaped.
            // escapeHtml also turns null into an empty string.
            out.print( escapeHtml( ObjectUtils.getStringValue( bean.getDescriere())) );
            out.print("\">\r\n            </td>\r\n            ");
            }
            if ( !Application.runAsAparatCentral() ) {
            out.print("\r\n            <td>\r\n                <nobr>\r\n                    <input type=\"submit\" value=\"Adaugă\"/>\r\n                    <input type=\"button\" value=\"Renunţă\" onclick=\"Element.hide('add-nom-row')\"/>\r\n                </nobr>\r\n            </td>\r\n            ");
            }
            out.print("\r\n        </form>\r\n    </tr>\r\n    ");

        // iterare
        for( int i = 0; i < noms.length; i++) {
            Nomenclator nom = noms[i];
            out.print("\r\n        <form name=\"");
            out.print("formName" + i );
            out.print("\" action=\"");
            out.print( AppConstants.APP_NAME);
            out.print("?action=save-nomenclator\" method=\"post\" onsubmit=\"return onSalveaza( this)\">\r\n            <input type=\"hidden\" name=\"");
            out.print(  TIP_PARAM);
            out.print("\" value=\"");
            // The hidden tip comes from the entry itself rather than from tipSelectat.
            out.print( nom.getTip());
            out.print("\"/>\r\n            <input type=\"hidden\" name=\"");
            out.print( ID_PARAM);
            out.print("\" value=\"");
            out.print( nom.getId());
            out.print("\"/>\r\n            <tr align=\"center\" id=\"tr_inputs");
            out.print( i );
            out.print("\" style=\"display:none\">\r\n                <td>\r\n                    <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
            out.print( COD_GRUPA_PARAM );
            out.print("\"  value=\"");
            // Codes follow the same -1-to-empty rule here as in the add row and the text cells
            // below.
            out.print( (nom.getCodGrupa() != -1L) ? String.valueOf( nom.getCodGrupa()) : "");
            out.print("\">\r\n                </td>\r\n                <td>\r\n                    <input class=\"gsapinputtext\" type=\"text\" size=\"5\" name=\"");
            out.print( COD_PARAM );
            out.print("\"  value=\"");
            out.print( (nom.getCod() != -1L) ? String.valueOf( nom.getCod()) : "");
            out.print("\">\r\n                </td>\r\n                <td align=\"left\">\r\n                    <input class=\"gsapinputtext\" type=\"text\" size=\"70\" align=\"left\" name=\"");
            out.print( DESCRIERE_PARAM );
            out.print("\"  value=\"");
            out.print( escapeHtml( ObjectUtils.getStringValue( nom.getDescriere())) );
            // Renunţă calls onRenunta(i), which hides the inputs row that is currently open and
            // shows its text row again.
            out.print("\">\r\n                </td>\r\n                <td nowrap>\r\n                    <input type=\"submit\" value=\"Salvează\" >\r\n                    <input type=\"button\" value=\"Renunţă\" onclick=\"onRenunta( ");
            out.print( i );
            out.print(")\" >\r\n                </td>\r\n            </tr>\r\n            <tr align=\"center\" id=\"tr_text");
            out.print( i );
            out.print("\">\r\n                <td >\r\n                    ");
            out.print( (nom.getCodGrupa() != -1L) ? String.valueOf( nom.getCodGrupa()) : "");
            out.print("\r\n                </td>\r\n                <td >\r\n                    ");
            out.print( (nom.getCod() != -1L) ? String.valueOf( nom.getCod()) : "");
            out.print("\r\n                </td>\r\n                <td  align=\"left\">\r\n                    ");
            // The description is escaped here too, because it is written as element text.
            out.print( escapeHtml( ObjectUtils.getStringValue( nom.getDescriere())) );
            out.print("\r\n                </td>\r\n                ");
            // Only these Editează and Şterge buttons call onEdit and onDelete, so when they are
            // left out, the inputs rows are never shown.
            if ( !Application.runAsAparatCentral() ) {
                out.print("\r\n                    <td  nowrap>\r\n                        <nobr>\r\n                            <input type=\"button\" value=\"Editează\" onclick=\"onEdit(");
                out.print( i);
                out.print(")\" />\r\n                            <input type=\"button\" value=\"Şterge\" onclick=\"onDelete(");
                out.print( i);
                out.print(")\" />\r\n                        </nobr>\r\n                    </td>\r\n                ");
            }
            out.print("\r\n            </tr>\r\n        </form>        \r\n    ");
        }
            // getForma evaluates the string 'document.formName' + index to reach a form by name.
            // currentEditingFormaIndex holds the one row open for editing (-1 for none), so onEdit
            // first restores the previously open row before opening the new one.
            out.print("\r\n\r\n    </tbody>\r\n</table>\r\n\r\n\r\n<script type=\"text/javascript\">\r\n    var currentEditingFormaIndex = -1;\r\n\r\n    function getForma(index){\r\n        return  eval( 'document.");
            out.print("formName");
            // After opening the row, onEdit selects the text of that form's cod_grupa input; the
            // property name is filled in from COD_GRUPA_PARAM.
            out.print("' + index);\r\n    }\r\n\r\n    function onEdit( index){\r\n        if( currentEditingFormaIndex != -1){\r\n            $('tr_inputs'+currentEditingFormaIndex).style.display = 'none';\r\n            $('tr_text'+currentEditingFormaIndex).style.display = '';\r\n        }\r\n\r\n        currentEditingFormaIndex = index;\r\n        $('tr_inputs'+currentEditingFormaIndex).style.display = '';\r\n        $('tr_text'+currentEditingFormaIndex).style.display = 'none';\r\n        getForma( index).");
            out.print( COD_GRUPA_PARAM);
            // After confirmation, onDelete changes that row's form action to delete-nomenclator
            // and submits it, so the request carries the row's hidden tip and id along with its
            // current inputs.
            out.print(".select();\r\n    }\r\n\r\n    function onRenunta( index){\r\n        if( currentEditingFormaIndex != -1){\r\n            $('tr_inputs'+currentEditingFormaIndex).style.display = 'none';\r\n            $('tr_text'+currentEditingFormaIndex).style.display = '';\r\n        }\r\n\r\n        currentEditingFormaIndex = -1;\r\n    }\r\n\r\n    function onSalveaza( forma){        \r\n        return isValidData( forma);            \r\n    }\r\n\r\n    function onDelete( index){\r\n        if( confirm( 'Doriti sa stergeti intrarea ?')){\r\n            var forma = getForma(index);\r\n            forma.action = \"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=delete-nomenclator\";\r\n            forma.submit();\r\n        }\r\n    }\r\n\r\n    function isValidData( forma){\r\n        return true;\r\n    }\r\n\r\n</script>");
        } catch( java.lang.ThreadDeath tde) {
            throw tde;
        } catch( java.lang.OutOfMemoryError ome) {
            throw ome;
        } catch( java.lang.Throwable t) {
            // SkipPageException ends the page without error handling. For other errors,
            // out.clear() discards unflushed output; it throws IOException if the buffer was
            // already flushed, and that exception is ignored so the handler still runs.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                try {
                    out.clear();
                } catch( java.io.IOException o) {
                }
                _jspx_page_context.handlePageException( t);
            }
        } finally {
            // The page context is released in finally so it is given back on success and on error
            // alike.
            _jspxFactory.releasePageContext( pageContext);
        }

    }
}
