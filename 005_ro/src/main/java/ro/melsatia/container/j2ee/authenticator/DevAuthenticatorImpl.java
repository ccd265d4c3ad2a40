/*
 * Authenticator that ignores the request and logs in a fixed username, returning a UserInfo with
 * only that name set; logout invalidates the current HTTP session.
 */
package ro.melsatia.container.j2ee.authenticator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ro.melsatia.common.authentication.Authenticator;
import ro.melsatia.common.authentication.UserInfo;
import ro.melsatia.common.utils.StringUtils;

public class DevAuthenticatorImpl implements Authenticator {

  public DevAuthenticatorImpl() {
    super();
  }

  @Override
  public UserInfo doLogin(@SuppressWarnings("unused") Object _request, 
		  					@SuppressWarnings("unused")HttpServletResponse response) throws Exception {
	  
	  // Every call yields the same username, so all requests get one identity.
	  String username = "devuser";
	  
    if (!StringUtils.isZeroLength(username)) {
      UserInfo userInfo = new UserInfo();
      userInfo.setUsername(username);
      return userInfo;
    }

    return null;
  }

  @Override
  public void doLogout(HttpServletRequest request, @SuppressWarnings("unused")HttpServletResponse response) {
    // getSession() creates a session if none exists, so logout without a session creates one and
    // invalidates it.
    request.getSession().invalidate();
  }
}
