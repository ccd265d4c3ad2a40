/*
 * Copies one result-set row into a Nomenclator: an id, three integer codes and a description, with
 * SQL NULL numbers read as 0.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Nomenclator;

public class NomBuilder {
  public static Nomenclator createNom(ResultSet rs) throws SQLException {
    Nomenclator nom = new Nomenclator();
    nom.setId(rs.getLong("ID"));
    nom.setTip(rs.getInt("TIP"));
    nom.setCod(rs.getInt("COD"));
    nom.setCodGrupa(rs.getInt("COD_GRUPA"));
    nom.setDescriere(rs.getString("DESCRIERE"));  

    return nom;
  }
}
