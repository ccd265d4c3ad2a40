/*
 * Groups six string constants in a nested SQL interface; each holds the same text as its own name,
 * one per category field.
 */
package ro.melsatia.common.types;

public interface CategoryODConstants {

  public interface SQL {
    public static final String ID = "ID";
    public static final String ID_PARENT = "ID_PARENT";
    public static final String NAME = "NAME";
    public static final String COD_SAP = "COD_SAP";
    public static final String ID_FILIALA = "ID_FILIALA";
    public static final String ID_SUCURSALA = "ID_SUCURSALA";
  }
}
