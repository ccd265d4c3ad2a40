/*
 * Suggests installations fixed to TipInstalatie.LINIE, ignoring the tip parameter and reusing the
 * parent's search.
 */
package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.types.TipInstalatie;

public class SuggestLiniiAction extends SuggestInstalatieAction {

	protected int getTipInstalatie(HttpServletRequest request) {
		return TipInstalatie.LINIE;
	}
}
