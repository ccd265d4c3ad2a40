/*
 * Copies one result-set row into an Echipament. The data covers the incident it belongs to and its
 * place in the network: station, coil, cell, bar, line, branch, post and transformer, each given
 * as id, code and name. It also covers technical ratings, producer and supplier, operating times,
 * costs, and the analysis and approval fields. The method reads only the current row and never
 * moves the cursor, so callers loop with next() themselves. Every column named here must be in the
 * query, or SQLException is thrown.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Echipament;

public class EchipamentBuilder {
	public static Echipament createEchipament(ResultSet rs) throws SQLException {
		Echipament echipament = new Echipament();
		echipament.setId(rs.getLong("ID"));
		echipament.setIncidentId(rs.getLong("INCIDENT_ID"));
		echipament.setNumarIncident(rs.getLong("NUMAR_INCIDENT"));
		echipament.setNumarEchipament(rs.getLong("NUMAR_ECHIPAMENT"));
		// The SAP order number is taken from the NUMAR_COMANDA column; numeric columns give 0 for
		// SQL NULL throughout this method.
		echipament.setNumarComandaSap(rs.getLong("NUMAR_COMANDA"));
		echipament.setDataDeterioarare(rs.getTimestamp("DATA_DETERIORARE"));
		echipament.setComponentaId(rs.getLong("COMPONENTA_ID"));
		echipament.setFilialaId(rs.getLong("FILIALA_ID"));
		echipament.setSucursalaId(rs.getLong("SUCURSALA_ID"));
		echipament.setCentruId(rs.getLong("SECTIE_ID"));
		echipament.setAnsambluId(rs.getLong("ANSAMBLU_ID"));
		echipament.setExplicatii(rs.getString("EXPLICATII"));
		echipament.setStatieId(rs.getLong("STATIE_ID"));
		echipament.setStatieCod(rs.getString("STATIE_COD"));
		echipament.setStatieDen(rs.getString("STATIE_DEN"));
		echipament.setBobinaId(rs.getLong("BOBINA_ID"));
		echipament.setBobinaCod(rs.getString("BOBINA_COD"));
		echipament.setBobinaDen(rs.getString("BOBINA_DEN"));
		echipament.setCelulaId(rs.getLong("CELULA_ID"));
		echipament.setCelulaCod(rs.getString("CELULA_COD"));
		echipament.setCelulaDen(rs.getString("CELULA_DEN"));
		echipament.setBaraId(rs.getLong("BARA_ID"));
		echipament.setBaraCod(rs.getString("BARA_COD"));
		echipament.setBaraDen(rs.getString("BARA_DEN"));
		echipament.setLinieId(rs.getLong("LINIE_ID"));
		echipament.setLinieCod(rs.getString("LINIE_COD"));
		echipament.setLinieDen(rs.getString("LINIE_DEN"));
		echipament.setDerivatieId(rs.getLong("DERIVATIE_ID"));
		echipament.setDerivatieCod(rs.getString("DERIVATIE_COD"));
		echipament.setDerivatieDen(rs.getString("DERIVATIE_DEN"));
		echipament.setPA_PT_Id(rs.getLong("PAPT_ID"));
		echipament.setPaptCod(rs.getString("PAPT_COD"));
		echipament.setPaptDen(rs.getString("PAPT_DEN"));
		echipament.setTrafoId(rs.getLong("TRAFO_ID"));
		echipament.setTrafoCod(rs.getString("TRAFO_COD"));
		echipament.setTrafoDen(rs.getString("TRAFO_DEN"));
		echipament.setFormatiaDeLucruId(rs.getLong("FORMATIA_DE_LUCRU_ID"));
		// Nominal voltage keeps a fraction as a double, while the maximum voltage and power below
		// are read with getLong as whole numbers.
		echipament.setTensiuneNominala(rs.getDouble("TENSIUNE_NOMINALA"));
		echipament.setTensiuneMaxima(rs.getLong("TENSIUNE_MAXIMA"));
		echipament.setPutere(rs.getLong("PUTERE"));
		echipament.setTipPutere(rs.getInt("TIP_PUTERE"));
		echipament.setProducatorTaraId(rs.getLong("PRODUCATOR_TARA_ID"));
		echipament.setProducatorFirma(rs.getString("PRODUCATOR_FIRMA"));
		echipament.setFurnizorTaraId(rs.getLong("FURNIZOR_TARA_ID"));
		echipament.setFurnizorFirma(rs.getString("FURNIZOR_FIRMA"));
		echipament.setAnFabricatie(rs.getLong("AN_FABRICATIE"));
		echipament.setAnPunereFunctiune(rs.getLong("AN_PUNERE_FUNCTIUNE"));
		echipament.setLunaPunereFunctiune(rs.getLong("LUNA_PUNERE_FUNCTIUNE"));
		echipament.setAspecteDeteriorare(rs.getString("ASPECTE_DETERIORARE"));
		echipament.setDurataFunctPIF(rs.getLong("DURATA_FUNCTIONARE_PIF"));
		echipament.setDurataFunctUltimaInterventie(rs.getLong("DURATA_FUNCTIONARE_ULT_INTERV"));
		echipament.setDiafOre(rs.getLong("DIAF_ORE"));
		echipament.setDiafMin(rs.getLong("DIAF_MIN"));
		echipament.setProfilInterventieId(rs.getLong("PROFIL_INTERVENTIE_ID"));
		echipament.setUipDurata(rs.getLong("UIP_DURATA"));
		echipament.setUipRezultatId(rs.getLong("UIP_REZULTAT_ID"));
		echipament.setNumarEchipIdenticeDet(rs.getInt("NR_ECHIP_DET_IDENTICE"));
		// Expense figures come in two sets, the plain columns and their SAP_-prefixed counterparts
		// read just after. Each set is split into maintenance, damage and operating costs.
		echipament.setCheltMentinere(rs.getDouble("CHELT_MENT"));
		echipament.setCheltDaune(rs.getDouble("CHELT_DAUNE"));
		echipament.setCheltExploatare(rs.getDouble("CHELT_EXPLOATARE"));
		echipament.setSapCheltMentinere(rs.getDouble("SAP_CHELT_MENT"));
		echipament.setSapCheltDaune(rs.getDouble("SAP_CHELT_DAUNE"));
		echipament.setSapCheltExploatare(rs.getDouble("SAP_CHELT_EXPLOATARE"));
		echipament.setCauzaGrupaId(rs.getLong("CAUZA_GR_ID"));
		echipament.setCauzaId(rs.getLong("CAUZA_ID"));
		echipament.setMasuriPrevenire(rs.getString("MASURI_PREV"));
		echipament.setObservatii(rs.getString("OBS"));
		echipament.setAnalizatDe(rs.getString("ANALIZAT_DE"));
		echipament.setConducatorUnitate(rs.getString("CONDUCATOR_UNITATE"));
		echipament.setAvizComisie(rs.getString("AVIZ_COMISIE"));
		echipament.setConducatorTehnic(rs.getString("CONDUCATOR_TEHNIC"));
		echipament.setInspectorIncidente(rs.getString("INSPECTOR_INCIDENTE"));
		
		// The author and insert date come from AUTOR and DATA, and the last editor and update date
		// from ACTUALIZAT_DE and DATA_ACTUALIZARE. The STATUS column fills the stare field.
		echipament.setUserInsert(rs.getString("AUTOR"));
	    echipament.setUserUpdate(rs.getString("ACTUALIZAT_DE"));
	    echipament.setDataInsert(rs.getTimestamp("DATA"));
        echipament.setDataUpdate(rs.getTimestamp("DATA_ACTUALIZARE"));
	    echipament.setStare(rs.getInt("STATUS"));

	    echipament.setPropuneri(rs.getString("PROPUNERI"));
	    
	    // Any nonzero TRIMIS_CENTRU counts as sent, so 2 gives true here; a NULL reads as 0 and
	    // gives false.
	    echipament.setTrimisaCentru(rs.getInt("TRIMIS_CENTRU") != 0 ? true:false);
	    echipament.setCosturiFixe(rs.getInt("COSTURI_FIXE"));
	    
	    // The version is kept as text from the alias V, unlike DataObjBuilder, which reads VERSION
	    // as an int.
	    echipament.setVersion(rs.getString("V"));

		return echipament;
	}
}
