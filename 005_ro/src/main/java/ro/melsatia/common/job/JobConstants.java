/*
 * Shared keys for request attributes, the job id for address sync, the one-letter status codes
 * stored with job requests, and a map from each status code to its display label, filled by
 * chained putThis calls.
 */
package ro.melsatia.common.job;

import java.util.Map;

import ro.melsatia.common.utils.PipedHashMap;

public interface JobConstants {

    public final static String JOB_REQUEST = "jobRequest";
    
    public final static String JOB_ID = "jobId";
    
    public final static String JOB_REQUEST_ID = "jobRequestId";
    
    public final static String JOB_ERROR = "error";

    public final static String JOB_SYNC_ADRESE = "SYNC-ADR";

    public final static String JOB_STATUS_WAITING = "W";

    public final static String JOB_STATUS_RUNNING = "R";

    public static final String JOB_STATUS_DONE = "D";
    
    public final static Map<String, String> JOB_STATUS_TEXT = new PipedHashMap<String, String>()
        .putThis(JOB_STATUS_WAITING, "In asteptare")
        .putThis(JOB_STATUS_RUNNING, "In lucru")
        .putThis(JOB_STATUS_DONE, "Finalizat");    
        
}
