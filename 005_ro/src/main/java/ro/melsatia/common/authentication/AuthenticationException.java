/*
 * Unchecked exception that carries only a message, so callers need not declare it in throws
 * clauses.
 */
package ro.melsatia.common.authentication;

public class AuthenticationException extends RuntimeException {

    public AuthenticationException(String message) {
        super(message);
    }
}
