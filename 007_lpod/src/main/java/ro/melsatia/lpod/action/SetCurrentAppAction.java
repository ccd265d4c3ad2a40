/*
 * Action whose execute does nothing except return the result "success".
 */
package ro.melsatia.lpod.action;

import ro.melsatia.common.action.AbstractAction;

public class SetCurrentAppAction extends AbstractAction {
	public String execute() throws Exception
	{
		return "success";
	}

}
