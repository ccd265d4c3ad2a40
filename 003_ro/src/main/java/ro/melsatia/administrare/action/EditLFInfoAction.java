/*
 * Prepares an LF info entry for editing. It looks up the LF by the COD_SAP_LF parameter and loads
 * its entry for the requested year, or builds a new one. The entry is stored, wrapped in an
 * LFInfoBinder, in the session under LFInfoBean, where the save, copy and delete actions read it.
 * An unknown LF or a database error sets act=close instead.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.LFInfoBinder;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class EditLFInfoAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(EditLFInfoAction.class);

	
	
	
	protected void actionPerformed() throws ActionException {
			
			String codSapLF  = request.getParameter("COD_SAP_LF");
			// When AN yields no value, the current year from Util is used.
			int an          = ObjectUtils.getIntValue(request.getParameter("AN"),Util.getCurrentYear());
			
			try {

				LFInfo entry = null;
				
				DataObj lf = DataDB.getLFByCodSAP(codSapLF);
				if (lf!=null){
					entry = LFInfoAccessDB.getEntryByCodSapLF(lf.getCodCE(), lf.getCod(), an);
					// A new entry exists only in memory and in the session; it reaches the
					// database only when SaveLFInfoAction saves it.
					if (entry==null){
						//creeaza noua intrare
						entry = new LFInfo();
						entry.setCodCE(lf.getCodCE());
						entry.setCodSapLF(codSapLF);
						entry.setDescriereLF(lf.getNume());
						entry.setAn(an);
					}
					
					
					
					//pune bean-ul lf info in sesiune
					request.getSession().setAttribute("LFInfoBean", new LFInfoBinder(entry));
				} else {
					request.setAttribute("act", "close");
					
				}
			} catch (DatabaseException de){
				// The session attribute is left as it was on this path, so any binder from an
				// earlier edit stays in place.
				request.setAttribute("act", "close");
				LOG.warn("Eroare Editare LF Info",de);
				Util.addAlertMessage(request,MessageManager.getMessage("LFInfo.msg.editError",new Object[]{de.getMessage()}));
			}

			

	}

}
