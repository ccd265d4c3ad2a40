/*
 * Holds upper-case keys for filtering by filiala, sucursala and centru. Role repeats those three
 * values and adds FSC_ROL, while Localizare holds only FSC_LOCALIZARE.
 */
package ro.melsatia.common.constants;

public interface FiltruFSCConstants {

    interface Role {
        String FILIALA_ID = "FILIALA_ID";
        String SUCURSALA_ID = "SUCURSALA_ID";
        String CENTRU_ID = "CENTRU_ID";
        String FSC_ROL = "FSC_ROL";
    }

    interface Localizare {
        String FSC_LOCALIZARE = "FSC_LOCALIZARE";
    }

    String FILIALA_ID = "FILIALA_ID";
    String SUCURSALA_ID = "SUCURSALA_ID";
    String CENTRU_ID = "CENTRU_ID";
}
