/*
 * Collects string keys and small int codes for incident handling, so callers use a symbolic name
 * instead of repeating a literal. It holds two parallel families: lower-case keys such as "data"
 * or "putere", and SQL_-prefixed upper-case names such as "DATA" or "PUTERE", plus two nested
 * interfaces of int codes. Because the interface extends FisaConstants, any class that implements
 * it also inherits those constants. Every field is a compile-time constant, so its literal is
 * copied into each class that reads it, and changing a value needs those classes recompiled too.
 */
package ro.melsatia.common.constants;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers on each line
 * add nothing, and an implementing class can use the names unqualified.
 */
public interface IncidentConstants extends FisaConstants {

	/**
	 * ID is "id" while SQL_ID is "ID"; they are distinct strings, so a case-sensitive comparison
	 * of one against the other fails.
	 */
	public final static String ID = "id";
	/**
	 * Unlike most keys here, this value is camelCase, and the upper-case group below has no
	 * SQL_EVENIMENT_ID.
	 */
	public final static String EVENIMENT_ID = "evenimentId";
	public final static String NUMAR_INCIDENT = "numar_incident";
	public final static String EXPLICATII = "explicatii";
	
	public final static String MOD_TR_NEUTRU = "mod_tr_neutru";
	public final static String PUTERE = "putere";
	public final static String TIP_PUTERE = "tip_putere";
	public final static String TENSIUNE = "tensiune";
	public final static String TENSIUNE2 = "tensiune2";
	public final static String TENSIUNE3 = "tensiune3";
	
	public final static String FORMATIA_DE_LUCRU_ID = "formatia_de_lucru_id";
	
	public final static String FORMA_MANIFESTARE_ID = "forma_manifestare_id";
	public final static String PRILEJ_ID = "prilej_id";
	public final static String CAUZA_GR_ID = "cauza_gr_id";
	public final static String CAUZA_ID = "cauza_id";
	
	/**
	 * DATA, ORA_PRODUCERE and MINUTE_PRODUCERE are three separate keys, while the upper-case group
	 * has only SQL_DATA_PRODUCERE, whose value "DATA" does not match its own name.
	 */
	public final static String DATA = "data";
	public final static String ORA_PRODUCERE = "ora_producere";
	public final static String MINUTE_PRODUCERE = "minute_producere";
	public final static String DATA_CREATED = "data_created";
	
	public final static String TIP_INCIDENT = "tip_incident";
	public final static String NUMAR_INCIDENT_PRIMAR = "numar_incident_primar";
	
	/**
	 * Each duration has separate hour and minute keys here, whereas the upper-case group has a
	 * single name for each, SQL_DURATA_INCIDENT and SQL_DURATA_INDISP.
	 */
	public final static String DURATA_INCIDENT_ORE = "durata_incident_ore";
	public final static String DURATA_INCIDENT_MINUTE = "durata_incident_minute";
	public final static String DURATA_INDISP_ORE = "durata_indisp_ore";
	public final static String DURATA_INDISP_MINUTE = "durata_indisp_minute";

	public final static String ENERGIE_NELIVR = "energie_nelivr";
	
	public final static String DESF_INCIDENT = "desf_incident";
	public final static String CONSUMATORI_AFECTATI = "consumatori_afectati";
	public final static String NR_CONSUMATORI_AFECTATI = "nr_consumatori_afectati";
	
	public final static String METEO_ID = "meteo_id";
	
	public final static String F1 = "f1";
	public final static String F2 = "f2";
	public final static String F3 = "f3";
	public final static String F4 = "f4";
	public final static String F5 = "f5";
	
	public final static String MASURI_LIM_LIC = "masuri_lim_lic";
	public final static String MASURI_PREV = "masuri_prev";
	
	public final static String CHELT_MENT = "chelt_ment";
	public final static String CHELT_DAUNE = "chelt_daune";
	public final static String CHELT_EXPLOATARE = "chelt_exploatare";
	
