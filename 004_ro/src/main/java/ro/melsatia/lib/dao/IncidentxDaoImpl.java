/*
 * Saves the held Incidentx across three tables in turn. First it writes a snapshot of its LF rows
 * into INCIDENTE_LF_VERSION, using the latest LF_INFO year and version. Then it writes the weather
 * and flag columns into INCIDENTE_FM, and the subcause with its nomenclator code into SUBCAUZE.
 * INCIDENTE_FM and SUBCAUZE are inserted or updated after a SELECT on INCIDENT_ID, while the
 * snapshot is deleted and rebuilt. A ClassNotFoundException is logged and then rethrown as
 * IllegalStateException.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.Incidentx;

public class IncidentxDaoImpl implements IncidentxDao {

    private Incidentx incident = new Incidentx();

    @Override
    public void saveIncident(boolean isNew) {
        OracleConnection oracon = new OracleConnection();
        try {
            //salvare
            //lf info
            ArrayList<HashMap> listLf = oracon.execute("SELECT inst.COD_LF, lfInfo.AN, lfInfo.VERSION, inst.COD_PARENT "
                    + "FROM INCIDENTE_LF inst "
                    + "LEFT JOIN LF_INFO lfInfo "
                    + "ON inst.COD_LF = lfInfo.COD_SAP_LF "
                    + "WHERE inst.INCIDENT_ID = " + incident.getIncidentId() + " "
                    + "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "
                    + "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) "
            );
            // The query keeps only the LF_INFO row with the highest AN and, within that year, the
            // highest VERSION per LF code. Because these filters sit in WHERE, LF rows with no
            // LF_INFO match are dropped. When nothing matches, the old snapshot stays untouched.
            if (listLf.size() != 0) {
                oracon.executeInsertUpdate("DELETE FROM INCIDENTE_LF_VERSION WHERE INCIDENT_ID = " + incident.getIncidentId());
                String insertAll = "INSERT INTO INCIDENTE_LF_VERSION (INCIDENT_ID,COD_LF,AN,VERSION,COD_PARENT) ";
                for (int i = 0; i < listLf.size(); i++) {
                    HashMap<String, Object> lf = listLf.get(i);
                    // All rows are joined into one INSERT ... SELECT ... FROM dual chained with
                    // UNION ALL; for example, two LF rows give SELECT 7, 'A', ... FROM dual UNION
                    // ALL SELECT 7, 'B', ... FROM dual. A missing COD_PARENT is written as SQL
                    // null.
                    String select = (i == 0) ? "SELECT" : "UNION ALL SELECT";
                    insertAll += select + " "
                            + incident.getIncidentId() + ", '" + lf.get("COD_LF").toString() + "', "
                            + lf.get("AN").toString() + ", " + lf.get("VERSION").toString() + ", "
                            + (lf.get("COD_PARENT") == null ? "null" : "'" + lf.get("COD_PARENT").toString() + "'")
                            + " FROM dual ";

                }
                oracon.executeInsertUpdate(insertAll);
            }
            //final lf info

            //salvare conditiiMeteo
            ArrayList<HashMap> list = oracon.execute("SELECT * FROM INCIDENTE_FM WHERE INCIDENT_ID = " + incident.getIncidentId());
            if (list.size() == 0) {//insert
                oracon.executeInsertUpdate("INSERT INTO INCIDENTE_FM (ID, INCIDENT_ID, CND_METEO, COPACI_CAZUTI, INC_DEOSEBIT) VALUES (INCIDENTE_FMSEQ.NEXTVAL, "
                        + incident.getIncidentId() + ", " + incident.getConditiiMeteo() + ", " + incident.getCopaciCazuti() + ", " + incident.getIncDeosebit() + ")");
            } else { //update
                oracon.executeInsertUpdate("UPDATE INCIDENTE_FM SET CND_METEO = " + incident.getConditiiMeteo() + ","
                        + " COPACI_CAZUTI = " + incident.getCopaciCazuti() + ","
                        + " INC_DEOSEBIT = " + incident.getIncDeosebit() + " "
                        + " WHERE INCIDENT_ID = " + incident.getIncidentId());
            }
            //final salvare conditiiMeteo

            //salvare subcauze
            list = oracon.execute("SELECT * FROM SUBCAUZE WHERE INCIDENT_ID = " + incident.getIncidentId());
            // -1 means no subcause, and cod stays -1 in that case; otherwise the COD is read from
            // SUBCAUZE_NOMENCLATOR, which must return at least one row.
            Long cod = -1L;
            if (incident.getSubcauzaId() != -1L) {
                ArrayList<HashMap> sNomenclator = oracon.execute("SELECT COD FROM SUBCAUZE_NOMENCLATOR WHERE ID = " + incident.getSubcauzaId());
                cod = Long.parseLong(sNomenclator.get(0).get("COD").toString());

            }

            // As with INCIDENTE_FM, the earlier SELECT chooses insert or update, so repeat saves
            // update the SUBCAUZE row instead of inserting again.
            if (list.size() == 0) {
                oracon.execute("INSERT INTO SUBCAUZE (ID, INCIDENT_ID, SUBCAUZA_ID, COD) VALUES (SUBCAUZESEQ.NEXTVAL, " + incident.getIncidentId() + ", " + incident.getSubcauzaId() + ", " + cod + ")");
            } else {
                oracon.execute("UPDATE SUBCAUZE SET SUBCAUZA_ID = " + incident.getSubcauzaId() + ", COD = " + cod + " WHERE INCIDENT_ID = " + incident.getIncidentId());
            }
            //final salvare subcauze
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(IncidentxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public Incidentx getIncident() {
        return incident;
    }

}
