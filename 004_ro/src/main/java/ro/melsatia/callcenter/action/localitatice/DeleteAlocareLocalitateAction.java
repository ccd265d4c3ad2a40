/*
 * Deletes one locality-to-centre assignment, chosen by the "id" request parameter, and always
 * returns "success".
 */
package ro.melsatia.callcenter.action.localitatice;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteAlocareLocalitateAction extends AbstractAction {
    private static final Logger LOG = Logger.getLogger(DeleteAlocareLocalitateAction.class);
    
    @Override
    public String execute() throws Exception {
        // No default is passed here, unlike the other actions that read ids.
        long id = ObjectUtils.getLongValue(request.getParameter("id"));
        
        LocalitateCentruAccessDB.delete(id);
        
        return "success";
    }
    
}
