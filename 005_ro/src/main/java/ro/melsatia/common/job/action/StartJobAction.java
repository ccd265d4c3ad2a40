/*
 * Starts a job of the type named by the "jobId" parameter for the current user, passing all
 * non-blank request parameters as job data. The outcome goes into request attributes, the job and
 * request ids on success or the exception message under "error", and the result is always
 * "success".
 */
package ro.melsatia.common.job.action;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.job.EmidJobEngineConnector;
import ro.melsatia.common.job.JobConstants;
import ro.melsatia.common.job.JobRequest;

/**
 * Actiunea de pornire a unui job
 */
public class StartJobAction extends AbstractAction {

    @Override
    public String execute() throws Exception {

        String jobId = request.getParameter("jobId");
        String userName = getUser().getUsername();

        JobRequest jobRequest = null;
        StringBuffer jobData = new StringBuffer();

        Map jobDataMap = getJobData();
        Set keys = jobDataMap.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Builds a query string; e.g. parameters jobId=SYNC-ADR and q="a b" give
            // "jobId=SYNC-ADR&q=a+b", in HashMap order, with only values encoded.
            if(jobData.length()>0) jobData.append("&");
            jobData.append(key).append("=").append(URLEncoder.encode((String)jobDataMap.get(key)));
        }

        try {
            jobRequest = EmidJobEngineConnector.startJob(jobId, userName, jobData.toString());
            request.setAttribute(JobConstants.JOB_ID, jobId);
            request.setAttribute(JobConstants.JOB_REQUEST_ID, jobRequest.getId());
        } catch (Exception ex) {
            request.setAttribute(JobConstants.JOB_ERROR, ex.getMessage());
        }
        return "success";
    }


    protected Map getJobData() {
        Map map = new HashMap();
        Enumeration en = request.getParameterNames();
        while (en.hasMoreElements()) {
            String param = (String) en.nextElement();
            String value = request.getParameter(param);
            // Blank or whitespace-only values are dropped, so those keys never reach the job data.
            if (value != null && value.trim().length() > 0) {
                map.put(param, value);
            }
        }

        return map;
    }
}
