/*
 * Implements the address lookups of AdreseDao (streets, street types, counties and localities) by
 * running named SQL statements through AccessDB, where each public method passes an anonymous
 * AccessDB whose doWork prepares a statement by id, binds parameters, reads the result set and
 * returns the built objects. Street searches and their counts share getQueryInfo, which decides
 * whether the place filter is a code or a name. Street types and counties are loaded once and kept
 * in instance fields, so later calls on the same instance read the cached arrays and maps rather
 * than querying again. Count methods mirror their search methods, using the same bindings but no
 * paging values.
 */
package ro.melsatia.common.db.adrese.sapisuimpl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.adrese.AdreseDao;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.types.builder.StradaBuilder;
import ro.melsatia.common.utils.StringUtils;

public class AdreseSapDaoImpl implements AdreseDao {
	private static final Logger LOG = Logger.getLogger(AdreseSapDaoImpl.class);

	/**
	 * Selects which statement variant a street search uses: BY_CODE filters on a locality or
	 * municipality code, BY_NAME on a name pattern.
	 */
	enum QueryType {BY_CODE, BY_NAME}

	/**
	 * Pairs the chosen filter kind with the value bound as the first statement parameter; the
	 * value may be null, which the street queries replace with "%".
	 */
	class QueryInfo {
		private QueryType type;

		private String query;

		public QueryInfo(QueryType type, String query) {
			this.type = type;
			this.query = query;
		}

		public QueryType getType() {
			return type;
		}

		public String getQuery() {
			return query;
		}
	}

	/**
	 * Lazy caches filled on first use; tipuriArtera is refetched while it is empty, the others
	 * only while null.
	 */
	private String[] tipuriArtera = null;
	private Map mapTipuriArtere = null;

	private Localitate[] listJudete = null;
	/**
	 * County code to name and name to code, built together in one pass by getJudeteAsMap.
	 */
	private Map<String, String> mapJudete = null;
	private Map<String, String> mapCoduriJudete = null;

	public Strada[] searchStrada(String localitate, String tipArtera,
	                             String numeStrada) throws Exception {
		// Returns at most the first page: rows 1 to 101 are passed as the paging values, with no
		// municipality or locality code given.
		return searchStrazi(null, null, null, localitate, tipArtera, numeStrada, 1, 100);
	}

	public Strada[] searchStraziDistincte(String localitate, String tipArtera,
	                                      String numeStrada) throws Exception {
		return new Strada[]{};
	}

	public Strada[] searchStrazi(final String codMunicipiu, final String municipiu, final String codLocalitate,
	                             final String localitate,
	                             final String tipArtera,
	                             final String numeStrada,
	                             final int beginRowIndex, final int maxCount) throws Exception {

		// The place filter is resolved before the database work so both street queries choose the
		// same statement kind and value.
		final QueryInfo queryInfo = getQueryInfo(codMunicipiu, municipiu, codLocalitate, localitate);
		if (queryInfo == null) {
			throw new IllegalArgumentException("Nu s-a reusit determinarea tipului de cautare");
		}

		return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				// pune % pentru tip artera daca este null
				String innerTipArtera = tipArtera != null && tipArtera.length() != 0 ? ('%' + tipArtera + '%') : "%";
				// pune % pentru numeStrada daca este null
				String innerNumeStrada = numeStrada != null && numeStrada.length() != 0 ? ('%' + numeStrada + '%') : "%";

				List objList = new LinkedList();

				// Both variants get the paging pair as text arguments, e.g. beginRowIndex 21 and
				// maxCount 20 give "21" and "41".
				if (queryInfo.getType() == QueryType.BY_NAME) {
					createStatementFromId("adrese-sap.search-strazi-by-name", new String[]{
							String.valueOf(beginRowIndex),
							String.valueOf(beginRowIndex + maxCount)
					});
				} else if (queryInfo.getType() == QueryType.BY_CODE) {
					createStatementFromId("adrese-sap.search-strazi-by-code", new String[]{
							String.valueOf(beginRowIndex),
							String.valueOf(beginRowIndex + maxCount)
					});
				}

				// Parameter order is place filter, street type, upper-cased street name, so a
				// street name of "Lib" is bound as "%LIB%" while the type keeps its case.
				statement.setString(1, StringUtils.isZeroLength(queryInfo.getQuery()) ? "%" : queryInfo.getQuery());
				statement.setString(2, innerTipArtera);
				statement.setString(3, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(StradaBuilder.createStrada(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList.toArray(new Strada[objList.size()]);

			}
		});

	}

