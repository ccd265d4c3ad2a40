package ro.melsatia.callcenter.i10n;

/**
 * Exception thrown in operation with API
 * 
 */
@SuppressWarnings("serial")
public class IntegrationException extends RuntimeException {

	/**
	 * Constructor
	 * 
	 * @param message
	 */
	public IntegrationException(final String message) {
		// Only the message is kept, and no cause is attached.
		super(message);
	}
}
