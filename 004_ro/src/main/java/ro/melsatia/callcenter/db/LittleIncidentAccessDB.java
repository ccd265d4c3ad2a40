/*
 * Data access for LittleIncident records, built like the other AccessDB-based helpers: each public
 * static method hands an anonymous subclass's doWork to AccessDB.executeSQL, which builds a
 * statement from a named query id and maps rows with LittleIncidentBuilder. getList returns one
 * page together with a total count, and it also loads attached addresses through AdresaAccesDB.
 * save is synchronized, assigns an id to new incidents, writes the row and then saves the
 * incident's addresses within the same doWork.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.builder.LittleIncidentBuilder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.ListResult;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;

public class LittleIncidentAccessDB {
	private static final Logger LOG = Logger.getLogger(LittleIncidentAccessDB.class);

	private LittleIncidentAccessDB() {}
	
	/**
	 * The condition, sort column and sort direction are passed as text fragments of the
	 * "littleIncident.getAll" query, and a null executeSQL result becomes an empty array.
	 */
	public static LittleIncident[] getAll(final String sqlCond, final String sortColumn, final String sortType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(
				new AccessDB("Get all littleIncidente") {
					public Object doWork() throws SQLException, DatabaseException {
						List objList = new LinkedList();
						this.createStatementFromId("littleIncident.getAll", new String[] { sqlCond, sortColumn, sortType });
						getResultSetFromQuery();
						while (this.resultSet.next()) {
							objList.add(LittleIncidentBuilder.createLittleIncident(this.resultSet));
						}
						return objList;
					}
				});
		if (obj == null) {
			return new LittleIncident[0];
		}
		return (LittleIncident[])((List)obj).toArray(new LittleIncident[0]);
	}

	/**
	 * This version is the same as the raw-condition one, except that the filter supplies the
	 * condition text and then binds its own parameters into the prepared statement.
	 */
	public static LittleIncident[] getAll(final IFilter filter, final String sortColumn, final String sortType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(
				new AccessDB("Get all littleIncidente by Filter") {
					public Object doWork() throws SQLException, DatabaseException {
						List objList = new LinkedList();
						this.createStatementFromId("littleIncident.getAll", new String[] { filter.getSqlFilterCondition(), sortColumn, sortType });
						filter.bindStatement(this.statement);
						getResultSetFromQuery();
						while (this.resultSet.next()) {
							objList.add(LittleIncidentBuilder.createLittleIncident(this.resultSet));
						}
						return objList;
					}
				});
		if (obj == null) {
			return new LittleIncident[0];
		}
		return (LittleIncident[])((List)obj).toArray(new LittleIncident[0]);
	}
	
	/**
	 * Returns one page of incidents from beginRowNr to endRowNr, wrapped in a ListResult with the
	 * total number of matches.
	 */
	public static ListResult<LittleIncident> getList(final IFilter filter, final String sortColumn, final String sortType,
			final long beginRowNr, final long endRowNr) throws DatabaseException {
		return (ListResult<LittleIncident>) AccessDB.executeSQL(
				new AccessDB("Get all littleIncidente by Filter") {
					public Object doWork() throws SQLException, DatabaseException {
						this.createStatementFromId("littleIncident.list", new String[] { filter.getSqlFilterCondition(), sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr) });
						filter.bindStatement(this.statement);
						getResultSetFromQuery();
						List<LittleIncident> list = null;
						int total = 0;
						while (this.resultSet.next()) {
							// The total is read only from the first row, so every row returned by
							// "littleIncident.list" is expected to carry the same TOTAL_COUNT
							// value; with no rows the total stays 0.
							if (list == null) {
								total = this.resultSet.getInt("TOTAL_COUNT");
								list = new LinkedList<LittleIncident>();
							}
							LittleIncident item = LittleIncidentBuilder.createLittleIncident(this.resultSet);
							// CNT_R and CNT_A come from the list query itself, and the addresses
							// are fetched only when CNT_A is positive, which means one extra query
							// per such row.
							item.setCountReclamatii(this.resultSet.getInt("CNT_R"));
							item.setCountAdrese(this.resultSet.getInt("CNT_A"));
							if (item.getCountAdrese() > 0) {
								item.setAdrese(AdresaAccesDB.getAdreseLittleIncident(item.getId()));
							}
							list.add(item);
						}
						// An empty page still returns a non-null empty list, so callers never need
						// to check for null.
						if (list == null) {
							list = new LinkedList<LittleIncident>();
						}
						return new ListResult<LittleIncident>(list, total, 0);
					}
				});
	}

	/**
	 * Lists incidents with only a condition fragment, using the "littleIncident.getAllx" query
	 * without any sort or row-range fragments.
	 */
	public static LittleIncident[] getAllx(final String sqlCond) throws DatabaseException {
		Object obj = AccessDB.executeSQL(
				new AccessDB("Get all littleIncidente") {
					public Object doWork() throws SQLException, DatabaseException {
						List objList = new LinkedList();
						this.createStatementFromId("littleIncident.getAllx", new String[] { sqlCond });
						getResultSetFromQuery();
						while (this.resultSet.next()) {
							objList.add(LittleIncidentBuilder.createLittleIncident(this.resultSet));
						}
						return objList;
					}
				});
		if (obj == null) {
			return new LittleIncident[0];
		}
		return (LittleIncident[])((List)obj).toArray(new LittleIncident[0]);
	}
	
	/**
	 * Returns the incident for the id, or null when the query finds no row.
	 */
	public static LittleIncident getById(final long id) throws DatabaseException {
		return (LittleIncident)AccessDB.executeSQL(
				new AccessDB("Get littleIncident") {
					public Object doWork() throws SQLException, DatabaseException {
						LittleIncident littleIncident = null;
						this.createStatementFromId("littleIncident.getId");
						LittleIncidentAccessDB.LOG.debug("SQL PARAM: id = " + id);
						this.statement.setLong(1, id);
						getResultSetFromQuery();
						if (this.resultSet.next()) {
							littleIncident = LittleIncidentBuilder.createLittleIncident(this.resultSet);
						}
						return littleIncident;
					}
				});
	}

	/**
	 * Synchronized so that two concurrent saves of new incidents cannot read the same maximum id
	 * before either one inserts.
	 */
	public static synchronized long save(final LittleIncident littleIncident) throws DatabaseException {
		return ((Long)AccessDB.executeSQL(
				new AdresaAccesDB("Save littleIncident") {
					public Object doWork() throws SQLException, DatabaseException {
						int paramCount = 1;
						// Any id of zero or below counts as new, so a fresh id is taken from
						// getMaxId and the "ins" query is used; otherwise the "upd" query is used.
						if (littleIncident.getId() <= 0l) {
							littleIncident.setId(getMaxId("littleIncident.getNextId"));
							this.createStatementFromId("littleIncident.ins");
						} else {
							this.createStatementFromId("littleIncident.upd");
						}
						this.statement.setLong(paramCount++, littleIncident.getFilialaId());
						this.statement.setLong(paramCount++, littleIncident.getSucursalaId());
						this.statement.setString(paramCount++, littleIncident.getNume());
						this.statement.setTimestamp(paramCount++, littleIncident.getDataAnuntare());
						this.statement.setTimestamp(paramCount++, littleIncident.getDataRezolvare());
						this.statement.setString(paramCount++, littleIncident.getAutor());
						// The id is bound as the seventh and last parameter, so the insert and
						// update queries must put their id placeholder last.
						this.statement.setLong(paramCount++, littleIncident.getId());
						this.statement.executeUpdate();
						// Addresses are saved within the same doWork, after the incident row is
						// written and its id is set.
						saveAdreseForLittleIncident(littleIncident);
						LittleIncidentAccessDB.LOG.debug("Saved littleIncident:" + littleIncident.toString());
						// The long id is autoboxed to Long, which the caller then unwraps.
						return littleIncident.getId();
					}
				})).longValue();
	}

	/**
	 * Deletes the row with the given id through "littleIncident.del"; nothing is returned, and the
	 * method does not check whether any row matched.
	 */
	public static void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(
				new AccessDB("Delete littleIncident") {
					public Object doWork() throws SQLException, DatabaseException {
						this.createStatementFromId("littleIncident.del");
						this.statement.setLong(1, id);
						this.statement.executeUpdate();
						LittleIncidentAccessDB.LOG.debug("Deleted littleIncident with id: " + id);
						return null;
					}
				});
	}
}
