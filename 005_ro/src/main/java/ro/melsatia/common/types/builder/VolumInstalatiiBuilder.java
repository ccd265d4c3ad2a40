/*
 * Turns the current ResultSet row into a VolumInstalatii record holding location ids, a consumer
 * count and per-category installation figures. SQL NULL in any numeric column arrives as 0 or 0.0,
 * not as null.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.VolumInstalatii;

public class VolumInstalatiiBuilder {
	
	public static VolumInstalatii createVolumInstalatii(ResultSet rs) throws SQLException{
		
		VolumInstalatii entry = new VolumInstalatii();
	
		entry.setId(rs.getLong("ID"));
		entry.setFilialaId(rs.getLong("FILIALA_ID"));
		entry.setSucursalaId(rs.getLong("SUCURSALA_ID"));
		entry.setSectieId(rs.getLong("SECTIE_ID"));
		
		entry.setNrConsumatori(rs.getLong("NR_CONSUMATORI"));
		entry.setStatii(rs.getDouble("STATII"));
		entry.setLea110(rs.getDouble("LEA_110"));
		entry.setLes110(rs.getDouble("LES_110"));
		entry.setStatiiMt(rs.getDouble("STATII_MT"));
		entry.setPa_pt(rs.getDouble("PA_PT"));
		entry.setLea_mt(rs.getDouble("LEA_MT"));
		entry.setLes_mt(rs.getDouble("LES_MT"));
		
		// getDate returns a java.sql.Date, which keeps the day but no time of day, unlike the
		// getTimestamp columns in the other builders.
		entry.setDataSave(rs.getDate("DATA_SAVE"));
		
		entry.setAn(rs.getInt("AN"));
		
		return entry;
	}
	
}
