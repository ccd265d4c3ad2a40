/*
 * An Application whose only addition is supplying a CallcenterConfigManager; init and destroy just
 * call the parent versions.
 */
package ro.melsatia.callcenter;

import ro.melsatia.Application;
import ro.melsatia.common.config.AppConfigManager;

public class CallcenterApplication extends Application {
	public void init() throws Exception {
		super.init();
	}
	
	public AppConfigManager buildConfigManager() {
		return new CallcenterConfigManager();
	}
	
	public void destroy() {
		super.destroy();
	}
}
