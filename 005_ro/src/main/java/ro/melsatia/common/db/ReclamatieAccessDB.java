/*
 * Static database access for reclamatie records: paged and unpaged lists, counts, single lookups,
 * save, archive, link, retransmit, reassign and delete. Each method passes an anonymous AccessDB
 * subclass to AccessDB.executeSQL. Its doWork creates a statement from a named query id,
 * optionally with extra text values, then binds positional parameters and either reads resultSet
 * through ReclamatieBuilder or runs executeUpdate. The statement and resultSet fields used inside
 * doWork belong to that one AccessDB instance, so a statement must be created before any parameter
 * is bound. The write methods marked synchronized share one class-wide lock.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.builder.ReclamatieBuilder;

public class ReclamatieAccessDB {

	private final static Logger LOG = Logger
			.getLogger(ReclamatieAccessDB.class);

	/**
	 * Only static methods are used, so no instance is ever created.
	 */
	private ReclamatieAccessDB() {
	}

	// lista pt. list form , cu paginare
	public static ListResult<Reclamatie> getList(final Date dataStart,
			final String condSQL, final String orderColumn,
			final String orderType, final long beginRowNr, final long endRowNr)
			throws DatabaseException {
		// Paged list from the first date onward. condSQL, ordering and the row bounds go to
		// createStatementFromId as text, while dataStart is bound as parameter 1. The total is
		// read from TOTAL_COUNT on the first row only, so with no rows it stays 0 and an empty
		// list comes back.
		return (ListResult<Reclamatie>) AccessDB
				.executeSQL(new AccessDB("Get all reclamatii") {
					public Object doWork() throws SQLException,
							DatabaseException {
						createStatementFromId("reclamatie.getAllAndDate",
								new String[] { condSQL, orderColumn,
										orderType, String.valueOf(beginRowNr),
										String.valueOf(endRowNr) });
						// Binding has to follow createStatementFromId, because that call replaces
						// statement; the java.util.Date is converted through its millisecond
						// value.
						statement.setDate(1, new java.sql.Date(dataStart
								.getTime()));
						getResultSetFromQuery();

						List<Reclamatie> list = null;
						int total = 0;
						while (resultSet.next()) {
							// A null list marks the first row, so TOTAL_COUNT is read once and the
							// list is allocated only when a row exists.
							if (list == null) {
								total = resultSet.getInt("TOTAL_COUNT");
								list = new LinkedList<Reclamatie>();
							}
							list.add(ReclamatieBuilder
									.createReclamatie(resultSet));
						}
						// Callers get an empty list rather than null when the page has no rows.
						if (list == null) {
							list = new LinkedList();
						}
						LOG.debug("GOT " + list.size() + " item(s)");

						return new ListResult<Reclamatie>(list, total, 0);
					}
				});
	}

	/**
	 * Returns the first column of the first row of the count query, or 0 when the query yields no
	 * row.
	 */
	public static long getAllCount(final java.sql.Date dataStart,
			final String condSQL) throws DatabaseException {
		Long r = (Long) AccessDB.executeSQL(new AccessDB("Get all reclamatii") {
			public Object doWork() throws SQLException, DatabaseException {
				Long r = new Long(0);
				createStatementFromId("reclamatie.getAllAndDateCount",
						new String[] { condSQL });
				statement.setDate(1, dataStart);
				getResultSetFromQuery();
				if (resultSet.next()) {
					r = new Long(resultSet.getLong(1));
				}
				LOG.debug("GOT " + r);
				return r;
			}
		});

		return r.longValue();
	}

	/**
	 * Unpaged list filtered by condSQL and ordered by the given column and direction, all handed
	 * to createStatementFromId as text.
	 */
	public static Reclamatie[] getAll(final String condSQL,
			final String orderCollumn, final String orderType)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all reclamatii") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("reclamatie.getAll", new String[] {
						condSQL, orderCollumn, orderType });
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ReclamatieBuilder.createReclamatie(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");

				return objList;
			}
		});
		// A null result from executeSQL is turned into an empty array, so callers can always
		// iterate the result.
		if (obj == null) {
			return new Reclamatie[0];
		} else {
			return (Reclamatie[]) ((List) obj).toArray(new Reclamatie[0]);
		}
	}

	/**
	 * Same as getAll, but with two separate condition texts for the indexed query.
	 */
	public static Reclamatie[] getAllIndexed(final String condSQL1,
			final String condSQL2, final String orderCollumn,
			final String orderType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get all reclamatii Indexed") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("reclamatie.getAll_Indexed",
						new String[] { condSQL1, condSQL2, orderCollumn,
								orderType });
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ReclamatieBuilder.createReclamatie(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");

				return objList;
			}
		});
		if (obj == null) {
			return new Reclamatie[0];
		} else {
			return (Reclamatie[]) ((List) obj).toArray(new Reclamatie[0]);
		}
	}

	/**
	 * maxCount is converted to text and passed along with the conditions instead of being bound as
	 * a parameter.
	 */
	public static Reclamatie[] getAllMaxCount(final String condSQL1,
			final String condSQL2, final String orderCollumn,
			final String orderType, final int maxCount)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get all Max Count Reclamatii Indexed") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("reclamatie.getAllMaxCount_Indexed",
						new String[] { condSQL1, condSQL2, orderCollumn,
								orderType, String.valueOf(maxCount) });
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ReclamatieBuilder.createReclamatie(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");

				return objList;
			}
		});
		if (obj == null) {
			return new Reclamatie[0];
		} else {
			return (Reclamatie[]) ((List) obj).toArray(new Reclamatie[0]);
		}
	}

	/**
	 * The minute interval is passed as text next to the condition and ordering for the query of
	 * similar reclamatii.
	 */
	public static Reclamatie[] getReclamatiiAsemenea(final String condSQL,
			final int intervalMinute, final String orderCollumn,
			final String orderType) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get all reclamatii asemenea") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("reclamatie.getAllAsemenea", new String[] {
						condSQL, String.valueOf(intervalMinute), orderCollumn,
						orderType });
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ReclamatieBuilder.createReclamatie(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");

				return objList;
			}
		});
		if (obj == null) {
			return new Reclamatie[0];
		} else {
			return (Reclamatie[]) ((List) obj).toArray(new Reclamatie[0]);
		}
	}

	/**
	 * Returns null when no row matches; if several rows match, only the first is built.
	 */
	public static Reclamatie getById(final long id) throws DatabaseException {
		return (Reclamatie) AccessDB.executeSQL(new AccessDB("Get reclamatie") {
			public Object doWork() throws SQLException, DatabaseException {
				Reclamatie reclamatie = null;
				createStatementFromId("reclamatie.getId");
				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);
				getResultSetFromQuery();
				if (resultSet.next()) {
					reclamatie = ReclamatieBuilder.createReclamatie(resultSet);
				}

				LOG.debug("GOT " + reclamatie);
				return reclamatie;
			}
		});
	}

	/**
	 * Looks up by the linked object: resultObjectId is bound as parameter 1 and resultObjectType
	 * as parameter 2.
	 */
	public static Reclamatie getByResultIdAndReusultType(
			final long resultObjectId, final long resultObjectType)
			throws DatabaseException {
		return (Reclamatie) AccessDB.executeSQL(new AccessDB("Get reclamatie") {
			public Object doWork() throws SQLException, DatabaseException {
				Reclamatie reclamatie = null;
				createStatementFromId("reclamatie.getByResultIdAndReusultType");
				LOG.debug("SQL PARAM: resultObjectId = " + resultObjectId);
				LOG.debug("SQL PARAM: resultObjectType = " + resultObjectType);
				statement.setLong(1, resultObjectId);
				statement.setLong(2, resultObjectType);
				getResultSetFromQuery();
				if (resultSet.next()) {
					reclamatie = ReclamatieBuilder.createReclamatie(resultSet);
				}

				LOG.debug("GOT " + reclamatie);
				return reclamatie;
			}
		});
	}

	/**
	 * Inserts when isNew() is true and updates otherwise, with the same 35 parameters bound in
	 * both cases. The class lock keeps the id fetched from reclamatie.getNextId and the insert in
	 * one serialized call. Returns the id, which may have just been assigned to the passed object.
	 */
	public static synchronized long saveReclamatie(
			final Reclamatie reclamatie) throws DatabaseException {
		Long id = (Long) AccessDB.executeSQL(new AccessDB("Save reclamatie") {
			public Object doWork() throws SQLException, DatabaseException {
				int i = 0;
				if (reclamatie.isNew()) {
					// Only an id of exactly -1 triggers generation; a new record carrying any
					// other id is inserted with that id.
					if (reclamatie.getId() == -1) {
						// generate an id
						reclamatie.setId(getNextId("reclamatie.getNextId"));
					}
					createStatementFromId("reclamatie.ins");
				} else {
					createStatementFromId("reclamatie.upd");
				}
				// add params to statement
				this.statement.setLong(++i, reclamatie.getIdFiliala());
				this.statement.setLong(++i, reclamatie.getIdSucursala());
				this.statement.setLong(++i, reclamatie.getIdCentru());

				this.statement.setLong(++i, reclamatie.getObjectId());
				this.statement.setLong(++i, reclamatie.getObjectType());

				this.statement.setString(++i, reclamatie.getNumeClient());
				this.statement.setString(++i, reclamatie.getDenumireAgent());
				this.statement.setString(++i, reclamatie.getJudet());

				this.statement.setLong(++i, reclamatie.getCodMunicipiu());
				this.statement.setString(++i, reclamatie.getLocalitate());
				this.statement.setLong(++i, reclamatie.getCodLocalitate());
				this.statement.setString(++i, reclamatie.getLocalitate2());
				this.statement.setString(++i, reclamatie.getTipArtera());
				this.statement.setString(++i, reclamatie.getStrada());
				this.statement.setLong(++i, reclamatie.getCodStrada());

				this.statement.setLong(++i, reclamatie.getCodCIR());
				this.statement.setString(++i, reclamatie.getNr());
				this.statement.setString(++i, reclamatie.getZona());
				this.statement.setString(++i, reclamatie.getBloc());
				this.statement.setString(++i, reclamatie.getScara());
				this.statement.setString(++i, reclamatie.getEtaj());
				this.statement.setString(++i, reclamatie.getAp());

				this.statement.setString(++i, reclamatie.getFix());
				this.statement.setString(++i, reclamatie.getMobil());
				this.statement.setString(++i, reclamatie.getInterfon());
				this.statement.setString(++i, reclamatie.getPuncteReper());

				this.statement.setInt(++i, reclamatie.getContinutSesizare1());
				this.statement.setInt(++i, reclamatie.getContinutSesizare2());
				this.statement.setString(++i, reclamatie.getAltaSesizare());
				this.statement.setString(++i, reclamatie.getComentarii());

				this.statement.setTimestamp(++i, reclamatie.getData());

				this.statement.setString(++i, reclamatie.getAutor());
				// The boolean is stored as 1 or 0.
				this.statement.setInt(++i, reclamatie.isRetransmisa() ? 1 : 0);
				this.statement.setString(++i, reclamatie.getObservatii());

				// The id is bound last, at position 35, for both the insert and the update
				// statement.
				this.statement.setLong(++i, reclamatie.getId());

				// save in db
				statement.executeUpdate();

				LOG.debug("Saved reclamatie:" + reclamatie);
				return new Long(reclamatie.getId());
			}
		});
		return id.longValue();
	}

	/**
	 * Runs two updates in order inside one doWork: reclamatie.scoate for this id, then
	 * deranjament.resetPrimaReclamatieIdByReclamatieId for deranjament rows keyed by the same id.
	 */
	public static synchronized void scoateReclamatie(final Reclamatie reclamatie)
			throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Scoate reclamatie ") {
			public Object doWork() throws SQLException, DatabaseException {
				int i = 0;
				createStatementFromId("reclamatie.scoate");

				statement.setLong(1, reclamatie.getId());

				// save in db
				statement.executeUpdate();

				// createStatementFromId replaces statement, so the first update must already have
				// run before this call.
				createStatementFromId("deranjament.resetPrimaReclamatieIdByReclamatieId");
				statement.setLong(1, reclamatie.getId());

				// save in db
				statement.executeUpdate();

				LOG.debug("Reclamatie Scoasa:");
				return new Long(reclamatie.getId());
			}
		});
	}

	/**
	 * Sets the archive flag for every id in the array, using one statement that is re-bound for
	 * each id. An empty array runs no update.
	 */
	public static synchronized void changeArhivareStatus(
			final long[] idReclamatii, final boolean deArhivat,
			final String user) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Arhivare reclamatii ") {
			public Object doWork() throws SQLException, DatabaseException {
				// The timestamp is taken once before the loop, so every row in the batch gets the
				// same archive time.
				Timestamp dataArhivare = new Timestamp(System
						.currentTimeMillis());

				createStatementFromId("reclamatie.arhivare");
				for (int j = 0; j < idReclamatii.length; j++) {
					long idReclamatie = idReclamatii[j];
					// The position counter is reset for each id, so parameters 1 to 4 are rebound
					// on every pass.
					int i = 0;

					statement.setInt(++i, deArhivat ? 1 : 0);
					statement.setTimestamp(++i, dataArhivare);
					statement.setString(++i, user);
					statement.setLong(++i, idReclamatie);

					// save in db
					statement.executeUpdate();
				}
				LOG.debug("Arhivare Status changed");
				return null;
			}
		});
	}

	/**
	 * Uses the flag, time and user already stored on the object rather than computing them, with
	 * the same parameter order as the array version.
	 */
	public static synchronized void changeArhivareStatus(
			final Reclamatie reclamatie) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Arhivare reclamatie ") {
			public Object doWork() throws SQLException, DatabaseException {
				int i = 0;
				createStatementFromId("reclamatie.arhivare");

				statement.setInt(++i, reclamatie.isArhivata() ? 1 : 0);
				statement.setTimestamp(++i, reclamatie.getDataArhivare());
				statement.setString(++i, reclamatie.getUserArhivare());
				statement.setLong(++i, reclamatie.getId());

				// save in db
				statement.executeUpdate();

				LOG.debug("Arhivare Status changed");
				return new Long(reclamatie.getId());
			}
		});
	}

	/**
	 * Writes one link row per reclamatie id to the given object, all through a single reused
	 * statement.
	 */
	public static void saveLegaturi(final long[] reclamatiiId,
			final long objectId, final long objectType)
			throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Save legaturi reclamatii") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("reclamatie.saveLegaturi");
				for (int i = 0; i < reclamatiiId.length; i++) {
					statement.setLong(1, objectId);
					statement.setLong(2, objectType);
					statement.setLong(3, reclamatiiId[i]);

					// save in db
					statement.executeUpdate();
				}

				// object type 2: the first linked reclamatie is recorded on the deranjament
				if ((reclamatiiId.length > 0)
						&& (objectType == Reclamatie.LEGAT_LA_DERANJAMENT)) {
					createStatementFromId("deranjament.setIdPrimaReclamatie");
					statement.setLong(1, reclamatiiId[0]);
					statement.setLong(2, objectId);

					// save in db
					statement.executeUpdate();
				}

				return null;
			}
		});
	}

	/**
	 * Binds the destination code as parameter 1 and each reclamatie id as parameter 2, running one
	 * update per id.
	 */
	public static void retransmiteReclamatii(final long[] reclamatiiId,
			final long codCirDestinatie) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Retransmite reclamatii") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("reclamatie.retransmiteReclamatii");
				for (int i = 0; i < reclamatiiId.length; i++) {
					statement.setLong(1, codCirDestinatie);
					statement.setLong(2, reclamatiiId[i]);

					// save in db
					statement.executeUpdate();
				}

				return null;
			}
		});
	}

	/**
	 * Paged list for reallocation. idCe, judet, localitate and sat are bound, while ordering and
	 * row bounds go in as text. judet and localitate must be non-null because they are upper-cased
	 * directly. TOTAL_COUNT handling matches getList.
	 */
	public static ListResult<Reclamatie> getListPentruRealocare(
			final long idCe, final String judet, final String localitate,
			final String sat, final String orderColumn, final String orderType,
			final long beginRowNr, final long endRowNr) throws DatabaseException {
		return (ListResult<Reclamatie>) AccessDB
				.executeSQL(new AccessDB("Get all reclamatii pentru realocare") {
					public Object doWork() throws SQLException,
							DatabaseException {
						createStatementFromId(
								"reclamatie.getAllRealocare",
								new String[] { orderColumn, orderType,
										String.valueOf(beginRowNr),
										String.valueOf(endRowNr) });
						statement.setLong(1, idCe);
						statement.setString(2, judet.toUpperCase());
						statement.setString(3, localitate.toUpperCase());
						// sat is bound twice, at positions 4 and 5, and null becomes an empty
						// string in both.
						statement.setString(4,
								sat == null ? "" : sat.toUpperCase());
						statement.setString(5,
								sat == null ? "" : sat.toUpperCase());
						getResultSetFromQuery();

						List<Reclamatie> list = null;
						int total = 0;
						while (resultSet.next()) {
							if (list == null) {
								total = resultSet.getInt("TOTAL_COUNT");
								list = new LinkedList<Reclamatie>();
							}
							list.add(ReclamatieBuilder
									.createReclamatie(resultSet));
						}
						if (list == null) {
							list = new LinkedList();
						}
						LOG.debug("GOT " + list.size() + " item(s)");

						return new ListResult<Reclamatie>(list, total, 0);
					}
				});
	}

	/**
	 * Moves each id to the given filiala, sucursala and centru with a fixed note text, creating a
	 * new statement per id. Returns the sum of the affected-row counts: 3 ids that each update one
	 * row give 3. Array elements must be non-null, because each is unboxed for setLong.
	 */
	public static Integer corectieReclamatii(final Long[] idReclamatii, final long toFiliala,
			final long toSucursala, final long toCentru) throws DatabaseException {
		return (Integer) AccessDB
				.executeSQL(new AccessDB("Corectie alocare reclamatii") {
					public Object doWork() throws SQLException, DatabaseException {
						int i=0;
						for (Long idReclamatie : idReclamatii) {							
							createStatementFromId(
									"reclamatie.realocareReclamatie");
							statement.setLong(1, toFiliala);
							statement.setLong(2, toSucursala);
							statement.setLong(3, toCentru);
							statement.setString(4, "repartizata centru dupa municipiu");
							statement.setLong(5, idReclamatie);
							i += statement.executeUpdate();
						}						
						return i;
					}
				});
	}

	/**
	 * Runs reclamatie.del for the single id.
	 */
	public static void delete(final long id) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete reclamatie") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("reclamatie.del");
				statement.setLong(1, id);

				// save in db
				statement.executeUpdate();
				LOG.debug("Deleted reclamatie with id: " + id);
				return null;
			}
		});
	}

	/**
	 * Uses the same reclamatie.getNextId query as saveReclamatie. Returns the first column of the
	 * first row, or 0 when the query yields no row.
	 */
	public static long getNextId() throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Get Next ID") {
			public Object doWork() throws SQLException, DatabaseException {

				createStatementFromId("reclamatie.getNextId");

				getResultSetFromQuery();

				Long result = new Long(0);

				if (resultSet.next()) {
					result = new Long(resultSet.getLong(1));
				}

				return result;
			}
		})).longValue();
	}

}
