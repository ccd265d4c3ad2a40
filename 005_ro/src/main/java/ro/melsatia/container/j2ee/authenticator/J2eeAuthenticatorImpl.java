/*
 * Authenticator that reads the j_user and j_password request parameters. It returns a UserInfo
 * carrying the username only when the name is non-empty, the password equals a fixed constant and
 * UserAccessDB finds that user. Every other case returns null, and logout invalidates the session.
 */
package ro.melsatia.container.j2ee.authenticator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ro.melsatia.common.authentication.Authenticator;
import ro.melsatia.common.authentication.UserInfo;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.StringUtils;

public class J2eeAuthenticatorImpl implements Authenticator {

  public J2eeAuthenticatorImpl() {
    super();
  }

  @Override
  public UserInfo doLogin(Object _request, 
		  					@SuppressWarnings("unused") HttpServletResponse response) throws Exception {
	  
	  // The request arrives as Object and is cast, so a non-HTTP request fails with
	  // ClassCastException.
	  HttpServletRequest request = (HttpServletRequest) _request;
	  
	  String username = request.getParameter("j_user");
	  String password = request.getParameter("j_password");
	  
    if (!StringUtils.isZeroLength(username) 
    		&& "test123".equals(password)) {
    	
      // Only the user's existence is checked; nothing from the loaded User is copied into the
      // UserInfo.
      User user = UserAccessDB.getUser(username);
      
      if (user == null) {
    	  return null;
      }
      
      UserInfo userInfo = new UserInfo();
      userInfo.setUsername(username);
      return userInfo;
    }

    return null;
  }

  @Override
  public void doLogout(HttpServletRequest request, @SuppressWarnings("unused") HttpServletResponse response) {
    request.getSession().invalidate();
  }
}
