/*
 * Keeps one Reclamatiex in memory and writes its client code and SUCURSALA to the database.
 * getReclamatie returns that same object, so callers change it there and then call saveReclamatie.
 * The save settles the record id, then inserts or updates the RECLAMATIE_CODCLIENT row, and, when
 * no SUCURSALA is set, looks one up from JUDET_SUCURSALA and stores it in RECLAMATII. Each SQL
 * statement is built by string concatenation, with text values passed through escapeLiteral.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.Reclamatiex;

/**
 * Implementation of ReclamatiexDao
 *
 */
public class ReclamatiexDaoImpl implements ReclamatiexDao {
    
    /**
     * The single record this DAO reads and saves; there is no setter, so an instance always works
     * on the object made in its constructor.
     */
    private Reclamatiex reclamatie;

    public ReclamatiexDaoImpl() {
        reclamatie = new Reclamatiex();
    }
    
    @Override
    public void saveReclamatie() {
        OracleConnection oracon = new OracleConnection();
        ArrayList<HashMap> queryList = new ArrayList<HashMap>();
        Long reclamatieId = new Long(-1);
        
        // new reclamatie: take the latest RECLAMATII id
        if (reclamatie.getId().longValue() == -1) {
            try {
                queryList = oracon.execute("SELECT MAX(ID) AS MAX_ID FROM RECLAMATII");
                reclamatieId = Long.parseLong(queryList.get(0).get("MAX_ID").toString());
                // The id is stored on the object before the SUCURSALA step below, whose UPDATE
                // filters RECLAMATII by this id.
                reclamatie.setId(reclamatieId);
                oracon.executeInsertUpdate("INSERT INTO RECLAMATIE_CODCLIENT (RECLAMATIE_ID, COD_CLIENT) VALUES ("
                        + reclamatieId + ", '" + escapeLiteral(reclamatie.getCodClient()) + "')");
            } catch (ClassNotFoundException ex) {
                // Only ClassNotFoundException is caught here; it is logged and the method still
                // goes on to the SUCURSALA step.
                Logger.getLogger(ReclamatiexDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {  // existing reclamatie: insert or update its client code
            try {
                queryList = oracon.execute("SELECT COUNT(*) AS CNT FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = "
                        + reclamatie.getId());
                // A count of 0 means no client-code row exists yet, so it inserts; otherwise it
                // updates, so a repeated save changes the existing row instead of adding another.
                if (Integer.parseInt(queryList.get(0).get("CNT").toString()) == 0) {
                    oracon.executeInsertUpdate("INSERT INTO RECLAMATIE_CODCLIENT (RECLAMATIE_ID, COD_CLIENT) VALUES ("
                            + reclamatie.getId() + ",'" + escapeLiteral(reclamatie.getCodClient()) + "')");
                } else {
                    oracon.executeInsertUpdate("UPDATE RECLAMATIE_CODCLIENT SET COD_CLIENT = '"
                            +  escapeLiteral(reclamatie.getCodClient())
                            + "' WHERE RECLAMATIE_ID = " + reclamatie.getId());
                }
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ReclamatiexDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // update RECLAMATII for SUCURSALA_ID
        if (reclamatie.getSucursalaId().longValue() == -1) {
            try {
                ArrayList<HashMap> listS = new ArrayList<HashMap>();
                listS = oracon.execute("SELECT SUCURSALA_ID FROM JUDET_SUCURSALA WHERE JUDET = '"
                        + escapeLiteral(reclamatie.getJudet()) + "'");
                // If JUDET matches no row, sucursalaId stays -1 and the UPDATE below writes -1 to
                // ID_SUCURSALAR.
                if (!listS.isEmpty()) reclamatie.setSucursalaId(
                        Long.parseLong(listS.get(0).get("SUCURSALA_ID").toString()));
                oracon.executeInsertUpdate("UPDATE RECLAMATII SET ID_SUCURSALAR = " + reclamatie.getSucursalaId()
                        + " WHERE ID = " + reclamatie.getId());
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ReclamatiexDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    @Override
    public Reclamatiex getReclamatie() {
        return reclamatie;
    }

    /**
     * Doubles each single quote so the value stays inside its quoted SQL literal, for example a'b
     * becomes a''b; a null value becomes the text null through String.valueOf.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
}
