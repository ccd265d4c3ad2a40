/*
 * Saves a scheduled work item through a binder that an earlier step must put in the session as
 * "lucrareProgramataBean"; it is used without a null check. Bind errors return INPUT and expose
 * both the errors and the binder itself to the page. A valid entry is saved, logged as an insert
 * or edit depending on whether its id was -1 before saving, and reported by id.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.callcenter.obj.binder.LucrareBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;

public class SaveLucrareAction extends AbstractAction{
    private static final Logger LOG=Logger.getLogger(SaveLucrareAction.class);
    
    public String execute() throws Exception {
        LOG.debug("SAVE lucrare ACTION:");
        LucrareBinder binder = (LucrareBinder)request.getSession().getAttribute("lucrareProgramataBean");
        binder.bind(request);
        
        if (binder.isBeanWithErrors()){   
            request.setAttribute("mesgErr", binder.getErrors());            
            // The binder is exposed as "binderNom" only on the error path, so the page can show it
            // again with the submitted values.
            request.setAttribute("binderNom", binder);
            LOG.debug("Eroare binder lucrare:" + binder.toString());
            return INPUT;
        }
        Lucrare entry = (Lucrare)binder.getBean();
        LOG.debug("ENTRY=" + entry);
        boolean isNew = entry.getId() == -1;
        LucrareAccessDB.saveLucrare(entry);
        if (isNew){
            ActionLogger.LogLucrareProgramata(ActionLogger.ACTION_INSERT, getUser().getUsername(), entry.getSucursalaId(), entry.getId());
        } else {
            ActionLogger.LogLucrareProgramata(ActionLogger.ACTION_EDIT, getUser().getUsername(), entry.getSucursalaId(), entry.getId());
        }
        addActionMessage(getText("lucrare.msg.saved", new Object[]{entry.getId()}));
        return SUCCESS;
    }
}
