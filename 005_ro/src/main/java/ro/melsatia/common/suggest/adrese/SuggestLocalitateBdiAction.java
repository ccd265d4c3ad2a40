/*
 * Suggests locality names limited by a branch and a centre id. The SUCURSALA_ID and CENTRU_ID
 * request values and the inherited query and paging fields go to LFInfoAccessDB.searchLocalitate.
 * That single call returns both the page of strings and the total count. The resolver uses each
 * string as its own key and label.
 */
package ro.melsatia.common.suggest.adrese;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.db.ListResult;
import ro.melsatia.common.utils.RequestUtils;

public class SuggestLocalitateBdiAction extends AbstractSuggesterAction {

    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        // -1L is the fallback argument passed to RequestUtils.getLong for each of the two ids.
        long idSucursala = RequestUtils.getLong(request, "SUCURSALA_ID", -1L);
        long idCe = RequestUtils.getLong(request, "CENTRU_ID", -1L);

        ListResult<String> listResult = LFInfoAccessDB.searchLocalitate(query, idSucursala, idCe, beginIndex, maxResult);


        SugestResult sugestResult = new SugestResult();
        // The page and the total come from the same ListResult, so no second count query is made
        // here.
        sugestResult.setSugestItems(listResult.getList());
        sugestResult.setTotalCount(listResult.getTotalCount());
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    /**
     * Each item is a plain String, so the key and the display value are the same text.
     */
    private static final SugestItemResolver RESOLVER = new SugestItemResolver() {
        public String resolveKey(Object item) {
            return (String) item;
        }

        public String resolveValue(Object item) {
            return ((String) item);
        }
    };


}
