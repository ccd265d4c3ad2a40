/*
 * Authenticator built on the SAP user management API. It reuses an IUser already stored on the
 * current request, otherwise asks the UME authenticator through forceLoggedInUser, and copies the
 * user's unique name into a UserInfo. The IUser is kept as a request attribute, so the reuse lasts
 * only for the current request. Logout invalidates the HTTP session and then logs out through UME.
 */
package ro.melsatia.container.portal.authenticator;

import com.sap.security.api.IUser;
import com.sap.security.api.UMFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import ro.melsatia.common.authentication.Authenticator;
import ro.melsatia.common.authentication.UserInfo;

public class SapAuthenticatorUmFactoryImpl implements Authenticator {

  private static final Logger LOG = Logger.getLogger(SapAuthenticatorUmFactoryImpl.class);

  /**
   * This key is used for a request attribute, not a session attribute.
   */
  private static final String IUSER_SESSION_KEY = SapAuthenticatorUmFactoryImpl.class.getName() + ".SESSION_IUSER";

  @Override
  public UserInfo doLogin(Object request, HttpServletResponse response) throws Exception {
    // userul deja autentificat in cadrul request-ului curent
    IUser iUser = getIUserFromSession((HttpServletRequest) request);

    if (iUser == null) {
      iUser = UMFactory.getAuthenticator().forceLoggedInUser((HttpServletRequest) request, response);
    }

    // A null user ends the login with null, before anything is logged or stored.
    if (iUser == null) return null;

    LOG.debug("UserId : " + iUser.getUniqueName());

    UserInfo userInfo = new UserInfo();
    userInfo.setUsername(iUser.getUniqueName());

    ((HttpServletRequest) request).setAttribute(IUSER_SESSION_KEY, iUser);

    return userInfo;
  }

  private IUser getIUserFromSession(HttpServletRequest request) {
    return (IUser) request.getAttribute(IUSER_SESSION_KEY);
  }

  @Override
  public void doLogout(HttpServletRequest request, HttpServletResponse response) {
    request.getSession().invalidate();
    UMFactory.getAuthenticator().logout(request, response);
  }
}
