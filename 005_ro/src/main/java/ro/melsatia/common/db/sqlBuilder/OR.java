/*
 * Groups several criteria in parentheses joined by OR, and binds their parameters child by child
 * in the same order as their SQL text, so placeholders and values line up.
 */
package ro.melsatia.common.db.sqlBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class OR implements Criteria {

	private final Criteria[] criterias;

	public OR(Criteria[] criterias) {
		this.criterias = criterias;
	}

	@Override
	public String getSql() {
		StringBuffer out = new StringBuffer(" ( ");
		for (int i=0; i<criterias.length; i++) {
			Criteria criteria = criterias[i];

			out.append(criteria.getSql());
			
			// The separator goes only between items; an empty array yields " (  ) ".
			if (i<(criterias.length - 1)) {
				out.append(" OR ");
			}
		}
		out.append(" ) ");
		return out.toString();
	}

	@Override
	public int bind(PreparedStatement ps, int index) throws SQLException {
		int currentIndex = index;
		for (int i=0; i<criterias.length; i++) {
			Criteria criteria = criterias[i];

			currentIndex = criteria.bind(ps, currentIndex);
		}
		return currentIndex;
	}


}
