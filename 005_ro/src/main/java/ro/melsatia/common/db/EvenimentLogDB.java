/*
 * Reads the dispatcher event history, either one log entry by id or a filtered and sorted list.
 * Each method runs its work in an anonymous AccessDB through AccessDB.executeSQL and maps rows
 * with EvenimentDispecerLogBuilder. As in EvenimentDispecerAccessDB, checkSort vets the sort
 * column and direction before they are placed into the SQL text.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.logger.EvenimentDispecerLog;
import ro.melsatia.common.types.builder.EvenimentDispecerLogBuilder;

public class EvenimentLogDB {

	private static final Logger LOG = Logger.getLogger(EvenimentLogDB.class);

	/**
	 * Allows only letters, digits and _ $ # . in the sort column; the star also lets an empty
	 * string through.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile("[A-Za-z0-9_$#.]*");
	
	private EvenimentLogDB() {}

	/**
	 * The column must match SORT_COLUMN after trimming, and the type must be blank, ASC or DESC in
	 * any case. A null passes either check, and a failure throws SQLException out of doWork.
	 */
	private static void checkSort(String sortColumn, String sortType) throws SQLException {
		if (sortColumn != null && !SORT_COLUMN.matcher(sortColumn.trim()).matches()) {
			throw new SQLException("Invalid sort column: " + sortColumn);
		}
		if (sortType != null) {
			String type = sortType.trim();
			if (type.length() > 0 && !"ASC".equalsIgnoreCase(type) && !"DESC".equalsIgnoreCase(type)) {
				throw new SQLException("Invalid sort type: " + sortType);
			}
		}
	}

	/**
	 * Returns null when no log row has the id.
	 */
	public static EvenimentDispecerLog getById(final long id) throws DatabaseException {
		return (EvenimentDispecerLog) AccessDB.executeSQL(new AccessDB("Get eveniment dispecer log by id") {
			public Object doWork() throws SQLException, DatabaseException {
				EvenimentDispecerLog evenimentDispecer = null;
	
				createStatementFromId("evenimentDispecer.getLogById");
	
				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);
	
				getResultSetFromQuery();
	
				if (resultSet.next()) {
					evenimentDispecer = EvenimentDispecerLogBuilder.build(resultSet);
				}
	
				LOG.debug("GOT " + evenimentDispecer);
				return evenimentDispecer;
			}
		});
	}

	
	/**
	 * Returns every matching row without paging. The filter fragment and the sort values go into
	 * the SQL text, while the filter's values are bound afterwards.
	 */
	public static List getAll(final Filter filter, final String sortColumn, final String sortType) throws DatabaseException {
		return (List) AccessDB.executeSQL(new AccessDB("Get istoric eveniment dispecer filter") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();

				checkSort(sortColumn, sortType);
	
				createStatementFromId("evenimentDispecer.getIstoric", new String[] { filter.getFilterSql(), sortColumn, sortType });
				filter.bindStatement(statement);
				getResultSetFromQuery();
				
				while (resultSet.next()) {
					objList.add(EvenimentDispecerLogBuilder.build(resultSet));
				}	
	
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
	}
}
