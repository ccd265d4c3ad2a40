/*
 * Stores and loads the user-name text of a LucrareProgramatax in LPD_LP_NUME_UTILIZATORI, keyed by
 * LP_ID. save replaces the text by deleting and then inserting one row, storing null as empty
 * text. getById joins from LPD_LUCRARE_PROGRAMATA, so a record without a name row still yields an
 * empty string. getLastId returns the highest LPD_LUCRARE_PROGRAMATA id.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.LucrareProgramatax;

public class LucrareProgramataxDaoImpl implements LucrareProgramataxDao {

	@Override
	public void save(LucrareProgramatax lp) {
		OracleConnection oracon = new OracleConnection();
		try {
			//salvare
			//elimina numele utilizatorilor vechi
			oracon.executeInsertUpdate("DELETE FROM LPD_LP_NUME_UTILIZATORI WHERE LP_ID = " + lp.getId());
			//insert nume utilizatori (apostrofurile sunt dublate pentru literalul SQL)
			String numeUtilizatori = lp.getNumeUtilizatori() == null ? "" : lp.getNumeUtilizatori().replace("'", "''");
			oracon.executeInsertUpdate("INSERT INTO LPD_LP_NUME_UTILIZATORI (LP_ID, NUME_UTILIZATORI) VALUES (" + lp.getId() + ", '" + numeUtilizatori + "')");

		} catch (ClassNotFoundException ex) {
			Logger.getLogger(LucrareProgramataxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	@Override
	public LucrareProgramatax getById(Long id) {
		OracleConnection oracon = new OracleConnection();
		ArrayList<HashMap> list = new ArrayList<>();
		// The empty default is what callers get when the id has no LPD_LUCRARE_PROGRAMATA row or
		// the query fails.
		LucrareProgramatax result = new LucrareProgramatax(id, "");

		try {
			list = oracon.execute("SELECT lp.ID, lpu.NUME_UTILIZATORI "
					+ "FROM LPD_LUCRARE_PROGRAMATA lp "
					+ "LEFT JOIN LPD_LP_NUME_UTILIZATORI lpu ON lpu.LP_ID = lp.ID "
					+ "WHERE lp.ID = " + id);
			// Only the first joined row is read, so if several name rows exist for one id, the
			// rest are ignored.
			if (!list.isEmpty()) {
				if (list.get(0).get("NUME_UTILIZATORI") == null) {
					result.setNumeUtilizatori("");
				} else {
					result.setNumeUtilizatori(list.get(0).get("NUME_UTILIZATORI").toString());
				}

			}
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(LucrareProgramataxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
		return result;
	}
	
	@Override
	public Long getLastId() {
		OracleConnection oracon = new OracleConnection();
		ArrayList<HashMap> list = new ArrayList<>();
		try {
			list = oracon.execute("SELECT MAX(ID) AS MAXID FROM LPD_LUCRARE_PROGRAMATA");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(LucrareProgramataxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
		// MAXID is parsed from its text form; for example, a MAXID of 42 gives 42L.
		return Long.parseLong(list.get(0).get("MAXID").toString());
	}
}
