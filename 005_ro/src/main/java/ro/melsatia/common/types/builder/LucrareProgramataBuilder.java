/*
 * Maps one result-set row to a LucrareProgramata. The one-argument build creates a fresh object
 * and delegates to the two-argument form. That form fills an object supplied by the caller and
 * returns the same instance, so a caller can populate a subtype or reuse an object. Every column
 * named below must be present in the query, or the getter throws SQLException.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LucrareProgramata;

public class LucrareProgramataBuilder {
  public static LucrareProgramata build(ResultSet rs) throws SQLException {
    // Delegating here keeps a single column mapping for both entry points.
    return build(rs, new LucrareProgramata());
  }

  /**
   * The passed object is changed in place. Every field it already held is overwritten from the
   * row, including fields that become null or 0 because their column is SQL NULL.
   */
  public static LucrareProgramata build(ResultSet rs, LucrareProgramata lucrare) throws SQLException {
    lucrare.setId(rs.getLong("ID"));
    lucrare.setNumar(rs.getLong("NUMAR"));
    lucrare.setNumarComanda(rs.getString("NUMAR_COMANDA"));
    lucrare.setFilialaId(rs.getLong("FILIALA_ID"));
    lucrare.setSucursalaId(rs.getLong("SUCURSALA_ID"));
    lucrare.setCentruId(rs.getLong("CENTRU_ID"));
    lucrare.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
    lucrare.setNivelTensiune(rs.getString("NIVEL_TENSIUNE"));
    lucrare.setAnsambluId(rs.getLong("ANSAMBLU_ID"));
    lucrare.setExplicatii(rs.getString("EXPLICATII"));

    // Each installation level is read as an ID plus its COD and DEN text columns. A NULL ID reads
    // as 0, while the text stays null.
    lucrare.setStatieId(rs.getLong("STATIE_ID"));
    lucrare.setStatieCod(rs.getString("STATIE_COD"));
    lucrare.setStatieDen(rs.getString("STATIE_DEN"));
    lucrare.setBobinaId(rs.getLong("BOBINA_ID"));
    lucrare.setBobinaCod(rs.getString("BOBINA_COD"));
    lucrare.setBobinaDen(rs.getString("BOBINA_DEN"));
    lucrare.setCelulaId(rs.getLong("CELULA_ID"));
    lucrare.setCelulaCod(rs.getString("CELULA_COD"));
    lucrare.setCelulaDen(rs.getString("CELULA_DEN"));
    lucrare.setBaraId(rs.getLong("BARA_ID"));
    lucrare.setBaraCod(rs.getString("BARA_COD"));
    lucrare.setBaraDen(rs.getString("BARA_DEN"));
    lucrare.setLinieId(rs.getLong("LINIE_ID"));
    lucrare.setLinieCod(rs.getString("LINIE_COD"));
    lucrare.setLinieDen(rs.getString("LINIE_DEN"));
    lucrare.setDerivatieId(rs.getLong("DERIVATIE_ID"));
    lucrare.setDerivatieCod(rs.getString("DERIVATIE_COD"));
    lucrare.setDerivatieDen(rs.getString("DERIVATIE_DEN"));
    lucrare.setPA_PT_Id(rs.getLong("PAPT_ID"));
    lucrare.setPaptCod(rs.getString("PAPT_COD"));
    lucrare.setPaptDen(rs.getString("PAPT_DEN"));
    lucrare.setTrafoId(rs.getLong("TRAFO_ID"));
    lucrare.setTrafoCod(rs.getString("TRAFO_COD"));
    lucrare.setTrafoDen(rs.getString("TRAFO_DEN"));
    lucrare.setModTratareNeutruId(rs.getLong("MOD_TR_NEUTRU"));

    // Power, voltages, installation category and installation are int codes, and a NULL in any of
    // them reads as 0.
    lucrare.setPutere(rs.getInt("PUTERE"));
    lucrare.setTipPutere(rs.getInt("TIP_PUTERE"));
    lucrare.setTensiune(rs.getInt("TENSIUNE"));
    lucrare.setTensiune2(rs.getInt("TENSIUNE2"));
    lucrare.setTensiune3(rs.getInt("TENSIUNE3"));
    lucrare.setCatInstalatii(rs.getInt("CAT_INSTALATII"));
    lucrare.setInstalatia(rs.getInt("INSTALATIA"));
    lucrare.setDenumireInstalatie(rs.getString("DEN_INST"));
    lucrare.setMediu(rs.getString("MEDIU"));
    // A flag is true only when its column holds exactly 1. SQL NULL reads as 0, and any other
    // number, such as 2, gives false.
    lucrare.setRealimentatLaTimp(1 == rs.getInt("IS_REALIM_LA_TIMP"));

    lucrare.setDataProgramataStart(rs.getTimestamp("DATA_PROGRAMARE_START"));
    lucrare.setDataProgramataStop(rs.getTimestamp("DATA_PROGRAMARE_STOP"));
    lucrare.setCuRevenireProgramata(1 == rs.getInt("IS_CU_REVENIRE_PROGR"));
    lucrare.setDataLucrareStart(rs.getTimestamp("DATA_START"));
    lucrare.setDataLucrareStop(rs.getTimestamp("DATA_STOP"));

    lucrare.setCuRevenire(1 == rs.getInt("IS_CU_REVENIRE"));
    lucrare.setDataIntrerupereStart(rs.getTimestamp("DATA_INTR_START"));
    lucrare.setDataIntrerupereStop(rs.getTimestamp("DATA_INTR_STOP"));

    // Durations are copied as stored with no unit conversion, and a NULL duration or energy
    // becomes 0.
    lucrare.setDurataProgramare(rs.getLong("DURATA_PROGR"));
    lucrare.setDurataLucrare(rs.getLong("DURATA_LUCR"));
    lucrare.setDurataIntreruperi(rs.getLong("DURATA_INTR"));
    lucrare.setEnergieNelivrata(rs.getDouble("ENERGIE_NELIVR"));
    lucrare.setDescriereLucrare(rs.getString("DESCRIERE"));
    lucrare.setUtilizatoriIT(rs.getLong("UTILIZATORI_IT"));
    lucrare.setUtilizatoriMT(rs.getLong("UTILIZATORI_MT"));
    lucrare.setUtilizatoriJT(rs.getLong("UTILIZATORI_JT"));

    lucrare.setPropuneri(rs.getString("PROPUNERI"));

    lucrare.setEchipaDeLucruTip(rs.getString("TIP_ECHIPA"));
    lucrare.setEchipaDeLucruDen(rs.getString("DENUMIRE_ECHIPA"));
    lucrare.setRealizataDe(rs.getString("REALIZATA_DE"));
    lucrare.setConducatorUnitateExpl(rs.getString("CONDUCATOR_SUBUNITATE"));
    lucrare.setReceptionatDe(rs.getString("RECEPTIONATA_DE"));
    lucrare.setInspectorIncidente(rs.getString("INSPECTOR_INCIDENTE"));
    lucrare.setAdmitentLucrare(rs.getString("ADMITENT_LUCRARE"));

    lucrare.setUserInsert(rs.getString("USER_INSERT"));
    lucrare.setDataInsert(rs.getTimestamp("DATA_INSERT"));
    lucrare.setUserUpdate(rs.getString("USER_UPDATE"));
    lucrare.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));
    // The version comes from column V and is kept as a string, whereas InstalatieBuilder reads
    // VERSION as an int.
    lucrare.setVersion(rs.getString("V"));
    // Follows the same rule as the other flags, that only 1 means true, with the operands written
    // in reverse order.
    lucrare.setTrimisaCentru(rs.getInt("TRIMISA_CENTRU") == 1);
    lucrare.setDataTrimitereCentru(rs.getTimestamp("DATA_SENT_CENTRU"));
    lucrare.setUserTrimitereCentru(rs.getString("USER_SENT_CENTRU"));
    // ERROR_ON_SEND is copied as text and is null when the column is SQL NULL.
    lucrare.setErrorOnSend(rs.getString("ERROR_ON_SEND"));

    return lucrare;
  }
}
