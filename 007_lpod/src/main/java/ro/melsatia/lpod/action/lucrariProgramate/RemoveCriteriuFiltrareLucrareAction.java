/*
 * Removes one criterion, chosen by the "index" request parameter, from the search filter kept in
 * the session.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

public class RemoveCriteriuFiltrareLucrareAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(RemoveCriteriuFiltrareLucrareAction.class);

	protected void actionPerformed() throws ActionException {
		int index = ObjectUtils.getIntValue(request.getParameter("index"), -1);
		HttpSession session = request.getSession();
		FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);
		if(filtru != null && filtru.getCriteriiFiltru() != null) {
			// An index outside the list is ignored. For example, with three criteria only 0 to 2
			// remove anything, while -1 (also the default for a missing parameter) or 3 leave the
			// filter as it is.
			if(0 <= index && index < filtru.getCriteriiFiltru().size()) {
				filtru.removeCriteriu(index);
			}
		}
	}
}
