package ro.melsatia.common.suggest;

import javax.servlet.http.HttpServletRequest;

public class SuggestBobineAction extends SuggestInstalatieAction {

	@Override
	protected int getTipInstalatie(HttpServletRequest request) {
		return 30;
	}

}
