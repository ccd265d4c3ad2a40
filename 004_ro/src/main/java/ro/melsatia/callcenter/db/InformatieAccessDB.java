/*
 * Data access for Informatie records, with static methods for listing, counting, fetching, saving
 * and deleting them. Each method passes an anonymous AccessDB subclass to AccessDB.executeSQL, and
 * that subclass's doWork builds a statement from a named query id, binds parameters, runs it and
 * maps rows through InformatieBuilder. The list methods turn a null result from executeSQL into an
 * empty array. saveInformatie picks insert or update from the id and writes a newly assigned id
 * back into the caller's object.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.Informatie;
import ro.melsatia.callcenter.obj.builder.InformatieBuilder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;

/**
 * Only static methods are exposed; the private constructor keeps the class from being
 * instantiated.
 */
public class InformatieAccessDB {

	private static final Logger LOG = Logger.getLogger(InformatieAccessDB.class);

	private InformatieAccessDB() {
	}

	/**
	 * Lists records matching a raw SQL condition in the given sort order, with no filter binding
	 * and no row window.
	 */
	public static Informatie[] getAll(final String condSQL,
			final String sortCollumn, final String sortType)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all informatii") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				// The string array supplies the condition, sort column and sort direction that the
				// named query text takes, so these values enter the SQL text itself rather than
				// being bound as parameters.
				createStatementFromId("informatie.getAll", new String[] {
						condSQL, sortCollumn, sortType });
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(InformatieBuilder.createInformatie(resultSet));
				}
				return objList;
			}
		});
		// A null from executeSQL gives an empty array, so callers can iterate the result without
		// checking for null.
		if (obj == null)
			return new Informatie[0];
		else
			return (Informatie[]) ((List) obj)
					.toArray(new Informatie[0]);
	}

	/**
	 * This overload is like the unfiltered one, but it also passes the row range
	 * beginRowNr..endRowNr as two more text fragments so the query returns one page.
	 */
	public static Informatie[] getAll(final IFilter filter,
			final String sortCollumn, final String sortType,
			final long beginRowNr, final long endRowNr)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get all informatii by filter") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("informatie.getAll", new String[] {
						filter.getSqlFilterCondition(), sortCollumn, sortType,
						String.valueOf(beginRowNr), String.valueOf(endRowNr) });
				// Binding has to follow createStatementFromId, because the filter fills the
				// placeholders that its own condition text added to the statement.
				filter.bindStatement(statement);
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(InformatieBuilder.createInformatie(resultSet));
				}
				return objList;
			}
		});
		if (obj == null)
			return new Informatie[0];
		else
			return (Informatie[]) ((List) obj)
					.toArray(new Informatie[0]);
	}

	public static long getCount(final IFilter filter) throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB(
				"Get count informatii by filter") {
			public Object doWork() throws SQLException, DatabaseException {
				Long result = new Long(0L);
				createStatementFromId("informatie.getCount", new String[] { filter
						.getSqlFilterCondition() });
				filter.bindStatement(statement);
				getResultSetFromQuery();
				// The loop keeps the first column of the last row read, and the result stays 0
				// when the query returns no rows.
				while (resultSet.next())
					result = new Long(resultSet.getLong(1));
				return result;
			}
		})).longValue();
	}

	public static Informatie getById(final long id) throws DatabaseException {
		return (Informatie) AccessDB.executeSQL(new AccessDB("Get informatie") {
			public Object doWork() throws SQLException, DatabaseException {
				Informatie informatie = null;
				createStatementFromId("informatie.getId");
				InformatieAccessDB.LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);
				getResultSetFromQuery();
				// Only the first matching row is used, and the method returns null when no row has
				// the id.
				if (resultSet.next())
					informatie = InformatieBuilder.createInformatie(resultSet);
				return informatie;
			}
		});
	}

	public static long saveInformatie(final Informatie informatie)
			throws DatabaseException {
		Long userId = (Long) AccessDB.executeSQL(new AccessDB(
				"Save informatie") {
			public Object doWork() throws SQLException, DatabaseException {
				int i = 0;
				// An id of -1 marks a new record: it takes the next id from the sequence query
				// before binding, and the caller's object is changed to carry that id.
				if (informatie.getId() == -1L) {
					informatie.setId(getNextId("informatie.getNextId"));
					createStatementFromId("informatie.ins");
				} else {
					createStatementFromId("informatie.upd");
				}
				// The nine parameters are bound in a fixed order with the id last, so the
				// "informatie.ins" and "informatie.upd" queries must both list their placeholders
				// in this order.
				statement.setString(++i, informatie.getNumeClient());
				statement.setInt(++i, informatie.getMotiv1());
				statement.setInt(++i, informatie.getMotiv2());
				statement.setString(++i, informatie.getAltMotiv());
				statement.setString(++i, informatie.getTelefon());
				statement.setTimestamp(++i, informatie.getData());
				statement.setString(++i, informatie.getAutor());
				statement.setInt(++i, informatie.getZona());
				statement.setLong(++i, informatie.getId());
				statement.executeUpdate();
				InformatieAccessDB.LOG.debug("Saved informatie:" + informatie.toString());
				// The returned value is the id that was bound, either the existing one or the one
				// just assigned.
				return new Long(informatie.getId());
			}
		});
		return userId.longValue();
	}

	public static void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete informatie") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("informatie.del");
				statement.setLong(1, id);
				statement.executeUpdate();
				InformatieAccessDB.LOG.debug("Deleted informatie with id: " + id);
				return null;
			}
		});
	}

	/**
	 * Returns the first column of the first row of "informatie.getNextId", or 0 when the query
	 * yields no row.
	 */
	public static long getNextId() throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Get Mext ID") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("informatie.getNextId");
				getResultSetFromQuery();
				Long result = new Long(0L);
				if (resultSet.next())
					result = new Long(resultSet.getLong(1));
				return result;
			}
		})).longValue();
	}
}
