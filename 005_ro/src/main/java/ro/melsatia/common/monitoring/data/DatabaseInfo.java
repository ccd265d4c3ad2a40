/*
 * Holds connection-pool counts for two pools, app and open, as ints: the active, idle and maximum
 * active connections of each, with a getter and setter for every count.
 */
package ro.melsatia.common.monitoring.data;

public interface DatabaseInfo {

    void setDbcpAppActive(int dbcpAppActive);

    int getDbcpAppActive();

    void setDbcpAppIdle(int dbcpAppIdle);

    int getDbcpAppIdle();

    void setDbcpAppMaxActive(int dbcpMaxAppActive);

    int getDbcpAppMaxActive();

    void setDbcpOpenActive(int dbcpOpenActive);

    int getDbcpOpenActive();

    void setDbcpOpenIdle(int dbcpOpenIdle);

    int getDbcpOpenIdle();

    void setDbcpOpenMaxActive(int dbcpMaxOpenActive);

    int getDbcpOpenMaxActive();
}
