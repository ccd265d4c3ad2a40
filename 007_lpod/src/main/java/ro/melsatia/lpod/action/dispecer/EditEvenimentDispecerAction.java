/*
 * Prepares a dispatcher event for the edit form. With no "id" it creates a new event placed at the
 * subsidiary, branch and centre chosen in the OD session; otherwise it loads the stored event with
 * its affected installations. The event is wrapped in an EvenimentDispecerBinder stored in session
 * under "evenimentBinder", which SaveEvenimentDispecerAction reads, so this action must run before
 * a save. The static session-rule check is also used by the delete and save actions.
 */
package ro.melsatia.lpod.action.dispecer;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UrlUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class EditEvenimentDispecerAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(EditEvenimentDispecerAction.class);

    public static String buildUrl(long idEveniment)
    {
        return UrlUtils.buildUrlForAction("edit-eveniment-dispecer") + "&id=" + idEveniment;
    }

    /**
     * Admins always pass; anyone else passes only if no reporting session exists for the event's
     * production date or that session is open.
     */
    public static boolean hasRightEditConformSesiune(User user, EvenimentDispecer fisa) throws DatabaseException
    {
        if (UserUtils.hasRoleAdminLucrariProgramate(user))
        {
            return true;
        }
        SesiuneRaportare sr = SesiuneRaportareAccessDB.get(fisa.getDataProducere());
        return sr == null || sr.isDeschisa();
    }

    public String execute() throws Exception
    {
        // -1, from a missing or invalid parameter, selects the new-event branch.
        long id = ObjectUtils.getLongValue(request.getParameter("id"), -1);
        EvenimentDispecer eveniment = null;
        if (id == -1)
        {
            eveniment = new EvenimentDispecer();
            eveniment.setNew(true);
            //preluam locatia din session
            long filialaId = LpodSessionUtils.OD.getFiliala(request.getSession()).getId();
            long sucursalaId = LpodSessionUtils.OD.getSucursala(request.getSession()).getId();
            long centruId = LpodSessionUtils.OD.getCentru(request.getSession()).getId();
            // The centre may be unset, but a subsidiary and a branch must both be positive,
            // otherwise the user is sent to "home".
            if (filialaId <= 0 || sucursalaId <= 0)
            {
                return "home";
            }
            eveniment.setFilialaId(filialaId);
            eveniment.setSucursalaId(sucursalaId);
            eveniment.setCentruId(centruId);
            // The number stays -1 here; SaveEvenimentDispecerAction assigns the next number of the
            // subsidiary when the new event is saved.
            eveniment.setNumar(-1);
            eveniment.setDataProducere(new Timestamp(System.currentTimeMillis()));
        }
        else
        {
            eveniment = EvenimentDispecerAccessDB.getById(id);
            if (eveniment != null)
            {
                eveniment.setInstalatiiAfectate(EvenimentDispecerAccessDB.getLFInfo(eveniment.getId()));
            }
        }
        if (eveniment == null)
        {
            return "not-found";
        }
        // Events whose id is -1 skip the session check; a stored event in a closed session goes to
        // the read-only "view" result, with its id exposed through getId().
        if (eveniment.getId() != -1 && !hasRightEditConformSesiune(getUser(), eveniment))
        {
            this.id = eveniment.getId();
            return "view";
        }
        EvenimentDispecerBinder binder = new EvenimentDispecerBinder(eveniment);
        request.getSession().setAttribute("evenimentBinder", binder);
        return "success";
    }

    /**
     * Stays -1 unless execute redirects to "view".
     */
    private long id = -1;

    public long getId()
    {
        return id;
    }
}
