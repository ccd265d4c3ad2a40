/*
 * Holds upper-case key names, one message key, three zone codes and a two-level table of reason
 * texts, plus static lookups that turn int indices into those texts or return null or "-" when the
 * index is out of range.
 */
package ro.melsatia.common.constants;

public final class InformatieConstants {

	public static final String ID = "ID";
	public static final String NUME_CLIENT = "NUME_CLIENT";
	public static final String MOTIV1 = "MOTIV1";
	public static final String MOTIV2 = "MOTIV2";
	public static final String ALT_MOTIV = "ALT_MOTIV";
	public static final String TELEFON = "TELEFON";
	public static final String DATA = "DATA";
	public static final String AUTOR = "AUTOR";
	public static final String ZONA = "ZONA";
	public static final String MUST_CHECK_ZONA = "MUST_CHECK_ZONA";

	public static final String MSG_SAVE_ERROR = "informatie.msg.saveError";

	public static final int ZONA_MS_BUCURESTI = 1;
	public static final int ZONA_MS_ILFOV = 2;
	public static final int ZONA_MS_GIURGIU = 3;
	public static final int INDEX_ALT_MOTIV = 9;

	/**
	 * A jagged table of 12 rows: element 0 of each row is the first-level text, and any elements
	 * from 1 on are its second-level texts; rows 1, 3, 5, 7 and 8 have only element 0.
	 */
	public static final String[][] MOTIVE = { { "INFORMATII TARIFE", "ENERGIE", "PRESTARI SERVICII", "SCHIMBARE TARIF" },
		{ "INFORMATII CONTRACTE" },
		{ "INFORMATII AVIZE", "EDILITARE/AMPLASAMENT", "RACORDARE" },
		{ "INFORMATII TAXE TADIO-TV" },
		{ "INFORMATII FACTURI", "MODALITATI DE PLATA", "CONVENTIA DE CONSUM", "INFORMATII FACTURARE" },
		{ "INFORMATII INTRERUPERI PROGRAMATE" },
		{ "INFORMATII UTILE", "ADRESE/TELEFOANE OC", "PROGRAM AUDIENTE", "BENEFICIARI COTA" },
		{ "INFORMATII DEFECT INSTALATIA PROPRIE" },
		{ "INFORMATII REMEDIERE DERANJAMENT/INCIDENT" },
		{ "INFORMATII SOLICITARI NEONORATE", "TEXT" },
		{ "INFORMATII MASS-MEDIA",
		"TEXT" },
		{ "ALTE INFORMATII", "TEXT" }

	};

	/**
	 * Returns the head text of the row, or null for an index below 0 or from 12 up.
	 */
	public static String getMotiv1(int index) {
		String result = null;
		if (0 <= index && index < MOTIVE.length) {
			result = MOTIVE[index][0];
		}
		return result;
	}

	public static String getMotiv2(int index1, int index2) {
		String result = null;
		if (0 <= index1 && index1 < MOTIVE.length) {
			String[] reclamatii2 = MOTIVE[index1];
			// index2 starts at 1 because position 0 is the head, so getMotiv2(0, 2) gives
			// "PRESTARI SERVICII", while getMotiv2(0, 0) and getMotiv2(1, 1) give null.
			if (1 <= index2 && index2 < reclamatii2.length)
				result = reclamatii2[index2];
		}
		return result;
	}

	/**
	 * Any code other than 1, 2 or 3, including 0, yields "-" rather than null.
	 */
	public static String getZona(int zona) {
		switch (zona) {
		case ZONA_MS_BUCURESTI:
			return "Bucuresti";
		case ZONA_MS_ILFOV:
			return "Ilfov";
		case ZONA_MS_GIURGIU:
			return "Giurgiu";
		default:
			return "-";
		}
	}

}
