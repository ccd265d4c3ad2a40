/*
 * Holds the key name numarComanda used for event filter criteria.
 */
package ro.melsatia.incidente.obj;

public final class FiltruEvenimentConstants {
	
	public static final String NUMAR_COMANDA = "numarComanda";
}
