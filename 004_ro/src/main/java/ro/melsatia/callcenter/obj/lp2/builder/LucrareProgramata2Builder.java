/*
 * Builds a LucrareProgramata2 from the current row of a JDBC result set, copying identifiers,
 * equipment references, voltages, programmed and actual time ranges, durations, staff names,
 * status and aggregate counts. Most columns are mandatory: a missing label makes the ResultSet
 * throw SQLException, which leaves the method without a result. Only the three name columns and
 * the CNT_IP and CNT_IL counts are read inside guards, so the same builder serves queries that
 * omit them.
 */
package ro.melsatia.callcenter.obj.lp2.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LucrareProgramata2;

public class LucrareProgramata2Builder {
    public static LucrareProgramata2 createLucrare(ResultSet rs) throws SQLException {
        LucrareProgramata2 lucrare = new LucrareProgramata2();

        lucrare.setId(rs.getLong("ID"));
        lucrare.setNumar(rs.getLong("NUMAR"));
        lucrare.setFilialaId(rs.getLong("FILIALA_ID"));
        lucrare.setSucursalaId(rs.getLong("SUCURSALA_ID"));
        lucrare.setCentruId(rs.getLong("CENTRU_ID"));
        lucrare.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
        // Any Throwable from these three reads is discarded, not only a missing-column error.
        // Because they share one block, a failure on DEN_FILIALA also skips DEN_SUCURSALA and
        // DEN_CENTRU, so a query lacking only DEN_FILIALA leaves all three names unset.
        try {
            lucrare.setDenFiliala(rs.getString("DEN_FILIALA"));
            lucrare.setDenSucursala(rs.getString("DEN_SUCURSALA"));
            lucrare.setDenCentru(rs.getString("DEN_CENTRU"));
        } catch (Throwable e) {
            // these columns may be missing from the result set
        }
        // From here on a missing column throws SQLException; NIVEL_TENSIUNE is read as text,
        // unlike the integer voltage columns below.
        lucrare.setNivelTensiune(rs.getString("NIVEL_TENSIUNE"));
        // Every equipment id below reads as 0 when its column is NULL, so a NULL reference and a
        // stored 0 look the same.
        lucrare.setAnsambluId(rs.getLong("ANSAMBLU_ID"));
        lucrare.setExplicatii(rs.getString("EXPLICATII"));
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
        lucrare.setDenAnsambluFunctional(rs.getString("DEN_ANS_FUNCT"));
        lucrare.setCatInstalatii(rs.getInt("CAT_INSTALATII"));
        lucrare.setInstalatia(rs.getInt("INSTALATIA"));
        lucrare.setDenumireInstalatie(rs.getString("DEN_INST"));
        lucrare.setMediu(rs.getString("MEDIU"));
        // Only 1 sets the flag; NULL, read as 0, or any other value gives false.
        lucrare.setRealimentatLaTimp(1 == rs.getInt("IS_REALIM_LA_TIMP"));
        // Timestamps stay null when NULL; DATA_START and DATA_STOP fill the actual work period,
        // separate from the programmed and interruption pairs.
        lucrare.setDataProgramataStart(rs.getTimestamp("DATA_PROGRAMARE_START"));
        lucrare.setDataProgramataStop(rs.getTimestamp("DATA_PROGRAMARE_STOP"));
        lucrare.setDataLucrareStart(rs.getTimestamp("DATA_START"));
        lucrare.setDataLucrareStop(rs.getTimestamp("DATA_STOP"));
        lucrare.setDataIntrerupereStart(rs.getTimestamp("DATA_INTR_START"));
        lucrare.setDataIntrerupereStop(rs.getTimestamp("DATA_INTR_STOP"));
        lucrare.setDurataProgramare(rs.getLong("DURATA_PROGR"));
        lucrare.setDurataLucrare(rs.getLong("DURATA_LUCR"));
        lucrare.setDurataIntreruperi(rs.getLong("DURATA_INTR"));
        // getDouble returns 0.0 for a NULL ENERGIE_NELIVR.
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
        lucrare.setStatus(rs.getString("STATUS"));
        lucrare.setCountReclamatii(rs.getInt("CNT_R"));
        lucrare.setCountAdrese(rs.getInt("CNT_A"));
        // CNT_IP and CNT_IL are guarded separately, so either may be missing without affecting the
        // other; CNT_R and CNT_A above are required.
        try {
            lucrare.setCountIntervaleProgramare(rs.getInt("CNT_IP"));
        } catch (Throwable e) {
            // column may be missing from the result set
        }
        try {
            lucrare.setCountIntervaleLucrare(rs.getInt("CNT_IL"));
        } catch (Throwable e) {
            // column may be missing from the result set
        }
        return lucrare;
    }
}
