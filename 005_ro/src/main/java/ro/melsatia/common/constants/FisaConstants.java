/*
 * Lower-case location keys, inherited by EchipamentConstants. Each element from statie through
 * bobina has _ID, _COD and _DEN keys, while filiala, sucursala, sectie and ansamblu have only an
 * id key, plus a separate key for the sectie to save.
 */
package ro.melsatia.common.constants;

public interface FisaConstants {

    String FILIALA_ID = "filiala_id";
    String SUCURSALA_ID = "sucursala_id";
    String SECTIE_ID = "sectie_id";
    String SECTIE_ID_TO_SAVE = "sectie_id_to_save";
    String ANSAMBLU_ID = "ansamblu_id";
    String STATIE_ID = "statie_id";
    String STATIE_COD = "statie_cod";
    String STATIE_DEN = "statie_den";
    String CELULA_ID = "celula_id";
    String CELULA_COD = "celula_cod";
    String CELULA_DEN = "celula_den";
    String BARA_ID = "bara_id";
    String BARA_COD = "bara_cod";
    String BARA_DEN = "bara_den";
    String LINIE_ID = "linie_id";
    String LINIE_COD = "linie_cod";
    String LINIE_DEN = "linie_den";
    String DERIVATIE_ID = "derivatie_id";
    String DERIVATIE_COD = "derivatie_cod";
    String DERIVATIE_DEN = "derivatie_den";
    String PAPT_ID = "papt_id";
    String PAPT_COD = "papt_cod";
    String PAPT_DEN = "papt_den";
    String TRAFO_ID = "trafo_id";
    String TRAFO_COD = "trafo_cod";
    String TRAFO_DEN = "trafo_den";
    String BOBINA_ID = "bobina_id";
    String BOBINA_COD = "bobina_cod";
    String BOBINA_DEN = "bobina_den";

    /**
     * This is the only upper-case value here, and it is a single letter.
     */
    String SQL_VERSION = "V";
}
