/*
 * Copies whole tables from the Open database into the Emid database, one table after another,
 * inside a single destination transaction. For each name it empties the destination table and
 * selects every source row. It builds an INSERT from the source column metadata and inserts rows
 * one at a time, binding each value by its JDBC type. All tables commit together at the end; any
 * failure rolls back every delete and insert so far, and both connections are closed whatever the
 * outcome.
 */
package ro.melsatia.callcenter.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.OpenSCGConnManager;

public class OpenDataImporter {
	private static final Logger LOG = Logger.getLogger(OpenDataImporter.class);
	private static final String SQL_SELECT = "SELECT * FROM {0}";
	
	private static Connection getConnectionToOpen() throws Exception {
		return OpenSCGConnManager.getInstance().getConnection();
	}

	private static Connection getConnectionToEmid() throws Exception {
		return AppConnManager.getInstance().getConnection();
	}

	public static void importData(String[] tables) throws Exception {
		LOG.debug("Getting connection to Open");
		Connection conSrc = getConnectionToOpen();
		LOG.debug("Got connection");
		LOG.debug("Getting connection to Emid: ");
		Connection conDest;
		// If the Emid connection cannot be opened, the source connection is closed here before
		// rethrowing, because the try block whose finally closes it has not been entered yet.
		try {
			conDest = getConnectionToEmid();
		} catch (Exception ex) {
			try {
				conSrc.close();
			} catch (Throwable th) {}
			throw ex;
		}
		LOG.debug("Got connection");
		
		// Source and destination names come from the same array, so each table is copied into a
		// destination table with the same name.
		String[] tables1 =  tables;
		String[] tables2 =  tables;
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		PreparedStatement psDest = null;
		try {
			int n = tables1.length;
			// With autocommit off, a DELETE is not committed on its own, so a later failure cannot
			// leave a table emptied but unfilled.
			conDest.setAutoCommit(false);
			
			for (int i = 0; i < n; i++) {
				String tableFrom = tables1[i];
				String tableTo = tables2[i];
				LOG.debug("Exporting data from table " + tableFrom + " to " + tableTo);
				long count = 0;
				long count1000 = 0;
				
				//delete destination table
				deleteAll(tableTo, conDest);

				//select all data from the source table
				ps = conSrc.prepareStatement(
						MessageFormat.format(SQL_SELECT, new String[] {tableFrom}));
				rs = ps.executeQuery();
				// The source metadata drives both the INSERT column list and the type switch
				// below, so destination tables must have columns with the same names.
				ResultSetMetaData metadata = ps.getMetaData();

				//insert data into the destination table
				psDest = conDest.prepareStatement(getInsertStatement(tableTo, metadata));
				while (rs.next()) {
					int m = metadata.getColumnCount();
					for (int k = 1; k <= m; k++) {
						int type = metadata.getColumnType(k);
						// Every value is first read as a string only to detect SQL NULL; NULL
						// columns are bound with setNull using the source column type.
						String value = rs.getString(k);
						if (value == null) {
							psDest.setNull(k, type);
							continue;
						}
						// DOUBLE and INTEGER are parsed from their string form, with unparsable
						// text becoming 0. NUMERIC, DATE and TIMESTAMP are reread with typed
						// getters, and other types go through setObject. For example, an INTEGER
						// column holding 12 binds 12L, while a VARCHAR holding 12 stays the text
						// 12.
						switch (type) {
						case Types.DOUBLE: psDest.setDouble(k, getDouble(value)); break;
						case Types.NUMERIC: psDest.setBigDecimal(k, rs.getBigDecimal(k)); break;
						case Types.INTEGER: psDest.setLong(k, getLong(value)); break;
						case Types.VARCHAR: psDest.setString(k, value); break;
						case Types.DATE: psDest.setDate(k, rs.getDate(k)); break;
						case Types.TIMESTAMP: psDest.setTimestamp(k, rs.getTimestamp(k)); break;
						default: psDest.setObject(k, rs.getObject(k)); break;
						}
					}
					psDest.executeUpdate();
					count++;
					count1000++;
					// Logs progress once per 1000 rows of the current table; count keeps the
					// table's full total for the summary line.
					if (count1000 == 1000) {
						LOG.debug("1000 rows inserted into " + tableTo);
						count1000 = 0;
					}
				}

				// Closing per table frees each table's statements before the variables are
				// reassigned; the finally block closes the last ones again, which JDBC treats as
				// having no effect.
				ps.close();
				rs.close();
				psDest.close();

				LOG.debug(count + " row(s) inserted");
			}
			
			conDest.commit();
		} catch (Exception ex) {
			// The rollback undoes the deletes and inserts of every table handled so far, and the
			// original exception is rethrown to the caller.
			conDest.rollback();
			throw ex;
		} finally {
			// Each close is guarded on its own so one failing close does not skip the others.
			try {
				if (rs != null) rs.close();
			} catch (Throwable th) {}
			try {
				if (ps != null) ps.close();
			} catch (Throwable th) {}
			try {
				if (psDest != null) psDest.close();
			} catch (Throwable th) {}
			try {
				if (conSrc != null) conSrc.close();
			} catch (Throwable th) {}
			try {
				if (conDest != null) conDest.close();
			} catch (Throwable th) {}
		}
	}
	
	/**
	 * Unparsable text yields 0 instead of an error; for example, 3.5 gives 3.5 and abc gives 0.0.
	 */
	private static double getDouble(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Throwable th) {
			return 0d;
		}
	}

	/**
	 * Only whole-number text parses; for example, 12 gives 12, but 12.0 or text too large for a
	 * long gives 0.
	 */
	private static long getLong(String value) {
		try {
			return Long.parseLong(value);
		} catch (Throwable th) {
			return 0l;
		}
	}

	/**
	 * Splits a comma-separated list into trimmed names; for example, A, B ,C gives A, B and C.
	 * StringTokenizer skips empty tokens, so A,,B gives two names.
	 */
	private static String[] getTables(String tableNames) {
		StringTokenizer t = new StringTokenizer(tableNames, ",");
		String[] tables = new String[t.countTokens()];
		int i = 0;
		while (t.hasMoreTokens())
			tables[i++] = t.nextToken().trim(); 
		return tables;
	}
	
	/**
	 * Emits one ? placeholder per column in metadata order, so parameter k matches result column
	 * k; for example, columns ID and NAME on table T give INSERT INTO T (ID,NAME) VALUES(?,?).
	 */
	private static String getInsertStatement(String tableName, ResultSetMetaData metadata) throws SQLException {
		StringBuffer columnsBuffer = new StringBuffer();
		StringBuffer valuesBuffer = new StringBuffer();
		
		int n = metadata.getColumnCount();
		for (int i = 0; i < n; i++) {
			if (i > 0) {
				columnsBuffer.append(',');
				valuesBuffer.append(',');
			}
			
			columnsBuffer.append(metadata.getColumnName(i + 1));
			valuesBuffer.append('?');
		}
		
		return new StringBuffer(" INSERT INTO ").
		append(tableName).
		append(" (").
		append(columnsBuffer.toString()).
		append(")").
		append(" VALUES(").
		append(valuesBuffer).
		append(")").toString(); 
	}
	
	
	/**
	 * Deletes through the given connection, so the delete belongs to whatever transaction that
	 * connection has open.
	 */
	private static void deleteAll(String table, Connection con) throws SQLException {
		PreparedStatement ps = con.prepareStatement("DELETE FROM " + table);
		try {
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
}
