package ro.melsatia.common.db.sqlBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>Interface pentru un criteriu</p>
 * <p>Obtine codul SQL si face bind variabilelor in statement</p>
 */
public interface Criteria {

	/**
	 * Returns this criterion's SQL fragment, in the same order of placeholders that bind fills.
	 */
	String getSql();

	/**
	 * Sets this criterion's values starting at index and returns the next free index; it must set
	 * one value per placeholder in getSql.
	 */
	int bind(PreparedStatement ps, int index) throws SQLException;
}
