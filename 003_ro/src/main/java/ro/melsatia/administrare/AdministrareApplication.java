/*
 * Application subclass whose init and destroy just delegate to the parent; its only addition is
 * buildConfigManager, which returns a new AdministrareConfigManager on each call.
 */
package ro.melsatia.administrare;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.config.AppConfigManager;

public class AdministrareApplication extends Application {
	private static final Logger LOG = Logger.getLogger(AdministrareApplication.class);
	
	
	
	@Override
	public void init() throws Exception{
		super.init();
	}
	
	
	public AppConfigManager buildConfigManager() {
		return new AdministrareConfigManager();
	}
	
	
	@Override
	public void destroy(){
		super.destroy();
	}
}
