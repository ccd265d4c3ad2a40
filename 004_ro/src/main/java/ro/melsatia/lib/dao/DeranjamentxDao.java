/*
 * Contract for saving a held Deranjamentx and returning that held instance.
 */
package ro.melsatia.lib.dao;

import ro.melsatia.lib.model.Deranjamentx;

public interface DeranjamentxDao {
    void saveDeranjament(boolean isNew);
    Deranjamentx getDeranjament();
}
