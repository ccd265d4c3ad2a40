/*
 * Describes one monitored action through its name, query parameters, start and end times as longs,
 * and any Throwable it raised.
 */
package ro.melsatia.common.monitoring.data;

public interface ActionInfo {

    void setActionName(String in);

    String getActionName();

    void setQueryParams(String in);

    String getQueryParams();

    void setStartActionTime(long in);

    long getStartActionTime();

    void setEndActionTime(long in);

    long getEndActionTime();

    void setActionError(Throwable actionError);

    Throwable getActionError();
}
