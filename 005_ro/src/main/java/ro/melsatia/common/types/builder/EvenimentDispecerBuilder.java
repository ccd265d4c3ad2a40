/*
 * Fills an EvenimentDispecer from one result-set row. It covers location ids, event times, two
 * installation slots, descriptions, duration, interrupted consumers, counts per voltage level and
 * user class, audit fields and the send-to-centre status. The one-argument build creates a fresh
 * object and passes it to the two-argument form. That form writes into whatever instance it is
 * given and returns that same instance.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.types.EvenimentDispecer;

public class EvenimentDispecerBuilder {
    private static final Logger LOG = Logger.getLogger(EvenimentDispecerBuilder.class);

    public static EvenimentDispecer build(ResultSet rs) throws SQLException {
        return build(rs, new EvenimentDispecer());
    }

    /**
     * Every field set here is overwritten from the row, so values the item held before are lost
     * for these fields; fields not listed keep their prior values.
     */
    public static EvenimentDispecer build(ResultSet rs, EvenimentDispecer item) throws SQLException {

    	item.setId(rs.getLong("ID"));
    	item.setNumar(rs.getLong("NUMAR"));
        item.setFilialaId(rs.getLong("FILIALA_ID"));
        item.setSucursalaId(rs.getLong("SUCURSALA_ID"));
        item.setCentruId(rs.getLong("CENTRU_ID"));
        item.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
        item.setDataProducere(rs.getTimestamp("DATA_PRODUCERE"));
        item.setDataRealimentare(rs.getTimestamp("DATA_REALIMENTARE"));
        item.setDataRevenireSN(rs.getTimestamp("DATA_REVENIRE_SN"));
        // Each installation has a second set of columns with the suffix 2, read side by side:
        // radio type, type, U, id and name.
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
        // Counts default to 0 when their column is NULL, since getLong returns 0 for SQL NULL.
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
        // Only a stored 1 means sent to the centre; any other value leaves the flag false.
        item.setTrimisaCentru(rs.getInt("TRIMISA_CENTRU") == 1);
        item.setDataTrimitereCentru(rs.getTimestamp("DATA_SENT_CENTRU"));
        item.setUserTrimitereCentru(rs.getString("USER_SENT_CENTRU"));
        item.setErrorOnSend(rs.getString("ERROR_ON_SEND"));
        item.setGestionar(rs.getString("GESTIONAR"));
        item.setGestionarID(rs.getLong("ID"));
		
		return item;
    }
}
