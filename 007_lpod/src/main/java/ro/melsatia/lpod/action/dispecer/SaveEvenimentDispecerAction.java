/*
 * Saves the dispatcher event edited through the session binder created by
 * EditEvenimentDispecerAction. The request is bound into the binder, validated, checked against
 * the reporting-session rule, then a new event gets the next number of its subsidiary and the
 * insert or update audit fields. After saving, an INSERT or EDIT log entry is written and the
 * binder is removed from the session, so a second submit needs a fresh edit. Any validation
 * failure returns "input" with the errors in "mesgErr".
 */
package ro.melsatia.lpod.action.dispecer;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;
import ro.melsatia.lpod.LpodSessionUtils;

public class SaveEvenimentDispecerAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(SaveEvenimentDispecerAction.class);

    /**
     * execute is synchronized on the action instance.
     */
    public synchronized String execute() throws Exception
    {
        // The binder must already be in session; it is put there by EditEvenimentDispecerAction.
        EvenimentDispecerBinder binder = (EvenimentDispecerBinder) request.getSession().getAttribute("evenimentBinder");
        binder.bind(request);
        EvenimentDispecer evenimentDispecer = (EvenimentDispecer) binder.getBean();
        // Field errors from binding end the request before the session rule is checked.
        if (binder.isBeanWithErrors())
        {
            request.setAttribute("mesgErr", binder.getErrors());
            LOG.debug("Eroare binder lucrare:" + binder.toString());
            return "input";
        }
        LOG.debug("eveniment=" + binder);
        // The session rule is checked only when a production date was given; a refusal is added as
        // an error on DATA_PRODUCERE.
        if (evenimentDispecer.getDataProducere() != null && !EditEvenimentDispecerAction.hasRightEditConformSesiune(getUser(), evenimentDispecer))
        {
            binder.addBindError("DATA_PRODUCERE", request, "Sesiune " + evenimentDispecer.getAnProducere() + " este inchisa pentru adaugari/modificari de date");
        }
        // A second check picks up the session error added above.
        if (binder.isBeanWithErrors())
        {
            request.setAttribute("mesgErr", binder.getErrors());
            LOG.debug("Eroare binder lucrare:" + binder.toString());
            return "input";
        }
        // The manager value is read straight from the request, not through the binder.
        evenimentDispecer.setGestionar(request.getParameter("gestionar"));
        if (evenimentDispecer.isNew())
        {
            // The subsidiary is read from the OD session, and the next number is counted per
            // subsidiary.
            long filialaId = LpodSessionUtils.OD.getFiliala(request.getSession()).getId();
            long numarEvenimentDispecer = EvenimentDispecerAccessDB.getNextNumarByFiliala(filialaId);
            LOG.debug("Setting numar eveniment dispecer " + numarEvenimentDispecer);
            evenimentDispecer.setNumar(numarEvenimentDispecer);
        }
        if (evenimentDispecer.isNew())
        {
            evenimentDispecer.setUserInsert(getUser().getUsername());
            evenimentDispecer.setDataInsert(new java.sql.Timestamp(System.currentTimeMillis()));
        }
        else
        {
            evenimentDispecer.setUserUpdate(getUser().getUsername());
            evenimentDispecer.setDataUpdate(new java.sql.Timestamp(System.currentTimeMillis()));
        }
        EvenimentDispecerAccessDB.save(evenimentDispecer);
        // isNew is read again after save to choose the log action.
        if (evenimentDispecer.isNew())
        {
            ActionLoggerLPD.logEvenimentDispecer("INSERT", getUser().getUsername(), LpodSessionUtils.OD.getLocatieCurenta(request.getSession()).getId(), evenimentDispecer.getId(), evenimentDispecer.getNumar());
        }
        else
        {
            ActionLoggerLPD.logEvenimentDispecer("EDIT", getUser().getUsername(), LpodSessionUtils.OD.getLocatieCurenta(request.getSession()).getId(), evenimentDispecer.getId(), evenimentDispecer.getNumar());
        }
        // Removing the binder prevents a later save from reusing the stale event.
        request.getSession().removeAttribute("evenimentBinder");
        addActionMessage(getText("evenimentDispecer.msg.saved", new Object[] {evenimentDispecer.getNumar()}));
        return "success";
    }
}
