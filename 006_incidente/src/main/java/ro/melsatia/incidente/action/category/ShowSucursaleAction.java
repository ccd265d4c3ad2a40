/*
 * Prepares the sucursala listing for the filiala in use. It keeps the filiala in the session but
 * clears any sucursala, centre or formatia chosen earlier. A positive filialaId request parameter
 * replaces the session value. For each sucursala under that filiala it builds a CategoryInfo with
 * its child centres and its incident count and last date from the sucursala-level statistics. It
 * sums the counts and publishes the list, the info map and the total as request attributes.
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

public class ShowSucursaleAction extends IncidenteBaseAction
{
    protected void actionPerformed() throws Exception
    {
        IncidenteSessionUtils.removeSucursala(getSession());
        IncidenteSessionUtils.removeCentru(getSession());
        IncidenteSessionUtils.removeFormatia(getSession());

        // With -2 as the fallback, a missing parameter never passes the positive check that
        // follows.
        long filialaId = ObjectUtils.getLongValue(request.getParameter("filialaId"),-2);
        // Example: filialaId=5 is stored in the session and used; filialaId=0 or no parameter
        // reuses the stored filiala.
        if(filialaId>0)
            IncidenteSessionUtils.setFilialaId(getSession(), filialaId);
        else
            filialaId = IncidenteSessionUtils.getFilialaId(getSession());

        // The filiala is the current level on this page, so its breadcrumb is shown as plain text.
        getFiliala().setShowAsLink(false);

        Category sucursale[] = CategoryAccessDB.getAllCategoriesByParentId(filialaId);
        Map<Long, Map<String,Object>> statistics = IncidentAccessDB.getGlobalStatistics(CategoryLevel.SUCURSALA);

        long nrIncidenteTotal = 0;
        Map<Long,CategoryInfo> categoryInfoMap = new HashMap<Long,CategoryInfo>();
        if(sucursale!=null)
            for(Category sucursala : sucursale)
            {
                CategoryInfo info = new CategoryInfo();
                info.setChildren(CategoryAccessDB.getAllCategoriesByParentId(sucursala.getId()));
                // The statistics are keyed by sucursala id. A sucursala without an entry keeps an
                // empty count and date and contributes 0 to nrIncidenteTotal.
                Map<String,Object> statistic = statistics.get(sucursala.getId());
                if(statistic!=null)
                {
                    // Missing counts fall back to 0, e.g. a statistic with no "count" key adds
                    // nothing to the total.
                    Integer nrIncidente = ObjectUtils.getIntValue(statistic.get("count"),0);
                    nrIncidenteTotal+=nrIncidente;
                    info.setCountFise(nrIncidente);

                    info.setLastDate((Date) statistic.get("lastDate"));
                }
                categoryInfoMap.put(sucursala.getId(), info);
            }
        // The page reads all three attributes, and the map holds an entry for every listed
        // sucursala.
        request.setAttribute("sucursale",sucursale);
        request.setAttribute("categoryInfoMap",categoryInfoMap);
        request.setAttribute("nrIncidenteTotal", nrIncidenteTotal);
    }
}
