/*
 * Writes the installations chosen in the browse session back into the incident held under
 * "incidentBean" and recomputes the incident's impact totals. The selected list is copied into a
 * new LinkedList. Undelivered energy and the consumer count are then zeroed. IncidentUtils
 * recomputes them, together with the IT/MT/JT user counts, from the copied list and the parent
 * outage duration. The browse session state is cleared only at the end, so the selection and
 * BrowseData must be read before that.
 */
package ro.melsatia.incidente.action.browse.instalatii;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.TotalConsumatori;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.incidente.obj.binder.IncidentBinder;
import ro.melsatia.incidente.obj.util.IncidentUtils;

public class SaveInstalatiiAfectateToIncidentAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(SaveInstalatiiAfectateToIncidentAction.class);

	protected void actionPerformed() throws ActionException
	{
		List edited = BrowseController.getListaInstalatiiSelectate(request.getSession());
		BrowseData data = BrowseController.getBrowseData(request.getSession());

		IncidentBinder binder = (IncidentBinder)request.getSession().getAttribute("incidentBean");
		Incident incident = (Incident) binder.getBean();
		incident.setInstalatiiAfectate(new LinkedList(edited));
		LOG.debug("Saved " + incident.getInstalatiiAfectate().size() + " item(s) in bean ");

        // These two values are zeroed first, so if the calculation throws they are left at zero
        // rather than holding the previous totals.
        incident.setNrConsumatoriAfectati(0L);
        incident.setEnergieNelivrata(0.0);
        TotalConsumatori totalConsumatori = null;
        // Worked example: a parent duration of 2 h 15 min is passed as 2*60 + 15 = 135.
        try
        {
            // duration passed in minutes
            totalConsumatori = IncidentUtils.calculEnergieAndNumarConsumatori(incident.getInstalatiiAfectate(),data.getDurataParentOre()*60 + data.getDurataParentMinute());
            incident.setEnergieNelivrata(totalConsumatori.getEnergieNelivrata());
            incident.setUtilizatori_IT(totalConsumatori.getNumarConsumatoriIT());
            incident.setUtilizatori_MT(totalConsumatori.getNumarConsumatoriMT());
            incident.setUtilizatori_JT(totalConsumatori.getNumarConsumatoriJT());

            incident.setNrConsumatoriAfectati(totalConsumatori.getTotalConsumatori());
        } catch (DatabaseException e)
        {
            LOG.error("eroare calcul total consumatori",e);
            // Throwing here skips BrowseController.clean, so the browse selection stays in the
            // session after a failed calculation.
            throw new ActionException(e, "eroare calcul total consumatori");
        }

		BrowseController.clean(request.getSession());
	}
}
