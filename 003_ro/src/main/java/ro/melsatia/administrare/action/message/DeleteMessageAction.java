/*
 * Removes one message from the in-memory MessageService by the id request parameter. An id with no
 * matching message leaves the store unchanged, and success is returned either way.
 */
package ro.melsatia.administrare.action.message;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Indeplineste actiunile necesare pentru a sterge un mesaj.
 *
 */
public class DeleteMessageAction extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(DeleteMessageAction.class);
	
	public String execute() throws Exception
	{
		int id = ObjectUtils.getIntValue(request.getParameter("id"), -1);
		
		MessageService.removeMessage(id);
		
		return "success";
	}
}
