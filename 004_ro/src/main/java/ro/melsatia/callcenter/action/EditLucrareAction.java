/*
 * Prepares the edit form for a work record and stores it in the session as
 * "lucrareProgramataBean". An id of -1 builds a new record filled from the session's filiala,
 * sucursala and centre ids, with the current user as author. Any other id loads the stored record
 * plus its addresses.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.AdresaAccesDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.callcenter.obj.binder.LucrareBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

public class EditLucrareAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(EditLucrareAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);

		Lucrare lucrare = null;
		if (id == -1) {
			lucrare = new Lucrare();
			long filialaId = CallcenterSessionUtils.getFilialaId(request.getSession());
			long sucursalaId = CallcenterSessionUtils.getSucursalaId(request.getSession());
			// The session's centre id is what the new record receives as its sectie id.
			long sectieId = CallcenterSessionUtils.getCentruId(request.getSession());

			lucrare.setFilialaId(filialaId);
			lucrare.setSucursalaId(sucursalaId);
			lucrare.setSectieId(sectieId);
			lucrare.setAutor(getUser().getUsername());
		} else {
			lucrare = LucrareAccessDB.getById(id);
			if (lucrare != null) {
				lucrare.setAdrese(AdresaAccesDB.getAdreseLucrare(lucrare.getId()));
			}
		}

		// Only the lookup branch can leave lucrare null; it then returns "not-found" and leaves
		// the session attribute as it was.
		if (lucrare == null) {
			return "not-found";
		}

		LucrareBinder binder = new LucrareBinder(lucrare);
		request.getSession().setAttribute("lucrareProgramataBean", binder);

		return SUCCESS;
	}

}
