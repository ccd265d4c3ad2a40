/*
 * Turns the current result-set row into a LittleIncident holding branch ids, name, announcement
 * and resolution times and author.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.LittleIncident;

public class LittleIncidentBuilder {
    public static LittleIncident createLittleIncident(ResultSet rs) throws SQLException {
        LittleIncident incident = new LittleIncident();

        incident.setId(rs.getLong("ID"));
        incident.setFilialaId(rs.getLong("FILIALA_ID"));
        incident.setSucursalaId(rs.getLong("SUCURSALA_ID"));
        incident.setNume(rs.getString("NUME"));
        incident.setDataAnuntare(rs.getTimestamp("DATA_ANUNTARE"));
        // getTimestamp yields null for a NULL DATA_REZOLVARE, while NULL branch ids above become
        // 0.
        incident.setDataRezolvare(rs.getTimestamp("DATA_REZOLVARE"));
        incident.setAutor(rs.getString("AUTOR"));

        return incident;
    }
}
