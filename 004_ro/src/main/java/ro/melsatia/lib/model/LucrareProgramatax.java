package ro.melsatia.lib.model;

/**
 * LUCRARI PROGRAMATE Extended Model
 *
 */
public class LucrareProgramatax {
    
    private Long id;
    private String numeUtilizatori;

    /**
     * Constructor for LUCRARI PROGRAMATE Extended.
     */
    public LucrareProgramatax() {
    }

    /**
     * Constructor for LUCRARI PROGRAMATE Extended.
     * @param id LUCRARE PROGRAMATA id
     * @param numeUtilizatori (U1, U2...) coded by character
     */
    public LucrareProgramatax(Long id, String numeUtilizatori) {
        // numeUtilizatori holds one character per user category. Both fields stay null when the
        // no-arg constructor is used.
        this.id = id;
        this.numeUtilizatori = numeUtilizatori;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public void setNumeUtilizatori(String numeUtilizatori) {
        this.numeUtilizatori = numeUtilizatori;
    }
    
    public Long getId() {
        return id;
    }
    
    public String getNumeUtilizatori() {
        return numeUtilizatori;
    }
    
}
