/*
 * Serves as the base for save workers that write an EvenimentDispecer with an insert or an update
 * statement. bindStatement fills 37 positional parameters in a fixed order, with the id last at
 * position 37, so both statements must list their placeholders in exactly that order.
 * saveInstalatiiAfectate runs after the main write and replaces the event's affected-installation
 * rows in the statement of the same worker.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.List;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.InstalatieAfectata;

public abstract class EvenimentDispecerDBWorker extends AccessDB {

	public EvenimentDispecerDBWorker(String description) {
		super(description);
	}

	/**
	 * Pre-increment starts at position 1 and ends at 37 with the id. Adding, removing or
	 * reordering a line shifts every later position, so the ins and upd SQL must change with it.
	 */
	protected void bindStatement(EvenimentDispecer entry) throws SQLException {

		int i = 0;
		statement.setLong(++i, entry.getNumar());
		statement.setLong(++i, entry.getFilialaId());
		statement.setLong(++i, entry.getSucursalaId());
		statement.setLong(++i, entry.getCentruId());
		statement.setLong(++i, entry.getFormatiaDeLucruId());
		statement.setTimestamp(++i, entry.getDataProducere());
		
		statement.setTimestamp(++i, entry.getDataRealimentare());
		statement.setTimestamp(++i, entry.getDataRevenireSN());
		statement.setInt(++i, entry.getTipInstalatieRadio());
		statement.setString(++i, entry.getTipInstalatie());
		statement.setString(++i, entry.getU());
		
		statement.setLong(++i, entry.getIdInstalatie());
		statement.setString(++i, entry.getDenInstalatie());
		statement.setInt(++i, entry.getTipInstalatieRadio2());
		statement.setString(++i, entry.getTipInstalatie2());
		statement.setString(++i, entry.getU2());
		
		statement.setLong(++i, entry.getIdInstalatie2());
		statement.setString(++i, entry.getDenInstalatie2());
		statement.setString(++i, entry.getDescriereEveniment());
		statement.setString(++i, entry.getDefect());
		statement.setString(++i, entry.getSemnalizari());
		
		statement.setString(++i, entry.getPi());
		statement.setLong(++i, entry.getDurata());
		statement.setLong(++i, entry.getConsumatoriIntrerupti());
		statement.setString(++i, entry.getGestionar());
		statement.setString(++i, entry.getObservatii());
		
		statement.setLong(++i, entry.getUtilizatoriIT());
		statement.setLong(++i, entry.getUtilizatoriMT());
		statement.setLong(++i, entry.getUtilizatoriJT());
		statement.setLong(++i, entry.getUtilizatoriCasnici());
		statement.setLong(++i, entry.getUtilizatoriMici());
		statement.setLong(++i, entry.getUtilizatoriMari());
		
		statement.setString(++i, entry.getUserInsert());
		statement.setTimestamp(++i, entry.getDataInsert());
		statement.setString(++i, entry.getUserUpdate());
		statement.setTimestamp(++i, entry.getDataUpdate());

		statement.setLong(++i, entry.getId());
	}
	
	
	
	/**
	 * Deletes all existing affected-installation rows for the entry, then inserts one row per list
	 * item. An empty list therefore leaves none, and duplicate items are inserted as they are.
	 */
	protected void saveInstalatiiAfectate(EvenimentDispecer entry) throws SQLException, DatabaseException {		
		createStatementFromId("evenimentDispecer.delLFInfo");
		statement.setLong(1, entry.getId());
		statement.executeUpdate();
		
		// Requires getInstalatiiAfectate() to be non-null, since size() is called on it directly.
		if(entry.getInstalatiiAfectate().size() > 0) {
			createStatementFromId("evenimentDispecer.insertLFInfo");
			// The event id is bound once before the loop; JDBC keeps a parameter's value between
			// executions, so each item only rebinds positions 2 to 4.
			statement.setLong(1, entry.getId());
			List lfInfo = entry.getInstalatiiAfectate();
			for(int i = 0; i < lfInfo.size(); i++) {
				InstalatieAfectata info = (InstalatieAfectata) lfInfo.get(i);
				statement.setString(2, info.getCodSapLF());
				statement.setString(3, info.getCodSapParent());
				statement.setLong(4, info.getDurataIntrerupere());
				statement.executeUpdate();
			}
		}
	}
}
