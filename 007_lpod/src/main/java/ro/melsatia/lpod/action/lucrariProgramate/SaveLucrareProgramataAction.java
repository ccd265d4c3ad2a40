/*
 * Saves the lucrare edited through the session binder. It binds the form onto the bean, then
 * checks binder errors and the reporting session. A new record is checked for a duplicate number
 * in its filiala and given the next free number. The action then sets the audit fields, saves,
 * logs the action and clears the edit state from the session. Every validation failure returns
 * "input" and keeps the binder, so the form is shown again with its errors.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.lpod.LpodSessionUtils;

public class SaveLucrareProgramataAction  extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(SaveLucrareProgramataAction.class);

	public synchronized String  execute() throws Exception {
		// Needs the binder that EditLucrareProgramataAction stored in the session.
		LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
		binder.bind(getRequest());
		LucrareProgramata lucrareProgramata = (LucrareProgramata) binder.getBean();
		if(binder.isBeanWithErrors()) {
			request.setAttribute("mesgErr", binder.getErrors());
			LOG.debug("Eroare binder lucrare:" + binder.toString());			
			return "input";
		}
		LOG.debug("lucrare=" + binder);
		// The session check needs a start date. Its failure is added to the binder, so the error
		// check below catches it together with any other binder errors.
		if(lucrareProgramata.getDataProgramataStart() != null) {
			if(!EditLucrareProgramataAction.hasRightEditConformSesiune(getUser(), lucrareProgramata)) {
				binder.addBindError("DATA_PROGRAMARE_START", request, "Sesiune " + lucrareProgramata.getAnProducere() + " este inchisa pentru adaugari/modificari de date");
			}
		}
		
		if(binder.isBeanWithErrors()) {
			request.setAttribute("mesgErr", binder.getErrors());
			LOG.debug("Eroare binder lucrare:" + binder.toString());			
			return "input";
		}
		
		//daca e insert, verifica daca numarul exista in filiala
		boolean isNew = lucrareProgramata.getId() == -1;
		// An id of -1 marks an insert. If the bound number is already used in the same filiala,
		// the user goes back to the form with a message.
		if(isNew) {
			LucrareProgramata existent = LucrareProgramataAccessDB.getByNumar(lucrareProgramata.getNumar(), lucrareProgramata.getFilialaId());
			if(existent != null) {
				LOG.debug("EXISTA LUCRARE CU NUMARUL " + lucrareProgramata.getNumar() + " IN FILIALA " + lucrareProgramata.getFilialaId());
				addActionMessage(getText("lucrare.msg.alreadyExists", new Object[] {
						lucrareProgramata.getNumar(), 
						LpodSessionUtils.getFiliala(request.getSession()).getName()}));
				return "input";
			}
			//seteaza nr lucrarii programate in filiala
			long filialaId = LpodSessionUtils.getFilialaId(request.getSession());
			// The bound number is replaced by the next number for the session filiala.
			long numarLucrareProgramata = LucrareProgramataAccessDB.getNextNumberByFilialaId(filialaId);
			LOG.debug("Setting numar lucrare programata " + numarLucrareProgramata);
			lucrareProgramata.setNumar(numarLucrareProgramata);
		}
		//set fields
		if(isNew) {
			// Inserts record who created the record and when; edits record who changed it and
			// when.
			lucrareProgramata.setUserInsert(getUser().getUsername());
			lucrareProgramata.setDataInsert(new Timestamp(System.currentTimeMillis()));
		}
		else {
			lucrareProgramata.setUserUpdate(getUser().getUsername());
			lucrareProgramata.setDataUpdate(new Timestamp(System.currentTimeMillis()));
		}
		//save
		LucrareProgramataAccessDB.saveLucrare(lucrareProgramata);
		
		// log action
	 	if(isNew)
			ActionLoggerLPD.logLucrare("INSERT", getUser().getUsername(), lucrareProgramata.getSucursalaId(), 
					lucrareProgramata.getId(), lucrareProgramata.getNumar());
		else
			ActionLoggerLPD.logLucrare("EDIT", getUser().getUsername(), lucrareProgramata.getSucursalaId(), 
					lucrareProgramata.getId(), lucrareProgramata.getNumar());
		
	 	// The edit state is cleared so the next edit starts from EditLucrareProgramataAction
	 	// again.
	 	request.getSession().removeAttribute("lpod.lucrare");
	 	request.getSession().removeAttribute("lucrareBean");

	 	addActionMessage(getText("lucrare.msg.saved", new Object[] {lucrareProgramata.getNumar()}));
	 	
        return "success";
	}
}
