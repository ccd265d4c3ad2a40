/*
 * Logs the user out through the framework authenticator using the current request and response,
 * then reports success.
 */
package ro.melsatia.common.action;

import ro.melsatia.Framework;

/**
 * PENTRU LOGOUT VA FOLOSITI DIRECT ''logout''
 */
public class LogoutAction extends AbstractAction {


    @Override
    public String execute() throws Exception {
        Framework.get().getAuthenticator().doLogout(getRequest(), getResponse());
        return Action.SUCCESS;
    }

}
