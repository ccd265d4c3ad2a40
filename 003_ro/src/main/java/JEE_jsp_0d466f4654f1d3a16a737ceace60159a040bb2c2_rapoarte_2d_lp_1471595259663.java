/*
 * Renders a page through a template tag. The static markup, which holds a link to the report
 * action, is written into a pushed body buffer, read back as a trimmed string and handed to the
 * tag as its body, together with a fixed title, before doTag runs. The page context obtained first
 * supplies the writer, the body stack and the injector, and the finally block releases it on every
 * path.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;

import ro.melsatia.common.constants.AppConstants;

import web.tag_template_2d_lp_1875650_1618159820409;

public class JEE_jsp_0d466f4654f1d3a16a737ceace60159a040bb2c2_rapoarte_2d_lp_1471595259663 extends JspBase {
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // The arguments are no error page URL, a session required, a 32768-character buffer and
    // autoflush on.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 32768 , true);
    pageContext.getServletConfig();
    pageContext.getServletContext();
    PageContextImpl jspPageContext = (PageContextImpl)pageContext;
    InjectionWrapper resourceInjector =  ((ServletContextImpl) jspPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
    pageContext.getSession();
    // Headers can no longer change once the response is committed, so the content type is set only
    // before that.
    if (response.isCommitted() == false){
      response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = pageContext.getOut();
    Object page = this;
    try {
      tag_template_2d_lp_1875650_1618159820409 templateTag = new tag_template_2d_lp_1875650_1618159820409();
      // Injection comes before any setter, and the pre-destroy call further down is paired with
      // it.
      resourceInjector.inject(templateTag);
      templateTag.setJspContext(jspPageContext);
      // A null parent marks the tag as top-level.
      templateTag.setParent(null);
      templateTag.setTitle("Lucrare programata");
      // render the tag body into a buffer and pass it as text
      out = jspPageContext.pushBody();
      out.print("\r\n");
      out.print("\r\n        <div style=\"margin-left: 40px\">\r\n            <a class=\"report-link\" href=\"");
      out.print(AppConstants.APP_NAME);
      out.print("?action=raport-lucrari-programate\">Raport lucr\u0103ri programate </a>\r\n        </div>\r\n\r\n    ");
      // The text must be read while the body buffer is still current, because popBody below
      // restores the enclosing writer; trim drops the leading and trailing line breaks and spaces.
      String bodyText = ((BodyContent) out).getString();
      bodyText = bodyText.trim();
      out = jspPageContext.popBody();
      templateTag.setBody(bodyText);
      templateTag.doTag(); 
      // Runs only if doTag returns normally; a throw skips straight to the catch blocks.
      resourceInjector.invokePreDestroyMethod(templateTag);
    } catch (ThreadDeath tde) {
      throw tde;
    } catch (OutOfMemoryError ome) {
      throw ome;
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other throwable clears the buffered output
      // and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        try { out.clear(); } catch (IOException clearException) {}
        jspPageContext.handlePageException(t);
      }
      return;
    } finally {
      jspFactory.releasePageContext(pageContext);
    }
  }
}
