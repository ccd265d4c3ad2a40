/*
 * Binds the request onto a new VolumInstalatii and saves it through VolumInstalatiiAccessDB.
 * Binding errors are put on the request as mesgErr, with the binder as binderNom, and the method
 * returns without saving. A database failure is logged and rethrown as a RuntimeException.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.VolumInstalatiiBinder;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.VolumInstalatiiAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.Message;
import ro.melsatia.common.types.VolumInstalatii;

public class SaveVolumInstalatiiAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveVolumInstalatiiAction.class);

	
	
	
	protected void actionPerformed() throws ActionException {
		
		VolumInstalatiiBinder binder = new VolumInstalatiiBinder(new VolumInstalatii());
		new Message();
		
		
		binder.bind(request);
		
		LOG.debug("SAVE volumInstalatii ACTION:");
		
		//Bean-ul contine erori
		if (binder.isBeanWithErrors()){
			request.setAttribute("mesgErr", binder.getErrors());
			request.setAttribute("binderNom", binder);
			LOG.debug("Eroare binder volumInstalatii:" + binder.toString()); 
			// Returning here skips the save; because the method returns no result, the request
			// attributes are the only trace of the failure it leaves.
			return; 
		}
		
		VolumInstalatii entry = (VolumInstalatii)binder.getBean();
		LOG.debug("ENTRY=" + entry);
		
		try {
			VolumInstalatiiAccessDB.save(entry);
		} catch (DatabaseException de ){
			LOG.error("Eroare salvare volum instalatii",de);
			// Wrapping keeps the DatabaseException as the cause.
			throw new RuntimeException("Eroare salvare volum instalatii", de);
		}
	}

}
