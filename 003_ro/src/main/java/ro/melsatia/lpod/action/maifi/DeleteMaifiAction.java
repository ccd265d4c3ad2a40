/*
 * Deletes the Maifi whose id is in the request, using the DAO that the constructor copies from
 * ShowMaifiAction's static field. It returns success when no exception is raised.
 */
package ro.melsatia.lpod.action.maifi;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class DeleteMaifiAction extends AbstractAction {
    
    public DeleteMaifiAction() {
        maifiDao = ShowMaifiAction.maifiDao;
    }
        
    @Override
    public String execute() throws Exception {
        Long id = Long.parseLong(request.getParameter("id"));
        
        Maifi current = maifiDao.getMaifiById(id);
        // The deleted record stays in the static maifi field, which all instances share, until the
        // next delete.
        maifi = current;
        maifiDao.deleteMaifi(current);
        
        return "success";
    }
    
    public static MaifiDao maifiDao;
    public static Maifi maifi;
}
