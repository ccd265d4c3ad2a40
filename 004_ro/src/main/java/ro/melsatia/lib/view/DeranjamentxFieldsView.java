package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads back the extra deranjament fields for the pages (written by DeranjamentxDaoImpl and the
 * deranjament form).
 */
public class DeranjamentxFieldsView {

    /**
     * The weather flag (DERANJAMENTE_FM.CND_METEO) of a deranjament, 0 when none is stored.
     */
    public int getConditiiMeteoView(long deranjamentId) {
        return ViewQuery.intValue("SELECT CND_METEO FROM DERANJAMENTE_FM WHERE DERANJAMENT_ID = ?", Long.valueOf(deranjamentId));
    }

    /**
     * The PT description of each given deranjament that has one, by deranjament id.
     */
    @SuppressWarnings("rawtypes")
    public HashMap<Long, String> getPTDataView(Long[] deranjamentIds) {
        HashMap<Long, String> result = new HashMap<Long, String>();
        if (deranjamentIds.length == 0) {
            return result;
        }
        StringBuilder sql = new StringBuilder("SELECT ID, PT_DESC FROM DERANJAMENTE WHERE PT_DESC IS NOT NULL AND ID IN (?");
        for (int i = 1; i < deranjamentIds.length; i++) {
            sql.append(",?");
        }
        sql.append(")");
        ArrayList<HashMap> rows = ViewQuery.query(sql.toString(), (Object[]) deranjamentIds);
        for (HashMap row : rows) {
            result.put(Long.valueOf(((Number) row.get("ID")).longValue()), row.get("PT_DESC").toString());
        }
        return result;
    }
}
