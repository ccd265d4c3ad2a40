/*
 * Copies one result-set row into an Adresa; the caller must already have moved the cursor to that
 * row, and a missing column raises SQLException.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Adresa;

public class AdresaBuilder {
	public static Adresa createAdresa(ResultSet rs) throws SQLException {
		Adresa adresa = new Adresa();
		adresa.setId(rs.getLong("ID_ADRESA"));
		// Numeric ids read as 0 when the column is SQL NULL, while the text fields below stay
		// null.
		adresa.setIdLittleLucrare(rs.getLong("LUCRARE_ID"));
		adresa.setIdLittleIncident(rs.getLong("LITTLE_INCIDENT_ID"));
		adresa.setJudet(rs.getString("JUDET"));
		adresa.setLocalitate(rs.getString("LOCALITATE"));
		adresa.setLocalitate2(rs.getString("LOCALITATE2"));
		adresa.setTipArtera(rs.getString("TIP_ARTERA"));
		adresa.setCodStrada(rs.getString("COD_STRADA"));
		adresa.setDenStrada(rs.getString("DEN_STRADA"));
		adresa.setNr(rs.getString("NR"));
		adresa.setBloc(rs.getString("BLOC"));

		return adresa;
	}
}
