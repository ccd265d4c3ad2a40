/*
 * Stores the installations selected in the browse controller into the LucrareProgramata held by
 * the session binder "lucrareBean". It then recomputes the undelivered energy and affected-user
 * counts for the parent outage duration taken from the browse data. The energy and total are
 * zeroed before the calculation, so a failure leaves zeros rather than old figures. The
 * DatabaseException becomes an ActionException, and the browse state is then not cleaned.
 */
package ro.melsatia.lpod.action.browse.instalatii;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.TotalConsumatori;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.LucrareProgramataUtils;

public class SaveInstalatiiAfectateToLucrareProgramataAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(SaveInstalatiiAfectateToLucrareProgramataAction.class);

    protected void actionPerformed() throws ActionException {

    	List edited = BrowseController.getListaInstalatiiSelectate(request.getSession());
        BrowseData data = BrowseController.getBrowseData(request.getSession());

        LucrareProgramataBinder binder = (LucrareProgramataBinder) request.getSession().getAttribute("lucrareBean");
        LucrareProgramata lucrareProgramata = (LucrareProgramata) binder.getBean();

        // The list is copied so that the work does not share the browse controller's list. It is
        // stored before the calculation, so on failure the new installations stay while the totals
        // remain zero.
        lucrareProgramata.setInstalatiiAfectate(new LinkedList(edited));
        LOG.debug("Saved " + lucrareProgramata.getInstalatiiAfectate().size() + " item(s) in bean ");

        lucrareProgramata.setTotalUtilizatoriAfectati(0);
        lucrareProgramata.setEnergieNelivrata(0);
        // Duration in minutes: for example, 2 hours and 15 minutes gives 15 + 2*60 = 135.
        long durataIntrerupereParent = data.getDurataParentMinute() + data.getDurataParentOre()*60;
        try {
			TotalConsumatori totalConsumatori = LucrareProgramataUtils
					.calculEnergieAndNumarConsumatori(lucrareProgramata.getInstalatiiAfectate(), durataIntrerupereParent);
	        // Only the energy, the total and the IT, MT and JT counts are copied here; the event
	        // save also copies the Casnici, Mari and Mici counts and Pi.
	        lucrareProgramata.setEnergieNelivrata(totalConsumatori.getEnergieNelivrata());
	        lucrareProgramata.setUtilizatoriIT(totalConsumatori.getNumarConsumatoriIT());
	        lucrareProgramata.setUtilizatoriMT(totalConsumatori.getNumarConsumatoriMT());
	        lucrareProgramata.setUtilizatoriJT(totalConsumatori.getNumarConsumatoriJT());
	        lucrareProgramata.setTotalUtilizatoriAfectati(totalConsumatori.getTotalConsumatori());
		} catch (DatabaseException e) {
    		LOG.debug("ERROARE LA CALCUL Energie Nelivrata : ",e);
    		throw new ActionException(e, "ERROARE LA CALCUL Energie Nelivrata");
		}

        BrowseController.clean(request.getSession());
	}
}
