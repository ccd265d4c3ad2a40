/*
 * Data access for scheduled works (LucrareProgramata) and their related rows, as static methods
 * only. Each method creates an anonymous AccessDB (or LucrareProgramataDBWorker) whose doWork() is
 * run by AccessDB.executeSQL, and whatever doWork() returns becomes the method's result after a
 * cast. Inside doWork() the inherited statement and resultSet fields are shared state.
 * createStatementFromId must be called first, then parameters are bound, then
 * getResultSetFromQuery or executeUpdate runs it, and rows are mapped through the builder classes.
 * Some queries also take text arguments that go into createStatementFromId rather than being
 * bound, so getList checks its sort values before any database work. Writes that set ids or
 * sending status run under the class lock.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.CategoryLevel;
import ro.melsatia.common.types.LastLucrareInfo;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.builder.AdresaBuilder;
import ro.melsatia.common.types.builder.InstalatieAfectataBuilder;
import ro.melsatia.common.types.builder.IntervalBuilder;
import ro.melsatia.common.types.builder.LucrareProgramataBuilder;

public class LucrareProgramataAccessDB {
    private static final Logger LOG = Logger.getLogger(LucrareProgramataAccessDB.class);

    /**
     * No instances are needed because every member is static.
     */
    private LucrareProgramataAccessDB() { }

    // Returns a lucrare, selected on id
    public static LucrareProgramata getById(final long id) throws DatabaseException {
        // The string passed to AccessDB is a description of the operation; the query itself is
        // picked by id inside doWork().
        return (LucrareProgramata) AccessDB.executeSQL(new AccessDB("Get lucrare programata by id") {
            public Object doWork() throws SQLException, DatabaseException {
                LucrareProgramata lucrare = null;

                createStatementFromId("lucrare.getId");

                LOG.debug("SQL PARAM: id = "+ id);
                statement.setLong(1, id);
                getResultSetFromQuery();
                // Only the first row is read; when the id matches nothing the method returns null
                // rather than throwing.
                if (resultSet.next()) {
                    lucrare = LucrareProgramataBuilder.build(resultSet);
                }

                LOG.debug("GOT " + lucrare);
                return lucrare;
            }
        });
    }

    // Returns a lucrare, selected on numarLucrare & filialaId
    public static LucrareProgramata getByNumar(final long numarLucrare, final long filialaId) throws DatabaseException {
        return (LucrareProgramata) AccessDB.executeSQL(new AccessDB("Get lucrare by numar and filiala id") {
            public Object doWork() throws SQLException, DatabaseException {
                LucrareProgramata incident = null;

                createStatementFromId("lucrare.getByNumar");

                LOG.debug("SQL PARAM: numarLucrare = " + numarLucrare);
                LOG.debug("SQL PARAM: filialaId = " + filialaId);
                // Bind order follows the query's placeholders: the work number at index 1, the
                // filiala id at index 2.
                statement.setLong(1, numarLucrare);
                statement.setLong(2, filialaId);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    incident = LucrareProgramataBuilder.build(resultSet);
                }

                LOG.debug("GOT " + incident);
                return incident;
            }
        });
    }

     // Returns the last lucrare, given the condition
    public static LucrareProgramata getLastLucrare(final String sqlCond) throws DatabaseException {
        return (LucrareProgramata) AccessDB.executeSQL(new AccessDB("Get last lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                LucrareProgramata incident = null;

                // The condition travels as a text argument to createStatementFromId and no
                // parameters are bound, so the caller's string is used as given; only the first
                // returned row is built.
                createStatementFromId("lucrare.getLastLucrare", sqlCond);

                LOG.debug("SQL cond : " + sqlCond);

                getResultSetFromQuery();
                if (resultSet.next()) {
                    incident = LucrareProgramataBuilder.build(resultSet);
                }

                LOG.debug("GOT " + incident);
                return incident;
            }
        });
    }

    // Returns a list of lucrari, selected with the sql filter
    public static List<LucrareProgramata> getList(final Filter filtru,
                                                  final String sortColumn,
                                                  final String sortType,
                                                  final long beginRowNr,
                                                  final long endRowNr) throws DatabaseException {
        // Both checks run before executeSQL, so an invalid sort column or type fails with
        // IllegalArgumentException without opening any statement.
        checkSortColumn(sortColumn);
        checkSortType(sortType);
        return (List<LucrareProgramata>)AccessDB.executeSQL(new AccessDB("Get all lucrari by filter") {
            public Object doWork() throws SQLException, DatabaseException {
                List<LucrareProgramata> objList = new LinkedList<LucrareProgramata>();

                // The five arguments are passed in this fixed order: filter SQL, sort column, sort
                // type, first row, last row. The row numbers are turned into strings because they
                // are passed as text, not bound like the filter's values.
                createStatementFromId("lucrare.getList",
                        new String[]{filtru.getFilterSql(), sortColumn, sortType,
                        String.valueOf(beginRowNr), String.valueOf(endRowNr)});

                // Binding has to come after createStatementFromId, because the statement only
                // exists once it has been created from the filter SQL.
                filtru.bindStatement(statement);

                getResultSetFromQuery();
                // When no rows match, an empty LinkedList is returned, never null.
                while (resultSet.next()) {
                    objList.add(LucrareProgramataBuilder.build(resultSet));
                }

                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Null or empty passes unchanged. Any other value must be made only of letters, digits,
     * underscore, dot, dollar or hash. For example "L.DATA_PROGRAMARE" is accepted, while "id
     * desc" is rejected because of the space.
     */
    private static void checkSortColumn(final String sortColumn) {
        if (sortColumn != null && sortColumn.length() > 0
                && !sortColumn.matches("[A-Za-z0-9_.$#]+")) {
            throw new IllegalArgumentException("Coloana de sortare invalida: " + sortColumn);
        }
    }

    /**
     * Null or blank passes. Otherwise the trimmed value must be ASC or DESC in any case, so " asc
     * " is accepted, though getList still passes the untrimmed string on.
     */
    private static void checkSortType(final String sortType) {
        if (sortType != null && sortType.trim().length() > 0
                && !sortType.trim().equalsIgnoreCase("ASC")
                && !sortType.trim().equalsIgnoreCase("DESC")) {
            throw new IllegalArgumentException("Tip de sortare invalid: " + sortType);
        }
    }

    // Returns the number of rows for this filter
    public static long getCount(final Filter filter) throws DatabaseException {
        // Counting is delegated to AccessDB.getCount, which receives the filter, using a query id
        // under the lucrare2 prefix.
        return AccessDB.getCount("lucrare2.getCount", "Get Count of Lucrari", filter);
    }

    public static long getCountReclamatii(final long lucrareId) throws DatabaseException {
        // Counts the complaints linked to one lucrare, passing the id itself instead of a filter.
        return AccessDB.getCount("lucrare.getCountReclamatii", "Get Count of reclamatii for lucrare", lucrareId);
    }

    /**
     * Being static synchronized, this shares the class lock with saveLucrare, so within one JVM a
     * status update and a save never run at the same time.
     */
    public static synchronized void setTrimisaLaAparatCentral(final LucrareProgramata entry) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Set trimis la centru LP") {
            protected Object doWork() throws SQLException, DatabaseException {

                createStatementFromId("lucrare.setTrimisCentru");

                // The boolean flag is stored as 1 or 0. The sending date, user and error text
                // follow, and the lucrare id is bound last at index 5.
                statement.setInt(1, entry.isTrimisaCentru() ? 1 : 0);
                statement.setTimestamp(2, entry.getDataTrimitereCentru());
                statement.setString(3, entry.getUserTrimitereCentru());
                statement.setString(4, entry.getErrorOnSend());
                statement.setLong(5, entry.getId());
                statement.executeUpdate();

                return null;
            }
        });
    }


    /**
     * A new lucrare gets its id from lucrare.getNextId and is inserted; an existing one is
     * updated. The main row is written before its addresses, intervals and affected installations,
     * and the method returns the lucrare's id.
     */
    public static synchronized long saveLucrare(final LucrareProgramata lucrare) throws DatabaseException {
        Long id = (Long)AccessDB.executeSQL(new LucrareProgramataDBWorker("Save lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                if (lucrare.isNew()) {
                    // The id is set on the object before bindStatement reads it, so the bound
                    // values and the child saves below see the new id. The passed object is
                    // modified as a side effect.
                    lucrare.setId(getNextId("lucrare.getNextId"));
                    createStatementFromId("lucrare.ins");
                } else {
                    createStatementFromId("lucrare.upd");
                }
                bindStatement(lucrare);
                statement.executeUpdate();

                // The child collections are saved inside the same doWork() call, after the main
                // row has been written.
                saveAdrese(lucrare);
                saveIntervale(lucrare);
                saveInstalatiiAfectate(lucrare);

                LOG.debug("Saved lucrare: " + lucrare);

                // Boxed because doWork() returns Object; it is unboxed again once executeSQL
                // returns.
                return new Long(lucrare.getId());
            }
        });
        return id.longValue();
    }

    // Returns the LF info for the given lucrare
    public static List getLFInfo(final long lucrareId) throws DatabaseException {
        return (List)AccessDB.executeSQL(new AccessDB("Get LFinfo for lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();

                createStatementFromId("lucrare.getLFInfo");
                // The same lucrare id fills both placeholders of the query.
                statement.setLong(1, lucrareId);
                statement.setLong(2, lucrareId);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(InstalatieAfectataBuilder.createInfo(resultSet));
                }

                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

   /**
    * Reads the highest number used in the filiala and returns it plus one. For example a maximum
    * of 41 gives 42. With no row the result starts at 0 and becomes 1, and a SQL NULL maximum also
    * reads as 0 through getLong, giving 1.
    */
   public static long getNextNumberByFilialaId(final long filialaId) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Next Number by filiala id") {
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("lucrare.getMaxNumberByFilialaId");

                LOG.debug("SQL PARAM: filialaId = " + filialaId);
                statement.setLong(1, filialaId);
                getResultSetFromQuery();

                Long result = new Long(0);
                if (resultSet.next()) {
                    result = new Long(resultSet.getLong(1));
                }
                return result;
            }
        });
        return ((Long)obj).longValue() + 1;
    }

    public static void deleteLucrare(final long lucrareId) throws DatabaseException {
        // Ids of zero or below return at once without touching the database.
        if (lucrareId <= 0) return;

        AccessDB.executeSQL(new AccessDB("Delete lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                // Dependent rows (addresses, intervals, LF info) are deleted before the lucrare
                // row itself, all inside one doWork() call. Keep this order if more child tables
                // are added.
                createStatementFromId("adresa.deleteByIdLucrare");
                statement.setLong(1, lucrareId);
                statement.executeUpdate();

                createStatementFromId("interval.deleteByIdLucrare");
                statement.setLong(1, lucrareId);
                statement.executeUpdate();

                createStatementFromId("lucrare.delLFInfo");
                statement.setLong(1, lucrareId);
                statement.executeUpdate();

                createStatementFromId("lucrare.del");
                statement.setLong(1, lucrareId);
                statement.executeUpdate();

                LOG.debug("Deleted lucraare with id: " + lucrareId);
                return null;
            }
        });
    }

    // Get all the adrese for a given lucrare
    public static List getAdreseLucrare(final long idLucrare) throws DatabaseException {
        // Each row becomes an address through AdresaBuilder; with no addresses the list is empty.
        return (List)AccessDB.executeSQL(new AccessDB("Get all adrese for lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
    
                createStatementFromId("lucrare2.getAdrese");
                statement.setLong(1, idLucrare);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(AdresaBuilder.createAdresa(resultSet));
                }

                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    // Get all the intervale for a given lucrare
    public static List getIntervaleLucrare(final long idLucrare) throws DatabaseException {
        // Each row becomes an interval through IntervalBuilder; with no intervals the list is
        // empty.
        return (List)AccessDB.executeSQL(new AccessDB("Get all intervale for lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();

                createStatementFromId("interval.getFromLucrare");
                statement.setLong(1, idLucrare);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(IntervalBuilder.createInterval(resultSet));
                }

                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Returns the first column of the first row as text, or null when the id has no row; the query
     * id used is the incident one.
     */
    public static String getNumarLucrare(final long lucrareId) throws DatabaseException {
        return (String) AccessDB.executeSQL(new AccessDB("Get Nr. Incident") {
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("incident.getNrIncident");
                statement.setLong(1, lucrareId);
                getResultSetFromQuery();

                String result = null;
                if (resultSet.next()) {
                    result = resultSet.getString(1);
                }
                return result;
            }
        });
    }

    // Get all the years from programare lucrari for the given filter
    public static List<Integer> getAniProgramareLucrare(final Filter filtru) throws DatabaseException {
        return (List<Integer>) AccessDB.executeSQL(new AccessDB("Get ani producere lucrare") {
            public Object doWork() throws SQLException, DatabaseException {
                List<Integer> objList = new LinkedList<Integer>();

                // The filter SQL is passed as text, and then the filter binds its own parameter
                // values into the created statement.
                createStatementFromId("lucrare.getAniProgramareLucrare", new String[] {filtru.getFilterSql()});
                filtru.bindStatement(statement);
                getResultSetFromQuery();

                while (resultSet.next()) {
                    // getInt yields 0 for a SQL NULL, and the int is autoboxed into the list.
                    objList.add(resultSet.getInt(1));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;

            }
        });
    }

    // Returns the last lucrare info for the specified idLocatie
    public static LastLucrareInfo getLastLucrareInfo(final long idLocatie) throws DatabaseException {
        // LastLucrareInfo is built directly from the current row; the result is null when the
        // location has no row.
        return (LastLucrareInfo) AccessDB.executeSQL(new AccessDB("Get lucrare programata by idLocatie") {
            public Object doWork() throws SQLException, DatabaseException {
                LastLucrareInfo info = null;

                createStatementFromId("lucrare.getLastLucrareInfo");

                LOG.debug("SQL PARAM: id = "+ idLocatie);
                statement.setLong(1, idLocatie);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    info = new LastLucrareInfo(resultSet);
                }

                LOG.debug("GOT " + info);
                return info;
            }
        });
    }

    // Returns the global statistics for table lp, grouped by the given category level
    public static Map<Long,Map<String,Object>> getGlobalStatistics(final CategoryLevel level) throws Exception {
        // The grouping expression is chosen from the level: null becomes the constant "0", and
        // filiala, sucursala and centru map to their id columns. Any other level throws
        // IllegalArgumentException from inside doWork(). The chosen text is handed to
        // createStatementFromId with no parameters bound.
        return (Map<Long,Map<String,Object>>)AccessDB.executeSQL(new AccessDB("Get count global lp") {
            public Object doWork() throws SQLException, DatabaseException {
                String groupBy = null;
                if(level == null){
                    groupBy = "0";
                }else if(level == CategoryLevel.FILIALA){
                    groupBy = "FILIALA_ID";
                }else if(level == CategoryLevel.SUCURSALA){
                    groupBy = "SUCURSALA_ID";
                }else if(level == CategoryLevel.CENTRU){
                    groupBy = "CENTRU_ID";
                }else throw new IllegalArgumentException("Nivel categorie necunoscut, "+level);
                createStatementFromId("lucrare.getGlobalStatistics",groupBy);


                getResultSetFromQuery();

                Map<Long,Map<String,Object>> result = new HashMap<Long,Map<String,Object>>();
                while (resultSet.next()) {
                    // Columns are read by position: group id, row count, latest timestamp. Each
                    // group id maps to its own map with the keys "count" (a boxed Long) and
                    // "lastDate", and a repeated id would replace the earlier entry in the
                    // HashMap.
                    long id = resultSet.getLong(1);
                    long count = resultSet.getLong(2);
                    Date lastDate = resultSet.getTimestamp(3);
                    Map<String,Object> statistics = new HashMap<String,Object>();
                    statistics.put("count", count);
                    statistics.put("lastDate", lastDate);
                    result.put(id,statistics);
                }
                return result;
            }
        });
    }
}
