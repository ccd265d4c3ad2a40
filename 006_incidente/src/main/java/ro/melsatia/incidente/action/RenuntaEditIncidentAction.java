/*
 * Cancels incident editing by dropping the "incidentBean" form from the session and redirecting to
 * the incident list, or to the event list when the incident was started from an event.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.Incident;
import ro.melsatia.incidente.obj.binder.IncidentBinder;

public class RenuntaEditIncidentAction extends AbstractMigrationAction {
	protected void actionPerformed() throws ActionException {
		IncidentBinder binder = (IncidentBinder) request.getSession().getAttribute("incidentBean");
		request.getSession().removeAttribute("incidentBean");
		redirectTo("showIncidente");
		// The incident-list redirect is requested before this check, so a missing form still leads
		// there.
		if (binder == null) return;
		Incident incident = (Incident) binder.getBean();
		if (incident != null && incident.sendToShowEvenimente()) redirectTo("showEvenimente");
	}
}
