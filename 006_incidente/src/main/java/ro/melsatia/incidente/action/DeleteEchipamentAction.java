/*
 * Deletes one equipment record by id. It checks in order that the record exists, that its
 * reporting session still allows edits, and that the user has the right to delete it. Each refusal
 * adds a message and returns a result name. A failed right check is also logged as a delete
 * attempt. On success the record is deleted, the deletion is logged, and its FI/FE number goes
 * into the message.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;

public class DeleteEchipamentAction extends AbstractAction
{
	/**
	 * Allowed for users with the incidente admin role, or for users at the same or a higher level
	 * than the record's last editor.
	 */
	public static boolean hasRightDeleteEchipament(User user, Echipament fisa)
	{
		return UserUtils.hasRoleAdminIncidente(user) || UserAccessDB.isSameOrHigherLevel(user, fisa.getLastEditUser());
	}	

	
	public String execute() throws Exception
	{
		long id = ObjectUtils.getLongValue(request.getParameter("id"));
		
		Echipament echipament = EchipamentAccessDB.getEchipament(id);
		if (echipament == null)
		{
			addActionMessage(getText("echipament.msg.notFound", new Object[0]));
			return "not-found";
		}
		
		// The session check reuses the edit rule, so a record dated inside a closed reporting
		// session cannot be deleted.
		if (!EditEchipamentAction.hasRightEditEchipamentConformSesiune(getUser(), echipament))
		{
			addActionMessage(getText("sesiune.msg.inchisa", new Object[0]));
			return "not-authorized";
		}
		
		if (!hasRightDeleteEchipament(getUser(), echipament))
		{
			// 11101: delete refused
			ActionLogger.LogEchipament(System.currentTimeMillis(), ActionLogger.ACTION_DELETE_ATTEMPT, getUser().getUsername(), echipament.getSucursalaId(), echipament.getNumarFI_FE());
			addActionMessage(getText("echipament.msg.deleteNotAuthorized", new Object[0]));
			return "not-authorized";
		}

		// The delete runs before the log call, so the success log entry and message follow only a
		// delete that did not throw.
		EchipamentAccessDB.deleteEchipament(echipament, getUser().getUsername());
		// 111: deleted
		ActionLogger.LogEchipament(System.currentTimeMillis(), ActionLogger.ACTION_DELETE, getUser().getUsername(), echipament.getSucursalaId(), echipament.getNumarFI_FE());
		addActionMessage(getText("echipament.msg.deleted", new Object[] { echipament.getNumarFI_FE() }));

		return "success";
	}
}
