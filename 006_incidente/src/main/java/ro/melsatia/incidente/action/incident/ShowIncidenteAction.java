/*
 * Incident list action whose actionPerformed is empty, so it sets no request attributes of its
 * own.
 */
package ro.melsatia.incidente.action.incident;

import ro.melsatia.incidente.action.IncidenteBaseAction;

public class ShowIncidenteAction extends IncidenteBaseAction {
	
	@Override
	protected void actionPerformed() throws Exception {
	}
}
