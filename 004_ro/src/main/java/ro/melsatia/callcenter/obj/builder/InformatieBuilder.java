/*
 * Copies one result-set row into an Informatie: client name, phone, two reason codes, a free-text
 * reason, timestamp, author and zone.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.Informatie;

public class InformatieBuilder {
    public static Informatie createInformatie(ResultSet rs) throws SQLException {
        Informatie reclamatie = new Informatie();

        reclamatie.setId(rs.getLong("ID"));
        reclamatie.setNumeClient(rs.getString("NUME_CLIENT"));
        reclamatie.setTelefon(rs.getString("TELEFON"));
        // getInt returns 0 for SQL NULL, so an absent reason code or zone cannot be told apart
        // from a stored 0.
        reclamatie.setMotiv1(rs.getInt("MOTIV1"));
        reclamatie.setMotiv2(rs.getInt("MOTIV2"));
        reclamatie.setAltMotiv(rs.getString("ALT_MOTIV"));
        reclamatie.setData(rs.getTimestamp("DATA"));
        reclamatie.setAutor(rs.getString("AUTOR"));
        reclamatie.setZona(rs.getInt("ZONA"));

        return reclamatie;
    }
}
