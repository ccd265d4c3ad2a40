/*
 * Deletes one dispatcher event chosen by the "id" request parameter. The event is loaded first,
 * then checked against the reporting-session rule shared with EditEvenimentDispecerAction, and
 * only then removed and logged. The result names "not-found", "not-authorized" and "success"
 * choose the next view.
 */
package ro.melsatia.lpod.action.dispecer;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UrlUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class DeleteEvenimentDispecerAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(DeleteEvenimentDispecerAction.class);

    /**
     * The "&" separator means the URL from UrlUtils is expected to already contain a query string.
     */
    public String buildUrl(long idEveniment)
    {
        return UrlUtils.buildUrlForAction("delete-eveniment-dispecer") + "&id=" + idEveniment;
    }

    public String execute() throws Exception
    {
        long id = ObjectUtils.getLongValue(request.getParameter("id"));
        // The event is read before deletion so its id and number are still available for the log
        // entry and the message.
        EvenimentDispecer evenimentDispecer = EvenimentDispecerAccessDB.getById(id);
        if (evenimentDispecer == null)
        {
            addActionMessage(getText("evenimentDispecer.msg.notFound", new Object[0]));
            return "not-found";
        }
        // Refused when the user is not an admin and the reporting session covering the event's
        // date is closed.
        if (!EditEvenimentDispecerAction.hasRightEditConformSesiune(getUser(), evenimentDispecer))
        {
            addActionMessage(getText("sesiune.msg.inchisa", new Object[0]));
            return "not-authorized";
        }
        EvenimentDispecerAccessDB.delete(id);
        // The log records the current OD location taken from the session.
        ActionLoggerLPD.logEvenimentDispecer("DELETE", getUser().getUsername(), LpodSessionUtils.OD.getLocatieCurenta(request.getSession()).getId(), evenimentDispecer.getId(), evenimentDispecer.getNumar());
        addActionMessage(getText("evenimentDispecer.msg.deleted", new Object[] {evenimentDispecer.getNumar()}));
        
        return "success";
    }
}
