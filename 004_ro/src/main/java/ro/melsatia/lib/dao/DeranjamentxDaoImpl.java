/*
 * Saves the CND_METEO value of the held Deranjamentx into DERANJAMENTE_FM. A row is inserted, with
 * an ID from DERANJAMENTE_FMSEQ, when none exists for its DERANJAMENT_ID; otherwise the existing
 * row is updated. Callers fill the public deranjament field, or the object from getDeranjament,
 * before calling saveDeranjament.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.Deranjamentx;

public class DeranjamentxDaoImpl implements DeranjamentxDao{
    public Deranjamentx deranjament = new Deranjamentx();
    
    @Override
    public void saveDeranjament(boolean isNew) {
        OracleConnection oracon = new OracleConnection();
        try {
            //salvare
            ArrayList<HashMap> list = oracon.execute("SELECT * FROM DERANJAMENTE_FM WHERE DERANJAMENT_ID = " + deranjament.getDeranjamentId());
            // The prior SELECT decides between insert and update, so saving the same id twice
            // updates the row instead of adding a second one.
            if(list.size() == 0){//insert
                oracon.executeInsertUpdate("INSERT INTO DERANJAMENTE_FM (ID, DERANJAMENT_ID, CND_METEO) VALUES (DERANJAMENTE_FMSEQ.NEXTVAL, "
                        + deranjament.getDeranjamentId() + ", " + deranjament.getConditiiMeteo() + ")");
            } else { //update
                    oracon.executeInsertUpdate("UPDATE DERANJAMENTE_FM SET CND_METEO = " + deranjament.getConditiiMeteo() + " WHERE DERANJAMENT_ID = " + deranjament.getDeranjamentId());
            }
        } catch (ClassNotFoundException ex) {
            // The error is only logged, so saveDeranjament returns normally even when nothing was
            // written.
            Logger.getLogger(DeranjamentxDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public Deranjamentx getDeranjament() {
        return deranjament;
    }
    
}
