/*
 * Copies the current row of a ResultSet into a new ConsultareClient by column name, then derives
 * number, block, staircase, floor and apartment from DUPLICADOR and CGV_SUM. The cursor is not
 * moved, so the caller positions it first.
 */
package ro.melsatia.common.types;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ConsultareClientBuilder {

  public static ConsultareClient createConsultareClient(ResultSet rs) throws SQLException {
    ConsultareClient consultareClient = new ConsultareClient();
    consultareClient.setCodClient(rs.getLong("COD_CLIENT"));
    consultareClient.setNumeClient(rs.getString("NUME"));
    consultareClient.setCrc(rs.getString("CRC"));
    consultareClient.setNlc(rs.getString("NLC"));
    consultareClient.setTipFactura(rs.getString("TIP_FACTURA"));
    consultareClient.setTensiune(rs.getString("TENSIUNE"));
    consultareClient.setTipClient(rs.getString("TIP_CLIENT"));

    // adresa
    consultareClient.setJudet(rs.getString("NOM_DEPTO"));
    // getLong returns 0 for SQL NULL, so missing codes become 0.
    consultareClient.setCodMunicipiu(rs.getLong("COD_MUNICIPIU"));
    consultareClient.setMunicipiu(rs.getString("MUNICIPIU"));
    consultareClient.setCodLocalitate(rs.getLong("COD_LOCAL"));
    consultareClient.setLocalitate(rs.getString("LOCALITATE"));
    consultareClient.setTipArtera(rs.getString("TIP_ARTERA"));
    consultareClient.setDenStrada(rs.getString("DEN_STRADA"));
    consultareClient.setNr(rs.getString("NUMAR"));

    consultareClient.setDuplicador(rs.getString("DUPLICADOR"));
    consultareClient.setCgv(rs.getString("CGV_SUM"));
    // A NUMAR of "0" is replaced from DUPLICADOR: "12/A1/3" gives "12", but fewer than two slashes
    // give null.
    if (consultareClient.getNr() != null && "0".equals(consultareClient.getNr()))
      consultareClient.setNr(consultareClient.getNrFromDuplicador(rs.getString("DUPLICADOR")));
    // A DUPLICADOR such as "0/A1/3" yields "0" again, which is blanked here.
    if (consultareClient.getNr() != null && "0".equals(consultareClient.getNr()))
      consultareClient.setNr("");

    // These always overwrite bloc, scara, etaj and ap, whatever NUMAR held, so a null column
    // leaves the matching fields null.
    consultareClient.setBlocFromDuplicador(rs.getString("DUPLICADOR"));
    consultareClient.setScaraFromDuplicador(rs.getString("DUPLICADOR"));
    consultareClient.setEtajFromCgv(rs.getString("CGV_SUM"));
    consultareClient.setAPFromCgv(rs.getString("CGV_SUM"));

    return consultareClient;
  }
}
