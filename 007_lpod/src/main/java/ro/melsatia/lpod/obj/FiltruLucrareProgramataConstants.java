/*
 * Parameter names read by FiltruIncidenteBinder and FiltruLucrareProgramata.bind: period checkbox,
 * start and stop dates, number and year.
 */
package ro.melsatia.lpod.obj;

public interface FiltruLucrareProgramataConstants {
	
	public static final String PERIOADA_CHECKED = "perioada_checked";
	public static final String DATA_START = "data_start";
	public static final String DATA_STOP = "data_stop";
	public static final String NUMAR_LUCRARE = "numarLucrare";
	public static final String AN = "AN";
}
