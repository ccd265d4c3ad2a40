package ro.melsatia.lib.incidente;

import ro.melsatia.lib.model.Incidentx;

/**
 * Interface used to add new parameters to tabel incidente
 */
public interface IncidentxDao {
    void saveIncident(boolean isNew);
    Incidentx getIncident();
}
