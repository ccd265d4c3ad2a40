/*
 * Provides incident helpers for number formatting and for aggregating figures over affected
 * installations. calculEnergieAndNumarConsumatori runs one database lookup per list element for
 * the latest LFInfo. It adds consumer counts, undelivered energy and a power sum into local
 * totals, then copies them into a TotalConsumatori.
 */
package ro.melsatia.incidente.obj.util;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.types.TotalConsumatori;
import ro.melsatia.common.utils.InstalatieUtils;

public final class IncidentUtils {
	private static final Logger LOG = Logger.getLogger(IncidentUtils.class);

	/**
	 * -1 becomes an empty string; any other value, including 0, is printed as its decimal number.
	 */
	public final static String getNumarIncident(Incident incident) {
		return incident.getNumarIncident() == -1 ? "" : incident.getNumarIncident() + "";
	}

	/**
	 * Each element must be an InstalatieAfectata, or the cast throws ClassCastException. An empty
	 * list yields all zeros, and a DatabaseException from any lookup aborts the whole calculation.
	 */
	public static TotalConsumatori calculEnergieAndNumarConsumatori(List listLf, long durataIntrerupereParent) throws DatabaseException {
		TotalConsumatori result = new TotalConsumatori();

		long numarTotalConsumatori = 0;
		long numarConsumatoriJT = 0;
		long numarConsumatoriIT = 0;
		long numarConsumatoriMT = 0;

		long numarConsumatoriCasnici = 0;
		long numarConsumatoriMari = 0;
		long numarConsumatoriMici = 0;

		double energieNelivrata = 0;

		double pi = 0;

		for (int i = 0; i < listLf.size(); i++) {
			InstalatieAfectata info = (InstalatieAfectata) listLf.get(i);

			LFInfo lfInfo = LFInfoAccessDB.getLastEntryByCodSapLF(info.getCodSapLF());

			// Installations with no LFInfo entry add nothing to any total.
			if (lfInfo != null) {
				numarConsumatoriIT = numarConsumatoriIT + lfInfo.getNumarConsumatoriIT();
				numarConsumatoriMT = numarConsumatoriMT + lfInfo.getNumarConsumatoriMT();
				numarConsumatoriJT = numarConsumatoriJT + lfInfo.getNumarConsumatoriJT();

				numarConsumatoriCasnici = numarConsumatoriCasnici + lfInfo.getNumarConsumatoriCasnici();
				numarConsumatoriMici = numarConsumatoriMici + lfInfo.getNumarConsumatoriMici();
				numarConsumatoriMari = numarConsumatoriMari + lfInfo.getNumarConsumatoriMari();

				// daca linia nu are durata proprie de intrerupere,
				// se foloseste durata de la nivel de incident
				long durataIntrerupere = (info.getDurataIntrerupere() == 0) ? durataIntrerupereParent : info.getDurataIntrerupere();

				LOG.debug("lfInfo.getGradIncarcare()" + lfInfo.getGradIncarcare());
				
				LOG.debug("lfInfo.getGradIncarcare()" + lfInfo.getGradIncarcare());

				LOG.debug("LFInfoConstants.calculPNom(lfInfo.getSNom()" + LFInfoConstants.calculPNom(lfInfo.getSNom()));

				LOG.debug("LFInfoConstants.calculPNom(lfInfo.getSNom()" + LFInfoConstants.calculPNom(lfInfo.getSNom()));

				LOG.debug("durata intrerupere " + durataIntrerupere);
				
				// Example: a load degree of 0.5, a nominal power of 200 and a duration of 90 add
				// 0.5 * 200 * 90 / 60 = 150. The 60.0d literal keeps the division in floating
				// point.
				energieNelivrata = energieNelivrata + ((lfInfo.getGradIncarcare() * LFInfoConstants.calculPNom(lfInfo.getSNom()) * durataIntrerupere) / 60.0d);
				LOG.debug("Energie nelivrata:  Utils" + energieNelivrata);
				LOG.debug("Energie nelivrata:  Utils" + energieNelivrata);
				
				LOG.debug("Energie nelivrata:  Utils" + energieNelivrata);

				LOG.debug("Energie nelivrata:  Utils" + energieNelivrata);

				LOG.debug("Energie nelivrata:  Utils" + energieNelivrata);
				
				pi += InstalatieUtils.calculPutere(lfInfo);
			}
		}

		result.setNumarConsumatoriIT(numarConsumatoriIT);
		result.setNumarConsumatoriJT(numarConsumatoriJT);
		result.setNumarConsumatoriMT(numarConsumatoriMT);

		result.setNumarConsumatoriCasnici(numarConsumatoriCasnici);
		result.setNumarConsumatoriMici(numarConsumatoriMici);
		result.setNumarConsumatoriMari(numarConsumatoriMari);

		// The total counts only the IT, MT and JT groups; the casnici, mici and mari counts are
		// not added to it.
		result.setTotalConsumatori(numarConsumatoriJT + numarConsumatoriMT +
				numarConsumatoriIT);
		result.setEnergieNelivrata(energieNelivrata);
		result.setPi(pi);

		return result;
	}

	/**
	 * Returns at once for a null list; otherwise it casts each element to InstalatieAfectata
	 * without changing the element or the request.
	 */
	public static void updateLfInfo(List lfInfo, HttpServletRequest request) {
		if (lfInfo == null) {
			return;
		}

		for (int i = 0; i < lfInfo.size(); i++) {
			InstalatieAfectata item = (InstalatieAfectata) lfInfo.get(i);
		}
	}

}
