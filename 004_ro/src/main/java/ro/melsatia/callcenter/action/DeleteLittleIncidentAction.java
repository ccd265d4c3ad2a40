/*
 * Deletes an incident picked by the "id" request parameter, writes an audit entry with its branch
 * id and its own id, and adds either a confirmation or a not-found action message. SUCCESS is
 * returned in both cases.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteLittleIncidentAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(DeleteLittleIncidentAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"));

		LittleIncident incident = LittleIncidentAccessDB.getById(id);
		// A missing incident only produces a message; nothing is deleted or logged.
		if (incident != null) {
			LittleIncidentAccessDB.delete(id);

			ActionLogger.LogLittleIncident(ActionLogger.ACTION_DELETE, getUser().getUsername(), incident.getSucursalaId(), incident.getId());

			addActionMessage(getText("littleIncident.msg.deleted", new Object[] { incident.getId() }));
		} else {
			addActionMessage(getText("littleIncident.msg.notFound", new Object[] {}));
		}

		return SUCCESS;
	}
}
