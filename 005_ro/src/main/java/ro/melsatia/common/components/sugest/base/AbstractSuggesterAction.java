/*
 * Serves suggestion lookups for a request. execute reads the query, the start index and the page
 * size into fields. It then asks the subclass for a SugestResult and then for a
 * SugestItemResolver. Each item is converted by the resolver into a JSON object with "key",
 * "value" and any extra pairs. The list is wrapped with totalResultCount inside respmesg tags and
 * stored as the request attribute "json". Any failure is logged and kept in exception, and the
 * same view name is returned whether or not processing succeeded.
 */
package ro.melsatia.common.components.sugest.base;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.RequestUtils;

public abstract class AbstractSuggesterAction extends AbstractAction {

    protected static final Logger LOG = Logger.getLogger(AbstractSuggesterAction.class);

    protected String query;
    protected int beginIndex;
    protected int maxResult;

    private SugestResult _sugestResult;
    private SugestItemResolver _sugestItemResolver;

    protected Throwable exception = null;


    public String execute() throws Exception {
        LOG.debug("AbstractSugester-begin");

        // The fields are filled before getSugestResult runs, so subclasses can read them there; 0
        // and 20 are passed as the fallbacks for index and count.
        query = RequestUtils.getString(request, SugestConstants.SUGEST_Q_QUERY);
        beginIndex = RequestUtils.getInt(request, SugestConstants.SUGEST_Q_BEGIN_INDEX, 0);
        maxResult = RequestUtils.getInt(request, SugestConstants.SUGEST_Q_MAX_COUNT, 20);

        try {
            LOG.info("get suggest result");
            _sugestResult = getSugestResult(request);
            LOG.info("get item resolver");
            _sugestItemResolver = getSugestItemResolver();
            // Both objects are checked before sendResult, which dereferences each without further
            // checks.
            if (_sugestResult == null) throw new RuntimeException("Search Result IS NULL");
            if (_sugestItemResolver == null) throw new RuntimeException("SugestItemResolver IS NULL");

            LOG.info("send result");
            sendResult();
        } catch (Throwable ex) {
            LOG.error("eroare procesare ", ex);
            exception = ex;
        }
        LOG.info("forward to /sugestResult.jsp");
        // Returned even after an error; the view can inspect exception to tell the cases apart.
        return "suggest-result";

    }

    /**
     * Output shape:
     * <respmesg>{"totalResultCount":n,"list":[{"key":...,"value":...},...]}</respmesg>. If
     * building the JSON throws, only the empty tags are stored. Items that are neither a List nor
     * an Object[] give an empty list.
     */
    private void sendResult() {

        StringBuffer result = new StringBuffer("<respmesg>");

        try {
            JSONArray jsonArray = new JSONArray();
            Object suggestItems = _sugestResult.getSugestItems();
            if (suggestItems != null) {
                if (suggestItems instanceof List) {
                    List _list = (List) suggestItems;
                    for (int i = 0; i < _list.size(); i++) {
                        Object sugestItem = _list.get(i);
                        jsonArray.put(toJson(sugestItem));
                    }
                } else if (suggestItems instanceof Object[]) {
                    Object[] _arr = (Object[]) suggestItems;
                    for (int i = 0; i < _arr.length; i++) {
                        Object sugestItem = _arr[i];
                        jsonArray.put(toJson(sugestItem));
                    }
                }
            }
            result.append(new JSONObject().put("totalResultCount", _sugestResult.getTotalCount())
                    .put("list", jsonArray).toString());
        } catch (Exception e) {
            LOG.debug("Eroare generare format json", e);
        }
        result.append("</respmesg>");
        request.setAttribute("json", result);
    }

    protected JSONObject toJson(Object sugestItem) throws JSONException {
        JSONObject jsonObject = new JSONObject()
                .put("key", _sugestItemResolver.resolveKey(sugestItem))
                .put("value", _sugestItemResolver.resolveValue(sugestItem));
        // Extra pairs are added after key and value; KeyValuePair rejects those two names, so
        // extras cannot overwrite them.
        if (_sugestItemResolver instanceof ComplexItemResolver) {
            ComplexItemResolver _cir = (ComplexItemResolver) _sugestItemResolver;
            List keyValues = _cir.getKeyValuePairs(sugestItem);
            if (keyValues != null) {
                KeyValuePair pair;
                for (int j = 0; j < keyValues.size(); j++) {
                    pair = (KeyValuePair) keyValues.get(j);
                    jsonObject.put(pair.getKey(), pair.getValue());
                }
            }
        }
        return jsonObject;
    }

    protected abstract SugestResult getSugestResult(HttpServletRequest request_p) throws Exception;

    protected abstract SugestItemResolver getSugestItemResolver();


}
