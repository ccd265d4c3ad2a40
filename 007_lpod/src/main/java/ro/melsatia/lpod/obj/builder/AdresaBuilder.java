/*
 * Maps the current row of a JDBC result set onto a new Adresa, reading each column by name. The
 * caller must position the cursor on a row first.
 */
package ro.melsatia.lpod.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Adresa;

public class AdresaBuilder
{
	public static Adresa createAdresa(ResultSet rs) throws SQLException
	{
		Adresa adresa = new Adresa();

		// getLong returns 0 for SQL NULL, so a missing ID or FK_ID_LUCRARE reads as 0, not null.
		adresa.setId(rs.getLong("ID"));
		adresa.setIdLucrare(rs.getLong("FK_ID_LUCRARE"));
		adresa.setJudet(rs.getString("JUDET"));
		adresa.setLocalitate(rs.getString("LOCALITATE"));
		adresa.setLocalitate2(rs.getString("LOCALITATE2"));

		adresa.setTipArtera(rs.getString("TIP_ARTERA"));
		adresa.setDenStrada(rs.getString("DEN_STRADA"));
		adresa.setNr(rs.getString("NR"));
		adresa.setBloc(rs.getString("BLOC"));

		return adresa;
	}
}
