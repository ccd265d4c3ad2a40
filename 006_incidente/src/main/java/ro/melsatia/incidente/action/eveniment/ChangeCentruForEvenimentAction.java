/*
 * Moves an event to the formation given by a SAP code. It requires both "codFormatie" and
 * "evenimentId" in the request. After the change it looks up the new formation and logs the
 * transfer from the centre stored in the session to that formation. It then sets the "close"
 * request attribute. Database errors are only logged.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class ChangeCentruForEvenimentAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(ChangeCentruForEvenimentAction.class);

    protected void actionPerformed() throws ActionException
    {
        String codFormatie = request.getParameter("codFormatie");
        long evenimentId = ObjectUtils.getLongValue(request.getParameter("evenimentId"),-1);
        // -1 is the fallback used when evenimentId is missing, so nothing happens unless both
        // parameters are present.
        if(codFormatie!=null && evenimentId!=-1)
            try
            {
                // The change is saved before the formation lookup. If no formation matches the
                // code, the change stays but no log entry is written and "close" is not set.
                EvenimentAccessDB.changeCentruForEveniment(evenimentId, codFormatie, getUser().getUsername());
                Category centruInitial = IncidenteSessionUtils.getCentru(request.getSession());
                Category formatieNoua = CategoryAccessDB.getFormatieByCodSAP(codFormatie);
                if(formatieNoua!=null)
                {
                    ActionLogger.LogEveniment(System.currentTimeMillis(), ActionLogger.ACTION_TRIMIS_LA_ALT_CENTRU, getUser().getUsername(), centruInitial, formatieNoua, evenimentId);
                    request.setAttribute("close","yup");
                }
            } catch (DatabaseException de)
            {
                // No alert is added, so the user gets no message and "close" stays unset.
                LOG.warn("DB ERROR change centru for eveniment", de);
            }
    }
}
