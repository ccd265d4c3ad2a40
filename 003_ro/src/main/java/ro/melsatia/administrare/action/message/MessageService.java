package ro.melsatia.administrare.action.message;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.mesg.Message;

/**
 * Serviciu pentru mesaje.
 */
public class MessageService 
{
    private static final Logger LOG = Logger.getLogger(MessageService.class);
    private static final List messages = new LinkedList();
    private static final HashMap readMessages = new HashMap();
    private static int lastId = 0;
   
    public static synchronized void putMessage(Message message)
    {
    	message.setId(++lastId);
        messages.add(message);
    }
 
    public static synchronized Message getMessage(int id)
    {
    	for (int i=0; i<messages.size(); ++i)
    	{
    		Message message = (Message)messages.get(i);
    		if (message.getId() == id)
    		{
    			return message;
    		}
    	}
    	
    	return null;
    }
    
    public static synchronized void removeMessage(int id)
    {
    	Message message = getMessage(id);
    	if (message != null)
    	{
    		messages.remove(message);
    	}
    }
    
    public static synchronized List getMessages()
    {
    	return new LinkedList(messages);
    }
    
    /**
     * Returneaza toate mesajele pentru aplicatia si username-ul dat ca parametru.
     * 
     * @param application numele aplicatiei.
     * @param username username-ul. 
     * @return lista de mesaje<br>
     * 
     * Toti -> toata lumea
     */
    public static synchronized List getMessages(String application, String username)
    {
        if (username == null)
        {
            throw new IllegalArgumentException("Username nespecificat");
        }
        
        List result = new LinkedList();

        for (int i=0; i<messages.size(); ++i)
        {        	
        	Message message = (Message)messages.get(i);
        	
        	if (("Toti".equals(message.getApplication()) || message.getApplication().equals(application))
        			&&
        			(	// mesajele de tip 1 doar daca nu au fost citite, cele de tip 2 mereu
        				(message.getType() == 1 && !isReadByUser(message, username))
        				||
        				(message.getType() == 2)
        			))
        	{
        		result.add(message);
        	}
        }
        
    	return result;
    }

    /**
     * Verifica citirea mesajului de user.
     * 
     * @param message mesajul.
     * @param username user-ul.
     * @return true day mesajul a fost citit de user, false altfel.
     */
    public static synchronized boolean isReadByUser(Message message, String username)
    {
    	List readUsers = getReadUsersForMessage(message);
    	return readUsers.contains(username);
    }
    
    /**
     * Returneazal lista de useri care au citit mesajul.
     * 
     * @param message mesajul.
     * @return lista de useri.
     */
    public static synchronized List getReadUsersForMessage(Message message)
    {
    	List users = (List)readMessages.get(message);
    	if (users == null)
    	{
    		users = new LinkedList();
    		readMessages.put(message, users);
    	}
    	return users;
    }
    
    /**
     * Seteaza mesajul ca fiind citit de userul specificat.
     * 
     * @param message mesajul.
     * @param username user-ul.
     */
    public static synchronized void setAsReadByUser(Message message, String username)
    {
    	if(!isReadByUser(message,username))
    	{
    		getReadUsersForMessage(message).add(username);
    	}
    }
}
