/*
 * Deletes one deranjament by request id. It refuses when no record exists or when reclamatii are
 * still attached to it. On success it writes an action log entry and a confirmation message.
 */
package ro.melsatia.callcenter.action.deranjamente;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteDeranjamentAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(DeleteDeranjamentAction.class);
	
	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue( request.getParameter("id") );
		
		Deranjament d = DeranjamentAccessDB.getById(id);
		// A missing record gives a message and the INPUT result, so no delete is tried.
		if ( d == null ) {
			addActionMessage( getText("deranjament.msg.notFound") );
			return INPUT;
		}
		
		LOG.debug("Stergere deranjament cu id " + id );
		// A record that still has reclamatii attached is not deleted.
		if ( d.getCountReclamatii() > 0 ) {
			addActionMessage( getText("deranjament.msg.hasAttachementsCantBeDeleted") );
			return INPUT;
		}
		DeranjamentAccessDB.deleteDeranjament( id );
		// Sucursala and number are read from the object loaded before the delete, so they are
		// still available for the log.
		ActionLogger.LogDeranjament(ActionLogger.ACTION_DELETE, getUser().getUsername(), d.getSucursalaId(), d.getNumar());
		addActionMessage( getText("deranjament.msg.deleted", new Object[]{ d.getNumar() }) );		
		return SUCCESS;	
	}
	
}
