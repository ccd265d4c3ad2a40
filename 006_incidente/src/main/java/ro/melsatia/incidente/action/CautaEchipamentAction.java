/*
 * Updates the equipment search filter in the session from the request. It reuses the stored
 * FiltruIncidente or starts a new one, then overwrites the incident number, equipment number and
 * year, each with a -1 default. Other fields of a reused filter carry over. It then resets the
 * pagination data kept under echipamente.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class CautaEchipamentAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(CautaEchipamentAction.class);
	
	protected void actionPerformed() throws ActionException {
		    
	    FiltruIncidente filtru = IncidenteSessionUtils.getFiltruEchipamente(request.getSession());
	    if (filtru == null) {
	    	filtru = new FiltruIncidente();
	    }
	    
	    filtru.setNumarIncident(ObjectUtils.getIntValue(request
				.getParameter("numarIncident"),-1));
	    filtru.setNumarEchipament(ObjectUtils.getIntValue(request.getParameter("numarEchipament"), -1));
	    filtru.setAnul(ObjectUtils.getIntValue(request.getParameter("AN"), -1));
	    
	    IncidenteSessionUtils.resetPaginationData(request.getSession(), "echipamente");
	    // The write is what keeps a newly created filter for later requests. A reused filter is
	    // stored again under the same key.
	    IncidenteSessionUtils.setFiltruEchipamente(request.getSession(), filtru);
	}
}
