/*
 * Searches complaints for a list page. When the request carries show, it reads the search mode tip
 * and its criteria, turns the chosen criterion into an SQL condition fragment, and asks
 * ReclamatieAccessDB for one sorted page of complaints together with a date. Sorting comes from
 * SortController and paging from PaginationController, and the totals returned by the query are
 * fed back into the pagination data. The pagination data, sort data and rows are placed on the
 * request for the view.
 */
package ro.melsatia.callcenter.action;

import java.util.Date;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ListResult;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class CautareReclamatiiAction extends AbstractAction
{
	public String execute() throws Exception
	{
		// Without the show parameter, no query runs and the page gets no results.
		boolean showReclamatii = request.getParameter("show") != null;
		if (!showReclamatii)
		{
			return "success";
		}
		// iei parametrii
		int tip = ObjectUtils.getIntValue(request.getParameter("tip"), -1);
		// When DateUtils returns null for a missing or unparsable date, the current time is used
		// instead.
		Date data = DateUtils.parse(request.getParameter("data"), "dd.MM.yyyy", null);
		if (data == null)
		{
			data = new Date(System.currentTimeMillis());
		}
		long codReclamatie = ObjectUtils.getLongValue(request.getParameter("codReclamatie"), -1);
		long idDeranjament = ObjectUtils.getLongValue(request.getParameter("idDeranjament"), -1);
		int codCir = ObjectUtils.getIntValue(request.getParameter("codCir"), -1);
		int continutSesisizare1 = ObjectUtils.getIntValue(request.getParameter("sesizare1"), -1);
		
		// Text fields are trimmed so that blank input counts as absent in the address search
		// below.
		String localitate = ObjectUtils.getStringValue(request.getParameter("LOCALITATE")).trim();
		String localitate2 = ObjectUtils.getStringValue(request.getParameter("LOCALITATE2")).trim();
		String tipArtera = ObjectUtils.getStringValue(request.getParameter("TIP_ARTERA")).trim();
		String strada = ObjectUtils.getStringValue(request.getParameter("STRADA")).trim();
		String nr = ObjectUtils.getStringValue(request.getParameter("NR")).trim();
		String bloc = ObjectUtils.getStringValue(request.getParameter("BLOC")).trim();
		String scara = ObjectUtils.getStringValue(request.getParameter("SCARA")).trim();
		String ap = ObjectUtils.getStringValue(request.getParameter("AP")).trim();
		String numeClient = ObjectUtils.getStringValue(request.getParameter("NUME_CLIENT")).trim();
		String denumireAgent = ObjectUtils.getStringValue(request.getParameter("DENUMIRE_AGENT")).trim();

		// Only arhiva=1 restricts the search to archived complaints; any other value adds no
		// archive condition.
		boolean arhiva = ObjectUtils.getIntValue(request.getParameter("arhiva"), 0) == 1;

		// Each fragment starts with " AND " so fragments can be chained; an unknown tip, including
		// the default -1, adds no criterion.
		StringBuilder condSql = new StringBuilder("");
		
		switch (tip)
		{
			case 1:
			{
				// Numeric criteria are appended as numbers, so an absent value searches for -1.
				condSql.append(" AND ID=").append(codReclamatie);
				break;
			}
			case 2:
			{
				condSql.append(" AND OBJECT_TYPE=2 AND LEGAT_OBJECT_ID=").append(idDeranjament);
				break;
			}
			case 3:
			{
				condSql.append(" AND COD_CIR = ").append(codCir);
				break;
			}
			case 4:
			{
				condSql.append(" AND CONTINUT_SESIZARE1=").append(continutSesisizare1);
				break;
			}
			case 5:
			{
				// Each non-empty address field adds its own LIKE filter escaped with
				// Util.escapeToSql. Spaces inside most values become % wildcards, so "Str Mare"
				// becomes %Str%Mare%. UPPER on both sides makes locality, street type, street,
				// client and agent case-insensitive. NR and SCARA compare as typed, BLOC
				// uppercases only the column, and AP has no surrounding % wildcards.
				condSql
				.append(localitate.length() > 0 ? " AND UPPER(LOCALITATE) LIKE UPPER('%" + Util.escapeToSql(localitate.replace(' ', '%')) + "%') " : "")
				.append(localitate2.length() > 0 ? " AND UPPER(LOCALITATE2) LIKE UPPER('%" + Util.escapeToSql(localitate2.replace(' ', '%')) + "%') " : "")
				.append(tipArtera.length() > 0 ? " AND UPPER(TIP_ARTERA) LIKE UPPER('%" + Util.escapeToSql(tipArtera) + "%') " : "")
				.append(strada.length() > 0 ? " AND UPPER(STRADA) LIKE UPPER('%" + Util.escapeToSql(strada.replace(' ', '%')) + "%') " : "")
				.append(nr.length() > 0 ? " AND NR LIKE '%" + Util.escapeToSql(nr) + "%'" : "")
				.append(bloc.length() > 0 ? " AND UPPER(BLOC) LIKE '%" + Util.escapeToSql(bloc.replace(' ', '%')) + "%'" : "")
				.append(scara.length() > 0 ? " AND SCARA LIKE '%" + Util.escapeToSql(scara.replace(' ', '%')) + "%'" : "")
				.append(ap.length() > 0 ? " AND AP LIKE '" + Util.escapeToSql(ap) + '\'' : "")
				.append(numeClient.length() > 0 ? " AND UPPER(NUME_CLIENT) LIKE UPPER('%" + Util.escapeToSql(numeClient.replace(' ', '%')) + "%') " : "")
				.append(denumireAgent.length() > 0 ? " AND UPPER(DENUMIRE_AGENT) LIKE UPPER('%" + Util.escapeToSql(denumireAgent.replace(' ', '%')) + "%')" : "")
				;
				break;
			}
		}
		
		if (arhiva)
		{
			condSql.append(" AND ARHIVATA = 1"); 
		}
		// Sorting defaults to ID ascending when the request carries no sort choice.
		SortData sd = SortController.getSortData(request, "ID", "ASC");
		// Pages hold 50 rows by default.
		PaginationData pd = PaginationController.getPaginationData(request, 50);

		// The start and end indexes from the pagination data bound the rows returned for the
		// current page.
		ListResult<Reclamatie> listResult =
			ReclamatieAccessDB.getList(data, condSql.toString(), sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());

		// The total count drives the pager, and the row count records how many rows this page
		// actually holds.
		pd.setTotalRowsCount(listResult.getTotalCount());
		pd.setResultRowCount(listResult.getList().size());

		request.setAttribute("pd", pd);
		request.setAttribute("sd", sd);

		request.setAttribute("reclamatii", listResult.getList());

		return "success";
	}
}
