/*
 * Reads and writes weather-event records and their child addresses and affected installations
 * through JDBC. Each public static method wraps its work in an anonymous AccessDB whose doWork is
 * run by AccessDB.executeSQL. Inside doWork the code selects a statement by key with
 * createStatementFromId, binds parameters on the inherited statement, runs it and maps rows with
 * the private build helpers. save writes the main row and then both child collections within the
 * same doWork, and delete removes the children before the main row. List queries pass the filter
 * SQL and the sort text to createStatementFromId as strings, after the sort values have been
 * checked.
 */
package ro.melsatia.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.FenomenMeteo;
import ro.melsatia.common.types.FenomenMeteoItem;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.utils.ListItem;

/**
 * Static-only access layer with no instance state; every query runs in an anonymous AccessDB
 * subclass whose inherited statement, resultSet and connection fields belong to that one unit of
 * work.
 */
public class FenomenMeteoAccessDB {
    private static final Logger LOG = Logger.getLogger(FenomenMeteoAccessDB.class);

    /**
     * Private constructor prevents instantiation; all entry points are static.
     */
    private FenomenMeteoAccessDB() {
    }

    /**
     * Looks up one record by key. Only the first row is mapped, and null is returned when the
     * query yields no row.
     */
    public static FenomenMeteo getById(final long id) throws DatabaseException {
        return (FenomenMeteo) AccessDB.executeSQL(new AccessDB("Get FM by id") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                FenomenMeteo result = null;
                createStatementFromId("fenomen.getById");
                LOG.debug("SQL PARAM: id = " + id);
                statement.setLong(1, id);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    result = build(resultSet);
                }
                LOG.debug("GOT " + result);
                return result;
            }
        });
    }

    /**
     * Returns one page of records matching the filter, bounded by beginRowNr and endRowNr. The
     * filter binds its own parameters onto the statement, so that bind must come after
     * createStatementFromId has produced the statement. doWork builds a fresh list, which is empty
     * when nothing matches.
     */
    public static List<FenomenMeteo> getList(final Filter filtru,
                                             final String sortColumn,
                                             final String sortType,
                                             final long beginRowNr,
                                             final long endRowNr) throws DatabaseException {
        return (List<FenomenMeteo>) AccessDB.executeSQL(new AccessDB("Get FM list by filter") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<FenomenMeteo> objList = new LinkedList<FenomenMeteo>();
                // The sort values are passed as text rather than bound as parameters, which is why
                // they go through checkSortColumn and checkSortType first.
                createStatementFromId("fenomen.getList",
                        new String[]{filtru.getFilterSql(),
                                checkSortColumn(sortColumn),
                                checkSortType(sortType),
                                String.valueOf(beginRowNr),
                                String.valueOf(endRowNr)});
                filtru.bindStatement(statement);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(build(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Same filtering and paging as getList, but runs the report statement. Each mapped record also
     * takes the DED_NUME and DED_ID columns, both read as strings.
     */
    public static List<FenomenMeteo> getRaportItems(final Filter filtru,
                                                    final String sortColumn,
                                                    final String sortType,
                                                    final long beginRowNr,
                                                    final long endRowNr) throws DatabaseException {
        return (List<FenomenMeteo>) AccessDB.executeSQL(new AccessDB("Get FM raport by filter") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<FenomenMeteo> objList = new LinkedList<FenomenMeteo>();
                createStatementFromId("fenomen.getRaport",
                        new String[]{filtru.getFilterSql(),
                                checkSortColumn(sortColumn),
                                checkSortType(sortType),
                                String.valueOf(beginRowNr),
                                String.valueOf(endRowNr)});
                filtru.bindStatement(statement);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    FenomenMeteo fm = build(resultSet);
                    fm.setDedNume(resultSet.getString("DED_NUME"));
                    fm.setDedId(resultSet.getString("DED_ID"));
                    objList.add(fm);
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Loads all addresses of a single record, each mapped by buildAdresa; no rows gives an empty
     * list.
     */
    public static List<Adresa> getAdrese(final long idFenomen) throws DatabaseException {
        return (List<Adresa>) AccessDB.executeSQL(new AccessDB("Get adrese fenomen") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<Adresa> objList = new LinkedList<Adresa>();
                createStatementFromId("fenomen.adresa.getByIdFenomen");
                statement.setLong(1, idFenomen);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(FenomenMeteoAccessDB.buildAdresa(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Loads the affected installations of one record, each mapped by buildInstalatieAfectata,
     * which fills only part of each bean.
     */
    public static List<InstalatieAfectata> getInstalatiiAfectate(final long idFenomen) throws DatabaseException {
        return (List<InstalatieAfectata>) AccessDB.executeSQL(new AccessDB("Get adrese fenomen") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<InstalatieAfectata> objList = new LinkedList<InstalatieAfectata>();
                createStatementFromId("fenomen.instalatii.getByIdFenomen");
                statement.setLong(1, idFenomen);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(FenomenMeteoAccessDB.buildInstalatieAfectata(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Batch form of getAdrese that runs one query for every record in fromList. Each address found
     * is also appended to the getAdrese() list of its owning record, so the passed beans are
     * changed and a second call appends the same addresses again. Null or empty input returns a
     * new empty list without touching the database.
     */
    public static List<Adresa> getAdrese(final List<FenomenMeteo> fromList) throws DatabaseException {
        if (fromList == null || fromList.size() == 0) {
            return new LinkedList<Adresa>();
        }
        return (List<Adresa>) AccessDB.executeSQL(new AccessDB("Get adrese fenomene") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<Adresa> objList = new LinkedList<Adresa>();
                // Builds one placeholder per record, so three records give "?,?,?". That text is
                // handed to createStatementFromId together with the statement key.
                StringBuilder basic = new StringBuilder();
                // The map routes each address back to its owner by id. If fromList holds two beans
                // with the same id, the later bean wins here, while both ids are still bound
                // below.
                Map<Long, FenomenMeteo> map = new HashMap<Long, FenomenMeteo>();
                for (FenomenMeteo fenomenMeteo : fromList) {
                    if (basic.length() > 0) {
                        basic.append(",");
                    }
                    basic.append("?");
                    map.put(fenomenMeteo.getId(), fenomenMeteo);
                }
                createStatementFromId("fenomen.adresa.getByIdFenomene", basic.toString());
                int k = 0;
                // Binds the ids in the same order the placeholders were produced, starting at
                // index 1 as JDBC requires.
                for (FenomenMeteo fenomenMeteo : fromList) {
                    statement.setLong(++k, fenomenMeteo.getId());
                }
                getResultSetFromQuery();
                while (resultSet.next()) {
                    Adresa adresa = buildAdresa(resultSet);
                    // The lookup uses the FK_ID_FENOMEN value that buildAdresa read into the
                    // address.
                    FenomenMeteo fenomenMeteo = map.get(adresa.getIdFenomenMeteo());
                    fenomenMeteo.getAdrese().add(adresa);
                    objList.add(adresa);
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Counts the records matching the filter by delegating to AccessDB.getCount with the count
     * statement key.
     */
    public static long getCount(Filter filtru) throws DatabaseException {
        return AccessDB.getCount("fenomen.getCount", "Get Count FM", filtru);
    }

    /**
     * Returns, for each id in the first column, a small map holding "count" (column 2, boxed to
     * Long) and "lastDate" (column 3, a Timestamp or null). A repeated id in the result overwrites
     * the earlier entry, and no rows give an empty map.
     */
    public static Map<Long, Map<String, Object>> getGlobalStatistics() throws Exception {
        return (Map<Long, Map<String, Object>>) AccessDB.executeSQL(new AccessDB("Get count global fm") {
            @Override
            @SuppressWarnings("unchecked")
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("fenomen.getGlobalStatistics");
                getResultSetFromQuery();
                Map<Long, Map<String, Object>> result = new HashMap<Long, Map<String, Object>>();
                while (resultSet.next()) {
                    long id = resultSet.getLong(1);
                    long count = resultSet.getLong(2);
                    // Timestamp extends java.util.Date, so the value is stored as a Date without
                    // any conversion.
                    Date lastDate = resultSet.getTimestamp(3);
                    Map<String, Object> statistics = new HashMap<String, Object>();
                    statistics.put("count", count);
                    statistics.put("lastDate", lastDate);
                    result.put(id, statistics);
                }
                return result;
            }
        });
    }

    /**
     * Lists the children of a parent record as lightweight items. Each item carries only the ID
     * column, stored as idFenomen, and the production time.
     */
    public static List<FenomenMeteoItem> getItems(final long idParent) throws DatabaseException {
        return (List<FenomenMeteoItem>) AccessDB.executeSQL(new AccessDB("Get fm items") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List<FenomenMeteoItem> objList = new LinkedList<FenomenMeteoItem>();
                createStatementFromId("fenomen.getItems");
                statement.setLong(1, idParent);
                getResultSetFromQuery();
                while (resultSet.next()) {
                    FenomenMeteoItem item = new FenomenMeteoItem();
                    item.setIdFenomen(resultSet.getLong("ID"));
                    item.setDataProducere(resultSet.getTimestamp("DATA_PRODUCERE"));
                    objList.add(item);
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }

    /**
     * Computes the next number for a branch as the stored maximum plus one, so a maximum of 41
     * gives 42. With no row the result stays 0 and the method returns 1. JDBC getLong also yields
     * 0 for a SQL NULL, so a branch with no records likewise starts at 1.
     */
    public static long getNextNumarByFiliala(final long filialaId) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get Next Number by filiala id") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("fenomen.getMaxNumarByFiliala");
                LOG.debug("SQL PARAM: filialaId = " + filialaId);
                statement.setLong(1, filialaId);
                getResultSetFromQuery();
                // Boxed so the value survives the Object return of doWork and can be unboxed where
                // the +1 is applied.
                Long result = 0L;
                if (resultSet.next()) {
                    result = resultSet.getLong(1);
                }
                return result;
            }
        });
        return ((Long) obj) + 1;
    }

    /**
     * Inserts when the bean's id is -1 and updates otherwise, then writes the addresses and
     * installations inside the same doWork. Because the method is static synchronized, concurrent
     * calls to save are serialized on the class object. The id obtained for a new record is
     * written back to the bean only after executeSQL returns.
     */
    public static synchronized void save(final FenomenMeteo bean) throws DatabaseException {
        Long id = (Long) AccessDB.executeSQL(new AccessDB("Save fenomen meteo") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                Long id = bean.getId();
                if (id == -1) {
                    // The new key comes from the sequence statement before the insert runs, and is
                    // bound as the last insert parameter.
                    id = getNextId("fenomen.nextId");
                    createStatementFromId("fenomen.insert");
                    // Parameters are positional: the 30 binds below must follow the parameter
                    // order of the insert statement exactly, ending with the id.
                    int i = 0;
                    statement.setLong(++i, bean.getNumar());
                    statement.setLong(++i, bean.getFilialaId());
                    statement.setLong(++i, bean.getSucursalaId());
                    statement.setLong(++i, bean.getCentruId());
                    statement.setLong(++i, bean.getParentId());
                    // A null date is bound as SQL NULL; otherwise the java.util.Date is converted
                    // to a Timestamp that keeps its milliseconds.
                    statement.setTimestamp(++i, bean.getDataProducere() != null ? new Timestamp(bean.getDataProducere().getTime()) : null);
                    statement.setTimestamp(++i, bean.getDataRealimentare() != null ? new Timestamp(bean.getDataRealimentare().getTime()) : null);
                    statement.setInt(++i, bean.getLea110Nr());
                    statement.setDouble(++i, bean.getLea110Km());
                    statement.setInt(++i, bean.getLeaMtIntegralNr());
                    statement.setDouble(++i, bean.getLeaMtIntegralKm());
                    statement.setInt(++i, bean.getLeaMtPartialNr());
                    statement.setDouble(++i, bean.getLeaMtPartialKm());
                    statement.setInt(++i, bean.getLeaJtNr());
                    statement.setDouble(++i, bean.getLeaJtKm());
                    statement.setInt(++i, bean.getStatii());
                    statement.setInt(++i, bean.getPt());
                    statement.setInt(++i, bean.getStalpi110());
                    statement.setInt(++i, bean.getStalpiMt());
                    statement.setInt(++i, bean.getStalpiJt());
                    statement.setInt(++i, bean.getEchipe());
                    statement.setInt(++i, bean.getUtilaje());
                    statement.setInt(++i, bean.getAuto());
                    statement.setDouble(++i, bean.getCosturiEstimate());
                    statement.setInt(++i, bean.getUtilizatoriAfectati());
                    statement.setString(++i, bean.getObservatii());
                    statement.setString(++i, bean.getUserInsert());
                    // getDataInsert already yields a Timestamp, so unlike the two dates above it
                    // needs no conversion.
                    statement.setTimestamp(++i, bean.getDataInsert());
                    statement.setString(++i, bean.getVersion());
                    statement.setLong(++i, id);
                    statement.executeUpdate();
                } else {
                    // The update binds no numar, filiala, sucursala, centru, parent or
                    // insert-audit values. It binds only the measurements, the observations and
                    // the update-audit fields, with the id last at position 24.
                    id = bean.getId();
                    createStatementFromId("fenomen.update");
                    int i = 0;
                    statement.setTimestamp(++i, bean.getDataProducere() != null ? new Timestamp(bean.getDataProducere().getTime()) : null);
                    statement.setTimestamp(++i, bean.getDataRealimentare() != null ? new Timestamp(bean.getDataRealimentare().getTime()) : null);
                    statement.setInt(++i, bean.getLea110Nr());
                    statement.setDouble(++i, bean.getLea110Km());
                    statement.setInt(++i, bean.getLeaMtIntegralNr());
                    statement.setDouble(++i, bean.getLeaMtIntegralKm());
                    statement.setInt(++i, bean.getLeaMtPartialNr());
                    statement.setDouble(++i, bean.getLeaMtPartialKm());
                    statement.setInt(++i, bean.getLeaJtNr());
                    statement.setDouble(++i, bean.getLeaJtKm());
                    statement.setInt(++i, bean.getStatii());
                    statement.setInt(++i, bean.getPt());
                    statement.setInt(++i, bean.getStalpi110());
                    statement.setInt(++i, bean.getStalpiMt());
                    statement.setInt(++i, bean.getStalpiJt());
                    statement.setInt(++i, bean.getEchipe());
                    statement.setInt(++i, bean.getUtilaje());
                    statement.setInt(++i, bean.getAuto());
                    statement.setDouble(++i, bean.getCosturiEstimate());
                    statement.setInt(++i, bean.getUtilizatoriAfectati());
                    statement.setString(++i, bean.getObservatii());
                    statement.setString(++i, bean.getUserUpdate());
                    statement.setTimestamp(++i, bean.getDataUpdate());
                    statement.setLong(++i, id);
                    statement.executeUpdate();
                }
                // Children are written with the resolved id, so a new record's addresses and
                // installations point at the new key even though the bean still holds -1 at this
                // point.
                saveAdrese(id, bean.getAdrese());
                saveInstalatiiAfectate(id, bean.getInstalatiiAfectate());
                LOG.debug("Saved lucrare: " + bean);
                return id;
            }

            // Applies each address's pending operation. A delete of an address never stored (id 0
            // or below) is skipped. A save with id 0 or below inserts under a fresh key, and any
            // other save updates by id. Addresses with any other operation are left as they are.
            private void saveAdrese(long idFisa, List<Adresa> adrese) throws DatabaseException, SQLException {
                for (Adresa adresa : adrese) {
                    // operation 2 removes a stored address, operation 1 inserts or updates it
                    if (adresa.getOperation() == ListItem.Operation.DELETE) {
                        if (adresa.getId() > 0) {
                            createStatementFromId("fenomen.adresa.deleteById");
                            this.statement.setLong(1, adresa.getId());
                            this.statement.executeUpdate();
                        }
                    } else if (adresa.getOperation() == ListItem.Operation.SAVE) {
                        if (adresa.getId() <= 0) {
                            // The owner id is set on the address before binding, so a new address
                            // links to this record.
                            adresa.setIdFenomenMeteo(idFisa);
                            createStatementFromId("fenomen.adresa.insert");
                            int k = 0;
                            this.statement.setString(++k, adresa.getJudet());
                            this.statement.setString(++k, adresa.getLocalitate());
                            this.statement.setString(++k, adresa.getLocalitate2());
                            this.statement.setString(++k, adresa.getZona());
                            this.statement.setLong(++k, adresa.getIdFenomenMeteo());
                            // The address key is taken on the same connection as the rest of the
                            // unit of work.
                            this.statement.setLong(++k, AccessDB.getNextId("fenomen.adresa.nextId", this.connection));
                            this.statement.executeUpdate();
                            continue;
                        }
                        // The update binds the address's own stored owner id rather than idFisa.
                        createStatementFromId("fenomen.adresa.update");
                        int k = 0;
                        this.statement.setString(++k, adresa.getJudet());
                        this.statement.setString(++k, adresa.getLocalitate());
                        this.statement.setString(++k, adresa.getLocalitate2());
                        this.statement.setString(++k, adresa.getZona());
                        this.statement.setLong(++k, adresa.getIdFenomenMeteo());
                        this.statement.setLong(++k, adresa.getId());
                        this.statement.executeUpdate();
                    }
                }
            }

            // Replaces the whole set. For an id above 0, every stored installation of the record
            // is deleted, then each one in the list is inserted again, so an empty list leaves the
            // record with none. The delete must run first, because running it after the inserts
            // would remove the new rows too.
            private void saveInstalatiiAfectate(long idFisa, List<InstalatieAfectata> instalatii) throws DatabaseException, SQLException {
                if (idFisa > 0) {
                    createStatementFromId("fenomen.instalatii.deleteByIdFenomen");
                    this.statement.setLong(1, idFisa);
                    this.statement.executeUpdate();
                }
                for (InstalatieAfectata instalatieAfectata : instalatii) {
                    createStatementFromId("fenomen.instalatii.insert");
                    int k = 0;
                    this.statement.setString(++k, instalatieAfectata.getCodCE());
                    this.statement.setString(++k, instalatieAfectata.getCodSapLF());
                    this.statement.setString(++k, instalatieAfectata.getDescriereLF());
                    this.statement.setString(++k, instalatieAfectata.getCodEmidLF());
                    this.statement.setInt(++k, instalatieAfectata.getAn());
                    this.statement.setString(++k, instalatieAfectata.getLocalitate());
                    this.statement.setString(++k, instalatieAfectata.getComunaOras());
                    this.statement.setInt(++k, instalatieAfectata.getMediu());
                    this.statement.setString(++k, instalatieAfectata.getProprietar());
                    this.statement.setDouble(++k, instalatieAfectata.getSNom());
                    this.statement.setDouble(++k, instalatieAfectata.getPNom());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriCasnici());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriMici());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriMari());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriIT());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriMT());
                    this.statement.setLong(++k, instalatieAfectata.getNumarConsumatoriJT());
                    this.statement.setDouble(++k, instalatieAfectata.getGradIncarcare());
                    this.statement.setInt(++k, instalatieAfectata.getAnPif());
                    this.statement.setString(++k, instalatieAfectata.getCodSapParent());
                    this.statement.setLong(++k, idFisa);
                    this.statement.executeUpdate();
                }
            }
        });
        // The local id is assigned only for a new record; for an update it already equals the
        // bean's id.
        if (bean.getId() == -1) {
            bean.setId(id);
        }
    }

    /**
     * Removes a record together with its addresses and installations, children first and the main
     * row last. All three statements run in the one doWork, which returns null.
     */
    public static void delete(final long id) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Delete fenomen") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("fenomen.adresa.deleteByIdFenomen");
                statement.setLong(1, id);
                statement.executeUpdate();

                createStatementFromId("fenomen.instalatii.deleteByIdFenomen");
                statement.setLong(1, id);
                statement.executeUpdate();

                createStatementFromId("fenomen.delete");
                statement.setLong(1, id);
                statement.executeUpdate();
                LOG.debug("Deleted fenomen with id: " + id);
                return null;
            }
        });
    }

    /**
     * Maps the current row to a new FenomenMeteo by column name; callers must already have
     * positioned the cursor with next(). Numeric columns that are SQL NULL come back as 0 under
     * JDBC, and dates come back as null.
     */
    private static FenomenMeteo build(ResultSet rs) throws SQLException {
        FenomenMeteo bean = new FenomenMeteo();
        bean.setId(rs.getLong("ID"));

        bean.setNumar(rs.getLong("NUMAR"));
        bean.setFilialaId(rs.getLong("FILIALA_ID"));
        bean.setSucursalaId(rs.getLong("SUCURSALA_ID"));
        bean.setCentruId(rs.getLong("CENTRU_ID"));
        bean.setParentId(rs.getLong("FK_FENOMEN_ID"));
        bean.setParentId(rs.getLong("FK_FENOMEN_ID"));
        bean.setDataProducere(rs.getTimestamp("DATA_PRODUCERE"));
        bean.setDataRealimentare(rs.getTimestamp("DATA_REALIMENTARE"));
        bean.setLea110Nr(rs.getInt("LEA_110_NR"));
        bean.setLea110Km(rs.getDouble("LEA_110_KM"));
        bean.setLeaMtIntegralNr(rs.getInt("LEA_MT_INTEGRAL_NR"));
        bean.setLeaMtIntegralKm(rs.getDouble("LEA_MT_INTEGRAL_KM"));
        bean.setLeaMtPartialNr(rs.getInt("LEA_MT_PARTIAL_NR"));
        bean.setLeaMtPartialKm(rs.getDouble("LEA_MT_PARTIAL_KM"));
        bean.setLeaJtNr(rs.getInt("LEA_JT_NR"));
        bean.setLeaJtKm(rs.getDouble("LEA_JT_KM"));
        bean.setStatii(rs.getInt("STATII"));
        bean.setPt(rs.getInt("PT"));
        bean.setStalpi110(rs.getInt("STALPI_110"));
        bean.setStalpiMt(rs.getInt("STALPI_MT"));
        bean.setStalpiJt(rs.getInt("STALPI_JT"));
        bean.setEchipe(rs.getInt("ECHIPE"));
        bean.setUtilaje(rs.getInt("UTILAJE"));
        bean.setAuto(rs.getInt("AUTO"));
        bean.setCosturiEstimate(rs.getDouble("COSTURI_ESTIMATE"));
        bean.setUtilizatoriAfectati(rs.getInt("UTILIZATORI_AFECTATI"));
        bean.setObservatii(rs.getString("OBSERVATII"));

        bean.setUserInsert(rs.getString("USER_INSERT"));
        bean.setDataInsert(rs.getTimestamp("DATA_INSERT"));
        bean.setUserUpdate(rs.getString("USER_UPDATE"));
        bean.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));
        // The version is read from the column named V; save binds it only on insert.
        bean.setVersion(rs.getString("V"));
        return bean;
    }

    /**
     * Accepts null, empty, or text made only of letters, digits, underscores and dots, such as
     * "t.DATA_PRODUCERE". A value like "ID desc" fails on the space and throws
     * IllegalArgumentException before any statement is built.
     */
    private static String checkSortColumn(String column) {
        if (column != null && !column.matches("[A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid sort column: " + column);
        }
        return column;
    }

    /**
     * Accepts null, blank, or ASC/DESC in any case after trimming, so " desc " passes. The
     * original untrimmed string is returned, not t.
     */
    private static String checkSortType(String type) {
        if (type != null) {
            String t = type.trim();
            if (t.length() > 0 && !t.equalsIgnoreCase("ASC") && !t.equalsIgnoreCase("DESC")) {
                throw new IllegalArgumentException("Invalid sort type: " + type);
            }
        }
        return type;
    }

    /**
     * Maps one address row. The owner id comes from FK_ID_FENOMEN, which the batch getAdrese uses
     * to find the owning record.
     */
    private static Adresa buildAdresa(ResultSet rs) throws SQLException {
        Adresa adresa = new Adresa();
        adresa.setId(rs.getLong("ID"));
        adresa.setIdFenomenMeteo(rs.getLong("FK_ID_FENOMEN"));
        adresa.setJudet(rs.getString("JUDET"));
        adresa.setLocalitate(rs.getString("LOCALITATE"));
        adresa.setLocalitate2(rs.getString("LOCALITATE2"));
        adresa.setZona(rs.getString("ZONA"));
        return adresa;
    }

    /**
     * Reads only the owner id, the code columns, the locality and the six consumer counts. Other
     * fields that save writes, such as the year or the nominal values, keep whatever a new
     * InstalatieAfectata holds.
     */
    private static InstalatieAfectata buildInstalatieAfectata(ResultSet rs) throws SQLException {
        InstalatieAfectata instalatieAfectata = new InstalatieAfectata();
        instalatieAfectata.setIdFenomen(rs.getLong("FK_ID_FENOMEN"));
        instalatieAfectata.setCodCE(rs.getString("COD_CE"));
        instalatieAfectata.setCodSapLF(rs.getString("COD_LF"));
        instalatieAfectata.setCodEmidLF(rs.getString("COD_EMID"));
        instalatieAfectata.setCodSapParent(rs.getString("COD_PARENT"));
        instalatieAfectata.setLocalitate(rs.getString("LOCALITATE"));
        instalatieAfectata.setNumarConsumatoriCasnici(rs.getLong("NUMAR_CONSUMATORI_CASNICI"));
        instalatieAfectata.setNumarConsumatoriMici(rs.getLong("NUMAR_CONSUMATORI_MICI"));
        instalatieAfectata.setNumarConsumatoriMari(rs.getLong("NUMAR_CONSUMATORI_MARI"));
        instalatieAfectata.setNumarConsumatoriIT(rs.getLong("NUMAR_CONSUMATORI_IT"));
        instalatieAfectata.setNumarConsumatoriMT(rs.getLong("NUMAR_CONSUMATORI_MT"));
        instalatieAfectata.setNumarConsumatoriJT(rs.getLong("NUMAR_CONSUMATORI_JT"));
        return instalatieAfectata;
    }
}
