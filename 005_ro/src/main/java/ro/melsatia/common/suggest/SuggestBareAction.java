package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

public class SuggestBareAction extends SuggestInstalatieAction {

	protected int getTipInstalatie(final HttpServletRequest request) {
		return 33;
	}
}
