/*
 * Moves the selected complaints to the centre set by one assignment. It walks up the category tree
 * from the assignment's centre to that centre's parent branch, then calls corectieReclamatii with
 * the branch's parent id, the branch id and the centre id. A missing assignment, centre or branch,
 * or an empty selection, throws AppException. The message reports how many complaints were
 * changed.
 */
package ro.melsatia.callcenter.action.localitatice;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;

public class RealocareReclamatiiConformAlocareAction extends AbstractAction {
    private static final Logger LOG = Logger.getLogger(RealocareReclamatiiConformAlocareAction.class);
    
    @Override
    public String execute() throws Exception {
        long id = ObjectUtils.getLongValue(request.getParameter("idAlocare"));
        
        AlocareLocalitateCentru alocare = LocalitateCentruAccessDB.get(id);
        
        if (alocare == null) {
            throw new AppException("Nu exista alcoare cu id " + id);
        }
        
        Category ce = CategoryAccessDB.getById(alocare.getIdCentru());
        if (ce == null) {
            throw new AppException("Nu exista centru exploatare cu id " + alocare.getIdCentru());
        }
        
        // The centre category's parent is the branch, and the branch's own parent id is the first
        // of the three levels passed below.
        Category suc = CategoryAccessDB.getById(ce.getId_parent());
        if (suc == null) {
            throw new AppException("Nu exista sucursala cu id " + ce.getId_parent());
        }
        
        // Every id check runs before any complaint is changed.
        Long[] idReclamatie = RequestUtils.getArrayOfLongs(request, "idReclamatie");
        
        if (idReclamatie == null || idReclamatie.length == 0) {
            throw new AppException("Nu au fost selectata nici-o reclamatie");
        }
        
        // The returned count is shown to the user in the success message.
        Integer count = ReclamatieAccessDB.corectieReclamatii(idReclamatie, suc.getId_parent(), suc.getId(), ce.getId());
        
        addActionMessage(getText("localitateCentru.msg.realocareReclamatii.success", new Object[] {count}));
        
        return "success";
    }
    
}
