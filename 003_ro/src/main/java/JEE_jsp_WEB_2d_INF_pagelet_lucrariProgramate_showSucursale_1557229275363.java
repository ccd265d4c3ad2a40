/*
 * Renders the "Sucursale" page: a table with one row per branch, built from three request
 * attributes that whoever forwards here must set first (a Category array, a map from category id
 * to CategoryInfo, and a total count). _jspService creates a template tag and captures the
 * localizare tag's output as its breadcrumb. It then captures the table markup as the tag's body
 * and calls doTag to write both. Each capture is a pushBody, getString, popBody sequence. Any
 * failure other than SkipPageException clears the buffer and goes to the page context's error
 * handling, and the page context is released on every path.
 */
import java.util.Map;

import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryInfo;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_showSucursale_1557229275363 extends
        com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {
    public void _jspService(javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
            throws javax.servlet.ServletException, java.io.IOException {

        javax.servlet.jsp.JspFactory _jspxFactory =
                javax.servlet.jsp.JspFactory.getDefaultFactory();
        // A session is requested and output goes through an autoflushing buffer of 32768
        // characters; that buffer is what out.clear() discards when an error is caught below.
        javax.servlet.jsp.PageContext pageContext =
                _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();

        com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl =
                ((com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl) pageContext);

        // The injection wrapper injects resources into each tag before it runs and calls its
        // pre-destroy method after doTag, so every tag created here passes through it twice.
        com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper ____sapInjectionWrapper =
                ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) pageContextImpl
                        .getServletContext()).getApplicationContext().getInjectionWrapper();

        pageContext.getSession();
        // The content type can only be changed before the response is committed; after that the
        // call would be ignored.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            // The casts fail with ClassCastException if an attribute has another type, and that
            // ends in handlePageException. A null array selects the single "no centres" row below.
            Category[] sucursale = (Category[]) request.getAttribute("sucursale");
            Map<Long, CategoryInfo> categoryInfoMap =
                    (Map) request.getAttribute("categoryInfoMap");
            Long nrIncidenteTotal = (Long) request.getAttribute("nrIncidenteTotal");

            tag_template_2d_lp_1875650_1618159820409 tag_template = new tag_template_2d_lp_1875650_1618159820409();
            ____sapInjectionWrapper.inject(tag_template);
            tag_template.setJspContext(pageContextImpl);
            tag_template.setParent(null);
            tag_template.setTitle("Sucursale");
            // pushBody replaces out with a BodyContent buffer, so the localizare tag writes into
            // that buffer instead of the response, and getString reads the result back as
            // breadcrumb text.
            out = pageContextImpl.pushBody();
            if (invokeLocalizareTag(pageContextImpl, null))
                return;
            String breadcrumb = ((BodyContent) out).getString();
            breadcrumb = breadcrumb.trim();
            // popBody has to come after getString: it hands back the enclosing writer, and the
            // next pushBody then starts a fresh buffer for the body.
            out = pageContextImpl.popBody(); tag_template.setBreadcrumb(breadcrumb);
            out = pageContextImpl.pushBody();
            out.print("\r\n        <table border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white\">\r\n            <tr>\r\n                <th class=\"gsapthead\" colSpan=2 height=25 noWrap>Sucursale Electrica:</th>\r\n                <th class=\"gsapthead\" noWrap width=80>Nr. lucr\u0103ri</th>\r\n                <th class=\"gsapthead\" noWrap width=150>Data ultimei edit\u0103ri</th>\r\n            </tr>\r\n            ");

            // An empty, non-null array writes no branch rows, but it still reaches the Total row.
            if (null == sucursale) {
                out.print("\r\n            <tr>\r\n                <td>\r\n                    Nu sunt centre definite ...\r\n                </td>\r\n            </tr>\r\n            ");

            } else {
                // Rows alternate between the classes row0 and row1 through i % 2. For example, the
                // third branch (i = 2) gets class "row0". Each branch's CategoryInfo is looked up
                // by its id.
                for (int i = 0; i < sucursale.length; i++) {
                    CategoryInfo categoryInfo = categoryInfoMap.get(sucursale[i].getId());
                    out.print("\r\n                    <tr class=\"row");

                    out.print(i % 2);

                    out.print("\">\r\n                        <td height=50 align=\"center\" valign=\"middle\">\r\n                            <img\r\n                                    height=25\r\n                                    src=\"");

                    out.print(AppConstants.WEB_RESOURCE_PATH + "/images/folder_big.gif");

                    out.print("\"\r\n                                    width=46></td>\r\n                        <td height=50 width=\"100%\">\r\n                            <span style=\"font-size: 12px\">");

                    out.print(AppConstants.format(sucursale[i].getCodSap()));

                    out.print(" </span> - <A title=\"Centre exploatare ");

                    out.print(sucursale[i].getName());

                    out.print("\" class=\"link\" href=\"");

                    // The link goes to the application path with action=showCentre and this
                    // branch's id as sucursalaId.
                    out.print(AppConstants.APP_NAME);

                    out.print("?action=showCentre&sucursalaId=");

                    out.print(sucursale[i].getId());

                    out.print("\">\r\n                            ");

                    out.print(sucursale[i].getName());

                    out.print("</A>&nbsp;");

                    // A description is prefixed with a dash, so "Nord" prints as "-Nord". A null
                    // description prints nothing.
                    out.print(sucursale[i].getDescription() == null ? "" :
                              new StringBuilder().append('-').append(sucursale[i].getDescription()).toString());

                    out.print("<BR>\r\n                                    <span style=\"font-size: 10px;\">");

                    // Each child name is followed by ", ", so the list keeps a trailing separator.
                    // For example, children A and B print "A, B, ". A null children array leaves
                    // the span empty.
                    Category[] centre = categoryInfo.getChildren();
                    if (centre != null) {
                        for (Category c : centre) {
                            out.print(c.getName() + ", ");
                        }
                    }
                    out.print("\r\n                                    </span>\r\n                        </td>\r\n                        <td height=50 valign=\"middle\" align=\"center\">\r\n                            <span class=gensmall>");

                    out.print(AppConstants.format(categoryInfo.getCountFise(), ""));

                    out.print("</span>\r\n                        </td>\r\n                        <td height=50 noWrap valign=\"middle\" align=\"center\">\r\n                            <span class=gensmall>");

                    out.print(AppConstants.formatZiSaptaminaData(categoryInfo.getLastDate()));

                    out.print("</span>\r\n                        </td>\r\n                    </tr>\r\n                ");

                }
                // The Total cell prints nrIncidenteTotal exactly as it came on the request; it is
                // not a sum of the per-row counts printed above.
                out.print("\r\n                <tr style=\"font-weight:bold;\">\r\n                    <td class=\"gsapthead\" colspan=\"2\" align=\"right\">&nbsp;Total:&nbsp;</td>\r\n                    <td class=\"gsapthead\" align=\"center\">");

                out.print(nrIncidenteTotal);

                out.print("</td>\r\n                    <td class=\"gsapthead\">&nbsp;</td>\r\n                </tr>\r\n            ");

            }
            out.print("\r\n        </table>\r\n    ");
            String body = ((BodyContent) out).getString();
            body = body.trim();
            // The body is set only after its buffer is popped, so doTag writes the title,
            // breadcrumb and body into the outer writer, not into a leftover BodyContent.
            out = pageContextImpl.popBody(); tag_template.setBody(body);
            tag_template.doTag();
            ____sapInjectionWrapper.invokePreDestroyMethod(tag_template);

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            // SkipPageException ends the page without error handling. JspWriter.clear throws
            // IOException once part of the buffer has been flushed; that exception is ignored so
            // that handlePageException still runs.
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

    /**
     * Runs the localizare tag against whatever writer is current. Called right after pushBody, its
     * output lands in the breadcrumb buffer. The tag is injected, given the page context, run and
     * then pre-destroyed, and the method returns false.
     */
    private boolean invokeLocalizareTag(com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl pageContextImpl,
                                        javax.servlet.jsp.tagext.JspTag parent)
            throws java.lang.Throwable
    {
        javax.servlet.jsp.JspWriter out = pageContextImpl.getOut();

        tag_localizare_2d_lp_1875650_1618159819121 tag = new tag_localizare_2d_lp_1875650_1618159819121();

        com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper ____sapInjectionWrapper =
                ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl) pageContextImpl
                        .getServletContext()).getApplicationContext().getInjectionWrapper();

        ____sapInjectionWrapper.inject(tag);

        tag.setJspContext(pageContextImpl);
        tag.doTag();
        ____sapInjectionWrapper.invokePreDestroyMethod(tag);
        return false;
    }

}
