/*
 * Removes one criterion, chosen by the "index" request parameter, from the filter currently in the
 * session, trying the incident filter before the equipment filter.
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class RemoveCriteriuFiltrareIncidenteAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(RemoveCriteriuFiltrareIncidenteAction.class);

	protected void actionPerformed() throws ActionException {
		int index = ObjectUtils.getIntValue(request.getParameter("index"), -1);
		HttpSession session = request.getSession();
		FiltruIncidente filtru = null;
		if (IncidenteSessionUtils.isFiltruIncidente(session)) {
			filtru = IncidenteSessionUtils.getFiltruIncidente(session);
		} else if (IncidenteSessionUtils.isFiltruEchipamente(session)) {
			filtru = IncidenteSessionUtils.getFiltruEchipamente(session);
		}
		// Nothing happens when no filter is active, the filter has no criteria list, or the index
		// falls outside 0 to size-1; for example, with three criteria an index of 3, or the -1
		// fallback, leaves the filter unchanged.
		if (filtru == null || filtru.getCriteriiFiltru() == null || 0 > index || index >= filtru.getCriteriiFiltru().size()) { 
		} else {
			filtru.removeCriteriu(index);
		}
	}
}
