/*
 * Collects the submitted key parameters, reads each value from the request parameter named by that
 * key, and writes all pairs in a single update call. No keys returns input; a database failure
 * adds an error message and returns error.
 */
package ro.melsatia.administrare.action.properties;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.AppPropertiesAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.AppProperty;
import ro.melsatia.common.utils.RequestUtils;

/**
 * Actualizare valori proprietati.
 */
public class SaveProperties extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(SaveProperties.class);
	
	public String execute() throws Exception
	{
		String[] keys = getRequest().getParameterValues("key");
		
		if(keys == null)
		{
			return "input";
		}
		else
		{
			List<AppProperty> props = new LinkedList<AppProperty>();
			
			for (String key : keys)
			{
				// Each key doubles as a parameter name, so a form posting key=timeout must also
				// post timeout with its value.
				String value = RequestUtils.getString(request, key);								
				props.add(new AppProperty(key, value));
			}
			
			try 
			{
				AppPropertiesAccessDB.update(props);				
			}
			catch (DatabaseException de)
			{
				addErrorMessage("Eroare la salvare proprietati. \nCauza: " + de.getMessage());				
				return "error";
			}
		}
		
		return "success";
	}
}
