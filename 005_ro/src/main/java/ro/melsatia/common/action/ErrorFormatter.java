package ro.melsatia.common.action;

/**
 * Interface used by Actions which could implement a format method for the errors.
 *
 */
public interface ErrorFormatter {

    /**
     * Method which could format an exception during Action processing (including Interceptors execution).
     *
     * @param throwable The thrown exception.
     * @return A formatted error as String.
     */
    String formatError(Throwable throwable);

}
