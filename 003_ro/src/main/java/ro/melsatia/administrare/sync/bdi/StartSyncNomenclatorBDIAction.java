/*
 * Maps the numeric tip parameter to a BDI sync job id and starts that job for the current user,
 * unless one with the same id is already waiting or running.
 */
package ro.melsatia.administrare.sync.bdi;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;
import ro.melsatia.common.utils.ObjectUtils;

public class StartSyncNomenclatorBDIAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(StartSyncNomenclatorBDIAction.class);

	public String execute() throws Exception {

		int tip = ObjectUtils.getIntValue(request.getParameter("tip"));

		// The int is autoboxed to Integer for the map lookup; -100 selects the sync-all job.
		String jobId = SyncBDIConstants.MAP_NOM_ID_TO_JOB_ID.get(tip);

		// A tip without a mapping, including one the parameter parser fell back on, ends in an
		// AppException.
		if (jobId == null) {
			throw new AppException("Nu exista mapare intre id-ul de nomenclator " + tip + " si un identificator de job");
		}
	
		LOG.debug("Adaugare job request id:" + jobId);

		if(!EmidJobEngineConnector.existsWaitingOrRunningJobs(jobId)){
			EmidJobEngineConnector.startJob(jobId, getUser().getUsername(), null);	
		}

		return "success";
	}
}
