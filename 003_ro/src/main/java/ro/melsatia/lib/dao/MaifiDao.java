/*
 * Data access contract for Maifi records: listing, counting, lookup by id, save and delete, plus
 * the affected-installation lookups used by the installation picker.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.lib.model.InstalatieAfectata;
import ro.melsatia.lib.model.Maifi;

public interface MaifiDao {
    ArrayList<Maifi> getAllMaifis();
    int getEntriesCount();
    Maifi getMaifiById(Long id);
    InstalatieAfectata[] getInstalatiiAfectate(HashMap map);
    String[] getInstalatiiForRecord(String[] viewIds, Long instalatieId);
    void saveMaifi(Maifi maifi, boolean isNew);
    void deleteMaifi(Maifi maifi);
}
