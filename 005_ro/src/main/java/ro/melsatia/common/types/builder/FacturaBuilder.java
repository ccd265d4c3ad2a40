/*
 * Turns the current ResultSet row into a Factura by reading seven invoice columns, without
 * advancing the cursor.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Factura;

public class FacturaBuilder {
    public static Factura createFactura(ResultSet rs) throws SQLException {
    Factura factura = new Factura();
    factura.setNLC(rs.getLong("NLC"));
    // A NULL date column yields null, whereas a NULL in the amount columns below yields 0.0, which
    // cannot be told apart from a real zero.
    factura.setDataFactura(rs.getDate("DATA_FACTURAT"));
    factura.setDataScadenta(rs.getDate("DATA_SCADENTA"));
    factura.setTotalFacturat(rs.getDouble("TOTAL_FACTURAT"));
    factura.setTotalAchitat(rs.getDouble("TOTAL_ACHITAT"));
    factura.setDatorie(rs.getDouble("DATORIE_PLATA"));
    factura.setDescriere(rs.getString("DESCRIERE_FACTURA"));
    return factura;
  }
}
