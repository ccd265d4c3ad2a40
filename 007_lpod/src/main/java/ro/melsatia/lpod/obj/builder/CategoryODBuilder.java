/*
 * Copies one result-set row into a new CategoryOD by column name. A column absent from the query
 * makes the JDBC getter throw SQLException.
 */
package ro.melsatia.lpod.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.CategoryOD;

public class CategoryODBuilder
{
	public static CategoryOD createCategory(ResultSet rs) throws SQLException
	{
		CategoryOD categorie = new CategoryOD();

		categorie.setId(rs.getLong("ID"));
		// A NULL ID_PARENT, ID_FILIALA or ID_SUCURSALA comes back from getLong as 0, which looks
		// the same as a stored 0.
		categorie.setIdParent(rs.getLong("ID_PARENT"));
		categorie.setName(rs.getString("NAME"));
		categorie.setCodSap(rs.getString("COD_SAP"));
		categorie.setIdFiliala(rs.getLong("ID_FILIALA"));
		categorie.setIdSucursala(rs.getLong("ID_SUCURSALA"));

		return categorie;
	}
}
