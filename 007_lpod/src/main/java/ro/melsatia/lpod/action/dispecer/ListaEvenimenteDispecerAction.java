/*
 * Lists dispatcher events one page at a time, sorted by DATA_PRODUCERE descending unless the
 * request gives another sort. A Filter is built from the current OD location and an optional event
 * number, then used for both the page query and the total count, so the pager matches the rows
 * shown. The list, sort data and pagination data are published as request attributes.
 */
package ro.melsatia.lpod.action.dispecer;

import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.LpodSessionUtils;

public class ListaEvenimenteDispecerAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(ListaEvenimenteDispecerAction.class);

    public String execute() throws Exception
    {
        PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "DATA_PRODUCERE", "desc");
        Filter filter = new Filter();
        CategoryOD locatieCurenta = LpodSessionUtils.OD.getLocatieCurenta(request.getSession());
        // With no location or a non-positive id, events from every location are listed.
        if (locatieCurenta != null && locatieCurenta.getId() > 0)
        {
            // The database function combines the three location columns into one location id,
            // which is compared with the current location's id.
            filter.addCriteria(new MatchCriteria("GET_LOCATIE_INREGISTRARE_ID(FILIALA_ID, SUCURSALA_ID, CENTRU_ID)", "=", locatieCurenta.getId()));
        }
        // A missing or non-positive "numar" adds no number filter.
        long nr = RequestUtils.getLong(request, "numar", -1);
        if (nr > 0)
        {
            filter.addCriteria(new MatchCriteria("NUMAR", "=", nr));
        }
        // Row bounds come from the pagination data, so only one page is fetched.
        List<EvenimentDispecer> list = EvenimentDispecerAccessDB.getList(filter, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
        pd.setTotalRowsCount(EvenimentDispecerAccessDB.getCount(filter));
        // The actual row count of this page may be smaller than the page size on the last page.
        pd.setResultRowCount(list.size());
        request.setAttribute("list", list);
        request.setAttribute("sd", sd);
        request.setAttribute("pd", pd);
        return SUCCESS;
    }
}
