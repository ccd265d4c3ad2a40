/*
 * Maps one result-set row to a Localitate, reading county, locality and village codes and names,
 * and optionally the child count.
 */
package ro.melsatia.common.db.adrese.sapisuimpl;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Localitate;

public class LocalitateBuilder {
    public static Localitate createLocalitate(ResultSet rs)
                                      throws SQLException {
        Localitate localitate = new Localitate();
        localitate.setCodJudet(rs.getLong("COD_JUDET"));
        localitate.setCodMunic(rs.getLong("COD_LOCALITATE"));
        localitate.setCodLocal(rs.getLong("COD_SAT"));
        localitate.setDenumireJudet(rs.getString("DEN_JUDET"));
        localitate.setDenumireMunicipiu(rs.getString("DEN_LOCALITATE"));
        localitate.setDenumireLocalitate(rs.getString("DEN_SAT"));

        // NR_COPII is optional: any failure reading it is swallowed, leaving the child count
        // unset. When the count is exactly 1, the village code and name are copied in as the
        // single child.
        try {
            localitate.setCountCopii(rs.getLong("NR_COPII"));

            if (localitate.getCountCopii() == 1) {
                localitate.setCodCopil(rs.getLong("COD_SAT"));
                localitate.setDenCopil(rs.getString("DEN_SAT"));
            }
        } catch (Exception e) {
        }

        return localitate;
    }
}
