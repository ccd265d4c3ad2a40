/*
 * Builds the application URL and adds "?action=" only for a non-blank action, so "home" gives
 * APP_NAME + "?action=home".
 */
package ro.melsatia.common.utils;

import ro.melsatia.common.constants.AppConstants;

public class UrlUtils {

	public static String buildUrlForAction(String action){
		return AppConstants.APP_NAME + (!StringUtils.isZeroLength(action) ? "?action=" + action : "");
	}
		
}
