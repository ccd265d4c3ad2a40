package ro.melsatia.common.action;

import javax.servlet.http.HttpServletResponse;

/**
 * The location of the servlet response
 * 
 */
public interface ResponseAware {

    /**
     * Stores the servlet response so getResponse can return it later.
     */
    void setResponse(HttpServletResponse response);
    
    HttpServletResponse getResponse();
}
