/*
 * Calls prepare on actions that implement Preparable before passing control down the chain; other
 * actions pass straight through, and an exception from prepare stops the invocation.
 */
package ro.melsatia.common.action.interceptor;

import ro.melsatia.common.action.Action;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.Preparable;

/**
 * Apeleaza prepare() pe actiunile Preparable inainte de executie.
 */
public class PrepareInterceptor implements Interceptor {

    public String intercept(ActionInvocation actionInvocation) throws Exception {
        Action action = actionInvocation.getAction();

        if (action instanceof Preparable) {
            ((Preparable) action).prepare();
        }

        return actionInvocation.invoke();
    }
}
