/*
 * Builds a LucrareProgramataLog from one result-set row. The shared work fields are filled by this
 * class's own two-argument build, and then the columns LUCRARE_ID, DATA_OP and USER_OP are added.
 * Passing the log object as a LucrareProgramata compiles because LucrareProgramataLog is a subtype
 * of it. The mapping mirrors LucrareProgramataBuilder, except that installation levels are read by
 * ID only, without their COD and DEN columns.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.logger.LucrareProgramataLog;
import ro.melsatia.common.types.LucrareProgramata;

public class LucrareProgramataLogBuilder {
  public static LucrareProgramataLog build(ResultSet rs) throws SQLException {
    LucrareProgramataLog item = new LucrareProgramataLog();
    // The call resolves to the static build below in this class, not to the one in
    // LucrareProgramataBuilder. Its return value is the same object, so it is ignored.
    build(rs, item);
    // The row carries both ID, which build stores as the object's own id, and LUCRARE_ID, which is
    // stored separately through setIdLucrare.
    item.setIdLucrare(rs.getLong("LUCRARE_ID"));
    item.setDataOperatie(rs.getTimestamp("DATA_OP"));
    item.setUserOperatie(rs.getString("USER_OP"));

    return item;
  }

  /**
   * Fills the given object in place and returns it. Columns are read in this order, so the first
   * missing label stops the copy with SQLException and leaves the earlier fields already set.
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

    // Only the installation IDs are read here, so a log row does not need STATIE_COD, STATIE_DEN
    // or the similar text columns that LucrareProgramataBuilder requires.
    lucrare.setStatieId(rs.getLong("STATIE_ID"));
    lucrare.setBobinaId(rs.getLong("BOBINA_ID"));
    lucrare.setCelulaId(rs.getLong("CELULA_ID"));
    lucrare.setBaraId(rs.getLong("BARA_ID"));
    lucrare.setLinieId(rs.getLong("LINIE_ID"));
    lucrare.setDerivatieId(rs.getLong("DERIVATIE_ID"));
    lucrare.setPA_PT_Id(rs.getLong("PAPT_ID"));
    lucrare.setTrafoId(rs.getLong("TRAFO_ID"));
    lucrare.setModTratareNeutruId(rs.getLong("MOD_TR_NEUTRU"));

    lucrare.setPutere(rs.getInt("PUTERE"));
    lucrare.setTipPutere(rs.getInt("TIP_PUTERE"));
    lucrare.setTensiune(rs.getInt("TENSIUNE"));
    lucrare.setTensiune2(rs.getInt("TENSIUNE2"));
    lucrare.setTensiune3(rs.getInt("TENSIUNE3"));
    lucrare.setCatInstalatii(rs.getInt("CAT_INSTALATII"));
    lucrare.setInstalatia(rs.getInt("INSTALATIA"));
    lucrare.setDenumireInstalatie(rs.getString("DEN_INST"));
    lucrare.setMediu(rs.getString("MEDIU"));
    // As with the other flags below, the value is true only for exactly 1; NULL or any other
    // number gives false.
    lucrare.setRealimentatLaTimp(1 == rs.getInt("IS_REALIM_LA_TIMP"));

    lucrare.setDataProgramataStart(rs.getTimestamp("DATA_PROGRAMARE_START"));
    lucrare.setDataProgramataStop(rs.getTimestamp("DATA_PROGRAMARE_STOP"));
    lucrare.setCuRevenireProgramata(1 == rs.getInt("IS_CU_REVENIRE_PROGR"));
    lucrare.setDataLucrareStart(rs.getTimestamp("DATA_START"));
    lucrare.setDataLucrareStop(rs.getTimestamp("DATA_STOP"));

    lucrare.setCuRevenire(1 == rs.getInt("IS_CU_REVENIRE"));
    lucrare.setDataIntrerupereStart(rs.getTimestamp("DATA_INTR_START"));
    lucrare.setDataIntrerupereStop(rs.getTimestamp("DATA_INTR_STOP"));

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
    // The version is taken from column V as text.
    lucrare.setVersion(rs.getString("V"));
    lucrare.setTrimisaCentru(rs.getInt("TRIMISA_CENTRU") == 1);
    lucrare.setDataTrimitereCentru(rs.getTimestamp("DATA_SENT_CENTRU"));
    lucrare.setUserTrimitereCentru(rs.getString("USER_SENT_CENTRU"));
    lucrare.setErrorOnSend(rs.getString("ERROR_ON_SEND"));

    return lucrare;
  }
}
