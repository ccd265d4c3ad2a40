/*
 * Reads the Runtime memory figures and stores them in a JvmMemoryInfo as kilobytes, truncated by
 * integer division.
 */
package ro.melsatia.common.monitoring.data.collector.impl;

import ro.melsatia.common.monitoring.data.JvmMemoryInfo;

public class JvmMemoryDataCollector extends BaseDataCollector {

    private static final int KB = 1024;

    @Override
    public void setInfo(Object monitoringInfo) {
        JvmMemoryInfo jvmInfo = (JvmMemoryInfo) monitoringInfo;

        Runtime runtime = Runtime.getRuntime();
        // Used memory is total minus free, subtracted before dividing; for example 2,000,000 total
        // and 500,000 free bytes give 1,500,000 / 1024 = 1464 KB. Each Runtime call takes a
        // separate reading, so the three values come from separate moments.
        long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / KB;
        long freeMemory = runtime.freeMemory() / KB;
        long totalMemory = runtime.totalMemory() / KB;

        jvmInfo.setJvmFreeMemory(freeMemory);
        jvmInfo.setJvmUsedMemory(usedMemory);
        jvmInfo.setJvmTotalMemory(totalMemory);
    }

}
