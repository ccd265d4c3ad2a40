package ro.melsatia.administrare.action;

import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.framework.DatabaseException;

/**
 * Salveaza codul EMID (TIP_PRODUCATOR al LF-ului, sau al echipamentului pentru derivatii) editat in pagina
 * showNomenclatorInstalatii.jsp la filiala Muntenia Sud. Raspunsul (changeCodEmidResponse.jsp) intoarce celula si
 * codul salvat sau mesajul de eroare.
 */
public class ChangeCodEmidAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(ChangeCodEmidAction.class);

	public String execute() throws Exception {
		String codLF = request.getParameter("codLF");
		String codEmid = request.getParameter("newCodEMID");

		if (DataDB.getByCodLF(codLF) != null) {
			DataDB.saveCodEmid(codLF, codEmid);
		} else if (!saveCodEmidEQ(codLF, codEmid)) {
			request.setAttribute("mesgErr", new String[] {"Nu exista locul functional " + codLF});
			return "input";
		}
		LOG.debug("COD EMID " + codLF + " = " + codEmid);
		return "success";
	}

	/** Derivatiile trimit in codLF numarul echipamentului; false daca nu exista echipamentul. */
	private static boolean saveCodEmidEQ(final String nrEq, final String codEmid) throws DatabaseException {
		Object count = AccessDB.executeSQL(new AccessDB("Save Cod Emid EQ") {
			public Object doWork() throws SQLException, DatabaseException {
				createStatementFromId("dataObj.updateCodEmidEQ");
				statement.setString(1, codEmid);
				statement.setString(2, nrEq);
				return new Integer(statement.executeUpdate());
			}
		});
		return ((Integer) count).intValue() > 0;
	}
}
