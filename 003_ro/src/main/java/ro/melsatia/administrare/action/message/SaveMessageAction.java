/*
 * Builds a message from the request's type, text and application, with the logged-in user as
 * author, and adds it to the in-memory store, which assigns the next id.
 */
package ro.melsatia.administrare.action.message;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.mesg.Message;
import ro.melsatia.common.utils.RequestUtils;

/**
 * Salveaza informatiile aferente unui mesaj in memoria aplicatiei.
 */
public class SaveMessageAction extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(SaveMessageAction.class);
	
	public String execute() throws Exception
	{
		//autorul este utilizatorul autentificat
		String author = getUser().getUsername();
		// Default 1 is the type that a user stops seeing once read; type 2 is always shown.
		int type = RequestUtils.getInt(request, "type", 1);
		String text = request.getParameter("message");
		String application = request.getParameter("application");
		
		Message message = new Message();
		message.setApplication(application);
		message.setType(type);
		message.setText(text);
		message.setAuthor(author);

		MessageService.putMessage(message);
		
		return "success";
	}
}
