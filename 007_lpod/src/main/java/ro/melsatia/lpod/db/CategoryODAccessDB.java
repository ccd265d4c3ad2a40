/*
 * Reads OD categories through AccessDB. Each method passes an anonymous AccessDB whose doWork
 * prepares a statement from a named query, binds its parameters, runs it and maps the rows with
 * CategoryODBuilder. getFilila keeps its single result in a static field, and getById returns one
 * category or null. getChildrenCategories is a shortcut that calls getAllCategories with an
 * ID_PARENT filter.
 */
package ro.melsatia.lpod.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.lpod.obj.builder.CategoryODBuilder;

public class CategoryODAccessDB {

	private static final Logger LOG = Logger.getLogger(CategoryODAccessDB.class);

	private CategoryODAccessDB() {
	}

	/**
	 * Cache for getFilila. It is set on the first non-null load and never cleared, so later
	 * database changes are not seen while the class stays loaded.
	 */
	private static CategoryOD FILIALA = null;

	public static CategoryOD getFilila() throws DatabaseException {
		// When the query finds no row, FILIALA stays null and each later call runs the query
		// again.
		if (FILIALA == null) {
			FILIALA = (CategoryOD) AccessDB.executeSQL(new AccessDB("Get Filiala") {
				public Object doWork() throws SQLException, DatabaseException {
					CategoryOD category = null;
					createStatementFromId("categoriesOD.getFiliala");
					getResultSetFromQuery();
					// Only the first row is mapped; any further rows are ignored.
					if (resultSet.next())
						category = CategoryODBuilder.createCategory(resultSet);
					return category;
				}
			});
		}
		return FILIALA;
	}

	public static CategoryOD getById(final long id) throws DatabaseException {
		return (CategoryOD) AccessDB.executeSQL(new AccessDB("Get category by ID") {
			public Object doWork() throws SQLException, DatabaseException {
				CategoryOD category = null;
				createStatementFromId("categoriesOD.getId");
				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);
				getResultSetFromQuery();
				if (resultSet.next())
					category = CategoryODBuilder.createCategory(resultSet);
				return category;
			}
		});
	}

	public static List getChildrenCategories(long idParent) throws DatabaseException {
		return getAllCategories(new Filter().addCriteria(new MatchCriteria("ID_PARENT", "=", idParent)));
	}

	public static List getAllCategories(final Filter filter) throws DatabaseException {
		return (List) AccessDB.executeSQL(new AccessDB("Get All Categories by filter") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				// The filter's SQL is added to the named query first and its values are then bound
				// to that same statement, so these two calls must keep this order.
				createStatementFromId("categoriesOD.getAll", filter.getFilterSql());
				filter.bindStatement(statement);
				getResultSetFromQuery();
				while (resultSet.next())
					objList.add(CategoryODBuilder.createCategory(resultSet));
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
	}
}
