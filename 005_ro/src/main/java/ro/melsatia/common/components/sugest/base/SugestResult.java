/*
 * Carries the suggestion items and the total match count. The items may be stored either as a List
 * or as an Object[] through the overloaded setters, and sendResult handles both forms.
 */
package ro.melsatia.common.components.sugest.base;

import java.util.List;

public class SugestResult {

    /**
     * Typed as Object so it can hold either a List or an array; the no-argument constructor leaves
     * it null.
     */
    private Object sugestItems;

    private long totalCount = 0l;


    public SugestResult() {
    }

    public SugestResult(List sugestItems, long totalCount) {
        this.sugestItems = sugestItems;
        this.totalCount = totalCount;
    }

    public Object getSugestItems() {
        return sugestItems;
    }

    public void setSugestItems(List sugestItems) {
        this.sugestItems = sugestItems;
    }

    public void setSugestItems(Object[] sugestItems) {
        this.sugestItems = sugestItems;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
