/*
 * Suggests installations of type PA_PT, replacing the parent's filter with one that also accepts
 * branch (sucursalaId), centre (centruId) and locality filters. Each category id is looked up, and
 * its SAP code is compared with lf.ULPI or lf.CE. A locality must match an LF_INFO row for the
 * location's code. The same condition drives both the page query and the count.
 */
package ro.melsatia.common.suggest;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;

public class SuggestPaptAction extends SuggestInstalatieAction {
	
	@Override
	protected SugestResult getSugestResult(final HttpServletRequest request) throws Exception {
		
		final String codCe = request.getParameter("codCe");
		// Ids of zero or less, including the -1 default, add no filter.
		final long sucursalaId = RequestUtils.getLong(request, "sucursalaId", -1);
		final long centruId = RequestUtils.getLong(request, "centruId", -1);
		final String localitate = RequestUtils.getString(request, "localitate");
		
		final StringBuilder condBuilder = new StringBuilder(
										"AND (UPPER( lf.DESC_LF) LIKE '%" + escapeSql(query.toUpperCase()) +"%' " +
										" OR UPPER( lf." + "COD_LF" + ") LIKE '%" + escapeSql(query.toUpperCase()) + "%' )");
		
		if (StringUtils.isNotEmpty(codCe)) {
			condBuilder.append("AND lf.CE = '").append(escapeSql(codCe)).append('\'');
		}
		
		if (sucursalaId > 0) {
			final Category sucursala = CategoryAccessDB.getById(sucursalaId);
			if (sucursala == null) {
				// An unknown positive id fails the request instead of silently dropping the
				// filter.
				throw new IllegalArgumentException("Nu exista sucursala cu id " + sucursalaId);
			}
			condBuilder.append("AND lf.ULPI='").append(sucursala.getCodSap()).append("'");
		}
		
		if (centruId > 0) {
			final Category centru = CategoryAccessDB.getById(centruId);
			if (centru == null) {
				throw new IllegalArgumentException("Nu exista centru cu id " + centruId);
			}
			// When codCe and centruId are both given, both CE conditions are ANDed together.
			condBuilder.append("AND lf.CE='").append(centru.getCodSap()).append("'");
		}
		
		if (StringUtils.isNotEmpty(localitate)) {
			// The locality is trimmed and upper-cased on both sides, so " x " matches a stored
			// "X".
			condBuilder.append("AND 0 < (SELECT count(*) FROM LF_INFO WHERE UPPER(TRIM(LOCALITATE)) = '").append(escapeSql(localitate.trim().toUpperCase())).append("' AND LF_INFO.COD_SAP_LF = lf.COD_LF)");
		}
		
		final String cond = condBuilder.toString();

		final List result = InstalatieDB.getAllByType(TipInstalatie.PA_PT, cond, beginIndex, maxResult);
		final long totalCount = InstalatieDB.getCountByType(TipInstalatie.PA_PT, cond);
	
		return new SugestResult(result, totalCount);
	}
}
