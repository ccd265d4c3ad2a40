/*
 * Persists and loads the time intervals of an EvenimentDispecerx through LPD_EVDISPECER_INTERVAL.
 * save replaces an event's intervals by deleting them all and inserting one row per four-string
 * entry. getById reads them back, newest first, as the same four strings, and getLastId reports
 * the highest id in LPD_EVENIMENT_DISPECER. Dates travel as text in DD.MM.YYYY HH24:MI format in
 * both directions.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.EvenimentDispecerx;

public class EvenimentDispecerxDaoImpl implements EvenimentDispecerxDao {

	@Override
	public void save(EvenimentDispecerx ev) {
		OracleConnection oracon = new OracleConnection();
		try {
			//salvare
			//elimina intervalele vechi
			oracon.executeInsertUpdate("DELETE FROM LPD_EVDISPECER_INTERVAL WHERE EVENIMENT_ID = " + ev.getId());
			//insert intervale
			for (String[] interval : ev.getIntervale()) {
				// Entries 0 and 1 are parsed by TO_DATE, so they must match DD.MM.YYYY HH24:MI;
				// entries 2 and 3 go through numberLiteral.
				oracon.executeInsertUpdate("INSERT INTO LPD_EVDISPECER_INTERVAL (EVENIMENT_ID,DATA_PRODUCERE,DATA_REALIMENTARE,CONSUMATORI_ALIMENTATI,CONSUMATORI_NEALIMENTATI) VALUES (" 
								+ ev.getId() + ",TO_DATE('" + quoteText(interval[0]) + "', 'DD.MM.YYYY HH24:MI'),TO_DATE('" + quoteText(interval[1]) + "', 'DD.MM.YYYY HH24:MI')," + numberLiteral(interval[2]) + "," + numberLiteral(interval[3]) + ")");
			}

		} catch (ClassNotFoundException ex) {
			Logger.getLogger(EvenimentDispecerxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Doubling single quotes keeps the text inside one SQL string literal; for example, a'b
	 * becomes a''b. A null value becomes the text null through String.valueOf.
	 */
	private static String quoteText(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Null, or the word null in any case with surrounding spaces, becomes SQL NULL. Anything else
	 * is sent as a quoted string for the database to convert; for example, 12 becomes '12'.
	 */
	private static String numberLiteral(String value) {
		if (value == null || value.trim().equalsIgnoreCase("null")) {
			return "NULL";
		}
		return "'" + quoteText(value) + "'";
	}

	@Override
	public EvenimentDispecerx getById(Long id) {
		OracleConnection oracon = new OracleConnection();
		ArrayList<HashMap> list = new ArrayList<>();
		// Starting with an empty interval array means an id with no rows, or a failed query, still
		// yields an event with zero intervals.
		EvenimentDispecerx result = new EvenimentDispecerx(id, new String[0][]);

		try {
			list = oracon.execute("SELECT lpevi.EVENIMENT_ID, TO_CHAR(lpevi.DATA_PRODUCERE, 'DD.MM.YYYY HH24:MI') AS DATA_PRODUCERE ,"
					+ "TO_CHAR(lpevi.DATA_REALIMENTARE, 'DD.MM.YYYY HH24:MI') AS DATA_REALIMENTARE, COALESCE(lpevi.CONSUMATORI_ALIMENTATI, 0) AS CONSUMATORI_ALIMENTATI,"
					+ " COALESCE(lpevi.CONSUMATORI_NEALIMENTATI, 0) AS CONSUMATORI_NEALIMENTATI "
					+ "FROM LPD_EVDISPECER_INTERVAL lpevi "
					+ "WHERE lpevi.EVENIMENT_ID = " + id + " "
					+ "ORDER BY lpevi.DATA_PRODUCERE DESC");
			if (!list.isEmpty()) {
				String[][] intervale = new String[list.size()][4];

				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> m = list.get(i);
					// Index order here matches the order save reads, so a loaded event can be
					// saved back unchanged; both counts arrive as 0 rather than null thanks to
					// COALESCE.
					intervale[i][0] = m.get("DATA_PRODUCERE").toString();
					intervale[i][1] = m.get("DATA_REALIMENTARE").toString();
					intervale[i][2] = m.get("CONSUMATORI_ALIMENTATI").toString();
					intervale[i][3] = m.get("CONSUMATORI_NEALIMENTATI").toString();

				}
				result.setIntervale(intervale);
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
			list = oracon.execute("SELECT MAX(ID) AS MAXID FROM LPD_EVENIMENT_DISPECER");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(LucrareProgramataxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
		// An empty table still returns one row, with a null MAXID, which maps to null here; a
		// failed query leaves the list empty and also gives null.
		if (list.isEmpty() || list.get(0).get("MAXID") == null) {
			return null;
		}
		return Long.parseLong(list.get(0).get("MAXID").toString());
	}
}
