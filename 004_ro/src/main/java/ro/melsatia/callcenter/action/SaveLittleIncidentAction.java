/*
 * Saves a small incident edited through a binder kept in the session, and also serves as the
 * return point from the address picker. A "subaction" of "addAdrese" appends the addresses picked
 * through BrowseAdresaAction.Util to the incident, stores the binder back in the session and shows
 * the form again without validating or saving. Any other submit validates the incident, saves it,
 * logs an insert or edit, and reports the saved id.
 */
package ro.melsatia.callcenter.action;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.binder.LittleIncidentBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.utils.StringUtils;

public class SaveLittleIncidentAction extends AbstractAction{
    private static final Logger LOG = Logger.getLogger(SaveLittleIncidentAction.class);
    
    public String execute() throws Exception {
        LOG.debug("SAVE LittleIncdent ACTION:");
        LittleIncidentBinder binder = (LittleIncidentBinder)request.getSession().getAttribute("littleIncidentBean");
        // When the session holds no binder, one wrapping a new incident is created, so this action
        // also works on a first visit.
        if (binder == null) {
            binder = new LittleIncidentBinder(new LittleIncident());
        }
        binder.bind(request);

        
        LittleIncident incident = binder.getBean();
        String subAction = request.getParameter("subaction");
        if (StringUtils.getNullSafe(subAction).equals("addAdrese")) {
            //s-au adaugat adrese
            List adreseDinBrowse = BrowseAdresaAction.Util.getAdrese(request);
            if (adreseDinBrowse != null && adreseDinBrowse.size() > 0) {
                //adaug adresele la lista de adrese
                List adreseIncident = new LinkedList();
                // Existing addresses come first and picked ones are appended after them: 2
                // existing and 3 picked give 5 in that order. Duplicates are not removed.
                for (int i = 0; i < incident.getAdrese().length; i++) {
                    adreseIncident.add(incident.getAdrese()[i]);
                }
                for (int i = 0; i < adreseDinBrowse.size(); i++) {
                    adreseIncident.add(adreseDinBrowse.get(i));
                }
                incident.setAdrese((Adresa[])adreseIncident.toArray(new Adresa[0]));

                //scot adresele din request
                BrowseAdresaAction.Util.removeAdrese(request);
            }

		   // The binder goes back into the session even when nothing was picked, so the next
		   // submit continues from it. Returning INPUT here skips validation for this round.
		   request.getSession().setAttribute("littleIncidentBean", binder);
		   return INPUT ;
        }        
                
        if (binder.isBeanWithErrors()){
            LOG.debug("Eroare binder littleIncident:" + binder.toString());
            request.setAttribute("mesgErr", binder.getBindErrorsAsList());
            return INPUT;
        }
        LOG.debug("ENTRY=" + incident);
        // isNew is read before saving because -1 marks an incident not yet stored. The id used for
        // the log entry and the message is read after the save.
        boolean isNew = incident.getId() == -1;
        LittleIncidentAccessDB.save(incident);
        if (isNew){
            ActionLogger.LogLittleIncident(ActionLogger.ACTION_INSERT, getUser().getUsername(), incident.getSucursalaId(), incident.getId());
        } else {
            ActionLogger.LogLittleIncident(ActionLogger.ACTION_EDIT, getUser().getUsername(), incident.getSucursalaId(), incident.getId());
        }
        addActionMessage(getText("littleIncident.msg.saved", new Object[]{incident.getId()}));
        return SUCCESS;
    }
}
