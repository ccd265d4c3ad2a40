/*
 * Front servlet that builds and initialises the framework's web application once in init. For each
 * request it hands the request to that application and turns the returned Result into a forward, a
 * redirect or no output. Each request runs with the request and a fresh ActionContext bound to the
 * current thread. Both are released in finally, whatever the outcome.
 */
package ro.melsatia.container.j2ee;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.PropertyConfigurator;

import ro.melsatia.Framework;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.Result;
import ro.melsatia.common.action.ResultBeanTemplate;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.container.WebApplication;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.ThreadLocalRequest;

public class RequestDispatcherServlet extends HttpServlet {

  private String template;
  private String templatePopup;

  /**
   * One application instance is built in init and used for every request this servlet serves.
   */
  private WebApplication application;

  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    try {
      PropertyConfigurator.configure(getClass().getResource("/log4j.properties"));

      application = Framework.get().buildApplication();
      application.init();
    } catch (Throwable th) {
      // Any startup Throwable reaches the container as a ServletException, so the servlet fails to
      // start.
      throw new ServletException("Eroare initializare " + th.getMessage(), th);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // populare thread local cu request
    ThreadLocalRequest.set(request);

    // asociere action context cu thread local
    ActionContext actionContext = new ActionContext(new HashMap());
    ActionContext.setContext(actionContext);
    // adaugare elemente request, response, servletContext to action context
    actionContext.put("ro.melsatia.common.ActionContext.request", request);
    actionContext.put("ro.melsatia.common.ActionContext.response", response);
    actionContext.put("ro.melsatia.common.ActionContext.servletContext", getServletContext());

    try {
      
      // The paths are filled on the first request that finds PRIVATE_PATH null, because they need
      // a live request; for context path /app, WEB_RESOURCE_PATH becomes /app/resources.
      if (AppConstants.PRIVATE_PATH == null) {
        AppConstants.PRIVATE_PATH = request.getSession().getServletContext().getRealPath("/") + "/WEB-INF/";
        AppConstants.WEB_RESOURCE_PATH = request.getContextPath() + "/resources";
        AppConstants.PUBLIC_RESOURCE_PATH = request.getSession().getServletContext().getRealPath("/") + "resources";
      }

      // before request processing
      application.beforeProcessRequest();

      // processing request
      Result result = application.processRequest(request, response);

      String jsp = null;

      // a response already written by the action (a downloaded export) is not forwarded to its page
      if ("dispatcher".equals(result.getType()) && !response.isCommitted()) {

        // A resource of /home.jsp resolves to /WEB-INF/pagelet/home.jsp. A dispatcher result on an
        // already committed response matches no branch, and the request ends without further
        // output.
        jsp = getRealJspPath(result.getResource());

        request.setAttribute("__jsp", jsp);

        application.beforeRendering();

        request.getRequestDispatcher(jsp).forward(request, response);

        application.afterRendering();

      } else if ("template".equals(result.getType())) {

        jsp = getRealJspPath(result.getResource());

        // A template result must carry a template name, so any other Result class is rejected; the
        // exception ends up wrapped in a ServletException.
        if (!(result instanceof ResultBeanTemplate)) {
          throw new IllegalArgumentException("Tipul resultatului trebuie sa fie de tip " + ResultBeanTemplate.class.getName());
        }

        ResultBeanTemplate templateResult = (ResultBeanTemplate) result;

        request.setAttribute("__jsp", jsp);

        application.beforeRendering();

        // The forward goes to the template page, while __jsp still holds the content page resolved
        // above.
        request.getRequestDispatcher(getRealJspPath(templateResult.getTemplate())).forward(request, response);

        application.afterRendering();

      } else if ("redirectAction".equals(result.getType())) {
        String action = result.getResource();
        // Action list redirects to APP_NAME?action=list; a zero-length action gives APP_NAME
        // alone.
        response.sendRedirect(AppConstants.APP_NAME + (!StringUtils.isZeroLength(action) ? "?action=" + action : ""));
      } else if ("redirect".equals(result.getType())) {
        String url = result.getResource();
        response.sendRedirect(url);
      } else if ("stream".equals(result.getType())) {
        // not yet implemented
      }

    } catch (Throwable th) {
      // Every failure, including a null result or a failed forward, is rethrown as a
      // ServletException.
      throw new ServletException(th);
    } finally {
      // Releasing both thread-bound values keeps a pooled thread from carrying this request's
      // context into the next one.
      ActionContext.release();
      ThreadLocalRequest.release();
    }
  }

  private String getRealJspPath(String relativeJspPath) {
    return "/WEB-INF/pagelet" + relativeJspPath;
  }

  @Override
  public void destroy() {
    application.destroy();
  }

}
