/*
 * Looks up address data (counties, localities, municipalities, street types and streets) through
 * named SQL queries and turns each result row into a domain object. Every public method builds an
 * anonymous AccessDB whose doWork prepares the statement by query id, binds parameters, reads the
 * result set and returns a LinkedList, which AccessDB.executeSQL runs and hands back. Text
 * searches wrap the term in '%' for pattern matching, and some also pass a caller-built condition
 * string. Methods that return arrays turn a null result into an empty array. The list of street
 * types is kept in a static field shared by all callers.
 */
package ro.melsatia.lpod.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.adrese.openscgimpl.LocalitateBuilder;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.types.builder.StradaBuilder;
import ro.melsatia.lpod.obj.open.Artera;

/**
 * DB Access pentru adrese: judete, localitati, artere si strazi
 * 
 */
public class OpenDB {
	private static final Logger LOG = Logger.getLogger(OpenDB.class);

	/**
	 * Constructor privat
	 */
	private OpenDB() {
	}

	/**
	 * Cauta o localitatea dupa nume
	 * 
	 * @param whatToSearch
	 * @param condSql
	 * @return List
	 * @throws DatabaseException
	 */
	public static List searchLocalitate(final String whatToSearch, final String condSql) throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search localitate") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				final List objList = new LinkedList();

