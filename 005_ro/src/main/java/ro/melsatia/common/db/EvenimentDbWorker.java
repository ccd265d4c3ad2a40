/*
 * Records what an event was converted into by storing a status, a result id and an author for that
 * event. The private convert method looks for an existing status row and then either updates it or
 * inserts a new one, and the two public methods call it with fixed status codes. It relies on the
 * statement and resultSet fields inherited from AccessDB, which createStatementFromId and
 * getResultSetFromQuery set, so each statement must be created before its parameters are bound.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;

public abstract class EvenimentDbWorker extends AccessDB {

    private static final Logger LOG = Logger.getLogger(EvenimentDbWorker.class);

    public EvenimentDbWorker(String description) {
        super(description);
    }

    public EvenimentDbWorker(String description, int appId) {
        super(description);
    }

    /**
     * Both branches bind the same four parameters in the same order, so the queries named by these
     * ids must take status, result id, author and event id in that order.
     */
    private void convert(long evenimentId, int newStatus, long resultId, String autor)
            throws DatabaseException, SQLException {

        createStatementFromId("eveniment.existsStatus");
        statement.setLong(1, evenimentId);
        getResultSetFromQuery();
        boolean exists = false;
        // Only whether at least one row comes back matters; no column of the row is read.
        if (resultSet.next()) {
            exists = true;
        }
        if (exists) {
            createStatementFromId("eveniment.updateStatus");

            statement.setLong(1, newStatus);
            statement.setLong(2, resultId);
            statement.setString(3, autor);
            statement.setLong(4, evenimentId);

            statement.executeUpdate();
        } else {
            createStatementFromId("eveniment.insertStatus");

            statement.setLong(1, newStatus);
            statement.setLong(2, resultId);
            statement.setString(3, autor);
            statement.setLong(4, evenimentId);

            statement.executeUpdate();
        }
        LOG.debug("Eveniment with id: " + evenimentId + " converted in "+newStatus+"; resultId: "+resultId);
    }

    public void convertToIncident(long evenimentId, long resultIncidentId, String autor) throws DatabaseException, SQLException {
        // status 2: event converted into an incident
        convert(evenimentId, 2, resultIncidentId, autor);
    }

    public void convertToEchipament(long evenimentId, long resultEchipamentId, String autor) throws DatabaseException, SQLException {
        // status 3: event converted into an equipment record
        convert(evenimentId, 3, resultEchipamentId, autor);
    }

}
