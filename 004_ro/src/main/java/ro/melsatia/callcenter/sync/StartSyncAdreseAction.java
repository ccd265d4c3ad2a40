/*
 * Starts a SYNC-ADR job under the current user's name only when no job of that type is waiting or
 * running, and returns success either way.
 */
package ro.melsatia.callcenter.sync;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;

public class StartSyncAdreseAction extends AbstractAction {

    public String execute() throws Exception {
        if (!EmidJobEngineConnector.existsWaitingOrRunningJobs("SYNC-ADR")) {
            EmidJobEngineConnector.startJob("SYNC-ADR", getUser().getUsername(), null);
        }
        return "success";
    }
}
