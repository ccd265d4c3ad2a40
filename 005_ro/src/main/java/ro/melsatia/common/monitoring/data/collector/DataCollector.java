/*
 * Fills a passed monitoring object with data, and carries a trigger string.
 */
package ro.melsatia.common.monitoring.data.collector;

public interface DataCollector {

    public void setInfo(Object monitoringInfo);

    String getTriggerOn();

    void setTriggerOn(String triggerOn);

}
