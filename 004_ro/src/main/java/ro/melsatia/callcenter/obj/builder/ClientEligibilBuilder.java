/*
 * Maps the current row of a JDBC result set to a ClientEligibil and attaches a Furnizor built by
 * FurnizorBuilder from that same row, so the query must also return IDX and NUME_FURNIZOR.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.ClientEligibil;

public class ClientEligibilBuilder {
    public static ClientEligibil createClientEligibil(ResultSet rs) throws SQLException {
        ClientEligibil clientEligibil = new ClientEligibil();

        // The caller positions the cursor first; a NULL ID or ID_FURNIZOR reads as 0 through
        // getLong.
        clientEligibil.setId(rs.getLong("ID"));
        clientEligibil.setIdFurnizor(rs.getLong("ID_FURNIZOR"));
        clientEligibil.setNume(rs.getString("NUME_CLIENT"));
        clientEligibil.setTelefon(rs.getString("TELEFON"));
        clientEligibil.setFax(rs.getString("FAX"));
        clientEligibil.setDataActualizare(rs.getTimestamp("DATA_ACTUALIZARE"));
        clientEligibil.setAutor(rs.getString("AUTOR"));

        // set Furnizor
        clientEligibil.setFurnizor(FurnizorBuilder.createFurnizor(rs));

        return clientEligibil;
    }
}
