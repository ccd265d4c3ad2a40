/*
 * Names the order-number filter field, matching the FiltruComanda property name.
 */
package ro.melsatia.lpod.obj;

public interface FiltruComandaConstants {

	public static final String NUMAR_COMANDA = "numarComanda";
	
}
