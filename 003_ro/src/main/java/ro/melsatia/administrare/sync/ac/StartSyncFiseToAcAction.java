/*
 * Maps the type request parameter to an AC sync job id through SyncAcConstants. It then asks the
 * job engine to start that job for the current user, unless a job with that id is already waiting
 * or running.
 */
package ro.melsatia.administrare.sync.ac;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;

public class StartSyncFiseToAcAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(StartSyncFiseToAcAction.class);
	
	public String execute() throws Exception {
		String type = request.getParameter("type");
		String jobId = SyncAcConstants.MAP_SYNC_TYPE_TO_JOB_ID.get(type);
		// An unknown or absent type has no job id and fails with an AppException.
		if(jobId==null){
			throw new AppException("Nu exista definit job pentru tip-ul " + type);
		}
		
		LOG.debug("Trimitere cerere syncronizare " + jobId);
		
		if(!EmidJobEngineConnector.existsWaitingOrRunningJobs(jobId)){
			EmidJobEngineConnector.startJob(jobId, getUser().getUsername(), null);
		}
		
		return "success";
	}
}
