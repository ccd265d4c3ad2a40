/*
 * Answers a suggest request by building an SQL filter from the inherited query text and the
 * optional codCe and codParent parameters. It then fetches one page of installations of the chosen
 * type plus their total count. Location types filter on lf description and code; other types
 * filter on eq description and number and may also be limited to one parent location code. A
 * shared resolver turns each Instalatie into a key, a label and extra pairs, reading the type from
 * a thread-local that getSugestItemResolver sets.
 */
package ro.melsatia.common.suggest;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.ComplexItemResolver;
import ro.melsatia.common.components.sugest.base.KeyValuePair;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.InstalatieUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;

public class SuggestInstalatieAction extends AbstractSuggesterAction {

	@Override
	protected SugestResult getSugestResult(final HttpServletRequest request) throws Exception {
		
		// Subclasses fix the type; here it comes from the tip request parameter, and is -1 when
		// that parameter is absent.
		final int tipInstalatie = getTipInstalatie(request);
		
		final String codCe = request.getParameter("codCe");
		final String codParent = request.getParameter("codParent");
		final SugestResult sugestResult = new SugestResult();
		List result = null;
		long totalCount = 0;
		String cond = "";
		if (TipInstalatie.Helper.isLocFunctional(tipInstalatie)) {
			// Each user value passes through escapeSql before it goes inside quotes. The
			// upper-cased query matches anywhere in the description or code, so "abc" becomes LIKE
			// '%ABC%'.
			cond = " AND (UPPER( lf.DESC_LF) LIKE '%" + escapeSql(query.toUpperCase()) +"%' " +
				   " OR UPPER( lf." + "COD_LF" + ") LIKE '%" + escapeSql(query.toUpperCase()) + "%' )";
			if (!StringUtils.isZeroLength(codCe)) {
				cond += " AND lf.CE = '"+escapeSql(codCe) + '\'';
			}
		} else {
			cond = " AND (UPPER( eq.DESC_EQ ) LIKE '%" + escapeSql(query.toUpperCase()) +"%' OR UPPER( eq." + "NR_EQ" +") LIKE '%" + escapeSql(query.toUpperCase()) + "%' ) ";
			if (!StringUtils.isZeroLength(codCe)) {
				cond += " AND eq.CE = '"+escapeSql(codCe) + '\'';
			}
			// codParent is applied only to non-location types, narrowing equipment to one location
			// code.
			if (!StringUtils.isZeroLength(codParent)) {
				cond += " AND eq.COD_LF = '"+escapeSql(codParent) + '\'';
			}
		}

		// The same cond feeds both queries, so the page and the total agree. beginIndex and
		// maxResult are inherited from the base action.
		result = InstalatieDB.getAllByType(tipInstalatie, cond, beginIndex, maxResult);
		totalCount = InstalatieDB.getCountByType(tipInstalatie, cond);
			
		sugestResult.setSugestItems(result);
		sugestResult.setTotalCount(totalCount);
		
		return sugestResult;
	}

	// doubles single quotes so the value can be embedded in an SQL string literal
	protected static String escapeSql(final String value) {
		// For example, O'Neil becomes O''Neil; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	protected SugestItemResolver getSugestItemResolver() {
		// The type is stored for this thread before the single static resolver is handed out,
		// because getKeyValuePairs reads it. That method must therefore run on the same thread,
		// after this call.
		TIP_INST.set(getTipInstalatie(request));
		return RESOLVER;
	}

	protected int getTipInstalatie(HttpServletRequest request) {
		return RequestUtils.getInt(request, "tip", -1);
	}
	
	// installation type of the request being served on the current thread
	private static final ThreadLocal<Integer> TIP_INST = new ThreadLocal<Integer>();
	
	private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {

		public String resolveKey(Object obj) {
			return String.valueOf(((Instalatie)obj).getId());
		}
		
		public String resolveValue(Object obj) {
			final Instalatie inst = (Instalatie)obj;
			return inst.getNume();
		}
		
		public List getKeyValuePairs(Object item) {
			final Instalatie inst = (Instalatie)item;
			final List list = new LinkedList();
			list.add(new KeyValuePair("cod", inst.getCod()));		
			list.add(new KeyValuePair("tipInstalatie", inst.getTypeStr()));
			list.add(new KeyValuePair("u", InstalatieUtils.getUFromDenumire(inst.getNume())));
			list.add(new KeyValuePair("sters", String.valueOf(inst.esteSters())));

			// Parent location fields are added only when the stored type is an equipment type.
			final int tip = TIP_INST.get().intValue();
			LOG.debug("instalatie get type: "+ tip);
			if (TipInstalatie.Helper.isEchipament(tip)) {
				list.add(new KeyValuePair("tipInstalatieParent", inst.getTypeStrLocFunctional()));
				list.add(new KeyValuePair("idInstalatieParent", inst.getIdLocFunctional()));
				list.add(new KeyValuePair("codInstalatieParent", inst.getCodLocFunctional()));
				list.add(new KeyValuePair("descInstalatieParent", inst.getNumeLocFunctional()));
				list.add(new KeyValuePair("uInstalatieParent", InstalatieUtils.getUFromDenumire(inst.getNumeLocFunctional())));
			}

			return list;
		}
	};


}
