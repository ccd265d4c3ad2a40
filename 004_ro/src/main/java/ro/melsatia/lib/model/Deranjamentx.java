package ro.melsatia.lib.model;

/**
 * DERANJAMENTE Extended Model
 *
 */
public class Deranjamentx {
    
    /**
     * The no-arg constructor leaves conditiiMeteo at 0 and deranjamentId null until the setters
     * run.
     */
    private int conditiiMeteo;
    private Long deranjamentId;

    /**
     * Constructor for DERANJAMENTE Extended.
     */
    public Deranjamentx() {
    }

    /**
     * Constructor for DERANJAMENTE Extended.
     * @param conditiiMeteo Weather condition
     * @param deranjamentId DERANJAMENT id
     */
    public Deranjamentx(int conditiiMeteo, Long deranjamentId) {
        this.conditiiMeteo = conditiiMeteo;
        this.deranjamentId = deranjamentId;
    }
    
    public void setConditiiMeteo(int conditiiMeteo) {
        this.conditiiMeteo = conditiiMeteo;
    }
    
    public void setDeranjamentId(Long deranjamentId) {
        this.deranjamentId = deranjamentId;
    }
    
    public int getConditiiMeteo() {
        return conditiiMeteo;
    }
    
    public Long getDeranjamentId() {
        return deranjamentId;
    }
    
}
