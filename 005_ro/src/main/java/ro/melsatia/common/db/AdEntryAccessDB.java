/*
 * Reads and writes numeric values kept per filiala and month, keyed by filiala id, year and month.
 * It also reads a single figure from "adEntry.getAdMediu" for a filiala and a range of months.
 * Every method wraps its SQL in an AccessDB unit of work run through AccessDB.executeSQL, naming
 * the statement by an id and binding parameters in place. Rows become AdEntry objects through
 * AdEntryBuilder, and save chooses insert or update from the entry's isNew flag.
 */
package ro.melsatia.common.db;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.AdEntry;
import ro.melsatia.common.types.builder.AdEntryBuilder;

public class AdEntryAccessDB {
    private static final Logger LOG = Logger.getLogger(AdEntryAccessDB.class);

    //===========================================================================
    private AdEntryAccessDB() {
        // utility class
    }

    //===========================================================================

    public static AdEntry getEntry(final long filialaId, final int an, final int luna) throws DatabaseException {
        return (AdEntry) AccessDB.executeSQL(new AccessDB("Get AdEntry") {
            public Object doWork() throws SQLException, DatabaseException {
                AdEntry entry = null;

                createStatementFromId("adEntry.getId");

                LOG.debug("SQL PARAM: filialaId = " + filialaId);
                LOG.debug("SQL PARAM: an = " + an);
                LOG.debug("SQL PARAM: luna = " + luna);

                // The three key parts are bound in the order filiala, year, month. Only the first
                // matching row is used, and null is returned when none matches.
                statement.setLong(1, filialaId);
                statement.setLong(2, an);
                statement.setLong(3, luna);

                getResultSetFromQuery();
                if (resultSet.next()) {
                    entry = AdEntryBuilder.createAdEntry(resultSet);
                }
                LOG.debug("GOT " + entry);
                return entry;
            }
        });
    }

    //============================================================
    public static AdEntry[] getAll(final String condSQL) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get All AdEntry") {
            public Object doWork() throws SQLException, DatabaseException {
                LOG.debug("SQL cond: " + condSQL);

                List objList = new LinkedList();

                // condSQL is passed with the statement id to extend the query. No rows give an
                // empty list, and a null result from executeSQL gives an empty array.
                createStatementFromId("adEntry.getAll", condSQL);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(AdEntryBuilder.createAdEntry(resultSet));
                }
                return objList;
            }
        });

        if (obj == null) {
            return new AdEntry[0];
        } else {
            return (AdEntry[]) ((List) obj).toArray(new AdEntry[0]);
        }
    }

    //=========================================================
    public static void save(final AdEntry entry) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Save AdEntry") {
            public Object doWork() throws SQLException, DatabaseException {
                int i = 0;
                // isNew alone chooses the statement. Both statements get the same four parameters
                // in the same order, value then filiala, year and month, so each must take them in
                // that order.
                if (entry.isNew()) {
                    createStatementFromId("adEntry.ins");
                } else {
                    createStatementFromId("adEntry.upd");
                }
                statement.setDouble(++i, entry.getValue());
                statement.setLong(++i, entry.getFilialaId());
                statement.setInt(++i, entry.getAn());
                statement.setInt(++i, entry.getLuna());
                statement.executeUpdate();
                LOG.debug("Saved AdEntry entry:" + entry.toString());
                return null;
            }
        });
    }

    //======================================================
    public static void delete(final AdEntry entry) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Delete AdEntry") {
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("adEntry.del");
                // The row is found by filiala, year and month only; the entry's value is not used.
                statement.setLong(1, entry.getFilialaId());
                statement.setLong(2, entry.getAn());
                statement.setLong(3, entry.getLuna());

                statement.executeUpdate();
                LOG.debug(" Deleted AdEntry ");
                return null;
            }
        });
    }

    //===========================================================================
    public static double getAdMediu(final long filialaId, final Date dataStart, final Date dataStop)
            throws DatabaseException {
        Double result = (Double) AccessDB.executeSQL(new AccessDB("Get AD MEDIU") {
            public Object doWork() throws SQLException, DatabaseException {
                String condSql = "";
                // A filialaId of 0 or less adds no filter, so every filiala is included. A
                // positive id is written into the SQL text directly rather than bound.
                if (filialaId > 0) {
                    condSql += " AND FILIALA_ID = " + filialaId;
                }

                if (dataStart != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(dataStart);
                    // getLeastMaximum returns the smallest last day over all months, which is 28
                    // for a Gregorian calendar, so the setTime call does not change it.
                    int lastDay = c.getLeastMaximum(Calendar.DAY_OF_MONTH);
                    // A month row is kept if dataStart is no later than day lastDay of that month,
                    // or if the row is the very month and year that dataStart falls in. With
                    // dataStart 15 March 2020, March and April 2020 pass the first branch, while
                    // February 2020 fails both branches. With dataStart 30 March, the March row is
                    // kept by the second branch.
                    condSql = condSql + " AND ((? <= TO_DATE('" + lastDay + ".'||LUNA||'.'||AN, 'DD.MM.YYYY')) "
                            + " OR " + " ( TO_DATE('1.'||LUNA||'.'||AN, 'DD.MM.YYYY') <= ? AND TO_CHAR(?, 'MM')=LUNA AND "
                            + "TO_CHAR(?, 'YYYY')=AN) " + ") ";
                }
                if (dataStop != null) {
                    // dataStop keeps the months whose first day is on or before it.
                    condSql = condSql + " AND TO_DATE('1.'||LUNA||'.'||AN, 'DD.MM.YYYY') <= ? ";
                }
                createStatementFromId("adEntry.getAdMediu", condSql);

                // The four dataStart placeholders come first and dataStop last, matching the order
                // the conditions were appended; binding them in any other order would shift every
                // index.
                int k = 1;
                if (dataStart != null) {
                    statement.setDate(k++, dataStart);
                    statement.setDate(k++, dataStart);
                    statement.setDate(k++, dataStart);
                    statement.setDate(k++, dataStart);
                }
                if (dataStop != null) {
                    statement.setDate(k++, dataStop);
                }
                getResultSetFromQuery();
                // With no row the result stays 0, and JDBC getDouble also yields 0 for an SQL
                // NULL.
                Double result = Double.valueOf(0);
                if (resultSet.next()) {
                    result = Double.valueOf(resultSet.getDouble(1));
                }
                return result;
            }
        });
        return result.doubleValue();
    }

    //===========================================================================

}
