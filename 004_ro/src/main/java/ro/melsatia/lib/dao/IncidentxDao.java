/*
 * Contract for saving the held Incidentx and returning that held instance.
 */
package ro.melsatia.lib.dao;

import ro.melsatia.lib.model.Incidentx;

public interface IncidentxDao {
    void saveIncident(boolean isNew);
    Incidentx getIncident();
}
