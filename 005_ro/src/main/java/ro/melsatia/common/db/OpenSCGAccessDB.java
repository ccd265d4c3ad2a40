/*
 * Runs read-only lookups of streets, localities, counties, clients, consumption places, service
 * orders and overdue invoices, each chosen by a named query id. Every public static method passes
 * an anonymous AccessDB to executeSQL or executeSQLOnOpenSCG. Its doWork creates the statement
 * from the id, binds parameters in placeholder order, calls getResultSetFromQuery, and collects
 * rows into a List or a single Long or object. The caller then turns that into a typed array,
 * using an empty array when the result is null, or into a primitive long. The only state shared
 * across calls is the static tipuriArtera cache.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Client;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.ConsultareClientBuilder;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.types.OrdinServiciu;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.types.builder.ClientBuilder;
import ro.melsatia.common.types.builder.FacturaBuilder;
import ro.melsatia.common.types.builder.LocConsumOpenBuilder;
import ro.melsatia.common.types.builder.LocalitateBuilder;
import ro.melsatia.common.types.builder.OrdinServiciuBuilder;
import ro.melsatia.common.types.builder.StradaBuilder;

public class OpenSCGAccessDB {
	/**
	 * Each query logs its bound values and row count at debug level, so enabling debug for this
	 * class shows the exact LIKE patterns sent.
	 */
	private static final Logger LOG = Logger.getLogger(OpenSCGAccessDB.class);

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private OpenSCGAccessDB() {
	}

	/**
	 * Finds streets whose locality, artery type and name contain the given fragments, and builds
	 * each row into a full Strada through StradaBuilder. It never returns null: a null result from
	 * executeSQL becomes an empty array.
	 */
	public static Strada[] searchStrada(final String localitate,
			final String tipArtera, final String numeStrada)
			throws DatabaseException {
		// The code below treats the value executeSQL returns as the List built by doWork, or as
		// null.
		Object obj = AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				// A null or empty argument becomes "%", which matches anything. Otherwise the
				// value is wrapped, so "Mare" becomes "%Mare%". The same rule applies to the two
				// patterns below.
				String innerLocalitate = localitate != null
						&& localitate.length() != 0 ? "%" + localitate + "%"
						: "%";
				String innerTipArtera = tipArtera != null
						&& tipArtera.length() != 0 ? "%" + tipArtera + "%"
						: "%";
				String innerNumeStrada = numeStrada != null
						&& numeStrada.length() != 0 ? "%" + numeStrada + "%"
						: "%";
				LOG.debug("LOCALITATE = " + innerLocalitate);
				LOG.debug("TIP ARTERA = " + innerTipArtera);
				LOG.debug("NUME STRADA = " + innerNumeStrada);

				List objList = new LinkedList();
				// The statement must exist before binding, and getResultSetFromQuery must run
				// before resultSet is read. This order holds in every doWork in this class.
				createStatementFromId("openSCG.searchStrada");
				// Only the locality pattern has its inner spaces widened to wildcards, so "Cluj
				// Napoca" becomes "%Cluj%Napoca%" and also matches extra text between the words.
				// The artery type is bound unchanged, and only the street name is upper-cased.
				statement.setString(1, innerLocalitate.replace(' ', '%'));
				statement.setString(2, innerTipArtera);
				statement.setString(3, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(StradaBuilder.createStrada(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Strada[0];
		return (Strada[]) ((List) obj).toArray(new Strada[0]);
	}

	/**
	 * Builds the same three patterns as searchStrada but runs openSCG.searchStraziDistincte,
	 * keeping only artery type and name per row.
	 */
	public static Strada[] searchStraziDistincte(final String localitate,
			final String tipArtera, final String numeStrada)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				String innerLocalitate = localitate != null
						&& localitate.length() != 0 ? "%" + localitate + "%"
						: "%";
				String innerTipArtera = tipArtera != null
						&& tipArtera.length() != 0 ? "%" + tipArtera + "%"
						: "%";
				String innerNumeStrada = numeStrada != null
						&& numeStrada.length() != 0 ? "%" + numeStrada + "%"
						: "%";
				LOG.debug("LOCALITATE = " + innerLocalitate);
				LOG.debug("TIP ARTERA = " + innerTipArtera);
				LOG.debug("NUME STRADA = " + innerNumeStrada);

				List objList = new LinkedList();
				createStatementFromId("openSCG.searchStraziDistincte");
				statement.setString(1, innerLocalitate.replace(' ', '%'));
				statement.setString(2, innerTipArtera);
				statement.setString(3, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();
				while (resultSet.next()) {
					// Only columns 1 and 2 are read. Every other Strada property keeps whatever a
					// new Strada holds.
					Strada strada = new Strada();
					strada.setTipArtera(resultSet.getString(1));
					strada.setDenumire(resultSet.getString(2));
					objList.add(strada);
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Strada[0];
		return (Strada[]) ((List) obj).toArray(new Strada[0]);
	}

	/**
	 * Returns one page of streets inside an exact municipality and locality. beginRowIndex and
	 * maxCount pick the window.
	 */
	public static Strada[] searchStrazi(final String municipiu,
			final String localitate, final String tipArtera,
			final String numeStrada, final int beginRowIndex, final int maxCount)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				// municipiu and localitate must be non-null. They are upper-cased but not wrapped
				// in wildcards, so they match as given, unlike the two patterns below.
				String innerMunicipiu = municipiu.toUpperCase();
				String innerLocalitate = localitate.toUpperCase();
				String innerTipArtera = tipArtera != null
						&& tipArtera.length() != 0 ? "%" + tipArtera + "%"
						: "%";
				String innerNumeStrada = numeStrada != null
						&& numeStrada.length() != 0 ? "%" + numeStrada + "%"
						: "%";
				LOG.debug("MUNICIPIU = " + innerMunicipiu);
				LOG.debug("LOCALITATE = " + innerLocalitate);
				LOG.debug("TIP ARTERA = " + innerTipArtera);
				LOG.debug("NUME STRADA = " + innerNumeStrada);

				List objList = new LinkedList();
				// The window bounds go into createStatementFromId as text, not as bound
				// parameters. For example, beginRowIndex 20 and maxCount 10 pass "20" and "30".
				// Bound parameters 1 to 4 are set below.
				createStatementFromId(
						"openSCG.searchStrazi2",
						new String[] { String.valueOf(beginRowIndex),
								String.valueOf(beginRowIndex + maxCount) });
				statement.setString(1, innerMunicipiu);
				statement.setString(2, innerLocalitate);
				statement.setString(3, innerTipArtera);
				statement.setString(4, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();
				while (resultSet.next()) {
					Strada strada = new Strada();
					strada.setTipArtera(resultSet.getString(1));
					strada.setDenumire(resultSet.getString(2));
					objList.add(strada);
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Strada[0];
		return (Strada[]) ((List) obj).toArray(new Strada[0]);
	}

	/**
	 * Lists every street of one locality code, each built through StradaBuilder.
	 */
	public static Strada[] searchStrazi(final long codLocalitate)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("COD LOCALITATE = " + codLocalitate);

				List objList = new LinkedList();
				createStatementFromId("openSCG.searchStraziByCodLocalitate");
				statement.setLong(1, codLocalitate);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(StradaBuilder.createStrada(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Strada[0];
		return (Strada[]) ((List) obj).toArray(new Strada[0]);
	}

	/**
	 * Lists consumption places for a street code through executeSQLOnOpenSCG, turning each row
	 * into a LocConsumOpen with LocConsumOpenBuilder.createNLC.
	 */
	public static LocConsumOpen[] searchLocConsum(final long codStrada)
			throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Search locuri consum ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("COD strada = " + codStrada);

				List objList = new LinkedList();
				createStatementFromId("openSCG.searchLocuriConsum");
				statement.setLong(1, codStrada);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocConsumOpenBuilder.createNLC(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new LocConsumOpen[0];
		return (LocConsumOpen[]) ((List) obj)
				.toArray(new LocConsumOpen[0]);
	}

	/**
	 * Counts the rows behind searchStrazi. It binds the same four values, prepared the same way
	 * and in the same order, so the count can size the pages that method returns.
	 */
	public static long searchStraziCount(final String municipiu,
			final String localitate, final String tipArtera,
			final String numeStrada) throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Search localitate 2") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				String innerMunicipiu = municipiu.toUpperCase();
				String innerLocalitate = localitate.toUpperCase();
				String innerTipArtera = tipArtera != null
						&& tipArtera.length() != 0 ? "%" + tipArtera + "%"
						: "%";
				String innerNumeStrada = numeStrada != null
						&& numeStrada.length() != 0 ? "%" + numeStrada + "%"
						: "%";
				LOG.debug("MUNICIPIU = " + innerMunicipiu);
				LOG.debug("LOCALITATE = " + innerLocalitate);
				LOG.debug("TIP ARTERA = " + innerTipArtera);
				LOG.debug("NUME STRADA = " + innerNumeStrada);

				createStatementFromId("openSCG.searchStrazi2Count");
				statement.setString(1, innerMunicipiu);
				statement.setString(2, innerLocalitate);
				statement.setString(3, innerTipArtera);
				statement.setString(4, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();
				Long l = null;
				// Only the first row's first column is read. With no row the count is 0, so the
				// method never returns a negative or missing value from an empty result.
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null)
					l = new Long(0L);
				LOG.debug("RESULT: " + l);
				return l;
			}
		})).longValue();
	}

	/**
	 * Lists the service orders for one NLC through executeSQLOnOpenSCG, building each with
	 * OrdinServiciuBuilder.
	 */
	public static OrdinServiciu[] getOrdineServiciu(final long NLC)
			throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Get Ordine Serviciu") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("NLC = " + NLC);

				List objList = new LinkedList();
				createStatementFromId("openSCG.getOrdineServiciu");
				statement.setLong(1, NLC);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(OrdinServiciuBuilder.createOrdinServiciu(
							resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new OrdinServiciu[0];
		return (OrdinServiciu[]) ((List) obj)
				.toArray(new OrdinServiciu[0]);
	}

	/**
	 * Returns the first street with the given code, or null when no row matches. The result of
	 * executeSQL is cast directly, with no empty-array fallback.
	 */
	public static Strada getStrada(final long cod) throws DatabaseException {
		return (Strada) AccessDB.executeSQL(new AccessDB("Get Strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				Strada strada = null;
				createStatementFromId("openSCG.getStradaByCod");
				statement.setLong(1, cod);

				getResultSetFromQuery();
				if (resultSet.next()) {
					strada = StradaBuilder.createStrada(resultSet);
				}
				LOG.debug("GOT " + strada);
				return strada;
			}
		});
	}

	/**
	 * Looks up a single code from an exact address. The five arguments are bound as given, with no
	 * trimming, case change or wildcards.
	 */
	public static long getCodOficomFrom(final String localitate,
			final String tipArtera, final String denStrada, final long nr,
			final String duplicador) throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Get Cod Oficom") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("LOCALITATE = " + localitate);
				LOG.debug("TIP_ARTERA = " + tipArtera);
				LOG.debug("STRADA     = " + denStrada);
				LOG.debug("NR         = " + nr);
				LOG.debug("DUPLICADOR = " + duplicador);

				Long result = null;
				createStatementFromId("openSCG.getCodOficomFrom");
				statement.setString(1, localitate);
				statement.setString(2, tipArtera);
				statement.setString(3, denStrada);
				statement.setLong(4, nr);
				statement.setString(5, duplicador);

				getResultSetFromQuery();
				if (resultSet.next()) {
					result = new Long(resultSet.getLong(1));
				}
				// No matching row yields 0, so callers get 0 rather than an exception when the
				// address is unknown.
				if (result == null) {
					result = new Long(0L);
				}
				LOG.debug("GOT " + result);
				return result;
			}
		})).longValue();
	}

	/**
	 * Same single-value pattern as getCodOficomFrom, keyed only by street code. It returns 0 when
	 * no row is found.
	 */
	public static long getCodOficomFromOurTable(final long codStrada)
			throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Get Cod Oficom From Our Table ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("COD STRADA = " + codStrada);

				Long result = null;
				createStatementFromId("openSCG.getCodOficomFromOurTable");
				statement.setLong(1, codStrada);

				getResultSetFromQuery();
				if (resultSet.next()) {
					result = new Long(resultSet.getLong(1));
				}
				if (result == null) {
					result = new Long(0L);
				}
				LOG.debug("GOT " + result);
				return result;
			}
		})).longValue();
	}

	/**
	 * Searches clients through executeSQLOnOpenSCG. condition is passed as the only element of the
	 * array given to createStatementFromId, alongside the query id.
	 */
	public static Client[] searchClient(final String whatToSearch,
			final String condition) throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Search client ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("WHAT = " + whatToSearch);

				List objList = new LinkedList();
				createStatementFromId("openSCG.searchClient",
						new String[] { condition });

				// A null search text becomes "", so the bound pattern is "%%" and matches every
				// row the condition allows. " pop " becomes "%POP%".
				String innerWhat = whatToSearch != null ? whatToSearch.trim()
						.toUpperCase() : "";
				statement.setString(1, "%" + innerWhat + "%");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ClientBuilder.createClient(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Client[0];
		return (Client[]) ((List) obj).toArray(new Client[0]);
	}

	/**
	 * Returns the first client built for the NLC, or null when the result is null or empty.
	 */
	public static Client getClientByNLC(final long nlc) throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Search client ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("NLC= " + nlc);

				List objList = new LinkedList();
				createStatementFromId("openSCG.getClientByNlc");

				statement.setLong(1, nlc);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ClientBuilder.createClient(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		// the query yields a list; the first entry is the requested client
		List clients = (List) obj;
		if (clients == null || clients.isEmpty())
			return null;
		return (Client) clients.get(0);
	}

	/**
	 * Cache for getTipuriArtera. It stays null until the first call, and an empty array means the
	 * next call queries again.
	 */
	private static String[] tipuriArtera = null;

	/**
	 * Loads the artery types once and returns the same array on later calls. Column 1 of each row
	 * becomes one entry.
	 */
	public static String[] getTipuriArtera() throws DatabaseException {
		// Both null and length 0 trigger a reload, so an empty result is never kept as the cached
		// answer.
		if ((tipuriArtera == null) || (tipuriArtera.length == 0)) {
			Object obj = AccessDB.executeSQL(new AccessDB("Get tipuri Artera") {
				@Override
				public Object doWork() throws SQLException, DatabaseException {
					List objList = new LinkedList();
					createStatementFromId("openSCG.getTipuriArtere");

					getResultSetFromQuery();
					while (resultSet.next()) {
						objList.add(resultSet.getString(1));
					}
					LOG.debug("GOT " + objList.size() + " item(s)");
					return objList;
				}
			});
			if (obj == null)
				tipuriArtera = new String[0];
			else {
				tipuriArtera = (String[]) ((List) obj)
						.toArray(new String[0]);
			}
		}

		return tipuriArtera;
	}

	/**
	 * Lists counties through openSCG.listjudete, building each row as a Localitate with
	 * LocalitateBuilder.
	 */
	public static Localitate[] getJudete() throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search localitate") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				List objList = new LinkedList();
				createStatementFromId("openSCG.listjudete");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Localitate[0];
		return (Localitate[]) ((List) obj)
				.toArray(new Localitate[0]);
	}

	/**
	 * Searches localities by a contained name fragment plus an extra condition. whatToSearch must
	 * be non-null, since it is trimmed before binding.
	 */
	public static Localitate[] searchLocalitate(final String whatToSearch,
			final String condSql) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search localitate") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				List objList = new LinkedList();
				// This overload passes condSql as a single string, while the paged searches pass
				// an array.
				createStatementFromId("openSCG.searchLocalitate", condSql);
				statement.setString(1, "%" + whatToSearch.trim().toUpperCase()
						+ "%");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Localitate[0];
		return (Localitate[]) ((List) obj)
				.toArray(new Localitate[0]);
	}

	/**
	 * Returns one page of municipalities. condSql, the first row index and the end index travel
	 * together in the array given to createStatementFromId.
	 */
	public static Localitate[] searchMunicipiu(final String whatToSearch,
			final String condSql, final int beginRowIndex, final int maxCount)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search MUNICIPIU") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				List objList = new LinkedList();
				// The array order is condition, start, end. For example, beginRowIndex 0 and
				// maxCount 25 pass "0" and "25" after condSql.
				createStatementFromId(
						"openSCG.searchMunicipiu",
						new String[] { condSql,
								String.valueOf(beginRowIndex),
								String.valueOf(beginRowIndex + maxCount) });
				statement.setString(1, "%" + whatToSearch.trim().toUpperCase()
						+ "%");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Localitate[0];
		return (Localitate[]) ((List) obj)
				.toArray(new Localitate[0]);
	}

	/**
	 * Counts the municipalities searchMunicipiu would page through, using the same condSql and the
	 * same upper-cased "%...%" pattern.
	 */
	public static long searchMunicipiuCount(final String whatToSearch,
			final String condSql) throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Seach municipiu count") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("openSCG.searchMunicipiuCount", condSql);
				statement.setString(1, "%" + whatToSearch.trim().toUpperCase()
						+ "%");

				getResultSetFromQuery();
				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null)
					l = new Long(0L);
				LOG.debug("RESULT: " + l);
				return l;
			}
		})).longValue();
	}

	/**
	 * Returns one page of localities whose municipality and name both contain the given fragments.
	 * Both strings must be non-null.
	 */
	public static Localitate[] searchLocalitate2(final String municipiu,
			final String whatToSearch, final int beginRowIndex,
			final int maxCount) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search localitate 2") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("WHAT TO SEARCH = " + whatToSearch);

				List objList = new LinkedList();
				createStatementFromId(
						"openSCG.searchLocalitate2",
						new String[] { String.valueOf(beginRowIndex),
								String.valueOf(beginRowIndex + maxCount) });
				// Both fragments are trimmed, upper-cased and wrapped, so " alba " becomes
				// "%ALBA%".
				statement.setString(1, "%" + municipiu.trim().toUpperCase()
						+ "%");
				statement.setString(2, "%" + whatToSearch.trim().toUpperCase()
						+ "%");

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Localitate[0];
		return (Localitate[]) ((List) obj)
				.toArray(new Localitate[0]);
	}

	/**
	 * Lists the localities belonging to one municipality code.
	 */
	public static Localitate[] searchLocalitate(final long codMunicipiu)
			throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Search localitate") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				LOG.debug("codMunicipiu = " + codMunicipiu);
				createStatementFromId("openSCG.searchLocalitateByCodMun");
				statement.setLong(1, codMunicipiu);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Localitate[0];
		return (Localitate[]) ((List) obj)
				.toArray(new Localitate[0]);
	}

	/**
	 * Counts the rows behind searchLocalitate2, binding the same two patterns in the same order.
	 * It returns 0 when the query yields no row.
	 */
	public static long searchLocalitate2Count(final String municipiu,
			final String whatToSearch) throws DatabaseException {
		return ((Long) AccessDB.executeSQL(new AccessDB("Search localitate 2") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("WHAT TO SEARCH = " + whatToSearch);

				List objList = new LinkedList();
				createStatementFromId("openSCG.searchLocalitate2Count");
				statement.setString(1, "%" + municipiu.trim().toUpperCase()
						+ "%");
				statement.setString(2, "%" + whatToSearch.trim().toUpperCase()
						+ "%");

				getResultSetFromQuery();
				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null)
					l = new Long(0L);
				LOG.debug("RESULT: " + l);
				return l;
			}
		})).longValue();
	}

	/**
	 * Searches client consultation records by name and address fields through executeSQLOnOpenSCG.
	 * Blank fields are ignored. Block, stair and apartment filter only when the branch reported by
	 * CategoryAccessDB is Transilvania Nord.
	 */
	public static ConsultareClient[] getConsultareClienti(
			final String numeClient, final String municipiu,
			final String localitate, final String tipArtera,
			final String denStrada, final String nr, final String bloc,
			final String scara, final String apartament)
			throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB(
				"Get Facturi Consultare Clienti") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				List objList = new LinkedList();

				// Blank or null fields become "%". The client name also has inner spaces turned
				// into wildcards, so "Ion Pop" becomes "%Ion%Pop%".
				String innerNumeClient = numeClient != null
						&& numeClient.trim().length() > 0 ? "%"
						+ numeClient.trim().replace(' ', '%') + "%" : "%";
				String innerMunicipiu = municipiu != null
						&& municipiu.trim().length() > 0 ? "%"
						+ municipiu.trim() + "%" : "%";
				String innerLocalitate = localitate != null
						&& localitate.trim().length() > 0 ? "%"
						+ localitate.trim() + "%" : "%";
				String innerTipArtera = tipArtera != null
						&& tipArtera.trim().length() > 0 ? "%"
						+ tipArtera.trim() + "%" : "%";

				String innerDenStrada = denStrada != null
						&& denStrada.trim().length() > 0 ? "%"
						+ denStrada.trim() + "%" : "%";
				// The house number is not wrapped in wildcards. It is matched exactly against
				// f.num_puerta, after findFirstNumber extracts its leading digits.
				String innerNr = nr != null && nr.trim().length() > 0 ? nr
						.trim() : "";
				// findFirstNumber gives "%" when the text has no digit, so "%" here means "no
				// number filter". For example, "12B" becomes "12" and "bis" becomes "%".
				innerNr = findFirstNumber(innerNr);

				String innerBloc = bloc != null && bloc.trim().length() > 0 ? "%"
						+ bloc.trim() + "%" : "%";
				String innerScara = scara != null && scara.trim().length() > 0 ? "%"
						+ scara.trim() + "%" : "%";
				String innerApartament = apartament != null
						&& apartament.trim().length() > 0 ? "%"
						+ apartament.trim() + "%" : "%";

				LOG.debug("NUME_CLIENT =" + innerNumeClient);
				LOG.debug("MUNICIPIU =" + innerMunicipiu);
				LOG.debug("LOCALITATE =" + innerLocalitate);
				LOG.debug("TIP_ARTERA =" + innerTipArtera);
				LOG.debug("DEN_STRADA =" + innerDenStrada);
				LOG.debug("NR =" + innerNr);
				LOG.debug("BLOC =" + innerBloc);
				LOG.debug("SCARA =" + innerScara);
				LOG.debug("AP =" + innerApartament);

				// The condition text and the bindings below must add placeholders in the same
				// order. Otherwise values would land in the wrong slots.
				String condition = "";
				if (!innerNr.equals("%"))
					condition += " and f.num_puerta = ? ";

				// The block, stair and apartment filters are built only for this branch. Elsewhere
				// those arguments have no effect on the query.
				if (CategoryAccessDB.getFiliala().isTransilvaniaNord()) {
					// Two placeholders test the block pattern against two different parts of
					// f.duplicador, split on '/'. That is why the block is bound twice below.
					if (!innerBloc.equals("%"))
						condition += " AND             (                "
								+ "( substr(f.duplicador, 1, 1) = '/'  AND substr(f.duplicador,instr(f.duplicador,'/',1)+1,instr(f.duplicador,'/',2)-2) LIKE UPPER (?) )                     OR                "
								+ "( substr(f.duplicador, 1, instr(f.duplicador, '/')) LIKE UPPER(?) )             )";

					// The stair pattern is compared, upper-cased, with the text of f.duplicador
					// after a later '/'.
					if (!innerScara.equals("%")) {
						condition += " AND "
								+ "UPPER( substr(f.duplicador,instr(f.duplicador,'/',2)+1,length(f.duplicador))) LIKE UPPER(?)";
					}
					// The apartment pattern is matched against S.CGV_SUM with LIKE.
					if (!innerApartament.equals("%")) {
						condition += "  AND S.CGV_SUM LIKE ?";
					}
				}

				// The five fixed placeholders are bound first, so the query must place them before
				// the appended condition.
				createStatementFromId("openSCG.consultareClient", condition);
				// Example: with nr "12" and block "A" on Transilvania Nord, slots 1 to 5 are the
				// fixed patterns, slot 6 is "12", and slots 7 and 8 are both "%A%".
				int i = 0;
				statement.setString(++i, innerNumeClient);
				statement.setString(++i, innerMunicipiu);
				statement.setString(++i, innerLocalitate);
				statement.setString(++i, innerTipArtera);
				statement.setString(++i, innerDenStrada);

				if (!innerNr.equals("%"))
					statement.setString(++i, innerNr);

				if (CategoryAccessDB.getFiliala().isTransilvaniaNord()) {
					// The block is bound once for each of the two placeholders its condition
					// added.
					if (!innerBloc.equals("%")) {
						statement.setString(++i, innerBloc);
						statement.setString(++i, innerBloc);
					}

					if (!innerScara.equals("%"))
						statement.setString(++i, innerScara);
					if (!innerApartament.equals("%"))
						statement.setString(++i, innerApartament);
				}

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ConsultareClientBuilder
							.createConsultareClient(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		// A null result becomes an empty array, so this method never returns null.
		if (obj == null)
			return new ConsultareClient[0];
		return (ConsultareClient[]) ((List) obj)
				.toArray(new ConsultareClient[0]);
	}

	/**
	 * Returns the consultation records for a single NLC. This overload applies none of the name or
	 * address filters.
	 */
	public static ConsultareClient[] getConsultareClienti(final long NLC)
			throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB(
				"Get Consultare Clienti BY NLC") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				List objList = new LinkedList();

				LOG.debug("NLC =" + NLC);

				String condition = "";

				// An empty condition string is passed, so the query adds no extra clause and the
				// NLC is its only bound parameter.
				createStatementFromId("openSCG.consultareClientByNLC", "");
				statement.setLong(1, NLC);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(ConsultareClientBuilder
							.createConsultareClient(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new ConsultareClient[0];
		return (ConsultareClient[]) ((List) obj)
				.toArray(new ConsultareClient[0]);
	}

	/**
	 * Lists the overdue invoices for one NLC through executeSQLOnOpenSCG, building each row with
	 * FacturaBuilder.
	 */
	public static Factura[] getFacturiRestate(final long nlc)
			throws DatabaseException {
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Get Facturi Restante ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				List objList = new LinkedList();
				createStatementFromId("openSCG.getFacturiRestate");

				LOG.debug("NLC =" + nlc);
				statement.setLong(1, nlc);

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(FacturaBuilder.createFactura(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});

		if (obj == null)
			return new Factura[0];
		return (Factura[]) ((List) obj).toArray(new Factura[0]);
	}

	/**
	 * Returns the first run of consecutive digits in text, or "%" when there is none. text must be
	 * non-null, since its length is read at once.
	 */
	public static String findFirstNumber(String text) {
		StringBuffer buffer = new StringBuffer();
		int i = 0, n = text.length();
		// Non-digits are skipped up to the first digit. For "Nr. 7-9", i stops at '7'.
		while (i < n && !Character.isDigit(text.charAt(i)))
			i++;
		// Collection stops at the first non-digit, so "Nr. 7-9" yields "7" and the "9" is never
		// reached.
		for (; i < n
				&& Character.isDigit(text.charAt(i)); i++) {
			buffer.append(text.charAt(i));
		}
		// "%" is returned for empty or digit-free text. getConsultareClienti reads that value as
		// "no number filter".
		return buffer.length() > 0 ? buffer.toString() : "%";
	}
}
