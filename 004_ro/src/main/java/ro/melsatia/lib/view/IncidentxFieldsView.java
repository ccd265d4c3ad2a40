package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads back the extra incident fields stored by IncidentxDaoImpl (INCIDENTE_FM, SUBCAUZE,
 * INCIDENTE_LF_VERSION).
 */
public class IncidentxFieldsView {

    public int getConditiiMeteoView(Long incidentId) {
        return ViewQuery.intValue("SELECT CND_METEO FROM INCIDENTE_FM WHERE INCIDENT_ID = ?", incidentId);
    }

    public int getCopaciCazutiView(Long incidentId) {
        return ViewQuery.intValue("SELECT COPACI_CAZUTI FROM INCIDENTE_FM WHERE INCIDENT_ID = ?", incidentId);
    }

    public int getIncDeosebitView(Long incidentId) {
        return ViewQuery.intValue("SELECT INC_DEOSEBIT FROM INCIDENTE_FM WHERE INCIDENT_ID = ?", incidentId);
    }

    /**
     * The subcauza chosen for the incident, -1 when none is stored.
     */
    @SuppressWarnings("rawtypes")
    public long getSubcauzaIdView(Long incidentId) {
        ArrayList<HashMap> rows = ViewQuery.query("SELECT SUBCAUZA_ID FROM SUBCAUZE WHERE INCIDENT_ID = ?", incidentId);
        return rows.isEmpty() || rows.get(0).get("SUBCAUZA_ID") == null ? -1 : ((Number) rows.get(0).get("SUBCAUZA_ID")).longValue();
    }

    /**
     * The incident's installations grouped by interruption duration (see ViewQuery.intervale),
     * with the consumer counts of the LF_INFO version saved for the incident.
     */
    @SuppressWarnings("rawtypes")
    public ArrayList<HashMap> getIntervale(long incidentId) {
        return ViewQuery.intervale("SELECT NVL(leg.DURATA_INTRERUPERE, 0) AS DURATA_INTRERUPERE, "
                + "lfInfo.NUMAR_CONSUMATORI_JT AS JT, lfInfo.NUMAR_CONSUMATORI_MT AS MT, lfInfo.NUMAR_CONSUMATORI_IT AS IT "
                + "FROM INCIDENTE_LF leg "
                + "LEFT JOIN INCIDENTE_LF_VERSION v ON v.INCIDENT_ID = leg.INCIDENT_ID AND v.COD_LF = leg.COD_LF "
                + "LEFT JOIN LF_INFO lfInfo ON lfInfo.COD_SAP_LF = v.COD_LF AND lfInfo.AN = v.AN AND lfInfo.VERSION = v.VERSION "
                + "WHERE leg.INCIDENT_ID = ? "
                + "ORDER BY DURATA_INTRERUPERE", incidentId);
    }
}
