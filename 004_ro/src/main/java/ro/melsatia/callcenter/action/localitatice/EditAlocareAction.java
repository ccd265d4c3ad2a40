/*
 * Prepares the form for creating or editing a locality-to-centre assignment. execute either starts
 * a blank record or loads the stored one, then the static prepare puts the branches, their
 * centres, the counties, the referer and the record on the request. SaveAlocareAction calls
 * prepare again when validation fails, so the form is redrawn with the values that were submitted.
 */
package ro.melsatia.callcenter.action.localitatice;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.RequestUtils;

public class EditAlocareAction extends AbstractAction {

    public String execute() throws Exception {
        AlocareLocalitateCentru alocare = null;
        
        long idAlocare = RequestUtils.getLong(request, "id", -1);
        
        // An id of -1 (the default when the parameter is absent) means a new assignment.
        if (idAlocare == -1) {
            alocare = new AlocareLocalitateCentru();
        } else {
            alocare = LocalitateCentruAccessDB.get(idAlocare);
            
            // An id with no stored assignment is sent back to the "input" result.
            if (alocare == null) {
                return "input";
            }
        }
        
        prepare(request, alocare);
        
        return "success";
    }

    public static void prepare(HttpServletRequest request, AlocareLocalitateCentru alocare) throws Exception {

        // The branches are the child categories of the session's filiala, and centreMap maps each
        // branch to its own child categories, which are the centres.
        Category[] sucursale = 
            CategoryAccessDB.getAllCategoriesByParentId(CallcenterSessionUtils.getFilialaId(request.getSession()));
        Map<Category, Category[]> centreMap = new HashMap<Category, Category[]>();
        
        for (Category sucursala : sucursale) {
            Category[] centre = CategoryAccessDB.getAllCategoriesByParentId(sucursala.getId());
            centreMap.put(sucursala, centre);
        }
        
        // A "referer" request parameter takes priority over the HTTP Referer header.
        String referer = request.getParameter("referer") != null ? request.getParameter("referer") : request.getHeader("referer");
        request.setAttribute("referer", referer);
        request.setAttribute("sucursale", sucursale);
        request.setAttribute("centre", centreMap);
        request.setAttribute("judete", AdreseHelper.getAdreseDao().getJudete());
        request.setAttribute("alocare", alocare);
    }
    
}
