/*
 * Performs no processing and always returns success, leaving display to the mapped view.
 */
package ro.melsatia.administrare.action.nomenclator;

import ro.melsatia.common.action.AbstractAction;

public class ShowNomenclatorInstalatiiAction extends AbstractAction
{
	public String execute() throws Exception
	{	
		return "success";
	}	
}
