/*
 * Config manager that registers two extra loaders in its constructor. One feeds
 * /admin-sql.properties into the SQLManager singleton, and the other feeds
 * /admin-actions.properties into the ActionConfigManager singleton.
 */
package ro.melsatia.administrare;

import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.config.AppConfigManager;
import ro.melsatia.common.config.loader.ActionPropertiesLoader;
import ro.melsatia.common.config.loader.SqlPropertiesLoader;
import ro.melsatia.common.db.framework.SQLManager;

public class AdministrareConfigManager extends AppConfigManager {
	
	
	public AdministrareConfigManager(){
		super();
		addConfigLoader(new SqlPropertiesLoader(){

			public void loadCustomSqlProperties() throws Exception {
				// The leading slash makes getResourceAsStream read from the classpath root rather
				// than from this anonymous class's package, and the same holds for the actions
				// file below.
				SQLManager.getInstance().loadSqlProperties(
						this.getClass().getResourceAsStream("/admin-sql.properties"));
			}
		});
		
		addConfigLoader(new ActionPropertiesLoader() {
			public void loadCustomActionProperties() throws Exception {
				ActionConfigManager.getInstance().loadActionProperties(
						this.getClass().getResourceAsStream("/admin-actions.properties"));
			}
		});

	}
}
