/*
 * Form field names and the bean key for the small-incident form, matching the fields of
 * LittleIncident.
 */
package ro.melsatia.callcenter.obj;

public final class LittleIncidentConstants {

	/** Campurilte formularului */
	public static final String ID = "ID";
	public static final String FILIALA_ID = "FILIALA_ID";
	public static final String SUCURSALA_ID = "SUCURSALA_ID";
	public static final String NUME = "NUME";
	public static final String DATA_ANUNTARE = "DATA_ANUNTARE";
	public static final String DATA_REZOLVARE = "DATA_REZOLVARE";
	public static final String AUTOR = "AUTOR";

	// Bean Values
	public static final String BEAN = "littleIncidentBean";
}
