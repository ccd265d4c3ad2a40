/*
 * Guards each action with a check for a user in the session. With no user, it discards the
 * session, asks the framework authenticator to log in from the request, loads the matching user
 * from the database, stores it in a new session and sets the profile of the running application.
 * It then returns home instead of running the action. A guest user also goes home, a locked user
 * gets not-authorized, and only an unlocked logged-in user reaches invoke.
 */
package ro.melsatia.common.action.interceptor;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.Framework;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.authentication.AuthenticationException;
import ro.melsatia.common.authentication.UserInfo;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

/**
 * AuthenticationInterceptor
 * <p/>
 * Verifica daca userul este logat pentru fiecare actiune
 */
public final class AuthenticationInterceptor implements Interceptor {
    private static final Logger LOG = Logger.getLogger(AuthenticationInterceptor.class);

    public String intercept(ActionInvocation actionInvocation) throws Exception {
        User user = SessionUtils.getUserLogat(ActionContext.getContext().getRequest().getSession());
        LOG.debug("AuthenticationInterceptor, user logat " + user);

        if (user == null) {
            LOG.debug("Userul nu a fost gasit in sesiune");

            ActionContext.getContext().getRequest().getSession().invalidate();

            UserInfo userInfo = Framework.get().getAuthenticator().doLogin(ActionContext.getContext().getRequest(), null);

            // No user info from the authenticator sends the request to the login result.
            if (userInfo == null) {
                return "login";
            }

            LOG.debug("UserInfo intors de authenticator : " + userInfo);

            LOG.debug("Caut in baza de date utilizator dupa userId : " + userInfo.getUsername());
            user = UserAccessDB.getUser(userInfo.getUsername());

            if (user == null) {
                throw new AuthenticationException("Utilizatorul " + userInfo.getUsername() + " nu este definit in aplicatie, va rugam sa contactati administratorul aplicatiei");
            } else {
                LOG.debug("Utilizator definit in baza de date : " + user + ", il setez ca user curent in sesiune");
                SessionUtils.setUserLogat(ActionContext.getContext().getRequest().getSession(), user);
            }

            // Each check compares one Application name with the current application name, and a
            // match chooses the profile key passed to UserUtils.getUserProfile.
            if(Application.getIncidenteAppName().equals(AppConstants.APP_NAME)){
                user.setProfile(UserUtils.getUserProfile("ie",user));
            }

            if(Application.getCallcenterAppName().equals(AppConstants.APP_NAME)){
                user.setProfile(UserUtils.getUserProfile("cc",user));
            }

            if(Application.getAdministrareAppName().equals(AppConstants.APP_NAME)){
                user.setProfile(UserUtils.getUserProfile("adm",user));
            }

            if(Application.getLucrariProgramateAppName().equals(AppConstants.APP_NAME)){
                user.setProfile(UserUtils.getUserProfile(UserUtils.getAppIdForLPOD(user),user));
            }

            String homeAction = user.getProfile().getHomePageAction();
            LOG.info("HomePageAction = "+homeAction);

            return "home";
        } else if(user == User.GUEST){
            return "home";
        } else if (user.getLocked() > 0) {
            LOG.debug("Userul " + user.getUsername() + " este blocat");
            return "not-authorized";
        }

        return actionInvocation.invoke();
    }
}
