/*
 * Cancels equipment editing, returning to the incident and clearing the "fromIncident" session
 * flag when it is set, otherwise going to the equipment list.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;

public class RenuntaEditEchipamentAction extends AbstractAction {
	
	public String execute() throws Exception {
		if (request.getSession().getAttribute("fromIncident") != null) {
			request.getSession().removeAttribute("fromIncident");
			return "incident";
		}
		return "echipamente";
	}
}
