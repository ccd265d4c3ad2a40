package ro.melsatia.common.utils;

import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {

	/**
	 * Metoda care tratează cazul null safe, metoanele String.toUpperCase(), trim(), etc.
	 * lansează o excepție cannot invoke ... on null objs null returns a null safe
	 * string if string is null, otherwise initial string
	 * 
	 * @param string
	 *            string to trim
	 * @param nullSafeString
	 *            string to be returned if input string is null
	 * @return trimmed string or nullsafe string or null if string and nullsafestring are null
	 */
	public static String getNullSafe(String string, String nullSafeString) {
		// Both branches trim, so the fallback comes back trimmed too. The result is null only when
		// both inputs are null.
		return string == null ? (nullSafeString != null ? nullSafeString.trim() : null) : string.trim();
	}

	/**
	 * Metoda care tratează cazul null safe, metoanele String.toUpperCase(), trim(), etc.
	 * lansează o excepție cannot invoke ... on null objs null returns a null safe
	 * string if string is null, otherwise initial string; often null safe string equals empty string
	 * 
	 * @param string
	 *            string to trim
	 * @return trimmed string, or empty string if string is null
	 * 
	 * @see StringUtils#getNullSafe(String, String)
	 */
	public static String getNullSafe(String string) {
		return getNullSafe(string, "");
	}

	/**
	 * Metoda care tratează cazul empty safe, metoanele String.toUpperCase(), trim(), etc. lansează o excepție cannot invoke
	 * ... on null objs returns a null safe string if string is null or a zero length string, otherwise initial string
	 * 
	 * @param str
	 *            string to trim
	 * @param ifEmpty
	 *            string to be returned if input string is null or zero length
	 * @return trimmed string or emptysafe string
	 */
	public static String getEmpty(String str, String ifEmpty) {
		// Whitespace-only input counts as empty. ifEmpty is returned as given, without trimming.
		return (str == null || str.trim().length() == 0) ? ifEmpty : str.trim();
	}

	/**
	 * Face un replace la caracterele speciale dintr-un string si returneaza un sql safe
	 * 
	 * @param str
	 * @return
	 */
	public static String getSQLSafe(String str) {
		if (str == null)
			return "";
		else {
			// Each listed character becomes '%', e.g. "a b-c" gives "a%b%c". Null input gives "".
			return str.replace(' ', '%').replace('~', '%').replace('`', '%').replace('@', '%').replace('#', '%')
					.replace('$', '%').replace('%', '%').replace('^', '%').replace('&', '%').replace('*', '%')
					.replace('(', '%').replace(')', '%').replace('-', '%').replace('=', '%').replace('+', '%')
					.replace('_', '%').replace('[', '%').replace(']', '%').replace('{', '%').replace('}', '%')
					.replace(';', '%').replace(':', '%').replace('\'', '%').replace('\\', '%').replace('/', '%')
					.replace('?', '%');
		}
	}

	/**
	 * Returns true if the length of the given string is 0, or it is null.
	 * 
	 * @param string
	 *            string to check
	 * @return true, if is zero length
	 */
	public static boolean isZeroLength(String string) {
		// Whitespace-only strings count as zero length too, e.g. "  " gives true.
		return string == null || string.trim().length() == 0;
	}

	/**
	 * Alias of {@link StringUtils#isZeroLength(String)}
	 * 
	 * @param string
	 *            string to check
	 * @return true, if is empty
	 */
	public static boolean isEmpty(String string) {
		return isZeroLength(string);
	}

	/**
	 * Returns true if the length of the given string is not 0, or is not null.
	 * 
	 * @param string
	 *            string to check
	 * @return true, if is not empty
	 */
	public static boolean isNotEmpty(String string) {
		return !isEmpty(string);
	}

	/**
	 * Joins given objects as strings using given delimiter/separator
	 * 
	 * @param objects
	 * @param glue
	 * @return
	 */
	public static String join(List objects, String glue) {
		// Null items are written as the text "null". A null glue is appended as "null" by
		// StringBuilder.
		return join(objects, glue, new ListValueResolver() {
			public String getValue(Object listItem) {
				if (listItem == null)
					return "null";
				return listItem.toString();
			}
		});
	}

	/**
	 * Joins given objects as strings using given delimiter/separator
	 * 
	 * @param objects
	 * @param glue
	 * @return
	 */
	public static String join(Object[] objects, String glue) {
		return join(objects, glue, new ListValueResolver() {
			public String getValue(Object listItem) {
				if (listItem == null) {
					return "null";
				}
				return listItem.toString();
			}
		});
	}

	/**
	 * Joins all values given as a variable list of arguments
	 * 
	 * @param glue
	 * @param values
	 * @return
	 */
	public static String join(String glue, String... values) {
		// The String array goes to the Object[] overload. No values gives "".
		return join(values, glue, new ListValueResolver() {
			public String getValue(Object listItem) {
				if (listItem == null) {
					return "null";
				}
				return listItem.toString();
			}
		});
	}

	/**
	 * Joins given objects as strings using given delimiter/separator
	 * 
	 * @param arr
	 * @param glue
	 * @param resolver
	 * @return
	 */
	public static String join(Object[] arr, String glue, ListValueResolver resolver) {
		if (arr == null)
			return "";

		if (resolver == null)
			return "";

		StringBuilder buff = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			// Glue goes only between items, so a single item gets no separator.
			if (i > 0) {
				buff.append(glue);
			}
			buff.append(resolver.getValue(arr[i]));
		}
		return buff.toString();
	}
	
	/**
	 * Joins given objects as strings using given delimiter/separator
	 * 
	 * @param list
	 * @param glue
	 * @param resolver
	 * @return
	 */
	public static String join(List list, String glue, ListValueResolver resolver) {
		if (list == null)
			return "";

		if (resolver == null)
			return "";

		StringBuilder buff = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				buff.append(glue);
			}
			buff.append(resolver.getValue(list.get(i)));
		}
		return buff.toString();
	}

	/**
	 * Interface to be used when serializing objects of a list using StringUtils.join()
	 */
	public interface ListValueResolver {
		public String getValue(Object listItem);
	}

	/**
	 * Returns a substring of the given string that does not exceed the max length
	 * 
	 * @param value
	 * @param maxLength
	 * @return
	 */
	public static String getSafeSubstring(String value, int maxLength) {
		if (value == null) {
			return "";
		}

		// Trims before measuring, so surrounding spaces do not count toward maxLength.
		value = value.trim();

		if (value.length() > maxLength) {
			return value.substring(0, maxLength);
		} else {
			return value;
		}
	}

	/**
	 * Returns the length of the string or 0 if it is null
	 * 
	 * @param str
	 * @return
	 */
	public static int getSafeLength(String str) {
		return str != null ? str.length() : 0;
	}

	/**
	 * Splits the string into tokens separated by any of the given delimiter characters
	 * 
	 * @param str
	 * @param delim
	 * @return
	 */
	public static String[] split(String str, String delim) {
		// StringTokenizer skips empty tokens: "a//b" with "/" gives ["a","b"]. countTokens is read
		// before iterating, so the array fits exactly.
		StringTokenizer st = new StringTokenizer(str, delim);
		String[] result = new String[st.countTokens()];
		int i = 0;

		while (st.hasMoreElements()) {
			result[i++] = st.nextToken();
		}

		return result;
	}

	/**
	 * Descompune un string in bucati de lungime data. Primeste textul, lungimea bucatilor (length)
	 * si numarul maxim de bucati (maxCount)
	 * 
	 * @param text
	 * @param length
	 * @param maxCount
	 * @return
	 */
	public static String[] split(String text, int length, int maxCount) {
		// Unused slots stay null. Text beyond length * maxCount is dropped: "abcdefg" with 3 and 2
		// gives ["abc","def"].
		String bucati[] = new String[maxCount];
		int k;

		if (text != null) {
			if (text.length() <= length) {
				bucati[0] = text;
			} else {
				k = 0;
				while (k < maxCount && text.length() > length) {
					bucati[k++] = text.substring(0, length);
					text = text.substring(length);
				}
				// The remainder is kept only if a slot is still free.
				if (k < maxCount && text.length() <= length) {
					bucati[k] = text;
				}
			}
		}
		return bucati;
	}

	/**
	 * Inlocuieste un caracter cu un string
	 * 
	 * @param original
	 * @param toReplace
	 * @param replaceWidth
	 * @return
	 */
	public static String replace(String original, char toReplace, String replaceWidth) {
		// Null input yields "-" rather than null or "".
		if (original == null) {
			return "-";
		} else {
			StringBuffer buf = new StringBuffer();

			for (int i = 0; i < original.length(); i++) {
				if (original.charAt(i) == toReplace) {
					buf.append(replaceWidth);
				} else {
					buf.append(original.charAt(i));
				}
			}

			return buf.toString();
		}
	}

	/**
	 * Remove leading zeros.
	 * E.g.: 07090234 -> 7090234 
	 * 0007090234 -> 7090234
	 * 
	 * @param value
	 * @return
	 */
	public static String removeLeadingZeros(String value) {
		// pos stays 0 when every character is '0', so "000" is returned unchanged. Null input
		// throws.
		int pos = 0;

		for (int i = 0; i < value.length(); i++) {
			if (!value.substring(i, i + 1).equals("0")) {
				pos = i;
				break;
			}
		}

		return value.substring(pos);
	}
}
