/*
 * Retransmits several complaints at once. It reads every "reclamatieId" value plus a COD_CIR
 * target, passes all ids to ReclamatieAccessDB in one call, and reports either the number sent or
 * the database error as an alert.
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

public class RetransmitereMaiMulteReclamatiiAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(RetransmitereMaiMulteReclamatiiAction.class);

	@Override
	protected void actionPerformed() throws ActionException {
		String[] sIds = request.getParameterValues("reclamatieId");
		long codCir = ObjectUtils.getLongValue(request.getParameter("COD_CIR"), -1);
		// Nothing happens, not even a message, when no ids arrive or COD_CIR is not above zero.
		if (sIds != null && sIds.length > 0 && codCir > 0) {
			long[] idReclamatii = new long[sIds.length];
			for (int i = 0; i < sIds.length; ++i) {
				// Ids are converted in the order submitted; the success message counts submitted
				// ids, so three selected complaints give "3".
				long reclamatieId = ObjectUtils.getLongValue(sIds[i]);
				idReclamatii[i] = reclamatieId;
			}

			try {
				ReclamatieAccessDB.retransmiteReclamatii(idReclamatii, codCir);

				Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.retransmitedManyOK", new Object[] { String.valueOf(idReclamatii.length) }));
			} catch (DatabaseException de) {
				LOG.warn("Eroare Retransmitere reclamatii", de);
				Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.retransmitManyError", new Object[] { de.getMessage() }));
			}
		}
	}

}
