/*
 * Loader registered under the key "db-pool" whose load and reset both do nothing.
 */
package ro.melsatia.common.config.loader;

public class DatabasePoolLoader implements ConfigLoader {

    public String getKey() {
        return "db-pool";
    }

    public String getDescription() {
        return "Database pool manager";
    }

    public void loadConfig() throws Exception {
    }

    public void resetConfig() throws Exception {
    }

}
