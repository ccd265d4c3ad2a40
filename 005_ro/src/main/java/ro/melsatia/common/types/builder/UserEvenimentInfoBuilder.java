/*
 * Reads the INCIDENT_ID, EVENIMENT_ID and USERNAME columns of the current ResultSet row into a new
 * UserEvenimentInfo; NULL ids come back as 0.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.UserEvenimentInfo;

public class UserEvenimentInfoBuilder {
	
	public static UserEvenimentInfo createInfo(ResultSet rs) throws SQLException {
		UserEvenimentInfo info = new UserEvenimentInfo();
	
		info.setIncidentId(rs.getLong("INCIDENT_ID"));
		info.setEvenimentId(rs.getLong("EVENIMENT_ID"));
		info.setUsername(rs.getString("USERNAME"));
		
		return info;
	}

}
