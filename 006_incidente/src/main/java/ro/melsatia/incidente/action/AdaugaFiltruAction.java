/*
 * Copies a report filter form from the request into session attributes that later report pages
 * read. actionPerformed first turns the filiala, sucursala and centru choices into Category
 * objects through saveLocalizareData. It then stores each numeric filter as a Long and each code
 * or name filter as a String. Finally it sets an empty act request attribute.
 * IncidenteSessionUtils.resetParametriRaport writes many of the same keys back to their unset
 * values.
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;

public class AdaugaFiltruAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(AdaugaFiltruAction.class);


	/**
	 * Delegates to ObjectUtils.getLongValue with defValue as the fallback. Every call here passes
	 * -1, the same value resetParametriRaport uses for an unset filter.
	 */
	private long getLong(HttpServletRequest request, String paramName, long defValue) {
		return ObjectUtils.getLongValue(request.getParameter(paramName), defValue);
	}
	
	/**
	 * Builds the three location Categories and stores them under filiala, sucursala and centru.
	 * The ids come from the filiala, sucursala and centruId parameters, each -1 when missing. When
	 * a Category ends with id -1, filiala is named "Firma Demo" and the other two get an empty
	 * name.
	 */
	protected void saveLocalizareData() {
		HttpSession session=request.getSession();
	    Category filiala = new Category();
		Category sucursala = new Category();
		Category centru = new Category();

		long filialaId = getLong(request, "filiala", -1);
		filiala.setId(filialaId);
		long sucursalaId = getLong(request, "sucursala", -1);
		sucursala.setId(sucursalaId);
		long centruId = getLong(request, "centruId", -1);
		centru.setId(centruId);

		// A sucursala id of 0 clears all three levels, so the filiala and centru choices are
		// dropped too. Example: filiala=3, sucursala=0, centruId=8 leads to lookups with id -1 for
		// all three.
		if (sucursala.getId() == 0) {
			centru.setId(-1);
			sucursala.setId(-1);
			filiala.setId(-1);
		}

		Category fil_cat = null;
		Category suc_cat = null;
		Category centru_cat = null;

		// Each lookup that returns a Category replaces the locally built one. A null result keeps
		// the local object, which carries only the requested id.
		try {
			fil_cat = CategoryAccessDB.getById(filiala.getId());
			if (fil_cat != null)
				filiala = fil_cat;
			suc_cat = CategoryAccessDB.getById(sucursala.getId());
			if (suc_cat != null)
				sucursala = suc_cat;
			centru_cat = CategoryAccessDB.getById(centru.getId());
			if (centru_cat != null)
				centru = centru_cat;
		} catch (Exception sqlEx) {
			LOG.error("Category lookup failed for the report filter", sqlEx);
			if (fil_cat == null) {
				filiala.setId(-1);
				filiala.setName("Firma Demo");
			}
			if (suc_cat == null)
				sucursala.setId(-1);
			if (centru_cat == null)
				centru.setId(-1);
		}

		// Applies to ids that were -1 from the request, ids cleared by the sucursala-0 rule, and
		// ids reset by a failed lookup.
		if (filiala.getId() == -1) {
			filiala.setName("Firma Demo");
		}

		if (sucursala.getId() == -1) {
			sucursala.setName("");
		}

		if (centru.getId() == -1) {
			centru.setName("");
		}

		session.setAttribute("filiala", filiala);
		session.setAttribute("sucursala", sucursala);
		session.setAttribute("centru", centru);
	}
	
	/**
	 * saveLocalizareData runs first. The steps after it each write a distinct key from request
	 * parameters, so their relative order has no effect.
	 */
	protected void actionPerformed() throws ActionException {
 
		saveLocalizareData();
	    
		HttpSession session=request.getSession();
	 
		 long f_clasificare=getLong(request, "clasificare", -1);
		 session.setAttribute("f_clasificare",new Long(f_clasificare));

		 long f_clasificare_incident=getLong(request, "clasificareincident", -1);
		 session.setAttribute("f_clasificare_incident",new Long(f_clasificare_incident));

		 long f_clasificarestatie=getLong(request, "clasificarestatie", -1);
		 session.setAttribute("f_clasificarestatie",new Long(f_clasificarestatie));

		 long f_ansamblu=getLong(request, "ansamblu_id", -1);
		 session.setAttribute("f_ansamblu",new Long(f_ansamblu));

		 long f_echipamentComponenta=getLong(request, "componenta_id", -1);
		 session.setAttribute("f_echipamentComponenta",new Long(f_echipamentComponenta));
		 			              		  
		 // The formatia_de_lucru_id parameter is stored under f_formatie, the key
		 // resetParametriRaport clears.
		 long f_formatiaDeLucruId=getLong(request, "formatia_de_lucru_id", -1);
		 session.setAttribute("f_formatie",new Long(f_formatiaDeLucruId));		 
					     
		// Code and name parameters are stored as Strings, the same type resetParametriRaport uses
		// when it empties these keys.
		String f_statie_cod=ObjectUtils.getStringValue(request.getParameter("statie_cod"));
		session.setAttribute("f_statie_cod",new String(f_statie_cod));
			    
		String f_bobina_cod=ObjectUtils.getStringValue(request.getParameter("bobina_cod"));
		session.setAttribute("f_bobina_cod",new String(f_bobina_cod));
			    
		String f_celula_cod=ObjectUtils.getStringValue(request.getParameter("celula_cod"));
		session.setAttribute("f_celula_cod",new String(f_celula_cod));
			   
		String f_bara_cod=ObjectUtils.getStringValue(request.getParameter("bara_cod"));
		session.setAttribute("f_bara_cod",new String(f_bara_cod));
			    
		String f_linie_cod=ObjectUtils.getStringValue(request.getParameter("linie_cod"));
		session.setAttribute("f_linie_cod",new String(f_linie_cod));
			    
		String f_derivatie_cod=ObjectUtils.getStringValue(request.getParameter("derivatie_cod"));
		session.setAttribute("f_derivatie_cod",new String(f_derivatie_cod));
			    
		// The form's papt_cod and papt_den parameters map to the session keys f_pa_pt_cod and
		// f_pa_pt_den.
		String f_pa_pt_cod=ObjectUtils.getStringValue(request.getParameter("papt_cod"));
		session.setAttribute("f_pa_pt_cod",new String(f_pa_pt_cod));
			    
		String f_trafo_cod=ObjectUtils.getStringValue(request.getParameter("trafo_cod"));
		session.setAttribute("f_trafo_cod",new String(f_trafo_cod));
			    
			    
		String f_statie_den=ObjectUtils.getStringValue(request.getParameter("statie_den"));
		session.setAttribute("f_statie_den",new String(f_statie_den));
			    
		String f_bobina_den=ObjectUtils.getStringValue(request.getParameter("bobina_den"));
		session.setAttribute("f_bobina_den",new String(f_bobina_den));
			    
		String f_celula_den=ObjectUtils.getStringValue(request.getParameter("celula_den"));
		session.setAttribute("f_celula_den",new String(f_celula_den));
			   
		String f_bara_den=ObjectUtils.getStringValue(request.getParameter("bara_den"));
		session.setAttribute("f_bara_den",new String(f_bara_den));
			    
		String f_linie_den=ObjectUtils.getStringValue(request.getParameter("linie_den"));
		session.setAttribute("f_linie_den",new String(f_linie_den));
			    
		String f_derivatie_den=ObjectUtils.getStringValue(request.getParameter("derivatie_den"));
		session.setAttribute("f_derivatie_den",new String(f_derivatie_den));
			    
		String f_pa_pt_den=ObjectUtils.getStringValue(request.getParameter("papt_den"));
		session.setAttribute("f_pa_pt_den",new String(f_pa_pt_den));
			    
		String f_trafo_den=ObjectUtils.getStringValue(request.getParameter("trafo_den"));
		session.setAttribute("f_trafo_den",new String(f_trafo_den));
			    

		long f_clasificarelinie=getLong(request, "clasificarelinie", -1);
		session.setAttribute("f_clasificarelinie",new Long(f_clasificarelinie));

		long f_clasificarepa_pt=getLong(request, "clasificarepa_pt", -1);
		session.setAttribute("f_clasificarepa_pt",new Long(f_clasificarepa_pt));

		long f_nr_componente_afectate=getLong(request, "nr_componente_afectate", -1);
		session.setAttribute("f_nr_componente_afectate",new Long(f_nr_componente_afectate));

		long f_mod_tr_neutru=getLong(request, "mod_tr_neutru", -1);
		session.setAttribute("f_mod_tr_neutru",new Long(f_mod_tr_neutru));

		// The forma_manifestare parameter is stored as f_manifestare.
		long f_manifestare=getLong(request, "forma_manifestare", -1);
		session.setAttribute("f_manifestare",new Long(f_manifestare));

		long f_prilej=getLong(request, "prilej", -1);
		session.setAttribute("f_prilej",new Long(f_prilej));

		long f_grupa=getLong(request, "grupa", -1);
		session.setAttribute("f_grupa",new Long(f_grupa));

		long f_cauza=getLong(request, "cauza", -1);
		session.setAttribute("f_cauza",new Long(f_cauza));

		long f_fenomen_meteo=getLong(request, "fenomen_meteo", -1);
		session.setAttribute("f_fenomen_meteo",new Long(f_fenomen_meteo));

		long f_nivel_tensiune=getLong(request, "nivel_tensiune", -1);
		session.setAttribute("f_nivel_tensiune",new Long(f_nivel_tensiune));

		long f_tensiune=getLong(request, "tensiune", -1);
		session.setAttribute("f_tensiune",new Long(f_tensiune));

		long fortaMajora = getLong(request, "fortaMajora", -1);//forta majora
		session.setAttribute("f_forta_majora",new Long(fortaMajora));
		
		request.setAttribute("act","");
	}
}
