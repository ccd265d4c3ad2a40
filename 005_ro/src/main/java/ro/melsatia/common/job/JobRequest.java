/*
 * Holds one job request row as a mutable bean: identity and owner, the request payload, its status
 * and outcome, and the times it was requested, started and ended. Every field has a plain getter
 * and setter with no checks, so keeping status, success and the timestamps consistent is left to
 * whoever fills the bean.
 */
package ro.melsatia.common.job;

import java.sql.Timestamp;

/**
 * O cerere de rulare a unui job (un rand din tabela de joburi). status este unul din
 * JobConstants.JOB_STATUS_WAITING / RUNNING / DONE.
 */
public class JobRequest
{
    /**
     * Numeric row key, separate from the string jobId below.
     */
    private long id;
    private String jobId;
    private String username;
    private String jobData;
    private String status;
    /**
     * Defaults to false, so a request read before it finishes reports no success.
     */
    private boolean success;
    private String jobResult;
    /**
     * Stays null until set, like the start and end times below.
     */
    private Timestamp dateRequest;
    private Timestamp dateJobStart;
    private Timestamp dateJobEnd;

    /**
     * Leaves every field at its default value of 0, false or null, status included.
     */
    public JobRequest()
    {
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getJobId()
    {
        return jobId;
    }

    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getJobData()
    {
        return jobData;
    }

    public void setJobData(String jobData)
    {
        this.jobData = jobData;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getJobResult()
    {
        return jobResult;
    }

    public void setJobResult(String jobResult)
    {
        this.jobResult = jobResult;
    }

    public Timestamp getDateRequest()
    {
        return dateRequest;
    }

    public void setDateRequest(Timestamp dateRequest)
    {
        this.dateRequest = dateRequest;
    }

    public Timestamp getDateJobStart()
    {
        return dateJobStart;
    }

    public void setDateJobStart(Timestamp dateJobStart)
    {
        this.dateJobStart = dateJobStart;
    }

    public Timestamp getDateJobEnd()
    {
        return dateJobEnd;
    }

    public void setDateJobEnd(Timestamp dateJobEnd)
    {
        this.dateJobEnd = dateJobEnd;
    }
}
