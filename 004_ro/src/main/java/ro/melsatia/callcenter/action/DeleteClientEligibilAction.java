/*
 * Deletes a client record picked by the "id" request parameter and reports the outcome through an
 * alert message. The record is loaded before deletion so that its name is still available for the
 * action log and the confirmation text once the row is gone.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class DeleteClientEligibilAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(DeleteClientEligibilAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"));

		ClientEligibil client = ClientEligibilAccessDB.getByCod(id);
		// The lookup must come before the delete, because the name passed to the log and the
		// message is read from the loaded object. An unknown id only produces the not-found alert,
		// and SUCCESS is returned either way.
		if (client != null) {
			ClientEligibilAccessDB.delete(id);

			ActionLogger.LogClientEligibil(ActionLogger.ACTION_DELETE, getUser().getUsername(), client.getNume());

			Util.addAlertMessage(request, MessageManager.getMessage("clientEligibil.msg.deletedOK", new Object[] { client.getNume() }));
		} else {
			Util.addAlertMessage(request, MessageManager.getMessage("clientEligibil.msg.notFound"));
		}

		return SUCCESS;
	}
}
