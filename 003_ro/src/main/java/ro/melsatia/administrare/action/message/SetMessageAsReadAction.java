/*
 * Marks every message named by the repeated id parameter as read by the given username, so type-1
 * messages stop being returned for that user. input() must fill the fields before execute().
 */
package ro.melsatia.administrare.action.message;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.mesg.Message;
import ro.melsatia.common.utils.NumberUtils;

@SuppressWarnings("unchecked")
public class SetMessageAsReadAction extends AbstractAction
{
	private String[] ids;
	private String username;
	
	public void input()
	{
		ids = getRequest().getParameterValues("id");
		username = getRequest().getParameter("username");
	}
	
	public String execute() throws Exception
	{
		// Without ids or a username nothing is marked, yet success is still returned.
		if (ids != null && ids.length > 0 && username != null)
		{
			for (int i=0; i<ids.length; ++i)
			{
				// A -1 fallback matches no message, since the store numbers messages from 1, so
				// that id is skipped.
				int messageId = NumberUtils.parse(ids[i],-1);
				Message message = MessageService.getMessage(messageId);
				
				if (message != null)
				{
					MessageService.setAsReadByUser(message, username);
				}
			}
		}

		return "success";
	}
}
