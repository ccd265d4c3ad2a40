/*
 * Gathers upper-case keys, message keys with the "LFInfo.msg." prefix, two int codes for urban and
 * rural, and one factor used by calculPNom, the only method, which scales an SNom value by it.
 */
package ro.melsatia.common.constants;

public final class LFInfoConstants {

	public static final String COD_CE = "COD_CE";
	public static final String COD_SAP_LF = "COD_SAP_LF";
	public static final String DESCRIERE_LF = "DESCRIERE_LF";
	public static final String LOCALITATE = "LOCALITATE";
	public static final String COMUNA_ORAS = "COMUNA_ORAS";
	
	public static final String MEDIU = "MEDIU";
	public static final String PROPRIETAR = "PROPRIETAR";
	
	public static final String SNOM = "SNOM";
	public static final String PNOM = "PNOM";
	
	/**
	 * The casnici, mici and mari counts and the IT, MT and JT counts are separate keys, and
	 * nothing here ties the two sets together.
	 */
	public static final String NUMAR_CONSUMATORI_CASNICI = "NUMAR_CONSUMATORI_CASNICI";
	public static final String NUMAR_CONSUMATORI_MICI = "NUMAR_CONSUMATORI_MICI";
	public static final String NUMAR_CONSUMATORI_MARI = "NUMAR_CONSUMATORI_MARI";
	
	public static final String NUMAR_CONSUMATORI_IT = "NUMAR_CONSUMATORI_IT";
	public static final String NUMAR_CONSUMATORI_MT = "NUMAR_CONSUMATORI_MT";
	public static final String NUMAR_CONSUMATORI_JT = "NUMAR_CONSUMATORI_JT";

	public static final String GRAD_INCARCARE = "GRAD_INCARCARE";
	
	public static final String AN_PIF = "AN_PIF";
	public static final String AN = "AN";
	public static final String DATA_CREARE = "DATA_CREARE";
	public static final String DATA_SAVE = "DATA_SAVE";
	
	/**
	 * The only camelCase value in this class, "isNew", unlike the upper-case keys around it.
	 */
	public static final String IS_NEW = "isNew";
	
	/**
	 * Message keys share the dotted "LFInfo.msg." prefix and come in success and error pairs for
	 * save, copy and delete, plus one edit error.
	 */
	public static final String MSG_SAVED = "LFInfo.msg.saveOK";
	public static final String MSG_SAVE_ERROR = "LFInfo.msg.saveError";
	public static final String MSG_EDIT_ERROR = "LFInfo.msg.editError";
	
	public static final String MSG_COPY_ERROR = "LFInfo.msg.copyError";
	public static final String MSG_COPY_OK = "LFInfo.msg.copyOK";

	public static final String MSG_DELETED = "LFInfo.msg.deleteOK";
	public static final String MSG_DELETE_ERROR = "LFInfo.msg.deleteError";
	
	public static final String BEAN = "LFInfoBean";
	
	// urban - 1; rural - 2
	public static final int MEDIU_URBAN = 1;
	public static final int MEDIU_RURAL = 2;
	
	/**
	 * The factor calculPNom multiplies by, so changing it changes every value that method derives.
	 */
	public static final double CONSTANT_PNON = 0.92;
	
	/**
	 * Returns 0.92 times SNom, so 100.0 gives 92.0 and 0 gives 0; a negative or NaN input passes
	 * straight through the multiplication unchecked.
	 */
	public static double calculPNom(double SNom) {
		return CONSTANT_PNON * SNom; 
	}
}
