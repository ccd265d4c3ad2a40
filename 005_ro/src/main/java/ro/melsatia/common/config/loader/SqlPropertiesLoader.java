/*
 * Loads SQL definitions under the key "sql". SQLManager reads the common SQL file from the
 * classpath first, then the subclass adds its own through loadCustomSqlProperties; reset clears
 * SQLManager.
 */
package ro.melsatia.common.config.loader;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.framework.SQLManager;

public abstract class SqlPropertiesLoader implements ConfigLoader {

    public String getKey() {
        return "sql";
    }

    public String getDescription() {
        return "Sql properties loader";
    }

    public void loadConfig() throws Exception {
        SQLManager.getInstance().loadSqlProperties(
                getClass().getResourceAsStream(AppConstants.COMMON_SQL_PROPERTIES));

        loadCustomSqlProperties();
    }

    public void resetConfig() throws Exception {
        SQLManager.getInstance().clear();
    }

    public abstract void loadCustomSqlProperties() throws Exception;

}
