/*
 * Serves autocomplete suggestions for installations. getSugestResult reads the "tip" parameter and
 * builds a raw SQL condition that matches the typed query against either the functional location's
 * description and code or the equipment's description and number. It then asks InstalatieDB for a
 * bounded page of matching rows and for the full match count under the same condition. The shared
 * static RESOLVER turns each returned Instalatie into a key (its id), a display value (its name)
 * and extra key/value pairs, adding the parent functional location's data when the item is an
 * equipment.
 */
package ro.melsatia.lpod.action.sugest;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.ComplexItemResolver;
import ro.melsatia.common.components.sugest.base.KeyValuePair;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.InstalatieUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.db.InstalatieDB;

public class SuggestInstalatieForLpAction extends AbstractSuggesterAction {

	protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
		// With -1 as the default, any type the helper does not recognise as a functional location
		// takes the equipment branch below.
		int tipInstalatie = RequestUtils.getInt(request, "tip", -1);
		SugestResult sugestResult = new SugestResult();
		List result = null;
		long totalCount = 0;
		String cond = "";
		// single quotes are doubled so the typed text stays inside the SQL literal
		if (TipInstalatie.Helper.isLocFunctional(tipInstalatie))
		{
			// Matching is case-insensitive because both the column and the query are upper-cased,
			// so the query "ab" yields LIKE '%AB%' on the description or the code.
			cond = " AND (UPPER( lf.DESC_LF) LIKE '%" + query.toUpperCase().replace("'", "''") + "%' "
					+ " OR UPPER( lf.COD_LF) LIKE '%" + query.toUpperCase().replace("'", "''") + "%' )";

		}
		else
		{
			cond = " AND (UPPER( eq.DESC_EQ ) LIKE '%" + query.toUpperCase().replace("'", "''") + "%' "
					+ "OR UPPER( eq.NR_EQ) LIKE '%" + query.toUpperCase().replace("'", "''") + "%' ) ) ";
		}
		// The arguments 0 and 20 bound the rows listed. The count call uses the same condition, so
		// the total still reflects every match.
		result = InstalatieDB.getAllByType(tipInstalatie, cond, 0, 20);
		totalCount = InstalatieDB.getCountByType(tipInstalatie, cond);

		sugestResult.setSugestItems(result);
		sugestResult.setTotalCount(totalCount);
		return sugestResult;
	}

	protected SugestItemResolver getSugestItemResolver() {
		return RESOLVER;
	}

	private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {

		// The key is the numeric id as text, so the client identifies the chosen item by id rather
		// than by its displayed name.
		public String resolveKey(Object obj) {
			return String.valueOf(((Instalatie)obj).getId());
		}

		public String resolveValue(Object obj) {
			Instalatie inst = (Instalatie)obj;
			return inst.getNume();
		}

		public List getKeyValuePairs(Object item) {
			Instalatie inst = (Instalatie)item;
			List list = new LinkedList();
			list.add(new KeyValuePair("tipInstalatie", inst.getTypeStr()));
			list.add(new KeyValuePair("u", InstalatieUtils.getUFromDenumire(inst.getNume())));
			// Only equipment gets the five parent pairs, which are read from the item's functional
			// location. A functional location yields just the two base pairs.
			if (TipInstalatie.Helper.isEchipament(inst.getType()))
			{
				list.add(new KeyValuePair("tipInstalatieParent", inst.getTypeStrLocFunctional()));
				list.add(new KeyValuePair("idInstalatieParent",inst.getIdLocFunctional()));
				list.add(new KeyValuePair("codInstalatieParent",inst.getCodLocFunctional()));
				list.add(new KeyValuePair("descInstalatieParent",inst.getNumeLocFunctional()));
				list.add(new KeyValuePair("uInstalatieParent", InstalatieUtils.getUFromDenumire(inst.getNumeLocFunctional())));
			}
			return list;
		}
	};

}
