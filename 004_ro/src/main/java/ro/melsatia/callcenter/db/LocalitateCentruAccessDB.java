/*
 * Reads and maintains the mapping of a locality (judet, municipiu and an optional localitate) to a
 * centre id, stored as AlocareLocalitateCentru entries. It offers paged queries for allocated and
 * unallocated localities with matching counts, lookups by id or by name, and synchronized save and
 * delete. Lookups and saves both upper-case the name parts, so stored values and search keys match
 * whatever case the caller passes. Each operation runs as an anonymous AccessDB's doWork through
 * AccessDB.executeSQL, and rows are built with LocalitateCentruBuilder.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.callcenter.obj.builder.LocalitateCentruBuilder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.utils.StringUtils;

public class LocalitateCentruAccessDB {

	private static final Logger LOG = Logger.getLogger(LocalitateCentruAccessDB.class);

	private LocalitateCentruAccessDB() {}

	public static AlocareLocalitateCentru[] getAlocari(
			final IFilter filter, final String orderColumn, final String orderType,
			final long beginRowNr, final long endRowNr) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all localitatiCentre") {
			public Object doWork() throws SQLException, DatabaseException {
				List<AlocareLocalitateCentru> objList = new LinkedList<>();
				// Sort column and direction are joined into one fragment, for example "NUME" and
				// "ASC" become "NUME ASC", and the row bounds are passed as text after them.
				createStatementFromId("alocareLocalitateCentru.getAll",
						new String[] {
								filter.getSqlFilterCondition(),
								orderColumn + " " + orderType,
								"" + beginRowNr,
								"" + endRowNr });
				filter.bindStatement(statement);
				getResultSetFromQuery();
				while (this.resultSet.next())
					objList.add(LocalitateCentruBuilder.createEntry(this.resultSet));
				LocalitateCentruAccessDB.LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null) {
			return new AlocareLocalitateCentru[0];
		}
		return (AlocareLocalitateCentru[])((List)obj).toArray(new AlocareLocalitateCentru[0]);
	}

	/**
	 * The count uses the "alocareLocalitateCentru.count" query through AccessDB.getCount3 with the
	 * same kind of filter, so it can serve as the total for the pages from getAlocari.
	 */
	public static Long getAlocariCount(Filter filter) throws DatabaseException {
		return AccessDB.getCount3("alocareLocalitateCentru.count", "Count alocari", filter);
	}

	/**
	 * This query follows the same pattern as getAlocari but uses
	 * "alocareLocalitateCentru.getNealocate" and an untyped list; a null result gives an empty
	 * array.
	 */
	public static AlocareLocalitateCentru[] getNealocate(
			final IFilter filter, final String orderColumn, final String orderType,
			final long beginRowNr, final long endRowNr) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all localitati nealocate") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("alocareLocalitateCentru.getNealocate",
						new String[] {
								filter.getSqlFilterCondition(),
								orderColumn + " " + orderType,
								"" + beginRowNr,
								"" + endRowNr });
				filter.bindStatement(statement);
				getResultSetFromQuery();
				while (this.resultSet.next())
					objList.add(LocalitateCentruBuilder.createEntry(this.resultSet));
				LocalitateCentruAccessDB.LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null) {
			return new AlocareLocalitateCentru[0];
		}
		return (AlocareLocalitateCentru[])((List)obj).toArray(new AlocareLocalitateCentru[0]);
	}

	public static Long getNealocateCount(Filter filter) throws DatabaseException {
		return AccessDB.getCount3("alocareLocalitateCentru.countNealocate", "Count nealocate", filter);
	}

	/**
	 * Looks up an entry by its id; the result is null when no row matches, and the debug log then
	 * shows "GOT null".
	 */
	public static AlocareLocalitateCentru get(final long id) throws DatabaseException {
		return (AlocareLocalitateCentru)AccessDB.executeSQL(new AccessDB("Get alocare") {
			public Object doWork() throws SQLException, DatabaseException {
				AlocareLocalitateCentru result = null;
				this.createStatementFromId("alocareLocalitateCentru.get0");
				this.statement.setLong(1, id);
				this.getResultSetFromQuery();
				if (this.resultSet.next()) {
					result = LocalitateCentruBuilder.createEntry(this.resultSet);
				}
				LocalitateCentruAccessDB.LOG.debug("GOT " + result);
				return result;
			}
		});
	}

	/**
	 * Matches on judet and municipiu only; both must be non-null, since toUpperCase is called on
	 * them before binding.
	 */
	public static AlocareLocalitateCentru get(final String judet, final String municipiu) throws DatabaseException {
		return (AlocareLocalitateCentru)AccessDB.executeSQL(new AccessDB("Get alocare") {
			public Object doWork() throws SQLException, DatabaseException {
				AlocareLocalitateCentru result = null;
				this.createStatementFromId("alocareLocalitateCentru.get1");
				this.statement.setString(1, judet.toUpperCase());
				this.statement.setString(2, municipiu.toUpperCase());
				this.getResultSetFromQuery();
				if (this.resultSet.next()) {
					result = LocalitateCentruBuilder.createEntry(this.resultSet);
				}
				LocalitateCentruAccessDB.LOG.debug("GOT " + result);
				return result;
			}
		});
	}

	public static AlocareLocalitateCentru get(final String judet, final String municipiu, final String localitate) throws DatabaseException {
		// When localitate is empty the search falls back to the two-part lookup instead of binding
		// an empty third parameter.
		if (StringUtils.isEmpty(localitate))
			return get(judet, municipiu);
		return (AlocareLocalitateCentru)AccessDB.executeSQL(new AccessDB("Get alocare") {
			public Object doWork() throws SQLException, DatabaseException {
				AlocareLocalitateCentru result = null;
				this.createStatementFromId("alocareLocalitateCentru.get2");
				this.statement.setString(1, judet.toUpperCase());
				this.statement.setString(2, municipiu.toUpperCase());
				this.statement.setString(3, localitate.toUpperCase());
				this.getResultSetFromQuery();
				if (this.resultSet.next()) {
					result = LocalitateCentruBuilder.createEntry(this.resultSet);
				}
				LocalitateCentruAccessDB.LOG.debug("GOT " + result);
				return result;
			}
		});
	}

	/**
	 * Synchronized so that concurrent inserts do not read the same maximum id from getMaxId.
	 */
	public static synchronized void save(final AlocareLocalitateCentru entry) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Save alocare localitate Centru") {
			public Object doWork() throws SQLException, DatabaseException {
				int paramCount = 1;
				// Only -1 marks a new entry; the id is assigned on the caller's object before the
				// insert query is chosen.
				if (entry.getId() == -1L) {
					entry.setId(getMaxId("alocareLocalitateCentru.getNextId"));
					this.createStatementFromId("alocareLocalitateCentru.insert");
				} else {
					this.createStatementFromId("alocareLocalitateCentru.update");
				}
				// A null name part stays null, and any other value is upper-cased, which matches
				// the upper-cased keys used by the get methods.
				this.statement.setString(paramCount++, entry.getJudet() != null ? entry.getJudet().toUpperCase() : null);
				this.statement.setString(paramCount++, entry.getMunicipiu() != null ? entry.getMunicipiu().toUpperCase() : null);
				this.statement.setString(paramCount++, entry.getLocalitate() != null ? entry.getLocalitate().toUpperCase() : null);
				this.statement.setLong(paramCount++, entry.getIdCentru());
				// The id is always the fifth parameter, so the insert and update queries must both
				// take it last.
				this.statement.setLong(paramCount++, entry.getId());

				this.statement.executeUpdate();
				LocalitateCentruAccessDB.LOG.debug("Saved entry: " + entry);
				return null;
			}
		});
	}
	
	/**
	 * Synchronized like save, so a delete does not run at the same time as a save of another
	 * entry.
	 */
	public static synchronized void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete alocare localitate") {
			public Object doWork() throws SQLException, DatabaseException {
				this.createStatementFromId("alocareLocalitateCentru.delete");
				this.statement.setLong(1, id);
				this.statement.executeUpdate();
				return null;
			}
		});
	}
}
