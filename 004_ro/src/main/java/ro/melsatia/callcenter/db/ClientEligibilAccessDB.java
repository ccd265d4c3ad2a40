/*
 * Holds the static database operations for eligible clients, their consumption places (LocConsum)
 * and their suppliers (Furnizor). Every operation is an anonymous AccessDB unit of work run
 * through AccessDB.executeSQL, with statements looked up by id. Saving writes the supplier first,
 * because its id becomes the client's supplier id. It then writes the client, then replaces all of
 * the client's consumption places. An id of -1 marks an object not yet stored and selects an
 * insert with a new max-plus-one id. Any other id selects an update.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.Furnizor;
import ro.melsatia.callcenter.obj.LocConsum;
import ro.melsatia.callcenter.obj.builder.ClientEligibilBuilder;
import ro.melsatia.callcenter.obj.builder.FurnizorBuilder;
import ro.melsatia.callcenter.obj.builder.LocConsumBuilder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;

/**
 * DB for ro.melsatia.callcenter.obj, ro.melsatia.callcenter.obj.client eligibil obj (vanzare en con).
 */

public class ClientEligibilAccessDB {

    private final static Logger LOG = Logger.getLogger(ClientEligibilAccessDB.class);
    
    /**
     * The constructor is private because the class is only used through its static methods.
     */
    private ClientEligibilAccessDB() {}
    
    /**
     * gets all clients eligibili corresponding to the 
     * condition given, also applying pagination constraints.  
     * 
     * @param sqlCond
     * @param sortColumn
     * @param sortType
     * @param beginRowNr
     * @param endRowNr
     * @return array of clienti eligibili
     * @throws DatabaseException
     */
    public static ClientEligibil[] getAll(
            final String sqlCond,
            final String sortColumn,
            final String sortType,
            final long beginRowNr,
            final long endRowNr) throws DatabaseException {

        final Object obj = AccessDB.executeSQL(new AccessDB("Get all clientEligibil") {
            public Object doWork() throws SQLException, DatabaseException {
                
                List objList = new LinkedList();
                
                // The five strings are substituted into the "clientEligibil.getAll" template: the
                // condition, the sort column, the sort direction and the begin and end row numbers
                // that bound the page.
                createStatementFromId(
                        "clientEligibil.getAll", 
                        new String[]{sqlCond, sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)});

                getResultSetFromQuery();
                
                while(resultSet.next()){
                    objList.add(ClientEligibilBuilder.createClientEligibil(resultSet));
                }
                
                LOG.debug("GOT " + objList.size() + " item(s)");
                
                return objList;
                
            }
        });
        
        if (obj == null) {
            return new ClientEligibil[0];
        }
        
