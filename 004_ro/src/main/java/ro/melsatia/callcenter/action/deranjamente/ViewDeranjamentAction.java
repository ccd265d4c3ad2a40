/*
 * Loads one deranjament by request id and puts it on the request for display. A missing id is
 * looked up as -1.
 */
package ro.melsatia.callcenter.action.deranjamente;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.utils.ObjectUtils;

public class ViewDeranjamentAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(ViewDeranjamentAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue( request.getParameter("id"), -1 );
		Deranjament deranjament = DeranjamentAccessDB.getById( id );
		// A missing record throws IllegalArgumentException instead of adding an action message.
		if ( deranjament == null ) {	
			throw new IllegalArgumentException("Nu exista deranjament cu id " + id); 
		}
		request.setAttribute("deranjament", deranjament);	
		return SUCCESS;
	}
	
}
