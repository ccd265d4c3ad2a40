/*
 * Copies the five text columns of one result-set row into a LocConsumOpen; each getter yields null
 * when its column is SQL NULL.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LocConsumOpen;

public class LocConsumOpenBuilder {
  public static LocConsumOpen createNLC(ResultSet rs) throws SQLException {
    LocConsumOpen lc = new LocConsumOpen();
    lc.setNlc(rs.getString("NLC"));
    lc.setNumar(rs.getString("NUMAR"));
    lc.setDuplicador(rs.getString("DUPLICADOR"));
    lc.setCgvSum(rs.getString("CGV_SUM"));
    lc.setClient(rs.getString("CLIENT"));

    return lc;
  }
}
