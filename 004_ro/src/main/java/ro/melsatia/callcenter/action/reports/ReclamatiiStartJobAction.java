/*
 * Extends the parent StartJobAction's job data with the display names of the filiala, sucursala
 * and centru chosen in the request, read from FILIALA_ID, SUCURSALA_ID and CENTRU_ID.
 */
package ro.melsatia.callcenter.action.reports;

import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.job.action.StartJobAction;

public class ReclamatiiStartJobAction extends StartJobAction {


    private static final Logger LOG = Logger.getLogger(ReclamatiiStartJobAction.class);
    @Override
    protected Map getJobData() {
        LOG.debug("get job Data");
    	Map map = super.getJobData();
    	// An absent parameter becomes "-1", meaning nothing was chosen. A non-numeric value makes
    	// parseLong throw.
    	long idFiliala = Long.parseLong(request.getParameter("FILIALA_ID")!=null?request.getParameter("FILIALA_ID"):"-1");
    	long idSucursala = Long.parseLong(request.getParameter("SUCURSALA_ID")!=null?request.getParameter("SUCURSALA_ID"):"-1");
    	long idCentru = Long.parseLong(request.getParameter("CENTRU_ID")!=null?request.getParameter("CENTRU_ID"):"-1");

    	// Names are looked up only for chosen ids, so numeFiliala, numeSucursala or numeCentru is
    	// absent from the map when its id was not sent.
    	if(idFiliala != -1){
	    	String filialaNume = CategoryAccessDB.getCategoryName(idFiliala);
	    	map.put("numeFiliala", filialaNume);	
    	}
    	if(idSucursala != -1){
    	String sucursalaNume = CategoryAccessDB.getCategoryName(idSucursala);
    	map.put("numeSucursala", sucursalaNume);
    	}
    	if(idCentru != -1){
 	    String centruNume = CategoryAccessDB.getCategoryName(idCentru);
 	    map.put("numeCentru", centruNume);
    	}
    	return map;
    }
}
