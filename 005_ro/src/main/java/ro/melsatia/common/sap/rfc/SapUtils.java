/*
 * Static helpers that turn values into trimmed, non-null strings for SAP calls, and split a number
 * string into its leading digits and the rest.
 */
package ro.melsatia.common.sap.rfc;

import java.text.SimpleDateFormat;

public class SapUtils {
	
	public static final SimpleDateFormat SAP_DATE_FORMATER = new SimpleDateFormat("yyyyMMdd");
	
	public static String getTrimedNullSafe(final Object value) {
		return value != null ? String.valueOf(value).trim() : "";
	}
	
	public static String getNullSafe(final String value) {
		// Null and whitespace-only strings both become empty; other values are trimmed.
		return value != null && value.trim().length() > 0 ? value.trim() : "";
	}
	
	public static String getNullSafe(final int value) {
		return "" + value;
	}
	
	/**
	 * Returns the leading run of digits after trimming: "12A bis" gives "12", "A12" gives "", and
	 * null stays null.
	 */
	public static String getNumar1(String numarFull) {
		if (numarFull == null) return null;
		numarFull = numarFull.trim();
		
		StringBuffer result = new StringBuffer();
		for (int i=0; i<numarFull.length(); i++) {
			char ch = numarFull.charAt(i);
			if (!Character.isDigit(ch)) break;
			result.append(ch);
		}
		return result.toString();
	}
	
	/**
	 * Returns the tail that starts at the first character which is neither a digit nor a space:
	 * "12 A" gives "A". All digits and spaces gives "", and null stays null.
	 */
	public static String getNumar2(String numarFull) {
		if (numarFull == null) return null;
		numarFull = numarFull.trim();
		
		String result = "";
		
		int index = -1;
		for (int i=0; i<numarFull.length(); i++) {
			char ch = numarFull.charAt(i);
			if (!Character.isDigit(ch) && ch != ' ') {index = i; break;}
		}
		
		if (0 <= index && index < numarFull.length()) {
			result = numarFull.substring(index);
		} 
		
		return result;
	}
}
