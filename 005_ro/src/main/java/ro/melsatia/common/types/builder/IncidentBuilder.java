/*
 * Builds Incident objects from the current row of a JDBC ResultSet, one column per setter, without
 * advancing the cursor. createIncident maps the base incident columns. createIncidentLFEQ maps the
 * same columns in the same way and also reads eight DEN_* name columns for the installation
 * elements, so it needs a query that selects them. Any column missing from the result set makes
 * its getter throw SQLException, which propagates to the caller. For NULL values the numeric
 * getters return 0 or 0.0, and the string and timestamp getters return null.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Incident;

public class IncidentBuilder {
  /**
   * Reads only the base incident columns; a query that selects extra columns still works, since
   * columns that are not read are ignored.
   */
  public static Incident createIncident(ResultSet rs) throws SQLException {
    Incident incident = new Incident();
    incident.setId(rs.getLong("ID"));
    incident.setNumarIncident(rs.getLong("NUMAR_INCIDENT"));
    // NULL and 0 both arrive as 0 in the order number, so this field cannot tell an absent order
    // from order number 0.
    incident.setNumarComandaSap(rs.getLong("NUMAR_COMANDA"));
    incident.setFilialaId(rs.getLong("FILIALA_ID"));
    incident.setSucursalaId(rs.getLong("SUCURSALA_ID"));
    // SECTIE_ID is the column that fills centruId, so a query must select it under exactly that
    // label.
    incident.setCentruId(rs.getLong("SECTIE_ID"));
    incident.setAnsambluId(rs.getLong("ANSAMBLU_ID"));
    incident.setExplicatii(rs.getString("EXPLICATII"));
    // Each installation level from here down to the transformer is read as an ID, COD and DEN
    // triple; a level left NULL in the row gets id 0 and null code and description.
    incident.setStatieId(rs.getLong("STATIE_ID"));
    incident.setStatieCod(rs.getString("STATIE_COD"));
    incident.setStatieDen(rs.getString("STATIE_DEN"));
    incident.setBobinaId(rs.getLong("BOBINA_ID"));
    incident.setBobinaCod(rs.getString("BOBINA_COD"));
    incident.setBobinaDen(rs.getString("BOBINA_DEN"));
    incident.setCelulaId(rs.getLong("CELULA_ID"));
    incident.setCelulaCod(rs.getString("CELULA_COD"));
    incident.setCelulaDen(rs.getString("CELULA_DEN"));
    incident.setBaraId(rs.getLong("BARA_ID"));
    incident.setBaraCod(rs.getString("BARA_COD"));
    incident.setBaraDen(rs.getString("BARA_DEN"));
    incident.setLinieId(rs.getLong("LINIE_ID"));
    incident.setLinieCod(rs.getString("LINIE_COD"));
    incident.setLinieDen(rs.getString("LINIE_DEN"));
    incident.setDerivatieId(rs.getLong("DERIVATIE_ID"));
    incident.setDerivatieCod(rs.getString("DERIVATIE_COD"));
    incident.setDerivatieDen(rs.getString("DERIVATIE_DEN"));
    incident.setPA_PT_Id(rs.getLong("PAPT_ID"));
    incident.setPaptCod(rs.getString("PAPT_COD"));
    incident.setPaptDen(rs.getString("PAPT_DEN"));
    incident.setTrafoId(rs.getLong("TRAFO_ID"));
    incident.setTrafoCod(rs.getString("TRAFO_COD"));
    incident.setTrafoDen(rs.getString("TRAFO_DEN"));
    // A NULL MOD_TR_NEUTRU arrives as id 0.
    incident.setModTratareNeutruId(rs.getLong("MOD_TR_NEUTRU"));
    incident.setPutere(rs.getInt("PUTERE"));
    incident.setTipPutere(rs.getInt("TIP_PUTERE"));
    // The three voltages are doubles, so NULL reads as 0.0; TENSIUNE_OLD is read separately as
    // text and stays null when absent.
    incident.setTensiune(rs.getDouble("TENSIUNE"));
    incident.setTensiune2(rs.getDouble("TENSIUNE2"));
    incident.setTensiune3(rs.getDouble("TENSIUNE3"));
    incident.setTensiuneOld(rs.getString("TENSIUNE_OLD"));
    incident.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
    incident.setFormaManifestareId(rs.getLong("FORMA_MANIFESTARE_ID"));
    incident.setPrilejId(rs.getLong("PRILEJ_ID"));
    incident.setCauzaGrupaId(rs.getLong("CAUZA_GR_ID"));
    incident.setCauzaId(rs.getLong("CAUZA_ID"));    
    // DATA holds the occurrence time and DATA_CREATED the insert time; both keep the time of day
    // because getTimestamp is used.
    incident.setDataProducere(rs.getTimestamp("DATA"));
    incident.setDataInsert(rs.getTimestamp("DATA_CREATED"));
    incident.setTipIncident(rs.getInt("TIP_INCIDENT"));
    // NUMAR_INCIDENT_PRIMAR arrives as 0 when NULL, so an incident without a primary one carries
    // 0.
    incident.setNumarIncidentPrimar(rs.getLong("NUMAR_INCIDENT_PRIMAR"));
    // Durations are read as int while the undelivered energy below is a double; NULL in any of
    // them gives zero.
    incident.setDurataIncident(rs.getInt("DURATA_INCIDENT"));
    incident.setDurataIndisponibilitate(rs.getInt("DURATA_INDISP"));
    incident.setEnergieNelivrata(rs.getDouble("ENERGIE_NELIVR"));
    incident.setDesfasurareIncident(rs.getString("DESF_INCIDENT"));
    incident.setConsumatoriAfectati(rs.getString("CONSUMATORI_AFECTATI"));
    // CONSUMATORI_AFECTATI is text and NR_CONSUMATORI_AFECTATI is a count; they are read
    // independently, so nothing here keeps them consistent.
    incident.setNrConsumatoriAfectati(rs.getLong("NR_CONSUMATORI_AFECTATI"));
    incident.setFenomenMeteoId(rs.getLong("METEO_ID"));
    // Flags F1 to F5 are true only for a stored 1; a 2, or a NULL read as 0, gives false.
    incident.setF1(rs.getInt("F1") == 1);
    incident.setF2(rs.getInt("F2") == 1);
    incident.setF3(rs.getInt("F3") == 1);
    incident.setF4(rs.getInt("F4") == 1);
    incident.setF5(rs.getInt("F5") == 1);
    incident.setMasuriLimitareLichidare(rs.getString("MASURI_LIM_LIC"));
    incident.setMasuriPrev(rs.getString("MASURI_PREV"));
    // The three expense fields and their SAP_ counterparts come from six distinct columns, so the
    // local and SAP figures can differ.
    incident.setCheltMentinere(rs.getDouble("CHELT_MENT"));
    incident.setCheltDaune(rs.getDouble("CHELT_DAUNE"));
    incident.setCheltExploatare(rs.getDouble("CHELT_EXPLOATARE"));
    incident.setSapCheltMentinere(rs.getDouble("SAP_CHELT_MENT"));
    incident.setSapCheltDaune(rs.getDouble("SAP_CHELT_DAUNE"));
    incident.setSapCheltExploatare(rs.getDouble("SAP_CHELT_EXPLOATARE"));
    
    incident.setPropuneri(rs.getString("PROPUNERI"));
    incident.setAnalizatDe(rs.getString("ANALIZAT_DE"));
    incident.setConducatorUnitate(rs.getString("CONDUCATOR_UNITATE"));
    incident.setConducatorTehnic(rs.getString("CONDUCATOR_TEHNIC"));
    incident.setAvizComisie(rs.getString("AVIZ_COMISIE"));
    incident.setInspectorIncidente(rs.getString("INSPECTOR_INCIDENTE"));
    // AUTOR and ACTUALIZAT_DE fill the insert and update users; DATA_ACTUALIZARE further down
    // supplies the matching update time.
    incident.setUserInsert(rs.getString("AUTOR"));
    incident.setUserUpdate(rs.getString("ACTUALIZAT_DE"));
    incident.setStatus(rs.getInt("STATUS"));
    
    incident.setFileName(rs.getString("FILE_NAME"));

    // Lower-case labels still match upper-case database columns, since ResultSet column names are
    // case-insensitive.
    incident.setIT_mariConsumatori(rs.getLong("it_mari"));
    incident.setIT_miciConsumatori(rs.getLong("it_mici"));
    incident.setMT_mariConsumatori(rs.getLong("mt_mari"));
    incident.setMT_miciConsumatori(rs.getLong("mt_mici"));
    incident.setMT_casniciConsumatori(rs.getLong("mt_casnici"));
    incident.setJT_mariConsumatori(rs.getLong("jt_mari"));
    incident.setJT_miciConsumatori(rs.getLong("jt_mici"));
    incident.setJT_casniciConsumatori(rs.getLong("jt_casnici"));    
    // Unlike the F flags, any non-zero value counts as sent here: 2 gives true, and only 0 or NULL
    // gives false.
    incident.setTrimisaCentru(rs.getInt("TRIMIS_CENTRU") != 0);
    incident.setCosturiFixe(rs.getInt("COSTURI_FIXE"));
    incident.setDataUpdate(rs.getTimestamp("DATA_ACTUALIZARE"));
    // The UTILIZATORI_* totals are read separately from the it_/mt_/jt_ breakdown above; no sum or
    // cross-check is computed here.
    incident.setUtilizatori_IT(rs.getLong("UTILIZATORI_IT"));
    incident.setUtilizatori_MT(rs.getLong("UTILIZATORI_MT"));
    incident.setUtilizatori_JT(rs.getLong("UTILIZATORI_JT"));   
    // FORTA_MAJORA, MOD_COMPL_CONS and MEDIU stay ints rather than booleans, so values beyond 0
    // and 1 pass through unchanged.
    incident.setFortaMajora(rs.getInt("FORTA_MAJORA"));
    incident.setModCompletareConsumatori(rs.getInt("MOD_COMPL_CONS"));
    incident.setMediu(rs.getInt("MEDIU"));
    // Column V fills the version string, which is null when the row holds NULL.
    incident.setVersion(rs.getString("V"));
    return incident;
  }
  
  
  /**
   * Produces an Incident identical to createIncident's for the shared columns, plus eight
   * installation names; each method lists its own setters, so a column added to one is not picked
   * up by the other.
   */
  public static Incident createIncidentLFEQ(ResultSet rs) throws SQLException {
    Incident incident = new Incident();
    incident.setId(rs.getLong("ID"));
    incident.setNumarIncident(rs.getLong("NUMAR_INCIDENT"));
    incident.setNumarComandaSap(rs.getLong("NUMAR_COMANDA"));
    incident.setFilialaId(rs.getLong("FILIALA_ID"));
    incident.setSucursalaId(rs.getLong("SUCURSALA_ID"));
    incident.setCentruId(rs.getLong("SECTIE_ID"));
    incident.setAnsambluId(rs.getLong("ANSAMBLU_ID"));
    incident.setExplicatii(rs.getString("EXPLICATII"));
    incident.setStatieId(rs.getLong("STATIE_ID"));
    incident.setStatieCod(rs.getString("STATIE_COD"));
    incident.setStatieDen(rs.getString("STATIE_DEN"));
    incident.setBobinaId(rs.getLong("BOBINA_ID"));
    incident.setBobinaCod(rs.getString("BOBINA_COD"));
    incident.setBobinaDen(rs.getString("BOBINA_DEN"));
    incident.setCelulaId(rs.getLong("CELULA_ID"));
    incident.setCelulaCod(rs.getString("CELULA_COD"));
    incident.setCelulaDen(rs.getString("CELULA_DEN"));
    incident.setBaraId(rs.getLong("BARA_ID"));
    incident.setBaraCod(rs.getString("BARA_COD"));
    incident.setBaraDen(rs.getString("BARA_DEN"));
    incident.setLinieId(rs.getLong("LINIE_ID"));
    incident.setLinieCod(rs.getString("LINIE_COD"));
    incident.setLinieDen(rs.getString("LINIE_DEN"));
    incident.setDerivatieId(rs.getLong("DERIVATIE_ID"));
    incident.setDerivatieCod(rs.getString("DERIVATIE_COD"));
    incident.setDerivatieDen(rs.getString("DERIVATIE_DEN"));
    incident.setPA_PT_Id(rs.getLong("PAPT_ID"));
    incident.setPaptCod(rs.getString("PAPT_COD"));
    incident.setPaptDen(rs.getString("PAPT_DEN"));
    incident.setTrafoId(rs.getLong("TRAFO_ID"));
    incident.setTrafoCod(rs.getString("TRAFO_COD"));
    incident.setTrafoDen(rs.getString("TRAFO_DEN"));

    // These DEN_* columns are read in addition to the *_DEN columns above and go to separate name
    // fields, so the query must select both sets.
    incident.setStatieNume(rs.getString("DEN_STATIE"));
    incident.setBobinaNume(rs.getString("DEN_BOBINA"));
    incident.setCelulaNume(rs.getString("DEN_CELULA"));
    incident.setBaraNume(rs.getString("DEN_BARA"));
    incident.setLinieNume(rs.getString("DEN_LINIE"));
    incident.setDerivatieNume(rs.getString("DEN_DERIVATIE"));
    incident.setPA_PT_Nume(rs.getString("DEN_PAPT"));
    incident.setTrafoNume(rs.getString("DEN_TRAFO"));

    
    incident.setModTratareNeutruId(rs.getLong("MOD_TR_NEUTRU"));
    incident.setPutere(rs.getInt("PUTERE"));
    incident.setTipPutere(rs.getInt("TIP_PUTERE"));
    incident.setTensiune(rs.getDouble("TENSIUNE"));
    incident.setTensiune2(rs.getDouble("TENSIUNE2"));
    incident.setTensiune3(rs.getDouble("TENSIUNE3"));
    incident.setTensiuneOld(rs.getString("TENSIUNE_OLD"));
    incident.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
    incident.setFormaManifestareId(rs.getLong("FORMA_MANIFESTARE_ID"));
    incident.setPrilejId(rs.getLong("PRILEJ_ID"));
    incident.setCauzaGrupaId(rs.getLong("CAUZA_GR_ID"));
    incident.setCauzaId(rs.getLong("CAUZA_ID"));    
    incident.setDataProducere(rs.getTimestamp("DATA"));
    incident.setDataInsert(rs.getTimestamp("DATA_CREATED"));
    incident.setTipIncident(rs.getInt("TIP_INCIDENT"));
    incident.setNumarIncidentPrimar(rs.getLong("NUMAR_INCIDENT_PRIMAR"));
    incident.setDurataIncident(rs.getInt("DURATA_INCIDENT"));
    incident.setDurataIndisponibilitate(rs.getInt("DURATA_INDISP"));
    incident.setEnergieNelivrata(rs.getDouble("ENERGIE_NELIVR"));
    incident.setDesfasurareIncident(rs.getString("DESF_INCIDENT"));
    incident.setConsumatoriAfectati(rs.getString("CONSUMATORI_AFECTATI"));
    incident.setNrConsumatoriAfectati(rs.getLong("NR_CONSUMATORI_AFECTATI"));
    incident.setFenomenMeteoId(rs.getLong("METEO_ID"));
    incident.setF1(rs.getInt("F1") == 1);
    incident.setF2(rs.getInt("F2") == 1);
    incident.setF3(rs.getInt("F3") == 1);
    incident.setF4(rs.getInt("F4") == 1);
    incident.setF5(rs.getInt("F5") == 1);
    incident.setMasuriLimitareLichidare(rs.getString("MASURI_LIM_LIC"));
    incident.setMasuriPrev(rs.getString("MASURI_PREV"));
    incident.setCheltMentinere(rs.getDouble("CHELT_MENT"));
    incident.setCheltDaune(rs.getDouble("CHELT_DAUNE"));
    incident.setCheltExploatare(rs.getDouble("CHELT_EXPLOATARE"));
    incident.setSapCheltMentinere(rs.getDouble("SAP_CHELT_MENT"));
    incident.setSapCheltDaune(rs.getDouble("SAP_CHELT_DAUNE"));
    incident.setSapCheltExploatare(rs.getDouble("SAP_CHELT_EXPLOATARE"));
    
    incident.setPropuneri(rs.getString("PROPUNERI"));
    incident.setAnalizatDe(rs.getString("ANALIZAT_DE"));
    incident.setConducatorUnitate(rs.getString("CONDUCATOR_UNITATE"));
    incident.setConducatorTehnic(rs.getString("CONDUCATOR_TEHNIC"));
    incident.setAvizComisie(rs.getString("AVIZ_COMISIE"));
    incident.setInspectorIncidente(rs.getString("INSPECTOR_INCIDENTE"));
    incident.setUserInsert(rs.getString("AUTOR"));
    incident.setUserUpdate(rs.getString("ACTUALIZAT_DE"));
    incident.setStatus(rs.getInt("STATUS"));
    
    incident.setFileName(rs.getString("FILE_NAME"));

    incident.setIT_mariConsumatori(rs.getLong("it_mari"));
    incident.setIT_miciConsumatori(rs.getLong("it_mici"));
    incident.setMT_mariConsumatori(rs.getLong("mt_mari"));
    incident.setMT_miciConsumatori(rs.getLong("mt_mici"));
    incident.setMT_casniciConsumatori(rs.getLong("mt_casnici"));
    incident.setJT_mariConsumatori(rs.getLong("jt_mari"));
    incident.setJT_miciConsumatori(rs.getLong("jt_mici"));
    incident.setJT_casniciConsumatori(rs.getLong("jt_casnici"));    
    // Same rule as in createIncident: any non-zero TRIMIS_CENTRU is true, whereas F1 to F5 above
    // require exactly 1.
    incident.setTrimisaCentru(rs.getInt("TRIMIS_CENTRU") != 0);
    incident.setCosturiFixe(rs.getInt("COSTURI_FIXE"));
    incident.setDataUpdate(rs.getTimestamp("DATA_ACTUALIZARE"));
    incident.setUtilizatori_IT(rs.getLong("UTILIZATORI_IT"));
    incident.setUtilizatori_MT(rs.getLong("UTILIZATORI_MT"));
    incident.setUtilizatori_JT(rs.getLong("UTILIZATORI_JT"));   
    incident.setFortaMajora(rs.getInt("FORTA_MAJORA"));
    incident.setModCompletareConsumatori(rs.getInt("MOD_COMPL_CONS"));
    incident.setMediu(rs.getInt("MEDIU"));
    incident.setVersion(rs.getString("V"));
    
    return incident;
  }
}
