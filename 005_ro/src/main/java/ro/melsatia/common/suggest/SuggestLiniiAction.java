package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

public class SuggestLiniiAction extends SuggestInstalatieAction {

	protected int getTipInstalatie(HttpServletRequest request) {
		return 15;
	}
}
