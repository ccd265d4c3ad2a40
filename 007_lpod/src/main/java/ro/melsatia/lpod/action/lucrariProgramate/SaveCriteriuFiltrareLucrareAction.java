/*
 * Binds a filter criterion from the request and puts it into the search filter kept in the
 * session, either as a new criterion or over an existing one. It then asks the parent page to
 * refresh.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.CriteriuFiltruLucrareProgramata;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;
import ro.melsatia.lpod.obj.binder.CriteriuFiltruIncidenteBinder;

public class SaveCriteriuFiltrareLucrareAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveCriteriuFiltrareLucrareAction.class);

	protected void actionPerformed() throws ActionException {
		HttpSession session = request.getSession();
		FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);
		// The filter must already be in the session; without it the action stops with a
		// RuntimeException.
		if(filtru == null) {
			throw new RuntimeException("Filtru NULL");
		}
		CriteriuFiltruLucrareProgramata criteriu = new CriteriuFiltruLucrareProgramata();
		CriteriuFiltruIncidenteBinder binder = new CriteriuFiltruIncidenteBinder(criteriu);
		binder.bind(request);
		// A bound index of -1 means a new criterion, which is added. Any other index hands the
		// criterion to setCriteriu to replace an existing one.
		if(criteriu.getIndex() == -1)
			filtru.addCriteriu(criteriu);
		else
			filtru.setCriteriu(criteriu);
		request.setAttribute("act", "refreshParent");
	}
}
