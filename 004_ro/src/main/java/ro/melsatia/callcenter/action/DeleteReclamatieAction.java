/*
 * Deletes a complaint record by the "id" request parameter through the actionPerformed hook. On
 * success it sets the "ACT" request attribute; on a database error it logs a warning and shows an
 * alert carrying the error text.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class DeleteReclamatieAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(DeleteReclamatieAction.class);

	@Override
	protected void actionPerformed() throws ActionException {
		long id = ObjectUtils.getLongValue(request.getParameter("id"));

		try {
			ReclamatieAccessDB.delete(id);
			request.setAttribute("ACT", "ceva");
		}
		catch (DatabaseException de) {
			LOG.warn("Eroare delete reclamatie", de);
			Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.retransmitError", new Object[] { de.getMessage() }));
		}
	}
}
