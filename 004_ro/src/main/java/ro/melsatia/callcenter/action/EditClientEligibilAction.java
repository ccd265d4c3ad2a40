/*
 * Prepares the client edit form by storing a ClientEligibilBinder in the session under
 * "clientEligibil_bean". An id of -1 gives a blank client for creation, and any other id loads the
 * stored client together with its consumption places.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.binder.ClientEligibilBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

public class EditClientEligibilAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(EditClientEligibilAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);

		ClientEligibil client = null;
		if (id == -1) {
			client = new ClientEligibil();
		} else {
			client = ClientEligibilAccessDB.getByCod(id);
			if (client != null) {
				client.setLocuriConsum(ClientEligibilAccessDB.getLocuriConsum(client.getId()));
			}
		}

		// Only the lookup branch can leave client null, and then "not-found" is returned without
		// touching the session.
		if (client == null) {
			return "not-found";
		}

		ClientEligibilBinder binder = new ClientEligibilBinder(client);
		request.getSession().setAttribute("clientEligibil_bean", binder);

		return SUCCESS;
	}

}
