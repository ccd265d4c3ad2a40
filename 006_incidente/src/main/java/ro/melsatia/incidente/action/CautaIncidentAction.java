/*
 * Updates the incident search filter in the session from the request. It reuses the stored
 * FiltruIncidente or creates one, then overwrites only the incident number and year, each with a
 * -1 default, so other fields of a reused filter carry over. Finally it resets the incidente
 * pagination data and saves the filter under filtruIncidente.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class CautaIncidentAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(CautaIncidentAction.class);
	
	protected void actionPerformed() throws ActionException {
	    FiltruIncidente filtruIncidente = IncidenteSessionUtils.getFiltruIncidente(request.getSession());
	    if (filtruIncidente == null) {
	    	filtruIncidente = new FiltruIncidente();
	    }
		filtruIncidente.setNumarIncident(ObjectUtils.getIntValue(request.getParameter("numarIncident"),-1));
		filtruIncidente.setAnul(ObjectUtils.getIntValue(request.getParameter("AN"), -1));
			
		IncidenteSessionUtils.resetPaginationData(request.getSession(), "incidente");
		IncidenteSessionUtils.setFiltruIncidente(request.getSession(), filtruIncidente);
	}
}
