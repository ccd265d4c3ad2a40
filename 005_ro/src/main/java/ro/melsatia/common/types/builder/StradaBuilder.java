package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Strada;

public class StradaBuilder {
	
	/**
	 * metoda de construire obiect Strada
	 * @param rs: rs cu datele din BD
	 * @return Strada
	 * @throws SQLException
	 */
	public static Strada createStrada(ResultSet rs) throws SQLException{
		// Numeric codes read as 0 when the column is SQL NULL, so 0 cannot be told apart from a
		// missing code.
		Strada strada = new Strada();
		
		strada.setCod(rs.getLong("COD_STRADA"));
		strada.setJudet(rs.getString("DEN_JUDET"));
		strada.setMunicipiu(rs.getString("DEN_MUNICIPIU"));
		strada.setLocalitate(rs.getString("DEN_LOCALITATE"));
		strada.setTipArtera(rs.getString("TIP_ARTERA"));
		strada.setDenumire(rs.getString("DEN_STRADA"));
		strada.setCodCentruTehnic(rs.getLong("COD_CENTEC"));
		
		return strada;
	}
		

}
