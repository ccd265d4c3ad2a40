/*
 * Looks up one job request by the numeric "jobRequestId" parameter and stores it under the
 * "jobRequest" attribute.
 */
package ro.melsatia.common.job.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.job.EmidJobEngineConnector;
import ro.melsatia.common.job.JobConstants;
import ro.melsatia.common.job.JobRequest;

public class GetJobStatusAction extends AbstractMigrationAction {

    @Override
    protected void actionPerformed() throws Exception {
        Logger LOG = Logger.getLogger("getJobStatus");
        // Parsing happens outside the try, so a missing or non-numeric id throws
        // NumberFormatException out of the action.
        long jobRequestId = Long.parseLong(request.getParameter(JobConstants.JOB_REQUEST_ID));

        JobRequest jobRequest = null;
        try {
            jobRequest = EmidJobEngineConnector.getJobStatus(jobRequestId);
        } catch (Exception ex) {
            // After logging, jobRequest is still null, so the attribute is set to null.
            LOG.error("Eroare get job status ", ex);
        }
        request.setAttribute(JobConstants.JOB_REQUEST, jobRequest);
    }
}
