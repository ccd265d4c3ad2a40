/*
 * Reads, saves and deletes equipment rows of the echipamente table and builds grouped sum reports
 * over the same table. Lookups, list queries, saves and deletes each run as an anonymous AccessDB
 * worker handed to AccessDB.executeSQL; the worker picks a stored statement by id and binds its
 * parameters by position. Saving and deleting also push cost changes into the owning incident and
 * update the linked event, inside the same worker. The report methods take a connection from
 * AppConnManager themselves and build their SQL from a prefix constant, an optional date filter,
 * the caller's filter text and a matching _CONT suffix. They fold the grouped rows into report
 * rows plus a running total. Callers build the filter text with setFilterParameters and pass it
 * unchanged to a report method.
 */
package ro.melsatia.common.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.EchipamentConstants;
import ro.melsatia.common.constants.NomConstants;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.types.builder.EchipamentBuilder;

/**
 * Modulul pentru accesul la functionalitatile persistentei
 * echipamentelor.
 */
public class EchipamentAccessDB {
	private static final Logger LOG = Logger.getLogger(EchipamentAccessDB.class);
	
	/**
	 * Select list that every ansamblu report reads by position: 1 ANSAMBLU_ID, 2 the literal 1, 3
	 * summed NR_ECHIP_DET_IDENTICE, 4 downtime in minutes, 5 SUM(0), 6 to 8 the three cost sums, 9
	 * SUM(0). Column 4 folds hours into minutes, so a row with DIAF_ORE 2 and DIAF_MIN 15 adds
	 * 135. The text stops right after the WHERE condition, so the date filter and the caller's AND
	 * clauses can be appended before the _CONT suffix.
	 */
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_FILIALA =
		"SELECT ANSAMBLU_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
		" SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
		" SUM(CHELT_EXPLOATARE), SUM(0) " +
		" FROM echipamente " +
		" WHERE FILIALA_ID = ? ";
	
	/**
	 * Suffix appended after the date filter and the caller's filter text; the GROUP BY has to come
	 * after every WHERE condition, which is why it is kept apart from the prefix. Rows come back
	 * sorted by ANSAMBLU_ID, and the report loop relies on that sort to merge neighbouring rows.
	 */
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_FILIALA_CONT =
		" GROUP BY ANSAMBLU_ID, 1 " +
		" ORDER BY ANSAMBLU_ID ASC, 1 ASC ";
	
    /**
     * Same select list as the filiala variant, but scoped by SUCURSALA_ID; the report binds the
     * branch id as the first parameter.
     */
    public static final String GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA =
        "SELECT ANSAMBLU_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE SUCURSALA_ID = ? ";
    
    public static final String GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA_CONT =
        " GROUP BY ANSAMBLU_ID, 1 " +
        " ORDER BY ANSAMBLU_ID ASC, 1 ASC";
    
    /**
     * Whole-table variant with no id placeholder. WHERE 0=0 gives a WHERE clause that always
     * holds, so every appended fragment can start with AND; date parameters then start at index 1.
     */
    public static final String GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA =
        "SELECT ANSAMBLU_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE 0=0 ";
    
    public static final String GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA_CONT =
        " GROUP BY ANSAMBLU_ID, 1 " +
        " ORDER BY ANSAMBLU_ID, 1 ASC";
	
    
	/**
	 * Componenta select list, shifted one place right of the ansamblu layout: 1 ANSAMBLU_ID, 2
	 * COMPONENTA_ID, 3 the literal 1, 4 count, 5 downtime in minutes, 6 SUM(0), 7 to 9 the costs,
	 * 10 SUM(0).
	 */
	public static final String GET_SUMS_BY_COMPONENTA_FOR_FILIALA =
		"SELECT ANSAMBLU_ID, COMPONENTA_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
		" SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
		" SUM(CHELT_EXPLOATARE), SUM(0) " +
		" FROM echipamente" +
		" WHERE FILIALA_ID = ? ";
	
	/**
	 * Groups and sorts by the ansamblu and componenta pair, so equal pairs arrive next to each
	 * other in the report loop.
	 */
	public static final String GET_SUMS_BY_COMPONENTA_FOR_FILIALA_CONT =
		" GROUP BY ANSAMBLU_ID, COMPONENTA_ID, 1 " +
		" ORDER BY ANSAMBLU_ID ASC, COMPONENTA_ID ASC ";
		  
	/**
	 * Sucursala-scoped counterpart of the componenta query; its first parameter is the branch id.
	 */
	public static final String GET_SUMS_BY_COMPONENTA_FOR_SUCURSALA =
        "SELECT ANSAMBLU_ID, COMPONENTA_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE SUCURSALA_ID = ? ";
    
    public static final String GET_SUMS_BY_COMPONENTA_FOR_SUCURSALA_CONT =
        " GROUP BY ANSAMBLU_ID, COMPONENTA_ID, 1 " +
        " ORDER BY ANSAMBLU_ID ASC, COMPONENTA_ID ASC";
    
    /**
     * Whole-table componenta query; WHERE 0=0 lets AND fragments follow, and no id is bound.
     */
    public static final String GET_SUMS_BY_COMPONENTA_FOR_ELECTRICA =
        "SELECT ANSAMBLU_ID, COMPONENTA_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN) AS DURATA_INDISP, " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE 0=0 ";
    
    public static final String GET_SUMS_BY_COMPONENTA_FOR_ELECTRICA_CONT =
        " GROUP BY ANSAMBLU_ID, COMPONENTA_ID, 1 " +
        " ORDER BY ANSAMBLU_ID ASC, COMPONENTA_ID ASC";
    
    
    /**
     * Cause report select list: 1 CAUZA_GR_ID, 2 cauza_id, 3 the literal 1, 4 count, 5 downtime in
     * minutes, 6 SUM(0), 7 to 9 the costs, 10 SUM(0). It has the same positions as the componenta
     * layout, so the cause loop reads the same indices.
     */
    public static final String GET_SUMS_BY_CAUZE_FOR_FILIALA = 
    	"SELECT CAUZA_GR_ID, cauza_id, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
    	" SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
    	" SUM(CHELT_EXPLOATARE), SUM(0) " +
    	" FROM echipamente " +
    	" WHERE FILIALA_ID = ? ";
     
    /**
     * Sorts by cause group and then by cause, which keeps equal pairs adjacent for the merge step.
     */
    public static final String GET_SUMS_BY_CAUZE_FOR_FILIALA_CONT =
    	" GROUP BY CAUZA_GR_ID, cauza_id, 1 " +
    	" ORDER BY CAUZA_GR_ID ASC, cauza_id ASC, 1 ASC";
    
    public static final String GET_SUMS_BY_CAUZE_FOR_SUCURSALA = 
        "SELECT CAUZA_GR_ID, CAUZA_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE SUCURSALA_ID = ? ";

    public static final String GET_SUMS_BY_CAUZE_FOR_SUCURSALA_CONT =
        " GROUP BY CAUZA_GR_ID, CAUZA_ID, 1 " +
        " ORDER BY CAUZA_GR_ID ASC, CAUZA_ID ASC, 1 ASC";

    /**
     * Whole-table cause query; the date filter binds from index 1 because there is no id
     * placeholder.
     */
    public static final String GET_SUMS_BY_CAUZE_FOR_ELECTRICA = 
        " SELECT CAUZA_GR_ID, CAUZA_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE 0=0 ";

    public static final String GET_SUMS_BY_CAUZE_FOR_ELECTRICA_CONT =
        " GROUP BY CAUZA_GR_ID, CAUZA_ID, 1 " +
        " ORDER BY CAUZA_GR_ID ASC, CAUZA_ID ASC, 1 ASC";

    
    
    /**
     * Cause-group select list, with one key column: 1 CAUZA_GR_ID, 2 the literal 1, 3 count, 4
     * downtime in minutes, 5 SUM(0), 6 to 8 the costs, 9 SUM(0), matching the ansamblu positions.
     */
    public static final String GET_SUMS_BY_GR_CAUZE_FOR_FILIALA = 
        " SELECT CAUZA_GR_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE FILIALA_ID = ? ";
         
    public static final String GET_SUMS_BY_GR_CAUZE_FOR_FILIALA_CONT =
        " GROUP BY CAUZA_GR_ID, 1 " +
        " ORDER BY CAUZA_GR_ID ASC, 1 ASC";
        
    public static final String GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA = 
        " SELECT CAUZA_GR_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE SUCURSALA_ID = ? ";

    public static final String GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA_CONT =
        " GROUP BY CAUZA_GR_ID, 1 " +
        " ORDER BY CAUZA_GR_ID ASC, 1 ASC";
    
