/*
 * Lists lucrari programate for the current location, page by page and sorted, narrowed by a search
 * filter kept in the session. An optional centruId parameter first switches the session centru.
 * Location criteria come from the session filiala, sucursala and centru, plus the work crew for
 * formation-level users. The search filter adds numar and anul. The rows, the list of years and
 * the paging and sort data go into request attributes for the page.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.RoleConstants;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

public class LoadLucrariProgramateAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(LoadLucrariProgramateAction.class);

	@Override
	public String execute() throws Exception {
		//select centru
		long centruId = ObjectUtils.getLongValue(request.getParameter("centruId"), -2l); 
		if(centruId > 0) {
			LpodSessionUtils.setCentruId(getSession(), centruId);
		}

		PaginationData pd = PaginationController.getPaginationData(request);
		// With no sort in the request, the list sorts by start date, newest first.
		SortData sd = SortController.getSortData(request, "DATA_PROGRAMARE_START", "desc");
		
		//filtru localizare
		Category filiala = LpodSessionUtils.getFiliala(request.getSession());
		Category sucursala = LpodSessionUtils.getSucursala(request.getSession());
		Category centru = LpodSessionUtils.getCentru(request.getSession());
		Category formatiaDeLucru = LpodSessionUtils.getFormatia(request.getSession());
		Filter filterLocalizare = new Filter();
		// Each level adds a criterion only when present with a positive id. For example, filiala 3
		// with sucursala 0 gives only FILIALA_ID = 3.
		if(null != filiala && filiala.getId() > 0)
			filterLocalizare.addCriteria(new MatchCriteria("FILIALA_ID", "=", filiala.getId()));
		if(null != sucursala && sucursala.getId() > 0)
			filterLocalizare.addCriteria(new MatchCriteria("SUCURSALA_ID", "=", sucursala.getId()));
		if(null != centru && centru.getId() > 0)
			filterLocalizare.addCriteria(new MatchCriteria("CENTRU_ID", "=", centru.getId()));
		// Formation-level users are always limited to their own work crew.
		if(getUser().getIeLevel() == RoleConstants.NIVEL_FORMATIE) {
			filterLocalizare.addCriteria(new MatchCriteria("FORMATIA_DE_LUCRU_ID", "=", formatiaDeLucru.getId()));
		}
		
		//filtru cautare
		FiltruLucrareProgramata queryFilter = LpodSessionUtils.getFiltruLucrareProgramata(request.getSession());
		// Request parameters are bound onto the filter before its numar and anul are read.
		queryFilter.bind(request);

		Filter filterLucrari = new Filter();
		// The search criteria go only into filterLucrari, because filterLocalizare is used on its
		// own below for the year list.
		filterLucrari.addCriterias(filterLocalizare);
		if(queryFilter.getNumar() > 0)
			filterLucrari.addCriteria(new MatchCriteria("NUMAR", "=", queryFilter.getNumar()));
		// A positive anul is compared with the four-digit year of DATA_PROGRAMARE_START, rendered
		// as text.
		if(queryFilter.getAnul() > 0)
			filterLucrari.addCriteria(new MatchCriteria("TO_CHAR(DATA_PROGRAMARE_START, 'YYYY')", "=", queryFilter.getAnul()));
				
		// Only the rows between the page's start index and query end index are fetched.
		List<LucrareProgramata> list = LucrareProgramataAccessDB.getList(filterLucrari, sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
		// Only JT lucrari get their addresses, at the cost of one extra query per JT row.
		for (LucrareProgramata lp: list) {
			if(NivelTensiune.is(lp.getNivelTensiune(), "JT"))
				lp.setAdreseLucrare(LucrareProgramataAccessDB.getAdreseLucrare(lp.getId()));
		}
		
		// The page row count comes from the list itself; the total comes from a separate count
		// query with the same filter.
		pd.setResultRowCount(list.size());
		pd.setTotalRowsCount(LucrareProgramataAccessDB.getCount(filterLucrari));
		
		//ani pentru filtru, pe localizarea curenta
		List<Integer> ani = Util.addCurrentYear(LucrareProgramataAccessDB.getAniProgramareLucrare(filterLocalizare));
		
		request.setAttribute("list", list);
		request.setAttribute("ani", ani);
		request.setAttribute("filtru", queryFilter);
		request.setAttribute("sd", sd);
		request.setAttribute("pd", pd);

		return "success";
	}
}
