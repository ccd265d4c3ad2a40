package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.DataDB;

/**
 * Salveaza codul EMID (TIP_PRODUCATOR al LF-ului) editat in pagina showNomenclatorInstalatii.jsp la filiala
 * Muntenia Sud. Raspunsul (changeCodEmidResponse.jsp) intoarce celula si codul salvat sau mesajul de eroare.
 */
public class ChangeCodEmidAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(ChangeCodEmidAction.class);

	public String execute() throws Exception {
		String codLF = request.getParameter("codLF");
		String codEmid = request.getParameter("newCodEMID");

		if (DataDB.getByCodLF(codLF) == null) {
			request.setAttribute("mesgErr", new String[] {"Nu exista locul functional " + codLF});
			return "input";
		}
		DataDB.saveCodEmid(codLF, codEmid);
		LOG.debug("COD EMID " + codLF + " = " + codEmid);
		return "success";
	}
}
