/*
 * Removes the incident filter from the user's session; the action does nothing else.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class ResetFiltruIncidenteAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(ResetFiltruIncidenteAction.class);
	protected void actionPerformed() throws ActionException {
		IncidenteSessionUtils.removeFiltruIncidente(request.getSession());
	}
}
