/*
 * Answers a locality autocomplete request that is narrowed by a municipality. The codMun and mun
 * request parameters, together with the inherited query and paging fields, go to the address DAO
 * for one page of Localitate rows and a separate total count, and both are stored in a
 * SugestResult. The shared RESOLVER keys each row by its own locality code and labels it with its
 * county. It also exposes the locality, municipality and county names under the pair names that
 * the street suggester reads as request parameters.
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
import ro.melsatia.common.utils.ObjectUtils;

public class SuggestLocalitate2Action extends AbstractSuggesterAction {

    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        SugestResult sugestResult = new SugestResult();
        // Both values come from request.getParameter through ObjectUtils.getStringValue, not
        // through the RequestUtils lookups used by the street suggester.
        String codMun = ObjectUtils.getStringValue(request.getParameter("codMun"));
        String mun = ObjectUtils.getStringValue(request.getParameter("mun"));

        // The count call takes the same codMun, mun and query but no beginIndex or maxResult.
        Localitate[] localitati = AdreseHelper.getAdreseDao().searchLocalitate2(codMun, mun, query, beginIndex, maxResult);
        long count = AdreseHelper.getAdreseDao().getCountLocalitate2(codMun, mun, query);

        sugestResult.setSugestItems(localitati);
        sugestResult.setTotalCount(count);
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {
        // The key is getCodLocal, the locality's own code, not the getCodMunic code that
        // SuggestLocalitateAction uses as its key.
        public String resolveKey(Object item) {
            return String.valueOf(((Localitate) item).getCodLocal());
        }

        public String resolveValue(Object item) {
            Localitate l = (Localitate) item;
            return l.getDenumireLocalitate() + " - j. " + l.getDenumireJudet();
        }

        // Three values are each added under two names: the locality name as localitate2 and
        // denLocalitate, the municipality name as localitate and denMunicipiu, and the county as
        // judet and denJudet. The names localitate2 and localitate match request parameters that
        // SuggestArteraAction reads.
        public List getKeyValuePairs(Object item) {
            Localitate l = (Localitate) item;
            List list = new LinkedList();
            list.add(new KeyValuePair("localitate2", l.getDenumireLocalitate()));
            list.add(new KeyValuePair("localitate", l.getDenumireMunicipiu()));
            list.add(new KeyValuePair("judet", l.getDenumireJudet()));

            list.add(new KeyValuePair("denLocalitate", l.getDenumireLocalitate()));
            list.add(new KeyValuePair("denMunicipiu", l.getDenumireMunicipiu()));
            list.add(new KeyValuePair("codMunicipiu", l.getCodMunic()));
            list.add(new KeyValuePair("denJudet", l.getDenumireJudet()));
            return list;
        }

    };


}
