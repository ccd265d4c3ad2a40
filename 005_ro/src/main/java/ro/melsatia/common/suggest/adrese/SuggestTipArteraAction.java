/*
 * Suggests street types. It loads every type from the address DAO, keeps the ones that start with
 * the query regardless of case, and returns them with their count. The resolver uses each type
 * string as both key and label.
 */
package ro.melsatia.common.suggest.adrese;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.adrese.AdreseHelper;

public class SuggestTipArteraAction extends AbstractSuggesterAction {

    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        SugestResult sugestResult = new SugestResult();
        String[] tipuri = AdreseHelper.getAdreseDao().getTipuriArtera();
        ArrayList result = new ArrayList();
        for (int i = 0; i < tipuri.length; i++) {
            String s = tipuri[i];
            // Both sides are upper-cased, and indexOf must return 0, so only a match at the start
            // counts. For example, the query "bu" keeps "Bulevard" but not "Strada". An empty
            // query gives indexOf 0 for every type, so all types are kept.
            if(tipuri.length == 0 || s.toUpperCase().indexOf(query.toUpperCase()) == 0){
                result.add(s);
            }
        }
        sugestResult.setSugestItems(result);
        // The total is the size of the filtered list. beginIndex and maxResult are not applied, so
        // the whole filtered list is returned.
        sugestResult.setTotalCount(result.size());
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    private static final SugestItemResolver RESOLVER = new SugestItemResolver() {
        public String resolveKey(Object item) {
            return (String) item;
        }

        public String resolveValue(Object item) {
            return ((String) item);
        }
    };


}
