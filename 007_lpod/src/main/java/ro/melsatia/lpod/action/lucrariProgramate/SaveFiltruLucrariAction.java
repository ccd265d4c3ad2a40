/*
 * Binds the request onto the search filter kept in the session.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;
import ro.melsatia.lpod.obj.binder.FiltruIncidenteBinder;

public class SaveFiltruLucrariAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveFiltruLucrariAction.class);

	protected void actionPerformed() throws ActionException {
		HttpSession session = request.getSession();
		FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);

		FiltruIncidenteBinder binder = new FiltruIncidenteBinder(filtru);
		binder.bind(request);
		// Unless refreshData is "true", the paging data kept under "incidente" is reset and the
		// popup is told to close. With "true" the filter is updated, but paging stays as it was
		// and the popup stays open.
		if(!"true".equalsIgnoreCase(request.getParameter("refreshData"))) {
			LpodSessionUtils.resetPaginationData(session, "incidente");
			request.setAttribute("act", "close");
		}
	}
}
