/*
 * Reads and writes LFInfo rows, one static method per database operation. Each method passes an
 * anonymous AccessDB subclass to AccessDB.executeSQL, and what that call returns becomes the
 * method's result. Its doWork prepares a named statement with createStatementFromId, binds
 * parameters by position on the inherited statement field, runs it, and turns resultSet rows into
 * LFInfo objects via LFInfoBuilder or into plain values. Inside doWork, createStatementFromId must
 * come before any binding, and getResultSetFromQuery before reading resultSet. The array-returning
 * methods give an empty array instead of null.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.types.builder.LFInfoBuilder;

public class LFInfoAccessDB {

    private static final Logger LOG = Logger.getLogger(LFInfoAccessDB.class);

    private LFInfoAccessDB() {
    }

    /** Get one entry by Cod CE, CodSAPLF and year */
    public static LFInfo getEntryByCodSapLF(final String codSapCE, final String codSapLF, final int anul)
            throws DatabaseException {
        return (LFInfo) AccessDB.executeSQL(new AccessDB("Get LF Info by cod CE and cod LF") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LFInfo entry = null;
                createStatementFromId("lfInfo.getByCodCEAndCodSapLFAndAn");
                LOG.debug("SQL PARAM: id = " + codSapLF);
                // codSapCE, codSapLF and anul take positions 1 to 3, and only the first row is
                // turned into an LFInfo; further rows are ignored, and with no rows doWork returns
                // null.
                statement.setString(1, codSapCE);
                statement.setString(2, codSapLF);
                statement.setInt(3, anul);

                getResultSetFromQuery();
                if (resultSet.next()) {
                    entry = LFInfoBuilder.createLFInfo(resultSet);
                }
                return entry;
            }
        });
    }

    /**
     * Same lookup as getEntryByCodSapLF but without the year, so which entry comes back depends on
     * the first row lfInfo.getByCodCEAndCodSapLF yields.
     */
    public static LFInfo getLastEntryByCodSapLF(final String codSapCE, final String codSapLF) throws DatabaseException {
        return (LFInfo) AccessDB.executeSQL(new AccessDB("Get LF Info by cod CE and cod LF") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LFInfo entry = null;
                createStatementFromId("lfInfo.getByCodCEAndCodSapLF");
                LOG.debug("SQL PARAM: id = " + codSapLF);
                statement.setString(1, codSapCE);
                statement.setString(2, codSapLF);

                getResultSetFromQuery();
                if (resultSet.next()) {
                    entry = LFInfoBuilder.createLFInfo(resultSet);
                }
                return entry;
            }
        });

    }

    /**
     * Looks up by codSapLF alone, with one bound parameter, and keeps only the first row of
     * lfInfo.getLastEntryByCodSapLF; doWork returns null when there is none.
     */
    public static LFInfo getLastEntryByCodSapLF(final String codSapLF) throws DatabaseException {
        return (LFInfo) AccessDB.executeSQL(new AccessDB("Get LF Info by CodCE and CodLF") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LFInfo entry = null;
                createStatementFromId("lfInfo.getLastEntryByCodSapLF");
                LOG.debug("SQL PARAM: id = " + codSapLF);
                statement.setString(1, codSapLF);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    entry = LFInfoBuilder.createLFInfo(resultSet);
                }
                return entry;
            }
        });

    }

    /**
     * condSQL is given to createStatementFromId as text alongside the statement id rather than
     * bound as a parameter, so it has to be valid SQL for that statement.
     */
    public static LFInfo[] getAll(final String condSQL) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get LF Info") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LOG.debug("SQL cond: " + condSQL);
                List objList = new LinkedList();
                createStatementFromId("lfInfo.getAll", condSQL);
                getResultSetFromQuery();

                // Rows are kept in query order, one LFInfo per row.
                while (resultSet.next()) {
                    objList.add(LFInfoBuilder.createLFInfo(resultSet));
                }
                return objList;
            }
        });

        // A null from executeSQL is mapped to a zero-length array so callers can always iterate
        // the result.
        if (obj == null) {
            return new LFInfo[0];
        } else {
            return (LFInfo[]) ((List) obj).toArray(new LFInfo[0]);
        }
    }

    /**
     * Inserts when entry.isNew() is true, otherwise updates; both statements receive the same 18
     * values in the same order.
     */
    public static void save(final LFInfo entry) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Save LFInfo entry") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                // i is pre-incremented before each bind, so positions run 1 to 18 in the order of
                // the calls below; adding or moving a bind shifts every later position and must be
                // matched in both lfInfo.ins and lfInfo.upd.
                int i = 0;
                if (entry.isNew()) {
                    createStatementFromId("lfInfo.ins");
                } else {
                    createStatementFromId("lfInfo.upd");
                }
                statement.setString(++i, entry.getDescriereLF());
                statement.setString(++i, entry.getLocalitate());
                statement.setString(++i, entry.getComunaOras());
                statement.setInt(++i, entry.getMediu());
                statement.setString(++i, entry.getProprietar());
                statement.setDouble(++i, entry.getSNom());
                statement.setDouble(++i, entry.getPNom());
                statement.setLong(++i, entry.getNumarConsumatoriCasnici());
                statement.setLong(++i, entry.getNumarConsumatoriMici());
                statement.setLong(++i, entry.getNumarConsumatoriMari());
                statement.setLong(++i, entry.getNumarConsumatoriIT());
                statement.setLong(++i, entry.getNumarConsumatoriMT());
                statement.setLong(++i, entry.getNumarConsumatoriJT());
                statement.setDouble(++i, entry.getGradIncarcare());
                statement.setLong(++i, entry.getAnPif());
                // codSapLF, codCE and an take positions 16, 17 and 18, the same three values
                // getEntryByCodSapLF and delete use to pick one entry.
                statement.setString(++i, entry.getCodSapLF());
                statement.setString(++i, entry.getCodCE());
                statement.setInt(++i, entry.getAn());

                statement.executeUpdate();
                LOG.debug("Saved LF entry:" + entry.toString());
                return null;
            }
        });
    }

    /**
     * The update count is not checked, so deleting a key that has no rows completes without an
     * error.
     */
    public static void delete(final String codCE, final String codSapLF, final int anul) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Delete LF info by CodCE and codSapLF") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("lfInfo.del");
                statement.setString(1, codCE);
                statement.setString(2, codSapLF);
                statement.setInt(3, anul);

                statement.executeUpdate();
                LOG.debug("Deleted entry with codCE=" + codCE + ", codSapLf= " + codSapLF + ", anul=" + anul);
                return null;
            }
        });
    }

    /**
     * Runs two updates in order inside one doWork: clear the year after lastYear for codCE, then
     * copy lastYear's entries.
     */
    public static void copyLfInfoFromLastYear(final String codCE, final int lastYear) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Copy LF Info from last year") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                // delete the entries of the year after lastYear
                createStatementFromId("lfInfo.deleteAllLFFromCurrentYear");
                // With lastYear = N the delete is bound to N + 1 and the copy to N; deleting first
                // removes whatever is already stored for N + 1 before the copy runs.
                statement.setString(1, codCE);
                statement.setInt(2, lastYear + 1);
                statement.executeUpdate();

                // copy the entries of lastYear
                createStatementFromId("lfInfo.copyFromLastYear");
                statement.setString(1, codCE);
                statement.setInt(2, lastYear);
                statement.executeUpdate();
                LOG.debug("Copyed Entries with codCE=" + codCE + ", form year=" + lastYear);
                return null;
            }
        });
    }

    /**
     * Lists the year values stored for one codCE and codSapLF pair.
     */
    public static Integer[] getAniLFInfo(final String codCE, final String codSapLF) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Ani LF Info By Cod CE and CodLF") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LOG.debug("SQL Param COD_CE=" + codCE);
                LOG.debug("SQL Param COD_SAP_LF=" + codSapLF);

                List objList = new LinkedList();
                createStatementFromId("lfInfo.getAniLfInfoByCodCEAndCodLF");
                statement.setString(1, codCE);
                statement.setString(2, codSapLF);

                getResultSetFromQuery();
                while (resultSet.next()) {
                    // Each row's first column is read as an int and boxed into an Integer, in
                    // query order.
                    objList.add(new Integer(resultSet.getInt(1)));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");

                return objList;
            }
        });

        // As in getAll, a null result becomes an empty array.
        if (obj == null) {
            return new Integer[0];
        } else {
            return (Integer[]) ((List) obj).toArray(new Integer[0]);
        }
    }

    /**
     * Same as the two-argument form but filtered on codCE alone.
     */
    public static Integer[] getAniLFInfo(final String codCE) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Ani LF Info By Cod CE") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LOG.debug("SQL Param COD_CE=" + codCE);

                List objList = new LinkedList();
                createStatementFromId("lfInfo.getAniLfInfoByCodCE");
                statement.setString(1, codCE);

                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(new Integer(resultSet.getInt(1)));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");

                return objList;
            }
        });

        if (obj == null) {
            return new Integer[0];
        } else {
            return (Integer[]) ((List) obj).toArray(new Integer[0]);
        }
    }

    /**
     * True only when the number in column 1 of the first row of lfInfo.hasInfoByAnAndCodCE is
     * greater than zero.
     */
    public static boolean hasDateLFInfoInYear(final int year, final String codCE) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get ") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LOG.debug("SQL Param AN=" + year);
                LOG.debug("SQL Param COD_CE=" + codCE);
                // Starts at 0 so an empty result set means no data; a null from executeSQL is
                // treated as 0 below as well.
                Long obj = new Long(0);
                createStatementFromId("lfInfo.hasInfoByAnAndCodCE");
                statement.setInt(1, year);
                statement.setString(2, codCE);

                getResultSetFromQuery();
                if (resultSet.next()) {
                    obj = new Long(resultSet.getLong(1));
                }
                LOG.debug("GOT " + obj + " item(s)");

                return obj;
            }
        });

        if (obj == null) {
            obj = new Long(0);
        }

        return (Long) obj > 0l;
    }

    /**
     * Returns one page of matching LOCALITATE values for idSucursala and idCe, together with the
     * total match count.
     */
    public static ListResult<String> searchLocalitate(final String query, final long idSucursala, final long idCe, final int startIndex, final int maxResult) throws DatabaseException {
        return (ListResult<String>) AccessDB.executeSQL(new AccessDB("Search localitati bdi") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("lfInfo.searchLocalitate");
                // idSucursala fills positions 1 to 3 and idCe positions 4 to 6, so the statement
                // has to reference each three times in that order.
                statement.setLong(1, idSucursala);
                statement.setLong(2, idSucursala);
                statement.setLong(3, idSucursala);
                statement.setLong(4, idCe);
                statement.setLong(5, idCe);
                statement.setLong(6, idCe);
                // query is uppercased and wrapped in % on both sides; it must not be null, since
                // toUpperCase is called on it.
                statement.setString(7, "%" + query.toUpperCase() + "%");
                // upper bound of the requested page
                statement.setInt(8, startIndex + maxResult);

                // With startIndex 20 and maxResult 10, position 8 gets 30 and position 9 gets 20,
                // so the statement receives both ends of the page window rather than an offset and
                // a count.
                statement.setInt(9, startIndex);

                getResultSetFromQuery();
                List<String> list = null;
                int total = 0;

                while (resultSet.next()) {
                    // TOTAL_COUNT is read only from the first row; later rows add just their
                    // LOCALITATE, and with no rows total stays 0.
                    if (list == null) {
                        total = resultSet.getInt("TOTAL_COUNT");
                        list = new LinkedList();
                    }
                    list.add(resultSet.getString("LOCALITATE"));
                }
                // An empty page still gives an empty list, not null.
                if (list == null) {
                    list = new LinkedList();
                }

                LOG.debug("GOT " + list.size() + " item(s)");
                return new ListResult<>(list, total, 0);
            }
        });
    }

}
