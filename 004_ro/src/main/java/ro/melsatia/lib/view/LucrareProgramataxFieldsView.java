package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads back the extra fields of a planned work stored by LucrareProgramataxDaoImpl.
 */
public class LucrareProgramataxFieldsView {

    /**
     * LPD_LP_NUME_UTILIZATORI.NUME_UTILIZATORI of the work, "" when none is stored.
     */
    @SuppressWarnings("rawtypes")
    public String getNumeUtilizatori(Long lucrareId) {
        ArrayList<HashMap> rows = ViewQuery.query("SELECT NUME_UTILIZATORI FROM LPD_LP_NUME_UTILIZATORI WHERE LP_ID = ?", lucrareId);
        return rows.isEmpty() || rows.get(0).get("NUME_UTILIZATORI") == null ? "" : rows.get(0).get("NUME_UTILIZATORI").toString();
    }
}
