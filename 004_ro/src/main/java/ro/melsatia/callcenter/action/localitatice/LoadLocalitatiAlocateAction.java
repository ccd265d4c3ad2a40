/*
 * Lists the saved assignments one page at a time, with optional search and sorting. The search
 * text is turned into an OR filter over county, municipality and locality. That same filter drives
 * both the page query and the total count, and the page and sort state go back on the request next
 * to the rows.
 */
package ro.melsatia.callcenter.action.localitatice;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadLocalitatiAlocateAction extends AbstractAction {
    
    @Override
    public String execute() throws Exception {
        String search = RequestUtils.getString(request, "search");
        
        Filter filter = new Filter();
        if (!StringUtils.isZeroLength(search)) {
            // For a search of "ab" the pattern is "%AB%", and the columns are uppercased too, so
            // matching ignores case.
            String q = "%" + search.toUpperCase() + "%";
            // The opening "AND (1=0" lets every condition that follows begin with OR. The whole
            // group becomes "(1=0 OR ... OR ...)", which holds when any one of the three columns
            // matches.
            filter.addStringCriteria("AND (1=0");
            filter.addOrSetCriteria("OR", "UPPER(JUDET)", "LIKE", q);
            filter.addOrSetCriteria("OR", "UPPER(MUNIC)", "LIKE", q);
            filter.addOrSetCriteria("OR", "UPPER(LOCALITATE)", "LIKE", q);
            filter.addStringCriteria(")");
        }
        
        PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "JUDET", "ASC");
        
        AlocareLocalitateCentru[] alocari = LocalitateCentruAccessDB.getAlocari(filter, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
        
        // The row count is the size of this page only, while the total comes from a separate count
        // query over the same filter.
        pd.setResultRowCount(alocari.length);
        pd.setTotalRowsCount(LocalitateCentruAccessDB.getAlocariCount(filter));
        
        request.setAttribute("sd", sd);
        request.setAttribute("pd", pd);
        request.setAttribute("items", alocari);
        
        return "success";
    }

}
