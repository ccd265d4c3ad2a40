/*
 * Detaches the complaint named by "id" and logs the removal. It then returns a result that leads
 * back to the list of the object the complaint was attached to, chosen by the complaint's object
 * type.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;

public class ScoateReclamatieAction extends AbstractAction {
    private static final Logger LOG = Logger.getLogger(ScoateReclamatieAction.class);
	public String execute() throws Exception {
        long id = ObjectUtils.getLongValue(request.getParameter("id"));
        Reclamatie reclamatie = ReclamatieAccessDB.getById(id);
        if (reclamatie == null) {
            // An unknown id fails with IllegalArgumentException before anything is changed.
            throw new IllegalArgumentException("Nu exista reclamatie cu id " + id);
        }
        // Object types map to results as follows: 2 to show-deranjamente, 3 to show-incidente, 1
        // to show-lucrari and 11 to show-lucrari2.
        ReclamatieAccessDB.scoateReclamatie(reclamatie);
        ActionLogger.LogReclamatie(ActionLogger.ACTION_SCOS_RECLAMATIE, getUser().getUsername(), reclamatie.getNiceNumarReclamatie());
        //revenim la lista obiectului de la care a fost scoasa reclamatia
		if (reclamatie.getObjectType() == 2L) {
            return "show-deranjamente";
        }
        if (reclamatie.getObjectType() == 3L) {
            return "show-incidente";
        }
        if (reclamatie.getObjectType() == 1L) {
            return "show-lucrari";
        }
        if (reclamatie.getObjectType() == 11L) {
            return "show-lucrari2";
        }
        // Any other type throws only after the detach and log calls have already run.
        throw new IllegalStateException("Nu s-a putut identifica tipul de obiect la care este atasata reclamatia");
	}
}
