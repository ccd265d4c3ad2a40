/*
 * Maps the ResultSet row under the cursor to a Localitate by column name, without moving the
 * cursor. AdreseOpenSCGDaoImpl uses it for every locality and judet query.
 */
package ro.melsatia.common.db.adrese.openscgimpl;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Localitate;

public class LocalitateBuilder {
  public LocalitateBuilder() {
  }



  public static Localitate createLocalitate(ResultSet rs) throws SQLException {
    Localitate localitate = new Localitate();

    localitate.setCodJudet(rs.getLong("COD_DEPTO"));
    localitate.setCodMunic(rs.getLong("COD_MUNIC"));
    localitate.setCodLocal(rs.getLong("COD_LOCAL"));

    localitate.setDenumireJudet(rs.getString("NOM_DEPTO"));
    localitate.setDenumireMunicipiu(rs.getString("NOM_MUNIC"));
    localitate.setDenumireLocalitate(rs.getString("NOM_LOCAL"));

    // COPII, COD_COPIL and DEN_COPIL are optional: any exception while reading them is caught and
    // ignored, so a row without them still yields the six fields above. The child code and name
    // are read only when COPII is exactly 1.
    try {
      localitate.setCountCopii(rs.getLong("COPII"));
      if (localitate.getCountCopii()==1) {
        localitate.setCodCopil(rs.getLong("COD_COPIL"));
        localitate.setDenCopil(rs.getString("DEN_COPIL"));
      }
    }
    catch (Exception ex) {
    }

    return localitate;
  }
}
