/*
 * Deletes the LF info entry held by the session's LFInfoBinder, keyed by its category code, LF
 * code and year. It then sets act=close and removes the binder from the session.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.LFInfoBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.Util;

public class DeleteLFInfoAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(SaveLFInfoAction.class);

	
	
	
	public String execute() throws Exception {
		
			LFInfoBinder binder = (LFInfoBinder)request.getSession().getAttribute("LFInfoBean");
			if (binder == null) {
				request.setAttribute("act","close");
				return "success";
			}
			LFInfo entry = (LFInfo)binder.getBean();
			LOG.debug("entry=" + entry);
			
			// The key comes entirely from the bean put in the session earlier, not from request
			// parameters.
			LFInfoAccessDB.delete(entry.getCodCE(), entry.getCodSapLF(), entry.getAn());
			Util.addAlertMessage(request,MessageManager.getMessage("LFInfo.msg.deleteOK"));
			request.setAttribute("act","close");
			// This marks a real deletion, unlike the early return above, which sets only
			// act=close.
			request.setAttribute("deleted", "true");
			//sterge bean-ul din sesiune
			request.getSession().removeAttribute("LFInfoBean");
			return "success";
	}

}
