/*
 * Reads, counts, lists, saves and deletes users, manages the links between a user and selected
 * events, and compares users' IE levels. Every database method wraps its work in an anonymous
 * AccessDB whose doWork prepares a statement by key, binds parameters in order, runs it and maps
 * rows through UserBuilder or UserEvenimentInfoBuilder. AccessDB.executeSQL runs that work, and
 * its result is cast back. List methods turn the collected list into an array and return an empty
 * array when executeSQL returns null. The two level checks build on getUser(String) and turn a
 * database error into false.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.UserEvenimentInfo;
import ro.melsatia.common.types.builder.UserBuilder;
import ro.melsatia.common.types.builder.UserEvenimentInfoBuilder;

public class UserAccessDB {
	private final static Logger LOG = Logger.getLogger(UserAccessDB.class);

	private UserAccessDB() {

	}

	/**
	 * Counts the users that match the filter. The filter's condition text goes into the statement
	 * first, then its values are bound. The count is read from the first column of the first row,
	 * and 0 is returned when there is no row.
	 */
	public static long getUserCount(final IFilter sqlFilter)
			throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Get count Deranjamente") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("user.count",
						new String[] { sqlFilter.getSqlFilterCondition() });
				sqlFilter.bindStatement(statement);

				getResultSetFromQuery();
				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				closeResultSet();
				closeStatement();

				if (l == null) {
					l = new Long(0);
				}
				LOG.debug("RESULT: " + l);
				return l;
			}
		})).longValue();
	}

	/**
	 * Ids of zero or below return null at once. Otherwise the first matching row is built into a
	 * User, or null is returned if there is none.
	 */
	public static User getUser(final long id) throws DatabaseException {
		if (id <= 0) {
			return null;
		}
		return (User) AccessDB.executeSQL(new AccessDB("Get user") {
			public Object doWork() throws SQLException, DatabaseException {
				User user = null;
				createStatementFromId("user.getId");

				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);

				getResultSetFromQuery();
				if (resultSet.next()) {
					user = UserBuilder.createUser(resultSet);
				}
				LOG.debug("GOT " + user);

				return user;
			}
		});
	}

	/**
	 * A null username returns null without running a query. Otherwise the first row matched by
	 * username is returned, or null.
	 */
	public static User getUser(final String username) throws DatabaseException {
		if (username == null) {
			return null;
		}
		return (User) AccessDB.executeSQL(new AccessDB("Get user (by username)") {
			public Object doWork() throws SQLException, DatabaseException {
				User user = null;
				createStatementFromId("user.getUsername");

				LOG.debug("SQL PARAM: usermane = " + username);
				statement.setString(1, username);

				getResultSetFromQuery();
				if (resultSet.next()) {
					user = UserBuilder.createUser(resultSet);
				}
				LOG.debug("GOT " + user);

				return user;
			}
		});
	}

	/**
	 * All five values, including the row bounds converted with String.valueOf, are handed to
	 * createStatementFromId as strings, and nothing is bound afterwards, so the statement relies
	 * on them alone. For example, rows 1 to 20 arrive as "1" and "20".
	 */
	public static User[] getAllUser(final String cond,
			final String sortColumn, final String sortType,
			final long beginRowNr, final long endRowNr)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all user") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("user.getAll",
						new String[] { cond, sortColumn, sortType,
								String.valueOf(beginRowNr),
								String.valueOf(endRowNr) });

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(UserBuilder.createUser(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		// Guards a null result from executeSQL, so callers get an empty array instead.
		if (obj == null) {
			return new User[0];
		} else {
			return (User[]) ((List) obj).toArray(new User[0]);
		}
	}

	/**
	 * Works like the string version, but the condition comes from the filter and its values are
	 * bound once the statement is built, so bindStatement must come after createStatementFromId.
	 */
	public static User[] getAllUser(final IFilter filter,
			final String sortColumn, final String sortType,
			final long beginRowNr, final long endRowNr)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all users By Filter") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("user.getAllFilter", new String[] {
						filter.getSqlFilterCondition(), sortColumn, sortType,
						String.valueOf(beginRowNr), String.valueOf(endRowNr) });
				filter.bindStatement(statement);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(UserBuilder.createUser(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null) {
			return new User[0];
		} else {
			return (User[]) ((List) obj).toArray(new User[0]);
		}
	}

	/**
	 * Synchronized so that saves from this class run one at a time and the maximum-id lookup is
	 * not interleaved with another thread's insert.
	 */
	public static synchronized long saveUser(final User user)
			throws DatabaseException {
		Long userId = (Long) AccessDB.executeSQL(new AccessDB("Save user") {
			public Object doWork() throws SQLException, DatabaseException {
				// Because i is pre-incremented, the first value binds to parameter 1. The 40
				// attribute values follow in this fixed order and the id is parameter 41, for both
				// the insert and the update statement.
				int i = 0;
				// An id of zero or below marks a new user. Its id is set from getMaxId before the
				// insert statement is chosen, and the caller's User object receives that id.
				if (user.getId() <= 0) {
					user.setId(getMaxId("user.getMaxId"));
					createStatementFromId("user.ins");
				} else {
					createStatementFromId("user.upd");
				}

				// attrs
				statement.setString(++i, user.getUsername());
				statement.setString(++i, user.getFullName());
				// Boolean access flags are stored as 1 or 0, and the CC, LP, OD and admin flags
				// below follow the same pattern.
				statement.setLong(++i, user.isIeAccess() ? 1 : 0);
				statement.setLong(++i, user.getIeRole());
				statement.setString(++i, user.getIeRights());
				statement.setString(++i, "NULL");
				statement.setLong(++i, user.getIeLevel());
				statement.setLong(++i, user.getIeFilialaId());
				statement.setLong(++i, user.getIeSucursalaId());
				statement.setLong(++i, user.getIeCentruId());
				statement.setLong(++i, user.getIeFormatiaId());
				statement.setLong(++i, user.getIeCategoryId());
				statement.setLong(++i, user.isCcAccess() ? 1 : 0);
				statement.setLong(++i, user.getCcRole());
				statement.setString(++i, user.getCcRights());
				statement.setString(++i, user.getCcRapoarte());
				statement.setString(++i, user.getCcLocatiiSupl());
				statement.setLong(++i, user.getCcLevel());
				statement.setLong(++i, user.getCcFilialaId());
				statement.setLong(++i, user.getCcSucursalaId());
				statement.setLong(++i, user.getCcCentruId());
				statement.setLong(++i, user.getCcFormatiaId());
				statement.setLong(++i, user.getCcCategoryId());
				statement.setLong(++i, user.isLpAccess() ? 1 : 0);
				statement.setLong(++i, user.getLpRole());
				statement.setLong(++i, user.getLpLevel());
				statement.setLong(++i, user.getLpFilialaId());
				statement.setLong(++i, user.getLpSucursalaId());
				statement.setLong(++i, user.getLpCentruId());
				statement.setLong(++i, user.getLpFormatiaId());
				statement.setLong(++i, user.getLpCategoryId());
				statement.setLong(++i, user.isOdAccess() ? 1 : 0);
				statement.setLong(++i, user.getOdRole());
				statement.setString(++i, user.getOdRights());
				statement.setLong(++i, user.getOdFilialaD());
				statement.setLong(++i, user.getOdDedId());
				statement.setLong(++i, user.getOdDedLId());
				statement.setLong(++i, user.isAdmAccess() ? 1 : 0);
				statement.setString(++i, user.getAdmRights());
				statement.setLong(++i, user.getLocked());
				// where
				statement.setLong(++i, user.getId());
				statement.executeUpdate();
				LOG.debug("Saved user " + user);
				return new Long(user.getId());
			}
		});

		return userId.longValue();
	}

	/**
	 * Ids of zero or below are ignored without running a query.
	 */
	public static void deleteUser(final long id) throws DatabaseException {
		if (id <= 0) {
			return;
		}
		AccessDB.executeSQL(new AccessDB("Delete user") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("user.del");

				statement.setLong(1, id);
				statement.executeUpdate();
				LOG.debug("Deleted user with id: " + id);
				return null;
			}
		});
	}

	/**
	 * Replaces the user's event links. All existing links for the user are deleted first, then one
	 * row is inserted per event id, each tied to incidentId. Ids of zero or below are skipped and
	 * not counted, and a null array leaves only the deletion. For example, {5, 0, 7} inserts two
	 * rows and returns 2.
	 */
	public static int saveListaEvenimenteSelectate(final long incidentId,
			final long evenimenteId[], final String user)
			throws DatabaseException {
		Integer nrSaved = (Integer) AccessDB
				.executeSQL(new AccessDB("Save saveListaEvenimenteSelectate") {
					public Object doWork() throws SQLException,
							DatabaseException {
						createStatementFromId("userEvenimente.delAllByUser");
						statement.setString(1, user);
						statement.executeUpdate();
						LOG.debug("Deleted legaturi user evenimente cu user "
								+ user);

						// The insert statement is prepared once and reused for every event, with
						// all three parameters rebound each time.
						createStatementFromId("userEvenimente.saveLink");
						int saved = 0;
						if (evenimenteId != null) {
							for (int j = 0; j < evenimenteId.length; j++) {
								long evenimentId = evenimenteId[j];
								if (evenimentId > 0) {
									statement.setLong(1, incidentId);
									statement.setLong(2, evenimentId);
									statement.setString(3, user);
									statement.executeUpdate();
									saved++;
								}
							}
						}
						LOG.debug("Saved links for " + saved + " events");
						return new Integer(saved);
					}
				});
		return nrSaved.intValue();
	}

	/**
	 * Returns every link row for the username as a UserEvenimentInfo, or an empty array when
	 * executeSQL yields null.
	 */
	public static UserEvenimentInfo[] getLegaturi(final String username)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get Legaturi") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("userEvenimente.getAllByUser");

				statement.setString(1, username);
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(UserEvenimentInfoBuilder.createInfo(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null) {
			return new UserEvenimentInfo[0];
		} else {
			return (UserEvenimentInfo[]) ((List) obj)
					.toArray(new UserEvenimentInfo[0]);
		}
	}

	/**
	 * Deletes the user's event links through the userEvenimente.delByUser key, which is a
	 * different key from the delAllByUser used when saving links.
	 */
	public static void deleteLegaturiEvenimente(final String username)
			throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Delete user Evenimente ") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("userEvenimente.delByUser");

				statement.setString(1, username);
				statement.executeUpdate();
				LOG.debug("Deleted ");
				return null;
			}
		});
	}

	/**
	 * Returns true only when userToCheck's IE level number is strictly less than that of the user
	 * named userToCompare. For example, levels 1 and 2 give true, while 2 and 2 give false. An
	 * unknown username, or a DatabaseException (which is logged), gives false.
	 */
	public static boolean isNivelSuperior(User userToCheck, String userToCompare) {
		boolean result = false;
		try {
			User autor = getUser(userToCompare);
			if (autor != null)
			result = userToCheck.getIeLevel() < autor.getIeLevel();
		} catch (DatabaseException e) {
			LOG.error("Eroare la verificare nivel superior", e);
		}
		return result;
	}

	/**
	 * Works like isNivelSuperior but is also true for equal levels, so 2 and 2 give true and 3 and
	 * 2 give false. An unknown username, or a logged DatabaseException, gives false.
	 */
	public static boolean isSameOrHigherLevel(User userToCheck, String username) {
		boolean result = false;
		try {
			User autor = getUser(username);
			if (autor != null)
			result = userToCheck.getIeLevel() <= autor.getIeLevel();
		} catch (DatabaseException e) {
			LOG.error("Eroare la isSameOrHigherLevel", e);
		}
		return result;
	}

}
