/*
 * Reads, lists, saves and deletes VolumInstalatii rows, and lists the years for which such rows
 * exist. Each method runs an anonymous AccessDB through AccessDB.executeSQL. Its doWork prepares a
 * statement by key, binds parameters, executes it and maps rows with VolumInstalatiiBuilder.
 * Methods that return arrays give an empty array when executeSQL returns null. The class keeps no
 * state and cannot be instantiated.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.VolumInstalatii;
import ro.melsatia.common.types.builder.VolumInstalatiiBuilder;

public class VolumInstalatiiAccessDB {
	private final static Logger LOG = Logger
			.getLogger(VolumInstalatiiAccessDB.class);

	private VolumInstalatiiAccessDB() {
	}

	/**
	 * Builds the entry from the first row matching the id, or returns null if there is none.
	 */
	public static VolumInstalatii getEntryById(final long id)
			throws DatabaseException {
		return (VolumInstalatii) AccessDB.executeSQL(new AccessDB("Get Volum Instalatii") {
			public Object doWork() throws SQLException, DatabaseException {
				VolumInstalatii entry = null;
				createStatementFromId("volumInstalatii.getId");

				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);

				getResultSetFromQuery();
				if (resultSet.next()) {
					entry = VolumInstalatiiBuilder
							.createVolumInstalatii(resultSet);
				}
				return entry;
			}
		});
	}

	/**
	 * Binds the centre id as parameter 1 and the year as parameter 2, and returns only the first
	 * matching row, or null.
	 */
	public static VolumInstalatii getEntryByCentruIdAndYear(final long idCentru,
			final int an) throws DatabaseException {
		return (VolumInstalatii) AccessDB.executeSQL(new AccessDB("Get Volum Instalatie") {
			public Object doWork() throws SQLException, DatabaseException {
				VolumInstalatii entry = null;
				createStatementFromId("volumInstalatii.getByCentruIdAndYear");

				LOG.debug("SQL PARAM: Centruid = " + idCentru);
				LOG.debug("SQL PARAM: An = " + an);
				statement.setLong(1, idCentru);
				statement.setInt(2, an);

				getResultSetFromQuery();
				if (resultSet.next()) {
					entry = VolumInstalatiiBuilder
							.createVolumInstalatii(resultSet);
				}
				return entry;
			}
		});
	}

	/**
	 * Uses the same binding as getEntryByCentruIdAndYear with a different statement key. When
	 * several rows match, only the first row in the statement's order is returned.
	 */
	public static VolumInstalatii getEntryByCentruIdAndLessThanYear(
			final long idCentu, final int an) throws DatabaseException {
		return (VolumInstalatii) AccessDB.executeSQL(new AccessDB("Get Volum Instalatie") {
			public Object doWork() throws SQLException, DatabaseException {
				VolumInstalatii entry = null;
				createStatementFromId("volumInstalatii.getByCentruIdWhereLessThanYear");

				LOG.debug("SQL PARAM: Centruid = " + idCentu);
				LOG.debug("SQL PARAM: An = " + an);
				statement.setLong(1, idCentu);
				statement.setInt(2, an);

				getResultSetFromQuery();
				if (resultSet.next()) {
					entry = VolumInstalatiiBuilder
							.createVolumInstalatii(resultSet);
				}
				return entry;
			}
		});
	}

	/**
	 * condSQL is passed to statement creation as text and no parameters are bound, so the
	 * statement depends on that string alone.
	 */
	public static VolumInstalatii[] getAll(final String condSQL)
			throws DatabaseException {

		Object obj = AccessDB
				.executeSQL(new AccessDB("Get all Volum Instalatii") {
					public Object doWork() throws SQLException,
							DatabaseException {
						List objList = new LinkedList();
						createStatementFromId("volumInstalatii.getAll",
								condSQL);
						getResultSetFromQuery();
						while (resultSet.next()) {
							objList.add(VolumInstalatiiBuilder
									.createVolumInstalatii(resultSet));
						}
						LOG.debug("GOT " + objList.size() + " item(s)");
						return objList;
					}
				});
		if (obj == null) {
			return new VolumInstalatii[0];
		}
		return (VolumInstalatii[]) ((List) obj).toArray(new VolumInstalatii[0]);
	}

	/**
	 * Inserts when the id is zero or below, after setting the id on the passed entry from
	 * getNextId. Nothing is returned, so callers read the new id from the entry itself.
	 */
	public static void save(final VolumInstalatii entry)
			throws DatabaseException {

		AccessDB.executeSQL(new AccessDB("Save Volum Instalatii") {
			public Object doWork() throws SQLException, DatabaseException {
				// Insert and update share this binding of fourteen parameters in this order with
				// the id last, so both statements must match it.
				int i = 0;
				if (entry.getId() <= 0) {
					entry.setId(getNextId("volumInstalatii.getNextId"));
					createStatementFromId("volumInstalatii.ins");
				} else {
					createStatementFromId("volumInstalatii.upd");
				}

				statement.setLong(++i, entry.getFilialaId());
				statement.setLong(++i, entry.getSucursalaId());
				statement.setLong(++i, entry.getSectieId());
				statement.setLong(++i, entry.getNrConsumatori());
				statement.setDouble(++i, entry.getStatii());
				statement.setDouble(++i, entry.getLea110());
				statement.setDouble(++i, entry.getLes110());
				statement.setDouble(++i, entry.getStatiiMt());
				statement.setDouble(++i, entry.getPa_pt());
				statement.setDouble(++i, entry.getLea_mt());
				statement.setDouble(++i, entry.getLes_mt());
				statement.setDate(++i, entry.getDataSave());
				statement.setInt(++i, entry.getAn());
				statement.setLong(++i, entry.getId());

				// The debug line is written before executeUpdate, so it appears even if the update
				// then fails.
				LOG.debug("Saved volum instalatii entry:" + entry.toString());

				statement.executeUpdate();
				return null;
			}
		});
	}

	/**
	 * The id is passed to createStatementFromId as text and also bound as parameter 1. Any id
	 * value, including zero or below, reaches the database.
	 */
	public static void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete volum instalatii") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("volumInstalatii.del", Long.toString(id));

				statement.setLong(1, id);
				statement.executeUpdate();
				LOG.debug("Deleted entry with id= " + id);
				return null;
			}
		});
	}

	/**
	 * Collects the first column of each row as an Integer, and the returned array keeps the
	 * statement's row order.
	 */
	public static Integer[] getAniVolumeInstalatii() throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get Ani Volume Instalatii") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("volumInstalatii.getAniVolumeInstalatii");
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(new Integer(resultSet.getInt(1)));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null) {
			return new Integer[0];
		}
		return (Integer[]) ((List) obj).toArray(new Integer[0]);
	}

}
