/*
 * Servlet filter that lets a request through at once when its session already holds a logged-in
 * user, and otherwise asks the framework's configured authenticator to log the user in before
 * passing the request down the chain. The filter keeps no state of its own, and init and destroy
 * do nothing.
 */
package ro.melsatia.container.j2ee;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import ro.melsatia.Framework;
import ro.melsatia.common.authentication.UserInfo;
import ro.melsatia.common.utils.SessionUtils;

public class AuthenticationFilter implements Filter {

  private static final Logger LOGGER = Logger.getLogger(AuthenticationFilter.class);

  public AuthenticationFilter() {
    super();
  }

  public void init(FilterConfig config) throws ServletException {
  }

  @SuppressWarnings("unused")
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
      ServletException {

    // The casts assume an HTTP container; a non-HTTP request or response fails here with
    // ClassCastException.
    HttpServletRequest httpServletRequest = (HttpServletRequest) request;
    HttpServletResponse httpServletResponse = (HttpServletResponse) response;

    /* verificare daca userul este logat pe baza sesiunii */
    if (SessionUtils.getUserLogat(httpServletRequest.getSession()) != null) {
      chain.doFilter(request, response);
      return;
    }

    UserInfo userInfo = null;
    try {
      userInfo = Framework.get().getAuthenticator().doLogin(httpServletRequest, httpServletResponse);
    } catch (Throwable th) {
      LOGGER.error("Eroare la operatia doLogin authenticator", th);
      // Any Throwable from doLogin, errors included, is logged and rethrown as a ServletException,
      // so the chain is not continued for that request.
      throw new ServletException("Eroare la operatia doLogin authenticator", th);
    }

    chain.doFilter(request, response);
  }

  public void destroy() {
  }
}
