/*
 * Reads and writes RC rows keyed by year and type. getEntry maps the first matching row through
 * RCBuilder, and save inserts or updates depending on the entry's id. Both statements receive the
 * same 65 parameters in one fixed order: year, type, update user, update time, the values C1 to
 * C60, and finally the id.
 */
package ro.melsatia.incidente.db;

import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.incidente.obj.RC;
import ro.melsatia.incidente.obj.builder.RCBuilder;

public class RCAccessDB {
	private static final Logger LOG = Logger.getLogger(RCAccessDB.class); 

	/**
	 * Private so the class is never instantiated; both methods are static.
	 */
	private RCAccessDB() {
		super();
	}

    public static RC getEntry(final int an, final int tip) throws DatabaseException {
        return (RC) AccessDB.executeSQL(new AccessDB("Get AdEntry") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
            	// When no row matches, doWork yields null: the report pages then make a new RC for that year and type.
            	RC entry = null;

                createStatementFromId("rc.get");
    			// Year is bound at position 1 and type at 2, both widened to long.
    			statement.setLong(1, an);
    			statement.setLong(2, tip);
                getResultSetFromQuery();
                if (resultSet.next()) {
                	entry = RCBuilder.createEntry(resultSet);
                }
                LOG.debug("GOT " + entry);
                return entry;
            }
        });
    }

    /**
     * save a new RC entry (id -1) or update the existing one
     * @throws DatabaseException 
     */
    public static synchronized void save(final RC entry) throws DatabaseException {
        // The method is synchronized on the class, so within one JVM two saves cannot both read
        // the same maximum id and insert with the same new id.
        AccessDB.executeSQL(new AccessDB("Save RC") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
            	// i is incremented before each use, so binding starts at 1: year at 1, type at 2,
            	// user at 3, timestamp at 4, C1 to C60 at 5 to 64 and the id at 65.
            	int i = 0;
                if (entry.getId() == -1) {
                    // The new id is the current maximum plus one, e.g. 41 gives 42, and it is
                    // written back into the caller's entry, so the entry is no longer -1 after the
                    // save.
                    entry.setId(1 + getMaxId("rc.getMaxId"));
                    createStatementFromId("rc.ins");
                } else {
                    createStatementFromId("rc.upd");
                }
                statement.setInt(++i, entry.getAn());
                statement.setInt(++i, entry.getTip());
                statement.setString(++i, entry.getUserUpdate());
                statement.setTimestamp(++i, entry.getDataUpdate());
                // C1 to C60 must stay in this order because they fill consecutive placeholders in
                // both the insert and the update text.
                statement.setDouble(++i, entry.getC1());
                statement.setDouble(++i, entry.getC2());
                statement.setDouble(++i, entry.getC3());
                statement.setDouble(++i, entry.getC4());
                statement.setDouble(++i, entry.getC5());
                statement.setDouble(++i, entry.getC6());
                statement.setDouble(++i, entry.getC7());
                statement.setDouble(++i, entry.getC8());
                statement.setDouble(++i, entry.getC9());
                statement.setDouble(++i, entry.getC10());
                statement.setDouble(++i, entry.getC11());
                statement.setDouble(++i, entry.getC12());
                statement.setDouble(++i, entry.getC13());
                statement.setDouble(++i, entry.getC14());
                statement.setDouble(++i, entry.getC15());
                statement.setDouble(++i, entry.getC16());
                statement.setDouble(++i, entry.getC17());
                statement.setDouble(++i, entry.getC18());
                statement.setDouble(++i, entry.getC19());
                statement.setDouble(++i, entry.getC20());
                statement.setDouble(++i, entry.getC21());
                statement.setDouble(++i, entry.getC22());
                statement.setDouble(++i, entry.getC23());
                statement.setDouble(++i, entry.getC24());
                statement.setDouble(++i, entry.getC25());
                statement.setDouble(++i, entry.getC26());
                statement.setDouble(++i, entry.getC27());
                statement.setDouble(++i, entry.getC28());
                statement.setDouble(++i, entry.getC29());
                statement.setDouble(++i, entry.getC30());
                statement.setDouble(++i, entry.getC31());
                statement.setDouble(++i, entry.getC32());
                statement.setDouble(++i, entry.getC33());
                statement.setDouble(++i, entry.getC34());
                statement.setDouble(++i, entry.getC35());
                statement.setDouble(++i, entry.getC36());
                statement.setDouble(++i, entry.getC37());
                statement.setDouble(++i, entry.getC38());
                statement.setDouble(++i, entry.getC39());
                statement.setDouble(++i, entry.getC40());
                statement.setDouble(++i, entry.getC41());
                statement.setDouble(++i, entry.getC42());
                statement.setDouble(++i, entry.getC43());
                statement.setDouble(++i, entry.getC44());
                statement.setDouble(++i, entry.getC45());
                statement.setDouble(++i, entry.getC46());
                statement.setDouble(++i, entry.getC47());
                statement.setDouble(++i, entry.getC48());
                statement.setDouble(++i, entry.getC49());
                statement.setDouble(++i, entry.getC50());
                statement.setDouble(++i, entry.getC51());
                statement.setDouble(++i, entry.getC52());
                statement.setDouble(++i, entry.getC53());
                statement.setDouble(++i, entry.getC54());
                statement.setDouble(++i, entry.getC55());
                statement.setDouble(++i, entry.getC56());
                statement.setDouble(++i, entry.getC57());
                statement.setDouble(++i, entry.getC58());
                statement.setDouble(++i, entry.getC59());
                statement.setDouble(++i, entry.getC60());
                // The id is bound last for both the insert and the update statements.
                statement.setLong(++i, entry.getId());
                statement.executeUpdate();
                LOG.debug("Saved AdEntry entry:" + entry.toString());
                return null;
            }
        });
    }
}