	/**
	 * These keep an upper-case "SAP_" inside an otherwise lower-case key, so "SAP_chelt_ment"
	 * differs from SQL_SAP_CHELT_MENT's "SAP_CHELT_MENT" only after the prefix.
	 */
	public final static String SAP_CHELT_MENT = "SAP_chelt_ment";
	public final static String SAP_CHELT_DAUNE = "SAP_chelt_daune";
	public final static String SAP_CHELT_EXPLOATARE = "SAP_chelt_exploatare";
	
	public final static String PROPUNERI = "propuneri";
	public final static String ANALIZAT_DE = "analizat_de";
	public final static String CONDUCATOR_UNITATE = "conducator_unitate";
	public final static String AVIZ_COMISIE = "aviz_comisie";
	public final static String CONDUCATOR_TEHNIC = "conducator_tehnic";
	
	public final static String INSPECTOR_INCIDENTE = "inspector_incidente";
	
	public final static String AUTOR = "autor";
	
	public final static String GENEREAZA_FE = "genereaza_fe";
	
	public final static String BOBINA_ID = "bobina_id";
	public final static String BOBINA_DEN = "bobina_den";
	
	/**
	 * FILE_NAME and SQL_FILE_NAME hold the same string "FILE_NAME", so either constant yields an
	 * identical key.
	 */
	public final static String FILE_NAME = "FILE_NAME";
	
	/**
	 * Eight keys: two for IT and three each for MT and JT; there is no it_casnici key.
	 */
	public final static String IT_MARI = "it_mari";
	public final static String IT_MICI = "it_mici";
	public final static String MT_MARI = "mt_mari";
	public final static String MT_MICI = "mt_mici";
	public final static String MT_CASNICI = "mt_casnici";
	public final static String JT_MARI = "jt_mari";
	public final static String JT_MICI = "jt_mici";
	public final static String JT_CASNICI = "jt_casnici";
	
	/**
	 * These are upper-case without the SQL_ prefix and have no lower-case twin, so the case of a
	 * key does not tell which family it belongs to.
	 */
	public final static String UTILIZATORI_IT = "UTILIZATORI_IT";
	public final static String UTILIZATORI_MT = "UTILIZATORI_MT";
	public final static String UTILIZATORI_JT = "UTILIZATORI_JT";
	
	public final static String FORTA_MAJORA = "FORTA_MAJORA";
	public final static String TRIMIS_CENTRU = "TRIMIS_CENTRU";
	
	/**
	 * Also camelCase; its upper-case counterpart SQL_MOD_COMPLETARE_CONSUMATORI holds the
	 * shortened "MOD_COMPL_CONS", so neither value can be derived from the other.
	 */
	public final static String MOD_COMPLETARE_CONSUMATORI = "modCompletareConsumatori";
	public final static String MEDIU = "mediu";
	
	/**
	 * Most SQL_ values equal the name minus the prefix, but not all: SQL_NUMAR_COMANDA_SAP is
	 * "NUMAR_COMANDA", SQL_DATA_INSERT is "DATA_CREATED", SQL_USER_UPDATE is "ACTUALIZAT_DE" and
	 * SQL_DATA_UPDATE is "DATA_ACTUALIZARE", so read the value rather than the name.
	 */
	public final static String SQL_ID = "ID";
	public final static String SQL_NUMAR_INCIDENT = "NUMAR_INCIDENT";
	public final static String SQL_NUMAR_COMANDA_SAP = "NUMAR_COMANDA";
	
	/**
	 * These four ids have no lower-case key in this interface.
	 */
	public final static String SQL_FILIALA_ID = "FILIALA_ID";
	public final static String SQL_SUCURSALA_ID = "SUCURSALA_ID";
	public final static String SQL_SECTIE_ID = "SECTIE_ID";
	public final static String SQL_ANSAMBLU_ID = "ANSAMBLU_ID";
	
	public final static String SQL_EXPLICATII = "EXPLICATII";
	
	/**
	 * Eight groups follow, each with an _ID, _COD and _DEN name; only BOBINA also has lower-case
	 * keys, BOBINA_ID and BOBINA_DEN.
	 */
	public final static String SQL_STATIE_ID = "STATIE_ID";
	public final static String SQL_STATIE_COD = "STATIE_COD";
	public final static String SQL_STATIE_DEN = "STATIE_DEN";
	
