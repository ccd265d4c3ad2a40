/*
 * Reads, for one job id, the cities and the streets that the job recorded as changed. Each method
 * passes an anonymous AccessDB unit of work to AccessDB.executeSQL. The unit of work prepares a
 * named statement, binds the job id as the only parameter and maps every row into a value object
 * carrying the name, its parent name, the processing status, the description and the change type.
 * The collected list is turned into a typed array, or into an empty array when executeSQL yields
 * null.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.List;

import ro.melsatia.callcenter.obj.CityChanges;
import ro.melsatia.callcenter.obj.StreetChanges;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;

public class AddressChangesAccessDB {

    /**
     * The job id is bound as a string, so it must match the parameter of the
     * "job.getCities.byJobId" statement. DENUMIRE holds the city name and DENUMIRE_JUDET the
     * county name.
     */
    public static CityChanges[] getChangesCitiesByJobId(final String jobId) throws DatabaseException {
        final Object obj = AccessDB.executeSQL(new AccessDB("get job list") {
                public Object doWork() throws SQLException, DatabaseException {
                    
                    java.util.List result = new java.util.LinkedList();
                    
                    createStatementFromId("job.getCities.byJobId");
                    
                    statement.setString(1, jobId);
                    
                    getResultSetFromQuery();
                    
                    while (resultSet.next()) {

                        CityChanges entry = new CityChanges ();
                        entry.setDenLocalitate(resultSet.getString("DENUMIRE"));
                        entry.setDenJudet(resultSet.getString("DENUMIRE_JUDET"));
                        entry.setStatus(resultSet.getString("PROCESSED_STATUS"));
                        entry.setDescriere(resultSet.getString("PROCESSED_DESCRIPTION"));
                        entry.setTipModificare(resultSet.getString("TIP_MODIFICARE"));
                        result.add(entry);

                    }
                    
                    // The result set and the statement are closed before the list is handed back
                    // to executeSQL.
                    closeResultSet();
                    closeStatement();
                    
                    return result;
                    
                }
            });
        
        // A null outcome is turned into an empty array, so callers can iterate without a null
        // check.
        if (obj == null) {
            return new CityChanges[0];
        }
        
        return (CityChanges[]) ((List) obj).toArray(new CityChanges[0]);
        
    }

    /**
     * This mirrors the city query, but it uses "job.getStreets.byJobId" and reads DENUMIRE_LOC as
     * the street's town instead of a county.
     */
    public static StreetChanges[] getChangesStreetsByJobId(final String jobId) throws DatabaseException {
        final Object obj = AccessDB.executeSQL(new AccessDB("get job list") {
                public Object doWork() throws SQLException, DatabaseException {
                    
                    java.util.List result = new java.util.LinkedList();
                    
                    createStatementFromId("job.getStreets.byJobId");
                    
                    statement.setString(1, jobId);
                    
                    getResultSetFromQuery();
                    
                    while (resultSet.next()) {

                        StreetChanges entry = new StreetChanges ();
                        entry.setDenStrada(resultSet.getString("DENUMIRE"));
                        entry.setDenOras(resultSet.getString("DENUMIRE_LOC"));
                        entry.setStatus(resultSet.getString("PROCESSED_STATUS"));
                        entry.setDescriere(resultSet.getString("PROCESSED_DESCRIPTION"));
                        entry.setTipModificare(resultSet.getString("TIP_MODIFICARE"));
                        result.add(entry);

                    }
                    
                    closeResultSet();
                    closeStatement();
                    
                    return result;
                    
                }
            });
        
        if (obj == null) {
            return new StreetChanges[0];
        }
        
        return (StreetChanges[]) ((List) obj).toArray(new StreetChanges[0]);
        
    }

}
