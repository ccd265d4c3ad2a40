/*
 * Records user actions as rows in a database log table and reads them back for display. Each
 * public Log* method fixes an object type code and turns its object identifier into text. It then
 * forwards to the private Log, which binds six parameters to the "logger.insert" statement inside
 * an AccessDB unit of work. Log skips power users and swallows any failure, so callers never learn
 * whether a row was written. getLogEntries and getDistinctUsers query the same log through
 * AccessDB and turn their row lists into arrays, while getObjectNameByType gives a display label
 * for a stored object type code.
 */
package ro.melsatia.common.db;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LogEntry;
import ro.melsatia.common.types.builder.LogEntryBuilder;
import ro.melsatia.common.utils.UserUtils;

//===========================================================================
public class ActionLogger {
    private static final Logger LOG = Logger.getLogger(ActionLogger.class);

    //===========================================================================
    //  object type codes

    public static final int OBJECT_TYPE_INCIDENT = 1;
    public static final int OBJECT_TYPE_ECHIPAMENT = 2;
    public static final int OBJECT_TYPE_EVENIMENT = 3;
    public static final int OBJECT_TYPE_USER = 4;
    public static final int OBJECT_TYPE_RECLAMATIE = 5;
    public static final int OBJECT_TYPE_DERANJAMENT = 6;
    public static final int OBJECT_TYPE_LUCRARE_PROGRAMATA = 7;
    public static final int OBJECT_TYPE_LITTLE_INCIDENT = 8;
    public static final int OBJECT_TYPE_CLIENT_ELIGIBIL = 9;
    public static final int OBJECT_TYPE_NOMENCLATOR = 10;
    /**
     * This code has no case in getObjectNameByType, so it is labelled "-" there.
     */
    public static final int OBJECT_TYPE_APARAT_CENTRU_INTERACTION = 11;

    //===========================================================================
    // action codes
    public static final int ACTION_DELETE = 111;
    /**
     * Attempt codes append 01 to their base code: 111 becomes 11101 and 222 becomes 22201.
     */
    public static final int ACTION_DELETE_ATTEMPT = 11101;
    public static final int ACTION_EDIT = 222;
    public static final int ACTION_EDIT_ATTEMPT = 22201;
    public static final int ACTION_INSERT = 333;
    public static final int ACTION_DEZARHIVAT = 444;
    public static final int ACTION_ARHIVAT = 555;
    public static final int ACTION_CONVERTIT_INCIDENT = 566;
    public static final int ACTION_CONVERTIT_ECHIPAMENT = 577;
    public static final int ACTION_TRIMIS_LA_ALT_CENTRU = 588;
    public static final int ACTION_TRIMIS_APARAT_CENTRAL_ATTEMPT = 591;
    public static final int ACTION_TRIMIS_APARAT_CENTRAL = 592;
    public static final int ACTION_ATASAT_RECLAMATIE = 600;
    public static final int ACTION_SCOS_RECLAMATIE = 601;

    /**
     * LogLogin and LogLogout pass these codes with object type OBJECT_TYPE_USER and no object id.
     */
    public static final int ACTION_LOGIN = 10;
    public static final int ACTION_LOGOUT = 20;

    //===========================================================================
    private ActionLogger() {
        // utility class
    }

    //===========================================================================
    public static String getObjectNameByType(int objectType) {
        // Maps a stored object type code to the word shown for it. Any code without a case, such
        // as 11 or the 8000 written by LogSesiuneRaportare, falls to the default and yields "-".
        switch (objectType) {
            case OBJECT_TYPE_INCIDENT:
                return "incidentul";
            case OBJECT_TYPE_ECHIPAMENT:
                return "echipamentul";
            case OBJECT_TYPE_EVENIMENT:
                return "evenimentul";
            case OBJECT_TYPE_USER:
                return "userul";
            case OBJECT_TYPE_RECLAMATIE:
                return "reclamatia";
            case OBJECT_TYPE_DERANJAMENT:
                return "deranjamentul";
            case OBJECT_TYPE_LUCRARE_PROGRAMATA:
                return "lucrarea programata";
            case OBJECT_TYPE_LITTLE_INCIDENT:
                return "incidentul(m)";
            case OBJECT_TYPE_CLIENT_ELIGIBIL:
                return "clientul eligibil";
            case OBJECT_TYPE_NOMENCLATOR:
                return "intrarea in nomenclator";
            default:
                return "-";
        }
    }

