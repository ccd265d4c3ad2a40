/*
 * Carries an optional order-number term and turns it into a substring-match SQL condition.
 */
package ro.melsatia.lpod.obj;

import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class FiltruComanda {

	private String numarComanda;
	
	/**
	 * @return the numarComanda
	 */
	public String getNumarComanda() {
		return numarComanda;
	}
	/**
	 * @param numarComanda the numarComanda to set
	 */
	public void setNumarComanda(String numarComanda) {
		this.numarComanda = numarComanda;
	}

	public boolean hasCriterii() {
		return !ObjectUtils.isEmpty(numarComanda);
	}

	public void buildFilterSql(StringBuffer sql) {
		// Appends AND NR_COMANDA LIKE '%term%' with the trimmed, escaped term, so the buffer must
		// already end in a condition.
		if(!ObjectUtils.isEmpty(numarComanda))
			sql.append(" AND ").append( "NR_COMANDA" ).append( " LIKE '%" ).append(Util.escapeToSql(numarComanda.trim())).append("%' ");
	}
	
	
}