    /**
     * Whole-table cause-group query; WHERE 0=0 lets the date and filter fragments begin with AND.
     */
    public static final String GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA = 
        " SELECT CAUZA_GR_ID, 1, SUM(NR_ECHIP_DET_IDENTICE), SUM(DIAF_ORE * 60 + DIAF_MIN), " +
        " SUM(0), SUM(CHELT_MENT), SUM(CHELT_DAUNE), " +
        " SUM(CHELT_EXPLOATARE), SUM(0) " +
        " FROM echipamente " +
        " WHERE 0=0 ";

    public static final String GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA_CONT =
        " GROUP BY CAUZA_GR_ID, 1 " +
        " ORDER BY CAUZA_GR_ID ASC, 1 ASC";
    
    
	/**
	 * Private so the class is used only through its static methods.
	 */
	private EchipamentAccessDB() {
	}

	/**
	 * Afla echipamentul avind id-ul dat.
	 *
	 * @param id
	 *            identificatorul dupa care se cauta echipamentul
	 * 
	 * @return echipamentul cu atributul <code>id</code> dat, sau <code>null</code> daca nu exista nici un echipament cu
	 *         atributul <code>id</code> dat.
	 * 
	 * @throws DatabaseException
	 *             daca la selectarea in baza de date a datelor echipamentului a aparut o eroare
	 */
	public static Echipament getEchipament(final long id) throws DatabaseException {
		// Looks up one equipment by its key through the stored statement "echipament.getId". Only
		// the first result row is turned into an Echipament; when there is no row the method
		// returns null and does not throw.
		return (Echipament) AccessDB.executeSQL(new AccessDB("Get echipament") {
			public Object doWork() throws SQLException, DatabaseException {
				Echipament echipament = null;
				createStatementFromId("echipament.getId");

				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id); // id echipamentului

				getResultSetFromQuery();

				if (resultSet.next()) {
					echipament = EchipamentBuilder.createEchipament(resultSet);
				}

				LOG.debug("GOT " + echipament);
				return echipament;
			}
		});
	}

    /**
     * Returns the display number of an equipment, built from the incident number and the equipment
     * number read from the "echipament.getNrEchipament" row, or null when no row matches the id.
     */
    public static String getNREchipament(final long echipamentId) throws DatabaseException {
        return (String) AccessDB.executeSQL(new AccessDB("Get Nr. Echipament") {
            public Object doWork() throws SQLException, DatabaseException {
                createStatementFromId("echipament.getNrEchipament");

                statement.setLong(1, echipamentId);

                getResultSetFromQuery();

                String result = null;
                if (resultSet.next()) {
                    // The stored query must return the incident number in column 1 and the
                    // equipment number in column 2; getNiceNumarEchipament receives them in that
                    // order.
                    long nrIncident = resultSet.getLong(1);
                    long nrEchipament = resultSet.getLong(2);

                    result = EchipamentConstants.Utils.getNiceNumarEchipament(nrIncident, nrEchipament);
                }
                return result;
            }

        });
    }
	
	/**
	 * Afla echipamentul cu numar dat
	 */
	public static Echipament getEchipamentByNumar(final long numarEchipament, final long filialaId) throws DatabaseException {
		// Finds an equipment by its number within one filiala, because the same number can exist
		// in several filiale. The first matching row wins, and null is returned when there is
		// none.
		return (Echipament) AccessDB.executeSQL(new AccessDB("Get echipament by numar") {
			public Object doWork() throws SQLException, DatabaseException {
				Echipament echipament = null;
				
				createStatementFromId("echipament.getByNumar");
				LOG.debug("SQL PARAM: numarEchipament = " + numarEchipament);
				LOG.debug("SQL PARAM: filialaId = " + filialaId);
				
				// Binding order must match the placeholders of "echipament.getByNumar": the number
				// first, then the filiala id.
				statement.setLong(1, numarEchipament);
				statement.setLong(2, filialaId);
				
				getResultSetFromQuery();
				if (resultSet.next())
					echipament = EchipamentBuilder.createEchipament(resultSet);
				
				LOG.debug("GOT " + echipament);				
				return echipament;
			}
		});
	}
	
    /**
     * Afla ultimul echipament salvat pentru centrul dat
     */
    public static Echipament getLastSavedEchipament(final long centruId) throws DatabaseException {
        // Returns the equipment the stored query "echipament.getLastSavedEchipament" yields for
        // the given centru, or null when it returns no rows. Which row counts as last is decided
        // entirely by that query's SQL.
        return (Echipament) AccessDB.executeSQL(new AccessDB("Get last saved echipament") {
            public Object doWork() throws SQLException, DatabaseException {
                Echipament echipament = null;
                
                createStatementFromId("echipament.getLastSavedEchipament");
                LOG.debug("SQL PARAM: centruId = " + centruId);
                
                statement.setLong(1, centruId);
                
                getResultSetFromQuery();
                if (resultSet.next())
                    echipament = EchipamentBuilder.createEchipament(resultSet);
                
                LOG.debug("GOT " + echipament);             
                return echipament;
            }
        });
    }

    /**
     * Afla echipamentele dupa conditia SQL data. Conditia, daca este diferita
     * de <code>null</code>, trebuie sa fie pe ceva care sta dupa key-ul
     * "WHERE", ca de exemplu: "colCount > 3" sau "1=1". Nu trebuie sa contina si
     * key-ul "WHERE".
     * 
     * @param sqlCond
     *            conditia SQL dupa care trebuie sa se faca filtrul
     * @param sortColumn
     *            coloana dupa care se face sortarea pentru obtinerea echipamentelor
     * @param sortType
     *            <code>String</code> ASC sau DESC
     * @param beginRowNr
     *            pozitia pe linie de unde sa inceapa numararea echipamentelor
     * @param endRowNr
     *            pozitia pe linie unde sa se termine numararea echipamentelor
     * 
     * @return echipamentele cautate, sau un vector gol, daca nu a fost gasit nici un echipament
     * 
     * @throws DatabaseException
     *             daca la selectarea in baza de date a echipamentelor a aparut o eroare
     */
    public static Echipament[] getAllEchipamente(final String sqlCond, final String sortColumn, final String sortType, final long beginRowNr,
            final long endRowNr) throws DatabaseException {
        // The five values are handed to createStatementFromId as text arguments for the stored
        // statement, not as bound parameters, so sqlCond, sortColumn and sortType go into the SQL
        // exactly as given. The row limits are turned into strings for the same reason.
        Object obj = AccessDB.executeSQL(new AccessDB("Get all echipamente") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();

                // Argument order is fixed by the "echipament.getAll" template: condition, sort
                // column, sort direction, first row, last row.
                createStatementFromId("echipament.getAll", new String[] { sqlCond, sortColumn, sortType, String.valueOf(beginRowNr),
                        String.valueOf(endRowNr) });

                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(EchipamentBuilder.createEchipament(resultSet));
                }

                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        if (obj == null) {
            return new Echipament[0]; // "null" nu poate fi intors, din clasa
                                      // "AccessDB"
        }
        // The typed zero-length array makes toArray return an Echipament[]; an empty list gives an
        // empty array, so callers never get null from this method.
        return (Echipament[]) ((List) obj).toArray(new Echipament[0]);
    }


    /**
     * Afla echipamentele dupa filtrul dat.
     * 
     * @param filtru
     *            filtrul dupa care trebuie sa se faca filtrul
     * @param sortColumn
     *            coloana dupa care se face sortarea pentru obtinerea echipamentelor
     * @param sortType
     *            <code>String</code> ASC sau DESC
     * @param beginRowNr
     *            pozitia pe linie de unde sa inceapa numararea echipamentelor
     * @param endRowNr
     *            pozitia pe linie unde sa se termine numararea echipamentelor
     * 
     * @return echipamentele cautate, sau un vector gol, daca nu a fost gasit nici un echipament
     * 
     * @throws DatabaseException
     *             daca la selectarea in baza de date a echipamentelor a aparut o eroare
     */    
    public static Echipament[] getAllEchipamente(final IFilter filtru, final String sortColumn, final String sortType, final long beginRowNr,
            final long endRowNr) throws DatabaseException {
        // Same listing as the string overload, but the WHERE text comes from the filter object,
        // which can contain placeholders that it fills in itself.
        Object obj =  AccessDB.executeSQL(new AccessDB("Get all echipamente") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                
                createStatementFromId("echipament.getAll", new String[] { filtru.getSqlFilterCondition(), sortColumn, sortType, String.valueOf(beginRowNr),
                        String.valueOf(endRowNr) });
                
                // The filter binds its values after the statement is built from its own condition
                // text and before the query runs; reversing either step would leave placeholders
                // unbound.
                filtru.bindStatement(statement);
                
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(EchipamentBuilder.createEchipament(resultSet));
                }
                
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        if(obj == null) {
            return new Echipament[0]; // "null" nu poate fi intors, din clasa "AccessDB"
        }
        return (Echipament[]) ((List) obj).toArray(new Echipament[0]);
    }
    
	/**
	 * Afla numarul de echipamente din baza de date, dupa conditia SQL data. Conditia, daca este diferita de
	 * <code>null</code>, trebuie sa fie pe ceva care sta dupa key-ul "WHERE", ca de exemplu: "colCount > 3" sau "1=1".
	 * Nu trebuie sa contina si key-ul "WHERE".
	 * 
	 * @param sqlCond
	 *            conditia SQL dupa care trebuie sa se faca filtrul
	 * 
	 * @return numarul de echipamente in baza de date
	 * 
	 * @throws DatabaseException
	 *             daca la selectarea in baza de date a numarului de echipamente a aparut o eroare
	 */
	public static long getEchipamenteCount(String sqlCond) throws DatabaseException {
		// Delegates counting to AccessDB.getCount on the echipamente table; sqlCond follows the
		// same no-WHERE format as in getAllEchipamente.
		return AccessDB.getCount("echipamente", sqlCond, "Get Count of Echipamente");
	}

	/**
	 * Afla toate echipamentele pentru incidentul dat.
	 *
	 * @param incidentId
	 *            ID-ul Incidentului in baza de date
	 * 
	 * @return toate echipamentele cautate, sau un vector gol, daca nu a fost gasit nici un echipament
	 * 
	 * @throws DatabaseException
	 *             daca la selectarea in baza de date a echipamentelor a aparut o eroare
	 */
	public static Echipament[] getForIncident(final long incidentId) throws DatabaseException {
		// Lists every equipment row of one incident through "echipament.getForIncident", in the
		// order that statement returns them; the result is an empty array rather than null when
		// nothing matches.
		Object obj =  AccessDB.executeSQL(new AccessDB("Get echipamente for incident") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();

				createStatementFromId("echipament.getForIncident");

				statement.setLong(1, incidentId); // id-ul incidentului

				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(EchipamentBuilder.createEchipament(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
        if(obj == null) {
            return new Echipament[0]; // "null" nu poate fi intors, din clasa "AccessDB"
        }
        return (Echipament[]) ((List) obj).toArray(new Echipament[0]);
	}
	
	
	/**
	 * Face "bind" intre argumentele din statement si valorile din echipament (in mod autoincrement).
	 * 
	 * @param statement
	 *            statement-ul care are id-ul argument
	 * @param echipament
	 *            echipamentul de unde sunt scoase datele (valorile pentru argumente)
	 * 
	 * @throws SQLException
	 *             exceptie SQL produsa de seturile din statement
	 */
	public static void bindEchipamentDataToStatement(PreparedStatement statement, Echipament echipament, boolean isNew) throws SQLException {
		// Binds the Echipament fields in the exact order of the placeholders in both
		// "echipament.ins" and "echipament.upd", with i counting up from 1. An update binds 76
		// values and an insert 78. Adding, removing or moving a field here means changing both
		// stored statements in the same way, or every later parameter shifts.
		int i = 0;
		statement.setLong(++i, echipament.getIncidentId());			
		statement.setLong(++i, echipament.getNumarIncident());
		statement.setLong(++i, echipament.getNumarEchipament());
		// The SAP order number is bound only for inserts, so on an update every later index is one
		// lower than on an insert.
		if (isNew)
			statement.setLong(++i, echipament.getNumarComandaSap());
		statement.setTimestamp(++i, echipament.getDataDeterioarare());		
		statement.setLong(++i, echipament.getComponentaId());
		statement.setLong(++i, echipament.getFilialaId());
		statement.setLong(++i, echipament.getSucursalaId());
		statement.setLong(++i, echipament.getCentruId());		
		statement.setLong(++i, echipament.getBobinaId());
		statement.setString(++i, echipament.getBobinaCod());
		statement.setString(++i, echipament.getBobinaDen());
		statement.setLong(++i, echipament.getAnsambluId());
		statement.setString(++i, echipament.getExplicatii());
		statement.setLong(++i, echipament.getStatieId());
		statement.setString(++i, echipament.getStatieCod());
		statement.setString(++i, echipament.getStatieDen());
		statement.setLong(++i, echipament.getCelulaId());
		statement.setString(++i, echipament.getCelulaCod());
		statement.setString(++i, echipament.getCelulaDen());
		statement.setLong(++i, echipament.getBaraId());
		statement.setString(++i, echipament.getBaraCod());
		statement.setString(++i, echipament.getBaraDen());
		statement.setLong(++i, echipament.getLinieId());
		statement.setString(++i, echipament.getLinieCod());
		statement.setString(++i, echipament.getLinieDen());
		statement.setLong(++i, echipament.getDerivatieId());
		statement.setString(++i, echipament.getDerivatieCod());
		statement.setString(++i, echipament.getDerivatieDen());
		statement.setLong(++i, echipament.getPA_PT_Id());
		statement.setString(++i, echipament.getPaptCod());
		statement.setString(++i, echipament.getPaptDen());	
		statement.setLong(++i, echipament.getTrafoId());
		statement.setString(++i, echipament.getTrafoCod());
		statement.setString(++i, echipament.getTrafoDen());
		statement.setLong(++i, echipament.getFormatiaDeLucruId());
				
		// Nominal voltage is bound as a double, unlike most numeric fields, so fractional values
		// keep their decimals.
		statement.setDouble(++i, echipament.getTensiuneNominala());
		statement.setLong(++i, echipament.getTensiuneMaxima());
		statement.setLong(++i, echipament.getPutere());
		statement.setLong(++i, echipament.getTipPutere());
		statement.setLong(++i, echipament.getProducatorTaraId());
		statement.setString(++i, echipament.getProducatorFirma());
		statement.setLong(++i, echipament.getFurnizorTaraId());
		statement.setString(++i, echipament.getFurnizorFirma());
		statement.setLong(++i, echipament.getAnFabricatie());
		statement.setLong(++i, echipament.getAnPunereFunctiune());
		statement.setLong(++i, echipament.getLunaPunereFunctiune());
		statement.setString(++i, echipament.getAspecteDeteriorare());
		statement.setLong(++i, echipament.getDurataFunctPIF());
		statement.setLong(++i, echipament.getDurataFunctUltimaInterventie());
		statement.setLong(++i, echipament.getDiafOre());
		statement.setLong(++i, echipament.getDiafMin());		
		statement.setLong(++i, echipament.getProfilInterventieId());
		statement.setLong(++i, echipament.getUipDurata());
		statement.setLong(++i, echipament.getUipRezultatId());
		
		// The six costs below are bound as doubles: three plain ones followed by three SAP ones.
		statement.setLong(++i, echipament.getNumarEchipIdenticeDet());
		statement.setDouble(++i, echipament.getCheltMentinere());
		statement.setDouble(++i, echipament.getCheltDaune());
		statement.setDouble(++i, echipament.getCheltExploatare());
		statement.setDouble(++i, echipament.getSapCheltMentinere());
		statement.setDouble(++i, echipament.getSapCheltDaune());
		statement.setDouble(++i, echipament.getSapCheltExploatare());
		
		statement.setLong(++i, echipament.getCauzaGrupaId());
		statement.setLong(++i, echipament.getCauzaId());
		
		statement.setString(++i, echipament.getMasuriPrevenire());
		statement.setString(++i, echipament.getObservatii());
		
		statement.setString(++i, echipament.getAnalizatDe());
		statement.setString(++i, echipament.getConducatorUnitate());
		statement.setString(++i, echipament.getAvizComisie());
		statement.setString(++i, echipament.getConducatorTehnic());
		statement.setString(++i, echipament.getInspectorIncidente());
		
		statement.setString(++i, echipament.getUserInsert());
		statement.setString(++i, echipament.getUserUpdate());
		statement.setInt(++i, echipament.getStare());
		statement.setString(++i, echipament.getPropuneri());
		statement.setInt(++i, echipament.getCosturiFixe());
		// The version string is bound only for inserts, which gives the insert its second extra
		// parameter.
		if (isNew)
			statement.setString(++i, echipament.getVersion());
		// The id is always the last parameter, for inserts as well as updates.
		statement.setLong(++i, echipament.getId());
	}

	/**
	 * Salveaza echipamentul in baza de date. Daca echipamentul are setat id-ul, echipamentul va fi cautat dupa acest
	 * id. Daca echipamentul are id-ul -1 (cea ce se intampla la echipamentele noi), atunci la deja existent la
	 * inserare, ca id sa se ia maximul de pe coloana pe database, care va fi incremental din 1 in 1.
	 *
	 * @return id-ul echipamentului
	 *
	 * @param echipament echipamentul care urmeaza sa fie persistat / actualizat in baza de date
     * @param eveniment evenimentul care a generat echipamentul
	 *
	 * @throws DatabaseException daca salvarea echipamentului in baza de date a esuat
	 */
	public static long saveEchipament(final Echipament echipament, final Eveniment eveniment) throws DatabaseException {
		// Runs insert or update, then the event conversion and the incident cost adjustment, all
		// inside one EvenimentDbWorker, and returns the id the equipment ends up with. A new
		// equipment gets its id from getMaxId before the insert, so the id is already known when
		// it is written and when the event is linked.
		Long echipamentId = (Long) AccessDB.executeSQL(new EvenimentDbWorker("Save echipament") {
			public Object doWork() throws SQLException, DatabaseException {
				
				// verificare pentru inserare sau actualizare
				final boolean isNew = echipament.isNew();
				// isNew is read once and that value drives both the choice of statement and the
				// extra parameters in bindEchipamentDataToStatement, so the two always agree.
				if (isNew) { 
				    echipament.setId(getMaxId("echipament.getNextId"));
					createStatementFromId("echipament.ins");
				} else {					
					createStatementFromId("echipament.upd");
				}

				// this.statement is the statement just created for the chosen branch;
				// bindEchipamentDataToStatement expects exactly that shape.
				bindEchipamentDataToStatement(this.statement, echipament, isNew);
				
				// The equipment row is written first, so the event conversion and the incident
				// update that follow refer to a row that already exists.
				this.statement.executeUpdate();
				
				LOG.debug("Saved echipament:" + echipament.toString());

                // Runs only when an event was passed; it uses the SAP order number, the new or
                // existing id and the inserting user, so it must come after the id is set and the
                // row saved.
                if(eveniment != null) // se salveaza evenimentul daca a ajuns pana aici
                    this.convertToEchipament(echipament.getNumarComandaSap(), echipament.getId(), echipament.getUserInsert());
				
				// trec si costurile din echipamente la incident daca incident_id este setat si echipamentul nu e generat
				if (echipament.getIncidentId() > 0 && !echipament.isEchipamentGenerat()) {
					// Edit path: when an existing equipment keeps the same incident number as its
					// stored copy (the _v values), only the change in each cost is added to the
					// incident. Any other case, including a new equipment or a changed incident
					// number, adds the full amounts.
					if (!isNew && echipament.getNumarIncident() == echipament.getNumarIncident_v()) {
						createStatementFromId("incident.editCosturiFromEchipament");
						
						int i = 0;
						// Difference from the stored value; for example, maintenance cost 150 with
						// a previous value of 100 adds 50, and 80 against 100 adds -20. Only the
						// three plain costs are bound on this path.
						this.statement.setDouble(++i, echipament.getCheltMentinere() - echipament.getCheltMentinere_v());
						this.statement.setDouble(++i, echipament.getCheltDaune() - echipament.getCheltDaune_v());
						this.statement.setDouble(++i, echipament.getCheltExploatare()  - echipament.getCheltExploatare_v());						
						
						this.statement.setLong(++i, echipament.getIncidentId()); 
						
						this.statement.executeUpdate();
						
					} else {
						// The same "incident.addCosturiFromEchipament" statement is used with
						// negated values in deleteEchipament, so its six cost placeholders plus
						// the incident id must stay in this order.
						createStatementFromId("incident.addCosturiFromEchipament");
						
						int i = 0;
						this.statement.setDouble(++i, echipament.getCheltMentinere());
						this.statement.setDouble(++i, echipament.getCheltDaune());
						this.statement.setDouble(++i, echipament.getCheltExploatare());
						this.statement.setDouble(++i, echipament.getSapCheltMentinere());
						this.statement.setDouble(++i, echipament.getSapCheltDaune());
						this.statement.setDouble(++i, echipament.getSapCheltExploatare());						
						
						this.statement.setLong(++i, echipament.getIncidentId()); 
						
						this.statement.executeUpdate();
					}
				}
				
				// The boxed id becomes the executeSQL result that the caller unboxes below.
				return new Long(echipament.getId());
			}
			
			
			// Resets a new equipment's id to -1 so it is seen as unsaved again. Without this, the
			// id taken from getMaxId would stay on an object whose insert never happened.
			protected void onFailure(Throwable exception) {
				if (echipament.isNew()) {
					echipament.setId(-1); // in cazul erorii pastreaza obiectul intr-o stare consistenta
									// adica sa ii fixeze id-ul la "-1", pentru ca obiectelor noi nesalvate sa li
									// se dea "-1", iar dupa salvare sa primeasca id propriu
				}
			}
		});
		
		// Unboxes the Long returned by doWork.
		return echipamentId.longValue();
	}
	
	/**
	 * Sterge echipamentul.
	 * 
	 * @param echipament echipamentul ce urmeaza a fi sters
	 * 
	 * @throws DatabaseException
	 *             daca stergrea echipamentului in baza de date a esuat
	 */
	public static void deleteEchipament(final Echipament echipament, final String username) throws DatabaseException {
		// An id of zero or below marks an equipment that was never stored, so no statements are
		// run for it.
		if (echipament.getId() <= 0) {
			return; // nu e necesar stergerea
		}
		
		// Deletes the row, removes its costs from the incident and resets the linked event, all in
		// one worker; the return value of executeSQL is ignored.
		AccessDB.executeSQL(new AccessDB("Delete echipament") {
            public Object doWork() throws SQLException, DatabaseException {
                // se sterge echipamentul din baza de date
                createStatementFromId("echipament.del");
                // Only the id is bound; the equipment object itself stays in memory with all its
                // values, and the steps below still read them.
                this.statement.setLong(1, echipament.getId());
                this.statement.executeUpdate();
                
                // scad costurile din echipament dacă incident_id este setat si echipamentul nu e generat
                if (echipament.getIncidentId() > 0 && !echipament.isEchipamentGenerat()) {
                    // Reuses the add statement with negated amounts, so deleting undoes exactly
                    // what a full add contributed; a damage cost of 200 is bound as -200.
                    createStatementFromId("incident.addCosturiFromEchipament");
                    
                    int i = 0;
                    this.statement.setDouble(++i, -1 * echipament.getCheltMentinere());
                    this.statement.setDouble(++i, -1 * echipament.getCheltDaune());
                    this.statement.setDouble(++i, -1 * echipament.getCheltExploatare());
                    this.statement.setDouble(++i, -1 * echipament.getSapCheltMentinere());
                    this.statement.setDouble(++i, -1 * echipament.getSapCheltDaune());
                    this.statement.setDouble(++i, -1 * echipament.getSapCheltExploatare());                      
                    
                    this.statement.setLong(++i, echipament.getIncidentId());
                    this.statement.executeUpdate();
                }
                
                // evenimentul corespunzator acestui echipament este readus in starea noua
                this.createStatementFromId("eveniment.setToNewByResultObjectId");
                // The deleted equipment's id selects the event whose result object it was; the id
                // is still known here even though the row is already gone.
                this.statement.setLong(1, echipament.getId());
                this.statement.executeUpdate();
                
                LOG.debug("Deleted echipament with id: " + echipament.getId());
                // Nothing useful to return; deleteEchipament ignores the executeSQL result.
                return null;
            }
        });
	}

	
	/**
	 * Gives the next equipment number for a filiala: the value the stored query returns, plus one.
	 */
	public static long getNextNumberByFilialaId(final long filialaId) throws DatabaseException {
		Object obj =
			AccessDB.executeSQL(new AccessDB("Get Next Number By Filiala ID") {
	        public Object doWork() throws SQLException, DatabaseException {
	            createStatementFromId("echipament.getNextNumberByFilialaId");
	            
	            LOG.debug("SQL PARAM: filialaId = " + filialaId);
	            statement.setLong(1, filialaId);
	            
	            getResultSetFromQuery();
	            // Starts at 0, so when the query returns no row the method returns 1.
	            Long result = new Long(0);
	            if (resultSet.next()) {
	                result = new Long(resultSet.getLong(1));
	            }
	            return result;
	        }

	    });
		
		// If the query returns 41 the next number is 42; with no row the 0 default gives 1.
		return ((Long) obj).longValue() + 1; // numarul "1" reprezinta primul numar
	}
	
    /**
     * Builds the SQL text the report methods put after their WHERE condition. The filiala,
     * sucursala and centru lists from checkData are OR-ed inside one parenthesised group, and each
     * positive id argument adds an AND equality. Ids are written straight into the text, not
     * bound, which is why the report methods bind only their own id and dates. For example,
     * filiale [1, 2], sucursale [5], no centre and centruId 7 give " AND ( FILIALA_ID IN (1, 2)
     * OR  SUCURSALA_ID IN (5) )  AND SECTIE_ID = 7". When every argument is empty or zero the
     * result is an empty string.
     */
    public static String setFilterParameters(CategoryCheckData checkData, long centruId, long formatie, long ansamblu, long echipamentComponenta, 
            long statie, long bobina, long celula, long bara, long linie, long derivatie, long pa_pt, long trafo, 
            long grupa, long cauza, long nivel_tensiune) {
        
        StringBuffer append_to = new StringBuffer("");

        // The lists from checkData are read directly, so none of the three may be null; an empty
        // list simply adds nothing.
        long ids[] = checkData.getIdFiliale();
        String condition = " AND (";
        // condition holds " AND (" until the first non-empty list opens the group; every later
        // list is joined with " OR ".
        if (ids.length > 0) {
            append_to.append(condition);
            append_to.append(" FILIALA_ID IN (");
            
            // Writes the ids separated by ", " with no separator after the last one: [3, 8, 9]
            // becomes "3, 8, 9".
            for (int i = 0; i < ids.length; i++) {
                long id = ids[i];
                append_to.append(id).append(i < ids.length - 1 ? ", " : "");
            }
            
            append_to.append(") ");
            // Changing condition records that the group is open, so later lists append OR, and the
            // closing parenthesis below is added.
            condition = " OR ";
        }

        ids = checkData.getIdSucursale();
        if (ids.length > 0) {
            append_to.append(condition);
            append_to.append(" SUCURSALA_ID IN (");

            for (int i = 0; i < ids.length; i++) {
                long id = ids[i];
                append_to.append(id).append(i < ids.length - 1 ? ", " : "");
            }

            append_to.append(") ");
            condition = " OR ";
        }

        ids = checkData.getIdCentre();
        if (ids.length > 0) {
            append_to.append(condition);
            append_to.append(" SECTIE_ID IN (");

            for (int i = 0; i < ids.length; i++) {
                long id = ids[i];
                append_to.append(id).append(i < ids.length - 1 ? ", " : "");
            }

            append_to.append(") ");
            condition = " OR ";
        }
        
        // Closes the group only when it was opened; when all three lists are empty neither
        // parenthesis is written.
        if (condition.equals(" OR "))
            append_to.append(')');

        // centruId narrows on SECTIE_ID, the same column the centre list above uses.
        if (centruId > 0) {
            append_to.append(" AND SECTIE_ID = ").append(centruId);
        }       

        if (formatie > 0) {
            append_to.append(" AND  FORMATIA_DE_LUCRU_ID =").append(formatie);
        }

        // A positive ansamblu selects that single value; otherwise, if it equals
        // NomConstants.ID_ANSAMBLU_VIRTUAL, the two ids ID_ANS_50 and ID_ANS_51 are excluded
        // instead.
        if (ansamblu > 0) {
            append_to.append(" AND ANSAMBLU_ID = ").append(ansamblu);
        } else if (ansamblu == NomConstants.ID_ANSAMBLU_VIRTUAL) {
            append_to.append(" AND ANSAMBLU_ID NOT IN (").append(NomConstants.ID_ANS_50).append(',').append(NomConstants.ID_ANS_51).append(')');
        }
        
        if (echipamentComponenta > 0) {
            append_to.append(" AND COMPONENTA_ID = ").append(echipamentComponenta);
        }

        // Each of the following filters is added only for a positive id, so 0 or any negative
        // value leaves that column unfiltered.
        if (statie > 0) {
            append_to.append(" AND STATIE_ID=").append(statie); 
        }
        
        if (bobina > 0) {
            append_to.append(" AND BOBINA_ID=").append(bobina); 
        }
        
        if (celula > 0) {
            append_to.append(" AND CELULA_ID=").append(celula); 
        }

        if (bara > 0) {
            append_to.append(" AND BARA_ID=").append(bara); 
        }

        if (linie > 0) {
            append_to.append(" AND LINIE_ID=").append(linie); 
        }

        if (derivatie > 0) {
            append_to.append(" AND DERIVATIE_ID=").append(derivatie); 
        }

        if (pa_pt > 0) {
            append_to.append(" AND PAPT_ID=").append(pa_pt); 
        }

        if (trafo > 0) {
            append_to.append(" AND TRAFO_ID=").append(trafo); 
        }
        
        if (grupa > 0)  {
            append_to.append(" AND CAUZA_GR_ID=").append(grupa);  
        }
        
        if (cauza > 0) {
            append_to.append(" AND CAUZA_ID=").append(cauza); 
        }
        // A positive voltage level matches TENSIUNE_NOMINALA exactly as a whole number.
        if (nivel_tensiune > 0) {
            append_to.append(" AND TENSIUNE_NOMINALA=").append(nivel_tensiune); 
        }
        // The value -275 is handled separately and appends TENSIUNE_NOMINALA=27.5, a non-integer
        // level that the whole-number branch above cannot express.
        if (nivel_tensiune == -275) {
            append_to.append(" AND TENSIUNE_NOMINALA=").append(27.5); 
        }
        
        // The result begins with " AND" whenever it is not empty, which fits directly after the
        // WHERE condition in the report queries.
        return append_to.toString();
        
    }
    
    /*
     *  Filtrarea pe intervalul de timp  
     *   
     */
    public static RaportRow_01[] get_ans_raport_by_filiala(long filiala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        // Ansamblu report scoped by filiala; passing -1 as the id runs the whole-table query
        // instead.
        return get_raport_ansamble(true, filiala_id, date1, date2,  append_to);
    }
    /**
     * Componenta report scoped by filiala, with the same -1 rule for the whole table.
     */
    public static RaportRow_01[] get_componenta_raport_by_filiala(long filiala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        return get_raport_componente(true, filiala_id, date1, date2,  append_to);
    }

    /**
     * Ansamblu report scoped by sucursala; the id is bound against SUCURSALA_ID.
     */
    public static RaportRow_01[] get_ans_raport_by_sucursala(long sucursala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        return get_raport_ansamble(false, sucursala_id, date1, date2, append_to);
    }
    /**
     * Componenta report scoped by sucursala.
     */
    public static RaportRow_01[] get_componenta_raport_by_sucursala(long sucursala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        return get_raport_componente(false, sucursala_id, date1, date2, append_to);
    }    
    
    /**
     * Runs the ansamblu sum query and returns one row per ansamblu followed by a total row, or
     * null when the query yields nothing. Column positions follow
     * GET_SUMS_BY_ANSAMBLU_FOR_FILIALA. The connection is taken here and closed in the finally
     * block, so it is not shared with the AccessDB workers.
     */
    private static RaportRow_01[] get_raport_ansamble(boolean isFilialaId, long id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        Connection con = AppConnManager.getInstance().getConnection();
        ArrayList items = new ArrayList();
        RaportRow_01 total = new RaportRow_01();		
        total.ansamblu.setDescriere("Totale");
        RaportRow_01 result[] = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            // sumele mici
            String dateFilter = "";
            // A date of 0 leaves that bound open; the two fragments appear in the SQL in the same
            // order in which their timestamps are bound below.
            if (date1 != 0) dateFilter += " AND DATA_DETERIORARE >= ? ";
            if (date2 != 0) dateFilter += " AND DATA_DETERIORARE <= ? ";
            
            int i = 0;
            // -1 means no filiala or sucursala scope, and the _FOR_ELECTRICA text with no id
            // placeholder is used.
            if (id != -1) {
                if (isFilialaId) {
                    String sql = GET_SUMS_BY_ANSAMBLU_FOR_FILIALA + dateFilter + append_to + GET_SUMS_BY_ANSAMBLU_FOR_FILIALA_CONT;
                    ps = con.prepareStatement(sql);                
                }
                else {
                    String sql = GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA + dateFilter + append_to + GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA_CONT;
                    ps = con.prepareStatement(sql);                
                }
                // The id placeholder sits in the prefix, before the date fragments, so it is
                // parameter 1 and the dates follow as 2 and 3. With only date2 set, date2 becomes
                // parameter 2.
                i++;
                ps.setLong(i, id);
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            else {
                // Without an id, the dates are the first parameters: with both set, date1 is 1 and
                // date2 is 2. The caller's filter text carries no placeholders, so nothing else is
                // bound.
                String sql = GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA + dateFilter + append_to + GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA_CONT;
                ps = con.prepareStatement(sql);                
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }

            rs = ps.executeQuery();
            RaportRow_01 item;
            RaportRow_01 last_item = null;
            // The ORDER BY in the suffix puts equal ansamblu ids next to each other; the merge
            // below compares each row only with the one before it.
            while (rs.next()) {
                item = new RaportRow_01();
                // An ansamblu id that NomAccessDB.getNom cannot resolve is shown as "Neselectat".
                item.ansamblu = NomAccessDB.getNom(rs.getInt(1)); 
                if (item.ansamblu == null) { // echipamentul a fost salvat fara un ansamblu                 
                    item.ansamblu = new Nomenclator();
                    item.ansamblu.setDescriere("Neselectat");
                }
                
                // Column 2 carries the literal 1 from the SELECT. A value of 1 puts the counts
                // into the wd_ fields, and any other value puts them into the fd_ fields; both
                // sets add up into the total.
                int f2 = rs.getInt(2);  
                if (f2 == 1) { // informatii despre Instalatii
                    item.wd_nr_incidente = rs.getInt(3);
                    item.wd_durata_indisp = rs.getInt(4);
                    item.wd_energ_nelivr = rs.getInt(5);
                    item.wd_durata_incidente = rs.getInt(9);
                }
                else {  // informaii despre distributie
                    item.fd_nr_incidente = rs.getInt(3);
                    item.fd_durata_indisp = rs.getInt(4);
                    item.fd_energ_nelivr= rs.getInt(5);
                    item.fd_durata_incidente = rs.getInt(9);
                }
                
                // Costs are read as doubles from columns 6 to 8; chelt_altele takes the
                // CHELT_EXPLOATARE sum.
                item.chelt_ment = rs.getDouble(6);
                item.chelt_daune = rs.getDouble(7);
                item.chelt_altele = rs.getDouble(8);
                
                // Derived values are computed per row before the row is added to the total and
                // possibly merged.
                item.compute_row();

                // Every row adds to the total, whether it becomes a new entry or is merged into
                // the previous one, so the total covers all rows the query returned.
                total.wd_nr_incidente += item.wd_nr_incidente;
                total.wd_energ_nelivr += item.wd_energ_nelivr;
                total.wd_durata_indisp += item.wd_durata_indisp;
                total.fd_nr_incidente += item.fd_nr_incidente;
                total.fd_energ_nelivr += item.fd_energ_nelivr;
                total.fd_durata_indisp += item.fd_durata_indisp;
                total.fd_durata_incidente += item.fd_durata_incidente;
                total.wd_durata_incidente += item.wd_durata_incidente;
                total.chelt_daune += item.chelt_daune;
                total.chelt_altele += item.chelt_altele;
                total.chelt_ment += item.chelt_ment;                

                // trebuie reunificate datele din unele randuri
                if (last_item != null && last_item.ansamblu.getId() == item.ansamblu.getId()) {
                    // When this row has the same ansamblu as the previous entry, its sums are
                    // added to that entry and the row itself is dropped; the entry's derived
                    // values are then recomputed.
                    last_item.wd_nr_incidente += item.wd_nr_incidente;
                    last_item.wd_energ_nelivr += item.wd_energ_nelivr;
                    last_item.wd_durata_indisp += item.wd_durata_indisp;
                    last_item.fd_nr_incidente += item.fd_nr_incidente;
                    last_item.fd_energ_nelivr += item.fd_energ_nelivr;
                    last_item.fd_durata_indisp += item.fd_durata_indisp;
                    last_item.fd_durata_incidente += item.fd_durata_incidente;
                    last_item.wd_durata_incidente += item.wd_durata_incidente;
                    last_item.chelt_daune += item.chelt_daune;
                    last_item.chelt_altele += item.chelt_altele;
                    last_item.chelt_ment += item.chelt_ment;                                
                    last_item.compute_row();
                    // Clearing last_item means an entry takes in at most one following row; a
                    // third row with the same id starts a new entry.
                    last_item = null;
                }
                else {
                    // New key: the row becomes a separate entry and the candidate for the next
                    // merge.
                    items.add(item);
                    last_item = item;
                }
            }
            total.compute_row();
            // Closing these again in close() below does nothing more, because JDBC defines close
            // on an already closed ResultSet or Statement as having no effect.
            rs.close();
            ps.close();
        }
        catch (SQLException sqlEx) { 
            throw sqlEx;
        }
        finally {
            // Runs on success and on failure, so the connection taken at the start is always
            // closed.
            close(rs, ps, con);
        }
        
        // The total row is placed last. When the first entry has ansamblu id -1, it is moved to
        // just before the total. For example, [U, B, C, T] with U at id -1: arraycopy shifts two
        // entries to give [B, C, C, T], and U then goes to index 2, giving [B, C, U, T].
        if (items.size() > 0) {
            result = new RaportRow_01[items.size() + 1];
            for (int i = 0; i < items.size(); i++) {
                result[i] = (RaportRow_01)items.get(i);
            }
            result[result.length - 1] = total;
            if (result[0].ansamblu.getId()== -1) {
                RaportRow_01 altele = result[0];
                System.arraycopy(result, 1, result, 0, result.length - 2); 
                result[result.length - 2] = altele;
            }
        }
        LOG.debug(" FUNISH REPORT SQL ");
        // No rows leave result null, not an empty array, so callers must check for null.
        return result;
    }    
        
    /**
     * Componenta version of the ansamblu report: rows are keyed by the ansamblu and componenta
     * pair and read from one column further right. The returned array holds only the grouped rows,
     * with no total entry; it is null when the query yields nothing.
     */
    private static RaportRow_01[] get_raport_componente(boolean isFilialaId, long id, long date1, long date2, String append_to) throws SQLException, DatabaseException {
        Connection con = AppConnManager.getInstance().getConnection();
        ArrayList items = new ArrayList();
        RaportRow_01 total = new RaportRow_01();
        
        RaportRow_01 result[] = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            // sumele mici
            String dateFilter = "";
            if (date1 != 0) dateFilter += " AND DATA_DETERIORARE >= ? ";
            if (date2 != 0) dateFilter += " AND DATA_DETERIORARE <= ? ";
            
            int i = 0;
            if (id != -1) {
                if (isFilialaId) {
                    String sql = GET_SUMS_BY_COMPONENTA_FOR_FILIALA + dateFilter + append_to + GET_SUMS_BY_COMPONENTA_FOR_FILIALA_CONT;
                    ps = con.prepareStatement(sql);                
                }
                else { 
                    String sql = GET_SUMS_BY_COMPONENTA_FOR_SUCURSALA + dateFilter + append_to + GET_SUMS_BY_COMPONENTA_FOR_SUCURSALA_CONT;
                    ps = con.prepareStatement(sql);                                 
                }
                i++;
                ps.setLong(i, id);
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            else {
                String sql = GET_SUMS_BY_COMPONENTA_FOR_ELECTRICA + dateFilter + append_to + GET_SUMS_BY_COMPONENTA_FOR_ELECTRICA_CONT;
                ps = con.prepareStatement(sql);                
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            
            rs = ps.executeQuery();
            RaportRow_01 item;
            RaportRow_01 last_item = null;
            while (rs.next()) {
                item = new RaportRow_01();
                // The ids are read as longs here; the ansamblu report reads its id with getInt.
                long ansambluId = rs.getLong(1);
                long componentaId = rs.getLong(2);

                item.ansamblu = NomAccessDB.getNom(ansambluId); 
                // The componenta is looked up only when the ansamblu was found; when it is still
                // null afterwards, a placeholder with id -1 is used below.
                if (item.ansamblu != null)
                    item.componenta = NomAccessDB.getNom(componentaId);

                // Placeholders get id -1, so unresolved rows compare equal in the merge and can be
                // moved to the end below.
                if (item.ansamblu == null) { // echipamentul a fost salvat fara un ansamblu                 
                    item.ansamblu = new Nomenclator();
                    item.ansamblu.setDescriere("Neselectat");
                    item.ansamblu.setId(-1);
                }
                if (item.componenta == null) {
                    item.componenta = new Nomenclator();
                    item.componenta.setDescriere("Neselectat");
                    item.componenta.setId(-1);
                }
                
                // Literal 1 from column 3 chooses between the wd_ and fd_ fields; the counts come
                // from columns 4 to 6 and 10, and the costs from columns 7 to 9.
                int f2 = rs.getInt(3);  
                if (f2 == 1) { // informatii despre Instalatii
                    item.wd_nr_incidente = rs.getInt(4);
                    item.wd_durata_indisp = rs.getInt(5);
                    item.wd_energ_nelivr = rs.getInt(6);
                    item.wd_durata_incidente = rs.getInt(10);
                }
                else {  // informaii despre distributie
                    item.fd_nr_incidente = rs.getInt(4);
                    item.fd_durata_indisp = rs.getInt(5);
                    item.fd_energ_nelivr= rs.getInt(6);
                    item.fd_durata_incidente = rs.getInt(10);
                }

                item.chelt_ment = rs.getDouble(7);
                item.chelt_daune = rs.getDouble(8);
                item.chelt_altele = rs.getDouble(9);

                item.compute_row();

                total.wd_nr_incidente += item.wd_nr_incidente;
                total.wd_energ_nelivr += item.wd_energ_nelivr;
                total.wd_durata_indisp += item.wd_durata_indisp;
                total.fd_nr_incidente += item.fd_nr_incidente;
                total.fd_energ_nelivr += item.fd_energ_nelivr;
                total.fd_durata_indisp += item.fd_durata_indisp;
                total.fd_durata_incidente += item.fd_durata_incidente;
                total.wd_durata_incidente += item.wd_durata_incidente;
                total.chelt_daune += item.chelt_daune;
                total.chelt_altele += item.chelt_altele;
                total.chelt_ment += item.chelt_ment;                

                // trebuie reunificate datele din unele randuri
                if (last_item != null && last_item.ansamblu.getId() == item.ansamblu.getId() && last_item.componenta.getId() == item.componenta.getId()) {
                    // Merges only when both the ansamblu and the componenta ids match the previous
                    // entry; the sort in the suffix keeps equal pairs adjacent.
                    last_item.wd_nr_incidente += item.wd_nr_incidente;
                    last_item.wd_energ_nelivr += item.wd_energ_nelivr;
                    last_item.wd_durata_indisp += item.wd_durata_indisp;
                    last_item.fd_nr_incidente += item.fd_nr_incidente;
                    last_item.fd_energ_nelivr += item.fd_energ_nelivr;
                    last_item.fd_durata_indisp += item.fd_durata_indisp;
                    last_item.fd_durata_incidente += item.fd_durata_incidente;
                    last_item.wd_durata_incidente += item.wd_durata_incidente;
                    last_item.chelt_daune += item.chelt_daune;
                    last_item.chelt_altele += item.chelt_altele;
                    last_item.chelt_ment += item.chelt_ment;                                
                    last_item.compute_row();
                    last_item = null;
                }
                else {
                    items.add(item);
                    last_item = item;
                }
            }
            total.compute_row();
            rs.close();
            ps.close();
        }
        catch (SQLException sqlEx) { throw sqlEx;}
        finally {
            close(rs, ps, con);
        }

        if (items.size() > 0) {
            // The array is sized exactly to the entries, so toArray fills it in place.
            result = new RaportRow_01[items.size()];
            items.toArray(result);
            
            // A first entry with both ids -1 moves to the end: [U, B, C] becomes [B, C, C] after
            // the shift, and then [B, C, U].
            if (result[0].ansamblu.getId() == -1 && result[0].componenta.getId() == -1) {                 
                RaportRow_01 altele = result[0];
                System.arraycopy(result, 1, result, 0, result.length - 1);
                result[result.length - 1] = altele;
            }            
        }
        LOG.debug(" FUNISH REPORT SQL ");
        return result;
    }     
    
    /*
     * 
       RAPORT BY CAUSES
     */
    
    public static RaportByCauzeRow[] get_raport_by_cauze_by_sucursala(long sucursala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        // Cause report scoped by sucursala; -1 runs the whole-table query.
        return get_raport_by_cauze(false, sucursala_id, date1, date2, append_to);
    }

    
    /**
     * Cause report keyed by the cause group and cause pair, with the same column positions as the
     * componenta report. It returns only the grouped rows, without a total entry, or null when
     * nothing matches.
     */
    private static RaportByCauzeRow[] get_raport_by_cauze(boolean isFilialaId, long id, long date1, long date2, String append_to) throws SQLException, DatabaseException {
        Connection con = AppConnManager.getInstance().getConnection();
        ArrayList items = new ArrayList();
        RaportByCauzeRow total = new RaportByCauzeRow();
        
        RaportByCauzeRow result[] = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            String dateFilter = "";
            if (date1 != 0) dateFilter += " AND DATA_DETERIORARE >= ? ";
            if (date2 != 0) dateFilter += " AND DATA_DETERIORARE <= ? ";
            int i = 0;
            
            if (id != -1) {
                if (isFilialaId) {
                    // The id placeholder precedes the date fragments, so the id is bound as
                    // parameter 1 and the dates from 2.
                    ps = con.prepareStatement(GET_SUMS_BY_CAUZE_FOR_FILIALA + dateFilter + append_to + GET_SUMS_BY_CAUZE_FOR_FILIALA_CONT);
                }
                else 
                    ps = con.prepareStatement(GET_SUMS_BY_CAUZE_FOR_SUCURSALA + dateFilter + append_to + GET_SUMS_BY_CAUZE_FOR_SUCURSALA_CONT);
                i++;
                ps.setLong(i, id);
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            else {
                ps = con.prepareStatement(GET_SUMS_BY_CAUZE_FOR_ELECTRICA + dateFilter + append_to + GET_SUMS_BY_CAUZE_FOR_ELECTRICA_CONT);             
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            
            rs = ps.executeQuery();
            RaportByCauzeRow item;
            RaportByCauzeRow last_item = null;
            while (rs.next()) {
                item = new RaportByCauzeRow();
                int cauza_gr_id = rs.getInt(1);
                int cauza_id = rs.getInt(2);

                // The cause is looked up only when its group resolved; any unresolved part becomes
                // "Nespecificata" with id -1.
                item.cauzaGrupa = NomAccessDB.getNom(cauza_gr_id); 
                if (item.cauzaGrupa != null)
                    item.cauza = NomAccessDB.getNom(cauza_id);

                if (item.cauzaGrupa == null) {                 
                    item.cauzaGrupa = new Nomenclator();
                    item.cauzaGrupa.setDescriere("Nespecificata");
                    item.cauzaGrupa.setId(-1);
                }
                if (item.cauza == null) {
                    item.cauza = new Nomenclator();
                    item.cauza.setDescriere("Nespecificata");
                    item.cauza.setId(-1);
                }
                
                // Column 3 carries the literal 1 and picks the wd_ fields when it equals 1, the
                // fd_ fields otherwise.
                int f2 = rs.getInt(3);  
                if (f2 == 1) { // informatii despre Instalatii
                    item.wd_nr_incidente = rs.getInt(4);
                    item.wd_durata_indisp = rs.getInt(5);
                    item.wd_energ_nelivr = rs.getInt(6);
                    item.wd_durata_incidente = rs.getInt(10);
                }
                else {  // informaii despre distributie
                    item.fd_nr_incidente = rs.getInt(4);
                    item.fd_durata_indisp = rs.getInt(5);
                    item.fd_energ_nelivr= rs.getInt(6);
                    item.fd_durata_incidente = rs.getInt(10);
                }

                item.chelt_ment = rs.getDouble(7);
                item.chelt_daune = rs.getDouble(8);
                item.chelt_altele = rs.getDouble(9);

                item.compute_row();

                total.wd_nr_incidente += item.wd_nr_incidente;
                total.wd_energ_nelivr += item.wd_energ_nelivr;
                total.wd_durata_indisp += item.wd_durata_indisp;
                total.fd_nr_incidente += item.fd_nr_incidente;
                total.fd_energ_nelivr += item.fd_energ_nelivr;
                total.fd_durata_indisp += item.fd_durata_indisp;
                total.fd_durata_incidente += item.fd_durata_incidente;
                total.wd_durata_incidente += item.wd_durata_incidente;
                total.chelt_daune += item.chelt_daune;
                total.chelt_altele += item.chelt_altele;
                total.chelt_ment += item.chelt_ment;                

                // Merges a row into the previous entry only when both the group and the cause
                // match; the ORDER BY keeps such rows adjacent.
                if (last_item != null && last_item.cauzaGrupa.getId() == item.cauzaGrupa.getId() && last_item.cauza.getId() == item.cauza.getId()) {
                    last_item.wd_nr_incidente += item.wd_nr_incidente;
                    last_item.wd_energ_nelivr += item.wd_energ_nelivr;
                    last_item.wd_durata_indisp += item.wd_durata_indisp;
                    last_item.fd_nr_incidente += item.fd_nr_incidente;
                    last_item.fd_energ_nelivr += item.fd_energ_nelivr;
                    last_item.fd_durata_indisp += item.fd_durata_indisp;
                    last_item.fd_durata_incidente += item.fd_durata_incidente;
                    last_item.wd_durata_incidente += item.wd_durata_incidente;
                    last_item.chelt_daune += item.chelt_daune;
                    last_item.chelt_altele += item.chelt_altele;
                    last_item.chelt_ment += item.chelt_ment;                                
                    last_item.compute_row();
                    last_item = null;
                }
                else {
                    items.add(item);
                    last_item = item;
                }
            }
            total.compute_row();
            rs.close();
            ps.close();
        }
        catch (SQLException sqlEx) { throw sqlEx;}
        finally {
            close(rs, ps, con);
        }

        // As in the componenta report, an unresolved first entry (both ids -1) moves to the last
        // position; no total is appended.
        if (items.size() > 0) {
            result = new RaportByCauzeRow[items.size()];
            items.toArray(result);
            
            if (result[0].cauzaGrupa.getId() == -1 && result[0].cauza.getId() == -1) {                 
                RaportByCauzeRow altele = result[0];
                System.arraycopy(result, 1, result, 0, result.length - 1);
                result[result.length - 1] = altele;
            }            
        }
        return result;
    }     

    /*
     * RAPORT BY GRUPE OF CAUSES
     */
    
    public static RaportByCauzeRow[] get_raport_by_grupe_cauze_by_filiala(long filiala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        // Cause-group report scoped by filiala; -1 gives the whole-table variant.
        return get_raport_by_grupe_cauze(true, filiala_id, date1, date2,  append_to);
    }
     
    /**
     * Cause-group report scoped by sucursala.
     */
    public static RaportByCauzeRow[] get_raport_by_grupe_cauze_by_sucursala(long sucursala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        return get_raport_by_grupe_cauze(false, sucursala_id, date1, date2, append_to);
    }

    /**
     * Cause report scoped by filiala, going through the same worker as the sucursala entry point.
     */
    public static RaportByCauzeRow[] get_raport_by_cauze_by_filiala(long filiala_id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        return get_raport_by_cauze(true, filiala_id, date1, date2, append_to);
    }    
    /**
     * Cause-group report: one entry per cause group followed by a total entry, or null when
     * nothing matches. Column positions match the ansamblu report, one key column and then the
     * literal 1 in column 2.
     */
    private static RaportByCauzeRow[] get_raport_by_grupe_cauze(boolean isFilialaId, long id, long date1, long date2,  String append_to) throws SQLException, DatabaseException {
        Connection con = AppConnManager.getInstance().getConnection();
        ArrayList items = new ArrayList();
        RaportByCauzeRow total = new RaportByCauzeRow();
        // The total row gets a group labelled "Totale" with id -1, the same id that unresolved
        // groups get.
        total.cauzaGrupa = new Nomenclator();
        total.cauzaGrupa.setDescriere("Totale");
        total.cauzaGrupa.setId(-1);
        
        RaportByCauzeRow result[] = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            String dateFilter = "";
            if (date1 != 0) dateFilter += " AND DATA_DETERIORARE >= ? ";
            if (date2 != 0) dateFilter += " AND DATA_DETERIORARE <= ? ";
            int i = 0;
            
            if (id != -1) {
                if (isFilialaId) {
                    ps = con.prepareStatement(GET_SUMS_BY_GR_CAUZE_FOR_FILIALA + dateFilter + append_to + GET_SUMS_BY_GR_CAUZE_FOR_FILIALA_CONT);
                }
                else 
                    ps = con.prepareStatement(GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA + dateFilter + append_to + GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA_CONT);
                i++;
                ps.setLong(i, id);
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            else {
                ps = con.prepareStatement(GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA + dateFilter + append_to + GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA_CONT);                 
                if (date1 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date1)); }
                if (date2 != 0) { i++; ps.setTimestamp(i, new java.sql.Timestamp(date2)); }
            }
            
            rs = ps.executeQuery();
            RaportByCauzeRow item;
            RaportByCauzeRow last_item = null;
            while (rs.next()) {
                item = new RaportByCauzeRow();
                int cauza_gr_id = rs.getInt(1);

                // An unresolved group becomes an "Nespecificata" placeholder with id -1.
                item.cauzaGrupa = NomAccessDB.getNom(cauza_gr_id);
                
                if (item.cauzaGrupa == null) {                 
                    item.cauzaGrupa = new Nomenclator();
                    item.cauzaGrupa.setDescriere("Nespecificata");
                    item.cauzaGrupa.setId(-1);
                }
                
                int f2 = rs.getInt(2);  
                if (f2 == 1) { // informatii despre Instalatii
                    item.wd_nr_incidente = rs.getInt(3);
                    item.wd_durata_indisp = rs.getInt(4);
                    item.wd_energ_nelivr = rs.getInt(5);
                    item.wd_durata_incidente = rs.getInt(9);
                }
                else {  // informaii despre distributie
                    item.fd_nr_incidente = rs.getInt(3);
                    item.fd_durata_indisp = rs.getInt(4);
                    item.fd_energ_nelivr= rs.getInt(5);
                    item.fd_durata_incidente = rs.getInt(9);
                }

                item.chelt_ment = rs.getDouble(6);
                item.chelt_daune = rs.getDouble(7);
                item.chelt_altele = rs.getDouble(8);

                item.compute_row();

                total.wd_nr_incidente += item.wd_nr_incidente;
                total.wd_energ_nelivr += item.wd_energ_nelivr;
                total.wd_durata_indisp += item.wd_durata_indisp;
                total.fd_nr_incidente += item.fd_nr_incidente;
                total.fd_energ_nelivr += item.fd_energ_nelivr;
                total.fd_durata_indisp += item.fd_durata_indisp;
                total.fd_durata_incidente += item.fd_durata_incidente;
                total.wd_durata_incidente += item.wd_durata_incidente;
                total.chelt_daune += item.chelt_daune;
                total.chelt_altele += item.chelt_altele;
                total.chelt_ment += item.chelt_ment;                

                // Only the group id decides a merge here, because each row has a single key.
                if (last_item != null && last_item.cauzaGrupa.getId() == item.cauzaGrupa.getId()) {
                    last_item.wd_nr_incidente += item.wd_nr_incidente;
                    last_item.wd_energ_nelivr += item.wd_energ_nelivr;
                    last_item.wd_durata_indisp += item.wd_durata_indisp;
                    last_item.fd_nr_incidente += item.fd_nr_incidente;
                    last_item.fd_energ_nelivr += item.fd_energ_nelivr;
                    last_item.fd_durata_indisp += item.fd_durata_indisp;
                    last_item.fd_durata_incidente += item.fd_durata_incidente;
                    last_item.wd_durata_incidente += item.wd_durata_incidente;
                    last_item.chelt_daune += item.chelt_daune;
                    last_item.chelt_altele += item.chelt_altele;
                    last_item.chelt_ment += item.chelt_ment;                                
                    last_item.compute_row();
                    last_item = null;
                }
                else {
                    items.add(item);
                    last_item = item;
                }
            }
            total.compute_row();
            rs.close();
            ps.close();
        }
        catch (SQLException sqlEx) { throw sqlEx;}
        finally {
            close(rs, ps, con);
        }

        // The total is placed last, and a first entry with group id -1 is moved just before it.
        // For example, [U, B, T] becomes [B, B, T] after arraycopy of one entry, then [B, U, T].
        if (items.size() > 0) {
            result = new RaportByCauzeRow[items.size() + 1];
            for (int i = 0; i < items.size(); i++) {
                result[i] = (RaportByCauzeRow)items.get(i);
            }
            result[result.length - 1] = total;
            if (result[0].cauzaGrupa.getId()== -1) {
                RaportByCauzeRow altele = result[0];
                System.arraycopy(result, 1, result, 0, result.length - 2); 
                result[result.length - 2] = altele;
            }
        }
        return result;
    }     
    
    public static Integer[] getAniDeteriorareEchipamente() throws DatabaseException {
        // Default form: no extra condition, newest years first.
        return getAniDeteriorareEchipamente("", "DESC");
    }
    
    public static Integer[] getAniDeteriorareEchipamente(String cond) throws DatabaseException {
        // Uses the given condition with descending order.
        return getAniDeteriorareEchipamente(cond, "DESC");
    }
    
    /**
     * Lists the distinct years found for equipment damage dates, as the stored statement returns
     * them.
     */
    public static Integer[] getAniDeteriorareEchipamente(final String cond, final String orderType) throws DatabaseException {
        Object obj = AccessDB.executeSQL(new AccessDB("Get ani distincti deteriorare echipamente") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                
                // cond and orderType are passed as template text, so they go into the SQL exactly
                // as given; orderType is expected to be ASC or DESC.
                createStatementFromId("echipament.getAniDeterioareEchipament", new String[] {cond, orderType});
                
                getResultSetFromQuery();
                
                while (resultSet.next()) {
                    // Each row's first column is boxed as an Integer; the values keep the order of
                    // the query.
                    objList.add(new Integer(resultSet.getInt(1)));
                }
                
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
        
        if (obj == null) {
            return new Integer[0]; // "null" nu poate fi intors, din clasa "AccessDB"
        }
        // An empty list gives an empty Integer array, never null.
        return (Integer[]) ((List) obj).toArray(new Integer[0]); 
    }

    /** Closes a report query's result set, statement and connection, each one even when closing the one before fails. */
    private static void close(ResultSet rs, PreparedStatement ps, Connection con) throws SQLException {
        // con.close() must succeed on a non-null connection; if more than one close throws, the
        // exception from the later close is the one that reaches the caller.
        try {
            if (rs != null) rs.close();
        } finally {
            try {
                if (ps != null) ps.close();
            } finally {
                con.close();
            }
        }
    }
}
