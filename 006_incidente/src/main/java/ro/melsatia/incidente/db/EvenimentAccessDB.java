/*
 * Static data access for events. Each method wraps its work in an anonymous AccessDB whose doWork
 * builds a statement from a query id, binds parameters or text parts, and maps rows through
 * EvenimentBuilder; executeSQL runs it and returns what doWork returned. The readers turn a null
 * result into 0, an empty array or null for a single object. The writers first look for an event's
 * status row and then insert or update it, and the public convertTo methods only choose the status
 * and result id passed to convert.
 */
package ro.melsatia.incidente.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.EvenimentCost;
import ro.melsatia.incidente.obj.builder.EvenimentBuilder;

public class EvenimentAccessDB {
	private static final Logger LOG = Logger.getLogger(EvenimentAccessDB.class); 
	
	/**
	 * Private so the class is never instantiated; every member is static.
	 */
	private EvenimentAccessDB() {
		super();
	}
	
	/**
	 * sqlCond is handed to the statement builder as text, not bound as a value, so it is spliced
	 * into the counting query.
	 */
	public static long getCount(final String sqlCond) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get count evenimente") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				Long obj = new Long(0);
				
				createStatementFromId("evenimente.count", sqlCond);
				getResultSetFromQuery();
				
				// Only the first column of the first row is read; with no row the count stays 0.
				if (resultSet.next()) {
					obj = new Long(resultSet.getLong(1));
				}			
				return obj;
			}
		});
		
		// A null result from executeSQL is read as a count of 0.
		if (null == obj) {
			return 0;
		}
		
		return ((Long) obj).longValue();
	}	

	public static Eveniment[] getAllPaginat(final String condSQL, 
			final String sortCollumn, 
			final String sortType,
			final long beginRowNr,
			final long endRowNr) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all evenimente paginat") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				
				// The five values fill the query's text parts by position, so their order here
				// must match the query: condition, sort column, sort type, then the first and last
				// row numbers as strings.
				createStatementFromId("evenimente.getAllPaginat", 
						new String[]{
							condSQL, 
							sortCollumn, 
							sortType,
							String.valueOf(beginRowNr),
							String.valueOf(endRowNr),							
					});
				
				getResultSetFromQuery();				
				while (resultSet.next()) {
					objList.add(EvenimentBuilder.createEveniment(resultSet));
				}			
				return objList;
			}
		});
		
		// Callers always receive an array; a null result becomes an empty one.
		if (null == obj) {
			return  (new Eveniment[0]);
		}
		
		return (Eveniment[]) ((List) obj).toArray(new Eveniment[0]);
	}	

	
	/**
	 * Same as getAllPaginat without row bounds; ShowEvenimenteAction passes a condition that
	 * starts with " AND" and a column prefixed with "ev.".
	 */
	public static Eveniment[] getAll(final String condSQL, 
			final String sortCollumn, 
			final String sortType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all evenimente siplu") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				
				createStatementFromId("evenimente.getAll", 
						new String[]{
							condSQL, 
							sortCollumn, 
							sortType,
					});
				
				getResultSetFromQuery();				
				while (resultSet.next()) {
					objList.add(EvenimentBuilder.createEveniment(resultSet));
				}			
				return objList;
			}
		});
		
		if (null == obj) {
			return  (new Eveniment[0]);
		}
		
		return (Eveniment[]) ((List) obj).toArray(new Eveniment[0]);
	}	
		
	public static EvenimentCost[] getCosturi(final String nrComanda) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get costuri eveniment") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				
				// The order number is bound as parameter 1 of the cost query, and each row becomes
				// one EvenimentCost.
				createStatementFromId("eveniment.getCosturi");				
				statement.setString(1, nrComanda);
				
				getResultSetFromQuery();				
				while (resultSet.next()) {
					objList.add(EvenimentBuilder.createCost(resultSet));
				}			
				return objList;
			}
		});
		
		if (null == obj) {
			return  (new EvenimentCost[0]);
		}
		
		return (EvenimentCost[]) ((List) obj).toArray(new EvenimentCost[0]);
	}	
	
	/**
	 * Returns the first matching event, or null when the query gives no row; the id is bound as a
	 * string.
	 */
	public static Eveniment getById(final long id) throws DatabaseException {
		return (Eveniment) AccessDB.executeSQL(new AccessDB("Get Eveniment") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				Eveniment eveniment = null;
				
				createStatementFromId("evenimente.getId");				
				LOG.debug("SQL PARAM: id = " + id);
				statement.setString(1, String.valueOf(id));
				
				getResultSetFromQuery();				
				if (resultSet.next()) {
					eveniment = EvenimentBuilder.createEveniment(resultSet);
				}			
				
				return eveniment;
			}
		});
	}	

	public static Eveniment getByResultIdAndResultType(final long resultId, final int resultType) throws DatabaseException {
		return (Eveniment) AccessDB.executeSQL(new AccessDB("Get Eveniment") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				Eveniment eveniment = null;
				
				createStatementFromId("evenimente.getByResultIdResultType");				
				LOG.debug("SQL PARAM: resultId = " + resultId);
				LOG.debug("SQL PARAM: resultType = " + resultType);
				// resultType is an int widened to long for binding; both values select the event
				// that was converted into that result.
				statement.setLong(1, resultId);
				statement.setLong(2, resultType);
				
				getResultSetFromQuery();				
				if (resultSet.next()) {
					eveniment = EvenimentBuilder.createEveniment(resultSet);
				}			
				
				return eveniment;
			}
		});
	}	
	
	
	/**
	 * Returns the first column of the first matching row as text, or null when nothing matches.
	 */
	public static String getNumarComandaByResultIdAndResultType(final long resultId, final int resultType) throws DatabaseException {
		return (String) AccessDB.executeSQL(new AccessDB("Get NR. Comanda By result id and result type") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				String result = null;
				
				createStatementFromId("evenimente.getNrComandaByResultIdResultType");				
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
	 * Ids of zero or below return at once without touching the database.
	 */
	private static void convert(final long evenimentId, final int newStatus, final long resultId, final String autor) throws DatabaseException {
		if (evenimentId <= 0) {
			return;
		}		
		AccessDB.executeSQL(new AccessDB("Convert eveniment") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				// Any row from the existence query counts as existing; both branches then bind the
				// same four parameters in the same order: status, result id, author, event id.
				createStatementFromId("eveniment.existsStatus");
				statement.setLong(1, evenimentId);

				getResultSetFromQuery();				
				boolean exists = false;
				if (resultSet.next()) {
					exists = true;
				}			
				
				if (exists) {
					createStatementFromId("eveniment.updateStatus");
					statement.setLong(1, newStatus);
					statement.setLong(2, resultId);
					statement.setString(3, autor);
					statement.setLong(4, evenimentId);
					
					statement.executeUpdate();
				} else {
					createStatementFromId("eveniment.insertStatus");
					statement.setLong(1, newStatus);
					statement.setLong(2, resultId);
					statement.setString(3, autor);
					statement.setLong(4, evenimentId);

					statement.executeUpdate();
				}	
				LOG.debug("Eveniment with id: " + evenimentId + " converted in " + newStatus + "; resultId: "  + resultId);
				return null;
			}
		});
	}
	
	public static void changeCentruForEveniment(final long evenimentId, final String codFormatie, final String autor) throws DatabaseException {
		
		AccessDB.executeSQL(new AccessDB("Change Centru For Eveniment") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("Eveniment ID=" + evenimentId);
				LOG.debug("Cod Formatie=" + codFormatie);
				
				createStatementFromId("eveniment.existsStatus");
				statement.setLong(1, evenimentId);

				getResultSetFromQuery();				
				boolean exists = false;
				if (resultSet.next()) {
					exists = true;
				}			
				
				
				// With no status row yet, one is inserted as STATUS_NEW with result id -1, so a
				// status row exists before the team code change runs.
				if (!exists) {
					createStatementFromId("eveniment.insertStatus");
					statement.setLong(1, Eveniment.STATUS_NEW);
					statement.setLong(2, -1);
					statement.setString(3, autor);
					statement.setLong(4, evenimentId);

					statement.executeUpdate();
				}
								
				createStatementFromId("eveniment.changeCentruForEveniment");
				
				// The team code is bound first and the event id second.
				statement.setString(1, codFormatie);
				statement.setLong(2, evenimentId);
				
				statement.executeUpdate();
				
				LOG.debug("Centru For Eveniment with id: " + evenimentId + " cnanged To "  + codFormatie);
				return null;
			}
		});
	}
	
	/**
	 * -1 as the result id because a return to new or archived status has no resulting record.
	 */
	public static void convertToNew(final long evenimentId, final String autor) throws DatabaseException {
		convert(evenimentId, Eveniment.STATUS_NEW, -1, autor);
	}

	public static void convertToArhivat(final long evenimentId, final String autor) throws DatabaseException {
		convert(evenimentId, Eveniment.STATUS_ARHIVAT, -1, autor);
	}
	
	/**
	 * Stores the new incident's id as the result, so getByResultIdAndResultType can later find the
	 * event from it.
	 */
	public static void convertToIncident(final long evenimentId, final long resultIncidentId, final String autor) throws DatabaseException {
		convert(evenimentId, Eveniment.STATUS_TRECUT_INCIDENT, resultIncidentId, autor);
	}	
	
	public static void convertToEchipament(final long evenimentId, final long resultEchipamentId, final String autor) throws DatabaseException {
		convert(evenimentId, Eveniment.STATUS_TRECUT_ECHIPAMENT, resultEchipamentId, autor);
	}	
}
