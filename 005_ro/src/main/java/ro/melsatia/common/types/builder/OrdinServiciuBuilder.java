/*
 * Maps one result-set row to an OrdinServiciu. NLC is read here as a long, whereas
 * LocConsumOpenBuilder reads the same label as a string, and the two dates stay null when their
 * columns are SQL NULL.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.OrdinServiciu;

public class OrdinServiciuBuilder {
	public static OrdinServiciu createOrdinServiciu(ResultSet rs) throws SQLException {
		OrdinServiciu ordinServiciu = new OrdinServiciu();
		ordinServiciu.setNlc(rs.getLong("NLC"));
		ordinServiciu.setSecNis(rs.getLong("SEC_NIS"));
		ordinServiciu.setCodOrden(rs.getLong("COD_ORDEN"));
		ordinServiciu.setTip(rs.getString("TIP"));
		ordinServiciu.setStare(rs.getString("STARE"));
		ordinServiciu.setDEstRez(rs.getTimestamp("D_EST_REZ"));
		ordinServiciu.setDStare(rs.getTimestamp("D_STARE"));
		return ordinServiciu;
	}
}
