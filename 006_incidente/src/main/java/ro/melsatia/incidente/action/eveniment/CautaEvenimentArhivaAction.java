/*
 * Applies an order-number search to the archived events list. It reuses the event filter stored in
 * the session, or creates a new one if there is none. It sets the order number from the request
 * and resets the pagination data kept under "evenimenteArhiva". Finally it stores the filter back
 * in the session.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.FiltruEvenimente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class CautaEvenimentArhivaAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(CautaEvenimentArhivaAction.class);

    protected void actionPerformed() throws ActionException
    {
        FiltruEvenimente filtruCautare = IncidenteSessionUtils.getFiltruEvenimente(request.getSession());
        if(filtruCautare==null)
            filtruCautare = new FiltruEvenimente();

        filtruCautare.setNumarComanda(ObjectUtils.getStringValue(request.getParameter("numarComanda")));

        IncidenteSessionUtils.resetPaginationData(request.getSession(), "evenimenteArhiva");
        // Storing the filter back is what saves a newly created filter for later requests.
        IncidenteSessionUtils.setFiltruEvenimente(request.getSession(), filtruCautare);
    }
}
