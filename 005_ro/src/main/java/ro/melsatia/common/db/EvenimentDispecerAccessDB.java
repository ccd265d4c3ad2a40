/*
 * Reads and writes dispatcher events through static methods. Most of them pass an anonymous
 * AccessDB to AccessDB.executeSQL, or to executeSqlAparatCentral for the central database. Inside
 * doWork, the method prepares SQL by statement id into the inherited statement field, binds
 * parameters from its arguments or a Filter, and maps resultSet rows through the builders. Both
 * save paths use EvenimentDispecerDBWorker, which binds the full column list and then rewrites the
 * affected-installation rows. The sort column and direction are checked with checkSort before they
 * are spliced into the SQL text.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.RaportOdRow;
import ro.melsatia.common.types.builder.EvenimentDispecerBuilder;
import ro.melsatia.common.types.builder.GestionariBuilder;
import ro.melsatia.common.types.builder.InstalatieAfectataBuilder;

public class EvenimentDispecerAccessDB {

	private static final Logger LOG = Logger.getLogger(EvenimentDispecerAccessDB.class);

	/**
	 * Allows only letters, digits and the characters _ $ # . in a sort column, so a space or a
	 * quote is rejected; because of the star, an empty string also matches.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile("[A-Za-z0-9_$#.]*");
	
	/**
	 * Every member is static, so instances are never needed.
	 */
	private EvenimentDispecerAccessDB() {}

	/**
	 * The sort column and sort type go into the SQL text instead of being bound, so they are
	 * checked here first. The trimmed column must match SORT_COLUMN, and the type must be blank,
	 * ASC or DESC in any case. A null passes either check, while "NUMAR DESC" given as the column
	 * fails because of its space. The SQLException propagates out of doWork.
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
	 * Returns null when no row has the id; only the first row is built.
	 */
	public static EvenimentDispecer getById(final long id) throws DatabaseException {
		return (EvenimentDispecer) AccessDB.executeSQL(new AccessDB("Get eveniment dispecer by id") {
			public Object doWork() throws SQLException, DatabaseException {
				EvenimentDispecer evenimentDispecer = null;
	
				createStatementFromId("evenimentDispecer.getId");
	
				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);
	
				getResultSetFromQuery();
	
				if (resultSet.next()) {
					evenimentDispecer = EvenimentDispecerBuilder.build(resultSet);
				}
	
				LOG.debug("GOT " + evenimentDispecer);
				return evenimentDispecer;
			}
		});
	}
	
	/**
	 * The filter's SQL fragment is placed into the statement text and its values are then bound.
	 * Only the first row is used, so which event counts as last depends on the ordering in the
	 * stored SQL. The result is null when nothing matches.
	 */
	public static EvenimentDispecer getLastEveniment(final Filter filter) throws DatabaseException {
		return (EvenimentDispecer) AccessDB.executeSQL(new AccessDB("Get last eveniment") {
			public Object doWork() throws SQLException, DatabaseException {
				EvenimentDispecer evenimentDispecer = null;

				createStatementFromId("evenimentDispecer.getLastEveniment", filter.getFilterSql());
				// Binding has to follow createStatementFromId, because that call replaces
				// statement.
				filter.bindStatement(statement);
	
				getResultSetFromQuery();
	
	
				if (resultSet.next()) {
					evenimentDispecer = EvenimentDispecerBuilder.build(resultSet);
				}
	
				LOG.debug("GOT " + evenimentDispecer);
				return evenimentDispecer;
			}
		});
	}


	/**
	 * An idDed above zero narrows the list, so idDed 7 appends " AND ID_DED = 7"; zero or a
	 * negative value leaves the condition empty and returns every row.
	 */
	public static List getAllGestionari(final long idDed) throws DatabaseException {
		return (List) AccessDB.executeSQL(new AccessDB("Get all gestionari") {
			public Object doWork() throws SQLException, DatabaseException {
				List items = new ArrayList();
				String cond = "";
				if (idDed > 0) {
					cond = " AND ID_DED = " + idDed;
				}
				createStatementFromId("evenimentDispecer.getGestionari", cond);
				getResultSetFromQuery();
				
				while (resultSet.next()) {
					items.add(GestionariBuilder.build(resultSet));
				}
	
				LOG.debug("GOT " + items);
				return items;
			}
		});
	}

	/**
	 * Passes the filter fragment, sort column, sort type and both row bounds as text into the
	 * statement template, which decides how the bounds page the result. The filter's values are
	 * bound afterwards.
	 */
	public static List<EvenimentDispecer> getList(final Filter filter, final String sortColumn, final String sortType
			, final int beginRowNr, final int endRowNr) throws DatabaseException {
		return (List<EvenimentDispecer>) AccessDB.executeSQL(new AccessDB("Get all evenimente dispecer") {
			public Object doWork() throws SQLException, DatabaseException {
				List<EvenimentDispecer> objList = new LinkedList<EvenimentDispecer>();

				// Runs before createStatementFromId, so a rejected sort value never reaches the
				// SQL text.
				checkSort(sortColumn, sortType);
	
				createStatementFromId("evenimentDispecer.getList", new String[] {
						filter.getFilterSql(), sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr) });			
				filter.bindStatement(statement);
				getResultSetFromQuery();
				
				while (resultSet.next()) {
					objList.add(EvenimentDispecerBuilder.build(resultSet));
				}	
	
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
	}

	/**
	 * Delegates to AccessDB.getCount, which uses the same filter as getList, so counts and pages
	 * agree.
	 */
	public static long getCount(final Filter filter) throws DatabaseException {
		return AccessDB.getCount("evenimentDispecer.getCount", "Get Count of OD", filter);
	}

	/**
	 * Looks the entry's id up in the central database. A missing row yields -1, so the method
	 * returns true only when the returned id equals the entry's id.
	 */
	public static boolean existaLaAparatCentral(final EvenimentDispecer entry) throws DatabaseException {
		Long idAC = (Long)AccessDB.executeSqlAparatCentral(new AccessDB("Exista OD la AC") {
			protected Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("evenimentDispecer.existaCentru");
				statement.setLong(1, entry.getId());
				getResultSetFromQuery();

				Long result = new Long(-1);
				if (resultSet.next()) {
					result = new Long(resultSet.getLong(1));
				}
				return result;
			}
		});
		return idAC.longValue() == entry.getId();
	}

	/**
	 * synchronized on the class, like save, so the two never run at the same time in this JVM. It
	 * writes the sent flag as 1 or 0, the send time, the user and the error text, with the id
	 * bound last as the key.
	 */
	public synchronized static void setTrimisaLaAparatCentral(final EvenimentDispecer entry) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Set trimis la centru OD") {
			protected Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("evenimentDispecer.setTrimisCentru");
				statement.setInt(1, entry.isTrimisaCentru() ? 1 : 0);
				statement.setTimestamp(2, entry.getDataTrimitereCentru());
				statement.setString(3, entry.getUserTrimitereCentru());
				statement.setString(4, entry.getErrorOnSend());
				statement.setLong(5, entry.getId());
				statement.executeUpdate();
				return null;
			}
		});
	}

	/**
	 * Writes the entry to the central database, choosing insert or update by whether it already
	 * exists there. The affected-installation rows are then replaced.
	 */
	public static void saveLaAparatCentral(final EvenimentDispecer entry) throws DatabaseException {
		AccessDB.executeSqlAparatCentral(new EvenimentDispecerDBWorker("Save OD la AC") {
			protected Object doWork() throws SQLException, DatabaseException {

				// Calls existaLaAparatCentral, which runs its own separate AccessDB unit through
				// executeSqlAparatCentral.
				boolean existaLaAparatCentral = existaLaAparatCentral(entry);
				if(!existaLaAparatCentral)
					createStatementFromId("evenimentDispecer.ins");
				else
					createStatementFromId("evenimentDispecer.upd");

				// Insert and update both take the same parameter list, with the id in the last
				// position, so one binding serves both statements.
				bindStatement(entry);
				statement.executeUpdate();

				saveInstalatiiAfectate(entry);

				return null;
			}
		});
	}

	/**
	 * New entries get an id from the next-id statement before the insert. That id is stored back
	 * on the entry, so the caller's object and the returned value both carry it. Existing entries
	 * are updated in place. The method is synchronized with setTrimisaLaAparatCentral.
	 */
	public synchronized static long save(final EvenimentDispecer entry)
			throws DatabaseException {
		Long id = (Long) AccessDB.executeSQL(new EvenimentDispecerDBWorker("Save eveniment dispecer") {
			
			public Object doWork() throws SQLException, DatabaseException {

				if (entry.isNew()) {
					entry.setId(getNextId("evenimentDispecer.getNextId"));
					createStatementFromId("evenimentDispecer.ins");
				} else {
					createStatementFromId("evenimentDispecer.upd");
				}

				bindStatement(entry);
				statement.executeUpdate();

				saveInstalatiiAfectate(entry);

				LOG.debug("Saved eveniment: " + entry);
				
				
				return new Long(entry.getId());
			}
		});
		return id.longValue();
	}
	
	/**
	 * Returns the largest numar for the filiala plus one; for example, a maximum of 41 gives 42.
	 * With no row the result stays 0, and a SQL NULL maximum reads as 0 through getLong, so either
	 * way the first number is 1.
	 */
	public static long getNextNumarByFiliala(final long filialaId) throws DatabaseException {
		Long obj = (Long) AccessDB.executeSQL(new AccessDB("Get Next Number by filiala id") {
			public Object doWork() throws SQLException, DatabaseException {

				createStatementFromId("evenimentDispecer.getMaxNumarByFiliala");
				LOG.debug("SQL PARAM: filialaId = " + filialaId);
				statement.setLong(1, filialaId);
				getResultSetFromQuery();
				Long result = new Long(0);

				if (resultSet.next()) {
					result = resultSet.getLong(1);
				}

				return result;
			}
		});
		// Unboxes the Long returned by doWork and adds one.
		return obj + 1;
	}
	
	/**
	 * Deletes the event's affected-installation rows first, then the event row, so no installation
	 * rows are left pointing at a removed id.
	 */
	public static void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete eveniment dispecer") {
			public Object doWork() throws SQLException, DatabaseException {

				createStatementFromId("evenimentDispecer.delLFInfo");
				statement.setLong(1, id);
				statement.executeUpdate();
				
				createStatementFromId("evenimentDispecer.del");
				statement.setLong(1, id);				
				statement.executeUpdate();

				LOG.debug("Deleted eveniment disp with id: " + id);
				return null;
			}
		});
	}
	/**
	 * The fragment array lists the event filter first, then the location filter, and binding
	 * follows the same order. The index returned by the event filter's bindStatement is the
	 * starting position for the location filter, so the two bind sequences do not overlap.
	 */
	public static List raportInformareZilnica(final Filter locatieFilter, final Filter evenimentFilter)
	throws DatabaseException {
	return (List) AccessDB.executeSQL(new AccessDB("Get all evenimente dispecer") {
		public Object doWork() throws SQLException, DatabaseException {
			List objList = new LinkedList();
			LOG.debug(locatieFilter.getFilterSql());

			createStatementFromId("evenimentDispecer.raport", new String[]{evenimentFilter.getFilterSql(), locatieFilter.getFilterSql()});
			int index = evenimentFilter.bindStatement(statement);
			locatieFilter.bindStatement(statement, index);
			getResultSetFromQuery();
			while (resultSet.next()) {
				// Copies named columns into a RaportOdRow; TIP_INSTALATIE and DEN_INSTALATIE fill
				// the tipLocatie and denLocatie setters.
				RaportOdRow row = new RaportOdRow();
				row.setLocatie(resultSet.getString("LOCATIE"));
				row.setIdEveniment(resultSet.getLong("ID_EVENIMENT"));
				row.setDataEveniment(resultSet.getTimestamp("DATA_PRODUCERE"));
				row.setDataRevenireSN(resultSet.getTimestamp("DATA_REVENIRE_SN"));
				row.setTipLocatie(resultSet.getString("TIP_INSTALATIE"));
				row.setTipLocatie2(resultSet.getString("TIP_INSTALATIE2"));
				row.setDenLocatie(resultSet.getString("DEN_INSTALATIE"));
				row.setDenLocatie2(resultSet.getString("DEN_INSTALATIE2"));
				row.setU(resultSet.getString("U"));
				row.setU2(resultSet.getString("U2"));
				row.setDescriereEveniment(resultSet.getString("DESCRIERE"));
				row.setDefect(resultSet.getString("DEFECT"));
				row.setSemnalizari(resultSet.getString("SEMNALIZARI"));
				row.setPi(resultSet.getString("PI"));
				row.setDurataEveniment(resultSet.getLong("DURATA"));
				row.setConsumatori(resultSet.getLong("CONSUMATORI_INTR"));
				row.setGestionar(resultSet.getString("GESTIONAR"));
				row.setObservatii(resultSet.getString("OBSERVATII"));

				objList.add(row);
			}	

			LOG.debug("GOT " + objList.size() + " item(s)");
			return objList;
		}
	});
}
	public static List getLFInfo(final long evenimentId)
	throws DatabaseException {
	return (List) AccessDB.executeSQL(new AccessDB("Get LFinfo for eveniment") {
		public Object doWork() throws SQLException, DatabaseException {
			List objList = new LinkedList();

			createStatementFromId("evenimentDispecer.getLFInfo");
			// The same event id is bound to two placeholders, because the getLFInfo statement uses
			// it twice.
			statement.setLong(1, evenimentId);		
			statement.setLong(2, evenimentId);		
			getResultSetFromQuery();
			while (resultSet.next()) {				
				objList.add(InstalatieAfectataBuilder.createInfo(resultSet));
			}	

			LOG.debug("GOT " + objList.size() + " item(s)");
			return objList;
		}
	});
}
	
	/**
	 * Builds a map keyed by the first column. Each value holds "count" (a boxed long) and
	 * "lastDate" (the timestamp, which may be null). If two rows share an id, the later row
	 * replaces the earlier one.
	 */
	public static Map<Long, Map<String, Object>> getGlobalStatistics() throws Exception {
	return (Map<Long, Map<String, Object>>) AccessDB.executeSQL(new AccessDB(
	"Get count global fm") {
		public Object doWork() throws SQLException, DatabaseException {
		createStatementFromId("evenimentDispecer.getGlobalStatistics");		
		getResultSetFromQuery();
		Map<Long, Map<String, Object>> result = new HashMap<Long, Map<String, Object>>();
	
		while (resultSet.next()) {
			long id = resultSet.getLong(1);
			long count = resultSet.getLong(2);
			Date lastDate = resultSet.getTimestamp(3);
			
			Map<String, Object> statistics = new HashMap<String, Object>();
			statistics.put("count", count);
			statistics.put("lastDate", lastDate);
			result.put(id, statistics);			
				
		}
		return result;
		}
	});
	}
}
