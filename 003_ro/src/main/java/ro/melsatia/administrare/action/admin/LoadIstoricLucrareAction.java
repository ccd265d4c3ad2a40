/*
 * Loads the history rows of a single work item, matched on LUCRARE_ID, and exposes them with the
 * sort settings as request attributes for the view. A DatabaseException is logged and turned into
 * an alert message, so the page still renders.
 */
package ro.melsatia.administrare.action.admin;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.LucrareLogDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

@SuppressWarnings("unchecked")
public class LoadIstoricLucrareAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(LoadIstoricLucrareAction.class);
	
	protected void actionPerformed() throws ActionException
	{
		// DATA_OP ascending is the fallback when the request holds no sort choice.
		SortData sd = SortController.getSortData(request, "DATA_OP", "asc");
		// A missing idLucrare yields -1, which is still used as the filter value.
		long idLucrare = RequestUtils.getLong(request, "idLucrare", -1);
		
		try
		{		
			Filter filter = new Filter();
        	
			filter.addCriteria(new MatchCriteria("LUCRARE_ID", "=", idLucrare));
        	
			List list = LucrareLogDB.getAll(filter, sd.getColumnName(), sd.getDirection());
			
			request.setAttribute("sortData", sd);
			request.setAttribute("list", list);
		}
		catch (DatabaseException de)
		{
			LOG.error("Eroare la incarcare istoric:", de);
			Util.addAlertMessage(request, MessageFormat.format("Eroare la incarcare istoric.\nCauza: {0}", de.getMessage()));
		}
	}
}
