/*
 * Maps the current row of a JDBC result set to an Instalatie, reading one of two column layouts
 * chosen by the isLF flag. The caller must have positioned the cursor on a row. The query must
 * supply every column the chosen branch names, because a missing label makes the getter throw
 * SQLException.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;

public class InstalatieBuilder {
  public static Instalatie createInstalatie(ResultSet rs, boolean isLF) throws SQLException {
    Instalatie data = new Instalatie();
    // When isLF is true, the code and name come from COD_LF and DESC_LF. Otherwise they come from
    // NR_EQ and DESC_EQ, together with the parent columns and the construction year and month.
    if (isLF) {
      data.setId(rs.getLong("ID"));
      data.setCod(rs.getString("COD_LF"));
      data.setNume(rs.getString("DESC_LF"));
      data.setUlpi(rs.getString("ULPI"));
      data.setCodCE(rs.getString("CE"));
      data.setCodFL(rs.getString("FL"));
      data.setTypeStr(rs.getString("TIP_OB"));
      // The type is derived from the TIP_OB string stored on the line above, so these two steps
      // must stay in this order.
      data.setType(TipInstalatie.Helper.getTypeFromString(data.getTypeStr()));
      data.setNrPiesaProducator(rs.getString("NR_PIESA_PRODUCATOR"));
      data.setFabricant(rs.getString("FABRICANT"));
    } else {
      data.setId(rs.getLong("ID"));
      data.setCod(rs.getString("NR_EQ"));
      data.setNume(rs.getString("DESC_EQ"));
      data.setUlpi(rs.getString("ULPI"));
      data.setCodCE(rs.getString("CE"));
      data.setCodFL(rs.getString("FL"));

      data.setTypeStrLocFunctional(rs.getString("TIP_OB_PARENT"));
      data.setIdLocFunctional(rs.getString("ID_LF_PARENT"));
      data.setCodLocFunctional(rs.getString("COD_LF_PARENT"));
      data.setNumeLocFunctional(rs.getString("DESC_LF_PARENT"));

      data.setTypeStr(rs.getString("TIP_OB"));
      data.setType(TipInstalatie.Helper.getTypeFromString(data.getTypeStr()));
      data.setAnConstructie(rs.getString("AN_CONSTRUCTIE"));
      data.setLunaConstructie(rs.getString("LUNA_CONSTRUCTIE"));
    }

    data.setTipProducator(rs.getString("COD_EMID"));

    data.setSters(rs.getInt("STERS"));
    data.setVersion(rs.getInt("VERSION"));
    data.setSters(rs.getInt("STERS"));
    data.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));

    return data;

  }
}
