package ro.melsatia.common.action;

/**
 * Interface for actions that could be invoked by the FrameworkServlet. The object is created automatically for every
 * request. So, it's a lightweight object and the methods on this object could be used as a method invocation.
 */
public interface Action {
    /** the name of the default action. */
    String DEFAULT_ACTION_NAME = "null";

    /** the name of the default action class. */
    String DEFAULT_ACTION_CLASS = "ro.melsatia.common.action.DefaultAction";

    /** the default action screen. */
    String DEFAULT_ACTION_SCREEN = "/common/main.jsp";

    /** the name of the default interceptor stack. */
    String DEFAULT_INTERCEPTOR_STACK = "default";

    /** the name of the action name while {@link #DEFAULT_ACTION_NAME} is used. */
    String ACTION_NAME = "action";

    /** the name of the html page while user is not properly authorized. */
    String ACCES_NEAUTORIZAT_PAGE = "/common/accessNeautorizat.jsp";

    /** the name of the html page while execution is in progress. */
    String EXECUTION_IN_PROGRESS_PAGE = "/common/executionInProgress.jsp";

    /** the name of the html page while error occurred. */
    String ERROR_PAGE = "/error.jsp";

    /** the home action. */
    String HOME_ACTION = "";

    /**
     * Result codes that execute may return.
     */
    String SUCCESS = "success";

    String ERROR = "error";

    String LOGIN = "login";

    String INPUT = "input";

    String HOME = "home";

    String NOT_FOUND = "not-found";

    String NOT_AUTHORIZED = "not-authorized";

    String USER_LOCKED = "user-locked";

    /**
     * Session attribute under which AbstractAction keeps its error-message list.
     */
    String KEY_ERROR_MESSAGES = "action-error-messages";

    void setActionInvocation(ActionInvocation actionInvocation);

    /**
     * Called before execute on every invocation, after the last interceptor.
     */
    void input();

    /**
     * Returns the result code that selects the outcome.
     */
    String execute() throws Exception;
}
