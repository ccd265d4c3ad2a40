/*
 * Answers a municipality autocomplete request. The inherited query and paging fields go to the
 * address DAO, whose searchLocalitate and getCountLocalitate calls give one page of Localitate
 * rows and a total count for the SugestResult. The shared RESOLVER keys each row by municipality
 * code and labels it with the county. It also exposes the municipality data, its child counts and
 * names, and copies under the names codLocalitate, localitate and judet.
 */
package ro.melsatia.common.suggest.adrese;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.ComplexItemResolver;
import ro.melsatia.common.components.sugest.base.KeyValuePair;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Localitate;

public class SuggestLocalitateAction extends AbstractSuggesterAction {

    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        SugestResult sugestResult = new SugestResult();

        // Both calls pass the query with an empty string as the second argument, so the page and
        // the count use the same filter. Only the search receives beginIndex and maxResult.
        Localitate[] localitati = AdreseHelper.getAdreseDao().searchLocalitate(query, "", beginIndex, maxResult);
        long count = AdreseHelper.getAdreseDao().getCountLocalitate(query, "");

        sugestResult.setSugestItems(localitati);
        sugestResult.setTotalCount(count);
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {
        public String resolveKey(Object item) {
            return String.valueOf(((Localitate) item).getCodMunic());
        }

        // For example, municipality "Brasov" in county "Brasov" gives "Brasov - j. Brasov".
        public String resolveValue(Object item) {
            Localitate l = (Localitate) item;
            return l.getDenumireMunicipiu() + " - j. " + l.getDenumireJudet();
        }

        // codLocalitate, localitate and judet repeat the values of codMunicipiu, denMunicipiu and
        // denJudet. These three names match request parameters read by SuggestArteraAction, and
        // countCopii, codCopil and denCopil come straight from the matching Localitate getters.
        public List getKeyValuePairs(Object item) {
            Localitate l = (Localitate) item;
            List list = new LinkedList();
            list.add(new KeyValuePair("codMunicipiu", l.getCodMunic()));
            list.add(new KeyValuePair("denMunicipiu", l.getDenumireMunicipiu()));
            list.add(new KeyValuePair("denJudet", l.getDenumireJudet()));
            list.add(new KeyValuePair("countCopii", l.getCountCopii()));
            list.add(new KeyValuePair("codCopil", l.getCodCopil()));
            list.add(new KeyValuePair("denCopil", l.getDenCopil()));
            list.add(new KeyValuePair("codLocalitate", l.getCodMunic()));
            list.add(new KeyValuePair("localitate", l.getDenumireMunicipiu()));
            list.add(new KeyValuePair("judet", l.getDenumireJudet()));

            return list;
        }
    };


}
