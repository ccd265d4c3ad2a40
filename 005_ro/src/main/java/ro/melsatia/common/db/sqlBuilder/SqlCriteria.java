/*
 * Wraps a literal SQL condition with no placeholders, so bind returns the parameter index
 * unchanged.
 */
package ro.melsatia.common.db.sqlBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SqlCriteria implements Criteria {

	private String sql;

	public SqlCriteria(String sql) {
		this.sql = sql;
	}

	@Override
	public String getSql() {
		return sql;
	}

	@Override
	public int bind(PreparedStatement ps, int index) throws SQLException {
		return index;
	}
}
