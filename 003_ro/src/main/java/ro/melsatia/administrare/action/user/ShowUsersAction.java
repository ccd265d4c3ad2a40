/*
 * Lists users one page at a time, with an optional username search and an access-module filter.
 * The search text and the module are remembered in the session, so a request that omits them
 * reuses the last values, and an empty search clears the stored text. Both feed a Filter of AND
 * criteria that drives the page query and the total count. The users are handed to the view along
 * with the sort and pagination data.
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class ShowUsersAction extends AbstractAction
{
	@SuppressWarnings("unchecked")
	@Override
	public String execute() throws Exception
	{
		PaginationData pd = PaginationController.getPaginationData(request);
		SortData sd = SortController.getSortData(request, "USERNAME", "ASC");
		// The session key "SHOW_USERI.USERNAME" and the request parameter "SHOW_USERI.username"
		// differ only in case.
		String previousSearch = (String) getSession().getAttribute("SHOW_USERI.USERNAME");
		String reqUsername = request.getParameter("SHOW_USERI.username");
		String username = reqUsername != null ? reqUsername : previousSearch; //username cautat		
		
		String previousAcces = (String) getSession().getAttribute("acces");
		String newAcces = request.getParameter("acces");
		// A present parameter wins even when it is empty. An empty acces is then stored in the
		// session and matches none of the module checks below, so no module filter applies.
		String reqAcces =  newAcces!= null ? newAcces : previousAcces; //modul de acces
		
		if (username != null && username.trim().length() > 0)
		{
			getSession().setAttribute("SHOW_USERI.USERNAME", username);
		}
		else
		{
			getSession().removeAttribute("SHOW_USERI.USERNAME");
		}
		
		if (reqAcces != null)
		{
			getSession().setAttribute("acces", reqAcces);
		}
		else
		{
			getSession().removeAttribute("acces");
		}
		
		IFilter filtru = new Filter();
		
		if (username != null && username.trim().length() > 0)
		{
			// This is a case-insensitive contains match: a search for " ab " becomes LIKE '%AB%'
			// against UPPER(username).
			filtru.addOrSetCriteria("AND", "UPPER(username)", "LIKE", "%" + username.trim().toUpperCase() + "%");
		}
			
		// Only the values ie, cc, od, lp and adm add a criterion, each requiring its access column
		// to equal 1. Any other value lists users of all modules.
		if(reqAcces != null && reqAcces.equals("ie")){
			filtru.addOrSetCriteria("AND", "IE_ACCESS", "=", "1");
		}
		
		if(reqAcces != null && reqAcces.equals("cc")){
			filtru.addOrSetCriteria("AND", "CC_ACCESS", "=", "1");
		}
		
		if(reqAcces != null && reqAcces.equals("od")){
			filtru.addOrSetCriteria("AND", "OD_ACCESS", "=", "1");
		}
		
		if(reqAcces != null && reqAcces.equals("lp")){
			filtru.addOrSetCriteria("AND", "LP_ACCESS", "=", "1");
		}
		
		if(reqAcces != null && reqAcces.equals("adm")){
			filtru.addOrSetCriteria("AND", "ADM_ACCESS", "=", "1");
		}
		
		User[] listUsers = UserAccessDB.getAllUser(filtru,
				sd.getColumnName(),
				sd.getDirection(),
				pd.getStartIndex(),
				pd.getQueryEndIndex());
		
		// This is the row count of the current page only. The total comes from a separate count
		// query that uses the same filter.
		pd.setResultRowCount(listUsers.length);
		pd.setTotalRowsCount(UserAccessDB.getUserCount(filtru));
		request.setAttribute("username", username);
		request.setAttribute("reqAcces", reqAcces);
		request.setAttribute("sortData", sd);
		request.setAttribute("paginationData", pd);
		request.setAttribute("users", listUsers);
		
		return SUCCESS;
	}
}
