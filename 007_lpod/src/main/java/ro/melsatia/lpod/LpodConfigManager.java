/*
 * Adds two config loaders to the base manager. One feeds the classpath resource
 * /lpod-sql.properties into the shared SQLManager. The other feeds /lpod-actions.properties into
 * the shared ActionConfigManager.
 */
package ro.melsatia.lpod;

import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.config.AppConfigManager;
import ro.melsatia.common.config.loader.ActionPropertiesLoader;
import ro.melsatia.common.config.loader.SqlPropertiesLoader;
import ro.melsatia.common.db.framework.SQLManager;

public class LpodConfigManager extends AppConfigManager {

    public LpodConfigManager() {
        super();

        // getClass() here is the anonymous loader subclass, and the path has a leading slash, so
        // getResourceAsStream resolves it from the classpath root rather than from this package.
        addConfigLoader(new SqlPropertiesLoader() {
            public void loadCustomSqlProperties() throws Exception {
                SQLManager.getInstance().loadSqlProperties(getClass().getResourceAsStream("/lpod-sql.properties"));
            }
        });

        addConfigLoader(new ActionPropertiesLoader() {
            public void loadCustomActionProperties() throws Exception {
                ActionConfigManager.getInstance()
                    .loadActionProperties(getClass().getResourceAsStream("/lpod-actions.properties"));
            }
        });
    }
}
