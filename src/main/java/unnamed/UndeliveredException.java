/*
 * An unchecked exception that carries the handler's message and keeps the original failure as its
 * cause.
 */
package unnamed;

/** A failure of the handler that runs for an element that was never delivered. */
public final class UndeliveredException extends RuntimeException {
    public UndeliveredException(String message, Throwable cause) {
        super(message, cause);
    }
}
