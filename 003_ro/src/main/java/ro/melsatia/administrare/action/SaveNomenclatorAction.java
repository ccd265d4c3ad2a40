/*
 * Binds the request onto a new Nomenclator. When validation fails, it returns input with the
 * errors and with the binder as binderNom. Otherwise it saves the record and adds a success action
 * message naming its description.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.binder.NomenclatorBinder;

public class SaveNomenclatorAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger(SaveNomenclatorAction.class);

	
	
	
	public String execute() throws Exception {
		
		NomenclatorBinder binder = new NomenclatorBinder(new Nomenclator());
		
		binder.bind(request);
		
		LOG.debug("SAVE NOMENCLATOR ACTION:");
		
		//Bean-ul contine erori
		if (binder.isBeanWithErrors()){
			request.setAttribute("mesgErr", binder.getErrors());
			// Exposes the binder, holding the values just bound, under binderNom for the input
			// result.
			request.setAttribute("binderNom", binder);
			LOG.debug("Eroare binder:" + binder.toString()); 
			return "input"; 
		}
		
		Nomenclator nom = binder.getBean();
		LOG.debug("NOMENCLATOR=" + nom);
		NomAccessDB.saveNom(nom);
		
		addActionMessage(getText("nomen.msg.saveOK",new Object[]{nom.getDescriere()}));
		
		return "success";
	}

}
