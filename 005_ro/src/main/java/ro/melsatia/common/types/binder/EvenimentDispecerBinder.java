/*
 * Copies a dispatcher event's fields from HTTP request parameters onto an EvenimentDispecer bean,
 * then adds checks that the individual parse calls cannot express. bind parses ids, timestamps in
 * the dd.MM.yyyy HH:mm pattern, strings and counters, and combines the hours and minutes inputs
 * into one duration. The cross-field and range checks run last, after every setter has been
 * called. Each failed check records an error under its field key, and getErrorCode prefixes that
 * key with "evenimentDispecer.".
 */
package ro.melsatia.common.types.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.EvenimentDispecer;

public class EvenimentDispecerBinder extends AppDataBinder {

	public EvenimentDispecerBinder(EvenimentDispecer bean) {
		super(bean);
	}

	@Override
	protected String getErrorCode(String baseKey) {
		return "evenimentDispecer." + baseKey;
	}

	@Override
	public void bind(HttpServletRequest req) {

		clearErrors();

		EvenimentDispecer bean = (EvenimentDispecer) getBean();

		// The ids and numar pass -1 as the third argument, while the counters and duration parts
		// pass 0. Only id, filialaId, sucursalaId, centruId, formatiaDeLucruId and dataProducere
		// pass true as the last argument.
		bean.setId(parseLong(req, "id", -1, true));
		bean.setNumar(parseInt(req, "numar", -1, false));

		bean.setFilialaId(parseLong(req, "filialaId", -1, true));
		bean.setSucursalaId(parseLong(req, "sucursalaId", -1, true));
		bean.setCentruId(parseLong(req, "centruId", -1, true));
		bean.setFormatiaDeLucruId(parseLong(req, "formatiaDeLucruId", -1, true));
		bean.setDataProducere(parseTimestamp(req.getParameter("dataProducere"), "dd.MM.yyyy HH:mm", "dataProducere", true));
		bean.setDataRealimentare(parseTimestamp(req.getParameter("dataRealimentare"), "dd.MM.yyyy HH:mm", "dataRealimentare", false));
		bean.setDataRevenireSN(parseTimestamp(req.getParameter("dataRevenireSN"), "dd.MM.yyyy HH:mm", "dataRevenireSN", false));

		bean.setTipInstalatieRadio(parseInt(req, "tipInstalatieRadio", -1, false));
		bean.setTipInstalatieRadio2(parseInt(req, "tipInstalatieRadio2", -1, false));
		bean.setTipInstalatie(parseString(req, "tipInstalatie", 50, false));
		bean.setTipInstalatie2(parseString(req, "tipInstalatie2", 50, false));
		bean.setU(parseString(req, "u", 20, false));
		bean.setU2(parseString(req, "u2", 20, false));
		bean.setIdInstalatie(parseLong(req, "idInstalatie", -1, false));
		bean.setIdInstalatie2(parseLong(req, "idInstalatie2", -1, false));
		bean.setDenInstalatie(parseString(req, "denInstalatie", 100, false));
		bean.setDenInstalatie2(parseString(req, "denInstalatie2", 100, false));

		bean.setDescriereEveniment(parseString(req, "descriere", 4000, false));
		bean.setDefect(parseString(req, "defect", 4000, false));
		bean.setSemnalizari(parseString(req, "semnalizari", 4000, false));

		bean.setPi(parseString(req, "pi", 20, false));
		bean.setConsumatoriIntrerupti(parseLong(req, "consumatoriIntr", 0, false));

		bean.setGestionar(parseString(req, "gestionar", 100, false));
		bean.setObservatii(parseString(req, "observatii", 4000, false));

		bean.setUtilizatoriIT(parseLong(req, "utilizatoriIT", 0, false));
		bean.setUtilizatoriMT(parseLong(req, "utilizatoriMT", 0, false));
		bean.setUtilizatoriJT(parseLong(req, "utilizatoriJT", 0, false));
		bean.setUtilizatoriCasnici(parseLong(req, "utilizatoriCasnici", 0, false));
		bean.setUtilizatoriMici(parseLong(req, "utilizatoriMici", 0, false));
		bean.setUtilizatoriMari(parseLong(req, "utilizatoriMari", 0, false));

		// The duration arrives as separate hours and minutes fields, for example 2 hours and 30
		// minutes give 2*60+30 = 150 minutes.
		long ore = parseLong(req, "durataOre", 0, false);
		long minute = parseLong(req, "durataMinute", 0, false);

		// duration is stored in minutes
		bean.setDurata((ore * 60) + minute);

		// Both location ids must be above zero, and a value of -1 fails this check. These checks
		// run after parsing, so they test the values already set on the bean.
		if (bean.getFilialaId() <= 0) {
			addBindError("filialaId", req);
		}
		if (bean.getSucursalaId() <= 0) {
			addBindError("sucursalaId", req);
		}
		// This check applies only when both timestamps are set. A dataRealimentare equal to
		// dataProducere passes, because after is strict.
		if (bean.getDataRealimentare() != null && bean.getDataProducere() != null && bean.getDataProducere().after(bean.getDataRealimentare())) {
			addBindError("dataRealimentare", req);
		}
		if (ore < 0) {
			addBindError("durataOre", req);
		}
		// Minutes must lie in 0..59. The duration is set before these checks, so invalid input
		// still leaves a computed value on the bean, for example 1 hour 75 minutes gives 135.
		if (minute < 0 || minute >= 60) {
			addBindError("durataMinute", req);
		}
	}
}
