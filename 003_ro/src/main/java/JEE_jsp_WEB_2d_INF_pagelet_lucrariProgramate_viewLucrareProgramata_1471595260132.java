/*
 * Renders the "Lucrare programata" page by wrapping the output of _viewLucrareProgramata.jsp in
 * the same template tag used for the page's other views. The localizare tag's output becomes the
 * breadcrumb and the included page's output becomes the body; each is captured through pushBody,
 * getString and popBody before doTag writes them. Failures other than SkipPageException clear the
 * buffer and go to the page context's error handling, and the page context is always released.
 */
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_viewLucrareProgramata_1471595260132 extends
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

        pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        // out is reassigned at each push and pop, so the catch block below clears whichever writer
        // was current when the failure happened.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        Object page = this;

        try {
            tag_template_2d_lp_1875650_1618159820409 tag_template = new tag_template_2d_lp_1875650_1618159820409();
            ____sapInjectionWrapper.inject(tag_template);
            tag_template.setJspContext(pageContextImpl);
            tag_template.setParent(null);
            tag_template.setTitle("Lucrare programata");
            // Opens a buffer that collects the localizare tag's output; the breadcrumb is read
            // from it before popBody restores the outer writer.
            out = pageContextImpl.pushBody();
            if (invokeLocalizareTag(pageContextImpl, null))
                return;
            String breadcrumb = ((BodyContent) out).getString();
            breadcrumb = breadcrumb.trim();
            out = pageContextImpl.popBody(); tag_template.setBreadcrumb(breadcrumb);
            out = pageContextImpl.pushBody();
            // With flush set to false, the included page writes into the current BodyContent
            // buffer rather than the response, so its markup becomes the template body. It shares
            // this request, so it sees any attributes set by the caller.
            pageContextImpl.include("_viewLucrareProgramata.jsp", false);
            String body = ((BodyContent) out).getString();
            body = body.trim();
            // The body is read and trimmed before popBody, because after popBody out is the
            // enclosing writer and no longer a BodyContent.
            out = pageContextImpl.popBody(); tag_template.setBody(body);
            tag_template.doTag();
            ____sapInjectionWrapper.invokePreDestroyMethod(tag_template);

        } catch (ThreadDeath tde) {
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (java.lang.Throwable t) {
            // As in the page's other views, SkipPageException stops quietly, and an IOException
            // from clearing an already flushed buffer is ignored so that error handling still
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

    /**
     * Creates, injects and runs the localizare tag into the current writer, then calls its
     * pre-destroy method; it returns false, so the caller goes on.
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
