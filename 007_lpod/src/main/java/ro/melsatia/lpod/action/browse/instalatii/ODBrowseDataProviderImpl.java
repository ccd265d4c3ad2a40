/*
 * Browse data provider for the OD screens. It lists installations of a given type, limited to the
 * current OD centru or else the sucursala, read from the session of the request bound to the
 * current thread. getLFByParentCodEmid passes straight through to InstalatieDB.
 */
package ro.melsatia.lpod.action.browse.instalatii;

import java.util.List;

import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.db.sqlBuilder.SqlCriteria;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseDataProvider;
import ro.melsatia.common.utils.ThreadLocalRequest;
import ro.melsatia.lpod.LpodSessionUtils;

public class ODBrowseDataProviderImpl implements BrowseDataProvider {
    public List getAllByType(int type, String cond) throws Exception {
        Filter filter = new Filter();
        // ThreadLocalRequest.get() is dereferenced directly, so a request must be bound to the
        // calling thread.
        CategoryOD sucursala = LpodSessionUtils.OD.getSucursala(ThreadLocalRequest.get().getSession());
        CategoryOD centru = LpodSessionUtils.OD.getCentru(ThreadLocalRequest.get().getSession());
        // Centru wins over sucursala, and both are matched on d.ID. When neither has a positive
        // id, no location criterion is added and the query is not restricted by location.
        if(centru != null && centru.getId() > 0) {
            filter.addCriteria(new MatchCriteria("d.ID", "=", centru.getId()));
        } else if(sucursala != null && sucursala.getId() > 0) {
            filter.addCriteria(new MatchCriteria("d.ID", "=", sucursala.getId()));
        }

        if(cond != null && cond.length() > 0) {
            String _sql = null;
            // A leading " AND " (5 characters) is stripped so the rest stands alone as a
            // SqlCriteria; for example " AND x=1" becomes "x=1". Any other condition is used
            // unchanged.
            if(cond.startsWith(" AND ")) {
                _sql = cond.substring(5);
            } else {
                _sql = cond;
            }
            filter.addCriteria(new SqlCriteria(_sql));
        }

        return InstalatieDB.OD.getAllByType(type, filter, 0, 1000);
    }

    public Instalatie[] getLFByParentCodEmid(String parentCodEmid, int tipLF, String filterCondition)
        throws Exception {
        return InstalatieDB.getLFByParentCodEmid(parentCodEmid, tipLF, filterCondition);
    }
}
