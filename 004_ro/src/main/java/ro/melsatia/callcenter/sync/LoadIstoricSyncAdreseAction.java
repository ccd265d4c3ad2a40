/*
 * Lists the job requests of type SYNC-ADR for a paged, sortable history view. It reads the paging
 * and sort settings from the request and asks the job engine for the rows in the current page's
 * index range. The rows and both settings go to the view as request attributes.
 */
package ro.melsatia.callcenter.sync;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadIstoricSyncAdreseAction extends AbstractAction {

    public String execute() throws Exception {
        PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "ID", "ASC");

        JobRequest result[] = EmidJobEngineConnector.getRequestList("SYNC-ADR", null, pd.getStartIndex(), pd.getQueryEndIndex());
        // Both counts are set to the length of the fetched page, so the reported total covers only
        // the rows returned for this range.
        pd.setResultRowCount(result.length);
        pd.setTotalRowsCount(result.length);
        getRequest().setAttribute("result", result);
        getRequest().setAttribute("sortData", sd);
        getRequest().setAttribute("paginationData", pd);
        return "success";
    }
}
