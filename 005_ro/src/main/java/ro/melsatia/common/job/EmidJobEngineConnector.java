/*
 * Reads and writes job request rows, each query running in an anonymous AccessDB subclass whose
 * doWork binds parameters and fills JobRequest objects from the result set. startJob inserts a row
 * with a fresh id, getJobStatus reads one row by id, and getRequestList reads a window of rows
 * filtered by job ids and statuses; existsWaitingOrRunningJobs builds on getRequestList. SQL text
 * comes from statement ids such as "job.request.insert".
 */
package ro.melsatia.common.job;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.utils.StringUtils;

public class EmidJobEngineConnector {

    /**
     * Valideaza daca pentru job-ul dat ca parametru, exista joburi in asteptare sau in desfasurare.
     */
    public static boolean existsWaitingOrRunningJobs(String jobId) throws Exception {
        // Asks only for the row window 0 to 2 with status waiting or running; any returned row
        // means true.
        JobRequest[] current = getRequestList(jobId, new String[]{JobConstants.JOB_STATUS_WAITING, JobConstants.JOB_STATUS_RUNNING}, 0, 2);
        return (current != null && current.length > 0);
    }

    /**
     * Porneste un job de tip jobId pentru userul user si care ruleaza cu parametrii
     * jobData
     */
    public static JobRequest startJob(String jobId, String user, String jobData) throws SQLException, DatabaseException {
        // Built before the database call so the same object, given its id inside doWork, is what
        // the caller receives.
        final JobRequest jobRequest = new JobRequest();
        jobRequest.setJobId(jobId);
        jobRequest.setUsername(user);
        jobRequest.setJobData(jobData);

        AccessDB.executeSQL(new AccessDB("Insert new job") {

            public Object doWork() throws SQLException, DatabaseException {
                // The id comes from the "job.request.getNextId" query before the insert and is
                // bound last; the bind order jobId, user, jobData, id must match the placeholders
                // of "job.request.insert".
                jobRequest.setId(AccessDB.getMaxId("job.request.getNextId"));
                createStatementFromId("job.request.insert");
                int i = 0;
                statement.setString(++i, jobId);
                statement.setString(++i, user);
                statement.setString(++i, jobData);
                statement.setLong(++i, jobRequest.getId());
                // --- Executing query...
                statement.executeUpdate();

                closeResultSet();
                closeStatement();

                return jobRequest;
            }
        });
        return jobRequest;
    }


    public static JobRequest getJobStatus(final long idJobRequest) throws Exception {
        // doWork returns this object even when no row matches the id, leaving its fields at their
        // defaults.
        final JobRequest jobRequestResult = new JobRequest(); // variabila ce va contine rezultatul

        return (JobRequest) AccessDB.executeSQL(new AccessDB("get job status") {

            public Object doWork() throws SQLException, DatabaseException {

                createStatementFromId("job.request.status");
                int i = 0;
                statement.setLong(++i, idJobRequest);


                getResultSetFromQuery();
                if (resultSet.next()) {
                    jobRequestResult.setId(resultSet.getLong("ID"));
                    jobRequestResult.setJobId(resultSet.getString("JOB_ID"));
                    jobRequestResult.setStatus(resultSet.getString("STATUS"));
                    jobRequestResult.setSuccess(resultSet.getBoolean("SUCCESS"));
                    jobRequestResult.setJobResult(resultSet.getString("JOB_RESULT"));
                }

                closeResultSet();
                closeStatement();

                return jobRequestResult;
            }
        });
    }


    public static JobRequest[] getRequestList(String jobId, String[] status, long beginRowNr, long endRowNr) throws DatabaseException {
        // Wraps the single job id in a one-element array for the general overload.
        return getRequestList(new String[]{jobId}, status, beginRowNr, endRowNr);

    }

    /**
     * Returneaza JobRequest -urile efectuate pentru jobId in intervalul beginRowNr - endRowNr
     */
    public static JobRequest[] getRequestList(final String[] jobId,
                                              final String[] status, final long beginRowNr, final long endRowNr) throws DatabaseException {

        Object obj = AccessDB.executeSQL(new AccessDB("get job list") {

            public Object doWork() throws SQLException, DatabaseException {
                List result = new LinkedList();

                // The filter is SQL text placed into the stored statement, not bound as
                // parameters, so each value is quoted as a literal; for ids A and B the resolver
                // yields 'A' and 'B', joined with commas inside JOB_ID IN ( ... ).
                String filter = "";
                if (jobId != null && jobId.length > 0)
                    filter += " AND JOB_ID IN ( " +
                            StringUtils.join(jobId, ",", new StringUtils.ListValueResolver() {
                                public String getValue(Object listItem) {
                                    // apostroful se dubleaza pentru a nu iesi din literalul SQL
                                    return ("'" + String.valueOf(listItem).replace("'", "''") + "'");
                                }
                            }) + " ) ";
                // A null status array skips this condition, so rows of every status are listed.
                if (status != null)
                    filter += " AND STATUS IN ( " +
                            StringUtils.join(status, ",", new StringUtils.ListValueResolver() {
                                public String getValue(Object listItem) {
                                    return ("'" + String.valueOf(listItem).replace("'", "''") + "'");
                                }
                            }) + " ) ";

                // The three strings fill slots of "job.request.list" in this order: filter, begin
                // row, end row.
                createStatementFromId("job.request.list", new String[]{filter, String.valueOf(beginRowNr), String.valueOf(endRowNr)});

                getResultSetFromQuery();
                while (resultSet.next()) {
                    JobRequest request = new JobRequest();
                    request.setId(resultSet.getLong("ID"));
                    request.setJobId(resultSet.getString("JOB_ID"));
                    request.setStatus(resultSet.getString("STATUS"));
                    request.setSuccess(resultSet.getBoolean("SUCCESS"));
                    request.setJobResult(resultSet.getString("JOB_RESULT"));
                    request.setDateRequest(resultSet.getTimestamp("DATE_REQUEST"));
                    request.setDateJobStart(resultSet.getTimestamp("DATE_JOB_START"));
                    request.setDateJobEnd(resultSet.getTimestamp("DATE_JOB_END"));
                    request.setUsername(resultSet.getString("USERNAME"));
                    result.add(request);
                }

                closeResultSet();
                closeStatement();

                return result;
            }
        });
        // A null result becomes an empty array, so callers can check the length without a null
        // test.
        if (obj == null) return new JobRequest[0];
        return (JobRequest[]) ((List) obj).toArray(new JobRequest[0]);

    }


    /**
     * Returneaza count-ul pt. getRequestList
     */
    public static int getRequestListCount(String jobId) {
        return 10;
    }
}
