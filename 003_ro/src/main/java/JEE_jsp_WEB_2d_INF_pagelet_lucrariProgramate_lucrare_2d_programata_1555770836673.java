/*
 * Renders the edit form for one scheduled-work record, a LucrareProgramata, inside a page template
 * tag. _jspService reads the logged-in user, centre and crew from the session and gets the bean
 * and its validation messages from a LucrareProgramataBinder. It then looks up the branch,
 * sub-branch and centre categories and prints the whole form and its client scripts into a pushed
 * body buffer. The breadcrumb is first rendered into a separate buffer by invokeLocalizareTag
 * through BreadcrumbFragment, and both texts are trimmed and handed to the template tag, which
 * renders last. escapeHtml encodes bean and binder values before they go into attributes and
 * element text, and several links rewrite the form action to add or delete addresses and intervals
 * before submitting.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.CategoriiInstalatii;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.ComandaSAP;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.CategoryUtils;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ListItemUtils;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.Mediu;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lib.view.LucrareProgramataxFieldsView;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.action.lucrariProgramate.EditorLucrareHelper;
import ro.melsatia.lpod.db.ComandaSAPAccessDB;
import ro.melsatia.lpod.obj.TipEchipaDeLucru;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

/**
 * Each request is served by one _jspService call. The class declares no fields, so everything a
 * request needs, from the page context to the tag instances, lives in locals of that call and in
 * the BreadcrumbFragment it creates.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_lucrare_2d_programata_1555770836673 extends JspBase {

/**
 * Runs in a fixed order: get the page context and session, set the content type, render everything
 * inside the try block, and release the page context in finally. A failure anywhere in rendering
 * lands in the catch blocks, which hand it to the page context's exception handling instead of
 * letting it escape.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException {

    PageContext _jspx_page_context = null;
    HttpSession session = null;

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Asks for a page context with no error page URL, with a session (needsSession true), a
    // 32768-byte output buffer and autoflush on. The context obtained here must be handed back
    // through releasePageContext, which the finally block at the end does.
    _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    _jspx_page_context.getServletConfig();
    _jspx_page_context.getServletContext();

// The cast to PageContextImpl is needed because the breadcrumb helper takes that engine class. It
// relies on the factory returning the engine's own implementation; otherwise a ClassCastException
// is thrown here, before the try block starts.
PageContextImpl jspxPageContext = (PageContextImpl)_jspx_page_context;
// The application's injection wrapper. Each tag instance is passed through inject before use and
// through invokePreDestroyMethod after doTag, so any tag added to this page needs both calls
// around it.
InjectionWrapper resourceInjector = ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    // The session feeds the three LpodSessionUtils getters below, which supply the user, centre
    // and crew that steer several rendering choices in the crew select and the load-time scripts.
    session = _jspx_page_context.getSession();

    // Pagelet initialization

    if (!response.isCommitted()) {
      response.setContentType("text/html;charset=UTF-8");
    }

    // out starts as the page writer and is reassigned by every pushBody and popBody below. Code
    // between a push and its pop writes into a BodyContent buffer, not to the response.
    JspWriter out = _jspx_page_context.getOut();
Object _jspx_pagelet = this;
    // JSP content

    try {


// user, centruExploatare and formatiaDeLucru are dereferenced later without null checks: the
// ieLevel test, isCentruCuFormatiiShmekere and the single crew option. A missing session value
// therefore ends in the catch block and handlePageException.
User user = LpodSessionUtils.getUserLogat(session);
Category centruExploatare = LpodSessionUtils.getCentru(session);
Category formatiaDeLucru = LpodSessionUtils.getFormatia(session);
// printVersion is true when either the request parameter or the request attribute equals the
// string "true". A Boolean attribute does not match, because equals compares against a String.
// Example: ?printVersion=true gives true, while an attribute set to Boolean.TRUE gives false. The
// value is printed as a bare JavaScript literal into every buildParams call in the fill functions.
boolean printVersion = ("true".equals(request.getParameter("printVersion")) && request.getParameter("printVersion") != null)
                        || ("true".equals(request.getAttribute("printVersion")) && request.getAttribute("printVersion") != null);

// The binder supplies the bean, the custom validation messages and, through getPropertyValue, the
// values shown for the main date inputs and the three user-count inputs. Every other field reads
// the bean's getters directly.
LucrareProgramataBinder binder = EditorLucrareHelper.getBinder( request);

LucrareProgramata bean = (LucrareProgramata) binder.getBean();

// Each of the three lookups falls back to an empty Category when getById returns null. This lets
// the getName, getCodSap and getId calls in rows 2.1 to 2.3 run for a record with a missing or
// unknown branch, sub-branch or centre; what those rows then show depends on Category's defaults.
Category filialaBean = CategoryAccessDB.getById( bean.getFilialaId());
if( filialaBean == null){
    filialaBean = new Category();
}

Category sucursalaBean = CategoryAccessDB.getById( bean.getSucursalaId());
if( sucursalaBean == null){
    sucursalaBean = new Category();
}

Category centruBean = CategoryAccessDB.getById( bean.getCentruId());
if( centruBean == null){
    centruBean = new Category();
}

// codCe is the centre's SAP code as read on the server. It is written into the statii, bobine,
// celule, bare, linii, derivatii, papt and trafo suggester URLs, so those lists are scoped to this
// value and not to the hidden centruIdh field that a crew change can rewrite in the browser.
String codCe = centruBean.getCodSap();

// Messages are looked up by the exact field name of each rendered input, for example LOCALITATE0
// or DATA_STARTIL2. Renaming an input therefore also means renaming the key under which the binder
// stores its message.
Map customValidationMessages = binder.getCustomValidationMessages();

// The map comes from the request attribute eq.lf.map and FisaUtils reduces it to an int array. The
// page prints indexes 0 to 7 into the script at the end, so the array must hold at least eight
// entries or that print throws ArrayIndexOutOfBoundsException.
HashMap map = (java.util.HashMap) request.getAttribute("eq.lf.map");
int[] codeFlags = FisaUtils.getCodeFlags(map);

// Used once, to fill the user-names input in section 3 for this record's id.
LucrareProgramataxFieldsView lpxView = new LucrareProgramataxFieldsView();

// The template tag wraps the whole page. It gets a title here, then a breadcrumb string and a body
// string, both captured from buffers below, and renders only when doTag runs at the end of the try
// block. setParent(null) marks it as a top-level tag.
tag_template_2d_lp_1875650_1618159820409 _jspx_comp_0 = new tag_template_2d_lp_1875650_1618159820409();
resourceInjector.inject(_jspx_comp_0);
_jspx_comp_0.setJspContext(jspxPageContext);
_jspx_comp_0.setParent(null);
_jspx_comp_0.setTitle("Lucrare programata");
// The first pushBody redirects output so that the breadcrumb tag writes into a buffer. Its text is
// read and trimmed, and the buffer is popped before the second pushBody starts the form buffer.
// The pushes and pops must stay balanced, or later output goes to the wrong writer.
out = _jspx_page_context.pushBody();
// A true result from invokeLocalizareTag returns at once, before the template tag is given
// anything; the finally block still releases the page context. The method shown returns false once
// its tag has finished, so rendering continues.
if (invokeLocalizareTag(jspxPageContext, null)) {
    return;
}
String breadcrumbText = ((BodyContent)out).getString();
breadcrumbText = breadcrumbText.trim();
out = _jspx_page_context.popBody();
_jspx_comp_0.setBreadcrumb(breadcrumbText);
// Everything printed from here to the end of the try block goes into this buffer and becomes the
// template's body: the form and all of its scripts. Nothing of it reaches the response until doTag
// runs.
out = _jspx_page_context.pushBody();
// The form posts to APP_NAME with action save-lucrare and submits only when onSubmit(), defined
// near the end of the page, returns true. Other links reuse this same form by rewriting
// document.zaforma.action, so every one of those actions receives all current field values.
out.print( "\r\n\r\n        <table border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" id=\"formTable\">\r\n        <tr>\r\n            <th class=\"gsapthead\" colSpan=2 height=25 noWrap>&nbsp;Fişa lucrare programată&nbsp;</th>\r\n        </tr>\r\n\r\n        <FORM NAME=\"zaforma\" ACTION=\"");
out.print( AppConstants.APP_NAME);
// The hidden inputs carry the record's id and its branch, sub-branch and centre ids back to the
// server. The centre id is sent under SECTIE_ID_TO_SAVE, separately from the centruId field
// printed in row 2.3.
out.print( "?action=save-lucrare\" METHOD=POST onsubmit=\"return onSubmit()\">\r\n        <INPUT TYPE=\"hidden\" NAME=\"");
out.print( "id");
out.print( "\" VALUE=\"");
out.print( bean.getId());
out.print( "\"/>\r\n        <INPUT TYPE=\"hidden\" NAME=\"");
out.print( "filialaId");
out.print( "\" VALUE=\"");
out.print( bean.getFilialaId());
out.print( "\"/>\r\n        <INPUT TYPE=\"hidden\" NAME=\"");
out.print( "sucursalaId");
out.print( "\" VALUE=\"");
out.print( bean.getSucursalaId());
out.print( "\"/>\r\n        <INPUT TYPE=\"hidden\" NAME=\"");
out.print( "SECTIE_ID_TO_SAVE");
out.print( "\" VALUE=\"");
out.print( bean.getCentruId());
// The version is shown as plain text beside the number field and has no input, so it is not posted
// with the form.
out.print( "\"/>\r\n\r\n        <TR>\r\n            <TD width=\"25%\">\r\n                <b>1.</b> Numar curent lucrare:\r\n            </TD>\r\n\r\n            <TD width=\"75%\">\r\n                <span style=\"float:right;\">v. ");
out.print( ObjectUtils.getStringValue(bean.getVersion()));
out.print( "</span>\r\n                <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" readonly name=\"");
out.print( "numar");
out.print( "\"\r\n                       VALUE=\"");
// The number field is read-only in the browser. LucrareProgramataUtils derives its value from the
// bean, not from the binder.
out.print( LucrareProgramataUtils.getNumar(bean));
out.print( "\">\r\n            </TD>\r\n        </TR>\r\n        <script type=\"text/javascript\">\r\n            var input = jQuery(\"input[name=\" + \"");
out.print( "numar");
out.print( "\" + \"]\");\r\n        </script>\r\n\r\n        <TR>\r\n        <TD valign=top>\r\n            <b>2.</b> Localizare lucrare:\r\n            ");
 

    // The order lookup happens only when the bean carries a non-empty order number. With an empty
    // number, or when ComandaSAPAccessDB finds no order, comanda stays null and the whole
    // collapsible order block is left out.
    ComandaSAP comanda = null;
    if( !StringUtils.isZeroLength( bean.getNumarComanda()) ){
    	comanda = ComandaSAPAccessDB.getByNumar( bean.getNumarComanda());
    }
    
    if( null != comanda ){
    
    // The order details start hidden (display: none) and are toggled by clicking the Comanda label
    // with the Prototype Element.toggle helper. The style rule is printed inline because the block
    // exists only when an order was found.
    out.print( "\r\n            <br>\r\n\r\n            <div onclick=\" Element.toggle('dateEveniment');\"\r\n                 style=\"cursor:pointer; margin-top: 10px; color: blue; font-size: 12px\"> Comanda\r\n            </div>\r\n            <style type=\"text/css\">\r\n                #dateEveniment {\r\n                    background-color: #99ff99;\r\n                    font-size: 10px;\r\n                }\r\n            </style>\r\n\r\n            <div id=\"dateEveniment\" style=\"display: none\">\r\n                <b>NR_COMANDA :</b> ");
out.print( comanda.getNrComanda());
out.print( "<br>\r\n                <b>NR_NOTIFICARE :</b> ");
// Each order field goes through String.valueOf before escapeHtml, so a null field prints the text
// null instead of an empty value.
out.print( escapeHtml(String.valueOf(comanda.getNrNotificare())));
out.print( "<br>\r\n                <b>ULPI:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getUlpi())));
out.print( "<br>\r\n                <b>ID_OBIECT:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getIdObiect())));
out.print( "<br>\r\n                <b>NR_ECHIPAMENT:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getNrEchipament())));
out.print( "<br>\r\n                <b>DESC.:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getDescriereObiectTehnic())));
out.print( "<br>\r\n                <b>TIP_OB_TEHNIC:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getTipObiectTehnic())));
out.print( "<br>\r\n                <b>TEXT_TIP_OB_TEHNIC:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getTextTipObiectTehnic())));
out.print( "<br>\r\n                <b>LOC_FUNCTIONAL:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getLocFunctional())));
out.print( "<br>\r\n                <b>TEXT_LOC_FUNCTIONAL:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getTextLocFuctional())));
out.print( "<br>\r\n                <b>TEXT:</b> ");
out.print( escapeHtml(String.valueOf(comanda.getText())));
out.print( "<br>\r\n                <b>DATA_COM:</b> ");
out.print( AppConstants.format(comanda.getDataComanda()));
out.print( "<br>\r\n            </div>\r\n            ");

        }
    
// The three code fields in rows 2.1 to 2.3 are disabled, and browsers do not submit disabled
// inputs. Their shared name, title, therefore never reaches the save action; these fields are
// display-only.
out.print( "\r\n        </TD>\r\n        <TD>\r\n        <TABLE class=\"gsapthead\">\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\"><b>2.1</b> Cod filiala:</TD>\r\n            <TD colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\" VALUE=\"");
out.print( filialaBean.getName());
out.print( "\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\"><b>2.2</b> Cod sucursala:</TD>\r\n            <TD colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
out.print( sucursalaBean.getCodSap());
out.print( " - ");
out.print( sucursalaBean.getName());
out.print( "\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD nowrap=\"nowrap\"><b>2.3</b> C.E.:</TD>\r\n            <TD valign=\"MIDDLE\" width=\"100%\" colspan=\"3\">\r\n                <INPUT class=\"gsapinputtext\" style=\"width: 230px\" disabled=\"true\" TYPE=\"TEXT\" NAME=\"title\"\r\n                       VALUE=\"");
out.print( centruBean.getCodSap());
out.print( " - ");
out.print( centruBean.getName());
// centruId carries the centre's database id. The hidden centruIdh carries an SAP code and keeps
// the original in its codSapOriginal attribute. The fill scripts read centruIdh.value as the
// centre code, and setHiddenCodSectieIfIsC1_or_C2 may overwrite that value with the selected
// crew's code, starting again from codSapOriginal on every call.
out.print( "\">\r\n                <input type=\"hidden\" name=\"");
out.print( "centruId");
out.print( "\" value=\"");
out.print( centruBean.getId());
out.print( "\">\r\n                <input type=\"hidden\" name=\"");
out.print( "centruId");
out.print( "h\" value=\"");
out.print( centruBean.getCodSap());
out.print( "\"\r\n                       codSapOriginal=\"");
out.print( centruBean.getCodSap());
// The crew select calls onFormatieChanged only for centres where isCentruCuFormatiiShmekere is
// true. For other centres, changing the crew has no client-side effect.
out.print( "\">\r\n\r\n                &nbsp;&nbsp;<b>2.3.1</b>&nbsp; Formatia de lucru:\r\n                <select class=\"gSAPSelect\"\r\n                        name=\"");
out.print( "formatiaDeLucruId");
out.print( "\" ");
 if (centruExploatare.isCentruCuFormatiiShmekere()) { 
out.print( "\r\n                        onchange=\"onFormatieChanged()\"  ");
 } 
out.print( " >\r\n                    ");
 // A user with ieLevel 4 gets a single option, the crew stored in the session, at index 0.
 // setHiddenCodSectieIfIsC1_or_C2 only looks past index 0, so for such users it keeps the original
 // centre code. Everyone else gets a -1 placeholder followed by the centre's child categories.
 if (user.getIeLevel() == 4) { 
out.print( "\r\n                    <option codSapAsCentru=\"");
// codSapAsCentru is read back by setHiddenCodSectieIfIsC1_or_C2. An empty value means the centre's
// own code is kept.
out.print( AppConstants.format(formatiaDeLucru.getCodSapAsCentru()));
out.print( "\"\r\n                            value=\"");
out.print( formatiaDeLucru.getId());
out.print( "\">");
out.print( formatiaDeLucru.getName());
out.print( "\r\n                    </option>\r\n                    ");
} else { 
// Children of the centre are listed in the order getAllCategoriesByParentId returns them. An empty
// array leaves only the placeholder option.
Category formatii[] = CategoryAccessDB.getAllCategoriesByParentId(centruBean.getId());
out.print( "\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
for (int i = 0; i < formatii.length; i++) {
                    Category formatia = formatii[i];
out.print( "\r\n                    <option codSapAsCentru=\"");
out.print( AppConstants.format(formatia.getCodSapAsCentru()));
out.print( "\"\r\n                            value=\"");
out.print( formatia.getId());
out.print( "\" ");
// The option whose id equals the bean's crew id is marked selected. Example: a bean crew id of 12
// with children 10, 12 and 15 selects only 12; an id that matches none leaves the placeholder
// selected.
out.print( formatia.getId() == bean.getFormatiaDeLucruId() ? "selected" : "");
out.print( " >");
out.print( formatia.getName());
out.print( "\r\n                    </option>\r\n                    ");
} }
out.print( "\r\n                </select>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\">\r\n            <TD><strong>Nivel tensiune:</strong></TD>\r\n            <td colspan=\"3\">\r\n                <span ");
// When the centre lacks a voltage level, its radio is hidden rather than left out. A hidden radio
// that the bean has checked is therefore still submitted and still drives showNivelTensiuneFields.
// All three radios share the name nivelTensiune, so at most one of them is checked.
if (!centruBean.isJT()) {
out.print( " style=\"display: none\"  ");
}
out.print( " >\r\n                    <input type=\"radio\" id=\"nt_jt\"\r\n                           name=\"");
out.print( "nivelTensiune");
out.print( "\"\r\n                        ");
out.print( NivelTensiune.is(bean.getNivelTensiune(), "JT") ? "checked" : "");
out.print( "\r\n                           value=\"");
out.print( "JT");
out.print( "\"\r\n                           onclick=\"showNivelTensiuneFields()\"> <label for=\"nt_jt\">JT</label>\r\n                    &nbsp;&nbsp;\r\n                </span>\r\n\r\n                <span ");
if (!centruBean.isMT()) {
out.print( " style=\"display: none\" ");
}
out.print( " >\r\n                    <input type=\"radio\" id=\"nt_mt\" name=\"");
out.print( "nivelTensiune");
out.print( "\"\r\n                        ");
out.print( NivelTensiune.is(bean.getNivelTensiune(), "MT") ? "checked" : "");
out.print( "\r\n                           value=\"");
out.print( "MT");
out.print( "\" onclick=\"showNivelTensiuneFields()\"> <label for=\"nt_mt\">MT</label>\r\n                    &nbsp;&nbsp;\r\n                </span>\r\n\r\n                <span ");
if (!centruBean.isIT()) {
out.print( " style=\"display: none\"  ");
}
out.print( ">\r\n                    <input type=\"radio\" id=\"nt_it\"\r\n                           name=\"");
out.print( "nivelTensiune");
out.print( "\" ");
out.print( NivelTensiune.is(bean.getNivelTensiune(), "IT") ? "checked" : "");
out.print( "\r\n                           value=\"");
out.print( "IT");
out.print( "\" onclick=\"showNivelTensiuneFields()\"> <label for=\"nt_it\">IT</label>\r\n                </span>\r\n\r\n                ");
// The red warning appears when CategoryUtils reports that the centre has none of the three voltage
// levels.
if (CategoryUtils.hasNoNivelTensiune(centruBean)) {
out.print( "\r\n                <span style=\"color: red\"> Atentie! Centrul ");
out.print( centruBean.getName());
out.print( " nu este repartizat pe nici-un nivel de tensiune (IT, MT sau JT).</span>\r\n                ");
}
// showNivelTensiuneFields first unlocks the IT and MT user inputs and hides the JT and IT groups,
// then reveals groups for the checked radio. With JT, the JT rows and the address table show, and
// the IT and MT user inputs become read-only with an alert on click. With MT or IT, the rows
// tagged IT show, and only MT also shows the address table. With no radio checked, every tagged
// row, the address table and the Browse button stay hidden.
out.print( "\r\n\r\n                <script type=\"text/javascript\">\r\n\r\n                    function showNivelTensiuneFields() {\r\n                        $(\"");
out.print( "utilizatoriIT");
out.print( "\").readOnly = false;\r\n                        $(\"");
out.print( "utilizatoriMT");
out.print( "\").readOnly = false;\r\n\r\n                        $(\"");
out.print( "utilizatoriIT");
out.print( "\").onclick = null;\r\n                        $(\"");
out.print( "utilizatoriMT");
out.print( "\").onclick = null;\r\n\r\n                        showJtFields(false);\r\n                        showItFields(false);\r\n\r\n\r\n                        if ($(\"nt_jt\").checked) {\r\n                            showItFields(false);\r\n                            showJtFields(true);\r\n\r\n                            if ($(\"nt_mt\").checked) {\r\n                                $(\"");
out.print( "utilizatoriIT");
out.print( "\").readOnly = true;\r\n\r\n                                $(\"");
out.print( "utilizatoriIT");
out.print( "\").onclick = function () {\r\n                                    alert(\"Ati selectat nivel tensiune MT. Nu puteti completa utilizatori de IT\");\r\n                                };\r\n                            }\r\n\r\n                            if ($(\"nt_jt\").checked) {\r\n                                $(\"");
out.print( "utilizatoriIT");
out.print( "\").readOnly = true;\r\n\r\n                                $(\"");
out.print( "utilizatoriIT");
out.print( "\").onclick = function () {\r\n                                    alert(\"Ati selectat nivel tensiune JT. Nu puteti completa utilizatori de IT\");\r\n                                };\r\n\r\n                                $(\"");
out.print( "utilizatoriMT");
out.print( "\").readOnly = true;\r\n                                $(\"");
out.print( "utilizatoriMT");
// showJtFields always ends by showing the address table and showItFields by hiding it. So in the
// opening pair of calls in showNivelTensiuneFields the second call wins and the table starts
// hidden.
out.print( "\").onclick = function () {\r\n                                    alert(\"Ati selectat nivel tensiune JT. Nu puteti completa utilizatori de MT\");\r\n                                };\r\n                            }\r\n\r\n                        } else if ($(\"nt_mt\").checked) {\r\n                            showJtFields(false);\r\n                            showMtFields(true);\r\n                        } else if ($(\"nt_it\").checked) {\r\n                            showJtFields(false);\r\n                            showItFields(true);\r\n                        }\r\n                    }\r\n\r\n                    function showJtFields(show) {\r\n                        commonShowNivelTensiuneFields(\"");
out.print( "JT");
out.print( "\", show);\r\n                        showAdreseTable(true);\r\n                    }\r\n\r\n                    function showAdreseTable(show) {\r\n                        var adreseTable = $('adreseTable');\r\n                        if (show) {\r\n                            Element.show(adreseTable);\r\n                        } else {\r\n                            Element.hide(adreseTable);\r\n                        }\r\n                    }\r\n\r\n                    function showMtFields(show) {\r\n                        commonShowNivelTensiuneFields(\"");
out.print( "IT");
out.print( "\", show);\r\n                        showAdreseTable(true);\r\n                    }\r\n\r\n                    function showItFields(show) {\r\n                        commonShowNivelTensiuneFields(\"");
out.print( "IT");
// commonShowNivelTensiuneFields scans every tr of formTable and toggles those whose nivelTensiune
// attribute equals the given level. It shows or hides the Browse button together with them, so the
// last call made decides the button's visibility. Rows without the attribute, such as the numbered
// sections, are never touched.
out.print( "\", show);\r\n                        showAdreseTable(false);\r\n                    }\r\n\r\n                    function commonShowNivelTensiuneFields(nivelTensiune, show) {\r\n                        var list = $(\"formTable\").getElementsByTagName(\"tr\");\r\n                        for (var i = 0; i < list.length; i++) {\r\n                            var el = list[i];\r\n                            var attrNivelTensiune = el.getAttribute(\"nivelTensiune\");\r\n                            if (attrNivelTensiune && nivelTensiune == attrNivelTensiune) {\r\n                                if (show) {\r\n                                    Element.show(el);\r\n                                } else {\r\n                                    Element.hide(el);\r\n                                }\r\n                            }\r\n                        }\r\n\r\n                        if (show) {\r\n                            Element.show(\"butonulBrowse\");\r\n                        } else {\r\n                            Element.hide(\"butonulBrowse\");\r\n                        }\r\n                    }\r\n                </script>\r\n            </td>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
// Changing the functional assembly calls on_ansamblu_changed, which applies the enable/disable
// table again to the localisation inputs below.
out.print( "\">\r\n            <TD>\r\n                <b>2.4</b> Ansamblu functional:\r\n            </TD>\r\n            <TD colspan=\"3\">\r\n                <SELECT name=\"");
out.print( "ansamblu_id");
out.print( "\" class=\"gSAPSelect\"\r\n                        onChange=\"on_ansamblu_changed();\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
 // Util.showNomOptions writes the option elements straight into the buffered writer, given the
 // bean's current assembly id. The -1 placeholder comes first, so index 0 is the unselected state
 // that dataValid warns about.
 Util.showNomOptions(out, 1, bean.getAnsambluId()); 
out.print( "\r\n                </SELECT>\r\n                <SELECT name=\"");
out.print( "ansamblu_id");
// The hidden twin select ansamblu_idx is filled by showNomOptionsCod from the same nomenclature.
// getLineOfDizables reads this twin's option at the visible select's selectedIndex, so both lists
// must keep the same order and length for an entry to be paired with its code.
out.print( "x\" class=\"gSAPSelect\" style=\"display:none;\">\r\n                    <OPTION value=\"-1\">Selectati:</OPTION>\r\n                    ");
 Util.showNomOptionsCod(out, 1, bean.getAnsambluId()); 
out.print( "\r\n                </SELECT>\r\n                &nbsp;<br> <b>2.4.1</b> Explicatii: <input class=\"gsapinputtext\" style=\"background-color: white;\" size=\"50\"\r\n                                                           type=\"text\" name=\"");
out.print( "explicatii");
out.print( "\"\r\n                                                           value=\"");
out.print( escapeHtml(ObjectUtils.getStringValue(bean.getExplicatii())));
out.print( "\">\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
// Each localisation field is a trio: a hidden Id, a hidden Cod and a visible Den input, wrapped in
// a span whose id is a number followed by div. The fill functions replace that span's contents
// with the server's response and pass the same number to buildParams, so the span id and that
// number must change together.
out.print( "\">\r\n            <TD>\r\n                <b>2.5</b> Statie:\r\n            </TD>\r\n            <TD>\r\n           <span id=\"");
out.print( 26);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "statieId");
out.print( "\"\r\n                       name=\"");
out.print( "statieId");
out.print( "\" value=\"");
// Ids are printed as they are. Code and name values pass through AppConstants.format and
// escapeHtml because they sit inside double-quoted attributes, where an unescaped quote would end
// the attribute early.
out.print( bean.getStatieId());
out.print( "\"/>\r\n               <input type=\"hidden\" id=\"");
out.print( "statieCod");
out.print( "\"\r\n                      name=\"");
out.print( "statieCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getStatieCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "statieDen");
out.print( "\"\r\n                       name=\"");
out.print( "statieDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getStatieDen())));
out.print( "\"/>\r\n             </span>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.5.1</b> Bobina:\r\n            </td>\r\n            <td width=\"1000\">\r\n            <span id=\"");
out.print( 30);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "bobinaId");
out.print( "\"\r\n                       name=\"");
out.print( "bobinaId");
out.print( "\" value=\"");
out.print( bean.getBobinaId());
out.print( "\"/>\r\n                <input type=\"hidden\" id=\"");
out.print( "bobinaCod");
out.print( "\"\r\n                       name=\"");
out.print( "bobinaCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getBobinaCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "bobinaDen");
out.print( "\"\r\n                       name=\"");
out.print( "bobinaDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getBobinaDen())));
out.print( "\"/>\r\n            </span>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
out.print( "\">\r\n            <TD>\r\n                <b>2.6</b> Celula:\r\n            </TD>\r\n            <TD>\r\n            <span id=\"");
out.print( 5);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "celulaId");
out.print( "\"\r\n                       name=\"");
out.print( "celulaId");
out.print( "\" value=\"");
out.print( bean.getCelulaId());
out.print( "\"/>\r\n                <input type=\"hidden\" id=\"");
out.print( "celulaCod");
out.print( "\"\r\n                       name=\"");
out.print( "celulaCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getCelulaCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "celulaDen");
out.print( "\"\r\n                       name=\"");
out.print( "celulaDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getCelulaDen())));
out.print( "\"/>\r\n            </span>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.6.1</b> Bara:\r\n            </td>\r\n            <td>\r\n            <span id=\"");
out.print( 33);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "baraId");
out.print( "\"\r\n                       name=\"");
out.print( "baraId");
out.print( "\" value=\"");
out.print( bean.getBaraId());
out.print( "\"/>\r\n                <input type=\"hidden\" id=\"");
out.print( "baraCod");
out.print( "\"\r\n                       name=\"");
out.print( "baraCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getBaraCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "baraDen");
out.print( "\"\r\n                       name=\"");
out.print( "baraDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getBaraDen())));
out.print( "\"/>\r\n            </span>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
out.print( "\">\r\n            <TD>\r\n                <b>2.7</b> Linie:\r\n            </TD>\r\n            <TD>\r\n             <span id=\"");
out.print( 15);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "linieId");
out.print( "\"\r\n                       name=\"");
out.print( "linieId");
out.print( "\" value=\"");
out.print( bean.getLinieId());
out.print( "\"/>\r\n                <input type=\"hidden\" id=\"");
out.print( "linieCod");
out.print( "\"\r\n                        name=\"");
out.print( "linieCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getLinieCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "linieDen");
out.print( "\"\r\n                       name=\"");
out.print( "linieDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getLinieDen())));
out.print( "\"/>\r\n            </span>\r\n            </TD>\r\n            <td nowrap=\"nowrap\">\r\n                <b>2.7.1</b> Derivatie:\r\n            </td>\r\n            <td>\r\n            <span id=\"");
out.print( 32);
out.print( "div\">\r\n                <input type=\"hidden\" id=\"");
out.print( "derivatieId");
out.print( "\"\r\n                       name=\"");
out.print( "derivatieId");
out.print( "\" value=\"");
out.print( bean.getDerivatieId());
out.print( "\"/>\r\n                <input type=\"hidden\" id=\"");
out.print( "derivatieCod");
out.print( "\"\r\n                       name=\"");
out.print( "derivatieCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getDerivatieCod())));
out.print( "\"/>\r\n                <input class=\"gsapinputtext\" id=\"");
out.print( "derivatieDen");
out.print( "\"\r\n                       name=\"");
out.print( "derivatieDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                       sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getDerivatieDen())));
out.print( "\"/>\r\n            </span>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
out.print( "\">\r\n            <TD><b>2.8</b> PA/PT:</TD>\r\n            <TD colspan=\"3\">\r\n                <span id=\"");
out.print( 19);
out.print( "div\">\r\n                    <input type=\"hidden\" id=\"");
out.print( "paptId");
out.print( "\"\r\n                           name=\"");
out.print( "paptId");
out.print( "\" value=\"");
// The PA/PT id comes from getPA_PT_Id, while its code and name come from the papt getters. The
// form names paptId, paptCod and paptDen are what the scripts and the save action see.
out.print( bean.getPA_PT_Id());
out.print( "\"/>\r\n                    <input type=\"hidden\" id=\"");
out.print( "paptCod");
out.print( "\"\r\n                           name=\"");
out.print( "paptCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getPaptCod())));
out.print( "\"/>\r\n                    <input class=\"gsapinputtext\" id=\"");
out.print( "paptDen");
out.print( "\"\r\n                           name=\"");
out.print( "paptDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                           sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getPaptDen())));
out.print( "\"/>\r\n                </span>\r\n            </TD>\r\n        </TR>\r\n        <TR class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "IT");
out.print( "\">\r\n            <TD><b>2.9</b> Trafo:</TD>\r\n            <TD colspan=\"3\">\r\n                <span id=\"");
out.print( 29);
out.print( "div\">\r\n                    <input type=\"hidden\" id=\"");
out.print( "trafoId");
out.print( "\"\r\n                           name=\"");
out.print( "trafoId");
out.print( "\" value=\"");
out.print( bean.getTrafoId());
out.print( "\"/>\r\n                     <input type=\"hidden\" id=\"");
out.print( "trafoCod");
out.print( "\"\r\n                            name=\"");
out.print( "trafoCod");
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getTrafoCod())));
out.print( "\"/>\r\n                    <input class=\"gsapinputtext\" id=\"");
out.print( "trafoDen");
out.print( "\"\r\n                           name=\"");
out.print( "trafoDen");
out.print( "\" maxlength=\"100\" style=\"width: 285px\"\r\n                           sugestWidth=\"285\" value=\"");
out.print( escapeHtml(AppConstants.format(bean.getTrafoDen())));
// The installation category and installation rows carry nivelTensiune JT, so they are visible only
// while the JT radio is checked.
out.print( "\"/>\r\n                </span>\r\n            </TD>\r\n        </TR>\r\n\r\n        <tr class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "JT");
out.print( "\">\r\n            <td>Categoria de instalatii:</td>\r\n            <td colspan=\"3\">\r\n                <select class=\"gSAPSelect\" name=\"");
out.print( "catInstalatii");
out.print( "\">\r\n                    <OPTION VALUE=\"-1\">Selectati:</OPTION>\r\n                    ");
 // Both loops start at 1, so entry 0 of CAT_INSTALATII and of INSTALATII is never offered, and
 // each option's value is its array index. Example: an array of four entries gives options 1, 2
 // and 3; a bean value of 2 selects the second option shown, and a bean value of 0 leaves the -1
 // placeholder selected.
 for (int i = 1; i < CategoriiInstalatii.CAT_INSTALATII.length; i++) {
                    String catInstalatii = CategoriiInstalatii.CAT_INSTALATII[i];

out.print( "\r\n                    <option value=\"");
out.print( i);
out.print( "\" ");
out.print( bean.getCatInstalatii() == i ? "selected" : "");
out.print( " >");
out.print( catInstalatii);
out.print( "\r\n                    </option>\r\n                    ");
} 
out.print( "\r\n                </select>\r\n            </td>\r\n        </tr>\r\n        <tr class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "JT");
out.print( "\">\r\n            <td>Instalatia:</td>\r\n            <td>\r\n                <SELECT NAME=\"");
out.print( "instalatia");
out.print( "\" class=\"gSAPSelect\">\r\n                    <option value=\"-1\">Selectati:</option>\r\n                    ");
 for (int i = 1; i < CategoriiInstalatii.INSTALATII.length; i++) {
                    String instalatia = CategoriiInstalatii.INSTALATII[i];

out.print( "\r\n                    <option value=\"");
out.print( i);
out.print( "\" ");
out.print( bean.getInstalatia() == i ? "selected" : "");
out.print( " >");
out.print( instalatia);
out.print( "\r\n                    </option>\r\n                    ");
} 
// The visible installation name is posted as denumireInstalatie. The hidden _ID and _COD inputs
// have ids but no name, so they are never submitted; they exist only as targets for the suggester
// bound near the end of the page.
out.print( "\r\n                </select>\r\n\r\n                &nbsp;&nbsp;\r\n                Nr./Denumire: <input type=\"text\" size=\"40\" class=\"gsapinputtext\"\r\n\t\t\t\t\t\t\t\t\t\tname=\"");
out.print( "denumireInstalatie");
out.print( "\"\r\n\t\t\t\t\t\t\t\t\t\tid=\"");
out.print( "denumireInstalatie");
out.print( "\" \r\n\t\t\t\t\t\t\t\t\t\tvalue=\"");
out.print( escapeHtml(AppConstants.format(bean.getDenumireInstalatie())));
out.print( "\">\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t<input type=\"hidden\" id=\"");
out.print( "denumireInstalatie");
out.print( "_ID\">\r\n\t\t\t\t\t\t\t\t<input type=\"hidden\" id=\"");
out.print( "denumireInstalatie");
out.print( "_COD\">\r\n            </td>\r\n\t\t\t\r\n        </tr>\r\n        <tr class=\"gSAPGroup\" nivelTensiune=\"");
out.print( "JT");
// The id adreseTable is what showAdreseTable shows or hides, in addition to the toggling this row
// gets from its JT tag.
out.print( "\" id=\"adreseTable\">\r\n            <td>Adrese</td>\r\n            <td colspan=\"3\">\r\n\r\n                ");
 // adrese is used again at the end of the page by initAdreseSugests. That loop must walk the list
 // with the same indexes and the same toDelete skip, so that the suggesters attach to the inputs
 // rendered here.
 List adrese = bean.getAdreseLucrare(); 
// Adding an address submits the whole form to addAdresaForLucrare instead of save-lucrare, so
// edits already typed anywhere on the form travel with the request. return false stops the # link
// from navigating.
out.print( "\r\n                <a href=\"#\" class=\"link\" onclick=\"document.zaforma.action='");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "addAdresaForLucrare");
out.print( "';document.zaforma.submit(); return false;\">Adaugă adresă</a>\r\n                ");
out.print( "\r\n                <table cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n                    <thead>\r\n                        <tr>\r\n                            <th height=25 nowrap>Localitate/Comuna:</th>\r\n                            <th nowrap>Sat:</th>\r\n                            <th nowrap>Denumire:</th>\r\n                            <th nowrap>Tip artera:</th>\r\n                            <th nowrap>Numar:</th>\r\n                            <th nowrap>Bloc:</th>\r\n                            <th nowrap>Judet:</th>\r\n                            <th width=\"1%\" noWrap>&nbsp;</th>\r\n                        </tr>\r\n                    </thead>\r\n                    <tbody>\r\n                        ");
 // When the list is empty, the table gets a single no-data row. The emptiness test uses
 // ListItemUtils.getSize, while the loop below calls adrese.size() directly.
 if (ListItemUtils.getSize(adrese) == 0) { 
out.print( "\r\n                        <tr>\r\n                            <td colspan=\"10\" class=\"no-data\">Fără adrese completate ...</td>\r\n                        </tr>\r\n                            ");
 } else { 
 // Rows flagged toDelete are skipped but keep their list index, so input names follow list
 // positions, not visible rows. Example: with three addresses and the middle one flagged, the
 // inputs end in 0 and 2, and the last row's delete link sends index=2.
 for (int i = 0; i < adrese.size(); i++) { 
Adresa adresa = (Adresa) adrese.get(i);
                            if (adresa.toDelete())
                                continue;
out.print( "\r\n\r\n                        <tr align=\"center\">\r\n                            <td>\r\n                                <input type=\"hidden\" id=\"");
// The hidden COD_LOCALITATE input holds the code chosen in the suggester, and LOCALITATE holds the
// visible name. Both carry the row index, so each code can be paired with its address.
out.print( "COD_LOCALITATE" + i);
out.print( "\" name=\"");
out.print( "COD_LOCALITATE" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getCodLocalitate())));
out.print( "\"/>\r\n                                <input class=\"gsapinputtext\" maxlength=\"100\" style=\"width: 170px\" sugestWidth=\"250\"\r\n                                       id=\"");
out.print( "LOCALITATE" + i);
out.print( "\" name=\"");
out.print( "LOCALITATE" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getLocalitate())));
out.print( "\"/>\r\n                                ");

                                    // A message stored under LOCALITATE plus the row index is
                                    // shown in red under the field, escaped. A missing key gives
                                    // null and nothing is printed.
                                    String vLocalitate = (String) customValidationMessages.get("LOCALITATE" + i);
                                    if (vLocalitate != null) {
out.print( "\r\n                                <br/>\r\n                                            <span style=\"color: red\">\r\n                                                ");
out.print( escapeHtml(vLocalitate));
out.print( "\r\n                                            </span>\r\n                                ");

                                        }
out.print( "\r\n                            </td>\r\n                            <td>\r\n                                <input type=\"hidden\" id=\"");
// The second locality pair, named LOCALITATE2_ and COD_LOCALITATE2_ plus the index, follows the
// same code/name pattern. Its suggester depends on the first locality's current values.
out.print( "COD_LOCALITATE2_" + i);
out.print( "\" name=\"");
out.print( "COD_LOCALITATE2_" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getCodLocalitate2())));
out.print( "\"/>\r\n                                <input class=\"gsapinputtext\" maxlength=\"100\" style=\"width: 170px\" sugestWidth=\"250\"\r\n                                       id=\"");
out.print( "LOCALITATE2_" + i);
out.print( "\" name=\"");
out.print( "LOCALITATE2_" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getLocalitate2())));
out.print( "\"/>\r\n                                ");

                                    String vLocalitate2 = (String) customValidationMessages.get("LOCALITATE2_" + i);
                                    if (vLocalitate2 != null) {
out.print( "\r\n                                <br/>\r\n                                            <span style=\"color: red\">\r\n                                                ");
out.print( escapeHtml(vLocalitate2));
out.print( "\r\n                                            </span>\r\n                                ");

                                        }
out.print( "\r\n                            </td>\r\n                            <td>\r\n                                <input type=\"hidden\" name=\"");
out.print( "COD_STRADA" + i);
out.print( "\" id=\"");
out.print( "COD_STRADA" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getCodStrada())));
out.print( "\"/>\r\n                                <input class=\"gsapinputtext\" maxlength=\"100\" style=\"width: 200px\"\r\n                                       name=\"");
out.print( "DEN_STRADA" + i);
out.print( "\" id=\"");
out.print( "DEN_STRADA" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getDenStrada())));
out.print( "\">\r\n                                ");

                                    String vDenStrada = (String) customValidationMessages.get("DEN_STRADA" + i);
                                    if (vDenStrada != null) {
out.print( "\r\n                                <br/>\r\n                                            <span style=\"color: red\">\r\n                                                ");
out.print( escapeHtml(vDenStrada));
out.print( "\r\n                                            </span>\r\n                                ");

                                        }
out.print( "\r\n                            </td>\r\n                            <td>\r\n                                <input class=\"gsapinputtext\" maxlength=\"50\" style=\"width: 60px\" type=text\r\n                                       id=\"");
out.print( "TIP_ARTERA" + i);
out.print( "\" name=\"");
out.print( "TIP_ARTERA" + i);
out.print( "\"\r\n                                       value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getTipArtera())));
out.print( "\">\r\n                                ");

                                    String vTipArtera = (String) customValidationMessages.get("TIP_ARTERA" + i);
                                    if (vTipArtera != null) {
out.print( "\r\n                                <br/>\r\n                                            <span style=\"color: red\">\r\n                                                ");
out.print( escapeHtml(vTipArtera));
out.print( "\r\n                                            </span>\r\n                                ");

                                        }
out.print( "\r\n                            </td>\r\n                            <td>\r\n                                <input class=\"gsapinputtext\" type=\"text\" maxlength=\"50\" size=\"5\" id=\"");
out.print( "NR" + i);
out.print( "\"\r\n                                       name=\"");
out.print( "NR" + i);
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getNr())));
out.print( "\">\r\n                            </td>\r\n                            <td>\r\n                                <input class=\"gsapinputtext\" type=\"text\" size=\"5\" id=\"");
out.print( "BLOC" + i);
out.print( "\"\r\n                                       name=\"");
out.print( "BLOC" + i);
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getBloc())));
// JUDET is read-only. Only the locality suggesters fill it, from item.judet.
out.print( "\">\r\n                            </td>\r\n                            <td>\r\n                                <input class=\"gsapinputtext\" type=\"text\" size=\"8\" readonly id=\"");
out.print( "JUDET" + i);
out.print( "\"\r\n                                       name=\"");
out.print( "JUDET" + i);
out.print( "\" value=\"");
out.print( escapeHtml(AppConstants.format(adresa.getJudet())));
// Deleting asks for confirmation, then posts the whole form to deleteAdresaFromLucrare with index
// set to the list position i, the same position used in the row's field names.
out.print( "\">\r\n                            </td>\r\n                            <td>\r\n                                <nobr>\r\n                                    <a href=\"#\" class=\"link\" onclick=\"if( confirm('Stergeti adresa selectata ?')) { document.zaforma.action='");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "deleteAdresaFromLucrare");
out.print( "&index=");
out.print( i);
out.print( "'; document.zaforma.submit();} return false;\">Șterge</a>\r\n                                </nobr>\r\n                            </td>\r\n                        </tr>\r\n                            ");
 } } 
out.print( "\r\n                    </tbody>\r\n                </table>\r\n            </td>\r\n        </tr>\r\n        </TABLE>\r\n\r\n        </TD>\r\n        </TR>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<TD>\r\n                <b>3.</b> Nume utilizatori:\r\n            </TD>\r\n\t\t\t<td>\r\n\t\t\t\t<input type=\"text\" name=\"numeUtilizatori\" value=\"");
// The user names come from LucrareProgramataxFieldsView, keyed by the record id boxed as a Long.
// String.valueOf turns a null result into the text null before escaping.
out.print( escapeHtml(String.valueOf(lpxView.getNumeUtilizatori(Long.valueOf(bean.getId())))));
out.print( "\" />\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n        <TR>\r\n            <TD>\r\n                <b>4.</b> Mediul:\r\n            </TD>\r\n            <TD>\r\n                <INPUT id=\"urban\" type=radio value=\"");
out.print( "U");
out.print( "\" ");
// Each mediu radio is checked when Mediu.is matches its code, U or R. With no match neither radio
// is checked, and the form then posts no mediu value.
out.print( Mediu.is(bean.getMediu(), "U") ? "checked" : "");
out.print( "\r\n                       name=\"");
out.print( "mediu");
out.print( "\"> <LABEL for=\"urban\">Urban</LABEL> &nbsp;\r\n                <INPUT id=\"rural\" type=radio value=\"");
out.print( "R");
out.print( "\" ");
out.print( Mediu.is(bean.getMediu(), "R") ? "checked" : "");
out.print( "\r\n                       name=\"");
out.print( "mediu");
out.print( "\"> <LABEL for=\"rural\">Rural</LABEL>\r\n            </TD>\r\n        </TR>\r\n\r\n        ");
 
            // tipInterval, intervale and jsFunctionCalculDurata are set again before each of the
            // three interval sections: ILPR, IL and II. Every input name, trigger id, validation
            // key and script function name in a section is built from them. Example: tipInterval
            // IL with i = 2 gives the input DATA_STARTIL2, its button DATA_STARTIL2trigger and the
            // summing function calculeazaDurataIntervaleIL.
            String tipInterval = "";
            List intervale = null;
            String jsFunctionCalculDurata = "";
        
// adaugaInterval and stergeInterval serve all three sections. They point the shared form at the
// add or delete action with TIP set to the section's tipInterval, plus the list index when
// deleting, and submit it so the current values are posted too.
out.print( "\r\n\r\n        <script type=\"text/javascript\">\r\n            function adaugaInterval(tip) {\r\n                document.zaforma.action = '");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "addIntervalForLucrare");
out.print( "&");
out.print( "TIP");
out.print( "=' + tip;\r\n                document.zaforma.submit();\r\n            }\r\n\r\n            function stergeInterval(index, tip) {\r\n                if (confirm(\"Stergeti intervalul ?\")) {\r\n                    document.zaforma.action = '");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "deleteIntervalFromLucrare");
out.print( "&");
out.print( "TIP");
out.print( "=' + tip + \"&index=\" + index;\r\n                    document.zaforma.submit();\r\n                }\r\n            }\r\n        </script>\r\n\r\n        <TR>\r\n            <TD vAlign=top><B>5.</B> Durata programata:</TD>\r\n            <TD vAlign=center>\r\n                ");
 
                // Section 5 works on the planned intervals, under tip ILPR, and displays its total
                // through calculeazaDurataProgramata.
                tipInterval = "ILPR";
                intervale = bean.getIntervaleLucrareProgramata();
                jsFunctionCalculDurata = "calculeazaDurataProgramata";
            
out.print( "\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td>\r\n                            Data start: <INPUT class=gsapinputtext\r\n                                               id=\"");
out.print( "dataProgramataStart");
out.print( "\"\r\n                                               style=\"WIDTH: 120px\"\r\n                                               value=\"");
// The main start and stop values come from binder.getPropertyValue through String.valueOf and
// escapeHtml, so a null property shows as the text null.
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataProgramataStart"))));
out.print( "\"\r\n                                               name=\"");
out.print( "dataProgramataStart");
// Leaving either main date field recomputes the displayed duration. The calendar popups below call
// the same function through onUpdate.
out.print( "\"\r\n                                               onblur=\" calculeazaDurataProgramata()\"\r\n                                >\r\n                            <a id=\"");
out.print( "dataProgramataStart");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n                            &nbsp;&nbsp;&nbsp;\r\n                        </td>\r\n                        <td>\r\n                            Data stop: <INPUT class=gsapinputtext id=\"");
out.print( "dataProgramataStop");
out.print( "\"\r\n                                              style=\"WIDTH: 120px\"\r\n                                              value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataProgramataStop"))));
out.print( "\"\r\n                                              name=\"");
out.print( "dataProgramataStop");
out.print( "\"\r\n                                              onblur=\" calculeazaDurataProgramata()\"\r\n                                >\r\n                            <a id=\"");
out.print( "dataProgramataStop");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
// The calendar format dd.mm.yyyy hh:mm always yields 16 characters, which is exactly the length
// getDate checks before parsing. Changing this format without changing that check would make
// getDate return null for every date.
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n\r\n                            <script type=\"text/javascript\">\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataProgramataStart");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataProgramataStart");
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataProgramata\r\n                                });\r\n\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataProgramataStop");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataProgramataStop");
// calculeazaDurataProgramata adds the main stop-minus-start difference to the sum of the section's
// extra intervals. It splits the total with /60 and %60, so the total is treated as minutes.
// Example: 120 from the main range plus 15 from intervals gives 135, shown as 2h 15'.
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataProgramata\r\n                                });\r\n\r\n                                function calculeazaDurataProgramata() {\r\n                                    var durataTotala = getDiferentaDate(\r\n                                            getDate('");
out.print( "dataProgramataStop");
out.print( "'),\r\n                                            getDate('");
out.print( "dataProgramataStart");
out.print( "')\r\n                                    );\r\n\r\n                                    durataTotala += calculeazaDurataIntervale");
out.print( tipInterval );
// The interval sum is called by a name built from tipInterval, so it resolves to the
// calculeazaDurataIntervale function printed after this section's rows. Calling the display
// function before that later script block has been parsed raises a reference error, which is why
// the first calls come only at the end of the page.
out.print( "();        //definita in _intervalale.jspf\r\n\r\n\r\n                                    var ore = Math.floor(durataTotala / 60);\r\n                                    var minute = (durataTotala % 60);\r\n\r\n                                    $(\"durataProgramata_\").innerHTML = ore + \"h \" + minute + \"' \";\r\n                                }\r\n                            </script>\r\n                        </td>\r\n                        <td>\r\n                            &nbsp;&nbsp;\r\n                            <input type=\"button\" style=\"font-size:10px\" onClick=\"adaugaInterval('");
out.print( tipInterval );
out.print( "')\"\r\n                                   value=\"Adaugă interval\"/>\r\n                        </td>\r\n                    </tr>\r\n                    ");

                        // item, vmDataStart and vmDataStop are declared once and reused by all
                        // three interval sections. Each loop assigns them again before use.
                        IntervalLucrare item = null;
                        String vmDataStart = "";
                        String vmDataStop = "";

                        // intervale must not be null here, because size() is called on it
                        // directly. An empty list renders no extra rows and a summing function
                        // that returns 0.
                        for (int i = 0; i < intervale.size(); i++) {
                            item = (IntervalLucrare) intervale.get(i);
                            if( item.toDelete()) continue;

                         // Messages are looked up under DATA_START or DATA_STOP plus tipInterval
                         // plus the list index, the same names as the inputs printed just below.
                         vmDataStart = (String) customValidationMessages.get("DATA_START" + tipInterval + i);
                         vmDataStop = (String) customValidationMessages.get("DATA_STOP" + tipInterval + i);
out.print( "\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: <INPUT class=gsapinputtext\r\n                               id=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               style=\"WIDTH: 120px\" \r\n                               value=\"");
out.print( AppConstants.format(item.getDataStart()));
out.print( "\"\r\n                               name=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop:   <INPUT class=gsapinputtext \r\n                                id=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                style=\"WIDTH: 120px\"\r\n                                value=\"");
out.print( AppConstants.format(item.getDataStop()));
out.print( "\"\r\n                                name=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
// The delete button passes the list index and the section's tip, the pair that stergeInterval puts
// into the request.
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n        </td>\r\n        <td>\r\n            &nbsp;&nbsp;\r\n            <input type=\"button\"  style=\"font-size:10px\" onclick=\"stergeInterval( '");
out.print( i);
out.print( "', '");
out.print( tipInterval);
out.print( "' )\" value=\"Şterge\" />\r\n\r\n\r\n            <script type=\"text/javascript\">\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n            </script>\r\n        </td>\r\n    </tr>\r\n    ");
 // An extra red row appears when either message exists. The cell for the other message then shows
 // whatever AppConstants.format returns for null.
 if( vmDataStart != null || vmDataStop != null ) { 
out.print( "\r\n        <tr style=\"color: red\">\r\n            <td>");
out.print( AppConstants.format(vmDataStart));
out.print( "</td>\r\n            <td>");
out.print( AppConstants.format(vmDataStop));
out.print( "</td>\r\n        </tr>\r\n    ");
} } 
// The summing function is printed once per section, its name suffixed with tipInterval, and covers
// the same non-deleted indexes as the rows. It adds a difference only when it is positive.
// Example: intervals of 30 and -10 minutes sum to 30.
out.print( "\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function calculeazaDurataIntervale");
out.print( tipInterval);
out.print( "(){\r\n        var durata = 0;\r\n\r\n        var dataStart;\r\n        var dataStop;\r\n\r\n        ");
 for (int i = 0; i < intervale.size(); i++) {
                item = (IntervalLucrare) intervale.get(i);
                if( item.toDelete()) continue;
        
out.print( "\r\n\r\n            dataStart = getDate( '");
out.print( "DATA_START" + tipInterval + i);
out.print( "');\r\n            dataStop  = getDate( '");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "');\r\n\r\n            var d = getDiferentaDate( dataStop, dataStart);\r\n\r\n            if( d > 0){\r\n                durata += d;\r\n            }\r\n        \r\n        ");
 } 
out.print( "\r\n\r\n        return durata;\r\n    }\r\n</script>\r\n\r\n");
// Section 6 switches the shared variables to the realised intervals, under tip IL, with
// calculeazaDurataRealizare as the display function.
out.print( "\r\n\r\n                    <tr>\r\n                        <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n                            Durata : <span id=\"durataProgramata_\"></span>\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n            <TD vAlign=top>\r\n                <B>6.</B> Durata realizarii lucrarii:\r\n            </TD>\r\n            <TD>\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td>\r\n                            ");
 
                tipInterval = "IL";
                intervale = bean.getIntervaleLucrare();
                jsFunctionCalculDurata = "calculeazaDurataRealizare";
            
out.print( "\r\n                            Data start: <INPUT class=gsapinputtext id=\"");
out.print( "dataLucrareStart");
out.print( "\"\r\n                                               style=\"WIDTH: 120px\"\r\n                                               value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataLucrareStart"))));
out.print( "\"\r\n                                               name=\"");
out.print( "dataLucrareStart");
out.print( "\"\r\n                                               onblur=\" calculeazaDurataRealizare()\"\r\n                                />\r\n                            <a id=\"");
out.print( "dataLucrareStart");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n                            &nbsp;&nbsp;&nbsp;\r\n                        </td>\r\n                        <td>\r\n                            Data stop: <INPUT class=gsapinputtext id=\"");
out.print( "dataLucrareStop");
out.print( "\"\r\n                                              style=\"WIDTH: 120px\"\r\n                                              value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataLucrareStop"))));
out.print( "\"\r\n                                              name=\"");
out.print( "dataLucrareStop");
out.print( "\"\r\n                                              onblur=\" calculeazaDurataRealizare()\"\r\n                                />\r\n\r\n                            <a id=\"");
out.print( "dataLucrareStop");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n                        </td>\r\n                        <td>\r\n                            &nbsp;&nbsp;\r\n                            <input type=\"button\" style=\"font-size:10px\" onClick=\"adaugaInterval('");
out.print( tipInterval );
out.print( "')\"\r\n                                   value=\"Adaugă interval\"/>\r\n\r\n                            <script type=\"text/javascript\">\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataLucrareStart");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataLucrareStart");
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataRealizare\r\n                                });\r\n\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataLucrareStop");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataLucrareStop");
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataRealizare\r\n                                });\r\n\r\n                                function calculeazaDurataRealizare() {\r\n                                    var durataTotala = getDiferentaDate(\r\n                                            getDate('");
out.print( "dataLucrareStop");
out.print( "'),\r\n                                            getDate('");
out.print( "dataLucrareStart");
out.print( "')\r\n                                    );\r\n\r\n                                    durataTotala += calculeazaDurataIntervale");
out.print( tipInterval );
out.print( "();        //definita in _intervalale.jspf\r\n\r\n\r\n                                    var ore = Math.floor(durataTotala / 60);\r\n                                    var minute = (durataTotala % 60);\r\n\r\n                                    $(\"durataRealizare_\").innerHTML = ore + \"h \" + minute + \"' \";\r\n                                }\r\n                            </script>\r\n                        </td>\r\n                    </tr>\r\n                    ");

                        // Same row rendering as section 5, now keyed by IL. The DATA_START and
                        // DATA_STOP names differ only in tip, which keeps the three sections'
                        // inputs and messages apart.
                        for (int i = 0; i < intervale.size(); i++) {
                            item = (IntervalLucrare) intervale.get(i);
                            if( item.toDelete()) continue;

                         vmDataStart = (String) customValidationMessages.get("DATA_START" + tipInterval + i);
                         vmDataStop = (String) customValidationMessages.get("DATA_STOP" + tipInterval + i);
out.print( "\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: <INPUT class=gsapinputtext\r\n                               id=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               style=\"WIDTH: 120px\" \r\n                               value=\"");
out.print( AppConstants.format(item.getDataStart()));
out.print( "\"\r\n                               name=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop:   <INPUT class=gsapinputtext \r\n                                id=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                style=\"WIDTH: 120px\"\r\n                                value=\"");
out.print( AppConstants.format(item.getDataStop()));
out.print( "\"\r\n                                name=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n        </td>\r\n        <td>\r\n            &nbsp;&nbsp;\r\n            <input type=\"button\"  style=\"font-size:10px\" onclick=\"stergeInterval( '");
out.print( i);
out.print( "', '");
out.print( tipInterval);
out.print( "' )\" value=\"Şterge\" />\r\n\r\n\r\n            <script type=\"text/javascript\">\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n            </script>\r\n        </td>\r\n    </tr>\r\n    ");
 if( vmDataStart != null || vmDataStop != null ) { 
out.print( "\r\n        <tr style=\"color: red\">\r\n            <td>");
out.print( AppConstants.format(vmDataStart));
out.print( "</td>\r\n            <td>");
out.print( AppConstants.format(vmDataStop));
out.print( "</td>\r\n        </tr>\r\n    ");
} } 
// Prints calculeazaDurataIntervaleIL, which sums only the positive differences over the
// non-deleted IL rows.
out.print( "\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function calculeazaDurataIntervale");
out.print( tipInterval);
out.print( "(){\r\n        var durata = 0;\r\n\r\n        var dataStart;\r\n        var dataStop;\r\n\r\n        ");
 for (int i = 0; i < intervale.size(); i++) {
                item = (IntervalLucrare) intervale.get(i);
                if( item.toDelete()) continue;
        
out.print( "\r\n\r\n            dataStart = getDate( '");
out.print( "DATA_START" + tipInterval + i);
out.print( "');\r\n            dataStop  = getDate( '");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "');\r\n\r\n            var d = getDiferentaDate( dataStop, dataStart);\r\n\r\n            if( d > 0){\r\n                durata += d;\r\n            }\r\n        \r\n        ");
 } 
out.print( "\r\n\r\n        return durata;\r\n    }\r\n</script>\r\n\r\n");
out.print( "\r\n                    <tr>\r\n                        <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n                            Durata : <span id=\"durataRealizare_\"></span>\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n            </TD>\r\n        </TR>\r\n\r\n\r\n        <TR valign=\"top\">\r\n            <TD>\r\n                <b>7.</b> Durata intreruperii consumatorilor:\r\n            </TD>\r\n            <td>\r\n                ");
 
                // Section 7 covers the interruption intervals, under tip II. Its total is also
                // needed by the installation-browse parameters, so its computation is split out
                // into getDurataTotalaIntrerupere.
                tipInterval = "II";
                intervale = bean.getIntervaleIntrerupere();
                String messageNoItem = "Fara intreruperea consumatorilor";
                jsFunctionCalculDurata = "calculeazaDurataIntrerupere";
            
out.print( "\r\n                <table border=\"0\">\r\n                    <tr>\r\n                        <td>\r\n                            Data start: <INPUT class=gsapinputtext\r\n                                               id=\"");
out.print( "dataIntrerupereStart");
out.print( "\"\r\n                                               style=\"WIDTH: 120px\"\r\n                                               value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataIntrerupereStart"))));
out.print( "\"\r\n                                               name=\"");
out.print( "dataIntrerupereStart");
out.print( "\"\r\n                                               onblur=\" calculeazaDurataIntrerupere()\"\r\n                                />\r\n                            <a id=\"");
out.print( "dataIntrerupereStart");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n                            &nbsp;&nbsp;&nbsp;\r\n                        </td>\r\n                        <td>\r\n                            Data stop: <INPUT class=gsapinputtext\r\n                                              id=\"");
out.print( "dataIntrerupereStop");
out.print( "\"\r\n                                              style=\"WIDTH: 120px\"\r\n                                              value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("dataIntrerupereStop"))));
out.print( "\"\r\n                                              name=\"");
out.print( "dataIntrerupereStop");
out.print( "\"\r\n                                              onblur=\" calculeazaDurataIntrerupere()\"\r\n                                />\r\n                            <a id=\"");
out.print( "dataIntrerupereStop");
out.print( "trigger\" href=\"#\"><img\r\n                                    src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\"\r\n                                    alt=\"Apasa pt. a selecta data\"></a>\r\n\r\n                        </td>\r\n                        <td>\r\n                            <script type=\"text/javascript\">\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataIntrerupereStart");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataIntrerupereStart");
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataIntrerupere\r\n                                });\r\n\r\n                                Calendar.setup({\r\n                                    inputField: \"");
out.print( "dataIntrerupereStop");
out.print( "\",         // ID of the input field\r\n                                    ifFormat: \"%d.%m.%Y %H:%M\",       // the date format\r\n                                    button: \"");
out.print( "dataIntrerupereStop");
// getDurataTotalaIntrerupere returns the total in minutes so that buildParamsForCheckPaPt can send
// it. calculeazaDurataIntrerupere only formats that value into the durataIntrerupere_ span.
out.print( "trigger\",         // ID of the button\r\n                                    showsTime: true,\r\n                                    onUpdate: calculeazaDurataIntrerupere\r\n                                });\r\n\r\n                                function getDurataTotalaIntrerupere() {\r\n                                    var durataTotala = getDiferentaDate(\r\n                                            getDate('");
out.print( "dataIntrerupereStop");
out.print( "'),\r\n                                            getDate('");
out.print( "dataIntrerupereStart");
out.print( "')\r\n                                    );\r\n\r\n                                    durataTotala += calculeazaDurataIntervale");
out.print( tipInterval );
out.print( "();        //definita in _intervalale.jspf\r\n\r\n                                    return durataTotala;\r\n                                }\r\n\r\n                                function calculeazaDurataIntrerupere() {\r\n                                    var durataTotala = getDurataTotalaIntrerupere();\r\n\r\n                                    var ore = Math.floor(durataTotala / 60);\r\n                                    var minute = (durataTotala % 60);\r\n\r\n                                    $(\"durataIntrerupere_\").innerHTML = ore + \"h \" + minute + \"' \";\r\n                                }\r\n                            </script>\r\n\r\n                            &nbsp;&nbsp;\r\n                            <input type=\"button\" style=\"font-size:10px\" onClick=\"adaugaInterval('");
out.print( tipInterval );
out.print( "')\"\r\n                                   value=\"Adaugă interval\"/>\r\n                        </td>\r\n                    </tr>\r\n                    ");

                        // Same row rendering as the other two sections, keyed by II, with
                        // calculeazaDurataIntrerupere as the onblur and onUpdate handler.
                        for (int i = 0; i < intervale.size(); i++) {
                            item = (IntervalLucrare) intervale.get(i);
                            if( item.toDelete()) continue;

                         vmDataStart = (String) customValidationMessages.get("DATA_START" + tipInterval + i);
                         vmDataStop = (String) customValidationMessages.get("DATA_STOP" + tipInterval + i);
out.print( "\r\n\r\n    <tr>\r\n        <td nowrap=\"nowrap\">\r\n            Data start: <INPUT class=gsapinputtext\r\n                               id=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               style=\"WIDTH: 120px\" \r\n                               value=\"");
out.print( AppConstants.format(item.getDataStart()));
out.print( "\"\r\n                               name=\"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\"\r\n                               onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n            &nbsp;&nbsp;&nbsp;\r\n        </td>\r\n        <td nowrap=\"nowrap\">\r\n            Data stop:   <INPUT class=gsapinputtext \r\n                                id=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                style=\"WIDTH: 120px\"\r\n                                value=\"");
out.print( AppConstants.format(item.getDataStop()));
out.print( "\"\r\n                                name=\"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\"\r\n                                onblur=\"");
out.print( jsFunctionCalculDurata);
out.print( "()\"\r\n                />\r\n            <a id=\"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\" href=\"#\"><img src=\"");
out.print( AppConstants.WEB_RESOURCE_PATH + "/images/cal.gif");
out.print( "\" width=\"16\" height=\"16\" border=\"0\" alt=\"Apasa pt. a selecta data\"></a>\r\n        </td>\r\n        <td>\r\n            &nbsp;&nbsp;\r\n            <input type=\"button\"  style=\"font-size:10px\" onclick=\"stergeInterval( '");
out.print( i);
out.print( "', '");
out.print( tipInterval);
out.print( "' )\" value=\"Şterge\" />\r\n\r\n\r\n            <script type=\"text/javascript\">\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_START" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_START" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n\r\n                Calendar.setup({\r\n                    inputField  : \"");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "\",         // ID of the input field\r\n                    ifFormat    : \"%d.%m.%Y %H:%M\",       // the date format\r\n                    button      : \"");
out.print( "DATA_STOP" + tipInterval + i + "trigger" );
out.print( "\",         // ID of the button\r\n                    showsTime   : true,\r\n                    onUpdate    : ");
out.print( jsFunctionCalculDurata);
out.print( "\r\n                });\r\n            </script>\r\n        </td>\r\n    </tr>\r\n    ");
 if( vmDataStart != null || vmDataStop != null ) { 
out.print( "\r\n        <tr style=\"color: red\">\r\n            <td>");
out.print( AppConstants.format(vmDataStart));
out.print( "</td>\r\n            <td>");
out.print( AppConstants.format(vmDataStop));
out.print( "</td>\r\n        </tr>\r\n    ");
} } 
out.print( "\r\n\r\n<script type=\"text/javascript\">\r\n\r\n    function calculeazaDurataIntervale");
out.print( tipInterval);
out.print( "(){\r\n        var durata = 0;\r\n\r\n        var dataStart;\r\n        var dataStop;\r\n\r\n        ");
 for (int i = 0; i < intervale.size(); i++) {
                item = (IntervalLucrare) intervale.get(i);
                if( item.toDelete()) continue;
        
out.print( "\r\n\r\n            dataStart = getDate( '");
out.print( "DATA_START" + tipInterval + i);
out.print( "');\r\n            dataStop  = getDate( '");
out.print( "DATA_STOP" + tipInterval + i);
out.print( "');\r\n\r\n            var d = getDiferentaDate( dataStop, dataStart);\r\n\r\n            if( d > 0){\r\n                durata += d;\r\n            }\r\n        \r\n        ");
 } 
out.print( "\r\n\r\n        return durata;\r\n    }\r\n</script>\r\n\r\n");
// This TR has no nivelTensiune attribute, so section 8 is never hidden by the voltage-level
// script.
out.print( "\r\n                    <tr>\r\n                        <td colspan=\"3\" style=\"color: green;border-top:1px solid gray\">\r\n                            Durata : <span id=\"durataIntrerupere_\"></span>\r\n                        </td>\r\n                    </tr>\r\n                </table>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR\r\n        ");
out.print( "\r\n                >\r\n            <TD>\r\n                <b>8.</b> Energia electrica nelivrata consumatorilor:\r\n            </TD>\r\n            <td>\r\n                <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" size=5 NAME=\"");
out.print( "energieNelivrata");
out.print( "\"\r\n                       VALUE=\"");
// The energy value is formatted by AppConstants.format2. onSubmit later asks for confirmation
// unless it parses as a positive number, when MT or IT is checked.
out.print( AppConstants.format2(bean.getEnergieNelivrata()));
out.print( "\"> kWh\r\n\r\n                <span id=\"butonulBrowse\">\r\n                    &nbsp;&nbsp;\r\n                    <input type=\"button\" title=\"Selectati instalatiile afectate de lucrare\" onclick=\"openBrowseInstalatii()\"\r\n                           value=\"Browse\"/>\r\n\r\n                    <span id=\"nrInstalatiiSpan\">");
// The count beside Browse is the size of the bean's affected-installation list, or fara when the
// list is null or empty. setConsumatoriPeNivelTensiune rewrites this span in the browser.
out.print( bean.getInstalatiiAfectate() != null && bean.getInstalatiiAfectate().size() > 0 ? String.valueOf(bean.getInstalatiiAfectate().size()) : "fara");
// getDate returns null unless the input holds exactly 16 characters, then parses with the calendar
// format. buildParamsForCheckPaPt reads statieId, linieId, derivatieId and paptId, keeping -1 when
// a field is missing, and adds the interruption duration split into hours and minutes. Example: 95
// minutes gives durataOre=1 and durataMinute=35.
out.print( "</span>\r\n                    instalatii selectate\r\n                </span>\r\n\r\n                <script type=\"text/javascript\">\r\n\r\n                    function getDate(inputId) {\r\n                        var strDate = $(inputId).value;\r\n                        if (strDate.length != 16) return null;\r\n                        return Date.parseDate(strDate, \"%d.%m.%Y %H:%M\");\r\n                    }\r\n\r\n                    var browseFeatures = \"menubar=no,location=no,resizable=yes,scrollbars=yes,status=yes,height=650,left=20,top=10,width=1000\";\r\n                    function buildParamsForCheckPaPt() {\r\n                        var statieId = -1;\r\n                        try {\r\n                            statieId = document.zaforma.");
out.print( "statieId");
out.print( ".value;\r\n                        } catch (ex) {\r\n                        }\r\n\r\n                        var linieId = -1;\r\n                        try {\r\n                            linieId = document.zaforma.");
out.print( "linieId");
out.print( ".value;\r\n                        } catch (ex) {\r\n                        }\r\n\r\n                        var derivatieId = -1;\r\n                        try {\r\n                            derivatieId = document.zaforma.");
out.print( "derivatieId");
out.print( ".value;\r\n                        } catch (ex) {\r\n                        }\r\n\r\n                        var postId = -1;\r\n                        try {\r\n                            postId = document.zaforma.");
out.print( "paptId");
// openBrowseInstalatii closes the window it opened before, if any, and opens a new one on the
// openBrowseInstalatii action. The URL carries tipParent LP, afterSaveAction saveLfForLucrare and
// the parameters built above, so the window receives the current localisation and interruption
// length.
out.print( ".value;\r\n                        } catch (ex) {\r\n                        }\r\n\r\n\r\n                        var durataTotalaIntr = getDurataTotalaIntrerupere();\r\n\r\n                        var durataOre = Math.floor(durataTotalaIntr / 60);\r\n                        var durataMinute = (durataTotalaIntr % 60);\r\n\r\n                        return \"&statieId=\" + statieId + \"&linieId=\" + linieId + \"&derivatieId=\" + derivatieId + \"&postId=\" + postId + \"&durataOre=\" + durataOre + \"&durataMinute=\" + durataMinute;\r\n                    }\r\n\r\n                    var _browseLFSearch = null;\r\n                    function openBrowseInstalatii() {\r\n                        if (_browseLFSearch != null) _browseLFSearch.close();\r\n\r\n                        var url = \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "openBrowseInstalatii");
out.print( "&tipParent=LP&afterSaveAction=saveLfForLucrare\" + buildParamsForCheckPaPt();\r\n                        _browseLFSearch = window.open(url, '', browseFeatures);\r\n                    }\r\n                </script>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n            <TD vAlign=top><B>9.</B> Descriere lucrare:</TD>\r\n            <TD>\r\n                <TEXTAREA name=");
out.print( "descriereLucrare");
out.print( " rows=3 cols=65>");
// The description textarea shows the bean value through StringUtils.getNullSafe and escapeHtml, so
// markup in the stored text cannot close the textarea.
out.print( escapeHtml(StringUtils.getNullSafe(bean.getDescriereLucrare())));
out.print( "</TEXTAREA>\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n            <TD><B>10.</B> Nr. utilizatori intrerupti:</TD>\r\n            <TD>\r\n                <TABLE class=gSAPTHEAD cellSpacing=1 width=\"100%\">\r\n                    <TBODY>\r\n                    <TR class=gSAPGroup align=middle>\r\n                        <TD>Inalta(IT)</TD>\r\n                        <TD>Medie(MT)</TD>\r\n                        <TD>Joasa(JT)</TD>\r\n                    </TR>\r\n                    <TR>\r\n                        <TD align=middle>\r\n                            <INPUT class=gsapinputtext style=\"TEXT-ALIGN: right\"\r\n                                   id=\"");
out.print( "utilizatoriIT");
out.print( "\"\r\n                                   name=\"");
out.print( "utilizatoriIT");
out.print( "\"\r\n                                   value=\"");
// Each user-count input calls notifyUser on focus, which warns when installations were picked in
// the browse window, and recomputes the total on every key release.
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("utilizatoriIT"))));
out.print( "\"\r\n                                   onfocus=\"notifyUser()\"\r\n                                   onkeyup=\"updateTotalConsumatori()\"\r\n                                    />\r\n                        </TD>\r\n                        <TD align=middle>\r\n                            <INPUT class=gsapinputtext style=\"TEXT-ALIGN: right\"\r\n                                   id=\"");
out.print( "utilizatoriMT");
out.print( "\"\r\n                                   name=\"");
out.print( "utilizatoriMT");
out.print( "\"\r\n                                   value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("utilizatoriMT"))));
out.print( "\"\r\n                                   onkeyup=\"updateTotalConsumatori()\"\r\n                                   onfocus=\"notifyUser()\"\r\n                                   onkeyup=\"updateTotalConsumatori()\"\r\n                                    />\r\n                        </TD>\r\n                        <TD align=middle>\r\n                            <INPUT class=gsapinputtext style=\"TEXT-ALIGN: right\"\r\n                                   id=\"");
out.print( "utilizatoriJT");
out.print( "\"\r\n                                   name=\"");
out.print( "utilizatoriJT");
out.print( "\"\r\n                                   value=\"");
out.print( escapeHtml(String.valueOf(binder.getPropertyValue("utilizatoriJT"))));
out.print( "\"\r\n                                   onfocus=\"notifyUser()\"\r\n                                   onkeyup=\"updateTotalConsumatori()\"\r\n                                    />\r\n                        </TD>\r\n                    </TR>\r\n                    <tr>\r\n                        ");
 // The server-side total is the sum of the bean's three counts, while the inputs show binder
 // values. updateTotalConsumatori recomputes it from the inputs in the browser. Example: 0 + 12 +
 // 340 prints 352.
 long totalUtilizatori =  bean.getUtilizatoriIT() + bean.getUtilizatoriMT() + bean.getUtilizatoriJT(); 
out.print( "\r\n                        <td colspan=\"2\" align=\"right\">\r\n                            <b>Total:</b>\r\n                        </td>\r\n                        <td align=\"center\">\r\n                            <input class=gsapinputtext\r\n                                   type=\"text\" readonly style=\"TEXT-ALIGN: right\"\r\n                                   value=\"");
out.print( totalUtilizatori);
out.print( "\"\r\n                                   name=\"");
// TOTAL_UTILIZATORI is read-only in the browser. Only updateTotalConsumatori and
// setTotalconsumatori write to it.
out.print( "TOTAL_UTILIZATORI");
out.print( "\"\r\n                                    />\r\n                        </td>\r\n                    </tr>\r\n                    </TBODY>\r\n                </TABLE>\r\n            </TD>\r\n        </TR>\r\n        <TR>\r\n            <TD vAlign=top><B>11.</B> Propuneri/Masuri finale:</TD>\r\n            <TD>\r\n                <TEXTAREA name=propuneri rows=3 cols=65>");
out.print( escapeHtml(StringUtils.getNullSafe(bean.getPropuneri())));
out.print( "</TEXTAREA>\r\n            </TD>\r\n        </TR>\r\n\r\n        <tr>\r\n            <td><b>12.</b> Echipa de lucru</td>\r\n            <td>\r\n                <input type=\"radio\" id=\"echipaLucruSISE\" onClick=\"showSISEData()\"\r\n                       name=\"");
out.print( "echipaDeLucruTip");
out.print( "\"\r\n                       value=\"");
out.print( "SISE");
out.print( "\" ");
// The three radios share the name echipaDeLucruTip. The server marks the one that
// TipEchipaDeLucru.is matches, and the script below shows that type's label together with the
// common name input.
out.print( TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "SISE") ? "checked" : "");
out.print( " /><label\r\n                    for=\"echipaLucruSISE\">SISE</label>\r\n                <input type=\"radio\" id=\"echipaLucruTERTI\" onClick=\"showTERTIData()\"\r\n                       name=\"");
out.print( "echipaDeLucruTip");
out.print( "\"\r\n                       value=\"");
out.print( "TERTI");
out.print( "\" ");
out.print( TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "TERTI") ? "checked" : "");
out.print( "  /><label\r\n                    for=\"echipaLucruTERTI\">Terti</label>\r\n                <input type=\"radio\" id=\"echipaLucruPersonalPr\" onClick=\"showPersonalPropriuData()\"\r\n                       name=\"");
out.print( "echipaDeLucruTip");
out.print( "\"\r\n                       value=\"");
out.print( "P_PR");
out.print( "\" ");
out.print( TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "P_PR") ? "checked" : "");
out.print( "  /><label\r\n                    for=\"echipaLucruPersonalPr\">Personal Propriu</label>\r\n\r\n                <br/>\r\n                <span id=\"dateSISE\" style=\"display:none\">Numele persoanei: </span>\r\n\r\n                <span id=\"dateTERTI\" style=\"display:none\">Numele firmei: </span>\r\n\r\n                <span id=\"datePersonalPr\" style=\"display:none\">Numele persoanei: </span>\r\n\r\n                <span id=\"denEchipa\" style=\"display:none\">\r\n                    <input type=\"text\" size=\"50\" class=gsapinputtext name=\"");
out.print( "echipaDeLucruDen");
out.print( "\"\r\n                           value=\"");
out.print( escapeHtml(StringUtils.getNullSafe(bean.getEchipaDeLucruDen())));
out.print( "\"/>\r\n                </span>\r\n\r\n                <script type=\"text/javascript\">\r\n                    function showSISEData() {\r\n                        Element.show(\"dateSISE\");\r\n                        Element.hide(\"dateTERTI\");\r\n                        Element.hide(\"datePersonalPr\");\r\n                        Element.show(\"denEchipa\");\r\n                    }\r\n\r\n                    function showTERTIData() {\r\n                        Element.hide(\"dateSISE\");\r\n                        Element.show(\"dateTERTI\");\r\n                        Element.hide(\"datePersonalPr\");\r\n                        Element.show(\"denEchipa\");\r\n                    }\r\n\r\n                    function showPersonalPropriuData() {\r\n                        Element.hide(\"dateSISE\");\r\n                        Element.hide(\"dateTERTI\");\r\n                        Element.show(\"datePersonalPr\");\r\n                        Element.show(\"denEchipa\");\r\n                    }\r\n\r\n                    ");
 // Each block prints a load-time call for the matching type, so an existing record opens with its
 // label and name field visible. When none matches, all four spans stay hidden until a radio is
 // clicked.
 if (TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "SISE")) { 
out.print( "\r\n                    showSISEData();\r\n                    ");
} 
 if (TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "TERTI")) { 
out.print( "\r\n                    showTERTIData();\r\n                    ");
} 
 if (TipEchipaDeLucru.is(bean.getEchipaDeLucruTip(), "P_PR")) { 
out.print( "\r\n                    showPersonalPropriuData();\r\n                    ");
} 
out.print( "\r\n                </script>\r\n            </td>\r\n        </tr>\r\n        <TR>\r\n            <TD colSpan=2><B>13.</B>\r\n                Lucrarea a fost realizata de:\r\n                <INPUT class=gsapinputtext size=40 value=\"");
out.print( escapeHtml(StringUtils.getNullSafe(bean.getRealizataDe())));
out.print( "\"\r\n                       name=\"");
out.print( "realizataDe");
out.print( "\">. &nbsp;&nbsp;&nbsp;&nbsp;\r\n\r\n                Conducatorul sub-unitatii de exploatare:\r\n                <INPUT class=gsapinputtext size=40 value=\"");
out.print( escapeHtml(StringUtils.getNullSafe(bean.getConducatorUnitateExpl())));
out.print( "\"\r\n                       name=\"");
out.print( "conducatorUnitateExpl");
out.print( "\">.\r\n            </TD>\r\n        </TR>\r\n        <TR>\r\n            <TD colSpan=2><B>14. </B>Lucrarea a fost receptionata de:\r\n                <INPUT class=gsapinputtext size=40 value=\"");
out.print( escapeHtml(StringUtils.getNullSafe(bean.getReceptionatDe())));
out.print( "\"\r\n                       name=\"");
out.print( "receptionatDe");
out.print( "\">. &nbsp;&nbsp;&nbsp;&nbsp;\r\n                ");
out.print( "\r\n\r\n                Admitent la lucrare:\r\n                <INPUT class=\"gsapinputtext\" TYPE=\"TEXT\" title=\"nume + prenume\" size=40\r\n                       NAME=\"");
out.print( "admitentLucrare");
out.print( "\"\r\n                       VALUE=\"");
out.print( escapeHtml(AppConstants.format(bean.getAdmitentLucrare())));
// Renunta leaves by plain navigation to renuntaEditLucrare, so nothing typed on the form is
// posted.
out.print( "\">\r\n\r\n            </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n            <TD align=\"center\" valign=top colspan=\"2\">\r\n                <input type=\"submit\" value=\"Salvează\"/> &nbsp;&nbsp;&nbsp;\r\n                <input type=\"button\" onclick=\"window.location = '");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "renuntaEditLucrare");
out.print( "'\" value=\"Renunţă\"/>\r\n            </TD>\r\n        </TR>\r\n        </FORM>\r\n        </table>\r\n\r\n\r\n        ");
// getLineOfDizables builds a table whose rows start with an assembly code followed by six 0/1
// flags, in the order of the indexTmp constants. It reads the chosen assembly's code from the twin
// select and returns six disable flags, each the negation of the matching row's flag. With no
// matching row every flag stays true, so all six groups are disabled. Example: a row ending
// 1,0,0,1,0,0 returns false,true,true,false,true,true, which leaves only station and PA/PT
// enabled.
out.print( "\r\n<script type=\"text/javascript\">\r\nindexTmpStatie = 0;\r\nindexTmpCelula = 1;\r\nindexTmpLinie = 2;\r\nindexTmpPA_PT = 3;\r\nindexTmpTrafo = 4;\r\nindexTmpBare = 5;\r\n\r\nfunction getLineOfDizables() {\r\n    ansamble_selects = new Array(21);\r\n    //                              st, cel, liie, pa, trafo, bare\r\n    ansamble_selects[0] = new Array(13, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[1] = new Array(19, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[2] = new Array(21, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[3] = new Array(22, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[4] = new Array(46, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[5] = new Array(47, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[6] = new Array(48, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[7] = new Array(49, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[8] = new Array(50, 0, 0, 1, 0, 0, 0);\r\n    ansamble_selects[9] = new Array(51, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[10] = new Array(521, 1, 1, 0, 1, 0, 0);\r\n    ansamble_selects[11] = new Array(522, 0, 1, 1, 0, 0, 0);\r\n    ansamble_selects[12] = new Array(53, 1, 0, 0, 1, 0, 1);\r\n    ansamble_selects[13] = new Array(541, 1, 0, 0, 0, 1, 0);\r\n    ansamble_selects[14] = new Array(542, 1, 0, 0, 1, 1, 0);\r\n    ansamble_selects[15] = new Array(57, 1, 0, 0, 1, 0, 0);\r\n    ansamble_selects[16] = new Array(58, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[17] = new Array(59, 0, 0, 0, 1, 1, 0);\r\n    ansamble_selects[18] = new Array(60, 1, 0, 0, 0, 0, 0);\r\n    ansamble_selects[19] = new Array(61, 1, 0, 1, 1, 0, 0);\r\n    ansamble_selects[20] = new Array(62, 1, 0, 0, 0, 0, 0);\r\n\r\n    value = zaforma.");
out.print( "ansamblu_id");
out.print( "x.options[zaforma.");
out.print( "ansamblu_id");
// enable_ansamble_selects applies those flags. Disabled inputs are greyed by markAsDisabled. For
// cell, line with derivatie, PA/PT, trafo and bar, the hidden id is also set to -1 and the code
// and name cleared; the station is only disabled. Disabled inputs are not submitted, so statieId
// drops out of the post, while the other groups still post their reset id of -1.
out.print( ".selectedIndex].value;\r\n    //alert( value);\r\n    var tmp = new Array(1, 1, 1, 1, 1, 1);\r\n    for (i = 0; i < ansamble_selects.length; i++) {\r\n        if (value == ansamble_selects[i][0]) {\r\n            //alert( tmp);\r\n            tmp[0] = !ansamble_selects[i][1];\r\n            tmp[1] = !ansamble_selects[i][2];\r\n            tmp[2] = !ansamble_selects[i][3];\r\n            tmp[3] = !ansamble_selects[i][4];\r\n            tmp[4] = !ansamble_selects[i][5];\r\n            tmp[5] = !ansamble_selects[i][6];\r\n        }\r\n    }\r\n    //alert( tmp);\r\n    return tmp;\r\n}\r\n\r\nfunction enable_ansamble_selects() {\r\n    var tmp = getLineOfDizables();\r\n\r\n    markAsDisabled( $('");
out.print( "statieDen");
out.print( "'), tmp[0]);\r\n    markAsDisabled( $('");
out.print( "statieId");
out.print( "'), tmp[0]);\r\n\r\n    markAsDisabled( $('");
out.print( "celulaDen");
out.print( "'), tmp[1]);\r\n\r\n    if(tmp[1]){\r\n        //resetare\r\n        $('");
out.print( "celulaId");
out.print( "').value = -1;\r\n        $('");
out.print( "celulaCod");
out.print( "').value = '';\r\n        $('");
out.print( "celulaDen");
out.print( "').value = '';\r\n    }\r\n\r\n    markAsDisabled( $('");
out.print( "linieDen");
out.print( "'), tmp[2]);\r\n    markAsDisabled( $('");
out.print( "derivatieDen");
out.print( "'), tmp[2]);\r\n\r\n    if(tmp[2] ) {\r\n        //resetare\r\n        $('");
out.print( "linieId");
out.print( "').value = -1;\r\n        $('");
out.print( "linieCod");
out.print( "').value = '';\r\n        $('");
out.print( "linieDen");
out.print( "').value = '';\r\n        $('");
out.print( "derivatieId");
out.print( "').value = -1;\r\n        $('");
out.print( "derivatieCod");
out.print( "').value = -1;\r\n        $('");
out.print( "derivatieDen");
out.print( "').value = '';\r\n    }\r\n\r\n    markAsDisabled( $('");
out.print( "paptDen");
out.print( "'), tmp[3]);\r\n\r\n    if(tmp[3] ) {\r\n        //resetare\r\n        $('");
out.print( "paptId");
out.print( "').value = -1;\r\n        $('");
out.print( "paptCod");
out.print( "').value = '';\r\n        $('");
out.print( "paptDen");
out.print( "').value = '';\r\n    }\r\n\r\n    markAsDisabled( $('");
out.print( "trafoDen");
out.print( "'), tmp[4] );\r\n\r\n    if(tmp[4]) {\r\n        //resetare\r\n        $('");
out.print( "trafoId");
out.print( "').value = -1;\r\n        $('");
out.print( "trafoCod");
out.print( "').value = '';\r\n        $('");
out.print( "trafoDen");
out.print( "').value = '';\r\n    }\r\n\r\n    markAsDisabled( $('");
out.print( "baraDen");
out.print( "'), tmp[5] );\r\n\r\n    if(tmp[5] ) {\r\n        //resetare\r\n        $('");
out.print( "baraId");
out.print( "').value = -1;\r\n        $('");
out.print( "baraCod");
out.print( "').value = '';\r\n        $('");
out.print( "baraDen");
// markAsDisabled ignores a null element. Otherwise it sets disabled and a grey background, and
// clears the background when enabling. fill_statii_selects, when stations are disabled, clears the
// station and bobina lists and runs the dependent fills at once; in edit mode it calls
// fillAllOnEdit instead.
out.print( "').value = '';\r\n    }\r\n}\r\n\r\nfunction markAsDisabled(el, toDisable) {\r\n\r\n    if(el === null) return;\r\n\r\n    el.disabled = toDisable;\r\n    if (toDisable) {\r\n        el.style.backgroundColor = '#DBDBDB';\r\n    } else {\r\n        el.style.backgroundColor = '';\r\n    }\r\n}\r\nfunction fill_statii_selects(selectedValue, onEdit) {\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpStatie]) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "statieId");
out.print( ");\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "statieId");
out.print( "h);\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "bobinaId");
// When stations are enabled, the list is requested for the centre code currently in centruIdh, at
// parent level 1. In edit mode fillAllOnEdit runs inside the response callback, so it starts only
// after the span holds the new list.
out.print( ");\r\n\r\n        //se populeaza dupa centru expl\r\n        if (onEdit) {\r\n            fillAllOnEdit();\r\n        } else {\r\n            fill_celula_selects();\r\n            fill_bare_selects();\r\n            fill_trafo_selects();\r\n        }\r\n    } else {\r\n//            alert( 'fill statii ...')\r\n        var codCe = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "statieId");
out.print( "', ");
out.print( 26);
out.print( ", codCe, 1, selectedValue);\r\n\r\n//            alert( params);\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 26);
// fill_bobine_selects builds the bobina list from the selected station at parent level 2. With
// fillOrfans set it asks for parent -1 instead, and with stations disabled it only clears the
// list.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n\r\n            if (onEdit) {//celelalte functii de fill sunt dependente de statia selectata, de aceea ele treb apelate dupa ce s-a popuat si s=a selectat statia\r\n                fillAllOnEdit();\r\n            }\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_bobine_selects(selectedValue, fillOrfans) {\r\n    //alert( 'fill bobine');\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpStatie]) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "bobinaId");
out.print( ");\r\n    } else {\r\n        //alert( 'fill bobine by Statie ...');\r\n        var codParent = '';\r\n        var nrOfParent = 2;\r\n        if (fillOrfans) {\r\n            codParent = ");
out.print( "-1");
out.print( ";\r\n        } else {\r\n            codParent = document.zaforma.");
out.print( "statieId");
out.print( "h[ document.zaforma.");
out.print( "statieId");
out.print( ".selectedIndex].value;\r\n        }\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "bobinaId");
out.print( "', ");
out.print( 30);
out.print( ", codParent, nrOfParent, selectedValue);\r\n\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 30);
// Derivatii are requested for the selected line, at parent level 2, or cleared when the line group
// is disabled.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            //alert( getResponseMesg (originalRequest.responseText));\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_derivatii_selects(selectedValue) {\r\n    //alert( 'fill bobine');\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpLinie]) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "derivatieId");
out.print( ");\r\n    } else {\r\n        //alert( 'fill bobine by Statie ...');\r\n        var codParent = document.zaforma.");
out.print( "linieId");
out.print( "h[ document.zaforma.");
out.print( "linieId");
out.print( ".selectedIndex].value;\r\n        var nrOfParent = 2;\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "derivatieId");
out.print( "', ");
out.print( 32);
out.print( ", codParent, nrOfParent, selectedValue);\r\n        //alert( params);\r\n\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 32);
// Once the line list arrives, the derivatie list is cleared and, in edit mode, refilled for the
// given derivatie id. Derivatii depend on the line that has just been loaded, so this must happen
// inside the callback.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n            //alert( getResponseMesg (originalRequest.responseText));\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_linii_selects(selectedValue, onEdit, derivatieSelectedValue) {\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpLinie]) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "linieId");
out.print( ");\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "derivatieId");
out.print( ");\r\n    } else {\r\n        //alert( 'fill linii by CE...');\r\n        var codCe = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "linieId");
out.print( "', ");
out.print( 15);
out.print( ", codCe, 1, selectedValue);\r\n\r\n\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 15);
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n\r\n            resetComboLeaveFirstOption(document.zaforma.");
out.print( "derivatieId");
// PA/PT lists are requested for the centre code in centruIdh at parent level 1, or cleared when
// the PA/PT group is disabled.
out.print( ");\r\n            if (onEdit) {\r\n                fill_derivatii_selects(derivatieSelectedValue);\r\n            }\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_pa_pt_selects(selectedValue) {\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpPA_PT]) {\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "paptId");
out.print( ");\r\n    } else {\r\n        //alert( 'fill pa_pt by CE ...');\r\n        var codCe = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "paptId");
out.print( "', ");
out.print( 19);
out.print( ", codCe, 1, selectedValue);\r\n\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 19);
// Cells, bars and trafos choose their parent the same way. With fillOrfans the request asks for
// parent -1 at level 2. With stations disabled the parent is the centruIdh code at level 1.
// Otherwise it is the selected station's code at level 2. A disabled group only clears its own
// list.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_celula_selects(selectedValue, fillOrfans) {\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpCelula]) {   //disabled\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "celulaId");
out.print( ");\r\n    } else {\r\n        var codParent = '';\r\n        var nrOfParent = 1;\r\n        if (fillOrfans) {\r\n            nrOfParent = 2;\r\n            codParent = ");
out.print( "-1");
out.print( ";\r\n        } else if (tmp[indexTmpStatie]) {        //statia disabled\r\n            codParent = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n            nrOfParent = 1;             // fill by CE\r\n        } else {\r\n            codParent = document.zaforma.");
out.print( "statieId");
out.print( "h[ document.zaforma.");
out.print( "statieId");
out.print( ".selectedIndex].value;\r\n            nrOfParent = 2;             //fill by statie\r\n        }\r\n\r\n\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "celulaId");
out.print( "', ");
out.print( 5);
out.print( ", codParent, nrOfParent, selectedValue);\r\n\r\n        //alert( params);\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 5);
// Bars use the same three-way parent choice as cells, with their own number for buildParams and
// the span.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_bare_selects(selectedValue, fillOrfans) {\r\n    var tmp = getLineOfDizables();\r\n    if (tmp[indexTmpBare]) {   //disabled\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "baraId");
out.print( ");\r\n    } else {\r\n        var codParent = '';\r\n        var nrOfParent = 1;\r\n        if (fillOrfans) {\r\n            nrOfParent = 2;\r\n            codParent = ");
out.print( "-1");
out.print( ";\r\n        } else if (tmp[indexTmpStatie]) {        //statia disabled\r\n            codParent = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n            nrOfParent = 1;\r\n            //alert( 'fill bare by CE');\r\n        } else {\r\n            codParent = document.zaforma.");
out.print( "statieId");
out.print( "h[ document.zaforma.");
out.print( "statieId");
out.print( ".selectedIndex].value;\r\n            nrOfParent = 2;\r\n            //alert( 'fill bare by Statie');\r\n        }\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "baraId");
out.print( "', ");
out.print( 33);
out.print( ", codParent, nrOfParent, selectedValue);\r\n\r\n        //alert( params);\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 33);
// Trafos use the same three-way parent choice as cells and bars.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n        });\r\n    }\r\n}\r\n\r\nfunction fill_trafo_selects(selectedValue, fillOrfans) {\r\n    var tmp = getLineOfDizables();\r\n//        alert( tmp);\r\n    if (tmp[indexTmpTrafo]) {    //disabled\r\n        resetComboLeaveFirstOption(document.zaforma.");
out.print( "trafoId");
out.print( ");\r\n    } else {\r\n        var codParent = '';\r\n        var nrOfParent = 1;\r\n        if (fillOrfans) {\r\n            nrOfParent = 2;\r\n            codParent = ");
out.print( "-1");
out.print( ";\r\n        } else if (tmp[indexTmpStatie]) {  //statia disabled\r\n            codParent = document.zaforma.");
out.print( "centruId");
out.print( "h.value;\r\n            nrOfParent = 1;\r\n            //alert( 'fill trafo by CE...');\r\n        } else {\r\n            codParent = document.zaforma.");
out.print( "statieId");
out.print( "h[ document.zaforma.");
out.print( "statieId");
out.print( ".selectedIndex].value;\r\n            nrOfParent = 2;\r\n            //alert( 'fill trafo by statie...');\r\n        }\r\n        var params = buildParams(");
out.print( printVersion);
out.print( ", '");
out.print( "trafoId");
out.print( "', ");
out.print( 29);
out.print( ", codParent, nrOfParent, selectedValue);\r\n\r\n        //alert( params);\r\n        getNomenclatorFromServer(params, function (originalRequest) {\r\n            $('");
out.print( 29);
// fillEqOrfane asks for orphan bobine, bars, cells and trafos with -1 as the selected value.
// fill_all_selects fills cells, lines (refilling derivatii in edit mode), PA/PT and trafos for the
// given ids. onFormatieChanged first resets the assembly and clears and disables every
// localisation list, then recomputes the centre code, so localisation entered under the previous
// crew is cleared before the code changes.
out.print( "div').innerHTML = getResponseMesg(originalRequest.responseText);\r\n        });\r\n    }\r\n}\r\n\r\nfunction fillEqOrfane() {\r\n    fill_bobine_selects(-1, true);\r\n    fill_bare_selects(-1, true);\r\n    fill_celula_selects(-1, true);\r\n    fill_trafo_selects(-1, true);\r\n}\r\n\r\nfunction on_statie_changed() {\r\n    //alert( 'on statie changed');\r\n    fill_all_selects();\r\n    fill_bobine_selects();\r\n    fill_bare_selects();\r\n}\r\n\r\nfunction on_linie_changed() {\r\n    fill_derivatii_selects();\r\n}\r\n\r\nfunction fill_all_selects(celulaId, linieId, paptId, trafoId, derivatieId) {\r\n    fill_celula_selects(celulaId);\r\n    fill_linii_selects(linieId, true, derivatieId);\r\n    fill_pa_pt_selects(paptId);\r\n    fill_trafo_selects(trafoId);\r\n}\r\n\r\n\r\nfunction onFormatieChanged() {\r\n    resetAndDisableLocalizareSelects();\r\n    setHiddenCodSectieIfIsC1_or_C2();\r\n}\r\n\r\nfunction setHiddenCodSectieIfIsC1_or_C2() {\r\n    try {\r\n        var selectedIndex = document.zaforma.");
out.print( "formatiaDeLucruId");
out.print( ".selectedIndex;\r\n        var codSapOfCentru = document.zaforma.");
out.print( "centruId");
// The centre code starts from codSapOriginal and is replaced only when a real option (index above
// 0) carries a non-empty codSapAsCentru. Example: original A with a selected crew coded B writes
// B; choosing the placeholder, or a crew with no code, writes A back. Any script error is shown in
// an alert.
out.print( "h.getAttribute(\"codSapOriginal\");  //codul original al Sectiei\r\n        if (selectedIndex > 0) {\r\n            var formatieCodSap = document.zaforma.");
out.print( "formatiaDeLucruId");
out.print( "[selectedIndex].getAttribute(\"codSapAsCentru\");\r\n//                alert(\"Cod Sap from Option Attribute : \"+ formatieCodSap);\r\n            if (formatieCodSap && formatieCodSap.length > 0) {\r\n                codSapOfCentru = formatieCodSap;\r\n            }\r\n\r\n            ");
out.print( "\r\n        }\r\n        //setam codul SAP al sectiei\r\n        document.zaforma.");
out.print( "centruId");
// Sets the assembly back to index 0, the placeholder, then passes each of the eight localisation
// fields to resetComboLeaveFirstOptionAndDisable.
out.print( "h.value = codSapOfCentru;\r\n    } catch (e) {\r\n        alert(e.message);\r\n    }\r\n}\r\n\r\nfunction resetAndDisableLocalizareSelects() {\r\n    document.zaforma.");
out.print( "ansamblu_id");
out.print( ".selectedIndex = 0;\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "statieId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "bobinaId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "celulaId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "baraId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "linieId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "derivatieId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "paptId");
out.print( ");\r\n    resetComboLeaveFirstOptionAndDisable(document.zaforma.");
out.print( "trafoId");
out.print( ");\r\n}\r\n\r\n</script>");
// Both address data providers build URLs that end with the SUGEST_Q_QUERY parameter name and an
// equals sign. localitateDataProvider serves the first locality field of every row, and
// tipArteraDataProvider serves every street-type field.
out.print( "\r\n\r\n        <script type=\"text/javascript\">\r\n            var localitateDataProvider = new AjaxDataProvider(function () {\r\n                return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=suggest-localitate&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n            });\r\n\r\n            var tipArteraDataProvider = new AjaxDataProvider(function () {\r\n                return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=suggest-tip-artera&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n            });\r\n\r\n            function initAdreseSugests() {\r\n                ");

                    // This loop repeats the rendering loop's index and toDelete skip, so each
                    // suggester is bound to ids that actually exist on the page. Example: with the
                    // middle of three addresses deleted, suggesters are built for rows 0 and 2
                    // only.
                    for( int i = 0; i < ListItemUtils.getSize(adrese); i++){
                        if( ((Adresa) adrese.get(i)).toDelete()) continue;
                
out.print( "\r\n                new InputSugest($(\"");
out.print( "LOCALITATE" + i);
out.print( "\"), $(\"");
out.print( "COD_LOCALITATE" + i);
// The first-locality suggester searches only after two typed characters. Choosing an item fills
// the county and clears the second locality, street and street type. If the item has exactly one
// child, that child fills the second locality and focus moves to the street. With no children
// focus moves to the street; otherwise it moves to the second locality. Each request first clears
// the second locality and county.
out.print( "\"), localitateDataProvider, {\r\n                    isValidSearchInput: function () {\r\n                        return this.txtBox.value.length >= 2;\r\n                    },\r\n\r\n                    onSelect: function (item) {\r\n                        $(\"");
out.print( "LOCALITATE" + i);
out.print( "\").value = item.localitate;\r\n                        $(\"");
out.print( "JUDET" + i);
out.print( "\").value = item.judet;\r\n                        $(\"");
out.print( "COD_LOCALITATE2_" + i);
out.print( "\").value = '';\r\n                        $(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\").value = '';\r\n\r\n                        $('");
out.print( "COD_STRADA" + i);
out.print( "').value ='';\r\n                        $('");
out.print( "DEN_STRADA" + i);
out.print( "').value ='';\r\n                        $('");
out.print( "TIP_ARTERA" + i);
out.print( "').value ='';\r\n\r\n\r\n                        if( item.countCopii == 1 ){\r\n\r\n                            //completam denumirea si codul localitatii daca este doar una singura\r\n                            $(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\").value = item.denCopil;\r\n                            $(\"");
out.print( "COD_LOCALITATE2_" + i);
out.print( "\").value = item.codCopil;\r\n\r\n                            //setam focusul direct pe strada\r\n                            $(\"");
out.print( "COD_STRADA" + i);
out.print( "\").value = '';\r\n                            $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").value = '';\r\n                            $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").focus();\r\n\r\n                        } else if (item.countCopii == 0){\r\n                            //setam focusul direct pe strada\r\n                            $(\"");
out.print( "COD_STRADA" + i);
out.print( "\").value = '';\r\n                            $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").value = '';\r\n                            $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").focus();\r\n                        }else{\r\n                            $(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\").focus();\r\n                        }\r\n                    },\r\n\r\n                    beforeRequest: function () {\r\n                        $(\"");
out.print( "COD_LOCALITATE2_" + i);
out.print( "\").value = '';\r\n                        $(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\").value = '';\r\n                        $(\"");
out.print( "JUDET" + i);
// Each row gets its own second-locality provider, because its URL reads the current first-locality
// name and code of that row only.
out.print( "\").value = '';\r\n                    }\r\n                });\r\n\r\n                var l2dp");
out.print( i);
out.print( " = new AjaxDataProvider(function () {\r\n                    return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=suggest-localitate2\"\r\n                            +\"&mun=\" + $(\"");
out.print( "LOCALITATE" + i);
out.print( "\").value\r\n                            +\"&codMun=\" + $(\"");
out.print( "COD_LOCALITATE" + i);
out.print( "\").value\r\n                            + \"&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n                });\r\n\r\n                new InputSugest($(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\"), $(\"");
out.print( "COD_LOCALITATE2_" + i);
out.print( "\"), l2dp");
out.print( i);
out.print( ", {\r\n                    isValidSearchInput: function () {\r\n                        return true;\r\n                        //return this.txtBox.value.length >= 2;\r\n                    },\r\n\r\n                    onSelect: function (item) {\r\n                        $(\"");
out.print( "LOCALITATE" + i);
out.print( "\").value = item.localitate;\r\n                        $(\"");
out.print( "LOCALITATE2_" + i);
out.print( "\").value = item.localitate2;\r\n                        $(\"");
out.print( "JUDET" + i);
out.print( "\").value = item.judet;\r\n\r\n                        $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").value = '';\r\n                        $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").focus();\r\n                    },\r\n\r\n                    beforeRequest: function () {\r\n                        $(\"");
out.print( "JUDET" + i);
out.print( "\").value = '';\r\n                    }\r\n                });\r\n\r\n                new InputSugest($(\"");
out.print( "TIP_ARTERA" + i);
// Choosing a street type clears the street name and moves focus there, so a street is always
// picked again under the new type.
out.print( "\"), $(), tipArteraDataProvider, {\r\n                    isValidSearchInput: function () {\r\n                        return true;\r\n                    },\r\n\r\n                    onSelect: function (item) {\r\n                        ");
out.print( "\r\n                        $('");
out.print( "DEN_STRADA" + i);
out.print( "').value ='';\r\n                        $('");
out.print( "DEN_STRADA" + i);
out.print( "').focus();\r\n                    },\r\n\r\n                    beforeRequest: function () {\r\n                    }\r\n                });\r\n\r\n                new InputSugest($(\"");
out.print( "DEN_STRADA" + i);
out.print( "\"), $(\"");
out.print( "COD_STRADA" + i);
out.print( "\"),\r\n                        new AjaxDataProvider(function () {\r\n                            var codMun = $('");
out.print( "COD_LOCALITATE" + i);
out.print( "').value;\r\n                            var mun = $('");
out.print( "LOCALITATE" + i);
out.print( "').value;\r\n                            var codLoc = $('");
out.print( "COD_LOCALITATE2_" + i);
out.print( "').value;\r\n                            var loc = $('");
out.print( "LOCALITATE2_" + i);
out.print( "').value;\r\n                            var tipArtera = $('");
out.print( "TIP_ARTERA" + i);
// The street provider returns null while the first locality is empty. Otherwise it sends both
// locality names and codes plus the street type, so choosing a street fills in its type and name
// together.
out.print( "').value;\r\n\r\n                            if( mun != null  && mun.trim().length > 0)\r\n                                return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=suggest-artera\"\r\n                                        + \"&codLocalitate=\" + codMun\r\n                                        + \"&localitate=\" + mun\r\n                                        + \"&codLocalitate2=\" + codLoc\r\n                                        + \"&localitate2=\" + loc\r\n                                        + \"&tipArtera=\" + tipArtera\r\n                                        + \"&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n                            else return null;\r\n\r\n                            ");
out.print( "\r\n                        }),\r\n                        {\r\n                            isValidSearchInput: function () {\r\n                                //return this.txtBox.value.length >= 2;\r\n                                return true;\r\n                            },\r\n\r\n                            onSelect: function (item) {\r\n                                $(\"");
out.print( "TIP_ARTERA" + i);
out.print( "\").value = item.tipArtera;\r\n                                $(\"");
out.print( "DEN_STRADA" + i);
out.print( "\").value = item.denArtera;\r\n                            },\r\n\r\n                            beforeRequest: function () {\r\n                            }\r\n                        });\r\n\r\n                ");
 } 
// initAdreseSugests runs half a second after this script block executes. onSubmit checks anything
// only when MT or IT is checked; a JT or empty selection submits directly.
out.print( "\r\n            }\r\n\r\n            setTimeout(\"initAdreseSugests()\", 500);\r\n\r\n            function onSubmit() {\r\n                try {\r\n                    if ($(\"nt_mt\").checked || $(\"nt_it\").checked) {\r\n                        var energie = parseFloat(document.zaforma.");
out.print( "energieNelivrata");
// An energy value that is not a number, or that is zero or negative, turns into a confirm dialog;
// the answer decides the submit. Example: 0 or abc asks, 2.5 passes. A script error shows an alert
// and returns false, which blocks the submit.
out.print( ".value);\r\n\r\n                        var deVerificat = \"\";\r\n                        if (isNaN(energie) || energie <= 0) {\r\n                            deVerificat += \"   - Energia nelivrata trebuie sa fie completata\";\r\n                        }\r\n\r\n                        if (deVerificat.length > 0) {\r\n                            return confirm(\r\n                                    \"Atentie! Va rugam sa verificati urmatoarele campuri : \\n\\n\" +\r\n                                            deVerificat +\r\n                                            \"\\n\\nContinuati operatiunea ?\"\r\n                            );\r\n                        }\r\n                    }\r\n\r\n                    return true;\r\n                } catch (e) {\r\n                    alert(\"Eroare js la salvare date: \" + e.message);\r\n                    return false;\r\n                }\r\n            }\r\n\r\n            var hasInstalatiiSelected = ");
// The server prints the bean's installation flag as a JavaScript literal.
// setConsumatoriPeNivelTensiune later updates it in the browser.
out.print( bean.hasInstalatiiAfectateSelectate());
// notifyUser only alerts; it does not stop typing into the user-count inputs.
out.print( ";\r\n\r\n            function notifyUser() {\r\n                if (hasInstalatiiSelected) {\r\n\r\n                    alert('Ati selectat instalatii in fereastra Browse. Nu puteti completa manual numarul de consumatori');\r\n                    //todo here\r\n        //            alert(jQuery(\"#utilizatoriJt\"));\r\n        //\r\n        //            jQuery(\"#utilizatoriJt\").attr(\"disabled\", true);\r\n        //            jQuery(\"#utilizatoriMt\").attr(\"disabled\", true);\r\n        //            jQuery(\"#utilizatoriIt\").attr(\"disabled\", true);\r\n\r\n                }\r\n            }\r\n\r\n            function updateTotalConsumatori() {\r\n                var sIT = document.zaforma.");
out.print( "utilizatoriIT");
out.print( ".value;\r\n                var sJT = document.zaforma.");
out.print( "utilizatoriJT");
out.print( ".value;\r\n                var sMT = document.zaforma.");
out.print( "utilizatoriMT");
// Each count is read with parseInt, falling back to 0. Example: IT 12a, MT empty and JT 5 give 12
// + 0 + 5 = 17.
out.print( ".value;\r\n\r\n                var total = 0;\r\n                try {\r\n                    total = (parseInt(sIT) || 0) + (parseInt(sJT) || 0) + (parseInt(sMT) || 0);\r\n                } catch (e) {\r\n                }\r\n                document.zaforma.");
out.print( "TOTAL_UTILIZATORI");
out.print( ".value = total;\r\n            }\r\n\r\n            function fillAllOnEdit() {\r\n        //        alert( 'fill all on Edit' );\r\n                ");
// on_ansamblu_changed applies the enable/disable table again. setTotalEnergieNelivrata writes the
// energy value and makes the field read-only when enable is false.
out.print( "\r\n            }\r\n\r\n\r\n            function on_ansamblu_changed() {\r\n                enable_ansamble_selects();\r\n\r\n        //        fill_statii_selects();\r\n        //        fill_linii_selects();\r\n        //        fill_pa_pt_selects();\r\n\r\n            }\r\n\r\n            /*\r\n             apelata din browse\r\n             */\r\n            function setTotalEnergieNelivrata(energie, enable) {\r\n                document.zaforma.");
out.print( "energieNelivrata");
out.print( ".value = energie;\r\n                document.zaforma.");
out.print( "energieNelivrata");
out.print( ".readOnly = !enable;\r\n            }\r\n\r\n            /*\r\n             apelata din browse\r\n             */\r\n            function setTotalconsumatori(nr) {\r\n                document.zaforma.");
out.print( "TOTAL_UTILIZATORI");
// setConsumatoriPeNivelTensiune writes the three counts as given, without updating
// TOTAL_UTILIZATORI. It then sets hasInstalatiiSelected from nrLfSelected and shows fara when that
// number is 0.
out.print( ".value = nr;\r\n            }\r\n\r\n            /*\r\n             apeldata din browse\r\n             */\r\n            function setConsumatoriPeNivelTensiune(nrConsIT, nrConsMT, nrConsJT, nrLfSelected) {\r\n                document.zaforma.");
out.print( "utilizatoriIT");
out.print( ".value = nrConsIT;\r\n                document.zaforma.");
out.print( "utilizatoriMT");
out.print( ".value = nrConsMT;\r\n                document.zaforma.");
out.print( "utilizatoriJT");
// appendMesajAvertizare starts the message with a header on first use and counts each appended
// line. tensiuniValide reads the field named tensiune and splits it on slashes.
out.print( ".value = nrConsJT;\r\n\r\n                try {\r\n                    hasInstalatiiSelected = nrLfSelected > 0;\r\n                    $(\"nrInstalatiiSpan\").innerHTML = nrLfSelected == 0 ? \"fara\" : \"\" + nrLfSelected;\r\n                } catch (e) {\r\n                    alert(e.message)\r\n                }\r\n            }\r\n\r\n            function onChangeSelect(oSelect) {\r\n            }\r\n\r\n            var mesajAvertizare = null;\r\n            var countMesageAvertizare = 0;\r\n            function appendMesajAvertizare(newMessage) {\r\n                if (mesajAvertizare == null) mesajAvertizare = \"Atentie. Verificati datele introduse.\";\r\n                mesajAvertizare += \"\\n   - \" + newMessage;\r\n                countMesageAvertizare++;\r\n            }\r\n\r\n            function tensiuniValide() {\r\n                var txt = document.zaforma.");
out.print( "tensiune");
// It needs exactly three integer parts with at least one positive. Example: 0/0/10 passes, 0/0/0
// and 10/20 fail. dataValid resets the message state, warns when the assembly is still at index 0,
// and returns the confirm answer only when a warning was collected.
out.print( ".value;\r\n                var tensiuni = txt.split(\"/\");\r\n                if (tensiuni == null || tensiuni.length != 3) return false;\r\n\r\n                var t1 = tensiuni[0];\r\n                var t2 = tensiuni[1];\r\n                var t3 = tensiuni[2];\r\n                return ( t1.isInt() && t2.isInt() && t3.isInt() && (( 1 * t1 > 0) || ( 1 * t2 > 0) || (1 * t3 > 0)));\r\n            }\r\n\r\n\r\n            function dataValid() {\r\n                countMesageAvertizare = 0;\r\n                mesajAvertizare = null;\r\n\r\n                if (document.zaforma.");
out.print( "ansamblu_id");
out.print( ".selectedIndex == 0) {\r\n                    appendMesajAvertizare(\"Selectati 'Ansamblul functional' (2.4)\");\r\n                }\r\n\r\n                if (countMesageAvertizare > 0) {\r\n                    mesajAvertizare += \"\\n\\nContinuati operatiunea ?\";\r\n                    return confirm(mesajAvertizare);\r\n                }\r\n                return true;\r\n            }\r\n\r\n\r\n            ");
 // For centres with isCentruCuFormatiiShmekere, the centre code is recomputed at load, so a crew
 // already saved on the record sets centruIdh before any fill or suggester reads it.
 if (centruExploatare.isCentruCuFormatiiShmekere()) { 
out.print( "\r\n            //pentru cazul cand este setat deja\r\n            setHiddenCodSectieIfIsC1_or_C2();\r\n            ");
} 
// browseGEO closes the window it opened before, if any, and opens browseGeo, naming
// onAdreseSelected in jscbf as the function for that window to call.
out.print( "\r\n\r\n            function adaugaAdreseMultiple() {\r\n                browseGEO();\r\n            }\r\n\r\n            var browseGEOWindow = null;\r\n            function browseGEO() {\r\n                if (browseGEOWindow != null) browseGEOWindow.close();\r\n                browseGEOWindow = window.open('");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "browseGeo");
out.print( "&m=");
out.print( 2);
out.print( "&");
out.print( "jscbf");
// onAdreseSelected posts the whole form to addAdreseLucrare, so the chosen addresses are added on
// the server together with the current edits.
out.print( "=onAdreseSelected()'\r\n                        , 'browseGeo', 'top=50,left=50,width=600 height=500,scrollbars=yes, status=yes,resizable=yes,dependent=yes,alwaysRaised=yes');\r\n            }\r\n\r\n            function onAdreseSelected() {\r\n                document.zaforma.action = \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "addAdreseLucrare");
// Load-time order: enable_ansamble_selects applies the table to the saved assembly first, clearing
// the fields of disabled groups. Then the voltage rows are shown, and the three durations are
// computed once all interval functions have been parsed.
out.print( "\";\r\n                document.zaforma.submit();\r\n            }\r\n\r\n            enable_ansamble_selects();\r\n            ");
// The flags are applied only when the page URL contains id=. They are pushed as strings and
// compared with 0 using ==, so "0" matches. A non-empty localisation name whose flag is 0 is
// coloured red. Example: statieDen filled with flag 0 turns red; the same field empty stays
// unchanged.
out.print( "\r\n\r\n            showNivelTensiuneFields();\r\n\r\n            calculeazaDurataProgramata();\r\n            calculeazaDurataRealizare();\r\n            calculeazaDurataIntrerupere();\r\n\r\n\r\n            var codeFlags = [];\r\n\r\n            var url = document.location.href;\r\n\r\n            if (url.indexOf(\"id=\") != -1) {\r\n\r\n                codeFlags.push(\"");
out.print( codeFlags[0] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[1] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[2] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[3] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[4] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[5] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[6] );
out.print( "\");\r\n                codeFlags.push(\"");
out.print( codeFlags[7] );
out.print( "\");\r\n\r\n                var statieInput = jQuery(\"#\" + \"");
out.print( "statieDen");
out.print( "\");\r\n                var linieInput = jQuery(\"#\" + \"");
out.print( "linieDen");
out.print( "\");\r\n                var paptInput = jQuery(\"#\" + \"");
out.print( "paptDen");
out.print( "\");\r\n                var bobinaInput = jQuery(\"#\" + \"");
out.print( "bobinaDen");
out.print( "\");\r\n                var celulaInput = jQuery(\"#\" + \"");
out.print( "celulaDen");
out.print( "\");\r\n                var baraInput = jQuery(\"#\" + \"");
out.print( "baraDen");
out.print( "\");\r\n                var derivatieInput = jQuery(\"#\" + \"");
out.print( "derivatieDen");
out.print( "\");\r\n                var trafoInput = jQuery(\"#\" + \"");
out.print( "trafoDen");
// Stations, cells, bars and trafos are suggested by centre code only. The other providers below
// add a parent taken from the inputs at request time.
out.print( "\");\r\n\r\n                // 0 not found in nom\r\n                // 1 found in nom\r\n\r\n                if (0 != statieInput.val().length) {\r\n                    if (0 == codeFlags[0]) {\r\n                        statieInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != linieInput.val().length) {\r\n                    if (0 == codeFlags[1]) {\r\n                        linieInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != paptInput.val().length) {\r\n                    if (0 == codeFlags[2]) {\r\n                        paptInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != bobinaInput.val().length) {\r\n                    if (0 == codeFlags[3]) {\r\n                        bobinaInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != celulaInput.val().length) {\r\n                    if (0 == codeFlags[4]) {\r\n                        celulaInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != baraInput.val().length) {\r\n                    if (0 == codeFlags[5]) {\r\n                        baraInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != derivatieInput.val().length) {\r\n                    if (0 == codeFlags[6]) {\r\n                        derivatieInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n                if (0 != trafoInput.val().length) {\r\n                    if (0 == codeFlags[7]) {\r\n                        trafoInput.css(\"color\", \"red\");\r\n                    }\r\n                }\r\n            }\r\n\r\n\r\n        /* Suggesters */\r\n\r\n        var statiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestStatii");
out.print( "&codCe=");
out.print( codCe);
out.print( "&");
out.print( "SUGEST_Q_QUERY");
// Bobine take their parent from the statieCod hidden input, which is filled only when a station is
// chosen from its suggester.
out.print( "=\";\r\n        });\r\n\r\n        var bobineDataProvider = new AjaxDataProvider(function () {\r\n\r\n            // bobina's parent is statie\r\n\r\n            var codStatie = $(\"");
out.print( "statieCod");
out.print( "\").value;\r\n\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestBobine");
out.print( "&codCe=");
out.print( codCe);
out.print( "&codParent=\" + codStatie+ \"&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n        });\r\n\r\n        var celuleDataProvider = new AjaxDataProvider(function () {\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestCelule");
out.print( "&codCe=");
out.print( codCe);
out.print( "&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n        });\r\n\r\n        var bareDataProvider = new AjaxDataProvider(function () {\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestBare");
out.print( "&codCe=");
out.print( codCe);
out.print( "&");
out.print( "SUGEST_Q_QUERY");
// Lines take the station id rather than its code as their parent.
out.print( "=\";\r\n        });\r\n\r\n        var liniiDataProvider = new AjaxDataProvider(function () {\r\n\r\n            // linie's parent is statie\r\n\r\n            var parentId = $(\"");
out.print( "statieId");
out.print( "\").value;\r\n\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestLinii");
out.print( "&codCe=");
out.print( codCe);
out.print( "&parentId=\" + parentId + \"&");
out.print( "SUGEST_Q_QUERY");
// Derivatii take the line's code, from linieCod, as their parent.
out.print( "=\";\r\n        });\r\n\r\n        var derivatiiDataProvider = new AjaxDataProvider(function () {\r\n\r\n            // derivatie's parent is linie\r\n\r\n            var codLinie = $(\"");
out.print( "linieCod");
out.print( "\").value;\r\n\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestDerivatii");
out.print( "&codCe=");
out.print( codCe);
out.print( "&codParent=\" + codLinie + \"&");
out.print( "SUGEST_Q_QUERY");
// PA/PT suggestions send both the line id and the station id as parents.
out.print( "=\";\r\n        });\r\n\r\n        var paptDataProvider = new AjaxDataProvider(function () {\r\n\r\n            // papt's parent is linie\r\n\r\n            var parentLinieId = $(\"");
out.print( "linieId");
out.print( "\").value;\r\n\r\n            var parentStatieId = $(\"");
out.print( "statieId");
out.print( "\").value;\r\n\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestPapt");
out.print( "&codCe=");
out.print( codCe);
out.print( "&parentLinieId=\"\r\n                    + parentLinieId + \"&parentStatieId=\" + parentStatieId + \"&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n        });\r\n\r\n        var trafoDataProvider = new AjaxDataProvider(function () {\r\n            return \"");
out.print( AppConstants.APP_NAME);
out.print( "?action=");
out.print( "suggestTrafo");
out.print( "&codCe=");
out.print( codCe);
out.print( "&");
out.print( "SUGEST_Q_QUERY");
out.print( "=\";\r\n        })\r\n\r\n\r\n        function initSuggestsLocalizareLucrareProgramata() {\r\n            new InputSugest($(\"");
out.print( "statieDen");
out.print( "\"), $(\"");
out.print( "statieId");
// Each request clears the station code first, so a typed name that is never picked from the list
// leaves statieCod empty.
out.print( "\"), statiiDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n\r\n                    $(\"");
out.print( "statieCod");
// Choosing a station sets its code and resets line, bobina, PA/PT and derivatie to -1 with empty
// names, because those depend on the station. Cells, bars and trafos are kept.
out.print( "\").value = '';\r\n\r\n                },\r\n                onSelect: function (item) {\r\n\r\n                    // clear bobine, linii, posturi, derivatii\r\n\r\n                    $(\"");
out.print( "statieCod");
out.print( "\").value = item.cod;\r\n\r\n                    $('");
out.print( "linieId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "linieDen");
out.print( "').value = '';\r\n\r\n                    $('");
out.print( "bobinaId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "bobinaDen");
out.print( "').value = '';\r\n\r\n                    $('");
out.print( "paptId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "paptDen");
out.print( "').value = '';\r\n\r\n                    $('");
out.print( "derivatieId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "derivatieDen");
out.print( "').value = '';\r\n                }\r\n\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "bobinaDen");
out.print( "\"), $(\"");
out.print( "bobinaId");
// Bobine work upward: choosing one fills the station id and name from the item's parent fields.
out.print( "\"), bobineDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "bobinaCod");
out.print( "\").value = '';\r\n\r\n                },\r\n\r\n                onSelect: function (item) {\r\n\r\n                    $(\"");
out.print( "bobinaCod");
out.print( "\").value = item.cod;\r\n\r\n                    $('");
out.print( "statieId");
out.print( "').value = item.idInstalatieParent;\r\n                    $('");
out.print( "statieDen");
out.print( "').value = item.descInstalatieParent;\r\n\r\n                }\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "celulaDen");
out.print( "\"), $(\"");
out.print( "celulaId");
out.print( "\"), celuleDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "celulaCod");
out.print( "\").value = '';\r\n\r\n                },\r\n\r\n                onSelect: function (item) {\r\n                    $(\"");
out.print( "celulaCod");
out.print( "\").value = item.cod;\r\n                }\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "baraDen");
out.print( "\"), $(\"");
out.print( "baraId");
out.print( "\"), bareDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "baraCod");
out.print( "\").value = '';\r\n\r\n                },\r\n\r\n                onSelect: function (item) {\r\n                    $(\"");
out.print( "baraCod");
out.print( "\").value = item.cod;\r\n                }\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "linieDen");
out.print( "\"), $(\"");
out.print( "linieId");
out.print( "\"), liniiDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "linieCod");
// Choosing a line sets its code and resets PA/PT and derivatie, which depend on it.
out.print( "\").value = '';\r\n\r\n                },\r\n\r\n                onSelect: function (item) {\r\n\r\n                    $(\"");
out.print( "linieCod");
out.print( "\").value = item.cod;\r\n\r\n                    $('");
out.print( "paptId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "paptDen");
out.print( "').value = '';\r\n\r\n                    $('");
out.print( "derivatieId");
out.print( "').value = ");
out.print( "-1");
out.print( ";\r\n                    $('");
out.print( "derivatieDen");
out.print( "').value = '';\r\n\r\n                }\r\n            });\r\n\r\n\r\n            new InputSugest($(\"");
out.print( "derivatieDen");
out.print( "\"), $(\"");
out.print( "derivatieId");
out.print( "\"), derivatiiDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "derivatieCod");
// Choosing a derivatie fills the line id and name from the item's parent fields, mirroring bobina
// and station.
out.print( "\").value = '';\r\n\r\n                },\r\n\r\n                onSelect: function (item) {\r\n\r\n                    $(\"");
out.print( "derivatieCod");
out.print( "\").value = item.cod;\r\n\r\n                    $('");
out.print( "linieId");
out.print( "').value = item.idInstalatieParent;\r\n                    $('");
out.print( "linieDen");
out.print( "').value = item.descInstalatieParent;\r\n\r\n\r\n                }\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "paptDen");
out.print( "\"), $(\"");
out.print( "paptId");
out.print( "\"), paptDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "paptCod");
out.print( "\").value = '';\r\n                },\r\n\r\n                onSelect: function (item) {\r\n                    $(\"");
out.print( "paptCod");
out.print( "\").value = item.cod;\r\n                }\r\n            });\r\n\r\n            new InputSugest($(\"");
out.print( "trafoDen");
out.print( "\"), $(\"");
out.print( "trafoId");
out.print( "\"), trafoDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "trafoCod");
out.print( "\").value = '';\r\n                },\r\n\r\n                onSelect: function (item) {\r\n                    $(\"");
out.print( "trafoCod");
// The installation name suggester reuses paptDataProvider, so it offers the same PA/PT list,
// scoped by the current line and station ids. The code goes into the unnamed _COD input.
out.print( "\").value = item.cod;\r\n                }\r\n            });\r\n            new InputSugest($(\"");
out.print( "denumireInstalatie");
out.print( "\"), $(\"");
out.print( "denumireInstalatie");
out.print( "_ID\"), paptDataProvider, {\r\n                isValidSearchInput: function () {\r\n                    return true;\r\n                },\r\n\r\n                beforeRequest: function () {\r\n                    $(\"");
out.print( "denumireInstalatie");
out.print( "_COD\").value = '';\r\n                },\r\n\r\n                onSelect: function (item) {\r\n                    $(\"");
out.print( "denumireInstalatie");
// The localisation suggesters are bound one second after this script block executes.
out.print( "_COD\").value = item.cod;\r\n                }\r\n            });\r\n\r\n\r\n        }\r\n        setTimeout(initSuggestsLocalizareLucrareProgramata, 1000);\r\n\r\n\r\n        </script>\r\n\r\n    ");
     // The form buffer is read and trimmed, then popped, so out is the page writer again before
     // the template renders. The trimmed text becomes the template's body.
     String bodyText = ((BodyContent)out).getString();
bodyText = bodyText.trim();
     out = _jspx_page_context.popBody();
     _jspx_comp_0.setBody( bodyText);
// doTag renders the template with its title, breadcrumb and body. The pre-destroy hook runs only
// when doTag completes, since an exception jumps to the catch blocks.
_jspx_comp_0.doTag();
resourceInjector.invokePreDestroyMethod(_jspx_comp_0);

  } catch (ThreadDeath tde) {
    // ThreadDeath and OutOfMemoryError are rethrown before the catch-all, so page error handling
    // does not swallow them.
    throw tde;
  } catch (OutOfMemoryError ome) {
    throw ome;
  } catch( Throwable t) {
    // SkipPageException asks for the page to stop quietly, so it is neither cleared nor reported.
    // Any other error first clears the buffered output, ignoring the IOException that clear throws
    // once the buffer has been flushed, and then goes to handlePageException.
    if (!(t instanceof SkipPageException)){
      try {
        out.clear();
      } catch (IOException e){}
      _jspx_page_context.handlePageException(t);
    }
    // After an error the method returns, and the finally block still releases the page context.
    return;
  } finally {
    // releasePageContext runs on every exit path inside the try, including the early return at the
    // breadcrumb step.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

/**
 * Renders the breadcrumb tag into the current body.
 */
private boolean invokeLocalizareTag(PageContextImpl jspxPageContext, JspTag _jspx_parent)
  throws Throwable {
jspxPageContext.getOut();
// A fresh breadcrumb tag instance for each call. It is injected and given the page context, whose
// current writer at this point is the breadcrumb buffer pushed by _jspService.
tag_localizare_2d_lp_1875650_1618159819121 _jspx_comp_0 = new tag_localizare_2d_lp_1875650_1618159819121();
InjectionWrapper resourceInjector = ((ServletContextImpl)jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
resourceInjector.inject(_jspx_comp_0);
_jspx_comp_0.setJspContext(jspxPageContext);
// Fragment index 0 selects the only body BreadcrumbFragment prints. The parent passed is this tag,
// and no push-body counter is given.
JspFragment breadcrumbFragment = new BreadcrumbFragment(0, jspxPageContext, _jspx_comp_0, null);
_jspx_comp_0.setJspBody(breadcrumbFragment);
// The tag runs with the fragment as its body, then its pre-destroy hook runs. false is returned so
// _jspService carries on rendering.
_jspx_comp_0.doTag();
resourceInjector.invokePreDestroyMethod(_jspx_comp_0);
return false;
}

/**
 * Encodes text for use in HTML element content and quoted attribute values.
 */
private static String escapeHtml(String value) {
  // null passes through unchanged, and JspWriter.print writes a null String as the text null.
  if (value == null) {
    return null;
  }
  // Sized to the input length, which is enough when nothing needs escaping; each replacement grows
  // the builder as needed.
  StringBuilder sb = new StringBuilder(value.length());
  for (int i = 0; i < value.length(); i++) {
    char c = value.charAt(i);
    // Each of the five characters is replaced by its entity and every other character is copied.
    // Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;, and a single quote becomes &#39;,
    // which keeps values safe in both double- and single-quoted attributes.
    switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
    }
  }
  return sb.toString();
}

  /**
   * Holds the breadcrumb tag's body: the context and parent passed to the base class, plus an
   * index that tells invoke which body to print.
   */
  private class BreadcrumbFragment extends JspFragmentBase{
    private JspTag parentTag;
    private int[] pushBodyCount;
    public BreadcrumbFragment(int index, JspContext jspContext, JspTag parentTag, int[] pushBodyCount){
      super(index,jspContext,parentTag);
      this.parentTag=parentTag;
      this.pushBodyCount=pushBodyCount;
    }

    /**
     * Prints the breadcrumb separator and label into whichever writer invoke chose.
     */
    public void invokeBody(JspWriter out) throws Throwable{
    out.print( "\r\n            <span class=\"slash\">/</span> Lucrări programate\r\n        ");
  }
    /**
     * When invoke is given a writer, it pushes a body on that writer and pops it in finally. With
     * a null writer it writes to the context's current writer.
     */
    public void invoke(Writer writer) throws JspException{JspWriter out=null;if(writer !=null){out=this.jspContext.pushBody(writer);}else{out=this.jspContext.getOut();}
    // Only index 0 prints; any other index prints nothing. SkipPageException passes through
    // unchanged so page skipping still works, and any other throwable is wrapped in a
    // JspException, the only checked type invoke declares.
    try{switch(this.index){case 0:invokeBody(out);break;default:break;}}catch(Throwable e){if(e instanceof SkipPageException){throw (SkipPageException)e;}else{throw new JspException(e);}}finally{if(writer !=null){this.jspContext.popBody();}}}
  }

}
