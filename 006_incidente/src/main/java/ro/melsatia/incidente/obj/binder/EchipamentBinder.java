/*
 * Fills an Echipament bean from the parameters of an HTTP request and records validation problems
 * on the binder. The constructor first copies the bean's current expense and incident-number
 * values into their _v counterparts. bind then clears earlier errors and reads each field in turn,
 * passing -1 or 0 to the numeric parsers as the value that later checks treat as nothing chosen.
 * Location fields picked from a nomenclature arrive as id, code and name triples and are checked
 * against each other. Range checks and a final block of required selections add further errors,
 * some with literal messages and some with keys built by getErrorCode.
 */
package ro.melsatia.incidente.obj.binder;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.utils.StringUtils;

/**
 * One binder wraps one Echipament instance, and bind can run again on it because each call starts
 * by clearing the errors.
 */
public class EchipamentBinder extends AppDataBinder {
	private static final Logger LOG = Logger.getLogger(EchipamentBinder.class);
	
	/**
	 * Casting the wrapped bean to Echipament means any other bean type fails here with a
	 * ClassCastException. The four copies make each base value and its _v value equal before bind
	 * runs. bind later overwrites both members of each pair from separate request parameters.
	 */
	public EchipamentBinder(Object bean) {
		super(bean);
		Echipament echipament = (Echipament)this.getBean();
		echipament.setCheltDaune_v(echipament.getCheltDaune());
		echipament.setCheltExploatare_v(echipament.getCheltExploatare());
		echipament.setCheltMentinere_v(echipament.getCheltMentinere());
		echipament.setNumarIncident_v(echipament.getNumarIncident());
	}
	
	/**
	 * Prefixes error keys with the bean name, so diaf_min becomes echipament.diaf_min. Only the
	 * addBindError calls that pass a key, rather than literal message text, go through this
	 * method.
	 */
	protected String getErrorCode(String baseKey) {
		return "echipament."+baseKey;
	}

