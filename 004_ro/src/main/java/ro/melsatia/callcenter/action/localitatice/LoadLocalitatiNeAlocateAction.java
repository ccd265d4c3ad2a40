/*
 * Lists localities that have no centre assigned yet, one page at a time, with optional search and
 * sorting, and also loads the branch-to-centres data the page uses to pick a centre. The search
 * filter names columns through the aliases j, l and s, so it and the default sort "j.DENUMIRE" are
 * tied to the query behind getNealocate and getNealocateCount. execute calls prepare itself after
 * setting the list attributes.
 */
package ro.melsatia.callcenter.action.localitatice;

import java.util.HashMap;
import java.util.Map;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.action.Preparable;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadLocalitatiNeAlocateAction extends AbstractAction implements Preparable {
    
    @Override
    public String execute() throws Exception {
        String search = RequestUtils.getString(request, "search");
        
        Filter filter = new Filter();
        if (!StringUtils.isZeroLength(search)) {
            String q = "%" + search.toUpperCase() + "%";
            // The same "1=0" opener as in the assigned list, so that each name condition can start
            // with OR. Here each condition matches against the DENUMIRE column of one of the
            // aliased tables.
            filter.addStringCriteria("AND (1=0");
            filter.addOrSetCriteria("OR", "UPPER(j.DENUMIRE)", "LIKE", q);
            filter.addOrSetCriteria("OR", "UPPER(l.DENUMIRE)", "LIKE", q);
            filter.addOrSetCriteria("OR", "UPPER(s.DENUMIRE)", "LIKE", q);
            filter.addStringCriteria(")");
        }
        
        PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "j.DENUMIRE", "ASC");
        
        AlocareLocalitateCentru[] alocari = LocalitateCentruAccessDB.getNealocate(filter, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
        
        // The page size comes from the returned array, and the total from a separate count query
        // with the same filter.
        pd.setResultRowCount(alocari.length);
        pd.setTotalRowsCount(LocalitateCentruAccessDB.getNealocateCount(filter));
        
        request.setAttribute("sd", sd);
        request.setAttribute("pd", pd);
        request.setAttribute("items", alocari);
        
        prepare();
        
        return "success";
    }

    /**
     * Puts on the request the branches under the session's filiala, plus a map from each branch to
     * its child categories, which are the centres.
     */
    public void prepare() throws Exception {
        Category[] sucursale = 
            CategoryAccessDB.getAllCategoriesByParentId(CallcenterSessionUtils.getFilialaId(request.getSession()));
        Map<Category, Category[]> centreMap = new HashMap<Category, Category[]>();
        
        for (Category sucursala : sucursale) {
            Category[] centre = CategoryAccessDB.getAllCategoriesByParentId(sucursala.getId());
            centreMap.put(sucursala, centre);
        }
        
        request.setAttribute("sucursale", sucursale);
        request.setAttribute("centre", centreMap);
    }
}
