/*
 * Stops a session from running the same action twice at once by keeping a marker attribute named
 * in-execution: plus the action name in the HTTP session. The check and the setting of the marker
 * run under one lock, so two requests cannot both see the marker absent. The action itself runs
 * outside the lock, and the marker is removed in a finally block, so it clears even when the
 * action throws. A second request arriving meanwhile gets action-in-progress.
 */
package ro.melsatia.common.action.interceptor;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;

/**
 * Impiedica executia simultana a aceleiasi actiuni in aceeasi sesiune.
 */
public class SingleExecutionPerUserIterceptor implements Interceptor {
    private static final Logger LOG = Logger.getLogger(SingleExecutionPerUserIterceptor.class);

    public String intercept(ActionInvocation actionInvocation) throws Exception {
        // The lock is shared by all sessions and actions, but it is held only for the attribute
        // check and set.
        synchronized (SingleExecutionPerUserIterceptor.class) {
            if (inExecution(actionInvocation)) {
                LOG.debug("Action " + ActionContext.getContext().getActionTag().getName() + " is already in execution");
                return "action-in-progress";
            }

            setInExecutionFlag(actionInvocation);
        }

        try {
            return actionInvocation.invoke();
        } finally {
            removeInExecutionFlag(actionInvocation);
        }
    }

    /**
     * Verifica daca o sesiune ruleaza deja actiunea curenta
     *
     * @param action invocarea curenta
     * @return true daca actiunea este deja in executie in sesiune
     */
    private boolean inExecution(ActionInvocation action) {
        // The action name comes from ActionContext, not from the invocation argument.
        HttpSession session = ActionContext.getContext().getRequest().getSession();
        ActionConfig actionConfig = ActionContext.getContext().getActionTag();

        if (session.getAttribute("in-execution:" + actionConfig.getName()) != null) {
            return true;
        }

        return false;
    }

    private void setInExecutionFlag(ActionInvocation action) {
        HttpSession session = ActionContext.getContext().getRequest().getSession();
        ActionConfig actionConfig = ActionContext.getContext().getActionTag();
        session.setAttribute("in-execution:" + actionConfig.getName(), "true");
    }

    private void removeInExecutionFlag(ActionInvocation action) {
        HttpSession session = ActionContext.getContext().getRequest().getSession();
        ActionConfig actionConfig = ActionContext.getContext().getActionTag();
        session.removeAttribute("in-execution:" + actionConfig.getName());
    }

}
