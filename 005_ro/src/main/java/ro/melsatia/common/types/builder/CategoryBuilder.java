/*
 * Turns result-set rows into Category objects, either as the full category record or as the short
 * ArboreView holding branch, subsidiary and centre names. Both methods read only the current row
 * and never move the cursor.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Category;

public class CategoryBuilder {
	public static Category createCategory(ResultSet rs) throws SQLException {
		Category categorie = new Category();
		categorie.setId(rs.getLong("id"));
		categorie.setId_parent(rs.getLong("id_parent"));
		categorie.setName(rs.getString("name"));
		categorie.setCodSap(rs.getString("cod_sap"));
		categorie.setDescription(rs.getString("description"));
		categorie.setStrIdsDepartamenteOpen(rs
				.getString("ids_departamente_open"));
		// Each flag is true only when its column holds exactly 1, so 0, 2 or SQL NULL (which
		// getInt reads as 0) all give false.
		categorie.setCentruPRAM(1 == rs.getInt("is_centru_pram"));
		categorie.setCuSectiiSiCentre(1 == rs.getInt("is_cu_sectii_si_centre"));
		categorie.setCentruCuFormatiiShmekere(1 == rs
				.getInt("is_centru_cu_formatii_shmekere"));
		categorie.setCodSapAsCentru(rs.getString("cod_sap_as_centru"));
		categorie.setIT(1 == rs.getInt("IS_IT"));
		categorie.setMT(1 == rs.getInt("IS_MT"));
		categorie.setJT(1 == rs.getInt("IS_JT"));

		return categorie;
	}

	public static Category.ArboreView createCategoryArboreView(ResultSet rs) throws SQLException {
		Category.ArboreView categorie = new Category.ArboreView();
		// These column names are short uppercase aliases, so the query feeding this method must
		// select columns named ID, F, S and C.
		categorie.setId(rs.getLong("ID"));		
		categorie.setFiliala(rs.getString("F"));
		categorie.setSucursala(rs.getString("S"));
		categorie.setCentru(rs.getString("C"));

		return categorie;
	}
}
