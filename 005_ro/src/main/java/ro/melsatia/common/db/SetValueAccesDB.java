/*
 * Reads, lists, saves and deletes set values through AccessDB. Each public method builds an
 * anonymous AccessDB whose doWork prepares a statement by its key, binds parameters, runs it and
 * maps rows into SetValue objects with SetValueBuilder. AccessDB.executeSQL runs that work, and
 * its Object result is cast back to the expected type. The class keeps no state of its own and
 * cannot be instantiated.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.SetValue;
import ro.melsatia.common.types.builder.SetValueBuilder;

public class SetValueAccesDB {
	private final static Logger LOG = Logger.getLogger(SetValueAccesDB.class);

	private SetValueAccesDB() {
	}

	/**
	 * Returns the first matching row for the id as a SetValue, or null when the query yields no
	 * row.
	 */
	public static SetValue getById(final long id) throws DatabaseException {
		return (SetValue) AccessDB.executeSQL(new AccessDB(
				"Get set value by ID") {
			public Object doWork() throws SQLException, DatabaseException {
				SetValue item = null;
				createStatementFromId("setValue.getId");

				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);

				getResultSetFromQuery();
				if (resultSet.next()) {
					item = SetValueBuilder.create(resultSet);
				}
				return item;
			}
		});
	}

	public static List getAll(final Filter filter) throws DatabaseException {
		return (List) AccessDB.executeSQL(new AccessDB(
				"Get set values by filter") {
			public Object doWork() throws SQLException, DatabaseException {
				final List objList = new LinkedList();
				// The filter's SQL goes into the statement text first, and only then does
				// bindStatement fill its parameters, so this order must be kept.
				createStatementFromId("setValue.getAll", filter.getFilterSql());
				filter.bindStatement(statement);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(SetValueBuilder.create(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
	}

	/**
	 * Synchronized so that saves from this class run one at a time, which keeps the maximum-id
	 * read and the insert that uses it from interleaving between threads.
	 */
	public static synchronized long save(final SetValue entry)
			throws DatabaseException {
		Long id = (Long) AccessDB.executeSQL(new AccessDB(
				"Save nomenclator entry") {
			public Object doWork() throws SQLException, DatabaseException {
				// Only an id of exactly -1 marks a new entry. Its id becomes one more than what
				// getNextId returns, so 41 gives 42, and the caller's entry object is updated in
				// place.
				if (entry.getId() == -1) {
					entry.setId(1 + getNextId("setValue.getMaxId"));
					createStatementFromId("setValue.insert");
				} else {
					createStatementFromId("setValue.update");
				}

				// Insert and update share this binding, so both statements must take the getTip,
				// getCod and getValoare values as parameters 1 to 3 and the id as parameter 4.
				int i = 0;
				statement.setString(++i, entry.getTip());
				statement.setString(++i, entry.getCod());
				statement.setString(++i, entry.getValoare());
				

				statement.setLong(++i, entry.getId());

				statement.executeUpdate();
				LOG.debug("Saved set value: " + entry);

				return new Long(entry.getId());
			}
		});
		return id.longValue();
	}

	public static void delete(final long id) throws DatabaseException {
		// Ids of zero or below are ignored without touching the database.
		if (id <= 0) {
			return;
		}
		AccessDB.executeSQL(new AccessDB("Delete set value") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("setValue.delete");

				statement.setLong(1, id);
				statement.executeUpdate();
				LOG.debug("Deleted set value with id: " + id);
				return null;
			}
		});
	}
}
