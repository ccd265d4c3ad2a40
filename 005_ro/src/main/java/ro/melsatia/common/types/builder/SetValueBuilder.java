/*
 * Maps the current ResultSet row's ID, TIP, COD and VALOARE columns onto a new SetValue without
 * moving the cursor.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.SetValue;

public class SetValueBuilder {
	
	public static SetValue create(ResultSet rs) throws SQLException{
	
		SetValue item = new SetValue();
		item.setId(rs.getLong("ID"));
		item.setTip(rs.getString("TIP"));
		item.setCod(rs.getString("COD"));
		item.setValoare(rs.getString("VALOARE"));
		
		return item;
	}
}
