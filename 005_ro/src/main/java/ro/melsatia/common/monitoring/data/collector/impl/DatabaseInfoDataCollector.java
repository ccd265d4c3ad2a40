/*
 * Copies connection-pool statistics into a DatabaseInfo. The app pool is always read, while the
 * open pool is read only when the open.url property is set and non-empty; otherwise the open
 * fields keep whatever values they already had.
 */
package ro.melsatia.common.monitoring.data.collector.impl;

import ro.melsatia.common.AppProperties;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.OpenSCGConnManager;
import ro.melsatia.common.monitoring.data.DatabaseInfo;
import ro.melsatia.common.utils.ThreadLocalRequest;

public class DatabaseInfoDataCollector extends BaseDataCollector {

    @Override
    public void setInfo(Object monitoringInfo) {
        ThreadLocalRequest.get();
        // The cast throws ClassCastException if the passed object is not a DatabaseInfo.
        DatabaseInfo databaseInfo = (DatabaseInfo) monitoringInfo;

        //app.cpool
        databaseInfo.setDbcpAppActive(AppConnManager.getInstance().getDbcpActive());
        databaseInfo.setDbcpAppIdle(AppConnManager.getInstance().getDbcpIdle());
        databaseInfo.setDbcpAppMaxActive(AppConnManager.getInstance().getDbcpMax());

        //open.cpool
        String OPEN_URL = AppProperties.getInstance().getProperty("open.url");
        // A null or empty open.url skips the open pool entirely.
        if (OPEN_URL != null && OPEN_URL.length() > 0) {
            databaseInfo.setDbcpOpenActive(OpenSCGConnManager.getInstance().getDbcpActive());
            databaseInfo.setDbcpOpenIdle(OpenSCGConnManager.getInstance().getDbcpIdle());
            databaseInfo.setDbcpOpenMaxActive(OpenSCGConnManager.getInstance().getDbcpMax());
        }
    }

}
