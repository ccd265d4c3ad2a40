/*
 * Builds the three-level tree of subsidiaries, branches and centres used as the home of dispatcher
 * events, plus the per-category event statistics. The two session attributes tell the shared
 * structure pages which actions to link to for home and list. Each subsidiary and each branch
 * triggers its own children query, so the number of queries grows with the tree size.
 */
package ro.melsatia.lpod.action.dispecer;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.CategoryODAccessDB;

public class LoadStructuraOdEvenimenteAction extends AbstractAction
{
    private static final Logger LOG = Logger.getLogger(LoadStructuraOdEvenimenteAction.class);

    public String execute() throws Exception
    {
        request.getSession().setAttribute("od-home-action", "structura-od-evenimente");
        request.getSession().setAttribute("od-list-action", "lista-evenimente-dispecer");
        // The subsidiary selection is cleared only when "clean" is present; branch and centre are
        // cleared on every call.
        if (request.getParameter("clean") != null) {
            LpodSessionUtils.OD.removeFiliala(getRequest().getSession());
        }
        LpodSessionUtils.OD.removeSucursala(getRequest().getSession());
        LpodSessionUtils.OD.removeCentru(getRequest().getSession());
        // Roots are the categories whose ID_PARENT is -1.
        List<CategoryOD> filiale = CategoryODAccessDB.getAllCategories(
                new Filter().addCriteria(new MatchCriteria("ID_PARENT", "=", -1)));
        for (CategoryOD filiala : filiale) {
        	List<CategoryOD> sucursale = CategoryODAccessDB.getChildrenCategories(filiala.getId());
            filiala.setChildren(sucursale);
            // A null child list is stored as is and its loop skipped.
            if (sucursale != null) {
	            for (CategoryOD sucursala : sucursale) {
	                sucursala.setChildren(CategoryODAccessDB.getChildrenCategories(sucursala.getId()));
	            }
            }
        }
        // Statistics are loaded once for all categories; the view looks them up by id.
        Map<Long, Map<String, Object>> statistics = EvenimentDispecerAccessDB.getGlobalStatistics();
        request.setAttribute("records", filiale);
        request.setAttribute("statistics", statistics);
        return SUCCESS;
    }
}
