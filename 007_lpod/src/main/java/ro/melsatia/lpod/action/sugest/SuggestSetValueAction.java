/*
 * Serves suggestions of set values. The query is matched case-insensitively against VALOARE, among
 * rows whose TIP equals the "tip" request parameter, and every match is returned with no page
 * limit. RESOLVER shows each SetValue as "cod - valoare", or as the value alone when it has no
 * code. It also exposes the code, type and value as extra pairs.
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
import ro.melsatia.common.db.SetValueAccesDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.SetValue;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;

public class SuggestSetValueAction extends AbstractSuggesterAction {

    @SuppressWarnings("unchecked")
    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        SugestResult sugestResult = new SugestResult();
        Filter filter = new Filter();
        filter.addCriteria(new MatchCriteria("TIP", "=", RequestUtils.getString(request, "tip")));
        // The wildcards are added before upper-casing, so the query "ab" becomes "%AB%". Spaces
        // are not turned into wildcards.
        filter.addCriteria(new MatchCriteria("UPPER(VALOARE)", "LIKE", ("%" + query + "%").toUpperCase()));
        List result = SetValueAccesDB.getAll(filter);
        sugestResult.setSugestItems(result);
        // The whole result is loaded, so the total count is simply the list size and needs no
        // separate count query.
        sugestResult.setTotalCount(result.size());
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {

        public String resolveKey(Object obj) {
            return String.valueOf(((SetValue) obj).getId());
        }

        public String resolveValue(Object obj) {
           SetValue _sv = (SetValue) obj;
           // A value with code "A1" and value "Apa" displays as "A1 - Apa". With a zero-length
           // code it displays just "Apa".
           if (StringUtils.isZeroLength(_sv.getCod())){
               return _sv.getValoare();
           } else {
               return _sv.getCod() + " - " + _sv.getValoare();
           }
        }

        public List getKeyValuePairs(Object item) {
            SetValue _a = (SetValue) item;
            List list = new LinkedList();
            list.add(new KeyValuePair("cod", _a.getCod()));
            list.add(new KeyValuePair("tip", _a.getTip()));
            list.add(new KeyValuePair("valoare", _a.getValoare()));
            return list;
        }
    };
}
