/*
 * Maps the current row of a JDBC result set to an LFInfo, copying each column into the matching
 * setter.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LFInfo;

public class LFInfoBuilder {
	public static LFInfo createLFInfo(ResultSet rs) throws SQLException {
		LFInfo entry = new LFInfo();
		entry.setCodCE(rs.getString("COD_CE"));
		entry.setCodSapLF(rs.getString("COD_SAP_LF"));
		entry.setDescriereLF(rs.getString("DESCRIERE_LF"));
		entry.setLocalitate(rs.getString("LOCALITATE"));
		entry.setComunaOras(rs.getString("COMUNA_ORAS"));
		// The numeric getters return 0 rather than null for SQL NULL. A missing MEDIU, SNOM, PNOM,
		// consumer count or year therefore cannot be told apart from a stored zero.
		entry.setMediu(rs.getInt("MEDIU"));
		entry.setProprietar(rs.getString("PROPRIETAR"));
		entry.setSNom(rs.getDouble("SNOM"));
		entry.setPNom(rs.getDouble("PNOM"));
		entry.setNumarConsumatoriCasnici(rs.getLong("NUMAR_CONSUMATORI_CASNICI"));
		entry.setNumarConsumatoriMici(rs.getLong("NUMAR_CONSUMATORI_MICI"));
		entry.setNumarConsumatoriMari(rs.getLong("NUMAR_CONSUMATORI_MARI"));
		entry.setNumarConsumatoriIT(rs.getLong("NUMAR_CONSUMATORI_IT"));
		entry.setNumarConsumatoriMT(rs.getLong("NUMAR_CONSUMATORI_MT"));
		entry.setNumarConsumatoriJT(rs.getLong("NUMAR_CONSUMATORI_JT"));
		entry.setGradIncarcare(rs.getDouble("GRAD_INCARCARE"));
		entry.setAnPif(rs.getInt("AN_PIF"));
		entry.setAn(rs.getInt("AN"));
		entry.setDataCreare(rs.getTimestamp("DATA_CREARE"));
		entry.setDataSave(rs.getTimestamp("DATA_SAVE"));

		// The entry came from a stored row, so it is flagged as not new before it is returned.
		entry.setNew(false);
		return entry;
	}

}
