/*
 * Lists deranjamente with the FiltruDeranjamente kept in the session, sorted and paged. If the
 * session has no filter yet, one is built from the user and the session's filiala, sucursala and
 * centru. When the "first" parameter is present, no query runs and an empty list is shown.
 * Otherwise one SQL filter drives both the page query and the total count.
 */
package ro.melsatia.callcenter.action.deranjamente;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class ShowDeranjamenteAction extends AbstractMigrationAction {
	
	@Override
	protected void actionPerformed() throws Exception {
		// Only the presence of "first" matters, not its value.
		boolean firstShow = request.getParameter("first") != null;
		PaginationData pd = PaginationController.getPaginationData(request);
		SortData sd = SortController.getSortData(request, "DATA_ANUNTARE", "ASC");
		
		Category filiala = CallcenterSessionUtils.getFiliala(getSession());
		Category sucursala = CallcenterSessionUtils.getSucursala(getSession());
		Category centru = CallcenterSessionUtils.getCentru(getSession());
		
		FiltruDeranjamente filter = CallcenterSessionUtils.getFiltruDeranjamente(getSession());
		// The default filter is stored right away, so later calls and
		// ApplyFiltruDeranjamenteAction see this same object.
		if ( filter == null ) {
			filter = new FiltruDeranjamente(getUser(), filiala, sucursala, centru);
			CallcenterSessionUtils.setFiltruDeranjamente( getSession(), filter );
		}
		
		// Starting with an empty array means the view gets a non-null array even on the first
		// show.
		Deranjament[] deranjamente = new Deranjament[ 0 ];
		if ( ! firstShow ) {
			IFilter sqlFilter = filter.buildSqlFilter();
			deranjamente = DeranjamentAccessDB.getAllDeranjamente3( 
						sqlFilter,
						sd.getColumnName(), sd.getDirection(), 
						pd.getStartIndex(), pd.getQueryEndIndex() );
			
			pd.setResultRowCount( deranjamente.length );
			// Using the same sqlFilter for the count keeps the pager total consistent with the
			// listed rows.
			pd.setTotalRowsCount( DeranjamentAccessDB.getDeranjamenteCount3( sqlFilter ) );
		}
		
		request.setAttribute("sortData", sd);  
		request.setAttribute("paginationData", pd);
		request.setAttribute("deranjamente", deranjamente); 
	}

}
