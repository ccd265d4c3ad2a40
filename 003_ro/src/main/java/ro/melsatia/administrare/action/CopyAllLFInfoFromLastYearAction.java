/*
 * Copies last year's LF info for one category, given by the idCE request parameter, and reports
 * the outcome to the user as an alert message. Success and database errors each produce their own
 * message.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class CopyAllLFInfoFromLastYearAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveLFInfoAction.class);

	
	
	
	protected void actionPerformed() throws ActionException {
		
			long idCE  = ObjectUtils.getLongValue(request.getParameter("idCE"), -1);
			// When idCE comes back as the -1 default, nothing is copied and no message is shown.
			if (idCE==-1){
				return;
			}
			
			try {
				Category ce = CategoryAccessDB.getById(idCE);
				// An unknown category id also ends without any copy or message.
				if (ce!=null){
					//muta anul precedent
					LFInfoAccessDB.copyLfInfoFromLastYear(ce.getCodSap(), Util.getCurrentYear() - 1);
					Util.addAlertMessage(request,MessageManager.getMessage("LFInfo.msg.copyOK"));
				}
			}catch (DatabaseException de ){
				LOG.warn("DB ERROR Copiere LF Info",de);
				Util.addAlertMessage(request,MessageManager.getMessage("LFInfo.msg.copyError",new Object[]{de.getMessage()}));
			}
	}

}
