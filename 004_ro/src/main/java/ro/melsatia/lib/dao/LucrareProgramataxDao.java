/*
 * Contract for storing, loading and finding the highest id of LucrareProgramatax records.
 */
package ro.melsatia.lib.dao;

import ro.melsatia.lib.model.LucrareProgramatax;

public interface LucrareProgramataxDao {

	void save(LucrareProgramatax lp);
	LucrareProgramatax getById(Long id);
	Long getLastId();
}
