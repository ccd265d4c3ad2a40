/*
 * Prepares the centre listing for the sucursala in use. It marks the filiala breadcrumb as a link
 * and clears any centre or formatia chosen earlier. A positive sucursalaId request parameter
 * replaces the session value; otherwise the session value is used. For each centre under that
 * sucursala it builds a CategoryInfo with the centre's children and its incident count and last
 * date, taken from the centre-level statistics. It also sums a grand total, and publishes the
 * list, the info map and the total as request attributes.
 */
package ro.melsatia.incidente.action.category;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryInfo;
import ro.melsatia.common.types.CategoryLevel;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.IncidenteBaseAction;

public class ShowCentreAction extends IncidenteBaseAction
{
    protected void actionPerformed() throws Exception
    {
        getFiliala().setShowAsLink(true);
        IncidenteSessionUtils.removeCentru(getSession());
        IncidenteSessionUtils.removeFormatia(getSession());

        // -2 is the fallback passed to getLongValue when the parameter is absent.
        long sucursalaId = ObjectUtils.getLongValue(request.getParameter("sucursalaId"),-2);
        // Only a positive id is kept and written to the session. For example, a missing parameter
        // or "0" falls back to the sucursala already stored there.
        if(sucursalaId>0)
            IncidenteSessionUtils.setSucursalaId(getSession(),sucursalaId);
        else
            sucursalaId = IncidenteSessionUtils.getSucursalaId(getSession());

        getSucursala().setShowAsLink(false);
        
        Category[] centre= CategoryAccessDB.getAllCategoriesByParentId(sucursalaId);
        // The statistics cover the whole centre level and are matched to each centre by its id
        // inside the loop.
        Map<Long, Map<String,Object>> statistics = IncidentAccessDB.getGlobalStatistics(CategoryLevel.CENTRU);

        long nrIncidenteTotal = 0;
        Map<Long,CategoryInfo> categoryInfoMap = new HashMap<Long,CategoryInfo>();
        if(centre!=null)
            for(Category centru : centre)
            {
                CategoryInfo info = new CategoryInfo();
                info.setChildren(CategoryAccessDB.getAllCategoriesByParentId(centru.getId()));
                // A centre with no statistics entry still gets a CategoryInfo with its children,
                // but no count or date, and adds nothing to the total.
                Map<String,Object> statistic = statistics.get(centru.getId());
                if(statistic!=null)
                {
                    Integer nrIncidente = ObjectUtils.getIntValue(statistic.get("count"),0);
                    nrIncidenteTotal+=nrIncidente;
                    info.setCountFise(nrIncidente);

                    info.setLastDate((Date) statistic.get("lastDate"));
                }
                // Every centre returned gets an entry keyed by its id, so the page can look up any
                // listed centre.
                categoryInfoMap.put(centru.getId(), info);
            }

        request.setAttribute("centre",centre);
        request.setAttribute("categoryInfoMap",categoryInfoMap);
        request.setAttribute("nrIncidenteTotal", nrIncidenteTotal);
    }
}
