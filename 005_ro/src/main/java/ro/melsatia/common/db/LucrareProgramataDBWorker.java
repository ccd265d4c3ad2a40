/*
 * Writes a scheduled work record's fields and its child rows (intervals, addresses, affected
 * installations) through named SQL statements. Subclasses prepare a statement, call bindStatement,
 * then call saveIntervale, saveAdrese and saveInstalatiiAfectate. Every step reuses the inherited
 * statement field, so each createStatementFromId replaces whatever was bound before it. The
 * workAtAparatCentral flag picks the mode: when set, a record's children are deleted and
 * reinserted with the ids they already carry; when clear, each child is inserted, updated or
 * deleted according to its operation, and new ids come from a counter seeded by getNextId.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.List;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ListItem;
import ro.melsatia.common.utils.LucrareProgramataUtils;

/** Abstract class for LucrareProgramataDB classes*/

public abstract class LucrareProgramataDBWorker extends AccessDB{

	/**
	 * Mode switch read by saveIntervale, saveInterval, saveAdrese and saveAdresa; false by
	 * default, so the per-item insert/update/delete mode applies unless a subclass sets it.
	 */
	protected boolean workAtAparatCentral = false;
	
	public LucrareProgramataDBWorker(String description){
		super(description);
	}	
	
	/**
	 * Binds 74 parameters in a fixed order that must match the SQL the subclass prepared
	 * beforehand; booleans are stored as 1 or 0, and the record id is bound last, at index 74.
	 */
	protected void bindStatement(LucrareProgramata lucrare) throws SQLException{		
		int i=0;
        statement.setLong(++i, lucrare.getNumar());		
		statement.setString(++i, lucrare.getNumarComanda());
		statement.setLong(++i, lucrare.getFilialaId());
		statement.setLong(++i, lucrare.getSucursalaId());
		statement.setLong(++i, lucrare.getCentruId());
		statement.setLong(++i, lucrare.getFormatiaDeLucruId());		
		statement.setString(++i, lucrare.getNivelTensiune());
		statement.setLong(++i, lucrare.getAnsambluId());
		statement.setString(++i, lucrare.getExplicatii());
		statement.setLong(++i, lucrare.getStatieId());
		statement.setString(++i, lucrare.getStatieCod());
		statement.setString(++i, lucrare.getStatieDen());
		statement.setLong(++i, lucrare.getBobinaId());
		statement.setString(++i, lucrare.getBobinaCod());
		statement.setString(++i, lucrare.getBobinaDen());
		statement.setLong(++i, lucrare.getCelulaId());
		statement.setString(++i, lucrare.getCelulaCod());
		statement.setString(++i, lucrare.getCelulaDen());
		statement.setLong(++i, lucrare.getBaraId());
		statement.setString(++i, lucrare.getBaraCod());
		statement.setString(++i, lucrare.getBaraDen());
		statement.setLong(++i, lucrare.getLinieId());
		statement.setString(++i, lucrare.getLinieCod());
		statement.setString(++i, lucrare.getLinieDen());
		statement.setLong(++i, lucrare.getDerivatieId());
		statement.setString(++i, lucrare.getDerivatieCod());
		statement.setString(++i, lucrare.getDerivatieDen());
		statement.setLong(++i, lucrare.getPA_PT_Id());
		statement.setString(++i, lucrare.getPaptCod());
		statement.setString(++i, lucrare.getPaptDen());
		statement.setLong(++i, lucrare.getTrafoId());
		statement.setString(++i, lucrare.getTrafoCod());
		statement.setString(++i, lucrare.getTrafoDen());
		statement.setLong(++i, lucrare.getModTratareNeutruId());
		statement.setInt(++i, lucrare.getPutere());
		statement.setInt(++i, lucrare.getTipPutere());
		statement.setInt(++i, lucrare.getTensiune());
		statement.setInt(++i, lucrare.getTensiune2());
		statement.setInt(++i, lucrare.getTensiune3());
		statement.setInt(++i, lucrare.getCatInstalatii());
		statement.setInt(++i, lucrare.getInstalatia());
		statement.setString(++i, lucrare.getDenumireInstalatie());
		statement.setString(++i, lucrare.getMediu());
		statement.setInt(++i, lucrare.isRealimentatLaTimp() ? 1 : 0);
		statement.setTimestamp(++i, lucrare.getDataProgramataStart());
		statement.setTimestamp(++i, lucrare.getDataProgramataStop());
		statement.setInt(++i, lucrare.isCuRevenireProgramata() ? 1 : 0);
		statement.setTimestamp(++i, lucrare.getDataLucrareStart());
		statement.setTimestamp(++i, lucrare.getDataLucrareStop());
		statement.setInt(++i, lucrare.isCuRevenire() ? 1 : 0);
		statement.setTimestamp(++i, lucrare.getDataIntrerupereStart());
		statement.setTimestamp(++i, lucrare.getDataIntrerupereStop());
		statement.setLong(++i, lucrare.getDurataProgramare());
		statement.setLong(++i, lucrare.getDurataLucrare());
		statement.setLong(++i, lucrare.getDurataIntreruperi());
		statement.setDouble(++i, lucrare.getEnergieNelivrata());
		statement.setString(++i, lucrare.getDescriereLucrare());
		statement.setLong(++i, lucrare.getUtilizatoriIT());
		statement.setLong(++i, lucrare.getUtilizatoriMT());
		statement.setLong(++i, lucrare.getUtilizatoriJT());
		statement.setString(++i, lucrare.getPropuneri());
		statement.setString(++i, lucrare.getEchipaDeLucruTip());
		statement.setString(++i, lucrare.getEchipaDeLucruDen());
		statement.setString(++i, lucrare.getRealizataDe());
		statement.setString(++i, lucrare.getConducatorUnitateExpl());
		statement.setString(++i, lucrare.getReceptionatDe());
		statement.setString(++i, lucrare.getInspectorIncidente());
		statement.setString(++i, lucrare.getAdmitentLucrare());
		statement.setString(++i, lucrare.getVersion());
		statement.setString(++i, lucrare.getUserInsert());
		statement.setTimestamp(++i, lucrare.getDataInsert());
		statement.setString(++i, lucrare.getUserUpdate());
		statement.setTimestamp(++i, lucrare.getDataUpdate());
		statement.setLong(++i, lucrare.getId());
	}

