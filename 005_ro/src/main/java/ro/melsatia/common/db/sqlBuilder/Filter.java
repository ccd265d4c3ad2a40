/*
 * Collects criteria and renders them as one SQL fragment, each prefixed with " AND " so it can
 * follow an existing WHERE condition; with no criteria the fragment is an empty string.
 */
package ro.melsatia.common.db.sqlBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class Filter {

	private final List criterias = new LinkedList();

	public Filter() {

	}


	public Filter addCriteria(Criteria criteria) {
		criterias.add(criteria);
		return this;
	}

	public Filter addCriterias(Filter srcFilter) {
		// Adds the source filter's criterion objects themselves, not copies.
		criterias.addAll(srcFilter.criterias);
		return this;
	}

	public String getFilterSql() {

		StringBuffer out = new StringBuffer();
		for (int i=0; i<criterias.size(); i++) {
			Criteria criteria = (Criteria) criterias.get(i);

			out.append(" AND ").append(criteria.getSql());
			
		}
		return out.toString();
	}

	public int bindStatement(PreparedStatement ps) throws SQLException {
		return bindStatement(ps, 1);
	}

	/**
	 * Passes the running index from one criterion to the next and returns the next free index;
	 * e.g. starting at 1, criteria binding two and zero values return 3.
	 */
	public int bindStatement(PreparedStatement ps, int startIndex) throws SQLException {
		int currentIndex = startIndex;
		for (int i=0; i<criterias.size(); i++) {
			Criteria criteria = (Criteria) criterias.get(i);
			
			currentIndex = criteria.bind(ps, currentIndex);
			
		}
		return currentIndex;
	}
}
