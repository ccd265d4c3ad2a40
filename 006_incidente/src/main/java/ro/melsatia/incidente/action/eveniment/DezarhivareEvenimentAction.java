/*
 * Reverts an event to STATUS_NEW. If the event had produced a result, the incident or equipment
 * record it created is deleted. Which one is chosen from the status the event had when loaded,
 * before the conversion. The action is then logged against the session's sucursala and a success
 * alert is added. Database errors are logged and shown through the "eveniment.msg.DEarchivedError"
 * message.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class DezarhivareEvenimentAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(DezarhivareEvenimentAction.class);

    protected void actionPerformed() throws ActionException
    {
        long evenimentId = ObjectUtils.getLongValue(request.getParameter("id"));
        long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
        try
        {
            Eveniment eveniment = EvenimentAccessDB.getById(evenimentId);
            // If no event has this id, nothing changes and no alert is added.
            if(eveniment!=null)
            {
                // The event is set back to new before its result is deleted. If a delete then
                // fails, the event stays new while the record remains and the error alert is
                // shown.
                EvenimentAccessDB.convertToNew(evenimentId,getUser().getUsername());
                String nrResultObject = null;
                // remove the incident or equipment record created from this event
                if(eveniment.getResultId()!=-1)
                    switch(eveniment.getStatus())
                    {
                        // The switch uses the status from the copy loaded before convertToNew, so
                        // it still holds the previous status.
                        case Eveniment.STATUS_TRECUT_INCIDENT:
                            // The incident is deleted only if it is still found; a missing
                            // incident is skipped without error.
                            Incident in = IncidentAccessDB.getIncident(eveniment.getResultId());
                            if(in!=null)
                            {
                                nrResultObject = String.valueOf(in.getNumarIncident());
                                IncidentAccessDB.deleteIncident(eveniment.getResultId(),getUser().getUsername());
                            }
                            break;
                        case Eveniment.STATUS_TRECUT_ECHIPAMENT:
                            // The equipment is loaded first because deleteEchipament takes the
                            // whole object rather than the id.
                            Echipament echipament = EchipamentAccessDB.getEchipament(eveniment.getResultId());
                            if(echipament!=null)
                            {
                                nrResultObject = echipament.getNumarFI_FE();
                                EchipamentAccessDB.deleteEchipament(echipament, getUser().getUsername());
                            }
                            break;
                        // Any other status deletes nothing, but the event is still reverted and
                        // logged.
                        default:break;
                    }
                // Logged in every case where the event exists, whether or not a result record was
                // deleted.
                ActionLogger.LogEveniment(System.currentTimeMillis(), ActionLogger.ACTION_DEZARHIVAT, getUser().getUsername(), sucursalaId, evenimentId);
                Util.addAlertMessage(request, MessageManager.getMessage("eveniment.msg.DEarchivedOK"));
            }
        } catch (DatabaseException de)
        {
            LOG.warn("DB ERROR dezarhivare eveniment ", de);
            // The database error text is passed as the message parameter.
            Util.addAlertMessage(request, MessageManager.getMessage("eveniment.msg.DEarchivedError", new Object[]{de.getMessage()}));
        }

    }
}
