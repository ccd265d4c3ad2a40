package ro.melsatia.common.db;

import java.util.List;

/**
 * O pagina de rezultate impreuna cu numarul total de inregistrari (TOTAL_COUNT din interogare).
 */
public class ListResult<T>
{
    private final List<T> list;
    private final int totalCount;

    /**
     * Al treilea parametru (0 la toti apelantii) nu este pastrat.
     */
    public ListResult(List<T> list, int totalCount, int start)
    {
        this.list = list;
        this.totalCount = totalCount;
    }

    public List<T> getList()
    {
        return list;
    }

    public int getTotalCount()
    {
        return totalCount;
    }
}
