package ro.melsatia.common.constants;

/**
 * Constante care definesc structura bazei de date pentru Volum instalatii.
 *
 */
public final class VolumInstalatiiConstants
{
    /**
     * Identificatorul inregistrarii. Cheia primara.
     */
    public static final String ID = "ID";
    /**
     * Identificatorul filialei.
     */
    public static final String FILIALA_ID = "FILIALA_ID";
    /**
     * Identificatorul sucursalei.
     */
    public static final String SUCURSALA_ID = "SUCURSALA_ID";
    /**
     * Identificatorul sectiei.
     */
    public static final String SECTIE_ID = "SECTIE_ID";
    /**
     * Numarul de consumatori al sectiei.
     */
    public static final String NR_CONSUMATORI = "NR_CONSUMATORI";
    /**
     * Numarul de Statii de 110 kV.
     */
    public static final String STATII = "STATII";
    /**
     * Liniile electrice aeriene (LEA) de 110 kV.
     */
    public static final String LEA_110 = "LEA_110";
    /**
     * Liniile electrice subterane (LES) de 110 kV.
     */
    public static final String LES_110 = "LES_110";
    /**
     * Numarul de Statii de MT.
     */
    public static final String STATII_MT = "STATII_MT";
    /**
     * Numarul de Posturi de Transformare.
     */
    public static final String PA_PT = "PA_PT";
    /**
     * Numarul de Cd Aeriene MT.
     */
    public static final String LEA_MT = "LEA_MT";
    /**
     * Numarul de Cd subterane MT.
     */
    public static final String LES_MT = "LES_MT";
    /**
     * Data la care s-a salvat.
     */
    public static final String DATA_SAVE = "DATA_SAVE";
    /**
     * Anul raportarii volumului de instalatii.
     */
    public static final String AN = "AN";
}
