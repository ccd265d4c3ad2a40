/*
 * Lists incidents announced inside a start/stop time window, filtered by resolution state and
 * returned sorted and paged to the view. The status comes from the request on every call. Each
 * date comes from the request if one is sent, otherwise from the session value saved by an earlier
 * call, otherwise from a default for the current day. The chosen values and the page of incidents
 * are put on the request as attributes, along with the sort and pagination objects.
 */
package ro.melsatia.callcenter.action;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ListResult;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class ShowIncidenteCallcenterAction extends AbstractAction{

	public String execute() throws Exception {
		//retrieve pagination and sort
		PaginationData pd = PaginationController.getPaginationData(request);
		// Sorts by ID ascending unless the request asks for another column or direction.
		SortData sd = SortController.getSortData(request, "ID", "ASC");
		
		//form params
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("dataStart"), "dd.MM.yyyy HH:mm");
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("dataStop"), "dd.MM.yyyy HH:mm");
		// The parser is given 1 as its default value, so a request with no status selects the
		// unresolved view.
		int stare = ObjectUtils.getIntValue(request.getParameter("status"), 1);
		
		//session filters
		getSession().setAttribute("filtruLittleIncidente.stare", stare);
		// A missing start date falls back to the value saved by an earlier call, so the window
		// survives paging and sorting requests that omit the date fields.
		if ( dataStart == null ) {
			dataStart = (Date) getSession().getAttribute("filtruLittleIncidente.dataStart");
		} else {
			getSession().setAttribute("filtruLittleIncidente.dataStart", dataStart);
		}
		if ( dataStop == null ) {
			dataStop = (Date) getSession().getAttribute("filtruLittleIncidente.dataStop");
		} else {
			getSession().setAttribute("filtruLittleIncidente.dataStop", dataStop);
		}
		
		//default filters
		if ( dataStart == null ) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 7);
			c.set(Calendar.MINUTE, 0);
			dataStart = new Date(c.getTime().getTime()); 
		}
		if ( dataStop == null ) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 19);
			c.set(Calendar.MINUTE, 0);
			dataStop = new Date(c.getTime().getTime()); 
		}
		
		//build filter
		IFilter filter = new Filter();
		// Both bounds are inclusive and compare DATA_ANUNTARE against Timestamps built from the
		// chosen dates.
		filter.addOrSetCriteria("AND", "DATA_ANUNTARE", ">=",  new Timestamp(dataStart.getTime()) );
		filter.addOrSetCriteria("AND", "DATA_ANUNTARE", "<=", new Timestamp(dataStop.getTime()));
		// Status 1 keeps incidents with no resolution date or one still in the future, and 2 keeps
		// those resolved before now. Any other value adds no status criterion, so all incidents in
		// the window are listed. The parenthesis opened in the column text is closed by the
		// operand text.
		if ( stare == 1 ) {
			//ne_rezolvate
			filter.addOrSetStringCriteria("AND", " ( DATA_REZOLVARE", "IS NULL OR DATA_REZOLVARE > SYSDATE )");
		} else if ( stare == 2 ) {
			//rezolvate
			filter.addOrSetStringCriteria("AND", " ( DATA_REZOLVARE", "IS NOT NULL AND DATA_REZOLVARE < SYSDATE )");
		}
		
		//get data
		ListResult<LittleIncident> incidente =  
				LittleIncidentAccessDB.getList(filter, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex() );
		//set pagination result
		pd.setResultRowCount(incidente.getList().size());
		// The result row count is the size of this page, while the total comes from the query's
		// full count for the pager.
		pd.setTotalRowsCount(incidente.getTotalCount());
		
		//push values to request
		request.setAttribute("filter.data-start", dataStart);
		request.setAttribute("filter.data-stop", dataStop);
		request.setAttribute("filter.stare", stare);
		request.setAttribute("sd", sd);
		request.setAttribute("pd", pd);
		request.setAttribute("incidente", incidente.getList());
		
		return "success";
	}
	
}
