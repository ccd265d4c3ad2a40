/*
 * Deletes one maifi record: the "id" request parameter is parsed, and the record is loaded through
 * the shared DAO and then passed to its delete method.
 */
package ro.melsatia.callcenter.action.maifi;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class DeleteMaifiAction extends AbstractAction {
    
    public static MaifiDao maifiDao;
    public static Maifi maifi;

    public DeleteMaifiAction() {
        // The DAO is the one ShowMaifiAction last stored, so that action must have run first or
        // execute fails on a null DAO.
        DeleteMaifiAction.maifiDao = ShowMaifiAction.maifiDao;
    }
    
    @Override
    public String execute () throws Exception {
        Long id = Long.parseLong(request.getParameter("id"));
        
        Maifi maifi = maifiDao.getMaifiById(id);
        maifiDao.deleteMaifi(maifi);
        
        return "success";
    }
    
}