	/**
	 * Last id handed to a new interval in per-item mode; if getNextId returns 100, new intervals
	 * get 101, 102 and so on.
	 */
	private long intervalMaxId = 0;
	protected void saveIntervale(LucrareProgramata lucrare) throws SQLException, DatabaseException {
		List list = LucrareProgramataUtils.getAllIntervale(lucrare);
		if (!workAtAparatCentral) {
			//calculez maxId o singura data, doar daca exista intervale de inserat
			for (int i = 0; i < list.size(); i++) {
				IntervalLucrare item = (IntervalLucrare) list.get(i);
				if (item.getOperation() == ListItem.Operation.SAVE) {
					// Queried once per call and only when at least one item is marked SAVE; break
					// stops the scan after the first such item, so lists with only deletes never
					// touch the id sequence.
					intervalMaxId = getNextId("interval.getMaxId");
					break;
				}
			}
			for (int i = 0; i < list.size(); i++) {
				IntervalLucrare item = (IntervalLucrare) list.get(i);
				item.setIdLucrare(lucrare.getId());
				// Items whose operation is neither SAVE nor DELETE are left untouched.
				if (item.getOperation() == ListItem.Operation.SAVE)saveInterval(item);
				else if (item.getOperation() == ListItem.Operation.DELETE) {
					createStatementFromId("interval.deleteById");	
					// The delete binds both the interval id and the owning record id.
					statement.setLong(1, item.getId());
					statement.setLong(2, lucrare.getId());
					statement.executeUpdate();
				}
			}
		} else {
			// Replace-all mode: every interval of the record is removed first, then every item in
			// the list is inserted regardless of its operation.
			createStatementFromId("interval.deleteByIdLucrare");
			statement.setLong(1, lucrare.getId());
			statement.executeUpdate();
			for (int i = 0; i < list.size(); i++) {
				IntervalLucrare item = (IntervalLucrare) list.get(i);
				item.setIdLucrare(lucrare.getId());
				saveInterval(item);
			}

		}

	}

