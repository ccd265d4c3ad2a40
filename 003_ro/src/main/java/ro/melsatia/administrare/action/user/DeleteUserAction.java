/*
 * Deletes the user named by the id parameter, records the deletion through ActionLogger with the
 * acting user's name and the deleted user's name, and adds a success alert. An unknown id only
 * adds a not-found alert. SUCCESS is returned in both cases.
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class DeleteUserAction extends AbstractAction
{
	public String execute() throws Exception
	{
		long idUser = ObjectUtils.getLongValue(request.getParameter("id"));
		
		// The user is loaded before the delete because its username is still needed afterwards for
		// the log entry and the message.
		User useru = UserAccessDB.getUser(idUser);
		if (useru != null)
		{
			UserAccessDB.deleteUser(idUser);
			// 111 = stergere utilizator
			ActionLogger.LogUser(System.currentTimeMillis(), ActionLogger.ACTION_DELETE, getUser().getUsername(), useru.getUsername());
			Util.addAlertMessage(request, MessageManager.getMessage("user.msg.deletedOK", new Object[]{useru.getUsername()}));
		}
		else
		{
			Util.addAlertMessage(request, MessageManager.getMessage("user.msg.notFound"));
		}

		return SUCCESS;
	}
}
