/*
 * Defines three team-type codes. is() compares a code against one of them and returns false
 * instead of throwing when tipEchipa is null.
 */
package ro.melsatia.lpod.obj;

public final class TipEchipaDeLucru {

	public final static String SISE = "SISE";
	public final static String TERTI = "TERTI";
	public final static String PERSONAL_PR = "P_PR";

	public static boolean is(String tipEchipa, String checkWith) {
		return tipEchipa != null && tipEchipa.equals(checkWith);
	}

}
