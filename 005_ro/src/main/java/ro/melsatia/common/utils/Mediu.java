/*
 * Holds the U and R codes and a null-safe equality check.
 */
package ro.melsatia.common.utils;

public final class Mediu {
	public static final String URBAN = "U";
	public static final String RURAL = "R";

	public static boolean is(String toCheck, String checkWith) {
		return (toCheck != null && toCheck.equals(checkWith));
	}

}
