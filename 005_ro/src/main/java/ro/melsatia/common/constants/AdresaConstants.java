/*
 * Shared string keys, most of them equal to their own constant names; ID_LUCRARE and ADRESA_ID are
 * the exceptions and map to differently spelled text.
 */
package ro.melsatia.common.constants;

public interface AdresaConstants {
    
    public static final String ID = "ID";
    public static final String ID_LUCRARE = "FK_ID_LUCRARE";
    public static final String ADRESA_ID = "ID_ADRESA";
    public static final String LUCRARE_ID = "LUCRARE_ID";
    public static final String LITTLE_INCIDENT_ID = "LITTLE_INCIDENT_ID";

    public static final String JUDET = "JUDET";
    public static final String COD_LOCALITATE = "COD_LOCALITATE";
    public static final String LOCALITATE = "LOCALITATE";
    /**
     * These two values end in an underscore, so they read as prefixes; SQL_LOCALITATE2 holds the
     * bare name without it.
     */
    public static final String COD_LOCALITATE2 = "COD_LOCALITATE2_";
    public static final String LOCALITATE2 = "LOCALITATE2_";
    public static final String ZONA = "ZONA";
    
    public static final String SQL_LOCALITATE2 = "LOCALITATE2";

    public static final String TIP_ARTERA = "TIP_ARTERA";
    public static final String COD_STRADA = "COD_STRADA";
    public static final String DEN_STRADA = "DEN_STRADA";
    public static final String NR = "NR";
    
    public static final String BLOC = "BLOC";
}
