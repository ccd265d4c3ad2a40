/*
 * Static data-access helpers that read, write and report on incident records. Most methods hand an
 * anonymous AccessDB subclass to AccessDB.executeSQL, whose doWork prepares a stored query by id,
 * binds positional parameters and maps each row through a builder. List results become typed
 * arrays, and a null result becomes an empty array. Saving binds the whole incident through
 * bindIncidentData, then replaces its affected-installation rows and, when an event is given,
 * converts that event. The report methods open their own connection, build SQL from a constant
 * prefix, a date filter, the caller's clause text and a GROUP BY suffix, then fold the grouped
 * rows into report rows.
 */
package ro.melsatia.common.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.NomConstants;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.types.CategoryLevel;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.IncidentPaPtInfo;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.RaportRow_01;
import ro.melsatia.common.types.TotalConsumatoriResult;
import ro.melsatia.common.types.builder.IncidentBuilder;
import ro.melsatia.common.types.builder.IncidentPaPtInfoBuilder;
import ro.melsatia.common.types.builder.InstalatieAfectataBuilder;

/**
 * All members are static and the constructor is private, so the class is only a namespace for its
 * queries and never holds state of its own.
 */
public class IncidentAccessDB {
	private static final Logger LOG = Logger.getLogger( IncidentAccessDB.class );

	/**
	 * Each report query is split into a prefix ending in a WHERE clause and a suffix with GROUP BY
	 * and ORDER BY, so the date filter and the caller's AND clauses can be spliced between them.
	 * Column positions matter: grouping key(s), then F2, COUNT, the sums of DURATA_INDISP,
	 * ENERGIE_NELIVR, CHELT_MENT, CHELT_DAUNE and CHELT_EXPLOATARE, and last DURATA_INCIDENT. The
	 * readers in get_raport_01 fetch these by index 1 to 9.
	 */
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_FILIALA = "SELECT ANSAMBLU_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente  WHERE FILIALA_ID = ? ";
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_FILIALA_CONT = " GROUP BY ANSAMBLU_ID, F2  ORDER BY ANSAMBLU_ID ASC, F2 ASC";
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA = "SELECT ANSAMBLU_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente  WHERE SUCURSALA_ID = ? ";
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA_CONT = " GROUP BY ANSAMBLU_ID, F2  ORDER BY ANSAMBLU_ID ASC, F2 ASC";
	/**
	 * WHERE 0=0 lets the whole-network variant take the same appended " AND ..." clauses as the
	 * filiala and sucursala variants without binding an id parameter.
	 */
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA = "SELECT ANSAMBLU_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente  WHERE 0=0 ";
	public static final String GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA_CONT = " GROUP BY ANSAMBLU_ID, F2  ORDER BY ANSAMBLU_ID ASC, F2 ASC";
	/**
	 * The cause variants group by both CAUZA_GR_ID and cauza_id, so every column after the key
	 * shifts one place right: F2 is column 3 and DURATA_INCIDENT is column 10, which is what
	 * get_raport_by_cauze reads.
	 */
	public static final String GET_SUMS_BY_CAUZE_FOR_FILIALA = "SELECT CAUZA_GR_ID, cauza_id, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE FILIALA_ID = ? ";
	public static final String GET_SUMS_BY_CAUZE_FOR_FILIALA_CONT = " GROUP BY CAUZA_GR_ID, cauza_id, F2  ORDER BY CAUZA_GR_ID ASC, cauza_id ASC, F2 ASC";
	public static final String GET_SUMS_BY_CAUZE_FOR_SUCURSALA = "SELECT CAUZA_GR_ID, CAUZA_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE SUCURSALA_ID = ? ";
	public static final String GET_SUMS_BY_CAUZE_FOR_SUCURSALA_CONT = " GROUP BY CAUZA_GR_ID, CAUZA_ID, F2  ORDER BY CAUZA_GR_ID ASC, CAUZA_ID ASC, F2 ASC";
	public static final String GET_SUMS_BY_CAUZE_FOR_ELECTRICA = " SELECT CAUZA_GR_ID, CAUZA_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE 0=0 ";
	public static final String GET_SUMS_BY_CAUZE_FOR_ELECTRICA_CONT = " GROUP BY CAUZA_GR_ID, CAUZA_ID, F2  ORDER BY CAUZA_GR_ID ASC, CAUZA_ID ASC, F2 ASC";
	/**
	 * The cause-group variants have a single grouping key, so they use the same column layout as
	 * the ansamblu queries, with F2 at index 2 and DURATA_INCIDENT at index 9.
	 */
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_FILIALA = " SELECT CAUZA_GR_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE FILIALA_ID = ? ";
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_FILIALA_CONT = " GROUP BY CAUZA_GR_ID, F2  ORDER BY CAUZA_GR_ID ASC, F2 ASC";
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA = " SELECT CAUZA_GR_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE SUCURSALA_ID = ? ";
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA_CONT = " GROUP BY CAUZA_GR_ID, F2  ORDER BY CAUZA_GR_ID ASC, F2 ASC";
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA = " SELECT CAUZA_GR_ID, F2, COUNT(1), SUM(DURATA_INDISP),  SUM(ENERGIE_NELIVR), SUM(CHELT_MENT), SUM(CHELT_DAUNE),  SUM(CHELT_EXPLOATARE), SUM(DURATA_INCIDENT)  FROM incidente i  WHERE 0=0 ";
	public static final String GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA_CONT = " GROUP BY CAUZA_GR_ID, F2  ORDER BY CAUZA_GR_ID ASC, F2 ASC";

	private IncidentAccessDB() {
	}

