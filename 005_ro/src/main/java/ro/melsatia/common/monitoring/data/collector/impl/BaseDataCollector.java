/*
 * Gives every collector a stored trigger string, so subclasses only implement setInfo to fill the
 * monitoring object they receive.
 */
package ro.melsatia.common.monitoring.data.collector.impl;

import ro.melsatia.common.monitoring.data.collector.DataCollector;

public abstract class BaseDataCollector implements DataCollector {

    private String triggerOn;

    @Override
    public String getTriggerOn() {
        return triggerOn;
    }

    @Override
    public void setTriggerOn(String triggerOn) {
        this.triggerOn = triggerOn;
    }
}
