/*
 * Exposes a copy of every stored message, regardless of application, type or read state, as the
 * messages request attribute.
 */
package ro.melsatia.administrare.action.message;

import ro.melsatia.common.action.AbstractAction;

/**
 * Returneaza toate mesajele din lista de mesaje.
 */
@SuppressWarnings("unchecked")
public class LoadMessagesAction extends AbstractAction
{
    public String execute() throws Exception
    {
    	request.setAttribute("messages", MessageService.getMessages());
        return "success";
    }
}
