/*
 * String keys, one for each AdEntry field except the isNew flag.
 */
package ro.melsatia.common.types;

public interface AdEntryConstants {
    String FILIALA_ID = "FILIALA_ID";
    String AN = "AN";
    String LUNA = "LUNA";
    String VALUE = "VALUE";
    String DATA_SAVE = "DATA_SAVE";
}