    //====================================================================================
    private static void Log(final long date, final int action, final String autor, final long sucursala_id,
                            final String object_id, final int object_type) {
        // Power users leave no trace: the method returns before any database work is attempted.
        if (UserUtils.isPowerUser(autor)) {
            return;
        }

        try {

            // The unit of work is handed to AccessDB.executeSQL, which runs doWork; the value it
            // returns is ignored here.
            AccessDB.executeSQL(new AccessDB("Insert Log") {
                public Object doWork() throws SQLException, DatabaseException {
                    createStatementFromId("logger.insert");

                    // The six placeholders of logger.insert are bound in this order: time, action,
                    // author, sucursala, object id, object type. date is epoch milliseconds and is
                    // written as a Timestamp, so the time of day is kept.
                    statement.setTimestamp(1, new Timestamp(date));
                    statement.setInt(2, action);
                    // A null author is stored as the text "[null]", while a sucursala of -1 and a
                    // null object id are passed through as given.
                    statement.setString(3, autor == null ? "[null]" : autor);
                    statement.setLong(4, sucursala_id);
                    statement.setString(5, object_id);
                    statement.setInt(6, object_type);

                    statement.executeUpdate();
                    LOG.debug("LOG INSERTED : ");
                    return Long.valueOf(0);
                }
            });

        } catch (Exception ex) {
            // Any exception, including a failed insert, is logged at debug level only and not
            // rethrown, so a logging failure never reaches the caller's action.
            LOG.debug("EROARE inserare log: ", ex);
        }
    }

    //====================================================================================
    public static LogEntry[] getLogEntries(Date dataStart, Date dataStop, String condSql) throws SQLException,
            DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Log Entries") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                // Date filters are appended to the caller's condition text, and their placeholders
                // are bound below in the same order, so the counter i stays in step. With both
                // dates given, start goes to index 1 and stop to 2; with only dataStop, stop goes
                // to 1.
                String innerCondSql = condSql;

                if (dataStart != null) {
                    innerCondSql += " AND data >= ? ";
                }

                if (dataStop != null) {
                    innerCondSql += " AND data <= ?";
                }

                createStatementFromId("logger.getLogEntries", innerCondSql);

