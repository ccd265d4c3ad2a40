/*
 * Builds the FSC filter for a request from the FILIALA_ID, SUCURSALA_ID and CENTRU_ID parameters,
 * then overlays the FSC objects stored as request attributes. The current location is applied only
 * when all three ids built from the parameters are -1.
 */
package ro.melsatia.common.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * Utilitar „intelligent” pentru compunerea obiectului FSC (Filiala Sucursala Centru)
 */
public class FSCUtils {
	public static FSC getFsc(HttpServletRequest request) {
		FSC roleLocation = (FSC) request.getAttribute("FSC_ROL");
		FSC currentLocation = (FSC) request.getAttribute("FSC_LOCALIZARE");
		FSC result = new FSC(
				ObjectUtils.getIntValue(request.getParameter("FILIALA_ID"), -1),
				ObjectUtils.getIntValue(request.getParameter("SUCURSALA_ID"), -1), 
				ObjectUtils.getIntValue(request.getParameter("CENTRU_ID"), -1));
		if (result.getSucursalaId() == -1 && result.getFilialaId() == -1 && result.getCentruId() == -1) {
			// nu avem un location filtru, o sa-l facem default in jos
			check(result, currentLocation);
		}
		// The role location is applied last, on every call, so its positive ids win over the
		// parameters. With FILIALA_ID=3 sent and a role filiala of 5, the result holds 5.
		check(result, roleLocation);
		return result;
	}
	
	private static void check(FSC result, FSC toCheck) {
		if (toCheck.getCentruId() > 0) {
			result.setCentruId(toCheck.getCentruId());
		}
		if (toCheck.getSucursalaId() > 0) {
			result.setSucursalaId(toCheck.getSucursalaId());
		}
		if (toCheck.getFilialaId() > 0) {
			result.setFilialaId(toCheck.getFilialaId());
		}
	}
}
