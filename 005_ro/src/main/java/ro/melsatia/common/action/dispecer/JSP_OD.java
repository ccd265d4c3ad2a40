/*
 * Holds the shared name constant "records" for callers and implementors.
 */
package ro.melsatia.common.action.dispecer;

public interface JSP_OD {

    String RECORDS = "records";
}
