/*
 * Static helpers for LucrareProgramata records. They format its number, copy the
 * responsible-person fields from a LastLucrareInfo, gather and filter interval lists, and total
 * consumers, undelivered energy and power over affected installations. For those totals, each
 * installation's latest LFInfo is read from the database. The methods share no state and work only
 * on their arguments.
 */
package ro.melsatia.common.utils;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.ComandaSAP;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.types.LastLucrareInfo;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.TotalConsumatori;

public final class LucrareProgramataUtils {

	/**
	 * Throwing here stops instantiation even through reflection, so the class is only a holder of
	 * static methods.
	 */
	private LucrareProgramataUtils() {
		throw new IllegalStateException();
	}

	/**
	 * -1 marks an unset number and becomes an empty string; any other value becomes its decimal
	 * text, e.g. 42 gives "42".
	 */
	public static final String getNumar(LucrareProgramata lp) {

		return lp.getNumar() == -1 ? "" : lp.getNumar() + "";
	}

	/**
	 * Overwrites seven team and responsible fields on dest with the values from src; neither
	 * argument may be null.
	 */
	public static void copyResponsabil(LastLucrareInfo src, LucrareProgramata dest) {
		dest.setEchipaDeLucruTip(src.getEchipaDeLucruTip());
		dest.setEchipaDeLucruDen(src.getEchipaDeLucruDen());
		dest.setRealizataDe(src.getRealizataDe());
		dest.setConducatorUnitateExpl(src.getConducatorUnitateExpl());
		dest.setReceptionatDe(src.getReceptionatDe());
		dest.setInspectorIncidente(src.getInspectorIncidente());
		dest.setAdmitentLucrare(src.getAdmitentLucrare());
	}

	public static void fillFromComandaSap(ComandaSAP comanda) {

	}

	/**
	 * Keeps the IntervalLucrare items whose tip equals the given tip, in their original order. A
	 * null tip gives an empty list, and items with a null tip are skipped. Any element of another
	 * type throws ClassCastException.
	 */
	public static List filterListaIntervaleByTip(List allIntervals, String tip) {
		List result = new LinkedList();
		for (int i = 0; i < allIntervals.size(); i++) {
			IntervalLucrare item = (IntervalLucrare) allIntervals.get(i);
			if (null != item.getTip() && null != tip) {
				if (item.getTip().equals(tip)) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * Concatenates the four interval lists in the order shown, keeping duplicates; each getter
	 * must return a non-null collection.
	 */
	public static List getAllIntervale(LucrareProgramata lucrare) {
		List list = new LinkedList();
		list.addAll(lucrare.getIntervaleIntrerupere());
		list.addAll(lucrare.getIntervaleIntrerupereProgramata());
		list.addAll(lucrare.getIntervaleLucrare());
		list.addAll(lucrare.getIntervaleLucrareProgramata());
		return list;
	}

	/**
	 * Installations with no LFInfo entry are skipped, so they add nothing to any total.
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
			if (lfInfo != null) {
				numarConsumatoriIT = numarConsumatoriIT + lfInfo.getNumarConsumatoriIT();
				numarConsumatoriMT = numarConsumatoriMT + lfInfo.getNumarConsumatoriMT();
				numarConsumatoriJT = numarConsumatoriJT + lfInfo.getNumarConsumatoriJT();

				numarConsumatoriCasnici = numarConsumatoriCasnici + lfInfo.getNumarConsumatoriCasnici();
				numarConsumatoriMici = numarConsumatoriMici + lfInfo.getNumarConsumatoriMici();
				numarConsumatoriMari = numarConsumatoriMari + lfInfo.getNumarConsumatoriMari();

				// A zero duration on the installation falls back to the parent's duration.
				long durataIntrerupere = (info.getDurataIntrerupere() == 0 ? durataIntrerupereParent : info.getDurataIntrerupere());
				// Energy is load degree times nominal power times duration, divided by 60. For
				// example, 0.5 * 100 * 90 / 60 gives 75.
				energieNelivrata = energieNelivrata + (lfInfo.getGradIncarcare() * LFInfoConstants.calculPNom(lfInfo.getSNom())) * durataIntrerupere / 60;

				pi = pi + InstalatieUtils.calculPutere(lfInfo);
			}
		}

		result.setNumarConsumatoriIT(numarConsumatoriIT);
		result.setNumarConsumatoriJT(numarConsumatoriJT);
		result.setNumarConsumatoriMT(numarConsumatoriMT);

		result.setNumarConsumatoriCasnici(numarConsumatoriCasnici);
		result.setNumarConsumatoriMici(numarConsumatoriMici);
		result.setNumarConsumatoriMari(numarConsumatoriMari);

		// The total counts only the JT, MT and IT groups; the casnici, mici and mari counts are a
		// separate breakdown and are not added in.
		result.setTotalConsumatori(numarConsumatoriJT + numarConsumatoriMT + numarConsumatoriIT);
		result.setEnergieNelivrata(energieNelivrata);

		result.setPi(pi);
		return result;
	}

	/**
	 * Returns true for null, for empty, and when every interval is marked toDelete, e.g. two
	 * intervals both marked for deletion give true.
	 */
	public static boolean isZeroLength(List intervale) {
		if (intervale == null) {
			return true;
		}
		if (intervale.size() == 0) {
			return true;
		}
		int n = 0;
		for (int i = 0; i < intervale.size(); i++) {
			IntervalLucrare intervalLucrare = (IntervalLucrare) intervale.get(i);
			if (!intervalLucrare.toDelete()) {
				n++;
			}
		}

		return n == 0;
	}

	public static void updateLfInfo(List lfInfo, HttpServletRequest request) {
		if (lfInfo == null) {
			return;
		}

		for (int i = 0; i < lfInfo.size(); i++) {
			InstalatieAfectata item = (InstalatieAfectata) lfInfo.get(i);
		}
	}
}
