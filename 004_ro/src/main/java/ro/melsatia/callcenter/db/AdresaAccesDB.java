/*
 * Stores and reads the addresses that belong either to a lucrare or to a little incident. An
 * address row has two owner columns, and -1 marks the one that does not apply. The save methods
 * are instance methods for subclasses to call inside their own unit of work, on its connection and
 * statement. Each save deletes the owner's existing addresses, tags the new ones with the owner,
 * and inserts them under a class-wide lock before committing. The static getters run their own
 * AccessDB unit of work and map rows through AdresaBuilder.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.builder.AdresaBuilder;

public abstract class AdresaAccesDB extends AccessDB {

    private final static Logger LOG = Logger.getLogger(AdresaAccesDB.class);
    
    /**
     * init the main message
     */
    public AdresaAccesDB(String mesagge) {
		super(mesagge);
	}
    
    /**
     * Replaces, not merges: every address stored for this lucrare is deleted first, so an empty
     * array leaves it with none.
     */
    public void saveAdreseForLucrare(final Lucrare lucrare) throws SQLException, DatabaseException {
        
        this.createStatementFromId("adresa.deleteFromLucrare");
        this.statement.setLong(1, lucrare.getId());
        
        this.statement.executeUpdate();
        
        for(int i=0; i < lucrare.getAdrese().length; i++) {
            Adresa a = lucrare.getAdrese()[i];
            // The address is marked as a lucrare address, with the incident column set to -1.
            a.setIdLittleLucrare(lucrare.getId());
            a.setIdLittleIncident(-1);
        }
        
        // The lock is on the class, so two instances cannot read the same max id and insert
        // clashing ids. The synchronized on saveAdrese alone locks only one instance.
        synchronized (AdresaAccesDB.class) {
            saveAdrese(lucrare.getAdrese());
            this.connection.commit();
        }
    }    

    public void saveAdreseForLittleIncident(final LittleIncident incident) throws SQLException, DatabaseException {
        
        // The address rows of this incident are deleted first, so the array passed in becomes its
        // complete address list.
        this.createStatementFromId("adresa.deleteFromLittleIncident");
        this.statement.setLong(1, incident.getId());
        
        this.statement.executeUpdate();
        
        for(int i=0; i < incident.getAdrese().length; i++) {
            Adresa a = incident.getAdrese()[i];
            a.setIdLittleLucrare(-1);
            a.setIdLittleIncident(incident.getId());
        }
        
        synchronized (AdresaAccesDB.class) {
            saveAdrese(incident.getAdrese());
            this.connection.commit();
        }
    }    

    /**
     * Ids continue from the table's current maximum: with max 40 and three addresses, the rows get
     * 41, 42 and 43. Eleven parameters are bound in the order that the "adresa.insertAdresa"
     * statement expects.
     */
    private synchronized void saveAdrese(final Adresa[] adrese) throws SQLException, DatabaseException {
        
        long id = AccessDB.getMaxId("adresa.getMaxId");
        
        this.createStatementFromId("adresa.insertAdresa");
        for(int i=0; i < adrese.length; i++) {
            int col = 0;
            final Adresa adresa = adrese[i];
            
            this.statement.setLong(++col, ++id);
            this.statement.setLong(++col, adresa.getIdLittleLucrare());
            this.statement.setLong(++col, adresa.getIdLittleIncident());
            this.statement.setString(++col, adresa.getJudet());
            this.statement.setString(++col, adresa.getLocalitate());
            this.statement.setString(++col, adresa.getLocalitate2());
            this.statement.setString(++col, adresa.getTipArtera());
            this.statement.setString(++col, adresa.getCodStrada());
            this.statement.setString(++col, adresa.getDenStrada());
            this.statement.setString(++col, adresa.getNr());
            this.statement.setString(++col, adresa.getBloc());
              
            this.statement.executeUpdate();
            
        }
        
    }

    /**
     * This is shared by both getters: queryId chooses the owner column and parentId is its value.
     * A null result from executeSQL becomes an empty array.
     */
    private static Adresa[] getAdrese(final String queryId, final long parentId) throws DatabaseException {

        final Object obj = AccessDB.executeSQL(new AccessDB("Get Adrese") {
                public Object doWork() throws SQLException, DatabaseException {
                    
                    LOG.debug("SQL PARAM: " + parentId);
                    
                    List objList = new LinkedList();
                    
                    createStatementFromId(queryId);
                    statement.setLong(1, parentId);
                    
                    getResultSetFromQuery();
    
                    while(resultSet.next()){
                        objList.add(AdresaBuilder.createAdresa(resultSet));
                    }
                    
                    LOG.debug("GOT " + objList.size() + " item(s)");
                    
                    return objList;
                    
                }
            });
        
        if (obj == null) {
            return new Adresa[0];
        }
        
        return (Adresa[])((List) obj).toArray(new Adresa[0]);
        
    }
    
    /**
     * Reads the addresses whose lucrare column equals the given id.
     */
    public static Adresa[] getAdreseLucrare(long lucrareId) throws DatabaseException {
        return AdresaAccesDB.getAdrese("adresa.getAllForLucrare", lucrareId);
    }

    /**
     * Reads the addresses whose little-incident column equals the given id.
     */
    public static Adresa[] getAdreseLittleIncident(long littleIncidentId) throws DatabaseException {
        return AdresaAccesDB.getAdrese("adresa.getAllForLittleIncident", littleIncidentId);
    }

}
