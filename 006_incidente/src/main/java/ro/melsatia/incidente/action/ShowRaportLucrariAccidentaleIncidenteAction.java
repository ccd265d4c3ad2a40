/*
 * Builds one page of the incident report for the location, date range, duration and environment
 * chosen on the form. Criteria are collected into a single Filter, which serves both a total count
 * and a sorted, paginated query; sorting defaults to NUMAR_INCIDENT descending. The results,
 * title, dates, and pagination and sort state are placed in request attributes for the view.
 */
package ro.melsatia.incidente.action;

import java.util.Date;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

/**
 * Pagina pentru rapoarte de incidente cu echipamente (AKA numar de serie)
 */
public class ShowRaportLucrariAccidentaleIncidenteAction extends AbstractAction
{

	public String execute() throws Exception
	{
		if ( UserUtils.isPowerUser( getUser() ) )
			request.setAttribute("pw.edt.rc", Boolean.TRUE);
		
		SortData sd = SortController.getSortData(request, "NUMAR_INCIDENT", "DESC");
		Filter filter = new Filter();
		String titluRaport = "";

		FSC fscRaport = FSCUtils.getFsc(request);
		
		// Each location level is added only when its id is positive, so an id of 0 leaves that
		// level unrestricted.
		if ( fscRaport.getFilialaId() > 0)
			filter.addOrSetCriteria("AND", "FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
		if ( fscRaport.getSucursalaId() > 0)
			filter.addOrSetCriteria("AND", "SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
		if ( fscRaport.getCentruId() > 0)
			filter.addOrSetCriteria("AND", "SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
		
		// The title is the filiala's name. A missing filiala is replaced by an empty Category,
		// whose name is used as it is.
		Category filialaRaport = CategoryAccessDB.getById( fscRaport.getFilialaId() );
	    
		if ( filialaRaport == null )
		{
			filialaRaport = new Category();
		}
		titluRaport = filialaRaport.getName();

		// Date
		String strDataStart = "";
		String strDataStop = "";
		Date dataStart = null;
		Date dataStop = null;
		strDataStart = request.getParameter("dataStart");
		strDataStop = request.getParameter("dataStop");
		// Form dates are used only when both are sent. Otherwise both default to today, formatted
		// and then parsed back with the "dd.MM.yyyy" pattern.
		if(strDataStart != null && strDataStop != null)
		{
			dataStart = ObjectUtils.getDateValue(strDataStart,"dd.MM.yyyy");
			dataStop =ObjectUtils.getDateValue(strDataStop,"dd.MM.yyyy");
		}
		else 
		{
			strDataStart = AppConstants.format(new java.util.Date());
			strDataStop = AppConstants.format(new java.util.Date());
			dataStart = ObjectUtils.getDateValue(strDataStart,"dd.MM.yyyy");
			dataStop =ObjectUtils.getDateValue(strDataStop,"dd.MM.yyyy");
			
		}
		// durata si mediu
		int durataIncidentH = ObjectUtils.getIntValue(request.getParameter("durataIncidentH"),-1);
		int durataIncidentM = ObjectUtils.getIntValue(request.getParameter("durataIncidentM"),-1);
		int durataSelect = ObjectUtils.getIntValue(request.getParameter("durataSelect"),-1);
		
		int mediuSelect = ObjectUtils.getIntValue(request.getParameter("mediuSelect"),-1);
		
		// transformare in minute
		long durataTotal = 0;
		// Hours and minutes are summed into minutes, with a missing part counting as 0. For
		// example, 2 h and 15 min give 2*60+15 = 135.
		if (durataIncidentH!= -1)
		{
			durataTotal = durataTotal + durataIncidentH * 60;
		}
		if (durataIncidentM!= -1)
		{
			durataTotal = durataTotal + durataIncidentM;
		}
		
		// durataSelect picks the comparison against DURATA_INCIDENT: 0 is equal, 1 is greater and
		// 2 is less. A total of 0, or any other selector value, adds no criterion.
		if (durataSelect!= -1)
		{
			switch (durataSelect)
			{
				case 0:	if (durataTotal != 0)
					filter.addOrSetCriteria("AND", "DURATA_INCIDENT", "=", new Long(durataTotal));
					break;
				case 1: if (durataTotal != 0)
					filter.addOrSetCriteria("AND", "DURATA_INCIDENT", ">", new Long(durataTotal));	
					break;
				case 2: if (durataTotal != 0)
					filter.addOrSetCriteria("AND", "DURATA_INCIDENT", "<", new Long(durataTotal));	
					break;
			}

		}

		if ( dataStart!= null )
			filter.addOrSetCriteria("AND", "DATA", ">=", dataStart);
		if ( dataStop!= null )
			filter.addOrSetCriteria("AND", "DATA", "<=", dataStop);
		// Environment 1 or 2 is matched on MEDIU. A value of 0 or any other value leaves the
		// environment unfiltered.
		if ( mediuSelect != -1 )
		{
			switch(mediuSelect)
			{
				case 0://toate
					break;
				case 1://urban
					filter.addOrSetCriteria("AND", "MEDIU", "=", new Integer(mediuSelect));
					break;
				case 2://rural
					filter.addOrSetCriteria("AND", "MEDIU", "=", new Integer(mediuSelect));
					break;
					
			}
		}
		
		StringBuffer sqlFilter = new StringBuffer();

		for (int i = 0; i < filter.getFilters().size(); i++)
		{
			sqlFilter.append( filter.getFilters().get(i).toString() );
		}

		PaginationData pd = PaginationController.getPaginationData(request, 50);

		// The count and the page query share the same filter. The page query takes its bounds from
		// pd's start index and query end index.
		long incidenteCount = IncidentAccessDB.getIncidenteCount(filter);
				Incident[] incidenteArray = IncidentAccessDB.getAllIncidenteLFEQ( filter,
				                                                   sd.getColumnName(), sd.getDirection(),
				                                                   pd.getStartIndex(), pd.getQueryEndIndex() );
		// The rows returned for this page and the overall count both go into pd. When the query
		// returns null, the page row count is 0.
		pd.setResultRowCount( incidenteArray != null ? incidenteArray.length : 0 );
		pd.setTotalRowsCount( (int)incidenteCount );
		
		// rapoarte
		request.setAttribute("title", titluRaport);
		request.setAttribute( "dataStart", dataStart );
		request.setAttribute( "dataStop", dataStop );

		request.setAttribute( "pd", pd );
		request.setAttribute( "sd", sd );
		request.setAttribute( "result", incidenteArray );

		return SUCCESS;
		
		
	}
}