	public void bind(HttpServletRequest req) {
		// Drops errors left by an earlier bind, so only this request's problems are reported.
		clearErrors();
		// This is the same Echipament instance that the constructor primed.
		Echipament bean = (Echipament) getBean();
		
		// The -1 passed to the numeric parsers here and below is the value that the later checks
		// compare against to mean no selection.
		bean.setId(this.parseLong(req.getParameter("id"), -1, "id", true));
		bean.setEvenimentId(this.parseLong(req.getParameter("evenimentId"), -1, "evenimentId", false));
		bean.setIncidentId(this.parseLong(req.getParameter("incident_id"), -1, "incident_id", true));
		bean.setNumarIncident(this.parseInt(req.getParameter("numar_incident"), -1, "numar_incident", false));
		bean.setNumarIncident_v(this.parseInt(req.getParameter("numar_incidentv"), -1, "numar_incidentv", false));
		bean.setNumarEchipament(this.parseInt(req.getParameter("numar_echipament"), -1, "numar_echipament", false));
		bean.setDataDeterioarare(this.parseTimestamp(req.getParameter("data_deteriorare"), "dd.MM.yyyy HH:mm", "data_deteriorare", false));
		bean.setComponentaId(this.parseLong(req.getParameter("componenta_id"), -1, "componenta_id", false));
		bean.setFilialaId(this.parseLong(req.getParameter("filiala_id"), -1, "filiala_id", true));
		bean.setSucursalaId(this.parseLong(req.getParameter("sucursala_id"), -1, "sucursala_id", true));
		bean.setCentruId(this.parseLong(req.getParameter("sectie_id_to_save"), -1, "sectie_id_to_save", true));
		bean.setAnsambluId(this.parseLong(req.getParameter("ansamblu_id"), -1, "ansamblu_id", false));
		bean.setExplicatii(this.parseString(req.getParameter("explicatii"), 1000, "explicatii", false));
		bean.setStatieId(this.parseLong(req.getParameter("statie_id"), -1, "statie_id", false));
		bean.setStatieCod(this.parseString(req.getParameter("statie_cod"), 200, "statie_cod", false));
		bean.setStatieDen(this.parseString(req.getParameter("statie_den"), 200, "statie_den", false));
		// The same nomenclature rule is repeated for each location level. A typed name without a
		// chosen id (the id is still -1) is rejected with a literal message. When the id is -1 and
		// the name is empty, code and name are set to null so no leftover text is stored. When an
		// id is present, code and name are kept as sent.
		if (-1 == bean.getStatieId() && !StringUtils.isZeroLength(bean.getStatieDen())) {
			this.addBindError("statie_den", req, "Selectati corect campul \"5.5 Statie\" din nomenclator. ");
		} else if (-1 == bean.getStatieId()) {
			bean.setStatieCod(null);
			bean.setStatieDen(null);
		}
		bean.setLinieId(this.parseLong(req.getParameter("linie_id"), -1, "linie_id", false));
		bean.setLinieCod(this.parseString(req.getParameter("linie_cod"), 200, "linie_cod", false));
		bean.setLinieDen(this.parseString(req.getParameter("linie_den"), 200, "linie_den", false));
		if (-1 == bean.getLinieId() && !StringUtils.isZeroLength(bean.getLinieDen())) {
			this.addBindError("linie_den", req, "Selectati corect campul \"5.7 Linie\" din nomenclator.");
		} else if (-1 == bean.getLinieId()) {
			bean.setLinieCod(null);
			bean.setLinieDen(null);
		}
		bean.setCelulaId(this.parseLong(req.getParameter("celula_id"), -1, "celula_id", false));
		bean.setCelulaCod(this.parseString(req.getParameter("celula_cod"), 200, "celula_cod", false));
		bean.setCelulaDen(this.parseString(req.getParameter("celula_den"), 200, "celula_den", false));
		if (-1 == bean.getCelulaId() && !StringUtils.isZeroLength(bean.getCelulaDen())) {
			this.addBindError("celula_den", req, "Selectati corect campul \"5.6 Celula\" din nomenclator.");
		} else if (-1 == bean.getCelulaId()) {
			bean.setCelulaCod(null);
			bean.setCelulaDen(null);
		}
		bean.setBaraId(this.parseLong(req.getParameter("bara_id"), -1, "bara_id", false));
		bean.setBaraCod(this.parseString(req.getParameter("bara_cod"), 200, "bara_cod", false));
		bean.setBaraDen(this.parseString(req.getParameter("bara_den"), 200, "bara_den", false));
		if (-1 == bean.getBaraId() && !StringUtils.isZeroLength(bean.getBaraDen())) {
			this.addBindError("bara_den", req, "Selectati corect campul \"5.6.1 Bara\" din nomenclator.");
		} else if (-1 == bean.getBaraId()) {
			bean.setBaraCod(null);
			bean.setBaraDen(null);
		}
		bean.setDerivatieId(this.parseLong(req.getParameter("derivatie_id"), -1, "derivatie_id", false));
		bean.setDerivatieCod(this.parseString(req.getParameter("derivatie_cod"), 200, "derivatie_cod", false));
		bean.setDerivatieDen(this.parseString(req.getParameter("derivatie_den"), 200, "derivatie_den", false));
		if (-1 == bean.getDerivatieId() && !StringUtils.isZeroLength(bean.getDerivatieDen())) {
			this.addBindError("derivatie_den", req, "Selectati corect campul \"5.7.1 Derivatie\" din nomenclator.");
		}
		bean.setPA_PT_Id(this.parseLong(req.getParameter("papt_id"), -1, "papt_id", false));
		bean.setPaptCod(this.parseString(req.getParameter("papt_cod"), 200, "papt_cod", false));
		bean.setPaptDen(this.parseString(req.getParameter("papt_den"), 200, "papt_den", false));
		if (-1 == bean.getPA_PT_Id() && !StringUtils.isZeroLength(bean.getPaptDen())) {
			this.addBindError("papt_den", req, "Selectati corect campul \"5.8 PA/PT\" din nomenclator.");
		} else if (-1 == bean.getPA_PT_Id()) {
			bean.setPaptCod(null);
			bean.setPaptDen(null);
		}
		bean.setTrafoId(this.parseLong(req.getParameter("trafo_id"), -1, "trafo_id", false));
		bean.setTrafoCod(this.parseString(req.getParameter("trafo_cod"), 200, "trafo_cod", false));
		bean.setTrafoDen(this.parseString(req.getParameter("trafo_den"), 200, "trafo_den", false));
		if (-1 == bean.getTrafoId() && !StringUtils.isZeroLength(bean.getTrafoDen())) {
			this.addBindError("trafo_den", req, "Selectati corect campul \"5.9 Trafo\" din nomenclator.");
		}
		bean.setBobinaId(this.parseLong(req.getParameter("bobina_id"), -1, "bobina_id", false));
		bean.setBobinaCod(this.parseString(req.getParameter("bobina_cod"), 200, "bobina_cod", false));
		bean.setBobinaDen(this.parseString(req.getParameter("bobina_den"), 200, "bobina_den", false));
		if (-1 == bean.getBobinaId() && !StringUtils.isZeroLength(bean.getBobinaDen())) {
			this.addBindError("bobina_den", req, "Selectati corect campul \"5.5.1 Bobina\" din nomenclator. ");
		} else if (-1 == bean.getBobinaId()) {
			bean.setBobinaCod(null);
			bean.setBobinaDen(null);
		}
		bean.setDerivatieId(this.parseLong(req.getParameter("derivatie_id"), -1, "derivatie_id", false));
		bean.setFormatiaDeLucruId(this.parseLong(req.getParameter("formatia_de_lucru_id"), -1, "formatia_de_lucru_id", false));
		
		// Only a parameter that parses to exactly 1 marks the equipment as generated; a missing
		// value (default 0) or any other number gives false.
		bean.setEchipamentGenerat(1 == this.parseLong(req.getParameter("echipament_generat"), 0, "echipament_generat", false));
		// Nominal voltage must be strictly positive. A missing value gets the default -1 and so
		// also fails. For example, 0.4 passes, while 0 or -5 add an error under
		// echipament.tensiune_nominala carrying the raw parameter text.
		bean.setTensiuneNominala(this.parseDouble(req.getParameter("tensiune_nominala"), -1, "tensiune_nominala", true));
		if (bean.getTensiuneNominala() <= 0) {
			this.addBindError("tensiune_nominala", getErrorCode("tensiune_nominala"), req.getParameter("tensiune_nominala"));
		}
		// Maximum voltage, power and power type default to 0 and get no range check here.
		bean.setTensiuneMaxima(this.parseLong(req.getParameter("tensiune_maxima"), 0, "tensiune_maxima", false));
		bean.setPutere(this.parseInt(req.getParameter("putere"), 0, "putere", false));
		bean.setTipPutere(this.parseInt(req.getParameter("tip_putere"), 0, "tip_putere", false));
		bean.setCauzaGrupaId(this.parseLong(req.getParameter("cauza_gr_id"), -1, "cauza_gr_id", false));
		bean.setCauzaId(this.parseLong(req.getParameter("cauza_id"), -1, "cauza_id", false));
		bean.setProducatorTaraId(this.parseLong(req.getParameter("producator_tara_id"), -1, "producator_tara_id", false));
		bean.setProducatorFirma(this.parseString(req.getParameter("producator_firma"), 400, "producator_firma", false));
		bean.setFurnizorTaraId(this.parseLong(req.getParameter("furnizor_tara_id"), -1, "furnizor_tara_id", false));
		bean.setFurnizorFirma(this.parseString(req.getParameter("furnizor_firma"), 400, "furnizor_firma", false));
		// The manufacturing year and the commissioning year and month default to 0 and are stored
		// unchecked, so a blank field reaches the bean as 0.
		bean.setAnFabricatie(this.parseLong(req.getParameter("an_fabricatie"), 0, "an_fabricatie", false));
		bean.setAnPunereFunctiune(this.parseLong(req.getParameter("an_punere_functiune"), 0, "an_punere_functiune", false));
		bean.setLunaPunereFunctiune(this.parseLong(req.getParameter("luna_punere_functiune"), 0, "luna_punere_functiune", false));
		bean.setAspecteDeteriorare(this.parseString(req.getParameter("aspecte_deteriorare"), 400, "aspecte_deteriorare", false));
		bean.setDurataFunctPIF(this.parseLong(req.getParameter("durapa_functionare_pif"), 0, "durapa_functionare_pif", false));
		bean.setDurataFunctUltimaInterventie(this.parseLong(req.getParameter("durapa_funct_ultima_interv"), 0, "durapa_funct_ultima_interv", false));
		bean.setDiafOre(this.parseLong(req.getParameter("diaf_ore"), 0, "diaf_ore", false));
		bean.setDiafMin(this.parseLong(req.getParameter("diaf_min"), 0, "diaf_min", false));
		// Minutes are the part below one hour, so 60 or more is rejected. For example, diaf_min=75
		// leaves the bean at 0 minutes and records an error carrying the raw 75; the hours are not
		// adjusted to absorb the overflow.
		if (bean.getDiafMin() >= 60) {
			bean.setDiafMin(0L);
			this.addBindError("diaf_min", getErrorCode("diaf_min"), req.getParameter("diaf_min"));
		}
		bean.setProfilInterventieId(this.parseLong(req.getParameter("profil_interventie_id"), -1, "profil_interventie_id", false));
		bean.setUipDurata(this.parseLong(req.getParameter("uip_durata"), 0, "uip_durata", false));
		bean.setUipRezultatId(this.parseLong(req.getParameter("uip_rezultat_id"), -1, "uip_rezultat_id", false));
		// At least one identical damaged unit is expected, so 0, a negative count or a missing
		// value (default 0) adds an error.
		bean.setNumarEchipIdenticeDet(this.parseInt(req.getParameter("nr_echip_det_identice"), 0, "nr_echip_det_identice", true));
		if (bean.getNumarEchipIdenticeDet() <= 0) {
			this.addBindError("nr_echip_det_identice", getErrorCode("nr_echip_det_identice"), req.getParameter("nr_echip_det_identice"));
		}
		
		// Three cost groups are read side by side: the base expenses, their _v counterparts from
		// parameters ending in v, and the SAP-prefixed ones. All of them default to 0.
		bean.setCheltMentinere(this.parseDouble(req.getParameter("chelt_ment"), 0, "chelt_ment", false));
		bean.setCheltDaune(this.parseDouble(req.getParameter("chelt_daune"), 0, "chelt_daune", false));
		bean.setCheltExploatare(this.parseDouble(req.getParameter("chelt_exploatare"), 0, "chelt_exploatare", false));
		bean.setCheltMentinere_v(this.parseDouble(req.getParameter("chelt_mentv"), 0, "chelt_mentv", false));
		bean.setCheltDaune_v(this.parseDouble(req.getParameter("chelt_daunev"), 0, "chelt_daunev", false));
		bean.setCheltExploatare_v(this.parseDouble(req.getParameter("chelt_exploatarev"), 0, "chelt_exploatarev", false));
		bean.setSapCheltMentinere(this.parseDouble(req.getParameter("SAP_chelt_ment"), 0, "SAP_chelt_ment", false));
		bean.setSapCheltDaune(this.parseDouble(req.getParameter("SAP_chelt_daune"), 0, "SAP_chelt_daune", false));
		bean.setSapCheltExploatare(this.parseDouble(req.getParameter("SAP_chelt_exploatare"), 0, "SAP_chelt_exploatare", false));
		
		bean.setCauzaGrupaId(this.parseLong(req.getParameter("cauza_gr_id"), -1, "cauza_gr_id", false));
		bean.setCauzaId(this.parseLong(req.getParameter("cauza_id"), -1, "cauza_id", false));
		bean.setMasuriPrevenire(this.parseString(req.getParameter("masuri_prev"), 100, "masuri_prev", false));
		
		bean.setObservatii(this.parseString(req.getParameter("obs"), 100, "obs", false));
		bean.setAnalizatDe(this.parseString(req.getParameter("analizat_de"), 100, "analizat_de", false));
		bean.setConducatorUnitate(this.parseString(req.getParameter("conducator_unitate"), 100, "conducator_unitate", false));
		bean.setConducatorTehnic(this.parseString(req.getParameter("conducator_tehnic"), 100, "conducator_tehnic", false));
		bean.setAvizComisie(this.parseString(req.getParameter("aviz_comisie"), 100, "aviz_comisie", false));
		bean.setInspectorIncidente(this.parseString(req.getParameter("inspector_incidente"), 100, "inspector_incidente", false));
		
		bean.setPropuneri(this.parseString(req.getParameter("propuneri"), 1000, "propuneri", false));
		// The inserting user is taken from the autor request parameter.
		bean.setUserInsert(this.parseString(req.getParameter("autor"), 400, "autor", false));
		bean.setCosturiFixe(this.parseInt(req.getParameter("COSTURI_FIXE"), 0, "COSTURI_FIXE", false));

		//validare
		if (bean.getAnsambluId() <= 0) {
			// Assembly, component and cause must each be a positive id. Because they default to
			// -1, leaving any of these selectors empty produces its echipament.* error. These
			// checks run last, after every field is set, so all problems from one submit are
			// collected together.
			this.addBindError("ansamblu_id", getErrorCode("ansamblu_id"), req.getParameter("ansamblu_id"));
		}
		if (bean.getComponentaId() <= 0) {
			this.addBindError("componenta_id", getErrorCode("componenta_id"), req.getParameter("componenta_id"));
		}
		if (bean.getCauzaId() <= 0) {
			this.addBindError("cauza_id", getErrorCode("cauza_id"), req.getParameter("cauza_id"));
		}
	}

	@Override
	public String toString() {
		// Delegates to the bound bean, so printing the binder shows the equipment's own text form.
		return bean.toString();
	}
}
