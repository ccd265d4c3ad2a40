/*
 * Adds or updates a criterion in the active filter, binding the new criterion from request
 * parameters and then setting "act" to "refreshParent".
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.CriteriuFiltruIncidente;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.obj.binder.CriteriuFiltruIncidenteBinder;

public class SaveCriteriuFiltrareIncidenteAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveCriteriuFiltrareIncidenteAction.class);

	protected void actionPerformed() throws ActionException {
		HttpSession session = request.getSession();
		FiltruIncidente filtru = null;
		// The incident filter wins when both are flagged; with neither, the RuntimeException below
		// aborts the request.
		if (IncidenteSessionUtils.isFiltruIncidente(session)) {
			filtru = IncidenteSessionUtils.getFiltruIncidente(session);
		} else if (IncidenteSessionUtils.isFiltruEchipamente(session)) {
			filtru = IncidenteSessionUtils.getFiltruEchipamente(session);
		}
		if (filtru == null) throw new RuntimeException("Filtru NULL");

		CriteriuFiltruIncidente criteriu = new CriteriuFiltruIncidente();
		CriteriuFiltruIncidenteBinder binder = new CriteriuFiltruIncidenteBinder(criteriu);
		binder.bind(request);
		
		// An index of -1 after binding marks a new criterion, which is appended; any other index
		// goes to setCriteriu as an edit of an existing one.
		if (criteriu.getIndex() == -1) {
			filtru.addCriteriu(criteriu);
		} else {
			filtru.setCriteriu(criteriu);
		}
		request.setAttribute("act", "refreshParent");
	}
}
