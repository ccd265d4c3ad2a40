/*
 * String keys for menu links, grouped into three nested interfaces whose fields are implicitly
 * public static final.
 */
package ro.melsatia.common.utils;

public interface MenuConstants {

	/**
	 * Values repeat across groups ("home" and "rapoarte"), so a key alone does not tell which
	 * group it came from.
	 */
	interface ADMINISTRARE {
		String LINK_HOME = "home";
		String LINK_UTILIZATORI = "utilizatori";
		String LINK_NOM_BDI = "nomenclatoare_bdi";
		String LINK_NOM_GEN = "nomenclatoare_generale";
		String LINK_VOLUM_INST = "volum_instalatii";		
		String LINK_SESIUNI_RAPORTARE = "sesiuni_raportare";
		String LINK_CONSTANTA_AD = "constanta_ad";
		String LINK_PROPRIETATI = "proprietati";
		String LINK_SEMNALIZARI = "semnalizari";		
		String LINK_CE_NIVELE_TENS = "ce_nivele_tensiune";
		String LINK_CE_DISPECERI = "ce_dispeceri";		
		String LINK_SYNC_AC_MANAGER = "sync_ac_manager";
		String LINK_MESAJE = "mesaje";
		String LINK_LOGURI = "loguri";
		

	}
	
	/**
	 * LINK_LP and LINK_LP_2 are separate keys for two distinct pages.
	 */
	interface CALLCENTER {
		String LINK_CALLCENTER = "callcenter";
		String LINK_ATASARE_RECLAMATII = "reclamatii";
		String LINK_INCIDENTE = "incidente";
		String LINK_DERANJAMENTE = "deranjamente";
		String LINK_LP 			= "lucrari_programate";
		String LINK_LP_2 		= "lucrari_programate_2";
		String LINK_CLIENTI_ELIGIBILI = "clienti_eligibili";
		String LINK_LOCALITATI_CENTRE = "alocare_localitati";
		String LINK_RAPOARTE = "rapoarte";
	}
	
	interface INCIDENTE {
		String LINK_HOME = "home";
		String LINK_RAPOARTE = "rapoarte";

	}
}
