/*
 * Writes incident notifications into the GIS table public.EVENIMENTE over plain JDBC, opening a
 * new connection from the gis.db.* application properties for each query. notifyIncident derives
 * the installation code and resolution time, then looks up an existing FI row with the same
 * incident number. It then inserts a new row or updates the found one through saveEveniment.
 * Database failures are logged and are not passed to the caller.
 */
package ro.selnevio;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.types.Incident;

public final class GISUtils {

  private static final Logger LOG = Logger.getLogger(GISUtils.class);

  /**
   * Utilitar class. Should not be able to instantiate.
   * 
   * @throws Exception
   */
  private GISUtils() throws Exception {
    throw new Exception("Cannot instantiate util class.");
  }

  private static Connection getDbConnection() throws SQLException, ClassNotFoundException {
    // The driver class named in gis.db.driver is loaded before every connection; a missing class
    // raises ClassNotFoundException.
    Class.forName(Application.getProperties().getProperty("gis.db.driver"));

    return DriverManager.getConnection(Application.getProperties().getProperty("gis.db.url"), Application.getProperties().getProperty(
        "gis.db.user"), Application.getProperties().getProperty("gis.db.password"));
  }

  /**
   * Notifica un incident catre modulul GIS. Evenimentul se salveaza in tabelul public.evenimente (insert sau update).
   * 
   * @param incident
   */
  public static void notifyIncident(Incident incident) {
    // determinare cod_instalatie
    String codInstalatie;
    // The station code is used when present; only when it is null does the line code become the
    // installation code.
    if (null != incident.getStatieCod()) codInstalatie = incident.getStatieCod();
    else
      codInstalatie = incident.getLinieCod();
    try {
      Timestamp dataRezolvare = null;
      // A 30-minute duration adds 30 * 60 * 1000 = 1,800,000 ms to the occurrence time; a zero or
      // negative duration leaves the resolution time null.
      if (incident.getDurataIncident() > 0) {
        dataRezolvare = new Timestamp(incident.getDataProducere().getTime() + 1000 * 60 * incident.getDurataIncident());
      }
      // The lookup returns -1 when no row exists, which makes saveEveniment insert; a found id
      // makes it update that row. COD_SAP_CE is always written as null.
      GISUtils.saveEveniment(GISUtils.getIdEvenimentForIncident(incident.getNumarIncident()), TipEveniment.FI, incident.getId(),
          incident.getFilialaId(), incident.getSucursalaId(), incident.getCentruId(), null, incident.getNumarIncident(),
          incident.getDataProducere(), dataRezolvare, codInstalatie);
    } catch (SQLException e) {
      e.printStackTrace();
      LOG.error(e.getMessage());
    }

  }

  private static void saveEveniment(long idEveniment, String tip, long idFisa, long filialaId, long sucursalaId, long centruId,
      String codSapCe, long numar, Timestamp dataProducere, Timestamp dataRezolvare, String codInstalatie) throws SQLException {
    Connection conn = null;
    String sql;
    try {
      conn = GISUtils.getDbConnection();
      // Both statements list the same ten columns in the same order, so one set of bindings serves
      // either; UPDATE adds the id as an eleventh parameter.
      sql = idEveniment == -1 ? "INSERT INTO public.EVENIMENTE (TIP, ID_FISA, FILIALA_ID, SUCURSALA_ID, CENTRU_ID, COD_SAP_CE, NUMAR, DATA_PRODUCERE, DATA_REZOLVARE, COD_INSTALATIE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
          : "UPDATE public.EVENIMENTE SET TIP=?, ID_FISA=?, FILIALA_ID=?, SUCURSALA_ID=?, CENTRU_ID=?, COD_SAP_CE=?, NUMAR=?, DATA_PRODUCERE=?, DATA_REZOLVARE=?, COD_INSTALATIE=? WHERE ID = ?";
      PreparedStatement ps = conn.prepareStatement(sql);

      // i is advanced before each bind, giving parameter indexes 1 to 10 in column order.
      int i = 0;
      i++;
      ps.setString(i, tip);
      i++;
      ps.setLong(i, idFisa);
      i++;
      ps.setLong(i, filialaId);
      i++;
      ps.setLong(i, sucursalaId);
      i++;
      ps.setLong(i, centruId);
      i++;
      ps.setString(i, codSapCe);
      i++;
      ps.setLong(i, numar);
      i++;
      ps.setTimestamp(i, dataProducere);
      i++;
      ps.setTimestamp(i, dataRezolvare);
      i++;
      ps.setString(i, codInstalatie);
      if (idEveniment > 0) {
        i++;
        ps.setLong(i, idEveniment);
      }
      ps.executeUpdate();
      ps.close();
    } catch (Exception ex) {
      ex.printStackTrace();
      LOG.error(ex.getMessage());
    } finally {
      if (conn != null) conn.close();
    }
  }

  private static long getIdEvenimentForIncident(long numarIncident) throws SQLException {
    Connection conn = null;
    long id = -1;
    try {
      conn = GISUtils.getDbConnection();
      String selectSQL = "SELECT id FROM public.EVENIMENTE WHERE TIP = ? AND NUMAR = ?";
      PreparedStatement ps = conn.prepareStatement(selectSQL);

      ps.setString(1, TipEveniment.FI);
      ps.setLong(2, numarIncident);

      ResultSet rs = ps.executeQuery();
      // If several FI rows share the number, the first row returned is used.
      if (rs.next()) {
        id = rs.getLong(1);
      }
      rs.close();
      ps.close();
    } catch (Exception ex) {
      ex.printStackTrace();
      LOG.error(ex.getMessage());
      // Rethrowing as SQLException makes notifyIncident log the error and skip the save.
      throw new SQLException(ex);
    } finally {
      if (conn != null) conn.close();
    }
    return id;
  }

}
