package ro.melsatia.lib.dao;

import ro.melsatia.lib.model.Reclamatiex;

/**
 * Define aggregated actions for RECLAMATII Extended
 *
 */
public interface ReclamatiexDao {

    /**
     * Save RECLAMATION Extended
     */
    public void saveReclamatie();

    /**
     * Return the current RECLAMATION Extended.
     * @return RECLAMATION Extended
     */
    public Reclamatiex getReclamatie();
}
