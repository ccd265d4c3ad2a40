/*
 * Describes an action outcome: its code, type, resource, and whether a placeholder remains.
 */
package ro.melsatia.common.action;

public interface Result {

    String getType();

    String getCode();

    void setCode(String code);

    String getResource();

    void setResource(String resource);

    boolean needProcessing();

    void setNeedProcessing(boolean needProcessing);

}
