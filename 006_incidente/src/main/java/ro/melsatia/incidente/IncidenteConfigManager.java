/*
 * Registers two config loaders that feed this module's classpath resources into shared singletons.
 * One loads SQL definitions from incidente-sql.properties into SQLManager. The other loads action
 * mappings from incidente-actions.properties into ActionConfigManager.
 */
package ro.melsatia.incidente;

import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.config.AppConfigManager;
import ro.melsatia.common.config.loader.ActionPropertiesLoader;
import ro.melsatia.common.config.loader.SqlPropertiesLoader;
import ro.melsatia.common.db.framework.SQLManager;

public class IncidenteConfigManager extends AppConfigManager {

	public IncidenteConfigManager() {
		addConfigLoader(new SqlPropertiesLoader() {
			public void loadCustomSqlProperties() throws Exception {
				// getClass() here is the anonymous loader class, and the leading slash makes the
				// resource name absolute from the classpath root.
				SQLManager.getInstance().loadSqlProperties(
						getClass().getResourceAsStream(
								"/incidente-sql.properties"));
			}
		});
		addConfigLoader(new ActionPropertiesLoader() {

			public void loadCustomActionProperties() throws Exception {
				ActionConfigManager.getInstance().loadActionProperties(
						getClass().getResourceAsStream(
								"/incidente-actions.properties"));
			}
		});
	}
}