				// condSql is passed to createStatementFromId together with the query id, not bound
				// as a ? parameter.
				createStatementFromId("open.searchLocalitate", condSql);
				// The term is trimmed, upper-cased and wrapped in '%', so " cluj " becomes
				// "%CLUJ%"; a null whatToSearch throws NullPointerException here.
				statement.setString(1, '%' + whatToSearch.trim().toUpperCase() + '%');
				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		// The list is returned as it comes back from executeSQL, without the null-to-empty
		// handling that the array-returning methods apply.
		return (List) AccessDB.executeSQL(accessDB);
	}

	/**
	 * Cauta o localitate dupa nume
	 * 
	 * @param municipiu
	 * @param whatToSearch
	 * @param condSql
	 * @return List
	 * @throws DatabaseException
	 */
	public static List searchLocalitate2(final String municipiu, final String whatToSearch, final String condSql)
			throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search localitate2") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				final List objList = new LinkedList();

				createStatementFromId("open.searchLocalitate2", condSql);
				// Parameter order follows the query: 1 is the municipality pattern and 2 is the
				// locality pattern, both trimmed, upper-cased and wrapped in '%'.
				statement.setString(1, '%' + municipiu.trim().toUpperCase() + '%');
				statement.setString(2, '%' + whatToSearch.trim().toUpperCase() + '%');
				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		return (List) AccessDB.executeSQL(accessDB);
	}

	/**
	 * Cauta o artera dupa nume
	 * 
	 * @param localitate
	 * @param tipArtera
	 * @param denumire
	 * @return List
	 * @throws DatabaseException
	 */
	public static List searchArtere(final String localitate, final String tipArtera, final String denumire)
			throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search artere ") {
			public Object doWork() throws SQLException, DatabaseException {
				// A null or empty filter becomes "%", so that criterion matches any value instead
				// of failing; a given value is wrapped in '%' but not trimmed.
				final String innerLocalitate = (localitate == null || localitate.length() == 0)
						? "%"
						: '%' + localitate + '%';
				final String innerTipArtera = (tipArtera == null || tipArtera.length() == 0)
						? "%"
						: '%' + tipArtera + '%';
				final String innerDenumire = (denumire == null || denumire.length() == 0)
						? "%"
						: '%' + denumire + '%';

				LOG.debug("LOCALITATE = " + innerLocalitate);
				LOG.debug("TIP ARTERA = " + innerTipArtera);
				LOG.debug("NUME STRADA = " + innerDenumire);

				final List objList = new LinkedList();
				createStatementFromId("open.searchArtere");

				// Spaces in the locality become wildcards, so "Cluj Napoca" is bound as
				// "%Cluj%Napoca%" and also matches text between the words.
				statement.setString(1, innerLocalitate.replace(' ', '%'));
				statement.setString(2, innerTipArtera);
				// Only the street name is upper-cased; the locality and street-type patterns keep
				// the caller's case.
				statement.setString(3, innerDenumire.toUpperCase());

				getResultSetFromQuery();

				while (resultSet.next()) {
					final Artera strada = new Artera();
					// Column 1 of the row is the street type and column 2 is the name; no other
					// columns are read.
					strada.setTipArtera(resultSet.getString(1));
					strada.setDenumire(resultSet.getString(2));

					objList.add(strada);
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		return (List) AccessDB.executeSQL(accessDB);
	}

	/**
	 * Cache for getTipuriArtera, filled on first use and then shared, as the same list instance,
	 * by all callers.
	 */
	private static List tipuriArtera = null;

	/**
	 * Obtine tipurile de artere cunoscute de sistem
	 * 
	 * @return List
	 * @throws DatabaseException
	 */
	public static List getTipuriArtera() throws DatabaseException {
		// A null or empty cache triggers a query, so an empty result is never kept and the next
		// call queries again.
		if (tipuriArtera == null || tipuriArtera.size() == 0) {
			final AccessDB accessDB = new AccessDB("Get tipuri Artera") {
				public Object doWork() throws SQLException, DatabaseException {
					final List objList = new LinkedList();
					createStatementFromId("open.getTipuriArtere");
					getResultSetFromQuery();

					while (resultSet.next()) {
						objList.add(resultSet.getString(1));
					}

					LOG.debug("GOT " + objList.size() + " item(s)");
					return objList;
				}
			};

			// The list stored here is the one returned to every caller, so a caller that changes
			// it changes the cache.
			tipuriArtera = (List) AccessDB.executeSQL(accessDB);
		}

		return tipuriArtera;
	}

	/**
	 * Obtine lista tuturor judetelor
	 * 
	 * @return Localitate[]
	 * @throws DatabaseException
	 */
	public static Localitate[] getJudete() throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Get judete") {
			public Object doWork() throws SQLException, DatabaseException {
				final List objList = new LinkedList();

				createStatementFromId("open.listjudete");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		Object obj = AccessDB.executeSQL(accessDB);
		// A null from executeSQL becomes an empty array, so callers can iterate without a null
		// check.
		if (obj == null) {
			return new Localitate[0];
		} else {
			// toArray fails with ArrayStoreException if the list holds anything other than
			// Localitate.
			return (Localitate[]) ((List) obj).toArray(new Localitate[0]);
		}
	}

	/**
	 * Cauta localitatile dupa codul municipiului
	 * 
	 * @param codMunicipiu
	 * @return Localitate[]
	 * @throws DatabaseException
	 */
	public static Localitate[] searchLocalitate(final long codMunicipiu) throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search localitate") {
			public Object doWork() throws SQLException, DatabaseException {
				final List objList = new LinkedList();

				LOG.debug("codMunicipiu = " + codMunicipiu);

				createStatementFromId("open.searchLocalitateByCodMun");
				// Unlike the name searches, this one binds the municipality code as a number, with
				// no pattern.
				statement.setLong(1, codMunicipiu);
				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		Object obj = AccessDB.executeSQL(accessDB);
		if (obj == null) {
			return new Localitate[0];
		} else {
			return (Localitate[]) ((List) obj).toArray(new Localitate[0]);
		}
	}

	/**
	 * Cauta municipii 
	 * 
	 * @param whatToSearch
	 * @param condSql
	 * @param beginRowIndex
	 * @param maxCount
	 * @return Localitate[]
	 * @throws DatabaseException
	 */
	public static Localitate[] searchMunicipiu(final String whatToSearch, final String condSql,
			final int beginRowIndex, final int maxCount) throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search localitate") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				final List objList = new LinkedList();

				// The condition and a row window go to statement creation as text; with
				// beginRowIndex 20 and maxCount 10, the values passed are "20" and "30".
				createStatementFromId("open.searchMunicipiu", new String[] { condSql,
						String.valueOf(beginRowIndex), String.valueOf(beginRowIndex + maxCount) });
				statement.setString(1, '%' + whatToSearch.trim().toUpperCase() + '%');
				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		};

		Object obj = AccessDB.executeSQL(accessDB);
		if (obj == null) {
			return new Localitate[0];
		} else {
			return (Localitate[]) ((List) obj).toArray(new Localitate[0]);
		}
	}

	/**
	 * Cauta strazile dupa codul localitatii
	 * 
	 * @param codLocalitate
	 * @return Strada[]
	 * @throws DatabaseException
	 */
	public static Strada[] searchStrazi(final long codLocalitate) throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Search strada ") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("COD LOCALITATE = " + codLocalitate);

				final List objList = new LinkedList();
				// Streets are built by StradaBuilder from each row; an unknown code gives an empty
				// array, not null.
				createStatementFromId("open.searchStraziByCodLocalitate");
				statement.setLong(1, codLocalitate);
				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(StradaBuilder.createStrada(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");

				return objList;
			}
		};

		Object obj = AccessDB.executeSQL(accessDB);
		if (obj == null) {
			return new Strada[0];
		} else {
			return (Strada[]) ((List) obj).toArray(new Strada[0]);
		}
	}

	/**
	 * Obtine strada din baza de date
	 * 
	 * @param cod
	 * @return Strada
	 * @throws DatabaseException
	 */
	public static Strada getStrada(final long cod) throws DatabaseException {
		final AccessDB accessDB = new AccessDB("Get Strada ") {
			public Object doWork() throws SQLException, DatabaseException {
				Strada strada = null;

				createStatementFromId("open.getStradaByCod");
				statement.setLong(1, cod);

				getResultSetFromQuery();
				// Only the first row is used; if no row matches, strada stays null and the method
				// returns null.
				if (resultSet.next()) {
					strada = StradaBuilder.createStrada(resultSet);
				}

				LOG.debug("GOT " + strada);

				return strada;
			}
		};

		Object obj = AccessDB.executeSQL(accessDB);
		// The result is cast without a null check, so a missing street reaches the caller as null.
		return (Strada) obj;
	}
}
