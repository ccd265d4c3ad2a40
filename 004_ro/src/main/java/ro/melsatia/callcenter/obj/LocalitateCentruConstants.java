/*
 * Message keys for checking and saving the assignment of localities to a centre.
 */
package ro.melsatia.callcenter.obj;

public final class LocalitateCentruConstants {

	/** Chei de mesaje */
	public static final String MSG_VALIDATE_SELECT_CENTRU = "localitateCentru.msg.validate.selectCentru";
	public static final String MSG_VALIDATE_SELECT_LOCALITATI = "localitateCentru.msg.validate.selectLocalitati";
	public static final String MSG_SAVE_OK = "localitateCentru.msg.saveOK";
	public static final String MSG_SAVE_ERROR = "localitateCentru.msg.saveERROR";
}
