package ro.melsatia.common.action;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;

/**
 * Helper class for Action implementations.
 */
public abstract class AbstractAction implements Action, RequestAware, ResponseAware, ContextAware, ErrorFormatter {
    /**
     * Logs nothing itself; subclasses keep their own logger.
     */
    private static final Logger LOG = Logger.getLogger(AbstractAction.class);

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected ServletContext context;

    protected ActionInvocation actionInvocation;

    @Override
    public void setActionInvocation(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public HttpServletRequest getRequest() {
        return request;
    }

    @Override
    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    @Override
    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    @Override
    public HttpServletResponse getResponse() {
        return response;
    }

    @Override
    public void setContext(ServletContext context) {
        this.context = context;
    }

    @Override
    public ServletContext getContext() {
        return context;
    }

    protected HttpSession getSession() {
        // Creates a session if the request has none.
        return request.getSession();
    }

    protected void addActionMessage(String message) {
        Util.addAlertMessage(request, message);
    }

    /**
     * Adds an error message to the session error list.
     *
     * @param message
     */
    @SuppressWarnings("unchecked")
    protected void addErrorMessage(String message) {
        // The message goes into the session list, so it outlives this request.
        getErrorMessages().add(message);
    }

    /**
     * Running Action error messages.
     *
     * @return Returns list of String.
     */
    @SuppressWarnings("unchecked")
    protected List<String> getErrorMessages() {
        // Error messages live in the session, not the request. The list is created and stored on
        // first access, so even a read (hasErrorMessages) creates the attribute and, through
        // getSession, a session.
        List<String> messages = (List<String>)getSession().getAttribute(KEY_ERROR_MESSAGES);
        if (messages == null) {
            messages = new LinkedList<String>();
            getSession().setAttribute(KEY_ERROR_MESSAGES, messages);
        }
        return messages;
    }

    /**
     * Tells if the Action has error messages running.
     */
    protected boolean hasErrorMessages() {
        return getErrorMessages().size() > 0;
    }

    protected User getUser() {
        return SessionUtils.getUserLogat(request.getSession());
    }

    /**
     * Method which could format an exception during Action processing (including Interceptors execution).
     *
     * @param throwable The thrown exception.
     * @return A formatted error as String.
     */
    @Override
    public String formatError(Throwable throwable) {
        // Default returns null; subclasses override to supply formatted error text.
        return null;
    }

    /**
     * Returns the referer.
     */
    public String getReferer() {
        String refererParameter = request.getParameter("referer");
        // A "referer" request parameter takes precedence over the Referer header; null when
        // neither is present.
        return refererParameter != null ? refererParameter : request.getHeader("referer");
    }

    public String getHomePageAction() {
        // Assumes a logged-in user that has a profile.
        return getUser().getProfile().getHomePageAction();
    }

    /**
     * Gets the i18n text for pages.
     *
     * @param key  The property key for the text to be extracted.
     * @param args A list of arguments in case of parametrized message.
     */
    public String getText(String key, Object... args) {
        return MessageManager.getMessage(key, args);
    }

    @Override
    public void input() {
        // do nothing
    }
}
