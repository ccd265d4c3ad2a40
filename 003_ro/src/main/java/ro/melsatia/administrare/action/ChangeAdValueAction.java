package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.AdEntryAccessDB;
import ro.melsatia.common.types.AdEntry;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Salveaza valoarea constantei AD editata in pagina showAdEntries.jsp, pentru anul si luna celulei, pe filiala
 * pe care o afiseaza pagina. Raspunsul (changeAdValueResponse.jsp) intoarce celula si valoarea salvata sau
 * mesajul de eroare.
 */
public class ChangeAdValueAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(ChangeAdValueAction.class);

	public String execute() throws Exception {
		int an = ObjectUtils.getIntValue(request.getParameter("AN"));
		int luna = ObjectUtils.getIntValue(request.getParameter("LUNA"));
		String newValue = request.getParameter("newValue");

		double value;
		try {
			value = Double.parseDouble(newValue.trim());
		} catch (RuntimeException e) {
			request.setAttribute("mesgErr", new String[] {"Valoarea introdusa nu este un numar: " + newValue});
			return "input";
		}

		// filiala paginii
		long filialaId = new Category().getId();
		AdEntry entry = AdEntryAccessDB.getEntry(filialaId, an, luna);
		if (entry == null) {
			entry = new AdEntry();
			entry.setFilialaId(filialaId);
			entry.setAn(an);
			entry.setLuna(luna);
		}
		entry.setValue(value);
		AdEntryAccessDB.save(entry);
		LOG.debug("AD " + an + "/" + luna + " = " + value);

		request.setAttribute("entry", entry);
		return "success";
	}
}
