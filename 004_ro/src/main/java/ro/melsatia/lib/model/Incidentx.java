/*
 * Holds extra fields of an incident (conditiiMeteo, copaciCazuti, incDeosebit, the incident id and
 * a subcauza id), each read and written through plain getters and setters.
 */
package ro.melsatia.lib.model;

/**
 * INCIDENTE Extended Model
 *
 */
public class Incidentx {

    private int conditiiMeteo;
    private int copaciCazuti;
    private Long incidentId;
    /**
     * Neither constructor sets subcauzaId, so it stays null until setSubcauzaId is called.
     */
    private Long subcauzaId;
    private int incDeosebit;

    /**
     * Constructor for INCIDENTE Extended.
     */
    public Incidentx() {
    }

    /**
     * Constructor for INCIDENTE Extended.
     * @param conditiiMeteo Weather condition
     * @param copaciCazuti Number of trees
     * @param incDeosebit Exceptional incident
     * @param incidentId INCIDENT id
     */
    public Incidentx(int conditiiMeteo, int copaciCazuti, int incDeosebit, Long incidentId) {
        // The parameter order of this constructor puts incDeosebit before incidentId, which
        // differs from the field order, so callers must pass them in that order.
        this.conditiiMeteo = conditiiMeteo;
        this.incidentId = incidentId;
        this.copaciCazuti = copaciCazuti;
        this.incDeosebit = incDeosebit;
    }

    public void setConditiiMeteo(int conditiiMeteo) {
        this.conditiiMeteo = conditiiMeteo;
    }

    public void setIncidentId(Long incidentId) {
        this.incidentId = incidentId;
    }
    
    public void setSubcauzaId(Long subcauzaId) {
        this.subcauzaId = subcauzaId;
    }

    public void setCopaciCazuti(int copaciCazuti) {
        this.copaciCazuti = copaciCazuti;
    }

    public void setIncDeosebit(int incDeosebit) {
        this.incDeosebit = incDeosebit;
    }

    public int getConditiiMeteo() {
        return conditiiMeteo;
    }

    public Long getIncidentId() {
        return incidentId;
    }
    
    /**
     * Returns a primitive long, so the stored Long is unboxed and the call throws
     * NullPointerException while subcauzaId is still null.
     */
    public long getSubcauzaId() {
        return subcauzaId;
    }

    public int getCopaciCazuti() {
        return copaciCazuti;
    }

    public int getIncDeosebit() {
        return incDeosebit;
    }
    
}
