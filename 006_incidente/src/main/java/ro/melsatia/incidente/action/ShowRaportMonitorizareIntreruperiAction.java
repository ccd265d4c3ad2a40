/*
 * Prepares the interruption monitoring report. For a power user it sets the request flag
 * "pw.edt.rc", which lets the page offer editing of RC values.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.UserUtils;

public class ShowRaportMonitorizareIntreruperiAction extends AbstractMigrationAction
{

	protected void actionPerformed() throws ActionException{
		// power user - jsp-ul permite editarea rc
		if ( UserUtils.isPowerUser( getUser() ) )
			request.setAttribute("pw.edt.rc", Boolean.TRUE);
	}
}
