/*
 * Fills a User bean from the parameters of an HTTP request, one application section at a time,
 * using the parse helpers inherited from AppDataBinder. The id, username and full name are read
 * first. Each section (IE, CC, LP, OD, ADM) is then read only when its access parameter parses to
 * a positive number, so the fields of a disabled section keep whatever values the bean already
 * had. The IE, CC and LP sections reduce up to four nested location ids to one level from 0 to 4
 * and one category id. Several sections pack their rights parameters into strings of digits whose
 * positions are fixed by the order of the calls.
 */
package ro.melsatia.administrare.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.bind.BindError;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;

public class UserBinder extends AppDataBinder {
	
	public UserBinder(Object bean) {
		super(bean);
	}
	
	/**
	 * Builds the error code by prefixing the key with "user.", so the key cc_filialaId gives the
	 * code user.cc_filialaId.
	 */
	protected String getErrorCode (String baseKey) {
		return "user." + baseKey;
	}

	public void bind(HttpServletRequest req) {
		
		clearErrors();
		
		// The binder must be built around a User, because the cast here throws ClassCastException
		// for any other bean type.
		User bean = (User)getBean();
		
		bean.setId(parseLong(req.getParameter("id"), -1, "id", true));
		bean.setUsername(parseString(req.getParameter("username"), 400, "username", true));
		bean.setFullName(parseString(req.getParameter("name"), 400, "name", true));
		
		//IE fields
		bean.setIeAccess(parseInt(req.getParameter("app_incidente"), 0, "app_incidente", false) > 0);
		if (bean.isIeAccess()) {
			bean.setIeRole(parseInt(req.getParameter("roles_incidente"), 0, "roles_incidente", true));
			bean.setIeFilialaId(parseLong(req.getParameter("ie_filialaId"), -1, "ie_filialaId", false));
			bean.setIeSucursalaId(parseLong(req.getParameter("ie_sucursalaId"), -1, "ie_sucursalaId", false));
			bean.setIeCentruId(parseLong(req.getParameter("ie_centruId"), -1, "ie_centruId", false));
			bean.setIeFormatiaId(parseLong(req.getParameter("ie_formatiaId"), -1, "ie_formatiaId", false));

			// The most specific location id that is not -1 wins: formatia gives level 4, centru 3,
			// sucursala 2 and filiala 1. For example, filiala 7, sucursala 12, centru -1 and
			// formatia -1 give level 2 and category 12. When all four are -1 the level is 0 and
			// the category id is not set at all.
			int ie_nivel = 0;
			if (bean.getIeFormatiaId() != -1) {
				ie_nivel = 4;
				bean.setIeCategoryId(bean.getIeFormatiaId());
			}
			else if (bean.getIeCentruId() != -1) {
				ie_nivel = 3;
				bean.setIeCategoryId(bean.getIeCentruId());				
			}
			else if (bean.getIeSucursalaId() != -1) {
				ie_nivel = 2;
				bean.setIeCategoryId(bean.getIeSucursalaId());				
			}
			else if (bean.getIeFilialaId() != -1) {
				ie_nivel = 1;
				bean.setIeCategoryId(bean.getIeFilialaId());				
			}
			bean.setIeLevel(ie_nivel);
			// Each parsed int is appended as decimal text in call order, so the values 1, 0, 1, 0,
			// 0 give "10100". Inserting a call before the last one moves every right after it to a
			// new position.
			String ie_rights = "";
			ie_rights += parseInt(req.getParameter("drept_rapoarte_incidente"), 0, "drept_rapoarte_incidente", false);
			ie_rights += parseInt(req.getParameter("drept_arhivare"), 0, "drept_arhivare", false);
			ie_rights += parseInt(req.getParameter("drept_trimitere_ie"), 0, "drept_trimitere_ie", false);
			ie_rights += parseInt(req.getParameter("drept_vizualizare_volum_instalatii"), 0, "drept_vizualizare_volum_instalatii", false);
			ie_rights += parseInt(req.getParameter("drept_vizualizare_nom_SAP"), 0, "drept_vizualizare_nom_SAP", false);
			
			bean.setIeRights(ie_rights);		
		}
		//CC fields		
		bean.setCcAccess(parseInt(req.getParameter("app_callcenter_deranjamente"), 0, "app_callcenter_deranjamente", false) > 0);
		if (bean.isCcAccess()) {	
			bean.setCcRole(parseInt(req.getParameter("roles_callcenter_deranjamente"), 0, "roles_callcenter_deranjamente", true));
			bean.setCcFilialaId(parseLong(req.getParameter("cc_filialaId"), -1, "cc_filialaId", true));
			// Besides what parseLong does with the value, the code records its own error under the
			// key cc_filialaId with the code user.cc_filialaId and the raw parameter value. This
			// happens whenever the parsed id comes out as -1.
			if (bean.getCcFilialaId() == -1) {
				errors.put("cc_filialaId", new BindError("cc_filialaId", getErrorCode("cc_filialaId"), req.getParameter("cc_filialaId")));
			}
			bean.setCcSucursalaId(parseLong(req.getParameter("cc_sucursalaId"), -1, "cc_sucursalaId", false));
			bean.setCcCentruId(parseLong(req.getParameter("cc_centruId"), -1, "cc_centruId", false));
			bean.setCcFormatiaId(parseLong(req.getParameter("cc_formatiaId"), -1, "cc_formatiaId", false));

			// This uses the same precedence as the IE block, from formatia down to filiala.
			int cc_nivel = 0;
			if (bean.getCcFormatiaId() != -1) {
				cc_nivel = 4;
				bean.setCcCategoryId(bean.getCcFormatiaId());
			}
			else if (bean.getCcCentruId() != -1) {
				cc_nivel = 3;
				bean.setCcCategoryId(bean.getCcCentruId());				
			}
			else if (bean.getCcSucursalaId() != -1) {
				cc_nivel = 2;
				bean.setCcCategoryId(bean.getCcSucursalaId());				
			}
			else if (bean.getCcFilialaId() != -1) {
				cc_nivel = 1;
				bean.setCcCategoryId(bean.getCcFilialaId());				
			}
			bean.setCcLevel(cc_nivel);
			// There are eight CC rights, packed in the same way as the IE rights; here the
			// position of each digit is set by the order of these eight calls.
			String cc_rights = "";
			cc_rights += parseInt(req.getParameter("drept_inregistrare_reclamatii"), 0, "drept_inregistrare_reclamatii", false);
			cc_rights += parseInt(req.getParameter("drept_atasare_reclamatii"), 0, "drept_atasare_reclamatii", false);
			cc_rights += parseInt(req.getParameter("drept_little_incidente"), 0, "drept_little_incidente", false);
			cc_rights += parseInt(req.getParameter("drept_deranjamente"), 0, "drept_deranjamente", false);
			cc_rights += parseInt(req.getParameter("drept_lucrari_programate"), 0, "drept_lucrari_programate", false);
			cc_rights += parseInt(req.getParameter("drept_clienti_eligibili"), 0, "drept_clienti_eligibili", false);
			cc_rights += parseInt(req.getParameter("drept_alocare_localitati_centre"), 0, "drept_alocare_localitati_centre", false);
			cc_rights += parseInt(req.getParameter("drept_rapoarte_deranjamente"), 0, "drept_rapoarte_deranjamente", false);
			bean.setCcRights(cc_rights);

			String flagsRapoarte = "";
			// Appends one number for each of the parameters rd0 through rd19. When every value is
			// a single digit, the string is exactly 20 characters long and character i belongs to
			// rd{i}.
			for (int i = 0; i < 20; i++) {
				flagsRapoarte += ObjectUtils.getIntValue(req.getParameter("rd" + i), 0);
			}
			bean.setCcRapoarte(flagsRapoarte);

			StringBuffer idLocatiiSupl = new StringBuffer();
			// Only ids greater than zero are kept, and each one is followed by "/". For example,
			// "5", "0" and "9" give "5/9/". When the parameter is absent, the array is null and
			// the stored string is empty.
			String[] arr = req.getParameterValues("ID_LOCATII_SUPL");
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					long idCategory = ObjectUtils.getLongValue(arr[i], -1);
					if (idCategory > 0) {
						idLocatiiSupl.append(idCategory).append("/");
					}
				}
			}
			bean.setCcLocatiiSupl(idLocatiiSupl.toString());
		}
			
		//LP
		bean.setLpAccess(parseInt(req.getParameter("app_lucrari_programate"), 0, "app_lucrari_programate", false) > 0);
		if (bean.isLpAccess()) {	
			bean.setLpRole(parseInt(req.getParameter("roles_lucrari_programate"), 0, "roles_lucrari_programate", true));
			bean.setLpFilialaId(parseLong(req.getParameter("lp_filialaId"), -1, "lp_filialaId", false));
			bean.setLpSucursalaId(parseLong(req.getParameter("lp_sucursalaId"), -1, "lp_sucursalaId", false));
			bean.setLpCentruId(parseLong(req.getParameter("lp_centruId"), -1, "lp_centruId", false));
			bean.setLpFormatiaId(parseLong(req.getParameter("lp_formatiaId"), -1, "lp_formatiaId", false));
			
			// LP uses the same level and category rule as IE. Unlike IE and CC, it packs no rights
			// string.
			int lp_nivel = 0;
			if (bean.getLpFormatiaId() != -1) {
				lp_nivel = 4;
				bean.setLpCategoryId(bean.getLpFormatiaId());
			}
			else if (bean.getLpCentruId() != -1) {
				lp_nivel = 3;
				bean.setLpCategoryId(bean.getLpCentruId());				
			}
			else if (bean.getLpSucursalaId() != -1) {
				lp_nivel = 2;
				bean.setLpCategoryId(bean.getLpSucursalaId());				
			}
			else if (bean.getLpFilialaId() != -1) {
				lp_nivel = 1;
				bean.setLpCategoryId(bean.getLpFilialaId());				
			}
			bean.setLpLevel(lp_nivel);		
		}	
				
		//OD fields		
		bean.setOdAccess(parseInt(req.getParameter("app_operatiuni dispecer"), 0, "app_operatiuni dispecer", false) > 0);
		if (bean.isOdAccess()) {
			bean.setOdRole(parseInt(req.getParameter("roles_operatiuni_dispecer"), 0, "roles_operatiuni_dispecer", true));
			bean.setOdFilialaD(parseLong(req.getParameter("OD_filialaD"), -1, "OD_filialaD", false));
			bean.setOdDedId(parseLong(req.getParameter("OD_ded"), -1, "OD_ded", false));
			bean.setOdDedLId(parseLong(req.getParameter("OD_dedl"), -1, "OD_dedl", false));

			// The OD rights string holds two positions: the events right first, then the phenomena
			// right.
			String od_rights = "";			
			od_rights += parseInt(req.getParameter("od-evenimente"), 0, "od-evenimente", false);
			od_rights += parseInt(req.getParameter("od-fenomene"), 0, "od-fenomene", false);
			
			bean.setOdRights(od_rights);		
		}		
		
		//ADM
		bean.setAdmAccess(parseInt(req.getParameter("app_admin"), 0, "app_admin", false) > 0);
		if (bean.isAdmAccess()) {	
			// The ADM rights string holds eighteen positions in call order, from editing users
			// through logs. Adding a call anywhere but the end shifts the positions of the rights
			// that follow it.
			String adm_rights = "";
			adm_rights += parseInt(req.getParameter("drept_a_edit_useri"), 0, "drept_a_edit_useri", false);
			adm_rights += parseInt(req.getParameter("drept_ie"), 0, "drept_ie", false);
			adm_rights += parseInt(req.getParameter("drept_cc"), 0, "drept_cc", false);
			adm_rights += parseInt(req.getParameter("drept_lp"), 0, "drept_lp", false);
			adm_rights += parseInt(req.getParameter("drept_od"), 0, "drept_od", false);
			adm_rights += parseInt(req.getParameter("drept_adm"), 0, "drept_adm", false);
			adm_rights += parseInt(req.getParameter("drept_editare_nomenclator_BDI"), 0, "drept_editare_nomenclator_BDI", false);
			adm_rights += parseInt(req.getParameter("drept_editare_nomenclator_generale"), 0, "drept_editare_nomenclator_generale", false);
			adm_rights += parseInt(req.getParameter("drept_volum_instalatii"), 0, "drept_volum_instalatii", false);
			adm_rights += parseInt(req.getParameter("drept_sesiuni_raportare"), 0, "drept_sesiuni_raportare", false);
			adm_rights += parseInt(req.getParameter("drept_editare_constanta_ad"), 0, "drept_editare_constanta_ad", false);
			adm_rights += parseInt(req.getParameter("drept_proprietati"), 0, "drept_proprietati", false);
			adm_rights += parseInt(req.getParameter("drept_editare_semnalizari"), 0, "drept_editare_semnalizari", false);
			adm_rights += parseInt(req.getParameter("drept_nivele_tensiune"), 0, "drept_nivele_tensiune", false);
			adm_rights += parseInt(req.getParameter("drept_dispeceri"), 0, "drept_dispeceri", false);
			adm_rights += parseInt(req.getParameter("drept_sync_ac_manager"), 0, "drept_sync_ac_manager", false);
			
			adm_rights += parseInt(req.getParameter("drept_message"), 0, "drept_message", false);
			adm_rights += parseInt(req.getParameter("drept_loguri"), 0, "drept_loguri", false);
			

			bean.setAdmRights(adm_rights);							
		}			
	}
	
	/**
	 * Delegates to the bound bean, so the text describes the data rather than the binder.
	 */
	public String toString () {
		return bean.toString();
	}
}
