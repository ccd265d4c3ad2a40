/*
 * Deletes one incident by id. It checks in order that the incident exists, that its reporting
 * session still allows edits, and that the user has the right to delete it. Each refusal adds a
 * message and returns a result name. A failed right check is also logged as a delete attempt. On
 * success the incident is deleted by id, the deletion is logged, and its number is reported in the
 * message.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;

public class DeleteIncidentAction extends AbstractAction
{

	/**
	 * Same rule as for equipment: the incidente admin role, or the same or a higher level than the
	 * last editor.
	 */
	public static boolean hasRightDeleteIncident(User user, Incident fisa)
	{
		return UserUtils.hasRoleAdminIncidente(user) || UserAccessDB.isSameOrHigherLevel(user, fisa.getLastEditUser());
	}	

	
	public String execute() throws Exception
	{
		long id = ObjectUtils.getLongValue(request.getParameter("id"));
		
		Incident incident = IncidentAccessDB.getIncident(id);
		if (incident == null)
		{
			addActionMessage(getText("incident.msg.notFound", new Object[0]));
			return "not-found";
		}
		
		// The session check reuses the edit rule, so closed reporting sessions block deletion too.
		if (!EditIncidentAction.hasRightEditIncidentConformSesiune(getUser(), incident))
		{
			addActionMessage(getText("sesiune.msg.inchisa", new Object[0]));
			return "not-authorized";
		}
		
		if (!hasRightDeleteIncident(getUser(), incident))
		{
			// 11101: delete refused
			ActionLogger.LogIncident(System.currentTimeMillis(), ActionLogger.ACTION_DELETE_ATTEMPT, getUser().getUsername(), incident.getSucursalaId(), incident.getNumarIncident());
			addActionMessage(getText("incident.msg.deleteNotAuthorized", new Object[0]));
			return "not-authorized";
		}

		// The incident loaded above is still used after the delete to supply the sucursala id and
		// number for the log and the message.
		IncidentAccessDB.deleteIncident(id, getUser().getUsername());
		// 111: deleted
		ActionLogger.LogIncident(System.currentTimeMillis(), ActionLogger.ACTION_DELETE, getUser().getUsername(), incident.getSucursalaId(), incident.getNumarIncident());
		addActionMessage(getText("incident.msg.deleted", new Object[] { incident.getNumarIncident() }));

		return "success";
	}
	
}
