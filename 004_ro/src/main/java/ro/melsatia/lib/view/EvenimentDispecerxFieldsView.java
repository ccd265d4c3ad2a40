package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads back the extra fields of a dispatcher event.
 */
public class EvenimentDispecerxFieldsView {

    /**
     * The event's installations (LPD_INSTALATIE_AFECTATA) grouped by interruption duration (see
     * ViewQuery.intervale), with the consumer counts of the latest LF_INFO.
     */
    @SuppressWarnings("rawtypes")
    public ArrayList<HashMap> getIntervale(long evenimentId) {
        return ViewQuery.intervale("SELECT NVL(ia.DURATA_INTRERUPERE, 0) AS DURATA_INTRERUPERE, "
                + "lfInfo.NUMAR_CONSUMATORI_JT AS JT, lfInfo.NUMAR_CONSUMATORI_MT AS MT, lfInfo.NUMAR_CONSUMATORI_IT AS IT "
                + "FROM LPD_INSTALATIE_AFECTATA ia "
                + "LEFT JOIN LF_INFO lfInfo ON lfInfo.COD_SAP_LF = ia.COD_LF "
                + "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = ia.COD_LF AND AN = lfInfo.AN) "
                + "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = ia.COD_LF) "
                + "WHERE ia.EV_DISPECER_ID = ? "
                + "ORDER BY DURATA_INTRERUPERE", evenimentId);
    }
}
