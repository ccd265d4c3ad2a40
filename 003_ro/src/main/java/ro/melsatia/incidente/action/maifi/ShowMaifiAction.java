/*
 * Lists the Maifi records for the user's current scope. The filiala, sucursala, centru and
 * formatia ids stored in the session become the query map of a new MaifiDaoImpl. Its getAllMaifis
 * result is copied into an array and exposed as the request attribute maifiList. The DAO is also
 * kept in the static maifiDao field, so code reading that field gets the DAO built by the latest
 * call.
 */
package ro.melsatia.incidente.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.apache.log4j.Logger;

import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.IncidenteBaseAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.dao.MaifiDaoImpl;
import ro.melsatia.lib.model.Maifi;

public class ShowMaifiAction extends IncidenteBaseAction {

    @Override
    protected void actionPerformed() throws Exception {
        
 HashMap<String, Long> queryParams = new HashMap();
        
        long filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
        long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
        long centruId = IncidenteSessionUtils.getCentruId(request.getSession());
        long formatiaId = IncidenteSessionUtils.getFormatiaId(request.getSession());
        
        queryParams.put("FILIALA_ID", filialaId);
        queryParams.put("SUCURSALA_ID", sucursalaId);
        queryParams.put("CENTRU_ID", centruId);
        queryParams.put("FORMATIA_DE_LUCRU_ID", formatiaId);
        
        MaifiDao maifiDao = null;
        try {
            maifiDao = new MaifiDaoImpl(queryParams);
            // The static field is shared by every request and thread, and each call replaces it,
            // so its scope ids are those of whichever session ran this action last.
            ShowMaifiAction.maifiDao = maifiDao;
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ShowMaifiAction.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        ArrayList<Maifi> list = maifiDao.getAllMaifis();
        Maifi[] maifiList = new Maifi[list.size()];
        
        for(int i = 0; i < list.size(); i ++) {
            maifiList[i] = list.get(i);
        }
        
        request.setAttribute("maifiList", maifiList);
    }
    
    private static final Logger LOG = Logger.getLogger(ShowMaifiAction.class);
    public static MaifiDao maifiDao;
}
