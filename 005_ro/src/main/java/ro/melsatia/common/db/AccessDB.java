package ro.melsatia.common.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.AbstractConnManager;
import ro.melsatia.common.db.framework.AparatCentralConnManager;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.OpenSCGConnManager;
import ro.melsatia.common.db.framework.SQLManager;
import ro.melsatia.common.db.sqlBuilder.Filter;

/**
 * A java bean representing a generic database access and its resources
 *
 */
public abstract class AccessDB {
	//an optional log
	private static final Logger LOG = Logger.getLogger(AccessDB.class);

	// descrip of the db work
	protected String description;
	// the connection used
	protected Connection connection;
	// some managers like sql statements id and sql management is used at runtime
	protected SQLManager manager;

	// executed statements
	protected CallableStatement callable;
	protected PreparedStatement statement;
	// executed querries helds here in.
	protected ResultSet resultSet;


	/** Execute opertion and returns its result  */
	protected abstract Object doWork() throws java.sql.SQLException,  DatabaseException ;
	/** callback for operation failure */
	protected void onFailure(Throwable exception) {
	}

	/** constructor */
	public AccessDB(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}


	protected ResultSet getResultSetFromQuery() throws SQLException {
		resultSet = statement.executeQuery();
		return resultSet;
	}

	/** close and release the result if exists */
	protected void closeResultSet() throws SQLException {
		if (resultSet!=null){resultSet.close();}
		resultSet = null;
	}

	/** closes and releases the actuall statement */
	protected void closeStatement() throws SQLException {
		closeResultSet();
		if (statement!=null){statement.close();}
		statement = null;
	}

	/** close and release the callable if exists */
	protected void closeCallable() throws SQLException {
		closeResultSet();
		if (callable!=null){callable.close();}
		callable = null;
	}

	/** for internal usage, executor  */
	public void setManager(SQLManager manager) {
		this.manager = manager;
	}

	/** for internal usage, executor  */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/** creates a statement from the id */
	public void createStatementFromId(String queryId) throws SQLException,DatabaseException{
		LOG.debug("Getting statement by id: " + queryId);
		// retrieve the query
		String query = manager.getSQLWithID(queryId);
		if (query == null) {
			throw new DatabaseException("Nu gasesc query-ul cu id: " + queryId);
		}
		// create sql and add params
		createStatementFromString(query);
	}
	
	/** creates a sql statement from the id */
	public void createStatementFromId(String queryId, String filterSQL) throws SQLException,DatabaseException{
		LOG.debug("Getting statement by id: " + queryId);
		// retrieve the query
		String query = manager.getSQLWithID(queryId);
		if (query == null) {
			throw new DatabaseException("Nu gasesc query-ul cu id: " + queryId);
		}
		// create sql and add params
		createStatementFromString(MessageFormat.format(query, new String[] { filterSQL }));
	}

	/** creates a sql statement from the id */
	public void createStatementFromId(String queryId, String[] filterSQL) throws SQLException,DatabaseException{
		LOG.debug("Getting statement by id: " + queryId);
		// retrieve the query
		String query = manager.getSQLWithID(queryId);
		if (query == null) {
			throw new DatabaseException("Nu gasesc query-ul cu id: " + queryId);
		}
		// create sql and add params
		createStatementFromString(MessageFormat.format(query,filterSQL));
	}
	
	public void createStatementFromString(String query) throws SQLException{
		LOG.debug("Got query: " + query);
		closeStatement();
		statement = connection.prepareStatement(query);
	}
	
	/** creates a procedure from the id */
	public void createCallableFromId(String queryId) throws SQLException, DatabaseException {
		LOG.debug("Getting callable statement by id: " + queryId);
		// retrieve the query
		String query = manager.getSQLWithID(queryId);
		if (query == null) {
			throw new DatabaseException("Nu gasesc query-ul cu id: " + queryId);
		}
		// create sql and add params
		createCallableFromString(query);
	}

	public void createCallableFromString(String query) throws SQLException {
		LOG.debug("Got query: " + query);
		closeCallable();
		callable = connection.prepareCall(query);
		LOG.debug("Callable created: "+callable);
	}


