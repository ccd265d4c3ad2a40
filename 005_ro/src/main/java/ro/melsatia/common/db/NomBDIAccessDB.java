package ro.melsatia.common.db;

import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.LFEQ;

/**Aceasta clasa reprezinta legatura dintre baza de date a BDI si Nomenclator
 */

public final class NomBDIAccessDB {

	/**
	 * Logger-ulu acestei clase
	 */
	private static final Logger LOG = Logger.getLogger(NomBDIAccessDB.class);
	
	/**Functia returneaza codurile de LF, EQ, etc. in functie de obiectul la care se afla incidentul
	 * @param id din tabela de incidente (BDI)
	 * @return obiectul de tip LFEQ
	 */
	public final static LFEQ getEqAndLfDataFromIncidentId(final long id) throws DatabaseException{
		return (LFEQ) AccessDB.executeSQL(
			new AccessDB("Get EQ and LF data from Fisa incident ID"){
				protected Object doWork() throws SQLException, DatabaseException{
					LFEQ lfeq=null;
					createStatementFromId("nom.getLfAndEqDataFromIncidentId");
					statement.setLong(1,id);
					statement.setLong(2,id);
					statement.setLong(3,id);
					statement.setLong(4,id);
					statement.setLong(5,id);
					statement.setLong(6,id);
					statement.setLong(7,id);
					statement.setLong(8,id);
					getResultSetFromQuery();
					if (resultSet.next()){
						lfeq = new LFEQ();
						lfeq.setStatieCod(resultSet.getString("STATIE_COD"));
						lfeq.setLinieCod(resultSet.getString("LINIE_COD"));						
						lfeq.setPaptCod(resultSet.getString("PAPT_COD"));						
						lfeq.setBobinaCod(resultSet.getString("BOBINA_COD"));						
						lfeq.setCelulaCod(resultSet.getString("CELULA_COD"));						
						lfeq.setBaraCod(resultSet.getString("BARA_COD"));						
						lfeq.setDerivatieCod(resultSet.getString("DERIVATIE_COD"));						
						lfeq.setTrafoCod(resultSet.getString("TRAFO_COD"));						
					}
					return lfeq;
				}
		});
	}
	
	/**Functia returneaza codurile de LF, EQ, etc. in functie de obiectul la care se afla fisa echipament
	 * @param id din tabela de fisa echipament (BDI)
	 * @return obiectul de tip LFEQ
	 */
	public final static LFEQ getEqAndLfDataFromEchipamentId(final long id) throws DatabaseException{
		return (LFEQ) AccessDB.executeSQL(
			new AccessDB("Get EQ and LF data from Fisa echipament ID"){
				protected Object doWork() throws SQLException, DatabaseException{
					LFEQ lfeq=null;
					createStatementFromId("nom.getLfAndEqDataFromEchipamentId");
					statement.setLong(1,id);
					statement.setLong(2,id);
					statement.setLong(3,id);
					statement.setLong(4,id);
					statement.setLong(5,id);
					statement.setLong(6,id);
					statement.setLong(7,id);
					statement.setLong(8,id);
					getResultSetFromQuery();
					if (resultSet.next()){
						lfeq = new LFEQ();
						lfeq.setStatieCod(resultSet.getString("STATIE_COD"));
						lfeq.setLinieCod(resultSet.getString("LINIE_COD"));						
						lfeq.setPaptCod(resultSet.getString("PAPT_COD"));						
						lfeq.setBobinaCod(resultSet.getString("BOBINA_COD"));						
						lfeq.setCelulaCod(resultSet.getString("CELULA_COD"));						
						lfeq.setBaraCod(resultSet.getString("BARA_COD"));						
						lfeq.setDerivatieCod(resultSet.getString("DERIVATIE_COD"));						
						lfeq.setTrafoCod(resultSet.getString("TRAFO_COD"));						
					}
					return lfeq;
				}
		});
	}

	/**Functia returneaza codurile de LF, EQ, etc. in functie de obiectul la care se afla lucrarea programata
	 * @param id din tabela de lucrari programate
	 * @return obiectul de tip LFEQ
	 */
	public final static LFEQ getEqAndLfDataFromLucrareProgramataId(final long id) throws DatabaseException{
		return (LFEQ) AccessDB.executeSQL(
			new AccessDB("Get EQ and LF data from Lucrare programata ID"){
				protected Object doWork() throws SQLException, DatabaseException{
					LFEQ lfeq=null;
					createStatementFromId("nom.getLfAndEqDataFromLucrareProgramataId");
					statement.setLong(1,id);
					statement.setLong(2,id);
					statement.setLong(3,id);
					statement.setLong(4,id);
					statement.setLong(5,id);
					statement.setLong(6,id);
					statement.setLong(7,id);
					statement.setLong(8,id);
					getResultSetFromQuery();
					if (resultSet.next()){
						lfeq = new LFEQ();
						lfeq.setStatieCod(resultSet.getString("STATIE_COD"));
						lfeq.setLinieCod(resultSet.getString("LINIE_COD"));						
						lfeq.setPaptCod(resultSet.getString("PAPT_COD"));						
						lfeq.setBobinaCod(resultSet.getString("BOBINA_COD"));						
						lfeq.setCelulaCod(resultSet.getString("CELULA_COD"));						
						lfeq.setBaraCod(resultSet.getString("BARA_COD"));						
						lfeq.setDerivatieCod(resultSet.getString("DERIVATIE_COD"));						
						lfeq.setTrafoCod(resultSet.getString("TRAFO_COD"));						
					}
					return lfeq;
				}
		});
	}

}
