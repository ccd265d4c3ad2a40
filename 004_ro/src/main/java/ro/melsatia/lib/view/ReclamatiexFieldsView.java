package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads back the extra fields of a reclamatie stored by ReclamatiexDaoImpl.
 */
public class ReclamatiexFieldsView {

    /**
     * RECLAMATIE_CODCLIENT.COD_CLIENT of the reclamatie, "" when none is stored.
     */
    @SuppressWarnings("rawtypes")
    public String getCodClientView(long reclamatieId) {
        ArrayList<HashMap> rows = ViewQuery.query("SELECT COD_CLIENT FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = ?", Long.valueOf(reclamatieId));
        return rows.isEmpty() || rows.get(0).get("COD_CLIENT") == null ? "" : rows.get(0).get("COD_CLIENT").toString();
    }
}
