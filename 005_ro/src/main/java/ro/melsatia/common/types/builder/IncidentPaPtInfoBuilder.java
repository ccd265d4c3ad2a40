/*
 * Maps the current ResultSet row into an IncidentPaPtInfo linked to an incident through
 * INCIDENT_ID; NULL numeric columns arrive as 0 or 0.0, and a NULL COD_PA_PT arrives as null.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.IncidentPaPtInfo;

public class IncidentPaPtInfoBuilder {
  public static IncidentPaPtInfo createInfo(ResultSet rs) throws SQLException {
    IncidentPaPtInfo info = new IncidentPaPtInfo();
    info.setIncidentId(rs.getLong("INCIDENT_ID"));
    info.setCodPaPt(rs.getString("COD_PA_PT"));
    info.setPutereNelivrata(rs.getDouble("PUTERE_NELIVRATA"));
    info.setNrConsumatori(rs.getLong("NR_CONSUMATORI"));
    info.setTimpLipsaTensiune(rs.getLong("TIMP_LIPSA_TENSIUNE"));
    info.setIncarcare(rs.getDouble("INCARCARE"));
    return info;
  }
}
