/*
 * Runs the named queries syncItem.count and syncItem.getList through AccessDB, each with a
 * condition built by the caller. The methods return a row count and a page of SyncItem objects.
 * Each method wraps its work in an AccessDB subclass whose doWork runs inside AccessDB.executeSQL.
 */
package ro.melsatia.administrare.sync.ac;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.utils.pagination.PaginationData;

public class SyncItemDao {
	private static final Logger LOG = Logger.getLogger(SyncItemDao.class);

	private SyncItemDao() {
		/** static methods only, no instances */
	}

	public static long getCount(final String sqlCond) throws DatabaseException { 
		return ((Long) AccessDB.executeSQL(new AccessDB("Count sync item") {
			public Object doWork() throws SQLException, DatabaseException {
				// sqlCond is passed along with the query id; callers build it as AND clauses with
				// single quotes doubled.
				createStatementFromId("syncItem.count", sqlCond);
				getResultSetFromQuery();
								
				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));					
				}
				closeResultSet();
				closeStatement();

				// An empty result set yields 0 instead of null, so the longValue call in getCount
				// cannot hit a null.
				if (l == null) {
					l = new Long(0);
				}
				LOG.debug("RESULT: " + l);
				return l;
			}
		})).longValue();
	}
	
	

	public static List /*SyncItem*/ getList(final PaginationData pd, final String sqlCond) throws DatabaseException {
		return (List) AccessDB.executeSQL(new AccessDB("List sync items") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("syncItem.getList", sqlCond);
				
				// The upper bound is bound first, then the lower: with start index 20 and 10 rows
				// per page, the query receives 30 and then 20.
				statement.setLong(1, pd.getStartIndex() + pd.getPerPageRowsCount());
				statement.setLong(2, pd.getStartIndex());
				
				getResultSetFromQuery();

				List result = new LinkedList();
				
				while (resultSet.next()) {
					SyncItem item = new SyncItem();
					

					item.setTip(resultSet.getString("TIP"));
					item.setId(resultSet.getLong("ID"));
					item.setNumar(resultSet.getString("NUMAR_FISA"));
					item.setFiliala(resultSet.getString("FILIALA"));
					item.setSucursala(resultSet.getString("SUCURSALA"));
					item.setCentru(resultSet.getString("CENTRU"));
					item.setStatus(resultSet.getInt("SYNC_STATUS"));

					result.add(item);
				}
				
				LOG.debug("RESULT: " + result.size() + " item(s)");
				
				
				return result;
			}
		});
	}


}
