/*
 * Suggests installations fixed to TipInstalatie.TRAFO, ignoring the tip parameter and reusing the
 * parent's search.
 */
package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.types.TipInstalatie;

public class SuggestTrafoAction extends SuggestInstalatieAction {

	@Override
	protected int getTipInstalatie(HttpServletRequest request) {
		return TipInstalatie.TRAFO;
	}

}
