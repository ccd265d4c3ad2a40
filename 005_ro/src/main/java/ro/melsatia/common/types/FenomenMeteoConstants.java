/*
 * Holds the names shared by the fenomen meteo code in two nested groups. JSP lists the request
 * parameter names that FenomenMeteoBinder reads, and SQL lists the matching table column names
 * plus audit, location and lookup columns. Most entries pair up by name across the two groups, for
 * example LEA_110_NR is "lea110Nr" as a parameter and "LEA_110_NR" as a column.
 */
package ro.melsatia.common.types;

public interface FenomenMeteoConstants
{
	interface JSP
	{
	    /**
	     * KEY and NUMAR are not read by FenomenMeteoBinder.bind.
	     */
	    String KEY = "key";
	    String NUMAR = "numar";
		String DATA_PRODUCERE = "dataProducere";
		String DATA_REALIMENTARE = "dataRealimentare";
		String LEA_110_NR = "lea110Nr";
		String LEA_110_KM = "lea110Km";
		String LEA_MT_INTEGRAL_NR = "leaMtIntegralNr";
		String LEA_MT_INTEGRAL_KM = "leaMtIntegralKm";
		String LEA_MT_PARTIAL_NR = "leaMtPartialNr";
		String LEA_MT_PARTIAL_KM = "leaMtPartialKm";
		String LEA_JT_NR = "leaJtNr";
		String LEA_JT_KM = "leaJtKm";
		String STATII = "statii";
		String PT = "pt";
		String STALPI_110 = "stalpi110";
		String STALPI_MT = "stalpiMt";
		String STALPI_JT = "stalpiJt";
		String ECHIPE = "echipe";
		String UTILAJE = "utilaje";
		String AUTO = "auto";
		String COSTURI_ESTIMATE = "costuriEstimate";
		String UTILIZATORI_AFECTATI = "utilizatoriAfectati";
		String OBSERVATII = "observatii";
	}
	/**
	 * The column names repeat the JSP names in upper case with underscores, and SQL adds entries
	 * with no JSP counterpart, such as the location ids and the audit columns.
	 */
	interface SQL
	{
	    String ID = "ID";
	    String NUMAR = "NUMAR";
	    String FILIALA_ID = "FILIALA_ID";
	    String SUCURSALA_ID = "SUCURSALA_ID";
	    String CENTRU_ID = "CENTRU_ID";
	    /**
	     * This entry is a call to a database function over the three location ids, not a plain
	     * column, so it only works where an expression is allowed, such as a select list.
	     */
	    String LOCATIA_INREGISTRARE_ID = "GET_LOCATIE_INREGISTRARE_ID(FILIALA_ID, SUCURSALA_ID, CENTRU_ID)";        
	    String FK_FENOMEN_ID = "FK_FENOMEN_ID";
	    String FK_FROM_ID = "FK_FROM_ID";
	    String DATA_PRODUCERE = "DATA_PRODUCERE";
	    String DATA_REALIMENTARE = "DATA_REALIMENTARE";
	    String LEA_110_NR = "LEA_110_NR";
	    String LEA_110_KM = "LEA_110_KM";
	    String LEA_MT_INTEGRAL_NR = "LEA_MT_INTEGRAL_NR";
		String LEA_MT_INTEGRAL_KM = "LEA_MT_INTEGRAL_KM";
		String LEA_MT_PARTIAL_NR = "LEA_MT_PARTIAL_NR";
		String LEA_MT_PARTIAL_KM = "LEA_MT_PARTIAL_KM";
		String LEA_JT_NR = "LEA_JT_NR";
		String LEA_JT_KM = "LEA_JT_KM";
		String STATII = "STATII";
		String PT = "PT";
		String STALPI_110 = "STALPI_110";
		String STALPI_MT = "STALPI_MT";
		String STALPI_JT = "STALPI_JT";
		String ECHIPE = "ECHIPE";
		String UTILAJE = "UTILAJE";
		String AUTO = "AUTO";
		String COSTURI_ESTIMATE = "COSTURI_ESTIMATE";
		String UTILIZATORI_AFECTATI = "UTILIZATORI_AFECTATI";
		String OBSERVATII = "OBSERVATII";
	    /**
	     * These four audit columns line up with the userInsert, dataInsert, userUpdate and
	     * dataUpdate fields kept on Fisa.
	     */
	    String USER_INSERT = "USER_INSERT";
	    String DATA_INSERT = "DATA_INSERT";
	    String USER_UPDATE = "USER_UPDATE";
	    String DATA_UPDATE = "DATA_UPDATE";
	    String V = "V";
        String DED_NUME = "DED_NUME";
        String DED_ID = "DED_ID";
	}
}