	/**
	 * Picks the first usable filter in priority order: locality code, locality name, municipality
	 * code, municipality name, where "-1" counts as no code. For example codLocalitate "-1" with
	 * localitate "Cluj" yields BY_NAME "Cluj"; with nothing set it yields BY_NAME with a null
	 * value, which searches all places.
	 */
	private QueryInfo getQueryInfo(String codMunicipiu, String municipiu, String codLocalitate, String localitate) {
		if (!StringUtils.isZeroLength(codLocalitate) && !codLocalitate.equals("-1")) {
			return new QueryInfo(QueryType.BY_CODE, codLocalitate);
		} else if (!StringUtils.isZeroLength(localitate)) {
			return new QueryInfo(QueryType.BY_NAME, localitate);
		} else if (!StringUtils.isZeroLength(codMunicipiu) && !codMunicipiu.equals("-1")) {
			return new QueryInfo(QueryType.BY_CODE, codMunicipiu);
		} else if (!StringUtils.isZeroLength(municipiu)) {
			return new QueryInfo(QueryType.BY_NAME, municipiu);
		}

		return new QueryInfo(QueryType.BY_NAME, null);
	}

	/**
	 * Lists every street of one locality code with no paging and no name filter; the code is bound
	 * as given.
	 */
	public Strada[] getStrazi(final String codLocalitate) throws Exception {
		return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {

				LOG.debug("COD LOCALITATE = " + codLocalitate);

				List objList = new LinkedList();

				createStatementFromId("adrese-sap.getStrazi");
				statement.setString(1, codLocalitate);

				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(StradaBuilder.createStrada(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList.toArray(new Strada[objList.size()]);

			}
		});

	}

