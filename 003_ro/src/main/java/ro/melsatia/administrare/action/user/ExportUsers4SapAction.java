/*
 * Loads all users ordered by ID ascending, passing an empty first argument and a row range from 0
 * to Integer.MAX_VALUE. The resulting array is put on the request as "users".
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.User;

public class ExportUsers4SapAction extends AbstractAction
{
	@Override
	public String execute() throws Exception
	{
		User[] users = UserAccessDB.getAllUser("", "ID", "ASC", 0, Integer.MAX_VALUE);
		
		getRequest().setAttribute("users", users);
		
		return "success";
	}
	
	
}
