package ro.melsatia.common.action;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.action.config.ActionConfig;

/**
 * Deals with setting and retrieving the top level request/response/context for the current thread.
 */
@SuppressWarnings("unchecked")
public final class ActionContext {
    // per-thread action context
    static ThreadLocal actionContext = new ThreadLocal();

    /**
     * Keys into the map given to the constructor. The typed getters cast without checking, so a
     * wrong value type shows up as ClassCastException there.
     */
    public static final String REQUEST = "ro.melsatia.common.ActionContext.request";

    public static final String RESPONSE = "ro.melsatia.common.ActionContext.response";

    public static final String SERVLET_CONTEXT = "ro.melsatia.common.ActionContext.servletContext";

    public static final String ACTION = "ro.melsatia.common.ActionContext.action";

    public static final String ACTION_TAG = "ro.melsatia.common.ActionContext.actionTag";

    private Map context;

    /**
     * The map is kept by reference, so put writes through to the caller's map.
     */
    public ActionContext(Map context) {
        this.context = context;
    }

    /**
     * Sets the ActionContext for the current thread.
     *
     * @param context The action context.
     */
    public static void setContext(ActionContext context) {
        // Servlet containers reuse threads, so release must follow every request or the next
        // request on this thread sees a stale context.
        actionContext.set(context);
    }

    /**
     * Disassociates the action context from the current thread. Be sure to call this up when you are done with the action
     * context.
     */
    public static void release() {
        actionContext.set(null);
    }

    /**
     * Retrieves the action context from the current thread.
     *
     * @return The action context.
     */
    public static ActionContext getContext() {
        // try to get the ActionContext object of the current thread
        return (ActionContext)actionContext.get();
    }

    /**
     * Returns null when the key was never stored.
     */
    public HttpServletRequest getRequest() {
        return (HttpServletRequest)context.get(REQUEST);
    }

    public ServletContext getServletContext() {
        return (ServletContext)context.get(SERVLET_CONTEXT);
    }

    public Action getAction() {
        return (Action)context.get(ACTION);
    }

    public ActionConfig getActionTag() {
        return (ActionConfig)context.get(ACTION_TAG);
    }

    public Object get(String key) {
        return context.get(key);
    }

    public void put(String key, Object value) {
        context.put(key, value);
    }

}
