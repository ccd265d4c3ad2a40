/*
 * Holds the start and end render times of a page as longs.
 */
package ro.melsatia.common.monitoring.data;

public interface PageInfo {

    void setStartRenderTime(long in);

    long getStartRenderTime();

    void setEndRenderTime(long in);

    long getEndRenderTime();


}
