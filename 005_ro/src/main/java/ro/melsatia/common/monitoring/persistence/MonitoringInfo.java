/*
 * Combines the action, page, user, JVM memory and database interfaces into one type that carries
 * all monitoring fields together.
 */
package ro.melsatia.common.monitoring.persistence;

import ro.melsatia.common.monitoring.data.ActionInfo;
import ro.melsatia.common.monitoring.data.DatabaseInfo;
import ro.melsatia.common.monitoring.data.JvmMemoryInfo;
import ro.melsatia.common.monitoring.data.PageInfo;
import ro.melsatia.common.monitoring.data.UserInfo;

public interface MonitoringInfo extends ActionInfo, PageInfo, UserInfo, JvmMemoryInfo, DatabaseInfo {

}
