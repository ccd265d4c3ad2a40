/*
 * Builds a Furnizor from the current result-set row; its id comes from IDX, not ID, and a NULL IDX
 * gives 0.
 */
package ro.melsatia.callcenter.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.callcenter.obj.Furnizor;

public class FurnizorBuilder {
    public static Furnizor createFurnizor(ResultSet rs) throws SQLException {
        Furnizor furnizor = new Furnizor();

        furnizor.setId(rs.getLong("IDX"));
        furnizor.setNume(rs.getString("NUME_FURNIZOR"));

        return furnizor;
    }
}
