/*
 * Reads and updates SAP orders through AccessDB. Each call runs one anonymous doWork that builds a
 * statement from a named query, binds or splices in its parameters, and maps the rows with
 * ComandaSAPBuilder. Lookups return arrays, single orders, an order number or a count, falling
 * back to an empty array or zero when the executor yields null. Status changes go through convert,
 * which updates the order's status row when one exists and inserts it otherwise. The convertTo
 * methods fix the status and result id, and changeCentruForComanda makes sure a status row exists
 * before changing the order's centre.
 */
package ro.melsatia.lpod.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.ComandaSAP;
import ro.melsatia.lpod.obj.builder.ComandaSAPBuilder;

public class ComandaSAPAccessDB {
	private static final Logger LOG = Logger.getLogger(ComandaSAPAccessDB.class);

	private ComandaSAPAccessDB() {
	}

	/**
	 * sqlCond goes into the named count query as text rather than as a bound value, so the caller
	 * supplies it as ready SQL. When no row comes back, the count stays 0.
	 */
	public static long getCount(final String sqlCond) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get count comenzi") {
			public Object doWork() throws SQLException, DatabaseException {
				Long obj = new Long(0);
				createStatementFromId("comenziSAP.count", sqlCond);
				getResultSetFromQuery();
				if (resultSet.next()) {
					obj = new Long(resultSet.getLong(1));
				}
				return obj;
			}
		});
		// A null from executeSQL is treated as a zero count.
		if (obj == null)
			return 0;
		return ((Long) obj).longValue();
	}

	/**
	 * The five strings fill the placeholders of comenziSAP.getAllPaginat in this order: condition,
	 * sort column, sort direction, begin row and end row. They are inserted as text, not bound.
	 */
	public static ComandaSAP[] getAllPaginat(final String condSQL, final String sortColumn, final String sortType, final long beginRowNr,
			final long endRowNr) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all comenziSAP paginat") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("comenziSAP.getAllPaginat", new String[] {
						condSQL, sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)
				});
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ComandaSAPBuilder.createEveniment(resultSet));
				}
				return objList;
			}
		});
		// A null result becomes an empty array, so both paths return a non-null array.
		if (obj == null)
			return (new ComandaSAP[0]);
		else
			return ((ComandaSAP[]) ((List) obj).toArray(new ComandaSAP[0]));
	}

	/**
	 * Works like getAllPaginat but without row bounds, so every matching order is loaded.
	 */
	public static ComandaSAP[] getAll(final String condSQL, final String sortColumn, final String sortType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all comenziSAP siplu") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("comenziSAP.getAll", new String[] {
						condSQL, sortColumn, sortType
				});
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ComandaSAPBuilder.createEveniment(resultSet));
				}
				return objList;
			}
		});
		if (obj == null)
			return (new ComandaSAP[0]);
		else
			return ((ComandaSAP[]) ((List) obj).toArray(new ComandaSAP[0]));
	}

	/**
	 * Returns the first order with the given number, or null if there is none.
	 */
	public static ComandaSAP getByNumar(final String numar) throws DatabaseException {
		return (ComandaSAP) AccessDB.executeSQL(new AccessDB("Get Comanda SAP by numar") {
			public Object doWork() throws SQLException, DatabaseException {
				ComandaSAP comandaSAP = null;
				createStatementFromId("comenziSAP.getByNumar");
				LOG.debug("SQL PARAM: id = " + numar);
				statement.setString(1, numar);
				getResultSetFromQuery();
				if (resultSet.next()) {
					comandaSAP = ComandaSAPBuilder.createEveniment(resultSet);
				}
				return comandaSAP;
			}
		});
	}

	/**
	 * resultType is an int bound with setLong, which widens it. Returns null when no order matches
	 * the pair.
	 */
	public static ComandaSAP getByResultIdAndResultType(final long resultId, final int resultType) throws DatabaseException {
		return (ComandaSAP) AccessDB.executeSQL(new AccessDB("Get Comanda Sap") {
			public Object doWork() throws SQLException, DatabaseException {
				ComandaSAP eveniment = null;
				createStatementFromId("comenziSAP.getByResultIdResultType");
				LOG.debug("SQL PARAM: resultId = " + resultId);
				LOG.debug("SQL PARAM: resultType = " + resultType);
				statement.setLong(1, resultId);
				statement.setLong(2, resultType);
				getResultSetFromQuery();
				if (resultSet.next()) {
					eveniment = ComandaSAPBuilder.createEveniment(resultSet);
				}
				return eveniment;
			}
		});
	}

	/**
	 * Reads only the first column of the first matching row, and gives null when no row matches.
	 */
	public static String getNumarComandaByResultIdAndResultType(final long resultId, final int resultType) throws DatabaseException {
		return (String) AccessDB.executeSQL(new AccessDB("Get NR. Comanda By result id and result type") {
			public Object doWork() throws SQLException, DatabaseException {
				String result = null;
				createStatementFromId("comenziSAP.getNrComandaByResultIdResultType");
				LOG.debug("SQL PARAM: resultId = " + resultId);
				LOG.debug("SQL PARAM: resultType = " + resultType);
				statement.setLong(1, resultId);
				statement.setLong(2, resultType);
				getResultSetFromQuery();
				if (resultSet.next()) {
					result = resultSet.getString(1);
				}
				return result;
			}
		});
	}

	/**
	 * Writes the status row for one order. The comenziSAP.existsStatus lookup decides between
	 * update and insert, and both bind status, result id, author and order number in the same
	 * order. The check and the write run inside the same doWork.
	 */
	private static void convert(final String numarComanda, final int newStatus, final long resultId, final String autor) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Convert comanda sap") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("comenziSAP.existsStatus");
				statement.setString(1, numarComanda);
				getResultSetFromQuery();
				boolean exists = false;
				// Any returned row counts as existing; its contents are not read.
				if (resultSet.next()) {
					exists = true;
				}
				if (exists) {
					createStatementFromId("comenziSAP.updateStatus");
					statement.setLong(1, newStatus);
					statement.setLong(2, resultId);
					statement.setString(3, autor);
					statement.setString(4, numarComanda);
					statement.executeUpdate();
				}
				else {
					createStatementFromId("comenziSAP.insertStatus");
					statement.setLong(1, newStatus);
					statement.setLong(2, resultId);
					statement.setString(3, autor);
					statement.setString(4, numarComanda);
					statement.executeUpdate();
				}

				LOG.debug("Comanda cu numar : " + numarComanda + " converted in " + newStatus + "; resultId: " + resultId);
				return null;
			}
		});
	}

	public static void changeCentruForComanda(final String numarComanda, final String codFormatie, final String autor) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Change Centru For Comanda") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("Numar comanda =" + numarComanda);
				LOG.debug("Cod Formatie=" + codFormatie);
				createStatementFromId("comenziSAP.existsStatus");
				statement.setString(1, numarComanda);
				getResultSetFromQuery();
				boolean exists = false;
				if (resultSet.next()) {
					exists = true;
				}
				// An order without a status row first gets one with STATUS_NEW and result id -1,
				// so its centre is changed only after that row exists.
				if (!exists) {
					createStatementFromId("comenziSAP.insertStatus");
					statement.setLong(1, ComandaSAP.STATUS_NEW);
					statement.setLong(2, -1);
					statement.setString(3, autor);
					statement.setString(4, numarComanda);
					statement.executeUpdate();
				}

				// The centre is changed whether or not the status row already existed.
				createStatementFromId("comenziSAP.changeCentruForEveniment");
				statement.setString(1, codFormatie);
				statement.setString(2, numarComanda);
				statement.executeUpdate();
				LOG.debug("Centru For Comanda cu numar : " + numarComanda + " changed To " + codFormatie);
				return null;
			}
		});
	}

	public static void convertToNew(final String numarComanda, final String autor) throws DatabaseException {
		// New and archived conversions both pass -1 as the result id.
		convert(numarComanda, ComandaSAP.STATUS_NEW, -1, autor);
	}

	public static void convertToArhivat(final String numarComanda, final String autor) throws DatabaseException {
		convert(numarComanda, ComandaSAP.STATUS_ARHIVAT, -1, autor);
	}

	/**
	 * Only this conversion records a real result id, the given resultLucrareId, next to the new
	 * status.
	 */
	public static void convertToLucrareProgramata(final String numarComanda, final long resultLucrareId, final String autor) throws DatabaseException {
		convert(numarComanda, ComandaSAP.STATUS_TRECUT_LUCRARE_PROGRAMATA, resultLucrareId, autor);
	}
}
