package ro.melsatia.common.container;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ro.melsatia.common.action.Result;

public interface WebApplication {
	/** must be called during initialization */
	public void init() throws Exception;

	/** This method will be called firstly, before any other action is being processed */
	public void beforeProcessRequest();

	/** Standard method, which will be called at every new http request. */
	public Result processRequest(HttpServletRequest request, HttpServletResponse response) throws Exception;

	/** 
	 * This method will be called  just before the rendering process take place.
	 * Existing dbConnection will be kept until afterRendering() will be called
	 */
	public void beforeRendering();

	/**
	 * This method will be called regardless using JSP as final result or not.
	 * If no JSP is to be used, this is the latest place which can be used to close
	 * an existing db connection.
	 */
	public void afterRendering();

	/** called whenever application is to be shutdown, no other actions required */
	public void destroy();
}
