/*
 * Copies an incident form's HTTP request parameters onto an Incident bean and records validation
 * errors, using the parse and error helpers inherited from AppDataBinder. bind first clears
 * earlier errors and then parses each parameter with a fallback value. It then applies cross-field
 * rules: nomenclator pickers need an id once a name is typed, the occurrence time must be valid
 * and not later than now, the primary incident number follows the incident type, and hour/minute
 * durations become minutes. Error keys get an "incident." prefix through getErrorCode, and
 * toString delegates to the bound bean.
 */
package ro.melsatia.incidente.obj.binder;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.constants.IncidentConstants;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

/**
 * Works on the object handed to the constructor, which bind casts to Incident, so a bean of any
 * other type fails there with a ClassCastException.
 */
public class IncidentBinder extends AppDataBinder {

	private static final Logger LOG = Logger.getLogger(IncidentBinder.class);

	/**
	 * The bean is stored by the superclass and read back through getBean in bind.
	 */
	public IncidentBinder(Object bean) {
		super(bean);
	}

	/**
	 * Builds the message key for the three-argument addBindError calls, e.g. "ora_producere"
	 * becomes "incident.ora_producere".
	 */
	@Override
	protected String getErrorCode(String baseKey) {
		return "incident." + baseKey;
	}

	@Override
	public void bind(HttpServletRequest req) {
		
		// Runs first so that errors from an earlier bind on the same binder do not carry over into
		// this result.
		clearErrors();

		Incident bean = (Incident) getBean();
		// A fallback of -1 marks "no value" for ids throughout; the picker blocks below test for
		// exactly -1, the final checks for anything not above 0.
		bean.setId(parseLong(req.getParameter("id"), -1, "id", true)); // optinal 
		bean.setEvenimentId(parseLong(req.getParameter("evenimentId"), -1, "evenimentId", false));

		bean.setNumarIncident(parseInt(req.getParameter("numar_incident"), -1, "numar_incident", false)); // optional
		bean.setFilialaId(parseLong(req.getParameter("filiala_id"), -1, "filiala_id", true));
		bean.setSucursalaId(parseLong(req.getParameter("sucursala_id"), -1, "sucursala_id", true));
		bean.setCentruId(parseLong(req.getParameter("sectie_id_to_save"), -1, "sectie_id_to_save", true));
		bean.setFormatiaDeLucruId(parseLong(req.getParameter("formatia_de_lucru_id"), -1, "formatia_de_lucru_id", true));
		bean.setAnsambluId(parseLong(req.getParameter("ansamblu_id"), -1, "ansamblu_id", true));
		bean.setExplicatii(parseString(req.getParameter("explicatii"), 1000, "explicatii", false)); // optional
		bean.setStatieId(parseLong(req.getParameter("statie_id"), -1, "statie_id", false)); // optional
		bean.setStatieCod(parseString(req.getParameter("statie_cod"), 200, "statie_cod", false)); // optional
		bean.setStatieDen(parseString(req.getParameter("statie_den"), 200, "statie_den", false)); // optional
		// Text typed in the station field without picking an entry leaves the id at -1 and the
		// name non-empty, which is reported. With id -1 and no name, code and name are nulled so
		// no stray text is stored. A real id keeps both. Bobina, celula, bara, linie, derivatie,
		// PA/PT and trafo below repeat this rule field by field.
		if(-1 == bean.getStatieId() && !StringUtils.isZeroLength(bean.getStatieDen())) {
			addBindError("statie_den", req, "Selectati corect campul \"2.5 Statie\" din nomenclator. ");
		} else if(-1 == bean.getStatieId()) {
			bean.setStatieCod(null);
			bean.setStatieDen(null);
		}
		// bobine
		bean.setBobinaId(parseLong(req.getParameter("bobina_id"), -1, "bobina_id", false)); // optional
		bean.setBobinaCod(parseString(req.getParameter("bobina_cod"), 200, "bobina_cod", false)); // optional
		bean.setBobinaDen(parseString(req.getParameter("bobina_den"), 200, "bobina_den", false)); // optional
		if(-1 == bean.getBobinaId() && !StringUtils.isZeroLength(bean.getBobinaDen())) {
			addBindError("bobina_den", req, "Selectati corect campul \"2.5.1 Bobina\" din nomenclator. ");
		} else if(-1 == bean.getBobinaId()) {
			bean.setBobinaCod(null);
			bean.setBobinaDen(null);
		}
		// celule		
		bean.setCelulaId(parseLong(req.getParameter("celula_id"), -1, "celula_id", false)); // optional
		bean.setCelulaCod(parseString(req.getParameter("celula_cod"), 200, "celula_cod", false)); // optional
		bean.setCelulaDen(parseString(req.getParameter("celula_den"), 200, "celula_den", false)); // optional
		if(-1 == bean.getCelulaId() && !StringUtils.isZeroLength(bean.getCelulaDen())) {
			addBindError("celula_den", req, "Selectati corect campul \"2.6 Celula\" din nomenclator.");
		} else if(-1 == bean.getCelulaId()) {
			bean.setCelulaCod(null);
			bean.setCelulaDen(null);
		}
		// bare
		bean.setBaraId(parseLong(req.getParameter("bara_id"), -1, "bara_id", false)); // optional
		bean.setBaraCod(parseString(req.getParameter("bara_cod"), 200, "bara_cod", false)); // optional
		bean.setBaraDen(parseString(req.getParameter("bara_den"), 200, "bara_den", false)); // optional
		if(-1 == bean.getBaraId() && !StringUtils.isZeroLength(bean.getBaraDen())) {
			addBindError("bara_den", req, "Selectati corect campul \"2.6.1 Bara\" din nomenclator.");
		} else if(-1 == bean.getBaraId()) {
			bean.setBaraCod(null);
			bean.setBaraDen(null);
		}
		// linii 
		bean.setLinieId(parseLong(req.getParameter("linie_id"), -1, "linie_id", false)); // optional
		bean.setLinieCod(parseString(req.getParameter("linie_cod"), 200, "linie_cod", false)); // optional
		bean.setLinieDen(parseString(req.getParameter("linie_den"), 200, "linie_den", false)); // optional
		if(-1 == bean.getLinieId() && !StringUtils.isZeroLength(bean.getLinieDen())) {
			addBindError("linie_den", req, "Selectati corect campul \"2.7 Linie\" din nomenclator.");
		} else if(-1 == bean.getLinieId()) {
			bean.setLinieCod(null);
			bean.setLinieDen(null);
		}
		// derivatie 
		bean.setDerivatieId(parseLong(req.getParameter("derivatie_id"), -1, "derivatie_id", false)); // optional
		bean.setDerivatieCod(parseString(req.getParameter("derivatie_cod"), 200, "derivatie_cod", false)); // optional
		bean.setDerivatieDen(parseString(req.getParameter("derivatie_den"), 200, "derivatie_den", false)); // optional
		if(-1 == bean.getDerivatieId() && !StringUtils.isZeroLength(bean.getDerivatieDen())) {
			addBindError("derivatie_den", req, "Selectati corect campul \"2.7.1 Derivatie\" din nomenclator.");
		} else if(-1 == bean.getDerivatieId()) {
			bean.setDerivatieCod(null);
			bean.setDerivatieDen(null);
		}
		// PA/PT
		bean.setPA_PT_Id(parseLong(req.getParameter("papt_id"), -1, "papt_id", false)); // optional
		bean.setPaptCod(parseString(req.getParameter("papt_cod"), 200, "papt_cod", false)); // optional
		bean.setPaptDen(parseString(req.getParameter("papt_den"), 200, "papt_den", false)); // optional
		if(-1 == bean.getPA_PT_Id() && !StringUtils.isZeroLength(bean.getPaptDen())) {
			addBindError("papt_den", req, "Selectati corect campul \"2.8 PA/PT\" din nomenclator.");
		} else if(-1 == bean.getPA_PT_Id()) {
			bean.setPaptCod(null);
			bean.setPaptDen(null);
		}
		// trafo 
		bean.setTrafoId(parseLong(req.getParameter("trafo_id"), -1, "trafo_id", false)); // optional
		bean.setTrafoCod(parseString(req.getParameter("trafo_cod"), 200, "trafo_cod", false)); // optional
		bean.setTrafoDen(parseString(req.getParameter("trafo_den"), 200, "trafo_den", false)); // optional
		if(-1 == bean.getTrafoId() && !StringUtils.isZeroLength(bean.getTrafoDen())) {
			addBindError("trafo_den", req, "Selectati corect campul \"2.9 Trafo\" din nomenclator.");
		} else if(-1 == bean.getTrafoId()) {
			bean.setTrafoCod(null);
			bean.setTrafoDen(null);
		}

		bean.setModTratareNeutruId(parseLong(req.getParameter("mod_tr_neutru"), -1, "mod_tr_neutru", false)); // optional
		// Power and its type fall back to 0, not -1, and are not range-checked here.
		bean.setPutere(parseInt(req.getParameter("putere"), 0, "putere", false)); // optional
		bean.setTipPutere(parseInt(req.getParameter("tip_putere"), 0, "tip_putere", false)); // optional

		bean.setFormaManifestareId(parseLong(req.getParameter("forma_manifestare_id"), -1, "forma_manifestare_id", false)); // optional

		bean.setPrilejId(parseLong(req.getParameter("prilej_id"), -1, "prilej_id", false)); // optional

		bean.setCauzaGrupaId(parseLong(req.getParameter("cauza_gr_id"), -1, "cauza_gr_id", false)); // optional
		bean.setCauzaId(parseLong(req.getParameter("cauza_id"), -1, "cauza_id", true)); // obligatoriu

		// Hour and minute fall back to 0, so a missing hour still counts as valid and binds as 0.
		int ora = parseInt(req.getParameter("ora_producere"), 0, "ora_producere", false);
		int minute = parseInt(req.getParameter("minute_producere"), 0, "minute_producere", false);
		
		boolean timeOk = true;
		// Any out-of-range part sets timeOk to false, which switches the timestamp parse below to
		// date only.
		if(ora < 0 || ora > 23) {
			addBindError("ora_producere", getErrorCode("ora_producere"), req
					.getParameter("ora_producere"));
			timeOk = false;
		}
		if(minute < 0 || minute > 59) {
			addBindError("minute_producere", getErrorCode("minute_producere"), req
					.getParameter("minute_producere"));
			timeOk = false;
		}
		
		// With a valid time the parts are appended without zero padding, e.g. hour 7 and minute 5
		// add " 7:5" to the date text. With an invalid time only the date text is parsed against
		// "dd.MM.yyyy". A missing date passes null to parseTimestamp.
		bean.setDataProducere(parseTimestamp(
				req.getParameter("data") == null ? null : req.getParameter("data") + (timeOk ? (" " + ora  + ':' + minute) : ""),
				timeOk ? "dd.MM.yyyy HH:mm" : "dd.MM.yyyy", 
				"data", false)); // optional
		// Compared with the clock at bind time; a timestamp later than now is reported under
		// "data", but the value stays on the bean.
		if(bean.getDataProducere() != null && bean.getDataProducere().compareTo(new Timestamp(System.currentTimeMillis())) > 0) {
			addBindError("data", getErrorCode("data"), req.getParameter("data"));
		}
		bean.setFileName(parseString(req.getParameter("FILE_NAME"), 1000, "FILE_NAME", false)); // optinal
		bean.setTipIncident(parseInt(req.getParameter("tip_incident"), -1, "tip_incident", false)); // optinal
		
		// Type 1 sets the primary number to 0, and type 2 copies this incident's own number. Type
		// 3 reads it from the request and requires it above 0, so a missing value (fallback 0) is
		// an error. Any other type, including the fallback -1, leaves the bean's primary number as
		// it was.
		if(bean.getTipIncident() == 1) {
			bean.setNumarIncidentPrimar(0);
		} else if(bean.getTipIncident() == 2) {
			bean.setNumarIncidentPrimar(bean.getNumarIncident());
		} else if(bean.getTipIncident() == 3) {
			bean.setNumarIncidentPrimar(parseLong(req.getParameter("numar_incident_primar"), 0, "numar_incident_primar", false)); // optinal
			if(bean.getNumarIncidentPrimar() <= 0) {
				addBindError("numar_incident_primar", getErrorCode("numar_incident_primar"), req.getParameter("numar_incident_primar"));
			}
		}
		
		bean.setTensiune(parseDouble(req.getParameter("tensiune"), 0, "tensiune", false));
		bean.setTensiune2(parseDouble(req.getParameter("tensiune2"), 0, "tensiune2", false)); // optional
		bean.setTensiune3(parseDouble(req.getParameter("tensiune3"), 0, "tensiune3", false)); // optional
		// Only the first voltage must be positive; the fallback 0 for a missing value triggers
		// this error, while tensiune2 and tensiune3 may stay 0.
		if(bean.getTensiune() <= 0) {
			addBindError("tensiune", req, "Selectati o valoare pentru tensiune (primul select din campul 2.10.2.)");
		}
		
		// Durations are read with ObjectUtils.getIntValue and a default of 0, not with the
		// binder's parseInt.
		int durataOre = ObjectUtils.getIntValue(req.getParameter("durata_incident_ore"), 0);
		int durataMinute = ObjectUtils.getIntValue(req.getParameter("durata_incident_minute"), 0);
		
		// Minutes of 60 or more are reported and then zeroed before the total, e.g. 2 h and 75 min
		// gives an error and a stored 120.
		if(durataMinute >= 60) {
			addBindError("durata_incident_minute", getErrorCode("durata_incident_minute"), req
					.getParameter("durata_incident_minute"));
			durataMinute = 0;
		}
		// Stored as total minutes, e.g. 2 h and 15 min gives 135; no sign check follows for this
		// duration.
		bean.setDurataIncident(60 * durataOre + durataMinute); // optinal
		durataOre = ObjectUtils.getIntValue(req.getParameter("durata_indisp_ore"), 0);
		durataMinute = ObjectUtils.getIntValue(req.getParameter("durata_indisp_minute"), 0);
		if(durataMinute >= 60) {
			addBindError("durata_indisp_minute", getErrorCode("durata_indisp_minute"), req
					.getParameter("durata_indisp_minute"));
			durataMinute = 0;
		}
		bean.setDurataIndisponibilitate(60 * durataOre + durataMinute); // optional
		// Only this duration's total is checked for a negative result, e.g. 0 h and -5 min stores
		// -5 and adds an error under the minutes field.
		if(bean.getDurataIndisponibilitate() < 0) {
			addBindError("durata_indisp_minute", getErrorCode("durata_indisp_minute"), req
					.getParameter("durata_indisp_minute"));
		}
		bean.setEnergieNelivrata(parseDouble(req.getParameter("energie_nelivr"), 0, "energie_nelivr", false)); // optinal
		bean.setDesfasurareIncident(parseString(req.getParameter("desf_incident"), 1000, "desf_incident", false)); // optinal
		bean.setConsumatoriAfectati(parseString(req.getParameter("consumatori_afectati"), 1000, "consumatori_afectati", false)); // optinal

		bean.setNrConsumatoriAfectati(parseLong(req.getParameter("nr_consumatori_afectati"), 0, "nr_consumatori_afectati", false)); // optional
		bean.setFenomenMeteoId(parseLong(req.getParameter("meteo_id"), -1, "meteo_id", true)); // obligatoriu

		// Each flag is true only when its parameter parses to exactly 1; any other number or the
		// fallback 0 gives false.
		bean.setF1(1 == parseInt(req.getParameter("f1"), 0, "f1", false)); // optional
		bean.setF2(1 == parseInt(req.getParameter("f2"), 0, "f2", false)); // optional
		bean.setF3(1 == parseInt(req.getParameter("f3"), 0, "f3", false)); // optional
		bean.setF4(1 == parseInt(req.getParameter("f4"), 0, "f4", false)); // optional
		bean.setF5(1 == parseInt(req.getParameter("f5"), 0, "f5", false)); // optional
		bean.setMasuriLimitareLichidare(parseString(req.getParameter("masuri_lim_lic"), 1000, "masuri_lim_lic", false)); // optional
		bean.setMasuriPrev(parseString(req.getParameter("masuri_prev"), 1000, "masuri_prev", false)); // optional
		bean.setCheltMentinere(parseDouble(req.getParameter("chelt_ment"), 0, "chelt_ment", false)); // optional
		bean.setCheltDaune(parseDouble(req.getParameter("chelt_daune"), 0, "chelt_daune", false));
		bean.setCheltExploatare(parseDouble(req.getParameter("chelt_exploatare"), 0, "chelt_exploatare", false));
		bean.setPropuneri(parseString(req.getParameter("propuneri"), 1000, "propuneri", false));
		bean.setAnalizatDe(parseString(req.getParameter("analizat_de"), 100, "analizat_de", false));
		bean.setConducatorUnitate(parseString(req.getParameter("conducator_unitate"), 100, "conducator_unitate", false));
		bean.setConducatorTehnic(parseString(req.getParameter("conducator_tehnic"), 100, "conducator_tehnic", false));
		bean.setAvizComisie(parseString(req.getParameter("aviz_comisie"), 100, "aviz_comisie", false));
		bean.setInspectorIncidente(parseString(req.getParameter("inspector_incidente"), 100, "inspector_incidente", false));
		bean.setSendToEditEchipamentForm(1 == parseInt(req.getParameter("genereaza_fe"), 0, "genereaza_fe", false)); // optinal
		bean.setIT_mariConsumatori(parseLong(req.getParameter("it_mari"), 0, "it_mari", false)); // optinal
		bean.setIT_miciConsumatori(parseLong(req.getParameter("it_mici"), 0, "it_mici", false)); // optinal
		bean.setMT_mariConsumatori(parseLong(req.getParameter("mt_mari"), 0, "mt_mari", false)); // optinal
		bean.setMT_miciConsumatori(parseLong(req.getParameter("mt_mici"), 0, "mt_mici", false)); // optinal
		bean.setMT_casniciConsumatori(parseLong(req.getParameter("mt_casnici"), 0, "mt_casnici", false)); // optinal
		bean.setJT_mariConsumatori(parseLong(req.getParameter("jt_mari"), 0, "jt_mari", false)); // optinal
		bean.setJT_miciConsumatori(parseLong(req.getParameter("jt_mici"), 0, "jt_mici", false)); // optinal
		bean.setJT_casniciConsumatori(parseLong(req.getParameter("jt_casnici"), 0, "jt_casnici", false)); // optinal
		bean.setFortaMajora(parseInt(req.getParameter("FORTA_MAJORA"), 0, "FORTA_MAJORA", false)); // optinal

		bean.setUtilizatori_IT(parseLong(req.getParameter("UTILIZATORI_IT"), 0, "UTILIZATORI_IT", false)); // optinal
		bean.setUtilizatori_MT(parseLong(req.getParameter("UTILIZATORI_MT"), 0, "UTILIZATORI_MT", false)); // optinal
		bean.setUtilizatori_JT(parseLong(req.getParameter("UTILIZATORI_JT"), 0, "UTILIZATORI_JT", false)); // optinal

		// The value is bound with the parse name "MOD_COMPL_CONS", while the range check below
		// reports under "modCompletareConsumatori".
		bean.setModCompletareConsumatori(parseInt(req.getParameter("modCompletareConsumatori"), 0, "MOD_COMPL_CONS", false)); // optinal
		bean.setMediu(parseInt(req.getParameter("mediu"), -1, "mediu", false)); // optional

		// Only AUTOMAT and MANUAL are accepted; the fallback 0 passes only if one of those
		// constants equals 0.
		if(bean.getModCompletareConsumatori() != IncidentConstants.ConsumatoriCompletati.AUTOMAT && bean.getModCompletareConsumatori() != IncidentConstants.ConsumatoriCompletati.MANUAL) {
			addBindError("modCompletareConsumatori", getErrorCode("modCompletareConsumatori"), req
					.getParameter("modCompletareConsumatori"));
		}

		// The fallback -1 passes only if one of the three accepted constants equals -1; otherwise
		// a missing value is reported.
		if(bean.getMediu() != IncidentConstants.Mediul.DIN_NOMENCLATOR && bean.getMediu() != IncidentConstants.Mediul.URBAN && bean.getMediu() != IncidentConstants.Mediul.RURAL) {
			addBindError("mediu", getErrorCode("mediu"), req.getParameter("mediu"));
		}
		
		// User counts fall back to 0, so only explicitly negative values reach these errors.
		if(bean.getUtilizatori_IT() < 0) {
			addBindError("UTILIZATORI_IT", getErrorCode("UTILIZATORI_IT"), req.getParameter("UTILIZATORI_IT"));
		}

		if(bean.getUtilizatori_MT() < 0) {
			addBindError("UTILIZATORI_MT", getErrorCode("UTILIZATORI_MT"), req.getParameter("UTILIZATORI_MT"));
		}
		
		if(bean.getUtilizatori_JT() < 0) {
			addBindError("UTILIZATORI_JT", getErrorCode("UTILIZATORI_JT"), req.getParameter("UTILIZATORI_JT"));
		}

		// These three ids keep -1 when absent or unparsed, so this check reports them under their
		// "incident."-prefixed keys, whatever the parse step recorded for them.
		if(bean.getAnsambluId() <= 0) {
			addBindError("ansamblu_id", getErrorCode("ansamblu_id"), req.getParameter("ansamblu_id"));
		}

		if(bean.getCauzaId() <= 0) {
			addBindError("cauza_id", getErrorCode("cauza_id"), req.getParameter("cauza_id"));
		}

		if(bean.getFenomenMeteoId() <= 0) {
			addBindError("meteo_id", getErrorCode("meteo_id"), req.getParameter("meteo_id"));
		}
		
	}

	/**
	 * Scans every entry and returns true if any has a type that TipInstalatie.Helper.isPT accepts.
	 * It keeps looping after a match without changing the result, returns false for an empty list
	 * and throws NullPointerException for a null list.
	 */
	@SuppressWarnings("unused")
	private boolean isAtLeastOnePtSelected(List<InstalatieAfectata> instalatii) {
		boolean has = false;
		for (InstalatieAfectata instalatieAfectata : instalatii) {
			if(TipInstalatie.Helper.isPT(instalatieAfectata.getType())) {
				has = true;
			}
		}
		return has;
	}
	
	/**
	 * Uses the superclass bean field directly, so it throws NullPointerException if the binder was
	 * built with a null bean.
	 */
	@Override
	public String toString() {
		return bean.toString();
	}

}
