/*
 * Saves the deranjament form. It binds the posted fields into the DeranjamentBinder that
 * EditDeranjamentAction left in the session. It then checks two things in turn: binding errors,
 * and whether the reporting session for the creation date is still open. Either failure sends the
 * form back to "add" or "edit" with the errors. A record with a resolution date is marked
 * REZOLVAT. Each save is logged and written through DeranjamentAccessDB. New records end with
 * SUCCESS, while edited records return to "edit" with the binder.
 */
package ro.melsatia.callcenter.action.deranjamente;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.binder.DeranjamentBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.types.Deranjament;

public class SaveDeranjamentAction extends AbstractAction {
	
	private static final Logger LOG = Logger.getLogger(SaveDeranjamentAction.class);
	
	public String execute() throws Exception {
		// The binder must already be in the session, so EditDeranjamentAction has to run before
		// this action.
		DeranjamentBinder binder = (DeranjamentBinder) request.getSession().getAttribute( "deranjament_bean" ); 
		binder.bind( request );
		Deranjament deranjament = (Deranjament) binder.getBean();
		
		// Id -1 marks a record that has not been inserted yet, and the flag tells the save call
		// whether to insert.
		boolean isNew = deranjament.getId() == -1;
		deranjament.setNew( isNew );
		
		// The first check covers only parse and validation errors from binding.
		if ( binder.isBeanWithErrors() ) {
			request.setAttribute("mesgErr", binder.getErrors());  
			request.setAttribute( "deranjament_bean", binder );
			LOG.debug("Eroare binder deranjament:" + binder.toString());
			return isNew ? "add" : "edit";
		}
		
		LOG.debug("deranjament=" + binder );
		
		// The session rule is checked only when a creation date is known. A closed session adds an
		// error to the DATA_CREARE field, which the second check then reports.
		if ( deranjament.getDataCreareDeranjament() != null ) {
			//exista deranjament, e in sesiune ?
			if ( ! EditDeranjamentAction.hasRightEditDeranjamentConformSesiune(getUser(), deranjament) ) {
				binder.addBindError("DATA_CREARE", request, "Sesiune " + deranjament.getAnProducere() + " este inchisa pentru adaugari/modificari de date" );
			}	
		}
		
		if ( binder.isBeanWithErrors() ) {
			request.setAttribute("mesgErr", binder.getErrors()); 
			request.setAttribute( "deranjament_bean", binder );
			LOG.debug("Eroare binder deranjament:" + binder.toString());
			return isNew ? "add" : "edit";
		}
		
		// set status to closed if data rezolvare is set
		if ( deranjament.getDataRezolvare() != null ) {
			deranjament.setStatus( Deranjament.REZOLVAT );
		}
		
		if ( request.getParameter("refreshParent") != null ) {
			addActionMessage(getText("deranjament.msg.saved", new Object[]{ deranjament.getNumar() }));
		}
		
		// For a new record the log entry is written before the insert, and the user is stamped as
		// inserter.
		if ( isNew ) {
			ActionLogger.LogDeranjament(ActionLogger.ACTION_INSERT, getUser().getUsername(), deranjament.getSucursalaId(), deranjament.getNumar());
			deranjament.setUserInsert( getUser().getUsername() );
			DeranjamentAccessDB.saveDeranjament( deranjament );
			return SUCCESS;
		}
		ActionLogger.LogDeranjament(ActionLogger.ACTION_EDIT, getUser().getUsername(), deranjament.getSucursalaId(), deranjament.getNumar());
		// Edits record the current user as updater instead.
		deranjament.setUserUpdate( getUser().getUsername() );
		
		DeranjamentAccessDB.saveDeranjament( deranjament );

		// Tells the edit view to refresh the opener page after saving.
		if ( request.getParameter("refreshParent") != null ) {
			request.setAttribute("refreshParent", "true");
		}
		
		request.setAttribute( "deranjament_bean", binder );
		return "edit";
	}
	
}
