/*
 * Copies the installations selected in the browse controller into the EvenimentDispecer held by
 * the session binder "evenimentBinder". It then fills the event's consumer counts and Pi from
 * LucrareProgramataUtils.calculEnergieAndNumarConsumatori. The browse session state is cleaned
 * only on success. A DatabaseException is logged and rethrown as an ActionException, leaving the
 * browse state in place.
 */
package ro.melsatia.lpod.action.browse.instalatii;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.TotalConsumatori;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.LucrareProgramataUtils;

public class SaveInstalatiiAfectateToEvenimetDispecerAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(SaveInstalatiiAfectateToEvenimetDispecerAction.class);

	protected void actionPerformed() throws ActionException {

        List edited = BrowseController.getListaInstalatiiSelectate(request.getSession());
        BrowseController.getBrowseData(request.getSession());

        EvenimentDispecerBinder binder = (EvenimentDispecerBinder) request.getSession().getAttribute("evenimentBinder");
        EvenimentDispecer evenimentDispecer = (EvenimentDispecer) binder.getBean();

        // A new LinkedList is made so that the event does not share the browse controller's list.
        // It is stored only after the totals are computed, so on a database error the event keeps
        // its previous installations.
        List instalatiiAfectate = new LinkedList(edited);

        try {
        	TotalConsumatori totalConsumatori = LucrareProgramataUtils
					.calculEnergieAndNumarConsumatori(instalatiiAfectate, 0);
        	evenimentDispecer.setInstalatiiAfectate(instalatiiAfectate);
	        // A null result still leaves the new installation list on the event, but its previous
	        // counts and Pi remain unchanged.
	        if (totalConsumatori != null) {
		        evenimentDispecer.setConsumatoriIntrerupti(totalConsumatori.getTotalConsumatori());
		        evenimentDispecer.setUtilizatoriIT(totalConsumatori.getNumarConsumatoriIT());
		        evenimentDispecer.setUtilizatoriMT(totalConsumatori.getNumarConsumatoriMT());
		        evenimentDispecer.setUtilizatoriJT(totalConsumatori.getNumarConsumatoriJT());
		        evenimentDispecer.setUtilizatoriCasnici(totalConsumatori.getNumarConsumatoriCasnici());
		        evenimentDispecer.setUtilizatoriMari(totalConsumatori.getNumarConsumatoriMari());
		        evenimentDispecer.setUtilizatoriMici(totalConsumatori.getNumarConsumatoriMici());
		        evenimentDispecer.setPi(AppConstants.format3(totalConsumatori.getPi()));
			}
        } catch (DatabaseException e) {
    		LOG.error("eroare calcul total consumatori", e);
    		throw new ActionException(e, "eroare calcul total consumatori");
        }
        BrowseController.clean(request.getSession());
	}
}
