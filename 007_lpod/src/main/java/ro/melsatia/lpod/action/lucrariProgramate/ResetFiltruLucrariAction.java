/*
 * Clears the saved search for lucrari programate by removing its filter from the session.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.lpod.LpodSessionUtils;

public class ResetFiltruLucrariAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(ResetFiltruLucrariAction.class);

	@Override
	protected void actionPerformed() throws ActionException {
		LpodSessionUtils.removeFiltruLucrareProgramata(request.getSession());
	}
}
