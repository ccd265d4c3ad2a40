/*
 * Holds one Incidentx, which the constructor creates empty. Callers fill the object returned by
 * getIncident and then call saveIncident, which writes its conditiiMeteo value to the INCIDENTE_FM
 * row for its incident id.
 */
package ro.melsatia.lib.incidente;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.Incidentx;

public class IncidentxDaoImpl implements IncidentxDao {

    public IncidentxDaoImpl() {
        incident = new Incidentx();
    }
    
    @Override
    public void saveIncident(boolean isNew) {
        OracleConnection oracon = new OracleConnection();
        try {
            ArrayList<HashMap> list = oracon.execute("SELECT * FROM INCIDENTE_FM WHERE INCIDENT_ID = " + incident.getIncidentId());
            // No rows means INCIDENTE_FM has no row for this incident yet, so one is inserted with
            // an id taken from INCIDENTE_FMSEQ; otherwise CND_METEO is updated in place.
            if(list.size() == 0){
                oracon.executeInsertUpdate("INSERT INTO INCIDENTE_FM (ID, INCIDENT_ID, CND_METEO) VALUES (INCIDENTE_FMSEQ.NEXTVAL, " + incident.getIncidentId() + ", " + incident.getConditiiMeteo() + ")");
            }else{
                oracon.executeInsertUpdate("UPDATE INCIDENTE_FM SET CND_METEO = " + incident.getConditiiMeteo() + " WHERE INCIDENT_ID = " + incident.getIncidentId());
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(IncidentxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public Incidentx getIncident() {
        return incident;
    }
    
    private Incidentx incident;
}
