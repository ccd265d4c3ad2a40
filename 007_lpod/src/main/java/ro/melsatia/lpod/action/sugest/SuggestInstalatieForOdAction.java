/*
 * Serves installation suggestions for OD, building its query with the criteria builder instead of
 * raw SQL. getSugestResult limits rows to the user's centre or branch kept in the session. For a
 * functional location it adds a case-insensitive LIKE on description or code. For an equipment it
 * matches description or number, optionally narrowed to one parent functional location, and any
 * other type is rejected. Rows and the total count are then fetched with the same filter, and
 * RESOLVER turns each Instalatie into an id key, a name value and type and parent pairs, just as
 * the LP suggester does.
 */
package ro.melsatia.lpod.action.sugest;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.AbstractSuggesterAction;
import ro.melsatia.common.components.sugest.base.ComplexItemResolver;
import ro.melsatia.common.components.sugest.base.KeyValuePair;
import ro.melsatia.common.components.sugest.base.SugestItemResolver;
import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.db.sqlBuilder.Criteria;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.db.sqlBuilder.OR;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.InstalatieUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.InstalatieDB;

public class SuggestInstalatieForOdAction extends AbstractSuggesterAction {

    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception {
        int tipInstalatie = RequestUtils.getInt(request, "tip", -1);
        SugestResult sugestResult = new SugestResult();
        List result = null;
        long totalCount = 0;
        Filter filter = new Filter();

        //cauta doar pentru filialele care apartin sucursalei userului
        CategoryOD sucursala = LpodSessionUtils.OD.getSucursala(request.getSession());
        CategoryOD centru = LpodSessionUtils.OD.getCentru(request.getSession());
        // The centre wins over the branch: if both are in the session with positive ids, only the
        // centre id is matched against d.ID. Ids of zero or below are ignored, and with neither
        // present the search is not limited to any unit.
        if (centru != null && centru.getId()>0){
            filter.addCriteria(new MatchCriteria("d.ID", "=", centru.getId()));
        } else if (sucursala != null && sucursala.getId()>0){
            filter.addCriteria(new MatchCriteria("d.ID", "=", sucursala.getId()));
        }

        if (TipInstalatie.Helper.isLocFunctional(tipInstalatie)) {
            // For functional locations, spaces in the query become % wildcards. The query "pompa
            // nord" becomes "%POMPA%NORD%", which matches both words in that order with anything
            // between them.
            filter.addCriteria(new OR(new Criteria[] {
                new MatchCriteria("UPPER(DESC_LF)", "LIKE", "%" + query.replace(' ', '%').toUpperCase() + "%"),
                new MatchCriteria("UPPER(COD_LF)", "LIKE", "%" + query.replace(' ', '%').toUpperCase() + "%")
            }));
        } else if (TipInstalatie.Helper.isEchipament(tipInstalatie)) {
            // A positive idParent limits equipment to those whose eq.COD_LF equals the parent's
            // code, so the parent is first loaded by id to get that code. If no parent is found,
            // the limit is dropped and every equipment matching the text is returned.
            long idParent = RequestUtils.getLong(request, "idParent", -1);
            if (idParent > 0) {
                Instalatie lf = InstalatieDB.getById(idParent, true);
                if (lf != null) {
                    filter.addCriteria(new MatchCriteria("eq.COD_LF", "=", lf.getCod()));
                }
            }
            // Unlike the functional-location branch, spaces stay literal here, so "ab cd" only
            // matches text that contains exactly "AB CD".
            filter.addCriteria(new OR(new Criteria[]{
                    new MatchCriteria("UPPER(DESC_EQ)", "LIKE", "%" + query.toUpperCase() + "%"),
                    new MatchCriteria("UPPER(NR_EQ)", "LIKE", "%" + query.toUpperCase() + "%")}));
        } else {
            // A type that is neither a functional location nor an equipment ends the request with
            // an exception, not an empty list.
            throw new RuntimeException("Tip instalatie necunoscut");
        }
        // The arguments 0 and 25 bound the rows listed. The count uses the same filter, so the
        // total covers matches beyond the shown page.
        result = InstalatieDB.OD.getAllByType(tipInstalatie, filter, 0, 25);
        totalCount = InstalatieDB.OD.getCountByType(tipInstalatie, filter);
        sugestResult.setSugestItems(result);
        sugestResult.setTotalCount(totalCount);
        return sugestResult;
    }

    protected SugestItemResolver getSugestItemResolver() {
        return RESOLVER;
    }

    private static final SugestItemResolver RESOLVER = new ComplexItemResolver() {

        public String resolveKey(Object obj) {
            return String.valueOf(((Instalatie)obj).getId());
        }

        public String resolveValue(Object obj) {
            Instalatie inst = (Instalatie)obj;
            return inst.getNume();
        }

        public List getKeyValuePairs(Object item) {
            Instalatie inst = (Instalatie)item;
            List list = new LinkedList();
            list.add(new KeyValuePair("tipInstalatie", inst.getTypeStr()));
            list.add(new KeyValuePair("u", InstalatieUtils.getUFromDenumire(inst.getNume())));
            // Parent pairs are added only for equipment, in the same order and with the same names
            // as the LP suggester.
            if (TipInstalatie.Helper.isEchipament(inst.getType())) {
                list.add(new KeyValuePair("tipInstalatieParent", inst.getTypeStrLocFunctional()));
                list.add(new KeyValuePair("idInstalatieParent",inst.getIdLocFunctional()));
                list.add(new KeyValuePair("codInstalatieParent",inst.getCodLocFunctional()));
                list.add(new KeyValuePair("descInstalatieParent",inst.getNumeLocFunctional()));
                list.add(new KeyValuePair("uInstalatieParent", InstalatieUtils.getUFromDenumire(inst.getNumeLocFunctional())));
            }
            return list;
        }
    };

}
