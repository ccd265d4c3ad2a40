/*
 * Maps the current row of a JDBC ResultSet to an Eveniment or an EvenimentCost, reading columns by
 * name. The caller owns the ResultSet and must already have positioned its cursor; neither method
 * advances or closes it. In createEveniment, the command and notification numbers and the command
 * date tolerate read failures, while any other missing column throws SQLException to the caller.
 */
package ro.melsatia.incidente.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.EvenimentCost;

public class EvenimentBuilder {

	public static Eveniment createEveniment(ResultSet rs) throws SQLException {
		Eveniment eveniment = new Eveniment();

		// -1 remains when NR_COMANDA cannot be read, because the SQLException below is swallowed;
		// a SQL NULL instead makes getLong return 0.
		eveniment.setNrComanda(-1);
		try {
			eveniment.setNrComanda(rs.getLong("NR_COMANDA"));
		} catch (SQLException e) {

		}

		eveniment.setNrNotificare(-1);
		try {
			eveniment.setNrNotificare(rs.getLong("NR_NOTIFICARE"));
		} catch (SQLException e) {

		}

		// From here on, an absent column or read error propagates as SQLException.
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

			// An 8-character date part followed by a 6-character time part gives the 14 digits
			// this pattern expects.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

			if ( (dataCom + timeCom).equals("00000000000000")) {
				eveniment.setDataComanda(null);
			} else {
				// With a ParsePosition, parse returns null on text it cannot read instead of
				// throwing, so getTime throws and the catch stores null; a null column becomes
				// text starting with "null" and ends the same way.
				java.util.Date lastUpdateDate = df.parse(dataCom + timeCom, new ParsePosition(0));

				java.sql.Timestamp time = new java.sql.Timestamp(lastUpdateDate.getTime());
				eveniment.setDataComanda(time);
			}

		} catch (Exception ex) {
			eveniment.setDataComanda(null);
		}

		eveniment.setCostMent(rs.getDouble("COST_MENTENANTA"));
		eveniment.setCostExpl(rs.getDouble("COST_EXPLOATARE"));
		eveniment.setAutor(rs.getString("AUTOR"));
		eveniment.setStatus(rs.getInt("STATUS"));

		eveniment.setResultId(rs.getLong("RESULT_ID"));
		eveniment.setCodSapFormatie(rs.getString("COD_FORMATIE"));

		eveniment.setCountCosturi(rs.getInt("COUNT_COSTURI"));

		return eveniment;
	}

	public static EvenimentCost createCost(ResultSet rs) throws SQLException {
		EvenimentCost cost = new EvenimentCost();

		// Every cost column, amounts included, is copied as text without conversion.
		cost.setNrComanda(rs.getString("NR_COMANDA"));
		cost.setNrNotificare(rs.getString("NR_NOTIFICARE"));
		cost.setValServicii(rs.getString("VAL_SERVICII"));
		cost.setValRest(rs.getString("VAL_REST"));
		cost.setMonedaServicii(rs.getString("MONEDA_SERVICII"));
		cost.setMonedaRest(rs.getString("MONEDA_REST"));
		cost.setDataClsid(rs.getString("DATA_CLSD"));

		return cost;
	}

}