	private void saveInterval(IntervalLucrare interval) throws SQLException, DatabaseException {
		// In replace-all mode the interval is always inserted with the id it already carries; the
		// counter is not used.
		if (workAtAparatCentral) createStatementFromId("interval.insert");
		else {
			// An id of -1 marks a new interval: it is inserted and given the next counter value,
			// which is written back onto the item.
			if (interval.getId() == -1) {
				createStatementFromId("interval.insert");			
				interval.setId(intervalMaxId+=1);
			} else {
				createStatementFromId("interval.update");			
			}
			
		}
		// Insert and update SQL share this parameter order: tip, start, stop, record id, interval
		// id.
		int i=0;
		statement.setString (++i, interval.getTip());
		statement.setTimestamp(++i, interval.getDataStart());
		statement.setTimestamp(++i, interval.getDataStop());
		statement.setLong(++i, interval.getIdLucrare());
		statement.setLong(++i, interval.getId());
		statement.executeUpdate();
	}
		
	
	/**
	 * Last id handed to a new address, seeded and advanced the same way as intervalMaxId.
	 */
	private long adresaMaxId = 0;
	protected void saveAdrese(LucrareProgramata lucrare) throws DatabaseException, SQLException {
		List adrese = lucrare.getAdreseLucrare();
		if (workAtAparatCentral) {
			createStatementFromId("adresa.deleteByIdLucrare");
			statement.setLong(1, lucrare.getId());
			statement.executeUpdate();
			for (int i = 0; i < adrese.size(); i++) {
				Adresa a = (Adresa) adrese.get(i);
				a.setIdLucrare(lucrare.getId());
				saveAdresa(a);
			}
		} else {
			// Seeds the counter only when some address is marked SAVE.
			if (existaElementeDeSalvat(adrese))adresaMaxId = getNextId("adresa.getMaxId");
			for (int i = 0; i < adrese.size(); i++) {
				Adresa a = (Adresa) adrese.get(i);
				a.setIdLucrare(lucrare.getId());
				if (a.getOperation() == ListItem.Operation.SAVE)saveAdresa(a);
				else if (a.getOperation() == ListItem.Operation.DELETE) {
					createStatementFromId("adresa.deleteById");
					statement.setLong(1, a.getId());
					statement.setLong(2, lucrare.getId());
					statement.executeUpdate();
				} 
			}
		}
	}

	/**
	 * Returns true as soon as one item is marked SAVE; returns false for an empty list.
	 */
	private boolean existaElementeDeSalvat(List items) {
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.get(i);
			if (item.getOperation() == ListItem.Operation.SAVE)return true; 
		}
		return false;
	}

	/**
	 * Mirrors saveInterval: replace-all mode always inserts; otherwise id -1 means insert with the
	 * next counter value, and any other id means update.
	 */
	private void saveAdresa(Adresa adresa) throws SQLException, DatabaseException {
		if (workAtAparatCentral) createStatementFromId("adresa.insert");
		else {
			if (adresa.getId() == -1) {
				createStatementFromId("adresa.insert");
				adresa.setId(adresaMaxId+=1);
			} else createStatementFromId("adresa.update");
		}
		// Insert and update share this order: eight address text fields, then record id, then
		// address id.
		int i=0;
		statement.setString(++i, adresa.getJudet());
		statement.setString(++i, adresa.getLocalitate());
		statement.setString(++i, adresa.getLocalitate2());
		statement.setString(++i, adresa.getTipArtera());
		statement.setString(++i, adresa.getCodStrada());
		statement.setString(++i, adresa.getDenStrada());
		statement.setString(++i, adresa.getNr());
		statement.setString(++i, adresa.getBloc());
		statement.setLong(++i, adresa.getIdLucrare());
		statement.setLong(++i, adresa.getId());
		statement.executeUpdate();
	}
	
	/**
	 * Always deletes all affected-installation rows of the record first, so an empty list leaves
	 * the record with none.
	 */
	protected void saveInstalatiiAfectate(LucrareProgramata lucrare) throws SQLException, DatabaseException{
		createStatementFromId("lucrare.delLFInfo");
		statement.setLong(1,lucrare.getId());
		statement.executeUpdate();
		// The insert is prepared once, parameter 1 (record id) is bound once, and only parameters
		// 2 to 4 are rebound and executed for each installation.
		if(lucrare.getInstalatiiAfectate().size()>0){
			createStatementFromId("lucrare.insertLFInfo");
			statement.setLong(1,lucrare.getId());
			List lfInfo = lucrare.getInstalatiiAfectate();
			for(int i=0;i<lfInfo.size();i++){
				InstalatieAfectata info = (InstalatieAfectata)lfInfo.get(i);
				statement.setString(2,info.getCodSapLF());
				statement.setString(3,info.getCodSapParent());
				statement.setLong(4, info.getDurataIntrerupere());
				statement.executeUpdate();
			}
		}
		
	}

		
}
