/*
 * Copies one result-set row into an IntervalLucrare, linking it to its parent through
 * FK_ID_LUCRARE. The timestamps stay null when DATA_START or DATA_STOP is SQL NULL, while a NULL
 * foreign key reads as 0.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.utils.IntervalLucrare;

public class IntervalBuilder {
  public static IntervalLucrare createInterval(ResultSet rs) throws SQLException {
    IntervalLucrare intervalLucrare = new IntervalLucrare();
intervalLucrare.setId(rs.getLong("ID"));
    intervalLucrare.setIdLucrare(rs.getLong("FK_ID_LUCRARE"));
    intervalLucrare.setTip(rs.getString("TIP"));
    intervalLucrare.setDataStart(rs.getTimestamp("DATA_START"));
    intervalLucrare.setDataStop(rs.getTimestamp("DATA_STOP"));

		return intervalLucrare;
  }
}
