/*
 * Saves an eligible client edited through a binder that an earlier step must put in the session as
 * "clientEligibil_bean"; it is used without a null check. On bind errors the form is shown again
 * with the errors under "mesgErr". Otherwise the current user is stamped as author, the client is
 * saved, an insert or edit entry is logged, and a success alert names the client.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.binder.ClientEligibilBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.utils.Util;

public class SaveClientEligibilAction extends AbstractAction{
    private static final Logger LOG = Logger.getLogger(SaveClientEligibilAction.class);
    
    public String execute() throws Exception {
        LOG.debug("SAVE ClientEligibil ACTION:");
        ClientEligibilBinder binder = (ClientEligibilBinder )request.getSession().getAttribute("clientEligibil_bean");
        binder.bind(request);
        
        if (binder.isBeanWithErrors()){
            LOG.debug("Eroare binder client Eligibil:" + binder.toString());
            request.setAttribute("mesgErr", binder.getErrors());            
            return INPUT;
        }
        
        ClientEligibil client = (ClientEligibil)binder.getBean();
        client.setAutor(getUser().getUsername());
        
        LOG.debug("ENTRY=" + client);
        // The new-or-existing test runs before saving, because -1 marks a client not yet stored.
        // After the save the id can no longer tell the two cases apart.
        boolean isNew = client.getId() == -1;
        ClientEligibilAccessDB.saveClientEligibil(client);
        if (isNew){
            ActionLogger.LogClientEligibil(ActionLogger.ACTION_INSERT, getUser().getUsername(), client.getNume());
        } else {
            ActionLogger.LogClientEligibil(ActionLogger.ACTION_EDIT, getUser().getUsername(), client.getNume());            
        }
        Util.addAlertMessage(request, MessageManager.getMessage("clientEligibil.msg.savedOK", new Object[]{client.getNume()}));
        return SUCCESS;
    }
}