	/**  
	 *  executes a db operation using AppConnManager 
	 */
	public static Object executeSQL(AccessDB databaseWork) throws DatabaseException {
		return AccessDB.executeSQL(databaseWork, AppConnManager.getInstance());
	}
	/**  
	 *  executes a db operation using AparatCentralConnManager 
	 */
	public static Object executeSQLOnCentru(AccessDB databaseWork) throws DatabaseException {
		return AccessDB.executeSQL(databaseWork, AparatCentralConnManager.getInstance());
	}

	/**  
	 *  executes a db operation using OpenSCGConnManager 
	 */
	public static Object executeSQLOnOpenSCG(AccessDB databaseWork) throws DatabaseException {
		return AccessDB.executeSQL(databaseWork, OpenSCGConnManager.getInstance());
	}

	/** executes a db operation using the provided connection manager */
	private static Object executeSQL(AccessDB databaseWork, AbstractConnManager conManager) throws DatabaseException {
		SQLManager sqlManager = null;
		Connection connection = null;
		long tStart=System.currentTimeMillis();
		
		sqlManager = SQLManager.getInstance();
		LOG.debug("Got connection manager: " + conManager +" sqlManager: "+sqlManager);
		if (conManager != null && sqlManager != null) {
			connection = conManager.getConnection();
			if (connection == null)	return null;
			try {
				LOG.debug("Setting up operation: " + databaseWork.description);
				connection.setAutoCommit(false);
				databaseWork.connection = connection;
				databaseWork.manager = sqlManager;

				LOG.debug("Running operation.");
				return databaseWork.doWork();

			} catch(Throwable exception) {
				LOG.warn("Operatia " + databaseWork.description +" nu a putut fi executata pe baza de date.",exception);
				databaseWork.onFailure(exception);
			
				try {
					connection.rollback();
				} catch (SQLException e) {
					AccessDB.LOG.error("Exception trying to rollback failed connection!", e);
				} finally {
					try {
						connection.close();
					} catch (SQLException e) {
						AccessDB.LOG.error("Exception trying to close the database connection",e);
					}
					connection=null;
				}
				throw new DatabaseException("Operatia " + databaseWork.description +
						" nu a putut fi executata pe baza de date.!" + " Database error: " + exception.getMessage());

			} finally {
				try {
					databaseWork.closeResultSet();
					databaseWork.closeStatement();
					databaseWork.closeCallable();
				} catch (SQLException e) {
					AccessDB.LOG.error("Exception trying to close the database statements",e);
				}
				try {
					if (connection!=null){
						connection.commit();
						connection.setAutoCommit(true);
						connection.close();
						connection=null;
					}
				} catch (SQLException e) {
					AccessDB.LOG.error("Exception trying to close the database connection",e);
				}
				
				long tStop=System.currentTimeMillis();
				LOG.info("Timp executie - "+databaseWork.description+": "+(tStop-tStart)+"ms");
			}
		}
		return null;
	}
	/**
	 * calculates the maximum value of the current indexed colum
	 * the sql statement must return only one value
	 */
	public static Long getMaxId(final String sqlId) throws DatabaseException {
		return (Long) executeSQL(new AccessDB("Get max id") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId);
				getResultSetFromQuery();
				Long max = null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if (max == null) {
					max = new Long(0);
				}
				LOG.debug("MAX SEQ ID=" + max);
				return max;
			}
		});
	}
	public static Long getNextId(final String sqlId) throws DatabaseException {
		return (Long) executeSQL(new AccessDB("Get sequence next value") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId);
				getResultSetFromQuery();
				Long max = new Long(0);
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				LOG.debug("MAX SEQ ID=" + max);
				return max;
			}
		});
	}
	
	public static Long getNextId(final String sqlId, Connection connection) throws DatabaseException {
		return (Long) executeSQL(new AccessDB("Get sequence next value") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId);
				getResultSetFromQuery();
				Long max = new Long(0);
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				LOG.debug("MAX SEQ ID=" + max);
				return max;
			}
		});
	}
	
	/**
	 * returns the long value of the first column of the sql
	 * the sql statement must return only one value
	 */
	public static Long getLong(final String sql,String operationName) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("SQL: "+sql);
				createStatementFromString(sql);
				getResultSetFromQuery();
				Long max = null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if (max == null) {
					max = new Long(0);
				}
				LOG.debug("RESULT: " + max);
				return max;
			}
		});
	}
	/**
	 * returns the long value of the first column of the sql
	 * the sql statement must return only one value
	 */
	public static Long getLong(final String sql) throws DatabaseException {
		return AccessDB.getLong(sql,"Get LONG");
	}

	public static Long getCount(final String tableName,final String sqlCond,String operationName) throws DatabaseException {
		AccessDB.LOG.debug("sqlCondition" + sqlCond);
		return AccessDB.getLong("SELECT COUNT (*) FROM "+tableName +" WHERE 0=0 "+sqlCond,operationName);
	}
	public static Long getCountIndexed(final String tableName,final String sqlCond,String operationName,String indexHint) throws DatabaseException {
		
		AccessDB.LOG.debug("sqlCondition " + sqlCond+"indexhint " +indexHint);

		return AccessDB.getLong("SELECT "+indexHint+" COUNT (*) FROM "+tableName +" WHERE 0=0 "+sqlCond,operationName);
	}
	/**
	 * returns the number of rows for the sql and a long value
	 */
	public static Long getCount(final String sqlId,String operationName,final long longValue) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId);
				statement.setLong(1,longValue);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
	}
	/** 
	 *  executes a db operation using AparatCentralConnManager 
	 */
	public static Object executeSqlAparatCentral(AccessDB databaseWork) throws DatabaseException {
		return AccessDB.executeSQL(databaseWork, AparatCentralConnManager.getInstance());
	}
	/**
	 * returns the number of rows for the sql and filter
	 * @param sqlId
	 * @param filter
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static Long getCount(final String sqlId,String operationName,final Filter filter) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId,new String[]  {filter.getFilterSql()});
				filter.bindStatement(statement);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
	}
	/**
	 * returns the number of rows for the sql and filter
	 * @param sqlId
	 * @param filter
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static Long getCount(final String sqlId,String operationName,final ro.melsatia.common.db.framework.Filter filter) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId,new String[]  {filter.getSqlFilterCondition()});
				filter.bindStatement(statement);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
	}
	/**
	 * returns the number of rows for the sql and filter
	 * @param sqlId
	 * @param filter
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static Long getCount3(final String sqlId,String operationName,final ro.melsatia.common.db.framework.Filter filter) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId,new String[]  {filter.getSqlFilterCondition()});
				filter.bindStatement(statement);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
	}
	/**
	 * returns the number of rows for the sql and filter
	 * @param sqlId
	 * @param filterSql
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static long getCount2(final String sqlId,String operationName,final String filterSql) throws DatabaseException {
		Object obj = executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId,filterSql);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
		if (obj == null) {
			throw new DatabaseException("Operatia " + operationName + " nu a putut fi executata pe baza de date.");
		}
		return ((Long) obj).longValue();
	}
	/**
	 * returns the number of rows for the sql and filter
	 * @param sqlId
	 * @param filterSql
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static long getCount2Open(final String sqlId,String operationName,final String filterSql) throws DatabaseException {
		Object obj = executeSQLOnOpenSCG(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId(sqlId,filterSql);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				LOG.debug("RESULT: "+max);
				return max;
			}
		});
		if (obj == null) {
			throw new DatabaseException("Operatia " + operationName + " nu a putut fi executata pe baza de date.");
		}
		return ((Long) obj).longValue();
	}

	public static Long getCount(final String tableName,final String sqlCondition) throws DatabaseException {
		return AccessDB.getCount(tableName,sqlCondition,"Get COUNT");
	}
	public static Long getCountIndexed(final String tableName,final String sqlCondition, final String indexHint) throws DatabaseException {
		return AccessDB.getCountIndexed(tableName,sqlCondition,"Get COUNT indexed",indexHint);
	}
	private static String getSumStatement(final String column,final String tableName,final String sqlCondition){
		return "SELECT SUM ("+column+") FROM "+tableName+" WHERE 0=0 "+sqlCondition;
	}

	public static Long getSum(final String column,final String tableName,final String sqlCondition,String operationName) throws DatabaseException {
		return AccessDB.getLong(AccessDB.getSumStatement(column, tableName, sqlCondition),operationName);
	}
	public static Long getSum(final String column,final String tableName,final String sqlCondition) throws DatabaseException {
		return AccessDB.getSum(column, tableName, sqlCondition,"Get SUM");
	}
	/**
	 * executes the sql and returns the list of Object[] entities from this sql string
	 * @param sql the sql string
	 * @param operationName operation name
	 * @return the list of Object[]
	 * @throws DatabaseException
	 */
	public static List getListOfArrays(final String sql,String operationName) throws DatabaseException {
		return (List) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				List list = new LinkedList();
				LOG.debug("running sql: " + sql);
				createStatementFromString(sql);
				getResultSetFromQuery();
				int n = resultSet.getMetaData().getColumnCount();
				while (resultSet.next()) {
					Object[] current = new Object[n];
					for (int i = 1; i <= n; i++) {
						int type =resultSet.getMetaData().getColumnType(i); 
						Object current_element=null;
						switch (type) {
						case java.sql.Types.TIMESTAMP:case java.sql.Types.DATE:
							current_element = resultSet.getTimestamp(i);break;
						case java.sql.Types.VARCHAR:	
							current_element = resultSet.getString(i);break;
						case java.sql.Types.INTEGER:
							current_element = new Long(resultSet.getLong(i));break;
						case java.sql.Types.DOUBLE:
							current_element = new Double(resultSet.getDouble(i));break;
						default:current_element = resultSet.getObject(i);break;
						}
						current[i - 1] = current_element;
					}
					list.add(current);
				}
				closeResultSet();
				closeStatement();
				LOG.debug("GOT " + list.size() + " item(s)");
				return list;
			}
		});
	}

	/**
	 * executes the sql and calls the rowListener for every new row
	 * @param sql the sql to execute
	 * @param operationName the operation name
	 * @param rowListener the row consumer
	 * @throws DatabaseException
	 */
	public static void executeSql(final String sql,String operationName, final AccessDBRowListener rowListener) throws DatabaseException {
		executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				List list = new LinkedList();
				LOG.debug("running sql: " + sql);
				createStatementFromString(sql);
				getResultSetFromQuery();
				int n = resultSet.getMetaData().getColumnCount();
				rowListener.initiateRowIndex(2);
				while (resultSet.next()) {
					Object[] current = new Object[n];
					for (int i = 1; i <= n; i++) {
						int type =resultSet.getMetaData().getColumnType(i); 
						Object current_element=null;
						switch (type) {
						case java.sql.Types.TIMESTAMP:case java.sql.Types.DATE:
							current_element = resultSet.getTimestamp(i);break;
						case java.sql.Types.VARCHAR:	
							current_element = resultSet.getString(i);break;
						case java.sql.Types.INTEGER:
							current_element = new Long(resultSet.getLong(i));break;
						case java.sql.Types.DOUBLE:
							current_element = new Double(resultSet.getDouble(i));break;
						default:
							current_element = resultSet.getObject(i);
							break;
						}
						current[i - 1] = current_element;
					}
					rowListener.consumeRow(current);
				}
				closeResultSet();
				closeStatement();
				LOG.debug("GOT " + list.size() + " item(s)");
				return list;
			}
		});
	}
	
	
	/**
	 * returns the number of rows for the sql
	 * @param sql
	 * @param operationName
	 * @return the long valued
	 * @throws DatabaseException
	 */
	public static Long getCount2(final String sql,String operationName) throws DatabaseException {
		return (Long) executeSQL(new AccessDB(operationName) {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromString(sql);
				getResultSetFromQuery();
				Long max=null;
				if (resultSet.next()) {
					max = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();
				if(max==null) {max = new Long(0);} 
				AccessDB.LOG.debug("RESULT: "+max);
				return max;
			}
		});
	}
	
}
