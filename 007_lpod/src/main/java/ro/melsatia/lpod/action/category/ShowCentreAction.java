/*
 * Builds the page listing the centres under one branch (sucursala), each with its own child
 * categories and incident statistics. The centre and formation selections are cleared from the
 * session first, and the branch id comes from the request or else from the session. Statistics for
 * every centre come from a single getGlobalStatistics call at centre level, keyed by category id,
 * so the loop only looks each centre up. The view reads the request attributes "centre",
 * "categoryInfoMap" and "nrIncidenteTotal".
 */
package ro.melsatia.lpod.action.category;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryInfo;
import ro.melsatia.common.types.CategoryLevel;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class ShowCentreAction extends AbstractAction
{
    public String execute() throws Exception
    {
        LpodSessionUtils.removeCentru(getSession());
        LpodSessionUtils.removeFormatia(getSession());
        
        // Only a positive parameter replaces the stored branch; a missing or unparsable value
        // gives the default -2, and the id saved earlier in session is used instead.
        long sucursalaId = ObjectUtils.getLongValue(request.getParameter("sucursalaId"), -2);
        if (sucursalaId > 0) 
        {
            LpodSessionUtils.setSucursalaId(getSession(), sucursalaId);
        }
        else
        {
            sucursalaId = LpodSessionUtils.getSucursalaId(getSession());
        }
        
        Category[] centre = CategoryAccessDB.getAllCategoriesByParentId(sucursalaId);
        Map<Long, Map<String, Object>> statistics = LucrareProgramataAccessDB.getGlobalStatistics(CategoryLevel.CENTRU);
        // Sum of the counts of all centres found in the statistics map; e.g. counts 3 and 5 give
        // 8.
        long nrIncidenteTotal = 0;
        Map<Long, CategoryInfo> categoryInfoMap = new HashMap<Long, CategoryInfo>();
        // A null result leaves the map empty and the total at 0, but all three attributes are
        // still set.
        if (centre != null) 
        {
            for (Category centru : centre)
            {
                CategoryInfo info = new CategoryInfo();
                info.setChildren(CategoryAccessDB.getAllCategoriesByParentId(centru.getId()));
                Map<String, Object> statistic = statistics.get(centru.getId());
                // Centres with no statistics entry keep CategoryInfo's default count and last date
                // and add nothing to the total.
                if (statistic != null)
                {
                    // A missing "count" value counts as 0.
                    Integer nrIncidente = ObjectUtils.getIntValue(statistic.get("count"), 0);
                    nrIncidenteTotal += nrIncidente;
                    info.setCountFise(nrIncidente);
                    info.setLastDate((Date)statistic.get("lastDate"));
                }
                categoryInfoMap.put(centru.getId(), info);
            }
        }
        request.setAttribute("centre", centre);
        request.setAttribute("categoryInfoMap", categoryInfoMap);
        request.setAttribute("nrIncidenteTotal", nrIncidenteTotal);
        
        return SUCCESS;
    }
}
