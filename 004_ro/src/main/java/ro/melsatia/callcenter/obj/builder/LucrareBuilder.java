/*
 * Maps the current result-set row to a Lucrare with branch, subsidiary and section ids, name,
 * description, start time, duration, status and author.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.Lucrare;

public class LucrareBuilder {
    public static Lucrare createLucrare(ResultSet rs) throws SQLException {
        Lucrare lucrare = new Lucrare();

        lucrare.setId(rs.getLong("ID"));
        lucrare.setFilialaId(rs.getLong("FILIALA_ID"));
        lucrare.setSucursalaId(rs.getLong("SUCURSALA_ID"));
        lucrare.setSectieId(rs.getLong("SECTIE_ID"));
        lucrare.setNume(rs.getString("NUME"));
        lucrare.setDescriere(rs.getString("DESCRIERE"));
        lucrare.setDataStart(rs.getTimestamp("DATA_START"));
        // getLong and getInt read DURATA and STATUS as 0 when NULL, whereas a NULL DATA_START
        // above stays null.
        lucrare.setDurata(rs.getLong("DURATA"));
        lucrare.setStatus(rs.getInt("STATUS"));
        lucrare.setAutor(rs.getString("AUTOR"));

        return lucrare;
    }
}
