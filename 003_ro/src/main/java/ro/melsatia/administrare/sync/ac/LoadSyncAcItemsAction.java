/*
 * Builds an SQL condition from the tip, status and numar request parameters. It then asks
 * SyncItemDao for the number of matching rows and for one page of SyncItem rows. The page and the
 * pagination data go to the view as request attributes.
 */
package ro.melsatia.administrare.sync.ac;

import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;

public class LoadSyncAcItemsAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(LoadSyncAcItemsAction.class);

	public String execute() throws Exception {
		
		String tipSelectat = ObjectUtils.getStringValue(request.getParameter("tip"));
		
		// A missing or empty tip is treated as SyncItemType.ALL, which adds no type filter.
		if(tipSelectat==null || tipSelectat.length()==0){
			tipSelectat = SyncItemType.ALL;
		}		
		
		String numar = ObjectUtils.getStringValue(request.getParameter("numar")).trim();
		// A missing status becomes 0, which still filters on SYNC_STATUS = 0; only a negative
		// value skips the status filter below.
		int status = ObjectUtils.getIntValue(request.getParameter("status"), 0);
		
		PaginationData pd = PaginationController.getPaginationData(request);
		
		// Each clause starts with AND and is appended to the query that SyncItemDao names by id.
		String sqlCond = "";
		
		// quotes are doubled so request values stay inside the SQL string literals
		if(!tipSelectat.equals(SyncItemType.ALL)){
			sqlCond += " AND TIP = '" + tipSelectat.replace("'", "''") + "'";
		}
		
		if(status>=0){
			sqlCond += " AND SYNC_STATUS = " + status;
		}
		
		if(!StringUtils.isZeroLength(numar)){
			sqlCond += " AND NUMAR_FISA = '" + numar.replace("'", "''") + "'";
		}
		
		// The count uses the same condition without paging, so the total covers all matching rows.
		long count = SyncItemDao.getCount(sqlCond);
		
		List result = SyncItemDao.getList(pd, sqlCond);		
		
		pd.setTotalRowsCount(count);
		pd.setResultRowCount(result.size());
		
		request.setAttribute("items", result);
				
		request.setAttribute("pd", pd);
		
		return "success";
	}

}
