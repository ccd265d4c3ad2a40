/*
 * Suggests installations fixed to TipInstalatie.BARA, ignoring the request's tip parameter and
 * reusing the parent's search.
 */
package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.types.TipInstalatie;

public class SuggestBareAction extends SuggestInstalatieAction {

	protected int getTipInstalatie(final HttpServletRequest request) {
		return TipInstalatie.BARA;
	}
}
