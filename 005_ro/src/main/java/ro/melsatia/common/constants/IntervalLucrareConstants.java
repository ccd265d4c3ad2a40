/*
 * Five upper-case key names; ID_LUCRARE's value is "FK_ID_LUCRARE", not its own name.
 */
package ro.melsatia.common.constants;

public interface IntervalLucrareConstants {

	public final static String ID = "ID";
	public final static String ID_LUCRARE = "FK_ID_LUCRARE";
	
	public final static String TIP = "TIP";
	
	public final static String DATA_START = "DATA_START";
	public final static String DATA_STOP = "DATA_STOP";
}
