/*
 * Searches the action log by author and time window, sorted per the request, and returns the rows
 * plus the window actually searched to the view. Either missing date is replaced by a default on
 * the current day, so the search always has both bounds. A database failure is logged and reported
 * as an alert.
 */
package ro.melsatia.administrare.action.admin;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

@SuppressWarnings("unchecked")
public class LoadLogsAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(LoadLogsAction.class);
	private static final String FORMAT = "dd.MM.yyyy HH:mm";
	
	protected void actionPerformed() throws ActionException
	{
		SortData sd = SortController.getSortData(request, "DATA", "asc");
		String user = RequestUtils.getString(request, "user");
		
		// The date must match FORMAT, day.month.year hours:minutes; otherwise null comes back and
		// the default is used.
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), FORMAT);
		if (dataStart == null)
		{
			dataStart = getDefaultStartDate();
		}
		
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), FORMAT);
		if (dataStop == null)
		{
			dataStop = getDefaultStopDate();
		}
		
		try
		{		
			Filter filter = new Filter();

			// An empty user name adds no author criterion, so entries from every author are
			// returned.
			if (!StringUtils.isZeroLength(user))
			{
				// Both column and value are upper-cased, so the match ignores case: "ion" finds
				// rows whose author is "ION".
				filter.addCriteria(new MatchCriteria("UPPER(AUTOR)", "=", user.toUpperCase()));
			}
			
			if (dataStart != null)
			{
				filter.addCriteria(new MatchCriteria("DATA", ">=", new Timestamp(dataStart.getTime())));
			}
			
			if (dataStop != null)
			{
				filter.addCriteria(new MatchCriteria("DATA", "<=", new Timestamp(dataStop.getTime())));
			}			
			
			List list = ActionLoggerLPD.getAll(filter, sd.getColumnName(), sd.getDirection());
			
			request.setAttribute("list", list);
			request.setAttribute("sortData", sd);
			// Echoing the resolved dates, defaults included, lets the form show the range that was
			// really searched.
			request.setAttribute("r.data_start", dataStart);
			request.setAttribute("r.data_stop", dataStop);
		}
		catch (DatabaseException de)
		{
			LOG.error("Eroare la incarcare log:", de);
			Util.addAlertMessage(request, MessageFormat.format("Eroare la incarcare loguri.\nCauza: {0}", de.getMessage()));
		}
	}

	/**
	 * Today at 07:00:00.000 local time; the other fields stay at the current date.
	 */
	private Date getDefaultStartDate()
	{
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 7);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		return c.getTime();
	}
	
	/**
	 * Today at 23:59:00.000, so with the <= bound an entry stamped 23:59:30 on the same day is not
	 * matched.
	 */
	private Date getDefaultStopDate()
	{
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		return c.getTime();
	}	
	
}
