/*
 * Shows one dispatcher event read-only: loads it by "id", attaches its affected installations for
 * the view and writes a VIEW log entry with the user and the current OD location.
 */
package ro.melsatia.lpod.action.dispecer;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class ViewEvenimentDispecerAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(ViewEvenimentDispecerAction.class);

    public String execute() throws Exception
    {
        // A missing or invalid "id" gives -1, which leads to "not-found" when getById finds
        // nothing.
        long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);
        EvenimentDispecer eveniment = EvenimentDispecerAccessDB.getById(id);
        if (eveniment == null)
        {
            return "not-found";
        }
        // The affected installations are attached before the event is published so the view can
        // list them.
        eveniment.setInstalatiiAfectate(EvenimentDispecerAccessDB.getLFInfo(eveniment.getId()));
        request.setAttribute("eveniment", eveniment);
        ActionLoggerLPD.logEvenimentDispecer("VIEW", getUser().getUsername(), LpodSessionUtils.OD.getLocatieCurenta(request.getSession()).getId(), eveniment.getId(), eveniment.getNumar());
        return "success";
    }
}
