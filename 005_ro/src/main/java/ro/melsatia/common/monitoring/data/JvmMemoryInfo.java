/*
 * Holds three JVM memory figures as longs (used, free and total), each with a getter and setter.
 */
package ro.melsatia.common.monitoring.data;

public interface JvmMemoryInfo {

    public long getJvmUsedMemory();

    public void setJvmUsedMemory(long jvmUsedMemory);

    public long getJvmFreeMemory();

    public void setJvmFreeMemory(long jvmFreeMemory);

    public long getJvmTotalMemory();

    public void setJvmTotalMemory(long jvmTotalMemory);

}