                int i = 0;
                if (dataStart != null) {
                    statement.setTimestamp(++i, new Timestamp(dataStart.getTime()));
                }
                if (dataStop != null) {
                    statement.setTimestamp(++i, new Timestamp(dataStop.getTime()));
                }
                getResultSetFromQuery();
                while (resultSet.next()) {
                    // Each row becomes one LogEntry through LogEntryBuilder, in the order the
                    // query returns them.
                    objList.add(LogEntryBuilder.buildLogEntry(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        // A null result from executeSQL becomes an empty array, so this method never returns null.
        if (obj == null) {
            return new LogEntry[0];
        } else {
            return (LogEntry[]) ((List) obj).toArray(new LogEntry[0]);
        }
    }

    //====================================================================================
    public static String[] getDistinctUsers() throws SQLException, DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Distinct Users") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();

                createStatementFromId("logger.getDistinctUsers");
                getResultSetFromQuery();
                while (resultSet.next()) {
                    // Only the first column of each row is read, as the user name.
                    objList.add(resultSet.getString(1));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        if (obj == null) {
            return new String[0];
        } else {
            return (String[]) ((List) obj).toArray(new String[0]);
        }
    }

    //=========================================================
    public static void LogEchipament(long date, int action, String autor, long sucursala_id, String nrEchipament) {
        // Equipment numbers are already text and are stored unchanged; the caller supplies the
        // timestamp.
        Log(date, action, autor, sucursala_id, nrEchipament, OBJECT_TYPE_ECHIPAMENT);
    }

    //=========================================================
    public static void LogIncident(long date, int action, String autor, long sucursala_id, long nrIncident) {
        // Numeric ids are stored as their decimal text, so incident 42 is written as "42".
        Log(date, action, autor, sucursala_id, String.valueOf(nrIncident), OBJECT_TYPE_INCIDENT);
    }

    //=========================================================
    public static void LogEveniment(long date, int action, String autor, long sucursala_id, long evenimentId) {
        Log(date, action, autor, sucursala_id, String.valueOf(evenimentId), OBJECT_TYPE_EVENIMENT);
    }

    //=========================================================
    public static void LogEveniment(long date, int action, String autor, Category centruInitial, Category centruNou,
                                    long evenimentId) {
        // The transfer is stored as one text id, so event 7 moved from centre A to B becomes "7 de
        // la A la B", with sucursala -1. Both Category arguments are dereferenced, so they must be
        // non-null.
        Log(date, action, autor, -1, evenimentId + " de la " + centruInitial.getName() + " la "
                + centruNou.getName(), OBJECT_TYPE_EVENIMENT);
    }

    //=========================================================
    public static void LogUser(long date, int action, String autor, String username) {
        // Users are identified by name, with sucursala -1.
        Log(date, action, autor, -1, username, ActionLogger.OBJECT_TYPE_USER);
    }

    //=========================================================
    public static void LogSesiuneRaportare(long date, int action, String autor, int an) {
        // The year is stored as text under object type 8000, which has no named constant and is
        // labelled "-" by getObjectNameByType.
        Log(date, action, autor, -1, new Integer(an).toString(), 8000);
    }

    //=========================================================
    public static void LogDeranjament(int action, String autor, long sucursalaId, long deranjamentId) {
        // This method and the Log* methods after it stamp the row with the current time instead of
        // a caller-given one.
        Log(System.currentTimeMillis(), action, autor, sucursalaId, String.valueOf(deranjamentId),
                OBJECT_TYPE_DERANJAMENT);
    }

    //=========================================================
    public static void LogLucrareProgramata(int action, String autor, long sucursalaId, long lucrareId) {
        Log(System.currentTimeMillis(), action, autor, sucursalaId, String.valueOf(lucrareId),
                OBJECT_TYPE_LUCRARE_PROGRAMATA);
    }

    //=========================================================
    public static void LogLittleIncident(int action, String autor, long sucursalaId, long incidentId) {
        Log(System.currentTimeMillis(), action, autor, sucursalaId, String.valueOf(incidentId),
                OBJECT_TYPE_LITTLE_INCIDENT);
    }

    //=========================================================
    public static void LogClientEligibil(int action, String autor, String numeClient) {
        Log(System.currentTimeMillis(), action, autor, -1, numeClient, OBJECT_TYPE_CLIENT_ELIGIBIL);
    }

    //=========================================================
    public static void LogReclamatie(int action, String autor, String numarReclamatie_text) {
        Log(System.currentTimeMillis(), action, autor, -1, numarReclamatie_text, OBJECT_TYPE_RECLAMATIE);
    }

    //=========================================================
    public static void LogLogin(String user) {
        // The user is passed as the author and OBJECT_TYPE_USER as the object type, with no object
        // id. A power user's login is not recorded.
        Log(System.currentTimeMillis(), ACTION_LOGIN, user, -1, null, OBJECT_TYPE_USER);
    }

    //=========================================================
    public static void LogLogout(String user) {
        Log(System.currentTimeMillis(), ACTION_LOGOUT, user, -1, null, OBJECT_TYPE_USER);
    }

    //=========================================================
    public static void LogNomenclator(int action, String autor, String text) {
        Log(System.currentTimeMillis(), action, autor, -1, text, OBJECT_TYPE_NOMENCLATOR);
    }

}
