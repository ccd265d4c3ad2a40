/*
 * Formats an equipment number as text, showing the -1 value as an empty string.
 */
package ro.melsatia.incidente.obj.util;

import ro.melsatia.common.types.Echipament;

public final class EchipamenteUtils {

	/**
	 * Blocks instantiation.
	 */
	private EchipamenteUtils() {
		throw new IllegalStateException();
	}

	public final static String getNumarEchipament(Echipament echipament) {
		return echipament.getNumarEchipament() == -1 ? "" : echipament.getNumarEchipament() + "";
	}

}
