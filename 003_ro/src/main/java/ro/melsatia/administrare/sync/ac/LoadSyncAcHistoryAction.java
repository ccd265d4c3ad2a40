/*
 * Loads one page of job-engine requests for the AC sync jobs in SyncAcConstants.JOBS and hands
 * them to the success view as request attributes "pd" and "result".
 */
package ro.melsatia.administrare.sync.ac;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;

public class LoadSyncAcHistoryAction extends AbstractAction {

	public String execute() throws Exception {

		PaginationData pd = PaginationController.getPaginationData(getRequest());		
		
		JobRequest[] jobRequests = EmidJobEngineConnector.getRequestList(SyncAcConstants.JOBS, null, pd.getStartIndex(), pd.getQueryEndIndex());
		
		// Both counts take the returned array length, so the total describes only this page, not
		// every stored request.
		pd.setResultRowCount(jobRequests.length);
		pd.setTotalRowsCount(jobRequests.length);
		
		getRequest().setAttribute("pd", pd);
		getRequest().setAttribute("result", jobRequests);
		
		return "success";
	}

}
