package ro.melsatia.common.constants;

/**
 * Contine definiii de tabel/coloana/asociatie pentru serviciul Ordin de serviciu
 */
public class OrdinServiciuConstants {

    /**
     * Column names. The D_-prefixed constants below name associations instead.
     */
    public static final String NLC = "NLC";
    public static final String SEC_NIS ="SEC_NIS";
    public static final String STARE ="STARE";
    public static final String COD_ORDEN = "COD_ORDEN";
    public static final String TIP = "TIP";
    // constante pentru asociatii
    public static final String D_EST_REZ = "D_EST_REZ";
    public static final String D_STARE = "D_STARE";


}