	@Override
	public long searchStraziCount(final String codMunicipiu, final String municipiu, final String codLocalitate, final String localitate, final String tipArtera, final String numeStrada) throws Exception {
		final QueryInfo queryInfo = getQueryInfo(codMunicipiu, municipiu, codLocalitate, localitate);
		if (queryInfo == null) {
			throw new IllegalArgumentException("Nu s-a reusit determinarea tipului de cautare");
		}

		return (Long) AccessDB.executeSQL(new AccessDB("Search strazi count") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				// pune % pentru tip artera daca este null
				String innerTipArtera = tipArtera != null && tipArtera.length() != 0 ? ('%' + tipArtera + '%') : "%";
				// pune % pentru numeStrada daca este null
				String innerNumeStrada = numeStrada != null && numeStrada.length() != 0 ? ('%' + numeStrada + '%') : "%";

				if (queryInfo.getType() == QueryType.BY_NAME) {
					createStatementFromId("adrese-sap.search-strazi-count-by-name");
				} else if (queryInfo.getType() == QueryType.BY_CODE) {
					createStatementFromId("adrese-sap.search-strazi-count-by-code");
				}

				statement.setString(1, StringUtils.isZeroLength(queryInfo.getQuery()) ? "%" : queryInfo.getQuery());
				statement.setString(2, innerTipArtera);
				statement.setString(3, innerNumeStrada.toUpperCase());

				getResultSetFromQuery();

				// An empty result yields 0 rather than null, so the unboxing cast on the returned
				// Long cannot meet a null.
				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null) {
					l = new Long(0);
				}
				LOG.debug("RESULT: " + l);
				return l;
			}
		});
	}


	/**
	 * Returns null when no row has the code; otherwise the built street also gets its municipality
	 * code from COD_COMUNA and its locality code from COD_LOCALITATE.
	 */
	public Strada getStrada(final String cod) throws Exception {
		return (Strada) AccessDB.executeSQL(new AccessDB("Get strada") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("COD STRADA = " + cod);
				Strada strada = null;

				createStatementFromId("adrese-sap.getStrada");
				statement.setString(1, cod);

				getResultSetFromQuery();

				if (resultSet.next()) {
					strada = StradaBuilder.createStrada(resultSet);
					strada.setCodMunicipiu(resultSet.getLong("COD_COMUNA"));
					strada.setCodLocalitate(resultSet.getLong("COD_LOCALITATE"));
				}

				return strada;
			}
		});

	}

	public String[] getTipuriArtera() throws Exception {
		// An empty array is treated like a missing cache, so a load that found no rows is retried
		// on the next call.
		if (tipuriArtera == null || tipuriArtera.length == 0) {
			tipuriArtera = (String[]) AccessDB.executeSQL(new AccessDB("Get tipuri Artera") {
				@Override
				public Object doWork() throws SQLException, DatabaseException {
					List objList = new LinkedList();

					createStatementFromId("adrese-sap.getTipuriArtere");

					getResultSetFromQuery();

					while (resultSet.next()) {
						objList.add(resultSet.getString(1));
					}
					LOG.debug("GOT " + objList.size() + " item(s)");
					return objList.toArray(new String[objList.size()]);

				}
			});
		}
		return tipuriArtera;
	}

	/**
	 * Uses the same statement as getTipuriArtera but keys each entry by the second column and
	 * stores the first as the value; getDenumireTipArteraByCod looks codes up in this map.
	 */
	public Map getTipuriArteraAsMap() throws Exception {
		if (mapTipuriArtere == null) {
			mapTipuriArtere = (Map) AccessDB.executeSQL(new AccessDB("Get tipuri artere") {
				@Override
				public Object doWork() throws SQLException, DatabaseException {
					Map objMap = new HashMap();

					createStatementFromId("adrese-sap.getTipuriArtere");

					getResultSetFromQuery();

					while (resultSet.next()) {
						objMap.put(resultSet.getString(2), resultSet.getString(1));
					}
					LOG.debug("GOT " + objMap.size() + " item(s)");
					return objMap;

				}
			});

		}

		return mapTipuriArtere;
	}

	/**
	 * Each county code is parsed with Long.parseLong, so a non-numeric code aborts the load with
	 * NumberFormatException. Every county gets a child count of 2.
	 */
	public Localitate[] getJudete() throws Exception {
		if (listJudete == null) {
			listJudete = (Localitate[]) AccessDB.executeSQL(new AccessDB("Get Judete") {
				@Override
				public Object doWork() throws SQLException, DatabaseException {
					List objList = new LinkedList();

					createStatementFromId("adrese-sap.getJudete");

					getResultSetFromQuery();

					while (resultSet.next()) {
						Localitate judet = new Localitate();
						judet.setCodJudet(Long.parseLong(resultSet.getString(1)));
						judet.setDenumireJudet(resultSet.getString(2));

						judet.setCountCopii(2);
						objList.add(judet);
					}
					LOG.debug("GOT " + objList.size() + " item(s)");
					return objList.toArray(new Localitate[objList.size()]);

				}
			});
		}
		return listJudete;
	}

	/**
	 * doWork returns nothing useful; it fills both county maps as a side effect and assigns them
	 * only after the whole result set is read. When two counties share a name, the later row wins
	 * in the name to code map.
	 */
	private Map getJudeteAsMap() throws Exception {
		if (mapJudete == null) {
			AccessDB.executeSQL(new AccessDB("Get Judete") {
				@Override
				public Object doWork() throws SQLException, DatabaseException {
					Map<String, String> judete = new HashMap<>();
					Map<String, String> coduriJudete = new HashMap<>();

					createStatementFromId("adrese-sap.getJudete");

					getResultSetFromQuery();

					while (resultSet.next()) {
						String codJudet = resultSet.getString(1);
						String denJudet = resultSet.getString(2);
						judete.put(codJudet, denJudet);
						coduriJudete.put(denJudet, codJudet);
					}
					LOG.debug("GOT " + judete.size() + " item(s)");
					mapCoduriJudete = coduriJudete;
					mapJudete = judete;
					return null;

				}
			});

		}
		return mapJudete;
	}

	/**
	 * Loading goes through getJudeteAsMap because the name to code map is only ever filled
	 * alongside the code to name map.
	 */
	private Map getCoduriJudeteAsMap() throws Exception {
		if (mapCoduriJudete == null) {
			getJudeteAsMap();
		}
		return mapCoduriJudete;
	}


	public Localitate[] searchLocalitate2(String whatToSearch, String condSql) throws Exception {
		return new Localitate[0];
	}

	/**
	 * condSql goes into the statement as a text argument together with the paging pair, while the
	 * search text is bound as a parameter after trim and upper-casing, e.g. " iasi " becomes
	 * "%IASI%". A null whatToSearch throws NullPointerException.
	 */
	public Localitate[] searchLocalitate(final String whatToSearch,
	                                     final String condSql, final int beginRowIndex, final int maxCount) throws Exception {

		return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search MUNICIPIU") {
			@Override
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				LOG.debug("COND SQL = " + condSql);

				List<Localitate> objList = new LinkedList<>();
				createStatementFromId("adrese-sap.searchMunicipiu",
						new String[]{condSql, String.valueOf(beginRowIndex),
								String.valueOf(beginRowIndex
										+ maxCount)});
				statement.setString(1, '%' + whatToSearch.trim().toUpperCase() + '%');

				getResultSetFromQuery();


				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList.toArray(new Localitate[objList.size()]);

			}
		});
	}

	/**
	 * Count counterpart of searchLocalitate; it passes condSql without paging values and returns 0
	 * when there is no row.
	 */
	public long getCountLocalitate(final String whatToSearch,
	                               final String condSql) throws Exception {
		return (Long) AccessDB.executeSQL(new AccessDB(
				"Seach municipiu count") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("adrese-sap.searchMunicipiuCount",
						condSql);

				statement.setString(1, '%' + whatToSearch.trim().toUpperCase() + '%');

				getResultSetFromQuery();

				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null) {
					l = new Long(0);
				}
				LOG.debug("RESULT: " + l);
				return l;
			}
		});
	}

	public Localitate[] searchLocalitate2(final String codLocalitate, final String municipiu,
	                                      final String whatToSearch, final int beginRowIndex,
	                                      final int maxCount) throws Exception {
		return (Localitate[]) AccessDB.executeSQL(new AccessDB(
				"Search localitate 2") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				List objList = new LinkedList();

				createStatementFromId("adrese-sap.searchLocalitate2",
						new String[]{String.valueOf(beginRowIndex),
								String.valueOf(beginRowIndex + maxCount)});

				// The code is read through getNullSafe before the "-1" and length tests; a usable
				// code is bound wrapped in %, so "12" matches any value containing "12", and
				// otherwise "%" matches all.
				String cl = StringUtils.getNullSafe(codLocalitate);

				statement.setString(1, !cl.equals("-1") && (cl.length() > 0) ? '%' + codLocalitate + '%' : "%");
				statement.setString(2, '%' + whatToSearch.trim().toUpperCase() + '%');

				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList.toArray(new Localitate[objList.size()]);
			}
		});

	}

	/**
	 * Lists the localities whose parent code equals codMunicipiu exactly, with no paging.
	 */
	public Localitate[] searchLocalitate2(final String codMunicipiu)
			throws Exception {
		return (Localitate[]) AccessDB.executeSQL(new AccessDB(
				"Search localitate") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();

				LOG.debug("codMunicipiu = " + codMunicipiu);
				createStatementFromId("adrese-sap.searchLocalitateByCodParinte");

				statement.setString(1, codMunicipiu);

				getResultSetFromQuery();

				while (resultSet.next()) {
					objList.add(LocalitateBuilder.createLocalitate(resultSet));
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList.toArray(new Localitate[objList.size()]);

			}
		});

	}

	/**
	 * Count counterpart of the paged searchLocalitate2, binding the code filter and search text
	 * the same way.
	 */
	public long getCountLocalitate2(final String codMunicipiu, final String municipiu, final String whatToSearch)
			throws Exception {
		return (Long) AccessDB.executeSQL(new AccessDB(
				"Search localitate 2") {
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("WHAT TO SEARCH = " + whatToSearch);
				List objList = new LinkedList();

				createStatementFromId("adrese-sap.searchLocalitate2Count");

				String cl = StringUtils.getNullSafe(codMunicipiu);

				statement.setString(1, !cl.equals("-1") && (cl.length() > 0) ? '%' + codMunicipiu + '%' : "%");
				statement.setString(2, '%' + whatToSearch.trim().toUpperCase() + '%');

				getResultSetFromQuery();

				Long l = null;
				if (resultSet.next()) {
					l = new Long(resultSet.getLong(1));
				}
				if (l == null) {
					l = new Long(0);
				}
				LOG.debug("RESULT: " + l);
				return l;
			}
		});

	}

	/**
	 * Returns null when the code is unknown; otherwise the locality also gets its commune code and
	 * name from COD_COMUNA and DEN_COMUNA.
	 */
	public Localitate getLocalitate(final String cod) throws Exception {
		return (Localitate) AccessDB.executeSQL(new AccessDB(
				"Get localitate by cod") {
			public Object doWork() throws SQLException, DatabaseException {

				createStatementFromId("adrese-sap.getLocalitateByCod");

				statement.setString(1, cod);

				getResultSetFromQuery();

				Localitate localitate = null;

				if (resultSet.next()) {
					localitate = LocalitateBuilder.createLocalitate(resultSet);
					localitate.setCodComuna(resultSet.getString("COD_COMUNA"));
					localitate.setDenumireComuna(resultSet.getString("DEN_COMUNA"));

				}
				LOG.debug("RESULT: " + localitate);
				return localitate;
			}
		});
	}

	public String getCodArteraByDen(final String denArtera) throws Exception {
		Object obj = AccessDB.executeSQL(new AccessDB(
				"Get cod artera by denumire") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("adrese-sap.getCodArteraByDenumire");

				statement.setString(1, denArtera);

				getResultSetFromQuery();

				// Both a missing row and a null COD_ARTERA give "", so callers get an empty string
				// rather than null.
				String r = "";

				if (resultSet.next()) {
					r = resultSet.getString("COD_ARTERA");
				}
				if (r == null) {
					r = "";
				}
				LOG.debug("RESULT: " + r);
				return r;
			}
		});

		return obj.toString();

	}

	/**
	 * Returns null when the code is not in the cached map; the first call loads the map.
	 */
	public String getDenumireTipArteraByCod(String codArtera) throws Exception {
		return (String) getTipuriArteraAsMap().get(codArtera);
	}

	/**
	 * Returns null for an unknown county code; the first call loads both county maps.
	 */
	public String getDenumireJudetByCod(String codJudet) throws Exception {
		return (String) getJudeteAsMap().get(codJudet);
	}

	/**
	 * Name lookup is an exact, case-sensitive key match against the county names as stored.
	 */
	public String getCodJudetByDenumire(String judet) throws Exception {
		return (String) getCoduriJudeteAsMap().get(judet);
	}
}
