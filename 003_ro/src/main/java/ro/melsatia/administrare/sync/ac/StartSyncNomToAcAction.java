/*
 * Starts the AC nomenclature sync job under the current user's name, skipping the call when that
 * job is already waiting or running, so repeated requests don't queue duplicate runs.
 */
package ro.melsatia.administrare.sync.ac;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;

public class StartSyncNomToAcAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(StartSyncNomToAcAction.class);
	
	public String execute() throws Exception {
		LOG.debug("Trimitere cerere syncronizare nom cu ac");
		
		if(!EmidJobEngineConnector.existsWaitingOrRunningJobs(SyncAcConstants.JOB_SYNC_NOM)){
			EmidJobEngineConnector.startJob(SyncAcConstants.JOB_SYNC_NOM, getUser().getUsername(), null);
		}
		
		return "success";
	}
}
