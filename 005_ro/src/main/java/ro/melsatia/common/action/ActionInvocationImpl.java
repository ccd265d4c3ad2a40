/*
 * Runs an action behind a chain of interceptors, advancing one step per invoke call.
 */
package ro.melsatia.common.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ro.melsatia.common.action.interceptor.Interceptor;

public final class ActionInvocationImpl implements ActionInvocation {
    private Action action;

    private boolean actionExecuted = false;

    private List interceptorStack = new ArrayList();

    private Iterator it;

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public void setAction(Action action) {
        this.action = action;
    }

    public List getInterceptorStack() {
        return interceptorStack;
    }

    /**
     * Sets the interceptor stack.
     *
     * @param interceptorStack The interceptor configurations
     */
    @Override
    public final void setInterceptorStack(List interceptorStack) {
        this.interceptorStack = interceptorStack;

    }

    @Override
    public boolean isActionExecuted() {
        return actionExecuted;
    }

    @Override
    public String invoke() throws Exception {
        // The iterator is created once, on the first call, so changing the stack afterwards does
        // not affect a running invocation; a null stack leaves it null and the action runs at
        // once.
        if ((null == it) && (interceptorStack != null)) {
            it = interceptorStack.iterator();
        }

        // execute the interceptors
        if ((it != null) && it.hasNext()) {

            Interceptor interceptor = (Interceptor)it.next();

            // Each interceptor continues the chain by calling invoke on this object again; one
            // that returns without doing so stops the action from running.
            return interceptor.intercept(this);
        } else {

            // Once the interceptors are used up, input runs before execute.
            try {
                // no more interceptors, run the action
                action.input();
                return action.execute();
            } finally {
                // Set in finally, so the flag is true even when input or execute throws.
                actionExecuted = true;
            }
        }
    }

}
