package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.lib.model.InstalatieAfectata;
import ro.melsatia.lib.model.Maifi;

/**
 * Define aggregated actions for INTRERUPERI FORTUITE
 *
 */
public interface MaifiDao {

    /**
     * Return list of all INTRERUPERI FORTUITE.
     * @return aggregated list of INTRERUPERI FORTUITE
     */
    public ArrayList<Maifi> getAllMaifis();

    /**
     * Return the number of INTRERUPERI FORTUITE matching the filters, regardless of the page.
     * @return number of matching INTRERUPERI FORTUITE
     */
    public int getEntriesCount();

    /**
     * Get INTRERUPERE FORTUITA by provided primary key.
     * @param id Primary key
     * @return INTRERUPERE FORTUITA
     */
    public Maifi getMaifiById(Long id);

    /**
     * Return list of INSTALATII AFECTATE based on provided filters.
     * @param parameters filter parameters
     * @return aggregated list of INSTALATII AFECTATE
     */
    public InstalatieAfectata[] getInstalatiiAfectate(HashMap parameters);

    /**
     * Return record code for provied primary keys.
     * @param parentId INTERUPERE FORTUITA primary key
     * @param id INSTALATII AFECTATE primary key
     * @return record code for provied primary keys
     */
    public String[] getInstalatiiForRecord(Long parentId, Long id);

    /**
     * Return the installation id followed by the provided record codes.
     * @param viewIds record codes already chosen
     * @param instalatieId INSTALATII AFECTATE primary key
     * @return installation id followed by the record codes
     */
    public String[] getInstalatiiForRecord(String[] viewIds, Long instalatieId);

    /**
     * Save or update an existing INTRERUPERE FORTUITA
     *
     * @param maifi INTRERUPERE FORTUITA fields
     * @param isInsert True if save action, false otherwise
     */
    public void saveMaifi(Maifi maifi, boolean isInsert);

    /**
     * Delete existing INTRERUPERE FROTUITA
     *
     * @param maifi INTRERUPERE FORTUITA fields
     */
    public void deleteMaifi(Maifi maifi);
}
