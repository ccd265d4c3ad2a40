/*
 * Toggles the open flag of one reporting session, chosen by the id request parameter, and records
 * who changed it and when.
 */
package ro.melsatia.administrare.action;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class ChangeStatusSesiuneAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(ChangeStatusSesiuneAction.class);

	

	
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue(request.getParameter("id"));
		SesiuneRaportare item = SesiuneRaportareAccessDB.get(id);
		if (item==null){
			// A missing record only adds an alert message; the action still returns success.
			Util.addAlertMessage(request,"Nu exista intrare cu id " + id);
		} else {
			// Flips the current state, so an open session becomes closed and a closed one becomes
			// open; the update user and timestamp are set before the save.
			item.setDeschisa(!item.isDeschisa());
			item.setUserUpdate(getUser().getUsername());
			item.setDataUpdate(new Timestamp(System.currentTimeMillis()));
			SesiuneRaportareAccessDB.save(item);
		}
		return "success";
	}

}
