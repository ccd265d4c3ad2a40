/*
 * Saves the LF info being edited by binding request parameters onto the session's LFInfoBinder, or
 * onto a fresh one wrapping an empty LFInfo. If validation fails, it returns input with the
 * binder's errors. Otherwise it saves the entry, adds a confirmation alert naming its description,
 * sets act=close and removes the binder from the session.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.LFInfoBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.Util;

public class SaveLFInfoAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(SaveLFInfoAction.class);

	
	
	
	public String execute() throws Exception {
		
			LFInfoBinder binder = (LFInfoBinder)request.getSession().getAttribute("LFInfoBean");
			if (binder == null){
				binder = new LFInfoBinder(new LFInfo());
			}
			binder.bind(request);
			
			LFInfo entry = (LFInfo)binder.getBean();
			
			//verifica bean-ul dupa bind
			if (binder.isBeanWithErrors()){
				request.setAttribute("mesgErr", binder.getErrors());
				LOG.debug("Eroare binder incident:" + binder.toString()); 
				// On this path the LFInfoBean session attribute is not touched, and nothing is
				// saved.
				return "input"; 
			}
			
			LOG.debug("entry=" + entry);
			
			entry.isNew();
			
			LFInfoAccessDB.save(entry);
			
			Util.addAlertMessage(request,MessageManager.getMessage("LFInfo.msg.saveOK",new Object[]{entry.getDescriereLF()}));
			request.setAttribute("act","close");
			
			//sterge bean-ul din sesiune
			request.getSession().removeAttribute("LFInfoBean");
			
			return "success";
	}

}
