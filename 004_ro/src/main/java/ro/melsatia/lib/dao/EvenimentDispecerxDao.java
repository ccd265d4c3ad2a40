/*
 * Contract for storing an EvenimentDispecerx's intervals, loading them by id and reading the
 * highest event id.
 */
package ro.melsatia.lib.dao;

import ro.melsatia.lib.model.EvenimentDispecerx;

public interface EvenimentDispecerxDao {
    void save(EvenimentDispecerx ev);
    EvenimentDispecerx getById(Long id);
    Long getLastId();
}
