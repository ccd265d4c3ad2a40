/*
 * Prepares the incident edit form and keeps it in the session as "littleIncidentBean". An id of -1
 * creates a new incident, prefilled from the session's filiala and sucursala ids and with the
 * current user as author. Any other id loads the stored incident with its addresses attached.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.AdresaAccesDB;
import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.binder.LittleIncidentBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

public class EditLittleIncidentAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(EditLittleIncidentAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);

		LittleIncident incident = null;
		if (id == -1) {
			incident = new LittleIncident();
			long filialaId = CallcenterSessionUtils.getFilialaId(request.getSession());
			long sucursalaId = CallcenterSessionUtils.getSucursalaId(request.getSession());
			incident.setFilialaId(filialaId);
			incident.setSucursalaId(sucursalaId);
			incident.setAutor(getUser().getUsername());
		} else {
			incident = LittleIncidentAccessDB.getById(id);
			// Addresses are fetched by a separate query, and only when the incident exists.
			if (incident != null) {
				incident.setAdrese(AdresaAccesDB.getAdreseLittleIncident(incident.getId()));
			}
		}

		// Not-found returns INPUT with a message that carries the requested id, and the session
		// bean is left unchanged.
		if (incident == null) {
			addActionMessage(getText("littleIncident.msg.notFound", new Object[] { id }));
			return INPUT;
		}

		LittleIncidentBinder binder = new LittleIncidentBinder(incident);
		request.getSession().setAttribute("littleIncidentBean", binder);

		return SUCCESS;
	}

}
