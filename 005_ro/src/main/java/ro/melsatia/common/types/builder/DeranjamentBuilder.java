/*
 * Maps a joined result-set row to a Deranjament, copying location ids, timestamps, consumer
 * counts, energy figures, classification codes and audit data. The same row is then handed to
 * ReclamatieBuilder, so that the first complaint joined to the incident is attached when present.
 * The query must therefore select both sets of columns, since any column read here that the result
 * set lacks throws SQLException.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.Reclamatie;

public class DeranjamentBuilder {
	public static Deranjament createDeranjament(ResultSet rs) throws SQLException {
		Deranjament deranjament = new Deranjament();
		// The incident id comes from the alias IDD; the joined complaint columns are read from
		// this same row further down.
		deranjament.setId(rs.getLong("IDD"));
		deranjament.setFilialaId(rs.getLong("FILIALA_ID"));
		deranjament.setSucursalaId(rs.getLong("SUCURSALA_ID"));
		deranjament.setCentruId(rs.getLong("SECTIE_ID"));
		deranjament.setNume(rs.getString("NUME"));
		// DATA_CREARE is read twice, once as the creation date here and once as the insert date
		// below, so both always hold the same timestamp.
		deranjament.setDataCreareDeranjament(rs.getTimestamp("DATA_CREARE"));
		deranjament.setDataAnuntareReclamatie(rs
				.getTimestamp("DATA_ANUNTARE"));
		deranjament.setDataSosireEchipa(rs
				.getTimestamp("DATA_SOSIRE_ECHIPA"));
		deranjament.setDataRezolvare(rs.getTimestamp("DATA_REZOLVARE"));
		// Numeric columns read as 0 when NULL, so a missing count or code cannot be told apart
		// from a stored zero here.
		deranjament.setEfectulAsupraConsumatorilor(rs.getInt("EF_ASUPRA_CONS"));
		deranjament.setNrCase(rs.getLong("NR_CASE"));
		deranjament.setNrAp(rs.getLong("NR_AP"));
		deranjament.setNrMici(rs.getLong("NR_MICI"));
		deranjament.setNrMari(rs.getLong("NR_MARI"));
		deranjament.setMediul(rs.getLong("MEDIUL"));
		deranjament.setEncCasnici(rs.getDouble("ENC_CASNICI"));
		deranjament.setEncMari(rs.getDouble("ENC_MARI"));
		deranjament.setEncMici(rs.getDouble("ENC_MICI"));
		deranjament.setEpcCasnici(rs.getDouble("EPC_CASNICI"));
		deranjament.setEpcMari(rs.getDouble("EPC_MARI"));
		deranjament.setEpcMici(rs.getDouble("EPC_MICI"));
		deranjament.setDescriere(rs.getString("DESCRIERE"));
		deranjament.setInstalatia(rs.getLong("INSTALATIA"));
		deranjament.setNrDenumire(rs.getString("NR_DENUMIRE"));
		deranjament.setInterventieLaEchipamente(rs.getInt("INTERVENTIE"));
		deranjament.setCatInstalatii(rs.getLong("CAT_INSTALATII"));
		deranjament.setCauza(rs.getLong("CAUZA"));
		deranjament.setElementulDefect(rs.getLong("EL_DEFECT"));
		deranjament.setComponentaDefecta(rs.getLong("COMPONENTA_DEFECTA"));
		deranjament.setFactoriiFavozizati(rs.getLong("FACTORII_FAVORIZATI"));
		deranjament.setApartenentaInstalatie(rs.getInt("APARTENENTA_INST"));
		deranjament.setModRezolvare(rs.getString("MOD_REZOLVARE"));
		deranjament.setEchipa(rs.getString("ECHIPA"));
		deranjament.setMasuriLuate(rs.getInt("MASURI_LUATE"));
		deranjament.setObservatii(rs.getString("OBSERVATII"));
		deranjament.setProvizorat(rs.getInt("PROVIZORAT"));
		deranjament.setTipDeranjament(rs.getInt("TIP_DERANJAMENT"));
		deranjament.setStatus(rs.getLong("STATUS"));
		deranjament.setUserInsert(rs.getString("AUTOR_D"));
		deranjament.setDataInsert(rs.getTimestamp("DATA_CREARE"));
		deranjament.setUserUpdate(rs.getString("ACTUALIZAT_DE"));
		deranjament.setDataUpdate(rs.getTimestamp("DATA_ACTUALIZARE"));
		deranjament.setIdPrimaReclamatie(rs
				.getLong("ID_PRIMA_RECLAMATIE"));
		deranjament.setFortaMajora(rs.getInt("FORTA_MAJORA"));
		deranjament.setNumar(rs.getLong("NUMAR"));
		deranjament.setCountReclamatii(rs.getInt("CNT_R"));
		deranjament.setPtId(rs.getInt("PT_ID"));
		deranjament.setPtCod(rs.getString("PT_COD"));
		deranjament.setPtDesc(rs.getString("PT_DESC"));
		// Only the value 1 marks the incident as sent to the centre; any other value, including
		// NULL, gives false.
		deranjament.setTrimisaCentru(rs.getInt("TRIMISA_CENTRU") == 1);
		deranjament.setDataTrimitereCentru(rs.getTimestamp("DATA_SENT_CENTRU"));
		deranjament.setUserTrimitereCentru(rs.getString("USER_SENT_CENTRU"));
		deranjament.setErrorOnSend(rs.getString("ERROR_ON_SEND"));
		

		// The complaint is built from the same row. An id of 0 or less is taken as no complaint,
		// and the incident's first complaint is then left unset.
		Reclamatie r = ReclamatieBuilder.createReclamatie(rs);
		if (r.getId() > 0) {
			deranjament.setPrimaReclamatie(r);
		} else {
			r = null;
		}
		
		return deranjament;
	}
}
