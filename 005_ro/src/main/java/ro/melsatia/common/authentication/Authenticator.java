/*
 * Contract with two operations: logging in a user object, which returns a UserInfo and may write
 * to the response, and logging out using the request and response.
 */
package ro.melsatia.common.authentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Authenticator {
    UserInfo doLogin(Object user, HttpServletResponse response) throws Exception;

    void doLogout(HttpServletRequest request, HttpServletResponse response);
}
