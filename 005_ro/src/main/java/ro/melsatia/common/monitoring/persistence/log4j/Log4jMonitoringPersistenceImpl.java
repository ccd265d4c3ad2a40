/*
 * Publishes one finished monitoring bean as a log event. Each measured value is put into the log4j
 * mapped diagnostic context of the current thread under a fixed key. A single debug message with
 * the query parameters is then logged, so layouts can print those keys. The durations are computed
 * here from the bean's start and end times.
 */
package ro.melsatia.common.monitoring.persistence.log4j;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

import ro.melsatia.common.monitoring.persistence.MonitoringInfo;
import ro.melsatia.common.monitoring.persistence.MonitoringInfoBean;
import ro.melsatia.common.monitoring.persistence.MonitoringPersistence;
import ro.melsatia.common.utils.StringUtils;

public class Log4jMonitoringPersistenceImpl implements MonitoringPersistence {

  private static final Logger LOG = Logger.getLogger(Log4jMonitoringPersistenceImpl.class);

  public MonitoringInfo createBean() {
    return new MonitoringInfoBean();
  }

  public void persist(MonitoringInfo info) {
    MDC.put("action", StringUtils.getNullSafe( info.getActionName()));

    // Durations are differences of epoch milliseconds. For action start 1000, action end 1300,
    // render start 1350 and render end 1500, action-time is 300, render-time is 150 and total-time
    // is 500, which includes the gap between action and render.
    MDC.put("action-time", new Long(info.getEndActionTime() - info.getStartActionTime()));
    MDC.put("render-time", new Long(info.getEndRenderTime() - info.getStartRenderTime()));
    MDC.put("total-time", new Long(info.getEndRenderTime() - info.getStartActionTime()));

    MDC.put("username", StringUtils.getNullSafe( info.getUsername()));
    MDC.put("user-ip", StringUtils.getNullSafe( info.getUserIP()));
    MDC.put("user-os", StringUtils.getNullSafe( info.getUserOS()));
    MDC.put("user-browser", StringUtils.getNullSafe( info.getUserBrowser()));

    MDC.put("user-sw", StringUtils.getNullSafe( info.getBrowserScreenWidth()));
    MDC.put("user-sh", StringUtils.getNullSafe( info.getBrowserScreenHeight()));

    MDC.put("jvm-used-memory", new Long(info.getJvmUsedMemory() ));
    MDC.put("jvm-free-memory", new Long(info.getJvmFreeMemory() ));
    MDC.put("jvm-total-memory", new Long(info.getJvmTotalMemory() ));

    MDC.put("dbcp-app-active", new Integer(info.getDbcpAppActive() ));
    MDC.put("dbcp-app-idle", new Integer(info.getDbcpAppIdle() ));
    MDC.put("dbcp-app-max", new Integer(info.getDbcpAppMaxActive() ));

    MDC.put("dbcp-open-active", new Integer(info.getDbcpOpenActive() ));
    MDC.put("dbcp-open-idle", new Integer(info.getDbcpOpenIdle()  ));
    MDC.put("dbcp-open-max", new Integer(info.getDbcpOpenMaxActive()  ));


    // Only this call emits the MDC values, and only when debug is enabled for this logger. The MDC
    // entries are not removed here, so they stay on the thread after the method returns.
    LOG.debug( info.getQueryParams());
  }

}
