/*
 * Maps the current row of a result set to an AdEntry, reading the branch id, year, month, value
 * and save timestamp by column name.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.AdEntry;

public class AdEntryBuilder {
	public static AdEntry createAdEntry(ResultSet rs) throws SQLException {
		AdEntry entry = new AdEntry();
		entry.setFilialaId(rs.getLong("FILIALA_ID"));
        entry.setAn(rs.getInt("AN"));
        entry.setLuna(rs.getInt("LUNA"));
        entry.setValue(rs.getDouble("VALUE"));
        entry.setDataSave(rs.getTimestamp("DATA_SAVE"));
        // Entries built from a stored row are flagged as not new.
        entry.setNew(false);

		return entry;
	}
}
