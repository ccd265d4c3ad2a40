/*
 * Shows the complaints that can be moved to match one assignment. It loads the assignment by
 * "idAlocare", asks for a page of complaints using its centre id and its county, municipality and
 * locality, and collects the centre category of each listed complaint. The results go on the
 * request along with the page and sort state.
 */
package ro.melsatia.callcenter.action.localitatice;

import java.util.HashMap;
import java.util.Map;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.ListResult;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadReclamatiiPentruRealocareAction extends AbstractAction {
    
    @Override
    public String execute() throws Exception {
        long idAlocare = RequestUtils.getLong(request, "idAlocare", -1);
        
        AlocareLocalitateCentru alocare = LocalitateCentruAccessDB.get(idAlocare);
        
        // A missing or unknown idAlocare, which defaults to -1, returns "input".
        if (alocare == null) {
            return "input";
        }
        
        PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "ID", "ASC");
        
        ListResult<Reclamatie> result = ReclamatieAccessDB.
            getListPentruRealocare(alocare.getIdCentru(), alocare.getJudet(), alocare.getMunicipiu(), alocare.getLocalitate(), 
                sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex()); 
        
        // The page row count comes from the returned list, and the total comes from the
        // ListResult.
        pd.setResultRowCount(result.getList().size());
        pd.setTotalRowsCount(result.getTotalCount());
        
        Map<Long,Category> centre = new HashMap<Long, Category>();
        // Each distinct centre id is fetched once per request. For example, five complaints spread
        // over two centres cost two getById calls. An id whose lookup returned null is fetched
        // again for every complaint that carries it.
        for (Reclamatie reclamatie : result.getList()) {
            if (centre.get(reclamatie.getIdCentru()) == null) {
                centre.put(reclamatie.getIdCentru(), CategoryAccessDB.getById(reclamatie.getIdCentru()));
            }
        }
        
        request.setAttribute("alocare", alocare);
        request.setAttribute("reclamatii", result.getList());
        request.setAttribute("centre", centre);
        request.setAttribute("sd", sd);
        request.setAttribute("pd", pd);
        
        return "success";
    }

}
