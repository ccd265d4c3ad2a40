/*
 * Reads application and username in input(), which must run before execute(), then exposes the
 * messages visible to that user as the messages attribute. A null username makes the service throw
 * IllegalArgumentException.
 */
package ro.melsatia.administrare.action.message;

import java.util.List;

import ro.melsatia.common.action.AbstractAction;

/**
 * Returneaza mesajele pentru aplicatia si utilizatorul din cerere.
 */
@SuppressWarnings("unchecked")
public class GetMessagesAction extends AbstractAction
{
	private String application = null;
	private String username = null;
	private List messages;
	
	public void input()
	{
		this.application = getRequest().getParameter("application");
        this.username = getRequest().getParameter("username");
	}
	
    public String execute() throws Exception
    {
    	messages = MessageService.getMessages(application,username);
    	request.setAttribute("messages", messages);
        return "success";
    }
}
