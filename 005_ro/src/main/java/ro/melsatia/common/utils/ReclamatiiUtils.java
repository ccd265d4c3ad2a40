/*
 * Looks up nomenclator entries for CIR codes and resolves a street address to its CIR through a
 * chain of lookups. The address maps to an Oficom code via OpenSCGAccessDB, the code maps to a
 * Centrul Tehnic entry in nomenclator 36, and that entry's group code maps to the CIR entry in
 * nomenclator 35. All methods are static and hold no state.
 */
package ro.melsatia.common.utils;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.OpenSCGAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Nomenclator;

public class ReclamatiiUtils {
	private static final Logger LOG = org.apache.log4j.Logger.getLogger(ReclamatiiUtils.class);

	/**
	 * Returns the description of entry codCir in nomenclator 35, or null when no entry is found;
	 * the code is narrowed to int for the lookup.
	 */
	public static String getDescriereCIR(long codCir) throws DatabaseException {
		String result = null;
		Nomenclator zeCir = NomAccessDB.getNom(35, (int) codCir);
		if (zeCir != null)
			result = zeCir.getDescriere();
		return result;
	}

	public static Nomenclator getCir(String localitate, String tipArtera, String strada, long nr, String bloc, String scara, StringBuffer responseMessage) throws DatabaseException {
		// A null bloc or scara counts as empty; both are trimmed and upper-cased before being
		// joined with '/'. For example, bloc " a1" and scara null give "A1/".
		String bl = bloc != null ? bloc.trim().toUpperCase() : "";
		String sc = scara != null ? scara.trim().toUpperCase() : "";
		String duplicador = bl + '/' + sc;
		long codOficom = getCodOficom(localitate, tipArtera, strada, nr, duplicador);
		Nomenclator zeCir = null;
		// A code of zero or less counts as a failed lookup: the message records the code and all
		// inputs, and null is returned.
		if (codOficom <= 0) {
			responseMessage.append("Erorare extragere cod Oficom (COD ").append(codOficom).append(')');
			responseMessage.append("Date Intrare: ").append("[Localitate=").append(localitate).append(",TipArtera=").append(tipArtera).append(",Den Strada=").append(strada).append(",NR=").append(
					nr).append(",DUPLICADOR=").append(duplicador).append(']');
		} else {
			Nomenclator centruTehnic = NomAccessDB.getNom(36, (int) codOficom);
			if (centruTehnic == null) {
				responseMessage.append("Nu s-a gasit Centrul Tehnic avand codul ").append(codOficom);
			} else {
				// The CIR is found through the Centrul Tehnic entry's group code, not through the
				// Oficom code itself.
				zeCir = NomAccessDB.getNom(35, centruTehnic
						.getCodGrupa());
				if (zeCir == null) {
					responseMessage.append("Strada apartine de Centrul Tehnic \"").append(centruTehnic.getDescriere()).append("\"\nNu s-a gasit CIR-ul Centrului Tehnic \"").append(
							centruTehnic.getDescriere()).append('"');
				} else {
					// Only this success path starts the message with CIR_OK; every other path
					// returns null. The buffer is appended to, never cleared, and every path
					// writes to it, so it must not be null.
					responseMessage.append("CIR_OK").append("Strada apartine de CIR-ul \"").append(zeCir.getDescriere()).append("\" (CRC=").append(codOficom).append(')');
				}
			}
		}
		return zeCir;
	}

	/**
	 * Passes the inputs straight to OpenSCGAccessDB.getCodOficomFrom; getCir treats a result of
	 * zero or less as failure.
	 */
	public static long getCodOficom(String localitate, String tipArtera, String denStrada, long nr, String duplicador) throws DatabaseException {
		return OpenSCGAccessDB.getCodOficomFrom(localitate, tipArtera, denStrada, nr, duplicador);
	}
}
