package ro.melsatia.incidente.mbm;

public class Testcl {
    
    /**
     * Creates a new instance of Testcl
     */
    public Testcl() {
        
    }
    
    public String testFunc() {
               
        return "test";
    }
}
