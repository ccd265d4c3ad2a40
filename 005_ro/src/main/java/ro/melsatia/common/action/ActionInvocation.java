package ro.melsatia.common.action;

import java.util.List;

/**
 * Core interface of the framework. The invocation represents the execution of action. It holds the invocation state and
 * can be called by interceptors to invoke the next step in the processing - either the next interceptor or the action
 * itself, if all interceptors have been executed.
 */
public interface ActionInvocation {
    /**
     * Sets the current action for the invocation.
     *
     * @param action the current action instance.
     */
    void setAction(Action action);

    /**
     * Gets the current action for the invocation.
     *
     * @return the current action instance.
     */
    Action getAction();

    /**
     * Tells if the execution is done for main action.
     *
     * @return boolean.
     */
    boolean isActionExecuted();

    /**
     * Sets the interceptor stack which the current action will be invoked.
     *
     * @param interceptorStack a stack (<tt>java.util.List</tt>) of interceptors.
     */
    void setInterceptorStack(List interceptorStack);

    /**
     * Used to invoke either the next interceptor step in an interceptor stack, or the action itself.
     *
     * @throws Exception can be thrown by any interceptor, by the action, or any subsequent interceptor execution up the
     *             interceptor chain.
     */
    String invoke() throws Exception;

}
