/*
 * Request parameter names that execute reads for the query, start index and maximum count, plus
 * one further key.
 */
package ro.melsatia.common.components.sugest.base;

public interface SugestConstants {
    public static final String SUGEST_Q_QUERY = "SUGEST_Q_QUERY";
    public static final String SUGEST_Q_BEGIN_INDEX = "SUGEST_Q_BEGIN_INDEX";
    public static final String SUGEST_Q_MAX_COUNT = "SUGEST_Q_MAX_COUNT";

    public static final String SUGEST_RESULT = "SUGEST_RESULT";
}
