/*
 * Toggles a user's locked flag. It loads the user named by the id parameter, flips locked and
 * saves the user, or returns INPUT with an alert when no user has that id. The id stays readable
 * through getUserId after execute.
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class ActiveazaBlocheazaUtilizator extends AbstractAction
{
	private long userId = -1;
	
	
	
	public long getUserId()
    {
		return userId;
	}


	public String execute() throws Exception
	{
		userId = ObjectUtils.getLongValue(request.getParameter("id"));
		
		// Load user/current
		User item = UserAccessDB.getUser(userId);
		if (item == null){
			Util.addAlertMessage(request, "Nu exista intrare cu id " + userId);
			return INPUT;
		}
		// Only 0 becomes 1, and any other value, not just 1, becomes 0.
		item.setLocked(item.getLocked() == 0 ? 1 : 0);
		UserAccessDB.saveUser(item);
		
		return SUCCESS;
	}
}
