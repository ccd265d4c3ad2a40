/*
 * Replaces the faults filter in the session with a fresh FiltruDeranjamente built from the current
 * user and the session's filiala, sucursala and centre, then redirects to "show-deranjamente".
 */
package ro.melsatia.callcenter.action;

import javax.servlet.http.HttpSession;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;

public class ResetFiltruDeranjamenteAction extends AbstractMigrationAction {

	protected void actionPerformed() throws ActionException {
		HttpSession session = request.getSession();
		CallcenterSessionUtils.setFiltruDeranjamente(session, new FiltruDeranjamente(getUser(), CallcenterSessionUtils.getFiliala(session), CallcenterSessionUtils
				.getSucursala(session), CallcenterSessionUtils.getCentru(session)));
		redirectTo("show-deranjamente");
	}
}