	public final static String SQL_BOBINA_ID = "BOBINA_ID";
	public final static String SQL_BOBINA_COD = "BOBINA_COD";
	public final static String SQL_BOBINA_DEN = "BOBINA_DEN";
	
	public final static String SQL_CELULA_ID = "CELULA_ID";
	public final static String SQL_CELULA_COD = "CELULA_COD";
	public final static String SQL_CELULA_DEN = "CELULA_DEN";

	public final static String SQL_BARA_ID = "BARA_ID";
	public final static String SQL_BARA_COD = "BARA_COD";
	public final static String SQL_BARA_DEN = "BARA_DEN";
	
	public final static String SQL_LINIE_ID = "LINIE_ID";
	public final static String SQL_LINIE_COD = "LINIE_COD";
	public final static String SQL_LINIE_DEN = "LINIE_DEN";

	public final static String SQL_DERIVATIE_ID = "DERIVATIE_ID";
	public final static String SQL_DERIVATIE_COD = "DERIVATIE_COD";
	public final static String SQL_DERIVATIE_DEN = "DERIVATIE_DEN";
	
	public final static String SQL_PAPT_ID = "PAPT_ID";
	public final static String SQL_PAPT_COD = "PAPT_COD";
	public final static String SQL_PAPT_DEN = "PAPT_DEN";

	public final static String SQL_TRAFO_ID = "TRAFO_ID";
	public final static String SQL_TRAFO_COD = "TRAFO_COD";
	public final static String SQL_TRAFO_DEN = "TRAFO_DEN";
	
	/**
	 * These put DEN_ first, as in "DEN_STATIE", the reverse of the _DEN names above, as in
	 * "STATIE_DEN"; they are different strings and must not be swapped.
	 */
	public final static String SQL_STATIE_NUME = "DEN_STATIE";
	public final static String SQL_BOBINA_NUME = "DEN_BOBINA";
	public final static String SQL_CELULA_NUME = "DEN_CELULA";
	public final static String SQL_BARA_NUME = "DEN_BARA";
	public final static String SQL_LINIE_NUME = "DEN_LINIE";
	public final static String SQL_DERIVATIE_NUME = "DEN_DERIVATIE";
	public final static String SQL_PAPT_NUME = "DEN_PAPT";
	public final static String SQL_TRAFO_NUME = "DEN_TRAFO";
	
	public final static String SQL_MOD_TR_NEUTRU = "MOD_TR_NEUTRU";
	
	public final static String SQL_PUTERE = "PUTERE";
	public final static String SQL_TIP_PUTERE = "TIP_PUTERE";
	public final static String SQL_TENSIUNE = "TENSIUNE";
	public final static String SQL_TENSIUNE2 = "TENSIUNE2";
	public final static String SQL_TENSIUNE3 = "TENSIUNE3";
	/**
	 * SQL_TENSIUNE_OLD has no lower-case counterpart, unlike TENSIUNE, TENSIUNE2 and TENSIUNE3.
	 */
	public final static String SQL_TENSIUNE_OLD = "TENSIUNE_OLD";
	
	public final static String SQL_FORMATIA_DE_LUCRU_ID = "FORMATIA_DE_LUCRU_ID";
	
	public final static String SQL_FORMA_MANIFESTARE_ID = "FORMA_MANIFESTARE_ID";
	public final static String SQL_PRILEJ_ID = "PRILEJ_ID";
	public final static String SQL_CAUZA_GR_ID = "CAUZA_GR_ID";
	public final static String SQL_CAUZA_ID = "CAUZA_ID";
	
	public final static String SQL_DATA_PRODUCERE = "DATA";
	public final static String SQL_DATA_INSERT = "DATA_CREATED";
	
	public final static String SQL_TIP_INCIDENT = "TIP_INCIDENT";
	public final static String SQL_NUMAR_INCIDENT_PRIMAR = "NUMAR_INCIDENT_PRIMAR";
	
