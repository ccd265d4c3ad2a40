/*
 * Filter with one criterion, an order number. buildFilterSql appends a substring LIKE condition to
 * the caller's SQL, and hasCriterii applies the same non-blank test.
 */
package ro.melsatia.common.types;

import ro.melsatia.common.utils.Util;

public class FiltruEvenimente {
	private String numarComanda;

	public String getNumarComanda() {
		return numarComanda;
	}

	public void setNumarComanda(String numarComanda) {
		this.numarComanda = numarComanda;
	}

	public void buildFilterSql(StringBuffer condSql) {
		if (numarComanda != null && numarComanda.trim().length() > 0) {
			// The value is trimmed and passed through Util.escapeToSql, so " 12 " becomes
			// NR_COMANDA LIKE '%12%'.
			condSql.append(" AND ev.NR_COMANDA LIKE '%").append(Util.escapeToSql(numarComanda.trim())).append("%' ");
		}
	}

	public boolean hasCriterii() {
		return numarComanda != null && numarComanda.trim().length() > 0;
	}

}
