package ro.melsatia.common.action;

import javax.servlet.ServletContext;

/**
 * Implementations of this interface get the ServletContext set on them.
 */
public interface ContextAware {

    /**
     * Receives the servlet context so getContext can return it later.
     */
    void setContext(ServletContext context);

    ServletContext getContext();

}
