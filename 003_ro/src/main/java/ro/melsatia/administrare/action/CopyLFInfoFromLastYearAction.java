/*
 * Fills the LF info entry being edited with the values of the same LF's record from the previous
 * year. That entry is held by the LFInfoBinder stored in the session under LFInfoBean.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.LFInfoBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.types.LFInfo;

public class CopyLFInfoFromLastYearAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(SaveLFInfoAction.class);

	
	
	
	public String execute() throws Exception {
		
			LFInfoBinder binder = (LFInfoBinder)request.getSession().getAttribute("LFInfoBean");
			// Without a binder in the session there is nothing to fill, so act=close is set and
			// success returned.
			if (binder == null) {
				request.setAttribute("act","close");
				return "success";
			}
			LFInfo entry = (LFInfo)binder.getBean();
			LOG.debug("entry=" + entry);
			
			LFInfo lastYearEntry = LFInfoAccessDB.getEntryByCodSapLF(entry.getCodCE(), entry.getCodSapLF(), entry.getAn() - 1);
			// A missing previous-year record is raised as a RuntimeException rather than reported
			// as a message.
			if (lastYearEntry==null){
				throw new RuntimeException("Nu exista intrarea in baza de date din anul precedent pentru (" + entry.getCodCE() + ", " + entry.getCodSapLF() + ", " + entry.getAn());
			}
			// Changes the session-held bean in place; nothing is saved to the database here.
			entry.populateFromEntry(lastYearEntry);
			
			return "success";
	}

}
