/*
 * Builds a SesiuneRaportare from the current ResultSet row; the private constructor keeps the
 * class static-only.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.SesiuneRaportare;

public class SesiuneRaportareBuilder {

	private SesiuneRaportareBuilder() {
		super();
	}
	
	public static SesiuneRaportare createItem(ResultSet rs) throws SQLException {
		
		SesiuneRaportare item = new SesiuneRaportare();
		item.setId(rs.getLong("ID"));
		item.setAn(rs.getInt("AN"));
		// IS_OPEN equal to 1 marks the session open; NULL reads as 0, so closed.
		item.setDeschisa(1 == rs.getInt("IS_OPEN"));
		item.setUserUpdate(rs.getString("USER_UPDATE"));
		item.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));
		return item;
		
		
	}
	
}
