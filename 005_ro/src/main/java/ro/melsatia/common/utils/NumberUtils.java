/*
 * Lenient parsers for text that return false or a given default instead of throwing.
 */
package ro.melsatia.common.utils;

public class NumberUtils {

	/**
	 * True only for on, true, checked or 1 in any case; null and every other value give false.
	 */
	public static boolean parse(String s){
		return ("on".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s) || "checked".equalsIgnoreCase(s) || "1".equalsIgnoreCase(s));
	}

	/**
	 * Catching Throwable covers null and malformed input alike, e.g. "12a" returns the default.
	 */
	public static int parse(String s, int defaultIfParseError) {
		try {
			return Integer.parseInt(s);
		} catch (Throwable e) {
			return defaultIfParseError;
		}
	}

	public static long parse(String s, long defaultIfParseError) {
		try {
			return Long.parseLong(s);
		} catch (Throwable e) {
			return defaultIfParseError;
		}
	}

	public static double parse(String s, double defaultIfParseError) {
		try {
			return Double.parseDouble(s);
		} catch (Throwable e) {
			return defaultIfParseError;
		}
	}
}
