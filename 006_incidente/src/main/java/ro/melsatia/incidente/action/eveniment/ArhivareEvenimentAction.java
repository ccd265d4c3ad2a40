/*
 * Archives one event given by the "id" request parameter. The event is loaded and rejected if it
 * is missing or its status is not STATUS_NEW. It is then converted to archived under the current
 * user. The action is logged against the session's sucursala with the event's order number, and a
 * success alert is added. On success and on either caught error it redirects to "showEvenimente",
 * with the outcome carried as an alert message.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class ArhivareEvenimentAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(ArhivareEvenimentAction.class);

    @Override
    protected void actionPerformed() throws ActionException
    {
        long evenimentId = ObjectUtils.getLongValue(request.getParameter("id"));

        try
        {
            Eveniment eveniment = EvenimentAccessDB.getById(evenimentId);
            // Problems found here are raised as AppException so they reach the shared catch below,
            // which shows the message and redirects.
            if(eveniment==null)
                throw new AppException(MessageManager.getMessage("eveniment.msg.notFound"));
            // only events with status 0 can be archived
            if(eveniment.getStatus()!= Eveniment.STATUS_NEW)
                throw new AppException(MessageManager.getMessage("eveniment.msg.alreadyArchived", new String[] {Eveniment.getNiceStatus(eveniment.getStatus())}));

            // The state change runs before logging, so a database failure here leaves no
            // ACTION_ARHIVAT entry.
            EvenimentAccessDB.convertToArhivat(evenimentId, getUser().getUsername());

            long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
            // The sucursala comes from the session, not from the event, so the log entry records
            // the sucursala the user is working in.
            ActionLogger.LogEveniment(System.currentTimeMillis(), ActionLogger.ACTION_ARHIVAT, getUser().getUsername(), sucursalaId, eveniment.getNrComanda());

            Util.addAlertMessage(request, MessageManager.getMessage("eveniment.msg.archivedOK"));
            redirectTo("showEvenimente");

        }catch (DatabaseException de)
        {
            LOG.warn("DB EROR arhivare eveniment ", de);
            // The database error text is shown to the user as is.
            Util.addAlertMessage(request, de.getMessage());
            redirectTo("showEvenimente");
        } catch (AppException appEx)
        {
            LOG.warn("LG ERROR arhivare eveniment ", appEx);
            // For an AppException the message is the localized text built above, e.g. the
            // not-found or already-archived message.
            Util.addAlertMessage(request, appEx.getMessage());
            redirectTo("showEvenimente");
        }
    }
}
