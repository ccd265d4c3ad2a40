/*
 * Archives every event whose id arrives in the "checkbox" request parameters, handling each id on
 * its own. A missing event, an event that is not STATUS_NEW, or a database error for one id adds a
 * line to the response and moves on to the next id. Each successful archive is logged against the
 * session's sucursala. After the loop it redirects to "showEvenimenteArhiva" and adds all
 * collected lines as one alert.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class ArhivareEvenimenteGrupAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(ArhivareEvenimenteGrupAction.class);

    @Override
    protected void actionPerformed() throws ActionException
    {
        String strEvenimenteId[] = request.getParameterValues("checkbox");
        // With nothing checked it returns early, so no redirect is set and no alert is added.
        if(strEvenimenteId == null || strEvenimenteId.length==0)
            return;
        // Collects one newline-terminated line per id. For example, ids 5 and 7, with 5 archived
        // and 7 not found, give two lines.
        StringBuffer responseMessage = new StringBuffer();

        // Read once outside the loop, because every archived event is logged against the same
        // sucursala.
        long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());

        for(int i=0;i<strEvenimenteId.length;i++)
        {
            long evenimentId = ObjectUtils.getLongValue(strEvenimenteId[i]);
            try
            {
                Eveniment eveniment = EvenimentAccessDB.getById(evenimentId);
                // Only one of three outcomes applies per id, and only the last one changes data.
                if(eveniment==null)
                    responseMessage.append("Nu s-a gasit evenimentul cu numarul ").append(strEvenimenteId[i]).append('\n');
                else if(eveniment.getStatus()!= Eveniment.STATUS_NEW)
                    responseMessage.append("Evenimentul cu numarul ").append(strEvenimenteId[i]).append(" este arhivat deja").append('\n');
                else
                {
                    EvenimentAccessDB.convertToArhivat(evenimentId,getUser().getUsername());
                    ActionLogger.LogEveniment(System.currentTimeMillis(),ActionLogger.ACTION_ARHIVAT,getUser().getUsername(),sucursalaId,eveniment.getNrComanda());
                    responseMessage.append("Evenimentul cu numarul ").append(strEvenimenteId[i]).append(" a fost arhivat cu succes").append('\n');
                }
            } catch (DatabaseException de)
            {
                LOG.debug("EROARE ARHIVARE EVENIMENT ", de);
                responseMessage.append("EROARE Arhivare eveniment cu numarul ").append(strEvenimenteId[i]).append("; Cauza:").append(de.getMessage()).append('\n');
            }
        }
        // The redirect target is set before the alert is added, and the alert holds the summary
        // for all ids.
        redirectTo("showEvenimenteArhiva");
        Util.addAlertMessage(request, responseMessage.toString());
    }
}
