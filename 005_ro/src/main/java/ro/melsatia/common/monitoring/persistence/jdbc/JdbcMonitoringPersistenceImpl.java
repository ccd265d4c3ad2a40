/*
 * Creates JDBC-specific monitoring beans and holds two database routines. One inserts a row for a
 * bean under a freshly fetched id; the other writes the end times into the row with that id. Each
 * routine runs inside an AccessDB unit of work that prepares SQL by statement id and binds
 * parameters by position, and each logs failures without rethrowing them. The update needs the id
 * that the insert has already set on the bean.
 */
package ro.melsatia.common.monitoring.persistence.jdbc;

import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.monitoring.persistence.MonitoringInfo;
import ro.melsatia.common.monitoring.persistence.MonitoringPersistence;

public class JdbcMonitoringPersistenceImpl implements MonitoringPersistence {
    private static final Logger LOG = Logger.getLogger(JdbcMonitoringPersistenceImpl.class);

    public MonitoringInfo createBean() {
        return new JdbcMonitoringInfoBean();
    }


    public void persist(MonitoringInfo info) {
        throw new RuntimeException("Not implememted");
    }

    /**
     * Assigns the bean its id inside the same unit of work as the insert, so the id kept on the
     * bean is the one written to the row.
     */
    private void insertDbEntry(final JdbcMonitoringInfoBean monitoringLogEntry) {
        try {
            AccessDB.executeSQL(
                    new AccessDB("Monitoring log insert") {
                        public Object doWork()
                                throws SQLException, DatabaseException {
                            monitoringLogEntry.setId(getMaxId("monitoring.getNextID"));
                            createStatementFromId("monitoring.insertNew");
                            LOG.debug("SQL PARAMS : " + monitoringLogEntry.getUsername() + " " +
                                monitoringLogEntry.getActionName() + " " + monitoringLogEntry.getApplication() + " " +
                                monitoringLogEntry.getStartActionTime());
                            // Positions 1 to 6 must follow the parameter order of the
                            // "monitoring.insertNew" statement: id, application, action name,
                            // username, start time, query.
                            statement.setLong(1,
                                              monitoringLogEntry.getId());
                            statement.setString(2,
                                                monitoringLogEntry.getApplication());
                            statement.setString(3,
                                                monitoringLogEntry.getActionName());
                            statement.setString(4,
                                                monitoringLogEntry.getUsername());
                            // The start time is kept as epoch milliseconds and is wrapped in a
                            // Timestamp for the column.
                            statement.setTimestamp(5,
                                                   new Timestamp(monitoringLogEntry.getStartActionTime()));
                            statement.setString(6,
                                                monitoringLogEntry.getQuerry());
                            statement.executeUpdate();
                            return monitoringLogEntry;
                        }
                    });
        } catch (Throwable th) {
            // Catching Throwable keeps any database or runtime failure inside this method, so a
            // failed monitoring write never reaches the caller.
            LOG.error("Eroare la insert log entry ", th);
        }

    }

    private void updateDbEntry(final JdbcMonitoringInfoBean info) {
        try {
            AccessDB.executeSQL(new AccessDB("Update monitoring entry") {
                    public Object doWork() throws SQLException, DatabaseException {
                        createStatementFromId("monitoring.update");
                        LOG.debug("SQL PARAMS: " + info.getEndActionTime() + " " + info.getEndRenderTime() + " " + info.getId());
                        statement.setTimestamp(1, new Timestamp(info.getEndActionTime()));
                        statement.setTimestamp(2, new Timestamp(info.getEndRenderTime()));
                        // Position 3 carries the id assigned by insertDbEntry, after the two end
                        // times.
                        statement.setLong(3, info.getId());
                        statement.executeUpdate();
                        return null;
                    }
                });
        }
        catch (Throwable dbEx) {
            LOG.error("Eroare la update log entry", dbEx);
        }
    }

}
