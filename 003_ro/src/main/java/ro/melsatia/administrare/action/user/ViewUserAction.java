/*
 * Loads one user by the id parameter and puts it under "useru" for display. A missing id, which
 * defaults to -1, or an unknown user returns INPUT with an action message naming the id.
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;

public class ViewUserAction extends AbstractAction
{

	public String execute() throws Exception
	{
		long userId = ObjectUtils.getLongValue(request.getParameter("id"), -1);
		
		User useru = UserAccessDB.getUser(userId);
		if (useru == null){
			addActionMessage("Nu exista utilizator cu id " + userId);
			return INPUT;
		}
		request.setAttribute("useru", useru);

		return SUCCESS;
	}
}
