/*
 * Keeps one MonitoringInfo per thread in a raw static ThreadLocal. The release method sets it to
 * null, so later work on a reused thread reads null rather than stale data.
 */
package ro.melsatia.common.monitoring.persistence;

public class ThreadLocalMonitoringInfo {

    private static ThreadLocal threadLocal = new ThreadLocal();

    public static void set(MonitoringInfo in) {
        threadLocal.set(in);
    }

    public static MonitoringInfo get() {
        return (MonitoringInfo) threadLocal.get();
    }

    public static void release() {
        threadLocal.set(null);
    }

}
