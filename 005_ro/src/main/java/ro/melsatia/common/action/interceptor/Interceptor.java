/*
 * One step in an action's chain: it takes the invocation and returns a result code.
 */
package ro.melsatia.common.action.interceptor;

import ro.melsatia.common.action.ActionInvocation;

public interface Interceptor {
    String intercept(ActionInvocation actionInvocation) throws Exception;
}
