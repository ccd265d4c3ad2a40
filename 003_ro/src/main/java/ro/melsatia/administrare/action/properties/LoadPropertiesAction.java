/*
 * Reads the application properties from the database into the properties request attribute;
 * exceptions from the read propagate out of execute.
 */
package ro.melsatia.administrare.action.properties;

import java.util.List;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.AppPropertiesAccessDB;

@SuppressWarnings(value="unchecked")
public class LoadPropertiesAction extends AbstractAction
{
	public String execute() throws Exception
	{
		List list = AppPropertiesAccessDB.getProperties();
		request.setAttribute("properties",list);
		
		return "success";
	}
}
