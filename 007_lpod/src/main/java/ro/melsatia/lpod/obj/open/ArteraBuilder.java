/*
 * Creates an Artera from the current result-set row by column name. tipLocalitate is not read and
 * stays 0, and a NULL COD_STRADA or COD_CENTEC becomes 0.
 */
package ro.melsatia.lpod.obj.open;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ArteraBuilder
{
	public static Artera createStrada(ResultSet rs) throws SQLException
	{
		Artera artera = new Artera();

		artera.setCod(rs.getLong("COD_STRADA"));
		artera.setMunicipiu(rs.getString("DEN_MUNICIPIU"));
		artera.setLocalitate(rs.getString("DEN_LOCALITATE"));
		artera.setTipArtera(rs.getString("TIP_ARTERA"));
		artera.setDenumire(rs.getString("DEN_STRADA"));
		artera.setCodCentruTehnic(rs.getLong("COD_CENTEC"));

		return artera;
	}
}
