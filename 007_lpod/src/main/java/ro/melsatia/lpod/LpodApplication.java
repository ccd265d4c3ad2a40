/*
 * Supplies an LpodConfigManager as the application's configuration manager by overriding the base
 * factory method.
 */
package ro.melsatia.lpod;

import ro.melsatia.Application;
import ro.melsatia.common.config.AppConfigManager;

public class LpodApplication extends Application {
    
    public AppConfigManager buildConfigManager() {
    	return new LpodConfigManager();
    }
    
}
