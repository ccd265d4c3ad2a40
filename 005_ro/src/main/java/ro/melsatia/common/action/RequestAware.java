package ro.melsatia.common.action;

import javax.servlet.http.HttpServletRequest;

/**
 * The location of the servlet request
 * 
 */
public interface RequestAware {

    /**
     * Stores the servlet request so getRequest can return it later.
     */
    void setRequest(HttpServletRequest request);
    
    HttpServletRequest getRequest();
}
