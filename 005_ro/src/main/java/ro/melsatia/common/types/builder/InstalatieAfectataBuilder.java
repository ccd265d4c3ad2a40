/*
 * Builds InstalatieAfectata objects from a ResultSet row in two variants: createInfoForIncident
 * links the installation to an incident, and createInfo links it to LUCRARE_ID and a dispatcher
 * event. Both read the same code, type and duration columns.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.TipInstalatie;

public class InstalatieAfectataBuilder {
  public static InstalatieAfectata createInfoForIncident(ResultSet rs) throws SQLException {
    InstalatieAfectata info = new InstalatieAfectata();
    info.setIdIncident(rs.getLong("INCIDENT_ID"));
    info.setCodSapLF(rs.getString("COD_LF"));
    info.setCodSapParent(rs.getString("COD_PARENT"));
    info.setCodEmidLF(rs.getString("COD_EMID"));
    // TIP_OB is read as text and converted by TipInstalatie.Helper.getTypeFromString before being
    // stored as the type.
    info.setType(TipInstalatie.Helper.getTypeFromString(rs.getString("TIP_OB")));
    info.setDurataIntrerupere(rs.getLong("DURATA_INTRERUPERE"));
    return info;
  }

  public static InstalatieAfectata createInfo(ResultSet rs) throws SQLException {
    InstalatieAfectata info = new InstalatieAfectata();
    // This variant never sets the incident id; the owner is given by LUCRARE_ID and EV_DISPECER_ID
    // instead.
    info.setIdLucrare(rs.getLong("LUCRARE_ID"));
    info.setIdEvenimentDispecer(rs.getLong("EV_DISPECER_ID"));
    info.setCodSapLF(rs.getString("COD_LF"));
    info.setCodSapParent(rs.getString("COD_PARENT"));
    info.setCodEmidLF(rs.getString("COD_EMID"));
    info.setType(TipInstalatie.Helper.getTypeFromString(rs.getString("TIP_OB")));
    info.setDurataIntrerupere(rs.getLong("DURATA_INTRERUPERE"));
    return info;
  }
}
