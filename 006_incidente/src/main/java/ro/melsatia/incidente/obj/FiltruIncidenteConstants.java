/*
 * Gathers string keys for incident filter fields: the period check with its start and stop data
 * keys, incident and equipment numbers, and AN.
 */
package ro.melsatia.incidente.obj;

public final class FiltruIncidenteConstants {
	
	public static final String PERIOADA_CHECKED = "perioada_checked";
	public static final String DATA_START = "data_start";
	public static final String DATA_STOP = "data_stop";
	
	public static final String NUMAR_INCIDENT = "numarIncident";
	public static final String NUMAR_ECHIPAMENT = "numarEchipament";
	
	public static final String AN = "AN";
}
