package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

public class SuggestDerivatiiAction extends SuggestInstalatieAction {

	protected int getTipInstalatie(final HttpServletRequest request) {
		return 32;
	}
}
