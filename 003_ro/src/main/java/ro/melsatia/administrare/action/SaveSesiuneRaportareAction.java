/*
 * Validates and saves a reporting session. The request is bound onto a new SesiuneRaportare, and
 * both binding errors and a year already held by another record return input. After saving, it
 * logs an insert or edit event with the current user and year, and adds a saved action message.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.SesiuneRaportareBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.SesiuneRaportare;

public class SaveSesiuneRaportareAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(SaveSesiuneRaportareAction.class);

	
	
	
	public String execute() throws Exception {
		
		
		
		SesiuneRaportareBinder binder =  new SesiuneRaportareBinder(new SesiuneRaportare()); 
		
		binder.bind(request);
		
		
		
		if (binder.isBeanWithErrors()){
			request.setAttribute("mesgErr", binder.getErrors());
			request.setAttribute("sesiuneRaportareBean", binder);
			LOG.debug("Eroare binder Sesiune Raportare:" + binder.toString()); 
			return "input"; 
		}

		SesiuneRaportare sesiuneRaportare = (SesiuneRaportare)binder.getBean();
		
		SesiuneRaportare sesiuneRaportareExistenta;
		try {
			// The lookup is passed the entered year, and any other record found sends the user back to
			// the input view with an error.
			sesiuneRaportareExistenta = SesiuneRaportareAccessDB.get(sesiuneRaportare.getAn());
			// A hit with the same id is the record being edited, so keeping its own year passes;
			// for example, editing id 5 and finding id 5 is allowed, while finding id 7 is
			// rejected.
			if(sesiuneRaportareExistenta != null && sesiuneRaportareExistenta.getId() != sesiuneRaportare.getId()){
				String[] errors = new String[1];
				errors[0] = "Anul introdus deja exista in baza de date";
				
				request.setAttribute("mesgErr", errors);
				LOG.debug("Eroare unique constraint Sesiune Raportare An existent:" + binder.toString()); 
				return "input"; 
			}
		} catch (DatabaseException e) {
			// The exception is rethrown after printing, so a failed lookup aborts the save.
			e.printStackTrace();
			throw e;
		}
		
		
		LOG.debug("sesiuneRaportare=" + binder);
		// The binder is set under sesiuneRaportareBean on success as well as on binding errors.
		request.setAttribute("sesiuneRaportareBean", binder);
		
		// Read before the save call, so -1 as submitted selects the insert log entry and any other
		// id selects the edit entry.
		boolean isNew = sesiuneRaportare.getId() == -1;
		SesiuneRaportareAccessDB.save(sesiuneRaportare);
		
		// tipul evenimentului: 333 = sesiune noua, 222 = sesiune modificata
		if( isNew){
			ActionLogger.LogSesiuneRaportare(System.currentTimeMillis(), ActionLogger.ACTION_INSERT, getUser().getUsername(), sesiuneRaportare.getAn());
		} else {
			ActionLogger.LogSesiuneRaportare(System.currentTimeMillis(), ActionLogger.ACTION_EDIT, getUser().getUsername(), sesiuneRaportare.getAn());
		}
		
		addActionMessage(getText("sr.msg.saved",new Object[]{sesiuneRaportare.getAn()}));
		return "success";
	}
}
