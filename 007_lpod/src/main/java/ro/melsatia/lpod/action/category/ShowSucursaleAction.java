/*
 * Builds the page listing the branches (sucursale) under one subsidiary (filiala), each with its
 * child centres and incident statistics. The branch, centre and formation selections are cleared
 * from the session, so choosing a new subsidiary starts the lower levels afresh. The subsidiary id
 * comes from the request when positive, otherwise from the session. Statistics for all branches
 * come from one getGlobalStatistics call at branch level, keyed by category id, and are attached
 * per branch along with a running total for the view.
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

public class ShowSucursaleAction extends AbstractAction
{
    public String execute() throws Exception
    {
        LpodSessionUtils.removeSucursala(getSession());
        LpodSessionUtils.removeCentru(getSession());
        LpodSessionUtils.removeFormatia(getSession());
        
        // Without a valid parameter the value is -2, which is not positive, so the subsidiary
        // stored in session is used.
        long filialaId = ObjectUtils.getLongValue(request.getParameter("filialaId"), -2);
        if (filialaId > 0) 
        {
            LpodSessionUtils.setFilialaId(getSession(), filialaId);
        }
        else
        {
            //luam id din session
            filialaId = LpodSessionUtils.getFilialaId(getSession());
        }
        
        Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(filialaId);
        Map<Long, Map<String, Object>> statistics = LucrareProgramataAccessDB.getGlobalStatistics(CategoryLevel.SUCURSALA);
        // Total of the counts of the branches that have statistics; branches missing from the map
        // add 0.
        long nrIncidenteTotal = 0;
        Map<Long, CategoryInfo> categoryInfoMap = new HashMap<Long, CategoryInfo>();
        // A null category list still publishes an empty map and a total of 0.
        if (sucursale != null) 
        {
            for (Category sucursala : sucursale)
            {
                CategoryInfo info = new CategoryInfo();
                info.setChildren(CategoryAccessDB.getAllCategoriesByParentId(sucursala.getId()));
                // No entry for a branch means its CategoryInfo keeps its default count and date.
                Map<String, Object> statistic = statistics.get(sucursala.getId());
                if (statistic != null)
                {
                    // A null "count" is taken as 0; e.g. branch counts 2, 0 and 4 give a total of
                    // 6.
                    Integer nrIncidente = ObjectUtils.getIntValue(statistic.get("count"), 0);
                    nrIncidenteTotal += nrIncidente;
                    info.setCountFise(nrIncidente);
                    info.setLastDate((Date)statistic.get("lastDate"));
                }
                categoryInfoMap.put(sucursala.getId(), info);
            }
        }
        request.setAttribute("sucursale", sucursale);
        request.setAttribute("categoryInfoMap", categoryInfoMap);
        request.setAttribute("nrIncidenteTotal", nrIncidenteTotal);
        
        return SUCCESS;
    }
}
