/*
 * Field names, the bean key and the numeric voltage-level codes for the consumption-point form.
 */
package ro.melsatia.callcenter.obj;

public final class LocConsumConstants {

	/** Campurile formular */
	public static final String ID_CLIENT = "ID_CLIENT";
	public static final String NLC = "NLC";
	public static final String LOCALITATE = "LOCALITATE";
	public static final String ADRESA = "ADRESA";
	public static final String NIVEL_TENSIUNE = "NIVEL_TENSIUNE";
	// Bean Values
	public static final String BEAN = "locConsum_bean";
	
	/** Valori pentru NIVEL_TENSIUNE */
	public static final int NIVEL_TENS_JT    = 1;
	/**
	 * These codes are the values expected in the nivelTensiune field. A bean that was never set
	 * keeps 0, which matches none of them.
	 */
	public static final int NIVEL_TENS_MT    = 2;
	public static final int NIVEL_TENS_MT_JT = 3;
	public static final int NIVEL_TENS_IT    = 4;
}