	/**
	 * Runs the stored query "incident.getId" with the id as its only parameter and returns null
	 * when no row matches. Only the first row is turned into an Incident.
	 */
	public static Incident getIncident( final long id ) throws DatabaseException {
		return (Incident) AccessDB.executeSQL( new AccessDB("Get incident") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				Incident incident = null;
				// createStatementFromId replaces the worker's statement field, so parameters must
				// be bound after this call and never before it.
				createStatementFromId("incident.getId");
				
				LOG.debug( "SQL PARAM: id = " + id);
		    	statement.setLong(1, id);
		    	getResultSetFromQuery();
		    	if( resultSet.next() ){
		    		incident = IncidentBuilder.createIncident( resultSet );		    		
		    	}
				LOG.debug( "GOT " + incident);
				return incident;
			}
		});
	}

	
	/**
	 * Returneaza incidentul cu numarul numarIncident si filiala filialaId
	 * @param numarIncident
	 * @param filialaId
	 * @return
	 * @throws DatabaseException
	 */
	
	public static Incident getIncidentByNumar( final long numarIncident, final long filialaId ) throws DatabaseException {
		// The placeholders are bound in this order: incident number first, then filiala id.
		// Swapping them would silently match a different incident. The method returns null when
		// nothing matches, and only the first row is used if several do.
		return (Incident) AccessDB.executeSQL( new AccessDB("Get incident by numar and Filiala ID") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				Incident incident = null;
				
				createStatementFromId("incident.getByNumar");
				
				LOG.debug( "SQL PARAM: numarIncident = " + numarIncident);
				LOG.debug( "SQL PARAM: filialaId = " + filialaId);
				
		    	statement.setLong(1, numarIncident);
		    	statement.setLong(2, filialaId);
		    	
		    	getResultSetFromQuery();
		    	if( resultSet.next() ){
		    		incident = IncidentBuilder.createIncident( resultSet );		    		
		    	}
				LOG.debug( "GOT " + incident);
				return incident;
			}
		});
	}
	
	
	/**
	 * Returneaza incidentul cu numarul numarIncident si Centru centruId
	 * @param numarIncident
	 * @param centruId
	 * @return
	 * @throws DatabaseException
	 */
	public static Incident getIncidentByNumarAndCentruId( final long numarIncident, final long centruId ) throws DatabaseException {
		// Same lookup as getIncidentByNumar but scoped by centre. Parameter 1 is the incident
		// number and parameter 2 is centruId, and null is returned when there is no match.
		return (Incident) AccessDB.executeSQL( new AccessDB("Get Incident by numar and Centru ID") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				Incident incident = null;
				
				createStatementFromId("incident.getByNumarAndCentruId");
				
				LOG.debug( "SQL PARAM: numarIncident = " + numarIncident);
				LOG.debug( "SQL PARAM: centruId = " + centruId);
				
		    	statement.setLong(1, numarIncident);
		    	statement.setLong(2, centruId);
		    	
		    	getResultSetFromQuery();
		    	if( resultSet.next() ){
		    		incident = IncidentBuilder.createIncident( resultSet );		    		
		    	}
				LOG.debug( "GOT " + incident);
				return incident;
			}
		});
	}
	
	
	
	
	/**
	 * sqlCond is passed as text into the stored query, not bound as a value, so it must already be
	 * valid SQL for that template. Only the first row is read, so which incident counts as last
	 * depends on the ordering inside the stored query.
	 */
	public static Incident getLastIncident(final String sqlCond) throws DatabaseException {
		return (Incident) AccessDB.executeSQL( new AccessDB("Get last incident") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				Incident incident = null;
				createStatementFromId("incident.getLastIncident", sqlCond);
		    	getResultSetFromQuery();
		    	if( resultSet.next() ){
		    		incident = IncidentBuilder.createIncident( resultSet );		    		
		    	}
				LOG.debug( "GOT " + incident);
				return incident;
			}
		});
	}

	/**
	 * The five strings fill the "incident.getAll" template in a fixed order: condition, sort
	 * column, sort direction, first row number and last row number. The paging bounds are turned
	 * into text because they go into the SQL itself rather than into placeholders.
	 */
	public static Incident[] getAllIncidente( final String sqlCond, final String sortColumn, final String sortType,
											  final long beginRowNr, final long endRowNr ) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get all incidente") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("incident.getAll", new String[]{ sqlCond, sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)} );
		    	getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( IncidentBuilder.createIncident( resultSet ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
    	// executeSQL can hand back null. Turning that into an empty array lets callers iterate
    	// without a null check, and the list path always yields a non-null array too.
    	if( obj == null ){
    		return new Incident[ 0 ];
    	}
		return (Incident[]) ((List)obj).toArray( new Incident[] {} );
	}
	
	/**
	 * Like the string overload, but the filter supplies both the condition text and the values for
	 * any placeholders that text contains.
	 */
	public static Incident[] getAllIncidente( final IFilter filtru, final String sortColumn,
											  final String sortType, final long beginRowNr,
											  final long endRowNr ) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get all incidente by IFilter") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				
				createStatementFromId("incident.getAll", new String[]{ filtru.getSqlFilterCondition(), sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)} );
				// Binding must come after createStatementFromId, because that call creates the
				// statement which the filter fills. The filter's placeholders are the only ones
				// this query binds.
				filtru.bindStatement(statement);
				
		    	getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( IncidentBuilder.createIncident( resultSet ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
    	if( obj == null ){
    		return new Incident[ 0 ];
    	}
		return (Incident[]) ((List)obj).toArray( new Incident[] {} );
	}

	/**
	 * Uses the "incident.getAllLFEQ" template with the same five fill-in values as
	 * getAllIncidente. Rows go through createIncidentLFEQ, which has to match the columns that
	 * this query returns rather than the plain incident columns.
	 */
	public static Incident[] getAllIncidenteLFEQ( final IFilter filtru, final String sortColumn,
												  final String sortType, final long beginRowNr,
												  final long endRowNr ) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get all incidente EQ AND LF by IFilter") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				
				createStatementFromId("incident.getAllLFEQ", new String[]{ filtru.getSqlFilterCondition(), sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)} );
				filtru.bindStatement(statement);
				
		    	getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( IncidentBuilder.createIncidentLFEQ( resultSet ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
    	if( obj == null ){
    		return new Incident[ 0 ];
    	}
		return (Incident[]) ((List)obj).toArray( new Incident[] {} );
	}

	/**
	 * Counts rows of the incidente table under a raw SQL condition string.
	 */
	public static long getIncidenteCount( String sqlCond ) throws DatabaseException {
		return AccessDB.getCount( "incidente", sqlCond, "Get Count of Incidente " );
	}

	/**
	 * Counts through the stored "incidente.getCount" query, with the Filter providing the
	 * condition and its bound values.
	 */
	public static long getIncidenteCount( Filter filter ) throws DatabaseException {
		return AccessDB.getCount3( "incidente.getCount", "Get Count Of Incidente", filter );
	}

	/**
	 * Lists the info rows linked to one incident, one IncidentPaPtInfo per row. The result is an
	 * empty array when executeSQL returns null.
	 */
	public static IncidentPaPtInfo[] getPaPtInfo( final long incidentId ) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get Pa pt info for incident") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("incident.getPaPtInfo");
				statement.setLong(1, incidentId);
				getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( IncidentPaPtInfoBuilder.createInfo( resultSet ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
    	if( obj == null ){
    		return new IncidentPaPtInfo[ 0 ];
    	}
		return (IncidentPaPtInfo[]) ((List)obj).toArray( new IncidentPaPtInfo[] {} );
	}

	/**
	 * Unlike the array-returning methods, this returns the raw list from executeSQL without the
	 * null-to-empty conversion.
	 */
	public static List getLFInfo( final long incidentId ) throws DatabaseException {
		return (List)AccessDB.executeSQL( new AccessDB("Get LFinfo for incident") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("incident.getLFInfo");
				// The stored query uses the incident id in two places, so the same value is bound
				// to both placeholders.
				statement.setLong(1, incidentId);
				statement.setLong(2, incidentId);
				getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( InstalatieAfectataBuilder.createInfoForIncident( resultSet ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
	}

	/**
	 * Binds every incident field to positional parameters in exactly the column order of
	 * "incident.ins" or "incident.upd". The update binds 90 values, and the insert binds 92: the
	 * SAP order number right after the incident number, and the version just before the id.
	 * Adding, removing or reordering a field here means changing both stored statements in step.
	 */
	private static void bindIncidentData( PreparedStatement statement, Incident incident, boolean isNew )
			throws SQLException {
		int i = 0;
    	// i is pre-incremented before every bind, so the first parameter is 1 and each later bind
    	// takes the next slot whatever branches came before it.
    	statement.setLong( ++i, incident.getNumarIncident() );
    	if( isNew ){
    	    statement.setLong( ++i, incident.getNumarComandaSap() );	// daca incident nou bind nr comanda sap
    	}
    	statement.setLong( ++i, incident.getFilialaId() );
    	statement.setLong( ++i, incident.getSucursalaId() );
    	statement.setLong( ++i, incident.getCentruId() );
    	statement.setLong( ++i, incident.getAnsambluId() );

    	statement.setString( ++i, incident.getExplicatii() );

    	statement.setLong( ++i, incident.getStatieId() );
    	statement.setString( ++i, incident.getStatieCod() );
    	statement.setString( ++i, incident.getStatieDen() );
    	statement.setLong( ++i, incident.getBobinaId() );
    	statement.setString( ++i, incident.getBobinaCod() );
    	statement.setString( ++i, incident.getBobinaDen() );
    	statement.setLong( ++i, incident.getCelulaId() );
    	statement.setString( ++i, incident.getCelulaCod() );
    	statement.setString( ++i, incident.getCelulaDen() );
    	statement.setLong( ++i, incident.getBaraId() );
    	statement.setString( ++i, incident.getBaraCod() );
    	statement.setString( ++i, incident.getBaraDen() );
    	statement.setLong( ++i, incident.getLinieId() );
    	statement.setString( ++i, incident.getLinieCod() );
    	statement.setString( ++i, incident.getLinieDen() );
    	statement.setLong( ++i, incident.getDerivatieId() );
    	statement.setString( ++i, incident.getDerivatieCod() );
    	statement.setString( ++i, incident.getDerivatieDen() );
    	statement.setLong( ++i, incident.getPA_PT_Id() );
    	statement.setString( ++i, incident.getPaptCod() );
    	statement.setString( ++i, incident.getPaptDen() );
    	statement.setLong( ++i, incident.getTrafoId() );
    	statement.setString( ++i, incident.getTrafoCod() );
    	statement.setString( ++i, incident.getTrafoDen() );
        statement.setLong( ++i, incident.getModTratareNeutruId() );

    	statement.setInt( ++i, incident.getPutere() );
    	statement.setInt( ++i, incident.getTipPutere() );

    	statement.setDouble( ++i, incident.getTensiune() );
        statement.setDouble( ++i, incident.getTensiune2() );
        statement.setDouble( ++i, incident.getTensiune3() );

    	statement.setLong( ++i, incident.getFormatiaDeLucruId() );
    	statement.setLong( ++i, incident.getFormaManifestareId() );
    	statement.setLong( ++i, incident.getPrilejId() );
    	statement.setLong( ++i, incident.getCauzaGrupaId() );
    	statement.setLong( ++i, incident.getCauzaId() );
    	statement.setTimestamp( ++i, incident.getDataProducere() );

    	statement.setInt( ++i, incident.getTipIncident() );
    	statement.setLong( ++i, incident.getNumarIncidentPrimar() );
    	statement.setLong( ++i, incident.getDurataIncident() );
    	statement.setLong( ++i, incident.getDurataIndisponibilitate() );
    	statement.setDouble( ++i, incident.getEnergieNelivrata() );
        statement.setString( ++i, incident.getDesfasurareIncident() );
        statement.setString( ++i, incident.getConsumatoriAfectati() );
        statement.setLong( ++i, incident.getNrConsumatoriAfectati() );
        statement.setLong( ++i, incident.getFenomenMeteoId() );
    	// The five F flags are stored as integers, 1 for true and 0 for false. The report queries
    	// group on F2 and compare it with 1.
    	statement.setInt( ++i, incident.isF1() ? 1 : 0 );
    	statement.setInt( ++i, incident.isF2() ? 1 : 0 );
    	statement.setInt( ++i, incident.isF3() ? 1 : 0 );
    	statement.setInt( ++i, incident.isF4() ? 1 : 0 );
    	statement.setInt( ++i, incident.isF5() ? 1 : 0 );
    	statement.setString( ++i, incident.getMasuriLimitareLichidare() );
    	statement.setString( ++i, incident.getMasuriPrev() );
    	statement.setDouble( ++i, incident.getCheltMentinere() );
    	statement.setDouble( ++i, incident.getCheltDaune() );
    	statement.setDouble( ++i, incident.getCheltExploatare() );
        statement.setDouble( ++i, incident.getSapCheltMentinere() );
    	statement.setDouble( ++i, incident.getSapCheltDaune() );
    	statement.setDouble( ++i, incident.getSapCheltExploatare() );
    	statement.setString( ++i, incident.getPropuneri() );
    	statement.setString( ++i, incident.getAnalizatDe() );
    	statement.setString( ++i, incident.getConducatorUnitate() );
        statement.setString( ++i, incident.getAvizComisie() );
        statement.setString( ++i, incident.getConducatorTehnic() );
        statement.setString( ++i, incident.getInspectorIncidente() );
    	statement.setString( ++i, incident.getUserInsert() );
    	statement.setString( ++i, incident.getUserUpdate() );
    	statement.setInt( ++i, incident.getStatus() );
		statement.setString( ++i, incident.getFileName() );
		statement.setLong( ++i, incident.getIT_mariConsumatori() );
        statement.setLong( ++i, incident.getIT_miciConsumatori() );
		statement.setLong( ++i, incident.getMT_mariConsumatori() );
		statement.setLong( ++i, incident.getMT_miciConsumatori() );
		statement.setLong( ++i, incident.getMT_casniciConsumatori() );
		statement.setLong( ++i, incident.getJT_mariConsumatori() );
		statement.setLong( ++i, incident.getJT_miciConsumatori() );
		statement.setLong( ++i, incident.getJT_casniciConsumatori() );
		statement.setInt( ++i, incident.getCosturiFixe() );
		statement.setInt( ++i, incident.getFortaMajora() );
		statement.setLong( ++i, incident.getUtilizatori_IT() );
		statement.setLong( ++i, incident.getUtilizatori_MT() );
		statement.setLong( ++i, incident.getUtilizatori_JT() );
		statement.setInt( ++i, incident.getModCompletareConsumatori() );
		statement.setInt( ++i, incident.getMediu() );
		
		// The version is bound only on insert, so on update the id lands one slot earlier: slot 90
		// instead of 92.
		if( isNew ) {
		    statement.setString( ++i, incident.getVersion() );
		}
		
		// The id is always the last parameter, for the insert and for the update alike.
		statement.setLong( ++i, incident.getId() );
	}
	
	/**
	 * Synchronized on the class, so within one JVM two saves cannot both take the next id from
	 * getMaxId and insert it before the other finishes. EvenimentDbWorker supplies
	 * convertToIncident, which this worker calls when an event is passed in.
	 */
	public static synchronized long saveIncident( final Incident incident, Eveniment eveniment ) throws DatabaseException {
		Long id = (Long) AccessDB.executeSQL( new EvenimentDbWorker("Save incident") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				// isNew is captured before the id is assigned, because the bind layout and the
				// chosen statement both depend on whether this is an insert.
				boolean isNew = incident.isNew();
				if( isNew ) {
					// Insert: urmatorul id al fiselor (incident.getNextId, secventa comuna cu fisele de echipament)
					incident.setId( AccessDB.getMaxId( "incident.getNextId" ));
					// New incidents take their id from "incident.getNextId" before the insert, so
					// the bound id is known here and is returned to the caller without reading it
					// back.
					createStatementFromId("incident.ins");
				} else {
					createStatementFromId("incident.upd");
				}

				// statement now holds the insert or update chosen above, and bindIncidentData
				// fills it according to the same isNew flag.
				IncidentAccessDB.bindIncidentData( statement, incident, isNew );
				
				statement.executeUpdate();
				
				// This runs after executeUpdate, so the affected-installation rows are written
				// against the id the incident row just received.
				saveLFInfo();
				
				// aplica evenimentul asociat
				if( eveniment != null ) {
					// The event is converted using the incident's SAP order number, its id and the
					// inserting user.
					convertToIncident( incident.getNumarComandaSap(), incident.getId(), incident.getUserInsert() );
				}
				
				LOG.debug( "Saved incident: " + incident);
				return new Long( incident.getId() );
			}
				// When the work fails and the incident still reports itself as new, its id is set
				// back to -1. The object then does not keep an id that was taken for an insert
				// that did not complete.
				protected void onFailure(Throwable exception) {
					if( incident.isNew() ) {
						incident.setId(-1L);
					}
				}
				// Replaces the affected-installation rows instead of diffing them: every row for
				// the incident is deleted, then the current list is inserted again. A null list
				// leaves the incident with no such rows, and so does an empty list.
				public void saveLFInfo() throws java.sql.SQLException, DatabaseException {
					createStatementFromId( "incident.delLFInfo" );
					statement.setLong( 1, incident.getId() );
					statement.executeUpdate();

					if( incident.getInstalatiiAfectate() != null ){
						// Parameter 1 is the incident id and is bound once outside the loop. JDBC
						// keeps bound values between executions, so only parameters 2 to 4 change
						// for each installation.
						createStatementFromId( "incident.insertLFInfo" );
						statement.setLong( 1, incident.getId() );
						for( int j = 0; j < incident.getInstalatiiAfectate().size(); j++ ){
							InstalatieAfectata info = incident.getInstalatiiAfectate().get(j); 
							statement.setString( 2, info.getCodSapLF() );
							statement.setString( 3, info.getCodSapParent() );
							statement.setLong( 4, info.getDurataIntrerupere() );
							statement.executeUpdate();
						}
					}
				}
		});		
		return (id).longValue();
	}

	/**
	 * Ids of zero or below are ignored, so a save that failed (id -1) or an unsaved incident never
	 * reaches the deletes.
	 */
	public static void deleteIncident( final long incidentId, final String username ) throws DatabaseException {
		if( incidentId <= 0 )
			return;

		// Obtin ids echipamente atasate
		Long[] idEchipamente = (Long[]) AccessDB.executeSQL( new AccessDB("Get ids echipamente from incident") {
			// The ids of attached equipment are read in a separate call before anything is
			// deleted. Once "echipament.delFromIncident" has run they can no longer be found, and
			// their events could not be reset.
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId( "echipament.getIdsFromIncident" );
				statement.setLong( 1, incidentId );
		    	getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( new Long( resultSet.getLong( 1 ) ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList.toArray( new Long[ objList.size() ] );
			}
		});		
		
		// Sterg incidentul si workflow-ul asociat si updatez evenimentul asociat la starea nou
		AccessDB.executeSQL( new AccessDB("Delete incident") {
			// The deletes run in a fixed order: the incident row, its affected-installation rows,
			// this user's event link, then the event whose result object was the incident, which
			// is set back to new.
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				createStatementFromId("incident.del");
				statement.setLong( 1, incidentId );
				statement.executeUpdate();

				createStatementFromId( "incident.delLFInfo" );
				statement.setLong( 1, incidentId );
				statement.executeUpdate();

				// Only the link belonging to the given username is removed. Links that other users
				// hold to this incident are not touched by this statement.
				createStatementFromId("userEvenimente.delByUserAndIncidentId");
				statement.setString( 1, username );
				statement.setLong( 2, incidentId );
				statement.executeUpdate();
				createStatementFromId("eveniment.setToNewByResultObjectId");
				statement.setLong( 1, incidentId );
				statement.executeUpdate();

				// Sterg echipamente atasate acestui incident
				createStatementFromId( "echipament.delFromIncident" );
				// Equipment rows attached to the incident are removed after the incident itself.
				statement.setLong( 1, incidentId );
				statement.executeUpdate();

				// Setez evenimentele atasate echipamentelor la NOU
				for( int i = 0; i < idEchipamente.length; i++ ){
					// Each collected equipment id is reused as a result-object id, so any event
					// that had produced that equipment goes back to new. For example, ids {10, 11}
					// run the reset statement twice, once with 10 and once with 11.
					Long idEchipament = idEchipamente[ i ];
					createStatementFromId("eveniment.setToNewByResultObjectId");
					statement.setLong( 1, idEchipament.longValue() );
					statement.executeUpdate();
				}

				LOG.debug( "Deleted incident with id: " + incidentId);
				return null;
			}
		});
	}

    /**
     * Returns the first column of the first row as text, or null when the incident id has no row.
     */
    public static String getNRIncident(final long incidentId) throws DatabaseException {
        return (String) AccessDB.executeSQL(new AccessDB("Get Nr. Incident") {
            public Object doWork() throws java.sql.SQLException, DatabaseException {
                createStatementFromId("incident.getNrIncident");
                statement.setLong(1, incidentId);
                getResultSetFromQuery();
                String result = null;
                if (resultSet.next()) {
                    result = resultSet.getString(1);
                }
                return result;
            }
        });
    }

    /**
     * Returns the stored query's value for the filiala plus one. For example, a result of 41 gives
     * 42. When there is no row the default 0 gives 1, and a NULL column also gives 1, because
     * getLong returns 0 for SQL NULL.
     */
    public static long getNextNumberByFilialaId(final long filialaId) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get Next Number by filiala id") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				createStatementFromId("incident.getNextNumberByFilialaId");
				LOG.debug( "SQL PARAM: filialaId = " + filialaId);
		    	statement.setLong(1, filialaId);
		    	getResultSetFromQuery();
		    	// The default of 0 covers the case of no row, so the method always returns a
		    	// number rather than failing on a null.
		    	Long result = new Long( 0 );
		    	if( resultSet.next() ){
		    		result = new Long( resultSet.getLong( 1 ) );
		    	}
				return result;
			}
		});

		// executeSQL's result is unboxed and incremented here, outside the database work.
		return ((Long)obj).longValue() + 1;
    }

    /**
     * Returns the count the stored query reports for the incident, or 0 when it returns no row.
     */
    public static long getNumarEchipamente( final long incidentId ) throws DatabaseException {
		return ((Long) AccessDB.executeSQL( new AccessDB("Get numar echipamente by incident id") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				createStatementFromId("incident.getNrEchipamente");
				LOG.debug( "SQL PARAM: incidentId = " + incidentId);
		    	statement.setLong(1, incidentId);
		    	getResultSetFromQuery();
		    	Long result = new Long( 0 );
		    	if( resultSet.next() ){
		    		result = new Long( resultSet.getLong( 1 ) );
		    	}
				return result;
			}
		})).longValue();
    }

	// dubleaza apostroafele pentru a putea fi pus intre ghilimele simple in SQL
	private static String escapeSqlLiteral( String value ) {
		// A value such as O'Brien becomes O''Brien, which stays inside the single-quoted literal
		// that setFilterParameters wraps around it. A null value throws NullPointerException from
		// replace.
		return value.replace( "'", "''" );
	}

	/**
	 * Builds raw SQL text made of " AND ..." clauses, meant to be appended after a WHERE clause
	 * such as the report prefixes. Numeric filters are added only when greater than zero, so 0 or
	 * a negative value means no filter. Text codes are added only when non-empty, and a null code
	 * throws on length(). An empty string is returned when no filter applies.
	 */
	public static String setFilterParameters( CategoryCheckData checkData, long centruId, long formatie, long tip_incident, long ansamblu,
                                              String statie, String bobina, String celula, String bara, String linie, String derivatie, String pa_pt, String trafo,
                                              long nr_componente_afectate, long mod_tr_neutru, long manifestare, long prilej, long grupa,
                                              long cauza, long fenomen_meteo, long clasificare, long fortaMajora, long tensiune ) {
        StringBuffer append_to = new StringBuffer( "" );
        if( tip_incident > 0 )
            append_to.append( " AND TIP_INCIDENT = " ).append( tip_incident );
        // clasificare 1 keeps voltages of 110 and above, 2 keeps those below 110, and any other
        // value adds no voltage clause.
        if( clasificare == 1 )
            append_to.append( " AND TENSIUNE >= 110" );
        else if( clasificare == 2 )
            append_to.append( " AND TENSIUNE < 110" );

		// The filiala, sucursala and centre id lists are joined with OR inside one bracketed AND
		// group. condition starts as the opening " AND (" and becomes " OR " after the first
		// non-empty list. For example, filiale {3, 5}, no sucursale and centre {7} give " AND (
		// FILIALA_ID IN (3, 5)  OR  SECTIE_ID IN (7) )".
		long[] ids = checkData.getIdFiliale();
		String condition = " AND (";
		if( ids.length > 0 ){
			append_to.append( condition );
			append_to.append( " FILIALA_ID IN (" );
			for( int i = 0; i < ids.length; i++ ){
				long id = ids[ i ];
				append_to.append( id ).append( i < ids.length - 1 ? ", " : "" );
			}
			append_to.append( ") " );
			condition = " OR ";
		}
		ids = checkData.getIdSucursale();
		if( ids.length > 0 ){
			append_to.append( condition );
			append_to.append( " SUCURSALA_ID IN (" );
			for( int i = 0; i < ids.length; i++ ){
				long id = ids[ i ];
				append_to.append( id ).append( i < ids.length - 1 ? ", " : "" );
			}
			append_to.append( ") " );
			condition = " OR ";
		}
		ids = checkData.getIdCentre();
		if( ids.length > 0 ){
			append_to.append( condition );
			append_to.append( " SECTIE_ID IN (" );
			for( int i = 0; i < ids.length; i++ ){
				long id = ids[ i ];
				append_to.append( id ).append( i < ids.length - 1 ? ", " : "" );
			}
			append_to.append( ") " );
			condition = " OR ";
		}
		// The closing bracket is added only if some list opened the group. When all three lists
		// are empty condition is still " AND (", and nothing is appended.
		if( condition.equals( " OR " ) ){
			append_to.append( ')' );			
		}

		// Centre ids, both here and in the centre list above, are matched against the SECTIE_ID
		// column.
		if( centruId > 0 ){
			append_to.append( " AND SECTIE_ID = " ).append( centruId );
		}
        if( formatie > 0 ){
            append_to.append( " AND  FORMATIA_DE_LUCRU_ID =" ).append( formatie );
        }
		if( ansamblu > 0 ){
			append_to.append( " AND ANSAMBLU_ID = " ).append( ansamblu );
		}
		else if( ansamblu == NomConstants.ID_ANSAMBLU_VIRTUAL ){
			// This branch is reached only for ansamblu values of zero or below, and only when the
			// value equals ID_ANSAMBLU_VIRTUAL. It then excludes the two ansamblu ids ID_ANS_50
			// and ID_ANS_51.
			append_to.append( " AND ANSAMBLU_ID NOT IN (" ).append( NomConstants.ID_ANS_50 ).append( ',' ).append( NomConstants.ID_ANS_51 ).append( ')' );
		}
		// Each equipment code is compared by exact equality on its *_COD column, quoted after
		// escapeSqlLiteral has doubled any apostrophes.
		if( statie.length() > 0 ){
			append_to.append( " AND STATIE_COD=    '" ).append( escapeSqlLiteral( statie ) ).append( "'" );
		}
		if( bobina.length() > 0 ){
			append_to.append( " AND BOBINA_COD=    '" ).append( escapeSqlLiteral( bobina ) ).append( "'" );
		}
		if( celula.length() > 0 ){
			append_to.append( " AND CELULA_COD=    '" ).append( escapeSqlLiteral( celula ) ).append( "'" );
		}
		if( bara.length() > 0 ){
			append_to.append( " AND BARA_COD=      '" ).append( escapeSqlLiteral( bara ) ).append( "'" );
		}
		if( linie.length() > 0 ){
			append_to.append( " AND LINIE_COD=     '" ).append( escapeSqlLiteral( linie ) ).append( "'" );
		}
		if( derivatie.length() > 0 ){
			append_to.append( " AND DERIVATIE_COD= '" ).append( escapeSqlLiteral( derivatie ) ).append( "'" );
		}
		if( pa_pt.length() > 0 ){
			append_to.append( " AND PAPT_COD=      '" ).append( escapeSqlLiteral( pa_pt ) ).append( "'" );
		}
		if( trafo.length() > 0 ){
			append_to.append( " AND TRAFO_COD=     '" ).append( escapeSqlLiteral( trafo ) ).append( "'" );
		}

        if( mod_tr_neutru > 0 ) {
            append_to.append( " AND MOD_TR_NEUTRU = "). append(mod_tr_neutru);
        }

        if( manifestare > 0 ){
			append_to.append( " AND FORMA_MANIFESTARE_ID = " ).append( manifestare );
		}
		if( prilej > 0 ){
			append_to.append( " AND PRILEJ_ID=" ).append( prilej );
		}
		if( grupa > 0 ){
			append_to.append( " AND CAUZA_GR_ID=" ).append( grupa );
		}
		if( cauza > 0 ){
			append_to.append( " AND CAUZA_ID=" ).append( cauza );
		}
		if( fenomen_meteo > 0 ){
			append_to.append( " AND METEO_ID=" ).append( fenomen_meteo );
		}
		// Any positive value selects FORTA_MAJORA=1, so 1 and 5 filter the same way.
		if( fortaMajora > 0 ){
			append_to.append( " AND FORTA_MAJORA=1" );
		}
        if( tensiune > 0 ){
            append_to.append( " AND TENSIUNE = " ).append( tensiune );
        }

        return append_to.toString();
	}

	/**
	 * Ansamblu report scoped to one filiala. An id of -1 reports the whole network, dates of 0
	 * leave that bound open, and append_to is usually the output of setFilterParameters.
	 */
	public static RaportRow_01[] get_ans_raport_by_filiala( long filiala_id, long date1, long date2,
															String append_to ) throws SQLException, DatabaseException {
		return get_raport_01( true, filiala_id, date1, date2, append_to );
	}

	/**
	 * Same report scoped by SUCURSALA_ID instead of FILIALA_ID.
	 */
	public static RaportRow_01[] get_ans_raport_by_sucursala( long sucursala_id, long date1, long date2,
															  String append_to ) throws SQLException, DatabaseException {
		return get_raport_01( false, sucursala_id, date1, date2, append_to );
	}

	/**
	 * Returns one row per ansamblu followed by a final totals row labelled "Totale", or null when
	 * the query returns no rows. Each ansamblu can come back as two grouped rows, F2 = 1 and any
	 * other F2 value, and these are merged into one report row. The connection comes straight from
	 * AppConnManager and is closed in finally, whether the query succeeds or throws.
	 */
	private static RaportRow_01[] get_raport_01( boolean isFilialaId, long id, long date1, long date2,
												 String append_to ) throws SQLException, DatabaseException {
		Connection con = AppConnManager.getInstance().getConnection();
		ArrayList items = new ArrayList();
		RaportRow_01 total = new RaportRow_01();
		total.ansamblu.setDescriere( "Totale" );
		RaportRow_01[] result = null;
		try {
			String dateFilter = "";
			// Dates are epoch milliseconds, and 0 means unbounded. Both bounds are inclusive.
			if( date1 != 0 ){
				dateFilter += " AND DATA >= ? ";
			}
			if( date2 != 0 ){
				dateFilter += " AND DATA <= ? ";
			}

			PreparedStatement ps = null;
			int i = 0;
			// Placeholders are bound in the order they appear in the text: the id if present, then
			// date1, then date2. For example, a filiala report with only date2 set binds 1 to the
			// id and 2 to date2. append_to is spliced in as text, so it must contain no
			// placeholders of its own.
			if( id != -1 ) {
				if( isFilialaId ) {
					ps = con.prepareStatement( GET_SUMS_BY_ANSAMBLU_FOR_FILIALA + dateFilter + append_to +
											   GET_SUMS_BY_ANSAMBLU_FOR_FILIALA_CONT );
				} else {
					ps = con.prepareStatement( GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA + dateFilter + append_to +
											   GET_SUMS_BY_ANSAMBLU_FOR_SUCURSALA_CONT );
				}
				ps.setLong( ++i, id );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			} else { // toata linia
				ps = con.prepareStatement( GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA + dateFilter + append_to +
										   GET_SUMS_BY_ANSAMBLU_FOR_ELECTRICA_CONT );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			}

			// Rows arrive ordered by ANSAMBLU_ID and then F2, which the merging below relies on.
			ResultSet rs = ps.executeQuery();
			RaportRow_01 last_item = null;
			while( rs.next() ){
				RaportRow_01 item = new RaportRow_01();
				// An id missing from the nomenclature gives an item described as "Nespecificate"
				// without an id being set.
				Nomenclator ans = NomAccessDB.getNom( rs.getInt( 1 ) );
				item.ansamblu = new Nomenclator();
				if( ans != null ){
					item.ansamblu.setId( ans.getId() );
					item.ansamblu.setDescriere( ans.getDescriere() );
				} else {
					item.ansamblu.setDescriere( "Nespecificate" );
				}

				// Rows with F2 = 1 fill the wd fields and all other rows fill the fd fields. Each
				// grouped row therefore fills exactly one half of an item.
				int f2 = rs.getInt( 2 );
				if( f2 == 1 ){ 	/* wd */
					item.wd_nr_incidente = rs.getInt( 3 );
					item.wd_durata_indisp = rs.getInt( 4 );
					item.wd_energ_nelivr = rs.getInt( 5 );
					item.wd_durata_incidente = rs.getInt( 9 );
				} else { 		/* fd */
					item.fd_nr_incidente = rs.getInt( 3 );
					item.fd_durata_indisp = rs.getInt( 4 );
					item.fd_energ_nelivr = rs.getInt( 5 );
					item.fd_durata_incidente = rs.getInt( 9 );
				}

				// The three cost sums are read for every row whatever its F2, and column 8
				// (CHELT_EXPLOATARE) is stored as chelt_altele.
				item.chelt_ment = rs.getDouble( 6 );
				item.chelt_daune = rs.getDouble( 7 );
				item.chelt_altele = rs.getDouble( 8 );

				// compute_row is called once the raw fields are set, and again after any merge, so
				// derived values always reflect the current sums.
				item.compute_row();

				// The totals row adds up every grouped row before any merge, so it covers both F2
				// halves of each ansamblu.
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

				// A row with the same ansamblu id as the item just added is folded into that item.
				// For example, (12, F2=0, 3 incidents) and then (12, F2=1, 5 incidents) give one
				// item with fd 3 and wd 5.
				if( last_item != null && last_item.ansamblu.getId() == item.ansamblu.getId() ){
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
					// Clearing last_item after a merge limits each item to two source rows, one
					// per F2 value, so a third row with the same id would start a new item.
					last_item = null;
				} else {
					items.add( item );
					last_item = item;
				}
			}

			// The totals are computed once, after all rows have been added in.
			total.compute_row();

			rs.close();
			ps.close();
		} catch( SQLException sqlEx ){
			throw sqlEx;
		} finally {
			con.close();
		}

		// Items go first and the totals row goes last. If the first item has ansamblu id -1 it is
		// moved to just before the totals. For example, [X(-1), B, C, T] becomes [B, C, X, T]:
		// arraycopy shifts B and C left, then X is written at length - 2.
		if( items.size() > 0 ){
			result = new RaportRow_01[ items.size() + 1 ];
			for( int i = 0; i < items.size(); i++ ){
				result[ i ] = (RaportRow_01)items.get( i );
			}
			result[ result.length - 1 ] = total;
			if( result[ 0 ].ansamblu.getId() == -1 ){
				RaportRow_01 altele = result[ 0 ];
				System.arraycopy( result, 1, result, 0, result.length - 2 );
				result[ result.length - 2 ] = altele;
			}
		}
		return result;
	}

	/**
	 * Cause report scoped to one sucursala, and -1 reports the whole network.
	 */
	public static RaportByCauzeRow[] get_raport_by_cauze_by_sucursala( long sucursala_id, long date1, long date2,
																	   String append_to ) throws SQLException, DatabaseException {
		return get_raport_by_cauze( false, sucursala_id, date1, date2, append_to );
	}

	/**
	 * Same flow as get_raport_01, but rows are keyed by cause group and cause, and every column
	 * index is one higher. The result holds the merged items with no totals row, or null when the
	 * query returns nothing.
	 */
	private static RaportByCauzeRow[] get_raport_by_cauze( boolean isFilialaId, long id, long date1, long date2,
														   String append_to ) throws SQLException, DatabaseException {
		Connection con = AppConnManager.getInstance().getConnection();
		ArrayList items = new ArrayList();
		RaportByCauzeRow total = new RaportByCauzeRow();
		RaportByCauzeRow[] result = null;
		try {
			String dateFilter = "";
			if( date1 != 0 ){
				dateFilter += " AND DATA >= ? ";
			}
			if( date2 != 0 ){
				dateFilter += " AND DATA <= ? ";
			}

			PreparedStatement ps = null;
			int i = 0;
			// Parameter order is the same as in get_raport_01: id when present, then date1, then
			// date2.
			if( id != -1 ) {
				if( isFilialaId ) {
					ps = con.prepareStatement( GET_SUMS_BY_CAUZE_FOR_FILIALA + dateFilter + append_to +
											   GET_SUMS_BY_CAUZE_FOR_FILIALA_CONT );
				} else {
					ps = con.prepareStatement( GET_SUMS_BY_CAUZE_FOR_SUCURSALA + dateFilter + append_to +
											   GET_SUMS_BY_CAUZE_FOR_SUCURSALA_CONT );
				}
				ps.setLong( ++i, id );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			} else {
				ps = con.prepareStatement( GET_SUMS_BY_CAUZE_FOR_ELECTRICA + dateFilter + append_to +
										   GET_SUMS_BY_CAUZE_FOR_ELECTRICA_CONT );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			}

			ResultSet rs = ps.executeQuery();
			RaportByCauzeRow last_item = null;
			while( rs.next() ){
				RaportByCauzeRow item = new RaportByCauzeRow();
				int cauza_gr_id = rs.getInt( 1 );
				int cauza_id = rs.getInt( 2 );

				// The cause is looked up only when its group is known, so a row with an unknown
				// group is reported with an unspecified cause even if its cause id exists.
				item.cauzaGrupa = NomAccessDB.getNom( cauza_gr_id );
				if( item.cauzaGrupa != null ){
					item.cauza = NomAccessDB.getNom( cauza_id );
				}

				// Unknown values get a placeholder "Nespecificata" with id -1, which the merge
				// test and the final reordering use to recognise them.
				if( item.cauzaGrupa == null ){
					item.cauzaGrupa = new Nomenclator();
					item.cauzaGrupa.setDescriere( "Nespecificata" );
					item.cauzaGrupa.setId( -1 );
				}
				if( item.cauza == null ){
					item.cauza = new Nomenclator();
					item.cauza.setDescriere( "Nespecificata" );
					item.cauza.setId( -1 );
				}

				// F2 is column 3 here because the second column holds the cause id.
				int f2 = rs.getInt( 3 );
				if( f2 == 1 ){ 	/* wd */
					item.wd_nr_incidente = rs.getInt( 4 );
					item.wd_durata_indisp = rs.getInt( 5 );
					item.wd_energ_nelivr = rs.getInt( 6 );
					item.wd_durata_incidente = rs.getInt( 10 );
				} else { 		/* fd */
					item.fd_nr_incidente = rs.getInt( 4 );
					item.fd_durata_indisp = rs.getInt( 5 );
					item.fd_energ_nelivr = rs.getInt( 6 );
					item.fd_durata_incidente = rs.getInt( 10 );
				}

				item.chelt_ment = rs.getDouble( 7 );
				item.chelt_daune = rs.getDouble( 8 );
				item.chelt_altele = rs.getDouble( 9 );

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

				// Merging needs both the group id and the cause id to match the previous item.
				// last_item is cleared afterwards, so at most two rows, the two F2 halves, are
				// combined.
				if( last_item != null && last_item.cauzaGrupa.getId() == item.cauzaGrupa.getId() &&
					last_item.cauza.getId() == item.cauza.getId() ){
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
				} else {
					items.add( item );
					last_item = item;
				}
			}

			total.compute_row();

			rs.close();
			ps.close();
		} catch( SQLException sqlEx ){
			throw sqlEx;
		} finally {
			con.close();
		}

		if( items.size() > 0 ){
			// The array holds only the items. The first item is moved to the end only when both
			// its group id and its cause id are -1, so the fully unspecified row is listed last.
			result = new RaportByCauzeRow[ items.size() ];// add +1 for totals / not this time
			items.toArray( result );
			if( result[ 0 ].cauzaGrupa.getId() == -1 && result[ 0 ].cauza.getId() == -1 ){
				RaportByCauzeRow altele = result[ 0 ];
				System.arraycopy( result, 1, result, 0, result.length - 1 );
				result[ result.length - 1 ] = altele;
			}
		}
		return result;
	}
	
	/**
	 * Cause-group report scoped to one filiala.
	 */
	public static RaportByCauzeRow[] get_raport_by_grupe_cauze_by_filiala( long filiala_id, long date1, long date2,
																		   String append_to ) throws SQLException, DatabaseException {
		return get_raport_by_grupe_cauze( true, filiala_id, date1, date2, append_to );
	}

	/**
	 * Cause-group report scoped to one sucursala.
	 */
	public static RaportByCauzeRow[] get_raport_by_grupe_cauze_by_sucursala( long sucursala_id, long date1, long date2,
																			 String append_to ) throws SQLException, DatabaseException {
		return get_raport_by_grupe_cauze( false, sucursala_id, date1, date2, append_to );
	}

	/**
	 * Cause report scoped to one filiala.
	 */
	public static RaportByCauzeRow[] get_raport_by_cauze_by_filiala( long filiala_id, long date1, long date2,
																	 String append_to ) throws SQLException, DatabaseException {
		return get_raport_by_cauze( true, filiala_id, date1, date2, append_to );
	}
	
	/**
	 * Same flow as get_raport_01 keyed by cause group alone. Returns the merged items followed by
	 * a totals row labelled "Totale", or null when no row comes back.
	 */
	private static RaportByCauzeRow[] get_raport_by_grupe_cauze( boolean isFilialaId, long id, long date1, long date2,
																 String append_to ) throws SQLException, DatabaseException {
		Connection con = AppConnManager.getInstance().getConnection();
		ArrayList items = new ArrayList();
		RaportByCauzeRow total = new RaportByCauzeRow();
		// The totals row carries id -1, the same id as the unspecified group. The reordering below
		// looks only at result[0], which is always an item, so it is not confused with the totals.
		total.cauzaGrupa = new Nomenclator();
		total.cauzaGrupa.setDescriere( "Totale" );
		total.cauzaGrupa.setId( -1 );
		RaportByCauzeRow[] result = null;
		
        // The inputs are logged at info level, including the raw append_to text, so the full
        // filter shows in the logs for every call.
        LOG.info( "isFilialaId=" + isFilialaId );
		LOG.info( "id=" + id );
		LOG.info( "date1=" + date1 );
		LOG.info( "date2=" + date2 );
		LOG.info( "append_to=" + append_to );

		// rCount counts raw grouped rows before merging, so it can be up to twice the number of
		// report items.
		long rCount = 0;
		try {
			String dateFilter = "";
			if( date1 != 0 ){
				dateFilter += " AND DATA >= ? ";
			}
			if( date2 != 0 ){
				dateFilter += " AND DATA <= ? ";
			}

			PreparedStatement ps = null;
			int i = 0;
			if( id != -1 ) {
				if( isFilialaId ) {
					ps = con.prepareStatement( GET_SUMS_BY_GR_CAUZE_FOR_FILIALA + dateFilter + append_to +
											   GET_SUMS_BY_GR_CAUZE_FOR_FILIALA_CONT );
				} else {
					ps = con.prepareStatement( GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA + dateFilter + append_to +
											   GET_SUMS_BY_GR_CAUZE_FOR_SUCURSALA_CONT );
				}
				ps.setLong( ++i, id );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			} else {
				ps = con.prepareStatement( GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA + dateFilter + append_to +
										   GET_SUMS_BY_GR_CAUZE_FOR_ELECTRICA_CONT );
				if( date1 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date1 ) );
				}
				if( date2 != 0 ){
					ps.setTimestamp( ++i, new java.sql.Timestamp( date2 ) );
				}
			}
			
			ResultSet rs = ps.executeQuery();
			RaportByCauzeRow last_item = null;
			while( rs.next() ){
				rCount++;
				RaportByCauzeRow item = new RaportByCauzeRow();
				int cauza_gr_id = rs.getInt( 1 );

				// A group id not found in the nomenclature is shown as "Nespecificata" with id -1.
				item.cauzaGrupa = NomAccessDB.getNom( cauza_gr_id );

				if( item.cauzaGrupa == null ){
					item.cauzaGrupa = new Nomenclator();
					item.cauzaGrupa.setDescriere( "Nespecificata" );
					item.cauzaGrupa.setId( -1 );
				}

				int f2 = rs.getInt( 2 );
				if( f2 == 1 ){ 	// wd 
					item.wd_nr_incidente = rs.getInt( 3 );
					item.wd_durata_indisp = rs.getInt( 4 );
					item.wd_energ_nelivr = rs.getInt( 5 );
					item.wd_durata_incidente = rs.getInt( 9 );
				} else { 		// fd 
					item.fd_nr_incidente = rs.getInt( 3 );
					item.fd_durata_indisp = rs.getInt( 4 );
					item.fd_energ_nelivr = rs.getInt( 5 );
					item.fd_durata_incidente = rs.getInt( 9 );
				}

				item.chelt_ment = rs.getDouble( 6 );
				item.chelt_daune = rs.getDouble( 7 );
				item.chelt_altele = rs.getDouble( 8 );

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

				// Consecutive rows with the same group id are the two F2 halves of one group and
				// are merged. last_item is then cleared so no third row joins them.
				if( last_item != null && last_item.cauzaGrupa.getId() == item.cauzaGrupa.getId() ){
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
				} else {
					items.add( item );
					last_item = item;
				}
			}

			total.compute_row();

			rs.close();
			ps.close();
		} catch( SQLException sqlEx ){
			throw sqlEx;
		} finally {
			con.close();
		}

		LOG.info( "rCount = " + rCount );
		
		// The unspecified group, if it comes first, is moved to just before the totals row in the
		// same way as in get_raport_01.
		if( items.size() > 0 ){
			result = new RaportByCauzeRow[ items.size() + 1 ];
			for( int i = 0; i < items.size(); i++ ){
				result[ i ] = (RaportByCauzeRow)items.get( i );
			}
			result[ result.length - 1 ] = total;
			if( result[ 0 ].cauzaGrupa.getId() == -1 ){
				RaportByCauzeRow altele = result[ 0 ];
				System.arraycopy( result, 1, result, 0, result.length - 2 );
				result[ result.length - 2 ] = altele;
			}
		}
		return result;
	}	

	/**
	 * Adds up consumer totals across the selected scope. Without a filiala the result carries only
	 * the error message "Filiala neselectata". With a sucursala only that one is counted.
	 * Otherwise every child category of the filiala is counted and its error messages are
	 * collected.
	 */
	public static TotalConsumatoriResult getNumarTotalConsumatori( long filialaId, long sucursalaId ) throws DatabaseException {
		TotalConsumatoriResult result = new TotalConsumatoriResult();
		if( filialaId > 0 ) {
			CategoryAccessDB.getById( filialaId );
			if( sucursalaId > 0 ) {
				Category sucursala = CategoryAccessDB.getById( sucursalaId );
				getNumarTotalConsumatori( sucursala, result );
			} else {
				// Each child is counted into a fresh temp result, so the sum here is a plain
				// addition of each child's total and none is counted twice.
				Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId( filialaId );
				for( int i = 0; i < sucursale.length; i++ ){
					Category sucursala = sucursale[ i ];
					TotalConsumatoriResult temp = new TotalConsumatoriResult();
					getNumarTotalConsumatori( sucursala, temp );
					result.setNrTotalConsumatori( result.getNrTotalConsumatori() + temp.getNrTotalConsumatori() );
					if( temp.getMesajeEroare().size() > 0 ){
						result.getMesajeEroare().addAll( temp.getMesajeEroare() );
					}
				}
			}
		} else {
			result.getMesajeEroare().add( "Filiala neselectata" );
		}
		return result;
	}

	/**
	 * Works on the child categories of the given sucursala. When it has none, or the lookup
	 * returns null, the result is left unchanged.
	 */
	public static void getNumarTotalConsumatori( Category sucursala, TotalConsumatoriResult result )	throws DatabaseException {
		Category[] centre = CategoryAccessDB.getAllCategoriesByParentId( sucursala.getId() );
		if( centre != null && centre.length > 0 ){
			for( int i = 0; i < centre.length; i++ ){
				Category centru = centre[ i ];
				throw new RuntimeException( "Not Implemented yet" );
			}
			if( result.getNrTotalConsumatori() == 0 ){
				result.getMesajeEroare().add( "Ati introdus o valoare nula pentru numarul de consumatori din sucursala " + sucursala.getName() );
			}
		}
	}

	/**
	 * Defaults to no extra condition and descending order.
	 */
	public static Integer[] getAniProducereIncident() throws DatabaseException {
		return getAniProducereIncident( "", "DESC" );
	}

	public static Integer[] getAniProducereIncident( String cond ) throws DatabaseException {
		return getAniProducereIncident( cond, "DESC" );
	}

	/**
	 * cond and orderType are inserted into the stored query as text in that order, not bound, and
	 * the first column of each row is read as an int year.
	 */
	public static Integer[] getAniProducereIncident( final String cond, final String orderType ) throws DatabaseException {
		Object obj = AccessDB.executeSQL( new AccessDB("Get ani distincti producere incidente") {
			public Object doWork() throws java.sql.SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("incident.getAniProducereIncident", new String[]{cond, orderType});
		    	getResultSetFromQuery();
		    	while( resultSet.next() ){
		    		objList.add( new Integer( resultSet.getInt( 1 ) ) );
		    	}
				LOG.debug( "GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		// A null from executeSQL gives an empty array, as in the other list methods.
		if( obj == null ){
    		return new Integer[ 0 ];
    	}
		return (Integer[]) ((List)obj).toArray( new Integer[] {} );
	}

	/**
	 * @param level nivelul de grupare (FILIALA, SUCURSALA, CENTRU sau null pentru total)
	 * @return Map where -keys numeric category id
	 * 					 -values Map with statistics with keys "count" of Long values and "lastDate" of Date value;
	 * @throws Exception
	 */
	public static Map<Long, Map<String, Object>> getGlobalStatistics( final CategoryLevel level  ) throws Exception {
		// Returns a map keyed by the id in the first column. Each value is a map with "count", a
		// Long autoboxed from column 2, and "lastDate", the timestamp from column 3.
		return (Map<Long, Map<String, Object>>) AccessDB.executeSQL(new AccessDB("Get count global incidente") {
            public Object doWork() throws java.sql.SQLException, DatabaseException {
                String groupBy = null;
                // The level chooses the grouping column: FILIALA_ID, SUCURSALA_ID or SECTIE_ID. A
                // null level groups by the constant 0, so all incidents fall into one group, and
                // any other level throws IllegalArgumentException.
                if (level == null) {
                    groupBy = "0";
                } else if (level == CategoryLevel.FILIALA) {
                	groupBy = "FILIALA_ID";
                } else if (level == CategoryLevel.SUCURSALA) {
                    groupBy = "SUCURSALA_ID";
                } else if (level == CategoryLevel.CENTRU) {
                    groupBy = "SECTIE_ID";
                } else {
                    throw new IllegalArgumentException("Nivel categorie necunoscut, " + level);
                }
                // groupBy is inserted into the query as text, which is why it comes only from the
                // fixed column names chosen above.
                createStatementFromId("incident.getGlobalStatistics", groupBy);
                getResultSetFromQuery();
                Map<Long, Map<String, Object>> result = new HashMap<Long, Map<String, Object>>();
                while (resultSet.next()) {
                	long id = resultSet.getLong( 1 );
                    long count = resultSet.getLong(2);
		            Date lastDate = resultSet.getTimestamp(3);
		            Map<String, Object> statistics = new HashMap<String, Object>();
		            statistics.put("count", count);
		            statistics.put("lastDate", lastDate);
		            // A repeated id replaces the earlier entry, so only the last row for each id
		            // is kept.
		            result.put(id, statistics);   
                }
                return result;
            }
        });
	}
}
