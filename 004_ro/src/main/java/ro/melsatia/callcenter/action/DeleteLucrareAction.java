/*
 * Deletes a work record picked by the "id" request parameter, logs the deletion under the current
 * user's name with the record's branch id, and confirms it with an action message.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteLucrareAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(DeleteLucrareAction.class);

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"));

		Lucrare l = LucrareAccessDB.getById(id);
		// An unknown id returns early with "not-found" instead of SUCCESS, so no delete and no log
		// entry happen.
		if (l == null) {
			addActionMessage(getText("lucrare.msg.notFound", new Object[] {}));
			return "not-found";
		}
		LucrareAccessDB.delete(id);

		ActionLogger.LogLucrareProgramata(ActionLogger.ACTION_DELETE, getUser().getUsername(), l.getSucursalaId(), l.getId());

		addActionMessage(getText("lucrare.msg.deleted", new Object[] { l.getId() }));

		return SUCCESS;
	}
}
