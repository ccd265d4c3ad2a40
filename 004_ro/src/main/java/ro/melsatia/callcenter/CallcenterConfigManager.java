/*
 * Registers two configuration loaders: one passes callcenter-sql.properties to the shared
 * SQLManager, the other passes callcenter-actions.properties to the shared ActionConfigManager.
 */
package ro.melsatia.callcenter;

import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.config.AppConfigManager;
import ro.melsatia.common.config.loader.ActionPropertiesLoader;
import ro.melsatia.common.config.loader.SqlPropertiesLoader;
import ro.melsatia.common.db.framework.SQLManager;

public class CallcenterConfigManager extends AppConfigManager {
	public CallcenterConfigManager() {
		addConfigLoader(
			new SqlPropertiesLoader() {
				public void loadCustomSqlProperties() throws Exception {
					// The leading slash makes Class.getResourceAsStream resolve from the classpath
					// root rather than from this anonymous class's package, and the call returns
					// null if the file is not on the classpath.
					SQLManager.getInstance().loadSqlProperties(
						this.getClass().getResourceAsStream("/callcenter-sql.properties")
					);
				}
			}
		);
		
		addConfigLoader(
			new ActionPropertiesLoader() {
				public void loadCustomActionProperties() throws Exception {
					ActionConfigManager.getInstance().loadActionProperties(
						this.getClass().getResourceAsStream("/callcenter-actions.properties")
					);
				}
			}
		);
	}
}
