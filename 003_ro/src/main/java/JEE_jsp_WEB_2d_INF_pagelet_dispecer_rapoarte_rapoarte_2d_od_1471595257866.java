/*
 * Renders the reports page ("Rapoarte") through a template tag. The title is set directly. The
 * breadcrumb and a block of two report links are each captured by writing into a pushed body, then
 * handed to the template, which renders them. The nested LocalizareBody fragment supplies the text
 * the localizare tag emits for the breadcrumb. Each tag is created, injected, given the page
 * context and run, and then its pre-destroy method is invoked. Other errors clear the buffer and
 * go to the page's exception handler, but ThreadDeath and OutOfMemoryError are rethrown and
 * SkipPageException just returns; the page context is released in a finally block.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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

import web.tag_localizare_2d_od_1875650_1618159819417;
import web.tag_template_2d_od_1875650_1618159820883;

public class JEE_jsp_WEB_2d_INF_pagelet_dispecer_rapoarte_rapoarte_2d_od_1471595257866 extends JspBase {

    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory factory = JspFactory.getDefaultFactory();
        // Arguments: no error page URL, a session is required, a 32768-byte buffer, and autoflush
        // on.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        InjectionWrapper injector = ((ServletContextImpl)(Object)((PageContextImpl)(Object)pageContext).getServletContext()).getApplicationContext().getInjectionWrapper();
        pageContext.getSession();
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        try {
            tag_template_2d_od_1875650_1618159820883 templateTag = new tag_template_2d_od_1875650_1618159820883();
            injector.inject(templateTag);
            templateTag.setJspContext((PageContextImpl)(Object)pageContext);
            templateTag.setParent(null);
            templateTag.setTitle("Rapoarte");
            // The breadcrumb attribute is rendered from the localizare tag into a pushed body
            out = pageContext.pushBody();
            if (invokeLocalizare((PageContextImpl)(Object)pageContext, null)) {
                return;
            }
            // The captured text must be read before popBody. popBody returns the enclosing writer,
            // which is reassigned to out so later prints and the error-path clear reach the right
            // writer.
            String breadcrumb = ((BodyContent)out).getString();
            out = pageContext.popBody();
            // Trimming drops the surrounding CRLFs and indentation that the fragment text carries.
            templateTag.setBreadcrumb( breadcrumb.trim() );
            // A second pushed body captures the link markup. Each href is AppConstants.APP_NAME
            // followed by an action query, for example APP_NAME + "?action=raport-evenimente-od".
            out = pageContext.pushBody();
            out.print("\r\n\r\n        <div style=\"margin-left: 40px\">\r\n            <a class=\"report-link\" href=\"");
            out.print( AppConstants.APP_NAME );
            out.print("?action=raport-informare-zilnica-od\">Raport informare zilnică</a>\r\n            <a class=\"report-link\" href=\"");
            out.print( AppConstants.APP_NAME );
            out.print("?action=raport-evenimente-od\">Raport evenimente</a>\r\n        </div>\r\n\r\n    ");
            String body = ((BodyContent)out).getString();
            out = pageContext.popBody();
            templateTag.setBody( body.trim() );
            // This runs only after both setBreadcrumb and setBody, so the template has both values
            // when it renders.
            templateTag.doTag();
            injector.invokePreDestroyMethod(templateTag);
        } catch (Throwable t) {
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath)t;
            } else if (t instanceof OutOfMemoryError) {
                throw (OutOfMemoryError)t;
            } else {
                if (t instanceof SkipPageException) {
                    return;
                }
                try {
                    // Discards buffered partial output before the exception handler runs. An
                    // IOException from clear is ignored so that handling still proceeds.
                    out.clear();
                } catch (IOException ignored) {
                }

                ((PageContextImpl)(Object)pageContext).handlePageException(t);
            }
        } finally {

            // Being in finally, the page context goes back to the factory even when ThreadDeath or
            // OutOfMemoryError is rethrown.
            factory.releasePageContext(pageContext);

        }
    }

    /**
     * Builds the localizare tag with a LocalizareBody fragment as its body. The tag itself decides
     * whether and where to invoke that fragment.
     */
    private boolean invokeLocalizare(PageContextImpl pageContext, JspTag parent)
            throws Throwable {
        pageContext.getOut();
        tag_localizare_2d_od_1875650_1618159819417 localizareTag = new tag_localizare_2d_od_1875650_1618159819417();
        InjectionWrapper injector = ((ServletContextImpl)(Object)pageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        injector.inject(localizareTag);
        localizareTag.setJspContext(pageContext);
        // Index 0 selects invoke0 in the fragment's switch; the push-body count is passed as null.
        JspFragment localizareBody = new LocalizareBody(0, pageContext, localizareTag, null);
        localizareTag.setJspBody(localizareBody);
        localizareTag.doTag();
        injector.invokePreDestroyMethod(localizareTag);
        return false;
    }

    // Body fragment of the localizare tag
    private class LocalizareBody extends JspFragmentBase {

        private JspTag parent;

        private int[] pushBodyCount;

        public LocalizareBody(int index, JspContext jspContext, JspTag parent, int[] pushBodyCount) {
            super(index, jspContext, parent);
            this.parent = parent;
            this.pushBodyCount = pushBodyCount;
        }

        public void invoke0(JspWriter out) throws Throwable {
            out.print("\r\n            <span class=\"slash\">/</span> Rapoarte\r\n        ");
        }

        @Override
        public void invoke(Writer writer) throws JspException {
            JspWriter out = null;
            // With a writer, output is redirected to it via pushBody and restored in finally. With
            // null, output goes to the page's current writer.
            if (null != writer) {
                out = this.jspContext.pushBody(writer);
            } else {
                out = this.jspContext.getOut();
            }
            try {
                switch (this.index) {
                    case 0:
                        invoke0(out);
                        break;
                    // Any index other than 0 writes nothing.
                    default:
                        break;
                }
            } catch (Throwable e) {
                // SkipPageException passes through unchanged so the page can stop. Other
                // throwables are wrapped because invoke may only throw JspException.
                if (e instanceof SkipPageException) throw (SkipPageException)e;
                throw new JspException(e);
            }
            finally {
                if (null != writer) this.jspContext.popBody();
            }
        }
    }
}
