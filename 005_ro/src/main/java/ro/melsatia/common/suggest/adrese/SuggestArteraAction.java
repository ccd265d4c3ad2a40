/*
 * Answers a street autocomplete request. The request's locality codes and names, the street type,
 * and the query and paging fields inherited from AbstractSuggesterAction go to the address DAO.
 * The DAO returns one page of Strada rows and, from a second call, a total count. Both are stored
 * in a SugestResult. The shared RESOLVER then turns each Strada into a key, a display label and a
 * list of named pairs.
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
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.RequestUtils;

public class SuggestArteraAction extends AbstractSuggesterAction {

    /**
     * The search call and the count call get the same five request filters and the query. Only the
     * search call also gets beginIndex and maxResult, so the count is asked for without the page
     * window.
     */
    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        SugestResult sugestResult = new SugestResult();
        String codLocalitate = RequestUtils.getString(request, "codLocalitate");
        String localitate = RequestUtils.getString(request, "localitate");
        String codLocalitate2 = RequestUtils.getString(request, "codLocalitate2");
        String localitate2 = RequestUtils.getString(request, "localitate2");
        String tipArtera = RequestUtils.getString(request, "tipArtera");

        Strada[] strazi = AdreseHelper.getAdreseDao().searchStrazi(codLocalitate, localitate,
                 codLocalitate2, localitate2, tipArtera, query, beginIndex, maxResult);
        long count = AdreseHelper.getAdreseDao().searchStraziCount(codLocalitate, localitate,
                codLocalitate2, localitate2, tipArtera, query);

        sugestResult.setSugestItems(strazi);
        sugestResult.setTotalCount(count);
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    /**
     * This is a static final instance with no fields, returned for every request, so it must keep
     * no per-request data.
     */
    private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {
        public String resolveKey(Object item) {
            return String.valueOf(((Strada) item).getCod());
        }

        // For example, denumire "Florilor" with tip artera "Strada" gives the label "Florilor -
        // Strada".
        public String resolveValue(Object item) {
            Strada strada = (Strada) item;
            return strada.getDenumire() + " - " + strada.getTipArtera();
        }

        // The pairs are added in this order: tipArtera, denArtera, cod, denumire. The street name
        // appears twice, under denArtera and under denumire.
        public List getKeyValuePairs(Object item) {
            Strada strada = (Strada) item;
            List list = new LinkedList();
            list.add(new KeyValuePair("tipArtera", strada.getTipArtera()));
            list.add(new KeyValuePair("denArtera", strada.getDenumire()));
            list.add(new KeyValuePair("cod", strada.getCod()));
            list.add(new KeyValuePair("denumire", strada.getDenumire()));
            return list;
        }

    };

}
