/*
 * Fills a LocConsum from the current result-set row: owning client id, NLC, locality, address and
 * voltage level.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.LocConsum;

public class LocConsumBuilder {
    public static LocConsum createLocConsum(ResultSet rs) throws SQLException {
        LocConsum locConsum = new LocConsum();

        locConsum.setIdClient(rs.getLong("ID_CLIENT"));
        locConsum.setNlc(rs.getLong("NLC"));
        locConsum.setLocalitate(rs.getString("LOCALITATE"));
        locConsum.setAdresa(rs.getString("ADRESA"));
        // A NULL NIVEL_TENSIUNE reads as 0 through getInt.
        locConsum.setNivelTensiune(rs.getInt("NIVEL_TENSIUNE"));

        return locConsum;
    }
}
