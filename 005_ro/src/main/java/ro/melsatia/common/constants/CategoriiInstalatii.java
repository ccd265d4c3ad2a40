package ro.melsatia.common.constants;

import ro.melsatia.common.utils.StringUtils;

public interface CategoriiInstalatii {

	/**
	 * Positions act as codes, so inserting or reordering entries changes what every stored index
	 * means.
	 */
	public static final String[] CAT_INSTALATII = {
	/* 0 */"",
	/* 1 */"PA",
	/* 2 */"PT",
	/* 3 */"LEA JT",
	/* 4 */"LES JT",
	/* 5 */"Bransamente aeriene",
	/* 6 */"Bransamente subterane",
	/* 7 */"LEA JT iluminat public stradal",
	/* 8 */"LES JT iluminat public stradal", };

	public static final String[] INSTALATII = {
	/* 0 */"",
	/* 1 */"PA",
	/* 2 */"PT",
	/* 3 */"LEA",
	/* 4 */"LES",
	/* 5 */"CS",
	/* 6 */"CT",
	/* 7 */"CD",
	/* 8 */"Pct Apr",
	/* 9 */"Bransament aerian",
	/* 10 */"Bransament subteran",
	/* 11 */"Firida principala de bransament",
	/* 12 */"Firida secundara de bransament",
	/* 13 */"Echipament masura",
	/* 14 */"Coloana",
	/* 15 */"Iluminat public", };

	/**
	 * Helper pentru obtinerea denumirilor dupa index
	 */
	public static class Helper {

		/**
		 * Obtine denumirea categoriei
		 * 
		 * @param index
		 * @param ifNotDefined
		 *            - default value daca valoarea este vida sau indexul in afara limitelor
		 * @return
		 */
		public static String getCategoriiInstalatie(int index,
				String ifNotDefined) {
			// An out-of-range index and the empty entry at 0 both yield ifNotDefined. For example,
			// index 2 gives "PT" and index 9 gives ifNotDefined.
			String selected = "";
			if (0 <= index && index < CAT_INSTALATII.length)
				selected = CAT_INSTALATII[index];
			if (StringUtils.isZeroLength(selected))
				return ifNotDefined;
			return selected;
		}

		/**
		 * Obtine denumirea instalatiei
		 * 
		 * @param index
		 * @param ifNotDefined
		 *            - default value daca valoarea este vida sau indexul in afara limitelor
		 * @return
		 */
		public static String getDenumireInstalatie(int index,
				String ifNotDefined) {
			// Same rule on INSTALATII: index 5 gives "CS", while 0 or 16 gives ifNotDefined.
			String selected = "";
			if (0 <= index && index < INSTALATII.length)
				selected = INSTALATII[index];
			if (StringUtils.isZeroLength(selected))
				return ifNotDefined;
			return selected;
		}
	}
}
