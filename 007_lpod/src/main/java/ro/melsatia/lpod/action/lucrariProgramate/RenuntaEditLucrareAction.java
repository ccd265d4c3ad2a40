/*
 * Cancels an edit by dropping the session binder "lucrareBean", then returns to the list.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import ro.melsatia.common.action.AbstractAction;

public class RenuntaEditLucrareAction extends AbstractAction {
	@Override
	public String execute() throws Exception {
		request.getSession().removeAttribute("lucrareBean");
		return "lucrari";
	}
}
