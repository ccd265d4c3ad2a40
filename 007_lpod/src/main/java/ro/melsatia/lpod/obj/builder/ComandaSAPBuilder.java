/*
 * Builds a ComandaSAP from the current result-set row. Plain string columns are copied directly.
 * The order timestamp is assembled from separate date and time strings, and the two costs are read
 * under their own guard, so a failure in either step is printed and the remaining columns are
 * still read.
 */
package ro.melsatia.lpod.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import ro.melsatia.common.types.ComandaSAP;

public class ComandaSAPBuilder
{
	public static ComandaSAP createEveniment(ResultSet rs) throws SQLException
	{
		ComandaSAP eveniment = new ComandaSAP();

		eveniment.setNrComanda(rs.getString("NR_COMANDA"));
		eveniment.setNrNotificare(rs.getString("NR_NOTIFICARE"));
		eveniment.setTip(rs.getString("TIP_ACT_INTRETINERE"));
		eveniment.setIdObiect(rs.getString("ID_OBIECT"));
		eveniment.setNrEchipament(rs.getString("NR_ECHIPAMENT"));
		eveniment.setDescriereObiectTehnic(rs.getString("DESCRIERE_OB_TEHNIC"));
		eveniment.setTipObiectTehnic(rs.getString("TIP_OB_TEHNIC"));
		eveniment.setTextTipObiectTehnic(rs.getString("TEXT_TIP_OB_TEHNIC"));
		eveniment.setLocFunctional(rs.getString("LOC_FUNCTIONAL"));
		eveniment.setTextLocFuctional(rs.getString("TEXT_LOC_FUNCTIONAL"));
		eveniment.setText(rs.getString("TEXT"));
		eveniment.setUlpi(rs.getString("ULPI"));

		try {
			String dataCom = rs.getString("DATA_COM");
			String timeCom = rs.getString("TIME_COM");

			// DATA_COM must supply yyyyMMdd and TIME_COM HHmmss. With a ParsePosition, parse
			// returns null instead of throwing on a mismatch or a NULL column, so getTime() throws
			// and the catch leaves the date unset.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			Timestamp time = new Timestamp(df.parse(dataCom + timeCom, new ParsePosition(0)).getTime());
			eveniment.setDataComanda(time);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// valori implicite, daca citirea costurilor esueaza
		eveniment.setCostMent(-1.0);
		eveniment.setCostExpl(-1.0);

		// Both costs share one try, so if COST_MENTENANTA is read and COST_EXPLOATARE fails, only
		// the second keeps -1.0. A NULL cost column reads as 0.0.
		try {eveniment.setCostMent(rs.getDouble("COST_MENTENANTA")); eveniment.setCostExpl(rs.getDouble("COST_EXPLOATARE"));}
		catch (SQLException e){e.printStackTrace();}

		eveniment.setAutor(rs.getString("AUTOR"));
		eveniment.setStatus(rs.getInt("STATUS"));

		eveniment.setResultId(rs.getLong("RESULT_ID"));

		eveniment.setCodSapFormatie(rs.getString("COD_FORMATIE"));

		return eveniment;
	}
}