	public final static String SQL_DURATA_INCIDENT = "DURATA_INCIDENT";
	public final static String SQL_DURATA_INDISP = "DURATA_INDISP";

	public final static String SQL_ENERGIE_NELIVR = "ENERGIE_NELIVR";
	
	public final static String SQL_DESF_INCIDENT = "DESF_INCIDENT";
	public final static String SQL_CONSUMATORI_AFECTATI = "CONSUMATORI_AFECTATI";
	public final static String SQL_NR_CONSUMATORI_AFECTATI = "NR_CONSUMATORI_AFECTATI";
	
	public final static String SQL_METEO_ID = "METEO_ID";
	
	public final static String SQL_F1 = "F1";
	public final static String SQL_F2 = "F2";
	public final static String SQL_F3 = "F3";
	public final static String SQL_F4 = "F4";
	public final static String SQL_F5 = "F5";
	
	public final static String SQL_MASURI_LIM_LIC = "MASURI_LIM_LIC";
	public final static String SQL_MASURI_PREV = "MASURI_PREV";
	
	public final static String SQL_CHELT_MENT = "CHELT_MENT";
	public final static String SQL_CHELT_DAUNE = "CHELT_DAUNE";
	public final static String SQL_CHELT_EXPLOATARE = "CHELT_EXPLOATARE";
	
	public final static String SQL_SAP_CHELT_MENT = "SAP_CHELT_MENT";
	public final static String SQL_SAP_CHELT_DAUNE = "SAP_CHELT_DAUNE";
	public final static String SQL_SAP_CHELT_EXPLOATARE = "SAP_CHELT_EXPLOATARE";
	
	public final static String SQL_PROPUNERI = "PROPUNERI";
	public final static String SQL_ANALIZAT_DE = "ANALIZAT_DE";
	public final static String SQL_CONDUCATOR_UNITATE = "CONDUCATOR_UNITATE";
	public final static String SQL_AVIZ_COMISIE = "AVIZ_COMISIE";
	public final static String SQL_CONDUCATOR_TEHNIC = "CONDUCATOR_TEHNIC";
	
	public final static String SQL_INSPECTOR_INCIDENTE = "INSPECTOR_INCIDENTE";
	
	public final static String SQL_AUTOR = "AUTOR";
	
	public final static String SQL_USER_UPDATE = "ACTUALIZAT_DE";
	
	/**
	 * SQL_STATUS, SQL_COSTURI_FIXE and SQL_DATA_UPDATE likewise have no lower-case key here.
	 */
	public final static String SQL_STATUS = "STATUS";
	public final static String SQL_FILE_NAME = "FILE_NAME";
	
	public final static String SQL_COSTURI_FIXE = "COSTURI_FIXE";
	
	public final static String SQL_DATA_UPDATE = "DATA_ACTUALIZARE";
	
	public final static String SQL_MOD_COMPLETARE_CONSUMATORI = "MOD_COMPL_CONS";
	public final static String SQL_MEDIU = "MEDIU";
	
	/**
	 * These two follow neither naming pattern: one value is camelCase, the other dot-separated.
	 */
	public static final String BEAN = "incidentBean";
	public static final String EQ_LF_NOM_MAP = "eq.lf.map";

	/**
	 * A nested interface is implicitly static, so these are read as
	 * IncidentConstants.ConsumatoriCompletati.AUTOMAT; AUTOMAT is 0, the same value an int field
	 * holds before it is assigned.
	 */
	public interface ConsumatoriCompletati {
		public static final int AUTOMAT = 0;
		public static final int MANUAL = 1;
	}

	/**
	 * URBAN and RURAL use 1 and 2, the same values as LFInfoConstants.MEDIU_URBAN and MEDIU_RURAL;
	 * DIN_NOMENCLATOR, 0, has no counterpart there.
	 */
	public static interface Mediul {
		public static final int DIN_NOMENCLATOR = 0;
		public static final int URBAN = 1;
		public static final int RURAL = 2;
	}
}
