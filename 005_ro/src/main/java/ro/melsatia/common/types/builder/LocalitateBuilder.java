/*
 * Builds a Localitate from one row by reading three numeric codes and three names, then the
 * optional child columns.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Localitate;

public class LocalitateBuilder {
  public static Localitate createLocalitate(ResultSet rs) throws SQLException {
    Localitate localitate = new Localitate();
    localitate.setCodJudet(rs.getLong("COD_DEPTO"));
    localitate.setCodMunic(rs.getLong("COD_MUNIC"));
    localitate.setCodLocal(rs.getLong("COD_LOCAL"));

    localitate.setDenumireJudet(rs.getString("NOM_DEPTO"));
    localitate.setDenumireMunicipiu(rs.getString("NOM_MUNIC"));
    localitate.setDenumireLocalitate(rs.getString("NOM_LOCAL"));

    // If COPII is absent, the catch leaves the count unset. If COPII is 1 but COD_COPIL or
    // DEN_COPIL is absent, the count stays set without any child data. A NULL COPII reads as 0, so
    // no child is read.
    try {
      localitate.setCountCopii(rs.getLong("COPII"));
      if (localitate.getCountCopii() == 1) {
        localitate.setCodCopil(rs.getLong("COD_COPIL"));
        localitate.setDenCopil(rs.getString("DEN_COPIL"));
      }
    } catch (Exception e) {
      // the child columns are optional; ignore when missing
    }
    return localitate;
  }
}
