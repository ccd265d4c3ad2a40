/*
 * Links one participant username to an incident id and an event id, both -1 until set. The fields
 * are package-private, so code in the same package can bypass the accessors.
 */
package ro.melsatia.common.types;

// foloseste pt salvarea/citirea participantilor la fiecare eveniment (incident sau director)
public class UserEvenimentInfo {
    long incidentId = -1l;
    long evenimentId = -1l;
    String username;

    public long getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(long incidentId) {
        this.incidentId = incidentId;
    }

    public long getEvenimentId() {
        return evenimentId;
    }

    public void setEvenimentId(long evenimentId) {
        this.evenimentId = evenimentId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
