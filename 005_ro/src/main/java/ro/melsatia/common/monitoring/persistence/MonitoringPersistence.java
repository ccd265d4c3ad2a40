/*
 * Creates a MonitoringInfo bean and persists a filled one.
 */
package ro.melsatia.common.monitoring.persistence;

public interface MonitoringPersistence {

    MonitoringInfo createBean();

    void persist(MonitoringInfo monitoringInfo);

}
