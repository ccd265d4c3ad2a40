/*
 * Wraps an action invocation in debug logging: it logs the action at the start, invokes the rest
 * of the chain and, in a finally block, logs the elapsed milliseconds, so the end line is written
 * even when the invocation throws.
 */
package ro.melsatia.common.action.interceptor;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionInvocation;

/**
 * Special interceptor for logging action execution
 */
public final class ActionLoggerInterceptor implements Interceptor {
    private static final Logger LOG = Logger.getLogger(ActionLoggerInterceptor.class);

    public String intercept(ActionInvocation actionInvocation) throws Exception {
        LOG.debug("Start action :" + actionInvocation.getAction());

        long currentTime = System.currentTimeMillis();
        try {
            return actionInvocation.invoke();
        } finally {
            LOG.debug("end action " + actionInvocation.getAction() + "; Execution time: " + (System.currentTimeMillis() - currentTime));
        }
    }
}
