/*
 * Builds an AlocareLocalitateCentru from one result-set row, pairing a county, municipality and
 * locality with a centre id and name.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;

public class LocalitateCentruBuilder {
    public static AlocareLocalitateCentru createEntry(ResultSet rs) throws SQLException {
        AlocareLocalitateCentru entry = new AlocareLocalitateCentru();

        entry.setId(rs.getLong("ID"));
        entry.setJudet(rs.getString("JUDET"));
        entry.setMunicipiu(rs.getString("MUNIC"));
        entry.setLocalitate(rs.getString("LOCALITATE"));
        entry.setIdCentru(rs.getLong("ID_CENTRU"));
        entry.setNumeCentru(rs.getString("NUME_CENTRU"));
        // Only the value 1 marks the entry correct; 0, 2 or NULL (read as 0) all give false.
        entry.setCorecta(rs.getInt("CORECTA") == 1);

        return entry;
    }
}
