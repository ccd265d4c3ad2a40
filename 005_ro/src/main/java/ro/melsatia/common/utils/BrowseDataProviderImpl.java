/*
 * Implements BrowseDataProvider by forwarding each call unchanged to the matching static method of
 * InstalatieDB, so results and any exception from the database layer reach the caller as they are.
 */
package ro.melsatia.common.utils;

import java.util.List;

import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.types.Instalatie;

public class BrowseDataProviderImpl implements BrowseDataProvider{
    
    public List getAllByType(int instalatieType, String orderBy) throws Exception {
        return InstalatieDB.getAllByType(instalatieType, orderBy);
    }
    
    public Instalatie[] getLFByParentCodEmid(String codEmid, int LFInstType, String localizare) throws Exception {
        return InstalatieDB.getLFByParentCodEmid(codEmid, LFInstType, localizare);
    }

}
