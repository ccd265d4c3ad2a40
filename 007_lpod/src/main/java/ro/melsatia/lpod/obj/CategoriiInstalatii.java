/*
 * Maps integer installation codes to display names through two string tables. The nested Helper
 * returns a caller-given default when a code is out of range or its entry is empty.
 */
package ro.melsatia.lpod.obj;

import ro.melsatia.common.utils.StringUtils;

public interface CategoriiInstalatii {

	/**
	 * Index 0 holds an empty string, so code 0 falls through to the caller's default in both
	 * Helper lookups.
	 */
	final String[] CAT_INSTALATII = {
			"",
			"PA" ,
			"PT" ,
			"LEA JT" ,
			"LES JT" ,
			"Bransamente aeriene" ,
			"Bransamente subterane",
			"LEA JT iluminat public stradal",
			"LES JT iluminat public stradal"
	};

	final static String[] INSTALATII = {
			"",
			"PA",
			"PT",
			"LEA" ,
			"LES",
			"CS",
			"CT",
			"CD",
			"Pct Apr",
			"Bransament aerian",
			"Bransament subteran",
			"Firida principala de bransament",
			"Firida secundara de bransament",
			"Echipament masura",
			"Coloana",
			"Iluminat public"
	};

	public class Helper {

		/**
		 * For example, categoria 3 yields "LEA JT". Categoria 0, -1 or 9 yields the default,
		 * because index 0 is empty and the others fail the bounds check.
		 */
		public static String getCategoriiInstalatie(int categoria, String valoareDefaultDacaNuEstedDefinit) {
			String denumire = "";

			if ((0 <= categoria) && (categoria < CAT_INSTALATII.length)) {
				denumire = CAT_INSTALATII[categoria];
			}

			if(StringUtils.isZeroLength(denumire))
				return valoareDefaultDacaNuEstedDefinit;

			return denumire;
		}

		public static String getDenumireInstalatie(int categoria, String valoareDefaultDacaNuEstedDefinit) {
			String denumire = "";

			if ((0 <= categoria) && (categoria < INSTALATII.length)) {
				denumire = INSTALATII[categoria];
			}

			if(StringUtils.isZeroLength(denumire))
				return valoareDefaultDacaNuEstedDefinit;

			return denumire;
		}
	}

}
