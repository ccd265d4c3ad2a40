/*
 * Form field names, the bean key and the status codes for scheduled work jobs.
 */
package ro.melsatia.callcenter.obj;

/**
 * Constantele formularului pentru lucrari programate.
 */
public final class LucrareConstants {

	/** Campurile formular */
	public static final String ID = "ID";
	public static final String FILIALA_ID = "FILIALA_ID";
	public static final String SUCURSALA_ID = "SUCURSALA_ID";
	public static final String SECTIE_ID = "SECTIE_ID";

	public static final String NUME = "NUME";
	public static final String DESCRIERE = "DESCRIERE";
	public static final String DATA_START = "DATA_START";
	public static final String DURATA = "DURATA";
	public static final String STATUS = "STATUS";
	public static final String AUTOR = "AUTOR";

	// Bean Values
	public static final String BEAN = "lucrareProgramataBean";
	
	/* --------------------- Statusurile ---------------------- */
	public static final int STATUS_NEW = 0;
	public static final int STATUS_ARHIVAT = 1;

	
}
