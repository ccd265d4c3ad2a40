/*
 * Copies the current row of a JDBC ResultSet into dispatcher event objects without moving the
 * cursor, so the caller must already have positioned rs on a row. The two-argument build fills the
 * columns common to every event into an instance the caller supplies. The one-argument build
 * creates an EvenimentDispecerLog, passes it through that shared mapping, then adds three log-only
 * columns. Every column named here must be present in the query, or its getter throws
 * SQLException.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.logger.EvenimentDispecerLog;
import ro.melsatia.common.types.EvenimentDispecer;

public class EvenimentDispecerLogBuilder {
	   /**
	   * @param rs
	   * @return obiect de tip EvenimentDispecerLog
	   * @throws SQLException
	   */
	  public static EvenimentDispecerLog build(ResultSet rs) throws SQLException {
		  EvenimentDispecerLog item = new EvenimentDispecerLog();
	      // The return value is ignored because the shared build fills item in place and returns
	      // that same reference.
	      build(rs, item);         
	      // EVENIMENT_ID is a column separate from the ID column that the shared build passed to
	      // setId, so the log object holds both values.
	      item.setIdEveniment(rs.getLong("EVENIMENT_ID"));        
	      item.setDataOperatie(rs.getTimestamp("DATA_OP"));
	      item.setUserOperatie(rs.getString("USER_OP"));
	    return item;
	  }
	  
	/**
	 * Writes into the given item and returns the same reference, so a subclass instance such as
	 * the log object can be filled here. For SQL NULL the numeric getters yield 0, while the
	 * timestamp and string getters yield null.
	 */
	public static EvenimentDispecer build(ResultSet rs, final EvenimentDispecer item) throws SQLException {
    item.setId(rs.getLong("ID"));
    item.setNumar(rs.getLong("NUMAR"));
    item.setFilialaId(rs.getLong("FILIALA_ID"));
    item.setSucursalaId(rs.getLong("SUCURSALA_ID"));
    item.setCentruId(rs.getLong("CENTRU_ID"));
    item.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
    item.setDataProducere(rs.getTimestamp("DATA_PRODUCERE"));
    item.setDataRealimentare(rs.getTimestamp("DATA_REALIMENTARE"));
    item.setTipInstalatieRadio(rs.getInt("TIP_INSTALATIE_RADIO"));
    item.setTipInstalatieRadio2(rs.getInt("TIP_INSTALATIE_RADIO2"));
    item.setTipInstalatie(rs.getString("TIP_INSTALATIE"));
    item.setTipInstalatie2(rs.getString("TIP_INSTALATIE2"));
    item.setU(rs.getString("U"));
    item.setU2(rs.getString("U2"));
    item.setIdInstalatie(rs.getLong("ID_INSTALATIE"));
    item.setIdInstalatie2(rs.getLong("ID_INSTALATIE2"));
    item.setDenInstalatie(rs.getString("DEN_INSTALATIE"));
    item.setDenInstalatie2(rs.getString("DEN_INSTALATIE2"));
    item.setDescriereEveniment(rs.getString("DESCRIERE"));
    item.setDefect(rs.getString("DEFECT"));
    item.setSemnalizari(rs.getString("SEMNALIZARI"));
    item.setPi(rs.getString("PI"));
    item.setDurata(rs.getLong("DURATA"));
    item.setConsumatoriIntrerupti(rs.getLong("CONSUMATORI_INTR"));
    item.setGestionar(rs.getString("GESTIONAR"));
    item.setObservatii(rs.getString("OBSERVATII"));
    item.setUtilizatoriIT(rs.getLong("UTILIZATORI_IT"));
    item.setUtilizatoriMT(rs.getLong("UTILIZATORI_MT"));
    item.setUtilizatoriJT(rs.getLong("UTILIZATORI_JT"));
    item.setUtilizatoriCasnici(rs.getLong("UTILIZATORI_CASNICI"));
    item.setUtilizatoriMici(rs.getLong("UTILIZATORI_MICI"));
    item.setUtilizatoriMari(rs.getLong("UTILIZATORI_MARI"));
    item.setUserInsert(rs.getString("USER_INSERT"));
    item.setDataInsert(rs.getTimestamp("DATA_INSERT"));
    item.setUserUpdate(rs.getString("USER_UPDATE"));
    item.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));
    // Only a stored 1 counts as sent; 0, NULL (read as 0) or any other number gives false.
    item.setTrimisaCentru(rs.getInt("TRIMISA_CENTRU") == 1);
    item.setDataTrimitereCentru(rs.getTimestamp("DATA_SENT_CENTRU"));
    item.setUserTrimitereCentru(rs.getString("USER_SENT_CENTRU"));
    item.setErrorOnSend(rs.getString("ERROR_ON_SEND"));
    item.setGestionar(rs.getString("GESTIONAR"));
    // Reads the ID column, the same one passed to setId at the top, so gestionarID ends up equal
    // to the event id.
    item.setGestionarID(rs.getLong("ID"));
    
    return item;
	}      

  
}
