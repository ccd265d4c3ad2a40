package ro.melsatia.lib.model;

/**
 * EVENIMENTE DISPECER Extended Model
 *
 */
public class EvenimentDispecerx {
    
    /**
     * Fields are package-private, so other classes in ro.melsatia.lib.model can read and change them
     * without the setters.
     */
    Long id;
    String[][] intervale;
    int consumatoriAlimentati;
    int consumatoriNealimentati;

    /**
     * Constructor for EVENIMENTE DISPECER Extended.
     */
    public EvenimentDispecerx() {
    }

    /**
     * Constructor for EVENIMENTE DISPECER Extended.
     * @param id EVENIMENT DISPECER id
     * @param intervale Array of intervals code
     */
    public EvenimentDispecerx(Long id, String[][] intervale) {
        this.id = id;
        // The array is stored by reference and getIntervale returns that same array, so changes to
        // it show through this object. Both consumatori counts start at 0.
        this.intervale = intervale;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public void setIntervale(String[][] intervale) {
        this.intervale = intervale;
    }
    
    public void setConsumatoriAlimentati(int consumatoriAlimentati) {
        this.consumatoriAlimentati = consumatoriAlimentati;
    }
    
    public void setConsumatoriNealimentati(int consumatoriNealimentati) {
        this.consumatoriNealimentati = consumatoriNealimentati;
    }
    
    public Long getId() {
        return id;
    }
    
    public String[][] getIntervale() {
        return intervale;
    }
    
    public int getConsumatoriAlimentati() {
        return consumatoriAlimentati;
    }
    
    public int getConsumatoriNealimentati() {
        return consumatoriNealimentati;
    }
    
}
