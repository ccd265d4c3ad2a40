/*
 * String keys for the supplier form's id and name fields.
 */
package ro.melsatia.callcenter.obj;

public class FurnizorConstants {
    /**
     * Constanrte pentru formular
     */    
    public static final String ID = "IDX";
    public static final String NUME = "NUME_FURNIZOR";
}