        return (ClientEligibil[])((List) obj).toArray(new ClientEligibil[0]);
        
    }

    public static ClientEligibil getByCod(final long codClient) throws DatabaseException {

        // Only the first matching row is mapped, and null comes back when the code matches
        // nothing.
        return (ClientEligibil) AccessDB.executeSQL(new AccessDB("Get clientEligibil") {
            public Object doWork() throws SQLException, DatabaseException {
                
            	ClientEligibil clientEligibil = null;
                
                createStatementFromId("clientEligibil.getId");
                LOG.debug("SQL PARAM: id = " + codClient);
                this.statement.setLong(1, codClient);

                getResultSetFromQuery();
                if(resultSet.next()){
                    clientEligibil = ClientEligibilBuilder.createClientEligibil(resultSet);
                }
                
                return clientEligibil;
                
            }
        });
    }
    
	/**
	 * Class-level synchronization keeps two concurrent saves from taking the same getMaxId value.
	 * For example, with max furnizor id 7, a new furnizor gets 8.
	 */
	public synchronized static void saveClientEligibil(final ClientEligibil clientEligibil) throws DatabaseException {

        AccessDB.executeSQL(new AccessDB("Save clientEligibil") {
            public Object doWork() throws SQLException, DatabaseException {
                
                int i = 0;
                
                //save furnizor
                //================
                Furnizor furnizor = clientEligibil.getFurnizor();
                // The insert and the update statements take the same parameters, with the name
                // first and the id last, so both templates must share that order.
                if (furnizor.getId() == -1L) {
                    this.createStatementFromId("furnizor.ins");
                    furnizor.setId(AccessDB.getMaxId("furnizor.getMaxId") + 1);
                } else {
                    this.createStatementFromId("furnizor.upd");
                }
                
                this.statement.setString(++i, furnizor.getNume());
                this.statement.setLong(++i, furnizor.getId());

                this.statement.executeUpdate();
                
                // This must follow the furnizor write, so that a newly assigned supplier id
                // reaches the client row.
                clientEligibil.setIdFurnizor(furnizor.getId());

                
                //save clientEligibil
                //====================
                
                if (clientEligibil.getId() == -1L) {
                    // The client's seven parameters end with the id, just as the furnizor
                    // statements do.
                    this.createStatementFromId("clientEligibil.ins");
                    clientEligibil.setId(AccessDB.getMaxId("clientEligibil.getMaxId") + 1);
                } else {
                    this.createStatementFromId("clientEligibil.upd");
                }
                
                i = 0;
                
                this.statement.setString(++i, clientEligibil.getNume());
                this.statement.setString(++i, clientEligibil.getTelefon());
                this.statement.setString(++i, clientEligibil.getFax());
                this.statement.setLong(++i, clientEligibil.getIdFurnizor());
                this.statement.setTimestamp(++i, clientEligibil.getDataActualizare());
                this.statement.setString(++i, clientEligibil.getAutor());
                this.statement.setLong(++i, clientEligibil.getId());

                this.statement.executeUpdate();


                //save LocConsum
                //================

                //delete the old locuri consum, if any
                this.createStatementFromId("locConsum.delByIdClient");
                // The consumption places are replaced, not merged: the old rows are removed and
                // every current one is inserted again.
                this.statement.setLong(1, clientEligibil.getId());
                this.statement.executeUpdate();
                
                this.createStatementFromId("locConsum.ins");
                
                LocConsum[] locuriConsum = clientEligibil.getLocuriConsum();
                for(int j = 0; j < locuriConsum.length; j++){
                    
                    int k = 0;
                    
                    LocConsum locConsum = locuriConsum[j];
                    // Each place is stamped with the client id, which may have been assigned just
                    // above for a new client.
                    locConsum.setIdClient(clientEligibil.getId());

                    this.statement.setLong(++k, locConsum.getIdClient());
                    this.statement.setString(++k, locConsum.getLocalitate());
                    this.statement.setString(++k, locConsum.getAdresa());
                    this.statement.setInt(++k, locConsum.getNivelTensiune());
                    this.statement.setLong(++k, locConsum.getNlc());
                    
                    this.statement.executeUpdate();
                    LOG.debug("SAVED Loc Consum:" + locConsum);
                }

                LOG.debug("Saved clientEligibil:" + clientEligibil);

                return null;
            }
        });
       
    }
    
	/**
	 * Removes the client row and then its consumption places. The referenced furnizor is left in
	 * place.
	 */
	public static void delete(final long codClient) throws DatabaseException {

        AccessDB.executeSQL(new AccessDB("Delete clientEligibil") {
            public Object doWork() throws SQLException, DatabaseException {
                
                createStatementFromId("clientEligibil.del");
                this.statement.setLong(1, codClient);
                this.statement.executeUpdate();
                
                createStatementFromId("locConsum.delByIdClient");
                this.statement.setLong(1, codClient);
                this.statement.executeUpdate();
                
                LOG.debug("Deleted clientEligibil with cod: " + codClient);

                return null;
            }
        });
       
    }

    /**
	 * gets all loc consum for client eligibil
	 * 
	 * @param idClient
	 * @return array of obj locConsum
	 * @throws DatabaseException
	 */
    public static LocConsum[] getLocuriConsum(final long idClient) throws DatabaseException {

        // Reads all consumption places of one client, giving an empty array when executeSQL yields
        // null.
        final Object obj = AccessDB.executeSQL(new AccessDB("Get all locuri consum by cod client") {
            public Object doWork() throws SQLException, DatabaseException {
                
                
                List objList = new LinkedList();
                
                createStatementFromId("locConsum.getAllByIdClient");
                
                this.statement.setLong(1, idClient);
                
                getResultSetFromQuery();
                
                while(resultSet.next()){
                    objList.add(LocConsumBuilder.createLocConsum(resultSet));
                }
                
                LOG.debug("GOT " + objList.size() + " item(s)");
                
                return objList;
                
            }
        });
        
        if (obj == null) {
            return new LocConsum[0];
        }
        
        return (LocConsum[])((List) obj).toArray(new LocConsum[0]);
        
    }
    
    /**
     * do a "LIKE" search of furnizor 
     * by what parameter
     * if it is empty or null then 
     * it will return all furnizori
     * 
     * @param what the like parameter
     * @return array of furnizor obj
     * @throws DatabaseException
     */
    public static Furnizor[] cautFurnizor(final String what) throws DatabaseException {

        final Object obj = AccessDB.executeSQL(new AccessDB("Catut furnizor") {
            public Object doWork() throws SQLException, DatabaseException {
                
                List objList = new LinkedList();
                
                createStatementFromId("furnizor.searchByNume");
                // An empty or blank input searches with "%". Otherwise the text is trimmed,
                // upper-cased and wrapped, so " abc " becomes "%ABC%".
                String innerWhat = "%";
                if (what != null && what.trim().length() > 0){
                    innerWhat = "%" + what.trim().toUpperCase() + "%";
                }
                
                LOG.debug("Inner what: " + innerWhat);
                this.statement.setString(1, innerWhat);

                getResultSetFromQuery();
                
                while(resultSet.next()){
                    objList.add(FurnizorBuilder.createFurnizor(resultSet));
                }
                
                LOG.debug("GOT " + objList.size() + " item(s)");
                
                return objList;
                
            }
        });
        
        if (obj == null) {
            return new Furnizor[0];
        }
        
        return (Furnizor[])((List) obj).toArray(new Furnizor[0]);
        
    }
    
    
    public static long getClientiCount(
            final String sqlCond) throws DatabaseException {
        
        // The count is taken over the clienti_eligibili table, filtered by sqlCond.
        return AccessDB.getCount("clienti_eligibili", sqlCond, "Get Count of Clienti Eligibili");
        
    }

    public static boolean isClientEligibil(final long nlc) throws DatabaseException {
        
        // The condition is built as text, so nlc 123 gives "AND NLC=123". Any locuri_consum row
        // with that NLC makes the client eligible.
        long cnt = AccessDB.getCount("locuri_consum", 
                "AND NLC=" + nlc, 
                "Check IS Eligibil");
        
        return cnt > 0;
        
    }

}
